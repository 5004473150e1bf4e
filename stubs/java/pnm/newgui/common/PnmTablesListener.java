// Stand-in for the absent host engine (pnm.newgui.common): the listener through which the engine
// reaches the tables of a custom editor frame. No member of it is called by the project, so it
// is empty.
package pnm.newgui.common;

public class PnmTablesListener
{
}
