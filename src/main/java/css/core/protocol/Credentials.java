package css.core.protocol;

import css.core.util.Credential;
import css.core.util.CredentialIndex;
import css.core.util.CssConstants;

import java.util.Arrays;

import pnm.util.Audit;

/**
 * <p>
 * Credentials is the object returned by the implemented ProtocolListener methods. Credentials allows any
 * class implementing the ProtocolListener to return multiple credentials to the Protocol instance.
 * </p>
 * 
 * 
 */
public class Credentials implements CssConstants {
	
	/** Object file name for use in identifying object in audit trail.*/
	private static final String FILE = "Credentials";
	
	/** Credential object reference.*/
	private Credential m_oCredential = Credential.getInstance();
	
	/** Password CredentialIndex reference.*/
	private CredentialIndex m_oPasswordCredentialIndex = null;
	
	/** Elevated privileges password CredentialIndex reference.*/
	private CredentialIndex m_oElevPrivPasswordCredentialIndex = null;

	/** CLI username in use.*/
	private String m_username = null;
	
	/** Whether or not the credentials were entered by the user or read from the database.*/
	private boolean m_bEnteredByUser = false;

	/**
	 * Sets the password using the CredentialIndex returned from Credential. The password may represent either
	 * the elevated privileges password or a regular password.
	 * 
	 * @param g_password
	 *            char array representing the CLI password.
	 * @param g_elevPriv
	 *            boolean representing whether or not to use the elevated privileges password.
	 */
	private void setPassword(char[] g_password, boolean g_elevPriv) {
		// Only the CredentialIndex handle returned by Credential is kept in this object, so the
		// raw characters never outlive this call. A null Credential or a failed store leaves
		// action null.
		Audit.audit(1011, FILE, "Enter setPassword()");
		CredentialIndex action = null;
		if (null != m_oCredential) {
			if (null != g_password) {
				action = m_oCredential.setPassword(g_password);
				if (null == action) {
					Audit.audit(1002, FILE, "Unexpected condition unable to encrypt and store password.");
				}
			}
		} else {
			Audit.audit(1002, FILE, "Unexpected condition unable to retrieve Credential object reference.");
		}
		// Blank out the char array in memory.
		if (null != g_password) {
			// The caller's array is zeroed even when storing failed, so callers must not reuse it
			// after passing it in; it is never read back from here.
			Arrays.fill(g_password, '\0');
		}
		// If the primary password is not being set...
		if (true == g_elevPriv) {
			this.m_oElevPrivPasswordCredentialIndex = action;
		} else {
			// use the primary password setter.
			this.m_oPasswordCredentialIndex = action;
		}
		Audit.audit(1012, FILE, "Exit setPassword()");
	}
	
	/**
	 * Gets the password using the CredentialIndex returned from Credential. The password may represent either
	 * the elevated privileges password or a regular password.
	 * 
	 * @param g_elevPriv
	 *            boolean representing whether or not to use the elevated privileges password.
	 * @return char[]
	 */
	private char[] getPassword(boolean g_elevPriv) {
		Audit.audit(1011, FILE, "Enter getPassword()");
		char[] retVal = null;
		Object action = null;
		CredentialIndex password = null;
		// Each slot is independent; reading the elevated slot never falls back to the primary one,
		// so an unset slot yields null.
		if (true == g_elevPriv) {
			password = this.m_oElevPrivPasswordCredentialIndex;
		} else {
			password = this.m_oPasswordCredentialIndex;
		}
		if (null != m_oCredential) {
			if (null != password) {
				// A fresh decrypted array is returned on every call; the caller owns it and is
				// responsible for blanking it when done.
				retVal = this.m_oCredential.getPasswordChar(password);
				if (null == retVal) {
					Audit.audit(1002, FILE, "Unexpected condition unable to find and decrypt password.");
				}
			}
		} else {
			Audit.audit(1002, FILE, "Unexpected condition unable to retrieve Credential object reference.");
		}
		// This exit entry reuses the setPassword text, so the audit trail shows "Exit
		// setPassword()" for reads as well.
		Audit.audit(1012, FILE, "Exit setPassword()");
		// Null when no password was set for the slot, the Credential reference is missing, or
		// decryption failed; callers cannot tell these cases apart.
		return retVal;
	}

	/**
	 * Set the standard CLI password inside the Credentials object. <p> 
     * Encrypt the password in memory.
	 * 
	 * @param g_password
	 *            char Array representing the standard password for authentication.
	 * 
	 */
	public void setPassword(char[] g_password) {
		Audit.audit(1011, FILE, "Enter setPassword");
		// Use the private password setter and indicate primary password.
		this.setPassword(g_password, false);
		Audit.audit(1012, FILE, "Exit setPassword");
	}
	
	/**
	 * Get the standard CLI password from the Credentials object. <p> 
     * Decrypt the password in memory.
	 * 
	 * @return g_password char Array representing the CLI authentication standard password.
	 */
	public char[] getPassword() {
		Audit.audit(1011, FILE, "Enter getPassword");
		char[] retVal = null;
		// Use the private password getter indicating primary password.
		retVal = this.getPassword(false);
		Audit.audit(1012, FILE, "Exit getPassword");
		return retVal;
	}

	/**
	 * Set the elevated privileges CLI password inside the Credentials object. <p> 
     * Encrypt the password in memory.
	 * 
	 * @param g_elevatedPriv
	 *            char Array representing the elevated privileges password in use for authentication.
	 * 
	 */
	public void setElevatedPrivPassword(char[] g_elevatedPriv) {
		Audit.audit(1011, FILE, "Enter setElevatedPrivPassword");
		// Use the private password setter and indicate elevated priv password.
		this.setPassword(g_elevatedPriv, true);
		Audit.audit(1012, FILE, "Exit setElevatedPrivPassword");
	}
	
	/**
	 * Get the elevated privileges password, which is used for authentication when the
	 * user needs to run CLI commands as the administrator. <p> 
     * Decrypt the password in memory.
	 * 
	 * @return char Array representing the elevated privileges password for authentication.
	 */
	public char[] getElevatedPrivPassword() {
		Audit.audit(1011, FILE, "Enter getElevatedPrivPassword");
		char[] retVal = null;
		retVal = this.getPassword(true);
		Audit.audit(1012, FILE, "Exit getElevatedPrivPassword");
		return retVal;
	}

	/**
	 * Set the CLI username inside the Credentials object.
	 * 
	 * @param g_username
	 *            String representing the username for CLI authentication.
	 * 
	 */
	public void setUsername(String g_username) {
		Audit.audit(1011, FILE, "Enter setUsername");
		// Unlike the passwords, the username is held as a plain String reference with no
		// encryption or blanking.
		this.m_username = g_username;
		Audit.audit(1012, FILE, "Exit setUsername");
	}

	/**
	 * Gets the CLI username.
	 * 
	 * @return username String representing the CLI authentication username.
	 */
	public String getUsername() {
		Audit.audit(1011, FILE, "Enter getUsername");
		Audit.audit(1012, FILE, "Exit getUsername");
		return m_username;
	}

	/**
	 * Set a boolean flag indicating whether or not the credentials came from user entry or not. This is used
	 * for determining if new credentials should be stored in the database at the end of the communication
	 * session.
	 * 
	 * @param enteredByUser
	 *            A boolean flag indicating whether or not the credentials were entered by the user.
	 */
	public void setEnteredByUser(boolean enteredByUser) {
		Audit.audit(1011, FILE, "Enter setEnteredByUser: param=" + enteredByUser);
		// Only a stored flag; nothing in this class sets it automatically when a password setter
		// is called.
		this.m_bEnteredByUser = enteredByUser;
		Audit.audit(1012, FILE, "Exit setEnteredByUser");
	}

	/**
	 * Method returns a boolean flag indicating whether or not the credentials came from user entry or not. This
	 * is used for determining if new credentials should be stored in the database at the end of the
	 * communication session.
	 * 
	 * @return A boolean flag indicating whether or not the credentials were entered by the user.
	 */
	public boolean isEnteredByUser() {
		Audit.audit(1011, FILE, "Enter isEnteredByUser");
		Audit.audit(1012, FILE, "Exit isEnteredByUser");
		return m_bEnteredByUser;
	}
	
}
