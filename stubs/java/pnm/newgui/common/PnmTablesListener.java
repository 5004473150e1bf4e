// Stand-in for the absent host engine (pnm.newgui.common): the listener through which the engine
// reaches the tables of a custom editor frame: each table of the frame's window is added when the
// window is built, and each value set in one of its cells is told.
package pnm.newgui.common;

import pnm.config.configwindow.FieldsTable;
import pnm.config.configwindow.XField;

public class PnmTablesListener
{
	public void pnmTableAdded(String tableName, FieldsTable table)
	{
	}

	public void pnmTableCellValueSet(String tableName, XField cell)
	{
	}
}
