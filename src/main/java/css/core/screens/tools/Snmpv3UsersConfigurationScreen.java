/*
 * Runs a modal dialog that edits SNMPv3 users on the connected device: pick a user and engine ID
 * instance, set the security level and passphrases and, for MotoInform users, a new engine ID,
 * then create, update or delete it. A worker thread fills m_oSnmpv3UsersTable when the window
 * opens, and until that succeeds m_bReadUsersInfo stays false and every refresh method keeps
 * controls disabled. Swing events pass from a changed method to an update method, which sets the
 * field's mark icon and calls refresh methods that recompute enabled states. Buttons validate
 * entries, then a second worker thread sends the request and re-reads the users, reaching the
 * event thread only through invokeLater.
 */
package css.core.screens.tools;

import css.core.appservices.cs.ConnectionInfoObject;
import css.core.appservices.cs.ConnectionService;
import css.core.deviceifcfactory.DeviceInterfaceFactory;
import css.core.util.CSSException;
import css.core.util.CssConstants;
import css.core.util.CssErrorCodes;
import css.core.util.Devices;
import css.core.util.DomainNameValidator;
import css.core.util.InformationScreen;
import css.core.util.SizeInfo;
import css.core.util.Snmpv3Utils;
import css.core.util.component.LowerCaseDocument;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.text.JTextComponent;

import pnm.ui.UIStatusBar;
import pnm.util.Audit;
import pnm.util.EngineUtilities;

/**
 * Acts as its own action, caret and window listener, so each handler tells controls apart by
 * comparing the event source with the fields; the user and security-level lists used without
 * qualification come through the implemented interfaces.
 */
public class Snmpv3UsersConfigurationScreen extends JDialog implements CssConstants, CssErrorCodes, ActionListener, CaretListener, WindowListener
{
	
	private static final String FILE = "Snmpv3UsersConfigurationScreen";
	
	private static final String STR_WINDOW_NAME = "Configure SNMPv3 Users";
	
	private static final long serialVersionUID = 0;		// to remove compilation warning
	
	/**
	 * get(user) returns that user's stored entries (engine ID, security level, status), which
	 * every read method searches; processRequest sends the commands built by sendCommand. Its
	 * device calls run on the worker threads, while the read methods query it on the event thread.
	 */
	private Snmpv3UsersTable m_oSnmpv3UsersTable = new Snmpv3UsersTable(this);			// dane do i z ekranu
	private InformationScreen m_oInformation = new InformationScreen(this);		// ekran do komunikacji z uzytkownikiem przy uzyciu message boxes
	private UIStatusBar m_statusBar = null;														// pasek statusu
	/**
	 * Created in createScreen before any panel is built, because every panel builder registers its
	 * controls with this listener together with their status-bar text.
	 */
	private StatusBarListener m_statusBarListener = null;										// obsluga pola opisu wybranego elementu na pasku statusu
	
	private final String strPanelName1 = "User Information";
	private final String strPanelName2 = "Authentication Passphrase";
	private final String strPanelName3 = "Encryption Passphrase";
	private final String strPanelName4 = "Authoritative Engine ID";
	
	private final String strLabelUserName = "Username";
	private final String strLabelSecurityLevel = "Security Level";
	private final String strLabelUserStatus = "User Status";
	private final String strLabelAuthOldPassword = "Old Passphrase";
	private final String strLabelAuthNotRemember = "I do not remember old passphrase";
	private final String strLabelAuthNewPassword1 = "New Passphrase";
	private final String strLabelAuthNewPassword2 = "Confirm New Passphrase";
	private final String strLabelPrivOldPassword = "Old Passphrase";
	private final String strLabelPrivNotRemember = "I do not remember old passphrase";
	private final String strLabelPrivNewPassword1 = "New Passphrase";
	private final String strLabelPrivNewPassword2 = "Confirm New Passphrase";
	private final String strLabelCurEngineId = "Current Engine ID";
	private final String strLabelNewEngineId = "New Engine ID";
	
	private final String strNameButtonCreate = "Create";
	private final String strNameButtonUpdate = "Update";
	private final String strNameButtonDelete = "Delete";
	private final String strNameButtonCancel = "Cancel";
	
	private final String strCreateOperation = "create";
	private final String strUpdateOperation = "update";
	
	private final String strNameAuthOldPassword = "Old Authentication Passphrase";
	private final String strNameAuthNewPassword1 = "New Authentication Passphrase";
	private final String strNameAuthNewPassword2 = "Confirm New Authentication Passphrase";
	private final String strNamePrivOldPassword = "Old Encryption Passphrase";
	private final String strNamePrivNewPassword1 = "New Encryption Passphrase";
	private final String strNamePrivNewPassword2 = "Confirm New Encryption Passphrase";
	private final String strNameNewEngineId = "New Engine ID";
	
	private final String strTooltipUserName = "Snmpv3 username.";
	private final String strTooltipSecurityLevel = "Security level.";
	private final String strTooltipUserStatus = "User status.";
	
	private final String strTooltipAuthOldPassword = "Old authentication passphrase.";
	private final String strTooltipAuthNotRemember = "I do not remember old passphrase.";
	private final String strTooltipAuthNewPassword1 = "New authentication passphrase.";
	private final String strTooltipAuthNewPassword2 = "Confirm new authentication passphrase.";
	
	private final String strTooltipPrivOldPassword = "Old encryption passphrase.";
	private final String strTooltipPrivNotRemember = "I do not remember old passphrase.";
	private final String strTooltipPrivNewPassword1 = "New encryption passphrase.";
	private final String strTooltipPrivNewPassword2 = "Confirm new encryption passphrase.";
	
	private final String strTooltipCurEngineId = "Current authoritative Engine ID.";
	private final String strTooltipNewEngineId = "New authoritative Engine ID.";
	
	private final String strTooltipButtonCreate = "Create the user on the device.";
	private final String strTooltipButtonUpdate = "Update the user configuration on the device.";
	private final String strTooltipButtonDelete = "Delete the user from the device.";
	private final String strTooltipButtonCancel = "Close the window.";
	
	private final String strStatusUserName = "Select username from the list.";
	private final String strStatusSecurityLevel = "Select user security level.";
	private final String strStatusUserStatus = "";
	
	private final String strStatusAuthOldPassword = "Enter old authentication passphrase.";
	private final String strStatusAuthNotRemember = "Select if you do not remember old passphrase.";
	private final String strStatusAuthNewPassword1 = "Enter new authentication passphrase.";
	private final String strStatusAuthNewPassword2 = "Re-enter authentication passphrase for confirmation.";
	
	private final String strStatusPrivOldPassword = "Enter old encryption passphrase.";
	private final String strStatusPrivNotRemember = "Select if you do not remember old passphrase.";
	private final String strStatusPrivNewPassword1 = "Enter new encryption passphrase.";
	private final String strStatusPrivNewPassword2 = "Re-enter encryption passphrase for confirmation.";
	
	private final String strStatusCurEngineId = "Select current instance authoritative Engine ID.";
	private final String strStatusNewEngineId = "1 to " + 27 + " alphanumeric characters. See Help for further details.";
	
	private final String strStatusButtonCreate = "Click this button to create the user on the device.";
	private final String strStatusButtonUpdate = "Click this button to update the user configuration on the device.";
	private final String strStatusButtonDelete = "Click this button to delete the user from the device.";
	private final String strStatusButtonCancel = "Click this button to close the window.";
	
	// panele
	private JPanel m_panel1 = new JPanel();
	/**
	 * Panels one to four are titled groups stacked top to bottom in this order; the fifth holds
	 * the buttons and is centred horizontally once all sizes are known.
	 */
	private JPanel m_panel2 = new JPanel();
	private JPanel m_panel3 = new JPanel();
	private JPanel m_panel4 = new JPanel();
	private JPanel m_panel5 = new JPanel();
	
	// zakladka 1
	private JLabel m_labelUserName = new JLabel();
	private JLabel m_labelSecurityLevel = new JLabel();
	private JLabel m_labelUserStatus = new JLabel();
	/**
	 * createElementsForInformationPanel replaces this combo with one built from the
	 * device-specific user list before adding listeners, so the identity checks in actionPerformed
	 * match the replacement.
	 */
	private JComboBox m_comboUserName = new JComboBox();
	private JComboBox m_comboSecurityLevel = new JComboBox();
	private JTextField m_fieldUserStatus = new JTextField();
	/**
	 * Mark labels sit right of each field and show no icon, a mark icon for an entered value, or a
	 * fail icon whose tooltip is the first line of the error.
	 */
	private JLabel m_markUserName = new JLabel();
	private JLabel m_markSecurityLevel = new JLabel();
	private JLabel m_markUserStatus = new JLabel();
	
	// zakladka 2
	private JLabel m_labelAuthOldPassword = new JLabel();
	private JLabel m_labelAuthNewPassword1 = new JLabel();
	private JLabel m_labelAuthNewPassword2 = new JLabel();
	private JPasswordField m_fieldAuthOldPassword = new JPasswordField();
	private JCheckBox m_checkAuthNotRemember = new JCheckBox();
	private JPasswordField m_fieldAuthNewPassword1 = new JPasswordField();
	private JPasswordField m_fieldAuthNewPassword2 = new JPasswordField();
	private JLabel m_markAuthOldPassword = new JLabel();
	private JLabel m_markAuthNewPassword1 = new JLabel();
	private JLabel m_markAuthNewPassword2 = new JLabel();
	
	// zakladka 3
	private JLabel m_labelPrivOldPassword = new JLabel();
	private JLabel m_labelPrivNewPassword1 = new JLabel();
	private JLabel m_labelPrivNewPassword2 = new JLabel();
	private JPasswordField m_fieldPrivOldPassword = new JPasswordField();
	private JCheckBox m_checkPrivNotRemember = new JCheckBox();
	private JPasswordField m_fieldPrivNewPassword1 = new JPasswordField();
	private JPasswordField m_fieldPrivNewPassword2 = new JPasswordField();
	private JLabel m_markPrivOldPassword = new JLabel();
	private JLabel m_markPrivNewPassword1 = new JLabel();
	private JLabel m_markPrivNewPassword2 = new JLabel();
	
	// zakladka 4
	private JLabel m_labelCurEngineId = new JLabel();
	private JLabel m_labelNewEngineId = new JLabel();
	/**
	 * Filled per user by initCurEngineId with that user's sorted FQDN engine IDs, plus the
	 * new-instance sentinel for MotoInform users.
	 */
	private JComboBox m_comboCurEngineId = new JComboBox();
	private JTextField m_fieldNewEngineId = new JTextField();
	private JLabel m_markCurEngineId = new JLabel();
	private JLabel m_markNewEngineId = new JLabel();
	
	// zakladka 5
	private JButton m_buttonCreate = new JButton();
	private JButton m_buttonUpdate = new JButton();
	private JButton m_buttonDelete = new JButton();
	private JButton m_buttonCancel = new JButton();
	
	// do znaczników pol
	private final String m_strDefaultMarkText = "";
	
	/**
	 * Icons chosen by setStateMark through the IMAGE_STATE constants; the none state is a null
	 * icon, so a fresh mark shows nothing.
	 */
	private final ImageIcon m_imageStateNone    = null;
	private final ImageIcon m_imageStateMark    = new ImageIcon("images/state_mark.gif");
	private final ImageIcon m_imageStateFail    = new ImageIcon("images/state_fail.gif");
	private final ImageIcon m_imageStateDefault = m_imageStateNone;
	private final int m_nMarkWidth = 24;
	private final int m_nMarkHeight = 24;
	
	/**
	 * Values passed to setStateMark; any other value also clears the icon.
	 */
	private static final int IMAGE_STATE_NONE = 0;
	private static final int IMAGE_STATE_MARK = 1;
	private static final int IMAGE_STATE_FAIL = 2;
	
	// potrzebne w zakladce 2 i 3
	private final int m_nCheckWidth = 200;
	/**
	 * Fixed size of the two not-remember checkboxes, which are placed under the field column
	 * rather than the label column.
	 */
	private final int m_nCheckHeight = 13;
	
	// tryb pracy
	private final boolean m_bWorkMode = false;
	/**
	 * Written by ReadUsersInfoThread and SendCommandThread and read on the event thread, which is
	 * why both this result and m_bReadUsersInfo are volatile; a zero result marks a successful
	 * read, any other value feeds the cause text in pressedCancel.
	 */
	private volatile int m_nReadUsersResult = 0;
	
	// inne
	private volatile boolean m_bReadUsersInfo = false;		// true means snmp info has been read
	/**
	 * Set by the enable...Group methods from the selected security level and user; each refresh
	 * method combines its flag with m_bReadUsersInfo, so a group stays disabled while no user data
	 * is loaded even when its flag is true.
	 */
	private boolean m_bEnableAuthPasswordGroup = false;
	private boolean m_bEnablePrivPasswordGroup = false;
	private boolean m_bEnableAuthoritativeGroup = false;
	
	/**
	 * Set by SendCommandThread after a request for the MotoCSS user that did not return the
	 * unchanged-data result; pressedCancel then warns that the earlier connection for that user
	 * may not be restored.
	 */
	volatile boolean m_bChangedMotoCSS = false;
	
	// validate data
	private static final int nMinPass = 8;
	/**
	 * Passphrase length limits, both inclusive: 7 characters fails, 8 and 64 pass, 65 fails.
	 */
	private static final int nMaxPass = 64;
	/**
	 * Engine ID text limits, both inclusive, matching the 1 to 27 range quoted in
	 * strStatusNewEngineId.
	 */
	private static final int nMinFqdn = 1;
	private static final int nMaxFqdn = 27;
	/**
	 * Punctuation accepted in passphrases besides ASCII letters and digits; the space is not in
	 * the list, so a passphrase containing a space fails validatePasswordChars.
	 */
	private static final char[] ALLOWED_CHARS = { '!', '"', '%', '&', '\'', '(', ')', '*', '+', ',', '-', '.', '/',
			':', ';', '<', '=', '>', '?' };
	private static final String STR_LOWER_CASE = "abcdefghijklmnopqrstuvwxyz";
	private static final String STR_UPPER_CASE = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
	private static final String STR_DIGITS = "0123456789";
	/**
	 * Built from ALLOWED_CHARS so the character check and the error text that lists allowed
	 * characters always agree.
	 */
	private static final String STR_OTHERS = new String(ALLOWED_CHARS);
	
	// element combo engine id dla nowej instancji
	private static final String STR_EMPTY_ENGINE_ID = " --- new instance --- ";
	// komunikaty
	private static final String STR_ALL_CURRENT_CHANGES_WILL_BE_LOST = "All current changes will be lost.\n\n";
	/**
	 * Message parts that pressedCancel joins in a fixed order; their leading and trailing newlines
	 * decide the spacing between parts.
	 */
	private static final String STR_CANNOT_READ_USERS_INFORMATION = "Cannot read users information from the device!\n";
	private static final String STR_SCREEN_WILL_BE_CLOSED = "Configure SNMPv3 Users screen will be closed.\n";
	private static final String STR_CONNECTION_WILL_BE_CLOSED = "Connection with the device on behalf of MotoAdmin user will be closed.";
	private static final String STR_CONFIGURATION_HAS_BEEN_CHANGED = "\n\nMotoCSS configuration has been changed.\nPrevious connection with the device on behalf of MotoCSS user will not be restored.";
	private static final String STR_DO_YOU_WANT_TO_CONTINUE = "\n\nDo you want to continue?";
	private static final String STR_THERE_IS_NOTHING_TO_UPDATE = "There is nothing to update!";
	
	// przechowuja treść błędów z ostatnich walidacji
	private String m_strLastValidatePassword = null;
	/**
	 * Hold the message from the last failed validatePassword or validateFqdnEngineId call, or null
	 * after a pass, so mark updates can show it as a tooltip without opening a dialog.
	 */
	private String m_strLastValidateFqdnEngineId = null;
	
	// ostatnie
	private String m_strLastUserName = "";
	/**
	 * Last seen user and user-plus-engine selections, used to skip combo action events that do not
	 * change the selection; JComboBox raises an action event on every setSelectedItem, including
	 * calls made by this code.
	 */
	private String m_strLastUserAndEngineId = "";
	
	// ============ public methods ===========================================
	
	public Snmpv3UsersConfigurationScreen()
	{
		// Modal dialog owned by the main application window, so input to that window is blocked
		// while it is visible.
		super(EngineUtilities.getMainApplicationWindow(),STR_WINDOW_NAME,true);
		Audit.audit(1009, FILE, "Enter Snmpv3UsersConfigurationScreen()");
		
		initScreen();
		
		Audit.audit(1010, FILE, "Exit Snmpv3UsersConfigurationScreen()");
	}
	
	/**
	 * Prepares the dialog shell only: absolute positioning, a fixed size, and a close button that
	 * does nothing by default so windowClosing can send the request through pressedCancel and its
	 * confirmation.
	 */
	private void initScreen()
	{
		Audit.audit(1009, FILE, "Enter initScreen()");
		
		getContentPane().setLayout(null);		// need to position components
		setModal(true);
		setResizable(false);
		
		// rejestracja na GUI zdarzenia closing
		addWindowListener(this);
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);		// brak zachowania domyslnego
		
		Audit.audit(1010, FILE, "Exit initScreen()");
	}
	
	/**
	 * Builds all panels and shows the dialog; because the dialog is modal, setVisible(true) blocks
	 * the caller until closeScreen hides it. An exception while building is audited and not
	 * rethrown, and the dialog is then not shown.
	 */
	public void buildScreen()
	{
		Audit.audit(1009, FILE, "Enter buildScreen()");
		
		try
		{
			// uzupelnij zawartosc ekranu
			createScreen();
			
			// wyswietl ekran
			setVisible(true);
		}
		catch(Exception ex)
		{
			Audit.audit(1001, FILE, "Fatal exception in buildScreen()");
		}
		
		Audit.audit(1010, FILE, "Exit buildScreen()");
	}
	
	/**
	 * Hides the dialog, which ends the blocking setVisible call in buildScreen; the dialog is not
	 * disposed here.
	 */
	public void closeScreen()
	{
		// zamknij ekran
		Audit.audit(1010, FILE, "Exit closeScreen()");
		setVisible(false);
		
		Audit.audit(1010, FILE, "Exit closeScreen()");
	}
	
	// ============ protected methods =======================================
	
	// tworzy zawartosc ekranu
	private void createScreen()
	{
		// Builds the four field panels and the button panel, stacks them vertically, then sizes
		// the window from the extents collected in screenInfo. Each panel builder fills its
		// SizeInfo first, so a panel's width and height are known before it is placed; a control
		// added without addElementSize is left out of the computed size.
		Audit.audit(1009, FILE, "Enter createScreen()");
		
		// przygotuj zarzadzanie rozmiarami, dla elementow roznych zakladek
		int nSpare0 = 0;
		int nSpare1 = 0;
		int nSpare2 = 0;
		int nSpare3 = 0;
		
		SizeInfo panel1Info     = new SizeInfo(12, 12, +20, +12,   5, 5);
		SizeInfo panel2Info     = new SizeInfo(12, 12, +20, +12,   5, 5);
		SizeInfo panel3Info     = new SizeInfo(12, 12, +20, +12,   5, 5);
		SizeInfo panel4Info     = new SizeInfo(12, 12, +20, +12,   5, 5);
		SizeInfo buttonPanelInfo= new SizeInfo( 0,  0,   +5,   0, 10,10);
		SizeInfo screenInfo     = new SizeInfo(10, 10,   +5,  10,   5, 5);
		
		Color panelBorderColor = new Color(0,70,213);		// 0046d5
		
		int nX = 0, nY = 0;																						// pozycje
		int nW = 0, nH = 0;																						// rozmiary
		
		// przesunięcia nazwy panelu
		nX = screenInfo.getMarginLeft() - screenInfo.getSpaceHor();
		nY = screenInfo.getMarginTop()  - screenInfo.getSpaceVer();
		
		// 1. przygotuj pasek statusu
		m_statusBar = new UIStatusBar();
		// Must exist before the panel builders run, since each of them registers its controls with
		// this listener.
		m_statusBarListener = new StatusBarListener( m_statusBar );
		
		// 2. przygotuj zakladki
		
		// zakladka 1
		createElementsForInformationPanel(m_panel1, panel1Info, m_statusBarListener);
		nX = screenInfo.getMarginLeft();
		nY = screenInfo.getMarginTop();
		nW = panel1Info.getMaxWidth();
		nH = panel1Info.getMaxHeight();
		// With a null layout the coordinates set by the builder are used exactly as given; nothing
		// is resized later.
		m_panel1.setLayout(null);
		m_panel1.setLocation(nX, nY);
		m_panel1.setSize(nW, nH);
		// All four field panels get the same font and colour in their titled border; the button
		// panel has no border.
		m_panel1.setBorder(BorderFactory.createTitledBorder(
			null,
			strPanelName1,
			TitledBorder.DEFAULT_JUSTIFICATION,
			TitledBorder.DEFAULT_POSITION,
			new Font("Tahoma", Font.PLAIN, 11),
			panelBorderColor
		));
		getContentPane().add(m_panel1);
		screenInfo.addElementSize(nX, nY, nW, nH);
		
		// zakladka 2
		createElementsForAuthenticationPanel(m_panel2, panel2Info, m_statusBarListener);
		nX = screenInfo.getMarginLeft();
		// Each following panel starts one vertical spacing below the bottom of the previous one,
		// so the order of the blocks here is the top-to-bottom order on screen.
		nY = nY + nH + screenInfo.getSpaceVer();
		nW = panel2Info.getMaxWidth();
		nH = panel2Info.getMaxHeight();
		m_panel2.setLayout(null);
		m_panel2.setLocation(nX, nY);
		m_panel2.setSize(nW, nH);
		m_panel2.setBorder(BorderFactory.createTitledBorder(
			null,
			strPanelName2,
			TitledBorder.DEFAULT_JUSTIFICATION,
			TitledBorder.DEFAULT_POSITION,
			new Font("Tahoma", Font.PLAIN, 11),
			panelBorderColor
		));
		getContentPane().add(m_panel2);
		screenInfo.addElementSize(nX, nY, nW, nH);
		
		// zakladka 3
		createElementsForEncryptionPanel(m_panel3, panel3Info, m_statusBarListener);
		nX = screenInfo.getMarginLeft();
		nY = nY + nH + screenInfo.getSpaceVer();
		nW = panel3Info.getMaxWidth();
		nH = panel3Info.getMaxHeight();
		m_panel3.setLayout(null);
		m_panel3.setLocation(nX, nY);
		m_panel3.setSize(nW, nH);
		m_panel3.setBorder(BorderFactory.createTitledBorder(
			null,
			strPanelName3,
			TitledBorder.DEFAULT_JUSTIFICATION,
			TitledBorder.DEFAULT_POSITION,
			new Font("Tahoma", Font.PLAIN, 11),
			panelBorderColor
		));
		getContentPane().add(m_panel3);
		screenInfo.addElementSize(nX, nY, nW, nH);
		
		// zakladka 4
		createElementsForAuthoritativePanel(m_panel4, panel4Info, m_statusBarListener);
		nX = screenInfo.getMarginLeft();
		nY = nY + nH + screenInfo.getSpaceVer();
		nW = panel4Info.getMaxWidth();
		nH = panel4Info.getMaxHeight();
		m_panel4.setLayout(null);
		m_panel4.setLocation(nX, nY);
		m_panel4.setSize(nW, nH);
		m_panel4.setBorder(BorderFactory.createTitledBorder(
			null,
			strPanelName4,
			TitledBorder.DEFAULT_JUSTIFICATION,
			TitledBorder.DEFAULT_POSITION,
			new Font("Tahoma", Font.PLAIN, 11),
			panelBorderColor
		));
		getContentPane().add(m_panel4);
		screenInfo.addElementSize(nX, nY, nW, nH);
		
		// zakladka 5
		createElementsForButtonPanel(m_panel5, buttonPanelInfo, m_statusBarListener);
		nX = screenInfo.getMarginLeft();
		nY = nY + nH + screenInfo.getSpaceVer();
		nW = buttonPanelInfo.getMaxWidth();
		nH = buttonPanelInfo.getMaxHeight();
		m_panel5.setLayout(null);
		m_panel5.setLocation(nX, nY);
		m_panel5.setSize(nW, nH);
		getContentPane().add(m_panel5);
		screenInfo.addElementSize(nX, nY, nW, nH);
		
		// przesun zakladke 5
		Point point = m_panel5.getLocation();
		// Centres the button panel by giving it half the leftover width. Example: a 500-wide
		// screen and a 350-wide button panel give x = 75.
		point.x = (screenInfo.getMaxWidth() - buttonPanelInfo.getMaxWidth()) / 2;
		m_panel5.setLocation(point);
		
		// 3. dopasuj pasek statusu na dole ekranu
		nX = 0;
		// The status bar spans the full width directly under everything placed so far, at a fixed
		// height of 19.
		nY = screenInfo.getMaxHeight();
		nW = screenInfo.getMaxWidth();
		nH = 19;
		m_statusBar.setLocation(nX, nY);
		m_statusBar.setSize(nW, nH);
		getContentPane().add(m_statusBar);
		// Registers the status bar with screenInfo so the final window size includes it; the
		// bottom margin is subtracted from the bar's bottom edge before registering.
		screenInfo.addElementSize(0, 0, 0, nY + nH - screenInfo.getMarginBottom());
		
		// wyznaczenie wielkości okna
		Dimension dimension = new Dimension(screenInfo.getMaxWidth(), screenInfo.getMaxHeight());
		// The root pane's preferred size is set to the collected extents, and pack then sizes the
		// dialog around it before it is centred on the screen.
		getRootPane().setPreferredSize(dimension);
		pack();
		
		// ustawienie okna na ekranie
		setLocationRelativeTo(null);
		
		Audit.audit(1010, FILE, "Exit createScreen()");
	}
	
	/**
	 * Lays out three rows of label, control and mark. Within a row x advances by the previous
	 * width plus the horizontal spacing; each new row restarts at the left margin one height plus
	 * the vertical spacing lower, and every control is registered with panelInfo so the panel
	 * covers it.
	 */
	private void createElementsForInformationPanel(JPanel panelParent, SizeInfo panelInfo, StatusBarListener panelListener)
	{
		Audit.audit(1009, FILE, "Enter createElementsForInformationPanel()");
		
		// przygotuj zarzadzanie rozmiarami dla tej zakladki
		int nSpare0 = 0;
		int nSpare1 = 0;
		int nSpare2 = 0;
		int nSpare3 = 0;
		
		int nLabelWidth = 140;
		int nLabelHeight = 24;
		int nFieldWidth = 200;
		int nFieldHeight = 24;
		int nMarkWidth = m_nMarkWidth;
		int nMarkHeight = m_nMarkHeight;
		
		int nX = 0, nY = 0;
		int nW = 0, nH = 0;
		
		// wiersz 1 (user name)
		nX = panelInfo.getMarginLeft();
		nY = panelInfo.getMarginTop();
		
		// stworz i ustaw label
		nW = nLabelWidth;
		nH = nLabelHeight;
		m_labelUserName.setText(strLabelUserName);
		m_labelUserName.setLocation(nX, nY);
		m_labelUserName.setSize(nW, nH);
		panelParent.add(m_labelUserName);
		panelInfo.addElementSize(nX, nY, nW, nH);
		
		// stworz i ustaw pole tekstowe
		nX += nW + panelInfo.getSpaceHor();
		nW = nFieldWidth;
		nH = nFieldHeight;
		// The user list depends on the device type; replacing the combo here discards the
		// field-initialised one, so nothing should be configured on it before this point.
		if ( is3600Device() == true )
		{
			m_comboUserName = new JComboBox( SNMPV3_USERS_FOR_3600 );
			m_comboUserName.setMaximumRowCount( SNMPV3_USERS_FOR_3600.length );
		}
		else
		{
			m_comboUserName = new JComboBox( SNMPV3_USERS );
			m_comboUserName.setMaximumRowCount( SNMPV3_USERS.length );
		}
		m_comboUserName.setLocation(nX, nY);
		m_comboUserName.setSize(nW, nH);
		// The listener is added after the replacement so actionPerformed's identity check matches
		// the combo actually shown.
		m_comboUserName.addActionListener(this);
		m_comboUserName.setToolTipText(strTooltipUserName);
		panelListener.registerComponent( m_comboUserName , strStatusUserName );
		panelParent.add(m_comboUserName);
		panelInfo.addElementSize(nX, nY, nW, nH);
		
		// stworz i ustaw label
		nX += nW + panelInfo.getSpaceHor();
		nW = nMarkWidth;
		nH = nMarkHeight;
		m_markUserName.setText(m_strDefaultMarkText);
		m_markUserName.setIcon(m_imageStateDefault);
		m_markUserName.setLocation(nX, nY);
		m_markUserName.setSize(nW, nH);
		panelParent.add(m_markUserName);
		panelInfo.addElementSize(nX, nY, nW, nH);
		
		// wiersz 2 (security level)
		nX = panelInfo.getMarginLeft();
		nY = nY + nH + panelInfo.getSpaceVer();
		
		// stworz i ustaw label
		nW = nLabelWidth;
		nH = nLabelHeight;
		m_labelSecurityLevel.setText(strLabelSecurityLevel);
		m_labelSecurityLevel.setLocation(nX, nY);
		m_labelSecurityLevel.setSize(nW, nH);
		panelParent.add(m_labelSecurityLevel);
		panelInfo.addElementSize(nX, nY, nW, nH);
		
		// stworz i ustaw pole tekstowe
		nX += nW + panelInfo.getSpaceHor();
		nW = nFieldWidth;
		nH = nFieldHeight;
		m_comboSecurityLevel = new JComboBox(SECURITY_LEVELS);
		m_comboSecurityLevel.setMaximumRowCount(SECURITY_LEVELS.length);
		m_comboSecurityLevel.setLocation(nX, nY);
		m_comboSecurityLevel.setSize(nW, nH);
		m_comboSecurityLevel.addActionListener(this);
		m_comboSecurityLevel.setToolTipText(strTooltipSecurityLevel);
		panelListener.registerComponent( m_comboSecurityLevel , strStatusSecurityLevel );
		
		panelParent.add(m_comboSecurityLevel);
		panelInfo.addElementSize(nX, nY, nW, nH);
		
		// stworz i ustaw label
		nX += nW + panelInfo.getSpaceHor();
		nW = nMarkWidth;
		nH = nMarkHeight;
		m_markSecurityLevel.setText(m_strDefaultMarkText);
		m_markSecurityLevel.setIcon(m_imageStateDefault);
		m_markSecurityLevel.setLocation(nX, nY);
		m_markSecurityLevel.setSize(nW, nH);
		panelParent.add(m_markSecurityLevel);
		panelInfo.addElementSize(nX, nY, nW, nH);
		
		// wiersz 3 (user status)
		nX = panelInfo.getMarginLeft();
		nY = nY + nH + panelInfo.getSpaceVer();
		
		// stworz i ustaw label
		nW = nLabelWidth;
		nH = nLabelHeight;
		m_labelUserStatus.setText(strLabelUserStatus);
		m_labelUserStatus.setLocation(nX, nY);
		m_labelUserStatus.setSize(nW, nH);
		panelParent.add(m_labelUserStatus);
		panelInfo.addElementSize(nX, nY, nW, nH);
		
		// stworz i ustaw pole tekstowe
		nX += nW + panelInfo.getSpaceHor();
		nW = nFieldWidth;
		nH = nFieldHeight;
		// Replaced like the user combo; its caret events go to changedUserStatus, which refreshes
		// the buttons and both passphrase groups.
		m_fieldUserStatus = new JTextField();
		m_fieldUserStatus.setFont(new Font("Tahoma", Font.BOLD, 11));
		m_fieldUserStatus.setLocation(nX, nY);
		m_fieldUserStatus.setSize(nW, nH);
		m_fieldUserStatus.addCaretListener(this);
		m_fieldUserStatus.setToolTipText(strTooltipUserStatus);
		panelListener.registerComponent( m_fieldUserStatus , strStatusUserStatus );
		
		panelParent.add(m_fieldUserStatus);
		panelInfo.addElementSize(nX, nY, nW, nH);
		
		// stworz i ustaw label
		nX += nW + panelInfo.getSpaceHor();
		nW = nMarkWidth;
		nH = nMarkHeight;
		m_markUserStatus.setText(m_strDefaultMarkText);
		m_markUserStatus.setIcon(m_imageStateDefault);
		m_markUserStatus.setLocation(nX, nY);
		m_markUserStatus.setSize(nW, nH);
		panelParent.add(m_markUserStatus);
		panelInfo.addElementSize(nX, nY, nW, nH);
		
		Audit.audit(1010, FILE, "Exit createElementsForInformationPanel()");
	}
	
	private boolean is3600Device()
	{
		Audit.audit(1009, FILE, "Enter is3600Device()");
		
		boolean result = false;
		
		try
    	{
        	// A CSSException from the name lookup is audited and the result stays false, so the
        	// general user list is used.
        	result = Devices.is3600Application(DeviceInterfaceFactory.getCurrentDeviceName());
    	}
    	catch (CSSException ex)
    	{
    		Audit.audit(1003, FILE, "Unable to checkdevice name. Assuming it's not a CSS 3600 device.");
    	}
		
		Audit.audit(1010, FILE, "Exit is3600Device()");
		
		return result;
	}
	
	/**
	 * Same row layout as the information panel, plus a checkbox row aligned with the field column.
	 * The old passphrase, both new passphrase fields and the checkbox all feed handlers that redo
	 * marks and enabled states on each caret move or click.
	 */
	private void createElementsForAuthenticationPanel(JPanel panelParent, SizeInfo panelInfo, StatusBarListener panelListener)
	{
		Audit.audit(1009, FILE, "Enter createElementsForAuthenticationPanel()");
		
		// przygotuj zarzadzanie rozmiarami dla tej zakladki
		int nSpare0 = 0;
		int nSpare1 = 0;
		int nSpare2 = 0;
		int nSpare3 = 0;
		
		int nLabelWidth = 140;
		int nLabelHeight = 24;
		int nFieldWidth = 200;
		int nFieldHeight = 24;
		int nMarkWidth = m_nMarkWidth;
		int nMarkHeight = m_nMarkHeight;
		
		int nX = 0, nY = 0;
		int nW = 0, nH = 0;
		
		// przesunięcia nazwy panelu
		nX = panelInfo.getMarginLeft() - panelInfo.getSpaceHor();
		nY = panelInfo.getMarginTop()  - panelInfo.getSpaceVer();
		
		// wiersz 1 (old password)
		nX = panelInfo.getMarginLeft();
		nY = panelInfo.getMarginTop();
		
		// stworz i ustaw label
		nW = nLabelWidth;
		nH = nLabelHeight;
		m_labelAuthOldPassword.setText(strLabelAuthOldPassword);
		m_labelAuthOldPassword.setLocation(nX, nY);
		m_labelAuthOldPassword.setSize(nW, nH);
		panelParent.add(m_labelAuthOldPassword);
		panelInfo.addElementSize(nX, nY, nW, nH);
		
		// stworz i ustaw pole tekstowe
		nX += nW + panelInfo.getSpaceHor();
		nW = nFieldWidth;
		nH = nFieldHeight;
		m_fieldAuthOldPassword.setColumns(50);
		m_fieldAuthOldPassword.setLocation(nX, nY);
		m_fieldAuthOldPassword.setSize(nW, nH);
		m_fieldAuthOldPassword.addCaretListener(this);
		m_fieldAuthOldPassword.setToolTipText(strTooltipAuthOldPassword);
		panelListener.registerComponent( m_fieldAuthOldPassword , strStatusAuthOldPassword );
		panelParent.add(m_fieldAuthOldPassword);
		panelInfo.addElementSize(nX, nY, nW, nH);
		
		// stworz i ustaw label
		nX += nW + panelInfo.getSpaceHor();
		nW = nMarkWidth;
		nH = nMarkHeight;
		m_markAuthOldPassword.setText(m_strDefaultMarkText);
		m_markAuthOldPassword.setIcon(m_imageStateDefault);
		m_markAuthOldPassword.setLocation(nX, nY);
		m_markAuthOldPassword.setSize(nW, nH);
		panelParent.add(m_markAuthOldPassword);
		panelInfo.addElementSize(nX, nY, nW, nH);
		
		// wiersz 2 (not remember password)
		nX = panelInfo.getMarginLeft() + nLabelWidth + panelInfo.getSpaceHor();
		nY = nY + nH + panelInfo.getSpaceVer();
		
		// stworz i ustaw checkbox
		nW = m_nCheckWidth;
		nH = m_nCheckHeight;
		m_checkAuthNotRemember.setText(strLabelAuthNotRemember);
		m_checkAuthNotRemember.setLocation(nX, nY);
		m_checkAuthNotRemember.setSize(nW, nH);
		// Not focusable, so keyboard focus moves between the passphrase fields without stopping on
		// the checkbox.
		m_checkAuthNotRemember.setFocusable(false);
		m_checkAuthNotRemember.addActionListener(this);
		m_checkAuthNotRemember.setToolTipText(strTooltipAuthNotRemember);
		panelListener.registerComponent( m_checkAuthNotRemember , strStatusAuthNotRemember );
		panelParent.add(m_checkAuthNotRemember);
		panelInfo.addElementSize(nX, nY, nW, nH);
		
		// wiersz 3 (new password 1)
		nX = panelInfo.getMarginLeft();
		nY = nY + nH + panelInfo.getSpaceVer();
		
		// stworz i ustaw label
		nW = nLabelWidth;
		nH = nLabelHeight;
		m_labelAuthNewPassword1.setText(strLabelAuthNewPassword1);
		m_labelAuthNewPassword1.setLocation(nX, nY);
		m_labelAuthNewPassword1.setSize(nW, nH);
		panelParent.add(m_labelAuthNewPassword1);
		panelInfo.addElementSize(nX, nY, nW, nH);
		
		// stworz i ustaw pole tekstowe
		nX += nW + panelInfo.getSpaceHor();
		nW = nFieldWidth;
		nH = nFieldHeight;
		m_fieldAuthNewPassword1.setColumns(50);
		m_fieldAuthNewPassword1.setLocation(nX, nY);
		m_fieldAuthNewPassword1.setSize(nW, nH);
		m_fieldAuthNewPassword1.addCaretListener(this);
		m_fieldAuthNewPassword1.setToolTipText(strTooltipAuthNewPassword1);
		panelListener.registerComponent( m_fieldAuthNewPassword1 , strStatusAuthNewPassword1 );
		panelParent.add(m_fieldAuthNewPassword1);
		panelInfo.addElementSize(nX, nY, nW, nH);
		
		// stworz i ustaw label
		nX += nW + panelInfo.getSpaceHor();
		nW = nMarkWidth;
		nH = nMarkHeight;
		m_markAuthNewPassword1.setText(m_strDefaultMarkText);
		m_markAuthNewPassword1.setIcon(m_imageStateDefault);
		m_markAuthNewPassword1.setLocation(nX, nY);
		m_markAuthNewPassword1.setSize(nW, nH);
		panelParent.add(m_markAuthNewPassword1);
		panelInfo.addElementSize(nX, nY, nW, nH);
		
		// wiersz 4 (new password 2)
		nX = panelInfo.getMarginLeft();
		nY = nY + nH + panelInfo.getSpaceVer();
		
		// stworz i ustaw label
		nW = nLabelWidth;
		nH = nLabelHeight;
		m_labelAuthNewPassword2.setText(strLabelAuthNewPassword2);
		m_labelAuthNewPassword2.setLocation(nX, nY);
		m_labelAuthNewPassword2.setSize(nW, nH);
		panelParent.add(m_labelAuthNewPassword2);
		panelInfo.addElementSize(nX, nY, nW, nH);
		
		// stworz i ustaw pole tekstowe
		nX += nW + panelInfo.getSpaceHor();
		nW = nFieldWidth;
		nH = nFieldHeight;
		m_fieldAuthNewPassword2.setColumns(50);
		m_fieldAuthNewPassword2.setLocation(nX, nY);
		m_fieldAuthNewPassword2.setSize(nW, nH);
		m_fieldAuthNewPassword2.addCaretListener(this);
		m_fieldAuthNewPassword2.setToolTipText(strTooltipAuthNewPassword2);
		panelListener.registerComponent( m_fieldAuthNewPassword2 , strStatusAuthNewPassword2 );
		panelParent.add(m_fieldAuthNewPassword2);
		panelInfo.addElementSize(nX, nY, nW, nH);
		
		// stworz i ustaw label
		nX += nW + panelInfo.getSpaceHor();
		nW = nMarkWidth;
		nH = nMarkHeight;
		m_markAuthNewPassword2.setText(m_strDefaultMarkText);
		m_markAuthNewPassword2.setIcon(m_imageStateDefault);
		m_markAuthNewPassword2.setLocation(nX, nY);
		m_markAuthNewPassword2.setSize(nW, nH);
		panelParent.add(m_markAuthNewPassword2);
		panelInfo.addElementSize(nX, nY, nW, nH);
		
		Audit.audit(1010, FILE, "Exit createElementsForAuthenticationPanel()");
	}
	
	/**
	 * Mirrors the authentication panel for the encryption passphrases; the controls are separate
	 * fields with their own handlers and marks.
	 */
	private void createElementsForEncryptionPanel(JPanel panelParent, SizeInfo panelInfo, StatusBarListener panelListener)
	{
		Audit.audit(1009, FILE, "Enter createElementsForEncryptionPanel()");
		
		// przygotuj zarzadzanie rozmiarami dla tej zakladki
		int nSpare0 = 0;
		int nSpare1 = 0;
		int nSpare2 = 0;
		int nSpare3 = 0;
		
		int nLabelWidth = 140;
		int nLabelHeight = 24;
		int nFieldWidth = 200;
		int nFieldHeight = 24;
		int nMarkWidth = m_nMarkWidth;
		int nMarkHeight = m_nMarkHeight;
		
		int nX = 0, nY = 0;
		int nW = 0, nH = 0;
		
		// przesunięcia nazwy panelu
		nX = panelInfo.getMarginLeft() - panelInfo.getSpaceHor();
		nY = panelInfo.getMarginTop()  - panelInfo.getSpaceVer();
		
		// wiersz 1 (old password)
		nX = panelInfo.getMarginLeft();
		nY = panelInfo.getMarginTop();
		
		// stworz i ustaw label
		nW = nLabelWidth;
		nH = nLabelHeight;
		m_labelPrivOldPassword.setText(strLabelPrivOldPassword);
		m_labelPrivOldPassword.setLocation(nX, nY);
		m_labelPrivOldPassword.setSize(nW, nH);
		panelParent.add(m_labelPrivOldPassword);
		panelInfo.addElementSize(nX, nY, nW, nH);
		
		// stworz i ustaw pole tekstowe
		nX += nW + panelInfo.getSpaceHor();
		nW = nFieldWidth;
		nH = nFieldHeight;
		m_fieldPrivOldPassword.setColumns(50);
		m_fieldPrivOldPassword.setLocation(nX, nY);
		m_fieldPrivOldPassword.setSize(nW, nH);
		m_fieldPrivOldPassword.addCaretListener(this);
		m_fieldPrivOldPassword.setToolTipText(strTooltipPrivOldPassword);
		panelListener.registerComponent( m_fieldPrivOldPassword , strStatusPrivOldPassword );
		panelParent.add(m_fieldPrivOldPassword);
		panelInfo.addElementSize(nX, nY, nW, nH);
		
		// stworz i ustaw label
		nX += nW + panelInfo.getSpaceHor();
		nW = nMarkWidth;
		nH = nMarkHeight;
		m_markPrivOldPassword.setText(m_strDefaultMarkText);
		m_markPrivOldPassword.setIcon(m_imageStateDefault);
		m_markPrivOldPassword.setLocation(nX, nY);
		m_markPrivOldPassword.setSize(nW, nH);
		panelParent.add(m_markPrivOldPassword);
		panelInfo.addElementSize(nX, nY, nW, nH);
		
		// wiersz 2 (not remember password)
		nX = panelInfo.getMarginLeft() + nLabelWidth + panelInfo.getSpaceHor();
		nY = nY + nH + panelInfo.getSpaceVer();
		
		// stworz i ustaw checkbox
		nW = m_nCheckWidth;
		nH = m_nCheckHeight;
		m_checkPrivNotRemember.setText(strLabelPrivNotRemember);
		m_checkPrivNotRemember.setLocation(nX, nY);
		m_checkPrivNotRemember.setSize(nW, nH);
		m_checkPrivNotRemember.setFocusable(false);
		m_checkPrivNotRemember.addActionListener(this);
		m_checkPrivNotRemember.setToolTipText(strTooltipPrivNotRemember);
		panelListener.registerComponent( m_checkPrivNotRemember , strStatusPrivNotRemember );
		panelParent.add(m_checkPrivNotRemember);
		panelInfo.addElementSize(nX, nY, nW, nH);
		
		// wiersz 3 (new password 1)
		nX = panelInfo.getMarginLeft();
		nY = nY + nH + panelInfo.getSpaceVer();
		
		// stworz i ustaw label
		nW = nLabelWidth;
		nH = nLabelHeight;
		m_labelPrivNewPassword1.setText(strLabelPrivNewPassword1);
		m_labelPrivNewPassword1.setLocation(nX, nY);
		m_labelPrivNewPassword1.setSize(nW, nH);
		panelParent.add(m_labelPrivNewPassword1);
		panelInfo.addElementSize(nX, nY, nW, nH);
		
		// stworz i ustaw pole tekstowe
		nX += nW + panelInfo.getSpaceHor();
		nW = nFieldWidth;
		nH = nFieldHeight;
		m_fieldPrivNewPassword1.setColumns(50);
		m_fieldPrivNewPassword1.setLocation(nX, nY);
		m_fieldPrivNewPassword1.setSize(nW, nH);
		m_fieldPrivNewPassword1.addCaretListener(this);
		m_fieldPrivNewPassword1.setToolTipText(strTooltipPrivNewPassword1);
		panelListener.registerComponent( m_fieldPrivNewPassword1 , strStatusPrivNewPassword1 );
		panelParent.add(m_fieldPrivNewPassword1);
		panelInfo.addElementSize(nX, nY, nW, nH);
		
		// stworz i ustaw label
		nX += nW + panelInfo.getSpaceHor();
		nW = nMarkWidth;
		nH = nMarkHeight;
		m_markPrivNewPassword1.setText(m_strDefaultMarkText);
		m_markPrivNewPassword1.setIcon(m_imageStateDefault);
		m_markPrivNewPassword1.setLocation(nX, nY);
		m_markPrivNewPassword1.setSize(nW, nH);
		panelParent.add(m_markPrivNewPassword1);
		panelInfo.addElementSize(nX, nY, nW, nH);
		
		// wiersz 4 (new password 2)
		nX = panelInfo.getMarginLeft();
		nY = nY + nH + panelInfo.getSpaceVer();
		
		// stworz i ustaw label
		nW = nLabelWidth;
		nH = nLabelHeight;
		m_labelPrivNewPassword2.setText(strLabelPrivNewPassword2);
		m_labelPrivNewPassword2.setLocation(nX, nY);
		m_labelPrivNewPassword2.setSize(nW, nH);
		panelParent.add(m_labelPrivNewPassword2);
		panelInfo.addElementSize(nX, nY, nW, nH);
		
		// stworz i ustaw pole tekstowe
		nX += nW + panelInfo.getSpaceHor();
		nW = nFieldWidth;
		nH = nFieldHeight;
		m_fieldPrivNewPassword2.setColumns(50);
		m_fieldPrivNewPassword2.setLocation(nX, nY);
		m_fieldPrivNewPassword2.setSize(nW, nH);
		m_fieldPrivNewPassword2.addCaretListener(this);
		m_fieldPrivNewPassword2.setToolTipText(strTooltipPrivNewPassword2);
		panelListener.registerComponent( m_fieldPrivNewPassword2 , strStatusPrivNewPassword2 );
		panelParent.add(m_fieldPrivNewPassword2);
		panelInfo.addElementSize(nX, nY, nW, nH);
		
		// stworz i ustaw label
		nX += nW + panelInfo.getSpaceHor();
		nW = nMarkWidth;
		nH = nMarkHeight;
		m_markPrivNewPassword2.setText(m_strDefaultMarkText);
		m_markPrivNewPassword2.setIcon(m_imageStateDefault);
		m_markPrivNewPassword2.setLocation(nX, nY);
		m_markPrivNewPassword2.setSize(nW, nH);
		panelParent.add(m_markPrivNewPassword2);
		panelInfo.addElementSize(nX, nY, nW, nH);
		
		Audit.audit(1010, FILE, "Exit createElementsForEncryptionPanel()");
	}
	
	/**
	 * Two rows: the combo of current engine IDs for the selected user and the text field for a new
	 * engine ID. Both become enabled only for MotoInform users once data is read, through
	 * refreshAuthoritativeGroup.
	 */
	private void createElementsForAuthoritativePanel(JPanel panelParent, SizeInfo panelInfo, StatusBarListener panelListener)
	{
		Audit.audit(1009, FILE, "Enter createElementsForAuthoritativePanel()");
		
		// przygotuj zarzadzanie rozmiarami dla tej zakladki
		int nSpare0 = 0;
		int nSpare1 = 0;
		int nSpare2 = 0;
		int nSpare3 = 0;
		
		int nLabelWidth = 140;
		int nLabelHeight = 24;
		int nFieldWidth = 200;
		int nFieldHeight = 24;
		int nMarkWidth = m_nMarkWidth;
		int nMarkHeight = m_nMarkHeight;
		
		int nX = 0, nY = 0;
		int nW = 0, nH = 0;
		
		// wiersz 1 (cur engine id)
		nX = panelInfo.getMarginLeft();
		nY = panelInfo.getMarginTop();
		
		// stworz i ustaw label
		nW = nLabelWidth;
		nH = nLabelHeight;
		m_labelCurEngineId.setText(strLabelCurEngineId);
		m_labelCurEngineId.setLocation(nX, nY);
		m_labelCurEngineId.setSize(nW, nH);
		panelParent.add(m_labelCurEngineId);
		panelInfo.addElementSize(nX, nY, nW, nH);
		
		// stworz i ustaw pole combo
		nX += nW + panelInfo.getSpaceHor();
		nW = nFieldWidth;
		nH = nFieldHeight;
		m_comboCurEngineId.setLocation(nX, nY);
		m_comboCurEngineId.setSize(nW, nH);
		m_comboCurEngineId.addActionListener(this);
		m_comboCurEngineId.setToolTipText(strTooltipCurEngineId);
		panelListener.registerComponent( m_comboCurEngineId , strStatusCurEngineId );
		panelParent.add(m_comboCurEngineId);
		panelInfo.addElementSize(nX, nY, nW, nH);
		
		// stworz i ustaw label
		nX += nW + panelInfo.getSpaceHor();
		nW = nMarkWidth;
		nH = nMarkHeight;
		m_markCurEngineId.setText(m_strDefaultMarkText);
		m_markCurEngineId.setIcon(m_imageStateDefault);
		m_markCurEngineId.setLocation(nX, nY);
		m_markCurEngineId.setSize(nW, nH);
		panelParent.add(m_markCurEngineId);
		panelInfo.addElementSize(nX, nY, nW, nH);
		
		// wiersz 2 (new engine id)
		nX = panelInfo.getMarginLeft();
		nY = nY + nH + panelInfo.getSpaceVer();
		
		// stworz i ustaw label
		nW = nLabelWidth;
		nH = nLabelHeight;
		m_labelNewEngineId.setText(strLabelNewEngineId);
		m_labelNewEngineId.setLocation(nX, nY);
		m_labelNewEngineId.setSize(nW, nH);
		panelParent.add(m_labelNewEngineId);
		panelInfo.addElementSize(nX, nY, nW, nH);
		
		// stworz i ustaw pole tekstowe
		nX += nW + panelInfo.getSpaceHor();
		nW = nFieldWidth;
		nH = nFieldHeight;
		m_fieldNewEngineId.setLocation(nX, nY);
		m_fieldNewEngineId.setSize(nW, nH);
		m_fieldNewEngineId.addCaretListener(this);
		m_fieldNewEngineId.setToolTipText(strTooltipNewEngineId);
		// Installing the LowerCaseDocument replaces the field's document, so all text put into the
		// field, typed or set through setText, passes through that document.
		m_fieldNewEngineId.setDocument( new LowerCaseDocument() );
		panelListener.registerComponent( m_fieldNewEngineId , strStatusNewEngineId );
		panelParent.add(m_fieldNewEngineId);
		panelInfo.addElementSize(nX, nY, nW, nH);
		
		// stworz i ustaw label
		nX += nW + panelInfo.getSpaceHor();
		nW = nMarkWidth;
		nH = nMarkHeight;
		m_markNewEngineId.setText(m_strDefaultMarkText);
		m_markNewEngineId.setIcon(m_imageStateDefault);
		m_markNewEngineId.setLocation(nX, nY);
		m_markNewEngineId.setSize(nW, nH);
		panelParent.add(m_markNewEngineId);
		panelInfo.addElementSize(nX, nY, nW, nH);
		
		Audit.audit(1010, FILE, "Exit createElementsForAuthoritativePanel()");
	}
	
	/**
	 * Four 80 by 24 buttons in one row; createScreen uses the width collected in panelInfo to
	 * centre the row.
	 */
	private void createElementsForButtonPanel(JPanel panelParent, SizeInfo panelInfo, StatusBarListener panelListener)
	{
		Audit.audit(1009, FILE, "Enter createElementsForButtonPanel()");
		
		// przygotuj zarzadzanie rozmiarami dla tej zakladki
		int nSpare0 = 0;
		int nSpare1 = 0;
		int nSpare2 = 0;
		int nSpare3 = 0;
		
		int nButtonWidth = 80;
		int nButtonHeight = 24;
		
		int nX = 0, nY = 0;
		int nW = 0, nH = 0;
		
		// wiersz 1 (przyciski)
		nX = panelInfo.getMarginLeft();
		nY = panelInfo.getMarginTop();
		
		// stworz i ustaw przycisk Create
		nW = nButtonWidth;
		nH = nButtonHeight;
		m_buttonCreate.setText(strNameButtonCreate);
		m_buttonCreate.setLocation(nX, nY);
		m_buttonCreate.setSize(nW, nH);
		m_buttonCreate.addActionListener(this);
		m_buttonCreate.setToolTipText(strTooltipButtonCreate);
		panelListener.registerComponent( m_buttonCreate , strStatusButtonCreate );
		panelParent.add(m_buttonCreate);
		panelInfo.addElementSize(nX, nY, nW, nH);
		
		// stworz i ustaw przycisk Update
		nX += nW + panelInfo.getSpaceHor();
		nW = nButtonWidth;
		nH = nButtonHeight;
		m_buttonUpdate.setText(strNameButtonUpdate);
		m_buttonUpdate.setLocation(nX, nY);
		m_buttonUpdate.setSize(nW, nH);
		m_buttonUpdate.addActionListener(this);
		m_buttonUpdate.setToolTipText(strTooltipButtonUpdate);
		panelListener.registerComponent( m_buttonUpdate , strStatusButtonUpdate );
		panelParent.add(m_buttonUpdate);
		panelInfo.addElementSize(nX, nY, nW, nH);
		
		// stworz i ustaw przycisk Delete
		nX += nW + panelInfo.getSpaceHor();
		nW = nButtonWidth;
		nH = nButtonHeight;
		m_buttonDelete.setText(strNameButtonDelete);
		m_buttonDelete.setLocation(nX, nY);
		m_buttonDelete.setSize(nW, nH);
		m_buttonDelete.addActionListener(this);
		m_buttonDelete.setToolTipText(strTooltipButtonDelete);
		panelListener.registerComponent( m_buttonDelete , strStatusButtonDelete );
		panelParent.add(m_buttonDelete);
		panelInfo.addElementSize(nX, nY, nW, nH);
		
		// stworz i ustaw przycisk Cancel
		nX += nW + panelInfo.getSpaceHor();
		nW = nButtonWidth;
		nH = nButtonHeight;
		m_buttonCancel.setText(strNameButtonCancel);
		m_buttonCancel.setLocation(nX, nY);
		m_buttonCancel.setSize(nW, nH);
		m_buttonCancel.addActionListener(this);
		m_buttonCancel.setToolTipText(strTooltipButtonCancel);
		panelListener.registerComponent( m_buttonCancel , strStatusButtonCancel );
		panelParent.add(m_buttonCancel);
		panelInfo.addElementSize(nX, nY, nW, nH);
		
		Audit.audit(1010, FILE, "Exit createElementsForButtonPanel()");
	}
	
	// metoda interfejsu ActionListener, obsluga zdarzen aktywnych komponentow: comboboxow, przyciskow, checkboxow
	public void actionPerformed(ActionEvent event)
	{
		// Routes each action event by comparing its source with the known controls. Any exception
		// from a handler is caught and audited, so it never propagates into Swing's event
		// dispatch.
		Audit.audit(1009, FILE, "Enter actionPerformed()");
		
		try
		{
			Object object = event.getSource();
			
			// pole combo
			if ( object == m_comboUserName )
				changedUserName();
			// pole combo
			else if ( object == m_comboSecurityLevel )
				changedSecurityLevel();
			// pole checkbox
			else if ( object == m_checkAuthNotRemember )
				changedAuthNotRemember();
			// pole checkbox
			else if ( object == m_checkPrivNotRemember )
				changedPrivNotRemember();
			// pole combo
			else if ( object == m_comboCurEngineId )
				changedCurEngineId();
			// przycisk
			else if ( object == m_buttonCreate )
				pressedCreate();
			// przycisk
			else if ( object == m_buttonUpdate )
				pressedUpdate();
			// przycisk
			else if ( object == m_buttonDelete )
				pressedDelete();
			// przycisk
			else if ( object == m_buttonCancel )
				pressedCancel();
			// not expected
			else
				Audit.audit(1002, FILE, "Unexpected condition in actionPerformed()");
		}
		catch( Exception ex )
		{
			Audit.audit(1001, FILE, "Fatal exception in actionPerformed()");
		}
		
		Audit.audit(1010, FILE, "Exit actionPerformed()");
	}
	
	// metoda interfejsu CaretListener, obsluga edycji komponentow: textfieldow i passwordfieldow
	public void caretUpdate(CaretEvent event)
	{
		// Caret events fire on every caret move, including each typed character and each setText,
		// so marks and enabled states are recomputed per keystroke. Exceptions are caught and
		// audited as in actionPerformed.
		Audit.audit(1009, FILE, "Enter caretUpdate()");
		
		try
		{
			Object object = event.getSource();
			
			// pole textowe
			if ( object == m_fieldUserStatus )
				changedUserStatus();
			// pole textowe
			else if ( object == m_fieldAuthOldPassword )
				changedAuthOldPassword();
			// pole textowe
			else if ( object == m_fieldAuthNewPassword1 )
				changedAuthNewPassword1();
			// pole textowe
			else if ( object == m_fieldAuthNewPassword2 )
				changedAuthNewPassword2();
			// pole textowe
			else if ( object == m_fieldPrivOldPassword )
				changedPrivOldPassword();
			// pole textowe
			else if ( object == m_fieldPrivNewPassword1 )
				changedPrivNewPassword1();
			// pole textowe
			else if ( object == m_fieldPrivNewPassword2 )
				changedPrivNewPassword2();
			// pole textowe
			else if ( object == m_fieldNewEngineId )
				changedNewEngineId();
			// not expected
			else
				Audit.audit(1002, FILE, "Unexpected condition in caretUpdate()");
		}
		catch(Exception ex)
		{
			Audit.audit(1001, FILE, "Fatal exception in caretUpdate()");
		}
		
		Audit.audit(1010, FILE, "Exit caretUpdate()");
	}
	
	// metoda interfejsu WindowListener, obsluga zdarzen okna
	public void windowActivated(WindowEvent event)
	{
		// Only windowClosing and windowOpened do work; the other window callbacks just audit.
		Audit.audit(1009, FILE, "Enter windowActivated()");
		Audit.audit(1010, FILE, "Exit windowActivated()");
	}
	public void windowClosed(WindowEvent event)
	{
		Audit.audit(1009, FILE, "Enter windowClosed()");
		Audit.audit(1010, FILE, "Exit windowClosed()");
	}
	public void windowClosing(WindowEvent event)
	{
		Audit.audit(1009, FILE, "Enter windowClosing()");
		// Since the default close operation does nothing, this is the only way the title-bar close
		// hides the dialog, and only after pressedCancel's question.
		pressedCancel();
		Audit.audit(1010, FILE, "Exit windowClosing()");
	}
	public void windowDeactivated(WindowEvent event)
	{
		Audit.audit(1009, FILE, "Enter windowDeactivated()");
		Audit.audit(1010, FILE, "Exit windowDeactivated()");
	}
	public void windowDeiconified(WindowEvent event)
	{
		Audit.audit(1009, FILE, "Enter windowDeiconified()");
		Audit.audit(1010, FILE, "Exit windowDeiconified()");
	}
	public void windowIconified(WindowEvent event)
	{
		Audit.audit(1009, FILE, "Enter windowIconified()");
		Audit.audit(1010, FILE, "Exit windowIconified()");
	}
	/**
	 * Runs once the dialog is first shown: resets the read flag so every control starts disabled,
	 * selects the initial user and starts the background read.
	 */
	public void windowOpened(WindowEvent event)
	{
		Audit.audit(1009, FILE, "Enter windowOpened()");
		
		m_bReadUsersInfo = false;	// poczatkowo dane nieodczytane
		// MotoAdmin is shown first; with no data yet its engine ID lists stay empty until the
		// reader hands updateUserName to the event thread.
		setUserName("MotoAdmin");
		// Reading in a thread lets the window paint and stay responsive while the device answers.
		readUsersInfo();			// w formie watku
		
		Audit.audit(1010, FILE, "Exit windowOpened()");
	}
	
	// ============ button events ===========================================
	
	// pressedCreate
	private void pressedCreate()
	{
		// Sends the create request only when every check passes; on failure validateEnteredData
		// has already shown the error.
		Audit.audit(1009, FILE, "Enter pressedCreate()");
		
		if ( validateEnteredData(strCreateOperation) == true )
			sendCommand(1);
		
		Audit.audit(1010, FILE, "Exit pressedCreate()");
	}
	
	// pressedUpdate
	private void pressedUpdate()
	{
		// Shows an information box when nothing would change, otherwise validates and sends an
		// update. Only the authentication not-remember box picks the request variant; the
		// encryption box is kept equal to it by the two changed...NotRemember handlers whenever
		// both groups are enabled.
		Audit.audit(1009, FILE, "Enter pressedUpdate()");
		
		if ( canUpdate() == false )
			showInformationMessage(STR_THERE_IS_NOTHING_TO_UPDATE);
		else if ( validateEnteredData(strUpdateOperation) )
		{
			int nRequestType = 2;
			
			if ( getAuthNotRemember() == true )
				nRequestType = 3;
			
			sendCommand(nRequestType);
		}
		
		Audit.audit(1010, FILE, "Exit pressedUpdate()");
	}
	
	/**
	 * An update has something to send when the user is not Active, a new passphrase is required,
	 * the level differs from the stored one, or the engine ID field differs from the selected ID,
	 * an emptied field counting too. Example: an Active user at its stored level with no
	 * passphrases typed and the engine field untouched gives false.
	 */
	private boolean canUpdate()
	{
		Audit.audit(1009, FILE, "Enter canUpdate()");
		
		// sprawdzenie czy cokolwiek było zmienione
		
		boolean bCanUpdate = false;
		
		boolean bUserStatusActive = isUserStatusActive();
		boolean bRequiredAuthNewPass = isRequiredAuthNewPassword();
		boolean bRequiredPrivNewPass = isRequiredPrivNewPassword();
		boolean bChangedSecurityLevel = isChangedSecurityLevel();
		boolean bChangedNewEngineId = isChangedNewEngineId(false);
		
		
		if ( bUserStatusActive == false || bRequiredAuthNewPass || bRequiredPrivNewPass || bChangedSecurityLevel || bChangedNewEngineId )
			bCanUpdate = true;
		
		Audit.audit(1010, FILE, "Exit canUpdate(), bCanUpdate = " + bCanUpdate);
		
		return bCanUpdate;
	}
	
	// pressedDelete
	private void pressedDelete()
	{
		// Sends the delete request at once, with no validation and no confirmation;
		// refreshDeleteButton keeps the button disabled for MotoAdmin and for instances that are
		// not present.
		Audit.audit(1009, FILE, "Enter pressedDelete()");
		
		sendCommand(4);
		
		Audit.audit(1010, FILE, "Exit pressedDelete()");
	}
	
	// pressedCancel
	private void pressedCancel()
	{
		// Builds one message and asks before closing. With data read it warns about lost changes
		// only when a new passphrase, the level or a non-empty engine ID changed, then asks for
		// confirmation; without data it explains the read failure in an error box. It runs from
		// Cancel, the window close button and ReadUsersInfoThread after a failed read.
		Audit.audit(1009, FILE, "Enter pressedCancel()");
		
		String strQuestion = "";
		int nQuestionResult;
		
		if ( m_bReadUsersInfo == true )
		{
			// sprawdzenie czy cokolwiek było zmienione
			
			boolean bEnteredAuthNewPassword = isEnteredAuthNewPassword();
			boolean bEnteredPrivNewPassword = isEnteredPrivNewPassword();
			boolean bChangedSecurityLevel = isChangedSecurityLevel();
			boolean bChangedNewEngineId = isChangedNewEngineId(true);
			
			if ( bEnteredAuthNewPassword || bEnteredPrivNewPassword || bChangedSecurityLevel || bChangedNewEngineId )
				strQuestion = strQuestion + STR_ALL_CURRENT_CHANGES_WILL_BE_LOST;
		}
		else
		{
			strQuestion = strQuestion + STR_CANNOT_READ_USERS_INFORMATION;
			// The cause text comes from the last read result together with the connection's SNMPv3
			// user and engine entries.
			String strCauseInfo = Snmpv3Utils.prepareErrorMessage("", m_nReadUsersResult, ConnectionInfoObject.getSnmpv3UsmUserEntry(), ConnectionInfoObject.getSnmpv3EngineEntry(), true);
			strQuestion = strQuestion + strCauseInfo + "\n\n";
		}
		
		strQuestion = strQuestion + STR_SCREEN_WILL_BE_CLOSED;
		strQuestion = strQuestion + STR_CONNECTION_WILL_BE_CLOSED;
		// The MotoCSS note is added only if a MotoCSS request went through in this session and the
		// connection service will not restore the previous MotoCSS connection.
		if ( m_bChangedMotoCSS == true && ConnectionService.shouldRestoreMotoCSSPreviousConnection() == false )
			strQuestion = strQuestion + STR_CONFIGURATION_HAS_BEEN_CHANGED;
		
		if ( m_bReadUsersInfo == true )
		{
			strQuestion = strQuestion + STR_DO_YOU_WANT_TO_CONTINUE;
			nQuestionResult = showConfirmationMessage(strQuestion);
		}
		else
			nQuestionResult = showErrorMessage(strQuestion);
		
		// odpowiedź inna niż nie? zamknij ekran
		if ( nQuestionResult != 8 )
		{
			// Restores the saved SNMPv3 connection information before hiding, for any answer other
			// than the single value compared against above.
			ConnectionService.restoreSnmpv3ConnectionInfo();
			closeScreen();
		}
		
		Audit.audit(1010, FILE, "Exit pressedCancel()");
	}
	
	// ============ messages ================================================
	
	private int showConfirmationMessage(String strMessage)
	{
		// The three message wrappers log and forward to InformationScreen, returning the box's
		// result unchanged.
		Audit.audit(1009, FILE, "Enter showConfirmationMessage()");
		
		// wyswietl komunikat
		int nConfirmationMessage = m_oInformation.showConfirmationMessage(strMessage);
		
		Audit.audit(1010, FILE, "Exit showConfirmationMessage()");
		
		return nConfirmationMessage;
	}
	
	private int showInformationMessage(String strMessage)
	{
		Audit.audit(1009, FILE, "Enter showInformationMessage()");
		
		// wyswietl komunikat
		int nInformationMessage = m_oInformation.showInformationMessage(strMessage);
		
		Audit.audit(1010, FILE, "Exit showInformationMessage()");
		
		return nInformationMessage;
	}
	
	/**
	 * pressedCancel uses this result too, so an error box decides closing just as a confirmation
	 * does.
	 */
	private int showErrorMessage(String strMessage)
	{
		Audit.audit(1009, FILE, "Enter showErrorMessage()");
		
		// wyswietl komunikat
		int nErrorMessage = m_oInformation.showErrorMessage(strMessage);
		
		Audit.audit(1010, FILE, "Exit showErrorMessage()");
		
		return nErrorMessage;
	}
	
	// ============ validate data ===========================================
	
	private boolean validateEnteredData(String strOperation)
	{
		// The nested ifs act as one short-circuit AND: each check runs only if all earlier ones
		// passed, so at most one error box appears, for the first failure. A passphrase check is
		// skipped when its isRequired method returns false; the engine ID check always runs and
		// passes when its field is disabled. MotoInform users then get a clash check.
		Audit.audit(1009, FILE, "Enter validateEnteredData()");
		
		// sprawdzenie dla wszystkich zakladek czy wprowadzone dane sa prawidlowe
		
		boolean bValidation = false;
		
		// walidacja
		if ( isRequiredAuthOldPassword()     == false || validateAuthOldPassword    () == true )
		if ( isRequiredAuthNewPassword()     == false || validateAuthNewPassword    () == true )
		if ( isRequiredPrivOldPassword()     == false || validatePrivOldPassword    () == true )
		if ( isRequiredPrivNewPassword()     == false || validatePrivNewPassword    () == true )
		if ( validateNewEngineId             () == true )
		bValidation = true;
		
		// check instance table
		if ( bValidation && isUserNameMotoInform() )
		{
			// For create the new engine ID must not already exist for the same user; for update it
			// must not exist for the other MotoInform user. Example: updating MotoInformA to an ID
			// already held by MotoInformB fails with a message naming that MotoInformB instance.
			String strUserName = getUserName();
			String strSearchUserName = strUserName;
			
			// dla update sprawdzamy w drugiej tabeli MotoInform czy instance który chcemy aktualizować jeszcze nie istnieje
			if ( strOperation.equals(strUpdateOperation) == true )
				if ( strUserName.equals("MotoInformA") == true )
					strSearchUserName = "MotoInformB";
				else
					strSearchUserName = "MotoInformA";
			
			int nIndex = 0;
			
			// Walks the stored entries by index until readHexEngineId returns null, comparing hex
			// forms; the first match shows one error box and ends the loop.
			String strHexEngineId = readHexEngineId(strSearchUserName, nIndex);
			String strNewHexEngineId = getNewHexEngineId();
			
			while( strHexEngineId != null )
			{
				if ( strNewHexEngineId.equals(strHexEngineId) == true )
				{
					bValidation = false;
					
					String strMessage = null;
					
					String strUser = null;
					byte[] byteEngineId = null;
					String strInstance = null;
					
					// Create names the instance being added; update names both the instance being
					// changed and the clashing instance of the other user.
					if ( strOperation.equals(strCreateOperation) == true )
					{
						strUser = Snmpv3Utils.getUsernameEngineIdString(strUserName, getNewEngineId());
						
						strMessage = "Cannot " + strOperation + " " + strUser;
						strMessage = strMessage + " because the user already exists!";
					}
					else
					{
						strUser = Snmpv3Utils.getUsernameEngineIdString(strUserName, getCurEngineId());
						strMessage = "Cannot " + strOperation + " " + strUser;
						
						byteEngineId = readEngineId(strSearchUserName, nIndex);
						strInstance = Snmpv3Utils.getUsernameEngineIdString(strSearchUserName, byteEngineId);
						strMessage = strMessage + " because " + strInstance + " already exists!";
					}
					
					showErrorMessage(strMessage);
					
					break;
				}
				
				strHexEngineId = readHexEngineId(strSearchUserName, ++nIndex);
			}
		}
		
		Audit.audit(1010, FILE, "Exit validateEnteredData(), bValidation = " + bValidation);
		
		return bValidation;
	}
	
	/**
	 * Passes when the field is disabled; otherwise the text must be 8 to 64 characters from the
	 * allowed set. The passphrase array is overwritten with spaces afterwards whatever the
	 * outcome.
	 */
	private boolean validateAuthOldPassword()
	{
		Audit.audit(1009, FILE, "Enter validateAuthOldPassword()");
		
		// sprawdzenie czy stary haslo jest prawidlowe
		
		boolean bValidation = false;
		
		// pobierz wszystkie dane
		boolean bEnabledAuthOldPassword = m_fieldAuthOldPassword.isEnabled();
		char[] arrayAuthOldPassword = getAuthOldPassword();
		
		// walidacja
		if ( bEnabledAuthOldPassword == false )
		{
			bValidation = true;
		}
		else if ( validatePasswordLength(arrayAuthOldPassword) == false )
		{
			showErrorMessage(prepareMessagePasswordHasWrongLength(strNameAuthOldPassword));
		}
		else if ( validatePasswordChars(arrayAuthOldPassword) == false )
		{
			showErrorMessage(prepareMessagePasswordHasWrongChars(strNameAuthOldPassword));
		}
		else
		{
			bValidation = true;
		}
		
		// worek bezpieczenstwa, clear passwords
		Arrays.fill(arrayAuthOldPassword, ' ');
		
		Audit.audit(1010, FILE, "Exit validateAuthOldPassword(), bValidation = " + bValidation);
		
		return bValidation;
	}
	
	/**
	 * With the first new field enabled it must pass length and character checks and differ from
	 * the old passphrase; then an enabled confirmation must pass the same checks and equal it.
	 * With only the confirmation enabled it is checked and compared alone. Both disabled passes.
	 * Example: new "abcdefgh" and confirmation "abcdefgX" give the do-not-match message.
	 */
	private boolean validateAuthNewPassword()
	{
		Audit.audit(1009, FILE, "Enter validateAuthNewPassword()");
		
		// sprawdzenie czy nowe hasla sa poprawne
		
		boolean bValidation = false;
		
		// pobierz wszystkie dane
		boolean bEnabledAuthNewPassword1 = m_fieldAuthNewPassword1.isEnabled();
		boolean bEnabledAuthNewPassword2 = m_fieldAuthNewPassword2.isEnabled();
		
		// The old passphrase is read whether or not its field is enabled; an empty old value can
		// never equal a new one that already passed the 8-character minimum.
		char[] arrayAuthOldPassword = getAuthOldPassword();
		char[] arrayAuthNewPassword1 = getAuthNewPassword1();
		char[] arrayAuthNewPassword2 = getAuthNewPassword2();
		
		// walidacja
		if ( bEnabledAuthNewPassword1 == true )
		{
			if ( validatePasswordLength(arrayAuthNewPassword1) == false )
			{
				showErrorMessage(prepareMessagePasswordHasWrongLength(strNameAuthNewPassword1));
			}
			else if ( validatePasswordChars(arrayAuthNewPassword1) == false )
			{
				showErrorMessage(prepareMessagePasswordHasWrongChars(strNameAuthNewPassword1));
			}
			else if ( Arrays.equals(arrayAuthNewPassword1, arrayAuthOldPassword) == true )
			{
				showErrorMessage(prepareMessageTheSamePasswords(strNameAuthNewPassword1, strNameAuthOldPassword));
			}
			else if ( bEnabledAuthNewPassword2 == true )
			{
				if ( validatePasswordLength(arrayAuthNewPassword2) == false )
				{
					showErrorMessage(prepareMessagePasswordHasWrongLength(strNameAuthNewPassword2));
				}
				else if ( validatePasswordChars(arrayAuthNewPassword2) == false )
				{
					showErrorMessage(prepareMessagePasswordHasWrongChars(strNameAuthNewPassword2));
				}
				else if ( Arrays.equals(arrayAuthNewPassword2, arrayAuthNewPassword1) == false )
				{
					showErrorMessage(prepareMessageDifferentPasswords(strNameAuthNewPassword1, strNameAuthNewPassword2));
				}
				else
				{
					bValidation = true;
				}
			}
			else		// if ( bEnabledAuthNewPassword2 == false )
			{
				bValidation = true;
			}
		}
		else if ( bEnabledAuthNewPassword2 == true )
		{
			if ( validatePasswordLength(arrayAuthNewPassword2) == false )
			{
				showErrorMessage(prepareMessagePasswordHasWrongLength(strNameAuthNewPassword2));
			}
			else if ( validatePasswordChars(arrayAuthNewPassword2) == false )
			{
				showErrorMessage(prepareMessagePasswordHasWrongChars(strNameAuthNewPassword2));
			}
			else if ( Arrays.equals(arrayAuthNewPassword2, arrayAuthNewPassword1) == false )
			{
				showErrorMessage(prepareMessageDifferentPasswords(strNameAuthNewPassword1, strNameAuthNewPassword2));
			}
			else
			{
				bValidation = true;
			}
		}
		else
		{
			bValidation = true;
		}
		
		// worek bezpieczenstwa, clear passwords
		Arrays.fill(arrayAuthOldPassword, ' ');
		Arrays.fill(arrayAuthNewPassword1, ' ');
		Arrays.fill(arrayAuthNewPassword2, ' ');
		
		Audit.audit(1010, FILE, "Exit validateAuthNewPassword(), bValidation = " + bValidation);
		
		return bValidation;
	}
	
	/**
	 * Same rules as validateAuthOldPassword applied to the encryption old passphrase field, with
	 * its own error names.
	 */
	private boolean validatePrivOldPassword()
	{
		Audit.audit(1009, FILE, "Enter validatePrivOldPassword()");
		
		// sprawdzenie czy stary haslo jest prawidlowe
		
		boolean bValidation = false;
		
		// pobierz wszystkie dane
		boolean bEnabledPrivOldPassword = m_fieldPrivOldPassword.isEnabled();
		char[] arrayPrivOldPassword = getPrivOldPassword();
		
		// walidacja
		if ( bEnabledPrivOldPassword == false )
		{
			bValidation = true;
		}
		else if ( validatePasswordLength(arrayPrivOldPassword) == false )
		{
			showErrorMessage(prepareMessagePasswordHasWrongLength(strNamePrivOldPassword));
		}
		else if ( validatePasswordChars(arrayPrivOldPassword) == false )
		{
			showErrorMessage(prepareMessagePasswordHasWrongChars(strNamePrivOldPassword));
		}
		else
		{
			bValidation = true;
		}
		
		// worek bezpieczenstwa, clear passwords
		Arrays.fill(arrayPrivOldPassword, ' ');
		
		Audit.audit(1010, FILE, "Exit validatePrivOldPassword(), bValidation = " + bValidation);
		
		return bValidation;
	}
	
	/**
	 * Same case structure as validateAuthNewPassword for the encryption fields: the new value must
	 * differ from the encryption old passphrase and the confirmation must equal it.
	 */
	private boolean validatePrivNewPassword()
	{
		Audit.audit(1009, FILE, "Enter validatePrivNewPassword()");
		
		// sprawdzenie czy nowe hasla sa poprawne
		
		boolean bValidation = false;
		
		// pobierz wszystkie dane
		boolean bEnabledPrivNewPassword1 = m_fieldPrivNewPassword1.isEnabled();
		boolean bEnabledPrivNewPassword2 = m_fieldPrivNewPassword2.isEnabled();
		
		char[] arrayPrivOldPassword = getPrivOldPassword();
		char[] arrayPrivNewPassword1 = getPrivNewPassword1();
		char[] arrayPrivNewPassword2 = getPrivNewPassword2();
		
		// walidacja
		if ( bEnabledPrivNewPassword1 == true )
		{
			if ( validatePasswordLength(arrayPrivNewPassword1) == false )
			{
				showErrorMessage(prepareMessagePasswordHasWrongLength(strNamePrivNewPassword1));
			}
			else if ( validatePasswordChars(arrayPrivNewPassword1) == false )
			{
				showErrorMessage(prepareMessagePasswordHasWrongChars(strNamePrivNewPassword1));
			}
			else if ( Arrays.equals(arrayPrivNewPassword1, arrayPrivOldPassword) == true )
			{
				showErrorMessage(prepareMessageTheSamePasswords(strNamePrivNewPassword1, strNamePrivOldPassword));
			}
			else if ( bEnabledPrivNewPassword2 == true )
			{
				if ( validatePasswordLength(arrayPrivNewPassword2) == false )
				{
					showErrorMessage(prepareMessagePasswordHasWrongLength(strNamePrivNewPassword2));
				}
				else if ( validatePasswordChars(arrayPrivNewPassword2) == false )
				{
					showErrorMessage(prepareMessagePasswordHasWrongChars(strNamePrivNewPassword2));
				}
				else if ( Arrays.equals(arrayPrivNewPassword2, arrayPrivNewPassword1) == false )
				{
					showErrorMessage(prepareMessageDifferentPasswords(strNamePrivNewPassword1, strNamePrivNewPassword2));
				}
				else
				{
					bValidation = true;
				}
			}
			else		// if ( bEnabledPrivNewPassword2 == false )
			{
				bValidation = true;
			}
		}
		else if ( bEnabledPrivNewPassword2 == true )
		{
			if ( validatePasswordLength(arrayPrivNewPassword2) == false )
			{
				showErrorMessage(prepareMessagePasswordHasWrongLength(strNamePrivNewPassword2));
			}
			else if ( validatePasswordChars(arrayPrivNewPassword2) == false )
			{
				showErrorMessage(prepareMessagePasswordHasWrongChars(strNamePrivNewPassword2));
			}
			else if ( Arrays.equals(arrayPrivNewPassword2, arrayPrivNewPassword1) == false )
			{
				showErrorMessage(prepareMessageDifferentPasswords(strNamePrivNewPassword1, strNamePrivNewPassword2));
			}
			else
			{
				bValidation = true;
			}
		}
		else
		{
			bValidation = true;
		}
		
		// worek bezpieczenstwa, clear passwords
		Arrays.fill(arrayPrivOldPassword, ' ');
		Arrays.fill(arrayPrivNewPassword1, ' ');
		Arrays.fill(arrayPrivNewPassword2, ' ');
		
		Audit.audit(1010, FILE, "Exit validatePrivNewPassword(), bValidation = " + bValidation);
		
		return bValidation;
	}
	
	/**
	 * Null, or a length outside nMinPass..nMaxPass, fails; an empty array fails too, so a required
	 * passphrase left blank is reported as wrong length.
	 */
	private boolean validatePasswordLength(char[] arrayPassword)
	{
		Audit.audit(1009, FILE, "Enter validatePasswordLength()");
		
		// sprawdzenie czy haslo jest prawidlowe
		
		boolean bValidation = true;
		
		if ( arrayPassword == null || arrayPassword.length < nMinPass || arrayPassword.length > nMaxPass )
			bValidation = false;
		
		Audit.audit(1010, FILE, "Exit validatePasswordLength(), bValidation = " + bValidation);
		
		return bValidation;
	}
	
	/**
	 * Accepts a character only if it is an ASCII lowercase letter, uppercase letter, digit or one
	 * of ALLOWED_CHARS, stopping at the first other one. Null and empty arrays pass, leaving those
	 * cases to validatePasswordLength. Example: "Secret 123" fails at the space.
	 */
	private boolean validatePasswordChars(char[] arrayPassword)
	{
		Audit.audit(1009, FILE, "Enter validatePasswordChars()");
		
		// sprawdzenie czy haslo jest prawidlowe
		
		boolean bValidation = true;
		
		// sprawdź cała tablicę
		if ( arrayPassword != null )
		{
			int nLengthLowerCase = 0;
			int nLengthUpperCase = 0;
			int nLengthDigits = 0;
			int nLengthOthers = 0;
			
			int i = 0;
			char c;
			
			for ( i = 0; i < arrayPassword.length; ++i )
			{
				c = arrayPassword[i];
				
				if ( STR_LOWER_CASE.indexOf(c) != -1 )
					++nLengthLowerCase;
				else if ( STR_UPPER_CASE.indexOf(c) != -1 )
					++nLengthUpperCase;
				else if ( STR_DIGITS.indexOf(c) != -1 )
					++nLengthDigits;
				else if ( STR_OTHERS.indexOf(c) != -1 )
					++nLengthOthers;
				else
				{
					bValidation = false;
					break;
				}
			}
		}
		
		Audit.audit(1010, FILE, "Exit validatePasswordChars(), bValidation = " + bValidation);
		
		return bValidation;
	}
	
	/**
	 * Silent form used for live marks: the first failure is stored in m_strLastValidatePassword
	 * instead of shown. Order is length, characters, then the relation to arrayPassword1, then to
	 * arrayOldPassword; a null array skips its step. bAllEqual true demands a match, false demands
	 * a difference, and bOldEqual works the same way; every caller here passes false for it, so a
	 * new passphrase must differ from the old one.
	 */
	private boolean validatePassword(String strNamePassword, char[] arrayPassword, String strNamePassword1, char[] arrayPassword1, boolean bAllEqual, String strNameOldPassword, char[] arrayOldPassword, boolean bOldEqual)
	{
		Audit.audit(1009, FILE, "Enter validatePassword()");
		
		// sprawdzenie czy haslo jest prawidlowe w jednym polu i w kontekscie pozostałych
		
		boolean bValidation = false;
		
		// ostatni błąd jest dostępny przez zmienną m_strLastValidatePassword
		m_strLastValidatePassword = null;
		
		// sprawdź poprawność tego hasła
		if ( validatePasswordLength(arrayPassword) == false )
		{
			m_strLastValidatePassword = prepareMessagePasswordHasWrongLength(strNamePassword);
		}
		else if ( validatePasswordChars(arrayPassword) == false )
		{
			m_strLastValidatePassword = prepareMessagePasswordHasWrongChars(strNamePassword);
		}
		else if ( arrayPassword1 != null && (Arrays.equals(arrayPassword, arrayPassword1) == bAllEqual) == false )
		{
			// błędna zgodność pierwszego hasła z innym
			if ( bAllEqual == true )
				m_strLastValidatePassword = prepareMessageDifferentPasswords(strNamePassword, strNamePassword1);
			
			else
				m_strLastValidatePassword = prepareMessageTheSamePasswords(strNamePassword, strNamePassword1);
		}
		else if ( arrayOldPassword != null && (Arrays.equals(arrayPassword, arrayOldPassword) == bOldEqual) == false )
		{
			// błędna zgodność pierwszego hasła ze starym hasłem
			if ( bOldEqual == true )
				m_strLastValidatePassword = prepareMessageDifferentPasswords(strNamePassword, strNameOldPassword);
			
			else
				m_strLastValidatePassword = prepareMessageTheSamePasswords(strNamePassword, strNameOldPassword);
		}
		else
		{
			bValidation = true;
		}
		
		Audit.audit(1010, FILE, "Exit validatePassword(), bValidation = " + bValidation);
		
		return bValidation;
	}
	
	/**
	 * Field name, the problem, a blank line and the rules from prepareMessageCorrectPassword;
	 * setStateMark later keeps only the text before the first newline as a tooltip.
	 */
	private String prepareMessagePasswordHasWrongLength(String strNamePassword)
	{
		Audit.audit(1009, FILE, "Enter prepareMessagePasswordHasWrongLength()");
		
		// komunikat o błędzie
		
		String strMessage = strNamePassword + " has wrong length!" + "\n\n" + prepareMessageCorrectPassword(strNamePassword);
		
		Audit.audit(1010, FILE, "Exit prepareMessagePasswordHasWrongLength()");
		
		return strMessage;
	}
	
	private String prepareMessagePasswordHasWrongChars(String strNamePassword)
	{
		Audit.audit(1009, FILE, "Enter prepareMessagePasswordHasWrongChars()");
		
		// komunikat o błędzie
		
		String strMessage = strNamePassword + " contains not allowed characters!" + "\n\n" + prepareMessageCorrectPassword(strNamePassword);
		
		Audit.audit(1010, FILE, "Exit prepareMessagePasswordHasWrongChars()");
		
		return strMessage;
	}
	
	/**
	 * Used when two fields must hold the same passphrase and do not.
	 */
	private String prepareMessageDifferentPasswords(String strNamePassword1, String strNamePassword2)
	{
		Audit.audit(1009, FILE, "Enter prepareMessageDifferentPasswords()");
		
		// komunikat o błędzie
		
		String strMessage = strNamePassword1 + " and " + strNamePassword2 + " do not match!";
		
		Audit.audit(1010, FILE, "Exit prepareMessageDifferentPasswords()");
		
		return strMessage;
	}
	
	/**
	 * Used when a new passphrase must differ from another field and equals it.
	 */
	private String prepareMessageTheSamePasswords(String strNamePassword1, String strNamePassword2)
	{
		Audit.audit(1009, FILE, "Enter prepareMessageTheSamePasswords()");
		
		// komunikat o błędzie
		
		String strMessage = strNamePassword1 + " and " + strNamePassword2 + " have to be different!";
		
		Audit.audit(1010, FILE, "Exit prepareMessageTheSamePasswords()");
		
		return strMessage;
	}
	
	/**
	 * Lists the length range and every allowed punctuation character, each preceded by a space, so
	 * the text always matches ALLOWED_CHARS.
	 */
	private String prepareMessageCorrectPassword(String strNamePassword)
	{
		Audit.audit(1009, FILE, "Enter prepareMessageCorrectPassword()");
		
		// komunikat o błędzie - co jest poprawne
		
		String strMessage = strNamePassword + " length must be between " + nMinPass + " and " + nMaxPass + " characters.\n" +
			"Allowed characters are [a-z], [A-Z], [0-9] and";
		
		int i = 0;
		for ( i = 0; i < ALLOWED_CHARS.length; ++i )
			strMessage += " " + ALLOWED_CHARS[i];
		
		Audit.audit(1010, FILE, "Exit prepareMessageCorrectPassword()");
		
		return strMessage;
	}
	
	/**
	 * Passes when the new engine ID field is disabled, as it is for every non-MotoInform user;
	 * otherwise the text must be 1 to 27 characters and accepted by DomainNameValidator. Failures
	 * are shown as error boxes.
	 */
	private boolean validateNewEngineId()
	{
		Audit.audit(1009, FILE, "Enter validateNewEngineId()");
		
		// sprawdzenie czy nowy silnik jest prawidlowy
		
		boolean bValidation = false;
		
		// pobierz wszystkie dane
		boolean bEnabledNewEngineId = m_fieldNewEngineId.isEnabled();
		
		// walidacja
		if ( bEnabledNewEngineId == false )
		{
			bValidation = true;
		}
		else
		{
			String strNewFqdnEngineId = getNewFqdnEngineId();
			
			if ( validateFqdnEngineIdLength(strNewFqdnEngineId) == false )
			{
				showErrorMessage(prepareMessageEngineIdHasWrongLength(strNameNewEngineId));
			}
			else if ( validateFqdnEngineIdFormat(strNewFqdnEngineId) == false )
			{
				showErrorMessage(prepareMessageEngineIdHasWrongFormat(strNameNewEngineId));
			}
			else
			{
				bValidation = true;
			}
		}
		
		Audit.audit(1010, FILE, "Exit validateNewEngineId(), bValidation = " + bValidation);
		
		return bValidation;
	}
	
	private boolean validateFqdnEngineIdLength(String strFqdnEngineId)
	{
		Audit.audit(1009, FILE, "Enter validateFqdnEngineIdLength(), strFqdnEngineId = " + strFqdnEngineId);
		
		// sprawdzenie czy silnik jest prawidlowy
		
		boolean bValidation = true;
		
		// Example: an empty string fails, as does a 28-character one; 27 characters pass.
		if ( strFqdnEngineId == null || strFqdnEngineId.length() < nMinFqdn || strFqdnEngineId.length() > nMaxFqdn )
			bValidation = false;
		
		Audit.audit(1010, FILE, "Exit validateFqdnEngineIdLength(), bValidation = " + bValidation);
		
		return bValidation;
	}
	
	private boolean validateFqdnEngineIdFormat(String strFqdnEngineId)
	{
		Audit.audit(1009, FILE, "Enter validateFqdnEngineIdFormat(), strFqdnEngineId = " + strFqdnEngineId);
		
		// sprawdzenie czy silnik jest prawidlowy
		
		boolean bValidation = true;
		
		// DomainNameValidator reports success by returning 0; any other value fails.
		if ( strFqdnEngineId == null || DomainNameValidator.validate(strFqdnEngineId) != 0 )
			bValidation = false;
		
		Audit.audit(1010, FILE, "Exit validateFqdnEngineIdFormat(), bValidation = " + bValidation);
		
		return bValidation;
	}
	
	/**
	 * Silent check behind the live mark on the new engine ID field: same length-then-format order
	 * as validateNewEngineId, checking the field's current text and storing the message in
	 * m_strLastValidateFqdnEngineId instead of showing it.
	 */
	private boolean validateFqdnEngineId(String strFqdnEngineId)
	{
		Audit.audit(1009, FILE, "Enter validateFqdnEngineId(), strFqdnEngineId = " + strFqdnEngineId);
		
		// sprawdzenie czy silnik jest prawidlowy w jednym polu i w kontekscie pozostałych
		
		boolean bValidation = false;
		
		// pobierz interesujące pole
		String strNewFqdnEngineId = getNewFqdnEngineId();
		
		// ostatni błąd jest dostępny przez zmienną m_strLastValidateFqdnEngineId
		m_strLastValidateFqdnEngineId = null;
		
		// walidacja
		if ( validateFqdnEngineIdLength(strNewFqdnEngineId) == false )
		{
			m_strLastValidateFqdnEngineId = prepareMessageEngineIdHasWrongLength(strNameNewEngineId);
		}
		else if ( validateFqdnEngineIdFormat(strNewFqdnEngineId) == false )
		{
			m_strLastValidateFqdnEngineId = prepareMessageEngineIdHasWrongFormat(strNameNewEngineId);
		}
		else
		{
			bValidation = true;
		}
		
		Audit.audit(1010, FILE, "Exit validateFqdnEngineId(), bValidation = " + bValidation);
		
		return bValidation;
	}
	
	private String prepareMessageEngineIdHasWrongLength(String strNameEngineId)
	{
		Audit.audit(1009, FILE, "Enter prepareMessageEngineIdHasWrongLength()");
		
		// komunikat o błędzie
		
		String strMessage = strNameEngineId + " has wrong length!" + "\n\n" + prepareMessageCorrectEngineId(strNameEngineId);
		
		Audit.audit(1010, FILE, "Exit prepareMessageEngineIdHasWrongLength()");
		
		return strMessage;
	}
	
	private String prepareMessageEngineIdHasWrongFormat(String strNameEngineId)
	{
		Audit.audit(1009, FILE, "Enter prepareMessageEngineIdHasWrongFormat()");
		
		// komunikat o błędzie
		
		String strMessage = strNameEngineId + " has wrong format!" + "\n\n" + prepareMessageCorrectEngineId(strNameEngineId);
		
		Audit.audit(1010, FILE, "Exit prepareMessageEngineIdHasWrongFormat()");
		
		return strMessage;
	}
	
	/**
	 * Rules text appended to both engine ID errors, with the limits taken from nMinFqdn and
	 * nMaxFqdn.
	 */
	private String prepareMessageCorrectEngineId(String strNameEngineId)
	{
		Audit.audit(1009, FILE, "Enter prepareMessageCorrectEngineId()");
		
		// komunikat o błędzie - co jest poprawne
		
		String strMessage = strNameEngineId + " length must be between " + nMinFqdn + " and " + nMaxFqdn + " characters.\n" +
			strNameEngineId + " must follow Domain Name syntax.\n" +
			"See RFC 1035 for more information.";
		
		Audit.audit(1010, FILE, "Exit prepareMessageCorrectEngineId()");
		
		return strMessage;
	}
	
	// ============ general conditions ======================================
	
	private boolean isAllowedAuthOldPassword()
	{
	// The old authentication passphrase can be entered only when the level is unchanged, the
	// instance exists, the user is not a MotoInform user and the not-remember box is clear; any
	// one of these disables the field in refreshAuthOldPassword.
	Audit.audit(1009, FILE, "Enter isAllowedAuthOldPassword()");
	
	// czy stare haslo uwierzytelnienia ma szanse byc aktywne
	
	boolean bAllowed = true;
	
	// pobierz wszystkie dane
	boolean bChangedSecurityLevel = isChangedSecurityLevel();
	boolean bUserStatusNotPresent = isUserStatusNotPresent();
	boolean bUserNameMotoInform = isUserNameMotoInform();
	boolean bAuthNotRemember = getAuthNotRemember();
	
	if ( bChangedSecurityLevel || bUserStatusNotPresent || bUserNameMotoInform || bAuthNotRemember )
		bAllowed = false;
	
	Audit.audit(1010, FILE, "Exit isAllowedAuthOldPassword(), bAllowed = " + bAllowed);
	
	return bAllowed;
	}
	
	/**
	 * Counts as entered only when the field is enabled and non-empty, so text left in a disabled
	 * field is ignored.
	 */
	private boolean isEnteredAuthOldPassword()
	{
	Audit.audit(1009, FILE, "Enter isEnteredAuthOldPassword()");
	
	// czy zostanie wprowadzone w stare haslo uwierzytelnienia
	
	boolean bEntered = false;
	
	// pobierz wszystkie dane
	boolean bEnabledAuthOldPassword = m_fieldAuthOldPassword.isEnabled();
	char[] arrayAuthOldPassword = getAuthOldPassword();
	
	// walidacja
	if ( bEnabledAuthOldPassword == true && arrayAuthOldPassword.length > 0 )
		bEntered = true;
	
	// worek bezpieczenstwa, clear passwords
	Arrays.fill(arrayAuthOldPassword, ' ');
	
	Audit.audit(1010, FILE, "Exit isEnteredAuthOldPassword(), bEntered = " + bEntered);
	
	return bEntered;
	}
	
	/**
	 * An old passphrase is checked when the user is Active or anything was typed into the old or
	 * new authentication fields; validateAuthOldPassword still passes for a disabled field, so
	 * this decides whether a check runs, not whether text is needed.
	 */
	private boolean isRequiredAuthOldPassword()
	{
	Audit.audit(1009, FILE, "Enter isRequiredAuthOldPassword()");
	
	// czy stare haslo uwierzytelnienia bedzie uzywane
	
	boolean bRequired = false;
	
	// pobierz wszystkie dane
	boolean bUserStatusActive = isUserStatusActive();
	boolean bEnteredAuthOldPassword = isEnteredAuthOldPassword();
	boolean bEnteredAuthNewPassword = isEnteredAuthNewPassword();
	
	if ( bUserStatusActive || bEnteredAuthOldPassword || bEnteredAuthNewPassword )
		bRequired = true;
	
	Audit.audit(1010, FILE, "Exit isRequiredAuthOldPassword(), bRequired = " + bRequired);
	
	return bRequired;
	}
	
	/**
	 * Same four conditions as isAllowedAuthOldPassword, using the encryption not-remember box.
	 */
	private boolean isAllowedPrivOldPassword()
	{
	Audit.audit(1009, FILE, "Enter isAllowedPrivOldPassword()");
	
	// czy stare haslo szyfrowania ma szanse byc aktywne
	
	boolean bAllowed = true;
	
	// pobierz wszystkie dane
	boolean bChangedSecurityLevel = isChangedSecurityLevel();
	boolean bUserStatusNotPresent = isUserStatusNotPresent();
	boolean bUserNameMotoInform = isUserNameMotoInform();
	boolean bPrivNotRemember = getPrivNotRemember();
	
	if ( bChangedSecurityLevel || bUserStatusNotPresent || bUserNameMotoInform || bPrivNotRemember )
		bAllowed = false;
	
	Audit.audit(1010, FILE, "Exit isAllowedPrivOldPassword(), bAllowed = " + bAllowed);
	
	return bAllowed;
	}
	
	/**
	 * Encryption counterpart of isEnteredAuthOldPassword, with the same enabled-and-non-empty
	 * rule.
	 */
	private boolean isEnteredPrivOldPassword()
	{
	Audit.audit(1009, FILE, "Enter isEnteredPrivOldPassword()");
	
	// czy zostanie wprowadzone w stare haslo szyfrowania
	
	boolean bEntered = false;
	
	// pobierz wszystkie dane
	boolean bEnabledPrivOldPassword = m_fieldPrivOldPassword.isEnabled();
	char[] arrayPrivOldPassword = getPrivOldPassword();
	
	// walidacja
	if ( bEnabledPrivOldPassword == true && arrayPrivOldPassword.length > 0 )
		bEntered = true;
	
	// worek bezpieczenstwa, clear passwords
	Arrays.fill(arrayPrivOldPassword, ' ');
	
	Audit.audit(1010, FILE, "Exit isEnteredPrivOldPassword(), bEntered = " + bEntered);
	
	return bEntered;
	}
	
	/**
	 * Encryption counterpart of isRequiredAuthOldPassword.
	 */
	private boolean isRequiredPrivOldPassword()
	{
	Audit.audit(1009, FILE, "Enter isRequiredPrivOldPassword()");
	
	// czy stare haslo szyfrowania bedzie uzywane
	
	boolean bRequired = false;
	
	// pobierz wszystkie dane
	boolean bUserStatusActive = isUserStatusActive();
	boolean bEnteredPrivOldPassword = isEnteredPrivOldPassword();
	boolean bEnteredPrivNewPassword = isEnteredPrivNewPassword();
	
	if ( bUserStatusActive || bEnteredPrivOldPassword || bEnteredPrivNewPassword )
		bRequired = true;
	
	Audit.audit(1010, FILE, "Exit isRequiredPrivOldPassword(), bRequired = " + bRequired);
	
	return bRequired;
	}
	
	/**
	 * Shared by both not-remember boxes: they are offered only for an existing instance at its
	 * stored level whose user is neither MotoAdmin nor a MotoInform user.
	 */
	private boolean isAllowedNotRemember()
	{
	Audit.audit(1009, FILE, "Enter isAllowedNotRemember()");
	
	// czy jest szansa uzycia opcji 'nie pamietam starego'
	
	boolean bAllowed = true;
	
	// pobierz wszystkie dane
	boolean bChangedSecurityLevel = isChangedSecurityLevel();
	boolean bUserStatusNotPresent = isUserStatusNotPresent();
	boolean bUserNameMotoAdmin = isUserNameMotoAdmin();
	boolean bUserNameMotoInform = isUserNameMotoInform();
	
	if ( bChangedSecurityLevel || bUserStatusNotPresent || bUserNameMotoAdmin || bUserNameMotoInform )
		bAllowed = false;
	
	Audit.audit(1010, FILE, "Exit isAllowedNotRemember(), bAllowed = " + bAllowed);
	
	return bAllowed;
	}
	
	/**
	 * True if either new field is enabled and holds text; one is enough, so a typed confirmation
	 * without a first entry still counts.
	 */
	private boolean isEnteredAuthNewPassword()
	{
	Audit.audit(1009, FILE, "Enter isEnteredAuthNewPassword()");
	
	// czy zostanie wprowadzone w nowe hasla uwierzytelnienia
	
	boolean bEntered = false;
	
	// pobierz wszystkie dane
	boolean bEnabledAuthNewPassword1 = m_fieldAuthNewPassword1.isEnabled();
	boolean bEnabledAuthNewPassword2 = m_fieldAuthNewPassword2.isEnabled();
	char[] arrayAuthNewPassword1 = getAuthNewPassword1();
	char[] arrayAuthNewPassword2 = getAuthNewPassword2();
	
	// walidacja
	if ( (bEnabledAuthNewPassword1 == true && arrayAuthNewPassword1.length > 0) || (bEnabledAuthNewPassword2 == true && arrayAuthNewPassword2.length > 0) )
		bEntered = true;
	
	// worek bezpieczenstwa, clear passwords
	Arrays.fill(arrayAuthNewPassword1, ' ');
	Arrays.fill(arrayAuthNewPassword2, ' ');
	
	Audit.audit(1010, FILE, "Exit isEnteredAuthNewPassword(), bEntered = " + bEntered);
	
	return bEntered;
	}
	
	/**
	 * A new authentication passphrase is required when not-remember is ticked, one was typed, the
	 * level changed, or the engine ID field differs from the selected ID, an emptied field
	 * counting too. For MotoInform at AuthPriv, typing a new encryption passphrase also forces a
	 * new authentication one, so both are validated together.
	 */
	private boolean isRequiredAuthNewPassword()
	{
	Audit.audit(1009, FILE, "Enter isRequiredAuthNewPassword()");
	
	// czy nowe hasło uwierzytelnienia bedzie uzywane
	
	boolean bRequired = false;
	
	// pobierz wszystkie dane
	boolean bAuthNotRemember = getAuthNotRemember();
	boolean bEnteredAuthNewPassword = isEnteredAuthNewPassword();
	boolean bChangedSecurityLevel = isChangedSecurityLevel();
	boolean bChangedNewEngineId = isChangedNewEngineId(false);
	
	if ( bAuthNotRemember || bEnteredAuthNewPassword || bChangedSecurityLevel || bChangedNewEngineId )
		bRequired = true;
	
	// wyjątek dla MotoInform
	boolean bMotoInform = isUserNameMotoInform();
	boolean bAuthPriv = isSecurityLevelAuthPriv();
	boolean bEnteredPrivNewPassword = isEnteredPrivNewPassword();
	
	if ( bMotoInform && bAuthPriv && bEnteredPrivNewPassword )
		bRequired = true;
	
	Audit.audit(1010, FILE, "Exit isRequiredAuthNewPassword(), bRequired = " + bRequired);
	
	return bRequired;
	}
	
	/**
	 * Encryption counterpart of isEnteredAuthNewPassword.
	 */
	private boolean isEnteredPrivNewPassword()
	{
	Audit.audit(1009, FILE, "Enter isEnteredPrivNewPassword()");
	
	// czy zostanie wprowadzone w nowe hasla szyfrowania
	
	boolean bEntered = false;
	
	// pobierz wszystkie dane
	boolean bEnabledPrivNewPassword1 = m_fieldPrivNewPassword1.isEnabled();
	boolean bEnabledPrivNewPassword2 = m_fieldPrivNewPassword2.isEnabled();
	char[] arrayPrivNewPassword1 = getPrivNewPassword1();
	char[] arrayPrivNewPassword2 = getPrivNewPassword2();
	
	// walidacja
	if ( (bEnabledPrivNewPassword1 == true && arrayPrivNewPassword1.length > 0) || (bEnabledPrivNewPassword2 == true && arrayPrivNewPassword2.length > 0) )
		bEntered = true;
	
	// worek bezpieczenstwa, clear passwords
	Arrays.fill(arrayPrivNewPassword1, ' ');
	Arrays.fill(arrayPrivNewPassword2, ' ');
	
	Audit.audit(1010, FILE, "Exit isEnteredPrivNewPassword(), bEntered = " + bEntered);
	
	return bEntered;
	}
	
	/**
	 * Mirror of isRequiredAuthNewPassword; for MotoInform at AuthPriv a typed new authentication
	 * passphrase forces a new encryption one too.
	 */
	private boolean isRequiredPrivNewPassword()
	{
	Audit.audit(1009, FILE, "Enter isRequiredPrivNewPassword()");
	
	// czy nowe hasło szyfrowania bedzie uzywane
	
	boolean bRequired = false;
	
	// pobierz wszystkie dane
	boolean bPrivNotRemember = getPrivNotRemember();
	boolean bEnteredPrivNewPassword = isEnteredPrivNewPassword();
	boolean bChangedSecurityLevel = isChangedSecurityLevel();
	boolean bChangedNewEngineId = isChangedNewEngineId(false);
	
	if ( bPrivNotRemember || bEnteredPrivNewPassword || bChangedSecurityLevel || bChangedNewEngineId )
		bRequired = true;
	
	// wyjątek dla MotoInform
	boolean bMotoInform = isUserNameMotoInform();
	boolean bAuthPriv = isSecurityLevelAuthPriv();
	boolean bEnteredAuthNewPassword = isEnteredAuthNewPassword();
	
	if ( bMotoInform && bAuthPriv && bEnteredAuthNewPassword )
		bRequired = true;
	
	Audit.audit(1010, FILE, "Exit isRequiredPrivNewPassword(), bRequired = " + bRequired);
	
	return bRequired;
	}
	
	// ============ specific conditions ====================================
	
	private void setEnabledTextComponent(JTextComponent component, boolean bEnabled)
	{
	// Disabled text fields take the checkbox's background instead of white so they blend with the
	// panel; enabled ones get white.
	Audit.audit(1009, FILE, "Enter setEnabledTextComponent, component = " + component.toString() + ", bEnable = " + bEnabled);
	
	// ustaw enabled i kolor tła
	
	component.setEnabled(bEnabled);
	component.setBackground( bEnabled ? Color.white : m_checkPrivNotRemember.getBackground() );
	
	Audit.audit(1010, FILE, "Exit setEnabledTextComponent()");
	}
	
	// ============ read snmpv3 data =========================================
	
	// uruchom wątek odczytu użytkowników
	private void readUsersInfo()
	{
		// Starts a new reader thread each time: once when the window opens and again after each
		// request that SendCommandThread did not treat as leaving the data unchanged.
		Audit.audit(1009, FILE, "Enter readUsersInfo()");

		ReadUsersInfoThread readUsersInfoThread = new ReadUsersInfoThread();
		readUsersInfoThread.start();
		
		Audit.audit(1010, FILE, "Exit readUsersInfo");
	}

	// wątek odczytu użytkowników z urządzenia
	private class ReadUsersInfoThread extends Thread
	{
		/**
		 * Reads the whole users configuration off the event thread; the dialog's controls stay
		 * disabled until the read succeeds.
		 */
		public ReadUsersInfoThread()
		{
			Audit.audit(1009, FILE, "Enter ReadUsersInfoThread constructor");

			Audit.audit(1010, FILE, "Exit ReadUsersInfoThread constructor");
		}

		public void run()
		{
			Audit.audit(1009, FILE, "Enter ReadUsersInfoThread:run()");

			m_nReadUsersResult = m_oSnmpv3UsersTable.readUsersConfigurationFromDevice();

			// The read flag is set before invokeLater so the event-thread work sees the new value.
			// Success reloads the selected user through updateUserName; failure runs
			// pressedCancel, which shows the cause and may close the screen.
			if ( m_nReadUsersResult == 0 )
			{
				m_bReadUsersInfo = true;
				SwingUtilities.invokeLater(new Runnable() { public void run() { updateUserName(); } });
			}
			else
			{
				m_bReadUsersInfo = false;
				SwingUtilities.invokeLater(new Runnable() { public void run() { pressedCancel(); } });
			}

			Audit.audit(1010, FILE, "Exit ReadUsersInfoThread:run()");
		}
	}
	
	// wyslij komende
	private void sendCommand(int nCommand)
	{
		// Collects everything for one request on the event thread, where the Swing fields must be
		// read, and hands it to SendCommandThread. The command number comes from the button:
		// create, update, update with the not-remember box ticked, or delete.
		Audit.audit(1009, FILE, "Enter sendCommand()");
		
		// przygotuj dane komendy
		Snmpv3Utils.UsmSetData setData = new Snmpv3Utils.UsmSetData();
		
		// Empty IDs fall back to MotoAdmin's first stored ID. Example: a non-MotoInform user
		// always sends MotoAdmin's first ID as both old and new; a MotoInform create sends it as
		// old and the typed ID as new; a MotoInform update sends the combo's ID as old and the
		// typed ID as new.
		byte[] byteCurEngineId = getCurEngineId();
		byte[] byteNewEngineId = getNewEngineId();
		
		// kiedy engine ID sa puste, przekazujemy pierwszy engine ID MotoAdmin'a
		if ( byteCurEngineId == null || byteCurEngineId.length == 0 )
			byteCurEngineId = readEngineId("MotoAdmin", 0);
		
		if ( byteNewEngineId == null || byteNewEngineId.length == 0 )
			byteNewEngineId = readEngineId("MotoAdmin", 0);
		
		// jesli to nie motoinform - wysylaj engine ID MotoAdmin'a
		if ( isUserNameMotoInform() == false )
		{
			// Runs after the empty-ID fallbacks, so for non-MotoInform users any text in the new
			// engine ID field is ignored.
			byteCurEngineId = readEngineId("MotoAdmin", 0);
			byteNewEngineId = readEngineId("MotoAdmin", 0);
		}
		// jesli motoinform i create - engine ID MotoAdmin'a jako stary
		else if ( nCommand == 1 )
		{
			byteCurEngineId = readEngineId("MotoAdmin", 0);
		}
		
		// wpisz engine ID
		setData.byteOldEngineId = byteCurEngineId;
		setData.byteNewEngineId = byteNewEngineId;
		
		// security level
		String strUserName = getUserName();
		// The old level is the stored level for the current engine, NoAuthNoPriv when there is
		// none; the new level comes from the combo.
		setData.strOldSecurityLevel = readSecurityLevel(strUserName, getCurHexEngineId());
		setData.strNewSecurityLevel = getSecurityLevel();
		
		char[] arrayAuthOldPassword = getAuthOldPassword();
		char[] arrayAuthNewPassword1 = getAuthNewPassword1();
		
		// Only the first new field is sent for each passphrase, since validation required the
		// confirmation to equal it.
		setData.byteOldAuthPassword = Snmpv3Utils.convertCharArrayToByteArray(arrayAuthOldPassword);
		setData.byteNewAuthPassword = Snmpv3Utils.convertCharArrayToByteArray(arrayAuthNewPassword1);
		
		char[] arrayPrivOldPassword = getPrivOldPassword();
		char[] arrayPrivNewPassword1 = getPrivNewPassword1();
		
		setData.byteOldPrivPassword = Snmpv3Utils.convertCharArrayToByteArray(arrayPrivOldPassword);
		setData.byteNewPrivPassword = Snmpv3Utils.convertCharArrayToByteArray(arrayPrivNewPassword1);
		
		// worek bezpieczenstwa, clear passwords
		Arrays.fill(arrayAuthOldPassword, ' ');
		Arrays.fill(arrayAuthNewPassword1, ' ');
		Arrays.fill(arrayPrivOldPassword, ' ');
		Arrays.fill(arrayPrivNewPassword1, ' ');
		
		
		// The char arrays were cleared above; the byte arrays now belong to setData and go with
		// the thread.
		SendCommandThread sendCmdThread = new SendCommandThread( nCommand, strUserName, setData );
		sendCmdThread.start();
		
		Audit.audit(1010, FILE, "Exit sendCommand");
	}
	
	// wątek wysłania komendy
	private class SendCommandThread extends Thread
	{
		/**
		 * Snapshot of the request taken on the event thread, so run never reads the Swing fields.
		 */
		int nCommand = 0;
		String strUserName = null;
		Snmpv3Utils.UsmSetData setData = null;
		
		SendCommandThread(int nCommand, String strUserName, Snmpv3Utils.UsmSetData setData)
		{
			Audit.audit(1009, FILE, "Enter SendCommandThread constructor");
			
			this.nCommand = nCommand;
			this.strUserName = strUserName;
			this.setData = setData;
			
			Audit.audit(1010, FILE, "Exit SendCommandThread constructor");
		}
		
		public void run()
		{
			Audit.audit(1009, FILE, "Enter SendCommandThread:run()");
			
			// wyslij komende
			
			m_bReadUsersInfo = false;
			// Clearing the read flag and refreshing first disables every control, Cancel included,
			// while the request is in flight.
			SwingUtilities.invokeLater(new Runnable() { public void run() { refreshAllGroups(); } });
			
			// -52: urządzenie nieosiągalne, dane pozostają bez zmian
			if ( m_oSnmpv3UsersTable.processRequest(nCommand, strUserName, setData) == -52 )
			{
				// For this result the shown data is treated as still valid, so the flag is
				// restored and controls are re-enabled without reading again.
				m_bReadUsersInfo = true;
				SwingUtilities.invokeLater(new Runnable() { public void run() { refreshAllGroups(); } });
			}
			else
			{
				// Any other result, success or failure, triggers a fresh read; the MotoCSS flag is
				// set first so a later pressedCancel can warn about the connection.
				if ( strUserName.equals("MotoCSS") == true )
					m_bChangedMotoCSS = true;
				
				readUsersInfo();
			}
			
			Audit.audit(1010, FILE, "Exit SendCommandThread:run()");
		}
	}

	// zwraca engine ID dla wybranego użytkownika dla wybranego elementu
	private byte[] readEngineId(String strUserName, int nIndex)
	{
		// Returns null when data is not read, the user has no entries or nIndex is out of range;
		// callers step the index upward until they get null. Example: a user with two entries
		// gives IDs for 0 and 1 and null for 2.
		Audit.audit(1009, FILE, "Enter readEngineId(), strUserName = " + strUserName);
		
		byte[] byteEngineId = null;
		
		// odczyt wg informacji wczesniej odczytanej
		if ( m_bReadUsersInfo == true )
		{
			Snmpv3Utils.UsmGetData[] arrayGetData = m_oSnmpv3UsersTable.get(strUserName);
			
			if ( arrayGetData != null && arrayGetData.length > nIndex && nIndex >= 0 )
				byteEngineId = arrayGetData[nIndex].byteEngineId;
		}
		
		Audit.audit(1010, FILE, "Exit readEngineId()");
		
		return byteEngineId;
	}
	
	// zwraca hex engine ID dla wybranego użytkownika dla wybranego elementu
	private String readHexEngineId(String strUserName, int nIndex)
	{
		// Hex form of the stored engine ID, used wherever engine IDs from different sources are
		// compared.
		Audit.audit(1009, FILE, "Enter readHexEngineId(), strUserName = " + strUserName);
		
		String strHexEngineId = null;
		
		byte[] byteEngineId = readEngineId(strUserName, nIndex);
		strHexEngineId = Snmpv3Utils.convertByteEngineIdToHexEngineId(byteEngineId);
		
		Audit.audit(1010, FILE, "Exit readHexEngineId(), strHexEngineId = " + strHexEngineId);
		
		return strHexEngineId;
	}
	
	// zwraca fqdn engine ID dla wybranego użytkownika dla wybranego elementu
	private String readFqdnEngineId(String strUserName, int nIndex)
	{
		// Text form of the stored engine ID as listed in the engine combo; readAllEngineIdForUser
		// skips empty results and stops on null.
		Audit.audit(1009, FILE, "Enter readFqdnEngineId(), strUserName = " + strUserName);
		
		String strFqdnEngineId = null;
		
		byte[] byteEngineId = readEngineId(strUserName, nIndex);
		strFqdnEngineId = Snmpv3Utils.convertByteEngineIdToFqdnEngineId(byteEngineId);
		
		Audit.audit(1010, FILE, "Exit readFqdnEngineId(), strFqdnEngineId = " + strFqdnEngineId);
		
		return strFqdnEngineId;
	}
	
	// zwraca security level dla wybranego użytkownika dla wybranego engine ID
	private String readSecurityLevel(String strUserName, String strHexEngineId)
	{
		// Returns the level of the first entry whose engine ID hex equals strHexEngineId. With no
		// read data, no entries, no match or a null argument the result is NoAuthNoPriv, which
		// isChangedSecurityLevel then treats as the stored level.
		Audit.audit(1009, FILE, "Enter readSecurityLevel(), strUserName = " + strUserName + ", strHexEngineId = " + strHexEngineId);
		
		String strSecurityLevel = "NoAuthNoPriv";
		
		if ( m_bReadUsersInfo == true )
		{
			Snmpv3Utils.UsmGetData[] arrayGetData = null;
			String strHexEntryEngineId = "";
			
			arrayGetData = m_oSnmpv3UsersTable.get(strUserName);
			
			if ( arrayGetData != null && arrayGetData.length > 0 )
			{
				for ( int i = 0; i < arrayGetData.length; ++i )
				{
					strHexEntryEngineId = Snmpv3Utils.convertByteEngineIdToHexEngineId(arrayGetData[i].byteEngineId);
					
					if ( strHexEntryEngineId != null && strHexEngineId != null && strHexEntryEngineId.equals(strHexEngineId) == true )
					{
						strSecurityLevel = arrayGetData[i].strSecurityLevel;
						break;
					}
				}
			}
		}
		
		Audit.audit(1010, FILE, "Exit readSecurityLevel(), strSecurityLevel = " + strSecurityLevel);
		
		return strSecurityLevel;
	}
	
	// zwraca status dla wybranego użytkownika dla wybranego engine ID
	private String readUserStatus(String strUserName, String strHexEngineId)
	{
		// Same search as readSecurityLevel, returning the entry's status as text; the default Not
		// present is exactly the string isUserStatusNotPresent tests, which is how a missing
		// instance enables Create and disables Update and Delete.
		Audit.audit(1009, FILE, "Enter readUserStatus(), strUserName = " + strUserName + ", strHexEngineId = " + strHexEngineId);
		
		String strUserStatus = "Not present";
		
		if ( m_bReadUsersInfo == true )
		{
			Snmpv3Utils.UsmGetData[] arrayGetData = null;
			String strHexEntryEngineId = "";
			
			arrayGetData = m_oSnmpv3UsersTable.get(strUserName);
			
			if ( arrayGetData != null && arrayGetData.length > 0 )
			{
				for ( int i = 0; i < arrayGetData.length; ++i )
				{
					strHexEntryEngineId = Snmpv3Utils.convertByteEngineIdToHexEngineId(arrayGetData[i].byteEngineId);
					
					if ( strHexEntryEngineId != null && strHexEngineId != null && strHexEntryEngineId.equals(strHexEngineId) == true )
					{
						strUserStatus = Snmpv3Utils.convertUserStatusFromIntToString(arrayGetData[i].nUserStatus);
						break;
					}
				}
			}
		}
		
		Audit.audit(1010, FILE, "Exit readUserStatus(), strUserStatus = " + strUserStatus);
		
		return strUserStatus;
	}
	
	// ============ refresh screen info =====================================
	
	private void refreshAllGroups()
	{
		// Recomputes enabled states for every group without changing any values; used after
		// SendCommandThread flips the read flag.
		Audit.audit(1009, FILE, "Enter refreshAllGroups()");
		
		refreshUserInfoGroup();
		refreshAuthPasswordGroup();
		refreshPrivPasswordGroup();
		refreshAuthoritativeGroup();
		refreshButtonGroup();
		
		Audit.audit(1010, FILE, "Exit refreshAllGroups()");
	}
	
	// ============ group 1 ===================================================
	
	private void refreshUserInfoGroup()
	{
		Audit.audit(1009, FILE, "Enter refreshUserInfoGroup()");
		
		refreshUserName();
		refreshSecurityLevel();
		refreshUserStatus();
		
		Audit.audit(1010, FILE, "Exit refreshUserInfoGroup()");
	}
	
	// ============ group 1, user name ========================================
	
	private void changedUserName()
	{
		// Acts only when the selected user really differs from the last one, so repeated combo
		// action events do not wipe typed passphrases. On a change it reloads the user's data and
		// clears every passphrase field and both not-remember boxes.
		Audit.audit(1009, FILE, "Enter changedUserName()");
		
		String strUserName = getUserName();
		
		// nastąpiła zmiana problematycznego combo
		if ( m_strLastUserName.equals(strUserName) == false )
		{
			// zapamiętaj ostatnią wartość
			m_strLastUserName = strUserName;
			
			// przeliczanie na nową wartość pola
			updateUserName();
			
			// wyczysc jesli cos bylo wpisane
			setAuthOldPassword("");
			setAuthNotRemember(false);
			setAuthNewPassword1("");
			setAuthNewPassword2("");
			setPrivOldPassword("");
			setPrivNotRemember(false);
			setPrivNewPassword1("");
			setPrivNewPassword2("");
		}
		
		Audit.audit(1010, FILE, "Exit changedUserName()");
	}
	
	/**
	 * Order matters: the engine group is enabled first, the engine combo is refilled before its
	 * selection is read, and the new engine ID field is copied from it. Level and status are then
	 * looked up for that engine, MotoAdmin forced to AuthPriv; setUserStatus follows
	 * setSecurityLevel so its refresh re-evaluates the passphrase groups against the new status.
	 */
	private void updateUserName()
	{
		Audit.audit(1009, FILE, "Enter updateUserName()");
		
		if ( isUserNameMotoInform() )
			enableAuthoritativeGroup(true);
		else
			enableAuthoritativeGroup(false);
		
		// zainicjuj engine id w zakladce 4 dla konkretnego urzytkownika
		initCurEngineId();
		
		// odczyt engine id z comba
		String strCurHexEngineId = getCurHexEngineId();
		
		// odczyt engine id z nowego pola tekstowego
		initNewEngineId();
		
		// odczyt danych (wg ekranu informacji wczesniej odczytanej) dla wybranego użytkownika z combo
		String strUserName = getUserName();
		String strSecurityLevel = readSecurityLevel(strUserName, strCurHexEngineId);
		
		// zmiana security level jesli to admin
		if ( isUserNameMotoAdmin() )
			strSecurityLevel = "AuthPriv";
		
		setSecurityLevel(strSecurityLevel);
		setUserStatus(readUserStatus(strUserName, strCurHexEngineId));
		
		// reszta pól kiedy są te dane
		refreshUserName();
		
		Audit.audit(1010, FILE, "Exit updateUserName()");
	}
	
	// odswieza dostepnosc combo nazwy użytkownika
	private void refreshUserName()
	{
		// The user combo is disabled until data is read and while a request is in flight.
		Audit.audit(1009, FILE, "Enter refreshUserName()");
		
		boolean bEnabled = m_bReadUsersInfo;
		m_comboUserName.setEnabled(bEnabled);
		
		Audit.audit(1010, FILE, "Exit refreshUserName()");
	}
	
	// zwraca nazwe użytkownika
	private String getUserName()
	{
		// A null selection maps to an empty string so callers can call equals directly.
		Audit.audit(1009, FILE, "Enter getUserName()");
		
		// pobierz nazwe użytkownika
		String strUserName = (String)m_comboUserName.getSelectedItem();
		
		if ( strUserName == null )
			strUserName = "";
		
		Audit.audit(1010, FILE, "Exit getUserName(), strUserName = " + strUserName);
		
		return strUserName;
	}
	
	// ustawia nazwe użytkownika
	private void setUserName(String strUserName)
	{
		// Calls updateUserName directly; the combo's own action event also reaches
		// changedUserName, which reloads again only if the name differs from m_strLastUserName.
		Audit.audit(1009, FILE, "Enter setUserName(), strUserName = " + strUserName);
		
		// ustaw nazwe użytkownika
		m_comboUserName.setSelectedItem(strUserName);
		
		// przeliczanie na nową wartość pola
		updateUserName();
		
		Audit.audit(1010, FILE, "Exit setUserName()");
	}
	
	// zwraca true jeśli combo jest ustawione jako motoadmin
	private boolean isUserNameMotoAdmin()
	{
		// Exact, case-sensitive match against the combo's selected text.
		Audit.audit(1009, FILE, "Enter isUserNameMotoAdmin()");
		
		boolean bMotoAdmin = false;
		
		if ( getUserName().equals("MotoAdmin") == true )
			bMotoAdmin = true;
		
		Audit.audit(1010, FILE, "Exit isUserNameMotoAdmin(), bMotoAdmin = " + bMotoAdmin);
		
		return bMotoAdmin;
	}
	
	// zwraca true jeśli combo jest ustawione jako motoinform
	private boolean isUserNameMotoInform()
	{
		// Both MotoInformA and MotoInformB count; several rules treat them as one pair, such as
		// the clash check between their instances.
		Audit.audit(1009, FILE, "Enter isUserNameMotoInform()");
		
		boolean bMotoInform = false;
		
		String strUserName = getUserName();
		
		if ( strUserName.equals("MotoInformA") == true || strUserName.equals("MotoInformB") == true )
			bMotoInform = true;
		
		Audit.audit(1010, FILE, "Exit isUserNameMotoInform(), bMotoInform = " + bMotoInform);
		
		return bMotoInform;
	}
	
	// ============ group 1, security level ===================================
	
	private void changedSecurityLevel()
	{
		// A level change always clears every passphrase entry and both not-remember boxes, so
		// validation never sees text typed under another level.
		Audit.audit(1009, FILE, "Enter changedSecurityLevel()");
		
		// przeliczanie na nową wartość pola
		updateSecurityLevel();
		
		// wyczysc jesli cos bylo wpisane
		setAuthOldPassword("");
		setAuthNotRemember(false);
		setAuthNewPassword1("");
		setAuthNewPassword2("");
		setPrivOldPassword("");
		setPrivNotRemember(false);
		setPrivNewPassword1("");
		setPrivNewPassword2("");
		
		Audit.audit(1010, FILE, "Exit changedSecurityLevel()");
	}
	
	/**
	 * NoAuthNoPriv disables both passphrase groups, AuthNoPriv enables authentication only,
	 * AuthPriv enables both and copies the authentication not-remember state to the encryption
	 * box. Any other text, such as an empty selection, leaves the group flags as they were. The
	 * changed-level mark appears only once data is read.
	 */
	private void updateSecurityLevel()
	{
		Audit.audit(1009, FILE, "Enter updateSecurityLevel()");
		
		// autoryzacja i szyfrowanie aktywne wg zadanego poziomu bezpieczeństwa
		String strSecurityLevel = getSecurityLevel();
		if ( strSecurityLevel.equals("NoAuthNoPriv") )
		{
			enableAuthPasswordGroup(false);
			enablePrivPasswordGroup(false);
		}
		else if ( strSecurityLevel.equals("AuthNoPriv") )
		{
			enableAuthPasswordGroup(true);
			enablePrivPasswordGroup(false);
		}
		else if ( strSecurityLevel.equals("AuthPriv") )
		{
			enableAuthPasswordGroup(true);
			enablePrivPasswordGroup(true);
			
			// uzywaj hasel z auth
			setPrivNotRemember( getAuthNotRemember() );
		}
		
		refreshSecurityLevel();
		
		if ( m_bReadUsersInfo == true )
		{
			boolean bChangedSecurityLevel = isChangedSecurityLevel();
			setStateMark(m_markSecurityLevel, bChangedSecurityLevel);
		}
		
		Audit.audit(1010, FILE, "Exit updateSecurityLevel()");
	}
	
	// odswieza dostepnosc combo security level
	private void refreshSecurityLevel()
	{
		// Enabled only when data is read, and never for MotoAdmin, whose level updateUserName
		// fixes at AuthPriv.
		Audit.audit(1009, FILE, "Enter refreshSecurityLevel()");
		
		// powiazane z nazwa użytkownika
		
		boolean bEnabled = m_bReadUsersInfo;
		
		// MotoAdmin zawsze AuthPriv
		if ( isUserNameMotoAdmin() )
			bEnabled = false;
		
		m_comboSecurityLevel.setEnabled(bEnabled);
		
		Audit.audit(1010, FILE, "Exit refreshSecurityLevel()");
	}
	
	// zwraca security level
	private String getSecurityLevel()
	{
		// A null selection maps to an empty string, which matches none of the levels tested in
		// updateSecurityLevel.
		Audit.audit(1009, FILE, "Enter getSecurityLevel()");
		
		// pobierz security level
		String strSecurityLevel = (String)m_comboSecurityLevel.getSelectedItem();
		
		if ( strSecurityLevel == null )
			strSecurityLevel = "";
		
		Audit.audit(1010, FILE, "Exit getSecurityLevel(), strSecurityLevel = " + strSecurityLevel);
		
		return strSecurityLevel;
	}
	
	// ustawia security level
	private void setSecurityLevel(String strSecurityLevel)
	{
		// setSelectedItem also raises an action event that reaches changedSecurityLevel and clears
		// the passphrase fields; the explicit update here recomputes the groups in any case.
		Audit.audit(1009, FILE, "Enter setSecurityLevel(), strSecurityLevel = " + strSecurityLevel);
		
		// ustaw security level
		m_comboSecurityLevel.setSelectedItem(strSecurityLevel);
		
		// przeliczanie na nową wartość pola
		updateSecurityLevel();
		
		Audit.audit(1010, FILE, "Exit setSecurityLevel()");
	}
	
	// zwraca true jeśli security level zostalo zmienione względem odczytanego
	private boolean isChangedSecurityLevel()
	{
		// Compares the combo with the stored level for the selected engine; an instance with no
		// stored entry counts as NoAuthNoPriv, so choosing AuthNoPriv for a not-present instance
		// counts as a change.
		Audit.audit(1009, FILE, "Enter isChangedSecurityLevel()");
		
		// odczyt danych (wg ekranu informacji wczesniej odczytanej) dla wybranego użytkownika z combo
		boolean bChanged = false;
		String strCurSecurityLevel = readSecurityLevel( getUserName(), getCurHexEngineId() );
		
		if ( strCurSecurityLevel.equals( getSecurityLevel() ) == false )
			bChanged = true;
		
		Audit.audit(1010, FILE, "Exit isChangedSecurityLevel(), bChanged = " + bChanged);
		
		return bChanged;
	}
	
	// zwraca true jeśli security level ustawiono jako AuthPriv
	private boolean isSecurityLevelAuthPriv()
	{
		// Used by the MotoInform rule in both isRequired...NewPassword methods.
		Audit.audit(1009, FILE, "Enter isSecurityLevelAuthPriv()");
		
		boolean bAuthPriv = false;
		
		if ( getSecurityLevel().equals("AuthPriv") == true )
			bAuthPriv = true;
		
		Audit.audit(1010, FILE, "Exit isSecurityLevelAuthPriv(), bAuthPriv = " + bAuthPriv);
		
		return bAuthPriv;
	}
	
	// ============ group 1, user status ======================================
	
	private void changedUserStatus()
	{
		Audit.audit(1009, FILE, "Enter changedUserStatus()");
		
		// przeliczanie na nową wartość pola
		updateUserStatus();
		
		Audit.audit(1010, FILE, "Exit changedUserStatus()");
	}
	
	/**
	 * Status decides the buttons and which passphrase fields are allowed, so all of them are
	 * refreshed.
	 */
	private void updateUserStatus()
	{
		Audit.audit(1009, FILE, "Enter updateUserStatus()");
		
		refreshButtonGroup();
		refreshUserStatus();
		refreshAuthPasswordGroup();
		refreshPrivPasswordGroup();
		
		Audit.audit(1010, FILE, "Exit updateUserStatus()");
	}
	
	/**
	 * The status field is display-only and stays disabled; its meaning shows through the disabled
	 * text colour, red for Not present and black otherwise.
	 */
	private void refreshUserStatus()
	{
		Audit.audit(1009, FILE, "Enter refreshUserStatus()");
		
		boolean bEnabled = false;
		
		// jest tylko do odczytu i zawsze wyłączone
		if ( m_bReadUsersInfo == true )
		{
			bEnabled = false;
		}
		
		setEnabledTextComponent(m_fieldUserStatus, bEnabled);
		
		// kolor informujący o user status: czerwony dla nie obecny
		Color color;
		if ( isUserStatusNotPresent() == true )
			color = new Color(224,32,32);
		else
			color = new Color(0,0,0);
		
		m_fieldUserStatus.setDisabledTextColor(color);
		m_fieldUserStatus.repaint();
		
		Audit.audit(1010, FILE, "Exit refreshUserStatus()");
	}
	
	// zwraca status użytkownika
	private String getUserStatus()
	{
		Audit.audit(1009, FILE, "Enter getUserStatus()");
		
		// pobierz status użytkownika
		String strUserStatus = m_fieldUserStatus.getText();
		
		if ( strUserStatus == null )
			strUserStatus = "";
		
		Audit.audit(1010, FILE, "Exit getUserStatus(), strUserStatus = " + strUserStatus);
		
		return strUserStatus;
	}
	
	// ustawia status użytkownika
	private void setUserStatus(String strUserStatus)
	{
		// Calls updateUserStatus directly, so buttons and passphrase groups follow the new status
		// even if no caret event arrives.
		Audit.audit(1009, FILE, "Enter setUserStatus(), strUserStatus = " + strUserStatus);
		
		// ustaw status
		m_fieldUserStatus.setText(strUserStatus);
		
		// przeliczanie na nową wartość pola
		updateUserStatus();
		
		Audit.audit(1010, FILE, "Exit setUserStatus()");
	}
	
	// zwraca true jeśli status użytkownika jest aktywny
	private boolean isUserStatusActive()
	{
		// Exact comparisons against the strings from readUserStatus; any other status is neither
		// Active nor Not present.
		Audit.audit(1009, FILE, "Enter isUserStatusActive()");
		
		// pobierz status użytkownika
		boolean bActive = false;
		
		if ( getUserStatus().equals("Active") == true )
			bActive = true;
		
		Audit.audit(1010, FILE, "Exit isUserStatusActive(), bActive = " + bActive);
		
		return bActive;
	}
	
	// zwraca true jeśli użytkownik nie jest obecny
	private boolean isUserStatusNotPresent()
	{
		Audit.audit(1009, FILE, "Enter isUserStatusNotPresent()");
		
		// pobierz status użytkownika
		boolean bNotPresent = false;
		
		if ( getUserStatus().equals("Not present") == true )
			bNotPresent = true;
		
		Audit.audit(1010, FILE, "Exit isUserStatusNotPresent(), bNotPresent = " + bNotPresent);
		
		return bNotPresent;
	}
	
	// ============ group 2 ===================================================
	
	private void enableAuthPasswordGroup(boolean bEnable)
	{
		// Disabling unticks the not-remember box first, so a disabled group cannot keep the
		// forgotten-passphrase state that pressedUpdate reads.
		Audit.audit(1009, FILE, "Enter enableAuthPasswordGroup(), bEnable = " + bEnable);
		
		if ( bEnable == false )
		{
			setAuthNotRemember(false);
		}
		m_bEnableAuthPasswordGroup = bEnable;
		
		refreshAuthPasswordGroup();
		
		Audit.audit(1010, FILE, "Exit enableAuthPasswordGroup()");
	}
	/**
	 * Each refresh only sets enabled states; no text or mark is changed here.
	 */
	private void refreshAuthPasswordGroup()
	{
		Audit.audit(1009, FILE, "Enter refreshAuthPasswordGroup()");
		
		refreshAuthOldPassword();
		refreshAuthNotRemember();
		refreshAuthNewPassword1();
		refreshAuthNewPassword2();
		
		Audit.audit(1010, FILE, "Exit refreshAuthPasswordGroup()");
	}
	
	// ============ group 2, old password =====================================
	
	private void changedAuthOldPassword()
	{
		// Both new-passphrase marks compare against the old passphrase, so they are redone
		// whenever it changes.
		Audit.audit(1009, FILE, "Enter changedAuthOldPassword()");
		
		// przeliczanie na nową wartość pola
		updateAuthOldPassword();
		updateAuthNewPassword1();
		updateAuthNewPassword2();
		
		Audit.audit(1010, FILE, "Exit changedAuthOldPassword()");
	}
	
	/**
	 * The old passphrase mark checks only length and characters.
	 */
	private void updateAuthOldPassword()
	{
		Audit.audit(1009, FILE, "Enter updateAuthOldPassword()");
		
		refreshAuthOldPassword();
		
		char[] arrayAuthOldPassword = getAuthOldPassword();
		updatePasswordStateMark(m_markAuthOldPassword, strNameAuthOldPassword, arrayAuthOldPassword, null, null, false, null, null, false);
		
		// worek bezpieczenstwa, clear passwords
		Arrays.fill(arrayAuthOldPassword, ' ');
		
		Audit.audit(1010, FILE, "Exit updateAuthOldPassword()");
	}
	
	/**
	 * Enabled only when data is read, the authentication group is on and isAllowedAuthOldPassword
	 * holds.
	 */
	private void refreshAuthOldPassword()
	{
		Audit.audit(1009, FILE, "Enter refreshAuthOldPassword()");
		
		boolean bAllowed = isAllowedAuthOldPassword();
		
		boolean bEnabled = m_bReadUsersInfo && m_bEnableAuthPasswordGroup && bAllowed;
		
		setEnabledTextComponent(m_fieldAuthOldPassword, bEnabled);
		
		Audit.audit(1010, FILE, "Exit refreshAuthOldPassword()");
	}
	
	// zwraca stare haslo uwierzytelnienia
	private char[] getAuthOldPassword()
	{
		// A null result becomes an empty array so callers can take its length and overwrite it
		// without a null check; every caller clears the array after use.
		Audit.audit(1009, FILE, "Enter getAuthOldPassword()");
		
		char[] arrayPassword = null;
		
		// pobierz hasło
		arrayPassword = m_fieldAuthOldPassword.getPassword();
		
		if ( arrayPassword == null )
			arrayPassword = new char[0];
		
		Audit.audit(1010, FILE, "Exit getAuthOldPassword()");
		
		return arrayPassword;
	}
	
	// ustawia stare haslo uwierzytelnienia
	private void setAuthOldPassword(String strAuthOldPassword)
	{
		// The argument must not be null, since its length places the caret; the mark is updated
		// explicitly once the text is set.
		Audit.audit(1009, FILE, "Enter setAuthOldPassword()");
		
		// ustaw hasło
		m_fieldAuthOldPassword.setText(strAuthOldPassword);
		m_fieldAuthOldPassword.setCaretPosition(strAuthOldPassword.length());
		
		// przeliczanie na nową wartość pola
		updateAuthOldPassword();
		
		Audit.audit(1010, FILE, "Exit setAuthOldPassword()");
	}
	
	// ============ group 2, not remember old password ======================================
	
	private void changedAuthNotRemember()
	{
		// When the encryption group is enabled its box is set to match; setSelected raises no
		// action event, so the mirrored box does not call back and no loop starts.
		Audit.audit(1009, FILE, "Enter changedAuthNotRemember()");
		
		// przeliczanie na nową wartość pola
		updateAuthNotRemember();
		
		// synchronizacja z polem szyfrowania, jesli aktywne
		if ( m_bEnablePrivPasswordGroup )
		{
			setPrivNotRemember( getAuthNotRemember() );
		}
		
		Audit.audit(1010, FILE, "Exit changedAuthNotRemember()");
	}
	
	/**
	 * Ticking clears the old passphrase, and because isAllowedAuthOldPassword also reads this box,
	 * the refresh then disables the old field.
	 */
	private void updateAuthNotRemember()
	{
		Audit.audit(1009, FILE, "Enter updateAuthNotRemember()");
		
		// niepotrzebne hasło
		if ( getAuthNotRemember() == true )
			setAuthOldPassword("");
		
		// możliwość wpisania starego hasła
		refreshAuthOldPassword();
		
		// całość do przeliczenia
		refreshAuthNotRemember();
		
		Audit.audit(1010, FILE, "Exit updateAuthNotRemember()");
	}
	
	/**
	 * Uses the shared isAllowedNotRemember rule together with the read flag and the group flag.
	 */
	private void refreshAuthNotRemember()
	{
		Audit.audit(1009, FILE, "Enter refreshAuthNotRemember()");
		
		boolean bAllowed = isAllowedNotRemember();
		
		boolean bEnabled = m_bReadUsersInfo && m_bEnableAuthPasswordGroup && bAllowed;
		
		m_checkAuthNotRemember.setEnabled(bEnabled);
		
		Audit.audit(1010, FILE, "Exit refreshAuthNotRemember()");
	}
	
	// zwraca wartość pola nie pamiętam starego hasła uwierzytelnienia
	private boolean getAuthNotRemember()
	{
		Audit.audit(1009, FILE, "Enter getAuthNotRemember()");
		
		// pobierz stan pola
		boolean bSelected = m_checkAuthNotRemember.isSelected();
		
		Audit.audit(1010, FILE, "Exit getAuthNotRemember(), bSelected = " + bSelected);
		
		return bSelected;
	}
	
	// ustawia wartość pola nie pamiętam starego hasła uwierzytelnienia
	private void setAuthNotRemember(boolean bSelected)
	{
		// setSelected changes the state without an action event, so this explicit update is what
		// clears the old field and refreshes enabled states.
		Audit.audit(1009, FILE, "Enter setAuthNotRemember(), bSelected = " + bSelected);
		
		// ustaw stan pola
		m_checkAuthNotRemember.setSelected(bSelected);
		
		// przeliczanie na nową wartość pola
		updateAuthNotRemember();
		
		Audit.audit(1010, FILE, "Exit setAuthNotRemember()");
	}
	
	// ============ group 2, new password 1 =================================
	
	private void changedAuthNewPassword1()
	{
		// The confirmation mark compares against the first new passphrase, so both marks are
		// redone on each change.
		Audit.audit(1009, FILE, "Enter changedAuthNewPassword1()");
		
		// przeliczanie na nową wartość pola
		updateAuthNewPassword1();
		updateAuthNewPassword2();
		
		Audit.audit(1010, FILE, "Exit changedAuthNewPassword1()");
	}
	
	/**
	 * The first new passphrase needs valid length and characters and must differ from the old one.
	 * Example: typing the old passphrase again gives the fail icon with the have-to-be-different
	 * message.
	 */
	private void updateAuthNewPassword1()
	{
		Audit.audit(1009, FILE, "Enter updateAuthNewPassword1()");
		
		refreshAuthNewPassword1();
		
		char[] arrayAuthOldPassword = getAuthOldPassword();
		char[] arrayAuthNewPassword1 = getAuthNewPassword1();
		updatePasswordStateMark(m_markAuthNewPassword1, strNameAuthNewPassword1, arrayAuthNewPassword1, strNameAuthOldPassword, arrayAuthOldPassword, false, null, null, false);
		
		// worek bezpieczenstwa, clear passwords
		Arrays.fill(arrayAuthOldPassword, ' ');
		Arrays.fill(arrayAuthNewPassword1, ' ');
		
		Audit.audit(1010, FILE, "Exit updateAuthNewPassword1()");
	}
	
	/**
	 * New passphrase fields need only the read flag and the group flag; unlike the old field they
	 * have no extra allowance rule.
	 */
	private void refreshAuthNewPassword1()
	{
		Audit.audit(1009, FILE, "Enter refreshAuthNewPassword1()");
		
		boolean bEnabled = m_bReadUsersInfo && m_bEnableAuthPasswordGroup;
		
		setEnabledTextComponent(m_fieldAuthNewPassword1, bEnabled);
		
		Audit.audit(1010, FILE, "Exit refreshAuthNewPassword1()");
	}
	
	// zwraca pierwsze nowe hasło uwierzytelnienia
	private char[] getAuthNewPassword1()
	{
		// Same null-to-empty rule as getAuthOldPassword.
		Audit.audit(1009, FILE, "Enter getAuthNewPassword1()");
		
		char[] arrayPassword = null;
		
		// pobierz hasło
		arrayPassword = m_fieldAuthNewPassword1.getPassword();
		
		if ( arrayPassword == null )
			arrayPassword = new char[0];
		
		Audit.audit(1010, FILE, "Exit getAuthNewPassword1()");
		
		return arrayPassword;
	}
	
	// ustawia pierwsze nowe hasło uwierzytelnienia
	private void setAuthNewPassword1(String strAuthNewPassword1)
	{
		// Null is not accepted; callers pass an empty string to clear the field.
		Audit.audit(1009, FILE, "Enter setAuthNewPassword1()");
		
		// ustaw hasło
		m_fieldAuthNewPassword1.setText(strAuthNewPassword1);
		m_fieldAuthNewPassword1.setCaretPosition(strAuthNewPassword1.length());
		
		// przeliczanie na nową wartość pola
		updateAuthNewPassword1();
		
		Audit.audit(1010, FILE, "Exit setAuthNewPassword1()");
	}
	
	// ============ group 2, new password 2 =======================================
	
	private void changedAuthNewPassword2()
	{
		Audit.audit(1009, FILE, "Enter changedAuthNewPassword2()");
		
		// przeliczanie na nową wartość pola
		updateAuthNewPassword2();
		
		Audit.audit(1010, FILE, "Exit changedAuthNewPassword2()");
	}
	
	/**
	 * The confirmation must equal the first new passphrase and differ from the old one. Example:
	 * first "abcdefgh", confirmation "abcdefgh", old "zzzzzzzz" give the mark icon; changing the
	 * confirmation to "abcdefgX" gives the fail icon with the do-not-match message.
	 */
	private void updateAuthNewPassword2()
	{
		Audit.audit(1009, FILE, "Enter updateAuthNewPassword2()");
		
		refreshAuthNewPassword2();
		
		char[] arrayAuthOldPassword = getAuthOldPassword();
		char[] arrayAuthNewPassword1 = getAuthNewPassword1();
		char[] arrayAuthNewPassword2 = getAuthNewPassword2();
		updatePasswordStateMark(m_markAuthNewPassword2, strNameAuthNewPassword2, arrayAuthNewPassword2, strNameAuthNewPassword1, arrayAuthNewPassword1, true, strNameAuthOldPassword, arrayAuthOldPassword, false);
		
		// worek bezpieczenstwa, clear passwords
		Arrays.fill(arrayAuthOldPassword, ' ');
		Arrays.fill(arrayAuthNewPassword1, ' ');
		Arrays.fill(arrayAuthNewPassword2, ' ');
		
		Audit.audit(1010, FILE, "Exit updateAuthNewPassword2()");
	}
	
	/**
	 * Same enabling rule as the first new field.
	 */
	private void refreshAuthNewPassword2()
	{
		Audit.audit(1009, FILE, "Enter refreshAuthNewPassword2()");
		
		boolean bEnabled = m_bReadUsersInfo && m_bEnableAuthPasswordGroup;
		
		setEnabledTextComponent(m_fieldAuthNewPassword2, bEnabled);
		
		Audit.audit(1010, FILE, "Exit refreshAuthNewPassword2()");
	}
	
	// zwraca drugie nowe hasło uwierzytelnienia
	private char[] getAuthNewPassword2()
	{
		Audit.audit(1009, FILE, "Enter getAuthNewPassword2()");
		
		char[] arrayPassword = null;
		
		// pobierz hasło
		arrayPassword = m_fieldAuthNewPassword2.getPassword();
		
		if ( arrayPassword == null )
			arrayPassword = new char[0];
		
		Audit.audit(1010, FILE, "Exit getAuthNewPassword2()");
		
		return arrayPassword;
	}
	
	// ustawia drugie nowe hasło uwierzytelnienia
	private void setAuthNewPassword2(String strAuthNewPassword2)
	{
		Audit.audit(1009, FILE, "Enter setAuthNewPassword2()");
		
		// ustaw hasło
		m_fieldAuthNewPassword2.setText(strAuthNewPassword2);
		m_fieldAuthNewPassword2.setCaretPosition(strAuthNewPassword2.length());
		
		// przeliczanie na nową wartość pola
		updateAuthNewPassword2();
		
		Audit.audit(1010, FILE, "Exit setAuthNewPassword2()");
	}
	
	// ============ group 3 ===================================================
	
	private void enablePrivPasswordGroup(boolean bEnable)
	{
		// Encryption counterpart of enableAuthPasswordGroup; updateSecurityLevel turns it on only
		// for AuthPriv.
		Audit.audit(1009, FILE, "Enter enablePrivPasswordGroup(), bEnable = " + bEnable);
		
		if ( bEnable == false )
		{
			setPrivNotRemember(false);
		}
		m_bEnablePrivPasswordGroup = bEnable;
		
		refreshPrivPasswordGroup();
		
		Audit.audit(1010, FILE, "Exit enablePrivPasswordGroup()");
	}
	
	private void refreshPrivPasswordGroup()
	{
		Audit.audit(1009, FILE, "Enter refreshPrivPasswordGroup()");
		
		refreshPrivOldPassword();
		refreshPrivNotRemember();
		refreshPrivNewPassword1();
		refreshPrivNewPassword2();
		
		Audit.audit(1010, FILE, "Exit refreshPrivPasswordGroup()");
	}
	
	// ============ group 3, old password =======================================
	
	private void changedPrivOldPassword()
	{
		// Both encryption new marks compare against this field, so they are redone with it.
		Audit.audit(1009, FILE, "Enter changedPrivOldPassword()");
		
		// przeliczanie na nową wartość pola
		updatePrivOldPassword();
		updatePrivNewPassword1();
		updatePrivNewPassword2();
		
		Audit.audit(1010, FILE, "Exit changedPrivOldPassword()");
	}
	
	/**
	 * Length and character check only, as for the authentication old passphrase.
	 */
	private void updatePrivOldPassword()
	{
		Audit.audit(1009, FILE, "Enter updatePrivOldPassword()");
		
		refreshPrivOldPassword();
		
		char[] arrayPrivOldPassword = getPrivOldPassword();
		updatePasswordStateMark(m_markPrivOldPassword, strNamePrivOldPassword, arrayPrivOldPassword, null, null, false, null, null, false);
		
		// worek bezpieczenstwa, clear passwords
		Arrays.fill(arrayPrivOldPassword, ' ');
		
		Audit.audit(1010, FILE, "Exit updatePrivOldPassword()");
	}
	
	/**
	 * Enabled only when data is read, the encryption group is on and isAllowedPrivOldPassword
	 * holds.
	 */
	private void refreshPrivOldPassword()
	{
		Audit.audit(1009, FILE, "Enter refreshPrivOldPassword()");
		
		boolean bAllowed = isAllowedPrivOldPassword();
		
		boolean bEnabled = m_bReadUsersInfo && m_bEnablePrivPasswordGroup && bAllowed;
		
		setEnabledTextComponent(m_fieldPrivOldPassword, bEnabled);
		
		Audit.audit(1010, FILE, "Exit refreshPrivOldPassword()");
	}
	
	// zwraca stare haslo szyfrowania
	private char[] getPrivOldPassword()
	{
		// Same null-to-empty rule as the other passphrase getters.
		Audit.audit(1009, FILE, "Enter getPrivOldPassword()");
		
		char[] arrayPassword = null;
		
		// pobierz hasło
		arrayPassword = m_fieldPrivOldPassword.getPassword();
		
		if ( arrayPassword == null )
			arrayPassword = new char[0];
		
		Audit.audit(1010, FILE, "Exit getPrivOldPassword()");
		
		return arrayPassword;
	}
	
	// ustawia stare haslo szyfrowania
	private void setPrivOldPassword(String strPrivOldPassword)
	{
		// Null is not accepted, since its length places the caret.
		Audit.audit(1009, FILE, "Enter setPrivOldPassword()");
		
		// ustaw hasło
		m_fieldPrivOldPassword.setText(strPrivOldPassword);
		m_fieldPrivOldPassword.setCaretPosition(strPrivOldPassword.length());
		
		// przeliczanie na nową wartość pola
		updatePrivOldPassword();
		
		Audit.audit(1010, FILE, "Exit setPrivOldPassword()");
	}
	
	// ============ group 3, not remember old password ======================================
	
	private void changedPrivNotRemember()
	{
		// Mirrors the box into the authentication group when that group is enabled; as setSelected
		// raises no action event, changedAuthNotRemember is not called back.
		Audit.audit(1009, FILE, "Enter changedPrivNotRemember()");
		
		// przeliczanie na nową wartość pola
		updatePrivNotRemember();
		
		// synchronizacja z polem uwierzytelnienia, jesli aktywne
		if ( m_bEnableAuthPasswordGroup )
		{
			setAuthNotRemember( getPrivNotRemember() );
		}
		
		Audit.audit(1010, FILE, "Exit changedPrivNotRemember()");
	}
	
	/**
	 * Ticking clears the encryption old passphrase, and isAllowedPrivOldPassword then disables its
	 * field.
	 */
	private void updatePrivNotRemember()
	{
		Audit.audit(1009, FILE, "Enter updatePrivNotRemember()");
		
		// niepotrzebne hasło
		if ( getPrivNotRemember() == true )
			setPrivOldPassword("");
		
		// możliwość wpisania starego hasła
		refreshPrivOldPassword();
		
		// całość do przeliczenia
		refreshPrivNotRemember();
		
		Audit.audit(1010, FILE, "Exit updatePrivNotRemember()");
	}
	
	/**
	 * Same shared rule as the authentication box, gated by the encryption group flag.
	 */
	private void refreshPrivNotRemember()
	{
		Audit.audit(1009, FILE, "Enter refreshPrivNotRemember()");
		
		boolean bAllowed = isAllowedNotRemember();
		
		boolean bEnabled = m_bReadUsersInfo && m_bEnablePrivPasswordGroup && bAllowed;
		
		m_checkPrivNotRemember.setEnabled(bEnabled);
		
		Audit.audit(1010, FILE, "Exit refreshPrivNotRemember()");
	}
	
	// zwraca wartość pola nie pamiętam starego hasła szyfrowania
	private boolean getPrivNotRemember()
	{
		Audit.audit(1009, FILE, "Enter getPrivNotRemember()");
		
		// pobierz stan pola
		boolean bSelected = m_checkPrivNotRemember.isSelected();
		
		Audit.audit(1010, FILE, "Exit getPrivNotRemember(), bSelected = " + bSelected);
		
		return bSelected;
	}
	
	// ustawia wartość pola nie pamiętam starego hasła szyfrowania
	private void setPrivNotRemember(boolean bSelected)
	{
		// Explicit update needed because setSelected raises no action event.
		Audit.audit(1009, FILE, "Enter setPrivNotRemember(), bSelected = " + bSelected);
		
		// ustaw stan pola
		m_checkPrivNotRemember.setSelected(bSelected);
		
		// przeliczanie na nową wartość pola
		updatePrivNotRemember();
		
		Audit.audit(1010, FILE, "Exit setPrivNotRemember()");
	}
	
	// ============ group 3, new password 1 =================================
	
	private void changedPrivNewPassword1()
	{
		// Redoes both encryption new marks, since the confirmation compares against the first.
		Audit.audit(1009, FILE, "Enter changedPrivNewPassword1()");
		
		// przeliczanie na nową wartość pola
		updatePrivNewPassword1();
		updatePrivNewPassword2();
		
		Audit.audit(1010, FILE, "Exit changedPrivNewPassword1()");
	}
	
	/**
	 * Same mark rules as updateAuthNewPassword1, compared with the encryption old passphrase.
	 */
	private void updatePrivNewPassword1()
	{
		Audit.audit(1009, FILE, "Enter updatePrivNewPassword1()");
		
		refreshPrivNewPassword1();
		
		char[] arrayPrivOldPassword = getPrivOldPassword();
		char[] arrayPrivNewPassword1 = getPrivNewPassword1();
		updatePasswordStateMark(m_markPrivNewPassword1, strNamePrivNewPassword1, arrayPrivNewPassword1, strNamePrivOldPassword, arrayPrivOldPassword, false, null, null, false);
		
		// worek bezpieczenstwa, clear passwords
		Arrays.fill(arrayPrivOldPassword, ' ');
		Arrays.fill(arrayPrivNewPassword1, ' ');
		
		Audit.audit(1010, FILE, "Exit updatePrivNewPassword1()");
	}
	
	/**
	 * Needs only the read flag and the encryption group flag.
	 */
	private void refreshPrivNewPassword1()
	{
		Audit.audit(1009, FILE, "Enter refreshPrivNewPassword1()");
		
		boolean bEnabled = m_bReadUsersInfo && m_bEnablePrivPasswordGroup;
		
		setEnabledTextComponent(m_fieldPrivNewPassword1, bEnabled);
		
		Audit.audit(1010, FILE, "Exit refreshPrivNewPassword1()");
	}
	
	// zwraca pierwsze nowe hasło szyfrowania
	private char[] getPrivNewPassword1()
	{
		Audit.audit(1009, FILE, "Enter getPrivNewPassword1()");
		
		char[] arrayPassword = null;
		
		// pobierz hasło
		arrayPassword = m_fieldPrivNewPassword1.getPassword();
		
		if ( arrayPassword == null )
			arrayPassword = new char[0];
		
		Audit.audit(1010, FILE, "Exit getPrivNewPassword1()");
		
		return arrayPassword;
	}
	
	// ustawia pierwsze nowe hasło szyfrowania
	private void setPrivNewPassword1(String strPrivNewPassword1)
	{
		// Null is not accepted; callers pass an empty string to clear.
		Audit.audit(1009, FILE, "Enter setPrivNewPassword1()");
		
		// ustaw hasło
		m_fieldPrivNewPassword1.setText(strPrivNewPassword1);
		m_fieldPrivNewPassword1.setCaretPosition(strPrivNewPassword1.length());
		
		// przeliczanie na nową wartość pola
		updatePrivNewPassword1();
		
		Audit.audit(1010, FILE, "Exit setPrivNewPassword1()");
	}
	
	// ============ group 3, new password 2 =======================================
	
	private void changedPrivNewPassword2()
	{
		Audit.audit(1009, FILE, "Enter changedPrivNewPassword2()");
		
		// przeliczanie na nową wartość pola
		updatePrivNewPassword2();
		
		Audit.audit(1010, FILE, "Exit changedPrivNewPassword2()");
	}
	
	/**
	 * The confirmation must equal the first encryption passphrase and differ from the encryption
	 * old one.
	 */
	private void updatePrivNewPassword2()
	{
		Audit.audit(1009, FILE, "Enter updatePrivNewPassword2()");
		
		refreshPrivNewPassword2();
		
		char[] arrayPrivOldPassword = getPrivOldPassword();
		char[] arrayPrivNewPassword1 = getPrivNewPassword1();
		char[] arrayPrivNewPassword2 = getPrivNewPassword2();
		updatePasswordStateMark(m_markPrivNewPassword2, strNamePrivNewPassword2, arrayPrivNewPassword2, strNamePrivNewPassword1, arrayPrivNewPassword1, true, strNamePrivOldPassword, arrayPrivOldPassword, false);
		
		// worek bezpieczenstwa, clear passwords
		Arrays.fill(arrayPrivOldPassword, ' ');
		Arrays.fill(arrayPrivNewPassword1, ' ');
		Arrays.fill(arrayPrivNewPassword2, ' ');
		
		Audit.audit(1010, FILE, "Exit updatePrivNewPassword2()");
	}
	
	/**
	 * Same enabling rule as the first encryption new field.
	 */
	private void refreshPrivNewPassword2()
	{
		Audit.audit(1009, FILE, "Enter refreshPrivNewPassword2()");
		
		boolean bEnabled = m_bReadUsersInfo && m_bEnablePrivPasswordGroup;
		
		setEnabledTextComponent(m_fieldPrivNewPassword2, bEnabled);
		
		Audit.audit(1010, FILE, "Exit refreshPrivNewPassword2()");
	}
	
	// zwraca drugie nowe hasło szyfrowania
	private char[] getPrivNewPassword2()
	{
		Audit.audit(1009, FILE, "Enter getPrivNewPassword2()");
		
		char[] arrayPassword = null;
		
		// pobierz hasło
		arrayPassword = m_fieldPrivNewPassword2.getPassword();
		
		if ( arrayPassword == null )
			arrayPassword = new char[0];
		
		Audit.audit(1010, FILE, "Exit getPrivNewPassword2()");
		
		return arrayPassword;
	}
	
	// ustawia drugie nowe hasło szyfrowania
	private void setPrivNewPassword2(String strPrivNewPassword2)
	{
		Audit.audit(1009, FILE, "Enter setPrivNewPassword2()");
		
		// ustaw hasło
		m_fieldPrivNewPassword2.setText(strPrivNewPassword2);
		m_fieldPrivNewPassword2.setCaretPosition(strPrivNewPassword2.length());
		
		// przeliczanie na nową wartość pola
		updatePrivNewPassword2();
		
		Audit.audit(1010, FILE, "Exit setPrivNewPassword2()");
	}
	
	// ============ group 4 ===================================================
	
	private void enableAuthoritativeGroup(boolean bEnable)
	{
		// Set from updateUserName, true only for MotoInform users, so other users never edit
		// engine IDs.
		Audit.audit(1009, FILE, "Enter enableAuthoritativeGroup(), bEnable = " + bEnable);
		
		m_bEnableAuthoritativeGroup = bEnable;
		
		refreshAuthoritativeGroup();
		
		Audit.audit(1010, FILE, "Exit enableAuthoritativeGroup()");
	}
	
	private void refreshAuthoritativeGroup()
	{
		Audit.audit(1009, FILE, "Enter refreshAuthoritativeGroup()");
		
		refreshCurEngineId();
		refreshNewEngineId();
		
		Audit.audit(1010, FILE, "Exit refreshAuthoritativeGroup()");
	}
	
	// ============ group 4, cur engine id ====================================
	
	private void changedCurEngineId()
	{
		// Keyed on user plus engine text, because initCurEngineId sets the combo's selection and
		// so raises action events; a different user with the same engine text still counts.
		// Example: "MotoInformA x" followed by "MotoInformB x" triggers a second update.
		Audit.audit(1009, FILE, "Enter changedCurEngineId()");
		
		String strUserName = getUserName();
		String strFqdnEngineId = getCurFqdnEngineId();
		
		// stworzenie stringa stanu
		String strUserAndEngineId = strUserName + " " + strFqdnEngineId;
		
		// nastąpiła zmiana problematycznego combo
		if ( m_strLastUserAndEngineId.equals(strUserAndEngineId) == false )
		{
			// zapamiętaj ostatnią wartość
			m_strLastUserAndEngineId = strUserAndEngineId;
			
			// przeliczanie na nową wartość pola
			updateCurEngineId();
		}
		
		Audit.audit(1010, FILE, "Exit changedCurEngineId()");
	}
	
	/**
	 * Resets the new engine ID field to the chosen instance and reloads that instance's level and
	 * status; setSecurityLevel also clears the passphrase fields through the combo's action event.
	 */
	private void updateCurEngineId()
	{
		Audit.audit(1009, FILE, "Enter updateCurEngineId()");
		
		// nazwa
		String strUserName = getUserName();
		
		// odczyt danych (wg ekranu informacji wczesniej odczytanej) dla wybranego użytkownika dla wybranego engine id z comba
		String strCurHexEngineId = getCurHexEngineId();
		
		initNewEngineId();
		setSecurityLevel( readSecurityLevel(strUserName, strCurHexEngineId) );
		setUserStatus( readUserStatus(strUserName, strCurHexEngineId) );
		
		refreshCurEngineId();
		
		Audit.audit(1010, FILE, "Exit updateCurEngineId()");
	}
	
	// odswieza dostepnosc combo engine id
	private void refreshCurEngineId()
	{
		// Needs read data and the engine group flag, so only MotoInform users can pick an
		// instance.
		Audit.audit(1009, FILE, "Enter refreshCurEngineId()");
		
		boolean bEnabled = m_bReadUsersInfo && m_bEnableAuthoritativeGroup;
		
		m_comboCurEngineId.setEnabled(bEnabled);
		
		Audit.audit(1010, FILE, "Exit refreshCurEngineId()");
	}
	
	// zwraca fqdn engine id'y dla wybranego użytkownika
	private String[] readAllEngineIdForUser(String strUserName)
	{
		// Collects the user's non-empty engine IDs by index until readFqdnEngineId returns null,
		// then sorts them. Returns null, not an empty array, when none are found. Example: stored
		// "b", "" and "a" give ["a", "b"].
		Audit.audit(1009, FILE, "Enter readAllEngineIdForUser()");
		
		String[] arrayFqdnEngineId = null;
		
		int nIndex = 0;
		String strFqdnEngineId = readFqdnEngineId(strUserName, nIndex);
		Vector vectorFqdnEngineId = new Vector();
		
		while( strFqdnEngineId != null )
		{
			if ( strFqdnEngineId.length() > 0 )
				vectorFqdnEngineId.addElement(strFqdnEngineId);
			
			nIndex++;
			strFqdnEngineId = readFqdnEngineId(strUserName, nIndex);
		}
		
		if ( vectorFqdnEngineId.size() > 0 )
		{
			// aktualne w tablicy i sortowanie
			arrayFqdnEngineId = (String[])vectorFqdnEngineId.toArray( new String[0]);
			Arrays.sort(arrayFqdnEngineId);
		}
		
		Audit.audit(1010, FILE, "Exit readAllEngineIdForUser()");
		
		return arrayFqdnEngineId;
	}
	
	// inicjuje wartości do comba engine id dla wybranego użytkownika
	private void initCurEngineId()
	{
		// Refills the combo and selects the first sorted ID. For MotoInform users the new-instance
		// sentinel is appended and selected only when no real IDs were added, which is when i is
		// still 0 after the loop.
		Audit.audit(1009, FILE, "Enter initCurEngineId()");
		
		int i = 0;
		String strUserName = getUserName();
		String strFqdnEngineId = null;
		
		// odczyt fqdn engine id'y z wcześniej odczytanej informacji ekranowej dla wybranego użytkownika
		String[] arrayFqdnEngineId = readAllEngineIdForUser(strUserName);
		
		m_comboCurEngineId.removeAllItems();
		
		if ( arrayFqdnEngineId != null )
		{
			for ( i = 0; i < arrayFqdnEngineId.length; ++i )
			{
				strFqdnEngineId = arrayFqdnEngineId[i];
				m_comboCurEngineId.addItem(strFqdnEngineId);
				
				// podświetl pierwszy engine ID jako aktualnie wybrany
				if ( i == 0 )
				{
					m_comboCurEngineId.setSelectedItem(strFqdnEngineId);
				}
			}
		}
		
		// dodatkowy element do nowej instancji dla motoinform
		if ( isUserNameMotoInform() )
		{
			strFqdnEngineId = STR_EMPTY_ENGINE_ID;
			
			m_comboCurEngineId.addItem(strFqdnEngineId);
			
			// podświetl "nowy engine ID" jako aktualnie wybrany, gdy brak innych
			if ( i == 0 )
				m_comboCurEngineId.setSelectedItem(strFqdnEngineId);
		}
		
		
		Audit.audit(1010, FILE, "Exit initCurEngineId()");
	}
	
	// zwraca engine id
	private byte[] getCurEngineId()
	{
		// Converts the selected combo text to engine ID bytes for the request and the clash
		// messages.
		Audit.audit(1009, FILE, "Enter getCurEngineId()");
		
		byte[] byteEngineId = null;

		// zwraca wybrane engineid z fqdn do bytów
		String strFqdnEngineId = getCurFqdnEngineId();
		byteEngineId = Snmpv3Utils.convertFqdnEngineIdToByteEngineId(strFqdnEngineId);
		
		Audit.audit(1010, FILE, "Exit getCurEngineId()");
		
		return byteEngineId;
	}
	
	// zwraca engine id
	private String getCurHexEngineId()
	{
		// For MotoInform users the ID comes from the combo; for others the user's first stored
		// entry is used, since their engine combo is disabled. A null conversion becomes an empty
		// string.
		Audit.audit(1009, FILE, "Enter getCurHexEngineId()");
		
		byte[] byteEngineId = null;
		
		// zwraca wybrane engineid z fqdn do bytów
		if ( isUserNameMotoInform() )
		{
			byteEngineId = getCurEngineId();
		}
		// zwraca wybrane engineid bezpośrednio
		else
		{
			byteEngineId = readEngineId( getUserName(), 0 );
		}
		
		String strCurHexEngineId = Snmpv3Utils.convertByteEngineIdToHexEngineId(byteEngineId);
		
		if ( strCurHexEngineId == null )
			strCurHexEngineId = "";
		
		Audit.audit(1010, FILE, "Exit getCurHexEngineId(), strCurHexEngineId = " + strCurHexEngineId);
		
		return strCurHexEngineId;
	}
	
	// zwraca wybrany engine id
	private String getCurFqdnEngineId()
	{
		// A null selection, as in an empty combo, maps to an empty string.
		Audit.audit(1009, FILE, "Enter getCurFqdnEngineId()");
		
		// pobierz zaznaczony element combo
		String strCurFqdnEngineId = (String)m_comboCurEngineId.getSelectedItem();
		
		if ( strCurFqdnEngineId == null )
			strCurFqdnEngineId = "";
		
		Audit.audit(1010, FILE, "Exit getCurFqdnEngineId(), strCurFqdnEngineId = " + strCurFqdnEngineId);
		
		return strCurFqdnEngineId;
	}
	
	// ============ group 4, new engine id ==========================================
	
	private void changedNewEngineId()
	{
		Audit.audit(1009, FILE, "Enter changedNewEngineId()");
		
		// przeliczanie na nową wartość pola
		updateNewEngineId();
		
		Audit.audit(1010, FILE, "Exit changedNewEngineId()");
	}
	/**
	 * No icon while the field is empty or equal to the selected ID; otherwise a mark icon, or the
	 * fail icon with the first line of the validation message. Example: selected "abc" and field
	 * "abc" give no icon, field "abd" gives the mark icon if it validates.
	 */
	private void updateNewEngineId()
	{
		Audit.audit(1009, FILE, "Enter updateNewEngineId()");
		
		refreshNewEngineId();
		
		int nStateMark = IMAGE_STATE_NONE;
		String strTooltip = null;
		
		String strFqdnEngineId = getNewFqdnEngineId();
		
		// sprawdz jesli cos bylo wpisane
		if ( isChangedNewEngineId(true) == true )
		{
			nStateMark = IMAGE_STATE_MARK;
			
			// sprawdzenie czy engine id jest prawidłowy
			if ( validateFqdnEngineId(strFqdnEngineId) == false )
			{
				nStateMark = IMAGE_STATE_FAIL;
				
				// komentarz
				strTooltip = m_strLastValidateFqdnEngineId;
			}
		}
		
		setStateMark(m_markNewEngineId, nStateMark, strTooltip);
		
		Audit.audit(1010, FILE, "Exit updateNewEngineId()");
	}
	
	/**
	 * Same enabling rule as the engine combo.
	 */
	private void refreshNewEngineId()
	{
		Audit.audit(1009, FILE, "Enter refreshNewEngineId()");
		
		boolean bEnabled = m_bReadUsersInfo && m_bEnableAuthoritativeGroup;
		setEnabledTextComponent(m_fieldNewEngineId, bEnabled);
		
		Audit.audit(1010, FILE, "Exit refreshNewEngineId()");
	}
	
	// zwraca pierwszy engine id drugiego użytkownika MotoInform
	private String getFirstActiveEngineForUser()
	{
		// Returns the other MotoInform user's first sorted engine ID, or an empty string when data
		// is not read or that user has none; used to prefill the field for a new instance.
		Audit.audit(1009, FILE, "Enter getFirstActiveEngineForUser()");
		
		String strUserName = getUserName();
		String strFqdnEngineId = "";
		
		if ( strUserName.equals("MotoInformA") == true )
			strUserName = "MotoInformB";
		else
			strUserName = "MotoInformA";
		
		// odczyt danych (wg ekranu informacji wczesniej odczytanej) dla wybranego użytkownika z combo
		if ( m_bReadUsersInfo == true )
		{
			// pobierz engine ID
			String[] arrayEngineId = readAllEngineIdForUser(strUserName);
			
			if( arrayEngineId != null )
			{
				strFqdnEngineId = arrayEngineId[0];
				
				if ( strFqdnEngineId == null )
				{
					Audit.audit(1002, FILE, "Null pointer in getFirstActiveEngineForUser()");
					strFqdnEngineId = "";
				}
			}
		}
		
		Audit.audit(1010, FILE, "Exit getFirstActiveEngineForUser(), sFqdnEngineId = " + strFqdnEngineId);
		
		return strFqdnEngineId;
	}
	
	// inicjuje wartości do pola nowego engine id dla wybranego użytkownika
	private void initNewEngineId()
	{
		// Copies the selected ID into the new field; for the new-instance sentinel it prefills the
		// other MotoInform user's first ID instead, so the sentinel text never lands in the field.
		Audit.audit(1009, FILE, "Enter initNewEngineId()");
		
		// pobierz aktualny engine id
		String strFqdnEngineId = getCurFqdnEngineId();
		
		if ( strFqdnEngineId.equals(STR_EMPTY_ENGINE_ID) )
		{
			if ( isUserNameMotoInform() )
				strFqdnEngineId = getFirstActiveEngineForUser();
			else
				strFqdnEngineId = "";
		}
		
		// ustaw nowy engine id
		setNewFqdnEngineId(strFqdnEngineId);
		
		Audit.audit(1010, FILE, "Exit initNewEngineId()");
	}
	
	// zwraca engine id
	private byte[] getNewEngineId()
	{
		// Converts the field text to bytes; sendCommand replaces an empty result with MotoAdmin's
		// first ID.
		Audit.audit(1009, FILE, "Enter getNewEngineId()");
		
		String strFqdnEngineId = getNewFqdnEngineId();
		byte[] byteEngineId = Snmpv3Utils.convertFqdnEngineIdToByteEngineId(strFqdnEngineId);
		
		Audit.audit(1010, FILE, "Exit getNewEngineId()");
		
		return byteEngineId;
	}
	
	// zwraca engine id
	private String getNewHexEngineId()
	{
		// Same split as getCurHexEngineId: only MotoInform users use the typed text, others use
		// their first stored ID.
		Audit.audit(1009, FILE, "Enter getNewHexEngineId()");
		
		byte[] byteEngineId = null;
		
		// zwraca wybrane engineid z fqdn do bytów
		if ( isUserNameMotoInform() )
		{
			byteEngineId = getNewEngineId();
		}
		// zwraca wybrane engineid bezpośrednio
		else
		{
			byteEngineId = readEngineId( getUserName(), 0 );
		}
		
		String strNewHexEngineId = Snmpv3Utils.convertByteEngineIdToHexEngineId(byteEngineId);
		
		if ( strNewHexEngineId == null )
			strNewHexEngineId = "";
		
		Audit.audit(1010, FILE, "Exit getNewHexEngineId(), strNewHexEngineId = " + strNewHexEngineId);
		
		return strNewHexEngineId;
	}
	
	// zwraca nowy fqdn engine id
	private String getNewFqdnEngineId()
	{
		// A null text maps to an empty string.
		Audit.audit(1009, FILE, "Enter getNewFqdnEngineId()");
		
		String strNewFqdnEngineId = m_fieldNewEngineId.getText();
		
		if ( strNewFqdnEngineId == null )
			strNewFqdnEngineId = "";
		
		Audit.audit(1010, FILE, "Exit getNewFqdnEngineId(), strNewFqdnEngineId = " + strNewFqdnEngineId);
		
		return strNewFqdnEngineId;
	}
	
	// ustawia nowy engine id
	private void setNewFqdnEngineId(String strNewFqdnEngineId)
	{
		// The explicit update sets the mark as soon as the text is replaced.
		Audit.audit(1009, FILE, "Enter setNewFqdnEngineId(), strNewFqdnEngineId = " + strNewFqdnEngineId);
		
		// ustaw problematyczne pole
		m_fieldNewEngineId.setText(strNewFqdnEngineId);
		
		// przeliczanie na nową wartość pola
		updateNewEngineId();
		
		Audit.audit(1010, FILE, "Exit setNewFqdnEngineId()");
	}
	
	// zwraca true jeśli nowy engine id zostalo zmienione względem odczytanego
	private boolean isChangedNewEngineId(boolean bTakeCareAboutEmptying)
	{
		// True when the field differs from the selected ID; with bTakeCareAboutEmptying true an
		// empty field never counts. Example: selected "abc" and an empty field give false with
		// true and true with false. canUpdate and the isRequired methods pass false, so clearing
		// the field forces new passphrases; pressedCancel and the mark pass true.
		Audit.audit(1009, FILE, "Enter isChangedNewEngineId()");
		
		boolean bChanged = false;
		String strCurEngineId = getCurFqdnEngineId();
		String strNewEngineId = getNewFqdnEngineId();
		
		if ( (strNewEngineId.length() > 0 || bTakeCareAboutEmptying == false) && strCurEngineId.equals(strNewEngineId) == false )
			bChanged = true;
		
		Audit.audit(1010, FILE, "Exit isChangedNewEngineId(), bChanged = " + bChanged);
		
		return bChanged;
	}
	
	// ============ group 5 ===================================================
	private void refreshButtonGroup()
	{
		// Buttons depend only on the status text, the read flag and the selected user.
		Audit.audit(1009, FILE, "Enter refreshButtonGroup()");
		
		refreshCreateButton();
		refreshUpdateButton();
		refreshDeleteButton();
		refreshCancelButton();
		
		Audit.audit(1010, FILE, "Exit refreshButtonGroup()");
	}
	
	/**
	 * Create is offered only for a not-present instance once data is read.
	 */
	private void refreshCreateButton()
	{
		Audit.audit(1009, FILE, "Enter refreshCreateButton()");
		
		boolean bEnabled = false;
		
		if ( isUserStatusNotPresent() == true )
			bEnabled = m_bReadUsersInfo;
		
		m_buttonCreate.setEnabled(bEnabled);
		
		Audit.audit(1010, FILE, "Exit refreshCreateButton()");
	}
	
	/**
	 * Update is offered for any instance that is present, once data is read.
	 */
	private void refreshUpdateButton()
	{
		Audit.audit(1009, FILE, "Enter refreshUpdateButton()");
		
		boolean bEnabled = false;
		
		if ( isUserStatusNotPresent() != true )
			bEnabled = m_bReadUsersInfo;
		
		m_buttonUpdate.setEnabled(bEnabled);
		
		Audit.audit(1010, FILE, "Exit refreshUpdateButton()");
	}
	
	/**
	 * Delete needs an existing instance and read data, and is never offered for MotoAdmin.
	 */
	private void refreshDeleteButton()
	{
		Audit.audit(1009, FILE, "Enter refreshDeleteButton()");
		
		boolean bEnabled = false;
		
		if ( isUserStatusNotPresent() == true )
			bEnabled = false;
		else
			bEnabled = m_bReadUsersInfo;
		
		if ( isUserNameMotoAdmin() )
			bEnabled = false;
		
		m_buttonDelete.setEnabled(bEnabled);
		
		Audit.audit(1010, FILE, "Exit refreshDeleteButton()");
	}
	
	/**
	 * Cancel is disabled until the read succeeds and during requests; the window close button
	 * still reaches pressedCancel at those times.
	 */
	private void refreshCancelButton()
	{
		Audit.audit(1009, FILE, "Enter refreshCancelButton()");
		
		boolean bEnabled = m_bReadUsersInfo;
		
		m_buttonCancel.setEnabled(bEnabled);
		
		Audit.audit(1010, FILE, "Exit refreshCancelButton()");
	}
	
	// ============ mark errors and warnings ================================================
	
	private void setStateMark(JLabel markField, boolean bStateMark)
	{
		// Boolean form: true shows the mark icon, false clears it; a null label is ignored.
		Audit.audit(1009, FILE, "Enter setStateMark(), bStateMark = " + bStateMark);
		
		if ( markField != null )
		{
			if ( bStateMark == true )
				setStateMark(markField, IMAGE_STATE_MARK);
			
			else
				setStateMark(markField, IMAGE_STATE_NONE);
		}
		
		Audit.audit(1010, FILE, "Exit setStateMark()");
	}
	
	/**
	 * A null tooltip is passed on, which also removes any earlier error tooltip from the label.
	 */
	private void setStateMark(JLabel markField, int nStateMark)
	{
		Audit.audit(1009, FILE, "Enter setStateMark(), nStateMark = " + nStateMark);
		
		setStateMark(markField, nStateMark, null);
		
		Audit.audit(1010, FILE, "Exit setStateMark()");
	}
	
	/**
	 * Keeps only the text before the first newline as the tooltip, so multi-line error messages
	 * show their first line. Unknown states clear the icon like the none state.
	 */
	private void setStateMark(JLabel markField, int nStateMark, String strTooltip)
	{
		Audit.audit(1009, FILE, "Enter setStateMark(), nStateMark = " + nStateMark);
		
		// tooltip tylko z pierwszej linii komunikatu
		if ( strTooltip != null )
		{
			int nStop = strTooltip.indexOf('\n');
			
			if ( nStop >= 0 )
				strTooltip = strTooltip.substring(0, nStop);
		}
		
		if ( markField != null )
		{
			switch ( nStateMark )
			{
				case IMAGE_STATE_NONE:
					markField.setIcon(m_imageStateNone);
				break;
				case IMAGE_STATE_MARK:
					markField.setIcon(m_imageStateMark);
				break;
				case IMAGE_STATE_FAIL:
					markField.setIcon(m_imageStateFail);
				break;
				default:
					markField.setIcon(null);
			}
			
			markField.setToolTipText(strTooltip);
		}
		Audit.audit(1010, FILE, "Exit setStateMark()");
	}
	
	/**
	 * An empty or null passphrase shows no icon and no tooltip; otherwise validatePassword decides
	 * between the mark icon and the fail icon, whose tooltip is the stored message.
	 */
	private void updatePasswordStateMark(JLabel markField, String strNamePassword, char[] arrayPassword, String strNamePassword1, char[] arrayPassword1, boolean bCompareAllEqual, String strNameOldPassword, char[] arrayOldPassword, boolean bCompareOldEqual)
	{
		Audit.audit(1009, FILE, "Enter updatePasswordStateMark()");
		
		int nStateMark = IMAGE_STATE_NONE;
		String strTooltip = null;
		
		// sprawdz jesli cos bylo wpisane
		if ( arrayPassword != null && arrayPassword.length > 0 )
		{
			nStateMark = IMAGE_STATE_MARK;
			
			// sprawdzenie czy hasło jest prawidłowe
			if ( validatePassword(strNamePassword, arrayPassword, strNamePassword1, arrayPassword1, bCompareAllEqual, strNameOldPassword, arrayOldPassword, bCompareOldEqual) == false )
			{
				nStateMark = IMAGE_STATE_FAIL;
				
				// komentarz
				strTooltip = m_strLastValidatePassword;
			}
		}
		
		setStateMark(markField, nStateMark, strTooltip);
		
		Audit.audit(1010, FILE, "Exit updatePasswordStateMark()");
	}
}
