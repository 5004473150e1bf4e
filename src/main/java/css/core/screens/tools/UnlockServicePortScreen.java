package css.core.screens.tools;

import css.core.util.CssConstants;
import css.core.util.CssErrorCodes;
import css.core.util.popup.ErrorPopup;
import css.core.util.popup.InfoPopup;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;

import pnm.config.misc.Constants;
import pnm.util.Audit;

/**
 * This class builds UI for Service Port Configuration screen.
 * Class has two buttons :
 * 1. Unlock Service Port (Unlocks the Service Port on the device)
 * 2. Enable/Disable Service Port Mirroring
 */
public class UnlockServicePortScreen extends JPanel implements CssConstants, CssErrorCodes, Constants {
    private static final long serialVersionUID = 1L;
    private static final String FILE = "UnlockServicePortScreen";

    // Unlock Service Port Button
    private static final String UNLOCK_BTN = "Unlock Service Port";
    private static final String UNLOCK_TOOLTIP = "Unlocks the Service Port on the device.";
    private static final String UNLOCK_STATUS = "Click this button to Unlock Service Port.";

    // Service Port Mirroring Button
    private static final String MIRRORING_BTN = " Service Port Mirroring";
    private static final String MIRRORING_TOOLTIP = "s Service Port Mirroring.";
    private static final String MIRRORING_STATUS_1 = "Click this button to ";
    private static final String MIRRORING_STATUS_2 = " service port mirroring.";
    private static final String ENABLE_MIRRORING_CAPITAL = "Enable";
    private static final String DISABLE_MIRRORING_CAPITAL = "Disable";
    private static final String ENABLE_MIRRORING = "enable";
    private static final String DISABLE_MIRRORING = "disable";
    private static final String MIRRORING_NOT_SUPPORTED = "Connected device does not support Service Port Mirroring.";
    private static final String MIRRORING_ON = "ON";
    private static final String MIRRORING_OFF = "OFF";

    // Exit Button
    private static final String EXIT_BTN = "Exit";
    private static final String EXIT_TOOLTIP = "Closes Service Port Configuration Screen.";
    private static final String EXIT_STATUS = "Closes Service Port Configuration Screen.";

    private static final String SLASH = "/";

    private static final String SUMMITSC = "SUMMITSC";

    public JButton m_unlockBtn;
    public JButton m_mirrorBtn;
    public JButton m_mirrorOffBtn = new JButton();
    public JButton m_mirrorOnBtn = new JButton();
    public JButton m_getDeviceType = new JButton();
    public JButton m_exitBtn;

    private ErrorPopup m_errorPopup = new ErrorPopup();
    private InfoPopup m_infoPopup = new InfoPopup();

    /** GUI elements */
    private JDialog m_window;

    private boolean m_isProtocolValid = false;
    private boolean m_bMirroringSupported = false;
    private boolean m_bUnlockServicePortIsSupported = false;
    private StatusBarListener m_stsBarListener;
    private boolean m_bMirrorinState = false;

    /**
     * Default Constructor
     */
    public UnlockServicePortScreen() {
        Audit.audit(1009, FILE, "Enter constructor method");
        Audit.audit(1010, FILE, "Exit constructor method");
    }

    /**
     * Builds UnlockServicePortScreen
     * @param p_statusBarListener status bar listener the buttons are registered with
     * @param p_window dialog that contains this screen
     */
    public void buildScreen(StatusBarListener p_statusBarListener, Object p_window) {
        // Runs on every buildScreen call; p_window must be a JDialog, or the cast below throws
        // ClassCastException.
        Audit.audit(1009, FILE, "Enter buildScreen() g_window " + p_window + "g_statusBarListener "
                + p_statusBarListener);

        // Every later lock, unlock, cursor and close call goes through this dialog, so buildScreen
        // must run before any other method here.
        m_window = (JDialog) p_window;

        // Main page configuration
        setLayout(new GridLayout(1, 1, 10, 10));
        JPanel buttonsFrame = new JPanel();
        buttonsFrame.setLayout(new GridBagLayout());

        // add Unlock Service Port button
        m_unlockBtn = new JButton(UNLOCK_BTN);
        m_unlockBtn.setPreferredSize(new Dimension(180, 30));
        m_unlockBtn.setMinimumSize(new Dimension(180, 30));
        m_unlockBtn.setToolTipText(UNLOCK_TOOLTIP);
        GridBagConstraints gridBagConstrains = new GridBagConstraints();
        gridBagConstrains.gridx = 0;
        gridBagConstrains.gridy = 0;
        gridBagConstrains.insets = new Insets(5, 5, 5, 15);
        buttonsFrame.add(m_unlockBtn, gridBagConstrains);
        // Both action buttons start disabled; only unlockWindow enables them, once the device
        // checks have set the support flags.
        m_unlockBtn.setEnabled(false);

        // add Enable/Disable Service Port Mirroring button
        m_mirrorBtn = new JButton(ENABLE_MIRRORING_CAPITAL + MIRRORING_BTN);
        m_mirrorBtn.setPreferredSize(new Dimension(180, 30));
        m_mirrorBtn.setMinimumSize(new Dimension(180, 30));
        m_mirrorBtn.setToolTipText(ENABLE_MIRRORING_CAPITAL + MIRRORING_TOOLTIP);
        gridBagConstrains = new GridBagConstraints();
        gridBagConstrains.gridx = 1;
        gridBagConstrains.gridy = 0;
        gridBagConstrains.insets = new Insets(5, 0, 5, 5);
        buttonsFrame.add(m_mirrorBtn, gridBagConstrains);
        // Starts with the "Enable" label; initializeMirrorBtn relabels it after the device reports
        // its actual mirroring state.
        m_mirrorBtn.setEnabled(false);

        // add exit button
        m_exitBtn = new JButton(EXIT_BTN);
        m_exitBtn.setToolTipText(EXIT_TOOLTIP);
        m_exitBtn.setPreferredSize(new Dimension(75, 30));
        m_exitBtn.setMinimumSize(new Dimension(75, 30));
        gridBagConstrains = new GridBagConstraints();
        gridBagConstrains.gridx = 0;
        gridBagConstrains.gridy = 1;
        gridBagConstrains.gridwidth = 2;
        gridBagConstrains.insets = new Insets(5, 0, 5, 0);
        buttonsFrame.add(m_exitBtn, gridBagConstrains);

        add(buttonsFrame);

        // Must come after the buttons are created, since initialize dereferences m_unlockBtn and
        // m_mirrorBtn.
        initialize();

        // register status bar texts
        m_stsBarListener = p_statusBarListener;
        m_stsBarListener.registerComponent(m_unlockBtn, UNLOCK_STATUS);
        // This hint matches the initial "Enable" label; initializeMirrorBtn registers a new hint
        // whenever it relabels the button.
        m_stsBarListener.registerComponent(m_mirrorBtn, MIRRORING_STATUS_1 + ENABLE_MIRRORING + MIRRORING_STATUS_2);
        m_stsBarListener.registerComponent(m_exitBtn, EXIT_STATUS);
        Audit.audit(1010, FILE, "Exit buildScreen()");
    }

    /**
     * This method initializes the screen
     */
    public void initialize() {
        Audit.audit(1010, FILE, "Enter initialize()");
        // Resets the screen for a new session: support and state flags are cleared, so nothing is
        // enabled until the device answers again. m_bUnlockServicePortIsSupported and
        // m_isProtocolValid are not reset here.
        m_unlockBtn.setEnabled(false);
        m_mirrorBtn.setEnabled(false);
        m_bMirroringSupported = false;
        m_bMirrorinState = false;
        Audit.audit(1010, FILE, "Exit initialize()");
    }

    public void lockWindow() {
        Audit.audit(1009, FILE, "Enter lockWindow()");
        // Only the two action buttons are disabled here; the dialog itself is disabled as well, so
        // Exit cannot be used until unlockWindow runs.
        m_unlockBtn.setEnabled(false);
        m_mirrorBtn.setEnabled(false);
        m_window.setEnabled(false);
        Audit.audit(1010, FILE, "Exit lockWindow()");
    }

    public void unlockWindow() {
        Audit.audit(1009, FILE, "Enter lockWindow()");
        // Each button is re-enabled only when its own flags allow it, so this is safe to call
        // repeatedly after every reply.
        if (true == isUnlockServicePortIsSupported()) {
            m_unlockBtn.setEnabled(true);
        }
        // Mirroring needs both device support and a known ON/OFF state; an unparseable state reply
        // keeps the button disabled.
        if (true == isMirroringSupported() && true == m_bMirrorinState) {
            m_mirrorBtn.setEnabled(true);
        }
        m_window.setEnabled(true);
        Audit.audit(1010, FILE, "Exit lockWindow()");
    }

    public void closeWindow() {
        Audit.audit(1009, FILE, "Enter closeWindow()");
        m_window.setVisible(false);
        m_window.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        Audit.audit(1010, FILE, "Exit closeWindow()");
    }

    /**
     * This method tells whether the protocol version of the device
     * supports Service Port Configuration.
     *
     * @return whether or not Service Port Configuration is supported
     */
    public boolean isProtocolValid() {
        Audit.audit(1010, FILE, "Enter isProtocolValid()");
        Audit.audit(1010, FILE, "Exit isProtocolValid() m_isProtocolValid  " + m_isProtocolValid);
        return (m_isProtocolValid);
    }

    /**
     * This method handles return error code from the CmdHandler
     * object. If there was an error condition a popup error messages
     * is displayed to the user.
     *
     * @param p_error is a return error of CmdHandler
     */
    public void handleStartSession(int p_error) {
        Audit.audit(1009, FILE, "Enter handleStartSession()" + "g_error " + p_error);
        // Any non-zero code from opening the port ends the session; the popup shows only while the
        // dialog is visible, but the window is closed either way.
        if (p_error != 0) {
            if (m_window.isVisible()) {
                m_errorPopup.display(-70);
            }
            closeWindow();
        }
        Audit.audit(1010, FILE, "Exit handleStartSession()");
    }

    /**
     * This method handles the return of HW version.
     * @param p_error return error code from CmdHandler object
     * @param p_hwVersion HW version of the device
     */
    public void updateBoxHw(int p_error, String p_hwVersion) {
        Audit.audit(1009, toString(), " Enter updateBoxHw()" + " g_error " + p_error + "p_sHwVersion "
                + p_hwVersion);
        m_window.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));

        // if there was an error in getting the HW version
        if (p_error != 0) {
            m_isProtocolValid = false;
            if (m_window.isVisible()) {
                // Unlike handleStartSession, the window is closed only if it is visible; a
                // non-zero error alone leaves m_isProtocolValid false.
                m_errorPopup.display("unable_to_get_hw_version");
                closeWindow();
            }
        }
        Audit.audit(1010, toString(), "Exit updateBoxHw()");
    }

    /**
     * This method uses the <i>p_protocolVersion</i> to validate the
     * protocol version of the device. If the version is not valid an
     * error message is displayed to the user and
     * <i>isProtocolValid()</i> returns FALSE, otherwise the device
     * type is requested.
     *
     * @param p_error return error code from CmdHandler object
     * @param p_protocolVersion protocol version of the device
     */
    public void updateProtocolVersion(int p_error, String p_protocolVersion) {
        Audit.audit(1009, toString(), " Enter updateProtocolVersion() g_error " + p_error
                + "g_protocolVersion " + p_protocolVersion);
        m_window.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));

        if (p_error != 0) {
            m_isProtocolValid = false;
            if (m_window.isVisible()) {
                m_errorPopup.display("unable_to_get_protocol_version");
                closeWindow();
            }
        }
        else {
            try {
                // Protocol versions below 5 are rejected, e.g. "4" fails and "5" passes. A
                // non-numeric or null reply goes to the catch below and is treated the same way.
                if (Integer.parseInt(p_protocolVersion) < 5) {
                    m_isProtocolValid = false;
                    if (m_window.isVisible()) {
                        m_errorPopup.display("service_port_configuration_not_supported");
                        closeWindow();
                    }
                }
                else {
                    m_isProtocolValid = true;
                    // Get the device type
                    m_getDeviceType.doClick();
                }
            }
            catch (NumberFormatException nfe) {
                Audit.audit(1001, FILE, "Caught NumberFormatException, e = " + nfe.toString());
                m_isProtocolValid = false;
                if (m_window.isVisible()) {
                    m_errorPopup.display("service_port_configuration_not_supported");
                    closeWindow();
                }
            }
        }
        Audit.audit(1010, toString(), "Exit updateProtocolVersion()");
    }

    /**
     * This method locks the GUI and kicks off <i>Unlock Service Port </i> process
     */
    public void initUnlockBtn() {
        Audit.audit(1009, FILE, "Enter initUnlockBtn()");
        lockWindow();
        Audit.audit(1010, FILE, "Exit initMirrorBtn()");
    }

    public void handleUnlockBtn(int error) {
        Audit.audit(1009, FILE, "Enter handleUnlockBtn()" + "g_error " + error);

        if (error != 0) {
            m_errorPopup.display(error);
        }
        // Runs whether or not the unlock failed, so the screen never stays locked after an unlock
        // reply.
        unlockWindow();
        m_window.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        Audit.audit(1010, FILE, "Exit handleUnlockBtn()");
    }

    public void initializeMirrorBtn(int error, String state) {
        Audit.audit(1009, FILE, "Enter initializeMirrorBtn()" + "g_error " + error);

        if (error != 0) {
            m_errorPopup.display(error);
        }
        else {
            if (isMirroringSupported()) {
                m_bMirrorinState = true;
                // Matched with indexOf, so any reply containing "ON" counts as on; ON is tested
                // before OFF, so a reply containing both is treated as on.
                if (state.indexOf(MIRRORING_ON) != -1) {
                    m_mirrorBtn.setText("Disable Service Port Mirroring");
                    m_mirrorBtn.setToolTipText("Disables Service Port Mirroring.");
                    m_stsBarListener.registerComponent(m_mirrorBtn, "Click this button to disable service port mirroring.");
                    unlockWindow();
                }
                else if (state.indexOf(MIRRORING_OFF) != -1) {
                    m_mirrorBtn.setText("Enable Service Port Mirroring");
                    m_mirrorBtn.setToolTipText("Enables Service Port Mirroring.");
                    m_stsBarListener.registerComponent(m_mirrorBtn, "Click this button to enable service port mirroring.");
                    unlockWindow();
                }
                else {
                    // A state with neither marker is shown from its first ':' onward, e.g.
                    // "state:UNKNOWN" gives "Enable/Disable Service Port Mirroring:UNKNOWN"; a
                    // state with no ':' adds nothing to the message.
                    String ccMessage = "Enable/Disable Service Port Mirroring"
                            + (state.indexOf(":") < 0 ? "" : state.substring(state.indexOf(":")));
                    // Clearing this flag keeps unlockWindow from re-enabling the mirroring button
                    // for an unknown state.
                    m_bMirrorinState = false;
                    m_errorPopup.display(ccMessage);
                    m_mirrorBtn.setEnabled(false);
                    Audit.audit(1003, FILE, "Can not determine the actual state of service port mirroring.");
                }
            }
        }
        // unlock window
        unlockWindow();

        m_window.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        Audit.audit(1010, FILE, "Exit initializeMirrorBtn()");
    }

    public void initMirrorBtn() {
        Audit.audit(1009, FILE, "Enter initMirrorBtn()");

        // The current label decides the request: an "Enable" label sends the turn-on command
        // through m_mirrorOnBtn, a "Disable" label sends the turn-off command.
        if (m_mirrorBtn.getText().indexOf(ENABLE_MIRRORING_CAPITAL) != -1) {
            m_mirrorOnBtn.doClick();
        }
        else if (m_mirrorBtn.getText().indexOf(DISABLE_MIRRORING_CAPITAL) != -1) {
            m_mirrorOffBtn.doClick();
        }
        else {
            Audit.audit(1003, FILE, "Wrong operation for mirroring selected.");
        }
        // Locks only after the click, so the click fires while the screen is still enabled; the
        // reply path calls unlockWindow.
        lockWindow();
        Audit.audit(1010, FILE, "Exit initMirrorBtn()");
    }

    public void handleMirrorBtn(int error) {
        Audit.audit(1009, FILE, "Enter handleMirrorBtn()" + "g_error " + error);

        if (error != 0) {
            m_errorPopup.display(error);
        }
        else {
            if (m_mirrorBtn.getText().indexOf(ENABLE_MIRRORING_CAPITAL) != -1) {
                // A successful enable means mirroring is now on, so the button flips to "Disable",
                // and the reverse for disable; no device state is read back.
                initializeMirrorBtn(0, MIRRORING_ON);
            }
            else if (m_mirrorBtn.getText().indexOf(DISABLE_MIRRORING_CAPITAL) != -1) {
                initializeMirrorBtn(0, MIRRORING_OFF);
            }
            else {
                Audit.audit(1003, FILE, "Can not determine the actual state of service port mirroring.");
            }
        }
        unlockWindow();
        m_window.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        Audit.audit(1010, FILE, "Exit handleMirrorBtn()");
    }

    public boolean isMirroringSupported() {
        Audit.audit(1009, FILE, "Enter isMirroringSupported()");
        Audit.audit(1010, FILE, "Exit isMirroringSupported(): " + m_bMirroringSupported);
        return m_bMirroringSupported;
    }

    public boolean isUnlockServicePortIsSupported() {
        Audit.audit(1009, FILE, "Enter isUnlockServicePortIsSupported()");
        Audit.audit(1010, FILE, "Exit isUnlockServicePortIsSupported(): " + m_bUnlockServicePortIsSupported);
        return m_bUnlockServicePortIsSupported;
    }

    /**
     * This method either displays an error, or enables the Unlock Service Port
     * functionality based on error parameter and box application type
     *
     * @param p_nError - error number if any
     * @param p_sBoxApp - box application type
     */
    public void updateMirroringSupported(int p_nError, String p_sBoxApp) {
        Audit.audit(1009, FILE, "Enter updateMirroringSupported(): p_nError = " + p_nError
                + ", p_sBoxApp = " + p_sBoxApp);
        // no error, box app is a site controller
        if ((p_nError == 0) && (null != p_sBoxApp)) {
            // Both features are enabled together, and only for the site-controller box types
            // listed in isSiteController.
            if (isSiteController(p_sBoxApp)) {
                m_bMirroringSupported = true;
                m_bUnlockServicePortIsSupported = true;
                unlockWindow();
            }
            else {
                Audit.audit(1003, FILE, "Mirroring state not enabled for " + p_sBoxApp);
                // Two info popups are shown in turn before the dialog closes.
                m_infoPopup.display("service_port_configuration_not_supported");
                m_infoPopup.display(MIRRORING_NOT_SUPPORTED);
                closeWindow();
            }
        }
        else {
            // An error or null box type only informs the user; the window stays open with both
            // action buttons still disabled.
            m_infoPopup.display(MIRRORING_NOT_SUPPORTED);
            Audit.audit(1002, FILE, "Error while checkig service port mirroring!");
        }
        Audit.audit(1010, FILE, "Enter updateMirroringSupported()");
    }

    /**
     * This method returns whether or not box app is SITE_CONTROLLER.
     *
     * @param p_sBoxApp whitebox application to check for
     * @return whether or not box app is SITE_CONTROLLER
     */
    private boolean isSiteController(final String p_sBoxApp) {
        // Matching is exact and case-sensitive; a null argument would throw, so callers check for
        // null first.
        switch (p_sBoxApp) {
            case "PSC":
            case "HPDSC":
            case "GCP":
            case "SIMULCASTSC":
            case "RDM":
                return true;
            default:
                return false;
        }
    }

    /**
     * This method returns whether or not box app is COMPARATOR
     * @param p_sBoxApp - box type (e.g. CM, CONVCM)
     * @return whether or not box type is COMPARATOR
     */
    private boolean isComparator(final String p_sBoxApp) {

        // Exact, case-sensitive match on the comparator box types.
        switch (p_sBoxApp) {
            case "CM":
            case "CONVCM":
                return true;
            default:
                return false;
        }
    }
}
