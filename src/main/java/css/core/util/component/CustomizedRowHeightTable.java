package css.core.util.component;

import css.core.util.CssLogger;

import java.awt.Component;
import java.util.Enumeration;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

/**
 * A table whose rows take the height their cells need (the cell renderers, e.g.
 * MultiLineTextRenderer, set each row's height) and whose column headers can show tool tips: with
 * setShowHeaderToolTip(true) every column gets its own header renderer, a
 * DefaultTableCellRenderer whose tool tip text the screen sets per column.
 */
public class CustomizedRowHeightTable extends JTable
{
	private static final long serialVersionUID = 1L;

	private static final CssLogger LOG = CssLogger.getCssLogger(CustomizedRowHeightTable.class);

	/**
	 * Kept so that addColumn also gives the tool tip renderer to columns created later.
	 */
	private boolean m_bShowHeaderToolTip = false;

	public CustomizedRowHeightTable(TableModel model)
	{
		super(model);
	}

	/**
	 * Gives (true) or takes away (false) every column its own tool tip header renderer.
	 */
	public void setShowHeaderToolTip(boolean bShow)
	{
		LOG.enter("setShowHeaderToolTip", new Object[] {Boolean.valueOf(bShow)});
		m_bShowHeaderToolTip = bShow;
		Enumeration<TableColumn> columns = getColumnModel().getColumns();
		while (columns.hasMoreElements())
		{
			// Each column gets a new renderer because each one holds its own tool tip text. null
			// gives the header's default renderer back.
			columns.nextElement().setHeaderRenderer(bShow ? new HeaderToolTipRenderer() : null);
		}
		// The header is null after setTableHeader(null).
		if (null != getTableHeader())
		{
			getTableHeader().repaint();
		}
		LOG.exit("setShowHeaderToolTip");
	}

	/**
	 * Columns created later (new model structure) get the tool tip header renderer too.
	 */
	@Override
	public void addColumn(TableColumn column)
	{
		// A renderer the caller already set is kept. While the JTable constructor builds the first
		// columns the flag is still false, so those columns get none.
		if (m_bShowHeaderToolTip && (null == column.getHeaderRenderer()))
		{
			column.setHeaderRenderer(new HeaderToolTipRenderer());
		}
		super.addColumn(column);
	}

	/**
	 * Header renderer that looks like the table header and shows its own tool tip text.
	 */
	private static class HeaderToolTipRenderer extends DefaultTableCellRenderer
	{
		private static final long serialVersionUID = 1L;

		HeaderToolTipRenderer()
		{
			setHorizontalAlignment(SwingConstants.CENTER);
		}

		@Override
		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
				int row, int column)
		{
			// Without a table or header the renderer keeps its current colours and font.
			JTableHeader header = (null == table) ? null : table.getTableHeader();
			if (null != header)
			{
				setForeground(header.getForeground());
				setBackground(header.getBackground());
				setFont(header.getFont());
			}
			// A null header value shows as empty text.
			setText((null == value) ? "" : value.toString());
			// Takes the header cell border of the look and feel, so the renderer matches the
			// default header cells.
			setBorder(UIManager.getBorder("TableHeader.cellBorder"));
			return this;
		}
	}
}
