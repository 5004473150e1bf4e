package css.core.util;

import css.core.appservices.cs.ConnectionInfoObject;
import css.core.appservices.mas.MetadataAcquisitionService;
import css.core.appservices.mas.VersionObj;
import css.core.screens.tools.RemoteAccessLoginBannerScreenMaker;
import css.core.screens.tools.StatusBarListener;
import css.core.service.CmdHandler;
import css.core.service.CmdHandlerRules;
import css.core.service.DataObject;
import css.core.service.ProtocolMultiplexer;
import css.core.service.ScreenManagerIfc;
import css.core.service.ServiceMakerIfc;
import css.core.util.popup.ErrorPopup;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.io.FileOutputStream;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Properties;
import java.util.Vector;

import pnm.config.configmetadata.ResetRequired;
import pnm.config.configwindow.TableRow;
import pnm.config.configwindow.Window;
import pnm.config.configwindow.XField;
import pnm.config.configwindow.XWindow;
import pnm.config.core.StringAttributeType;
import pnm.config.misc.Constants;
import pnm.navigation.ActionItem;
import pnm.navigation.ConfigView;
import pnm.navigation.OperationCommand;
import pnm.ui.PnmField;
import pnm.ui.PnmTable;
import pnm.ui.PnmWindow;
import pnm.ui.PnmWindowIfc;
import pnm.ui.UIStatusBar;
import pnm.ui.UIWindow;
import pnm.util.EngineUtilities;
import pnm.util.PnmEvent;
import pnm.util.PnmEventDistributor;
import pnm.util.PnmZip;
import pnm.util.path.PathConstants;

/**
 * This class contains utility methods for common functions used across the project.
 */
public class CSSUtilities implements CssConstants, CssErrorCodes, Constants {
    /**
     * Contains logging interface.
     */
    private static final CssLogger LOG = CssLogger.getCssLogger(CSSUtilities.class);

    /**
     * Contains Codeplug Status ("Active" or "Standby").
     */
    private static String c_sCodeplugStatus = "Active";

    /** 
     * Reference to status bar listener. 
     */
    private static StatusBarListener c_statusBarListener = null;
    
    /** 
     * Retrieve operation string (currently selected operation).
     */
    private static String c_retrieveOperationName = "";
    
    /** 
     * Read configuration flag.
     */
    private static boolean c_readFlag = false;
    
    /** 
     * Archive flag.
     */
    private static boolean c_archiveFlag = false;

    /**
     * Initial configuration flag.
     */
    private static boolean c_initConfigFlag = false;
    
    /** 
     * Flag to sign if the device should be reset.
     */
    private static boolean c_resetFlag = false;
    
    /** 
     * Flag to sign if the service menu is enabled.
     */
    private static boolean c_serviceMenuEnabled = false;
    
    /**
     * Contains a reference to a ProtocolMultiplexer.
     */
    private static ProtocolMultiplexer c_oMultiplexer = null;

    /**
     * Contains a reference to partner implementation of the ScreenManager.
     */
    private static ScreenManagerIfc c_oScreenManager = null;
    
    /**
     * A list of Object[][] that contains OIDs that will be de-registered in the Service UI component.
     */
   private static LinkedList<Object[][]> c_listServiceOids = new LinkedList<Object[][]>();
   
   /**
    * This method is used for getting a reference to a ProtocolMultiplexer object.
    *      @return Returns a reference to a ProtocolMultiplexer.
    */
    public static ProtocolMultiplexer getServiceProtocolMultiplexer() {
        LOG.enter("getServiceProtocolMultiplexer");
        LOG.exit("getServiceProtocolMultiplexer");
        return c_oMultiplexer;
    }

    /**
     * Accessor method for getting a reference to partner implementation of the ScreenManager.
     *      @return Reference to ScreenManager.
     */
    public static ScreenManagerIfc getScreenManager() {
        LOG.enter("getScreenManager");
        LOG.exit("getScreenManager");
        return c_oScreenManager;
    }

    /**
     * Assigns a Reference to partner implementation of the ScreenManager.
     *      @param i_oScreenManager Reference to ScreenManager.
     */
    public static void setScreenManager(ScreenManagerIfc i_oScreenManager) {
        LOG.enter("setScreenManager", new Object[] { i_oScreenManager });
      
        c_oScreenManager = i_oScreenManager;
        
        LOG.exit("setScreenManager");
    }

    /**
     * Disable toolbar and menu items.
     */
    public static void disableMenuAndToolbar() {
        LOG.enter("disableMenuAndToolbar");
                
        EngineUtilities.getMainApplicationWindow().disableMenu("File");
        EngineUtilities.getMainApplicationWindow().disableMenu("Service");
        EngineUtilities.getMainApplicationWindow().disableMenu("Security");
        EngineUtilities.getMainApplicationWindow().disableMenu("Tools");
        
        EngineUtilities.getMainApplicationWindow().disableActionItem("Open");
        EngineUtilities.getMainApplicationWindow().disableActionItem("Save");
        EngineUtilities.getMainApplicationWindow().disableActionItem("Save_As");
        EngineUtilities.getMainApplicationWindow().disableActionItem("Read_Configuration_From_Device");
        EngineUtilities.getMainApplicationWindow().disableActionItem("Write_Configuration_To_Device");
        EngineUtilities.getMainApplicationWindow().disableActionItem("Connection_Configuration");
        EngineUtilities.getMainApplicationWindow().disableActionItem("Disconnect");
        EngineUtilities.getMainApplicationWindow().disableActionItem("Device_Information_ID");
                
        LOG.exit("disableMenuAndToolbar");
    }
    
    /**
     * Enable toolbar and menu items.
     */
    public static void enableMenuAndToolbar() {
        LOG.enter("enableMenuAndToolbar");
               
        EngineUtilities.getMainApplicationWindow().enableMenu("File");
        // Service is re-enabled only if initializeService or enableServiceMenu last left it
        // enabled.
        if (true == isServiceMenuEnabled()) {
            EngineUtilities.getMainApplicationWindow().enableMenu("Service");
        }
        EngineUtilities.getMainApplicationWindow().enableMenu("Security");
        EngineUtilities.getMainApplicationWindow().enableMenu("Tools");
        
        EngineUtilities.getMainApplicationWindow().enableActionItem("Open");
        EngineUtilities.getMainApplicationWindow().enableActionItem("Save");
        EngineUtilities.getMainApplicationWindow().enableActionItem("Save_As");
        EngineUtilities.getMainApplicationWindow().enableActionItem("Read_Configuration_From_Device");
        EngineUtilities.getMainApplicationWindow().enableActionItem("Write_Configuration_To_Device");
        EngineUtilities.getMainApplicationWindow().enableActionItem("Connection_Configuration");

        // Disconnect and device information are offered only while the connection state is 1.
        if (1 == ConnectionInfoObject.getConnectionState()) {
            EngineUtilities.getMainApplicationWindow().enableActionItem("Disconnect");
            EngineUtilities.getMainApplicationWindow().enableActionItem("Device_Information_ID");
        }

        LOG.exit("enableMenuAndToolbar");
    }
    
    /**
     * Get the CSS status bar listener handler from the statusBarListener.
     *      @return Returns the CSS status bar listener handle.
     */
    public static StatusBarListener getCssStatusBarListenerHandle() {
        LOG.enter("getCssStatusBarListenerHandle");
      
        // The listener is created lazily on the first call and then reused. The first call needs
        // the main application window and its status bar.
        if (null == c_statusBarListener) {
            UIStatusBar statusBar = EngineUtilities.getMainApplicationWindow().getStatusBar();
            c_statusBarListener = new StatusBarListener(statusBar);
        }
        
        LOG.exit("getCssStatusBarListenerHandle");
        return c_statusBarListener;
    }

    /**
     * Method which checks if CSS is in expert mode.
     * @return true if CSS is in expert mode.
     */
    public static boolean isInExpertMode() {
        // Only the exact text "ON" enables expert mode. The comparison is case-sensitive, and a
        // missing property counts as "OFF".
        return "ON".equals(System.getProperty("css.expertmode", "OFF"));
    }
    
    /**
     * Disables the Service menu.
     */
    public static void disableServiceMenu() {
        LOG.enter("disableServiceMenu");

        EngineUtilities.getMainApplicationWindow().disableMenu("Service");
        c_serviceMenuEnabled = false;
        // The login banner's read-from-device flag follows the Service menu state, both here and
        // in enableServiceMenu.
        RemoteAccessLoginBannerScreenMaker.setReadFromDeviceFlag(false);
        
        LOG.exit("disableServiceMenu");
    }
    
    /**
     * Enables the Service menu.
     */
    public static void enableServiceMenu() {
        LOG.enter("enableServiceMenu");

        EngineUtilities.getMainApplicationWindow().enableMenu("Service");
        c_serviceMenuEnabled = true;
        RemoteAccessLoginBannerScreenMaker.setReadFromDeviceFlag(true);
        
        LOG.exit("enableServiceMenu");
    }
    
    /**
     * Checks the service menu status.
     *      @return Returns true if the service menu is enabled, otherwise false.
     */
    public static boolean isServiceMenuEnabled() {
        LOG.enter("isServiceMenuEnabled");

        if (true == c_serviceMenuEnabled) {
            LOG.exit("isServiceMenuEnabled", false);
            return true;    
        }
        else {
            LOG.exit("isServiceMenuEnabled", true);
            return false;
        }
    }
    
    /**
     * Initialize menu settings for a codeplug opened from archive.
     */
    public static void initializeMenusFromArchive() {
        LOG.enter("initializeMenusFromArchive");
    
        String szPropertiesOperation = ActionItem.getByKeys("Properties").get_operation_name();
        OperationCommand operation = OperationCommand.getByKeys(szPropertiesOperation);
        operation.set_operation_class(7);

        //Enable the Properties button since opened from archive 
        EngineUtilities.getMainApplicationWindow().enableActionItem("Properties");
        
        // Disable the Service menu since not connected to device
        EngineUtilities.getMainApplicationWindow().disableMenu("Service");
    
        LOG.exit("initializeMenusFromArchive");
    }
    
    /**
     * Reads the device status from the system properties, stores it as codeplug status
     * and updates the device status field accordingly.
     */
    public static void checkForDeviceStatus() {
        LOG.enter("checkForDeviceStatus");
        
        String szComparisonStatus = System.getProperty("css.io.devicestatus");

        // satisfy lint
        int iDeviceStatus = 0; 

        // Device status maps to codes as follows: "Active" gives 1 and "Standby" gives 2, ignoring
        // case. Null or any other text gives 3.
        if ((null != szComparisonStatus) && (szComparisonStatus.equalsIgnoreCase("Active"))) {
            iDeviceStatus = 1;
        }
        else if ((null != szComparisonStatus) && (szComparisonStatus.equalsIgnoreCase("Standby"))) {
            iDeviceStatus = 2;
        }
        else {
            iDeviceStatus = 3;
        }
        
        // The raw property is stored even when it is null or unrecognised, so getCodeplugStatus
        // can return null.
        setCodeplugStatus(szComparisonStatus);

        Enumeration deviceStatusFields = XField.getInstances();

        while (deviceStatusFields.hasMoreElements()) {
            XField currentField = (XField) deviceStatusFields.nextElement();
            
            if (null != currentField) {
                if (currentField.get_field_name().equalsIgnoreCase("site_deviceStatus")) {
                    // Generate event to change the device status
                    Object[] data = new Object[2];
                    // The event carries the numeric status code as a string, not the property
                    // text.
                    data[0] = new Integer(iDeviceStatus).toString();
                    data[1] = new Boolean(true);
                    PnmEvent firedEvent = new PnmEvent("fld3__set_value", data);
                    PnmEventDistributor.generateEvent(firedEvent, currentField);
                    
                    // For any status other than Active, a second set-value event with "0" follows
                    // the status event on the same field.
                    if (iDeviceStatus != 1) {
                        // Generate event to change the device value to 0 if the StatusCode != 1 (Active)
                        Object[] data1 = new Object[2];
                        data1[0] = "0";
                        data1[1] = new Boolean(true);
                        PnmEvent firedValueEvent = new PnmEvent("fld3__set_value", data1);
                        PnmEventDistributor.generateEvent(firedValueEvent, currentField);
                    }

                    // Only the first field named site_deviceStatus (ignoring case) is updated.
                    break;
                }
            }
        }
        LOG.exit("checkForDeviceStatus");
    }
    
    /**
     * Accessor method for the codeplug status.
     *      @param i_sCodeplugStatus String which indicates the status.
     */
    public static void setCodeplugStatus(String i_sCodeplugStatus) {
        LOG.enter("setCodeplugStatus", new Object[] { i_sCodeplugStatus });
    
        c_sCodeplugStatus = i_sCodeplugStatus;
    
        LOG.exit("setCodeplugStatus");    
    }
    
    /**
     * Method for checking the codeplug status.
     *      @return Returns the value of the codeplug status.
     */
    public static String getCodeplugStatus() {
        LOG.enter("setCodeplugStatus");
    
        String szCodeplugStatus = c_sCodeplugStatus;
                    
        LOG.exit("setCodeplugStatus", szCodeplugStatus);    
        return szCodeplugStatus;
    }

    /**
     * Accessor method for c_retrieveOperationName (used to keep current selected operation.)
     *      @param i_szRetrieveOperationName Operation selection CSS_FILE_RETRIEVAL... 
     */
    public static void setCurrentlySelectedOperation(String i_szRetrieveOperationName) {
        LOG.enter("setCurrentlySelectedOperation", new Object[] { i_szRetrieveOperationName });
    
        c_retrieveOperationName = i_szRetrieveOperationName;
    
        LOG.exit("setCurrentlySelectedOperation");    
    }

    /**
     * Return the stored c_retrieveOperationName value.
     *      @return c_retrieveOperationName Operation selection CSS_FILE_RETRIEVAL... 
     */
    public static String getCurrentlySelectedOperation() {
        LOG.enter("getCurrentlySelectedOperation");
    
        String szRetrieveOperationName = c_retrieveOperationName;
                    
        LOG.exit("getCurrentlySelectedOperation", c_retrieveOperationName);    
        return szRetrieveOperationName;
    }
 
    /**
     * Sets the c_initConfigFlag.
     *      @param i_bValue new value of the flag 
     */
    public static void setInitConfigFlag(boolean i_bValue) {
        LOG.enter("setInitConfigFlag", new Object[] { Boolean.valueOf(i_bValue) });
    
        c_initConfigFlag = i_bValue;
    
        LOG.exit("setInitConfigFlag");    
    }

    /**
     * Returns value of the c_initConfigFlag.
     *      @return value of c_initConfigFlag 
     */
    public static boolean getInitConfigFlag() {
        LOG.enter("getInitConfigFlag");
    
        boolean bValue = c_initConfigFlag;
                    
        LOG.exit("getInitConfigFlag", Boolean.valueOf(c_initConfigFlag));    
        return bValue;
    }
    
    /**
     * Method used to enable the read flag.
     */
    public static void setReadFromDeviceFlag() {
        LOG.enter("setReadFromDeviceFlag");

        // The read and archive flags are exclusive. Setting one always clears the other, and
        // clearFlags clears both.
        c_readFlag = true;
        c_archiveFlag = false;

        LOG.exit("setReadFromDeviceFlag");
    }

    
    /**
     * Method used to set the archive flag.
     */
    public static void setOpenFromArchiveFlag() {
        LOG.enter("setOpenFromArchiveFlag");

        c_archiveFlag = true;
        c_readFlag = false;

        LOG.exit("setOpenFromArchiveFlag");
    }

    /**
     * Method used to get the archive flag.
     *      @return boolean The value of the archive flag.
     */
    public static boolean getOpenFromArchiveFlag() {
        LOG.enter("getOpenFromArchiveFlag");

        LOG.exit("getOpenFromArchiveFlag", Boolean.valueOf(c_archiveFlag));
        return c_archiveFlag;
    }
    
    /**
     * Method used to get the read flag.
     *      @return boolean The value of the read flag.
     */
    public static boolean getReadFromDeviceFlag() {
        LOG.enter("getReadFromDeviceFlag");

        LOG.exit("getReadFromDeviceFlag", Boolean.valueOf(c_readFlag));
        return c_readFlag;
    }
    
    /**
     * Method used to clear all flags.
     */
    public static void clearFlags() {
        LOG.enter("clearFlags");
        
        c_readFlag = false;
        c_archiveFlag = false;
        
        LOG.exit("clearFlags");
    }
    
    /**
     * Method that initializes the service menu.
     *      @param i_szFileName The file name.
     *      @return boolean contains information about the file initialization.
     */
    public static boolean initializeService(String i_szFileName) {
        LOG.enter("initializeService", new Object[] { i_szFileName });
        
        boolean bSuccess = true;
        
        // A null file name skips the unzip. Both a null name and a failed unzip disable the
        // Service menu.
        if ((null == i_szFileName) || 
            (false == PnmZip.unzip(i_szFileName, PathConstants.CSS_TEMPDIR_CHAIN.toString(), false))) {
            // disable the service menu
            disableServiceMenu();
            LOG.error("initializeService - unable_to_initialize_service_screens");
            bSuccess = false;
        }
        else {
            LOG.trace("initializeService - ClassPath is: " + System.getProperty("java.class.path"));
            try {
                ServiceMakerIfc serviceMaker = null;
                ClassLoader loader = EngineUtilities.getCssClassLoader();
                if (null == loader) {
                    throw new java.lang.ClassNotFoundException("CSS class loader is missing!");
                }
                Class serviceMakerClass;
                // The service maker is loaded by name through the CSS class loader, and a missing
                // loader is reported as ClassNotFoundException.
                serviceMakerClass = loader.loadClass("css.device.common.service.ServiceMaker");
                serviceMaker = (ServiceMakerIfc) serviceMakerClass.newInstance();
      
                int iScreenReturned = serviceMaker.initiateService();                
                // Any non-zero result from initiateService disables the Service menu, and only 0
                // enables it.
                if (0 != iScreenReturned) {
                    // disable the service menu
                    disableServiceMenu();
                    LOG.error("initializeService - unable_to_initialize_service_screens");
                    bSuccess = false;
                }
                else {
                    // enable the service menu
                    enableServiceMenu();
                    bSuccess = true;
                }
            } 
            catch (ClassNotFoundException cnfe) {
                LOG.error("initializeService - unable_to_initialize_service_screens", cnfe);
                bSuccess = false;
            } 
            catch (InstantiationException iee) {
                LOG.error("initializeService - unable_to_initialize_service_screens", iee);
                bSuccess = false;
            } 
            catch (IllegalAccessException iae) {
                LOG.error("initializeService - unable_to_initialize_service_screens", iae);
                bSuccess = false;
            }
        }
        
        LOG.exit("initializeService", Boolean.valueOf(bSuccess));
        return bSuccess;
    }
    
    /**
     * Method used to de-register all registered Service Oids, if any.
     *      @return Returns the error code. If the error 
     *              code is '0' than everything went ok.
     */
    public static int deregisterServiceOids() {
        LOG.enter("deregisterServiceOids");
        
        // Short pause before the OIDs are removed.
        try {
            // This short pause runs before any OID removal. An interruption is only logged, and
            // the removal goes ahead.
            Thread.sleep(50);
        } 
        catch (InterruptedException ie) {
            LOG.error("deregisterServiceOids - sleep failed");
        }
        int iErrorStatus = 0;

        // OIDs currently being removed.
        Object[][] unregisteredOids = null;
                
        // Each remembered OID set is removed in insertion order. A null result from removeOids
        // means no request was made, so it is skipped and leaves the status unchanged.
        Iterator iterator = c_listServiceOids.iterator();
        while (iterator.hasNext()) {
        	unregisteredOids = (Object[][]) iterator.next();  
            DataObject dataObject = removeOids(unregisteredOids, "Common Service Shutdown");
            
            if (null == dataObject) {
            	continue;
            }

            iErrorStatus = dataObject.getError();
            
            // The first non-zero error stops the loop, and later sets are not attempted. The
            // returned code is the error from the last request that gave a result.
            if (0 != iErrorStatus) { 
                //OIDs removal failed, leave on the loop
                LOG.error("deregisterServiceOids - OIDs removal failed");
                break;
            }
        }
        
        // The list is kept after any failure, so a later call retries every set, including those
        // already removed.
        if (0 == iErrorStatus) {
            // List of registered oids cleared up only if all them were unregistered successfully.
            c_listServiceOids.clear();
        }
        
        LOG.exit("deregisterServiceOids", Integer.toString(iErrorStatus));
        return iErrorStatus;
    }
    
    
    /**
     * Method which parses a path name to get/derive properties file name of properties for the 
     * App Service metadata.
     *      @param i_szPathFromRoot Contains path to Application Service metadata XML file.
     *      @return Returns properties file name of properties for the App Service metadata.
     *      @exception CSSException The exception is thrown when an error occurs and should be 
     *                              handled by the rest of the software entities. 
     */
    public static String getPropertiesFileForMetadata(String i_szPathFromRoot) 
            throws CSSException {
        LOG.enter("getPropertiesFileForMetadata", new Object[] {i_szPathFromRoot });
        
        String szRetval = null;

        String szFullPathForMetadata = i_szPathFromRoot;
        
        int iExtensionPosition = 0;
        int iFilename = 0;
        
        try {
            // Get the position of the last '_'
            iExtensionPosition = szFullPathForMetadata.lastIndexOf('_');
    
            // Extract the file name and the extension from the full path
            int iFilenamePosition1 = szFullPathForMetadata.lastIndexOf('/');
            // Both '/' and the platform separator are checked, so paths in either style resolve to
            // the later of the two.
            int iFilenamePosition2 = szFullPathForMetadata.lastIndexOf(File.separatorChar);
    
            iFilename = iFilenamePosition1 > iFilenamePosition2 ? iFilenamePosition1
                                                                      : iFilenamePosition2;
        
            // Get properties file name for the metadata
            szRetval = szFullPathForMetadata.substring(iFilename + 1,  
                                                       iExtensionPosition);
        } 
        catch (Exception e) {
            LOG.error("getPropertiesFileForMetadata - exception was cought and it is going to be rethrown!", e);
            LOG.exit("getPropertiesFileForMetadata");
            throw new CSSException(true, "unable_to_get_metadata_property_file_name");
        }
        
        LOG.exit("getPropertiesFileForMetadata", szRetval);
        return szRetval;
    }
       
    /**
     * Gets the current CSS version used by CSS Core.
     *      @return A string indicating current CSS Core version.
     */
    public static String getCoreVersion() {
        LOG.enter("getCoreVersion");
                    
        String szRetval = null;
        
        String szViewName = System.getProperty("pnm.viewname");
        
        if (null != szViewName) {
            ConfigView configView = ConfigView.getByKeys(szViewName);
            
            // With no view name set, the result is null rather than a version string.
            szRetval = PathConstants.CSS_VERSION_VARIABLE.toString();
           
            // If the build version is unknown, the version of the config view is used.
            
            if ((null != configView) && (null != szRetval) && 
                (szRetval.equalsIgnoreCase("unknown"))) {
                szRetval = configView.get_version_info();
            }
        }
        
        LOG.exit("getCoreVersion", szRetval);
        return szRetval;
    }
    
    /**
     * Gets the version prefix as indicated in the version string.
     *      @param i_szVersion Indicates a string which contains the version.e.g. C6.04.00P
     *      @return Returns a string representation of the version prefix.
     */
    public static String getVersionPrefix(String i_szVersion) {
        LOG.enter("getVersionPrefix", new Object[] { i_szVersion });
            
        String szRetval = null;

        try {
            // Example: "C6.04.00P" gives "C". For an empty or null version the exception is logged
            // and null is returned.
            szRetval = i_szVersion.substring(0, 1);
        } 
        catch (Exception e) {
            LOG.error("getVersionPrefix - Unable To Get Version Prefix", e);
        }
        
        LOG.exit("getVersionPrefix", szRetval);
        return szRetval;
    }
    
    /**
     * Method which returns the sleep time for the metadata parser.
     *      @return Sleep time.
     */
    public static int getMetadataSleepTime() {
        LOG.enter("getMetadataSleepTime");
        int iSleepTime = 500;
        
        try {
            // A non-numeric property keeps the 500 default. The value is handed to Thread.sleep in
            // milliseconds by waitForWindowReady.
            iSleepTime = Integer.parseInt(System.getProperty("css.metadata.sleeptime", "500")); 
        }
        catch (Exception e) {
            LOG.error("getMetadataSleepTime - Unable to get metadata sleeptime from properties. Using Default value", e);
        }
        
        LOG.exit("getMetadataSleepTime", Integer.toString(iSleepTime));
        return iSleepTime;
    }
    
    /**
     * Method which returns the sleep count for the metadata parser.
     *      @return Sleep count.
     */
    public static int getMetadataSleepCount() {
        LOG.enter("getMetadataSleepCount");
        int iSleepCount = 200;
        
        try {
            // A non-numeric property keeps the 200 default. With both defaults, waitForWindowReady
            // sleeps at most 200 × 500 ms = 100 s.
            iSleepCount = Integer.parseInt(System.getProperty("css.metadata.sleepcount", "200")); 
        }
        catch (Exception e) {
            LOG.error("getMetadataSleepCount - Unable to get metadata sleep count from properties. Using Default value", e);
        }
        
        LOG.exit("getMetadataSleepCount", Integer.toString(iSleepCount));
        return iSleepCount;
    }

    /**
     * Method which returns whether a string is alphanumeric.
     *      @param i_szString Contains string to be checked.
     *      @return true in case if a string contains only alphanumeric chars otherwise false.
     */
    public static boolean isAlphanumeric(String i_szString) {
        LOG.enter("isAlphanumeric", new Object[] {i_szString});
        
        boolean bRetval = true;
        char c;
        // A null string throws here. An empty string has no characters and is reported as
        // alphanumeric.
        char[] charArray = i_szString.toCharArray();
        
        for (int i = 0; i < charArray.length; i++) {
            c = charArray[i];
            // Character.isLetterOrDigit accepts Unicode letters and digits, not just ASCII.
            if (false == Character.isLetterOrDigit(c)) {
                bRetval = false;
                break;
            }
        }
        
        LOG.exit("isAlphanumeric", Boolean.valueOf(bRetval));
        return bRetval;
    }
    
    /**
     * Method which parses the given string and converts it to int.
     * If the string cannot be parsed(e.g. not a valid integer, empty string) 
     * then desired default value is returned.
     * This method can be used in situations where you need to parse string but default 
     * value is acceptable in case of unsuccessful parsing.
     *      @param i_szString Contains string to be parsed and converted to int.
     *      @param i_iDefaultValueInCaseOfException Contains default value.
     *      @return Returns value of i_szString if possible, otherwise return i_iDefaultValueInCaseOfException.
     */
    public static int parseInt(String i_szString, int i_iDefaultValueInCaseOfException) {
        int iRetval = i_iDefaultValueInCaseOfException;
            
        try {        
             // Integer.parseInt also throws NumberFormatException for null, empty strings and
             // values outside the int range, so all of these return the default.
             iRetval = Integer.parseInt(i_szString);
        }
        catch (NumberFormatException nfe) {
             LOG.info("CSSUtilities.parseInt: " + i_szString + " is not a valid integer. Returning default value of " + i_iDefaultValueInCaseOfException);

        }
        
        return iRetval;
    }
    
    /**
     * Tests if reset params for API are present or not.
     *      @return true if there are params that require reset.
     */
    public static boolean isResetParamsPresent() {
        LOG.enter("isResetParamsPresent");
        
        boolean bRetval = false;
        
        Enumeration erp = ResetRequired.getInstances();
        
        // Any ResetRequired instance at all counts. What each instance holds is not inspected.
        if (erp.hasMoreElements()) {
            bRetval = true;
        }
        
        LOG.exit("isResetParamsPresent", Boolean.valueOf(bRetval));
        return bRetval;
    }
    
    /**
     * Tests if a conditions apply under which a reset of the device shall be performed.
     * 
     *      @return true if reset shall be performed after writing the data to the device.
     */
    public static boolean checkIfResetRequired() {
        LOG.enter("checkIfResetRequired");
        
        boolean bResetRequired = false;

        if (CSSUtilities.isResetParamsPresent()) {

            // Once reset parameters exist, a codeplug opened from an archive always needs a reset.
            // The reset flag is not consulted or set on this path.
            if (getOpenFromArchiveFlag()) {
                LOG.info("checkIfResetRequired: reset will occur because the codeplug was read from disk.");
                bResetRequired = true;
                LOG.exit("checkIfResetRequired", Boolean.valueOf(bResetRequired));
                return bResetRequired;
            } 
            else if (getReadFromDeviceFlag()) {
                /*
                 * A reset must occur if: 
                 *  1. the engine reports that a reset is required or 
                 *  2. the reset flag is already set.
                 */
                if (EngineUtilities.isResetRequired() || c_resetFlag) {
                    // Set the reset flag.
                    setResetFlag(true);
                    bResetRequired = true;
                    LOG.info(new Object[] { "checkIfResetRequired: reset will occur. c_resetFlag = ", Boolean.valueOf(c_resetFlag)});
                    LOG.exit("checkIfResetRequired", Boolean.valueOf(bResetRequired));
                    return bResetRequired;
                }
            }
        }

        // If reset parameters exist but neither flag is set, no reset is reported.
        LOG.exit("checkIfResetRequired", Boolean.valueOf(bResetRequired));
        return bResetRequired;
    }
    
    /**
     * Sets the reset flag.
     *      @param i_bResetFlag True if reset is required.
     */
    public static void setResetFlag(boolean i_bResetFlag) {
        LOG.enter("setResetFlag", new Object[] {Boolean.valueOf(i_bResetFlag)});

        c_resetFlag = i_bResetFlag;
        
        LOG.exit("setResetFlag");
    }

    /**
     * Check the Config view version against the metadata version.
     *      @return True if the versions are compatible.
     */
    public static boolean compatibleCssVersion() {
        LOG.enter("compatibleCssVersion" );
        // satisfy lint
        Integer currentCssVersion = null;
        
        String metadataVersion = null;
        Integer integerMetadataVersion = null;

        boolean bReturn = true;

        String szViewName = System.getProperty("pnm.viewname");
        
        if (null != szViewName) {
            ConfigView configView = ConfigView.getByKeys(szViewName);
            
            if (null != configView) {
                String ver = PathConstants.CSS_VERSION_VARIABLE.toString();
                // A build version of "unknown" falls back to the config view's version.
                if (ver.equalsIgnoreCase("unknown")) {
                    ver = configView.get_version_info();
                }
                
                try {
                    currentCssVersion = Integer.parseInt((new VersionObj(ver)).getMajorVersion());
                    
                    metadataVersion = MetadataAcquisitionService.getMetadataVersion();
                    integerMetadataVersion = Integer.parseInt((new VersionObj(metadataVersion)).getMajorVersion());
                    
                    // Only major versions are compared. The CSS core must be at least the
                    // metadata's major version, and equal or newer passes.
                    if (currentCssVersion < integerMetadataVersion) {
                        bReturn = false;
                    }
                }
                catch (Exception e1) {
                    // Any parse or metadata failure counts as incompatible. Without a view name or
                    // config view, the result stays true.
                    bReturn = false;
                    LOG.error("compatibleCssVersion - CSS version exception", e1); 
                }
            }
        }

        LOG.exit("compatibleCssVersion", Boolean.valueOf(bReturn));
        return bReturn;
    }
    
    /**
     * Method which gets a major version from a version string.
     *      @param i_szVersion Contains version string e.g. C7.00.00k.
     *      @return Returns an integer representation of the major version.
     */
    public static Integer getComponentMajorVersion(String i_szVersion) {
        LOG.enter("getComponentMajorVersion", new Object[] { i_szVersion });

        // satisfy lint
        VersionObj versionObj = null;         
        String szMajorVersion = null;
        
        Integer iMajorVersion = null;
    
        try {
            versionObj = new VersionObj(i_szVersion);
            szMajorVersion = versionObj.getMajorVersion();
    
            try {
                // A null return means either the VersionObj could not be built or the major part
                // was not numeric. Callers must handle null.
                iMajorVersion = Integer.valueOf(szMajorVersion);
            } 
            catch (NumberFormatException nfe) {
                LOG.error("getComponentMajorVersion - Error while parsing String to Integer: " + i_szVersion, nfe);
            }
        } 
        catch (CSSException le) {
            LOG.error("getComponentMajorVersion - CSS Version Object Exception", le);
        }
    
        LOG.exit("getComponentMajorVersion", iMajorVersion);
        return iMajorVersion;
    }
  
    /**
     * Validates the log file. Checks if CSS has the right to write to the specified location.
     *      @param i_oLogfile File to validate.
     *      @param i_oErrorSupport Used to report the errors.
     *      @return true if the specified file is valid.
     */
    public static boolean isValidLogFile(File i_oLogfile, ErrorPopup i_oErrorSupport) {
        LOG.enter("isValidLogFile", new Object[] { i_oLogfile, i_oErrorSupport });
    
        boolean bRetval = true;
    
        // A file that does not exist yet is accepted. Both the read-only and hidden errors can be
        // shown for the same file.
        if (true == i_oLogfile.exists()) {
            if (false == i_oLogfile.canWrite()) {
                //- Read-only Error 
                i_oErrorSupport.display(-124);
                bRetval = false;
            }
        
            if (true == i_oLogfile.isHidden()) {
                //- Hidden File Error 
                i_oErrorSupport.display(-125);
                bRetval = false;
            }
        }
    
        LOG.exit("isValidLogFile", Boolean.valueOf(bRetval));
        return bRetval;
    }
 
    /**
     * Refire dependencies.
     *      @param i_szWindowType Contains window id.
     *      @param i_szFieldName Contains the field name.
     */
    public static void refireDependencies(String i_szWindowType, String i_szFieldName) {
        LOG.enter("refireDependencies", new Object[] { i_szWindowType, i_szFieldName });
    
        XField fieldToRefire = getField(i_szWindowType, i_szFieldName);
    
        // A missing window or field is only logged, and nothing is refired.
        if (null != fieldToRefire) {
            LOG.trace("refireDependencies - Found field in window - refiring dependency.");
            fieldToRefire.runFieldDependencies(true);
        } 
        else {
            LOG.error("refireDependencies - Couldn't locate field: " + i_szFieldName);
        }

        LOG.exit("refireDependencies");
    }

    /**
     * Refire field inside table dependencies.
     *      @param i_szWindowType Contains window id.
     *      @param i_szFieldName Contains the field name.
     */
    public static void refireTableDependencies(String i_szWindowType, String i_szFieldName) {
        LOG.enter("refireDependencies", new Object[] { i_szWindowType, i_szFieldName });
    
        Vector<XField> fieldToRefire = getFieldInTable(i_szWindowType, i_szFieldName);
        
        Iterator<XField> iterator = fieldToRefire.iterator();
        while(iterator.hasNext()) {
          XField field = iterator.next();  
                
          if (null != field) {
          // Null entries are logged and skipped, and the remaining fields are still refired.
          LOG.trace("refireDependencies - Found field in window - refiring dependency.");
          field.runFieldDependencies(true);
          } 
           else {
              LOG.error("refireDependencies - Couldn't locate field: " + i_szFieldName);
           }
        }       

        LOG.exit("refireDependencies");
    } 
    
    /**
     * Waits until the specified window is ready, i.e. all the fields are initialized.
     *      @param i_szWindowType Contains window id.
     */
    public static void waitForWindowReady(String i_szWindowType) {
        LOG.enter("waitForWindowReady", new Object[] { i_szWindowType });
   
        XWindow xWindow = getWindow(i_szWindowType);
   
        if (null != xWindow) {
            int iSleepCount = getMetadataSleepCount();
            int iSleepTime = getMetadataSleepTime();
       
            // The loop runs iSleepCount times. A sleep happens only while get_populating_window()
            // reports 1, so an unpopulated window costs no delay.
            for (int i = 0; i < iSleepCount; i++) {
                try {
                   if (xWindow.get_populating_window() == 1) {
                      Thread.sleep(iSleepTime);
                   }
                } 
                catch (Exception e) {
                   LOG.error("waitForWindowReady - Error waiting for window", e);
                }
            }
        } 
        else {
            // A missing window is only logged, and the method returns at once.
            LOG.error("waitForWindowReady - Couldn't find window: " + i_szWindowType);
        }
        
        // This trace is logged even when the window was not found or the waits ran out.
        LOG.trace("waitForWindowReady - window is ready: " + i_szWindowType);
        LOG.exit("waitForWindowReady");
    }
   
    /**
     * Get the XField object based on the specified field and window id.
     *      @param i_szWindowType Contains window id.
     *      @param i_szFieldName Contains the field name.
     *      @return Returns XField object.
     */
    public static XField getField(String i_szWindowType, String i_szFieldName) {
        LOG.enter("getField", new Object[] { i_szWindowType, i_szFieldName });
        
        XField oField = null;

        // satisfy lint
        Enumeration windowFields = null;
        
        XWindow configWindow = getWindow(i_szWindowType);
        
        if (null != configWindow) {
            // An unknown window leaves windowFields null, so no search happens and null is
            // returned.
            windowFields = configWindow.getFieldsInWindow();
        } 
        else {
            LOG.error("getField - Couldn't find window: " + i_szWindowType + " return null for getField().");
        }
        
        if (null != windowFields) {
            XField currentField = null;
            
            // The first field whose name matches, ignoring case, is returned. A null field name
            // throws.
            while (windowFields.hasMoreElements() && (null == oField)) {
                currentField = (XField) windowFields.nextElement();
                if (i_szFieldName.equalsIgnoreCase(currentField.get_field_name())) {
                    oField =  currentField;
                }
            }
            
            if (null == oField) {
                LOG.error("getField - Couldn't find field: " + i_szFieldName + " return null for getField().");
            }
        }
        
        LOG.exit("getField", oField);
        return oField;
    }
    
    /**
     * Get the XField objects inside tables based on the specified field and window id.
     *      @param i_szWindowType Contains window id.
     *      @param i_szFieldName Contains the field name.
     *      @return Returns a vector of the matching XField objects.
     */
    public static Vector<XField> getFieldInTable(String i_szWindowType, String i_szFieldName) {
        LOG.enter("getFieldInTable", new Object[] { i_szWindowType, i_szFieldName });
      
        XField field = null;
        // The result is never null. An unknown window or no match gives an empty vector.
        Vector fields = new Vector();
        XWindow configWindow = getWindow(i_szWindowType);
        
        if (null != configWindow) {
            // Only table fields are searched here. getField searches only the window's plain
            // fields.
            Enumeration windowFields = configWindow.getTableFieldsInWindow();
            while (windowFields.hasMoreElements()) {
                field = (XField) windowFields.nextElement();
                if (i_szFieldName.equalsIgnoreCase(field.get_field_name())) {
                    fields.add(field);
                }
            }
        } 
        else {
            LOG.error("getFieldInTable - Couldn't find window: " + i_szWindowType + " return null for getField().");
        }
      
        LOG.exit("getFieldInTable", fields);
        return fields;
    }
    
    /**
     * Get the window information from the specified window name/id.
     *      @param i_szWindowType window id.
     *      @return Returns window information XWindow object.
     */
    public static XWindow getWindow(String i_szWindowType) {
        LOG.enter("getWindow", new Object[] { i_szWindowType });
   
        XWindow retValue = null;

        // All windows are scanned on each call, and nothing is cached.
        Enumeration windows = Window.getInstances();
        XWindow currentWindow;

        // Iterate over the window IDs and find the window indicated by i_szWindowType.
        while (windows.hasMoreElements() && (null == retValue)) {
            currentWindow = (XWindow) windows.nextElement();
            
            if (i_szWindowType.equalsIgnoreCase(currentWindow.get_window_name())) {
                retValue = currentWindow;
            }
        }
        
        if (null == retValue) {
            String error = new String("getWindow - Couldn't find window: " + i_szWindowType + " returning null for getWindow()");
            LOG.error(error);
        }
        
        LOG.exit("getWindow", retValue);
        return retValue;
    }
    
    /**
     * Set a field value and commit value.
     *      @param i_oField Contains field name or Id
     *      @param i_szFieldValue Contains field value to set
     */
    public static void setFieldValue(XField i_oField, String i_szFieldValue) {
        LOG.enter("setFieldValue", new Object[] {i_oField, i_szFieldValue});
        
        if (null != i_oField) {
            // This sets the current and saved values but not the commit value. The event flag is
            // FALSE here and TRUE in setFieldValueRaw.
            i_oField.set_current_value(i_szFieldValue);
            i_oField.set_saved_value(i_szFieldValue);
          
            Object[] data = new Object[2];
            data[0] = i_szFieldValue;
            data[1] = Boolean.FALSE;
            PnmEvent firedEvent = new PnmEvent("fld3__set_value",  data);
            PnmEventDistributor.generateEvent(firedEvent, i_oField);
        } 
        else {
            LOG.error("setFieldValue - got null field");
        }
            
        LOG.exit("setFieldValue");
    }
    
    /**
     * Set a field value and commit value.
     *      @param i_szWindowType Contains window id.
     *      @param i_szFieldName Contains the field name.
     *      @param i_szFieldValue Contains field value to set
     *      @return Returns true if the value is set correctly, false otherwise.
     */
    public static boolean setFieldValue(String i_szWindowType, String i_szFieldName, String i_szFieldValue) {
        LOG.enter("setFieldValue", new Object[] {i_szWindowType, i_szFieldName, i_szFieldValue});
        
        boolean bSetField = false;
        XField field = getField(i_szWindowType, i_szFieldName);
    
        // False means the window or field was not found, and then nothing is set.
        if (null != field) {
            bSetField = true;
            setFieldValue(field, i_szFieldValue);
        } 
            
        LOG.exit("setFieldValue", Boolean.valueOf(bSetField));
        return bSetField;
    }


    /**
     * Set a field value without committing it.
     *      @param i_oField Reference to the field.
     *      @param i_szFieldValue Contains field value to set
     */
    public static void setFieldValueRaw(XField i_oField, String i_szFieldValue) {
        LOG.enter("setFieldValueRaw", new Object[] {i_oField , i_szFieldValue });
        
        // Only the set-value event is fired. The field's stored values are not changed directly.
        if (null != i_oField ) {
            Object[] i_oData = new Object[2];
            i_oData[0] = i_szFieldValue;
            i_oData[1] = new Boolean(true);
            PnmEvent oFiredEvent = new PnmEvent("fld3__set_value", i_oData);
            PnmEventDistributor.generateEvent(oFiredEvent, i_oField);
        }
         
        LOG.exit("setFieldValueRaw");
    }
    
    /**
     * Method for setting field's current value and firing value change event in order to 
     * trigger individual fields based on current new values.
     *      @param i_oField Reference to the field.
     *      @param i_szFieldValue Contains field value to set.
     */
    public static void setFieldCurrentValue(XField i_oField, String i_szFieldValue) {
        LOG.enter("setFieldCurrentValue", new Object[] {i_oField, i_szFieldValue});

        if (null != i_oField) {
            // Only the current value changes, and a value-change event is fired instead of
            // set-value.
            i_oField.set_current_value(i_szFieldValue);
                        
            Object[] data = new Object[2];
            data[0] = i_szFieldValue;
            data[1] = Boolean.TRUE;
            PnmEvent firedEvent = new PnmEvent("fld2__value_change",  data);
            PnmEventDistributor.generateEvent(firedEvent, i_oField);
        } 
        else {
            LOG.error("setFieldCurrentValue - got null field");
        }
            
        LOG.exit("setFieldCurrentValue");
    }
    
    /**
     * Method (version with window & field name input parameters) for setting field's current value 
     * and firing value change event in order to trigger individual fields based on current new values.
     *      @param i_szWindowType Contains window id.
     *      @param i_szFieldName Contains the field name.
     *      @param i_szFieldValue Contains field value to set.
     *      @return Returns true if the value is set correctly, false otherwise.
     */
    public static boolean setFieldCurrentValue(String i_szWindowType, String i_szFieldName, String i_szFieldValue) {
        LOG.enter("setFieldValue", new Object[] {i_szWindowType, i_szFieldName, i_szFieldValue});
        
        boolean bSetField = false;
        XField field = getField(i_szWindowType, i_szFieldName);
    
        // False means the window or field was not found, and then nothing is set.
        if (null != field) {
            bSetField = true;
            setFieldCurrentValue(field, i_szFieldValue);
        } 
            
        LOG.exit("setFieldValue", Boolean.valueOf(bSetField));
        return bSetField;
    }
    
    /**
     * Method for setting field's commit and current value and firing value change event in order to 
     * trigger individual fields based on current new values.
     *      @param i_oField Reference to the field.
     *      @param i_szFieldValue Contains field value to set.
     */
    public static void setFieldSavedValue(XField i_oField, String i_szFieldValue) {
        LOG.enter("setFieldSavedValue", new Object[] {i_oField, i_szFieldValue});

        if (null != i_oField) {
            // The commit, current and saved values are all set to the same value before the change
            // event fires.
            i_oField.set_commit_value(i_szFieldValue);
            i_oField.set_current_value(i_szFieldValue);
            i_oField.set_saved_value(i_szFieldValue);
                        
            Object[] data = new Object[2];
            data[0] = i_szFieldValue;
            data[1] = Boolean.TRUE;
            PnmEvent firedEvent = new PnmEvent("fld2__value_change",  data);
            PnmEventDistributor.generateEvent(firedEvent, i_oField);
        } 
        else {
            LOG.error("setFieldSavedValue - got null field");
        }
            
        LOG.exit("setFieldSavedValue");
    }
    
    /**
     * Method which validates if the value for a string field type is within 
     * boundaries defined with the field string attributes(min/max length, illegal chars).
     *      @param i_oField Contains reference to the field which value was changed and 
              commited and represents string type of field.
     */
    public static void validateUIStringFieldCommitValue(XField i_oField) {
        LOG.enter("validateUIStringFieldCommitValue", new Object[] {i_oField});
        
        if (null != i_oField) {
            String szFieldType = i_oField.get_field_type();
            if (null != szFieldType) {
                StringAttributeType stringAttributes = StringAttributeType.getByKeys(szFieldType);
                if (null != stringAttributes) {
                    int iMax = stringAttributes.get_max_length();
                    int iMin = stringAttributes.get_min_length();
                    String szIllegalChars = stringAttributes.get_disallow_char_set();

                    String szFieldCommitVal = i_oField.get_commit_value();
                    // A null commit value is not validated at all.
                    if (null != szFieldCommitVal) {
                        // A value is invalid when it is shorter than min, longer than max, or
                        // contains any disallowed character at any position.
                        if (((iMin > szFieldCommitVal.length()) 
                            || (iMax < szFieldCommitVal.length())) 
                            || 
                            ((null != szIllegalChars) 
                            && containsAnyChar(szFieldCommitVal, szIllegalChars))) {
                            // Only the invalid case sets an indicator. A valid value leaves the
                            // current indicator untouched.
                            CSSUtilities.setFieldIndicator(i_oField, 2);
                        }
                    }
                } 
                else {
                    LOG.error("validateUIStringFieldCommitValue - Unable to determine field attribute type");
                }
            } 
            else {
    	        LOG.error("validateUIStringFieldCommitValue - Unable to determine field type");
            }
        } 
        else {
            LOG.error("validateUIStringFieldCommitValue - Expected field is null");
        }
            
        LOG.exit("validateUIStringFieldCommitValue");
    }
      
    /**
     * Checks if the given value contains any of the given characters.
     *      @param i_szValue Contains the value to be checked.
     *      @param i_szChars Contains the characters to look for.
     *      @return true if at least one of the characters occurs in the value.
     */
    private static boolean containsAnyChar(String i_szValue, String i_szChars) {
        for (int i = 0; i < i_szValue.length(); i++) {
            if (-1 != i_szChars.indexOf(i_szValue.charAt(i))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets the appropriate field indicator. 
     *      @param i_oField Reference to the field for which the indicator must be set.
     *      @param i_iIndicatorType Type of the indicator to be set.
     */
    public static void setFieldIndicator(XField i_oField, int i_iIndicatorType) {
        LOG.enter("setFieldIndicator", new Object[] { i_oField, Integer.toString(i_iIndicatorType) });
    
        if (null != i_oField) {
            int iModifiedFieldIndicator = -1;
            int iValidFieldIndicator = -1;
      
            // Indicator types map to (modified, valid) as follows: 0 gives (0, 1), 1 gives (1, 1)
            // and 2 gives (1, 0).
            switch (i_iIndicatorType) {
                case 0:
                    iModifiedFieldIndicator = 0;
                    iValidFieldIndicator = 1;
                    break;
                case 1:
                    iModifiedFieldIndicator = 1;
                    iValidFieldIndicator = 1;
                    break;
                case 2:
                    iModifiedFieldIndicator = 1;
                    iValidFieldIndicator = 0;
                    break;
                default:
                    // The message is logged, and the field stays unchanged below.
                    LOG.warn("Unexpected indicator type is passed!");
                    break;
            }

            // Any other type leaves both at -1, so the field and its row are left unchanged. Only
            // the warning is logged.
            if ((-1 != iModifiedFieldIndicator) && (-1 != iValidFieldIndicator)) {
                i_oField.set_is_valid(iValidFieldIndicator);
                i_oField.set_change_indicator(i_iIndicatorType);
                i_oField.set_modified(iModifiedFieldIndicator);

                // Fields inside a table get the indicator on their row.
                TableRow tableRow = TableRow.getByKeys(i_oField.get_group_id());
                // A field whose group id names a table row is marked through the row. Otherwise
                // the indicator goes on the field itself.
                if (null != tableRow) {
                    tableRow.set_change_indicator(i_iIndicatorType);
                    tableRow.set_modified(iModifiedFieldIndicator);
                    PnmTable.setRowIndicator(tableRow.get_table_id(), tableRow.get_row_id(), i_iIndicatorType);
                }
                else {
                    PnmField.setIndicator(i_oField.get_field_id(), i_iIndicatorType);
                }
            }
        }
        else {
            // Only a null field reaches this branch. Unknown types are handled by the switch
            // above.
            LOG.error("setFieldIndicator - Field value is null or wrong indicator type is passed.");
        }

        LOG.exit("setFieldIndicator");
    }

    /**
     * Enables the given field.
     *      @param i_oField Reference to the field.
     */
    public static void enableField(XField i_oField) {
        LOG.enter("enableField", new Object[] { i_oField });

        if (null != i_oField) {
            // Field state 1 and an editable widget go together with clearing the
            // disabled-by-dependency mark. disableField reverses all three.
            i_oField.set_field_state(1);
            PnmField.setEditable(i_oField.get_field_id(), true);
            i_oField.setDisabledByDependency(false);
        }

        LOG.exit("enableField");
    }

    /**
     * Disables the given field.
     *      @param i_oField Reference to the field.
     */
    public static void disableField(XField i_oField) {
        LOG.enter("disableField", new Object[] { i_oField });

        if (null != i_oField) {
            i_oField.set_field_state(0);
            PnmField.setEditable(i_oField.get_field_id(), false);
            i_oField.setDisabledByDependency(true);
        }

        LOG.exit("disableField");
    }

    /**
     * Enables or disables the given tab.
     *      @param i_szTabName Contains the tab name.
     *      @param i_bEnabled true to enable the tab, false to disable it.
     */
    public static void setTabState(String i_szTabName, boolean i_bEnabled) {
        LOG.enter("setTabState", new Object[] { i_szTabName, Boolean.valueOf(i_bEnabled) });

        Object oWindow = PnmWindow.getWindowByTabName(i_szTabName);
        // A tab with no owning window is ignored silently.
        if (null != oWindow) {
            ((PnmWindowIfc) oWindow).setEnabledTab(i_szTabName, i_bEnabled);
        }

        LOG.exit("setTabState");
    }

    /**
     * Builds the enumeration list of the given field.
     *      @param i_oField Reference to the field.
     *      @param i_szEnumId Contains the enumeration id.
     *      @param i_szEnumList Contains the enumeration list.
     */
    public static void setEnumList(XField i_oField, String i_szEnumId, String i_szEnumList) {
        LOG.enter("setEnumList", new Object[] { i_oField, i_szEnumId, i_szEnumList });

        Object[] data = new Object[3];
        // i_szEnumId must be a decimal integer string. Otherwise new Integer throws
        // NumberFormatException to the caller.
        data[0] = new Integer(i_szEnumId);
        data[1] = i_szEnumList;
        data[2] = Boolean.FALSE;
        PnmEvent firedEvent = new PnmEvent("fld4__build_enum_field", data);
        PnmEventDistributor.generateEvent(firedEvent, i_oField);

        LOG.exit("setEnumList");
    }

    /**
     * Registers the given OIDs and remembers them for later de-registration.
     *      @param i_oOids Contains the OIDs to be registered.
     *      @param i_szErrorParam Contains the error parameter.
     *      @return Returns the result of the request, or null if no multiplexer is available.
     */
    public static DataObject addOID(Object[][] i_oOids, String i_szErrorParam) {
        LOG.enter("addOID", new Object[] { i_oOids, i_szErrorParam });

        Object[][] oOids = i_oOids;
        DataObject dataObject = null;
        Object[][] rulesData = { { new Integer(1009), new String[] { "deviceOidParName" }, new String[] { "Object[][]" },
                new Integer(1009) } };
        Object[] requestData = { oOids };

        // The stored multiplexer is discarded and a new one is built on every call, so
        // getServiceProtocolMultiplexer always returns the one made by the latest addOID or
        // removeOids call. If the class cannot be loaded, it stays null.
        c_oMultiplexer = null;
        try {
            ClassLoader loader = EngineUtilities.getCssClassLoader();
            if (null == loader) {
                throw new ClassNotFoundException("CSS class loader was not found!!!");
            }
            // The multiplexer is loaded by name through the CSS class loader, so only that loader
            // needs the device service classes on its path.
            c_oMultiplexer = (ProtocolMultiplexer) loader.loadClass("css.device.common.service.ServiceProtocolMultiplexer")
                    .newInstance();
        }
        catch (InstantiationException ie) {
            LOG.error("addOID - Exception was thrown!", ie);
        }
        catch (IllegalAccessException iae) {
            LOG.error("addOID - Exception was thrown!", iae);
        }
        catch (ClassNotFoundException cnfe) {
            LOG.error("addOID - Exception was thrown!", cnfe);
        }

        // OIDs are remembered only when a request was actually sent, and whatever error the
        // request returned does not matter.
        if (null != c_oMultiplexer) {
            CmdHandlerRules rules = new CmdHandlerRules(rulesData);
            // The rules use command id 1009 both for the rule and for the synchronous request,
            // with the OID array as its only parameter.
            dataObject = new CmdHandler(rules, i_szErrorParam, c_oMultiplexer).processSyncRequest(1009, requestData);
            // contains() compares arrays by reference. The same array object is remembered only
            // once, but a different array with equal contents is added again. The list later
            // drives deregisterServiceOids.
            if (false == c_listServiceOids.contains(i_oOids)) {
                c_listServiceOids.add(i_oOids);
            }
        }

        LOG.exit("addOID", dataObject);
        return dataObject;
    }

    /**
     * De-registers the given OIDs.
     *      @param i_oOids Contains the OIDs to be removed.
     *      @param i_szErrorParam Contains the error parameter.
     *      @return Returns the result of the request, or null if no multiplexer is available.
     */
    public static DataObject removeOids(Object[][] i_oOids, String i_szErrorParam) {
        LOG.enter("removeOids", new Object[] { i_oOids, i_szErrorParam });

        Object[][] oOids = i_oOids;
        DataObject dataObject = null;
        Object[][] rulesData = { { new Integer(1016), new String[] { "deviceOidParName" }, new String[] { "Object[][]" },
                new Integer(1016) } };
        Object[] requestData = { oOids };

        // The ports of the previous multiplexer are closed before it is replaced, so they are not
        // left open once the reference is dropped.
        if (null != c_oMultiplexer) {
            c_oMultiplexer.closeOpenFSPPorts();
        }
        // As in addOID, the multiplexer is recreated, so later callers of
        // getServiceProtocolMultiplexer see this new instance or null.
        c_oMultiplexer = null;
        try {
            ClassLoader loader = EngineUtilities.getCssClassLoader();
            if (null == loader) {
                throw new ClassNotFoundException("CSS class loader was not found!!!");
            }
            c_oMultiplexer = (ProtocolMultiplexer) loader.loadClass("css.device.common.service.ServiceProtocolMultiplexer")
                    .newInstance();
        }
        catch (InstantiationException ie) {
            LOG.error("removeOids - Exception was thrown!", ie);
        }
        catch (IllegalAccessException iae) {
            LOG.error("removeOids - Exception was thrown!", iae);
        }
        catch (ClassNotFoundException cnfe) {
            LOG.error("removeOids - Exception was thrown!", cnfe);
        }

        if (null != c_oMultiplexer) {
            CmdHandlerRules rules = new CmdHandlerRules(rulesData);
            // Removal uses id 1016 the same way registration uses 1009.
            dataObject = new CmdHandler(rules, i_szErrorParam, c_oMultiplexer).processSyncRequest(1016, requestData);
        }

        LOG.exit("removeOids", dataObject);
        return dataObject;
    }

    /**
     * Reads a single SNMP parameter from the device.
     *      @param i_szParamName Contains the parameter name.
     *      @param i_szParamType Contains the parameter type.
     *      @param i_szErrorParam Contains the error parameter.
     *      @return Returns the result of the request.
     */
    public static DataObject getSNMPFieldValue(String i_szParamName, String i_szParamType, String i_szErrorParam) {
        LOG.enter("getSNMPFieldValue", new Object[] { i_szParamName, i_szParamType, i_szErrorParam });

        // Rule key 1 is both the rule and the request id, so only this single parameter is read.
        Object[][] rulesData = { { new Integer(1), new String[] { i_szParamName }, new String[] { i_szParamType },
                new Integer(1006) } };
        CmdHandlerRules rules = new CmdHandlerRules(rulesData);
        // This uses whatever multiplexer addOID or removeOids last stored. One of them must have
        // run first, or the handler gets null.
        DataObject dataObject = new CmdHandler(rules, i_szErrorParam, getServiceProtocolMultiplexer()).processSyncRequest(1);

        LOG.exit("getSNMPFieldValue", dataObject);
        return dataObject;
    }

    /**
     * Checks if the current device is a site repeater base radio.
     *      @return true if the device is a site repeater base radio.
     */
    public static boolean isSiteRepeaterBaseRadio() {
        LOG.enter("isSiteRepeaterBaseRadio");

        boolean bRetval = false;
        // A missing device type property is checked as "UNKNOWN".
        if (Devices.isIsrApplication(System.getProperty("css.core.deviceandhwtype", "UNKNOWN"))) {
            bRetval = true;
        }

        LOG.exit("isSiteRepeaterBaseRadio", Boolean.valueOf(bRetval));
        return bRetval;
    }

    /**
     * Checks if the current device is an RDM platform.
     *      @return true if the device is an RDM platform.
     */
    public static boolean isRdm() {
        LOG.enter("isRdm");

        boolean bRetval = false;
        if (Devices.isRdmPlatform(System.getProperty("css.core.deviceandhwtype", "UNKNOWN"))) {
            bRetval = true;
        }

        LOG.exit("isRdm", Boolean.valueOf(bRetval));
        return bRetval;
    }

    /**
     * Checks if the application of the current device is receive only.
     *      @return true if the application is receive only.
     */
    public static boolean isApplicationRxOnly() {
        LOG.enter("isApplicationRxOnly");

        String szDeviceType = System.getProperty("css.core.deviceandhwtype", "UNKNOWN");
        String szTxServiceParam = "";
        // Only conventional and MS BR applications are queried. Any other device type returns
        // false without any request.
        if (true == Devices.isConvBrApplication(szDeviceType).booleanValue()) {
            szTxServiceParam = "convBRTxService";
        }
        else if (true == Devices.isMsBrApplication(szDeviceType).booleanValue()) {
            szTxServiceParam = "lssTxService";
        }

        // An empty name means the device type matched neither BR application.
        if (szTxServiceParam.isEmpty()) {
            return false;
        }

        DataObject dataObject = getSNMPFieldValue(szTxServiceParam, "Integer[]", "Param Initialization");
        boolean bRxOnly;
        try {
            // A request error, or a value that is missing or of the wrong shape, reads as not
            // receive-only.
            if (0 == dataObject.getError()) {
                // Values are converted to their default types before being cast to Integer[].
                dataObject.convertAllTypeToDefault();
                // A TxService value of 2 marks a receive only application.
                bRxOnly = (2 == ((Integer[]) dataObject.getParameterValue(szTxServiceParam))[0].intValue());
            }
            else {
                bRxOnly = false;
            }
        }
        catch (Exception e) {
            LOG.error("isApplicationRxOnly - Error occured while reading TxService.", e);
            bRxOnly = false;
        }

        LOG.exit("isApplicationRxOnly", Boolean.valueOf(bRxOnly));
        return bRxOnly;
    }

    /**
     * Adds device specific items to the Service menu.
     */
    public static void addServiceMenuItem() {
        LOG.enter("addServiceMenuItem");

        String szDeviceType = System.getProperty("css.core.deviceandhwtype", "UNKNOWN");
        // The battery equalization item is added only when the device type is both an ISC and an
        // SC Summit platform. Each call adds the separator and item again.
        if (Devices.isIscPlatform(szDeviceType) && Devices.isScSummitPlatform(szDeviceType)) {
            UIWindow mainWindow = EngineUtilities.getMainApplicationWindow();
            String szMenuName = "Service";
            mainWindow.addMenuItemSeparator(szMenuName);
            mainWindow.addPulldownMenuItem(szMenuName, "Battery_Equalization_Screen_(Serial)",
                    "Battery_Equalization_Screen_(Serial)_Help", "B", "", "Battery Equalization Screen",
                    "css.device.sc_platform.CommonSCServiceOperationalHandler");
        }

        LOG.exit("addServiceMenuItem");
    }

    /**
     * Forces a refresh of the given configuration window.
     *      @param i_szWindowType Contains window id.
     */
    public static void forceConfigWindowRefresh(String i_szWindowType) {
        LOG.enter("forceConfigWindowRefresh", new Object[] { i_szWindowType });

        ((Container) getWindow(i_szWindowType).get_window_id()).invalidate();
        ((Container) getWindow(i_szWindowType).get_window_id()).validate();
        ((Component) getWindow(i_szWindowType).get_window_id()).repaint();

        LOG.exit("forceConfigWindowRefresh");
    }

    /**
     * Pads the given string with leading zeros up to the given length.
     *      @param i_szValue Contains the string to be padded.
     *      @param i_iLength Contains the desired length.
     *      @return Returns the padded string.
     */
    public static String addLeadingZeros(String i_szValue, int i_iLength) {
        LOG.enter("addLeadingZeros", new Object[] { i_szValue, Integer.toString(i_iLength) });

        // Example: ("7", 3) gives "007". A value already at or above the length is returned
        // unchanged, and a null value throws.
        if (i_szValue.length() < i_iLength) {
            StringBuffer buffer = new StringBuffer();
            for (int i = 0; i < i_iLength - i_szValue.length(); i++) {
                buffer.append('0');
            }
            buffer.append(i_szValue);
            LOG.exit("addLeadingZeros", buffer);
            return buffer.toString();
        }

        LOG.exit("addLeadingZeros", i_szValue);
        return i_szValue;
    }

    /**
     * Saves the given properties to a file.
     *      @param i_szFileName Contains the file name.
     *      @param i_oProperties Contains the properties to be saved.
     */
    public static void savePropertiesFile(String i_szFileName, Properties i_oProperties) {
        LOG.enter("savePropertiesFile", new Object[] { i_szFileName, i_oProperties });

        try {
            File file = new File(i_szFileName);
            // An existing read-only file is only logged and skipped. A missing file is created by
            // the stream.
            if (file.exists() && !file.canWrite()) {
                LOG.error("savePropertiesFile - Can't write to " + i_szFileName + " property file");
            }
            else {
                LOG.trace("savePropertiesFile - Saving property file: " + i_szFileName);
                // The try-with-resources block closes the stream even when store fails.
                try (FileOutputStream stream = new FileOutputStream(file)) {
                    i_oProperties.store(stream, "Window properties");
                }
            }
        }
        catch (Exception e) {
            LOG.error("savePropertiesFile - Problem saving property file: " + i_szFileName + ": ", e);
        }

        LOG.exit("savePropertiesFile");
    }

    /**
     * Resolves the IP address of the given host.
     *      @param i_szHostName Contains the host name.
     *      @return Returns the IP address, or null if it cannot be resolved.
     */
    public static String getHostAddress(String i_szHostName) {
        LOG.enter("getHostAddress", new Object[] { i_szHostName });

        String szRetval = null;
        // A null host returns null without a lookup. An unresolvable host is logged and also
        // returns null.
        if (null != i_szHostName) {
            try {
                szRetval = InetAddress.getByName(i_szHostName).getHostAddress();
            }
            catch (UnknownHostException uhe) {
                LOG.error("getCommonConnectionString - unknown host was thrown!", uhe);
            }
        }

        LOG.exit("getHostAddress", szRetval);
        return szRetval;
    }

    /**
     * Checks if the given device name is a BR device.
     *      @param i_szDeviceName Contains the device name.
     *      @return true if the device is a BR device.
     */
    public static boolean isBrDevice(String i_szDeviceName) {
        LOG.enter("isBrDevice", new Object[] { i_szDeviceName });

        for (int i = 0; i < DeviceNames.BR_DEVICE_NAMES.length; i++) {
            // Matching is exact and case-sensitive, and a null name is never a BR device.
            if (null != i_szDeviceName && i_szDeviceName.equals(DeviceNames.BR_DEVICE_NAMES[i])) {
                LOG.exit("isBrDevice", Boolean.TRUE);
                return true;
            }
        }

        LOG.exit("isBrDevice", Boolean.FALSE);
        return false;
    }

    /**
     * Selects the given tab.
     *      @param i_szTabName Contains the tab name.
     */
    public static void setSelectedTab(String i_szTabName) {
        LOG.enter("setTabState", new Object[] { i_szTabName });

        Object oWindow = PnmWindow.getWindowByTabName(i_szTabName);
        // A tab with no owning window is ignored silently.
        if (null != oWindow) {
            ((PnmWindowIfc) oWindow).selectTab(i_szTabName);
        }

        LOG.exit("setTabState");
    }
}
