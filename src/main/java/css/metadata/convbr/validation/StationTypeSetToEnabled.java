package css.metadata.convbr.validation;

import css.core.util.CSSUtilities;
import css.core.util.CssLogger;

import pnm.config.configwindow.FieldValidatorIfc;
import pnm.config.configwindow.XField;
import pnm.config.configwindow.XWindow;
import pnm.ui.PnmDialog;

/**
 * Validator class to ensure user is notified if analog idle link check
 * will be set to value that prevents proper selection
 *
 */
public class StationTypeSetToEnabled  implements FieldValidatorIfc
{
    /**
     * Popup title.
     */
    private static final String CONFIRMATION = "Confirmation";

    /**
     * Enabled value
     */
    private static final String ENABLED = "1";

    /**
     * Disabled value
     */
    private static final String DISABLED = "2";

    /**
     * Analog Idle Link Check field name
     */
    private static final String ANALOG_IDLE_LINK_CHECK = "convBRAnalogIdleLinkCheck";

    /**
     * Window holding the Analog Idle Link Check field
     */
    private static final String INFRASTRUCTURE_WINDOW = "br_infrastructure";


    /** inner logger */
    private static final CssLogger LOG = CssLogger.getCssLogger(StationTypeSetToEnabled.class);

    /**
     * Confirmation string shown before Analog Idle Link Check is disabled.
     */
    protected static final String CONFIRM_MSG =
        "Analog Idle Link Check will be Disabled. Do you want to proceeed?";

    /**
     * Entry method. Checks the field against driving one, and if needed,
     * will initiate a popup window
     * @param windowObj pointer to shell window
     * @param fieldObj field associated with the dialog
     * @param sLastValue new field value, used to ensure validation routines are
     *                      not executed when not needed
     *
     * @see FieldValidatorIfc
     */
    public Object[] validate(Object windowObj,Object fieldObj, String sLastValue)
    {
        // The third parameter holds the new value of the validated field, even though it is named
        // sLastValue.
        LOG.enter("validate", new Object[] { windowObj, fieldObj, sLastValue });

        Object[] result =
        { Boolean.TRUE, null };

        // Waits for this window so the infrastructure field read below has a value.
        CSSUtilities.waitForWindowReady(((XWindow)windowObj).get_window_name());

        // Checking that new value is ENABLED
        // Anything else does not make sense ...
        if (false == sLastValue.equals(ENABLED))
        {
            // Only a change to enabled ("1") needs the conflict check. A null value throws here.
            return result;
        }

        XField analogIdleLinkCheckField =
            CSSUtilities.getField(INFRASTRUCTURE_WINDOW, ANALOG_IDLE_LINK_CHECK);

        XField actualField = null;

        actualField = (XField) fieldObj;

        // Assumes the infrastructure window has the field and it has a value; otherwise this
        // throws.
        String strValue = analogIdleLinkCheckField.get_current_value();
        // only check etc. if both are _enabled_
        if (strValue.equals(ENABLED))
        {
            // that is the case.
            // user is asked for confirmation.
            boolean confirm =
                PnmDialog.showYesNoDialog(((XWindow)windowObj).get_window_id(), CONFIRM_MSG,
                    CONFIRMATION);
            // If confirmed, Idle Link Check is disabled. If declined, the edited field is set back
            // to disabled. Either way dependencies run so dependent fields follow.
            if (confirm == true)
            {
                // value is set to DISABLED.
                CSSUtilities.setFieldCurrentValue(analogIdleLinkCheckField, DISABLED);
                // all field dependencies are executed
                analogIdleLinkCheckField.runFieldDependencies(false);
            }
            else
            {
                CSSUtilities.setFieldCurrentValue(actualField, DISABLED);
                actualField.runFieldDependencies(false);
            }
        }

        LOG.exit("Exit validate(): result = " + result); // $NON-NLS-1$

        // The result is always valid; any conflict is resolved by changing field values rather
        // than rejecting.
        return result;
    }

}
