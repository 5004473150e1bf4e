/*
 * Implements TablesFieldManager over a NewGuiTablesManager built from the given GUI callback,
 * always addressing the table named by the adapter. Block numbers are mapped to table row indexes
 * through a map filled on first use, by searching the block-id column for each number from 1 to
 * 32. The map is then reused for the object's lifetime, so the rows must already be in place
 * before the first block-based call. Every block-based getter and setter goes through
 * getRowIndxByBlockNo before delegating to the manager.
 */
package css.metadata.irbr3600.bandpartition.adapter;

import css.core.util.CssLogger;

import java.util.TreeMap;

import pnm.newgui.common.NewGuiDataEventsListener;
import pnm.newgui.common.NewGuiTablesManager;
import pnm.newgui.common.PnmTablesListener;

public class GuiTablesFieldManager implements TablesFieldManager
{

    private static final CssLogger LOG = CssLogger.getCssLogger(GuiTablesFieldManager.class);

    private NewGuiTablesManager manager;
    private BandPartitionAdapter adapter;
    
    /**
     * Null until the first block lookup; afterwards keys are block numbers 1 to 32 and values are
     * whatever the manager's search returned for each.
     */
    private TreeMap<Integer,Integer> blockNumToRowIdx; // lazy volano runtime mapovani z jakehokoli rozhrani
                                                      // ktere dostane blockNumber jako 1 ID
    
    public GuiTablesFieldManager(NewGuiDataEventsListener ngCallBack, BandPartitionAdapter adapter)  {
        manager = new NewGuiTablesManager(ngCallBack);
        this.adapter = adapter;
    }

    @Override
    public PnmTablesListener getPnmTablesListener()  {
        return manager.getPnmTablesListener();
    }

    @Override
    public void setAllFieldValueVariablesNoProcessing(String fileNaa, int blockNumber, String value)  {
        manager.setAllFieldValueVariablesNoProcessing(adapter.getTableName(), fileNaa, getRowIndxByBlockNo(blockNumber), value);
    }

    @Override
    public int getFirstRowIdxMatchingFieldValue(String fieldName, String fieldValue)  {
        return manager.getFirstRowIdxMatchingFieldValue(adapter.getTableName(), fieldName, fieldValue);
    }

    @Override
    public String getFieldValue(String fieldName, int blockNumber)  {
        return manager.getFieldValueInRow(adapter.getTableName(), fieldName, getRowIndxByBlockNo(blockNumber));
    }

    @Override
    public void setFieldValueNoProcessing(String fieldName, int blockNumber, String value
            ,boolean playSoundOnChange)  {
        manager.setFieldValueInRowNoProcessing(adapter.getTableName(), fieldName, 
                getRowIndxByBlockNo(blockNumber), value, playSoundOnChange);
    }

    @Override
    public NewGuiTablesManager.TableInfo getTableInfo()  {
        return manager.getTableInfo(adapter.getTableName());
    }

    private TreeMap<Integer,Integer> createSearchMap()  {
        TreeMap<Integer,Integer> result = new TreeMap<Integer,Integer>();
        for (int  idx = 1 ; idx <= 32; idx++) {
            result.put(idx, getBlockRowIdx(idx));
        }
        return result;
    }
    /**
     * A block number outside 1 to 32 has no entry, so an error is logged and -1 is returned, which
     * callers then pass on to the manager as the row index.
     */
    private int getRowIndxByBlockNo(int blockNumber)  {
        if (blockNumToRowIdx==null) {
            blockNumToRowIdx = createSearchMap();
        }

        Integer result = blockNumToRowIdx.get(blockNumber);
        if (result!=null) {
            return result.intValue();
        }else {
            LOG.error("Cannot determine idx of row for block "+blockNumber);
            return -1;
        }
    }

    /**
     * The 1 <= check gives -1 without a search for non-positive numbers. Otherwise the block
     * number is matched as its decimal string, so block 7 matches the first row whose id field
     * reads "7".
     */
    private int  getBlockRowIdx(int blockNumber)  {
        int  result = -1;

        if (1 <= blockNumber) {
            result = manager.getFirstRowIdxMatchingFieldValue(adapter.getTableName()
                        , adapter.getBlockIdFieldName(), String.valueOf(blockNumber));
        }
        return result;
    } // getBlockRowIdx

    /**
     * Reads the given field for blocks 1 to 32 and counts those whose value is exactly "1"; if the
     * row map is not yet built, the first lookup here builds it.
     */
    @Override
    public int numberOfEnabledBlocks(String fieldWithStatusEnabled)  {
        int result = 0;
        String currentStatus;

        for (int visNo = 1; visNo <= 32; visNo++) {
            currentStatus = getFieldValue(fieldWithStatusEnabled, visNo);
            if ("1".equals(currentStatus)) {
                result++;
            }
        }

        return result;
    } // numberOfEnabledBlocks
}
