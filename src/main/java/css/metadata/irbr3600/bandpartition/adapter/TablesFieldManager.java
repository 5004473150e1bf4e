/*
 * Defines block-number-based read and write access to the fields of one partition table,
 * implemented here over the GUI table manager and over a tree model.
 */
package css.metadata.irbr3600.bandpartition.adapter;

import pnm.newgui.common.NewGuiTablesManager;
import pnm.newgui.common.PnmTablesListener;

public interface TablesFieldManager {

    public PnmTablesListener getPnmTablesListener();
    public void setAllFieldValueVariablesNoProcessing(String fieldName
            , int warnigBlockNo, String fieldValue);
    public int getFirstRowIdxMatchingFieldValue(String fieldToSearch, String valueToMatch);
    /**
     * Both implementing classes treat the int argument as a block number, not as a status.
     */
    public String getFieldValue(String fieldWithRowStatus, int status);
    public void setFieldValueNoProcessing(String fieldWithRowStatus
            ,int status
            , String valueForField                                          
            , boolean hearChangeSound);
    public NewGuiTablesManager.TableInfo getTableInfo();
   
    public int numberOfEnabledBlocks(String nameOfTheEnableFieldInTable);

} // interface
