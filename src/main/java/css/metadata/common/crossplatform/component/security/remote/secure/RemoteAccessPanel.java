/*
 * Builds and runs a Swing tab for a device's remote access settings: central authentication,
 * secure shell with its terminal and SFTP sub-services, clear TELNET and FTP, software download
 * transfer mode and login session limits. buildScreen must run first. It lays out the sub-panels,
 * registers status-bar hints and gathers every extended field into m_listAllUIFields, which
 * validation, change detection, restore, marking and property storage then walk. Device replies
 * arrive through the public handle* methods, which fill saved and current field values. Writes go
 * through the nested Rule classes, whose update calls handleWrite. handleWrite and the key
 * regeneration thread hold the parent's m_oLocker, start a polling Alarm built by TimeOperations
 * and wait until its endOfAlarm notifies; failure text collects in the shared TimeOperations
 * message.
 */
package css.metadata.common.crossplatform.component.security.remote.secure;

import css.core.appservices.cs.ConnectionInfoObject;
import css.core.appservices.fas.ArchivingServices;
import css.core.screens.tools.StatusBarListener;
import css.core.service.CmdHandler;
import css.core.service.CmdHandlerRules;
import css.core.service.DataObject;
import css.core.service.Message;
import css.core.service.MessageIfc;
import css.core.service.ProtocolMultiplexer;
import css.core.service.Rule;
import css.core.service.SessionIfc;
import css.core.tables.CoreOidTable;
import css.core.util.Alarm;
import css.core.util.Alarmable;
import css.core.util.CSSUtilities;
import css.core.util.CssConstants;
import css.core.util.CssErrorCodes;
import css.core.util.CssLogger;
import css.core.util.Devices;
import css.core.util.IntegerRange;
import css.core.util.component.CSSExtendedUIFields;
import css.core.util.component.CSSExtendedUIFields.ExtendedCheckBoxesPanel;
import css.core.util.component.CSSExtendedUIFields.UIExtendable;
import css.core.util.component.CSSExtendedUIFields.UIExtendableButtonPanelType;
import css.core.util.component.CSSExtendedUIFields.UIExtendableLabelType;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Properties;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

import pnm.ui.UIStatusBar;
import pnm.util.Audit;

/**
 * This class implements and encapsulates all operations and data for CSS - EMS remote access panel. 
 * It is a part of login banner screen.
 */

public class RemoteAccessPanel extends JPanel implements CssConstants, CssErrorCodes, CoreOidTable {
    // class's own logger.
    private static final CssLogger LOG = CssLogger.getCssLogger(RemoteAccessPanel.class);

    /**
     * Used as the source tag in the constructor's log calls and in every Audit.audit call made
     * when a requested-state value cannot be applied.
     */
    private static final String FILE = "RemoteAccessPanel";

    ///////////////////////////////////////////////////////////////////////////////
    // variables definition:
    ///////////////////////////////////////////////////////////////////////////////

    private static final long serialVersionUID = 1L;

    public static final String TAB_NAME = "Remote Access Configuration";

    // Button's labels
    private static final String ENABLE = "Enable";
    /**
     * DISABLE is also the starting text of the TELNET and FTP actual-state labels. No method in
     * this class writes those two labels afterwards, so they keep that text.
     */
    private static final String DISABLE = "Disable";

    // label's values
    private static final String ON = "On";
    /**
     * ON, OFF and N_A serve both as the actual-state label texts and as keys into
     * c_mapLabelProperties, which gives each text its colour. handleSecureShellStateDependencies
     * compares the SSH actual label with ON, ignoring case.
     */
    private static final String OFF = "Off";
    private static final String N_A = "N/A";

    // variable for defining possible states for GUI elements (Actual Service) 
    private static final int NMA_ENABLED = 1;
    /**
     * Actual-state codes as read from the device and as written by
     * setSecureShellServiceRequestedState. They have the same values as NMA_ON and NMA_OFF.
     * ServicesRestartOperations and handleSwdlTransferModeReqDependencies rely on this when they
     * compare one kind of code with the other.
     */
    private static final int NMA_DISABLED = 2;

    // variable for defining possible states for GUI elements (Requested Service)
    private static final int NMA_ON = 1;
    /**
     * Requested-state codes held by the Enable/Disable button panels. The button map is keyed by
     * NMA_ENABLED and NMA_DISABLED, which are equal to these, so either pair selects the same
     * button.
     */
    private static final int NMA_OFF = 2;

    /**
     * Transfer mode codes. Only FTP and SFTP get buttons in the static block. TFTP has no display
     * text, so an actual value of 2 shows N/A in updateActSwdlTransferModeState, while 99 shows
     * None.
     */
    private static final int SWDL_MODE_FTP = 1;
    private static final int SWDL_MODE_TFTP = 2;
    private static final int SWDL_MODE_SFTP = 3;
    private static final int SWDL_MODE_NONE = 99;

    /**
     * Value sent with the service restart command.
     */
    private static final String NMA_RESTART_FLAG = "1";

    // Service's name strings definition
    private static final int SERVICES_RESTART_KEY = 1;
    /**
     * Service names used as lookup keys by setActualServiceStateByName and
     * getRequestedServiceStateByName, and stored by the polling classes. The same strings appear
     * inside the failure messages shown to the user, so renaming one changes both the lookup and
     * the displayed text.
     */
    private static final String SECURE_SHELL = "Secure Shell";
    private static final String SECURE_TERMINAL = "Secure Terminal";
    private static final String SECURE_SOFTWARE_DOWNLOAD = "Secure Software Download";
    private static final String SECURE_FTP = "Secure FTP";
    private static final String TELNET = "TELNET";
    private static final String CLEAR_FTP = "Clear FTP";

    /**
     * Texts shown on the SWDL actual label and on the SWDL buttons for codes 1, 3 and 99.
     */
    private static final String S_SWDL_MODE_FTP = "Ftp";
    private static final String S_SWDL_MODE_SFTP = "Sftp";
    private static final String S_SWDL_MODE_NONE = "None";
    
    // Error messages:
    private static final String OPERATION_FAILED = " operation failed for the following services: ";
    /**
     * Failure prefixes. The polling classes append a list that begins with a space. For example, a
     * failed SSH restart gives RESTART_OPERATION_FAIL followed by " Secure Shell".
     */
    private static final String RESTART_OPERATION_FAIL = "Restart" + OPERATION_FAILED;
    private static final String ENABLE_OPERATION_FAIL = "Enable" + OPERATION_FAILED;
    private static final String DISABLE_OPERATION_FAIL = "Disable" + OPERATION_FAILED;

    // Time operations needed properties:
    private static final int ENABLE_OPERATION_POLLING_INTERVAL = 1000; // [ms]
    /**
     * Polling checks the actual states once per interval until the timeout, measured from when the
     * operation object was built. With 1000 ms and 5000 ms, and replies that return at once,
     * checks run near 0, 1, 2, 3, 4 and 5 s. The check at 5 s is the last one before the failure
     * text is composed.
     */
    private static final int ENABLE_OPERATION_POLLING_TIMEOUT = 5000; // [ms]
    private static final int RESTART_OPERATION_POLLING_INTERVAL = 1000; // [ms]
    private static final int RESTART_OPERATION_POLLING_TIMEOUT = 5000; // [ms]
    /**
     * Pause inside getAllServicesActualStates between the SSH query and the query for the other
     * services. Every write therefore blocks its thread for at least this long after the polls
     * finish.
     */
    private static final int ACTUALS_REFRESH_INTERVAL = 5000; // [ms]

    private static final String CENTRAL_AUTHENTICATION = "Central Authentication";
    private static final String RADIUS_TYPE = "Authentication Service";
    /**
     * Key into c_mapRadiusTypes, so the combo starts on None.
     */
    private static final int RADIUS_TYPE_DEFAULT = 0; // Default is "None"
    private static final String RADIUS_TYPE_TOOLTIP = "Central Authentication Service Support configuration.";
    private static final String RADIUS_TYPE_STATUS = "Configure Central Authentication Service Support.";

    private static final String CACHE_SIZE = "Local Cache Size";
    /**
     * The cache size field accepts 0 to 6 and starts at 2. For example, 7 fails validation.
     */
    private static final int CACHE_SIZE_DEFAULT = 2;
    private static final int CACHE_SIZE_MIN = 0;
    private static final int CACHE_SIZE_MAX = 6;
    private static final String CACHE_SIZE_TOOLTIP = "Central Authentication Service device's local credential cache size.";
    private static final String CACHE_SIZE_STATUS = "Number of entries in the device's local credential cache.";

    private static final String CLEAR_SERVICES = "Clear Services";

    private static final String TELNET_ACCESS_ACT = "TELNET (Actual)";
    private static final String TELNET_ACCESS_REQ = "TELNET (Requested)";
    private static final int TELNET_ACCESS_DEFAULT = NMA_OFF;
    private static final String TELNET_ACCESS_ACT_TOOLTIP = "TELNET Service Operational status.";
    private static final String TELNET_ACCESS_REQ_TOOLTIP = "TELNET Service Requested state.";
    private static final String TELNET_ACCESS_REQ_STATUS = "Configure TELNET Service Requested state.";

    private static final String CLEAR_FTP_ACCESS_ACT = "FTP (Actual)";
    private static final String CLEAR_FTP_ACCESS_REQ = "FTP (Requested)";
    private static final int CLEAR_FTP_ACCESS_DEFAULT = NMA_OFF;
    private static final String CLEAR_FTP_ACCESS_ACT_TOOLTIP = "FTP Service Operational status.";
    private static final String CLEAR_FTP_ACCESS_REQ_TOOLTIP = "FTP Service Requested state.";
    private static final String CLEAR_FTP_ACCESS_REQ_STATUS = "Configure FTP Service Requested state.";

    private static final String SWDL = "Secure Software Download";
    private static final String SECURE_SWDL_ACCESS_ACT ="Software Download Transfer Mode (Actual)";
    private static final String SECURE_SWDL_ACCESS_REQ = "Software Download Transfer Mode (Requested)";
    private static final int SECURE_SWDL_ACCESS_DEFAULT = SWDL_MODE_SFTP;
    private static final String SECURE_SWDL_ACCESS_ACT_TOOLTIP = "Software Download Transfer Mode status.";
    private static final String SECURE_SWDL_ACCESS_REQ_TOOLTIP = "Software Download Transfer Mode Requested state.";
    private static final String SECURE_SWDL_ACCESS_REQ_STATUS = "Configure Software Download Transfer Mode Requested state.";
    
    private static final String SSH = "Secure Shell Services";
    private static final String SSH_ACCESS_ACT = "Secure Shell Service (Actual)";
    private static final String SSH_ACCESS_REQ = "Secure Shell Service (Requested)";
    private static final int SSH_ACCESS_DEFAULT = NMA_OFF;
    private static final String SSH_ACCESS_ACT_TOOLTIP = "Secure Shell Service Operational status.";
    private static final String SSH_ACCESS_REQ_TOOLTIP = "Secure Shell Service Requested state.";
    private static final String SSH_ACCESS_REQ_STATUS = "Configure Secure Shell Service Requested state.";

    /**
     * The button's enabled state is recomputed by handleSecureShellStateDependencies. That method
     * enables it only while SSH is requested Enable and the SSH actual label reads On.
     * setPanelControlsEnabled sets it directly from its argument.
     */
    private static final String REGENERATE_KEYS_BUTTON = "Regenerate Keys";
    private static final String REGENERATE_KEYS_TOOLTIP = "Regenerate keys for Secure Shell Service.";
    private static final String REGENERATE_KEYS_STATUS = "Click this button to regenerate Secure Shell Service keys.";

    /**
     * Messages shown at the end of handleRegenerateKeys. Success needs both the disable step and
     * the enable step to pass. The two failure texts tell which step stopped the sequence.
     */
    private static final String SSH_KEYS_REGENERATION_SUCCESS = "Secure Shell Keys were regenerated successfully.";
    private static final String SSH_KEYS_REGENERATION_FAILED_UNABLE_TO_ENABLE_SSH_SERVICE = 
    	"CSS is unable to Enable the Secure Shell Service. Secure Shell Keys regeneration failed.";
    private static final String SSH_KEYS_REGENERATION_FAILED_UNABLE_TO_DISABLE_SSH_SERVICE = 
        "CSS is unable to Disable Secure Shell Service. Secure Shell Keys regeneration failed.";

    /**
     * Limits applied to each of the two polling steps of key regeneration. With replies that
     * return at once, a failing sequence can wait about 5 s for the disable step and, if that step
     * passes, about 5 s more for the enable step.
     */
    private static final int SSH_KEYS_REGENERATION_OPERATION_POLLING_INTERVAL = 1000; // [ms]
    private static final int SSH_KEYS_REGENERATION_OPERATION_POLLING_TIMEOUT = 5000; // [ms]
    
    private static final String SECURE_TERM_ACCESS_ACT = "Secure Terminal (Actual)";
    private static final String SECURE_TERM_ACCESS_REQ = "Secure Terminal (Requested)";
    private static final String SECURE_TERM_ACCESS_ACT_TOOLTIP = "Secure Terminal Operational status.";
    private static final String SECURE_TERM_ACCESS_REQ_TOOLTIP = "Secure Terminal Service Requested state.";
    private static final String SECURE_TERM_ACCESS_REQ_STATUS = "Configure Secure Terminal Service Requested state.";

    private static final String SECURE_FTP_ACCESS_ACT = "Secure FTP (Actual)";
    private static final String SECURE_FTP_ACCESS_REQ = "Secure FTP (Requested)";
    private static final int SECURE_FTP_ACCESS_DEFAULT = NMA_OFF;
    private static final String SECURE_FTP_ACCESS_ACT_TOOLTIP = "Secure FTP Operational status.";
    private static final String SECURE_FTP_ACCESS_REQ_TOOLTIP = "Secure FTP Requested state.";
    private static final String SECURE_FTP_ACCESS_REQ_STATUS = "Configure Secure FTP Service Requested state.";

    private static final String SSH_PORT = "Service Port";
    /**
     * The port field is shown read-only (see buildSshPanel), and handleRead resets its current
     * value to 22. The 1 to 65535 range therefore checks values that came from the device or from
     * properties.
     */
    private static final int SSH_PORT_DEFAULT = 22;
    private static final int SSH_PORT_MIN = 1;
    private static final int SSH_PORT_MAX = 65535;
    private static final String SSH_PORT_TOOLTIP = "Secure Shell Service Port.";
    private static final String SSH_PORT_STATUS = "Configure Secure Shell Service Port.";


    private static final String SSH_ENCODING_TYPE = "Service Encryption";
    /**
     * Captions for the encryption check boxes. storeSecurityParams turns the group's selected
     * entries into comma-joined text through getDescOfSelParam. The group itself is written and
     * read as a single integer value.
     */
    private static final String[] SSH_ENCODING_TYPES = {"None (Clear Text)", "3DES-CBC", "DES-CBC", "AES-CBC-128", "BLOWFISH-CBC", "CAST-CBC-128", "ARCFOUR"};
    private static final int SSH_ENCODING_TYPE_DEFAULT = 8;
    private static final String SSH_ENCODING_TYPE_TOOLTIP = "Secure Shell Service Encryption Type.";
    private static final String SSH_ENCODING_TYPE_STATUS = "Configure Secure Shell Service Encryption Type.";

    private static final String SSH_MAC_TYPE = "Message Authentication Code";
    private static final String[] SSH_MAC_TYPES = {"None", "SHA1", "SHA1-96", "MD5", "MD5-96"};
    private static final int SSH_MAC_TYPE_DEFAULT = 4;
    private static final String SSH_MAC_TYPE_TOOLTIP = "Secure Shell Service Message Authentication Code Type.";
    private static final String SSH_MAC_TYPE_STATUS = "Configure Secure Shell Service Message Authentication Code Type.";

    private static final String LOGIN_SESSION = "Login Session";

    private static final String LOGIN_TIMEOUT = "Session Timeout [sec]";
    private static final int LOGIN_TIMEOUT_DEFAULT = 0; // Sec. Default of 0 means NO session timeout.
    private static final int LOGIN_TIMEOUT_DISABLED = 0; // Sec. Session timeout is disabled with "0" value.
    private static final int LOGIN_TIMEOUT_MIN = 300; // Sec. If the timeout is enabled, the minimum time is 300 seconds (5 min.)
    private static final int LOGIN_TIMEOUT_MAX = 65535; // Sec.
    private static final String LOGIN_TIMEOUT_TOOLTIP = "Idle Session Timeout time.";
    private static final String LOGIN_TIMEOUT_STATUS = "Number of seconds before an idle client is disconnected.";


    private static final String LOGIN_ATTEMPTS = "Authentication Attempts";
    private static final int LOGIN_ATTEMPTS_DEFAULT = 3;
    private static final int LOGIN_ATTEMPTS_MIN = 1;
    private static final int LOGIN_ATTEMPTS_MAX = 10;
    private static final String LOGIN_ATTEMPTS_TOOLTIP = "Login Session Maximum Authentication Attempts.";
    private static final String LOGIN_ATTEMPTS_STATUS = "Maximum Authentication Attempts before device initiates protection against intrusion.";

    private static final String LOGIN_LOCKOUT = "Session Lockout Time [sec]";
    private static final int LOGIN_LOCKOUT_DEFAULT = 900; // 15 min.
    private static final int LOGIN_LOCKOUT_MIN = 0; // Sec.
    private static final int LOGIN_LOCKOUT_MAX = 65535;  // Sec.
    private static final String LOGIN_LOCKOUT_TOOLTIP = "Login Session Lockout Time.";
    private static final String LOGIN_LOCKOUT_STATUS = "Lockout time for an account that has previously exceeded the maximum Authentication Attempts.";

    private static final String LOGIN_DELAY = "Failed Login Delay [sec]";
    private static final int LOGIN_DELAY_DEFAULT = 5; // 5 sec.
    private static final int LOGIN_DELAY_MIN = 1; // Sec.  
    private static final int LOGIN_DELAY_MAX = 10; // Sec.
    private static final String LOGIN_DELAY_TOOLTIP = "Failed Login Delay.";
    private static final String LOGIN_DELAY_STATUS = "Delay between failed login attempts.";

    String appHWCombination = System.getProperty("css.core.deviceandhwtype", "UNKNOWN");
    
    /**
     * Static maps shared by every instance and filled once by the static block. LinkedHashMap
     * keeps insertion order, so any iteration sees None, RADIUS-PAP, RADIUS-CHAP, then Enable
     * before Disable, then Ftp before Sftp.
     */
    private static final HashMap<String, Color> c_mapLabelProperties = new HashMap<String, Color>();
    private static final LinkedHashMap<Integer, String> c_mapRadiusTypes = new LinkedHashMap<Integer, String>();
    private static final LinkedHashMap<Integer, String> c_mapNmaEnableDisableButtons = new LinkedHashMap<Integer, String>();
    private static final LinkedHashMap<Integer, String> c_mapSwdlTransferModeButtons = new LinkedHashMap<Integer, String>();

    /**
     * This panel includes Central Authentication related information.
     */
    private JPanel m_panCentralAuthentication = new JPanel();
    /**
     * The combo starts disabled on devices for which isClearServicesDisabledDevice() holds.
     * setPanelControlsEnabled later enables or disables it from its argument alone, without that
     * device check.
     */
    private JLabel m_labRadiusType = new JLabel(RADIUS_TYPE, CSSExtendedUIFields.ICON_DEFAULT, JLabel.LEADING);
    private CSSExtendedUIFields.UIExtendableComboBoxType m_voRadiusType = new CSSExtendedUIFields.ExtendedComboBox(
    		c_mapRadiusTypes, RADIUS_TYPE_DEFAULT);
    private JLabel m_labCacheSize = new JLabel(CACHE_SIZE, CSSExtendedUIFields.ICON_DEFAULT, JLabel.LEADING);
    private CSSExtendedUIFields.UIExtendableIntegerTextFieldType m_voCacheSize = new CSSExtendedUIFields.ExtendedIntegerTextField(
            CACHE_SIZE_DEFAULT, CACHE_SIZE_MIN, CACHE_SIZE_MAX);

    /**
     * This panel includes the clear (TELNET, FTP) services information.
     */
    private JPanel m_panClearServices = new JPanel();
    /**
     * Both clear-service requested panels are disabled in buildClearServicesPanel, and
     * setPanelControlsEnabled does not enable them. The FTP one is only changed by
     * handleSwdlTransferModeReqDependencies, which forces it to Enable in FTP mode.
     */
    private JLabel m_labTelnetAccessReq = new JLabel(TELNET_ACCESS_REQ, CSSExtendedUIFields.ICON_DEFAULT, JLabel.LEADING);
    private JLabel m_labTelnetAccessActDesc = new JLabel(TELNET_ACCESS_ACT, CSSExtendedUIFields.ICON_DEFAULT, JLabel.LEADING);
    private CSSExtendedUIFields.UIExtendableLabelType m_labTelnetAccessActValue = new CSSExtendedUIFields.ExtendedLabel(
            c_mapLabelProperties, DISABLE);
    private CSSExtendedUIFields.UIExtendableButtonPanelType m_panTelnetAccess = 
    	new CSSExtendedUIFields.ExtendedButtonPanel(c_mapNmaEnableDisableButtons, NMA_OFF);
 
    private JLabel m_labClearFtpAccessReq = new JLabel(CLEAR_FTP_ACCESS_REQ, CSSExtendedUIFields.ICON_DEFAULT, JLabel.LEADING);
    private JLabel m_labClearFtpAccessActDesc = new JLabel(CLEAR_FTP_ACCESS_ACT, CSSExtendedUIFields.ICON_DEFAULT, JLabel.LEADING);
    private CSSExtendedUIFields.UIExtendableButtonPanelType m_panClearFtpAccess = 
    		new CSSExtendedUIFields.ExtendedButtonPanel(c_mapNmaEnableDisableButtons, CLEAR_FTP_ACCESS_DEFAULT);
    private CSSExtendedUIFields.UIExtendableLabelType m_labClearFtpAccessActValue = new CSSExtendedUIFields.ExtendedLabel(
            c_mapLabelProperties, DISABLE);

    /**
     * The SWDL panel is laid out only when isCSS711Metadata() is true. Its fields are created
     * either way, so getRemoteAccess, getRequestedServiceStateByName and the dependency methods
     * can read and set the SWDL button panel even when it is not on screen.
     */
    private JPanel m_panSwdl = new JPanel();
    private JLabel m_labSecureSwdlReq = new JLabel(SECURE_SWDL_ACCESS_REQ, CSSExtendedUIFields.ICON_DEFAULT,
    		JLabel.LEADING);
    private JLabel m_labSecureSwdlActDesc = new JLabel(SECURE_SWDL_ACCESS_ACT, CSSExtendedUIFields.ICON_DEFAULT, JLabel.LEADING);
    private CSSExtendedUIFields.UIExtendableLabelType m_labSecureSwdlActValue = new CSSExtendedUIFields.ExtendedLabel(
            c_mapLabelProperties, N_A);
    private CSSExtendedUIFields.UIExtendableButtonPanelType m_panSecureSwdlAccess = 
    		new CSSExtendedUIFields.ExtendedButtonPanel(c_mapSwdlTransferModeButtons, 
    				SWDL_MODE_SFTP); // Default is SFTP
 
    
    /**
     * This panel includes the Secure Shell services information.
     */
    private JPanel m_panSsh = new JPanel();
    /**
     * SSH requested/actual pair. The requested panel's listener re-validates the check box groups
     * and reruns the SSH dependencies on every click.
     */
    private JLabel m_labSshServReq = new JLabel(SSH_ACCESS_REQ, CSSExtendedUIFields.ICON_DEFAULT, JLabel.LEADING);
    private JLabel m_labSshServActDesc = new JLabel(SSH_ACCESS_ACT, CSSExtendedUIFields.ICON_DEFAULT, JLabel.LEADING);
    private CSSExtendedUIFields.UIExtendableLabelType m_labSshServActValue = 
    	new CSSExtendedUIFields.ExtendedLabel(c_mapLabelProperties, N_A);
    private CSSExtendedUIFields.UIExtendableButtonPanelType m_panSshAccess = 
    	new CSSExtendedUIFields.ExtendedButtonPanel(c_mapNmaEnableDisableButtons, SSH_ACCESS_DEFAULT);

    private JLabel m_labSecureTermReq = new JLabel(SECURE_TERM_ACCESS_REQ, CSSExtendedUIFields.ICON_DEFAULT,
            JLabel.LEADING);
    private JLabel m_labSecureTermActDesc = new JLabel(SECURE_TERM_ACCESS_ACT, CSSExtendedUIFields.ICON_DEFAULT, JLabel.LEADING);
    private CSSExtendedUIFields.UIExtendableLabelType m_labSecureTermActValue = new CSSExtendedUIFields.ExtendedLabel(
            c_mapLabelProperties, N_A);
    /**
     * Built with Enable selected. handleSecureShellStateDependencies disables this panel each time
     * it runs, and no method here enables it, so its value changes only through saved and current
     * value setters.
     */
    private CSSExtendedUIFields.UIExtendableButtonPanelType m_panSecureTermAccess = 
    	new CSSExtendedUIFields.ExtendedButtonPanel(c_mapNmaEnableDisableButtons, NMA_ON);

    private JLabel m_labSecureFtpReq = new JLabel(SECURE_FTP_ACCESS_REQ, CSSExtendedUIFields.ICON_DEFAULT, JLabel.LEADING);
    private JLabel m_labSecureFtpActDesc = new JLabel(SECURE_FTP_ACCESS_ACT, CSSExtendedUIFields.ICON_DEFAULT, JLabel.LEADING);
    private CSSExtendedUIFields.UIExtendableLabelType m_labSecureFtpActValue = new CSSExtendedUIFields.ExtendedLabel(
            c_mapLabelProperties, N_A);
    /**
     * Enabled only by the dependency methods: it follows the SSH requested state, and in SFTP
     * transfer mode it is forced to Enable and locked.
     */
    private CSSExtendedUIFields.UIExtendableButtonPanelType m_panSecureFtpAccess = 
    	new CSSExtendedUIFields.ExtendedButtonPanel(c_mapNmaEnableDisableButtons, SECURE_FTP_ACCESS_DEFAULT);

    private JLabel m_labSshPort = new JLabel(SSH_PORT, CSSExtendedUIFields.ICON_DEFAULT, JLabel.LEADING);
    private CSSExtendedUIFields.UIExtendableIntegerTextFieldType m_voSshPort = 
    	new CSSExtendedUIFields.ExtendedIntegerTextField(SSH_PORT_DEFAULT, 
    			SSH_PORT_MIN, SSH_PORT_MAX);

    private JLabel m_labSshMacType = new JLabel(CSSExtendedUIFields.ICON_DEFAULT, JLabel.LEADING);
    /**
     * Both check box groups are disabled at the end of buildSshPanel, and setPanelControlsEnabled
     * leaves them alone. They are still validated, and their item listener re-validates on every
     * change.
     */
    private CSSExtendedUIFields.UIExtendableCheckBoxesPanelType m_panSshMacType = 
    	new CSSExtendedUIFields.ExtendedCheckBoxesPanel(SSH_MAC_TYPES, SSH_MAC_TYPE_DEFAULT );

    private JLabel m_labSshEncodingType = new JLabel(CSSExtendedUIFields.ICON_DEFAULT, JLabel.LEADING);
    private CSSExtendedUIFields.UIExtendableCheckBoxesPanelType m_panSshEncodingType = 
        new CSSExtendedUIFields.ExtendedCheckBoxesPanel(SSH_ENCODING_TYPES, 3,
        	SSH_ENCODING_TYPE_DEFAULT);

    private JPanel m_panLoginSetting = new JPanel();
    private JLabel m_labLoginTimeout = new JLabel(LOGIN_TIMEOUT, CSSExtendedUIFields.ICON_DEFAULT, JLabel.LEADING);
    /**
     * A timeout is valid when it lies in either range: exactly 0, meaning no timeout, or 300 to
     * 65535. For example, 0 and 300 pass, while 120 and 70000 fail.
     */
    private Vector<IntegerRange> m_listLoginTimeoutValidRanges = 
    	new Vector<IntegerRange>( Arrays.asList(new IntegerRange [] {
    			// Vector with 2 discreet ranges:
    			new IntegerRange(LOGIN_TIMEOUT_DISABLED, LOGIN_TIMEOUT_DISABLED),
    			new IntegerRange(LOGIN_TIMEOUT_MIN, LOGIN_TIMEOUT_MAX),
    } ) );
    private CSSExtendedUIFields.UIExtendableRangeTextFieldType m_voLoginTimeout = 
    	new CSSExtendedUIFields.ExtendedRangeTextField(LOGIN_TIMEOUT_DEFAULT, 
    			m_listLoginTimeoutValidRanges);
    
    private JLabel m_labLoginAttempts = new JLabel(LOGIN_ATTEMPTS, CSSExtendedUIFields.ICON_DEFAULT, JLabel.LEADING);
    private CSSExtendedUIFields.UIExtendableIntegerTextFieldType m_voLoginAttempts = 
    	new CSSExtendedUIFields.ExtendedIntegerTextField( LOGIN_ATTEMPTS_DEFAULT, 
    			LOGIN_ATTEMPTS_MIN, LOGIN_ATTEMPTS_MAX);
    
    private JLabel m_labLoginLockout = new JLabel(LOGIN_LOCKOUT, CSSExtendedUIFields.ICON_DEFAULT, JLabel.LEADING);
    private CSSExtendedUIFields.UIExtendableIntegerTextFieldType m_voLoginLockout = 
    	new CSSExtendedUIFields.ExtendedIntegerTextField( LOGIN_LOCKOUT_DEFAULT, 
    			LOGIN_LOCKOUT_MIN, LOGIN_LOCKOUT_MAX);

    private JLabel m_labLoginDelay = new JLabel(LOGIN_DELAY, CSSExtendedUIFields.ICON_DEFAULT, JLabel.LEADING);
    private CSSExtendedUIFields.UIExtendableIntegerTextFieldType m_voLoginDelay = 
    	new CSSExtendedUIFields.ExtendedIntegerTextField( LOGIN_DELAY_DEFAULT, 
    			LOGIN_DELAY_MIN, LOGIN_DELAY_MAX);

    // Special Button:
    private JButton m_butRegenerateKeys = new JButton(REGENERATE_KEYS_BUTTON);


    /**
     * Left column holds the SWDL and SSH panels; right column holds central authentication, clear
     * services and login session.
     */
    private JPanel m_panLeft = new JPanel();
    private JPanel m_panRight = new JPanel();

    /**
     * m_oStatusBarListener is set in buildScreen, and the build methods register every hint with
     * it. The listener objects below are created with the panel so that those build methods can
     * attach them. refireAllScreenDependencies also calls the radio-button listeners directly.
     */
    private StatusBarListener m_oStatusBarListener;
    private RemoteAccessLoginBannerScreenProxy m_panParent;
    private SshReqStateRadioButtonListener m_oSshReqStateRadioButtonListener = 
    		new SshReqStateRadioButtonListener();
    private SftpReqStateRadioButtonListener m_oSftpReqStateRadioButtonListener = 
    		new SftpReqStateRadioButtonListener();
    private SshEncodingAndMacTypeListener m_oSshEncodingAndMacTypeListener = 
    		new SshEncodingAndMacTypeListener();
    private RegenerateKeysButtonListener m_oRegenerateKeysButtonListener = 
    		new RegenerateKeysButtonListener();
    private SwdlTransferModeReqStateRadioButtonListener m_oSwdlTransferModeReqStateRadioButtonListener =
    		new SwdlTransferModeReqStateRadioButtonListener();
    
    /**
     * Per-section lists filled by buildScreen from the built panels. m_listAllUIFields is their
     * union and is the list that initialize, validation, change detection, restore and saving work
     * on. All stay null until buildScreen runs.
     */
    private Vector<UIExtendable> m_listCentralAuthFields; 
    private Vector<UIExtendable> m_listSecureShellServFields; 
    private Vector<UIExtendable> m_listClearServFields; 
    private Vector<UIExtendable> m_listLoginSessionFields; 
    private Vector<UIExtendable> m_listAllUIFields;

    private Vector<UIExtendable> m_listSecureSwdlFields;
    
    /**
     * Created in buildScreen around the parent proxy. Its error text is shared by handleWrite and
     * the key regeneration thread; each clears it before starting its polls.
     */
    private TimeOperations m_oTimeOperations; 


    ///////////////////////////////////////////////////////////////////////////////
    // functions definition:
    ///////////////////////////////////////////////////////////////////////////////

    // "static" initialization:
    static {
        // Colours used by the extended labels for each state text: green for On, red for Off,
        // black for N/A.
        c_mapLabelProperties.put(ON, CSSExtendedUIFields.UIExtendableLabelType.COLOR_GREEN);
        c_mapLabelProperties.put(OFF, CSSExtendedUIFields.UIExtendableLabelType.COLOR_RED);
        c_mapLabelProperties.put(N_A, CSSExtendedUIFields.UIExtendableLabelType.COLOR_BLACK);

        // Central Authentication Service types:
        c_mapRadiusTypes.put (Integer.valueOf(0), "None");
        // Keys 0 to 2 are the values sent as nmaCentralAuthType. translateRadiusType turns them
        // back into these names when storeSecurityParams writes readable text.
        c_mapRadiusTypes.put (Integer.valueOf(1), "RADIUS-PAP");
        c_mapRadiusTypes.put (Integer.valueOf(2), "RADIUS-CHAP");

        // Enable/Disable button map shared by the SSH, terminal, SFTP, TELNET and clear FTP
        // panels.
        c_mapNmaEnableDisableButtons.put (Integer.valueOf(NMA_ENABLED), ENABLE); 
        c_mapNmaEnableDisableButtons.put (Integer.valueOf(NMA_DISABLED), DISABLE);
        // Only FTP and SFTP get buttons. translateRadiusType also uses this map to turn 1 and 3
        // into Ftp and Sftp.
        c_mapSwdlTransferModeButtons.put(Integer.valueOf(SWDL_MODE_FTP), S_SWDL_MODE_FTP);
        c_mapSwdlTransferModeButtons.put(Integer.valueOf(SWDL_MODE_SFTP), S_SWDL_MODE_SFTP);
    }

    /**
     * Remote Access Configuration panel tab Constructor
     */
    public RemoteAccessPanel() {
        // Construction only logs. The components are created by field initialisers, but none is
        // laid out or wired to a status bar until buildScreen.
        LOG.enter(FILE);
        LOG.exit(FILE);
    }


    /**
     * RemoteAccessPanel - buildScreen
     */
    public void buildScreen(final RemoteAccessLoginBannerScreenProxy panParent, final UIStatusBar statusBarPanel) {
        LOG.enter("buildScreen", new Object[] {panParent, statusBarPanel});

        // The proxy, TimeOperations and status bar listener must be set before the build calls
        // below. Those calls register components with m_oStatusBarListener, and later polls report
        // to the proxy.
        m_panParent = panParent;
        m_oTimeOperations = new TimeOperations(m_panParent);
        m_oStatusBarListener = new StatusBarListener(statusBarPanel);

        setLayout(new GridBagLayout());
        GridBagConstraints gbc = new GridBagConstraints();
        Insets insets;

        // One constraints object is reused for every add below. GridBagLayout copies the
        // constraints when a component is added, so later changes do not move components already
        // placed.
        gbc.fill = GridBagConstraints.HORIZONTAL;
        
        JPanel pan;
       
        m_panLeft.setLayout(new GridBagLayout());       
        m_panRight.setLayout(new GridBagLayout());
        
        // The SWDL panel takes row 0 of the left column only for this metadata. Otherwise row 0
        // holds nothing, GridBagLayout gives it no height, and SSH sits at the top.
        if (RemoteAccessLoginBannerScreenMaker.isCSS711Metadata()) {
            pan = m_panSwdl;
            buildSwdlPanel();
            insets = new Insets (4, 0, 0, 0);
            gbc.anchor = GridBagConstraints.NORTHWEST;
            gbc.gridx = 0;
            gbc.gridy = 0;
            gbc.insets = insets;

            m_panLeft.add(pan, gbc);
        }
        
        pan = m_panSsh;
        buildSshPanel();
        insets = new Insets (4, 0, 0, 0);
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.gridx = 0;
        gbc.gridy = 1;
        gbc.insets = insets;
        
        m_panLeft.add(pan, gbc);
        
        // The left column goes in cell (0,0) of this panel, anchored north, so both columns line
        // up at the top.
        insets = new Insets(5 , 5, 5, 5);        
        gbc.anchor = GridBagConstraints.NORTH;
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.insets = insets;   
        
        add(m_panLeft, gbc);
        
        m_panRight.setLayout(new GridBagLayout());       
        pan = m_panCentralAuthentication;
        buildCentralAuthenticationPanel();
        insets = new Insets (4, 0, 5, 0);
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.insets = insets;        

        m_panRight.add(pan, gbc);
        
        // Row 1 of the right column is left empty; clear services take row 2 and login settings
        // row 3.
        pan = m_panClearServices;
        buildClearServicesPanel();
        insets = new Insets (5, 0, 5, 0);
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.gridx = 0;
        gbc.gridy = 2;
        gbc.insets = insets;        

        m_panRight.add(pan, gbc);
        
        pan = m_panLoginSetting;
        buildLoginSettingPanel();
        insets = new Insets (5, 0, 5, 0);
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.gridx = 0;
        gbc.gridy = 3;
        gbc.insets = insets;        

        m_panRight.add(pan, gbc);
        
        // The right column goes in cell (1,0), beside the left one.
        insets = new Insets(5 , 5, 5, 5);        
        gbc.anchor = GridBagConstraints.NORTH;
        gbc.gridx = 1;
        gbc.gridy = 0;
        gbc.insets = insets;   

        add(m_panRight, gbc);

        // The lists must be filled after the build calls, because each panel has no children until
        // it is built. When the SWDL panel was not built, its container is empty.
        m_listCentralAuthFields = new Vector<UIExtendable>();
        m_listSecureShellServFields = new Vector<UIExtendable>();
        m_listClearServFields = new Vector<UIExtendable>();
        m_listLoginSessionFields = new Vector<UIExtendable>();
        m_listSecureSwdlFields = new Vector<UIExtendable>();

        CSSExtendedUIFields.getExtendedFieldsFromContainer( m_panCentralAuthentication, m_listCentralAuthFields);
        CSSExtendedUIFields.getExtendedFieldsFromContainer( m_panSsh, m_listSecureShellServFields);
        CSSExtendedUIFields.getExtendedFieldsFromContainer( m_panClearServices, m_listClearServFields);
        CSSExtendedUIFields.getExtendedFieldsFromContainer( m_panLoginSetting, m_listLoginSessionFields);
        CSSExtendedUIFields.getExtendedFieldsFromContainer( m_panSwdl, m_listSecureSwdlFields);

        // Union of all sections. A field that belongs to no built panel is never validated,
        // restored or saved through this list.
        m_listAllUIFields = new Vector<UIExtendable>();
        m_listAllUIFields.addAll(m_listCentralAuthFields);
        m_listAllUIFields.addAll(m_listSecureShellServFields);
        m_listAllUIFields.addAll(m_listClearServFields);
        m_listAllUIFields.addAll(m_listLoginSessionFields);
        m_listAllUIFields.addAll(m_listSecureSwdlFields);
        
        LOG.exit("buildScreen");
    }


    /**
     * buildCentralAuthenticationPanel
     */
    private void buildCentralAuthenticationPanel() {
        // Two rows, each a label in column 0 anchored west and a field in column 1 anchored east.
        // weightx 1.0 lets both columns share any extra width.
        LOG.enter("buildCentralAuthenticationPanel");

        GridBagConstraints gbc = new GridBagConstraints();

        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.weightx = 1.0;
        Insets insets;

        //Panel "Central Authentication"
        m_panCentralAuthentication.setLayout(new GridBagLayout());
        m_panCentralAuthentication.setBorder(BorderFactory.createTitledBorder(CENTRAL_AUTHENTICATION));
        insets = new Insets(3, 5, 7, 10);
        gbc.anchor = GridBagConstraints.WEST;
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.insets = insets;
        m_panCentralAuthentication.add(m_labRadiusType, gbc);
        m_labRadiusType.setToolTipText(RADIUS_TYPE_TOOLTIP);

        // "RADIUS Type". combo
        insets = new Insets(3, 10, 7, 10);
        gbc.anchor = GridBagConstraints.EAST;
        gbc.gridx = 1;
        gbc.gridy = 0;
        gbc.insets = insets;
        m_panCentralAuthentication.add(m_voRadiusType.getJComponent(), gbc);
        // The status-bar text is shown for the combo; setLabelForComponent ties the label to the
        // field.
        m_oStatusBarListener.registerComponent(m_voRadiusType.getJComponent(), RADIUS_TYPE_STATUS);
        m_voRadiusType.setLabelForComponent(m_labRadiusType);
        // Disabled from the start on devices flagged by isClearServicesDisabledDevice().
        m_voRadiusType.setEnabled(!isClearServicesDisabledDevice());

        // "Cache Size" label
        insets = new Insets(2, 5, 7, 10);
        gbc.anchor = GridBagConstraints.WEST;
        gbc.gridx = 0;
        gbc.gridy = 1;
        gbc.insets = insets;
        m_panCentralAuthentication.add(m_labCacheSize, gbc);
        m_labCacheSize.setToolTipText(CACHE_SIZE_TOOLTIP);

        // "Cache Size". integer text field
        insets = new Insets(2, 10, 5, 10);
        gbc.anchor = GridBagConstraints.EAST;
        gbc.gridx = 1;
        gbc.gridy = 1;
        gbc.insets = insets;
        m_panCentralAuthentication.add(m_voCacheSize.getJComponent(), gbc);
        m_oStatusBarListener.registerComponent(m_voCacheSize.getJComponent(), CACHE_SIZE_STATUS);
        // Numbers are right-aligned, as in every integer field on this tab.
        m_voCacheSize.getJComponent().setHorizontalAlignment(JTextField.RIGHT);
        m_voCacheSize.setLabelForComponent(m_labCacheSize);

        LOG.exit("buildCentralAuthenticationPanel");
    }

    /**
     * buildSwdlPanel
     */
    private void buildSwdlPanel() {
        // Row 0 holds the actual transfer mode label pair and row 1 the requested mode buttons.
        // gridy counts the rows.
        LOG.enter("buildSwdlPanel");

        GridBagConstraints gbc = new GridBagConstraints();
        Insets insets;
        int gridy = 0;

        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.weightx = 1.0;

        //Panel "Secure Software Download"
        m_panSwdl.setLayout(new GridBagLayout());
        m_panSwdl.setBorder(BorderFactory.createTitledBorder(SWDL));
        insets = new Insets(2, 5, 2, 10);
        gbc.anchor = GridBagConstraints.WEST;
        gbc.gridx = 0;
        gbc.gridy = gridy;
        gbc.insets = insets;
        m_panSwdl.add(m_labSecureSwdlActDesc, gbc);
        m_labSecureSwdlActDesc.setToolTipText(SECURE_SWDL_ACCESS_ACT_TOOLTIP);

        // "Software Download Transfer Mode Actual" value label
        insets = new Insets(2, 5, 2, 5);
        gbc.anchor = GridBagConstraints.EAST;
        gbc.gridx = 1;
        gbc.gridy = gridy;
        gbc.insets = insets;
        m_panSwdl.add(m_labSecureSwdlActValue.getJComponent(), gbc);
        m_labSecureSwdlActValue.getJComponent().setToolTipText(SECURE_SWDL_ACCESS_ACT_TOOLTIP);
        
        gridy++;
        // "Software Download Transfer Mode Requested" menu
        insets = new Insets(2, 5, 2, 10);
        gbc.anchor = GridBagConstraints.WEST;
        gbc.gridx = 0;
        gbc.gridy = gridy;
        gbc.insets = insets;
        m_panSwdl.add(m_labSecureSwdlReq, gbc);
        m_labSecureSwdlReq.setToolTipText(SECURE_SWDL_ACCESS_REQ_TOOLTIP);
        // A 1x2 GridLayout with 5 px gaps puts the two mode buttons side by side.
        m_panSecureSwdlAccess.getJComponent().setLayout(new GridLayout(1, 2, 5, 5));
        m_panSecureSwdlAccess.setLabelForComponent(m_labSecureSwdlReq);
        m_panSecureSwdlAccess.registerComponentsInStatusBarListener(m_oStatusBarListener, 
                SECURE_SWDL_ACCESS_REQ_STATUS);
        // A click on either mode button runs handleSwdlTransferModeReqDependencies through this
        // listener.
        m_panSecureSwdlAccess.addActionListenerToComponents(m_oSwdlTransferModeReqStateRadioButtonListener);
        // On flagged devices the mode cannot be chosen here; setPanelControlsEnabled keeps it
        // disabled for them too.
        m_panSecureSwdlAccess.setEnabled(!isClearServicesDisabledDevice());
        
        // For a flagged device opened from an archive or without a connection, both saved and
        // current values are set to SFTP. The field then starts on SFTP and matches its saved
        // value.
        if ( isClearServicesDisabledDeviceInOpenContext() ) {
        	m_panSecureSwdlAccess.setSavedValue(SWDL_MODE_SFTP);
        	m_panSecureSwdlAccess.setCurrentValue(SWDL_MODE_SFTP);
        }

        insets = new Insets(2, 0, 2, 5);
        gbc.anchor = GridBagConstraints.EAST;
        gbc.gridx = 1;
        gbc.gridy = gridy;
        gbc.insets = insets;
        m_panSwdl.add(m_panSecureSwdlAccess.getJComponent(), gbc);
        

        LOG.exit("buildSwdlPanel");
    }

    /**
     * buildSshPanel
     */
    private void buildSshPanel() {
        // Rows from top to bottom: SSH actual, SSH requested, the Regenerate Keys button spanning
        // both columns, terminal actual and requested, SFTP actual and requested, port, MAC group,
        // encryption group. gridy is advanced after each row.
        LOG.enter("buildSshPanel");

        GridBagConstraints gbc = new GridBagConstraints();
        Insets insets;
        int gridy = 0;

        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.weightx = 1.0;

        //Panel "Secure Shell Services"
        m_panSsh.setLayout(new GridBagLayout());
        m_panSsh.setBorder(BorderFactory.createTitledBorder(SSH));
        insets = new Insets(2, 5, 2, 10);
        gbc.anchor = GridBagConstraints.WEST;
        gbc.gridx = 0;
        gbc.gridy = gridy;
        gbc.insets = insets;
        m_panSsh.add(m_labSshServActDesc, gbc);
        m_labSshServActDesc.setToolTipText(SSH_ACCESS_ACT_TOOLTIP);

        // "Secure Shell Service Actual" service value label
        insets = new Insets(2, 5, 2, 5);
        gbc.anchor = GridBagConstraints.EAST;
        gbc.gridx = 1;
        gbc.gridy = gridy;
        gbc.insets = insets;
        m_panSsh.add(m_labSshServActValue.getJComponent(), gbc);
        m_labSshServActValue.getJComponent().setToolTipText(SSH_ACCESS_ACT_TOOLTIP);
        gridy++;

        // "Secure Shell Service Requested" service menu
        insets = new Insets(2, 5, 2, 10);
        gbc.anchor = GridBagConstraints.WEST;
        gbc.gridx = 0;
        gbc.gridy = gridy;
        gbc.insets = insets;
        m_panSsh.add(m_labSshServReq, gbc);
        m_labSshServReq.setToolTipText(SSH_ACCESS_REQ_TOOLTIP);
        m_panSshAccess.getJComponent().setLayout(new GridLayout(1, 2, 5, 5));
        m_panSshAccess.setLabelForComponent(m_labSshServReq);
        // Only the SSH and SFTP requested panels get action listeners here; the terminal panel
        // gets none.
        m_panSshAccess.addActionListenerToComponents(m_oSshReqStateRadioButtonListener);
        m_panSshAccess.registerComponentsInStatusBarListener(m_oStatusBarListener, SSH_ACCESS_REQ_STATUS);

        insets = new Insets(2, 0, 2, 5);
        gbc.anchor = GridBagConstraints.EAST;
        gbc.gridx = 1;
        gbc.gridy = gridy;
        gbc.insets = insets;
        m_panSsh.add(m_panSshAccess.getJComponent(), gbc);
        gridy++;

        insets = new Insets(5, 10, 5, 10);
        gbc.anchor = GridBagConstraints.WEST;
        gbc.gridx = 0;
        gbc.gridy = gridy;
        gbc.insets = insets;
        // ipady and gridwidth are set for the button only and reset right after, because the same
        // constraints object is reused for the following rows.
        gbc.ipady = 8; // to make button bigger
        gbc.gridwidth = 2;
        m_panSsh.add(m_butRegenerateKeys, gbc);
        m_butRegenerateKeys.setToolTipText(REGENERATE_KEYS_TOOLTIP);
        m_oStatusBarListener.registerComponent(m_butRegenerateKeys, REGENERATE_KEYS_STATUS);
        m_butRegenerateKeys.addActionListener(m_oRegenerateKeysButtonListener);
        gbc.ipady = 0; 
        gbc.gridwidth = 1;
        gridy++;
        
        // "Secure Terminal Actual " service description label
        insets = new Insets(2, 5, 2, 10);
        gbc.anchor = GridBagConstraints.WEST;
        gbc.gridx = 0;
        gbc.gridy = gridy;
        gbc.insets = insets;
        m_panSsh.add(m_labSecureTermActDesc, gbc);
        m_labSecureTermActDesc.setToolTipText(SECURE_TERM_ACCESS_ACT_TOOLTIP);

        // "Secure Terminal Actual" service value label
        insets = new Insets(2, 5, 2, 5);
        gbc.anchor = GridBagConstraints.EAST;
        gbc.gridx = 1;
        gbc.gridy = gridy;
        gbc.insets = insets;
        m_panSsh.add(m_labSecureTermActValue.getJComponent(), gbc);
        m_labSecureTermActValue.getJComponent().setToolTipText(SECURE_TERM_ACCESS_ACT_TOOLTIP);
        gridy++;

        // "Secure Terminal Requested" service menu
        insets = new Insets(2, 5, 2, 10);
        gbc.anchor = GridBagConstraints.WEST;
        gbc.gridx = 0;
        gbc.gridy = gridy;
        gbc.insets = insets;
        m_panSsh.add(m_labSecureTermReq, gbc);
        m_labSecureTermReq.setToolTipText(SECURE_TERM_ACCESS_REQ_TOOLTIP);
        m_panSecureTermAccess.getJComponent().setLayout(new GridLayout(1, 2, 5, 5));
        m_panSecureTermAccess.setLabelForComponent(m_labSecureTermReq);
        m_panSecureTermAccess.registerComponentsInStatusBarListener(m_oStatusBarListener, 
                SECURE_TERM_ACCESS_REQ_STATUS);

        insets = new Insets(2, 0, 2, 5);
        gbc.anchor = GridBagConstraints.EAST;
        gbc.gridx = 1;
        gbc.gridy = gridy;
        gbc.insets = insets;
        m_panSsh.add(m_panSecureTermAccess.getJComponent(), gbc);
        gridy++;
        
        // "Secure FTP Actual" service description label
        insets = new Insets(2, 5, 2, 10);
        gbc.anchor = GridBagConstraints.WEST;
        gbc.gridx = 0;
        gbc.gridy = gridy;
        gbc.insets = insets;
        m_panSsh.add(m_labSecureFtpActDesc, gbc);
        m_labSecureFtpActDesc.setToolTipText(SECURE_FTP_ACCESS_ACT_TOOLTIP);

        // "Secure FTP Actual" service value label
        insets = new Insets(2, 5, 2, 10);
        gbc.anchor = GridBagConstraints.EAST;
        gbc.gridx = 1;
        gbc.gridy = gridy;
        gbc.insets = insets;
        m_panSsh.add(m_labSecureFtpActValue.getJComponent(), gbc);
        m_labSecureFtpActValue.setToolTipText(SECURE_FTP_ACCESS_ACT_TOOLTIP);
        gridy++;

        // "Secure FTP Requested" service menu
        insets = new Insets(2, 5, 2, 10);
        gbc.anchor = GridBagConstraints.WEST;
        gbc.gridx = 0;
        gbc.gridy = gridy;
        gbc.insets = insets;
        m_panSsh.add(m_labSecureFtpReq, gbc);
        m_labSecureFtpReq.setToolTipText(SECURE_FTP_ACCESS_REQ_TOOLTIP);
        m_panSecureFtpAccess.getJComponent().setLayout(new GridLayout(1, 2, 5, 5));
        m_panSecureFtpAccess.setLabelForComponent(m_labSecureFtpReq);
        m_panSecureFtpAccess.registerComponentsInStatusBarListener(m_oStatusBarListener, 
                SECURE_FTP_ACCESS_REQ_STATUS);
        m_panSecureFtpAccess.addActionListenerToComponents(m_oSftpReqStateRadioButtonListener);

        insets = new Insets(2, 0, 2, 5);
        gbc.anchor = GridBagConstraints.EAST;
        gbc.gridx = 1;
        gbc.gridy = gridy;
        gbc.insets = insets;
        m_panSsh.add(m_panSecureFtpAccess.getJComponent(), gbc);
        gridy++;

        insets = new Insets(5, 5, 5, 10);
        gbc.anchor = GridBagConstraints.WEST;
        gbc.gridx = 0;
        gbc.gridy = gridy;
        gbc.insets = insets;
        // "Service Port" label
        m_panSsh.add(m_labSshPort, gbc);
        m_labSshPort.setToolTipText(SSH_PORT_TOOLTIP);

        // "Service Port" integer text field
        m_voSshPort.getJComponent().setHorizontalAlignment(JTextField.RIGHT);
        insets = new Insets(2, 10, 2, 10);
        gbc.anchor = GridBagConstraints.EAST;
        gbc.gridx = 1;
        gbc.gridy = gridy;
        gbc.insets = insets;
        m_panSsh.add(m_voSshPort.getJComponent(), gbc);
        m_oStatusBarListener.registerComponent(m_voSshPort.getJComponent(), 
                SSH_PORT_STATUS);
        m_voSshPort.setLabelForComponent(m_labSshPort);
        // The port is displayed but cannot be edited; handleRead resets its current value to the
        // default.
        m_voSshPort.setEnabled(false);
        m_voSshPort.setEditable(false);
        gridy++;

        // "Message Authentication Code" check box group
        insets = new Insets(1, 2, 2, 5);
        gbc.anchor = GridBagConstraints.WEST;
        gbc.gridx = 0;
        gbc.gridy = gridy;
        gbc.insets = insets;
        m_panSsh.add(m_labSshMacType, gbc);
        // Check box panel (name is displayed as the border title)
        m_panSshMacType.getJComponent().setLayout(new FlowLayout());
        m_panSshMacType.getJComponent().setBorder(BorderFactory.createTitledBorder(SSH_MAC_TYPE));
        m_panSshMacType.registerComponentsInStatusBarListener(m_oStatusBarListener, 
                SSH_MAC_TYPE_STATUS);
        // Each check box change re-validates both groups through the shared item listener.
        m_panSshMacType.addComponentsItemListeners(m_oSshEncodingAndMacTypeListener);

        insets = new Insets(1, 20, 2, 5);
        gbc.anchor = GridBagConstraints.WEST;
        gbc.gridx = 0;
        gbc.gridy = gridy;
        // gridwidth stays 2 after this row and is not reset, so the encryption label and group
        // below also span both columns.
        gbc.gridwidth = 2;
        gbc.insets = insets;
        m_panSsh.add(m_panSshMacType.getJComponent(), gbc);
        m_panSshMacType.setToolTipText(SSH_MAC_TYPE_TOOLTIP);
        m_panSshMacType.setLabelForComponent(m_labSshMacType);
        // The MAC group is shown disabled; no method in this class enables it.
        m_panSshMacType.setEnabled(false);
        gridy++;

        // "Encryption Algorithm" check box group
        insets = new Insets(0, 2, 2, 5);
        gbc.anchor = GridBagConstraints.WEST;
        gbc.gridx = 0;
        gbc.gridy = gridy;
        gbc.insets = insets;
        m_panSsh.add(m_labSshEncodingType, gbc);
        // Check box panel (name is displayed as the border title)
        m_panSshEncodingType.getJComponent().setBorder(BorderFactory.createTitledBorder(SSH_ENCODING_TYPE));
        m_panSshEncodingType.registerComponentsInStatusBarListener(m_oStatusBarListener, 
                SSH_ENCODING_TYPE_STATUS);
        m_panSshEncodingType.addComponentsItemListeners(m_oSshEncodingAndMacTypeListener);

        insets = new Insets(0, 20, 2, 5);
        gbc.anchor = GridBagConstraints.WEST;
        gbc.gridx = 0;
        gbc.gridy = gridy;
        gbc.gridwidth = 2;
        gbc.insets = insets;
        m_panSsh.add(m_panSshEncodingType.getJComponent(), gbc);
        m_panSshEncodingType.setToolTipText(SSH_ENCODING_TYPE_TOOLTIP);
        m_panSshEncodingType.setLabelForComponent(m_labSshEncodingType);
        // The encryption group is shown disabled; no method in this class enables it.
        m_panSshEncodingType.setEnabled(false);

        LOG.exit("buildSshPanel");
    }

    
    /**
     * buildClearServicesPanel
     */
    private void buildClearServicesPanel() {
        // Four rows: TELNET actual, TELNET requested, FTP actual, FTP requested. Description
        // labels are anchored east and values west, so each pair meets in the middle.
        LOG.enter("buildClearServicesPanel");

        GridBagConstraints gbc = new GridBagConstraints();

        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.weightx = 1.0;
        Insets insets;

        //Panel "Clear Services"
        m_panClearServices.setLayout(new GridBagLayout());
        m_panClearServices.setBorder(BorderFactory.createTitledBorder(CLEAR_SERVICES));
        insets = new Insets(3, 5, 7, 10);
        gbc.anchor = GridBagConstraints.EAST;
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.insets = insets;
        m_panClearServices.add(m_labTelnetAccessActDesc, gbc);
        m_labTelnetAccessActDesc.setToolTipText(TELNET_ACCESS_ACT_TOOLTIP);
        
        // "TELNET Service Actual" service value label
        insets = new Insets(3, 15, 7, 10);
        gbc.anchor = GridBagConstraints.WEST;
        gbc.gridx = 1;
        gbc.gridy = 0;
        gbc.insets = insets;
        m_panClearServices.add(m_labTelnetAccessActValue.getJComponent(), gbc);
        m_labTelnetAccessActValue.setToolTipText(TELNET_ACCESS_ACT_TOOLTIP);

        // "TELNET Service Requested" service menu
        insets = new Insets(3, 5, 7, 10);
        gbc.anchor = GridBagConstraints.EAST;
        gbc.gridx = 0;
        gbc.gridy = 1;
        gbc.insets = insets;
        m_panClearServices.add(m_labTelnetAccessReq, gbc);
        m_labTelnetAccessReq.setToolTipText(TELNET_ACCESS_REQ_TOOLTIP);
        m_panTelnetAccess.getJComponent().setLayout(new GridLayout(1, 2, 5, 5));
        m_panTelnetAccess.setLabelForComponent(m_labTelnetAccessReq);
        m_panTelnetAccess.registerComponentsInStatusBarListener(m_oStatusBarListener, 
                TELNET_ACCESS_REQ_STATUS);
        // TELNET requested is always disabled; no method here enables it again.
        m_panTelnetAccess.setEnabled(false);
        
        insets = new Insets(3, 10, 7, 5);
        gbc.anchor = GridBagConstraints.WEST;
        gbc.gridx = 1;
        gbc.gridy = 1;
        gbc.insets = insets;
        m_panClearServices.add(m_panTelnetAccess.getJComponent(), gbc);

        // "Clear FTP Actual " service description label
        insets = new Insets(3, 5, 7, 10);
        gbc.anchor = GridBagConstraints.EAST;
        gbc.gridx = 0;
        gbc.gridy = 2;
        gbc.insets = insets;
        m_panClearServices.add(m_labClearFtpAccessActDesc, gbc);
        m_labClearFtpAccessActDesc.setToolTipText(CLEAR_FTP_ACCESS_ACT_TOOLTIP);

        // "Clear FTP Actual" service value label
        insets = new Insets(3, 15, 7, 10);
        gbc.anchor = GridBagConstraints.WEST;
        gbc.gridx = 1;
        gbc.gridy = 2;
        gbc.insets = insets;
        m_panClearServices.add(m_labClearFtpAccessActValue.getJComponent(), gbc);
    	m_labClearFtpAccessActValue.setToolTipText(CLEAR_FTP_ACCESS_ACT_TOOLTIP);

        // "Clear FTP Requested" service menu
        insets = new Insets(3, 5, 7, 10);
        gbc.anchor = GridBagConstraints.EAST;
        gbc.gridx = 0;
        gbc.gridy = 3;
        gbc.insets = insets;
        m_panClearServices.add(m_labClearFtpAccessReq, gbc);
        m_labClearFtpAccessReq.setToolTipText(CLEAR_FTP_ACCESS_REQ_TOOLTIP);
        m_panClearFtpAccess.getJComponent().setLayout(new GridLayout(1, 2, 5, 5));
        m_panClearFtpAccess.setLabelForComponent(m_labClearFtpAccessReq);
        m_panClearFtpAccess.registerComponentsInStatusBarListener(m_oStatusBarListener, 
                CLEAR_FTP_ACCESS_REQ_STATUS);
        // Disabled here. handleSwdlTransferModeReqDependencies may set this panel's value, but it
        // also keeps the panel disabled.
        m_panClearFtpAccess.setEnabled(false);

        insets = new Insets(3, 10, 5, 5);
        gbc.anchor = GridBagConstraints.WEST;
        gbc.gridx = 1;
        gbc.gridy = 3;
        gbc.insets = insets;
        m_panClearServices.add(m_panClearFtpAccess.getJComponent(), gbc);

        LOG.exit("buildClearServicesPanel");
    }

    
    /**
     * buildLoginSettingPanel
     */
    private void buildLoginSettingPanel() {
        // Four label/field rows: timeout, attempts, lockout, delay. setColumns(10) gives all four
        // fields the same preferred width.
        LOG.enter("buildLoginSettingPanel");

        GridBagConstraints gbc = new GridBagConstraints();

        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.weightx = 1.0;
        Insets insets;

        //Panel "Login Session Settings"
        m_panLoginSetting.setLayout(new GridBagLayout());
        m_panLoginSetting.setBorder(BorderFactory.createTitledBorder(LOGIN_SESSION));
        insets = new Insets(3, 5, 7, 10);
        gbc.anchor = GridBagConstraints.EAST;
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.insets = insets;
        m_panLoginSetting.add(m_labLoginTimeout, gbc);
        m_labLoginTimeout.setToolTipText(LOGIN_TIMEOUT_TOOLTIP);

        // "Session Timeout [sec]" integer text field
        m_voLoginTimeout.getJComponent().setHorizontalAlignment(JTextField.RIGHT);
        m_voLoginTimeout.getJComponent().setColumns(10);
        
        insets = new Insets(3, 10, 7, 5);
        gbc.anchor = GridBagConstraints.WEST;
        gbc.gridx = 1;
        gbc.gridy = 0;
        gbc.insets = insets;
        m_panLoginSetting.add(m_voLoginTimeout.getJComponent(), gbc);
        m_oStatusBarListener.registerComponent(m_voLoginTimeout.getJComponent(), LOGIN_TIMEOUT_STATUS);
        m_voLoginTimeout.setLabelForComponent(m_labLoginTimeout);

        // "Authentication Attempts" label
        insets = new Insets(2, 5, 7, 10);
        gbc.anchor = GridBagConstraints.EAST;
        gbc.gridx = 0;
        gbc.gridy = 1;
        gbc.insets = insets;
        m_panLoginSetting.add(m_labLoginAttempts, gbc);
        m_labLoginAttempts.setToolTipText(LOGIN_ATTEMPTS_TOOLTIP);

        // "Authentication Attempts" integer text field
        m_voLoginAttempts.getJComponent().setHorizontalAlignment(JTextField.RIGHT);
        m_voLoginAttempts.getJComponent().setColumns(10);

        insets = new Insets(2, 10, 7, 5);
        gbc.anchor = GridBagConstraints.WEST;
        gbc.gridx = 1;
        gbc.gridy = 1;
        gbc.insets = insets;
        m_panLoginSetting.add(m_voLoginAttempts.getJComponent(), gbc);
        m_oStatusBarListener.registerComponent(m_voLoginAttempts.getJComponent(), LOGIN_ATTEMPTS_STATUS);
        m_voLoginAttempts.setLabelForComponent(m_labLoginAttempts);

        // "Session Lockout Time [sec]" label
        insets = new Insets(2, 5, 7, 10);
        gbc.anchor = GridBagConstraints.EAST;
        gbc.gridx = 0;
        gbc.gridy = 2;
        gbc.insets = insets;
        m_panLoginSetting.add(m_labLoginLockout, gbc);
        m_labLoginLockout.setToolTipText(LOGIN_LOCKOUT_TOOLTIP);

        // "Session Lockout Time [sec]" integer text field
        m_voLoginLockout.getJComponent().setHorizontalAlignment(JTextField.RIGHT);
        m_voLoginLockout.getJComponent().setColumns(10);

        insets = new Insets(2, 10, 7, 5);
        gbc.anchor = GridBagConstraints.WEST;
        gbc.gridx = 1;
        gbc.gridy = 2;
        gbc.insets = insets;
        m_panLoginSetting.add(m_voLoginLockout.getJComponent(), gbc);
        m_oStatusBarListener.registerComponent(m_voLoginLockout.getJComponent(), LOGIN_LOCKOUT_STATUS);
        m_voLoginLockout.setLabelForComponent(m_labLoginLockout);

        // "Failed Login Delay [sec]" label
        insets = new Insets(2, 5, 7, 10);
        gbc.anchor = GridBagConstraints.EAST;
        gbc.gridx = 0;
        gbc.gridy = 3;
        gbc.insets = insets;
        m_panLoginSetting.add(m_labLoginDelay, gbc);
        m_labLoginDelay.setToolTipText(LOGIN_DELAY_TOOLTIP);

        // "Failed Login Delay [sec]" integer text field
        m_voLoginDelay.getJComponent().setHorizontalAlignment(JTextField.RIGHT);
        m_voLoginDelay.getJComponent().setColumns(10);

        insets = new Insets(2, 10, 7, 5);
        gbc.anchor = GridBagConstraints.WEST;
        gbc.gridx = 1;
        gbc.gridy = 3;
        gbc.insets = insets;
        m_panLoginSetting.add(m_voLoginDelay.getJComponent(), gbc);
        m_oStatusBarListener.registerComponent(m_voLoginDelay.getJComponent(), LOGIN_DELAY_STATUS);
        m_voLoginDelay.setLabelForComponent(m_labLoginDelay);

        LOG.exit("buildLoginSettingPanel");
    }


    /**
     * initialize
     */
    public void initialize() {
        LOG.enter("initialize");

        // Applies markAllFields to every field gathered by buildScreen. Called before buildScreen,
        // it would receive a null list.
        CSSExtendedUIFields.markAllFields(m_listAllUIFields, 2);

        LOG.exit("initialize");
    }
    
    /**
     * isSecureShellRestartRequired
     */
    private boolean isSecureShellRestartRequired() {
    	// A restart is needed only while SSH is requested Enable and one of the six listed fields
    	// differs from its saved value; with SSH not Enable it returns false. For example, with
    	// SSH Enable and only the failed-login delay edited, the result is false, because delay
    	// and lockout are not in the list.
    	LOG.enter("isSecureShellRestartRequired");
    	
    	boolean isRequired = false;
    	
    	if ( null != m_panSshAccess ) {
    		Integer panSshAccessFieldCurrentState = m_panSshAccess.getCurrentValue();
    		
    		if ( null != panSshAccessFieldCurrentState && NMA_ENABLED == panSshAccessFieldCurrentState.intValue()) {
    			
    			Vector<UIExtendable> listFields = new Vector<UIExtendable>();
    			
    			listFields.add(m_panSecureTermAccess);
    			listFields.add(m_panSecureFtpAccess);
    			listFields.add(m_voLoginTimeout);
    			listFields.add(m_voLoginAttempts);
    			listFields.add(m_panSshMacType); 
    			listFields.add(m_panSshEncodingType);
    			
    			// if any of the above fields has been changed, then we need SecureShell restart:
    			isRequired = CSSExtendedUIFields.isAnyFieldChanged(listFields);
    		}
    	} else {
    		// for protection:
    		LOG.warn("Error. m_panSshAccess is null.");
    	}
    	
    	LOG.exit("isSecureShellRestartRequired", Boolean.valueOf(isRequired));
    	
    	return isRequired;
    }
    
    
    /**
     * isServiceEnableOrDisableRequired
     */
    private Boolean isServiceEnableOrDisableRequired(CSSExtendedUIFields.UIExtendableButtonPanelType panButtonsField) {
    	// Returns a three-way answer for one button panel: null means nothing to do, true means
    	// enable, false means disable. An unchanged or null panel always gives null. For example,
    	// the TELNET panel changed to Enable gives true, and changed to Disable gives false.
    	LOG.enter("isServiceEnableOrDisableRequired", new Object[] { panButtonsField });
    	
    	Boolean bRequired = null;
    	
    	if (null != panButtonsField) {
    		if (true == panButtonsField.isChanged() ) {
    			
    			// Terminal and SFTP give false (disable) only when their panel changed while SSH
    			// is not requested Enable. With SSH Enable the result stays null, so these two are
    			// not polled.
    			if ( panButtonsField == m_panSecureTermAccess || panButtonsField == m_panSecureFtpAccess ) {
    				Integer panSshAccessFieldCurrentState = m_panSshAccess.getCurrentValue();
					if ( null != panSshAccessFieldCurrentState && NMA_ENABLED != panSshAccessFieldCurrentState.intValue() ) {
    					// false means should be disabled:
    					bRequired = false;
    				}
				} else if ( panButtonsField == m_panSecureSwdlAccess ) {
					// A changed transfer mode always gives TRUE. ServicesEnableDisableOperations
					// maps TRUE to an expected actual mode of SFTP (3), whichever button was
					// chosen.
					bRequired = Boolean.TRUE; 
    				
				} else {
    				// for the field which has other behaviour:
    				bRequired = false;
    				// SSH, TELNET and clear FTP give true when Enable is selected and false
    				// otherwise.
    				Integer fieldCurrentState = panButtonsField.getCurrentValue();
    				
    				if (null != fieldCurrentState &&  new Integer(NMA_ENABLED).equals(fieldCurrentState)) {
    					// true means should be enabled:	
    					bRequired = true;
    				}
    			}
    		}
    	}
    	
    	LOG.exit("isServiceEnableOrDisableRequired", bRequired);
    	
    	return bRequired;
    }
    
    /** 
     * doSecureShellServiceRestart
     */
    private void doSecureShellServiceRestart(boolean bServiceEnabled) {
    	// Sends no command itself. It starts a poll of the SSH actual state only (the other flags
    	// are null) until it equals 1 for true or 2 for false, using the key regeneration limits.
    	// The requested state must already have been written, and the caller must hold m_oLocker
    	// and wait, because endOfAlarm notifies that lock.
    	LOG.enter("doSecureShellServiceRestart", new Object[] { Boolean.valueOf(bServiceEnabled) });
    	
    	final TimeOperations.ServicesEnableDisableOperations alarm_calls = 
    		m_oTimeOperations.new ServicesEnableDisableOperations(
    				SSH_KEYS_REGENERATION_OPERATION_POLLING_INTERVAL, 
    				SSH_KEYS_REGENERATION_OPERATION_POLLING_TIMEOUT, 
    				bServiceEnabled, // bIsSshEnableOrDisableRequired
    				null, // bIsSecureTermEnableOrDisableRequired
    				null, // bIsSecureFtpEnableOrDisableRequired
    				null); // bIsSecureSwdlEnableOrDisableRequired

    	// The first check runs on an Alarm started with 0; later checks are re-armed by alarmCall
    	// with the polling interval.
    	final Alarm alarm = new Alarm(0, alarm_calls);

    	alarm.start();
    	
    	LOG.exit("doSecureShellServiceRestart");
    }
    
    /**
     * doServicesEnableDisable
     */
    private boolean doServicesEnableDisable() {
    	// Returns true only when a poll was started. handleWrite waits on m_oLocker only in that
    	// case, since without a running Alarm nothing would notify it.
    	LOG.enter("doServicesEnableDisable");
    	
    	boolean bRestartOperationStarted = false;
    	final Boolean bIsSshEnableOrDisableRequired = isServiceEnableOrDisableRequired(m_panSshAccess);
    	final Boolean bIsSecureTermEnableOrDisableRequired = isServiceEnableOrDisableRequired(m_panSecureTermAccess);
    	final Boolean bIsSecureFtpEnableOrDisableRequired = isServiceEnableOrDisableRequired(m_panSecureFtpAccess);
    	final Boolean bIsTelnetEnableOrDisableRequired = isServiceEnableOrDisableRequired(m_panTelnetAccess);
    	final Boolean bIsFtpEnableOrDisableRequired = isServiceEnableOrDisableRequired(m_panClearFtpAccess);
    	final Boolean bIsSecureSwdlEnableOrDisableRequired = isServiceEnableOrDisableRequired(m_panSecureSwdlAccess);

    	// The SWDL flag is left out of this test. A changed transfer mode alone starts no poll,
    	// although the flag is passed on when some other service flag is non-null.
    	// The clear TELNET and FTP flags are not polled, so they alone start no poll either.
    	if ( null != bIsSshEnableOrDisableRequired || null != bIsSecureTermEnableOrDisableRequired || 
    			null != bIsSecureFtpEnableOrDisableRequired ) {
    	

    		// Six flags are computed, but only SSH, terminal, SFTP and SWDL reach the poll. The
    		// TELNET and FTP flags are not used further here.
    		final TimeOperations.ServicesEnableDisableOperations alarm_calls = 
    				m_oTimeOperations.new ServicesEnableDisableOperations(
    						ENABLE_OPERATION_POLLING_INTERVAL, 
    						ENABLE_OPERATION_POLLING_TIMEOUT, 
    						bIsSshEnableOrDisableRequired, 
    						bIsSecureTermEnableOrDisableRequired, 
    						bIsSecureFtpEnableOrDisableRequired,
    						bIsSecureSwdlEnableOrDisableRequired);

        	final Alarm alarm = new Alarm(0, alarm_calls);

        	// Set before start so the result reflects a started poll even though alarm.start()
        	// follows.
        	bRestartOperationStarted = true;
        	
        	alarm.start();
    	}

    	LOG.exit("doServicesEnableDisable", Boolean.valueOf(bRestartOperationStarted));
    	
    	return bRestartOperationStarted;
    }
    
    
    /**
     *  doServicesRestart
     */
    private boolean doServicesRestart() {
    	// Sends the SSH restart command synchronously. If the reply has error 0, it starts a poll
    	// that waits for the SSH actual state to match the requested one. If the parameters were
    	// not read from the device (getParametersFromDevice() false), the restart is forced even
    	// with no relevant change.
    	LOG.enter("doServicesRestart");
    	
    	boolean bRestartOperationStarted = false;
    	boolean bIsSecureShellRestartRequired = isSecureShellRestartRequired();
    	
    	if (false == m_panParent.getParametersFromDevice()) {
    		// Do Restart of ALL services because reading failed. 
    		bIsSecureShellRestartRequired = true;
    	}
    	
    	if ( bIsSecureShellRestartRequired ) { 
    	
    		Object [][] serviceRestartRule;
    		ArrayList<String> listRestartCommands = new ArrayList<String>();
    	
    		if (bIsSecureShellRestartRequired) {
    			listRestartCommands.add("nmaSecureShellServiceRestartCommand");
    		}

    		// listRestartCommands holds at most one name. The arrays below then have length 1:
    		// name {nmaSecureShellServiceRestartCommand}, type {Integer}, parameter {"1"}.
    		int nLength = listRestartCommands.size();

    		if (nLength > 0) {
    			String type[] = new String[nLength];
    			String name[] = new String[nLength];
    			String parameter[] = new String[nLength];

    			for (int i = 0; i < nLength; i++) {
    				type[i] = "Integer";
    				name[i] = listRestartCommands.get(i).toString();
    				parameter[i] = NMA_RESTART_FLAG;
    			}
    		
    			// Each rule row in this file holds a request key, the parameter names, their types
    			// and a protocol number, and is passed to CmdHandlerRules in that form.
    			serviceRestartRule = new Object[][] { {
    				new Integer(SERVICES_RESTART_KEY), name, type, 
    				new Integer(1005) } };

    			ProtocolMultiplexer proxy = ProtocolMultiplexer.getCoreProtocolMultiplexer();
    		
    		    CmdHandlerRules rule = new CmdHandlerRules(serviceRestartRule);
    		    CmdHandler cmdHandler = new CmdHandler(rule, "ServicesRestart", proxy);
    		    cmdHandler.setGuiUpdater(null);

    		    // Blocks until the device answers; the parameter array is matched to the names by
    		    // position.
    		    DataObject data = cmdHandler.processSyncRequest(SERVICES_RESTART_KEY, parameter);

    		    // The poll object is built before the reply is checked, because its failure text
    		    // is also used when the command itself fails. With all success flags still false,
    		    // that text names Secure Shell.
    		    final TimeOperations.ServicesRestartOperations alarm_calls = 
    		    	m_oTimeOperations.new ServicesRestartOperations(
    		    			RESTART_OPERATION_POLLING_INTERVAL, RESTART_OPERATION_POLLING_TIMEOUT,
    		    			bIsSecureShellRestartRequired);
    		
    		    if (null != data && 0 == data.getError()) {
    		    	bRestartOperationStarted = true;
    		    	final Alarm alarm = new Alarm(0, alarm_calls);
    		    	alarm.start();
    		    	
    		    } else {
    		    	
    		    	// composing error message about which service restart operation failed
    		    	final String sErrorMessage = alarm_calls.getServicesRestartFailureMessage();
    		    	
    		    	if ( null != sErrorMessage ) {
    		    	    // Shown at once. The method then returns false, so handleWrite does not
    		    	    // wait for a poll that was never started.
    		    	    m_panParent.popupError(sErrorMessage, true);
    		    	}
    		    }
    		}
    	}
    	
    	LOG.exit("doServicesRestart", Boolean.valueOf(bRestartOperationStarted));

    	return bRestartOperationStarted;
    }


    /**
     * setActualServiceState
     * @param desc
     * @param value
     */
    private void setActualServiceState(UIExtendableLabelType desc, Integer value) {
        // Maps an actual-state code to label text: 1 shows On, 2 shows Off, and any other number
        // shows N/A with a warning. A null value also shows N/A, and a null label makes the call
        // do nothing.
        LOG.enter("setActualServiceState", new Object[] {desc, value});

        if (null != value && null != desc) {
            int state = value.intValue();
            if (NMA_ENABLED == state) {
                desc.setCurrentValue(ON);
            } else if (NMA_DISABLED == state) { 
                desc.setCurrentValue(OFF);
            } else {
                LOG.warn("Value: " + state + "is not valid for " + desc);
                desc.setCurrentValue(N_A);
            }
        } else if (null != desc) {
            // for protection
            LOG.warn("Error parsing integer Value: " + value);
            desc.setCurrentValue(N_A);
        }
        LOG.exit("setActualServiceState");
    }
    
    
    /**
     * updateActSwdlTransferModeState
     * @param value
     */
    private void updateActSwdlTransferModeState (Integer value) { 
    	// Maps the actual transfer mode to label text: 1 shows Ftp, 3 shows Sftp, and 99 shows
    	// None. Any other code, including 2, shows N/A, as does a null value.
    	LOG.enter("setSwdlTransferModeState", new Object[] {value});
    	
    	if (null != value && null != m_labSecureSwdlActValue) {
            int state = value.intValue();
            
               if (SWDL_MODE_FTP == state) {
                   m_labSecureSwdlActValue.setCurrentValue(S_SWDL_MODE_FTP);
               } else if (SWDL_MODE_SFTP == state) { 
                   m_labSecureSwdlActValue.setCurrentValue(S_SWDL_MODE_SFTP);
               } else if (SWDL_MODE_NONE == state) { 
                   m_labSecureSwdlActValue.setCurrentValue(S_SWDL_MODE_NONE);
               } else {
                   LOG.warn("Value: " + state + "is not valid for " + m_labSecureSwdlActValue);
                   m_labSecureSwdlActValue.setCurrentValue(N_A);
               }
    	} else if (null != m_labSecureSwdlActValue) {
             // for protection
             LOG.warn("Error parsing integer Value: " + value);
             m_labSecureSwdlActValue.setCurrentValue(N_A);
    	}
    	LOG.exit("setSwdlTransferModeState");

    }

    
    /**
     * setActualServiceStateByName
     */
    public void setActualServiceStateByName(String sServiceName, Integer value) {
        LOG.enter("setActualServiceStateByName", new Object[] {sServiceName, value});

        // Only SSH, SFTP, SWDL and terminal are matched. TELNET, Clear FTP, unknown names and null
        // are ignored, so the clear-service actual labels are never written through this method.
        if (SECURE_SHELL.equals(sServiceName)) {
            setActualServiceState (m_labSshServActValue, value);
        } else if (SECURE_FTP.equals(sServiceName)) {
            setActualServiceState (m_labSecureFtpActValue, value);
        } else if (SECURE_SOFTWARE_DOWNLOAD.equals(sServiceName)) {
        	updateActSwdlTransferModeState (value);
        } else if (SECURE_TERMINAL.equals(sServiceName)) {
            setActualServiceState (m_labSecureTermActValue, value);
        }
        
        LOG.exit("setActualServiceStateByName");
    }
    
    /**
     * getRequestedServiceStateByName
     */
    public Integer getRequestedServiceStateByName(String sServiceName) {
        // Returns the current value of the requested panel for a service name, or null for an
        // unknown name. ServicesRestartOperations calls intValue() on the result, so the names it
        // polls must be among those matched here.
        LOG.enter("getRequestedServiceStateByName", new Object[] {sServiceName});

        Integer requestedFieldCurrentValue = null;
        
        if (SECURE_SHELL.equals(sServiceName)) {
            requestedFieldCurrentValue = m_panSshAccess.getCurrentValue();
        } else if (SECURE_FTP.equals(sServiceName)) {
             requestedFieldCurrentValue = m_panSecureFtpAccess.getCurrentValue();
        } else if (SECURE_SOFTWARE_DOWNLOAD.equals(sServiceName)) {
            requestedFieldCurrentValue = m_panSecureSwdlAccess.getCurrentValue();
        } else if (SECURE_TERMINAL.equals(sServiceName)) {
            requestedFieldCurrentValue = m_panSecureTermAccess.getCurrentValue();
        } else if (TELNET.equals(sServiceName)) {
            requestedFieldCurrentValue = m_panTelnetAccess.getCurrentValue();
        } else if (CLEAR_FTP.equals(sServiceName)) {
             requestedFieldCurrentValue = m_panClearFtpAccess.getCurrentValue();
         }
        else {
            LOG.warn ("Requested service was not found!");
        }
        
        LOG.exit("getRequestedServiceStateByName");
        
        return requestedFieldCurrentValue;
    }
    
    
    
    /**
     * setSwdlTransferModeRequestedServiceStateCurrentAndSaved
     * @param desc
     * @param value
     */
    private void setSwdlTransferModeRequestedServiceStateCurrentAndSaved(UIExtendableButtonPanelType desc, 
                                                                         Integer value) {
    	
        // Sets both saved and current values, so a value loaded from the device does not show as a
        // user change. Code 99 (None) has no button and is shown as FTP after a message dialog.
        // Any other code is audited and replaced by the field's default. For example,
        // SetRemoteAccess.update passes 0, which matches no mode, so this method takes the
        // audit-and-default path.
        LOG.enter("setSwdlTransferModeRequestedServiceStateCurrentAndSaved", new Object[] {desc, value});

        if (null != value && null != desc) {
            int transferMode = value.intValue();
      		if (SWDL_MODE_FTP == transferMode) {
      			desc.setSavedValue(SWDL_MODE_FTP);
      			desc.setCurrentValue(new Integer(SWDL_MODE_FTP));
            } else if  (SWDL_MODE_SFTP == transferMode) {
            	desc.setSavedValue(SWDL_MODE_SFTP);
            	desc.setCurrentValue(new Integer(SWDL_MODE_SFTP));
            } else if  (SWDL_MODE_NONE == transferMode) {
            	desc.setSavedValue(SWDL_MODE_FTP);
            	desc.setCurrentValue(new Integer(SWDL_MODE_FTP));
            	JOptionPane.showMessageDialog(null, "Run dependencies or soemthing");
            } else {
                Audit.audit(1002, FILE, "Value: " + transferMode + "is not valid for " + desc);
                desc.setSavedValue(desc.getDefaultValue());
                desc.setCurrentValue(new Integer(desc.getDefaultValue()));
            }
        } else if (null != desc) {
            // for protection
            Audit.audit(1002, FILE, "Integer Value is null");
            desc.setSavedValue(desc.getDefaultValue());
            desc.setCurrentValue(new Integer(desc.getDefaultValue()));
        }
        LOG.exit("setSwdlTransferModeRequestedServiceStateCurrentAndSaved");

    }
    
 
    
    /**
     * setRequestedServiceStateCurrentAndSaved
     * @param desc
     * @param value
     */
    private void setRequestedServiceStateCurrentAndSaved(UIExtendableButtonPanelType desc, Integer value) {
        // Same scheme for Enable/Disable panels. For example, 1 stores Enable in both values, 2
        // stores Disable, and 5 or null is audited and replaced by the field's default.
        LOG.enter("setRequestedServiceStateCurrentAndSaved", new Object[] {desc, value});

        if (null != value && null != desc) {
            int state = value.intValue();
            if (NMA_ON == state) { 
                desc.setSavedValue(NMA_ON);
                desc.setCurrentValue(new Integer(NMA_ON));
            } else if (NMA_OFF == state) {
                desc.setSavedValue(NMA_OFF);
                desc.setCurrentValue(new Integer(NMA_OFF));
            } else {
                Audit.audit(1002, FILE, "Value: " + state + "is not valid for " + desc);
                desc.setSavedValue(desc.getDefaultValue());
                desc.setCurrentValue(new Integer(desc.getDefaultValue()));
            }
        } else if (null != desc) {
            // for protection
            Audit.audit(1002, FILE, "Integer Value is null");
            desc.setSavedValue(desc.getDefaultValue());
            desc.setCurrentValue(new Integer(desc.getDefaultValue()));
        }
        LOG.exit("setRequestedServiceStateCurrentAndSaved");
    }


    /**
     * updateSecureShellServ
     * @param servReq
     * @param port
     * @param macType
     * @param encodingType
     */
    private void updateSecureShellServ(Integer servReq, Integer port, 
            Integer macType, Integer encodingType) {
        // All four arguments must be non-null or nothing changes. The requested state gets both
        // saved and current values, while port, encryption and MAC get only their saved value;
        // their current values stay as handleRead set them.
        LOG.enter("updateSecureShellServ", new Object[] {servReq, port, macType, encodingType});

        if (null != servReq && null != port && null != macType && null!= encodingType &&
                null != m_voSshPort && null != m_panSshEncodingType && null!= m_panSshMacType) {
        	
            setRequestedServiceStateCurrentAndSaved (m_panSshAccess, servReq);
            m_voSshPort.setSavedValue(port);
            int encVal = encodingType.intValue();
            m_panSshEncodingType.setSavedValue(encVal);
            int macVal = macType.intValue();
            m_panSshMacType.setSavedValue(macVal);
        }
        
        LOG.exit("updateSecureShellServ");
    }


    /**
     * handleGetSecureShellServ
     * @param error
     * @param servReq
     * @param port
     * @param macType
     * @param encodingType
     */
    public void handleGetSecureShellServ(int error, Integer servReq, Integer port, 
            Integer macType, Integer encodingType) {
        LOG.enter("handleGetSecureShellServ", new Object[] {Integer.toString(error), 
                servReq, port, macType, encodingType});

        // On a read error the parent handles it and the values passed in are ignored; the same
        // pattern is used by the other handleGet methods.
        if (0 != error) {
            m_panParent.handleReadError();
        } else {
            updateSecureShellServ(servReq, port, macType, encodingType);
        }
        LOG.exit("handleGetSecureShellServ");
    }


    /**
     * updateCentralAuth
     * @param radius
     * @param cacheSize
     */
    private void updateCentralAuth(Integer radius, Integer cacheSize) {
        // Sets both saved and current values for the combo and the cache size, but only when both
        // arguments are non-null.
        LOG.enter("updateCentralAuth", new Object[] {radius, cacheSize});

        if (null != radius && null != cacheSize &&
                null != m_voRadiusType && null != m_voCacheSize) {
        	
        	m_voRadiusType.setSavedValue(radius);
            m_voRadiusType.setCurrentValue(radius);
            m_voCacheSize.setSavedValue(cacheSize);
            m_voCacheSize.setCurrentValue(cacheSize);
        }
        LOG.exit("updateCentralAuth");
    }

    
    /**
     * handleGetCentralAuth
     * @param error
     * @param radius
     * @param cacheSize
     */
    public void handleGetCentralAuth(int error, Integer radius, Integer cacheSize) {
        LOG.enter("handleGetCentralAuth", new Object[] {Integer.toString(error), cacheSize});

        if (0 != error) {
            m_panParent.handleReadError();
        } else {
            updateCentralAuth(radius, cacheSize);
        }
        LOG.exit("handleGetCentralAuth");
    }
    
 
    
    /** 
     * handleActSwdlTransferMode
     */
    public void handleActSwdlTransferMode (int error, Integer actualMode) {
        // Actual transfer mode reply; on success it only updates the SWDL actual label.
        LOG.enter("handleActSwdlTransferMode", new Object[] {Integer.valueOf(error), actualMode});
        
        if (0 != error) {
        	m_panParent.handleReadError();
        } else {
        	updateActSwdlTransferModeState (actualMode);
        }
        LOG.exit("handleActSwdlTransferMode");
    }
  
    
    /**
     * handleGetSwdlTransferMode
     */
    public void handleGetSwdlTransferMode(int error, Integer requestedSwdlMode) {
        // Requested transfer mode reply; on success both the field and the dependent SSH, SFTP and
        // clear FTP controls are updated.
        LOG.enter("handleGetSwdlTransferMode", new Object[] {Integer.valueOf(error), requestedSwdlMode});
        
        if (0 != error) {
        	m_panParent.handleReadError();
        } else {
        	updateSwdlXferProtocol(requestedSwdlMode); 
        }
        LOG.exit("handleGetSwdlTransferMode");
    }

    
    /** 
     * updateSwdlXferProtocol
     */ 
    private void updateSwdlXferProtocol(Integer requestedSwdlMode) {
        LOG.enter("updateSwdlXferProtocol", new Object[] {requestedSwdlMode});
        
        // The dependencies must run after the value is set, because SFTP mode forces SSH and SFTP
        // to Enable and locks them.
        setSwdlTransferModeRequestedServiceStateCurrentAndSaved(m_panSecureSwdlAccess, requestedSwdlMode);
        handleSwdlTransferModeReqDependencies();

        LOG.exit("updateSwdlXferProtocol");

    }

    
    /**
     * updateLoginSession
     * @param timeout
     * @param attempts
     * @param lockout
     * @param delay
     */
    private void updateLoginSession(Integer timeout, Integer attempts, 
             Integer lockout, Integer delay) {
        // All four values must be non-null; then each field gets the same saved and current value.
        LOG.enter("updateLoginSession", new Object[] {timeout, attempts, lockout, delay});

        if (null != timeout && null != attempts && null != lockout 
        	&& null != delay &&
                null != m_voLoginTimeout && null != m_voLoginAttempts && 
                null != m_voLoginLockout && null != m_voLoginDelay) {
        	m_voLoginTimeout.setSavedValue(timeout);
            m_voLoginTimeout.setCurrentValue(timeout);
            m_voLoginAttempts.setSavedValue(attempts);
            m_voLoginAttempts.setCurrentValue(attempts);
            m_voLoginLockout.setSavedValue(lockout);
            m_voLoginLockout.setCurrentValue(lockout);
            m_voLoginDelay.setSavedValue(delay);
            m_voLoginDelay.setCurrentValue(delay);
        }
        LOG.exit("updateLoginSession");
    }

    
    /**
     * handleGetLoginSession
     * @param error
     * @param timeout
     * @param attempts
     * @param lockout
     * @param delay
     */
    public void handleGetLoginSession(int error, Integer timeout, Integer attempts, 
             Integer lockout, Integer delay) {
        LOG.enter("handleGetLoginSession", new Object[] {Integer.toString(error), 
                timeout, attempts, lockout, delay});

        if (0 != error) {
            m_panParent.handleReadError();
        } else {
            updateLoginSession(timeout, attempts, lockout, delay);
        }
        LOG.exit("handleGetLoginSession");
    }


    /**
     * getRemoteAccess
     * @return
     */
    public String[] getRemoteAccess() {
        // Packs current values as strings in a fixed order: 0 auth type, 1 cache size, 2 port, 3
        // MAC, 4 encryption, 5 timeout, 6 attempts, 7 lockout, 8 delay, 9 transfer mode. Both Rule
        // classes read these indexes, so the order must not change. A null value becomes "".
        LOG.enter("getRemoteAccess");

        String [] arrData = new String[10];

        // Central Authentication parameters
        arrData[0] = translateIntegerToString(m_voRadiusType.getCurrentValue());
        arrData[1] = translateIntegerToString(m_voCacheSize.getCurrentValue());

        arrData[2] = translateIntegerToString(m_voSshPort.getCurrentValue());
        arrData[3] = translateIntegerToString(m_panSshMacType.getCurrentValue());
        arrData[4] = translateIntegerToString(m_panSshEncodingType.getCurrentValue());

        arrData[5] = translateIntegerToString(m_voLoginTimeout.getCurrentValue());
        arrData[6] = translateIntegerToString(m_voLoginAttempts.getCurrentValue());
        arrData[7] = translateIntegerToString(m_voLoginLockout.getCurrentValue());
        arrData[8] = translateIntegerToString(m_voLoginDelay.getCurrentValue());
        
        arrData[9] = translateIntegerToString(m_panSecureSwdlAccess.getCurrentValue());

        LOG.exit("getRemoteAccess", arrData);
        return arrData;
    }


    /**
     * updateRemoteAccess
     * @param radius
     * @param cacheSize
     * @param port
     * @param macType
     * @param encodingType
     * @param timeout
     * @param attempts
     * @param lockout
     * @param delay
     * @param swdlMode
     */
    private void updateRemoteAccess(Integer radius, Integer cacheSize, Integer port, 
            Integer macType, Integer encodingType, Integer timeout, Integer attempts, 
            Integer lockout, Integer delay, Integer swdlMode) {
        // Applies the values echoed back after a successful write. If any argument or field listed
        // in the test is null, nothing is updated. Port, encryption and MAC get only saved values;
        // the other fields get both saved and current values, and the transfer mode goes through
        // setSwdlTransferModeRequestedServiceStateCurrentAndSaved.
        LOG.enter("updateRemoteAccess", new Object [] {radius, cacheSize, port, macType, 
                encodingType, timeout, attempts, lockout, delay, swdlMode});

        if (null != radius && null != cacheSize && null != port && null != macType 
        	&& null != encodingType &&
        		null != m_voRadiusType && null != m_voCacheSize && null != m_voSshPort && 
        		null != m_panSshEncodingType && null != m_panSshMacType &&
        		null != m_voLoginTimeout && null != m_voLoginAttempts && 
        		null != m_voLoginLockout && null != m_voLoginDelay &&
        		null != swdlMode) {
            
        	m_voRadiusType.setSavedValue(radius);
            m_voRadiusType.setCurrentValue(radius);
            m_voCacheSize.setSavedValue(cacheSize);
            m_voCacheSize.setCurrentValue(cacheSize);
            m_voSshPort.setSavedValue(port);            
            m_panSshEncodingType.setSavedValue(encodingType);
            m_panSshMacType.setSavedValue(macType);
            m_voLoginTimeout.setSavedValue(timeout);
            m_voLoginTimeout.setCurrentValue(timeout);
            m_voLoginAttempts.setSavedValue(attempts);
            m_voLoginAttempts.setCurrentValue(attempts);
            m_voLoginLockout.setSavedValue(lockout);
            m_voLoginLockout.setCurrentValue(lockout);
            m_voLoginDelay.setSavedValue(delay);
            m_voLoginDelay.setCurrentValue(delay); 
            setSwdlTransferModeRequestedServiceStateCurrentAndSaved(m_panSecureSwdlAccess, swdlMode);
        }
        
        LOG.exit("updateRemoteAccess");
    }
    

    /**
     * handleActServicesState
     */
    public void handleActServicesState(int error, Integer ssh, Integer term, Integer sftp) {
        // Updates the three secure-shell actual labels from one reply; each value is mapped by
        // setActualServiceState.
        LOG.enter("handleActServicesState", new Object[] {Integer.toString(error), ssh, term, sftp});
        
        if (0 != error) {
            m_panParent.handleReadError();
        } else {
        	setActualServiceState(m_labSshServActValue, ssh);
        	setActualServiceState(m_labSecureTermActValue, term);
        	setActualServiceState(m_labSecureFtpActValue, sftp);
        }
        
        LOG.exit("handleActServicesState");
    }


    /** 
     * initWrite
     */
    public boolean initWrite() {
        // Validation gate for a write. When it fails, the parent's controls are re-enabled, since
        // no write follows.
        LOG.enter("initWrite");

        boolean rtnValue = validatePanel();
        if (false == rtnValue) {
            m_panParent.setScreenControlsEnabled(true);
        }
        
        LOG.exit("initWrite", Boolean.valueOf(rtnValue));
        return rtnValue;
    }


    /** 
     * handleWrite
     */
    private void handleWrite() {
    	// Runs the enable/disable poll, then the restart poll, waiting for each under m_oLocker.
    	// It then refreshes all actual states, which includes a 5 s sleep, and shows any collected
    	// failure text. The caller's thread is blocked for the whole sequence.
    	LOG.enter("handleWrite");
    	
    	// Cleared first so that only failures from this write are reported.
    	m_oTimeOperations.clearErrorMessage();
    	
    	// Each Alarm is started while this thread holds m_oLocker. endOfAlarm must take the same
    	// lock to notify, and wait() releases it, so the notify cannot arrive before this thread
    	// is waiting.
    	synchronized(m_panParent.m_oLocker) {

    		if (true == doServicesEnableDisable()) {
    			try {
    				m_panParent.m_oLocker.wait();
    			} catch (InterruptedException e) {
    				LOG.error(e);
    			}
    		}
    		// The restart step runs even when the enable/disable poll timed out; its failure text
    		// is appended to the same message.
    		if (true == doServicesRestart()){
    			try {
    				m_panParent.m_oLocker.wait();
    			} catch (InterruptedException e) {
    				LOG.error(e);
    			}
    		}
    	}
    	
    	// refresh all the Actual states
    	getAllServicesActualStates();
    	
    	// Current state of error message is either "null" or some string
    	// popupError won't be called with "null" parameter
		final String sErrorMessage = m_oTimeOperations.getErrorMessage();
		// getErrorMessage returns null for an empty message, so the popup appears only when a poll
		// failed. Failures from both steps arrive as one concatenated text.
		if (null != sErrorMessage) {
			  m_panParent.popupError(sErrorMessage, true);
		}
    	
      	LOG.exit("handleWrite");

    }
    

    /** 
     * handleRead
     */
    public void handleRead() {
        LOG.enter("handleRead");

        // Only current values are reset here. Their saved values come from the device replies,
        // which set saved values only.
        setSshPortMacAndEncodingDefaults ();
        
        LOG.exit("handleRead");
    }


    /** 
     * handleRegenerateKeys
     */
    public void handleRegenerateKeys() {
    	LOG.enter("handleRegenerateKeys");
    	
    	// Controls are disabled before the worker starts and turned back on at the end of run,
    	// after the lock is released, whatever the outcome.
    	m_panParent.setScreenControlsEnabled(false);

    	// A separate thread, so that this method returns at once while the worker blocks in wait()
    	// during each poll.
    	new Thread() {
    		@Override
    		public void run() {

    			synchronized(m_panParent.m_oLocker) {
    				// 1. Clean Time Operation Error Message
    				m_oTimeOperations.clearErrorMessage();

    				// 2. Disable SSH
    				final boolean bIsSshDisabled = setSecureShellServiceRequestedState(false);

    				// The poll and wait run only when the disable write was accepted; otherwise
    				// nothing would notify the lock.
    				if(true == bIsSshDisabled) {
    					// 3. Issue restart command:
    					doSecureShellServiceRestart(false);

    					try {
    						m_panParent.m_oLocker.wait();
    					} catch (InterruptedException e) {
    						LOG.error(e);
    					}
    				}

    				// 4. Enable SSH: 
    				if (false != bIsSshDisabled && null == m_oTimeOperations.getErrorMessage()) {
    					// Reached only when the disable write was accepted and its poll left no
    					// error text.
    					final boolean bIsSshEnabled = setSecureShellServiceRequestedState(true);

    					if (true == bIsSshEnabled) {
    						// 5. Issue restart command:
    						doSecureShellServiceRestart(true);

    						try {
    							m_panParent.m_oLocker.wait();
    						} catch (InterruptedException e) {
    							LOG.error(e);
    						}
    					}

    					// 6. Show confirmation dialog if success
    					if (false != bIsSshEnabled && null == m_oTimeOperations.getErrorMessage() ) {

    						// Success needs the enable write to be accepted and its poll to leave
    						// no error text.
    						m_panParent.popupInfo(SSH_KEYS_REGENERATION_SUCCESS, true);
    					} else {
    						// set Requested State to DISABLED
    						setRequestedServiceStateCurrentAndSaved (m_panSshAccess, new Integer(NMA_OFF));
    						m_panParent.popupError(SSH_KEYS_REGENERATION_FAILED_UNABLE_TO_ENABLE_SSH_SERVICE, true);
    					}

    				} else {
    					m_panParent.popupError(SSH_KEYS_REGENERATION_FAILED_UNABLE_TO_DISABLE_SSH_SERVICE, true);
    				}
    				// 	clean Time Operations error message 
    				m_oTimeOperations.clearErrorMessage();
    			}
    			// Runs outside the synchronized block, so the controls come back only after all
    			// waiting is over.
    			m_panParent.setScreenControlsEnabled(true);
    		}
    	}.start();
    	
    	LOG.exit("handleRegenerateKeys");
    }

    
    /** 
     * setSecureShellServiceRequestedState
     */
    private boolean setSecureShellServiceRequestedState(boolean  bState) {
    	// Writes nmaSecureShellServiceRequestedState synchronously as "1" for true or "2" for
    	// false. It returns true only for a non-null reply with error 0, and changes no on-screen
    	// field.
    	LOG.enter("setSecureShellServiceRequestedState", new Object[] { Boolean.valueOf(bState) });
    	
    	boolean bIsTheStateSetPropagated = false;
    	
    	final ProtocolMultiplexer proxy = ProtocolMultiplexer.getCoreProtocolMultiplexer();

    	final Object [][] ruleLines = {{ 
    		new Integer(1),	
    		new String[]{"nmaSecureShellServiceRequestedState"},
    		new String[]{"Integer"},
    		new Integer(1005) }};

    	int intValue = bState ? NMA_ENABLED : NMA_DISABLED;
    	final Object[] servicesStates = { new String(Integer.toString(intValue)) };
    	
    	final CmdHandlerRules rule = new CmdHandlerRules(ruleLines);

    	final CmdHandler cmdHandler = new CmdHandler(rule, "ActualServicesStates", proxy);
    	final DataObject data = cmdHandler.processSyncRequest(1, servicesStates);

    	if (null != data && ((0 == data.getError()))) {
    		bIsTheStateSetPropagated = true;
    	}
	
    	LOG.exit("setSecureShellServiceRequestedState", Boolean.valueOf(bIsTheStateSetPropagated));

    	return bIsTheStateSetPropagated;
    }
    
	  /**
     * translateIntegerToString
     * @param translateValue
     * @return
     */
    private String translateIntegerToString(Integer translateValue) {
        LOG.enter("translateIntegerToString", new Object[] {translateValue});

        // For example, 22 becomes "22", and null becomes "".
        String returnValue = null != translateValue ? translateValue.toString() : "";

        LOG.exit("translateIntegerToString", returnValue);
        return returnValue;
    }


    /** 
     * setPanelControlsEnabled
     */
    public void setPanelControlsEnabled(boolean state) {
        // Enables or disables the editable controls together. On devices flagged by
        // isClearServicesDisabledDevice, the SSH and transfer mode buttons stay disabled whatever
        // state is.
        LOG.enter("setPanelControlsEnabled", new Object[]{Boolean.valueOf(state)});

        boolean controlsDesiredState = false;
        
        controlsDesiredState = isClearServicesDisabledDevice();
        
        m_voRadiusType.setEnabled(state);
        m_voCacheSize.setEditable(state);

        m_panSshAccess.setEnabled(controlsDesiredState ? false : state);
        m_butRegenerateKeys.setEnabled(state);
        m_voLoginTimeout.setEditable(state);
        m_voLoginAttempts.setEditable(state);
        m_voLoginLockout.setEditable(state);
        m_voLoginDelay.setEditable(state);
        m_panSecureSwdlAccess.setEnabled(controlsDesiredState ? false : state);

        if (true == state) {
            // Only on enable: the dependency rules then decide the terminal, SFTP, clear FTP and
            // key button states, and can disable again what was just enabled. For example, in SFTP
            // mode the SSH buttons are locked again.
            refireAllScreenDependencies();
        }
        
        // This block runs after the refire, so the dependency rules saw the values from before
        // this step. The values set here are evaluated on the next refire.
        if ( isClearServicesDisabledDeviceInOpenContext() ) {
        	// SWDL, Secure Shell and Secure FTP initial values for the opened screen.
        	m_panSecureSwdlAccess.setSavedValue(SWDL_MODE_SFTP);
        	m_panSecureSwdlAccess.setCurrentValue(SWDL_MODE_SFTP);
        	m_panSshAccess.setSavedValue(NMA_ENABLED);
        	m_panSshAccess.setCurrentValue(NMA_ENABLED);
        	m_panSecureFtpAccess.setSavedValue(NMA_ENABLED);
        	m_panSecureFtpAccess.setCurrentValue(NMA_ENABLED);
        }

        
        LOG.exit("setPanelControlsEnabled");
    }

    
    /**
     * isClearServicesDisabledDevice
     * @return
     */
    private boolean isClearServicesDisabledDevice() {
    	// A device is flagged if either the live-read test or the archive/offline test holds.
    	return isClearServicesDisabledDeviceInReadContext() || isClearServicesDisabledDeviceInOpenContext();   
    }
    
    
    /**
     * isClearServicesDisabledDeviceInReadContext
     * @return
     */
    private boolean isClearServicesDisabledDeviceInReadContext() {
    	
    	boolean bDisabled = false;

    	// Metadata major version 29 flags the device in both contexts, whatever its type.
    	if ( ArchivingServices.getMetadataMajorVersion() == 29 ) {
    		bDisabled = true;

    	} else {
    		
    		String deviceType = ConnectionInfoObject.getDeviceType();
    		
    		// Flags the device only when parameters are read from the device and the connected
    		// device's type passes the Devices application check.
    		if (CSSUtilities.getReadFromDeviceFlag() &&  Devices.is3600Application(deviceType)) {
    			bDisabled = true;
    		}
    	}
    	
    	return bDisabled;
    }
    
    
    /**
     * isClearServicesDisabledDeviceInOpenContext
     * @return
     */
    private boolean isClearServicesDisabledDeviceInOpenContext() {
    	boolean bDisabled = false;
    	   	
    	// Unlike the read test, the device type here comes from ArchivingServices.
    	String deviceType = ArchivingServices.getDeviceType();
    	
    	if ( ArchivingServices.getMetadataMajorVersion() == 29 ) {
    		bDisabled = true;

    	} else {
    	
    		// Flags the device when it is opened from an archive or connection state is 0, and its
    		// type passes the same Devices check.
    		if ( (CSSUtilities.getOpenFromArchiveFlag() || 
    				ConnectionInfoObject.getConnectionState() == 0)
    					&&  Devices.is3600Application(deviceType)) {
    			bDisabled = true;
    		}
    	}

    	return bDisabled;
    }

    
    /**
     * validatePanel
     * @return
     */
    public boolean validatePanel() {
        LOG.enter("validatePanel");

        // Both checks run even if the first one fails, so the check box groups are marked on every
        // validation.
        boolean rtnValue = CSSExtendedUIFields.ValidateFields(m_listAllUIFields);

        if (false == validateSshMacAndEncodingTypes()) {
            rtnValue = false;
        }
        
        if (false == rtnValue) {
            // One popup covers either failure; the boolean argument and the code are passed
            // through to the parent.
            m_panParent.popupError(-221, false);
        }

        LOG.exit("validatePanel", Boolean.valueOf(rtnValue));

        return rtnValue;
    }
    
    
    /**
     * validateSshCheckBoxGroups
     * @param panElement
     * @return
     */
    private boolean validateSshCheckBoxGroups(CSSExtendedUIFields.UIExtendableCheckBoxesPanelType panElement) {
    	// A check box group fails only when its value is 0 while SSH is requested Enable. For
    	// example, encryption 0 with SSH Disable passes, and encryption 0 with SSH Enable fails.
    	// The result is also passed to the group itself through validateExtendedCheckBoxesPanel.
    	LOG.enter("validateSshCheckBoxGroups", new Object[] { panElement });
    	
    	boolean bValidity = true;
    	
    	if ( null != panElement && null != m_panSshAccess) {
    		Integer panElementFieldCurrentValue = panElement.getCurrentValue();
    		boolean bNoEncodingAlgorithmIsChosen = false;
    		
    		Integer panSshAccessElementFieldCurrentValue = m_panSshAccess.getCurrentValue();
    		
    		if (null != panElementFieldCurrentValue && null != panSshAccessElementFieldCurrentValue) {
    			
    			if ( (0 == panElementFieldCurrentValue.intValue()) && 
    					(NMA_ENABLED == panSshAccessElementFieldCurrentValue.intValue()) ) {
    				bNoEncodingAlgorithmIsChosen = true;
    				bValidity = false;
    			}
    		}
    		panElement.validateExtendedCheckBoxesPanel(!bNoEncodingAlgorithmIsChosen); 
    	} else {
    		// for protection:
    		LOG.warn("Error. Component is null.");
    	}
    	
    	LOG.exit("validateSshCheckBoxGroups", Boolean.valueOf(bValidity));
    	
    	return bValidity;
    }
    
    
    /**
     * validateSshMacAndEncodingTypes
     * @return
     */
    private boolean validateSshMacAndEncodingTypes() {
        LOG.enter("validateSshMacAndEncodingTypes");

        // The && stops at the first failure. When encryption fails, the MAC group is neither
        // checked nor marked in this call.
        boolean bValidity = validateSshCheckBoxGroups(m_panSshEncodingType) && validateSshCheckBoxGroups(m_panSshMacType);
        
        LOG.exit("validateSshMacAndEncodingTypes", Boolean.valueOf(bValidity));
        
        return bValidity;
    }
    

    /**
     * restoreSavedValues
     */
    public void restoreSavedValues() {
        LOG.enter("restoreSavedValues");

        // Returns every collected field to its saved value.
        CSSExtendedUIFields.restoreSavedValues(m_listAllUIFields);

        LOG.exit("restoreSavedValues");
    }
    
    
    /** 
     * setSshPortMacAndEncodingDefaults
     */
    private void setSshPortMacAndEncodingDefaults () {
        // Sets current values only; saved values are untouched.
        LOG.enter("setSshPortMacAndEncodingDefaults");
        
        m_panSshEncodingType.setCurrentValue(new Integer(SSH_ENCODING_TYPE_DEFAULT));
        m_panSshMacType.setCurrentValue(new Integer(SSH_MAC_TYPE_DEFAULT));
        m_voSshPort.setCurrentValue(new Integer(SSH_PORT_DEFAULT));

        LOG.exit("setSshPortMacAndEncodingDefaults");

    }
    
    /**
     * refireAllScreenDependencies
     */
    private void refireAllScreenDependencies() {
        LOG.enter("refireAllScreenDependencies");

        // Order: SSH, then SFTP, then transfer mode. The transfer mode rules run last, so their
        // forced values win.
        if (null != m_oSshReqStateRadioButtonListener) {
            m_oSshReqStateRadioButtonListener.fireSshRequestedStateDependencies();
        }
        if (null != m_oSftpReqStateRadioButtonListener) {
            m_oSftpReqStateRadioButtonListener.fireSftpRequestedStateDependencies();
        }
        if (null != m_oSftpReqStateRadioButtonListener) {
            m_oSftpReqStateRadioButtonListener.fireSftpRequestedStateDependencies();
        }		
        if (null != m_oSwdlTransferModeReqStateRadioButtonListener) {
        	m_oSwdlTransferModeReqStateRadioButtonListener.fireSwdlTransferModeRequestedStateDependencies();
        	}

        LOG.exit("refireAllScreenDependencies");

    }

    
    /**
     * Handle all dependencies related to Secure Shell services state.
     * Used in listener to "Secure Shell" Requested Services
     */
    public void handleSecureShellStateDependencies() {
        LOG.enter("handleSecureShellStateDependencies");

        // The branch below needs the SSH panel, the SSH actual label and the SWDL panel to be
        // non-null.
        if (null != m_panSshAccess && null != m_labSshServActValue && null != m_panSecureSwdlAccess) {
             	
            String actualSshState = m_labSshServActValue.getCurrentValue();
            Integer sshAccessFieldCurrentValue = m_panSshAccess.getCurrentValue();
            
            // The terminal requested panel is disabled in every case here.
            m_panSecureTermAccess.setEnabled(false);

            if (null != sshAccessFieldCurrentValue && NMA_ENABLED == sshAccessFieldCurrentValue.intValue()) {
       
            	// With SSH requested Enable, SFTP becomes selectable unless the device is flagged.
            	// The key button is enabled only when the SSH actual label also reads On.
            	m_panSecureFtpAccess.setEnabled(!isClearServicesDisabledDevice());
            	if (null !=  actualSshState && actualSshState.equalsIgnoreCase(ON)) { // if Secure Shell is on
                    m_butRegenerateKeys.setEnabled (true);
            	}  else {
                    m_butRegenerateKeys.setEnabled (false);
                }
            } else {
                m_butRegenerateKeys.setEnabled (false);
                m_panSecureFtpAccess.setEnabled(false);
            }
        } else {
            // for protection
            LOG.warn("Error. Component is null.");
        }
        // Called whether or not the null check above passed.
        handleSftpStateDependencies();
        LOG.exit("handleSecureShellStateDependencies");
    }

    
    /** 
     * handleSwdlTransferModeReqDependencies
     */
    private void handleSwdlTransferModeReqDependencies() {
        LOG.enter("handleSwdlTransferModeDependencies");
        
        // Applies the transfer mode rules to the SSH, SFTP and clear FTP controls; nothing happens
        // when the mode value is null.
        Integer panSecureSwdlAccessFieldCurrentValue = m_panSecureSwdlAccess.getCurrentValue();
        
        if ( null != panSecureSwdlAccessFieldCurrentValue ) {
 
        	if (SWDL_MODE_FTP == panSecureSwdlAccessFieldCurrentValue.intValue()) { // dependencies for SWDL as FTP
        		
        		if (null != m_panSshAccess && null != m_panClearFtpAccess && null != m_panSecureFtpAccess) {
        			m_panSshAccess.setEnabled(!isClearServicesDisabledDevice());
        			// Runs after SSH is re-enabled, so SFTP and the key button follow the current
        			// SSH choice. For this metadata, the SFTP state is then decided again below.
        			handleSecureShellStateDependencies();
        			if (RemoteAccessLoginBannerScreenMaker.isCSS711Metadata()) { // dependencies for CSS711 metadata only.
        				// In FTP mode on this metadata, clear FTP is forced to Enable and locked.
        				// SFTP is selectable only when the device is not flagged and SSH is
        				// requested Enable.
        				m_panClearFtpAccess.setCurrentValue(new Integer(NMA_ON));
        				m_panClearFtpAccess.setEnabled(false);

        				if ( true == isClearServicesDisabledDevice()) {
        					m_panSecureFtpAccess.setEnabled(false);
        				}
        				else {
        					m_panSecureFtpAccess.setEnabled(
        							m_panSshAccess.getCurrentValue().intValue() == NMA_ON);}
        			}
        		}
            } else if 
        	(SWDL_MODE_SFTP == panSecureSwdlAccessFieldCurrentValue.intValue()) { // dependencies for SWDL as SFTP
                	if (null != m_panSshAccess && null != m_panClearFtpAccess && null != m_panSecureFtpAccess) {
                		// SFTP mode needs SSH and SFTP on, so both are forced to Enable and
                		// locked. SSH is set before handleSecureShellStateDependencies so that
                		// call sees SSH enabled; the SFTP lines after it then override what it
                		// chose.
                		m_panSshAccess.setCurrentValue (new Integer (NMA_ON));
        				m_panSshAccess.setEnabled(false);
        				handleSecureShellStateDependencies();
        				m_panSecureFtpAccess.setCurrentValue (new Integer (NMA_ON));
        				m_panSecureFtpAccess.setEnabled(false);
                	}
        	} else { // for protection	
        		// Any other mode, such as 99, only logs and leaves the controls as they are.
        		LOG.warn("Improper nmaSwdlXferProtocolReq value");
        	}
        }
        LOG.exit("handleSwdlTransferModeDependencies");
    }
   
    
    /**
     * Handle the dependencies related to Secure FTP service requested state.
     * Used by SftpReqStateRadioButtonListener and after Secure Shell state changes.
     * Only evaluates whether the actual Secure Shell state is "On"; no control is changed.
     */
    public void handleSftpStateDependencies() {
    	LOG.enter("handleSftpStateDependencies");

        boolean bEnable = true;
 	    if (null != m_labSshServActValue && null != m_panSshAccess && null != m_panSecureFtpAccess) {
 	        String actualSshState = m_labSshServActValue.getCurrentValue();
 	        if (null != m_panParent && m_panParent.getParametersFromDevice() == true) {
 	    	    if (false == ON.equalsIgnoreCase(actualSshState)) {
 	    	  	    bEnable = false;
 	    	    } 
 	        }
 	    } else {
 	    	// for protection:
 	    	LOG.warn("Error. Component is null.");
 	    }
    	LOG.exit("handleSftpStateDependencies");
    }    
	

    /**
     * getAllServicesActualStates
     */
    private void getAllServicesActualStates() {
		// Two synchronous reads with a 5 s sleep between them. The first reads the SSH actual
		// state; the second reads the terminal, SFTP and transfer mode actuals. Each result goes
		// to the proxy's remote access panel.
		LOG.enter("getAllServicesActualStates");
		
		// Rules for Ssh:
		final Object[][] tabSshRules = { { new Integer(1), new String[] { "nmaSecureShellServiceActualState" },
			new String[] {"Integer" }, new Integer(1004) }};
		
		// Rules for All the rest:
		final Object[][] tabSshServiceRules = { { new Integer(2),
			new String[] { "nmaSecureShellTerminalServiceActualState", "nmaSecureShellSFTPServiceActualState",
				"nmaSwdlXferProtocol"},
			new String[] {"Integer", "Integer", "Integer"},
			new Integer(1004) }};
		
		// Index 0 is filled by the first query, and indexes 1 to 3 by the second, in the order of
		// the second rule's parameter names.
		final String []					 arrServicesNames	= { SECURE_SHELL, SECURE_TERMINAL, SECURE_FTP, SECURE_SOFTWARE_DOWNLOAD};
				
		final ProtocolMultiplexer proxy = ProtocolMultiplexer.getCoreProtocolMultiplexer();

		// Retrieving values for Ssh only at first:
		CmdHandlerRules rule = new CmdHandlerRules(tabSshRules);
		
		CmdHandler cmdHandler = new CmdHandler(rule, "ServicesActualStatesSecureShell", proxy);
		DataObject data = cmdHandler.processSyncRequest(1);
		
		if (null != data && ((0 == data.getError()))) {
			
			Object  objValue 		 = null;
			
			int nNumberOfStates = data.getTotalNumOfParameters();
			// Exactly one value is expected; any other count leaves the labels unchanged.
			if (nNumberOfStates > 0  && nNumberOfStates == 1) {
				for (int i = 0; i < nNumberOfStates; i++) {
			
					objValue = data.getParameterValue(i);
						
					// A value that is not an Integer is passed as null, which shows N/A.
					m_panParent.m_panRemoteAccess.setActualServiceStateByName (arrServicesNames [i], ((objValue instanceof Integer) ? (Integer)objValue : null));
				}	
			}
	    } else {
	    	// On a failed query all four actual labels, not only the one asked for, are set to N/A
	    	// through a null value.
	    	for (int i = 0; i < arrServicesNames.length; i++) {
				m_panParent.m_panRemoteAccess.setActualServiceStateByName(arrServicesNames [i], null);
			}	    
	    }
    	
	    try {
			// Sleep in Our thread for ACTUALS_REFRESH_INTERVAL time:
			Thread.sleep(ACTUALS_REFRESH_INTERVAL);
		} catch (InterruptedException e) {
			LOG.error("getAllServicesActualStates - error waiting in thread", e);	
		}

		// Retrieving values for other services:
		rule = new CmdHandlerRules(tabSshServiceRules);
		
	    cmdHandler = new CmdHandler(rule, "ServicesActualStatesOthers", proxy);
	    data = cmdHandler.processSyncRequest(2);
		
	    if (null != data && ((0 == data.getError()))) {
			
			Object  objValue 		 = null;
			
			int nNumberOfStates = data.getTotalNumOfParameters();
			// Three values are expected: the four names minus the SSH one. The loop shifts by one
			// to skip SSH.
			if (nNumberOfStates > 0  && nNumberOfStates == arrServicesNames.length - 1) {
			
				for (int i = 0; i < nNumberOfStates; i++) {
			
					objValue = data.getParameterValue(i);
						
					m_panParent.m_panRemoteAccess.setActualServiceStateByName (arrServicesNames [i+1], ((objValue instanceof Integer) ? (Integer)objValue : null));
				}	
			}

	    	} else {
	    		for (int i = 0; i < arrServicesNames.length; i++) {
	    			// A failure of the second query also resets the SSH label that the first query
	    			// may have just filled.
	    			m_panParent.m_panRemoteAccess.setActualServiceStateByName(arrServicesNames [i], null);
	    		}	    
	    	}
	    
    	LOG.exit("getAllServicesActualStates");
    }

	/**
     * Sets all actuals to N/A
     */
    public void setActualsToNA() {
        LOG.enter("setActualsToNA");
        
        // The TELNET and FTP actual labels are not touched.
        m_labSshServActValue.setCurrentValue(N_A);
        m_labSecureFtpActValue.setCurrentValue(N_A);
        m_labSecureTermActValue.setCurrentValue(N_A);
        m_labSecureSwdlActValue.setCurrentValue(N_A);
        
        LOG.exit("setActualsToNA");
    }

    
    /**
     * Load Remote Access param from properties
     */
    public void loadSecurityParams(Properties properties) {
        LOG.enter("loadSecurityParams", new Object[] { properties });

        // Actual labels are cleared, because loaded properties carry only configured and requested
        // values.
        setActualsToNA();
        
        // parsing fails on a missing or corrupted value
        try {
            // Integer.parseInt throws NumberFormatException for a missing key (null) or
            // non-numeric text. The catch then ends loading at that key, and later keys keep their
            // previous saved values.
            m_voRadiusType.setSavedValue(Integer.parseInt(properties.getProperty("m_voRadiusType")));
            m_voCacheSize.setSavedValue(Integer.parseInt(properties.getProperty("m_voCacheSize")));
            m_panTelnetAccess.setSavedValue(Integer.parseInt(properties.getProperty("m_panTelnetAccess")));
            // Devices that fail the isBrOrCmOrSc check get SSH, SFTP and terminal saved as
            // Disable, and the property values are ignored. The terminal property is not read in
            // either branch.
            if (Devices.isBrOrCmOrSc(ArchivingServices.getDeviceType())) {
              m_panSshAccess.setSavedValue(Integer.parseInt(properties.getProperty("m_panSshAccess")));
              m_panSecureFtpAccess.setSavedValue(Integer.parseInt(properties.getProperty("m_panSecureFtpAccess")));
            } else {
              m_panSshAccess.setSavedValue(NMA_OFF);
              m_panSecureFtpAccess.setSavedValue(NMA_OFF);
              m_panSecureTermAccess.setSavedValue(NMA_OFF);
            }
            m_voSshPort.setSavedValue(Integer.parseInt(properties.getProperty("m_voSshPort")));
            m_panSshEncodingType.setSavedValue(Integer.parseInt(properties.getProperty("m_panSshEncodingType")));
            m_panSshMacType.setSavedValue(Integer.parseInt(properties.getProperty("m_panSshMacType")));
            m_panClearFtpAccess.setSavedValue(Integer.parseInt(properties.getProperty("m_panClearFtpAccess")));
            m_voLoginTimeout.setSavedValue(Integer.parseInt(properties.getProperty("m_voLoginTimeout")));
            m_voLoginAttempts.setSavedValue(Integer.parseInt(properties.getProperty("m_voLoginAttempts")));
            m_voLoginLockout.setSavedValue(Integer.parseInt(properties.getProperty("m_voLoginLockout")));
            m_voLoginDelay.setSavedValue(Integer.parseInt(properties.getProperty("m_voLoginDelay")));
            // The transfer mode is loaded only for this metadata, matching storeSecurityParams.
            if (RemoteAccessLoginBannerScreenMaker.isCSS711Metadata()) {
              m_panSecureSwdlAccess.setSavedValue(Integer.parseInt(properties.getProperty("m_panSecureSwdlAccess")));
            }
        } catch (NumberFormatException e) {
            LOG.error(e);
        }

        // Every field is then reset to its saved value, including fields whose parse was skipped.
        restoreSavedValues();

        LOG.exit("loadSecurityParams");
    }
    
    
    /**
     * Store Remote Access param in properties
     */
    public Properties storeSecurityParams(boolean bStore, boolean fromGUIData) {
        LOG.enter("storeSecurityParams", new Object[] { Boolean.valueOf(bStore) });
        
        Properties properties = new Properties();
        
        //fill properties
        properties.setProperty("m_voRadiusType", "" + m_voRadiusType.getCurrentValue());
        properties.setProperty("m_voCacheSize", "" + m_voCacheSize.getCurrentValue());
        properties.setProperty("m_panTelnetAccess", "" + m_panTelnetAccess.getCurrentValue());
        properties.setProperty("m_panSshAccess", "" + m_panSshAccess.getCurrentValue());
        properties.setProperty("m_panSecureFtpAccess", "" + m_panSecureFtpAccess.getCurrentValue());
        properties.setProperty("m_panSecureTermAccess", "" + m_panSecureTermAccess.getCurrentValue());
        properties.setProperty("m_voSshPort", "" + m_voSshPort.getCurrentValue());
        properties.setProperty("m_panSshEncodingType", "" + m_panSshEncodingType.getCurrentValue());
        properties.setProperty("m_panSshMacType", "" + m_panSshMacType.getCurrentValue());
        properties.setProperty("m_panClearFtpAccess", "" + m_panClearFtpAccess.getCurrentValue());
        properties.setProperty("m_voLoginTimeout", "" + m_voLoginTimeout.getCurrentValue());
        properties.setProperty("m_voLoginAttempts", "" + m_voLoginAttempts.getCurrentValue());
        properties.setProperty("m_voLoginLockout", "" + m_voLoginLockout.getCurrentValue());
        properties.setProperty("m_voLoginDelay", "" + m_voLoginDelay.getCurrentValue());
        if (RemoteAccessLoginBannerScreenMaker.isCSS711Metadata()) {
            properties.setProperty("m_panSecureSwdlAccess", "" + m_panSecureSwdlAccess.getCurrentValue());
        }
        // With bStore false, current values are copied to saved values before returning.
        if (!bStore) {
        	CSSExtendedUIFields.storeCurrentValuesAsSaved(m_listAllUIFields);
        }
        
        // Replaces several numeric values with readable text, for example Enabled, RADIUS-CHAP or
        // Sftp. Properties written this way cannot be read back by loadSecurityParams, whose
        // parseInt calls fail on such text.
        if (fromGUIData) {
        	   properties.setProperty("m_panClearFtpAccess", "" + getValueForRequestedField(m_panClearFtpAccess.getCurrentValue()));
        	   // Encryption and MAC are written as the joined selected entries rather than the
        	   // group's integer value.
        	   properties.setProperty("m_panSshEncodingType", "" + getDescOfSelParam(getSelectedSshEncodingTypes()));
        	   properties.setProperty("m_panSshMacType", "" + getDescOfSelParam(getSelectedSshMacTypes()));
        	   properties.setProperty("m_panTelnetAccess", "" + getValueForRequestedField(m_panTelnetAccess.getCurrentValue()));
        	   properties.setProperty("m_panSshAccess", "" + getValueForRequestedField(m_panSshAccess.getCurrentValue()));
        	   properties.setProperty("m_panSecureFtpAccess", "" + getValueForRequestedField(m_panSecureFtpAccess.getCurrentValue()));
        	   properties.setProperty("m_panSecureTermAccess", "" + getValueForRequestedField(m_panSecureTermAccess.getCurrentValue()));
        	   properties.setProperty("m_voRadiusType", "" + translateRadiusType(m_voRadiusType.getCurrentValue(), c_mapRadiusTypes));
            if (RemoteAccessLoginBannerScreenMaker.isCSS711Metadata()) {
         	   properties.setProperty("m_panSecureSwdlAccess", "" + translateRadiusType(m_panSecureSwdlAccess.getCurrentValue(), c_mapSwdlTransferModeButtons));
            }
        }
    
        LOG.exit("storeSecurityParams", properties);
        return properties;
	} 
    /**
     * @param selParam
     * @return
     */
    private String getDescOfSelParam(ArrayList<?> selParam) {
        // Joins the non-empty String entries with ", " and removes the trailing separator. For
        // example, ["3DES-CBC", "", "AES-CBC-128"] gives "3DES-CBC, AES-CBC-128". Non-String
        // entries are skipped, and a null list returns "".
        LOG.enter("getDescOfSelParam", new Object[]{selParam});
        String result = "";
        if (selParam != null ) {
            for (Iterator<?> i = selParam.iterator(); i.hasNext();) {
                Object o = i.next();
                if (o instanceof String && String.valueOf(o).length()>0) {
                    result += (String)o+", ";
                }
            }
            // Any added entry makes the text at least three characters long, so a length of 2 or
            // less means nothing was added.
            if (result.length() > 2) {
                result = result.substring(0, result.length()-2);
            } else {
                LOG.warn("Data at RemoteAccess Screen are incorrect");
            }
         }        
        LOG.exit("getDescOfSelParam",result);
        return result;
    }

    /**
     * @return
     */
    private ArrayList<?> getSelectedSshMacTypes() {
        LOG.enter("getSelectedSshMacTypes");
        ArrayList<?> selParam = null;
        
        if (m_panSshMacType != null) {
            // The cast holds because the field is created as an ExtendedCheckBoxesPanel. A null
            // field gives a null list, which getDescOfSelParam turns into "".
            selParam = ((ExtendedCheckBoxesPanel)m_panSshMacType).getSelectedValues();
            }
        LOG.exit("getSelectedSshMacTypes", selParam);
        return selParam;
    }
    
    /**
     * @return
     */
    private ArrayList<?> getSelectedSshEncodingTypes() {
        LOG.enter("getSelectedSshEncodingTypes");
        ArrayList<?> selParam = null;
        
        if (m_panSshEncodingType != null) {
            selParam = ((ExtendedCheckBoxesPanel)m_panSshEncodingType).getSelectedValues();
        }
        LOG.exit("getSelectedSshEncodingTypes", selParam);
        return selParam;
    }

    /**
     * @param value
     * @return
     */
    private String getValueForRequestedField(Integer value) {
        LOG.enter("getValueForRequestedField", new Object[]{value});
        String status = "";
        // 1 gives Enabled, 2 gives Disabled, and any other number gives "". The value must not be
        // null, since equals is called on it.
        if (value.equals(new Integer(NMA_ON))) {
             status = "Enabled";
        }
        if (value.equals(new Integer(NMA_OFF))) {
            status = "Disabled";
       }
       LOG.exit("getValueForRequestedField",status);
       return status;
    }
    
    
    /**
     * Translates a value to its description in the given map
     */  
    private String translateRadiusType (Integer value, LinkedHashMap<Integer, String> ch) {
        // Looks the value up in the given map and returns "" when it is absent. For example, 2 in
        // c_mapRadiusTypes gives RADIUS-CHAP, and 3 in c_mapSwdlTransferModeButtons gives Sftp.
        LOG.enter("translateRadiusType", new Object[] { value });
        
           String result = "";
           
           try {
                if ( ch.containsKey(value) ) {
                    result = ch.get(value);
                }
           }
          catch (Exception e) {
        	  LOG.error(e);
          }
           
        LOG.exit("translateRadiusType", result);

        return result;
    }
    
    
     /**
     * Determine of any value in Remote Access Configuration screen has been changed
     */  
    public boolean isRemoteAccessConfigurationChanged() {
        LOG.enter("isRemoteAccessConfigurationChanged");
        
        // True when any collected field differs from its saved value.
        boolean userChanges = CSSExtendedUIFields.isAnyFieldChanged(m_listAllUIFields);
        
        LOG.exit("isRemoteAccessConfigurationChanged", Boolean.valueOf(userChanges));

        return userChanges;
    }
    
    
    /**
     * Copies every collected field's current value to its saved value, the same step
     * storeSecurityParams takes when bStore is false.
     */
    public void StoreCurrentAsSave(){
    	LOG.enter("StoreCurrentAsSave");
    	CSSExtendedUIFields.storeCurrentValuesAsSaved(m_listAllUIFields);
    	LOG.exit("StoreCurrentAsSave");
    }
    
    ///////////////////
    // Inner classes //
    ///////////////////
    
    /**
     * Inner Classes for SetRemoteAccessSecure
     */
    public class SetRemoteAccessSecure extends SetRemoteAccess {
        
        /**
         * get Message
         */
        @Override
		public MessageIfc getMessage(SessionIfc session) {
            // Sends all ten values from getRemoteAccess, including the requested transfer mode at
            // index 9; the base class sends the first nine only.
            LOG.enter("getMessage");

            String[] arrData = getRemoteAccess();

            MessageIfc message = new Message();
            message.addParameter("nmaCentralAuthType", java.lang.Integer.class, arrData[0]);
            message.addParameter("nmaCentralAuthCacheSize", java.lang.Integer.class, arrData[1]);
            message.addParameter("nmaSecureShellServerPort", java.lang.Integer.class, arrData[2]);
            message.addParameter("nmaSecureShellMACType", java.lang.Integer.class, arrData[3]);
            message.addParameter("nmaSecureShellEncryptionType", java.lang.Integer.class, arrData[4]);
            message.addParameter("nmaLoginSessionlIdleTimeout", java.lang.Integer.class, arrData[5]);
            message.addParameter("nmaLoginSessionAuthAttempts", java.lang.Integer.class, arrData[6]);
            message.addParameter("nmaLoginSessionLockoutTime", java.lang.Integer.class, arrData[7]);
            message.addParameter("nmaLoginSessionFailAuthAttemptsDelay", java.lang.Integer.class, arrData[8]);
            message.addParameter("nmaSwdlXferProtocolReq", java.lang.Integer.class, arrData[9]);
            message.setProtocolKey(1005);

            LOG.exit("getMessage", message);
            
            return message;
        }


        /**
         * update
         */
        @Override
		public boolean update(SessionIfc session, int error, MessageIfc m) {
            // On success, handleWrite runs first and blocks while the polls and the actual-state
            // refresh finish. The echoed values then become the fields' saved and current values.
            LOG.enter("update");
            
            boolean rtnValue = true;

            if (0 != error) {
                m_panParent.handleWriteError();
                rtnValue = false;
            } else {
                handleWrite();
                // The echoed transfer mode is applied with the rest.
                updateRemoteAccess(
                        (Integer) m.getParameterValue("nmaCentralAuthType"),
                        (Integer)m.getParameterValue("nmaCentralAuthCacheSize"),
                        (Integer)m.getParameterValue("nmaSecureShellServerPort"),
                        (Integer)m.getParameterValue("nmaSecureShellMACType"),
                        (Integer)m.getParameterValue("nmaSecureShellEncryptionType"),
                        (Integer)m.getParameterValue("nmaLoginSessionlIdleTimeout"),
                        (Integer)m.getParameterValue("nmaLoginSessionAuthAttempts"),
                        (Integer)m.getParameterValue("nmaLoginSessionLockoutTime"),
                        (Integer)m.getParameterValue("nmaLoginSessionFailAuthAttemptsDelay"),
                        (Integer)m.getParameterValue("nmaSwdlXferProtocolReq"));
            }

            LOG.exit("update", Boolean.valueOf(rtnValue));

            return rtnValue;
        }
    }  
    
    /**
     * Inner Classes for SetRemoteAccess
     */
    public class SetRemoteAccess extends Rule {
        
        /**
         * condition
         */
        @Override
		public boolean condition(SessionIfc session) {
            // The rule runs only if initWrite accepts the panel; this condition is inherited by
            // SetRemoteAccessSecure.
            LOG.enter("condition");

            boolean rtnValue = initWrite();

            LOG.exit("condition", Boolean.valueOf(rtnValue));
            return rtnValue;
        }


        /** 
         * getMessage
         */
        @Override
		public MessageIfc getMessage(SessionIfc session) {
            LOG.enter("getMessage");

            // Index 9 (transfer mode) is read by getRemoteAccess but not sent here.
            String[] arrData = getRemoteAccess();

            MessageIfc message = new Message();
            message.addParameter("nmaCentralAuthType", java.lang.Integer.class, arrData[0]);
            message.addParameter("nmaCentralAuthCacheSize", java.lang.Integer.class, arrData[1]);
            message.addParameter("nmaSecureShellServerPort", java.lang.Integer.class, arrData[2]);
            message.addParameter("nmaSecureShellMACType", java.lang.Integer.class, arrData[3]);
            message.addParameter("nmaSecureShellEncryptionType", java.lang.Integer.class, arrData[4]);
            message.addParameter("nmaLoginSessionlIdleTimeout", java.lang.Integer.class, arrData[5]);
            message.addParameter("nmaLoginSessionAuthAttempts", java.lang.Integer.class, arrData[6]);
            message.addParameter("nmaLoginSessionLockoutTime", java.lang.Integer.class, arrData[7]);
            message.addParameter("nmaLoginSessionFailAuthAttemptsDelay", java.lang.Integer.class, arrData[8]);

            message.setProtocolKey(1005);

            LOG.exit("getMessage", message);
            return message;
        }


        /**
         * update
         */
        @Override
		public boolean update(SessionIfc session, int error, MessageIfc m) {
            // Same sequence as the secure variant, but without a transfer mode reply.
            LOG.enter("update");
            
            boolean rtnValue = true;

            if (0 != error) {
                m_panParent.handleWriteError();
                rtnValue = false;
            } else {
                handleWrite();
                // 0 is passed as the transfer mode. It matches no mode, so the SWDL field is
                // audited and set to its default.
                updateRemoteAccess(
                        (Integer) m.getParameterValue("nmaCentralAuthType"),
                        (Integer)m.getParameterValue("nmaCentralAuthCacheSize"),
                        (Integer)m.getParameterValue("nmaSecureShellServerPort"),
                        (Integer)m.getParameterValue("nmaSecureShellMACType"),
                        (Integer)m.getParameterValue("nmaSecureShellEncryptionType"),
                        (Integer)m.getParameterValue("nmaLoginSessionlIdleTimeout"),
                        (Integer)m.getParameterValue("nmaLoginSessionAuthAttempts"),
                        (Integer)m.getParameterValue("nmaLoginSessionLockoutTime"),
                        (Integer)m.getParameterValue("nmaLoginSessionFailAuthAttemptsDelay"),
                        0);
            }

            LOG.exit("update", Boolean.valueOf(rtnValue));

            return rtnValue;
        }
    }
 
    
    /**
     * the class implements operations related to restart of services operations.  
     */
    public static class TimeOperations {
        
    		// class's own logger.
        private static final CssLogger LOG = CssLogger.getCssLogger(TimeOperations.class);
    
        /**
         * Failure text collected across polls. It starts empty, and every access is synchronized
         * because Alarm callbacks append to it while other threads clear or read it.
         */
        private String m_sErrorMessage = "";

        /**
         * Proxy whose lock the polls notify and whose remote access panel receives the actual
         * states.
         */
        private RemoteAccessLoginBannerScreenProxy m_panScreenProxy;


        /**
         * translateStateToNmaValue
         * @param newValue
         * @return
         */
        private static int translateStateToNmaValue(Object newValue) {
            // Maps a wanted state to the code expected from the device: Boolean true gives 1,
            // false gives 2, and an Integer is kept as is. Anything else gives -1, which matches
            // no reply.
            LOG.enter("translateStateToNmaValue", new Object[] {newValue});

            int returnValue = -1;

            if (newValue instanceof Boolean) {
            	returnValue = ((Boolean) newValue).booleanValue() ? NMA_ENABLED : NMA_DISABLED;
            } else if (newValue instanceof Integer) {
            	returnValue = ((Integer) newValue).intValue();
            }
            	
            LOG.exit("translateStateToNmaValue", Integer.toString(returnValue));
            return returnValue;
        }
        

        
    	/**
    	 * the class implements operations related to enable/disable of services.
    	 */
    	public class ServicesEnableDisableOperations implements Alarmable {

    		// class's own logger.
            private final CssLogger LOG = CssLogger.getCssLogger(ServicesEnableDisableOperations.class);

            /**
             * Request key for the single rule row built in the constructor.
             */
            private static final int GET_ACT_SERVICES_STATE_KEY = 1;

            /**
             * Each flag: null means the service is not polled, true expects enable, false expects
             * disable. For SWDL, true expects SFTP and false FTP.
             */
            private final Boolean m_bIsSshEnableOrDisableRequired;

            private final Boolean m_bIsSecureTermEnableOrDisableRequired;
            
            private final Boolean m_bIsSecureFtpEnableOrDisableRequired;
            
            private final Boolean m_bIsSecureSwdlEnableOrDisableRequired;

            /**
             * Parallel tables indexed by the position of each polled service in the command.
             */
            private Object [][] 	m_tabCmdHandlerRules;

            private String [] 	m_tabServiceNames;
            
            private int [] 		m_tabServiceExpectedState;
      
            private boolean [] 	m_tabStateChangedSuccessfully;
            
            /**
             * Taken in the constructor, so the timeout counts from when the operation was built,
             * not from the first check.
             */
            private long		m_nStartAlarmTime;
            

            private final int m_nTimeout;

            private final int m_nInterval;

            /** 
             * Constructor. Does the following:
             * 
             * 1. Initializes Alarm calls related members.
             * 2. creates and initializes the CmdHandler related members
             */
            ServicesEnableDisableOperations(int nInterval, int nTimeOut, 
            		final Boolean bIsSshEnableOrDisableRequired, 
            		final Boolean bIsSecureTermEnableOrDisableRequired,
            		final Boolean bIsSecureFtpEnableOrDisableRequired,
            		final Boolean bIsSecureSwdlEnableOrDisableRequired) {
            	// Builds parallel lists in the order SSH, terminal, SFTP, SWDL. For example, SSH
            	// true and SFTP false give names {SSH actual, SFTP actual} and expected codes {1,
            	// 2}. At least one of the first three flags must be non-null, otherwise the tables
            	// stay null and alarmCall cannot run.
            	LOG.enter("ServicesEnableDisableOperations",new Object[]{Integer.toString(nInterval), 
            			Integer.toString(nTimeOut), bIsSshEnableOrDisableRequired, 
            			bIsSecureTermEnableOrDisableRequired, 
            			bIsSecureFtpEnableOrDisableRequired});


            	m_bIsSshEnableOrDisableRequired 		 = bIsSshEnableOrDisableRequired;
            	m_bIsSecureTermEnableOrDisableRequired	 = bIsSecureTermEnableOrDisableRequired;
            	m_bIsSecureFtpEnableOrDisableRequired	 = bIsSecureFtpEnableOrDisableRequired;
            	m_bIsSecureSwdlEnableOrDisableRequired   = bIsSecureSwdlEnableOrDisableRequired;

            	m_nTimeout = nTimeOut;
            	m_nInterval	= nInterval;	

                m_nStartAlarmTime = System.currentTimeMillis();

                if (null != m_bIsSshEnableOrDisableRequired ||
                		null != m_bIsSecureTermEnableOrDisableRequired ||
                		null != m_bIsSecureFtpEnableOrDisableRequired
                ) {

                	ArrayList<String> listCommands 				 = new ArrayList<String>();
                	ArrayList<String>	      listServicesNames  = new ArrayList<String>();
                	ArrayList<Object>	      listServicesStates = new ArrayList<Object>();
                	
                	if (null != m_bIsSshEnableOrDisableRequired) {
                		listCommands.add("nmaSecureShellServiceActualState");
                		listServicesNames.add(SECURE_SHELL);
                		listServicesStates.add(m_bIsSshEnableOrDisableRequired);
                	}

                	if (null != m_bIsSecureTermEnableOrDisableRequired) {
                		listCommands.add("nmaSecureShellTerminalServiceActualState");
                		listServicesNames.add(SECURE_TERMINAL);
                		listServicesStates.add(m_bIsSecureTermEnableOrDisableRequired);
                	}

                	if (null != m_bIsSecureFtpEnableOrDisableRequired) {
                		listCommands.add("nmaSecureShellSFTPServiceActualState");
                		listServicesNames.add(SECURE_FTP);
                		listServicesStates.add(m_bIsSecureFtpEnableOrDisableRequired);
                	}
                	
                	if (null != m_bIsSecureSwdlEnableOrDisableRequired) {
                		listCommands.add("nmaSwdlXferProtocol");
                		listServicesNames.add(SECURE_SOFTWARE_DOWNLOAD);
                		// TRUE becomes 3 (SFTP) and FALSE becomes 1 (FTP);
                		// translateStateToNmaValue keeps these Integers as they are.
                		listServicesStates.add( m_bIsSecureSwdlEnableOrDisableRequired ? SWDL_MODE_SFTP : SWDL_MODE_FTP );
                	}

                	int nAllCommandsNumber = listCommands.size();

                	if (nAllCommandsNumber > 0) {
            			String type[] 		 		 = new String[nAllCommandsNumber];
            			String name[] 		 		 = new String[nAllCommandsNumber];
            			m_tabStateChangedSuccessfully = new boolean[nAllCommandsNumber];
            			m_tabServiceExpectedState 	  = new int[nAllCommandsNumber];
            			m_tabServiceNames			  = new String[nAllCommandsNumber];
            		
            			for (int i = 0; i < nAllCommandsNumber; i++) {
            				type[i] = "Integer";
                			name[i] = listCommands.get(i).toString();
                			m_tabServiceNames[i] = listServicesNames.get(i).toString();
                			m_tabStateChangedSuccessfully[i] = false;
                			m_tabServiceExpectedState[i] = translateStateToNmaValue(listServicesStates.get(i));
            			}
            		
            			// Only those services which are being changed are being issued in the command:
            			m_tabCmdHandlerRules = new Object[][] {{ 
            				new Integer(GET_ACT_SERVICES_STATE_KEY),	
            				name,
            				type,
            				new Integer(1004) }};
                	}
                }
                
            	LOG.enter("ServicesEnableDisableOperations");
            }
            
            
            /**
             * checkActServicesStates
             */
            public void alarmCall(Object obj) {
            	// One check: reads all polled actual states in a single synchronous request, shows
            	// each on the screen and records whether it reached its expected code. It then
            	// re-arms itself or ends by notifying the waiting thread.
            	LOG.enter("alarmCall", new Object[] { obj });	
            	
            	final ProtocolMultiplexer proxy = ProtocolMultiplexer.getCoreProtocolMultiplexer();
            	
            	// updating m_tabStateChangedSuccessfully array all at once:
				final CmdHandlerRules rule = new CmdHandlerRules(m_tabCmdHandlerRules);
				
				final CmdHandler cmdHandler = new CmdHandler(rule, "ActualServicesStates", proxy);
				final DataObject data = cmdHandler.processSyncRequest(GET_ACT_SERVICES_STATE_KEY);
				
				if (null != data && ((0 == data.getError()))) {
					
					Object  objValue 		 = null;
					
					int nNumberOfStates = data.getTotalNumOfParameters();
					// The reply must have one value per polled service; otherwise the success
					// flags keep their previous values.
					if (nNumberOfStates > 0  && nNumberOfStates == m_tabServiceNames.length && 
							nNumberOfStates == m_tabStateChangedSuccessfully.length && 
							nNumberOfStates == m_tabServiceExpectedState.length) {
					

						for (int i = 0; i < nNumberOfStates; i++) {
					
							objValue = data.getParameterValue(i);
								
							// Values that are not Integers leave that service's flag as it was.
							if (objValue instanceof Integer) {
								m_panScreenProxy.m_panRemoteAccess.setActualServiceStateByName (m_tabServiceNames[i], (Integer)objValue);
								
								if (m_tabServiceExpectedState[i] == ((Integer)objValue).intValue()) {
									m_tabStateChangedSuccessfully[i] = true;
								} else {
									m_tabStateChangedSuccessfully[i] = false;
								}
							} 	
						}	
					}
			    } else {
			    	// A failed request shows N/A for every polled service and leaves the flags
			    	// unchanged.
			    	for (int i = 0; i < m_tabServiceNames.length; i++) {
			    		m_panScreenProxy.m_panRemoteAccess.setActualServiceStateByName(m_tabServiceNames [i], null);
					}	    
			    }
				
				if (false == isAllServicesStatesChangedSuccessfully()) {
					// After the timeout the failure text is appended and the waiting thread is
					// released; before it, a new Alarm is started with the interval.
					if (System.currentTimeMillis() - m_nStartAlarmTime >= m_nTimeout) {
						composeErrorMessage(getServicesStatesChangesFailureMessage());
						endOfAlarm();
					} else {
						final Alarm alarm = new Alarm(m_nInterval, this);
						alarm.start();
					}
				} else {
					// all services enabled/disabled in specified time - do not start alarm again:
					endOfAlarm();
				}

				LOG.exit("alarmCall");	
			}
			
            
            /**
             * endOfAlarm
             */
            private void endOfAlarm() {
            	// notify requires holding the lock's monitor, hence the synchronized block. It
            	// wakes one thread waiting on m_oLocker.
            	LOG.enter("endOfAlarm");	

            	// send notification to Main Thread (which was paused) that it can be resumed:
            	synchronized (m_panScreenProxy.m_oLocker) {
            		m_panScreenProxy.m_oLocker.notify();
				}

				LOG.exit("endOfAlarm");	
            }
            
            
            /**
             * getServicesStatesChangesFailureMessage
             * @return
             */
			private String getServicesStatesChangesFailureMessage() {
				// Lists each service that did not reach its expected state, split into enable and
				// disable failures. For example, SSH expected 1 and SFTP expected 2, both failing,
				// give "Enable operation failed for the following services:  Secure Shell" and a
				// second line for Secure FTP, each ending in a newline.
				LOG.enter("getServicesStatesChangesFailureMessage");
				String returnValue = "";
				
				String enableMessage = "";
				String disableMessage = "";
				
				final int nLength = m_tabServiceNames.length;
				
				if (nLength > 0 && m_tabStateChangedSuccessfully.length == nLength) {
					
					for (int i = 0; i < nLength; i++) {
					
						if (false == m_tabStateChangedSuccessfully[i]) {
							if (NMA_ENABLED == m_tabServiceExpectedState[i]) {
								enableMessage += ", " + m_tabServiceNames[i];
							} else if (NMA_DISABLED == m_tabServiceExpectedState[i]) {
								disableMessage += ", " + m_tabServiceNames[i];
							}
						}
					}
				}
				// Returns null when nothing failed. A SWDL entry expecting 3 is never listed,
				// since 3 is neither 1 nor 2.
				if (enableMessage.length() == 0 && disableMessage.length() == 0) {
					returnValue = null;
				} else {
					if (enableMessage.length() > 0) {
						enableMessage = ENABLE_OPERATION_FAIL + enableMessage.substring(1);
						returnValue += enableMessage + "\n";
					}
					if (disableMessage.length() > 0) {
						disableMessage = DISABLE_OPERATION_FAIL + disableMessage.substring(1);
						returnValue += disableMessage+ "\n";
					}
				}
				
				LOG.exit("getServicesStatesChangesFailureMessage", returnValue);
				return returnValue;
			}
			
			
			/**
             * isAllServicesStatesChangedSuccessfully
             * @return
             */
			private boolean isAllServicesStatesChangedSuccessfully() {
        		// True only when every flag is set; an empty table gives false.
        		LOG.enter("isAllServicesStatesChangedSuccessfully");	
        		
        		boolean bIsSuccess = false;
        		
				final int nLength = m_tabStateChangedSuccessfully.length;
				
				if (nLength > 0 ) {

					bIsSuccess = true;
					
					for (int i = 0; i < nLength; i++) {
					
						if (false == m_tabStateChangedSuccessfully[i]) {
							bIsSuccess = false;
							break;
						} 
					}
				} 
				LOG.exit("isAllServicesStatesChangedSuccessfully", Boolean.valueOf(bIsSuccess));	
				
				return bIsSuccess;
            }

    	// end of class ServicesEnableDisableOperations	
    	}
    	
    	/**
    	 * the class implements operations related to restart of services.
    	 */
        public class ServicesRestartOperations implements Alarmable {

    		// class's own logger.
            private final CssLogger LOG = CssLogger.getCssLogger(ServicesRestartOperations.class);

            private static final int GET_ACT_SERVICES_STATE_KEY = 1;


            /**
             * Only the SSH restart is polled; this flag decides whether the tables are built at
             * all.
             */
            private final boolean m_bIsSecureShellRestartRequired;


            private  Object [][] 	m_tabCmdHandlerRules;

            private  String [] 	m_tabServiceNames;
            
            private  boolean [] 	m_tabServiceRestartedSuccessfully;
            
            private long		m_nStartAlarmTime;
            

            private final int m_nTimeout;

            private final int m_nInterval;

            /** 
             * Constructor. Does the following:
             * 
             * 1. Initializes Alarm calls related members.
             * 2. creates and initializes the CmdHandler related members
             */
            ServicesRestartOperations(int nInterval, int nTimeOut, boolean bIsSecureShellRestartRequired) {
            	// Builds one-entry tables for the SSH actual state when the flag is true. With
            	// false the tables stay null. doServicesRestart builds this object only when a
            	// restart is needed.
            	LOG.enter("ServicesRestartOperations",new Object[]{Integer.toString(nInterval), 
            			Integer.toString(nTimeOut), Boolean.valueOf(bIsSecureShellRestartRequired) });

            	m_bIsSecureShellRestartRequired = bIsSecureShellRestartRequired;

            	m_nTimeout = nTimeOut;
            	m_nInterval	= nInterval;	

                m_nStartAlarmTime = System.currentTimeMillis();

                if (m_bIsSecureShellRestartRequired) {

                	ArrayList<String> listCommands 				 = new ArrayList<String>();
                	ArrayList<String>	      listServicesNames  = new ArrayList<String>();
                	
                	if (m_bIsSecureShellRestartRequired) {
                		listCommands.add("nmaSecureShellServiceActualState");
                		listServicesNames.add(SECURE_SHELL);
                	}

                	int nAllCommandsNumber = listCommands.size();

                	if (nAllCommandsNumber > 0) {
            			String type[] 		 		 = new String[nAllCommandsNumber];
            			String name[] 		 		 = new String[nAllCommandsNumber];
            			m_tabServiceRestartedSuccessfully = new boolean[nAllCommandsNumber];
            			m_tabServiceNames			  = new String[nAllCommandsNumber];
            		
            			for (int i = 0; i < nAllCommandsNumber; i++) {
            				type[i] = "Integer";
                			name[i] = listCommands.get(i).toString();
                			m_tabServiceNames[i] = listServicesNames.get(i).toString();
                			m_tabServiceRestartedSuccessfully[i] = false;
            			}
            		
            			// Only those services which are being restarted are being issued in the command:
            			m_tabCmdHandlerRules = new Object[][] {{ 
            				new Integer(GET_ACT_SERVICES_STATE_KEY),	
            				name,
            				type,
            				new Integer(1004) }};
                	}
                }
                
            	LOG.exit("ServicesRestartOperations");
            }
            
            
            /**
             * checkActServicesStates
             */
            public void alarmCall(Object obj) {
            	// One check: reads the SSH actual state and counts it as restarted when it equals
            	// the requested state shown on the screen. This works because NMA_ON and
            	// NMA_ENABLED share the value 1.
            	LOG.enter("alarmCall", new Object[] { obj });	
            	
            	final ProtocolMultiplexer proxy = ProtocolMultiplexer.getCoreProtocolMultiplexer();
            	
            	// updating m_tabServiceRestartedSuccessfully array all at once:
				final CmdHandlerRules rule = new CmdHandlerRules(m_tabCmdHandlerRules);
				
				final CmdHandler cmdHandler = new CmdHandler(rule, "ActualServicesStates", proxy);
				final DataObject data = cmdHandler.processSyncRequest(GET_ACT_SERVICES_STATE_KEY);
				
				if (null != data && ((0 == data.getError()))) {
					
					Object  objValue 		 = null;
					
					int nNumberOfStates = data.getTotalNumOfParameters();
					if (nNumberOfStates > 0  && nNumberOfStates == m_tabServiceNames.length && 
							nNumberOfStates == m_tabServiceRestartedSuccessfully.length) {
					

						for (int i = 0; i < nNumberOfStates; i++) {
					
							objValue = data.getParameterValue(i);
								
							if (objValue instanceof Integer) {
								// The requested state is read at check time, so a user edit during
								// the poll changes the target.
								final int requestedServiceCurrentState = m_panScreenProxy.
										m_panRemoteAccess.getRequestedServiceStateByName(m_tabServiceNames[i]).intValue();

								if (requestedServiceCurrentState == ((Integer)objValue).intValue()) {
									// The actual label is updated only on a match; a differing
									// value is not shown.
									m_panScreenProxy.m_panRemoteAccess.setActualServiceStateByName (m_tabServiceNames[i], (Integer)objValue);
									m_tabServiceRestartedSuccessfully[i] = true;
								} else {
									m_tabServiceRestartedSuccessfully[i] = false;
								}
							} 	
						}	
					}
			    } else {
			    	for (int i = 0; i < m_tabServiceNames.length; i++) {
			    		m_panScreenProxy.m_panRemoteAccess.setActualServiceStateByName(m_tabServiceNames [i], null);
					}	    
			    }
				
				if (false == isAllServicesRestartedSuccessfully()) {
					if (System.currentTimeMillis() - m_nStartAlarmTime >= m_nTimeout) {
						composeErrorMessage(getServicesRestartFailureMessage());
						endOfAlarm();
					} else {
						final Alarm alarm = new Alarm(m_nInterval, this);
						alarm.start();
					}
				} else {
					// all services restarted in specified time - do not start alarm again:
					endOfAlarm();
				}

				LOG.exit("alarmCall");	
			}
			
            
            /**
             * endOfAlarm
             */
            private void endOfAlarm() {
            	LOG.enter("endOfAlarm");	

            	// send notification to Main Thread (which was paused) that it can be resumed:
            	synchronized (m_panScreenProxy.m_oLocker) {
            		m_panScreenProxy.m_oLocker.notify();
				}

				LOG.exit("endOfAlarm");	
            }
            
            
            /**
             * getServicesRestartFailureMessage
             * @return
             */
			private String getServicesRestartFailureMessage() {
				// For example, a failed SSH restart gives RESTART_OPERATION_FAIL followed by "
				// Secure Shell". Returns null when every service restarted.
				LOG.enter("getServicesRestartFailureMessage");
				
				String returnValue = "";

				final int nLength = m_tabServiceNames.length;
				
				if (nLength > 0 && m_tabServiceRestartedSuccessfully.length == nLength) {
					
					for (int i = 0; i < nLength; i++) {
					
						if (false == m_tabServiceRestartedSuccessfully[i]) {
							returnValue +=  ", " + m_tabServiceNames[i];
						}
					}
				}
				if (returnValue.length() == 0) {
					returnValue = null;
				} else {
					returnValue = RESTART_OPERATION_FAIL + returnValue.substring(1);
				}
				
				LOG.exit("getServicesRestartFailureMessage", returnValue);
				return returnValue;
			}
			
			
			/**
             * isAllServicesRestartedSuccessfully
             * @return
             */
			private boolean isAllServicesRestartedSuccessfully() {
        		// True only when every flag is set; an empty table gives false.
        		LOG.enter("isAllServicesRestartedSuccessfully");	
        		
        		boolean bIsSuccess = false;
        		
				final int nLength = m_tabServiceRestartedSuccessfully.length;
				
				if (nLength > 0 ) {

					bIsSuccess = true;
					
					for (int i = 0; i < nLength; i++) {
					
						if (false == m_tabServiceRestartedSuccessfully[i]) {
							bIsSuccess = false;
							break;
						} 
					}
				} 
				LOG.exit("isAllServicesRestartedSuccessfully", Boolean.valueOf(bIsSuccess));	
				
				return bIsSuccess;
            }
    	// end of class ServicesRestartOperations	
    	}
		
		/**
		 * constructor
		 */
		public TimeOperations(RemoteAccessLoginBannerScreenProxy panParent) {
			// The proxy must be non-null: every poll dereferences it to report states and to
			// notify its lock.
			LOG.enter("TimeOperations", new Object[] { panParent });
			m_panScreenProxy = panParent;
			LOG.exit("TimeOperations");
		}
		
		/**
		 * composeErrorMessage
		 * @param sMessage
		 */
		private synchronized void composeErrorMessage(final String sMessage) {
			// Appends rather than replaces, so failures from successive polls in one write are all
			// reported.
			LOG.enter("composeErrorMessage", new Object[] { sMessage });	

			if (null != sMessage) {
				m_sErrorMessage += sMessage;	
			}
			
			LOG.exit("composeErrorMessage");
		}
		
		/**
		 * clearErrorMessage
		 */
		public synchronized void clearErrorMessage() {
			LOG.enter("clearErrorMessage");	
			
			// Resets to empty, which getErrorMessage reports as null.
			m_sErrorMessage = "";

			LOG.exit("clearErrorMessage");
		}
		
		
		/**
		 * getErrorMessage
		 * @return
		 */
		public synchronized String getErrorMessage() {
			LOG.enter("getErrorMessage");	

			final String sErrorMessage;
			
			// Empty or null text is returned as null, so callers can test for null alone.
			if (null != m_sErrorMessage && m_sErrorMessage.length() > 0) {
				sErrorMessage = m_sErrorMessage;
			} else {
			    sErrorMessage = null;
			}
			
			LOG.exit("getErrorMessage");
			
			return sErrorMessage;
		}
		// End of class TimeOperations
	}

    ///////////////////////////////////////
    // InnerClasses for Button Listeners //
    ///////////////////////////////////////
    class SshReqStateRadioButtonListener implements ActionListener {

		// class's own logger.
        private final CssLogger LOG = CssLogger.getCssLogger(SshReqStateRadioButtonListener.class);

        /**
         * Non-null event source for manual firing: ActionEvent, through EventObject, rejects a
         * null source with IllegalArgumentException.
         */
        private JRadioButton m_butDummy; 
        
        SshReqStateRadioButtonListener() {

            LOG.enter("SshReqStateRadioButtonListener");

            m_butDummy = new JRadioButton();
            m_butDummy.addActionListener(SshReqStateRadioButtonListener.this);
        	
            LOG.exit("SshReqStateRadioButtonListener");
        }

        public void fireSshRequestedStateDependencies() {
            LOG.enter("fireSshRequestedStateDependencies");

            // Calls the handler directly with the dummy source; no real button click is involved.
            actionPerformed(new ActionEvent(m_butDummy, 0 /* int id */, "Fired manually"));

            LOG.exit("fireSshRequestedStateDependencies");
        }
        
        /**
         * The event itself is not inspected. Validation runs first because the check box rules
         * depend on SSH being requested Enable, then the SSH dependencies run.
         */
        public void actionPerformed(ActionEvent e) {
            LOG.enter("actionPerformed", new Object[] {e});

            validateSshMacAndEncodingTypes();

            handleSecureShellStateDependencies();

            LOG.exit("actionPerformed");
        }
    }
   
    /**
     * Handles the Secure FTP Access Requested menu state dependencies in term of 
     * handleSftpStateDependencies().
     */
    class SftpReqStateRadioButtonListener implements ActionListener {

		// class's own logger.
        private final CssLogger LOG = CssLogger.getCssLogger(SftpReqStateRadioButtonListener.class);
        /**
         * Event source for manual firing, as in the SSH listener.
         */
        private JRadioButton m_butDummy;
        
        SftpReqStateRadioButtonListener() {

            LOG.enter("SftpReqStateRadioButtonListener");

            m_butDummy = new JRadioButton();
            m_butDummy.addActionListener(SftpReqStateRadioButtonListener.this);

            LOG.exit("SftpReqStateRadioButtonListener");
        }
        
        /**
         * Handles the Secure FTP Access Requested menu state dependencies in term of 
         * handleSftpStateDependencies().
         */
        public void fireSftpRequestedStateDependencies() {
            LOG.enter("fireSftpRequestedStateDependencies");

            actionPerformed(new ActionEvent(m_butDummy, 0 /* int id */, "Fired manually"));

            LOG.exit("fireSftpRequestedStateDependencies");
        }

        /**
         * Runs the SFTP dependency check on each SFTP button click and on manual refires.
         */
        public void actionPerformed(ActionEvent e) {
            LOG.enter("actionPerformed", new Object[] {e});

            handleSftpStateDependencies();

            LOG.exit("actionPerformed");
        }
    }
    
    /**
     * Runs handleSwdlTransferModeReqDependencies when a transfer mode button is clicked, or when
     * refireAllScreenDependencies fires it through the dummy source.
     */
    class SwdlTransferModeReqStateRadioButtonListener implements ActionListener {

 		// class's own logger.
         private final CssLogger LOG = CssLogger.getCssLogger(SwdlTransferModeReqStateRadioButtonListener.class);

         /**
          * Event source for manual firing, as in the SSH listener.
          */
         private JRadioButton m_butDummy;
         
         SwdlTransferModeReqStateRadioButtonListener() {

             LOG.enter("SwdlTransferModeReqStateRadioButtonListener");

             m_butDummy = new JRadioButton();
             m_butDummy.addActionListener(SwdlTransferModeReqStateRadioButtonListener.this);
         	
             LOG.exit("SwdlTransferModeReqStateRadioButtonListener");
         }

         public void fireSwdlTransferModeRequestedStateDependencies() {
             LOG.enter("fireSwdlTransferModeRequestedStateDependencies");

             actionPerformed(new ActionEvent(m_butDummy, 0 /* int id */, "Fired manually"));

             LOG.exit("fireSwdlTransferModeRequestedStateDependencies");
         }
         
         public void actionPerformed(ActionEvent e) {
             LOG.enter("actionPerformed", new Object[] {e});

             handleSwdlTransferModeReqDependencies();

             LOG.exit("actionPerformed");
         }
     }
    
    /**
     * the purpose of this class is for "fired" validation of Ssh MacType and Encodings algorithms.
     */
    class SshEncodingAndMacTypeListener implements ItemListener {
        /**
         * Attached to every check box of the MAC and encryption groups in buildSshPanel.
         */
        private final CssLogger LOG = CssLogger.getCssLogger(SshEncodingAndMacTypeListener.class);
        
        /**
         * Each toggle re-validates both groups, so their marking follows the selection as it
         * changes.
         */
        public void itemStateChanged(ItemEvent itemEvent) {
	        LOG.enter("itemStateChanged", new Object[] { itemEvent });
	        validateSshMacAndEncodingTypes();
	        LOG.exit("itemStateChanged");
	    }
	}
    
    
    /**
     * the purpose of this class is to handle the "Regenerate Keys" button events.
     */
    class RegenerateKeysButtonListener implements ActionListener {
        private final CssLogger LOG = CssLogger.getCssLogger(RegenerateKeysButtonListener.class);
        
	    /**
	     * The listener is added only to the Regenerate Keys button, and the source check passes
	     * only for that button.
	     */
	    public void actionPerformed(ActionEvent ae) {
	        LOG.enter("actionPerformed", new Object[] { ae });

	    	if (ae.getSource() == m_butRegenerateKeys) {
					// Returns at once; the work runs on the thread started by
					// handleRegenerateKeys.
					handleRegenerateKeys();
	    	}
	        LOG.exit("actionPerformed");
	    }
	} 
}
