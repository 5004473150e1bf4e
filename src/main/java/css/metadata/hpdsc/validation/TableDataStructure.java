package css.metadata.hpdsc.validation;

import css.core.util.CSSUtilities;
import css.core.util.CssConstants;

import java.util.Enumeration;
import java.util.Hashtable;

import pnm.config.configwindow.Window;
import pnm.config.configwindow.XField;
import pnm.config.configwindow.XWindow;
import pnm.config.misc.Constants;
import pnm.util.Audit;

/**
* Data structure containing most details of SC channel and OBT tables XFields.
* Each XField of a table row is grouped logically for easy retrieval. Another
* data structure provides access using the channel number or OBT element number
* as a key.
*/
public class TableDataStructure implements  CssConstants,Constants
{
	/**
	 * Column positions within a channel row array; each value must be below CHAN_MAX_COLUMN, which
	 * sizes the array built in initChannelTable.
	 */
	public static final int        CHAN_NO_INDEX            = 0;
	public static final int        CHAN_USAGE_INDEX         = 1;
	public static final int        CHAN_STATE_INDEX         = 2;
	public static final int        BSI_CAP_INDEX            = 3;
	public static final int        CC_CAP_INDEX             = 4;
	public static final int        CC_PREF_INDEX            = 5;
	public static final int        TX_OTA_INDEX             = 6;
	public static final int        TX_FREQ_INDEX            = 7;
	public static final int        RX_FREQ_INDEX            = 8;
	public static final int        RX_OTA_INDEX             = 9;
	public static final int        BAND_ID_INDEX            = 10;
	public static final int        RX_BAND_ELEM_INDEX       = 11;
	public static final int        CHAN_ASSIGN_TYPE_INDEX   = 12;

        /**
         * Screen field names matched case-insensitively in initChannelTable to decide which column
         * a field lands in.
         */
        private static final String    CHAN_INDEX_FLD       = "scChlConfigIndex";
	private static final String    CHAN_USAGE           = "scChannelUsage";
	private static final String    CHAN_STATE           = "scCommonChlRequestedState";
	private static final String    BSI_CAP              = "scChlBsi";
	private static final String    CC_CAP               = "scChlControl";
	private static final String    CC_PREF_LEVEL        = "scChlPrefLevel";

	private static final String    TX_FREQ              = "scChlRFTxChlFreq";
	private static final String    RX_FREQ              = "scChlRFRxChlFreq";
	public  static final String    TX_OTA_CHAN_NUM      = "scChlTxOTAChannelNumber";
	public  static final String    RX_OTA_CHAN_NUM      = "scChlRxOTAChannelNumber";
	private static final String    TX_BAND_ELEM         = "scChlTxBandId";
	private static final String    RX_BAND_ELEM         = "scChlRxBandId";
	private static final String    CHAN_ASSIGN_TYPE     = "scChlExplicitFlag";
	/**
	 * Length of every channel row array; must stay one more than the highest channel column index
	 * (12).
	 */
	private static final int       CHAN_MAX_COLUMN      = 13;

	/**
	 * Column positions within a band plan row array; each must be below BAND_PLAN_MAX_COLUMN.
	 */
	public static final int        BAND_PLAN_ELEMENT_INDEX = 0;
	public static final int        IDENTIFIER_ENABLE_INDEX = 1;
	public static final int        BASE_FREQ_INDEX         = 2;
	public static final int        CHAN_SPACING_INDEX      = 3;
	public static final int        SCR_TX_RX_OFFSET_INDEX  = 4;
	public static final int        SNMP_TX_RX_OFFSET_INDEX = 5;
	public static final int        RX_BANDWIDTH_INDEX      = 6;

	private static final int       BAND_PLAN_MAX_COLUMN = 7;
	private static final String BAND_PLAN_INDEX_FLD  = "freqBandPlanIndex";
	private static final String VALID_FLAG           = "freqBandPlanEntryValidFlag";
	private static final String BASE_FREQ            = "freqBandPlanRxBaseFreq";
	private static final String CHAN_SPACING         = "freqBandPlanRxChlSpacing";
	private static final String SCR_TXRX_OFFSET      = "scFreqBandPlanTxRxOffset";
	private static final String SNMP_TXRX_OFFSET     = "freqBandPlanTxRxOffset";
	private static final String RX_BANDWIDTH         = "freqBandPlanRxBandwidth";

	/**
	 * Highest valid channel and element numbers; the lookup arrays are one longer so numbers 1..N
	 * index directly and slot 0 stays empty.
	 */
	public static final int CHANNEL_TABLE_SIZE  = 5;
	public static final int BAND_PLAN_TABLE_SIZE  = 2;

        private static final String    FILE              = "TableDataStructure";

	/**
	 * Polling interval and retry limit used while waiting for a window to finish populating; the
	 * longest wait is about sleepTime times sleepCount.
	 */
	private static int		sleepTime		 = CSSUtilities.getMetadataSleepTime();
	private static int		sleepCount 	 = CSSUtilities.getMetadataSleepCount();

	/**
	 * Shared static state rebuilt by initialize(); the row-id tables map a row id to its XField
	 * array, and the maps turn a channel or element number into a row id. All are null until
	 * initialize() runs, so the row-id lookups throw before then.
	 */
	private static Hashtable  m_chanTable        = null;
	private static Hashtable  m_obtTable         = null;
	private static Object[] m_obtRowIdMap      = null;
	private static Object[] m_chanRowIdMap     = null;

	/**
	* Function Name: initialize
	* Description  : Method that populates the table XFields related to the SC channel
	*                and OBT tables
	* Parameters   : None
	* Returns      : void
	*/
        public static void initialize(){
                    // Scans every open window and rebuilds the tables for the OBT and channel
                    // windows it finds; a table whose window is absent keeps its previous contents
                    // or stays null.
                    Audit.audit(1009,FILE,"initialize()");
			Enumeration eList = Window.getInstances();

			// Initialize all the XFields for the SC channel and OBT tables
			while (eList.hasMoreElements()){
				XWindow aWin = (XWindow)eList.nextElement();

				String winName = aWin.get_window_name();

				if (winName.equalsIgnoreCase("other_band_trunking"))
					initObtTable(aWin);
				else if (winName.equalsIgnoreCase("channel_window"))
					initChannelTable(aWin);
			}

			Audit.audit(1010,FILE,"Exit initialize()");
	}

	/**
	* Function Name: getChannel
	* Description  : Method that obtains the Table XFields based on the channel number
	*                passed in.
	* Parameters   : chanNo - channel number
	* Returns      : channelData - channel table XFields for the channel number
	*/
	public static XField[] getChannel(int chanNo)
	{
		Audit.audit(1009,FILE,"getChannel(): channel no. = " + chanNo);

		XField[] channelData = null;

		// A number outside 0..CHANNEL_TABLE_SIZE throws here; the catch logs it and null is
		// returned, so callers must handle null.
		try {
			// obtain the row Id based on the channel number
			Object rowId = m_chanRowIdMap[chanNo];
			if (rowId != null)
				channelData = (XField[])m_chanTable.get(rowId);
		} catch (Exception e) {
			Audit.error(FILE,e+" while trying to access channel table XField data structure for channel number " + chanNo);
			e.printStackTrace();
		}

		Audit.audit(1010,FILE,"Exit getChannel(): channelData = " + channelData);
		return channelData;
	}

	/**
	* Function Name: getChannel
	* Description  : Method that obtains the Table XFields based on the channel row Id
	*                passed in.
	* Parameters   : rowId - channel table row Id
	* Returns      : channelData - channel table XFields for the row Id
	*/
	public static XField[] getChannel(Object rowId)
	{
		Audit.audit(1009,FILE,"getChannel(): row ID = " + rowId);

		// No bounds or null guard: calling this before initialize() throws a NullPointerException,
		// and an unknown row id returns null.
		XField[] channelData = (XField[])m_chanTable.get(rowId);

		Audit.audit(1010,FILE,"Exit getChannel(): channelData = " + channelData);
		return channelData;
	}

	/**
	* Function Name: getChannelField
	* Description  : Method that obtains the Table XField based on the channel number, identified
         *                by the column index.
	* Parameters   : chanNo - channel number, fieldIdx - column index.
	* Returns      : chFld - XField for the channel field of the given column index
	*/
	public static XField getChannelField(int chanNo, int fieldIdx)
	{
		Audit.audit(1009,FILE,"getChannelField(): channel no. = " + chanNo + " fieldIdx = " + fieldIdx);

		XField chFld = null;
		XField[] chRow = getChannel(chanNo);

		// Returns null, rather than throwing, for a missing row or an out-of-range column; a
		// column whose field was never seen is also null.
		if ((chRow != null) && ((fieldIdx >= 0) && (fieldIdx < chRow.length)))
			chFld = chRow[fieldIdx];

		Audit.audit(1010,FILE,"Exit getChannelField(): Field = " + chFld);
		return chFld;
	}

	/**
	* Function Name: getChannelField
	* Description  : Method that obtains the Table XField based on the channel row Id, identified
         *                by the column index.
	* Parameters   : rowId - channel row Id, fieldIdx - column index.
	* Returns      : chFld - XField for the channel field of the given column index
	*/
	public static XField getChannelField(Object rowId, int fieldIdx)
	{
		Audit.audit(1009,FILE,"getChannelField(): row ID = " + rowId + " fieldIdx = " + fieldIdx);

		XField chFld = null;
		XField[] chRow = getChannel(rowId);

		if ((chRow != null) && ((fieldIdx >= 0) && (fieldIdx < chRow.length)))
			chFld = chRow[fieldIdx];

		Audit.audit(1010,FILE,"Exit getChannelField(): Field = " + chFld);
		return chFld;
	}

	/**
	* Function Name: getBandPlanElement
	* Description  : Method that obtains the Table XFields based on the OBT element number
	*                passed in.
	* Parameters   : elementNo - OBT table element number
	* Returns      : elementData - OBT Table XFields's for the specific element number
	*/
	public static XField[] getBandPlanElement(int elementNo)
	{
		Audit.audit(1009,FILE,"getBandPlanElement(): element no. = " + elementNo);

		XField[] elementData = null;

		try {
			// obtain the row Id based on the element number
			Object rowId = m_obtRowIdMap[elementNo];
			if (rowId != null)
				elementData = (XField[])m_obtTable.get(rowId);
		} catch (Exception e) {
			Audit.error(FILE,e+" while trying to access OBT XField data structure for element number " + elementNo);
			e.printStackTrace();
		}
		Audit.audit(1010,FILE,"Exit getBandPlanElement(): element Data = " + elementData);
		return elementData;
	}

	/**
	* Function Name: getBandPlanElement
	* Description  : Method that obtains the Table XFields based on the Band Plan Element row Id
	*                passed in.
	* Parameters   : rowId - OBT Table element row Id
	* Returns      : elementData - OBT Table XFields for the element row Id
	*/
	public static XField[] getBandPlanElement(Object rowId)
	{
		Audit.audit(1009,FILE,"getBandPlanElement(): row ID = " + rowId);

		// Throws if the OBT table was never initialised; an unknown row id returns null.
		XField[] elementData = (XField[])m_obtTable.get(rowId);

		Audit.audit(1010,FILE,"Exit getBandPlanElement(): element Data = " + elementData);
		return elementData;
	}

	/**
	* Function Name: getBandPlanField
	* Description  : Method that obtains the Table XField based on the Band Plan Element number, identified
         *                by the column index.
	* Parameters   : elementNo - element number, fieldIdx - column index.
	* Returns      : obtFld - XField for the OBT field of the given column index
	*/
	public static XField getBandPlanField(int elementNo, int fieldIdx)
	{
		Audit.audit(1009,FILE,"getBandPlanField(): element no. = " + elementNo + " fieldIdx = " + fieldIdx);

		XField obtFld = null;
		XField[] elementRow = getBandPlanElement(elementNo);

		if ((elementRow != null) && ((fieldIdx >= 0) && (fieldIdx < elementRow.length)))
			obtFld = elementRow[fieldIdx];

		// Uses the getChannelField label in the log even though this is the band plan lookup.
		Audit.audit(1010,FILE,"Exit getChannelField(): Field = " + obtFld);
		return obtFld;
	}

	/**
	* Function Name: getBandPlanField
	* Description  : Method that obtains the Table XField based on the Band Plan Element row Id, identified
         *                by the column index.
	* Parameters   : rowId - element row Id, fieldIdx - column index.
	* Returns      : obtFld - XField for the OBT field of the given column index
	*/
	public static XField getBandPlanField(Object rowId, int fieldIdx)
	{
		Audit.audit(1009,FILE,"getBandPlanField(): row ID. = " + rowId + " fieldIdx = " + fieldIdx);

		XField obtFld = null;
		XField[] elementRow = getBandPlanElement(rowId);

		if ((elementRow != null) && ((fieldIdx >= 0) && (fieldIdx < elementRow.length)))
			obtFld = elementRow[fieldIdx];

		Audit.audit(1010,FILE,"Exit getChannelField(): Field = " + obtFld);
		return obtFld;
	}

	/**
	* Function Name: initObtTable
	* Description  : This function initializes the OBT(Other Band Trunking) Table
	*			     XFields into a suitable data structure for easy data
	*			     retrieval when required.
	* Parameters   : win - window containing the OBT XFields
	*/
	private static void initObtTable(XWindow win)
	{
		Audit.audit(1009,FILE,"initObtTable(): win = " + win);

		// allow screen population to complete first
		try {
			int counter = 0;

			// Waits at most sleepCount intervals for population to finish, then continues either
			// way, so fields may hold values from before population completed.
			while(counter < sleepCount && win.get_populating_window() == 1) {
				Thread.sleep(sleepTime);
				counter++;
			}
		} catch (Exception e) {
			Audit.audit(1002,FILE,e.toString() + " : While waiting for OBT table to be populated");
		}

		// Replaces the existing structures rather than merging, so rows from an earlier window
		// instance are dropped.
		m_obtTable = new Hashtable();
		m_obtRowIdMap = new Object[BAND_PLAN_TABLE_SIZE + 1];

		for (Enumeration e2=win.getTableFieldsInWindow() ; e2.hasMoreElements() ;)
		{
			XField obtFld = (XField)e2.nextElement();
			String fld = obtFld.get_field_name();
			Object rowId = obtFld.get_row_id();

			// A row array is created on the first field seen for a row id; later fields of the
			// same row fill in other columns.
			XField[] elementData = (XField[])m_obtTable.get(rowId);
			if (elementData == null)
			{
				elementData = new XField[BAND_PLAN_MAX_COLUMN];
				m_obtTable.put(rowId, elementData);
			}

			if (fld.equalsIgnoreCase(BAND_PLAN_INDEX_FLD))
			{
				elementData[BAND_PLAN_ELEMENT_INDEX] = obtFld;
				try {
					// Only element numbers 1..BAND_PLAN_TABLE_SIZE get mapped. If two rows carry
					// the same number, the later one wins. A non-numeric value leaves the row
					// reachable only by its row id.
					int elementNo = Integer.parseInt(obtFld.get_current_value());
					// skip element number 0
					if (elementNo >= 1 && elementNo <= BAND_PLAN_TABLE_SIZE)
						m_obtRowIdMap[elementNo] = rowId;
				} catch (Exception ex) {
					Audit.error(FILE,"Band Plan Element index field has a non-numeric value");
				}
			} else if (fld.equalsIgnoreCase(BASE_FREQ))
				elementData[BASE_FREQ_INDEX] = obtFld;
			else if (fld.equalsIgnoreCase(CHAN_SPACING))
				elementData[CHAN_SPACING_INDEX] = obtFld;
			else if (fld.equalsIgnoreCase(SCR_TXRX_OFFSET))
				elementData[SCR_TX_RX_OFFSET_INDEX] = obtFld;
			else if (fld.equalsIgnoreCase(SNMP_TXRX_OFFSET))
				elementData[SNMP_TX_RX_OFFSET_INDEX] = obtFld;
			else if (fld.equalsIgnoreCase(RX_BANDWIDTH))
				elementData[RX_BANDWIDTH_INDEX] = obtFld;
			else if (fld.equalsIgnoreCase(VALID_FLAG))
				elementData[IDENTIFIER_ENABLE_INDEX] = obtFld;
		}

		Audit.audit(1010,FILE,"Exit initObtTable()");
	}

	/**
	* Function Name: initChannelTable
	* Description  : This function initializes the SC channel Table XFields
	*			     into a suitable data structure for easy data
	*			     retrieval when required.
	* Parameters   : win - window containing the channel XFields
	*/
	private static void initChannelTable(XWindow win)
	{
		Audit.audit(1009,FILE,"initChannelTable(): win = " + win);

		// allow screen population to complete first
		try {
			int counter = 0;

			// Same bounded wait as for the OBT table; after the timeout, indexing proceeds on
			// whatever values are present.
			while(counter < sleepCount && win.get_populating_window() == 1) {
				Thread.sleep(sleepTime);
				counter++;
			}
		} catch (Exception e) {
			Audit.audit(1002,FILE,e.toString() + " : While waiting for Channel table to be populated");
		}

		// Fresh tables on each call; any reference still held to an older row array is not
		// updated.
		m_chanTable = new Hashtable();
		m_chanRowIdMap = new Object[CHANNEL_TABLE_SIZE + 1];

		for (Enumeration e2=win.getTableFieldsInWindow() ; e2.hasMoreElements() ;)
		{
			XField chanFld = (XField)e2.nextElement();
			String fld = chanFld.get_field_name();
			Object rowId = chanFld.get_row_id();

			XField[] chanData = (XField[])m_chanTable.get(rowId);
			if (chanData == null)
			{
				chanData = new XField[CHAN_MAX_COLUMN];
				m_chanTable.put(rowId, chanData);
			}

			if (fld.equalsIgnoreCase(CHAN_INDEX_FLD))
			{
				chanData[CHAN_NO_INDEX] = chanFld;
				try {
					// Channel numbers outside 1..CHANNEL_TABLE_SIZE still get a row but no number
					// mapping; with duplicate numbers, the last row read takes the slot.
					int chanNo = Integer.parseInt(chanFld.get_current_value());
					if (chanNo >= 1 && chanNo <= CHANNEL_TABLE_SIZE)
						m_chanRowIdMap[chanNo] = rowId;
				} catch(Exception ex) {
					Audit.error(FILE,"Channel Number field has a non-numeric value");
				}
			} else if (fld.equalsIgnoreCase(CHAN_USAGE))
				chanData[CHAN_USAGE_INDEX] = chanFld;
			else if (fld.equalsIgnoreCase(CHAN_STATE))
				chanData[CHAN_STATE_INDEX] = chanFld;
			else if (fld.equalsIgnoreCase(BSI_CAP))
				chanData[BSI_CAP_INDEX] = chanFld;
			else if (fld.equalsIgnoreCase(CC_CAP))
				chanData[CC_CAP_INDEX] = chanFld;
			else if (fld.equalsIgnoreCase(CC_PREF_LEVEL))
				chanData[CC_PREF_INDEX] = chanFld;
			else if (fld.equalsIgnoreCase(TX_FREQ))
				chanData[TX_FREQ_INDEX] = chanFld;
			else if (fld.equalsIgnoreCase(RX_FREQ))
				chanData[RX_FREQ_INDEX] = chanFld;
			else if (fld.equalsIgnoreCase(TX_BAND_ELEM))
				chanData[BAND_ID_INDEX] = chanFld;
			else if (fld.equalsIgnoreCase(RX_BAND_ELEM))
				chanData[RX_BAND_ELEM_INDEX] = chanFld;
			else if (fld.equalsIgnoreCase(CHAN_ASSIGN_TYPE))
				chanData[CHAN_ASSIGN_TYPE_INDEX] = chanFld;
			else if (fld.equalsIgnoreCase(TX_OTA_CHAN_NUM))
				chanData[TX_OTA_INDEX] = chanFld;
			else if (fld.equalsIgnoreCase(RX_OTA_CHAN_NUM))
				chanData[RX_OTA_INDEX] = chanFld;
		}

		Audit.audit(1010,FILE,"Exit initChannelTable()");
	}
}
