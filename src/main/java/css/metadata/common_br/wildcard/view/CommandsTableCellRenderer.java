/*
 * Renders cells of the wildcard commands table. The base call first fills text or icon through
 * setValue, then the column checks set colours, and the last row's command cell gets a placeholder
 * prompt.
 */
package css.metadata.common_br.wildcard.view;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.ImageIcon;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

class CommandsTableCellRenderer extends DefaultTableCellRenderer
{

	private static final long	serialVersionUID	= -4263633529380360333L;

	public CommandsTableCellRenderer()
	{
		super();
	}

	/**
	 * 
	 * This paints the renderer based on whether the cell is editable.
	 * 
	 *
	 */
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
	{
		super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

		Boolean oEditableCell = new Boolean(table.getModel().isCellEditable(row, column));

		Color color = new Color(230, 230, 230);

		// Value cells the model marks read-only are shaded light gray; editable ones get white
		// with black text.
		if (column == CommandsTableModel.VALUE_COL_ID)
		{
			if (false == oEditableCell.booleanValue())
			{
				this.setBackground(color);
			}
			else
			{
				this.setBackground(Color.white);
				this.setForeground(Color.black);
			}
		}

		if (column == CommandsTableModel.COMMAND_COL_ID)
		{
			// The final row's command text is replaced by a prompt, overriding the text the base
			// call had already set.
			if (row == table.getModel().getRowCount() - 1)
			{
				this.setBackground(Color.white);
				this.setForeground(Color.gray);
				this.setFont(new Font(null, Font.ITALIC, 11));
				this.setText("Click to add a new command...");
			}
			else
			{
				this.setBackground(Color.white);
				this.setForeground(Color.black);
			}
		}

		if (column == CommandsTableModel.INDICATOR_COL_ID)
		{
			this.setBackground(color);
		}

		return this;
	}

	public void setValue(Object oNewValue)
	{
		// Icons are shown without text; other values become text with one leading space, and null
		// becomes empty text.
		if ( !(oNewValue instanceof ImageIcon))
		{
			setIcon(null);
			setText(oNewValue == null ? "" : " " + oNewValue);
		}
		else
		{
			setText("");
			setIcon((ImageIcon) oNewValue);
		}
	}

}
