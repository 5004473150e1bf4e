package css.metadata.convbr.validation;

import css.core.util.CssLogger;
import css.core.util.popup.InfoPopup;

import pnm.config.configwindow.FieldValidatorIfc;

/**
 * Class to show warning on field being selected depending on other
 * field value.
 */
public class DisplayFallbackInCabinetRptWarning implements FieldValidatorIfc {

    /** inner logger */
    private static final CssLogger LOG = CssLogger
            .getCssLogger(DisplayFallbackInCabinetRptWarning.class);

    /**
     * Constants indicating when to show the warning.
     */
    private static final String LINK_FAILURE_VALUE = "2";        // $NON-NLS-1$

    /**
     * Rule for showing warning together with the above.
     */
    private static final String LINK_FAILURE_OR_TIMER_VALUE = "3";  // $NON-NLS-1$

    /**
     * variable to have last stored selection in the field.
     */
    private static String sLastValue = "1";                    // $NON-NLS-1$

    /**
     * Executable method with the following logic:
     * <ul>
     * <li>if selection changed</li>
     * <li>and it is set to Value 2 or Value 3</li>
     * then a warning popup window is shown.
     * </ul>
     *
     * @param window ignored
     * @param field ignored
     * @param value new value to validate
     *
     * @see FieldValidatorIfc#validate(Object,
     *      Object, String)
     */
    public Object[] validate(Object window, Object field, String value) {

        // The window and field arguments are only logged; the decision depends on value and the
        // stored previous value alone.
        LOG.enter("validate", new Object[] { window, field, value }); // $NON-NLS-1$

        Object[] result = new Object[2];
        result[0] = Boolean.TRUE;
        result[1] = null;

        // The warning appears only on a change into "2" or "3". Re-validating the same value shows
        // no popup again. A null value throws here.
        if ((false == value.equals(sLastValue)) &&
            ((true == LINK_FAILURE_VALUE.equals(value)) ||
             (true == LINK_FAILURE_OR_TIMER_VALUE.equals(value)))) {
            // field value has been changed.
            // show warning-dialog.
            displayWarning();
        }

        // Storing last value... to control the change.
        sLastValue = value;

        // The result is always valid; this validator only warns and never blocks.
        LOG.exit("validate", result); // $NON-NLS-1$

        return result;
    }

    /**
     * Shows the misuse warning. Static so that it can be called from outside
     * the validator as well.
     */
    public static void displayWarning()
    {
 		// Shows a modal information popup, so the calling thread waits until the user closes it.
 		LOG.enter("displayWarning");

		// show warning-dialog.
		InfoPopup popup = new InfoPopup();
		String msg = "Mis-use of this feature will cause coverage problems.\nRead Help text for details.";
		popup.showDialog(msg);

		LOG.exit("displayWarning");

    }
}
