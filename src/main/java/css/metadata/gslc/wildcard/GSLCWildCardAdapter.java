/*
 * Adapts the shared wildcard editor to GSLC by limiting the model to the listed states and
 * commands and by keeping its tables in line with the station TX capability field on the hardware
 * screen. Value 1 (TX_RX_VALUE) means the predefined External PTT table plus a blank user table;
 * value 2 (RX_ONLY_VALUE) means only the user table. Field changes come in through
 * GSLCWildCardsFieldsHandler.pnmFieldValueSet, which the Action enum maps by PNM field name to a
 * handler. loadDefaultTables, initModelToDefault and loadFromWinRSSCodeplug each rebuild the model
 * and push it to PNM with updatePnm.
 */
package css.metadata.gslc.wildcard;

import css.core.cplconverter.cpl.model.TreeItem;
import css.core.util.CssLogger;
import css.metadata.common_br.wildcard.adapter.WildCardAdapter;
import css.metadata.common_br.wildcard.adapter.WildCardFieldsHandler;
import css.metadata.common_br.wildcard.model.CodePlugParseError;
import css.metadata.common_br.wildcard.model.PredefinedTablesStorage;
import css.metadata.common_br.wildcard.model.TabItem;
import css.metadata.common_br.wildcard.model.WcTableData;
import css.metadata.common_br.wildcard.model.WildCardModel;
import css.metadata.common_br.wildcard.model.WildCardTable;
import css.metadata.common_br.wildcard.model.command.WildcardCommand;
import css.metadata.common_br.wildcard.model.state.WildcardState;

import java.awt.Cursor;
import java.io.File;
import java.io.IOException;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import pnm.newgui.common.NewGuiUtilities;

/**
 * GSLC wildcard data adapter
 * 
 */
public class GSLCWildCardAdapter extends WildCardAdapter {

    private static final CssLogger LOG = CssLogger.getCssLogger(GSLCWildCardAdapter.class);

    /**
     * Created once in each constructor and handed out by getFieldsHandler; it is an inner class,
     * so it calls back into this adapter instance.
     */
    private final WildCardFieldsHandler vFieldsHandler;

    private static final String HARDWARE_CONFIGURATION_SCREEN_NAME = "gslc_hardware";

    private static final String STATION_TX_CAPABILITY_FIELD_NAME = "gslcStationTxCapability";

    /**
     * Compared with the parsed station TX capability field value in loadDefaultTables and
     * handleTXStationCapability.
     */
    protected static final int TX_RX_VALUE = 1;

    protected static final int RX_ONLY_VALUE = 2;

    /**
     * Set by the tree-item constructor or replaced by translate; stays null after the no-argument
     * constructor until translate is called.
     */
    private TreeItem baseTreeItem;

    private static final String INTEGER_PATTERN_1_DIGIT = "\\d{1}";

    /**
     * Used with matches(), so the whole string must be exactly one digit: "1" passes, while "10"
     * and "" fail.
     */
    Pattern NUMBER_PATTERN = Pattern.compile(INTEGER_PATTERN_1_DIGIT);

    // wildcard commands supported by gslc
    private static final Set<WildcardCommand> COMMAND_SET = EnumSet.of(WildcardCommand.ABORT_TIMER,
                                                                       WildcardCommand.CLEAR_EVENT_FLAG,
                                                                       WildcardCommand.CLEAR_OUTPUT,
                                                                       WildcardCommand.NULL,
                                                                       WildcardCommand.RESET,
                                                                       WildcardCommand.SET_EVENT_FLAG,
                                                                       WildcardCommand.SET_OUTPUT,
                                                                       WildcardCommand.START_TIMER,
                                                                       WildcardCommand.TX_ENABLE,
                                                                       WildcardCommand.TX_INHIBIT,
                                                                       WildcardCommand.WAIT_MSEC);

    // wildcard states supported by gslc
    private static final Set<WildcardState> STATES_SET = EnumSet.of(WildcardState.BACKUP_POWER,
                                                                    WildcardState.BATTERY_OVERVOLTAGE_ALARM,
                                                                    WildcardState.COLD_RESET,
                                                                    WildcardState.EVENT_FLAG_1,
                                                                    WildcardState.EVENT_FLAG_2,
                                                                    WildcardState.EVENT_FLAG_3,
                                                                    WildcardState.EVENT_FLAG_4,
                                                                    WildcardState.EVENT_FLAG_5,
                                                                    WildcardState.EVENT_FLAG_6,
                                                                    WildcardState.EVENT_FLAG_7,
                                                                    WildcardState.EVENT_FLAG_8,
                                                                    WildcardState.EVENT_FLAG_9,
                                                                    WildcardState.EVENT_FLAG_10,
                                                                    WildcardState.EVENT_FLAG_11,
                                                                    WildcardState.EVENT_FLAG_12,
                                                                    WildcardState.EVENT_FLAG_13,
                                                                    WildcardState.EVENT_FLAG_14,
                                                                    WildcardState.EVENT_FLAG_15,
                                                                    WildcardState.EVENT_FLAG_16,
                                                                    WildcardState.INPUT_1,
                                                                    WildcardState.INPUT_2,
                                                                    WildcardState.INPUT_3,
                                                                    WildcardState.INPUT_4,
                                                                    WildcardState.INPUT_5,
                                                                    WildcardState.INPUT_6,
                                                                    WildcardState.INPUT_7,
                                                                    WildcardState.INPUT_8,
                                                                    WildcardState.INPUT_9,
                                                                    WildcardState.INPUT_10,
                                                                    WildcardState.INPUT_11,
                                                                    WildcardState.INPUT_12,
                                                                    WildcardState.OUTPUT_1,
                                                                    WildcardState.OUTPUT_2,
                                                                    WildcardState.OUTPUT_3,
                                                                    WildcardState.OUTPUT_4,
                                                                    WildcardState.OUTPUT_5,
                                                                    WildcardState.OUTPUT_6,
                                                                    WildcardState.OUTPUT_7,
                                                                    WildcardState.OUTPUT_8,
                                                                    WildcardState.OUTPUT_9,
                                                                    WildcardState.OUTPUT_10,
                                                                    WildcardState.OUTPUT_11,
                                                                    WildcardState.OUTPUT_12,
                                                                    WildcardState.POWER_SUPPLY_ALARM,
                                                                    WildcardState.TIMER_DONE_1,
                                                                    WildcardState.TIMER_DONE_2,
                                                                    WildcardState.TIMER_DONE_3,
                                                                    WildcardState.TIMER_DONE_4,
                                                                    WildcardState.TIMER_DONE_5,
                                                                    WildcardState.TIMER_DONE_6,
                                                                    WildcardState.TIMER_DONE_7,
                                                                    WildcardState.TIMER_DONE_8,
                                                                    WildcardState.TIMER_DONE_9,
                                                                    WildcardState.TIMER_DONE_10,
                                                                    WildcardState.TIMER_DONE_11,
                                                                    WildcardState.TIMER_DONE_12,
                                                                    WildcardState.TIMER_DONE_13,
                                                                    WildcardState.TIMER_DONE_14,
                                                                    WildcardState.TIMER_DONE_15,
                                                                    WildcardState.TX_INHIBITED,
                                                                    WildcardState.WARM_RESET,
                                                                    WildcardState.DIGITAL_LINK_ALARM,
                                                                    WildcardState.ANALOG_LINK_ALARM,
                                                                    WildcardState.TRNCVR_OPTION_CARD_ALARM,
                                                                    WildcardState.OUTBOUND_ACTIVITY,
                                                                    WildcardState.SUBSITE_UNSQUELCH,
                                                                    WildcardState.INFRASTR_PTT);

    // predefined external PTT table
    private static final WcTableData[] EXTERNAL_PTT_TABLES = {new WcTableData(
            "External PTT",
            new String[] {WildcardState.OUTBOUND_ACTIVITY.toString()},
            null,
            null,
            new String[] {WildcardCommand.SET_OUTPUT.getName((byte) -1)},
            new int[] {7},
            null,
            new String[] {WildcardCommand.CLEAR_OUTPUT.getName((byte) -1)},
            new int[] {7},
            null)};

    //our names of user tables are blank
    private static final WcTableData[] USER_TABLES = {new WcTableData("",
                                                                      null,
                                                                      null,
                                                                      null,
                                                                      null,
                                                                      null,
                                                                      null,
                                                                      null,
                                                                      null,
                                                                      null)};

    /**
     * The starting model's default tables are the External PTT table. Models made later by
     * createWildCardModel default to the blank user table instead.
     */
    public GSLCWildCardAdapter() {
        super(new WildCardModel(STATES_SET, COMMAND_SET) {
            @Override
            public WildCardTable[] getDefaultTables() {
                return PredefinedTablesStorage.createPredefinedWildcardTables(EXTERNAL_PTT_TABLES,
                                                                              WildCardTable.Type.EXT_PTT_TABLE_TYPE);
            }

        });
        vFieldsHandler = new GSLCWildCardsFieldsHandler();
    }

    /**
     * Same model and fields handler as the no-argument constructor, plus the tree item that
     * getBaseTreeItem returns.
     */
    public GSLCWildCardAdapter(TreeItem oParentItem) {
        super(new WildCardModel(STATES_SET, COMMAND_SET) {
            @Override
            public WildCardTable[] getDefaultTables() {
                return PredefinedTablesStorage.createPredefinedWildcardTables(EXTERNAL_PTT_TABLES,
                                                                              WildCardTable.Type.EXT_PTT_TABLE_TYPE);
            }

        });
        vFieldsHandler = new GSLCWildCardsFieldsHandler();
        baseTreeItem = oParentItem;
    }

    public void handleScreensReady() {

        // init wildcards screen
        setExpandedMode(true);
        // Initializes the editor from the wildcard bytes the fields handler holds; expanded mode
        // is set first.
        handleWildcardFieldsInitialized(getFieldsHandler().getWildcardsBytes(),
                                        true);
    }

    public WildCardFieldsHandler getFieldsHandler() {
        return vFieldsHandler;
    }

    public void loadDefaultTables(boolean isNeededPnmUpdate) {
        // The frame's cursor is saved and switched to a wait cursor while the tables are rebuilt,
        // then put back at the end.
        Cursor oSavedWaitCursore = getWildCardFrame().getCursor();
        Cursor oWaitCursor = new Cursor(Cursor.WAIT_CURSOR);
        getWildCardFrame().setCursor(oWaitCursor);

        // Null means the field could not be parsed. In that case, or for any digit other than 1 or
        // 2, the existing tables are kept.
        Integer stationTxCapabilityValue = getStationTxCapabilityValue();
        if (null != stationTxCapabilityValue) {
            switch (stationTxCapabilityValue.intValue()) {
                case TX_RX_VALUE: 
                    // Example: value 1 gives two tables, the External PTT table first and then the
                    // blank user table. Both are appended with screen update off, because the
                    // screen is rebuilt once below.
                    getModel().deleteAllTables();   //deletes all tables included user
                    
                    //adds ext ptt table
                    appendTables(createExternalPttTables(), false/*isNeededScreenUpdate*/, 0);
                    
                    //adds user table
                    appendTables(PredefinedTablesStorage.createPredefinedWildcardTables(USER_TABLES, WildCardTable.Type.USER_TABLE_TYPE), false/*isNeededScreenUpdate*/, 0);
                    
                    break;
                case RX_ONLY_VALUE:
                    // Value 2 leaves only the blank user table, so External PTT tables are
                    // dropped.
                    getModel().deleteAllTables();//deletes all tables included user
                    
                    //adds user table
                    appendTables(PredefinedTablesStorage.createPredefinedWildcardTables(USER_TABLES, WildCardTable.Type.USER_TABLE_TYPE), false/*isNeededScreenUpdate*/, 0);
                    
                    break;
                default:
                    break;
            }
        }
        
        // Guarantees at least one table, for example when the field was unreadable and the model
        // was already empty.
        if (getModel().getTablesCount() == 0) { // Even if obtained list of predefined tables is empty, add a user empty table.
            getModel().createEmptyTable();
        }

        // PNM is updated before the optional rebuild, so the rebuilt screen reflects the stored
        // table data.
        updatePnm(true);

        if (true == isNeededPnmUpdate) {
            getWildCardFrame().buildScreen(true);
        }

        getWildCardFrame().setCursor(oSavedWaitCursore);
    }

    private void handleTXStationCapability(String value) {
        // Applies only when the reported value equals what the hardware screen field currently
        // holds. This includes a change the dependency reverted after a cancel, which then
        // produces no table change.
        if (NUMBER_PATTERN.matcher(value).matches()) {	        	        	
        	Integer stationTxCapabilityValue = getStationTxCapabilityValue();
        	
        	if (null != stationTxCapabilityValue && stationTxCapabilityValue.equals(new Integer(value))) {
        		// Unlike loadDefaultTables, existing tables are not deleted here; the External PTT
        		// table is appended to them.
        		if (stationTxCapabilityValue.intValue() == TX_RX_VALUE) {        			        			        		
        			
        			//appends external ptt table 
        			appendTables(createExternalPttTables(), false/*isNeededScreenUpdate*/, 0);
        			
        			// Pushes the table change made from the field dependency out of the adapter.
        			applyWildcardsChangesFromDependency();
        		}
        		else if (stationTxCapabilityValue.intValue() == RX_ONLY_VALUE) {
        			//removes external ptt tables
        			removeTablesByType(WildCardTable.Type.EXT_PTT_TABLE_TYPE);
            					
        			applyWildcardsChangesFromDependency();
        		}
        	}
        }
        else {
            LOG.error("Value passed from Station TX Capability is not acceptable");
        }
    }

    /**
     * Reads the field through the screen and field name hooks below. It returns the single-digit
     * value as an Integer, or logs and returns null for anything else.
     */
    protected Integer getStationTxCapabilityValue() {

        String sFieldVal = NewGuiUtilities.getFieldValue(getHardwareConfigurationScreenName(),
                                                         getStationTxCapabilityFieldName());

        if (NUMBER_PATTERN.matcher(sFieldVal).matches()) {
            return (new Integer(sFieldVal));
        } else {
            LOG.error("Value retrieved from Station TX Capability field is not acceptable");
            return null;
        }
    }
    

    /**
     * Protected so a subclass can point the capability lookup at another screen.
     */
    protected String getHardwareConfigurationScreenName() {
        return HARDWARE_CONFIGURATION_SCREEN_NAME;
    }

    /**
     * Protected so a subclass can read the capability from another field.
     */
    protected String getStationTxCapabilityFieldName() {
        return STATION_TX_CAPABILITY_FIELD_NAME;
    }

    protected void refreshTables(boolean isNeededPnmUpdate) {
        
    }

    /**
     * Replaces the model with a fresh one holding a single empty table. PNM is updated only when
     * asked, and with false rather than the true used after loads.
     */
    protected void initModelToDefault(boolean updatePNMEnabled) {
        setModel(createWildCardModel());
        getModel().createEmptyTable();

        if (updatePNMEnabled) {
            updatePnm(false);
        }
    }

    /**
     * Parses the file into a new model and only then swaps it in. If parsing throws IOException or
     * CodePlugParseError, the error is logged and the current model and screen stay as they were.
     */
    public void loadFromWinRSSCodeplug(File winRssCodeplugFile) {
        try {
            m_oWildCardsParser.setWildCardInputFromFile(winRssCodeplugFile);
            Object oWildCardData = null;
            WildCardModel vNewModel = createWildCardModel();
            m_oWildCardsParser.parseModel(vNewModel);

            if (null != vNewModel) {
                setModel(vNewModel);
                // Order matters: PNM is updated from the new model before the screen is rebuilt.
                updatePnm(true);
                getWildCardFrame().buildScreen(true);
            } else {
                LOG.error("handleLoadWinRSSCodeplug - couldn't create model.");
            }

        } catch (IOException oException) {
            LOG.error("handleLoadWinRSSCodeplug - error while parsing win rss codeplug: " + oException);

        } catch (CodePlugParseError oCodePlugParseError) {
            LOG.error("handleLoadWinRSSCodeplug - error while parsing win rss codeplug: " + oCodePlugParseError);
        }
    }

 
    /**
     * Only the wildcard tables tab is offered for GSLC.
     */
    protected Set<TabItem> getTabItemsSet() {
        return EnumSet.of(TabItem.WILDCARD_TABLES);
    }

    protected TreeItem getBaseTreeItem() {
        return baseTreeItem;
    }

    /**
     * Re-targets the adapter to another tree item and returns the adapter itself as the translated
     * item.
     */
    public TreeItem translate(TreeItem treeItem2Translate) {
        baseTreeItem = treeItem2Translate;
        return this;
    }
    
    /**
     * Models made here default to the blank-named user table, not the External PTT table that the
     * constructors' models use.
     */
    public WildCardModel createWildCardModel() {
        return new WildCardModel(STATES_SET, COMMAND_SET) {
            public WildCardTable[] getDefaultTables() {
                return PredefinedTablesStorage.createPredefinedWildcardTables(USER_TABLES,
                                                                              WildCardTable.Type.USER_TABLE_TYPE);
            }
        };
    }
    
    /**
     * Builds new External PTT table instances from the predefined data on each call, typed so that
     * removeTablesByType can find them later.
     */
    private WildCardTable[] createExternalPttTables() {
        return PredefinedTablesStorage.createPredefinedWildcardTables(EXTERNAL_PTT_TABLES,
                                                                      WildCardTable.Type.EXT_PTT_TABLE_TYPE);
    }

    /**
     * The class handles different actions related to the gslc wild card fiels. Based upon field name different actions 
     * are performed.
     */
    private enum Action {
        /**
         * Fallback for any field name not in the map; it only logs.
         */
        NONE("Empty") {

            void handle(GSLCWildCardAdapter adapter, String value, boolean isLoadingCodeplugInProgress) {
                LOG.error("Cannot find action - unknown field name");
            }
        },
        /**
         * Matches the PNM name "gslcStationTxCapabilityWC". Changes reported while a codeplug is
         * loading are ignored, so loading does not add or remove tables.
         */
        TX_STATION_CAPABILITY(STATION_TX_CAPABILITY_FIELD_NAME + "WC") {

            void handle(GSLCWildCardAdapter adapter, String value, boolean isLoadingCodeplugInProgress) {
                if (false == isLoadingCodeplugInProgress) {
                    adapter.handleTXStationCapability(value);
                }
            }
           
            
        };
        private String name;

        /**
         * Filled once in the static block from each constant's name; a duplicate name would keep
         * only the last constant.
         */
        private static final Map<String, Action> stringToEnum = new HashMap<String, Action>();

        Action(String name) {
            this.name = name;
        }

        static {
            for (Action act : values())
                stringToEnum.put(act.name, act);
        }
        
        abstract void handle(GSLCWildCardAdapter adapter,
                             String value,
                             boolean isLoadingCodeplugInProgress);

        /**
         * An unknown name, or null, which HashMap looks up without error, yields NONE instead of
         * null, so callers can always call handle.
         */
        static Action fromString(String symbol) {
            Action action = stringToEnum.get(symbol);
            return action != null ? action : NONE;
        }
    }

    /**
     * handler is responsible for handling all the changes in fields related to wildcard 
     * functionality after pnm fields update occurs.
     * 
     */
    protected class GSLCWildCardsFieldsHandler extends WildCardFieldsHandler {

        /**
         * GSLC keeps no wildcard mode field in PNM, so mode changes are not written anywhere.
         */
        @Override
        public void setWildCardsModeField(boolean mode) {
            // Nothing to do.
        }

        /**
         * Only the field name and the codeplug-loading flag affect the result; the read,
         * empty-model and screen arguments are not used.
         */
        @Override
        public void pnmFieldValueSet(String fieldPnmName,
                                     String value,
                                     boolean isLoadingCodeplugInProgress,
                                     boolean isReadOperation,
                                     boolean
                                     isTableModelEmpty,
                                     String screenName) {
            // Dispatch by PNM field name; unknown names go to NONE, which logs an error.
            Action action = Action.fromString(fieldPnmName);
            action.handle(GSLCWildCardAdapter.this, value, isLoadingCodeplugInProgress);
        }
    }
}
