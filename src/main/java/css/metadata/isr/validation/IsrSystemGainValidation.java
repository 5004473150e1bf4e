/*
 * Scans the name/value pairs for system_gain, stopping at the first match, and returns the
 * converted number as the middle element of a fixed three-slot result. A gain of 10 passes through
 * unchanged, and -3 becomes -131 and then 131.
 */
package css.metadata.isr.validation;

import css.core.util.CSSUtilities;
import css.core.util.CssConstants;

import java.util.Vector;

import pnm.config.configwindow.ComputationIfc;
import pnm.util.Audit;

/**
Converts the system gain into the RMC gain value; negative gains are mapped to |gain - 128|.
If the conversion fails, the current RMC gain value is kept.
**/
public class IsrSystemGainValidation implements ComputationIfc, CssConstants
{
	private static final String FILE = "IsrSystemGainValidation";
	
	public Object[] compute (Vector fieldValueList, Object givenWindow)
	{		
		Audit.audit(1009, FILE, "Enter compute(): fieldValueList = " + fieldValueList + ", givenWindow = " + givenWindow);			
		Object[] fieldResult = null;
		String strValue = null;
		try
		{			
			String systemGain = null;
			for (int i=0; i<fieldValueList.size(); i++)
			{
				String tmpString = (String) fieldValueList.elementAt(i++);
				if (i >= fieldValueList.size())
				{
					break;
				}
				if (tmpString.equals("system_gain"))
				{
					systemGain = (String)fieldValueList.elementAt(i);
					break;
				}
			}
			// Without a system_gain pair, systemGain stays null and parseInt throws, so the catch
			// keeps brRMCGain's shown value.
			int gain = Integer.parseInt(systemGain);
			if (gain < 0)
			{
				// Negative inputs land above 128: -1 gives 129, and -128 gives 256.
				gain = gain - 128;
				gain = Math.abs(gain);
			}
			strValue = new Integer(gain).toString();			
		}
		catch (Exception e)
		{
			Audit.audit(1001, FILE, "Error in computing dependency for field " + "system_gain" + ", exception: " + e.toString());
			strValue = CSSUtilities.getField("isr_configuration", "brRMCGain").get_current_value();
		}
		fieldResult = new Object[] { Boolean.FALSE, strValue, new Integer( 0 ) };
		Audit.audit( 1010, FILE, "Exit compute()" );
		return fieldResult;
	}
}
