package css.metadata.common.validation;

import pnm.config.configwindow.FieldValidatorIfc;
import pnm.config.misc.Constants;

/**
 * FrequencyValidation.java
 * 
 * FrequencyValidation class validates the RF channel frequency
 */
public class FrequencyValidation
	implements FieldValidatorIfc, Constants
{

	/**
	 * These constants are not read by validate.
	 */
	private static final String FILE = "TxFrequencyValidation";
	private static final int STATION_RECEIVER = 1;
	private static final int DISABLED = 2;
	private static final int AEB = 3;

	public FrequencyValidation()
	{
		super();
	}
	/**
	 * Validate that the value of the specified field follows known rules.
	 * 
	 *	@param Xwindow		window of the field
	 *	@param XField		field itself.
	 *	@param String		field value
	 *	@return	Boolean		TRUE if the frequency is valid.
	 *	@return	String		if the frequency is not valid, this is for an error message for user
	 */
	public Object[] validate(Object win, Object fld, String text)
	{
		Object[] returnArray = new Object[2];
		Boolean boolVal = Boolean.TRUE;
		String strMsg = null;

		// frequency must be multiple of 6.25 kHz
		if (ValidationUtilities.frequencyToInt(text) % 6250 != 0)
		{
			boolVal = Boolean.FALSE;
			strMsg = "Invalid RF Channel Frequency";
		}

		// Slot 0 is the verdict and slot 1 the user message, which stays null when the frequency
		// is valid.
		returnArray[0] = boolVal;
		returnArray[1] = strMsg;

		return returnArray;
	}
}
