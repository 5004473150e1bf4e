// Stand-in for the absent host engine (pnm.config.configwindow): the fields of a configuration
// table, row by row. Holds its rows; each row holds its fields in column order.
package pnm.config.configwindow;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

public class FieldsTable
{
	private final List<FieldsRow> m_rows = new ArrayList<FieldsRow>();

	/** The row at the given index, or null when the index is out of range. */
	public FieldsRow getRow(int index)
	{
		if ((index < 0) || (index >= m_rows.size()))
		{
			return null;
		}
		return m_rows.get(index);
	}

	public Iterator getRowIterator()
	{
		return m_rows.iterator();
	}

	void addRow(FieldsRow row)
	{
		m_rows.add(row);
	}

	/**
	 * One row of a table: its id and its fields by name, in column order.
	 */
	public static class FieldsRow
	{
		private final int m_rowId;
		private final Map<String, XField> m_fields = new LinkedHashMap<String, XField>();

		protected FieldsRow(int rowId)
		{
			m_rowId = rowId;
		}

		void addField(XField field)
		{
			m_fields.put(field.get_field_name(), field);
		}

		public XField getFieldByName(String fieldName)
		{
			return m_fields.get(fieldName);
		}

		/** Iterates the row's entries (field name to XField) in column order. */
		public Iterator getFieldsMapIterator()
		{
			return m_fields.entrySet().iterator();
		}

		/** Iterates the row's fields from the named one on; empty when the row has no such field. */
		public ListIterator getIteratorFromField(String fieldName)
		{
			List<XField> fields = new ArrayList<XField>(m_fields.values());
			int index = new ArrayList<String>(m_fields.keySet()).indexOf(fieldName);
			return fields.listIterator((index < 0) ? fields.size() : index);
		}

		public int getRowId()
		{
			return m_rowId;
		}
	}
}
