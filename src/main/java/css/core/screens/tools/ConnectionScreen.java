package css.core.screens.tools;

import css.core.appservices.cs.ConnectionService;
import css.core.util.CssConstants;
import css.core.util.CssLogger;
import css.core.util.component.ConnectionBtnPanel;
import css.core.util.component.ConnectionTypePanel;
import css.core.util.component.EthernetPanel;
import css.core.util.component.MoscadPanel;
import css.core.util.component.SerialPanel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import pnm.navigation.ConfigView;
import pnm.ui.UIStatusBar;
import pnm.util.path.PathConstants;

/**
 * Panel that gathers connection settings (type, serial port and baud rate, IP address, MOSCAD
 * multiplier) and passes Connect and Cancel on to ConnectionService. The panels are created in the
 * constructor, but nothing is laid out until displayConnectionScreen supplies the dialog.
 */
public class ConnectionScreen extends JPanel implements CssConstants {


	private static final CssLogger LOG = CssLogger.getCssLogger(ConnectionScreen.class);

	public static final long serialVersionUID = 0L;
	private static final String CONNECTION_TYPE_PANEL_TITLE = "Connection Type";
	private static final String ETHERNET_PANEL_TITLE = "Ethernet Settings";
	private static final String SERIAL_PANEL_TITLE = "Serial Settings";
	private static final String c_cancelStatusMsg = "Click this button to return to previous settings and close the window";
	private static final String c_connectStatusMsg = "Click this button to verify connection information and establish the connection with the device";
	/**
	 * A version string starting with this prefix marks a 3600-only build. Such a build hides the
	 * MTC9600 option and constructs the Ethernet panel with its last argument set to false.
	 */
	private static final String CSS_3600_VERSION_PREFIX = "R024";
	/**
	 * Length of the connection info array. Slots are 0 type, 1 type again, 2 baud rate, 3 COM
	 * port, 4 IP address and 5 MOSCAD multiplier.
	 */
	private static final int CONNECTION_INFO_SIZE = 6;

	private ConnectionBtnPanel m_connectionBtnPanel;
	private ConnectionTypePanel m_connectionTypePanel;
	private EthernetPanel m_ethernetPanel;
	private SerialPanel m_serialPanel;
	private MoscadPanel m_moscadPanel;
	public JDialog m_window;
	/**
	 * Connection type from the last setConnectionInfoOnGUI call. It is used as the fallback when
	 * no connection is forced. It stays null until that method has run.
	 */
	private String m_sInfoConnectionType = null;
	/**
	 * Connection forced by the caller: "ethernet", "serial" or null for free choice. It decides
	 * which radio buttons stay enabled.
	 */
	private String m_sSelectedConnection = null;
	private String m_baudRate = null;
	private String m_comPort = null;
	private String m_ipAddress = null;
	private String m_moscadMultiplier = null;
	private UIStatusBar m_statusBar = null;

	private GridBagConstraints gridBagConstraints;

	/**
	 * Creates the connection screen and its panels
	 */
	public ConnectionScreen() {
		LOG.enter("ConnectionScreen");
		this.m_statusBar = new UIStatusBar();
		// Create the status bar handler to take care of the status events
		StatusBarListener statusBarListener = new StatusBarListener(m_statusBar);
		// Evaluated once, before the panels are built, because the Ethernet panel is constructed
		// with the negated result.
		boolean is3600 = is3600OnlyCSS();
		// Create the main panels
		this.m_connectionBtnPanel = new ConnectionBtnPanel();
		// At this point m_window is still null. It is only assigned later, in
		// displayConnectionScreen.
		this.m_connectionTypePanel = new ConnectionTypePanel(this.m_window,statusBarListener);
		this.m_serialPanel = new SerialPanel(this.m_window,statusBarListener);
		this.m_moscadPanel = new MoscadPanel(this.m_window,statusBarListener);
		this.m_ethernetPanel = new EthernetPanel(this.m_window,statusBarListener,!is3600);

		// Register the action listeners
		ConnectButtonActionEventHandler connectBtnActionHandler = new ConnectButtonActionEventHandler();
		m_connectionBtnPanel.m_connectBtn.addActionListener(connectBtnActionHandler);
		m_connectionBtnPanel.m_cancelBtn.addActionListener(connectBtnActionHandler);
		// Register the components so that status message appears when handler is invoked
		statusBarListener.registerComponent(m_connectionBtnPanel.m_connectBtn,c_connectStatusMsg);
		statusBarListener.registerComponent(m_connectionBtnPanel.m_cancelBtn,c_cancelStatusMsg);
		// Register the Connection Type radio buttons
		ConnectionTypeRBtnActionEventHandler connectionRBtnActionHandler = new ConnectionTypeRBtnActionEventHandler();
		ConnectionTypeRBtnKeyHandler connectionRBtnKeyHandler = new ConnectionTypeRBtnKeyHandler();
		m_connectionTypePanel.m_ethernetConnectionRBtn.addActionListener(connectionRBtnActionHandler);
		m_connectionTypePanel.m_serialConnectionRBtn.addActionListener(connectionRBtnActionHandler);

		m_connectionTypePanel.m_ethernetConnectionRBtn.addKeyListener(connectionRBtnKeyHandler);
		m_connectionTypePanel.m_serialConnectionRBtn.addKeyListener(connectionRBtnKeyHandler);
		// A 3600-only build never offers the MTC9600 option: it is both deselected and hidden, so
		// isMtc9600Selected then returns false.
		if(is3600) {
			m_connectionTypePanel.m_MTC9600Device.setSelected(false);
			m_connectionTypePanel.m_MTC9600Device.setVisible(false);
		}
		LOG.exit("ConnectionScreen");
	}

	/**
	 * Verifies the version of the current CSS is 3600 or not.
	 * @return true if CSS version is 3600, false otherwise
	 */
	public static boolean is3600OnlyCSS() {
		// The result is false when no version can be found, so a null or unresolved version is
		// treated as not 3600.
		boolean bRet = false;
		String versionInfo = PathConstants.CSS_VERSION_VARIABLE.toString();

		// The literal "unknown" means the version variable was never resolved. The version is then
		// taken from the ConfigView named by the pnm.viewname system property, if one exists.
		if((null != versionInfo) && (true == versionInfo.equalsIgnoreCase("unknown"))) {
			//Using ConfigView at this point
			ConfigView configView = ConfigView.getByKeys(System.getProperty("pnm.viewname"));
			if(null != configView) {
				versionInfo = configView.get_version_info();
			}
		}

		if(null != versionInfo) {
			// The prefix match is case-sensitive, unlike the "unknown" check above.
			bRet = versionInfo.startsWith(CSS_3600_VERSION_PREFIX);
		}
		return bRet;
	}

	/**
	 * Sets the connection type on the GUI
	 * @param m_sSelectedConnection
	 */
	public synchronized void setSelectedConnection(String m_sSelectedConnection) {
		// Synchronized together with updateGuiToSelectedConnection, so the stored selection and
		// the radio button state are changed as one step.
		LOG.enter("setSelectedConnection", new Object[] {m_sSelectedConnection});
		this.m_sSelectedConnection = m_sSelectedConnection;
		updateGuiToSelectedConnection();
		LOG.exit("setSelectedConnection");
	}
	/**
	 * If the selected connection is ethernet or serial, then it updates the GUI
	 */
	private synchronized void updateGuiToSelectedConnection() {
		LOG.enter("updateGuiToSelectedConnection");
		// A forced connection locks out the other radio button. A null or unrecognised value
		// leaves both enabled. The MTC9600 checkbox is only enabled again for the Ethernet or
		// free-choice cases.
		if ( m_sSelectedConnection != null ) {
			if ( m_sSelectedConnection.equals("ethernet") ) {
				m_connectionTypePanel.m_serialConnectionRBtn.setEnabled(false);
				m_connectionTypePanel.m_ethernetConnectionRBtn.setEnabled(true);
				m_connectionTypePanel.m_MTC9600Device.setEnabled(true);
				m_connectionTypePanel.m_ethernetConnectionRBtn.setSelected(true);
			} else if ( m_sSelectedConnection.equals("serial") ) {
				m_connectionTypePanel.m_ethernetConnectionRBtn.setEnabled(false);
				m_connectionTypePanel.m_serialConnectionRBtn.setEnabled(true);
				m_connectionTypePanel.m_serialConnectionRBtn.setSelected(true);
			} else {
				LOG.warn("Unknown connection type to be selected: " + m_sSelectedConnection);
				m_connectionTypePanel.m_ethernetConnectionRBtn.setEnabled(true);
				m_connectionTypePanel.m_MTC9600Device.setEnabled(true);
				m_connectionTypePanel.m_serialConnectionRBtn.setEnabled(true);
			}
		} else {
			m_connectionTypePanel.m_ethernetConnectionRBtn.setEnabled(true);
			m_connectionTypePanel.m_MTC9600Device.setEnabled(true);
			m_connectionTypePanel.m_serialConnectionRBtn.setEnabled(true);
		}

		// When a radio button is already selected, it wins. Only when no connection is forced does
		// the type from setConnectionInfoOnGUI decide. If neither radio button is selected,
		// m_sInfoConnectionType must already be set, or this line throws NullPointerException.
		if ( m_connectionTypePanel.m_ethernetConnectionRBtn.isSelected() || ((true == m_sInfoConnectionType.equalsIgnoreCase("ethernet")) && m_sSelectedConnection == null)) {
			ethernetRBtnActionPerformed();
		} else if ( m_connectionTypePanel.m_serialConnectionRBtn.isSelected() || ((true == m_sInfoConnectionType.equalsIgnoreCase("serial")) && m_sSelectedConnection == null)) {
			serialRBtnActionPerformed();
		} else {
			// Final fallback: Ethernet is selected and its panel enabled, so the screen never ends
			// with both settings panels disabled.
			LOG.warn("Neither Ethernet nor serial is chcecked. Falling back to Ethernet");
			// Nothing is selected, get it right
			// Default to Ethernet if nothing else get selected
			m_connectionTypePanel.m_ethernetConnectionRBtn.setEnabled(true);
			m_connectionTypePanel.m_MTC9600Device.setEnabled(true);
			m_connectionTypePanel.m_ethernetConnectionRBtn.setSelected(true);
			ethernetRBtnActionPerformed();
		}
		LOG.exit("setPreSelectedConnectionType");
	}

	/**
	 * Must be called before the dialog is shown and before any handler runs, because it assigns
	 * m_window, which the handlers, closeScreen and the default button all use.
	 */
	public void displayConnectionScreen(JDialog window, JPanel connectionPanel) {
		LOG.enter("displayConnectionScreen", new Object[] {window, connectionPanel});
		this.m_window = window;
		// Closing the window with its close control behaves exactly like pressing Cancel.
		this.m_window.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent evt) {
				m_statusBar.update("");
				ConnectionService.cancelBtnActionPerformed(ConnectionScreen.this.m_window);
			}
		});

		connectionPanel.setLayout(new GridBagLayout());

		//Panel 1 for Connection Type
		m_connectionTypePanel.setLayout(new GridBagLayout());
		// Preferred, maximum and minimum sizes are all set to the same value, so GridBagLayout
		// keeps each panel at a fixed 400-pixel width. All panels share that width and line up in
		// a single column.
		m_connectionTypePanel.setPreferredSize(new Dimension(400, 80));
		m_connectionTypePanel.setMaximumSize(new Dimension(400, 80));
		m_connectionTypePanel.setMinimumSize(new Dimension(400, 80));
		m_connectionTypePanel.setBorder(new TitledBorder( CONNECTION_TYPE_PANEL_TITLE ));
		m_connectionTypePanel.setName("m_connectionTypePanel");

		// By default deselect the MTC9600 device
		m_connectionTypePanel.m_MTC9600Device.setSelected(false);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.insets = new Insets(10,0,3,0);
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		connectionPanel.add(m_connectionTypePanel, gridBagConstraints);
		//Panel 2 for serial settings
		m_serialPanel.setLayout(new GridBagLayout());
		m_serialPanel.setPreferredSize(new Dimension(400, 90));
		m_serialPanel.setMaximumSize(new Dimension(400, 90));
		m_serialPanel.setMinimumSize(new Dimension(400, 90));
		m_serialPanel.setBorder(new TitledBorder( SERIAL_PANEL_TITLE ));
		m_serialPanel.setName("m_serialPanel");

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.insets = new Insets(10,0,3,0);
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		connectionPanel.add(m_serialPanel, gridBagConstraints);
		//Panel 3 for ethernet settings
		m_ethernetPanel.setLayout(new GridBagLayout());
		m_ethernetPanel.setPreferredSize(new Dimension(400, 100));
		m_ethernetPanel.setMaximumSize(new Dimension(400, 100));
		m_ethernetPanel.setMinimumSize(new Dimension(400, 100));
		m_ethernetPanel.setBorder(new TitledBorder( ETHERNET_PANEL_TITLE ));
		m_ethernetPanel.setName("m_ethernetPanel");

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.insets = new Insets(10,0,3,0);
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		connectionPanel.add(m_ethernetPanel, gridBagConstraints);
		//Panel 4 for the MOSCAD multiplier
		m_moscadPanel.setLayout(new GridBagLayout());
		m_moscadPanel.setPreferredSize(new Dimension(400, 35));
		m_moscadPanel.setMaximumSize(new Dimension(400, 35));
		m_moscadPanel.setMinimumSize(new Dimension(400, 35));
		m_moscadPanel.setBorder(new TitledBorder(""));
		m_moscadPanel.setName("m_moscadPanel");

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.insets = new Insets(10,0,3,0);
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		connectionPanel.add(m_moscadPanel, gridBagConstraints);

		//Panel 5 for Connect, Cancel button
		m_connectionBtnPanel.setLayout(new GridBagLayout());
		m_connectionBtnPanel.setPreferredSize(new Dimension(400, 30));
		m_connectionBtnPanel.setName("m_connectBtnPanel");
		m_connectionBtnPanel.setMinimumSize(new Dimension(400, 30));
		// Enter in the dialog triggers Connect.
		this.m_window.getRootPane().setDefaultButton(m_connectionBtnPanel.m_connectBtn);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 4;
		gridBagConstraints.insets = new Insets(10,0,10,0);
		gridBagConstraints.anchor = GridBagConstraints.SOUTH;
		connectionPanel.add(m_connectionBtnPanel, gridBagConstraints);

		// Explicit tab order: serial, Ethernet, MOSCAD, Connect, Cancel, then back to the Ethernet
		// radio button. The key handler later rewrites Cancel's successor so that the cycle
		// returns to whichever radio button now has focus.
		m_serialPanel.m_serialPortCBox.setNextFocusableComponent(m_serialPanel.m_baudRateCBox);
		m_serialPanel.m_baudRateCBox.setNextFocusableComponent(m_ethernetPanel.m_ipAddressTextFld);
		m_ethernetPanel.m_ipAddressTextFld.setNextFocusableComponent(m_ethernetPanel.m_fetchDnsBtn);
		m_ethernetPanel.m_fetchDnsBtn.setNextFocusableComponent(m_ethernetPanel.m_frontPanelBtn);
		m_ethernetPanel.m_frontPanelBtn.setNextFocusableComponent(m_moscadPanel.m_moscadTFld);
		m_moscadPanel.m_moscadTFld.setNextFocusableComponent(m_connectionBtnPanel.m_connectBtn);
		m_connectionBtnPanel.m_connectBtn.setNextFocusableComponent(m_connectionBtnPanel.m_cancelBtn);
		m_connectionBtnPanel.m_cancelBtn.setNextFocusableComponent(m_connectionTypePanel.m_ethernetConnectionRBtn);

		// Add the status bar
		this.m_window.getContentPane().add(m_statusBar, BorderLayout.SOUTH);
		LOG.exit("displayConnectionScreen");
	}


	/**
	 * This method sets the given connection information onto the GUI.
	 * @param connectionInfo
	 */
	public void setConnectionInfoOnGUI(Object connectionInfo[]) {
		// Expects at least six elements, with Strings in slots 0 and 2 to 5. Slot 1 is not read. A
		// shorter array throws ArrayIndexOutOfBoundsException, and a non-String value throws
		// ClassCastException.
		LOG.enter("setConnectionInfoOnGUI", new Object[] {connectionInfo});

		// Connection Type
		m_sInfoConnectionType = ( String ) connectionInfo[ 0 ];

		// Get the Baud Rate for Serial connection
		m_baudRate = ( String ) connectionInfo[ 2 ];

		// Get the COM port used for Serial connection
		m_comPort = ( String ) connectionInfo[ 3 ];

		// Get that Ethernet IP Address
		m_ipAddress = ( String ) connectionInfo[ 4 ];

		// Get the MOSCAD multiplier
		m_moscadMultiplier = ( String ) connectionInfo[ 5 ];

		m_serialPanel.setSerialPanelValues(m_baudRate, m_comPort);
		m_ethernetPanel.setEthernetPanelValues(m_ipAddress );
		m_moscadPanel.setMoscadMultiplier(m_moscadMultiplier );
		LOG.exit("setConnectionInfoOnGUI");
	}

	/**
	 * This method gets the Connection information from the GUI.
	 * @return Object array representing the connection information.
	 */
	public Object[ ] getConnectionInfoFromGUI() {
		LOG.enter("getConnectionInfoFromGUI");
		// Slots 0 and 1 both receive the connection type, which keeps the six-slot layout read by
		// setConnectionInfoOnGUI.
		Object connectionInfo[ ] = new Object[CONNECTION_INFO_SIZE];
		connectionInfo[ 0 ] = m_connectionTypePanel.getConnectionType();
		connectionInfo[ 1 ] = m_connectionTypePanel.getConnectionType();
		connectionInfo[ 2 ] = m_serialPanel.getBaudRate();
		connectionInfo[ 3 ] = m_serialPanel.getPort( );
		connectionInfo[ 4 ] = m_ethernetPanel.getIpAddress();
		connectionInfo[ 5 ] = m_moscadPanel.getMoscadMultiplier();
		LOG.exit("getConnectionInfoFromGUI", connectionInfo);
		return connectionInfo;
	}


	/** When Ethernet connection Type is selected.
	 * Make the corresponding changes to the GUI
	 */
	private void ethernetRBtnActionPerformed() {
		LOG.enter("ethernetRBtnActionPerformed");
		m_connectionTypePanel.ethernetConnectionSelected();
		m_ethernetPanel.setEthernetPanelEnable();
		m_serialPanel.setSerialPanelDisable();
		LOG.exit("ethernetRBtnActionPerformed");
	}

	/**
	 * When Serial connection Type is selected.
	 * Make the corresponding changes to the GUI
	 * 
	 */
	private void serialRBtnActionPerformed() {
		LOG.enter("serialRBtnActionPerformed");
		m_connectionTypePanel.serialConnectionSelected();
		m_serialPanel.setSerialPanelEnable();
		m_ethernetPanel.setEthernetPanelDisable();
		LOG.exit("serialRBtnActionPerformed");
	}


	/**
	 * Closes the currently displayed connection screen.
	 */
	public void closeScreen() {
		LOG.enter("closeScreen");
		// Focus is moved to a component that stays in the dialog before hiding it, so the focus
		// owner is not left on a component about to become invisible.
		m_connectionTypePanel.m_ethernetConnectionRBtn.requestFocus(); //just any obvious component
		m_window.setVisible( false );
		LOG.exit("closeScreen");
	}

	/**
	 * This method is responsible for resetting the connection screen to its default state.
	 */
	public void resetScreenComponents() {
		LOG.enter("resetScreenComponents");
		m_statusBar.update("");
		// Undoes the disabling done by the Connect handler. The mode panels are re-enabled through
		// updateGuiToSelectedConnection, which enables only the panel for the selected type.
		m_connectionTypePanel.enablePanel();
		m_moscadPanel.enablePanel();
		updateGuiToSelectedConnection();
		m_connectionBtnPanel.m_connectBtn.setEnabled( true );
		LOG.exit("resetScreenComponents");
	}


	/**
	 * This method returns true if MTC9600 is selected, false otherwise.
	 * @return true or false denoting whether MTC9600 is selected.
	 */
	public boolean isMtc9600Selected() {
		LOG.enter("isMtc9600Selected");
		boolean selected = m_connectionTypePanel.m_MTC9600Device.isSelected();
		LOG.exit("isMtc9600Selected", selected);
		return(selected);
	}

	/**
	 * This class handles the arrow keys and the ESC key on the connection type radio buttons.
	 */
	class ConnectionTypeRBtnKeyHandler implements KeyListener {
		/**
		 * Each handler has its own logger, which shadows the outer class's LOG.
		 */
		private final CssLogger LOG = CssLogger.getCssLogger(ConnectionTypeRBtnKeyHandler.class);
		public void keyPressed(KeyEvent eve) {
			LOG.enter( "keyPressed", new Object[ ]{ eve } );
			Object eventObj = eve.getSource();
			// Up and Down toggle between the two radio buttons, since there are only two. Both
			// keys move to the other button, if it is enabled, and switch the enabled settings
			// panel immediately, without waiting for an action event.
			if ( eve.getKeyCode() ==  KeyEvent.VK_DOWN || eve.getKeyCode() ==  KeyEvent.VK_UP ) {
				if ( eventObj == m_connectionTypePanel.m_ethernetConnectionRBtn && m_connectionTypePanel.m_serialConnectionRBtn.isEnabled() ) {
					m_connectionBtnPanel.m_cancelBtn.setNextFocusableComponent(m_connectionTypePanel.m_serialConnectionRBtn);
					m_connectionTypePanel.m_serialConnectionRBtn.requestFocus();
					serialRBtnActionPerformed();
					m_window.repaint();
				} else if ( eventObj == m_connectionTypePanel.m_serialConnectionRBtn && m_connectionTypePanel.m_ethernetConnectionRBtn.isEnabled() ) {
					m_connectionBtnPanel.m_cancelBtn.setNextFocusableComponent(m_connectionTypePanel.m_ethernetConnectionRBtn);
					m_connectionTypePanel.m_ethernetConnectionRBtn.requestFocus();
					ethernetRBtnActionPerformed();
					m_window.repaint();
				}
			}
			//if ESC button was pressed
			if ( eve.getKeyCode() ==  KeyEvent.VK_ESCAPE ) {

				m_statusBar.update("");
				ConnectionService.cancelBtnActionPerformed(m_window);
			}
			LOG.exit("keyPressed");
		}

		public void keyReleased(KeyEvent eve) {
			LOG.enter("keyReleased", new Object[] {eve});
			LOG.exit("keyReleased");
		}

		public void keyTyped(KeyEvent eve) {
			LOG.enter("keyTyped", new Object[] {eve});
			LOG.exit("keyTyped");
		}

	}
	/**
	 *
	 * When Connection Type Radio buttons are selected this handler is invoked.
	 */
	class ConnectionTypeRBtnActionEventHandler implements ActionListener {
		private final CssLogger LOG = CssLogger.getCssLogger(ConnectionTypeRBtnActionEventHandler.class);
		/**
		 * Responsible for making the appropriate changes on GUI when connection type radio buttons are selected.
		 * @param event
		 */
		public void actionPerformed(ActionEvent event) {
			LOG.enter("actionPerformed", new Object[] {event});
			// Get the selected connection type
			Object buttonPressed = event.getSource();
			if (buttonPressed == m_connectionTypePanel.m_ethernetConnectionRBtn ) {
				// Ethernet Radio button is selected.
				// Enabling the Ethernet IP address controls and disabling the Serial controls.
				ethernetRBtnActionPerformed();
			} else if (buttonPressed == m_connectionTypePanel.m_serialConnectionRBtn ){
				// Enabling the Serial connection controls and disabling the Ethernet controls.
				serialRBtnActionPerformed();
			}
			LOG.exit("actionPerformed");
		}
	}
	/**
	 * This class is Action event handler when "Connect" or "Cancel" button is pressed.
	 *
	 */
	class ConnectButtonActionEventHandler implements ActionListener  {
		private final CssLogger LOG = CssLogger.getCssLogger(ConnectButtonActionEventHandler.class);

		/**
		 * Responsible for making the appropriate changes when "Connect" or "Cancel" button is pressed.
		 * @param event
		 */
		public void actionPerformed(ActionEvent event) {
			LOG.enter( "actionPerformed", new Object[ ]{ event } );
			Object eventObj = event.getSource();


			if ( eventObj == m_connectionBtnPanel.m_connectBtn) {
				// if 'Connect' button was pressed

				// Validate the MOSCAD multiplier
				if(m_moscadPanel.validateMoscadMult()){

					// If ethernet connection is selected.
					if ( m_connectionTypePanel.m_ethernetConnectionRBtn.isSelected() ) {
						// Validate Ethernet mode settings
						if ( m_ethernetPanel.validateValue() ) {
							// if successfully validated, then disable the all the panels and the connect button.
							m_connectionTypePanel.disablePanel();
							m_moscadPanel.disablePanel();
							m_ethernetPanel.setEthernetPanelDisable();
							m_connectionBtnPanel.m_connectBtn.setEnabled( false );
							// Update the status bar
							m_statusBar.update("Connecting...");
							// Continue with the connection
							ConnectionService.connectBtnActionPerformed();
						}
					} else {
						// If serial connection has been selected
						// First disable all the panels and the connect button
						m_connectionTypePanel.disablePanel();
						m_moscadPanel.disablePanel();
						m_serialPanel.setSerialPanelDisable();
						m_connectionBtnPanel.m_connectBtn.setEnabled( false );
						// Update the status bar
						m_statusBar.update("Connecting...");
						// Continue with the connection
						ConnectionService.connectBtnActionPerformed();
					}
				}
			} else if ( eventObj == m_connectionBtnPanel.m_cancelBtn) {
				// If the "Cancel" button was pressed
				// Update the status bar
				m_statusBar.update("");
				// Perform the cancel function
				ConnectionService.cancelBtnActionPerformed(m_window);
			}
			LOG.exit("actionPerformed");
		}
	}
}
