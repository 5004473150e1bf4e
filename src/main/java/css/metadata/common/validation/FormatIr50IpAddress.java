package css.metadata.common.validation;

import css.core.util.CssErrorCodes;
import css.core.util.Ir50IpAddressValidater;

import java.util.Enumeration;

import pnm.config.configwindow.FieldValidatorIfc;
import pnm.config.configwindow.XField;
import pnm.config.configwindow.XWindow;
import pnm.config.misc.Constants;

/**
*	FormatIr50IpAddress.java:
*		Validate that the string specified is a correct IR50 IP address.
*
*	Error codes: css.core.util.CssErrorCodes.  
*		-45 CSS_RESERVED_IR50_AR_IP_ADDRESS	
*		-44	CSS_INVALID_IP_ADDRESS
*		-152	value out of range
*/ 
public class FormatIr50IpAddress
	implements FieldValidatorIfc, Constants, CssErrorCodes
{ 

	/**
	 * Validate that the string specified is a correct IR50 IP address.
	 * 
	 *	@param Xwindow		window of the field
	 *	@param XField		field itself.
	 *	@param String		field value
	 *	@return	Boolean		TRUE if the string specified is a valid IR50
	 *						IP address, 
	 * 						FALSE if not.  
	 *	@return	String		error message
	 */
	public Object[] validate(Object window, Object field, String value)
	{

		// return result array.
		Object[] returnArray = new Object[2];
		// Holds the resource key for the last failing code, or null when the value is accepted.
		String resourceString = null;
		String currentValue = null;
		Boolean resultValue = Boolean.TRUE;

		// get the list of contained fields.
		Enumeration en = ((XWindow)window).getFieldsInWindow();

		// get the name of the field of interest.
		String fieldOfInterest = ((XField)field).get_field_name();
		String groupOfInterest = ((XField)field).get_group_name();

		// The whole window is scanned and later matches overwrite earlier ones; a missing field
		// leaves the result TRUE.
		while (en.hasMoreElements())
		{

			XField foundField = (XField)en.nextElement();

			// if this is the field of interest.
			if (foundField.get_field_name().equalsIgnoreCase(fieldOfInterest) &&
				foundField.get_group_name().equalsIgnoreCase(groupOfInterest))
			{

				// get its new value
				currentValue = foundField.get_current_value();

				// if this field is not blank.
				if (currentValue != null)
				{
					// call the validator
					int rc = Ir50IpAddressValidater.validate(currentValue);

					// if it is a reserved IR50 AR IP address
					if (rc ==-45)
					{
						// -45 is checked before -44, so a reserved address reports its own message
						// instead of the generic invalid one.
						resultValue = Boolean.FALSE;

						// build the resource string.
						resourceString = "reserved_ip_address";
					}
					// if not a valid IP address
					else if (rc == -44)
					{
						resultValue = Boolean.FALSE;

						// build the resource string.
						resourceString = "invalid_ip_address";
					}
					// check for out of range condition.
					else if (rc == -152)
					{
						// Return codes other than -45, -44 and -152 are treated as valid.
						resultValue = Boolean.FALSE;

						// build the resource string.
						resourceString = "value_is_out_of_range";
					}

				}

			}

		}  // end while

		// package the return result.
		returnArray[0] = resultValue;
		returnArray[1] = resourceString;

		// return the result
		return(returnArray);

	}

}
