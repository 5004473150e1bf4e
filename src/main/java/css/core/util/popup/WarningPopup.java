package css.core.util.popup;

import pnm.ui.PnmDialog;
import pnm.util.Audit;
import pnm.util.EngineUtilities;

/**
 * Title: CSS Project - Purpose : This class is the WarningPopup class for this project:
 * <br>
 * Description: A warning popup dialog will be display by this class using warning 
 * method of PnmDialog class.
 */
public class WarningPopup extends Popup
{
    /**
     * Name of the Java file
     */
    public static final String FILE = "WarningPopup.java";
    
    /**
     * Used to display the Warning Message dialog box
     * 
     * @param g_msg -
     *            Message that is to be displayed.
     */
    public void showDialog(String g_msg)
    {
        // Shows a modal warning dialog parented to the main application window, with entry and
        // exit audit records around it.
        Audit.audit(1011, FILE, "display warning message message ="+ g_msg);        
        PnmDialog.warning(EngineUtilities.getMainApplicationWindow(), g_msg);
        Audit.audit(1012, FILE, "display warning message message ="+ g_msg);
    }
}
