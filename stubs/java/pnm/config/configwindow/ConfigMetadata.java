// Stand-in for the absent host engine (pnm.config.configwindow): the metadata host. It reads a
// device's metadata descriptor (metadata.txt, the entry of the metadata zip; its format is told
// at the top of each descriptor, e.g. stubs/device/data/metadata/isr.txt), fills the metadata
// model (ConfigurationFields/Groups, WindowType/Tab, ResetRequired, BasicSnmpView, SNMPField,
// SnmpMap, AttributeType, EnumList/EnumValue), makes the configuration windows (XWindow, XField,
// FieldGroup, FieldsTable, TableRow, Field) with the values of a parameter file, and calls the
// css.metadata classes the descriptor names (field validators, computations, buttons, object
// validators, editor frames) through the CSS class loader.
//
// The parameter file holds the values of a configuration, in the XML that the write path reads
// (SnmpEngineUtilities.createSnmpData, sendDynamicTables):
//   <Parameters>
//     <Fields internalFieldName="name" internalFieldValue="value"/>            (one a field)
//     <TableType name="group" type="STATIC|DYNAMIC">                           (one a table)
//       <TableColumn columnInternalName="name"/>                              (one a column)
//       <TableRow>
//         <TableFields columnInternalName="name" tableCellInternalValue="value"/>
//       </TableRow>
//     </TableType>
//   </Parameters>
// A field or cell that the file lacks takes its default and counts as defaulted.
package pnm.config.configwindow;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

import pnm.config.configmetadata.ConfigurationFields;
import pnm.config.configmetadata.ConfigurationGroups;
import pnm.config.configmetadata.ResetRequired;
import pnm.config.configmetadata.WindowTab;
import pnm.config.configmetadata.WindowType;
import pnm.config.core.AttributeType;
import pnm.config.core.BasicSnmpView;
import pnm.config.core.EnumList;
import pnm.config.core.EnumValue;
import pnm.config.core.SNMPField;
import pnm.config.core.SnmpMap;
import pnm.config.core.StringAttributeType;
import pnm.config.deviceIfc.DeviceHandlerIfc;
import pnm.config.deviceIfc.DeviceInterfaceException;
import pnm.config.deviceIfc.ObjectValidatorIfc;
import pnm.config.misc.AbstractConfigButtonAppln;
import pnm.config.misc.ParamData;
import pnm.newgui.common.NewGuiWindow;
import pnm.newgui.common.PnmFieldsListener;
import pnm.newgui.common.PnmTablesListener;
import pnm.ui.PnmField;
import pnm.ui.UIConfigGroup;
import pnm.util.EngineUtilities;
import pnm.util.PnmDocumentBuilder;
import pnm.util.Translator;

public class ConfigMetadata
{
	/** The descriptor's entry in the metadata zip. */
	public static final String DESCRIPTOR = "metadata.txt";

	private static final Logger LOG = Logger.getLogger(ConfigMetadata.class);
	/** The version the records of one descriptor share. */
	private static final String VERSION = "";
	/** A computation's value that leaves the computed field as it is. */
	private static final String NOT_APPLICABLE = "N/A";
	/** The mark of a computation that also runs as the windows are populated. */
	private static final String LOAD = "load";

	/** The descriptor's records by kind, in file order; each record is its '|'-separated fields. */
	private static final Map<String, List<String[]>> c_mRecords = new HashMap<String, List<String[]>>();
	/** The last engine row id given to a table row. */
	private static int c_iRowIds = 0;
	/** The instances of the named classes, by class name. */
	private static final Map<String, Object> c_mInstances = new HashMap<String, Object>();
	/** Whether the user edited the windows since they were built or saved. */
	private static boolean c_bEdited = false;

	/**
	 * Reads the descriptor and fills the metadata model; what was loaded before is cleared first.
	 *
	 * @throws IOException when the descriptor cannot be read
	 */
	public static void load(File descriptor) throws IOException
	{
		clear();
		for (String line : Files.readAllLines(descriptor.toPath(), StandardCharsets.UTF_8))
		{
			if (0 < line.trim().length() && false == line.trim().startsWith("#"))
			{
				String[] fields = line.split("\\|", -1);
				for (int i = 0; i < fields.length; i++)
				{
					fields[i] = fields[i].trim();
				}
				c_mRecords.computeIfAbsent(fields[0], k -> new ArrayList<String[]>()).add(fields);
			}
		}
		for (String[] view : records("view"))
		{
			new BasicSnmpView(view[1], VERSION, text(view, 2), text(field(view, 3).replace(',', '|')), text(view, 4),
				field(view, 5), text(view, 6));
		}
		for (String[] value : records("enum"))
		{
			Integer list = Integer.valueOf(0 < field(value, 4).length() ? value[4] : "0");
			if (null == AttributeType.getByKeys(value[1]))
			{
				new AttributeType(value[1], 2);
			}
			if (null == EnumList.getByKeys(list, value[1]))
			{
				new EnumList(list, value[1]);
			}
			new EnumValue(list, value[1], Integer.parseInt(value[2]), value[3]);
		}
		for (String[] window : records("window"))
		{
			Translator.addText(4, window[1], field(window, 2));
			List<String> tabs = new ArrayList<String>();
			for (String[] group : groups(window[1]))
			{
				String tab = tab(group);
				if (false == tabs.contains(tab))
				{
					tabs.add(tab);
				}
				List<String[]> fields = fields(group[2]);
				new ConfigurationGroups(group[2], group[2], fields.isEmpty() ? null : fields.get(0)[2], tableKind(group));
				Translator.addText(2, group[2], field(group, 3));
				for (int i = 0; i < fields.size(); i++)
				{
					String[] def = fields.get(i);
					String view = field(def, 6);
					new ConfigurationFields(def[2], def[2], view, VERSION, field(def, 5), display(def),
						(i + 1 < fields.size()) ? fields.get(i + 1)[2] : null);
					Translator.addText(3, def[2], field(def, 3));
					if (null == AttributeType.getByKeys(def[4]))
					{
						new AttributeType(def[4], 1);
					}
					if (0 < view.length())
					{
						new SnmpMap(def[2], view, VERSION, def[7]);
						new SNMPField(def[2], def[7], view, Integer.parseInt(def[9]), Integer.parseInt(def[8]));
					}
				}
			}
			new WindowType(window[1], tabs.isEmpty() ? null : tabs.get(0));
			for (int i = 0; i < tabs.size(); i++)
			{
				new WindowTab(window[1], tabs.get(i), tabs.get(i), (i + 1 < tabs.size()) ? tabs.get(i + 1) : null);
			}
		}
		for (String[] reset : records("resetrequired"))
		{
			new ResetRequired(reset[1], "site".equals(field(reset, 2)));
		}
		for (String[] string : records("string"))
		{
			new StringAttributeType(string[1], Integer.parseInt(string[2]), Integer.parseInt(string[3]), text(string, 4));
		}
	}

	/** Clears the metadata model, the windows and the instances of the named classes. */
	public static void clear()
	{
		c_bEdited = false;
		c_mRecords.clear();
		c_mInstances.clear();
		ConfigurationFields.removeAllInstances();
		ConfigurationGroups.removeAllInstances();
		WindowType.removeAllInstances();
		WindowTab.removeAllInstances();
		ResetRequired.removeAllInstances();
		StringAttributeType.removeAllInstances();
		AttributeType.removeAllInstances();
		BasicSnmpView.removeAllInstances();
		EnumList.removeAllInstances();
		EnumValue.removeAllInstances();
		SNMPField.removeAllInstances();
		SnmpMap.removeAllInstances();
		Window.removeAllInstances();
		XField.removeAllInstances();
		TableRow.removeAllInstances();
		Field.removeAllInstances();
	}

	/**
	 * Makes the configuration windows of the loaded descriptor with the values of the parameter
	 * file (a missing file gives every field its default), and their editor frames.
	 *
	 * @return the windows, in the descriptor's order
	 * @throws IOException when the parameter file cannot be read
	 * @throws ReflectiveOperationException when an editor frame cannot be made
	 */
	public static List<XWindow> build(File paramFile) throws IOException, ReflectiveOperationException
	{
		c_bEdited = false;
		Window.removeAllInstances();
		XField.removeAllInstances();
		TableRow.removeAllInstances();
		Field.removeAllInstances();
		Map<String, String> fields = new HashMap<String, String>();
		Map<String, List<Map<String, String>>> tables = new HashMap<String, List<Map<String, String>>>();
		readParamFile(paramFile, fields, tables);
		List<XWindow> windows = new ArrayList<XWindow>();
		for (String[] windowDef : records("window"))
		{
			XWindow window = new XWindow(windowDef[1]);
			window.m_populatingWindow = 1;
			for (String[] groupDef : groups(windowDef[1]))
			{
				FieldGroup group = new FieldGroup(new UIConfigGroup(null), groupDef[2], tab(groupDef));
				window.m_groups.add(group);
				if (0 == tableKind(groupDef))
				{
					for (String[] def : fields(groupDef[2]))
					{
						window.m_fields.add(newField(def, window, group, fields.get(def[2]), field(def, 5)));
					}
					continue;
				}
				FieldsTable table = new FieldsTable();
				window.m_fieldsTables.put(groupDef[2], table);
				List<Map<String, String>> rows = tables.get(groupDef[2]);
				int rowCount = (null == rows) ? Integer.parseInt(0 < field(groupDef, 5).length() ? groupDef[5] : "0") : rows.size();
				for (int i = 0; i < rowCount; i++)
				{
					Integer rowId = Integer.valueOf(++c_iRowIds);
					window.m_tableRows.add(new TableRow(window.get_window_id(), group.get_group_id(), groupDef[2], rowId, i + 1));
					// A row's id is its place in the table, from 0 (the metadata classes index getRow with it).
					FieldsTable.FieldsRow row = new FieldsTable.FieldsRow(i);
					for (String[] def : fields(groupDef[2]))
					{
						String[] defaults = field(def, 5).split(",", -1);
						XField cell = newField(def, window, group, (null == rows) ? null : rows.get(i).get(def[2]),
							defaults[Math.min(i, defaults.length - 1)]);
						cell.m_isInATable = 1;
						cell.m_tableId = groupDef[2];
						cell.m_rowId = rowId;
						cell.m_groupId = rowId;
						cell.m_columnId = def[2];
						new Field(cell);
						row.addField(cell);
						window.m_tableFields.add(cell);
					}
					table.addRow(row);
				}
			}
			if (0 < field(windowDef, 3).length())
			{
				// Each build of the windows has editor frames of its own.
				c_mInstances.remove(windowDef[3]);
				window.m_newGui = (NewGuiWindow) instance(windowDef[3]);
				window.m_newGui.setWindowId(window.get_window_id());
				addToEditorFrame(window);
			}
			windows.add(window);
		}
		runEqualities();
		for (XWindow window : windows)
		{
			PnmFieldsListener listener = (null == window.m_newGui) ? null : window.m_newGui.getPnmFieldsListener();
			for (XField field : (null == listener) ? new Vector<XField>() : window.m_fields)
			{
				listener.pnmFieldValueSet(field.get_field_name(), field.get_current_value(), true, false, 1 == field.get_display(), null);
			}
		}
		return windows;
	}

	/** Hands the fields and tables of the window to its editor frame (to the listeners it has). */
	private static void addToEditorFrame(XWindow window)
	{
		PnmFieldsListener fields = window.m_newGui.getPnmFieldsListener();
		PnmTablesListener tables = window.m_newGui.getPnmTablesListener();
		for (XField field : (null == fields) ? new Vector<XField>() : window.m_fields)
		{
			fields.pnmFieldAdded(field.get_field_name(), null, field);
		}
		for (Map.Entry<String, FieldsTable> table : window.m_fieldsTables.entrySet())
		{
			if (null != tables)
			{
				tables.pnmTableAdded(table.getKey(), table.getValue());
			}
		}
	}

	/** Tells the editor frame of the field's window (if it has one) of the value set in the field. */
	private static void tellEditorFrame(XField field)
	{
		XWindow window = window(field);
		if (null == window || null == window.m_newGui)
		{
			return;
		}
		if (1 == field.m_isInATable && null != window.m_newGui.getPnmTablesListener())
		{
			window.m_newGui.getPnmTablesListener().pnmTableCellValueSet(field.m_tableId.toString(), field);
		}
		else if (0 == field.m_isInATable && null != window.m_newGui.getPnmFieldsListener())
		{
			window.m_newGui.getPnmFieldsListener().pnmFieldValueSet(field.get_field_name(), field.get_current_value(), false,
				false, 1 == field.get_display(), null);
		}
	}

	/**
	 * Gives each field that equals another ("equal" record: field, the other field) the other's
	 * value, without running its computations.
	 */
	public static void runEqualities()
	{
		for (String[] equal : records("equal"))
		{
			XField target = find(null, equal[1]);
			XField source = find(null, equal[2]);
			if (null != target && null != source)
			{
				target.m_currentValue = source.m_currentValue;
				target.m_savedValue = source.m_savedValue;
				PnmField.setValue(target, target.m_currentValue);
			}
		}
	}

	/** Runs the computations (and equalities) that the fields of the windows trigger. */
	public static void runDependencies(Collection<String> windowNames)
	{
		for (String name : windowNames)
		{
			XWindow window = (XWindow) XWindow.getByKeys((Object) name);
			for (XField field : (null == window) ? new Vector<XField>() : window.m_fields)
			{
				runComputations(field);
			}
			for (XField cell : (null == window) ? new Vector<XField>() : window.m_tableFields)
			{
				runComputations(cell);
			}
		}
	}

	/**
	 * Marks the windows populated: validators waiting for them go on. The computations that the
	 * descriptor marks so run first, while the windows are populated.
	 */
	public static void setPopulated(List<XWindow> windows)
	{
		for (XWindow window : windows)
		{
			for (Object field : Collections.list(window.getFieldsInWindow()))
			{
				runComputations((XField) field, true);
			}
		}
		for (XWindow window : windows)
		{
			window.m_populatingWindow = 0;
		}
	}

	/**
	 * A field of the windows edited by the user: a value that the field cannot hold is refused
	 * (a number field given text, a value out of its range); else the value is taken as the
	 * field's value, its validator (if the descriptor names one) is asked, and when it accepts,
	 * the computations the field triggers run.
	 *
	 * @return null when the value is taken, else the message of the refusal (the value is refused)
	 */
	public static String edit(XField field, String value) throws ReflectiveOperationException
	{
		String refusal = refusal(field, value);
		if (null != refusal)
		{
			return refusal;
		}
		String previous = field.m_currentValue;
		field.m_currentValue = value;
		for (String[] validator : records("validator"))
		{
			if (false == validator[1].equals(field.get_field_name()))
			{
				continue;
			}
			Object[] result;
			try
			{
				result = ((FieldValidatorIfc) instance(validator[2])).validate(window(field), field, value);
			}
			catch (ReflectiveOperationException | RuntimeException e)
			{
				field.m_currentValue = previous;
				throw e;
			}
			if ((null != result) && (Boolean.FALSE == result[0]))
			{
				field.m_currentValue = previous;
				return (1 < result.length && null != result[1]) ? result[1].toString() : "invalid_value";
			}
		}
		field.m_modified = 1;
		field.m_changeIndicator = 1;
		TableRow row = TableRow.getByKeys(field.get_group_id());
		if (null != row && null != field.get_row_id())
		{
			row.addFieldModified(field.get_field_name());
		}
		c_bEdited = true;
		runComputations(field);
		// The computations see the value committed before this edit (the code compares the two); then the
		// value the field holds is committed, also one that a validator set (reformatted, or put back).
		field.m_commitValue = field.m_currentValue;
		tellEditorFrame(field);
		return null;
	}

	/**
	 * The message of a value the field cannot hold, or null: a field that the device keeps as a
	 * number (SNMP syntax INTEGER or Gauge32) takes a whole number on the device (the value shown,
	 * times its type's scale), and a field with a range a number within it.
	 */
	private static String refusal(XField field, String value)
	{
		String syntax = "";
		for (String[] def : records("field"))
		{
			syntax = (def[2].equals(field.get_field_name()) && 0 < field(def, 7).length()) ? field(def, 9) : syntax;
		}
		try
		{
			String onDevice = toDevice(field.get_field_type(), value.trim());
			if ("2".equals(syntax))
			{
				Integer.parseInt(onDevice);
			}
			else if ("66".equals(syntax) && (0 > Long.parseLong(onDevice) || 0xFFFFFFFFL < Long.parseLong(onDevice)))
			{
				return "value_is_out_of_range";
			}
			BigDecimal number = (null == field.m_minValue && null == field.m_maxValue) ? null : new BigDecimal(value.trim());
			if (null != number && ((null != field.m_minValue && 0 > number.compareTo(field.m_minValue))
				|| (null != field.m_maxValue && 0 < number.compareTo(field.m_maxValue))))
			{
				return "value_is_out_of_range";
			}
		}
		catch (NumberFormatException e)
		{
			return "invalid_numeric_value";
		}
		return null;
	}

	/** Sets the range of the field's value as shown; a bound that is no number is none. */
	public static void setRange(XField field, String max, String min)
	{
		field.m_maxValue = number(max);
		field.m_minValue = number(min);
	}

	private static BigDecimal number(String text)
	{
		try
		{
			return new BigDecimal(text.trim());
		}
		catch (NumberFormatException | NullPointerException e)
		{
			return null;
		}
	}

	/** Whether the user edited the windows since they were built (a read or an open) or saved. */
	public static boolean hasUnsavedEdits()
	{
		return c_bEdited;
	}

	/** Sets and shows the field's value; with compute, the computations the field triggers run. */
	public static void setValue(XField field, String value, boolean compute)
	{
		field.m_currentValue = value;
		PnmField.setValue(field, value);
		if (compute)
		{
			runComputations(field);
		}
		tellEditorFrame(field);
	}

	/**
	 * Sets, shows and commits the field's value, as an edit is committed: when it is not the value
	 * committed before, the computations the field triggers run first (they see the value
	 * committed before, as after an edit).
	 */
	public static void commitValue(XField field, String value)
	{
		setValue(field, value, false == String.valueOf(value).equals(field.m_commitValue));
		field.m_commitValue = value;
	}

	/** Shows the list of the field's enumerated type with the given id, and the value. */
	public static void setEnumList(XField field, int listId, String value)
	{
		field.m_enumListId = listId;
		field.m_enumLabels = new Vector<String>();
		field.m_enumValues = new Vector<String>();
		for (String[] def : records("enum"))
		{
			if (def[1].equals(field.get_field_type()) && listId == Integer.parseInt(0 < field(def, 4).length() ? def[4] : "0"))
			{
				field.m_enumValues.add(def[2]);
				field.m_enumLabels.add(def[3]);
			}
		}
		setValue(field, value, false);
	}

	/** Switches the field to the list of its type with that id; a value the list lacks becomes its first, unless kept. */
	public static void switchEnumList(XField field, int listId, boolean keepValue)
	{
		setEnumList(field, listId, field.get_current_value());
		Vector values = field.getEnumValues();
		if (false == keepValue && false == values.isEmpty() && false == values.contains(field.get_current_value()))
		{
			setValue(field, values.get(0).toString(), false);
		}
	}

	/** The value of a list given: the wanted one where the list holds it, else the one at that index, else the fallback. */
	public static String listValue(List values, int wanted, String fallback)
	{
		for (Object value : values)
		{
			if (String.valueOf(wanted).equals(String.valueOf(value)))
			{
				return String.valueOf(value);
			}
		}
		return (0 <= wanted && wanted < values.size()) ? String.valueOf(values.get(wanted)) : fallback;
	}

	/**
	 * Runs the computations that the field triggers: each gets the name and value of each of its
	 * trigger fields in the order the descriptor lists them (from the same table row where they
	 * are columns of it), each value named by its field's value name; one without a computed
	 * field acts on the windows alone. Its result, as the computations of css.metadata give it:
	 * [1] the computed field's value, none when null or "N/A"; [2] an error code, and a code other
	 * than 0 (WildCardStationTXCapabilityDep: -2, no change or a change cancelled) leaves the field
	 * as it is; [0] whether the field is the user's to set (TRUE, it is enabled) or holds the value
	 * the computation made (FALSE, it is disabled: RTRTConfiguration, SubSiteNumValidation,
	 * CNetworkAccessCode). A computation that gives back the value the field has keeps the user's
	 * value (HostnameComputation keeps the host name with FALSE), so FALSE disables a field only
	 * when it changes its value, or as the windows are populated. A computation that sets a field
	 * that triggers it again does not run again while it runs.
	 */
	public static void runComputations(XField field)
	{
		runComputations(field, false);
	}

	/**
	 * Runs the computations that the field triggers; with load, only those that the descriptor
	 * marks to run as the windows are populated. A computation of no computed field runs for what
	 * it does itself.
	 */
	private static void runComputations(XField field, boolean load)
	{
		if (field.m_valueChangeInProgress)
		{
			return;
		}
		field.m_valueChangeInProgress = true;
		try
		{
			for (String[] computation : records("computation"))
			{
				List<String> triggers = Arrays.asList(field(computation, 3).split("\\s*,\\s*"));
				XField target = find(field, computation[1]);
				if (false == triggers.contains(field.get_field_name()) || (null == target && 0 < computation[1].length())
					|| (load && false == LOAD.equals(field(computation, 4))))
				{
					continue;
				}
				Vector<String> values = new Vector<String>();
				for (String trigger : triggers)
				{
					XField other = trigger.equals(field.get_field_name()) ? field : find(field, trigger);
					if (null != other)
					{
						values.add(valueName(other));
						values.add(other.get_current_value());
					}
				}
				Object[] result = ((ComputationIfc) instance(computation[2])).compute(values, window(field));
				if ((null != target) && (null != result) && (1 < result.length) && (null != result[1]) && false == NOT_APPLICABLE.equals(result[1])
					&& (2 >= result.length || false == result[2] instanceof Integer || 0 == ((Integer) result[2]).intValue()))
				{
					boolean changes = false == result[1].toString().equals(target.get_current_value());
					setValue(target, result[1].toString(), true);
					if (Boolean.TRUE.equals(result[0]) || (Boolean.FALSE.equals(result[0]) && (changes || load)))
					{
						target.set_field_state(Boolean.TRUE.equals(result[0]) ? 1 : 0);
					}
				}
			}
			for (String[] equal : records("equal"))
			{
				XField target = equal[2].equals(field.get_field_name()) ? find(field, equal[1]) : null;
				if (null != target && false == String.valueOf(field.m_currentValue).equals(target.m_currentValue))
				{
					setValue(target, field.m_currentValue, true);
				}
			}
		}
		catch (ReflectiveOperationException | RuntimeException e)
		{
			LOG.error("Computation of " + field.get_field_name() + " failed", e);
		}
		finally
		{
			field.m_valueChangeInProgress = false;
		}
	}

	/** The name the field's value goes by in the values a computation gets: its record's value name, else its name. */
	private static String valueName(XField field)
	{
		for (String[] def : records("field"))
		{
			if (def[2].equals(field.get_field_name()) && 0 < field(def, 11).length())
			{
				return def[11];
			}
		}
		return field.get_field_name();
	}

	/** Calls the button's class with the id of its window. */
	public static void pressButton(String className, Object windowId) throws ReflectiveOperationException
	{
		((AbstractConfigButtonAppln) instance(className)).configButtonPressed(windowId);
	}

	/** The buttons of the window: {label, class} each. */
	public static List<String[]> getButtons(String windowName)
	{
		List<String[]> buttons = new ArrayList<String[]>();
		for (String[] button : records("button"))
		{
			if (button[1].equals(windowName))
			{
				buttons.add(new String[] {button[2], button[3]});
			}
		}
		return buttons;
	}

	/**
	 * Calls the object validators of the kind ("read", "write" or "connect") with the arguments.
	 *
	 * @return true when every one lets the operation go on
	 */
	public static boolean validate(String kind, Object[] args) throws ReflectiveOperationException
	{
		boolean result = true;
		for (String[] validator : records(kind + "validator"))
		{
			result &= ((ObjectValidatorIfc) instance(validator[1])).validate(args);
		}
		return result;
	}

	/**
	 * Calls the device handlers of the metadata ("devicehandler" record: class): sendData before a
	 * write with send, else getData after a read.
	 */
	public static void runDeviceHandlers(boolean send) throws ReflectiveOperationException, DeviceInterfaceException
	{
		for (String[] handler : records("devicehandler"))
		{
			if (send)
			{
				((DeviceHandlerIfc) instance(handler[1])).sendData();
			}
			else
			{
				((DeviceHandlerIfc) instance(handler[1])).getData();
			}
		}
	}

	/** The record of an OID of the device ("apply", "reset", "resetprovisioning"): OID, value[, syntax]; or null. */
	public static String[] getOid(String kind)
	{
		List<String[]> oids = records(kind);
		return oids.isEmpty() ? null : Arrays.copyOfRange(oids.get(0), 1, oids.get(0).length);
	}

	/** Whether a field whose change needs a reset (of the site, with site) differs from its value as read. */
	public static boolean isResetRequired(boolean site)
	{
		for (Enumeration resets = ResetRequired.getInstances(); resets.hasMoreElements();)
		{
			ResetRequired reset = (ResetRequired) resets.nextElement();
			for (Enumeration fields = XField.getInstances(); fields.hasMoreElements() && site == reset.is_site_reset();)
			{
				XField field = (XField) fields.nextElement();
				if (field.get_field_name().equals(reset.get_field_name())
					&& false == String.valueOf(field.get_current_value()).equals(String.valueOf(field.get_saved_value())))
				{
					return true;
				}
			}
		}
		return false;
	}

	/** Writes the parameter file with the default values of the descriptor. */
	public static void writeDefaults(File paramFile) throws IOException
	{
		Map<String, String> fields = new HashMap<String, String>();
		Map<String, List<Map<String, String>>> tables = new HashMap<String, List<Map<String, String>>>();
		for (String[] group : records("group"))
		{
			List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
			int rowCount = Integer.parseInt(0 < field(group, 5).length() ? group[5] : "0");
			for (int i = 0; i < rowCount; i++)
			{
				rows.add(new HashMap<String, String>());
			}
			for (String[] def : fields(group[2]))
			{
				String[] defaults = field(def, 5).split(",", -1);
				fields.put(def[2], defaults[0]);
				for (int i = 0; i < rowCount; i++)
				{
					rows.get(i).put(def[2], defaults[Math.min(i, defaults.length - 1)]);
				}
			}
			tables.put(group[2], rows);
		}
		writeParamFile(paramFile, fields, tables);
	}

	/** Writes the parameter file with the values read from the device (ParamData). */
	public static void writeParamData(File paramFile) throws IOException
	{
		Map<String, String> fields = new HashMap<String, String>();
		Map<String, List<Map<String, String>>> tables = new HashMap<String, List<Map<String, String>>>();
		for (Enumeration data = ParamData.getInstances(); data.hasMoreElements();)
		{
			ParamData value = (ParamData) data.nextElement();
			String[] group = null;
			for (String[] def : records("field"))
			{
				group = def[2].equals(value.getAttributeName()) ? group(def[1]) : group;
			}
			if (null == group)
			{
				continue;
			}
			if (0 == tableKind(group))
			{
				fields.put(value.getAttributeName(), value.getValue());
				continue;
			}
			List<Map<String, String>> rows = tables.computeIfAbsent(group[2], k -> new ArrayList<Map<String, String>>());
			for (int index = Integer.parseInt(value.getRowIndex()); rows.size() < index;)
			{
				rows.add(new HashMap<String, String>());
			}
			rows.get(Integer.parseInt(value.getRowIndex()) - 1).put(value.getAttributeName(), value.getValue());
		}
		writeParamFile(paramFile, fields, tables);
	}

	/** Writes the parameter file with the values of the windows: their edits are saved. */
	public static void writeWindows(File paramFile) throws IOException
	{
		Map<String, String> fields = new HashMap<String, String>();
		Map<String, List<Map<String, String>>> tables = new HashMap<String, List<Map<String, String>>>();
		for (Enumeration windows = Window.getInstances(); windows.hasMoreElements();)
		{
			XWindow window = (XWindow) windows.nextElement();
			for (XField field : window.m_fields)
			{
				fields.put(field.get_field_name(), toDevice(field.get_field_type(), field.get_current_value()));
			}
			for (Map.Entry<String, FieldsTable> table : window.m_fieldsTables.entrySet())
			{
				List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
				for (Iterator it = table.getValue().getRowIterator(); it.hasNext();)
				{
					Map<String, String> row = new HashMap<String, String>();
					for (Iterator cells = ((FieldsTable.FieldsRow) it.next()).getFieldsMapIterator(); cells.hasNext();)
					{
						XField cell = (XField) ((Map.Entry) cells.next()).getValue();
						row.put(cell.get_field_name(), toDevice(cell.get_field_type(), cell.get_current_value()));
					}
					rows.add(row);
				}
				tables.put(table.getKey(), rows);
			}
		}
		writeParamFile(paramFile, fields, tables);
		c_bEdited = false;
	}

	/** The names of the device's fields whose value the parameter file lacked, so they took their defaults. */
	public static List<String> getDefaultedFields()
	{
		List<String> names = new ArrayList<String>();
		for (Enumeration fields = XField.getInstances(); fields.hasMoreElements();)
		{
			XField field = (XField) fields.nextElement();
			if (field.is_value_defaulted() && false == names.contains(field.get_field_name()))
			{
				names.add(field.get_field_name());
			}
		}
		return names;
	}

	/** The value of a field of the type as shown, from its value on the device (the type's scale divides it). */
	public static String toScreen(String type, String value)
	{
		try
		{
			return BigDecimal.ONE.equals(scale(type)) ? value : new BigDecimal(value).divide(scale(type)).stripTrailingZeros().toPlainString();
		}
		catch (NumberFormatException | NullPointerException e)
		{
			return value;
		}
	}

	/** The value of a field of the type on the device, from its value as shown (the type's scale multiplies it). */
	public static String toDevice(String type, String value)
	{
		try
		{
			return BigDecimal.ONE.equals(scale(type)) ? value : new BigDecimal(value).multiply(scale(type)).setScale(0, RoundingMode.HALF_UP).toPlainString();
		}
		catch (NumberFormatException | NullPointerException e)
		{
			return value;
		}
	}

	/** The scale of the type ("type" record), 1 when the descriptor gives none. */
	private static BigDecimal scale(String type)
	{
		for (String[] def : records("type"))
		{
			if (def[1].equals(type))
			{
				return new BigDecimal(def[2]);
			}
		}
		return BigDecimal.ONE;
	}

	/** Makes a field of the window with the value (as on the device), or the default when the value is null. */
	private static XField newField(String[] def, XWindow window, FieldGroup group, String value, String defaultValue)
	{
		boolean isEnum = hasEnum(def[4]);
		XField field = isEnum ? new EnumXField() : new XField();
		field.m_fieldName = def[2];
		field.m_fieldLabelCode = def[2];
		field.m_fieldType = def[4];
		field.m_dataType = isEnum ? 2 : 1;
		field.m_display = display(def);
		field.m_groupId = group.get_group_id();
		field.m_groupName = group.get_group_name();
		field.m_windowId = window.get_window_name();
		field.m_windowName = window.get_window_name();
		field.m_defaultValue = toScreen(def[4], defaultValue);
		// A field of the program's own (no OID) is never in the values read from the device.
		field.m_valueDefaulted = (null == value) && (0 < field(def, 6).length());
		field.m_currentValue = toScreen(def[4], (null == value) ? defaultValue : value);
		field.m_savedValue = field.m_currentValue;
		field.m_commitValue = field.m_currentValue;
		field.m_fieldState = "1".equals(field(def, 8)) ? 0 : 1;
		field.m_isValid = 1;
		for (String[] range : records("range"))
		{
			if (range[1].equals(def[2]))
			{
				field.m_minValue = new BigDecimal(range[2]);
				field.m_maxValue = new BigDecimal(range[3]);
			}
		}
		if (isEnum)
		{
			setEnumList(field, firstList(def[4]), field.m_currentValue);
		}
		return field;
	}

	/** Whether the type is an enumerated type of the descriptor. */
	private static boolean hasEnum(String type)
	{
		for (String[] def : records("enum"))
		{
			if (def[1].equals(type))
			{
				return true;
			}
		}
		return false;
	}

	/** The id of the first list of the enumerated type. */
	private static int firstList(String type)
	{
		for (String[] def : records("enum"))
		{
			if (def[1].equals(type))
			{
				return Integer.parseInt(0 < field(def, 4).length() ? def[4] : "0");
			}
		}
		return 0;
	}

	/** The field of that name beside the given one: in its table row, else in its window, else in any window. */
	private static XField find(XField beside, String name)
	{
		XWindow window = (null == beside) ? null : window(beside);
		if (null != window && null != beside.get_row_id())
		{
			for (XField cell : window.m_tableFields)
			{
				if (beside.get_row_id().equals(cell.get_row_id()) && name.equals(cell.get_field_name()))
				{
					return cell;
				}
			}
		}
		List<XWindow> windows = new ArrayList<XWindow>();
		if (null != window)
		{
			windows.add(window);
		}
		for (Enumeration all = Window.getInstances(); all.hasMoreElements();)
		{
			windows.add((XWindow) all.nextElement());
		}
		for (XWindow candidate : windows)
		{
			for (XField field : candidate.m_fields)
			{
				if (name.equals(field.get_field_name()))
				{
					return field;
				}
			}
		}
		return null;
	}

	private static XWindow window(XField field)
	{
		return (XWindow) XWindow.getByKeys((Object) field.get_window_id());
	}

	/** The instance of the named class, made once through the CSS class loader. */
	private static Object instance(String className) throws ReflectiveOperationException
	{
		Object instance = c_mInstances.get(className);
		if (null == instance)
		{
			ClassLoader loader = (null != EngineUtilities.getCssClassLoader()) ? EngineUtilities.getCssClassLoader()
				: ConfigMetadata.class.getClassLoader();
			instance = Class.forName(className, true, loader).getDeclaredConstructor().newInstance();
			c_mInstances.put(className, instance);
		}
		return instance;
	}

	private static void readParamFile(File paramFile, Map<String, String> fields, Map<String, List<Map<String, String>>> tables)
		throws IOException
	{
		if (false == paramFile.isFile())
		{
			return;
		}
		Document document;
		try
		{
			document = PnmDocumentBuilder.getDocumentBuilder().parse(paramFile);
		}
		catch (SAXException e)
		{
			throw new IOException("The parameter file " + paramFile + " is not well formed", e);
		}
		NodeList list = document.getDocumentElement().getElementsByTagName("Fields");
		for (int i = 0; i < list.getLength(); i++)
		{
			Element field = (Element) list.item(i);
			fields.put(field.getAttribute("internalFieldName"), field.getAttribute("internalFieldValue"));
		}
		list = document.getDocumentElement().getElementsByTagName("TableType");
		for (int i = 0; i < list.getLength(); i++)
		{
			List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
			NodeList rowList = ((Element) list.item(i)).getElementsByTagName("TableRow");
			for (int j = 0; j < rowList.getLength(); j++)
			{
				Map<String, String> row = new HashMap<String, String>();
				NodeList cells = ((Element) rowList.item(j)).getElementsByTagName("TableFields");
				for (int k = 0; k < cells.getLength(); k++)
				{
					Element cell = (Element) cells.item(k);
					row.put(cell.getAttribute("columnInternalName"), cell.getAttribute("tableCellInternalValue"));
				}
				rows.add(row);
			}
			tables.put(((Element) list.item(i)).getAttribute("name"), rows);
		}
	}

	/** Writes the fields and tables (by group name) in the descriptor's order. */
	private static void writeParamFile(File paramFile, Map<String, String> fields, Map<String, List<Map<String, String>>> tables)
		throws IOException
	{
		try
		{
			Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
			Element root = document.createElement("Parameters");
			document.appendChild(root);
			for (String[] def : records("field"))
			{
				if (fields.containsKey(def[2]) && 0 == tableKind(group(def[1])))
				{
					Element field = document.createElement("Fields");
					field.setAttribute("internalFieldName", def[2]);
					field.setAttribute("internalFieldValue", String.valueOf(fields.get(def[2])));
					root.appendChild(field);
				}
			}
			for (String[] group : records("group"))
			{
				if (0 == tableKind(group) || false == tables.containsKey(group[2]))
				{
					continue;
				}
				Element table = document.createElement("TableType");
				table.setAttribute("name", group[2]);
				table.setAttribute("type", (2 == tableKind(group)) ? "DYNAMIC" : "STATIC");
				root.appendChild(table);
				for (String[] def : fields(group[2]))
				{
					Element column = document.createElement("TableColumn");
					column.setAttribute("columnInternalName", def[2]);
					table.appendChild(column);
				}
				List<Map<String, String>> rows = tables.get(group[2]);
				for (int i = 0; i < rows.size(); i++)
				{
					Element row = document.createElement("TableRow");
					table.appendChild(row);
					for (String[] def : fields(group[2]))
					{
						String[] defaults = field(def, 5).split(",", -1);
						Element cell = document.createElement("TableFields");
						cell.setAttribute("columnInternalName", def[2]);
						cell.setAttribute("tableCellInternalValue", rows.get(i).getOrDefault(def[2], defaults[Math.min(i, defaults.length - 1)]));
						row.appendChild(cell);
					}
				}
			}
			paramFile.getAbsoluteFile().getParentFile().mkdirs();
			Transformer transformer = TransformerFactory.newInstance().newTransformer();
			transformer.setOutputProperty(OutputKeys.INDENT, "yes");
			transformer.transform(new DOMSource(document), new StreamResult(paramFile));
		}
		catch (ParserConfigurationException | TransformerException e)
		{
			throw new IOException("Unable to write the parameter file " + paramFile, e);
		}
	}

	private static List<String[]> records(String kind)
	{
		List<String[]> records = c_mRecords.get(kind);
		return (null == records) ? Collections.<String[]>emptyList() : records;
	}

	private static List<String[]> groups(String windowName)
	{
		List<String[]> groups = new ArrayList<String[]>();
		for (String[] group : records("group"))
		{
			if (group[1].equals(windowName))
			{
				groups.add(group);
			}
		}
		return groups;
	}

	private static String[] group(String groupName)
	{
		for (String[] group : records("group"))
		{
			if (group[2].equals(groupName))
			{
				return group;
			}
		}
		return null;
	}

	private static List<String[]> fields(String groupName)
	{
		List<String[]> fields = new ArrayList<String[]>();
		for (String[] def : records("field"))
		{
			if (def[1].equals(groupName))
			{
				fields.add(def);
			}
		}
		return fields;
	}

	/** The tab of a group: the one it names, else its window's only tab, named after the window. */
	private static String tab(String[] group)
	{
		return (0 < field(group, 6).length()) ? group[6] : group[1];
	}

	private static int tableKind(String[] group)
	{
		return Integer.parseInt(0 < field(group, 4).length() ? group[4] : "0");
	}

	private static int display(String[] def)
	{
		return Integer.parseInt(0 < field(def, 10).length() ? def[10] : "1");
	}

	/** A record's field, "" when the record has none. */
	private static String field(String[] record, int index)
	{
		return (index < record.length) ? record[index] : "";
	}

	/** A record's field, null when it is empty. */
	private static String text(String[] record, int index)
	{
		return text(field(record, index));
	}

	private static String text(String value)
	{
		return (0 < value.length()) ? value : null;
	}
}
