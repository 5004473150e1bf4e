package css.core.protocol.snmp;

import com.adventnet.snmp.snmp2.Snmp3Message;
import com.adventnet.snmp.snmp2.SnmpClient;
import com.adventnet.snmp.snmp2.SnmpException;
import com.adventnet.snmp.snmp2.SnmpOID;
import com.adventnet.snmp.snmp2.SnmpPDU;
import com.adventnet.snmp.snmp2.SnmpSession;
import com.adventnet.snmp.snmp2.SnmpVar;
import com.adventnet.snmp.snmp2.SnmpVarBind;
import com.adventnet.snmp.snmp2.UDPProtocolOptions;

import css.core.appservices.cs.ConnectionInfoObject;
import css.core.appservices.fas.ArchivingServices;
import css.core.service.DataObject;
import css.core.service.NotFoundException;
import css.core.service.RealTimeDataObject;
import css.core.util.CSSUtilities;
import css.core.util.CssConstants;
import css.core.util.CssErrorCodes;
import css.core.util.CssLogger;
import css.core.util.Snmpv3Utils;
import css.core.util.popup.ErrorPopup;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.Vector;

import pnm.util.PnmSnmp;

/**
 * Server class used to receive SNMP traps by parser module
 */
public final class Snmpv3TrapSession implements CssConstants, CssErrorCodes, SnmpClient {
	
	/** logger */
	private static final CssLogger LOG = CssLogger.getCssLogger(Snmpv3TrapSession.class);
	
	/** constant indicating registration on traps */
	private static final int REGISTER_TRAPS = 1;

	/** constant indicating deregistration on traps */
	private static final int DEREGISTER_TRAPS = 2;
	
	/** number of seconds for registration duration */
	private static final int REGISTRATION_DURATION_TIME = 100;
	
	/** version number */
	private static final int REGISTRATION_VERSION = 3;
	
	/** index in manager registration table of ip address of manager */
	private static final int MANAGER_IP_ADDRESS_INDEX   = 0;
	
	/** index in manager registration table of command */
	private static final int MANAGER_COMMAND_INDEX   = 2;
	
	/** index in manager registration table of register name */
	private static final int MANAGER_NAME_INDEX   = 5;


	// object output stream used for writing the RealTimeData object
    private ObjectOutputStream m_objOutStream = null;

    /**
     * Paired with m_objOutStream. Both are created in startSession and closed in closeSession.
     */
    private PipedOutputStream m_pipedOutStream = null;
    
    // Indicates whether server should be receive the traps or not
    private volatile boolean getTraps = true;

    /* instance of SnmpInterface interface */
    private SnmpInterface m_snmpInterface;

    /** agent ip adress */
    private String agentIpAddress = null;
    
    /** css ip address */
    private String cssIpAddress = null;
    
    /** port nuber on which receives traps by this session */
    private int trapPort;
    
    /** snmp user name for trap session */
    private String trapUser = null;

    /** instance of SnmpSession */
	private SnmpSession snmpv3Session;

	//Legacy snmp port start when upgrading older releases than 7.11 to 7.11
	private static final int SNMP_PORT_START_NUMBER_LEGACY = 162;
	//7.11 snmp port start range
	private static final int SNMP_PORT_START_NUMBER_7_11 = 49480;
	//7.11 snmp port end range
	private static final int SNMP_PORT_MAX_NUMBER = 49489;


	/**
	 * Constructor.
	 * @param snmpInterface instance of SnmpInterface interface
	 */
	public Snmpv3TrapSession(SnmpInterface snmpInterface) {
		LOG.enter("Snmpv3TrapSession", new Object[] {snmpInterface});
		m_snmpInterface = snmpInterface;
		
		// get host address
		agentIpAddress = CSSUtilities.getHostAddress(ConnectionInfoObject.getIpAddress());
		// CSSUtilities.getHostAddress may return null, in which case the raw ConnectionInfoObject
		// value is kept. authenticate compares this string exactly against each trap's source
		// host, so both must be in the same textual form.
		if (null == agentIpAddress) {
			LOG.error("Snmpv3TrapSession - Cannot get the host IP address. Using whatever ConnectionInfoObject" +
					" returns");
			agentIpAddress = ConnectionInfoObject.getIpAddress();
		}
		LOG.exit("Snmpv3TrapSession");
	}
	
	/**
	 * Mehtod registerDeregisterTraps.
	 * This method is used to register/deregister traps
	 * @param register true for registration, false Otherwise
	 * @param address SNMP address of the agent
	 * @param dest passed on to PnmSnmp.snmpSet
	 * @param self passed on to PnmSnmp.snmpSet
	 * @return boolean true if successful and false otherwise
	 */
	public boolean registerDeregisterTraps(boolean register,
			String address,
			Object dest,
			Object self) {
		// The paramName and value arrays are positional. Index k of each, and of the oid and type
		// arrays looked up from paramName, describes the same MIB variable. The MANAGER_*_INDEX
		// constants must match those positions (0, 2 and 5).
		LOG.enter("registerDeregisterTraps", new Object[] {new Boolean(register), address, dest, self});
		// MIB Variables
		String paramName[] = {
				"mgrIp",
				"mgrPort",
				"mgrCmd",
				"mgrTime",
				"mgrTrapFilter",
				"mgrRegName",
				"mgrRegVersion"
		};

		// values
		Object value[] = {
				null,
				(new Integer(trapPort)).toString(),
				null,
				(new Integer(REGISTRATION_DURATION_TIME)).toString(),      
				(new Integer(0x208300)).toString(),
				null,
				(new Integer(REGISTRATION_VERSION)).toString()
		};
		String oid[] = new String[paramName.length];
		byte type[] = new byte[paramName.length];
		String errorMessage = null;
		// The command is sent as "1" to register and "2" to deregister.
		value[MANAGER_COMMAND_INDEX] = (register)?(new Integer(REGISTER_TRAPS)).toString():
			(new Integer(DEREGISTER_TRAPS)).toString();

		try {
			// The local host name is sent as mgrRegName. Failing to get it returns false before
			// any SNMP traffic.
			String localHostName = InetAddress.getLocalHost().getHostName();
			if (localHostName != null) {
				value[MANAGER_NAME_INDEX] = localHostName;
			} else {
				LOG.warn("Error host name can not be null");
				LOG.exit("registerDeregisterTraps", Boolean.FALSE);
				return false;
			}
		} catch (UnknownHostException uhEx) {
			errorMessage = "registerDeregisterTraps - cannot get localhost name.";
			LOG.error("registerDeregisterTraps - cannot get localhost name.");
			LOG.exit("registerDeregisterTraps", Boolean.FALSE);
			return false;
		}

		// cssIpAddress and trapPort are only set by startSession, so this method must run after
		// it. Before that, mgrPort is sent as "0".
		value[MANAGER_IP_ADDRESS_INDEX] = Snmpv3Utils.convertToOctetString(cssIpAddress, 1);

		if (value[MANAGER_IP_ADDRESS_INDEX] == null) {
			LOG.warn("Error conversion to octet string failed");
			LOG.exit("registerDeregisterTraps", Boolean.FALSE);
			return false;
		}

		// Get the corresponding OID and Type for the paramName and then do the snmpSet.
		try {
			// The returned arrays replace the ones allocated above and must follow paramName in
			// length and order.
			oid = m_snmpInterface.convertParamToOid(paramName);
			type = m_snmpInterface.convertParamToType(paramName);
		} catch (NotFoundException nfEx) {
			errorMessage = "Error oid or syntax not found";
			LOG.warn(errorMessage, nfEx);
			LOG.exit("registerDeregisterTraps", Boolean.FALSE);
			return false;
		}
		// the manager ip address is sent as an octet string
		type[MANAGER_IP_ADDRESS_INDEX] = 4;
		int index;

		//append instance
		int portNum = trapPort; // to register the port to be used
		String octetNum = cssIpAddress;
		String instance = "."+new String("4")+"."+octetNum+"."+portNum;
		for (index = 0; index < oid.length; index ++) {
			oid[index] += instance;
		}

		int error_code = 0;
		// The community comes from the css.snmp.communitystring system property and is null when
		// that property is unset. Any non-zero result counts as failure.
		error_code = PnmSnmp.snmpSet(address, oid, type, value, System.getProperty("css.snmp.communitystring"), dest, self);
		if (error_code != 0) {
			errorMessage = "Error registration/deregistration failed";
			LOG.warn(errorMessage);
			LOG.exit("registerDeregisterTraps", Boolean.FALSE);
			return false;
		}
		LOG.exit("registerDeregisterTraps", Boolean.TRUE);
		return true;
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
	    // status
        int status = 0;
    	// Counter used in Peer to Peer communication for incrementing the port number
	    int portNum = 0;
        // Loop till a port number is allocated for Trap Receipt
        boolean bContinue = false;
        
        LOG.enter("startSession");
        // Find unallocated port for receiving traps
        portNum = (20 <= ArchivingServices.getMetadataMajorVersion()) ? SNMP_PORT_START_NUMBER_7_11 : SNMP_PORT_START_NUMBER_LEGACY;
		try {
			// The local address is resolved first because it later serves as the registered
			// manager address and OID instance. On failure -48 is returned, no port search or pipe
			// creation happens, and trapPort keeps its previous value.
			cssIpAddress = InetAddress.getLocalHost().getHostAddress();
		} catch (UnknownHostException uhe) {
			status = -48;
			String message =
				"startSession - Could not get the IP address of this machine to register as a transient manager";
			LOG.error(message);
		}
		
		if (status == 0) {
	        // Each port is bound and released at once, so it is only checked, not held, until
	        // startAcceptingTraps binds it. The range is 49480 to 49489 for metadata major version
	        // 20 or above; otherwise the search runs from 162 up to 49489.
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
		            LOG.error("Unable to reserve snmp port in given range");
		            bContinue = true;
		            // Every port up to 49489 is taken.
		            status = -54;
	            	break;
	            }
	        }
	        // Assigned even after a failed search, in which case it is 49489.
	        trapPort = portNum;
                            
	        if (0 == status) {
	        	// create the pipe to deliver the traps to parser
	        	try {
	        		// Must be the parser's PipedInputStream. Any other type throws
	        		// ClassCastException, which is not caught here.
	        		PipedInputStream inStream = ((PipedInputStream)dataObject.getParameterValue(0));
	        		m_pipedOutStream = new PipedOutputStream(inStream);
	        		// The constructor writes the serialization header into the pipe at once. The
	        		// reading side needs it before its first readObject.
	        		m_objOutStream = new ObjectOutputStream(m_pipedOutStream);
	        	} catch (IOException e) {
	        		LOG.error("startSession - Pipe creation error", e);
	        		status = -42;
	        	}
	        }
		}
        LOG.exit("startSession");
        return status;
    }

    /**
     * This method does the following
     * - set the trap user name
     * - get the snmpv3 trap session
     * - add a snmp client
     * - set the local trap port and receive buffer size
     * - enable trap authentication
     * - open the session
     * 
     * @param trapUser trap user
     * @return integer status
     */
    public int startAcceptingTraps(String trapUser) {
    	LOG.enter("startAcceptingTraps", new Object[] {trapUser});
        int status = 0;

        // trapUser is stored before the session opens because authenticate compares every incoming
        // user name against it.
        SnmpSession trapSession = null;
        
        // save the trap user
        this.trapUser = trapUser;
        
        // When PnmSnmp has no session, -43 is returned and nothing else is set up.
        if ((trapSession = PnmSnmp.getSnmpv3TrapSession()) != null) {
        	snmpv3Session = trapSession;
        } else {
        	snmpv3Session = null;
        	status = -43;
        }
        
        if (status == 0) {
	        snmpv3Session.addSnmpClient(this);
	        UDPProtocolOptions udp = new UDPProtocolOptions();
	        udp.setLocalAddresses(null);
	        // trapPort comes from startSession, which must have run first.
	        udp.setLocalPort(trapPort);
	        // css.snmp.buffersize gives the receive buffer size, with a default of 100000. A
	        // non-numeric value makes parseInt throw NumberFormatException, which is not caught.
	        udp.setReceiveBufferSize(Integer.parseInt(System.getProperty("css.snmp.buffersize", Integer.toString(100000))));
	        snmpv3Session.setProtocolOptions(udp);

	        // enable trapAuth
	        snmpv3Session.setTrapAuthEnable(true);
	
	        try {
	            snmpv3Session.open();
	        } catch (SnmpException snmpException) {
	            // error while opening the session
	            LOG.error("startAcceptingTraps - OPENING SESSION ERROR", snmpException);
	            status = -43;
	        }
        }
        LOG.exit("startAcceptingTraps", Integer.toString(status));
        return status;
    }

    /**
     * Mehtod closeSession.
     * This method closes the Session before the application terminates
     */
    public void closeSession() {
        LOG.enter("closeSession");
        // getTraps is volatile so the callback thread sees this change. It is set before anything
        // is closed so that callbacks stop writing first.
        this.getTraps = false;
        
        // The session is closed before the streams so no new trap arrives at a closed stream.
        try {
	        // close the session now if not already closed
	        if (snmpv3Session != null) snmpv3Session.close();

	        // Fields are nulled after closing, so a second call skips them.
	        if (m_objOutStream != null) {
	        	m_objOutStream.flush();
	        	m_objOutStream.close();
	        	m_objOutStream = null;
	        }
	        
	        if (m_pipedOutStream != null) {
	        	m_pipedOutStream.close();
	        	m_pipedOutStream = null;
	        }
        } catch (IOException e) {
        	LOG.warn("Error closing SNMPv3 traps session", e);
        }
        LOG.exit("closeSession");
    }

    /**
     * This method is called while receiving the Response
     *  Here we want to authenticate SnmpPdu.
     * The checks are
     * 1. Check whether its the trap user.
     * 2. Check that the source ip address is the agent ip address.
     * 3. Check that the message authentication did not fail.
     * 
     * @param pdu SnmpPDU received
     * @param community CommunityString used
     * @return boolean
     */
    public boolean authenticate(SnmpPDU pdu, String community) {
    	LOG.enter("authenticate", new Object[] {pdu, community});
        String commandUserName = null;
        Snmp3Message snmpMessage = null;
        
        // only SNMPv3 PDUs are accepted
        if (pdu.getVersion() == 3) {
        	// get the user name to authenticate
        	commandUserName = new String(pdu.getUserName());
        	
        	// authenticate against the same
        	if (!trapUser.equals(commandUserName)) {
        		LOG.warn("Error occured while authenticating Pdu wrong user name");
        		LOG.exit("authenticate", Boolean.FALSE);
        		return false;
        	}
        	
        	// retrieve source ip address
        	UDPProtocolOptions udpOptions = (UDPProtocolOptions)pdu.getProtocolOptions();
        	if (udpOptions != null) {
	        	// The source host must equal agentIpAddress as an exact string, so a different
	        	// textual form of the same address is rejected.
	        	String shost = udpOptions.getRemoteHost();
	        	
	        	// authenticate it
	        	if (! agentIpAddress.equals(shost)) {
		        		LOG.warn("Error occured while authenticating Pdu wrong source IP address");
	        		LOG.exit("authenticate", Boolean.FALSE);
	        		return false;
	        	}
        	} else {
        		// Without UDP protocol options the source cannot be checked, so the PDU is
        		// rejected.
        		LOG.warn("Error occured while retrieveing IP addres from the Pdu");
	        	LOG.exit("authenticate", Boolean.FALSE);
        		return false;
        	} 
        	
        	// see identification success
        	snmpMessage = (Snmp3Message)pdu.getMsg();
        	// Reaching this point means user name and source both matched. The result now rests
        	// only on the message's authentication flag.
        	boolean authResult = !snmpMessage.isAuthenticationFailed();
        	
        	LOG.exit("authenticate", new Boolean(authResult));
        	return authResult;
        }
    
    	LOG.exit("authenticate", Boolean.FALSE);
        return false;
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
        String paramName = null;
        LOG.enter("callback", new Object[] {session, pdu, Integer.toString(i)});
        RealTimeDataObject realTimeObject = null;

        // The flag is checked here so nothing is parsed after closeSession. It is checked again
        // before the write because closeSession may run while the bindings are being parsed.
        if (pdu != null && getTraps) {
            // Only 0xA7 is handled; anything else, including 0xA4, is only logged.
            if (pdu.getCommand() == (byte) 0xA7) { // as it is specific to Trap 2
                // valid Trap PDU
                realTimeObject = new RealTimeDataObject();
                
                Vector vector = pdu.getVariableBindings();
                // Without bindings nothing is written, and callback still returns true.
                if (vector == null) {
                	LOG.error("callback - Error occured while retreiveing VariableBindings from Pdu");
                	//error condition
                	LOG.exit("callback", Boolean.TRUE);
                	return true;
                }
                // loop for parsing the data
                for (int k = 0; k < vector.size(); k++) {
                	SnmpVarBind snPdu = (SnmpVarBind)vector.elementAt(k);
                	// Null bindings, OIDs or variables are skipped one at a time, and the rest of
                	// the trap is still delivered.
                	if (snPdu == null) {
                		LOG.warn("Error occured while retreiving SnmpVarBind from Pdu");
                		continue;
                	}
                	
                    SnmpOID sOid = snPdu.getObjectID();
                    SnmpVar snVar = snPdu.getVariable();
                    // check for NullPointerException
                    if ((sOid == null) || (snVar == null)) {
                    	LOG.warn("Error occured while retrieving SnmpOID or SnmpVar from Pdu");
                    	continue;
                    }

                    String value = "";
                    int type1 = snVar.getType();
                    // type 6 values are taken from toString, all others from their value
                    if (type1 == 6) {
                        value = snVar.toString();
                    } else {
                        Object obj = snVar.toValue();
                        value = obj.toString();
                    }
                    
                    if (value == null) {
                    	LOG.warn("Error occured while retrieving value form SnmpVar");
                    	continue;
                    }
                    // If the lookup fails, paramName stays null and the value is still inserted
                    // under it.
                    paramName = null;
                    //Get the param name for each Oid in the SnmpSession
                    try {
                        paramName = m_snmpInterface.convertOidToParam(sOid.toString());
                    } catch (NotFoundException ex) {
	                    // Cannot do anything about this error at this point.
	                    LOG.error("callback - Exception occured while converting oid to name", ex);
                    }
                    // Every value is stored with type "String", whatever its SNMP type.
                    String type = "String";
                    realTimeObject.insertValue(paramName, type, value);
                }

                if (getTraps) {
                    // write the object to the data stream
                    try {
                        // reset() clears the back-reference table so each trap is written in full
                        // and the table does not grow with every trap.
                        m_objOutStream.reset();
                        m_objOutStream.writeObject(realTimeObject);
                    } catch (IOException ioEx) {
                        // Error while writting the data
                        LOG.error("callback - Exception occured while writing the RealTimeDataObject to the output stream", ioEx);
                        // The trap is dropped after the popup, and callback still returns true.
                        new ErrorPopup().display(-44);
                    }
                }
            } else {
	            // error
                LOG.warn("callback - Non Trap 2 pdu received");
            }
        }
        LOG.exit("callback", Boolean.TRUE);
        // Always true, also for null, filtered and non-trap PDUs.
        return true;
    }
}
