/*
 * Builds and drives the Astro 25 simulcast panel of the Summit alignment screen: a
 * transmit-frequency readout, a stored and an editable transmit offset delay, a store button, a
 * test-pattern start/stop button and an information text. buildScreen must run first, because it
 * creates every component and sets m_window, which the other methods use. Check methods such as
 * getLto, validateLto and isInitiateTestPattern lock the window, and the update callbacks, which
 * take a result code from the station, refresh the labels and unlock it again. The two inner Rule
 * classes build protocol messages and feed their replies back into the panel's fields and update
 * methods.
 */
package css.device.platform.summit.screens.alignment;

import css.core.screens.tools.StatusBarListener;
import css.core.service.Convert;
import css.core.service.Message;
import css.core.service.MessageIfc;
import css.core.service.Rule;
import css.core.service.SessionIfc;
import css.core.util.CssConstants;
import css.core.util.CssLogger;
import css.core.util.GridBagAdder;
import css.core.util.component.GenericListener;
import css.device.common.util.DeviceConstants;
import css.device.common.util.DeviceErrorCodes;

import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import pnm.ui.UIInternalFrame;

/**
 * <code>SummitAstroSimulcastAlignment.java</code> creates a user interface for the Astro 25 Simulcast tab in the
 * Summit alignment application.
 */
public class SummitAstroSimulcastAlignment extends JPanel implements DeviceConstants, DeviceErrorCodes, CssConstants {

    private static final long    serialVersionUID            = -7498064104826218600L;
    public GenericListener       m_oGenericListener          = new GenericListener();
    public JTextField            m_launchTimeOffsetTFld;
    public JLabel                m_transmitFrequencyLbl;
    public JLabel                m_storedLaunchTimeOffsetLbl;

    private static final String  LABEL_FONT_FAMILY           = "Tahoma";
    private static final int     LABEL_FONT_SIZE             = 11;
  
    public JTextArea             m_voInformationTxt;
    private final String         m_launchTimeOffset          = "Simulcast Transmit Offset Delay (usec)";
    private final String         m_storedLaunchTimeOffset    = "Stored Simulcast Transmit Offset Delay (usec)";
    private final String         m_transmitFrequency         = "Transmit Frequency (MHz)";
    private final String         m_sInformationTxt           = "Ensure that the Transmitter is both ENABLED and IDLE via the Status Panel\n"
                                                               + "Service screen before initiating a Simulcast Test Pattern.";
    public JButton               m_storeLaunchTimeOffsetBtn;
    public JButton               m_testPatternBtn;
    boolean                      m_popupIsUp                 = false;
    private UIInternalFrame      m_window;
    private SummitAlignmentScreen m_alignment;
    /**
     * Set by GetTestPattern_Rule.update: true only when the reported simulcast operation value is
     * 1.
     */
    public boolean               m_isSimulcastEnabled        = false;
    private static final CssLogger LOG                       = CssLogger
                                                                 .getCssLogger(SummitAstroSimulcastAlignment.class);

    /**
     * Construct an Astro Simulcast panel for Summit alignment operations.
     * <p>
     * @param oinstance <code>SummitAlignmentScreen</code> the owning alignment screen
     */
    public SummitAstroSimulcastAlignment(SummitAlignmentScreen oinstance) {

        // Kept for popupError on failed results and for the isSimulcastApplication check in
        // GetSimultcastTxFrequency_Rule.condition.
        m_alignment = oinstance;

    }

    /**
     * Builds the grid of three caption labels, their value label or field, the two action buttons
     * and the information text, and registers status-bar hints for the buttons and the input
     * field.
     */
    public void buildScreen(Object window, StatusBarListener o_statusBarListener) {

        LOG.enter("buildScreen", new Object[]{window, o_statusBarListener});
        // Throws ClassCastException unless the window is a UIInternalFrame; every later lock and
        // unlock goes through this reference.
        m_window = (UIInternalFrame)window;
        setLayout(new GridBagLayout());

        JLabel label = new JLabel();
        label.setText(m_transmitFrequency);
        label.setToolTipText("Frequency assigned to the transmitter.");
        GridBagAdder.add(this, label, 0, 0, 0, 0, 1, 1, GridBagConstraints.WEST,
            GridBagConstraints.NONE, 10, 3, 0, 10, 0);

        JLabel label1 = new JLabel();
        label1.setText(m_storedLaunchTimeOffset);
        label1.setToolTipText("Simulcast Transmit Offset Delay value stored in the station.");
        GridBagAdder.add(this, label1, 0, 1, 0, 0, 1, 1, GridBagConstraints.WEST,
            GridBagConstraints.NONE, 5, 3, 0, 10, 0);

        JLabel label2 = new JLabel();
        label2.setText(m_launchTimeOffset);
        label2.setToolTipText("Simulcast Transmit Offset Delay to be stored in the station.");
        GridBagAdder.add(this, label2, 0, 2, 0, 0, 1, 1, GridBagConstraints.WEST,
            GridBagConstraints.NONE, 5, 3, 0, 10, 0);

        // "N/A" is the placeholder until a frequency reply arrives, and initialize restores it.
        m_transmitFrequencyLbl = new JLabel("N/A");
        GridBagAdder.add(this, m_transmitFrequencyLbl, 1, 0, 0.0, 0.0, 1, 1,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH, 10, 20, 0, 10, 0);

        m_storedLaunchTimeOffsetLbl = new JLabel("N/A");
        GridBagAdder.add(this, m_storedLaunchTimeOffsetLbl, 1, 1, 0.0, 0.0, 1, 1,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH, 5, 20, 0, 10, 0);

        // The text of this field is read by validateLto through isLtoValid, by getLto, and by
        // updateLto(int) and updateStoredLto, which display it as the stored value.
        m_launchTimeOffsetTFld = new JTextField();
        m_launchTimeOffsetTFld.setEnabled(true);
        GridBagAdder.add(this, m_launchTimeOffsetTFld, 1, 2, 0.0, 0.0, 1, 1,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH, 5, 20, 0, 10, 0);

        m_storeLaunchTimeOffsetBtn = new JButton();
        m_storeLaunchTimeOffsetBtn.setText("Store Simulcast Transmit Offset Delay");
        m_storeLaunchTimeOffsetBtn
            .setToolTipText("Stores the Simulcast Transmit Offset Delay in the station.");
        GridBagAdder.add(this, m_storeLaunchTimeOffsetBtn, 0, 6, 0.0, 0.0, 1, 1,
            GridBagConstraints.WEST, GridBagConstraints.NONE, 30, 3, 30, 0, 0);

        // The button's text also serves as the test-pattern state: isInitiateTestPattern compares
        // against it, and updateInitiateTestPattern and updateStopTestPattern switch it.
        m_testPatternBtn = new JButton();
        m_testPatternBtn.setText("Initiate Simulcast Test Pattern");
        m_testPatternBtn.setToolTipText("Initiates/Stops the Simulcast Test Pattern.");
        GridBagAdder.add(this, m_testPatternBtn, 1, 6, 0.0, 0.0, 1, 1, GridBagConstraints.WEST,
            GridBagConstraints.NONE, 30, 20, 30, 5, 0);

        // The area is non-editable and disabled, with the disabled text colour set to the normal
        // foreground and the background matched to the panel, so it reads as plain text but takes
        // no input.
        m_voInformationTxt = new JTextArea();
        m_voInformationTxt.setFont(new Font(LABEL_FONT_FAMILY, Font.PLAIN, LABEL_FONT_SIZE));
        m_voInformationTxt.setEditable(false);
        m_voInformationTxt.setBackground(this.getBackground());
        m_voInformationTxt.setDisabledTextColor(m_voInformationTxt.getForeground());
        m_voInformationTxt.setEnabled(false);
        m_voInformationTxt.setText(m_sInformationTxt);

        GridBagAdder.add(this, m_voInformationTxt, 0, 7, 0.0, 0.0, 1, 2, GridBagConstraints.CENTER,
            GridBagConstraints.BOTH, 5, 3, 20, 10, 0);

        o_statusBarListener.registerComponent(m_testPatternBtn,
            "Click this button to Initiate or Stop the Simulcast Test Pattern in the station.");
        o_statusBarListener
            .registerComponent(m_storeLaunchTimeOffsetBtn,
                "Click this button to store the Simulcast Transmit Offset Delay value in the station.");
        o_statusBarListener.registerComponent(m_launchTimeOffsetTFld, "Enter a value between 0 and 999 usec.");

        // The window is left locked after building and stays so until one of the update callbacks
        // unlocks it.
        m_window.lockWindow();
        LOG.exit("buildScreen");

    }// buildScreen

    /**
     * Resets the panel to its initial state.
     * <p>
     * 
     */
    public void initialize() {

        // Returns the display to its post-build state and relocks the window, so only a later
        // update callback unlocks it.
        LOG.enter("initialize");
        m_transmitFrequencyLbl.setText("N/A");
        m_storedLaunchTimeOffsetLbl.setText("N/A");
        // The field is reset to a single space, which Float parsing trims to an empty string and
        // rejects, so isLtoValid fails until a number is entered.
        m_launchTimeOffsetTFld.setText(" ");
        // Restoring this text makes isInitiateTestPattern return true again.
        m_testPatternBtn.setText("Initiate Simulcast Test Pattern");
        m_window.lockWindow();
        LOG.exit("initialize");

    }

    /**
     * Reveals this panel's <code>GenericListener</code>.
     * <p>
     * @return returns <code>GenericListener</code> the <code>GenericListener</code> for this panel.
     */
    public GenericListener getGenericListener() {

        return m_oGenericListener;

    }

    /**
     * Locks the window, then converts the typed offset into tenths of a microsecond: the text is
     * parsed as a double, multiplied by 10 and cast to int, which truncates toward zero. For
     * example, "12.37" becomes 123.7 and then 123. Non-numeric text throws NumberFormatException
     * here, so isLtoValid is the check to run first. The result is a one-element array holding
     * that Integer.
     */
    public Object[] getLto() {

        Object[] oParams = {(Integer)null};
        LOG.enter("getLto");
        m_window.lockWindow();
        String s = m_launchTimeOffsetTFld.getText();
        // the station stores the offset in tenths of a microsecond
        int piLto = (int)(new Double(s).doubleValue() * 10);
        oParams[0] = new Integer(piLto);
        LOG.exit("getLto", oParams);
        return oParams;
    }

    /**
     * Shows an already formatted frequency string and unlocks the window;
     * GetSimultcastTxFrequency_Rule.update calls this form.
     */
    public void updateTxFreq(String s) {

        LOG.enter("updateTxFreq", new Object[]{s});
        m_transmitFrequencyLbl.setText(s);
        m_window.unlockWindow();
        LOG.exit("updateTxFreq");
    }

    /**
     * Shows the first array element, read as hertz, in MHz. A nonzero code shows popup -327700. An
     * empty array, or a null array or element, which the catch block handles, shows popup -327690
     * and leaves the label unchanged.
     */
    public void updateTxFreq(int piErrorCode, Integer[] paiFreq) {

        LOG.enter("updateTxFreq", new Object[]{new Integer(piErrorCode), paiFreq});
        if (piErrorCode == 0) {
            try {
                if (paiFreq.length != 0) {
                    // The divisor is a double literal, so the result is not integer-divided:
                    // 851012500 gives 851.0125.
                    Double dVal = new Double(paiFreq[0].intValue() / 1000000.0);
                    String sFreq = dVal.toString();
                    m_transmitFrequencyLbl.setText(sFreq);
                } else {
                    LOG.error("updateTxFreq - Array length is 0");
                    m_alignment.popupError(-327690);
                }
            } catch (Exception e) {
                LOG.error("updateTxFreq - Invalid value of transmitter frequency");
                m_alignment.popupError(-327690);
            }
        } else {
            LOG.error("updateTxFreq - Error on getting Transmitter Frequency");
            m_alignment.popupError(-327700);
        }
        // The unlock runs on every branch, including the failure popups.
        m_window.unlockWindow();
        LOG.exit("updateTxFreq");

    }

    /**
     * On success, the stored label shows the field's text cut to at most one decimal digit,
     * matching the tenths that getLto sends. "12.37" becomes "12.3", and "12." stays "12." because
     * Math.min caps the end index at the length. The shown value comes from the field, not from
     * the station. On failure it shows popup -327693 and resets the label to "N/A".
     */
    public void updateLto(int piErrorCode) {

        LOG.enter("updateLto", new Object[]{new Integer(piErrorCode)});
        if (piErrorCode != 0) {
            LOG.error("updateLto - Error on getting Launch Time Offset");
            m_alignment.popupError(-327693);
            m_storedLaunchTimeOffsetLbl.setText("N/A");
        } else {
            String s = m_launchTimeOffsetTFld.getText();
            int n = s.lastIndexOf('.');
            if (n != -1) {
                // keep at most one decimal digit
                s = s.substring(0, Math.min(n + 2, s.length()));
            }
            m_storedLaunchTimeOffsetLbl.setText(s);
        }
        m_window.unlockWindow();
        LOG.exit("updateLto");

    }

    /**
     * The station value is in tenths of a microsecond and is divided by 10 for display, so 123
     * shows as "12.3". A nonzero code shows popup -327688 and "N/A" instead.
     */
    public void updateLto(int piErrorCode, Integer oLaunchTimeOffsetValue) {

        LOG.enter("updateLto", new Object[]{new Integer(piErrorCode), oLaunchTimeOffsetValue});
        double dValue = oLaunchTimeOffsetValue.doubleValue() / 10.0;
        if (piErrorCode != 0) {
            LOG.error("updateLto - Error on getting Simulcast Transmit Offset Delay");
            m_alignment.popupError(-327688);
            m_storedLaunchTimeOffsetLbl.setText("N/A");
        } else {
            m_storedLaunchTimeOffsetLbl.setText(Double.toString(dValue));
        }
        m_window.unlockWindow();
        LOG.exit("updateLto");
    }

    /**
     * Same display rule as updateLto(int), cutting the field text after one decimal digit, with
     * the same popup code -327693 and "N/A" on failure.
     */
    public void updateStoredLto(int piErrorCode) {

        LOG.enter("updateStoredLto", new Object[]{new Integer(piErrorCode)});
        if (piErrorCode == 0) {
            String s = m_launchTimeOffsetTFld.getText();
            int n = s.lastIndexOf('.');
            if (n != -1) {
                // keep at most one decimal digit
                s = s.substring(0, Math.min(n + 2, s.length()));
            }
            m_storedLaunchTimeOffsetLbl.setText(s);
        } else {
            LOG.error("updateStoredLto - Error on getting Simulcast Transmit Offset Delay");
            m_alignment.popupError(-327693);
            m_storedLaunchTimeOffsetLbl.setText("N/A");
        }
        m_window.unlockWindow();
        LOG.exit("updateStoredLto");

    }

    /**
     * On success the button switches to "Stop Test Pattern". On failure the text is kept, so
     * isInitiateTestPattern still reports that no pattern is running, and popup -327689 is shown.
     */
    public void updateInitiateTestPattern(int piErrorCode) {

        LOG.enter("updateInitiateTestPattern", new Object[]{new Integer(piErrorCode)});
        if (piErrorCode == 0) {
            m_testPatternBtn.setText("Stop Test Pattern");
        } else {
            LOG.error("updateInitiateTestPattern - Error on updating test pattern");
            m_alignment.popupError(-327689);
        }
        m_window.unlockWindow();
        LOG.exit("updateInitiateTestPattern");

    }

    /**
     * The mirror of updateInitiateTestPattern: success restores the initiate text, and failure
     * keeps the stop text and shows the same popup -327689.
     */
    public void updateStopTestPattern(int piErrorCode) {

        LOG.enter("updateStopTestPattern", new Object[]{new Integer(piErrorCode)});
        if (piErrorCode == 0) {
            m_testPatternBtn.setText("Initiate Simulcast Test Pattern");
        } else {
            LOG.error("updateStopTestPattern - Error on updating test pattern");
            m_alignment.popupError(-327689);
        }
        m_window.unlockWindow();
        LOG.exit("updateStopTestPattern");

    }

    /**
     * Locks the window and accepts any text that parses as a float from 0 to 1000 inclusive: "0"
     * and "1000" pass, while "-1" and "abc" fail. A parse failure is logged and reported as false,
     * not thrown. The window is not unlocked here.
     */
    public boolean validateLto(String psLaunchTimeOffsetValue) {

        LOG.enter("validateLto", new Object[]{psLaunchTimeOffsetValue});
        boolean bValid = true;
        m_window.lockWindow();
        try {
            float fValue = new Float(psLaunchTimeOffsetValue).floatValue();
            if (fValue < 0 || fValue > 1000) {
                bValid = false;
            }
        }
        catch (NumberFormatException e) {
            bValid = false;
            LOG.error("validateLto", e);
        }
        LOG.exit("validateLto", new Boolean(bValid));
        return bValid;
    }

    /**
     * Checks the input field; on failure it shows popup -327686 and unlocks the window. On success
     * the window stays locked, and it is the update callbacks that unlock it.
     */
    public boolean isLtoValid() {

        LOG.enter("isLtoValid");
        boolean bRC = true;
        m_window.lockWindow();
        bRC = validateLto(m_launchTimeOffsetTFld.getText());
        if (!bRC) {
            m_alignment.popupError(-327686);
            m_window.unlockWindow();
        }
        LOG.exit("isLtoValid", new Boolean(bRC));
        return bRC;
    }

    /**
     * Locks the window and returns true when the button text, compared ignoring case, is the
     * initiate label, meaning the panel shows no running test pattern. The window stays locked on
     * both results.
     */
    public boolean isInitiateTestPattern() {

        LOG.enter("isInitiateTestPattern");
        boolean bRC = false;
        m_window.lockWindow();
        if (m_testPatternBtn.getText().equalsIgnoreCase("Initiate Simulcast Test Pattern")) {
            bRC = true;
        }
        LOG.exit("isInitiateTestPattern", new Boolean(bRC));
        return bRC;
    }
       
    /**
     * @return the m_testPatternBtn
     */
    public JButton getTestPatternButton() {
    	return m_testPatternBtn;
    }

    /**
     * <code>GetSimultcastTxFrequency_Rule</code> determines the Tx frequency of the current channel assignment.
     */
    public class GetSimultcastTxFrequency_Rule extends Rule {

        /**
         * This key ties the parameter declared in getMessage to the value read back in update.
         */
        private final String sTxFrequency = "sTxFrequency";

        /**
         * Builds a request for the transmit frequency under protocol key 5319.
         */
        public MessageIfc getMessage(SessionIfc session) {

            LOG.enter("getMessage");
            Message oMessage = new Message();
            oMessage.addParameter(sTxFrequency, Byte[].class);
            oMessage.setProtocolKey(5319);
            LOG.exit("getMessage");
            return oMessage;
        }

        /*
         * (non-Javadoc)
         * @see css.core.service.Rule#condition(css.core.service.SessionIfc)
         */
        public boolean condition(SessionIfc session) {

            LOG.enter("condition", new Object[]{session});
            // The rule applies only when the owning alignment screen reports a simulcast
            // application.
            boolean bSimulcast = m_alignment.isSimulcastApplication();
            LOG.exit("condition", new Boolean(bSimulcast));
            return bSimulcast;

        }

        public boolean update(SessionIfc session, int nResult, MessageIfc message) {

            LOG.enter("update");
            // A nonzero result is only logged: no popup, no label change and no unlock. update
            // returns true on every path.
            if (nResult != 0) {
                LOG.warn("update - error getting Current Transmitter Frequency");
            } else if (null != message) {
                byte[] abFrequency = (byte[])message.getParameterValue(sTxFrequency);
                if (null != abFrequency) {
                    // The reply bytes are turned into an integer in hertz by Convert.toInteger and
                    // then scaled to MHz as in updateTxFreq(int, Integer[]) before being passed to
                    // updateTxFreq(String), which also unlocks the window.
                    Double dFreq = new Double(Convert.toInteger(abFrequency).intValue() / 1000000.0);
                    String sFrequency = Double.toString(dFreq.doubleValue());
                    updateTxFreq(sFrequency);
                }
            }
            LOG.exit("update");
            return true;

        }

    }

    /**
     * <code>GetTestPattern_Rule</code> reads the simulcast operation and station type and enables the test
     * pattern button accordingly.
     */
    public class GetTestPattern_Rule extends Rule {

        /**
         * These two keys link the parameters requested in getMessage to the values read in update.
         */
        private final String sSimulcast   = "sSimulcastOperation";
        private final String sStation     = "sStationType";

        /**
         * Requests the simulcast operation and the station type together as Integers under
         * protocol key 1004.
         */
        public MessageIfc getMessage(SessionIfc session) {

            LOG.enter("getMessage");
            Message oMessage = new Message();
            oMessage.addParameter(sSimulcast, Integer.class);
            oMessage.addParameter(sStation, Integer.class);
            oMessage.setProtocolKey(1004);
            return oMessage;
        }

        public boolean update(SessionIfc session, int nResult, MessageIfc message) {

            Integer oSimulcastResult;
            Integer oStationTypeResult;

            LOG.enter("update");
            // As in the frequency rule, an error result is only logged, and a null message is
            // skipped without touching the button or the flag.
            if (nResult != 0) {
                LOG.warn("update - error getting Simulcast Operation and Station Type");
            } else if (null != message) {
                oStationTypeResult = (Integer)message.getParameterValue(sStation);
                oSimulcastResult = (Integer)message.getParameterValue(sSimulcast);
                if (1 == oSimulcastResult.intValue()) {
                    m_isSimulcastEnabled = true;
                } else {
                    m_isSimulcastEnabled = false;
                }

                // The test-pattern button is enabled only when the simulcast value is 1 and the
                // station type is 2; any other pair disables it.
                if ((1 == oSimulcastResult.intValue())
                    && (2 == oStationTypeResult.intValue())) {
                    m_testPatternBtn.setEnabled(true);
                } else {
                    m_testPatternBtn.setEnabled(false);
                }
            }
            LOG.exit("update");
            return true;
        }
    }
}
