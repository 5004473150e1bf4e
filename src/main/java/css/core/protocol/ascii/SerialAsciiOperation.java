package css.core.protocol.ascii;

import css.core.appservices.cs.ConnectionService;
import css.core.connection.ConnectionInfo;
import css.core.protocol.Credentials;
import css.core.protocol.ProtocolListener;
import css.core.screens.security.passwordchange.ElevatePrivExpiredPasswordPrompt;
import css.core.screens.security.passwordchange.ElevatePrivUpdatePasswordPrompt;
import css.core.screens.security.passwordchange.PasswordChangePrompt;
import css.core.screens.security.passwordchange.ServiceExpiredPasswordPrompt;
import css.core.screens.security.passwordchange.ServiceUpdatePasswordPrompt;
import css.core.service.DataObject;
import css.core.service.NotFoundException;
import css.core.util.CssConstants;
import css.core.util.CssErrorCodes;
import css.core.util.CssLogger;
import css.core.util.LoginData;
import css.core.util.PasswordPromptScreen;
import css.core.util.popup.ErrorPopup;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.Timer;
import java.util.TimerTask;

/**
 * SerialAsciiOperation implements system specific ascii command operation implementation for PAS.
 * 
 */
public class SerialAsciiOperation implements CssConstants, AsciiCmdsRulesTable, CssErrorCodes
{
    /** Instance of CssLogger */
    private static final CssLogger LOG = CssLogger.getCssLogger( SerialAsciiOperation.class );
    
    private static final String LOGIN_PROMPT = "login:";
    private static final String PASSWORD_PROMPT = "Password:";
    private static final String NEW_PASSWORD_PROMPT = "password";
    private static final String LOGIN_FAILED = "ogin failed";
    
    private static final int MAX_LOGIN_ATTEMTPS = 2;
    
    private static final String ENABLEPRIV = "enablepriv";
    private static final String ENABLED = "ENABLED";
    private static final String DISABLED = "DISABLED";
    
    private static final String PASSWORD_CHANGE_REQUEST = "You are required to change your password immediately (password aged)";
    private static final String OLD_PASSWORD = "Old password";
    private static final String NEW_PASSWORD = "New password";
    private static final String RETYPE_NEW_PASSWORD = "Retype new password";
    private static final String PASSWORD_UPDATE_SUCCESS = "all authentication tokens updated successfully";
    private static final String UNKNOWN_COMMAND = "Unknown command";
    private static final String INSUFFICIENT_PRIVILEGES = "insufficient privileges";
    
    private static final Map <String, Integer> PASSWORD_CHANGE_ERRORS_EXPECTED = new HashMap<String, Integer> (); 
    private static final Map <String, Integer> PASSWORD_CHANGE_ERRORS_UNEXPECTED = new HashMap<String, Integer> (); 
    
    /*
     * static initializer
     */
    static {
    	PASSWORD_CHANGE_ERRORS_EXPECTED.put( "internal command error", new Integer (-243));
    	PASSWORD_CHANGE_ERRORS_EXPECTED.put( "authentication failure", new Integer (-245));
    	PASSWORD_CHANGE_ERRORS_EXPECTED.put( "bad password, has been used previously", new Integer (-248));
    	PASSWORD_CHANGE_ERRORS_EXPECTED.put( "bad password, non-compliance to change interval", new Integer (-249));
  
    	PASSWORD_CHANGE_ERRORS_UNEXPECTED.put( "insufficient privileges", new Integer (-242));
    	PASSWORD_CHANGE_ERRORS_UNEXPECTED.put( "unknown username", new Integer (-244));
    	PASSWORD_CHANGE_ERRORS_UNEXPECTED.put( "bad password, verification mismatch", new Integer (-246));
    	PASSWORD_CHANGE_ERRORS_UNEXPECTED.put( "bad password, does not meet strength requirements", new Integer (-247));
    	PASSWORD_CHANGE_ERRORS_UNEXPECTED.put( "unknown command option", new Integer (-236));
    }
    
    private static final int FAILED_LOGIN_DELAY = 10 * 1000; // 10 seconds
    private static final int FAILED_LOGIN_TIMEOUT = 16500; // 16.5 seconds
        
    // Instance of AsciiCmdParsingRules
    private AsciiCmdParsingRules m_rules;
    
    /** Instance of SerialPort */
    private CssSerialPort m_serialPort = null;
    
    /** Two dimensional table which holds valid state transformations */
    private Object [][]m_promptRules = null;
    
    // dialog password prompt 
    private PasswordPromptScreen m_passwordPromptScreen  = null;
    
    /** index of the current command rule */
    private int m_index = 0;
    
    /** total number of open session with serial port */
    private int m_TotalSessionOpen = 0;
    
    /** prompt of last successful login */
    private String m_successfulLoginPrompt = null;
    
    private ErrorPopup m_dlgErrorPopup = new ErrorPopup () ;
    
    private char[] changedPassword;
    
    /**
     * constructor of SerialAsciiOperation
     */
    public SerialAsciiOperation() 
    {
        LOG.enter( "SerialAsciiOperation" );
    	
        m_rules = new AsciiCmdParsingRules (ASCII_CMDS_RULES_TABLE);
        m_serialPort = new CssSerialPort();
        m_promptRules = SESSION_TABLE;
        
        LOG.exit( "SerialAsciiOperation" );
    }
    
    /**
     * runs the operation requested by the DataObject
     * @param co DataObject to operate
     * @return resulted DataObject
     */
    public DataObject doOperation( DataObject co )
    {
        int error = 0;
                
        LOG.enter( "doOperation", new Object[] { co } );
        if ( co.getProtocolKey() == 21000 ) 
        {
            co = openPort(co); 
        } 
        else if ( co.getProtocolKey() == 21001 )
        {
        	co = closePort(co);  
        }
        else if ( co.getProtocolKey() == 21005 )
        {
            co = checkSerialConnection(co);
        }
        else if ( co.getProtocolKey() == 21010 )
        {
            co = checkDevicePrompt(co);
        }        
        else if ( co.getProtocolKey() == 21049 )
        {
            co = logout(co);
        }
        else
        {
            // start instrumentation session
            if ( co.getKey () == 10001 ) 
            {
                if ( co.getProtocolKey() == 21008 )
                {
                    try
                    {
                		// Errors from returning to the main prompt are recorded, but the change to
                		// the "RAP:" prompt is still attempted.
                		setDeviceToMainPrompt ();
                    }
                    catch ( SerialCmdTimeOutException e )
                    {
                        LOG.warn( "doOperation - setDeviceToMainPrompt: ", e);
                        co.setError( -15 );
                    }
                    catch ( IOException e )
                    {
                        LOG.warn( "doOperation - setDeviceToMainPrompt: ", e);
                        co.setError( -16 );
                    }
                    
                    
                    // A real-time session starts only when the device reached the "RAP:" prompt
                    // with no error.
                    error = changePrompt("RAP:"); 
                    
                    if (error != 0)
                    {
                        co.setError( error );
                    }
                    else
                    {
                        error = m_serialPort.startSession(co);
                        
                        if (error != 0)
                            co.setError(error);
                    }
                    
                }
                else
                {                        
                    LOG.warn( "doOperation: Real Time SERIAL_CMD_OPERATION_NOT_SUPPORTED for ProtocolKey =" + co.getProtocolKey() );
                    co.setError( -1 );
                }
            }
            // stop instrumentation session
            else if ( co.getKey () == 10002 ) 
            {
                if ( co.getProtocolKey() == 21009 )
                {
                    try
                    {
                        if (m_serialPort.isPortIntialized())
                            co = doCmd( co ,m_rules.getIndex( co.getProtocolKey()));
                        else
                        {
                            LOG.error( "doOperation - SERIAL_PORT_NOT_OPEN" );
                            co.setError( -12 );
                        }
                    }
                    catch ( NotFoundException e )
                    {
                        LOG.error( "doOperation - SERIAL_CMD_OPERATION_NOT_SUPPORTED for ProtocolKey =" + co.getProtocolKey(),e );
                        co.setError( -1 );
                    }
                    
                    // The session is stopped even when the stop command failed or the port was not
                    // open.
                    m_serialPort.stopSession();
                }
                else
                {
                    LOG.error( "doOperation - Real Time SERIAL_CMD_OPERATION_NOT_SUPPORTED for ProtocolKey =" + co.getProtocolKey() );
                }
            }
            else
            {               
                try
                {
                    if (m_serialPort.isPortIntialized())
                    {
                        int retries = 0;
                    	int i = m_rules.getIndex( co.getProtocolKey());
                    	Object[] backupParams = null;
                    	if ( co.getParameterValuesArray() != null ) 
                        {
                            backupParams = new Object[ co.getParameterValuesArray().length ];
                            
                            for ( int j = 0; j < backupParams.length ; j++ ) 
                            {
                                backupParams[j] = co.getParameterValue( j );                            
                            }
                        }
                    	co = doCmd( co, i);

                    	//restore the parameters and run again the command
                        while ( retries < 2
                                && co.getError() == -13 )
                        {
                            retries++;

                            // Parameters are restored before each retry because a failed parse may
                            // already have overwritten some of them with reply tokens.
                            if ( backupParams != null )
                            {
                                for ( int j = 0; j < backupParams.length ; j++ )
                                {
                                    co.setParameterValue( j, backupParams[j] );
                                }
                            }
                            // The error is cleared first, or the retry condition would still see
                            // -13 after a successful run.
                            co.setError( 0 );
                            co = doCmd( co, i);
                        }
                    }
                    else
                    {
                        LOG.error( "doOperation - SERIAL_PORT_NOT_OPEN" );
                        co.setError( -12 );
                    }
                }
                catch ( NotFoundException e )
                {
                    LOG.error( "doOperation - SERIAL_CMD_OPERATION_NOT_SUPPORTED for ProtocolKey =" + co.getProtocolKey(),e );
                    co.setError( -1 );
                }
                catch ( Exception e )
                {
                    LOG.error( "doOperation - General Exception = " + co.getProtocolKey(), e ); 
                    co.setError( -13 );                                    
                }
            }
        }
        
        LOG.exit( "doOperation", co );
        
        return co;
    }
    
    /**
     * opens serial port
     * @param co initial DataObject
     * @return resulted DataObject
     */
    private DataObject openPort(DataObject co)
    {
        int error = 0;
        
        LOG.enter( "openPort", new Object[] { co } );

        if ( !m_serialPort.isPortIntialized())
        {
            error = initiatePort (); 
            
            if ( error == 0)
            {
                // Every successful open request adds to m_TotalSessionOpen, including when the
                // port was already open; closePort undoes one per call.
                m_TotalSessionOpen ++;
            }
            else
            {
                LOG.warn( "doOperation - SERIAL_FAIL_TO_OPEN_SERIAL_PORT : " + error);
                co.setError( error );
            }
            
        }
        else
        {
        	m_TotalSessionOpen ++;
        }
        
        LOG.exit( "openPort", co );
        
        return co;
    }
    
    /**
     * check serial connection
     * @param co initial DataObject
     * @return resulted DataObject
     */
    private DataObject checkSerialConnection(DataObject co)
    {

        LOG.enter( "checkSerialConnection", new Object[] { co } );
                
        if (!m_serialPort.isPortIntialized())
        {

            //  Null or destroyed serial port is unacceptably
            co.setError( -18 );
        }
        else if (!m_serialPort.isPortActive())
        {
            // Serial port was lost
            co.setError( -18 );
        }
        
        LOG.exit( "checkSerialConnection", co );
        
        return co;
    }
    
    /**
     * logout
     * @param co initial DataObject
     * @return resulted DataObject
     */
    private DataObject logout ( DataObject co )
    {
        LOG.enter( "logout", new Object[] { co } );

        if (m_serialPort.isPortActive())
        {
            try
            {
                // Send logout command
                m_serialPort.sendSyncData("exit");
            }
            catch (IOException e)
            {
                LOG.warn( "IO Exception on serial command!", e);
                co.setError( -16 );
            }
            catch (SerialCmdTimeOutException e)
            {
                LOG.warn( "Timeout while logout!", e);
                co.setError( -15 );
            }
        }
        else
        {
            LOG.warn("Serial port is not active. Cannot logout!");
            // Serial port was lost
            co.setError( -18 );
        }
        
        LOG.exit( "logout", co );
        
        return co;

    }
    
    

    /**
     * check device prompt
     * @param co initial DataObject
     * @return resulted DataObject 
     */
    private DataObject checkDevicePrompt ( DataObject co )
    {
        String prompt = null;        
        
        LOG.enter( "checkDevicePrompt", new Object[] { co } );
        
        try
        {        
            prompt = m_serialPort.getDevicePrompt();
        
            if (prompt == null)
            {
                co.setError( -1 );
            }
            else
            {
                // Enter login and password
                if ( serialLogin(prompt) == Boolean.FALSE )
                {
                	LOG.trace("checkDevicePrompt - Cancel pressed");
                	co.setError( -1 );
                }
                else
                {
                    co.setParameterValue(0, m_successfulLoginPrompt);
                }
            }
        }
        catch ( Exception e )
        {                
            LOG.error( "checkDevicePrompt - General Exception = " + co.getProtocolKey(), e );
            co.setError( -1 );
        }
        
        LOG.exit( "checkDevicePrompt", co );
        
        return co;
    }
    
    
    /**
     * Login to PAS via Serial Port
     * @param prompt last received prompt
     * @return true - if login was successful, false - if login failed, timed out or was cancelled,
     *         null - if no login was needed or an error occurred
     */
    private Boolean serialLogin( String prompt )
    {
        LOG.enter( "serialLogin", new Object[] { prompt } );
        
        Credentials credentials = null;
        int attemptsCnt = 0;
        String reply;
        Boolean serialLoginResult = null;
        int passwordChanged = 0;
        LoginData loginData = new LoginData();
        ProtocolListener protocolListener = ConnectionService.getProtocolListener();
        
        // This saves the caller's serial timeout, or "5000" when the property is unset, so it can
        // be put back after login. Login waits run with the longer FAILED_LOGIN_TIMEOUT instead.
        String prevTimeout = System.getProperty("css.serialASCIITimeout", Integer.toString(5000));
        
        try 
        {
            System.setProperty("css.serialASCIITimeout", Integer.toString(FAILED_LOGIN_TIMEOUT));
            
            while (attemptsCnt < MAX_LOGIN_ATTEMTPS)
            {
                boolean loginSucceeded = false;
                String tPrompt = prompt;
                
                prompt = prompt.trim();
                
                // Handle login prompt
                if (prompt.endsWith(LOGIN_PROMPT) == false)
                {
                    // Invalid prompt - check if there are additional prompts in the next lines
                    String serialBuffer[] = prompt.split("\n");
                    
                    // Only the last line of the buffer decides the device state; earlier lines are
                    // banner or echo.
                    String nextPrompt = serialBuffer[serialBuffer.length - 1];
                    
                    // An empty last line or one holding "ogin failed" means the device is still
                    // answering. The wait reads the buffer until data arrives or 16.5 s pass, and
                    // a silent device counts as a failed login.
                    if (nextPrompt.indexOf(LOGIN_FAILED) != -1 || nextPrompt.trim().equals(""))
                    {
                        // This may be failed login prompt 
                        // Wait for total serial timeout. If timed out, consider this as failed login 
                        TimeoutTask timeout = new TimeoutTask(FAILED_LOGIN_TIMEOUT);
                        do
                        {
                            prompt = m_serialPort.getRsBuffer();
                        }
                        while (prompt.trim().equals("") && !timeout.isTimeoutElapsed());
                        
                        timeout.stop();
                        
                        if (timeout.isTimeoutElapsed())
                        {
                            LOG.trace("serialLogin - timeout");
                            // Nothing on incoming serial buffer until the timeout ==> Consider this
                            // as a result of failed login
                            serialLoginResult = Boolean.FALSE;
                            break;
                        }
                        else
                        {
                            // There is additional data in incoming serial buffer
                            continue;
                        }
                    }
                    else if (nextPrompt.indexOf( NEW_PASSWORD_PROMPT ) != -1)
                    {
                        // We got to password prompt, let's continue with the process
                        prompt = m_serialPort.sendSyncData("");
                        // An empty send moves past the password prompt. The reply is then treated
                        // as the next prompt, and no attempt is counted.
                        continue;
                    }
                    else
                    {
                        // The last line contains valid prompt
                        m_successfulLoginPrompt = nextPrompt;
                        break;
                    }
                }
                
                // Get saved login credentials for device
                
                serialLoginResult = Boolean.FALSE; // Default result are valid in case of cancel is pressed
                m_successfulLoginPrompt = null; // default are valid in case of cancel is pressed
                
                // This strips the trailing "login:" plus one more character from the untrimmed
                // prompt and shows the rest as the banner. For example, "Banner\nlogin:" (13
                // chars) keeps substring(0, 6) = "Banner".
                loginData.setWarningBannerText(tPrompt.substring(0,tPrompt.length() - LOGIN_PROMPT.length() - 1));
                loginData.setLoginWindowName("Serial Login");
                
                // When the serial connection is being cancelled, no dialog is shown. Credentials
                // keep their earlier value, which is null on the first pass and so ends the loop
                // as a cancel.
                if (false == ConnectionService.isCancelSerialConnection())
                {
                    credentials = protocolListener.requestCredentials(loginData);
                }
                
                if (credentials == null)
                {
                    // Cancel pressed
                    break;
                }
                
                // enter username
                reply = m_serialPort.sendSyncData(credentials.getUsername());
                
                // Handling of different password prompts
                if( reply.indexOf( NEW_PASSWORD_PROMPT ) != -1 )
                {
                    // Password prompt
                    char [] tabPassword = credentials.getPassword();
                    
                    if ( null == tabPassword) 
                    {
                        LOG.error( "Null pointer occures: tabPassword" );
                        break;
                    }
                    
                    // enter password
                    reply = m_serialPort.sendSyncDataChar( tabPassword );
                    // erase password from memory
                    java.util.Arrays.fill( tabPassword, Character.MIN_VALUE );
                    
                    TimeoutTask serialTimeout =new  TimeoutTask(FAILED_LOGIN_TIMEOUT );
                    
                    // Empty replies are polled until the device answers or 16.5 s pass; a timeout
                    // leaves the result FALSE.
                    while (reply.trim().equals( "" ) && !serialTimeout.isTimeoutElapsed())
                    {
                        reply = m_serialPort.getRsBuffer();
                    }
                    
                    serialTimeout.stop();
                    
                    if (serialTimeout.isTimeoutElapsed())
                    {
                        LOG.trace("serialLogin - tiemout");
                        
                        // No reply received, exit
                        break;
                    }
                    
                    passwordChanged = 0;
                    
                    if( reply.indexOf( PASSWORD_CHANGE_REQUEST ) != -1 )
                    {
                        // The third argument, true, makes a failed or cancelled change come back
                        // as LOGIN_FAILED, so the check below treats it as a failed login.
                        reply = handlePasswordChange(new ServiceExpiredPasswordPrompt(), reply, true);
                        
                        passwordChanged = 1;
                    }
                    
                    if (reply.indexOf( LOGIN_FAILED ) == - 1)
                    {
                        // Login Successful
                        
                        loginSucceeded = true;
                    }
                    else
                    {
                        // Login failed
                        
                        loginSucceeded = false;
                    }
                    
                }
                
                if (loginSucceeded)
                {
                    if (passwordChanged == 1)
                    {
                        // loginSucceeded with passwordChanged set means handlePasswordChange saw a
                        // success, because every other outcome returns LOGIN_FAILED here.
                        // changedPassword is therefore filled, and it is copied and then wiped.
                        char[] newPass = changedPassword.clone();
                        java.util.Arrays.fill(changedPassword, Character.MIN_VALUE);
                        
                        credentials.setPassword(newPass);
                    }
                    
                    // Enter Enable Privileges
                    if (false == elevatePrivileges (credentials))
                    {
                        String exitReply = m_serialPort.sendSyncData("exit");
                        
                        if (!credentials.isEnteredByUser())
                        {
                            // Skip the echoed exit command to get the next prompt
                            prompt = exitReply.substring("exit".length() + 2);
                            
                            continue;
                        }
                        else
                        {
                            // Something went wrong with the manually entered credentials
                            serialLoginResult = false;
                            
                            break;
                        }
                    }
                    else
                    {
                        // Login successful
                        
                        protocolListener.storeRequestedCredentials(credentials);
                        
                        serialLoginResult = true;
                        
                        // Store device prompt              
                        String serialBuffer[] = reply.split("\n");
                        
                        // The last line of the final reply becomes the prompt that
                        // checkDevicePrompt returns in parameter 0.
                        m_successfulLoginPrompt = serialBuffer[serialBuffer.length - 1].trim();
                        
                        break;
                    }

                    
                }
                else
                {
                    if (credentials.isEnteredByUser())
                    {
                        // Login failed with user entered credentials
                        // Show serial error and Exit
                        
                        serialLoginResult = false;
                        
                        break;
                    }
                    else
                    {
                        // A failure with cached credentials uses up one of MAX_LOGIN_ATTEMTPS (2).
                        // The next pass asks the listener for credentials again.
                        LOG.warn("serialLogin - Failed to login with cached credentials"); 
                    }
                    
                }
                
                attemptsCnt ++;
            }
            
       
        }
        catch ( Exception e )
        {                
            LOG.error( "serialLogin - General Exception", e );
        }
        
        // The saved timeout is restored on every exit from the loop. Any Exception is caught
        // above, so this line is still reached after a failed send.
        System.setProperty("css.serialASCIITimeout", prevTimeout);
        
        LOG.exit( "serialLogin", serialLoginResult );
        
        return serialLoginResult;
    }
    
    /**
     * Enter elevate privileges password
     * @param credentials credentials holding the elevated privileges password
     * @return true if privileges where elevated, false otherwise
     */
    private boolean elevatePrivileges(Credentials credentials)
    {
        LOG.enter( "elevatePrivileges" );
        
        String reply;
        boolean success = true;
        
        try
        {
            // "enablepriv -E" either asks for the elevated password, which its reply shows by
            // containing "password", or answers straight away. Either way, success finally needs
            // "ENABLED" in the last reply.
            reply = m_serialPort.sendSyncData("enablepriv -E");
            
            // Check if any additional security is required 
            if( reply.indexOf( NEW_PASSWORD_PROMPT ) != -1 )
            {
                char [] elevatedPrivPass = credentials.getElevatedPrivPassword();

                // Enter enablepriv password
                reply = m_serialPort.sendSyncDataChar(elevatedPrivPass);
                // erase password from memory
                java.util.Arrays.fill(elevatedPrivPass, Character.MIN_VALUE);

                TimeoutTask serialTimeout = new TimeoutTask(FAILED_LOGIN_TIMEOUT);

                while (reply.trim().equals("") && !serialTimeout.isTimeoutElapsed())
                {
                    reply = m_serialPort.getRsBuffer();
                }

                serialTimeout.stop();

                if (serialTimeout.isTimeoutElapsed())
                {
                    LOG.trace("elevatePrivileges - timeout");

                    success = false;
                }
                else
                {
                    if( reply.indexOf( PASSWORD_CHANGE_REQUEST ) != -1 )
                    {
                        reply = handlePasswordChange(new ElevatePrivExpiredPasswordPrompt(), reply, true);

                        // A new elevated password is kept only when the device reports that the
                        // tokens were updated. The copy is cloned into the credentials, and the
                        // shared buffer is wiped.
                        if( reply.indexOf( PASSWORD_UPDATE_SUCCESS ) != -1 )
                        {
                            char[] newPass = changedPassword.clone();
                            java.util.Arrays.fill(changedPassword, Character.MIN_VALUE);
                            credentials.setElevatedPrivPassword(newPass);
                        }
                        else
                        {
                            success = false;
                        }
                    }
                }
            }
            
            // This check also runs after a password change, so the final reply must still contain
            // ENABLED.
            if (reply.indexOf(ENABLED) == -1)
            {
                success = false;
            }
        }
        catch ( Exception e )
        {               
            success = false;
            LOG.error( "elevatePrivileges - General Exception", e );
        }
        
        LOG.exit( "elevatePrivileges", success );     
        
        return success;
    }
    
    /**
     * This drives the device's old/new/retype password dialog. The loop runs again only through
     * "continue", when the device asks for the old password once more after a rejected new one;
     * every other path leaves at the closing break. With hideConfirmedPassword true, any result
     * other than success is returned as LOGIN_FAILED. Otherwise the raw reply is returned.
     */
    private String handlePasswordChange(PasswordChangePrompt expiredPasswordPrompt, String reply, boolean hideConfirmedPassword)
    {
        LOG.enter( "handlePasswordChange", new Object[] { expiredPasswordPrompt, reply, hideConfirmedPassword } );
        
        // doExit becomes false only after a confirmed change, so exceptions, timeouts and cancel
        // all count as failure.
        boolean doExit = true;
        
        if( expiredPasswordPrompt == null )
        {
            LOG.error( "handlePasswordChange - PasswordChangePrompt is null!" );
            LOG.exit( "handlePasswordChange", LOGIN_FAILED );     
            
            return LOGIN_FAILED;
        }
        
        String serialReply = reply;
        try 
        {
            while ( serialReply.indexOf(OLD_PASSWORD) != -1 )
            {
                // Get new password from user
                expiredPasswordPrompt.displayScreen();

                if (true == expiredPasswordPrompt.isOkButtonPressed())
                {
                    serialReply = m_serialPort.sendSyncDataChar(expiredPasswordPrompt.getOldPassword());

                    if( serialReply.indexOf(NEW_PASSWORD) != -1 )
                    {
                        serialReply = m_serialPort.sendSyncDataChar(expiredPasswordPrompt.getNewPassword());

                        if( serialReply.indexOf(RETYPE_NEW_PASSWORD) != -1 )
                        {
                            serialReply = m_serialPort.sendSyncDataChar(expiredPasswordPrompt.getConfirmNewPassword());
                            
                            // The confirmation reply gets a fixed 5 s wait, separate from the
                            // login timeout.
                            TimeoutTask serialTimeout = new TimeoutTask(5000);

                            while (serialReply.trim().equals("") && !serialTimeout.isTimeoutElapsed())
                            {
                                serialReply = m_serialPort.getRsBuffer();
                            }

                            serialTimeout.stop();

                            if (serialTimeout.isTimeoutElapsed())
                            {
                                LOG.trace("handlePasswordAgeing - timeout");
                                break;
                            }

                            if (serialReply.indexOf(OLD_PASSWORD) != -1)
                            {
                                // Password did not pass service requirements. Try again
                                displayPasswordChangeError(serialReply, false);
                                continue;
                            }
                            else
                            {
                                boolean loginFailed = false;
                                
                                // if it is  service account check LOGIN_FAILED else for elevation check PASSWORD_UPDATE_SUCCESS
                                if (expiredPasswordPrompt instanceof ServiceExpiredPasswordPrompt)
                                {
                                    if( serialReply.indexOf( LOGIN_FAILED ) != -1 )
                                    {
                                        loginFailed = true;
                                    }
                                }
                                else
                                {
                                    if( serialReply.indexOf( PASSWORD_UPDATE_SUCCESS ) == -1 )
                                    {
                                        loginFailed = true;
                                    }
                                }
                                
                                if( true == loginFailed )
                                {
                                    // Password did not pass device requirements
                                    displayPasswordChangeError(serialReply, hideConfirmedPassword);
                                    doExit = true;
                                }
                                else
                                {
                                    // Password successfully changed

                                    doExit = false;
                                    
                                    // The new password is copied into changedPassword for the
                                    // caller to pick up, and the prompt's array is then zeroed.
                                    char[] newPass = expiredPasswordPrompt.getNewPassword();
                                    changedPassword = new char[newPass.length];
                                    
                                    for (int i = 0; i < newPass.length; i ++)
                                    {
                                        changedPassword[i] = newPass[i];
                                    }
                                    
                                    java.util.Arrays.fill(newPass, Character.MIN_VALUE);
                                }
                            }
                        }
                        else
                        {
                            LOG.error( "handlePasswordAgeing - Retype New Password prompt not received." );
                        }
                    }
                    else
                    {
                        LOG.error( "handlePasswordAgeing - New Password prompt not received." );
                    }
                }
                else
                {
                    // User cancelled the change password procedure. Exit
                    
                    do
                    {
                        serialReply = m_serialPort.sendCr();
                        Thread.sleep(10L);
                    } 
                    while (serialReply.indexOf(NEW_PASSWORD_PROMPT) != -1);
                }
                
                break;
            }
        }
        catch (Exception e) 
        {
            LOG.error( "handlePasswordAgeing - General Exception", e );
        }
        
        if (true == doExit)
        {
            serialReply = hideConfirmedPassword ? LOGIN_FAILED : serialReply;
        }
        
        LOG.exit( "handlePasswordChange", serialReply );
        
        return serialReply;
    }

    
    /**
     * Close a port 
     * @param co
     * @return new DataObject with error code
     */
    private DataObject closePort(DataObject co)
    {
        LOG.enter( "closePort", new Object[] { co } );
        
        // A negative count is only logged. The port is closed only while it is initialized and the
        // count reaches zero after the decrement.
        if (m_TotalSessionOpen < 0)
        {
        	LOG.error( "closePort -  closing port that is not open, m_TotalSessionOpen = " + 
        		        m_TotalSessionOpen );
        }
        else if ( m_serialPort.isPortIntialized() )
        {
            m_TotalSessionOpen --;
            
            if (m_TotalSessionOpen == 0)
                m_serialPort.closePort(); 
        }
        
        LOG.exit("closePort", co );
        
        return co;
    }
    
    /**
     * Run command
     * @param co
     * @param index
     * @return new DataObject with error code
     */
    private DataObject doCmd (DataObject co, int index)
    {
        int error = 0;
        String reply = null;
        
        LOG.enter( "doCmd", new Object[] { co,Integer.toString( index) } );
        
        m_index = index;
        try 
        {
            // While a real-time session locks the port, commands are sent asynchronously with no
            // reply parsing. They are allowed only when their required prompt mode equals the
            // current real-time prompt.
            if (m_serialPort.isPortLocked())
            {
                if (m_rules.getPreCmdPromptMode(index).equals(m_serialPort.getRealTimePrompt()))
                {
                    String cmd = buildCmd( m_rules.getCmd(index), co );
                    
                    error = m_serialPort.sendAsyncData(cmd);
                    
                    if (error != 0)
                    {
                        co.setError( error );
                    }
                }
                else
                {
                    LOG.warn( "The command requested can't be sent in " + m_serialPort.getRealTimePrompt() + " Mode" );
                    error = -1;
                    co.setError( error );
                }   
            }
            else
            {
                error = changePrompt (m_rules.getPreCmdPromptMode(index));
                
                if ( error == 0 )
                {
                    //Building the command which will be sent to the tabServer
                    String cmd = buildCmd( m_rules.getCmd(index), co ); // throws SerialCmdFailedException
                    
                    // these commands return a multi line response
                    if (co.getProtocolKey() == 21158 || 
                        co.getProtocolKey() == 21159) 
                    {
                        m_serialPort.m_multiLineResponse = true;
                    } 
                    else 
                    {
                        m_serialPort.m_multiLineResponse = false;
                    }

                    while (true)
                    {
                        // sending the command and receiving the output
                        reply = m_serialPort.sendSyncData(cmd);  // throws IOException, SerialCmdTimeOutException                       
                        
                        TimeoutTask serialTimeout = new TimeoutTask(10000);

                        // A reply that is empty or only echoes the command is not an answer, so
                        // the buffer is polled for up to 10 s. A timeout sets -15 but still falls
                        // through to the checks below.
                        while ((reply.trim().equalsIgnoreCase(cmd.trim()) || reply.trim().equals(""))
                             && !serialTimeout.isTimeoutElapsed())
                        {
                            reply = m_serialPort.getRsBuffer();
                        }

                        serialTimeout.stop();

                        if (serialTimeout.isTimeoutElapsed())
                        {
                            LOG.trace("doCmd - timeout");
                            error = -15;
                        }
                        
                        if(reply.indexOf( UNKNOWN_COMMAND ) != -1
                                || reply.indexOf( INSUFFICIENT_PRIVILEGES ) != -1)
                        {
                            // We may need to elevate privileges to execute the command succesfully
                            // First, check if privileges are already elevated
                            String status = m_serialPort.sendSyncData(ENABLEPRIV + " -S");
                            
                            if (status.indexOf(DISABLED) == -1)
                            {
                                // Privileges are already elevated, sending the command again cannot help
                                error = -1;
                                break;
                            }
                            
                            // Get prompt in order to login to service account
                            status = m_serialPort.sendSyncData("exit");
                            
                            // Skip the echoed exit command to get the next prompt
                            status = status.substring("exit".length() + 2);
                            
                            // Go back to service account and elevate privileges
                            if (serialLogin(status) == Boolean.TRUE)
                            {
                                continue;
                            }
                            else
                            {
                                error = -1;
                            }
                        }
                        
                        break;
                    }
                    
                    if (error == 0 )
                    {
                        // The device asks for the old password when a password has expired. The
                        // command text decides which account is renewed, and success needs the
                        // update-success text in the reply, or -19 is set.
                        if( reply.indexOf( OLD_PASSWORD ) != -1 )
                        {
                            // Password has been expired
                            
                            if (cmd.indexOf(ENABLEPRIV) != -1 )
                            {
                                // Elevated privilege password has been expired
                                reply = handlePasswordChange(new ElevatePrivUpdatePasswordPrompt(), reply, false);
                            }
                            else
                            {
                                // Service account password has been expired
                                reply = handlePasswordChange(new ServiceUpdatePasswordPrompt(), reply, false);
                            }
                            
                            if( reply.indexOf( PASSWORD_UPDATE_SUCCESS ) == -1 )
                            {
                                error = -19;
                            }
                        }
                        
                        // A "Password:" prompt after the command means the command switches mode;
                        // the user's password is sent, and an empty send then collects the command
                        // output.
                        if( reply.indexOf( PASSWORD_PROMPT ) != -1 )
                        {
                            // Password prompt, this is because the command the user wanted it has a new
                            // mode when it is executed
                            
                            // Have the user type his/her password
                            error = showPasswordPrompt();
                            if (error == 0)
                            {
                                // Password was received correctly, getting the message from the command
                                reply = m_serialPort.sendSyncData("");
                            }
                        }
                        else
                        {
                            // let's do a final check in case we ended up in a login prompt
                            if (serialLogin (reply) == Boolean.FALSE)
                            {
                                // Unexpected error occurs during login procedure
                                error = -1;
                            }
                        }
                        
                        //Set not multiline response if previously in multiline
                        m_serialPort.m_multiLineResponse = false;
                   }
                }
                
                if ( error == 0 )
                {
                    // Check if reply contains known error response
                    error = checkForReplyError (reply);
                }
                
                if (error == 0 )
                {
                    // The goal here is to check if the command responded with an
                    // empty string, in this case, put N/A to the reply
                    reply = handleEmptyString (reply);
                    
                    // let's parse the output response according to the command rules, if necessary
                    String promptContext = m_rules.getCmdPromptMode(index);
                    
                    //Set the validation string
                    String replyValidationString = buildReplyValidationStr (
                            m_rules.getReply(index),
                            m_rules.getCmdPromptMode(index));
                
                    // Parsing may throw SerialCmdFailedException, which sets -13 below, or may run
                    // out of reply tokens, which doOperation turns into -13. Either way a retry
                    // follows.
                    co = updateDataObjFromReply ( reply, replyValidationString , co, promptContext); // throws SerialCmdFailedException
                }
                
            }
            
            if (error != 0)
            {
                co.setError(error);
            }
      
        }
        catch ( NotFoundException e )
        {
            // The error from a missing rule is only logged here and is not set on co.
            LOG.error( "doCmd - changePrompt", e);
            error = -1;
        }
        catch ( IOException e )
        {
            LOG.error( "doCmd - IOException ", e );
            co.setError( -16 );
        }
        catch ( SerialCmdTimeOutException e )
        {
            LOG.error( "doCmd - SERIAL_CMD_RESPONSE_TIMEOUT", e );
            co.setError( -15 );
        }
        catch ( SerialCmdFailedException e )
        {
            LOG.error( "doCmd - serial command failed", e );
            co.setError( -13 );                        
        }
        
        LOG.exit( "doCmd", co );
        
        return co;
    }
    
    private void displayPasswordChangeError(String serialReply, boolean hideConfirmedPassword)
    {
        LOG.enter( "displayPasswordChangeError", new Object[] { serialReply, hideConfirmedPassword } );
        
        Integer errorCode = null; 
        
        if (serialReply != null)
        {
            String key = null;
            // HashMap iteration order is not defined, so if a reply contains several keys, any one
            // of them may win. Expected texts are always tried before unexpected ones, and -236 is
            // used when nothing matches.
            Iterator<String> it = PASSWORD_CHANGE_ERRORS_EXPECTED.keySet().iterator();
            
            while (it.hasNext()) 
            {
                key = it.next();
                
                if (serialReply.indexOf( key ) != -1 )
                {
                    errorCode = PASSWORD_CHANGE_ERRORS_EXPECTED.get(key);
                    break;
                }
            }
            
            // Match is not found for expected replies from device
            
            if (errorCode == null)
            {
                it = PASSWORD_CHANGE_ERRORS_UNEXPECTED.keySet().iterator();
                
                while (it.hasNext()) 
                {
                    key = it.next();
                    if (serialReply.indexOf( key ) != -1 )
                    {
                        // Unexpected device reply matched
                        
                        LOG.warn("Unexpected reply received from device matched = " + key);
                        
                        errorCode = PASSWORD_CHANGE_ERRORS_UNEXPECTED.get(key);
                        break;
                    }
                }
                
                if (errorCode == null)
                {
                    errorCode = new Integer (-236);
                    LOG.error( "displayPasswordChangeError - Cannot match error code for device reply = " + serialReply );
                }
            }
        }
        else
        {
            LOG.error( "displayPasswordChangeError - Unexpected device reply = null" );
            errorCode = new Integer (-236);
        }
        
        // Display first error popup
        
        m_dlgErrorPopup.display(errorCode.intValue());
        
        // The second popup (-235) is shown only on the login and elevation paths, where
        // hideConfirmedPassword is true.
        if (true == hideConfirmedPassword)
        {
            // Display second error popup if required
            
            m_dlgErrorPopup.display(-235);
        }
        
        
        LOG.exit( "displayPasswordChangeError" );
        
    }
    
    
    /**
     * Parse command response. 
     * Check for expected replies from device and convert this replies to PAS error codes.
     * 
     * @param reply the sync reply from the device
     *                      
     * @return PAS error code: -65328 - deviceResponseCode, -14 if the device error cannot be converted,
     *         -13 if the reply does not match the command
     */
    private int checkForReplyError(String reply)
    {
        LOG.enter( "checkForReplyError", new Object[] { reply } );
        
        int error = 0;
        String replyContext = null;
        String msgValidationStr = null;
        String str1 = null;
        String value = "";
        StringTokenizer tokenReply = null;
        StringTokenizer tokenCmd = null;
        String promptContext = m_rules.getCmdPromptMode(m_index);
        msgValidationStr = m_rules.getReply(m_index);
        String command = m_rules.getCmd(m_index);
        
        tokenReply = new StringTokenizer ( reply );
        tokenCmd = new StringTokenizer ( command );
        
        // An error of the form "?(n)" maps to -65328 - n; for example, "?(5)" gives -65333. A
        // value that is not a number, or a missing ")", gives -14.
        if (reply.indexOf("?(")!= -1)
        {
            // We got an error at the end of the msg
            try
            {
                value = reply.substring(reply.indexOf("?(")+2, reply.indexOf(")"));
                error = -65328 - Integer.parseInt(value);
            }
            catch (NumberFormatException e)
            {
                LOG.error( "checkForReplyError - cannot convert to number: " + value, e );
                error = -14;
            }
            catch (Exception e)
            {
                LOG.error( "checkForReplyError - General Exception", e );
                error = -14;
            }
        }
        else if(reply.indexOf("RSS:") == -1 && tokenReply.hasMoreTokens() && msgValidationStr == null)
        {
            //this means the device don't know what we are talking about
            while(tokenReply.hasMoreTokens())
            {
                str1 = tokenReply.nextToken();
                if(str1.equals(promptContext) && !tokenReply.hasMoreTokens())
                {
                    // Got to prompt - no errors
                    break;
                }
                else
                {
                    if(tokenCmd.hasMoreTokens())
                    {
                        replyContext = tokenCmd.nextToken();
                        if(!(str1.equals(replyContext)) && (!replyContext.equalsIgnoreCase("[%s]")))
                        {
                            error = -13;
                            LOG.warn( "Not getting the expected reply, doesn't match" );
                            break;
                        }
                    }
                    else
                    {
                        error = -13;
                        LOG.warn( "Not getting the expected reply, unexpected token" );
                        break;
                    }
                }
            }
        }
                
        LOG.exit( "checkForReplyError", Integer.toString( error) );
        
        return error;
    }
    
    /**
     * this method specifically handle the situation
     * when the command response is empty or N/A
     * 
     * @param reply
     *                     
     * @return modified command reply
     */
    private String handleEmptyString(String reply)
    {
        LOG.enter( "handleEmptyString", new Object[] { reply } );
        
        // the goal here is to remove spaces in the middle of the message in case there were nothing after the =
        String replyEnd = null;
        String partialStr = null;
        int start = 0;
        int end = 0;
        int dif = 0;
        start = reply.indexOf("=");
        end = reply.indexOf("RSS:");
        dif = end - start;
        
        // This applies when "=" comes no more than 4 chars before "RSS:", which means the value is
        // blank. It keeps up to two chars after "=" and the three chars before "RSS:", with "N/A"
        // in between. For example, "V=   RSS:" (dif 4) becomes "V= N/A  RSS:". With a smaller gap,
        // a leading space is added.
        if(start > 0 && end > 0 && dif <= 4)
        {
            partialStr = reply.substring(0, start+2);
            replyEnd = reply.substring(end - 3);
            // removing one space to accomodate n/a
            if(dif == 4)
            {
                reply = partialStr + "N/A" + replyEnd;
            }
            
            else
            {
                reply = partialStr + " N/A" + replyEnd;
            }
        }
        
        LOG.exit( "handleEmptyString", reply );
        
        return reply;
    }
    
    
    /**
     * this method builds the command by parsing it for [%s] tags and fill it with the corresponding data 
     * in the Data object
     * 
     * @param cmd the command template
     * @param co data object which contain all data
     *                     
     * @return string representing the command to tab server
     * @throws SerialCmdFailedException 
     */
    private String buildCmd( String cmd , DataObject co ) throws SerialCmdFailedException
    {
        LOG.enter( "buildCmd", new Object[] { cmd,co } );
        
        StringTokenizer cmdTokens = null;
        String token = null;
        StringBuffer bufCmd = null;
        int paramIndex = -1;
        String result = cmd;

        // Templates without "[%s]" are sent unchanged. Otherwise the tokens are rejoined with
        // single spaces, and each "[%s]" is filled in order from parameter 0. For example, "SET
        // [%s]" with 7 becomes "SET 7 ", with a trailing space.
        if (isDataRequierdForCmd(cmd)) 
        {
            bufCmd = new StringBuffer ();
            cmdTokens = new StringTokenizer (result);
            
            while (cmdTokens.hasMoreTokens()) 
            {
                token = cmdTokens.nextToken();
                
                if (token.equals("[%s]") ) 
                {
                    paramIndex ++;
                    
                    try 
                    {
                        // A missing or null parameter sets -3 and stops the send with
                        // SerialCmdFailedException.
                        token = co.getParameterValue(paramIndex).toString();
                    }                   
                    catch (Exception e) 
                    {
                        LOG.error( "buildCmd - Failed to prepare command", e );
                        co.setError( -3 );
                        String msg = "Failed to prepare Cmd:" + cmd + " For Sending";
                        throw new SerialCmdFailedException (msg);                    
                    }    
                }
                
                bufCmd.append(token+" ");
            }
            
            result = bufCmd.toString(); 
        }
        
        LOG.exit( "buildCmd", result );
        return result;
    }
    
    private String buildReplyValidationStr (String reply, String endPrompt)
    {
        LOG.enter( "buildReplyValidationStr", new Object[] { reply, endPrompt } );
        
        String result = null;

        // the validation string is the expected reply followed by the end prompt,
        // it is used for validating the reply of the command and for extracting
        // the parameters out of it
        if (reply == null)
        {
            result = endPrompt;
        }
        else
        {
            StringBuffer r = new StringBuffer();
            r.append(reply);
            r.append(" ");
            r.append(endPrompt);
            
            result = r.toString();
        }
        
        LOG.exit( "buildReplyValidationStr", result );  
        
        return result;
    }    
    
    /**
     * update The Data Object From the Reply received from the device 
     * 
     * @param reply the reply received from the device
     * @param regExpStr validation string of the reply
     * @param obj data object to update its values
     * @param endPrompt endprompt after receiving data from device
     *                     
     * @return modified DataObject (modified using the device reply)  
     * @throws SerialCmdFailedException 
     */
    private DataObject updateDataObjFromReply ( String reply, 
            String regExpStr, 
            DataObject obj, String endPrompt) throws SerialCmdFailedException
    {              
        LOG.enter( "updateDataObjFromReply", new Object[] {  reply, regExpStr,obj, endPrompt } );
        
        StringTokenizer st = null;
        String token = null;
        int paramIndex = -1;
        StringTokenizer regExpStrTokens = null;
        boolean success = false;
        StringTokenizer replyTokens = null;
        
        replyTokens = new StringTokenizer (reply);
        regExpStrTokens = new StringTokenizer (regExpStr);
        
        // nextToken() here consumes a token, which is why the branch below starts a fresh
        // tokenizer. A template of one or two tokens that starts with "[%s]" puts the whole reply,
        // cut at the last end prompt, into parameter 0.
        if ((regExpStrTokens.countTokens() < 3)&&((regExpStrTokens.nextToken().equals("[%s]"))))
        {
            paramIndex ++;
            //This mean reply will contain only the parameter
            int position = reply.lastIndexOf(endPrompt);
            
            if (position < 0)
            {
                obj.setParameterValue( paramIndex, reply );
            }
            else
            {
                obj.setParameterValue( paramIndex, reply.substring(0, position) );
            }
            
        }
        else
        {
            // now compare the validation string with the reply
            // to get the parameters out of the reply received from the device
            // and set it into the data object
            st = new StringTokenizer (regExpStr);
            
            while (st.hasMoreTokens()) 
            {
                token = st.nextToken();       
                
                if (!token.equals("[%s]")) 
                {
                    success = false;
                    
                    // The fixed token is searched in the remaining reply tokens,
                    // other tokens of the reply in between are skipped
                    
                    while (replyTokens.hasMoreTokens())
                    {                            
                        if (token.equals(replyTokens.nextToken()))
                        {
                            success = true;
                            break;
                        }
                    }
                    
                    if (!success)
                    {
                        // validate data from message with the data coming in the message
                        obj.setError( -3 );                        
                        throw new SerialCmdFailedException ( reply );
                    }
                    
                }
                else
                {
                    paramIndex ++;
                    // The reply token right after the last match fills the next parameter. If the
                    // reply has run out, this throws, and the caller reports -13.
                    token = replyTokens.nextToken();
                    obj.setParameterValue( paramIndex, token );
                }       
            }
        }
    

        LOG.exit( "updateDataObjFromReply", obj );
        
        return obj;
    }   
    
    /**
     * this method will check if there's a need for the command to have some
     * validation if the command doesn't have the [%s] it means that there's nothing to validate so we know that
     * the way the command is represented is right
     * @param cmd the command to check
     * @return true is the command is requiring validation, false other wise
     */
    boolean isDataRequierdForCmd( String cmd )
    {                        
        LOG.enter( "isDataRequierdForCmd", new Object[] { cmd } );
        
        boolean result = false;
        
        if (cmd != null) 
        {
            result = (cmd.indexOf("[%s]")>=0);
        }

        LOG.exit( "isDataRequierdForCmd", Boolean.valueOf ( result ) );
        
        return result;
    }
    
    /**
     * initiate Port
     * 
     *                     
     * @return result of opening the port, or -10 if the connection type is not serial
     */
    int initiatePort()
    {
        int status = 0;
        
        LOG.enter( "initiatePort" );
         
        // Only connection type 0 opens the serial port. Any other type returns -10 without
        // touching it.
        if( ConnectionInfo.getConnectionType() == 0 )
        {
            m_serialPort.setPort ( ConnectionInfo.getSerialPortName() );
            m_serialPort.setBaudRate ( ConnectionInfo.getSerialPortbaudRate() );
            status = m_serialPort.openPort();
        }
        else
        {
            LOG.error( "initiatePort - Connection type is not set to serial in System.property" );
            status = -10;
        }
        
        LOG.exit( "initiatePort", Integer.toString( status ) );
        
        return status;           
    }     
    
    private String setDeviceToMainPrompt () throws IOException, SerialCmdTimeOutException
    {
    	LOG.enter ( "setDeviceToMainPrompt");
    	
    	String prompt = m_serialPort.sendCr(); //throws IOException
    	int i = 0;
    	int maxTries = 3;
    	
    	// "EXIT" is sent up to 3 times until the reply shows "]-O". The last reply is returned
    	// whether or not that text was reached.
    	while (prompt.indexOf("]-O") == -1 && i < maxTries) // main prompt not reached yet
    	{
    		prompt = m_serialPort.sendSyncData("EXIT"); // throws IOException, SerialCmdTimeOutException
    		i++;
    	}
    	
    	LOG.exit ( "setDeviceToMainPrompt", prompt );
    	
    	return prompt;
    	
    }
    
    /** thid method will change the state of the serial port prompt according to the physical state of the 
     * tab server and the expected prompt that it is need to obtain ,in order to change the state of the 
     * tab server port the command will be also sent here. 
     * This function is called by changePrompt which records any errors this function throws
     * @param expectedPrompt the expected prompt
     */
    private void setPrompt(String expectedPrompt) throws NotFoundException, SerialCmdFailedException, IOException,
                                                            SerialCmdTimeOutException
    {
    	LOG.enter ( "setPrompt", new Object[]{expectedPrompt} ); 
    	
    	int idx = -1;
		String reply = null;

		// Column 0 of each prompt rule is the prompt name and column 1 is the command that enters
		// it. The first matching row wins.
		for(int i = 0; i < m_promptRules.length; i++)
		{
			if(expectedPrompt.equals(m_promptRules[i][0]))
			{				
				idx = i;
				break;			
			}
		}	
		// No rule defined for the requested prompt mode
		if (idx == -1 )    					
		{			
			throw new NotFoundException ("set " + expectedPrompt + " prompt not defined"); 
		}
		
		reply = m_serialPort.sendSyncData((String)m_promptRules[idx][1]);
		
		// The reply is only checked for the expected prompt
		if ( reply.indexOf ( expectedPrompt ) == -1 )
		{
			throw new SerialCmdFailedException ("can't set device prompt to" +  expectedPrompt);				
		}
		
		LOG.exit ( "setPrompt" );		
    }

    /** this method will change the state of the serial port prompt according to the physical state of the 
     * tab server and the expected prompt that it is need to obtain ,in order to change the state of the 
     * tab server port the command will be also sent here. 
     *
     * @param expectedPrompt the expected prompt
     */    
    int changePrompt (String expectedPrompt)
    {
        LOG.enter ( "changePrompt", new Object[]{expectedPrompt} ); 
        
        String prompt = null;
        int error = 0;
        
        try 
        {
            // Send CR to refresh and see if we see prompt
        	prompt = m_serialPort.sendCr(); //throws IOException
        	
    		// A waiting "Password:" prompt is answered first. Otherwise a login is tried, and only
    		// an explicit FALSE blocks the prompt change.
    		if (prompt.indexOf(PASSWORD_PROMPT) != -1)
    		{
    		    error = showPasswordPrompt();
    		}
        	else
        	{
        	    if ( serialLogin(prompt) == Boolean.FALSE)
        	    {
        	        // Cannot login
        	        error = -1;
        	    }
        	}

        	// A switch happens only when the current prompt differs. The device is first reset to
        	// the main prompt and echo is turned off, and setPrompt is skipped when the expected
        	// prompt already contains the main prompt that was reached.
        	if (error == 0 && prompt.indexOf(expectedPrompt) == -1 )
        	{
        		// we need to change prompt mode, starting from the main prompt
        		String currentPrompt = setDeviceToMainPrompt ();
        		
                // we will put the device in non echo, we will never need to see it
                prompt = m_serialPort.sendSyncData("PCTL -ECHO OFF");
                // The reply should be Success, not validating it
                
                if ( expectedPrompt.indexOf(currentPrompt) == -1 ) //not one of the main promts
                {
                    setPrompt ( expectedPrompt ); // wrong prompt mode
                }
        	}
        }
        catch (NotFoundException e)
        {
            LOG.error("changePrompt - not found", e);
            error = -1;
        }
        catch (SerialCmdFailedException e)
        {
            LOG.error("changePrompt - serial cmd failed", e);
            error =  -17;
        }
        catch (IOException e)
        {
            LOG.error("changePrompt - io exception", e);
            error =  -16;
        }
        catch (SerialCmdTimeOutException e)
        {
            LOG.error("changePrompt - serial time out", e);
            error =  -15;
        }
        catch (Exception e)
        {
            LOG.error("changePrompt - General Exception", e);
            error = -17;
        }
        
        LOG.exit ( "changePrompt", Integer.toString( error ) );
        
        return error;
    }
    
    /**
     * Shows dailog that prompts user for password and sends the entered
     * password to the device
     * 
     * @return -19 if the password is empty, otherwise the error code of the device reply
     * @throws NotFoundException
     * @throws SerialCmdFailedException
     * @throws IOException
     * @throws SerialCmdTimeOutException
     */
    private int showPasswordPrompt() throws NotFoundException, SerialCmdFailedException, IOException , SerialCmdTimeOutException
    {
        int error = 0;
        
        LOG.enter("showPasswordPrompt");
        
        m_passwordPromptScreen = new PasswordPromptScreen ();
        
        if (!m_passwordPromptScreen.m_passwordPrompt.m_CancelPressed)
        {
            if (( new String(m_passwordPromptScreen.m_passwordPrompt.m_passwordFld.getPassword())).equals(""))
            // Empty password
                  error = -19;
              else{
              // The entered password is sent in upper case, and the reply is checked like any
              // command reply.
              String password = new String(m_passwordPromptScreen.m_passwordPrompt.m_passwordFld.getPassword()).toUpperCase();
                error = checkForReplyError(m_serialPort.sendSyncData(password));
                }
        }
        
        LOG.exit ( "showPasswordPrompt", Integer.toString( error ) );
        return error;
    }
    
    /**
     * 
     * Inner class
     * Starts timer with give timeout value and when timeout is elapsed 
     * variable timeoutElapsed is set to true.
     * Checking for timeout may be done with isTimeoutElapsed() method.
     * The timer is stopped by calling stop() method
     *
     */
    class TimeoutTask extends TimerTask 
    {
        private Timer timeoutTimer;
        private boolean timeoutElapsed = true;
        private final CssLogger LOG = CssLogger.getCssLogger( TimeoutTask.class ); 
        
        
        
        public TimeoutTask (final int timeout)
        {
            LOG.enter("TimeoutTask", new Object[] {Integer.toString(timeout)});
            
            // This runs before schedule(), so the flag reads false for the whole wait. The field's
            // initial value of true is therefore never seen once the constructor has finished.
            resetTimeout();
            
            timeoutTimer = new Timer ();
            // A TimerTask can be scheduled only once, so every wait builds a new TimeoutTask, and
            // each one owns its own Timer thread. stop() must be called to cancel that thread when
            // the wait ends early.
            timeoutTimer.schedule(this, timeout);
        
            LOG.exit("TimeoutTask");
        }
        
        public void run ()
        {
            LOG.enter("run");

            // Once the delay has passed, the timer cancels itself, so later stop() calls only
            // repeat a cancel with no further effect.
            timeoutElapsed = true;
            timeoutTimer.cancel();
            
            LOG.exit("run");
        }
        
        public boolean isTimeoutElapsed ()
        {
            LOG.enter("isTimeoutElapsed");
            LOG.exit("isTimeoutElapsed", timeoutElapsed);
            
            return timeoutElapsed;
        }
       
        public void resetTimeout ()
        {
            LOG.enter("resetTimeout");

            LOG.exit("resetTimeout");
            
            timeoutElapsed = false;
        }
        
        public void stop ()
        {
            LOG.enter("stop");
            
            timeoutTimer.cancel();
            
            LOG.exit("stop");
        }
    }
}
