/*
 * Builds a Swing panel for viewing and adjusting receive wireline audio settings. These are a
 * wireline level with a derived peak audio level, the LO and Hi boost equalization levels, the Hi
 * boost frequency, and the status and alert tone offsets. Each setting shows an editable current
 * value beside a disabled stored value. The constructors create and lay out every component
 * through initComponents, and buildScreen must then be called to bind status bar messages and
 * tooltips. Other code fills the fields through the set methods and reaches the fields, the four
 * tone toggles and the save flag through the getters. Setting the current wireline level also
 * recomputes the read-only peak audio field as that level plus 4.4, using exact decimal
 * arithmetic.
 */
package css.device.platform.summit.screens.alignment;

import css.core.screens.tools.StatusBarListener;
import css.core.util.component.CSSJTextField;
import css.core.util.component.GenericListener;
import css.device.common.screens.GenericScreen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.LayoutStyle;

import pnm.ui.UIInternalFrame;

/**
 * Top-level panel that stacks three bordered sections and a Save button vertically and owns every
 * child component declared at the end of the class.
 */
public class RxWirelinePanel extends javax.swing.JPanel
{
    
        
    // Global Panel Variables
    
    //Tooltip values
    protected static final String TOOLTIP_PEAK_AUDIO_LEVEL            = "Specify the peak audio level. The peak is " +
                                                                        "4.4 dB above Rx Wireline level.";

    /**
     * Status bar message that buildScreen attaches to the current wireline level field; the range
     * is part of the message text shown to the user.
     */
    protected static final String STAT_WIRELINE_LINE1                 = "Current Rx Wireline Level. Range: -20 to 0 dBm.";
    /**
     * Tooltip that goes on the wireline row caption (jLabel1), not on the text field itself.
     */
    protected static final String TOOLTIP_STAT_WIRELINE_LINE1         = "Specify the Rx wireline level desired for a " +
                                                                        "received RF signal at 60% of the rated system " +
                                                                        "deviation.";

    /**
     * Status bar message for the current LO boost field; its tooltip partner below is placed on
     * the jLabel10 caption.
     */
    protected static final String STAT_WIRELINE_LO_BOOST              = "Lo Boost Adjust Level. Range: 0 to 6 dB.";
    protected static final String TOOLTIP_WIRELINE_LO_BOOST           = "Specify how many dB's the LO Boost level is below " +
                                                                        "the Reference Level.";

    /**
     * Status bar message for the current Hi boost field; the tooltip below is placed on the
     * jLabel13 caption.
     */
    protected static final String STAT_WIRELINE_HI_BOOST              = "Hi Boost Adjust Level. Range: 0 to 9 dB.";
    protected static final String TOOLTIP_WIRELINE_HI_BOOST           = "Specify how many dB's the Hi Boost level is below the " +
                                                                        "Reference Level.";
    
    /**
     * Status bar message for the Hi boost frequency field, in hertz; that field is filled from an
     * int by setCurrentHiBoostFreq.
     */
    protected static final String STAT_WIRELINE_HI_BOOST_FREQ         = "Hi Boost Frequency. Range: 2000 to 3000 Hz.";
    protected static final String TOOLTIP_WIRELINE_HI_BOOST_FREQ      = "Specify the frequency used for Base Station to " +
                                                                        "generate a Hi Boost Adjust Level tone.";
    
    /**
     * Status bar message for the current status tone field; the tooltip below is placed on the
     * jLabel21 caption.
     */
    protected static final String STAT_WIRELINE_STATUS                = "Status Tone/ALMT Level Below Peak Audio. Range: -20 to 0 dB.";
    protected static final String TOOLTIP_WIRELINE_STATUS             = "Specify the offset that the status tone level " +
                                                                        "is below the peak audio level.";
    
    /**
     * Status bar message for the current alert tone field; the tooltip below is placed on the
     * jLabel24 caption.
     */
    protected static final String STAT_WIRELINE_ALERT                 = "Alert Tone Level Below Peak Audio. Range: -45 to 0 dB.";
    protected static final String TOOLTIP_WIRELINE_ALERT              = "Specify the offset that the alert tone level " +
                                                                        "is below the peak audio level.";
    
    /**
     * Help text for the Save button, used both in the status bar and, through the next constant,
     * as its tooltip, so the two always match.
     */
    protected static final String STAT_WL_SAVE                        = "Click the save button to save the set Rx Wireline Levels.";
    protected static final String TOOLTIP_WL_SAVE                     = 	STAT_WL_SAVE;
        
    //The difference between the Peak Audio Level and the Rx Wireline Level is always 4.4 
	private static final String PEAK_AUDIO_LEVEL_ABOVE_RX_WIRELINE = "4.4";

	/**
	 * Fixed serialization version, needed because JPanel and therefore this subclass are
	 * Serializable.
	 */
	private static final long serialVersionUID = 1L;

    /**
     * Screen this panel belongs to; only the one-argument constructor sets it, and the no-argument
     * constructor leaves it null.
     */
    private GenericScreen   m_screen;
    /**
     * Status bar target given to buildScreen; it may be null, in which case status messages are
     * skipped but tooltips are still set.
     */
    private StatusBarListener       m_statusBarListener;
    /**
     * Host window, stored by buildScreen through setWindow and returned by getWindow.
     */
    private UIInternalFrame                 m_window;
    
    /**
     * Save flag, false at construction and inverted by every Save click; callers read it through
     * getSaveButtonState and can overwrite it through setSaveButtonState.
     */
    private boolean         m_bSaveButtonPush = false;
    /**
     * Listener created once per panel; the public field and getGenericListener hand out the same
     * instance.
     */
    public GenericListener           m_oGenericListener = new GenericListener();
    
    // Creates new form RxWirelinePanel
    public RxWirelinePanel()
    {
        // Creates and lays out all child components; m_screen stays null on this path.
        initComponents();
    }

    // Creates the panel for the given screen.
    public RxWirelinePanel (GenericScreen i_oScreen)
    {
    	// Components are built before the screen is stored, so every field the getters return
    	// already exists once construction ends.
    	initComponents();	
    	m_screen = i_oScreen;
    }

    
    // Attach the panel to its window and status bar.
    public void buildScreen(UIInternalFrame i_oWindow, StatusBarListener i_oStatusBar)
    {
        
        // Save my window pointer.
        setWindow (i_oWindow);
        // A later call to buildScreen replaces both the window and the status bar listener kept
        // here.
        m_statusBarListener = i_oStatusBar;
        
        // A null status bar skips only this block; the tooltip assignments below run in every
        // case.
        if (null != m_statusBarListener)
        {
            // Add status bar messages.
            m_statusBarListener.updateComponent (getCurrentWirelineLine1Component(), STAT_WIRELINE_LINE1, false);
            m_statusBarListener.updateComponent (getCurrentWirelineLoBoostComponent(), STAT_WIRELINE_LO_BOOST, false);
            m_statusBarListener.updateComponent (getCurrentWirelineHiBoostComponent(), STAT_WIRELINE_HI_BOOST, false);
            m_statusBarListener.updateComponent (getCurrentWirelineHiBoostFreqComponent(), STAT_WIRELINE_HI_BOOST_FREQ, false);
            m_statusBarListener.updateComponent (getCurrentWirelineStatusToneComponent(), STAT_WIRELINE_STATUS, false);
            m_statusBarListener.updateComponent (getCurrentWirelineAlertToneComponent(), STAT_WIRELINE_ALERT, false);

            // Add the save.
            m_statusBarListener.updateComponent (getSaveButton(), STAT_WL_SAVE,false);
        }

        // Add the tooltips.
        this.jLabel1.setToolTipText(TOOLTIP_STAT_WIRELINE_LINE1);        
        // Tooltips go on the row captions rather than on the fields, so hovering a caption
        // explains the values beside it.
        this.jLabel10.setToolTipText(TOOLTIP_WIRELINE_LO_BOOST);
        this.jLabel13.setToolTipText(TOOLTIP_WIRELINE_HI_BOOST);
        this.jLabel16.setToolTipText(TOOLTIP_WIRELINE_HI_BOOST_FREQ);
        this.jLabel21.setToolTipText(TOOLTIP_WIRELINE_STATUS);
        this.jLabel24.setToolTipText(TOOLTIP_WIRELINE_ALERT);
        // Replaces the empty tooltip that initComponents gave the peak audio caption.
        this.m_labelPeakAudioLevel.setToolTipText(TOOLTIP_PEAK_AUDIO_LEVEL);
        
        // The Save tooltip is the same string as its status bar message.
        this.btnSave.setToolTipText(TOOLTIP_WL_SAVE);
        
    }
    
    // Set the current window.
    protected void setWindow (UIInternalFrame i_oWindow)
    {
        m_window = i_oWindow;
    }

    // return the current window.
    protected UIInternalFrame getWindow ()
    {
        return (m_window);
    }
    
    /**
     * Get listener instance.
     * 
     * @return oGenericListener Generic listener instance.
     */
    public GenericListener getGenericListener()
    {
        return m_oGenericListener;
    }
    
    // Routine to return the current wireline equalization component
    protected JTextField getCurrentWirelineLine1Component()
    {
        // Each getter returns the live component, not a copy of its text, so callers can read it,
        // change it or attach listeners to it directly.
        return (m_txtCurrentRxWirelineLevel);
    }

    // Routine to return the stored wireline equalization component
    protected JTextField getStoredWirelineLine1Component()
    {
        // initComponents disables the stored-value fields, so the user cannot type into them;
        // their text changes through the setStored methods or through a caller holding this
        // reference.
        return (m_txtStoredRxWirelineLevel);
    }

    // Routine to return the current wireline equalization component
    protected JTextField getCurrentWirelineLoBoostComponent()
    {
        return (m_txtCurrentLoBoostLevel);
    }

    // Routine to return the stored wireline equalization component
    protected JTextField getStoredWirelineLoBoostComponent()
    {
        return (m_txtStoredLoBoostLevel);
    }

    // Routine to return the current wireline equalization component
    protected JTextField getCurrentWirelineHiBoostComponent()
    {
        // The current Hi boost field is named m_txtCurrentHiBoost, without the Level suffix that
        // its stored partner m_txtStoredHiBoostLevel has.
        return (m_txtCurrentHiBoost);
    }

    // Routine to return the stored wireline equalization component
    protected JTextField getStoredWirelineHiBoostComponent()
    {
        return (m_txtStoredHiBoostLevel);
    }
    
    // Routine to return the current wireline frequency component
    protected JTextField getCurrentWirelineHiBoostFreqComponent()
    {
        // Holds the frequency as decimal text written from an int by setCurrentHiBoostFreq, so a
        // reader must parse it back to a number.
        return (m_txtCurrentHiBoostFreq);
    }

    // Routine to return the stored wireline frequency component
    protected JTextField getStoredWirelineHiBoostFreqComponent()
    {
        return (m_txtStoredHiBoostFreq);
    }

    // Routine to return the current wireline Status Tone component
    protected JTextField getCurrentWirelineStatusToneComponent()
    {
        return (m_txtCurrentStatusTone);
    }

    // Routine to return the stored Wireline Status Tone component
    protected JTextField getStoredWirelineStatusToneComponent()
    {
        return (m_txtStoredStatusTone);
    }

    // Routine to return the Current Wireline Alert Tone component
    protected JTextField getCurrentWirelineAlertToneComponent()
    {
        // The alert tone fields are filled by setCurrentAlarmTone and setStoredAlarmTone, which
        // use "Alarm" in their names for the same fields.
        return (m_txtCurrentAlertTone);
    }

    // Routine to return the stored wireline Alert Tone component
    protected JTextField getStoredWirelineAlertToneComponent()
    {
        return (m_txtStoredAlertTone);
    }

    // Routine to return the On/Off Button component
    public JToggleButton getWirelineButton()
    {
        // The four toggle getters are public, unlike the protected text-field getters, so code
        // outside this package can read or listen to the toggle states.
        return (btnRxOnOff);
    }

    // Routine to return the LO Boost On/Off Button component
    public JToggleButton getLoBoostButton()
    {
        return (btnLOOnOff);
    }

    // Routine to return the Hi Boost On/Off Button component
    public JToggleButton getHiBoostButton()
    {
        return (btnHiOnOff);
    }

    // Routine to return the Status Tone On/Off Button component
    public JToggleButton getStatusButton()
    {
        return (btnStatusOnOff);
    }

    // Routine to return the Save Button Component
    protected JButton getSaveButton()
    {
        return (btnSave);
    }

    /**
     * Returns the flag as left by the last Save click or the last setSaveButtonState call; an even
     * number of clicks after setting it returns that same value.
     */
    public boolean getSaveButtonState()
    {
        return m_bSaveButtonPush;
    }
    
    /**
     * Overwrites the flag directly; setting it to false means the next Save click turns it true.
     */
    public void setSaveButtonState(boolean i_bState)
    {
       m_bSaveButtonPush = i_bState;  
    }

    /**
     * Returns the alert tone text exactly as it stands in the field, unparsed; no other field in
     * this class has a direct text getter like this.
     */
    protected String getCurrentWirelineAlertToneText()
    {
        return (m_txtCurrentAlertTone.getText());
    }
    
    /** This method is called from within the constructor to
     * initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is
     * always regenerated by the Form Editor.
     */
    // <editor-fold defaultstate="collapsed" desc=" Generated Code ">//GEN-BEGIN:initComponents
    private void initComponents()
    {
        // Every component is created before any is configured or laid out, because the GroupLayout
        // code below refers to all of them together.
        jPanel1 = new JPanel();
        jLabel1 = new JLabel();
        // The six current-value fields are created as CSSJTextField although declared as
        // JTextField; the current-value setters cast them back to call setStoredValue, so creating
        // a plain JTextField here would make those casts throw ClassCastException.
        m_txtCurrentRxWirelineLevel = new CSSJTextField();
        jLabel3 = new JLabel();
        jLabel5 = new JLabel();
        jLabel6 = new JLabel();
        // Stored-value fields are plain JTextFields, which is why the stored setters only set
        // their text.
        m_txtStoredRxWirelineLevel = new JTextField();
        jLabel7 = new JLabel();
        btnRxOnOff = new JToggleButton();
        // The peak audio field is made non-editable rather than disabled; within this class only
        // setPeakAudioLevel writes to it.
        m_txtPeakAudioLevel = new JTextField();
        m_labelPeakAudioLevel = new JLabel();
        jPanel2 = new JPanel();
        jLabel8 = new JLabel();
        jLabel9 = new JLabel();
        jLabel10 = new JLabel();
        m_txtCurrentLoBoostLevel = new CSSJTextField();
        jLabel11 = new JLabel();
        m_txtStoredLoBoostLevel = new JTextField();
        jLabel12 = new JLabel();
        jLabel13 = new JLabel();
        m_txtCurrentHiBoost = new CSSJTextField();
        jLabel14 = new JLabel();
        m_txtStoredHiBoostLevel = new JTextField();
        jLabel15 = new JLabel();
        jLabel16 = new JLabel();
        m_txtCurrentHiBoostFreq = new CSSJTextField();
        jLabel17 = new JLabel();
        m_txtStoredHiBoostFreq = new JTextField();
        jLabel18 = new JLabel();
        btnLOOnOff = new JToggleButton();
        btnHiOnOff = new JToggleButton();
        jPanel3 = new JPanel();
        jLabel19 = new JLabel();
        jLabel20 = new JLabel();
        jLabel21 = new JLabel();
        m_txtCurrentStatusTone = new CSSJTextField();
        jLabel22 = new JLabel();
        m_txtStoredStatusTone = new JTextField();
        jLabel23 = new JLabel();
        jLabel24 = new JLabel();
        m_txtCurrentAlertTone = new CSSJTextField();
        jLabel25 = new JLabel();
        m_txtStoredAlertTone = new JTextField();
        jLabel26 = new JLabel();
        btnStatusOnOff = new JToggleButton();
        btnSave = new JButton();

        // First section: the wireline level row with its tone toggle, plus the peak audio row,
        // inside an etched border with no title.
        jPanel1.setBorder(BorderFactory.createEtchedBorder());

        jLabel1.setText("Rx Wireline Level (1kHz)");

        // setColumns(8) sets each value field's preferred width to eight character columns, and
        // the PREFERRED_SIZE bounds in the layout hold the field at that width.
        m_txtCurrentRxWirelineLevel.setColumns(8);
        // The set methods overwrite this initial text once real values arrive.
        m_txtCurrentRxWirelineLevel.setText("jTextField1");

        jLabel3.setText("dBm");

        jLabel5.setText("Current");

        jLabel6.setText("Stored");

        m_txtStoredRxWirelineLevel.setColumns(8);
        m_txtStoredRxWirelineLevel.setText("jTextField1");
        // Disabling the stored field blocks user editing; code fills it through
        // setStoredWirelineLevel.
        m_txtStoredRxWirelineLevel.setEnabled(false);

        jLabel7.setText("dBm");

        btnRxOnOff.setText("Tone On/Off");

        m_txtPeakAudioLevel.setColumns(8);
        m_txtPeakAudioLevel.setEditable(false);
        m_txtPeakAudioLevel.setText("jTextField1");

        m_labelPeakAudioLevel.setText("Peak Audio Level");
        m_labelPeakAudioLevel.setToolTipText("");

        // A GroupLayout must be created for the same container it is installed on, so each section
        // gets its own layout instance.
        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);

        // Left to right: toggle, a column of captions, then the peak audio field stacked above the
        // Current/Stored pairs. The sizes -2, -1, -2 are GroupLayout.PREFERRED_SIZE, DEFAULT_SIZE
        // and PREFERRED_SIZE, which pin each field at its preferred width. The closing gap prefers
        // 68 pixels and can stretch up to Short.MAX_VALUE (32767) to take up extra width.
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
            .addContainerGap()
            .addComponent(btnRxOnOff)
            .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
            .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jLabel1)
            .addComponent(m_labelPeakAudioLevel))
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(m_txtPeakAudioLevel, -2, -1, -2)
            .addGroup(jPanel1Layout.createSequentialGroup()
            .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jLabel5)
            .addGroup(jPanel1Layout.createSequentialGroup()
            .addComponent(m_txtCurrentRxWirelineLevel, -2, -1, -2)
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(jLabel3)))
            .addGap(18, 18, 18)
            .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
            .addComponent(m_txtStoredRxWirelineLevel, -2, -1, -2)
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(jLabel7))
            .addComponent(jLabel6)))).addContainerGap(68, 32767)));

        // Top to bottom: the peak audio row, a gap of at least 11 pixels that can grow, the
        // Current/Stored headings, then a single baseline-aligned row holding both wireline
        // fields, their units, the caption and the toggle.
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
            .addContainerGap()
            .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
            .addComponent(m_txtPeakAudioLevel, -2, -1, -2)
            .addComponent(m_labelPeakAudioLevel))
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 11, 32767)
            .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
            .addComponent(jLabel5)
            .addComponent(jLabel6))
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
            .addComponent(m_txtCurrentRxWirelineLevel, -2, -1, -2)
            .addComponent(jLabel3)
            .addComponent(m_txtStoredRxWirelineLevel, -2, -1, -2)
            .addComponent(jLabel7)
            .addComponent(jLabel1)
            .addComponent(btnRxOnOff))
            .addContainerGap()));

        // Second section, with a titled border, holding three equalization rows: LO boost, Hi
        // boost and Hi boost frequency.
        jPanel2.setBorder(BorderFactory.createTitledBorder("Rx Wireline Equalization - Spectra/Digi/ASTRO-TAC"));

        jLabel8.setText("Current");

        jLabel9.setText("Stored");

        jLabel10.setText("LO Boost Adjust Level");

        m_txtCurrentLoBoostLevel.setColumns(8);
        m_txtCurrentLoBoostLevel.setText("jTextField1");

        jLabel11.setText("dB");

        m_txtStoredLoBoostLevel.setColumns(8);
        m_txtStoredLoBoostLevel.setText("jTextField1");
        m_txtStoredLoBoostLevel.setEnabled(false);

        jLabel12.setText("dB");

        jLabel13.setText("Hi Boost Adjust Level");

        m_txtCurrentHiBoost.setColumns(8);
        m_txtCurrentHiBoost.setText("jTextField1");

        jLabel14.setText("dB");

        m_txtStoredHiBoostLevel.setColumns(8);
        m_txtStoredHiBoostLevel.setText("jTextField1");
        m_txtStoredHiBoostLevel.setEnabled(false);

        jLabel15.setText("dB");

        jLabel16.setText("Hi Boost Frequency");

        m_txtCurrentHiBoostFreq.setColumns(8);
        m_txtCurrentHiBoostFreq.setText("jTextField1");

        jLabel17.setText("Hz");

        m_txtStoredHiBoostFreq.setColumns(8);
        m_txtStoredHiBoostFreq.setText("jTextField1");
        m_txtStoredHiBoostFreq.setEnabled(false);

        jLabel18.setText("Hz");

        // The LO and Hi boost rows each get a toggle; the frequency row has none.
        btnLOOnOff.setText("Tone On/Off");

        btnHiOnOff.setText("Tone On/Off");

        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);

        // Both toggles share one column and the three captions share another, so the rows line up;
        // a fixed 18-pixel gap separates the captions from the Current column, and a stretchable
        // closing gap that prefers 79 pixels takes up extra width.
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
            .addContainerGap()
            .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(btnHiOnOff)
            .addComponent(btnLOOnOff))
            .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
            .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jLabel13)
            .addComponent(jLabel10)
            .addComponent(jLabel16))
            .addGap(18, 18, 18)
            .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(m_txtCurrentHiBoostFreq, -2, -1, -2)
            .addComponent(m_txtCurrentLoBoostLevel, -2, -1, -2)
            .addComponent(m_txtCurrentHiBoost, -2, -1, -2)
            .addComponent(jLabel8))
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
            .addComponent(jLabel11)
            .addGap(18, 18, 18)
            .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jLabel9)
            .addGroup(jPanel2Layout.createSequentialGroup()
            .addComponent(m_txtStoredLoBoostLevel, -2, -1, -2)
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(jLabel12))))
            .addGroup(jPanel2Layout.createSequentialGroup()
            .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jLabel14)
            .addComponent(jLabel17))
            .addGap(18, 18, 18)
            .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
            .addComponent(m_txtStoredHiBoostFreq, -2, -1, -2)
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(jLabel18))
            .addGroup(jPanel2Layout.createSequentialGroup()
            .addComponent(m_txtStoredHiBoostLevel, -2, -1, -2)
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(jLabel15))))).addContainerGap(79, 32767)));

        // The LO row is one baseline group. The Hi boost and frequency rows are each split into
        // baseline groups nested inside a leading-aligned group, so those parts line up by top
        // edge rather than by a shared text baseline.
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
            .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
            .addComponent(jLabel9)
            .addComponent(jLabel8))
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
            .addComponent(m_txtCurrentLoBoostLevel, -2, -1, -2)
            .addComponent(jLabel11)
            .addComponent(m_txtStoredLoBoostLevel, -2, -1, -2)
            .addComponent(jLabel12)
            .addComponent(jLabel10)
            .addComponent(btnLOOnOff))
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
            .addComponent(m_txtCurrentHiBoost, -2, -1, -2)
            .addComponent(btnHiOnOff)
            .addComponent(jLabel13))
            .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
            .addComponent(jLabel14)
            .addComponent(m_txtStoredHiBoostLevel, -2, -1, -2)
            .addComponent(jLabel15)))
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
            .addComponent(m_txtCurrentHiBoostFreq, -2, -1, -2)
            .addComponent(jLabel17)
            .addComponent(m_txtStoredHiBoostFreq, -2, -1, -2)
            .addComponent(jLabel18))
            .addComponent(jLabel16))
            .addContainerGap(-1, 32767)));

        // Third section, with an etched border: the status tone and alert tone offsets below peak
        // audio.
        jPanel3.setBorder(BorderFactory.createEtchedBorder());

        jLabel19.setText("Current");

        jLabel20.setText("Stored");

        jLabel21.setText("Status Tone/ALMT Level Below Peak Audio");

        m_txtCurrentStatusTone.setColumns(8);
        m_txtCurrentStatusTone.setText("jTextField1");

        jLabel22.setText("dB");

        m_txtStoredStatusTone.setColumns(8);
        m_txtStoredStatusTone.setText("jTextField1");
        m_txtStoredStatusTone.setEnabled(false);

        jLabel23.setText("dB");

        jLabel24.setText("Alert Tone Level Below Peak Audio");

        m_txtCurrentAlertTone.setColumns(8);
        m_txtCurrentAlertTone.setText("jTextField1");

        jLabel25.setText("dB");

        m_txtStoredAlertTone.setColumns(8);
        m_txtStoredAlertTone.setText("jTextField1");
        m_txtStoredAlertTone.setEnabled(false);

        jLabel26.setText("dB");

        // Only the status tone row gets a toggle; the alert tone row has none.
        btnStatusOnOff.setText("Tone On/Off");

        GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);

        // This row group is trailing-aligned and ends with a fixed 38-pixel gap instead of a
        // container gap; the two current fields are right-aligned within their shared column.
        jPanel3Layout.setHorizontalGroup(
            jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, jPanel3Layout.createSequentialGroup()
            .addContainerGap()
            .addComponent(btnStatusOnOff)
            .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
            .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jLabel21)
            .addComponent(jLabel24))
            .addGap(7, 7, 7)
            .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel3Layout.createSequentialGroup()
            .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
            .addComponent(m_txtCurrentStatusTone, -2, -1, -2)
            .addComponent(m_txtCurrentAlertTone, -2, -1, -2))
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jLabel22)
            .addComponent(jLabel25)))
            .addComponent(jLabel19))
            .addGap(14, 14, 14)
            .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel3Layout.createSequentialGroup()
            .addComponent(m_txtStoredAlertTone, -2, -1, -2)
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(jLabel26))
            .addComponent(jLabel20)
            .addGroup(jPanel3Layout.createSequentialGroup()
            .addComponent(m_txtStoredStatusTone, -2, -1, -2)
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(jLabel23)))
            .addGap(38, 38, 38)));

        // Top to bottom: the Current/Stored headings, the status tone row including its toggle,
        // then the alert tone row, each baseline-aligned, with a stretchable gap at the bottom.
        jPanel3Layout.setVerticalGroup(
            jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel3Layout.createSequentialGroup()
            .addContainerGap()
            .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
            .addComponent(jLabel20)
            .addComponent(jLabel19))
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
            .addComponent(m_txtStoredStatusTone, -2, -1, -2)
            .addComponent(jLabel23)
            .addComponent(jLabel22)
            .addComponent(btnStatusOnOff)
            .addComponent(jLabel21)
            .addComponent(m_txtCurrentStatusTone, -2, -1, -2))
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
            .addComponent(m_txtCurrentAlertTone, -2, -1, -2)
            .addComponent(m_txtStoredAlertTone, -2, -1, -2)
            .addComponent(jLabel26)
            .addComponent(jLabel25)
            .addComponent(jLabel24))
            .addContainerGap(-1, 32767)));

        btnSave.setText("Save");
        // Save clicks are forwarded to btnSaveActionPerformed; this is the only action listener
        // that this method adds.
        btnSave.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                btnSaveActionPerformed(evt);
            }
        });

        // The outer layout is bound to this panel itself and arranges the three sections and the
        // Save button.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);

        // jPanel3, btnSave and jPanel2 share a trailing-aligned column, so Save sits at the right
        // edge; jPanel3 prefers 517 pixels of width and can stretch to Short.MAX_VALUE. jPanel1
        // sits in its own sequence, which ends in a fixed 14-pixel gap.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
            .addContainerGap()
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
            .addComponent(jPanel3, -1, 517, 32767)
            .addComponent(btnSave)
            .addComponent(jPanel2, -1, -1, 32767))
            .addContainerGap())
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
            .addComponent(jPanel1, -1, -1, 32767)
            .addGap(14, 14, 14)))));

        // Stacks jPanel1, jPanel2, jPanel3 and Save, each at its preferred height, with a final
        // gap that grows to take up extra height.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
            .addContainerGap()
            .addComponent(jPanel1, -2, -1, -2)
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(jPanel2, -2, -1, -2)
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(jPanel3, -2, -1, -2)
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(btnSave)
            .addContainerGap(-1, 32767)));
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Each click inverts the flag rather than setting it true: from false, one click gives true
     * and a second click gives false again.
     */
    private void btnSaveActionPerformed(ActionEvent evt)//GEN-FIRST:event_btnSaveActionPerformed
    {//GEN-HEADEREND:event_btnSaveActionPerformed
        setSaveButtonState( !(getSaveButtonState()));
    }//GEN-LAST:event_btnSaveActionPerformed

    protected void btnHiOnOffActionPerformed(ActionEvent evt)//GEN-FIRST:event_btnHiOnOffActionPerformed
    {//GEN-HEADEREND:event_btnHiOnOffActionPerformed
        // The event source is cast to AbstractButton; a source of any other type would throw
        // ClassCastException.
        AbstractButton toggleButton = (AbstractButton) evt.getSource();
              
        // Copies the source's selection into btnHiOnOff; when the source is btnHiOnOff itself, its
        // state does not change.
        this.btnHiOnOff.setSelected( toggleButton.getModel().isSelected() );
    }//GEN-LAST:event_btnHiOnOffActionPerformed

    protected void btnLOOnOffActionPerformed(ActionEvent evt)//GEN-FIRST:event_btnLOOnOffActionPerformed
    {//GEN-HEADEREND:event_btnLOOnOffActionPerformed
        // Same pattern as the Hi boost handler: cast the source, then mirror its model's
        // selection.
        AbstractButton toggleButton = (AbstractButton) evt.getSource();
              
        // Mirrors the source's selection into btnLOOnOff; when btnLOOnOff is the source, its state
        // does not change.
        this.btnLOOnOff.setSelected( toggleButton.getModel().isSelected() );        
    }//GEN-LAST:event_btnLOOnOffActionPerformed

    protected void btnRxOnOffActionPerformed(ActionEvent evt)//GEN-FIRST:event_btnRxOnOffActionPerformed
    {//GEN-HEADEREND:event_btnRxOnOffActionPerformed
        AbstractButton toggleButton = (AbstractButton) evt.getSource();
              
        // Mirrors the source's selection into btnRxOnOff, the wireline level toggle.
        this.btnRxOnOff.setSelected( toggleButton.getModel().isSelected() );
    }//GEN-LAST:event_btnRxOnOffActionPerformed

    protected void btnStatusOnOffActionPerformed(ActionEvent evt)//GEN-FIRST:event_btnStatusOnOffActionPerformed
    {//GEN-HEADEREND:event_btnStatusOnOffActionPerformed
        AbstractButton toggleButton = (AbstractButton) evt.getSource();
              
        // Mirrors the source's selection into btnStatusOnOff, the status tone toggle.
        this.btnStatusOnOff.setSelected( toggleButton.getModel().isSelected() );
    }//GEN-LAST:event_btnStatusOnOffActionPerformed
   
    /**
     * Shows the new LO boost value and passes the same string to the field's setStoredValue; the
     * cast relies on initComponents creating this field as a CSSJTextField.
     */
    public void setCurrentLoBoostLevel(String i_sNewValue)
    {
        m_txtCurrentLoBoostLevel.setText(i_sNewValue);
        ((CSSJTextField)m_txtCurrentLoBoostLevel).setStoredValue(i_sNewValue);
    }
    /**
     * Stored fields are plain JTextFields, so only their displayed text is set.
     */
    public void setStoredLoBoostLevel(String i_sNewValue)
    {
        m_txtStoredLoBoostLevel.setText(i_sNewValue);
    }
    /**
     * Same two steps as the LO boost setter, applied to the current Hi boost field.
     */
    public void setCurrentHiBoostLevel(String i_sNewValue)
    {
        m_txtCurrentHiBoost.setText(i_sNewValue);
        ((CSSJTextField)m_txtCurrentHiBoost).setStoredValue(i_sNewValue);
    }
    public void setStoredHiBoostLevel(String i_sNewValue)
    {
        m_txtStoredHiBoostLevel.setText(i_sNewValue);
    }
    /**
     * Takes an int and shows its decimal form: 2500 appears as "2500", and the same string goes to
     * setStoredValue.
     */
    public void setCurrentHiBoostFreq(int i_sNewValue)
    {
        Integer valueInteger = new Integer(i_sNewValue);
        m_txtCurrentHiBoostFreq.setText(valueInteger.toString());

        String sNewValue = Integer.toString(i_sNewValue);
        ((CSSJTextField)m_txtCurrentHiBoostFreq).setStoredValue(sNewValue);
        
    }
    /**
     * Converts the int the same way, but only the displayed text of the stored field is set.
     */
    public void setStoredHiBoostFreq(int i_sNewValue)
    {
        Integer valueInteger = new Integer(i_sNewValue);
        m_txtStoredHiBoostFreq.setText(valueInteger.toString());
    }
    public void setCurrentStatusTone(String i_sNewValue)
    {
        m_txtCurrentStatusTone.setText(i_sNewValue);
        ((CSSJTextField)m_txtCurrentStatusTone).setStoredValue(i_sNewValue);
    }
    public void setStoredStatusTone(String i_sNewValue)
    {
        m_txtStoredStatusTone.setText(i_sNewValue);
    }
    /**
     * Fills the current alert tone field; "Alarm" in this method's name refers to that same field.
     */
    public void setCurrentAlarmTone(String i_sNewValue)
    {
        m_txtCurrentAlertTone.setText(i_sNewValue);
        ((CSSJTextField)m_txtCurrentAlertTone).setStoredValue(i_sNewValue);
    }
    public void setStoredAlarmTone(String i_sNewValue)
    {
        m_txtStoredAlertTone.setText(i_sNewValue);
    }
    /**
     * Updates the current wireline level and then refreshes the peak audio field. The text is set
     * before setPeakAudioLevel parses the same string, so a value that BigDecimal cannot read is
     * still shown in the field when the exception is thrown.
     */
    public void setCurrentWirelineLevel(String i_sNewValue)
    {
        m_txtCurrentRxWirelineLevel.setText(i_sNewValue);
        ((CSSJTextField)m_txtCurrentRxWirelineLevel).setStoredValue(i_sNewValue);
        setPeakAudioLevel(i_sNewValue);
    }
    /**
     * Changing the stored wireline level leaves the peak audio field untouched; only the current
     * level drives it.
     */
    public void setStoredWirelineLevel(String i_sNewValue)
    {
        m_txtStoredRxWirelineLevel.setText(i_sNewValue);
    }
    
    /**
     * Computes peak audio as the wireline level plus 4.4 using exact decimal arithmetic and shows
     * the result; a null argument throws NullPointerException at the contains call.
     */
    public void setPeakAudioLevel(String rxWirelineLevel)
    {
        // Every comma becomes a dot, so a decimal comma parses: "-10,5" becomes "-10.5". A string
        // with two commas turns into two dots and then fails to parse.
        if(rxWirelineLevel.contains(","))
        {
            rxWirelineLevel = rxWirelineLevel.replace(",", ".");
        }
        // Throws NumberFormatException for text that BigDecimal cannot read, such as a value
        // followed by units.
        BigDecimal decimalRxWireLine = new BigDecimal(rxWirelineLevel);
        // Parsed from a string so that 4.4 is exact; a BigDecimal built from the double 4.4 would
        // carry binary rounding error.
        BigDecimal decimalPeakAudioLevel = new BigDecimal(PEAK_AUDIO_LEVEL_ABOVE_RX_WIRELINE);
        // The sum takes the larger scale of its two operands: "-12" plus 4.4 gives -7.6, and
        // "-10.55" plus 4.4 gives -6.15.
        BigDecimal decimalPeakAudioLevelResult =  decimalRxWireLine.add(decimalPeakAudioLevel);
        decimalPeakAudioLevelResult.setScale(8, BigDecimal.ROUND_HALF_UP);
        
        // Shows the sum as BigDecimal text, for example -7.6 for a wireline level of -12.
        m_txtPeakAudioLevel.setText(decimalPeakAudioLevelResult.toString());
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JToggleButton btnHiOnOff;
    /**
     * Tone toggle for the LO boost row, exposed through getLoBoostButton.
     */
    private JToggleButton btnLOOnOff;
    private JToggleButton btnRxOnOff;
    private JButton btnSave;
    private JToggleButton btnStatusOnOff;
    private JLabel jLabel1;
    private JLabel jLabel10;
    private JLabel jLabel11;
    private JLabel jLabel12;
    private JLabel jLabel13;
    private JLabel jLabel14;
    private JLabel jLabel15;
    private JLabel jLabel16;
    private JLabel jLabel17;
    private JLabel jLabel18;
    private JLabel jLabel19;
    private JLabel jLabel20;
    private JLabel jLabel21;
    private JLabel jLabel22;
    private JLabel jLabel23;
    private JLabel jLabel24;
    private JLabel jLabel25;
    private JLabel jLabel26;
    private JLabel jLabel3;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JLabel jLabel8;
    private JLabel jLabel9;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    /**
     * Caption of the peak audio row; it carries TOOLTIP_PEAK_AUDIO_LEVEL once buildScreen has run.
     */
    private JLabel m_labelPeakAudioLevel;
    /**
     * Declared as JTextField but created as CSSJTextField, like the other five current-value
     * fields below.
     */
    private JTextField m_txtCurrentAlertTone;
    private JTextField m_txtCurrentHiBoost;
    private JTextField m_txtCurrentHiBoostFreq;
    private JTextField m_txtCurrentLoBoostLevel;
    private JTextField m_txtCurrentRxWirelineLevel;
    private JTextField m_txtCurrentStatusTone;
    /**
     * Read-only peak audio display; within this class only setPeakAudioLevel writes to it.
     */
    private JTextField m_txtPeakAudioLevel;
    /**
     * The stored-value fields from here down are disabled and only display values set by code.
     */
    private JTextField m_txtStoredAlertTone;
    private JTextField m_txtStoredHiBoostFreq;
    private JTextField m_txtStoredHiBoostLevel;
    private JTextField m_txtStoredLoBoostLevel;
    private JTextField m_txtStoredRxWirelineLevel;
    private JTextField m_txtStoredStatusTone;
    // End of variables declaration//GEN-END:variables
    
} // end public class RxWirelinePanel extends javax.swing.JPanel
