/*
 * Supplies a header tooltip for each column of a partition table. The constructor picks one of two
 * fixed text sets, sub band or radio modulation, and each lookup reads the hovered column's text
 * by its model index.
 */
package css.metadata.irbr3600.bandpartition.view;

import java.awt.event.MouseEvent;

import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumnModel;

class PartitionTableHeader extends JTableHeader {
	private static final long serialVersionUID = 1L;
	private final String ID_TEXT = "Radio and Talkgroup ID (all 4 digits are the radio ID and the upper 3 digits are the talkgroup ID)";
	private final String INDICATOR_TEXT = "Row validation status, green dot - row is changed, red dot - row data is invalid, empty - row is unchanged and valid.";
	private final String REMOVE_TEXT = "Click on the X sign to remove a partition.";

	/**
	 * Entries are indexed by model column, in the same order as the column ids 0 to 5 in
	 * BandPartitionTableModel.
	 */
	private final String[] toolTipsSubband = { INDICATOR_TEXT,
			"The index or ID of an element in the SubBand table.",
			"The lower " + ID_TEXT + " of the sub or full band.",
			"The upper " + ID_TEXT + " of the sub or full band.",
			"Indicates whether the Sub Band is Restricted.",
			REMOVE_TEXT };

	private final String[] toolTipsRadioMod = { INDICATOR_TEXT,
			"The index or ID of a partition in the Radio Modulation table.",
			"The lower " + ID_TEXT + " of the partition.",
			"The upper " + ID_TEXT + " of the partition.",
			"Indicates whether the radio partition is capable of Analog or ASTRO modulation.",
			REMOVE_TEXT };

	private final String[] currentTooltips;

	public PartitionTableHeader(final TableColumnModel model, boolean isSubband) {

		super(model);
		if (isSubband) {
			currentTooltips = toolTipsSubband;
		} else {
			currentTooltips = toolTipsRadioMod;
		}

	}

	@Override
	public String getToolTipText(final MouseEvent e) {

		final java.awt.Point p = e.getPoint();
		final int index = columnAtPoint(p);
		// Converting to the model index keeps each tooltip with its column after the user drags
		// columns into a new order. A point over no column gives -1, which the bounds check below
		// turns into an empty tooltip.
		final int realIndex = getTable().convertColumnIndexToModel(index);
		String text = "";

		if (currentTooltips != null && realIndex >= 0
				&& realIndex < currentTooltips.length) {
			text = currentTooltips[realIndex];
		}

		return text;
	}
}
