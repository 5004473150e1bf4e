package css.core.appservices.fas.fai;

import css.core.util.CSSException;

/**
 * This defines the interface for performing operations specific to the type of
 * archive being used. The functions include opening the archive file and providing
 * the type of archive being opened. In addition, archived metadata and archived 
 * parameters may be written to a file that is specified. The final function is
 * to save the modified archive file.
 */
public interface ArchivingInterface
{

    /**
     * Open an archive with a particular name
     * @param sArchiveFileName The full pathname to the source archive file
     */
    public void open( String sArchiveFileName );

    /**
     * Get the archive type
     * @return The archive type string that can be looked up in the
     * Archive XML file to retrieve object names.
     */
    public String getArchiveType( );

    /**
     * Write out an archive file with the specified name
     * @param sArchiveFileName The full archive filename for saving
     * @throws CSSException Thrown if an archive save operation is not
     * permitted, or fails
     */
    public void save( String sArchiveFileName )
        throws CSSException;

    /**
     * Retrieve the Metadata file from the archive specified and
     * store it in the specified File
     * @param sMetadataFile The full path/file in which to store the
     * metadata
     * @throws CSSException Thrown if metadata retrieval fails
     */
    public void getArchivedMetadata( String sMetadataFile )
        throws CSSException;

    /**
     * Retrieve the Global Parameter file from the archive source.
     * @return True if the file exists, otherwise false.
     * @throws CSSException Thrown if the retrieval operation fails.
     */
    public boolean getArchivedParamFile( )
        throws CSSException;

    /**
     * Retrieve the Security Parameter file from the archive source.
     * @return True if the file exists, otherwise false.
     */
    public boolean getSecurityParamFile( );

}
