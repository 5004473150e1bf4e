package css.device.platform.summit.screens.testandmeasurement;

import css.core.screens.tools.StatusBarListener;
import css.core.service.Convert;
import css.core.service.NotFoundException;
import css.core.service.RealTimeDataObject;
import css.core.util.CSSUtilities;
import css.core.util.CssLogger;
import css.core.util.GridBagAdder;
import css.core.util.Logger;
import css.core.util.TimeDialog;
import css.core.util.popup.ConfirmationPopup;
import css.core.util.popup.ErrorPopup;
import css.core.util.popup.Popup;
import css.core.util.timesuspender.Ticker;
import css.core.util.timesuspender.TickerFactory;
import css.core.util.timesuspender.TimeSuspendedJLabel;
import css.device.common.screens.GenericScreen;
import css.device.common.screens.GenericScreenMaker;
import css.device.common.service.ScreenManager;
import css.device.common.util.TestClosable;
import css.device.common.util.TestClosingHandler;
import css.device.platform.common.tables.BrCommonTranslationInfoRules;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import pnm.ui.PnmDialog;
import pnm.ui.UIInternalFrame;
import pnm.util.EngineUtilities;
import pnm.util.path.PathConstants;

/**
 * <p> SummitTestMeasurement.java </p>
 * Description:<br>
 * This screen allows the user to select a station pattern to transmit, enable/disable the
 * pattern transmission, take BER and RSSI signal readings and log measurements to a
 * file.  Pattern transmission and receiver tests are only available while the station
 * is in service mode.
 */

public class SummitTestMeasurement extends GenericScreen implements BrCommonTranslationInfoRules,
																	TimeDialog.PostAction,
																	TestClosable
{
	// class serial id
	private static final long serialVersionUID = 1L;

	// Enum for the pattern selection
	final private int V_52_4_QAM 					=  7;
	final private int V_52_16_QAM					=  8;
	final private int V_52_64_QAM					=  9;
	final private int V_52_16_QAM_CALIBRATION       =  10;
	final private int HPD_GENERIC_TEST_PATTERN		=  3;

	// Enum for the BER type selection
	final private int BER_V_52_4_QAM				=  1;
	final private int BER_V_52_16_QAM				=  2;
	final private int BER_V_52_64_QAM				=  3;
	final private int NOT_AVAILABLE					= 255;

    // Receiver Test Parameters
   	private static final String RX_WINDOW_NAME = "Receiver Test";
   	private static final String RX_PROGRESS_STRING = null;
   	private static final String RX_OPERATION_TIMEOUT = "Receiver Test time out occured.";
   	private static final int    RX_TEST_TIMEOUT = 20;
   	
   	final int RX_TEST_SUCCESS = 1;
   	final int RX_TEST_FAILED = 2;
	
   	final int RX_TEST_INV_MODE = 2;				// Receiver test Invalid mode
  	final int RX_TEST_INV_FAIL = 3;				// Receiver test Failed
   	final int RX_TEST_INV_INH = 4;				// Receiver test Inhibited
   	final int RX_TEST_INV_UNK = 5;				// Receiver test Unknown Error
	
   	// Static strings and tool tips
	private final String SERVICE_MODE_MESSAGE = "Note: When service and measurements are completed, return the station to Normal Mode.";
	private final String NORMAL_MODE_MESSAGE = "Note: The station must be set to Service Mode to transmit Tx test patterns or perform Rx tests.";
	private final String c_serviceModeBtnLblStr   = "Change to Service Mode";
	private final String c_normalModeBtnLblStr = "Change to Normal Mode";
	private final String c_startPatternTxLbl = "Start Pattern Transmission";
	private final String c_stopPatternTxLbl  = "Stop Pattern Transmission";
	
	private final String PATTERN_TRANSMITTER_STATUS_MSG = "Choose one of the patterns from the given choices.";
	private final String START_PATTERN_TRANSMITTER_STATUS_MSG = "Click the button to start the pattern transmission.";
	private final String STOP_PATTERN_TRANSMITTER_STATUS_MSG = "Click the button to stop the pattern transmission.";
	
	private final String START_PATTERN_TRANSMITTER_TOOL_TIP = "Start the pattern transmission.";
	private final String STOP_PATTERN_TRANSMITTER_TOOL_TIP = "Stop the pattern transmission.";
	
	private final String c_startBerMeasurementBtnLbl = "Start BER Measurement";
	private final String c_stopBerMeasurementBtnLbl   = "Stop BER Measurement";
	
	private final String START_BER_TOOL_TIP = "Start BER Measurement.";
	private final String STOP_BER_TOOL_TIP = "Stop BER Measuremen.";
		
	private final String START_BER_STATUS_MSG = "Click the button to start BER reporting.";
	private final String STOP_BER_STATUS_MSG = "Click the button to stop BER reporting.";
	
	private final String c_startRssiBtnLbl = "Start RSSI Measurement";
	private final String c_stopRssiBtnLbl = "Stop RSSI Measurement";
	
	private final String START_RSSI_STATUS_MSG = "Click the button to start RSSI reporting.";
	private final String STOP_RSSI_STATUS_MSG = "Click the button to stop RSSI reporting.";
	
	private final String START_RSSI_TOOL_TIP = "Starts RSSI reporting.";
	private final String STOP_RSSI_TOOL_TIP = "Stop RSSI reporting.";

    final String c_startRxTestBtnLbl = "Start Receiver Test";
    final String c_startRxTestBtnStatus = "Click the button to start Receiver Test.";
    final String c_startRxTestBtnTooltip = "Starts Receiver Test";
    private boolean m_isRxTestRunning = false;
    private TimeDialog m_cTimeDialog = null;
	
	private final String c_startLogBtnLbl = "Start Log";
	private final String c_stopLogBtnLbl = "Stop Log";
	
	private final String START_LOG_STATUS_MSG = "Click the button to start the storing of event logs.";
	private final String STOP_LOG_STATUS_MSG = "Click the button to stop the storing of event logs.";
	
	private final String START_LOG_TOOL_TIP = "Starts the storing of event logs.";
	private final String STOP_LOG_TOOL_TIP = "Stops the storing of event logs.";

	private final String SAMPLING_PERIOD_STATUS_MSG = "Click and select length of time between report updates.";
	
	private final static String INVALID  = "Invalid";
	
	private static final int RSSI_FREQUENCY_ERROR_NA = 65535;
	
	public JButton m_modeBtn;
	
	private static final ErrorPopup m_errorPopup = new ErrorPopup();
	private static final ConfirmationPopup m_cPopup = new ConfirmationPopup();
		
	private JLabel m_bitErrorRateValueLbl;
	private JLabel m_receivedFreqErrorValueLbl;
	private JLabel m_receivedSignalValueLbl;
	
	private JLabel m_receivedSignalValueLbl2;
	private JLabel m_receivedSignalValueLbl3;
	
	private JLabel m_receivedFreqValueLbl;
	private JLabel m_transmitFreqValueLbl;
	private JLabel m_modeMessageLbl;
	
    // Current station mode
    private int m_currentMode = 0;
	
	private Logger m_log = null;
	
	private JComboBox m_patternTypeCbBox;
	private JComboBox m_berPatternTypeCbBox;
	private JComboBox m_samplePeriodCbBox;
	
	public JButton m_berMeasurementBtn;           // Button for measuring BER
	public JButton m_rssiMeasurementBtn;          // Button for measuring RSSI
	public JButton m_startRxTestBtn;			  // Button for starting Rx Viability test
	public JButton m_patternTransmissionBtn;      // Button for starting/stopping transmission of test patterns
	public JButton m_logBtn;      //  Button for starting logging to file
	
	private JLabel c_bitErrorRateLbl;
	private JLabel c_patternTypeLbl;
	private JLabel c_berPatternTypeLbl;
	private JLabel c_samplingPeriodLbl;
	private JLabel c_receivedFreqErrorLbl;
	private JLabel c_receivedSignalLbl;
	private JLabel c_receivedSignalLbl1;
	
	private JLabel c_receivedSignalLbl2;
	private JLabel c_receivedSignalLbl3;
	
	private JLabel c_transmitFreqLbl;
	private JLabel c_receivedFreqLbl;
	private JPanel configPanel;
	private JPanel patternSettingsPanel;
	private JPanel berPanel;
	private JPanel resultsPanel;
	private JPanel saveLogPanel;
    
	
	// Strings for the pattern selection /box val = index+7 --> Gives correct
    // mode value to send back to Radio.  
	private String[] c_patternTypeSelection =
	{
		"V.52, 4 QAM",
		"V.52, 16 QAM",
		"V.52, 64 QAM",
		"V.52, 16 QAM Calibration Test"
	};
	
	// Strings for the sampling period selection (in seconds)
	private String[] c_samplingPeriodSelection =
	{
		"1",
		"10",
		"100"
	};
	
	// Strings for the selection of the BER pattern reception	
	private String[] c_berPatternTypeSelection =
	{
		"HPD generic test pattern",
		"V.52, 4 QAM",
		"V.52, 16 QAM",
		"V.52, 64 QAM",
		"Not Available"
	};
	
    /**
     * SimpleDateFormat keeps internal state. This formatter is used from the screen's update
     * methods only.
     */
    private SimpleDateFormat m_formatter = new SimpleDateFormat("yyyy-MM-dd/HH:mm:ss");

    boolean m_normalMode = true;
    boolean m_modeChange = false;
    
    private static final CssLogger LOG = CssLogger.getCssLogger(SummitTestMeasurement.class);

    private StatusBarListener m_statusBarListener;
    
    private TestClosingHandler m_oTestClosingHandler = new TestClosingHandler("Test Pattern is Running. Do You wish To Continue?");
    
    /**
     * Constructor
     */ 
	public SummitTestMeasurement() {
		LOG.enter("SummitTestMeasurement");

		// Create an action event and
		// attach it to the log button
		ButtonActionEvent oBtnAction = new ButtonActionEvent();

		// The log button is created here, not in buildScreen, so its listener is attached exactly
		// once per screen object.
		m_logBtn = new JButton();
		m_logBtn.addActionListener(oBtnAction);
		
        LOG.exit("SummitTestMeasurement");
	}
	
	public void buildScreen(Object window,
	                        StatusBarListener statusBarListener,
	                        GenericScreenMaker screenMaker) {
	    MENU_ITEM_NAME = "Test And Measurement Screen";
	    LOG.enter("buildScreen", new Object[]{window, statusBarListener, screenMaker});
	    
	    m_window = (UIInternalFrame)window;
	    m_statusBarListener = statusBarListener;
	    m_screenMaker = screenMaker;
	    
		this.setLayout(new GridBagLayout());
		
		//---------------------------------------------------------------------
		// Configuration panel and components for screen
		//---------------------------------------------------------------------
		
		// Panel for configuration 
		configPanel = new JPanel();
		configPanel.setLayout(new GridBagLayout());
		configPanel.setBorder(BorderFactory.createEtchedBorder());
		configPanel.setMaximumSize(new Dimension(550, 40));
		configPanel.setMinimumSize(new Dimension(550, 40));
		configPanel.setPreferredSize(new Dimension(550, 40));
		
		// Transmit Frequency and value label
		c_transmitFreqLbl = new JLabel("Transmit Frequency (MHz)");
		c_transmitFreqLbl.setMaximumSize(new Dimension(150, 17));
		c_transmitFreqLbl.setMinimumSize(new Dimension(150, 17));
		c_transmitFreqLbl.setPreferredSize(new Dimension(150, 17));
		
		m_transmitFreqValueLbl = new JLabel();
		m_transmitFreqValueLbl.setMaximumSize(new Dimension(100, 17));
		m_transmitFreqValueLbl.setMinimumSize(new Dimension(100, 17));
		m_transmitFreqValueLbl.setPreferredSize(new Dimension(100, 17));
		
		// Received Frequency and value label
		c_receivedFreqLbl = new JLabel("Receiver Frequency (MHz)");
		c_receivedFreqLbl.setMaximumSize(new Dimension(150, 17));
		c_receivedFreqLbl.setMinimumSize(new Dimension(150, 17));
		c_receivedFreqLbl.setPreferredSize(new Dimension(150, 17));
		
		m_receivedFreqValueLbl = new JLabel();
		m_receivedFreqValueLbl.setMaximumSize(new Dimension(100, 17));
		m_receivedFreqValueLbl.setMinimumSize(new Dimension(100, 17));
		m_receivedFreqValueLbl.setPreferredSize(new Dimension(100, 17));
		
	    // Adding a component a container already holds re-adds it. The configPanel.add call below
	    // therefore sets the constraints that take effect for this label.
	    GridBagAdder.add(
                configPanel,
                m_receivedFreqValueLbl,
                2, 2,
                0.0, 0.0,
                1, 2,
                GridBagConstraints.WEST, GridBagConstraints.NONE,
                0, 90,
                1, 30,
                0 
                );
	    
		// Add gadgets to the configuration panel
		configPanel.add(m_transmitFreqValueLbl,	new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.NONE,
				new Insets(5, 0, 0, 0), 0, 0));
		configPanel.add(m_receivedFreqValueLbl,	new GridBagConstraints(2, 1, 1, 1, 0.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.NONE,
				new Insets(0, 0, 5, 0), 0, 0));
		configPanel.add(c_transmitFreqLbl,	new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.NONE,
				new Insets(5, 0, 0, 50), 0, 0));
		configPanel.add(c_receivedFreqLbl,	new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.NONE,
				new Insets(0, 0, 5, 50), 0, 0));
		
		// Add gadgets to the screen
		this.add(configPanel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
				GridBagConstraints.CENTER, GridBagConstraints.NONE,
				new Insets(0, 0, 5, 0), 0, 0));
		
		//---------------------------------------------------------------------
		// Pattern transmission panel and components for screen
		//---------------------------------------------------------------------
		
		// Panel for pattern settting
		patternSettingsPanel = new JPanel();
		patternSettingsPanel.setBorder(BorderFactory.createEtchedBorder());
		patternSettingsPanel.setMaximumSize(new Dimension(550, 40));
		patternSettingsPanel.setMinimumSize(new Dimension(550, 40));
		patternSettingsPanel.setPreferredSize(new Dimension(550, 40));
		patternSettingsPanel.setLayout(new GridBagLayout());
		
		// Combo box for pattern type selection
		c_patternTypeLbl = new JLabel("Select Pattern to Transmit");
		c_patternTypeLbl.setPreferredSize(new Dimension(142, 17));
		c_patternTypeLbl.setMaximumSize(new Dimension(142, 17));
		c_patternTypeLbl.setMinimumSize(new Dimension(142, 17));
		
		// Pattern combo box
		m_patternTypeCbBox = new JComboBox(c_patternTypeSelection);
		m_patternTypeCbBox.setMaximumSize(new Dimension(165, 21));
		m_patternTypeCbBox.setMinimumSize(new Dimension(165, 21));
		m_patternTypeCbBox.setPreferredSize(new Dimension(165, 21));
    		
		m_patternTransmissionBtn = new JButton();
		m_patternTransmissionBtn.setMaximumSize(new Dimension(184, 27));
		m_patternTransmissionBtn.setMinimumSize(new Dimension(184, 27));
		m_patternTransmissionBtn.setPreferredSize(new Dimension(184, 27));
		
		// Add gadgets to the screen
		this.add(patternSettingsPanel, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
				GridBagConstraints.CENTER, GridBagConstraints.NONE,
				new Insets(5, 0, 5, 0), 0, 0));
		
		patternSettingsPanel.add(m_patternTypeCbBox,
				new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
						GridBagConstraints.WEST, GridBagConstraints.NONE,
						new Insets(0, 0, 0, 0), 0, 0));
		patternSettingsPanel.add(c_patternTypeLbl,
				new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
						GridBagConstraints.WEST, GridBagConstraints.NONE,
						new Insets(0, 5, 0, 15), 0, 0));
		patternSettingsPanel.add(m_patternTransmissionBtn,
				new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0,
						GridBagConstraints.EAST, GridBagConstraints.NONE,
						new Insets(0, 10, 0, 5), 0, 0));
		
		
		//---------------------------------------------------------------------
		// Bit error rate and rssi panel and components for screen
		//---------------------------------------------------------------------
		
		// Panel for BER settting
		berPanel = new JPanel();
		berPanel.setBorder(BorderFactory.createEtchedBorder());
		berPanel.setMaximumSize(new Dimension(550, 110));
		berPanel.setMinimumSize(new Dimension(550, 110));
		berPanel.setPreferredSize(new Dimension(550, 110));
		berPanel.setLayout(new GridBagLayout());
		
		// Pattern combo box
		c_berPatternTypeLbl = new JLabel("BER Rx Pattern Type");
		c_berPatternTypeLbl.setMaximumSize(new Dimension(142, 17));
		c_berPatternTypeLbl.setMinimumSize(new Dimension(142, 17));
		c_berPatternTypeLbl.setPreferredSize(new Dimension(142, 17));
		
		// Pattern combo box
		m_berPatternTypeCbBox = new JComboBox(c_berPatternTypeSelection);
		m_berPatternTypeCbBox.setMaximumSize(new Dimension(165, 21));
		m_berPatternTypeCbBox.setMinimumSize(new Dimension(165, 21));
		m_berPatternTypeCbBox.setPreferredSize(new Dimension(165, 21));
    	
		// Sample period label and combo box
		c_samplingPeriodLbl = new JLabel("Sampling Period (sec)");
		
		m_samplePeriodCbBox = new JComboBox(c_samplingPeriodSelection);
		m_samplePeriodCbBox.setMaximumSize(new Dimension(80, 21));
		m_samplePeriodCbBox.setMinimumSize(new Dimension(80, 21));
		m_samplePeriodCbBox.setPreferredSize(new Dimension(80, 21));
		
		// Measurement Buttons
		m_berMeasurementBtn = new JButton();
		m_berMeasurementBtn.setMaximumSize(new Dimension(184, 27));
		m_berMeasurementBtn.setMinimumSize(new Dimension(184, 27));
		m_berMeasurementBtn.setPreferredSize(new Dimension(184, 27));
		
		m_rssiMeasurementBtn = new JButton();
		m_rssiMeasurementBtn.setMaximumSize(new Dimension(184, 27));
		m_rssiMeasurementBtn.setMinimumSize(new Dimension(184, 27));
		m_rssiMeasurementBtn.setPreferredSize(new Dimension(184, 27));
		
	    // Receiver Test button
	       m_startRxTestBtn = new JButton();
	       m_startRxTestBtn.setMaximumSize(new Dimension(184,27));
	       m_startRxTestBtn.setMinimumSize(new Dimension(184,27));
	       m_startRxTestBtn.setPreferredSize(new Dimension(184,27));
		
		// Add Gadgets to the screen
        this.add(berPanel, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0,
				GridBagConstraints.CENTER, GridBagConstraints.NONE,
				new Insets(5, 0, 5, 0), 0, 0));
		
		berPanel.add(c_berPatternTypeLbl,
				new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
						GridBagConstraints.WEST, GridBagConstraints.NONE,
						new Insets(0, 5, 0, 15), 0, 0));
		berPanel.add(m_berMeasurementBtn,
				new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0,
						GridBagConstraints.EAST, GridBagConstraints.NONE,
						new Insets(0, 10, 0, 5), 0, 0));
		
		berPanel.add(m_berPatternTypeCbBox,
				new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
						GridBagConstraints.WEST, GridBagConstraints.NONE,
						new Insets(0, 0, 0, 0), 0, 0));
		
		berPanel.add(c_samplingPeriodLbl,
				new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
						GridBagConstraints.WEST, GridBagConstraints.NONE,
						new Insets(5, 5, 0, 15), 0, 0));
		berPanel.add(m_samplePeriodCbBox,
				new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0,
						GridBagConstraints.WEST, GridBagConstraints.NONE,
						new Insets(5, 0, 0, 0), 0, 0));
		berPanel.add(m_rssiMeasurementBtn,
				new GridBagConstraints(2, 1, 1, 1, 0.0, 0.0,
						GridBagConstraints.EAST, GridBagConstraints.NONE,
						new Insets(5, 10, 0, 5), 0, 0));
		
		berPanel.add(m_startRxTestBtn,
                new GridBagConstraints(2, 2, 1, 1, 0.0, 0.0,
                        GridBagConstraints.WEST, GridBagConstraints.NONE,
                        new Insets(5, 10, 0, 5), 0, 0));
		
		//---------------------------------------------------------------------
		// Test results panel and components for screen
		//---------------------------------------------------------------------
		
		// Panel for test results
		resultsPanel = new JPanel();
		resultsPanel.setBorder(BorderFactory.createEtchedBorder());
		resultsPanel.setMaximumSize(new Dimension(550, 100));
		resultsPanel.setMinimumSize(new Dimension(550, 100));
		resultsPanel.setPreferredSize(new Dimension(550, 100));
		
		Ticker serviceTicker = TickerFactory.getServiceTicker();
		resultsPanel.setLayout(new GridBagLayout());
		
		// Measured bit error rate and value
		c_bitErrorRateLbl = new JLabel("Bit Error Rate (%)");
		c_bitErrorRateLbl.setMaximumSize(new Dimension(220, 17));
		c_bitErrorRateLbl.setMinimumSize(new Dimension(220, 17));
		c_bitErrorRateLbl.setPreferredSize(new Dimension(220, 17));
		
		m_bitErrorRateValueLbl = new TimeSuspendedJLabel(serviceTicker);
		m_bitErrorRateValueLbl.setMaximumSize(new Dimension(55, 17));
		m_bitErrorRateValueLbl.setMinimumSize(new Dimension(55, 17));
		m_bitErrorRateValueLbl.setPreferredSize(new Dimension(55, 17));
		
		// Measured received frequency error and value
		c_receivedFreqErrorLbl = new JLabel("Received Frequency Error (Hz)");
		c_receivedFreqErrorLbl.setMaximumSize(new Dimension(220, 17));
		c_receivedFreqErrorLbl.setMinimumSize(new Dimension(220, 17));
		c_receivedFreqErrorLbl.setPreferredSize(new Dimension(220, 17));
		
		m_receivedFreqErrorValueLbl = new TimeSuspendedJLabel(serviceTicker);
		m_receivedFreqErrorValueLbl.setMinimumSize(new Dimension(55, 17));
		m_receivedFreqErrorValueLbl.setPreferredSize(new Dimension(55, 17));
		
		// Measurement received signal strength - label and value
		c_receivedSignalLbl = new JLabel("Received Signal Strength (dBm)");
		c_receivedSignalLbl.setMaximumSize(new Dimension(220, 17));
		c_receivedSignalLbl.setMinimumSize(new Dimension(220, 17));
		c_receivedSignalLbl.setPreferredSize(new Dimension(220, 17));
		
		c_receivedSignalLbl1 = new JLabel("Branch 1");
		c_receivedSignalLbl.setMaximumSize(new Dimension(185, 17));
		c_receivedSignalLbl.setMinimumSize(new Dimension(185, 17));
		c_receivedSignalLbl.setPreferredSize(new Dimension(185, 17));
		
		c_receivedSignalLbl2 = new JLabel("Branch 2");
		c_receivedSignalLbl2.setMaximumSize(new Dimension(55, 17));
		c_receivedSignalLbl2.setMinimumSize(new Dimension(55, 17));
		c_receivedSignalLbl2.setPreferredSize(new Dimension(55, 17));
		
		c_receivedSignalLbl3 = new JLabel("Branch 3");
		c_receivedSignalLbl3.setMaximumSize(new Dimension(55, 17));
		c_receivedSignalLbl3.setMinimumSize(new Dimension(55, 17));
		c_receivedSignalLbl3.setPreferredSize(new Dimension(55, 17));
		
		m_receivedSignalValueLbl = new TimeSuspendedJLabel(serviceTicker);
		m_receivedSignalValueLbl.setMaximumSize(new Dimension(80, 17));
		m_receivedSignalValueLbl.setMinimumSize(new Dimension(80, 17));
		m_receivedSignalValueLbl.setPreferredSize(new Dimension(80, 17));
		
		m_receivedSignalValueLbl2 = new TimeSuspendedJLabel(serviceTicker);
		m_receivedSignalValueLbl2.setMaximumSize(new Dimension(80, 17));
		m_receivedSignalValueLbl2.setMinimumSize(new Dimension(80, 17));
		m_receivedSignalValueLbl2.setPreferredSize(new Dimension(80, 17));
		
		m_receivedSignalValueLbl3 = new TimeSuspendedJLabel(serviceTicker);
		m_receivedSignalValueLbl3.setMaximumSize(new Dimension(80, 17));
		m_receivedSignalValueLbl3.setMinimumSize(new Dimension(80, 17));
		m_receivedSignalValueLbl3.setPreferredSize(new Dimension(80, 17));
		
		// Add gadgets to the screen
		this.add(resultsPanel, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0,
				GridBagConstraints.CENTER, GridBagConstraints.NONE,
				new Insets(5, 0, 0, 0), 0, 0));
		
		resultsPanel.add(m_bitErrorRateValueLbl,
				new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
						GridBagConstraints.WEST, GridBagConstraints.NONE,
						new Insets(0, 0, 5, 0), 0, 0));
		resultsPanel.add(m_receivedFreqErrorValueLbl,
				new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0,
						GridBagConstraints.WEST, GridBagConstraints.NONE,
						new Insets(0, 0, 5, 0), 0, 0));
		
		resultsPanel.add(c_receivedSignalLbl1,
				new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0,
						GridBagConstraints.WEST, GridBagConstraints.NONE,
						new Insets(0, 0, 5, 0), 0, 0));
		resultsPanel.add(m_receivedSignalValueLbl,
				new GridBagConstraints(1, 3, 1, 1, 0.0, 0.0,
						GridBagConstraints.CENTER, GridBagConstraints.NONE,
						new Insets(0, 0, 0, 0), 0, 0));
		
		resultsPanel.add(c_receivedSignalLbl2,
				new GridBagConstraints(2, 2, 1, 1, 0.0, 0.0,
						GridBagConstraints.WEST, GridBagConstraints.NONE,
						new Insets(0, 0, 5, 0), 0, 0));
		resultsPanel.add(c_receivedSignalLbl3,
				new GridBagConstraints(3, 2, 1, 1, 0.0, 0.0,
						GridBagConstraints.WEST, GridBagConstraints.NONE,
						new Insets(0, 0, 5, 0), 0, 0));
		
		resultsPanel.add(m_receivedSignalValueLbl3,
				new GridBagConstraints(3, 3, 1, 1, 0.0, 0.0,
						GridBagConstraints.CENTER, GridBagConstraints.NONE,
						new Insets(0, 0, 0, 0), 0, 0));
		resultsPanel.add(m_receivedSignalValueLbl2,
				new GridBagConstraints(2, 3, 1, 1, 0.0, 0.0,
						GridBagConstraints.EAST, GridBagConstraints.NONE,
						new Insets(0, 0, 0, 0), 0, 0));
		
		resultsPanel.add(c_bitErrorRateLbl,
				new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
						GridBagConstraints.CENTER, GridBagConstraints.NONE,
						new Insets(0, 0, 5, 47), 0, 0));
		resultsPanel.add(c_receivedFreqErrorLbl,
				new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
						GridBagConstraints.CENTER, GridBagConstraints.NONE,
						new Insets(0, 0, 5, 47), 0, 0));
		resultsPanel.add(c_receivedSignalLbl,
				new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0,
						GridBagConstraints.WEST, GridBagConstraints.NONE,
						new Insets(0, 0, 5, 47), 0, 0));
		
		//---------------------------------------------------------------------
		// Button for saving test results and the mode button
		//---------------------------------------------------------------------
		saveLogPanel = new JPanel();
		saveLogPanel.setLayout(new GridBagLayout());
		saveLogPanel.setMaximumSize(new Dimension(550, 115));
		saveLogPanel.setMinimumSize(new Dimension(550, 115));
		saveLogPanel.setPreferredSize(new Dimension(550, 115));
		
		// Message about the mode
		m_modeMessageLbl = new JLabel(NORMAL_MODE_MESSAGE);
		
        // mode button
		m_modeBtn = new JButton(c_normalModeBtnLblStr);

        // Add Save log button to the screen
		this.add(saveLogPanel, new GridBagConstraints(0, 4, 1, 1, 0.0, 0.0,
				GridBagConstraints.CENTER, GridBagConstraints.NONE,
				new Insets(0, 0, 0, 0), 0, 0));
		saveLogPanel.add(m_logBtn,
				new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
						GridBagConstraints.CENTER, GridBagConstraints.NONE,
	                    new Insets(15, 0, 15, 0), 0, 0));
		
				// Add Service/Normal mode button to the screen
		saveLogPanel.add(m_modeMessageLbl,
				new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
						GridBagConstraints.CENTER, GridBagConstraints.NONE,
						new Insets(0, 0, 0, 0), 0, 0));
		saveLogPanel.add(m_modeBtn,
				new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0,
						GridBagConstraints.CENTER, GridBagConstraints.NONE,
						new Insets(15, 0, 0, 0), 0, 0));

		// Register components with the status bar listener to update the status bar
		
		m_statusBarListener.registerComponent(
				m_patternTypeCbBox,
				PATTERN_TRANSMITTER_STATUS_MSG);
		m_statusBarListener.registerComponent(
				m_patternTransmissionBtn,
				START_PATTERN_TRANSMITTER_STATUS_MSG);
		m_statusBarListener.registerComponent(
				m_berMeasurementBtn,
				START_BER_STATUS_MSG);
		m_statusBarListener.registerComponent(
				m_rssiMeasurementBtn,
				START_RSSI_STATUS_MSG);
		m_statusBarListener.registerComponent(
				m_samplePeriodCbBox,
				SAMPLING_PERIOD_STATUS_MSG);
		m_statusBarListener.registerComponent(
				m_logBtn,
    			START_LOG_STATUS_MSG);
		m_statusBarListener.registerComponent(
				m_modeBtn,
				"Click this button to change the station's mode");
		m_statusBarListener.registerComponent(
				m_startRxTestBtn,
				c_startRxTestBtnStatus);
		
		// Initialize the tags and labels for all of the components on the screen
		initialize();
			
		LOG.exit("buildScreen");
	}  //buildScreen

    
	/**
	 * initialize method, which should be called in the buildScreen method, 
	 * is used initialize values for the labels and textfields and all tool 
	 * tips for each of the components so that the screen will be initially 
	 * uniform for any test system.
	 */
	public void initialize() {
		LOG.enter("initialize");
			
		// Configuration panel tags and labels
		
		c_transmitFreqLbl.setToolTipText("Transmit frequency value.");
		c_receivedFreqLbl.setToolTipText("Frequency to which the receiver is tuned");
		
		// Pattern settings panel tags and tool tips
		
		c_patternTypeLbl.setToolTipText("Select a pattern to be transmitted");
		
		m_patternTransmissionBtn.setText(c_startPatternTxLbl);
		m_patternTransmissionBtn.setToolTipText(START_PATTERN_TRANSMITTER_TOOL_TIP);
		
		// Bit error rate and RSSI panel tags and tool tips
		
		m_berPatternTypeCbBox.setEnabled(false);
		
		  c_berPatternTypeLbl.setToolTipText("BER Rx Pattern types.");
		    
		c_samplingPeriodLbl.setToolTipText("Length of time between report updates.");
		
		m_berMeasurementBtn.setText(c_startBerMeasurementBtnLbl);
		m_berMeasurementBtn.setToolTipText(START_BER_TOOL_TIP);
		
		m_rssiMeasurementBtn.setText(c_startRssiBtnLbl);
		m_rssiMeasurementBtn.setToolTipText(START_RSSI_TOOL_TIP);
		
		//Initialize Labels
		m_receivedFreqErrorValueLbl.setText("N/A");
		m_bitErrorRateValueLbl.setText("N/A");
		m_transmitFreqValueLbl.setText("N/A");
		m_receivedFreqValueLbl.setText("N/A");
		m_receivedSignalValueLbl.setText("N/A");
		m_receivedSignalValueLbl2.setText("N/A");
		m_receivedSignalValueLbl3.setText("N/A");
				
		// Results panel tags and tool tips
		c_bitErrorRateLbl.setToolTipText("Measured value of bit error rate");
		c_receivedSignalLbl.setToolTipText("Measured value of received signal strength level");
		c_receivedFreqErrorLbl.setToolTipText("Measured value of received frequency error");
		
		// Initializing Tooltip setting for Log Button
		m_logBtn.setText(c_startLogBtnLbl);
		m_logBtn.setToolTipText(START_LOG_TOOL_TIP);
		
		// Initializing Tooltip setting for Mode Button
		m_modeBtn.setToolTipText("Switches the Station between Normal and Service Modes");
		
		// Initializing Tags and tooltip for Rx Test button
	    m_startRxTestBtn.setText(c_startRxTestBtnLbl);
	    m_startRxTestBtn.setToolTipText(c_startRxTestBtnTooltip);
		
	    // The closing handler is reset before it is registered, so a reused screen does not carry
	    // over state from an earlier session.
	    m_oTestClosingHandler.reset();
		ScreenManager.registerPrecloseOperation(m_oTestClosingHandler);
	    
		LOG.exit("initialize");
	}   //initializeScreen

	
	/**
	 * Receives real-time data from the server and updates the screen
	 * with the values it contains.
	 */
	public void realTimeUpdate(Object data) {
		LOG.enter("realTimeUpdate", new Object[] {data});
		int error = 0;
		
		byte[] value = null;
		RealTimeDataObject rtData = (RealTimeDataObject)data;

		if (rtData != null) {
			try {
			if ( rtData.getError() != 0 ) {
                error = rtData.getError();

	            // If the error is the screen-not-in-service-mode error, then handle the error
	            // Otherwise, return silently
                LOG.info("There was an Error in realTimeUpdate error = "+error);
                switch ( error )
                {
                    // This error closes the screen only when the user did not ask for a mode
                    // change. During a requested change it is expected, so it is only consumed.
                    // Every other error code is logged and ignored.
                    case -262160:
                    	if ( !m_modeChange )
                    	{
            				m_errorPopup.display(-262160);
            	            close();
                    	}
                    	// The pending mode-change flag is cleared in both cases, so only the first
                    	// such error after a request is tolerated.
                    	m_modeChange = false;
        	            break;                    
                }
            }
			else {
				// If error = 0 get each of the data points and corresponding data 
				// objects from the rtData Object reference
				for (int i = 0; i < rtData.getSize(); i++)	{
		            // Get the data point name for the current data point being read
		            // from the rtData object
					String dataName = rtData.getName(i);
					
	                // If the current datapoint name matches a specific case then
	                // retreive the cooresponding data and perform appropriate 
                    // actions for that data point
					if (dataName.equalsIgnoreCase("rssiBranchA") ) {
						value = (byte[]) rtData.getValue(dataName);
						updateRssiValue(value);

					}
					else if (dataName.equalsIgnoreCase("rssiBranchB")) {
						value = (byte[]) rtData.getValue(dataName);
						updateRssiSecondValue(value);
					}
					else if (dataName.equalsIgnoreCase("rssiBranchC")) {
						value = (byte[]) rtData.getValue(dataName);
						updateRssiThirdValue(value);
					}
					else if (dataName.equalsIgnoreCase("frequencyOffset")) {
						value = (byte[]) rtData.getValue(dataName);
						updateFrequecyOffset(value);
					}
					else if (dataName.equalsIgnoreCase("initialBerMeasurement")) {
						value = (byte[]) rtData.getValue(dataName);
						updateBerValue(value);
					}
					else if (dataName.equalsIgnoreCase("hpdBerPatternType")) {
						value = (byte[]) rtData.getValue(dataName);
						updateBerPatternType(value);
					}
					else if (dataName.equalsIgnoreCase("ErrorMessage")) {
						value = (byte[]) rtData.getValue(dataName);
						updateTestPattern(value);
					}

					else if (dataName.equalsIgnoreCase("ReceiverTestRealTimeResponse")) {
						value = (byte[]) rtData.getValue(dataName);
						receiverTestRealTimeResponse(value);
					}
					else if (dataName.equalsIgnoreCase("ReceiverTestErrorRealTimeMessage")) {
						value = (byte[]) rtData.getValue(dataName);
						receiverTestErrorRealTimeResponse(value);
					}

				}  //for loop
            }  // else
			}  //try
			catch(NotFoundException e){
				LOG.info("Object not found", e);
			}
		}  //if (rtData != null)
		else {
			// The current RealTimeDataObject read in was null and should be written to the log
			LOG.info("The Real Time Data Object Was null ");
		}

		LOG.exit("realTimeUpdate");
	}  //realTimeUpdate
  
	
	/**
	 * This method is used to provide information required to create a new server screen 
	 * session.  The first two values are bytes with a value of zero. The last object that 
	 * is returned is a structure which provides the server with a list of all of the data 
	 * points that will be required by the screen.
	 * @return Object[]  Object array containing the two start values and the data point list.
	 */
	public Object[] startSession() {
		Object[] startValues = new Object[3];
		LOG.enter("startSession");
        
		startValues[0] = new Byte((byte) 0);
		startValues[1] = new Byte((byte) 0);
		// The third element tells the server which data points this screen needs. realTimeUpdate
		// handles the names it receives.
		startValues[2] = BrCommonMeasurementRules;
		
		LOG.exit("startSession", startValues);
		// The first two elements are zero bytes, as the session start expects.
		return startValues;
	}  //startSession()
	
    
    /** This method is used process any errors returned from the startSession call. The status  
	 * returned eincapsulates any errors returned from the method.
	 * @param status
	 * 			int 
	 */
	public void handleStartSession(int status) {
		LOG.enter("handleStartSession", new Object[] {Integer.toString(status)});
		// If the status does not equal 0, display an error message and close the window					
		if ( status != 0) {   //received an Error
			m_errorPopup.display("unable_to_start_session");
	        // Close the screen
			this.close();
		}
		LOG.exit("handleStartSession");
	}  //handleStartSession
	
	

    /**
     * This method is used to turn on/off the GUI for Normal and Service 
     * mode on this screen.  The user will be able to obtain the current mode
     * of the screen and display any corresponding error messages.
     * @param status
     * 			int
     * @param mode
     * 			int
     */
	public void updateMode(int status, int mode) {
		LOG.enter("updateMode", new Object[] {Integer.toString(status), Integer.toString(mode)});
		
        if ( status == 0 )   {   //Mode value returned
        	// Mode 5 is service and mode 2 is normal. Any other value closes the screen rather
        	// than leaving the controls in an undefined state.
        	if (mode == 5){   //Service Mode
        		updateServiceMode(status);
        	}
        	else if (mode == 2){  //Normal Mode
        		updateNormalMode(status);
            }else {   //Unknown mode so we should not let a new screen open with unknown mode
            	PnmDialog.error(m_window, "device_is_in_unknown_mode");
                closeScreen(true);
            }
        }
		else {   //if status != 0, something bad happened so close the screen
			PnmDialog.error(m_window, "unable_to_get_mode");
			closeScreen(true);
		}//else
		LOG.exit("updateMode");
	}	//updateMode
	

    /**
     * This method is used to process any errors which might be returned 
     * when the session is stopped.  Errors are only logged.
     * @param status
     * 			int
     */
	public void handleStopSession(int status) {
		LOG.enter("handleStopSession", new Object[] {Integer.toString(status)});
		if (status != 0) {
			LOG.info("Received error " + status + " while trying to close session");
		}
		LOG.exit("handleStopSession");
	}  //handleStopSession
	

    /**
     * Asks the user to confirm the mode change.
     * @return status boolean  True if the user confirmed, false otherwise.
     */
	public boolean userRequest() {
		boolean status = false;
		LOG.enter("userRequest");
        m_cPopup.display(-327683);
	    if(m_cPopup.getStatus())
	    {            
	    	// This flag lets the next mode update or mode error tell a requested change apart from
	    	// an unexpected one.
	    	m_modeChange = true; 
	    	status = true;
	    }
	    LOG.exit("userRequest", Boolean.toString(status));
		return status;
	}  //userRequest
	
	/**
	 * Returns true if a mode change was requested and the mode button shows 
	 * "Change to Service Mode", false otherwise.
	 * @return boolean  True if the GUI mode is in Normal mode, false if not.
	 */
	public boolean isScreenInNormalMode() {
		boolean normalMode = false;
		LOG.enter("isScreenInNormalMode");
		if (m_modeChange) {	
			// This returns false whenever no mode change is pending, whatever the button shows.
			// The button reads "Change to Service Mode" only while the station is in normal mode.
			normalMode = (m_modeBtn.getText().equalsIgnoreCase(c_serviceModeBtnLblStr));
		}
		LOG.exit("isScreenInNormalMode", Boolean.toString(normalMode));
		return normalMode;
	}  //isScreenInNormalMode


	/**
	 * Returns true if a mode change was requested and the mode button text 
	 * matches "Change to Normal Mode", false otherwise.
	 * @return boolean  True if the GUI mode is in Service mode, false if not.
	 */
	public boolean isScreenInServiceMode() {
		boolean serviceMode = false;
		LOG.enter("isScreenInServiceMode");
		if (m_modeChange) {
			// The button reads "Change to Normal Mode" only while the station is in service mode.
			serviceMode = m_modeBtn.getText().equalsIgnoreCase(c_normalModeBtnLblStr);
		}
		LOG.exit("isScreenInServiceMode", Boolean.toString(serviceMode));
		return serviceMode;
	}  //isScreenInServiceMode
	
     
    /**
     * This method sets the GUI to service mode.  It resets the mode values 
     * and sets up all of the GUI components so that the screen will be ready 
     * for Service mode, or displays an error if the mode could not be set.
     * @param status
     * 			int 
     */
    public void updateServiceMode(int status) {
    	LOG.enter("updateServiceMode", new Object[] {Integer.toString(status)});
    	if ( status == 0 ) {   //Service Mode Set Properly
    		m_normalMode = false;
    		m_modeBtn.setText(c_normalModeBtnLblStr);
            m_modeMessageLbl.setText(SERVICE_MODE_MESSAGE);
            updateGuiToServiceMode();
    		// The Mode was changed during save window 
    		if (m_modeChange) {
    			m_modeChange = false;
    			ScreenManager.suspend();
    		}
    	}
    	else   {   //service mode not set so display proper error
    		// A failed mode change also ends the pending request, so later errors are treated
    		// normally again.
    		m_modeChange = false;
    		if ( status == -393271 )
    			m_errorPopup.display(-327840);
    		else
    			m_errorPopup.display(-327857);
    	}
    	LOG.exit("updateServiceMode");
    }  //updateServiceMode

    
    /**
     * This method is used to set up the GUI settings for service mode 
     * operation.
     */
    private void updateGuiToServiceMode() {
    	LOG.enter("updateGuiToServiceMode");
    	
    	m_window.unlockWindow();
    	 
     	// m_currentMode is 1 in service mode and 0 in normal mode. patternStopUpdate and
     	// stopRssiUpdate check this value to decide whether to re-enable the pattern and Rx test
     	// controls.
     	m_currentMode = 1;
    	
    	// Update the pattern controls according to whether
		// a pattern is currently running
		if(isPatternsRunning())
			patternStartedUpdate();
		else
			patternStopUpdate();
		
		// Set the remaining components accordingly
		m_samplePeriodCbBox.setEnabled(true);
        m_bitErrorRateValueLbl.setEnabled(true);

        m_rssiMeasurementBtn.setEnabled(true);
        m_rssiMeasurementBtn.setText(c_startRssiBtnLbl);
        
        m_startRxTestBtn.setEnabled(true);
        
    	LOG.exit("updateGuiToServiceMode");
    }  //updateGuiToServiceMode
    
    
    /**
     * This method sets the GUI to normal mode.  It resets the mode values 
     * and sets up all of the GUI components so that the screen will be ready 
     * for Normal mode, or displays an error if the mode could not be set.
     * @param status
     * 			int 
     */
    public void updateNormalMode(int status) {
    	LOG.enter("updateNormalMode", new Object[] {Integer.toString(status)});
    	if ( status == 0 ) {   //Normal Mode Set Properly
    		m_normalMode = true;
    		m_modeBtn.setText(c_serviceModeBtnLblStr);
            m_modeMessageLbl.setText(NORMAL_MODE_MESSAGE);
            updateGuiToNormalMode();
    		// The Mode was changed during save window 
    		if (m_modeChange) {
    			// This mirrors updateServiceMode: the flag is cleared first, then the screen is
    			// suspended once.
    			m_modeChange = false;
    			ScreenManager.suspend();
    		}
    	}
    	else   {   //normal mode not set so display proper error
    		m_modeChange = false;
    		if ( status == -393271 )
    			m_errorPopup.display(-327840);
    		else
    			m_errorPopup.display(-327857);
    	}
    	LOG.exit("updateNormalMode");
    }  //updateNormalMode
       
    
    /**
     * This method is used to set up the Gui settings for normal mode 
     * operation
     */
    private void updateGuiToNormalMode() {
    	LOG.enter("updateGuiToNormalMode");
    	
    	m_window.unlockWindow();
    	 
		// In normal mode pattern transmission and BER are disabled, but RSSI stays available.
		m_patternTypeCbBox.setEnabled(false);
		m_patternTransmissionBtn.setEnabled(false);
		
		m_samplePeriodCbBox.setEnabled(true);
		m_bitErrorRateValueLbl.setEnabled(false);

		m_berMeasurementBtn.setEnabled(false);
		
		m_rssiMeasurementBtn.setEnabled(true);
		m_rssiMeasurementBtn.setText(c_startRssiBtnLbl);
		
		m_berMeasurementBtn.setText(c_startBerMeasurementBtnLbl);
		
        m_startRxTestBtn.setEnabled(false);
        
    	// From here on, patternStopUpdate leaves the pattern and Rx test controls disabled.
    	m_currentMode = 0;
    	LOG.exit("updateGuiToNormalMode");
    } //updateGuiToNormalMode

    
    /**
     * This method is used to display any errors encountered when updating 
     * the pattern of the station for test and measurement operation.
     * @param status
     * 			int 
     * @param pattern
     * 			int
     */
    public void updatePatternSelection(int status, int pattern)
    {
    	LOG.enter("updatePatternSelection", new Object[] {Integer.toString(status), Integer.toString(pattern)});
    	if (status == 0)
		{
			// Pattern transmission has stopped
			if (pattern == 0)
			{
				patternStopUpdate();
			}
			// Codes 1 to 10 reach the switch, but only 7 to 10 have entries in the combo box.
			// Codes 1 to 6 fall to the default and show an error popup. Codes of 11 and above are
			// ignored silently.
			if (pattern > 0 && pattern < 11)
			{
				LOG.info("Pattern Running Between 1 & 11");
				switch (pattern)
				{
				   case V_52_4_QAM:					//V52, 4 QAM
					  // This is the reverse of the +7 mapping used when sending. For example, a
					  // reported pattern of 9 selects index 2 ("V.52, 64 QAM").
					  m_patternTypeCbBox.setSelectedIndex(pattern-7);
					  patternStartedUpdate();
					  break;
				   case V_52_16_QAM:					//V52, 16 QAM
					  m_patternTypeCbBox.setSelectedIndex(pattern-7);
					  patternStartedUpdate();
					  break;
				   case V_52_64_QAM:					// V52, 64 QAM
					  m_patternTypeCbBox.setSelectedIndex(pattern-7);
					  patternStartedUpdate();
					  break;
				   case V_52_16_QAM_CALIBRATION:		// V52, 16QAM Test Calibration Test
					  m_patternTypeCbBox.setSelectedIndex(pattern-7);
					  patternStartedUpdate();
					  break;
				   default:
					  LOG.info("Pattern test not supported");
					  m_errorPopup.display(-327845);
					  break;
				}
			}
		}
		else
		{
			LOG.info("Invalid pattern Number return from box");
		}
    	LOG.exit("updatePatternSelection");
    } //updatePatternSelection

    
    /**
     * This method is used to display any errors when attempting to start a 
     * pattern on the device for test and measurement operation.
     * @param status
     * 			int 
     * @param pattern
     * 			int
     */
    public void startPattern(int status, int pattern) {
    	LOG.enter("startPattern", new Object[] {Integer.toString(status), Integer.toString(pattern)});
        m_window.unlockWindow();
		if(status== 0)
		{
			// Pattern transmission has stopped
			if (pattern == 0)
			{
				// If we are in Normal Mode do nothing
				
				if (m_currentMode == 1)
				{
					patternStopUpdate();
				}
				
			}
			if (pattern > 0 && pattern < 11)
			{
				LOG.info("Pattern Running Between 1 & 11");
				switch (pattern)
				{
				   case V_52_4_QAM:					//V52, 4 QAM
					  // This works the same way as in updatePatternSelection: reported code minus
					  // 7 gives the combo index, so 10 selects index 3.
					  m_patternTypeCbBox.setSelectedIndex(pattern-7);
					  patternStartedUpdate();
					  break;
				   case V_52_16_QAM:					//V52, 16 QAM
					  m_patternTypeCbBox.setSelectedIndex(pattern-7);
					  patternStartedUpdate();
					  break;
				   case V_52_64_QAM:					// V52, 64 QAM
					  m_patternTypeCbBox.setSelectedIndex(pattern-7);
					  patternStartedUpdate();
					  break;
				   case V_52_16_QAM_CALIBRATION:		// V52, 16QAM Test Calibration Test
					  m_patternTypeCbBox.setSelectedIndex(pattern-7);
					  patternStartedUpdate();
					  break;
				   default:
					  LOG.info("Pattern test not supported");
					  m_errorPopup.display(-327845);
					  break;
				}
			}
		}
		else
		{
			if (status == -393271)
			{
				m_errorPopup.display(-327846);
			}
			else
			{
				m_errorPopup.display(-327847);
			}
		}
    	LOG.exit("startPattern");
    } //startPattern

	
    /**
     * This method is used to display errors while the running pattern is 
     * attempted to stop.
     * @param status
     * 			int 
     */
    public void stopRunningPattern(int status) {
    	LOG.enter("stopRunningPattern", new Object[] {Integer.toString(status)});
    	m_window.unlockWindow();
    	if(status == 0) {
    		patternStopUpdate();
		}
		else {
			if (status == -393271)
			{
				m_errorPopup.display(-327846);
			}
			else
			{
				m_errorPopup.display(-327849);
			}
		}
    	LOG.exit("stopRunningPattern");
    } //stopRunningPattern
	
	
    /**
     * This method will be called after it has been confirmed that the 
     * station has a pattern that is running. The purpose of this method 
     * is to set the GUI components accordingly.
     */
	private void patternStartedUpdate() {
		LOG.enter("patternStartedUpdate");

		m_patternTypeCbBox.setEnabled(false);
		
		m_patternTransmissionBtn.setText(c_stopPatternTxLbl);
		m_patternTransmissionBtn.setToolTipText(STOP_PATTERN_TRANSMITTER_TOOL_TIP);
		m_statusBarListener.updateComponent(m_patternTransmissionBtn,STOP_PATTERN_TRANSMITTER_STATUS_MSG);
		
		// With a pattern running, allow the BER test to be turned on
		m_berMeasurementBtn.setEnabled(true);
		m_berMeasurementBtn.setText(c_startBerMeasurementBtnLbl);
		m_berMeasurementBtn.setToolTipText(START_BER_TOOL_TIP);
		m_statusBarListener.updateComponent(m_berMeasurementBtn,START_BER_STATUS_MSG);

		// The Rx test and pattern transmission exclude each other. stopBerUpdate and
		// stopRssiUpdate re-enable the Rx test only when no pattern is running.
		m_startRxTestBtn.setEnabled(false);

		LOG.exit("patternStartedUpdate");
	}  //patternStartedUpdate
	


	/**
	 * This method will be called after it has been confirmed that no pattern 
	 * is running on the station. The purpose of this method is to set the 
	 * GUI components accordingly.
	 */
	private void patternStopUpdate() {
		LOG.enter("patternStopUpdate");
		
		m_patternTransmissionBtn.setText(c_startPatternTxLbl);
		m_patternTransmissionBtn.setToolTipText(START_PATTERN_TRANSMITTER_TOOL_TIP);
		m_statusBarListener.updateComponent(m_patternTransmissionBtn,START_PATTERN_TRANSMITTER_STATUS_MSG);
		
		// BER is only meaningful while a pattern runs, so it is always disabled when a pattern
		// stops.
		m_berMeasurementBtn.setEnabled(false);
		m_berMeasurementBtn.setText(c_startBerMeasurementBtnLbl);
		m_berMeasurementBtn.setToolTipText(START_BER_TOOL_TIP);
		
		// If station is in Service Mode, enable the pattern controls and Rx test
		if (m_currentMode == 1)
		{
			m_patternTypeCbBox.setEnabled(true);
			// Re-enabling the pattern box also resets its selection to the first pattern.
			m_patternTypeCbBox.setSelectedIndex(0);
			m_patternTransmissionBtn.setEnabled(true);
		
			m_startRxTestBtn.setEnabled(true);
		}
		
		LOG.exit("patternStopUpdate");
	}  //patternStopUpdate


	/**
	 * This method is used to display any errors and to capture the 
	 * station transmit frequency for test and measurement operation.
	 * @param status
	 * 			int 
	 * @param tmpTxFreq
	 * 			Integer[]
	 */
	public void updateTxFreq(int status, Integer[] tmpTxFreq){
		LOG.enter("updateTxFreq", new Object[] {Integer.toString(status), tmpTxFreq});
		double txfrequency = 0.0;
				
		if (status == 0) {
					  
			// Try turning the number into a float point number and pass it to the value field
			try {
				// The frequency arrives in Hz and is shown in MHz. For example, 450125000 is shown
				// as 450.125. Only element 0 of the array is read.
				txfrequency = (double)(((double)tmpTxFreq[0].intValue())/1000000);
				m_transmitFreqValueLbl.setText(String.valueOf(txfrequency));
			}
			catch (NumberFormatException e) {
				LOG.info("Floating point conversion Exception in method updateTxFreq", e);
				m_transmitFreqValueLbl.setText("Error!");
		    }
		}		
		else {
			LOG.info("value error");
			// If there is an error dislay "Error!" as the txfrequency value measured
			m_transmitFreqValueLbl.setText("Error!");
		}
		m_window.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		LOG.exit("updateTxFreq");
	}  //updateTxFreq


	/**
	 * This method is used to display any errors and to capture the 
	 * station receive frequency for test and measurement operation.
	 * @param status
	 * 			int 
	 * @param tmpRxFreq
	 * 			Integer[]
	 */
	public void updateRxFreq(int status, Integer[] tmpRxFreq) {
		LOG.enter("updateRxFreq", new Object[] {Integer.toString(status), tmpRxFreq});
		
		double rxfrequency = 0.0;
		
		if (status == 0) {
			try {
				// This uses the same Hz-to-MHz conversion as updateTxFreq.
				rxfrequency = (double)(((double)tmpRxFreq[0].intValue())/1000000);	
				m_receivedFreqValueLbl.setText(String.valueOf(rxfrequency));
			}
			catch (NumberFormatException e) {
				LOG.info("Floating point conversion Exception in method updateRxFreq", e);
				m_receivedFreqValueLbl.setText("Error!");
			}
		
			
		}
		else {
			LOG.info("Got Error g_error = " + status);
			m_receivedFreqValueLbl.setText("Error!");
		}
		LOG.exit("updateRxFreq");
	}  //updateRxFreq
	
    
	/**
	 * This method will be used to tell if any pattern is currently running.  
	 * Returns true if the Pattern transmission button has text of "Stop Pattern 
	 * Transmission" and returns false otherwise.
	 * @return boolean  True if any pattern is running, false if there is no pattern running.
	 */
	public boolean isPatternsRunning() {
		boolean patternsRunning = false;
		LOG.enter("isPatternsRunning");
		// The button caption is the only record of whether a pattern is running. Changing
		// c_stopPatternTxLbl, or setting this text anywhere else, changes what this method
		// returns.
		if (m_patternTransmissionBtn.getText().equals(c_stopPatternTxLbl))
			patternsRunning = true;
		
		LOG.exit("isPatternsRunning", Boolean.toString(patternsRunning));
		return patternsRunning;
	}  //isPatternsRunning


	/**
	 * This method will be used to get the RSSI period that is 
	 * needed to start the RSSI measurement.  
	 * The value returned will be in milliseconds.
	 * @return Object[]  This Object array will just have one slot that will 
	 * contain the sampling period which is associated with the RSSI measurements.
	 */
	public Object[] getNeededRssiMeasurementInfo() {
		Object[] sampleInfo = {null};
		LOG.enter("getNeededRssiMeasurementInfo");
		try {
			int period = Integer.parseInt((String)(m_samplePeriodCbBox.getSelectedItem()));
			
			// The selectable periods (1, 10 and 100 s) convert to 1000 to 100000 ms. The range
			// check only matters if other entries are added. When the check fails, the value is
			// logged and sent unconverted.
			if (period < Integer.MIN_VALUE / 1000 || period > Integer.MAX_VALUE / 1000)
			{
				LOG.error("Error: Integer overflow");
			}
			else
			{
				period *= 1000;
			}

			// If the combo text does not parse, this line is skipped and slot 0 stays null.
			sampleInfo[0] = new Integer(period);
		}
		catch (NumberFormatException e) {
			LOG.info("Error converting number.", e);
		}

		LOG.exit("getNeededRssiMeasurementInfo", sampleInfo);
		return sampleInfo;
	}  //getNeededRssiMeasurementInfo

	
	
   /**
    * When this method is called it will update the GUI components which 
    * had the start or stop RSSI button pushed before giving any errors.  
    * If the status was 0 then the GUI settings will be set according for 
    * an Active RSSI measurement.  
    * Otherwise the status is not 0 so there will be an error for the user 
    * and the GUI settings will not be set to the active state for the button.
    * @param status
    * 			int
    */
	public void startRssiUpdate(int status) {
		LOG.enter("startRssiUpdate", new Object[] {Integer.toString(status)});
		
		m_window.unlockWindow();
		if (status == 0)
		{
			m_rssiMeasurementBtn.setText(c_stopRssiBtnLbl);
			m_rssiMeasurementBtn.setToolTipText(STOP_RSSI_TOOL_TIP);
			m_statusBarListener.updateComponent(m_rssiMeasurementBtn, STOP_RSSI_STATUS_MSG);
			m_samplePeriodCbBox.setEnabled(false);
			
	    	// RSSI and BER are never active together, so the BER display is reset to "N/A" while
	    	// RSSI runs.
	    	m_berMeasurementBtn.setEnabled(false);
	    	m_bitErrorRateValueLbl.setText("N/A");
	    	
	    	m_startRxTestBtn.setEnabled(false);
	    						
            // Log File Header
            writeToLogFile("\n------------ RSSI Test Started ------------\n");
    		// The header lines are only written to file if a log is open. Otherwise they are
    		// dropped.
    		writeToLogFile("\n Sampling Period Selection  :" + m_samplePeriodCbBox.getSelectedItem());
    		writeToLogFile("\n Receiver Frequency Error (Hz)   :" + m_receivedFreqErrorValueLbl.getText());
    		writeToLogFile("\n ---------- RSSI Real Time Data -----------\n");
		}
		else   {
			if ( status == -393271 ) {
    			m_errorPopup.display(-393271);
			}
			else {
				m_errorPopup.display(-327841);
			}
		}
		LOG.exit("startRssiUpdate");
	}  //startRssiUpdate
   
	
	/**
	 * This method is used to display any errors when the running RSSI Measurement is stopped.
	 * @param status
	 * 			int 
	 */
	public void stopRssiUpdate(int status)   {
		LOG.enter("stopRssiUpdate", new Object[] {Integer.toString(status)});
		m_window.unlockWindow();
		if (status == 0)
		{
			m_rssiMeasurementBtn.setText(c_startRssiBtnLbl);
			m_rssiMeasurementBtn.setToolTipText(START_RSSI_TOOL_TIP);
			m_statusBarListener.updateComponent(m_rssiMeasurementBtn, START_RSSI_STATUS_MSG);
			m_samplePeriodCbBox.setEnabled(true);
						  
			// If we are in Service Mode, then enable BER or the Rx test
			if (m_currentMode == 1)
			{
				// With a pattern running, BER becomes available again. Without one, the Rx test
				// does instead.
				if (isPatternsRunning())
				{
					m_berMeasurementBtn.setEnabled(true);		
				}
				else
				{
					m_startRxTestBtn.setEnabled(true);
				}				
			}  //if current mode == 1
						
			// Log File Footer
			writeToLogFile("\n ------------  RSSI Test Stopped -------------\n");
			
		}
		else   {   //received an Error
			if ( status == -393271 ) {
	   			m_errorPopup.display(-393271);
			}
			else {
				m_errorPopup.display(-327842);
			}
		}
		LOG.exit("stopRssiUpdate");
	}  //stopRssiUpdate
	
    
	/**
	 * This method will be used to tell if the RSSI reporting is currently active.  
	 * Returns true if RSSI reporting is active and false if it is not active.
	 * @return boolean  True if RSSI reporting is active, false otherwise.
	 */
	public boolean isRssiTestRunning() {
		boolean rssiTestRunning = false;
		LOG.enter("isRssiTestRunning");
		// The running state is read from the caption, so it depends on the exact text of
		// c_stopRssiBtnLbl.
		if (m_rssiMeasurementBtn.getText().equals(c_stopRssiBtnLbl))
		{
			rssiTestRunning = true;
		}
		
		LOG.exit("isRssiTestRunning", Boolean.toString(rssiTestRunning));
		return rssiTestRunning;
	}
	
	
	/**
	 * This method will be used to tell if the bit error rate reporting is currently active.  
	 * Returns true if bit error rate reporting is active and false if it is not active.
	 * @return true if bit error rate reporting is active, false otherwise
	 */
	public boolean isBerTestRunning() {
		boolean berTestRunning = false;
		LOG.enter("isBerTestRunning");
		// The running state is read from the caption, so it depends on the exact text of
		// c_stopBerMeasurementBtnLbl.
		if (m_berMeasurementBtn.getText().equals(c_stopBerMeasurementBtnLbl))
		{
			berTestRunning = true;
		}
		LOG.exit("isBerTestRunning", Boolean.toString(berTestRunning));
		return berTestRunning;
	} //isBerTestRunning
	

	/**
	 * This method will be used to get the sampling period of time in seconds
	 * in which BER measurements will be reported.  The value of the sampling 
	 * period returned will be in milliseconds.  The BER type selected for 
	 * measurement is obtained from the drop down menu.
	 * @return Object[]  2 slot Object array containing the type of BER measurement being done 
	 * for the test pattern selected and the sampling period in milli-seconds for the Bit Error Rate
	 */
	public Object[] getNeededBerMeasurementInfo()  {
		Object[] berInfo = {null, null};
		LOG.enter("getNeededBerMeasurementInfo");
	    // The window stays locked until startBerUpdate or stopBerUpdate unlocks it.
	    m_window.lockWindow();
	    try {
	    	int period = Integer.parseInt((String)(m_samplePeriodCbBox.getSelectedItem()));
	    	
			// This is the same seconds-to-milliseconds conversion and range check as for RSSI.
			if (period < Integer.MIN_VALUE / 1000 || period > Integer.MAX_VALUE / 1000)
			{
				LOG.error("Error: Integer overflow");
			}
			else
			{
				period *= 1000;
			}

			// This is only reached when the period parsed. If parsing fails, both slots stay null.
			berInfo[0] = getSelectedPatternType();
			berInfo[1] = new Integer(period);
	    }
		catch (NumberFormatException e) {
			LOG.info("Error converting number.", e);
		}
		LOG.exit("getNeededBerMeasurementInfo", berInfo);
		return berInfo;
	}  //getNeededBerMeasurementInfo
	
	
	/**
     * This method updates the screen after the BER measurement was started.  
     * If the status is anything other than 0 then a separate warning message will
     * be displayed to the user which corresponds to the status value.
     * @param status
     * 			int
     */
    public void startBerUpdate(int status)
    {
    	LOG.enter("startBerUpdate", new Object[] {Integer.toString(status)});
        
    	m_window.unlockWindow();
		if (status == 0 )
		{
			m_berMeasurementBtn.setText(c_stopBerMeasurementBtnLbl);
			m_berMeasurementBtn.setToolTipText(STOP_BER_TOOL_TIP);
			m_statusBarListener.updateComponent(m_berMeasurementBtn, STOP_BER_STATUS_MSG);

			m_samplePeriodCbBox.setEnabled(false);

			m_rssiMeasurementBtn.setEnabled(false);

			m_patternTransmissionBtn.setEnabled(false);
			
			m_startRxTestBtn.setEnabled(false);
			 
			// Log File header data
			writeToLogFile("\n ------------- BER Test Started ---------------\n");					    
			// Like the RSSI header, this is written only while a log file is open.
			writeToLogFile("\n Sampling Period Selection  :" + m_samplePeriodCbBox.getSelectedItem());
    		writeToLogFile("\n Receiver Frequency Error (Hz)   :" + m_receivedFreqErrorValueLbl.getText()); 
			
		}
		else   {   //if status != 0, something bad happened so display error
			if ( status == -393271 ) {
    			m_errorPopup.display(-393271);
			}
			else {
				m_errorPopup.display(-327843);
			}
		}
    	LOG.exit("startBerUpdate");
    }  //startBerUpdate
	
    
	/**
	 * This method will be used to find the string in the BER
	 * pattern selection box and return the corresponding pattern type value for the 
	 * BER measurement.
     * @return ptrnValue Integer  This value is the pattern selected on the GUI for BER pattern as equivalent byte value.
	 */
	private Integer getSelectedPatternType() {
		LOG.enter("getSelectedPatternType");
		int ptrnValue = BER_V_52_4_QAM;
		
		Object berName = null;
		Object berPattern = null;
		
		String pattern = m_berPatternTypeCbBox.getSelectedItem().toString();
		
		// Entry 0, the generic pattern, is sent with the same code as 64 QAM (3). When no string
		// matches, the default is BER_V_52_4_QAM.
		if (pattern.equals(c_berPatternTypeSelection[0]))   //Generic Test pattern
		{
			ptrnValue = BER_V_52_64_QAM;
		}
		else if (pattern.equals(c_berPatternTypeSelection[1]))   //V52, 4 QAM
		{
			ptrnValue = BER_V_52_4_QAM;
		}
		else if (pattern.equals(c_berPatternTypeSelection[2]))   //V52, 16 QAM
		{
			ptrnValue = BER_V_52_16_QAM;
		}
		else if (pattern.equals(c_berPatternTypeSelection[3]))   // V52, 64 QAM
		{
			ptrnValue = BER_V_52_64_QAM;
		}
		else if (pattern.equals(c_berPatternTypeSelection[4]))   // Not Available
		{
			ptrnValue = NOT_AVAILABLE;   
		}
		LOG.exit("getSelectedPatternType", Integer.toString(ptrnValue));
		return new Integer(ptrnValue);
	}  //getSelectedPatternType
	
	
	/**
	 * This method will be used to get the selected pattern type to transmit so that 
	 * the value can be sent to the radio.
	 * @return Object[]  This Object array will just have one slot that will contain the 
	 * byte value of the choice selected from combo box for the desired pattern to transmit.
	 */
	public Object[] getTransmitPatternSelection() {
		Object[] pattern = new Object[1];
		LOG.enter("getTransmitPatternSelection");
		// The window stays locked until startPattern or stopRunningPattern unlocks it.
		m_window.lockWindow();
		int index = m_patternTypeCbBox.getSelectedIndex();
		
		// The combo index is turned into the pattern code sent to the radio by adding 7. For
		// example, index 0 ("V.52, 4 QAM") gives 7 and index 3 (calibration) gives 10. The order
		// of c_patternTypeSelection must therefore match V_52_4_QAM through
		// V_52_16_QAM_CALIBRATION.
		pattern[0] = new Integer(index+7);
    	LOG.exit("getTransmitPatternSelection", pattern);
		return pattern;
	}  //getTransmitPatternSelection
	
	
    /**
	* This method updates the screen after the BER measurement was stopped.  
	* If the status is anything other than 0 then a separate warning message will
	* be displayed to the user which corresponds to the status value.
	* @param status
	* 			int
	*/
    public void stopBerUpdate(int status)
    {
    	LOG.enter("stopBerUpdate", new Object[] {Integer.toString(status)});
	    	
    	m_window.unlockWindow();

		if (status == 0) {
			m_berMeasurementBtn.setText(c_startBerMeasurementBtnLbl);
			m_berMeasurementBtn.setToolTipText(START_BER_TOOL_TIP);
			m_statusBarListener.updateComponent(m_berMeasurementBtn, START_BER_STATUS_MSG);
			
			m_samplePeriodCbBox.setEnabled(true);

			m_rssiMeasurementBtn.setEnabled(true);

			m_patternTransmissionBtn.setEnabled(true);

			// The Rx test is offered again only when no pattern is transmitting.
			if (!isPatternsRunning())
			{
				m_startRxTestBtn.setEnabled(true);
			}
						 						
			// After a stop, the BER pattern box is set back to its first entry.
			m_berPatternTypeCbBox.setSelectedIndex(0);			
					
			// Log file Footer
			writeToLogFile("\n -------------  BER Test Stopped ------------\n");
			
		}
		else   {   //if status != 0, something bad happened so display error
			if ( status == -393271 ) {
	   			m_errorPopup.display(-393271);
			}
			else {
				m_errorPopup.display(-327844);
			}
		}
		LOG.exit("stopBerUpdate");
	}  //stopBerUpdate

    
    /**
     * This method will be used to update the BER value GUI to the value read from the Real Time Data 
     * which comes periodically from the server.
     * @param berValue
     * 			byte[] 
     */
    private void updateBerValue(byte[] berValue) {
    	// The raw bytes are converted before logging, so a conversion failure happens before the
    	// enter trace.
    	int berint = Convert.toInteger(berValue);
		LOG.enter("updateBerValue", new Object[] {berValue});
        
		// The raw BER value is scaled by 1/1000 for display. For example, 1234 is shown as 1.234.
		m_bitErrorRateValueLbl.setText(String.valueOf(berint/1000f));
		
        // Writes PNM time stamp and date to file
		Date date = new Date();
		
        String time = m_formatter.format(date);
        writeToLogFile("\n" + time + " " + c_bitErrorRateLbl.getText() + ":" + "\t" + m_bitErrorRateValueLbl.getText());
        
		LOG.exit("updateBerValue");
    }  //updateBerValue
    
    
	/**
	 * This method will be used to update the Frequency Offset value GUI to the value read from the Real Time Data 
	 * which comes periodically from the server.
	 * @param freqOffset
	 * 			byte[] 
	 */
	private void updateFrequecyOffset(byte[] freqOffset) {
		int freqErrorValue = Convert.toInteger(freqOffset);
		LOG.enter("updateFrequecyOffset", new Object[] {freqOffset});
		// The not-available marker is reported as a raw value
		boolean notAvailable = freqErrorValue == RSSI_FREQUENCY_ERROR_NA;
		// 6000 is subtracted from the received frequency value
		freqErrorValue = freqErrorValue - 6000; 
		m_receivedFreqErrorValueLbl.setText(String.valueOf(notAvailable ? INVALID : String.valueOf(freqErrorValue)));
		
        // Writes PNM time stamp and date to file
		Date date = new Date();
		String time = m_formatter.format(date);
        writeToLogFile("\n" + time + " " + c_receivedFreqErrorLbl.getText() + ":" + "\t" + m_receivedFreqErrorValueLbl.getText());
        LOG.exit("updateFrequecyOffset");
	}  //updateFrequecyOffset
    
	
	/**
	 * This method will be used to update the RSSI value GUI to the value read from the Real Time Data 
	 * which comes periodically from the server for branch one only.
	 * @param rssiValue
	 * 			byte[]
	 */
	private void updateRssiValue(byte[] rssiValue) {
		int rssiint = Convert.toInteger(rssiValue);
		LOG.enter("updateRssiValue", new Object[] {rssiValue});
			
		// RSSI arrives as a positive count of hundredths of a dB and is shown negated. For
		// example, 8550 is shown as -85.5. The value 65535 is treated as not available and shown
		// as "Invalid".
		m_receivedSignalValueLbl.setText(RSSI_FREQUENCY_ERROR_NA == rssiint ? INVALID : String.valueOf(rssiint/-100f));
		
        // Writes PNM time stamp and date to file
		Date date = new Date();
		String time = m_formatter.format(date);
        writeToLogFile("\n" + time + " " + c_receivedSignalLbl.getText() + " " + c_receivedSignalLbl1.getText() + ":" + "\t" + m_receivedSignalValueLbl.getText());
        LOG.exit("updateRssiValue");
	}  //updateRssiValue
    
	
    /**
     * This method will be used to update the RSSI value GUI to the value read from the Real Time Data 
     * which comes periodically from the server for branch two only.
     * @param rssiValue
     * 			byte[]
     */
    private void updateRssiSecondValue(byte[] rssiValue) {
    	int rssiint = Convert.toInteger(rssiValue);
		LOG.enter("updateRssiSecondValue", new Object[] {rssiValue});
			
		// This uses the same scaling and 65535 marker as branch one.
		m_receivedSignalValueLbl2.setText(RSSI_FREQUENCY_ERROR_NA == rssiint ? INVALID : String.valueOf(rssiint/-100f));
		
        // Writes PNM time stamp and date to file
		Date date = new Date();
		String time = m_formatter.format(date);
        writeToLogFile("\n" + time + " " + c_receivedSignalLbl.getText() + " " + c_receivedSignalLbl2.getText() + ":" + "\t" + m_receivedSignalValueLbl2.getText());
        LOG.exit("updateRssiSecondValue");
	}  //updateRssiSecondValue
    
	
	/**
	 * This method will be used to update the RSSI value GUI to the value read from the Real Time Data 
	 * which comes periodically from the server for branch three only.
	 * @param rssiValue
	 * 			byte[]
	 */
	private void updateRssiThirdValue(byte[] rssiValue) {
		int rssiint = Convert.toInteger(rssiValue);
		LOG.enter("updateRssiThirdValue", new Object[] {rssiValue});
			
		// This uses the same scaling and 65535 marker as branch one.
		m_receivedSignalValueLbl3.setText(RSSI_FREQUENCY_ERROR_NA == rssiint ? INVALID : String.valueOf(rssiint/-100f));
		
        // Writes PNM time stamp and date to file
		Date date = new Date();
		String time = m_formatter.format(date);
       writeToLogFile("\n" + time + " " + c_receivedSignalLbl.getText() + " " + " " + c_receivedSignalLbl3.getText() + " " + ":" + "\t" + m_receivedSignalValueLbl3.getText());
        LOG.exit("updateRssiThirdValue");
	}  //updateRssiThirdValue
    
    
	/**
	 * This method will be used to update the test pattern error GUI to the value read from the Real Time Data 
	 * which comes periodically from the server.
	 * @param value
	 * 			byte[] 
	 */
	private void updateTestPattern(byte[] value) {
		int errorValue = Convert.toInteger(value);
		LOG.enter("updateTestPattern", new Object[] {value});
		// Only error codes 1 to 4 show a popup. Other values still reset the pattern controls
		// below.
		switch (errorValue)
		{
			case 1:
			  m_errorPopup.display(-327850);
			  break;
			case 2:
			  m_errorPopup.display(-327851);
			  break;
			case 3:
			  m_errorPopup.display(-327852);
			  break;
			case 4:
			  m_errorPopup.display(-327853);
			  break;
		}

		// A pattern error message always returns the transmit button to its start state. It does
		// this without calling patternStopUpdate, so the BER and Rx test buttons keep their
		// current state.
		m_patternTransmissionBtn.setText(c_startPatternTxLbl);
		m_patternTypeCbBox.setEnabled(true);
		LOG.exit("updateTestPattern");
	}  //updateTestPattern
    
	
	/**
	 * This method will be used to update the BER Pattern type GUI to the value read from the Real Time Data which 
	 * comes periodically from the server.
	 * @param ramsTemp
	 * 			byte[] 
	 */
	private void updateBerPatternType(byte[] ramsTemp) {
		int temp = Convert.toInteger(ramsTemp);
		LOG.enter("updateBerPatternType", new Object[] {ramsTemp});
		switch (temp)
		{
			// The BER code is used directly as the combo index. This works because index 0 is the
			// generic entry and codes 1 to 3 line up with indices 1 to 3. Any other code leaves
			// the selection unchanged.
			case BER_V_52_4_QAM:					//V52, 4 QAM
			  m_berPatternTypeCbBox.setSelectedIndex(BER_V_52_4_QAM);
			  writeToLogFile("\n BER Pattern Type              :V.52, 4 QAM");
			  break;
			case BER_V_52_16_QAM:					//V52, 16 QAM
			  m_berPatternTypeCbBox.setSelectedIndex(BER_V_52_16_QAM);
			  writeToLogFile("\n BER Pattern Type              : V.52, 16 QAM");
			  break;
			case BER_V_52_64_QAM:					// V52, 64 QAM
			  m_berPatternTypeCbBox.setSelectedIndex(BER_V_52_64_QAM);
			  writeToLogFile("\n BER Pattern Type              :V.52, 64 QAM");
			  break;
			case NOT_AVAILABLE:		// Not Available
			  // NOT_AVAILABLE (255) is not an index, so it is mapped explicitly to the last entry,
			  // "Not Available".
			  m_berPatternTypeCbBox.setSelectedIndex(4);
			  writeToLogFile("\n BER Pattern Type              :Not Available");
			  break;
		}
		LOG.exit("updateBerPatternType");
	}  //updateBerPatternType
    
    
	/**
	 * This method does nothing other then log the return status value 
	 * and acts as a call back for calls whose result needs no handling.
	 * @param status int    this method does not do anyting with the value given
	 */
	public void doNothing(int status) {
		// This is used as a callback for replies that need no screen update. The status is only
		// logged.
		LOG.enter("doNothing", new Object[] {Integer.toString(status)});
		LOG.exit("doNothing");
		
	}  //doNothing
	
	/**
	 * This method is used to write all of the initial BER measurement
	 * parameters to the file the user has created and is currently 
	 * saving to.
	 */
	private void writeBerParams() {
		LOG.enter("writeBerParams");
		writeToLogFile("\n----------  BER Test Started -----------\n");
		// HPD_GENERIC_TEST_PATTERN and BER_V_52_64_QAM are both 3, so this first branch catches 64
		// QAM too. Every branch writes the same line.
		if (getSelectedPatternType().intValue() == HPD_GENERIC_TEST_PATTERN)
		{
			writeToLogFile("\n BER Rx Pattern Type:" + m_berPatternTypeCbBox.getSelectedItem());
		}
		else  if (getSelectedPatternType().intValue() == BER_V_52_4_QAM)  // V 52, 4 QAM
		{
			writeToLogFile("\n BER Rx Pattern Type:" + m_berPatternTypeCbBox.getSelectedItem());
		}
		else if (getSelectedPatternType().intValue() == BER_V_52_16_QAM)  // V 52, 16 QAM
		{
			writeToLogFile("\n BER Rx Pattern Type:" + m_berPatternTypeCbBox.getSelectedItem());
		}
		else if (getSelectedPatternType().intValue() == BER_V_52_64_QAM)   // V 52, 64 QAM
		{
			writeToLogFile("\n BER Rx Pattern Type:" + m_berPatternTypeCbBox.getSelectedItem());
		}
	  else if (getSelectedPatternType().intValue() == NOT_AVAILABLE )   // Not Available
		{
			writeToLogFile("\n BER Rx Pattern Type:" + m_berPatternTypeCbBox.getSelectedItem());
		}
		
		writeToLogFile("\n Sampling Period Selection:" + m_samplePeriodCbBox.getSelectedItem());
		writeToLogFile("\n\n-------------  BER Data ----------------\n");
		LOG.exit("writeBerParams");
	}  //writeBerParams
	
    
	/**
	 * This method is used to write all of the initial RSSI measurement
	 * parameters to the file the user has created and is currently 
	 * saving to.
	 */
	private void writeRssiParams() {
		LOG.enter("writeRssiParams");
		writeToLogFile("\n----------  RSSI Test Started -----------\n");
		writeToLogFile("\n Sampling Period Selection:" + m_samplePeriodCbBox.getSelectedItem());
		writeToLogFile("\n-------------  RSSI Data ----------------\n");
		LOG.exit("writeRssiParams");
	}  //writeRssiParams
	

	/***
	 * Creates the log file for any data to be written to based
	 * on the measurements that the user will choose, or closes it
	 * when logging is already active.
	 */
	@SuppressWarnings("unused")
	private void logToFile() {
		LOG.enter("logToFile");
		JFileChooser fileDialog;
		File file = null;
		Date date;
		String time;

		// The log button toggles: its caption decides whether this call opens a new file or closes
		// the current one.
		if (c_startLogBtnLbl.equals(m_logBtn.getText())) {
			fileDialog = new JFileChooser(PathConstants.CSS_LOGS_CHAIN.toString());
			
			if (JFileChooser.APPROVE_OPTION == fileDialog.showSaveDialog(m_window)) {
				file = fileDialog.getSelectedFile();
				// If the chosen file is rejected here, nothing is created and the button stays on
				// "Start Log".
				if (CSSUtilities.isValidLogFile(file, m_errorPopup)) {
					try {
						m_log = new Logger(file);
						date = new Date();
						time = m_formatter.format(date);
						m_log.write("START LOG TIME : " + time + "\n");
						m_log.flush();
						m_logBtn.setText(c_stopLogBtnLbl);
						m_logBtn.setToolTipText(STOP_LOG_TOOL_TIP);
						m_statusBarListener.updateComponent(m_logBtn, STOP_LOG_STATUS_MSG);
						// This runs after the button shows "Stop Log". Headers are written only
						// after the file is open and the start time is flushed.
						startWriteToFile();
					}
					catch (IOException e) {
						LOG.info("Unable to write to log file.", e);
						m_errorPopup.display(-327859);
					}
					catch (Exception e) {
						LOG.info("Unable to create log file.", e);
						m_errorPopup.display(-327860);
					}
				}
			}
		}
		else {
			try   {
				closeLogFile();
			}
			catch (Exception e) {
				LOG.info("Unable to close log file.", e);
			}
		}
		LOG.exit("logToFile");
	}  //logToFile
	
    
	/**
	 * This method will be called from the logToFile method which is 
	 * responsible for setting up the log file for the event logs.  This 
	 * method will just keep track of what measurements are being taken 
	 * and log the initial configuration parameters before the ticker 
	 * updates start.
	 */
	private void startWriteToFile() {
		LOG.enter("startWriteToFile");
		writeToLogFile("BIT ERROR RATE AND RECEIVED SIGNAL STRENGTH LOG\n");
		writeToLogFile("-----------------------------------------------------\n");
		
		// At most one parameter block is written. If both BER and RSSI captions read "stop", BER
		// takes precedence.
		if (isBerTestRunning())
		{
			writeBerParams();
		}
		else if (isRssiTestRunning()) {
			writeRssiParams();
		}

		LOG.exit("startWriteToFile");
	}  //startWriteToFile
	
	
	/**
	 * This method will be used when any of the updates are writing data 
	 * to the event log.  If the write fails, the IOException is caught 
	 * and logged and an error is displayed.
	 * @param data
	 * 			String
	 */
	private void writeToLogFile(String data)   {
		LOG.enter("writeToLogFile", new Object[] {data});
		
		// Writes are silently dropped while no log file is open. The measurement update methods
		// can therefore call this whether or not logging is active.
		if (m_log != null && m_log.isLogEnabled())   {
			try {
				m_log.write(data);
			}
			catch (IOException e) {
				LOG.info("Could not write to file.", e);
				m_errorPopup.display(-327859);
				// After a failed write, the button offers "Start Log" again.
				m_logBtn.setText(c_startLogBtnLbl);
				m_logBtn.setToolTipText(START_LOG_TOOL_TIP);
				m_statusBarListener.updateComponent(m_logBtn,START_LOG_STATUS_MSG);
			}
		}

		LOG.exit("writeToLogFile");
	}  //writeToLogFile
	
	
	/**
	 * This method will be used to see if the log file has been 
	 * closed or not.
	 * @return boolean
	 */
	public boolean isLogFileClosed()   {
		boolean closed = true;
		LOG.enter("isLogFileClosed");
		if (m_log != null)
		{
			// A Logger that exists but is disabled counts as closed.
			closed = !m_log.isLogEnabled();
		}

		LOG.exit("isLogFileClosed", Boolean.toString(closed));
		return closed;
	}  //isLogFileClosed
	
    
	/**
	 * This method will be called to close the log file if the 
	 * event log is open.  This method will write the stop time 
	 * and date to the log file.
	 */
	public void closeLogFile()   {
		LOG.enter("closeLogFile");
		// Closing only happens when a log is open and enabled, so calling this repeatedly, or with
		// no log, does nothing.
		if (m_log != null && m_log.isLogEnabled()) {
			try {
				Date date = new Date();
				String time = m_formatter.format(date);
				m_log.write("\n=======================================================\n");
		        m_log.write("STOP LOG TIME :  " + time + "\n");
				m_log.close();
			}
			catch (IOException e) {
                m_errorPopup.display(-327859);
                LOG.info("Could not close file.", e);
			}
            // The button is reset even when writing the footer or closing the file fails.
            m_logBtn.setText(c_startLogBtnLbl);
    		m_logBtn.setToolTipText(START_LOG_TOOL_TIP);         
            m_statusBarListener.updateComponent(m_logBtn,START_LOG_STATUS_MSG);
		}
		LOG.exit("closeLogFile");
	}  //closeLogFile()
	
	
	/**
	 * Enables the test buttons (except BER) and unlocks the window.
	 */
	private void enableTestButtons()
	{
		LOG.enter("enableTestButtons");
		m_patternTransmissionBtn.setEnabled(true);
		// BER stays off here, because it is only enabled once a pattern is running.
		m_berMeasurementBtn.setEnabled(false);
		m_rssiMeasurementBtn.setEnabled(true);
		m_startRxTestBtn.setEnabled(true);
		m_logBtn.setEnabled(true);
		m_window.unlockWindow();
        m_window.setClosable(true);
	    LOG.exit("enableTestButtons");
	}  //enableTestButtons()

    
    
	/**
	 * This method returns true if the RxTest has been started, 
	 *      else it returns false.
	 * @return boolean
	 */
	public boolean isRxTestRunning()
	{
		LOG.enter("isRxTestRunning");
		LOG.exit("isRxTestRunning", Boolean.toString(m_isRxTestRunning));
		return m_isRxTestRunning;
	}
    
    
	/**
	 * This method returns true if the RxTest has not been started, 
	 *      else it returns false.
	 * @return boolean
	 */
	public boolean isRxTestNotRunning()
	{
		LOG.enter("isRxTestNotRunning");
		LOG.exit("isRxTestNotRunning", Boolean.toString(m_isRxTestRunning));
		return !m_isRxTestRunning;
	}
    
    
	/**
	 * This method prepares to start the RxTest.
	 */
	public void setRxTestRunning()
	{
        LOG.enter("setRxTestRunning");
        
        // Disable the test buttons.
    	m_patternTransmissionBtn.setEnabled(false);
    	m_berMeasurementBtn.setEnabled(false);
    	m_rssiMeasurementBtn.setEnabled(false);
    	m_startRxTestBtn.setEnabled(false);
    	m_logBtn.setEnabled(false);
    		
        // Discard any previous time dialog
        if (null != m_cTimeDialog)
        {
        	m_cTimeDialog.setVisible(false);
        	m_cTimeDialog = null;
        }
    		
        // Start the time dialog for the receiver test
        TimeDialog.WindowSettings settings = new TimeDialog.WindowSettings();
        settings.m_sProgressIndicator = RX_PROGRESS_STRING;
        // The dialog counts down from RX_TEST_TIMEOUT. If no response stops it first, it shows
        // RX_OPERATION_TIMEOUT.
        settings.m_nCounter = RX_TEST_TIMEOUT;
        settings.m_sWindowName = RX_WINDOW_NAME;
        settings.m_sOperationName = Popup.getMessageString(-630405);
        settings.m_sOperationSummary = RX_OPERATION_TIMEOUT;
        
        m_cTimeDialog = new TimeDialog(EngineUtilities.getMainApplicationWindow(), settings);
        // When the dialog ends, it calls PerformPostAction on this screen. That call re-enables
        // the buttons and clears m_isRxTestRunning.
        m_cTimeDialog.setPostActionPerformer(this);
        m_cTimeDialog.start();
        
    	// Prevent closing and lock the window while the test runs.
    	m_window.setClosable(false);
    	    
    	m_window.lockWindow();
    	    
    	// set to test started
		m_isRxTestRunning = true;
		
		// Show the time dialog on the event dispatch thread.
		SwingUtilities.invokeLater(new Runnable() {
									// This runs on the event dispatch thread after
									// setRxTestRunning returns. By then, m_cTimeDialog holds the
									// dialog created above unless another test has started.
									public void run(){
										m_cTimeDialog.setVisible(true);
									}
								});//Runnable
		LOG.exit("setRxTestRunning");
	} 
	 
	
	/**
	 * This method processes the Rx Diagnostic Response
	 * @param rxTestInfo int 
	 * 			Response
	 */
	public void receiverTestResponse(int rxTestInfo)
	{
		LOG.enter("receiverTestResponse", new Object[] {Integer.toBinaryString(rxTestInfo)});
		LOG.exit("receiverTestResponse");
	}  //receiverTestResponse
	
	
	/**
	 * This method processes the Rx Diagnostic
	 * Real Time Response
	 * @param response byte[]
	 * 			Response
	 */
	public void receiverTestRealTimeResponse(byte[] response)
	{
        LOG.enter("receiverTestRealTimeResponse", new Object[] {response});
        // Check for a valid time dialog
        if (null != m_cTimeDialog)
        {
        	try
        	{
        		int testResultResponse = Convert.toInteger(response);
        		switch (testResultResponse)
        		{
        			case RX_TEST_SUCCESS:
        				{
        					LOG.info("receiverTestRealTimeResponse got response Passed");
        					// Only a pass passes 1 as the second argument to stop. All failure and
        					// error paths pass 0.
        					m_cTimeDialog.stop(-630400, 1);
        				}
        				break;
        			case RX_TEST_FAILED:
        				{
        					LOG.info("receiverTestRealTimeResponse got response Failed");
        					m_cTimeDialog.stop(-630406, 0);
        				}
        				break;
        			default:
        				{
        					LOG.info("receiverTestRealTimeResponse got response Unknown Error");
        					m_cTimeDialog.stop(-630404, 0);
        				}
        				break;
        		}
        	}
            catch(Exception e)
            {
            	// A response that cannot be converted still stops the dialog, so the test always
            	// ends and the buttons come back.
            	LOG.info("receiverTestRealTimeResponse numeric exception was thrown:", e);
                // Stop the time dialog
                m_cTimeDialog.stop(-630404, 0);
            }
        }
        else
        {
        	LOG.info("receiverTestRealTimeResponse() m_cTimeDialog is null");
        }
        LOG.exit("receiverTestRealTimeResponse");
	}  //receiverTestRealTimeResponse
	
	
	/**
	 * This method processes the Rx Diagnostic ErrorRealTimeMessage
	 * @param response byte[]
	 * 			Error value
	 */
	public void receiverTestErrorRealTimeResponse(byte[] response)
	{
        LOG.enter("receiverTestErrorRealTimeResponse", new Object[] {response});
        // Check for a valid time dialog
        if (null != m_cTimeDialog)
        {
        	try
        	{
        		int testResultResponse = Convert.toInteger(response);
        		// These codes come from a separate error message. Code 2 here means invalid mode,
        		// while the same value in receiverTestRealTimeResponse means failed.
        		switch (testResultResponse)
        		{
        			case RX_TEST_INV_MODE:
        				{
        					LOG.info("receiverTestErrorRealTimeResponse got response Rx Invalid Mode");
        					m_cTimeDialog.stop(-630401, 0);
        				}
        				break;
        			case RX_TEST_INV_FAIL:
        				{
        					LOG.info("receiverTestErrorRealTimeResponse got response Rx Failure");
        					m_cTimeDialog.stop(-630402, 0);
        				}
        				break;
        			case RX_TEST_INV_INH:
        				{
        					LOG.info("receiverTestErrorRealTimeResponse got response Rx Inhibited");
        					m_cTimeDialog.stop(-630403, 0);
        				}
        				break;
        			default:
        				{
        					LOG.info("receiverTestErrorRealTimeResponse got response Unknown Error");
        					m_cTimeDialog.stop(-630404, 0);
        				}
        				break;
        		}
        	}
            catch(Exception e)
            {
            	LOG.info("receiverTestErrorRealTimeResponse numeric exception was thrown:", e);
                // Stop the time dialog
                m_cTimeDialog.stop(-630404, 0);
            }
        }
        else
        {
        	LOG.info("receiverTestErrorRealTimeResponse() m_cTimeDialog is null");
        }
        LOG.exit("receiverTestErrorRealTimeResponse");
	}  //receiverTestErrorRealTimeResponse
	
	
	/**
	 * This method implements the Action from the TimeDialog.postAction
	 * and preforms the actions to be done after a Rx Test.
	 */
	public void PerformPostAction()
	{
		LOG.enter("PerformPostAction");
    	// The buttons are re-enabled before the flag is cleared. BER is left disabled, because it
    	// needs a running pattern.
    	enableTestButtons();
        // Reset the testrunning flag to false
		m_isRxTestRunning = false;
		LOG.exit("PerformPostAction");
	}  //PerformPostAction
	
	/**
	 * Performs the check as to if the screen is allowed to
	 * close.
	 * @return boolean
	 */
	public boolean canCloseScreen()
	{
	    LOG.enter("canCloseScreen");
	    // Whether the screen may close is decided by the closing handler. It uses isTestRunning,
	    // which reports only pattern transmission.
	    boolean result = m_oTestClosingHandler.isTestRunning(this);
        LOG.exit("canCloseScreen", Boolean.toString(result));
	    return result;
	}  //canCloseScreen()
	
	
	/**
	 * Returns whether a test pattern is currently running.
	 * 
	 * @see css.device.common.util.TestClosable#isTestRunning()
	 */
	public boolean isTestRunning() {
		
		LOG.enter("isTestRunning");
		// Only a running pattern counts as a test here. A running BER, RSSI or Rx test is not
		// included.
		boolean result = isPatternsRunning();
        LOG.exit("isTestRunning", Boolean.toString(result));
		return result;
	}  //isTestRunning


	/**
	 * An inner class for the action events of the buttons
	 * located on the main screen of the application.
	 */
	class ButtonActionEvent implements ActionListener  {

		/**
		 * Identifies which button was pressed and executes the proper code for that button.
		 * @param event
		 * 			<code>ActionEvent</code> 
		 */
		public void actionPerformed(ActionEvent event) {

			// Determine which button was pressed.
			if (event.getSource() == m_logBtn) {
				logToFile();
			}
		}
	}


}  //SummitTestMeasurement class
