package css.metadata.common.validation;

import css.core.util.CssConstants;

import java.util.Vector;

import pnm.config.configwindow.ComputationIfc;
import pnm.util.Audit;

/**
 * This class will take a string like "-32" and return the value as 32.
 */
public class NegativeToPositive implements ComputationIfc, CssConstants, pnm.config.misc.Constants
{
	private static final String FILE = "NegativeToPositive";
	
    /**
     * <b>compute()</b><br> This is a callback handler method which will be invoked
     * when a event (click) occurs on one or more fields in a window.
     *
     * @param fieldValueList - The list contains the fields to calculate the values.
     * @param givenWindow - The windows in which I am calculating the table values.
     */
    public Object[] compute(Vector fieldValueList, Object givenWindow)
    {
        Audit.audit(1009,FILE,"Enter compute(): fieldValueList = "
                +fieldValueList);
    	String strValue = null;
    	String strNewValue = null;
		Object rtnValues[] = new Object[3];
        rtnValues[0] = Boolean.TRUE;
        // Returned as is when the conversion throws, so the field gets "0" instead of an error.
        rtnValues[1] = "0";
        rtnValues[2] = new Integer(0);
    	try{
			// Only the value at index 1 is read, the first pair's value; index 0 is taken to be
			// its field id.
			strValue = (String)fieldValueList.elementAt(1);
			// Drops the first character whatever it is: "-32" gives "32", but "32" gives "2" and
			// "" throws.
			strNewValue = strValue.substring(1);	
			rtnValues[0] = Boolean.TRUE;
			rtnValues[1] = strNewValue;
			rtnValues[2] = new Integer(0);	    	
        }
        catch(Exception e){
        	// Any failure, such as a short list or a null value, is logged and the default "0"
        	// result is kept.
        	Audit.error(FILE, "exception occured during the negitive to absolute value conversion");
        }
        Audit.audit(1010,FILE,"Exit compute(): rtnValues = "+rtnValues);
    	return rtnValues;
    }
}
