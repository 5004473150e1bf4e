/*
 * Produces an HTML-fragment report of configuration windows and writes it to one file.
 * parseXmlFile fills two static lists from the XWindow instances: the internal window names, and
 * their translated display names at the same index. Callers open the output with getFileStream,
 * call printFile with an internal window name, and then call closeStream. printFile, getFields and
 * getTableFields all write through the static m_out, so the stream must be opened first. printFile
 * walks a window's tabs and groups and hands each group either to getFields for a chain of single
 * fields or to getTableFields for table rows, resolving enum values to their labels along the way.
 */
package css.core.io;

import css.core.util.CssConstants;
import css.core.util.CssLogger;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.Vector;

import pnm.config.configmetadata.ConfigurationFields;
import pnm.config.configmetadata.ConfigurationGroups;
import pnm.config.configmetadata.WindowTab;
import pnm.config.configmetadata.WindowType;
import pnm.config.configwindow.Field;
import pnm.config.configwindow.FieldGroup;
import pnm.config.configwindow.TableRow;
import pnm.config.configwindow.XField;
import pnm.config.configwindow.XWindow;
import pnm.config.core.EnumList;
import pnm.config.core.EnumValue;
import pnm.util.Translator;

public class PrinterDocumentHandler implements CssConstants {

	/**
	 * Static, so every instance shares it; parseXmlFile clears and refills it, and index i here
	 * matches index i of m_internalWindowName.
	 */
	private static Vector<String> m_windowName = new Vector<String>();
	/**
	 * Holds the raw names from get_window_name, which is the form printFile compares against.
	 */
	private static Vector<String> m_internalWindowName = new Vector<String>();

	/**
	 * Static writer shared by all instances; getFileStream sets it, and every write in printFile,
	 * getFields and getTableFields goes through it.
	 */
	private static FileWriter m_out = null;
	private String m_sFileName = null;

	private static final CssLogger LOG = CssLogger
			.getCssLogger(PrinterDocumentHandler.class);

	public PrinterDocumentHandler(String m_sFileName) {

		LOG.enter("PrinterDocumentHandler", new Object[] { m_sFileName });

		this.m_sFileName = m_sFileName;

		LOG.exit("PrinterDocumentHandler");

	}

	public void parseXmlFile() {

		LOG.enter("parseXmlFile");

		// Clearing first keeps a repeated call from appending duplicates to the shared static
		// lists.
		m_windowName.clear();
		m_internalWindowName.clear();

		// retain parsed data
		Enumeration instances = XWindow.getInstances();
		while (instances.hasMoreElements()) {
			XWindow wn = (XWindow) instances.nextElement();
			String temp = wn.get_window_name();
			m_internalWindowName.addElement(temp);
			// The internal name is stored before translation, so both lists grow together and stay
			// index-aligned.
			temp = Translator.defaultTranslate(4, temp);
			m_windowName.addElement(temp);
		}

		LOG.exit("parseXmlFile");

	} // parseXmlFile()

	public Vector<String> getWindowName() {

		LOG.enter("getWindowName");

		LOG.exit("getWindowName", m_windowName);

		return m_windowName;
	}

	public Vector<String> getInternalWindowName() {

		LOG.enter("getInternalWindowName");

		LOG.exit("getInternalWindowName", m_internalWindowName);

		return m_internalWindowName;
	}

	/**
	 * Creates or truncates the file named in the constructor and stores the writer in m_out. On
	 * IOException the error is only logged, and the previous m_out value, possibly null, is
	 * returned.
	 */
	public Object getFileStream() {

		LOG.enter("getFileStream");

		try {

			File file = new File(m_sFileName);
			m_out = new FileWriter(file);

		} catch (IOException e) {
			LOG.error(e);
		}

		LOG.exit("getFileStream", m_out);

		return m_out;
	}

	public void closeStream() {

		LOG.enter("closeStream");
		try {

			// The guard covers the case where getFileStream was never called or never succeeded.
			if (m_out != null) {
				m_out.close();
			}

		} catch (IOException e) {
			LOG.error(e);
		}
		LOG.exit("closeStream");
	}

	/**
	 * windowName is matched case-insensitively against get_window_name, so it should come from
	 * getInternalWindowName. Any exception inside, including IOException and runtime errors from
	 * lookups, is logged and ends printing for this call.
	 */
	public void printFile(String windowName) {

		LOG.enter("printFile", new Object[] { windowName });
		String tabLabel;
		String groupLabel;
		Enumeration instances = XWindow.getInstances();

		try {
			while (instances.hasMoreElements()) {

				XWindow wn = (XWindow) instances.nextElement();

				// There is no break after a match, so every window instance with this name is
				// processed.
				if (!wn.get_window_name().equalsIgnoreCase(windowName)) {
					continue;
				} // of if

				// display NEW gui reports if they have been requested.
				if ((null != wn.getNewGui()) && (true == wn.getNewGui().hasCustomReport())) {
					wn.getNewGui().printCustomReport(m_out);
					LOG.exit("printFile");
					return;
				}

				WindowType windwTy = WindowType.getByKeys(windowName);
				String firstUITab = windwTy.get_first_UI_tab();
				WindowTab wt = WindowTab.getByKeys(windowName, firstUITab);

				String nxtTabName = wt.get_next_tab_name();

				// For a single-tab window, only the groups on the first UI tab are printed, and no
				// tab heading is written.
				if ((nxtTabName == null) || nxtTabName.equals("")) {

					Enumeration iGroups = wn.getGroupsInWindow();

					while (iGroups.hasMoreElements()) {

						FieldGroup fg = (FieldGroup) iGroups.nextElement();

						if (!fg.get_tab_name().equalsIgnoreCase(firstUITab)) {
							continue;
						} // of if

						ConfigurationGroups cg = ConfigurationGroups
								.getByKeys(fg.get_group_name());

						groupLabel = Translator.defaultTranslate(2, cg
								.get_group_label_code());
						if (groupLabel != null) {

							m_out
									.write("<p><strong><font color=\"#0000A0\"><em>GROUP NAME = "
											+ groupLabel
											+ "</em></font></strong></p>\n");
							m_out
									.write("<p>~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~</p>\n");

						} // of if groupLabel

						String fieldName = cg.get_first_UI_field();

						Enumeration iXFields = wn.getFieldsInWindow();

						// A table type of 0 means the group is a chain of single fields; any other
						// value prints the group as table rows.
						int ui_display_type = cg.get_table_type();

						Object windowID = wn.get_window_id();

						if (ui_display_type == 0) {
							getFields(wn, fieldName, iXFields);
						} else {
							getTableFields(cg, windowID, fg);
						} // of if

					} // of inner while

				} else {

					String tabName = windwTy.get_first_UI_tab();

					// Follows the tab chain from the first UI tab through get_next_tab_name. Each
					// tab gets a heading, followed by its groups in the order the window
					// enumerates them.
					while (tabName != null) {

						WindowTab wtt = WindowTab.getByKeys(windowName, tabName);

						if (wtt != null) {

							tabLabel = Translator.defaultTranslate(2, wtt
									.get_tab_label_code());
							// ** PRINT TAB LABEL HERE
							m_out
									.write("\n\n<p>-------------------------------------------</p>\n");
							m_out
									.write("<p><strong><font color=\"#0000A0\"><em>TAB NAME = "
											+ tabLabel
											+ "</em></font></strong></p>\n");
							m_out
									.write("<p>-------------------------------------------</p>\n");

							Enumeration iGroups = wn.getGroupsInWindow();

							while (iGroups.hasMoreElements()) {

								FieldGroup fg = (FieldGroup) iGroups.nextElement();

								if (!fg.get_tab_name().equalsIgnoreCase(tabName)) {
									continue;
								} // of if

								ConfigurationGroups cg = ConfigurationGroups
										.getByKeys(fg.get_group_name());

								groupLabel = Translator.defaultTranslate(2, cg
										.get_group_label_code());
								if (groupLabel != null) {

									m_out
											.write("<p><strong><font color=\"#0000A0\"><em>GROUP NAME = "
													+ groupLabel
													+ "</em></font></strong></p>\n");
									m_out
											.write("<p>~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~</p>\n");

								} // of if groupLabel

								String fieldName = cg.get_first_UI_field();

								Enumeration iXFields = wn.getFieldsInWindow();

								int ui_display_type = cg.get_table_type();

								Object windowID = wn.get_window_id();

								if (ui_display_type == 0) {
									getFields(wn, fieldName, iXFields);
								} else {

									boolean tableFlag = false;

									// false means there were no rows and the table type is not 2;
									// only a warning is logged, and the tab walk continues.
									tableFlag = getTableFields(cg, windowID, fg);

									if (tableFlag == false) {
										LOG.warn("The Static Table was Empty!");
									}

								} // of if'

							} // inner while

						} // of if

						// Advances to the next tab; the loop ends when the next name is null.
						tabName = WindowTab.getByKeys(windowName, tabName).get_next_tab_name();

					} // outer while
				} // of if
			} // out while

		} catch (Exception e) {
			LOG.error(e);
		}

		LOG.exit("printFile");

	} // printFile()

	/**
	 * Prints fieldName and each field after it in the ConfigurationFields next-field chain, one
	 * "label = value" paragraph per field. A field is written only when its XField display flag is
	 * 1, its configuration marks it as a report field, and its translated label is neither null
	 * nor a single space.
	 */
	public void getFields(XWindow wn, String fieldName,
			Enumeration<XField> iXFields) throws IOException {

		EnumList enm = null;
		EnumValue enmVal = null;

		LOG.enter("getFields", new Object[] { wn, fieldName, iXFields });

		while (iXFields.hasMoreElements()) {

			XField xF = iXFields.nextElement();
			// The first loop handles only the starting field: non-matching entries are skipped,
			// and the first match ends the loop through the break below.
			if (!fieldName.equalsIgnoreCase(xF.get_field_name())) {
				continue;
			} // of if

			if (xF.get_display() == 1) {

				String s = xF.get_current_value();
				// Data type 2 holds an enum value number, which is parsed with new Integer and
				// replaced by the EnumValue label. With field state 1 and an empty current value,
				// the default value is parsed instead; a non-numeric string throws
				// NumberFormatException.
				if (xF.get_data_type() == 2) {

					enm = EnumList.getByKeys(xF.get_enum_list_id(), xF
							.get_field_type());

					if (xF.get_field_state() == 1) {

						if (xF.get_current_value().equals("")) {
							enmVal = EnumValue
									.getByKeys(enm.get_enum_id(), xF
											.get_field_type(), new Integer(xF
											.get_default_value()));
						} else {
							enmVal = EnumValue.getByKeys(enm.get_enum_id(), xF
									.get_field_type(), new Integer(xF
									.get_current_value()));
						} // of if

					} else {
						enmVal = EnumValue.getByKeys(enm.get_enum_id(), xF
								.get_field_type(), new Integer(xF
								.get_current_value()));
					}// of if

					s = enmVal.get_value_label();
				} // of if

				ConfigurationFields cfx = ConfigurationFields
						.getByKeys(xF.get_field_name());
				if (cfx.get_is_a_report_field() == 1) {

					String fieldLabel = Translator.defaultTranslate(3,
							xF.get_field_label_code());
					if ((fieldLabel != null) && !fieldLabel.equals(" ")) {
						// ** PRINT FIELD LABEL HERE
						m_out.write("<p>" + fieldLabel + " = "
								+ HtmlUtils.html2Txt(s) + "</p>\n");
					} // of if

				} // of if field is uniquely a report field
			}// of if (displayed on the user interface)

			break;

		} // end of while

		// Each pass scans all ConfigurationFields for the current name and moves fieldName on to
		// its next name. The walk ends on a null or empty name, or when a pass leaves the name
		// unchanged. Example: the chain A→B→C→null prints A, then B, then C, and stops once the
		// next name of C is null.
		while ((fieldName != null) && !fieldName.equals("")) {

			String prevName = fieldName;
			Enumeration xFLds = ConfigurationFields.getInstances();

			while (xFLds.hasMoreElements()) {

				ConfigurationFields cf = (ConfigurationFields) xFLds
						.nextElement();

				if (!cf.get_field_name().equalsIgnoreCase(fieldName)) {

					continue;

				} else {

					fieldName = cf.get_next_field_name();

					// A null next name leaves the scan, and the outer loop condition then stops
					// the walk.
					if (fieldName == null) {
						break;
					} // of if

					Enumeration iXFlds = wn.getFieldsInWindow();

					while (iXFlds.hasMoreElements()) {

						XField xF = (XField) iXFlds.nextElement();
						if (!fieldName.equalsIgnoreCase(xF.get_field_name())) {
							continue;
						} else {

							if (xF.get_display() == 1) {

								String s = xF.get_current_value();
								if (xF.get_data_type() == 2) {

									enm = EnumList.getByKeys(xF
											.get_enum_list_id(), xF
											.get_field_type());

									if (xF.get_field_state() == 1) {

										if (xF.get_current_value().equals("")) {
											enmVal = EnumValue.getByKeys(enm
													.get_enum_id(), xF
													.get_field_type(),
													new Integer(xF
															.get_default_value()));
										} else {
											enmVal = EnumValue.getByKeys(enm
													.get_enum_id(), xF
													.get_field_type(),
													new Integer(xF
															.get_current_value()));
										}// of if

									} else {
										enmVal = EnumValue.getByKeys(enm
												.get_enum_id(), xF
												.get_field_type(), new Integer(
												xF.get_current_value()));
									}// of if

									s = enmVal.get_value_label();
								} // of if

								ConfigurationFields cfx = ConfigurationFields
										.getByKeys(xF.get_field_name());
								if (cfx.get_is_a_report_field() == 1) {

									String fieldLabel = Translator
											.defaultTranslate(3, xF
													.get_field_label_code());
									if ((fieldLabel != null)
											&& !fieldLabel.equals(" ")) {
										// ** PRINT FIELD LABEL HERE
										m_out.write("<p>" + fieldLabel + " = "
												+ HtmlUtils.html2Txt(s)
												+ "</p>\n");
									} // of if

								} // of if field is uniquely a report field

							} // of if (displayed on the user interface)

						} // of if then else

						// Only the first XField with this name is printed.
						break;

					} // end of inner while

				} // of if then else

			} // end of while

			if (prevName.equals(fieldName)) {
				break;
			} // of if

		} // end of while

		LOG.exit("getFields");

	} // getFields()

	/**
	 * Prints every TableRow of this window and group, ordered by row index, as one block per row
	 * that lists each field of the group's field chain. When there are no rows and the table type
	 * is not 2, it prints only a notice and returns false; type 2 accepts an empty table.
	 */
	public boolean getTableFields(ConfigurationGroups cg, Object windowID, FieldGroup fg)
		throws IOException
	{
		boolean tableFlag = true;
		ConfigurationFields fieldRow = null;

		LOG.enter("getTableFields", new Object[]{cg, windowID, fg});

		ConfigurationFields cfg = ConfigurationFields.getByKeys(cg.get_first_UI_field());

		String fieldName = null;
		String value = null;
		Field xFld = null;
		Object rowID = null;
		Object groupID = fg.get_group_id();
		EnumList enm = null;
		EnumValue enmVal = null;

		//gather all rows for this group into vector of rows

		Vector<TableRow> rowc = new Vector<TableRow>();
		Vector<String> stuff = new Vector<String>();
		String printValue = null;

		Enumeration rows = TableRow.getInstances();
		while (rows.hasMoreElements())
		{
			TableRow row = (TableRow)rows.nextElement();
			// The IDs are compared with ==, not with equals.
			if ((row.get_window_id() == windowID) && (row.get_group_id() == groupID))
			{
				rowc.addElement(row);
			}
		}

		if (rowc.size() == 0)
		{
			//Print a message here.
			//No rows available for the Table to be Printed.
			// PRINT THIS MESSAGE TO THE FILE.
			m_out.write("<p>There are no rows available for the Table to Print.</p>\n");

			//If the table size of zero is OK
			if (cg.get_table_type() !=2)
				tableFlag = false;
		}

		// sort the rows by their row index
		Collections.sort(rowc, new Comparator<Object>() {
			private final CssLogger LOG = CssLogger.getCssLogger(Comparator.class);

			public int compare(Object o1, Object o2) {
				LOG.enter("compare", new Object[] {o1,o2});
				// The result is negative when o1 has the lower row index, so rows sort in
				// ascending order; for example, indices 3 and 1 give 2, which puts row 1 first.
				int rc = ((TableRow) o1).get_row_index() - ((TableRow)o2).get_row_index();
				LOG.exit("compare", Integer.toString(rc));
				return rc;
			}
		});

		if (tableFlag == true)
		{

			// NOW WE ARE READY TO START PRINTING THE TABLE.
			for (Enumeration rc = rowc.elements(); rc.hasMoreElements();)
			{
				TableRow row = (TableRow)rc.nextElement();

				// Every table row will contain the set of fields for a group/window.
				fieldRow = cfg;
				// printValue buffers one row's text. When a new row starts, the previous row's
				// text moves to stuff and a fresh separator starts the buffer. Two rows with
				// fields A and B therefore end up as two entries, each made of separator + A + B.
				if (printValue != null)
				{
					stuff.addElement(printValue);

					// PRINT THIS MESSAGE TO THE FILE.
					printValue = "\n<p>____________________________________________</p>\n\n";
				}
				else
				{
					printValue = "\n<p>____________________________________________</p>\n\n";
				}
				// Walks the group's field chain for this row, starting at the group's first UI
				// field and ending when the next name has no ConfigurationFields entry.
				do
				{
					xFld = null;
					rowID = row.get_row_id();
					fieldName = fieldRow.get_field_name();
					ConfigurationFields fieldx;
					Enumeration fieldx1 = Field.getInstances();
					// Scans all Field instances in order for one with this row ID and exactly this
					// field name; the loop stops at the first match.
					while (fieldx1.hasMoreElements() && (xFld == null))
					{
						xFld = (Field)fieldx1.nextElement();
						if ((xFld.get_row_id() == rowID) && (xFld.get_field_name().equals(fieldName)))
						{
							// matching field found; the loop ends here
						}
						else
						{
							xFld = null;
						}
					}

					if (xFld != null)
					{
						value = xFld.get_current_value();
					}
					else
					{
						fieldx = fieldRow;
						// When this row has no Field, the configured default value is shown
						// instead.
						value = fieldx.get_default_value();
					}

					// When no Field matched the row, the value taken from the configuration
					// default is used as it is.
					if ((xFld != null) && (xFld.get_data_type() == 2))
					{
						enm =
							EnumList.getByKeys(xFld.get_enum_list_id(), xFld
								.get_field_type());
						if (xFld.get_field_state() == 1)
						{
							if (xFld.get_current_value().equals(""))
							{
								enmVal =
									EnumValue.getByKeys(
										enm.get_enum_id(),
										xFld.get_field_type(),
										new Integer(xFld.get_default_value()));
							}
							else
							{
								enmVal =
									EnumValue.getByKeys(
										enm.get_enum_id(),
										xFld.get_field_type(),
										new Integer(xFld.get_current_value()));
							}
						}
						else
						{
							enmVal =
								EnumValue.getByKeys(
									enm.get_enum_id(),
									xFld.get_field_type(),
									new Integer(xFld.get_current_value()));
						}
						value = enmVal.get_value_label();
					}
					String tableLabel = Translator.defaultTranslate(3, fieldRow.get_field_label_code());
					// A field is printed only when it is displayed (or has no Field instance) and
					// is not irConfig_newRptrNumber; it is still looked up and resolved first.
					if (((xFld == null) || (xFld.get_display() == 1)) && !(fieldName.equalsIgnoreCase("irConfig_newRptrNumber")))
					{
						if (printValue != null)
						{
							printValue = printValue + "<p>" + tableLabel + " = "+ HtmlUtils.html2Txt(value)+"</p>\n";
						}
						else
						{
							printValue = "<p>" + tableLabel + " = "+ HtmlUtils.html2Txt(value) +"</p>\n";
						}
					}
					fieldName = fieldRow.get_next_field_name();
					fieldRow = ConfigurationFields.getByKeys(fieldName);
				}
				while (fieldRow != null);
			}
			// Stores the last row's buffer; each stored entry is then wrapped in its own
			// paragraph.
			stuff.addElement(printValue);
			for (int l = 0; l < stuff.size(); l++)
			{
				// ** PRINT TABLE FIELDLABEL HERE.
				m_out.write("<p> " + stuff.elementAt(l) + "</p>\n");
			}


		}

		LOG.exit("getTableFields", Boolean.valueOf(tableFlag));

		return tableFlag;

	} // getTableFields()

} // PrinterDocumentHandler class
