package css.core.util.popup;

import pnm.ui.PnmDialog;
import pnm.util.Audit;
import pnm.util.EngineUtilities;

/**
 * Title: CSS Project - Module: Purpose: This class used to display the confirm
 * dialog box by confirm class of PnmDialog class.It provides the status of the
 * confirmation pop up that either clicked Yes or No.
 */
public class ConfirmationPopup extends Popup

{

	/**
	 * Name of the Java file
	 */
	public static final String FILE = "ConfirmationPopup.java";

	/**
	 * To store the popup status
	 * 
	 */
	private boolean m_popupStatus = false;

	/**
	 * Shows a modal Yes/No confirmation and keeps the answer in m_popupStatus, so getStatus is
	 * only meaningful after this has run; before that it returns false.
	 */
	public void showDialog(String g_msg) {
		Audit.audit(1011,FILE,"display confirm message message ="+g_msg);
		m_popupStatus = PnmDialog.confirm(EngineUtilities.getMainApplicationWindow(), g_msg);

		Audit.audit(1012,FILE,"display confirm message message ="+g_msg + "PopupStatus "+" m_popupStatus = "+m_popupStatus);
	}

	/**
	 * Returns the popup status.
	 * 
	 * @return boolean -Popup status
	 */
	public boolean getStatus()
	{
		Audit.audit(1012,FILE,"PopupStatus" + "m_popupStatus = " + m_popupStatus);
		return this.m_popupStatus;
	}
}
