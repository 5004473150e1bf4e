// Stand-in for the absent host engine (pnm.ui): the controls of configuration fields, by field id
// (a field's id is its XField), in the configuration windows (ConfigFrame).
package pnm.ui;

import pnm.config.configwindow.XField;

public class PnmField
{
	public static void setEditable(Object field, boolean editable)
	{
		ConfigFrame.setEditable((XField) field, editable);
	}

	/** Shows the field's current value; the value is the one the caller has set on the field. */
	public static void setValue(Object field, String value)
	{
		ConfigFrame.show((XField) field);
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
}
