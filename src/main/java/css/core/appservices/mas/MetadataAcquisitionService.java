package css.core.appservices.mas;

import css.core.appservices.fas.ArchivingServices;
import css.core.deviceifcfactory.DeviceInterfaceFactory;
import css.core.io.DiskCache;
import css.core.util.CSSException;
import css.core.util.CSSUtilities;
import css.core.util.CssLogger;
import css.core.util.Devices;

import java.io.File;

import pnm.util.path.PathConstants;

/**
 * Retrieves metadata and service version information for the current device
 * and keeps the most recently loaded MasInfo.
 */

public class MetadataAcquisitionService
{
    private static final CssLogger LOG = CssLogger.getCssLogger( MetadataAcquisitionService.class );

    /**
     * The most recently loaded MasInfo, shared by the whole process. Every getter below reads it
     * and returns null while it is unset. Each load method replaces it, and clearMetadata resets
     * it. Nothing synchronizes access to it.
     */
    private static MasInfo m_masInfo = null;
    private static MaiConfigurationFile m_maiCfg = null;

    private static final String METADATA = "metadata";
    private static final String ZIP = ".zip";

    /**
     * Executes the verifyMetadata request of the device.
     * <p>
     * This method will invoke the <code>verifyMetadata</code> method on the <code>MAS</code>
     *           after the initialization of the <code>DeviceInterface</code> to obtain metadata verification.
     */
    public static void verifyMetadata() throws CSSException
    {
        LOG.enter( "verifyMetadata" );
        DeviceInterfaceFactory.getCurrentMetadataAcquisitionObject().verifyMetadata();
        LOG.exit( "verifyMetadata" );
    }

    /**
     * Executes the getMetadata request of the device.
     * <p>
     * This method will invoke the <code>getMetadata</code> method on the <code>MAS</code> after the initialization
     * of the <code>DeviceInterface</code> to obtain metadata from the device.
     * <p>
     * @return The MasInfo object which contains metadata relative information.
     */

    public static MasInfo getMetadata() throws CSSException
    {
        LOG.enter( "getMetadata" );
        m_masInfo = DeviceInterfaceFactory.getCurrentMetadataAcquisitionObject().getMetadata();

        // If metadata could not be obtained, the call above throws an exception.
        setAppHardwareProperty();

        LOG.exit( "getMetadata", m_masInfo );
        return m_masInfo;
    }

    /**
     * Routine to get the metadata from the archive passed in Archive Services
     */
    public static MasInfo getMetadataFromArchive() throws CSSException
    {
        LOG.enter( "getMetadataFromArchive" );
        String zipArchiveFileName = null;
        String internalDeviceName = null;

        String deviceName = ArchivingServices.getDeviceType();
        String version = ArchivingServices.getMetadataVersion();
        String chain = PathConstants.CSS_METADATA_CHAIN.toString();

        // Assigns the static m_maiCfg, unlike the cache methods, which use a local variable of the
        // same name.
        m_maiCfg = new MaiConfigurationFile( deviceName );
        internalDeviceName = m_maiCfg.getInternalDeviceName();

        try
        {
            // We may already have the metadata from a previous read
            m_masInfo = getMetadataFromCache( deviceName, version );
        }
        catch( CSSException ce )
        {
            LOG.warn( "Unable to get metadata/service version from Cache", ce );

            // Archive entry path, built as chain/internalName_metadata_version.zip. For example,
            // internal name "X" with version "R01.02" gives ".../X_metadata_R01.02.zip".
            zipArchiveFileName = chain + File.separator + internalDeviceName + "_" + METADATA + "_" + version + ZIP;

            ArchivingServices.getArchivedMetadata( zipArchiveFileName );

            deviceName = ArchivingServices.getDeviceType();

            // Re-derives the version from the text between the last '_' and the last '.', so the
            // version above comes back as "R01.02".
            version = getVersionFromFileName( zipArchiveFileName );

            // An archive load carries no service file, so the service version becomes a copy of
            // the metadata version.
            m_masInfo = new MasInfo( zipArchiveFileName, null, version, deviceName );
        }

        LOG.exit( "getMetadataFromArchive", m_masInfo );
        return m_masInfo;
    }

    /**
     * Retrieve the metadata and service files from the cache
     * @param g_deviceName
     * @param g_version
     */
    public static MasInfo getMetadataAndServiceFilesFromCache( String g_deviceName, String g_version ) throws CSSException
    {
        LOG.enter( "getMetadataAndServiceFilesFromCache", new Object []
            {
                g_deviceName, g_version
            } );

        try
        {
            // Built only to validate g_version. The object is discarded, and a parse failure is
            // rethrown with a message key.
            new VersionObj( g_version );
        }
        catch( CSSException ce )
        {
            LOG.error( "getMetadataAndServiceFilesFromCache - cannot initiate VersionObj", ce );
            throw new CSSException( true, "input_metadata_version_is_an_invalid_version_string" );
        }

        MaiConfigurationFile m_maiCfg = new MaiConfigurationFile( g_deviceName );

        String internalName = m_maiCfg.getInternalDeviceName();

        // A device name that the MAI configuration does not recognise yields a null internal name.
        if( internalName == null )
        {
            LOG.error( "getMetadataAndServiceFilesFromCache - Unable to get metadata because of invalid device name: " + g_deviceName );
            throw new CSSException( true, "unable_to_get_metadata_because_of_invalid_device_name" );
        }

        String metadataFile = null;
        String serviceFile = null;

        metadataFile = DiskCache.getMetadataFile( internalName, g_version );

        serviceFile = DiskCache.getServiceFile( internalName, g_version );

        // A missing metadata file is fatal here, but a missing service file is only logged.
        if( metadataFile == null )
        {
            throw new CSSException( true, "unable_to_find_metadata_in_cache" );
        }

        if( serviceFile == null )
        {
            // I do not want to fail the entire operation here
            // i just want to output an error message, we will check
            // the variable to insure it is not null before we use it

            LOG.error( "getMetadataAndServiceFilesFromCache - unable_to_find_service_in_cache " + g_version );
        }

        try
        {
            String mVersion = getVersionFromFileName( metadataFile );

            if( serviceFile != null )
            {
                String sVersion = getVersionFromFileName( serviceFile );

                m_masInfo = new MasInfo( metadataFile, serviceFile, mVersion, sVersion, g_deviceName );
            }
            else
            {
                // Without a service file, the service version falls back to the metadata version.
                m_masInfo = new MasInfo( metadataFile, null, mVersion, g_deviceName );
            }
        }
        catch( Exception e )
        {
            LOG.error( "getMetadataAndServiceFilesFromCache - Unable to create MasInfo Object: " + g_deviceName, e );
            throw new CSSException( true, "invalid_metadata_version_string" );
        }

        LOG.exit( "getMetadataAndServiceFilesFromCache", m_masInfo );
        return m_masInfo;
    }

    /**
     * Routine to get the metadata from the cache
     * @param g_deviceName
     * @param g_version
     */
    public static MasInfo getMetadataFromCache( String g_deviceName, String g_version ) throws CSSException
    {
        LOG.enter( "getMetadataFromCache", new Object []
            {
                g_deviceName, g_version
            } );

        try
        {
            // Validation only: the VersionObj is thrown away.
            new VersionObj( g_version );
        }
        catch( CSSException ce )
        {
            LOG.error( "getMetadataFromCache - Cannot initiate VersionObj", ce );
            throw new CSSException( true, "input_metadata_version_is_an_invalid_version_string" );
        }

        MaiConfigurationFile m_maiCfg = new MaiConfigurationFile( g_deviceName );

        String internalName = m_maiCfg.getInternalDeviceName();

        if( internalName == null )
        {
            LOG.error( "getMetadataFromCache - Unable to get metadata because of invalid device name: " + g_deviceName );
            throw new CSSException( true, "unable_to_get_metadata_because_of_invalid_device_name" );
        }

        String metadataFile = null;
        metadataFile = DiskCache.getMetadataFile( internalName, g_version );

        if( metadataFile == null )
        {
            throw new CSSException( true, "unable_to_find_metadata_in_cache" );
        }

        try
        {
            String mVersion = getVersionFromFileName( metadataFile );
            // The metadata-only load leaves the service file null, which makes initializeService
            // fetch the service file from the device.
            m_masInfo = new MasInfo( metadataFile, null, mVersion, g_deviceName );
        }
        catch( Exception e )
        {
            LOG.error( "getMetadataFromCache - Unable to create MasInfo Object: " + g_deviceName, e );
            throw new CSSException( true, "invalid_metadata_version_string" );
        }

        LOG.exit( "getMetadataFromCache", m_masInfo );
        return m_masInfo;
    }

    /**
     * Routine to only get the service version from the cache
     * @param g_deviceName
     * @param g_version
     */
    public static MasInfo getServiceFromCache( String g_deviceName, String g_version ) throws CSSException
    {
        LOG.enter( "getServiceFromCache", new Object []
            {
                g_deviceName, g_version
            } );

        try
        {
            new VersionObj( g_version );
        }
        catch( CSSException ce )
        {
            LOG.error( "getServiceFromCache - cannot initiate VersionObj", ce );
            throw new CSSException( true, "input_metadata_version_is_an_invalid_version_string" );
        }

        MaiConfigurationFile m_maiCfg = new MaiConfigurationFile( g_deviceName );

        String internalName = m_maiCfg.getInternalDeviceName();

        if( internalName == null )
        {
            LOG.error( "getServiceFromCache - Unable to get service because of invalid device name: " + g_deviceName );
            throw new CSSException( true, "unable_to_get_metadata_because_of_invalid_device_name" );
        }

        String serviceFile = null;

        serviceFile = DiskCache.getServiceFile( internalName, g_version );

        // A null serviceFile makes getVersionFromFileName throw, which comes out as
        // "invalid_metadata_version_string" below.
        if( serviceFile == null )
        {
            // Only log here; a missing file makes the version lookup below fail
            LOG.error( "getServiceFromCache - unable_to_find_service_in_cache " + g_version );
        }

        try
        {
            String sVersion = getVersionFromFileName( serviceFile );

            // Keeps the previously loaded metadata file name, which is null if nothing was loaded.
            // The previously loaded metadata version is kept, or the service version if none was loaded.
            String mVersion = ( getMetadataVersion() != null ) ? getMetadataVersion() : sVersion;
            m_masInfo = new MasInfo( getMetadataFilename(), serviceFile, mVersion, sVersion, g_deviceName );
        }
        catch( Exception e )
        {
            LOG.error( "getServiceFromCache - Unable to create MasInfo Object: " + g_deviceName, e );
            throw new CSSException( true, "invalid_metadata_version_string" );
        }

        LOG.exit( "getServiceFromCache", m_masInfo );
        return m_masInfo;
    }

    /**
     * Routine to only get the service file version from the cache
     * @param g_internalName
     * @param g_serviceVersion
     * @param g_deviceName
     * @param g_hwType
     */
    public static MasInfo getServiceFromCacheUsingHardwareType( String g_internalName, String g_serviceVersion, String g_deviceName, String g_hwType ) throws CSSException
    {
        LOG.enter( "getServiceFromCacheUsingHardwareType", new Object []
            {
                g_internalName, g_serviceVersion, g_deviceName, g_hwType
            } );

        try
        {
            new VersionObj( g_serviceVersion );
        }
        catch( CSSException ce )
        {
            LOG.error( "getServiceFromCacheUsingHardwareType - cannot initalize VersionObj", ce );
            throw new CSSException( true, "input_service_version_is_an_invalid_version_string" );
        }

        // The version is checked before the name, so a bad version is reported first even when the
        // name is also null.
        if( g_internalName == null )
        {
            LOG.error( "getServiceFromCacheUsingHardwareType - Unable to get service because of invalid device name: g_internalName = " + g_internalName );
            throw new CSSException( true, "unable_to_get_service_because_of_invalid_device_name" );
        }

        String serviceFile = null;

        serviceFile = DiskCache.getServiceFile( g_internalName, g_serviceVersion );

        if( serviceFile == null )
        {
            throw new CSSException( true, "unable_to_find_service_in_cache" );
        }

        try
        {
            String sVersion = getVersionFromFileName( serviceFile );
            // Carries over the previously loaded metadata file and metadata version. If no
            // metadata is loaded, a null version is passed to VersionObj and is expected to fail
            // there, producing "invalid_service_version_string".
            m_masInfo = new MasInfo( getMetadataFilename(), serviceFile, getMetadataVersion(), sVersion, g_deviceName, g_hwType );
        }
        catch( Exception e )
        {
            LOG.error( "getServiceFromCacheUsingHardwareType - Unable to create MasInfo Object: " + g_internalName, e );
            throw new CSSException( true, "invalid_service_version_string" );
        }

        LOG.exit( "getServiceFromCacheUsingHardwareType", m_masInfo );
        return m_masInfo;
    }

    /**
     * Invoke initializeService command on the MAS which will initialize CSSServices
     *
     * @return true if initialization was successful
     *         false if initialization failed
     */
    public static boolean initializeService() throws CSSException
    {
        LOG.enter( "initializeService" );
        boolean retVal = false;

        try
        {
            // Asks the device for the service file only when the current MasInfo has none. This
            // replaces m_masInfo, and the filename is then read again from the new object.
            if( getServiceFilename() == null )
            {
                m_masInfo = DeviceInterfaceFactory.getCurrentMetadataAcquisitionObject().getService();
            }
            retVal = CSSUtilities.initializeService( getServiceFilename() );
        }
        catch( CSSException e )
        {
            // A CSSException is reported as false rather than thrown.
            retVal = false;
            LOG.error( "initializeService - Exception caught while initializing services", e );
        }
        LOG.exit( "initializeService", retVal );
        return retVal;
    }

    /**
     * Method to compare the currently loaded device types. If they do
     *         not match, a MetadataMismatchException will be thrown.
     */
    public static void compareDevices() throws CSSException
    {

        LOG.enter( "compareDevices" );
        String currentDeviceName = null;
        String masFileDeviceName = null;

        // For "write configuration to device" and for any other operation, the loaded metadata is
        // compared with the connected device. For "open", it is compared with the archive's device
        // type instead.
        if( CSSUtilities.getCurrentlySelectedOperation().equalsIgnoreCase( "write configuration to device" ) )
        {
            masFileDeviceName = getDeviceName();
            currentDeviceName = DeviceInterfaceFactory.getCurrentDeviceName();
        }
        else if( CSSUtilities.getCurrentlySelectedOperation().equalsIgnoreCase( "open" ) )
        {
            masFileDeviceName = getDeviceName();
            currentDeviceName = ArchivingServices.getDeviceType();
        }
        else
        {
            masFileDeviceName = getDeviceName();
            currentDeviceName = DeviceInterfaceFactory.getCurrentDeviceName();
        }

        // Checked after the names are read. The getters return null when m_masInfo is unset, so
        // reading them first cannot fail.
        if( m_masInfo == null )
        {
            throw new MetadataMismatchException( false, "no_metadata_is_currently_loaded" );
        }

        // trim off gen2 device extensions before comparison
        if( currentDeviceName != null && currentDeviceName.endsWith( " gen2" ) )
        {
            currentDeviceName = currentDeviceName.substring( 0, currentDeviceName.length() - " gen2".length() );
        }
        if( masFileDeviceName != null && masFileDeviceName.endsWith( " gen2" ) )
        {
            masFileDeviceName = masFileDeviceName.substring( 0, masFileDeviceName.length() - " gen2".length() );
        }

        // A null on either side counts as a mismatch.
        if( currentDeviceName != null && masFileDeviceName != null && currentDeviceName.equalsIgnoreCase( masFileDeviceName ) )
        {

            LOG.exit( "compareDevices" );
            return;
        }
        else
        {
            LOG.info( "Mismatch between device types. Loaded metadata for: " + masFileDeviceName + ", connected to: " + currentDeviceName );
            throw new MetadataMismatchException( false, "device_metadata_version_is_not_compatible_with_loaded_metadata" );
        }
    }

    /**
     * Compares the two VersionObj objects.
     *
     * @param  g_a        Compare this version to g_b
     * @param  g_b
     */
    public static void compareVersions( VersionObj g_a, VersionObj g_b ) throws CSSException
    {
        LOG.enter( "compareVersions", new Object []
            {
                g_a, g_b
            } );
        // Any incompatibility is reported by VersionObj as a thrown exception. There is no return
        // value.
        VersionObj.compareVersions( g_a, g_b );
        LOG.exit( "compareVersions" );
    }

    public static String getInternalDeviceName()
    {
        LOG.enter( "getInternalDeviceName" );
        String internalName = null;
        if( getDeviceName() != null )
        {
            // Builds a fresh configuration lookup on each call. The result is null when no
            // metadata is loaded.
            internalName = new MaiConfigurationFile( getDeviceName() ).getInternalDeviceName();
        }
        LOG.exit( "getInternalDeviceName", internalName );
        return internalName;
    }

    public static VersionObj getVersionObj()
    {
        LOG.enter( "getVersionObj" );
        VersionObj versionObj = null;
        if( m_masInfo != null )
        {
            versionObj = m_masInfo.getVersionObj();
        }
        LOG.exit( "getVersionObj", versionObj );
        return versionObj;
    }

    public static VersionObj getServiceVersionObj()
    {
        LOG.enter( "getServiceVersionObj" );
        VersionObj versionObj = null;
        if( m_masInfo != null )
        {
            versionObj = m_masInfo.getServiceVersionObj();
        }
        LOG.exit( "getServiceVersionObj", versionObj );
        return versionObj;
    }

    public static String getMetadataFilename()
    {
        LOG.enter( "getMetadataFilename" );
        String metadataFilename = null;
        if( m_masInfo != null )
        {
            metadataFilename = m_masInfo.getMetadataFile();
        }
        LOG.exit( "getMetadataFilename", metadataFilename );
        return metadataFilename;
    }

    public static String getServiceFilename()
    {
        LOG.enter( "getServiceFilename" );
        String serviceFilename = null;
        if( m_masInfo != null )
        {
            serviceFilename = m_masInfo.getServiceFile();
        }
        LOG.exit( "getServiceFilename", serviceFilename );
        return serviceFilename;
    }

    public static String getMetadataVersion()
    {
        LOG.enter( "getMetadataVersion" );
        String metadataVersion = null;
        if( m_masInfo != null )
        {
            metadataVersion = m_masInfo.getVersionString();
        }
        LOG.exit( "getMetadataVersion", metadataVersion );
        return metadataVersion;
    }

    public static String getServiceVersion()
    {
        LOG.enter( "getServiceVersion" );
        String serviceVersion = null;
        if( m_masInfo != null )
        {
            serviceVersion = m_masInfo.getServiceVersionString();
        }
        LOG.exit( "getServiceVersion", serviceVersion );
        return serviceVersion;
    }

    public static String getCodeplugVersion()
    {
        LOG.enter( "getCodeplugVersion" );
        String cpVersion = null;
        if( m_masInfo != null )
        {
            cpVersion = m_masInfo.getCodeplugVersion();
        }
        LOG.exit( "getCodeplugVersion", cpVersion );
        return cpVersion;
    }

    public static String getDeviceName()
    {
        LOG.enter( "getDeviceName" );
        String deviceName = null;
        if( m_masInfo != null )
        {
            deviceName = m_masInfo.getDeviceName();
        }
        LOG.exit( "getDeviceName", deviceName );
        return deviceName;
    }

    /**
     * Retrieve the Device ID.
     * @return the Devices object representing the Device ID.
     * <pre>
     * If the MasInfo object is null, a null is returned.
     * </pre>
     */
    public static Devices getDeviceId()
    {
        LOG.enter( "getDeviceId" );
        Devices devId = null;
        if( m_masInfo != null )
        {
            devId = m_masInfo.getDeviceId();
        }
        LOG.exit( "getDeviceId", devId );
        return devId;
    }

    /**
     * Utility to get the version string from the file name
     * (the text between the last '_' and the last '.').
     * @param g_fileName
     */
    private static String getVersionFromFileName( String g_fileName ) throws CSSException
    {
        LOG.enter( "getVersionFromFileName", new Object []
            {
                g_fileName
            } );
        String version = "";
        int lastUnderbarIndex = 0;
        int lastPeriodIndex = 0;

        try
        {
            // If '.' or '_' is missing, or the last '.' comes before the last '_', substring
            // throws, and that failure is turned into the exception below. A null name fails the
            // same way. For example, "dev_metadata_R01.02.zip" gives "R01.02", because the last
            // '.' is the one before "zip". A name whose only '.' comes before its last '_' fails.
            lastPeriodIndex = g_fileName.lastIndexOf( '.' );
            lastUnderbarIndex = g_fileName.lastIndexOf( '_' );
            version = g_fileName.substring( lastUnderbarIndex + 1, lastPeriodIndex );
        }
        catch( Exception e )
        {
            // The file name is missing or does not have the expected form
            throw new CSSException( "invalid_metadata_file_name" );
        }

        LOG.exit( "getVersionFromFileName", version );
        return version;
    }

    /**
     * Clear the metadata.
     * <p>
     * This method will clear the metadata object from the previous request.
     * <p>
     */

    public static void clearMetadata()
    {
        LOG.enter( "clearMetadata" );
        m_masInfo = null;
        LOG.exit( "clearMetadata" );
    }

    /**
     * Get the hardware type
     */

    public static String getHardwareType()
    {
        LOG.enter( "getHardwareType" );
        String hardwareType = null;
        if( m_masInfo != null )
        {
            hardwareType = m_masInfo.getHWType();
        }
        LOG.exit( "getHardwareType", hardwareType );
        return hardwareType;
    }

    /**
     * Publishes the system property "css.core.deviceandhwtype". It is "device On hw" when both
     * values are known, the device name alone when only that is known, and otherwise "UNKNOWN". A
     * known hardware type with an unknown device still gives "UNKNOWN". Null counts the same as
     * "UNKNOWN".
     */
    private static String setAppHardwareProperty()
    {
        LOG.enter( "setAppHardwareProperty" );
        String devHwProp = null;

        String deviceName = getDeviceName();
        String hwType = getHardwareType();

        if( hwType != null && !hwType.equalsIgnoreCase( "UNKNOWN" ) )
        {
            if( deviceName != null && !deviceName.equalsIgnoreCase( "UNKNOWN" ) )
            {
                devHwProp = deviceName + " On " + hwType;
                System.setProperty( "css.core.deviceandhwtype", devHwProp );
            }
            else
            {
                devHwProp = "UNKNOWN";
                System.setProperty( "css.core.deviceandhwtype", devHwProp );
            }
        }
        else
        {
            if( deviceName != null && !deviceName.equalsIgnoreCase( "UNKNOWN" ) )
            {
                devHwProp = deviceName;
                System.setProperty( "css.core.deviceandhwtype", devHwProp );
            }
            else
            {
                devHwProp = "UNKNOWN";
                System.setProperty( "css.core.deviceandhwtype", devHwProp );
            }
        }
        LOG.exit( "setAppHardwareProperty", devHwProp );
        return devHwProp;
    }

    /**
     * Checks whether the metadata version supports the ability to read the latest security parameters data from the
     * device.
     * <p>
     * The major metadata version must be above 11, and the device is not capable when both the device name
     * and the hardware type are ISC platforms.
     * <p>
     * @return true if device supports security params, false otherwise.
     */
    public static boolean isDeviceSecurityParamsCapable()
    {
        LOG.enter( "isDeviceSecurityParamsCapable" );
        // The default of true is overridden in every branch except a major version above 11 on a
        // non-ISC pairing.
        boolean deviceCapable = true;
        String metadataVersion = getMetadataVersion();
        if( null != metadataVersion )
        {
            // Takes the text after the first character up to the first '.'. For example, "R12.03"
            // gives 12, which passes. A version with no '.' or a non-numeric major part throws an
            // unchecked exception out of this method.
            String majorVersion = metadataVersion.substring( 1, metadataVersion.indexOf( "." ) );
            if( Integer.parseInt( majorVersion ) > 11 )
            {
                if( Devices.isIscPlatform( getDeviceName() ) && null != getHardwareType()
                    && Devices.isIscPlatform( getHardwareType() ) )
                {
                    deviceCapable = false;
                }

            }
            else
            {
                deviceCapable = false;
            }
        }
        else
        {
            LOG.error( "isDeviceSecurityParamsCapable - Metadata version was not read." );
            deviceCapable = false;
        }
        LOG.exit( "isDeviceSecurityParamsCapable", deviceCapable );
        return deviceCapable;
    }
}
