package css.metadata.common_br.wildcard.view;

import css.core.util.CssLogger;
import css.metadata.common_br.wildcard.adapter.IListItem;
import css.metadata.common_br.wildcard.adapter.WildCardAdapter;

import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.table.AbstractTableModel;

import pnm.newgui.common.NewGuiUtilities;
import pnm.ui.ImageFactory;

/**
 * Table model for the list of wildcard commands.
 */
public class CommandsTableModel extends AbstractTableModel
{
	private static final CssLogger	LOG					= CssLogger.getCssLogger(CommandsTableModel.class);
	private static final long		serialVersionUID	= 8482400949229474165L;

	public static final int			INDICATOR_COL_ID	= 0;
	public static final int			COMMAND_COL_ID		= 1;
	public static final int			VALUE_COL_ID		= 2;
	public static final int			REMOVE_COL_ID		= 3;

	/**
	 * One shared delete icon is returned for every row that shows a remove cell.
	 */
	ImageIcon						icon				= ImageFactory.getIcon("delete.gif");

	private List<IListItem>			listCommands;
	private List<IListItem>			listSelectedCommands;
	private List<ImageIcon>			listIcons;
	private WildCardAdapter			m_oAdapter;

	public CommandsTableModel(final List<IListItem> sCommands, final WildCardAdapter oAdapter)
	{
		// The available commands are copied, so later changes to the caller's list do not affect
		// this model.
		listCommands = new ArrayList<IListItem>(sCommands);
		listSelectedCommands = new ArrayList<IListItem>();
		listIcons = new ArrayList<ImageIcon>();
		m_oAdapter = oAdapter;
	}

	/**
	 * Matches on toString and returns a copy, so each row owns its own item and value. Returns
	 * null when nothing matches.
	 */
	private IListItem getListItemForCommandString(String command)
	{
		IListItem oRet = null;
		for (int i = 0; i < listCommands.size(); i++)
		{
			IListItem oCurItem = listCommands.get(i);
			if (oCurItem != null && oCurItem.toString().equals(command))
			{
				oRet = oCurItem.copyOfItem();
				break;
			}
		}
		return oRet;
	}

	/**
	 * Returns null instead of throwing for an out-of-range index.
	 */
	public IListItem getSelectedListItem(int index)
	{
		IListItem oRet = null;

		if (index >= 0 && index < listSelectedCommands.size())
		{
			oRet = listSelectedCommands.get(index);
		}

		return oRet;
	}

	private void setSelectedListItem(int index, IListItem value)
	{
		listSelectedCommands.set(index, value);
	}

	public ImageIcon getIcon(int index)
	{
		ImageIcon oRet = null;

		if (index >= 0 && index < listIcons.size())
		{
			oRet = listIcons.get(index);
		}

		return oRet;
	}

	private void setImageIcon(int index, ImageIcon value)
	{
		listIcons.set(index, value);
	}

	public int getColumnCount()
	{
		// Must stay in step with the four column ids above.
		return 4;
	}

	@Override
	public String getColumnName(int col)
	{
		String result = "";
		switch (col)
		{
		case INDICATOR_COL_ID:
			result = "";
			break;
		case COMMAND_COL_ID:
			result = "Command";
			break;
		case VALUE_COL_ID:
			result = "Value";
			break;
		case REMOVE_COL_ID:
			result = "-";
			break;
		default:
			LOG.error("CommandsTableModel.getColumnName - invalid column id: " + col);
			result = "";
		}
		return result;
	}

	/**
	 * One row per selected command; listIcons is kept the same length so both lists share a row
	 * index.
	 */
	public int getRowCount()
	{
		return listSelectedCommands.size();
	}

	public Object getValueAt(int row, int col)
	{
		IListItem selectedItem = getSelectedListItem(row);

		Object oRet = "";

		if (null != selectedItem)
		{
			switch (col)
			{
			case INDICATOR_COL_ID:
				// Reads the icon list directly, relying on it having an entry for every selected
				// row.
				oRet = listIcons.get(row);
				break;
			case COMMAND_COL_ID:
				oRet = selectedItem.toString();
				break;
			case VALUE_COL_ID:
				if (selectedItem.hasValue())
				{
					if (false == selectedItem.isHexValue())
					{
						oRet = new Integer(selectedItem.getValue());
					}
					else
					{
						// A hex item is returned as a string, e.g. 255 becomes "ff", while other
						// items are returned as an Integer.
						oRet = Integer.toHexString(selectedItem.getValue());
					}
				}
				break;
			case REMOVE_COL_ID:
				// No remove icon on the final add row, nor on the first row while only two rows
				// exist.
				if (row == getRowCount() - 1)
				{
					// DO NOTHING
				}
				else
				{
					if (isLastCommandRow(row))
					{
						// NOT ADDED YET
					}
					else
					{
						oRet = icon;
					}
				}
				break;
			default:
				break;
			}
		}
		else
		{
			LOG.error("CommandsTableModel.getValueAt - cannot retrieve selected item for row: " + row);
		}
		return oRet;
	}

	@Override
	public boolean isCellEditable(int row, int col)
	{

		boolean bRet = false;

		switch (col)
		{
		case INDICATOR_COL_ID: // Indicator icon
			bRet = false;
			break;
		case COMMAND_COL_ID: // Command
			bRet = true;
			break;
		case VALUE_COL_ID: // Value
			// Unlike getValueAt, this does not check for a null item, so it expects row to be in
			// range.
			if (getSelectedListItem(row).hasValue()) bRet = true;
			break;
		case REMOVE_COL_ID: // Remove link
			bRet = false;
			break;
		default:
			LOG.error("CommandsTableModel.isCellEditable - invalid column id: " + col);
			bRet = false;
		}
		return bRet;
	}

	@Override
	public void setValueAt(Object value, int row, int col)
	{
		// Updates to rows past the end are ignored silently.
		if (row < getRowCount())
		{
			IListItem selectedItem;
			String sCommand;
			int nValue;

			switch (col)
			{
			case INDICATOR_COL_ID: // Indicator icon
				setImageIcon(row, (ImageIcon) value);

				fireTableCellUpdated(row, col);
				break;
			case COMMAND_COL_ID: // Command name combo
				sCommand = (String) value;

				// Check to see if this is the last row (the auto add row)
				if (isLastCommandRow(row) && "".equals(sCommand))
				{
					// Empty selection in the auto add row, nothing to change
				}
				else
				{
					// Retrieve the selected list item using the string
					IListItem newSelectedItem = getListItemForCommandString(sCommand);

					// An unknown command string gives a null item, which is logged below.
					if (null == newSelectedItem || ! (0 == newSelectedItem.compareTo(getSelectedListItem(row))))
					{
						/**
						 * Call wildcard adapter to check that this is legal.
						 * Otherwise use fireTableCellUpdated(row, col) to
						 * refresh the list and roll back the change in the
						 * combo box.
						 */
						if (null == newSelectedItem || true == m_oAdapter.isCommandChangeAllowed(getSelectedListItem(row), newSelectedItem))
						{
							// Change command for the selected row
							if (null != newSelectedItem)
							{
								setSelectedListItem(row, newSelectedItem);

								fireTableRowsUpdated(row, row);
							}
							else
							{
								LOG.error("CommandsTableModel.setValueAt - cannot retrieve list item for command name: " + sCommand
										+ ".");
							}
						}
						else
						{
							// Do not allow change of a command
							fireTableCellUpdated(row, COMMAND_COL_ID);
						}
					}
					else
					{
						// No change in cell value, do not do anything
					}
				}
				break;
			case VALUE_COL_ID: // Value
				selectedItem = getSelectedListItem(row);
				if (null != selectedItem)
				{
					// Check that item has a value
					if (selectedItem.hasValue())
					{
						// Validate
						int nMaxValue = selectedItem.getMaxValue();
						int nMinValue = selectedItem.getMinValue();
						nValue = 0;
						boolean bNumberFormatValid = true;
						String stringValue = value.toString();
						try
						{
							if (selectedItem.isHexValue())
							{
								// The radix depends on the item, so "10" means 16 for a hex item
								// and 10 otherwise.
								nValue = Integer.parseInt(stringValue, 16);
							}
							else
							{
								nValue = Integer.parseInt(stringValue, 10);
							}
						}
						catch (Exception nfe)
						{
							NewGuiUtilities.showWarningMsgBox("Invalid value format.", m_oAdapter.getWindowId());
							bNumberFormatValid = false;
						}

						// Bounds are inclusive; a value equal to the min or max is accepted.
						if (bNumberFormatValid && (nValue < nMinValue || nValue > nMaxValue))
						{
							if (false == selectedItem.isHexValue())
							{
								NewGuiUtilities.showWarningMsgBox("Entered value is outside of allowed range." + "\nMinimum: "
										+ nMinValue + ", Maximum: " + nMaxValue, m_oAdapter.getWindowId());
							}
							else {
								NewGuiUtilities.showWarningMsgBox("Entered value is outside of allowed range." + "\nMinimum: "
										+ Integer.toHexString(nMinValue) + ", Maximum: " + Integer.toHexString(nMaxValue), m_oAdapter.getWindowId());
							}
							bNumberFormatValid = false;
						}

						// Set item's value
						if (bNumberFormatValid)
						{
							// An event fires only when the value actually changes.
							if (selectedItem.getValue() != nValue)
							{

								selectedItem.setValue(nValue);
								fireTableCellUpdated(row, col);
							}
						}
						else
						{
							// Refresh cell to contain proper value
							fireTableCellUpdated(row, col);
						}
					}
				}
				else
				{
					LOG.error("CommandsTableModel.setValueAt - cannot retrieve selected item for row index: " + row + ".");
				}
				break;
			case REMOVE_COL_ID: // Remove
				break;
			}
		}
	}

	public Class getColumnClass(int c)
	{
		Class oModel;

		switch (c)
		{
		case INDICATOR_COL_ID:
			oModel = ImageIcon.class;
			break;
		case COMMAND_COL_ID:
			oModel = String.class;
			break;
		case VALUE_COL_ID:
			oModel = Integer.class;
			break;
		case REMOVE_COL_ID:
			oModel = String.class;
			break;
		default:
			oModel = ImageIcon.class;
			break;
		}

		return oModel;
	}

	public void addNewRow()
	{
		// Each new row starts as the first available command, so listCommands must not be empty.
		listSelectedCommands.add(listCommands.get(0).copyOfItem());
		listIcons.add(WildcardTablePanel.ICON_EMPTY);

		// nIndex is the new size, one past the inserted row, e.g. 3 when the row went in at index
		// 2. The full data-changed event that follows refreshes every row anyway.
		int nIndex = listSelectedCommands.size();
		fireTableRowsInserted(nIndex, nIndex);
		fireTableDataChanged();
	}

	/**
	 * Removes a row from the table.
	 * 
	 * @param rowNumber Row number
	 */
	public void removeRow(int rowNumber)
	{
		// Both lists are shortened together so they stay the same length.
		listSelectedCommands.remove(rowNumber);
		listIcons.remove(rowNumber);

		/**
		 * Update the command sequence indicators included in the combo box item
		 * after removing this row.
		 */
		updateIndicators(rowNumber);

		fireTableRowsDeleted(rowNumber, rowNumber);
		fireTableDataChanged();
	}

	/**
	 * Updates the indicators included in each combo box item after a row is
	 * removed.
	 * 
	 * @param fromRow first row to update
	 */
	private void updateIndicators(int fromRow)
	{
		for (int row = fromRow; row < getRowCount(); row++)
		{
			IListItem oSelectedItem = getSelectedListItem(row);
			// The position is set before refreshIndicators, and the icon is rebuilt from the
			// indicators that result.
			oSelectedItem.setPositionIndex(row);
			oSelectedItem.refreshIndicators();
			setImageIcon(row, WildcardTablePanel.getIconForCommandIndicators(oSelectedItem.getItemIndicator(), 
																			 oSelectedItem.getValueIndicator()));
		}
	}

	/**
	 * Indicates whether or not the row at the parameter is the last combo box.
	 * That is, the empty row that already contains a combo box but is not
	 * officially added yet.
	 * 
	 * 
	 * @param rowNumber row to check
	 * @return true if the table has two rows and rowNumber is the first one
	 */
	private boolean isLastCommandRow(int rowNumber)
	{
		boolean bRet = false;

		// Only true when exactly two rows exist and row 0 is asked about. Any other row count
		// always gives false.
		if (2 == getRowCount() && 0 == rowNumber)
		{
			bRet = true;
		}

		return bRet;
	}

}
