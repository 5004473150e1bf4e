/*
 * Builds a password-change panel with three password fields and OK/Cancel buttons, checks the new
 * password, packs the entries for the device command and reacts to device replies with popups and
 * by hiding the dialog. buildScreen must run before any other method, because it creates the
 * fields and stores the JDialog that initialize, lockWindow and every reply handler use. The
 * maker's rule tables name the public methods and buttons as strings, so those names must stay in
 * step with the tables.
 */
package css.core.screens.tools;

import css.core.util.CssConstants;
import css.core.util.CssErrorCodes;
import css.core.util.popup.ErrorPopup;
import css.core.util.popup.InfoPopup;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;

import pnm.config.misc.Constants;
import pnm.util.Audit;

/**
* Will be used to Set Password Protection for the station.
* This class will be instantiated by Password Protection Screen Maker.
*/

public class PasswordProtectionScreen extends JPanel implements CssConstants, CssErrorCodes, Constants {

	private JLabel 	    m_currPaswdLbl;	
	private JPasswordField m_currPaswdFld;
	private JLabel		m_newPaswdLbl;
	private JPasswordField m_newPaswdFld;
	private JLabel		m_conNewPaswdLbl;
	private JPasswordField m_conNewPaswdFld;
	/**
	 * Both buttons are public and the maker's listener table names them as "m_okBtn" and
	 * "m_cancelBtn", so renaming either field breaks that link.
	 */
	public  JButton		m_okBtn;
	public  JButton		m_cancelBtn;
	private ErrorPopup  m_errorPopup = new ErrorPopup();
	private InfoPopup   m_infoPopup =  new InfoPopup();
	private JDialog 	m_window;
	private String 		m_currentPassword;
	private String 		m_newPassword;
	/**
	 * Set only by updatePaswdState: true when the device reports ENABLED in any letter case, false
	 * for any other state; this class never reads it.
	 */
	public boolean 		m_paswdEnabled = false;
	private static final  String ENABLED = "ENABLED";
	/**
	 * Inclusive length bounds for a new password, so "ABC12" (5 chars) and "ABCD1234" (8) pass but
	 * "ABCD" (4) fails.
	 */
	private static final int  MIN_PASS_LEN  =  5;
	private static final int  MAX_PASS_LEN  =  8;
	/**
	 * Sentinel sent in place of an empty current password or an absent new password;
	 * handlePaswdSet compares m_newPassword against it to choose its info message.
	 */
	private static final String NONE = "NONE";
	private static final String FILE = "PasswordProtectionScreen";
		 
	public PasswordProtectionScreen() {
		
		Audit.audit(1009, FILE, "Enter constructor method");
		
		//Screen building will be taken care in buildScreen method.
		
		Audit.audit(1010, FILE, "Exit constructor method");
	}

	/**
	 * g_window must be a JDialog or the cast throws ClassCastException; the panel becomes a
	 * four-row grid: three field rows and one button row.
	 */
	public void buildScreen(StatusBarListener g_statusBarListener, Object g_window) {

		Audit.audit(1009, FILE, "Enter IrStartupChannel:buildScreen g_window " + g_window + "g_statusBarListener " + g_statusBarListener);
		JPanel tempPanel;
		m_window = (JDialog) g_window;
		setLayout(new GridLayout(4,1,5,5));
		//Create panel for Current Password

		tempPanel = new JPanel();
		tempPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		m_currPaswdLbl = new JLabel("Enter Current Password");
		m_currPaswdLbl.setPreferredSize(new Dimension(140,25));
		tempPanel.add(m_currPaswdLbl);
		m_currPaswdFld = new JPasswordField();
		m_currPaswdFld.setToolTipText("Enter The Current Station Password");
		m_currPaswdFld.setNextFocusableComponent(m_newPaswdFld);
		m_currPaswdFld.setPreferredSize(new Dimension(100, 25));
		tempPanel.add(m_currPaswdFld);
		add(tempPanel);

		//Create panel for new password
		tempPanel = new JPanel();
		tempPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		m_newPaswdLbl = new JLabel("Enter New Password");		
		m_newPaswdLbl.setPreferredSize(new Dimension(140,25));
		tempPanel.add(m_newPaswdLbl);
		m_newPaswdFld = new JPasswordField();
		m_newPaswdFld.setToolTipText("Enter The New Station Password");
		m_newPaswdFld.setNextFocusableComponent(m_conNewPaswdFld);
		m_newPaswdFld.setPreferredSize(new Dimension(100, 25));
		tempPanel.add(m_newPaswdFld);
		add(tempPanel);

		//Create panel for Confirm New Password

		tempPanel = new JPanel();
		tempPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		m_conNewPaswdLbl = new JLabel("Confirm New Password");
		m_conNewPaswdLbl.setPreferredSize(new Dimension(140,25));
		tempPanel.add(m_conNewPaswdLbl);
		m_conNewPaswdFld = new JPasswordField();
		m_conNewPaswdFld.setToolTipText("Confirm The New Station Password");
		m_conNewPaswdFld.setNextFocusableComponent(m_okBtn);
		m_conNewPaswdFld.setPreferredSize(new Dimension(100,25));
		tempPanel.add(m_conNewPaswdFld);
		add(tempPanel);
		
		//Create Ok and cancel button

		tempPanel = new JPanel();
		tempPanel.setLayout(new FlowLayout(FlowLayout.CENTER));
		m_okBtn = new JButton("OK");
		m_okBtn.setNextFocusableComponent(m_cancelBtn);
		m_okBtn.setPreferredSize(new Dimension(75,30));
		m_okBtn.setMinimumSize(new Dimension(75,30));
		m_okBtn.setToolTipText("Click To Send The Password To The Device");
		tempPanel.add(m_okBtn);
		// A blank 30 px label used only as a spacer between OK and Cancel.
		JLabel filler = new JLabel("    ");
		filler.setPreferredSize(new Dimension(30,30));
		tempPanel.add(filler);
		m_cancelBtn = new JButton("Cancel");
		m_cancelBtn.setToolTipText("Close The Screen");
		m_cancelBtn.setPreferredSize(new Dimension(75,30));
		m_cancelBtn.setMinimumSize(new Dimension(75,30));		
		tempPanel.add(m_cancelBtn);
		add(tempPanel);

		//Clear the password fields
		initialize();		

		// Each component gets its own hint text in the status bar supplied by the maker.
		g_statusBarListener.registerComponent(m_currPaswdFld,"Enter The Current Password If Any");
		g_statusBarListener.registerComponent(m_newPaswdFld,"Enter The New Station Password");        		
		g_statusBarListener.registerComponent(m_conNewPaswdFld,"Confirm The New Station Password");        
		g_statusBarListener.registerComponent(m_okBtn,"Click To Set The New Password");        
		g_statusBarListener.registerComponent(m_cancelBtn,"Click To Exit The Screen");        
		Audit.audit(1010, FILE, "Exit PasswordProtectionScreen:buildScreen ");    

	}

    ///Initializes the screen to its setting.
	public void initialize() {
		
		Audit.audit(1010, FILE, "Enter PasswordProtectionScreen:initialize ");
		m_currPaswdFld.setText("");
		m_newPaswdFld.setText("");
		m_conNewPaswdFld.setText("");
		// The cached passwords are reset to null, so setPasswords must run again before
		// handlePaswdSet reads m_newPassword.
		m_currentPassword = null;
		m_newPassword = null;
		Audit.audit(1010, FILE, "Exit PasswordProtectionScreen:initialize ");
	}

	//Locks the parent window
	public void lockWindow() {

		Audit.audit(1009, FILE, "Enter lockWindow()");
		// The dialog stays disabled until updatePaswdState re-enables it, on both its success and
		// its error path.
		m_window.setEnabled(false);
		Audit.audit(1010, FILE, "Exit lockWindow()");
	} 
		
	//Function to check if the password is empty
	private boolean isPasswordEmpty(JPasswordField button) {
	
		Audit.audit(1010, FILE, "Enter isPasswordEmpty ");
		boolean result = false;
		String password = "";
		// getPassword returns a char array that is empty when nothing was typed, so an untouched
		// field gives "" and the method returns true.
		password = new String (button.getPassword());
		if (password.equals(""))
			result = true;
		Audit.audit(1010, FILE, "Exit isPasswordEmpty ");
		return (result);

	}

    ///checks whether the entered char are alphanumeric only or not.	
	private boolean isAlphanumeric(char[] c) {
		Audit.audit(1010, FILE, "Enter isAlphanumeric ");
		// The loop bound is the string length, which equals the array length.
		// Character.isLetterOrDigit also accepts non-ASCII letters such as 'é'. An empty array
		// returns true, and the early false return skips the exit audit.
		String alphabet = String.valueOf(c);
		int length = alphabet.length();
		for (int i = 0; i < length; i++) {
        			if (!Character.isLetterOrDigit(c[i])) {
        				return false;
        			}
		}
		Audit.audit(1010, FILE, "Exit isAlphanumeric ");
		return true;
	}

	//Functions to check all the possible validation cases on the password entries.
	public boolean isPasswordValid() {

		Audit.audit(1010, FILE, "Enter isPasswordValid ");
		String newPaswd = null;
		String conNewPaswd = null;
		char[] c;
		// The new password is read twice: as a String for the comparisons and as chars (c) for the
		// alphanumeric check.
		newPaswd = new String (m_newPaswdFld.getPassword());
		conNewPaswd = new String (m_conNewPaswdFld.getPassword());
		c = m_newPaswdFld.getPassword(); 
		m_conNewPaswdFld.getPassword();
		//Both new password fields empty means no new password, which is valid
		if(!isPasswordEmpty(m_newPaswdFld) || !isPasswordEmpty(m_conNewPaswdFld))
		{
			// Case is ignored because setPasswords uppercases everything, so "abc12" and "ABC12"
			// match. equalsIgnoreCase also fails on unequal lengths, so the length check below
			// only needs to look at the new field.
			if(!newPaswd.equalsIgnoreCase(conNewPaswd))
			{
				// Each failed check shows its own error code, clears both new fields and refocuses
				// the first one, but keeps the current password. The checks run in order, so "ab"
				// against "ab1" reports the mismatch, not the length.
				m_errorPopup.display(-172);
				m_newPaswdFld.setText("");
				m_conNewPaswdFld.setText("");
				m_newPaswdFld.requestFocus();
				return false;
			}
			if(newPaswd.length() > MAX_PASS_LEN || newPaswd.length() < MIN_PASS_LEN)
			{
				m_errorPopup.display(-173);
				m_newPaswdFld.setText("");
				m_conNewPaswdFld.setText("");
				m_newPaswdFld.requestFocus();
				return false;
			}
			// The reserved word is refused in any case, e.g. "Service".
			if(newPaswd.equalsIgnoreCase("SERVICE"))
			{
				m_errorPopup.display(-174);
				m_newPaswdFld.setText("");
				m_conNewPaswdFld.setText("");
				m_newPaswdFld.requestFocus();
				return false;
			}
			if(!isAlphanumeric(c))
			{
				m_errorPopup.display(-175);
				m_newPaswdFld.setText("");
				m_conNewPaswdFld.setText("");
				m_newPaswdFld.requestFocus();
				return false;
			}
		}
		
		Audit.audit(1010, FILE, "Exit isPasswordValid ");
		return true;
	}

//Updates the status of Open Port command 

	public void handleStartSession(int g_error) {

		Audit.audit(1009, FILE, "Enter handleStartSession" + g_error);
		// A nonzero result reports the error and hides the dialog; zero leaves the screen open.
		if(g_error!= 0 )
		{
			m_errorPopup.display(-70);
			m_window.setVisible(false);
		}	
		Audit.audit(1010, FILE, "Exit handleStartSession");

	}

	//Handles the result of the hardware version request.
	public void updateHardwareVersion(int g_error,String g_hardwareVers) {

		Audit.audit(1009, toString(), " Enter updateHardwareVersion() g_error" + g_error + "g_hardwareVers" + g_hardwareVers);  
		// On success the version string is ignored here.
		if(g_error != 0) 
		{
			m_errorPopup.display("unable_to_get_hw_for_password_protection");
			m_window.setVisible(false);
		}
		Audit.audit(1010, toString(), "Exit updateHardwareVersion()");
	}

	//Updates the status of passwords in the hardware.
	public void updatePaswdState(int g_error, String g_passState) {

		Audit.audit(1009, FILE, "Enter updatePaswdState: g_passState = " + g_passState + "g_error = " + g_error);
		// g_passState is dereferenced only on success, so it must be non-null when g_error is 0.
		if( g_error == 0)
		{
			if(g_passState.equalsIgnoreCase(ENABLED))
			{
				m_paswdEnabled = true;
			} 
			else
			{
				m_paswdEnabled = false;
			}
		} 
		else
		{
			m_errorPopup.display(g_error);
			m_window.setVisible(false);
		}
		// Runs on both paths, undoing lockWindow and any wait cursor set earlier.
		m_window.setEnabled(true);
		m_window.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		Audit.audit(1010, FILE, "Exit updatePaswdState");
	}

	///Updates the status of the password set command.
	public void handlePaswdSet(int g_error) {

		Audit.audit(1009, FILE, "Enter handlePaswdSet" + g_error);
		if ( g_error != 0)
		{
			m_errorPopup.display(g_error);
			m_window.setVisible(false);
		}
		else
		{
			// m_newPassword comes from setPasswords; NONE means the user left both new fields
			// empty, so the reply confirms a removal rather than a change.
			if ( m_newPassword.equals(NONE) )
			{
				m_infoPopup.display(-177); //"New password removed succesfully."
				m_window.setVisible(false);
			}
			else
			{
				m_infoPopup.display(-178); //New password set or changed succesfully.
				m_window.setVisible(false);
			}
		}
		m_window.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		Audit.audit(1010, FILE, "Exit handlePaswdSet");
	}

	//This function reads all the password fields intput by the user and convert them to Uppercase String.
	public Object[] setPasswords() {

		// The three slots follow the CurrentPaswd, NewPaswd and ConfirmNewPaswd parameters of the
		// maker's command rule 4. The confirm slot reuses the new password because isPasswordValid
		// has already matched the two fields.
		Object arr[] = {null,null,null};
		Audit.audit(1009, FILE, "Enter setPasswords");
		// The wait cursor is restored by handlePaswdSet or closeScreen.
		m_window.setCursor(new Cursor(Cursor.WAIT_CURSOR));
		if(isPasswordEmpty(m_currPaswdFld))
		{
			m_currentPassword = NONE;
		} 
		else 
		{
			// Values are uppercased before sending, e.g. "abc12" becomes "ABC12".
			m_currentPassword = new String (m_currPaswdFld.getPassword()).toUpperCase();
		}
  		// NONE is used only when both new fields are empty; any other combination sends the new
  		// field's text.
  		if(isPasswordEmpty(m_newPaswdFld) && isPasswordEmpty(m_conNewPaswdFld)) 
		{
			m_newPassword = NONE;
		} 
		else 
		{
			m_newPassword = new String(m_newPaswdFld.getPassword()).toUpperCase();
		}
		arr[0]=m_currentPassword;
		arr[1]=m_newPassword;
		arr[2]=m_newPassword;
		Audit.audit(1010, FILE, "Enter setPasswords ");
		return arr;
	}

	//Closes the screen.
	public void closeScreen(int g_error) {

		Audit.audit(1009, FILE, "Enter closeScreen method ");
		// A nonzero error is reported, but the dialog is still hidden and the cursor reset.
		if(g_error != 0 )
		{
			Audit.audit(1002, FILE, "Unable to close screen ");
			m_errorPopup.display(-85);
		}
		m_window.setVisible(false);
		m_window.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		Audit.audit(1010, FILE, "Exit closeScreen method ");
	}

}
