package css.core.protocol;

import css.core.util.LoginData;
import css.core.util.VersionInfo;

/**
 * ProtocolListener is an interface to provide communication between the Protocol and the client specific
 * Presentation object. The ProtocolListener interface is intended to:
 * 
 * 1) prompt the user for any necessary credentials for accessing the remote device at the beginning of the
 * communication session.
 * 
 * 2) Set and get the version info object
 * 
 * 3) Set and get the device name
 * 
 * 4) Find out the metadata version.
 * 
 * The Credentials prompt will indicate several things: Whether the password, username, or elevated privileges
 * password are in use.
 * 
 * 
 */
public interface ProtocolListener {

	/**
	 * Return a populated instance of the Credentials object to the Protocol.
	 * 
	 * @param 	logindata
	 * 			populated LoginData instance
	 * @return a populated Credentials object.
	 */
	public Credentials requestCredentials(LoginData logindata);

	/**
	 * Set the version info object to be accessed from within the Presentation instance.
	 * 
	 * @param	versionInfoObj
	 * 			a populated VersionInfo instance
	 */
	public void setVersionInfoObject(VersionInfo versionInfoObj);

	/**
	 * Set name of the device in VersionInfo object in Protocol.
	 * 
	 * @param	deviceName
	 * 			Name of the device.
	 */
	public void setDeviceName(String deviceName);

	/**
	 * Get the device name from VersionInfo object from the corresponding Protocol.
	 * 
	 * @return	deviceName
	 * 			Name of the device.
	 */
	public String getDeviceName();
	
	/**
	 * Set the hardware ID string expected for this device.
	 * 
	 * @param hwVersion Unique ID for the platform to be used.
	 */
	public void setHwVersion(String hwVersion);
	
	/**
	 * Get the metadata version.
	 * 
	 * @return	iMdVersion
	 * 			Returns Metadata version.
	 */
	public int getMetadataVersion();
	
	/**
	 * Get the hardware ID string expected for this device.
	 */
	public String getHwVersion();

	/**
	 * Method called to store any new credentials obtained from the user during the communication
	 * session with the host device. A good example is when authentication fails and the user is
	 * prompted for new credentials, which subsequently pass. The new credentials will need to be
	 * stored in the database on completion of the communication session.
	 * 
	 * @param credentials
	 *            Credentials object, which has been populated with already known credentials that
	 *            could be needed if the contact device requests credentials during the session.
	 */
	public void storeRequestedCredentials(Credentials credentials);
	
	/**
	 * Method to determine the cancel button status.
	 * 
	 */	
	public Boolean isCancelButtonPressed();
	
	/**
	 * Method to set the cancel button status.
	 * 
	 */	
	public void setCancelButtonStatus(Boolean bCancelSts);
	
}
