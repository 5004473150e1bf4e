package css.metadata.common.validation;

import css.core.util.CssErrorCodes;
import css.core.util.IpAddressValidater;

import java.util.Enumeration;

import pnm.config.configwindow.FieldValidatorIfc;
import pnm.config.configwindow.XField;
import pnm.config.configwindow.XWindow;
import pnm.config.misc.Constants;

/**
*	FormatIpAddress.java:
*		Validate that the string specified is a correct IP address.
*
*	Error codes:	css.core.util.CssErrorCodes.
*		-44 CSS_INVALID_IP_ADDRESS
*/ 
public class FormatIpAddress
	implements FieldValidatorIfc, Constants, CssErrorCodes
{ 

	/**
	 * Validate that the string specified is a correct IP address.
	 * 
	 *	@param Xwindow		window of the field
	 *	@param XField		field itself.
	 *	@param String		field value
	 *	@return	Boolean		TRUE if the string specified is a valid IP
	 *						address, 
	 * 						FALSE if not.  
	 *	@return	String		error message
	 */
	public Object[] validate(Object window, Object field, String value)
	{

		// return result array.
		Object[] returnArray = new Object[2];
		// Stays null when the value passes or the field is blank, so slot 1 carries a resource key
		// only on failure.
		String resourceString = null;
		String currentValue = null;
		// Defaults to TRUE, so a field that is not found in the window or has a null value counts
		// as valid.
		Boolean resultValue = Boolean.TRUE;

		// get the list of contained fields.
		Enumeration en = ((XWindow)window).getFieldsInWindow();

		// get the name of the field of interest.
		String fieldOfInterest = ((XField)field).get_field_name();
		// Name and group are both matched ignoring case, since the same field name can appear in
		// more than one group.
		String groupOfInterest = ((XField)field).get_group_name();

		// The loop does not stop at the first match, so if several fields match, the last one's
		// result decides.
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
					int rc = IpAddressValidater.validate(currentValue);

					// if not a valid address.
					if (rc == -44)
					{
						// Only code -44 is rejected here; any other return code from the validator
						// leaves the value accepted.
						resultValue = Boolean.FALSE;

						// build the resource string.
						resourceString = "invalid_ip_address";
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
