/*
 * Wraps a raw Swing table model and shows either all of its rows or only the rows whose text
 * matches a filter string. The filter arrives through update from a
 * FilterableTableComponent.FilterObservable, together with a boolean column mask. update scans the
 * raw rows, stores the matching raw row indices in m_listFilteredView, and switches
 * m_oDataProvider between a pass-through provider and one that maps view rows through that list.
 * Row counts and cell values go through the active provider, while column metadata, editing and
 * listener lookups go straight to the raw model. A listener on the raw model runs the stored
 * filter again when raw rows change.
 */
package css.core.util.component;

import css.core.util.CssLogger;

import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.EventListener;
import java.util.Observable;
import java.util.Observer;

import javax.swing.SwingUtilities;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;

public class FilterableTableModel extends AbstractTableModel implements Observer {
	private static final String LINE_BREAK = "\n--------------------------------------------------------------------------\n";
	private static final CssLogger LOG = CssLogger.getCssLogger(FilterableTableModel.class);
	private static final long serialVersionUID = 2115023822015073041L;
	
	/**
	 * Holds the raw row indices of matching rows as Integers, in ascending order because the scan
	 * runs from row 0 upward; it is read only through FilteredDataProvider.
	 */
	protected ArrayList m_listFilteredView = new ArrayList();
	/**
	 * Always points at one of the two providers below; getRowCount and getValueAt read through
	 * whichever one is active.
	 */
	protected DataProvider m_oDataProvider = null;
	protected DataProvider m_oNonFilteredDataProvider = new NonFilteredDataProvider();
	protected DataProvider m_oFilteredDataProvider = new FilteredDataProvider();
	
	protected AbstractTableModel m_oNonFilteredTableModel = null;
	protected NonFilteredTableModelListener m_oNonFilteredTableModelListener = new NonFilteredTableModelListener();
	
	/** The filter and column mask of the last update, to filter the raw rows again when they change. */
	protected Observable m_oFilterObservable = null;
	protected Object m_oColumnMask = null;
	
	public FilterableTableModel(AbstractTableModel nonFilteredTableModel) {
		super();
		LOG.enter("FilterableTableModel");
		// A null model is logged and rejected with UnsupportedOperationException; otherwise
		// construction starts in the unfiltered state.
		if (null == nonFilteredTableModel) {
			UnsupportedOperationException throwable = new UnsupportedOperationException("Raw data table model has to be provided!");
			LOG.error("FilterableTableModel - missing raw data table model", throwable);
			LOG.exit("FilterableTableModel");
			throw throwable;
		}
		if (null != m_oNonFilteredTableModel) {
			m_oNonFilteredTableModel.removeTableModelListener(m_oNonFilteredTableModelListener);
		}
		m_oNonFilteredTableModel = nonFilteredTableModel;
		m_oDataProvider = m_oNonFilteredDataProvider;
		// Without this registration, raw changes would neither reach this model's own listeners
		// nor cause a refilter.
		m_oNonFilteredTableModel.addTableModelListener(m_oNonFilteredTableModelListener);
		LOG.exit("FilterableTableModel");
	}
	
	public final int getRowCount() {
		return m_oDataProvider.getRowCount();
	}
		
	public final Object getValueAt(int rowIndex, int columnIndex) {
		return m_oDataProvider.getValueAt(rowIndex, columnIndex);
	}

	/**
	 * This method relies on the fact that FilterObservable is notified using expected parameters; if you decide to add
	 * any kind of observable to FilterableTableModel then please fix it immediately
	 */
	public synchronized void update(Observable observable, Object object) {
		LOG.enter("update", new Object[] { observable, object });
		if (observable instanceof FilterableTableComponent.FilterObservable) {
			FilterableTableComponent.FilterObservable filterObservable = (FilterableTableComponent.FilterObservable)observable;
			// Kept so that the raw-model listener and setNonFilteredTableModel can run this same
			// filter again later.
			m_oFilterObservable = observable;
			m_oColumnMask = object;
			final int REPAINT = 1;
			final int NO_REPAINT = 0;

			int shouldRepaint = NO_REPAINT;
			int filterWasApplied = NO_REPAINT;
			int filterWasCleared = NO_REPAINT;

			// Records whether a filtered view was active and whether it had rows, so the repaint
			// decision below can skip a redundant event.
			if (m_oDataProvider instanceof FilteredDataProvider) {
				filterWasApplied = REPAINT;
				if (0 < m_listFilteredView.size()) {
					m_listFilteredView.clear();
					filterWasCleared = REPAINT;
				}
			}
			// Switching to the raw provider first is required, because the scan below uses
			// this.getRowCount and this.getValueAt, which must read raw rows and not the old
			// filtered list.
			m_oDataProvider = m_oNonFilteredDataProvider;
			
			String filterString = filterObservable.getValue();
			if (null != filterString) {
				if (0 != filterString.length()) {
					// The mask needs at least getColumnCount entries; a column whose entry is
					// false never produces a match.
					boolean[] columnMask = (boolean[])object;
					int rowCount = this.getRowCount();
					Object cellValue = null;
					
					boolean isMatch = false;
					filterString = filterString.toLowerCase();
					// A row matches when any masked cell's toString contains the filter, ignoring
					// case. For example, filter "Ab" becomes "ab" and matches a cell "xABy"
					// because "xaby" contains it; null cells are skipped.
					for (int i = 0; i < rowCount; i++) {
						isMatch = false;
						for (int j = 0; j < this.getColumnCount(); j++) {
							cellValue = this.getValueAt(i, j);
							if ( (true == columnMask[j]) && (null != cellValue) && (-1 != cellValue.toString().toLowerCase().indexOf(filterString)) ) {
								isMatch = true;
								break;
							}
						}
						if (isMatch) {
							m_listFilteredView.add(new Integer(i));
						}
					}
					// The filtered provider is used even when nothing matched, so the table then
					// shows zero rows rather than all rows.
					m_oDataProvider = m_oFilteredDataProvider;
					if (0 < m_listFilteredView.size()) {
						// we do have search results to display - filtered view should be updated
						LOG.trace("update - filtered view is not empty");
						shouldRepaint = REPAINT;
					} else {
						// we do not have search results to display at this moment
						LOG.trace("update - filtered view is empty");
						// Example: the previous filter "zz" matched nothing and the new filter
						// "zzz" also matches nothing, so the table already shows zero rows and no
						// event is fired.
						if ( (NO_REPAINT == filterWasCleared) && (REPAINT == filterWasApplied) ) {
							// the table already shows an empty filtered view - no need to repaint it again
							shouldRepaint = NO_REPAINT;
						} else {
							shouldRepaint = REPAINT;
						}
					}
				} else {
					// filter string is empty - show full table with raw data
					LOG.trace("update - filter string is empty");
					shouldRepaint = REPAINT;
				}
			} else {
				// With a null filter, the list has already been cleared and the raw provider stays
				// active, but no event is fired.
				LOG.error("update - null filter string was provided and it is unexpected behavior!");
			}
			if (REPAINT == shouldRepaint) {
				LOG.trace("update - repaint is required");
				// use Thread-safe way to notify Swing
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						fireTableDataChanged();
					}
				});
			}
			LOG.exit("update");
		}
	}

	public AbstractTableModel getNonFilteredTableModel() {
		LOG.enter("getNonFilteredTableModel");
		LOG.exit("getNonFilteredTableModel", m_oNonFilteredTableModel);
		return m_oNonFilteredTableModel;
	}

	/**
	 * Moves the raw-model listener from the old model to the new one, filters the new model's rows
	 * again when a filter is active, and tells the views that the structure changed.
	 */
	public void setNonFilteredTableModel(AbstractTableModel oNonFilteredTableModel) {
		LOG.enter("setNonFilteredTableModel", new Object[] { oNonFilteredTableModel });
		if (null == oNonFilteredTableModel) {
			UnsupportedOperationException throwable = new UnsupportedOperationException("Raw data table model has to be provided!");
			LOG.error("FilterableTableModel - missing raw data table model", throwable);
			LOG.exit("FilterableTableModel");
			throw throwable;
		}
		if (null != m_oNonFilteredTableModel) {
			m_oNonFilteredTableModel.removeTableModelListener(m_oNonFilteredTableModelListener);
		}
		m_oNonFilteredTableModel = oNonFilteredTableModel;
		m_oNonFilteredTableModel.addTableModelListener(m_oNonFilteredTableModelListener);
		// Refiltering happens only while a filter is active, since the list holds indices into the
		// previous model.
		if (m_oDataProvider == m_oFilteredDataProvider) {
			update(m_oFilterObservable, m_oColumnMask);
		}
		// A structure change is fired because the new model may have different columns.
		fireTableStructureChanged();
		LOG.exit("setNonFilteredTableModel");
	}

	public int findColumn(String columnName) {
		return m_oNonFilteredTableModel.findColumn(columnName);
	}

	public Class getColumnClass(int columnIndex) {
		return m_oNonFilteredTableModel.getColumnClass(columnIndex);
	}

	public int getColumnCount() {
		return m_oNonFilteredTableModel.getColumnCount();
	}

	public String getColumnName(int columnIndex) {
		return m_oNonFilteredTableModel.getColumnName(columnIndex);
	}

	public EventListener[] getListeners(Class listenerType) {
		return m_oNonFilteredTableModel.getListeners(listenerType);
	}

	public TableModelListener[] getTableModelListeners() {
		return m_oNonFilteredTableModel.getTableModelListeners();
	}

	/**
	 * Row indices are passed to the raw model unchanged; in a filtered view they are not mapped
	 * through m_listFilteredView.
	 */
	public boolean isCellEditable(int rowIndex, int columnIndex) {
		return m_oNonFilteredTableModel.isCellEditable(rowIndex, columnIndex);
	}

	public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
		m_oNonFilteredTableModel.setValueAt(aValue, rowIndex, columnIndex);
	}

	/**
	 * Writes a tab-separated dump of the rows currently visible, so in the filtered state only
	 * matching rows appear. Each cell, including the last, is followed by a tab, and null cells
	 * print as "null".
	 */
	public void writeTableTofile(FileWriter oFileWriter) throws IOException {
		LOG.enter("WriteTableTofile", new Object[] { oFileWriter });
		// write the header for table
		oFileWriter.write(LINE_BREAK);
		for (int j=0 ; j<this.getColumnCount(); j++) {
			oFileWriter.write(getColumnName(j)+"\t");
		}
		oFileWriter.write(LINE_BREAK);
		Object oValueAt = null;
		
		// write table rows
		for (int i=0 ; i<this.getRowCount(); i++) {
			for (int j=0 ; j<this.getColumnCount();j++) {
				oValueAt = getValueAt(i,j);
				oFileWriter.write(((null == oValueAt) ? "null" : oValueAt.toString())+"\t");
			}
			oFileWriter.write("\n");
		}
		LOG.exit("WriteTableTofile");
	}
	
	protected interface DataProvider {
		public int getRowCount();
		public Object getValueAt(int rowIndex, int columnIndex);
	}
	
	protected class NonFilteredDataProvider implements DataProvider {
		public int getRowCount() {
			return m_oNonFilteredTableModel.getRowCount();
		}

		public Object getValueAt(int rowIndex, int columnIndex) {
			return m_oNonFilteredTableModel.getValueAt(rowIndex, columnIndex);
		}
	}
	
	protected class FilteredDataProvider implements DataProvider {
		public int getRowCount() {
			return m_listFilteredView.size();
		}

		public Object getValueAt(int rowIndex, int columnIndex) {
			Object objectValue = null;
			// Returns null for an index past the end of the list, which covers a view asking for a
			// row after a refilter has shrunk the list.
			if (rowIndex<m_listFilteredView.size()){
				objectValue = m_oNonFilteredTableModel.getValueAt(((Integer) m_listFilteredView.get(rowIndex)).intValue(), columnIndex);
			}
			return objectValue;
		}
	}
	
	/**
	 * Forwards raw events unchanged while the raw rows are shown. While a filtered view is active,
	 * a change of raw rows filters them again instead, and update tells the views.
	 */
	protected class NonFilteredTableModelListener implements TableModelListener {
		public void tableChanged(TableModelEvent e) {
			// HEADER_ROW marks a structure change and is forwarded even while filtering. Any other
			// change rebuilds the filtered list instead of forwarding raw row indices that would
			// not match the view.
			if (m_oDataProvider == m_oFilteredDataProvider && TableModelEvent.HEADER_ROW != e.getFirstRow()) {
				update(m_oFilterObservable, m_oColumnMask);
			} else {
				fireTableChanged(e);
			}
		}
	}
}
