package css.core.screens.security;

import css.core.screens.tools.LoginPrompt;
import css.core.util.CssConstants;
import css.core.util.CssErrorCodes;
import css.core.util.CssLogger;
import css.core.util.InformationScreen;
import css.core.util.popup.ErrorPopup;
import css.core.util.popup.InfoPopup;

import java.awt.Cursor;
import java.awt.Toolkit;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;

import pnm.config.misc.Constants;

/**
 * declares a reset password screen for local passwords.
 *
 */
public class ResetPasswordScreen extends LoginPrompt implements
		CssConstants, CssErrorCodes, Constants {
	/**
	 * Reset Password screen logger.
	 */
	private static final CssLogger LOG = CssLogger
			.getCssLogger(ResetPasswordScreen.class);

	/**
	 * Text of the button which resets the local passwords.
	 */
	private static final String RESET_BTN = "Reset Password";
	/**
	 * Tool tip for the button which resets the local passwords.
	 */
	private static final String RESET_TOOLTIP = "Reset Local Password.";
	/**
	 * Status message displayed when mouse hovers on Reset button.
	 */
	private static final String RESET_STATUS = "Click this button to reset Local Passwords to factory default.";

	/**
	 * Text of the button which closes the screen.
	 */
	private static final String EXIT_BTN = "Exit";
	/**
	 * Tool tip for the button which closes the screen.
	 */
	private static final String EXIT_TOOLTIP = "Close Reset Password Screen.";
	/**
	 * Status message displayed when mouse hovers on Exit button.
	 */
	private static final String EXIT_STATUS = "Click this button to close Reset Password Screen.";

	/**
	 * Password label.
	 */
	private static final String PASSWORD_LBL = "Reset Key 1";
	/**
	 * Enable password label.
	 */
	private static final String ENALBLED_PASSWORD_LBL = "Reset Key 2";
	/**
	 * Password tool tip.
	 */
	private static final String PASSWORD_TOOLTIP = "Reset Key 1.";
	/**
	 * Password status bar text.
	 */
	private static final String PASSWORD_STATUS = "Provide Reset Key 1.";
	/**
	 * Enable password tool tip.
	 */
	private static final String ENALBLED_TOOLTIP = "Reset Key 2.";
	/**
	 * Enable password status bar text.
	 */
	private static final String ENALBLED_STATUS = "Provide Reset Key 2.";

	/**
	 * Min running time for info screen.
	 */
	private static final int MINIMUM_TIME_FOR_INFO_SCREEN = 2000;

	/**
	 * Max number of login banner rows allowed to display.
	 */
	private static final int LOGIN_BANNER_ROWS = 20;

	/**
	 * User name used in password reset.
	 */
	private static final String PASSWORD_RESET_USER_NAME = "Service Account";

	/**
	 * Digest algorithm used in password reset.
	 */
	private static final String PASSWORD_RESET_DIGEST_ALGORITHM = "SHA";

	/**
	 * Length of digest resulted from the digest algorithm.
	 */
	private static final int PASSWORD_RESET_DIGEST_LENGTH = 20;

	/**
	 * Password reset parameter length.
	 */
	private static final int PASSWORD_RESET_PARAMETER_LENGHT = 255;

	/**
	 * Row status of Login Banner that indicate active.
	 */
	private static final String ROW_STATUS_ACTIVE = "1";

	/**
	 * New line character.
	 */
	private static final String NEW_LINE = "\n";

	private static final long serialVersionUID = 1L;

	/**
	 * Reset button.
	 */
	public JButton m_butReset;
	/**
	 * Exit button.
	 */
	public JButton m_butExit;
	/**
	 * Panel containing buttons.
	 */
	public JPanel m_panButtonPanel;

	/**
	 * Login banner is received correctly.
	 */
	private boolean m_bIsLoginBannerOK = false;

	private InformationScreen m_panInforamtionScreen;

	private long m_nStartTime = -1;

	private ErrorPopup m_dlgErrorPopup = new ErrorPopup();

	private InfoPopup m_dlgInfoPopup = new InfoPopup();

	/**
	 * 
	 * Constructor for reset password screen.
	 * 
	 * @param p_panInforamtionScreen -
	 *            Information screen.
	 * 
	 */
	public ResetPasswordScreen(InformationScreen p_panInforamtionScreen) {
		LOG.enter("ResetPasswordScreen", new Object[] { p_panInforamtionScreen
				});
		m_panInforamtionScreen = p_panInforamtionScreen;
		LOG.exit("ResetPasswordScreen");
	}

	/**
	 * 
	 * {@inheritDoc}
	 * 
	 * @see css.core.screens.tools.LoginPrompt#buildScreen()
	 */
	@Override
	public void buildScreen() {
		LOG.enter("buildScreen");

		// Set Reset Password Screen name and warning banner info.
		setLoginPromptWindowName(RESET_BTN);
		setWarningBannerText("Warning: This is a monitored computer system.\nIllegal and/or unauthorized use of this device and any related service\nis strictly prohibited and appropriate legal action will be taken,\nincluding without limitation civil, criminal and injunctive redress.\nYour use of this device and any related service constitutes your consent\nto be bound by all terms, conditions, and notices associated with its\nuse including consent to all monitoring and disclosure provisions.");

		// The username is fixed and hidden, so only the two reset keys are entered by the user.
		this.setUsername(PASSWORD_RESET_USER_NAME);
		setVisibleUsername(false);
		setEnableUsername(false);
		// The elevated-privilege field is used here as the second reset key.
		setEnablePassword(true);
		setEnableElevatedPriv(true);
		setPasswordLabel(PASSWORD_LBL);
		setPasswordStatus(PASSWORD_STATUS);
		setPasswordTooltip(PASSWORD_TOOLTIP);
		setEnablePrivPasswordLabel(ENALBLED_PASSWORD_LBL);
		setEnablePrivPasswordStatus(ENALBLED_STATUS);
		setEnablePrivPasswordTooltip(ENALBLED_TOOLTIP);

		// Call super and generate temp layout.
		super.buildScreen();

		// Set Reset button.
		m_btnOk.setText(RESET_BTN);
		m_btnOk.setToolTipText(RESET_TOOLTIP);
		m_oStatusBarListener.registerComponent(m_btnOk, RESET_STATUS);

		// Set Exit button.
		m_btnCancel.setText(EXIT_BTN);
		m_btnCancel.setToolTipText(EXIT_TOOLTIP);
		m_oStatusBarListener.registerComponent(m_btnCancel, EXIT_STATUS);

		LOG.exit("buildScreen");
	}

	/**
	 * ======================================================================
	 * method: initialize
	 * ==============================================
	 * description : Method to initialize the fields on panel.
	 */
	public void initialize() {
		LOG.enter("initialize");
		m_passwordTxfld.setText("");
		m_passwordTxfld.setCaretPosition(0);
		m_elPrivPasswordTxfld.setText("");
		m_elPrivPasswordTxfld.setCaretPosition(0);
		setPanelControlsEnabled(true);
		// The banner flag is cleared on each initialize, so the prompt stays blocked until a new
		// banner arrives.
		setIsLoginBannerOK(false);
		// Records when the info screen started so that closeInformationScreen can enforce its
		// minimum display time.
		m_nStartTime = System.currentTimeMillis();
		LOG.exit("initialize");

	}

	/**
	 * Builds the warning banner text from the active rows of the login
	 * banner received from the device and closes the information screen.
	 * 
	 * @param p_nError -
	 *            result code of the login banner retrieval.
	 * @param p_tabTemp -
	 *            login banner rows.
	 * @param p_tabActive -
	 *            row statuses of the login banner rows.
	 */
	public void handleLoginBanner(int p_nError, String[] p_tabTemp,
			String[] p_tabActive) {

		LOG.enter("handleLoginBanner", new Object[] {
				Integer.toString(p_nError), p_tabTemp, p_tabActive });

		if (0 == p_nError && null != p_tabTemp && null != p_tabActive
				&& p_tabTemp.length != 0 && p_tabActive.length != 0) {
			setIsLoginBannerOK(true);
			StringBuffer sbuffer = new StringBuffer();
			// Only indexes present in both arrays are read, so a longer array has its extra rows
			// ignored.
			for (int i = 0; i < p_tabTemp.length && i < p_tabActive.length; i++) {
				// At most LOGIN_BANNER_ROWS rows (0 to 19) are looked at. Any later rows are
				// dropped after the warning.
				if (i >= LOGIN_BANNER_ROWS) {
					LOG
							.warn("Login Banner on the device has more rows than CSS can handle (20)!");
					break;
				}
				// Rows whose status is anything but "1" are left out. A null status entry throws
				// here.
				if (p_tabActive[i].equals(ROW_STATUS_ACTIVE)) {
					sbuffer.append(p_tabTemp[i]);
					// Every kept row ends in exactly one trailing newline, whether it already had
					// one or not.
					if (false == p_tabTemp[i].endsWith(NEW_LINE)) {
						sbuffer.append(NEW_LINE);
					}
				}
			}
			int nLen = sbuffer.length();
			// Removes the final newline so the banner has no trailing blank line. A buffer of
			// length 1 is kept as it is, so a lone "\n" stays.
			if (1 < nLen) {
				sbuffer.deleteCharAt(nLen - 1);
			}

			// Even when no row is active the banner is still marked OK and is set to an empty
			// string.
			setWarningBannerText(sbuffer.toString());
		} else {
			setIsLoginBannerOK(false);
		}
		// Runs on both success and failure, so the wait screen is always hidden.
		closeInformationScreen();
		LOG.exit("handleLoginBanner");
	}

	/**
	 * ======================================================================
	 * method: getWindow
	 * ==============================================
	 * description : Method to get the instance of logon window.
	 */
	public JDialog getWindow() {
		LOG.enter("getWindow");
		LOG.exit("getWindow", m_window);
		return m_window;
	}

	/**
	 * ======================================================================
	 * method: closeScreen
	 * ==============================================
	 * description : Method to close the logon screen.
	 */
	public void closeScreen() {
		LOG.enter("closeScreen");
		m_passwordTxfld.requestFocus();
		m_window.setVisible(false);
		LOG.exit("closeScreen");
	}

	/**
	 * ======================================================================
	 * method: closeInformationScreen 
	 * ============================================== description :
	 * Method to close the wait screen.
	 */
	private void closeInformationScreen() {
		LOG.enter("closeInformationScreen");
		// Keeps the information screen up for at least 2000 ms after initialize. For example, if
		// 500 ms have passed, the wait is 1500 ms. If the start time is unset, the full 2000 ms is
		// waited.
		long lWaitTime = MINIMUM_TIME_FOR_INFO_SCREEN;
		if (-1 != m_nStartTime) {
			long lCurrTime = System.currentTimeMillis();
			lWaitTime -= (lCurrTime - m_nStartTime);
			// Clears the start time so a second call waits the full 2000 ms instead of subtracting
			// from an old start.
			m_nStartTime = -1;
		}
		try {
			if (lWaitTime > 0) {
				synchronized (this) {
					// Waiting on this object's monitor blocks the calling thread for the remaining
					// time unless it is notified or interrupted. An interrupt skips the rest of
					// the wait.
					this.wait(lWaitTime);
				}
			}
		} catch (InterruptedException e) {
			LOG.warn(
					"Exception caught when delaying info screen closure!", e);
		}

		m_panInforamtionScreen.setVisible(false);
		LOG.exit("closeInformationScreen");
	}

	/**
	 * 
	 * {@inheritDoc}
	 * 
	 * @see css.core.screens.tools.LoginPrompt#showLoginPrompt()
	 */
	@Override
	public void showLoginPrompt() {
		LOG.enter("showLoginPrompt");
		// The prompt is shown only after handleLoginBanner has accepted a banner. Otherwise an
		// error popup is shown instead.
		if (true == isLoginBannerOK()) {
			m_window.pack();

			int nDimWidth = Toolkit.getDefaultToolkit().getScreenSize().width;
			int nDimHeight = Toolkit.getDefaultToolkit().getScreenSize().height;
			// Centres the packed window on the screen. pack() must run first so that getSize
			// returns the final size.
			m_window.setLocation(nDimWidth / 2 - m_window.getSize().width / 2,
					nDimHeight / 2 - m_window.getSize().height / 2);

			m_window.setVisible(true);
		} else {
			m_dlgErrorPopup.display(-222);
		}
		LOG.exit("showLoginPrompt");
	}

	/**
	 * ========================================================================
	 * method: digest
	 * 
	 * @param p_tabPassword -
	 *            password chars.
	 * @return String - digest password.
	 * ========================================================================
	 */
	private String digest(char p_tabPassword[]) {
		LOG.enter("digest: p_tabPassword = [not shown]");
		// Stays null when the digest or the encoding cannot be set up. Appending that to the
		// buffer adds the text "null" rather than 20 digest characters.
		String sDigest = null;
		byte tabBytes[] = new byte[p_tabPassword.length];
		// copying individual chars into bytes.
		for (int nIndex = 0; nIndex < p_tabPassword.length; nIndex++) {
			// Each char is narrowed to its low 8 bits, so chars above 255 lose their high byte and
			// different keys can yield the same bytes.
			tabBytes[nIndex] = (byte) p_tabPassword[nIndex];
		}
		MessageDigest oDigest;
		try {
			oDigest = MessageDigest
					.getInstance(PASSWORD_RESET_DIGEST_ALGORITHM);
			byte btDigest[] = oDigest.digest(tabBytes);
			// The SHA digest is 20 bytes. ISO8859-1 maps each byte to one char, so the digest
			// becomes a 20-character string whose chars equal the byte values.
			sDigest = new String(btDigest, 0, PASSWORD_RESET_DIGEST_LENGTH,
					"ISO8859-1");

		} catch (NoSuchAlgorithmException e) {
			LOG.error("Cannot initialize message digest algorithm!", e);
		} catch (UnsupportedEncodingException e) {
			LOG.error("Cannot convert digest to String!", e);
		}
		// Clearing array for security reasons
		Arrays.fill(tabBytes, (byte) 0);
		Arrays.fill(p_tabPassword, (char) 0);
		LOG.exit("digest");
		return sDigest;
	}

	/**
	 * ======================================================================
	 * method: getPasswordResetParam
	 * 
	 * @return String[] - single reset parameter built from the digests of
	 *         both reset keys, padded with zero characters.
	 */
	public String[] getPasswordResetParam() {
		LOG.enter("getPasswordResetParam");
		/**
		 * 1. call digest on password field 2. store result 3. call digest on
		 * enable password field 4. store result 5. create array with the stored
		 * values padded to the parameter length 6. return
		 */
		m_window.setCursor(new Cursor(Cursor.WAIT_CURSOR));
		// The controls stay disabled until handlePasswordReset re-enables them.
		setPanelControlsEnabled(false);
		// Each digest call zeroes the array it is given, so the key values are not read from these
		// arrays again.
		String sResetPasswrod = digest(getPassword());
		String sResetEnablePasswrod = digest(getElevatedPrivPassword());
		StringBuffer sbuff = new StringBuffer(PASSWORD_RESET_PARAMETER_LENGHT);
		sbuff.append(sResetPasswrod);
		sbuff.append(sResetEnablePasswrod);
		// Starts at 40 because the two digests fill the first 40 characters, 20 each. Zero
		// characters are appended up to 255, so the parameter is always exactly 255 characters
		// long when both digests are present.
		for (int nIndex = 40; nIndex < PASSWORD_RESET_PARAMETER_LENGHT; nIndex++) {
			sbuff.append((char) 0);
		}
		LOG.exit("getPasswordResetParam");
		return new String[] { sbuff.toString() };
	}

	/**
	 * ======================================================================
	 * method: handlePasswordReset
	 * ==============================================
	 * description : Method to handle completion of password reset.
	 */
	public void handlePasswordReset(int p_nError) {
		LOG.enter("handlePasswordReset", new Object[] { Integer.toString(p_nError)
				});
		System.gc();
		System.gc();
		m_window.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));

		// The device codes -100, -5 and -3 map to their own popups. Any other non-zero code gets a
		// generic error popup.
		if (0 != p_nError) {
			switch (p_nError) {
			case -100:
				popupError(-239);
				break;
			case -5:
				popupError(-238);
				break;
			case -3:
				popupError(-237);
				break;
			default:
				LOG.warn("Error code not matched: " + p_nError);
				popupError(-241);
				break;
			}
		} else {
			popupInfo(-240);
		}
		m_passwordTxfld.setText("");
		m_elPrivPasswordTxfld.setText("");
		// Resetting caret position from prev login
		m_passwordTxfld.setCaretPosition(0);
		m_elPrivPasswordTxfld.setCaretPosition(0);
		setPanelControlsEnabled(true);
		LOG.exit("handlePasswordReset");
	}

	/**
	 * ======================================================================
	 * method: popupError
	 * ==============================================
	 * description : Method to popup an error dialog.
	 */
	public void popupError(int p_nErrorCode) {
		LOG.enter("popupError", new Object[] { Integer.toString(p_nErrorCode)
				});
		// Popups are shown only while the window is visible, so results arriving after the screen
		// has closed are silently dropped.
		if (true == m_window.isVisible()) {
			m_dlgErrorPopup.display(p_nErrorCode);
		}
		LOG.exit("popupError");
	}

	/**
	 * ======================================================================
	 * method: popupInfo
	 * ==============================================
	 * description : Method to popup an information dialog.
	 */
	public void popupInfo(int p_nInfoCode) {
		LOG.enter("popupInfo", new Object[] { Integer.toString(p_nInfoCode) });
		// Like popupError, this shows nothing while the window is hidden.
		if (true == m_window.isVisible()) {
			m_dlgInfoPopup.display(p_nInfoCode);
		}
		LOG.exit("popupInfo");
	}

	/**
	 * ======================================================================
	 * method: checkCredentials
	 * ============================================== description :
	 * Method to verify that both reset keys are provided.
	 */
	public boolean checkCredentials() {
		LOG.enter("checkCredentials");
		boolean bValid = true;

		String sErrCode = null;

		// Fetch password values of password fields.
		char[] tabPass = m_passwordTxfld.getPassword();

		char[] tabElPrivPass = m_elPrivPasswordTxfld.getPassword();

		// Allow to proceed when - 1. password and 2. elevated password not
		// empty.
		if (!(tabPass.length != 0 && tabElPrivPass.length != 0)) {
			bValid = false;
			sErrCode = "provide_username_and_passwords";
		}

		// Zap passwords for memory protection
		Arrays.fill(tabPass, (char) 0);
		Arrays.fill(tabElPrivPass, (char) 0);

		if (null != sErrCode) {
			m_dlgErrorPopup.display(sErrCode);
		}
		LOG.exit("checkCredentials", Boolean.valueOf(bValid));
		return bValid;
	}

	/**
	 * Method to set value for is loginbanner ok.
	 * 
	 * @param p_bIsLoginBannerOK -
	 *            login banner thread execution status.
	 */
	public synchronized void setIsLoginBannerOK(boolean p_bIsLoginBannerOK) {
		LOG.enter("setIsLoginBannerOK", new Object[] { Boolean
				.valueOf(p_bIsLoginBannerOK) });
		m_bIsLoginBannerOK = p_bIsLoginBannerOK;
		LOG.exit("setIsLoginBannerOK");
	}

	/**
	 * Method to check if Is login banner ok.
	 * 
	 * @return boolean - returns value for is login banner ok.
	 */
	public synchronized boolean isLoginBannerOK() {
		LOG.enter("isLoginBannerOK");
		LOG.exit("isLoginBannerOK", Boolean.valueOf(m_bIsLoginBannerOK));
		return m_bIsLoginBannerOK;
	}

	/**
	 * Method to set panel controls to enabled.
	 * 
	 * @param p_bEnabled -
	 *            if true enables panel controls else disables.
	 */
	private void setPanelControlsEnabled(boolean p_bEnabled) {
		LOG.enter("setPanelControlsEnabled", new Object[] { Boolean
				.valueOf(p_bEnabled) });
		m_passwordTxfld.setEnabled(p_bEnabled);
		m_elPrivPasswordTxfld.setEnabled(p_bEnabled);
		m_btnCancel.setEnabled(p_bEnabled);
		m_btnOk.setEnabled(p_bEnabled);
		LOG.exit("setPanelControlsEnabled");
	}
}
