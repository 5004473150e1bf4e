package css.core.protocol.snmp;

import com.adventnet.snmp.snmp2.SnmpAPI;
import com.adventnet.snmp.snmp2.SnmpClient;
import com.adventnet.snmp.snmp2.SnmpException;
import com.adventnet.snmp.snmp2.SnmpOID;
import com.adventnet.snmp.snmp2.SnmpPDU;
import com.adventnet.snmp.snmp2.SnmpSession;
import com.adventnet.snmp.snmp2.SnmpVar;
import com.adventnet.snmp.snmp2.SnmpVarBind;

import css.core.appservices.fas.ArchivingServices;
import css.core.service.DataObject;
import css.core.service.NotFoundException;
import css.core.service.RealTimeDataObject;
import css.core.util.CssConstants;
import css.core.util.CssErrorCodes;
import css.core.util.CssLogger;
import css.core.util.popup.ErrorPopup;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.net.DatagramSocket;
import java.net.SocketException;
import java.util.Enumeration;

import pnm.util.Audit;

/**
 * Server class used to receive SNMP traps by parser module
 */
class SnmpTrapSession implements CssConstants, CssErrorCodes, SnmpClient {
	
	/** logger */
	private static final CssLogger LOG = CssLogger.getCssLogger(SnmpTrapSession.class);
	

	// object output stream used for writing the RealTimeData object
    private ObjectOutputStream m_objOutStream = null;

    // Indicates whether server should be receive the traps or not
    private boolean m_getTraps = true;

    /* instance of SnmpInterface interface */
    private SnmpInterface m_snmpInterface;

    /**
     * Set by startSession. It stays 0 until then, and after a failed port search it holds 49489.
     */
    private int m_trapPort;

    private SnmpSession m_session;

	private PipedOutputStream m_outStream = null;

	//Legacy snmp port start when upgrading older releases than 7.11 to 7.11
	private static final int SNMP_PORT_START_NUMBER_LEGACY = 162;
	//7.11 snmp port start range
	private static final int SNMP_PORT_START_NUMBER_7_11 = 49480;
	//7.11 snmp port end range
	private static final int SNMP_PORT_MAX_NUMBER = 49489;


    /**
     * Constructor
     * @param snmpInterface instance of snmpInterface
     */
    public SnmpTrapSession(SnmpInterface snmpInterface) {
        m_snmpInterface = snmpInterface;
    }

    /**
	 * Method startSession.
     * This method is used for starting the receiving
     *  of traps
     * @param dataObject - Pipe created by the Parser for
     *  sending the traps to the parser
     * returns status - Zero on success
     */
    public int startSession(DataObject dataObject) {
	    // Counter used in Peer to Peer communication for incrementing the port number
	    int portNum = 0;
	    // status
        int status = 0;

    	Audit.audit(1011, toString(), "Enter startSession() arguments: g_dataObj = "
            + dataObject.toString());

        // Loop till a port number is allocated for Trap Receipt
        boolean bContinue = false;

        // Find unallocated port for receiving traps
        portNum = (20 <= ArchivingServices.getMetadataMajorVersion()) ? SNMP_PORT_START_NUMBER_7_11 : SNMP_PORT_START_NUMBER_LEGACY;
        // Each candidate port is bound and released at once, so it is only checked here and not
        // held. It is bound for real when startAcceptingTraps opens the session. With metadata
        // major version 20 or above the search covers 49480 to 49489, ten ports. From 162 it
        // climbs one port at a time up to the same ceiling of 49489.
        while (!bContinue) {
            try {
                DatagramSocket sock = new DatagramSocket(portNum);
                sock.close();
                bContinue = true;
            }
            catch (SocketException sockException) {
                // increment port number and retry
                if (SNMP_PORT_MAX_NUMBER > portNum) {
	                portNum = portNum + 1;
	                continue;
                }
                // Every port up to 49489 is taken, so -54 is returned and no pipe is created.
                LOG.error("Unable to reserve snmp port in given range");
                bContinue = true;
                status = -54;
            	break;
            }
        }
	    // Assigned even after a failed search, so getPortNumber then reports 49489.
	    m_trapPort = portNum;
                            
        if (0 == status) {
        	// create the pipe to deliver the traps to parser
        	try {
        		// Parameter 0 must be the parser's PipedInputStream. Any other type throws
        		// ClassCastException, which is not caught here.
        		PipedInputStream inStream1 = ((PipedInputStream)dataObject.getParameterValue(0));
				// Connecting throws IOException if that input stream is already connected to
				// another writer, which gives -42.
				m_outStream = new PipedOutputStream(inStream1);
				// The ObjectOutputStream constructor writes the serialization header into the pipe
				// at once. The reading side needs that header before its first readObject.
				m_objOutStream = new ObjectOutputStream(m_outStream);
        	} catch (IOException e) {
        		Audit.audit(1001, toString(), "PIPE Creation Error");
        		status = -42;
        	}
        	Audit.audit(1012, toString(), "Exit startSession() arguments: status = " + status);
        }
        
        return status;
    }

    /**
     * Starts an SNMP session listening on the reserved trap port
     *  with this object as its client.
     *
     * @return status - Zero on success
     */
    public int startAcceptingTraps() {
        int status = 0;

        SnmpAPI api = new SnmpAPI();

        api.start();
        m_session = new SnmpSession(api);
        // Registering this object makes the session hand received PDUs to callback.
        m_session.addSnmpClient(this);
        m_session.setCommunity(null);
        // Uses the port found by startSession, so that method must run first.
        m_session.setLocalPort(m_trapPort);
        try {
            m_session.open();
        } catch (SnmpException snmpException) {
            // error while opening the session
            Audit.audit(1001, toString(), "OPENING SESSION ERROR");
            status = -43;
        }

        return status;
    }

    /**
     * Method getPortNumber.
     * This method returns the port number to which
     *  the Parser should send the traps to the agent
     */
    public int getPortNumber() {
	    Audit.audit(1011, toString(), "Enter getPortNumber()");
	    Audit.audit(1012, toString(), "Exit getPortNumber():" + m_trapPort);

	    // Returns 0 if startSession has not run yet.
	    return m_trapPort;
    }

    /**
     * Mehtod closeSession.
     * This method closes the Session before the application terminates
     */
    public void closeSession() {
        Audit.audit(1011, toString(), "Enter closeSession()");

        // First set the m_getTraps to false
        m_getTraps = false;

        Audit.audit(1012, toString(), "Exit closeSession()");
        
        // Order matters here. The flag set above stops later callbacks from writing, and the
        // session is closed before the streams so no new trap arrives at a closed stream.
        try {
	        // close the session now if not already closed
	        if (m_session != null) m_session.close();

	        // Fields are nulled after closing, so a second call skips them.
	        if (m_objOutStream != null) {
	        	m_objOutStream.flush();
	        	m_objOutStream.close();
	        	m_objOutStream = null;
	        }

	        if (m_outStream != null) {
	        	m_outStream.close();
	        	m_outStream = null;
	        }
        } catch (IOException e) {
        	Audit.audit(1002, toString(), "Error closing Out Stream");
        }
    }

    /**
     * This method is called while receiving the Response
     *  Here we want all the requests. Only Traps will be
     *  catered to.
     * @param pdu SnmpPDU received
     * @param community CommunityString used
     * @return boolean
     */
    public boolean authenticate(SnmpPDU pdu, String community) {
        // Every PDU is accepted whatever its community. Only the command check in callback filters
        // what reaches the parser.
        return true;
    }

    /**
     * Debug output of the SNMP library is ignored.
     */
    public void debugPrint(String msg) {
    	return;
    }

    /**
     * This method is called after receiving the trap
     * The RealTime object is constructed from this and written to
     *  a pipe.
     * @param session a value of type 'SnmpSession'
     * @param pdu a value of type 'SnmpPDU'
     * @param i a value of type 'int'
     * @return a value of type 'boolean'
     */
    public boolean callback(SnmpSession session, SnmpPDU pdu, int i) {

        if (pdu != null) {
            String paramName;
            // Anything other than 0xA4 is only audited and never written to the pipe.
            if (pdu.getCommand() == (byte) 0xA4) { // as it is specific to Trap
                // valid Trap PDU
                RealTimeDataObject realTimeObject = new RealTimeDataObject();

                Enumeration enumerator = pdu.getVariableBindings().elements();
                // while loop for parsing the data
                while (enumerator.hasMoreElements()) {
                    SnmpVarBind snPdu = (SnmpVarBind) enumerator.nextElement();

                    SnmpOID sOid = snPdu.getObjectID();
                    SnmpVar snVar = snPdu.getVariable();

                    String value = "";
                    int type1 = snVar.getType();
                    // type 6 values are taken from toString, all others from their value
                    if (type1 == 6) {
                        value = snVar.toString();
                    } else {
                        Object obj = snVar.toValue();
                        value = obj.toString();
                    }
                    paramName = "";
                    //Get the param name for each Oid in the SnmpSession
                    try {
                        // If the lookup fails, paramName stays empty and the value is still
                        // inserted under it.
                        paramName = m_snmpInterface.convertOidToParam(sOid.toString());
                    } catch (NotFoundException ex) {
	                    // Cannot do anything about this error at this point.
	                    Audit.audit(1001, toString(),
			                    "Exception occured while converting oid to name" + ex);
                    }
                    // Every value is stored with type "String", whatever its SNMP type.
                    String type = "String";
                    realTimeObject.insertValue(paramName, type, value);
                }

                // The object is built even after closeSession; the flag only stops the write.
                if (m_getTraps) {
                    // write the object to the data stream
                    try {
                        // reset() clears the stream's back-reference table. Each trap is then
                        // written in full rather than as a handle to an earlier object, and the
                        // table does not grow with every trap.
                        m_objOutStream.reset();
                        m_objOutStream.writeObject(realTimeObject);
                    } catch (IOException ioEx) {
                        // Error while writting the data
                        Audit.audit(1001, toString(),
                                "Exception occured while writing the RealTimeObject to the out Stream");
                        // The trap is dropped after the popup and callback still returns true.
                        new ErrorPopup().display(-44);
                    }
                }
            } else {
	            // error
                Audit.audit(1002, toString(), "Non Trap PDU received");
            }
        }
        // Always true, also for null and non-trap PDUs.
        return true;
    }
}
