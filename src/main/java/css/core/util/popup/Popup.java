package css.core.util.popup;

import css.core.util.CssConstants;

import java.util.StringTokenizer;
import java.util.Vector;

import pnm.ui.PnmDialog;
import pnm.util.Audit;

/**
 * Title: CSS Project - Purpose: This class is the Popup class for this project:
 * <br>
 * Description: This class implements the superclass of all popups. It controls
 * both the informational and error popups and reads their messages from the
 * popup properties.
 * 
 */
public class Popup implements CssConstants, ErrorConstants

{

	private static final String FILE = "Popup.java";

	/**
	 * This instance handles the properties file processing for the CSS windows!
	 */
	private static PopupProperties m_popupPropertiesHndl;

	/**
	 * <pre>
	 *    Method     :  setPopupProperties
	 * </pre>
	 * 
	 * <pre>
	 *   Input  : PopupProperties popupProperties
	 * </pre>
	 * 
	 * <pre>
	 *   Output : Sets the popupProperties
	 * </pre>
	 * 
	 */
	public static void setPopupProperties(PopupProperties popupProperties)
	{
		// Shared by all popups; display(int, String[]) dereferences this without a null check, so
		// it must be set before that call.
		m_popupPropertiesHndl = popupProperties;
	}

	/**
	 * <pre>
	 *    Method     :  getMessageString
	 * </pre>
	 * 
	 * <pre>
	 *   Input  : int g_nMsgId
	 * </pre>
	 * 
	 * <pre>
	 *   Output : Returns the message string
	 * </pre>
	 * 
	 */
	public static String getMessageString(int g_nMsgId)
	{
		Audit.audit(1011, FILE, "Display message g_nMsgId ="
				+ g_nMsgId);
		String sMsg = null; // Message string

		// Returns null, with an audit record, when the handle is unset or the key is missing;
		// callers must check for null.
		if (null != m_popupPropertiesHndl) // If properties file has been read
		{
			// Properties keys are the decimal form of the message id, e.g. 42 becomes "42".
			String sKey = (new Integer(g_nMsgId)).toString(); // Get the message
																// key

			sMsg = m_popupPropertiesHndl.getProperty(sKey);

			if (null == sMsg) // No record found for this key
			{
				Audit.audit(1001, FILE,
						"Error in getting message from Properties: " + sKey);
			}
		} else
		{
			Audit.audit(1001, FILE,
					"Popup properties handler was not initialized");
		}

		Audit.audit(1012, FILE, "Display message sReturn =" + sMsg);
		return sMsg;
	}

	/**
	 * <pre>
	 *   Method      : display
	 * </pre>
	 * 
	 * <pre>
	 *   Input  : int g_key , String[] g_value 
	 * </pre>
	 * 
	 * <pre>
	 *   Output : Retrieves the message from the property file
	 * </pre>
	 * 
	 */
	public int display(int g_key, String[] g_value)
	{
		String message = ""; // Message to be displayed
		String sStringToken = ""; // Tokenizer
		int nValueIndex = 0; // Index for values
		int nIndex = 0; // Index into token
		int nNoOfPlaceHolders = 0; // Number of place holders in message
		int nStatus = 0; // Get status of popup
		boolean found = false; // replacement of "%s"
		StringTokenizer stk = null; // Tokenize message string
		Vector vecMessage = new Vector(); // Holds the message tokens

		Audit
				.audit(
						1011,
						FILE,
						"Display message g_key =" + g_key + " g_value ="
								+ g_value);

		String sKey = (new Integer(g_key)).toString(); // Get the message key

		// Throws NullPointerException if setPopupProperties was never called, unlike
		// getMessageString.
		String sMsg = m_popupPropertiesHndl.getProperty(sKey);

		if (null == sMsg) // No record found for this key
		{
			nStatus = 1;
			PnmDialog.error(null, "Error in getting message from Properties: " + sKey);
		} else
		// Message retrieved from properties file
		{
			// Splits on whitespace, so the message is rebuilt with single spaces and a trailing
			// space, e.g. "File  %s gone" becomes "File name gone ".
			stk = new StringTokenizer(sMsg);
			while (stk.hasMoreTokens()) // Message has been tokenized
			{
				vecMessage.addElement(stk.nextToken()); // Add to vector
			}

			try
			{
				// Placeholders are only filled when there are fewer values than words; otherwise
				// found stays false and status 2 is returned.
				if (g_value.length < vecMessage.size())
				{
					for (int i = 0; i < vecMessage.size(); i++)
					{
						// Only a whole word "%s" or "%S" counts; a placeholder joined to
						// punctuation, such as "%s.", is not replaced.
						if (vecMessage.elementAt(i).toString().equalsIgnoreCase(
								"%S"))
						{
							found = true;
							// More placeholders than values throws here; the catch keeps the
							// replacements made so far and leaves the rest as "%s".
							vecMessage.setElementAt(g_value[nValueIndex], i);
							nValueIndex++;
						}
					}
				}
			} catch (Exception excpt) // ArrayOutOfBoundException
			{
				Audit.audit(1002, FILE,
						"Array out of bound g_value " + g_value);
			}

			// Status 1 means no message for the key, status 2 means no placeholder was filled, and
			// 0 means the dialog was shown.
			if (false == found) // %S not found in message!
			{
				nStatus = 2;
				Audit.error(FILE, "%S not found in message");
				PnmDialog.error(null, "Error in getting %S in message String: " + sMsg);
			}

			if (0 == nStatus) // No error yet
			{
				for (int i = 0; i < vecMessage.size(); i++)
				{
					message += vecMessage.elementAt(i).toString() + " ";
				}

				showDialog(message);
			}
		}
		Audit.audit(1012, FILE, "DISPLAY MESSAGE VALUE message ="
				+ message);
		Audit.audit(1012, FILE, "STATUS OF POPUP status ="
				+ nStatus);
		return nStatus;
	}

	/**
	 * <pre>
	 *    Method     :  display
	 * </pre>
	 * 
	 * <pre>
	 *   Input  : String g_msg
	 * </pre>
	 * 
	 * <pre>
	 *   Output : Displays the message
	 * </pre>
	 * 
	 */
	public int display(String g_msg)
	{

		int nStatus = 0; // Status of popup

		Audit.audit(1011, FILE, "Display message g_msg =" + g_msg);
		// Returns status 1 and shows an error for a null message; any other text, including an
		// empty one, is shown through showDialog.
		if (null == g_msg) // No message given
		{
			nStatus = 1;
			
			PnmDialog.error(null, "Error in getting message from Properties: "
					+ "g_msg = null");
		} else
		{
			showDialog(g_msg);
		}
		Audit.audit(1012, FILE, "DISPLAY MESSAGE VALUE message ="
				+ g_msg);
		Audit.audit(1012, FILE, "STATUS OF POPUP status ="
				+ nStatus);

		return nStatus;
	}

	/**
	 * <pre>
	 *    Method     :  display
	 * </pre>
	 * 
	 * <pre>
	 *   Input  : int g_key
	 * </pre>
	 * 
	 * <pre>
	 *   Output : Retrieves the message from properties file
	 * </pre>
	 * 
	 */
	public int display(int g_key)
	{

		int nStatus = 0; // Status of popup
		String sMsg = null;
		Audit.audit(1011, FILE, "Display message g_key =" + g_key);
		// Returns status 1 when the key is missing or the handle is unset, and shows the text
		// unchanged otherwise.
		sMsg = getMessageString(g_key);
		if (null == sMsg) // No record found for this key
		{
			nStatus = 1;
			PnmDialog.error(null, "Error in getting message from Properties: "
					+ "sMsg = null");
		} else
		// Message retrieved from properties file
		{
			showDialog(sMsg);
		}
		Audit.audit(1012, FILE, "DISPLAY MESSAGE VALUE message ="
				+ sMsg);
		Audit.audit(1012, FILE, "STATUS OF POPUP status ="
				+ nStatus);
		return nStatus;
	}

	/**
	 * The base class only audits; subclasses override this to show the real dialog, so a plain
	 * Popup shows nothing.
	 */
	public void showDialog(String g_msg)
	{

		Audit.audit(1012, FILE, "DISPLAY MESSAGE VALUE g_msg    ="
				+ g_msg);

	}
}
