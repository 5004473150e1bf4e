// Stand-in for the absent host engine (pnm.ui): the tables of the configuration windows
// (ConfigFrame). A table's rows are edited cell by cell; they have no state of their own (enabled,
// indicator) to keep or show, and a table's rows are those its window was built with.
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
