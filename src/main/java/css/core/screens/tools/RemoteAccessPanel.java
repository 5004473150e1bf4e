package css.core.screens.tools;

import css.core.appservices.cs.ConnectionInfoObject;
import css.core.appservices.fas.ArchivingServices;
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

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Properties;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.SwingConstants;

import pnm.ui.UIStatusBar;
import pnm.util.Audit;

public class RemoteAccessPanel extends JPanel implements CssConstants, CssErrorCodes, CoreOidTable {
	private static final CssLogger      LOG                     = CssLogger.getCssLogger(RemoteAccessPanel.class);
	private static final String         FILE                    = "RemoteAccessPanel";
	private static final long           serialVersionUID        = 1L;
	public static final String          TAB_NAME                = "Remote Access Configuration";
	String appHWCombination = System.getProperty("css.core.deviceandhwtype","UNKNOWN");

	// Strings
	private static final String         ENABLE                                          = "Enable";
	private static final String         DISABLE                                         = "Disable";
	private static final String         ON                                              = "On";
	private static final String         OFF                                             = "Off";
	private static final String         N_A                                             = "N/A";

	// Service states, transfer modes and service names
	private static final int            NMA_ENABLED                                     = 1;
	private static final int            NMA_DISABLED                                    = 2;
	private static final int            NMA_ON                                          = 1;
	private static final int            NMA_OFF                                         = 2;
	private static final int            SWDL_MODE_FTP                                   = 1;
	private static final int            SWDL_MODE_TFTP                                  = 2;
	private static final int            SWDL_MODE_SFTP                                  = 3;
	private static final int            SWDL_MODE_NONE                                  = 99;
	private static final String         NMA_RESTART_FLAG                                = "1";
	private static final int            SERVICES_RESTART_KEY                            = 1;
	private static final String         SECURE_SHELL                                    = "Secure Shell";
	private static final String         SECURE_TERMINAL                                 = "Secure Terminal";
	private static final String         SECURE_SOFTWARE_DOWNLOAD                        = "Secure Software Download";
	private static final String         SECURE_FTP                                      = "Secure FTP";
	private static final String         TELNET                                          = "TELNET";
	private static final String         CLEAR_FTP                                       = "Clear FTP";
	private static final String         S_SWDL_MODE_FTP                                 = "Ftp";
	private static final String         S_SWDL_MODE_SFTP                                = "Sftp";
	private static final String         S_SWDL_MODE_NONE                                = "None";
	
	private static final String         OPERATION_FAILED                                = " operation failed for the following services: ";
	private static final String         RESTART_OPERATION_FAIL                          = "Restart" + OPERATION_FAILED;
	private static final String         ENABLE_OPERATION_FAIL                           = "Enable" + OPERATION_FAILED;
	private static final String         DISABLE_OPERATION_FAIL                          = "Disable" + OPERATION_FAILED;

	// Constants
	private static final int            ENABLE_OPERATION_POLLING_INTERVAL               = 1000;
	private static final int            ENABLE_OPERATION_POLLING_TIMEOUT                = 5000;
	private static final int            RESTART_OPERATION_POLLING_INTERVAL              = 1000;
	private static final int            RESTART_OPERATION_POLLING_TIMEOUT               = 5000;
	private static final int            ACTUALS_REFRESH_INTERVAL                        = 5000;

	// Central Authentication section constants
	private static final String         CENTRAL_AUTHENTICATION                          = "Central Authentication";
	private static final String         RADIUS_TYPE                                     = "Authentication Service";
	private static final int            RADIUS_TYPE_DEFAULT                             = 0;
	private static final String         RADIUS_TYPE_TOOLTIP                             = "Central Authentication Service Support configuration.";
	private static final String         RADIUS_TYPE_STATUS                              = "Configure Central "
	                                                                                            + RADIUS_TYPE
	                                                                                            + " Support.";
	private static final String         CACHE_SIZE                                      = "Local Cache Size";
	private static final int            CACHE_SIZE_DEFAULT                              = 2;
	private static final int            CACHE_SIZE_MIN                                  = 0;
	private static final int            CACHE_SIZE_MAX                                  = 6;
	private static final String         CACHE_SIZE_TOOLTIP                              = "Central Authentication Service device's local credential cache size.";
	private static final String         CACHE_SIZE_STATUS                               = "Number of entries in the device's local credential cache.";

	// Clear Services section constants
	private static final String         CLEAR_SERVICES                                  = "Clear Services";
	private static final String         TELNET_ACCESS_ACT                               = TELNET
	                                                                                            + " (Actual)";
	private static final String         TELNET_ACCESS_REQ                               = TELNET
	                                                                                            + " (Requested)";
	private static final int            TELNET_ACCESS_DEFAULT                           = NMA_ENABLED;
	private static final String         TELNET_ACCESS_ACT_TOOLTIP                       = TELNET
	                                                                                            + " Service Operational status.";
	private static final String         TELNET_ACCESS_REQ_TOOLTIP                       = TELNET
	                                                                                            + " Service Requested state.";
	private static final String         TELNET_ACCESS_REQ_STATUS                        = "Configure "
	                                                                                            + TELNET
	                                                                                            + " Service Requested state.";
	private static final String         CLEAR_FTP_ACCESS_ACT                            = "FTP (Actual)";
	private static final String         CLEAR_FTP_ACCESS_REQ                            = "FTP (Requested)";
	private static final int            CLEAR_FTP_ACCESS_DEFAULT                        = NMA_ENABLED;
	private static final String         CLEAR_FTP_ACCESS_ACT_TOOLTIP                    = "FTP Service Operational status.";
	private static final String         CLEAR_FTP_ACCESS_REQ_TOOLTIP                    = "FTP Service Requested state.";
	private static final String         CLEAR_FTP_ACCESS_REQ_STATUS                     = "Configure FTP Service Requested state.";

	// Secure Software Download section constants
	private static final String         SWDL                                            = "Secure Software Download";
	private static final String         SECURE_SWDL_ACCESS_ACT                          = "Software Download Transfer Mode"
	                                                                                            + " (Actual)";
	private static final String         SECURE_SWDL_ACCESS_REQ                          = "Software Download Transfer Mode"
	                                                                                            + " (Requested)";
	private static final int            SECURE_SWDL_ACCESS_DEFAULT                      = NMA_ENABLED;
	private static final String         SECURE_SWDL_ACCESS_ACT_TOOLTIP                  = "Software Download Transfer Mode"
	                                                                                            + " status.";
	private static final String         SECURE_SWDL_ACCESS_REQ_TOOLTIP                  = "Software Download Transfer Mode"
	                                                                                            + " Requested state.";
	private static final String         SECURE_SWDL_ACCESS_REQ_STATUS                   = "Configure Software Download Transfer Mode"
	                                                                                            + " Requested state.";
	// Secure Software Download section constants end

	// Secure Shell section constants
	private static final String         SSH                                             = "Secure Shell Services";
	private static final String         SSH_ACCESS_ACT                                  = "Secure Shell Service"
	                                                                                            + " (Actual)";
	private static final String         SSH_ACCESS_REQ                                  = "Secure Shell Service"
	                                                                                            + " (Requested)";
	private static final int            SSH_ACCESS_DEFAULT                              = NMA_DISABLED;
	private static final String         SSH_ACCESS_ACT_TOOLTIP                          = "Secure Shell Service"
	                                                                                            + " Operational status.";
	private static final String         SSH_ACCESS_REQ_TOOLTIP                          = "Secure Shell Service"
	                                                                                            + " Requested state.";
	private static final String         SSH_ACCESS_REQ_STATUS                           = "Configure Secure Shell Service"
	                                                                                            + " Requested state.";
	private static final String         REGENERATE_KEYS_BUTTON                          = "Regenerate Keys";
	private static final String         REGENERATE_KEYS_TOOLTIP                         = "Regenerate keys for Secure Shell Service.";
	private static final String         REGENERATE_KEYS_STATUS                          = "Click this button to regenerate Secure Shell Service keys.";
	private static final String         SSH_KEYS_REGENERATION_SUCCESS                                   = "Secure Shell Keys were regenerated successfully.";
	private static final String         SSH_KEYS_REGENERATION_FAILED_UNABLE_TO_ENABLE_SSH_SERVICE       = "CSS is unable to Enable the "
	                                                                                                            + SECURE_SHELL
	                                                                                                            + " Service. Secure Shell Keys regeneration failed.";
	private static final String         SSH_KEYS_REGENERATION_FAILED_UNABLE_TO_DISABLE_SSH_SERVICE      = "CSS is unable to Disable "
	                                                                                                            + SECURE_SHELL
	                                                                                                            + " Service. Secure Shell Keys regeneration failed.";
	// Polling constants
	private static final int            SSH_KEYS_REGENERATION_OPERATION_POLLING_INTERVAL                = 1000;
	private static final int            SSH_KEYS_REGENERATION_OPERATION_POLLING_TIMEOUT                 = 5000;

	private static final String         SECURE_TERM_ACCESS_ACT                          = SECURE_TERMINAL
	                                                                                            + " (Actual)";
	private static final String         SECURE_TERM_ACCESS_REQ                          = SECURE_TERMINAL
	                                                                                            + " (Requested)";
	private static final int            SECURE_TERM_ACCESS_DEFAULT                      = NMA_DISABLED;
	private static final String         SECURE_TERM_ACCESS_ACT_TOOLTIP                  = SECURE_TERMINAL
	                                                                                            + " Operational status.";
	private static final String         SECURE_TERM_ACCESS_REQ_TOOLTIP                  = SECURE_TERMINAL
	                                                                                            + " Service Requested state.";
	private static final String         SECURE_TERM_ACCESS_REQ_STATUS                   = "Configure "
	                                                                                            + SECURE_TERMINAL
	                                                                                            + " Service Requested state.";
	private static final String         SECURE_FTP_ACCESS_ACT                           = SECURE_FTP
	                                                                                            + " (Actual)";
	private static final String         SECURE_FTP_ACCESS_REQ                           = SECURE_FTP
	                                                                                            + " (Requested)";
	private static final int            SECURE_FTP_ACCESS_DEFAULT                       = NMA_DISABLED;
	private static final String         SECURE_FTP_ACCESS_ACT_TOOLTIP                   = SECURE_FTP
	                                                                                            + " Operational status.";
	private static final String         SECURE_FTP_ACCESS_REQ_TOOLTIP                   = SECURE_FTP
	                                                                                            + " Requested state.";
	private static final String         SECURE_FTP_ACCESS_REQ_STATUS                    = "Configure "
	                                                                                            + SECURE_FTP
	                                                                                            + " Service Requested state.";
	private static final String         SSH_PORT                                        = "Service Port";
	private static final int            SSH_PORT_DEFAULT                                = 22;
	private static final int            SSH_PORT_MIN                                    = 1;
	private static final int            SSH_PORT_MAX                                    = 65535;
	private static final String         SSH_PORT_TOOLTIP                                = "Secure Shell Service Port.";
	private static final String         SSH_PORT_STATUS                                 = "Configure "
	                                                                                            + SECURE_SHELL
	                                                                                            + " Service Port.";
	private static final String         SSH_ENCODING_TYPE                               = "Service Encryption";
	private static final String[]       SSH_ENCODING_TYPES                              = { "None (Clear Text)",
	                                                                                            "3DES-CBC",
	                                                                                            "DES-CBC",
	                                                                                            "AES-CBC-128",
	                                                                                            "BLOWFISH-CBC",
	                                                                                            "CAST-CBC-128",
	                                                                                            "ARCFOUR", };
	private static final int            SSH_ENCODING_TYPE_DEFAULT                       = 8;
	private static final String         SSH_ENCODING_TYPE_TOOLTIP                       = "Secure Shell Service Encryption Type.";
	private static final String         SSH_ENCODING_TYPE_STATUS                        = "Configure "
	                                                                                            + SECURE_SHELL
	                                                                                            + " Service Encryption Type.";
	private static final String         SSH_MAC_TYPE                                    = "Message Authentication Code";
	private static final String[]       SSH_MAC_TYPES                                   = { "None",
	                                                                                            "SHA1",
	                                                                                            "SHA1-96",
	                                                                                            "MD5",
	                                                                                            "MD5-96", };
	private static final int            SSH_MAC_TYPE_DEFAULT                            = 4;
	private static final String         SSH_MAC_TYPE_TOOLTIP                            = "Secure Shell Service Message Authentication Code Type.";
	private static final String         SSH_MAC_TYPE_STATUS                             = "Configure "
	                                                                                            + SECURE_SHELL
	                                                                                            + " Service Message Authentication Code Type.";
	// Secure Shell section constants end

	// Login Session section constants
	private static final String         LOGIN_SESSION                                   = "Login Session";
	private static final String         LOGIN_TIMEOUT                                   = "Session Timeout [sec]";
	private static final int            LOGIN_TIMEOUT_DEFAULT                           = 0;
	private static final int            LOGIN_TIMEOUT_DISABLED                          = 0;
	private static final int            LOGIN_TIMEOUT_MIN                               = 300;
	private static final int            LOGIN_TIMEOUT_MAX                               = 65535;
	private static final String         LOGIN_TIMEOUT_TOOLTIP                           = "Idle Session Timeout time.";
	private static final String         LOGIN_TIMEOUT_STATUS                            = "Number of seconds before an idle client is disconnected.";
	private static final String         LOGIN_ATTEMPTS                                  = "Authentication Attempts";
	private static final int            LOGIN_ATTEMPTS_DEFAULT                          = 3;
	private static final int            LOGIN_ATTEMPTS_MIN                              = 1;
	private static final int            LOGIN_ATTEMPTS_MAX                              = 10;
	private static final String         LOGIN_ATTEMPTS_TOOLTIP                          = "Login Session Maximum Authentication Attempts.";
	private static final String         LOGIN_ATTEMPTS_STATUS                           = "Maximum Authentication Attempts"
	                                                                                            + " before device initiates protection against intrusion.";
	private static final String         LOGIN_LOCKOUT                                   = "Session Lockout Time [sec]";
	private static final int            LOGIN_LOCKOUT_DEFAULT                           = 900;
	private static final int            LOGIN_LOCKOUT_MIN                               = 0;
	private static final int            LOGIN_LOCKOUT_MAX                               = 65535;
	private static final String         LOGIN_LOCKOUT_TOOLTIP                           = "Login Session Lockout Time.";
	private static final String         LOGIN_LOCKOUT_STATUS                            = "Lockout time for an account that has previously "
	                                                                                            + "exceeded the maximum Authentication Attempts.";
	private static final String         LOGIN_DELAY                                     = "Failed Login Delay [sec]";
	private static final int            LOGIN_DELAY_DEFAULT                             = 5;
	private static final int            LOGIN_DELAY_MIN                                 = 1;
	private static final int            LOGIN_DELAY_MAX                                 = 10;
	private static final String         LOGIN_DELAY_TOOLTIP                             = "Failed Login Delay.";
	private static final String         LOGIN_DELAY_STATUS                              = "Delay between failed login attempts.";
	
	/**
	 * The actual-state labels take their colour from their text: On is green, Off is red, N/A is
	 * black.
	 */
	private static final HashMap<String, Color>        c_mapLabelProperties   = new HashMap<String, Color>();
	static {
		c_mapLabelProperties.put(ON, CSSExtendedUIFields.UIExtendableLabelType.COLOR_GREEN);
		c_mapLabelProperties.put(OFF, CSSExtendedUIFields.UIExtendableLabelType.COLOR_RED);
		c_mapLabelProperties.put(N_A, CSSExtendedUIFields.UIExtendableLabelType.COLOR_BLACK);
	}
	private static final LinkedHashMap<Integer, String>   c_mapRadiusTypes = new LinkedHashMap<Integer, String>();  	
	static {
		// LinkedHashMap keeps insertion order, so the combo box lists None, RADIUS-PAP,
		// RADIUS-CHAP in that order.
		c_mapRadiusTypes.put(new Integer(RADIUS_TYPE_DEFAULT), "None");
		c_mapRadiusTypes.put(new Integer(1), "RADIUS-PAP");
		c_mapRadiusTypes.put(new Integer(2), "RADIUS-CHAP");
	}
	
	/**
	 * The insertion order sets the button order in the panel: Enable first, then Disable.
	 */
	private static final LinkedHashMap<Integer, String>   c_mapNmaEnableDisableButtons   = new LinkedHashMap<Integer, String>();
	static {
			c_mapNmaEnableDisableButtons.put(new Integer(NMA_ENABLED), ENABLE);
			c_mapNmaEnableDisableButtons.put(new Integer(NMA_DISABLED), DISABLE);
	}
	
	/**
	 * Only FTP and SFTP can be selected. TFTP and NONE have no button, although the device may
	 * report NONE as the actual mode.
	 */
	private static final LinkedHashMap<Integer, String>   c_mapSwdlTransferModeButtons   = new LinkedHashMap<Integer, String>();
	static {
		c_mapSwdlTransferModeButtons.put(new Integer(SWDL_MODE_FTP), S_SWDL_MODE_FTP);
		c_mapSwdlTransferModeButtons.put(new Integer(SWDL_MODE_SFTP), S_SWDL_MODE_SFTP);
	}

	// GUI fields
	private JPanel                                     m_panCentralAuthentication                      = new JPanel();
	private JLabel                                     m_labRadiusType                                 = new JLabel(RADIUS_TYPE, CSSExtendedUIFields.ICON_DEFAULT, SwingConstants.LEADING);
	private CSSExtendedUIFields.UIExtendableComboBoxType       m_voRadiusType                                  = new CSSExtendedUIFields.ExtendedComboBox(c_mapRadiusTypes, RADIUS_TYPE_DEFAULT);
	private JLabel                                     m_labCacheSize                                  = new JLabel(CACHE_SIZE, CSSExtendedUIFields.ICON_DEFAULT, SwingConstants.LEADING);
	private CSSExtendedUIFields.UIExtendableIntegerTextFieldType        m_voCacheSize                                   = new CSSExtendedUIFields.ExtendedIntegerTextField(
	                                                                                                                            CACHE_SIZE_DEFAULT,
	                                                                                                                            CACHE_SIZE_MIN,
	                                                                                                                            CACHE_SIZE_MAX);
	private JPanel                                     m_panClearServices                              = new JPanel();
	private JLabel                                     m_labTelnetAccessReq                            = new JLabel(TELNET_ACCESS_REQ, CSSExtendedUIFields.ICON_DEFAULT, SwingConstants.LEADING);
	private JLabel                                     m_labTelnetAccessActDesc                        = new JLabel(TELNET_ACCESS_ACT, CSSExtendedUIFields.ICON_DEFAULT, SwingConstants.LEADING);
	private CSSExtendedUIFields.UIExtendableLabelType                  m_labTelnetAccessActValue                       = new CSSExtendedUIFields.ExtendedLabel(c_mapLabelProperties, N_A);
	private CSSExtendedUIFields.UIExtendableButtonPanelType            m_panTelnetAccess                               = new CSSExtendedUIFields.ExtendedButtonPanel(
	                                                                                                                            c_mapNmaEnableDisableButtons,
	                                                                                                                            TELNET_ACCESS_DEFAULT);
	private JLabel                                     m_labClearFtpAccessReq                          = new JLabel(CLEAR_FTP_ACCESS_REQ, CSSExtendedUIFields.ICON_DEFAULT, SwingConstants.LEADING);
	private JLabel                                     m_labClearFtpAccessActDesc                      = new JLabel(CLEAR_FTP_ACCESS_ACT, CSSExtendedUIFields.ICON_DEFAULT, SwingConstants.LEADING);
	private CSSExtendedUIFields.UIExtendableLabelType                  m_labClearFtpAccessActValue                     = new CSSExtendedUIFields.ExtendedLabel(c_mapLabelProperties, N_A);
	private CSSExtendedUIFields.UIExtendableButtonPanelType            m_panClearFtpAccess                             = new CSSExtendedUIFields.ExtendedButtonPanel(
	                                                                                                                            c_mapNmaEnableDisableButtons,
	                                                                                                                            CLEAR_FTP_ACCESS_DEFAULT);

	private JPanel                                     m_panSwdl                                       = new JPanel();
	private JLabel                                     m_labSecureSwdlReq                                = new JLabel(SECURE_SWDL_ACCESS_REQ, CSSExtendedUIFields.ICON_DEFAULT, SwingConstants.LEADING);
	private JLabel                                     m_labSecureSwdlActDesc                            = new JLabel(SECURE_SWDL_ACCESS_ACT, CSSExtendedUIFields.ICON_DEFAULT, SwingConstants.LEADING);
	private CSSExtendedUIFields.UIExtendableLabelType                  m_labSecureSwdlActValue                         = new CSSExtendedUIFields.ExtendedLabel(c_mapLabelProperties, N_A);
	private CSSExtendedUIFields.UIExtendableButtonPanelType            m_panSecureSwdlAccess                           = new CSSExtendedUIFields.ExtendedButtonPanel(
	                                                                                                                            c_mapSwdlTransferModeButtons,
	                                                                                                                            SECURE_SWDL_ACCESS_DEFAULT);
	private JPanel                                     m_panSsh                                        = new JPanel();
	private JLabel                                     m_labSshServReq                                 = new JLabel(SSH_ACCESS_REQ, CSSExtendedUIFields.ICON_DEFAULT, SwingConstants.LEADING);
	private JLabel                                     m_labSshServActDesc                             = new JLabel(SSH_ACCESS_ACT, CSSExtendedUIFields.ICON_DEFAULT, SwingConstants.LEADING);
	private CSSExtendedUIFields.UIExtendableLabelType                  m_labSshServActValue                            = new CSSExtendedUIFields.ExtendedLabel(c_mapLabelProperties, N_A);
	private CSSExtendedUIFields.UIExtendableButtonPanelType            m_panSshAccess                                  = new CSSExtendedUIFields.ExtendedButtonPanel(
	                                                                                                                            c_mapNmaEnableDisableButtons,
	                                                                                                                            SSH_ACCESS_DEFAULT);
	private JLabel                                     m_labSecureTermReq                              = new JLabel(SECURE_TERM_ACCESS_REQ, CSSExtendedUIFields.ICON_DEFAULT, SwingConstants.LEADING);
	private JLabel                                     m_labSecureTermActDesc                          = new JLabel(SECURE_TERM_ACCESS_ACT, CSSExtendedUIFields.ICON_DEFAULT, SwingConstants.LEADING);
	private CSSExtendedUIFields.UIExtendableLabelType                  m_labSecureTermActValue                         = new CSSExtendedUIFields.ExtendedLabel(c_mapLabelProperties, N_A);
	private CSSExtendedUIFields.UIExtendableButtonPanelType            m_panSecureTermAccess                           = new CSSExtendedUIFields.ExtendedButtonPanel(
	                                                                                                                            c_mapNmaEnableDisableButtons,
	                                                                                                                            SECURE_TERM_ACCESS_DEFAULT);
	private JLabel                                     m_labSecureFtpReq                               = new JLabel(SECURE_FTP_ACCESS_REQ, CSSExtendedUIFields.ICON_DEFAULT, SwingConstants.LEADING);
	private JLabel                                     m_labSecureFtpActDesc                           = new JLabel(SECURE_FTP_ACCESS_ACT, CSSExtendedUIFields.ICON_DEFAULT, SwingConstants.LEADING);
	private CSSExtendedUIFields.UIExtendableLabelType                  m_labSecureFtpActValue                          = new CSSExtendedUIFields.ExtendedLabel(c_mapLabelProperties, N_A);
	private CSSExtendedUIFields.UIExtendableButtonPanelType            m_panSecureFtpAccess                            = new CSSExtendedUIFields.ExtendedButtonPanel(
	                                                                                                                            c_mapNmaEnableDisableButtons,
	                                                                                                                            SECURE_FTP_ACCESS_DEFAULT);
	private JLabel                                     m_labSshPort                                    = new JLabel(SSH_PORT, CSSExtendedUIFields.ICON_DEFAULT, SwingConstants.LEADING);
	private CSSExtendedUIFields.UIExtendableIntegerTextFieldType        m_voSshPort                                     = new CSSExtendedUIFields.ExtendedIntegerTextField(
	                                                                                                                            SSH_PORT_DEFAULT,
	                                                                                                                            SSH_PORT_MIN,
	                                                                                                                            SSH_PORT_MAX);
	private JLabel                                     m_labSshMacType                                 = new JLabel(CSSExtendedUIFields.ICON_DEFAULT, SwingConstants.LEADING);
	private CSSExtendedUIFields.UIExtendableCheckBoxesPanelType m_panSshMacType                                 = new CSSExtendedUIFields.ExtendedCheckBoxesPanel(
	                                                                                                                            SSH_MAC_TYPES,
	                                                                                                                            SSH_MAC_TYPE_DEFAULT);
	private JLabel                                     m_labSshEncodingType                            = new JLabel(CSSExtendedUIFields.ICON_DEFAULT, SwingConstants.LEADING);
	private CSSExtendedUIFields.UIExtendableCheckBoxesPanelType m_panSshEncodingType                            = new CSSExtendedUIFields.ExtendedCheckBoxesPanel(
	                                                                                                                            SSH_ENCODING_TYPES,
	                                                                                                                            3,
	                                                                                                                            SSH_ENCODING_TYPE_DEFAULT);
	private JPanel                                     m_panLoginSetting                               = new JPanel();
	private JLabel                                     m_labLoginTimeout                               = new JLabel(LOGIN_TIMEOUT, CSSExtendedUIFields.ICON_DEFAULT, SwingConstants.LEADING);
	/**
	 * Valid session timeouts are 0, which disables the timeout, or 300..65535 seconds. Values such
	 * as 1..299 are rejected.
	 */
	private Vector<IntegerRange>                                m_listLoginTimeoutValidRanges                   = new Vector<IntegerRange>(
	                                                                                                                            Arrays
	                                                                                                                                  .asList(
	                                                                                                                                          new IntegerRange[] {
	                                                                                                                                            new IntegerRange(
	                                                                                                                                                             LOGIN_TIMEOUT_DISABLED,
	                                                                                                                                                             LOGIN_TIMEOUT_DISABLED),
	                                                                                                                                            new IntegerRange(
	                                                                                                                                                             LOGIN_TIMEOUT_MIN,
	                                                                                                                                                             LOGIN_TIMEOUT_MAX)}));
	private CSSExtendedUIFields.UIExtendableRangeTextFieldType        m_voLoginTimeout                                = new CSSExtendedUIFields.ExtendedRangeTextField(
	                                                                                                                            LOGIN_TIMEOUT_DEFAULT,
	                                                                                                                            m_listLoginTimeoutValidRanges);
	private JLabel                                     m_labLoginAttempts                              = new JLabel(LOGIN_ATTEMPTS, CSSExtendedUIFields.ICON_DEFAULT, SwingConstants.LEADING);
	private CSSExtendedUIFields.UIExtendableIntegerTextFieldType        m_voLoginAttempts                               = new CSSExtendedUIFields.ExtendedIntegerTextField(
	                                                                                                                            LOGIN_ATTEMPTS_DEFAULT,
	                                                                                                                            LOGIN_ATTEMPTS_MIN,
	                                                                                                                            LOGIN_ATTEMPTS_MAX);
	private JLabel                                     m_labLoginLockout                               = new JLabel(LOGIN_LOCKOUT, CSSExtendedUIFields.ICON_DEFAULT, SwingConstants.LEADING);
	private CSSExtendedUIFields.UIExtendableIntegerTextFieldType        m_voLoginLockout                                = new CSSExtendedUIFields.ExtendedIntegerTextField(
	                                                                                                                            LOGIN_LOCKOUT_DEFAULT,
	                                                                                                                            LOGIN_LOCKOUT_MIN,
	                                                                                                                            LOGIN_LOCKOUT_MAX);
	private JLabel                                     m_labLoginDelay                                 = new JLabel(LOGIN_DELAY, CSSExtendedUIFields.ICON_DEFAULT, SwingConstants.LEADING);
	private CSSExtendedUIFields.UIExtendableIntegerTextFieldType        m_voLoginDelay                                  = new CSSExtendedUIFields.ExtendedIntegerTextField(
	                                                                                                                            LOGIN_DELAY_DEFAULT,
	                                                                                                                            LOGIN_DELAY_MIN,
	                                                                                                                            LOGIN_DELAY_MAX);
	private JButton                                    m_butRegenerateKeys                             = new JButton(REGENERATE_KEYS_BUTTON);
	private JPanel                                     m_panLeft                                       = new JPanel();
	private JPanel                                     m_panRight                                      = new JPanel();
	private StatusBarListener                          m_oStatusBarListener;
	private RemoteAccessPanelParent                                  m_panParent;
	// Listeners
	private SshReqStateRadioButtonListener             m_oSshReqStateRadioButtonListener                = new SshReqStateRadioButtonListener();
	private SftpReqStateRadioButtonListener            m_oSftpReqStateRadioButtonListener               = new SftpReqStateRadioButtonListener();
	private SshEncodingAndMacTypeListener              m_oSshEncodingAndMacTypeListener                 = new SshEncodingAndMacTypeListener();
	private RegenerateKeysButtonListener               m_oRegenerateKeysButtonListener                  = new RegenerateKeysButtonListener();
	private SwdlTransferModeReqStateRadioButtonListener              m_oSwdlTransferModeReqStateRadioButtonListener                    = new SwdlTransferModeReqStateRadioButtonListener();

	private Vector<CSSExtendedUIFields.UIExtendable>                           m_listCentralAuthFields;
	private Vector<CSSExtendedUIFields.UIExtendable>                           m_listSecureShellServFields;
	private Vector<CSSExtendedUIFields.UIExtendable>                           m_listClearServFields;
	private Vector<CSSExtendedUIFields.UIExtendable>                           m_listLoginSessionFields;
	private Vector<CSSExtendedUIFields.UIExtendable>                           m_listAllUIFields;
	private Vector<CSSExtendedUIFields.UIExtendable>                           m_listSecureSwdlFields;

	private TimeOperations                             m_oTimeOperations;

	public RemoteAccessPanel() {
		LOG.enter("RemoteAccessPanel");
		LOG.exit("RemoteAccessPanel");
	}

	public void buildScreen(RemoteAccessPanelParent parent, UIStatusBar statusBar) {
		LOG.enter("buildScreen", new Object[]{parent,statusBar});
		m_panParent = parent;
		m_oTimeOperations = new TimeOperations(parent);
		setLayout(new GridBagLayout());
		m_oStatusBarListener = new StatusBarListener(statusBar);

		GridBagConstraints gbc = new GridBagConstraints();
		gbc.fill = GridBagConstraints.HORIZONTAL;
		Insets insets = null;

		m_panLeft.setLayout(new GridBagLayout());
		m_panRight.setLayout(new GridBagLayout());
		
		// The transfer mode panel is built and shown only with 7.1.1 metadata. When it is not
		// built, m_panSwdl stays empty and adds no fields to m_listSecureSwdlFields.
		if (RemoteAccessLoginBannerScreenMaker.isCSS711Metadata()) {
			buildSwdlPanel();
			insets = new Insets(4, 0, 0, 0);
			gbc.anchor = GridBagConstraints.NORTHWEST;
			gbc.gridx = 0;
			gbc.gridy = 0;
			gbc.insets = insets;
			m_panLeft.add(m_panSwdl, gbc);
		}
		
		buildSshPanel();
		insets = new Insets(4, 0, 0, 0);
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.gridx = 0;
		gbc.gridy = 1;
		gbc.insets = insets;
		// Secure Shell sits in row 1 so the transfer mode panel, if present, appears above it.
		m_panLeft.add(m_panSsh, gbc);

		insets = new Insets(5, 5, 5, 5);
		gbc.anchor = GridBagConstraints.NORTH;
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.insets = insets;
		add(m_panLeft, gbc);

		m_panRight.setLayout(new GridBagLayout());

		buildCentralAuthenticationPanel();
		insets = new Insets(4, 0, 5, 0);
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.insets = insets;
		m_panRight.add(m_panCentralAuthentication, gbc);

		buildClearServicesPanel();
		insets = new Insets(5, 0, 5, 0);
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.gridx = 0;
		// Row 1 of the right column is left unused; GridBagLayout gives empty rows no height.
		gbc.gridy = 2;
		gbc.insets = insets;
		m_panRight.add(m_panClearServices, gbc);

		buildLoginSettingPanel();
		insets = new Insets(5, 0, 5, 0);
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.gridx = 0;
		gbc.gridy = 3;
		gbc.insets = insets;
		m_panRight.add(m_panLoginSetting, gbc);

		insets = new Insets(5, 5, 5, 5);
		gbc.anchor = GridBagConstraints.NORTH;
		gbc.gridx = 1;
		gbc.gridy = 0;
		gbc.insets = insets;
		add(m_panRight, gbc);

		m_listCentralAuthFields = new Vector<CSSExtendedUIFields.UIExtendable>();
		m_listSecureShellServFields = new Vector<CSSExtendedUIFields.UIExtendable>();
		m_listClearServFields = new Vector<CSSExtendedUIFields.UIExtendable>();
		m_listLoginSessionFields = new Vector<CSSExtendedUIFields.UIExtendable>();
		m_listSecureSwdlFields = new Vector<CSSExtendedUIFields.UIExtendable>();

		// The field lists are gathered only after every panel has been built. Fields added later
		// are not validated, restored or checked for changes.
		CSSExtendedUIFields.getExtendedFieldsFromContainer(m_panCentralAuthentication, m_listCentralAuthFields);
		CSSExtendedUIFields.getExtendedFieldsFromContainer(m_panSsh, m_listSecureShellServFields);
		CSSExtendedUIFields.getExtendedFieldsFromContainer(m_panClearServices, m_listClearServFields);
		CSSExtendedUIFields.getExtendedFieldsFromContainer(m_panLoginSetting, m_listLoginSessionFields);
		CSSExtendedUIFields.getExtendedFieldsFromContainer(m_panSwdl, m_listSecureSwdlFields);

		// m_listAllUIFields drives validation, saved/current copying and change detection for the
		// whole screen.
		m_listAllUIFields = new Vector<CSSExtendedUIFields.UIExtendable>();
		m_listAllUIFields.addAll(m_listCentralAuthFields);
		m_listAllUIFields.addAll(m_listSecureShellServFields);
		m_listAllUIFields.addAll(m_listClearServFields);
		m_listAllUIFields.addAll(m_listLoginSessionFields);
		m_listAllUIFields.addAll(m_listSecureSwdlFields);
		LOG.exit("buildScreen");
	}

	
	private void buildCentralAuthenticationPanel() {
		LOG.enter("buildCentralAuthenticationPanel");
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.weightx = 1;
		Insets insets = null;

		m_panCentralAuthentication.setLayout(new GridBagLayout());
		m_panCentralAuthentication.setBorder(BorderFactory.createTitledBorder(CENTRAL_AUTHENTICATION));

		// RADIUS configuration
		insets = new Insets(3, 5, 7, 10);
		gbc.anchor = GridBagConstraints.WEST;
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.insets = insets;
		m_panCentralAuthentication.add(m_labRadiusType, gbc);
		m_labRadiusType.setToolTipText(RADIUS_TYPE_TOOLTIP);

		insets = new Insets(3, 10, 7, 10);
		gbc.anchor = GridBagConstraints.EAST;
		gbc.gridx = 1;
		gbc.gridy = 0;
		gbc.insets = insets;
		m_panCentralAuthentication.add(m_voRadiusType.getJComponent(), gbc);
		m_oStatusBarListener.registerComponent(m_voRadiusType.getJComponent(), RADIUS_TYPE_STATUS);

		m_voRadiusType.setLabelForComponent(m_labRadiusType);
		// On clear-services-disabled devices the RADIUS type is read-only from the start.
		// setPanelControlsEnabled() keeps it that way.
		m_voRadiusType.setEnabled(!isClearServicesDisabledDevice());
		// RADIUS configuration end

		// Local cache size
		insets = new Insets(2, 5, 7, 10);
		gbc.anchor = GridBagConstraints.WEST;
		gbc.gridx = 0;
		gbc.gridy = 1;
		gbc.insets = insets;
		m_panCentralAuthentication.add(m_labCacheSize, gbc);
		m_labCacheSize.setToolTipText(CACHE_SIZE_TOOLTIP);
		insets = new Insets(2, 10, 5, 10);
		gbc.anchor = GridBagConstraints.EAST;
		gbc.gridx = 1;
		gbc.gridy = 1;
		gbc.insets = insets;
		m_panCentralAuthentication.add(m_voCacheSize.getJComponent(), gbc);
		m_oStatusBarListener.registerComponent(m_voCacheSize.getJComponent(), CACHE_SIZE_STATUS);

		m_voCacheSize.getJComponent().setHorizontalAlignment(SwingConstants.RIGHT);
		m_voCacheSize.setLabelForComponent(m_labCacheSize);
		// Local cache size end
		LOG.exit("buildCentralAuthenticationPanel");
	}
	
	private void buildSwdlPanel() {
		LOG.enter("buildSwdlPanel");
		
		GridBagConstraints gbc = new GridBagConstraints();
		Insets insets = null;
		int row = 0;
		
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.weightx = 1;
		
		m_panSwdl.setLayout(new GridBagLayout());
		m_panSwdl.setBorder(BorderFactory.createTitledBorder(SWDL));

		// Secure Software Download Transfer mode
		insets = new Insets(2, 5, 2, 10);
		gbc.anchor = GridBagConstraints.WEST;
		gbc.gridx = 0;
		gbc.gridy = row;
		gbc.insets = insets;
		m_panSwdl.add(m_labSecureSwdlActDesc, gbc);
		m_labSecureSwdlActDesc.setToolTipText(SECURE_SWDL_ACCESS_ACT_TOOLTIP);
		insets = new Insets(2, 5, 2, 5);
		gbc.anchor = GridBagConstraints.EAST;
		gbc.gridx = 1;
		gbc.gridy = row;
		gbc.insets = insets;
		m_panSwdl.add(m_labSecureSwdlActValue.getJComponent(), gbc);
		m_labSecureSwdlActValue.getJComponent().setToolTipText(SECURE_SWDL_ACCESS_ACT_TOOLTIP);
		row++;

		insets = new Insets(2, 5, 2, 10);
		gbc.anchor = GridBagConstraints.WEST;
		gbc.gridx = 0;
		gbc.gridy = row;
		gbc.insets = insets;
		m_panSwdl.add(m_labSecureSwdlReq, gbc);
		m_labSecureSwdlReq.setToolTipText(SECURE_SWDL_ACCESS_REQ_TOOLTIP);

		m_panSecureSwdlAccess.getJComponent().setLayout(new GridLayout(1, 2, 5, 5));
		m_panSecureSwdlAccess.setLabelForComponent(m_labSecureSwdlReq);
		m_panSecureSwdlAccess.registerComponentsInStatusBarListener(m_oStatusBarListener, SECURE_SWDL_ACCESS_REQ_STATUS);
		m_panSecureSwdlAccess.addActionListenerToComponents(m_oSwdlTransferModeReqStateRadioButtonListener);
		// Clear-services-disabled devices cannot change the transfer mode. In open context, SFTP
		// is preset as both saved and current value, so it does not count as a change.
		m_panSecureSwdlAccess.setEnabled(!isClearServicesDisabledDevice());
		
		if (isClearServicesDisabledDeviceInOpenContext()) {
			m_panSecureSwdlAccess.setSavedValue(SWDL_MODE_SFTP);
			m_panSecureSwdlAccess.setCurrentValue(SWDL_MODE_SFTP);
		}

		insets = new Insets(2, 0, 2, 5);
		gbc.anchor = GridBagConstraints.EAST;
		gbc.gridx = 1;
		gbc.gridy = row;
		gbc.insets = insets;
		m_panSwdl.add(m_panSecureSwdlAccess.getJComponent(), gbc);
		
		LOG.exit("buildSwdlPanel");
	}

	private void buildSshPanel() {
		LOG.enter("buildSshPanel");
		GridBagConstraints gbc = new GridBagConstraints();
		Insets insets = null;
		int row = 0;

		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.weightx = 1;

		m_panSsh.setLayout(new GridBagLayout());
		m_panSsh.setBorder(BorderFactory.createTitledBorder(SSH));

		// Secure Shell Service
		insets = new Insets(2, 5, 2, 10);
		gbc.anchor = GridBagConstraints.WEST;
		gbc.gridx = 0;
		gbc.gridy = row;
		gbc.insets = insets;
		m_panSsh.add(m_labSshServActDesc, gbc);
		m_labSshServActDesc.setToolTipText(SSH_ACCESS_ACT_TOOLTIP);
		insets = new Insets(2, 5, 2, 5);
		gbc.anchor = GridBagConstraints.EAST;
		gbc.gridx = 1;
		gbc.gridy = row;
		gbc.insets = insets;
		m_panSsh.add(m_labSshServActValue.getJComponent(), gbc);
		m_labSshServActValue.getJComponent().setToolTipText(SSH_ACCESS_ACT_TOOLTIP);
		row++;

		insets = new Insets(2, 5, 2, 10);
		gbc.anchor = GridBagConstraints.WEST;
		gbc.gridx = 0;
		gbc.gridy = row;
		gbc.insets = insets;
		m_panSsh.add(m_labSshServReq, gbc);
		m_labSshServReq.setToolTipText(SSH_ACCESS_REQ_TOOLTIP);

		m_panSshAccess.getJComponent().setLayout(new GridLayout(1, 2, 5, 5));
		m_panSshAccess.setLabelForComponent(m_labSshServReq);
		m_panSshAccess.addActionListenerToComponents(m_oSshReqStateRadioButtonListener);
		m_panSshAccess.registerComponentsInStatusBarListener(m_oStatusBarListener, SSH_ACCESS_REQ_STATUS);

		insets = new Insets(2, 0, 2, 5);
		gbc.anchor = GridBagConstraints.EAST;
		gbc.gridx = 1;
		gbc.gridy = row;
		gbc.insets = insets;
		m_panSsh.add(m_panSshAccess.getJComponent(), gbc);
		// Secure Shell Service end
		row++;

		// Regenerate Keys
		insets = new Insets(5, 10, 5, 10);
		gbc.anchor = GridBagConstraints.WEST;
		gbc.gridx = 0;
		gbc.gridy = row;
		gbc.insets = insets;
		gbc.ipady = 8;
		gbc.gridwidth = 2;
		m_panSsh.add(m_butRegenerateKeys, gbc);
		m_butRegenerateKeys.setToolTipText(REGENERATE_KEYS_TOOLTIP);
		m_oStatusBarListener.registerComponent(m_butRegenerateKeys, REGENERATE_KEYS_STATUS);
		m_butRegenerateKeys.addActionListener(m_oRegenerateKeysButtonListener);
		gbc.ipady = 0;
		gbc.gridwidth = 1;
		// Regenerate Keys end
		row++;

		// Secure Terminal
		insets = new Insets(2, 5, 2, 10);
		gbc.anchor = GridBagConstraints.WEST;
		gbc.gridx = 0;
		gbc.gridy = row;
		gbc.insets = insets;
		m_panSsh.add(m_labSecureTermActDesc, gbc);
		m_labSecureTermActDesc.setToolTipText(SECURE_TERM_ACCESS_ACT_TOOLTIP);
		insets = new Insets(2, 5, 2, 5);
		gbc.anchor = GridBagConstraints.EAST;
		gbc.gridx = 1;
		gbc.gridy = row;
		gbc.insets = insets;
		m_panSsh.add(m_labSecureTermActValue.getJComponent(), gbc);
		m_labSecureTermActValue.getJComponent().setToolTipText(SECURE_TERM_ACCESS_ACT_TOOLTIP);
		row++;

		insets = new Insets(2, 5, 2, 10);
		gbc.anchor = GridBagConstraints.WEST;
		gbc.gridx = 0;
		gbc.gridy = row;
		gbc.insets = insets;
		m_panSsh.add(m_labSecureTermReq, gbc);
		m_labSecureTermReq.setToolTipText(SECURE_TERM_ACCESS_REQ_TOOLTIP);

		m_panSecureTermAccess.getJComponent().setLayout(new GridLayout(1, 2, 5, 5));
		m_panSecureTermAccess.setLabelForComponent(m_labSecureTermReq);
		m_panSecureTermAccess.registerComponentsInStatusBarListener(m_oStatusBarListener, SECURE_TERM_ACCESS_REQ_STATUS);

		insets = new Insets(2, 0, 2, 5);
		gbc.anchor = GridBagConstraints.EAST;
		gbc.gridx = 1;
		gbc.gridy = row;
		gbc.insets = insets;
		m_panSsh.add(m_panSecureTermAccess.getJComponent(), gbc);
		// Secure Terminal end
		row++;

		// Secure FTP
		insets = new Insets(2, 5, 2, 10);
		gbc.anchor = GridBagConstraints.WEST;
		gbc.gridx = 0;
		gbc.gridy = row;
		gbc.insets = insets;
		m_panSsh.add(m_labSecureFtpActDesc, gbc);
		m_labSecureFtpActDesc.setToolTipText(SECURE_FTP_ACCESS_ACT_TOOLTIP);
		insets = new Insets(2, 5, 2, 10);
		gbc.anchor = GridBagConstraints.EAST;
		gbc.gridx = 1;
		gbc.gridy = row;
		gbc.insets = insets;
		m_panSsh.add(m_labSecureFtpActValue.getJComponent(), gbc);
		m_labSecureFtpActValue.setToolTipText(SECURE_FTP_ACCESS_ACT_TOOLTIP);
		row++;

		insets = new Insets(2, 5, 2, 10);
		gbc.anchor = GridBagConstraints.WEST;
		gbc.gridx = 0;
		gbc.gridy = row;
		gbc.insets = insets;
		m_panSsh.add(m_labSecureFtpReq, gbc);
		m_labSecureFtpReq.setToolTipText(SECURE_FTP_ACCESS_REQ_TOOLTIP);

		m_panSecureFtpAccess.getJComponent().setLayout(new GridLayout(1, 2, 5, 5));
		m_panSecureFtpAccess.setLabelForComponent(m_labSecureFtpReq);
		m_panSecureFtpAccess.registerComponentsInStatusBarListener(m_oStatusBarListener, SECURE_FTP_ACCESS_REQ_STATUS);
		m_panSecureFtpAccess.addActionListenerToComponents(m_oSftpReqStateRadioButtonListener);

		insets = new Insets(2, 0, 2, 5);
		gbc.anchor = GridBagConstraints.EAST;
		gbc.gridx = 1;
		gbc.gridy = row;
		gbc.insets = insets;
		m_panSsh.add(m_panSecureFtpAccess.getJComponent(), gbc);
		// Secure FTP end
		row++;

		// SSH port
		insets = new Insets(5, 5, 5, 10);
		gbc.anchor = GridBagConstraints.WEST;
		gbc.gridx = 0;
		gbc.gridy = row;
		gbc.insets = insets;
		m_panSsh.add(m_labSshPort, gbc);
		m_labSshPort.setToolTipText(SSH_PORT_TOOLTIP);
		m_voSshPort.getJComponent().setHorizontalAlignment(SwingConstants.RIGHT);
		insets = new Insets(2, 10, 2, 10);
		gbc.anchor = GridBagConstraints.EAST;
		gbc.gridx = 1;
		gbc.gridy = row;
		gbc.insets = insets;
		m_panSsh.add(m_voSshPort.getJComponent(), gbc);
		m_oStatusBarListener.registerComponent(m_voSshPort.getJComponent(), SSH_PORT_STATUS);
		m_voSshPort.setLabelForComponent(m_labSshPort);
		// The port, MAC and encryption fields are display-only. handleRead() sets them back to
		// their defaults.
		m_voSshPort.setEnabled(false);
		m_voSshPort.setEditable(false);
		// SSH port end
		row++;

		// SSH Mac Type
		insets = new Insets(1, 2, 2, 5);
		gbc.anchor = GridBagConstraints.WEST;
		gbc.gridx = 0;
		gbc.gridy = row;
		gbc.insets = insets;
		m_panSsh.add(m_labSshMacType, gbc);

		m_panSshMacType.getJComponent().setLayout(new FlowLayout());
		m_panSshMacType.getJComponent().setBorder(BorderFactory.createTitledBorder(SSH_MAC_TYPE));
		m_panSshMacType.registerComponentsInStatusBarListener(m_oStatusBarListener, SSH_MAC_TYPE_STATUS);
		m_panSshMacType.addComponentsItemListeners(m_oSshEncodingAndMacTypeListener);

		insets = new Insets(1, 20, 2, 5);
		gbc.anchor = GridBagConstraints.WEST;
		gbc.gridx = 0;
		gbc.gridy = row;
		gbc.gridwidth = 2;
		gbc.insets = insets;
		m_panSsh.add(m_panSshMacType.getJComponent(), gbc);

		m_panSshMacType.setToolTipText(SSH_MAC_TYPE_TOOLTIP);
		m_panSshMacType.setLabelForComponent(m_labSshMacType);
		m_panSshMacType.setEnabled(false);
		// SSH Mac Type end
		row++;

		// Encoding Type
		insets = new Insets(0, 2, 2, 5);
		gbc.anchor = GridBagConstraints.WEST;
		gbc.gridx = 0;
		gbc.gridy = row;
		gbc.insets = insets;
		m_panSsh.add(m_labSshEncodingType, gbc);

		m_panSshEncodingType.getJComponent().setBorder(BorderFactory.createTitledBorder(SSH_ENCODING_TYPE));
		m_panSshEncodingType.registerComponentsInStatusBarListener(m_oStatusBarListener, SSH_ENCODING_TYPE_STATUS);
		m_panSshEncodingType.addComponentsItemListeners(m_oSshEncodingAndMacTypeListener);

		insets = new Insets(0, 20, 2, 5);
		gbc.anchor = GridBagConstraints.WEST;
		gbc.gridx = 0;
		gbc.gridy = row;
		gbc.gridwidth = 2;
		gbc.insets = insets;
		m_panSsh.add(m_panSshEncodingType.getJComponent(), gbc);

		m_panSshEncodingType.setToolTipText(SSH_ENCODING_TYPE_TOOLTIP);
		m_panSshEncodingType.setLabelForComponent(m_labSshEncodingType);
		m_panSshEncodingType.setEnabled(false);
		// Encoding Type end
		LOG.exit("buildSshPanel");
	}

	private void buildClearServicesPanel() {
		LOG.enter("buildClearServicesPanel");
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.weightx = 1;
		Insets insets = null;

		m_panClearServices.setLayout(new GridBagLayout());
		m_panClearServices.setBorder(BorderFactory.createTitledBorder(CLEAR_SERVICES));

		// TELNET
		insets = new Insets(3, 5, 7, 10);
		gbc.anchor = GridBagConstraints.EAST;
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.insets = insets;
		m_panClearServices.add(m_labTelnetAccessActDesc, gbc);
		m_labTelnetAccessActDesc.setToolTipText(TELNET_ACCESS_ACT_TOOLTIP);
		insets = new Insets(3, 15, 7, 10);
		gbc.anchor = GridBagConstraints.WEST;
		gbc.gridx = 1;
		gbc.gridy = 0;
		gbc.insets = insets;
		m_panClearServices.add(m_labTelnetAccessActValue.getJComponent(), gbc);
		m_labTelnetAccessActValue.setToolTipText(TELNET_ACCESS_ACT_TOOLTIP);

		insets = new Insets(3, 5, 7, 10);
		gbc.anchor = GridBagConstraints.EAST;
		gbc.gridx = 0;
		gbc.gridy = 1;
		gbc.insets = insets;
		m_panClearServices.add(m_labTelnetAccessReq, gbc);
		m_labTelnetAccessReq.setToolTipText(TELNET_ACCESS_REQ_TOOLTIP);
		m_panTelnetAccess.getJComponent().setLayout(new GridLayout(1, 2, 5, 5));
		m_panTelnetAccess.setLabelForComponent(m_labTelnetAccessReq);
		m_panTelnetAccess.registerComponentsInStatusBarListener(m_oStatusBarListener, TELNET_ACCESS_REQ_STATUS);
		insets = new Insets(3, 10, 7, 5);
		gbc.anchor = GridBagConstraints.WEST;
		gbc.gridx = 1;
		gbc.gridy = 1;
		gbc.insets = insets;
		m_panClearServices.add(m_panTelnetAccess.getJComponent(), gbc);

		// TELNET end

		// FTP
		insets = new Insets(3, 5, 7, 10);
		gbc.anchor = GridBagConstraints.EAST;
		gbc.gridx = 0;
		gbc.gridy = 2;
		gbc.insets = insets;
		m_panClearServices.add(m_labClearFtpAccessActDesc, gbc);
		m_labClearFtpAccessActDesc.setToolTipText(CLEAR_FTP_ACCESS_ACT_TOOLTIP);
		insets = new Insets(3, 15, 7, 10);
		gbc.anchor = GridBagConstraints.WEST;
		gbc.gridx = 1;
		gbc.gridy = 2;
		gbc.insets = insets;
		m_panClearServices.add(m_labClearFtpAccessActValue.getJComponent(), gbc);
		m_labClearFtpAccessActValue.setToolTipText(CLEAR_FTP_ACCESS_ACT_TOOLTIP);

		insets = new Insets(3, 5, 7, 10);
		gbc.anchor = GridBagConstraints.EAST;
		gbc.gridx = 0;
		gbc.gridy = 3;
		gbc.insets = insets;
		m_panClearServices.add(m_labClearFtpAccessReq, gbc);
		m_labClearFtpAccessReq.setToolTipText(CLEAR_FTP_ACCESS_REQ_TOOLTIP);
		m_panClearFtpAccess.getJComponent().setLayout(new GridLayout(1, 2, 5, 5));
		m_panClearFtpAccess.setLabelForComponent(m_labClearFtpAccessReq);
		m_panClearFtpAccess.registerComponentsInStatusBarListener(m_oStatusBarListener, CLEAR_FTP_ACCESS_REQ_STATUS);
		insets = new Insets(3, 10, 5, 5);
		gbc.anchor = GridBagConstraints.WEST;
		gbc.gridx = 1;
		gbc.gridy = 3;
		gbc.insets = insets;
		m_panClearServices.add(m_panClearFtpAccess.getJComponent(), gbc);
		// FTP end
		LOG.exit("buildClearServicesPanel");
	}

	
	private void buildLoginSettingPanel() {
		LOG.enter("buildLoginSettingPanel");
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.weightx = 1;
		Insets insets = null;

		m_panLoginSetting.setLayout(new GridBagLayout());
		m_panLoginSetting.setBorder(BorderFactory.createTitledBorder(LOGIN_SESSION));

		// Inactivity Timeout
		insets = new Insets(3, 5, 7, 10);
		gbc.anchor = GridBagConstraints.EAST;
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.insets = insets;
		m_panLoginSetting.add(m_labLoginTimeout, gbc);
		m_labLoginTimeout.setToolTipText(LOGIN_TIMEOUT_TOOLTIP);
		m_voLoginTimeout.getJComponent().setHorizontalAlignment(SwingConstants.RIGHT);
		m_voLoginTimeout.getJComponent().setColumns(10);
		insets = new Insets(3, 10, 7, 5);
		gbc.anchor = GridBagConstraints.WEST;
		gbc.gridx = 1;
		gbc.gridy = 0;
		gbc.insets = insets;
		m_panLoginSetting.add(m_voLoginTimeout.getJComponent(), gbc);
		m_oStatusBarListener.registerComponent(m_voLoginTimeout.getJComponent(), LOGIN_TIMEOUT_STATUS);
		m_voLoginTimeout.setLabelForComponent(m_labLoginTimeout);
		// Inactivity Timeout end

		// Failed Login Attempts
		insets = new Insets(2, 5, 7, 10);
		gbc.anchor = GridBagConstraints.EAST;
		gbc.gridx = 0;
		gbc.gridy = 1;
		gbc.insets = insets;
		m_panLoginSetting.add(m_labLoginAttempts, gbc);
		m_labLoginAttempts.setToolTipText(LOGIN_ATTEMPTS_TOOLTIP);
		m_voLoginAttempts.getJComponent().setHorizontalAlignment(SwingConstants.RIGHT);
		m_voLoginAttempts.getJComponent().setColumns(10);
		insets = new Insets(2, 10, 7, 5);
		gbc.anchor = GridBagConstraints.WEST;
		gbc.gridx = 1;
		gbc.gridy = 1;
		gbc.insets = insets;
		m_panLoginSetting.add(m_voLoginAttempts.getJComponent(), gbc);
		m_oStatusBarListener.registerComponent(m_voLoginAttempts.getJComponent(), LOGIN_ATTEMPTS_STATUS);
		m_voLoginAttempts.setLabelForComponent(m_labLoginAttempts);
		// Failed Login Attempts end

		// Lockout Time
		insets = new Insets(2, 5, 7, 10);
		gbc.anchor = GridBagConstraints.EAST;
		gbc.gridx = 0;
		gbc.gridy = 2;
		gbc.insets = insets;
		m_panLoginSetting.add(m_labLoginLockout, gbc);
		m_labLoginLockout.setToolTipText(LOGIN_LOCKOUT_TOOLTIP);
		m_voLoginLockout.getJComponent().setHorizontalAlignment(SwingConstants.RIGHT);
		m_voLoginLockout.getJComponent().setColumns(10);
		insets = new Insets(2, 10, 7, 5);
		gbc.anchor = GridBagConstraints.WEST;
		gbc.gridx = 1;
		gbc.gridy = 2;
		gbc.insets = insets;
		m_panLoginSetting.add(m_voLoginLockout.getJComponent(), gbc);
		m_oStatusBarListener.registerComponent(m_voLoginLockout.getJComponent(), LOGIN_LOCKOUT_STATUS);
		m_voLoginLockout.setLabelForComponent(m_labLoginLockout);
		// Lockout Time end

		// Failed Login Attempt Delay
		insets = new Insets(2, 5, 7, 10);
		gbc.anchor = GridBagConstraints.EAST;
		gbc.gridx = 0;
		gbc.gridy = 3;
		gbc.insets = insets;
		m_panLoginSetting.add(m_labLoginDelay, gbc);
		m_labLoginDelay.setToolTipText(LOGIN_DELAY_TOOLTIP);
		m_voLoginDelay.getJComponent().setHorizontalAlignment(SwingConstants.RIGHT);
		m_voLoginDelay.getJComponent().setColumns(10);
		insets = new Insets(2, 10, 7, 5);
		gbc.anchor = GridBagConstraints.WEST;
		gbc.gridx = 1;
		gbc.gridy = 3;
		gbc.insets = insets;
		m_panLoginSetting.add(m_voLoginDelay.getJComponent(), gbc);
		m_oStatusBarListener.registerComponent(m_voLoginDelay.getJComponent(), LOGIN_DELAY_STATUS);
		m_voLoginDelay.setLabelForComponent(m_labLoginDelay);
		// Failed Login Attempt Delay end
		LOG.exit("buildLoginSettingPanel");
	}

	public void initialize() {
		LOG.enter("initialize");
		// 2 is passed to CSSExtendedUIFields.markAllFields() for every field on the screen.
		CSSExtendedUIFields.markAllFields(m_listAllUIFields, 2);
		LOG.exit("initialize");
	}

	/**
	 * Method that returns true if any changes were made to the fields:
	 * <ul>
	 * <li>Secure Shell Service, Port, Encryption and MAC Types</li>
	 * <li>Central Authentication Service, Local Cache Size</li>
	 * <li>Session Timeout, Authentication Attempts, Lockout Time</li>
	 * </ul>
	 * 
	 * @return true if any of the fields has been changed or 'false' otherwise
	 */
	private boolean isSecureShellServiceConfigurationChanged() {
		LOG.enter("isSecureShellServiceConfigurationChanged");
		boolean isChanged = false;
		// The Secure Shell restart check also covers central authentication and login session
		// fields, since those settings apply to Secure Shell too.
		Vector<CSSExtendedUIFields.UIExtendable> c = new Vector<CSSExtendedUIFields.UIExtendable>();
		c.addAll(m_listSecureShellServFields);
		c.addAll(m_listCentralAuthFields);
		c.addAll(m_listLoginSessionFields);
		isChanged = CSSExtendedUIFields.isAnyFieldChanged(c);
		LOG.exit("isSecureShellServiceConfigurationChanged", Boolean.valueOf(isChanged));
		return isChanged;
	}

	/**
	 * Method that returns true if any changes were made to the fields:
	 * <ul>
	 * <li>Central Authentication Service, Local Cache Size</li>
	 * <li>Session Timeout, Authentication Attempts, Lockout Time</li>
	 * </ul>
	 * 
	 * @return true if any of the fields has been changed or 'false' otherwise
	 */
	private boolean isClearServicesConfigurationChanged() {
		LOG.enter("isClearServicesConfigurationChanged");
		boolean isChanged = false;
		Vector<CSSExtendedUIFields.UIExtendable> c = new Vector<CSSExtendedUIFields.UIExtendable>();
		c.addAll(m_listCentralAuthFields);
		c.addAll(m_listLoginSessionFields);
		isChanged = CSSExtendedUIFields.isAnyFieldChanged(c);
		LOG.exit("isClearServicesConfigurationChanged");
		return isChanged;
	}

	/**
	 * Method that returns whether the TELNET service has to be restarted: it
	 * is requested enabled, its requested state wasn't changed and changes
	 * were made to the fields:
	 * <ul>
	 * <li>Central Authentication Service, Local Cache Size</li>
	 * <li>Session Timeout, Authentication Attempts, Lockout Time</li>
	 * </ul>
	 * 
	 * @return true if TELNET was enabled before the changes and if any of the
	 *         fields has been changed or 'false' otherwise
	 */
	private boolean isTelnetRestartRequired() {
		LOG.enter("isTelnetRestartRequired");
		boolean restartRequired = false;
		if (null != m_panTelnetAccess) {
			Integer bt = m_panTelnetAccess.getCurrentValue();
			// A changed requested state is handled by the enable/disable path, so a restart is
			// asked for only when TELNET stays requested enabled and some shared setting changed.
			if (false == m_panTelnetAccess.isChanged() && null != bt && NMA_ENABLED == bt.intValue()) {
				restartRequired = isClearServicesConfigurationChanged();
			}
		} else
			LOG.warn("Error. m_panTelnetAccess is null.");
		LOG.exit("isTelnetRestartRequired", Boolean.valueOf(restartRequired));
		return restartRequired;
	}

	/**
	 * Method that returns whether the FTP service has to be restarted: it is
	 * requested enabled, its requested state wasn't changed and changes were
	 * made to the fields:
	 * <ul>
	 * <li>Central Authentication Service, Local Cache Size</li>
	 * <li>Session Timeout, Authentication Attempts, Lockout Time</li>
	 * </ul>
	 * 
	 * @return true if FTP was enabled before the changes and if any of the
	 *         fields has been changed or 'false' otherwise
	 */
	private boolean isClearFtpRestartRequired() {
		LOG.enter("isClearFtpRestartRequired");
		boolean restartRequired = false;
		if (null != m_panClearFtpAccess) {
			Integer bt = m_panClearFtpAccess.getCurrentValue();
			// Same rule as TELNET: clear FTP is restarted only if it stays requested enabled and a
			// central authentication or login session field changed.
			if (false == m_panClearFtpAccess.isChanged() && null != bt && NMA_ENABLED == bt.intValue()) {
				restartRequired = isClearServicesConfigurationChanged();
			}
		} else
			LOG.warn("Error. m_panClearFtpAccess is null.");
		LOG.exit("isClearFtpRestartRequired", Boolean.valueOf(restartRequired));
		return restartRequired;
	}

	/**
	 * Method that returns true if Secure Shell service restart required.
	 * <p>
	 * Secure Shell restart required when Secure Shell service requested state
	 * is enabled and either the requested state has been changed or some of
	 * the following parameters was changed:
	 * <ul>
	 * <li>Secure Shell service port</li>
	 * <li>Secure Shell service MAC type</li>
	 * <li>Secure Shell service encryption type</li>
	 * <li>Central Authentication service type</li>
	 * <li>Central Authentication service local Cache Size</li>
	 * <li>Session Timeout</li>
	 * <li>Authentication Attempts</li>
	 * <li>Lockout Time</li>
	 * </ul>
	 * 
	 * @return true if Secure Shell service restart required or 'false'
	 *         otherwise
	 */
	private boolean isSecureShellRestartRequired() {
		LOG.enter("isSecureShellRestartRequired");
		boolean restartRequired = false;
		if (null != m_panSshAccess) {
			Integer bt = m_panSshAccess.getCurrentValue();
			if (null != bt && NMA_ENABLED == bt.intValue()) {
				// A changed requested state that is now enabled always needs a restart. With the
				// state unchanged, any change to the Secure Shell, central authentication or login
				// session fields also triggers one.
				if (true == m_panSshAccess.isChanged()) {
					// get here if Secure Shell service actually disabled and
					// enabled now
					restartRequired = true;
				} else {
					// Secure Shell service actually enabled and didn't changed
					// => check for other parameters
					restartRequired = isSecureShellServiceConfigurationChanged();
				}
			}
		} else
			LOG.warn("Error. m_panSshAccess is null.");
		LOG.exit("isSecureShellRestartRequired", Boolean.valueOf(restartRequired));
		return restartRequired;
	}

	/**
	 * Method that returns whether enable or disable operation is required for
	 * the given service.
	 * <p>
	 * Next rules applied:
	 * <ul>
	 * <li>If service requested state not changed returns 'null'.</li>
	 * <li>If given service is "Secure Terminal" or "Secure FTP" returns
	 * 'false' when Secure Shell requested state is not "Enabled", otherwise
	 * 'null'.</li>
	 * <li>If given service is the software download transfer mode returns
	 * 'true'.</li>
	 * <li>Otherwise return true if requested state is "Enabled" and 'false'
	 * otherwise</li>
	 * </ul>
	 * 
	 * @param panel
	 *        button panel of the service
	 * @return 'true' if enable required, 'false' if disable required or
	 *         'null' if nothing is required
	 */
	private Boolean isServiceEnableOrDisableRequired(CSSExtendedUIFields.UIExtendableButtonPanelType panel) {
		LOG.enter("isServiceEnableOrDisableRequired", new Object[]{panel});
		Boolean is = null;
		if (null != panel && true == panel.isChanged()) {
			// For Secure Terminal and Secure FTP a change maps to FALSE only when Secure Shell is
			// requested as something other than enabled. When Secure Shell is requested enabled
			// the result stays null, so those two services are not polled at all.
			if ((panel == m_panSecureTermAccess) || (panel == m_panSecureFtpAccess)) {
				Integer bt = m_panSshAccess.getCurrentValue();
				if (null != bt && NMA_ENABLED != bt.intValue()) {
					// If Secure Shell requested disabled then
					// Secure FTP/Secure Terminal services can't be enabled.
					is = Boolean.FALSE;
				}
			} else if (panel == this.m_panSecureSwdlAccess) {
				// a transfer mode change always requires polling of the transfer protocol
				is = Boolean.TRUE;
			} else {
				is = new Integer(NMA_ENABLED).equals(panel.getCurrentValue());
			}
		}
		LOG.exit("isServiceEnableOrDisableRequired", is);
		return is;
	}

	/**
	 * Method that starts polling until Secure Shell service reaches the given
	 * state.
	 * 
	 * @param enable
	 *        'true' to wait for Secure Shell enabled, 'false' for disabled
	 */
	private void doSecureShellServiceRestart(boolean enable) {
		LOG.enter("doSecureShellServiceRestart", new Object[]{Boolean.valueOf(enable)});
		TimeOperations.ServicesEnableDisableOperations op = m_oTimeOperations.new ServicesEnableDisableOperations(
		                                                                                                   ENABLE_OPERATION_POLLING_INTERVAL,
		                                                                                                   ENABLE_OPERATION_POLLING_TIMEOUT,
		                                                                                                   Boolean.valueOf(enable),
		                                                                                                   null,
		                                                                                                   null,
		                                                                                                   null,
		                                                                                                   null,
		                                                                                                   null);
		Alarm alarm = new Alarm(0, op);
		alarm.start();
		LOG.exit("doSecureShellServiceRestart");
	}

	/**
	 * Method that starts polling of the actual states of
	 * {@link #SECURE_SHELL}, {@link #SECURE_TERMINAL}, {@link #SECURE_FTP},
	 * {@link #TELNET} and {@link #CLEAR_FTP} services whose requested state
	 * has been changed, until they reach the new state or the timeout
	 * expires. The polling ends by notifying m_oLocker.
	 * 
	 * @return return 'true' if at least one service requested state has been
	 *         changed, 'false' if not
	 */
	private boolean doServicesEnableDisable() {
		LOG.enter("doServicesEnableDisable");
		boolean enableFlagsChanged = false;
		Boolean bIsSshEnableOrDisableRequired = isServiceEnableOrDisableRequired(m_panSshAccess);
		Boolean bIsSecureTermEnableOrDisableRequired = isServiceEnableOrDisableRequired(m_panSecureTermAccess);
		Boolean bIsSecureFtpEnableOrDisableRequired = isServiceEnableOrDisableRequired(m_panSecureFtpAccess);
		Boolean bIsTelnetEnableOrDisableRequired = isServiceEnableOrDisableRequired(m_panTelnetAccess);
		Boolean bIsClearFtpEnableOrDisableRequired = isServiceEnableOrDisableRequired(m_panClearFtpAccess);
		Boolean bIsSecureSwdlEnableOrDisableRequired = isServiceEnableOrDisableRequired(m_panSecureSwdlAccess);

		// The software download flag is not part of this condition. A transfer mode change by
		// itself starts no polling; it is polled only when some other service needs enable or
		// disable as well.
		if ((null != bIsSshEnableOrDisableRequired) || (null != bIsSecureTermEnableOrDisableRequired)
		    || (null != bIsSecureFtpEnableOrDisableRequired) || (null != bIsTelnetEnableOrDisableRequired)
		    || (null != bIsClearFtpEnableOrDisableRequired)) {

			// Each non-null flag adds one parameter to the poll. A null flag leaves its service
			// out of the request and out of the result tables.
			TimeOperations.ServicesEnableDisableOperations op = m_oTimeOperations.new ServicesEnableDisableOperations(
			                                                                                                   ENABLE_OPERATION_POLLING_INTERVAL,
			                                                                                                   ENABLE_OPERATION_POLLING_TIMEOUT,
			                                                                                                   bIsSshEnableOrDisableRequired,
			                                                                                                   bIsSecureTermEnableOrDisableRequired,
			                                                                                                   bIsSecureFtpEnableOrDisableRequired,
			                                                                                                   bIsTelnetEnableOrDisableRequired,
			                                                                                                   bIsClearFtpEnableOrDisableRequired,
			                                                                                                   bIsSecureSwdlEnableOrDisableRequired);
			// The caller waits on m_oLocker only when this returns true. Returning true without
			// starting an alarm would leave that thread waiting for ever.
			enableFlagsChanged = true;
			Alarm alarm = new Alarm(0, op);
			alarm.start();
		}
		LOG.exit("doServicesEnableDisable", Boolean.valueOf(enableFlagsChanged));
		return enableFlagsChanged;
	}

	/**
	 * Method that restarts {@link #SECURE_SHELL}, {@link #TELNET} and
	 * {@link #CLEAR_FTP} services if needed due to writing new parameters:
	 * <ul>
	 * <li>{@link #SECURE_SHELL} when {@link #isSecureShellRestartRequired()}
	 * or when the parameters were not read from the device</li>
	 * <li>{@link #TELNET} when {@link #isTelnetRestartRequired()}</li>
	 * <li>{@link #CLEAR_FTP} when {@link #isClearFtpRestartRequired()}</li>
	 * </ul>
	 * After a successful restart command polling of the actual states starts.
	 * 
	 * @return 'true' if one of the services mentioned above required to restart
	 *         otherwise 'false'
	 */
	private boolean doServicesRestart() {
		LOG.enter("doServicesRestart");
		boolean restartWasDone = false;
		boolean bIsSecureShellRestartRequired = isSecureShellRestartRequired();
		boolean bIsTelnetRestartRequired = isTelnetRestartRequired();
		boolean bIsClearFtpRestartRequired = isClearFtpRestartRequired();
		// If the parameters were not read from the device, the services' actual states are
		// unknown. Secure Shell is then restarted whatever the field changes are.
		if (false == m_panParent.getParametersFromDevice()) {
			// parameters were not read from the device, the current
			// states of the services are unknown
			bIsSecureShellRestartRequired = true;
		}
		if (bIsSecureShellRestartRequired || bIsTelnetRestartRequired || bIsClearFtpRestartRequired) {
			ArrayList<String> il = new ArrayList<String>();
			if (bIsSecureShellRestartRequired) {
				il.add("nmaSecureShellServiceRestartCommand");
			}
			if (bIsTelnetRestartRequired) {
				il.add("nmaTelnetServiceRestartCommand");
			}
			if (bIsClearFtpRestartRequired) {
				il.add("nmaClearFTPServiceRestartCommand");
			}
			int size = il.size();
			if (size > 0) {
				String[] paramType = new String[size];
				String[] paramName = new String[size];
				String[] value = new String[size];
				for (int i = 0; i < size; i++) {
					paramType[i] = "Integer";
					paramName[i] = il.get(i).toString();
					value[i] = NMA_RESTART_FLAG;
				}
				// One rule under SERVICES_RESTART_KEY carries every restart parameter. Each one is
				// sent with value NMA_RESTART_FLAG ("1"). The order of paramName matches value[]
				// index by index.
				Object[][] tabCmdHandlerRules = new Object[][] { {
				    new Integer(SERVICES_RESTART_KEY),
				    paramName,
				    paramType,
				    new Integer(1005) } };
				ProtocolMultiplexer protocolMultiplexer = ProtocolMultiplexer.getCoreProtocolMultiplexer();
				CmdHandlerRules rules = new CmdHandlerRules(tabCmdHandlerRules);
				CmdHandler cmdHandler = new CmdHandler(rules, "ServicesRestart", protocolMultiplexer);
				cmdHandler.setGuiUpdater(null);

				DataObject dao = cmdHandler.processSyncRequest(SERVICES_RESTART_KEY, value);
				// The operation is built before the result is known, so its failure message can
				// also serve the error path. On failure none of its services has been marked
				// restarted, so the message lists every service asked to restart.
				TimeOperations.ServicesRestartOperations op = m_oTimeOperations.new ServicesRestartOperations(
				                                                                                       RESTART_OPERATION_POLLING_INTERVAL,
				                                                                                       RESTART_OPERATION_POLLING_TIMEOUT,
				                                                                                       bIsSecureShellRestartRequired,
				                                                                                       bIsTelnetRestartRequired,
				                                                                                       bIsClearFtpRestartRequired);
				// Polling starts only after the synchronous restart command succeeds. On failure
				// no alarm runs and false is returned, so the caller does not wait on m_oLocker.
				if (null != dao && 0 == dao.getError()) {
					restartWasDone = true;
					Alarm alarm = new Alarm(0, op);
					alarm.start();
				} else {
					// restart command failed, so we need to show
					// error message to user
					String errMsg = op.getServicesRestartFailureMessage();
					if (null != errMsg) {
						m_panParent.popupError(errMsg, true);
					}
				}
			}
		}
		LOG.exit("doServicesRestart", Boolean.valueOf(restartWasDone));
		return restartWasDone;
	}

	/**
	 * Method that interprets the Integer value into label text and set it
	 * 
	 * @param serviceActLabel
	 *        the label to be changed
	 * @param value
	 *        two values expected:
	 *        <ul>
	 *        <li>{@link #NMA_ON} that displays as {@link #ON}</li>
	 *        <li>{@link #NMA_OFF} that displays as {@link #OFF}</li>
	 *        </ul>
	 */
	private void setActualServiceState(CSSExtendedUIFields.UIExtendableLabelType serviceActLabel, Integer value) {
		LOG.enter("setActualServiceState", new Object[]{serviceActLabel, value});
		// A null value yields N/A on the label. A null label is ignored without any log.
		if (null != value && null != serviceActLabel) {
			int state = value.intValue();
			if (NMA_ON == state) {
				serviceActLabel.setCurrentValue(ON);
			} else if (NMA_OFF == state) {
				serviceActLabel.setCurrentValue(OFF);
			} else {
				LOG.warn("Value: " + state + "is not valid for " + serviceActLabel);
				serviceActLabel.setCurrentValue(N_A);
			}
		} else {
			if (null != serviceActLabel) {
				LOG.warn("Error parsing integer Value: " + value);
				serviceActLabel.setCurrentValue(N_A);
			}
		}

		LOG.exit("setActualServiceState");
	}
	
	/**
	 * Method that interprets the Integer value into the actual software
	 * download transfer mode label text and set it
	 * 
	 * @param value either
	 *        <ul>
	 *        <li>{@link #SWDL_MODE_FTP} that is actually FTP</li>
	 *        <li>{@link #SWDL_MODE_SFTP} that is actually Secure FTP</li>
	 *        <li>{@link #SWDL_MODE_NONE} that is no transfer mode</li>
	 *        </ul>
	 */
	private void updateActSwdlTransferModeState(Integer value) {
		LOG.enter("setSwdlTransferModeState", new Object[]{value});
		if (null != value && null != m_labSecureSwdlActValue ) {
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
		} else {
			if (null != m_labSecureSwdlActValue) {
				LOG.warn("Error parsing integer Value: " + value);
				m_labSecureSwdlActValue.setCurrentValue(N_A);
			}
		}

		LOG.exit("setSwdlTransferModeState");
	}

	/**
	 * Method that set actual state of the given service
	 * 
	 * @param serviceName
	 *        name of the service.
	 *        {@link #SECURE_SHELL}, {@link #SECURE_TERMINAL},
	 *        {@link #CLEAR_FTP}, {@link #SECURE_FTP}, {@link #TELNET} or
	 *        {@link #SECURE_SOFTWARE_DOWNLOAD}
	 * @param actualState
	 *        {@link Integer} number that identifies actual state of the given
	 *        service:
	 *        <ul>
	 *        <li>{@link #NMA_ON} and the label value will
	 *        displays to {@link #ON}</li>
	 *        <li>{@link #NMA_OFF}
	 *        and the label value will displays to {@link #OFF}</li>
	 *        </ul>
	 */
	public void setActualServiceStateByName(String serviceName, Integer actualState) {
		LOG.enter("setActualServiceStateByName", new Object[]{serviceName, actualState});
		if (SECURE_SHELL.equals(serviceName)) {
			setActualServiceState(m_labSshServActValue, actualState);
		} else if (SECURE_FTP.equals(serviceName)) {
			setActualServiceState(m_labSecureFtpActValue, actualState);
		} else if (SECURE_SOFTWARE_DOWNLOAD.equals(serviceName)) {
			updateActSwdlTransferModeState(actualState);
		} else if (SECURE_TERMINAL.equals(serviceName)) {
			setActualServiceState(m_labSecureTermActValue, actualState);
		} else if (TELNET.equals(serviceName)) {
			setActualServiceState(m_labTelnetAccessActValue, actualState);
		} else if (CLEAR_FTP.equals(serviceName)) {
			setActualServiceState(m_labClearFtpAccessActValue, actualState);
		}
		LOG.exit("setActualServiceStateByName");
	}

	/**
	 * Method that return the currently selected requested state of the service
	 * 
	 * @param serviceName
	 *        name of the service.
	 *        {@link #SECURE_SHELL}, {@link #SECURE_TERMINAL},
	 *        {@link #CLEAR_FTP}, {@link #SECURE_FTP}, {@link #TELNET} or
	 *        {@link #SECURE_SOFTWARE_DOWNLOAD}
	 * @return the requested state of the given service
	 */
	public Integer getRequestedServiceStateByName(String serviceName) {
		LOG.enter("getRequestedServiceStateByName", new Object[]{serviceName});
		Integer bt = null;
		if (SECURE_SHELL.equals(serviceName)) {
			bt = m_panSshAccess.getCurrentValue();
		} else if (SECURE_FTP.equals(serviceName)) {
			bt = m_panSecureFtpAccess.getCurrentValue();
		} else if (SECURE_SOFTWARE_DOWNLOAD.equals(serviceName)) {
			bt = m_panSecureSwdlAccess.getCurrentValue();
		} else if (SECURE_TERMINAL.equals(serviceName)) {
			bt = m_panSecureTermAccess.getCurrentValue();
		} else if (TELNET.equals(serviceName)) {
			bt = m_panTelnetAccess.getCurrentValue();
		} else if (CLEAR_FTP.equals(serviceName)) {
			bt = m_panClearFtpAccess.getCurrentValue();
		} else {
			LOG.warn("Requested service was not found!");
		}
		LOG.exit("getRequestedServiceStateByName");
		return bt;
	}

	/**
	 * Method that sets the saved and current value of the software download
	 * transfer mode panel
	 * 
	 * @param servicePanel
	 *        the button panel to be changed
	 * @param servicePanelData
	 *        expected values:
	 *        <ul>
	 *        <li>{@link #SWDL_MODE_FTP} that is actually FTP</li>
	 *        <li>{@link #SWDL_MODE_SFTP} that is actually Secure FTP</li>
	 *        <li>{@link #SWDL_MODE_NONE} that is shown as FTP</li>
	 *        </ul>
	 */
	private void setSwdlTransferModeRequestedServiceStateCurrentAndSaved(
		CSSExtendedUIFields.UIExtendableButtonPanelType servicePanel, Integer servicePanelData) {
		LOG.enter("setSwdlTransferModeRequestedServiceStateCurrentAndSaved", new Object[]{servicePanel, servicePanelData});
		if (null != servicePanelData && null != servicePanel) {
			int state = servicePanelData.intValue();
			if (SWDL_MODE_FTP == state) {
				servicePanel.setSavedValue(SWDL_MODE_FTP);
				servicePanel.setCurrentValue(new Integer(SWDL_MODE_FTP));
			} else if (SWDL_MODE_SFTP == state) {
				servicePanel.setSavedValue(SWDL_MODE_SFTP);
				servicePanel.setCurrentValue(new Integer(SWDL_MODE_SFTP));
			} else if (SWDL_MODE_NONE == state) {
				servicePanel.setSavedValue(SWDL_MODE_FTP);
				servicePanel.setCurrentValue(new Integer(SWDL_MODE_FTP));
				// SWDL_MODE_NONE cannot be selected, since the button map holds only FTP and SFTP,
				// so it is shown and saved as FTP.
				JOptionPane.showMessageDialog(null, "Run dependencies or soemthing");
			} else {
				Audit.audit(
				            1002,
				            FILE,
				            "Value: " + state + "is not valid for " + servicePanel);
				// An unknown or null value falls back to the panel default. Both saved and current
				// values are set, so the field does not show as changed.
				servicePanel.setSavedValue(servicePanel.getDefaultValue());
				servicePanel.setCurrentValue(new Integer(servicePanel.getDefaultValue()));
			}
		} else {
			if (null != servicePanel) {
				Audit.audit(
				            1002,
				            FILE,
				            "Integer Value is null");
				servicePanel.setSavedValue(servicePanel.getDefaultValue());
				servicePanel.setCurrentValue(new Integer(servicePanel.getDefaultValue()));
			}
		}
		LOG.exit("setSwdlTransferModeRequestedServiceStateCurrentAndSaved");
	}
	/**
	 * Method that sets the saved and current value of a requested state panel
	 * 
	 * @param servicePanel
	 *        the button panel to be changed
	 * @param servicePanelData
	 *        two values expected:
	 *        <ul>
	 *        <li>{@link #NMA_ENABLED} that is actually "Enabled"</li>
	 *        <li>{@link #NMA_DISABLED} that is actually "Disabled"</li>
	 *        </ul>
	 */
	private void setRequestedServiceStateCurrentAndSaved(
			CSSExtendedUIFields.UIExtendableButtonPanelType servicePanel, Integer servicePanelData) {
		LOG.enter("setRequestedServiceStateCurrentAndSaved", new Object[]{servicePanel, servicePanelData});
		if (null != servicePanelData && null != servicePanel) {
			int state = servicePanelData.intValue();
			if (NMA_ENABLED == state) {
				servicePanel.setSavedValue(NMA_ENABLED);
				servicePanel.setCurrentValue(new Integer(NMA_ENABLED));
			} else if (NMA_DISABLED == state) {
				servicePanel.setSavedValue(NMA_DISABLED);
				servicePanel.setCurrentValue(new Integer(NMA_DISABLED));
			} else {
				Audit.audit(
			                1002,
			                FILE,
			                "Value: " + state + "is not valid for " + servicePanel);
				// Any value other than 1 or 2 is audited and replaced by the panel default, as
				// both saved and current value.
				servicePanel.setSavedValue(servicePanel.getDefaultValue());
				servicePanel.setCurrentValue(new Integer(servicePanel.getDefaultValue()));
			}
		} else {
			if (null != servicePanel) {
				Audit.audit(
	                        1002,
	                        FILE,
	                        "Integer Value is null");
				servicePanel.setSavedValue(servicePanel.getDefaultValue());
				servicePanel.setCurrentValue(new Integer(servicePanel.getDefaultValue()));
			}
		}
		LOG.exit("setRequestedServiceStateCurrentAndSaved");
	}

	/**
	 * Method that initialize group of fields belonging to Secure Shell Service
	 * 
	 * @param sshRequestedState
	 *        {@link Integer} number that identifies requested state of
	 *        {@link #SECURE_SHELL} service
	 * @param sshTerminalState
	 *        requested state of {@link #SECURE_TERMINAL} service
	 * @param sshSftpState
	 *        requested state of {@link #SECURE_FTP} service
	 * @param sshServicePort
	 *        TCP listening port of {@link #SECURE_SHELL}
	 * @param sshMacType
	 *        {@link Integer} number that identifies message authentication code
	 *        (MAC) type.
	 *        {@link css.core.screens.tools.RemoteAccessPanel#SSH_MAC_TYPES} contains all
	 *        possible values
	 * @param sshEncryptionType
	 *        {@link Integer} number that identifies message encryption
	 *        technique.
	 *        {@link css.core.screens.tools.RemoteAccessPanel#SSH_ENCODING_TYPES} contains
	 *        all possible values
	 */
	private void updateSecureShellServ(Integer sshRequestedState, Integer sshTerminalState,
			Integer sshSftpState, Integer sshServicePort,
			Integer sshMacType, Integer sshEncryptionType) {
		boolean bInitFields = false;
		LOG.enter("updateSecureShellServ", new Object[]{sshRequestedState, sshTerminalState, sshSftpState, sshServicePort, sshMacType, sshEncryptionType});
		if (null != sshRequestedState && null != sshTerminalState && null != sshSftpState && null != sshServicePort && null != sshMacType 
			&& null != sshEncryptionType && null != m_voSshPort && null != m_panSshEncodingType && null != m_panSshMacType) {
			bInitFields = true;
		}
		if (true == bInitFields) {
			setRequestedServiceStateCurrentAndSaved(m_panSshAccess, sshRequestedState);
			setRequestedServiceStateCurrentAndSaved(m_panSecureTermAccess, sshTerminalState);
			setRequestedServiceStateCurrentAndSaved(m_panSecureFtpAccess, sshSftpState);
			// Port, encryption and MAC receive only a saved value here. Their current values are
			// left as they are, unlike the other fields.
			m_voSshPort.setSavedValue(sshServicePort);
			int nEncoding = sshEncryptionType.intValue();
			m_panSshEncodingType.setSavedValue(nEncoding);
			int nMac = sshMacType.intValue();
			m_panSshMacType.setSavedValue(nMac);
		}
		LOG.exit("updateSecureShellServ");
	}

	public void handleGetSecureShellServ(int errorCode, Integer sshRequestedState, Integer sshTerminalState, Integer sshSftpState, Integer sshServicePort,
			Integer sshMacType,	Integer sshEncryptionType) {
		LOG.enter("handleGetSecureShellServ", new Object[]{Integer.toString(errorCode), sshRequestedState, sshTerminalState, sshSftpState, sshServicePort, sshMacType, sshEncryptionType});
		// A non-zero error code leaves the fields alone and hands the error to the parent screen.
		if( 0 != errorCode) {
			m_panParent.handleReadError();
		} else {
			updateSecureShellServ(sshRequestedState, sshTerminalState, sshSftpState, sshServicePort, sshMacType, sshEncryptionType);
		}
		LOG.exit("handleGetSecureShellServ");
	}
	/**
	 * Method that initialize group of fields belonging to Central
	 * Authentication Service
	 * 
	 * @param radiusType
	 *        {@link Integer} number that identifies Central Authentication
	 *        Service type
	 * @param cacheSize
	 *        {@link Integer} number that identifies Central Authentication
	 *        Service local cache size
	 */
	private void updateCentralAuth(Integer radiusType, Integer cacheSize) {
		boolean bInitFields = false;
		LOG.enter("updateCentralAuth", new Object[]{radiusType, cacheSize});
		if (null != radiusType && null != cacheSize && null != m_voRadiusType && null != m_voCacheSize) {
			bInitFields = true;
		}
		if (true == bInitFields) {
			m_voRadiusType.setSavedValue(radiusType);
			m_voRadiusType.setCurrentValue(radiusType);
			m_voCacheSize.setSavedValue(cacheSize);
			m_voCacheSize.setCurrentValue(cacheSize);
		}
		LOG.exit("updateCentralAuth");
	}

	public void handleGetCentralAuth(int errorCode, Integer radiusType, Integer cacheSize) {
		LOG.enter("handleGetCentralAuth", new Object[]{Integer.toString(errorCode), cacheSize});
		if( 0 != errorCode) {
			m_panParent.handleReadError();
		} else {
			updateCentralAuth(radiusType, cacheSize);
		}
		LOG.exit("handleGetCentralAuth");
	}
	
	public void handleActSwdlTransferMode(int errorCode, Integer value) {
		LOG.enter("handleActSwdlTransferMode", new Object[]{errorCode, value});
		if( 0 != errorCode) {
			m_panParent.handleReadError();
		} else {
			updateActSwdlTransferModeState(value);
		}
		LOG.exit("handleActSwdlTransferMode");
	}
	
	public void handleGetSwdlTransferMode(int errorCode, Integer value) {
		LOG.enter("handleGetSwdlTransferMode", new Object[]{errorCode, value});
		if( 0 != errorCode) {
			m_panParent.handleReadError();
		} else {
			updateSwdlXferProtocol(value);
		}
		LOG.exit("handleGetSwdlTransferMode");
	}
	
	private void updateSwdlXferProtocol(Integer value) {
		LOG.enter("updateSwdlXferProtocol", new Object[]{value});
		setSwdlTransferModeRequestedServiceStateCurrentAndSaved(m_panSecureSwdlAccess, value);
		// Once the requested transfer mode is loaded, the lock and force rules are re-applied so
		// the other services match it.
		handleSwdlTransferModeReqDependencies();
		LOG.exit("updateSwdlXferProtocol");
	}

	/**
	 * Method that initialize group of fields belonging to Login Session
	 * 
	 * @param idleTimeout
	 *        {@link Integer} number that identifies Session Timeout in seconds
	 * @param authAttempt
	 *        {@link Integer} number that identifies max authentication attempt
	 * @param lockoutTime
	 *        {@link Integer} number that identifies session lockout time in
	 *        seconds
	 * @param delay
	 *        {@link Integer} number that identifies time delay in sec. between
	 *        two failed authentication attempts
	 */
	private void updateLoginSession(Integer idleTimeout, Integer authAttempt,
	                                      Integer lockoutTime, Integer delay) {
		boolean bInitFields = false;
		LOG.enter("updateLoginSession", new Object[]{idleTimeout, authAttempt, lockoutTime, delay});
		if (null != idleTimeout && null != authAttempt && null != lockoutTime && null != delay && null != m_voLoginTimeout 
			&& null != m_voLoginAttempts && null != m_voLoginLockout && null != m_voLoginDelay) {
			bInitFields = true;
		}
		if (true == bInitFields) {
			m_voLoginTimeout.setSavedValue(idleTimeout);
			m_voLoginTimeout.setCurrentValue(idleTimeout);
			m_voLoginAttempts.setSavedValue(authAttempt);
			m_voLoginAttempts.setCurrentValue(authAttempt);
			m_voLoginLockout.setSavedValue(lockoutTime);
			m_voLoginLockout.setCurrentValue(lockoutTime);
			m_voLoginDelay.setSavedValue(delay);
			m_voLoginDelay.setCurrentValue(delay);
		}
		LOG.exit("updateLoginSession");
	}
	
	public void handleGetLoginSession(int errorCode, Integer idleTimeout, Integer authAttempt, Integer lockoutTime, Integer delay) {
		LOG.enter("handleGetLoginSession", new Object[]{Integer.toString(errorCode), idleTimeout, authAttempt, lockoutTime, delay});
		if( 0 != errorCode) {
			m_panParent.handleReadError();
		} else {
			updateLoginSession(idleTimeout, authAttempt, lockoutTime, delay);
		}
		LOG.exit("handleGetLoginSession");
	}

	/**
	 * Method that initialize group of fields belonging to Clear Services
	 * 
	 * @param telnetRequestedState
	 *        {@link Integer} number that identifies requested state of TELNET
	 *        service: if {@link #NMA_ENABLED}
	 *        m_panTelnetAccess set to {@link #ENABLE} otherwise
	 *        m_panTelnetAccess set to {@link #DISABLE}
	 * @param ftpRequestedState
	 *        {@link Integer} number that identifies requested state of FTP
	 *        service: if {@link #NMA_ENABLED}
	 *        m_panClearFtpAccess set to {@link #ENABLE}
	 *        otherwise m_panClearFtpAccess set to {@link #DISABLE}
	 */
	private void updateClearServices(Integer telnetRequestedState,
	                                       Integer ftpRequestedState) {
		boolean bInitFields = false;
		LOG.enter("updateClearServices", new Object[]{telnetRequestedState, ftpRequestedState});
		// Both requested states must be present. If either is null, neither field is touched.
		if (null != telnetRequestedState && null != ftpRequestedState) {
			bInitFields = true;
		}
		if (true == bInitFields) {
			setRequestedServiceStateCurrentAndSaved(m_panTelnetAccess, telnetRequestedState);
			setRequestedServiceStateCurrentAndSaved(m_panClearFtpAccess, ftpRequestedState);
		}
		LOG.exit("updateClearServices");
	}

	public void handleGetClearServices(int errorCode, Integer telnetRequested, Integer ftpRequested) {
		LOG.enter("handleGetClearServices", new Object[]{Integer.toString(errorCode), telnetRequested, ftpRequested});
		if( 0 != errorCode) {
			m_panParent.handleReadError();
		} else {
			updateClearServices(telnetRequested, ftpRequested);
		}
		LOG.exit("handleGetClearServices");
	}

	/**
	 * Method that returns all fields from the screen.
	 * <ul>
	 * <li>Values 0-1 represent the fields of "Central Authentication"
	 * group</li>
	 * <li>Values 2-7 represent the fields of "Secure Shell Services"
	 * group</li>
	 * <li>Values 8-9 represent the fields of "Clear Services" group</li>
	 * <li>Values 10-13 represent the fields of "Login Session" group</li>
	 * <li>Value 14 represents the software download transfer mode</li>
	 * </ul>
	 * 
	 * @return all fields
	 */
	public String[] getRemoteAccess() {
		LOG.enter("getRemoteAccess");
		// The layout is fixed: getMessage() in both Set rules reads these indices by position.
		// Index 14 is used only by SetRemoteAccessSecure. A null field value becomes "".
		String[] tab = new String[15];
		// Central authentication first two values
		tab[0] = translateIntegerToString(m_voRadiusType.getCurrentValue());
		tab[1] = translateIntegerToString(m_voCacheSize.getCurrentValue());
		// Secure shell second group of six values
		tab[2] = translateIntegerToString(m_panSshAccess.getCurrentValue());
		tab[3] = translateIntegerToString(m_panSecureTermAccess.getCurrentValue());
		tab[4] = translateIntegerToString(m_panSecureFtpAccess.getCurrentValue());
		tab[5] = translateIntegerToString(m_voSshPort.getCurrentValue());
		tab[6] = translateIntegerToString(m_panSshMacType.getCurrentValue());
		tab[7] = translateIntegerToString(m_panSshEncodingType.getCurrentValue());
		// Clear services third group of two values
		tab[8] = translateIntegerToString(m_panTelnetAccess.getCurrentValue());
		tab[9] = translateIntegerToString(m_panClearFtpAccess.getCurrentValue());
		// Login Session fourth group of four values
		tab[10] = translateIntegerToString(m_voLoginTimeout.getCurrentValue());
		tab[11] = translateIntegerToString(m_voLoginAttempts.getCurrentValue());
		tab[12] = translateIntegerToString(m_voLoginLockout.getCurrentValue());
		tab[13] = translateIntegerToString(m_voLoginDelay.getCurrentValue());
		// swdl 5th gp
		tab[14] = translateIntegerToString(m_panSecureSwdlAccess.getCurrentValue());
		LOG.exit("getRemoteAccess", tab);
		return tab;
	}

	/**
	 * Method that initializes all the fields in the screen.
	 * 
	 * @param radiusType
	 *        {@link Integer} number that identifies Central Authentication
	 *        Service type
	 * @param cacheSize
	 *        {@link Integer} number that identifies Central Authentication
	 *        Service local cache size
	 * @param sshRequestedState
	 *        requested state of {@link #SECURE_SHELL} service
	 * @param sshTerminalState
	 *        requested state of {@link #SECURE_TERMINAL} service
	 * @param sshSftpState
	 *        requested state of {@link #SECURE_FTP} service
	 * @param sshServicePort
	 *        TCP listening port of {@link #SECURE_SHELL}
	 * @param sshMacType
	 *        {@link Integer} number that identifies message authentication code
	 *        (MAC) type.
	 *        {@link css.core.screens.tools.RemoteAccessPanel#SSH_MAC_TYPES} contains all
	 *        possible values
	 * @param sshEncryptionType
	 *        {@link Integer} number that identifies message encryption
	 *        technique.
	 *        {@link css.core.screens.tools.RemoteAccessPanel#SSH_ENCODING_TYPES} contains
	 *        all possible values
	 * @param telnetRequestedState
	 *        {@link Integer} number that identifies requested state of TELNET
	 *        service: if {@link #NMA_ENABLED}
	 *        m_panTelnetAccess set to {@link #ENABLE} otherwise
	 *        m_panTelnetAccess set to {@link #DISABLE}
	 * @param ftpRequestedState
	 *        {@link Integer} number that identifies requested state of FTP
	 *        service: if {@link #NMA_ENABLED}
	 *        m_panClearFtpAccess set to {@link #ENABLE}
	 *        otherwise m_panClearFtpAccess set to {@link #DISABLE}
	 * @param idleTimeout
	 *        {@link Integer} number that identifies Session Timeout in seconds
	 * @param authAttempt
	 *        {@link Integer} number that identifies max authentication attempt
	 * @param lockoutTime
	 *        {@link Integer} number that identifies session lockout time in
	 *        seconds
	 * @param delay
	 *        {@link Integer} number that identifies time delay in sec. between
	 *        two failed authentication attempts
	 * @param swdlProtocolReq 
	 * 			 {@link Integer} number that identifies requested Software Download
	 *        transfer mode: {@link #SWDL_MODE_FTP} or {@link #SWDL_MODE_SFTP}
	 */
	private void updateRemoteAccess(Integer radiusType, Integer cacheSize,
	                          Integer sshRequestedState, Integer sshTerminalState, Integer sshSftpState, Integer sshServicePort,
	                          Integer sshMacType, Integer sshEncryptionType, Integer telnetRequestedState, Integer ftpRequestedState,
	                          Integer idleTimeout, Integer authAttempt, Integer lockoutTime, Integer delay, Integer swdlProtocolReq) {
		boolean bInitFields = false;
		LOG.enter("updateRemoteAccess", new Object[]{radiusType, cacheSize, sshRequestedState, sshTerminalState, sshSftpState, sshServicePort, sshMacType,
				sshEncryptionType, telnetRequestedState, ftpRequestedState,	idleTimeout, authAttempt, lockoutTime, delay, swdlProtocolReq});
		// One null argument or missing field skips the whole update, leaving every field with its
		// previous values.
		if (null != radiusType && null != cacheSize && null != sshRequestedState && null != sshTerminalState && null != sshSftpState && null != sshServicePort && null != sshMacType
			&& null != sshEncryptionType && null != telnetRequestedState && null != ftpRequestedState && null != m_voRadiusType && null != m_voCacheSize
			&& null != m_voSshPort && null != m_panSshEncodingType && null != m_panSshMacType
			&& null != m_voLoginTimeout && null != m_voLoginAttempts && null != m_voLoginLockout
			&& null != m_voLoginDelay && null != swdlProtocolReq) {
			bInitFields = true;
		}
		if (true == bInitFields) {
			m_voRadiusType.setSavedValue(radiusType);
			m_voRadiusType.setCurrentValue(radiusType);
			m_voCacheSize.setSavedValue(cacheSize);
			m_voCacheSize.setCurrentValue(cacheSize);
			// -----------
			setRequestedServiceStateCurrentAndSaved(m_panSshAccess, sshRequestedState);
			setRequestedServiceStateCurrentAndSaved(m_panSecureTermAccess, sshTerminalState);
			setRequestedServiceStateCurrentAndSaved(m_panSecureFtpAccess, sshSftpState);
			m_voSshPort.setSavedValue(sshServicePort);
			m_panSshEncodingType.setSavedValue(sshEncryptionType);
			m_panSshMacType.setSavedValue(sshMacType);
			// -----------
			setRequestedServiceStateCurrentAndSaved(m_panTelnetAccess, telnetRequestedState);
			setRequestedServiceStateCurrentAndSaved(m_panClearFtpAccess, ftpRequestedState);
			// -----------
			m_voLoginTimeout.setSavedValue(idleTimeout);
			m_voLoginTimeout.setCurrentValue(idleTimeout);
			m_voLoginAttempts.setSavedValue(authAttempt);
			m_voLoginAttempts.setCurrentValue(authAttempt);
			m_voLoginLockout.setSavedValue(lockoutTime);
			m_voLoginLockout.setCurrentValue(lockoutTime);
			m_voLoginDelay.setSavedValue(delay);
			m_voLoginDelay.setCurrentValue(delay);
			// -----------
			setSwdlTransferModeRequestedServiceStateCurrentAndSaved(m_panSecureSwdlAccess, swdlProtocolReq);
		}
		LOG.exit("updateRemoteAccess");
	}

	/**
	 * Method that sets the actual states of the services in the screen.
	 * 
	 * @param sshState
	 *        actual state of {@link #SECURE_SHELL} service, shown in
	 *        m_labSshServActValue
	 * @param termState
	 *        actual state of {@link #SECURE_TERMINAL} service, shown in
	 *        m_labSecureTermActValue
	 * @param ftpState
	 *        actual state of {@link #SECURE_FTP} service, shown in
	 *        m_labSecureFtpActValue
	 * @param telnetState
	 *        actual state of {@link #TELNET} service, shown in
	 *        m_labTelnetAccessActValue
	 * @param clearFtpState
	 *        actual state of {@link #CLEAR_FTP} service, shown in
	 *        m_labClearFtpAccessActValue
	 */
	public void handleActServicesState(int errorCode, Integer sshState, Integer termState, Integer ftpState, Integer telnetState, Integer clearFtpState) {
		LOG.enter("handleActServicesState", new Object[]{Integer.toString(errorCode), sshState, termState, ftpState, telnetState, clearFtpState});
		if( 0 != errorCode) {
			m_panParent.handleReadError();
		} else {
			setActualServiceState(m_labSshServActValue, sshState);
			setActualServiceState(m_labSecureTermActValue, termState);
			setActualServiceState(m_labSecureFtpActValue, ftpState);
			setActualServiceState(m_labTelnetAccessActValue, telnetState);
			setActualServiceState(m_labClearFtpAccessActValue, clearFtpState);
		}
		LOG.exit("handleActServicesState");
	}

	/**
	 * Method that makes all preliminary operations prior sending the results of
	 * this panel.
	 * <ul>
	 * <li>If validation failed, than controls enables and returns 'false'</li>
	 * </ul>
	 * 
	 * @return 'true' if tasks have been succeeded and the results can be sent
	 */
	public boolean initWrite() {
		LOG.enter("initWrite");
		boolean initDone = validatePanel();
		if (false == initDone) {
			m_panParent.setScreenControlsEnabled(true);
		}
		LOG.exit("initWrite", Boolean.valueOf(initDone));
		return initDone;
	}

	/**
	 * Method called after a successful write. It clears the error message and,
	 * holding m_oLocker, waits for:
	 * <ul>
	 * <li>{@link RemoteAccessPanel.TimeOperations.ServicesEnableDisableOperations}
	 * </li>
	 * <li>{@link RemoteAccessPanel.TimeOperations.ServicesRestartOperations}</li>
	 * </ul>
	 * Then it reads all services actual states and displays the error message
	 * in case of failure.
	 */
	private void handleWrite() {
		LOG.enter("handleWrite");
		m_oTimeOperations.clearErrorMessage();
		// The lock is held while the polling alarm starts and until wait() releases it.
		// endOfAlarm() has to take the same lock before it can notify. So the notify cannot arrive
		// before this thread is waiting, and a poll that ends at once cannot be lost.
		synchronized (m_panParent.m_oLocker) {
			// Enable/disable runs and is waited for before any restart starts. A service whose
			// requested state changed is left to the enable/disable path. The restart checks below
			// only restart services whose requested state is unchanged, apart from Secure Shell.
			boolean bOperationStarted = doServicesEnableDisable();
			if (true == bOperationStarted) {
				try {
					m_panParent.m_oLocker.wait();
				} catch (InterruptedException ex) {
					LOG.error(ex);
				}
			}

			// The second wait() reuses the same lock. Each operation notifies it once when its
			// polling ends, whether the states were reached or the timeout ran out.
			bOperationStarted = doServicesRestart();
			if (true == bOperationStarted) {
				try {
					m_panParent.m_oLocker.wait();
				} catch (InterruptedException ex) {
					LOG.error(ex);
				}
			}
		}
		// This runs after the lock is released because it sleeps ACTUALS_REFRESH_INTERVAL (5000
		// ms) between its two requests. The error text it shows was built up by both polling
		// operations, since composeErrorMessage() appends and does not replace.
		getAllServicesActualStates();
		String sMessage = m_oTimeOperations.getErrorMessage();
		if (null != sMessage) {
			m_panParent.popupError(sMessage, true);
		}
		LOG.exit("handleWrite");
	}

	/**
	 * Method that sets the Secure Shell port, MAC and encoding fields to their
	 * default values on Read.
	 */
	public void handleRead() {
		LOG.enter("handleRead");
		setSshPortMacAndEncodingDefaults();
		LOG.exit("handleRead");
	}

	/**
	 * Method that regenerates {@link #SECURE_SHELL} keys. The full flow
	 * consists from next actions:
	 * <ul>
	 * <li>clear any errors messages</li>
	 * <li>disable {@link #SECURE_SHELL} and wait</li>
	 * <li>if {@link #SECURE_SHELL} successfully disabled than enable
	 * {@link #SECURE_SHELL} and wait. Otherwise display an error</li>
	 * <li>if {@link #SECURE_SHELL} successfully enabled than display
	 * appropriate message. Otherwise set requested state to disabled
	 * and display appropriate message</li>
	 * </ul>
	 * <p>
	 * The steps run in a separate thread holding m_oLocker until the end.
	 * Screen controls are disabled during the process.
	 */
	public void handleRegenerateKeys() {
		LOG.enter("handleRegenerateKeys");
		/* Turn off panel controls */
		m_panParent.setScreenControlsEnabled(false);
		(new Thread() {
			// The key regeneration runs on its own thread because it blocks twice on m_oLocker
			// while the polling alarms run. Screen controls stay disabled until both steps are
			// done.
			public void run() {
				synchronized (m_panParent.m_oLocker) {
					m_oTimeOperations.clearErrorMessage();
					// Step one writes the Secure Shell requested state as disabled. It then polls
					// until the actual state matches. The restart-polling helper always expects
					// only Secure Shell, with the given enable flag.
					boolean bOperationSucceeded = setSecureShellServiceRequestedState(false);
					if (true == bOperationSucceeded) {
						doSecureShellServiceRestart(false);
						try {
							m_panParent.m_oLocker.wait();
						} catch (InterruptedException ex) {
							LOG.error(ex);
						}
					}
					// Any error text from the disable polling stops the sequence before the enable
					// step. Secure Shell is then left as the disable step left it.
					if (false == bOperationSucceeded || null != m_oTimeOperations.getErrorMessage()) {
						m_panParent.popupError(SSH_KEYS_REGENERATION_FAILED_UNABLE_TO_DISABLE_SSH_SERVICE, true);
					} else {
						bOperationSucceeded = setSecureShellServiceRequestedState(true);
						if (true == bOperationSucceeded) {
							doSecureShellServiceRestart(true);
							try {
								m_panParent.m_oLocker.wait();
							} catch (InterruptedException ex) {
								LOG.error(ex);
							}
						}
						if (false == bOperationSucceeded || null != m_oTimeOperations.getErrorMessage()) {
							// If re-enabling fails, only the screen's requested state is set to
							// disabled, as both saved and current value. It then matches what the
							// device most likely holds, and the field does not show as changed.
							setRequestedServiceStateCurrentAndSaved(m_panSshAccess, NMA_DISABLED);
							m_panParent.popupError(SSH_KEYS_REGENERATION_FAILED_UNABLE_TO_ENABLE_SSH_SERVICE, true);
						} else {
							m_panParent.popupInfo(SSH_KEYS_REGENERATION_SUCCESS, true);
						}
					}
					// The error text is cleared so failures from this sequence do not show up in
					// the next write's error popup.
					m_oTimeOperations.clearErrorMessage();
				}
				// Controls are enabled again outside the synchronized block, after the lock has
				// been released.
				m_panParent.setScreenControlsEnabled(true);
			}
		}).start();
		LOG.exit("handleRegenerateKeys");
	}

	/**
	 * Method that set the requested state of {@link #SECURE_SHELL} service.
	 * 
	 * @param bEnable
	 *        if 'true' the requested state of {@link #SECURE_SHELL} change to
	 *        'enable' otherwise change to 'disable'
	 * @return 'true' if operation was done successfully, otherwise 'false'
	 */
	private boolean setSecureShellServiceRequestedState(boolean bEnable) {
		LOG.enter("setSecureShellServiceRequestedState", new Object[]{Boolean.valueOf(bEnable)});
		boolean bSucceeded = false;
		ProtocolMultiplexer protocolMultiplexer = ProtocolMultiplexer.getCoreProtocolMultiplexer();
		Object[][] tabCmdHandlerRules = new Object[][] { {
		    new Integer(1),
		    new String[] {"nmaSecureShellServiceRequestedState" },
		    new String[] {"Integer" },
		    new Integer(1005) } };
		int nState = (bEnable) ? NMA_ENABLED : NMA_DISABLED;
		Object[] paramValues = new Object[] { new String(Integer.toString(nState)) };
		CmdHandlerRules rules = new CmdHandlerRules(tabCmdHandlerRules);
		CmdHandler cmdHandler = new CmdHandler(rules, "ActualServicesStates", protocolMultiplexer);
		DataObject reply = cmdHandler.processSyncRequest(1, paramValues);
		if (null != reply && reply.getError() == 0)
			bSucceeded = true;
		LOG.exit("setSecureShellServiceRequestedState", Boolean.valueOf(bSucceeded));
		return bSucceeded;
	}

	/**
	 * Method that translates an Integer to its String form.
	 * 
	 * @param bt
	 *        the value to translate
	 * @return the string form of the value or an empty string for 'null'
	 */
	private String translateIntegerToString(Integer bt) {
		LOG.enter("translateIntegerToString", new Object[]{bt});
		// Null turns into an empty string, not "null", so a missing value goes into the message as
		// an empty parameter.
		String sRet = (null != bt) ? bt.toString() : "";
		LOG.exit("translateIntegerToString", sRet);
		return sRet;
	}

	public void setPanelControlsEnabled(boolean enabled) {
		LOG.enter("setPanelControlsEnabled", new Object[]{Boolean.valueOf(enabled)});
		// On a device where clear services are disabled, in read or open context, the RADIUS type,
		// Secure Shell, Secure FTP and transfer mode controls are always kept disabled, whatever
		// "enabled" says.
		boolean overrideEnable = isClearServicesDisabledDevice();

		m_voRadiusType.setEnabled((overrideEnable) ? false : enabled);
		m_voCacheSize.setEditable(enabled);
		m_panSshAccess.setEnabled((overrideEnable) ? false : enabled);
		m_butRegenerateKeys.setEnabled(enabled);
		m_panSecureTermAccess.setEnabled(enabled);								
		m_panSecureFtpAccess.setEnabled((overrideEnable) ? false : enabled);
		m_panTelnetAccess.setEnabled(enabled);
		m_panClearFtpAccess.setEnabled(enabled);
		m_voLoginTimeout.setEditable(enabled);
		m_voLoginAttempts.setEditable(enabled);
		m_voLoginLockout.setEditable(enabled);
		m_voLoginDelay.setEditable(enabled);
		m_panSecureSwdlAccess.setEnabled((overrideEnable) ? false : enabled);

		if (true == enabled)
			refireAllScreenDependencies();
		
		// in open context of a clear services disabled device force SFTP transfer mode
		// and enabled Secure Shell and Secure FTP services

		if (isClearServicesDisabledDeviceInOpenContext()) {
			m_panSecureSwdlAccess.setSavedValue(SWDL_MODE_SFTP);
			m_panSecureSwdlAccess.setCurrentValue(SWDL_MODE_SFTP);
			
			m_panSshAccess.setSavedValue(NMA_ENABLED);
			m_panSshAccess.setCurrentValue(NMA_ENABLED);
			m_panSecureFtpAccess.setSavedValue(NMA_ENABLED);
			m_panSecureFtpAccess.setCurrentValue(NMA_ENABLED);
		}
		
		LOG.exit("setPanelControlsEnabled");
	}
	
	private boolean isClearServicesDisabledDevice() {
		// True in read context, when data was read from a 3600-application device, or in open
		// context, when data was opened from an archive or there is no connection (state 0) for a
		// 3600-application archived device type.
		return isClearServicesDisabledDeviceInReadContext() || isClearServicesDisabledDeviceInOpenContext();
	}

	private boolean isClearServicesDisabledDeviceInReadContext() {
		String devType = ConnectionInfoObject.getDeviceType();
		
		return (CSSUtilities.getReadFromDeviceFlag() && Devices.is3600Application(devType));
	}

	private boolean isClearServicesDisabledDeviceInOpenContext() {
		String devType = ArchivingServices.getDeviceType();
		
		return ((CSSUtilities.getOpenFromArchiveFlag() || ConnectionInfoObject.getConnectionState() == 0) && Devices.is3600Application(devType));
	}

	

	/**
	 * Method that validate panel on Write operation. The Following fields has
	 * implemented validation into constructor:
	 * <ul>
	 * <li>{@link css.core.screens.tools.RemoteAccessPanel#m_voRadiusType}</li>
	 * <li>{@link css.core.screens.tools.RemoteAccessPanel#m_voCacheSize}</li>
	 * <li>{@link css.core.screens.tools.RemoteAccessPanel#m_voSshPort}</li>
	 * <li>{@link css.core.screens.tools.RemoteAccessPanel#m_voLoginTimeout}</li>
	 * <li>{@link css.core.screens.tools.RemoteAccessPanel#m_voLoginAttempts}</li>
	 * <li>{@link css.core.screens.tools.RemoteAccessPanel#m_voLoginLockout}</li>
	 * <li>{@link css.core.screens.tools.RemoteAccessPanel#m_voLoginDelay}</li>
	 * </ul>
	 * 
	 * {@link css.core.screens.tools.RemoteAccessPanel#m_panSshEncodingType} and
	 * {@link css.core.screens.tools.RemoteAccessPanel#m_panSshMacType} are
	 * validated by
	 * {@link css.core.screens.tools.RemoteAccessPanel#validateSshCheckBoxGroups}
	 * 
	 * @return 'true' if validation succeeded or 'false' otherwise
	 */
	public boolean validatePanel() {
		LOG.enter("validatePanel");
		boolean valid = CSSExtendedUIFields.ValidateFields(m_listAllUIFields);
		// Field validation runs first so that every field gets its own mark. The check box result
		// can only turn the overall result false.
		valid = (false == validateSshMacAndEncodingTypes()) ? false : valid;
		if (false == valid) {
			// A single generic error is shown for any failure. Details are left to the marked
			// fields.
			m_panParent.popupError(-221, false);
		}
		LOG.exit("validatePanel", Boolean.valueOf(valid));
		return valid;
	}

	/**
	 * Method that validates check box group for Secure Shell services
	 * Encryption Type and MAC Type. If the group contains 'None' value and
	 * Secure Shell requested state claims enable, than the method marks the
	 * field as invalid.
	 * 
	 * @param cbGroup
	 *        either
	 *        {@link css.core.screens.tools.RemoteAccessPanel#m_panSshEncodingType}
	 *        or
	 *        {@link css.core.screens.tools.RemoteAccessPanel#m_panSshMacType}
	 * @return 'true' if validation succeeded or 'false' otherwise
	 */
	private boolean validateSshCheckBoxGroups(CSSExtendedUIFields.UIExtendableCheckBoxesPanelType cbGroup) {
		LOG.enter("validateSshCheckBoxGroups", new Object[]{cbGroup});
		boolean valid = true;
		if (null != cbGroup && null != m_panSshAccess) {
			Integer error = cbGroup.getCurrentValue();
			Integer bt = m_panSshAccess.getCurrentValue();
			// A check box group value of 0 fails validation only while Secure Shell is requested
			// enabled. With Secure Shell disabled, any selection passes.
			if (null != error && null != bt && 0 == error.intValue() && NMA_ENABLED == bt.intValue()) {
				valid = false;
			}
			// The invalid mark is set or cleared on every call, so a group that becomes valid
			// again loses its mark.
			cbGroup.validateExtendedCheckBoxesPanel(!valid);
		} else
			LOG.warn("Error. Component is null.");
		LOG.exit("validateSshCheckBoxGroups", Boolean.valueOf(valid));
		return valid;
	}

	/**
	 * Method that validates check box groups for Secure Shell services
	 * Encryption Type and MAC Type.
	 * 
	 * @return 'true' if validation succeeded or 'false' otherwise
	 */
	private boolean validateSshMacAndEncodingTypes() {
		LOG.enter("validateSshMacAndEncodingTypes");
		// The && short-circuits: if the encryption group fails, the MAC group is not validated,
		// and its invalid mark is not refreshed on this pass.
		boolean valid = ((validateSshCheckBoxGroups(m_panSshEncodingType)) && (validateSshCheckBoxGroups(m_panSshMacType)));
		LOG.exit("validateSshMacAndEncodingTypes", Boolean.valueOf(valid));
		return valid;
	}

	/**
	 * Method that returns saved values to all fields.
	 */
	public void restoreSavedValues() {
		LOG.enter("restoreSavedValues");
		CSSExtendedUIFields.restoreSavedValues(m_listAllUIFields);
		LOG.exit("restoreSavedValues");
	}

	/**
	 * Set default values for MAC, Encoding and Port of Secure Shell Service
	 */
	private void setSshPortMacAndEncodingDefaults() {
		LOG.enter("setSshPortMacAndEncodingDefaults");
		// Only current values change, so after a read these fields can show as changed against
		// their saved values.
		m_panSshEncodingType.setCurrentValue(new Integer(SSH_ENCODING_TYPE_DEFAULT));
		m_panSshMacType.setCurrentValue(new Integer(SSH_MAC_TYPE_DEFAULT));
		m_voSshPort.setCurrentValue(new Integer(SSH_PORT_DEFAULT));
		LOG.exit("setSshPortMacAndEncodingDefaults");
	}

	/**
	 * Method that activate all listener for radio-buttons in order to activate
	 * dependencies
	 */
	private void refireAllScreenDependencies() {
		LOG.enter("refireAllScreenDependencies");
		if (null != m_oSshReqStateRadioButtonListener)
			m_oSshReqStateRadioButtonListener.fireSshRequestedStateDependencies();
		if (null != m_oSftpReqStateRadioButtonListener)
			m_oSftpReqStateRadioButtonListener.fireSftpRequestedStateDependencies();
		if (null != m_oSftpReqStateRadioButtonListener)
			m_oSftpReqStateRadioButtonListener.fireSftpRequestedStateDependencies();
		if (null != m_oSwdlTransferModeReqStateRadioButtonListener) 
		    m_oSwdlTransferModeReqStateRadioButtonListener.fireSwdlTransferModeRequestedStateDependencies();
		LOG.exit("refireAllScreenDependencies");
	}

	/**
	 * Method that activate restrictions for
	 * {@link #SECURE_SHELL} requested state
	 */
	public void handleSecureShellStateDependencies() {
		LOG.enter("handleSecureShellStateDependencies");
		// m_panSecureSwdlAccess is part of the guard even though this branch does not use it,
		// because handleSftpStateDependencies(), called below, reads its value.
		if (null != m_panSshAccess && null != m_labSshServActValue && null != m_panSecureSwdlAccess) {
			// Regenerate keys is allowed only when Secure Shell is requested
			// enabled and actually on
			String savedSshActual = m_labSshServActValue.getCurrentValue();
			Integer sshRequested = m_panSshAccess.getCurrentValue();
			if (null != sshRequested && NMA_ENABLED == sshRequested.intValue()) {
				m_panSecureFtpAccess.setEnabled((isClearServicesDisabledDevice()) ? false : true);
				m_panSecureTermAccess.setEnabled(true);
				// The actual-state label holds display text, so "On" is compared as a string,
				// ignoring case, and not as a number.
				if (null != savedSshActual && savedSshActual.equalsIgnoreCase(ON)) {
					m_butRegenerateKeys.setEnabled(true);
				} else {
					m_butRegenerateKeys.setEnabled(false);
				}
			} else {
				m_butRegenerateKeys.setEnabled(false);
				m_panSecureFtpAccess.setEnabled(false);
				m_panSecureTermAccess.setEnabled(false);
			}
		} else
			LOG.warn("Error. Component is null.");
		// Clear FTP depends on both Secure Shell and Secure FTP states, so its rules are
		// re-applied after every Secure Shell change.
		handleSftpStateDependencies();
		LOG.exit("handleSecureShellStateDependencies");
	}

	private void handleSwdlTransferModeReqDependencies() {
	    LOG.enter("handleSwdlTransferModeDependencies");
	    
	    Integer swdlProt = m_panSecureSwdlAccess.getCurrentValue();
	    if (null != swdlProt) {
	        // swdlProt is unboxed for this comparison, so equal Integer values match even when
	        // they are different objects.
	        if ( swdlProt == SWDL_MODE_FTP) {
	            if (null != m_panSshAccess && null != m_panClearFtpAccess && null != m_panSecureFtpAccess) {
	                // In FTP mode Secure Shell is freed for editing again, except on
	                // clear-services-disabled devices. Its own dependencies then decide Secure
	                // FTP, Secure Terminal and key regeneration.
	                m_panSshAccess.setEnabled((isClearServicesDisabledDevice()) ? false : true);
	                handleSecureShellStateDependencies();
	                if (RemoteAccessLoginBannerScreenMaker.isCSS711Metadata()) {										
	                    // With 7.1.1 metadata, FTP transfer mode forces clear FTP to enabled and
	                    // locks it. Secure FTP is editable only while Secure Shell is requested
	                    // enabled.
	                    m_panClearFtpAccess.setCurrentValue(new Integer(NMA_ENABLED)); 
	                    m_panClearFtpAccess.setEnabled(false);
	                    if(isClearServicesDisabledDevice()) {
	                        m_panSecureFtpAccess.setEnabled(false);
	                    } else {
	                        m_panSecureFtpAccess.setEnabled(m_panSshAccess.getCurrentValue().intValue() == NMA_ENABLED);
	                    }
	                }  
	            }
	        } else if (swdlProt == SWDL_MODE_SFTP) {
	            if (null != m_panSshAccess && null != m_panClearFtpAccess && null != m_panSecureFtpAccess) {
	                // SFTP transfer mode forces Secure Shell and Secure FTP to requested enabled
	                // and locks both. Clear FTP is left free, because downloads no longer depend
	                // on it.
	                m_panSshAccess.setCurrentValue(new Integer(NMA_ENABLED));
	                m_panSshAccess.setEnabled(false);
	                // The Secure Shell dependencies run after Secure Shell is forced on, so Secure
	                // FTP and Secure Terminal are first enabled by them. Secure FTP is then locked
	                // again below.
	                handleSecureShellStateDependencies();
	                m_panClearFtpAccess.setEnabled(true);
	                m_panSecureFtpAccess.setCurrentValue(new Integer(NMA_ENABLED));
	                m_panSecureFtpAccess.setEnabled(false);
	            }
	        } else {
	            LOG.warn("Improper nmaSwdlXferProtocolReq value");
	        }
	    }
	    LOG.exit("handleSwdlTransferModeDependencies");
	}

	/**
	 * Method that activate restrictions for {@link #CLEAR_FTP} requested
	 * state. {@link #CLEAR_FTP} can be changed if:
	 * <ul>
	 * <li>{@link #SECURE_SHELL} is actually on (when the parameters were read
	 * from the device), {@link #SECURE_SHELL} and {@link #SECURE_FTP} are
	 * requested enabled and the metadata is not CSS 7.1.1, or</li>
	 * <li>the requested software download transfer mode is SFTP</li>
	 * </ul>
	 * Otherwise {@link #CLEAR_FTP} is set to enabled and cannot be changed.
	 */
	public void handleSftpStateDependencies() {
		LOG.enter("handleSftpStateDependencies");
		boolean bActualSshEnabled = true;
		if (null != m_labSshServActValue && null != m_panSshAccess && null != m_panSecureFtpAccess) {
			String actualSshState = m_labSshServActValue.getCurrentValue();
			Integer currentSshState = m_panSshAccess.getCurrentValue();
			Integer currentSftpState = m_panSecureFtpAccess.getCurrentValue();
			Integer currentSwdlRequestedState = m_panSecureSwdlAccess.getCurrentValue();
			// An actual Secure Shell state other than On counts only when parameters were read
			// from the device. Without device data, the actual state is assumed to be on.
			if (m_panParent != null && false != m_panParent.getParametersFromDevice() && false == ON.equalsIgnoreCase(actualSshState)) {
				// Actual Secure Shell disabled =>
				// set bActualSshEnabled to false to force Secure Shell
				// enabled state disabled until write will be processed
				bActualSshEnabled = false;
			}
			// Clear FTP is editable only when Secure Shell is actually on and both Secure Shell
			// and Secure FTP are requested enabled, outside 7.1.1 metadata. Otherwise SFTP
			// transfer mode must be requested, or clear FTP is forced to enabled and locked.
			if (null != m_panClearFtpAccess && null != actualSshState && null != currentSshState && null != currentSftpState && null != currentSwdlRequestedState
				&& true == bActualSshEnabled && NMA_ENABLED == currentSshState.intValue()
				&& NMA_ENABLED == currentSftpState.intValue()
				&& RemoteAccessLoginBannerScreenMaker.isCSS711Metadata() == false) {
				m_panClearFtpAccess.setEnabled(true);
			} else if (SWDL_MODE_SFTP == currentSwdlRequestedState.intValue()) {
			    m_panClearFtpAccess.setEnabled(true);    
			} else {
				m_panClearFtpAccess.setCurrentValue(new Integer(NMA_ENABLED));
				m_panClearFtpAccess.setEnabled(false);
			}
		} else
			LOG.warn("Error. Component is null.");
		LOG.exit("handleSftpStateDependencies");
	}

	/**
	 * Method that get all Services Actual States for:
	 * <ul>
	 * <li>{@link #SECURE_SHELL}</li>
	 * <li>{@link #SECURE_TERMINAL}</li>
	 * <li>{@link #SECURE_FTP}</li>
	 * <li>{@link #TELNET}</li>
	 * <li>{@link #CLEAR_FTP}</li>
	 * <li>{@link #SECURE_SOFTWARE_DOWNLOAD}</li>
	 * </ul>
	 * <p>
	 * If some of the service state doesn't received, than the appropriate label
	 * determines by setActualServiceStateByName to N/A.
	 */
	private void getAllServicesActualStates() {
		LOG.enter("getAllServicesActualStates");

		Object[][] tabCmdHandlerRules1 = new Object[][] { {
	    new Integer(1),
	    new String[] { "nmaSecureShellServiceActualState" },
	    new String[] { "Integer" },
	    new Integer(1004) } };

		Object[][] tabCmdHandlerRules2 = new Object[][] { {
		    new Integer(2),
		    new String[] { 
		    "nmaSecureShellTerminalServiceActualState", 
		    "nmaSecureShellSFTPServiceActualState", 
		    "nmaTelnetServiceActualState", 
		    "nmaClearFTPServiceActualState", 
		    "nmaSwdlXferProtocol"}, 
		    new String[] { "Integer", "Integer", "Integer", "Integer", "Integer" },
		    new Integer(1004) } };

		String[] tabServiceNames = { SECURE_SHELL, SECURE_TERMINAL, SECURE_FTP, TELNET, CLEAR_FTP, SECURE_SOFTWARE_DOWNLOAD };

		ProtocolMultiplexer protocolMultiplexer = ProtocolMultiplexer.getCoreProtocolMultiplexer();
		CmdHandlerRules rules = new CmdHandlerRules(tabCmdHandlerRules1);
		CmdHandler cmdHandler = new CmdHandler(rules, "ServicesActualStatesSecureShell", protocolMultiplexer);

		// The Secure Shell actual state is read with its own request. The other five follow after
		// a fixed ACTUALS_REFRESH_INTERVAL pause, under a second key.
		DataObject reply = cmdHandler.processSyncRequest(1);
		if (null != reply && reply.getError() == 0) {
			int nNumOfParameters = reply.getTotalNumOfParameters();
			// Only a reply with exactly one parameter is used. tabServiceNames[0] is SECURE_SHELL,
			// so the single value maps to it.
			if (nNumOfParameters > 0 && nNumOfParameters == 1) {
				for (int i = 0; i < nNumOfParameters; i++) {
					Object o = reply.getParameterValue(i);
					Integer actual = null;
					if (o instanceof Integer)
						actual = ((Integer) o);
					m_panParent.m_panRemoteAccess.setActualServiceStateByName(tabServiceNames[i], actual);
				}
			}
		} else {
			// If the first request fails, all six labels are set to N/A, not just Secure Shell. A
			// later successful second request overwrites five of them again.
			for (int i = 0; i < tabServiceNames.length; i++) {
				m_panParent.m_panRemoteAccess.setActualServiceStateByName(tabServiceNames[i], null);
			}
		}

		try {
			// This sleep blocks the calling thread for 5000 ms. handleWrite() calls this method
			// after it has left the m_oLocker block.
			Thread.sleep(ACTUALS_REFRESH_INTERVAL);
		} catch (InterruptedException e) {
			LOG.error("getAllServicesActualStates - error waiting in thread", e);
		}

		cmdHandler = new CmdHandler(new CmdHandlerRules(tabCmdHandlerRules2),
		    "ServicesActualStatesOthers", protocolMultiplexer);

		reply = cmdHandler.processSyncRequest(2);
		if (null != reply && reply.getError() == 0) {
			int nNumOfParameters = reply.getTotalNumOfParameters();
			// The five reply values line up with tabServiceNames[1..5] in the order of
			// tabCmdHandlerRules2. Changing either list breaks the i + 1 mapping. A reply with any
			// other count is ignored, and the labels keep their previous values.
			if (nNumOfParameters == 5) {
				for (int i = 0; i < nNumOfParameters; i++) {
					Object o = reply.getParameterValue(i);
					Integer actual = null;
					if (o instanceof Integer)
						actual = ((Integer) o);
					// Example: reply index 0 ("nmaSecureShellTerminalServiceActualState") goes to
					// tabServiceNames[1], SECURE_TERMINAL. Reply index 4 ("nmaSwdlXferProtocol")
					// goes to SECURE_SOFTWARE_DOWNLOAD.
					m_panParent.m_panRemoteAccess.setActualServiceStateByName(tabServiceNames[i + 1], actual);
				}
			}
		} else {
			for (int i = 0; i < tabServiceNames.length; i++) {
				m_panParent.m_panRemoteAccess.setActualServiceStateByName(tabServiceNames[i], null);
			}
		}
		LOG.exit("getAllServicesActualStates");
	}

	/**
	 * Method that sets all actual state fields in the screen to N_A.
	 */
	public void setActualsToNA() {
		LOG.enter("setActualsToNA");
		m_labSshServActValue.setCurrentValue(N_A);
		m_labSecureFtpActValue.setCurrentValue(N_A);
		m_labSecureTermActValue.setCurrentValue(N_A);
		m_labTelnetAccessActValue.setCurrentValue(N_A);
		m_labClearFtpAccessActValue.setCurrentValue(N_A);
		m_labSecureSwdlActValue.setCurrentValue(N_A);
		LOG.exit("setActualsToNA");
	}

	public void loadSecurityParams(Properties prop) {
		LOG.enter("loadSecurityParams", new Object[]{prop});
		setActualsToNA();

		try {
			// Integer.parseInt() throws NumberFormatException for a missing (null) or non-numeric
			// property. Every field after the bad one keeps its previous saved value.
			m_voRadiusType.setSavedValue(Integer.parseInt(prop.getProperty("m_voRadiusType")));
			m_voCacheSize.setSavedValue(Integer.parseInt(prop.getProperty("m_voCacheSize")));
			m_panTelnetAccess.setSavedValue(Integer.parseInt(prop.getProperty("m_panTelnetAccess")));
			m_panSshAccess.setSavedValue(Integer.parseInt(prop.getProperty("m_panSshAccess")));
			m_panSecureFtpAccess.setSavedValue(Integer.parseInt(prop.getProperty("m_panSecureFtpAccess")));
			m_panSecureTermAccess.setSavedValue(Integer.parseInt(prop.getProperty("m_panSecureTermAccess")));
			m_voSshPort.setSavedValue(Integer.parseInt(prop.getProperty("m_voSshPort")));
			m_panSshEncodingType.setSavedValue(Integer.parseInt(prop.getProperty("m_panSshEncodingType")));
			m_panSshMacType.setSavedValue(Integer.parseInt(prop.getProperty("m_panSshMacType")));
			m_panClearFtpAccess.setSavedValue(Integer.parseInt(prop.getProperty("m_panClearFtpAccess")));
			m_voLoginTimeout.setSavedValue(Integer.parseInt(prop.getProperty("m_voLoginTimeout")));
			m_voLoginAttempts.setSavedValue(Integer.parseInt(prop.getProperty("m_voLoginAttempts")));
			m_voLoginLockout.setSavedValue(Integer.parseInt(prop.getProperty("m_voLoginLockout")));
			m_voLoginDelay.setSavedValue(Integer.parseInt(prop.getProperty("m_voLoginDelay")));
			// The transfer mode is stored and loaded only with 7.1.1 metadata. Archives from other
			// metadata have no such key.
			if (RemoteAccessLoginBannerScreenMaker.isCSS711Metadata()) {
				m_panSecureSwdlAccess.setSavedValue(Integer.parseInt(prop.getProperty("m_panSecureSwdlAccess")));
			}
		} catch (NumberFormatException e) {
			LOG.error(e);
		}
		// Saved values are copied into the current values even when parsing stopped part way.
		restoreSavedValues();
		LOG.exit("loadSecurityParams");
	}

	public Properties storeSecurityParams(boolean setSaved, boolean isReport) {
		LOG.enter("storeSecurityParams", new Object[]{Boolean.valueOf(setSaved)});
		Properties prop = new Properties();
		prop.setProperty("m_voRadiusType", "" + m_voRadiusType.getCurrentValue());
		prop.setProperty("m_voCacheSize", "" + m_voCacheSize.getCurrentValue());
		prop.setProperty("m_panTelnetAccess", "" + m_panTelnetAccess.getCurrentValue());
		prop.setProperty("m_panSshAccess", "" + m_panSshAccess.getCurrentValue());
		prop.setProperty("m_panSecureFtpAccess", "" + m_panSecureFtpAccess.getCurrentValue());
		prop.setProperty("m_panSecureTermAccess", "" + m_panSecureTermAccess.getCurrentValue());
		prop.setProperty("m_voSshPort", "" + m_voSshPort.getCurrentValue());
		prop.setProperty("m_panSshEncodingType", "" + m_panSshEncodingType.getCurrentValue());
		prop.setProperty("m_panSshMacType", "" + m_panSshMacType.getCurrentValue());
		prop.setProperty("m_panClearFtpAccess", "" + m_panClearFtpAccess.getCurrentValue());
		prop.setProperty("m_voLoginTimeout", "" + m_voLoginTimeout.getCurrentValue());
		prop.setProperty("m_voLoginAttempts", "" + m_voLoginAttempts.getCurrentValue());
		prop.setProperty("m_voLoginLockout", "" + m_voLoginLockout.getCurrentValue());
		prop.setProperty("m_voLoginDelay", "" + m_voLoginDelay.getCurrentValue());
		if (RemoteAccessLoginBannerScreenMaker.isCSS711Metadata()) {
			prop.setProperty("m_panSecureSwdlAccess", "" + m_panSecureSwdlAccess.getCurrentValue());
		}
		// When setSaved is false, the current values also become the saved ones, so the screen no
		// longer reports changes.
		if (false == setSaved) {
			CSSExtendedUIFields.storeCurrentValuesAsSaved(m_listAllUIFields);
		}
		// In report mode, the numeric codes written above are replaced by display text. The stored
		// properties are then no longer suitable for loadSecurityParams().
		if (true == isReport) {
			prop.setProperty("m_panClearFtpAccess", "" + getValueForRequestedField(m_panClearFtpAccess.getCurrentValue()));
			prop.setProperty("m_panSshEncodingType", "" + getDescOfSelParam(getSelectedSshEncodingTypes()));
			prop.setProperty("m_panSshMacType", "" + getDescOfSelParam(getSelectedSshMacTypes()));
			prop.setProperty("m_panTelnetAccess", "" + getValueForRequestedField(m_panTelnetAccess.getCurrentValue()));
			prop.setProperty("m_panSshAccess", "" + getValueForRequestedField(m_panSshAccess.getCurrentValue()));
			prop.setProperty("m_panSecureFtpAccess", "" + getValueForRequestedField(m_panSecureFtpAccess.getCurrentValue()));
			prop.setProperty("m_panSecureTermAccess", "" + getValueForRequestedField(m_panSecureTermAccess.getCurrentValue()));
			prop.setProperty("m_voRadiusType", "" + translateRadiusType(m_voRadiusType.getCurrentValue(), c_mapRadiusTypes));
            if (RemoteAccessLoginBannerScreenMaker.isCSS711Metadata()) {
                // The transfer mode uses the same map lookup as the RADIUS type. A value not in
                // the map, such as NONE, is reported as an empty string.
                prop.setProperty("m_panSecureSwdlAccess", "" + translateRadiusType(m_panSecureSwdlAccess.getCurrentValue(), c_mapSwdlTransferModeButtons));
            }
		}  
		LOG.exit("storeSecurityParams", prop);
		return prop;
	}

	private String getDescOfSelParam(ArrayList<?> al) {
		LOG.enter("getDescOfSelParam", new Object[]{al});
		String sRet = "";
		if (al != null) {
			for (Object obj : al) {
				// Example: selections ["SHA1", "MD5"] give "SHA1, MD5, " and then "SHA1, MD5" once
				// the last two characters are cut. Non-string or empty entries are skipped.
				if (obj instanceof String && String.valueOf(obj).length() > 0)
					sRet += ((String) obj) + ", ";
			}
			if (sRet.length() > 2) {
				sRet = sRet.substring(0, sRet.length() - 2);
			} else {
				LOG.warn("Data at RemoteAccess Screen are incorrect");
			}
		}
		LOG.exit("getDescOfSelParam", sRet);
		return sRet;
	}

	private ArrayList<?> getSelectedSshMacTypes() {
		LOG.enter("getSelectedSshMacTypes");
		ArrayList<?> al = null;
		if (m_panSshMacType != null) {
			al = ((CSSExtendedUIFields.ExtendedCheckBoxesPanel) m_panSshMacType).getSelectedValues();
		}
		LOG.exit("getSelectedSshMacTypes", al);
		return al;
	}

	private ArrayList<?> getSelectedSshEncodingTypes() {
		LOG.enter("getSelectedSshEncodingTypes");
		ArrayList<?> al = null;
		if (m_panSshEncodingType != null) {
			al = ((CSSExtendedUIFields.ExtendedCheckBoxesPanel) m_panSshEncodingType)
			        .getSelectedValues();
		}
		LOG.exit("getSelectedSshEncodingTypes", al);
		return al;
	}

	private String getValueForRequestedField(Integer paramValue) {
		LOG.enter("getValueForRequestedField", new Object[]{paramValue});
		String sRet = "";
		// Only 1 and 2 have text; any other value gives "". A null value is not handled here.
		if (paramValue.equals(new Integer(NMA_ENABLED))) {
			sRet = "Enabled";
		}
		if (paramValue.equals(new Integer(NMA_DISABLED))) {
			sRet = "Disabled";
		}
		LOG.exit("getValueForRequestedField", sRet);
		return sRet;
	}

	private String translateRadiusType(Integer value, LinkedHashMap<Integer, String> map) {
		LOG.enter("translateRadiusType", new Object[]{value});
		String sRet = "";
		try {
			// containsKey() guards the lookup, so a value missing from the map returns "" and not
			// null.
			if (map.containsKey(value))
				sRet = map.get(value);
		} catch (Exception ex) {
			LOG.error(ex);
		}
		LOG.exit("translateRadiusType", sRet);
		return sRet;
	}

	public boolean isRemoteAccessConfigurationChanged() {
		LOG.enter("isRemoteAccessConfigurationChanged");
		boolean bIsChanged = CSSExtendedUIFields.isAnyFieldChanged(m_listAllUIFields);
		LOG.exit("isRemoteAccessConfigurationChanged", Boolean.valueOf(bIsChanged));
		return bIsChanged;
	}

	public void StoreCurrentAsSave() {
		LOG.enter("StoreCurrentAsSave");
		CSSExtendedUIFields.storeCurrentValuesAsSaved(m_listAllUIFields);
		LOG.exit("StoreCurrentAsSave");
	}

	/* -------------Set Screen Supplemental Classes------------- */
	/**
	 * Class that defines rules for "Set" operations such as validation and
	 * processing parameter before and after actual writing response.
	 */
	public class SetRemoteAccess extends Rule {
		/**
		 * Method called before the execution starts. It validates all the
		 * screen fields; if validation fails the operation will abort.
		 * 
		 * @param session
		 * @return true if the operation would has to be executed or 'false'
		 *         otherwise.
		 */
		public boolean condition(SessionIfc session) {
			LOG.enter("condition");
			boolean bInitDone = initWrite();
			LOG.exit("condition", Boolean.valueOf(bInitDone));
			return bInitDone;
		}

		/**
		 * Method that builds the actual Write command. All message parameters
		 * take values returned by {@link RemoteAccessPanel#getRemoteAccess}
		 * function, except the software download transfer mode.
		 * 
		 * @return new {@link Message} that contains the value list shown on
		 *         the screen
		 * @param session
		 *        reference to attached {@link SessionIfc}
		 */
		public MessageIfc getMessage(SessionIfc session) {
			LOG.enter("getMessage");
			String[] tabAllParameters = getRemoteAccess();
			MessageIfc message = new Message();
			// Central authentication first two values
			message.addParameter("nmaCentralAuthType", Integer.class, tabAllParameters[0]);
			message.addParameter("nmaCentralAuthCacheSize", Integer.class, tabAllParameters[1]);
			// Secure shell second group of six values
			message.addParameter("nmaSecureShellServiceRequestedState", Integer.class, tabAllParameters[2]);
			message.addParameter("nmaSecureShellTerminalServiceRequestedState", Integer.class, tabAllParameters[3]);
			message.addParameter("nmaSecureShellSFTPServiceRequestedState", Integer.class, tabAllParameters[4]);
			message.addParameter("nmaSecureShellServerPort", Integer.class, tabAllParameters[5]);
			message.addParameter("nmaSecureShellMACType", Integer.class, tabAllParameters[6]);
			message.addParameter("nmaSecureShellEncryptionType", Integer.class, tabAllParameters[7]);
			// Clear services third group of two values
			message.addParameter("nmaTelnetServiceRequestedState", Integer.class, tabAllParameters[8]);
			message.addParameter("nmaClearFTPServiceRequestedState", Integer.class, tabAllParameters[9]);
			// Login Session fourth group of four values
			message.addParameter("nmaLoginSessionlIdleTimeout", Integer.class, tabAllParameters[10]);
			message.addParameter("nmaLoginSessionAuthAttempts", Integer.class, tabAllParameters[11]);
			message.addParameter("nmaLoginSessionLockoutTime", Integer.class, tabAllParameters[12]);
			message.addParameter("nmaLoginSessionFailAuthAttemptsDelay", Integer.class, tabAllParameters[13]);
			message.setProtocolKey(1005);
			LOG.exit("getMessage", message);
			return message;
		}

		/**
		 * Method that manages the result of the Set operation:
		 * <ul>
		 * <li>If Write failed by some reason, handleWriteError is called</li>
		 * <li>Otherwise {@link RemoteAccessPanel#handleWrite} handles
		 * details of actual operation and the fields are updated from the
		 * written message</li>
		 * </ul>
		 * 
		 * @return 'true' if operation had completed successfully or 'false'
		 *         otherwise
		 * @param session
		 *        reference to the current {@link SessionIfc} of the operation
		 * @param errorCode
		 *        0 if success or any other value if operation failed
		 * @param message
		 *        {@link Message} message that was sent during the process of
		 *        Write
		 */
		public boolean update(SessionIfc session, int errorCode,
		                      MessageIfc message) {
			LOG.enter("update");
			boolean bIsSucceeded = true;
			if (0 != errorCode) {
				m_panParent.handleWriteError();
				bIsSucceeded = false;
			} else {
				// handleWrite() blocks until the polling ends, so the fields are updated from the
				// written message only after the services have been checked.
				handleWrite();
				updateRemoteAccess((Integer) message.getParameterValue("nmaCentralAuthType"),
				    (Integer) message.getParameterValue("nmaCentralAuthCacheSize"),
				    (Integer) message.getParameterValue("nmaSecureShellServiceRequestedState"),
				    (Integer) message.getParameterValue("nmaSecureShellTerminalServiceRequestedState"),
				    (Integer) message.getParameterValue("nmaSecureShellSFTPServiceRequestedState"),
				    (Integer) message.getParameterValue("nmaSecureShellServerPort"),
				    (Integer) message.getParameterValue("nmaSecureShellMACType"),
				    (Integer) message.getParameterValue("nmaSecureShellEncryptionType"),
				    (Integer) message.getParameterValue("nmaTelnetServiceRequestedState"),
				    (Integer) message.getParameterValue("nmaClearFTPServiceRequestedState"),
				    (Integer) message.getParameterValue("nmaLoginSessionlIdleTimeout"),
				    (Integer) message.getParameterValue("nmaLoginSessionAuthAttempts"),
				    (Integer) message.getParameterValue("nmaLoginSessionLockoutTime"),
				    (Integer) message.getParameterValue("nmaLoginSessionFailAuthAttemptsDelay"),
				    0
				    );
			}
			LOG.exit("update", Boolean.valueOf(bIsSucceeded));
			return bIsSucceeded;
		}
	}
	
	public class SetRemoteAccessSecure extends SetRemoteAccess {
		/**
		 * Method that builds the actual Write command. All message parameters
		 * take values returned by {@link RemoteAccessPanel#getRemoteAccess}
		 * function, including the software download transfer mode.
		 * 
		 * @return new {@link Message} that contains the whole value list
		 *         shown on the screen
		 * @param session
		 *        reference to attached {@link SessionIfc}
		 */
		public MessageIfc getMessage(SessionIfc session) {
			LOG.enter("getMessage");
			String[] tabAllParameters = getRemoteAccess();
			MessageIfc message = new Message();
			// Central authentication first two values
			message.addParameter("nmaCentralAuthType", Integer.class, tabAllParameters[0]);
			message.addParameter("nmaCentralAuthCacheSize", Integer.class, tabAllParameters[1]);
			// Secure shell second group of six values
			message.addParameter("nmaSecureShellServiceRequestedState", Integer.class, tabAllParameters[2]);
			message.addParameter("nmaSecureShellTerminalServiceRequestedState", Integer.class, tabAllParameters[3]);
			message.addParameter("nmaSecureShellSFTPServiceRequestedState", Integer.class, tabAllParameters[4]);
			message.addParameter("nmaSecureShellServerPort", Integer.class, tabAllParameters[5]);
			message.addParameter("nmaSecureShellMACType", Integer.class, tabAllParameters[6]);
			message.addParameter("nmaSecureShellEncryptionType", Integer.class, tabAllParameters[7]);
			// Clear services third group of two values
			message.addParameter("nmaTelnetServiceRequestedState", Integer.class, tabAllParameters[8]);
			message.addParameter("nmaClearFTPServiceRequestedState", Integer.class, tabAllParameters[9]);
			// Login Session fourth group of four values
			message.addParameter("nmaLoginSessionlIdleTimeout", Integer.class, tabAllParameters[10]);
			message.addParameter("nmaLoginSessionAuthAttempts", Integer.class, tabAllParameters[11]);
			message.addParameter("nmaLoginSessionLockoutTime", Integer.class, tabAllParameters[12]);
			message.addParameter("nmaLoginSessionFailAuthAttemptsDelay", Integer.class, tabAllParameters[13]);
			// swdl 5th gp
			message.addParameter("nmaSwdlXferProtocolReq", Integer.class, tabAllParameters[14]);
			message.setProtocolKey(1005);
			LOG.exit("getMessage", message);
			return message;
		}

		/**
		 * Method that manages the result of the Set operation:
		 * <ul>
		 * <li>If Write failed by some reason, handleWriteError is called</li>
		 * <li>Otherwise {@link RemoteAccessPanel#handleWrite} handles
		 * details of actual operation and the fields are updated from the
		 * written message</li>
		 * </ul>
		 * 
		 * @return 'true' if operation had completed successfully or 'false'
		 *         otherwise
		 * @param session
		 *        reference to the current {@link SessionIfc} of the operation
		 * @param errorCode
		 *        0 if success or any other value if operation failed
		 * @param message
		 *        {@link Message} message that was sent during the process of
		 *        Write
		 */
		public boolean update(SessionIfc session, int errorCode,
		                      MessageIfc message) {
			LOG.enter("update");
			boolean bIsSucceeded = true;
			if (0 != errorCode) {
				m_panParent.handleWriteError();
				bIsSucceeded = false;
			} else {
				handleWrite();
				updateRemoteAccess((Integer) message.getParameterValue("nmaCentralAuthType"),
				    (Integer) message.getParameterValue("nmaCentralAuthCacheSize"),
				    (Integer) message.getParameterValue("nmaSecureShellServiceRequestedState"),
				    (Integer) message.getParameterValue("nmaSecureShellTerminalServiceRequestedState"),
				    (Integer) message.getParameterValue("nmaSecureShellSFTPServiceRequestedState"),
				    (Integer) message.getParameterValue("nmaSecureShellServerPort"),
				    (Integer) message.getParameterValue("nmaSecureShellMACType"),
				    (Integer) message.getParameterValue("nmaSecureShellEncryptionType"),
				    (Integer) message.getParameterValue("nmaTelnetServiceRequestedState"),
				    (Integer) message.getParameterValue("nmaClearFTPServiceRequestedState"),
				    (Integer) message.getParameterValue("nmaLoginSessionlIdleTimeout"),
				    (Integer) message.getParameterValue("nmaLoginSessionAuthAttempts"),
				    (Integer) message.getParameterValue("nmaLoginSessionLockoutTime"),
				    (Integer) message.getParameterValue("nmaLoginSessionFailAuthAttemptsDelay"),
				    (Integer) message.getParameterValue("nmaSwdlXferProtocolReq")
				    );
			}
			LOG.exit("update", Boolean.valueOf(bIsSucceeded));
			return bIsSucceeded;
		}
	}

	/* -------------TimeOperations Supplemental Class------------- */
	/**
	 * Class that defines all operations related to enable/disable or restart
	 * services
	 * <ul>
	 * <li>{@link RemoteAccessPanel.TimeOperations.ServicesEnableDisableOperations}</li>
	 * <li>{@link RemoteAccessPanel.TimeOperations.ServicesRestartOperations}</li>
	 * </ul>
	 */
	public static class TimeOperations {
		private static final CssLogger     LOG                          = CssLogger.getCssLogger(TimeOperations.class);
		private String                     m_sErrorMessage              = "";
		private RemoteAccessPanelParent                   m_panScreenProxy;

		private static int translateStateToNmaValue(Object state) {
			LOG.enter("translateStateToNmaValue", new Object[]{state});
			// -1 marks a state that is neither Boolean nor Integer. It never equals a device
			// value, so such a service always ends in timeout.
			int val = -1;
			if (state instanceof Boolean) {
				// Boolean TRUE maps to NMA_ENABLED (1) and FALSE to NMA_DISABLED (2). Integer
				// values, such as the SWDL_MODE_* codes, pass through unchanged.
				val = ((((Boolean) state).booleanValue() == true) ? NMA_ENABLED : NMA_DISABLED);
			} else if (state instanceof Integer) {
				val = ((Integer) state).intValue();
			} 
			LOG.exit("translateStateToNmaValue", Integer.toString(val));
			return val;
		}

		public TimeOperations(RemoteAccessPanelParent panScreenProxy) {
			LOG.enter("TimeOperations", new Object[]{panScreenProxy});
			m_panScreenProxy = panScreenProxy;
			LOG.exit("TimeOperations");
		}

		/**
		 * Messages are appended with no separator of their own. Each failure message supplies its
		 * own newlines, and the text builds up until clearErrorMessage().
		 */
		private synchronized void composeErrorMessage(String message) {
			LOG.enter("composeErrorMessage", new Object[]{message});
			if (null != message) {
				m_sErrorMessage += message;
			}
			LOG.exit("composeErrorMessage");
		}

		public synchronized void clearErrorMessage() {
			LOG.enter("clearErrorMessage");
			m_sErrorMessage = "";
			LOG.exit("clearErrorMessage");
		}

		public synchronized String getErrorMessage() {
			LOG.enter("getErrorMessage");
			String sRet = null;
			// An empty buffer is reported as null, which callers treat as "no error".
			if (null != m_sErrorMessage && m_sErrorMessage.length() > 0) {
				sRet = m_sErrorMessage;
			} else {
				sRet = null;
			}
			LOG.exit("getErrorMessage");
			return sRet;
		}

		/**
		 * Class that polls the actual states of the services whose requested
		 * state has been changed:
		 * <ul>
		 * <li>Alarm Operation with given interval and timeout</li>
		 * <li>The alarm gets current actual states of the services and compares
		 * them vs. expected</li>
		 * </ul>
		 */
		public class ServicesEnableDisableOperations implements Alarmable {
			private final CssLogger                LOG                                 = CssLogger.getCssLogger(ServicesEnableDisableOperations.class);
			private static final int GET_ACT_SERVICES_STATE_KEY = 1;
			private final Boolean                  m_bIsSshEnableOrDisableRequired;
			private final Boolean                  m_bIsSecureTermEnableOrDisableRequired;
			private final Boolean                  m_bIsSecureFtpEnableOrDisableRequired;
			private final Boolean                  m_bIsTelnetEnableOrDisableRequired;
			private final Boolean                  m_bIsClearFtpEnableOrDisableRequired;
			private final Boolean				   m_bIsSecureSwdlEnableOrDisableRequired;
			private Object[][]                     m_tabCmdHandlerRules;
			private String[]                       m_tabServiceNames;
			private int[]					m_tabServiceExpectedState;
			private boolean[]                      m_tabStateChangedSuccessfully;
			private long                           m_nStartAlarmTime                   = 0l;
			private final int                      m_nTimeout;
			private final int                      m_nInterval;

			/**
			 * @param nInterval
			 *        the interval of polling action in milliseconds
			 * @param nTimeout
			 *        the timeout of the polling in milliseconds
			 * @param bIsSshEnableOrDisableRequired
			 *        not 'null' indicating that the actual state of
			 *        {@link RemoteAccessPanel#SECURE_SHELL} service is polled.
			 *        True indicates enable request
			 * @param bIsSecureTermEnableOrDisableRequired
			 *        not 'null' indicating that the actual state of
			 *        {@link RemoteAccessPanel#SECURE_TERMINAL} service is polled.
			 *        True indicates enable request
			 * @param bIsSecureFtpEnableOrDisableRequired
			 *        not 'null' indicating that the actual state of
			 *        {@link RemoteAccessPanel#SECURE_FTP} service is polled.
			 *        True indicates enable request
			 * @param bIsTelnetEnableOrDisableRequired
			 *        not 'null' indicating that the actual state of
			 *        {@link RemoteAccessPanel#TELNET} service is polled.
			 *        True indicates enable request
			 * @param bIsClearFtpEnableOrDisableRequired
			 *        not 'null' indicating that the actual state of
			 *        {@link RemoteAccessPanel#CLEAR_FTP} service is polled.
			 *        True indicates enable request
			 * @param bIsSecureSwdlEnableOrDisableRequired
			 * 			  not 'null' indicating that the software download
			 *        transfer protocol is polled. True indicates SFTP expected,
			 *        otherwise FTP
			 */
			ServicesEnableDisableOperations(int nInterval, int nTimeout,
			                                Boolean bIsSshEnableOrDisableRequired,
			                                Boolean bIsSecureTermEnableOrDisableRequired,
			                                Boolean bIsSecureFtpEnableOrDisableRequired,
			                                Boolean bIsTelnetEnableOrDisableRequired,
			                                Boolean bIsClearFtpEnableOrDisableRequired,
			                                Boolean bIsSecureSwdlEnableOrDisableRequired) {
				LOG.enter("ServicesEnableDisableOperations", new Object[]{Integer.toString(nInterval), Integer.toString(nTimeout),
						bIsSshEnableOrDisableRequired, bIsSecureTermEnableOrDisableRequired,
						bIsSecureFtpEnableOrDisableRequired, bIsTelnetEnableOrDisableRequired,
						bIsClearFtpEnableOrDisableRequired});
				m_bIsSshEnableOrDisableRequired = bIsSshEnableOrDisableRequired;
				m_bIsSecureTermEnableOrDisableRequired = bIsSecureTermEnableOrDisableRequired;
				m_bIsSecureFtpEnableOrDisableRequired = bIsSecureFtpEnableOrDisableRequired;
				m_bIsTelnetEnableOrDisableRequired = bIsTelnetEnableOrDisableRequired;
				m_bIsClearFtpEnableOrDisableRequired = bIsClearFtpEnableOrDisableRequired;
				m_bIsSecureSwdlEnableOrDisableRequired = bIsSecureSwdlEnableOrDisableRequired;

				m_nTimeout = nTimeout;
				m_nInterval = nInterval;
				m_nStartAlarmTime = System.currentTimeMillis();
				if ((null != m_bIsSshEnableOrDisableRequired)
				    || (null != m_bIsSecureTermEnableOrDisableRequired)
				    || (null != m_bIsSecureFtpEnableOrDisableRequired)
				    || (null != m_bIsTelnetEnableOrDisableRequired)
				    || (null != m_bIsClearFtpEnableOrDisableRequired)) {
					ArrayList<String> ilParameters = new ArrayList<String>();
					ArrayList<String> ilServices = new ArrayList<String>();
					ArrayList<Object> ilStates = new ArrayList<Object>();
					if (null != m_bIsSshEnableOrDisableRequired) {
						ilParameters.add("nmaSecureShellServiceActualState");
						ilServices.add(SECURE_SHELL);
						ilStates.add(m_bIsSshEnableOrDisableRequired);
					}
					if (null != m_bIsSecureTermEnableOrDisableRequired) {
						ilParameters.add("nmaSecureShellTerminalServiceActualState");
						ilServices.add(SECURE_TERMINAL);
						ilStates.add(m_bIsSecureTermEnableOrDisableRequired);
					}
					if (null != m_bIsSecureFtpEnableOrDisableRequired) {
						ilParameters.add("nmaSecureShellSFTPServiceActualState");
						ilServices.add(SECURE_FTP);
						ilStates.add(m_bIsSecureFtpEnableOrDisableRequired);
					}
					if (null != m_bIsTelnetEnableOrDisableRequired) {
						ilParameters.add("nmaTelnetServiceActualState");
						ilServices.add(TELNET);
						ilStates.add(m_bIsTelnetEnableOrDisableRequired);
					}
					if (null != m_bIsClearFtpEnableOrDisableRequired) {
						ilParameters.add("nmaClearFTPServiceActualState");
						ilServices.add(CLEAR_FTP);
						ilStates.add(m_bIsClearFtpEnableOrDisableRequired);
					}
					if (null != m_bIsSecureSwdlEnableOrDisableRequired) {
						ilParameters.add("nmaSwdlXferProtocol");
						ilServices.add(SECURE_SOFTWARE_DOWNLOAD);
						ilStates.add((true == m_bIsSecureSwdlEnableOrDisableRequired.booleanValue()) ? SWDL_MODE_SFTP : SWDL_MODE_FTP); 
					}
					int size = ilParameters.size();
					if (size > 0) {
						String[] paramType = new String[size];
						String[] paramName = new String[size];
						m_tabStateChangedSuccessfully = new boolean[size];
						m_tabServiceExpectedState = new int[size]; 
						m_tabServiceNames = new String[size];
						for (int i = 0; i < size; i++) {
							paramType[i] = "Integer";
							paramName[i] = ilParameters.get(i).toString();
							m_tabServiceNames[i] = ilServices.get(i).toString();
							m_tabStateChangedSuccessfully[i] = false;
							m_tabServiceExpectedState[i] = translateStateToNmaValue(ilStates.get(i));
						}
						m_tabCmdHandlerRules = new Object[][] { {
						    new Integer(GET_ACT_SERVICES_STATE_KEY),
						    paramName,
						    paramType,
						    new Integer(1004) } };
					}
				}
				LOG.enter("ServicesEnableDisableOperations");
			}

			/**
			 * This function will be called on alarm expiration. The algorithm
			 * performs next steps:
			 * <ul>
			 * <li>requests the actual states of all services designated in the
			 * constructor</li>
			 * <li>sets actual states of the services to appropriate label
			 * fields of the screen and compares them with the expected
			 * states</li>
			 * <li>if all designated services reached expected states the
			 * waiting thread is notified</li>
			 * <li>Otherwise, if the timeout expired, the error message is
			 * composed and the waiting thread is notified</li>
			 * <li>Otherwise the algorithm sets another alarm with the given
			 * interval</li>
			 * </ul>
			 */
			public void alarmCall(Object arg) {
				LOG.enter("alarmCall", new Object[]{arg});
				ProtocolMultiplexer protocolMultiplexer = ProtocolMultiplexer.getCoreProtocolMultiplexer();
				CmdHandlerRules rules = new CmdHandlerRules(m_tabCmdHandlerRules);
				CmdHandler cmdHandler = new CmdHandler(rules, "ActualServicesStates", protocolMultiplexer);
				DataObject reply = cmdHandler.processSyncRequest(1);
				if (null != reply && reply.getError() == 0) {
					int nNumOfParameters = reply.getTotalNumOfParameters();
					if ((nNumOfParameters > 0) && nNumOfParameters == m_tabServiceNames.length
					    && nNumOfParameters == m_tabStateChangedSuccessfully.length &&
					    nNumOfParameters == m_tabServiceExpectedState.length ) {
						for (int i = 0; i < nNumOfParameters; i++) {
							Object o = reply.getParameterValue(i);
							// A value that is not an Integer leaves that service's flag as it was,
							// false at first. That keeps polling until the timeout.
							if (o instanceof Integer) {
								m_panScreenProxy.m_panRemoteAccess.setActualServiceStateByName(m_tabServiceNames[i], (Integer) o);
								// Expected states use NMA_ENABLED/NMA_DISABLED (1/2). Actual
								// states come back as NMA_ON/NMA_OFF, which have the same values
								// 1/2, so they can be compared directly. For the transfer mode the
								// expected value is a SWDL_MODE_* code.
								if(m_tabServiceExpectedState[i] == ((Integer)o).intValue()) {
									m_tabStateChangedSuccessfully[i] = true;
								} else {
									m_tabStateChangedSuccessfully[i] = false;
								}
							}
						}
					}
				} else {
					/*
					 * No answer or error from device - actual states are
					 * unknown
					 */
					for (int i = 0; i < m_tabServiceNames.length; i++) {
						m_panScreenProxy.m_panRemoteAccess.setActualServiceStateByName(m_tabServiceNames[i], null);
					}
				}
				// --------------------------------
				if (false == isAllServicesStatesChangedSuccessfully()) {
					long nCurTime = System.currentTimeMillis();
					// The timeout is measured from construction, not from the first poll. With the
					// 1000 ms interval and 5000 ms timeout, about six polls run: one at once, then
					// one a second, before the failure message is composed.
					if (nCurTime - m_nStartAlarmTime >= m_nTimeout) {
						composeErrorMessage(getServicesStatesChangesFailureMessage());
						endOfAlarm();
					} else {
						// Each pass schedules one new Alarm with the interval. There is never more
						// than one pending poll per operation.
						new Alarm(m_nInterval, this).start();
					}
				} else {
					endOfAlarm();
				}
				LOG.exit("alarmCall");
			}

			private void endOfAlarm() {
				LOG.enter("endOfAlarm");
				synchronized (m_panScreenProxy.m_oLocker) {
					m_panScreenProxy.m_oLocker.notify();
				}
				LOG.exit("endOfAlarm");
			}

			/**
			 * Method that returns the detail message in case of operation
			 * failed.
			 * 
			 * @return the details of failed operation or 'null' if the
			 *         operation succeeded
			 */
			private String getServicesStatesChangesFailureMessage() {
				LOG.enter("getServicesStatesChangesFailureMessage");
				String message = "";
				String enableFailedServices = "";
				String disableFailedServices = "";
				int nLength = m_tabServiceNames.length;
				if (nLength > 0 && m_tabStateChangedSuccessfully.length == nLength) {
					for (int i = 0; i < nLength; i++) {
						if (false == m_tabStateChangedSuccessfully[i]) {
							// Only expected values 1 and 2 are reported. A transfer mode that
							// fails to reach SWDL_MODE_SFTP (3) is therefore missing from the
							// message, and if nothing else failed the message is null.
							if(NMA_ENABLED == m_tabServiceExpectedState[i]) {
								enableFailedServices += ", " + m_tabServiceNames[i];
							} else if(NMA_DISABLED == m_tabServiceExpectedState[i]) {
								disableFailedServices += ", " + m_tabServiceNames[i];
							}
						}
					}
				}
				if ((enableFailedServices.length() == 0) && disableFailedServices.length() == 0) {
					message = null;
				} else {
					if(enableFailedServices.length() > 0 ) {
						// Example: enableFailedServices ", Secure Shell, TELNET" becomes " Secure
						// Shell, TELNET" after substring(1). That is appended to
						// ENABLE_OPERATION_FAIL.
						enableFailedServices = ENABLE_OPERATION_FAIL +
							enableFailedServices.substring(1);
						message = message + enableFailedServices + "\n";
					}
					if(disableFailedServices.length() > 0 ) {
						disableFailedServices = DISABLE_OPERATION_FAIL +
							disableFailedServices.substring(1);
						message = message + disableFailedServices + "\n";
					}					
				}
				LOG.exit("getServicesStatesChangesFailureMessage", message);
				return message;
			}

			/**
			 * Method that returns true if all services designated at the
			 * constructor reached expected state
			 * 
			 * @return 'true' if all services reached expected states or 'false'
			 *         otherwise
			 */
			private boolean isAllServicesStatesChangedSuccessfully() {
				LOG.enter("isAllServicesStatesChangedSuccessfully");
				boolean bOverallSucceded = false;
				// An empty table counts as not succeeded. The table is empty only if the
				// constructor found no services, and doServicesEnableDisable() does not construct
				// the operation in that case.
				int nLength = m_tabStateChangedSuccessfully.length;
				if (nLength > 0) {
					bOverallSucceded = true;
					for (int i = 0; i < nLength; i++) {
						if (false == m_tabStateChangedSuccessfully[i]) {
							bOverallSucceded = false;
							break;
						}
					}
				}
				LOG.exit("isAllServicesStatesChangedSuccessfully", Boolean.valueOf(bOverallSucceded));
				return bOverallSucceded;
			}
		};

		/**
		 * Class that polls the actual states of the restarted services until
		 * they match their requested states:
		 * <ul>
		 * <li>Alarm Operation with given interval and timeout</li>
		 * </ul>
		 */
		public class ServicesRestartOperations implements Alarmable {
			private final CssLogger                LOG                                     = CssLogger.getCssLogger(ServicesRestartOperations.class);
			private static final int GET_ACT_SERVICES_STATE_KEY = 1;
			private final boolean                  m_bIsSecureShellRestartRequired;
			private final boolean                  m_bIsTelnetRestartRequired;
			private final boolean                  m_bIsClearFtpRestartRequired;
			private Object[][]                     m_tabCmdHandlerRules;
			private String[]                       m_tabServiceNames;
			private boolean[]                      m_tabServiceRestartedSuccessfully;
			private long                           m_nStartAlarmTime                       = 0l;
			private final int                      m_nTimeout;
			private final int                      m_nInterval;

			/**
			 * @param nInterval
			 *        the interval of polling action in milliseconds
			 * @param nTimeout
			 *        the timeout of the polling in milliseconds
			 * @param bIsSecureShellRestartRequired
			 *        If 'true' indicates {@link RemoteAccessPanel#SECURE_SHELL}
			 *        service restart required
			 * @param bIsTelnetRestartRequired
			 *        If 'true' indicates {@link RemoteAccessPanel#TELNET} service
			 *        restart required
			 * @param bIsClearFtpRestartRequired
			 *        If 'true' indicates {@link RemoteAccessPanel#CLEAR_FTP}
			 *        service restart required
			 */
			ServicesRestartOperations(int nInterval, int nTimeout,
			                          boolean bIsSecureShellRestartRequired,
			                          boolean bIsTelnetRestartRequired,
			                          boolean bIsClearFtpRestartRequired) {
				LOG.enter("ServicesRestartOperations", new Object[]{Integer.toString(nInterval), Integer.toString(nTimeout), Boolean.valueOf(bIsSecureShellRestartRequired),
						Boolean.valueOf(bIsTelnetRestartRequired), Boolean.valueOf(bIsClearFtpRestartRequired)});
				m_bIsSecureShellRestartRequired = bIsSecureShellRestartRequired;
				m_bIsTelnetRestartRequired = bIsTelnetRestartRequired;
				m_bIsClearFtpRestartRequired = bIsClearFtpRestartRequired;

				m_nTimeout = nTimeout;
				m_nInterval = nInterval;
				m_nStartAlarmTime = System.currentTimeMillis();
				if (m_bIsSecureShellRestartRequired || m_bIsTelnetRestartRequired || m_bIsClearFtpRestartRequired) {
					ArrayList<String> ilParameters = new ArrayList<String>();
					ArrayList<String> ilServices = new ArrayList<String>();
					if (m_bIsSecureShellRestartRequired) {
						ilParameters.add("nmaSecureShellServiceActualState");
						ilServices.add(SECURE_SHELL);
					}
					if (m_bIsTelnetRestartRequired) {
						ilParameters.add("nmaTelnetServiceActualState");
						ilServices.add(TELNET);
					}
					if (m_bIsClearFtpRestartRequired) {
						ilParameters.add("nmaClearFTPServiceActualState");
						ilServices.add(CLEAR_FTP);
					}
					int size = ilParameters.size();
					if (size > 0) {
						String[] paramType = new String[size];
						String[] paramName = new String[size];
						m_tabServiceRestartedSuccessfully = new boolean[size];
						m_tabServiceNames = new String[size];
						for (int i = 0; i < size; i++) {
							paramType[i] = "Integer";
							paramName[i] = ilParameters.get(i).toString();
							m_tabServiceNames[i] = ilServices.get(i).toString();
							m_tabServiceRestartedSuccessfully[i] = false;
						}
						m_tabCmdHandlerRules = new Object[][] { {
						    new Integer(GET_ACT_SERVICES_STATE_KEY),
						    paramName,
						    paramType,
						    new Integer(1004) } };
					}
				}
				LOG.exit("ServicesRestartOperations");
			}

			/**
			 * This function will be called on alarm expiration. The algorithm
			 * performs next steps:
			 * <ul>
			 * <li>requests the actual states of the services designated by
			 * tabServiceNames</li>
			 * <li>compares actual services states with their requested
			 * states and sets matching actual states to the label fields</li>
			 * <li>if all services reached their requested states the waiting
			 * thread is notified</li>
			 * <li>Otherwise, if the timeout expired, the error message is
			 * composed and the waiting thread is notified</li>
			 * <li>Otherwise the algorithm sets another alarm with the given
			 * interval</li>
			 * </ul>
			 */
			public void alarmCall(Object arg) {
				LOG.enter("alarmCall", new Object[]{arg});
				ProtocolMultiplexer protocolMultiplexer = ProtocolMultiplexer.getCoreProtocolMultiplexer();
				CmdHandlerRules rules = new CmdHandlerRules(m_tabCmdHandlerRules);
				CmdHandler cmdHandler = new CmdHandler(rules, "ActualServicesStates", protocolMultiplexer);
				DataObject reply = cmdHandler.processSyncRequest(1);
				if (null != reply && reply.getError() == 0) {
					int nNumOfParameters = reply.getTotalNumOfParameters();
					if ((nNumOfParameters > 0) && nNumOfParameters == m_tabServiceNames.length && nNumOfParameters == m_tabServiceRestartedSuccessfully.length) {
						for (int i = 0; i < nNumOfParameters; i++) {
							Object o = reply.getParameterValue(i);
							if (o instanceof Integer) {
								// Success means the actual state equals the requested state shown
								// on the screen right now. NMA_ON/NMA_OFF share the values of
								// NMA_ENABLED/NMA_DISABLED, so they compare directly. A service
								// requested disabled counts as restarted once it reports Off.
								if (m_panScreenProxy.m_panRemoteAccess.getRequestedServiceStateByName(m_tabServiceNames[i])
								        .intValue() == ((Integer) o).intValue()) {
									// The label is only updated when the states match, so a
									// mismatching value seen while polling is not shown.
									m_panScreenProxy.m_panRemoteAccess.setActualServiceStateByName(m_tabServiceNames[i], (Integer) o);
									m_tabServiceRestartedSuccessfully[i] = true;
								} else {
									m_tabServiceRestartedSuccessfully[i] = false;
								}
							}
						}
					}
				} else {
					/*
					 * No answer or error from device - actual states are
					 * unknown
					 */
					for (int i = 0; i < m_tabServiceNames.length; i++) {
						m_panScreenProxy.m_panRemoteAccess.setActualServiceStateByName(m_tabServiceNames[i], null);
					}
				}
				// --------------------------------
				if (false == isAllServicesRestartedSuccessfully()) {
					long nCurTime = System.currentTimeMillis();
					if (nCurTime - m_nStartAlarmTime >= m_nTimeout) {
						composeErrorMessage(getServicesRestartFailureMessage());
						endOfAlarm();
					} else {
						new Alarm(m_nInterval, this).start();
					}
				} else {
					endOfAlarm();
				}
				LOG.exit("alarmCall");
			}

			private void endOfAlarm() {
				LOG.enter("endOfAlarm");
				synchronized (m_panScreenProxy.m_oLocker) {
					m_panScreenProxy.m_oLocker.notify();
				}
				LOG.exit("endOfAlarm");
			}

			/**
			 * Method that returns the detail message in case of operation
			 * failed.
			 * 
			 * @return the details of failed operation or 'null' if the
			 *         operation succeeded
			 */
			private String getServicesRestartFailureMessage() {
				LOG.enter("getServicesRestartFailureMessage");
				String message = "";
				int nLength = m_tabServiceNames.length;
				if (nLength > 0 && m_tabServiceRestartedSuccessfully.length == nLength) {
					for (int i = 0; i < nLength; i++) {
						if (false == m_tabServiceRestartedSuccessfully[i]) {
							message += ", " + m_tabServiceNames[i];
						}
					}
				}
				if (message.length() > 0) {
					// Example: ", Secure Shell, TELNET" becomes RESTART_OPERATION_FAIL followed by
					// " Secure Shell, TELNET". Unlike the enable/disable message, no trailing
					// newline is added.
					message = RESTART_OPERATION_FAIL + message.substring(1);
				} else {
					message = null;
				}
				LOG.exit("getServicesRestartFailureMessage", message);
				return message;
			}

			/**
			 * Method that returns true if all services designated at
			 * tabServiceNames reached restart state
			 * 
			 * @return 'true' if all services restarted successfully or 'false'
			 *         otherwise
			 */
			private boolean isAllServicesRestartedSuccessfully() {
				LOG.enter("isAllServicesRestartedSuccessfully");
				boolean bRet = false;
				int nLength = m_tabServiceRestartedSuccessfully.length;
				if (nLength > 0) {
					bRet = true;
					for (int i = 0; i < nLength; i++) {
						if (false == m_tabServiceRestartedSuccessfully[i]) {
							bRet = false;
							break;
						}
					}
				}
				LOG.exit("isAllServicesRestartedSuccessfully", Boolean.valueOf(bRet));
				return bRet;
			}
		};

	}

	class RegenerateKeysButtonListener implements java.awt.event.ActionListener {
		private final CssLogger LOG = CssLogger.getCssLogger(RegenerateKeysButtonListener.class);

		public void actionPerformed(ActionEvent e) {
			LOG.enter("actionPerformed", new Object[]{e});
			if (e.getSource() == m_butRegenerateKeys) {
				handleRegenerateKeys();
			}
			LOG.exit("actionPerformed");
		}
	};

	class SshEncodingAndMacTypeListener implements java.awt.event.ItemListener {
		private final CssLogger LOG = CssLogger.getCssLogger(SshEncodingAndMacTypeListener.class);

		public void itemStateChanged(ItemEvent event) {
			LOG.enter("itemStateChanged", new Object[]{event});
			validateSshMacAndEncodingTypes();
			LOG.exit("itemStateChanged");
		}
	}

	class SshReqStateRadioButtonListener implements java.awt.event.ActionListener {
		private final CssLogger LOG        = CssLogger.getCssLogger(SshReqStateRadioButtonListener.class);
		/**
		 * The dummy button gives manually fired events a non-null source without touching a real
		 * control.
		 */
		private JRadioButton    m_butDummy = new JRadioButton();

		SshReqStateRadioButtonListener() {
			LOG.enter("SshReqStateRadioButtonListener");
			m_butDummy.addActionListener(this);
			LOG.exit("SshReqStateRadioButtonListener");
		}

		public void fireSshRequestedStateDependencies() {
			LOG.enter("fireSshRequestedStateDependencies");
			// Calling actionPerformed() directly runs the dependency rules at once on the calling
			// thread. No button click is simulated.
			actionPerformed(new ActionEvent(m_butDummy, 0, "Fired manually"));
			LOG.exit("fireSshRequestedStateDependencies");
		}

		public void actionPerformed(ActionEvent e) {
			LOG.enter("actionPerformed", new Object[]{e});
			// A Secure Shell state change can turn a check box group valid or invalid, so
			// validation runs again before the dependencies.
			validateSshMacAndEncodingTypes();
			handleSecureShellStateDependencies();
			LOG.exit("actionPerformed");
		}
	};

	class SftpReqStateRadioButtonListener implements java.awt.event.ActionListener {
		private final CssLogger LOG        = CssLogger.getCssLogger(SftpReqStateRadioButtonListener.class);
		private JRadioButton    m_butDummy = new JRadioButton();

		SftpReqStateRadioButtonListener() {
			LOG.enter("SftpReqStateRadioButtonListener");
			m_butDummy.addActionListener(this);
			LOG.exit("SftpReqStateRadioButtonListener");
		}

		public void fireSftpRequestedStateDependencies() {
			LOG.enter("fireSftpRequestedStateDependencies");
			actionPerformed(new ActionEvent(m_butDummy, 0, "Fired manually"));
			LOG.exit("fireSftpRequestedStateDependencies");
		}

		public void actionPerformed(ActionEvent e) {
			LOG.enter("actionPerformed", new Object[]{e});
			handleSftpStateDependencies();
			LOG.exit("actionPerformed");
		}
	};
	
	class SwdlTransferModeReqStateRadioButtonListener implements java.awt.event.ActionListener {
	    private final CssLogger LOG        = CssLogger.getCssLogger(SwdlTransferModeReqStateRadioButtonListener.class);
	    private JRadioButton    m_butDummy = new JRadioButton();
	    
	    SwdlTransferModeReqStateRadioButtonListener() {
	        LOG.enter("SwdlTransferModeReqStateRadioButtonListener");
	        m_butDummy.addActionListener(this);
	        LOG.exit("SwdlTransferModeReqStateRadioButtonListener");
	    }
	    
	    public void fireSwdlTransferModeRequestedStateDependencies() {
	        LOG.enter("fireSwdlTransferModeRequestedStateDependencies");
	        actionPerformed(new ActionEvent(m_butDummy, 0, "Fired manually"));
	        LOG.exit("fireSwdlTransferModeRequestedStateDependencies");
	    }
	    
	    public void actionPerformed(ActionEvent e) {
	        LOG.enter("actionPerformed", new Object[]{e});
	        handleSwdlTransferModeReqDependencies();
	        LOG.exit("actionPerformed");
	    }

	}
}
