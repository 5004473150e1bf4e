package css.device.platform.common.screens.testandmeasurement;

import css.core.screens.tools.StatusBarListener;
import css.core.service.Convert;
import css.core.service.Message;
import css.core.service.MessageIfc;
import css.core.service.NotFoundException;
import css.core.service.Rule;
import css.core.service.SessionIfc;
import css.core.util.CSSUtilities;
import css.core.util.CssConstants;
import css.core.util.CssErrorCodes;
import css.core.util.CssLogger;
import css.core.util.GridBagAdder;
import css.core.util.Logger;
import css.core.util.TimeDialog;
import css.core.util.component.GenericListener;
import css.core.util.popup.ErrorPopup;
import css.core.util.popup.Popup;
import css.device.common.protocol.cmdmgr.FspRealTimeDataObject;
import css.device.common.util.CssServiceJLabel;
import css.device.common.util.DeviceConstants;
import css.device.common.util.DeviceErrorCodes;

import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import pnm.ui.UIInternalFrame;
import pnm.util.EngineUtilities;
import pnm.util.path.PathConstants;

/**
 * A <code>BrAstroBerAndRssiReportPanel</code> is responsible for displaying the GUI
 * for ASTRO Test Measurement.
 * 
 */
public class BrAstroBerAndRssiReportPanel extends JPanel implements CssConstants, 
                                                                    DeviceErrorCodes,
                                                                    DeviceConstants, 
                                                                    CssErrorCodes,
                                                                    TimeDialog.PostAction
{
	/**
	 * The serial version unique identifier
	 */
	private static final long serialVersionUID = 1L;
	
    // private constants
    
	private static final int OFFSET_6000 = 6000;
	
    /** An int for startBerMesurementPattern[] - V.52 pattern type */
    static final int PATTERN_V_DOT_52 = 1;
    
    /** An int for startBerMesurementPattern - Project 25 pattern type */
    static final int PATTERN_PROJECT25_1011 = 2;
    
    /** An int for startBerMesurementPattern - Astro 1031 Hz pattern type */
    static final int F2_TEST_TONE_1031_HZ = 4;
    
    /** An int for startBerMesurementPattern - Astro 1031 Hz pattern type */
    static final int P2_TEST_TONE_1031_HZ = 5;

    /** A String containing the title of the Receiver Test dialog */
    private static final String RX_WINDOW_NAME = "Receiver Test";

    /** The progress text of the Receiver Test dialog (none) */
    private static final String RX_PROGRESS_STRING = null;

    /** A String containing the text of the Receiver Test timeout */
    private static final String RX_OPERATION_TIMEOUT = "Receiver Test time out occured.";

    /** An int containing the numeric value of the timeout to Receiver test */
    private static final int RX_TEST_TIMEOUT = 20;
    
    final int RX_TEST_SUCCESS = 1;
    final int RX_TEST_FAILED = 2;
    final int RX_TEST_INV_MODE = 2;
    final int RX_TEST_INV_FAIL = 3;
    final int RX_TEST_INV_INH = 4;
    final int RX_TEST_INV_UNK = 5;
    
    /** A String containing the text of the BER Pattern V52*/    
    private static final String V_25_TEXT = "V.52 (FDMA)";

    /** A String containing the text of the BER Pattern Project25*/    
    private static final String PROJECT_25_TEXT = "Project 25 (FDMA)";
    
    /** A String containing the text of the BER Test ASTRO 1031 Hz test tone*/    
    private static final String F2_TEST_TONE_1031_HZ_TEXT = "1031 Hz test tone (TDMA logical channel 0)";

    /** A String containing the text of the BER Test ASTRO 1031 Hz test tone*/    
    private static final String P2_TEST_TONE_1031_HZ_TEXT = "1031 Hz test tone (TDMA logical channel 0 & 1)";

    public GenericListener m_oGenericListener = new GenericListener();

    /** Logical slot 0 */
    public static final int SLOT0 = 0;
    
    /** Logical slot 1 */
    public static final int SLOT1 = 1;

    String[] m_sFdmaTypePatterns = {V_25_TEXT, PROJECT_25_TEXT};

    String[] m_sX2TdmaTypePatterns = {V_25_TEXT, PROJECT_25_TEXT, F2_TEST_TONE_1031_HZ_TEXT};
    
    String[] m_sP2TdmaTypePatterns = {V_25_TEXT, PROJECT_25_TEXT, P2_TEST_TONE_1031_HZ_TEXT};
    
    /**
     * A <code>HashMap</code> containing pairs for CSS identification of named test pattern types 
     * and ASTRO standards
     */
    private static final HashMap<Integer,String> TESTPATTERNSPAIRS = new HashMap<Integer,String>();

    /** An int for error code */
    private static final int RSSI_FREQUENCY_ERROR_NA = 65535;
    
    /** An String for "N/A" String */
    private static final String N_A = "N/A";

    /** An String for Bit Error Rate value 0xFFFF is introduced*/
    private static final String BER_0xFFFF = "65.535";

    /** Defines the identifier number for no test running.  Used to set m_nRunningTest indicating
     *  RSSI and BER are  not running.
     */
    private static final int NOTEST = 0;

    /** Defines the identifier number for Bit Error Rate test running.  Used to set m_nRunningTest
     *  indicating BER is running.
     */
    private static final int BER = 1;

    /** Defines the identifier number for Received Signal Level test running.  Used to set m_nRunningTest
     *  indicating RSSI is running.
     */
    private static final int RSSI = 2;

    /** Values compared to produce the enabled state of the start/stop buttons */
    private static final int ENABLED = 1;
    private static final int DISABLED = 2;
	
	/** int that indicates which test is running.  The default is when neither BER or RSSI
	 *  are running.
	 */
	private int m_nRunningTest = NOTEST;
    
	/** A <code>String</code> that is used when invalid data is received*/
	private final String INVALID = "Invalid";

    /** Text for "Settings" title */
    final String c_titlePatternTypeStr = "Settings";

    /** Text for "Results" title */
    final String c_titleResultsStr = "Results";

    /** Text for "Received Frequency" title */
    final String c_titleRxFreq = "Received Frequency";
    
    /** Text for "Start RSSI" button */
    final String c_startRssiBtnLbl = "Start RSSI Measurement";
    
    /** Text for "Stop RSSI" button */
    final String c_stopRssiBtnLbl = "Stop RSSI Measurement";
    
    /** Text for "Start BER" button */
    final String c_startBerMeasurementBtnLbl = "Start BER Measurement";
    
    /** Text for "Stop BER" button */
    final String c_stopBerMeasurementBtnLbl = "Stop BER Measurement";

    /** Text for "Start Log" button */
    final String c_startLogBtnLbl = "Start Log";
    
    /** Text for "Stop Log" button */
    final String c_stopLogBtnLbl = "Stop Log";
    
    /** Text for "Start Rx" button */
    final String c_startRxTestBtnLbl = "Start Receiver Test";
    
    /** Text for "Rx" button status */
    final String c_startRxTestBtnStatus = "Click the button to start Receiver Test.";
    
    /** Text for "Rx" button tool tip */
    final String c_startRxTestBtnTooltip = "Starts Receiver Test.";
    
    /** A <code>CssServiceJLabel</code> that contains the "Bit Error Rate" text label. */
	private CssServiceJLabel m_labBitErrorRate;

	/** A <code>JLabel</code> that contains the "Pattern Type" text label. */
	private JLabel m_labPatternType;

	/** A <code>JLabel</code> that contains the "Sampling Period" text label. */
	private JLabel m_labSamplingPeriod;

    /** A <code>CssServiceJLabel</code> that contains the "Received Frequency Offset" text label. */
	private CssServiceJLabel m_labReceivedFreqOffset;

    /** A <code>CssServiceJLabel</code> that contains the "Received Slot Time Offset" text label. */
	private CssServiceJLabel m_labReceivedSlotTimeOffset;

	/** A <code>CssServiceJLabel</code> that contains the "Received Signal Strength Branch A" text label. */
	private CssServiceJLabel m_labReceivedSignalLblBranchA;

	/** A <code>CssServiceJLabel</code> that contains the "Received Signal Strength Branch B" text label. */
	private CssServiceJLabel m_labReceivedSignalLblBranchB;

	/** A <code>CssServiceJLabel</code> that contains the "Received Slot Time Drift" text label. */
	private CssServiceJLabel m_labReceivedSlotTimeDrift;

    /** A <code>CssServiceJLabel</code> that contains the "Received Deviation Offset" text label. */
	private CssServiceJLabel m_labReceivedDeviationOffset;

	/** A <code>JComboBox</code> used to display the "Pattern Type" selection options.*/
	private JComboBox m_voPatternType;
	
	/** A <code>JComboBox</code> used to display the "Sample Period" selection options. */
	private JComboBox m_voSamplePeriod;

    /** A <code>BitErrorRateLbl</code> that contains the "Bit Error Rate Value" text label for slot 0. */
    private BitErrorRateValueLbl m_labBitErrorRateValueSlot1;

    /** A <code>BitErrorRateLbl</code> that contains the "Bit Error Rate Value" text label for slot 1. */
    private BitErrorRateValueLbl m_labBitErrorRateValueSlot2;

    /** A <code>ReceivedSignalValueLbl</code> that contains the Received Signal Strength Value text label for slot 0. */
    private ReceivedSignalValueLbl m_labReceivedSignalValueSlot1BranchA;

    /** A <code>ReceivedSignalValueLbl</code> that contains the Received Signal Strength Value text label for slot 1. */
    private ReceivedSignalValueLbl m_labReceivedSignalValueSlot2BranchA;

    /** A <code>ReceivedSignalValueLbl</code> that contains the Received Signal Strength Value text label for slot 0. */
    private ReceivedSignalValueLbl m_labReceivedSignalValueSlot1BranchB;

    /** A <code>ReceivedSignalValueLbl</code> that contains the Received Signal Strength Value text label for slot 1. */
    private ReceivedSignalValueLbl m_labReceivedSignalValueSlot2BranchB;

    /** A <code>ReceivedFreqOffsetValueLbl</code> that contains the "Received Frequency Offset Value" 
     * text label for slot 0. */
    private ReceivedFreqOffsetValueLbl m_labReceivedFreqOffsetValueSlot1;

    /** A <code>ReceivedFreqOffsetValueLbl</code> that contains the "Received Frequency Offset Value" 
     * text label for slot 1. */
    private ReceivedFreqOffsetValueLbl m_labReceivedFreqOffsetValueSlot2;

    /** A <code>ReceivedSlotTimeOffsetValueLbl</code> that contains the "Received Slot Time Offset Value" 
     * text label for slot 0. */
    private ReceivedSlotTimeOffsetValueLbl m_labReceivedSlotTimeOffsetValueSlot1;

    /** A <code>ReceivedSlotTimeOffsetValueLbl</code> that contains the "Received Slot Time Offset Value" 
     * text label for slot 1. */
    private ReceivedSlotTimeOffsetValueLbl m_labReceivedSlotTimeOffsetValueSlot2;

    /** A <code>ReceivedSlotTimeDriftModOffsetValueLbl</code> that contains the "Received Slot Time Drift Value" 
     * text label for slot 0. */
    private ReceivedSlotTimeDriftModOffsetValueLbl m_labReceivedSlotTimeDriftValueSlot1;

    /** A <code>ReceivedSlotTimeDriftModOffsetValueLbl</code> that contains the "Received Slot Time Drift Value" 
     * text label for slot 1. */
    private ReceivedSlotTimeDriftModOffsetValueLbl m_labReceivedSlotTimeDriftValueSlot2;

    /** A <code>ReceivedSlotTimeDriftModOffsetValueLbl</code> that contains the "Received Deviation Offset Value" 
     * text label for slot 0. */
    private ReceivedSlotTimeDriftModOffsetValueLbl m_labReceivedDeviationOffsetValueSlot1;

    /** A <code>ReceivedSlotTimeDriftModOffsetValueLbl</code> that contains the "Received Deviation Offset Value" 
     * text label for slot 1. */
    private ReceivedSlotTimeDriftModOffsetValueLbl m_labReceivedDeviationOffsetValueSlot2;

    /** A <code>JLabel</code> that contains the current received frequency value text label. */
    private JLabel m_labReceivedFreqValue;
    
    public JButton m_startBerMeasurementBtn;

    public JButton m_startRssiMeasurementBtn;
    
    public JButton m_saveLogBtn;
	
    public JButton m_startRxTestBtn;
    
    public GenericListener m_BerStartActions = new GenericListener();

    public GenericListener m_BerStopActions = new GenericListener();

    public GenericListener m_BerStopOnExitActions = new GenericListener();

    /** A <code>HashTable</code> of outgoing response fields for Slot 0 and their cooresponding
     * <code>Label</code> fields
     */
    private Hashtable<String,CssServiceJLabel> m_oSlot0ParamsNameLabel = 
        new Hashtable<String,CssServiceJLabel>();
    
    /** A <code>HashTable</code> of outgoing response fields for Slot 1 and their cooresponding
     * <code>Label</code> fields
     */
    public Hashtable<String,CssServiceJLabel> m_oSlot1ParamsNameLabel = 
        new Hashtable<String,CssServiceJLabel>();
    
    /**
     * The current mode: 0 in normal mode, 1 in service mode.
     */
    private int m_currentMode = 0;

    /**
     * Indicates if RX test is running.
     */
    private boolean m_isRxTestRunning = false;
    
    /**
     * Formatter for the time stamps written to the log file.
     */
    private static final SimpleDateFormat m_formatter = new SimpleDateFormat("yyyy-MM-dd/HH:mm:ss");

    /**
     * <code>ErrorPopup</code> to display an error message to the user.
     */
    private static final ErrorPopup errorPopup = new ErrorPopup();

    /** A <code>TimeDialog</code> a dialog for Time*/
    private TimeDialog m_cTimeDialog = null;

    /** The parent <code>BrTestMeasurementScreen</code> manager. */
	private BrTestMeasurementScreen m_testMeasurement;

    /** The parent <code>UIInternalFrame</code> window. */
	private UIInternalFrame m_window;

    /**
     * <code>CssLogger</code> for logging.
     */
    private static final CssLogger LOG = CssLogger.getCssLogger(BrAstroBerAndRssiReportPanel.class);

    /**
     * <code>Logger</code> file to logging.
     */
    private Logger m_log;
    
    private String m_sAppHWCombination = "UNKNOWN"; 
    
    /** Indicates TDMA Mode enabled. */
    private static final int X2_TDMA = 1;
    
    /** Indicates P2 (Blue) TDMA Mode enabled. */
    private static final int P2_TDMA = 2;
    
    /** Indicates BER data is for branch A */
    private static final String BRANCH_A = "Branch A";
    
    /** Indicates BER data is for branch B */
    private static final String BRANCH_B = "Branch B";
    
    JLabel titleLabelSlot1 = null;
    JLabel titleLabelSlot2 = null;
    
    /**
     * Maps pattern codes to combo texts. getSelectedPatternType searches the values, so each text
     * must be unique.
     */
    static
    {
    	// fill test patterns hash map for CSS identification of pattern type and 
    	// ASTRO standard pairs
    	TESTPATTERNSPAIRS.put(new Integer(PATTERN_V_DOT_52), V_25_TEXT);
    	TESTPATTERNSPAIRS.put(new Integer(PATTERN_PROJECT25_1011), PROJECT_25_TEXT);
    	TESTPATTERNSPAIRS.put(new Integer(F2_TEST_TONE_1031_HZ), F2_TEST_TONE_1031_HZ_TEXT);
    	TESTPATTERNSPAIRS.put(new Integer(P2_TEST_TONE_1031_HZ), P2_TEST_TONE_1031_HZ_TEXT);    	
    }
    
    /**
     * Creates an <code>BrAstroBerAndRssiReportPanel</code> object.
     * @param manager  a <code>BrTestMeasurementScreen<code>, the screen manager 
     */
    public BrAstroBerAndRssiReportPanel (BrTestMeasurementScreen manager)
    {
    	m_testMeasurement = manager;
        // Only the log button gets this listener. The test buttons' listeners are attached
        // elsewhere.
        ButtonActionEvent oButtonActionEvent = new ButtonActionEvent();
        
        m_saveLogBtn = new JButton();
        
        m_saveLogBtn.addActionListener(oButtonActionEvent);
    }

    public GenericListener getGenericListener()
    {
        return this.m_oGenericListener;
    }
    
    /**
     * Builds the ASTRO Test Measurement GUI.
     * @param oUIInternalFrame  a UIInternalFrame, the reference to the Desktopframe maintained by the 
     * StandardScreenFactory
     */
    public int buildScreen(UIInternalFrame oUIInternalFrame, 
                           StatusBarListener oStatusBarListener)
    {
        LOG.enter("buildScreen", new Object[] {oUIInternalFrame,oStatusBarListener });

    	// Periods are in seconds and are multiplied by 1000 before being sent.
    	String[] sSamplePeriods = {"1", "10", "100"};
    	m_sAppHWCombination = System.getProperty("css.core.deviceandhwtype", "UNKNOWN");
        Vector<String> oPatternTypes = null;
    	// A CONVBR device type gets only the two FDMA patterns and a single FDMA column. Every
    	// other type gets X2 patterns and two logical channel columns until handleTdmaMode
    	// replaces the model.
    	if (m_sAppHWCombination.indexOf("CONVBR") >= 0)
    	{
    		oPatternTypes = new Vector<String>(Arrays.asList(m_sFdmaTypePatterns));
    	}
    	else
    	{
    		oPatternTypes = new Vector<String>(Arrays.asList(m_sX2TdmaTypePatterns));
    	}
        
        // store reference to DesktopFrame
        m_window = oUIInternalFrame;
        
        // initialize layout for the current screen
        this.setLayout(new GridBagLayout());
        
        JPanel oRxStandardPanel = new JPanel();
        oRxStandardPanel.setLayout(new GridBagLayout());
        JLabel labRxFreqLbl = new JLabel("Receiver Frequency (MHz)");
        GridBagAdder.add(oRxStandardPanel, labRxFreqLbl,
                         0, 0,
                         0.0, 0.0,
                         1, 1,
                         17, 0,
                         0, 30, 1, 20, 0);
        m_labReceivedFreqValue = new JLabel(N_A);
        GridBagAdder.add(oRxStandardPanel, m_labReceivedFreqValue,
                         1, 0,
                         0.0, 0.0,
                         1, 1,
                         17, 0,
                         0, 80, 1, 20, 0);
        GridBagAdder.add(this, oRxStandardPanel,
                         0, 0,
                         0.0, 0.0,
                         1, 1,
                         17, 0,
                         15, 0, 0, 10, 0);

        JPanel oSetupParametersPanel = new JPanel();
        oSetupParametersPanel.setBorder(BorderFactory.createTitledBorder(c_titlePatternTypeStr));
        oSetupParametersPanel.setLayout(new GridBagLayout());
                
        m_labPatternType = new JLabel("Pattern Type");
        GridBagAdder.add(oSetupParametersPanel, m_labPatternType,
                         0, 0,
                         0.0, 0.0,
                         1, 1,
                         17, 0,
                         0, 25, 1, 20, 0);
        
        m_voPatternType = new JComboBox(oPatternTypes);
        m_voPatternType.setSize(90,15);
        GridBagAdder.add(oSetupParametersPanel, m_voPatternType,
                         1, 0,
                         0.0, 0.0,
                         1, 1,
                         17, 2,
                         0, 90, 1, 30, 0);
        
        m_labSamplingPeriod = new JLabel("Sampling Period (sec)");
        GridBagAdder.add(oSetupParametersPanel, m_labSamplingPeriod,
                         0, 1,
                         0.0, 0.0,
                         1, 1,
                         17, 0,
                         0, 25, 1, 20, 0);
        
        m_voSamplePeriod = new JComboBox(sSamplePeriods);
        GridBagAdder.add(oSetupParametersPanel, m_voSamplePeriod,
                         1, 1,
                         0.0, 0.0,
                         1, 1,
                         17, 2,
                         0, 90, 1, 30, 0);
        
        GridBagAdder.add(this, oSetupParametersPanel,
                         0, 1,
                         0.0, 0.0,
                         1, 1,
                         17, 0,
                         5, 0, 1, 10, 0);

        JPanel oAstroParametersPanel = new JPanel();
        oAstroParametersPanel.setBorder(BorderFactory.createTitledBorder(c_titleResultsStr));
        oAstroParametersPanel.setLayout(new GridBagLayout());
        
        int row = 0;

        titleLabelSlot1 = new JLabel("FDMA/TDMA logical channel 0");
		// On CONVBR the slot 1 labels and the branch B, slot time and deviation rows are never
		// created, so those fields stay null there.
		if (m_sAppHWCombination.indexOf("CONVBR") >= 0)
		{
			titleLabelSlot1 = new JLabel("FDMA");
		}
        GridBagAdder.add( oAstroParametersPanel, titleLabelSlot1,
                          1, row,
                          0.0, 0.0, 
                          1, 1,
                          17, 18,
                          0, 35, 1, 60, 0);

        if (m_sAppHWCombination.indexOf("CONVBR") < 0)
        {
                titleLabelSlot2 = new JLabel("TDMA logical channel 1");  
                GridBagAdder.add( oAstroParametersPanel, titleLabelSlot2,
                                  2, row,
                                  0.0, 0.0, 
                                  1, 1,
                                  17, 18,
                                  0, 35, 1, 60, 0);
        }        
        
        row++;
        
        // Setup layout for BER Measurement values
        m_labBitErrorRate = new CssServiceJLabel("Bit Error Rate (%)");
        GridBagAdder.add( oAstroParametersPanel, m_labBitErrorRate,
                          0, row,
                          0.0, 0.0, 
                          1, 1,
                          17, 18,
                          0, 25, 1, 10, 0);
        
        m_labBitErrorRateValueSlot1 = new BitErrorRateValueLbl(N_A);
        GridBagAdder.add( oAstroParametersPanel, m_labBitErrorRateValueSlot1,
                          1, row,
                          0.0, 0.0, 
                          1, 1,
                          17, 18,
                          0, 35, 1, 60, 0);
        
        if (m_sAppHWCombination.indexOf("CONVBR") < 0)
        {
                m_labBitErrorRateValueSlot2 = new BitErrorRateValueLbl(N_A);
                GridBagAdder.add( oAstroParametersPanel, m_labBitErrorRateValueSlot2,
                                  2, row,
                                  0.0, 0.0, 
                                  1, 1,
                                  17, 18,
                                  0, 35, 1, 60, 0);
        }                
        
        row++;
        
        // Setup layout for Received Signal Strength Value value label
        // BRANCH A
        m_labReceivedSignalLblBranchA = new CssServiceJLabel("Received Signal Strength Branch A (dBm)");
        GridBagAdder.add( oAstroParametersPanel, m_labReceivedSignalLblBranchA,
                          0, row,
                          0.0, 0.0, 
                          1, 1,
                          17, 18,
                          0, 25, 1, 10, 0);
        m_labReceivedSignalValueSlot1BranchA = new ReceivedSignalValueLbl(N_A, BRANCH_A);
    
        GridBagAdder.add( oAstroParametersPanel, m_labReceivedSignalValueSlot1BranchA, 
                          1, row,  
                          0.0, 0.0, 
                          1, 1,
                          17, 18,
                          0, 35, 1, 60, 0);
        
        if (m_sAppHWCombination.indexOf("CONVBR") < 0)
        {
                m_labReceivedSignalValueSlot2BranchA = new ReceivedSignalValueLbl(N_A, BRANCH_A);
                GridBagAdder.add( oAstroParametersPanel, m_labReceivedSignalValueSlot2BranchA, 
                                  2, row,  
                                  0.0, 0.0, 
                                  1, 1,
                                  17, 18,
                                  0, 35, 1, 60, 0);
        }
        
        row++;
        
        // BRANCH B
        if (m_sAppHWCombination.indexOf("CONVBR") < 0)
        {       
                m_labReceivedSignalLblBranchB = new CssServiceJLabel("Received Signal Strength Branch B (dBm)");
                GridBagAdder.add( oAstroParametersPanel, 
                                  m_labReceivedSignalLblBranchB,
                                  0, row,
                                  0.0, 0.0, 
                                  1, 1,
                                  17, 18,
                                  0, 25, 1, 10, 0);
    
                m_labReceivedSignalValueSlot1BranchB = new ReceivedSignalValueLbl(N_A, BRANCH_B);
            
                GridBagAdder.add( oAstroParametersPanel, m_labReceivedSignalValueSlot1BranchB, 
                                  1, row,
                                  0.0, 0.0, 
                                  1, 1,
                                  17, 18,
                                  0, 35, 1, 60, 0);
                m_labReceivedSignalValueSlot2BranchB = new ReceivedSignalValueLbl(N_A, BRANCH_B);
                GridBagAdder.add( oAstroParametersPanel, m_labReceivedSignalValueSlot2BranchB,
                                  2, row,
                                  0.0, 0.0, 
                                  1, 1,
                                  17, 18,
                                  0, 35, 1, 60, 0);

                row++;
        }  
        
        // Setup layout for Frequency Offset Value label and Frequency Offset value field                
        m_labReceivedFreqOffset = new CssServiceJLabel("Received Frequency Offset (Hz)");
        GridBagAdder.add( oAstroParametersPanel, m_labReceivedFreqOffset,
                          0, row,
                          0.0, 0.0, 
                          1, 1,
                          17, 18,
                          0, 25, 1, 10, 0);
        
        m_labReceivedFreqOffsetValueSlot1 = new ReceivedFreqOffsetValueLbl(N_A);
        GridBagAdder.add( oAstroParametersPanel, m_labReceivedFreqOffsetValueSlot1,
                          1, row,  
                          0.0, 0.0, 
                          1, 1,
                          17, 18,
                          0, 35, 1, 60, 0);
        
        if (m_sAppHWCombination.indexOf("CONVBR") < 0)
        {
                m_labReceivedFreqOffsetValueSlot2 = new ReceivedFreqOffsetValueLbl(N_A);
                GridBagAdder.add( oAstroParametersPanel, m_labReceivedFreqOffsetValueSlot2,  
                                  2, row,
                                  0.0, 0.0, 
                                  1, 1,
                                  17, 18,
                                  0, 35, 1, 60, 0);
        }       
        
        row++;
        
        // Setup layout for Slot Time Offset Value label and Slot Time Offset value field
        if (m_sAppHWCombination.indexOf("CONVBR") < 0)
        {        
                m_labReceivedSlotTimeOffset = new CssServiceJLabel("Received Slot Time Offset (usec)");
                GridBagAdder.add( oAstroParametersPanel, m_labReceivedSlotTimeOffset,
                                  0, row,
                                  0.0, 0.0, 
                                  1, 1,
                                  17, 18,
                                  0, 25, 1, 10, 0);
                
                m_labReceivedSlotTimeOffsetValueSlot1 = new ReceivedSlotTimeOffsetValueLbl(N_A);
                GridBagAdder.add( oAstroParametersPanel, m_labReceivedSlotTimeOffsetValueSlot1,
                                  1, row,  
                                  0.0, 0.0, 
                                  1, 1,
                                  17, 18,
                                  0, 35, 1, 60, 0);
        
                m_labReceivedSlotTimeOffsetValueSlot2 = new ReceivedSlotTimeOffsetValueLbl(N_A);
                GridBagAdder.add( oAstroParametersPanel, m_labReceivedSlotTimeOffsetValueSlot2,  
                                  2, row,
                                  0.0, 0.0, 
                                  1, 1,
                                  17, 18,
                                  0, 35, 1, 60, 0);
                row++;
        }
        
        // Setup layout for Slot Time Drift Value label and Slot Time Drift value field
        if (m_sAppHWCombination.indexOf("CONVBR") < 0)
        {        
                m_labReceivedSlotTimeDrift = 
                        new CssServiceJLabel("Received Slot Time Drift (usec)");
                GridBagAdder.add( oAstroParametersPanel, m_labReceivedSlotTimeDrift,
                                  0, row,
                                  0.0, 0.0, 
                                  1, 1,
                                  17, 18,
                                  0, 25, 1, 10, 0);
                
                m_labReceivedSlotTimeDriftValueSlot1 = 
                        new ReceivedSlotTimeDriftModOffsetValueLbl(N_A);
                // The drift value labels take their log name from the row label, which must exist
                // before this call.
                m_labReceivedSlotTimeDriftValueSlot1.setFieldName(m_labReceivedSlotTimeDrift);
                GridBagAdder.add( oAstroParametersPanel, m_labReceivedSlotTimeDriftValueSlot1,
                                  1, row,  
                                  0.0, 0.0, 
                                  1, 1,
                                  17, 18,
                                  0, 35, 1, 60, 0);
        
                m_labReceivedSlotTimeDriftValueSlot2 = 
                    new ReceivedSlotTimeDriftModOffsetValueLbl(N_A);
                m_labReceivedSlotTimeDriftValueSlot2.setFieldName(m_labReceivedSlotTimeDrift);
                GridBagAdder.add( oAstroParametersPanel, m_labReceivedSlotTimeDriftValueSlot2,  
                                  2, row,
                                  0.0, 0.0, 
                                  1, 1,
                                  17, 18,
                                  0, 35, 1, 60, 0);
                row++;
        }
        
        // Setup layout for Modulation Deviation Offset Value label and Deviation Offset value field
        if (m_sAppHWCombination.indexOf("CONVBR") < 0)
        {        
                m_labReceivedDeviationOffset = 
                        new CssServiceJLabel("Received Mod Deviation Offset (Hz)");
                GridBagAdder.add( oAstroParametersPanel, m_labReceivedDeviationOffset,
                                  0, row,
                                  0.0, 0.0, 
                                  1, 1,
                                  17, 18,
                                  0, 25, 1, 10, 0);
                
                m_labReceivedDeviationOffsetValueSlot1 = 
                        new ReceivedSlotTimeDriftModOffsetValueLbl(N_A);
                m_labReceivedDeviationOffsetValueSlot1.setFieldName(m_labReceivedDeviationOffset);
                GridBagAdder.add( oAstroParametersPanel, m_labReceivedDeviationOffsetValueSlot1,
                                  1, row,  
                                  0.0, 0.0, 
                                  1, 1,
                                  17, 18,
                                  0, 35, 1, 60, 0);
        
                m_labReceivedDeviationOffsetValueSlot2 = 
                        new ReceivedSlotTimeDriftModOffsetValueLbl(N_A);
                m_labReceivedDeviationOffsetValueSlot2.setFieldName(m_labReceivedDeviationOffset);
                GridBagAdder.add( oAstroParametersPanel, m_labReceivedDeviationOffsetValueSlot2,  
                                  2, row,
                                  0.0, 0.0, 
                                  1, 1,
                                  17, 18,
                                  0, 35, 1, 60, 0);
        }

        GridBagAdder.add(this, oAstroParametersPanel,
                         0, 2,
                         0.0, 0.0,
                         1, 1,
                         17, 2,
                         0, 0, 10, 10, 0);
        
        // On CONVBR only slot 0 is mapped, with three fields. Reports for slot 1 then find no
        // label and are skipped.
        if (m_sAppHWCombination.indexOf("CONVBR") >= 0)
        {
            m_oSlot0ParamsNameLabel.put("initialBerMeasurement", m_labBitErrorRateValueSlot1);            
            m_oSlot0ParamsNameLabel.put("rssiBranchA", m_labReceivedSignalValueSlot1BranchA);
            m_oSlot0ParamsNameLabel.put("frequencyOffset", m_labReceivedFreqOffsetValueSlot1);
        }
        else
        {
            // The map keys must match the parameter names in the real time data object. Any name
            // missing here is ignored on update.
            m_oSlot0ParamsNameLabel.put("initialBerMeasurement", m_labBitErrorRateValueSlot1);            
            m_oSlot0ParamsNameLabel.put("rssiBranchA", m_labReceivedSignalValueSlot1BranchA);
            m_oSlot0ParamsNameLabel.put("rssiBranchB", m_labReceivedSignalValueSlot1BranchB);
            m_oSlot0ParamsNameLabel.put("frequencyOffset", m_labReceivedFreqOffsetValueSlot1);
            m_oSlot0ParamsNameLabel.put("slotTimeOffset", m_labReceivedSlotTimeOffsetValueSlot1);
            m_oSlot0ParamsNameLabel.put("slotTimeJitter", m_labReceivedSlotTimeDriftValueSlot1);
            m_oSlot0ParamsNameLabel.put("deviationOffset", m_labReceivedDeviationOffsetValueSlot1);
            
            m_oSlot1ParamsNameLabel.put("initialBerMeasurement", m_labBitErrorRateValueSlot2);            
            m_oSlot1ParamsNameLabel.put("rssiBranchA", m_labReceivedSignalValueSlot2BranchA);
            m_oSlot1ParamsNameLabel.put("rssiBranchB", m_labReceivedSignalValueSlot2BranchB);
            m_oSlot1ParamsNameLabel.put("frequencyOffset", m_labReceivedFreqOffsetValueSlot2);
            m_oSlot1ParamsNameLabel.put("slotTimeOffset", m_labReceivedSlotTimeOffsetValueSlot2);
            m_oSlot1ParamsNameLabel.put("slotTimeJitter", m_labReceivedSlotTimeDriftValueSlot2);
            m_oSlot1ParamsNameLabel.put("deviationOffset", m_labReceivedDeviationOffsetValueSlot2);
        }
        
        // Panel holding the test command buttons
        JPanel oCommandButtonsPanel = new JPanel();
        oCommandButtonsPanel.setLayout(new GridBagLayout());
        m_startBerMeasurementBtn = 
            new JButton(c_startBerMeasurementBtnLbl);
        GridBagAdder.add(oCommandButtonsPanel, m_startBerMeasurementBtn,
                         0, 0,
                         0.0, 0.0,
                         1, 1,
                         17, 2,
                         3, 0, 0, 0, 0);
        
        m_startRssiMeasurementBtn = new JButton(c_startRssiBtnLbl);
        GridBagAdder.add(oCommandButtonsPanel, m_startRssiMeasurementBtn,
                         1, 0,
                         0.0, 0.0,
                         1, 1,
                         17, 2,
                         3, 20, 0, 0, 0);
        
        m_startRxTestBtn = new JButton(c_startRxTestBtnLbl);
        GridBagAdder.add(oCommandButtonsPanel, m_startRxTestBtn,
                0, 1,
                0.0, 0.0,
                1, 1,
                10, 2,
                3, 0, 0, 0, 0);
        

        GridBagAdder.add(this, oCommandButtonsPanel,
                         0, 3,
                         0.0, 0.0,
                         1, 1,
                         17, 2,
                         0, 10, 10, 20, 0);
        
        // Log file layout
        JPanel oLogFilePanel = new JPanel(); 
        oLogFilePanel.setLayout(new GridBagLayout());
        m_saveLogBtn.setText(c_startLogBtnLbl);

        GridBagAdder.add(oLogFilePanel, m_saveLogBtn,
                         0, 0,
                         0.0, 0.0,
                         1, 1,
                         17, 0,
                         0, 30, 10, 15, 0);


        GridBagAdder.add(this, oLogFilePanel,
                         0, 4,
                         0.0, 0.0,
                         1, 1,
                         17, 2,
                         0, 0, 0, 20, 0);
        
        // set tool tips
        m_saveLogBtn.setToolTipText("Starts/Stops the storing of event logs.");
        oStatusBarListener.registerComponent(m_saveLogBtn, "Click this button to start/stop the storing of event logs.");
        
        oStatusBarListener.registerComponent(m_voPatternType, "Click and select one of the available pattern types.");
        m_labPatternType.setToolTipText("Pattern types.");
        
        oStatusBarListener.registerComponent(m_voSamplePeriod, "Click and select length of time between report updates.");
        m_labSamplingPeriod.setToolTipText("Length of time between report updates.");
        
        oStatusBarListener.registerComponent(m_startBerMeasurementBtn, "Click the button to start/stop BER reporting.");
        m_startBerMeasurementBtn.setToolTipText("Initiates or terminates BER measurement.");
        
        oStatusBarListener.registerComponent(m_startRssiMeasurementBtn, "Click the button to start/stop RSSI reporting.");
        m_startRssiMeasurementBtn.setToolTipText("Starts/stops RSSI reporting.");

        m_labBitErrorRate.setToolTipText("Measured value of bit error rate.");
        m_labReceivedSignalLblBranchA.setToolTipText("Measured value of received signal strength level.");
        if (m_sAppHWCombination.indexOf("CONVBR") < 0)
        {
            
                // These labels exist whenever the device is not CONVBR, so the warning marks a
                // layout that has left one out.
                if (null != m_labReceivedSignalLblBranchB && null != m_labReceivedSlotTimeOffset &&
                    null != m_labReceivedSlotTimeDrift && null != m_labReceivedDeviationOffset)
                {
                    m_labReceivedSignalLblBranchB.setToolTipText("Measured value of received signal strength level.");
                    m_labReceivedSlotTimeOffset.setToolTipText("Measured value of received slot offset.");
                    m_labReceivedSlotTimeDrift.setToolTipText("Measured value of received slot drift.");
                    m_labReceivedDeviationOffset.setToolTipText("Measured value of received mod deviation offset.");
                }
                else
                {
                    LOG.warn("Should not enter here!");
                }
        }
        m_labReceivedFreqOffset.setToolTipText("Measured value of received frequency error.");
        
        /** Sets Tooltip for the Receiver Frequency Labels. */
        labRxFreqLbl.setToolTipText("Frequency to which the receiver is tuned.");      
        
        /** Sets Tooltip for the Receiver Test Button. */
        oStatusBarListener.registerComponent(m_startRxTestBtn, c_startRxTestBtnStatus);
        m_startRxTestBtn.setToolTipText(c_startRxTestBtnTooltip);
        
        LOG.exit("buildScreen");
        // Always returns 1.
        return 1;
    }
    
    /**
     * Initializes the panel; nothing to do here.
     */
    public void initialize()
    {
        LOG.enter("initialize");        
            
        LOG.exit("initialize");
    }
    
    /**
     *  This method is used to set all default values in all measurement fields.
     */
    private void defaultBerRssiParameters()
    {
		LOG.enter("defaultBerRssi");
		
		// Only labels registered in the two maps are reset. The received frequency keeps its
		// value.
		Collection<CssServiceJLabel> oCollectionList = m_oSlot0ParamsNameLabel.values();
		Iterator<CssServiceJLabel> it = oCollectionList.iterator();
		CssServiceJLabel label = null;

		// reset all labels in the report mode panel
		while(it.hasNext())
		{
			label = it.next();
			label.setText(N_A);
		}

		oCollectionList = m_oSlot1ParamsNameLabel.values();
		it = oCollectionList.iterator();
		
		// reset all labels in the report mode panel
		while(it.hasNext())
		{
			label = it.next();
			label.setText(N_A);
		}
		
		LOG.exit("defaultBerRssi");
    }


    /**
     *  Sets the GUI controls for service mode.
     */
    void updateGuiToServiceMode()
    {
        LOG.enter("updateGuiToServiceMode");
        
        // Service mode enables the settings, BER values and both test buttons, and resets both
        // captions to their start text.
        m_voPatternType.setEnabled(ENABLED == ENABLED);     
        m_voSamplePeriod.setEnabled(ENABLED == ENABLED);
        m_labBitErrorRateValueSlot1.setEnabled(ENABLED == ENABLED);
        if (m_sAppHWCombination.indexOf("CONVBR") < 0)
        {
        	m_labBitErrorRateValueSlot2.setEnabled(ENABLED == ENABLED);
        }
        m_startBerMeasurementBtn.setEnabled(ENABLED == ENABLED);
        m_startRssiMeasurementBtn.setEnabled(ENABLED == ENABLED);
        m_startRssiMeasurementBtn.setText(c_startRssiBtnLbl);
        m_startBerMeasurementBtn.setText(c_startBerMeasurementBtnLbl);


        // The receiver test is offered only while the other test panel runs no patterns.
        if (false == m_testMeasurement.m_astroTestPanel.isPatternsRunning())
        {
        	m_startRxTestBtn.setEnabled(ENABLED == ENABLED);
        }
        else
        {
        	m_startRxTestBtn.setEnabled(ENABLED == DISABLED);
        }
        
        // service mode
        m_currentMode = 1;
        LOG.exit("updateGuiToServiceMode");
    }
    

    /**
     *  Sets the GUI controls for normal mode.
     */
    void updateGuiToNormalMode()
    {
        LOG.enter("updateGuiToNormalMode");
        
        // Normal mode allows only RSSI and the period. BER, the pattern and the receiver test are
        // disabled.
        m_voPatternType.setEnabled(DISABLED == ENABLED);
        m_voSamplePeriod.setEnabled(ENABLED == ENABLED);
        m_labBitErrorRateValueSlot1.setEnabled(DISABLED == ENABLED);
        if (m_sAppHWCombination.indexOf("CONVBR") < 0)
        {
        	m_labBitErrorRateValueSlot2.setEnabled(DISABLED == ENABLED);
        }
        m_startBerMeasurementBtn.setEnabled(DISABLED == ENABLED);
        m_startRssiMeasurementBtn.setEnabled(ENABLED == ENABLED);
        m_startRssiMeasurementBtn.setText(c_startRssiBtnLbl);
        m_startBerMeasurementBtn.setText(c_startBerMeasurementBtnLbl);
        m_startRxTestBtn.setEnabled(DISABLED == ENABLED);
        
        // normal mode
        m_currentMode = 0;
        LOG.exit("updateGuiToNormalMode");
    }
    

    /**
     * Queries whether the RSSI test is currently running.
     * @returns <code>true</code> if the RSSI test is currently running, <code>false</code>
     * otherwise.
     */
    public boolean isRssiTestRunning()
    {
    	int rssiTestRunning = 1;
        
        LOG.enter("isRssiTestRunning");

        // The running state is read from the button caption. startRssiUpdate and stopRssiUpdate
        // must keep that caption in step with m_nRunningTest.
        boolean bRunning = m_startRssiMeasurementBtn.getText().equals(c_stopRssiBtnLbl); 
        
        LOG.exit("isRssiTestRunning", Boolean.toString(bRunning));
        
        return bRunning;
    }


    private void enableTestButtons()
    {
        LOG.enter("enableTestButtons");
        
        m_startBerMeasurementBtn.setEnabled(ENABLED == ENABLED);
        m_startRssiMeasurementBtn.setEnabled(ENABLED == ENABLED);
        m_startRxTestBtn.setEnabled(ENABLED == ENABLED);
        m_saveLogBtn.setEnabled(ENABLED == ENABLED);
        
        // Reverses the lock and the non-closable state set in setRxTestRunning.
        m_window.unlockWindow();
        m_window.setClosable(true);
        
        LOG.exit("enableTestButtons");
    }
     
    
    /**
     * This method determines if RX test is currently running
     */
    public boolean isRxTestRunning()
    {
        LOG.enter("isRxTestRunning");
        
        LOG.exit("isRxTestRunning", Boolean.toString(m_isRxTestRunning));
        // Set true in setRxTestRunning and cleared only in PerformPostAction, when the timed
        // dialog finishes.
        return m_isRxTestRunning;
    }


    /**
     * This method determines if RX test is currently not running
     */
    public boolean isRxTestNotRunning()
    {
        LOG.enter("isRxTestNotRunning");
        
        LOG.exit("isRxTestNotRunning", Boolean.toString(m_isRxTestRunning));
        return !m_isRxTestRunning;
    }
    

    /**
     * This method determines if the P2 1031 Hz test tone pattern is selected.
     * @return <code>true</code> if the P2 1031 Hz test tone pattern is selected, <code>false</code>
     * otherwise.
     */
    public boolean isBer1031andP2()
    {
        LOG.enter("isBer1031andP2");
        
        // Only the P2 tone counts. The F2 1031 Hz tone returns false.
        boolean retValue = (getSelectedPatternType().intValue() == P2_TEST_TONE_1031_HZ);
        
        LOG.exit("isBer1031andP2", retValue);
        return retValue;
    }
        
    /**
     * Sets that the RX test started.  This locks the window and disables the test and log buttons.
     * <p>
     * A timed dialog is shown until a response is received or the timeout expires.
     *
     */
    public void setRxTestRunning()
    {
        LOG.enter("setRxTestRunning");
        
        m_startBerMeasurementBtn.setEnabled(DISABLED == ENABLED);
        m_startRssiMeasurementBtn.setEnabled(DISABLED == ENABLED);
        m_startRxTestBtn.setEnabled(DISABLED == ENABLED);
        m_saveLogBtn.setEnabled(DISABLED == ENABLED);
        
        // Any earlier dialog is hidden and dropped first, so only one receiver test dialog can
        // deliver a result.
        if (null != m_cTimeDialog)
        {
                m_cTimeDialog.setVisible(false);
                m_cTimeDialog = null;
        }

        TimeDialog.WindowSettings oSettings = new TimeDialog.WindowSettings();
        oSettings.m_sProgressIndicator = RX_PROGRESS_STRING;
        // The dialog counts down RX_TEST_TIMEOUT (20) units before reporting the timeout text.
        oSettings.m_nCounter = RX_TEST_TIMEOUT;

        oSettings.m_sWindowName = RX_WINDOW_NAME;
        oSettings.m_sOperationName = Popup.getMessageString(-630405);
        oSettings.m_sOperationSummary = RX_OPERATION_TIMEOUT;
        
        m_cTimeDialog = new TimeDialog(EngineUtilities.getMainApplicationWindow(), oSettings);
        // PerformPostAction on this panel runs when the dialog ends. It re-enables the buttons,
        // unlocks the window and clears m_isRxTestRunning.
        m_cTimeDialog.setPostActionPerformer(this);

        m_window.setClosable(DISABLED == ENABLED);
        m_window.lockWindow();
        m_isRxTestRunning = true;
        // The countdown starts before the dialog is shown. Making it visible is posted to the
        // event thread so this method returns first.
        m_cTimeDialog.start();
        SwingUtilities.invokeLater(new Runnable()
        {
            @Override
            public void run()
            {
                m_cTimeDialog.setVisible(true);
            }
        });
        
        LOG.exit("setRxTestRunning");
    }
    
    
    /**
     * Generic response to results of receiver test.  Only logs the result.
     */
    public void receiverTestResponse(int result)
    {
        LOG.enter("receiverTestResponse", new Object[] {Integer.toString(result)});
        
        LOG.exit("receiverTestResponse");
    }
    

    /**
     * Response to Receiver Test once the operation has finished.
     *
     * @param   result      <code>Receiver Test PASS/FAIL</code> field.
     */
    public void receiverTestRealTimeResponse(byte[] result)
    {
        LOG.enter("receiverTestRealTimeResponse", new Object[] {result});
        
        // A response that arrives with no dialog open is only logged, so late responses after a
        // timeout do not change the screen.
        if (null != m_cTimeDialog)
        {
            try
            {
                int rxTestResults = Convert.toInteger(result);
                
                // Only 1 is treated as a pass. Any value outside the two cases, or an
                // unconvertible payload, is reported as an unknown error.
                switch (rxTestResults)
                {
                    case RX_TEST_SUCCESS:
                    {
                        LOG.info("receiverTestRealTimeResponse got response Passed");
                        m_cTimeDialog.stop(-630400,1);
                        break;
                    }
                    case RX_TEST_FAILED:
                    {
                        LOG.info("receiverTestRealTimeResponse got response Failed");
                        m_cTimeDialog.stop(-630406,0); 
                        break;
                    }
                    default:
                    {
                        LOG.info("receiverTestRealTimeResponse got response Unknown Error");
                        m_cTimeDialog.stop(-630404,0);
                        break;
                    }
                }
            }
            catch (Exception e)
            {
                LOG.info("receiverTestRealTimeResponse numeric exception was thrown", e);
                m_cTimeDialog.stop(-630404,0);
            }
        } // if
        else
        {
            LOG.info("receiverTestRealTimeResponse m_cTimeDialog is null");
        }
        
        LOG.exit("receiverTestRealTimeResponse");
    }


    /**
     * Response to Receiver Test once the operation has an error.
     *
     * @param   oErrorCode  <code>Receiver Test error</code> field.
     */
    public void receiverTestErrorRealTimeResponse(byte[] oErrorCode)
    {
        LOG.enter("receiverTestErrorRealTimeResponse", new Object[] {oErrorCode});
        
        if (null != m_cTimeDialog)
        {
            try
            {
                int nRxTestErrCode = Convert.toInteger(oErrorCode);
                
                // RX_TEST_INV_MODE shares the value 2 with RX_TEST_FAILED, but the two switches
                // never mix. Codes not listed, including 1 and 5, fall to the unknown error.
                switch (nRxTestErrCode)
                {
                    case RX_TEST_INV_MODE:
                    {
                        LOG.info("receiverTestErrorRealTimeResponse got response Rx Invalid Mode");
                        m_cTimeDialog.stop(-630401,0);
                        break;
                    }
                    case RX_TEST_INV_FAIL:
                    {
                        LOG.info("receiverTestErrorRealTimeResponse got response Rx Failure");
                        m_cTimeDialog.stop(-630402,0);
                        break;
                    }
                    case RX_TEST_INV_INH:
                    {
                        LOG.info("receiverTestErrorRealTimeResponse got response Rx Inhibited");
                        m_cTimeDialog.stop(-630403,0);
                        break;
                    }
                    default:
                    {
                        LOG.info("receiverTestErrorRealTimeResponse got response Unknown Error");
                        m_cTimeDialog.stop(-630404,0);
                        break;
                    }
                }
            }
            catch (Exception e)
            {
                LOG.info("receiverTestErrorRealTimeResponse numeric exception was thrown", e);
                m_cTimeDialog.stop(-630404,0);
            }
        } // if
        else
        {
            LOG.info("receiverTestErrorRealTimeResponse m_cTimeDialog is null");
        }
       
        LOG.exit("receiverTestErrorRealTimeResponse");
    }
    
    
    /**
     * Queries whether the BER test is currently running.
     * @returns <code>true</code> if the BER test is currently running, <code>false</code>
     * otherwise.
     */
    public boolean isBerTestRunning()
    {
    	int ber = 1;
        LOG.enter("isBerTestRunning");
        // Running means the BER button shows its stop caption, which is set only by a successful
        // startBerUpdate.
        boolean bRunning = m_startBerMeasurementBtn.getText().equals(c_stopBerMeasurementBtnLbl);
        
        LOG.exit("isBerTestRunning", Boolean.toString(bRunning));
        
        return bRunning;
    }


    /**
     * Queries whether the RSSI test is currently not running.
     * @returns <code>true</code> if the RSSI test is currently not running, <code>false</code>
     * otherwise.
     */
    public boolean isRssiTestNotRunning()
    {
    	int ber = 1;
        LOG.enter("isRssiTestNotRunning");
        // True exactly when the caption is the start caption. It is not simply the negation of
        // isRssiTestRunning if the text were ever something else.
        boolean bRunning = m_startRssiMeasurementBtn.getText().equals(c_startRssiBtnLbl);
        LOG.exit("isRssiTestNotRunning", Boolean.toString(bRunning));
        
        return bRunning;
    }


    /**
     * Queries whether the BER test is currently not running.
     * @returns <code>true</code> if the BER test is currently not running, <code>false</code>
     * otherwise.
     */
    public boolean isBerTestNotRunning()
    {
    	int ber = 1;
        LOG.enter("isBerTestNotRunning");
        // Compares against the start caption, in the same way as isRssiTestNotRunning.
        boolean bRunning = m_startBerMeasurementBtn.getText().equals(c_startBerMeasurementBtnLbl);
        LOG.exit("isBerTestNotRunning", Boolean.toString(bRunning));
        
        return bRunning;
    }
    

    /**
     * Gather needed parameter values for RSSI test. 
     * @returns an array containing the requested RSSI measurement values
     */
    public Object[] getNeededRssiMeasurementInfo()
    {
		Object[] neededRssiMeasureVals = new Object[] { null };

    	LOG.enter("getNeededRssiMeasurementInfo");
      
      	// The window stays locked until startRssiUpdate or stopRssiUpdate unlocks it. Every path
      	// that locks here therefore depends on one of those callbacks arriving.
      	m_window.lockWindow();

      	try
      	{
      		int i = Integer.parseInt((String)m_voSamplePeriod.getSelectedItem());
      		// Converts the sampling period from seconds to milliseconds. Multiplying only when the
      		// value is within Integer.MIN_VALUE/1000 and Integer.MAX_VALUE/1000 keeps i * 1000
      		// from wrapping. For example, "10" becomes 10000. If the value is out of range, the
      		// unscaled value is still sent and only a warning is logged.
      		if (i >= Integer.MIN_VALUE / 1000 && i <= Integer.MAX_VALUE / 1000)
      		{
      			i *= 1000;
      		}
      		else
      		{
      			LOG.warn("Error: Integer overflow");
      		}
      		// If the combo item does not parse, the NumberFormatException skips this line, so the
      		// caller gets a one-element array holding null.
      		neededRssiMeasureVals[0] = new Integer(i);
      	}
      	catch (NumberFormatException numberFormatException)
      	{
      		LOG.info("Error converting number.");
      	}
      
      	LOG.exit("getNeededRssiMeasurementInfo", neededRssiMeasureVals);

      	return neededRssiMeasureVals;
    }
    
    /**
     * This method sets the GUI appropriately for starting RSSI report.
     * <P>
     * This operation enables and disables the needed buttons and labels.  
     * It sets the RSSI button text to stopRssiBtnLbl and disables the BER button.
     *
     * @param   result     The result including the number associated with the type of error received.
     */
    public void startRssiUpdate(int result)
    {
        final int start_rssi_error = -393271;
		LOG.enter("startRssiUpdate", new Object[] {Integer.toString(result)});
        		        
        m_window.unlockWindow();
      
      	if (result == 0)
        {
        	// Recorded so the value labels can decode 65535 differently for RSSI and BER runs.
        	m_nRunningTest = RSSI;
        	// set stop and save log buttons; disable Pattern type and Sampling Period
        	m_startRssiMeasurementBtn.setText(c_stopRssiBtnLbl);
        	// While RSSI runs, the pattern, period, BER start and receiver test controls are
        	// disabled, so the settings that were logged cannot change.
        	m_voPatternType.setEnabled(DISABLED == ENABLED);
        	m_voSamplePeriod.setEnabled(DISABLED == ENABLED);
        	m_startBerMeasurementBtn.setEnabled(DISABLED == ENABLED); 
        	// BER labels are cleared because an RSSI run reports no BER. Slot 2 exists only when
        	// the device is not CONVBR.
        	m_labBitErrorRateValueSlot1.setText(N_A);
			if (m_sAppHWCombination.indexOf("CONVBR") < 0)
			{
		        m_labBitErrorRateValueSlot2.setText(N_A);
			}
        	m_startRxTestBtn.setEnabled(DISABLED == ENABLED);
        	// if no error condition, write Rssi parameters and data
        	writeToLogFile("\n------------ RSSI Test Started ------------\n");
        	writeToLogFile("\n Sampling Period Selection  :" + m_voSamplePeriod.getSelectedItem());
        	writeToLogFile("\n Receiver Frequency (MHz)   :" + m_labReceivedFreqValue.getText());
        	writeToLogFile("\n ---------- RSSI Real Time Data -----------\n");
      	} 
      	else if (result == start_rssi_error) 
        {
        	m_testMeasurement.popupError(-327840);
        } 
		else 
        {
      	  	m_testMeasurement.popupError(-327841);
        }
        LOG.exit("startRssiUpdate");
    }
    

    /**
    * This method sets the GUI appropriately for stopping RSSI report.
    * <P>
    * This operation enables and disables the needed buttons and labels.  
    * It sets the RSSI button text to startRssiBtnLbl.
    *
    * @param   result     The result including the number associated with the type of error received.
    */
	public void stopRssiUpdate(int result)
	{
	    final int stop_rssi_error = -393271;
		LOG.enter("stopRssiUpdate", new Object[] {Integer.toString(result)});
         
		m_window.unlockWindow();

      	if (result == 0)
        {
        	// Resets the running state before the labels are cleared, so later decoding no longer
        	// uses RSSI rules.
        	m_nRunningTest = NOTEST;
        	m_startRssiMeasurementBtn.setText(c_startRssiBtnLbl);
        	m_voSamplePeriod.setEnabled(ENABLED == ENABLED);
        	// service mode
			if (m_currentMode == 1) 
          	{
            	m_startBerMeasurementBtn.setEnabled(ENABLED == ENABLED);
            	m_voPatternType.setEnabled(ENABLED == ENABLED);
        		// The receiver test stays disabled while the other test panel has patterns
        		// running.
        		if (false == m_testMeasurement.m_astroTestPanel.isPatternsRunning())
        		{
        			m_startRxTestBtn.setEnabled(ENABLED == ENABLED);
        		}
          	}
      		// All measurement labels return to N/A once RSSI stops.
      		defaultBerRssiParameters();
	    	writeToLogFile("\n ------------  RSSI Test Stopped -------------\n");
        }
  	  	else if (result == stop_rssi_error) 
        {
      		m_testMeasurement.popupError(-327840);
        }
        else 
        { 
			m_testMeasurement.popupError(-327842);
        }
       
        LOG.exit("stopRssiUpdate");
    }


    /**
     * Gets the needed parameter values for BER test: the selected pattern
     * type and the sampling period in milliseconds.
     * @returns an array containing the requested BER measurement values.
     */
    public Object[] getNeededBerMeasurementInfo()
    {
        Object[] neededBerMeasureVals = new Object[] {null,null}; 
        LOG.enter("getNeededBerMeasurementInfo");
            
        // The window is locked here and unlocked only by startBerUpdate or stopBerUpdate, so a
        // request built from this info is expected to produce one of those callbacks.
        m_window.lockWindow();
      
        try
        {
            // The same seconds-to-milliseconds conversion and overflow guard as in
            // getNeededRssiMeasurementInfo. For example, "100" becomes 100000.
            int i = Integer.parseInt((String)m_voSamplePeriod.getSelectedItem());
            // check for integer overflow
            if (i >= Integer.MIN_VALUE / 1000 && i <= Integer.MAX_VALUE / 1000)
            {
                i *= 1000;
            }
            else
            {
                LOG.warn("Error: Integer overflow");
            }
            // The pattern type is filled only after the period parses. On a NumberFormatException
            // both slots stay null, not just the period.
            neededBerMeasureVals[0] = getSelectedPatternType();
            neededBerMeasureVals[1] = new Integer(i);
        }
        catch (NumberFormatException numberFormatException)
        {
            LOG.info("Error converting number.");
        }
     
        LOG.exit("getNeededBerMeasurementInfo", neededBerMeasureVals);

        return neededBerMeasureVals;
    }


    /**
     * This method sets the GUI appropriately for starting BER report.
     * <P>
     * This operation enables and disables the needed buttons and labels.  
     * It sets the BER button text to stopBerMeasurementBtnlbl and disables the RSSI button.
     *
     * @param   result     The result including the number associated with the type of error received.
     */
   	public void startBerUpdate(int result)
    {
        final int start_ber_error = -393271;
        LOG.enter("startBerUpdate", new Object[] {Integer.toString(result)});
        		        
        m_window.unlockWindow();

		if (result == 0)
        {
        	// Recorded so the labels decode 65535 values with the BER-run rules.
        	m_nRunningTest = BER;
        	m_startBerMeasurementBtn.setText(c_stopBerMeasurementBtnLbl);
        	m_voPatternType.setEnabled(DISABLED == ENABLED);
        	m_voSamplePeriod.setEnabled(DISABLED == ENABLED);
        	m_startRssiMeasurementBtn.setEnabled(DISABLED == ENABLED);
        	m_startRxTestBtn.setEnabled(DISABLED == ENABLED);
        	writeToLogFile("\n ------------- BER Test Started ---------------\n");
        	writeToLogFile("\n Sampling Period Selection  :" + m_voSamplePeriod.getSelectedItem());
        	writeToLogFile("\n Receiver Frequency (MHz)   :" + m_labReceivedFreqValue.getText());
        	writeToLogFile("\n Pattern Type             :" + m_voPatternType.getSelectedItem());
        	writeToLogFile("\n ------------- BER Real Time Data ------------\n");
		} 
      	else if (result == start_ber_error) 
        {
       		// This code is shown directly, while other failures map to a separate start-failure
       		// message.
       		m_testMeasurement.popupError(start_ber_error);
      	} 
      	else 
        {
        	m_testMeasurement.popupError(-327843);
		}

      	LOG.exit("startBerUpdate");
    }    
    
    
   /**
    * This method sets the GUI appropriately for stopping BER report.
    * <P>
	* This operation enables and disables the needed buttons and labels.  
    * It sets the BER button text to startBerMeasurementBtnlbl and sets the RSSI button to an enabled RSSI.
    *
    * <P>
    * Note: The log file is left open.  It has to be explicitly closed by the operator.
    *
    * @param   result     The result including the number associated with the type of error received.
    */
	public void stopBerUpdate(int result)
    {
        final int stop_ber_error = -393271;
        LOG.enter("stopBerUpdate", new Object[] {Integer.toString(result)});
            
		m_window.unlockWindow();
		
		if (result == 0)
        {
      		// Unlike stopRssiUpdate, this re-enables the pattern and period controls without
      		// checking the mode.
      		m_nRunningTest = NOTEST;
      		m_startBerMeasurementBtn.setText(c_startBerMeasurementBtnLbl);
      		m_voPatternType.setEnabled(ENABLED == ENABLED);
      		m_voSamplePeriod.setEnabled(ENABLED == ENABLED);
      		m_startRssiMeasurementBtn.setEnabled(ENABLED == ENABLED);
      		defaultBerRssiParameters();
        	// As on RSSI stop, the receiver test is allowed again only when no patterns are
        	// running on the other panel.
        	if (false == m_testMeasurement.m_astroTestPanel.isPatternsRunning())
        	{
        		m_startRxTestBtn.setEnabled(ENABLED == ENABLED);
        	}
      		writeToLogFile("\n -------------  BER Test Stopped ------------\n");
		} 
      	else if (result == stop_ber_error) 
		{
        	// On failure the caption keeps the stop text, so the BER test still counts as running.
        	m_testMeasurement.popupError(stop_ber_error);
      	} 
      	else 
        {
	  		m_testMeasurement.popupError(-327844);
  	  	}
	  	
      	LOG.exit("stopBerUpdate");
    }
    
    
    /**
     *  Gets the integer constant associated with the string value of selected pattern type.
     *  @return the integer constant associated with the string value of 
     * selected pattern type.
     */
    private Integer getSelectedPatternType()
    {
        LOG.enter("getSelectedPatternType");
        
        // Falls back to the V.52 key (1) when the selected text matches no pair.
        Integer patternTypeKey = new Integer(1);
        String selectedItemText = null;
        String key = null;
        
        selectedItemText = m_voPatternType.getSelectedItem().toString();
        
        Iterator oPairs = TESTPATTERNSPAIRS.entrySet().iterator();
    
        while (oPairs.hasNext())
        {
            // Gets the next pair in the HashMap
            Map.Entry oEntryPair = (Map.Entry)oPairs.next();
                
            // The match ignores case, and the map's iteration order does not matter because the
            // four texts are distinct.
            key = (String) oEntryPair.getValue();
                
            //Tests if this is the selected pair based on case insensitivity of text string
            if ( key.equalsIgnoreCase( selectedItemText ))
            {
                patternTypeKey = (Integer) oEntryPair.getKey();
                break;
            }
            else
            {
                LOG.info("Key did not found yet.");
            }
       }
        
       LOG.exit("getSelectedPatternType", patternTypeKey);
       return patternTypeKey;
    }
       

    /**
     * Displays the current receiver frequency in MHz.
     *
     * @param   result     The result including the number associated with the type of error received.
     * @param   frequency  The current frequency of the receiver in Hz.
     */
	public void updateRxFreq(int result, Integer[] frequency)
    {
		LOG.enter("updateRxFreq", 
                            new Object[] {Integer.toString(result), frequency});
        
        if (result == 0)
        {
            try
            {
                // Hz to MHz. For example, 851012500 is shown as "851.0125".
                double dFrequency = frequency[0].intValue() / 1000000.0;
                m_labReceivedFreqValue.setText(String.valueOf(dFrequency));
            }
            catch(NumberFormatException numberFormatException)
            {
                LOG.info("Floating point conversion Exception in method updateRxFreq",  
                                numberFormatException);
            }      
            
        } 
        else 
        {
            LOG.info("Got Error g_error = " + result);
            // A non-zero result replaces the frequency with "Error!" instead of keeping the last
            // value.
            m_labReceivedFreqValue.setText("Error!");
         }        
            
        LOG.exit("updateRxFreq");
    }


    /**
     * Write values on-screen to the log file.
     * This method is only called when 'StartLog' is chosen and
     * then only writes values of the entry fields when BER is running.
     */
    public void writeBerParams()
    {
        LOG.enter("writeBerParams");
        
        writeToLogFile("\n----------  BER Test Started -----------\n");
        writeToLogFile("\n Pattern Type:" + m_voPatternType.getSelectedItem());
        writeToLogFile("\n Sampling Period Selection:" + m_voSamplePeriod.getSelectedItem());
        writeToLogFile("\n\n-------------  BER Data ----------------\n");
        
        LOG.exit("writeBerParams");
    }
    

    /** 
     * Write values on-screen to the log file.
     * This method is only called when 'StartLog' is chosen and
     * then only writes the sampling period when only RSSI test is running.
     */
	public void writeRssiParams()
    {
        LOG.enter("writeRssiParams");
        
        // Selection and result to be printed out.
        writeToLogFile("\n----------  RSSI Test Started -----------\n");
        writeToLogFile("\n Sampling Period Selection:" + m_voSamplePeriod.getSelectedItem());
        writeToLogFile("\n-------------  RSSI Data ----------------\n");
        
        LOG.exit("writeRssiParams");
    }
    

    /**
     * Opens a Jfilechoser dialog box for user to select a file to save to, or
     * closes the log file when logging is active.
     * Method write results measured by BER or RSSI to the file.
     */
    private void logToFile()
    {
        JFileChooser oFileChoser = null;

        LOG.enter("logToFile");

        //process when LOG button is pressed
        if (c_startLogBtnLbl.equals(m_saveLogBtn.getText()))
        {
            oFileChoser = new JFileChooser(PathConstants.CSS_LOGS_CHAIN.toString());
            int returnVal = oFileChoser.showSaveDialog(m_window);
        
            //	shows dialog box in save dialog mode
            if (returnVal == JFileChooser.APPROVE_OPTION) 
            {
                File oLogFile = oFileChoser.getSelectedFile();
                // Only a file accepted by the validity check is opened. Cancelling the chooser or
                // rejecting the file leaves the caption at Start Log.
                if (CSSUtilities.isValidLogFile(oLogFile, errorPopup))
                {
                    try
                    {
                        m_log = new Logger(oLogFile);
                        Date date = new Date();
                        String timeStamp = m_formatter.format(date);
                        m_log.write("START LOG TIME : " + timeStamp + "\n");
                        m_log.flush();
                        // The caption changes only after the header is written and flushed. An
                        // exception leaves it at Start Log with no open file counted.
                        m_saveLogBtn.setText(c_stopLogBtnLbl);
                        // The title and any running test's settings are written after opening, so
                        // a log started mid-test still records its parameters.
                        startWriteToFile();
                    }
                    catch (IOException ioException)
                    {
                        LOG.info("Unable to create log file.", ioException);
                        m_testMeasurement.popupError(-327859);
                    }
                    catch (Exception e)
                    {
                        LOG.info("Unable to create log file.", e);
                        m_testMeasurement.popupError(-327860);
                    }              
                }
            }
        }
        else
        {
            // close the file
            try
            {
                closeLogFile();
            }
            catch (Exception e)
            {
                LOG.info("Unable to close log file.", e);
            }
        }

        LOG.exit("logToFile");
    }
    
    
    /** 
     * Function that initiates logging during an active test. Header is written and
     * constant values for both BER and Rssi are then written 
     * to the file. 
     */
    private void startWriteToFile()
    {
        LOG.enter("startWriteToFile");
        
        // title
        writeToLogFile("ASTRO BIT ERROR RATE AND RECEIVED SIGNAL STRENGTH LOG\n");
        writeToLogFile("-----------------------------------------------------\n");
        
        // if reports were requested before pressing start log
        if (this.isBerTestRunning())
        {
            writeBerParams();
        }
        else if (this.isRssiTestRunning())
        {
            writeRssiParams();
        }
        
        LOG.exit("startWriteToFile");
    }
    
    
    /** 
     * Writes a string to the log file when logging is enabled.
     *
     * @param sValue is the string value to be written to the file.
     */
    private void writeToLogFile(String sValue)
    {
        LOG.enter("writeToLogFile", new Object[] { sValue });
        
        // Writes happen only when a log is open and enabled, so calls made while no log is open
        // are silently dropped.
        if (m_log != null && m_log.isLogEnabled()) 
        {
            try
            {
                m_log.write(sValue);
            }
            catch (IOException ioException)
            {
                LOG.info("Could not write to file.", ioException);
                errorPopup.display(-327859);
                // After a failed write the caption returns to Start Log, but m_log is left as is.
                m_saveLogBtn.setText(c_startLogBtnLbl);
            }
        }
        
        LOG.exit("writeToLogFile");
    }
    

    /** 
     * Method for checking on current log status. 
     * @return Indicates whether log file is closed.
     */
    public boolean isLogFileClosed() 
    {
        LOG.enter("isLogFileClosed");

        boolean bFileClosed;
        
        // With no Logger ever created, the log counts as closed.
        if (m_log == null) 
        {
            bFileClosed = true;
        }
        else
        {
            bFileClosed = !m_log.isLogEnabled();
        }
        
        LOG.exit("isLogFileClosed");

        return bFileClosed;
    }
        
        
   /** 
    * Close log file.
    */
    public void closeLogFile() 
    {
        LOG.enter("closeLogFile");
    
        // Closing with no open log does nothing and leaves the caption unchanged.
        if (m_log != null && m_log.isLogEnabled()) 
        {
            try
            {
                Date date = new Date();
                String timeStamp = m_formatter.format(date);
                m_log.write("\n=======================================================\n");
                m_log.write("STOP LOG TIME :  " + timeStamp + "\n");
                m_log.close();
            }
            catch (IOException ioException)
            {
                LOG.info("Could not close file.");
                errorPopup.display(-327859);
            }
            // The caption is reset even if writing the footer or closing failed.
            m_saveLogBtn.setText(c_startLogBtnLbl);    
        }
        
        LOG.exit("closeLogFile");
    }
    
    
    /**
     * Performs the post window closing action.
     */
    public void PerformPostAction()
    {
        LOG.enter("PerformPostAction");
        
        enableTestButtons();
        
        m_isRxTestRunning = false;
        
        LOG.exit("PerformPostAction");
    }
      

    /**
     * Checks if user selected pattern is a FDMA 
     * pattern and therefore use FDMA values
     * @return <code>boolean</code> true if FDMA pattern type was transmitted
     */
    public boolean isFdmaTypeTransmitted()
    {
        LOG.enter("sFdmaTypeTransmitted");
        
        boolean fdmaType = false;
        String userSelectedPatternType = m_voPatternType.getSelectedItem().toString();
       
        for (int i=0; i < m_sFdmaTypePatterns.length; i++)
        {    
            // This is a substring test of the selected text within each FDMA entry, so only the
            // two FDMA texts (or parts of them) count as FDMA.
            if (m_sFdmaTypePatterns[i].indexOf(userSelectedPatternType) != -1)
            {
                fdmaType = true;
                break;
            }                  
        }
        
        LOG.exit("sFdmaTypeTransmitted");
        return fdmaType;
    }

    
    /**
     * Handles the posting event after the TDMA mode has been queried
     */
    public void handleTdmaMode(int result,Integer[] aTdmaMode)
    {
        LOG.enter("handleTdmaMode", new Object[] {result,aTdmaMode});
       
        if (result==0)
        {
            // Assumes a non-empty array when result is 0.
            int tdmaMode = aTdmaMode[0];
            if (X2_TDMA == tdmaMode)
            {
                // X2 mode offers the F2 1031 Hz tone, and P2 mode the P2 tone. Any other mode
                // value leaves the current list.
                m_voPatternType.setModel(new DefaultComboBoxModel(m_sX2TdmaTypePatterns));
            }
            else if (P2_TDMA == tdmaMode)
            {
                m_voPatternType.setModel(new DefaultComboBoxModel(m_sP2TdmaTypePatterns));
            }
            else
            {
                LOG.warn("Tdma Mode value not in valid range!");
            }
        }
        else
        {
            LOG.warn("Unable to read TDMA Mode");
            
            // display popup that value could not be read 
            m_testMeasurement.popupError(-327863);
        }
        
        LOG.exit("handleTdmaMode");
    }
    
    /**
     * This method will update BER/RSSI Report data in their respective slots
     * label fields.  
     * @param  dataObj a real time data object containing the reported values
     *                 and the logical channel number.
     */
    public void updateBerRssiParams(FspRealTimeDataObject dataObj)
    {
        LOG.enter("updateBerRssiParams", new Object[] {dataObj});
        
        CssServiceJLabel oLabel = null;
        int nlogicalChannelNumber = 0; //default value which indicates slot 0
        
        try
        {
            // A missing logicalChannelNumber throws NotFoundException, which abandons the whole
            // update and leaves all labels unchanged.
            byte[] oLogicalChannelAsBytes = 
                (byte[]) dataObj.getValue("logicalChannelNumber");
            nlogicalChannelNumber = Convert.toInteger(oLogicalChannelAsBytes).intValue();
            String sParamName = null;
            // loop thru all params and search for param key
            for (int i = 0; i < dataObj.getSize(); i++) 
            {
                sParamName = dataObj.getName(i);
                // Logical channel 255 is treated the same as 0 and routes to the slot 0 labels.
                // Any other number outside 0 and 1 only logs a warning.
                if ((0 == nlogicalChannelNumber) || (255 == nlogicalChannelNumber))
                {
                    // oLabel is not reset inside the loop. If the channel is unexpected it stays
                    // null, because each path assigns it only for a valid channel.
                    oLabel = m_oSlot0ParamsNameLabel.get(sParamName);
                }
                else if (1 == nlogicalChannelNumber)
                {
                    oLabel = m_oSlot1ParamsNameLabel.get(sParamName);
                }
                else 
                {
                    LOG.warn("updateBerRssiParams - Should not enter here"); 
                }
                if (null != oLabel)
                {
                    // Every reported parameter is expected as a byte array holding an integer. It
                    // is passed on as a decimal string, and each label subclass decodes it.
                    byte[] oValueAsBytes = (byte[]) dataObj.getValue(sParamName);
                    
                    //Find numeric component 
                    String reportData = Convert.toInteger(oValueAsBytes).toString();
                     
                    oLabel.setText(reportData, nlogicalChannelNumber, 
                            m_testMeasurement.isMsbrIsr(), 
                            m_testMeasurement.getTdmaMode(), 
                            m_testMeasurement.getReceiveOperations(),
                            m_nRunningTest, getSelectedPatternType().intValue());
                }
                // op code 8 carries the receiver status
                if (8 == dataObj.getOpCode())
                {
                    byte[] oValueAsBytes = (byte[]) dataObj.getValue("receiverStatus");
                    int rxState = Convert.toInteger(oValueAsBytes);
                    m_testMeasurement.receiverStatusRealTimeResponse(rxState);   
                }
            }
        }
        catch (NotFoundException notFoundException)
        {
            LOG.error("updateBerRssiParams", notFoundException);
        }
        LOG.exit("updateBerRssiParams");
        return;
    }
    
    
    /**
     * <code>BitErrorRateValueLbl</code> extends the label class to create the 
     * Bit Error Rate Value label that logs its value with the logical channel number.
     *
     */
    class BitErrorRateValueLbl extends CssServiceJLabel
    {
        /**
         * Creates a <code>BitErrorRateLbl</code> object.
         * @param text is a <code>String<code> the initial text of this label.
         */
        public BitErrorRateValueLbl(String text)
        {
            super(text);
            // Logs under the RSSI label's name, although this builds a BER label.
            LOG.enter("ReceivedSignalValueLbl");
            
            LOG.exit("ReceivedSignalValueLbl");
        }        


        /**
         * Converts the reported BER value to the displayed percentage.
         * @param sBerValueStr the BER value read during real time BER data.
         * @return String that includes the bit error rate, or N/A if the value is not numeric.
         */
        String calculateValue(String sBerValueStr, int iLogicalSlotNumber, 
                              boolean bIsMsbrIsr, int iTdmaMode, 
                              int nReceiveOperations, int nRunningTest, int ePatternType)
        {
            LOG.enter("calculateValue", new Object[] {sBerValueStr, 
                                                        Integer.valueOf(iLogicalSlotNumber),
                                                        Boolean.valueOf(bIsMsbrIsr), 
                                                        Integer.valueOf(iTdmaMode), 
                                                        Integer.valueOf(nReceiveOperations),
                                                        Integer.valueOf(nRunningTest), 
                                                        Integer.valueOf(ePatternType)});
 
            int nBerValue = 0;
            int nBerCount0xffff = 65535;
			String sBerValue = null; 
            
            try
            {
            	nBerValue = Integer.parseInt(sBerValueStr, 10);
            	// 65535 is replaced with the fixed text "65.535", the same digits the division
            	// would give, so it keeps a three-decimal form rather than float formatting.
            	if (nBerCount0xffff == nBerValue)
            	{
            		sBerValue = BER_0xFFFF;
            	}
            	else
            	{
                	// BER arrives in thousandths of a percent. For example, 1234 is shown as
                	// "1.234" and 50 as "0.05".
                	sBerValue = String.valueOf(((float)nBerValue)/1000);
            	}
            }
            catch (NumberFormatException numberFormatException)
            {
            	// An unparsable value shows N/A instead of throwing.
            	sBerValue = N_A;
            }
                
            LOG.exit("calculateValue", sBerValue);
            return sBerValue;
        }
        
        
        /**
         * Sets the BERT label value and writes it to the log file.
         * @param sBerValue a <code>String<code>, the value reported by the device.
         */
        @Override
        public void setText(String sBerValue, int nCurrentLogicalSlot,
                boolean bIsMsbrIsr, int iTdmaMode, 
                int nReceiveOperations, int nRunningTest, int ePatternType)
        {
            LOG.enter("setText", 
                    new Object[] {sBerValue,Integer.valueOf(nCurrentLogicalSlot),Boolean.valueOf(bIsMsbrIsr), 
                                  Integer.valueOf(iTdmaMode),
                                  Integer.valueOf(nReceiveOperations),
                                  Integer.valueOf(nRunningTest), Integer.valueOf(ePatternType)});
            
			String sRetVal = calculateValue(sBerValue, nCurrentLogicalSlot, 
							bIsMsbrIsr, iTdmaMode, 
							nReceiveOperations, nRunningTest, ePatternType);
			
            super.setText(sRetVal);
            
            Date date = new Date();       
            String timeStamp = m_formatter.format(date);
            // The log line takes its field name from the BER title label, so renaming that label
            // also changes the log text.
            writeToLogFile("\n" + timeStamp + " " + m_labBitErrorRate.getText() + " logical slot nr: " + nCurrentLogicalSlot
                    + ":\t" + sRetVal);
            
            LOG.exit("setText");
            return;
        }     
    }
    
    /**
     * <code>ReceivedSignalValueLbl</code> extends the label class to create the 
     * Received Signal Strength Value label for one receiver branch.
     */
    class ReceivedSignalValueLbl extends CssServiceJLabel
    {
        String sBranchName = null;
        
        /**
         * Creates a <code>ReceivedSignalValueLbl</code> object.
         * @param sText is a <code>String<code> the initial text of this label.
         * @param sBranchName the receiver branch the label shows.
         */
        public ReceivedSignalValueLbl(String sText, String sBranchName)
        {
            super(sText);
            LOG.enter("ReceivedSignalValueLbl");
            
            this.sBranchName = sBranchName;
            
            LOG.exit("ReceivedSignalValueLbl");
        }
        
        /**
         * Calculates the displayed Received Signal Strength.  The 0xFFFF value is mapped to
         * Invalid or N/A depending on test, device, TDMA mode, pattern and branch.
         * @param sRssiValueStr the RSSI value read during real time data.
         * @return String that includes the Received Signal Strength or an invalid/N/A indication.
         */
        String calculateValue(String sRssiValueStr, int iLogicalSlotNumber, 
                              boolean bIsMsbrIsr, int iTdmaMode, 
                              int nReceiveOperations, int nRunningTest, int ePatternType,
                              String sBranchAValue, String sBranchBValue)
        {
            LOG.enter("calculateValue", new Object[] {sRssiValueStr, 
                                                        Integer.valueOf(iLogicalSlotNumber),
                                                        Boolean.valueOf(bIsMsbrIsr), 
                                                        Integer.valueOf(iTdmaMode), 
                                                        Integer.valueOf(nReceiveOperations),
                                                        Integer.valueOf(nRunningTest), 
                                                        Integer.valueOf(ePatternType),
                                                        sBranchAValue,
                                                        sBranchBValue});
            int nRssiValue = 0;
            int nRssiCount0xffff = 65535;
			String sRssiValue = null; 
            
            try
            {
            	nRssiValue = Integer.parseInt(sRssiValueStr, 10);
            	// 65535 is the marker for no measured value. It never reaches the division, so it
            	// is never shown as -655.35. Which of Invalid or N/A is shown depends on the
            	// running test, device type, TDMA mode, pattern, slot and branch.
            	if (nRssiCount0xffff == nRssiValue)
            	{
            		// Starts as null so a combination not covered below leaves the label text
            		// null. An MSBR/ISR device in RSSI mode with a TDMA mode that is neither X2
            		// nor P2 is one such case.
            		sRssiValue = null;
            		
                    // During an RSSI-only run the result depends on the device and TDMA mode, not
                    // on the BER pattern type.
                    if (RSSI == nRunningTest)
                    {
                        if (bIsMsbrIsr)
                        {
                            if (P2_TDMA == iTdmaMode)
                            {
                                // On P2 TDMA, branch A always reads Invalid. Branch B reads
                                // Invalid only when nReceiveOperations is 1, and N/A otherwise.
                                if (BRANCH_A.equalsIgnoreCase(sBranchName))
                                {
                                    sRssiValue = INVALID;
                                }
                                else if (1 == nReceiveOperations)
                                {
                                    sRssiValue = INVALID;
                                }
                                else
                                {
                                    sRssiValue = N_A;
                                }
                            }
                            else if (X2_TDMA == iTdmaMode)
                            {
                                // On X2 TDMA only branch A can be Invalid, and branch B is always
                                // N/A.
                                if (BRANCH_A.equalsIgnoreCase(sBranchName))
                                {
                                    sRssiValue = INVALID;
                                }
                                else
                                {
                                    sRssiValue = N_A;
                                }
                            }
                        }
                        else
                        {
                            // For non-MSBR/ISR devices in an RSSI run, 65535 is always shown as
                            // Invalid, whatever the branch.
                            sRssiValue = INVALID;
                        }
                    }                          
                    else if (bIsMsbrIsr) 
                    {
        				// The FDMA patterns apply to slot 0 (or 255) only. Slot 1 always shows N/A
        				// for them.
        				if ((ePatternType == PATTERN_V_DOT_52) 
        				  ||(ePatternType == PATTERN_PROJECT25_1011))
        				{
        					if ((iLogicalSlotNumber == 0)
        					  || (iLogicalSlotNumber == 255))
        					{
        						if (BRANCH_A.equalsIgnoreCase(sBranchName)) 
        						{
        							if (X2_TDMA == iTdmaMode) 
        							{
        								sRssiValue = INVALID;
        							}
        							else if (2 == nReceiveOperations) 
        							{
        								sRssiValue = INVALID;
        							}
        							else 
        							{
        							    // Branch A on P2 with receive operations other than 2
        							    // looks at branch B's shown text. If branch B has no
        							    // reading (N/A or Invalid), branch A is marked Invalid;
        							    // otherwise it is N/A.
        							    if(((sBranchBValue.equalsIgnoreCase(N_A))
        								  || (sBranchBValue.equalsIgnoreCase(INVALID))))
        							    {
        							        sRssiValue = INVALID;
        							    }
        							    else
        							    {
        							        sRssiValue = N_A;
        							    }
        							}
                                }
        						else
        						{
        							if (X2_TDMA == iTdmaMode) 
        							{
        								sRssiValue = N_A;
        							}
        							else if (2 == nReceiveOperations) 
        							{
        								sRssiValue = N_A;
        							}
        							else 
        							{
        							    // The mirror of the branch A rule. Branch B is Invalid
        							    // only when branch A's shown text is already N/A or
        							    // Invalid. Both values come from slot 0, as read in
        							    // setText.
        							    if(((sBranchAValue.equalsIgnoreCase(N_A))
        		  					      || (sBranchAValue.equalsIgnoreCase(INVALID))))
        		  					    {
        		  					        sRssiValue = INVALID;
        		  					    }
        		  					    else
        		  					    {
        			  			    		sRssiValue = N_A;        		  				    		            
        		  					    }
        							}    
                               }
        					}
        					else
        					{
        						sRssiValue = N_A;
        					}
        				}
                        else if (ePatternType == F2_TEST_TONE_1031_HZ)
                        {
        					// With the F2 1031 Hz tone only branch A on slot 0 (or 255) can be
        					// Invalid. Branch B and slot 1 always show N/A.
        					if (BRANCH_A.equalsIgnoreCase(sBranchName))
        					{	
        						if ((iLogicalSlotNumber == 0) 
        				          ||(iLogicalSlotNumber == 255)) 
        						{
        							sRssiValue = INVALID;
        						}
        						else
        						{
        							sRssiValue = N_A;
        						}
        					}
        					else
        					{ 
        						sRssiValue = N_A;
        					}
                        }
                        else if (ePatternType == P2_TEST_TONE_1031_HZ) 
                        {
                            // With the P2 1031 Hz tone branch A is Invalid on any slot. Branch B
                            // is Invalid only when nReceiveOperations is 1.
                            if (BRANCH_A.equalsIgnoreCase(sBranchName)) 
                            {
                                sRssiValue = INVALID;
                            }
                            else
                            {
                                if (1 == nReceiveOperations) 
                                {
                                    sRssiValue = INVALID;
                                }
                                else 
                                {
                                    sRssiValue = N_A;
                                }
                            }
                        }
                    }
                    else
                    {
                        // A non-MSBR/ISR device during BER shows Invalid for branch A and N/A for
                        // branch B.
                        if (BRANCH_A.equalsIgnoreCase(sBranchName))
                        {
                            sRssiValue = INVALID;
                        }
                        else
                        {
                            sRssiValue = N_A;
                        }
                    }                    
                }
            	else
            	{
        			// RSSI arrives as a positive count of hundredths of a dB, and dividing by -100
        			// gives dBm. For example, 8550 is shown as "-85.5" and 10000 as "-100.0".
        			sRssiValue = String.valueOf(((float)nRssiValue)/-100);
            	}
            }
            catch (NumberFormatException numberFormatException)
            {
            	// A non-numeric report is shown as N/A, not as an error.
            	sRssiValue = N_A;
            }
            LOG.exit("calculateValue", sRssiValue);
            return sRssiValue;
        }
        
        
        /**
         * Sets the Rssi label value and writes it to the log file.
         * @param sRssiValues a <code>String<code>, the value reported by the device.
         */
        @Override
        public void setText(String sRssiValues, int nCurrentLogicalSlot,
                boolean bIsMsbrIsr, int iTdmaMode, 
                int nReceiveOperations, int nRunningTest, int ePatternType)
		{
            LOG.enter("setText", 
                    new Object[] {sRssiValues,Integer.valueOf(nCurrentLogicalSlot),Boolean.valueOf(bIsMsbrIsr), 
                    Integer.valueOf(iTdmaMode), Integer.valueOf(nReceiveOperations),
                    Integer.valueOf(nRunningTest), Integer.valueOf(ePatternType)});
            
        	String sRetVal1 = "";
        	String sRetVal2 = "";

        	// Captures the slot 0 branch texts before this label is updated, so calculateValue
        	// compares against the previously displayed values. Those values are from the previous
        	// update of the other branch, not from this report. Null checks are needed because on
        	// CONVBR branch B labels are never created.
        	if (m_labReceivedSignalValueSlot1BranchA != null)
        	{
        		sRetVal1 = m_labReceivedSignalValueSlot1BranchA.getText(); 
        	}

        	if (m_labReceivedSignalValueSlot1BranchB != null)
        	{
        		sRetVal2 = m_labReceivedSignalValueSlot1BranchB.getText(); 
        	}

        	String sRetVal = calculateValue(sRssiValues, nCurrentLogicalSlot, 
        					bIsMsbrIsr, iTdmaMode, 
        					nReceiveOperations, nRunningTest, ePatternType,
        					sRetVal1, sRetVal2);

        	Date date = new Date();       
        	String timeStamp = m_formatter.format(date);

        	// The label is updated before the log line is written, so the log always matches what
        	// is on screen.
        	super.setText(sRetVal);

        	writeToLogFile("\n" + timeStamp  + " " + "Received Signal Strength" + " " + sBranchName + " logical slot nr: "
					+ nCurrentLogicalSlot+ ":\t" + sRetVal);
         
       		LOG.exit("enclosing_method");
       		return;
        }     
    }
    
    
    /**
     * <code>ReceivedFreqOffsetValueLbl</code> extends the CssServiceJLabel class to create the 
     * Received Frequency Offset Value label that contains the frequency offset and logical channel.
     */
    class ReceivedFreqOffsetValueLbl extends CssServiceJLabel
    {
        
        /**
         * Creates a <code>ReceivedFreqOffsetValueLbl</code> object.
         * @param text is a <code>String<code> the initial text of this label.
         */
        public ReceivedFreqOffsetValueLbl(String text)
        {
            super(text);
            LOG.enter("ReceivedFreqOffsetValueLbl");
            
            LOG.exit("ReceivedFreqOffsetValueLbl");
        }        


        /**
         * Calculates the displayed frequency offset.  The 0xFFFF value is mapped to Invalid or N/A.
         * @param sFreqOffsetValueStr the frequency offset value read during real time data.
         * @return String that includes the Frequency Offset or an invalid/N/A indication.
         */
        String calculateValue(String sFreqOffsetValueStr, int iLogicalSlotNumber, 
                              boolean bIsMsbrIsr, int iTdmaMode, 
                              int nReceiveOperations, int nRunningTest, int ePatternType)
        {
            LOG.enter("calculateValue", new Object[] {sFreqOffsetValueStr, 
                                                        Integer.valueOf(iLogicalSlotNumber),
                                                        Boolean.valueOf(bIsMsbrIsr), 
                                                        Integer.valueOf(iTdmaMode), 
                                                        Integer.valueOf(nReceiveOperations),
                                                        Integer.valueOf(nRunningTest), 
                                                        Integer.valueOf(ePatternType)});
            int nFreqOffsetValue = 0;
            int nFreqOffsetCount0xffff = 65535;
			String sFreqOffsetValue = null; 
            
            try
            {
            	nFreqOffsetValue = Integer.parseInt(sFreqOffsetValueStr, 10);
            	if (nFreqOffsetCount0xffff == nFreqOffsetValue)
            	{
            		sFreqOffsetValue = null;
            		// During an RSSI run, or on slot 0/255, 65535 is Invalid. On slot 1 it is
            		// Invalid only for the P2 1031 Hz tone, otherwise N/A.
            		if (RSSI == nRunningTest)
            		{
                		sFreqOffsetValue = INVALID;
            		}
            		else if ((iLogicalSlotNumber == 0) 
            		  || (iLogicalSlotNumber == 255)) 
            		{
            			sFreqOffsetValue = INVALID;
            		}
            		else
            		{
            			if (ePatternType == P2_TEST_TONE_1031_HZ) 
            			{
            				sFreqOffsetValue = INVALID;                                
            			}
            			else
            			{
            				sFreqOffsetValue = N_A;
            			}
            		}
            	}
            	else
            	{
            		// Offsets are sent biased by 6000 so negative values fit an unsigned field.
            		// For example, 6150 is shown as "150" and 5900 as "-100".
            		sFreqOffsetValue = String.valueOf(nFreqOffsetValue - OFFSET_6000);
            	}
            }
            catch (NumberFormatException numberFormatException)
            {
            	sFreqOffsetValue = N_A;
            }

            LOG.exit("calculateValue", sFreqOffsetValue);
            return sFreqOffsetValue;
        }
        
        
        /**
         * Sets the frequency offset label value and writes it to the log file.
         * @param sFreqOffsetValues a <code>String<code>, the value reported by the device.
         */
        @Override
        public void setText(String sFreqOffsetValues, int nCurrentLogicalSlot,
                boolean bIsMsbrIsr, int iTdmaMode, 
                int nReceiveOperations, int nRunningTest, int ePatternType)
        {
            LOG.enter("setText", 
                    new Object[] {sFreqOffsetValues,Integer.valueOf(nCurrentLogicalSlot),Boolean.valueOf(bIsMsbrIsr), 
                    Integer.valueOf(iTdmaMode), Integer.valueOf(nReceiveOperations),
                    Integer.valueOf(nRunningTest), Integer.valueOf(ePatternType)});
            
			String sRetVal = calculateValue(sFreqOffsetValues, nCurrentLogicalSlot, 
							bIsMsbrIsr, iTdmaMode, 
							nReceiveOperations, nRunningTest, ePatternType);
            
            super.setText(sRetVal);
            
            Date date = new Date();       
            String timeStamp = m_formatter.format(date);
            writeToLogFile("\n" + timeStamp + " " + m_labReceivedFreqOffset.getText() + " logical slot nr: " 
            + nCurrentLogicalSlot + ":\t" + sRetVal);
            
            LOG.exit("setText");
            return;
           
        }     
        
    }
    
    /**
     * <code>ReceivedSlotTimeOffsetValueLbl</code> extends the CssServiceJLabel class to create the 
     * Received Slot Time Offset Value label that contains the slot time offset and logical channel.
     */
    class ReceivedSlotTimeOffsetValueLbl extends CssServiceJLabel
    {
        
        /**
         * Creates a <code>ReceivedSlotTimeOffsetValueLbl</code> object.
         * @param text is a <code>String<code> the initial text of this label.
         */
        public ReceivedSlotTimeOffsetValueLbl(String text)
        {
            super(text);
            LOG.enter("ReceivedSlotTimeOffsetValueLbl");
            
            LOG.exit("ReceivedSlotTimeOffsetValueLbl");
        }        


        /**
         * Calculates the displayed slot time offset.  The 0xFFFF value is mapped to Invalid or N/A.
         * @param sSlotOffsetValueStr the slot time offset value read during real time data.
         * @return String that includes the Slot Time Offset or an invalid/N/A indication.
         */
        String calculateValue(String sSlotOffsetValueStr, int iLogicalSlotNumber, 
                              boolean bIsMsbrIsr, int iTdmaMode, 
                              int nReceiveOperations, int nRunningTest, int ePatternType)
        {
            LOG.enter("calculateValue", new Object[] {sSlotOffsetValueStr, 
                                                        Integer.valueOf(iLogicalSlotNumber),
                                                        Boolean.valueOf(bIsMsbrIsr), 
                                                        Integer.valueOf(iTdmaMode), 
                                                        Integer.valueOf(nReceiveOperations),
                                                        Integer.valueOf(nRunningTest), 
                                                        Integer.valueOf(ePatternType)});
            int nSlotOffsetValue = 0;
            int nSlotOffsetCount0xffff = 65535;
			String sSlotOffsetValue = null; 
            
            try
            {
            	nSlotOffsetValue = Integer.parseInt(sSlotOffsetValueStr, 10);
            	if (nSlotOffsetCount0xffff == nSlotOffsetValue)
            	{
            		sSlotOffsetValue = null;
            		// In an RSSI run only MSBR/ISR devices on slot 0 or 1 show Invalid. Any other
            		// slot number, including 255, shows N/A.
            		if (RSSI == nRunningTest)
            		{
            			if (bIsMsbrIsr)
            			{
            				if ((SLOT0 == iLogicalSlotNumber) || (SLOT1 == iLogicalSlotNumber))
            				{
            					sSlotOffsetValue = INVALID;
            				}
            				else
            				{
            					sSlotOffsetValue = N_A;
            				}
            			}
            			else
            			{
                			sSlotOffsetValue = N_A;
            			}
            		}
            		else if  ((ePatternType == PATTERN_V_DOT_52) 
            		  || (ePatternType == PATTERN_PROJECT25_1011))
            		{
            			sSlotOffsetValue = N_A;
            		}
            		else
            		{
            			if (ePatternType == F2_TEST_TONE_1031_HZ) 
            			{
            				// Only slot 0 counts here, unlike the frequency offset, which also
            				// treats 255 as slot 0.
            				if (iLogicalSlotNumber == 0) 
            				{
            					sSlotOffsetValue = INVALID;
            				}
            				else
            				{
            					sSlotOffsetValue = N_A;
            				}
            			}
            			else if (ePatternType == P2_TEST_TONE_1031_HZ) 
            			{
            				// A pattern type not listed above leaves the text null.
            				sSlotOffsetValue = INVALID;
            			}
            		}
            	}
            	else
            	{
                	// The same 6000 bias as the frequency offset. For example, 6025 is shown as
                	// "25" microseconds.
                	sSlotOffsetValue = String.valueOf(nSlotOffsetValue - OFFSET_6000);    
            	}
            }
            catch (NumberFormatException numberFormatException)
            {
            	sSlotOffsetValue = N_A;
            }
            LOG.exit("calculateValue", sSlotOffsetValue);
            return sSlotOffsetValue;
        }
        
        
        /**
         * Sets the slot time offset label value and writes it to the log file.
         * @param sSlotOffsetValues a <code>String<code>, the value reported by the device.
         */
        @Override
        public void setText(String sSlotOffsetValues, int nCurrentLogicalSlot,
                boolean bIsMsbrIsr, int iTdmaMode, 
                int nReceiveOperations, int nRunningTest, int ePatternType)
        {
            LOG.enter("setText", 
                    new Object[] {sSlotOffsetValues,Integer.valueOf(nCurrentLogicalSlot),Boolean.valueOf(bIsMsbrIsr), 
                    Integer.valueOf(iTdmaMode), Integer.valueOf(nReceiveOperations),
                    Integer.valueOf(nRunningTest), Integer.valueOf(ePatternType)});
            
			String sRetVal = calculateValue(sSlotOffsetValues, nCurrentLogicalSlot, 
					bIsMsbrIsr, iTdmaMode, 
					nReceiveOperations, nRunningTest, ePatternType);
        	
            super.setText(sRetVal);
            
            Date date = new Date();       
            String timeStamp = m_formatter.format(date);
        
            writeToLogFile("\n" + timeStamp + " " + m_labReceivedSlotTimeOffset.getText() + " logical slot nr: " 
            + nCurrentLogicalSlot + ":\t" + sRetVal);
            
            LOG.exit("setText");
            return;         
        }     
        
    }
    
  
    /**
     * <code>ReceivedSlotTimeDriftModOffsetValueLbl</code> extends the CssServiceJLabel class to create the 
     * Received Slot Time Drift or Mod Deviation Offset Value label; the field name label is used in the log.
     */
    class ReceivedSlotTimeDriftModOffsetValueLbl extends CssServiceJLabel
    {
        private CssServiceJLabel voName;
        
        /**
         * Creates a <code>ReceivedSlotTimeDriftModOffsetValueLbl</code> object.
         * @param text is a <code>String<code> the initial text of this label.
         */
        public ReceivedSlotTimeDriftModOffsetValueLbl(String text)
        {
            super(text);
            LOG.enter("ReceivedSlotTimeDriftModOffsetValueLbl");
            
            LOG.exit("ReceivedSlotTimeDriftModOffsetValueLbl");
        }        


        /**
         * Sets the label whose text names this value in the log file.
         */
        void setFieldName(CssServiceJLabel voName)
        {
        	LOG.enter("setFieldName", new Object[] {voName});

        	this.voName = voName;

        	LOG.exit("setFieldName");

        	return;
        }
        
        
        /**
         * Calculates the displayed value.  The 0xFFFF value is mapped to Invalid or N/A.
         * @param sTimeDriftModOffsetValueStr the value read during real time data.
         * @return String that includes the Slot Time Drift or Modulator Deviation Offset or an invalid/N/A indication.
         */
        String calculateValue(String sTimeDriftModOffsetValueStr, int iLogicalSlotNumber, 
                              boolean bIsMsbrIsr, int iTdmaMode, 
                              int nReceiveOperations, int nRunningTest, int ePatternType)
        {
            LOG.enter("calculateValue", new Object[] {sTimeDriftModOffsetValueStr, 
                                                        Integer.valueOf(iLogicalSlotNumber),
                                                        Boolean.valueOf(bIsMsbrIsr), 
                                                        Integer.valueOf(iTdmaMode), 
                                                        Integer.valueOf(nReceiveOperations),
                                                        Integer.valueOf(nRunningTest), 
                                                        Integer.valueOf(ePatternType)});
            int nTimeDriftModOffsetValue = 0;
            int nTimeDriftModOffsetCount0xffff = 65535;
			String sTimeDriftModOffsetValue = null; 
            
            try
            {
            	nTimeDriftModOffsetValue = Integer.parseInt(sTimeDriftModOffsetValueStr, 10);
            	if (nTimeDriftModOffsetCount0xffff == nTimeDriftModOffsetValue)
            	{
            		// In an RSSI run, 65535 is Invalid only on P2 TDMA for slot 0 or 1. In a BER
            		// run it is Invalid only for the P2 1031 Hz tone, otherwise N/A.
            		if (RSSI == nRunningTest)
            		{
            			if (P2_TDMA == iTdmaMode)
            			{
            				if ((SLOT0 == iLogicalSlotNumber) || 
            						 (SLOT1 == iLogicalSlotNumber))
            				{
            					sTimeDriftModOffsetValue = INVALID;
            				}
            				else
            				{
            					sTimeDriftModOffsetValue = N_A;
            				}
            			}
            			else
            			{
            				sTimeDriftModOffsetValue = N_A;
            			}
            		}
            		else if (P2_TEST_TONE_1031_HZ == ePatternType)
            		{
            			sTimeDriftModOffsetValue = INVALID;
            		}
            		else
            		{
            			sTimeDriftModOffsetValue = N_A;
            		}
                }
            	else
            	{
	                // The same 6000 bias. For example, 5990 is shown as "-10".
	                sTimeDriftModOffsetValue = 
	                	String.valueOf(nTimeDriftModOffsetValue - OFFSET_6000);
                }
            }
            catch (NumberFormatException numberFormatException)
            {
            	sTimeDriftModOffsetValue = N_A;
            }
            LOG.exit("calculateValue", sTimeDriftModOffsetValue);
            return sTimeDriftModOffsetValue;
        }
        
        
        /**
         * Sets the label value and writes it to the log file.
         * @param sTimeDriftModOffsetValues a <code>String<code>, the value reported by the device.
         */
        @Override
        public void setText(String sTimeDriftModOffsetValues, int nCurrentLogicalSlot,
                boolean bIsMsbrIsr, int iTdmaMode, 
                int nReceiveOperations, int nRunningTest, int ePatternType)
        {
            LOG.enter("setText", 
                    new Object[] {sTimeDriftModOffsetValues,Integer.valueOf(nCurrentLogicalSlot),Boolean.valueOf(bIsMsbrIsr), 
                    Integer.valueOf(iTdmaMode), Integer.valueOf(nReceiveOperations),
                    Integer.valueOf(nRunningTest), Integer.valueOf(ePatternType)});
            
			String sRetVal = calculateValue(sTimeDriftModOffsetValues, nCurrentLogicalSlot, 
					bIsMsbrIsr, iTdmaMode, 
					nReceiveOperations, nRunningTest, ePatternType);
            
            super.setText(sRetVal);
            
            Date date = new Date();       
            String timeStamp = m_formatter.format(date);
            // voName must have been set with setFieldName before any update, or this dereference
            // fails. buildScreen sets it right after creating each instance.
            writeToLogFile("\n" + timeStamp + " " + this.voName.getText() + " logical slot nr: "
                    + nCurrentLogicalSlot + ":\t" + sRetVal);
            
            LOG.exit("setText");
            return;                  
        }     
        
    }
    
	/**
	 * Rule that reads the current receiver frequency and shows it in the panel.
	 */
	public class GetCurrentRxFrequency extends Rule
	{
		private final String sGetReceiverFrequency = "sGetReceiverFrequency";

		public MessageIfc getMessage(SessionIfc session)
		{
			LOG.enter("getMessage");

			Message message = new Message();
			message.addParameter(sGetReceiverFrequency, Byte[].class);
			message.setProtocolKey(2212);
			LOG.exit("getMessage");
			return message;
		}


		public boolean condition(SessionIfc session)
		{
			LOG.enter("condition", new Object[] { session });
			LOG.exit("condition", true);
            // not applied to MSBR/ISR devices
			return !m_testMeasurement.isMsbrIsr();
		}


		public boolean update(SessionIfc session,
			int errorcode,
			MessageIfc message)
		{
			LOG.enter("update");

			if (errorcode != 0)
			{
				LOG.warn("update - error getting Current Receiver Frequency");
			} 
			else if (message != null)
			{
				byte[] oValueAsBytes = (byte[]) message.getParameterValue(sGetReceiverFrequency);
				if (null != oValueAsBytes)
				{
					String sFrequency = null;
					// Hz to MHz, as in updateRxFreq. For example, 154000000 is shown as "154.0".
					Double oFrequencyAsDouble = new Double(((double) 
						Convert.toInteger(oValueAsBytes).intValue()) / 1000000);
					sFrequency = Double.toString(oFrequencyAsDouble.doubleValue());
					m_labReceivedFreqValue.setText(sFrequency);
				}
				else
				{
					LOG.error("update - null message parameters from FSP packet");
				}
			} 
			else
			{
				LOG.error("update - null message from FSP packet");
			}

			LOG.exit("update");

			// Returns true even when the read failed; the error is only logged.
			return true;
		}
	}    

    /**
     * Listens for the user to press the Start/Stop LOG button.
     */
    class ButtonActionEvent implements ActionListener
    {
        @Override
        public void actionPerformed(ActionEvent e)
        {
            // Only the log button is handled, so other sources are ignored.
            if (e.getSource() == m_saveLogBtn)
            {
                logToFile();
            }
        }
    }

}
