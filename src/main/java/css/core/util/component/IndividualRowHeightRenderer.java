/*
 * Base renderer that grows each table row to fit its tallest cell. A subclass prepares
 * m_voComponent in preSizeSetUp, and the component's preferred height is stored per row and column
 * in a nested TreeMap. The row height is then set to the largest stored height across every column
 * whose renderer is an IndividualRowHeightRenderer, so several such renderers on one row agree on
 * a single height.
 */
package css.core.util.component;

import css.core.util.CssLogger;

import java.awt.Component;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

public abstract class IndividualRowHeightRenderer implements TableCellRenderer {
	private static final CssLogger LOG = CssLogger.getCssLogger(IndividualRowHeightRenderer.class);
	private static final long serialVersionUID = 1L;
	
	/**
	 * Maps an Integer row to a TreeMap from Integer column to Integer height; entries are
	 * overwritten but never removed.
	 */
	private Map m_mapCellSizes = null;
	protected Component m_voComponent = null;
	
	protected IndividualRowHeightRenderer() {
		super();
		LOG.enter("IndividualRowHeightRenderer");
		m_mapCellSizes = new TreeMap();
		LOG.exit("IndividualRowHeightRenderer");
	}
	
	/**
	 * A supplied map must keep that shape, because addSize casts each row entry to TreeMap.
	 */
	protected IndividualRowHeightRenderer(Map oCellSizes) {
		super();
		LOG.enter("IndividualRowHeightRenderer", new Object[] { oCellSizes });
		m_mapCellSizes = oCellSizes;
		LOG.exit("IndividualRowHeightRenderer");
	}
	
	/**
	 * This method should be overloaded to set up <code>m_voComponent</code> for the cell being rendered, based on the
	 * actual data object being provided. The preferred height of that component is used as the height of the cell.
	 */
	protected abstract void preSizeSetUp(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column);
	
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		LOG.enter("getTableCellRendererComponent", new Object[] {
			table, value, Boolean.toString(isSelected), Boolean.toString(hasFocus), Integer.toString(row), Integer.toString(column)
		});
		// make preliminary setup for component
		preSizeSetUp(table, value, isSelected, hasFocus, row, column);
		
		// update individual cell size based on preliminary setup
		addSize(row, column, (int)m_voComponent.getPreferredSize().getHeight());
		
		// update total row size to make sure that all components will be displayed
		int newHeight = this.findTotalMaximumRowSize(table, row);
		// Setting the height only when it differs avoids asking the table for a fresh layout and
		// repaint on every render.
		if (newHeight != table.getRowHeight(row)) {
			table.setRowHeight(row, newHeight);
		}
		
		LOG.exit("getTableCellRendererComponent", m_voComponent);
		return m_voComponent;
	}
	
	private void addSize(int iRow, int iColumn, int iHeight) {
		LOG.enter("addSize", new Object[] { Integer.toString(iRow), Integer.toString(iColumn), Integer.toString(iHeight) });
		if (null == m_mapCellSizes) {
			m_mapCellSizes = new TreeMap();
		}
		Map mapColumns = (TreeMap)m_mapCellSizes.get(new Integer(iRow));
		if (null == mapColumns) {
			mapColumns = new TreeMap();
			m_mapCellSizes.put(new Integer(iRow), mapColumns);
		}
		mapColumns.put(new Integer(iColumn), new Integer(iHeight));
		LOG.exit("addSize");
	}

	/**
	 * Returns 0 when this renderer has recorded nothing for the row; otherwise it returns the
	 * largest column height, for example 35 from heights 20, 35 and 18.
	 */
	private int getHeight(int row) {
		LOG.enter("getHeight", new Object[] { Integer.toString(row) });
		int maxHeight = 0;
		if (null != m_mapCellSizes) {
			Map mapColumns = (TreeMap)m_mapCellSizes.get(new Integer(row));
			if (null != mapColumns) {
				Iterator iter = mapColumns.entrySet().iterator();
				while (iter.hasNext()) {
					Map.Entry entry = (Map.Entry)iter.next();
					maxHeight = Math.max(maxHeight, ((Integer)entry.getValue()).intValue());
				}
			}
		}
		LOG.exit("getHeight", Integer.toString(maxHeight));
		return maxHeight;
	}
	
	private int findTotalMaximumRowSize(JTable table, int row) {
		LOG.enter("findTotalMaximumRowSize", new Object[] { table, Integer.toString(row) });
		int maxHeight = 0;
		TableColumn oTableColumn = null;
		TableCellRenderer oTableCellRenderer = null;
		
		Enumeration enumCell = table.getColumnModel().getColumns();
		while (enumCell.hasMoreElements()) {
			oTableColumn  = (TableColumn)enumCell.nextElement();
			// Each renderer keeps its own map, so the height for each column is asked of that
			// column's own renderer.
			oTableCellRenderer = table.getCellRenderer(row, oTableColumn.getModelIndex());
			if (oTableCellRenderer instanceof IndividualRowHeightRenderer) {
				maxHeight = Math.max(maxHeight, ((IndividualRowHeightRenderer)oTableCellRenderer).getHeight(row));
			}
		}
		LOG.exit("findTotalMaximumRowSize", Integer.toString(maxHeight));
		return maxHeight;
	}
	
}
