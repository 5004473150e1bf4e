// Stand-in for the absent host engine (pnm.config.configwindow): the record of a row of a
// configuration table. Holds its values and the names of its fields that were edited; every
// instance made is kept in a registry that getInstances() and getByKeys() search.
package pnm.config.configwindow;

import java.util.Enumeration;
import java.util.Vector;

public class TableRow
{
	private static final Vector<TableRow> c_instances = new Vector<TableRow>();

	private int m_changeIndicator;
	/** The names of the row's fields that the user edited. */
	private final Vector<String> m_fieldsModified = new Vector<String>();
	private Object m_groupId;
	private int m_isANewRow;
	private int m_modified;
	private Object m_rowId;
	private int m_rowIndex;
	private Object m_tableId;
	private Object m_windowId;

	public TableRow()
	{
		c_instances.addElement(this);
	}

	/** The record of a row (its index from 1) of a table (a group) of a window. */
	TableRow(Object windowId, Object groupId, Object tableId, Object rowId, int rowIndex)
	{
		this();
		m_windowId = windowId;
		m_groupId = groupId;
		m_tableId = tableId;
		m_rowId = rowId;
		m_rowIndex = rowIndex;
	}

	public static Enumeration getInstances()
	{
		return c_instances.elements();
	}

	static void removeAllInstances()
	{
		c_instances.removeAllElements();
	}

	/** The row with the given row id, or null. */
	public static TableRow getByKeys(Object rowId)
	{
		for (TableRow row : c_instances)
		{
			if ((null != rowId) && rowId.equals(row.m_rowId))
			{
				return row;
			}
		}
		return null;
	}

	public int get_change_indicator()
	{
		return m_changeIndicator;
	}

	public Object get_fields_modified()
	{
		return m_fieldsModified;
	}

	/** Counts the field (by name) among the row's edited fields. */
	void addFieldModified(String fieldName)
	{
		if (false == m_fieldsModified.contains(fieldName))
		{
			m_fieldsModified.add(fieldName);
		}
	}

	public Object get_group_id()
	{
		return m_groupId;
	}

	public int get_is_a_new_row()
	{
		return m_isANewRow;
	}

	public Object get_row_id()
	{
		return m_rowId;
	}

	public int get_row_index()
	{
		return m_rowIndex;
	}

	public Object get_table_id()
	{
		return m_tableId;
	}

	public Object get_window_id()
	{
		return m_windowId;
	}

	public void set_change_indicator(int changeIndicator)
	{
		m_changeIndicator = changeIndicator;
	}

	public void set_modified(int modified)
	{
		m_modified = modified;
	}
}
