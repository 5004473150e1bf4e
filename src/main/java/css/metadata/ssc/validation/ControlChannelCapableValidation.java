/*
 * Rejects the edit when more than four table fields named scChlControl in the window currently
 * hold "1". Counting stops at the fifth such field. The value passed in is not read, so the count
 * reflects what the window's fields hold at the time of the call.
 */
package css.metadata.ssc.validation;

import java.util.Enumeration;

import pnm.config.configwindow.FieldValidatorIfc;
import pnm.config.configwindow.XField;
import pnm.config.configwindow.XWindow;
import pnm.config.misc.Constants;

public class ControlChannelCapableValidation implements FieldValidatorIfc, Constants
{
	public ControlChannelCapableValidation ()
	{
	}
	
	public Object[] validate(final Object window, final Object field, final String value)
	{
		Object result[] = new Object[2];	  
		XField  current_field;
		Boolean valid = Boolean.TRUE;
		String  message = null; // Error message
		int count = 0;
		String current_row;
		String selected = "1";

		// if more than 4 channels are used as control channels give error
		Enumeration fields = ((XWindow)window).getTableFieldsInWindow();   

		while (fields.hasMoreElements())
		{
			current_field = (XField)fields.nextElement();

			if (current_field.get_field_name().equals("scChlControl"))
			{
				current_row = current_field.get_current_value();
				// The comparison is exact and case-sensitive, so only the string "1" counts, and a
				// field counts once for each time the enumeration returns it.
				if (current_row.equals(selected))
				{
					// at most 4 control channels are allowed
					if (++count > 4)
					{
						valid = Boolean.FALSE;
						message = "Already 4 Channels Are Used As Control Channels ! Make One Channel A Normal Channel";
						break;
					}
				}
			}
		}

		result[0] = valid;
		result[1] = message;	

		return result;	
	}
}
