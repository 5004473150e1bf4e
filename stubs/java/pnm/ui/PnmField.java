// Stand-in for the absent host engine (pnm.ui): the controls of configuration fields; the stand-in
// builds no configuration windows yet, so there are no controls to change.
package pnm.ui;

public class PnmField
{
	public static void setEditable(Object field, boolean editable)
	{
	}

	public static void setValue(Object field, String value)
	{
	}

	public static void setIndicator(Object field, int indicator)
	{
	}

	public static void requestFocus(Object field, boolean b)
	{
	}

	public static void setTableCellValue(Object table, Object row, Object column, String value)
	{
	}
}
