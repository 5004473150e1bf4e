package css.metadata.isc.validation;

import css.core.util.CssConstants;

import pnm.config.configwindow.FieldValidatorIfc;
import pnm.config.misc.Constants;
import pnm.ui.PnmDialog;
import pnm.util.Audit;
import pnm.util.EngineUtilities;

/**
 * Validation class that allows displaying an Obt warning
 */
public class DisplayObtWarning implements FieldValidatorIfc, Constants, CssConstants
{
    // Define file name as a constant for auditing purposes.
    private static final String  FILE = "DisplayObtWarning";

    // Flag that indicates whether the warning should be displayed.
    private static boolean m_displayWarning = true;

    /**
     * This validator causes a warning to be displayed the first time the user
     * types in a field on an isc.
     *
     * @param context the Context object passed through the FieldValidator Object
     * @param field the Field Object passed through the FieldValidator Object
     * @param fieldValue the field Value to be saved
     * @return the Object array with a validity indicator and a message
     */
    public Object[] validate(Object context, Object field, String fieldValue)
    {
        Audit.audit(1009, FILE, "Enter validate(): field = " + field + " , fieldValue = " + fieldValue);
        Object returnArray[] = new Object[2];
        returnArray[0] = (Boolean) true;
        returnArray[1] = null;

        // Always accepts the value; the only effect is the one-time warning.
        displayWarning();

        Audit.audit(1010, FILE, "Exit validate(): result = " + returnArray);
        return returnArray;
    }


    /**
     * Resets the flag so that the warning is displayed again.
     */
    public static void initialize()
    {
        m_displayWarning = true;
    }

    /**
     * Displays a dialog box cautioning the user about making dangerous changes to the system.
     */

    public static void displayWarning()
    {
        if(m_displayWarning)
        {
            // Cleared before the dialog opens so a re-entrant call does not show it twice.
            m_displayWarning = false;
            PnmDialog.info(EngineUtilities.getMainApplicationWindow(),
                               "CAUTION! The configuration changes you are making could potentially\n" +
                               "cause very serious interruptions to system operation. If you need\n"  +
                               "assistance, please consult with your Northwind field engineer or the\n" +
                               "Northwind System Support Center.");
        }
    }
}
