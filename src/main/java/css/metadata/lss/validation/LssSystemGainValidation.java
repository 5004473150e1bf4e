/*
 * Computes the stored form of the system_gain value from the name/value list and returns it as the
 * second element of [FALSE, value, 0]. If the value is missing or not an integer, the current
 * value of the brRMCGain field is returned instead.
 */
package css.metadata.lss.validation;

import css.core.util.CSSUtilities;
import css.core.util.CssConstants;

import java.util.Vector;

import pnm.config.configwindow.ComputationIfc;
import pnm.config.configwindow.XField;
import pnm.util.Audit;

public class LssSystemGainValidation implements ComputationIfc, CssConstants 
{
	private static final String FILE = "LssSystemGainValidation";

	public Object[] compute(Vector fieldValueList, Object givenWindow)
	{
			Audit.audit(1009, FILE, "Enter compute(): fieldValueList = " + fieldValueList + ", givenWindow = " + givenWindow);
			Object returnValue = null;
			try
			{
				String fieldName;
				String value = null;
				for (int i = 0; i < fieldValueList.size(); ++i)
				{
					fieldName = (String)fieldValueList.elementAt(i++);
												
					if (i >= fieldValueList.size())
					{
						break;
					}		
					// Unlike the triggers, this name match is case-sensitive, and the first
					// matching pair is used.
					if (fieldName.equals("system_gain"))
					{
						value = (String)fieldValueList.elementAt(i);
						break;
					}
				}
				int int_value = Integer.parseInt(value);
				
				// negative gains are stored as 128 + magnitude
				if (int_value < 0)
				{
					// For -3, |-3 - 128| = 131; non-negative gains such as 10 pass through
					// unchanged.
					int_value = Math.abs(int_value-128);
				}
				
				returnValue = (new Integer(int_value)).toString();
			}
			catch (Exception e)
			{
				Audit.audit(1001, FILE, "Error in computing dependency for field system_gain" + ", exception: " + e.toString());							
				
				// A missing system_gain pair leaves value null, so parseInt throws and control
				// reaches this fallback.
				XField systemGain_field = CSSUtilities.getField("lss_configuration", "brRMCGain");	
				returnValue = systemGain_field.get_current_value();
			}
			Object returnValues[] = new Object[3];
			
			returnValues[0] = Boolean.FALSE;
			returnValues[1] = returnValue;
			returnValues[2] = new Integer(0);
		
			Audit.audit(1010, FILE, "Exit compute()");
			return returnValues;
		}
	}
