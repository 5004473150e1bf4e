package css.metadata.common_br.wildcard.adapter;

import css.core.cplconverter.cpl.model.TreeItem;
import css.core.util.CssLogger;
import css.metadata.common_br.wildcard.model.CodePlugParseError;
import css.metadata.common_br.wildcard.model.PredefinedTablesStorage;
import css.metadata.common_br.wildcard.model.TabItem;
import css.metadata.common_br.wildcard.model.WildCardModel;
import css.metadata.common_br.wildcard.model.WildCardTable;
import css.metadata.common_br.wildcard.model.command.WildcardCommand;
import css.metadata.common_br.wildcard.model.state.WildcardState;

import java.awt.Cursor;
import java.io.File;
import java.io.IOException;
import java.util.EnumSet;
import java.util.Set;

import pnm.newgui.common.NewGuiUtilities;

/**
 * Wildcard adapter for conventional BR stations. The expanded flag and the default table set come
 * from the br_options and convbr_hardware screen fields, not from station xml.
 */
public class ConvBRWildCardAdapter extends WildCardAdapter {

    private static final CssLogger LOG = CssLogger.getCssLogger(ConvBRWildCardAdapter.class);

    /**
     * The model knows every wildcard state and command; the predefined tables name the ones a
     * conventional station uses.
     */
    private static final Set<WildcardState> STATES_SET = EnumSet.allOf(WildcardState.class);
    private static final Set<WildcardCommand> COMMANDS_SET = EnumSet.allOf(WildcardCommand.class);

    // field handler
    private final WildCardFieldsHandler handler = new ConvBRWildCardsFieldsHandler();

    private TreeItem baseTreeItem;

    public ConvBRWildCardAdapter() {
    }

    public ConvBRWildCardAdapter(TreeItem baseTreeItem) {
        this.baseTreeItem = baseTreeItem;
    }

    @Override
    public WildCardFieldsHandler getFieldsHandler() {
        return handler;
    }

    @Override
    public void handleScreensReady() {
        String expanded = NewGuiUtilities.getFieldValue(
                "br_options", "convBRWildcard");

        if (expanded != null) {
            // Only the value "2" means expanded. Any other non-null value turns expanded mode off,
            // and a null value leaves the current flag as it is.
            setExpandedMode(expanded.equals("2"));
        }

        handleWildcardFieldsInitialized(getFieldsHandler().getWildcardsBytes(), true);
    }

    @Override
    public void loadDefaultTables(boolean isExpandedMode) {
        // The old cursor is saved so it can be restored at the end. An exception thrown by
        // appendTables or parseInt would leave the wait cursor showing.
        Cursor oldCur = getWildCardFrame().getCursor();
        Cursor newCur = new Cursor(Cursor.WAIT_CURSOR);

        getWildCardFrame().setCursor(newCur);

        // for conv. br we don't add simplex mapping tables (wholly dependent on station xml)
        // so remove any previously added tables
        getModel().deleteAllTables();

        // first add regular conventional tables
        appendTables(getModel().getDefaultTables(), false, 0);

        // if main/standby are defined add their respective tables
        if (isExpandedMode && isExpandedMode()) {
            String mainStbyVal = NewGuiUtilities
                    .getFieldValue("br_options", "convBRMainStandby");
            if (mainStbyVal != null) {
                // A non-numeric field value throws NumberFormatException here, and nothing in this
                // method catches it.
                switch (Integer.parseInt(mainStbyVal)) {
                case 1:
                    // not defined - do nothing
                    break;
                case 2: // Main
                    appendTables(PredefinedTablesStorage.getMainTables(), false, 0);
                    break;
                case 3: // Standby
                    appendTables(PredefinedTablesStorage.getStandbyTables(), false, 0);
                    break;
                default:
                    break;
                }
            }

            // add phone patch tables
            String phonePatchVal = NewGuiUtilities
                    .getFieldValue("br_options", "convBRPhonePatch");
            if (phonePatchVal != null) {
                if (1 == Integer.parseInt(phonePatchVal)) {
                    appendTables(PredefinedTablesStorage.getPhonePatchTables(), false, 0);
                }
            }
        }

        // if this is trc station type add trc tables
        String stationType = NewGuiUtilities.getFieldValue("convbr_hardware",
                "brStationType");
        if (stationType != null) {
            // Station type 2 adds the TRC tables whether or not expanded mode is on.
            if (2 == Integer.parseInt(stationType)) {
                appendTables(getTRCTables(), false, 0);
            }
        } else {
            LOG.error("loadDefaultTables - cannot get Station Type field value! screen or field name might have been changed");
        }

        // if no tables add an empty one
        if (getModel().getTablesCount() == 0) {
            getModel().createEmptyTable();
        }

        updatePnm(true); // update pnm with the new table adds

        // The screen is rebuilt only for expanded mode. In plain mode the caller,
        // handleWildcardModeChange, rebuilds it afterwards.
        if (isExpandedMode) {
            getWildCardFrame().buildScreen(true);
        }
        getWildCardFrame().setCursor(oldCur);
    }

    protected void handleWildcardModeChange(boolean newIsExpanded) {
        // Leaving expanded mode reloads the defaults first, while the expanded flag still holds the
        // old value. Because false is passed, no main/standby or phone patch tables come back.
        if (!newIsExpanded) { // merge to simple (no) wildcard mode
            // need to clean up the model
            // WARNING - if inside the expanded model tab there is other binary
            // group entities tables - they will be lost
            // have to decide how to present the conventional tables  -
            // if they are presented in "not expanded" mode - this will loose expanded mode tables
            loadDefaultTables(false);
        }

        setExpandedMode(newIsExpanded);
        getModel().setExpandedMode(newIsExpanded);

        // The flag and the model mode must be set before this rebuild, since the rebuild reads
        // them.
        getWildCardFrame().buildScreen(true); // rebuild screen - which rebuild the model

        if (newIsExpanded) {
            refreshIndicators();
        }
    }

    @Override
    protected void initModelToDefault(boolean isExpandedMode) {
        // create model
        setModel(createWildCardModel());
        getModel().createEmptyTable();

        if (isExpandedMode) {
            updatePnm(false);
        }
    }

    @Override
    public void loadFromWinRSSCodeplug(File codePlugFile) {
        // try to parse out the file
        try {
            m_oWildCardsParser.setWildCardInputFromFile(codePlugFile);
            WildCardModel newModel = createWildCardModel();
            m_oWildCardsParser.parseModel(newModel);
            if (null != newModel) {
                setModel(newModel);
                boolean isExpandedMode = m_oWildCardsParser.getExpandedModeFromFile(codePlugFile);
                // A file marked non-expanded is still loaded as expanded when its model defines
                // any expanded items.
                if (false == isExpandedMode) {
                    if (true == getModel().areAnyExpandedItemsDefined()) {
                        isExpandedMode = true;// codeplug is a conventional one - but for conv. br.
                        // we might have advanced stuff on
                    }
                }
                // The mode only ever moves to expanded here. A plain file loaded while expanded
                // keeps expanded mode and applies it to the new model.
                if (isExpandedMode() != isExpandedMode) {
                    if (isExpandedMode) {

                        // update the wildcard mode field to represent the new state
                        getFieldsHandler().setWildCardsModeField(isExpandedMode);
                        setExpandedMode(isExpandedMode);
                    }
                }
                getModel().setExpandedMode(isExpandedMode());
                updatePnm(true);
                getWildCardFrame().buildScreen(true);
            } else {
                LOG.error("handleLoadWinRSSCodeplug - couldn't create model.");
            }
        } catch (IOException e) {
            LOG.error("handleLoadWinRSSCodeplug - error while parsing win rss codeplug: " + e);
        } catch (CodePlugParseError e) {
            LOG.error("handleLoadWinRSSCodeplug - error while parsing win rss codeplug: " + e);
        }
    }

    @Override
    protected Set<TabItem> getTabItemsSet() {
        // Tabs shown for conventional BR, in enum order.
        return EnumSet.of(TabItem.WILDCARD_TABLES, TabItem.WILDCARD_INPUTS, TabItem.WILDCARD_OUTPUTS);
    }

    @Override
    protected TreeItem getBaseTreeItem() {
        return baseTreeItem;
    }

    /**
     * Rebinds the adapter to a new base tree item and returns the adapter itself as the translated
     * item.
     */
    public TreeItem translate(TreeItem baseTreeItem) {
        this.baseTreeItem = baseTreeItem;
        return this;
    }

    @Override
    public WildCardModel createWildCardModel() {
        return new WildCardModel(STATES_SET, COMMANDS_SET) {
            @Override
            public WildCardTable[] getDefaultTables() {
                // The regular conventional tables follow the simulcast option; if the field cannot
                // be read, they are built for option "1".
                String simulcastOptValue = NewGuiUtilities
                        .getFieldValue("br_options", "convBRSimulcastOpt");
                if (null == simulcastOptValue) {
                    simulcastOptValue = "1";
                }
                return PredefinedTablesStorage.getDefaultConvbrTables(simulcastOptValue);
            }
        };
    }

    @Override
    protected void refreshTables(boolean forceRefresh) {
        // the tables follow the fields through the handle...Changed methods below
    }

    /**
     * The TRC tables for the comparator of the infrastructure screen (the GRV8000 board has its own).
     */
    private WildCardTable[] getTRCTables() {
        String comparator = NewGuiUtilities.getFieldValue(SCREEN_CONVBR_INFRA, FIELD_CONVBR_COMPARATOR);
        return PredefinedTablesStorage.getTRCTables(
                null == comparator ? VALUE_CONVBR_COMPARATOR_NONE : Integer.parseInt(comparator));
    }

    /**
     * Main/Standby changed: the main or standby tables replace the previous ones (expanded mode only).
     */
    protected void handleMainStandbyModeChanged(int mainStandby) {
        removeTablesByType(WildCardTable.Type.MAIN_TABLE_TYPE);
        removeTablesByType(WildCardTable.Type.STANDBY_TABLE_TYPE);
        if (isExpandedMode()) {
            if (VALUE_CONVBR_MAINSTB_MAIN == mainStandby) {
                appendTables(PredefinedTablesStorage.getMainTables(), false, 0);
            } else if (VALUE_CONVBR_MAINSTB_STANDBY == mainStandby) {
                appendTables(PredefinedTablesStorage.getStandbyTables(), false, 0);
            }
        }
        applyWildcardsChangesFromDependency();
    }

    /**
     * Phone patch changed: its tables come with it (expanded mode only) and go without it.
     */
    protected void handlePhonePatchChanged(int phonePatch) {
        removeTablesByType(WildCardTable.Type.PHONEPATCH_TABLE_TYPE);
        if (isExpandedMode() && VALUE_CONVBR_PHPTCH_ENABLED == phonePatch) {
            appendTables(PredefinedTablesStorage.getPhonePatchTables(), false, 0);
        }
        applyWildcardsChangesFromDependency();
    }

    /**
     * Station type changed: an analog-only (TRC) station has the TRC tables, any other none.
     */
    protected void handleStationTypeChanged(int stationType) {
        removeTablesByType(WildCardTable.Type.TRC_TABLE_TYPE);
        if (VALUE_CONVBR_STATION_ANLG_ONLY == stationType) {
            appendTables(getTRCTables(), false, 0);
        }
        applyWildcardsChangesFromDependency();
    }

    // WildCard Handler
    // ----------------
    private class ConvBRWildCardsFieldsHandler extends WildCardFieldsHandler {
        // screen index
        private static final String FIELD_CONVBR_WC_MODE_LOCAL = "WildcardReadOnly";
        private static final String FIELD_CONVBR_STATION_TYPE_LOCAL = "brStationType_hidden4";
        private static final String FIELD_CONVBR_MAIN_STBY_LOCAL = "convBRMainStandbyReadOnly";
        private static final String FIELD_CONVBR_PHONEPATCH_LOCAL = "convBRPhonePatch_hidden2";
        private static final String FIELD_CONVBR_WC_MODE_LOCAL_INIT = "WildcardReadOnly_init";

        @Override
        public void setWildCardsModeField(boolean isExpandedMode) {

            String mode = "1";

            if (isExpandedMode) {
                mode = "2";
            }

            // Must be set before the update call, because the pnmFieldValueSet callback checks and
            // clears it.
            bIgnoreNextWcModeChange = true;

            NewGuiUtilities.updatePnmFieldValue("br_options",
                    "convBRWildcard",
                    mode,
                    true);
        }

        @Override
        public void pnmFieldValueSet(String indexName,
                String value,
                boolean bInit,
                boolean bGuiConfig,
                boolean bRepeatValueSet,
                String oldValue) {

            // The init field only seeds the flag during initialization. No tables are loaded from
            // it.
            if (FIELD_CONVBR_WC_MODE_LOCAL_INIT.equals(indexName)) {
                if (bInit) {
                    setExpandedMode(value.equals("2"));

                    handleBinaryGroupsDependencies(bInit, isExpandedMode(), m_bIsSacCardEnabled);
                }
            } else if (FIELD_CONVBR_WC_MODE_LOCAL.equals(indexName)) {
                if (!bInit) {
                    boolean isExpandedMode = value.equals("2");

                    // A change echoed from setWildCardsModeField is skipped only when the mode
                    // really is unchanged. A real change is always handled.
                    if (false == bIgnoreNextWcModeChange || isExpandedMode() != isExpandedMode) {
                        // handle mode change
                        handleWildcardModeChange(isExpandedMode);
                    }

                    bIgnoreNextWcModeChange = false;

                    handleBinaryGroupsDependencies(bInit, isExpandedMode, m_bIsSacCardEnabled);
                }
            } else if ("convBRSacCardOption_hidden3".equals(indexName)) {
                // SAC card changes are handled both during init and afterwards, unlike the other
                // fields.
                m_bIsSacCardEnabled = value.equals("1");

                handleBinaryGroupsDependencies(bInit, isExpandedMode(), m_bIsSacCardEnabled);
            } else if (FIELD_CONVBR_MAIN_STBY_LOCAL.equals(indexName)) {
                if (!bInit) {
                    // The remaining fields react only after init and expect numeric values. A
                    // non-numeric value throws NumberFormatException.
                    handleMainStandbyModeChanged(Integer.parseInt(value));
                }
            } else if (FIELD_CONVBR_PHONEPATCH_LOCAL.equals(indexName)) {
                if (!bInit) {
                    handlePhonePatchChanged(Integer.parseInt(value));
                }
            } else if (FIELD_CONVBR_STATION_TYPE_LOCAL.equals(indexName)) {
                if (!bInit) {
                    ConvBRWildCardAdapter.this.handleStationTypeChanged(Integer.parseInt(value));
                }
            } else {
                LOG.error("pnmFieldValueSet - unknown field " + indexName);
            }
        }
    }

}
