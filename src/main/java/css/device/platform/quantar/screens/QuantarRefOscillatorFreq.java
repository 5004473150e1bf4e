package css.device.platform.quantar.screens;

import css.core.screens.tools.StatusBarListener;
import css.core.util.CssConstants;
import css.core.util.CssErrorCodes;
import css.device.common.util.DeviceErrorCodes;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JTextArea;
import javax.swing.JToggleButton;
import javax.swing.KeyStroke;
import javax.swing.ProgressMonitor;
import javax.swing.border.BevelBorder;
import javax.swing.border.EtchedBorder;

import pnm.ui.UIInternalFrame;
import pnm.util.Audit;
import pnm.util.EngineUtilities;

public class QuantarRefOscillatorFreq extends JPanel
        implements CssConstants, CssErrorCodes, DeviceErrorCodes, QuantarAlignable, ActionListener {

    /** FILE Used for Auditing */
    public static final String FILE = "QuantarRefOscillatorFreq";

    /** DEVICE_DEKEY_TEXT string constant. */
    private final String DEVICE_DEKEY_TEXT = "Station is currently dekeyed";

    /** DEVICE_KEYUP_TEXT string constant. */
    private final String DEVICE_KEYUP_TEXT = "Station is keyed up";

    /** LINE_ONE string constant. */
    private final String LINE_ONE = "The Station should be powered up for 60 minutes before aligning.";

    /** LINE_TWO string constant. */
    private final String LINE_TWO = "Use UHSO ENABLE button to override the 7.5 minutes UHSO warm up timer.";

    /** AUTONET_5MHZ_BUTTON_TEXT string constant. */
    private final String AUTONET_5MHZ_BUTTON_TEXT = "AUTO-NET 5 MHz";

    /** AUTONET_10MHZ_BUTTON_TEXT string constant. */
    private final String AUTONET_10MHZ_BUTTON_TEXT = "AUTO-NET 10 MHz";

    /** MANUAL_NET_BUTTON_TEXT string constant. */
    private final String MANUAL_NET_BUTTON_TEXT = "MANUAL NET";

    /** UHSO_BUTTON_TEXT string constant. */
    private final String UHSO_BUTTON_TEXT = "UHSO";

    /** UHSO_ENABLE_BUTTON_TEXT string constant. */
    private final String UHSO_ENABLE_BUTTON_TEXT = "UHSO ENABLE";

    /** KEYUP_BUTTON_TEXT string constant. */
    private final String KEYUP_BUTTON_TEXT = "KEYUP";

    /** SAVE_BUTTON_TEXT string constant. */
    private final String SAVE_BUTTON_TEXT = "SAVE";

    /** DEKEY_BUTTON_TEXT string constant. */
    private final String DEKEY_BUTTON_TEXT = "DEKEY";

    /** DEC10_BUTTON_STATUS_MSG string constant. */
    private final String DEC10_BUTTON_STATUS_MSG = "Click to decrement by 10";

    /** DEC1_BUTTON_STATUS_MSG string constant. */
    private final String DEC1_BUTTON_STATUS_MSG = "Click to decrement by 1";

    /** INC1_BUTTON_STATUS_MSG string constant. */
    private final String INC1_BUTTON_STATUS_MSG = "Click to increment by 1";

    /** INC10_BUTTON_STATUS_MSG string constant. */
    private final String INC10_BUTTON_STATUS_MSG = "Click to increment by 10";

    /** AUTONET_5MHZ_BUTTON_STATUS_MSG string constant. */
    private final String AUTONET_5MHZ_BUTTON_STATUS_MSG = "Click to Start 5MHz Auto-Net";

    /** AUTONET_10MHZ_BUTTON_STATUS_MSG string constant. */
    private final String AUTONET_10MHZ_BUTTON_STATUS_MSG = "Click to Start 10MHz Auto-Net";

    /** MANUAL_NET_BUTTON_STATUS_MSG string constant. */
    private final String MANUAL_NET_BUTTON_STATUS_MSG = "Click to switch to internal oscillator alignment";

    /** UHSO_BUTTON_STATUS_MSG string constant. */
    private final String UHSO_BUTTON_STATUS_MSG = "Click to switch to UHSO alignment";

    /** UHSO_ENABLE_BUTTON_STATUS_MSG string constant. */
    private final String UHSO_ENABLE_BUTTON_STATUS_MSG = "Click to warm up UHSO";

    /** KEYUP_BUTTON_STATUS_MSG string constant. */
    private final String KEYUP_BUTTON_STATUS_MSG = "Click to keyup the station";

    /** SAVE_BUTTON_STATUS_MSG string constant. */
    private final String SAVE_BUTTON_STATUS_MSG = "Click to save the current alignment value";

    /** DEKEY_BUTTON_STATUS_MSG string constant. */
    private final String DEKEY_BUTTON_STATUS_MSG = "Click to dekey the station";

    /** DEC10_BUTTON_TOOLTIP string constant. */
    private final String DEC10_BUTTON_TOOLTIP = "Decrement by ten";

    /** DEC1_BUTTON_TOOLTIP string constant. */
    private final String DEC1_BUTTON_TOOLTIP = "Decrement by one";

    /** INC1_BUTTON_TOOLTIP string constant. */
    private final String INC1_BUTTON_TOOLTIP = "Increment by one";

    /** INC10_BUTTON_TOOLTIP string constant. */
    private final String INC10_BUTTON_TOOLTIP = "Increment by ten";

    /** RANGE_BAR_BUTTON_TOOLTIP string constant. */
    private final String RANGE_BAR_BUTTON_TOOLTIP = "Current Station Reference Value";

    /** AUTONET_5MHZ_BUTTON_TOOLTIP string constant. */
    private final String AUTONET_5MHZ_BUTTON_TOOLTIP = "AUTO-NET Callibration at 5 MHz";

    /** AUTONET_10MHZ_BUTTON_TOOLTIP string constant. */
    private final String AUTONET_10MHZ_BUTTON_TOOLTIP = "AUTO-NET Callibration at 10 MHz";

    /** MANUAL_NET_BUTTON_TOOLTIP string constant. */
    private final String MANUAL_NET_BUTTON_TOOLTIP = "Internal Oscillator 16.8 MHz Calibration";

    /** UHSO_BUTTON_TOOLTIP string constant. */
    private final String UHSO_BUTTON_TOOLTIP = "UHSO Calibration";

    /** KEYUP_BUTTON_TOOLTIP string constant. */
    private final String KEYUP_BUTTON_TOOLTIP = "Keys the station";

    /** SAVE_BUTTON_TOOLTIP string constant. */
    private final String SAVE_BUTTON_TOOLTIP = "Saves current alignment value";

    /** DEKEY_BUTTON_TOOLTIP string constant. */
    private final String DEKEY_BUTTON_TOOLTIP = "Dekeys the station";

    /** CURRENT_TX_FREQ string constant. */
    private final String CURRENT_TX_FREQ = "Current Tx Frequency: ";

    /** MHZ string constant. */
    private final String MHZ = " MHz";

    /** BLANK string constant. */
    private final String BLANK = " ";

    /** PAGEUP string constant. */
    private final String PAGEUP = "pageup";

    /** PAGEDOWN string constant. */
    private final String PAGEDOWN = "pagedown";

    /** UP string constant. */
    private final String UP = "up";

    /** DOWN string constant. */
    private final String DOWN = "down";

    /** m_downTenBtn JButton for this screen. */
    public JButton m_downTenBtn;

    /** m_downOneBtn JButton for this screen. */
    public JButton m_downOneBtn;

    /** m_upByOneBtn JButton for this screen. */
    public JButton m_upByOneBtn;

    /** m_upByTenBtn JButton for this screen. */
    public JButton m_upByTenBtn;

    /** m_autoNet5MHzBtn JButton for this screen. */
    public JButton m_autoNet5MHzBtn;

    /** m_autoNet10MHzBtn JButton for this screen. */
    public JButton m_autoNet10MHzBtn;

    /** m_manualNetBtn JToggleButton for this screen. */
    public JToggleButton m_manualNetBtn;

    /** m_uhsoEnableBtn JButton for this screen. */
    public JButton m_uhsoEnableBtn;

    /** m_keyupBtn JButton for this screen. */
    public JButton m_keyupBtn;

    /** m_saveBtn JButton for this screen. */
    public JButton m_saveBtn;

    /** m_dekeyBtn JButton for this screen. */
    public JButton m_dekeyBtn;

    /** m_statusBtn JButton for this screen. */
    public JButton m_statusBtn;

    /** m_autoNetAbortBtn JButton for this screen. */
    public JButton m_autoNetAbortBtn;

    /** m_pendValueBtn JButton for this screen. */
    public JButton m_pendValueBtn;

    /** m_uhsoValueBtn JButton for this screen. */
    public JButton m_uhsoValueBtn;

    /** m_initBtn JButton for this screen. */
    public JButton m_initBtn;

    /** m_oscillatorPanel JPanel for this screen. */
    private JPanel m_oscillatorPanel;

    /** m_panel1 JPanel for this screen. */
    private JPanel m_panel1;

    /** m_panel2 JPanel for this screen. */
    private JPanel m_panel2;

    /** m_panel3 JPanel for this screen. */
    private JPanel m_panel3;

    /** m_panel4 JPanel for this screen. */
    private JPanel m_panel4;

    /** m_statusLbl JLabel for this screen. */
    private JLabel m_statusLbl;

    /** m_titleLbl JLabel for this screen. */
    private JLabel m_titleLbl;

    /** m_info1Lbl JLabel for this screen. */
    private JLabel m_info1Lbl;

    /** m_info2Lbl JLabel for this screen. */
    private JLabel m_info2Lbl;

    /** m_panel5 JPanel for this screen. */
    private JPanel m_panel5;

    /** m_progressBar JProgressBar for this screen. */
    private JProgressBar m_progressBar;

    /** m_panel6 JPanel for this screen. */
    private JPanel m_panel6;

    /** m_txFreqTextLbl JLabel for this screen. */
    private JLabel m_txFreqTextLbl;

    /** m_txFreqLbl JLabel for this screen. */
    private JLabel m_txFreqLbl;

    /** m_mhzTextLbl JLabel for this screen. */
    private JLabel m_mhzTextLbl;

    /** m_panel7 JPanel for this screen. */
    private JPanel m_panel7;

    /** m_panel8 JPanel for this screen. */
    private JPanel m_panel8;

    /** m_initFailurePanel JPanel for this screen. */
    private JPanel m_initFailurePanel;

    /** m_initFailureTextArea JTextArea for this screen. */
    private JTextArea m_initFailureTextArea;

    /** m_progressMonitor ProgressMonitor for Auto-net. */
    private ProgressMonitor m_progressMonitor;

    /** m_window UIInternalFrame of this screen. */
    private UIInternalFrame m_window;

    /** m_station_is_keyed. */
    private boolean m_station_is_keyed = false;

    /** rtnValue boolean. */
    private boolean rtnValue;

    /** uhsoFlag boolean. */
    private boolean uhsoFlag = false;

    /** m_refType String. */
    private String m_refType = null;

    /** uhsoSelected boolean. */
    private boolean uhsoSelected = false;

    /** m_isAlignmentInProgressFlag boolean. */
    private boolean m_isAlignmentInProgressFlag = false;

    /** m_isInitialized boolean. */
    private boolean m_isInitialized = true;

    /** m_isDefaultControlState boolean. */
    private boolean m_isDefaultControlState = false;

    /** m_tabParent Tab Parent of this Screen. */
    private JComponent m_tabParent = null;

    /** m_screenHandle This Screen's QuantarAlignmentScreen. */
    private QuantarAlignmentScreen m_screenHandle = null;

    /** m_pendStatus the last auto-net status reported by the station. */
    private int m_pendStatus = 5;

    /**
     * QuantarRefOscillatorFreq creates a QuantarRefOscillatorFreq object.
     *
     * @param parentScreen the QuantarAlignmentScreen which owns this QuantarRefOscillatorFreq screen.
     */
    public QuantarRefOscillatorFreq(QuantarAlignmentScreen parentScreen) {
        m_screenHandle = parentScreen;

        Audit.audit(1009, FILE, "Enter/Exit constructor method");
    }

    /**
     * buildScreen builds the GUI components of this QuantarRefOscillatorFreq screen.
     *
     * @param g_window the UIInternalFrame which contains this screen.
     * @param g_statusBarListener the StatusBarListener for this screen.
     * @param g_tabParent Tab parent whose focus is to be restore after auto-net
     */
    public void buildScreen(UIInternalFrame g_window, StatusBarListener g_statusBarListener, JComponent g_tabParent) {
        m_oscillatorPanel = new JPanel();
        m_panel1 = new JPanel();
        m_titleLbl = new JLabel();
        m_panel2 = new JPanel();
        m_info1Lbl = new JLabel();
        m_panel3 = new JPanel();
        m_info2Lbl = new JLabel();
        m_panel4 = new JPanel();
        m_statusLbl = new JLabel();
        m_panel5 = new JPanel();
        m_downTenBtn = new JButton();
        m_downOneBtn = new JButton();
        m_progressBar = new JProgressBar();
        m_upByOneBtn = new JButton();
        m_upByTenBtn = new JButton();
        m_initBtn = new JButton();
        m_panel6 = new JPanel();
        m_txFreqTextLbl = new JLabel();
        m_txFreqLbl = new JLabel();
        m_mhzTextLbl = new JLabel();
        m_panel7 = new JPanel();
        m_autoNet5MHzBtn = new JButton();
        m_autoNet10MHzBtn = new JButton();
        m_manualNetBtn = new JToggleButton();
        m_uhsoEnableBtn = new JButton();
        m_panel8 = new JPanel();
        m_keyupBtn = new JButton();
        m_saveBtn = new JButton();
        m_dekeyBtn = new JButton();
        m_statusBtn = new JButton();
        m_autoNetAbortBtn = new JButton();
        m_pendValueBtn = new JButton();
        m_uhsoValueBtn = new JButton();
        m_initFailurePanel = new JPanel();

        // set focus for tab key for all components
        m_downTenBtn.setNextFocusableComponent(m_downOneBtn);
        // Fixes the tab order across the step, mode and keying buttons in on-screen order.
        m_downOneBtn.setNextFocusableComponent(m_upByOneBtn);
        m_upByOneBtn.setNextFocusableComponent(m_upByTenBtn);
        m_upByTenBtn.setNextFocusableComponent(m_autoNet5MHzBtn);
        m_autoNet5MHzBtn.setNextFocusableComponent(m_autoNet10MHzBtn);
        m_autoNet10MHzBtn.setNextFocusableComponent(m_manualNetBtn);
        m_manualNetBtn.setNextFocusableComponent(m_uhsoEnableBtn);
        m_uhsoEnableBtn.setNextFocusableComponent(m_keyupBtn);
        m_keyupBtn.setNextFocusableComponent(m_saveBtn);
        m_saveBtn.setNextFocusableComponent(m_dekeyBtn);

        KeyStroke pageUpKey = KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_UP, 0, false);
        KeyStroke pageDownKey = KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_DOWN, 0, false);
        KeyStroke upKey = KeyStroke.getKeyStroke(KeyEvent.VK_UP, 0, false);
        KeyStroke downKey = KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, 0, false);
        // These keys work while focus is anywhere inside this panel; they are handled in
        // actionPerformed and mapped to the step buttons.
        registerKeyboardAction(this, PAGEUP, pageUpKey, WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        registerKeyboardAction(this, PAGEDOWN, pageDownKey, WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        registerKeyboardAction(this, UP, upKey, WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        registerKeyboardAction(this, DOWN, downKey, WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);

        Audit.audit(1009, FILE,
                "Enter buildScreen method" + "g_window" + g_window + "g_statusBarListener" + g_statusBarListener);
        m_window = g_window;
        m_tabParent = g_tabParent;
        m_tabParent = g_tabParent;

        // QuantarOscillatorPanel
        m_oscillatorPanel.setLayout(new GridBagLayout());
        m_oscillatorPanel.setPreferredSize(new Dimension(540, 290));
        m_oscillatorPanel.setBorder(new EtchedBorder());

        // Init Failure Panel
        GridBagConstraints m_initFailurePanelGridBagCons = new GridBagConstraints();
        // This row has no gridx or gridy set; it is filled with failure text only when the init
        // query fails.
        m_oscillatorPanel.add(m_initFailurePanel, m_initFailurePanelGridBagCons);

        // Panel2
        m_info1Lbl.setText("");
        m_panel2.add(m_info1Lbl);
        GridBagConstraints m_panel2GridBagCons = new GridBagConstraints();
        m_panel2GridBagCons.gridx = 0;
        m_panel2GridBagCons.gridy = 1;
        m_oscillatorPanel.add(m_panel2, m_panel2GridBagCons);

        // Panel3
        m_info2Lbl.setText("");
        m_panel3.add(m_info2Lbl);
        GridBagConstraints m_panel3GridBagCons = new GridBagConstraints();
        m_panel3GridBagCons.gridx = 0;
        m_panel3GridBagCons.gridy = 2;
        m_oscillatorPanel.add(m_panel3, m_panel3GridBagCons);

        // Panel4
        m_statusLbl.setText("");
        m_statusLbl.setForeground(Color.blue);
        m_panel4.add(m_statusLbl);
        GridBagConstraints m_panel4GridBagCons = new GridBagConstraints();
        m_panel4GridBagCons.gridx = 0;
        m_panel4GridBagCons.gridy = 3;
        m_oscillatorPanel.add(m_panel4, m_panel4GridBagCons);

        // Panel1
        m_titleLbl.setText("");
        m_titleLbl.setFont(new Font("Dialog", 1, 14));
        m_panel1.add(m_titleLbl);
        GridBagConstraints m_panel1GridBagCons = new GridBagConstraints();
        m_panel1GridBagCons.gridx = 0;
        m_panel1GridBagCons.gridy = 4;
        m_oscillatorPanel.add(m_panel1, m_panel1GridBagCons);

        // Panel5
        m_downTenBtn.setPreferredSize(new Dimension(30, 30));
        m_downTenBtn.setBorder(new BevelBorder(BevelBorder.RAISED));
        m_downTenBtn.setMaximumSize(new Dimension(30, 30));
        m_downTenBtn.setText("<<");
        m_downTenBtn.setToolTipText(DEC10_BUTTON_TOOLTIP);
        g_statusBarListener.registerComponent(m_downTenBtn, DEC10_BUTTON_STATUS_MSG);
        m_downTenBtn.setMinimumSize(new Dimension(30, 30));
        m_downTenBtn.setEnabled(false);
        m_panel5.add(m_downTenBtn);
        m_downOneBtn.setPreferredSize(new Dimension(30, 30));
        m_downOneBtn.setBorder(new BevelBorder(BevelBorder.RAISED));
        m_downOneBtn.setMaximumSize(new Dimension(30, 30));
        m_downOneBtn.setText("<");
        m_downOneBtn.setToolTipText(DEC1_BUTTON_TOOLTIP);
        g_statusBarListener.registerComponent(m_downOneBtn, DEC1_BUTTON_STATUS_MSG);
        m_downOneBtn.setMinimumSize(new Dimension(30, 30));
        m_downOneBtn.setEnabled(false);
        m_panel5.add(m_downOneBtn);
        m_progressBar.setPreferredSize(new Dimension(370, 25));
        m_progressBar.setMinimumSize(new Dimension(370, 25));
        // The bar runs from 1 to 100; the update methods give it the scaled value and show the raw
        // value as text.
        m_progressBar.setMinimum(1);
        m_progressBar.setMaximum(100);
        m_progressBar.setToolTipText(RANGE_BAR_BUTTON_TOOLTIP);
        m_panel5.add(m_progressBar);
        m_upByOneBtn.setPreferredSize(new Dimension(30, 30));
        m_upByOneBtn.setBorder(new BevelBorder(BevelBorder.RAISED));
        m_upByOneBtn.setMaximumSize(new Dimension(30, 30));
        m_upByOneBtn.setText(">");
        m_upByOneBtn.setToolTipText(INC1_BUTTON_TOOLTIP);
        g_statusBarListener.registerComponent(m_upByOneBtn, INC1_BUTTON_STATUS_MSG);
        m_upByOneBtn.setMinimumSize(new Dimension(30, 30));
        m_upByOneBtn.setEnabled(false);
        m_panel5.add(m_upByOneBtn);
        m_upByTenBtn.setPreferredSize(new Dimension(30, 30));
        m_upByTenBtn.setBorder(new BevelBorder(BevelBorder.RAISED));
        m_upByTenBtn.setMaximumSize(new Dimension(30, 30));
        m_upByTenBtn.setText(">>");
        m_upByTenBtn.setToolTipText(INC10_BUTTON_TOOLTIP);
        g_statusBarListener.registerComponent(m_upByTenBtn, INC10_BUTTON_STATUS_MSG);
        m_upByTenBtn.setMinimumSize(new Dimension(30, 30));
        m_upByTenBtn.setEnabled(false);
        m_panel5.add(m_upByTenBtn);
        GridBagConstraints m_panel5GridBagCons = new GridBagConstraints();
        m_panel5GridBagCons.gridx = 0;
        m_panel5GridBagCons.gridy = 5;
        m_oscillatorPanel.add(m_panel5, m_panel5GridBagCons);

        // Panel6
        m_txFreqTextLbl.setText(CURRENT_TX_FREQ);
        m_txFreqLbl.setText(BLANK);
        m_mhzTextLbl.setText(MHZ);
        // Receive-only stations have no transmit frequency, so its labels are created but never
        // added.
        if (!m_screenHandle.isApplicationRxOnly()) {
            m_panel6.add(m_txFreqTextLbl);
            m_panel6.add(m_txFreqLbl);
            m_panel6.add(m_mhzTextLbl);
        }
        GridBagConstraints m_panel6GridBagCons = new GridBagConstraints();
        m_panel6GridBagCons.gridx = 0;
        m_panel6GridBagCons.gridy = 6;
        m_oscillatorPanel.add(m_panel6, m_panel6GridBagCons);

        // Panel7
        m_autoNet5MHzBtn.setPreferredSize(new Dimension(125, 30));
        m_autoNet5MHzBtn.setBorder(new BevelBorder(BevelBorder.RAISED));
        m_autoNet5MHzBtn.setMaximumSize(new Dimension(125, 30));
        m_autoNet5MHzBtn.setText(AUTONET_5MHZ_BUTTON_TEXT);
        m_autoNet5MHzBtn.setToolTipText(AUTONET_5MHZ_BUTTON_TOOLTIP);
        g_statusBarListener.registerComponent(m_autoNet5MHzBtn, AUTONET_5MHZ_BUTTON_STATUS_MSG);
        m_autoNet5MHzBtn.setMinimumSize(new Dimension(125, 30));
        m_panel7.add(m_autoNet5MHzBtn);
        m_autoNet10MHzBtn.setPreferredSize(new Dimension(125, 30));
        m_autoNet10MHzBtn.setBorder(new BevelBorder(BevelBorder.RAISED));
        m_autoNet10MHzBtn.setMaximumSize(new Dimension(125, 30));
        m_autoNet10MHzBtn.setText(AUTONET_10MHZ_BUTTON_TEXT);
        m_autoNet10MHzBtn.setToolTipText(AUTONET_10MHZ_BUTTON_TOOLTIP);
        g_statusBarListener.registerComponent(m_autoNet10MHzBtn, AUTONET_10MHZ_BUTTON_STATUS_MSG);
        m_autoNet10MHzBtn.setMinimumSize(new Dimension(125, 30));
        m_panel7.add(m_autoNet10MHzBtn);
        m_manualNetBtn.setPreferredSize(new Dimension(125, 30));
        m_manualNetBtn.setBorder(new BevelBorder(BevelBorder.RAISED));
        m_manualNetBtn.setMaximumSize(new Dimension(125, 30));
        m_manualNetBtn.setText(MANUAL_NET_BUTTON_TEXT);
        m_manualNetBtn.setToolTipText(MANUAL_NET_BUTTON_TOOLTIP);
        g_statusBarListener.registerComponent(m_manualNetBtn, MANUAL_NET_BUTTON_STATUS_MSG);
        m_manualNetBtn.setMinimumSize(new Dimension(125, 30));
        m_panel7.add(m_manualNetBtn);
        m_uhsoEnableBtn.setPreferredSize(new Dimension(125, 30));
        m_uhsoEnableBtn.setBorder(new BevelBorder(BevelBorder.RAISED));
        m_uhsoEnableBtn.setMaximumSize(new Dimension(125, 30));
        m_uhsoEnableBtn.setText(UHSO_ENABLE_BUTTON_TEXT);
        m_uhsoEnableBtn.setToolTipText(UHSO_ENABLE_BUTTON_TEXT);
        g_statusBarListener.registerComponent(m_uhsoEnableBtn, UHSO_ENABLE_BUTTON_STATUS_MSG);
        m_uhsoEnableBtn.setMinimumSize(new Dimension(125, 30));
        m_panel7.add(m_uhsoEnableBtn);
        GridBagConstraints m_panel7GridBagCons = new GridBagConstraints();
        m_panel7GridBagCons.gridx = 0;
        m_panel7GridBagCons.gridy = 7;
        m_oscillatorPanel.add(m_panel7, m_panel7GridBagCons);

        // Panel8
        m_panel8.setLayout(new FlowLayout(1, 10, 5));
        m_keyupBtn.setPreferredSize(new Dimension(75, 30));
        m_keyupBtn.setBorder(new BevelBorder(BevelBorder.RAISED));
        m_keyupBtn.setMaximumSize(new Dimension(75, 30));
        m_keyupBtn.setText(KEYUP_BUTTON_TEXT);
        m_keyupBtn.setToolTipText(KEYUP_BUTTON_TOOLTIP);
        g_statusBarListener.registerComponent(m_keyupBtn, KEYUP_BUTTON_STATUS_MSG);
        m_keyupBtn.setMinimumSize(new Dimension(75, 30));
        m_panel8.add(m_keyupBtn);
        m_saveBtn.setPreferredSize(new Dimension(75, 30));
        m_saveBtn.setBorder(new BevelBorder(BevelBorder.RAISED));
        m_saveBtn.setMaximumSize(new Dimension(75, 30));
        m_saveBtn.setText(SAVE_BUTTON_TEXT);
        m_saveBtn.setToolTipText(SAVE_BUTTON_TOOLTIP);
        g_statusBarListener.registerComponent(m_saveBtn, SAVE_BUTTON_STATUS_MSG);
        m_saveBtn.setMinimumSize(new Dimension(75, 30));
        m_panel8.add(m_saveBtn);
        m_dekeyBtn.setPreferredSize(new Dimension(75, 30));
        m_dekeyBtn.setBorder(new BevelBorder(BevelBorder.RAISED));
        m_dekeyBtn.setMaximumSize(new Dimension(75, 30));
        m_dekeyBtn.setText(DEKEY_BUTTON_TEXT);
        m_dekeyBtn.setToolTipText(DEKEY_BUTTON_TOOLTIP);
        g_statusBarListener.registerComponent(m_dekeyBtn, DEKEY_BUTTON_STATUS_MSG);
        m_dekeyBtn.setMinimumSize(new Dimension(75, 30));
        m_panel8.add(m_dekeyBtn);
        GridBagConstraints m_panel8GridBagCons = new GridBagConstraints();
        m_panel8GridBagCons.gridx = 0;
        m_panel8GridBagCons.gridy = 8;
        m_oscillatorPanel.add(m_panel8, m_panel8GridBagCons);

        // ReferenceOscillatorPanel
        add(m_oscillatorPanel, BorderLayout.NORTH);

        Audit.audit(1010, FILE, "Exit buildScreen");
    }

    /** actionPerformed handles user input events from the UI. */
    public void actionPerformed(ActionEvent ae) {
        Audit.audit(1009, FILE, "Enter actionPerformed()");

        // The keys act through doClick, so a disabled step button ignores them; keys do nothing
        // until the station is keyed.
        if (ae.getActionCommand().equalsIgnoreCase(PAGEUP)) {
            m_upByTenBtn.doClick();
        } else if (ae.getActionCommand().equalsIgnoreCase(PAGEDOWN)) {
            m_downTenBtn.doClick();
        } else if (ae.getActionCommand().equalsIgnoreCase(UP)) {
            m_upByOneBtn.doClick();
        } else if (ae.getActionCommand().equalsIgnoreCase(DOWN)) {
            m_downOneBtn.doClick();
        }
        Audit.audit(1010, FILE, "Exit actionPerformed()");
    }

    /**
     * initialize sets QuantarRefOscillatorFreq to its starting values.
     */
    public void initialize() {
        Audit.audit(1009, FILE, "Enter initialize()");

        m_txFreqLbl.setText(BLANK);
        m_progressBar.setString("0");
        m_progressBar.setValue(0);
        m_downTenBtn.setEnabled(false);
        m_downOneBtn.setEnabled(false);
        m_upByOneBtn.setEnabled(false);
        m_upByTenBtn.setEnabled(false);
        // Which buttons are enabled depends on the reference mode: in UHSO mode, auto-net is off
        // and MANUAL NET and UHSO ENABLE are on; in the other mode it is the reverse.
        if (isUhsoFlag()) {
            m_autoNet5MHzBtn.setEnabled(false);
            m_autoNet10MHzBtn.setEnabled(false);
            m_manualNetBtn.setEnabled(true);
            m_uhsoEnableBtn.setEnabled(true);
            m_titleLbl.setText("Internal UHSO");
            m_info1Lbl.setText(LINE_ONE);
            m_info2Lbl.setText(LINE_TWO);
            m_manualNetBtn.setText(MANUAL_NET_BUTTON_TEXT);
            m_manualNetBtn.setToolTipText(MANUAL_NET_BUTTON_TOOLTIP);
        } else {
            m_autoNet5MHzBtn.setEnabled(true);
            m_autoNet10MHzBtn.setEnabled(true);
            m_manualNetBtn.setEnabled(false);
            m_uhsoEnableBtn.setEnabled(false);
            m_manualNetBtn.setText(UHSO_BUTTON_TEXT);
            m_info1Lbl.setText("");
            m_info2Lbl.setText("");
            m_manualNetBtn.setToolTipText(UHSO_BUTTON_TOOLTIP);
            m_titleLbl.setText("Reference Oscillator Frequency");
        }
        // Undoes updateInitFailureMessage: takes the failure text off the panel and marks the
        // screen initialized again, so setDefaultGuiControlState can re-enable controls.
        if (!m_isInitialized) {
            m_isInitialized = true;
            m_initFailurePanel.remove(m_initFailureTextArea);
            m_initFailurePanel.revalidate();
        }

        Audit.audit(1010, FILE, "Exit initialize()");
    }

    /**
     * setDefaultGuiControlState sets this screen's GUI controls to their default state.
     */
    public void setDefaultGuiControlState() {
        Audit.audit(1009, FILE, "Enter setDefaultGuiControlState");

        // Skipped when initialization failed, so no alignment control can be enabled while the
        // failure message is shown.
        if (m_isInitialized) {
            m_downTenBtn.setEnabled(false);
            m_downOneBtn.setEnabled(false);
            m_upByOneBtn.setEnabled(false);
            m_upByTenBtn.setEnabled(false);
            if (isUhsoFlag()) {
                m_autoNet5MHzBtn.setEnabled(false);
                m_autoNet10MHzBtn.setEnabled(false);
                m_manualNetBtn.setEnabled(true);
                m_uhsoEnableBtn.setEnabled(true);
                m_titleLbl.setText("Internal UHSO");
                m_info1Lbl.setText(LINE_ONE);
                m_info2Lbl.setText(LINE_TWO);
                m_manualNetBtn.setText(MANUAL_NET_BUTTON_TEXT);
                m_manualNetBtn.setToolTipText(MANUAL_NET_BUTTON_TOOLTIP);
            } else {
                m_autoNet5MHzBtn.setEnabled(true);
                m_autoNet10MHzBtn.setEnabled(true);
                m_manualNetBtn.setEnabled(false);
                m_uhsoEnableBtn.setEnabled(false);
                m_manualNetBtn.setText(UHSO_BUTTON_TEXT);
                m_info1Lbl.setText("");
                m_info2Lbl.setText("");
                m_manualNetBtn.setToolTipText(UHSO_BUTTON_TOOLTIP);
                m_titleLbl.setText("Reference Oscillator Frequency");
            }
            // A receive-only station has no transmitter to key, so only SAVE is left enabled among
            // the keying buttons.
            if (m_screenHandle.isApplicationRxOnly()) {
                m_keyupBtn.setEnabled(false);
                m_saveBtn.setEnabled(true);
                m_dekeyBtn.setEnabled(false);
            } else {
                m_keyupBtn.setEnabled(true);
                m_saveBtn.setEnabled(true);
                m_dekeyBtn.setEnabled(true);
            }
            // Remembered so that initParams and updateUhsoFlag know whether they may enable
            // controls.
            m_isDefaultControlState = true;
        }

        Audit.audit(1010, FILE, "Exit setDefaultGuiControlState");
    }

    /**
     * disableGuiControl disables QuantarRefOscillatorFreq's GUI controls.
     */
    public void disableGuiControl() {
        Audit.audit(1009, FILE, "Enter disableGuiControl");

        m_downTenBtn.setEnabled(false);
        m_downOneBtn.setEnabled(false);
        m_upByOneBtn.setEnabled(false);
        m_upByTenBtn.setEnabled(false);
        m_autoNet5MHzBtn.setEnabled(false);
        m_autoNet10MHzBtn.setEnabled(false);
        m_manualNetBtn.setEnabled(false);
        // UHSO ENABLE stays usable in UHSO mode even while every other control is disabled.
        if (isUhsoFlag()) {
            m_uhsoEnableBtn.setEnabled(true);
        } else {
            m_uhsoEnableBtn.setEnabled(false);
        }
        m_keyupBtn.setEnabled(false);
        m_saveBtn.setEnabled(false);
        m_dekeyBtn.setEnabled(false);
        // Cleared so that updateUhsoFlag only retitles the screen and does not re-enable buttons
        // while the controls are disabled.
        m_isDefaultControlState = false;

        Audit.audit(1010, FILE, "Exit disableGuiControl");
    }

    /**
     * isAlignmentInProgress returns true if the dekey button should be pushed when this alignment screen is about to be
     * torn down.
     *
     * @return m_isAlignmentInProgressFlag true if the dekey button should be pushed when this alignment screen is about
     *         to be torn down.
     */
    public boolean isAlignmentInProgress() {
        Audit.audit(1009, FILE, "Enter isAlignmentInProgress m_isAlignmentInProgressFlag "
                + m_isAlignmentInProgressFlag);
        return m_isAlignmentInProgressFlag;
    }

    /**
     * shutDownAlignment shuts down this Quantar Alignment Screen if Alignment is In Progress.
     */
    public void shutDownAlignment() {
        Audit.audit(1009, FILE, "Enter shutDownAlignment");

        // Dekeys only when an alignment is in progress, so tearing the screen down does not leave
        // the station keyed.
        if (m_isAlignmentInProgressFlag) {
            m_dekeyBtn.doClick();
        }

        Audit.audit(1010, FILE, "Exit shutDownAlignment");
    }

    /**
     * Returns 1 if this alignment screen is waiting for a shutdown request to complete.
     *
     * @return 1 if this alignment screen is waiting for a shutdown request to complete, otherwise 0.
     */
    public int isShutdownCompleted() {
        // Returns 1 while an alignment is still in progress (the station is keyed and not yet
        // dekeyed or saved), otherwise 0.
        int rtnValue = 1;

        if (!m_isAlignmentInProgressFlag) {
            rtnValue = 0;
        }
        return rtnValue;
    }

    /**
     * initParams initializes the QuantarRefOscillatorFreq's initialization parameters by clicking on its initBtn.
     */
    public void initParams() {
        // The window is locked here, and the request started by m_initBtn is expected to end in a
        // handler that unlocks it.
        m_window.lockWindow();
        initialize();
        // Restores whichever control state the screen was in before, then sends the init request
        // by clicking the hidden init button.
        if (m_isDefaultControlState) {
            setDefaultGuiControlState();
        } else {
            disableGuiControl();
        }
        m_initBtn.doClick();
    }

    /**
     * updateInitFailureMessage updates this screen to display an error message when the screens
     * initialization parameters could not be queried.
     */
    private void updateInitFailureMessage() {
        // Runs only once per failure: the guard stops the failure text from being added twice, and
        // initialize() removes it again and resets m_isInitialized.
        if (m_isInitialized && !m_initFailurePanel.isAncestorOf(m_initFailureTextArea)) {
            m_isInitialized = false;
            // disableGuiControl clears m_isDefaultControlState, so it is saved first and put back
            // after; that way initParams can restore the same control state on a later retry.
            boolean tempDefaultState = m_isDefaultControlState;
            disableGuiControl();
            m_isDefaultControlState = tempDefaultState;

            m_initFailureTextArea = new JTextArea();
            m_initFailureTextArea.setEditable(false);
            m_initFailureTextArea.setEnabled(false);
            // While m_isInitialized is false, setDefaultGuiControlState does nothing, so the
            // controls stay disabled until initialize() runs again.
            m_initFailureTextArea.setText("Unable to Get Initialization Values\n"
                    + "Performing This Alignment Will Not Be Permitted");
            m_initFailureTextArea.setFont(new Font("Arial", Font.BOLD, 12));
            m_initFailureTextArea.setBackground(getBackground());
            m_initFailureTextArea.setDisabledTextColor(new Color(128, 0, 64));
            m_initFailurePanel.add(m_initFailureTextArea);
            m_initFailurePanel.revalidate();
        }
    }

    /**
     * updateUhsoFlag will update the uhsoFlag.
     *
     * @param g_error reflects an error if not zero.
     * @param g_state the first value selects UHSO alignment when it is 5 or 8.
     */
    public void updateUhsoFlag(int g_error, Integer[] g_state) {
        if (g_error == 0) {
            // Reads only the first element; a vid of 5 or 8 selects UHSO alignment and any other
            // value selects the reference oscillator.
            int vid = g_state[0].intValue();
            if ((vid == 5) || (vid == 8)) {
                uhsoSelected = true;
                uhsoFlag = true;
                // Buttons change only when the screen is in the default control state; the labels
                // always follow the mode.
                if (m_isDefaultControlState) {
                    m_autoNet5MHzBtn.setEnabled(false);
                    m_autoNet10MHzBtn.setEnabled(false);
                    m_manualNetBtn.setEnabled(true);
                    m_uhsoEnableBtn.setEnabled(true);
                }
                m_titleLbl.setText("Internal UHSO");
                m_info1Lbl.setText(LINE_ONE);
                m_info2Lbl.setText(LINE_TWO);
                m_manualNetBtn.setText(MANUAL_NET_BUTTON_TEXT);
                m_manualNetBtn.setToolTipText(MANUAL_NET_BUTTON_TOOLTIP);
            } else {
                uhsoSelected = false;
                uhsoFlag = false;
                if (m_isDefaultControlState) {
                    m_autoNet5MHzBtn.setEnabled(true);
                    m_autoNet10MHzBtn.setEnabled(true);
                    m_manualNetBtn.setEnabled(false);
                    m_uhsoEnableBtn.setEnabled(false);
                }
                m_manualNetBtn.setText(UHSO_BUTTON_TEXT);
                m_manualNetBtn.setToolTipText(UHSO_BUTTON_TOOLTIP);
                m_titleLbl.setText("Reference Oscillator Frequency");
                m_info1Lbl.setText("");
                m_info2Lbl.setText("");
            }
        } else {
            Audit.audit(1002, FILE, "updateUhsoFlag returned error");
            // Only the error path unlocks here; on success the window stays locked for a later
            // response to release.
            m_window.unlockWindow();
        }
    }

    /**
     * Returns whether the station is keyed.
     *
     * @return m_station_is_keyed true if station is keyed.
     */
    public boolean isStationKeyed() {
        Audit.audit(1009, FILE, "Exit isStationKeyed() " + m_station_is_keyed);
        return m_station_is_keyed;
    }

    /**
     * public boolean isUhsoFlag() will return the uhsoFlag.
     *
     * @return boolean rtnValue identifies the status uhsoFlag.
     */
    public boolean isUhsoFlag() {
        boolean rtnValue = false;

        Audit.audit(1009, FILE, "Enter isUhsoFlag()");

        if (uhsoFlag) {
            rtnValue = true;
        }

        Audit.audit(1009, FILE, "Exit isUhsoFlag() " + rtnValue);
        return rtnValue;
    }

    /**
     * isSwitchManual switches the display back to reference oscillator alignment if uhsoFlag is true.
     *
     * @return rtnValue true if uhsoFlag was set, otherwise false.
     */
    public boolean isSwitchManual() {
        boolean rtnValue = false;

        Audit.audit(1009, FILE, "Enter isSwitchManual()");

        // Changes only labels and auto-net buttons; uhsoFlag itself is left as it is.
        if (uhsoFlag) {
            rtnValue = true;
            m_manualNetBtn.setText(UHSO_BUTTON_TEXT);
            m_manualNetBtn.setToolTipText(UHSO_BUTTON_TOOLTIP);
            m_titleLbl.setText("Reference Oscillator Frequency");
            m_info1Lbl.setText("");
            m_info2Lbl.setText("");
            m_autoNet5MHzBtn.setEnabled(true);
            m_autoNet10MHzBtn.setEnabled(true);
        }
        Audit.audit(1009, FILE, "Exit isSwitchManual() " + rtnValue);
        return rtnValue;
    }

    /**
     * isSwitchUHSO toggles uhsoFlag, switching the display to UHSO alignment if uhsoFlag was false.
     *
     * @return rtnValue true if uhsoFlag was false and has been set true, otherwise false.
     */
    public boolean isSwitchUHSO() {
        boolean rtnValue = false;

        Audit.audit(1009, FILE, "Enter isSwitchUHSO()");

        // Works as a toggle: if the flag is off it sets it and switches the display to UHSO; if it
        // is on it only clears the flag and leaves the display unchanged.
        if (!uhsoFlag) {
            rtnValue = true;
            m_manualNetBtn.setText(MANUAL_NET_BUTTON_TEXT);
            m_manualNetBtn.setToolTipText(MANUAL_NET_BUTTON_TOOLTIP);
            m_titleLbl.setText("Internal UHSO");
            m_info1Lbl.setText(LINE_ONE);
            m_info2Lbl.setText(LINE_TWO);
            m_autoNet5MHzBtn.setEnabled(false);
            m_autoNet10MHzBtn.setEnabled(false);
            uhsoFlag = true;
        } else {
            uhsoFlag = false;
        }
        Audit.audit(1009, FILE, "Exit isSwitchUHSO() " + rtnValue);
        return rtnValue;
    }

    /**
     * public boolean setUhsoFlag() switches uhsoFlag.
     *
     * @return boolean the new uhsoFlag.
     */
    public boolean setUhsoFlag() {
        Audit.audit(1009, FILE, "Enter setUhsoFlag()");

        // Flips the mode and updates every control that depends on it; the return value is the new
        // flag.
        if (uhsoFlag) {
            uhsoFlag = false;
            m_manualNetBtn.setText(UHSO_BUTTON_TEXT);
            m_manualNetBtn.setToolTipText(UHSO_BUTTON_TOOLTIP);
            m_titleLbl.setText("Reference Oscillator Frequency");
            m_info1Lbl.setText("");
            m_info2Lbl.setText("");
            m_uhsoEnableBtn.setEnabled(false);
            m_autoNet5MHzBtn.setEnabled(true);
            m_autoNet10MHzBtn.setEnabled(true);
        } else {
            uhsoFlag = true;
            m_titleLbl.setText("Internal UHSO");
            m_info1Lbl.setText(LINE_ONE);
            m_info2Lbl.setText(LINE_TWO);
            m_manualNetBtn.setText(MANUAL_NET_BUTTON_TEXT);
            m_manualNetBtn.setToolTipText(MANUAL_NET_BUTTON_TOOLTIP);
            m_uhsoEnableBtn.setEnabled(true);
            m_autoNet5MHzBtn.setEnabled(false);
            m_autoNet10MHzBtn.setEnabled(false);
        }
        Audit.audit(1009, FILE, "Exit setUhsoFlag() " + uhsoFlag);
        return uhsoFlag;
    }

    /**
     * getValueOne returns the integer value of one.
     *
     * @return g_value the value of one.
     */
    public Object[] getValueOne() {
        Audit.audit(1009, FILE, "Enter getValueOne");

        // The getters below lock the window before a request whose response handler unlocks it.
        m_window.lockWindow();

        Object[] g_value = { null };
        g_value[0] = new Integer(1);
        Audit.audit(1010, FILE, "Exit getValueOne" + g_value[0]);
        return g_value;
    }

    /**
     * getValueTen returns the integer value of ten.
     *
     * @return g_value the value of ten.
     */
    public Object[] getValueTen() {
        Audit.audit(1009, FILE, "Enter getValueTen");

        m_window.lockWindow();

        Object[] g_value = { null };
        g_value[0] = new Integer(10);
        Audit.audit(1010, FILE, "Exit getValueTen" + g_value[0]);
        return g_value;
    }

    /**
     * getTransmitterMode marks the station as keyed up and returns the integer value of zero for keyed up
     * transmitter mode.
     *
     * @return g_transmitter_mode the value of keyed up transmitter mode.
     */
    public Object[] getTransmitterMode() {
        Audit.audit(1009, FILE, "Enter getTransmitterMode");

        m_window.lockWindow();
        // The station is marked keyed as soon as the keyup mode value is supplied, before the
        // station answers; handleKeyupBtn undoes this if keyup fails.
        setKeyupTrue();

        Object[] g_transmitter_mode = { null };
        g_transmitter_mode[0] = new Integer(0);
        Audit.audit(1010, FILE, "Exit getTransmitterMode" + g_transmitter_mode[0]);
        return g_transmitter_mode;
    }

    /**
     * upDatePendValue updates the current state of the alignment bar with the current current string, state or error.
     * It reports to the audits and converts the 255 state value into a 100 percent value to indicate the position of the
     * alignment on the bar.
     *
     * @param g_error reports an error if not zero.
     * @param g_state the current state value, read if g_error is zero.
     */
    public void updatePendValue(int g_error, Integer g_state) {
        Audit.audit(1009, FILE, "Enter updatePendValue " + "g_state" + g_state + "g_error" + g_error);

        // The window is unlocked before the error check, so a failed read does not leave the
        // window locked.
        m_window.unlockWindow();

        if ((g_error == 0) && (g_state != null)) {
            m_progressBar.setStringPainted(true);
            int state = g_state.intValue();
            m_progressBar.setString(String.valueOf(state));
            // Scales the raw pend value from 0..255 onto the 1..100 bar, using integer division;
            // e.g. 128 becomes 12800 / 255 = 50, and 255 becomes 100. The raw value is still shown
            // as the bar text.
            int result = (state * 100) / 255;
            m_progressBar.setValue(result);
        } else {
            Audit.audit(1002, FILE, "unable to update pend Value");
            // A failed read switches the screen to the init failure message, which disables the
            // controls.
            updateInitFailureMessage();
        }
        Audit.audit(1010, FILE, "Exit updatePendValue ");
    }

    /**
     * updateUhsoPendValue updates the current state of the pend value bar to align the UHSO. It reports to the audits
     * and converts the 4095 state value into a 100 percent value to indicate the position of the alignment on the bar.
     * Also the value will be updated on the percent bar.
     *
     * @param g_error reports an error if not zero.
     * @param g_state the current state value, read if g_error is zero.
     */
    public void updateUhsoPendValue(int g_error, Integer g_state) {
        Audit.audit(1009, FILE, "Enter updateUhsoPendValue " + "g_state" + g_state + "g_error" + g_error);

        m_window.unlockWindow();

        if ((g_error == 0) && (g_state != null)) {
            m_progressBar.setStringPainted(true);
            int state = g_state.intValue();
            m_progressBar.setString(String.valueOf(state));
            // UHSO uses a 0..4095 range; e.g. 2048 becomes 204800 / 4095 = 50. A raw value of 0
            // gives 0, which is below the bar minimum of 1 and is clamped by the bar model.
            int result = (state * 100) / 4095;
            m_progressBar.setValue(result);
        } else {
            Audit.audit(1002, FILE, "unable to update pend Value");
            updateInitFailureMessage();
        }
        // Gives focus back to the tab parent after the update, so the arrow and page keys
        // registered in buildScreen keep working.
        m_tabParent.grabFocus();
        Audit.audit(1010, FILE, "Exit updateUhsoPendValue");
    }

    /**
     * updateTxFreq updates the label on the transmit frequency. If its reported an error, the screen reports to the
     * audits that it is unable to update.
     *
     * @param g_error reports an error if it's not zero.
     * @param g_state the current frequency in Hz, read if g_error is zero.
     */
    public void updateTxFreq(int g_error, Integer[] g_state) {
        Audit.audit(1009, FILE, "Enter updateTxFreq " + "g_state" + g_state + "g_error" + g_error);

        // g_state and its first element are read only when g_error is 0; a null array there
        // throws.
        if (g_error == 0) {
            // The station reports the frequency in Hz; e.g. 851012500 becomes 851.0125 for the
            // label next to the MHz text.
            double freqValue = (double) g_state[0].intValue() / 1000000.0;
            String freq = new Double(freqValue).toString();
            m_txFreqLbl.setText(freq);
        } else {
            Audit.audit(1002, FILE, "unable to updateTxFreq");
            m_txFreqLbl.setText("Error!");
            updateInitFailureMessage();
            m_window.unlockWindow();
        }
        Audit.audit(1010, FILE, "Exit updateTxFreq ");
    }

    /**
     * handlePendStatus stores the auto-net status reported by the station.
     *
     * @param g_error reports an error if not zero.
     * @param g_state is the current auto-net status if g_error is zero.
     */
    public void handlePendStatus(int g_error, Integer g_state) {
        Audit.audit(1009, FILE, "Enter handlePendStatus");

        // Error 7 makes the polling loop count a status failure; a null status becomes 5, which
        // the loop treats as neither running nor idle.
        if (g_error != 0) {
            m_pendStatus = 7;
            Audit.audit(1002, FILE, "Error getting auto-net status.");
        } else {
            if (g_state != null) {
                m_pendStatus = g_state.intValue();
            } else {
                m_pendStatus = 5;
                Audit.audit(1002, FILE, "Auto-net status is null");
            }
        }
        Audit.audit(1010, FILE, "Exit handlePendStatus");
    }

    /**
     * handleUhsoDnBtn.
     *
     * @param g_error if not zero reports an error message; m_uhsoValueBtn is clicked in any case.
     */
    public void handleUhsoDnBtn(int g_error) {
        Audit.audit(1009, FILE, "Enter handleUhsoDnBtn");

        if (g_error != 0) {
            m_screenHandle.popupError("unable_to_handle_uhso_down_request");
        }
        // The value button is clicked even after an error, so the displayed value is read again
        // either way.
        m_uhsoValueBtn.doClick();
        Audit.audit(1010, FILE, "Exit handleUhsoDnBtn");
    }

    /**
     * handleUhsoUpBtn.
     *
     * @param g_error if not zero reports an error message; m_uhsoValueBtn is clicked in any case.
     */
    public void handleUhsoUpBtn(int g_error) {
        Audit.audit(1009, FILE, "Enter handleUhsoUpBtn");

        if (g_error != 0) {
            m_screenHandle.popupError("unable_to_handle_uhso_up_request");
        }
        m_uhsoValueBtn.doClick();
        Audit.audit(1010, FILE, "Exit handleUhsoUpBtn");
    }

    /**
     * handlePendDnBtn.
     *
     * @param g_error if not zero reports an error message; m_pendValueBtn is clicked in any case.
     */
    public void handlePendDnBtn(int g_error) {
        Audit.audit(1009, FILE, "Enter handlePendDnBtn");

        if (g_error != 0) m_screenHandle.popupError("unable_to_handle_pend_down_request");
        // Reads the pend value again whether or not the step request failed.
        m_pendValueBtn.doClick();

        Audit.audit(1010, FILE, "Exit handlePendDnBtn");
    }

    /**
     * handlePendUpBtn.
     *
     * @param g_error if not zero reports an error message; m_pendValueBtn is clicked in any case.
     */
    public void handlePendUpBtn(int g_error) {
        Audit.audit(1009, FILE, "Enter handlePendUpBtn");

        if (g_error != 0) m_screenHandle.popupError("unable_to_handle_pend_up_request");
        m_pendValueBtn.doClick();

        Audit.audit(1010, FILE, "Exit handlePendUpBtn");
    }

    /**
     * handleAutoNet handles the response from the Quantar about the status of Auto-net.
     *
     * @param g_error if not zero causes an error message to pop up when this method is called.
     */
    public void handleAutoNet(int g_error) {
        Audit.audit(1009, FILE, "Enter handleAutoNet");
        // Outcome flags for the polling loop below; their check order after the loop gives
        // precedence: completed, then cancelled, then status error, then plain failure.
        boolean sawRunning = false;
        boolean statusError = false;
        boolean cancelled = false;
        boolean complete = false;
        String message = "Please Wait...";
        String note = "The station is trying to start Auto-net";
        // The monitor range 0..20 matches the twenty one-second polls, so each poll advances the
        // bar by one step out of twenty.
        m_progressMonitor = new ProgressMonitor(EngineUtilities.getMainApplicationWindow(), message, note, 0, 20);
        // Both delays are zero so the monitor dialog is meant to appear at once instead of after
        // the default wait.
        m_progressMonitor.setMillisToDecideToPopup(0);
        m_progressMonitor.setMillisToPopup(0);

        if (g_error != 0) {
            m_screenHandle.popupError("unable_to_handle_auto_net_request");
        } else {
            // Poll every second for 20 seconds waiting for auto-net to
            // start and/or finish.
            try {
                // This loop sleeps on the calling thread for up to 20 seconds; if that thread is
                // the event dispatch thread, the screen cannot repaint or take input until the
                // loop ends.
                for (int ii = 1; ii <= 20; ii++) {
                    Thread.sleep(1000);
                    m_progressMonitor.setProgress(ii);
                    // Clicking the status button requests a fresh auto-net status; the loop reads
                    // m_pendStatus right after, which only holds the new value if handlePendStatus
                    // has already run by then.
                    m_statusBtn.doClick();

                    // Cancel is checked before the status so a user cancel always wins, sends the
                    // abort request and is reported as aborted even if auto-net had already
                    // started.
                    if (m_progressMonitor.isCanceled()) {
                        note = "Auto-net cancelled";
                        m_progressMonitor.setNote(note);
                        m_autoNetAbortBtn.doClick();
                        cancelled = true;
                        break;
                    }
                    // status 0: running, 1: idle, 7: status could not be read
                    if (m_pendStatus == 0) {
                        note = "Auto-net in progress";
                        m_progressMonitor.setNote(note);
                        sawRunning = true;
                    } else if ((m_pendStatus == 1) && (sawRunning == true)) {
                        note = "Auto-net completed";
                        m_progressMonitor.setNote(note);
                        m_progressMonitor.setProgress(20);
                        complete = true;
                        break;
                    } else if (m_pendStatus == 7) {
                        // A status error does not end the loop; polling goes on and the error is
                        // reported only if nothing completed and nothing was cancelled.
                        statusError = true;
                    }
                }
            } catch (Exception e) {
                Audit.audit(1002, FILE, "Problem getting status 20 times, Exception:" + e);
            }

            if (complete == true) {
                m_screenHandle.popupInfo("auto-net_internal_reference_has_been_"
                        + "successfully_aligned");
            } else if (cancelled == true) {
                m_screenHandle.popupInfo("auto_net_aborted");
            } else if (statusError == true) {
                m_screenHandle.popupError("unable_to_get_pend_status");
            } else {
                m_screenHandle.popupError("auto_net_alignment_fail");
            }
        }
        // The window is unlocked on every path, including the error path where no polling happens.
        m_window.unlockWindow();
        Audit.audit(1010, FILE, "Exit handleAutoNet");
    }

    /**
     * setKeyupTrue marks the station as keyed up and enables the adjustment buttons.
     */
    public void setKeyupTrue() {
        m_statusLbl.setText(DEVICE_KEYUP_TEXT);
        m_station_is_keyed = true;
        m_downTenBtn.setEnabled(true);
        m_downOneBtn.setEnabled(true);
        m_upByOneBtn.setEnabled(true);
        m_upByTenBtn.setEnabled(true);
        // While this flag is true, the station counts as keyed for teardown, and shutDownAlignment
        // will dekey it.
        m_isAlignmentInProgressFlag = true;
    }

    /**
     * handleKeyupBtn handles the response to a keyup request.
     *
     * @param g_error if it is not equal to zero, the station is marked as dekeyed.
     */
    public void handleKeyupBtn(int g_error) {
        Audit.audit(1009, FILE, "Enter handleKeyupBtn");

        // On success the state set by setKeyupTrue is kept; only a failure rolls it back.
        if (g_error != 0) {
            m_statusLbl.setText(DEVICE_DEKEY_TEXT);
            m_station_is_keyed = false;
            m_downTenBtn.setEnabled(false);
            m_downOneBtn.setEnabled(false);
            m_upByOneBtn.setEnabled(false);
            m_upByTenBtn.setEnabled(false);
            m_isAlignmentInProgressFlag = false;
        }
        // Unlocks on both outcomes, matching the lock taken in handleRTSErrorResponse or by the
        // request.
        m_window.unlockWindow();
        Audit.audit(1010, FILE, "Exit handleKeyupBtn");
    }

    /**
     * handleRTSErrorResponse pops up a message to tell the user they can't keyup because of a lack in power or because
     * of another error.
     *
     * @param g_error 11 reports a power problem, any other non-zero value a general keyup failure.
     */
    public void handleRTSErrorResponse(int g_error) {
        // Locks first because handleKeyupBtn, which runs at the end of this method, always
        // unlocks.
        m_window.lockWindow();
        // Error 11 gets its own power message; any other non-zero value gets the general keyup
        // message, and 0 shows no popup.
        if (g_error == 11) {
            m_screenHandle.popupError("station_power_error_unable_to_keyup_device");
        } else if (g_error != 0) {
            m_screenHandle.popupError("unable_to_keyup_device");
        }
        handleKeyupBtn(g_error);
    }

    /**
     * handleSaveBtn handles the response to a save request and dekeys the screen on success.
     *
     * @param g_error reports an error if it's not equal to zero.
     */
    public void handleSaveBtn(int g_error) {
        Audit.audit(1009, FILE, "Enter handleSaveBtn");
        m_window.unlockWindow();

        if (g_error != 0) {
            m_screenHandle.popupError("unable_to_save");
        } else {
            // Report to the screen that the save has been successfully done.
            if (uhsoFlag) {
                m_screenHandle.popupInfo("uhso_alignment_has_been_successfully" + "_saved");
            } else {
                m_screenHandle.popupInfo("reference_oscillator_alignment_has_" + "been_successfully_saved");
            }
            // A successful save leaves the screen in the dekeyed state, so no dekey is needed
            // afterward.
            m_statusLbl.setText(DEVICE_DEKEY_TEXT);
            m_station_is_keyed = false;
            m_downTenBtn.setEnabled(false);
            m_downOneBtn.setEnabled(false);
            m_upByOneBtn.setEnabled(false);
            m_upByTenBtn.setEnabled(false);
            m_isAlignmentInProgressFlag = false;
        }
        Audit.audit(1010, FILE, "Exit handleSaveBtn");
    }

    /**
     * handleWarmBtn checks to see if the UHSO could be enabled.
     *
     * @param g_error if it is not equal to zero and it reports an error popup box.
     */
    public void handleWarmBtn(int g_error) {
        Audit.audit(1009, FILE, "Enter handleWarmBtn");
        m_window.unlockWindow();

        if (g_error != 0) {
            m_screenHandle.popupError("unable_to_enable_uhso");
        } else {
            m_screenHandle.popupInfo("warming_uhso");
        }
        Audit.audit(1010, FILE, "Exit handleWarmBtn");
    }

    /**
     * handleAutoNetAbortBtn handles the response to an Auto-net abort request.
     *
     * @param g_error is equal to zero if there are no errors.
     */
    public void handleAutoNetAbortBtn(int g_error) {
        Audit.audit(1009, FILE, "Enter handleAutoNetAbortBtn");
        m_window.unlockWindow();

        if (g_error != 0) {
            Audit.audit(1002, FILE, "Auto-net abort failed");
        }
        Audit.audit(1010, FILE, "Exit handleAutoNetAbortBtn");
    }

    /**
     * handleDekeyBtn handles the response to a dekey request.
     *
     * @param g_error if not zero, reports that it was unable to dekey the device.
     */
    public void handleDekeyBtn(int g_error) {
        Audit.audit(1009, FILE, "Enter handleDekeyBtn");
        m_window.unlockWindow();

        if (g_error != 0) {
            m_screenHandle.popupError("unable_to_dekey_device");
        } else {
            m_statusLbl.setText(DEVICE_DEKEY_TEXT);
            m_station_is_keyed = false;
            m_downTenBtn.setEnabled(false);
            m_downOneBtn.setEnabled(false);
            m_upByOneBtn.setEnabled(false);
            m_upByTenBtn.setEnabled(false);
            m_isAlignmentInProgressFlag = false;
        }
        Audit.audit(1010, FILE, "Exit handleDekeyBtn");
    }

}
