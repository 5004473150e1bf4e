package css.metadata.common_br.validation;

import css.core.util.CssLogger;

import pnm.config.configwindow.FieldValidatorIfc;
import pnm.config.configwindow.XField;

/**
 * Accepts 0 or 30 and above; values from 1 to 29 are rejected.
 */
public class BrSqeBranchImbalanceTime2FailValidator implements FieldValidatorIfc
{
    private static final CssLogger LOG = CssLogger.getCssLogger(BrSqeBranchImbalanceTime2FailValidator.class);
    /** 
     * Method that is used by the framework to perform a custom validation
     * 
     * @param inWinObject_o0 the window object
     * @param inFldObject_o1 the field receiving validation
     * @param inFldValue_s0 the new value being validated
     * 
     * @return the return array with objects (Boolean, String). 
     */
    @Override
    public Object[] validate(Object inWinObject_o0, Object inFldObject_o1, String inFldValue_s0)
    {
        LOG.enter("validate");
        
        Object[] vFtnReturn_ao0 = new Object[2];
        Boolean bRetorno= Boolean.TRUE; 
        String strErrorMessage = null;
        
        try
        {
            // Null inputs and the wrong field pass with only a warning logged.
            if (null != inWinObject_o0&& null != inFldObject_o1&& null != inFldValue_s0)
            {
                // Verify if it's the correct field
                if (((XField) inFldObject_o1).get_field_name().compareToIgnoreCase("brSqeBranchImbalanceTime2Fail")==0)
                {
                	// A non numeric value throws and is rejected.
                	int nValue = Integer.parseInt(inFldValue_s0);
                    if (0 < nValue && 30 > nValue)
                    {
                        strErrorMessage = "The value is out of range.";
                        bRetorno = Boolean.FALSE;
                    }
                }
                else
                {
                    LOG.warn("Unexpected condition in method validate() - wrong field");
                }
            }
            else
            {
                LOG.warn("Unexpected condition in method validate()");
            }
        }
        catch (NumberFormatException e)
        {
            LOG.error("validate - exception caught: ", e);
            strErrorMessage = "The value is not a valid number.";
            bRetorno = Boolean.FALSE;
        }
        catch (Exception e)
        {
            LOG.error("validate - exception caught: ", e);
        }
        vFtnReturn_ao0[0] = bRetorno;
        vFtnReturn_ao0[1] = strErrorMessage;
        LOG.exit("validate", vFtnReturn_ao0);
        return vFtnReturn_ao0;
    }

}
