// Stand-in for the absent host engine (pnm.ui): the table of a configuration group, with the id of
// the row selected in its window (ConfigFrame), or null.
package pnm.ui;

public class UIConfigTable
{
	private Object m_oRowSelected = null;

	public Object getRowSelected()
	{
		return m_oRowSelected;
	}

	/** The row (its id) that the user selects in the table. */
	void setRowSelected(Object rowId)
	{
		m_oRowSelected = rowId;
	}
}
