package css.metadata.convbr.validation;

import css.core.util.CssLogger;
import css.core.util.popup.InfoPopup;

import pnm.config.configwindow.FieldValidatorIfc;
import pnm.config.configwindow.XField;

/**
 * Field validator to identify if user is trying to use 
 * reserved value for NAC
 *
 */
public class RxTxNacValidator implements FieldValidatorIfc
{
    /**
     * Shared logger for all RxTxNacValidator calls.
     */
    private static final CssLogger LOG = CssLogger
            .getCssLogger(RxTxNacValidator.class);
    /**
     * Warning message shown if this is detected
     */
    private static final String INFO_MSG = "Values $F7E and $F7F are reserved and shall not be used for NAC."; // $NON-NLS-1$

    /**
     * Warns if a reserved NAC value is entered
     * @param window Unused
     * @param field Associated field with NAC. Will be checked for "reserved" values 
     * @param value Unused except for inner message
     * 
     * @see FieldValidatorIfc#validate(Object, Object, String)
     */
    public Object[] validate(Object window, Object field, String value)
    {
        LOG.enter("validate", new Object[] { window, field, value }); // $NON-NLS-1$

        Object[] result =
{ Boolean.TRUE, null };

        // Double checking that field is not null
        if (null != field)
        {
            // Uses the field's current value, not the value argument. A null current value throws
            // here.
            String currentValue = ((XField) field).get_current_value();

            // value for the field has been changed. Warn only if it is
            // set to reserved value
            if ((false == currentValue.equalsIgnoreCase(((XField) field).get_commit_value())) &&
                ((true == currentValue.equalsIgnoreCase("F7E")) // $NON-NLS-1$
                || (true == currentValue.equalsIgnoreCase("F7F")))) // $NON-NLS-1$
            {
                // Verifying that field value has been changed, and to a bad
                // value.
                // Warning dialog will show ...
                InfoPopup infoPopup = new InfoPopup();
                
                infoPopup.display(INFO_MSG);
            }
        }
        else
        {
            LOG.error("The field is null: " + field); // $NON-NLS-1$
        }

        // The result is always valid; a reserved NAC only produces a warning.
        LOG.exit("Exit validate(): result = " + result); // $NON-NLS-1$

        return result;
    }

}
