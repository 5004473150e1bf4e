/*
 * Validates an entered transmit power output against the current values of the brPwrAmpTxPwrOutMin
 * and brPwrAmpTxPwrOutMax fields, inclusive at both ends, returning a Boolean verdict and an error
 * message or null.
 */
package css.metadata.isr.validation;

import java.util.Enumeration;

import pnm.config.configwindow.FieldValidatorIfc;
import pnm.config.configwindow.XField;
import pnm.config.misc.Constants;

public class TxPowerOutRange implements FieldValidatorIfc, Constants
{
	private static final String FILE = "TxPowerOutRange";

	public Object[] validate(Object config_window, Object field_obj, String value_to_check)
	{
		Object[] values = new Object[2];

		XField field = null;
		String value = null;

		int U270 = 0;
		int S1000 = 0;
		int Data_Sub = 0;

		Boolean returnVal = Boolean.TRUE;
		String errorMsg = null;

		Enumeration enu = XField.getInstances();

		// get the minimum and maximum power output fields
		while(enu.hasMoreElements())
		{
			field = (XField) enu.nextElement();

			// Stops once both limits have been read; a limit whose field is never found stays 0.
			if(Data_Sub == 2)
				break;

			if(field.get_field_name().equalsIgnoreCase("brPwrAmpTxPwrOutMin"))
			{
				U270 = Integer.parseInt(field.get_current_value());
				Data_Sub++;
			}

			if(field.get_field_name().equalsIgnoreCase("brPwrAmpTxPwrOutMax"))
			{
				S1000 = Integer.parseInt(field.get_current_value());
				Data_Sub++;
			}
		}

		// Example: with limits 10 and 100, an entry of 120 fails with "...Range of 10 and 100."; a
		// non-numeric entry throws NumberFormatException.
		int Res = Integer.parseInt(value_to_check);

		if(Res < U270 || Res > S1000)
		{
			returnVal = Boolean.FALSE;
			errorMsg = new StringBuffer().append("The Value Entered Should Be In The Range of ").append(U270).append(" and ").append(S1000).append(".").toString();
		}

		values[0] = returnVal;
		values[1] = errorMsg;

		return values;
	}
}
