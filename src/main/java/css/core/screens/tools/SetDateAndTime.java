package css.core.screens.tools;

import css.core.deviceifcfactory.DeviceInterfaceFactory;
import css.core.util.CssConstants;
import css.core.util.CssErrorCodes;
import css.core.util.CssLogger;
import css.core.util.DateAndTimeConversion;
import css.core.util.DateAndTimeValidater;
import css.core.util.Devices;
import css.core.util.GridBagAdder;
import css.core.util.NmaBoolean;
import css.core.util.popup.ErrorPopup;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import pnm.ui.UIStatusBar;

/**
 * The set device date and time screen (SNMP): shows the PC date and time and the device date and
 * time (GMT), lets the user enter a new device date and time and choose whether it overwrites the
 * time kept by NTP. OK sets the date and time and then the NTP overwrite and closes the screen;
 * Apply does the same and keeps the screen open. The rule tables of SetDateAndTimeMaker name the
 * buttons and methods of this panel.
 */
public class SetDateAndTime extends JPanel implements CssConstants, CssErrorCodes, ActionListener {

    private static final long serialVersionUID = 1L;

    private static final CssLogger LOG = CssLogger.getCssLogger(SetDateAndTime.class);

    /** Device state value of an active device. */
    private static final int DEVICE_STATE_ACTIVE = 1;

    /** Date and time formats of the fields, as DateAndTimeConversion and DateAndTimeValidater use them. */
    private static final String DATE_FORMAT = "yyyy-MM-dd";
    private static final String TIME_FORMAT = "HH:mm:ss";

    public JButton m_okBtn;
    public JButton m_applyBtn;
    private JButton m_cancelBtn;

    private JLabel m_pcDateLbl;
    private JLabel m_pcTimeLbl;
    private JTextField m_dateTFld;
    private JTextField m_timeTFld;
    private JCheckBox m_ntpOverwriteChk;

    private JDialog m_window;

    private ErrorPopup m_errorPopup = new ErrorPopup();

    /** Set by the device state reply (site controllers only); other devices count as active. */
    private boolean m_deviceActive = true;

    /** True once the last date and time set succeeded. */
    private boolean m_dateTimeSet = false;

    public SetDateAndTime() {
        LOG.enter("SetDateAndTime");
        LOG.exit("SetDateAndTime");
    }

    /**
     * Builds the screen in the given dialog.
     */
    public void buildScreen(JDialog window, UIStatusBar statusBar) {
        LOG.enter("buildScreen", new Object[] {window, statusBar});
        // Stored before anything else, because initialize at the end of buildScreen uses m_window.
        m_window = window;
        setLayout(new GridBagLayout());

        // PC date and time
        JPanel pcPanel = new JPanel(new GridBagLayout());
        pcPanel.setBorder(BorderFactory.createTitledBorder("PC Date And Time"));
        m_pcDateLbl = new JLabel();
        m_pcTimeLbl = new JLabel();
        GridBagAdder.add(pcPanel, new JLabel("Date (YYYY-MM-DD)"), 0, 0, 0, 0, 1, 1, 17, 0, 5, 10, 5, 20, 0);
        GridBagAdder.add(pcPanel, m_pcDateLbl, 1, 0, 0, 0, 1, 1, 17, 0, 5, 10, 5, 10, 0);
        GridBagAdder.add(pcPanel, new JLabel("Time (HH:MM:SS)"), 0, 1, 0, 0, 1, 1, 17, 0, 0, 10, 5, 20, 0);
        GridBagAdder.add(pcPanel, m_pcTimeLbl, 1, 1, 0, 0, 1, 1, 17, 0, 0, 10, 5, 10, 0);
        GridBagAdder.add(this, pcPanel, 0, 0, 1, 0, 1, 1, 17, 2, 10, 10, 5, 10, 0);

        // Device date and time (GMT)
        JPanel devicePanel = new JPanel(new GridBagLayout());
        devicePanel.setBorder(BorderFactory.createTitledBorder("Device Date And Time (GMT)"));
        m_dateTFld = new JTextField(11);
        m_dateTFld.setToolTipText("Device date in YYYY-MM-DD");
        m_timeTFld = new JTextField(11);
        m_timeTFld.setToolTipText("Device time in HH:MM:SS");
        m_ntpOverwriteChk = new JCheckBox("Overwrite NTP time");
        m_ntpOverwriteChk.setToolTipText("The date and time set here overwrite the time received from NTP");
        GridBagAdder.add(devicePanel, new JLabel("Date (YYYY-MM-DD)"), 0, 0, 0, 0, 1, 1, 17, 0, 5, 10, 5, 20, 0);
        GridBagAdder.add(devicePanel, m_dateTFld, 1, 0, 0, 0, 1, 1, 17, 0, 5, 10, 5, 10, 0);
        GridBagAdder.add(devicePanel, new JLabel("Time (HH:MM:SS)"), 0, 1, 0, 0, 1, 1, 17, 0, 0, 10, 5, 20, 0);
        GridBagAdder.add(devicePanel, m_timeTFld, 1, 1, 0, 0, 1, 1, 17, 0, 0, 10, 5, 10, 0);
        GridBagAdder.add(devicePanel, m_ntpOverwriteChk, 0, 2, 0, 0, 1, 2, 17, 0, 5, 10, 5, 10, 0);
        GridBagAdder.add(this, devicePanel, 0, 1, 1, 0, 1, 1, 17, 2, 5, 10, 5, 10, 0);

        // Buttons
        JPanel btnPanel = new JPanel(new GridBagLayout());
        m_okBtn = new JButton("OK");
        m_okBtn.setToolTipText("Set the device date and time and close the screen");
        m_applyBtn = new JButton("Apply");
        m_applyBtn.setToolTipText("Set the device date and time");
        m_cancelBtn = new JButton("Cancel");
        m_cancelBtn.setToolTipText("Close the screen without setting the device date and time");
        m_cancelBtn.addActionListener(this);
        // All three buttons get the same preferred and minimum size, 85 by 30.
        Dimension btnSize = new Dimension(85, 30);
        JButton[] buttons = {m_okBtn, m_applyBtn, m_cancelBtn};
        for (int i = 0; i < buttons.length; i++) {
            buttons[i].setPreferredSize(btnSize);
            buttons[i].setMinimumSize(btnSize);
            GridBagAdder.add(btnPanel, buttons[i], i, 0, 0, 0, 1, 1, 10, 0, 10, 5, 10, 5, 0);
        }
        GridBagAdder.add(this, btnPanel, 0, 2, 1, 0, 1, 1, 10, 0, 5, 10, 5, 10, 0);

        StatusBarListener sbl = new StatusBarListener(statusBar);
        sbl.registerComponent(m_dateTFld, "Enter the device date in YYYY-MM-DD format.");
        sbl.registerComponent(m_timeTFld, "Enter the device time in HH:MM:SS format.");
        sbl.registerComponent(m_ntpOverwriteChk, "Select to overwrite the NTP time with the date and time entered.");
        sbl.registerComponent(m_okBtn, "Click this button to set the device date and time and exit the screen.");
        sbl.registerComponent(m_applyBtn, "Click this button to set the device date and time.");
        sbl.registerComponent(m_cancelBtn, "Click this button to exit the screen without setting the device date and time.");

        initialize();
        LOG.exit("buildScreen");
    }

    /**
     * Resets the screen before the device values are read: PC date and time now, device fields
     * prefilled with the current GMT date and time.
     */
    public void initialize() {
        LOG.enter("initialize");
        Date now = new Date();
        // The PC labels use the default (local) time zone, but the device fields are GMT, so the
        // two differ by the local offset.
        m_pcDateLbl.setText(new SimpleDateFormat(DATE_FORMAT).format(now));
        m_pcTimeLbl.setText(new SimpleDateFormat(TIME_FORMAT).format(now));
        // Milliseconds to whole seconds. Example: 86400123 ms gives 86400 s.
        long seconds = now.getTime() / 1000L;
        m_dateTFld.setText(DateAndTimeConversion.getDate(seconds));
        m_timeTFld.setText(DateAndTimeConversion.getTime(seconds));
        // These resets run each time the screen is reopened; a site controller's state reply may
        // disable the checkbox again.
        m_ntpOverwriteChk.setSelected(false);
        m_ntpOverwriteChk.setEnabled(true);
        m_deviceActive = true;
        m_dateTimeSet = false;
        // Clears a wait cursor left over from a set that got no reply.
        m_window.setCursor(Cursor.getDefaultCursor());
        LOG.exit("initialize");
    }

    public void actionPerformed(ActionEvent e) {
        // Only Cancel is registered with this listener. OK and Apply get no listener here; the
        // rule tables drive them.
        if (e.getSource() == m_cancelBtn) {
            // Only hides the dialog; the panel is reused and initialize resets it.
            m_window.setVisible(false);
        }
    }

    /**
     * @return true for a site controller, whose active/standby state is read first
     */
    public boolean isDeviceSC() {
        LOG.enter("isDeviceSC");
        boolean result = false;
        String deviceName = null;
        try {
            // Any failure leaves the name null, so the device counts as not a site controller.
            deviceName = DeviceInterfaceFactory.getCurrentDeviceName();
        } catch (Exception e) {
            LOG.error("isDeviceSC - Cannot Get Device Name");
        }
        if (null != deviceName) {
            result = Devices.isSscPlatform(deviceName).booleanValue() || Devices.isIscPlatform(deviceName).booleanValue()
                    || Devices.isHpdscPlatform(deviceName).booleanValue();
        }
        LOG.exit("isDeviceSC", Boolean.valueOf(result));
        return result;
    }

    /**
     * @return false only for a site controller that reported it is not active
     */
    public boolean isDeviceActive() {
        return m_deviceActive;
    }

    /**
     * Device state reply: the device is active only when the read succeeded with state 1.
     */
    public void setDeviceState(int error, Integer deviceState) {
        LOG.enter("setDeviceState", new Object[] {Integer.valueOf(error), deviceState});
        // A failed read, a null state or any value but 1 makes the device inactive. Example: state
        // 2 gives inactive.
        m_deviceActive = (0 == error) && (null != deviceState) && (DEVICE_STATE_ACTIVE == deviceState.intValue());
        // NTP overwrite can be changed only while the device is active.
        m_ntpOverwriteChk.setEnabled(m_deviceActive);
        LOG.exit("setDeviceState");
    }

    /**
     * Checks the date (YYYY-MM-DD) and time (HH:MM:SS) fields; shows the error of the first bad
     * one.
     */
    public boolean isValidDateAndTime() {
        LOG.enter("isValidDateAndTime");
        // The validators return 0 for a good value and otherwise an error code, which is shown
        // below.
        int status = DateAndTimeValidater.isValidDate(m_dateTFld.getText().trim());
        if (0 == status) {
            status = DateAndTimeValidater.isValidTime(m_timeTFld.getText().trim());
        }
        if (0 != status) {
            m_errorPopup.display(status);
        } else {
            // The wait cursor is set only for a valid entry; the set replies clear it
            // (updateDateTimeSetApply on failure, updateNtpOverwriteSet always).
            m_window.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        }
        // Cleared so that wasDateAndTimeSet reports only the set that follows this check.
        m_dateTimeSet = false;
        LOG.exit("isValidDateAndTime", Boolean.valueOf(0 == status));
        return 0 == status;
    }

    /**
     * @return the entered date and time as seconds since 1970-01-01 GMT
     */
    public Object[] setDateTimeValue() {
        LOG.enter("setDateTimeValue");
        Object[] values = null;
        SimpleDateFormat format = new SimpleDateFormat(DATE_FORMAT + " " + TIME_FORMAT);
        // Reads the fields as GMT. Non-lenient parsing rejects a value such as month 13 instead of
        // rolling it over.
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        format.setLenient(false);
        try {
            Date date = format.parse(m_dateTFld.getText().trim() + " " + m_timeTFld.getText().trim());
            // Example: "1970-01-02 00:00:00" gives 86400. The int cast keeps values up to
            // 2147483647; larger ones wrap negative.
            values = new Object[] {Integer.valueOf((int) (date.getTime() / 1000L))};
        } catch (ParseException e) {
            // Returns null when the fields do not parse, so isValidDateAndTime should run first.
            LOG.error("setDateTimeValue - invalid date or time", e);
        }
        LOG.exit("setDateTimeValue", values);
        return values;
    }

    /**
     * @return true when the date and time set just done succeeded (the NTP overwrite is set next)
     */
    public boolean wasDateAndTimeSet() {
        return m_dateTimeSet;
    }

    /**
     * @return the NTP overwrite choice (1 overwrite, 2 not)
     */
    public Object[] setNtpOverwriteValue() {
        NmaBoolean value = m_ntpOverwriteChk.isSelected() ? NmaBoolean.TRUE : NmaBoolean.FALSE;
        return new Object[] {value.getIntegerValue()};
    }

    /**
     * Date and time reply: shows the device date and time (GMT).
     */
    public void updateDateTimeGet(int error, Integer seconds) {
        LOG.enter("updateDateTimeGet", new Object[] {Integer.valueOf(error), seconds});
        if ((0 == error) && (null != seconds)) {
            m_dateTFld.setText(DateAndTimeConversion.getDate(seconds.intValue()));
            m_timeTFld.setText(DateAndTimeConversion.getTime(seconds.intValue()));
        } else {
            // A failed read leaves the GMT time prefilled by initialize in the fields.
            popupError(DATE_TIME_GET_ERROR);
        }
        LOG.exit("updateDateTimeGet");
    }

    /**
     * NTP overwrite reply: shows the device setting.
     */
    public void updateNtpOverwriteGet(int error, Integer value) {
        LOG.enter("updateNtpOverwriteGet", new Object[] {Integer.valueOf(error), value});
        if ((0 == error) && (null != value)) {
            // Any value other than the TRUE code clears the checkbox; 2 clears it, for example.
            m_ntpOverwriteChk.setSelected(NmaBoolean.TRUE.getIntegerValue().equals(value));
        } else {
            popupError(NTP_OVERWRITE_GET_ERROR);
        }
        LOG.exit("updateNtpOverwriteGet");
    }

    /**
     * Date and time set reply (OK button).
     */
    public void updateDateTimeSet(int error) {
        // OK and Apply share this handling; the screen closes only after the NTP overwrite reply.
        updateDateTimeSetApply(error);
    }

    /**
     * Date and time set reply (Apply button).
     */
    public void updateDateTimeSetApply(int error) {
        LOG.enter("updateDateTimeSetApply", new Object[] {Integer.valueOf(error)});
        // On success the wait cursor stays until the NTP overwrite reply.
        m_dateTimeSet = (0 == error);
        if (!m_dateTimeSet) {
            m_window.setCursor(Cursor.getDefaultCursor());
            popupError(DATE_TIME_SET_ERROR);
        }
        LOG.exit("updateDateTimeSetApply");
    }

    /**
     * NTP overwrite set reply after OK: closes the screen when it succeeded.
     */
    public void updateNtpOverwriteSetAfterOk(int error) {
        // Must run before the window is hidden: popupError shows nothing once the window is
        // invisible.
        updateNtpOverwriteSet(error);
        // On failure the screen stays open, so the user can see the error and try again.
        if (0 == error) {
            m_window.setVisible(false);
        }
    }

    /**
     * NTP overwrite set reply (Apply button).
     */
    public void updateNtpOverwriteSet(int error) {
        LOG.enter("updateNtpOverwriteSet", new Object[] {Integer.valueOf(error)});
        m_window.setCursor(Cursor.getDefaultCursor());
        if (0 != error) {
            popupError(NTP_OVERWRITE_SET_ERROR);
        }
        LOG.exit("updateNtpOverwriteSet");
    }

    private void popupError(int errorCode) {
        // Errors are shown only while the window is visible, as in the Manager/NTP screen.
        if (m_window.isVisible()) {
            m_errorPopup.display(errorCode);
        }
    }
}
