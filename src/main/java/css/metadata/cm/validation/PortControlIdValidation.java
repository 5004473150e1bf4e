package css.metadata.cm.validation;

import css.core.util.CssConstants;

import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.Vector;

import pnm.config.configwindow.ComputationIfc;
import pnm.config.configwindow.FieldGroup;
import pnm.config.configwindow.Window;
import pnm.config.configwindow.XField;
import pnm.config.configwindow.XWindow;
import pnm.config.misc.Constants;
import pnm.ui.UIConfigGroup;
import pnm.ui.UIConfigTable;
import pnm.util.Audit;

/**
 * Validates the subsite ids of the port control table. A subsite id that is used by
 * more than one station receiver row, or more than MAX_SUBSITE_NUM station receiver rows,
 * is flagged as an error. The error flags are cleared again when the conflicting value
 * is changed.
 */
public class PortControlIdValidation implements ComputationIfc, CssConstants, Constants {
    
    /**
     * Per-port state, indexed by port number minus 1, so port 1 is slot 0.
     */
    class SubsiteStruct {
        boolean status = true;   // true initialization was successful
        int[] m_errorType = null;   //stores error type of each entry
        XField[] m_xfield = null;   //Xfield for each entry
        LinkedList[] m_dupValueXfield = null;   //dupilicate id entries...currently set only for duplicate id error
        String[] m_prevValue = null;   //saves the previous value
    }
    
    private static final String FILE = "PortControlIdValidation";
    private static final String FLD_NAME = "port_control_site_id";
    private static final int STATION_RECEIVER = 1;
    private static final int DISABLED = 2;
    private static final String V24 = "0";
    /* 
     * Error types stored per entry of the subsite id table.
     */
    private static final int DUPLICATE_SUBSITE_ID = 1;
    private static final int MAX_COUNT_EXCEEDED = 2;
    private static final int DUPLICATE_AND_COUNT_EXCEEDED = 3;
    private static final int INVALID_SUBSITE_ID = 4;
    
    private static final int MAX_SUBSITE_NUM = 15;
    private static final String CM_CONFIG_WINDOW = "cm_configuration";    
    /**
     * Static, so every instance and every window shares one table state until initializeStructures
     * runs again.
     */
    private static SubsiteStruct m_tableState = null;    //stores the state of Subsite ID Table
    /**
     * Maps a row id to the port_control_port value of that row, used to find a row's slot.
     */
    private static Hashtable m_idList = new Hashtable();  //stores the rowid-SiteId Table pair
    private static boolean m_populateWindow = false;
    
    public Object[] compute(Vector application_data, Object obj1) {
        Audit.audit(1009, FILE, "port compute()");
        int i = 0;
        String key = null, infraIntfType = V24;
        boolean isValid;
        // application_data holds key/value pairs
        for (i = 0; i < application_data.size(); ) {
            try{
                key = (String) application_data.elementAt(i ++);
                if (i < application_data.size()) {
                   String val = (String) application_data.elementAt(i ++);
                    if (key.equals("hiddenSubsitInfraIntfIntable")){
                        infraIntfType = val;
                    }
                }
                else {
                    break;
                }
            }
            catch (Exception e) {
                Audit.audit(101,FILE,"Validation of Port Control Site Id failed: " +e.getMessage());
            }
        }
        /*
         * For a V24 infra interface the subsite number is validated first.
         */
        isValid = true;
        if(infraIntfType.equalsIgnoreCase(V24)){
            // Runs before the table check; its result is not used here.
            CmValidateSubSiteNumber.validate(false);
        }
        Object[] ret_obj = new Object[3];
        // Always returns FALSE; errors are shown through the bits that revalidateGui sets, not
        // through this value.
        ret_obj[0] = Boolean.FALSE;
        ret_obj[1] = "255";
        ret_obj[2] = new Integer(0);
        int isOk = 1;
         // Holds at most 40 other station receiver rows; more would throw and end the pass in the
         // catch.
         XField[] dupField = new XField[40];
        String[] itemList = {"1","2","3","4","5","6","7","8","9","10","11","12","13","14","15"};
        int dupIndex = 0, duplActive = 0, dupNum = 0, portCount = 0;
        int countExceed = 0;
        HashSet table = new HashSet();
        XField selectedField = null, obj;
        XWindow win = null;

         // Built lazily on the first call when ReadValidator has not run yet.
         if(m_tableState == null){
            initializeStructures((XWindow)obj1);
         }
        try{
            UIConfigTable configTable = null;
            //get selected row
            Enumeration enumGrp = ((XWindow)obj1).getGroupsInWindow();
            while(enumGrp.hasMoreElements()){
                FieldGroup group = (FieldGroup)enumGrp.nextElement();
                UIConfigGroup configGroup = (UIConfigGroup)group.get_group_id();
                if(group.get_group_name().equalsIgnoreCase("cm_configuration_g2")){
                    configTable = (UIConfigTable)configGroup.getTable();
                    break;
                }
            }
            // configTable stays null if no cm_configuration_g2 group exists, and the
            // NullPointerException here ends the pass.
            Object rowSelected = configTable.getRowSelected();
            
            for(Enumeration e = ((XWindow)obj1).getTableFieldsInWindow(); e.hasMoreElements();){
                XField field_val = (XField)e.nextElement();
                String field_name = field_val.get_field_name();
                int field_state = field_val.get_field_state();
                // Only station receiver rows count. The selected row is kept apart so that it is
                // not compared with itself.
                if(field_name.equalsIgnoreCase(FLD_NAME)&&(field_state == STATION_RECEIVER)){
                    if((field_val.get_row_id()).equals(rowSelected)){
                        selectedField = field_val;
                    }
                    else if(field_val.get_current_value()!=null){
                        //check if ports are distinct,
                        dupField[dupIndex] = field_val;
                        table.add(field_val.get_current_value());
                        dupIndex++;
                    }
                    // Counts the selected row as well, so 16 station receivers exceed
                    // MAX_SUBSITE_NUM.
                    portCount++;  //for max station receiver count
                }
            }
            if(selectedField!=null){
                if(selectedField.get_field_state() == STATION_RECEIVER){
                    //the selected id must be empty or one of 1 to MAX_SUBSITE_NUM
                    for(int kk = 0; kk < MAX_SUBSITE_NUM; kk++) {
                        if((selectedField.get_current_value() == null) || selectedField.get_current_value().equalsIgnoreCase(itemList[kk])) {
                            isOk = 1;
                            break;
                        }
                        else {
                            isOk = 0;
                            duplActive = INVALID_SUBSITE_ID;
                        }
                    }
                }
            }
            if((selectedField != null)&&(selectedField.get_current_value() != null)&&(isOk == 1)){
                 //check for any value that is duplicated
                if(table.contains(selectedField.get_current_value())){
                    duplActive = DUPLICATE_SUBSITE_ID;
                    //duplicate found
                    int dupNo = 0;
                    LinkedList currDupList = new LinkedList();
                    // The selected field goes first, then each other row with the same id, matched
                    // without regard to case.
                    currDupList.add(selectedField);
                    String ids = selectedField.get_current_value();
                    for(int m = 0; m < dupIndex;m++){
                        if(ids.equalsIgnoreCase(dupField[m].get_current_value())){
                            currDupList.add(dupField[m]);
                        }
                    }
                    //found all entries, save the xfield values
                    int idValue = 0;
                    for(int n = 0; n < currDupList.size(); n++){
                        XField field = (XField)currDupList.get(n);
                        // Throws if the row has no port in m_idList or the port is not numeric;
                        // slots follow port numbers, so a port above 16 goes out of bounds.
                        idValue = Integer.parseInt((String)m_idList.get(field.get_row_id()));
                        m_tableState.m_errorType[idValue-1] = DUPLICATE_SUBSITE_ID;
                        m_tableState.m_prevValue[idValue-1] = ids;
                        // Every member of the group shares the same list object, so removing an
                        // entry from it is seen by all of them.
                        m_tableState.m_dupValueXfield[idValue-1] = currDupList;
                    }
                } 
                //more than MAX_SUBSITE_NUM station receivers, set the error of the selected row
                if(portCount > MAX_SUBSITE_NUM){
                    int idValue = Integer.parseInt((String)m_idList.get(selectedField.get_row_id()));
                    if(duplActive == DUPLICATE_SUBSITE_ID){
                        m_tableState.m_errorType[idValue-1] = DUPLICATE_AND_COUNT_EXCEEDED;
                    }
                    else{
                        m_tableState.m_errorType[idValue-1] = MAX_COUNT_EXCEEDED;
                    }
                }
            }
            revalidateGui();
        }catch(Exception e){e.printStackTrace();}
        Audit.audit(1010, FILE, "Exit port compute()");
        return ret_obj;
    }
    
    /**
     * Initializes the subsite id table state of the cm configuration window.
     */
    public void initialize(){
        Audit.audit(1009, FILE, "port initialize()");
        for(Enumeration e = Window.getInstances(); e.hasMoreElements();){
            XWindow win = (XWindow)e.nextElement();
            if(win.get_window_name().equalsIgnoreCase(CM_CONFIG_WINDOW)){
                initializeStructures(win);
                revalidateGui();
            }
        }
        Audit.audit(1010, FILE, "Exit port initialize()");
    }
    
    /*
     * rowid-value store, Num of entries = windows table size
     * rowid-error flag table initialized with 0.
     * rowid - Xfield pointer
     * rowid - LinkedList
     */
    private void initializeStructures(XWindow win){
        int i;
        Audit.audit(1009, FILE, "port initializeStructures()");
        // The map must be cleared before the table is rebuilt so rows from an earlier
        // configuration are not kept.
        m_idList.clear();
        m_tableState = new SubsiteStruct();
        m_tableState.status = true;
        // Sized MAX_SUBSITE_NUM + 1, so ports 1..16 fit; port 16 uses slot 15.
        m_tableState.m_errorType = new int[MAX_SUBSITE_NUM + 1];
        m_tableState.m_xfield = new XField[MAX_SUBSITE_NUM+1];
        m_tableState.m_dupValueXfield = new LinkedList[MAX_SUBSITE_NUM + 1];
        m_tableState.m_prevValue = new String[MAX_SUBSITE_NUM + 1];
        for(Enumeration e = win.getTableFieldsInWindow(); e.hasMoreElements();){
            XField field = (XField)e.nextElement();
            // The first pass maps every row to its port so that the second pass can find the slot
            // of each site id field.
            if(field.get_field_name().equalsIgnoreCase("port_control_port"))
                m_idList.put(field.get_row_id(), field.get_current_value());
        }
        try{
            /**
             * Port numbers are within the size range of error type table,
             * so fetch data from hash table, and set the relevant error flag,
             * Xfield pointer and previous value of corresponding 
             * fields.
             */
            for(Enumeration e = win.getTableFieldsInWindow(); e.hasMoreElements();){
                XField field = (XField)e.nextElement();
                if(field.get_field_name().equalsIgnoreCase("port_control_site_id")){
                    // A port number that is not numeric throws NumberFormatException, which sets
                    // status to false and turns revalidateGui into a no-op. A port that is missing
                    // from the map throws outside this catch.
                    i= Integer.parseInt((String)m_idList.get(field.get_row_id()));
                    m_tableState.m_errorType[i-1] = 0;
                    m_tableState.m_xfield[i-1] = field;
                    m_tableState.m_prevValue[i-1] = field.get_current_value();
                    m_tableState.m_dupValueXfield[i-1] = null;
                }
            }
        }catch(NumberFormatException ne){
            Audit.audit(1003, FILE, "Cannot initialize list of subsite id saved value");
            m_tableState.status = false;
        }
        Audit.audit(1010, FILE, "Exit port initializeStructures()");
    }
    
    /** The parse function checks the error type of each id -
     * - if certain error type  is corrected, clear the bits
     * - if three conditions are satisfied: i) sub site id is changed ii) error type of the row
     *   id is dupllicate iii) entry has no more conflict of dup id, then clear error on changed
     *   row and related rows.
     * - As an entry may be duplicated by more than one entry, whenever another field is removed due
     *   to duplicate id entry, corr. dup table needs to be updated
     */
    private void revalidateGui(){
        XField obj = null;
        int i  = 0;
        Audit.audit(1009, FILE, "port revalidateGui()");
        if(m_tableState.status == false){
            Audit.audit(1010, FILE, "exit port revalidateGui()");
            return;
        }
        /*
         * Save rows that has id fields which has id errors. Entries that were errored
         * may become errored free when a given entry id is changed, entry id change
         * needs to be caught and removed from the error table, and its state should be
         * updated to subssequent pass.
         */
        int[] errRow = new int[MAX_SUBSITE_NUM+1];
        // -1 marks a row that has no count error.
        Arrays.fill(errRow,-1);
        int isOk = 1;
        for(i = 0; i<= MAX_SUBSITE_NUM; i++){
            if((m_tableState.m_errorType[i] == MAX_COUNT_EXCEEDED) ||
               (m_tableState.m_errorType[i] == DUPLICATE_AND_COUNT_EXCEEDED)){
                errRow[i] = i;
            }
            if(null != m_tableState.m_xfield[i]){
                String currValue = m_tableState.m_xfield[i].get_current_value();
                if(currValue == null) currValue="";
                // A "255" value anywhere sets isOk to 0 for the whole pass, which stops the count
                // error reset loop below for every row.
                if(currValue.equalsIgnoreCase("255")){
                    isOk = 0;
                }
                else{
                    if(!currValue.equalsIgnoreCase(m_tableState.m_prevValue[i])){
                        //CHANGED ENTRY
                        if(m_tableState.m_errorType[i] == DUPLICATE_SUBSITE_ID){
                            LinkedList list = m_tableState.m_dupValueXfield[i];
                            // With more than two members, only the changed row leaves the group;
                            // the others are still duplicates of each other.
                            if(list.size() != 2){
                                for(int j = 0; j < list.size(); j++){
                                    if(list.get(j).equals(m_tableState.m_xfield[i])){
                                        list.remove(j);
                                        break;
                                    }
                                }
                                //only the changed row is cleared
                                m_tableState.m_errorType[i] = 0;
                                if(currValue.equalsIgnoreCase(m_tableState.m_xfield[i].get_saved_value())) {
                                    CmSubSiteTable.clearBit(m_tableState.m_xfield[i]);
                                }
                                else {
                                    CmSubSiteTable.setDirtyBit(m_tableState.m_xfield[i]);
                                }
                            }
                            else{
                                // With exactly two members, changing one of them clears both,
                                // because no conflict is left.
                                for(int j = 0; j < list.size(); j++){
                                    XField field = (XField)list.get(j);
                                    int portNum = Integer.parseInt((String)m_idList.get(field.get_row_id()));
                                    // A member whose value was cleared gets the dirty bit.
                                    if((field.get_current_value() != null) && field.get_current_value().equalsIgnoreCase(field.get_saved_value())) {
                                        CmSubSiteTable.clearBit(field);
                                    }
                                    else {
                                        CmSubSiteTable.setDirtyBit(field);
                                    }
                                    m_tableState.m_errorType[portNum-1] = 0;
                                    m_tableState.m_dupValueXfield[portNum-1] = null;
                                }
                            }
                        }
                        // Storing the new value makes a later pass treat the row as changed only
                        // when it is edited again.
                        m_tableState.m_prevValue[i] = currValue;
                    }
                }
            }
        }
        for(i = 0; i<= MAX_SUBSITE_NUM; i++){
            // Only rows that had a count error at the start of this pass are handled.
            if((errRow[i] == -1) || (isOk == 0)) continue;
            //the error of this row needs to be reset and matched to corresponding error flag
            if(m_tableState.m_errorType[i] == DUPLICATE_AND_COUNT_EXCEEDED){
                // The count part is dropped while the duplicate part is kept.
                m_tableState.m_errorType[i] = DUPLICATE_SUBSITE_ID;
            }
            else{
                // A changed or empty value gets the dirty bit, and a value equal to the saved one
                // has its bit cleared.
                if((null ==m_tableState.m_xfield[i].get_current_value()) || 
                        !m_tableState.m_xfield[i].get_current_value().equalsIgnoreCase(m_tableState.m_xfield[i].get_saved_value())){
                    CmSubSiteTable.setDirtyBit(m_tableState.m_xfield[i]);
                }
                else {
                    CmSubSiteTable.clearBit(m_tableState.m_xfield[i]);
                }
            }
        }
        Audit.audit(1010, FILE, "exit port revalidateGui()");
    }
}
