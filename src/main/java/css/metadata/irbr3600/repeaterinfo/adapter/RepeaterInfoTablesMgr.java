package css.metadata.irbr3600.repeaterinfo.adapter;

import css.metadata.irbr3600.repeaterinfo.view.RepeaterInfoFrame;

import java.io.FileWriter;
import java.io.IOException;
import java.util.Vector;

import pnm.config.configwindow.EnumXField;
import pnm.config.configwindow.XField;
import pnm.newgui.common.NewGuiDataEventsListener;
import pnm.newgui.common.NewGuiTablesManager;
import pnm.newgui.common.NewGuiUtilities;
import pnm.ui.UIConfigField;
import pnm.ui.UIConfigTable;
import pnm.util.PnmLogger;

/**
 * This class is used to dynamically position various RepeaterInfo resources,
 * providing a mapping between the Resources of the same entry.  The user will navigate
 * between these resource elements.  Thus we map the field controls and the index/names.
 */
public class RepeaterInfoTablesMgr extends NewGuiTablesManager {
	// --------------------------------------------------------------------
	// global constant allocations...
	// --------------------------------------------------------------------
	public static final int GUI_CONTROLS_TABLE_ROW_IDX = 0;

	// --------------------------------------------------------------------
	// global variable allocations...
	// --------------------------------------------------------------------
	private RepeaterInfoAdapter m_repeaterInfoAdapter = null;

	private static final PnmLogger LOG = PnmLogger
			.getPnmLogger(RepeaterInfoTablesMgr.class);

	// --------------------------------------------------------------------
	// construction...
	// --------------------------------------------------------------------
	public RepeaterInfoTablesMgr(
			final NewGuiDataEventsListener dataEventsListener,
			final RepeaterInfoAdapter repeaterInfoAdapter) {

		/* ctor() of base class */
		super(dataEventsListener);

		/* share the one-panel mode handler for tables events */
		m_oPnmTablesEventHandler = new OnePanelModePnmTableEventsHandler();

		m_repeaterInfoAdapter = repeaterInfoAdapter;
	}/* end of ctor() */

	/*
	 * The goal here is provide a separate mapping for each and every Resource
	 * Identifier that's defined on the screen, unique.
	 * 
	 * @see pnm.newgui.common.NewGuiTablesManager#getControlForTableCellFromPnmRowId(java.lang.String,
	 *      java.lang.Integer, int, boolean)
	 * 
	 * @param tableName
	 * @param rowId
	 * @param columnIdx
	 * @return UIConfigField
	 */
	private UIConfigField getOneGuiModeControl(final String tableName,
			final Integer rowId, final Integer columnIdx) {

		UIConfigField field;
		field = null;

		/* take no action if the notification of changes is off */
		if (true == this.m_oEventsListener.isFieldChangeNotificationOn()) {
			// Assumes the adapter's internal frame is a RepeaterInfoFrame; any other frame type
			// throws ClassCastException here.
			RepeaterInfoFrame infoFrame = (RepeaterInfoFrame) m_repeaterInfoAdapter
					.getJInternalFrame();
			int selectedRepeaterIdx = m_repeaterInfoAdapter
					.getRepeaterIdx(infoFrame.getSelectedRepeaterNum());
			// A control is returned only when the row belongs to the repeater selected in the
			// frame, compared by repeater index.
			int nFriendlyRowId = super.getFriendlyRowId(tableName, rowId);
			int nExpectedRepeaterIdx = -1;

			// In the common group the friendly row id is taken directly as the repeater index.
			if (tableName.equals("common_repeater_params_group")) {
				nExpectedRepeaterIdx = nFriendlyRowId;
			} else if (tableName.equals("irbr_only_params_group")) {
				// In the IRBR-only group the repeater is found through the channel number stored
				// in the row; a value that is not an integer makes parseInt throw
				// NumberFormatException.
				String valueInRow = getFieldValueInRow("irbr_only_params_group",
						"trunkBR3600MCChannelNumberIrbrOnly", nFriendlyRowId);
				nExpectedRepeaterIdx = m_repeaterInfoAdapter
						.getRepeaterIdx(Integer.parseInt(valueInRow));
			}

			// For any other table the expected index stays -1, so a control is returned only if
			// the selected index is also -1.
			if (selectedRepeaterIdx == nExpectedRepeaterIdx) {
				TableInfo oTableInfo = getTableInfo(tableName);
				if (null != oTableInfo) {
					/*
					 * always define the first row as the control row, for this
					 * one-mode approach
					 */
					Integer pnmRowId = oTableInfo.getPnmRowId(0);

					/* return the control from the performing class */
					if (0 <= columnIdx.intValue()) {
						// Passing false reaches the base lookup directly; the override below would
						// route a false call back into this method.
						field = super.getControlForTableCellFromPnmRowId(
								tableName, pnmRowId, columnIdx, false);
					} else {
						LOG.error("getOneGuiModeControl - Column is less than zero");
					}
				}
			}
		}

		return field;
	}/* end of getOneGuiModeControl(..) - UIConfigField */

	/*
	 * (non-Javadoc)
	 * 
	 * @see pnm.newgui.common.NewGuiTablesManager#getControlForTableCellFromPnmRowId(java.lang.String,
	 *      java.lang.Integer, int, boolean)
	 */
	protected UIConfigField getControlForTableCellFromPnmRowId(
			final String tableName, final Integer pnmRowId, final int columnIdx,
			final boolean isForPlaying) {
		/*
		 * initialize the control local variable while it is assumed the result
		 * will be found...
		 */
		Object oFieldOrControl = null;

		/* need to make sure that the use of this class is "switch-able" */
		if (true == isForPlaying) {
			// The playing path skips the selected-repeater mapping and uses the base lookup
			// unchanged.
			oFieldOrControl = super.getControlForTableCellFromPnmRowId(
					tableName, pnmRowId, columnIdx, isForPlaying);
		} else {
			/*
			 * getOneGuiModeControl() will check 'if mode is on' prior to mapping
			 * the selected control
			 */
			oFieldOrControl = getOneGuiModeControl(tableName, pnmRowId,
					columnIdx);
		}

		// Null whenever notification is off, the row is for another repeater, the table is unknown
		// or the column is negative.
		return (UIConfigField) oFieldOrControl;
	}/* end of getControlForTableCellFromPnmRowId() - UIConfigField */

	/**
	 * Method updateControlToDisplayTableCell
	 * 
	 * Updates the control associated to the given UIConfigTable object and
	 * validates that the control represents the representative cell in the
	 * given index
	 * 
	 * @param tableName
	 * @param column
	 * @param row
	 */
	void updateControlToDisplayTableCell(final String tableName,
			final int column, final int row) {
		/* validate command parameters */
		if ((0 <= column) && (0 <= row)) {
			/*
			 * obtain the control which represents the table cell from this index
			 */
			UIConfigField field = getControlForTableCell(tableName, row, column,
					false);

			/* insure the field object is not null */
			if (null != field) {
				// Fetches the data object for the requested row, while the control may be the
				// shared control row, so the control shows that row's values.
				XField fieldDict = getCallbackObjForCell(column, row, tableName);

				/* validate that the dictionary object was found */
				if (null != fieldDict) {
					// Only called when both the control and its XField exist; if the control is
					// missing, nothing is logged.
					initializeControl(fieldDict, field, null);
				} else {
					LOG.error("updateControlToDisplayTableCell - cannot find XField. col: "
							+ column
							+ ", row:"
							+ row
							+ ", table: "
							+ tableName);
				}
			}/* end if - record has a valid field object */
		} else {
			LOG.error("updateControlToDisplayTableCell - invalid table data. col: "
					+ column + ", row:" + row + ", table: " + tableName);
		}/* end if - command is valid */
	}/* end of updateControlToDisplayTableCell() - void */

	/**
	 * Method getControlForTableField
	 *
	 * @param fieldName
	 * @param tableName
	 * @return
	 */
	@SuppressWarnings("unused")
	UIConfigField getControlForTableField(final String fieldName,
			final String tableName) {
		/*
		 * initialize the control local variable while it is assumed the result
		 * will be found...
		 */
		UIConfigField field = null;

		if ((null != tableName)) {
			// Looks up row 0 with the name flag true; the name parameter is cleared after the
			// lookup whether or not a field was found.
			field = getControlForTableCell(tableName, 0, fieldName, true);
		} else {
			LOG.error("getControlForTableField - table name is null.");
		}

		/* clear the name parameter of the control */
		NewGuiUtilities.setNameParameter(field, new String(""));

		return field;
	}/* end of getControlForTableField(String, String) - UIConfigField */

	/**
	 * Method: printNameValuePairForTableCell
	 * 
	 * Writes the name/value pair of the given table cell
	 * 
	 * @param groupName
	 * @param tableName
	 * @param rowIdx
	 * @param writer
	 * @throws IOException
	 */
	public void printNameValuePairForTableCell(final String groupName,
			final String tableName, final int rowIdx, final FileWriter writer)
			throws IOException {
		XField fieldDict;

		// Arguments are passed as table then group, the other order from copyFieldData.
		fieldDict = getCallbackObjForCell(tableName, groupName, rowIdx);
		if (null != fieldDict) {
			NewGuiUtilities.printFieldNameValuePair(fieldDict, writer);
		}/* end if - found associated dictionary index */
	}/* end of printNameValuePairForTableCell() - void */

	/**
	 * @param groupName
	 * @param tableName
	 * @param fromRowIdx
	 * @param toRowIdx
	 */
	public void copyFieldData(final String groupName, final String tableName,
			final int fromRowIdx, final int toRowIdx) {
		XField fromDictionaryData, toDictionaryData;

		fromDictionaryData = getCallbackObjForCell(groupName, tableName,
				fromRowIdx);
		toDictionaryData = getCallbackObjForCell(groupName, tableName, toRowIdx);
		if ((null != fromDictionaryData) && (null != toDictionaryData)) {
			// The source's current value becomes the target's current, saved and commit value, and
			// the change indicator is reset to 0, so the copied row shows as unchanged.
			toDictionaryData.set_current_value(fromDictionaryData
					.get_current_value());
			toDictionaryData.set_saved_value(fromDictionaryData
					.get_current_value());
			toDictionaryData.set_commit_value(fromDictionaryData
					.get_current_value());
			toDictionaryData
					.set_change_indicator(0);
			toDictionaryData.setDisabledByDependency(fromDictionaryData
					.getDisabledByDependency());
			toDictionaryData.set_field_state(fromDictionaryData
					.get_field_state());

			/* validate that the dictionary object are enumerated in classification */
			if ((fromDictionaryData instanceof EnumXField)
					&& (toDictionaryData instanceof EnumXField)) {
				EnumXField from, to;

				from = (EnumXField) fromDictionaryData;
				to = (EnumXField) toDictionaryData;

				// Labels and values are copied into new Vectors, so later edits to one row's lists
				// do not touch the other's.
				to.setEnumLabels(new Vector<>(from.getEnumLabels()));
				to.setEnumValues(new Vector<>(from.getEnumValues()));
				to.setDisableLastItem(from.getDisableLastItem());
			}/*
			 * end if - dictionary objects are enumerated fields
			 */
		}/*
		 * end if - validate from and to dictionary objects are provided
		 */
	}/* end of copyFieldData(4) - void */

	// --------------------------------------------------------------------
	// internal class definitions...
	// --------------------------------------------------------------------
	/**
	 * OnePanelModePnmTableEventsHandler
	 * 
	 * Encapsulates the handling of PNM Enterprise events in the context of
	 * one-panel mode.
	 */
	protected class OnePanelModePnmTableEventsHandler extends
			PnmTableEventsHandler {
		// --------------------------------------------------------------------
		// construction...
		// --------------------------------------------------------------------
		protected OnePanelModePnmTableEventsHandler() {
			// Hands the outer manager to the base handler.
			super(RepeaterInfoTablesMgr.this /* pnm mgr reference */);
		}/* end of ctor() */

		/**
		 * pnmCellIndicatorSet
		 * 
		 * Event triggered by pnm, which is used when the change indicator for a
		 * given field changes state. Changing the indicator associated with a
		 * field causes some special handling to occur in the controls used...
		 * 
		 * @param oPnmTable
		 * @param nRowId
		 * @param nColumnIdx
		 * @param nCellIndicatorIndex
		 */
		public void pnmCellIndicatorSet(final UIConfigTable oPnmTable,
				final Integer nRowId, final int nColumnIdx,
				final int nCellIndicatorIndex) {
			/* initialize the local variables */
			String groupName = getTableGroupName(oPnmTable);

			/*
			 * retrieve the control field that represents this table from this
			 * node
			 */
			if (null != groupName) {
				// A negative column means the indicator applies to every column of the row, so
				// each column is handled in the loop below.
				if (0 <= nColumnIdx) {
					UIConfigField oField = getOneGuiModeControl(groupName,
							nRowId, nColumnIdx);

					if (null != oField) {
						// Controls for rows of other repeaters come back null, so only the shown
						// repeater's indicators change.
						oField.setIndicator(nCellIndicatorIndex);
					}/* end if - control field is not null */
				} else {
					/*
					 * column is less-than-zero: either bad range or we need to
					 * iterate on columns explicitly
					 */
					TableInfo tableInfo = getTableInfo(groupName);
					if (tableInfo != null) {
						int numColumns = tableInfo.getNumberOfColumns();

						for (int nAryIdx = 0; nAryIdx < numColumns; nAryIdx++) {
							UIConfigField oField = getOneGuiModeControl(
									groupName, nRowId, nAryIdx);

							if (null != oField) {
								oField.setIndicator(nCellIndicatorIndex);
							}/* end if - control field is not null */
						}/* end for - iterate around the column indices */
					}/* end if - table info object is defined */
				}/* end if - column range is valid */
			}/* end if - group name is not null */
		}/* end of pnmCellIndicatorSet() - void */
	}/* end of class OnePanelModePnmTableEventsHandler */
}/* end of class RepeaterInfoTablesMgr */
