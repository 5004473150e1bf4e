package css.metadata.ssc.validation;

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
 *  This class conveniently maps the tables present in the screen into
 *  an internal data structure. This is easier than repetitively parsing
 *  the screen every time a table has to be scanned.
 *
 */
public class TableDataStructure implements CssConstants, Constants
{
    private static final String FILE = "TableDataStructure";

    // Map between the indices of the XField array to the fields in the channel table
    public static final int CHAN_NO_INDEX = 0;
    /**
     * The *_INDEX values are slots in the per-row XField array; each must stay below
     * CHAN_MAX_COLUMN, and 0 to 25 fill all 26 slots.
     */
    public static final int CHAN_USAGE_INDEX = 1;
    public static final int CHAN_STATE_INDEX = 2;
    public static final int DFB_CAP_INDEX = 3;
    public static final int BSI_CAP_INDEX = 4;
    public static final int BSI_CALLSIGN_INDEX = 5;
    public static final int FAILSOFT_CAP_INDEX = 6;
    public static final int CC_CAP_INDEX = 7;
    public static final int CC_PREF_INDEX = 8;
    public static final int PROTECT_CAP_INDEX = 9;
    public static final int VOICE_CAP_INDEX = 10;
    public static final int SUBBAND_INDEX = 11;
    public static final int TX_OTA_INDEX = 12;
    public static final int TX_FREQ_INDEX = 13;
    public static final int RX_FREQ_INDEX = 14;
    public static final int RX_OTA_INDEX = 15;
    public static final int BAND_ID_INDEX = 16;
    public static final int RX_BAND_ELEM_INDEX = 17;
    public static final int CHAN_ASSIGN_TYPE_INDEX = 18;
    public static final int NUMBER_OF_SLOTS_INDEX = 19;
    public static final int TDMA_SLOT1_TX_OTA_INDEX = 20;
    public static final int TDMA_SLOT2_TX_OTA_INDEX = 21;
    public static final int TDMA_TX_BAND_ELEM_INDEX = 22;
    public static final int TDMA_SLOT1_RX_OTA_INDEX = 23;
    public static final int TDMA_SLOT2_RX_OTA_INDEX = 24;
    public static final int TDMA_RX_BAND_ELEM_INDEX = 25;

    // XField names in Channel Table
    private static final String CHAN_INDEX_FLD = "scChlConfigIndex";
    private static final String CHAN_USAGE = "scChannelUsage";
    private static final String CHAN_STATE = "scCommonChlRequestedState";
    private static final String DFB_CAP = "scChlDfbCapable";
    private static final String BSI_CAP = "scChlBsi";
    public static final String BSI_CALLSIGN = "scChlBSIdCallsign";
    private static final String FAILSOFT_CAP = "scChlFailsoft";
    private static final String CC_CAP = "scChlControl";
    private static final String CC_PREF_LEVEL = "scChlPrefLevel";
    private static final String PROTECT_CAP = "scChlProtected";
    private static final String VOICE_CAP = "scChlVoice";
    private static final String TX_FREQ = "scChlRFTxChlFreq";
    private static final String RX_FREQ = "scChlRFRxChlFreq";
    public static final String TX_OTA_CHAN_NUM = "scChlTxOTAChannelNumber";
    public static final String RX_OTA_CHAN_NUM = "scChlRxOTAChannelNumber";
    private static final String SUBBAND = "scChlSubband";
    private static final String TX_BAND_ELEM = "scChlTxBandId";
    private static final String RX_BAND_ELEM = "scChlRxBandId";
    private static final String CHAN_ASSIGN_TYPE = "scChlExplicitFlag";
    public static final String NUMBER_OF_SLOTS = "scChlNumberOfSlots";
    public static final String TDMA_SLOT1_TX_OTA = "scTDMASlot1ChlTxOTAChannelNumber";
    public static final String TDMA_SLOT2_TX_OTA = "scTDMASlot2ChlTxOTAChannelNumber";
    public static final String TDMA_TX_BAND_ELEM = "scTDMAChlTxBandId";
    public static final String TDMA_SLOT1_RX_OTA = "scTDMASlot1ChlRxOTAChannelNumber";
    public static final String TDMA_SLOT2_RX_OTA = "scTDMASlot2ChlRxOTAChannelNumber";
    public static final String TDMA_RX_BAND_ELEM = "scTDMAChlRxBandId";

    // Maximum no. of columns (XFields) in the Channel Table
    private static final int CHAN_MAX_COLUMN = 26;

    // Map between the indices of the XField array to the fields in the Other Band Trunking Table
    public static final int BAND_PLAN_ELEMENT_INDEX = 0;
    /**
     * The *_INDEX values are slots in the per-row OBT array; each must stay below
     * BAND_PLAN_MAX_COLUMN.
     */
    public static final int IDENTIFIER_ENABLE_INDEX = 1;
    public static final int BASE_FREQ_INDEX = 2;
    public static final int CHAN_SPACING_INDEX = 3;
    public static final int SCR_TX_RX_OFFSET_INDEX = 4;
    public static final int SNMP_TX_RX_OFFSET_INDEX = 5;
    public static final int RX_BANDWIDTH_INDEX = 6;
    public static final int CHANNEL_TYPE_INDEX = 7;

    // Maximum no. of columns (XFields) in the Other Band Trunking Table
    private static final int BAND_PLAN_MAX_COLUMN = 8;

    // XField names in OBT Table
    private static final String BAND_PLAN_INDEX_FLD = "freqBandPlanIndex";
    private static final String VALID_FLAG = "freqBandPlanEntryValidFlag";
    private static final String BASE_FREQ = "freqBandPlanRxBaseFreq";
    private static final String CHAN_SPACING = "freqBandPlanRxChlSpacing";
    private static final String SCR_TXRX_OFFSET = "scFreqBandPlanTxRxOffset";
    private static final String SNMP_TXRX_OFFSET = "freqBandPlanTxRxOffset";
    private static final String RX_BANDWIDTH = "freqBandPlanRxBandwidth";
    private static final String CHANNEL_TYPE_FLD = "freqBandPlanChannelType";

    // Maximum no. of entries in each table supported by this application
    public static final int BAND_PLAN_TABLE_SIZE = 16;
    /**
     * The row ID maps hold SIZE + 1 slots, so numbers run 1 to SIZE and slot 0 goes unused unless
     * a row carries the number 0.
     */
    public static final int CHANNEL_TABLE_SIZE = 30;

    // Sleep time and no. of times to sleep while waiting for the tables to be populated
    private static int sleepTime  = CSSUtilities.getMetadataSleepTime();
    /**
     * Together these bound the wait per table: with a sleep time of 100 and a count of 50, a table
     * still populating gives up after about 5000 of the sleep units.
     */
    private static int sleepCount = CSSUtilities.getMetadataSleepCount();

    // Hash table holding the Channel table data
    private static Hashtable m_chanTable = null;

    // Hash table holding the OBT table data
    private static Hashtable m_obtTable = null;

    // Maps the index in the Band Plan Element field (1 - BAND_PLAN_TABLE_SIZE) of the OBT table to its row ID
    private static Object [] m_obtRowIdMap = null;

    // Maps the channel number field (1 - CHANNEL_TABLE_SIZE) of the Channel table to its row ID
    private static Object [] m_chanRowIdMap = null;

    /**
     *  Scans the OBT and Channel tables in the screen and populates
     *  the internal table data structures.
     */
    public static void initialize()
    {
        // Only windows named "other_band_trunking" and "channel_window" are mapped; if neither is
        // open, the previous maps stay as they were, or null before the first call.
        Audit.audit(1009, FILE, "initialize()");

        //  Scan the window elements to identify the tables on the screen
        Enumeration windows = Window.getInstances();
        while (windows.hasMoreElements())
        {
            XWindow win = (XWindow)windows.nextElement();
            String winName = win.get_window_name();

            //  Processing for the Other Band Trunking Table (Subband Plans)
            if (winName.equalsIgnoreCase("other_band_trunking"))
            {
                initObtTable(win);
            }
            //  Processing for the Common Control Channels Table
            else if (winName.equalsIgnoreCase("channel_window"))
            {
                initChannelTable(win);
            }
        }
        Audit.audit(1010, FILE, "Exit initialize()");
    }

    /**
     *  Retrieves the data for a channel in the Channel table.
     *  @param chanNum is the number of the channel whose data is to be retrieved.
     *  @return the fields of the XRecord for the channel.
     */
    public static XField [] getChannel(int chanNum)
    {
        Audit.audit(1009, FILE, "getChannel(): channel no. = " + chanNum);

        // m_chanRowIdMap array may not yet be initialized
        XField[] channelData = null;
        try
        {
            // A number outside 0 to CHANNEL_TABLE_SIZE, or a call before initialize(), throws
            // here; the exception is logged and null is returned instead of propagating.
            Object rowId = m_chanRowIdMap[chanNum];
            // Retrieve the channel data from the data structure based on the channel number
            if (rowId != null)
            {
                channelData = (XField [])m_chanTable.get(rowId);
            }
        }
        catch (Exception e)
        {
            Audit.error(FILE, e + " while trying to access channel table XField data structure for channel number " + chanNum);
            e.printStackTrace();
        }

        Audit.audit(1010, FILE, "Exit getChannel(): channelData = " + channelData);

        return channelData;
    }

    /**
     *  Retrieves the data for a channel in the Channel table.
     *  @param rowID is the number of the row ID of the entry to be retrieved.
     *  @return the fields of the XRecord for the channel.
     */
    public static XField [] getChannel(Object rowID)
    {
        Audit.audit(1009, FILE, "getChannel(): row ID = " + rowID);

        // Retrieve the channel data from the data structure based on the row ID
        XField[] channelData = (XField [])m_chanTable.get(rowID);

        Audit.audit(1010, FILE, "Exit getChannel(): channelData = " + channelData);

        return channelData;
    }

    /**
     *  Retrieves the data for a field within an entry in the Channel table.
     *  @param chanNum is the number of the channel whose data is to be retrieved.
     *  @param fldIdx is the index of the field within the entry.
     *  @return the XField object for the specified field.
     */
    public static XField getChannelField(int chanNum, int fldIdx)
    {
        Audit.audit(1009, FILE, "getChannelField(): channel no. = " + chanNum + " fieldIdx = " + fldIdx);

        // Retrieve the specified field from the table data structure
        XField channelField = null;
        XField[] channelData = getChannel(chanNum);
        // Returns null when the channel is unknown or fldIdx is out of range, and also when the
        // row never held that column.
        if (channelData != null && fldIdx >= 0 && fldIdx < channelData.length)
        {
            channelField = channelData [fldIdx];
        }
        Audit.audit(1010, FILE, "Exit getChannelField(): Field = " + channelField);

        return channelField;
    }

    /**
     *  Retrieves the data for a field within an entry in the Channel table.
     *  @param rowID is the number of the row ID whose data is to be retrieved.
     *  @param fldIdx is the index of the field within the entry.
     *  @return the XField object for the specified field.
     */
    public static XField getChannelField(Object rowID, int fldIdx)
    {
        Audit.audit(1009, FILE, "getChannelField(): row ID = " + rowID + " fieldIdx = " + fldIdx);

        // Retrieve the specified field from the table data structure
        XField channelField = null;
        XField[] channelData = getChannel(rowID);
        if (channelData != null && fldIdx >= 0 && fldIdx < channelData.length)
        {
            channelField = channelData [fldIdx];
        }
        Audit.audit(1010, FILE, "Exit getChannelField(): Field = " + channelField);

        return channelField;
    }

    /**
     *  Retrieves the data for a band plan element.
     *  @param elementNum is the band plan element number.
     *  @return the fields of the XRecord for the band plan element.
     */
    public static XField [] getBandPlanElement(int elementNum)
    {
        Audit.audit(1009, FILE, "getBandPlanElement(): element no. = " + elementNum);

        // m_obtRowIdMap array may not yet be initialized
        XField[] elementData = null;
        try
        {
            // A number outside 0 to BAND_PLAN_TABLE_SIZE, or a call before initialize(), is caught
            // and logged, and null is returned.
            Object rowId = m_obtRowIdMap[elementNum];
            // Retrieve the element data from the data structure based on the element number
            if (rowId != null)
            {
                elementData = (XField [])m_obtTable.get(rowId);
            }
        }
        catch (Exception e)
        {
            Audit.error(FILE, e + " while trying to access OBT XField data structure for element number " + elementNum);
            e.printStackTrace();
        }

        Audit.audit(1010, FILE, "Exit getBandPlanElement(): element Data = " + elementData);

        return elementData;
    }

    /**
     *  Retrieves the data for a band plan element.
     *  @param rowID is the row ID of the band plan element.
     *  @return the fields of the XRecord for the band plan element.
     */
    public static XField [] getBandPlanElement(Object rowID)
    {
        Audit.audit(1009, FILE, "getBandPlanElement(): row ID = " + rowID);

        // Retrieve the element data from the data structure based on the row ID
        XField[] channelData = (XField [])m_obtTable.get(rowID);

        Audit.audit(1010, FILE, "Exit getBandPlanElement(): element Data = " + channelData);

        return channelData;
    }

    /**
     *  Retrieves the data for a field within a band plan element.
     *  @param elementNum is the band plan element number.
     *  @param fldIdx is the index of the field within the band plan element.
     *  @return the XField object for the specified field.
     */
    public static XField getBandPlanField(int elementNum, int fldIdx)
    {
        Audit.audit(1009, FILE, "getBandPlanField(): element no. = " + elementNum + " fieldIdx = " + fldIdx);

        // Retrieve the specified field from the data structure
        XField bandPlanField = null;
        XField[] bandPlanElementData = getBandPlanElement(elementNum);
        if (bandPlanElementData != null && fldIdx >= 0 && fldIdx < bandPlanElementData.length)
        {
            bandPlanField = bandPlanElementData [fldIdx];
        }
        Audit.audit(1010, FILE, "Exit getChannelField(): Field = " + bandPlanField);

        return bandPlanField;
    }

    /**
     *  Retrieves the data for a field within a band plan element.
     *  @param rowID is the row ID whose data is to be retrieved.
     *  @param fldIdx is the index of the field within the band plan element.
     *  @return the XField object for the specified field.
     */
    public static XField getBandPlanField(Object rowID, int fldIdx)
    {
        Audit.audit(1009, FILE, "getBandPlanField(): row ID. = " + rowID + " fieldIdx = " + fldIdx);

        // Retrieve the specified field from the data structure
        XField bandPlanField = null;
        XField[] bandPlanElementData = getBandPlanElement(rowID);
        // Unlike the overload that takes an element number, a negative fldIdx is not checked here
        // and throws ArrayIndexOutOfBoundsException.
        if (bandPlanElementData != null && fldIdx < bandPlanElementData.length)
        {
            bandPlanField = bandPlanElementData [fldIdx];
        }
        Audit.audit(1010, FILE, "Exit getChannelField(): Field = " + bandPlanField);

        return bandPlanField;
    }

    /**
     *  Initializes the Other Band Trunking table data structure.
     *  Waits through the number of cycles specified by sleepCount. Each
     *  iteration sleeps for the period specified by sleepTime to give
     *  the table update thread a chance to run.
     *  @param win is the window object.
     */
    private static void initObtTable(XWindow win)
    {
        Audit.audit(1009, FILE, "initObtTable(): win = " + win);

        // Wait for the table to be populated
        try
        {
            // Stops as soon as the window no longer reports populating (1), or after sleepCount
            // sleeps; after that the scan reads whatever cells are present.
            for (int ii = 0; ii < sleepCount && win.get_populating_window() == 1; ii++)
            {
                Thread.sleep(sleepTime);
            }
        }
        catch (Exception e)
        {
            // An interrupt only ends the wait early; the table is still built from the current
            // cells.
            Audit.audit(1002, FILE, e.toString() + " : While waiting for OBT table to be populated");
        }

        // Initialize the OBT hash table
        m_obtTable = new Hashtable();

        // Initialize the Band Plan Element number to row ID map
        m_obtRowIdMap = new Object[BAND_PLAN_TABLE_SIZE + 1];

        // Get all the fields in the Other Band Trunking table
        Enumeration cells = win.getTableFieldsInWindow();
        while (cells.hasMoreElements())
        {
            XField field = (XField)cells.nextElement();
            String name = field.get_field_name();
            Object rowID = field.get_row_id();

            // Get the data structure that stores the fields in the rowID
            XField[] obtData = (XField[])m_obtTable.get(rowID);
            // If no fields have been stored yet
            if (obtData == null)
            {
                obtData = new XField[BAND_PLAN_MAX_COLUMN];
                m_obtTable.put(rowID, obtData);
            }
            if (name.equalsIgnoreCase(BAND_PLAN_INDEX_FLD))
            {
                obtData[BAND_PLAN_ELEMENT_INDEX] = field;
                try
                {
                    int bpeIdx = Integer.parseInt(field.get_current_value());
                    // A value outside 0 to BAND_PLAN_TABLE_SIZE throws here and gets the same
                    // "non-numeric" log; the row stays reachable by row ID only. If two rows share
                    // a number, the later one wins.
                    m_obtRowIdMap[bpeIdx] = rowID;
                }
                catch (Exception e)
                {
                    // Cells whose names match none of the constants are dropped.
                    Audit.error(FILE, "Band Plan Element index field has a non-numeric value");
                }
            }
            else if (name.equalsIgnoreCase(BASE_FREQ))
            {
                obtData[BASE_FREQ_INDEX] = field;
            }
            else if (name.equalsIgnoreCase(CHAN_SPACING))
            {
                obtData[CHAN_SPACING_INDEX] = field;
            }
            else if (name.equalsIgnoreCase(SCR_TXRX_OFFSET))
            {
                obtData[SCR_TX_RX_OFFSET_INDEX] = field;
            }
            else if (name.equalsIgnoreCase(SNMP_TXRX_OFFSET))
            {
                obtData[SNMP_TX_RX_OFFSET_INDEX] = field;
            }
            else if (name.equalsIgnoreCase(RX_BANDWIDTH))
            {
                obtData[RX_BANDWIDTH_INDEX] = field;
            }
            else if (name.equalsIgnoreCase(VALID_FLAG))
            {
                obtData[IDENTIFIER_ENABLE_INDEX] = field;
            }
            else if (name.equalsIgnoreCase(CHANNEL_TYPE_FLD))
            {
                obtData[CHANNEL_TYPE_INDEX] = field;
            }
        }
        Audit.audit(1010, FILE, "Exit initObtTable()");
    }

    /**
     *  Initializes the Channel table data structure.
     *  Waits through the number of cycles specified by sleepCount. Each
     *  iteration sleeps for the period specified by sleepTime to give
     *  the table update thread a chance to run.
     *  @param win is the window object.
     */
    private static void initChannelTable(XWindow win)
    {
        Audit.audit(1009, FILE, "initChannelTable(): win = " + win);

        // Wait for the table to be populated
        try
        {
            for (int ii = 0; ii < sleepCount && win.get_populating_window() == 1; ii++)
            {
                Thread.sleep(sleepTime);
            }
        }
        catch (Exception e)
        {
            Audit.audit(1002, FILE, e.toString() + " : While waiting for Channel table to be populated");
        }

        // Initialize the Channel table
        m_chanTable = new Hashtable();

        // Initialize the Channel number to row ID map
        m_chanRowIdMap = new Object[CHANNEL_TABLE_SIZE + 1];

        // Get all XFields in the Channel table
        Enumeration cells = win.getTableFieldsInWindow();
        while (cells.hasMoreElements())
        {
            XField field = (XField)cells.nextElement();
            String name = field.get_field_name();
            Object rowID = field.get_row_id();

            // Get the array of XFields corresponding to this rowID
            XField[] fields = (XField[])m_chanTable.get(rowID);
            // If never updated
            if (fields == null)
            {
                fields = new XField[CHAN_MAX_COLUMN];
                m_chanTable.put(rowID, fields);
            }
            if (name.equalsIgnoreCase(CHAN_INDEX_FLD))
            {
                fields[CHAN_NO_INDEX] = field;
                try
                {
                    int chanNum = Integer.parseInt(field.get_current_value());
                    // A channel number above CHANNEL_TABLE_SIZE throws here and is logged as
                    // non-numeric; that row can then be found only by row ID. A duplicated number
                    // keeps the last row scanned.
                    m_chanRowIdMap[chanNum] = rowID;
                }
                catch (Exception e)
                {
                    Audit.error(FILE, "Channel Number field has a non-numeric value");
                }
            }
            else if (name.equalsIgnoreCase(CHAN_USAGE))
            {
                fields[CHAN_USAGE_INDEX] = field;
            }
            else if (name.equalsIgnoreCase(CHAN_STATE))
            {
                fields[CHAN_STATE_INDEX] = field;
            }
            else if (name.equalsIgnoreCase(DFB_CAP))
            {
                fields[DFB_CAP_INDEX] = field;
            }
            else if (name.equalsIgnoreCase(BSI_CAP))
            {
                fields[BSI_CAP_INDEX] = field;
            }
            else if (name.equalsIgnoreCase(FAILSOFT_CAP))
            {
                fields[FAILSOFT_CAP_INDEX] = field;
            }
            else if (name.equalsIgnoreCase(CC_CAP))
            {
                fields[CC_CAP_INDEX] = field;
            }
            else if (name.equalsIgnoreCase(CC_PREF_LEVEL))
            {
                fields[CC_PREF_INDEX] = field;
            }
            else if (name.equalsIgnoreCase(PROTECT_CAP))
            {
                fields[PROTECT_CAP_INDEX] = field;
            }
            else if (name.equalsIgnoreCase(VOICE_CAP))
            {
                fields[VOICE_CAP_INDEX] = field;
            }
            else if (name.equalsIgnoreCase(TX_FREQ))
            {
                fields[TX_FREQ_INDEX] = field;
            }
            else if (name.equalsIgnoreCase(RX_FREQ))
            {
                fields[RX_FREQ_INDEX] = field;
            }
            else if (name.equalsIgnoreCase(SUBBAND))
            {
                fields[SUBBAND_INDEX] = field;
            }
            else if (name.equalsIgnoreCase(TX_BAND_ELEM))
            {
                // The Tx band id is stored under BAND_ID_INDEX, the slot paired with
                // RX_BAND_ELEM_INDEX.
                fields[BAND_ID_INDEX] = field;
            }
            else if (name.equalsIgnoreCase(BSI_CALLSIGN))
            {
                fields[BSI_CALLSIGN_INDEX] = field;
            }
            else if (name.equalsIgnoreCase(RX_BAND_ELEM))
            {
                fields[RX_BAND_ELEM_INDEX] = field;
            }
            else if (name.equalsIgnoreCase(CHAN_ASSIGN_TYPE))
            {
                fields[CHAN_ASSIGN_TYPE_INDEX] = field;
            }
            else if (name.equalsIgnoreCase(TX_OTA_CHAN_NUM))
            {
                fields[TX_OTA_INDEX] = field;
            }
            else if (name.equalsIgnoreCase(RX_OTA_CHAN_NUM))
            {
                fields[RX_OTA_INDEX] = field;
            }
            else if (name.equalsIgnoreCase(NUMBER_OF_SLOTS))
            {
                fields[NUMBER_OF_SLOTS_INDEX] = field;
            }
            else if (name.equalsIgnoreCase(TDMA_SLOT1_TX_OTA))
            {
                fields[TDMA_SLOT1_TX_OTA_INDEX] = field;
            }
            else if (name.equalsIgnoreCase(TDMA_SLOT2_TX_OTA))
            {
                fields[TDMA_SLOT2_TX_OTA_INDEX] = field;
            }
            else if (name.equalsIgnoreCase(TDMA_TX_BAND_ELEM))
            {
                fields[TDMA_TX_BAND_ELEM_INDEX] = field;
            }
            else if (name.equalsIgnoreCase(TDMA_SLOT1_RX_OTA))
            {
                fields[TDMA_SLOT1_RX_OTA_INDEX] = field;
            }
            else if (name.equalsIgnoreCase(TDMA_SLOT2_RX_OTA))
            {
                fields[TDMA_SLOT2_RX_OTA_INDEX] = field;
            }
            else if (name.equalsIgnoreCase(TDMA_RX_BAND_ELEM))
            {
                fields[TDMA_RX_BAND_ELEM_INDEX] = field;
            }
        }
        Audit.audit(1010, FILE, "Exit initChannelTable()");
    }
}
