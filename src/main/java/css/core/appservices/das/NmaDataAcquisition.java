package css.core.appservices.das;

import css.core.appservices.cs.ConnectionInfoObject;
import css.core.appservices.cs.ConnectionService;
import css.core.util.CSSException;
import css.core.util.CssLogger;

import java.util.Enumeration;
import java.util.Vector;

import pnm.config.core.BasicSnmpView;
import pnm.config.misc.ParamData;
import pnm.util.EngineUtilities;
import pnm.util.PnmSnmp;
import pnm.util.path.PathConstants;

/**
 * Retrieves data from the device and loads the data in to a ParamData data 
 * structure for application to use.
 * 
 * This class supports reading data from the device and 
 * loading that data into an internal data structure that can be returned 
 * by a public API. This class also sends data to the device and 
 * implements the DataAcquisitionInterface for the CSS-DIS.
 */
public class NmaDataAcquisition implements DataAcquisitionInterface
{
   /** Default community string used by the SNMP objects. */
   private final String DEFAULT_SNMP_COMMUNITY = "D";
   
   // Logger for this class
   private final static CssLogger LOG = CssLogger.getCssLogger(NmaDataAcquisition.class);

   /** Holds the community string used by SNMP requests. */
   protected String m_snmpCommunity;

   /** Holds the timeout value in milliseconds for SNMP requests. */
   protected int m_snmpTimeout;
   
   /** The IP Address associated with the connected device. */
   protected String m_ipAddress;

   /** Used by the DataGetter threads to synchronize/hold the SNMP Get 
    * requests until all SNMP Gets are returned. */
   private Object m_counterObj;

   /** Holds the number of DataGetter threads still running. */
   private int m_threadCounter;

   /** Holds the first operational error that occurred during a thread operation. */
   private int m_opError;

   
   /**
    * The default (No args) Constructor.
    */
   public NmaDataAcquisition()
   {
      this.m_snmpCommunity = null;
      
      // The system property overrides the built-in default community when it is set.
      String defaultCommunity = System.getProperty("css.snmp.communitystring");
      if (defaultCommunity != null)
      {
         this.m_snmpCommunity = defaultCommunity;
      }
      else
      {
         m_snmpCommunity = DEFAULT_SNMP_COMMUNITY;
      }

      m_snmpTimeout = 0;

      // Get the timeout value. If no value set by the user this method will
      // return the default value of 15 seconds.
      m_snmpTimeout = Integer.getInteger("css.snmp.timeout", 15 * 1000);

      m_ipAddress = null;

      // This lock guards both m_threadCounter and m_opError, which the worker threads and the
      // waiting thread share.
      m_counterObj = new Object();

      m_threadCounter = 0;
      m_opError = 0;
   }


   /**
    * This method will collect all parameter data from the device for all
    * parameters owned by "Agent and Manager" and store it in the ParamData
    * data structure.
    * 
    * The MIB values will be crawled (walked) based on the metadata
    * information associated with the product selected by the user.  
    * This metadata information will direct the processing.
    * 
    * @return A filled ParamData object.
    */
   @Override
   public ParamData getData() throws CSSException
   {
      LOG.enter("getData");

      // The status property is set before initialize, so it reads "Active" even if initialization
      // then throws.
      System.setProperty("css.io.devicestatus", "Active");

      initialize();
      getAgentOwnedData();
      getMgrOwnedData();
      // The param file is written from the last ParamData instance, which is filled by the gets
      // above; initialize clears earlier instances first.
      createParamFile(); // Create a NMS Param file
      ParamData pd = ParamData.getLastInstance();

      LOG.exit("getData", pd);
      return pd;
   }

   
   /**
    * This method sends all of the local metadata values to the 
    * PRO device.
    * 
    * The metadata values stored in the ParamData object will be sent to the
    * device for processing.
    */
   @Override
   public void sendData() throws CSSException
   {
      LOG.enter("sendData");

      System.setProperty("css.io.devicestatus", "Active");

      initialize();
      // The SNMP structures must be built from ParamData before any send, since the sends below
      // read what this step produces.
      createSnmpData();
      sendAgentOwnedData();
      sendMgrOwnedData();
      sendDynamicTables();

      LOG.exit("sendData");
   }

   
   /**
    * This method will send all dynamic table entries.
    * 
    * @throws CSSException
    */
   protected void sendDynamicTables() throws CSSException
   {
      LOG.enter("sendDynamicTables");
      // Result codes 1, 2 and 3 map to timeout, error response and initialization failure; any
      // other value counts as success.
      int result = SnmpEngineUtilities.sendDynamicTables();
      if (result == 1)
      {
         LOG.exit("sendDynamicTables");
         throw new CSSException(SEND_DATA_TIMEOUT);
      }
      else if (result == 2)
      {
         LOG.exit("sendDynamicTables");
         throw new CSSException(SEND_DATA_ERROR_RESPONSE);
      }
      else if (result == 3)
      {
         LOG.exit("sendDynamicTables");
         throw new CSSException(SEND_DATA_INITIALIZATION_FAILURE);
      }
      LOG.exit("sendDynamicTables");
   }


   /**
    * This method is used to perform a reset operation on the connected device.
    * 
    * @throws CSSException
    */
   @Override
   public void resetDevice() throws CSSException
   {
      LOG.enter("resetDevice");
      if (!EngineUtilities.resetDevice(
         ConnectionService.getIPAddress(),
         ConnectionInfoObject.getSnmpv3UsmUserEntry(),
         ConnectionInfoObject.getSnmpv3EngineEntry()))
      {
         LOG.exit("resetDevice");
         // Both true flags go to CSSException as given; the meaning of the flags is defined in
         // that class.
         throw new CSSException(true, true, "reset_operation_failed");
      }
      LOG.exit("resetDevice");
   }


   /**
    * This method performs a write to the "apply.0" section
    * of the MIB on a device to cause all changes made to the "writable-but-not-applied"
    * portions of the MIB to take effect and become permanent.
    * 
    * @throws CSSException
    */
   @Override
   public void writeApplyFlagToDevice() throws CSSException
   {
      LOG.enter("writeApplyFlagToDevice");
      if (!EngineUtilities.sendApplyChangesToDevice(
         ConnectionService.getIPAddress(),
         ConnectionInfoObject.getSnmpv3UsmUserEntry(),
         ConnectionInfoObject.getSnmpv3EngineEntry()))
      {
         LOG.exit("writeApplyFlagToDevice");
         throw new CSSException(true, true, "css012.apply_operation_failed");
      }
      LOG.exit("writeApplyFlagToDevice");
   }


   /**
    * Performs initialization all needed subsystems and clear out
    * the previous data.
    * 
    * @throws CSSException Thrown if initialization fails.
    */
   protected void initialize() throws CSSException
   {
      LOG.enter("initialize");
      m_ipAddress = ConnectionService.getIPAddress();
      // Stops before any SNMP setting changes, so a missing address leaves the earlier community,
      // timeout and ParamData untouched.
      if (m_ipAddress == null)
      {
         LOG.error("initialize - No IP address defined for SNMP data acquisition operation");
         LOG.exit("initialize");
         throw new CSSException("no_ip_address_available_for_data_acquisition");
      }
      
      // These setters are static and global, so the last instance to initialize sets the community
      // and timeout for all SNMP use.
      PnmSnmp.setCommunity(m_snmpCommunity);
      PnmSnmp.setTimeOut(m_snmpTimeout);

      // All ParamData instances are removed so getLastInstance after the gets returns only data
      // from this run.
      ParamData.removeAllInstances(); // Clear out the last param data (if any)
      
      LOG.exit("initialize");
   }


   /**
    * This method collects parameter data that is owned by the Agent.
    * For now, do nothing.
    * 
    * @throws CSSException Thrown if collection of parameter data fails.
    */
   protected void getAgentOwnedData() throws CSSException
   {
      LOG.enter("getAgentOwnedData");

      LOG.trace("getAgentOwnedData - do nothing");

      LOG.exit("getAgentOwnedData");
   }


   /**
    * This method collects parameter data that is owned by the Manager. 
    * 
    * @throws CSSException Thrown if collection of parameter fails. 
    */
   protected void getMgrOwnedData() throws CSSException
   {
      LOG.enter("getMgrOwnedData");

      // Get all SNMP tables owned by "Agent and Manager".
      // These Tables object names have BasicSnmpView entries in metadata.
      getSnmpData("Agent and Manager");

      LOG.exit("getMgrOwnedData");
   }


   /**
    * This method sends the local parameter values stored in the
    * ParamData data structure that are owned by the Agent.  
    * For now, do nothing.
    * 
    * @throws CSSException Thrown if collection of parameter fails. 
    */
   protected void sendAgentOwnedData() throws CSSException
   {
      LOG.enter("sendAgentOwnedData");

      LOG.trace("sendAgentOwnedData - do nothing");

      LOG.exit("sendAgentOwnedData");
   }


   /**
    * This method sends the local parameter values stored in the 
    * ParamData data structure that are owned by the Manager.  
    * 
    * @throws CSSException Thrown if collection of parameter fails. 
    */
   protected void sendMgrOwnedData() throws CSSException
   {
      LOG.enter("sendMgrOwnedData");

      // Uses the same result codes as sendDynamicTables: 1 timeout, 2 error response, 3
      // initialization failure, anything else success.
      int result = SnmpEngineUtilities.sendByOwnerToAgentThreads(m_ipAddress,
            "Agent and Manager");
      if (result == 1)
      {
         LOG.exit("sendMgrOwnedData");
         throw new CSSException(SEND_DATA_TIMEOUT);
      }
      else if (result == 2)
      {
         LOG.exit("sendMgrOwnedData");
         throw new CSSException(SEND_DATA_ERROR_RESPONSE);
      }
      else if (result == 3)
      {
         LOG.exit("sendMgrOwnedData");
         throw new CSSException(SEND_DATA_INITIALIZATION_FAILURE);
      }

      LOG.exit("sendMgrOwnedData");
   }


   /**
    * This method creates the global NMS .param file.  This file
    * stores the data collected from the device.
    */
   protected void createParamFile()
   {
      LOG.enter("createParamFile");
      ParamData dataObj = ParamData.getLastInstance();
      EngineUtilities.createParamFile(PathConstants.CSS_GLOBALPARAMFILE_CHAIN.toString(), dataObj, true, false);
      LOG.exit("createParamFile");
   }


   /**
    * This method creates the SNMP values based on the local values
    * stored in the ParamData data structure.
    * 
    * @throws CSSException Thrown if creation of SNMP data structures fails.
    */
   protected void createSnmpData() throws CSSException
   {
      LOG.enter("createSnmpData");

      if (!SnmpEngineUtilities.createSnmpData(m_ipAddress,
         "Agent and Manager"))
      {
         LOG.exit("createSnmpData");
         throw new CSSException(SEND_DATA_INITIALIZATION_FAILURE);
      }

      LOG.exit("createSnmpData");
   }

   
   /**
    * This method gets parameter data from the device. A copy of the SNMP 
    * structure data is placed in the BasicSnmpView.
    * 
    * @throws CSSException Thrown if there is an issue.
    */
   protected void getSnmpData(String p_owner) throws CSSException
   {
      LOG.enter("getSnmpData", new Object[] { p_owner });

      // Fetch all of the BasicSnmpView metadata elements.
      Enumeration snmpViewEnumeration = BasicSnmpView.getInstances();
      if (snmpViewEnumeration == null) 
      {
         LOG.error("getSnmpData - No BasicSnmpView elements found in metadata!");
         LOG.exit("getSnmpData");
         throw new CSSException(NO_DATA_DEFINED);
      }

      // Cleared before the workers start so an error from an earlier run doesn't stop this wait at
      // once.
      m_opError = 0;
      while (snmpViewEnumeration.hasMoreElements()) 
      {
         synchronized (m_counterObj)
         {
            // The count goes up before the thread starts, so a fast worker can't bring it to zero
            // while others are still to be started.
            m_threadCounter++;
         }
         
         BasicSnmpView snmpView = (BasicSnmpView) snmpViewEnumeration.nextElement();
         // Start up a separate thread to Get the data defined by this BasicSnmpView.
         DataGetter dg = new DataGetter();
         dg.init(snmpView, p_owner);
         Thread thread = new Thread(dg);
         thread.start();
         LOG.trace("getSnmpData - Getting next view.");
      }

      // Suspending this thread until all of the Gets have completed or one has failed.
      while (true)
      {
         synchronized (m_counterObj)
         {
            // The wait ends on the first recorded error while other workers may still be running;
            // they go on and decrement the counter later.
            if (m_threadCounter <= 0 || m_opError != 0) break;
         }

         try
         {
            // Polls every 300 ms rather than blocking on the lock; an interrupt during sleep
            // becomes a timeout error.
            Thread.sleep(300);
         }
         catch (Exception e)
         {
            LOG.error("getSnmpData - Exception thrown while waiting for SNMP Gets to complete.",e);
            LOG.exit("getSnmpData");
            throw new CSSException(GET_DATA_TIMEOUT);
         }
      }

      // Codes 1 map to a timeout and 2 or 3 to a processing failure; any other nonzero code passes
      // without an exception.
      if(m_opError == 1) 
      {
         // Failure occurred - terminate process.
         LOG.exit("getSnmpData");
         throw new CSSException(GET_DATA_TIMEOUT);
      }
      if(m_opError == 3)
      {
         LOG.exit("getSnmpData");
         throw new CSSException(PROCESS_DATA_FAILURE);
      }
      else if(m_opError == 2)
      {
         LOG.exit("getSnmpData");
         throw new CSSException(PROCESS_DATA_FAILURE); 
      }
      
      LOG.trace("getSnmpData - Done processing views.");

      LOG.exit("getSnmpData");
   }

   
   /**
    * This class provides a means to make SNMP Get operations operate asynchronously.
    */
   class DataGetter implements Runnable
   {
      /**
       * Shadows the outer logger so trace lines are tagged with the DataGetter class.
       */
      private final CssLogger LOG = CssLogger.getCssLogger(DataGetter.class);

      /** The BasicSnmpView object that is defined to correspond to a SMI table. */
      private BasicSnmpView m_snmpView = null;

      /** The synch type to use during the Get operation. */
      private String m_owner = null;


      /**
       * Initialization of the class's private data.
       * 
       * @param pBasicSnmpView The BasicSnmpView object that is to have data updated from the device.
       * @param synchType  The synch type to use during the Get operation.
       */
      public void init(BasicSnmpView pBasicSnmpView, String synchType)
      {
         LOG.enter("init");
         m_snmpView = pBasicSnmpView;
         m_owner = synchType;
         LOG.exit("init");
      }

      
      /**
       * This is the code that gets executed during the start of the thread.
       */
      @Override
      public void run()
      {
         LOG.enter("run");

         LOG.trace("run - Looking for BasicSnmpView " + " (object_type_name="
               + m_snmpView.get_object_type_name() + " version="
               + m_snmpView.get_version() + ")");

         Vector oidList = new Vector();
         Vector typeList = new Vector();
         Vector valueList = new Vector();

         // Stays 0 when no OID list is built, so a view with nothing for this owner counts as
         // success.
         int snmpStatus = 0;
         if (SnmpEngineUtilities.constructOidList(oidList, typeList, valueList, m_snmpView, m_owner)) 
         {
            snmpStatus = SnmpEngineUtilities.getDataFromAgent(m_ipAddress, 
                  oidList, typeList, valueList, m_snmpView);
         }

         // Record only the first error and count this thread as finished.
         synchronized (m_counterObj)
         {
            // Only the first nonzero status is kept; later failures are dropped so the waiting
            // thread reports the earliest one.
            if (snmpStatus != 0 && m_opError == 0) 
               m_opError = snmpStatus;

            // Each worker decrements exactly once, even after an error, so the counter gets back
            // to zero once every worker has finished.
            m_threadCounter--;
         }

         LOG.exit("run");
      }

   }

}
