package css.device.platform.quantar.screens;

import css.core.screens.tools.StatusBarListener;
import css.core.util.CssConstants;
import css.core.util.CssErrorCodes;
import css.core.util.component.WaitPopup;
import css.core.util.Alarm;
import css.core.util.Alarmable;
import css.device.common.util.DeviceErrorCodes;
import css.metadata.common.validation.ValidationUtilities;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

import pnm.ui.PnmDialog;
import pnm.ui.UIInternalFrame;
import pnm.util.Audit;

/**
 * <code>QuantarPowerOutputScreen</code> builds the <B>Quantar Power Output
 *  Alignment Screen</B>. This class encompasses monitoring and controlling 
 *  the alignment of the Quantar Power Output.  The user 
 *  can perform this alignment by a collection of control actions involving 
 *  command sequences and user entered values from a watt meter.  
 */
public class QuantarPowerOutputScreen extends JPanel implements CssConstants, CssErrorCodes, DeviceErrorCodes, QuantarAlignable, Alarmable {

	/**
	 * A string constant storing the name of the class.
	 */
	public final static String FILE = "QuantarPowerOutputScreen";

	/**
	 * A string constant storing the default actual power 
	 */
	private final String ACTUAL_POWER_DEFAULT = "0.01";

	/**
	 * A string constant storing the default desired power 
	 */
	private final String DESIRED_POWER_DEFAULT = "0";

	/**
	 * A string constant containing the default text of the power alignment 
	 * screen's <B>PA INIT</B> button.
	 */
	private final String PA_INIT_BUTTON_DEFAULT = "PA INIT";

	/**
	 * A string constant containing the text of the power alignment screen's <B>
	 * Adjust </B> button
	 */
	private final String ADJUST_BUTTON_DEFAULT = "Adjust";

	/**
	 * A string constant containing the text of the power alignment screen's <B>
	 * KEYUP </B> button
	 */
	private final String KEYUP_BUTTON_DEFULT = "Keyup";

	/**
	 * A string constant containing the text of the power alignment screen's <B>
	 * Save </B> button
	 */
	private final String SAVE_BUTTON_DEFAULT = "Save";

	/**
	 * A string constant containing the text of the power alignment screen's <B>
	 * DEKEY </B> button
	 */
	private final String DEKEY_BUTTON_DEFAULT = "Dekey";

	/**
	 * A string constant shown when the desired power is not available.
	 */
	private final String NOT_AVAILABLE_STRING = "N/A";

	/**
	 * The highest accepted wattmeter reading, in Watts.
	 */
	private final double MAX_POWER_OUT = 500.0d;

	/**
	 * The lowest accepted wattmeter reading, in Watts.
	 */
	private final double MIN_POWER_OUT = 0.01d;

	/**
	 * A String constant storing the message to be displayed when the Station is dekeyed.<br>
	 */
	private final String DEVICE_DEKEY_TEXT = "Station Is Currently Dekeyed";

	/**
	 * A String constant storing the message to be displayed when the Station is keyed.<br>
	 */
	private final String DEVICE_KEYUP_TEXT = "Station Is Currently Keyed";

	/**
	 * A String constant storing the title of the save operation popup.<br>
	 */
	private final String SAVE_POPUP_TITLE = "Saving Alignment Target Output Power";

	/**
	 * A String constant storing the message to be displayed during a save operation.<br>
	 */
	private final String SAVE_MESSAGE = "Please wait. Saving Power Output Alignment is in progress.";

	/**
	 * A String constant storing the message in text area 10<br>
	 */
	private final String POWER_OUTPUT_INSTRUCTION_TEXT = "1) Press the PA INIT button.\n"
			+ "2) KEYUP the Station.\n"
			+ "3) Enter power read on the wattmeter.\n"
			+ "4) Press the ADJUST button and wait for Station response.\n"
			+ "5) If the Station is at the target output power,\n"
			+ "   press the SAVE button.\n"
			+ "6) If the station is not at the target output power,\n"
			+ "   repeat steps 3 and 4.\n\t\n"
			+ "Note:\tIf an error occurs during adjustment, press the PA INIT\n"
			+ "\tbutton to clear the error and restart the alignment process.";

	/**
	 * A <B>JPanel</B> for the 'Enable/Reset' controls.<br>
	 */
	public JPanel m_enableResetPanel;

	/**
	 * A <B>JPanel</B> containing the 'Power Output Alignment' controls<br>
	 */
	private JPanel m_powerOutputPanel;

	/**
	 * A <B>JPanel</B> containing components and controls for the top of m_powerOutputPanel.
	 * This includes rows for [Desired Power]/[Actual Power].
	 */
	private JPanel m_topPanel;

	/**
	 * A <B>JLabel</B> storing the label for the value stored in m_desirePower.<br>
	 */
	private JLabel m_ratedPowerLabel1;

	/**
	 * A <B>JLabel</B> communicating the value of the Desired Power
	 */
	private JLabel m_desirePower;

	/**
	 * A <B>JLabel</B> containg the text <B>Watt</B> to denote the unit of 
	 * measurement corresponding to the Desired Power field.
	 */
	private JLabel m_wattLabel3;

	/**
	 * A <B>JLabel</B> storing the label for the value stored in m_actualPower.<br>
	 */
	private JLabel m_wattMeterlabel4;

	/**
	 * A <B>JTextField</B> containing the Actual Power.
	 */
	private JTextField m_actualPower;

	/**
	 * A <B>JLabel</B> containg the text <B>Watt</B> to denote the unit of 
	 * measurement corresponding to the Actual Power field.
	 */
	private JLabel m_wattLabel6;

	/**
	 * A <B>JLabel</B> storing the label for the value stored in m_txFreq.<br> 
	 */
	private JLabel m_txFreqLabel7;

	/**
	 * A <B>JLabel</B> containing the Quantar's transmit frequency value.
	 */
	private JLabel m_txFreq;

	/**
	 * A <B>JLabel</B> containg the text <B>MHZ</B> to denote the unit of 
	 * measurement corresponding to the Transmit Frequency field.<br>
	 */
	private JLabel m_MHzLabel9;

	/**
	 * A <b>JPanel</b> containing the text instructions
	 */
	private JPanel m_midPanel;

	/**
	 * A <b>JTextArea</b> containing the power alignment instructions
	 */
	private JTextArea m_textStep10;

	/**
	 * A <B>JPanel</B> containing a message stating the current keyed status of the station<br>
	 */
	private JPanel m_keyedStatusPanel;

	/**
	 * A <B>JLabel</B> containing a message stating the current keyed status of the station<br>
	 */
	private JLabel m_keyedStatusLabel;

	/**
	 * A <B>JPanel</B> containing the control buttons.<br>
	 */
	private JPanel m_botPanel;

	/**
	 * The button that allows the user to reset the power alignment to default.<br>
	 */
	public JButton m_paInitBtn;

	/**
	 * The button that allows the user to Keyup the Quantar.<br>
	 */
	public JButton m_keyupBtn;

	/**
	 * The button that allows the user to Adjust the Quantar's power 
	 * to match the Actual Power.<br>
	 */
	public JButton m_adjustBtn;

	/**
	 * The button that allows the user to Save the power output
	 * setting to the device.<br>
	 */
	public JButton m_saveBtn;

	/**
	 * The button that allows the user to Dekey the Quantar.<br>
	 */
	public JButton m_dekeyBtn;

	/**
	 * A <B>JButton</B> clicked by initParams() to start the initialization.
	 */
	public JButton m_initBtn;

	/**
	 * A <B>JTextArea</B> containing a message that indicates that the screen is in a
	 * disabled state because of an initialization failure. 
	 */
	private JTextArea m_initFailureTextArea;

	/**
	 * A <B>JPanel</B> containing <b>m_initFailureTextArea</b>.
	 */
	private JPanel m_initFailurePanel;

	/**
	 * A reference to Quantar's tabbed pane container.
	 */
	private JComponent m_tabParent = null;

	/**
	 * A reference to Quantar's Alignment Screen.
	 */
	private QuantarAlignmentScreen m_screenHandle = null;

	/**
	 * Determines whether or not the power output is currently <B>keyed-up</B>.
	 */
	private boolean isKeyed = false;

	/**
	 * Determines whether or not the power output is currently <B>being
	 * shut down</B>. This occurs during the execution of the Dekey command
	 * issued by shutDownAlignment().
	 */
	private boolean isShutDown = false;

	/**
	 * Determines whether or not the initialization data has been
	 * successfully obtained.
	 */
	private boolean m_isInitialized = true;

	/**
	 * Determines whether or not the GUI controls are currently
	 * set to the Enable Alignment state.
	 */
	private boolean m_isDefaultControlState = false;

	/**
	 * Display a popup displaying a message while awaiting for the
	 * save operation response.
	 */
	private WaitPopup m_waitPopup = null;

	/**
	 * Provides a time period to wait for the save operation response.
	 */
	private Alarm m_alarm = null;

	/**
	 * The time at which waiting for the save operation response started.<br>
	 */
	private long m_startWaitTime = 0L;

	/**
	 * Status of the save operation: 0 saved, 1 in progress, 2 failed.<br>
	 */
	private int m_saveStatus = 0;

	/**
	 * A reference to the Power Output screen's parent window pane.
	 */
	private UIInternalFrame m_window;

	/**
	 * Instantiates a new Quantar Power Output screen.
	 * 
	 * @param	alignmentScreen the screen handle
	 */
	public QuantarPowerOutputScreen(QuantarAlignmentScreen alignmentScreen) {
		super();
		Audit.audit(1009, FILE, "Enter constructor method");
		// The GUI is not built here. buildScreen must be called before any other method, because
		// they all use the components and the window created there.
		m_screenHandle = alignmentScreen;
		Audit.audit(1010, FILE, "Exit constructor method");
	}

	/**
	 * Builds the GUI components for the Quantar Power Output Alignment Screen
	 * 
	 * @param window the calling window handle
	 * @param listener a reference to the screen's status bar listener 
	 * @param tabParent a <CODE> JComponent </CODE> representing the GUI parent of the screen's panel container.
	 */
	public void buildScreen(UIInternalFrame window, StatusBarListener listener, JComponent tabParent) {
		Audit.audit(1009, FILE, "Enter buildScreen method" + "g_window" + window + "g_statusBarListener" + listener);
		m_enableResetPanel = new JPanel();
		m_powerOutputPanel = new JPanel();
		m_topPanel = new JPanel();
		m_ratedPowerLabel1 = new JLabel();
		m_desirePower = new JLabel();
		m_wattLabel3 = new JLabel();
		m_wattMeterlabel4 = new JLabel();
		m_actualPower = new JTextField();
		m_wattLabel6 = new JLabel();
		m_txFreqLabel7 = new JLabel();
		m_txFreq = new JLabel();
		m_MHzLabel9 = new JLabel();
		m_midPanel = new JPanel();
		m_textStep10 = new JTextArea();
		m_keyedStatusPanel = new JPanel();
		m_keyedStatusLabel = new JLabel();
		m_botPanel = new JPanel();
		m_paInitBtn = new JButton();
		m_keyupBtn = new JButton();
		m_adjustBtn = new JButton();
		m_saveBtn = new JButton();
		m_dekeyBtn = new JButton();
		m_initFailurePanel = new JPanel();
		m_initBtn = new JButton();

		m_window = window;
		m_tabParent = tabParent;

		m_powerOutputPanel.setLayout(new GridBagLayout());
		m_powerOutputPanel.setPreferredSize(new Dimension(500, 450));
		// The titled border has an empty title and only draws the etched frame.
		m_powerOutputPanel.setBorder(new TitledBorder(new EtchedBorder(), ""));
		m_powerOutputPanel.setMinimumSize(new Dimension(500, 450));

		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.insets = new Insets(5, 0, 5, 0);
		// The init failure panel takes the first cell, row 0, above all other rows. It stays empty
		// unless initialization fails.
		m_powerOutputPanel.add(m_initFailurePanel, gridBagConstraints);

		m_topPanel.setLayout(new GridBagLayout());

		m_ratedPowerLabel1.setText("Alignment Target Output Power:");
		m_ratedPowerLabel1.setToolTipText("Alignment Target Output Power");
		GridBagConstraints gridBagConstraints1 = new GridBagConstraints();

		gridBagConstraints1.insets = new Insets(0, 3, 0, 3);
		gridBagConstraints1.anchor = GridBagConstraints.EAST;
		m_topPanel.add(m_ratedPowerLabel1, gridBagConstraints1);

		m_desirePower.setText(DESIRED_POWER_DEFAULT);
		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.insets = new Insets(0, 5, 0, 5);
		gridBagConstraints1.anchor = GridBagConstraints.EAST;
		m_topPanel.add(m_desirePower, gridBagConstraints1);

		m_wattLabel3.setText("Watts");
		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.insets = new Insets(0, 5, 0, 5);
		gridBagConstraints1.anchor = GridBagConstraints.EAST;
		m_topPanel.add(m_wattLabel3, gridBagConstraints1);

		m_wattMeterlabel4.setText("Power Read on Wattmeter:");
		m_wattMeterlabel4.setToolTipText("Actual Power Output");
		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridx = 0;
		gridBagConstraints1.gridy = 1;
		gridBagConstraints1.insets = new Insets(0, 3, 0, 3);
		gridBagConstraints1.anchor = GridBagConstraints.EAST;
		m_topPanel.add(m_wattMeterlabel4, gridBagConstraints1);

		m_actualPower.setPreferredSize(new Dimension(65, 20));
		m_actualPower.setText(ACTUAL_POWER_DEFAULT);
		m_actualPower.setHorizontalAlignment(SwingConstants.RIGHT);
		m_actualPower.setMinimumSize(new Dimension(65, 20));
		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridx = 1;
		gridBagConstraints1.gridy = 1;
		gridBagConstraints1.insets = new Insets(0, 5, 0, 5);
		gridBagConstraints1.anchor = GridBagConstraints.EAST;
		m_topPanel.add(m_actualPower, gridBagConstraints1);

		m_wattLabel6.setText("Watts");
		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridx = 2;
		gridBagConstraints1.gridy = 1;
		gridBagConstraints1.insets = new Insets(0, 5, 0, 5);
		gridBagConstraints1.anchor = GridBagConstraints.WEST;
		m_topPanel.add(m_wattLabel6, gridBagConstraints1);

		m_txFreqLabel7.setText("Transmit Frequency:");
		m_txFreqLabel7.setToolTipText("The Device Transmit Frequency");
		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridx = 0;
		gridBagConstraints1.gridy = 2;
		gridBagConstraints1.insets = new Insets(0, 3, 0, 3);
		gridBagConstraints1.anchor = GridBagConstraints.EAST;
		m_topPanel.add(m_txFreqLabel7, gridBagConstraints1);

		m_txFreq.setText("0");
		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridx = 1;
		gridBagConstraints1.gridy = 2;
		gridBagConstraints1.insets = new Insets(0, 5, 0, 5);
		gridBagConstraints1.anchor = GridBagConstraints.EAST;
		m_topPanel.add(m_txFreq, gridBagConstraints1);

		m_MHzLabel9.setText("MHz");
		m_MHzLabel9.setHorizontalAlignment(SwingConstants.LEFT);
		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridx = 2;
		gridBagConstraints1.gridy = 2;
		gridBagConstraints1.insets = new Insets(0, 5, 0, 5);
		gridBagConstraints1.anchor = GridBagConstraints.WEST;
		m_topPanel.add(m_MHzLabel9, gridBagConstraints1);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.insets = new Insets(5, 0, 5, 0);
		m_powerOutputPanel.add(m_topPanel, gridBagConstraints);

		m_textStep10.setEditable(false);
		m_textStep10.setTabSize(6);
		m_textStep10.setText(POWER_OUTPUT_INSTRUCTION_TEXT);

		// The text area is disabled but keeps its foreground color, so the instructions look like
		// plain text and cannot be focused or edited.
		m_textStep10.setBackground(this.getBackground());
		m_textStep10.setDisabledTextColor(m_textStep10.getForeground());
		m_textStep10.setEnabled(false);
		m_midPanel.add(m_textStep10);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.insets = new Insets(5, 0, 5, 0);
		m_powerOutputPanel.add(m_midPanel, gridBagConstraints);

		m_keyedStatusLabel.setText(DEVICE_DEKEY_TEXT);
		m_keyedStatusPanel.add(m_keyedStatusLabel);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.insets = new Insets(5, 0, 5, 0);
		m_powerOutputPanel.add(m_keyedStatusPanel, gridBagConstraints);

		m_paInitBtn.setPreferredSize(new Dimension(70, 30));
		m_paInitBtn.setToolTipText("Reset Power Alignment To Default");
		m_paInitBtn.setBorder(new BevelBorder(BevelBorder.RAISED));

		m_paInitBtn.setMaximumSize(new Dimension(70, 30));
		m_paInitBtn.setText(PA_INIT_BUTTON_DEFAULT);
		m_paInitBtn.setMinimumSize(new Dimension(70, 30));
		m_botPanel.add(m_paInitBtn);

		m_keyupBtn.setPreferredSize(new Dimension(70, 30));
		m_keyupBtn.setToolTipText("Keyup The Station");
		m_keyupBtn.setBorder(new BevelBorder(BevelBorder.RAISED));
		m_keyupBtn.setMaximumSize(new Dimension(70, 30));
		m_keyupBtn.setText(KEYUP_BUTTON_DEFULT);
		m_keyupBtn.setMinimumSize(new Dimension(70, 30));
		m_botPanel.add(m_keyupBtn);

		m_adjustBtn.setPreferredSize(new Dimension(70, 30));
		m_adjustBtn.setToolTipText("Set the Actual Power to the Alignment Target Output Power.");
		m_adjustBtn.setBorder(new BevelBorder(BevelBorder.RAISED));
		m_adjustBtn.setMaximumSize(new Dimension(70, 30));
		m_adjustBtn.setText(ADJUST_BUTTON_DEFAULT);
		m_adjustBtn.setMinimumSize(new Dimension(70, 30));
		m_botPanel.add(m_adjustBtn);

		m_saveBtn.setPreferredSize(new Dimension(70, 30));
		m_saveBtn.setToolTipText("Save Alignment Target Output Power Changes to the Device.");
		m_saveBtn.setBorder(new BevelBorder(BevelBorder.RAISED));
		m_saveBtn.setMaximumSize(new Dimension(70, 30));
		m_saveBtn.setText(SAVE_BUTTON_DEFAULT);
		m_saveBtn.setMinimumSize(new Dimension(70, 30));
		m_botPanel.add(m_saveBtn);

		m_dekeyBtn.setPreferredSize(new Dimension(70, 30));
		m_dekeyBtn.setToolTipText("Dekey The Station");
		m_dekeyBtn.setBorder(new BevelBorder(BevelBorder.RAISED));
		m_dekeyBtn.setMaximumSize(new Dimension(70, 30));
		m_dekeyBtn.setText(DEKEY_BUTTON_DEFAULT);
		m_dekeyBtn.setMinimumSize(new Dimension(70, 30));
		m_botPanel.add(m_dekeyBtn);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 4;
		gridBagConstraints.insets = new Insets(5, 0, 5, 0);
		m_powerOutputPanel.add(m_botPanel, gridBagConstraints);
		this.add(m_powerOutputPanel, BorderLayout.NORTH);

		// The tab order ends at Dekey. The text field and the buttons are chained in the same
		// order as the instructions.
		m_actualPower.setNextFocusableComponent(m_paInitBtn);
		m_paInitBtn.setNextFocusableComponent(m_keyupBtn);
		m_keyupBtn.setNextFocusableComponent(m_adjustBtn);
		m_adjustBtn.setNextFocusableComponent(m_saveBtn);
		m_saveBtn.setNextFocusableComponent(m_dekeyBtn);

		// Register components with the StatusBarListener object.
		listener.registerComponent(m_actualPower, "Enter a value between 0.01 and 500 Watts");
		listener.registerComponent(m_paInitBtn, "Press to Reset Power Alignment to Default");
		listener.registerComponent(m_keyupBtn, "Press to Keyup the Station");
		listener.registerComponent(m_adjustBtn, "Press to Set the Actual Power to the Desired Rated Power Out");
		listener.registerComponent(m_saveBtn, "Press to Save Power Output Changes to the Device");
		listener.registerComponent(m_dekeyBtn, "Press to Dekey the Station");

	}

	/**
	 * Initialize Quantar Power Output screen.
	 */
	public void initialize() {
		Audit.audit(1009, FILE, "Enter initialize()");
		// This undoes updateInitFailureMessage. The failure text area is removed only when an
		// earlier failure created it, because m_initFailureTextArea is null until then.
		if (m_isInitialized == false) {
			m_isInitialized = true;
			m_initFailurePanel.remove(m_initFailureTextArea);
		}
		// This shows N/A until updateDesirePower replaces it. That matters because
		// getDesiredActualPower reads this label text.
		m_desirePower.setText(NOT_AVAILABLE_STRING);
		m_actualPower.setText(ACTUAL_POWER_DEFAULT);
		isShutDown = false;
		Audit.audit(1010, FILE, "Exit initialize()");
	}

	/**
	 * Updates the  GUI layout with an 'Initialization Incomplete' message 
	 * and disables its controls.
	 */
	private void updateInitFailureMessage() {

		// The failure text area is built and added only once. When the desired power and the
		// transmit frequency both fail, the second call finds it already present and adds nothing.
		if (m_isInitialized) {
			if (!m_initFailurePanel.isAncestorOf(m_initFailureTextArea)) {
				m_isInitialized = false;
				// disableGuiControl always clears m_isDefaultControlState. The earlier value is
				// kept and restored so that initParams can enable the controls again once a later
				// initialization succeeds.
				boolean isControlState = m_isDefaultControlState;
				disableGuiControl();
				m_isDefaultControlState = isControlState;

				m_initFailureTextArea = new JTextArea();
				m_initFailureTextArea.setEditable(false);
				m_initFailureTextArea.setEnabled(false);
				m_initFailureTextArea.setText("Unable to Get Initialization Values" + "\n" + "Performing This Alignment Will Not Be Permitted");
				m_initFailureTextArea.setFont(new Font("Arial", Font.BOLD, 12));
				m_initFailureTextArea.setBackground(this.getBackground());
				m_initFailureTextArea.setDisabledTextColor(new Color(128, 0, 64));
				m_initFailurePanel.add(m_initFailureTextArea);
			}
		}

	}

	/**
	 * Updates the <B>Desire Power</B> field with values returned from the
	 * Quantar station in response to the Request command's <B>Initialize step</B>.
	 */
	public void updateDesirePower(int errorCode, Integer[] g_desirPower) {
		Audit.audit(1009, FILE, "Enter updateDesirePower");
		// The window is unlocked here on every path. updateTxFreq unlocks it only on failure, so
		// this response is the one that ends the lock taken in initParams.
		m_window.unlockWindow();
		// The array is read before the error code is checked, so g_desirPower must be non-null
		// with at least one element even when errorCode is nonzero. Only codes 1 to 7 map to a
		// target wattage. Any other code is treated like an error and disables the screen.
		int rtn = g_desirPower[0].intValue();
		if (errorCode == 0) {
			switch (rtn) {

				case 1:
					m_desirePower.setText("100");
					break;

				case 2:
					// The leading space is part of the label text and is passed on to powerToInt
					// through getDesiredActualPower.
					m_desirePower.setText(" 20");
					break;

				case 3:
					m_desirePower.setText(" 25");
					break;

				case 4:
					m_desirePower.setText("110");
					break;

				case 5:
					m_desirePower.setText("125");
					break;

				// Codes 6 and 7 give low targets (15 and 17 W) and also show the PA booster
				// warning.
				case 6:
					m_desirePower.setText("15");
					m_screenHandle.popupInfo("pa_booster_warning");
					break;

				case 7:
					m_desirePower.setText("17");
					m_screenHandle.popupInfo("pa_booster_warning");
					break;

				default:
					Audit.audit(1002, FILE, "unable to update Alignment Target Output Power");
					m_desirePower.setText("Error!");
					updateInitFailureMessage();

			}
		} else {
			Audit.audit(1002, FILE, "unable to update Alignment Target Output Power");
			m_desirePower.setText("Error!");
			updateInitFailureMessage();
		}

		// remove focus from 'Initialize' button by making the tab parent the 
		// receiver of the focus
		m_tabParent.grabFocus();

		Audit.audit(1009, FILE, "Exit updateDesirePower");
	}

	/**
	 * Updates the <B>Transmit Frequency</B> field with values returned from the
	 *  Quantar station in response to the Request command's <B>Initialize step</B>.
	 * 
	 * @param	errorCode the error code, 0 on success.<br>
	 */
	public void updateTxFreq(int errorCode, Integer[] g_txFreq) {
		Audit.audit(1009, FILE, "Enter updateTxFreq " + "g_txFreq" + g_txFreq + "g_error" + errorCode);
		double tx;
		String freq;
		// A null array is treated the same as an error code. The window is unlocked only on this
		// failure path.
		if (errorCode != 0 || g_txFreq == null) {
			Audit.audit(1002, FILE, "unable to update Tx Frequency");
			m_txFreq.setText("Error!");
			updateInitFailureMessage();
			m_window.unlockWindow();
		} else {
			// The frequency arrives in Hz and is shown in MHz. For example, 851012500 becomes
			// "851.0125". Division in floating point keeps the fraction.
			tx = (double) (g_txFreq[0].intValue() / 1000000.0d);
			// Double.toString can switch to exponent notation for very small or very large values.
			// Values of 1e-3 or more and below 1e7 MHz print in plain form.
			freq = (new Double(tx)).toString();
			m_txFreq.setText(freq);
		}
		Audit.audit(1010, FILE, "Exit updateTxFreq ");
	}

	/**
	 * Performs a variety of actions based on the PA INIT response, including 
	 * popping up an error dialog in the case of an error
	 * 
	 * @param errorCode the error code, 0 on success
	 */
	public void handlePaInitBtn(int errorCode) {
		Audit.audit(1009, FILE, "Enter handlePaInitBtn");
		m_window.unlockWindow();
		if (errorCode != 0) {
			m_screenHandle.popupError("unable_to_perform_pa_init");
		} else {
			// A successful PA INIT leaves the station dekeyed, so Adjust stays off until the next
			// keyup.
			isKeyed = false;
			m_keyedStatusLabel.setText(DEVICE_DEKEY_TEXT);
			m_adjustBtn.setEnabled(false);
		}
		Audit.audit(1010, FILE, "Exit handlePaInitBtn");
	}

	/**
	 * Sets the <B>isKeyed</B> flag to true and modifies the <B>Keyed Status</B>
	 * field accordingly for when the keyup response was generated by the 
	 * Quantar Station.
	 */
	public void setKeyupTrue() {
		isKeyed = true;
		m_keyedStatusLabel.setText(DEVICE_KEYUP_TEXT);
		// Adjust is enabled only while the station is keyed. Every dekey, save and PA INIT path
		// turns it off again.
		m_adjustBtn.setEnabled(true);
	}

	/**
	 * Resets the keyed status in the case of a Keyup error and unlocks
	 * the window.
	 * 
	 * @param errorCode the error code, 0 on success
	 */
	public void handleKeyupBtn(int errorCode) {
		Audit.audit(1009, FILE, "Enter handleKeyupBtn");
		// Only a failure changes state. The keyed state on success is set earlier by
		// getTransmitterMode.
		if (errorCode != 0) {
			isKeyed = false;
			m_keyedStatusLabel.setText(DEVICE_DEKEY_TEXT);
			m_adjustBtn.setEnabled(false);
		}
		m_window.unlockWindow();
		Audit.audit(1010, FILE, "Exit handleKeyupBtn");
	}

	/**
	 * Emulates keyup button, but do not send out the command since we get keyup status
	 * automatically if there is an error at the station.  If there is no RTS error, we don't
	 * need to know that since it is a normal condition. 
	 * 
	 * @param errorCode Return error code from RTS procedure
	 */
	public void handleRTSErrorResponse(int errorCode) {
		// The window is locked here so that handleKeyupBtn, which always unlocks it, stays
		// balanced. Code 11 gets its own message, any other nonzero code gets the generic one, and
		// code 0 shows nothing.
		m_window.lockWindow();
		if (errorCode == 11) {
			m_screenHandle.popupError("station_power_error_unable_to_keyup_device");
		} else if (errorCode != 0) {
			m_screenHandle.popupError("unable_to_keyup_device");
		}
		// With a zero code this only unlocks the window and leaves the keyed state as it was.
		handleKeyupBtn(errorCode);
	}

	/**
	 * Performs a variety of actions based on the ADJUST response, including 
	 * popping up an error dialog in the case of an error
	 * 
	 * @param errorCode the error code, 0 on success
	 */
	public void handleAdjustBtn(int errorCode) {
		Audit.audit(1009, FILE, "Enter handleAdjustBtn");
		m_window.unlockWindow();
		if (errorCode != 0) {
			m_screenHandle.popupError("unable_to_perform_adjust");
		}
		Audit.audit(1010, FILE, "Exit handleAdjustBtn ");
	}

	/**
	 * Performs a variety of actions based on the SAVE response, including 
	 * popping up an error dialog in the case of an error or a wait popup
	 * while awaiting the save result otherwise.
	 * 
	 * @param errorCode the error code, 0 on success
	 */
	public void handleSaveBtn(int errorCode) {
		Audit.audit(1009, FILE, "Enter handleSaveBtn");
		System.currentTimeMillis();
		m_window.unlockWindow();
		if (errorCode != 0) {
			m_screenHandle.popupError("unable_to_perform_save");
		} else {
			// The status must be 1 before the alarm starts. A leftover 0 or 2 from an earlier save
			// would end the wait on the very first alarm.
			m_saveStatus = 1;
			// A popup and poll loop are started only when none is open. A second successful save
			// response during a wait reuses the running loop but still resets m_saveStatus to 1.
			if (m_waitPopup == null) {
				m_waitPopup = new WaitPopup(SAVE_POPUP_TITLE);
				m_waitPopup.display(SAVE_MESSAGE);
				m_startWaitTime = System.currentTimeMillis();
				m_alarm = new Alarm(500, this);
				m_alarm.start();
			}
			// A successful save leaves the screen in the dekeyed state, so Adjust is disabled
			// until the next keyup.
			isKeyed = false;
			m_keyedStatusLabel.setText(DEVICE_DEKEY_TEXT);
			m_adjustBtn.setEnabled(false);
		}
		Audit.audit(1010, FILE, "Exit handleSaveBtn");
	}

	/**
	 * Updates the <B>Keyed Status</B> GUI field to indicate that the Quantar
	 * station is <B>Dekeyed</B>, resets the <B>isKeyed</B> flag accordingly, 
	 * and popup a dialog in the case of an error.
	 * 
	 * @param errorCode the error code, 0 on success
	 */
	public void handleDekeyBtn(int errorCode) {
		Audit.audit(1009, FILE, "Enter handleDekeyBtn");
		m_window.unlockWindow();
		// During shutdown the station is marked dekeyed whatever the error code is, and no error
		// popup is shown, so closing the screen is never blocked. The flag is cleared so that
		// later Dekey clicks report errors again.
		if (isShutDown) {
			isKeyed = false;
			isShutDown = false;
			m_keyedStatusLabel.setText(DEVICE_DEKEY_TEXT);
		} else {
			if (errorCode != 0) {
				m_screenHandle.popupError("unable_to_dekey_device");
			} else {
				isKeyed = false;
				m_keyedStatusLabel.setText(DEVICE_DEKEY_TEXT);
				m_adjustBtn.setEnabled(false);
			}
		}
		Audit.audit(1010, FILE, "Exit handleDekeyBtn");
	}

	/**
	 * Determines whether the watt meter entry is within its range and 
	 * returns the result of this test.
	 * @return boolean true if the watt meter entry is within its range, false otherwise
	 */
	public boolean isWattmeterInRange() {
		boolean rtnValue = false;
		double actualPower = 0.0d;
		Audit.audit(1009, FILE, "Enter isWattmeterInRange()");
		try {
			// An empty or non-numeric entry shows a dialog and returns false at once, skipping the
			// exit audit.
			actualPower = Double.parseDouble(m_actualPower.getText());
		} catch (Exception e) {
			Audit.audit(1002, FILE, "Unexpected chars in isWattmeterRange()" + e);
			PnmDialog.error(m_window, "incorrect_number_input");
			return false;
		}
		// The bounds are inclusive, so both 0.01 and 500 are accepted. NaN fails both comparisons
		// and is therefore accepted.
		if ((actualPower > MAX_POWER_OUT) || (actualPower < MIN_POWER_OUT)) {
			PnmDialog.error(m_window, "number_out_of_range");
		} else {
			rtnValue = true;
		}
		Audit.audit(1010, FILE, "Exit isWattmeterInRange()" + ", arguments: " + "rtnValue = " + rtnValue);
		return rtnValue;
	}

	/**
	 * Retrieves the Desired Power and Actual Power values 
	 *               
	 * @return an <CODE>Object</CODE> array storing the desired power at index 
	 *         0 and the actual power at index 1.
	 */
	public Object[] getDesiredActualPower() {
		Audit.audit(1009, FILE, "Enter getDesiredActualPower");
		// The window is locked here and the lock is released by the matching handle*Btn response.
		// A caller that reads these values without sending a command leaves the window locked.
		m_window.lockWindow();
		Object[] returnValue = { null, null };
		// Both the desired and the actual power go through powerToInt. The desired power label may
		// hold "N/A" or "Error!" instead of a number.
		returnValue[0] = new Integer(ValidationUtilities.powerToInt(m_desirePower.getText()));
		returnValue[1] = new Integer(ValidationUtilities.powerToInt(m_actualPower.getText()));
		Audit.audit(1010, FILE, "Exit getDesiredActualPower" + returnValue[0] + " " + returnValue[1]);
		return returnValue;
	}

	/**
	 * Sets <i>isKeyed</i> to <i>true</i> and retrieves the transmitter mode.
	 * @return Object the transmitter mode.
	 */
	public Object[] getTransmitterMode() {

		Audit.audit(1009, FILE, "Enter getTransmitterMode");
		// The window is locked and the keyed state is set before the station confirms the keyup.
		// handleKeyupBtn resets it if the keyup fails.
		m_window.lockWindow();
		setKeyupTrue();
		Object[] returnValue = { null };
		// The value 2 is a fixed transmitter mode that is sent on every call.
		returnValue[0] = new Integer(2);
		Audit.audit(1010, FILE, "Exit getTransmitterMode" + returnValue[0]);
		return returnValue;
	}

	/**
	 * Get initialization params required for Power Out Alignment.
	 */
	public void initParams() {
		m_window.lockWindow();
		initialize();
		// The enabled state from before the reinitialization is restored.
		// setDefaultGuiControlState leaves the controls as they are if initialization later fails.
		if (m_isDefaultControlState) {
			setDefaultGuiControlState();
		} else {
			disableGuiControl();
		}
		// The hidden init button drives the request for the desired power and the transmit
		// frequency. initialize must run first so that an earlier failure message is cleared and
		// the fields are reset.
		m_initBtn.doClick();
	}

	/**
	 * Is Power out keyed up?
	 * @return boolean 
	 */
	public boolean isAlignmentInProgress() {
		Audit.audit(1009, FILE, "Enter isAlignmentInProgress");
		Audit.audit(1010, FILE, "Exit isAlignmentInProgress" + isKeyed);
		// An alignment is considered in progress only while the station is keyed.
		return isKeyed;
	}

	/**
	 * Exits the Power Adjustment screen by performing a <I> Dekey </I>.
	 */
	public void shutDownAlignment() {
		Audit.audit(1009, FILE, "Enter shutDownAlignment");
		// The flag must be set before doClick, because the dekey response handler reads it to
		// decide how to treat errors.
		isShutDown = true;
		// doClick sends the command only when the Dekey button is enabled. If the controls are
		// disabled, isShutDown stays true until the next initialize.
		m_dekeyBtn.doClick();
		Audit.audit(1010, FILE, "Exit shutDownAlignment");
	}

	/**
	 * Is shut down completed?
	 * @return always 0.
	 */
	public int isShutdownCompleted() {
		Audit.audit(1009, FILE, "Enter isShutdownCompleted()");
		Audit.audit(1010, FILE, "Exit isShutdownCompleted()" + ": status = " + 0);
		// This always returns 0 and does not look at isShutDown.
		return 0;
	}

	/**
	 * Disables GUI controls and initializes <B>m_isDefaultControlState</B> flag.
	 */
	public void disableGuiControl() {
		Audit.audit(1009, FILE, "Enter disableGuiControl");
		m_actualPower.setEnabled(false);
		m_paInitBtn.setEnabled(false);
		m_keyupBtn.setEnabled(false);
		m_adjustBtn.setEnabled(false);
		m_saveBtn.setEnabled(false);
		m_dekeyBtn.setEnabled(false);
		// Any disable clears the default state flag. updateInitFailureMessage saves this flag and
		// restores it afterward.
		m_isDefaultControlState = false;
		Audit.audit(1010, FILE, "Exit disableGuiControl");
	}

	/**
	 * Enables the alignment GUI controls if the initialization values
	 * were obtained.
	 */
	public void setDefaultGuiControlState() {
		Audit.audit(1009, FILE, "Enter setDefaultGuiControlState");
		// Enabling is refused while the initialization failure is shown. Adjust always starts
		// disabled and is enabled only by a successful keyup.
		if (m_isInitialized) {
			m_actualPower.setEnabled(true);
			m_paInitBtn.setEnabled(true);
			m_keyupBtn.setEnabled(true);
			m_adjustBtn.setEnabled(false);
			m_saveBtn.setEnabled(true);
			m_dekeyBtn.setEnabled(true);
			m_isDefaultControlState = true;
		}
		Audit.audit(1010, FILE, "Exit setDefaultGuiControlState");
	}

	/**
	 * An ack sets status 0 (saved) and anything else sets 2 (failed). The next alarmCall reads
	 * this value, so a response that arrives after the 30 second timeout has no visible effect.
	 */
	public void updateSaveResponse(boolean ack) {
		if (ack) {
			m_saveStatus = 0;
		} else {
			m_saveStatus = 2;
		}
	}

	public void alarmCall(Object sourceOfTheAlarm) {
		Audit.audit(1009, FILE, "Enter alarmCall()");
		// A status of 0 or 2 must be set by updateSaveResponse before the next alarm fires. Each
		// ending branch hides the popup and clears m_waitPopup to null, which lets the next
		// successful save open a fresh popup and poll loop.
		if (m_saveStatus == 0) {
			m_waitPopup.hide();
			m_waitPopup = null;
			m_screenHandle.popupInfo("Alignment Target Output Power has been successfully saved.");
		} else if (m_saveStatus == 2) {
			m_waitPopup.hide();
			m_waitPopup = null;
			m_screenHandle.popupError("CSS cannot save the parameters for this device.");
		} else if ((System.currentTimeMillis() - m_startWaitTime) < 30000L) {
			m_alarm = new Alarm(500, this);
			m_alarm.start();
		} else {
			m_waitPopup.hide();
			m_waitPopup = null;
			m_screenHandle.popupError("Timeout while waiting for Save operation response.");
		}
		Audit.audit(1010, FILE, "Exit alarmCall()");
	}
}
