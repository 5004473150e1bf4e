/*
 * Checks and corrects a band plan row's channel spacing against the row's base frequency. validate
 * runs on edit: it shows the one-time caution dialog and reads the frequency from column 2 of the
 * same row. At or below 174 MHz it accepts a spacing that is a multiple of 2.5 or 6.25 kHz, and
 * above that a multiple of 5 or 6.25 kHz. compute applies only the above-174 MHz rule, and returns
 * "6.25" when that rule fails or parsing throws.
 */
package css.metadata.ssc.validation;

import css.core.util.CssConstants;
import css.metadata.common.validation.ValidationUtilities;

import java.util.Vector;

import pnm.config.configwindow.ComputationIfc;
import pnm.config.configwindow.FieldValidatorIfc;
import pnm.config.configwindow.XField;
import pnm.config.configwindow.XWindow;
import pnm.config.misc.Constants;
import pnm.util.Audit;

public class ChannelSpacingValidator implements FieldValidatorIfc, ComputationIfc, Constants, CssConstants
{
    private static final String FILE = "ChannelSpacingValidator";
    private final String DEFAULT_SPACING = "6.25";
    
    public ChannelSpacingValidator()
    {
    }

    public Object[] validate(Object window, final Object field, String fieldValue)
    {
        Audit.audit(1009, FILE, "Enter validate(): field = " + field + " , fieldValue = " + fieldValue);

        Object[]  result = new Object[2];
        Boolean   valid;
        String    message; // Error message

        valid = Boolean.TRUE;
        message = null;

		// This runs before any check, so the caution dialog appears on the first validation even
		// when the value then fails.
		DisplayObtWarning.displayWarning();

		try
		{
			Object fieldNo;
			int spacing;
			int freq;
			XField freqField;

			fieldNo = ((XField)field).get_row_id();
			spacing = ValidationUtilities.offsetToInt(fieldValue);
			// The edited field's row id selects column 2 of the same band plan row as the
			// frequency source.
			freqField = TableDataStructure.getBandPlanField(fieldNo, 2);
			// Without a frequency the value passes; the message is set even though valid stays
			// TRUE.
			if (freqField == null)
			{
				valid = Boolean.TRUE;
				message = "Unable To Determine Frequency Band. Value Is Not Validated!";
			}
			else
			{
				freq = ValidationUtilities.frequencyToInt(freqField.get_current_value());
				if (freq <= 174000000)
				{
					// For example, 12500 passes as a multiple of both 2500 and 6250, while 7000
					// fails both tests.
					if (spacing%2500 != 0 && spacing%6250 != 0)
					{
						valid = Boolean.FALSE;
						message = "Invalid Value. Please Enter A Value That Is Divisible By Either 2.5 Or 6.25 kHz";
					}
				}
				else
				{
					// For example, 7500 fails because 7500 % 5000 = 2500 and 7500 % 6250 = 1250,
					// while 12500 passes.
					if (spacing%5000 != 0 && spacing%6250 != 0)
					{
						valid = Boolean.FALSE;
						message = "Invalid Value. Please Enter A Value That Is Divisible By Either 5 Or 6.25 kHz";
					}
				}
			}
		}
		catch(Exception e)
		{
			// Any exception ends here and rejects the value with the numeric message, including
			// one raised while parsing the frequency rather than the spacing.
			Audit.audit(1002, FILE, "NumberFormatException while validating " + ((XField)field).get_field_name());

			valid = Boolean.FALSE;
			message = "Invalid Value. Please Enter A Numeric Floating Point Value";
		}

		result[0] = valid;
		result[1] = message;

		Audit.audit(1010, FILE, "Exit validate(): result = " + result);
		return result;				
	}

    public Object[] compute(Vector fieldValueList, Object window)
    {
        Audit.audit(1009, FILE, "Enter compute(): fieldValueList = " + fieldValueList);

        // rtnValues[1] is the spacing handed back; it stays "0" only while the window is
        // populating.
        Object[] rtnValues = {Boolean.TRUE, "0", new Integer(0)};
        XWindow wnd=(XWindow)window;

        if (wnd.get_populating_window() == 0)
        {
            try
            {
				String baseFreq = null;
				String chlSpacing = null;
                String valueName;
                String value;

                for (int i = 0; i < fieldValueList.size(); )
                {
					valueName = (String)fieldValueList.elementAt(i++);
                    value = (String)fieldValueList.elementAt(i++);

                    if (valueName.equalsIgnoreCase("freqBandPlanRxBaseFreq"))
                    {
						baseFreq = value;
                    }
                    else if (valueName.equalsIgnoreCase("freqBandPlanRxChlSpacing"))
                    {
						chlSpacing = value;
                    }
                }

				// A list without either name leaves its variable null; if a parse then throws, the
				// catch returns 6.25.
				int freq = ValidationUtilities.frequencyToInt(baseFreq);
				int spacing = ValidationUtilities.channelSpacingToInt(chlSpacing);

				rtnValues[1] = chlSpacing;
				if ((freq > 174000000) && (spacing%5000 != 0) && (spacing%6250 != 0))
				{
					// above 174 MHz only multiples of 5 or 6.25 kHz are allowed
					rtnValues[1] = DEFAULT_SPACING;
				}
			}
            catch (Exception e)
            {
                Audit.error(FILE, e.toString() + " Configured field has a non numeric value");
				rtnValues[1] = DEFAULT_SPACING;
			}
		}

        Audit.audit(1010, FILE, "Exit compute(): rtnValues = " + rtnValues);

        return rtnValues;
    }
}
