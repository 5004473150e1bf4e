// Stand-in for the absent host engine (pnm.ui): the tables of the configuration windows
// (ConfigFrame). A table's rows are edited cell by cell; a row is enabled (its cells may be edited)
// until it is disabled, which is kept with its row record (TableRow). A row's indicator is kept on
// the row record by its callers; the table shows none. A table's rows are those its window was
// built with.
package pnm.ui;

import java.util.Map;
import java.util.WeakHashMap;

import pnm.config.configwindow.TableRow;

public class PnmTable
{
	/** The rows disabled, by their record (a window built anew has new records, all enabled). */
	private static final Map<TableRow, Boolean> c_mDisabledRows = new WeakHashMap<TableRow, Boolean>();

	/** Whether the row (by its row id) is enabled; a row of no record is. */
	public static synchronized boolean getRowState(Object table, Object row)
	{
		TableRow record = TableRow.getByKeys(row);
		return null == record || false == c_mDisabledRows.containsKey(record);
	}

	/** Enables or disables the row (by its row id) and shows its cells so. */
	public static void setRowEnabled(Object table, Object row, boolean enabled)
	{
		TableRow record = TableRow.getByKeys(row);
		if (null == record)
		{
			return;
		}
		synchronized (PnmTable.class)
		{
			if (enabled)
			{
				c_mDisabledRows.remove(record);
			}
			else
			{
				c_mDisabledRows.put(record, Boolean.TRUE);
			}
		}
		ConfigFrame.showRow(row);
	}

	public static void setRowIndicator(Object table, Object row, int indicator)
	{
	}

	public static void updateDynamicTables()
	{
	}
}
