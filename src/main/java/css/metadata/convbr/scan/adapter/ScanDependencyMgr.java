/*
 * Reacts to changes of scan settings. A map pairs DepTrigger conditions with DepResult actions,
 * and both call back into this manager to read values and to enable, fill or set fields through
 * the ScanAdapter. Each handled change pushes a DependencyParameters frame holding the changed
 * field, value and row. Callbacks read that top frame to choose rows and to decide whether values
 * may be written, and it is popped once all triggers have been checked. A base frame with no
 * changed field stays at the bottom for startup, where only results flagged as startup
 * dependencies run. Four custom actions set per-row scan state from the enabled personalities, the
 * priority channel number list, and the per-row TX slave state.
 */
package css.metadata.convbr.scan.adapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Stack;

import pnm.newgui.common.DepResult;
import pnm.newgui.common.DepTrigger;
import pnm.newgui.common.NewGuiDependencyMgr;
import pnm.newgui.common.NewGuiUtilities;
import pnm.util.PnmLogger;

public class ScanDependencyMgr implements NewGuiDependencyMgr {

    private static final PnmLogger LOG = PnmLogger.getPnmLogger(ScanDependencyMgr.class);

    // dependency triggered-field names:
    private static final String FN_SCAN_RESET = "convBRScanOnAtReset";
    private static final String FN_FLOATING_PRIORITY = "convBRFloatingPriority";
    private static final String FN_CHANNEL_MARKING = "convBRPersonalityMarking";
    private static final String FN_CHANNEL_TYPE = "convBRPriorityPersonalityType";
    private static final String FN_CHANNEL_NUMBER = "convBRPriorityPersonalityNumber";
    
    private static final String FN_SCAN_DELAY = "convBRScanDelayTimer";
    private static final String FN_PRIORITY_SCAN_DELAY = "convBRPriorityScanDelayTimer";
    private static final String FN_RESUME_SCAN = "convBRResumeScanTimer";
    private static final String FN_SCAN_SAMPLE = "convBRScanSampleTime";
    private static final String FN_RX_QUALIFY = "convBRRxQualifyTime";
    private static final String FN_PERS_SCAN_STATE = "convBRPersonalityScanState";
    private static final String FN_TX_SLAVE = "convBRPersonalityTxSlave";
    
    // dependency fields for startup
    private static final String FN_TX_FREQUENCIES = "txFreq_hidden";
    /**
     * Holds a comma-separated list of enabled personality numbers, split by isPersEnabled;
     * txFreq_hidden holds one character per row, and a '0' at index row-1 keeps that row's TX
     * slave disabled.
     */
    private static final String FN_ENABLED_PERSONALITIES = "enabledPersonality_hidden";
    private static final String FN_HW_PLATFORM_HARDWARE = "hwconfig_hwplatform";
    private static final String FN_SCANNING_RECEIVER_OPTIONS = "convBRScanningReceiver";
    
    /**
     * Hidden copies of the options-screen scanning receiver and the hardware-screen platform;
     * getReceiverScanningValue and getHardwarePlatformValue refresh them from those screens.
     */
    private static final String FN_SCANNING_RECEIVER_HIDDEN  = "convBRScanningReceiver_hidden";
    private static final String FN_HW_PLATFORM_HIDDEN        = "hwconfig_hwplatform_hidden5";
 
  
    
    // screen names:
    private static final String HW_SCREEN = "convbr_hardware";
    private static final String OPTIONS_SCREEN = "br_options";
    
    // hardcode for warning:
    private static final String DISABLING_PRIORITY_CHANNEL = "Channel selected as Priority Personality Number must be enabled for scanning.\n" + "Please enable channel for scanning before setting Piority Channel Type to Channel Number.";
    private static final String PRESETING_PRIORITY_CHANNEL = "Personality selected as Priority Channel Number must be enabled for scanning.\n" + "Priority Channel Number was changed to lowest channel enabled for scanning.";
    /**
     * Shown by customAct_EnabledNumberListUpdate when no row has scan state 1 while the channel
     * type asks for a channel number.
     */
    private static final String NO_SCANNED_CHANNELS = "Channel selected as Priority Personality Number must be enabled for scanning.\n" + "Please enable channel for scanning before setting Piority Channel Type to Channel Number.";
    
    
    // other:
    private static final int FIRST_ROW_NUM = 1;
    /**
     * Scan-state rows run from FIRST_ROW_NUM to LAST_ROW_NUM inclusive, matching the 16 instances
     * getFieldInstancesCount gives for config_scan_table.
     */
    private static final int LAST_ROW_NUM = 16;
    private static final String SEP = ",";
    /**
     * Stored as the trigger row when no trigger is running; getRowNumbersForCurrentTrigger then
     * falls back to the frame's current channel row, while the literal -2 selects every row.
     */
    private static final int ROW_NOT_SET = -1;

    /**
     * Values compared against or written to the scanning receiver, scan-state and TX slave fields:
     * 1 enabled, 2 disabled.
     */
    private static final String ENABLED_VAL = "1";
    private static final String DISABLED_VAL = "2";
    private static final String GPW_VAL = "2";
    private static final int MARKING_ENUM_0 = 0;
    private static final int MARKING_ENUM_1 = 1;
    
    /**
     * Values of the priority channel type field: 1 none, 2 floating, 3 channel number.
     */
    private static final String NONE_VAL = "1";
    private static final String FLOAT_VAL = "2";
    private static final String CHANNEL_NUMBER_VAL = "3";
    
    /**
     * Value suffixes appended to a field name to build trigger strings: ':' names one value, the
     * IS_NOT_ forms use ':!', and '|' lists alternatives, so IS_ANY_CHANNEL_TYPE is ':1|2|3'.
     */
    private static final String IS_ENABLED = ":" + ENABLED_VAL;
    private static final String IS_DISABLED = ":" + DISABLED_VAL;
    
    private static final String IS_NONE_VAL = ":" + NONE_VAL ;
    private static final String IS_FLOAT_VAL = ":" + FLOAT_VAL;
    private static final String IS_NOT_FLOAT_VAL = ":!" + FLOAT_VAL;
    private static final String IS_NOT_NONE_VAL = ":!" + NONE_VAL;
    private static final String IS_ANY_CHANNEL_TYPE = ":" + NONE_VAL + "|" + FLOAT_VAL + "|" + CHANNEL_NUMBER_VAL; 
    
    /**
     * LEAVE_OLD_ENUM_VAL is turned into the leaveOldEnumValue flag by setEnumListId;
     * ALWAYS_CHANGE_VAL lets setFieldValue write even at startup or window population.
     */
    private static final String CUSTOM_PARAM_LEAVE_OLD_ENUM_VAL = "LEAVE_OLD_ENUM_VAL";
    private static final String CUSTOM_PARAM_ALWAYS_CHANGE_VAL = "ALWAYS_CHANGE_VAL";

    
    // customAct id's
    private static final int ACT_ENABLE_SCAN = 1;
    private static final int ACT_ENABLED_CHANNEL_NUMBER_LIST_UPDATE = 2; 
    private static final int ACT_ENABLED_TX_SLAVE = 3;
    private static final int ACT_UPDATE_NUMBER_LIST = 5;   
   
    
    // depdency objects holder:
    private Map<DepTrigger, DepResult[]> dep =
        new HashMap<>();
  
    // current state tracking:
    Stack<DependencyParameters> m_stack = new Stack<DependencyParameters>();

    /**
     * Every read and write of screen fields goes through this adapter.
     */
    private ScanAdapter m_adapter;
    
    /**
     * Row numbers, as strings, last passed as priority channel choices; null until
     * customAct_UpdateNumberList or customAct_EnabledNumberListUpdate sets it.
     */
    private List<String> scanningChannels = null;

    /**
     * constructor
     *
     * @param a the scan adapter
     */
    public ScanDependencyMgr(ScanAdapter a) {
        m_adapter = a;
        // The base frame keeps peek() valid outside any change. Its null changed field name is
        // what triggerDependency, setEnumListId and setFieldValue treat as startup.
        m_stack.push(new DependencyParameters(ROW_NOT_SET, null, null, false, false));
      
        
        // Both setup methods must run before the linking loop so that every trigger and result
        // gets this manager as its callback target.
        setupScanDependencies();
        customAct_Setup();

        // link all stuff
        for( DepTrigger dt : dep.keySet() ) {
            dt.setNewGuiDependencyMgr(this);
            for( DepResult dr : dep.get(dt))
                dr.setNewGuiDependencyMgr(this);
        }
    }

    /**
     * Registers the four custom actions. Trigger strings without ':' list fields only. Only the
     * channel number list update passes true, as every field rule in setupScanDependencies does.
     */
    private void customAct_Setup() {
        LOG.enter("customAct_Setup");
        /*
         * Custom actions
         */
        dep.put(
            new DepTrigger(FN_SCANNING_RECEIVER_HIDDEN + SEP + FN_ENABLED_PERSONALITIES),
            new DepResult[] { 
                new DepResult(ACT_ENABLE_SCAN, false)
            });
        
        // A change of receiver or channel type rebuilds the channel number list and its enabled
        // state.
        dep.put(
            new DepTrigger(FN_SCANNING_RECEIVER_HIDDEN + SEP + FN_CHANNEL_TYPE),
            new DepResult[] { 
                new DepResult(ACT_ENABLED_CHANNEL_NUMBER_LIST_UPDATE, true)
            });
        
        // A scan-state change in a row updates the priority channel number choices.
        dep.put(
            new DepTrigger(FN_PERS_SCAN_STATE),
            new DepResult[] { 
                new DepResult(ACT_UPDATE_NUMBER_LIST, false)
            });

        // TX slave state depends on five inputs; customAct_EnabledTxSlave takes each one from the
        // change frame or reads it back.
        dep.put(
            new DepTrigger(FN_SCANNING_RECEIVER_HIDDEN + SEP + FN_ENABLED_PERSONALITIES + SEP + FN_PERS_SCAN_STATE + SEP + FN_TX_FREQUENCIES + SEP + FN_HW_PLATFORM_HIDDEN),
            new DepResult[] { 
                new DepResult(ACT_ENABLED_TX_SLAVE, false)
            });
        LOG.exit("customAct_Setup");
    }

    /**
     * Declares the dependencies of the scan fields on the scanning receiver
     * and the priority channel type: if a trigger field changes to the given
     * value, the dependent field gets the given state. All of them are also
     * executed at window population.
     */
    private void setupScanDependencies() {

        // Each dependent field gets a pair of rules: the disabled receiver value is paired with 2
        // and the enabled one with 1.
        dep.put(
                new DepTrigger(FN_SCANNING_RECEIVER_HIDDEN + IS_DISABLED),
                new DepResult[]{
                    new DepResult(FN_SCAN_RESET, DepResult.NOVALCHANGE, 2, true)
                });
        
        dep.put(
                new DepTrigger(FN_SCANNING_RECEIVER_HIDDEN + IS_ENABLED),
                new DepResult[]{
                    new DepResult(FN_SCAN_RESET, DepResult.NOVALCHANGE, 1, true)
                });
        
        dep.put(
                new DepTrigger(FN_SCANNING_RECEIVER_HIDDEN + IS_DISABLED),
                new DepResult[]{
                    new DepResult(FN_CHANNEL_TYPE, DepResult.NOVALCHANGE, 2, true)
                });
        
        dep.put(
            new DepTrigger(FN_SCANNING_RECEIVER_HIDDEN + IS_ENABLED),
            new DepResult[]{
                new DepResult(FN_CHANNEL_TYPE, DepResult.NOVALCHANGE, 1, true)
            });
        
        // FLOATING PRIORITY
        dep.put(
            new DepTrigger(FN_SCANNING_RECEIVER_HIDDEN + IS_DISABLED + SEP + FN_CHANNEL_TYPE + IS_ANY_CHANNEL_TYPE),
            new DepResult[]{
                new DepResult(FN_FLOATING_PRIORITY, DepResult.NOVALCHANGE, 2, true)
            });
        
        // With the receiver enabled, floating priority gets 1 only for channel type 2; the ':!2'
        // rule below gives 2 for the other types.
        dep.put(
            new DepTrigger(FN_SCANNING_RECEIVER_HIDDEN + IS_ENABLED + SEP + FN_CHANNEL_TYPE + IS_FLOAT_VAL),
            new DepResult[]{
                new DepResult(FN_FLOATING_PRIORITY, DepResult.NOVALCHANGE, 1, true)
            });
        
        dep.put(
            new DepTrigger(FN_SCANNING_RECEIVER_HIDDEN + IS_ENABLED + SEP + FN_CHANNEL_TYPE + IS_NOT_FLOAT_VAL),
            new DepResult[]{
                new DepResult(FN_FLOATING_PRIORITY, DepResult.NOVALCHANGE, 2, true)
            });
        
        // CHANNEL MARKING

        dep.put(
            new DepTrigger(FN_SCANNING_RECEIVER_HIDDEN + IS_DISABLED + SEP + FN_CHANNEL_TYPE + IS_ANY_CHANNEL_TYPE),
            new DepResult[]{
                new DepResult(FN_CHANNEL_MARKING, DepResult.NOVALCHANGE, 2, true, MARKING_ENUM_0, CUSTOM_PARAM_LEAVE_OLD_ENUM_VAL)
            });
        
        // Channel marking passes MARKING_ENUM_1 only when the type is none; the other two rules
        // pass MARKING_ENUM_0 with LEAVE_OLD_ENUM_VAL as the custom parameter.
        dep.put(
            new DepTrigger(FN_SCANNING_RECEIVER_HIDDEN + IS_ENABLED + SEP + FN_CHANNEL_TYPE + IS_NONE_VAL),
            new DepResult[]{
                new DepResult(FN_CHANNEL_MARKING, DepResult.NOVALCHANGE, 1, true, MARKING_ENUM_1)
            });
        
        dep.put(
            new DepTrigger(FN_SCANNING_RECEIVER_HIDDEN + IS_ENABLED + SEP + FN_CHANNEL_TYPE + IS_NOT_NONE_VAL),
            new DepResult[]{
                new DepResult(FN_CHANNEL_MARKING, DepResult.NOVALCHANGE, 1, true, MARKING_ENUM_0, CUSTOM_PARAM_LEAVE_OLD_ENUM_VAL)
            });
        
        // PRIORITY SCAN DELAY
        dep.put(
            new DepTrigger(FN_SCANNING_RECEIVER_HIDDEN + IS_DISABLED + SEP + FN_CHANNEL_TYPE + IS_ANY_CHANNEL_TYPE),
            new DepResult[]{
                new DepResult(FN_PRIORITY_SCAN_DELAY, DepResult.NOVALCHANGE, 2, true)
            });
        
        // Priority scan delay is the reverse of channel marking: 2 for type none, 1 for the other
        // types, and 2 whenever the receiver is disabled.
        dep.put(
            new DepTrigger(FN_SCANNING_RECEIVER_HIDDEN + IS_ENABLED + SEP + FN_CHANNEL_TYPE + IS_NONE_VAL),
            new DepResult[]{
                new DepResult(FN_PRIORITY_SCAN_DELAY, DepResult.NOVALCHANGE, 2, true)
            });
        
        dep.put(
            new DepTrigger(FN_SCANNING_RECEIVER_HIDDEN + IS_ENABLED + SEP + FN_CHANNEL_TYPE + IS_NOT_NONE_VAL),
            new DepResult[]{
                new DepResult(FN_PRIORITY_SCAN_DELAY, DepResult.NOVALCHANGE, 1, true)
            });

        // remaining items
        dep.put(
            new DepTrigger(FN_SCANNING_RECEIVER_HIDDEN + IS_DISABLED),
            new DepResult[]{
                new DepResult(FN_SCAN_DELAY, DepResult.NOVALCHANGE, 2, true)
            });
        
        dep.put(
            new DepTrigger(FN_SCANNING_RECEIVER_HIDDEN + IS_ENABLED),
            new DepResult[]{
                new DepResult(FN_SCAN_DELAY, DepResult.NOVALCHANGE, 1, true)
            });
        
        dep.put(
            new DepTrigger(FN_SCANNING_RECEIVER_HIDDEN + IS_DISABLED),
            new DepResult[]{
                new DepResult(FN_SCAN_SAMPLE, DepResult.NOVALCHANGE, 2, true)
            });
        
        dep.put(
            new DepTrigger(FN_SCANNING_RECEIVER_HIDDEN + IS_ENABLED),
            new DepResult[]{
                new DepResult(FN_SCAN_SAMPLE, DepResult.NOVALCHANGE, 1, true)
            });
        
        dep.put(
            new DepTrigger(FN_SCANNING_RECEIVER_HIDDEN + IS_DISABLED),
            new DepResult[]{
                new DepResult(FN_RX_QUALIFY, DepResult.NOVALCHANGE, 2, true)
            });
        
        dep.put(
            new DepTrigger(FN_SCANNING_RECEIVER_HIDDEN + IS_ENABLED),
            new DepResult[]{
                new DepResult(FN_RX_QUALIFY, DepResult.NOVALCHANGE, 1, true)
            });
        
        dep.put(
            new DepTrigger(FN_SCANNING_RECEIVER_HIDDEN + IS_DISABLED),
            new DepResult[]{
                new DepResult(FN_RESUME_SCAN, DepResult.NOVALCHANGE, 2, true)
            });
        
        dep.put(
            new DepTrigger(FN_SCANNING_RECEIVER_HIDDEN + IS_ENABLED),
            new DepResult[]{
                new DepResult(FN_RESUME_SCAN, DepResult.NOVALCHANGE, 1, true)
            });
    }

    /**
     * Entry point for each field change. The pushed frame is what every callback reads through
     * getCurrentDepParams. Java monitors are reentrant, so if a nested change arrives on the same
     * thread it pushes its own frame, and its pop restores the outer one.
     */
    @Override
    public synchronized void handleFieldValueChanged(String changedFieldName,
            String newFieldValue, int row,
            boolean inPopulationAutomatic, boolean dialogIsVisible) {
        LOG.enter("handleFieldValueChanged", changedFieldName,
            newFieldValue, row,
            inPopulationAutomatic);

        // add to stack
        m_stack.push(new DependencyParameters(row, newFieldValue, changedFieldName,
            inPopulationAutomatic,dialogIsVisible));

        // run
        for (DepTrigger dt : dep.keySet()) {
            // Each trigger gets the changed name and value and decides for itself whether it
            // matches; a match is expected to reach triggerDependency with that trigger.
            dt.checkDependencyTriggered(changedFieldName, newFieldValue);
        }

        //remove from stack
        m_stack.pop();

    }

    /**
     * Lets triggers read other fields' current values for a row through the adapter.
     */
    @Override
    public String getFieldValueForCurrentDependency(String fn, int row) {
        String value = "";

        return m_adapter.getFieldValue(fn, row);
    }

    /**
     * Row count for a field: 16 for fields in config_scan_table, 1 for fields in no table; any
     * other table is logged as an error and also counts as 1.
     */
    @Override
    public int getFieldInstancesCount(String fn) {
        LOG.enter("getFieldInstancesCount");
        int instancesCount = 1;

        String tableName = m_adapter.getTableContainingFieldName(fn);
        if (tableName != null) {
            if (tableName.equals("config_scan_table")) {
                instancesCount = 16;
            } else {
                LOG.error("something is wrong, table [" + tableName + "]," + " field [" + fn + "]");
            }
        } else {
            instancesCount = 1;
        }

        LOG.exit("getFieldInstancesCount");
        return instancesCount;
    }

    /**
     * Runs one trigger's results for a row. The row is stored on the top frame so
     * getRowNumbersForCurrentTrigger picks it up. It is then reset to ROW_NOT_SET, so later
     * callbacks fall back to the current channel row.
     */
    @Override
    public void triggerDependency(DepTrigger trigger, int row) {
        LOG.enter("triggerDependency");

        m_stack.peek().setCurrentDependencyTriggerRow(row);

        // Looked up by the trigger object itself, the key registered in the setup methods.
        DepResult[] data = dep.get(trigger);

        // sequential execution:
        for (DepResult dr : data) {
            // During a real change every result runs; from the base frame, where the changed field
            // name is null, only startup results run.
            if (getCurrentDepParams().getChangedFieldName() != null || dr.isStartupDependency())
                dr.triggerDependencyResult();
        }

        m_stack.peek().setCurrentDependencyTriggerRow(ROW_NOT_SET);
        LOG.exit("triggerDependency");
    }

    /**
     * Applies an enum list to each target row. isGpw is true only when the frame has no changed
     * field. For example, a LEAVE_OLD_ENUM_VAL rule firing at startup reaches the adapter with
     * isGpw true and leaveOldEnumValue true.
     */
    @Override
    public void setEnumListId(String depFieldName, int enumListId,
            String customParam) {
        LOG.enter("setEnumListId", depFieldName, enumListId, customParam);

        List<Integer> rows = getRowNumbersForCurrentTrigger(depFieldName);

        // determine if group populating needs to be done
        boolean isGpw = true;
        if (getCurrentDepParams().getChangedFieldName() != null)
            isGpw = false;

        boolean leaveOldEnumValue = false;
        if(CUSTOM_PARAM_LEAVE_OLD_ENUM_VAL.equals(customParam)){
            leaveOldEnumValue = true;
        }
        
        // do work
        for (Integer row : rows) {
            m_adapter.setFieldEnumId(depFieldName, enumListId, row, isGpw, leaveOldEnumValue);
        }

        LOG.exit("setEnumListId");
    }

    /**
     * Writes a value only during a real change that is not window population, or in any phase when
     * the rule passes ALWAYS_CHANGE_VAL. Otherwise startup and population only change enabled
     * states and enum lists.
     */
    @Override
    public void setFieldValue(String depFieldName, String newVal,
            String customParam) {
        LOG.enter("setFieldValue", depFieldName,newVal,customParam);

        // real field change, not window population:
        boolean isFieldChanging = getCurrentDepParams().isChangeFromWindowPopulation() == false
                && getCurrentDepParams().getChangedFieldName() != null;

        // only execute if we have acceptable conditions:
        if (CUSTOM_PARAM_ALWAYS_CHANGE_VAL.equals(customParam) || isFieldChanging) {
            List<Integer> rows = getRowNumbersForCurrentTrigger(depFieldName);
            for (Integer row : rows) {
                m_adapter.setFieldValue(depFieldName, newVal, row);
            }
        }

        LOG.exit("setFieldValue");
    }

    /**
     * Unlike setFieldValue, the enabled state is applied in every phase, startup included.
     */
    @Override
    public void setFieldEnabledState(String depFieldName, boolean enableState,
            String customParam) {
        LOG.enter("setFieldEnabledState", depFieldName,enableState,customParam);

        List<Integer> rows = getRowNumbersForCurrentTrigger(depFieldName);

        // do work
        for (Integer row : rows) {
            m_adapter.setFieldEnabledState(depFieldName, enableState, row);
        }

        LOG.exit("setFieldEnabledState");
    }

    /**
     * customParam and depFieldName are passed only to customAct_EnableScan.
     */
    @Override
    public void customActionPerform(int actionId, String customParam,
            String depFieldName) {
        LOG.enter("customActionPerform", actionId,customParam,depFieldName);

        switch(actionId){
            case ACT_ENABLED_CHANNEL_NUMBER_LIST_UPDATE:
                customAct_EnabledNumberListUpdate();
                break;
            case ACT_ENABLE_SCAN:
                customAct_EnableScan(customParam, depFieldName);
                break;
            case ACT_ENABLED_TX_SLAVE:
                customAct_EnabledTxSlave();
                break;
            case ACT_UPDATE_NUMBER_LIST:
                customAct_UpdateNumberList();
                break;

            default:
                break;
        }

        LOG.exit("customActionPerform");
    }

    /**
     * For each startup result, stores the trigger's field set on the base frame and asks the
     * trigger to evaluate itself against current values. The check runs once per startup result in
     * the array, and each array here holds one result.
     */
    @Override
    public void runStartupDependencies_BeforeGUI() {
        LOG.enter("runStartupDependencies_BeforeGUI");

        for (DepTrigger dt : dep.keySet()) {
            DepResult[] drr = dep.get(dt);
            for (DepResult dr : drr) {
                if (dr.isStartupDependency()) {
                    Set<String> fl = dt.getTriggerFields();
                    m_stack.peek().setFieldsInTrigger(fl);
                    dt.checkInitialDependencyTriggered();
                }
            }
        }

        LOG.exit("runStartupDependencies_BeforeGUI");
    }

    /**
     * Empties the hidden personality and frequency fields once the GUI is up, bypassing change
     * handling. Until they are set again they fail the non-empty checks in customAct_EnableScan
     * and customAct_EnabledTxSlave.
     */
    @Override
    public void runStartupDependencies_AfterGUI() {
        // clear hidden values
        m_adapter.setNonTableFieldValueNoChangeProcessing(FN_ENABLED_PERSONALITIES, "");
        m_adapter.setNonTableFieldValueNoChangeProcessing(FN_TX_FREQUENCIES, "");
    }
    
    /**
     * Never blocks a write; the override flag is not read.
     */
    public boolean isWriteOk(boolean override) {
        return true;
    }
            
    /**
     * Top frame: the change in progress, or the base frame at startup.
     */
    private DependencyParameters getCurrentDepParams() {
        return m_stack.peek();
    }

    private int getCurrentDepTriggerRowNum() {
        return m_stack.peek().getCurrentDependencyTriggerRow();
    }

        

    


    
    /**
     *  Function set's content of field channel number ( spinbox ), 
     *  bases on value of channel type field ( spinbox ), on current rows 
     *  content and content of field for table rows.
     */
    
    void customAct_UpdateNumberList() {
        LOG.enter("customAct_UpdateNumberList");
      
        // The changed scan-state value and its row come from the frame; the priority channel type
        // and number are read from the adapter with row -2.
        String  changedVal          =   getCurrentDepParams().getChangedValue();
        String  channelType         =   m_adapter.getFieldValue(FN_CHANNEL_TYPE, -2);
        int     currChannelNum      =   getCurrentDepParams().getCurrentChannelNum();
        // The channel number field must hold a numeric string; parseInt throws otherwise.
        int     channelNum          =   Integer.parseInt(m_adapter.getFieldValue(FN_CHANNEL_NUMBER, -2));
        List<String> enabledState   =   getEnabledScanStatesStringList();
        List<Integer> enabledStateInt   = getEnabledScanStatesIntList();
  
        // Acts only when the channel type is 3, channel number.
        if(true == channelType.equals(CHANNEL_NUMBER_VAL)){      
            if(true == changedVal.equals(DISABLED_VAL)){
                // Disabling the row that is itself the priority channel is refused: after a
                // warning, the type is reset to none (1).
                if(channelNum == currChannelNum){
                    m_adapter.showWarningMsgBox(DISABLING_PRIORITY_CHANNEL);
                    m_adapter.setFieldValue(FN_CHANNEL_TYPE, NONE_VAL, -2);               
                }else{ 
                    m_adapter.setFieldEnabledState(FN_CHANNEL_NUMBER,true, -2);  
                    // Removes the disabled row from the choices while keeping channelNum selected,
                    // e.g. choices 2,5,9 with row 5 disabled become 2,9. This relies on
                    // scanningChannels having been set by an earlier list update.
                    if(scanningChannels.contains(Integer.toString(currChannelNum))){
                        scanningChannels.remove(Integer.toString(currChannelNum));
                        List<Integer> scannintsChannelsInt = new ArrayList<>();
                        for(int i = 0;  i <  scanningChannels.size(); i++){
                            scannintsChannelsInt.add(Integer.parseInt(scanningChannels.get(i)));
                        }
                        m_adapter.setFieldEnumValues(FN_CHANNEL_NUMBER, scanningChannels, scannintsChannelsInt, channelNum);   
                    }                
                }            
            } else {
                m_adapter.setFieldEnabledState(FN_CHANNEL_NUMBER,true, -2);
                // Adds the changed row to the enabled rows read from the adapter, skipping the add
                // when it is already there; enabled 2,9 with row 5 changing gives 2,5,9. The add
                // methods change and return the same list, so scanningChannels holds the row too.
                m_adapter.setFieldEnumValues(FN_CHANNEL_NUMBER, addElementStringList(currChannelNum,enabledState), addElementIntList(currChannelNum,enabledStateInt), channelNum);  
                scanningChannels = enabledState;
            }
        }
        LOG.exit("customAct_UpdateNumberList");
    }
    
    /**
     *  Function set's content of field Personality scan state ( spinbox in table ), 
     *  bases on value of COMPATIBLE RECEIVER SCANNING field ( spinbox ), on current rows 
     *  content and content of field ENABLED PERSONALITIES (hidden).
     */
        
    void customAct_EnableScan(String customParam, String depFieldName) {
        LOG.enter("customAct_EnableScan");
        
        // The personality list comes from the change when that field is the one changing, else it
        // is read with row -1; the receiver value is chosen the same way.
        String enPers = null; 
        if(FN_ENABLED_PERSONALITIES.equals(getCurrentDepParams().getChangedFieldName())){
            enPers = getCurrentDepParams().getChangedValue();
        }else{
            enPers =  m_adapter.getFieldValue(FN_ENABLED_PERSONALITIES, -1);
        }

        String recScan = null;
        if(FN_SCANNING_RECEIVER_HIDDEN.equals(getCurrentDepParams().getChangedFieldName())){
            recScan = getCurrentDepParams().getChangedValue();
        }else{
            recScan =  getReceiverScanningValue();
        }

        // Does nothing until both values are known and the personality list is non-empty.
        if(null != recScan && null != enPers && false == enPers.equals("")){
            // A disabled receiver greys out all 16 scan-state rows but leaves their values. Any
            // other receiver value enables exactly the rows listed in enPers and forces the rest
            // to 2. For example, enPers '1,3' enables rows 1 and 3 only.
            if(true == recScan.equals(DISABLED_VAL)){
                for(int i = FIRST_ROW_NUM; i <= LAST_ROW_NUM; i++)
                    m_adapter.setFieldEnabledState(FN_PERS_SCAN_STATE,false,i); 
            } else{
                for(int i = FIRST_ROW_NUM; i <= LAST_ROW_NUM; i++){
                    if(true == isPersEnabled(i,enPers)){              
                        m_adapter.setFieldEnabledState(FN_PERS_SCAN_STATE,true,i);  
                    }else{
                        m_adapter.setFieldEnabledState(FN_PERS_SCAN_STATE,false,i);   
                        m_adapter.setFieldValue(FN_PERS_SCAN_STATE, DISABLED_VAL, i);
                    }
                }        
            }
        }
        LOG.exit("customAct_EnableScan");
    }
    
    

        
    /**
     *  Function set's enabled state of field channel number ( spinbox ), 
     *  bases on value COMPATIBLE RECEIVER field ( spinbox ) and 
     *  content of field channel type ( spinbox ).
     */
        
    void customAct_EnabledNumberListUpdate() {
        LOG.enter("customAct_EnabledNumberListUpdate");

        // Receiver and channel type come from the change when it is that field; otherwise they
        // come from the options screen and the adapter.
        String scanningReceiver = null;
        if(FN_SCANNING_RECEIVER_HIDDEN.equals(getCurrentDepParams().getChangedFieldName())){
            scanningReceiver = getCurrentDepParams().getChangedValue();
        }else{
            scanningReceiver = getReceiverScanningValue();
        }

        String channelType = null;
        if(FN_CHANNEL_TYPE.equals(getCurrentDepParams().getChangedFieldName())){
            channelType = getCurrentDepParams().getChangedValue();
        }else{
            channelType =  m_adapter.getFieldValue(FN_CHANNEL_TYPE, -1);
        }

        // The number field is editable only with the receiver at 1 and the type at 3; every other
        // combination, including null values, disables it.
        if(null != scanningReceiver && null != channelType && true == scanningReceiver.equals(ENABLED_VAL) && channelType.equals(CHANNEL_NUMBER_VAL)){
            int currentChannel = Integer.parseInt(m_adapter.getFieldValue(FN_CHANNEL_NUMBER, -2));
            List<String> enabledState   =   getEnabledScanStatesStringList();
            List<Integer> enabledStateInt   = getEnabledScanStatesIntList();
            // With rows enabled, a priority channel outside them moves to the first, lowest
            // enabled row: current 2 with enabled rows 4,7 becomes 4, with a warning. With none
            // enabled, the type falls back to none.
            if(enabledState.size() > 0){      
                if(false == enabledState.contains(Integer.toString(currentChannel))){
                    currentChannel  =   enabledStateInt.get(0);
                    m_adapter.showWarningMsgBox(PRESETING_PRIORITY_CHANNEL); 
                }
                m_adapter.setFieldEnabledState(FN_CHANNEL_NUMBER,true, -2);
                m_adapter.setFieldEnumValues(FN_CHANNEL_NUMBER, enabledState, enabledStateInt, currentChannel);   
                scanningChannels = enabledState;
            }else{         
                m_adapter.showWarningMsgBox(NO_SCANNED_CHANNELS);     
                m_adapter.setFieldEnabledState(FN_CHANNEL_NUMBER,false, -2);              
                m_adapter.setFieldValue(FN_CHANNEL_TYPE, NONE_VAL, -2);

            }
        } else {
             m_adapter.setFieldEnabledState(FN_CHANNEL_NUMBER,false, -2);
        }
        

        LOG.exit("customAct_EnabledNumberListUpdate");
    }
    
    
    /**
     *  Function set's content of field Personality scan TX slave ( spinbox in table ), 
     *  and it's enabled state bases on value of COMPATIBLE RECEIVER field ( spinbox ), 
     *  content of field ENABLED PERSONALITIES (hidden), content of PERSONALITY SCAN STATE,
     *  personality tx raw frequencies (hidden) and harware value ( spinbox ).
     */
        
    void customAct_EnabledTxSlave() {
        LOG.enter("customAct_EnabledTxSlave");
        
        // Each input is taken from the change frame when it is the field changing, else read back;
        // the scan-state value is set only when scan state itself is the change.
        String enPers = null; 
        if(FN_ENABLED_PERSONALITIES.equals(getCurrentDepParams().getChangedFieldName())){
            enPers = getCurrentDepParams().getChangedValue();
        }else{
            enPers =  m_adapter.getFieldValue(FN_ENABLED_PERSONALITIES, -1);
        }

        String frequencies = null;
        if(FN_TX_FREQUENCIES.equals(getCurrentDepParams().getChangedFieldName())){
            frequencies = getCurrentDepParams().getChangedValue();
        }else{
            frequencies =  m_adapter.getFieldValue(FN_TX_FREQUENCIES, -1);
        }

        String recScan = null;
        if(FN_SCANNING_RECEIVER_HIDDEN.equals(getCurrentDepParams().getChangedFieldName())){
            recScan = getCurrentDepParams().getChangedValue();
        }else{
            recScan =  getReceiverScanningValue();
        } 
        
        String hwPlatform  =  null;
        if(FN_HW_PLATFORM_HIDDEN.equals(getCurrentDepParams().getChangedFieldName())){
            hwPlatform = getCurrentDepParams().getChangedValue();
        }else{
            hwPlatform =  getHardwarePlatformValue();
        }
        
        String dependcyingFieldValue = null;
        if(FN_PERS_SCAN_STATE.equals(getCurrentDepParams().getChangedFieldName())){
            dependcyingFieldValue = getCurrentDepParams().getChangedValue();
        }
        
        // Nothing happens while the personality list or frequency string is empty. When only one
        // row's scan state changes, just that row is re-evaluated with the new value.
        if(null != enPers && false == enPers.equals("") && null != frequencies && false == frequencies.equals("")){
            // if compatible scanned receiver is disabled or hwPlatform has value 2:
            if(( null != recScan && true == recScan.equals(DISABLED_VAL) )||
                    ( null != hwPlatform && true == hwPlatform.equals(DISABLED_VAL) )){
                // A receiver of 2 or a hardware platform of 2 disables TX slave on every target
                // row. The value is forced to 2 only when the receiver is 1, so the platform case
                // resets values while a disabled receiver leaves them.
                for(Integer txRow:getRowNumbersForCurrentTrigger(FN_TX_SLAVE)){
                    m_adapter.setFieldEnabledState(FN_TX_SLAVE,false,txRow);   
                    if( ((null != recScan) && (true == recScan.equals(ENABLED_VAL)) )){
                        m_adapter.setFieldValue(FN_TX_SLAVE, DISABLED_VAL, txRow);
                    } 
                }

            }else if(null != dependcyingFieldValue){
                // when scan state of the current personality is changing
                setPersonalityTxSlave(enPers, frequencies, dependcyingFieldValue, getCurrentDepParams().getCurrentChannelNum());
            } else {
                // Without a scan-state change, each target row is re-evaluated from its stored
                // scan state.
                for(Integer txRow:getRowNumbersForCurrentTrigger(FN_TX_SLAVE)){
                    String scanStateVal = m_adapter.getFieldValue(FN_PERS_SCAN_STATE, txRow);
                    setPersonalityTxSlave(enPers, frequencies, scanStateVal, txRow); 
                }
            }
        }
        LOG.exit("customAct_EnabledTxSlave");
    }
       
    /**
     * Reads the scanning receiver from the options screen; that screen value is what the custom
     * actions use. When it differs from the hidden copy, the hidden field is updated through the
     * no-change-processing setter. A null from the screen is logged and returned, and the callers'
     * null checks decide what follows.
     */
    public String getReceiverScanningValue(){
        String value = null;
        String newValue = null;
        value = m_adapter.getFieldValue(FN_SCANNING_RECEIVER_HIDDEN, -2);
        newValue = NewGuiUtilities.getFieldValue(OPTIONS_SCREEN, FN_SCANNING_RECEIVER_OPTIONS);

        if(null ==  newValue){
            LOG.enter("getReceiverScanningValue", "Cannot retrieve Scanning receiver from options screen!");
            return null;
        }
            
        if(false == value.equals(newValue)){
            m_adapter.setNonTableFieldValueNoChangeProcessing(FN_SCANNING_RECEIVER_HIDDEN, newValue);
        }
        return newValue;
    }
    
    /**
     * Same pattern for the hardware platform on the hardware screen, synced into
     * hwconfig_hwplatform_hidden5.
     */
    public String getHardwarePlatformValue(){
        String value = null;
        String newValue = null;
        value = m_adapter.getFieldValue(FN_HW_PLATFORM_HIDDEN, -2);
        newValue = NewGuiUtilities.getFieldValue(HW_SCREEN, FN_HW_PLATFORM_HARDWARE);

        if(null ==  newValue){
            LOG.enter("getHardwarePlatformValue", "Cannot retrieve hw platform from hw screen!");
            return null;
        }
            
        if(false == value.equals(newValue)){
            m_adapter.setNonTableFieldValueNoChangeProcessing(FN_HW_PLATFORM_HIDDEN,newValue);
        }
        return newValue;
    }
    
    /**
     * Enables TX slave for a row only when the row is listed in enPers, its frequency character is
     * not '0' and scanStateVal is 1; otherwise it disables the field and sets it to 2. With
     * frequencies '1101', row 3 reads '0' and is disabled.
     */
    private void setPersonalityTxSlave(String enPers, String frequencies, String scanStateVal, int txRow) {
        if(( true == isPersEnabled(txRow,enPers) ) && ( false == isTxFreqEqualsZero(txRow, frequencies) )
               && scanStateVal.equals(ENABLED_VAL)){
            m_adapter.setFieldEnabledState(FN_TX_SLAVE,true,txRow);     
        }else{
            m_adapter.setFieldEnabledState(FN_TX_SLAVE,false,txRow);   
            m_adapter.setFieldValue(FN_TX_SLAVE, DISABLED_VAL, txRow);
        }
        
    }  
    
    /**
     * Rows 1 to 16 whose scan state is 1, ascending, as strings. getEnabledScanStatesIntList
     * builds the same rows as integers, so the two lists line up by index when passed to
     * setFieldEnumValues.
     */
    private List<String> getEnabledScanStatesStringList(){
        List<String>  enabledState = new ArrayList(); 
        for(int i = FIRST_ROW_NUM; i <= LAST_ROW_NUM; i++){
            if(true == m_adapter.getFieldValue(FN_PERS_SCAN_STATE, i).equals(ENABLED_VAL)){
                enabledState.add(Integer.toString(i));  
            }
        }
        return enabledState;
    }
    
    private List<Integer> getEnabledScanStatesIntList(){
        List<Integer> enabledState =   new ArrayList();   
        for(int i = FIRST_ROW_NUM; i <= LAST_ROW_NUM; i++){
            if(true == m_adapter.getFieldValue(FN_PERS_SCAN_STATE, i).equals(ENABLED_VAL)){
                enabledState.add(i);  
            }
        }
        return enabledState;    
    }

    /**
     * The first argument is a 1-based row, so row n reads character n-1; the string must be at
     * least n long, or charAt throws.
     */
    private boolean isTxFreqEqualsZero(int enPers, String frequencies) {
        return frequencies.charAt(enPers - 1) == '0';
    }
    
    /**
     * Exact match against the comma-split list: '1,12' contains 12 but not 2.
     */
    private boolean isPersEnabled(int personality, String enPers)
    {
        return Arrays.asList(enPers.split(",")).contains(String.valueOf(personality));
    }

    
    /**
     * Adds the element only if it is missing, then re-sorts; the passed list itself is changed and
     * returned.
     */
    private List<Integer> addElementIntList(int element, List<Integer> list){
        LOG.enter("addElementIntList");
         if(false == list.contains(element)){
             list.add(element);
             Collections.sort(list); 
         }
         LOG.exit("addElementIntList");
         return list;
    }
    
    private List<String> addElementStringList(int element, List<String> list){
        LOG.enter("addElementStringList");
         if(false == list.contains(Integer.toString(element))){
             list.add(Integer.toString(element));
             // Compares as integers, so '10' follows '9'; plain string order would put '10' before
             // '2'.
             Collections.sort(list, new Comparator<String>() {
                 @Override
                 public int compare(String a, String b) {
                     return Integer.compare(Integer.parseInt(a), Integer.parseInt(b));
                 }
             });
         }
         LOG.exit("addElementStringList");
        return list;
    }
   
    /**
     * Rows a callback touches. A trigger row of -2 means every instance of the field (1 to 16 in
     * config_scan_table, else just 1). ROW_NOT_SET means the frame's current channel row, and any
     * other value is the trigger's own row.
     */
    private List<Integer> getRowNumbersForCurrentTrigger(String fn) {
        LOG.enter("getRowNumbersForCurrentTrigger", fn);

        List<Integer> rowNums = new LinkedList<>();

        switch (getCurrentDepTriggerRowNum()) {
            case -2: {
                // get all rows & execute
                int instances = getFieldInstancesCount(fn);
                for (int i = 1; i <= instances; i++)
                    rowNums.add(i);
                break;
            }
            case ROW_NOT_SET: {
                // get only current row
                rowNums.add(getCurrentChannelRowNum());
                break;
        }
            default: {
                // just execute this row!
                rowNums.add(getCurrentDepTriggerRowNum());
                break;
            }

        }

        LOG.exit("getRowNumbersForCurrentTrigger", rowNums);
        return rowNums;
    }

    /**
     * Current channel number held by the top frame.
     */
    private int getCurrentChannelRowNum() {
        return m_stack.peek().getCurrentChannelNum();
}

}
