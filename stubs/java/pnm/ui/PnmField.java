// Stand-in for the absent host engine (pnm.ui): the controls of configuration fields, by field id
// (a field's id is its control, a UIConfigField bound to it; the host passes the XField itself),
// in the configuration windows (ConfigFrame).
package pnm.ui;

import pnm.config.configwindow.XField;

public class PnmField
{
	public static void setEditable(Object field, boolean editable)
	{
		ConfigFrame.setEditable(field(field), editable);
	}

	/** Shows the field's current value; the value is the one the caller has set on the field. */
	public static void setValue(Object field, String value)
	{
		ConfigFrame.show(field(field));
	}

	/** The indicator is kept on the field (set_change_indicator); the control shows none. */
	public static void setIndicator(Object field, int indicator)
	{
	}

	public static void requestFocus(Object field, boolean b)
	{
	}

	/** Shows the cell's current value. */
	public static void setTableCellValue(Object table, Object row, Object column, String value)
	{
		for (java.util.Enumeration cells = XField.getInstances(); cells.hasMoreElements();)
		{
			XField cell = (XField) cells.nextElement();
			if (java.util.Objects.equals(row, cell.get_row_id()) && java.util.Objects.equals(column, cell.get_column_id()))
			{
				ConfigFrame.show(cell);
			}
		}
	}

	/** The field of a field id (its control) or the field itself. */
	private static XField field(Object field)
	{
		return (field instanceof UIConfigField) ? ((UIConfigField) field).getField() : (XField) field;
	}
}
