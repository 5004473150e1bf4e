// Stand-in for the absent host engine (pnm.newgui.common): the manager of the tables of a custom
// editor frame. The engine registers the tables, their rows and the controls of their cells
// through it when it builds the frame; no such builder is behind this stand-in, so it manages no
// table and its calls return plain results.
package pnm.newgui.common;

import java.util.List;
import java.util.Vector;

import pnm.config.configwindow.XField;
import pnm.ui.UIConfigField;
import pnm.ui.UIConfigTable;

public class NewGuiTablesManager
{
	/** Told of the table fields and the values set in them. */
	protected NewGuiDataEventsListener m_oEventsListener;

	/** Handles the engine's events on the tables; subclasses may put their own. */
	protected PnmTableEventsHandler m_oPnmTablesEventHandler;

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
		return null;
	}

	/** The name of the table holding the field, or null when no managed table does. */
	public String getTableContainingFieldName(String fieldName)
	{
		return null;
	}

	public String getTableGroupName(UIConfigTable table)
	{
		return null;
	}

	public int getFriendlyRowId(String tableName, Integer pnmRowId)
	{
		return -1;
	}

	public int getFirstRowIdxMatchingFieldValue(String tableName, String fieldName, String value)
	{
		return -1;
	}

	public XField getCallbackObjForCell(String tableName, String fieldName, int row)
	{
		return null;
	}

	public XField getCallbackObjForCell(int column, int row, String tableName)
	{
		return null;
	}

	public UIConfigField getControlForTableCell(String tableName, int row, int column, boolean initIfNull)
	{
		return null;
	}

	public UIConfigField getControlForTableCell(String tableName, int row, String fieldName, boolean initIfNull)
	{
		return null;
	}

	protected UIConfigField getControlForTableCellFromPnmRowId(String tableName, Integer pnmRowId, int column,
		boolean initIfNull)
	{
		return null;
	}

	protected void initializeControl(XField field, UIConfigField uiField, RowInfo rowInfo)
	{
	}

	public String getFieldValueInRow(String tableName, String fieldName, int row)
	{
		return null;
	}

	public String getDefaultValueInRow(String tableName, String fieldName, int row)
	{
		return null;
	}

	public boolean getFieldEnabledStateInRow(String tableName, String fieldName, int row)
	{
		return false;
	}

	public void setFieldValueInRow(String tableName, String fieldName, int row, Object value, boolean processChange)
	{
	}

	public void setFieldValueInRowNoProcessing(String tableName, String fieldName, int row, String value,
		boolean processChange)
	{
	}

	public void setIntFieldValueInRow(String tableName, String fieldName, int row, int value, boolean processChange)
	{
	}

	public void setAllFieldValueVariablesNoProcessing(String tableName, String fieldName, int row, String value)
	{
	}

	public void setCellEnabledStatus(String tableName, int row, String fieldName, boolean enabled)
	{
	}

	public void setCellEnabledStatusNoDepFlagOverride(String tableName, int row, String fieldName, boolean enabled)
	{
	}

	public void clearCellDsblByDependencyFlag(String tableName, int row, String fieldName)
	{
	}

	public void setCellEnumId(String tableName, String fieldName, int row, int enumId, boolean makeCurrent,
		boolean disableToggle)
	{
	}

	public void setCellEnumValues(String tableName, String fieldName, int row, List labels, List values,
		int currentValue, boolean makeCurrent)
	{
	}

	public void setCellMinAndMaxValues(String tableName, String fieldName, int row, String minValue, String maxValue)
	{
	}

	public void setErrorStateForCell(String tableName, String fieldName, int row, boolean inError)
	{
	}

	public void clearErrorStateForCell(String tableName, String fieldName, int row)
	{
	}

	public void refreshCellIndicator(String tableName, String fieldName, int row)
	{
	}

	/**
	 * Handles the engine's events on the tables of a manager.
	 */
	public static class PnmTableEventsHandler extends PnmTablesListener
	{
		private NewGuiTablesManager m_oTablesManager;

		public PnmTableEventsHandler()
		{
		}

		public PnmTableEventsHandler(NewGuiTablesManager tablesManager)
		{
			m_oTablesManager = tablesManager;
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
	 * A managed table: its field names (columns) and the engine's ids of its rows.
	 */
	public static class TableInfo
	{
		private final Vector<String> m_fieldNames = new Vector<String>();
		private final Vector<Integer> m_pnmRowIds = new Vector<Integer>();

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
