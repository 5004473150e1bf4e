package css.core.util;

import css.core.appservices.cs.ConnectionInfoObject;

import pnm.util.Audit;
import pnm.util.PnmSnmp;

/**
 * The class to hold methods to that extend basic functionality of the
 *  generic SNMP requests
 *
 **/

public class SnmpRequestsWrapper implements CssConstants {

    private static final String FILE = "SnmpRequestsWrapper";

    /**For some platforms, like pSOS, the limit on the
     * number of objects or variables in one GET maybe
     * 5 So, extend the bnasic method to group the array
     * into chunks and then apply (the same) SNMPGetNext() method
     * on each chunk
     */
    public static final int CHUNK_SIZE_PSOS = 5;

    /**
     *
     * Checks the length of the array and if it is bigger than the
     *  chunk size divides the whole array into
     * portions (chunks) with the length == chunk size. The last chunk may be
     * shorter than the chunk size. The requests stop at the first failing chunk.
     *
     * @param hostIP - address of a host for the SNMP calls
     * @param oids - array of oids requested
     * @param nextOids - array of the real oids received from the host as a result of
     *                  the SNMP requests
     * @param nextValues - array of the values received from the host
     * @param communityString - SNMP community string
     * @param CHUNK_SIZE - maximum number of oids in one request
     *
     * @return - status of the sequential SNMP calls execution
     */
    public static int getNext(String hostIP, Object oids[], Object nextOids[],
                                Object nextValues[], String communityString, int CHUNK_SIZE) {

        int nStatus = 0;
        Audit.audit(1009, FILE, "Enter getNext() wrapped method with chunk size: " + CHUNK_SIZE);

        // Arrays no larger than the chunk size go out in one request.
        if (oids.length > CHUNK_SIZE){

            int nPortionNumber = 0;
            boolean bOddChunkPresent = false;

            //calculate how many chunks appear in the array

            nPortionNumber = oids.length/ CHUNK_SIZE;
            // A remainder adds one shorter final chunk, e.g. 12 oids with size 5 give chunks of 5,
            // 5 and 2.
            if (oids.length % CHUNK_SIZE != 0) { //chank with the length less than CHUNK_SIZE occurs
                nPortionNumber++;
                bOddChunkPresent = true;

            }

            Object[] oidsChunk = null;
            Object[] nextOidsChunk = null;
            Object[] nextValuesChunk = null;

            int nInc = 0;

            //execute multiple requests for every with the length CHUNK_SIZE

            for (int i = 0; i < nPortionNumber; i++){
                int nInitialPosition = i * CHUNK_SIZE;

                if (true == bOddChunkPresent) {
                  if (i+1 == nPortionNumber) { //its time for the last chunk (with the length < CHUNK_SIZE)
                      oidsChunk = new Object[oids.length - nInitialPosition];
                      nextOidsChunk = new Object[oids.length - nInitialPosition];
                      nextValuesChunk = new Object[oids.length - nInitialPosition];

                  }else{
                      oidsChunk = new Object[CHUNK_SIZE];
                      nextOidsChunk = new Object[CHUNK_SIZE];
                      nextValuesChunk = new Object[CHUNK_SIZE];
                  }
                }else{
                      oidsChunk = new Object[CHUNK_SIZE];
                      nextOidsChunk = new Object[CHUNK_SIZE];
                      nextValuesChunk = new Object[CHUNK_SIZE];
                }

                for (int j = 0; j < oidsChunk.length; j++){
                    oidsChunk[j] = oids[nInitialPosition + j];
                }

                // A nonzero status ends the loop; results of earlier chunks are already copied and
                // later positions stay untouched.
                if ((nStatus = PnmSnmp.snmpGetNext(hostIP, oidsChunk, nextOidsChunk, nextValuesChunk,
                                                    communityString,
                               ConnectionInfoObject.getSnmpv3UsmUserEntry(),
                               ConnectionInfoObject.getSnmpv3EngineEntry())) != 0){
                    Audit.audit(1002,
                                FILE,
                                "SNMP Request failed.");

                    break;
                }else{ //store data received for this oids chank in the array receiver
                     // Results go back to the same positions as their oids, so nextOids and
                     // nextValues must be at least as long as oids.
                     for (int l = 0; l < nextOidsChunk.length; l++){
                            nextOids[nInitialPosition + l] = nextOidsChunk[l];
                            nextValues[nInitialPosition + l] = nextValuesChunk[l];
                    }//end of for loop
                }
            } //end of for loop outer

         }else{
            // do a simple request (all elements are passed to the actual SNMP request method)

            nStatus = PnmSnmp.snmpGetNext(hostIP, oids, nextOids, nextValues,
                                            communityString,
                                            ConnectionInfoObject.getSnmpv3UsmUserEntry(),
                                            ConnectionInfoObject.getSnmpv3EngineEntry());

         }

         Audit.audit(1010, FILE, "Exit getNext() wrapped method nStatus: " + nStatus);
         return nStatus;
    }

    /**
     *
     * Checks if a current active view application target device belongs to the networking devices
     * -> supported by the PSOS SNMP agent
     *
     * @param deviceName - hardware type of the device a view data to be retived and browsed through
     *
     * @return true if the corresponding device belongs to the devices functioning under the PSOS SNMP support
     */
    public static boolean isPsosApplication(String deviceName){
        boolean bPsos = false;

        Audit.audit(1009, FILE, "Enter isPsosApplication() hardware name: " + deviceName);

        // Any one of the platform checks makes the device count as a pSOS application.
        if (Devices.isConvRptrPlatform(deviceName) ||
            Devices.isStrPlatform(deviceName) ||
            Devices.isQuantarPlatform(deviceName) ||
            Devices.isIscPlatform(deviceName)||
            (Devices.isScSummitPlatform(deviceName) ||
            Devices.isCmPlatform(deviceName))){
                    bPsos = true;
        }

        Audit.audit(1010, FILE, "Exit isPsosApplication() is PSOS: " + bPsos);

        return bPsos;
    }
}
