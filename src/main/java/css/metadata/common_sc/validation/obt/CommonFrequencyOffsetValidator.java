package css.metadata.common_sc.validation.obt;

import css.core.util.CssLogger;
import css.metadata.common.validation.ValidationUtilities;

import pnm.config.configwindow.FieldsTable;

/**
 * The class verifies each parameter of the Frequency Offset value.
 *
 **/
public class CommonFrequencyOffsetValidator extends CommonFrequencyOffsetChannelSpacingValidator
{
    private static final CssLogger LOG = CssLogger.getCssLogger(CommonFrequencyOffsetValidator.class);

    /**
     * This method validates common frequency base and offset values.
     *
     * @param frequency - The frequency base value in integer.
     *
     * @param offset - The frequency offset value to be validated.
     *
     * @param row - The current row being run validatationed
     *          within the OBT window.
     *
     * @return Object - an array containing the finding of the
     *                  validation process
     *                  [0] - the result of the validation ( (Boolean) true - if
     *                         validation passed and (Boolean) false otherwise)
     *                  [1] - error message, if any
     *
     * @throw Exception
     **/
    @Override
    protected Object[] commonValidateParameters(int frequency, String offset, FieldsTable.FieldsRow row) throws Exception
    {
        LOG.enter("commonValidateParameters", new Object[]{Integer.toString(frequency), offset, row});
        Object[] result = new Object[2];
        result[0] = Boolean.TRUE;
        result[1] = null;

        // The offset is converted to an integer before the check. A conversion exception
        // propagates to the caller, which reports it as a non-numeric value.
        result = validateParameters( frequency, ValidationUtilities.offsetToInt(offset), row );
        LOG.exit("commonValidateParameters", result);
        return result;
    }

    /**
     * This method validates the RX Offset field: the offset has to be
     * a multiple of 250 kHz.
     *
     * @param frequency - The frequency base value in integer.
     *
     * @param offset - The frequency offset value in integer to be validated.
     *
     * @param row - the current band plan row that is being validated
     *          within the OBT window.
     *
     * @return Object array. The array contains two objects:
     *                  [0] - the result of the validation ( (Boolean) true - if
     *                         validation passed and (Boolean) false otherwise)
     *                  [1] - error message, if any
     *
     * @throws Exception
     **/
    protected Object[] validateParameters( int frequency, int offset, FieldsTable.FieldsRow row ) throws Exception
    {
        // The frequency and the row are not used by this rule. Subclasses can override this method
        // to add checks that depend on them.
        LOG.enter("validateParameters", new Object[]{Integer.toString(offset), row});
        Object[] result = new Object[2];
        result[0] = Boolean.TRUE;
        result[1] = null;

        // The modulo rule is exact, so only multiples pass. For example, 500000 passes, 300000
        // fails, and 0 and negative multiples also pass.
        if(0 != ( offset % 250000 ))
        {
            result[0] = Boolean.FALSE;
            result[1] = "Invalid Value. Please Enter A Value That Is In Increments Of 250 kHz";
        }
        LOG.exit("validateParameters", result);
        
        return result;
    }
}
