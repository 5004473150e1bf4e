package css.core.protocol.snmp;

import css.core.appservices.cs.ConnectionInfoObject;
import css.core.appservices.cs.ConnectionService;
import css.core.appservices.das.SnmpEngineUtilities;
import css.core.connection.ConnectionInfo;
import css.core.service.DataObject;
import css.core.service.NotFoundException;
import css.core.tables.CoreOidTable;
import css.core.util.CSSUtilities;
import css.core.util.CssConstants;
import css.core.util.CssErrorCodes;
import css.core.util.CssLogger;
import css.core.util.InformationScreen;
import css.core.util.IpAddressValidater;
import css.core.util.SnmpRequestsWrapper;
import css.core.util.Snmpv3Utils;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.StringTokenizer;
import java.util.TreeMap;
import java.util.Vector;

import pnm.util.PnmSnmp;

/**
 *
 * <p>Title: CSS SnmpInterface Class</p>
 *
 * <p>Description: The SNMP protocol interface which performs the SNMP
 * operations requested through DataObjects.</p>
 */
public final class SnmpInterface
      implements CssConstants, CssErrorCodes, CoreOidTable {

   private static final CssLogger LOG =
      CssLogger.getCssLogger(SnmpInterface.class);

   /**
    * Object that handles ENM registration and reception of SNMP traps
    */
   private SnmpTrapSession m_snmpTrapSession = null;

   /**
    * Object that handles Director registration and reception of SNMP traps
    */
   private Snmpv3TrapSession m_snmpv3TrapSession = null;

   /**
    * A table of oids for snmp algorithms.
    * We have a setup function to retrieve our data
    */
   private TreeMap<String, SnmpField> m_paramOidTable = null;

   // Messages for the information screen
   private static final String CSS_IS_REGISTERING_AS_A_TRAP_RECEIVER =
      "CSS is registering as a trap receiver.";
   private static final String CSS_IS_DEREGISTERING_AS_A_TRAP_RECEIVER =
      "CSS is deregistering as a trap receiver.";

   /**
    * Semaphore used to prevent two or more threads from concurrently
    * registering or deregistering SNMP traps
    *
    */
   private final Object semaphore = new Object();

   /**
    * IP Address where SNMPv3 traps were registered.  This is null if
    * SNMPv3 traps are not registered.
    */
   private String regIpAddress = null;

   /**
    * USM User Entry where SNMPv3 traps were registered.  This is null if
    * SNMPv3 traps are not registered.
    */
   private Object regUsmUserEntry = null;

   /**
    * SNMPv3 Engine Entry where SNMPv3 traps were registered.  This is null if
    * SNMPv3 traps are not registered.
    */
   private Object regEngineEntry = null;

   /**
    * The column of the OID Table which contains the human readable parameter
    * name
    */
   private final int NAME_COLUMN = 0;

   /**
    * The column of the OID Table which contains the OID Number
    */
   private final int OID_COLUMN = 1;

   /**
    * The column of the OID Table which contains the Type
    */
   private final int TYPE_COLUMN = 2;

   /**
    * A StateTransisioningFault occurs when the CSS did not receive a state transision ack
    * back from the DSD.
    */
   private static final int TRAP_STATETRANSISIONINGFAULT = 0x00000100;

   /**
    * A TransientFault is a temporary fault such as an RPC error.
    */
   private static final int TRAP_TRANSIENTFAULT = 0x00000200;

   /**
    * This is a DSD alarm that signals that the state has changed. So all the state items
    * on the filter would have to be changed.
    */
   private static final int TRAP_REDUNDANTSTATE = 0x00008000;

   /**
    * This is every time an object is deleted.
    */
   private static final int TRAP_OBJECTDELETION = 0x00200000;

   /**
    * The TRAPS_FILTER contains all of the traps that CSS wants to be notified about
    */
   public static final int TRAPS_FILTER =
      TRAP_STATETRANSISIONINGFAULT | TRAP_TRANSIENTFAULT | TRAP_REDUNDANTSTATE
                                   | TRAP_OBJECTDELETION;

   /**
    * The class constructor. Builds the table of parameter names and oids
    * and sets the SNMP response timeout.
    */
   public SnmpInterface() {

      LOG.enter("SnmpInterface");

      m_paramOidTable = new TreeMap<String, SnmpField>();

      SnmpField sf = new SnmpField();

      /**
       * A SNMP object for use in our calculations
       */
      SnmpField snmpField = null;

      // Each table row is {name, oid, Byte type}. A name that appears more than once keeps its
      // last row.
      for (int i = 0; i < CORE_OID_TABLE.length; i++) {
         snmpField = new SnmpField();
         snmpField.m_paramName = (String) CORE_OID_TABLE[i][0];
         snmpField.m_oid = (String) CORE_OID_TABLE[i][1];
         snmpField.m_snmpType = (Byte) CORE_OID_TABLE[i][2];

         // Insert into a map to make access faster for oids.
         // Can't trust the order on init value algorithms, nor do we want to.
         this.m_paramOidTable.put(snmpField.m_paramName, snmpField);
      }

      try {
         // Set the Devices SNMP response timeout for all PnmSnmp Calls
         // add the multiplier property to extend the timeout when there is
         // going to be communication with the MOSCAD Device
         int timeOut = 0;

         // System Property description
         // css.snmp.timeout (15 seconds default) increase if communication timeout issues occur with all RNC Devices
         // MOSCAD_MULTIPLIER (1 default) increase to avoid any timeout issues with MOSCAD Devices
         timeOut =
            (Integer.parseInt(
                  System.getProperty("css.snmp.timeout", Integer.toString(15000)
                                  )))
            * (Integer.parseInt(
                  System.getProperty("MOSCAD_MULTIPLIER",
                                     Integer.toString(1))));

         PnmSnmp.setTimeOut(timeOut);
      } catch (NumberFormatException nfe) {
         LOG.error("SnmpInterface - Couldn't set Timeout Timerfor Snmp."
                      + " Will use the Default Timer", nfe);
      }

      LOG.exit("SnmpInterface");

   } // end SnmpInterface()

   /**
    *
    * This method disfuses the SNMP Operations that we are going to do.
    *
    * @param dobj the Data Object
    * @return The Data Object from the protocol.
    */
   public DataObject doOperation(DataObject dobj) {
      LOG.enter("doOperation", new Object[]{dobj});
      int protocolKey;

      protocolKey = dobj.getProtocolKey();

      // A DataObject that already carries an error is returned untouched. An unknown protocol key
      // sets -40.
      if (0 == dobj.getError()) {

         switch (protocolKey) {
            case 1004:
               dobj = get(dobj);
               break;

            case 1005:
               dobj = set(dobj);
               break;

            case 1006:
               dobj = getNext(dobj);
               break;

            // Key 1015 is the same walk as 1006, but it also collects the row indexes.
            case 1015:
               dobj = getNext(dobj, true);
               break;

            case 1007:
               dobj = startSession(dobj);
               break;

            case 1008:
               dobj = stopSession(dobj);
               break;

            case 1009:
               dobj = addOids(dobj);
               break;

            case 1016:
               dobj = removeOids(dobj);
               break;

            case 1011:
               dobj = dynamicGet(dobj);
               break;

            case 1014:
               dobj = staticGetNext(dobj);
               break;

            case 1010:
               dobj = dynamicSet(dobj);
               break;

            default:

               LOG.error("doOperation - Default condition reached in "
                            + "switch (protocolkey) statement");
               dobj.setError(-40);

         } // end switch
      } /* end if error */
      else {
         LOG.error("doOperation - Error received in DataObject. "
                      + "So not processed");
      } /* end else */

      LOG.exit("doOperation", dobj);
      return dobj;
   } /* end doOperation(dobj) */

   /**
    * Converts specified parameters into OID's and performs an SnmpGet
    *
    * @param dobj The Data Object
    * @return DataObject The doOperation Data Object
    */
   private DataObject get(DataObject dobj) {
      LOG.enter("get", new Object[]{dobj});

      // string table of parameter oid's for get/set operation
      String[] oidTable = null;
      String[] incomingParams = null;
      byte[] oidTypeTable = null;
      Object[] values = null;
      int error = 0;
      String ip = getDeviceIpAddress();

      incomingParams = dobj.getParameterNamesArray();

      if (incomingParams != null) {
         values = new Object[incomingParams.length];

         try {
            oidTable = convertParamToOid(incomingParams);
            oidTypeTable = convertParamToType(incomingParams);
         } catch (NotFoundException e) {
            error = -49;
         }

         if (0 == error) {
            error = PnmSnmp.snmpGet(ip,
                                    oidTable,
                                    values,
                                    System.getProperty("css.snmp.communitystring"
                                    ),
                                    ConnectionInfoObject.getSnmpv3UsmUserEntry(
                                    ),
                                    ConnectionInfoObject.getSnmpv3EngineEntry(
                                    )
            );
         }

         if (0 == error) {

            for (int i = 0; i < oidTable.length; i++) {
               // values Object[i] returned from SnmpGet is not
               // Byte array and needs to be casted to String
               if ((oidTypeTable[i] == 4) &&
                   (oidTypeTable[i] != 50)) {
                  try {
                     // Convert the Object[i] to its string representation
                     values[i] = convertByteStringToString((String) values[i]);
                  } catch (NumberFormatException nfe) {
                     LOG.error("get - Exception was thrown!!!", nfe);
                     dobj.setError(-1);
                     // A conversion failure stops filling values. Parameters processed before it
                     // keep their values, and -1 is set.
                     break;
                  }
               }
               dobj.setParameterValue(incomingParams[i], values[i]);
            }
         } else {
            dobj.setError(error);
         }
      } else {
         LOG.error("get - Parameter names table is empty");
         dobj.setError(-41);
      }

      LOG.exit("get", dobj);
      return dobj;
   } // end get(DataObject)

   /**
    * Converts specified parameters into OID's and performs an SnmpSet
    *
    * @param dobj The Data Object
    * @return DataObject returns the data object that was set
    */
   private DataObject set(DataObject dobj) {
      LOG.enter("set", new Object[]{dobj});

      // string table of parameter oid's for get/set operation
      String[] oidTable = null;
      String[] incomingParams = null;
      Object[] incomingValues = null;
      byte[] oidTypeTable = null;
      int error = 0;
      String ip = getDeviceIpAddress();

      incomingParams = dobj.getParameterNamesArray();

      if (incomingParams != null) {
         incomingValues = dobj.getParameterValuesArray();

         try {
            oidTable = convertParamToOid(incomingParams);
            oidTypeTable = convertParamToType(incomingParams);
         } catch (NotFoundException e) {
            error = -49;
         }

         // pnmSnmp.Set can not handle Java Byte so need to convert
         // the byte string types to string type when performing a
         // SnmpSet
         for (int i = 0; oidTypeTable != null && i < oidTypeTable.length; i++) {
            if ((oidTypeTable[i] == 50) ||
                (oidTypeTable[i] == 51)) {
               oidTypeTable[i] = 4;
            }
         }

         if (0 == error) {

            int count = incomingParams.length;

            // lets convert the set that we are going to send into sets of
            // Max Var Bind Size or smaller
            for (int a = 0; a < count;) {
               //store the subsets of outgoing information in
               //an ArrayList
               ArrayList outgoingOids = new ArrayList(incomingParams.length);
               ArrayList outgoingTypes = new ArrayList(incomingParams.length);
               ArrayList outgoingValues = new ArrayList(incomingParams.length);

               //Max Var Bind Size
               int mvbs = 0;

               // can use the Max Var Bind size to stop determine when to stop
               while ((a < oidTable.length) && (mvbs <= SnmpEngineUtilities.MAX_SNMP_PDU_SIZE)) {
                  outgoingOids.add(oidTable[a]);
                  outgoingValues.add(incomingValues[a]);
                  outgoingTypes.add(oidTypeTable[a]);

                  mvbs =
                     SnmpEngineUtilities.computeVarBindsSize(outgoingOids,
                                                             outgoingValues,
                                                             outgoingTypes);

                  a++; // iterate to the next set

               }

               // If I had to add an index because it exceeded the limit for this array
               // I need to re-adjust by one
               if ((mvbs > SnmpEngineUtilities.MAX_SNMP_PDU_SIZE) && (outgoingOids.size() > 1)) {
                  --a;
                  outgoingOids.remove(outgoingOids.size() - 1);
                  outgoingValues.remove(outgoingValues.size() - 1);
                  outgoingTypes.remove(outgoingTypes.size() - 1);
               }
               // have all the information I need for the outgoing packets

               String[] oidArray = new String[outgoingOids.size()];
               Object[] valueArray = new Object[outgoingOids.size()];
               byte[] typeArray = new byte[outgoingOids.size()];

               // lets populate these arrays
               for (int ind = 0; ind < outgoingOids.size(); ind++) {
                  oidArray[ind] = outgoingOids.get(ind).toString();
                  valueArray[ind] = outgoingValues.get(ind).toString();
                  typeArray[ind] = ((Byte) outgoingTypes.get(ind)).byteValue();
               }

               error = PnmSnmp.snmpSet(ip,
                                       oidArray,
                                       typeArray, valueArray,
                                       System.getProperty("css.snmp.communitystring"
                                       ),
                                       ConnectionInfoObject.
                                          getSnmpv3UsmUserEntry(),
                                       ConnectionInfoObject.
                                          getSnmpv3EngineEntry()
               );

               // Batches are sent in order, and the first failing SnmpSet stops the rest. Batches
               // sent before the failure stay applied on the device.
               if (error != 0) {
                  LOG.error("set - SnmpSet returned with error!");
                  break;
               }
            }
         }
         dobj.setError(error);
      } else {
         LOG.error("set - Parameter names table is empty");
         dobj.setError(-41);
      } /* end else */

      LOG.exit("set", dobj);
      return dobj;
   } // end set(DataObject)

   /**
    * Converts specified parameters into OID's and performs an SnmpGetNext.
    *
    * @param dobj the Data Object
    * @return DataObject return the doOperation Data Object
    */
   private DataObject getNext(DataObject dobj) {
      LOG.enter("getNext", new Object[]{dobj});
      LOG.exit("getNext");
      return getNext(dobj, false);
   }

   /**
    * Converts specified parameters into OID's and performs an SnmpGetNext.
    *
    * @param dobj the Data Object
    * @param indexNamesFlag true if indexes should be retrieved
    * @return DataObject return the doOperation Data Object
    */
   private DataObject getNext(DataObject dobj, boolean indexNamesFlag) {
      LOG.enter("getNext", new Object[]{dobj, Boolean.valueOf(indexNamesFlag)});

      String[] oidTable = null;
      Object[] values = null;
      Object[] nextOidTable = null;
      String[] incomingParams = null;
      byte[] oidTypeTable = null;
      boolean walking = true;
      boolean firstIteration = true;
      int error = 0;
      String ip = getDeviceIpAddress();
      Vector<String> indexVector = null;
      Vector[] returnVectors = null;
      String[] startingOids = null;
      boolean isPsos = false;

      incomingParams = dobj.getParameterNamesArray();

      if (incomingParams != null) {
         indexVector = new Vector<String>(); // index names
         // Create an array of vectors
         returnVectors = new Vector[incomingParams.length];
         for (int i = 0; i < incomingParams.length; i++) {
            returnVectors[i] =
               new Vector<Object>(); // to keep track of returned values
         }

         oidTable = new String[incomingParams.length];

         // convert string object id to byte object id
         oidTypeTable = new byte[incomingParams.length];

         try {
            oidTable = convertParamToOid(incomingParams);
            oidTypeTable = convertParamToType(incomingParams);
         } catch (NotFoundException e) {
            error = -49;
         }

         startingOids = new String[incomingParams.length];

         if (0 == error) {

            for (int k = 0; k < oidTable.length; k++) { // to remember starting oid
               startingOids[k] = oidTable[k];
            }
         }

         // The system property provides the device and hardware type which
         // determines which snmpwrapper method is used.
         String pSosApp =
            System.getProperty("css.core.deviceandhwtype", "UNKNOWN");

         // determine if pSOS application
         isPsos = SnmpRequestsWrapper.isPsosApplication(pSosApp);

         /*
          * We walk the tree by following the indexes on each of the OID's.
          * However, we compare the labels and not the OIDs
          */
         while ((walking == true) && (error == 0)) {
            nextOidTable = new Object[incomingParams.length];
            values = new Object[oidTable.length];

            // pSOS devices, as identified from css.core.deviceandhwtype, use SnmpRequestsWrapper
            // with the community string only. All other devices go through PnmSnmp, which also
            // takes the SNMPv3 user and engine entries.
            if (true == isPsos) {
               // perform the pSOS getNext
               error = SnmpRequestsWrapper.getNext(ip,
                                                   oidTable,
                                                   nextOidTable,
                                                   values,
                                                   System.
                                                      getProperty("css.snmp.communitystring"),
                                                   5);
            } else {
               // perform SnmpGetNext
               error = PnmSnmp.snmpGetNext(ip,
                                           oidTable,
                                           nextOidTable,
                                           values,
                                           System.
                                              getProperty("css.snmp.communitystring"
                                              ),
                                           ConnectionInfoObject.
                                              getSnmpv3UsmUserEntry(),
                                           ConnectionInfoObject.
                                              getSnmpv3EngineEntry()
               );
            }
            if (0 == error) {
               for (int j = 0; j < oidTable.length; j++) {
                  String startingOidLabel;

                  // After the first pass, both the current OID and the returned OID are cut to the
                  // starting OID's length and compared. The walk stops as soon as any column
                  // leaves its starting subtree. For example, a start of "1.3.6.1.2" stays inside
                  // while returned OIDs begin with "1.3.6.1.2".
                  if (false == firstIteration) {
                     startingOidLabel =
                        oidTable[j].substring(0, startingOids[j].length());
                  } else {
                     startingOidLabel = oidTable[j]; // for first iteration
                     firstIteration = false;
                  }

                  String returnedOidLabel = (String) nextOidTable[j];
                  // A returned OID shorter than the starting OID is compared whole, so it never
                  // equals the prefix and it ends the walk.
                  if ((((String) nextOidTable[j]).length() >= startingOids[j]
                                                                       .length())
                  ) {
                     returnedOidLabel =
                        ((String) nextOidTable[j]).substring(0,
                                                             startingOids[j]
                                                                   .length());
                  }

                  // Compare the label with the one we started with
                  if (false == startingOidLabel.equals(returnedOidLabel)) {
                     walking = false; // reached beyond the upperbound
                     break;
                  }
               }

               if (true == walking) {
                  // Assume flag means one array dimension is considered to be
                  // used for all instances.
                  if (true == indexNamesFlag) {
                     if (!((String) nextOidTable[0]).startsWith(startingOids[0])
                     ) {
                        error = -99;
                        dobj.setError(error);
                        break;
                     }

                     String index =
                        ((String) nextOidTable[0]).substring(startingOids[0]
                                                                       .length());

                     // index should not be empty
                     if (index.length() == 0) {
                        error = -99;
                        dobj.setError(error);
                        break;
                     }

                     // add the index for the keys
                     indexVector.add(index);
                  }

                  for (int l = 0; l < oidTable.length; l++) {
                     // pnmSnmp.snmpNextGet returns a string rep of Object
                     // must cast received byteArray to string to set as dobj

                     if ((oidTypeTable[l] == 4) &&
                         (oidTypeTable[l] != 50)) {
                        try {
                           // Convert the Object[] to its string representation

                           values[l] =
                              convertByteStringToString((String) values[l]);
                        } catch (NumberFormatException nfe) {
                           LOG.error("getNext - Exception was thrown!!!", nfe);
                           error = -1;
                           dobj.setError(error);
                           break;
                        }
                     }

                     returnVectors[l].addElement(values[l]);
                     // The returned OIDs become the request OIDs for the next GetNext, which
                     // advances every column by one row.
                     oidTable[l] = (String) nextOidTable[l];
                  }
               }
            } else { // pSos can result in not an error but the fact that there are no entries

               // This is not an error condition if there were some entries for this table lookup
               // Lets do the check
               if (error == 25) {
                  walking = false;

                  // Note: this could be an error if there were no responses at all
                  error = -99;
                  for (int m = 0; m < returnVectors.length; m++) {
                     if (false == returnVectors[m].isEmpty()) {
                        error = 0;
                        break;
                     }
                  }
               }
               dobj.setError(error);
            }
         }

         // to stop the walk on error
         if ((0 != error) && (50 != error)) {
            dobj.setError(error);

         } else {
            for (int i = 0; i < incomingParams.length; i++) {
               // Do this regardless of error b/c the next time incomingParams
               // won't match up with any
               dobj.setParameterValue(i, returnVectors[i]);
            }

            // Row indexes are attached only when the walk finished with no error at all.
            if (true == indexNamesFlag) {
               if (0 == error) {
                  dobj.setParameterIndexes(indexVector);
               }
            }
         }
      } else {
         LOG.error("getNext - Parameter names table is empty");
         dobj.setError(-41);
      } /* else */

      LOG.exit("getNext", dobj);
      return dobj;
   } // end getNext(DataObject,boolean)

   /**
    * Sets the selected oid/params in the device
    *
    * @param dobj The Data Object
    * @return The Data Object from the protocol.
    */
   private DataObject dynamicSet(DataObject dobj) {
      LOG.enter("dynamicSet", new Object[]{dobj});

      int error = 0;
      String ip = getDeviceIpAddress();

      String[] paramsAndInstanceIds = dobj.getParameterNamesArray();
      Object[] values = dobj.getParameterValuesArray();

      // Names come in pairs: each parameter has a matching "<name>.instanceId" entry whose value
      // is the instance suffix. For example, names {"p", "p.instanceId"} with values {v, ".3"} set
      // the OID of p plus ".3" to v. An odd count is rejected with -47.
      if (paramsAndInstanceIds != null && values != null) {
         if ((paramsAndInstanceIds.length % 2) == 0) {

            String[] incomingParams = new String[paramsAndInstanceIds.length /
                                                 2];
            Object[] incomingValues = new Object[paramsAndInstanceIds.length /
                                                 2];
            String[] instanceIds = new String[paramsAndInstanceIds.length / 2];
            int incomingParamsIterator = 0;

            for (int i = 0; i < paramsAndInstanceIds.length; i++) {

               if (paramsAndInstanceIds[i].endsWith(".instanceId")) {

                  // More instanceId entries than half the names would overrun the arrays, so the
                  // call stops with -47.
                  if (incomingParamsIterator == incomingParams.length) {
                     dobj.setError(-47);
                     error = -47;
                     break; // Can't have more than half being instance ids
                  }

                  int index;

                  index = paramsAndInstanceIds[i].lastIndexOf(".instanceId");
                  incomingParams[incomingParamsIterator] =
                     paramsAndInstanceIds[i].substring(0, index);
                  instanceIds[incomingParamsIterator] =
                     (String) values[i];
                  incomingParamsIterator++;
               }
            }

            if (0 == error) {
               for (int i = 0; i < paramsAndInstanceIds.length; i++) {

                  if (paramsAndInstanceIds[i].endsWith(".instanceId")) {
                     continue;
                  }

                  boolean recordedName = false;

                  // Every plain name must match a parameter that has an instanceId entry. A name
                  // without one fails with -47.
                  for (int j = 0; j < incomingParams.length; j++) {

                     if (paramsAndInstanceIds[i].equals(incomingParams[j])) {
                        recordedName = true;
                        incomingValues[j] = values[i];
                     }
                  }

                  if (false == recordedName) {
                     dobj.setError(-47);
                     error = -47;
                     break;
                  }
               }
            }

            String[] oidTable = new String[incomingParams.length];

            byte[] oidTypeTable = new byte[oidTable.length];

            if (0 == error) {

               try {
                  oidTable = convertParamToOid(incomingParams);
                  oidTypeTable = convertParamToType(incomingParams);
               } catch (NotFoundException e) {
                  error = -49;
               }

               // pnmSnmp.Set can not handle Java Byte so need to convert
               // the byte string types to string type when performing a
               // SnmpSet
               for (int i = 0; i < oidTypeTable.length; i++) {
                  if ((oidTypeTable[i] == 50) ||
                      (oidTypeTable[i] == 51)) {
                     oidTypeTable[i] = 4;
                  }
               }
            }

            if (0 == error) {

               for (int i = 0; i < oidTable.length; i++) {
                  // The instance suffix is appended exactly as given, so it must include its own
                  // leading dot.
                  oidTable[i] += instanceIds[i];
               }

               error = PnmSnmp.snmpSet(ip,
                                       oidTable,
                                       oidTypeTable, incomingValues,
                                       System.getProperty("css.snmp.communitystring"
                                       ),
                                       ConnectionInfoObject.
                                          getSnmpv3UsmUserEntry(),
                                       ConnectionInfoObject.
                                          getSnmpv3EngineEntry()
               );
            }
            dobj.setError(error);
         } else {
            dobj.setError(-47);
         }
      } else {
         LOG.error("dynamicSet - Parameter names table is empty");
         dobj.setError(-41);
      } /* else */
      LOG.exit("dynamicSet", dobj);
      return dobj;
   } // end dynamicSet(DataObject)

   /**
    * Retrieves the selected oid/params from the device.
    *
    * @param dobj The Data Object
    * @return dobj The Data Object
    */
   private DataObject dynamicGet(DataObject dobj) {
      LOG.enter("dynamicGet", new Object[]{dobj});

      String[] incomingParams = null;
      Object[] values = null;
      String[] oidTable = null;
      byte[] oidTypeTable = null;

      int error = 0;
      String ip = getDeviceIpAddress();

      String[] incomingParamsAndInstanceIds = dobj.getParameterNamesArray();
      Object[] incomingValues = dobj.getParameterValuesArray();

      if (incomingParamsAndInstanceIds != null && incomingValues != null) {

         if ((incomingParamsAndInstanceIds.length % 2) == 0) {
            incomingParams = new String[incomingParamsAndInstanceIds.length /
                                        2];
            values = new Object[incomingParamsAndInstanceIds.length / 2];
            String[] instanceIds =
               new String[incomingParamsAndInstanceIds.length / 2];
            int incomingParamsIterator = 0;

            for (int i = 0; i < incomingParamsAndInstanceIds.length; i++) {

               if (incomingParamsAndInstanceIds[i].endsWith(".instanceId")) {

                  if (incomingParamsIterator == incomingParams.length) {
                     dobj.setError(-50);
                     error = -50;
                     break; // Can't have more than half being instance ids
                  }

                  int index;

                  index =
                     incomingParamsAndInstanceIds[i].lastIndexOf(".instanceId");
                  incomingParams[incomingParamsIterator] =
                     incomingParamsAndInstanceIds[i].substring(0, index);
                  instanceIds[incomingParamsIterator] =
                     (String) incomingValues[i];
                  incomingParamsIterator++;
               }
            }

            // The instanceId entries must account for exactly half of the names. If fewer were
            // found, some parameters would have no instance, so the call fails with -50.
            if (incomingParamsIterator != incomingParams.length) {
               dobj.setError(-50);
               error = -50;
            }

            oidTable = new String[incomingParams.length];

            oidTypeTable = new byte[oidTable.length];

            if (0 == error) {

               try {
                  oidTable = convertParamToOid(incomingParams);
                  oidTypeTable = convertParamToType(incomingParams);
               } catch (NotFoundException e) {
                  error = -49;
               }
            }

            if (0 == error) {

               for (int i = 0; i < oidTable.length; i++) {
                  oidTable[i] += instanceIds[i];
               }

               error = PnmSnmp.snmpGet(ip,
                                       oidTable,
                                       values,
                                       System.getProperty("css.snmp.communitystring"

                                       ),
                                       ConnectionInfoObject.
                                          getSnmpv3UsmUserEntry(),
                                       ConnectionInfoObject.
                                          getSnmpv3EngineEntry()
               );
            }

            if (0 == error) {

               for (int i = 0; i < oidTable.length; i++) {

                  if ((oidTypeTable[i] == 4) &&
                      (oidTypeTable[i] != 50)) {
                     try {
                        values[i] =
                           convertByteStringToString((String) values[i]);
                     } catch (NumberFormatException nfe) {
                        LOG.error("dynamicGet - Exception was thrown!!!", nfe);
                        dobj.setError(-1);
                        break;
                     }
                  }

                  dobj.setParameterValue(incomingParams[i], values[i]);
               }
            } else {
               dobj.setError(error);
            }
         } else {
            dobj.setError(-50);
         }
      } else {
         LOG.error("dynamicGet - Parameter names table is empty!!!");
         dobj.setError(-41);
      } /* end else */

      LOG.exit("dynamicGet", dobj);
      return dobj;
   } // end dynamicGet(DataObject)

   /**
    * Static table retrieval.
    * <p>
    * The last item in our Parameter Table names the parameter which gives
    * the number of rows to retrieve and everything before it is
    * representative of the columns which you want to grab from the Table
    * which is being retrieved. Each column is walked with SnmpGetNext for
    * that number of rows.
    * </p>
    * @param dobj The Data Object
    * @return dobj The Data Object
    */
   private DataObject staticGetNext(DataObject dobj) {

      LOG.enter("staticGetNext", new Object[]{dobj});

      Vector[] returnValues = null;

      String[] columnName = null; // Contains the Column Names which are retrieved

      // Contains the Column Name which contains the # of rows
      String[] initialColumnName = new String[1];
      Object[] rowsField = null;
      int errorCode = 0;
      int numRows = 0;
      int iterations = 0;
      String ip = getDeviceIpAddress();

      String[] incomingParams = dobj.getParameterNamesArray();
      if (incomingParams != null) {

         // Lets get the Number of Rows from device
         iterations = incomingParams.length - 1;

         // The Column Name that is going to be used to find the number of rows is the last one.
         // It is not going to be returned. The rest will be.
         initialColumnName[0] = incomingParams[iterations];
         columnName = new String[iterations];

         // Lets shift the params down to where they belong.
         for (int i = 0; i < iterations; i++) {
            columnName[i] = incomingParams[i];
         }

         rowsField = new Object[1];

         try {
            errorCode =
               PnmSnmp.snmpGet(ip,
                               convertParamToOid(initialColumnName),
                               rowsField, System.getProperty("css.snmp.communitystring"
               ),
                               ConnectionInfoObject.getSnmpv3UsmUserEntry(),
                               ConnectionInfoObject.getSnmpv3EngineEntry()
               );
         } catch (NotFoundException e) {
            errorCode = -49;
         }
         if (errorCode == 0) {
            // The row count must come back as an Integer. If that Get fails, numRows stays 0 and
            // no column is walked.
            numRows = ((Integer) rowsField[0]).intValue();
         }

         returnValues = new Vector[iterations];

         // Create an array of vectors
         for (int i = 0; i < iterations; i++) {
            returnValues[i] = new Vector();
         }

         String[] oidTable = new String[iterations];

         // convert string object id to byte object id
         byte[] oidTypeTable = new byte[iterations];

         try {
            oidTable = convertParamToOid(columnName);
            oidTypeTable = convertParamToType(columnName);
         } catch (NotFoundException e) {
            errorCode = -49;
         }

         int i = 0;

         // Create a separate table in order that the 'oidTable' does not have the keys tacked...
         // ... onto the end of them...without, the next row call at the bottom will be affected
         String[] focus = new String[1];
         focus[0] = oidTable[0];
         String[] nextOid = new String[1];
         Object[] result = new Object[1];

         // Each column is walked from its base OID for exactly numRows successful GetNexts,
         // whether or not the walk leaves the column. For example, 3 columns with numRows 4 make
         // 12 GetNexts.
         while (((i < oidTable.length)) && (errorCode == 0)) {

            int j = 0;
            // j advances only on success, and any error ends both loops.
            while (((j < numRows)) && (errorCode == 0)) {
               errorCode =
                  PnmSnmp.snmpGetNext(ip,
                                      focus, nextOid, result,
                                      System.getProperty("css.snmp.communitystring"
                                      ),
                                      ConnectionInfoObject.
                                         getSnmpv3UsmUserEntry(),
                                      ConnectionInfoObject.
                                         getSnmpv3EngineEntry()
               );

               if (errorCode == 0) {

                  //if type is a byte convert to a string for display
                  if ((oidTypeTable[i] == 4) &&
                      (oidTypeTable[i] != 50)) {
                     try {
                        // Convert the Object[] to its string representation

                        result[0] =
                           convertByteStringToString((String) result[0]);

                     } catch (NumberFormatException nfe) {
                        LOG.error("staticGetNext - Exception was thrown!!!",
                                     nfe);
                        errorCode = -1;
                        dobj.setError(errorCode);
                        break;
                     }
                  }

                  returnValues[i].addElement(result[0]);
                  focus[0] = nextOid[0]; // continue the walk from the returned oid

                  j++; // only count successful retrievals
               } else {
                  dobj.setError(errorCode);
               }
            }

            i++; // iterate to the next piece of data
            // it has got to be within the limites of our array & no errors
            if (i < oidTable.length) {
               focus[0] = oidTable[i];
            }
         }

         if (errorCode == 0) {
            for (int a = 0; a < iterations; a++) {
               dobj.setParameterValue(a, returnValues[a]);
            }

            // Finally set the # of inhabitants that are stored
            // The number of parameters is the index of the #
            dobj.setParameterValue(iterations, rowsField[0]);

         } else {
            dobj.setError(errorCode);
         }
      } else {
         LOG.error("staticGetNext - Parameter names table is empty");
         dobj.setError(-41);
      }

      LOG.exit("staticGetNext", dobj);
      return dobj;
   } // end staticGetNext(DataObject)

   /**
    * Register CSS as an SNMP Trap Receiver in the GS.
    *
    * @param dob The Data Object.
    * @return dobj
    */
   private DataObject startSession(DataObject dob) {

      LOG.enter("startSession", new Object[]{dob});

      String portNumber = null; // Port number for trap registration table
      String ipAddress = null; // Server's IP
      int result = 0;

      // Registration and deregistration share this lock. Without it, two threads could close and
      // replace the trap session under each other.
      synchronized (semaphore) {

         if (ConnectionService.isSnmpv3Connection() == false) {
            String gsAddress = getDeviceIpAddress();

            try {
               ipAddress = InetAddress.getLocalHost().getHostAddress();
            } catch (UnknownHostException e) {
               dob.setError(-48);
               LOG.error("startSession - Could not get the IP Address of this "
                            + "machine to Register as a Transient Manager", e);
            }

            String ipHex = IpAddressValidater.convIpHex(ipAddress);

            // Any previous trap session is closed before a new one is created, so only one
            // listener is ever held by this instance.
            if (m_snmpTrapSession != null) {
               m_snmpTrapSession.closeSession();
               m_snmpTrapSession = null;
            }

            // Start extension manager and create a trap event
            m_snmpTrapSession = new SnmpTrapSession(this);

            result = m_snmpTrapSession.startSession(dob);

            // if all went well, do 'sets' to register!
            if (0 == result) {
               // Get the port number (depends on availability)
               portNumber = new Integer(m_snmpTrapSession.getPortNumber()).
                  toString();

               // The Manager Register Name is the CSS Machine Name
               String mgrName = "";
               try {
                  mgrName = InetAddress.getLocalHost().getHostName();

               } catch (UnknownHostException e) {
                  LOG.error("startSession - Could not get CSS Machine Name", e);
               }

               // set the parameter names, oid's, and types to be set
               String[] parameters =
                  {
                     "mgrIp", "mgrPort", "mgrCmd", "mgrTime", "mgrTrapFilter",
                        "mgrRegName"};
               // mgrCmd "1" is sent when registering; stopSession sends "2" in the same position,
               // with otherwise identical fields.
               Object[] values =
                  {
                  ipHex, portNumber, "1", "100",
                  String.valueOf(TRAPS_FILTER), mgrName};
               String[] oidTable = new String[parameters.length];
               byte[] oidTypeTable = new byte[parameters.length];

               try {
                  oidTable = convertParamToOid(parameters);
                  oidTypeTable = convertParamToType(parameters);
               } catch (NotFoundException e) {
                  LOG.error("startSession - Oids were not found!!!", e);
                  result = -49;
               }

               // This SnmpSet sends the mgrIP as an octet string (type 4)
               oidTypeTable[0] = 4;

               // the last four octets of the oid represent the IP Address
               // and the port respectively
               String associateIpPort = ".4";

               associateIpPort += "." + ipAddress + "." + portNumber;

               // add the ip and port number octets to the oid
               // this is ti associate the ip and port # with the table
               for (int i = 0; i < oidTable.length; i++) {
                  oidTable[i] += associateIpPort;
               }

               // If the OID lookup failed, result stays at -49 and no set is sent.
               if (0 == result) {

                  result = PnmSnmp.snmpSet(gsAddress,
                                           oidTable,
                                           oidTypeTable, values,
                                           System.getProperty("css.snmp.communitystring"
                                           ),
                                           ConnectionInfoObject.
                                              getSnmpv3UsmUserEntry(),
                                           ConnectionInfoObject.
                                              getSnmpv3EngineEntry()
                  );
               }

               dob.setError(result);

               // If everything set ok, lets try registering for traps
               if (0 == result) {
                  // ONLY start accepting traps if all goes smoothly.
                  result = m_snmpTrapSession.startAcceptingTraps();

                  if (result != 0) {
                     dob.setError(result);
                  }
               } else {
                  dob.setError(result);

               }
            } /* if (0 == result) */
            else {
               dob.setError(result);

            }
         } // End if ConnectionType != Snmpv3
         else { // Connection is Snmpv3
            // SNMPv3 registration shows a progress popup while the device is contacted.
            InformationScreen info = new InformationScreen();
            Snmpv3Utils.InformationScreenThread infoThread =
               new Snmpv3Utils.InformationScreenThread(
                     2,
                     info,
                     CSS_IS_REGISTERING_AS_A_TRAP_RECEIVER);

            try {
               infoThread.start();

               // Start extension manager and create a trap event
               if (m_snmpv3TrapSession != null) {
                  m_snmpv3TrapSession.closeSession();
                  m_snmpv3TrapSession = null;
               }

               m_snmpv3TrapSession = new Snmpv3TrapSession(this);

               result = m_snmpv3TrapSession.startSession(dob);

               // if all went well, do 'set' to register!
               if (result == 0) {
                  // A false return from the SNMPv3 registration maps to -43. startAcceptingTraps
                  // is then skipped.
                  if (!m_snmpv3TrapSession.
                         registerDeregisterTraps(true,
                                                 ConnectionInfoObject.
                                                    getIpAddress(),
                                                 ConnectionInfoObject.
                                                    getSnmpv3UsmUserEntry(),
                                                 ConnectionInfoObject.
                                                    getSnmpv3EngineEntry())) {
                     result = -43;
                  }
                  if (0 == result) {
                     result = m_snmpv3TrapSession.startAcceptingTraps("MotoCSS");
                  }
               }
            } catch (Exception e) {
               LOG.error("startSession - Exception occurred when "
                            + "registering for traps", e);
               result = -43;
            } finally {
               dob.setError(result);
               // Close the information pop up screen
               infoThread.closeInformationPopup();
            }
         }

         // The registration target is recorded only on success, and is cleared on any failure.
         // stopSession relies on regIpAddress being null to skip deregistration, and on the USM
         // and engine entries being non-null to choose the SNMPv3 path.
         if (result == 0) {
            regIpAddress = ConnectionInfoObject.getIpAddress();
            regUsmUserEntry = ConnectionInfoObject.getSnmpv3UsmUserEntry();
            regEngineEntry = ConnectionInfoObject.getSnmpv3EngineEntry();
         } else {
            regIpAddress = null;
            regUsmUserEntry = null;
            regEngineEntry = null;
         }

      } /* end synchronized block */

      LOG.exit("startSession", dob);
      return dob;
   } // end startSession(DataObject)

   /**
    * Deregister as SNMP Trap Receiver in the GS
    *
    * @param dob The Data Object
    * @return DataObject returns the doOperation Data Object
    */
   private DataObject stopSession(DataObject dob) {
      LOG.enter("stopSession", new Object[]{dob});

      String portNumber = null; // for trap registration table
      String ipAddress = null; // Server's IP address
      int result = 0;
      InformationScreen info = null;
      Snmpv3Utils.InformationScreenThread infoThread = null;
      boolean transientConnection = false;
      String deviceIpAddr = null;

      // This can happen if the user registers in one Editor Process
      // and deregisters in another Editor Process
      if (regIpAddress == null) {
         dob.setError(result);
         LOG.exit("stopSession", dob);
         return dob;
      }

      synchronized (semaphore) {
         if ((regUsmUserEntry != null) && (regEngineEntry != null)) {
            // if traps are registered in Snmpv3 userTable
            deviceIpAddr =
               CSSUtilities.getHostAddress(ConnectionInfoObject.getIpAddress()
               );
            String registeredDeviceIpAddr =
               CSSUtilities.getHostAddress(regIpAddress);
            transientConnection = (
                                    (ConnectionInfoObject.getConnectionState() ==
                                     1) &&
                                    (registeredDeviceIpAddr != null) &&
                                    (registeredDeviceIpAddr.equals(deviceIpAddr)
                                    ) &&
                                    (ConnectionInfoObject.getConnectionType()
                                                         .equals("ethernet"))
            );

            if (transientConnection) {
               info = new InformationScreen();
               infoThread =
                  new Snmpv3Utils.InformationScreenThread(
                        2,
                        info,
                        CSS_IS_DEREGISTERING_AS_A_TRAP_RECEIVER);
            }

            try {
               if (transientConnection) {
                  infoThread.start();
               }

               // Deregistration is attempted and the session is closed. Any exception is only
               // logged, so the result reported stays 0.
               if (m_snmpv3TrapSession != null) {
                  m_snmpv3TrapSession.registerDeregisterTraps(false,
                                                              regIpAddress,
                                                              regUsmUserEntry,
                                                              regEngineEntry);

                  // close IPC
                  m_snmpv3TrapSession.closeSession();
                  m_snmpv3TrapSession = null;
               }
            } catch (Exception e) {
               LOG.error("stopSession - Exception occurred when "
                            + "deregistering traps", e);
            } finally {
               dob.setError(result);
               // Close the information pop up screen
               if (transientConnection) {
                  infoThread.closeInformationPopup();
               }
            }
         } else {
            if (m_snmpTrapSession != null) {
               try {
                  ipAddress = InetAddress.getLocalHost().getHostAddress();
               } catch (UnknownHostException e) {
                  dob.setError(-48);
                  LOG.error("stopSession - Could not get the IP Address of "
                               + "this machine to Register as a Transient "
                               + "Manager", e);
               }

               String ipHex = IpAddressValidater.convIpHex(ipAddress);

               // Get the port number (depends on availability)
               portNumber =
                  new Integer(m_snmpTrapSession.getPortNumber()).toString();

               // The Manager Register Name is the CSS Machine Name
               String mgrName = "";
               try {
                  mgrName = InetAddress.getLocalHost().getHostName();
               } catch (UnknownHostException e) {
                  LOG.error("stopSession - Could not get CSS Machine Name", e);
               }

               // set the parameter names, oid's, and types to be set

               String[] parameters =
                  {
                     "mgrIp", "mgrPort", "mgrCmd", "mgrTime", "mgrTrapFilter",
                        "mgrRegName"};
               Object[] values =
                  {ipHex, portNumber, "2", "100", String.valueOf(TRAPS_FILTER),
                             mgrName};

               String[] oidTable = new String[parameters.length];
               byte[] oidTypeTable = new byte[parameters.length];

               try {
                  oidTable = convertParamToOid(parameters);
                  oidTypeTable = convertParamToType(parameters);
               } catch (NotFoundException e) {
                  LOG.error("stopSession - Oids were not found!!!", e);
                  result = -49;
               }

               // This SnmpSet sends the mgrIP as an octet string (type 4)
               oidTypeTable[0] = 4;

               // the last four octets of the oid represent the IP Address
               // and the port respectively
               String associateIpPort = ".4";

               // Deregistration must address the same table row that startSession created. The
               // suffix is rebuilt the same way, ".4.<ip>.<port>", from this machine's address and
               // the open session's port.
               associateIpPort += "." + ipAddress + "." + portNumber;

               // add the ip and port number octets to the oid
               // this is ti associate the ip and port # with the table
               for (int i = 0; i < oidTable.length; i++) {
                  oidTable[i] += associateIpPort;
               }

               if (0 == result) {
                  // The set goes to the address stored at registration, using the stored USM and
                  // engine entries. This works even if the user has since connected elsewhere.
                  result = PnmSnmp.snmpSet(regIpAddress,
                                           oidTable,
                                           oidTypeTable, values,
                                           System.getProperty("css.snmp.communitystring"
                                           ),
                                           regUsmUserEntry, regEngineEntry
                  );
               }
               // The SNMPv1/v2 listener is closed only after the device confirms deregistration.
               // On failure the session is kept so that a later stop can retry.
               if (0 == result) {
                  m_snmpTrapSession.closeSession(); // Stop receiving traps
                  m_snmpTrapSession = null;
               }
               dob.setError(result);
            } /* if (m_snmpTrapSession != null) */
         }
      } /* end synchronized block */
      LOG.exit("stopSession", dob);
      return dob;
   } // end stopSession(DataObject)

   /**
    * Adds a group of new OID's and their corresponding Snmp names to the
    * current working data store of oids. In the common service
    * initialization session existing entries are not overwritten.
    * @param dobj the Data Object
    * @return dobj The data Object
    */
   private DataObject addOids(DataObject dobj) {
      LOG.enter("addOids", new Object[]{dobj});

      SnmpField snmpField = null;
      Object[][] dobjParamValue = null;

      try {
         Object paramName = dobj.getParameterValue("deviceOidParName");

         // The parameter must be an Object[][] whose rows are {name, oid, Byte type}. Anything
         // else fails with -46. A malformed row throws and fails with -45, leaving earlier rows
         // already added.
         if (paramName instanceof Object[][]) {
            dobjParamValue =
               (Object[][]) dobj.getParameterValue("deviceOidParName");

            for (int i = 0; i < dobjParamValue.length; i++) {
               snmpField = new SnmpField();
               snmpField.m_paramName = (String) dobjParamValue[i][0];
               snmpField.m_oid = (String) dobjParamValue[i][1];
               snmpField.m_snmpType = (Byte) dobjParamValue[i][2];

               // Do not overwrite OIDs in common session
               String sessionName = dobj.getSessionName();
               if (null != sessionName) {
                  if (true == sessionName.equals("Common Service Initialization"
                  )) {
                     if (false == this.m_paramOidTable
                        .containsKey(snmpField.m_paramName)) {
                        //Only add unique Parame to oid Table.
                        this.m_paramOidTable.put(snmpField.m_paramName,
                                                 snmpField);
                     }
                  } else {
                     this.m_paramOidTable.put(snmpField.m_paramName, snmpField);
                  }
               } else {
                  LOG.error("addOids - message");
               }
            }
         }

         // Check the legality of argument for
         // DOBJ_PROT_KEY_SNMP_ADD_DEVICE_OID_TABLE
         else {
            dobj.setError(-46);
            LOG.error("addOids - DOBJ_INVALID_ARG_ADD_DEVICE_OID_TABLE "
                         + "Param Value= " + dobj.getParameterValue(
                            "deviceOidParName"));
         }
      } catch (Exception e) {
         dobj.setError(-45);
         LOG.error("addOids - Exception was thrown!!!", e);
      }

      LOG.exit("addOids", dobj);
      return dobj;
   } // end addOids(DataObject)

   /**
    * Remove the OID and Parameter Name From the table.
    * @param dobj DataObject
    * @return DataObject
    */
   private DataObject removeOids(DataObject dobj) {
      LOG.enter("removeOids", new Object[]{dobj});

      Object[][] dobjParamValue = null;

      try {
         Object paramName = dobj.getParameterValue("deviceOidParName");

         if (paramName instanceof Object[][]) {
            dobjParamValue =
               (Object[][]) dobj.getParameterValue("deviceOidParName");

            // Names not in the table are skipped. Only the first element of each row is used.
            for (int i = 0; i < dobjParamValue.length; i++) {
               String snmpParamName = (String) dobjParamValue[i][0];
               if (true == this.m_paramOidTable.containsKey(snmpParamName)) {
                  this.m_paramOidTable.remove(snmpParamName);
               }
            }
         }

         // Check the legality of argument for
         // DOBJ_PROT_KEY_SNMP_REMOVE_DEVICE_OID_TABLE
         else {
            dobj.setError(-46);
            LOG.error("removeOids - DOBJ_INVALID_ARG_ADD_DEVICE_OID_TABLE "
                         + "Param Value= " + dobj.getParameterValue(
                            "deviceOidParName"));
         }
      } catch (Exception e) {
         dobj.setError(-41);
         LOG.error("removeOids - Exception was thrown!!!", e);
      }

      LOG.exit("removeOids", dobj);
      return dobj;

   } // end removeOids(DataObject)

   /**
    * <p>
    * Converts an OID into its parameter name. The first table entry whose
    * OID is contained in the given oid is used; the remainder of the oid
    * after the length of that entry's OID is appended to the parameter name.
    *</p>
    * @param oid holds the oid we are looking for
    * @return String representative of the destination oid
    * @throws NotFoundException if no entry matches the oid
    */
   public String convertOidToParam(String oid) throws NotFoundException {
      LOG.enter("convertOidToParam", new Object[]{oid});

      String paramName = null;
      int offset = -1;
      String partialOid = null;
      String nonUniqueOid = null;
      int oidLen = 0;
      boolean notFound = true;
      String retValue = null;

      // Iterate through the Collection that we put the data in
      for (SnmpField field : m_paramOidTable.values()) {
         nonUniqueOid = String.valueOf(field.m_oid);

         // Found a match...this were thinking is a unique instance.
         if (oid.lastIndexOf(nonUniqueOid) >= 0) {
            partialOid = oid.substring(nonUniqueOid.length());
            paramName = field.m_paramName;

            retValue = paramName + partialOid;

            notFound = false;

            break;
         }
      }

      if (notFound) {
         NotFoundException e = new NotFoundException("Oid not found");
         LOG.error("convertParamToOid - Exception was thrown", e);
         throw e;
      }

      LOG.exit("convertOidToParam", retValue);
      return retValue;
   }

   /**
    * Converts a table of parameters to their corresponding oids
    *
    * @param params a tabel of parameters
    * @return oidTable table of oids
    * @throws NotFoundException if not all parameters are in the OID table
    */
   public String[] convertParamToOid(String[] params)
         throws NotFoundException {
      LOG.enter("convertParamToOid", new Object[]{params});

      SnmpField snmpField = null;
      String oidNumber = null;
      String[] oidTable = new String[params.length];

      // for the length of incomParam
      for (int i = 0; i < oidTable.length; i++) {
         // pass in the param name and return the snmp object
         snmpField = this.m_paramOidTable.get(params[i]);

         if (snmpField != null) {
            oidTable[i] = snmpField.m_oid;
         } else {
            String errMsg =
               "convertParamToOid - could not find OID for SNMP field: " +
               params[i];
            NotFoundException nfe = new NotFoundException(errMsg);
            LOG.error(errMsg);
            throw nfe;
         }
      } // end for loop
      LOG.exit("convertParamToOid", oidTable);
      return oidTable;
   } // end convertParamToOid(String[])

   /**
    * Converts a table of parameters to their corresponding oid types
    *
    * @param params a table of parameters
    * @return oidUsages table of snmp oid types
    * @throws NotFoundException if not all parameters are in the OID table
    */
   public byte[] convertParamToType(String[] params)
         throws NotFoundException {
      LOG.enter("convertParamToType", new Object[]{params});

      SnmpField snmpField = null;
      byte typeValue = 0;
      byte[] oidUsages = new byte[params.length];

      // for the length of incomParam
      for (int i = 0; i < oidUsages.length; i++) {
         // pass in the param name and return the snmp object
         snmpField = this.m_paramOidTable.get(params[i]);

         if (snmpField != null) {
            oidUsages[i] = snmpField.m_snmpType.byteValue();
         } else {
            NotFoundException nfe = new NotFoundException("Oid not found");
            LOG.error("convertParamToOid - Exception was thrown", nfe);
            throw nfe;
         }
      } // end for loop

      LOG.exit("convertParamToType", oidUsages);
      return oidUsages;
   } // end convertParamToType(String[])

   /**
    * Gets the destination string IP Address for packets sent to the current
    * destination which is a GS.
    *
    * @return ipAddress for the deviceIP
    */
   private String getDeviceIpAddress() {
      LOG.enter("getDeviceIpAddress");

      String ipAddress = null;

      // Every operation except registration bookkeeping targets the current device address from
      // ConnectionInfo.
      ipAddress = ConnectionInfo.getDeviceIpAddress();

      LOG.exit("getDeviceIpAddress", ipAddress);
      return ipAddress;
   }

   /**
    * Method converts the byteString to a String. The parameter passed
    * in to this method is a string of Hex data that represents a byte
    * string. For Example: ef bf bd ef bd 9f ef bd 8a 65 20 20
    * @param byteStringArg is the supplied String.
    * @return String representation of the byteString
    */
   public static String convertByteStringToString(String byteStringArg) {

      LOG.enter("convertByteStringToString", new Object[]{byteStringArg});
      String returnValue = null;

      // Tokenize the string into its hex bytes
      StringTokenizer token = new StringTokenizer(byteStringArg);
      byte[] desBytes = new byte[token.countTokens()];

      try {
         for (int i = 0; i < desBytes.length; i++) {
            desBytes[i] = (byte) Integer.parseInt(token.nextToken(), 16);
         }

         // This set the encoding of the byte to ISO-8859-1,
         returnValue = new String(desBytes, "ISO-8859-1");
      } catch (java.lang.Exception ex) {

         // There was a problem having garbage value for version table
         // information and Station has decide that CSS has not to worry
         // about any garbage value which CSS does not care and display
         // what Station sends to CSS
         LOG.error("convertByteStringToString - There was a problem "
                      + "having garbage value for version table information "
                      + "and Station has decide that CSS has not to worry "
                      + "about any garbage value which CSS does not care and "
                      + "display what Station sends to CSS", ex);
         // Any bad token makes the whole value "Parse Error". This method does not throw.
         returnValue = "Parse Error";
      }

      LOG.exit("convertByteStringToString", returnValue);
      return returnValue;
   }

   /**
    * A data store which is used to hold the paramName, oid
    * and snmpType of an SNMP parameter.
    *
    */
   public class SnmpField {
      public String m_paramName;
      public String m_oid;
      public Byte m_snmpType;

      @Override
      public String toString() {
         StringBuffer buf = new StringBuffer();
         buf.append('(').append(m_paramName).
            append(' ').append(m_oid).
            append(' ').append(m_snmpType).append(")\n");
         return buf.toString();
      } // end toString()
   } // end inner class SnmpField
} // end SnmpInterface
