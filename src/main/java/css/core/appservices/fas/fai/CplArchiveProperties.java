package css.core.appservices.fas.fai;

import css.core.appservices.fas.ArchivingServices;
import css.core.appservices.fas.util.PropertiesScreen;
import css.core.appservices.mas.MaiConfigurationFile;
import css.core.io.DiskCache;
import css.core.util.CSSException;
import css.core.util.CssConstants;
import css.core.util.CssErrorCodes;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

import javax.swing.SwingUtilities;

import pnm.util.Audit;
import pnm.util.PnmZip;
import pnm.util.path.PathConstants;

/**
 * Define the ArchivePropertiesInterface for managing properties of the
 * archive. The supported operations include openning the properties of the
 * archive, displaying the properties, saving the properties, retrieving
 * the device type, retrieving the metadata version, setting the metadata
 * verison and adding the version information to the archive properties.
 */
public class CplArchiveProperties
implements ArchivePropertiesInterface, CssConstants, CssErrorCodes
{

                              /*
                               * private data members
                               */

    private static final String FILE = "cplArchiveProperties";
    /**
     * Entry name looked up inside the archive zip and also the file name written into the CSS temp
     * directory.
     */
    private static final String PROPERTIES_INFO = "archive.properties";
    private static final String METADATA = "metadata";
    private static final String ZIP = ".zip";

    /**
     * Static, so every CplArchiveProperties instance reads and writes the same properties; loading
     * another archive merges into them without clearing keys the new archive lacks.
     */
    private static final Properties c_archiveProperty = new Properties();
    private PropertiesScreen m_propertiesScreen = new PropertiesScreen();

    private static MaiConfigurationFile m_maiCfg = null;
    
    /**
     * @param sArchiveFileName   Name of file (may include path) to be opened
     * @throws CSSException Thrown if the archive format is invalid.
     */
    public void openProperties(
       String sArchiveFileName )
    throws CSSException
    {

        // Only validates and records the file name; the properties have already been loaded into
        // the shared object by checkArchiveFormat.
        Audit.audit(1011, FILE,
                "Enter openProperties" + 
                " g_archiveFileName" + sArchiveFileName);

        //check if the Archive file is in CPL format
        checkArchiveFormat(sArchiveFileName);

        //cache archive filename
        ArchivingServices.setArchiveFileName(sArchiveFileName);
        
        Audit.audit(1012, FILE, "Exit openProperties");        
    }
 
    /**
     * Loads the archive properties from the archive file.
     * @param sArchiveFileName Name of the archive file
     * @throws CSSException Thrown if the properties cannot be read.
     */
    protected static void checkArchiveFormat(
            String sArchiveFileName)
        throws CSSException
    {
        Audit.audit(1011, FILE,
                "Enter checkArchiveFormat" + 
                " g_archiveFileName " + sArchiveFileName);

        //read the archive properties from the file archive.properties
        if(false == PnmZip.loadProperties( sArchiveFileName , PROPERTIES_INFO,
                c_archiveProperty ))
        {
           Audit.audit(1002, FILE, "Unable to read properties file");
           throw new CSSException( "invalid_archive_format");
        }

        Audit.audit(1012, FILE, "Exit checkArchiveFormat");
    }

   /**
    * Displays the properties according to the Menu Item chosen.
    * @param sMenuItemSelected which sub-menu item was chosen by the user
    * @throws CSSException Thrown if the user cancels or the archive format is invalid.
    */
    public void displayProperties(String sMenuItemSelected)
        throws CSSException
    {
        Audit.audit(1011, FILE,
            "Enter displayProperties" +
            " g_menuItemSelected " + sMenuItemSelected);

        //generate the Properties screen
        m_propertiesScreen.displayProperties(sMenuItemSelected,
                                             c_archiveProperty);
        //use AWT thread to do SWING
        SwingUtilities.invokeLater(new Runnable()
            {
                public void run()
                {
                    /* Initialize and display the screen in the AWT thread */
                    m_propertiesScreen.setLocationRelativeTo(m_propertiesScreen.getOwner());
                    m_propertiesScreen.setVisible(true);
                }
            });

        //wait for the user to respond
        try
        {
            m_propertiesScreen.getSemaphore( ).acquire( );
        }
        catch( InterruptedException e )
        {
            // An interrupt is treated the same as the user pressing Cancel.
            m_propertiesScreen.m_cancelSelected = true;
            Audit.audit(1002, FILE, "Interrupted exception");
        }

        if( m_propertiesScreen.m_cancelSelected )
        {
            // if user opened a new archive
            // we need to work with original archive
            if( null != ArchivingServices.getOriginalArchivePropertiesInterface())
            {
                // On cancel the original interface and file name are restored, and the original
                // archive's properties are reloaded so the shared properties match it again.
                ArchivingServices.setArchivePropertiesInterface
                         (ArchivingServices.getOriginalArchivePropertiesInterface());
            }

            // restore the original archive filename
            if(null != ArchivingServices.getOriginalArchiveFileName())
            {
                ArchivingServices.getFileExtension
                    (ArchivingServices.getOriginalArchiveFileName() );

                checkArchiveFormat(ArchivingServices.getOriginalArchiveFileName());

                ArchivingServices.setArchiveFileName
                                     (ArchivingServices.getOriginalArchiveFileName());
            }

            //reset cancel button status
            m_propertiesScreen.m_cancelSelected = false;

            //thrown CSSException to stop processing
            throw new CSSException(true, false, "User Selected Cancel on Properties Screen!");
        }

        // Only a confirmed dialog makes the current archive the new original used by a later
        // cancel.
        ArchivingServices.setOriginalArchiveFileName(ArchivingServices.getArchiveFileName());
        Audit.audit(1012, FILE, "Exit displayProperties");
    }

   /**
    * Retrieves the Device type from the archive properties.
    * @return The device type as a string
    */
    public String getDeviceType( )
    {
        Audit.audit(1011, FILE, "Enter getDeviceType");

        //get the device type
        String deviceType = c_archiveProperty.getProperty( "deviceType" );

        Audit.audit(1012, FILE,
            "Exit deviceType: deviceType " + deviceType);

        return deviceType;
    }

   /**
    * Get the Metadata version from the archive properties
    * @return the metadata version
    */
    public String getMetadataVersion( )
    {
        Audit.audit(1011, FILE, "Enter getMetadataVersion");

        //get the metadata version
        String metadataVersion =
            c_archiveProperty.getProperty(
               "MetadataVersion" );

        Audit.audit(1012, FILE,
            "Enter getMetadataVersion: metadataVersion " +
            metadataVersion);
        return metadataVersion;
    }

   /**
    * Sets the metadata version in the archive properties.
    * @param sMetadataVersion metadata version required by the archive
    */
    public void setMetadataVersion(String sMetadataVersion )
    {
        Audit.audit(1011, FILE,
            "Enter setMetadataVersion" +
            " g_metadataVersion " + sMetadataVersion);

        //set or reset the metadata version
        c_archiveProperty.setProperty("MetadataVersion",
                                      sMetadataVersion);

        Audit.audit(1012, FILE,
            "Enter setMetadataVersion");
    }

   /**
    * Create the metadata file name based on internal device name and
    * metadata file name convention, then add metadata file name and
    * metadata version to archive properties.
    */
    public void addVersionInfo( )
    {
        Audit.audit(1011, FILE, "Enter addVersionInfo");

        //obtain the archive device's device type
        String sDeviceType = ArchivingServices.getDeviceType();
        
        //MaiConfigurationFile
        m_maiCfg = new MaiConfigurationFile( sDeviceType );

        String sDeviceShortName = m_maiCfg.getInternalDeviceName();

        // create metadata file name using convention <device>_metadata.zip
        String sMetadataFileName = sDeviceShortName + "_" + METADATA + 
                                   ZIP;

        // The returned metadata file path is discarded; only the side effects of the call, if any,
        // remain.
        DiskCache.getMetadataFile( sDeviceShortName,
                                   ArchivingServices.getMetadataVersion() );
        c_archiveProperty.put("MetadataFileName", sMetadataFileName);
        // The stored version is the highest compatible version from DiskCache, which can differ
        // from the version just passed to getMetadataFile; it is null when none was found.
        String sHighestVersion = DiskCache.getHighestCompatibleMetadataVersion();
        if( null != sHighestVersion )
        {
            c_archiveProperty.put("MetadataVersion",  sHighestVersion);
        }

        Audit.audit( 1012, FILE, "Exit addVersionInfo" );
    }

   /**
    * Saves the properties into a properties file
    */
    public void saveProperties( )
    {
        Audit.audit(1011, FILE, "Enter saveProperties");

        //update value of the properties in archive.properties
       m_propertiesScreen.saveProperties(c_archiveProperty);

        // save property file to local disk
        try
        {
            //write properties file
            File fOut = new File(PathConstants.CSS_TEMPDIR_CHAIN.toString() +
                                   PROPERTIES_INFO);

            FileOutputStream fos = new FileOutputStream( fOut );
            c_archiveProperty.store( fos, "Archive File Properties" );
            // If store throws, the stream is not closed; every failure is only audited, and the
            // caller is not told the file was not written.
            fos.close();
        }
        catch( IOException iox )
        {
           Audit.audit(1002, FILE, "Unable to save properties" + iox);
        }
        catch( SecurityException sx )
        {
           Audit.audit(1002, FILE, "Unable to save properties" + sx);
        }
        catch( Exception x )
        {
           Audit.audit(1002, FILE, "Unable to save properties" + x);
        }
       Audit.audit(1012, FILE, "Exit saveProperties");
    }
}
