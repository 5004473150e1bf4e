/*
 * Ties the MSBR3600 wildcard model to PNM field data and to the wildcard frame. A model covering
 * all wildcard states and commands is created at construction. A new one is created again whenever
 * defaults are reinitialized or a WinRSS codeplug file is parsed, after which PNM fields are
 * updated and the frame screen may be rebuilt. When screens report ready, expanded mode is
 * switched on and the stored wildcard bytes are read through the inner fields handler, which also
 * tracks the SAC card option field and feeds it into the binary group dependencies. The base tree
 * item comes from the constructor or a later translate call.
 */
package css.metadata.common_br.wildcard.adapter;

import css.core.cplconverter.cpl.model.TreeItem;
import css.core.util.CssLogger;
import css.metadata.common_br.wildcard.model.CodePlugParseError;
import css.metadata.common_br.wildcard.model.MSBR3600WildCardModel;
import css.metadata.common_br.wildcard.model.TabItem;
import css.metadata.common_br.wildcard.model.WildCardModel;
import css.metadata.common_br.wildcard.model.command.WildcardCommand;
import css.metadata.common_br.wildcard.model.state.WildcardState;

import java.awt.Cursor;
import java.io.File;
import java.io.IOException;
import java.util.EnumSet;
import java.util.Set;

/**
 * Implementation of WildCardAdapter for MSBR3600 codeplugs/devices
 * 
 */
public class MSBR3600WildCardAdapter extends WildCardAdapter {

    private static final CssLogger LOG = CssLogger.getCssLogger(MSBR3600WildCardAdapter.class);

    /**
     * The model knows every wildcard state and command; its default tables name the ones this
     * device uses.
     */
    private static final Set<WildcardState> STATES_SET = EnumSet.allOf(WildcardState.class);
    private static final Set<WildcardCommand> COMMANDS_SET = EnumSet.allOf(WildcardCommand.class);

    /**
     * The handler is created as an inner instance of the adapter, so its SAC callback updates this
     * adapter's m_bIsSacCardEnabled and reads its expanded mode.
     */
    private final WildCardFieldsHandler handler = new MSBR3600WildCardsFieldsHandler();

    private TreeItem baseTreeItem;

    public MSBR3600WildCardAdapter() {
        super(new MSBR3600WildCardModel(STATES_SET, COMMANDS_SET));
    }

    public MSBR3600WildCardAdapter(TreeItem baseTreeItem) {
        super(new MSBR3600WildCardModel(STATES_SET, COMMANDS_SET));
        this.baseTreeItem = baseTreeItem;
    }

    @Override
    public void handleScreensReady() {
        // Order matters: expanded mode is set first, then the bytes are passed on, and they are
        // null unless the four 512-byte PNM segments decode to exactly 4 * 512 = 2048 bytes.
        setExpandedMode(true);
        handleWildcardFieldsInitialized(getFieldsHandler().getWildcardsBytes(), true);
    }

    @Override
    public WildCardFieldsHandler getFieldsHandler() {
        return handler;
    }

    @Override
    public void loadDefaultTables(boolean rebuildScreen) {
        // The wait cursor shows during the rebuild, and the saved cursor is restored at the end.
        Cursor prevCursor = getWildCardFrame().getCursor();
        Cursor waitCursor = new Cursor(Cursor.WAIT_CURSOR);
        getWildCardFrame().setCursor(waitCursor);

        // Clearing before appending keeps the defaults from stacking onto existing tables; an
        // empty table is created when no defaults were added.
        getModel().deleteAllTables();
        appendTables(getModel().getDefaultTables(), false, 0);
        if (getModel().getTablesCount() == 0) {
            getModel().createEmptyTable();
        }

        updatePnm(true);

        if (rebuildScreen) {
            getWildCardFrame().buildScreen(true);
        }

        getWildCardFrame().setCursor(prevCursor);
    }

    @Override
    protected void refreshTables(boolean isHex) {
    // nothing to refresh here
    }

    @Override
    protected void initModelToDefault(boolean updatePnmFields) {
        // Builds a new model instead of clearing the current one, and adds no empty table if there
        // are no defaults.
        setModel(createWildCardModel());
        appendTables(getModel().getDefaultTables(), false, 0);
        if (updatePnmFields) {
            updatePnm(false);
        }
    }

    @Override
    public void loadFromWinRSSCodeplug(File cplExFile) {
        try {
            m_oWildCardsParser.setWildCardInputFromFile(cplExFile);
            // A fresh model takes the parse result and is installed only after parsing finishes,
            // so on either caught exception the old model stays and the error is only logged.
            WildCardModel newModel = createWildCardModel();
            m_oWildCardsParser.parseModel(newModel);
            if (null != newModel) {
                setModel(newModel);
                updatePnm(true);
                getWildCardFrame().buildScreen(true);
            } else {
                LOG.error(
                        "handleLoadWinRSSCodeplug - couldn't create model."); //$NON-NLS-1$
            }
        } catch (IOException e) {
            LOG.error(
                    "handleLoadWinRSSCodeplug - error while parsing win rss codeplug: " //$NON-NLS-1$
                            + e);
        } catch (CodePlugParseError e) {
            LOG.error(
                    "handleLoadWinRSSCodeplug - error while parsing win rss codeplug: " //$NON-NLS-1$
                            + e);
        }

    }

    private class MSBR3600WildCardsFieldsHandler extends WildCardFieldsHandler {

        @Override
        public void pnmFieldValueSet(String fieldName, String value,
                boolean isShownAsLeafInTree, boolean dynamicTableParent,
                boolean visible, String tableName) {
            if (FIELD_CONVBR_SAC_LOCAL.equals(fieldName)) {
                m_bIsSacCardEnabled = value.equals("1"); //$NON-NLS-1$
                // The leaf-in-tree flag is reused as the marker of a SAC card change; the card
                // counts as enabled only for the exact value "1".
                final boolean bIsSacCardChange = isShownAsLeafInTree;
                handleBinaryGroupsDependencies(bIsSacCardChange, isExpandedMode(),
                        m_bIsSacCardEnabled);
            } else {
                LOG.error("pnmFieldValueSet - unknown field "
                        + fieldName); //$NON-NLS-1$
            }
        }

        @Override
        public void setWildCardsModeField(boolean wildCardMode) {
        // nothing to do here
        }
    }

    @Override
    protected Set<TabItem> getTabItemsSet() {
        return EnumSet.of(TabItem.WILDCARD_TABLES);
    }

    @Override
    protected TreeItem getBaseTreeItem() {
        return baseTreeItem;
    }

    public TreeItem translate(TreeItem newElement) {
        // Replaces the base tree item returned by getBaseTreeItem and hands back this adapter as
        // the tree item.
        baseTreeItem = newElement;
        return this;
    }

    @Override
    public WildCardModel createWildCardModel() {
        return new MSBR3600WildCardModel(STATES_SET, COMMANDS_SET);
    }
}
