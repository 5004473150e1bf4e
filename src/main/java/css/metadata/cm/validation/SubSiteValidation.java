/*
 * Validates a subsite id string and returns a two-element array holding a Boolean validity flag
 * and an error message, which is null when valid; null or "255" pass unchecked, and only the exact
 * strings "1" to "15" pass otherwise.
 */
package css.metadata.cm.validation;

import pnm.config.configwindow.FieldValidatorIfc;
import pnm.config.misc.Constants;

public class SubSiteValidation implements FieldValidatorIfc, Constants {

	private static final String FILE = "SubSiteValidation";

	private static final int STATION_RECEIVER = 1;
	private static final int DISABLED         = 2;
	private static final int MAX_SUBSITE_NUM  = 15;

	public SubSiteValidation() {}

	/**
	 * Implement FieldValidatorIfc
	 */
	public Object[] validate(Object protocol, Object canMapTableBytes, String value) {
		Object[] results = new Object[2];
		String[] arr = { "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13", "14", "15" };

		Boolean valid = Boolean.TRUE;
		String msg = null;

		// "255" and null are accepted without checking the range
		if ((value != null) && (!value.equalsIgnoreCase("255"))) {

			// Stops at the first match; with no match, for example "07" or " 5", every iteration
			// sets false, so the message remains.
			for (int i = 0; i < MAX_SUBSITE_NUM; i++) {
				if (value.equalsIgnoreCase(arr[i])) {
					valid = Boolean.TRUE;
					msg = null;
					break;
				}
				else {
					valid = Boolean.FALSE;
					msg = "Subsite Id Is Not Valid. Enter A Value From 1 to 15";
				}
			}
		}

		results[0] = valid;
		results[1] = msg;
		return results;

	}  // validate( protocol, canMapTableBytes, value )

} // class SubSiteValidation
