package css.device.common.util;

import javax.swing.table.DefaultTableModel;

/**
 * Table model of the metering tables: the rows are set with setDataVector and the values are
 * updated by the screen only, so no cell is editable.
 */
public class CommonTableModel extends DefaultTableModel
{
	private static final long serialVersionUID = 1L;

	/**
	 * isCellEditable method, no cell is editable
	 * @param g_row, int row index
	 * @param g_column, int column index
	 * @return false
	 */
	public boolean isCellEditable(int g_row, int g_column)
	{
		// Only blocks editing in the table UI; setValueAt still changes values, so the screen can
		// update them.
		return false;
	}
}
