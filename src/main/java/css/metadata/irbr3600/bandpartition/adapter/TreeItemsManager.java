/*
 * Implements TablesFieldManager over an existing TreeItem model instead of a live GUI table.
 * Writes made through setAllFieldValueVariablesNoProcessing go to an in-memory overlay keyed by
 * block number and field name. Reads consult that overlay first and fall back to the rows of the
 * model's dynamic table. Operations that need a GUI table return null or -1, or do nothing.
 */
package css.metadata.irbr3600.bandpartition.adapter;

import css.core.cplconverter.cpl.model.TableType;
import css.core.cplconverter.cpl.model.TreeItem;
import css.core.util.CssLogger;

import java.util.HashMap;
import java.util.Map;

import pnm.newgui.common.NewGuiTablesManager;
import pnm.newgui.common.PnmTablesListener;

public class TreeItemsManager implements TablesFieldManager
{

    private static final CssLogger LOG = CssLogger.getCssLogger(TreeItemsManager.class);

    private static final String ENABLED = "Enabled"; 
    
    private TreeItem tableModel;
    // fild va blokuNo -> map(Fieldinfo> value)
    private Map<Integer, Map<String, String>> changedValues = 
        new HashMap<Integer, Map<String, String>>();
    
    /**
     * Finds the item named by adapter.getTableName(), then its child keyed by
     * TableType.DYNAMIC.getName(). If either step finds nothing, a NullPointerException is thrown,
     * so a constructed instance always has a table model.
     */
    public TreeItemsManager(TreeItem orgModel, BandPartitionAdapter adapter)  {
        // vyhledani hlavniho rowa
        
        TreeItem tableItem = orgModel.find(adapter.getTableName());
        if (tableItem!=null)  {
            tableModel  = ((Map<String, TreeItem>)tableItem.getChildItems()).get(TableType.DYNAMIC.getName());
        }
        
        if (tableModel == null)  {
            LOG.error("Could not find specified table. The model is invalid.");
            throw new NullPointerException("The model nas no specified table.");
        }
    }
    
    
    @Override
    public PnmTablesListener getPnmTablesListener()
    {
        return null;
    }
    @Override
    public void setAllFieldValueVariablesNoProcessing(String fieldName, int blockNumber, String fieldValue)  {
        // Creates the per-block map on the first write; a later write to the same block and field
        // replaces the earlier value.
        Map<String, String> r = changedValues.get(Integer.valueOf(blockNumber));
        if (r == null)  {
            r =new  HashMap<String, String>();
            changedValues.put(blockNumber, r);
        }
        r.put(fieldName, fieldValue);
    }
    @Override
    public int getFirstRowIdxMatchingFieldValue(String fieldToSearch, String valueToMatch) {
        // NMI  (returns row indx ) neplati. 
        return -1;
    }
   
    /**
     * A null overlay entry counts as absent. The model row is found by the block number's decimal
     * string and the field inside it; null is returned when either is missing.
     */
    @Override
    public String getFieldValue(String fieldName, int blockNumber)   {
        String result = null;
        
        Map<String, String> r = changedValues.get(Integer.valueOf(blockNumber));
        if (r!=null) {
            result = r.get(fieldName);
            if (result!=null) {
                return result;
            }
        }
        
        // jinak iteruj z modelu
        TreeItem matchingBlock  =tableModel.find(""+blockNumber);
        if (matchingBlock!=null)  {
            TreeItem field = matchingBlock.find(fieldName);
            if (field!=null)  {
                result = field.getValue();
            }
        }
        
        return result;
    }
    
    /**
     * Values passed here are not stored, so getFieldValue never sees them.
     */
    @Override
    public void setFieldValueNoProcessing(String fieldWithRowStatus, int blockId, String value, boolean formalControl)  {
        // NOOP
    }
    @Override
    public NewGuiTablesManager.TableInfo getTableInfo()
    {
        return null;
    }

    /**
     * Walks every model row and skips rows without the field. A row whose model value is "Enabled"
     * counts regardless of the overlay. Otherwise the row counts when the overlay holds "1" for
     * it, found by parsing the row key with Integer.valueOf, which throws for a non-numeric key.
     */
    @Override
    public int numberOfEnabledBlocks(String nameOfTheEnableFieldInTable)  {
        int result = 0;
        TreeItem i, j;
        
        for (Map.Entry<String, ? extends TreeItem> entry: tableModel.getChildItems().entrySet())  {
            i = entry.getValue();
            j = i.find(nameOfTheEnableFieldInTable);
            if (j!=null)  {
                if (ENABLED.equals(j.getValue())) {
                    result++;
                }else {
                    // proverim bokem map
                    Map<String, String> r = changedValues.get(Integer.valueOf(entry.getKey()));
                    if (r!=null)  {
                        if ("1".equals(r.get(nameOfTheEnableFieldInTable))) {
                            result++;
                        }
                    }// nothing
                }//else
            }// no info
        }// for
        return result;
    }

}
