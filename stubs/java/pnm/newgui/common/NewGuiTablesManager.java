// Stand-in for the absent host engine (pnm.newgui.common): the manager of the tables of a custom
// editor frame. The engine hands it the tables of the frame's window through its tables listener
// (pnmTableAdded) when it builds the window, and tells it of the values set in their cells
// (pnmTableCellValueSet), which reach the events listener while its change notification is on.
// A table's rows are addressed by index (0 first) or by the engine's row id; the controls of its
// cells are made on demand, bound to the cells, and kept.
package pnm.newgui.common;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import pnm.config.configwindow.ConfigMetadata;
import pnm.config.configwindow.EnumXField;
import pnm.config.configwindow.FieldsTable;
import pnm.config.configwindow.XField;
import pnm.ui.PnmField;
import pnm.ui.UIConfigField;
import pnm.ui.UIConfigTable;

public class NewGuiTablesManager
{
	/** Told of the table fields and the values set in them. */
	protected NewGuiDataEventsListener m_oEventsListener;

	/** Handles the engine's events on the tables; subclasses may put their own. */
	protected PnmTableEventsHandler m_oPnmTablesEventHandler;

	/** The tables managed, by name. */
	private final Map<String, TableInfo> m_mTables = new LinkedHashMap<String, TableInfo>();
	/** The controls made for cells, by table, engine row id and column. */
	private final Map<String, UIConfigField> m_mControls = new HashMap<String, UIConfigField>();

	public NewGuiTablesManager(NewGuiDataEventsListener eventsListener)
	{
		m_oEventsListener = eventsListener;
		m_oPnmTablesEventHandler = new PnmTableEventsHandler(this);
	}

	public void setEventsListener(NewGuiDataEventsListener eventsListener)
	{
		m_oEventsListener = eventsListener;
	}

	public PnmTablesListener getPnmTablesListener()
	{
		return m_oPnmTablesEventHandler;
	}

	/** The table with the given name, or null when it is not managed. */
	public TableInfo getTableInfo(String tableName)
	{
		return m_mTables.get(tableName);
	}

	/** The name of the table holding the field, or null when no managed table does. */
	public String getTableContainingFieldName(String fieldName)
	{
		for (Map.Entry<String, TableInfo> table : m_mTables.entrySet())
		{
			if (table.getValue().m_fieldNames.contains(fieldName))
			{
				return table.getKey();
			}
		}
		return null;
	}

	/** The stand-in's configuration tables are no UIConfigTable: none is named. */
	public String getTableGroupName(UIConfigTable table)
	{
		return null;
	}

	public int getFriendlyRowId(String tableName, Integer pnmRowId)
	{
		TableInfo table = getTableInfo(tableName);
		return (null == table) ? -1 : table.m_pnmRowIds.indexOf(pnmRowId);
	}

	public int getFirstRowIdxMatchingFieldValue(String tableName, String fieldName, String value)
	{
		TableInfo table = getTableInfo(tableName);
		for (int row = 0; null != table && row < table.getNumberOfRows(); row++)
		{
			XField cell = getCallbackObjForCell(tableName, fieldName, row);
			if (null != cell && null != value && value.equals(cell.get_current_value()))
			{
				return row;
			}
		}
		return -1;
	}

	public XField getCallbackObjForCell(String tableName, String fieldName, int row)
	{
		TableInfo table = getTableInfo(tableName);
		return (null == table) ? null : getCallbackObjForCell(table.m_fieldNames.indexOf(fieldName), row, tableName);
	}

	public XField getCallbackObjForCell(int column, int row, String tableName)
	{
		TableInfo table = getTableInfo(tableName);
		if (null == table || row < 0 || row >= table.m_rows.size() || column < 0 || column >= table.m_fieldNames.size())
		{
			return null;
		}
		return table.m_rows.get(row).get(column);
	}

	public UIConfigField getControlForTableCell(String tableName, int row, int column, boolean initIfNull)
	{
		TableInfo table = getTableInfo(tableName);
		Integer pnmRowId = (null == table) ? null : table.getPnmRowId(row);
		return (null == pnmRowId) ? null : getControlForTableCellFromPnmRowId(tableName, pnmRowId, column, initIfNull);
	}

	public UIConfigField getControlForTableCell(String tableName, int row, String fieldName, boolean initIfNull)
	{
		TableInfo table = getTableInfo(tableName);
		return (null == table) ? null : getControlForTableCell(tableName, row, table.m_fieldNames.indexOf(fieldName), initIfNull);
	}

	/** The control of the cell; with initIfNull one is made (and initialized) when there is none. */
	protected UIConfigField getControlForTableCellFromPnmRowId(String tableName, Integer pnmRowId, int column,
		boolean initIfNull)
	{
		String key = tableName + "|" + pnmRowId + "|" + column;
		UIConfigField control = m_mControls.get(key);
		XField cell = getCallbackObjForCell(column, getFriendlyRowId(tableName, pnmRowId), tableName);
		if (null == control && initIfNull && null != cell)
		{
			control = UIConfigField.forField(cell);
			m_mControls.put(key, control);
			initializeControl(cell, control, new RowInfo());
		}
		return control;
	}

	/** Binds the control to the field and shows its items, state and value. */
	protected void initializeControl(XField field, UIConfigField uiField, RowInfo rowInfo)
	{
		uiField.setCallbackObject(field, this);
		if (field instanceof EnumXField)
		{
			uiField.setItems(field.getEnumLabels(), field.getEnumValues(), null);
		}
		uiField.setEditable(1 == field.get_field_state());
		uiField.setValue(field.get_current_value());
	}

	public String getFieldValueInRow(String tableName, String fieldName, int row)
	{
		XField cell = getCallbackObjForCell(tableName, fieldName, row);
		return (null == cell) ? null : cell.get_current_value();
	}

	public String getDefaultValueInRow(String tableName, String fieldName, int row)
	{
		XField cell = getCallbackObjForCell(tableName, fieldName, row);
		return (null == cell) ? null : cell.get_default_value();
	}

	public boolean getFieldEnabledStateInRow(String tableName, String fieldName, int row)
	{
		XField cell = getCallbackObjForCell(tableName, fieldName, row);
		return null != cell && 1 == cell.get_field_state();
	}

	/** Sets the cell's value; with processChange as an edit that the computations and the events listener follow. */
	public void setFieldValueInRow(String tableName, String fieldName, int row, Object value, boolean processChange)
	{
		XField cell = getCallbackObjForCell(tableName, fieldName, row);
		if (null != cell)
		{
			ConfigMetadata.setValue(cell, (null == value) ? null : value.toString(), processChange);
		}
	}

	public void setFieldValueInRowNoProcessing(String tableName, String fieldName, int row, String value,
		boolean processChange)
	{
		XField cell = getCallbackObjForCell(tableName, fieldName, row);
		if (null != cell)
		{
			cell.set_current_value(value);
			PnmField.setValue(cell, value);
		}
	}

	/** Sets the cell's value as it was given on the device (a frequency in Hz shows in MHz). */
	public void setIntFieldValueInRow(String tableName, String fieldName, int row, int value, boolean processChange)
	{
		XField cell = getCallbackObjForCell(tableName, fieldName, row);
		if (null != cell)
		{
			setFieldValueInRow(tableName, fieldName, row, ConfigMetadata.toScreen(cell.get_field_type(), String.valueOf(value)),
				processChange);
		}
	}

	/** Sets the cell's current, saved and commit values: the value counts as unchanged. */
	public void setAllFieldValueVariablesNoProcessing(String tableName, String fieldName, int row, String value)
	{
		XField cell = getCallbackObjForCell(tableName, fieldName, row);
		if (null != cell)
		{
			cell.set_saved_value(value);
			cell.set_commit_value(value);
			setFieldValueInRowNoProcessing(tableName, fieldName, row, value, false);
		}
	}

	public void setCellEnabledStatus(String tableName, int row, String fieldName, boolean enabled)
	{
		XField cell = getCallbackObjForCell(tableName, fieldName, row);
		if (null != cell)
		{
			cell.setDisabledByDependency(false == enabled);
		}
		setCellEnabledStatusNoDepFlagOverride(tableName, row, fieldName, enabled);
	}

	public void setCellEnabledStatusNoDepFlagOverride(String tableName, int row, String fieldName, boolean enabled)
	{
		XField cell = getCallbackObjForCell(tableName, fieldName, row);
		if (null != cell)
		{
			cell.set_field_state(enabled ? 1 : 0);
			PnmField.setEditable(cell, enabled);
		}
	}

	public void clearCellDsblByDependencyFlag(String tableName, int row, String fieldName)
	{
		XField cell = getCallbackObjForCell(tableName, fieldName, row);
		if (null != cell)
		{
			cell.setDisabledByDependency(false);
		}
	}

	/** Switches the cell to the list of its type with that id; a value the list lacks becomes its first, unless kept. */
	public void setCellEnumId(String tableName, String fieldName, int row, int enumId, boolean makeCurrent,
		boolean disableToggle)
	{
		XField cell = getCallbackObjForCell(tableName, fieldName, row);
		if (null != cell)
		{
			ConfigMetadata.switchEnumList(cell, enumId, disableToggle);
		}
	}

	/** Gives the cell the labels and values of its list, and the value currentValue (else the one at that index). */
	public void setCellEnumValues(String tableName, String fieldName, int row, List labels, List values,
		int currentValue, boolean makeCurrent)
	{
		XField cell = getCallbackObjForCell(tableName, fieldName, row);
		if (cell instanceof EnumXField)
		{
			((EnumXField) cell).setEnumLabels(new Vector(labels));
			((EnumXField) cell).setEnumValues(new Vector(values));
			String value = ConfigMetadata.listValue(values, currentValue, cell.get_current_value());
			setFieldValueInRowNoProcessing(tableName, fieldName, row, value, false);
		}
	}

	/** Sets the range that an edit of the cell is checked against; the callers give the maximum first. */
	public void setCellMinAndMaxValues(String tableName, String fieldName, int row, String maxValue, String minValue)
	{
		XField cell = getCallbackObjForCell(tableName, fieldName, row);
		if (null != cell)
		{
			ConfigMetadata.setRange(cell, maxValue, minValue);
		}
	}

	public void setErrorStateForCell(String tableName, String fieldName, int row, boolean inError)
	{
		XField cell = getCallbackObjForCell(tableName, fieldName, row);
		UIConfigField control = getControlForTableCell(tableName, row, fieldName, false);
		if (null != cell)
		{
			cell.set_is_valid(inError ? 0 : 1);
		}
		if (null != control)
		{
			control.setIndicator(inError ? 2 : 0);
		}
	}

	public void clearErrorStateForCell(String tableName, String fieldName, int row)
	{
		setErrorStateForCell(tableName, fieldName, row, false);
	}

	public void refreshCellIndicator(String tableName, String fieldName, int row)
	{
		XField cell = getCallbackObjForCell(tableName, fieldName, row);
		if (null != cell)
		{
			setErrorStateForCell(tableName, fieldName, row, 0 == cell.get_is_valid());
		}
	}

	/** A table of the frame's window: its columns and rows, each row's cells in column order. */
	void addTable(String tableName, FieldsTable fields)
	{
		TableInfo table = new TableInfo();
		for (java.util.Iterator rows = fields.getRowIterator(); rows.hasNext();)
		{
			Vector<XField> row = new Vector<XField>();
			for (java.util.Iterator cells = ((FieldsTable.FieldsRow) rows.next()).getFieldsMapIterator(); cells.hasNext();)
			{
				XField cell = (XField) ((Map.Entry) cells.next()).getValue();
				if (table.m_rows.isEmpty())
				{
					table.m_fieldNames.add(cell.get_field_name());
				}
				row.add(cell);
			}
			table.m_pnmRowIds.add((Integer) row.get(0).get_row_id());
			table.m_rows.add(row);
		}
		m_mTables.put(tableName, table);
		if (null != m_oEventsListener)
		{
			m_oEventsListener.tableAdded(tableName);
		}
	}

	/** A value was set in a cell: the events listener is told while its change notification is on. */
	void cellValueSet(String tableName, XField cell)
	{
		TableInfo table = getTableInfo(tableName);
		if (null != table && null != m_oEventsListener && m_oEventsListener.isFieldChangeNotificationOn())
		{
			m_oEventsListener.tableFieldValueSet(cell.get_field_name(), tableName, table.m_pnmRowIds.indexOf(cell.get_row_id()),
				cell.get_current_value(), false, false, false, null);
		}
	}

	/**
	 * Handles the engine's events on the tables of a manager (of the manager it is made in, or
	 * the one it is given).
	 */
	public class PnmTableEventsHandler extends PnmTablesListener
	{
		private NewGuiTablesManager m_oTablesManager;

		public PnmTableEventsHandler()
		{
			m_oTablesManager = NewGuiTablesManager.this;
		}

		public PnmTableEventsHandler(NewGuiTablesManager tablesManager)
		{
			m_oTablesManager = tablesManager;
		}

		@Override
		public void pnmTableAdded(String tableName, FieldsTable table)
		{
			m_oTablesManager.addTable(tableName, table);
		}

		@Override
		public void pnmTableCellValueSet(String tableName, XField cell)
		{
			m_oTablesManager.cellValueSet(tableName, cell);
		}

		/** The change indicator of a cell (or, for a negative column, of a row) was set. */
		public void pnmCellIndicatorSet(UIConfigTable table, Integer rowId, int column, int indicator)
		{
		}
	}

	/**
	 * The row a control is set up for.
	 */
	public static class RowInfo
	{
	}

	/**
	 * A managed table: its field names (columns), the engine's ids of its rows and their cells.
	 */
	public static class TableInfo
	{
		private final Vector<String> m_fieldNames = new Vector<String>();
		private final Vector<Integer> m_pnmRowIds = new Vector<Integer>();
		private final Vector<Vector<XField>> m_rows = new Vector<Vector<XField>>();

		public Vector getFieldNames()
		{
			return m_fieldNames;
		}

		public int getNumberOfColumns()
		{
			return m_fieldNames.size();
		}

		public int getNumberOfRows()
		{
			return m_pnmRowIds.size();
		}

		/** The engine's id of the row at the given index, or null when out of range. */
		public Integer getPnmRowId(int row)
		{
			return ((row < 0) || (row >= m_pnmRowIds.size())) ? null : m_pnmRowIds.get(row);
		}
	}
}
