package css.core.protocol.ftp;

import com.jcraft.jsch.Channel;
import com.jcraft.jsch.ChannelSftp;
import com.jcraft.jsch.JSch;
import com.jcraft.jsch.JSchAlgoNegoFailException;
import com.jcraft.jsch.JSchException;
import com.jcraft.jsch.JSchSessionDisconnectException;
import com.jcraft.jsch.Session;
import com.jcraft.jsch.SftpException;
import com.jcraft.jsch.SftpProgressMonitor;
import com.jcraft.jsch.UIKeyboardInteractive;
import com.jcraft.jsch.UserInfo;

import css.core.appservices.cs.ConnectionService;
import css.core.protocol.Credentials;
import css.core.protocol.ProtocolListener;
import css.core.screens.security.LockedKnownHosts;
import css.core.util.CssConstants;
import css.core.util.InformationScreen;
import css.core.util.LoginData;
import css.core.util.popup.ConfirmationPopup;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

import javax.swing.JOptionPane;

import pnm.util.Audit;
import pnm.util.EngineUtilities;
import pnm.util.path.PathConstants;

/**
 * The SftpSession class implements a Secure FTP Session using the FTP 
 * primitives defined in FtpCommonSession. 
 */
public class SftpSession extends FtpCommonSession implements CssConstants
{
    private static final String FILE  = "SftpSession";

    /** String constants */
    private static final String SECURE_FTP       = "sftp";
    private static final String KNOWN_HOSTS_FILE_FULL_PATH 
                                                 = PathConstants.CSS_SSH_CHAIN.toString();
    /** Default port for SSH */
    private static final int SSH_DEFAULT_PORT    = 22;

    /** Error messages */
    private static final String READING_KNOWN_HOSTS_LIST_FAILED
                                                     = "Reading Known Hosts List failed";
    private static final String CONCURRENT_CONNECTIONS_LIMIT_FOR_  
                                                     = "Concurrent Connections Limit for ";
    private static final String SERVICE_HAS_BEEN_REACHED
                                                     = "Service has been reached";
    private static final String SECURE_SHELL         = "Secure Shell";
    private static final String SECURE_SHELL_SECURE_FTP 
                                                     = "Secure Shell Secure FTP";
    private static final String SERVICE_IS_NOT_AVAILABLE
                                                     = "Service is not available";
    private static final String CONNECTION_NEGOTIATION_FAILURE_DUE_TO_
                                                     = "Connection negotiation failure due to ";
    private static final String PROTOCOL_VERSION_NOT_SUPPORTED
                                                     = "Protocol version not supported";
    private static final String KEY_EXCHANGE_FAILURE = "Key Exchange failure";
    private static final String LOGIN_TO_THE_DEVICE_FAILED
                                                     = "Login to the device failed";
    private static final String SECURE_SHELL_SESSION_IS_TERMINATED 
                                                     = "Secure Shell Session is terminated";
    private static final String IS_NOT_A_VALID_KNOWN_HOSTS_LIST_REPOSITORY
                                                     = "is not a valid Known Hosts List repository";
    private static final String SWITCHING_TO_CLEAR_FTP
                                                     = "Switching to Clear FTP";
    private static final String CLEAR_FTP_IS_DISABLED
                                                     = "Clear FTP is Disabled";

    private static final String SECURE_SHELL_SESSION_ERROR
                                                     = "Secure Shell Session Error";
    private static final String SECURE_SHELL_SESSION_INFORMAITON
                                                     = "Secure Shell Session Information";
    private static final String FILE_                = "File ";
    private static final String DOT                  = ".";

    private static final String SPACE                = " ";
    private static final String NEW_LINE             = "\n";
    /** Information messages */
    private static final String KNOWN_HOSTS_LIST_FILE_HAS_INVALID_STRUCTURE_ALL_CORRUPTED_ENTRIES_WERE_COMMENTED_OUT
                                                     = "Known Hosts List file has invalid structure. "
                                                     + "All corrupted entries were commented out.";

    private String                m_sHost;
    private ProtocolListener      m_oProtocolListener = ConnectionService.getProtocolListener();

    private Session             oJSchSession  = null;
    private ChannelSftp         oJSchChannel  = null;

    /**
     * Process and present Error conditions in Secure SFTP Session.
     * The error message displayed depends on what kind of error occured.
     * The error message informs the user what he/she can do to continue.
     * 
     * @param errorCode             Error code received as a result of an error 
     * @param clearFtpEnabled       <code>true</code> if clear FTP is enabled
     * @param servicePointOperation <code>true</code> to always report the session as terminated
     */
    public void processAndDisplaySftpError(int errorCode, boolean clearFtpEnabled, boolean servicePointOperation)
    {
        Audit.audit(1011, FILE, "Enter processAndDisplaySftpError");
        String errorMessage = SECURE_SHELL_SESSION_ERROR + DOT
                            + SPACE;
        // errorCode holds a JSch session error code
        switch (errorCode)
        {
            case 6:
            case 7:
                errorMessage = errorMessage + CONNECTION_NEGOTIATION_FAILURE_DUE_TO_
                             + PROTOCOL_VERSION_NOT_SUPPORTED + DOT;
                break;
            case 10:
                errorMessage = errorMessage + CONNECTION_NEGOTIATION_FAILURE_DUE_TO_
                             + KEY_EXCHANGE_FAILURE + DOT;
                break;
            case 11:
                errorMessage = errorMessage + LOGIN_TO_THE_DEVICE_FAILED + DOT;
                break;
            case 1:
            case 2:
            case 3:
                errorMessage = errorMessage + SECURE_SHELL 
                             + SPACE 
                             + SERVICE_IS_NOT_AVAILABLE + DOT;
                break;
            case 17:
                errorMessage = errorMessage + SECURE_SHELL_SECURE_FTP
                             + SPACE
                             + SERVICE_IS_NOT_AVAILABLE + DOT;
                break;
            case 19:
                errorMessage = errorMessage + CONCURRENT_CONNECTIONS_LIMIT_FOR_
                             + SECURE_SHELL + SPACE
                             + SERVICE_HAS_BEEN_REACHED + DOT;
                break;
            case 20:
                errorMessage = errorMessage + CONCURRENT_CONNECTIONS_LIMIT_FOR_ 
                             + SECURE_SHELL_SECURE_FTP + SPACE
                             + SERVICE_HAS_BEEN_REACHED + DOT;
                break;
            case -5:
                // This replaces the whole message, dropping the "Secure Shell Session Error."
                // prefix; case -4 does the same.
                errorMessage = READING_KNOWN_HOSTS_LIST_FAILED + DOT;
                break;
            case -4:
                {
                    String realPathToKnownHostList = null;
                    File f = new File(KNOWN_HOSTS_FILE_FULL_PATH);
                    try
                    {
                        realPathToKnownHostList = f.getCanonicalPath();
                    }
                    catch (IOException e)
                    {
                        realPathToKnownHostList = f.getAbsolutePath();
                    }
                    // Example: for an unreadable list the message reads "File <canonical path> is
                    // not a valid Known Hosts List repository." The absolute path is used when the
                    // canonical path cannot be resolved.
                    errorMessage = FILE_ + realPathToKnownHostList + SPACE
                                 + IS_NOT_A_VALID_KNOWN_HOSTS_LIST_REPOSITORY + DOT;
                }
                break;
            // Unlisted codes show only the generic prefix followed by the termination or fallback
            // line.
            default:
                break;
        }
        errorMessage = errorMessage + NEW_LINE + NEW_LINE;
        // Errors 11, -5 and -4 always end the session, as do service point operations, so the
        // clear FTP fallback is only offered for the remaining codes.
        if ((true == servicePointOperation) || (11 == errorCode)
         || (errorCode == -5) || (errorCode == -4))
        {
            errorMessage = errorMessage + SECURE_SHELL_SESSION_IS_TERMINATED + DOT;
        }
        else if (true == clearFtpEnabled)
        {
            errorMessage = errorMessage + SWITCHING_TO_CLEAR_FTP + DOT;
        }
        else
        {
            errorMessage = errorMessage + SECURE_SHELL_SESSION_IS_TERMINATED
                         + DOT + SPACE + CLEAR_FTP_IS_DISABLED + DOT;
        }
        JOptionPane.showMessageDialog(EngineUtilities.getMainApplicationWindow(),
                                      errorMessage, SECURE_SHELL_SESSION_ERROR,
                                      JOptionPane.ERROR_MESSAGE);
        Audit.audit(1012, FILE, "Exit processAndDisplaySftpError");
    }

  
    /** 
     * login: Opens the secure FTP connection to the given host
     * 
     * @param ip String IP address string
     * @throws FtpException FTP Exception
     */
    @Override
    public void login(String ip) throws FtpException
    {
        // Kept at -99 only for the null address case, where no connection attempt has been made.
        int status = -99;
        Audit.audit(1011, FILE, "login ip=" + ip);

        if (null == ip)
        {
            Audit.audit(1002, FILE, "login ip=null");
            throw new FtpErrorException("invalid ip address", status);
        }
        m_sHost = ip;

        status = openSecureFtpConnection();
        // Positive codes come from the session and are reported as protocol errors; negative codes
        // such as -4 and -5 come from the known hosts setup and are reported as general errors.
        if (status != 0)
        {
            if (status > 0)
            {
                throw new FtpProtocolErrorException(status);
            }
            else
            {
                throw new FtpErrorException(status);
            }
        }
        Audit.audit(1012, FILE, "login return=" + status);
    }

    /**
     * Open the secure (SFTP) connection to the host
     * 
     * @return Int status (0 on success, otherwise the error code)
     */
    private int openSecureFtpConnection()
    {
        Audit.audit(1011, FILE, "Enter openSecureFtpConnection");
        JSch s            = new JSch();
        int sessionError  = -1;
        int status        = 0;

        CSSUserInfo ui = new CSSUserInfo();

        try
        {
            LockedKnownHosts.getInstance().setKnownHosts ( KNOWN_HOSTS_FILE_FULL_PATH );
            s.setHostKeyRepository(LockedKnownHosts.getInstance());
        }
        catch(JSchException je)
        {
            // Error -4 is kept so the error dialog can name the known hosts file as invalid; every
            // other failure while loading the list is reported as -5 (reading the list failed).
            sessionError = (je.getCause() instanceof IOException) ? -5 : -4;
            switch (sessionError)
            {
                case -4:
                    break;
                default:
                    sessionError = -5;
                    break;
            }
            Audit.audit(1002, FILE, "unexpected condition openSecureFtpConnection: " + je);
            return sessionError;
        }
        // Checked after the known hosts list is loaded; the dialog is informational only and the
        // connection goes ahead.
        if (true == LockedKnownHosts.hasCorruptedEntry())
        {
            JOptionPane.showMessageDialog
                (
                    EngineUtilities.getMainApplicationWindow(),
                    KNOWN_HOSTS_LIST_FILE_HAS_INVALID_STRUCTURE_ALL_CORRUPTED_ENTRIES_WERE_COMMENTED_OUT,
                    SECURE_SHELL_SESSION_INFORMAITON,
                    JOptionPane.INFORMATION_MESSAGE
                );
        }
        // Loops only while the error is 11 (login failed) and the credentials were not typed by
        // the user: the password is cleared so the next connect prompts for it. Any other error,
        // or a failure with user-entered credentials, leaves the loop with that error code.
        do
        {
            try
            {
                // JSch takes the user name when the session is made, so the credentials are asked
                // for first (a cancelled prompt ends the loop); the credentials stored just after
                // are the ones this attempt used.
                if (false == ui.promptCredentials()) break;
                oJSchSession = s.getSession(ui.getUsername(), m_sHost, SSH_DEFAULT_PORT);
                oJSchSession.setUserInfo(ui);
                oJSchSession.setPassword(ui.getPasswordBytes());
                oJSchSession.connect();
                // Credentials are stored only after connect succeeds, so a failed login never
                // records them.
                m_oProtocolListener.storeRequestedCredentials(ui.getFtpCredentials());
                sessionError = 0;
            }
            catch(JSchException je)
            {
                Audit.audit(1002, FILE, "openSecureFtpConnection() exception:" + je);
                sessionError = getSessionError(je);
                // retry a failed login when the credentials were not entered by the user
                if ((11 == sessionError) && (false == ui.getFtpCredentials().isEnteredByUser()))
                {
                    // Clearing only the password makes promptCredentials see a null password and
                    // ask the user again; the previous credentials object stays in place until the
                    // new request replaces it.
                    ui.resetCredentials();
                }
                else
                {
                    break;
                }
            }
        } while (sessionError != 0);

        // A non-zero status here means no channel was opened, so oJSchChannel is left as it was.
        if (0 != sessionError)
        {
            status = sessionError;
        }
        else
        {
            try
            {
                Channel f = oJSchSession.openChannel(SECURE_FTP);
                f.connect();
                oJSchChannel = (ChannelSftp)f;
            }
            catch(JSchException je)
            {
                Audit.audit(1002, FILE, "openSecureFtpConnection() exception:" + je);
                // A channel failure takes its code from this exception and the session state, so a
                // channel refused on a connected session is reported as Secure FTP not available.
                sessionError = getSessionError(je);
                status = sessionError;
                oJSchSession.disconnect();
            }
        }
        Audit.audit(1012, FILE, "Exit openSecureFtpConnection status="+status);
        return status;
    }

    /**
     * Session error code of a failed JSch call, told from the exception and the session state:
     * 19 concurrent connections limit reached, 11 login failed, 10 key exchange failure,
     * 6 protocol version not supported, 1 Secure Shell service not available (no connection),
     * 17 Secure FTP service not available (channel refused), 0 no session error.
     */
    private int getSessionError(Exception e)
    {
        String message = String.valueOf(e.getMessage());
        int error = (e instanceof JSchException) ? 17 : 0;
        // SSH disconnect reason 12 is "too many connections"
        if (e instanceof JSchSessionDisconnectException)
        {
            error = (12 == ((JSchSessionDisconnectException) e).getReasonCode()) ? 19 : 1;
        }
        else if (message.startsWith("Auth "))
        {
            error = 11;
        }
        else if ((e instanceof JSchAlgoNegoFailException) || message.startsWith("verify"))
        {
            error = 10;
        }
        else if (message.contains("version"))
        {
            error = 6;
        }
        else if (false == oJSchSession.isConnected())
        {
            error = 1;
        }
        return error;
    }

     /**
      * logoff() destroys the JSch channel and session objects
      * 
      * @throws FtpException FTP Exception
      */
     @Override
     public void logoff() throws FtpException
     {
         Audit.audit(1011, FILE, "Enter logoff()");
         int status = 0;
         // Assumes login succeeded; if it did not, the channel and session may be null here.
         oJSchChannel.quit();
         oJSchSession.disconnect();
         // A session still connected after disconnect is reported as error -32.
         if(true == oJSchSession.isConnected())
         {
             status = -32;
         }

         if (status != 0)
         {
             throw new FtpErrorException(status);
         }

         Audit.audit(1012, FILE, "Exit logoff()");
     }

   /**
    * get is used to transfer a file from the connected server to the
    * client.  The file is named locFName on the local machine and
    * remFName on the remote machine.
    *
    * @param locFName local filename
    * @param remFName remote filename
    * @throws FtpException FTP Exception
    */
    @Override
    public void get(String locFName, String remFName) throws FtpException
    {
        Audit.audit(1011, FILE, "Enter get()");
        try
        {
            // OVERWRITE replaces any existing local file; the progress monitor ignores progress
            // and never cancels.
            oJSchChannel.get(remFName, locFName, new DummyProgressMonitor(), ChannelSftp.OVERWRITE);
        }
        catch(SftpException se)
        {
            Audit.audit(1002, FILE, "unexpected condition get:" + se);
            int status = getSessionError(se);
            // Transfer errors always pass servicePointOperation as true, so the dialog reports the
            // session as terminated and never offers clear FTP.
            processAndDisplaySftpError(status, false, true);
            if (null != m_oProtocolListener)
            {
                // Enables the cancel button so the user can leave the operation after the failure.
                m_oProtocolListener.setCancelButtonStatus(Boolean.TRUE);
            }
            throw new FtpErrorException(status);
        }
        Audit.audit(1012, FILE, "Exit get()");
    }


    /**
     * put is used to transfer a file from the local machine to the 
     * connected server.  The file is named locFName on the local machine and
     * remFName on the remote machine.
     *
     * @param remFName remote filename
     * @param locFName local filename
     * @throws FtpException FTP Exception
     */
    @Override
    public void put(String locFName, String remFName) throws FtpException
    {
        Audit.audit(1011, FILE, "Enter put()");
        try
        {
            // OVERWRITE replaces any existing remote file.
            oJSchChannel.put(locFName, remFName, new DummyProgressMonitor(), ChannelSftp.OVERWRITE);
        }
        catch(SftpException se)
        {
            Audit.audit(1002, FILE, "unexpected condition put:" + se);
            int status = getSessionError(se);
            processAndDisplaySftpError(status, false, true);
            if (null != m_oProtocolListener)
            {
                m_oProtocolListener.setCancelButtonStatus(Boolean.TRUE);
            }
            throw new FtpErrorException(status);
        }
        Audit.audit(1012, FILE, "Exit put()");
    }

    /**
     * getToBuff is not supported for SFTP; it always returns null.
     *
     * @param srcFName the source file name on the server
     * @return null
     * @throws FtpException FTP Exception
     */
    @Override
    public byte[] getToBuff(String srcFName) throws FtpException
    {
        byte[] rc = null;
        Audit.audit(1011, FILE, "Enter getToBuff()");
        Audit.audit(1012, FILE, "Exit getToBuff()");
        return rc;
    }

    /**
     * putFromBuff is not supported for SFTP; it does nothing.
     *
     * @param data byte array to store at the target
     * @param remFName remote filename
     * @throws FtpException FTP Exception
     */
    @Override
    public void putFromBuff(byte[] data, String remFName) throws FtpException
    {
        Audit.audit(1011, FILE, "Enter putFromBuff()");
        Audit.audit(1012, FILE, "Exit putFromBuff()");
    }

    /**
     * Progress monitor dummy class
     */
    public static class DummyProgressMonitor implements SftpProgressMonitor
    {
        /** 
         * init dummy method
         * 
         * @param op int op
         * @param src String src
         * @param dest String dest 
         * @param max long max
         */
        public void init(int op, String src, String dest, long max)
        {
            return;
        }

        /** 
         * count dummy method
         * 
         * @param count long count
         * @return boolean
         */
        public boolean count(long count)
        {
            // Returning true tells JSch to keep transferring; false would abort the transfer.
            return true;
        }
        /** end dummy method */
        public void end() 
        {
            return;
        }
    }

    /**
     * The CSSUserInfo class extends UserInfo for JSch and Keyboard
     * Interactive to implement password prompting and response to yesno.
     * This class is called to retrieve the username, password and display any
     * JSch system messages to the client.
     */
    public class CSSUserInfo implements UserInfo, UIKeyboardInteractive
    {
        private String                     m_sWarningBannerText =
            "Warning: This is a monitored computer system.\n" +
            "Illegal and/or unauthorized use of this device and any related service\n" +
            "is strictly prohibited and appropriate legal action will be taken,\n" +
            "including without limitation civil, criminal and injunctive redress.\n" +
            "Your use of this device and any related service constitutes your consent\n" +
            "to be bound by all terms, conditions, and notices associated with its\n" +
            "use including consent to all monitoring and disclosure provisions.";
        private LoginData                  m_oFtpLoginData;
        private InformationScreen          m_oInformationScreen;
        private Credentials m_oFtpCredentials;

        /** 
         * Constructor for class CSSUserInfo
         */
        public CSSUserInfo()
        {
            m_oInformationScreen = new InformationScreen();
            m_oFtpCredentials    = null;
            m_oFtpLoginData      = new LoginData();
        }

        public Credentials getFtpCredentials()
        {
            Audit.audit(1011, FILE, "Enter getFtpCredentials()");
            Audit.audit(1012, FILE, "Exit getFtpCredentials()");
            return m_oFtpCredentials;
        }
        public void resetCredentials()
        {
            Audit.audit(1011, FILE, "Enter resetCredentials()");
            // Only the password is cleared; the user name and the object itself remain, so this
            // must not be called before credentials exist.
            m_oFtpCredentials.setPassword(null);
            Audit.audit(1012, FILE, "Exit resetCredentials()");
        }
        /** 
         * getPasswordBytes Get the password from the stored credentials
         * 
         * @return byte[] password
         */
        public byte[] getPasswordBytes()
        {
            Audit.audit(1011, FILE, "Enter getPassword()");
            char[] cp = null;
            byte[] bp = null;
            // Get the password from the credentials and convert to a byte []
            if (null != m_oFtpCredentials)
            {
            	cp = m_oFtpCredentials.getPassword();
            	if (null != cp)
            	{
            		bp = new byte[cp.length];
            		for (int z = 0; z < cp.length; z++)
            		{
            			// Each char is cut to its low byte, so only characters up to 0xFF come
            			// through unchanged; the char array is then zeroed.
            			bp[z] = (byte)cp[z];
            		}
                    Arrays.fill(cp, (char)0);
            	}
            }
            Audit.audit(1012, FILE, "Exit getPassword()");
            return bp;
        }

        /** 
         * getUsername Get the username from the stored credentials
         * 
         * @return String user
         */
        public String getUsername()
        {
            Audit.audit(1011, FILE, "Enter getUsername()");
            String user = null;
            if (null != m_oFtpCredentials)
            {
                user = m_oFtpCredentials.getUsername();
            }
            Audit.audit(1012, FILE, "Exit getUsername()");
            return user;
        }
 
        /** 
         * promptCredentials:  This prompts for credentials (username and password)
         * 
         * @return boolean - success
         */
        public boolean promptCredentials()
        {
            Audit.audit(1011, FILE, "Enter promptCredentials()");
            boolean rc = false;
            
            char[] cp = null;

            // first, check if we already have the credentials set.  If so, return "true"
            // on the assumption that they will be correct
            if ((null == m_oFtpCredentials) || 
                ((null != m_oFtpCredentials) && ((cp = m_oFtpCredentials.getPassword()) == null)))
            {
                m_oFtpLoginData.setWarningBannerText( getWarningBannerText() );
                m_oFtpLoginData.setLoginWindowName("Secure FTP Login");
                // A null result means the user gave no credentials, and the method returns false
                // so JSch stops password authentication.
                m_oFtpCredentials = m_oProtocolListener.requestCredentials(m_oFtpLoginData);
            }
            // check the return data from the module to know if we got what we needed
            if (null != m_oFtpCredentials)
            {
                rc = true;
            }
            
            // null out password characters and clear memory
            if (null != cp)
            {
                // cp is non-null only when stored credentials were reused; zeroing it wipes the
                // array returned by getPassword.
                Arrays.fill(cp, (char)0);
            }
            Audit.audit(1012, FILE, "Exit promptCredentials()");
            return rc;
        }

        /** 
         * promptYesNo:  This prompts for a Yes or No from the user
         * 
         * @param str String question
         * @return boolean success (Yes = true)
         */
        public boolean promptYesNo(String str)
        {
            Audit.audit(1011, FILE, "Enter promptYesNo()");
            ConfirmationPopup oConfirmationPopup = new ConfirmationPopup();
            oConfirmationPopup.display(str);
            Audit.audit(1012, FILE, "Exit promptYesNo()");
            return oConfirmationPopup.getStatus();
        }

        /** 
         * showMessage()
         * 
         * @param message String message
         */
        public void showMessage(String message)
        {
            Audit.audit(1011, FILE, "Enter showMessage()");
            JOptionPane.showMessageDialog(EngineUtilities.getMainApplicationWindow(), message);
            Audit.audit(1012, FILE, "Exit showMessage()");
        }

        /** 
         * Dummy method for keyboard-interactive.
         * 
         * @param destination String destination
         * @param name String name
         * @param instruction String instruction
         * @param prompt String[] prompts
         * @param echo boolean[] echo
         * @return null
         */
        public String[] promptKeyboardInteractive(String destination, String name, String instruction, 
                                                  String[] prompt, boolean[] echo)
        {
            // Returning null declines keyboard-interactive authentication, so only password
            // authentication can use the stored credentials.
            return null;
        }

        /** 
         * promptYesNoCancel
         * 
         * @param sTitle String title
         * @param sText String text
         * @param sDetails String details
         * @param sQuestion String question
         * @return int 0 = Yes, 1 = No, 2 = Cancel
         */
        public int promptYesNoCancel(String sTitle, String sText, String sDetails, String sQuestion)
        {
            Audit.audit(1011, FILE, "Enter promptYesNoCancel()");

            int intClickButtonId =
                m_oInformationScreen.displayDetailedMessagePopup
                (
                    sTitle,
                    sText,
                    sDetails,
                    sQuestion,
                    "OptionPane.warningIcon",
                    14
                );
            Audit.audit(1012, FILE, "Exit promptYesNoCancel()");

            // Any button id other than 2, 4 or 8 is treated as Cancel.
            int rc = 2;

            // map the clicked button id to the Yes/No/Cancel result
            switch (intClickButtonId)
            {
                case 2:
                    rc = 2;
                    break;
                // Button id 4 maps to Yes (0) and 8 maps to No (1).
                case 4:
                    rc = 0;
                    break;
                case 8:
                    rc = 1;
                    break;
                default :
                    break;
            }
            return rc;
        }

        /** 
         * getWarningBannerText
         * 
         * @return String banner text
         */
        public String getWarningBannerText()
        {
            Audit.audit(1011, FILE, "Enter getWarningBannerText()");
            Audit.audit(1012, FILE, "Exit getWarningBannerText()");
            return m_sWarningBannerText;
        }

        /** 
         * setWarningBannerText
         * 
         * @param wbtoUse String wbtoUse (banner text to use)
         */
        public void setWarningBannerText(String wbtoUse)
        {
            Audit.audit(1011, FILE, "Enter setWarningBannerText()");
            this.m_sWarningBannerText = wbtoUse;
            Audit.audit(1012, FILE, "Exit setWarningBannerText()");
        }

        public boolean promptPassphrase(String s)
        {
            // Returns false so no key passphrase is ever requested.
            return false;
        }

        /** No key passphrase is used. */
        public String getPassphrase()
        {
            return null;
        }

        /** The password is given to the session before connect; JSch asks for no other. */
        public String getPassword()
        {
            return null;
        }

        /** Declines JSch's prompt after a refused password, which then fails the login. */
        public boolean promptPassword(String s)
        {
            return false;
        }
    }
}

//---------------------------- End of File  ------------------------------------
