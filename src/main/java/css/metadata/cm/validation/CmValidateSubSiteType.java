/*
 * Keeps the transmit remote site ID field of the cm_configuration window in step with the selected
 * sub-site type. compute finds that window among all window instances and walks its fields once.
 * It records the sub-site number and type as it passes them, and applies them when it reaches
 * cmTxRemoteSiteID, so the result depends on those two fields coming earlier in the field order.
 * Any exception ends the walk and is only audited.
 */
package css.metadata.cm.validation;

import css.core.util.CssConstants;

import java.util.Enumeration;
import java.util.Vector;

import pnm.config.configwindow.ComputationIfc;
import pnm.config.configwindow.Window;
import pnm.config.configwindow.XField;
import pnm.config.configwindow.XWindow;
import pnm.config.misc.Constants;
import pnm.ui.PnmField;
import pnm.util.Audit;

public class CmValidateSubSiteType implements ComputationIfc, CssConstants, Constants {
	private static final String FILE = "CmValidateSubSiteType";

	public Object[] compute(Vector application_data, Object window) {
		Audit.audit(1009, FILE, "Enter compute()");
		// The result is fixed at TRUE, "255", 0 and nothing below changes it, so callers get the
		// same answer whatever the fields hold.
		Object[] ret_obj = new Object[3];
		ret_obj[0] = Boolean.TRUE;
		ret_obj[1] = "255";
		ret_obj[2] = new Integer(0);
		String cmSubSiteNum = null;
		XField field = null;
		XWindow win = null;
		String cmTxRemSibSiteID = "255";
		int i = 0, commSubSiteType = 0, cmTxRemSitId = 0;
		try {
			for (Enumeration e = Window.getInstances(); e.hasMoreElements();) {
				win = (XWindow) e.nextElement();
				if (win.get_window_name().equalsIgnoreCase("cm_configuration"))
					break;
			}
			for (Enumeration e1 = win.getFieldsInWindow(); e1.hasMoreElements();) {
				field = (XField) e1.nextElement();
				String field_name = field.get_field_name();
				if (field_name.equalsIgnoreCase("cmSubSiteNum")) {
					cmSubSiteNum = field.get_current_value();
					// The parsed value is discarded, so this only checks that the number is
					// numeric; a non-numeric value throws and skips the rest of the walk through
					// the catch.
					Integer.parseInt(cmSubSiteNum);
				}
				if (field_name.equalsIgnoreCase("cmSubSiteType")) {
					commSubSiteType = Integer.parseInt(field.get_current_value());
					continue;
				}
				if (field_name.equalsIgnoreCase("cmTxRemoteSiteID")) {
					// Type 1 copies the sub-site number into the remote site ID and locks it, type
					// 2 unlocks it for manual entry, and type 255 forces "255" and locks it; any
					// other type, including the initial 0, leaves the field alone.
					if (commSubSiteType == 1) {
						field.set_current_value(cmSubSiteNum);
						PnmField.setTableCellValue(field.get_table_id(), field.get_row_id(), field.get_column_id(),
								cmSubSiteNum);
						PnmField.setEditable(field.get_field_id(), false);
					} else if (commSubSiteType == 2) {
						PnmField.setEditable(field.get_field_id(), true);
					} else if (commSubSiteType == 255) {
						field.set_current_value("255");
						PnmField.setTableCellValue(field.get_table_id(), field.get_row_id(), field.get_column_id(),
								"255");
						PnmField.setEditable(field.get_field_id(), false);
						cmTxRemSitId = Integer.parseInt(field.get_current_value());
					}
				}
			}
		} catch (Exception e) {
			Audit.audit(1001, FILE, "Error in computing dependency for SubSite Type and Associated Tx Site ID");
		}
		Audit.audit(1010, FILE, "Exit compute()");
		return ret_obj;
	}

	private XField getFieldInWindow(String field_name, Object obj) {
		Enumeration e1 = ((XWindow) obj).getFieldsInWindow();
		XField field = null;
		while (e1.hasMoreElements()) {
			XField Xfield = (XField) e1.nextElement();
			if (Xfield.get_field_name().equals(field_name)) {
				field = Xfield;
				break;
			}

		}
		return field;
	}
}
