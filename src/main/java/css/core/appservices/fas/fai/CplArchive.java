package css.core.appservices.fas.fai;

import css.core.appservices.fas.ArchivingServices;
import css.core.appservices.mas.MaiConfigurationFile;
import css.core.io.DiskCache;
import css.core.util.CSSException;
import css.core.util.CssConstants;
import css.core.util.CssLogger;

import java.io.File;

import pnm.util.PnmZip;
import pnm.util.path.PathConstants;

/**
 * The implementation of archiving technology that operates upon CPL
 * files. 
 * <P>
 * A CPL file is a Zip file. It contains the archive properties file, a
 * "parameter file" that includes information about the device for which
 * this file applies, the metadata file and, optionally, the security
 * parameter file.
 * </P>
 * <P>
 * When operating on the archive file, it is first opened. Then, the related
 * parameter file is read from the archive file.
 * </P>
 */

public class CplArchive
implements ArchivingInterface, CssConstants
{

                          /*
                           * private data members
                           */

    private static final CssLogger LOG =
        CssLogger.getCssLogger( CplArchive.class );

    /**
     * This value must match the archiveType used for CPL in the recipe file for lookups to find
     * this class.
     */
    private static final String CPL = "cpl";
    private static final String BAK = ".bak";
    private static final String TEMP = ".temp";

    /**
     * The properties file is expected in the CSS temp directory, where
     * CplArchiveProperties.saveProperties writes it before save zips it.
     */
    private static final String PROPERTIES_INFO =
        PathConstants.CSS_TEMPDIR_CHAIN.toString() + "archive.properties";

    // the file name of the archive file
    private String m_archiveFileName = null;

    // metadata file related
    private String m_metadataFullPathName = null;

    /**
     * These paths are static, so they are shared by every CplArchive instance.
     */
    private static String m_paramsCachePath =
        PathConstants.CSS_GLOBALPARAMFILE_LINK.toString();

    private static String m_securityFile =
        PathConstants.CSS_SECURITYPARAMFILE_LINK.toString();

    private static MaiConfigurationFile m_maiCfg = null;

    /**
     * This method opens an archive file. 
     * @param sArchiveFileName Name of file to open.
     */
    public void open(
       String sArchiveFileName )
    {
        LOG.enter( "open", new Object[]
            { sArchiveFileName } );
        // Only records the name; the file is not checked or read until one of the get or save
        // methods runs.
        m_archiveFileName = sArchiveFileName;
        LOG.exit( "open" );
    }

    /**
     * This class represents an archiving class dealing with Cpl files.
     * @return the archive type e.g. "cpl"
     */
    public String getArchiveType( )
    {
        LOG.enter( "getArchiveType" );
        LOG.exit( "getArchiveType", CPL );
        return CPL;
    }

    /**
     * This method sets the name of the metadata file in the
     * class cache and extracts that file from the archive.
     * @param sMetadataFullPathName cache directory + metadata file name
     * @throws CSSException thrown when an error occurs.
     */
    public void getArchivedMetadata(
       String sMetadataFullPathName )
    throws CSSException
    {
        LOG.enter( "getArchivedMetadata", new Object[]
            { sMetadataFullPathName } );

        // cache metadata name
        m_metadataFullPathName = sMetadataFullPathName;
        
        boolean bSuccess = true;
        
        // uncompress metadata file
        bSuccess = PnmZip.unzipFile( m_archiveFileName , m_metadataFullPathName, 
                                     m_metadataFullPathName, 
                                     false);

        if( false == bSuccess )
        {
            CSSException e = new CSSException( "unable_to_read_parameter_file_from_archive" );
            // This message and error key mention the parameter file although the metadata file is
            // being read.
            LOG.error( "getArchivedMetadata - Unable to read parameter file from archive file: " +
               m_paramsCachePath, e);
            LOG.exit( "getArchivedMetadata" );
            throw e;
        }

        LOG.exit( "getArchivedMetadata" );
    }

    /**
     * This method provides support for caching the Cpl global
     * parameter file in its location in the FAS sub-system.
     * This enables the parameter data in the archive file to be 
     * represented for use in the Metadata Loader (ML).
     * @throws CSSException thrown when an error occurs.
     * @return true | false -- true:did the archive contain a global
     *       parameter file entry, or false:it did not.
     */
    public boolean getArchivedParamFile()
    throws CSSException
    {
        LOG.enter( "getArchivedParamFile"  );

        boolean bParametersCached = true;

        //establish the path including the global parameter file
        //name: directory/global.cp
        String sParamFileName =
            PathConstants.CSS_GLOBALPARAMFILE_CHAIN.toString();

        // uncompress parameter file
        if( false == PnmZip.containsEntry( m_archiveFileName ,
                                                 sParamFileName,
                                                 false ) )
        {
            //this is not a failure, because it could be
            //a new archive file with a global parameter file
            //added.
            LOG.warn( "getArchivedParamFile - There is no parameter file in archive file: " +
              m_paramsCachePath);
            bParametersCached = false;
        }
        else
        {
            if( false == PnmZip.unzipFile( m_archiveFileName ,
                                           m_paramsCachePath,
                                           sParamFileName,
                                           false ) )
            {
                CSSException e = new CSSException( "unable_to_read_parameter_file_from_archive" );
                bParametersCached = false;
                LOG.error( "getArchivedParamFile - Unable to read parameter file from archive file: " +
                  m_paramsCachePath, e);
                LOG.exit( "getArchivedParamFile", bParametersCached );
                throw e;
            }

            LOG.trace("getArchivedParamFile - Parameter file was read from archive file: " +
              m_paramsCachePath );
        }//if(false == containsEntry)

        LOG.exit( "getArchivedParamFile", bParametersCached );
        return bParametersCached;
    }

    /**
     * This method provides support for caching the Cpl security
     * parameter files in the FAS sub-system.
     * @return True if the security parameter file exists, otherwise false.
     */
    public boolean getSecurityParamFile( )
    {
        LOG.enter( "getSecurityParamFile" );

        //name of the security parameter file entry in the archive
        String sParamFileName = SECURITY_PARAM_FILE;

        boolean bSuccess = true;
        
        // uncompress parameter file
        bSuccess = PnmZip.unzipFile( m_archiveFileName ,
                                     m_securityFile,
                                     sParamFileName, 
                                     false );

        if( false == bSuccess )
        {
            bSuccess = false;
            LOG.warn( "getSecurityParamFile - Unable to read security parameter file from properties file: " +
                      m_securityFile);
        }

        LOG.exit( "getSecurityParamFile", bSuccess );
        return bSuccess;
    }

    /**
     * This method saves an archive to file. A ".temp" work file is used to
     * build the new archive, which then replaces the archive file.
     * @param sArchiveFileName File name of the archive to be saved
     * @throws CSSException Thrown when problems occur saving the file.
     */
    public void save(
       String sArchiveFileName )
    throws CSSException
    {
        LOG.enter( "save", new Object[]
            { sArchiveFileName } );

        File f = null;
        File f1 = null;
        File fBak = null;
        File fBak2 = null;
        boolean bSuccess = true;
        boolean bBackedUp = false;
        String sParamFileName = SECURITY_PARAM_FILE ;
        int bCpl = 1;
        String sMetadataFile = null;
        
        // Saving also retargets this object to the new file name for later extract calls.
        m_archiveFileName = sArchiveFileName;

        f = new File( m_archiveFileName );
        f1 = new File( m_archiveFileName + TEMP);  //.temp
        fBak = new File( m_archiveFileName + BAK );  //.bak
        // Defaults for the backup names; when the destination already exists they are replaced by
        // the files returned from ArchivingServices.createBackup.
        fBak2=  new File( m_archiveFileName + BAK + BAK);  //.bak.bak

        // files to be zipped:
        //   ----------------------
        //   1) archive properties file
        //   2) global parameter file
        //   3) metadata file
        //   4) security parameter file  (optional)
        //   ----------------------

        // File 1: archive properties file
        String sPropertiesInfo = PROPERTIES_INFO;
        
        // Device type and metadata version come from ArchivingServices, not from this object, so
        // the archive properties must have been loaded there first.
        String sDeviceType = ArchivingServices.getDeviceType();
        String sMetadataVersion = ArchivingServices.getMetadataVersion();
        
        //MaiConfigurationFile
        m_maiCfg = new MaiConfigurationFile( sDeviceType );

        sMetadataFile = DiskCache.getMetadataFile(
                                    m_maiCfg.getInternalDeviceName(), sMetadataVersion );

        // Zip order: properties file, global parameter file, metadata file. The security parameter
        // file is appended only when it exists on disk, checked relative to the working directory.
        String[] sourceFiles = new String[] {
            sPropertiesInfo,
            PathConstants.CSS_TEMPDIR_CHAIN.toString() + m_paramsCachePath,
            sMetadataFile
            };

        File fSecurityParamFile = new File(sParamFileName);

        if( true == fSecurityParamFile.exists())
        {
            sourceFiles = new String[] {
                sPropertiesInfo,
                PathConstants.CSS_TEMPDIR_CHAIN.toString() + m_paramsCachePath,
                sMetadataFile,
                sParamFileName
                };

        }

        // check if destination file exists
        if( f.exists( ) )
        {
            // if file is Read Only, then exit
            if( ! f.canWrite() )
            {
                LOG.exit( "save" );
                throw new CSSException( "unable_to_save_to_read_only_file" );
            }

            //create .bak file for back up
            try
            {
                // The zip is built into the .temp file, so the existing archive is only replaced
                // after the zip completes.
                File[] afiles = ArchivingServices.createBackup();
                fBak = afiles[0];
                fBak2 = afiles[1];
                bBackedUp = true;

                // create a new temp file
                bSuccess = PnmZip.zip( m_archiveFileName + TEMP,   //.temp
                                       sourceFiles );
            }
            catch( Exception e )
            {
                LOG.error( "save - Unable to save archive file: ", e );
                // On an exception the .bak copy is renamed back over the archive and .bak.bak back
                // to .bak, restoring the state before createBackup.
                if( bBackedUp && fBak.exists() )
                {
                    // remove file if it exists
                    if( f1.exists() )
                    {
                        f1.delete();
                    }

                    // rename file
                    fBak.renameTo( f );

                    if( null != fBak2 )
                    {
                        fBak2.renameTo( fBak );
                    }
                }

                LOG.exit( "save" );
                throw new CSSException( "unable_to_save_archive_file" );
            }

            if( false == bSuccess )
            {
                // there was an error writing the file
                LOG.error( "save - Unable to save archive file" );
                // On a false zip result the archive is deleted first so the rename from .bak can
                // succeed, since File.renameTo may fail on an existing target.
                if( fBak.exists() )
                {
                    // remove file if it exists
                    if( f.exists() )
                    {
                        f.delete();
                    }

                    fBak.renameTo( f );

                    if(null != fBak2)
                    {
                        fBak2.renameTo( fBak );
                    }
                }

                LOG.exit( "save" );
                throw new CSSException( "unable_to_save_archive_file" );
            }

            // rename .temp file
            if( false == f1.renameTo( f ) )
            {
                LOG.error( "save - Unable to replace archive file with temp file" );
                f1.delete();
                LOG.exit( "save" );
                throw new CSSException( "unable_to_save_archive_file" );
            }
        }
        else // destination file does not exist
        {
            try
            {
                // create a new temp file
                bSuccess = PnmZip.zip( m_archiveFileName + TEMP,
                                       sourceFiles );

                if( false == bSuccess )
                {
                    // there was an error writing the file
                    LOG.error( "save - Unable to save archive file" );

                    // remove temp file if it exists
                    if( f1.exists() )
                    {
                        f1.delete();
                    }

                    LOG.exit( "save" );
                    throw new CSSException( "unable_to_save_to_archive_file" );
                }
            }
            catch( Exception e )
            {
                LOG.error( "save - Unable to save archive file", e );

                // remove file if it exists
                if( f1.exists() )
                {
                    f1.delete();
                }

                LOG.exit( "save" );
                throw new CSSException( "unable_to_save_to_archive_file" );
            }

            // create archive file from temp file
            if( bSuccess && false == f1.renameTo( f ) )
            {
                LOG.error( "save - Unable to create archive file from temp file" );
                f1.delete();
                LOG.exit( "save" );
                throw new CSSException( "unable_to_save_to_archive_file" );
            }
        }

        // remove second backup file
        if( fBak2 != null  )
        {
            // The second backup is dropped after a successful save; the first .bak is kept.
            fBak2.delete(); 
        }


        // remove archive properties files
        File fInfo = new File( PROPERTIES_INFO );

        // The temp properties file is removed after each save, so saveProperties must run again
        // before the next save.
        fInfo.delete();

        LOG.exit( "save" );
    }
}
