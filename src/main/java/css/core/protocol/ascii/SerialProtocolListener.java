package css.core.protocol.ascii;

import css.core.appservices.cs.ConnectionInfoObject;
import css.core.appservices.mas.VersionObj;
import css.core.protocol.Credentials;
import css.core.protocol.ProtocolListener;
import css.core.screens.tools.LoginPrompt;
import css.core.util.CSSException;
import css.core.util.CssConstants;
import css.core.util.CssLogger;
import css.core.util.LoginData;
import css.core.util.VersionInfo;

/**
 * Supplies the service account credentials (user name, password and elevated privileges
 * password) for a login over the serial port: the credentials kept from the last successful login
 * are tried once, after that the user is asked.
 */
public class SerialProtocolListener implements ProtocolListener, CssConstants
{
    private static final CssLogger LOG = CssLogger.getCssLogger(SerialProtocolListener.class);

    private VersionInfo m_versionInfo = null;
    private String m_currentDeviceName = null;
    private String m_currentDeviceHwVersion = null;

    /**
     * Null until a prompt has been answered or setCancelButtonStatus has been called.
     */
    private Boolean m_cancelButtonPressed = null;

    public SerialProtocolListener()
    {
        LOG.enter("SerialProtocolListener");
        LOG.exit("SerialProtocolListener");
    }

    public Credentials requestCredentials(LoginData loginData)
    {
        LOG.enter("requestCredentials", new Object[] {loginData});
        // The kept credentials come from a static holder, so every listener instance sees the same
        // ones.
        Credentials credentials = ConnectionInfoObject.getSerialCredentials();
        // On this path m_cancelButtonPressed keeps its previous value; only the prompt changes it.
        if (null != credentials)
        {
            // The kept credentials are used once; a successful login stores them again.
            credentials.setEnteredByUser(false);
            // Cleared before use: if these credentials fail, the next call asks the user instead
            // of retrying them.
            ConnectionInfoObject.setSerialCredentials(null);
        }
        else
        {
            LoginPrompt loginPromptWindow = new LoginPrompt();
            loginPromptWindow.setWarningBannerText(loginData.getWarningBannerText());
            loginPromptWindow.setLoginPromptWindowName(loginData.getLoginWindowName());
            // Serial logins always show the elevated privileges password field.
            loginPromptWindow.setEnableElevatedPriv(true);
            loginPromptWindow.buildScreen();
            loginPromptWindow.showLoginPrompt();

            // Comparing from the constant side sends a null pressed button (no button chosen) to
            // the cancel branch.
            if (LoginPrompt.OK.equals(loginPromptWindow.getPressedButton()))
            {
                m_cancelButtonPressed = Boolean.FALSE;
                credentials = new Credentials();
                credentials.setUsername(loginPromptWindow.getUsername());
                credentials.setPassword(loginPromptWindow.getPassword());
                credentials.setElevatedPrivPassword(loginPromptWindow.getElevatedPrivPassword());
                credentials.setEnteredByUser(true);
            }
            else
            {
                // On cancel, requestCredentials returns null.
                m_cancelButtonPressed = Boolean.TRUE;
            }
        }
        LOG.exit("requestCredentials");
        return credentials;
    }

    public void setVersionInfoObject(VersionInfo versionInfoObj)
    {
        m_versionInfo = versionInfoObj;
    }

    public void setDeviceName(String deviceName)
    {
        m_currentDeviceName = deviceName;
    }

    public String getDeviceName()
    {
        return m_currentDeviceName;
    }

    public void setHwVersion(String hwVersion)
    {
        m_currentDeviceHwVersion = hwVersion;
    }

    public String getHwVersion()
    {
        return m_currentDeviceHwVersion;
    }

    /**
     * @return the major metadata version of the image running on the device, -1 when unknown
     */
    public int getMetadataVersion()
    {
        LOG.enter("getMetadataVersion");
        int version = -1;
        if (null != m_versionInfo)
        {
            try
            {
                // Example: a metadata version with major part "12" gives 12; a non-numeric major
                // part is logged and gives -1.
                version = Integer.parseInt(new VersionObj(m_versionInfo.getCurrentMetadataVersion()).getMajorVersion());
            }
            catch (CSSException e)
            {
                LOG.error("getMetadataVersion - invalid metadata version", e);
            }
            catch (NumberFormatException e)
            {
                LOG.error("getMetadataVersion - invalid metadata version", e);
            }
        }
        LOG.exit("getMetadataVersion", Integer.toString(version));
        return version;
    }

    /**
     * Keeps the credentials of a successful login for the next login of this connection.
     */
    public void storeRequestedCredentials(Credentials credentials)
    {
        LOG.enter("storeRequestedCredentials");
        // Storing null clears the kept credentials, so the next login prompts the user.
        ConnectionInfoObject.setSerialCredentials(credentials);
        LOG.exit("storeRequestedCredentials");
    }

    /**
     * May return null; unboxing it without a check throws NullPointerException.
     */
    public Boolean isCancelButtonPressed()
    {
        return m_cancelButtonPressed;
    }

    public void setCancelButtonStatus(Boolean bCancelSts)
    {
        m_cancelButtonPressed = bCancelSts;
    }
}
