/*
 * A Swing panel that reads, edits and saves the transmit deviation of four station frequencies
 * while a frequency is keyed for alignment. buildScreen creates every component, and the station's
 * replies come back through the update methods, each of which first unlocks the window that
 * initParams or sendTxDeviationData locked. A successful key reply sets the alignment-in-progress
 * flag and enables only that frequency's deviation field; a successful save or dekey reply clears
 * the flag and disables the fields again. Deviations are typed in kHz and checked against limits
 * in Hz, with frequencies 2 and 4 held to at least 90% of frequencies 1 and 3.
 * validateTxValuesOnSave fills the array that sendTxDeviationData returns, and shutDownAlignment
 * and isShutdownCompleted let a caller dekey the station and then poll until the flag clears.
 */
package css.device.platform.quantar.screens;

import css.core.screens.tools.StatusBarListener;
import css.core.service.DataObject;
import css.core.util.CssConstants;
import css.core.util.CssErrorCodes;
import css.core.util.GridBagAdder;
import css.device.common.util.DeviceErrorCodes;
import css.metadata.common.validation.ValidationUtilities;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

import pnm.ui.PnmDialog;
import pnm.ui.UIInternalFrame;
import pnm.util.Audit;

/**
 * The panel is its own ActionListener, and buildScreen registers it only on the four deviation
 * text fields. The constructor creates no components, so buildScreen must run before any other
 * method here that touches a field, label, button or the window.
 */
public class QuantarTxDeviationScreen extends JPanel
  implements CssConstants, CssErrorCodes, DeviceErrorCodes, ActionListener, QuantarAlignable 
{
  /**
   * Tag passed to every Audit call so that log entries name this screen.
   */
  public static final String FILE = "QuantarTxDeviationScreen";

  // deviation limits in Hz
  private double TX_MIN_DEVIATION = 1820.0;
  /**
   * Upper limit in Hz for all four deviations; the 1820.0 Hz lower limit above applies with it.
   * Entries are compared only after the kHz text is scaled by 1000, which is why the status bar
   * hints read 1.820 kHz to 10.000 kHz. The lower limit is also the floor that the 90% rule in
   * validateFreq2Deviation and validateFreq4Deviation can never go below.
   */
  private double TX_MAX_DEVIATION = 10000.0;
  
  /**
   * Single-space placeholders that initialize, the save and dekey handlers and the formatting
   * error paths write back to blank a field or label.
   */
  private final String DEVIATION_DEFAULT=" ";
  private final String CURRENT_FREQUENCY_DEFAULT=" ";  
  private final String KEY_ON_STATUS_DEFAULT=" ";

  /**
   * Key status text set after a zero-error save or dekey reply.
   */
  private final String DEKEY_STRING = "Station Is Currently Dekeyed";
  /**
   * Prefix for the key status after a zero-error key reply. It already ends in a space and the
   * update methods add another before the border title, so the label reads "Keyed Up On", two
   * spaces, then for example "Frequency 1".
   */
  private final String KEYED_ON_STRING = "Keyed Up On ";

  // String Resource  
  private final String c_titleFrequency1Border = "Frequency 1";
  /**
   * The border titles also serve as the frequency name in the key status text built by the
   * updateFreqNTxDeviation methods.
   */
  private final String c_titleFrequency2Border = "Frequency 2";
  private final String c_titleFrequency3Border = "Frequency 3";
  private final String c_titleFrequency4Border = "Frequency 4";
  private final String c_frequency1BtnLabel = "Key On Freq1";
  private final String c_frequency2BtnLabel = "Key On Freq2";
  private final String c_frequency3BtnLabel = "Key On Freq3";
  private final String c_frequency4BtnLabel = "Key On Freq4";
  /**
   * One label string is shared by all four frequency panels.
   */
  private final String c_frequencyDeviationString = "Deviation (kHz)";
  private final String c_currentDeviationString = "Current Deviation";
  private final String c_currentFrequencyString = "Current Frequency (MHz)";
  private final String c_keyOnStatusString = "Key On Status";
  private final String c_saveBtnString = "Save";
  private final String c_dekeyBtnString = "Dekey";

  // Attribute data members
  private DataObject m_dataObject;

  private JLabel m_frequency1DeviationLbl;
  private JLabel m_frequency2DeviationLbl;
  private JLabel m_frequency3DeviationLbl;
  private JLabel m_frequency4DeviationLbl;

  /**
   * Editable deviation entries in kHz. Each is enabled only while its own frequency is keyed, and
   * the text left in it after validation is what the save handler copies into the
   * current-deviation labels.
   */
  public JTextField m_freq1DeviationTFld;
  public JTextField m_freq2DeviationTFld;
  public JTextField m_freq3DeviationTFld;
  public JTextField m_freq4DeviationTFld;

  /**
   * This class adds no listener to the key buttons. The outcome of keying arrives through
   * updateFreq1TxDeviation to updateFreq4TxDeviation.
   */
  public JButton m_freq1KeyBtn;
  public JButton m_freq2KeyBtn;
  public JButton m_freq3KeyBtn;
  public JButton m_freq4KeyBtn;
  /**
   * initParams clicks this button programmatically after locking the window, so the click runs
   * whatever action listeners the button has. The window stays locked until one of the update
   * methods calls unlockWindow.
   */
  public JButton m_initBtn;

  public JLabel m_currentDeviation1Lbl;
  public JLabel m_currentDeviation2Lbl;
  public JLabel m_currentDeviation3Lbl;
  public JLabel m_currentDeviation4Lbl;

  /**
   * These labels show the deviation last read from the station or last saved, in kHz. The text
   * fields above may meanwhile hold unsaved edits.
   */
  public JLabel m_currentDeviation1ValueLbl;
  public JLabel m_currentDeviation2ValueLbl;
  public JLabel m_currentDeviation3ValueLbl;
  public JLabel m_currentDeviation4ValueLbl;

  public JLabel m_currentFreqLbl;
  /**
   * Shows the keyed frequency in MHz after a zero-error key reply, and goes back to the blank
   * placeholder after a save or dekey.
   */
  public JLabel m_currentFreqValueLbl;

  public JLabel m_keyOnStatusLbl;
  public JLabel m_keyOnStatusValueLbl;
  
  /**
   * The save button starts disabled in buildScreen and is enabled only by
   * setDefaultGuiControlState.
   */
  public JButton m_saveBtn;
  public JButton m_dekeyBtn;

  /**
   * The window is locked before a request goes out and unlocked at the start of each reply
   * handler. It is also the parent of the error dialogs raised by the validate methods.
   */
  private UIInternalFrame m_window;

  private JPanel mainPanel;
  private JPanel freq1Panel;
  private JPanel freq2Panel;
  private JPanel freq3Panel;
  private JPanel freq4Panel;
  private JPanel freqStatusPanel;
  private JPanel buttonPanel;
  private JPanel m_initFailurePanel;

  private JTextArea m_initFailureTextArea;

  /**
   * Null until buildScreen stores it. updateTxDeviation gives it focus at the end of every reply.
   */
  private JComponent m_tabParent = null;

  /**
   * Holds the four deviations, for frequencies 1 to 4 in that order, as the kHz entries scaled by
   * 1000. The entries stay null until validateTxValuesOnSave first succeeds. sendTxDeviationData
   * returns this same array, so a later successful validation overwrites what an earlier caller
   * was given.
   */
  Object[] m_saveCommandValue = new Object[] { null, null, null, null };
  /**
   * Set to true by any zero-error key reply, and cleared only by a zero-error save reply or dekey
   * reply.
   */
  private boolean m_isAlignmentInProgressFlag = false;

  /**
   * Raises the info and error popups for the key, save and dekey reply handlers.
   */
  private QuantarAlignmentScreen m_screenHandle = null;


  /**
   * Only stores the alignment screen handle. The Swing components are built later, by buildScreen.
   */
  public QuantarTxDeviationScreen( QuantarAlignmentScreen screenHandle )
  {
    Audit.audit( 1009, FILE, "Enter " + FILE );
    
    m_screenHandle = screenHandle;
    
    Audit.audit( 1010, FILE, "Exit " + FILE );
  }

  /**
   * Builds the whole layout, sets the initial values through initialize, defines the tab order and
   * registers the status bar hints. Because g_statusBarListener is dereferenced at the end without
   * a check, it must be non-null. tabParent is kept so that updateTxDeviation can return focus to
   * it.
   */
  public void buildScreen( UIInternalFrame g_window, StatusBarListener g_statusBarListener, JComponent tabParent)
  {
    Audit.audit( 1009, FILE, "Enter buildScreen "
                + "g_window" + g_window
                + "g_statusBarListener" + g_statusBarListener );
    m_window = g_window;
    m_tabParent = tabParent;

    mainPanel = new JPanel();
    freq1Panel = new JPanel();
    freq2Panel = new JPanel();
    freq3Panel = new JPanel();
    freq4Panel = new JPanel();
    freqStatusPanel = new JPanel();
    m_initFailurePanel = new JPanel();
    buttonPanel = new JPanel();

    m_frequency1DeviationLbl = new JLabel();
    m_frequency2DeviationLbl = new JLabel();
    m_frequency3DeviationLbl = new JLabel();
    m_frequency4DeviationLbl = new JLabel();

    m_freq1DeviationTFld = new JTextField();
    m_freq2DeviationTFld = new JTextField();
    m_freq3DeviationTFld = new JTextField();
    m_freq4DeviationTFld = new JTextField();

    m_currentDeviation1Lbl = new JLabel();
    m_currentDeviation2Lbl = new JLabel();
    m_currentDeviation3Lbl = new JLabel();
    m_currentDeviation4Lbl = new JLabel();

    m_currentDeviation1ValueLbl = new JLabel();
    m_currentDeviation2ValueLbl = new JLabel();
    m_currentDeviation3ValueLbl = new JLabel();
    m_currentDeviation4ValueLbl = new JLabel();

    m_freq1KeyBtn = new JButton();
    m_freq2KeyBtn = new JButton();
    m_freq3KeyBtn = new JButton();
    m_freq4KeyBtn = new JButton();
    m_initBtn     = new JButton();

    m_currentFreqLbl = new JLabel();
    m_currentFreqValueLbl = new JLabel();

    m_keyOnStatusLbl = new JLabel();
    m_keyOnStatusValueLbl = new JLabel();

    m_saveBtn = new JButton();
    m_dekeyBtn = new JButton();

    // Setting the same preferred, minimum and maximum size keeps the main panel at 410 by 450. The
    // four frequency panels are 375 by 80 each, and the status and button panels are 375 by 50, so
    // all of them fit inside.
    mainPanel.setLayout(new GridBagLayout());
    mainPanel.setBorder(new EtchedBorder());
    mainPanel.setPreferredSize(new Dimension(410, 450));
    mainPanel.setMinimumSize(new Dimension(410, 450));
    mainPanel.setMaximumSize(new Dimension(410, 450));

    // The four frequency panels repeat one pattern: the deviation label, the text field and the
    // key button, then the current-deviation label and its value label. Only the component names,
    // the tooltips and the border title differ from one panel to the next.
    freq1Panel.setLayout(new GridBagLayout());
    freq1Panel.setBorder(new TitledBorder(c_titleFrequency1Border));
    freq1Panel.setPreferredSize(new Dimension(375, 80));
    freq1Panel.setMinimumSize(new Dimension(375, 80));
    freq1Panel.setMaximumSize(new Dimension(375, 80));

    m_frequency1DeviationLbl.setText(c_frequencyDeviationString);
    m_frequency1DeviationLbl.setToolTipText("Transmit Frequency Deviation Value For The Corresponding Frequency");
    GridBagAdder.add(freq1Panel, m_frequency1DeviationLbl,
                     0, 0, 
                     0.0, 0.0, 1, 1, 
                     GridBagConstraints.WEST, 
                     0,
                     0, 0, 1, 15, 0);

    m_freq1DeviationTFld.setPreferredSize(new Dimension(80, 20));
    m_freq1DeviationTFld.setMinimumSize(new Dimension(80, 20));
    m_freq1DeviationTFld.setHorizontalAlignment(SwingConstants.RIGHT);
    // With this panel as the listener, pressing Enter in the field calls actionPerformed, which
    // validates only the entry for this frequency.
    m_freq1DeviationTFld.addActionListener(this);
    GridBagAdder.add(freq1Panel, m_freq1DeviationTFld,
                     1, 0,
                     0.0, 0.0, 1, 1,
                     GridBagConstraints.WEST,
                     0,
                     0, 0, 1, 15, 0);

    m_freq1KeyBtn.setPreferredSize(new Dimension(110, 27));
    m_freq1KeyBtn.setToolTipText("Keyup The Station Using Frequency 1");
    m_freq1KeyBtn.setText(c_frequency1BtnLabel);
    GridBagAdder.add(freq1Panel, m_freq1KeyBtn,
                     2, 0,
                     0.0, 0.0, 1, 1,
                     GridBagConstraints.EAST,
                     0,
                     0, 15, 1, 0, 0);

    m_currentDeviation1Lbl.setText(c_currentDeviationString);
    GridBagAdder.add(freq1Panel, m_currentDeviation1Lbl,
                     0, 1,
                     0.0, 0.0, 1, 1,
                     GridBagConstraints.WEST,
                     0,
                     1, 0, 1, 30, 0);

    m_currentDeviation1ValueLbl.setPreferredSize(new Dimension(80,20));
    m_currentDeviation1ValueLbl.setMinimumSize(new Dimension(80, 20));
    m_currentDeviation1ValueLbl.setHorizontalAlignment(SwingConstants.RIGHT);
    GridBagAdder.add(freq1Panel, m_currentDeviation1ValueLbl,
                     1, 1,
                     0.0, 0.0, 1, 1,
                     GridBagConstraints.WEST,
                     0,
                     1, 0, 1, 0, 0);

    // The frequency panels are added to mainPanel in order from 1 to 4, followed by the status
    // panel and then the button panel.
    GridBagAdder.add(mainPanel, freq1Panel,
                     0, 1,
                     0.0, 0.0, 1, 1,
                     GridBagConstraints.NORTH,
                     0,
                     3, 0, 0, 0, 0);

    freq2Panel.setLayout(new GridBagLayout());
    freq2Panel.setBorder(new TitledBorder(c_titleFrequency2Border));
    freq2Panel.setPreferredSize(new Dimension(375, 80));
    freq2Panel.setMinimumSize(new Dimension(375, 80));
    freq2Panel.setMaximumSize(new Dimension(375, 80));

    m_frequency2DeviationLbl.setText(c_frequencyDeviationString);
    m_frequency2DeviationLbl.setToolTipText("Transmit Frequency Deviation Value For The Corresponding Frequency");
    GridBagAdder.add(freq2Panel, m_frequency2DeviationLbl,
                     0, 0,
                     0.0, 0.0, 1, 1,
                     GridBagConstraints.WEST,
                     0,
                     0, 0, 1, 15, 0);

    m_freq2DeviationTFld.setPreferredSize(new Dimension(80,20));
    m_freq2DeviationTFld.setMinimumSize(new Dimension(80, 20));
    m_freq2DeviationTFld.setHorizontalAlignment(SwingConstants.RIGHT);
    m_freq2DeviationTFld.addActionListener(this);
    GridBagAdder.add(freq2Panel, m_freq2DeviationTFld,
                     1, 0,
                     0.0, 0.0, 1, 1,
                     GridBagConstraints.WEST,
                     0,
                     0, 0, 1, 15, 0);

    m_freq2KeyBtn.setPreferredSize(new Dimension(110, 27));
    m_freq2KeyBtn.setToolTipText("Keyup The Station Using Frequency 2");
    m_freq2KeyBtn.setText(c_frequency2BtnLabel);
    GridBagAdder.add(freq2Panel, m_freq2KeyBtn,
                     2, 0,
                     0.0, 0.0, 1, 1,
                     GridBagConstraints.EAST,
                     0,
                     0, 15, 1, 0, 0);

    m_currentDeviation2Lbl.setText(c_currentDeviationString);
    GridBagAdder.add(freq2Panel, m_currentDeviation2Lbl,
                     0, 1,
                     0.0, 0.0, 1, 1,
                     GridBagConstraints.WEST,
                     0,
                     1, 0, 1, 30, 0);

    m_currentDeviation2ValueLbl.setPreferredSize(new Dimension(80,20));
    m_currentDeviation2ValueLbl.setMinimumSize(new Dimension(80, 20));
    m_currentDeviation2ValueLbl.setHorizontalAlignment(SwingConstants.RIGHT);
    GridBagAdder.add(freq2Panel, m_currentDeviation2ValueLbl,
                     1, 1,
                     0.0, 0.0, 1, 1,
                     GridBagConstraints.WEST,
                     0,
                     1, 0, 1, 0, 0);

    GridBagAdder.add(mainPanel, freq2Panel,
                     0, 2,
                     0.0, 0.0, 1, 1,
                     GridBagConstraints.NORTH,
                     0,
                     3, 0, 0, 0, 0);


    //third section

    freq3Panel.setLayout(new GridBagLayout());
    freq3Panel.setBorder(new TitledBorder( c_titleFrequency3Border ));
    freq3Panel.setPreferredSize(new Dimension(375, 80));
    freq3Panel.setMinimumSize(new Dimension(375, 80));
    freq3Panel.setMaximumSize(new Dimension(375, 80));

    m_frequency3DeviationLbl.setText(c_frequencyDeviationString);
    m_frequency3DeviationLbl.setToolTipText("Transmit Frequency Deviation Value For The Corresponding Frequency");
    GridBagAdder.add(freq3Panel, m_frequency3DeviationLbl,
                     0, 0,
                     0.0, 0.0, 1, 1,
                     GridBagConstraints.WEST,
                     0,
                     0, 0, 1, 15, 0);

    m_freq3DeviationTFld.setPreferredSize(new Dimension(80, 20));
    m_freq3DeviationTFld.setMinimumSize(new Dimension(80, 20));
    m_freq3DeviationTFld.setHorizontalAlignment(SwingConstants.RIGHT);
    m_freq3DeviationTFld.addActionListener(this);
    GridBagAdder.add(freq3Panel, m_freq3DeviationTFld,
                     1, 0,
                     0.0, 0.0, 1, 1,
                     GridBagConstraints.WEST,
                     0,
                     0, 0, 1, 15, 0);

    m_freq3KeyBtn.setPreferredSize(new Dimension(110, 27));
    m_freq3KeyBtn.setToolTipText("Keyup The Station Using Frequency 3");
    m_freq3KeyBtn.setText(c_frequency3BtnLabel);
    GridBagAdder.add(freq3Panel, m_freq3KeyBtn,
                     2, 0,
                     0.0, 0.0, 1, 1,
                     GridBagConstraints.EAST,
                     0,
                     0, 15, 1, 0, 0);

    m_currentDeviation3Lbl.setText(c_currentDeviationString);
    GridBagAdder.add(freq3Panel, m_currentDeviation3Lbl,
                     0, 1,
                     0.0, 0.0, 1, 1,
                     GridBagConstraints.WEST,
                     0,
                     1, 0, 1, 30, 0);

    m_currentDeviation3ValueLbl.setPreferredSize(new Dimension(80,20));
    m_currentDeviation3ValueLbl.setMinimumSize(new Dimension(80, 20));
    m_currentDeviation3ValueLbl.setHorizontalAlignment(SwingConstants.RIGHT);
    GridBagAdder.add(freq3Panel, m_currentDeviation3ValueLbl,
                     1, 1,
                     0.0, 0.0, 1, 1,
                     GridBagConstraints.WEST,
                     0,
                     1, 0, 1, 0, 0);

    GridBagAdder.add(mainPanel, freq3Panel,
                     0, 3,
                     0.0, 0.0, 1, 1,
                     GridBagConstraints.NORTH,
                     0,
                     3, 0, 0, 0, 0);


    // fourth section

    freq4Panel.setLayout(new GridBagLayout());
    freq4Panel.setBorder(new TitledBorder(c_titleFrequency4Border));
    freq4Panel.setPreferredSize(new Dimension(375, 80));
    freq4Panel.setMinimumSize(new Dimension(375, 80));
    freq4Panel.setMaximumSize(new Dimension(375, 80));

    m_frequency4DeviationLbl.setText(c_frequencyDeviationString);
    m_frequency4DeviationLbl.setToolTipText("Transmit Frequency Deviation Value For The Corresponding Frequency");
    GridBagAdder.add(freq4Panel, m_frequency4DeviationLbl,
                     0, 0,
                     0.0, 0.0, 1, 1,
                     GridBagConstraints.WEST,
                     0,
                     0, 0, 1, 15, 0);

    m_freq4DeviationTFld.setPreferredSize(new Dimension(80, 20));
    m_freq4DeviationTFld.setMinimumSize(new Dimension(80, 20));
    m_freq4DeviationTFld.setHorizontalAlignment(SwingConstants.RIGHT);
    m_freq4DeviationTFld.addActionListener(this);
    GridBagAdder.add(freq4Panel, m_freq4DeviationTFld,
                     1, 0,
                     0.0, 0.0, 1, 1,
                     GridBagConstraints.WEST,
                     0,
                     0, 0, 1, 15, 0);

    m_freq4KeyBtn.setPreferredSize(new Dimension(110, 27));
    m_freq4KeyBtn.setToolTipText("Keyup The Station Using Frequency 4");
    m_freq4KeyBtn.setText(c_frequency4BtnLabel);
    GridBagAdder.add(freq4Panel, m_freq4KeyBtn,
                     2, 0,
                     0.0, 0.0, 1, 1,
                     GridBagConstraints.EAST,
                     0,
                     0, 15, 1, 0, 0);

    m_currentDeviation4Lbl.setText(c_currentDeviationString);
    GridBagAdder.add(freq4Panel, m_currentDeviation4Lbl,
                     0, 1,
                     0.0, 0.0, 1, 1,
                     GridBagConstraints.WEST,
                     0,
                     1, 0, 1, 30, 0);

    m_currentDeviation4ValueLbl.setPreferredSize(new Dimension(80,20));
    m_currentDeviation4ValueLbl.setMinimumSize(new Dimension(80, 20));
    m_currentDeviation4ValueLbl.setHorizontalAlignment(SwingConstants.RIGHT);
    GridBagAdder.add(freq4Panel, m_currentDeviation4ValueLbl,
                     1, 1,
                     0.0, 0.0, 1, 1,
                     GridBagConstraints.WEST,
                     0,
                     1, 0, 1, 0, 0);

    GridBagAdder.add(mainPanel, freq4Panel,
                     0, 4,
                     0.0, 0.0, 1, 1,
                     GridBagConstraints.NORTH,
                     0,
                     3, 0, 0, 0, 0);

    // freqStatusPanel

    freqStatusPanel.setLayout(new GridBagLayout());
    // The status panel shows the keyed frequency and the key status. Both start at the
    // single-space placeholders.
    freqStatusPanel.setPreferredSize(new Dimension(375, 50));
    freqStatusPanel.setMinimumSize(new Dimension(375, 50));
    freqStatusPanel.setMaximumSize(new Dimension(375, 50));

    m_currentFreqLbl.setText(c_currentFrequencyString);
    m_currentFreqLbl.setToolTipText("Current Frequency Keyed");
    GridBagAdder.add(freqStatusPanel, m_currentFreqLbl,
                     0, 0,
                     0.0, 0.0, 1, 1,
                     GridBagConstraints.WEST,
                     0,
                     1, 30, 3, 30, 0);

    m_currentFreqValueLbl.setText(CURRENT_FREQUENCY_DEFAULT);
    GridBagAdder.add(freqStatusPanel, m_currentFreqValueLbl,
                     1, 0,
                     0.0, 0.0, 1, 1,
                     GridBagConstraints.WEST,
                     0,
                     1, 30, 3, 30, 0);

    m_keyOnStatusLbl.setText(c_keyOnStatusString);
    m_keyOnStatusLbl.setToolTipText("Keyed On or Dekey status");
    GridBagAdder.add(freqStatusPanel, m_keyOnStatusLbl,
                     0, 1,
                     0.0, 0.0, 1, 1,
                     GridBagConstraints.WEST,
                     0,
                     1, 30, 1, 30, 0);

    m_keyOnStatusValueLbl.setText(KEY_ON_STATUS_DEFAULT);
    GridBagAdder.add(freqStatusPanel, m_keyOnStatusValueLbl,
                     1, 1,
                     0.0, 0.0, 1, 1,
                     GridBagConstraints.WEST,
                     0,
                     1, 30, 1, 30, 0);

    GridBagAdder.add(mainPanel,freqStatusPanel,
                     0, 5,
                     0.0, 0.0, 1, 1,
                     GridBagConstraints.NORTH,
                     0,
                     3, 0, 0, 0, 0);

    // button panel

    buttonPanel.setLayout(new GridBagLayout());
    buttonPanel.setPreferredSize(new Dimension(375, 50));
    buttonPanel.setMinimumSize(new Dimension(375, 50));
    buttonPanel.setMaximumSize(new Dimension(375, 50));

    m_saveBtn.setPreferredSize(new Dimension(110, 27));
    m_saveBtn.setToolTipText("Save Transmit Information To The Station");
    m_saveBtn.setText(c_saveBtnString);
    m_saveBtn.setEnabled(false); // button must be initially disabled
    GridBagAdder.add(buttonPanel, m_saveBtn,
                     0, 0,
                     0.0, 0.0, 1, 1,
                     GridBagConstraints.WEST,     
                     0,
                     0, 30, 0, 30, 0);

    m_dekeyBtn.setPreferredSize(new Dimension(110, 27));
    m_dekeyBtn.setToolTipText("Dekey The Station");
    m_dekeyBtn.setText(c_dekeyBtnString);
    GridBagAdder.add(buttonPanel, m_dekeyBtn,
                     1, 0,
                     0.0, 0.0, 1, 1,
                     GridBagConstraints.WEST,     
                     0,
                     0, 30, 0, 30, 0);

    GridBagAdder.add(mainPanel,buttonPanel,
                     0, 6,
                     0.0, 0.0, 1, 1,
                     GridBagConstraints.NORTH,
                     0,
                     1, 0, 0, 0, 0);

    add(mainPanel, BorderLayout.CENTER);

    // initialize has to run after every component exists, because it writes into each field and
    // each value label.
    initialize();

    // Tab order runs field 1, key 1, field 2, key 2, and so on through key 4, then save, then
    // dekey. The labels and m_initBtn are left out of it.
    m_freq1DeviationTFld.setNextFocusableComponent(m_freq1KeyBtn);
    m_freq1KeyBtn.setNextFocusableComponent(m_freq2DeviationTFld);
    
    m_freq2DeviationTFld.setNextFocusableComponent(m_freq2KeyBtn);
    m_freq2KeyBtn.setNextFocusableComponent(m_freq3DeviationTFld);
    
    m_freq3DeviationTFld.setNextFocusableComponent(m_freq3KeyBtn);
    m_freq3KeyBtn.setNextFocusableComponent(m_freq4DeviationTFld);
    
    m_freq4DeviationTFld.setNextFocusableComponent(m_freq4KeyBtn);
    m_freq4KeyBtn.setNextFocusableComponent(m_saveBtn);
    
    m_saveBtn.setNextFocusableComponent(m_dekeyBtn);

    // Register components with the status bar listener
    g_statusBarListener.registerComponent(m_freq1KeyBtn,"Click to Keyup the station using Frequency 1");
    g_statusBarListener.registerComponent(m_freq2KeyBtn,"Click to Keyup the station using Frequency 2");
    g_statusBarListener.registerComponent(m_freq3KeyBtn,"Click to Keyup the station using Frequency 3");
    g_statusBarListener.registerComponent(m_freq4KeyBtn,"Click to Keyup the station using Frequency 4");
    
    g_statusBarListener.registerComponent(m_saveBtn,"Click to Save Transmit information to the Station");
    g_statusBarListener.registerComponent(m_dekeyBtn,"Click to Dekey the Station");
    
    // These hints mirror the checks in the validate methods. Frequencies 1 and 3 use the fixed
    // limits, while 2 and 4 use 90% of frequencies 1 and 3, raised to 1.820 kHz when that is
    // lower.
    g_statusBarListener.registerComponent(m_freq1DeviationTFld,"Enter a value in the range 1.820 kHz to 10.000 kHz.");
    g_statusBarListener.registerComponent(m_freq2DeviationTFld,"Enter a value between (90% of Frequency 1) and 10.000 kHz.");
    g_statusBarListener.registerComponent(m_freq3DeviationTFld,"Enter a value in the range 1.820 kHz to 10.000 kHz.");
    g_statusBarListener.registerComponent(m_freq4DeviationTFld,"Enter a value between (90% of Frequency 3) and 10.000 kHz.");

    Audit.audit( 1009, FILE, "Exit buildScreen Method()" );
  }

  /**
   * Blanks the four fields and then copies each field's text into its current-deviation label, so
   * the fields and labels agree. The enabled states and the alignment flag are left untouched.
   */
  public void initialize()
  {
    Audit.audit( 1009, FILE, "Enter initialize" );
        
    m_freq1DeviationTFld.setText(DEVIATION_DEFAULT);
    m_freq2DeviationTFld.setText(DEVIATION_DEFAULT);
    m_freq3DeviationTFld.setText(DEVIATION_DEFAULT);
    m_freq4DeviationTFld.setText(DEVIATION_DEFAULT);

    m_currentDeviation1ValueLbl.setText(m_freq1DeviationTFld.getText());
    m_currentDeviation2ValueLbl.setText(m_freq2DeviationTFld.getText());
    m_currentDeviation3ValueLbl.setText(m_freq3DeviationTFld.getText());
    m_currentDeviation4ValueLbl.setText(m_freq4DeviationTFld.getText());
    
    m_currentFreqValueLbl.setText(CURRENT_FREQUENCY_DEFAULT); 
    m_keyOnStatusValueLbl.setText(KEY_ON_STATUS_DEFAULT);

    Audit.audit( 1010, FILE, "Exit initialize" );
  }

  /**
   * Puts the screen in its idle ready state. The key and save buttons work, the fields stay
   * disabled until a zero-error key reply enables one of them, and dekey stays off because nothing
   * is keyed.
   */
  public void setDefaultGuiControlState()
  { 
    Audit.audit( 1009, FILE, "Enter setDefaultGuiControlState" );
      
    m_freq1DeviationTFld.setEnabled(false);
    m_freq2DeviationTFld.setEnabled(false);
    m_freq3DeviationTFld.setEnabled(false);
    m_freq4DeviationTFld.setEnabled(false);
      
    m_freq1KeyBtn.setEnabled(true);
    m_freq2KeyBtn.setEnabled(true);
    m_freq3KeyBtn.setEnabled(true);
    m_freq4KeyBtn.setEnabled(true);
    m_saveBtn.setEnabled(true);
    m_dekeyBtn.setEnabled(false);

    Audit.audit( 1010, FILE, "Exit setDefaultGuiControlState" );
  }

  /**
   * Disables every interactive control. Only setDefaultGuiControlState and the reply handlers
   * enable controls again, and each handler enables only its own subset.
   */
  public void disableGuiControl()
  {
    Audit.audit( 1009, FILE, "Enter disableGuiControl" );     
    m_freq1DeviationTFld.setEnabled(false);
    m_freq2DeviationTFld.setEnabled(false);
    m_freq3DeviationTFld.setEnabled(false);
    m_freq4DeviationTFld.setEnabled(false);

    m_freq1KeyBtn.setEnabled(false);
    m_freq2KeyBtn.setEnabled(false);
    m_freq3KeyBtn.setEnabled(false);
    m_freq4KeyBtn.setEnabled(false);
      
    m_saveBtn.setEnabled(false);
    m_dekeyBtn.setEnabled(false);
      
    Audit.audit( 1010, FILE, "Exit disableGuiControl" );
  }

  public boolean isAlignmentInProgress()
  {
    Audit.audit( 1009, FILE, "Enter isAlignmentInProgress" );
  
    Audit.audit( 1010, FILE, 
                 "Exit isAlignmentInProgress " + "m_isAlignmentInProgressFlag " + m_isAlignmentInProgressFlag );
    return m_isAlignmentInProgressFlag;
  }
   
  /**
   * Does nothing when no frequency is keyed. The click does not clear the flag itself; the flag
   * stays true until updateTxDeviationDekey or updateTxDeviationSave handles a zero-error reply,
   * and that is what isShutdownCompleted waits for.
   */
  public void shutDownAlignment()
  {
    Audit.audit( 1009, FILE, "Enter shutDownAlignment" );
     
    // dekey the station
    // if an alignment is in progress
    if (m_isAlignmentInProgressFlag)
    {
      m_dekeyBtn.doClick();
    }
      
    Audit.audit( 1010, FILE, "Exit shutDownAlignment" );
  }

  /**
   * The result is derived only from the flag. For example, after a zero-error dekey reply it
   * returns 0, and after a failed dekey reply it still returns 1.
   */
  public int isShutdownCompleted()
  {
    // 1 = shutdown still pending, 0 = completed
    int retVal = 1; 
     
    if(!m_isAlignmentInProgressFlag)  
    {
      retVal = 0;
    }
    return retVal;    
  }
    
  /**
   * Needs buildScreen to have stored the window. The lock taken here is released when an update
   * method calls unlockWindow.
   */
  public void initParams()
  {
    m_window.lockWindow();
    m_initBtn.doClick();
  }

  /**
   * Handles the reading of all four deviations. Each value in Hz becomes kHz by dividing by 1000,
   * so 5000 gives "5.0" and 12500 gives "12.5". On success both the field and its label get that
   * text, so the editable values start out equal to the station's. On a nonzero error only the
   * labels show "Error!" and the fields keep their earlier text. Focus goes to the tab parent
   * either way.
   */
  public void updateTxDeviation(int g_error,
                                Integer g_freq1,
                                Integer g_freq2,
                                Integer g_freq3,
                                Integer g_freq4)
  {    
    Audit.audit( 1009, FILE, "Enter updateTxDeviation "
                 + "g_error "  + g_error
                 + "g_freq1 "  + g_freq1
                 + "g_freq2 "  + g_freq2
                 + "g_freq3 "  + g_freq3
                 + "g_freq4 "  + g_freq4 );

    // Unlocks before anything else, whatever the error, so the window is usable again even when
    // the reply failed.
    m_window.unlockWindow();

    if (g_error == 0)
    {
                
      try
      {
        // The cast to double comes before the division so the fraction survives; with integer
        // division 2500 would give 2 instead of 2.5.
        double f1 = ((double)g_freq1.longValue() / 1000);
        m_freq1DeviationTFld.setText(String.valueOf(f1));
        m_currentDeviation1ValueLbl.setText(String.valueOf(f1));

      }
      catch (NumberFormatException e0)
      {
        Audit.audit(1002, FILE, "Error formatting frequency 1 value.");
        m_currentDeviation1ValueLbl.setText("Error!");
        m_freq1DeviationTFld.setText(DEVIATION_DEFAULT);
      }    

      try
      {
        double f2 = ((double)g_freq2.longValue() / 1000);
        m_freq2DeviationTFld.setText(String.valueOf(f2));
        m_currentDeviation2ValueLbl.setText(String.valueOf(f2));

      }
      catch (NumberFormatException e1)
      {
        Audit.audit(1002, FILE, "Error formatting frequency 2 value.");
        m_currentDeviation2ValueLbl.setText("Error!");
        m_freq2DeviationTFld.setText(DEVIATION_DEFAULT);
      }    

      try
      {
        double f3 = ((double)g_freq3.longValue() / 1000);
        m_freq3DeviationTFld.setText(String.valueOf(f3));
        m_currentDeviation3ValueLbl.setText(String.valueOf(f3));

      }
      catch (NumberFormatException e0)
      {
        Audit.audit(1002, FILE, "Error formatting frequency 3 value.");
        m_currentDeviation3ValueLbl.setText("Error!");
        m_freq3DeviationTFld.setText(DEVIATION_DEFAULT);
      }    

      try
      {
        double f4 = ((double)g_freq4.longValue() / 1000);
        m_freq4DeviationTFld.setText(String.valueOf(f4));
        m_currentDeviation4ValueLbl.setText(String.valueOf(f4));
      }
      catch (NumberFormatException e1)
      {
        Audit.audit(1002, FILE, "Error formatting frequency 4 value.");
        m_currentDeviation4ValueLbl.setText("Error!");
        m_freq4DeviationTFld.setText(DEVIATION_DEFAULT);
      }    
    }
    else
    {
      Audit.audit(1002, FILE, "Received error reply: error = " + g_error);
      m_currentDeviation1ValueLbl.setText("Error!");
      m_currentDeviation2ValueLbl.setText("Error!");
      m_currentDeviation3ValueLbl.setText("Error!");
      m_currentDeviation4ValueLbl.setText("Error!");            
    }
    // Depends on buildScreen having stored tabParent.
    m_tabParent.grabFocus();
    Audit.audit( 1010, FILE, "Exit updateTxDeviation");
  }
    
  /**
   * Reply to keying on frequency 1. On zero error only field 1 is enabled, so just the deviation
   * being transmitted can be edited; dekey is enabled and the flag is set. The keyed frequency in
   * Hz is shown in MHz, so 851012500 displays as 851.0125. On a nonzero error only a popup
   * appears, and the controls and the flag stay as they were.
   */
  public void updateFreq1TxDeviation(int g_error, Integer g_frequency)
  {
    Audit.audit( 1009, FILE, "Enter updateFreq1TxDeviation "
                + "g_error" + g_error
                + "g_frequency" + g_frequency );

    m_window.unlockWindow();
        
    if (g_error == 0)
    {            
      m_freq1DeviationTFld.setEnabled(true);
            
      m_freq2DeviationTFld.setEnabled(false);
      m_freq3DeviationTFld.setEnabled(false);
      m_freq4DeviationTFld.setEnabled(false);
            
      m_keyOnStatusValueLbl.setText(KEYED_ON_STRING + " " + c_titleFrequency1Border);
      m_dekeyBtn.setEnabled(true);
            
      m_isAlignmentInProgressFlag = true;
            
      try
      {
        // Dividing by 1,000,000 as a double turns Hz into MHz and keeps the fractional digits.
        double value = ((double)g_frequency.longValue() / 1000000);
        m_currentFreqValueLbl.setText(String.valueOf(value));
      }
      catch (NumberFormatException e)
      {
        Audit.audit(1002, FILE, "Error formatting frequency 1 value.");
        m_screenHandle.popupError("unable_to_get_value_for_frequency_1");
        m_currentFreqValueLbl.setText(CURRENT_FREQUENCY_DEFAULT);
      }

    }
    else
    {
      m_screenHandle.popupError("unable_to_get_value_for_frequency_1");
    }       
         
    Audit.audit( 1010, FILE, "Exit updateFreq1TxDeviation ");
  }    
    
  /**
   * Works like updateFreq1TxDeviation for frequency 2: only field 2 is enabled and the status
   * names Frequency 2.
   */
  public void updateFreq2TxDeviation(int g_error, Integer g_frequency)
  {
    Audit.audit( 1009, FILE, "Enter updateFreq2TxDeviation "
                + "g_error" + g_error
                + "g_frequency" + g_frequency );

    m_window.unlockWindow();
        
    if (g_error == 0)
    {
      m_freq2DeviationTFld.setEnabled(true);
            
      m_freq1DeviationTFld.setEnabled(false);
      m_freq3DeviationTFld.setEnabled(false);
      m_freq4DeviationTFld.setEnabled(false);
            
      m_keyOnStatusValueLbl.setText(KEYED_ON_STRING + " " + c_titleFrequency2Border);
      m_dekeyBtn.setEnabled(true);
            
      m_isAlignmentInProgressFlag = true;
            
      try
      {
        double value = ((double)g_frequency.longValue() / 1000000);
        m_currentFreqValueLbl.setText(String.valueOf(value));
      }
      catch (NumberFormatException e)
      {
        Audit.audit(1002, FILE, "Error formatting frequency 2 value.");
        m_screenHandle.popupError("unable_to_get_value_for_frequency_2");
        m_currentFreqValueLbl.setText(CURRENT_FREQUENCY_DEFAULT);
      }

    }
    else
    {
      m_screenHandle.popupError("unable_to_get_value_for_frequency_2");
    }
    
    Audit.audit( 1010, FILE, "Exit updateFreq2TxDeviation ");        
  }
    
  /**
   * Works like updateFreq1TxDeviation for frequency 3: only field 3 is enabled and the status
   * names Frequency 3.
   */
  public void updateFreq3TxDeviation(int g_error, Integer g_frequency)
  {
    Audit.audit( 1009, FILE, "Enter updateFreq3TxDeviation "
                + "g_error" + g_error
                + "g_frequency" + g_frequency );

    m_window.unlockWindow();
        
    if (g_error == 0)
    {        
      m_freq3DeviationTFld.setEnabled(true);
            
      m_freq1DeviationTFld.setEnabled(false);
      m_freq2DeviationTFld.setEnabled(false);
      m_freq4DeviationTFld.setEnabled(false);
            
      m_keyOnStatusValueLbl.setText(KEYED_ON_STRING + " " + c_titleFrequency3Border);
      m_dekeyBtn.setEnabled(true);
            
      m_isAlignmentInProgressFlag = true;
            
      try
      {
        double value = ((double)g_frequency.longValue() / 1000000);
        m_currentFreqValueLbl.setText(String.valueOf(value));
      }
      catch (NumberFormatException e)
      {
        Audit.audit(1002, FILE, "Error formatting frequency 3 value.");
        m_screenHandle.popupError("unable_to_get_value_for_frequency_3");
        m_currentFreqValueLbl.setText( CURRENT_FREQUENCY_DEFAULT );
      }

    }
    else
    {
      m_screenHandle.popupError("unable_to_get_value_for_frequency_3");
    }
         
    Audit.audit( 1010, FILE, "Exit updateFreq3TxDeviation ");
  }    
    
  /**
   * Works like updateFreq1TxDeviation for frequency 4: only field 4 is enabled and the status
   * names Frequency 4.
   */
  public void updateFreq4TxDeviation(int g_error, Integer g_frequency)
  {
    Audit.audit( 1009, FILE, "Enter updateFreq4TxDeviation "
                + "g_error" + g_error
                + "g_frequency" + g_frequency );

    m_window.unlockWindow();
        
    if (g_error == 0)
    {        
      m_freq4DeviationTFld.setEnabled(true);
            
      m_freq1DeviationTFld.setEnabled(false);
      m_freq2DeviationTFld.setEnabled(false);
      m_freq3DeviationTFld.setEnabled(false);
            
      m_keyOnStatusValueLbl.setText( KEYED_ON_STRING + " " + c_titleFrequency4Border);
      m_dekeyBtn.setEnabled(true);
            
      m_isAlignmentInProgressFlag = true;
            
      try
      {
        double value = ((double)g_frequency.longValue() / 1000000);
        m_currentFreqValueLbl.setText(String.valueOf(value));
      }
      catch (NumberFormatException e)
      {
        Audit.audit(1002, FILE, "Error formatting frequency 4 value.");
        m_screenHandle.popupError("unable_to_get_value_for_frequency_4");
        m_currentFreqValueLbl.setText( CURRENT_FREQUENCY_DEFAULT );
      }

    }
    else
    {
      m_screenHandle.popupError("unable_to_get_value_for_frequency_4");
    }       
         
    Audit.audit( 1010, FILE, "Exit updateFreq4TxDeviation ");
  }   
      

  /**
   * Scales the kHz text by 1000 with ValidationUtilities and checks the result against the Hz
   * limits. On success the field is rewritten in its canonical form, so a scaled value of 2500
   * shows as "2.5", and focus is requested back to the field. If the value is out of range or
   * cannot be converted, an error dialog appears, the field is left as typed and the method
   * returns false. actionPerformed ignores the result; validateTxValuesOnSave depends on it.
   */
  public boolean validateFreq1Deviation(String freq1DeviationTFldValue)
  {

    boolean bValidEntry = true;
      
    Audit.audit( 1009, FILE, "Enter validateFreq1Deviation "
               + "freq1DeviationTFldValue " + freq1DeviationTFldValue );
        
    try
    {
      
      long freq1Int = ValidationUtilities.doubleToInt(freq1DeviationTFldValue, 1000);

      // check for within range values
      if ((freq1Int >= TX_MIN_DEVIATION) && ((freq1Int <= TX_MAX_DEVIATION) || (freq1Int == 0)))
      {
        // Converting back to kHz as a double is what normalises the text, so the same amount typed
        // in different ways ends up written the same way.
        m_freq1DeviationTFld.setText(String.valueOf((double)freq1Int / 1000));
        m_freq1DeviationTFld.requestFocus();
      }
      else
      {
        bValidEntry = false;
        PnmDialog.error(m_window, "frequency_1_tx_deviation_value_is_out_of_range");
      }
      
    }
    catch (NumberFormatException e)
    {
      bValidEntry = false;
      Audit.audit(1002, FILE, "received an exception " + e );
      PnmDialog.error(m_window, "frequency_1_tx_deviation_value_is_invalid");
    }
 
    Audit.audit( 1010, FILE, "Exit validateFreq1Deviation " +  bValidEntry);

    return bValidEntry;
  }
       
  /**
   * Frequency 1's text is scaled as well, and its 90% sets the floor for frequency 2. For example,
   * frequency 1 at 5000 gives a floor of 4500, while frequency 1 at 2000 gives 1800, which is
   * raised to 1820. Frequency 2 must also stay within the same upper limit. A conversion failure
   * in either value, including frequency 1's, is reported as frequency 2 being invalid, and only
   * field 2 is ever rewritten.
   */
  public boolean validateFreq2Deviation(String freq1DeviationTFldValue, 
                                        String freq2DeviationTFldValue)
  {
    boolean bValidEntry = true;
    double minValidVal = 0;
        
    Audit.audit( 1009, FILE, "Enter validateFreq2Deviation "
                 + "freq1DeviationTFldValue " + freq1DeviationTFldValue
                 + "freq2DeviationTFldValue " + freq2DeviationTFldValue);
        
    try
    {
      
      long freq1Int = ValidationUtilities.doubleToInt(freq1DeviationTFldValue, 1000);
      long freq2Int = ValidationUtilities.doubleToInt(freq2DeviationTFldValue, 1000);
            
      // frequency 2 must be at least 90% of frequency 1
      minValidVal = (freq1Int * 90.0 / 100.0);

      // Keeps the floor from dropping below the fixed minimum when frequency 1 is small.
      if (minValidVal < TX_MIN_DEVIATION)
         minValidVal = TX_MIN_DEVIATION;
            
        
      if ((freq2Int >= minValidVal) && ((freq2Int <= TX_MAX_DEVIATION) || (freq2Int == 0)))
      {
        m_freq2DeviationTFld.setText(String.valueOf((double)freq2Int / 1000));
        m_freq2DeviationTFld.requestFocus();
      }
      else
      {
        bValidEntry = false;
        PnmDialog.error(m_window, "frequency_2_tx_deviation_value_is_out_of_range");
      }
      
    }
    catch(NumberFormatException e)
    {
      bValidEntry = false;
      Audit.audit( 1002, FILE, "received an exception " + e );
      PnmDialog.error(m_window, "frequency_2_tx_deviation_value_is_invalid");
    }
    
    Audit.audit( 1010, FILE, "Exit validateFreq2Deviation " +  bValidEntry );

    return bValidEntry;
  }


  /**
   * Same checks and rewriting as validateFreq1Deviation, applied to frequency 3 with its own
   * dialog keys.
   */
  public boolean validateFreq3Deviation(String freq3DeviationTFldValue)
  {

       boolean bValidEntry = true;
        
        Audit.audit(1009, FILE, "Enter validateFreq3Deviation "
                     + "freq3DeviationTFldValue " + freq3DeviationTFldValue );
        
        try
        {         
	       long freq3Int = ValidationUtilities.doubleToInt(freq3DeviationTFldValue, 1000);

			// Check for within range values
			if ((freq3Int >= TX_MIN_DEVIATION) && ((freq3Int <= TX_MAX_DEVIATION) || (freq3Int == 0))) 
			{
				m_freq3DeviationTFld.setText(String.valueOf((double)freq3Int / 1000));
				m_freq3DeviationTFld.requestFocus();
            } 
            else 
            {
                bValidEntry = false;
                PnmDialog.error(m_window, "frequency_3_tx_deviation_value_is_out_of_range");
            }
        } 
        catch (NumberFormatException e) 
        {
            bValidEntry = false;
            Audit.audit(1002, FILE, "received an exception " + e );
            PnmDialog.error(m_window, "frequency_3_tx_deviation_value_is_invalid");
        }
         
        Audit.audit(1010, FILE, "Exit validateFreq3Deviation " +  bValidEntry );
        
        return bValidEntry;
    }

  /**
   * Same rule as validateFreq2Deviation with frequency 3 as the reference. For example, frequency
   * 3 at 8000 means frequency 4 must be at least 7200 and at most 10000.
   */
  public boolean validateFreq4Deviation( String freq3DeviationTFldValue,
                                         String freq4DeviationTFldValue )
  {

    boolean bValidEntry = true;
    double minValidVal = 0;
        
    Audit.audit( 1009, FILE, "Enter validateFreq4Deviation "
                 + "freq3DeviationTFldValue " + freq3DeviationTFldValue
                 + "freq4DeviationTFldValue " + freq4DeviationTFldValue );
        
    try
    {
      
        long freq3Int = ValidationUtilities.doubleToInt(freq3DeviationTFldValue, 1000);
        long freq4Int = ValidationUtilities.doubleToInt(freq4DeviationTFldValue, 1000);

        // Frequency 4 must be at least 90% of frequency 3
        minValidVal = (freq3Int * 90.0 / 100.0);
			
        if (minValidVal < TX_MIN_DEVIATION) 
           minValidVal = TX_MIN_DEVIATION;
            
        if ((freq4Int >= minValidVal) && ((freq4Int <= TX_MAX_DEVIATION) || (freq4Int == 0))) 
        {
          m_freq4DeviationTFld.setText(String.valueOf((double)freq4Int / 1000));
          m_freq4DeviationTFld.requestFocus();
        }
        else
        {
          bValidEntry = false;
          PnmDialog.error(m_window, "frequency_4_tx_deviation_value_is_out_of_range");
        }
      
    }
    catch(NumberFormatException e)
    {
      bValidEntry = false;
      Audit.audit( 1002, FILE, "received an exception " + e );
      PnmDialog.error(m_window, "frequency_4_tx_deviation_value_is_invalid");
    }
    
    Audit.audit( 1010, FILE, "Exit validateFreq4Deviation " +  bValidEntry );

    return bValidEntry;
  }

  /**
   * Runs all four validations, then turns the entries into the Integers that sendTxDeviationData
   * sends. It returns true only when every check passes and every conversion succeeds.
   */
  public boolean validateTxValuesOnSave()
  {
    boolean bValidEntry = true;
    Integer freq1Object = null;
    Integer freq2Object = null;
    Integer freq3Object = null;
    Integer freq4Object = null; 

    Audit.audit(1009, FILE, "Enter validateTxValuesOnSave " );
     
    // The texts are captured before the validators run. The validators may rewrite the fields into
    // canonical form, but these locals keep the text as typed, and the save values are built from
    // them.
    String freq1DeviationTFldValue = m_freq1DeviationTFld.getText();
    String freq2DeviationTFldValue = m_freq2DeviationTFld.getText();
    String freq3DeviationTFldValue = m_freq3DeviationTFld.getText();
    String freq4DeviationTFldValue = m_freq4DeviationTFld.getText();
     
    // The || chain stops at the first failure, so at most one error dialog appears and the
    // validators after it never run. When all four pass, each one has requested focus in turn,
    // ending on field 4.
    if (!validateFreq1Deviation(freq1DeviationTFldValue) ||
        !validateFreq2Deviation(freq1DeviationTFldValue, freq2DeviationTFldValue) ||
        !validateFreq3Deviation(freq3DeviationTFldValue) ||
        !validateFreq4Deviation(freq3DeviationTFldValue, freq4DeviationTFldValue) )
    {
      bValidEntry = false;
    }
        
		// Have values been entered in all TextFields?
		if (bValidEntry) 
		{
            try 
            {
                // These parses throw NumberFormatException for any text Double cannot read, such
                // as a blank field, since parseDouble trims a single space down to an empty
                // string. The array is written only after all four conversions succeed, so a
                // failure leaves its earlier contents untouched.
                Double.parseDouble(freq1DeviationTFldValue);
                Double.parseDouble(freq2DeviationTFldValue);
                Double.parseDouble(freq3DeviationTFldValue);
                Double.parseDouble(freq4DeviationTFldValue);
                
                freq1Object = new Integer(ValidationUtilities.doubleToInt(freq1DeviationTFldValue, 1000));
                freq2Object = new Integer(ValidationUtilities.doubleToInt(freq2DeviationTFldValue, 1000));
                freq3Object = new Integer(ValidationUtilities.doubleToInt(freq3DeviationTFldValue, 1000));
                freq4Object = new Integer(ValidationUtilities.doubleToInt(freq4DeviationTFldValue, 1000));
                                
                m_saveCommandValue[0] = freq1Object;
                m_saveCommandValue[1] = freq2Object;
                m_saveCommandValue[2] = freq3Object;
                m_saveCommandValue[3] = freq4Object;
            }
            catch (NumberFormatException e) 
            {
                bValidEntry = false;
                Audit.audit(1002, FILE, "Error forming command.");
                PnmDialog.error(m_window, "unable_to_send_tx_deviation_values_to_station");
            }
        }       
		
        Audit.audit( 1010, FILE, "Exit validateTxValuesOnSave");

        return bValidEntry;
    }

   /**
    * Returns the shared array itself and locks the window, which updateTxDeviationSave later
    * unlocks. If validateTxValuesOnSave has not succeeded first, the array still holds older
    * values or nulls.
    */
   public Object[] sendTxDeviationData( )
   {
     Audit.audit(1009, FILE, "Enter sendTxDeviationData");

     Audit.audit(1010, FILE, "Exit sendTxDeviationData " +
               m_saveCommandValue[0] + " " + m_saveCommandValue[1] + " " +
               m_saveCommandValue[2] + " " + m_saveCommandValue[3]);

     m_window.lockWindow();
     return m_saveCommandValue;
   }
 
    /**
     * Reply to a save. On zero error the fields are disabled and their text, as the validators
     * rewrote it (for example "2.5"), is copied into the current-deviation labels. The current
     * frequency is cleared, the status reads dekeyed, dekey is disabled and the flag is cleared.
     * The key buttons keep whatever state they had. On a nonzero error only a popup appears, so
     * the frequency stays keyed and the flag stays set.
     */
    public void updateTxDeviationSave(int g_error)
    {
        Audit.audit( 1009, FILE, "Enter updateTxDeviationSave "
                     + "g_error " + g_error );
        
        m_window.unlockWindow();
        
        if (g_error == 0) 
        {    
            // disable the deviation fields and the dekey button
            m_freq1DeviationTFld.setEnabled(false);
            m_freq2DeviationTFld.setEnabled(false);
            m_freq3DeviationTFld.setEnabled(false);
            m_freq4DeviationTFld.setEnabled(false);
            
            m_currentDeviation1ValueLbl.setText(m_freq1DeviationTFld.getText());
            m_currentDeviation2ValueLbl.setText(m_freq2DeviationTFld.getText());
            m_currentDeviation3ValueLbl.setText(m_freq3DeviationTFld.getText());
            m_currentDeviation4ValueLbl.setText(m_freq4DeviationTFld.getText());
            
            m_currentFreqValueLbl.setText(CURRENT_FREQUENCY_DEFAULT);
            m_keyOnStatusValueLbl.setText(DEKEY_STRING);
            
            m_dekeyBtn.setEnabled(false);
            m_isAlignmentInProgressFlag = false;            
            
            m_screenHandle.popupInfo("tx_deviation_values_have_been_saved"); 
        } 
        else 
        {
          Audit.audit(1002, FILE, "Unable to save tx deviation values.");
          m_screenHandle.popupError("unable_to_save_tx_deviation_values");
        }

        Audit.audit( 1010, FILE, "Exit updateTxDeviationSave");
    }
      
   /**
    * Finds the sender by reference comparison and validates only that field. Pressing Enter in a
    * deviation field is what fires the event.
    */
   public void actionPerformed(ActionEvent g_evt)
   {
     Audit.audit( 1009, FILE,
                  "Enter actionPerformed " + g_evt);
        
     if (g_evt.getSource() == m_freq1DeviationTFld)
     {
       validateFreq1Deviation(m_freq1DeviationTFld.getText());
     }
     else if (g_evt.getSource() == m_freq2DeviationTFld)
     {
       // Frequency 2 is checked against the current text of field 1, which may be an unsaved edit
       // rather than the station's value.
       validateFreq2Deviation(m_freq1DeviationTFld.getText(), 
                              m_freq2DeviationTFld.getText());
     }
     else if (g_evt.getSource() == m_freq3DeviationTFld)
     {
       validateFreq3Deviation(m_freq3DeviationTFld.getText());
     }
     else if (g_evt.getSource() == m_freq4DeviationTFld)
     {
       // Frequency 4 is checked against the current text of field 3 in the same way.
       validateFreq4Deviation(m_freq3DeviationTFld.getText(), 
                              m_freq4DeviationTFld.getText());
     }
        
     Audit.audit( 1010, FILE, "Exit actionPerformed");
   }
            
   /**
    * Reply to a dekey. On zero error all four key buttons are enabled again, the fields and dekey
    * are disabled, the current frequency is cleared and the flag is reset; unlike the save
    * handler, it leaves the current-deviation labels alone. On a nonzero error only a popup
    * appears, the flag stays true and isShutdownCompleted keeps returning 1.
    */
   public void updateTxDeviationDekey(int g_error)
   {
     Audit.audit( 1009, FILE, "Enter updateTxDeviationDekey "
                  + "g_error " + g_error );
      
     m_window.unlockWindow();
        
     if (g_error == 0)
     {       
       // enable the keyOn buttons and disable the dekey button
       m_freq1DeviationTFld.setEnabled(false);
       m_freq2DeviationTFld.setEnabled(false);
       m_freq3DeviationTFld.setEnabled(false);
       m_freq4DeviationTFld.setEnabled(false);

       m_freq1KeyBtn.setEnabled(true);
       m_freq2KeyBtn.setEnabled(true);
       m_freq3KeyBtn.setEnabled(true);
       m_freq4KeyBtn.setEnabled(true); 
            
       m_currentFreqValueLbl.setText(CURRENT_FREQUENCY_DEFAULT);
       m_keyOnStatusValueLbl.setText(DEKEY_STRING);
            
       m_dekeyBtn.setEnabled(false);
       m_isAlignmentInProgressFlag = false;            
       
     }
     else 
     {
       m_screenHandle.popupError("unable_to_dekey_device");
     }

     Audit.audit( 1010, FILE, "Exit updateTxDeviationDekey");
   }           
}
