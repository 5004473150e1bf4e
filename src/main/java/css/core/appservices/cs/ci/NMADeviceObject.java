package css.core.appservices.cs.ci;

import css.core.appservices.cs.ConnectionInfoObject;
import css.core.appservices.cs.ConnectionService;
import css.core.protocol.ascii.AsciiCmdsRulesTable;
import css.core.service.CmdHandler;
import css.core.service.CmdHandlerRules;
import css.core.service.DataObject;
import css.core.service.ProtocolMultiplexer;
import css.core.util.CssConstants;
import css.core.util.CssErrorCodes;
import css.core.util.Ping;

import pnm.util.Audit;

/**
 * This class contains the methods of the PSC/PRO device that are
 * applicable to the Ethernet connection interface of the connection
 * service.
 * 
 */
public class NMADeviceObject implements ConnectionInterface,
                                                            CssConstants,
                                                            CssErrorCodes,
                                                            AsciiCmdsRulesTable
{
   
   /** The name of this file for use by the audit trace system. */
   private final static String FILE = "NMADeviceObject";
   
   /** These values need to match the operation IDs defined in the operation rules table. */
   final int SNMP_GET_REQUEST_KEY = 101;
   /**
    * The six keys must be distinct, since each one selects a single row of the rules table below
    * and is passed to processSyncRequest to run that row.
    */
   final int FTP_GET_REQUEST_KEY = 102;
   final int FTP_OPEN_SESSION_KEY = 103;
   final int FTP_CLOSE_SESSION_KEY = 104;
   final int DEVICE_TYPE_SESSION_KEY = 105;
   final int DEVICE_STATE_SESSION_KEY = 106;
   
   /** The number of snmp retries. */
   private final static int RETRIES = 1;
   
   /** Local reference to a communications handler to access defined
       operation define/execute capability. */
   protected CmdHandler m_cmdHandler;
   
   /** Local reference to the data object returned via a request operation. */
   protected DataObject m_dataObject;
   
   /** Local definition of the cmdHandler operations rules table. */
   protected Object m_cmdHandlerRulesTable[][] =
   {
       //--- Operation ---
      {
         //--- Key ---
         new Integer (DEVICE_TYPE_SESSION_KEY),
         //--- Param Names ---
         new String [] 
            { "nmaDeviceType" },
         //--- Param Types ---
         new String [] 
            { "String" },
         //--- Command ---
         new Integer (1004)
      },
      //--- Operation ---
      {
         //--- Key ---
          new Integer (DEVICE_STATE_SESSION_KEY),
          //--- Param Names ---
          new String [] 
             { "nmaDeviceState" },
          //--- Param Types ---
          new String [] 
             { "Integer" },
          //--- Command ---
          new Integer (1004)
     },
       //--- Operation ---
     {
       //--- Key ---
         new Integer (SNMP_GET_REQUEST_KEY),
         //--- Parameters ---
         new String [] 
           { 
              "nmaVerType", 
              "nmaVerString", 
              "nmaVerPath", 
              "nmaVerObjId" 
           },
         //--- Types ---
         new String [] 
           { 
              "String[]",
              "String[]",
              "String[]",
              "String[]"
           },
        //--- Command Type ---
        new Integer (1006)
        },
        //--- Operation ---
        {
            //--- Key ---
             new Integer (FTP_GET_REQUEST_KEY),
             //--- Parameters ---
             new String [] 
                { 
                   "source",
                   "destination" 
                },
             //--- Types ---
             new String [] 
                { 
                   "String",
                   "String"
                },
              //--- Command Type ---
             new Integer (3)
        },
      //--- Operation ---
        {
            //--- Key ---
            new Integer (FTP_OPEN_SESSION_KEY),
            //--- Param Names ---
            null,
            //--- Param Types ---
            null,
            //--- Command ---
            new Integer (1)
        }, 
        //--- Operation ---
        {
          //--- Key ---
          new Integer (FTP_CLOSE_SESSION_KEY),
          //--- Param Names ---
          null,
          //--- Param Types ---
          null,
          //--- Command ---
          new Integer (2)
        }
   };
   
   /**
    * This method will test for the presence of the hardware, namely
    * can we ping the device.
    * 
    * @returns the result of the ping.
    */
   @Override
   public int checkPhysicalConnection()
   {
      // Holds whatever code Ping.ping returns, passed back without translation, so the OpState
      // meaning comes from Ping alone.
      int nRetVal;
      Audit.audit(1009, FILE, "Enter " + "checkPhysicalConnection");
      Ping oPingCmd = new Ping();
      // The second argument is a long value of 1; the address is read fresh from
      // ConnectionInfoObject on every call.
      nRetVal = oPingCmd.ping(ConnectionInfoObject.getIpAddress(), 1L);
      Audit.audit(1010, FILE, "Exit " + "checkPhysicalConnection:"+nRetVal);
      return nRetVal;
   }

   /**
    * This method will query the hardware/software for PSC type, and
    * compare with the allowed types specified for this interface.  If not
    * appropriate, an error will be returned and the device is not accessed.
    * 
    * @return OK (0) if valid type; ERROR (< 0) if invalid or unable to obtain current type.
    * 
    */
   @Override
   public int checkDeviceType()
   {
      Audit.audit(1009,FILE, "Enter " + "checkDeviceType");
      int nRetVal = -99;
      //--- instantiate the generic cmdHandler ---
      CmdHandlerRules rules = new CmdHandlerRules(m_cmdHandlerRulesTable);
      // A new handler and rules object are built on every call, replacing any earlier m_cmdHandler
      // and m_dataObject on this instance.
      m_cmdHandler = new CmdHandler(rules, "File I/O", ProtocolMultiplexer.getCoreProtocolMultiplexer());
      //--- Use the cmdHandler to retrieve device type data from the psc ---
      m_dataObject = m_cmdHandler.processSyncRequest (DEVICE_TYPE_SESSION_KEY);
      //--- If an error, log and return ---
      if ((nRetVal = m_dataObject.getError()) != 0)
      {
         // nRetVal already holds the nonzero error from the data object here, so that code is
         // returned unchanged rather than -99.
         Audit.audit(1002, FILE, "Unable to obtain device type information.");
      }
      else
      {
         //--- need to convert to String as that's what it really is ---
         m_dataObject.convertAllTypeToDefault();
         // The conversion can fail on its own, so its error is checked separately from the request
         // error above.
         if (m_dataObject.getError() == 0)
         {
            //--- If not valid type, return ERROR ---
            if (!ConnectionService.verifyDeviceType((String) m_dataObject.getParameterValue(0), "EthernetConnectionInterface"))
            {
               // A readable type that the connection service rejects for the Ethernet interface
               // yields -99; an accepted type leaves nRetVal at 0.
               nRetVal = -99;
            }
         }
         else
         {
            nRetVal = -99;
         }
      }
      Audit.audit(1010,FILE, "Exit " + "checkDeviceType: "+nRetVal);
      return nRetVal;
   }

    /**
     * This method will discover the abstract type of the device to which
     * the application is connected.
     * 
     * @return the abstract device type (e.g. SA_FTC, SA_CIP, ASTROTAC)
     * 
     */
    @Override
    public String getDeviceType()
    {
       // Nothing is queried from the device; the value already stored in ConnectionInfoObject is
       // returned as is, and may be null.
       String deviceType = ConnectionInfoObject.getDeviceType();

       return deviceType;
    }
}
