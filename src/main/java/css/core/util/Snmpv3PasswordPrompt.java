/*
 * Shows a modal dialog that collects an SNMPv3 username, security level, authentication and
 * encryption passphrases and, optionally, a device address, and hands the entries back as a
 * vector. The static display method builds a fresh instance and keeps it in a static field. It
 * fills and arranges the fields, then blocks on the modal window until it is hidden, and returns
 * the result. actionPerformed handles every button and the level combo box: OK validates input and
 * either hides the window or starts a connector, while Cancel and window closing both go through
 * closeSnmpv3PasswordPrompt, which stores a -19 status. The connector is shared through
 * ConnectionService, so Cancel can stop one that OK started.
 */
package css.core.util;

import css.core.appservices.cs.ConnectionInfoObject;
import css.core.appservices.cs.ConnectionService;
import css.core.screens.tools.StatusBarListener;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;
import javax.swing.text.JTextComponent;

import pnm.ui.PnmDialog;
import pnm.ui.UIStatusBar;
import pnm.util.Audit;
import pnm.util.EngineUtilities;

/**
 * Components are placed with absolute coordinates inside m_window. SECURITY_LEVELS, which fills
 * the level combo box, is not declared here and reaches the class through its implemented
 * interfaces.
 */
public final class Snmpv3PasswordPrompt extends JDialog implements CssConstants, CssErrorCodes, ActionListener
{
	// NOTE: REMEMBER TO UPDATE THIS WHEN CHANGING THIS FILE
	public static final String FILE = "Snmpv3PasswordPrompt.java";
	public static final long serialVersionUID = 0;
	
	// Static string constants for component status messages and tool tips
	private final static String c_securityLevelComboBoxStatusMessage = "Select user security level.";
	private final static String c_authPasswordFieldStatusMessage = "Enter the authentication passphrase.";
	private final static String c_privPasswordFieldStatusMessage = "Enter the encryption passphrase.";
	private final static String c_deviceIpAddressFieldStatusMessage = "Enter device IP address or fully qualified domain name.";
	private final static String c_fetchDnsButtonStatusMessage = "Click this button to input DNS information.";
	private final static String c_frontPanelEthernetButtonStatusMessage = "Click this button to set front panel IP address.";
	private final static String c_okButtonStatusMessage = "Click this button to establish the connection with the device.";
	/**
	 * Trap-receiver variants of the OK texts, which display swaps in for the MotoInformA and
	 * MotoInformB usernames.
	 */
	private final static String c_okButtonStatusMessageTrap = "Click this button to register as a trap receiver.";
	private final static String c_cancelButtonStatusMessage = "Click this button to close the window.";

	/**
	 * Tooltip texts set in the constructor; display may replace the OK tooltip.
	 */
	private final static String c_usernameTextFieldTooltip = "Snmpv3 username.";
	private final static String c_securityLevelComboBoxTooltip = "Security level.";
	private final static String c_authPasswordFieldTooltip = "Authentication passphrase.";
	private final static String c_privPasswordFieldTooltip = "Encryption passphrase.";
	private final static String c_deviceIpAddressFieldTooltip = "Device IP address or fully qualified domain name.";
	private final static String c_fetchDnsButtonTooltip = "Sets IP address based on the DNS information.";
	private final static String c_frontPanelEthernetButtonTooltip = "Sets IP address for the front panel connector.";
	private final static String c_okButtonTooltip = "Establish the connection with the device.";
	private final static String c_okButtonTooltipTrap = "Register as a trap receiver.";
	private final static String c_cancelButtonTooltip = "Close the window.";

	// Status line for the dialog
	private UIStatusBar m_statusBar = null;

	// UI Components
	private JDialog m_window = null;
	
	private JLabel    m_usernameLabel        = null;
	private JLabel    m_securityLevelLabel   = null;
	private JLabel    m_authPasswordLabel    = null;
	private JLabel    m_privPasswordLabel    = null;
	private JLabel    m_deviceIpAddressLabel = null;

	private JTextField     m_usernameTextField      = null;
	private JComboBox      m_securityLevelComboBox  = null;
	private JPasswordField m_authPasswordField      = null;
	private JPasswordField m_privPasswordField      = null;
	private JTextField     m_deviceIpAddressField   = null;

	/**
	 * Three titled groups are stacked vertically: panel1 at y=20, panel2 at 122 and panel3 at 224,
	 * each 92 high with a 10-pixel gap (20 + 92 + 10 = 122). panel3 is the Ethernet group that can
	 * be hidden, and other methods test its visibility to tell the two modes apart.
	 */
	private JPanel         m_panel1                 = null;
	private JPanel         m_panel2                 = null;
	private JPanel         m_panel3                 = null;

	private JButton        m_fetchDnsButton         = null;
	private JButton        m_frontPanelEthernetButton = null;

	
	/**
	 * OK and Cancel sit below the groups; their y position changes with the mode.
	 */
	private JButton        m_okButton               = null;
	private JButton        m_cancelButton           = null;

	// Results of the dialog
	private Vector m_result = null;
	
	// The currently displayed prompt
	private static Snmpv3PasswordPrompt snmpv3PasswordPrompt = null;

	/**
	 * Kept so that display can register the OK button again with the text that matches the
	 * username.
	 */
	StatusBarListener statusBarListener = null;

	/**
	 * Builds all components and wires the listeners but shows nothing; display later sizes,
	 * positions and shows m_window. The superclass dialog is only parented to the main window,
	 * while every component goes into the separate modal m_window.
	 */
	public Snmpv3PasswordPrompt( )
	{
		// Set parent
		super( EngineUtilities.getMainApplicationWindow( ) );

		// Function trace
		Audit.audit( 1009,
		             FILE,
		             "Enter constructor method Snmpv3PasswordPrompt()" );		

		// Set frame properties
		m_window = new JDialog( EngineUtilities.getMainApplicationWindow( ),
				                "SNMPv3 Passphrase Prompt", 
				                true );
		// 350x378 fits all three groups; displayWithoutEthernetSettingsGroup shrinks it to
		// 350x272.
		m_window.getRootPane( ).setPreferredSize( new Dimension( 350,378 ) );
		m_window.setResizable( false );
		// With a null layout, every component below needs an explicit location and size or it
		// stays zero-sized and invisible.
		m_window.getContentPane()      .setLayout(null);

		m_okButton           = new JButton( );
		// y=326 lies just below panel3 (224 + 92 + 10).
		m_okButton           .setLocation(new Point(70, 326) );
		m_okButton           .setText("Ok");
		m_okButton           .setSize(new Dimension(80, 24) );

		m_cancelButton       = new JButton( );
		m_cancelButton       .setText("Cancel");
		m_cancelButton       .setLocation(new Point(200, 326) );
		m_cancelButton       .setSize(new Dimension(80, 24) );

		m_panel1             = new JPanel( );
		m_panel1                   .setLayout(null);
		m_panel1                   .setSize(new Dimension(320, 92) );
		m_panel1                   .setLocation(new Point(10, 20) );
		m_panel1                   .setBorder(BorderFactory.createTitledBorder(null, 
                                                                               "User Information", 
                                                                               TitledBorder.DEFAULT_JUSTIFICATION, 
                                                                               TitledBorder.DEFAULT_POSITION, 
                                                                               new Font("Tahoma", Font.PLAIN, 11), 
                                                                               new Color(0, 70, 213)));
		m_usernameLabel      = new JLabel( );
		m_usernameLabel            .setText("Username");
		m_usernameLabel            .setLocation(new Point(15, 20) );
		m_usernameLabel            .setSize(new Dimension(105, 24) );

		m_securityLevelLabel = new JLabel( );
		m_securityLevelLabel       .setText("Security Level");
		m_securityLevelLabel       .setSize(new Dimension(105, 24) );
		m_securityLevelLabel       .setLocation(new Point(15, 54) );

		m_usernameTextField  = new JTextField( );
		m_usernameTextField        .setSize(new Dimension(126, 24) );
		m_usernameTextField        .setLocation(new Point(163, 20) );

		// The combo box is not editable, so only the listed levels can be picked. actionPerformed
		// and grayUngrayAll compare the selection against the names NoAuthNoPriv, AuthNoPriv and
		// AuthPriv.
		m_securityLevelComboBox    = new JComboBox<String>( SECURITY_LEVELS );
		m_securityLevelComboBox    .setLocation(new Point(163, 54) );
		m_securityLevelComboBox    .setSize(new Dimension(126, 24) );
		m_securityLevelComboBox    .setEditable(false);
		m_panel1                   .add(m_usernameLabel, null);
		m_panel1                   .add(m_securityLevelLabel, null);
		m_panel1                   .add(m_usernameTextField, null);
		m_panel1                   .add(m_securityLevelComboBox, null);

		m_panel2                   = new JPanel( );
		m_panel2                         .setLayout(null);
		m_panel2                         .setSize(new Dimension(320, 92) );
		m_panel2                         .setLocation(new Point(10, 122) );
		m_panel2                         .setBorder(BorderFactory.createTitledBorder(null, 
				                                                                     "Passphrase Information", 
				                                                                     TitledBorder.DEFAULT_JUSTIFICATION, 
				                                                                     TitledBorder.DEFAULT_POSITION, 
				                                                                     new Font("Tahoma", Font.PLAIN, 11), 
				                                                                     new Color(0, 70, 213)));
		
		m_privPasswordLabel              = new JLabel( );
		m_privPasswordLabel              .setText("Encryption Passphrase");
		m_privPasswordLabel              .setLocation(new Point(15, 54) );
		m_privPasswordLabel              .setSize(new Dimension(145, 24) );

		m_authPasswordLabel              = new JLabel( );
		m_authPasswordLabel              .setText("Authentication Passphrase");
		m_authPasswordLabel              .setSize(new Dimension(145, 24) );
		m_authPasswordLabel              .setLocation(new Point(15, 20) );

		m_authPasswordField              = new JPasswordField( );
		m_authPasswordField              .setLocation(new Point(163, 20) );
		m_authPasswordField              .setSize(new Dimension(146, 24) );
		m_authPasswordField              .setDocument(new OneLineDocument( ) );

		m_privPasswordField              = new JPasswordField( );
		m_privPasswordField              .setSize(new Dimension(146, 24) );
		m_privPasswordField              .setLocation(new Point( 163, 54 ) );
		m_privPasswordField              .setDocument(new OneLineDocument( ) );
		m_panel2                         .add(m_privPasswordLabel, null);
		m_panel2                         .add(m_authPasswordLabel, null);
		m_panel2                         .add(m_authPasswordField, null);
		m_panel2                         .add(m_privPasswordField, null);

		m_panel3                         = new JPanel( );
		m_panel3                         .setLayout(null);
		m_panel3                         .setBorder(BorderFactory.createTitledBorder(null, 
                                                                                     "Ethernet Settings", 
                                                                                     TitledBorder.DEFAULT_JUSTIFICATION, 
                                                                                     TitledBorder.DEFAULT_POSITION, 
                                                                                     new Font("Tahoma", Font.PLAIN, 11), 
                                                                                     new Color(0, 70, 213)));
		m_panel3                         .setLocation(new Point(10, 224) );
		m_panel3                         .setSize(new Dimension(320, 92) );

		m_deviceIpAddressLabel           = new JLabel( );
		m_deviceIpAddressLabel           .setLocation(new Point(15, 20) );
		m_deviceIpAddressLabel           .setText("Device IP Address");
		m_deviceIpAddressLabel           .setSize(new Dimension(145, 24) );

		m_deviceIpAddressField           = new JTextField( );
		m_deviceIpAddressField           .setLocation(new Point(163, 20) );
		m_deviceIpAddressField           .setSize(new Dimension(146, 24) );
		m_deviceIpAddressField           .setDocument(new OneLineDocument( ) );

		m_fetchDnsButton                 = new JButton( );
		m_fetchDnsButton                 .setLocation(new Point(15, 54) );
		m_fetchDnsButton                 .setText("Fetch DNS");
		m_fetchDnsButton                 .setSize(new Dimension(136, 24) );

		m_frontPanelEthernetButton       = new JButton( );
		m_frontPanelEthernetButton       .setLocation(new Point(163, 54) );
		m_frontPanelEthernetButton       .setText("Front Panel Ethernet");		
		m_frontPanelEthernetButton       .setSize(new Dimension(146, 24) );

		m_panel3                         .add(m_deviceIpAddressLabel, null);
		m_panel3                         .add(m_deviceIpAddressField, null);
		m_panel3                         .add(m_fetchDnsButton, null);
		m_panel3                         .add(m_frontPanelEthernetButton, null);

		// The status bar spans the dialog width at the bottom: y=356 with the Ethernet group, 250
		// without it.
		m_statusBar                      = new UIStatusBar( );
		m_statusBar.setSize(new Dimension(350, 25) );
		m_statusBar.setLocation(new Point(0, 356) );
		
		// Create and register status line fields with all the changed components
		statusBarListener = new StatusBarListener( m_statusBar );
		statusBarListener.registerComponent(m_securityLevelComboBox,    c_securityLevelComboBoxStatusMessage);
		statusBarListener.registerComponent(m_authPasswordField,    	c_authPasswordFieldStatusMessage);
		statusBarListener.registerComponent(m_privPasswordField,    	c_privPasswordFieldStatusMessage);
		statusBarListener.registerComponent(m_deviceIpAddressField,     c_deviceIpAddressFieldStatusMessage);
		statusBarListener.registerComponent(m_frontPanelEthernetButton,	c_frontPanelEthernetButtonStatusMessage);
		statusBarListener.registerComponent(m_fetchDnsButton,     		c_fetchDnsButtonStatusMessage);
		statusBarListener.registerComponent(m_okButton,                 c_okButtonStatusMessage);
		statusBarListener.registerComponent(m_cancelButton,             c_cancelButtonStatusMessage);		
		
		// Register the Tool tips for all the changed components
		m_usernameTextField.setToolTipText 	        ( c_usernameTextFieldTooltip );
		m_securityLevelComboBox.setToolTipText  	( c_securityLevelComboBoxTooltip );
		m_authPasswordField.setToolTipText		    ( c_authPasswordFieldTooltip );
		m_privPasswordField. setToolTipText		    ( c_privPasswordFieldTooltip );
		m_deviceIpAddressField.setToolTipText		( c_deviceIpAddressFieldTooltip );
		m_fetchDnsButton.setToolTipText		        ( c_fetchDnsButtonTooltip );
		m_frontPanelEthernetButton.setToolTipText	( c_frontPanelEthernetButtonTooltip );
		m_okButton.setToolTipText             	    ( c_okButtonTooltip );
		m_cancelButton.setToolTipText             	( c_cancelButtonTooltip );	

		// Register the listeners
		m_securityLevelComboBox.addActionListener(this);
		m_cancelButton         .addActionListener(this);
		m_okButton             .addActionListener(this);
		m_frontPanelEthernetButton.addActionListener(this);
		m_fetchDnsButton       .addActionListener(this);

		// Closing through the title bar behaves like Cancel, except that a running connector is
		// only cancelled, without closeWindow, and stays registered in ConnectionService.
		m_window.addWindowListener (new WindowAdapter() 
		{
			public void windowClosing (WindowEvent we) 
			{
                ConnectionService.Connector connector = ConnectionService.getConnector( );
					
				// OK starts a connector only when panel3 is visible, so the check is limited to
				// that mode; isAlive skips a connector that is no longer running.
				if ( m_panel3.isVisible( ) && connector != null && connector.isAlive( ) == true )
				{
					connector.cancel();
				}
				
				closeSnmpv3PasswordPrompt( );
			}
		});
		
		m_window               .getContentPane( ).add(m_panel1, null);
		m_window               .getContentPane( ).add(m_panel2, null);
		m_window               .getContentPane( ).add(m_panel3, null);
		m_window               .getContentPane( ).add(m_okButton, null);
		m_window               .getContentPane( ).add(m_cancelButton, null);
		m_window               .getContentPane( ).add(m_statusBar, null);
		
		// Function trace
		Audit.audit( 1010,
		             FILE,
		             "Exit constructor method" );		
	}
	
	/**
	 * Records a cancelled outcome and hides the window, which lets the blocked display call
	 * return. The result vector then holds only index 0 = -19, so callers must check index 0
	 * before reading other entries.
	 */
	public void closeSnmpv3PasswordPrompt( )
	{
		// Function trace
		Audit.audit( 1009,
		             FILE,
		             "Enter method closeSnmpv3PasswordPrompt()" );

		// Reset the connection screen when the ethernet settings group is hidden
		if ( m_panel3.isVisible( ) == false )
		{
			ConnectionService.getConnectionScreen( ).resetScreenComponents( );
		}
		
		// Reads through the static current-prompt field, so it acts on the prompt most recently
		// created by display.
		snmpv3PasswordPrompt.m_window.getRootPane( ).setDefaultButton( snmpv3PasswordPrompt.m_okButton );
		
		m_result = new Vector( );
		m_result.add( 0, new Integer( -19 ) );

		// Clear the status bar and ensure the window is not visible
		m_statusBar.update("");
		// Hiding the modal m_window ends the setVisible(true) call inside display.
		m_window.setVisible( false );

		// Function trace
		Audit.audit( 1010,
		             FILE,
		             "Exit method closeSnmpv3PasswordPrompt()" );		
	}
	
	/**
	 * Restores the full-height layout with the constructor's own numbers, so it undoes
	 * displayWithoutEthernetSettingsGroup. display calls it before pack, which sizes the window
	 * from this preferred size.
	 */
	private void displayWithEthernetSettingsGroup () 
	{
		// Function trace
		Audit.audit( 1009,
		             FILE,
		             "Enter method displayWithEthernetSettingsGroup()" );

		// Reset button positions and show ethernet group panel
	    m_window.getRootPane( ).setPreferredSize( new Dimension( 350,378 ) );
	    m_okButton.setLocation( new Point( 70, 326 ) );
	    m_cancelButton.setLocation( new Point( 200, 326 ) );
		m_panel3.setVisible(true);
		m_statusBar.setLocation( new Point(0, 356) );

		// Function trace
		Audit.audit( 1010,
		             FILE,
		             "Exit method displayWithEthernetSettingsGroup()" );
	}	
	
	/**
	 * Enables or disables the inputs as a block: false while a connector runs, true when display
	 * prepares the dialog. Cancel and the username field are never touched, so Cancel stays
	 * usable. When enable is true, the passphrase fields are only switched on as the level
	 * requires: AuthNoPriv enables the authentication field, AuthPriv enables both, and
	 * NoAuthNoPriv leaves them as they were. Switching fields off for lower levels is left to the
	 * combo box branch of actionPerformed.
	 */
	public void grayUngrayAll(boolean enable)
	{
		// Function trace
		Audit.audit( 1009,
		             FILE,
		             "Enter method grayOutAllExceptCancelButton" );


		// The MotoAdmin user's level combo box stays disabled even when enabling, matching
		// display, which fixes that user to AuthPriv.
		setComponent(m_securityLevelComboBox, m_usernameTextField.getText().equals("MotoAdmin") ?
				                              false : enable);
		
		if (enable)
		{
			String securityLevel = (String)m_securityLevelComboBox.getSelectedItem();
			
		    if (securityLevel.equals("AuthNoPriv"))
		    {
		    	setComponent(m_authPasswordField, true);
		    }
		    else if (securityLevel.equals("AuthPriv"))
		    {
		    	setComponent(m_authPasswordField, true);
		    	setComponent(m_privPasswordField, true);
		    }
		}
		else
		{
	    	setComponent(m_authPasswordField, false);
	    	setComponent(m_privPasswordField, false);
		}
		
		setComponent(m_deviceIpAddressField, enable);
		setComponent(m_fetchDnsButton, enable);
		setComponent(m_frontPanelEthernetButton, enable);
		setComponent(m_okButton, enable);

		// Function trace
		Audit.audit( 1010,
		             FILE,
		             "Exit method grayOutAllExceptCancelButton" );
		
	}
	/**
	 * Compact layout without the Ethernet group: root pane 350x272, buttons moved up to y=223 just
	 * under panel2 (which ends at 122 + 92 = 214), status bar at 250. Hiding panel3 also switches
	 * OK, Cancel and window closing to their paths without a connector.
	 */
	private void displayWithoutEthernetSettingsGroup () 
	{
		// Function trace
		Audit.audit( 1009,
		             FILE,
		             "Enter method displayWithoutEthernetSettingsGroup" );

		// Reset button positions and hide ethernet group panel
		m_window.getRootPane( ).setPreferredSize( new Dimension( 350, 272 ) );
		m_okButton.setLocation( new Point( 70, 223 ) );
		m_cancelButton.setLocation( new Point( 200, 223 ) );
		m_panel3.setVisible(false);
		m_statusBar.setLocation( new Point( 0, 250 ) );

		// Function trace
		Audit.audit( 1010,
		             FILE,
		             "Exit method displayWithoutEthernetSettingsGroup()" );	
	}
	
	/**
	 * Opens a new prompt for the given user and blocks until it is hidden, then returns its
	 * result. Index 0 is 0 after a valid OK and -19 after Cancel or closing; after OK, indexes 1
	 * to 4 hold the username, the two passphrases as byte arrays and the level code. With the
	 * Ethernet group shown, OK leaves the window open and hands the result to a connector, so the
	 * return then waits on that connector. username must not be null, since equals is called on
	 * it.
	 */
	public static Vector display(String username, String securityLevel, String ipAddress, boolean displayEthernetGroup)
	{
		// Function trace
		Audit.audit( 1009,
		             FILE,
		             "Enter Snmpv3PasswordPrompt display()" );

		// Only one prompt is tracked at a time; the previous instance is dropped before a new one
		// is built, so no entered data carries over.
		if (snmpv3PasswordPrompt != null)
		{
			snmpv3PasswordPrompt.setVisible(false);
			snmpv3PasswordPrompt = null;
		}
		snmpv3PasswordPrompt = new Snmpv3PasswordPrompt();

		snmpv3PasswordPrompt.m_usernameTextField.setText(username);
		// The caller fixes the username, so its field is made read-only and unfocusable.
		snmpv3PasswordPrompt.setComponent(snmpv3PasswordPrompt.m_usernameTextField, false);
		// This runs before the level is selected, so its passphrase handling sees the combo box's
		// initial item; the synthetic event below brings the fields in line with the final level.
		snmpv3PasswordPrompt.grayUngrayAll(true);

		if (username.equals("MotoInformA") ||
			username.equals("MotoInformB"))
		{
			snmpv3PasswordPrompt.statusBarListener.registerComponent(snmpv3PasswordPrompt.m_okButton,
					                                                 c_okButtonStatusMessageTrap);
			snmpv3PasswordPrompt.m_okButton.setToolTipText( c_okButtonTooltipTrap );
		}
		else
		{
			snmpv3PasswordPrompt.statusBarListener.registerComponent(snmpv3PasswordPrompt.m_okButton,
					                                                 c_okButtonStatusMessage);
			snmpv3PasswordPrompt.m_okButton.setToolTipText( c_okButtonTooltip );
		}
		
		if (displayEthernetGroup)
		{
			snmpv3PasswordPrompt.displayWithEthernetSettingsGroup();
			// A null ipAddress leaves the address field empty.
			if (ipAddress != null)
			{
				snmpv3PasswordPrompt.m_deviceIpAddressField.setText( ipAddress );
			}
		}
		else
		{
			snmpv3PasswordPrompt.displayWithoutEthernetSettingsGroup();
		}
		
		// MotoAdmin is forced to AuthPriv whatever level was passed. For other users, a level not
		// in the list leaves the initial selection in place, because a non-editable combo box
		// ignores unknown items in setSelectedItem.
		if (username.equals("MotoAdmin"))
		{
			snmpv3PasswordPrompt.m_securityLevelComboBox.setSelectedItem("AuthPriv");
			snmpv3PasswordPrompt.setComponent(snmpv3PasswordPrompt.m_securityLevelComboBox, false);
		}
		else
		{
			snmpv3PasswordPrompt.m_securityLevelComboBox.setSelectedItem(securityLevel);
		}
	    
		// Enable/Disable the combo box's component text fields
	    snmpv3PasswordPrompt.actionPerformed(new ActionEvent(snmpv3PasswordPrompt.m_securityLevelComboBox, 0, ""));

	    // Pressing Enter triggers OK.
	    snmpv3PasswordPrompt.m_window.getRootPane( ).setDefaultButton(snmpv3PasswordPrompt.m_okButton);

	    // pack must follow the layout choice, since it sizes the window from the root pane's
	    // preferred height of 378 or 272.
	    snmpv3PasswordPrompt.m_window.pack( );
		
	    // Center the dialog on the screen
	    int screenWidth  = Toolkit.getDefaultToolkit( ).getScreenSize( ).width;
	    int screenHeight = Toolkit.getDefaultToolkit( ).getScreenSize( ).height;
	    // Centers the packed window: on a 1920-wide screen, a 360-wide window gets x = 960 - 180 =
	    // 780, and y is derived the same way from the heights.
	    snmpv3PasswordPrompt.m_window.setLocation( screenWidth / 2 - snmpv3PasswordPrompt.m_window.getSize( ).width / 2, 
                                            	   screenHeight / 2 - snmpv3PasswordPrompt.m_window.getSize( ).height / 2 );

		// m_window is modal, so this call blocks until the window is hidden.
		snmpv3PasswordPrompt.m_window.setVisible(true);
		
		// Function trace
		Audit.audit( 1010,
		             FILE,
		             "Exit Snmpv3PasswordPrompt display()" );
		return snmpv3PasswordPrompt.m_result;
	}
	
	/**
	 * The action performed routine
	 * 
	 * @param e The action event object.
	 */
	public void actionPerformed( ActionEvent e )
	{
		// Function trace
		Audit.audit( 1009,
		             FILE,
		             "Enter Snmpv3PasswordPrompt actionPerformed " +
		             "Command:" + e.getActionCommand( ) + " " +
		             "Param:"   + e.paramString( ) );

		// Determine who generated the event
		Object source = e.getSource( );
		// Fields that the level does not need are made read-only and cleared, so the result later
		// built by OK carries no leftover text for them. A level outside the three names changes
		// nothing.
		if ( source == m_securityLevelComboBox )
		{
		    String securityLevel = (String)m_securityLevelComboBox.getSelectedItem();  
		    
		    if ("NoAuthNoPriv".equals(securityLevel))
		    {
		    	// Disable the text fields
		    	setComponent(m_authPasswordField, false);
		    	setComponent(m_privPasswordField, false);
		    	m_authPasswordField.setText("");
		    	m_privPasswordField.setText("");
		    }
		    else if ("AuthNoPriv".equals(securityLevel)) 
		    {
	    	    setComponent(m_authPasswordField, true);
	    	    setComponent(m_privPasswordField, false);
				m_privPasswordField.setText("");
			}
		    else if ("AuthPriv".equals(securityLevel))
		    {
		    	setComponent(m_authPasswordField, true);
		    	setComponent(m_privPasswordField, true);
		    }
		}
		
		else if ( source == m_okButton )
		{  
	    	// Level codes placed in the result: NoAuthNoPriv 0, AuthNoPriv 1, AuthPriv 3. A
	    	// selection outside these names leaves securityLevel null and skips passphrase
	    	// validation.
	    	String securityLevel = null;
			String secLevel = (String) m_securityLevelComboBox.getSelectedItem();

			if (secLevel.equals("NoAuthNoPriv"))
			{
				securityLevel = Integer.toString(0);
			}
			else if (secLevel.equals("AuthNoPriv"))
			{
				securityLevel = Integer.toString(1);
				if (!validatePassword( m_authPasswordField ) )
				{
					return;
				}
			}
			else if (secLevel.equals("AuthPriv"))
			{
				securityLevel = Integer.toString(3);
				// The || stops at the first empty field, so at most one error dialog appears per
				// click.
				if (!validatePassword( m_authPasswordField ) || !validatePassword( m_privPasswordField ) )
				{
					return;
				}
			}
			
			if (m_panel3.isVisible( ) == true)
			{
				// Validate domain/ip address
				if (IpAddressValidater.validateIpAndDomainName( m_deviceIpAddressField.getText( ) ) != 0)
				{
					PnmDialog.error( m_window, "ip_address_domain_name_invalid");
					return;
				}
				// The address is stored before the result is built and the connector started.
				ConnectionInfoObject.setIpAddress(m_deviceIpAddressField.getText());
			}

			// Index layout read by callers of display: 0 status (0 = accepted), 1 username, 2
			// authentication passphrase, 3 encryption passphrase, 4 level code. Both passphrases
			// are taken whatever the level; unused ones were cleared by the combo box branch.
			m_result = new Vector( );
			m_result.add( 0, new Integer( 0 ) );
			m_result.add( 1, m_usernameTextField .getText( ) );
			m_result.add( 2, Snmpv3Utils.convertCharArrayToByteArray( m_authPasswordField .getPassword( ) ) );
			m_result.add( 3, Snmpv3Utils.convertCharArrayToByteArray( m_privPasswordField .getPassword( ) ) );
			m_result.add( 4, securityLevel );
						
			// In Ethernet mode the inputs are disabled and a UsmConnector receives this prompt and
			// the result vector, along with the fixed MotoAdmin and AuthPriv strings. It is
			// registered with ConnectionService so Cancel and window closing can stop it. The
			// window stays visible while it runs.
			if (m_panel3.isVisible( ) == true)
			{
				grayUngrayAll(false);		    	
				ConnectionService.Connector connector = new ConnectionService.UsmConnector(this,
						                                                                   m_result,
						                                                                   "MotoAdmin",
						                                                                   "AuthPriv");
				ConnectionService.setConnector(connector);
				connector.start();
		    }
			else
			{
				// Clear the status bar and ensure the window is not visible
				m_statusBar.update("");
				// Without the Ethernet group the window is hidden directly, which lets display
				// return the result just built.
				m_window.setVisible( false );
			}
		}
		else if ( source == m_fetchDnsButton )
		{
			DnsIpAddressCalculationPanel fetchDnsPanel = new DnsIpAddressCalculationPanel( );
					
			// The address field changes only when the DNS panel's display returns true.
			if ( fetchDnsPanel.display( null, true ) == true )
			{
				m_deviceIpAddressField.setText( fetchDnsPanel.getIpDnsCalculatedAddreess( ) );
			}
		}

		else if ( source == m_frontPanelEthernetButton )
		{
			// Fills in a fixed front-panel address, replacing any typed text.
			m_deviceIpAddressField.setText( "192.168.1.1" );
		}
		else if ( source == m_cancelButton )
		{
            // Cancel stops and closes a running connector only in Ethernet mode. It then clears
            // the shared connector in every case, so a later prompt starts without one, and
            // records -19 through closeSnmpv3PasswordPrompt.
            ConnectionService.Connector connector = ConnectionService.getConnector( );
			        
			if ( m_panel3.isVisible( ) == true && connector != null && connector.isAlive( ) == true )
			{
				connector.cancel();
				connector.closeWindow();
			}
			
			ConnectionService.setConnector( null );
			closeSnmpv3PasswordPrompt( );
		}

		// Function trace
		Audit.audit( 1010,
		             FILE,
		             "Exit Snmpv3PasswordPrompt actionPerformed" );
	}
	/**
	 * Enables or disables one control by its type. Text fields, including the password fields,
	 * stay enabled and only become read-only and unfocusable, so their text stays visible. Combo
	 * boxes lose focus and are disabled, and buttons are disabled. Any other component type is
	 * left unchanged.
	 */
	private void setComponent(JComponent component, boolean enable)
	{
		// Function trace
		Audit.audit( 1009,
		             FILE,
		             "Enter Snmpv3PasswordPrompt setComponent " +
		             "Component:" + component.toString( ) + " " +
		             "Enable:"    + enable );		
		
		if (component instanceof JTextComponent)
		{
			JTextComponent textComponent = (JTextComponent)component;
			textComponent.setEditable(enable);
			textComponent.setFocusable(enable);					
		}
		else if (component instanceof JComboBox)
		{
			JComboBox comboBox = (JComboBox)component;
			comboBox.setFocusable(enable);
			comboBox.setEnabled(enable);
		}
		else if (component instanceof JButton)
		{
			JButton button = (JButton)component;
			button.setEnabled(enable);
		}
		
		// Function trace
		Audit.audit( 1010,
		             FILE,
		             "Exit Snmpv3PasswordPrompt setComponent" );		
	}
	/**
	 * Checks only that the field is not empty; any non-empty passphrase passes. The error dialog
	 * is chosen by which field was passed, and an empty field other than the two passphrase fields
	 * fails without a dialog.
	 */
	private boolean validatePassword(JPasswordField passwordField)
	{
		// Function trace
		Audit.audit( 1009,
		             FILE,
		             "Enter Snmpv3PasswordPrompt:validatePassword " +
		             "Component:" + passwordField.toString( ) );
		
		if (passwordField.getPassword().length == 0) 
		{
			if (passwordField == m_authPasswordField)
			{
				PnmDialog.error( m_window, "enter_authentication_password");
			}
			else if (passwordField == m_privPasswordField)
			{
				PnmDialog.error( m_window, "enter_encryption_password");
			}
			return false;
		}

		// Function trace
		Audit.audit( 1010,
		             FILE,
		             "Exit Snmpv3PasswordPrompt setComponent" );		
		return true;
	}
}
