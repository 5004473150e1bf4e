/*
 * Renders cells of the band partition table: light gray for cells the table's model reports as not
 * editable and white for the rest, with icon values drawn as images and all other values as text.
 */
package css.metadata.irbr3600.bandpartition.view;

import java.awt.Color;
import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

class BandsTableCellRenderer extends DefaultTableCellRenderer {
	private static final long serialVersionUID = -4263633529380360333L;

	public BandsTableCellRenderer() {
	}

	@Override
	public Component getTableCellRendererComponent(JTable t, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {
		super.getTableCellRendererComponent(t, value, isSelected, hasFocus,
				row, column);

		boolean editable = t.getModel().isCellEditable(row, column);

		// the remove column stays white except on the first row
		if (editable == false && !(column == 5 && row != 0)) {
			setBackground(new java.awt.Color(230, 230, 230));
		} else {
			setBackground(Color.white);
		}
		setForeground(Color.black);
		return this;
	}

	@Override
	public void setValue(Object value) {
		// Icon values show with no text, and any other value clears the icon and shows as text
		// with a leading space, or as empty text when null.
		if (!(value instanceof ImageIcon)) {
			setIcon(null);
			setText(value == null ? "" : " " + String.valueOf(value));
		} else {
			setText("");
			setIcon((ImageIcon) value);
		}
	}
}
