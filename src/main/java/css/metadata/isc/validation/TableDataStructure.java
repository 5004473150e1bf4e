package css.metadata.isc.validation;

import css.core.util.CSSUtilities;
import css.core.util.CssConstants;

import java.util.Enumeration;
import java.util.Hashtable;

import pnm.config.configwindow.Window;
import pnm.config.configwindow.XField;
import pnm.config.configwindow.XWindow;
import pnm.config.misc.Constants;
import pnm.util.Audit;

/*
 * Class Description : Contains functions that perform processing on the Band Plan Element Table
 *                     of the Other Band Trunking Window and the CC/VC List table of the 
 *                     Channel Window.
 */
public class TableDataStructure implements CssConstants, Constants 
{        
    private static final String FILE = "TableDataStructure";

    /*
     * Column Indexes for channel table fields 
     */   
    public static final int CHAN_NO_INDEX             = 0;         //scChlConfigIndex
    public static final int CHAN_USAGE_INDEX          = 1;         //scChannelUsage
    public static final int CHAN_STATE_INDEX          = 2;         //scCommonChlRequestedState
    public static final int DFB_CAP_INDEX             = 3;         //scChlDfbCapable
    public static final int BSI_CAP_INDEX             = 4;         //scChlBsi
    public static final int FAILSOFT_CAP_INDEX        = 5;         //scChlFailsoft
    public static final int CC_CAP_INDEX              = 6;         //scChlControl
    public static final int CC_PREF_INDEX             = 7;         //scChlPrefLevel
    public static final int PROTECT_CAP_INDEX         = 8;         //scChlProtected
    public static final int VOICE_CAP_INDEX           = 9;         //scChlVoice
    public static final int TX_FREQ_INDEX             = 10;        //scChlRFTxChlFreq
    public static final int RX_FREQ_INDEX             = 11;        //scChlRFRxChlFreq
    public static final int SUBBAND_INDEX             = 12;        //scChlSubband
    public static final int TX_BAND_ELEM_INDEX        = 13;        //scChlTxBandId
    public static final int RX_BAND_ELEM_INDEX        = 14;        //scChlRxBandId
    public static final int CHAN_ASSIGN_TYPE_INDEX    = 15;        //scChlExplicitFlag
    public static final int TX_OTA_CHAN_NUM_INDEX     = 16;        //scChlTxOTAChannelNumber
    public static final int RX_OTA_CHAN_NUM_INDEX     = 17;        //scChlRxOTAChannelNumber
    public static final int BSI_CALLSIGN_INDEX        = 18;        //scChlBSIdCallsign

    public static final int NUMBER_OF_SLOTS_INDEX     = 19;        //scChlNumberOfSlots
    public static final int TDMA_SLOT1_TX_OTA_INDEX   = 20;        //scTDMASlot1ChlTxOTAChannelNumber
    public static final int TDMA_SLOT2_TX_OTA_INDEX   = 21;        //scTDMASlot2ChlTxOTAChannelNumber
    public static final int TDMA_TX_BAND_ELEM_INDEX   = 22;        //scTDMAChlTxBandId   
    public static final int TDMA_SLOT1_RX_OTA_INDEX   = 23;        //scTDMASlot1ChlRxOTAChannelNumber
    public static final int TDMA_SLOT2_RX_OTA_INDEX   = 24;        //scTDMASlot2ChlRxOTAChannelNumber
    public static final int TDMA_RX_BAND_ELEM_INDEX   = 25;        //scTDMAChlRxBandId   
    
    /**
     * This must stay one more than the highest channel column index, 25 here, or storing the last
     * TDMA field would go past the end of the array.
     */
    private static final int CHAN_MAX_COLUMN          = 26;        //Number of fields in channel, max column index + 1
    
    /*
     * Field names for channel table fields 
     */
    private static final String CHAN_INDEX_FLD      = "scChlConfigIndex";
    private static final String CHAN_USAGE          = "scChannelUsage";
    private static final String CHAN_STATE          = "scCommonChlRequestedState";
    private static final String DFB_CAP             = "scChlDfbCapable";
    private static final String BSI_CAP             = "scChlBsi";
    private static final String BSI_CALLSIGN        = "scChlBSIdCallsign";
    private static final String FAILSOFT_CAP        = "scChlFailsoft";
    private static final String CC_CAP              = "scChlControl";
    private static final String CC_PREF_LEVEL       = "scChlPrefLevel";
    private static final String PROTECT_CAP         = "scChlProtected";
    private static final String VOICE_CAP           = "scChlVoice";
    private static final String TX_FREQ             = "scChlRFTxChlFreq";
    private static final String RX_FREQ             = "scChlRFRxChlFreq";
    private static final String TX_OTA_CH_NUM       = "scChlTxOTAChannelNumber";
    private static final String RX_OTA_CH_NUM       = "scChlRxOTAChannelNumber";
    private static final String SUBBAND             = "scChlSubband";
    private static final String TX_BAND_ELEM       = "scChlTxBandId";
    private static final String RX_BAND_ELEM       = "scChlRxBandId";
    private static final String CHAN_ASSIGN_TYPE   = "scChlExplicitFlag";
    public  static final String NUMBER_OF_SLOTS    = "scChlNumberOfSlots";
    public  static final String TDMA_SLOT1_TX_OTA  = "scTDMASlot1ChlTxOTAChannelNumber";
    public  static final String TDMA_SLOT2_TX_OTA  = "scTDMASlot2ChlTxOTAChannelNumber";
    public  static final String TDMA_TX_BAND_ELEM  = "scTDMAChlTxBandId";
    public  static final String TDMA_SLOT1_RX_OTA  = "scTDMASlot1ChlRxOTAChannelNumber";
    public  static final String TDMA_SLOT2_RX_OTA  = "scTDMASlot2ChlRxOTAChannelNumber";
    public  static final String TDMA_RX_BAND_ELEM  = "scTDMAChlRxBandId";
   
    /*
     * Column Indexes for band plan element table fields
     */ 
    public static final int BAND_PLAN_ELEMENT_INDEX = 0;
    public static final int IDENTIFIER_ENABLE_INDEX = 1;
    public static final int BASE_FREQ_INDEX         = 2;
    public static final int CHAN_SPACING_INDEX      = 3;
    public static final int SCR_TX_RX_OFFSET_INDEX  = 4;
    public static final int SNMP_TX_RX_OFFSET_INDEX = 5;
    public static final int RX_BANDWIDTH_INDEX      = 6;
    public static final int CHANNEL_TYPE_INDEX      = 7;
    
    /**
     * This must stay one more than CHANNEL_TYPE_INDEX (7), because each element array is allocated
     * with this length.
     */
    private static final int BAND_PLAN_MAX_COLUMN   = 8; //Number of fields in band plan element, max column index + 1
    
    /*
     * Field names for band plan element table fields 
     */
    private static final String BAND_PLAN_INDEX_FLD = "freqBandPlanIndex";
    private static final String VALID_FLAG          = "freqBandPlanEntryValidFlag";
    private static final String BASE_FREQ           = "freqBandPlanRxBaseFreq";
    private static final String CHAN_SPACING        = "freqBandPlanRxChlSpacing";
    private static final String SCR_TXRX_OFFSET     = "scFreqBandPlanTxRxOffset";
    private static final String SNMP_TXRX_OFFSET    = "freqBandPlanTxRxOffset";
    private static final String RX_BANDWIDTH        = "freqBandPlanRxBandwidth";
    private static final String CHANNEL_TYPE_FLD    = "freqBandPlanChannelType";
    

    /**
     * Band plan element numbers 0 through 16 are accepted, because the row id map gets
     * BAND_PLAN_TABLE_SIZE + 1 slots.
     */
    public static final int BAND_PLAN_TABLE_SIZE    = 16;
    /**
     * Channel numbers 0 through 28 are accepted, because the row id map gets CHANNEL_TABLE_SIZE +
     * 1 slots.
     */
    public static final int CHANNEL_TABLE_SIZE      = 28;

    private static int sleepTime = CSSUtilities.getMetadataSleepTime();
    private static int sleepCount = CSSUtilities.getMetadataSleepCount();
      
    private static Hashtable m_chanTable = null; 
    private static Hashtable m_obtTable = null; 
 
    private static Object [] m_obtRowIdMap = null; 
    private static Object [] m_chanRowIdMap = null; 
         
    /*
     * Function : initialize
     * 
     * Description : Calls the functions that will intialize the internal 
     *               data structures for the band plan element and channel tables.
     */
    public static void initialize ()
    {    
        Audit.audit (1009, FILE, "initialize()");
        // Only the windows named other_band_trunking and channel_window are indexed, and the names
        // are compared without regard to case. If one of them is absent, its structures keep their
        // earlier contents, or stay null.
        for (Enumeration e = Window.getInstances(); e.hasMoreElements();)
        {  
            XWindow win = (XWindow)e.nextElement();
            String windowName = win.get_window_name();
            
            // Initialize Band Plan Element Table Data structure
            if (windowName.equalsIgnoreCase("other_band_trunking"))
            {
                initObtTable (win);
            }
            
            // Initialize Channel Table Data structure
            else if (windowName.equalsIgnoreCase("channel_window"))
            {
                initChannelTable (win);
            }    
        }
        Audit.audit (1010, FILE, "Exit initialize()");
    }
    
    /*
     * Function : getChannel
     * 
     * Description : Returns the channel data (in the form of an XField array) corresponding to the 
     *               channel number provided.
     *               
     *               The returned array holds the channel's fields at their column indexes. 
     *               
     *               The channel no is actually the value at column position 0 in the channel table.
     *               
     *               If the channel number provided doesn't exist in the table, this function will return null.
     */
    @SuppressWarnings("unchecked") 
    public static XField [] getChannel (int channelNo)
    {
        Audit.audit (1009, FILE, "getChannel(): channel no. = " + channelNo);   

        XField [] channelData = null;
        
        try
        {
            // A negative or too-large channel number, or a table that has not been initialized,
            // throws here. The exception is caught and logged, so the caller gets null instead.
            Object rowId = m_chanRowIdMap[channelNo];
            if (rowId != null)
            {
                channelData = (XField [])m_chanTable.get(rowId);
            }
        }
        catch (Exception e)
        {
            Audit.error (FILE, e + " while trying to access channel table XField data structure for channel number " + channelNo);
            e.printStackTrace();
        }
        
        Audit.audit (1010, FILE, "Exit getChannel(): channelData = " + channelData);
        return channelData;
    }
    
    /*
     * Function : getChannel
     * 
     * Description : Returns the channel (in the form of an XField array) associated with the row id provided.
     * 
     *               If the row Id provided doesn't exist in the table, this function will return null.
     */
    @SuppressWarnings("unchecked") 
    public static XField [] getChannel (Object rowId)
    {
        Audit.audit (1009, FILE, "getChannel(): row ID = " + rowId);   

        // Unlike the lookup by number, this is not wrapped in a try. It throws if initialize has
        // not built the channel table yet, and Hashtable also throws on a null row id.
        XField [] channelData = (XField [])m_chanTable.get(rowId);
        
        Audit.audit (1010, FILE, "Exit getChannel(): channelData = " + channelData);
        return channelData;
    }
    
    /*
     * Function : getChannelField
     * 
     * Description : Returns the channel field corresponding to the channel index and field index provided.
     *               
     *               If the channel index doesn't exist in the channel table, this function will return null. If the field index
     *               is out of range, this function will also return null.
     */
    public static XField getChannelField (int channelNo, int fieldIdx)
    {
        Audit.audit (1009, FILE, "getChannelField(): channel no. = " + channelNo + " fieldIdx = " + fieldIdx);   

        XField field = null;
               
        XField [] channelData = getChannel (channelNo);
                
        if ((channelData != null) && (fieldIdx >= 0) && (fieldIdx < channelData.length))
        {
            field = channelData[fieldIdx];
        }
         
        Audit.audit (1010, FILE, "Exit getChannelField(): Field = " + field);
        return field;
    }
    
    /*
     * Function : getChannelField
     * 
     * Description : Returns the channel field corresponding to the row id and field index provided.
     *               
     *               If the row Id doesn't exist in the channel table, this function will return null. If the field index
     *               is out of range, this function will also return null.
     */
    public static XField getChannelField (Object rowId, int fieldIdx)
    {
        Audit.audit (1009, FILE, "getChannelField(): row ID = " + rowId + " fieldIdx = " + fieldIdx);   

        XField field = null;
               
        XField [] channelData = getChannel (rowId);
                
        if ((channelData != null) && (fieldIdx >= 0) && (fieldIdx < channelData.length))
        {
            field = channelData[fieldIdx];
        }
         
        Audit.audit (1010, FILE, "Exit getChannelField(): Field = " + field);
        return field;
    }
    
    /*
     * Function : getBandPlanElement
     * 
     * Description : Returns the band plan element data (in the form of an XField array) corresponding to the 
     *               element number provided.
     *               
     *               The returned array holds the element's fields at their column indexes. 
     *               
     *               The element number is actually the value at column position 0 in the band plan element table.
     *               
     *               If the Element number provided doesn't exist in the table, this function will return null.
     */
    @SuppressWarnings("unchecked") 
    public static XField [] getBandPlanElement (int elemNo)
    {
        Audit.audit (1009, FILE, "getBandPlanElement(): element no. = " + elemNo);   
       
        XField [] elementData = null;
        
        try
        {
            // An out-of-range element number or an uninitialized map throws here. It is caught and
            // logged, and the method returns null.
            Object rowId = m_obtRowIdMap[elemNo];
            if (rowId != null)
            {
                elementData = (XField [])m_obtTable.get(rowId);
            }
        }
        catch (Exception e)
        {
            Audit.error (FILE, e + " while trying to access OBT XField data structure for element number " + elemNo);
            e.printStackTrace();
        }
        
        Audit.audit (1010, FILE, "Exit getBandPlanElement(): element Data = " + elementData);
        return elementData;
    }
    
    /*
     * Function : getBandPlanElement
     * 
     * Description : Returns the band plan element data (in the form of an XField array) associated with the row id provided.
     * 
     *               If the row Id provided doesn't exist in the table, this function will return null.
     */
    @SuppressWarnings("unchecked") 
    public static XField [] getBandPlanElement (Object rowId)
    {
        Audit.audit (1009, FILE, "getBandPlanElement(): row ID = " + rowId);   

        // This is not guarded. It throws before the OBT window has been initialized or when rowId
        // is null.
        XField [] elementData = (XField [])m_obtTable.get(rowId);
        
        Audit.audit (1010, FILE, "Exit getBandPlanElement(): element Data = " + elementData);
        return elementData;
    }
    
    /*
     * Function : getBandPlanField
     * 
     * Description : Returns the band plan element field corresponding to the element index and field index provided.
     *               
     *               If the element index doesn't exist in the band plan element table, this function will return null. 
     *               If the field index is out of range, this function will also return null.
     */
    public static XField getBandPlanField (int elemNo, int fieldIdx)
    {
        Audit.audit (1009, FILE, "getBandPlanField(): element no. = " + elemNo + " fieldIdx = " + fieldIdx);   

        XField field = null;
               
        XField [] elementData = getBandPlanElement (elemNo);
                
        if ((elementData != null) && (fieldIdx >= 0) && (fieldIdx < elementData.length))
        {
            field = elementData[fieldIdx];
        }
         
        Audit.audit (1010, FILE, "Exit getChannelField(): Field = " + field);
        return field;
    }
    
    /*
     * Function : getBandPlanField
     * 
     * Description : Returns the band plan element field corresponding to the row id and field index provided.
     *               
     *               If the row Id doesn't exist in the band plan element table, this function will return null. If the field index
     *               is too large, this function will also return null.
     */
    public static XField getBandPlanField (Object rowId, int fieldIdx)
    {
        Audit.audit (1009, FILE, "getBandPlanField(): row ID. = " + rowId + " fieldIdx = " + fieldIdx);   

        XField field = null;
               
        XField [] elementData = getBandPlanElement (rowId);
                
        // Only the upper bound is checked here, so a negative field index throws
        // ArrayIndexOutOfBoundsException instead of returning null.
        if ((elementData != null) && (fieldIdx < elementData.length))
        {
            field = elementData[fieldIdx];
        }
         
        Audit.audit (1010, FILE, "Exit getChannelField(): Field = " + field);
        return field;
    }
    
    /*
     * Function : initObtTable
     * 
     * Description : Initializes the Band Plan Element data structure.
     *               The purpose of this data structure is to provide a mapping between a band plan element index 
     *               and its corresponding table fields (in the form of an XField array).
     *               
     *               Note that the band plan element index is actually the value at column index 0 in the band plan element table.
     *      
     *               Band plan element numbers 0..16 are mapped to the row ids of the band plan element table.
     *               The fields of each row are stored in the XField array as follows:
     *                  
     *               Idx    |  Entry 
     *               ---------------------------------------------------------------     
     *                0     : Index
     *                1     : Valid Flag
     *                2     : OBT Base frequency 
     *                3     : OBT Spacing      
     *                4     : OBT TX-RX Offset (screen field)
     *                5     : OBT TX-RX Offset (SNMP field)
     *                6     : Rx Bandwidth    
     *                7     : Channel type  
     */
    private static void initObtTable (XWindow win)
    {       
       Audit.audit (1009, FILE, "initObtTable(): win = " + win);
       
        int i = 0;
        try
        {
            // Sleep the thread until the table is populated
            while ( i < sleepCount && win.get_populating_window() == 1 )
            {
                Thread.sleep(sleepTime);
                i++;
            }
        }
        catch(Exception e)
        {
            Audit.audit(1002, FILE, e.toString() + " : While waiting for OBT table to be populated");
        }
                    
        // Both structures are replaced rather than cleared, so calling initialize again drops
        // every previous row and element mapping. Until this window is seen, the table and map
        // stay null and the lookups by row id would throw.
        m_obtTable = new Hashtable();
        // The row id map has one slot more than BAND_PLAN_TABLE_SIZE so that element numbers 0
        // through 16 can all be used directly as array indexes. An element number outside that
        // range throws inside the try below, is logged as non-numeric and leaves that row
        // reachable only by row id.
        m_obtRowIdMap = new Object[BAND_PLAN_TABLE_SIZE + 1];
        
        for (Enumeration e = win.getTableFieldsInWindow(); e.hasMoreElements();)
        {                
            XField field = (XField)e.nextElement();          
            String fieldName = field.get_field_name();
            Object rowId = field.get_row_id();
               
            // Fields arrive one per cell in no guaranteed column order. The first field seen for a
            // row creates that row's array, and later fields of the same row fill it in. A column
            // with no matching field stays null in the array.
            XField [] elementData = (XField [])m_obtTable.get(rowId);
            if (elementData == null)
            {                    
                elementData = new XField[BAND_PLAN_MAX_COLUMN];
                m_obtTable.put(rowId, elementData);
            }

            // Field names are compared without regard to case. A field whose name matches none of
            // the branches below is ignored, although its row still gets an array.
            if (fieldName.equalsIgnoreCase(BAND_PLAN_INDEX_FLD))
            {
                elementData[BAND_PLAN_ELEMENT_INDEX] = field;
                try
                {
                   // The element number is the current value of the index cell read at build time.
                   // If two rows carry the same number, the later row overwrites the earlier one
                   // in the row id map.
                   int elemNo = Integer.parseInt(field.get_current_value());
                   m_obtRowIdMap[elemNo] = rowId;
                }
                catch (Exception exception)
                {
                    Audit.error (FILE, "Band Plan Element index field has a non-numeric value");
                }
            }
            else if (fieldName.equalsIgnoreCase(BASE_FREQ))
            {
                elementData[BASE_FREQ_INDEX] = field;
            }
            else if (fieldName.equalsIgnoreCase(CHAN_SPACING))
            {
                elementData[CHAN_SPACING_INDEX] = field;
            }
            else if (fieldName.equalsIgnoreCase(SCR_TXRX_OFFSET))
            {
                elementData[SCR_TX_RX_OFFSET_INDEX] = field;
            }
            else if (fieldName.equalsIgnoreCase(SNMP_TXRX_OFFSET))
            {
                elementData[SNMP_TX_RX_OFFSET_INDEX] = field;
            }
            else if (fieldName.equalsIgnoreCase(RX_BANDWIDTH))
            {
                elementData[RX_BANDWIDTH_INDEX] = field;
            }
            else if (fieldName.equalsIgnoreCase(VALID_FLAG))
            {
                elementData[IDENTIFIER_ENABLE_INDEX] = field;
            }
            else if (fieldName.equalsIgnoreCase(CHANNEL_TYPE_FLD))
            {
                elementData[CHANNEL_TYPE_INDEX] = field;
            }        
        }
        
        Audit.audit (1010, FILE, "Exit initObtTable()");
    }
     
    /*
     * Function : initChannelTable
     * 
     * Description : Initializes the Channel data structure.
     *               The purpose of this data structure is to provide a mapping between a channel number and its
     *               corresponding table fields (in the form of an XField array).
     *               
     *               Note that the channel index is actually the value at column index 0 in the channel table.
     *      
     *               Channel numbers 0..28 are mapped to the row ids of the channel table.
     */
    private static void initChannelTable (XWindow win)
    {
        Audit.audit (1009, FILE, "initChannelTable(): win = " + win);
       
        int i = 0;
        try
        {
            // Sleep the thread until the table is populated
            while ( i < sleepCount && win.get_populating_window() == 1 )
            {
                Thread.sleep(sleepTime);
                i++;
            }
        }
        catch(Exception e)
        {
            Audit.audit(1002, FILE, e.toString() + " : While waiting for Channel table to be populated");
        }
        
        m_chanTable = new Hashtable();      
        // The map is sized CHANNEL_TABLE_SIZE + 1 so that channel numbers 0 through 28 index it
        // directly. A larger or negative channel number throws inside the try below and is logged
        // as non-numeric, so the channel stays reachable only through its row id.
        m_chanRowIdMap = new Object[CHANNEL_TABLE_SIZE + 1];
        
        for (Enumeration e = win.getTableFieldsInWindow(); e.hasMoreElements();)
        {                
            XField field = (XField)e.nextElement();
           
            String fieldName = field.get_field_name();
            Object rowId = field.get_row_id();
               
            // Each row id owns exactly one array of CHAN_MAX_COLUMN slots, indexed by the *_INDEX
            // constants above. Callers get the same array object back, so writing into it changes
            // the cached row.
            XField [] channelFields = (XField [])m_chanTable.get(rowId);
            if (channelFields == null)
            {                    
                channelFields = new XField[CHAN_MAX_COLUMN];                  
                m_chanTable.put(rowId, channelFields);
            }

            if (fieldName.equalsIgnoreCase(CHAN_INDEX_FLD))
            {
                channelFields[CHAN_NO_INDEX] = field;
                
                try
                {
                    // Channel numbers come from the current value of the index cell when the map
                    // is built. A later edit to that cell does not move the row in the map until
                    // initialize runs again, and a duplicate number keeps only the last row seen.
                    int channelNo = Integer.parseInt(field.get_current_value());
                    m_chanRowIdMap[channelNo] = rowId;    
                }
                catch (Exception exception)
                {
                    Audit.error (FILE, "Channel Number field has a non-numeric value");
                }     
            }
            else if (fieldName.equalsIgnoreCase(CHAN_USAGE))
            {
                channelFields[CHAN_USAGE_INDEX] = field;
            }
            else if (fieldName.equalsIgnoreCase(CHAN_STATE))
            {
                channelFields[CHAN_STATE_INDEX] = field;
            }
            else if (fieldName.equalsIgnoreCase(DFB_CAP))
            {
                channelFields[DFB_CAP_INDEX] = field;
            }
            else if (fieldName.equalsIgnoreCase(BSI_CAP))
            {
                channelFields[BSI_CAP_INDEX] = field;
            }
            else if (fieldName.equalsIgnoreCase(FAILSOFT_CAP))
            {
                channelFields[FAILSOFT_CAP_INDEX] = field;
            }
            else if (fieldName.equalsIgnoreCase(CC_CAP))
            {
                channelFields[CC_CAP_INDEX] = field;
            }
            else if (fieldName.equalsIgnoreCase(CC_PREF_LEVEL))
            {
                channelFields[CC_PREF_INDEX] = field;
            }
            else if (fieldName.equalsIgnoreCase(PROTECT_CAP))
            {
                channelFields[PROTECT_CAP_INDEX] = field;
            }
            else if (fieldName.equalsIgnoreCase(VOICE_CAP))
            {
                channelFields[VOICE_CAP_INDEX] = field;
            }
            else if (fieldName.equalsIgnoreCase(TX_FREQ))
            {
                channelFields[TX_FREQ_INDEX] = field;
            }
            else if (fieldName.equalsIgnoreCase(RX_FREQ))
            {
                channelFields[RX_FREQ_INDEX] = field;
            }
            else if (fieldName.equalsIgnoreCase(SUBBAND))
            {
                channelFields[SUBBAND_INDEX] = field;
            }                     
            else if (fieldName.equalsIgnoreCase(TX_BAND_ELEM))
            {
                channelFields[TX_BAND_ELEM_INDEX] = field;
            }
            else if (fieldName.equalsIgnoreCase(BSI_CALLSIGN))
            {
                channelFields[BSI_CALLSIGN_INDEX] = field;
            }
            else if (fieldName.equalsIgnoreCase(RX_BAND_ELEM))
            {
                channelFields[RX_BAND_ELEM_INDEX] = field;
            }
            else if (fieldName.equalsIgnoreCase(CHAN_ASSIGN_TYPE))
            {
                channelFields[CHAN_ASSIGN_TYPE_INDEX] = field;
            }
            else if (fieldName.equalsIgnoreCase(TX_OTA_CH_NUM))
            {
                channelFields[TX_OTA_CHAN_NUM_INDEX] = field;
            }
            else if (fieldName.equalsIgnoreCase(RX_OTA_CH_NUM))
            {
                channelFields[RX_OTA_CHAN_NUM_INDEX] = field;
            }
            else if (fieldName.equalsIgnoreCase(NUMBER_OF_SLOTS))
            {
                channelFields[NUMBER_OF_SLOTS_INDEX] = field;
            }
            else if (fieldName.equalsIgnoreCase(TDMA_SLOT1_TX_OTA))
            {
                channelFields[TDMA_SLOT1_TX_OTA_INDEX] = field;
            }
            else if (fieldName.equalsIgnoreCase(TDMA_SLOT2_TX_OTA))
            {
                channelFields[TDMA_SLOT2_TX_OTA_INDEX] = field;
            }
            else if (fieldName.equalsIgnoreCase(TDMA_TX_BAND_ELEM))
            {
                channelFields[TDMA_TX_BAND_ELEM_INDEX] = field;
            }
            else if (fieldName.equalsIgnoreCase(TDMA_SLOT1_RX_OTA))
            {
                channelFields[TDMA_SLOT1_RX_OTA_INDEX] = field;
            }
            else if (fieldName.equalsIgnoreCase(TDMA_SLOT2_RX_OTA))
            {
                channelFields[TDMA_SLOT2_RX_OTA_INDEX] = field;
            }
            else if (fieldName.equalsIgnoreCase(TDMA_RX_BAND_ELEM))
            {
                channelFields[TDMA_RX_BAND_ELEM_INDEX] = field;
            }
        }
        Audit.audit (1010, FILE, "Exit initChannelTable()");
    }       
}
