package css.metadata.cm.validation;

import css.core.util.CSSUtilities;
import css.core.util.CssConstants;

import java.util.Enumeration;
import java.util.Hashtable;

import pnm.config.configwindow.TableRow;
import pnm.config.configwindow.Window;
import pnm.config.configwindow.XField;
import pnm.config.configwindow.XWindow;
import pnm.config.misc.Constants;
import pnm.ui.PnmTable;
import pnm.util.Audit;

/**
 * Static index over the SubSite rows of the "cm_configuration" window, built by initialize() and
 * read by the validators.
 */
public class CmSubSiteTable implements CssConstants, Constants {

	private static final String FILE = "CmSubSiteTable";
	private static final String CM_CONFIG_WINDOW = "cm_configuration";

	private static final int SUB_SITE_MAX_COLUMN = 5;

	// XField Names associated with CM_ConfigData
	private static final String CM_SUB_SITE_NUM = "cmSubSiteNum";
	private static final String CM_SUB_SITE_TYPE = "cmSubSiteType";
	private static final String CM_TX_REMOTE_SITE_ID = "cmTxRemoteSiteID";
	private static final String CM_ALIAS = "cmSSAlias";
	private static final String CM_LINK_DELAY = "cmDigitalInputDelay";
	
	public static final int CM_SUB_SITE_NUM_INDEX = 0;
	public static final int CM_SUB_SITE_TYPE_INDEX = 1;
	public static final int CM_TX_REMOTE_SITE_ID_INDEX = 2;
	
	public static final int SUB_SITE_TABLE_SIZE = 15;

	/**
	 * Together these bound the wait for a populating window to about sleepTime times sleepCount
	 * milliseconds.
	 */
	private static int sleepTime = CSSUtilities.getMetadataSleepTime();
	private static int sleepCount = CSSUtilities.getMetadataSleepCount();

	/**
	 * Stays null until initialize() finds the window, so getSubSiteElement(Object) would throw
	 * before that.
	 */
	private static Hashtable m_subSiteTable = null;
	private static Object[] m_subSiteRowIdMap = null;

	/**
	 *  Initializes the CM SubSite Config Table class
	 */
	public static void initialize() {
		// Every window with a matching name, compared without case, rebuilds the tables; the last
		// match wins.
		Audit.audit(1009, FILE, "initialize()");

		Enumeration e = Window.getInstances();
		while (e.hasMoreElements()) {
			XWindow win = (XWindow) e.nextElement();
			if (win.get_window_name().equalsIgnoreCase(CM_CONFIG_WINDOW)) {
				initSubSiteConfigTable(win);
			}
		}
		Audit.audit(1010, FILE, "Exit initialize()");
	}

	/**
	 *  Return an XField array which represents a SubSite element in the table.
	 *  The parameter is the index of the element in the table, which goes from
	 *  0 to the maximum number of SubSite table entries
	 *
	 *  @param element  index value of the SubSite element within the SubSite table
	 *  @return XField[] an array of XField items corresponding to a single row in the SubSite table
	 */
	public static XField[] getSubSiteElement(int element) {
		Audit.audit(1009, FILE, "getSubSiteElement(): element no. = " + element);
		XField[] elementData = null;
		try {
			// An index outside 0..15, or use before initialize(), throws here; the error is logged
			// and null is returned.
			Object rowId = m_subSiteRowIdMap[element];
			if (rowId != null) {
				elementData = (XField[]) m_subSiteTable.get(rowId);
			}
		} catch (Exception e) {
			Audit.error(FILE, (e + " while trying to access SubSite XField data structure for element number " + element));
			e.printStackTrace();
		}
		Audit.audit(1010, FILE, "Exit getSubSiteElement(): element Data = " + elementData);
		return elementData;
	}

	/**
	 *  Return an XField array which represents a SubSite element in the table.
	 *  The parameter is the rowId of the element in the table
	 *
	 *  @param rowId  the row ID value of the SubSite element within the SubSite table
	 *  @return XField[] an array of XField items corresponding to a single row in the SubSite table
	 */
	public static XField[] getSubSiteElement(Object rowId) {
		Audit.audit(1009, FILE, "getSubSiteElement(): row ID = " + rowId);
		// No guard: m_subSiteTable is dereferenced directly, so a call before initialization
		// throws to the caller.
		XField[] elementData = (XField[]) m_subSiteTable.get(rowId);
		Audit.audit(1010, FILE, "Exit getSubSiteElement(): element Data = " + elementData);
		return elementData;
	}

	/**
	 *  Return a single XField item corresponding to a particular SubSite element (field),
	 *  specified by the element number parameter, and the field identifier index parameter
	 *
	 *  @param element  index value of the SubSite element within the SubSite table
	 *  @param fieldIndex index value of the SubSite field
	 *  @return XField a single XField item for the specified SubSite element field
	 */
	public static XField getSubSiteField(int element, int fieldIndex) {
		Audit.audit(1009, FILE, "getSubSiteField(): element no. = " + element + " fieldIdx = "
															+ fieldIndex);
		XField fieldData = null;
		XField[] elementData = getSubSiteElement(element);
		if (elementData != null) {
			// Guards only the upper bound; a negative index would throw
			// ArrayIndexOutOfBoundsException.
			if (fieldIndex < elementData.length)
				fieldData = elementData[fieldIndex];
		}
		Audit.audit(1010, FILE, "Exit getChannelField(): Field = " + fieldData);
		return fieldData;
	}


	/**
	 *  Return a single XField item corresponding to a particular SubSite element (field),
	 *  specified by the row Id parameter, and the field identifier index parameter
	 *
	 *  @param rowId  row index value of the SubSite element within the SubSite table
	 *  @param fieldIndex index value of the SubSite field
	 *  @return XField a single XField item for the specified SubSite element field
	 */
	public static XField getSubSiteField(Object rowId, int fieldIndex) {
		Audit.audit(1009, FILE, "getSubSiteField(): row ID. = " + rowId + " fieldIdx = "
															+ fieldIndex);
		XField fieldData = null;
		XField[] elementData = getSubSiteElement(rowId);
		if (elementData != null) {
			if (fieldIndex < elementData.length)
				fieldData = elementData[fieldIndex];
		}
		Audit.audit(1010, FILE, "Exit getSubSiteField(): Field = " + fieldData);
		return fieldData;
	}


	/**
	 *  Initializes the CM SubSite Config Table hashtable
	 */
	private static void initSubSiteConfigTable(XWindow win) {
		Audit.audit(1009, FILE, "initSubSiteConfigTable(): win = " + win);
		try {
			int i = 0;
			try {
				// Waits only while the window reports populating == 1, then goes ahead after
				// sleepCount tries even if still populating.
				while (i < sleepCount && win.get_populating_window() == 1) {
					Thread.sleep(sleepTime);
					i++;
				}
			} catch (Exception e) {
				Audit.audit(1002, FILE, (e.toString() + " : While waiting for SubSite table to be populated"));
			}

			m_subSiteTable = new Hashtable();
			// create a row ID mapping array which is one larger than the table size,
			// since SubSite numbers are used directly as indexes
			m_subSiteRowIdMap = new Object[(SUB_SITE_TABLE_SIZE + 1)];

			Enumeration e = win.getTableFieldsInWindow();

			while (e.hasMoreElements()) {

				XField field = (XField) e.nextElement();
				String name = field.get_field_name();
				Object rowId = field.get_row_id();
				// Fields come one by one, so all fields with the same row ID gather into one
				// five-column array.
				XField[] value = (XField[]) m_subSiteTable.get(rowId);
				if (value == null) {
					value = new XField[(SUB_SITE_MAX_COLUMN)];
					m_subSiteTable.put(rowId, value);
				}

				if (name.equalsIgnoreCase(CM_SUB_SITE_NUM)) {
					value[CM_SUB_SITE_NUM_INDEX] = field;
					try {
						// A non-numeric value or a number above 15 throws; either is caught and
						// logged as non-numeric, leaving that row unmapped.
						int val = Integer.parseInt(field.get_current_value());
						m_subSiteRowIdMap[val] = rowId;
					} catch (Exception nfe) {
						Audit.error(FILE, "SubSite Element index field has a non-numeric value");
					}
				} else if (name.equalsIgnoreCase(CM_SUB_SITE_TYPE))
					value[CM_SUB_SITE_TYPE_INDEX] = field;
				else if (name.equalsIgnoreCase(CM_TX_REMOTE_SITE_ID))
					value[CM_TX_REMOTE_SITE_ID_INDEX] = field;				
				else if (name.equalsIgnoreCase("cmSSAlias")) {
					// Columns 3 and 4 have no index constants; they must stay clear of indexes 0
					// through 2.
					value[3] = field;
				} else if (name.equalsIgnoreCase("cmDigitalInputDelay")) {
					value[4] = field;
        }
 			}

		} catch (Exception e) {
			// This message mentions OBT, but it reports any failure while building the SubSite
			// table.
			Audit.audit(1002, FILE, (e.toString() + " : While waiting for OBT table to be populated"));
		}
		Audit.audit(1010, FILE, "Exit initSubSiteConfigTable()");
	}


	/**
	 * Set Modified and Changed flags of the TableRow that the specified
	 * XField is a member of.
	 */
	public static void setDirtyBit(XField item) {
		  // Assumes a row exists for the group ID; a missing row would throw here.
		  TableRow row = TableRow.getByKeys(item.get_group_id());
	          row.set_change_indicator(1);
	          row.set_modified(1);
	          // Row indicator 1 matches change indicator 1 (modified); setErrorBit uses 2 for
	          // error and clearBit uses 0.
	          PnmTable.setRowIndicator(row.get_table_id(), row.get_row_id(),
	                                   1);
	          // The field is also marked valid, which clears an earlier error mark from
	          // setErrorBit.
	          item.set_is_valid(1);
	          item.set_change_indicator(1);
	          item.set_modified(1);

	}

	/**
	 * Clear Modified and Changed flags of the TableRow that the specified
	 * XField is a member of.
	 */
	public static void clearBit(XField item) {
		  TableRow row = TableRow.getByKeys(item.get_group_id());
        row.set_change_indicator(0);
        row.set_modified(0);
        PnmTable.setRowIndicator(row.get_table_id(), row.get_row_id(), 0);
        item.set_is_valid(1);
        item.set_change_indicator(0);
        item.set_modified(0);        
	}


	/**
	 * Set error flag of the TableRow that the specified
	 * XField is a member of.
	 */
	public static void setErrorBit(XField item) {
		  TableRow row = TableRow.getByKeys(item.get_group_id());
        row.set_change_indicator(2);
        row.set_modified(1);
        PnmTable.setRowIndicator(row.get_table_id(),
                                 row.get_row_id(),
                                 2);
         // Unlike the other two setters, this marks the field invalid.
         item.set_is_valid(0);
         item.set_change_indicator(2);
         item.set_modified(1);

	}	

}
