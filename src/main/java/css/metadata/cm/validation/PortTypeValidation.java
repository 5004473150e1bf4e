/*
 * Checks a port control row that is being set to station receiver (type 1) against the other rows
 * of its table group; any other type passes without a scan. The scan reads the row's port number,
 * collects the site IDs of rows whose state is nonzero, and counts the other rows already of type
 * 1. The port number and the collected IDs must then all differ.
 */
package css.metadata.cm.validation;

import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;

import pnm.config.configwindow.FieldValidatorIfc;
import pnm.config.configwindow.XField;
import pnm.config.configwindow.XWindow;
import pnm.config.misc.Constants;

public class PortTypeValidation implements FieldValidatorIfc, Constants {

	private static final String FILE = "PortTypeValidation";
	private static final int STATION_RECEIVER = 1;
	private static final int DISABLED = 2;
	private static final int MAX_SUBSITE_NUM = 15;

	public Object[] validate(Object obj, Object source, String value) {
		Object[] ret_val = new Object[2];
		int txRemSiteID = 0;
		Object[] subSiteID = new Object[MAX_SUBSITE_NUM];
		Boolean isValid = Boolean.TRUE;
		String errString = null;
		int isDigitalExistJ4 = 0, isT1Exist = 0, isT3Exist = 0, portType = Integer.parseInt(value);
		int portNum = 0, j = 0, isOk = 1;
		HashSet table = new HashSet();

		if (portType == STATION_RECEIVER) {
			// check port control port number and site id is unique
			Enumeration e = ((XWindow) obj).getTableFieldsInWindow();
			String group_name = ((XField) source).get_group_name();
			Object group_id = ((XField) source).get_group_id();
			while (e.hasMoreElements()) {
				XField option = (XField) e.nextElement();
				if (((option.get_field_name()).equals("port_control_port"))
						&& ((option.get_group_name()).equals(group_name))
						&& ((option.get_group_id()) == group_id)) {
					portNum = Integer.parseInt(option.get_current_value());
					if (portNum < 1 || portNum > 15) {
						isOk = 0;
					}
				} else if (((option.get_field_name()).equals("port_control_site_id"))
						&& ((option.get_group_name()).equals(group_name))) {
					if (option.get_field_state() != 0) {
						subSiteID[j] = option.get_current_value();
						j++;
					}
				} else if (((option.get_field_name()).equals("port_control_port_type"))
						&& ((option.get_group_name()).equals(group_name))
						&& ((option.get_group_id()) != group_id)) {
					int availablePortType = Integer.parseInt(option.get_current_value());
					if (availablePortType == STATION_RECEIVER) {
						isDigitalExistJ4++;
						// The count excludes the source row, so reaching 15 means this row would
						// be the 16th station receiver; the scan stops and the duplicate check is
						// skipped.
						if (isDigitalExistJ4 >= MAX_SUBSITE_NUM) {
							errString = "Can't have more than 15 Station/Receiver Port Types.";
							isValid = Boolean.FALSE;
							isOk = 0;
							break;
						}
					}

				}
			}
		}
		if (isOk == 1) {
			/*
			 * the port number and the subsite ids must all be distinct
			 */
			table.add(Integer.toString(portNum));
			for (int k = 0; k < j; k++) {
				// The port number is added to the set first, so a site ID equal to it also counts
				// as a duplicate: port 3 with site IDs 5 and 3 fails on the second ID.
				if ((!table.add(subSiteID[k]))) {
					errString = "Subsite Id Duplicated. Enter Another Value From 1 to 15";
					isValid = Boolean.FALSE;
					table.clear();
					break;
				}
			}
		}
		ret_val[0] = isValid;
		ret_val[1] = errString;
		return ret_val;
	}
}
