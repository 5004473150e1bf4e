package css.device.platform.quantar.screens;

import css.core.screens.tools.StatusBarListener;
import css.core.service.RealTimeDataObject;
import css.core.util.CssConstants;
import css.core.util.popup.ConfirmationPopup;
import css.core.util.popup.ErrorPopup;
import css.device.common.service.ScreenManager;
import css.device.common.util.DeviceConstants;
import css.device.common.util.DeviceErrorCodes;
import css.device.platform.quantar.tables.QuantarTranslationInfoRules;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.table.JTableHeader;

import pnm.ui.PnmDialog;
import pnm.ui.UIInternalFrame;
import pnm.util.Audit;

////////////////////////////////////////////////////////////////////////
//  CLASS DESCRIPTION
////////////////////////////////////////////////////////////////////////
// This class is designed to provide a means to view exciter metering
// values as well as perform PA tests on a Quantar.
////////////////////////////////////////////////////////////////////////


public class QuantarExciterPaPanel extends JPanel implements QuantarTranslationInfoRules,
                               DeviceConstants, DeviceErrorCodes,
                               CssConstants, QuantarMeteringIntf
{

	// =========================================================================
	// Private attributes
	// =========================================================================
	private static final String FILE = "QuantarExciterPaPanel";
	
	//Mode change constant strings
	private final String TO_SERVICE_MODE_LABEL = "Change to Service Mode";
	private final String TO_NORMAL_MODE_LABEL = "Change to Normal Mode";
	private final String CHANGE_MODE_TOOLTIP = "Change station to Normal or Service Mode";
	private final String NORMAL_MODE_TEXT = "Note: Station is in Normal Mode.\nThe station must be set to Service Mode in order to perform PA Test.";
	private final String SERVICE_MODE_TEXT = "Note: Station is in Service Mode.\nThe station must be set to Normal Mode after PA Test is complete.";

	//PA Test constant strings
	private final String PA_TEST_ON_TEXT = "   PA Test Mode Active    ";
	private final String PA_TEST_OFF_TEXT = " ";
	private final String KEYED_UP_TEXT = "Station Is Currently Keyed";
	private final String DEKEYED_TEXT = " ";

	//PA Test Button constants
	private final String PA_TEST_ON_LABEL = "PA Test On ";
	private final String PA_TEST_OFF_LABEL = "PA Test Off";
	private final String KEYUP_LABEL = "   Keyup   ";
	private final String DEKEY_LABEL = "   Dekey   ";

	//Tool tip constants
	private final String PA_TEST_ON_TOOLTIP = "Turn on PA test";
	private final String PA_TEST_OFF_TOOLTIP = "Turn off PA test";
	private final String KEYUP_BUTTON_TOOLTIP = "Key up the station";
	private final String DEKEY_BUTTON_TOOLTIP = "Dekey the station";

	//StatusBar status strings
	private final String PA_TEST_STATUS_MSG = "Click this button to turn on/off PA test.";
	private final String KEYUP_STATUS_MSG = "Click this button to key up the station.";
	private final String DEKEY_STATUS_MSG = "Click this button to dekey the station.";
	private final String CHANGE_MODE_STATUS_MSG = "Click this button to change the station to Service/Normal Mode." ;
	
	//Buttons
	public JButton m_paTestBtn = null;
	public JButton m_deviceModeBtn = null;
	public JButton m_keyupBtn = null;
	public JButton m_dekeyBtn = null;
    public JButton m_startBtn = null;
    public JButton m_stopBtn = null;
	public JButton m_changeServiceModeBtn = null;
	public JButton m_changeNormalModeBtn = null;

	//Table fields
	public final String[] m_fields =
	{
		"Tx Reflected Voltage",
		"Tx Forward Voltage",
		"Power Control Voltage ",
		"VCO Steering Line Voltage",
		"10.2 V Exciter Voltage",
		"2.1 MHz Reference Level",
		"Internal Tx Forward Power",
		"Internal Tx Reflected Power",
		"Internal VSWR",
		"External Tx Forward Power",
		"External Tx Reflected Power",
        "External VSWR",
		"Final PA Side A Current",
		"Final PA Side B Current",
		"Intermediate PA Current",
		"Driver PA Current",
		"OMMI Control Voltage",
		"Thermistor Voltage",
        "Intermediate PA Forward",
		"Driver PA Forward Voltage",
		"Final PA Forward Voltage",
        "28 V PA Voltage",
		"14.2 V PA Voltage"
	};

	//Table column names
	public final String[] m_columnNames = {
		"Item",
		"Meter Value"
	};

	//Table current data
	String[] m_current={
		"Unknown",
		"Unknown",
		"Unknown",
		"Unknown",
		"Unknown",
		"Unknown",
		"Unknown",
		"Unknown",
		"Unknown",
		"Unknown",
		"Unknown",
		"Unknown",
		"Unknown",
		"Unknown",
		"Unknown",
		"Unknown",
		"Unknown",
		"Unknown",
		"Unknown",
		"Unknown",
		"Unknown",
		"Unknown",
		"Unknown"
	};

	//Table data
	public final Object[][] m_data = {
        {m_fields[0],m_current[0]},
        {m_fields[1],m_current[1]},
        {m_fields[2],m_current[2]},
        {m_fields[3],m_current[3]},
        {m_fields[4],m_current[4]},
        {m_fields[5],m_current[5]},
        {m_fields[6],m_current[6]},
        {m_fields[7],m_current[7]},
        {m_fields[8],m_current[8]},
        {m_fields[9],m_current[9]},
        {m_fields[10],m_current[10]},
        {m_fields[11],m_current[11]},
        {m_fields[12],m_current[12]},
        {m_fields[13],m_current[13]},
        {m_fields[14],m_current[14]},
        {m_fields[15],m_current[15]},
        {m_fields[16],m_current[16]},
        {m_fields[17],m_current[17]},
        {m_fields[18],m_current[18]},
        {m_fields[19],m_current[19]},
        {m_fields[20],m_current[20]},
        {m_fields[21],m_current[21]},
        {m_fields[22],m_current[22]}
	};

	//GUI components
	private JPanel m_tablePanel = null;
	private JPanel m_statusPanel = null;
	private JPanel m_btnPanel = null;
	private JPanel m_modePanel = null;
	private JLabel m_keyStatusLbl = null;
	private JLabel m_paStatusLbl = null;
	private JTextArea m_modeTextArea = null;
	private JTable m_table = null;
	private UIInternalFrame m_window = null;
    
	//ErrorPopup and ConfirmationPopup declarations
	private ErrorPopup m_errorPopup = new ErrorPopup();
	private ConfirmationPopup m_confirmPopup = new ConfirmationPopup();

	//boolean member attributes
	boolean m_inServiceMode = false;
	boolean m_normalMode = true;
	boolean m_modeChange = false;
	boolean m_validMode = true;
	boolean m_keyupStatus = false;

	// =========================================================================
	//  QuantarExciterPaPanel
	// =========================================================================
	
	public QuantarExciterPaPanel()
	{

		Audit.audit(1009, FILE, "Enter QuantarExciterPaPanel Constructor");

		//Allocation of components
		m_tablePanel = new JPanel();
		m_statusPanel = new JPanel();
		m_btnPanel = new JPanel();
		m_modePanel = new JPanel();
		m_paTestBtn = new JButton();
		m_deviceModeBtn = new JButton();
		m_keyupBtn = new JButton();
		m_dekeyBtn = new JButton();
        m_startBtn = new JButton();
        m_stopBtn = new JButton();
		m_changeServiceModeBtn = new JButton();
		m_changeNormalModeBtn = new JButton();
		m_keyStatusLbl =  new JLabel();
		m_paStatusLbl =  new JLabel();
		m_modeTextArea = new JTextArea();
		m_table = new JTable();

		Audit.audit(1010, FILE, "Exit QuantarExciterPaPanel Constructor");

	}

	// =========================================================================
	// Public methods
	// =========================================================================
	//Method:   buildScreen
	//Purpose:  This method sets up the GUI components for this class
	//access:   public
	//==========================================================================
	public void buildScreen(Object parent, StatusBarListener statusBarListener)
	{

		Audit.audit(1009, FILE, "Enter buildScreen");

		//Create reference to window
		m_window = (UIInternalFrame)parent;

		//Set layout manager for this class
		setLayout(new GridBagLayout());

		//Set preferred size
		setPreferredSize(new Dimension(400, 320));

		//Create table GUI
		m_tablePanel.setLayout(new GridBagLayout());

		// The model is filled with m_data, so its row order is the order of m_fields. Every
		// hard-coded row index in this class relies on that order.
		QuantarMeteringTableModel newModel = new QuantarMeteringTableModel();
		newModel.setDataVector(m_data, m_columnNames);
		m_table.setModel(newModel);
		m_table.setShowHorizontalLines(true);
		m_table.setShowVerticalLines(true);

		// Disable changing the order of the table columns
		JTableHeader header = m_table.getTableHeader();
		// The columns must keep their places, because setValueAt calls always write to column 1
		// for the meter value.
		header.setReorderingAllowed(false);
		header.setEnabled(false);
		JScrollPane sp = new JScrollPane(m_table);
		sp.setPreferredSize(new Dimension(200, 125));

		GridBagConstraints table = new GridBagConstraints();
		table.gridx = 0;
		table.gridy = 0;
		table.anchor = GridBagConstraints.CENTER;
		table.fill = GridBagConstraints.BOTH;
		table.insets = new Insets(10, 5, 5, 5);
		table.weightx = 1.0;
		table.weighty = 1.0;

		m_tablePanel.add(sp, table);
		GridBagConstraints cons0 = new GridBagConstraints();
		cons0.fill = GridBagConstraints.BOTH;
		cons0.weightx = 1.0;
		cons0.weighty = 1.0;
	        add(m_tablePanel, cons0);

		//Create GUI status panel
		m_statusPanel.setLayout(new GridBagLayout());

		//Create paStatus GUI
		m_paStatusLbl.setText(PA_TEST_OFF_TEXT);
		GridBagConstraints paStatus = new GridBagConstraints();
		paStatus.anchor = GridBagConstraints.CENTER;
		paStatus.fill = GridBagConstraints.HORIZONTAL;
		paStatus.insets = new Insets(0, 0, 2, 0);
		paStatus.weightx = 0;
		paStatus.weighty = 0;
		m_statusPanel.add(m_paStatusLbl, paStatus);

		//Create keyStatus GUI
		m_keyStatusLbl.setText(DEKEYED_TEXT);
		GridBagConstraints keyStatus = new GridBagConstraints();
		keyStatus.anchor = GridBagConstraints.CENTER;
		keyStatus.fill = GridBagConstraints.HORIZONTAL;
		keyStatus.insets = new Insets(2, 0, 2, 0);
		keyStatus.gridx = 0;
		keyStatus.gridy = 1;
		keyStatus.weightx = 0;
		keyStatus.weighty = 0;
		m_statusPanel.add(m_keyStatusLbl, keyStatus);


		//Add GUI status panel
		GridBagConstraints cons = new GridBagConstraints();
		cons.fill = GridBagConstraints.HORIZONTAL;
		cons.gridx = 0;
		cons.gridy = 1;
		cons.weightx = 1;
		cons.weighty = 0;
		add(m_statusPanel, cons);

		//Create buttonPanel GUI
		m_btnPanel.setLayout(new GridBagLayout());

		//Create paTest GUI button
		m_paTestBtn.setText(PA_TEST_ON_LABEL);
		m_paTestBtn.setToolTipText(PA_TEST_ON_TOOLTIP);
		// This sets the focus order paTest, keyup, dekey, mode button.
		m_paTestBtn.setNextFocusableComponent(m_keyupBtn);
		GridBagConstraints paTest = new GridBagConstraints();
		paTest.anchor = GridBagConstraints.CENTER;
		paTest.fill = GridBagConstraints.HORIZONTAL;
		paTest.insets = new Insets(2, 2, 2, 2);
		paTest.gridx = 0;
		paTest.gridy = 0;
		paTest.weightx = 0;
		paTest.weighty = 0;
		m_btnPanel.add(m_paTestBtn, paTest);

		//Create keyUp GUI button
		m_keyupBtn.setText(KEYUP_LABEL);
		m_keyupBtn.setToolTipText(KEYUP_BUTTON_TOOLTIP);
		m_keyupBtn.setNextFocusableComponent(m_dekeyBtn);
		GridBagConstraints keyUpBtn = new GridBagConstraints();
		keyUpBtn.anchor = GridBagConstraints.CENTER;
		keyUpBtn.fill = GridBagConstraints.NONE;
		keyUpBtn.insets = new Insets(2, 2, 2, 2);
		keyUpBtn.gridx = 1;
		keyUpBtn.gridy = 0;
		keyUpBtn.weightx = 0;
		keyUpBtn.weighty = 0;
		m_btnPanel.add(m_keyupBtn, keyUpBtn);

		//Create dekey GUI button
		m_dekeyBtn.setText(DEKEY_LABEL);
		m_dekeyBtn.setToolTipText(DEKEY_BUTTON_TOOLTIP);
		m_dekeyBtn.setNextFocusableComponent(m_deviceModeBtn);
		GridBagConstraints dekeyBtn = new GridBagConstraints();
		dekeyBtn.anchor = GridBagConstraints.CENTER;
		dekeyBtn.fill = GridBagConstraints.HORIZONTAL;
		dekeyBtn.insets = new Insets(2, 2, 2, 2);
		dekeyBtn.gridx = 2;
		dekeyBtn.gridy = 0;
		dekeyBtn.weightx = 0;
		dekeyBtn.weighty = 0;
		m_btnPanel.add(m_dekeyBtn, dekeyBtn);

		//Add button panel
		GridBagConstraints cons1 = new GridBagConstraints();
		cons1.fill = GridBagConstraints.HORIZONTAL;
		cons1.gridx = 0;
		cons1.gridy = 2;
		cons1.weightx = 1;
		cons1.weighty = 0;
		add(m_btnPanel, cons1);

		//Create modePanel GUI
		m_modePanel.setLayout(new GridBagLayout());
		m_modePanel.setBorder(BorderFactory.createTitledBorder(""));

		//Create mode text area GUI
		m_modeTextArea.setText(NORMAL_MODE_TEXT);
		m_modeTextArea.setFont(new Font("Dialog", Font.PLAIN, 12));
		m_modeTextArea.setEditable(false);
		// Gives the read-only text area the panel's background so it looks like a label.
		m_modeTextArea.setBackground(getBackground());
		m_modeTextArea.setLineWrap(true);
		m_modeTextArea.setWrapStyleWord(true);
		GridBagConstraints modeTextArea = new GridBagConstraints();
		modeTextArea.anchor = GridBagConstraints.WEST;
		modeTextArea.fill = GridBagConstraints.HORIZONTAL;
		modeTextArea.insets = new Insets(2, 1, 2, 1);
		modeTextArea.gridx = 0;
		modeTextArea.gridy = 0;
		modeTextArea.weightx = 1;
		modeTextArea.weighty = 0;
		m_modePanel.add(m_modeTextArea, modeTextArea);

		//Create device mode GUI button
		m_deviceModeBtn.setText(TO_SERVICE_MODE_LABEL);
		m_deviceModeBtn.setToolTipText(CHANGE_MODE_TOOLTIP);
		GridBagConstraints deviceModeBtn = new GridBagConstraints();
		deviceModeBtn.anchor = GridBagConstraints.CENTER;
		deviceModeBtn.fill = GridBagConstraints.NONE;
		deviceModeBtn.insets = new Insets(2, 2, 2, 2);
		deviceModeBtn.gridx = 0;
		deviceModeBtn.gridy = 1;
		deviceModeBtn.weightx = 0;
		deviceModeBtn.weighty = 0;
		m_modePanel.add(m_deviceModeBtn, deviceModeBtn);

		//Add  mode panel
		GridBagConstraints cons2 = new GridBagConstraints();
		cons2.fill = GridBagConstraints.HORIZONTAL;
		cons2.insets = new Insets(2, 5, 0, 5);
		cons2.gridx = 0;
		cons2.gridy = 3;
		cons2.weightx = 1;
		cons2.weighty = 0;
		add(m_modePanel, cons2);

		//Register components with StatusBarListener
		statusBarListener.registerComponent(m_paTestBtn, PA_TEST_STATUS_MSG);
		statusBarListener.registerComponent(m_keyupBtn, KEYUP_STATUS_MSG);
		statusBarListener.registerComponent(m_dekeyBtn, DEKEY_STATUS_MSG);
		statusBarListener.registerComponent(m_deviceModeBtn, CHANGE_MODE_STATUS_MSG);

		Audit.audit(1010, FILE, "Exit buildScreen");

	}

	//Method:   Initialize
	//Purpose:  This method initializes the displayed data for this class
	//access:   public
	//===========================================================================
	public void initialize()
	{

		Audit.audit(1009, FILE, "Enter initialize");
        
		//Initialize table with information
		for (int i=0 , j=0 ;i<m_current.length;j++) {

			m_current[i] = "Unknown";
			m_table.setValueAt(m_current[i], j, 1);
            
			i++;
			
		}

		//Enable mode command
		m_deviceModeBtn.setEnabled(true);
		//Update mode command button
		m_deviceModeBtn.setText(TO_SERVICE_MODE_LABEL);
		
		// The PA test and key buttons start disabled. Only setServiceMode enables the PA test and
		// keyup buttons again.
		m_inServiceMode = false;
		m_paTestBtn.setEnabled(false);
		m_paTestBtn.setText(PA_TEST_ON_LABEL);
		m_paStatusLbl.setText(PA_TEST_OFF_TEXT);
		m_keyupBtn.setEnabled(false);
		m_dekeyBtn.setEnabled(false);
		m_keyStatusLbl.setText(DEKEYED_TEXT);
        // The mode note is blanked rather than set to NORMAL_MODE_TEXT, even though the button is
        // reset to offer Service Mode.
        m_modeTextArea.setText(" ");
        
		Audit.audit(1010, FILE, "Exit initialize");

	}
    
	//Method:   stopMetering
	//Purpose:  This method is used to indicate that metering has stopped
	//access:   public
	//===========================================================================
	public void stopMetering()
	{
		// The same applies here: m_stopBtn is off-screen, and the click only triggers its
		// listeners.
		m_stopBtn.doClick();
	}

	//Method:   startMetering
	//Purpose:  This method is used to indicate that metering has started
	//access:   public
	//===========================================================================
	public void startMetering()
	{

		//Lock window
		m_window.lockWindow();
        
		//Simulate start button pressed
		m_startBtn.doClick();

	}
    
	//Method:   setServiceMode
	//Purpose:  This method is used to indicate that the mode has changed
	//access:   public
	//===========================================================================
	public void setServiceMode()
	{
		
		//Set service mode flag
		m_inServiceMode = true;

		//Enable PA test button
		m_paTestBtn.setEnabled(true);
		
		//Disable Dekey Button
		m_dekeyBtn.setEnabled(false);
		
		//Enable Keyup Button
		m_keyupBtn.setEnabled(true);

		//Update mode text
		m_modeTextArea.setText(SERVICE_MODE_TEXT);

		//Update mode command button
		m_deviceModeBtn.setText(TO_NORMAL_MODE_LABEL);
		
	}

	//Method:   setNormalMode
	//Purpose:  This method is used to indicate that the mode has changed
	//access:   public
	//===========================================================================
	public void setNormalMode()
	{
		
		//Set mode flag
		m_inServiceMode = false;

		//Disable PA test
		m_paTestBtn.setEnabled(false);
		
		//Disable Dekey Button
		m_dekeyBtn.setEnabled(false);
		
		//Disable Keyup Button
		m_keyupBtn.setEnabled(false);

		//Update mode text
		m_modeTextArea.setText(NORMAL_MODE_TEXT);

		//Update mode command button
		m_deviceModeBtn.setText(TO_SERVICE_MODE_LABEL);
		
	}
    
	//Method:   realTimeUpdate
	//Purpose:  This method is used for real-time updates in the meters
	//access:   public
	//===========================================================================
	public boolean realTimeUpdate(RealTimeDataObject rtdo)
	{

		Audit.audit(1009, FILE, "Enter realTimeUpdate.");

		//Initialize local variable
		boolean status = false;

		//Loop through rtdo
		for(int i = 0; i < rtdo.getSize(); i++) {
			
			try {
				//Temporary strings
				String object_name = rtdo.getName(i);
				// This cast assumes each real-time value is a byte array. A value of any other
				// type throws ClassCastException, which the catch below logs, and only that item
				// is skipped. The rest of the loop continues.
				String tmp = convertValue((byte[])rtdo.getValue(i));
                
				// Each case-insensitive name maps to a fixed row of m_fields, so a name's row
				// index here must match its row in m_data. Names that match no case are skipped
				// silently and do not set status. If a name repeats within one update, the later
				// value wins.
				if (object_name.equalsIgnoreCase("TxReflectedVoltage")) {
					m_current[0] = tmp;
					m_table.setValueAt(m_current[0], 0, 1);
					status = true;
				}
				else if (object_name.equalsIgnoreCase("TxForwardVoltage")) {
					m_current[1] = tmp;
					m_table.setValueAt(m_current[1], 1, 1);
					status = true;
				}
				else if (object_name.equalsIgnoreCase("PowerControlVoltage")) {
					m_current[2] = tmp;
					m_table.setValueAt(m_current[2], 2, 1);
					status = true;
				}
				else if (object_name.equalsIgnoreCase("VCOSteeringLineVoltage")) {
					m_current[3] = tmp;
					m_table.setValueAt(m_current[3], 3, 1);
					status = true;
				}
				else if (object_name.equalsIgnoreCase("102ExciterVoltage")) {
					m_current[4] = tmp;
					m_table.setValueAt(m_current[4], 4, 1);
					status = true;
				}
				else if (object_name.equalsIgnoreCase("21MhzReferenceLevel")) {
					m_current[5] = tmp;
					m_table.setValueAt(m_current[5], 5, 1);
					status = true;
				}
				else if (object_name.equalsIgnoreCase("InterTxForPwr")) {
					m_current[6] = tmp;
					m_table.setValueAt(m_current[6], 6, 1);
					status = true;
				}
				else if (object_name.equalsIgnoreCase("InterTxRefPwr")) {
					m_current[7] = tmp;
					m_table.setValueAt(m_current[7], 7, 1);
					status = true;
				}
				else if (object_name.equalsIgnoreCase("InterVSWR")) {
					m_current[8] = tmp;
					m_table.setValueAt(m_current[8], 8, 1);
					status = true;
				}
				else if (object_name.equalsIgnoreCase("ExterTxForPwr")) {
					m_current[9] = tmp;
					m_table.setValueAt(m_current[9], 9, 1);
					status = true;
				}
				else if (object_name.equalsIgnoreCase("ExterTxRefPwr")) {
					m_current[10] = tmp;
					m_table.setValueAt(m_current[10], 10, 1);
					status = true;
				}
                else if (object_name.equalsIgnoreCase("ExterVSWR")) {
					m_current[11] = tmp;
					m_table.setValueAt(m_current[11], 11, 1);
					status = true;
				}
				else if (object_name.equalsIgnoreCase("FinalSideACurrent")) {
					m_current[12] = tmp;
					m_table.setValueAt(m_current[12], 12, 1);
					status = true;
				}
				else if (object_name.equalsIgnoreCase("FinalSideBCurrent")) {
					m_current[13] = tmp;
					m_table.setValueAt(m_current[13], 13, 1);
					status = true;
				}
				else if (object_name.equalsIgnoreCase("IntermediatePaCurrent")) {
					m_current[14] = tmp;
					m_table.setValueAt(m_current[14], 14, 1);
					status = true;
				}
				else if (object_name.equalsIgnoreCase("DriverPaCurrent")) {
					m_current[15] = tmp;
					m_table.setValueAt(m_current[15], 15, 1);
					status = true;
				}
				else if (object_name.equalsIgnoreCase("OmniCurrentVoltage")) {
					m_current[16] = tmp;
					m_table.setValueAt(m_current[16], 16, 1);
					status = true;
				}
				else if (object_name.equalsIgnoreCase("ThermistorVoltage")) {
					m_current[17] = tmp;
					m_table.setValueAt(m_current[17], 17, 1);
					status = true;
				}
                else if (object_name.equalsIgnoreCase("IntermediatePaForward")) {
					m_current[18] = tmp;
					m_table.setValueAt(m_current[18], 18, 1);
					status = true;
				}
				else if (object_name.equalsIgnoreCase("DriverPaForwardVoltage")) {
					m_current[19] = tmp;
					m_table.setValueAt(m_current[19], 19, 1);
					status = true;
				}
				else if (object_name.equalsIgnoreCase("FinalPaForwardVoltage")) {
					m_current[20] = tmp;
					m_table.setValueAt(m_current[20], 20, 1);
					status = true;
				}
                else if (object_name.equalsIgnoreCase("PaVoltage")) {
					m_current[21] = tmp;
					m_table.setValueAt(m_current[21], 21, 1);
					status = true;
				}
                else if (object_name.equalsIgnoreCase("Pa142Voltage")) {
					m_current[22] = tmp;
					m_table.setValueAt(m_current[22], 22, 1);
					status = true;
				}
			} catch(Exception e) {
				
				Audit.error(FILE, e + " Unable to convert real time update metering value");
				
			}
			
		}

		Audit.audit(1010, FILE, "Exit realTimeUpdate: status = " + status);

		return status;
	}
    
	//Method:   convertValue
	//Purpose:  This method converts the two-byte Quantar value to tenths
	//access:   private
	//===========================================================================
	private String convertValue(byte[] b)
	{

		// Reads the first two bytes as an unsigned big-endian 16-bit count of tenths and returns
		// it as a string. Example: bytes 0x01, 0x2C give 256 + 44 = 300, shown as "30.0". The
		// largest value, 0xFF 0xFF, gives "6553.5". A shorter array throws, and realTimeUpdate
		// catches and logs that per item. Any bytes past the second are ignored.
		return String.valueOf((double) (((b[0] & 0xFF) << 8) | (b[1] & 0xFF)) / 10);
        
	}
    
	// =========================================================================
	// PopupError
	// =========================================================================
	private void popupError(int errorCode)
	{
		// Nothing is shown while the window is hidden, so errors from a background response are
		// dropped quietly.
		if (m_window.isVisible())
		{
			m_errorPopup.display(errorCode);
		}

	}

	// =========================================================================
	// PopupError
	// =========================================================================
	private void popupError(String errorCode)
	{
		// The string is passed to PnmDialog as a message key rather than a numeric error code.
		if (m_window.isVisible())
		{
			PnmDialog.error(m_window,errorCode);
		}

	}

	// =========================================================================
	// PopupInfo
	// =========================================================================
	private void popupInfo(String infoCode)
	{
		if (m_window.isVisible())
		{
			PnmDialog.info(m_window,infoCode);
		}

	}

	//Method:   handleStartExciterMetering
	//Purpose:  This method is used to process the response message from the exciter metering request
	//access:   public void
	//===========================================================================
	public void handleStartExciterMetering(int g_error,
										   Integer g_txRefVol,
										   Integer g_txRefVolAux1,
										   Integer g_txRefVolAux2,
										   Integer g_txForVol,
										   Integer g_txForVolAux1,
										   Integer g_txForVolAux2,
										   Integer g_powerConVol,
										   Integer g_powerConVolAux1,
										   Integer g_powerConVolAux2,
										   Integer g_vcoSteLineVol,
										   Integer g_vcoSteLineVolAux1,
										   Integer g_vcoSteLineVolAux2,
										   Integer g_exciterVol,
										   Integer g_exciterVolAux1,
										   Integer g_exciterVolAux2,
										   Integer g_refLevel,
										   Integer g_refLevelAux1,
										   Integer g_refLevelAux2,
										   Integer g_interTxForPwr,
										   Integer g_interTxForPwrAux1,
										   Integer g_interTxForPwrAux2,
										   Integer g_interTxRefPwr,
										   Integer g_interTxRefPwrAux1,
										   Integer g_interTxRefPwrAux2,
										   Integer g_interVSWR,
										   Integer g_interVSWRAux1,
										   Integer g_interVSWRAux2,
										   Integer g_exterTxForPwr,
										   Integer g_exterTxForPwrAux1,
										   Integer g_exterTxForPwrAux2,
										   Integer g_exterTxRefPwr,
										   Integer g_exterTxRefPwrAux1,
										   Integer g_exterTxRefPwrAux2,
										   Integer g_exterVSWR,
										   Integer g_exterVSWRAux1,
										   Integer g_exterVSWRAux2,
										   Integer g_finalPASideA,
										   Integer g_finalPASideAAux1,
										   Integer g_finalPASideAAux2,
										   Integer g_finalPASideB,
										   Integer g_finalPASideBAux1,
										   Integer g_finalPASideBAux2,
										   Integer g_interPA,
										   Integer g_interPAAux1,
										   Integer g_interPAAux2,
										   Integer g_driverPA,
										   Integer g_driverPAAux1,
										   Integer g_driverPAAux2,
										   Integer g_omniConVol,
										   Integer g_omniConVolAux1,
										   Integer g_omniConVolAux2,
										   Integer g_therVol,
										   Integer g_therVolAux1,
										   Integer g_therVolAux2,
                                           Integer g_interPAForVol,
										   Integer g_interPAForVolAux1,
										   Integer g_interPAForVolAux2,
                                           Integer g_driverPAForVol,
										   Integer g_driverPAForVolAux1,
										   Integer g_driverPAForVolAux2,
                                           Integer g_finalPAForVol,
										   Integer g_finalPAForVolAux1,
										   Integer g_finalPAForVolAux2,
										   Integer g_paVol,
										   Integer g_paVolAux1,
										   Integer g_paVolAux2,
										   Integer g_pa142Vol,
										   Integer g_pa142VolAux1,
										   Integer g_pa142VolAux2)
	{

		Audit.audit(1009, FILE, "Enter handleStartExciterMetering Error:" + g_error);
        
		//Unlock window
		m_window.unlockWindow();

		// Any non-zero error clears every row back to "Unknown", so values from an earlier update
		// are not left looking current.
		if(g_error != 0) {
			
			//Reset metering information
			for (int i=0 , j=0 ;i<m_current.length;j++) {
			
				m_current[i] = "Unknown";
				m_table.setValueAt(m_current[i], j, 1);
			
				i++;
			
			}
            
			//Popup error
			popupError(-610305);

			Audit.audit(1002, FILE, "Tx Power Metering Command Error");
		}
		else {
			
				// Only the primary reading of each meter is shown; the Aux1 and Aux2 values are
				// not used. Each update divides by ten, and a null argument throws
				// NullPointerException, which stops the updates that follow it.
				updateTxRefVol(g_txRefVol);
				updateTxForVol(g_txForVol);
				updatePowerConVol(g_powerConVol);
				updateVCOSteLineVol(g_vcoSteLineVol);
				updateExciterVol(g_exciterVol);
				updateRefLevel(g_refLevel);
				updateInterTxForPwr(g_interTxForPwr);
				updateInterTxRefPwr(g_interTxRefPwr);
				updateInterVSWR(g_interVSWR);
  				updateExterTxForPwr(g_exterTxForPwr);
				updateExterTxRefPwr(g_exterTxRefPwr);
				updateExterVSWR(g_exterVSWR);
				updateFinalPASideA(g_finalPASideA);
				updateFinalPASideB(g_finalPASideB);
				updateInterPA(g_interPA);
				updateDriverPA(g_driverPA);
				updateOMNIConVol(g_omniConVol);
				updateTherVol(g_therVol);
				updateInterPAForVol(g_interPAForVol);
				updateDriverPAForVol(g_driverPAForVol);
				updateFinalPAForVol(g_finalPAForVol);
				updatePAVol(g_paVol);
				updatePA142Vol(g_pa142Vol);
		}

		Audit.audit(1010, FILE, "Exit handleStartExciterMetering");

	}
    
	//Method:   updateTxRefVol
	//Purpose:  This method updates the local display value for the specified metering field
	//==========================================================================
	public void updateTxRefVol(Integer g_txRefVol)
	{

		Audit.audit(1009, FILE, "Enter method updateTxRefVol() TxRefVol = " + g_txRefVol);

		//Convert the metering value and display it in table
		double tmp = (double) g_txRefVol.intValue() / 10;
		m_current[0] = new Double(tmp).toString();
		m_table.setValueAt(m_current[0], 0, 1);

		Audit.audit(1010, FILE, "Exit method updateTxRefVol() ");
	}
    
	//Method:   updateTxForVol
	//Purpose:  This method updates the local display value for the specified metering field
	//==========================================================================
	public void updateTxForVol(Integer g_txForVol)
	{

		Audit.audit(1009, FILE, "Enter method updateTxForVol() TxForVol = " + g_txForVol);

		//Convert the metering value and display it in table
		double tmp = (double) g_txForVol.intValue() / 10;
		m_current[1] = new Double(tmp).toString();
		m_table.setValueAt(m_current[1], 1, 1);

		Audit.audit(1010, FILE, "Exit method updateTxForVol() ");
	}

	//Method:   updatePowerConVol
	//Purpose:  This method updates the local display value for the specified metering field
	//==========================================================================
	public void updatePowerConVol(Integer g_powerConVol)
	{

		Audit.audit(1009, FILE, "Enter method updatePowerConVol() PowerConVol = " + g_powerConVol);

		//Convert the metering value and display it in table
		double tmp = (double) g_powerConVol.intValue() / 10;
		m_current[2] = new Double(tmp).toString();
		m_table.setValueAt(m_current[2], 2, 1);

		Audit.audit(1010, FILE, "Exit method updatePowerConVol() ");
	}

	//Method:   updateVCOSteLineVol
	//Purpose:  This method updates the local display value for the specified metering field
	//==========================================================================
	public void updateVCOSteLineVol(Integer g_vcoSteLineVol)
	{

		Audit.audit(1009, FILE, "Enter method updateVCOSteLineVol() VCOSteLineVol = " + g_vcoSteLineVol);

		//Convert the metering value and display it in table
		double tmp = (double) g_vcoSteLineVol.intValue() / 10;
		m_current[3] = new Double(tmp).toString();
		m_table.setValueAt(m_current[3], 3, 1);

		Audit.audit(1010, FILE, "Exit method updateVCOSteLineVol() ");
	}

	//Method:   updateExciterVol
	//Purpose:  This method updates the local display value for the specified metering field
	//==========================================================================
	public void updateExciterVol(Integer g_exciterVol)
	{

		Audit.audit(1009, FILE, "Enter method updateExciterVol() ExciterVol = " + g_exciterVol);

		//Convert the metering value and display it in table
		double tmp = (double) g_exciterVol.intValue() / 10;
		m_current[4] = new Double(tmp).toString();
		m_table.setValueAt(m_current[4], 4, 1);

		Audit.audit(1010, FILE, "Exit method updateExciterVol() ");
	}

	//Method:   updateRefLevel
	//Purpose:  This method updates the local display value for the specified metering field
	//==========================================================================
	public void updateRefLevel(Integer g_refLevel)
	{

		Audit.audit(1009, FILE, "Enter method updateRefLevel() RefLevel = " + g_refLevel);

		//Convert the metering value and display it in table
		double tmp = (double) g_refLevel.intValue() / 10;
		m_current[5] = new Double(tmp).toString();
		m_table.setValueAt(m_current[5], 5, 1);

		Audit.audit(1010, FILE, "Exit method updateRefLevel() ");
	}

	//Method:   updateInterTxForPwr
	//Purpose:  This method updates the local display value for the specified metering field
	//==========================================================================
	public void updateInterTxForPwr(Integer g_interTxForPwr)
	{

		Audit.audit(1009, FILE, "Enter method updateInterTxForPwr() InterTxForPwr = " + g_interTxForPwr);

		//Convert the metering value and display it in table
		double tmp = (double) g_interTxForPwr.intValue() / 10;
		m_current[6] = new Double(tmp).toString();
		m_table.setValueAt(m_current[6], 6, 1);

		Audit.audit(1010, FILE, "Exit method updateInterTxForPwr() ");
	}

	//Method:   updateInterTxRefPwr
	//Purpose:  This method updates the local display value for the specified metering field
	//==========================================================================
	public void updateInterTxRefPwr(Integer g_interTxRefPwr)
	{

		Audit.audit(1009, FILE, "Enter method updateInterTxRefPwr() InterTxRefPwr = " + g_interTxRefPwr);

		//Convert the metering value and display it in table
		double tmp = (double) g_interTxRefPwr.intValue() / 10;
		m_current[7] = new Double(tmp).toString();
		m_table.setValueAt(m_current[7], 7, 1);

		Audit.audit(1010, FILE, "Exit method updateInterTxRefPwr() ");
	}

	//Method:   updateInterVSWR
	//Purpose:  This method updates the local display value for the specified metering field
	//==========================================================================
	public void updateInterVSWR(Integer g_interVSWR)
	{

		Audit.audit(1009, FILE, "Enter method updateInterVSWR() InterVSWR = " + g_interVSWR);

		//Convert the metering value and display it in table
		double tmp = (double) g_interVSWR.intValue() / 10;
		m_current[8] = new Double(tmp).toString();
		m_table.setValueAt(m_current[8], 8, 1);

		Audit.audit(1010, FILE, "Exit method updateInterVSWR() ");
	}

	//Method:   updateExterTxForPwr
	//Purpose:  This method updates the local display value for the specified metering field
	//==========================================================================
	public void updateExterTxForPwr(Integer g_exterTxForPwr)
	{

		Audit.audit(1009, FILE, "Enter method updateExterTxForPwr() ExterTxForPwr = " + g_exterTxForPwr);

		//Convert the metering value and display it in table
		double tmp = (double) g_exterTxForPwr.intValue() / 10;
		m_current[9] = new Double(tmp).toString();
		m_table.setValueAt(m_current[9], 9, 1);

		Audit.audit(1010, FILE, "Exit method updateExterTxForPwr() ");
	}

	//Method:   updateExterTxRefPwr
	//Purpose:  This method updates the local display value for the specified metering field
	//==========================================================================
	public void updateExterTxRefPwr(Integer g_exterTxRefPwr)
	{

		Audit.audit(1009, FILE, "Enter method updateExterTxRefPwr() ExterTxRefPwr = " + g_exterTxRefPwr);

		//Convert the metering value and display it in table
		double tmp = (double) g_exterTxRefPwr.intValue() / 10;
		m_current[10] = new Double(tmp).toString();
		m_table.setValueAt(m_current[10], 10, 1);

		Audit.audit(1010, FILE, "Exit method updateExterTxRefPwr() ");
	}

	//Method:   updateExterVSWR
	//Purpose:  This method updates the local display value for the specified metering field
	//==========================================================================
	public void updateExterVSWR(Integer g_exterVSWR)
	{

		Audit.audit(1009, FILE, "Enter method updateExterVSWR() ExterVSWR = " + g_exterVSWR);

		//Convert the metering value and display it in table
		double tmp = (double) g_exterVSWR.intValue() / 10;
		m_current[11] = new Double(tmp).toString();
		m_table.setValueAt(m_current[11], 11, 1);

		Audit.audit(1010, FILE, "Exit method updateExterVSWR() ");
	}

	//Method:   updateFinalPASideA
	//Purpose:  This method updates the local display value for the specified metering field
	//==========================================================================
	public void updateFinalPASideA(Integer g_finalPASideA)
	{

		Audit.audit(1009, FILE, "Enter method updateFinalPASideA() FinalPASideA = " + g_finalPASideA);

		//Convert the metering value and display it in table
		double tmp = (double) g_finalPASideA.intValue() / 10;
		m_current[12] = new Double(tmp).toString();
		m_table.setValueAt(m_current[12], 12, 1);

		Audit.audit(1010, FILE, "Exit method updateFinalPASideA() ");
	}

	//Method:   updateFinalPASideB
	//Purpose:  This method updates the local display value for the specified metering field
	//==========================================================================
	public void updateFinalPASideB(Integer g_finalPASideB)
	{

		Audit.audit(1009, FILE, "Enter method updateFinalPASideB() FinalPASideB = " + g_finalPASideB);

		//Convert the metering value and display it in table
		double tmp = (double) g_finalPASideB.intValue() / 10;
		m_current[13] = new Double(tmp).toString();
		m_table.setValueAt(m_current[13], 13, 1);

		Audit.audit(1010, FILE, "Exit method updateFinalPASideB() ");
	}

	//Method:   updateInterPA
	//Purpose:  This method updates the local display value for the specified metering field
	//==========================================================================
	public void updateInterPA(Integer g_interPA)
	{

		Audit.audit(1009, FILE, "Enter method updateInterPA() InterPA = " + g_interPA);

		//Convert the metering value and display it in table
		double tmp = (double) g_interPA.intValue() / 10;
		m_current[14] = new Double(tmp).toString();
		m_table.setValueAt(m_current[14], 14, 1);

		Audit.audit(1010, FILE, "Exit method updateInterPA() ");
	}

	//Method:   updateDriverPA
	//Purpose:  This method updates the local display value for the specified metering field
	//==========================================================================
	public void updateDriverPA(Integer g_driverPA)
	{

		Audit.audit(1009, FILE, "Enter method updateDriverPA() DriverPA = " + g_driverPA);

		//Convert the metering value and display it in table
		double tmp = (double) g_driverPA.intValue() / 10;
		m_current[15] = new Double(tmp).toString();
		m_table.setValueAt(m_current[15], 15, 1);

		Audit.audit(1010, FILE, "Exit method updateDriverPA() ");
	}

	//Method:   updateOMNIConVol
	//Purpose:  This method updates the local display value for the specified metering field
	//==========================================================================
	public void updateOMNIConVol(Integer g_omniConVol)
	{

		Audit.audit(1009, FILE, "Enter method updateOMNIConVol() OMNIConVol = " + g_omniConVol);

		//Convert the metering value and display it in table
		double tmp = (double) g_omniConVol.intValue() / 10;
		m_current[16] = new Double(tmp).toString();
		m_table.setValueAt(m_current[16], 16, 1);

		Audit.audit(1010, FILE, "Exit method updateOMNIConVol() ");
	}

	//Method:   updateTherVol
	//Purpose:  This method updates the local display value for the specified metering field
	//==========================================================================
	public void updateTherVol(Integer g_therVol)
	{

		Audit.audit(1009, FILE, "Enter method updateTherVol() TherVol = " + g_therVol);

		//Convert the metering value and display it in table
		double tmp = (double) g_therVol.intValue() / 10;
		m_current[17] = new Double(tmp).toString();
		m_table.setValueAt(m_current[17], 17, 1);

		Audit.audit(1010, FILE, "Exit method updateTherVol() ");
	}

	//Method:   updateInterPAForVol
	//Purpose:  This method updates the local display value for the specified metering field
	//==========================================================================
	public void updateInterPAForVol(Integer g_interPAForVol)
	{

		Audit.audit(1009, FILE, "Enter method updateInterPAForVol() InterPAForVol = " + g_interPAForVol);

		//Convert the metering value and display it in table
		double tmp = (double) g_interPAForVol.intValue() / 10;
		m_current[18] = new Double(tmp).toString();
		m_table.setValueAt(m_current[18], 18, 1);

		Audit.audit(1010, FILE, "Exit method updateInterPAForVol() ");
	}

	//Method:   updateDriverPAForVol
	//Purpose:  This method updates the local display value for the specified metering field
	//==========================================================================
	public void updateDriverPAForVol(Integer g_driverPAForVol)
	{

		Audit.audit(1009, FILE, "Enter method updateDriverPAForVol() DriverPAForVol = " + g_driverPAForVol);

		//Convert the metering value and display it in table
		double tmp = (double) g_driverPAForVol.intValue() / 10;
		m_current[19] = new Double(tmp).toString();
		m_table.setValueAt(m_current[19], 19, 1);

		Audit.audit(1010, FILE, "Exit method updateDriverPAForVol() ");
	}

	//Method:   updateFinalPAForVol
	//Purpose:  This method updates the local display value for the specified metering field
	//==========================================================================
	public void updateFinalPAForVol(Integer g_finalPAForVol)
	{

		Audit.audit(1009, FILE, "Enter method updateFinalPAForVol() FinalPAForVol = " + g_finalPAForVol);

		//Convert the metering value and display it in table
		double tmp = (double) g_finalPAForVol.intValue() / 10;
		m_current[20] = new Double(tmp).toString();
		m_table.setValueAt(m_current[20], 20, 1);

		Audit.audit(1010, FILE, "Exit method updateFinalPAForVol() ");
	}

	//Method:   updatePAVol
	//Purpose:  This method updates the local display value for the specified metering field
	//==========================================================================
	public void updatePAVol(Integer g_paVol)
	{

		Audit.audit(1009, FILE, "Enter method updatePAVol() PAVol = " + g_paVol);

		//Convert the metering value and display it in table
		double tmp = (double) g_paVol.intValue() / 10;
		m_current[21] = new Double(tmp).toString();
		m_table.setValueAt(m_current[21], 21, 1);

		Audit.audit(1010, FILE, "Exit method updatePAVol() ");
	}

	//Method:   updatePA142Vol
	//Purpose:  This method updates the local display value for the specified metering field
	//==========================================================================
	public void updatePA142Vol(Integer g_pa142Vol)
	{

		Audit.audit(1009, FILE, "Enter method updatePA142Vol() PA142Vol = " + g_pa142Vol);

		//Convert the metering value and display it in table
		double tmp = (double) g_pa142Vol.intValue() / 10;
		m_current[22] = new Double(tmp).toString();
		m_table.setValueAt(m_current[22], 22, 1);

		Audit.audit(1010, FILE, "Exit method updatePA142Vol() ");
	}
    
	//Method:   updateChangeModeDependencies
	//Purpose:  This method is called when the server returns the response to the change mode request
	//access:   public
	//===========================================================================
	public void updateChangeModeDependencies(int g_status)
	{

		Audit.audit(1009, FILE, "Enter method updateGuiToNormalMode() g_status = " + g_status);
        
		//Unlock screen
		m_window.unlockWindow();
        
		//Make sure response was valid
		if(g_status == 0) {

			//Suspend screen services
			ScreenManager.suspend();

			// Repaints after the screen services are suspended, so the panel shows its current
			// state.
			repaint();
            
		}
		else {


			Audit.audit(1002, FILE, "Unable to Change mode");

			//Popup error message to user
			popupError("unable_to_change_mode");

		}

		Audit.audit(1010, FILE, "Exit method updateGuiToNormalMode() ");

	}
	
	//Method:   userRequest()
	//Purpose:  This method is called to allow the user to change the mode between Normal and Service
	//==========================================================================
	public boolean userRequest()
	{

		Audit.audit(1009, FILE, "Enter userRequest");

		//Declare local rtn value
		boolean rtnValue = false;

		//Prompt the user if they want to change modes
		if (PnmDialog.confirm(m_window,"change_mode_request")) {
			
			//Set user request flag
			rtnValue = true;
			
			//Simulate click of the matching mode button
			if(isScreenInNormalMode())
				m_changeServiceModeBtn.doClick();	
			else
				m_changeNormalModeBtn.doClick();
			
		}
		
		Audit.audit(1010, FILE, "Exit userRequest ");

		return rtnValue;

	}

	//Method:   isScreenInNormalMode() 
	//Purpose:  This method is used to determine if the screen is in normal mode
	//access:   public
	//===========================================================================
	public boolean isScreenInNormalMode()
	{

		Audit.audit(1009, FILE, "Enter method isScreenInNormalMode");

		//Declare local rtn value
		boolean rtnValue;

		//Check current mode text
		rtnValue = m_deviceModeBtn.getText().equalsIgnoreCase(TO_SERVICE_MODE_LABEL);

		Audit.audit(1010, FILE, "Exit method isScreenInNormalMode rtnValue = " + rtnValue);

		return rtnValue;
	}

	//Method:   isScreenInServiceMode
	//Purpose:  This method returns true if the screen in Service Mode
	//access:   public
	//===========================================================================
	public boolean isScreenInServiceMode()
	{

		Audit.audit(1009, FILE, "Enter method isScreenInServiceMode()");

		//Declare local rtn value
		boolean rtnValue;

		//Check current mode text
		rtnValue = m_deviceModeBtn.getText().equalsIgnoreCase(TO_NORMAL_MODE_LABEL);

		Audit.audit(1010, FILE, "Exit method isScreenInServiceMode() rtnValue = " + rtnValue);

		return rtnValue;
	}
    
	//Method:   updateKeyupStatusDependencies
	//Purpose:  This method updates the dependcies of the GUI when a keyup status is done
	//access:   public
	//===========================================================================
	public void updateKeyupStatusDependencies(int g_error, Integer g_keyupStatus)
	{

		Audit.audit(1009, FILE, "Enter updateKeyupStatusDependencies():g_error = " + g_error +
					", g_keyupStatus = " + g_keyupStatus);
        
		//Unlock window
		m_window.unlockWindow();
        
		//Update mode display
		if(g_error == 0) {

			//If screen in service mode update the keyup status
			if(m_inServiceMode)
			{
				// Only a status of exactly 1 counts as keyed. Every other value is treated as
				// dekeyed. A null g_keyupStatus throws here, but only when there is no error and
				// the screen is in service mode.
				if (g_keyupStatus.intValue() == 1)
				{
					//Disable keyup button
					m_keyupBtn.setEnabled(false);
                    
					//Enable dekey button
					m_dekeyBtn.setEnabled(true);

					//Update status label
					m_keyStatusLbl.setText(KEYED_UP_TEXT);
				}
				else
				{
					//Disable dekey button
					m_dekeyBtn.setEnabled(false);

					//Enable Keyup button
					m_keyupBtn.setEnabled(true);

					//Update status label
					m_keyStatusLbl.setText(" ");
				}
			}

		}
		else
		{


			//Post info to user that status could not be determined
			popupInfo("unable_to_determine_keyup_status_check_status_panel");
		}

		Audit.audit(1010, FILE, "Exit updateModeDependencies()");

	}

	//Method:   updateKeyupDependencies
	//Purpose:  This method updates the dependcies of the GUI when a keyup is done
	//access:   public
	//===========================================================================
	public void updateKeyupDependencies(int g_error)
	{

		Audit.audit(1009, FILE, "Enter updateKeyupDependencies() g_error = " + g_error);
        
		//Unlock window
		m_window.unlockWindow();
        
		//Update mode display
		if(g_error == 0) {
			
			//Disable keyup button
			m_keyupBtn.setEnabled(false);
			
			//Enable dekey button
			m_dekeyBtn.setEnabled(true);
			
			//Update status label
			m_keyStatusLbl.setText(KEYED_UP_TEXT);

		}
		else
		{

			//Popup error message to user
			popupError(-610334);

			Audit.audit(1002, FILE, "Unable to key up the station.");
		}

		Audit.audit(1010, FILE, "Exit updateKeyupDependencies() ");

	}
 
	//Method:   updateDekeyDependencies
	//Purpose:  This method updates the dependcies of the GUI when a dekey is done
	//access:   public
	//===========================================================================
	public void updateDekeyDependencies(int g_error)
	{

		Audit.audit(1009, FILE, "Enter updateDekeyDependencies() g_error = " + g_error);
        
		//Unlock window
		m_window.unlockWindow();
        
		//Update mode display
		if(g_error == 0) {
			
			//Disable dekey button
			m_dekeyBtn.setEnabled(false);
			
			//Enable keyup button
			m_keyupBtn.setEnabled(true);
			
			//Update status label
			m_keyStatusLbl.setText(DEKEYED_TEXT);

		}
		else
		{

			//Popup error message to user
			popupError(-610335);

			Audit.audit(1002, FILE, "Unable to dekey the station.");
		}

		Audit.audit(1010, FILE, "Exit updateDekeyDependencies() ");

	}
    
	//Method:   isKeyed
	//Purpose:  This method returns whether the station is keyed
	//access:   public
	//===========================================================================
	public boolean isKeyed()
	{

		Audit.audit(1009, FILE, "Enter isKeyed()");

		//Declare local rtn value
		boolean result = false;

		//Check current key status text
		if(m_keyStatusLbl.getText().equalsIgnoreCase(KEYED_UP_TEXT) )
			result = true;

		Audit.audit(1010, FILE, "Exit isKeyed(): result = " + result);

		return result;

	}

	//Method:   isPaOnMode
	//Purpose:  This method tests if the PA mode is on.
	//access:   public
	//===========================================================================
	public boolean isPaOnMode()
	{

		//Declare local variables
		boolean result = false;

		Audit.audit(1009, FILE, "Enter isPaOnMode()");

		// The button shows the action that comes next, so while the PA test is on it is labelled
		// "PA Test Off". That is why finding the OFF label means the test is active.
		if(m_paTestBtn.getText().equalsIgnoreCase(PA_TEST_OFF_LABEL))
			result = true;

		Audit.audit(1010, FILE, "Exit isPaOnMode(): result = " + result);

		return result;

	}
 
	//Method:   updatePaOnDependencies
	//Purpose:  This method updates the GUI when PA mode is turned on
	//access:   public
	//===========================================================================
	public void updatePaOnDependencies(int g_error)
	{

		Audit.audit(1009, FILE, "Enter updatePaOnDependencies(): g_error = " +g_error);
        
		//Unlock window
		m_window.unlockWindow();
        
		//Update the GUI showing that PA Mode is ON
		if(g_error == 0) {

			//Update PA test button
			m_paTestBtn.setText(PA_TEST_OFF_LABEL);
			
			//Update status label
			m_paStatusLbl.setText(PA_TEST_ON_TEXT);

		}
		else {

			Audit.audit(1002, FILE, "Error in turning on PA Test");

			//Popup error message to user
			popupError(-610336);
	
		}

		Audit.audit(1010, FILE, "Exit updatePaOnDependencies()");

	}
 
	//Method:   updatePaOffDependencies
	//Purpose:  This method updates the GUI when PA mode is turned off
	//access:   public
	//===========================================================================
	public void updatePaOffDependencies(int g_error)
	{

		Audit.audit(1009, FILE, "Enter updatePaOffDependencies(): g_error = " +g_error);
        
		//Unlock window
		m_window.unlockWindow();
        
		//Update the GUI showing that PA Mode is OFF
		if(g_error == 0) {

			//Update PA test button
			m_paTestBtn.setText(PA_TEST_ON_LABEL);
			
			//Update status label
			m_paStatusLbl.setText(PA_TEST_OFF_TEXT);

		}
		else {

			Audit.audit(1002, FILE, "Error in turning off PA Test");

			//Popup error message to user
			popupError(-610337);
	
		}

		Audit.audit(1010, FILE, "Exit updatePaOffDependencies()");

	}
	


}
