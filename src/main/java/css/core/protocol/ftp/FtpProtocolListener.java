package css.core.protocol.ftp;

import css.core.appservices.cs.ConnectionInfoObject;
import css.core.appservices.mas.VersionObj;
import css.core.protocol.Credentials;
import css.core.protocol.ProtocolListener;
import css.core.screens.tools.LoginPrompt;
import css.core.util.CSSException;
import css.core.util.Credential;
import css.core.util.CssConstants;
import css.core.util.Devices;
import css.core.util.LoginData;
import css.core.util.VersionInfo;

import pnm.util.Audit;

/**
 * Supplies FTP credentials for the current device, choosing them by the metadata version of the
 * CSS image and the device's hardware version or name.
 */
public class FtpProtocolListener implements ProtocolListener, CssConstants
{

	private final static String FILE = "FtpProtocolListener";
	// used to get the metadata version of the CSS image
	private VersionInfo m_versionInfo = null;
	private String m_currentDeviceName = null;
	private String m_currentDeviceHwVersion = null;
	/**
	 * Null means no prompt has been answered yet and setCancelButtonStatus has not been called;
	 * callers must allow for all three states.
	 */
	private Boolean m_cancelButtonPressed = null;
	private Credential m_oCredential = Credential.getInstance();
	
	//Couple of magic numbers which will be compared for decision making. This should match metadata version for 7.3(12) or greater. 
	private final static int CSS_7_3_OR_NEWER = 12;
	private final static int CSS_7_2 = 11;
	
	/** 
	 * Constructor for <code>FtpProtocolListener</code>.
	 */
	public FtpProtocolListener()
	{
		Audit.audit(1011, FtpProtocolListener.FILE, "Enter FtpProtocolListener constructor");
		Audit.audit(1012, FtpProtocolListener.FILE, "Exit FtpProtocolListener constructor");
	}

	/**
	 * Gets the password
	 * @param key for getting the value
	 * @return the password character array
	 */
	private char[] getPassword(String key)
	{
		Audit.audit(1011, FILE, "Enter getPassword()");
		
		// Stays null when the Credential instance is missing or the key cannot be resolved, and a
		// null password then goes into the Credentials unchanged.
		char[] password = null;
		
		if (null != m_oCredential)
		{
			password = m_oCredential.getPasswordChar(key);
			
			if (null == password)
			{
				Audit.audit(1002, FILE, "Unexpected condition unable to find and decrypt password.");
			}
		}
		else
		{
			Audit.audit(1002, FILE, "Unexpected condition unable to retrieve Credential object reference.");
		}
		
		Audit.audit(1012, FILE, "Exit getPassword()");
		
		return(password);
	}
	
	public Credentials requestCredentials(LoginData loginData)
	{
		Audit.audit(1011, FtpProtocolListener.FILE, "Enter requestCredentials");
		
		Credentials credentials = null;
		
		// Order matters for images at version 12 or newer: ISC hardware always gets fixed
		// anonymous credentials, then any credentials stored by storeRequestedCredentials are
		// used, and only then is the user prompted.
		if (getMetadataVersion() >= FtpProtocolListener.CSS_7_3_OR_NEWER)
		{
			if ((null != m_currentDeviceHwVersion) && Devices.isIscPlatform(m_currentDeviceHwVersion))
			{	
				credentials = new Credentials();
				credentials.setUsername("anonymous");
				credentials.setPassword(getPassword("resource4"));
				credentials.setEnteredByUser(false);
			}
			else if (null != ConnectionInfoObject.getFtpCredentials())
			{
			    //user has entered the credentials from collect feature
			    credentials = ConnectionInfoObject.getFtpCredentials();
                // Marked as not entered by the user even though the user typed them earlier,
                // because they come from the store rather than from this prompt.
                credentials.setEnteredByUser(false);
                // clear the stored credentials so they are used only once
				ConnectionInfoObject.setFtpCredentials(null);
			}
			else
			{
				LoginPrompt loginPromptWindow = new LoginPrompt();
				loginPromptWindow.setWarningBannerText(loginData.getWarningBannerText());
				loginPromptWindow.setLoginPromptWindowName(loginData.getLoginWindowName());
				loginPromptWindow.setEnableElevatedPriv(false);
				loginPromptWindow.buildScreen();
	
				loginPromptWindow.showLoginPrompt();
				
				String pressedButton = loginPromptWindow.getPressedButton();
	
				if ("OK".equals(pressedButton))
				{
					// The cancel flag is written only when the prompt is shown; the other paths
					// leave its earlier value as it is.
					m_cancelButtonPressed = Boolean.FALSE;
					credentials = new Credentials();
					credentials.setUsername(loginPromptWindow.getUsername());
					credentials.setPassword(loginPromptWindow.getPassword());
					credentials.setEnteredByUser(true);
				}
				else
				{
					// On cancel, requestCredentials returns null.
					m_cancelButtonPressed = Boolean.TRUE;
				}
			}
		}
		else
		{
			// Images below version 12 cannot prompt for FTP credentials, so fixed credentials are
			// chosen from the device type and the user is never asked.
			credentials = getOldDeviceCredentials();
			credentials.setEnteredByUser(false);
		}
		Audit.audit(1012, FtpProtocolListener.FILE, "Exit requestCredentials");
		return credentials;
	}

	/**
	 * @param versionInfo object of <code>VersionInfo</code> class with which the reference m_versionInfo is set
	 * this VersionInfo object provides the metadata version of the current image running on the device
	 */
	public void setVersionInfoObject(VersionInfo versionInfo) 
	{
		Audit.audit(1011, FtpProtocolListener.FILE, "Enter setVersionInfoObject");
		m_versionInfo = versionInfo;
		Audit.audit(1012, FtpProtocolListener.FILE, "Exit setVersionInfoObject");
	}
	
	/**
	 * Returns the device name
	 * @return the device name as a String.
	 */
	public String getDeviceName() {
		Audit.audit(1011, FILE, "Enter getDeviceName()");
		Audit.audit(1012, FILE, "Exit getDeviceName()");
		return m_currentDeviceName;
	}
	
	/**
	 * Stores the entered ftp credentials for future use.
	 * Credentials are stored only for 7.3 versions or beyond.
	 * @param credentials credentials entered by the user
	 */
	public void storeRequestedCredentials(Credentials credentials) {
		Audit.audit(1011, FILE, "Enter storeRequestedCredentials");
		// Credentials are kept only where requestCredentials will read them back, which is images
		// at version 12 or newer; otherwise the call does nothing.
		if (getMetadataVersion() >= FtpProtocolListener.CSS_7_3_OR_NEWER){
			ConnectionInfoObject.setFtpCredentials(credentials);
		}
		Audit.audit(1012, FILE, "Exit storeRequestedCredentials");
		
	}
	
	/**
	 * Sets device name.
	 * @param deviceName device name to set
	 */
	public void setDeviceName(String deviceName) {
		Audit.audit(1011, FILE, "Enter setDeviceName; deviceName=" + deviceName);
		m_currentDeviceName = deviceName;
		Audit.audit(1012, FILE, "Exit setDeviceName");
	}
	
	/**
	 * Sets the hardware version.
	 * @param hwVersion hardware version of the current device
	 */
	public void setHwVersion(String hwVersion) {
		Audit.audit(1011, FILE, "Enter setHwVersion; HwVersion=" + hwVersion);
		m_currentDeviceHwVersion = hwVersion;
		Audit.audit(1012, FILE, "Exit setHwVersion");
		
	}
	
	/**
	 * Returns the Hardware version
	 * @return the hardware version as a String.
	 */
	public String getHwVersion() {
		Audit.audit(1011, FILE, "Enter getHwVersion()");
		Audit.audit(1012, FILE, "Exit getHwVersion()");
		return m_currentDeviceHwVersion;
	}

	/**
	 *Returns the FtpCredentials for the old devices in which the functionality to prompt for 
	 *ftp credentials is not present.
	 */
	private Credentials getOldDeviceCredentials()
	{
		Audit.audit(1011, FtpProtocolListener.FILE, "Enter getOldDeviceCredentials");
		
		Credentials theCredentials = new Credentials();
		
		String deviceVersion = null;
		// setVersionInfoObject must be called before this method and before getMetadataVersion,
		// because both read m_versionInfo without a null check.
		String metadataFilePath =  m_versionInfo.getCurrentMetadataFilePath();

		if(m_currentDeviceHwVersion != null &&
				(Devices.isScSummitPlatform(m_currentDeviceHwVersion) || 
					Devices.isSummitPlatform(m_currentDeviceHwVersion) || 
					Devices.isSummit2Platform(m_currentDeviceHwVersion)))
		{
			deviceVersion = m_currentDeviceHwVersion;
		} 
		else if  (null != m_currentDeviceName && 
					(Devices.isGcpCscPlatform(m_currentDeviceName)
					|| ((Devices.isSscPlatform(m_currentDeviceName)) &&
					(metadataFilePath.startsWith("/nvm1/bank1") 
					|| metadataFilePath.startsWith("/nvm2/bank2")))))
		{
			deviceVersion = "GCP 8000";
		} 
		else
		{
			deviceVersion = "UNKNOWN";
		}

		// deviceVersion is never null at this point. Only Summit and SC Summit get the "CSS" user,
		// so Summit2 hardware, GCP 8000 and unknown devices all fall through to anonymous.
		if ( (null != deviceVersion)  && (   Devices.isSummitPlatform(deviceVersion) 
				|| Devices.isScSummitPlatform(deviceVersion)))
		{
			theCredentials.setUsername("CSS");
			theCredentials.setPassword(getPassword("resource5"));
		}
		else
		{
			theCredentials.setUsername("anonymous");
			theCredentials.setPassword(getPassword("resource4"));
		}
		
		Audit.audit(1012, FtpProtocolListener.FILE, "Exit getOldDeviceCredentials");
		return theCredentials;
	}
	
	/**
	 * Returns the Metadata version number in the CSS image currently running on the device
	 * @return version number
	 */
	public int getMetadataVersion()
	{
		Audit.audit(1011, FtpProtocolListener.FILE, "Enter getMetadataVersion");
	
		// Falls back to 11 when the metadata version cannot be parsed into a VersionObj, which
		// sends callers down the fixed-credential path for older devices.
		int version = CSS_7_2;
		String metadataVersionStr = m_versionInfo.getCurrentMetadataVersion();
		VersionObj vobj = null;

		try 
		{
			vobj = new VersionObj(metadataVersionStr);
			String majorNumStr = vobj.getMajorVersion();
			// Only the major part counts, so a major version of "12" gives 12 and passes the
			// 7.3-or-newer check.
			version = Integer.parseInt(majorNumStr);
		} 
		catch (CSSException e) 
		{
			System.out.println(e.toString());
		}
		
		Audit.audit(1012, FtpProtocolListener.FILE, "Exit getMetadataVersion: version: " + version);
		return version;
	}

	/**
	 * Sets the status of whether login prompt screen cancel button is pressed
	 * @param button status of login prompt screen's cancel button
	 */
	public void setCancelButtonStatus(Boolean button){
		Audit.audit(1011, FILE, "Enter setCancelButtonStatus()");
		m_cancelButtonPressed = button;
		Audit.audit(1012, FILE, "Exit setCancelButtonStatus()");
	}
	
	/**
	 * Gets the status of whether login prompt screen cancel button is pressed
	 * @return true false depending on whether cancel button is pressed.
	 */
	public Boolean isCancelButtonPressed(){
		Audit.audit(1011, FILE, "Enter isCancelButtonPressed");
		Audit.audit(1012, FILE, "Exit isCancelButtonPressed");
		return m_cancelButtonPressed;
	}
	
}
