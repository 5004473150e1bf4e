package css.metadata.convbr.validation;

import css.core.util.CSSUtilities;
import css.core.util.CssConstants;
import css.core.util.CssLogger;

import java.util.regex.Pattern;

import pnm.config.configwindow.FieldValidatorIfc;
import pnm.config.configwindow.XField;

/**
 * Class that validates that a field holds a DTMF sequence.
 */
public class DTMFSequenceValidator implements FieldValidatorIfc, CssConstants
{

    /** inner logger */
    private static final CssLogger LOG = CssLogger.getCssLogger(DTMFSequenceValidator.class);


    /**
     * Entry string for errors.
     */
    protected static final String DTMF_INVALID_VALUE = "Invalid DTMF sequence. Only [0-9, A-D," +
                                                       "*, #, X] characters are allowed.";


    /**
     * inner construct for null values
     */
    private static final String EMPTY_STRING = ""; // $NON-NLS-1$


    /**
     * Method that will verify that the field value only contains DTMF characters
     * (0-9, A-D, *, # and X).
     *
     * @param window reference to the property being validated.
     * @param field reference to the field being validated.
     * @param value string value of the field value.
     *
     * @return validity flag and error message (empty when valid).
     *
     * @see FieldValidatorIfc#validate(Object,
     *      Object, String)
     */
    public Object[] validate(Object window, Object field, String value) {

        // Only the field's current value is validated; the value argument is never read.
        LOG.enter("validate"); // $NON-NLS-1$

        // Creating default result (If anything goes wrong we say YES)
        Object[] result =
        { Boolean.TRUE, EMPTY_STRING };

        // Double checking that field is not null
        if (null != field) {

       	    // A null current value means the field is unset, and it is checked as an empty string
       	    // below.
       	    String fieldValue = ((XField) field).get_current_value();

            // field value is not set:
            if (null == fieldValue) {

                fieldValue = EMPTY_STRING;

                // When the saved value is also empty, the field indicator is set to 0 before
                // validation. This assumes get_saved_value returns non-null.
                if (((XField) field).get_saved_value().equals(EMPTY_STRING)) {
                    CSSUtilities.setFieldIndicator((XField) field, 0);
                }
            }

            // The trailing star lets the empty sequence match, so an unset field passes. For
            // example "12A#" passes, while "12E" fails.
            Pattern digitsPattern = Pattern.compile("[0-9A-DX\\*\\#]*"); // $NON-NLS-1$


            // matches() needs the whole string to match, so one invalid character anywhere rejects
            // the value.
            if (false == digitsPattern.matcher(fieldValue).matches()) {
                // invalid field value received, showing the error message.
                LOG.error("Invalid field value: " + field); // $NON-NLS-1$

                // Error message generation.
                result[0] = Boolean.FALSE;
                result[1] = DTMF_INVALID_VALUE;
            }
        }

        LOG.exit("validate"); // $NON-NLS-1$

        // A null field leaves the default result, which is valid with an empty message.
        return result;
    }

}
