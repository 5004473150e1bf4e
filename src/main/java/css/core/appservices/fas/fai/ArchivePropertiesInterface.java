package css.core.appservices.fas.fai;

import css.core.util.CSSException;

/**
 * This defines the interface for performing the operations required to manage the
 * archive properties. The functions include opening the properties of the archive,
 * displaying the properties, saving the properties, retrieving the device type,
 * retrieving the metadata version, setting the metadata version and adding the version
 * information to the archive properties.
 */
public interface ArchivePropertiesInterface
{

    /**
     * Open file and verify properties
     * @param sArchiveFileName The full pathname to the Properties file
     * @throws CSSException Thrown if any error is detected while opening the properties
     */
    public void openProperties( String sArchiveFileName )
        throws CSSException;

    /**
     * Display the properties to the user
     * @param sMenuItemSelected Which sub-menu item the user selected
     * @throws CSSException Thrown if any error is detected while displaying the properties
     */
    public void displayProperties( String sMenuItemSelected )
        throws CSSException;

    /**
     * Save the properties in the archive file
     */
    public void saveProperties( );

    /**
     * Get the device type
     * @return the identifying name of the device
     */
    public String getDeviceType( );

    /**
     * Retrieve the metadata version from the properties file
     * @return the metadata version
     */
    public String getMetadataVersion( );

     /**
     * Store the currently required metadata version in the properties file
     * @param sMetadataVersion The metadata version required
     */
    public void setMetadataVersion( String sMetadataVersion );

    /**
     * Add the metadata version to the archive properties
     */
    public void addVersionInfo( );

}
