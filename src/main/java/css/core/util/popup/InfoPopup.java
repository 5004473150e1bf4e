package css.core.util.popup;

import pnm.ui.PnmDialog;
import pnm.util.Audit;
import pnm.util.EngineUtilities;

/**
 * Title: CSS Project - Purpose: This class is the InfoPopup class for this project:
 * <br>
 * Description: An information popup dialog will be display by this class using information
 * method of PnmDialog class.
 */
public class InfoPopup extends Popup
{

	/**
	 * Name of the Java file
	 */
	public static final String FILE = "InfoPopup.java";

	/**
	 * Used to display the Information Message dialog box
	 * 
	 * @param g_msg -
	 *            Message that is to be displayed.
	 */
	
	public void showDialog(String g_msg)
	{
		// Shows a modal information dialog parented to the main application window, with entry and
		// exit audit records around it.
		Audit.audit(1011,FILE,"display information message message =" + g_msg);
		PnmDialog.info(EngineUtilities.getMainApplicationWindow(), g_msg);
		Audit.audit(1012,FILE,"display information message message =" + g_msg);
	}
	
}
