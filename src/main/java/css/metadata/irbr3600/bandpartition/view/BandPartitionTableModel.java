package css.metadata.irbr3600.bandpartition.view;

import css.core.util.CssLogger;
import css.metadata.irbr3600.bandpartition.adapter.BandPartitionAdapter;

import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.table.AbstractTableModel;

import pnm.ui.ImageFactory;
import pnm.ui.UIConstants;

//***** Table model used by the table in the Band Partition Table panel.
//*****
public class BandPartitionTableModel extends AbstractTableModel {
	private static final CssLogger LOG = CssLogger
			.getCssLogger(BandPartitionTableModel.class);

	private static final long serialVersionUID = 8482563373545426535L;

	private static final int COLUMN_COUNT = 6;

	public static final int INDICATOR_COL_ID = 0;

	public static final int BLOCK_NUM_COL_ID = 1;

	public static final int LOW_ID_COL_ID = 2;

	public static final int HIGH_ID_COL_ID = 3;

	public static final int BLOCK_MODE_COL_ID = 4;

	public static final int REMOVE_COL_ID = 5;

	ImageIcon removeIcon = ImageFactory.getIcon("delete.gif");

	private List<ImageIcon> _listIcons;

	private List<String> _listLowId;

	private List<String> _listHighId;

	private List<String> _listBlockModes;

	private BandPartitionAdapter _adapter;

	/**
	 * While this is true, setters update only the local lists and never write back to the adapter.
	 * setValueAt also skips its range and neighbour checks.
	 */
	private boolean _isPopulatingFromAdapter = false;

	//
	// Function: Constructor
	//
	// Parameters:
	// adapter - The BandPartitionAdapter that contains all the data for
	// the table model
	//
	public BandPartitionTableModel(BandPartitionAdapter adapter) {
		_listLowId = new ArrayList<String>();
		_listHighId = new ArrayList<String>();
		_listBlockModes = new ArrayList<String>();
		_listIcons = new ArrayList<ImageIcon>();
		_adapter = adapter;
	}

	//
	// Function: getLowId
	//
	// Retrieves the Low ID for the specified row in the table
	//
	// Parameters:
	// row - The row of the table to retrieve the Low ID for
	//
	// Returns:
	// string - The Low ID for the specified row of the table
	//
	private String getLowId(int row) {
		String id = null;

		if (row >= 0 && row < _listLowId.size()) {
			id = _listLowId.get(row);
		}

		return id;
	}

	//
	// Function: getHighId
	//
	// Retrieves the High ID for the specified row in the table
	//
	// Parameters:
	// row - The row of the table to retrieve the High ID for
	//
	// Returns:
	// string - The High ID for the specified row of the table
	//
	private String getHighId(int row) {
		String id = null;

		if (row >= 0 && row < _listHighId.size()) {
			id = _listHighId.get(row);
		}

		return id;
	}

	//
	// Function: getBlockMode
	//
	// Retrieves the Block Mode for the specified row in the table
	//
	// Parameters:
	// row - The row of the table to retrieve the Block Mode for
	//
	// Returns:
	// string - The Block Mode for the specified row of the table
	//
	private String getBlockMode(int row) {
		String mode = null;

		if (row >= 0 && row < _listBlockModes.size()) {
			mode = _listBlockModes.get(row);
		}

		return mode;
	}

	//
	// Function: getIndicatorIcon
	//
	// Retrieves the Indicator Icon for the specified row in the table
	//
	// Parameters:
	// row - The row of the table to retrieve the Indicator Icon for
	//
	// Returns:
	// ImageIcon - The Indicator Icon for the specified row of the table
	//
	private ImageIcon getIndicatorIcon(int row) {
		ImageIcon icon = null;

		if (row >= 0 && row < _listIcons.size()) {
			icon = _listIcons.get(row);
		}

		return icon;
	}

	//
	// Function: setLowId
	//
	// Sets the Low ID for the specified row in the table
	//
	// Parameters:
	// row - The row of the table to set the Low ID for
	// id - The Low ID to set for the row
	//
	private void setLowId(int row, String id) {
		// The ID is parsed as hex and stored as at least four lowercase hex digits, e.g. "a0"
		// becomes "00a0". A non-hex string throws NumberFormatException here.
		int value = Integer.parseInt(id, 16);
		String formatted = String.format("%04x", Integer.valueOf(value));
		_listLowId.set(row, formatted);

		// if we are not in the middle of repopulating we write through the row
		// values
		// back to the underlying data model
		if (false == this._isPopulatingFromAdapter) {
			// Adapter band numbers start at 1, so the table row is shifted by one.
			_adapter.setLowIdField(formatted, row + 1);
		}
	}

	//
	// Function: setHighId
	//
	// Sets the High ID for the specified row in the table
	//
	// Parameters:
	// row - The row of the table to set the High ID for
	// id - The High ID to set for the row
	//
	private void setHighId(int row, String id) {
		int value = Integer.parseInt(id, 16);
		String formatted = String.format("%04x", Integer.valueOf(value));
		_listHighId.set(row, formatted);

		// if we are not in the middle of repopulating we write through the row
		// values
		// back to the underlying data model
		if (false == this._isPopulatingFromAdapter) {
			_adapter.setHighIdFieldVal(formatted, row + 1);
		}
	}

	//
	// Function: setBlockMode
	//
	// Sets the Block Mode for the specified row in the table
	//
	// Parameters:
	// row - The row of the table to set the Block Mode for
	// mode - The Block Mode to set for the row
	//
	private void setBlockMode(int row, String mode) {
		_listBlockModes.set(row, mode);

		// if we are not in the middle of repopulating we write through the row
		// values
		// back to the underlying data model
		if (false == this._isPopulatingFromAdapter) {
			_adapter.setBlockModeField(mode, row + 1);
		}
	}

	//
	// Function: setIndicatorIcon
	//
	// Sets the Indicator Icon for the specified row in the table
	//
	// Parameters:
	// row - The row of the table to set the Indicator Icon for
	// icon - The Indicator Icon to set for the row
	//
	private void setIndicatorIcon(int row, ImageIcon icon) {
		_listIcons.set(row, icon);
	}

	//
	// Function: getColumnCount
	//
	// Returns the number of columns in the table
	//
	public int getColumnCount() {
		return COLUMN_COUNT;
	}

	// Function: getColumnName
	//
	// Returns the name of the specified column in the table
	//
	// Parameters:
	// column - identification of the column to get the name for
	//
	// Returns:
	// string - the name of the column for the specified column id
	//
	public String getColumnName(int column) {
		String name = "";
		switch (column) {
		case INDICATOR_COL_ID:
			name = "";
			break;
		case BLOCK_NUM_COL_ID:
			name = _adapter
					.getLabelFromCode("css_024.irbr3600_band_partition.irBR3600BandPartBlockId");
			break;
		case LOW_ID_COL_ID:
			name = _adapter
					.getLabelFromCode("css_024.irbr3600_band_partition.irBR3600BandPartIdLow");
			break;
		case HIGH_ID_COL_ID:
			name = _adapter
					.getLabelFromCode("css_024.irbr3600_band_partition.irBR3600BandPartIdHi");
			break;
		case BLOCK_MODE_COL_ID:
			name = _adapter.getLabelFromCode(_adapter.COL_CODE_MODE);
			break;
		case REMOVE_COL_ID:
			name = "-";
			break;
		default:
			LOG.error("CommandsTableModel.getColumnName - invalid column id: "
					+ column);
			name = "";
			break;
		}

		return name;
	}

	// Function: getRowCount
	//
	// Retrieves the number of rows in the table
	//
	// Returns:
	// number - The number of rows in the table
	//
	public int getRowCount() {
		// The row count is taken from the block mode list, which relies on all four lists being
		// kept the same length.
		return _listBlockModes.size();
	}

	// Function: getValueAt
	//
	// Retrieves the value in the table for the specified row and column
	//
	// Parameters:
	// row - The row of the table to retrieve the value for
	// column - The column of the table to retrieve the value for
	//
	// Returns:
	// value - The value in the table at the specified row and column
	//
	public Object getValueAt(int row, int column) {
		Object value = "";

		if (row >= 0 && row < getRowCount()) {
			switch (column) {
			case INDICATOR_COL_ID:
				value = getIndicatorIcon(row);
				break;
			case BLOCK_NUM_COL_ID:
				// The block number is not stored; it is always derived as row + 1.
				value = new Integer(row + 1);
				break;
			case LOW_ID_COL_ID:
				value = getLowId(row);
				break;
			case HIGH_ID_COL_ID:
				value = getHighId(row);
				break;
			case BLOCK_MODE_COL_ID:
				value = getBlockMode(row);
				break;
			case REMOVE_COL_ID:
				// The first row never shows a remove icon, so it cannot be offered for removal.
				if (row > 0) {
					value = removeIcon;
				}
				break;
			default:
				break;
			}
		} else {
			LOG.error("CommandsTableModel.getValueAt - cannot retrieve selected item for row: "
					+ row);
		}
		return value;
	}

	//
	// Function: isCellEditable
	//
	// Determines whether the specified row and column in the table can be
	// edited
	//
	// Parameters:
	// row - The row of the table to check
	// column - The column of the table to check
	//
	// Returns:
	// boolean - Whether the specified row and column in the table can be
	// edited
	//
	public boolean isCellEditable(int row, int column) {
		boolean editable;

		switch (column) {
		case INDICATOR_COL_ID:
			editable = false;
			break;
		case BLOCK_NUM_COL_ID:
			editable = false;
			break;
		case LOW_ID_COL_ID:
			// The first row's low ID and the last row's high ID are fixed, so the partitions
			// always span the whole range.
			if (row == 0) {
				editable = false;
			} else {
				editable = true;
			}
			break;
		case HIGH_ID_COL_ID:
			if (row == getRowCount() - 1) {
				editable = false;
			} else {
				editable = true;
			}
			break;
		case BLOCK_MODE_COL_ID:
			editable = true;
			break;
		case REMOVE_COL_ID:
			editable = false;
			break;
		default:
			LOG.error("CommandsTableModel.isCellEditable - invalid column id: "
					+ column);
			editable = false;
			break;
		}

		return editable;
	}

	//
	// Function: setValueAt
	//
	// Sets the value in the table for the specified row and column
	//
	// Parameters:
	// value - The value to set into the table
	// row - The row of the table to set the value in
	// column - The column of the table to set the value in
	//
	public void setValueAt(Object value, int row, int column) {
		// A negative row is not rejected here and reaches the list accessors.
		if (row < getRowCount()) {
			switch (column) {
			case INDICATOR_COL_ID:
				setIndicatorIcon(row, (ImageIcon) value);
				fireTableCellUpdated(row, column);
				break;
			case LOW_ID_COL_ID:
				if (true != this._isPopulatingFromAdapter) {
					int parseInt, prevLow, high;
					// The input falls back to the current stored low ID if it is longer than four
					// hex digits, is not valid hex, or lies outside 0..FFF0.
					if (((String) value).length() > 4) {
						value = getLowId(row);
					}

					try {
						parseInt = Integer.parseInt((String) value, 16);
					} catch (Exception e) {
						value = getLowId(row);
						parseInt = Integer.parseInt((String) value, 16);
					}

					// Falling back here resets value but not parseInt, so the neighbour checks
					// below still use the rejected number.
					if (parseInt < 0 || parseInt > 0xFFF0) {
						value = getLowId(row);
					}

					// Low IDs must be at least 16 above the previous row's low ID and at most high
					// - 15. For example, with a previous low of 0x0100 and a high of 0x0200, the
					// allowed range is 0x0110..0x01F1.
					if (row > 0) {
						prevLow = Integer.parseInt(getLowId(row - 1), 16);
						high = Integer.parseInt(getHighId(row), 16);

						if (parseInt < prevLow + 16) {
							parseInt = Integer.parseInt(getLowId(row),
									16);
							_adapter.showErrorMsgBox("Hex ID Low value must be greater than Hex ID Low value of the previous entry.");
						}

						if (parseInt > high - 15) {
							parseInt = Integer.parseInt(getLowId(row),
									16);
							_adapter.showErrorMsgBox("Hex ID Low value must be less than Hex ID High value.");
						}

						// The previous row's high ID follows this low ID so the blocks stay
						// contiguous. For example, a low of 0x0110 sets the previous high to
						// 0x010f.
						setHighId(row - 1, java.lang.Integer.toString(
								parseInt - 1, 16));
						// set icon
						updateAffectedIndicators(row - 1);
						// fire
						fireTableCellUpdated(row - 1,
								BandPartitionTableModel.HIGH_ID_COL_ID);

						// After the neighbour checks, value is rebuilt from parseInt, so a
						// rejected entry is written back as the old low ID.
						value = java.lang.Integer.toString(parseInt, 16);
					}
				}

				setLowId(row, (String) value);

				// set icons
				updateAffectedIndicators(row);
				fireTableCellUpdated(row, column);

				break;
			case HIGH_ID_COL_ID:
				if (true != this._isPopulatingFromAdapter) {
					int parseInt, nextRow, nextLow, high;
					// The input falls back to the current stored high ID if it is longer than four
					// hex digits, is not valid hex, or lies outside F..FFFF.
					if (((String) value).length() > 4) {
						value = getHighId(row);
					}

					try {
						parseInt = Integer.parseInt((String) value, 16);
					} catch (Exception e) {
						value = getHighId(row);
						parseInt = Integer.parseInt((String) value, 16);
					}

					if (parseInt < 0xF || parseInt > 0xFFFF) {
						value = getHighId(row);
					}

					// The bounds come from the adapter's next band rather than this model's lists.
					// Because nextRow is a 0-based index used as a 1-based band number, nextLow is
					// this band's own low ID and high is the next band's high ID.
					if (row < _adapter.getNumberOfEnabledBlocks() - 1) {
						nextRow = row + 1;
						nextLow = Integer.parseInt(
								_adapter.getLowIdFieldVal(nextRow), 16);
						high = Integer.parseInt(
								_adapter.getHighIdFieldVal(nextRow + 1), 16);

						if (parseInt > high - 16) {
							parseInt = Integer.parseInt(
									getHighId(row), 16);
							_adapter.showErrorMsgBox("Hex ID High value must be less than Hex ID High value of the next entry.");
						}
						if (parseInt < nextLow + 15) {
							parseInt = Integer.parseInt(
									getHighId(row), 16);
							_adapter.showErrorMsgBox("Hex ID High value must be greater than Hex ID Low value.");
						}

						// The next row's low ID follows this high ID, e.g. a high of 0x01ff sets
						// the next low to 0x0200.
						setLowId(row + 1, java.lang.Integer.toString(
								parseInt + 1, 16));
						// set icon
						updateAffectedIndicators(row + 1);
						// fire
						fireTableCellUpdated(row + 1,
								BandPartitionTableModel.LOW_ID_COL_ID);

						value = java.lang.Integer.toString(parseInt, 16);
					}
				}
				setHighId(row, (String) value);

				// set icons
				updateAffectedIndicators(row);
				fireTableCellUpdated(row, column);

				break;
			case BLOCK_MODE_COL_ID:
				setBlockMode(row, (String) value);

				// set icon
				updateIndicator(row);

				break;
			default:
				break;
			}
		}
	}

	//
	// Function: addNewRow
	//
	// Creates a new row in the table for adding a new partition definition
	//
	public void addNewRow() {

		// create and add a new row to the model
		_listIcons.add(UIConstants.MODIFIED_ICON);
		// New rows start spanning the whole range, 0 to ffff, and are shown as modified until the
		// indicators are updated.
		_listLowId.add(java.lang.Integer.toString(0, 16));
		_listHighId.add(java.lang.Integer.toString(0xFFFF, 16));
		_listBlockModes.add(_adapter.getGuiValBlockModeDefault());

		int lastRow = getRowCount() - 1;

		// make sure we fire an event to update the table
		fireTableRowsInserted(lastRow, lastRow);
		fireTableDataChanged();
	}

	//
	// Function: removeRow
	//
	// Removes the specified row from the table to remove the associated
	// partition definition
	//
	// Parameters:
	// row - The row of the table to remove
	//
	public void removeRow(int row) {
		_listIcons.remove(row);
		_listLowId.remove(row);
		_listHighId.remove(row);
		_listBlockModes.remove(row);

		// make sure we fire an event to update the table
		fireTableRowsDeleted(row, row);
		fireTableDataChanged();
	}

	//
	// Function: getColumnClass
	//
	// Returns the column class for the specified column ID in the table
	//
	// Parameters:
	// column - The ID of the column to retrieve the column class for
	//
	// Returns:
	// class - The class for the specified column
	//
	public Class<?> getColumnClass(int column) {
		Class<?> columnClass;

		switch (column) {
		case INDICATOR_COL_ID:
			columnClass = ImageIcon.class;
			break;
		case REMOVE_COL_ID:
			columnClass = ImageIcon.class;
			break;
		case BLOCK_NUM_COL_ID:
			columnClass = Integer.class;
			break;
		case LOW_ID_COL_ID:
			columnClass = String.class;
			break;
		case HIGH_ID_COL_ID:
			columnClass = String.class;
			break;
		case BLOCK_MODE_COL_ID:
			columnClass = String.class;
			break;
		default:
			columnClass = Integer.class;
			break;
		}

		return columnClass;
	}

	//
	// Function: populateTableValues
	//
	// Retrieves the number of enabled blocks in the underlying data and creates
	// a row
	// in the table and populates its values from the underlying adapter data
	// for
	// each enabled block in the underlying adapter
	//
	public void populateTableValues() {
		// Rows are added here without clearing the existing ones, so calling this twice duplicates
		// the rows.
		int numberOfEnabledBlocks = _adapter.getNumberOfEnabledBlocks();

		for (int bandNum = 1; bandNum <= numberOfEnabledBlocks; bandNum++) {
			this.addNewRow();
			populateBandRowFromAdapter(bandNum);
		}
	}

	//
	// Function: refreshTableValues
	//
	// Refreshes the values for the table from the underlying adapter data and
	// notifies listeners that the table data changed
	//
	public void refreshTableValues() {
		int numberOfEnabledBlocks = _adapter.getNumberOfEnabledBlocks();

		for (int bandNum = 1; bandNum <= numberOfEnabledBlocks; bandNum++) {
			populateBandRowFromAdapter(bandNum);
		}

		// we need to notify anything depending on us
		fireTableDataChanged();
	}

	//
	// Function: populateBandRowFromAdapter
	//
	// Refreshes the values for the specified row in the table from the
	// underlying adapter data
	//
	// Parameters:
	// bandNum - The band number in the adapter data to retrieve the data for
	// the
	// row
	//
	public void populateBandRowFromAdapter(int bandNum) {
		int row = bandNum - 1;
		if (row < getRowCount()) {
			// set the flag so that the setValueAt calls will not push the
			// data back into adapter
			this._isPopulatingFromAdapter = true;
			String lowIdFieldVal, highIdFieldVal, blockModeField;

			lowIdFieldVal = _adapter.getLowIdFieldVal(bandNum);
			highIdFieldVal = _adapter.getHighIdFieldVal(bandNum);
			blockModeField = _adapter.getBlockModeField(bandNum);

			// The low ID is loaded before the high ID. With the flag set, neither call adjusts the
			// neighbouring rows.
			this.setValueAt((Object) lowIdFieldVal, row, LOW_ID_COL_ID);
			this.setValueAt((Object) highIdFieldVal, row, HIGH_ID_COL_ID);
			this.setValueAt((Object) blockModeField, row, BLOCK_MODE_COL_ID);

			// set icon
			this.updateAffectedIndicators(row);

			// clear the flag
			this._isPopulatingFromAdapter = false;
		} else {
			LOG.error("populateSubbandRowFromAdapter - no row created for band num:"
					+ bandNum);
		}
	}

	//
	// Function: updateAffectedIndicators
	//
	// Updates the indicator icons for the specified row and the row before and
	// after it in the table (if they exist)
	//
	// Parameters:
	// row - The row of the table whose indicators are updated
	//
	public void updateAffectedIndicators(int row) {
		updateIndicator(row);

		if (row > 0) {
			updateIndicator(row - 1);
		}
		// The next row is updated only if it exists, so this is safe on the last row.
		if (row < getRowCount() - 1) {
			updateIndicator(row + 1);
		}
	}

	//
	// Function: updateIndicator
	//
	// Updates the indicator for the specified row in the table
	//
	// Parameters:
	// row - The row of the table to update the indicator for
	//
	private void updateIndicator(int row) {
		ImageIcon icon = UIConstants.CLEAR_ICON;
		// The icon comes from the adapter's modified state for this row, not from any local state.
		if (this._adapter.isRowModified(row)) {
			icon = UIConstants.MODIFIED_ICON;
		}

		setIndicatorIcon(row, icon);
		fireTableCellUpdated(row, BandPartitionTableModel.INDICATOR_COL_ID);
	}

	//
	// Function: clearIndicators
	//
	// Clears all the indicators in the table and make sure the table is set as
	// unchanged.
	//
	public void clearIndicators() {
		for (int row = 0; row < getRowCount(); row++) {
			// clear the icon
			setIndicatorIcon(row, UIConstants.CLEAR_ICON);
			fireTableCellUpdated(row, BandPartitionTableModel.INDICATOR_COL_ID);
		}
	}

}
