package css.metadata.common.validation;

import css.core.util.CssConstants;

import java.util.Vector;

import pnm.config.configwindow.ComputationIfc;
import pnm.util.Audit;

/**
 * PositiveToNegative class is used to convert the positive integer in 
 * string format  to a negative value in string format.  Eg: if the
 * field value is "31" ...it'll return "-31" after conversion.
 * 
 */
public class PositiveToNegative implements ComputationIfc, CssConstants, pnm.config.misc.Constants
{
	private final static String FILE = "PositiveToNegative";
	
	/**
     * <b> compute() </b><br> This is a callback handler method which will be invoked.
     * when a event (click) occurs on one or more fields in a window.
     *
     * @param p_oFieldValueList - The list contains the fields to calculate the values.
     * @param p_oGivenWindow - The windows in which I am calculating the table values.
     */
    public Object[] compute(Vector p_oFieldValueList, Object p_oGivenWindow)
    {
        Audit.audit(1009,FILE,"Enter compute(): fieldValueList = "
                +p_oFieldValueList);
            	
        String sValue       = null;
        String sNewValue    = null;
        Object rtnValues[]  = new Object[3];
        
        rtnValues[0] = Boolean.TRUE;
        // Fallback value "0" is returned when reading the input fails.
        rtnValues[1] = "0";
        rtnValues[2] = new Integer(0);
        try 
        {
            // Index 1 is the value of the first id/value pair; the field id at index 0 is not
            // checked.
            sValue = (String)p_oFieldValueList.elementAt(1);
            // Plain string prefix with no numeric check: "31" gives "-31", "-5" gives "--5" and ""
            // gives "-".
            sNewValue = "-" + sValue;  
            rtnValues[0] = Boolean.TRUE;
            rtnValues[1] = sNewValue;
            rtnValues[2] = new Integer(0);
        }
        catch(Exception e)
        {
        	// Only a missing element or wrong type reaches here; a null value is turned into
        	// "-null" rather than throwing.
        	Audit.error(FILE, "exception occured during the positive to negative value conversion");
        }
        Audit.audit(1010,FILE,"Exit compute(): rtnValues = "+rtnValues);    	
		return rtnValues;
    }
}
