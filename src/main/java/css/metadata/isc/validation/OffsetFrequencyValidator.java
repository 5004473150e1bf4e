package css.metadata.isc.validation;

import css.core.util.CssConstants;
import css.metadata.common.validation.ValidationUtilities;

import pnm.config.configwindow.FieldValidatorIfc;
import pnm.config.configwindow.XField;
import pnm.config.misc.Constants;
import pnm.util.Audit;

/**
* The OffsetFrequencyValidator implements the FieldValidatorIfc interface
* and is called by XField to validate values entered for the tx offset
* frequency and returns TRUE if the value entered is valid and FALSE
* otherwise, together with a message describing the problem.
* <p>
* If the frequency of the band plan row is at or below 524 MHz, a valid
* offset can be divided by the row's channel spacing with no remainder.
* For frequencies above 524 MHz a valid offset can be divided by 250000
* with no remainder.
* <p>
* There is only one method defined in the interface:
* <p>
*	public Object[] validate(Object querrier, 
*		      Object field, 
*		      String fieldValue)
*   
* @see pnm.config.configwindow.XField
* @see pnm.config.configwindow.FieldValidatorIfc
*/

public class OffsetFrequencyValidator
implements FieldValidatorIfc, Constants, CssConstants
{
	/** FILE is a private constant used when we audit */
	private static final String FILE = "OffsetFrequencyValidator";


	/**
		method validate()
		Validates an entered tx offset frequency against the frequency and
		channel spacing of the same band plan row.
		@param querrier Object does nothing (don't care)
		@param field Object contains a reference to the field invoking this validator so that we can get the field's row id.
		@param fieldValue String a string containing the value entered in
		the input field.
		@return result Object[] a 2 element array. The first element is a 
		Boolean indicating the validity of the value entered. If the Boolean is TRUE, 
		then the value entered is valid. If the Boolean is FALSE, then
		the value entered is not valid and the second element of the
		array is set by the validator to a String containing a text message 
		describing the problem with the field entry.
		<p> If the input cannot be converted, the result is set to false and an error message describing the input error is stored in result[1]. 
		<p> If the frequency of the row cannot be determined, the value is accepted and result[1] holds a warning.
	*/
  	
  public Object[] validate(Object querrier,
						   Object field,
						   String fieldValue)
	{
		Audit.audit(1009, FILE,
		"Enter validate(): field = " + field + " , fieldValue = " + fieldValue);
  		
		Object [] result = new Object [2];
		Boolean valid = Boolean.TRUE;
		String message = null;
		int frequency;
		
		DisplayObtWarning.displayWarning();
		
		try {
				Object row_id = ((XField)field).get_row_id();
				// The offset is parsed before the band plan lookup, so unparsable input fails even
				// on rows whose frequency is unknown.
				int offsetFreq = ValidationUtilities.offsetToInt(fieldValue);
				
				XField txFreqField = TableDataStructure.getBandPlanField(row_id, 2);
				XField channelSpaceField = TableDataStructure.getBandPlanField(row_id, 3);			
							
				// A missing frequency field does not reject the entry; the value is accepted and
				// the message becomes a warning.
				if (txFreqField == null) {
					valid = Boolean.TRUE;
					message = "Unable To Determine Frequency Band. Value Is Not Validated!";
				}
				else {
					frequency = ValidationUtilities.frequencyToInt(txFreqField.get_current_value());
			
					// The bound is inclusive, so a row at exactly 524000000 Hz is checked against
					// its channel spacing rather than the 250 kHz step.
					if (frequency <= 524000000) { // Up to 524 MHz the offset must be a multiple of the channel spacing
						// A zero channel spacing throws ArithmeticException here, which the catch
						// below reports as a non-numeric entry.
						if ((offsetFreq % ValidationUtilities.channelSpacingToInt(channelSpaceField.get_current_value())) != 0) {
							valid = Boolean.FALSE;
							message = "Invalid Value. Please Enter A Value That Is Divisible By The Channel Spacing";
						}
					} 
					else {	// Above 524 MHz the offset must be in steps of 250 kHz

						// Example: 7500000 % 250000 is 0 and passes, while 7600000 leaves 100000
						// and fails.
						if ((offsetFreq % 250000) != 0) {
							valid = Boolean.FALSE;
							message = "Invalid Value. Please Enter A Value That Is In Increments Of 250 kHz";
						}
					}	
				}		
			}
			catch (Exception e){
				// Any failure in the try block, not only a parse error, lands here and marks the
				// entry invalid.
				Audit.audit(1002, FILE,
				"NumberFormatException while validating " + ((XField)field).get_field_name());
				valid = Boolean.FALSE;
				message = "Invalid Value. Please Enter A Numeric Floating Point Value";
			}
		
		// result[1] stays null when the value is valid and no warning was raised.
		result[0] = valid;
		result[1] = message;
		
		Audit.audit(1010, FILE,
		"Exit validate(): result = " + result);
		
		return result;
	}
}
