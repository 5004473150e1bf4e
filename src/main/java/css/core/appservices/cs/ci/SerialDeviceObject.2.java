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
 * This class will contain the methods implemented by the PID as defined in
 * the GCSS ASCII protocol that are applicable to the PID connection
 * interface of the connection service.
 */
public class SerialDeviceObject implements ConnectionInterface, CssConstants,
      CssErrorCodes, AsciiCmdsRulesTable
{
   /** The CSS logger for this class. */
   private static final CssLogger LOG = CssLogger.getCssLogger(SerialDeviceObject.class);

   /** Local reference to the data object returned via a requested operation. */
   protected DataObject m_dataObject;

   /** Local reference to a communications handler to access defined 
    * operation define/execute capability. */
   protected CmdHandler m_cmdHandler;

   /**
    * Shared by every instance and built once in the static initializer, so all serial operations
    * in the process go through this one handler.
    */
   private static CmdHandler c_oCmdHndlr;

   /**
    * Set only by checkDeviceType when the hardware version matches ALLOWED_HW_TYPE_LIST; cleared
    * to null at the start of each checkPhysicalConnection.
    */
   private static String c_sDeviceHwType = null;
   
   /**
    * Set only when the device type matches ALLOWED_APP_TYPE_LIST; stays null for ASTROTAC
    * hardware, which never reports an application type.
    */
   private static String c_sDeviceAppType = null;

   /** Operations supported by Serial Connection Interface. 
    * The table is supplied to the command handler in the static initializer. */
   static Object c_tabSerialOperation[][] = {
         // 
         // A serial open port as defined by the GCSS ASCII Serial protocol
         //
         {
            // Operation ID/key for the open serial port command
            new Integer(21000),
            null, // null parameters
            null,
            // open serial port as defined in the GCSS ASCII protocol
            new Integer(21000) 
         },
         
         //
         // A logoff of the device as defined by the GCSS ASCII Serial protocol
         //
         {
            // Operation ID/key for the Logoff GPC command
            new Integer(21005),
            null, // null parameters
            null,
            // logoff as defined in the GCSS ASCII protocol
            new Integer(21005) 
         },
         
         // 
         // A serial close port as defined by the GCSS ASCII Serial protocol
         //
         {
            // Operation ID/key for the close port command
            new Integer(21001),
            null, // null parameters
            null,
            // close port as defined in the GCSS ASCII protocol
            new Integer(21001) 
         },
         
         //
         // A userLogout as defined by the GCSS ASCII Serial protocol
         //
         {
            // Operation ID/key for the User Logoff GPC command
            new Integer(21049),
            null, // null parameters
            null,
            // user logoff as defined in the GCSS ASCII protocol
            new Integer(21049) 
         },

         // A get of the device prompt as defined by the GCSS ASCII Serial
         // protocol.
         {
            // Operation ID/key for the get Prompt GPC command
            (new Integer(21010)),
            // This is the parameter name.
            new String []
               {
                  "devicePrompt"
               },
            // Types
            // This is the parameter type which has to match in
            // ParamOutterDefs but not have to be the same
            // order
            new String  []
               {
                  "String"
               },
            // get prompt as defined in the GCSS ASCII protocol
            new Integer (21010)

         },
         
         // A get of the device type as defined by the GCSS ASCII Serial
         // protocol.
         {
            // Operation ID/key for the get Type GPC command
            (new Integer(21033)),
            // This is the parameter name.
            new String []
               {
                  "deviceType"
               },
            // Types
            // This is the parameter type which has to match in
            // ParamOutterDefs but not have to be the same
            // order
            new String  []
               {
                  "String"
               },
            // get type as defined in the GCSS ASCII protocol
            new Integer (21033)

         },

         
         // A get of the mainboard hardware version information as defined by the GCSS ASCII Serial
         // protocol.
         {
            // Operation ID/key for the get GPC command
            (new Integer(21036)),
            // This is the parameter name.
            new String []
               {
                  "hwVersion"
               },
            // Types
            // This is the parameter type which has to match in
            // ParamOutterDefs but not have to be the same
            // order
            new String  []
               {
                  "String"
               },
            // get hardware version as defined in the GCSS ASCII protocol
            new Integer (21036)

         },

         // A get of the daughterboard hardware version information as defined by the GCSS ASCII Serial
         // protocol.
         {
            // Operation ID/key for the get GPC command
            (new Integer(21037)),
            // This is the parameter name.
            new String []
               {
                  "hwVersion"
               },
            // Types
            // This is the parameter type which has to match in
            // ParamOutterDefs but not have to be the same
            // order
            new String  []
               {
                  "String"
               },
            // get daughterboard hardware version as defined in the GCSS ASCII protocol
            new Integer (21037)

         },
         
   };
   
   /** Tracks the port connection between the CSS and the connected device. */
   private static boolean c_bPortOpen = false; 
      
   /** Initialize the local definition of the cmd handler operations rules table. */
   static
   {
     // Build the cmdHandler. This is built only once.
      LOG.enter("static initializer");
      // If this table or the handler fails to build, class initialization fails and
      // SerialDeviceObject cannot be used at all.
      CmdHandlerRules rules = new CmdHandlerRules(c_tabSerialOperation);

      // Instantiate serial command handler using access methods
      // specific to the serial protocol.
      c_oCmdHndlr = new CmdHandler(rules, "Connection Interface", ProtocolMultiplexer.getCoreProtocolMultiplexer());
      LOG.exit("static initializer");
   }


   /**
    * This method will test for the presence of the hardware, namely
    * can we do CONNECT using the ASCII protocol.  At this point in the 
    * connect process, there is no negotiation capability in place.  
    * 
    * @return OK (0) if alive; ERROR code otherwise (< 0).
    */
   @Override
   public int checkPhysicalConnection()
   {
      LOG.enter("checkPhysicalConnection");
      // Starts as success; only an error from the last request issued below turns it into failure.
      int retValue = 1;
      DataObject dataObject = null;
      
      // Cached types are cleared first so stale values from an earlier device are not reported
      // until checkDeviceType runs again.
      c_sDeviceAppType = null;
      c_sDeviceHwType = null;

      // A port still marked open means an earlier session ended without closing; a user logoff and
      // port close are sent first so the open below can succeed.
      if(c_bPortOpen)
      {
         //If this port was already opened, and CSS is not currently
         //connected with it, then we have an unterminated session on this port
         //attempt to clean up the connection
         c_oCmdHndlr.processSyncRequest(21049); 
         // The flag is cleared only if the close succeeds; a failed close leaves it set, and the
         // open below is still attempted.
         dataObject =
            c_oCmdHndlr.processSyncRequest(21001); 
         if(dataObject.getError() == 0)
         {
            //stale session was cleaned up
            c_bPortOpen = false;
         }
      }
      
      //attempt to open the serial port
      dataObject =
         c_oCmdHndlr.processSyncRequest(21000); 
      // After a good open the flag is set before the logoff runs, so a later failure still leaves
      // the port recorded as open for cleanup.
      if ((dataObject != null) && (dataObject.getError() == 0))
      {
         c_bPortOpen = true;
         // The result of this logoff replaces the open result, so the value checked below is the
         // logoff error when the open worked and the open error otherwise.
         dataObject =
            c_oCmdHndlr.processSyncRequest(21005); 
      }

      // A null data object is not treated as failure, so the call reports success in that case.
      if((dataObject != null) && (dataObject.getError() != 0))
      {
         //powerup/connect process was not successful
         retValue = 0;
      }
      
      // Maps the internal flag to 0 for success and -99 for failure.
      int result = ((retValue != 0) ? 0 : -99);
      LOG.exit("checkPhysicalConnection", result);
      return result;
   }

   /**
    * This method will query the hardware/software for device type, and
    * compare with the allowed types specified for this interface. If not
    * appropriate, an error will be returned and the device is not accessed.
    * 
    * @return OK (0) if valid type; ERROR (< 0) if invalid or unable to obtain
    *         current type.
    */
   @Override
   public int checkDeviceType()
   {
      LOG.enter("checkDeviceType");
      boolean bVerifyDeviceType = false;      
      int nDevTypeFound = 0;
      int nHwTypeFound = 0;
      DataObject dataObject = null;
      
      //read the device info
      //get the hardware version (all models)
      //get the device type (all but ASTROTAC models)
      //validate against the expected values (list)
      String devicePrompt; 

      //obtain the prompt (this is used as a device discriminator to revalidate the type against the interface)
      dataObject = c_oCmdHndlr.processSyncRequest(21010);
      // The prompt is read before the error is checked, so on error it may be null; it is only
      // dereferenced below when both type flags are 1, which needs this request to have succeeded.
      devicePrompt = (String)dataObject.getParameterValue("devicePrompt");
      if(dataObject.getError() == 0)
      {  
         //try the mainboard hardware version first
         dataObject = c_oCmdHndlr.processSyncRequest(
                  21036);
         // Falls back to the daughterboard version only when the mainboard request fails, not when
         // it returns a version that isn't in the list.
         if(dataObject.getError() != 0)
         {
            //on error try the daughterboard hardware version
            dataObject = c_oCmdHndlr.processSyncRequest(
                     21037);
         }
         if(dataObject.getError() == 0)
         {
            String tempHwVersion = (String)dataObject.getParameterValue("hwVersion");
            // Comparison is exact and case sensitive; the first match wins.
            for(int i = 0; i < ALLOWED_HW_TYPE_LIST.length; i++)
            {
               if(tempHwVersion.equals(ALLOWED_HW_TYPE_LIST[i]))
               { 
                  nHwTypeFound = 1;
                  c_sDeviceHwType = tempHwVersion;
                  break;
               }
            }
            // On an unknown hardware type both cached types are cleared, so the static getters
            // return null.
            if(0 == nHwTypeFound)
            {
               c_sDeviceHwType = null;
               c_sDeviceAppType = null;
               LOG.warn("Hardware type of the device was not recognized.");
            }
         }
         
         if(1 == nHwTypeFound)
         {
            // ASTROTAC skips the device type request and counts as found, so only the prompt check
            // below decides the result for that hardware.
            if(true == (c_sDeviceHwType.equals("ASTROTAC"))) {
               //ASTROTAC doesn't supply the Device Type used to compare against the Device Type for Pro
               nDevTypeFound = 1;
            }
            else 
            {
               //only Pro requires a device type comparison
               dataObject = c_oCmdHndlr.processSyncRequest(
                     21033);
               // A failed device type request leaves nDevTypeFound at 0 without clearing the
               // cached hardware type.
               if(dataObject.getError() == 0)
               {
                  String tempDevType = (String)dataObject.getParameterValue("deviceType");
                  for(int i = 0; i < ALLOWED_APP_TYPE_LIST.length; i++)
                  {
                     if(tempDevType.equals(ALLOWED_APP_TYPE_LIST[i]))
                     { 
                        nDevTypeFound = 1;
                        c_sDeviceAppType = tempDevType;
                        break;
                     }
                  }
                  if(0 == nDevTypeFound)
                  {
                     c_sDeviceHwType = null;
                     c_sDeviceAppType = null;
                     LOG.warn("Application type of the device was not recognized.");
                  }
               }
            }
         }
      }
      
      if((1 == nDevTypeFound) && (1 == nHwTypeFound)) 
      {
         // Only these prompts, compared ignoring case, go on to the interface check; any other
         // prompt leaves the result false.
         if((devicePrompt.equalsIgnoreCase("CSS:")) ||
            (devicePrompt.equalsIgnoreCase("]-O")) ||
            (devicePrompt.equalsIgnoreCase("RSS:")) ||
            (devicePrompt.equalsIgnoreCase("RAP:"))||
            (devicePrompt.equalsIgnoreCase("Password:")))
         {
            //verify against the connection service available interface table
            bVerifyDeviceType = ConnectionService.verifyDeviceType(devicePrompt, "SerialConnectionInterface");
         }
      }
      
      // On any failed check with an open port, the port is closed and marked closed without
      // looking at the close result, so the next connect starts fresh.
      if(false == bVerifyDeviceType && c_bPortOpen)
      {
         //there has been a port error, attempt to close the port 
         //prior to returning
            dataObject =
               c_oCmdHndlr.processSyncRequest(21001); 
            c_bPortOpen = false;
      }
      
      // Returns 0 only when both types were found and the connection service accepted the prompt
      // for the serial interface; otherwise -99.
      int result = (bVerifyDeviceType ? 0 : -99);
      LOG.exit("checkDeviceType", result);
      return result;
   }

   /**
    * This method will discover the abstract type of the device to 
    * which the application is connected.
    * 
    * @return the abstract device type (e.g. SA_FTC, SA_CIP, ASTROTAC)
    */
   @Override
   public String getDeviceType()
   {
      LOG.enter("getDeviceType");
      // Stays null, the result for a failed request or a rejected type.
      String deviceType = null;
      DataObject dataObject;

      // Operation ID Type
      dataObject = c_oCmdHndlr.processSyncRequest(21033);

      // Read before the error check; it is used only when the request succeeded.
      deviceType = (String) dataObject.getParameterValue("deviceType");

      if (0 == dataObject.getError())
      {
         /* Iterate over the value with '=' and ' ' delimiters and pull out
          the tokens. The last one is the device name. */
         if (null != deviceType)
         {
            // Splits on both '=' and space and keeps the last token, so "TYPE = PRO" yields "PRO";
            // a value of only delimiters leaves the original string unchanged.
            StringTokenizer st = new StringTokenizer(deviceType, "= ");

            while (st.hasMoreTokens())
            {
                  deviceType = st.nextToken();
            }
            // The returned value comes from ConnectionService, not from the parsed token, which is
            // only used to verify the type for the serial interface.
            if (ConnectionService.verifyDeviceType(deviceType, "SerialConnectionInterface"))
            {
               deviceType = ConnectionService.getDeviceType();
            }
            else
            {
               deviceType = null;
            }
         }
      }
      else
      {
         deviceType = null;
      }
      LOG.exit("getDeviceType", deviceType);
      return deviceType;
   }

   /**
    * Sets whether this port is open or not
    * 
    * @param value specifies whether this port is open or not
    */
   public void setPortOpen(boolean value)
   {
      // Changes the static flag shared by all instances, so it affects the stale session cleanup
      // in the next checkPhysicalConnection.
      LOG.enter("setPortOpen", new Object[] { Boolean.toString(value) });
      c_bPortOpen = value;
      LOG.exit("setPortOpen");
   }

   /**
    * Return the type of hardware the Pro is running on.
    * If Pro is not recognized, it will return null.
    * The call to checkDeviceType must be made for this call to return valid data.
    * 
    * @return the hardware type of the device
    */
   public static String getDeviceHwType()
   {
      return c_sDeviceHwType;
   }

   /**
    * Writes the shared static value directly without any check, so later reads through
    * getDeviceHwType see it.
    */
   public static void setDeviceHwType(String c_sDeviceHwType)
   {
      SerialDeviceObject.c_sDeviceHwType = c_sDeviceHwType;
   }

   /**
    * Return the application type the Pro is running on.
    * If Pro is not recognized, it will return null.
    * The call to checkDeviceType must be made for this call to return valid data.
    * 
    * @return the application type of the device
    */
   public static String getDeviceAppType()
   {
      return c_sDeviceAppType;
   }

   /**
    * Writes the shared static value directly; the next checkPhysicalConnection clears it again.
    */
   public static void setDeviceAppType(String c_sDeviceAppType)
   {
      SerialDeviceObject.c_sDeviceAppType = c_sDeviceAppType;
   }
}
