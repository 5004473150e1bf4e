package css.core.util.popup;

import pnm.ui.PnmDialog;
import pnm.util.Audit;
import pnm.util.EngineUtilities;

/**
 * Title: CSS Project - Purpose: This class is the ErrorPopup class for this project:
 * <br>
 * Description: An error popup dialog will be display by this class using error
 * method of PnmDialog class.
 */

public class ErrorPopup extends Popup
{
	/**
	 * Name of the Java file
	 */
	public static final String FILE = "ErrorPopup.java";

	/**
	 * Used to display the Error Message dialog box
	 * 
	 * @param g_msg -
	 *            Message that is to be displayed.
	 */
	
	public void showDialog(String g_msg)
	{
		// Shows a modal error dialog parented to the main application window, with entry and exit
		// audit records around it.
		Audit.audit(1011,FILE,"display error message message =" + g_msg);
		PnmDialog.error(EngineUtilities.getMainApplicationWindow(), g_msg);
		Audit.audit(1012,FILE,"display error message message =" + g_msg);
	}
	
}
