package css.metadata.hpdsc.validation;

import css.core.util.CssLogger;
import css.metadata.common.validation.ValidationUtilities;
import css.metadata.common_sc.validation.obt.CommonChannelSpacingValidator;

/**
*    This class handles channel spacing value validation for HPDSC
*
*    extended from CommonChannelSpacingValidator
/********************************************************************/
public class ChannelSpacingValidator extends CommonChannelSpacingValidator
{
     private static final CssLogger LOG = CssLogger.getCssLogger(ChannelSpacingValidator.class);


   /**
     * return whether strRawUserValue is a valid channel spacing value
     * 
     * @param nAssociatedRowIndex
     *            row of the value in the table
     * @param strRawUserValue
     *            value entered by the user
     * 
     * @return Object[] where output[0] = (Boolean value indicator stating whether strRawUserValue is valid or not) and output[1] = (String error message)
     * 
     * @exception Exception
     *            if the value cannot be converted
     *
     ************************************************************/
    protected Object[] validateSpacing(int nAssociatedRowIndex, String strRawUserValue) throws Exception
    {
        LOG.enter("validateSpacing", new Object[]{Integer.toString(nAssociatedRowIndex), strRawUserValue});
        Object output[] = new Object[2];


        // The spacing is parsed with offsetToInt, not channelSpacingToInt; a parse failure is
        // thrown to the caller.
        int nChannelSpacing = ValidationUtilities.offsetToInt(strRawUserValue);


        output[0] = Boolean.TRUE;
        output[1] = null;

        // channel spacing needs to be a multiple of 6.25 kHz

        if (0 != (nChannelSpacing % 6250))
        {
            output[0] = Boolean.FALSE;
            output[1] = "Invalid Value. Please Enter A Value That Is Divisible By 6.25 kHz";
        }

        LOG.exit("validateSpacing", output);
        return output;

    }  // end of validateSpacing method




}
