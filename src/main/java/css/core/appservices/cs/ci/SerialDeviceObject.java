package css.core.appservices.cs.ci;

import css.core.appservices.cs.ConnectionService;
import css.core.protocol.ascii.AsciiCmdsRulesTable;
import css.core.service.CmdHandler;
import css.core.service.CmdHandlerRules;
import css.core.service.DataObject;
import css.core.service.ProtocolMultiplexer;
import css.core.util.CssConstants;
import css.core.util.CssErrorCodes;
import css.core.util.CssLogger;

import java.util.StringTokenizer;

/**
 * SerialDeviceObject represents the communication link 
 * between application and Device through Serial port */
public class SerialDeviceObject implements ConnectionInterface, CssConstants, CssErrorCodes ,AsciiCmdsRulesTable {
    
    /** The logger */
    private static final CssLogger LOG = CssLogger.getCssLogger(SerialDeviceObject.class);

    /** Format error data object */
    protected DataObject m_dataObject;
    
    /** Object handling request/response for Connection */
    protected CmdHandler m_cmdHandler;
    
    /** Handler for connection interface operations */
    private static CmdHandler c_oCmdHndlr;
    
    /** Keeps the device hardware type */
    private static String c_sDeviceHwType = null;  
    
    /** Keeps the Device application type */
    private static String c_sDeviceAppType = null;
    
    /** Serial CI Specific commands table */
    static Object[][] c_tabSerialOperation = new Object[][] {
        // CsId, data field names, field types, error return
        { new Integer(21000), null, null, new Integer(21000) },                
        { new Integer(21005), null, null, new Integer(21005) },              
        { new Integer(21001), null, null, new Integer(21001) },               
        { new Integer(21049), null, null, new Integer(21049) },            
	    { new Integer(21010), new String[] {"devicePrompt"}, new String[] {"String"}, new Integer(21010) },
	    { new Integer(21033), new String[] {"deviceType"}, new String[] {"String"}, new Integer(21033) },
	    { new Integer(21036), new String[] {"hwVersion"}, new String[] {"String"}, new Integer(21036) },
	    { new Integer(21037), new String[] {"hwVersion"}, new String[] {"String"}, new Integer(21037) }
    };

    
    /** Serial port state */
    private static boolean c_bPortOpen = false;
    

    /**
     * Local object initialization 
     */
    static {
        // Runs once when the class loads. It builds a single handler from the operation table,
        // bound to the core multiplexer, and all instances share it.
        LOG.enter("static initializer");
        
    	// Rules for retrieving DataObject
        CmdHandlerRules lObjRules = new CmdHandlerRules(c_tabSerialOperation);
        
        c_oCmdHndlr = new CmdHandler(lObjRules, "Connection Interface", ProtocolMultiplexer.getCoreProtocolMultiplexer());
        
        LOG.exit("static initializer");
    }

    /**
     * Checks whether or not the device is properly 
     * connected  to the serial Port 
     * @return '0' if device is properly connected, 
     * 	       else returns error code '-99'
     */
    public int checkPhysicalConnection()
    {
        LOG.enter("checkPhysicalConnection");
        
        boolean bConnected = true;
        int iReturnValue;
        DataObject oDataObject = null;

        //Reset the device application and hardware types to null.
        c_sDeviceAppType = null;
        c_sDeviceHwType = null;

        // If there seems to be a connection to a device already, close it.
        if(true == c_bPortOpen) {
	    	// A previous session is ended first. The open flag is cleared only when the 21001
	    	// reply reports no error.
	    	c_oCmdHndlr.processSyncRequest(21049);
	    	if(0 == c_oCmdHndlr.processSyncRequest(21001).getError()) {
	    		c_bPortOpen = false;
	    	}
        }        
    	// Open Port using Serial port interface
        oDataObject = c_oCmdHndlr.processSyncRequest(21000);
        
        // The probe 21005 is sent only after 21000 opened the port without error. An error reply
        // from either request makes the result -99.
        if(null != oDataObject) {
        	if(0 == oDataObject.getError()) {
	        	c_bPortOpen = true;
	            // Invoke the handler to check device connection function
	        	oDataObject = c_oCmdHndlr.processSyncRequest(21005);
        	}
        }
        
        if(null != oDataObject) {
            
            if(0 != oDataObject.getError()) {
                bConnected = false;
            }
        }
        
        iReturnValue = bConnected ? 0 : -99;
        
        LOG.exit("checkPhysicalConnection", Integer.valueOf(iReturnValue));
        
        return iReturnValue;
    }
    
    /**
     * Checks whether or not the serial port is connected to a supported device
     * @return error code, error parameter has the error details,
     *         Success if successfully validated.
     * @see CssErrorCodes
     */
    public int checkDeviceType()
    {
        LOG.enter("checkDeviceType");
        
        boolean bDeviceTypeOK = false;  // Device type found
        boolean bDeviceHwTypeOK = false;  // Hardware type recognized
        boolean bAppTypeOK = false;
        
        String pDevicePrompt = null; 
        String pLocalDevicePrompt = null;
            
        DataObject oDataObjectPrompt = null;
        DataObject oDataObjectIfcType = null;
        DataObject oDataObjectReturned = null;

        oDataObjectPrompt =  c_oCmdHndlr.processSyncRequest(21010);
        
        // If it was possible to retrieve the device prompt.
        pDevicePrompt = (String)oDataObjectPrompt.getParameterValue("devicePrompt");
        // The prompt value is read before its error is checked. On an error reply no further
        // requests are sent and -99 is returned.
        if(0 == oDataObjectPrompt.getError()) {

    		// Check if the hardware type is supported by the control station.
    		oDataObjectReturned = c_oCmdHndlr.processSyncRequest(21036);
    		// Request 21037 is used only when 21036 reports an error, and its reply then decides
    		// the hardware check.
    		if (oDataObjectReturned.getError() != 0) {
    			oDataObjectReturned = c_oCmdHndlr.processSyncRequest(21037);
    		}
        
    		if(0 == oDataObjectReturned.getError()) {
                String pHwType = (String)oDataObjectReturned.getParameterValue("hwVersion");
    			for (int i = 0; i < ALLOWED_HW_TYPE_LIST.length; i++) {
                    String pType = ALLOWED_HW_TYPE_LIST[i];
        			// Hardware types must match a list entry exactly, case included.
        			if (pHwType.equals(pType)) {
        					bDeviceHwTypeOK = true;
        					c_sDeviceHwType = pHwType;
        					break;
        			}
    			}
                if(false == bDeviceHwTypeOK) {
                    c_sDeviceHwType = null;
                    c_sDeviceAppType = null;
                    LOG.warn("Hardware type of the device was not recognized.");
                }
            }
            
            
    		//Verify that the application is found.
            if(true == bDeviceHwTypeOK) {
                // Hardware type "ASTROTAC" is accepted without asking the device for its
                // application type.
                if(true == c_sDeviceHwType.equals("ASTROTAC")) {
                    bAppTypeOK = true;
                }
                else {
    			    oDataObjectIfcType = c_oCmdHndlr.processSyncRequest(21033);
                    if(0 == oDataObjectIfcType.getError()) {
                        String pAppType = (String)oDataObjectIfcType.getParameterValue("deviceType");

                        for (int i = 0; i < ALLOWED_APP_TYPE_LIST.length; i++) {
                            String pType = ALLOWED_APP_TYPE_LIST[i];
                            if (pAppType.equals(pType)) {
                                    bAppTypeOK = true;
                                    c_sDeviceAppType = pAppType;
                                    break;
                            }
                        }
                        // An unrecognized application type also clears the hardware type, so both
                        // getters return null.
                        if(false == bAppTypeOK) {
                            c_sDeviceHwType = null;
                            c_sDeviceAppType = null;
                            LOG.warn("Application type of the device was not recognized.");
                        }
                    }
                }
            }
                
            // The prompt is compared ignoring case. Only the listed prompts reach
            // ConnectionService.verifyDeviceType; any other prompt leaves the check failed.
            if( (true == bAppTypeOK) && (true == bDeviceHwTypeOK)) {
    			// Check if the type of the device is supported by the control station.
    			
    			if(pDevicePrompt.equalsIgnoreCase("CSS:") ||
    			   pDevicePrompt.equalsIgnoreCase("]-O") ||
    			   pDevicePrompt.equalsIgnoreCase("RSS:") ||
    			   pDevicePrompt.equalsIgnoreCase("RAP:") || 
    			   pDevicePrompt.equalsIgnoreCase("Password:") ) {
    				
    				pLocalDevicePrompt = pDevicePrompt;
    				bDeviceTypeOK = ConnectionService.verifyDeviceType(pLocalDevicePrompt, "SerialConnectionInterface");
    			}
    		} 
        }
        
  		//Close the port that was opened temporarily in 'checkPhysicalConnection'
  		if(false == bDeviceTypeOK && true == c_bPortOpen) {
  			// On success the port stays open for the session that follows; on any failure it is
  			// closed here and the flag cleared.
  			c_oCmdHndlr.processSyncRequest(21001);
  			c_bPortOpen = false;
  		}
        
  		int iReturnValue = bDeviceTypeOK ? 0 : -99;
        
        LOG.exit("checkDeviceType", Integer.valueOf(iReturnValue));

        return iReturnValue;
    }

    /**
     * Retrieves the device type from the device.
     * @return the device type if supported, otherwise null
     */
    public String getDeviceType()
    {
        LOG.enter("getDeviceType");
        
    	DataObject oDataObject = null;
    	String pDeviceType;
    	
        oDataObject = c_oCmdHndlr.processSyncRequest(21033);
        pDeviceType = (String)oDataObject.getParameterValue("deviceType");
        
        // An error reply yields null, and a missing value with no error also yields null.
        if(0 == oDataObject.getError()) {
            	
        	/* Serial Prompts are always with prefix, so tokenise and get the device prompt*/
        	// Tokenise string to remove the name and = character
        	if(pDeviceType != null) {
	        	// Splitting on '=' and space keeps only the last token; for example "deviceType =
	        	// ABC" yields "ABC".
	        	StringTokenizer pDeviceTypeTokens = new StringTokenizer(pDeviceType,"= ");
				while (pDeviceTypeTokens.hasMoreTokens())   {
		            pDeviceType = pDeviceTypeTokens.nextToken();
				}
		        
		    	// is the device supported?
				boolean bDeviceSupported = ConnectionService.verifyDeviceType(pDeviceType, "SerialConnectionInterface");
				if(false == bDeviceSupported) {
					pDeviceType = null;
				} else {
					// When the device is supported, the value returned is ConnectionService's
					// device type, not the parsed token.
					pDeviceType = ConnectionService.getDeviceType();
				}
        	}
        } else {
        	pDeviceType = null;
        }
        
        LOG.exit("getDeviceType", pDeviceType);
                
        return pDeviceType;
    }

    /**
     * Sets whether the port is open.	
     * @param bPortOpen the boolean value whether the port is open or closed
     */
	public void setPortOpen(boolean bPortOpen) {
        LOG.enter("setPortOpen", new Object[] {Boolean.toString(bPortOpen)});
        
		// The flag is static, so it is shared by every instance and by the port checks in this
		// class.
		c_bPortOpen = bPortOpen;
        
        LOG.exit("setPortOpen");
	}

	/**
	 * Returns device Hardware Type
	 * @return device Hardware Type
	 */
    public static String getDeviceHwType() {
        // Null until checkDeviceType recognizes a hardware type; checkPhysicalConnection resets it
        // to null.
        return c_sDeviceHwType;
    }

	/**
	 * Sets device Hardware Type
	 * @param deviceHwType to set
	 */
    public static void setDeviceHwType(String deviceHwType) {
        c_sDeviceHwType = deviceHwType;
    }

	/**
	 * Returns device Application Type
	 * @return device Application Type
	 */
    public static String getDeviceAppType() {
        return c_sDeviceAppType;
    }

	/**
	 * Sets device Application Type
	 * @param deviceAppType to set
	 */
    public static void setDeviceAppType(String deviceAppType) {
        c_sDeviceAppType = deviceAppType;
    }
}
