package css.metadata.common_sc.validation.obt;

import css.core.util.CssLogger;

import pnm.config.configwindow.FieldsTable;

/**
 * The abstract implementation of the validator interface. Validates common parameters.
 *
 */
public abstract class CommonChannelSpacingValidator extends CommonFrequencyOffsetChannelSpacingValidator
{
    private static final CssLogger LOG = CssLogger.getCssLogger(CommonChannelSpacingValidator.class);

    /**
     * The default channel spacing value
     */
    protected final String DEFAULT_SPACING = "6.25";

    /**
     * This method validates the channel spacing value for the frequency base value.
     *
     * @param frequency - The frequency base value in integer.
     *
     * @param spacing - The channel spacing value to be validated.
     *
     * @param row - The current row being run validatationed
     *              within the OBT window.
     *
     * @return Object - an array containing the finding of the
     *                  validation process
     *                  [0] - the result of the validation ( (Boolean) true - if validation passed and (Boolean) false otherwise)
     *                  [1] - error message, if any
     *
     * @throw Exception
     **/
    protected Object[] commonValidateParameters( int frequency, String spacing, FieldsTable.FieldsRow row ) throws Exception
    {
        LOG.enter("commonValidateParameters", new Object[]{Integer.toString(frequency), spacing, row});
        Object[] result = new Object[2];
        result[0] = Boolean.TRUE;
        result[1] = null;

        // The defaults set above are overwritten at once, so the returned array is always the one
        // validateSpacing produces. The row argument is not used.
        result = validateSpacing(frequency, spacing);
        LOG.exit("commonValidateParameters", result);
        return result;
    }

    /**
     * Validation logic for channel spacing values.
     * This method has to be implemented in the concreate validators.
     *
     * @param frequency - a parameter to be validatated (frequency base value)
     * @param spacing - a parameter to be validatated (frequency spacing value)
     *
     * @return Object - an array containing the finding of the
     *                  validation process
     *                  [0] - the result of the validation ( (Boolean) true - if validation passed and (Boolean) false otherwise)
     *                  [1] - error message, if any
     *
     * @throw Exception
     */
    protected abstract Object[] validateSpacing(int frequency, String spacing) throws Exception;
}
