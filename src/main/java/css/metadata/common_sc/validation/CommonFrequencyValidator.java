package css.metadata.common_sc.validation;

import css.core.util.CssConstants;
import css.core.util.CssLogger;
import css.metadata.common.validation.ValidationUtilities;
import css.metadata.common_sc.validation.obt.DisplayObtWarning;

import pnm.config.configwindow.FieldValidatorIfc;
import pnm.config.configwindow.XField;
import pnm.config.configwindow.XWindow;

/**
 *  This class is use for validating frequencies
 */

public abstract class CommonFrequencyValidator implements FieldValidatorIfc, CssConstants
{

    private static final CssLogger LOG = 
        CssLogger.getCssLogger(CommonFrequencyValidator.class);

    private static final String INVALID_VALUE =
        "Invalid Value. Please Enter A Numeric Floating Point Value";


    /**
     * <b>validate()</b><br>
     *
     *<pre>
     * Converts the field value to an integer frequency and checks it
     * with ifFrequencyValid(). A warning is displayed for the
     * other band trunking window.
     *</pre>
     * <br>
     * @param oGivenWindow  The window in which the field needs to be validated
     * @param oField        XField object in which its value will be check
     * @param sFieldValue   The value of the field, the value to be checked.
     * @return Object array containing the validity of the value and an error message.
     */
    public Object[] validate(  Object oGivenWindow, 
                               Object oField, 
                               String sFieldValue)
    {
    	LOG.enter("validate", new Object[] {oGivenWindow, oField, sFieldValue});
        Object[] aoRetValue = new Object[2];
        aoRetValue[0] = Boolean.TRUE;
        aoRetValue[1] = null;

        String sFldName  = ((XField)oField).get_field_name();
        String sWinName  = ((XWindow)oGivenWindow).get_window_name();
        int    iFrequency;

        // The other band trunking warning is shown before parsing, so it appears even for input
        // that then fails.
        if (sWinName.equalsIgnoreCase(ScConstants.OBT_WINDOW))
        {
            DisplayObtWarning.displayWarning();
        }

        try
        {
            // Any exception here, including one raised by a subclass inside ifFrequencyValid(), is
            // reported as a non-numeric value.
            iFrequency = ValidationUtilities.frequencyToInt(sFieldValue);
            // The subclass result replaces the default array whole, so it must have two slots:
            // validity first, then message.
            aoRetValue = ifFrequencyValid(sFldName, iFrequency);
        }
        catch (Exception e)
        {
            LOG.warn("NumberFormatException while validating: " + sFldName, e);

            // Writes into whichever array aoRetValue holds at the time of the throw, normally the
            // default one.
            aoRetValue[0] = Boolean.FALSE;
            aoRetValue[1] = INVALID_VALUE;
        }
        LOG.exit("validate", aoRetValue);
        return aoRetValue;
    }

    /**
     * <b>ifFrequencyValid()</b><br>
     * 
     * <pre>
     * This method is use for checking the validity of frequencies
     * </pre>
     *
     * @param sFldName - String contain name of the field to check
     * @param iFrequency - Integer representation of the frequency
     * @return Object - array containing whether valid or not
     */

    public abstract Object[] ifFrequencyValid(String sFldName, int iFrequency)
		throws Exception;
}
