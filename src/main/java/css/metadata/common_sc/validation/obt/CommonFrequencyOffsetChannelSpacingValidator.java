package css.metadata.common_sc.validation.obt;

import css.core.util.CSSUtilities;
import css.core.util.CssConstants;
import css.core.util.CssLogger;
import css.metadata.common.validation.ValidationUtilities;

import java.util.Iterator;

import pnm.config.configwindow.FieldValidatorIfc;
import pnm.config.configwindow.FieldsTable;
import pnm.config.configwindow.XField;
import pnm.config.configwindow.XWindow;
import pnm.config.misc.Constants;

/**
 * Abstract implementation of the validator interface.
 * The class validates common parameters used in validators for both Frequency Offset and Channel Spacing values.
 *
 */
public abstract class CommonFrequencyOffsetChannelSpacingValidator implements FieldValidatorIfc, Constants, CssConstants
{
    private static final CssLogger LOG = CssLogger.getCssLogger(CommonFrequencyOffsetChannelSpacingValidator.class);

    /**
     * The method looks up the RX base frequency of the OBT row the
     * validated cell belongs to and validates the value against it.
     *
     * @param source - The source of the write request.
     *
     * @param cell - The XField being written to.
     *               It is used to determine the current row.
     *
     * @param value - Value being written to the destination.
     *
     * @return Object[] An array of type Object which contains
     *                  two objects in the array
     *
     *                  array[0] = Boolean
     *                  array[1] = String validation error
     */
    public Object[] validate( Object source, Object cell, String value )
    {
        LOG.enter("validate", new Object[]{source, cell, value});
        Object[] result = new Object[2];
        result[0] = Boolean.TRUE;
        result[1] = null;

        // perform the warning dialog
        DisplayObtWarning.displayWarning();

        XWindow obtWindow = CSSUtilities.getWindow("other_band_trunking");
        if( null != obtWindow)
        {
            FieldsTable table = obtWindow.getFieldsTable("other_band_trunking_table");
            if( null != table )
            {
                XField                 field = null;
                FieldsTable.FieldsRow   row = null;
                // The loop breaks on the first row whose RX base frequency field shares the edited
                // cell's row id. If nothing matches, field and row keep the values from the last
                // row scanned, so validation runs against the last row's frequency.
                for(Iterator iterRow = table.getRowIterator(); iterRow.hasNext();)
                {
                    row = (FieldsTable.FieldsRow) iterRow.next();
                    if(null != row)
                    {
                        field = row.getFieldByName("freqBandPlanRxBaseFreq");
                        // A cell that is not an XField raises ClassCastException here, and this is
                        // not caught.
                        if((null != field) && (field.get_row_id() == (( (XField) cell).get_row_id())))
                        {
                            break;
                        }
                    }
                    else
                    {
                        LOG.warn("validate - there is empty row on within the table!!!");
                    }
                }
                if ( null != field )
                {
                    try
                    {
                        // A frequency or value that cannot be converted lands in the catch, so
                        // both numeric problems produce the same message.
                        result = commonValidateParameters( ValidationUtilities.frequencyToInt( field.get_current_value()), value, row );
                    }
                    catch (Exception exception)
                    {
                        result[0] = Boolean.FALSE;
                        result[1] = "Invalid Value. Please Enter A Numeric Floating Point Value";
                    }
                }
                else
                {
                    LOG.error("validate - row has no requested fields!!!" );
                    // A missing frequency field accepts the value and returns only an
                    // informational message.
                    result[0] = Boolean.TRUE;
                    result[1] = "Unable To Determine Frequency Band. Value Is Not Validated!";
                }
            }
            else
            {
                LOG.error("validate - row table was not found!!!" );
                result[0] = Boolean.FALSE;
                result[1] = "Invalid Value. Please Enter A Numeric Floating Point Value";
            }
        }
        else
        {
            LOG.error("validate - OBT window was not found!!!" );
            result[0] = Boolean.FALSE;
            result[1] = "Invalid Value. Please Enter A Numeric Floating Point Value";
        }
        LOG.exit("validate", result);
        return result;
    }

    /**
     * This method validates common frequency base and spacing values.
     * This method has to be implemented in the concreate validators.
     *
     * @param frequency - The frequency base value in integer.
     *
     * @param value - The value to be validated.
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
     */
    protected abstract Object[] commonValidateParameters(int frequency, String value, FieldsTable.FieldsRow row) throws Exception;
}
