package css.metadata.common_br.wildcard.adapter;

import com.adventnet.snmp.snmp2.SnmpString;

import css.core.appservices.das.SnmpData;
import css.core.cplconverter.cpl.model.TreeItem;
import css.core.util.CssLogger;

import java.util.Arrays;

import pnm.config.configwindow.XField;
import pnm.newgui.common.NewGuiDataEventsListener;
import pnm.newgui.common.NewGuiTablesManager;
import pnm.newgui.common.PnmFieldsListener;
import pnm.newgui.common.PnmTablesListener;

/**
 * Splits the wildcard buffer into fixed segments stored as rows of the wildcards table and joins
 * them back.
 */
public abstract class WildCardFieldsHandler implements PnmFieldsListener,
        NewGuiDataEventsListener {

    private static final CssLogger LOG = CssLogger.getCssLogger(WildCardFieldsHandler.class);

    protected static final String FIELD_CONVBR_SAC_LOCAL =
            "convBRSacCardOption_hidden3"; //$NON-NLS-1$

    private static final int WILDCARD_SEGMENT_LEN = 512;
    private static final int WILDCARD_SEGMENT_COUNT = 4;
    /**
     * 4 segments of 512 bytes give a 2048-byte buffer.
     */
    protected static final int WILDCARDS_BUFFER_LEN =
            WILDCARD_SEGMENT_COUNT * WILDCARD_SEGMENT_LEN;
    private static final String WILDCARDS_TABLE_NAME =
            "wildcards_table"; //$NON-NLS-1$
    private static final String WILDCARDS_SEGMENT_FLD_NAME =
            "convBRWildCardTableStorageSegment"; //$NON-NLS-1$
    private static final String WILDCARDS_NUMBER_FLD_NAME =
            "convBRWildCardStorageElementNumber"; //$NON-NLS-1$

    /**
     * Lets subclasses skip the next wildcard mode change.
     */
    protected boolean bIgnoreNextWcModeChange = false;

    /** Array that holds the wildcards without spaces ( should be len == 2048 ) */
    byte[] wildcardsBuffer;

    protected NewGuiTablesManager m_oTablesManager = new NewGuiTablesManager(this);

    PnmTablesListener getTablesListener() {
        return m_oTablesManager.getPnmTablesListener();
    }

    private boolean bWildcardsInitialized = false;

    public void fieldAdded(String fieldName) {
    // unused
    }

    /**
     * Always false, so field change notifications are off for this handler.
     */
    public boolean isFieldChangeNotificationOn() {
        return false;
    }

    public void nontableFieldValueSet(String arg0, String arg1, boolean arg2,
            boolean arg3, boolean arg4, String arg5) {
    // unused
    }

    public void tableAdded(String tableName) {
    // unused
    }

    public void pnmFieldEditableSet(String fieldName, boolean canEdit) {
    // unused
    }

    public void pnmFieldFocusRequested(String fieldName, boolean canGetFocus) {
    // unused
    }

    public void pnmFieldIndicatorSet(String fieldName, int newIndicator) {
    // unused
    }

    public void tableFieldValueSet(String tableName, String fieldName,
            int rowIndex, String value, boolean isShownAsLeafInTree,
            boolean dynamicTableParent, boolean visible, String s1) {
    // unused
    }

    protected WildCardFieldsHandler() {
        // Allocated once at full length and reused by every setPnmWildcardFields call.
        wildcardsBuffer = new byte[WILDCARDS_BUFFER_LEN];
    }

    public abstract void pnmFieldValueSet(String fieldName, String value,
            boolean isShownAsLeafInTree, boolean dynamicTableParent,
            boolean visible, String tableName);

    public void dynamicTableRowAdded(String tableName, String fieldName) {
    // unused
    }

    public void dynamicTableRowRemoved(String tableName, String fieldName) {
    // unused
    }

    public boolean isDataInitialized() {
        return bWildcardsInitialized;
    }

    public abstract void setWildCardsModeField(boolean wantExpandedMode);

    /**
     * Retrieves fields from pnm (wildcards segment fields), appends them in correct order and returns as byte array.
     * 
     * @return wildcards byte array
     */
    public byte[] getWildcardsBytes() {
        LOG.enter("getWildcardsBytes"); //$NON-NLS-1$
        byte[] wildcards = null;
        StringBuilder wildcardsSegments = new StringBuilder();
        // Segment numbers run from 1 to 4, and each is looked up by number, so row order in the
        // table does not matter.
        for (int i = 1; i <= WILDCARD_SEGMENT_COUNT; ++i) {
            int rowIdInTable = getRowIdForWildcardsSegmentId(i);
            wildcardsSegments.append(
                    m_oTablesManager.getFieldValueInRow(
                    WILDCARDS_TABLE_NAME, WILDCARDS_SEGMENT_FLD_NAME,
                    rowIdInTable));
            if (i != WILDCARD_SEGMENT_COUNT) {
                // The space between segments joins them into one octet string; no space follows
                // the last segment.
                wildcardsSegments.append(' ');
            }
        }
        byte[] temp =
                SnmpData.convertPnmOctetStringToBytes(wildcardsSegments
                        .toString());
        // Returns null unless the joined segments convert to exactly 2048 bytes, so one short or
        // missing segment discards all.
        if (temp.length == WILDCARDS_BUFFER_LEN) {
            wildcards = temp;
        }

        LOG.exit("getWildcardsBytes"); //$NON-NLS-1$
        return wildcards;
    }
    
    /**
     * Retrieves fields from tree item (wildcards segment fields), appends them in correct order and returns as byte array.
     * 
     * @param treeItem root tree item
     * @return wildcards byte array
     */
    public byte[] getWildcardsBytes(TreeItem treeItem) {
        StringBuilder wildcardsSegments = new StringBuilder();
        // Expects children named "1" to "4" under the table; a missing child makes the find chain
        // throw.
        TreeItem table = treeItem.find(WILDCARDS_TABLE_NAME);
        for (int i = 1; i <= WILDCARD_SEGMENT_COUNT; ++i) {
            TreeItem segment = table.find(String.valueOf(i));
            wildcardsSegments.append(segment.find(WILDCARDS_SEGMENT_FLD_NAME).getValue());
            if (i != WILDCARD_SEGMENT_COUNT) {
                wildcardsSegments.append(' ');
            }
        }
        byte[] temp =
                SnmpData.convertPnmOctetStringToBytes(wildcardsSegments
                        .toString());
        // Returns null unless the joined segments give exactly 2048 bytes.
        if (temp.length == WILDCARDS_BUFFER_LEN) {
            return temp;
        }
        return null;
    }

    /**
     * Get the index of the first row whose WILDCARDS_NUMBER_FLD_NAME field matches <code>elementNum</code>.
     * 
     * @param elementNum segment number
     * @return number of the row of that segment in the table
     */
    private int getRowIdForWildcardsSegmentId(int elementNum) {
        // Returns the first row whose element number equals the segment number; the caller checks
        // the row is in range.
        int rowId =
                m_oTablesManager.getFirstRowIdxMatchingFieldValue(
                        WILDCARDS_TABLE_NAME, WILDCARDS_NUMBER_FLD_NAME,
                        String.valueOf(elementNum));
        return rowId;
    }

    /**
     * Sets pnm fields with 4 segments, as octet strings from wildcards array.
     * 
     * @param wildcards array of wildcards bytes
     * @param addToCache sets whether to add to WF cache or not
     * @return <code>true</code> if wildcards are successfully set, <code>false</code> otherwise
     */
    boolean setPnmWildcardFields(byte[] wildcards, boolean addToCache) {
        LOG.enter("setPnmWildcardFields"); //$NON-NLS-1$
        boolean isSuccess = true;
        // Inputs shorter than 2048 bytes are accepted and padded with zeros; longer ones are
        // rejected without changing any field.
        if (wildcards.length <= WILDCARDS_BUFFER_LEN) {
            // Clears bytes left over from an earlier, longer input before the copy.
            Arrays.fill(wildcardsBuffer, (byte) 0);
            // copy wildcards bytes into buffer
            System.arraycopy(wildcards, 0, wildcardsBuffer, 0,
                    wildcards.length);

            NewGuiTablesManager.TableInfo tableInfo =
                    m_oTablesManager.getTableInfo(WILDCARDS_TABLE_NAME);
            // get segment octet strings
            if (null != tableInfo) {
                for (int i = 1; i <= WILDCARD_SEGMENT_COUNT; ++i) {
                    String wildCardsSegment =
                            toOctetString(Arrays.copyOfRange(wildcardsBuffer,
                                    (i - 1) * WILDCARD_SEGMENT_LEN, i
                                            * WILDCARD_SEGMENT_LEN));
                    int rowIdInTable = getRowIdForWildcardsSegmentId(i);
                    // Rows out of range are logged and skipped, and the other segments are still
                    // written.
                    if (0 <= rowIdInTable
                            && rowIdInTable < tableInfo.getNumberOfRows()) {

                        m_oTablesManager.setFieldValueInRow(
                                WILDCARDS_TABLE_NAME, WILDCARDS_SEGMENT_FLD_NAME,
                                rowIdInTable, wildCardsSegment, addToCache);
                    } else {
                        LOG.error(
                                "setPnmWildcardFields - couldnt get row id for segment num "
                                        + i); //$NON-NLS-1$
                    }
                }
            }
        } else {
            isSuccess = false;
            LOG.warn("setWildcardFields - wildcards array is too long."); //$NON-NLS-1$
        }
        LOG.exit("setWildcardFields", //$NON-NLS-1$
                Boolean.valueOf(isSuccess));
        return isSuccess;
    }

    public void pnmFieldAdded(String fieldName, String cplExTags,
            XField xField) {
    // unused
    }

    /**
     * Converts octets array to string formatted in octet string format.
     * 
     * @param octets the octets
     * @return octets as string
     */
    private String toOctetString(byte[] octets) {
        // Formats the bytes with the SNMP library's byte string format, the same format
        // getWildcardsBytes reads back.
        SnmpString oct = new SnmpString(octets);
        return oct.toByteString();
    }
}
