package css.device.platform.summit.screens.alignment;

import css.core.screens.tools.StatusBarListener;
import css.core.util.GridBagAdder;
import css.core.util.component.CSSJTextField;
import css.core.util.component.GenericListener;
import css.device.common.screens.GenericScreen;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import pnm.ui.UIInternalFrame;

/**
 * Swing panel for Tx Wireline alignment, the Tx counterpart of RxWirelinePanel. It shows the
 * transmit frequency, current (editable) and stored (read-only) 1 kHz levels of wireline Line 1
 * and Line 3 with a KEYUP/DEKEY button per line, and the wireline squelch level and hysteresis. It
 * also holds a Save button whose clicks flip a flag that callers can poll.
 */
public class TxWirelinePanel extends javax.swing.JPanel
{
    // Global Panel Variables

    //Tooltip values
    protected static final String STAT_TX_FREQUENCY                   = "Current Transmit Frequency.";

    /**
     * The ranges in these texts are only shown to the user; this panel does not check entered
     * values against them.
     */
    protected static final String STAT_LINE1_LEVEL                    = "Current Tx Wireline Line 1 Level. Range: -35 to 0 dBm.";
    protected static final String TOOLTIP_LINE1_LEVEL                 = "Specify the Tx wireline Line 1 level of the 1 kHz tone.";

    protected static final String STAT_LINE3_LEVEL                    = "Current Tx Wireline Line 3 Level. Range: -35 to 0 dBm.";
    protected static final String TOOLTIP_LINE3_LEVEL                 = "Specify the Tx wireline Line 3 level of the 1 kHz tone.";

    protected static final String STAT_SQUELCH                        = "Wireline Squelch Level. Range: -50 to -20 dBm.";
    protected static final String TOOLTIP_SQUELCH                     = "Specify the wireline squelch level.";

    protected static final String STAT_HYSTERESIS                     = "Wireline Squelch Hysteresis. Range: 1 to 6 dB.";
    protected static final String TOOLTIP_HYSTERESIS                  = "Specify the hysteresis of the wireline squelch.";

    /**
     * The per-line KEYUP text is shown while that line's button keys up; both lines share the
     * DEKEY text otherwise. updateKeyButton picks between them.
     */
    protected static final String STAT_KEYUP_LINE1                    = "Click the KEYUP button to keyup the station and route Tx wireline Line 1 to the transmitter.";
    protected static final String STAT_KEYUP_LINE3                    = "Click the KEYUP button to keyup the station and route Tx wireline Line 3 to the transmitter.";
    protected static final String STAT_DEKEY                          = "Click the DEKEY button to dekey the station.";

    protected static final String STAT_WL_SAVE                        = "Click the save button to save the set Tx Wireline Levels.";
    protected static final String TOOLTIP_WL_SAVE                     = STAT_WL_SAVE;

    /**
     * Button captions, also used as the initial caption of both line buttons in initComponents.
     */
    private static final String KEYUP                                 = "KEYUP";
    private static final String DEKEY                                 = "DEKEY";

    /**
     * Fixed serial version for the serializable Swing panel.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Set only by the constructor; popupError dereferences it, so a panel built with a null screen
     * fails there.
     */
    private GenericScreen           m_screen;
    /**
     * Null until buildScreen is called with a status bar; every use below checks for null first.
     */
    private StatusBarListener       m_statusBarListener;

    /**
     * True while the line's button keys up the station; false while it dekeys it.
     */
    private boolean                 m_bKeyUpLine1 = true;
    /**
     * Both flags start true, matching the KEYUP caption both buttons get in initComponents.
     */
    private boolean                 m_bKeyUpLine3 = true;

    /**
     * Flipped on each Save click and exposed to callers, who decide when to act on it and reset
     * it.
     */
    private boolean                 m_bSaveButtonPush = false;
    /**
     * Public and never reassigned, so it is the same instance getGenericListener returns.
     */
    public GenericListener          m_oGenericListener = new GenericListener();

    // Creates the panel for the given screen.
    public TxWirelinePanel(GenericScreen i_oScreen)
    {
        // Components are created before the screen is stored, so every field and label exists once
        // the constructor returns.
        initComponents();
        m_screen = i_oScreen;
    }

    // Attach the panel to its window and status bar.
    public void buildScreen(UIInternalFrame i_oWindow, StatusBarListener i_oStatusBar)
    {
        m_statusBarListener = i_oStatusBar;

        // With no status bar, only the tooltips and button captions below are applied.
        if (null != m_statusBarListener)
        {
            // Add status bar messages.
            m_statusBarListener.updateComponent(getCurrent1kHzLevelLine1Component(), STAT_LINE1_LEVEL, false);
            m_statusBarListener.updateComponent(getCurrent1kHzLevelLine3Component(), STAT_LINE3_LEVEL, false);
            m_statusBarListener.updateComponent(getSquelchComponent(), STAT_SQUELCH, false);
            m_statusBarListener.updateComponent(getHysteresisComponent(), STAT_HYSTERESIS, false);
            m_statusBarListener.updateComponent(btnKeyupLine1, STAT_KEYUP_LINE1, false);
            m_statusBarListener.updateComponent(btnKeyupLine3, STAT_KEYUP_LINE3, false);

            // Add the save.
            m_statusBarListener.updateComponent(getSaveComponent(), STAT_WL_SAVE, false);
        }

        // Add the tooltips.
        m_labTxFrequency.setToolTipText(STAT_TX_FREQUENCY);
        m_labLine1.setToolTipText(TOOLTIP_LINE1_LEVEL);
        m_labLine3.setToolTipText(TOOLTIP_LINE3_LEVEL);
        m_labSquelch.setToolTipText(TOOLTIP_SQUELCH);
        m_labHysteresis.setToolTipText(TOOLTIP_HYSTERESIS);
        btnSave.setToolTipText(TOOLTIP_WL_SAVE);

        // Re-applying the current flags registers the state-matching status message now that the
        // status bar exists. Calls made before buildScreen only set the caption.
        setKeyUpLine1(m_bKeyUpLine1);
        setKeyUpLine3(m_bKeyUpLine3);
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

    /**
     * Shows the error message through the alignment screen.
     */
    public void popupError(String message)
    {
        // Uses the screen given to the constructor; a null screen throws here.
        m_screen.popupError(message);
    }

    // Routine to return the Line 1 KEYUP/DEKEY button
    public JButton getKeyupLine1Component()
    {
        return (btnKeyupLine1);
    }

    // Routine to return the Line 3 KEYUP/DEKEY button
    public JButton getKeyupLine3Component()
    {
        return (btnKeyupLine3);
    }

    // Routine to return the current Line 1 level component
    protected JTextField getCurrent1kHzLevelLine1Component()
    {
        return (m_txtCurrentLine1Level);
    }

    // Routine to return the current Line 3 level component
    protected JTextField getCurrent1kHzLevelLine3Component()
    {
        return (m_txtCurrentLine3Level);
    }

    // Routine to return the squelch hysteresis component
    protected JTextField getHysteresisComponent()
    {
        return (m_txtHysteresis);
    }

    // Routine to return the squelch level component
    protected JTextField getSquelchComponent()
    {
        return (m_txtSquelch);
    }

    // Routine to return the Save Button Component
    protected JButton getSaveComponent()
    {
        return (btnSave);
    }

    /**
     * True while the Line 1 button keys up the station, false while it dekeys it.
     */
    public boolean isKeyUpLine1()
    {
        return m_bKeyUpLine1;
    }

    /**
     * Sets whether the Line 1 button keys up (true) or dekeys (false) the station.
     */
    public void setKeyUpLine1(boolean i_bKeyUp)
    {
        m_bKeyUpLine1 = i_bKeyUp;
        updateKeyButton(btnKeyupLine1, i_bKeyUp, STAT_KEYUP_LINE1);
    }

    /**
     * True while the Line 3 button keys up the station, false while it dekeys it.
     */
    public boolean isKeyUpLine3()
    {
        return m_bKeyUpLine3;
    }

    /**
     * Sets whether the Line 3 button keys up (true) or dekeys (false) the station.
     */
    public void setKeyUpLine3(boolean i_bKeyUp)
    {
        m_bKeyUpLine3 = i_bKeyUp;
        updateKeyButton(btnKeyupLine3, i_bKeyUp, STAT_KEYUP_LINE3);
    }

    /**
     * True after an odd number of Save clicks since the flag was last set.
     */
    public boolean getSaveButtonState()
    {
        return m_bSaveButtonPush;
    }

    /**
     * The Save click toggles the flag through this setter. Setting it to false after acting on a
     * save starts the odd/even count again.
     */
    public void setSaveButtonState(boolean i_bState)
    {
        m_bSaveButtonPush = i_bState;
    }

    /**
     * Shows the Line 1 level read from the device as the stored level.
     */
    public void set1kHzLevelLine1(String i_sNewValue)
    {
        // Writes the stored (read-only) field, not the editable current field.
        setStoredLine1Component(i_sNewValue);
    }

    /**
     * Shows the Line 3 level read from the device as the stored level.
     */
    public void set1kHzLevelLine3(String i_sNewValue)
    {
        setStoredLine3Component(i_sNewValue);
    }

    /**
     * Sets the text and the stored value of the current Line 1 level field.
     */
    public void setCurrent1kHzLevelLine1Component(String i_sNewValue)
    {
        // The cast relies on initComponents creating this field as a CSSJTextField; replacing it
        // with a plain JTextField would throw ClassCastException here.
        m_txtCurrentLine1Level.setText(i_sNewValue);
        ((CSSJTextField)m_txtCurrentLine1Level).setStoredValue(i_sNewValue);
    }

    /**
     * Sets the text and the stored value of the current Line 3 level field.
     */
    public void setCurrent1kHzLevelLine3Component(String i_sNewValue)
    {
        m_txtCurrentLine3Level.setText(i_sNewValue);
        ((CSSJTextField)m_txtCurrentLine3Level).setStoredValue(i_sNewValue);
    }

    /**
     * The stored fields are plain disabled JTextFields, used only for display, so only their text
     * is set.
     */
    public void setStoredLine1Component(String i_sNewValue)
    {
        m_txtStoredLine1Level.setText(i_sNewValue);
    }

    public void setStoredLine3Component(String i_sNewValue)
    {
        m_txtStoredLine3Level.setText(i_sNewValue);
    }

    /**
     * Sets the text and the stored value of the hysteresis field.
     */
    public void setHysteresis(String i_sNewValue)
    {
        m_txtHysteresis.setText(i_sNewValue);
        ((CSSJTextField)m_txtHysteresis).setStoredValue(i_sNewValue);
    }

    /**
     * Sets the text and the stored value of the squelch level field.
     */
    public void setSquelchLevel(String i_sNewValue)
    {
        m_txtSquelch.setText(i_sNewValue);
        ((CSSJTextField)m_txtSquelch).setStoredValue(i_sNewValue);
    }

    /**
     * Shows the transmit frequency, in MHz.
     */
    public void setTransmitterFrequency(String i_sNewValue)
    {
        // The text is shown as given; the "MHz" unit is a separate label next to it.
        m_labTxFrequencyValue.setText(i_sNewValue);
    }

    /**
     * Sets the caption and, when a status bar exists, the status message for what the next click
     * does. For example, bKeyUp false gives the caption "DEKEY" and the message STAT_DEKEY.
     */
    private void updateKeyButton(JButton button, boolean bKeyUp, String keyupStatusMessage)
    {
        button.setText(bKeyUp ? KEYUP : DEKEY);
        if (null != m_statusBarListener)
        {
            m_statusBarListener.updateComponent(button, bKeyUp ? keyupStatusMessage : STAT_DEKEY, false);
        }
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    private void initComponents()
    {
        JPanel jPanel1 = new JPanel(new GridBagLayout());
        JPanel jPanel2 = new JPanel(new GridBagLayout());
        JPanel jPanel3 = new JPanel(new GridBagLayout());

        m_labTxFrequency = new JLabel("Transmit Frequency");
        m_labTxFrequencyValue = new JLabel("N/A");
        m_labLine1 = new JLabel("Tx Wireline Line 1 Level (1kHz)");
        m_labLine3 = new JLabel("Tx Wireline Line 3 Level (1kHz)");
        m_labSquelch = new JLabel("Wireline Squelch Level");
        m_labHysteresis = new JLabel("Wireline Squelch Hysteresis");

        // The current-value fields are CSSJTextField instances; the setters below cast them to
        // reach setStoredValue.
        m_txtCurrentLine1Level = new CSSJTextField();
        m_txtCurrentLine3Level = new CSSJTextField();
        m_txtSquelch = new CSSJTextField();
        m_txtHysteresis = new CSSJTextField();
        // The stored-value fields are plain JTextFields and are disabled.
        m_txtStoredLine1Level = new JTextField();
        m_txtStoredLine3Level = new JTextField();

        btnKeyupLine1 = new JButton(KEYUP);
        btnKeyupLine3 = new JButton(KEYUP);
        btnSave = new JButton("Save");

        JTextField[] fields = { m_txtCurrentLine1Level, m_txtCurrentLine3Level, m_txtSquelch,
            m_txtHysteresis, m_txtStoredLine1Level, m_txtStoredLine3Level };
        for (JTextField field : fields)
        {
            // Eight columns give all six fields the same preferred width.
            field.setColumns(8);
        }
        // Disabled so the device-stored levels can be seen but not edited.
        m_txtStoredLine1Level.setEnabled(false);
        m_txtStoredLine3Level.setEnabled(false);

        // Transmit frequency
        jPanel1.setBorder(BorderFactory.createEtchedBorder());
        GridBagAdder.add(jPanel1, m_labTxFrequency, 0, 0, 0.0, 0.0, 1, 1, GridBagConstraints.WEST, GridBagConstraints.NONE, 5, 5, 5, 5, 0);
        GridBagAdder.add(jPanel1, m_labTxFrequencyValue, 1, 0, 0.0, 0.0, 1, 1, GridBagConstraints.WEST, GridBagConstraints.NONE, 5, 5, 5, 5, 0);
        // Only the last column has weight 1.0, so extra width goes there and the label and value
        // stay packed to the left.
        GridBagAdder.add(jPanel1, new JLabel("MHz"), 2, 0, 1.0, 0.0, 1, 1, GridBagConstraints.WEST, GridBagConstraints.NONE, 5, 5, 5, 5, 0);

        // Line 1 and Line 3 levels
        jPanel2.setBorder(BorderFactory.createTitledBorder("Tx Wireline Levels"));
        // Header row 0; columns 2 and 4 line up with the current and stored fields placed by
        // addLevelRow.
        GridBagAdder.add(jPanel2, new JLabel("Current"), 2, 0, 0.0, 0.0, 1, 1, GridBagConstraints.WEST, GridBagConstraints.NONE, 2, 5, 2, 5, 0);
        GridBagAdder.add(jPanel2, new JLabel("Stored"), 4, 0, 0.0, 0.0, 1, 1, GridBagConstraints.WEST, GridBagConstraints.NONE, 2, 5, 2, 5, 0);
        // Rows 1 and 2, below the header row 0.
        addLevelRow(jPanel2, 1, btnKeyupLine1, m_labLine1, m_txtCurrentLine1Level, m_txtStoredLine1Level);
        addLevelRow(jPanel2, 2, btnKeyupLine3, m_labLine3, m_txtCurrentLine3Level, m_txtStoredLine3Level);

        // Squelch
        jPanel3.setBorder(BorderFactory.createEtchedBorder());
        GridBagAdder.add(jPanel3, m_labSquelch, 0, 0, 0.0, 0.0, 1, 1, GridBagConstraints.WEST, GridBagConstraints.NONE, 5, 5, 5, 5, 0);
        GridBagAdder.add(jPanel3, m_txtSquelch, 1, 0, 0.0, 0.0, 1, 1, GridBagConstraints.WEST, GridBagConstraints.NONE, 5, 5, 5, 5, 0);
        GridBagAdder.add(jPanel3, new JLabel("dBm"), 2, 0, 1.0, 0.0, 1, 1, GridBagConstraints.WEST, GridBagConstraints.NONE, 5, 5, 5, 5, 0);
        GridBagAdder.add(jPanel3, m_labHysteresis, 0, 1, 0.0, 0.0, 1, 1, GridBagConstraints.WEST, GridBagConstraints.NONE, 5, 5, 5, 5, 0);
        GridBagAdder.add(jPanel3, m_txtHysteresis, 1, 1, 0.0, 0.0, 1, 1, GridBagConstraints.WEST, GridBagConstraints.NONE, 5, 5, 5, 5, 0);
        GridBagAdder.add(jPanel3, new JLabel("dB"), 2, 1, 1.0, 0.0, 1, 1, GridBagConstraints.WEST, GridBagConstraints.NONE, 5, 5, 5, 5, 0);

        // Save is the only control given a listener here; its click only flips the save flag.
        btnSave.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                // Each click inverts the flag, so two clicks before a caller polls cancel each
                // other out.
                setSaveButtonState( !(getSaveButtonState()));
            }
        });

        setLayout(new GridBagLayout());
        GridBagAdder.add(this, jPanel1, 0, 0, 1.0, 0.0, 1, 1, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, 5, 10, 5, 10, 0);
        GridBagAdder.add(this, jPanel2, 0, 1, 1.0, 0.0, 1, 1, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, 5, 10, 5, 10, 0);
        GridBagAdder.add(this, jPanel3, 0, 2, 1.0, 0.0, 1, 1, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, 5, 10, 5, 10, 0);
        // Weight 1.0 in both directions lets this cell take the leftover space, so the three
        // panels stay at the top and NORTHEAST pins Save to the top right.
        GridBagAdder.add(this, btnSave, 0, 3, 1.0, 1.0, 1, 1, GridBagConstraints.NORTHEAST, GridBagConstraints.NONE, 5, 10, 5, 10, 0);
    }

    /**
     * Column layout of one level row: 0 key button, 1 label, 2 current field, 3 "dBm", 4 stored
     * field, 5 "dBm". Only column 5 takes extra width.
     */
    private void addLevelRow(JPanel panel, int row, JButton keyButton, JLabel label, JTextField current, JTextField stored)
    {
        GridBagAdder.add(panel, keyButton, 0, row, 0.0, 0.0, 1, 1, GridBagConstraints.WEST, GridBagConstraints.NONE, 2, 5, 2, 5, 0);
        GridBagAdder.add(panel, label, 1, row, 0.0, 0.0, 1, 1, GridBagConstraints.WEST, GridBagConstraints.NONE, 2, 5, 2, 5, 0);
        GridBagAdder.add(panel, current, 2, row, 0.0, 0.0, 1, 1, GridBagConstraints.WEST, GridBagConstraints.NONE, 2, 5, 2, 5, 0);
        GridBagAdder.add(panel, new JLabel("dBm"), 3, row, 0.0, 0.0, 1, 1, GridBagConstraints.WEST, GridBagConstraints.NONE, 2, 5, 2, 5, 0);
        GridBagAdder.add(panel, stored, 4, row, 0.0, 0.0, 1, 1, GridBagConstraints.WEST, GridBagConstraints.NONE, 2, 5, 2, 5, 0);
        GridBagAdder.add(panel, new JLabel("dBm"), 5, row, 1.0, 0.0, 1, 1, GridBagConstraints.WEST, GridBagConstraints.NONE, 2, 5, 2, 5, 0);
    }

    // Variables declaration
    private JButton btnKeyupLine1;
    private JButton btnKeyupLine3;
    private JButton btnSave;
    private JLabel m_labTxFrequency;
    private JLabel m_labTxFrequencyValue;
    private JLabel m_labLine1;
    private JLabel m_labLine3;
    private JLabel m_labSquelch;
    private JLabel m_labHysteresis;
    private JTextField m_txtCurrentLine1Level;
    private JTextField m_txtCurrentLine3Level;
    private JTextField m_txtStoredLine1Level;
    private JTextField m_txtStoredLine3Level;
    private JTextField m_txtSquelch;
    private JTextField m_txtHysteresis;
    // End of variables declaration

} // end public class TxWirelinePanel extends javax.swing.JPanel
