// Stand-in for the absent host engine (pnm.ui): a table of a configuration group; the stand-in
// builds no configuration tables yet, so no row is selected.
package pnm.ui;

public class UIConfigTable
{
	public Object getRowSelected()
	{
		return null;
	}
}
