package css.device.platform.quantar.screens;

import javax.swing.table.DefaultTableModel;

/**
 * Title:       QuantarMeteringTableModel
 *
 * Used to prevent any table cells from being editable
 */

public class QuantarMeteringTableModel extends DefaultTableModel
{

	/**
	 * getColumnClass method 
	 * @param g_arg, int column index
	 * @return class of the value in the first row of the column
	 */
	public Class getColumnClass(int g_arg)
	{
		// Column types come from row 0, so the model must hold at least one row with non-null
		// values, or this throws.
		return getValueAt(0, g_arg).getClass();
	}// end of getColumnClass method

	/**
	 * isCellEditable method, no cell is editable
	 * @param g_x, int row index 
	 * @param g_y, int column index
	 * @return false
	 */
	public boolean isCellEditable(int g_x, int g_y)
	{
		return false;
	}// end of isCellEditable method

}// end of QuantarMeteringTableModel  class
