package css.metadata.hpdbr.validation;

import css.core.util.CSSUtilities;
import css.core.util.CssConstants;

import java.util.Vector;

import pnm.config.configwindow.ComputationIfc;
import pnm.config.configwindow.XField;
import pnm.util.Audit;

/**
 * For CSS.
 */

public class HpdBrSystemGainValidation implements ComputationIfc, CssConstants
{

	// Holds the file name.
	private static final String FILE = "HpdBrSystemGainValidation";



	//------------------------------------------------------------------------------
	// FUNCTION: compute
	// DESC: Calculates the dependencies of the field.
	//------------------------------------------------------------------------------
	public Object[] compute(
		Vector  fieldValueList,
		Object  givenWindow)
	{
		// Entering the function.
		Audit.audit(1009, FILE,
			"Enter compute(): fieldValueList = " + fieldValueList +
			", givenWindow = " + givenWindow);

		//This object will hold the modified value or the old value
		Object[] javaObject = null;

		//Initialize the variables
		String fname = null;
		String newValue = null;

		try
		{
			String gainValue = null;

			// The list alternates name, value; the loop's i++ plus the one here step two entries
			// per pair.
			for (int i = 0; i < fieldValueList.size(); i++)
			{
				fname = (String) fieldValueList.elementAt(i++);

				// A trailing name with no value ends the search.
				if (i >= fieldValueList.size())
				{
					break;
				}

				if (fname.equals("system_gain"))
				{
					gainValue = (String) fieldValueList.elementAt(i);
					break;
				}
			}

			// If "system_gain" is absent, gainValue stays null and parseInt throws, so the catch
			// falls back to the current brRMCGain value.
			int tempValue = Integer.parseInt(gainValue);

			if(tempValue < 0)
			{
				// Inverse of the read mapping: a negative gain g is stored as |g - 128|, e.g. -3
				// gives 131; zero and positive gains pass through.
				tempValue = Math.abs(tempValue - 128);
			}

			newValue = (new Integer(tempValue)).toString();
		}
		catch (Exception e)
		{
			Audit.audit(1001, FILE,
			"Error in computing dependency for field " + "system_gain" + ", exception: "+
			e.toString());

			XField field = CSSUtilities.getField("hpdbr_configuration", "brRMCGain");
			newValue = field.get_current_value();
		}

		// Pass back the flag, the computed value and 0.
		javaObject = new Object[3];
		// The computed or fallback value is returned in slot 1 with a false flag and 0 in slot 2.
		javaObject[0] = Boolean.FALSE;
		javaObject[1] = newValue;
		javaObject[2] = new Integer(0);

		// Exiting the function.
		Audit.audit(1010, FILE, "Exit compute()");
		return javaObject;
	}
}
