package css.metadata.convbr.validation;

import css.core.util.CssConstants;
import css.core.util.CssLogger;

import pnm.config.configwindow.FieldValidatorIfc;

/**
 * Class that validates the LLGT Undetect Time field value.
 *
 */
public class LLGTUndetectTimeValidator implements FieldValidatorIfc, CssConstants
{

    /** inner logger */
    private static final CssLogger LOG = CssLogger.getCssLogger(LLGTUndetectTimeValidator.class);


    /**
     * Entry string for errors.
     */
    protected static final String LLGT_INVALID_VALUE = "Invalid LLGT Undetect Time value. Only 5 ms intervals are allowed.";


    /**
     * Method that will verify that field values can be divided by 5.
     *
     * @param window reference to the property being validated.
     * @param field reference to the field being validated.
     * @param value string value of the field value.
     *
     * @return validity flag and error message (null when valid).
     *
     * @see FieldValidatorIfc#validate(Object,
     *      Object, String)
     */
    public Object[] validate(Object window, Object field, String value) {

        LOG.enter("validate"); // $NON-NLS-1$

        // Creating default result (If anything goes wrong we say YES)
        Object[] result =
        { Boolean.TRUE, null };

       	// A non-numeric or null value leaves the default result (valid) in place.
       	int fieldValue;
       	try {
       	    fieldValue = Integer.parseInt(value);
       	} catch (NumberFormatException e) {
       	    LOG.exit("validate"); // $NON-NLS-1$
       	    return result;
       	}

        // Only the step is checked, not a range. For example 15 passes, 17 fails, and -10 passes
        // because -10 % 5 == 0.
        if(fieldValue % 5 != 0)
        {
            // field value is not multiple to 5
            result[0] = Boolean.FALSE;
            result[1] = LLGT_INVALID_VALUE;
        }

        LOG.exit("validate"); // $NON-NLS-1$

        return result;
    }

}
