/*
 * Turns a group profile list typed as binary digits into its hex form for the configuration
 * window. compute takes the field name and text from the first two vector entries. It parses the
 * text with DscGroupTable.parseBinInt and formats the number with DscGroupTable.convertToHexString
 * to DIGITS_NUMBER_HEX_PROFILE_LIST digits. Any failure leaves the default "0" in place, so
 * callers always get back a three-element array.
 */
package css.metadata.isc.validation;

import css.core.util.CssConstants;

import java.util.Vector;

import pnm.config.configwindow.ComputationIfc;
import pnm.config.misc.Constants;
import pnm.util.Audit;

/*
 *  Computation class for DSC group profile list field
 */

public class DscProfileListComputation
    implements 
        ComputationIfc,
        CssConstants,
        Constants
{
    /*
     * Constants
     */
    private static final String FILE                = "DscProfileListComputation";
    /**
     * Fallback hex text returned when the field is not the binary profile list, when conversion
     * yields null, or when an exception occurs.
     */
    private static final String DEFAULT_HEX_VALUE   = "0";
 
   /*
    * (non-Javadoc)
    * @see pnm.config.configwindow.ComputationIfc#compute(java.util.Vector, java.lang.Object)
    *
    * fieldValues:        Vector - Contain field value.
    * oConfigWindowValue: Object - Contain config window value.
    */
    public Object[] compute(
        Vector fieldValues,
        Object oConfigWindowValue)
    {   
        //---------->
        Audit.audit(1011,
                  FILE,
                  "Enter compute(): fieldValueList=" + fieldValues +
                  ", givenWindow=" + oConfigWindowValue);
        //<----------
        
        // Common variables        
        Object oResult[] = {Boolean.FALSE, DEFAULT_HEX_VALUE , new Integer(0)};
    
        // Any exception, such as a vector with fewer than two entries, a non-String entry or a
        // null field name, is caught below, and the default "0" result is returned.
        try
        {
            // Entry 0 must hold the field name and entry 1 its current text; this method depends
            // on that order.
            String sFieldName = (String) fieldValues.get (0);
            String sField = (String) fieldValues.get (1);

            if (sFieldName.equals (IscConstants.BIN_GROUP_PROFILE_LIST))
            {
                int nValue = DscGroupTable.parseBinInt (sField);
                // Four hex digits cover the sixteen binary digits the validator allows, because
                // each hex digit holds four bits.
                String sHexData = DscGroupTable.convertToHexString (nValue, IscConstants.DIGITS_NUMBER_HEX_PROFILE_LIST);
                // A null result is treated as a failed conversion, so the default is used instead
                // and null never goes into the result.
                if (null == sHexData)
                {
                    Audit.audit(1002,
                            FILE,
                            "Cannot convert to hex value: " + nValue);
                    sHexData = DEFAULT_HEX_VALUE;
                }
                // Only the value slot changes; slots 0 and 2 keep their defaults of FALSE and 0.
                oResult[1] = sHexData;
            }
            else
            {
                Audit.audit(1002,
						  FILE,
						  "Unexpected condition in method compute():" +
						  "  sFieldName=" + sFieldName);
            }
        }
        catch (Exception e)
        {
            Audit.audit(1001,
					  FILE,
					  e.toString() + ": while executing compute()");
        }

        //---------->
        Audit.audit(1012,
                  FILE,
                  "Exit compute(): tabResult=" + oResult);
        //<----------
  
       return oResult;
    }
}
