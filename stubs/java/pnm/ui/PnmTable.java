// Stand-in for the absent host engine (pnm.ui): the tables of configuration windows; the stand-in
// builds no configuration windows yet, so there are no tables.
package pnm.ui;

public class PnmTable
{
	public static boolean getRowState(Object table, Object row)
	{
		return false;
	}

	public static void setRowEnabled(Object table, Object row, boolean enabled)
	{
	}

	public static void setRowIndicator(Object table, Object row, int indicator)
	{
	}

	public static void updateDynamicTables()
	{
	}
}
