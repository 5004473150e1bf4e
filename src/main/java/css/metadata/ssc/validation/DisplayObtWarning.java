/*
 * Shows a caution dialog at most once until initialize is called again. The flag is static, so it
 * is shared by every caller, including ChannelSpacingValidator.validate. validate always returns
 * TRUE with a null message, so using it as a field validator only triggers the dialog.
 */
package css.metadata.ssc.validation;

import css.core.util.CssConstants;

import pnm.config.configwindow.FieldValidatorIfc;
import pnm.config.misc.Constants;
import pnm.ui.PnmDialog;
import pnm.util.Audit;
import pnm.util.EngineUtilities;

public class DisplayObtWarning implements FieldValidatorIfc, Constants, CssConstants
{
    private static final String FILE = "DisplayObtWarning";

    public Object[] validate(Object window, final Object field, String fieldValue)
    {
        Audit.audit(1009, FILE, "Enter validate(): field = " + field + " , fieldValue = " + fieldValue);

        Object[]  result = new Object[2];
        Boolean   valid;
        String    message; // Error message

        valid = Boolean.TRUE;
        message = null;

		DisplayObtWarning.displayWarning();

		result[0] = valid;
		result[1] = message;

		Audit.audit(1010, FILE, "Exit validate(): result = " + result);
		return result;				
	}

	/**
	 * Cleared by displayWarning just before the dialog is shown; only initialize sets it back to
	 * true, which allows the dialog to appear once more.
	 */
	private static boolean m_displayWarning = true;

	public static void initialize()
	{
		m_displayWarning = true;
	}

	public static void displayWarning()
	{
		// display warning dialog only once
		if (m_displayWarning)
		{
			m_displayWarning = false;
			// The dialog is parented to the main application window and gives information only;
			// the method returns no result and the caller's validation goes on regardless.
			PnmDialog.info(EngineUtilities.getMainApplicationWindow(), "CAUTION! The configuration changes you are making could potentially\ncause very serious interruptions to system operation. If you need\nassistance, please consult with your Contoso field engineer or the\nContoso System Support Center.");
		}
	}
}
