/*
 * Keeps the three-row RADIUS server table consistent: a row's key and status cells, and the next
 * row's FQDN cell, are enabled only while that row's FQDN is filled, and are reset to defaults and
 * disabled when it is empty. initialValidation sweeps every row of a window, while compute reacts
 * to the name/value pairs of one edited row. Both locate cells through getFieldInRow, which turns
 * a row number into a row id through the index column and then picks the requested column's cell
 * with that id.
 */
package css.metadata.common.validation;

import css.core.util.CSSUtilities;
import css.core.util.CssConstants;
import css.core.util.CssLogger;

import java.util.Vector;

import pnm.config.configwindow.ComputationIfc;
import pnm.config.configwindow.XField;
import pnm.config.configwindow.XWindow;
import pnm.config.misc.Constants;

/**
 * Class <code>RadiusComputator</code> Used to disable/enable
 * RADIUS key and Status columns
 *
 * Also performs initial Radius Validation if FQDN is empty.
 */
public class RadiusComputator implements ComputationIfc, CssConstants, Constants
{
    /** logger
     */
    private static final CssLogger LOG = CssLogger.getCssLogger(RadiusComputator.class);
    
	/**
	 * Values written into the key and status cells of a row whose FQDN is empty; the status
	 * default is the code the trailing comment calls Not in Service.
	 */
	private static final String KEY_DEFAULT = "AAAAA";
	public static final String FQDN_DEFAULT = "";
	private static final String ROW_STATUS_DEFAULT = "2"; // Not in Service 

	/**
	 * Row count for the sweep; the checks for a following row compare against the literal 3, so
	 * changing the count means changing those as well.
	 */
	private static final int ROWS = 3;
	
	/**
	 * The index column's current value is the row number as text, which getFieldInRow matches
	 * against the requested row.
	 */
	private static final String INDEX_NAME = "nmaRadiusServiceFqdnIndex";
	public static final String FQDN_NAME = "nmaRadiusServiceFqdn";
	private static final String KEY_NAME = "nmaRadiusServiceFqdnSpecificKey";
	private static final String ROW_STATUS_NAME = "nmaRadiusServiceFqdnRowStatus";

	/**
	 * The method disables (makes invisible) the radius fields that should not be showed
	 * and enables the ones belonging to rows with a filled FQDN.
	 */
	public static void initialValidation() {
		initialValidation("network_services");
	}

	/**
	 * Same as initialValidation(), for the radius fields of the given window.
	 */
	public static void initialValidation(String windowName) {
		LOG.enter("initialValidation", windowName);

		for (int row=1; row <= ROWS; row++) {
			String rowIndex = String.valueOf(row);

			XField oCurrentFqdn = getFieldInRow(windowName, FQDN_NAME, rowIndex);
			XField oCurrentKey = getFieldInRow(windowName, KEY_NAME, rowIndex);

			XField oCurrentStatus = getFieldInRow(windowName, ROW_STATUS_NAME, rowIndex);

			// Only rows 1 and 2 have a following FQDN cell; for row 3 it stays null.
			XField oNextFqdn = null;
			if (row < 3) {
				oNextFqdn = getFieldInRow(windowName, FQDN_NAME, String.valueOf(row+1));
			}
			
			// Because && binds tighter than ||, a missing next FQDN counts as a failure only
			// before row 3; a row with any missing cell is skipped and its fields are left
			// unchanged.
			if ((null == oCurrentFqdn) || (null == oCurrentKey) || (null == oCurrentStatus) ||
					(null == oNextFqdn) && (row != 3)) {
				LOG.warn("Cannot find Radius fields: nRowIndex = " + row +
						", oCurrentFqdn = " + oCurrentFqdn +
						", oCurrentKey = " + oCurrentKey +
						", oCurrentStatus = " + oCurrentStatus +
						", oNextFqdn = " + oNextFqdn);
			}
			else {
				oCurrentFqdn.set_default_value(FQDN_DEFAULT);
				String sFqdnVal = oCurrentFqdn.get_current_value();
				
				// Null and empty FQDN are treated alike: the FQDN is set to the default, the next
				// FQDN is disabled and cleared, and the key and status are disabled and reset.
				if ((null == sFqdnVal) || "".equals(sFqdnVal)) {
					CSSUtilities.setFieldValue(oCurrentFqdn, FQDN_DEFAULT);
					if (null != oNextFqdn) {
						CSSUtilities.disableField(oNextFqdn);
						CSSUtilities.setFieldValue(oNextFqdn, FQDN_DEFAULT);
					}
					
					CSSUtilities.disableField(oCurrentKey);
					CSSUtilities.setFieldValue(oCurrentKey, KEY_DEFAULT);
					CSSUtilities.disableField(oCurrentStatus);
					CSSUtilities.setFieldValue(oCurrentStatus, ROW_STATUS_DEFAULT);
				}
				else {
					if (null != oNextFqdn) {
						CSSUtilities.enableField(oNextFqdn);
					}
					
					CSSUtilities.enableField(oCurrentKey);
					CSSUtilities.enableField(oCurrentStatus);
				}
			}
		}
		
		LOG.exit("initialValidation");
	}

	/**
	 * Method finds field in given row of table
	 * @param p_sTabName String tab name
	 * @param p_sFieldName String
	 * @param p_sRowIndex String row index
	 * @return XField field if found, null otherwise
	 */
	public static XField getFieldInRow(String p_sTabName, String p_sFieldName, String p_sRowIndex) {
		LOG.enter("getFieldInRow", new Object[] { p_sTabName, p_sFieldName, p_sRowIndex });
		XField result = null;

		// Any null argument returns null without a lookup.
		if ((null != p_sTabName) && (null != p_sFieldName) && (null != p_sRowIndex)) {
			try {
				Object oRowID = null;
			
				// Get fields from table
				Vector oFields = CSSUtilities.getFieldInTable(p_sTabName, INDEX_NAME);
			
				// Get row id from field in this row
				for (int i=0; i < oFields.size(); i++) {
					XField oField = (XField)oFields.get(i);
					if (p_sRowIndex.equals(oField.get_current_value())) {
						oRowID = oField.get_row_id();
						break;
					}
				}
			
				if (null != oRowID) {
					// Get fields from table
					oFields = CSSUtilities.getFieldInTable(p_sTabName, p_sFieldName);

					// Second pass returns the cell of the requested column sharing that row id, or
					// null if none does.
					for (int i=0; i < oFields.size(); i++) {
						XField oField = (XField)oFields.get(i);
						if (oRowID.equals(oField.get_row_id())) {
							result = oField;
							break;
						}
					}
				}
				else {
					LOG.error("getFieldInRow - Cannot find row ID: p_sRowIndex = " + p_sRowIndex);
				}
			}
			catch (NumberFormatException oEx) {
				LOG.error("getFieldInRow - NumberFormatException", oEx);
			}
		}
		
		LOG.exit("getFieldInRow", result);
		return result;
	}

	/**
     * The method disables (makes invisible) the radius fields that should not be showed<br>
     * This method is used by the radius field components<br>
     */
	public Object[] compute(Vector p_oFields, Object p_oTabContext) {
		LOG.enter("compute", new Object[] { p_oFields, p_oTabContext });
		
		// The same result array is returned on every path; the method acts only through its
		// changes to the fields.
		Object[] oResult = {Boolean.FALSE, "1", new Integer(0)};

		try {
			// A null context casts without error, and a context that is not an XWindow throws
			// ClassCastException, which the catch below logs.
			XWindow oWindow = (XWindow) p_oTabContext;
			if ((null != p_oTabContext) && (null != p_oFields)) {
				// Do NOT validate when the window populates
				if (0 == oWindow.get_populating_window()) {
					// Valid invocation
					String sTabLabel = oWindow.get_window_name();

					String sRowIndex = null;
					String sFieldValue = null;
					
					// Entries alternate name and value, so the step is 2 and a trailing name
					// without a value is skipped; a later pair with the same name overrides an
					// earlier one. Example: [nmaRadiusServiceFqdnIndex, "2", nmaRadiusServiceFqdn,
					// ""] gives row "2" and value "".
					for (int i=0; i < (p_oFields.size() - 1); i+=2) {
						String sName = (String)p_oFields.get(i);

						if (FQDN_NAME.equals(sName)) {
							sFieldValue = (String)p_oFields.get(i+1);
						}
						else if (INDEX_NAME.equals(sName)) {
							sRowIndex = (String)p_oFields.get(i+1);
						}
					}

					// Both the row and the FQDN value are needed; when only the FQDN pair is
					// absent, nothing is changed and nothing is logged.
					if ((null != sRowIndex) && (null != sFieldValue)) {
						XField oCurrentKey = getFieldInRow(sTabLabel, KEY_NAME, sRowIndex);
						XField oCurrentStatus = getFieldInRow(sTabLabel, ROW_STATUS_NAME, sRowIndex);
						
						XField oNextFqdn = null;
						// A non-numeric row index throws NumberFormatException here, handled by
						// the outer catch.
						int nRowIndex = Integer.parseInt(sRowIndex);
						if (nRowIndex < 3) {
							oNextFqdn = getFieldInRow(sTabLabel, FQDN_NAME, String.valueOf(nRowIndex+1));
						}

						if (null != oCurrentKey && null != oCurrentStatus) {
							// An empty FQDN resets the key and status only when they differ from
							// the defaults, then disables them, and clears and disables the next
							// row's FQDN.
							if ("".equals(sFieldValue)) {
								if (!KEY_DEFAULT.equals(oCurrentKey.get_current_value())) {
									CSSUtilities.setFieldCurrentValue(oCurrentKey, KEY_DEFAULT);
								}
								CSSUtilities.disableField(oCurrentKey);

								if (!ROW_STATUS_DEFAULT.equals(oCurrentStatus.get_current_value())) {
									CSSUtilities.setFieldCurrentValue(oCurrentStatus, ROW_STATUS_DEFAULT);
								}
								CSSUtilities.disableField(oCurrentStatus);

								if (null != oNextFqdn) {
									if (!"".equals(oNextFqdn.get_current_value())) {
										CSSUtilities.setFieldCurrentValue(oNextFqdn, "");
									}
									CSSUtilities.disableField(oNextFqdn);
								}
							}
							else {
								CSSUtilities.enableField(oCurrentKey);
								CSSUtilities.enableField(oCurrentStatus);
								
								if (null != oNextFqdn) {
									CSSUtilities.enableField(oNextFqdn);
								}
							}
						}
						else {
							LOG.warn("compute: Error while searching for fields: sRowIndex = " + sRowIndex +
									", oCurrentKey = " + oCurrentKey + ", oCurrentStatus = " + oCurrentStatus);
						}
					}
					else if (null == sRowIndex) {
						LOG.warn("compute: Error while exctercting field values: sRowIndex = " + sRowIndex +
								", sFieldValue = " + sFieldValue);
					}
				}
				else {
					LOG.enter("compute: Window is populating - do nothing");
				}
			}
			else {
				LOG.error("compute: Bad invocation of compute()!");
			}
		}
		catch (Exception ex) {
			LOG.error("compute - exception thrown", ex);
		}

		LOG.exit("compute", oResult);
		return oResult;
	}
}
