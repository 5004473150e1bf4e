package css.device.platform.quantar.screens;

import css.core.screens.tools.StatusBarListener;
import css.core.service.Convert;
import css.core.service.NotFoundException;
import css.core.service.RealTimeDataObject;
import css.core.util.CSSUtilities;
import css.device.common.screens.GenericScreen;
import css.device.common.screens.GenericScreenMaker;
import css.device.common.service.ScreenManager;
import css.core.util.Alarm;
import css.core.util.Alarmable;
import css.device.platform.quantar.tables.QuantarTranslationInfoRules;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import pnm.ui.PnmDialog;
import pnm.ui.UIInternalFrame;
import pnm.util.Audit;
import pnm.util.EngineUtilities;

/**
 * This class represents the Alignment screen of the device
 *
 *
 */
public class QuantarAlignmentScreen extends GenericScreen
        implements ChangeListener, QuantarTranslationInfoRules, Alarmable {

    ////////////////////////////////////////////////
    // Constants
    ////////////////////////////////////////////////

    /** Name of the file */
    private final String FILE = "QuantarAlignmentScreen";

    /** The string "Note: Station is in Service Mode" */
    private final String SERVICE_MODE_TEXT =
            "Note: Station is in Service Mode";

    /** The string "Please set the station to Normal Mode after all alignments
     *  are completed"
     */
    private final String SERVICE_MODE_INSTRUCTION =
            "Please set the station to Normal Mode after all alignments are "
                    + "completed";

    /** The string "Note: Station is in Normal Mode" */
    private final String NORMAL_MODE_TEXT =
            "Note: Station is in Normal Mode";

    /** The string "Please set the station to Service Mode to perform
     *  alignments"
     */
    private final String NORMAL_MODE_INSTRUCTION =
            "Please set the station to Service Mode to perform alignments";

    /** The string "Change To Service Mode" */
    private final String TO_SERVICE_MODE_BUTTON_TEXT =
            "Change To Service Mode";

    /** The string "Change To Normal Mode" */
    private final String TO_NORMAL_MODE_BUTTON_TEXT =
            "Change To Normal Mode";

    /** The string "Change station to Service Mode" */
    private final String TO_SERVICE_MODE_BUTTON_TOOLTIP =
            "Change station to Service Mode";

    /** The string "Click this button to change the station to Service Mode" */
    private final String TO_SERVICE_MODE_BUTTON_STATUS_MSG =
            "Click this button to change the station to Service Mode";

    /** The string "Change station to Normal Mode" */
    private final String TO_NORMAL_MODE_BUTTON_TOOLTIP =
            "Change station to Normal Mode";

    /** The string "Click this button to change the station to Normal Mode" */
    private final String TO_NORMAL_MODE_BUTTON_STATUS_MSG =
            "Click this button to change the station to Normal Mode";

    /** The string "Reset Station" */
    private final String RESET_BUTTON_TEXT =
            "Reset Station";

    /** The string "Restarts the station" */
    private final String RESET_BUTTON_TOOLTIP =
            "Restarts the station";

    /** The string "Click this button to restart the station" */
    private final String RESET_BUTTON_STATUS_MSG =
            "Click this button to restart the station";

    /** The string "Reference Modulation" */
    private final String REFMOD_ALIGNMENT =
            "Reference Modulation";

    /** The string "Tx Deviation" */
    private final String TXDEV_ALIGNMENT =
            "Tx Deviation";

    /** The string "Power Output" */
    private final String POWEROUT_ALIGNMENT =
            "Power Output";

    /** The string "Reference Oscillator" */
    private final String REFOSC_ALIGNMENT =
            "Reference Oscillator";

    /** The string "RSSI Calibration" */
    private final String RSSICAL_ALIGNMENT =
            "RSSI Calibration";

    /** The string "Battery Equalization" */
    private final String BATTEQUAL_ALIGNMENT =
            "Battery Equalization";

    /** The string "ASTRO Simulcast" */
    private final String ASTROSIMUL_ALIGNMENT =
            "ASTRO Simulcast";

    /** Maximum no. of times the alarm will be called */
    private final int MAX_ALARM_COUNT = 30;

    /** Constant for index zero */
    private final int ZERO_INDEX = 0;

    /** Constant for index one */
    private final int ONE_INDEX = 1;

    /** Constant for index two */
    private final int TWO_INDEX = 2;

    /** Constant for index three */
    private final int THREE_INDEX = 3;

    /** Constant for index four */
    private final int FOUR_INDEX = 4;

    /** Constant for index five */
    private final int FIVE_INDEX = 5;

    /** Constant for index six */
    private final int SIX_INDEX = 6;


    ////////////////////////////////////////////////
    // Variables
    ////////////////////////////////////////////////

    /** Button used to change the mode of the station */
    public JButton m_changeModeButton;

    /** Button used to request the change to Normal Mode */
    public JButton m_changeNormalModeButton;

    /** Button used to request the change to Service Mode */
    public JButton m_changeServiceModeButton;

    /** Button used to reset the device*/
    public JButton m_resetButton;

    /** Dekey button for common functionality */
    public JButton m_dekeyButton;

    /** Reference Modulation Alignment panel */
    public QuantarRefModAlignmentPanel m_refModPanel;

    /** Tx Deviation screen */
    public QuantarTxDeviationScreen m_txDevScreen;

    /** Power Output screen */
    public QuantarPowerOutputScreen m_powerOutScreen;

    /** Reference Oscillator Frequency screen */
    public QuantarRefOscillatorFreq m_refOscScreen;

    /** Rssi Calibration screen */
    public QuantarRssiCalibrationScreen m_rssiCalScreen;

    /** Battery Equalization screen */
    public QuantarBatteryEqualizationScreen m_battEqualScreen;

    /** ASTRO Simulcast alignment screen */
    public QuantarAstroSimulcastAlignment m_astroSimulcast;
    
    /** whether application is simulcast application */
    public boolean m_isSimulcastApp = true;

	/** whether the application is connected to RX only device */
	public boolean m_isRxOnly = true;

    /** Status bar listener object */
    private StatusBarListener m_statusBarListener;

    /** The JPanel which contains notePanel and commonButtonPanel */
    private JPanel m_commonPanel;

    /** JPanel containing two JLabels modeLabel and directionTextLabel */
    private JPanel m_notePanel;

    /** JPanel containing common buttons for the all the tabs */
    private JPanel m_commonButtonPanel;

    /** Tabbed Pane for displaying the tabs */
    private JTabbedPane m_tabbedPane;

    /** Label showing the current mode of the station */
    private JLabel m_modeLabel;

    /** Label displaying  the instruction for the current mode */
    private JLabel m_directionTextLabel;

    /** Contains true if the mode is normal otherwise false */
    private boolean m_isNormalMode;

    /** true if the station is in a valid mode, false otherwise */
    private boolean m_validMode = true;

    /** Used to determine which is the active tab */
    private int m_currTabIndex = ZERO_INDEX;

    /** Used to determine which is the new tab */
    private int m_newTabIndex = ZERO_INDEX;

    /** Alarm call object */
    private Alarm m_alarm;

    /** Shutdown status reported when aborting an alignment */
    private boolean m_shutdownStatus = true;

    /** Alarm Count */
    private int m_alarmCount = MAX_ALARM_COUNT;

    /** Semaphore variable */
    private Object m_semaphore = new Object();

    ////////////////////////////////////////////////
    // Constructor
    ////////////////////////////////////////////////

    /**
     * Constructor
     */
    public QuantarAlignmentScreen() {
        Audit.audit(
                1009,
                FILE,
                "Enter " + FILE + " construtor");

        // Instantiate the components
        m_tabbedPane = new JTabbedPane();
        m_tabbedPane.setName("TabbedPane");
        m_commonPanel = new JPanel();
        m_commonPanel.setName("CommonPanel");
        m_notePanel = new JPanel();
        m_notePanel.setName("NotePanel");
        m_commonButtonPanel = new JPanel();
        m_commonButtonPanel.setName("CommonButtonPanel");

        m_changeModeButton = new JButton();
        m_changeModeButton.setName("ChangeModeButton");
        m_changeNormalModeButton = new JButton();
        m_changeNormalModeButton.setName("ChangeNormalModeButton");
        m_changeServiceModeButton = new JButton();
        m_changeServiceModeButton.setName("ChangeServiceModeButton");
        m_resetButton = new JButton();
        m_resetButton.setName("ResetButton");
        m_dekeyButton = new JButton();
        m_dekeyButton.setName("CommonDekeyButton");
        m_modeLabel = new JLabel();
        m_modeLabel.setName("ModeLabel");
        m_directionTextLabel = new JLabel();
        m_directionTextLabel.setName("DirectionTextLabel");

        // Instantiate the reference modulation screen
        m_refModPanel = new QuantarRefModAlignmentPanel(this);
        m_refModPanel.setName("RefModPanel");
        // Instantiate the Tx screen
        m_txDevScreen = new QuantarTxDeviationScreen(this);
        m_txDevScreen.setName("TxDevPanel");
        // Instantiate the power output screen
        m_powerOutScreen = new QuantarPowerOutputScreen(this);
        m_powerOutScreen.setName("PowerOutPanel");
        // Instantiate the reference Oscillator freuency screen
        m_refOscScreen = new QuantarRefOscillatorFreq(this);
        m_refOscScreen.setName("RefOscPanel");
        // Instantiate the rssi calibration screen
        m_rssiCalScreen = new QuantarRssiCalibrationScreen(this);
        // This panel is given the same component name as the reference oscillator panel.
        m_rssiCalScreen.setName("RefOscPanel");
        // Instantiate the battery equalization screen
        m_battEqualScreen = new QuantarBatteryEqualizationScreen(this);
        m_battEqualScreen.setName("BattEqualPanel");
        
        m_astroSimulcast = new QuantarAstroSimulcastAlignment(this);
        m_astroSimulcast.setName("AstroSimulcastPanel");
        
        // check whether it is simulcast or simple radio
        if (System.getProperty(
        		"css.core.deviceandhwtype",
        		"UNKNOWN").indexOf(
                "STR 3000 Simulcast Radio") < 0) {
            
        	m_isSimulcastApp = false;
        }
        
        /*
         * check whether the application is connected to RX only device or not
         */
        if (!CSSUtilities.isApplicationRxOnly()) {
        	
            m_isRxOnly = false;
        }

        Audit.audit(
                1010,
                FILE,
                "Exit " + FILE + " construtor");
    }


    ////////////////////////////////////////////////
    // Methods overridden from GenericScreen class
    ////////////////////////////////////////////////

    /**
     * Builds the screen
     * @param g_window window object
     * @param g_statusBarListener status bar listener
     * @param g_screenMaker GenericScreenMaker instance
     */
    public void buildScreen(
            Object g_window,
            StatusBarListener g_statusBarListener,
            GenericScreenMaker g_screenMaker) {

        // Set the values for the parent class instance variables
        MENU_ITEM_NAME = "Alignment Screens";

        Audit.audit(
                1009,
                FILE,
                "Enter buildScreen() arguments: g_window = "
                + g_window
                + ", g_statusBarListener = "
                + g_statusBarListener);

        // buildScreen needs g_window to be a UIInternalFrame; any other type makes this cast
        // throw.
        this.m_window = (UIInternalFrame) g_window;
        this.m_screenMaker = g_screenMaker;

        // Instantiate the status bar listener
        m_statusBarListener = g_statusBarListener;

        // Initilize the value to true
        m_isNormalMode = true;

        // Set the layout manager for this
        this.setLayout(new GridBagLayout());

        // Set the layout manager for common panel
        m_commonPanel.setLayout(new GridBagLayout());

        // Set the layout for the noe panel
        m_notePanel.setLayout(
                new GridLayout(2, 0));

        // Build the screen of reference modulation panel
        m_refModPanel.buildScreen(
                m_window,
                g_statusBarListener,
                m_tabbedPane,
                this);

        // Build the screen of Tx deviation panel
        m_txDevScreen.buildScreen(
                m_window,
                g_statusBarListener,
                m_tabbedPane);

        // Build the screen of Power Output panel
        m_powerOutScreen.buildScreen(
                m_window,
                g_statusBarListener,
                m_tabbedPane);

        // Build the screen of Reference Oscillator Frequency panel
        m_refOscScreen.buildScreen(
                m_window,
                g_statusBarListener,
                m_tabbedPane);

        // Build the screen of Rssi calibration panel
        m_rssiCalScreen.buildScreen(
                m_window,
                g_statusBarListener,
                m_tabbedPane);

        // Build the screen of Battery Equalization panel
        m_battEqualScreen.buildScreen(
                m_window,
                g_statusBarListener,
                m_tabbedPane);
        
        // Build the screen of ASTRO Simulcast panel
        m_astroSimulcast.buildScreen(
        		m_window,
                g_statusBarListener,
                m_tabbedPane);

        // add the tabs
        addSelectiveTabs();

        // add a change listener to the tabbed pane
        m_tabbedPane.addChangeListener(this);

        // disable all teh panels
        m_commonPanel.setEnabled(false);
        m_notePanel.setEnabled(false);
        m_commonButtonPanel.setEnabled(false);
        m_refModPanel.setEnabled(false);
        m_txDevScreen.setEnabled(false);
        m_powerOutScreen.setEnabled(false);
        m_refOscScreen.setEnabled(false);
        m_rssiCalScreen.setEnabled(false);
        m_battEqualScreen.setEnabled(false);
        m_astroSimulcast.setEnabled(false);

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;

        // add the tabbed pane
        this.add(m_tabbedPane, gridBagConstraints);

        // initialize the model label
        m_modeLabel.setText(" ");
        m_notePanel.add(m_modeLabel);

        // initialize the direction text label
        m_directionTextLabel.setText(" ");
        m_notePanel.add(m_directionTextLabel);

        // create a gridbag constraints
        GridBagConstraints commonPanelConstraints = new GridBagConstraints();
        commonPanelConstraints.fill = GridBagConstraints.HORIZONTAL;
        m_commonPanel.add(m_notePanel, commonPanelConstraints);

        // set tool tip
        m_changeModeButton.setToolTipText(
                TO_SERVICE_MODE_BUTTON_TOOLTIP);

        // set the text on the button
        m_changeModeButton.setText(
                TO_SERVICE_MODE_BUTTON_TEXT);

        // Register the status bar listener
        m_changeModeButton.setNextFocusableComponent(m_resetButton);
        g_statusBarListener.registerComponent(
                m_changeModeButton,
                TO_SERVICE_MODE_BUTTON_STATUS_MSG);
        
        m_commonButtonPanel.add(m_changeModeButton);

        // set tool tip
        m_resetButton.setToolTipText(RESET_BUTTON_TOOLTIP);
        // set the text on the button
        m_resetButton.setText(RESET_BUTTON_TEXT);

        // Register the status bar listener
        m_resetButton.setNextFocusableComponent(m_tabbedPane);
        g_statusBarListener.registerComponent(
                m_resetButton,
                RESET_BUTTON_STATUS_MSG);
        m_commonButtonPanel.add(m_resetButton);

        // set the constraints
        GridBagConstraints secondCommonPanelConstraints = new GridBagConstraints();
        secondCommonPanelConstraints.gridx = ZERO_INDEX;
        secondCommonPanelConstraints.gridy = ONE_INDEX;
        secondCommonPanelConstraints.fill = GridBagConstraints.HORIZONTAL;

        // add the common button panel to the common panel
        m_commonPanel.add(m_commonButtonPanel, secondCommonPanelConstraints);

        GridBagConstraints componentConstraints2 = new GridBagConstraints();
        componentConstraints2.gridx = ZERO_INDEX;
        componentConstraints2.gridy = ONE_INDEX;
        componentConstraints2.fill = GridBagConstraints.HORIZONTAL;

        // add the common panel
        this.add(m_commonPanel, componentConstraints2);

        // Disable the screen
        disableScreen();

        Audit.audit(
                1010,
                FILE,
                "Exit buildScreen() method ");
    }


    ////////////////////////////////////////////////
    // Method called by the service maker
    ////////////////////////////////////////////////

    /**
     * Initializes the screen
     */
    public void initialize() {
        Audit.audit(
                1009,
                FILE,
                "Enter initialize()");

        // Lock the window
        m_window.lockWindow();

        // Initialize the variable values
        m_alarmCount = MAX_ALARM_COUNT;

        // Select the first tab
        m_tabbedPane.setSelectedIndex(ZERO_INDEX);
        m_currTabIndex = ZERO_INDEX;

        // Disable the screen
        disableScreen();

        // initialize the selective tabs
        initializeSelectiveTabs();

        Audit.audit(
                1010,
                FILE,
                "Exit initialize()");
    }

    /**
     * Adds the selective tabs
     */
    public void addSelectiveTabs() {
        // The tab order set here must match initializeSelectiveTabs, and every tab component must
        // implement QuantarAlignable, because later code casts getComponentAt results to it.
        // Simulcast RX-only builds get 3 tabs, simulcast builds 7 and others 6.
        if (m_isSimulcastApp) {
        	
        	if (m_isRxOnly) {
        		
	        	// insertTab at 0, 1, 2 in turn on an empty pane places each tab after the previous
	        	// one.
	        	m_tabbedPane.insertTab(
	                    REFOSC_ALIGNMENT,
	                    null,
	                    m_refOscScreen,
	                    null,
	                    ZERO_INDEX);
	
	            m_tabbedPane.insertTab(
	                    RSSICAL_ALIGNMENT,
	                    null,
	                    m_rssiCalScreen,
	                    null,
	                    ONE_INDEX);
	
	            m_tabbedPane.insertTab(
	                    BATTEQUAL_ALIGNMENT,
	                    null,
	                    m_battEqualScreen,
	                    null,
	                    TWO_INDEX);
        	} else {
        	
	            m_tabbedPane.insertTab(
	                    REFOSC_ALIGNMENT,
	                    null,
	                    m_refOscScreen,
	                    null,
	                    ZERO_INDEX);
	
	            m_tabbedPane.insertTab(
	                    TXDEV_ALIGNMENT,
	                    null,
	                    m_txDevScreen,
	                    null,
	                    ONE_INDEX);
	
	            m_tabbedPane.insertTab(
	                    POWEROUT_ALIGNMENT,
	                    null,
	                    m_powerOutScreen,
	                    null,
	                    TWO_INDEX);
	
	            m_tabbedPane.insertTab(
	                    REFMOD_ALIGNMENT,
	                    null,
	                    m_refModPanel,
	                    null,
	                    THREE_INDEX);
	
	            m_tabbedPane.insertTab(
	                    RSSICAL_ALIGNMENT,
	                    null,
	                    m_rssiCalScreen,
	                    null,
	                    FOUR_INDEX);
	
	            m_tabbedPane.insertTab(
	                    BATTEQUAL_ALIGNMENT,
	                    null,
	                    m_battEqualScreen,
	                    null,
	                    FIVE_INDEX);
	            
	            m_tabbedPane.insertTab(
	                    ASTROSIMUL_ALIGNMENT,
	                    null,
	                    m_astroSimulcast,
	                    null,
	                    SIX_INDEX);
        	}
        } else {

        	m_tabbedPane.insertTab(
                    REFOSC_ALIGNMENT,
                    null,
                    m_refOscScreen,
                    null,
                    ZERO_INDEX);

            m_tabbedPane.insertTab(
                    TXDEV_ALIGNMENT,
                    null,
                    m_txDevScreen,
                    null,
                    ONE_INDEX);

            m_tabbedPane.insertTab(
                    POWEROUT_ALIGNMENT,
                    null,
                    m_powerOutScreen,
                    null,
                    TWO_INDEX);

            m_tabbedPane.insertTab(
                    REFMOD_ALIGNMENT,
                    null,
                    m_refModPanel,
                    null,
                    THREE_INDEX);
            
            m_tabbedPane.insertTab(
                    RSSICAL_ALIGNMENT,
                    null,
                    m_rssiCalScreen,
                    null,
                    FOUR_INDEX);

            m_tabbedPane.insertTab(
                    BATTEQUAL_ALIGNMENT,
                    null,
                    m_battEqualScreen,
                    null,
                    FIVE_INDEX);
        }
    }

    /**
     * Initializes the screen
     */
    public void initializeSelectiveTabs() {
        // Only the panels added as tabs in addSelectiveTabs are initialized, so both methods must
        // keep the same branches.
        if (m_isSimulcastApp) {
        	
        	if (m_isRxOnly) {
	        	m_refOscScreen.initialize();
	            m_rssiCalScreen.initialize();
	            m_battEqualScreen.initialize();        		
        	} else {
        	
	        	m_refModPanel.initialize();
	            m_txDevScreen.initialize();
	            m_powerOutScreen.initialize();
	            m_refOscScreen.initialize();
	            m_rssiCalScreen.initialize();
	            m_battEqualScreen.initialize();
	            m_astroSimulcast.initialize();
        	}
        } else {

        	m_refModPanel.initialize();
            m_txDevScreen.initialize();
            m_powerOutScreen.initialize();
            m_refOscScreen.initialize();
            m_rssiCalScreen.initialize();
            m_battEqualScreen.initialize();
        }
    }

    /**
     * Takes action after completion of the initialization sequence
     */
    public void initializationCompleted() {
        // Unlock the window
        m_window.unlockWindow();

        // initParams is only sent to the current tab when the window is visible, because a hidden
        // screen has no data to show.
        if (m_window.isVisible()) {
            // Initialize the data display values
            ((QuantarAlignable) m_tabbedPane.getComponentAt(m_currTabIndex))
                    .initParams();
        }
    }


    //////////////////////////////////////////////////
    // Methods overridden from ChangeListener interface
    //////////////////////////////////////////////////

    /**
     * This is the action listener for the when tabs are changed.
     * @param g_changeEvent The event
     */
    public void stateChanged(ChangeEvent g_changeEvent) {
        Audit.audit(
                1009,
                FILE,
                "Enter stateChanged()");

        // Setting the selected index back to m_currTabIndex fires this listener again, but then
        // the index equals m_currTabIndex and nothing happens, which keeps the re-entry harmless.
        if (m_tabbedPane.getSelectedIndex() != m_currTabIndex) {
            // check to see if alignment is in progress
            if (checkAlignmentInProgress()) {
                // check whether the user wants to exit from  tab with an
                // ongoing alignment
                if (PnmDialog.confirm(
                        m_window,
                        "alignment_in_progress_do_you_want_to_abort")) {

                    // store the new tab index
                    m_newTabIndex = m_tabbedPane.getSelectedIndex();

                    // set the already selected index to the tab
                    m_tabbedPane.setSelectedIndex(m_currTabIndex);

                    // abort the session
                    synchronized (m_semaphore) {
                        // abort the alignment
                        abortAlignment();
                    }
                } else {
                    // set the old selected count
                    m_tabbedPane.setSelectedIndex(m_currTabIndex);
                }
            } else {
                // switch to the newly selected tab
                m_currTabIndex = m_tabbedPane.getSelectedIndex();

                // initalize the data display values
                ((QuantarAlignable) m_tabbedPane.getComponentAt(
                        m_currTabIndex)).initParams();
            }
        }

        Audit.audit(
                1010,
                FILE,
                "Exit stateChanged()");
    }


    /////////////////////////////////////////////////////
    // Methods overridden from Alarmable interface
    /////////////////////////////////////////////////////

    /**
     * Called by the alarm to poll the progress of an alignment abort.
     * @param g_actionEvent The alarm argument
     */
    public void alarmCall(Object g_actionEvent) {
        Audit.audit(
                1009,
                FILE,
                "Enter alarmCall()");

        // The count starts at MAX_ALARM_COUNT and drops once per call, so with a 500 ms alarm the
        // abort is given up after about 30 polls, roughly 15 seconds.
        m_alarmCount--;

        // get the current tab
        try {
            QuantarAlignable currAlignmentPanel =
                    (QuantarAlignable) m_tabbedPane.getComponentAt(
                            m_currTabIndex);
            // check to see whether the abort operation timeout has arrived
            // or the abort failed (status 2)
            if ((m_alarmCount == ZERO_INDEX)
                    || (currAlignmentPanel.isShutdownCompleted()
                    == 2)) {

                synchronized (m_semaphore) {
                    m_alarm = null;
                }
                // check whether the window is currenly shown on thescreen
                if (!m_window.isVisible()) {
                    closeScreen(true);
                } else {
                    // display an error message
                    popupError("unable_to_abort_alignment");
                    // unlock the window
                    m_window.unlockWindow();
                }
            } else {
                // status 0 means the abort completed
                if (currAlignmentPanel.isShutdownCompleted()
                        == 0) {

                    // check whether the window is visible on thescreen
                    if (!m_window.isVisible()) {
                        // Here m_alarm is cleared outside m_semaphore, unlike the other branches.
                        closeScreen(true);

                        m_alarm = null;
                    } else {
                        synchronized (m_semaphore) {
                            m_alarm = null;

                            // make the changes to the screen
                            m_window.unlockWindow();
                            // set the index to the new index
                            m_tabbedPane.setSelectedIndex(m_newTabIndex);
                            // get the current tab index
                            m_currTabIndex = m_tabbedPane.getSelectedIndex();
                            // initalize the data display values
                            ((QuantarAlignable) m_tabbedPane.
                                    getComponentAt(m_currTabIndex)).initParams();
                        }
                    }
                } else {
                    // Any other status means the abort is still in progress; a new one-shot alarm
                    // is made for each poll rather than reusing the old one.
                    synchronized (m_semaphore) {
                        m_alarm = new Alarm(500, this);
                        m_alarm.start();
                    }
                }
            }
        } catch (Exception g_exception) {
            g_exception.printStackTrace();

            Audit.audit(
                    1002,
                    FILE,
                    "Caught exception "
                    + g_exception
                    + " while aborting alignment");

            // Any failure while polling, such as a tab component that is not a QuantarAlignable,
            // is treated like a failed abort so the window is never left locked.
            synchronized (m_semaphore) {
                m_alarm = null;
            }
            // check whether the window is visible on the screen
            if (!m_window.isVisible()) {
                closeScreen(true);
            } else {
                // display an error message
                popupError("unable_to_abort_alignment");
                // unlock the window
                m_window.unlockWindow();
            }
        }

        Audit.audit(
                1010,
                FILE,
                "Exit alarmCall()");
    }


    ///////////////////////////////////////////////////
    // Helper methods
    ///////////////////////////////////////////////////

    /**
     * updates the screen in normal mode
     */
    private void updateNormalModeScreen() {
        Audit.audit(
                1009,
                FILE,
                "Enter updateNormalModeScreen()");
        // set the appropriate strings
        m_modeLabel.setText(NORMAL_MODE_TEXT);
        m_directionTextLabel.setText(NORMAL_MODE_INSTRUCTION);
        m_changeModeButton.setText(TO_SERVICE_MODE_BUTTON_TEXT);
        m_changeModeButton.setToolTipText(TO_SERVICE_MODE_BUTTON_TOOLTIP);
        // register the status bar listener
        m_statusBarListener.registerComponent(
                m_changeModeButton,
                TO_SERVICE_MODE_BUTTON_STATUS_MSG);

        // Disable the alignment panel
        disableAlignmentPanel();

        Audit.audit(
                1010,
                FILE,
                "Exit updateNormalModeScreen()");
    }

    /**
     * updates the screen in Service mode
     */
    private void updateServiceModeScreen() {
        Audit.audit(
                1009,
                FILE,
                "Enter updateServiceModeScreen()");

        // set the appropriate strings
        m_modeLabel.setText(SERVICE_MODE_TEXT);
        m_directionTextLabel.setText(SERVICE_MODE_INSTRUCTION);
        m_changeModeButton.setText(TO_NORMAL_MODE_BUTTON_TEXT);
        m_changeModeButton.setToolTipText(TO_NORMAL_MODE_BUTTON_TOOLTIP);
        // register the status bar listener
        m_statusBarListener.registerComponent(
                m_changeModeButton,
                TO_NORMAL_MODE_BUTTON_STATUS_MSG);

        // Enable the alignment panel
        enableAlignmentPanel();

        Audit.audit(
                1010,
                FILE,
                "Exit updateServiceModeScreen()");
    }

    /**
     * This method determines whether an alignment operation is in progress.
     * @return true if an alignment operation is in progress, false otherwise
     */
    private boolean checkAlignmentInProgress() {
        Audit.audit(
                1009,
                FILE,
                "Enter checkAlignmentInProgress()");

        QuantarAlignable currAlignmentPanel =
                (QuantarAlignable) m_tabbedPane.getComponentAt(
                        m_currTabIndex);

        Audit.audit(
                1010,
                FILE,
                "Exit checkAlignmentInProgress()");

        // Only the current tab is asked, so a run started on another tab would not be seen.
        return currAlignmentPanel.isAlignmentInProgress();
    }

    /**
     * disbles the the screen
     */
    public void disableScreen() {
        Audit.audit(
                1009,
                FILE,
                "Enter disableScreen()");

        // initialize the varaiable
        m_changeModeButton.setEnabled(false);
        m_resetButton.setEnabled(false);
        // disable the alignment panel
        disableAlignmentPanel();

        Audit.audit(
                1010,
                FILE,
                "Exit disableScreen()");
    }

    /**
     * disables the alignment panel
     */
    private void disableAlignmentPanel() {
        Audit.audit(
                1009,
                FILE,
                "Enter disableAlignmentPanel()");
        // Every tab is cast to QuantarAlignable, so a tab of any other type would throw here.
        for (int i = 0; i < m_tabbedPane.getTabCount(); i++) {

            ((QuantarAlignable) m_tabbedPane.getComponentAt(i))
                    .disableGuiControl();
        }
        Audit.audit(
                1010,
                FILE,
                "Exit disableAlignmentPanel()");
    }

    /**
     * enables the alignment panel
     */
    private void enableAlignmentPanel() {
        Audit.audit(
                1009,
                FILE,
                "Enter enableAlignmentPanel()");
        for (int i = 0; i < m_tabbedPane.getTabCount(); i++) {
            ((QuantarAlignable) m_tabbedPane.getComponentAt(i))
                    .setDefaultGuiControlState();
        }
        Audit.audit(
                1010,
                FILE,
                "Exit enableAlignmentPanel()");
    }

    /**
     * abort the on going alignment
     */
    private void abortAlignment() {

        Audit.audit(
                1009,
                FILE,
                "Enter abortAlignment()");

        // stop the ongoing alignment
        ((QuantarAlignable) m_tabbedPane.getComponentAt(m_currTabIndex))
                .shutDownAlignment();

        // abortAlignment is not given a timeout reset by its callers; it always restarts the count
        // here so every abort gets the full poll budget.
        try {
            // initialize the variable
            m_alarmCount = MAX_ALARM_COUNT;

            // start the alarm
            m_alarm = new Alarm(
                    500,
                    this,
                    null);

            // The window stays locked until alarmCall unlocks it or closes the screen; if starting
            // the alarm throws, the lock is never taken.
            m_alarm.start();

            // lock the window
            m_window.lockWindow();
        } catch (Exception g_exception) {
            Audit.audit(
                    1002,
                    FILE,
                    "Caught exception "
                    + g_exception
                    + " while starting alarm object");

            // initalize he variable to null
            m_alarm = null;
        }

        Audit.audit(
                1010,
                FILE,
                "Exit abortAlignment():"
                + " abortStatus = "
                + m_shutdownStatus);
    }

    /**
     * updates the screens accordingly after getting call back for
     * g_changeToNormalModeRequest or g_changeToServiceModeRequest request
     * @param g_error tells whether the request was not processed
     * successfully or NACKed
     */
    public void updateChangeModeDependencies(int g_error) {
        Audit.audit(
                1009,
                FILE,
                "Enter updateNormalModeDependencies(): g_error"
                + g_error);

        // unlock the window
        m_window.unlockWindow();

        // check the error code
        if (g_error == 0) {

            // suspend the communication with the device
            ScreenManager.suspend();

            // set the mode label
            m_modeLabel.setText(
                    "Device Is Resetting. Please Wait.");
            m_directionTextLabel.setText(" ");

            repaint();
        } else {
            Audit.audit(
                    1002,
                    FILE,
                    "Unable to Change mode");
            // display the error dialog
            popupInfo(
                    "unable_to_change_mode");
        }

        Audit.audit(
                1010,
                FILE,
                "Exit updateNormalModeDependencies()");
    }

    /**
     * updates the screens accordingly after getting call back for
     * g_resetDeviceRequest request
     * @param g_error tells whether the request was not processed
     * successfully or NACKed
     */
    public void updateResetDependencies(int g_error) {
        Audit.audit(
                1011,
                "QuantarAlignmentScreen",
                "Enter updateResetDependencies(): "
                + "g_error = "
                + g_error);

        // unlock the window
        m_window.unlockWindow();

        // check the error code
        if (g_error == 0) {
            // suspend the communication with the device
            ScreenManager.suspend();

            // set the mode label
            m_modeLabel.setText(
                    "Device Is Resetting.");
            m_directionTextLabel.setText(" ");

            repaint();
        } else {
            Audit.audit(
                    1002,
                    "QuantarAlignmentScreen",
                    "Unable to reset station ");
            // display the error dialog
            popupError(
                    "unable_to_reset_device");
        }

        Audit.audit(
                1012,
                "QuantarAlignmentScreen",
                "Exit updateResetDependencies()");
    }

    /**
     * This method checks if user wants to changes the mode of the station
     * @return true if user wants to continue with sending of the request and
     * false otherwise
     */
    public boolean checkUserResponse() {
        Audit.audit(
                1009,
                FILE,
                "Enter checkUserResponse()");

        // initialize the return values
        boolean status = false;

        // check if an alignment operation is in progress
        if (checkAlignmentInProgress()) {

            PnmDialog.info(
                    m_window,
                    "stop_alignment_session_first");
        } else {

            if (PnmDialog.confirm(
                    m_window,
                    "change_mode_request")) {

                // check to see to what mode the station has to be changed to
                if (m_isNormalMode) {
                    // The hidden request buttons are clicked so their own listeners send the
                    // request. This method always returns false, so the caller never sends a
                    // request based on the return value.
                    m_changeServiceModeButton.doClick();
                } else {
                    m_changeNormalModeButton.doClick();
                }
            }
        }

        Audit.audit(
                1010,
                FILE,
                "Exit checkUserResponse()");
        // return the value
        return status;
    }

    /**
     * This method checks if user wants to reset the  device
     * @return true if user wants to continue with sending of the request and
     * false otherwise
     */
    public boolean checkResetUserResponse() {
        Audit.audit(
                1009,
                FILE,
                "Enter checkResetUserResponse()");

        // initialize the return values
        boolean status = false;

        // check if an alignment operation is in progress
        if (checkAlignmentInProgress()) {
            // set the status as false
            status = false;
            PnmDialog.info(
                    m_window,
                    "stop_alignment_session_first");
        } else {
            if (PnmDialog.confirm(
                    m_window,
                    "reset_device_request")) {

                // set the status to true
                status = true;
            }
        }

        Audit.audit(
                1010,
                FILE,
                "Exit checkResetUserResponse(): status = "
                + status);

        // return the status
        return status;
    }

    /**
     * This is called by the service when a request to close the screen is
     * received from the framework. This method takes any actions necessary
     * to close the screen from its side and returns a status to the service
     * @return true if close procedure was successful, false otherwise
     */
    public boolean checkCloseScreen() {
        Audit.audit(
                1009,
                FILE,
                "Enter checkCloseScreen()");
        // initialize the status to true
        boolean status = true;

        // check if the window is currently visible or not
        if (!m_window.isVisible()) {
            // enable the menu item
            EngineUtilities.getMainApplicationWindow().enableActionItem(
                    "Alignment_Screen");
        }

        // check if the window is currently visible or not
        if ((m_window.isVisible()) && (checkAlignmentInProgress())) {
            // initalize the status to false
            status = false;

            synchronized (m_semaphore) {
                // check to see whether an abort operation has started
                if (m_alarm == null) {
                    // check to see whether they want to abort the alignment and
                    // close
                    if (PnmDialog.confirm(
                            m_window,
                            "alignment_in_progress_do_you_want_to_abort")) {

                        // exit the sreen
                        close();

                        // disable the menu
                        EngineUtilities.getMainApplicationWindow()
                                .disableActionItem(
                                "Alignment_Screen");

                        // abort the alignment
                        abortAlignment();
                    }
                } else {
                    // exit the sreen
                    close();

                    // disable the menu
                    EngineUtilities.getMainApplicationWindow().disableActionItem(
                            "Alignment_Screen");
                }
            }
        } else {
            // exit the sreen
            close();
        }

        Audit.audit(
                1010,
                FILE,
                "Exit checkCloseScreen(): "
                + "status = " + status);

        return status;
    }

    /**
     * This is called by the service when a request to initialize the screen is
     * received from the framework. This method should determine and take
     * any actions necessary to continue if the screen is in a good state.
     * @return true if the screen is in a good state and false if the screen
     * determines that it cannot continue for any reason.
     */
    public boolean checkInitStatus() {

        // The screen is taken to be in a good state only when its window is visible.
        return m_window.isVisible();
    }

    /**
     * used to close the screen
     * @param g_error zero if there is no error otherwise a non zero value
     */
    public void closeScreen(int g_error) {
        Audit.audit(
                1009,
                FILE,
                "Enter closeScreen(): "
                + "g_error = " + g_error);
        if (g_error != 0) {
            Audit.audit(
                    1002,
                    FILE,
                    "Received error "
                    + g_error
                    + " while trying to close session");
        }
        Audit.audit(
                1010,
                FILE,
                "Exit closeScreen()");
    }

    /**
     * This is called by servcie manager and passes information about unsolicited
     * real time information sent from the framework
     * @param g_realTimeDataObject information received from teh framework
     */
    public void realTimeUpdate(Object g_realTimeDataObject) {
        RealTimeDataObject rtdObj = (RealTimeDataObject) g_realTimeDataObject;

        Audit.audit(
                1009,
                FILE,
                "Enter realTimeUpdate()");

        if (rtdObj != null) {
            // check the status of the RTD
            if (rtdObj.getError()
                    == -262160) {

                Audit.audit(
                        1004,
                        FILE,
                        "RealTimeDataObject error status = "
                        + rtdObj.getError());
                // display the error message
                popupError(-262160);

                // check whether another pending operation is in progress
                if (checkAlignmentInProgress()) {
                    abortAlignment();
                }

                // close the screen
                close();
            } else if (rtdObj.getError() == 0) {

                // A name that cannot be found is logged and skipped so the other entries are still
                // handled.
                for (int i = 0; i < rtdObj.getSize(); i++) {
                    try {
                        // get the list of names and values
                        String key = rtdObj.getName(i);

                        if (key.equalsIgnoreCase(
                                "PowerOutSaveResponse")) {

                            // update the save response to the power output
                            // panel
                            m_powerOutScreen.updateSaveResponse(true);
                        } else
                        if (key.equalsIgnoreCase(
                                "PowerOutSaveError")) {

                            // update the save response to the power output
                            // panel
                            m_powerOutScreen.updateSaveResponse(false);
                        } else if (key.equalsIgnoreCase(
                                "AlignmentKeyupError")) {

                            // The keyup error value comes as a byte array and is turned into an
                            // int before it is passed on.
                            byte[] index = (byte[]) rtdObj.getValue(key);

                            int intValue = Convert.toInteger(index);

                            // handle the keyup error response
                            handleRTSErrorResponse(intValue);
                        }
                    } catch (NotFoundException nfEx) {
                        Audit.audit(
                                1001,
                                FILE,
                                "Name not found.");
                    }
                }
            }
        }

        Audit.audit(
                1010,
                FILE,
                "Exit realTimeUpdate()");
    }

    /**
     * This method handles an RTS error message sent by the console
     * @param g_errorCode The error code
     */
    public void handleRTSErrorResponse(int g_errorCode) {
        // check to see which tab pages are currently being shown
        if (m_refOscScreen.isShowing()) {
            m_refOscScreen.handleRTSErrorResponse(g_errorCode);
        } else if (m_powerOutScreen.isShowing()) {
            m_powerOutScreen.handleRTSErrorResponse(g_errorCode);
        }
    }

    /**
     * This is called by the service and returns information to start the session
     * It is expected that the information returned is an object array consisting
     * of the following information in sequence:
     *      Byte - user mode
     *      Byte - screen sequence
     *      Object[][] - information to be used by the lower level object to
     *                   control the session.
     * This method returns an object array with the above information. It is
     * expected that the session will only do any real time display and
     * continuous update of the information. This is not applicable to unsolicited
     * real time data which will be sent to the screen even if this method is not
     * called.
     * @return an Object array consisting of byte, byte and an Object[][]
     */
    public Object[] startSession() {
        Audit.audit(
                1009,
                FILE,
                "Enter start session");
        // create the user mode
        Byte userMode = new Byte(
                (byte) 0);

        // set the sequence
        Byte sequence = new Byte(
                (byte) 0);

        // set the mapping table
        Object[][] mapTable = QuantarTranslationInfoRules.QuantarAlignmentRules;


        // set the return object
        Object returnVal[] =
        {
            userMode,
            sequence,
            mapTable
        };

        Audit.audit(
                1010,
                FILE,
                "Exit start session " + returnVal);

        return returnVal;
    }

    /**
     * This method is called when the status of the startSession action is known.
     * Shows an error and closes the screen if anything went wrong.
     * @param g_error Status of the start session action, zero on success.
     */
    public void handleStartSession(int g_error) {
        Audit.audit(
                1009,
                FILE,
                "Enter handleStartSession():"
                + " g_error = "
                + g_error);
        if (g_error != 0) {
            // display the error message
            popupError("unable_to_start_session");
            // close the screen
            close();
        }

        Audit.audit(
                1010,
                FILE,
                "Exit handleStartSession");
    }

    /**
     * This method is called to update the dependencies on the current mode.
     * updating the screen according to the current mode.
     * If the current mode is neither normal nor service mode, or the mode
     * could not be determined, the screen is closed.
     * @param g_error Request Status
     * @param  g_deviceMode Current mode of the device
     */
    public void updateModeDependencies(int g_error,
            Integer g_deviceMode) {
        Audit.audit(
                1009,
                FILE,
                "Enter updateModeDependencies():"
                + " g_error = "
                + g_error
                + ", g_deviceMode = "
                + g_deviceMode);
        // check whether the current mode of the device was communicated successfully
        if (g_error == 0) {
            // enable the change mode button
            m_changeModeButton.setEnabled(true);
            // enables the reset button
            m_resetButton.setEnabled(true);
            // Check the access mode of the radio
            switch (g_deviceMode.intValue()) {
                // Radio is in normal mode
                case 2:
                    // set the m_validMode to true
                    m_validMode = true;
                    // update the screen in normal mode
                    updateNormalModeScreen();
                    // set the mode to true
                    m_isNormalMode = true;
                    break;

                // Radio is in service mode
                case 5:
                    // set the m_validMode to true
                    m_validMode = true;
                    // update the screen accordingly
                    updateServiceModeScreen();
                    // set the mode to false
                    m_isNormalMode = false;
                    break;

                // Radio is in configuration or an unknown mode
                default:
                    // set the m_validMode to false
                    m_validMode = false;
                    Audit.audit(
                            1002,
                            FILE,
                            "the station is in Config mode");
                    // display the error dialog
                    popupError(
                            "device_is_in_unknown_mode");

                    // close the screen
                    close();
                    break;
            }
        } else {
            // set the m_validMode to false
            m_validMode = false;
            Audit.audit(
                    1002,
                    FILE,
                    "Unable to get device mode");
            // display the error dialog
            popupError(
                    "unable_to_get_mode");

            // close the screen
            close();
        }

        Audit.audit(
                1010,
                FILE,
                "Exit updateModeDependencies()");
    }

    /**
     * This method is called when the screen is about to appear. Abort the screen
     * if it is running in an invalid mode
     * @return true if the screen is running in correct mode false otherwise
     */
    public boolean isScreenInValidMode() {

        return m_validMode;
    }

    /**
     * used to update the screen according to the Keyup status
     * @param g_error Request Status
     * @param  g_keyupStatus The Keyup status command
     */
    public void updateKeyupStatusDependencies(int g_error,
            Integer g_keyupStatus) {
        Audit.audit(
                1009,
                FILE,
                "Enter updateKeyupStatusDependencies():"
                + "g_error = "
                + g_error + ", g_keyupStatus = "
                + g_keyupStatus);

        if (g_error == 0) {
            // check whether the device is keyed up while in service mode
            if ((g_keyupStatus.intValue() == 1)
                    && (!m_isNormalMode)) {
                // check whether the window is visible
                if (m_window.isVisible()) {
                    // display a confirm box
                    if (!PnmDialog.confirm(
                            m_window,
                            "unexpected_device_keyed_up_message")) {

                        // close the screen
                        closeScreen(true);
                        // exit the screen
                        m_window.setVisible(false);
                        // enable the menu of alignment screen option
                        ScreenManager.getDeviceServiceMakerHandle().
                                handleMenuItemDependencies(MENU_ITEM_NAME);
                    } else {
                        // generate the dekey button event
                        m_dekeyButton.doClick();
                    }
                }
            }
        } else {
            // A failed keyup query only matters in service mode, since alignments run only there.
            if (!m_isNormalMode) {
                // display the information dialog accordingly
                popupInfo("unable_to_determine_keyup_status_check_status_panel");
            }
        }

        Audit.audit(
                1010,
                FILE,
                "Exit updateKeyupStatusDependencies()");
    }

    /**
     * used to update the screen according to the dekey status
     * @param g_error Request Status
     */
    public void updateDekeyDependencies(int g_error) {
        Audit.audit(
                1009,
                FILE,
                "Enter updateDekeyDependencies():"
                + " g_error = "
                + g_error);
        if (g_error != 0) {
            // display the error message
            popupError("unable_to_dekey_device_alignment_screen_will_be_closed");
            // close the screen
            closeScreen(true);
        }

        Audit.audit(
                1010,
                FILE,
                "Exit updateDekeyDependencies()");
    }
    
    /**
     * This method returns whether the console application is RX only application 
     * or not.
     * @return	true if application is RX Only, false otherwise
     */
    public boolean isApplicationRxOnly() {
    	
    	return m_isRxOnly;
    }

}
