package css.core.appservices.mas;

import css.core.appservices.cs.ConnectionService;
import css.core.deviceifcfactory.DeviceInterfaceFactory;
import css.core.deviceifcfactory.RecipeFileManager;
import css.core.io.DiskCache;
import css.core.protocol.ProtocolListener;
import css.core.protocol.ftp.FtpCommonSession;
import css.core.protocol.ftp.FtpOperation;
import css.core.protocol.ftp.FtpProtocolListener;
import css.core.service.CmdHandler;
import css.core.service.CmdHandlerRules;
import css.core.service.DataObject;
import css.core.service.ProtocolMultiplexer;
import css.core.util.CSSException;
import css.core.util.CssConstants;
import css.core.util.CssLogger;
import css.core.util.VersionInfo;

import java.util.StringTokenizer;

import pnm.util.path.PathConstants;

public class NmaMetadataAcquisition implements MetadataAcquisitionInterface, CssConstants {

    /**
     * FTP Command Handler rules table keys.
     **/
    private final int FTP_PUT_REQUEST_KEY  = 101;
    /**
     * Each key must have a row in m_ftpRulesTable. The get and put rows expect source and
     * destination String parameters in that order, matching the array built in downloadDeviceFile.
     */
    private final int FTP_GET_REQUEST_KEY  = 102;
    private final int FTP_OPEN_SESSION_KEY = 103;
    private final int FTP_CLOSE_SESSION_KEY = 104;

    /**
     * Local DTD name used when no element of the device DTD path ends in .dtd or .bin.
     */
    private final String DEFAULT_DTD_FILENAME = "status_file.dtd";    
    
    private static final CssLogger LOG = CssLogger.getCssLogger(NmaMetadataAcquisition.class);

    // MAS Info object
    protected MasInfo m_masInfo = null;
    
    // VersionInfo object that keeps all the data from the device
    protected VersionInfo m_newVersionInfo = null;

    // information about the device
    protected static String m_newDeviceName = null;
    /**
     * m_newDeviceName and these two versions are static, so the latest initializeVersionInfo call
     * on any instance replaces them for every instance.
     */
    protected static String m_newMetadataVersion = null;
    protected static String m_newServiceVersion = null;
    
    // Data & Payload
    protected String m_newVersionData = null;

    // File name from Device
    protected String m_newDevMetadataFilePath = null;
    protected String m_newDevServiceFilePath = null;
    protected String m_newDTDFilePath = null;
    
    protected String m_newInternalDeviceName = null;
    // hardware version
    protected String m_newHwVersion = null;
    
    
    /**
     * FTP Command handler rules table. Contains the rules for the codes used at the 
     * FTP command handler class.
     */
    private Object[][] m_ftpRulesTable = {
                                    {   new Integer(FTP_PUT_REQUEST_KEY),       // Key 
                                        new String[]{"source","destination"},   // keyFields 
                                        new String[]{"String","String"},        // key Objects
                                        new Integer(5)                          // Command Code
                                    },
                                    {   new Integer(FTP_GET_REQUEST_KEY),        // Key 
                                        new String[]{"source","destination"},    // keyFields  
                                        new String[]{"String","String"},         // key Objects
                                        new Integer(3)                           // Command Code
                                    },
                                    {   new Integer(FTP_OPEN_SESSION_KEY),       // Key 
                                        null,                                    // keyFields
                                        null,                                    // key Objects
                                        new Integer(1)                           // Command Code
                                    },
                                    {   new Integer(FTP_CLOSE_SESSION_KEY),       // Key 
                                        null,                                    // keyFields
                                        null,                                    // key Objects
                                        new Integer(2)                            // Command Code
                                    }
                                };

    /**
     * Handler class for supporting read request from the device .
     **/
    private CmdHandler m_cmdHandler = null;
    
    /**
     * Constructor
     */
    public NmaMetadataAcquisition() {
        LOG.enter("NmaMetadataAcquisition");
        // Field initializers run before this body, so the rules table is already filled with the
        // key constants here.
        CmdHandlerRules rules = new CmdHandlerRules(m_ftpRulesTable);
        m_cmdHandler = new CmdHandler(rules, "Metadata Acquisition", ProtocolMultiplexer.getCoreProtocolMultiplexer());
        LOG.exit("NmaMetadataAcquisition");
    }

    /** 
     * Verify metadata
     */ 
    @Override
    public void verifyMetadata() throws CSSException {
        // This method never returns normally. A failed comparison throws, and a passing one ends
        // in the CPCompatibleException below so that the loaded metadata gets replaced.
        LOG.enter("verifyMetadata");
        VersionObj deviceMetadataVersion = getDeviceMetadataVersion();

        // throws CPCompatibleException, CPCompatibleWithIncrementException 
        MetadataAcquisitionService.compareDevices();
        MetadataAcquisitionService.compareVersions( MetadataAcquisitionService.getVersionObj(), deviceMetadataVersion );
        LOG.exit("verifyMetadata");
        
        //
        // if we got here without exception the metadata is verified...
        //
        // But... we don't want it to be verified, we want it replaced, 
        // so throw a CP Compatible Exception
        //    
        throw new CPCompatibleException("Device metadata version is compatible with loaded metadata.");
    }
    
    /**
    * Get the device's metadata version number.
    *
    * @return           device metadata version object.
    **/
    public VersionObj getDeviceMetadataVersion() throws CSSException {
    	String deviceVersion = null;
    	VersionObj retVal = null;
    	LOG.enter("getDeviceMetadataVersion");
    	try
        {
        	// Reads fresh data from the device on every call. Any failure, including a version
        	// string that VersionObj rejects, surfaces as the single key below.
        	initializeVersionInfo();
        	retVal = new VersionObj(m_newMetadataVersion);
        }
        catch( Exception e )
        {
        	LOG.error("getDeviceMetadataVersion - Unable to get metadata version from device", e);
            throw new CSSException("unable_to_get_metadata_version_from_device");
        }

    	LOG.exit("getDeviceMetadataVersion", retVal);
    	return retVal;
    }
    
    /**
     * Initialize the VersionInfo object using the SNMP Object.
     * 
     * @throws CSSException
     */
    protected void initializeVersionInfo() throws CSSException {
    	LOG.enter("initializeVersionInfo");
        // Create object and update data
        m_newVersionInfo = new VersionInfo();

        // A nonzero result from updateVersionInfo is treated as a failure to read the version
        // data.
        if ( m_newVersionInfo.updateVersionInfo() != 0 ) {
            throw new CSSException("unable_to_get_version_info_mib_from_device");
        }

        // Get the Mac Address
        String macAddress = null;
        // This lookup sits outside the try below, so its failures reach the caller unwrapped
        // rather than as unable_to_determine_device_metadata_information.
        RecipeFileManager recipeFileMgr = new RecipeFileManager();
        macAddress = (String) recipeFileMgr.getExtraParams(DeviceInterfaceFactory.getCurrentDeviceName(),
                "EthernetConnectionInterface").get(0);

        try {
            // Update the CSS parameters in the VersionInfo object
            m_newVersionInfo.updateCssParams(macAddress);

            // Set the class variables using the VersionInfo object
            m_newMetadataVersion = m_newVersionInfo.getCurrentMetadataVersion();
            m_newDevMetadataFilePath = m_newVersionInfo.getCurrentMetadataFilePath();
            m_newServiceVersion = m_newVersionInfo.getCurrentServiceVersion();
            m_newDevServiceFilePath = m_newVersionInfo.getCurrentServiceFilePath();
            m_newDTDFilePath = m_newVersionInfo.getCurrentDTDFilePath();
            m_newDeviceName = DeviceInterfaceFactory.getCurrentDeviceName();
        } catch (Exception e) {
            LOG.error("initializeVersionInfo - Exception occured in VersionInfo.updateCssParams()", e);
            throw new CSSException(true, true, "unable_to_determine_device_metadata_information");
        }
        LOG.exit("initializeVersionInfo");
    }

    // Return the MAS_INFO Object via the MetadataAcquisitionService
    @Override
    public MasInfo getMetadata() throws CSSException {

        // Internal variable
        String metadataVersion = null;
        String internalDeviceName = null;
        String deviceName = null;
    	LOG.enter("getMetadata");

        try {
            // Get the metadata from the cache
            metadataVersion = getMetadataVersion();
            deviceName = DeviceInterfaceFactory.getCurrentDeviceName();
            m_masInfo = MetadataAcquisitionService.getMetadataAndServiceFilesFromCache(deviceName, metadataVersion);
        } catch (CSSException cssE) {
            try {
            	LOG.error("getMetadata - Unable to get metadata from cache", cssE);

                // Get the metadata from the device
                MaiConfigurationFile maiFileMgr = new MaiConfigurationFile(deviceName);
                internalDeviceName = maiFileMgr.getInternalDeviceName();

                // Both the metadata file and the service jar are fetched, in that order. They are
                // stored under the names DiskCache builds from the internal name and version, so
                // the cache lookup that follows can find them. Any failure in this block becomes
                // unable_to_download_metadata_from_device.
                downloadDeviceFile(getDeviceMetadataFilePathData(),
                    DiskCache.createMetadataName(internalDeviceName, metadataVersion));

                downloadDeviceFile(getDeviceServiceFilePathData(),
                    DiskCache.createServiceJarName(internalDeviceName, metadataVersion));

                // Get the metadata from the cache
                m_masInfo = MetadataAcquisitionService.getMetadataAndServiceFilesFromCache(deviceName, metadataVersion);
            } catch (Exception cE) {
            	LOG.error("getMetadata - Unable to download metadata from device", cE);

                throw new CSSException("unable_to_download_metadata_from_device");
            }
        }
        LOG.exit("getMetadata", m_masInfo);
        return m_masInfo;
    }
    
    // Return the MAS_INFO Object via the MetadataAcquisitionService
    @Override
    public MasInfo getService() throws CSSException {

        // Internal variable
        String serviceVersion = null;
        String deviceName = null;
        String internalDeviceName = null;

        LOG.enter("getService");

        try {
            // Get the service from the cache
            serviceVersion = getServiceVersion();
            deviceName = DeviceInterfaceFactory.getCurrentDeviceName();
            m_masInfo = MetadataAcquisitionService.getServiceFromCache(deviceName, serviceVersion);
        } catch (CSSException cssE) {
            try {
            	LOG.error("getService - Unable to get metadata from cache", cssE);

                // Get the service from the device
                MaiConfigurationFile maiFileMgr = new MaiConfigurationFile(deviceName);
                internalDeviceName = maiFileMgr.getInternalDeviceName();

                // Only the service jar is fetched on this path. The retry uses the same DiskCache
                // name, so it reads the file just downloaded.
                downloadDeviceFile(getDeviceServiceFilePathData(),
                    DiskCache.createServiceJarName(internalDeviceName, serviceVersion));

                // Get the service from the cache  
                m_masInfo = MetadataAcquisitionService.getServiceFromCache(deviceName, serviceVersion);
            } catch (Exception cE) {
            	LOG.error("getService - Unable to download metadata from device", cE);

                throw new CSSException("unable_to_download_service_from_device");
            }
        }
        LOG.exit("getService", m_masInfo);
        return m_masInfo;
    }

    /**
     * Retrieves the DTD file from the networked device; and returns the full
     * path to the file in the temporary console directory.
     * 
     * The local file name is the last path element formatted as <file_name>.dtd
     * or <file_name>.bin. If there is none, the default DTD file name is used.
     * 
     * @return A String with the path to the local DTD file.
     * @throws CSSException If the DTD file cannot be downloaded.
     */
    @Override
    public String getDTDFile() throws CSSException {
        LOG.enter("getDTDFile");
        int sourceFSeparatorPos = -1;
        String path = getDTDFilePathData();
        String fileName = null;
        String fullPath = null;
        StringTokenizer st = new StringTokenizer(path, "/");
        
        // The last element ending in .dtd or .bin wins. For "/cfg/status.dtd" the local path is
        // the temp directory chain followed by "status.dtd"; for "/cfg/status" it is followed by
        // "status_file.dtd".
        while ( st.hasMoreTokens() ) {
            String temp = st.nextToken();
            if ( temp.endsWith(".dtd") || temp.endsWith(".bin") ) {
                fileName = temp;
            }
        }
        
        if ( null == fileName ) {
            fileName = DEFAULT_DTD_FILENAME;
        }
        
        fullPath = PathConstants.CSS_TEMPDIR_CHAIN.toString() + fileName;
        
        try {
            // The remote path is passed as given; only the local name is derived from it.
            downloadDeviceFile(path, fullPath);
        } catch (Exception e) {
            LOG.error("getDTDFile - Unable to download DTD file from device", e);
            throw new CSSException("unable_to_download_dtd_file_from_device");
        }
        
        LOG.exit("getDTDFile", fullPath);
        return fullPath;
    }

    // Downloads the specified file from the device.
    protected void downloadDeviceFile(String remoteFile, String localFile) throws CSSException {

    	// Order matters here. The protocol listener gets the new version info before the session
    	// opens. Transfer type "I" (binary) is set after the open. The session is closed before
    	// the result is checked, so a failed get still closes it.
    	LOG.enter("downloadDeviceFile", new Object[]{remoteFile, localFile});
        DataObject dataObj;
        Object[] cmdPars;

        // Initialize the procotol listener object
        prepareProtocolListener();

        // Open the FTP session
        m_cmdHandler.processSyncRequest(FTP_OPEN_SESSION_KEY);

        // Set the transfer mode to binary type
        FtpCommonSession.setTransferType("I");

        // Get the file from the device using the FTP session
        cmdPars = new Object[] {remoteFile, localFile};
        dataObj = m_cmdHandler.processSyncRequest(FTP_GET_REQUEST_KEY, cmdPars);

        // Close the FTP session
        m_cmdHandler.processSyncRequest(FTP_CLOSE_SESSION_KEY);

        // A nonzero error picks the exception key by session type. A session that is neither SFTP
        // nor FTP keeps the generic key.
        if (dataObj.getError() != 0) {
            String exceptionKey = "unable_to_download_file_from_device";
            if (ProtocolMultiplexer.m_ftp.getFTPSessionType() == FtpOperation.FtpType.SFTP) {  
                LOG.warn("Returned Secure FTP operation status = " + dataObj.getError());
                exceptionKey = "sftp_unable_to_download_file_from_device";
            }
            if (ProtocolMultiplexer.m_ftp.getFTPSessionType() == FtpOperation.FtpType.FTP) {  
                LOG.warn("Returned Clear FTP operation status = " + dataObj.getError());
                exceptionKey = "ftp_unable_to_download_file_from_device";
            }
            throw new CSSException(exceptionKey);
        }
        LOG.exit("downloadDeviceFile");
    }
    
     // return the Internal Device Name
    protected String getInternalDeviceName() {
        LOG.enter("getInternalDeviceName");
        LOG.exit("getInternalDeviceName", m_newInternalDeviceName);
        return m_newInternalDeviceName;
    }

    // Return Device Metadata Version
    protected String getMetadataVersion() {
        LOG.enter("getMetadataVersion");
        LOG.exit("getMetadataVersion", m_newMetadataVersion);
        return m_newMetadataVersion;
    }

    // Return Device Metadata File Path to be used with an FTP command
    protected String getDeviceMetadataFilePathData() {
        LOG.enter("getDeviceMetadataFilePathData");
        LOG.exit("getDeviceMetadataFilePathData", m_newDevMetadataFilePath);
        return m_newDevMetadataFilePath;
    }
    
    // Return Device Service File Path to be used with an FTP command
    protected String getDeviceServiceFilePathData() {
        LOG.enter("getDeviceServiceFilePathData");
        LOG.exit("getDeviceServiceFilePathData", m_newDevServiceFilePath);
        return m_newDevServiceFilePath;
    }
    
    // Return Device DTD File Path to be used with an FTP command
    private String getDTDFilePathData() {
        LOG.enter("getDTDFilePathData");
        LOG.exit("getDTDFilePathData", m_newDTDFilePath);
        return m_newDTDFilePath;
    }

    // Return the Service Version
    protected String getServiceVersion() {
        LOG.enter("getServiceVersion");
        LOG.exit("getServiceVersion", m_newServiceVersion);
        return m_newServiceVersion;
    }

    // Initialize the ProtocolListener object with the newly downloaded version info object
    private void prepareProtocolListener() {
        LOG.enter("prepareProtocolListener");
        ProtocolListener protocolListener = ConnectionService.getProtocolListener();
        // Other listener types are only logged, and the download still proceeds without the new
        // version info. m_newHwVersion stays null unless the subclass has set it.
        if (protocolListener instanceof FtpProtocolListener) {
            protocolListener.setVersionInfoObject(m_newVersionInfo);
            protocolListener.setDeviceName(m_newDeviceName);
            protocolListener.setHwVersion(m_newHwVersion);
        }
        else {
            LOG.error("prepareProtocolListener - Wrong instance of ProtocolListener class");
        }
        LOG.exit("prepareProtocolListener");
    }
}
