/*
 * Lists the three tabs of the binary groups GUI, and each tab creates its view component and
 * converts itself into a WildCardTreeItem for the model tree. WILDCARD_TABLES is the only main
 * tab, and its children are the adapter model's tables converted in index order. The other tabs
 * take their children from the BinaryGroupEntities whose holder they are. That grouping sits in a
 * static relations map that all constants share and that is filled on the first getRelations call.
 */
package css.metadata.common_br.wildcard.model;

import css.core.cplconverter.cpl.model.TreeItem;
import css.core.cplconverter.cpl.model.translator.SkeletonItem;
import css.metadata.common_br.wildcard.adapter.WildCardAdapter;
import css.metadata.common_br.wildcard.adapter.WildCardTreeItem;
import css.metadata.common_br.wildcard.adapter.binarygrp.BinaryGroupEntities;
import css.metadata.common_br.wildcard.view.BinaryGroupsGuiManager;
import css.metadata.common_br.wildcard.view.TablesTab;

import java.awt.Component;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * There are different GUI Tabs
 * in Common UI of the Binary Groups GUI Modules.
 * Contains realization of common interface, declared
 * in {@link css.core.cplconverter.cpl.model.translator.SkeletonItem}
 *
 */
public enum TabItem implements SkeletonItem<WildCardAdapter, WildCardTreeItem> {

    /**
     * The two-argument constructor marks this as the main tab; the others use the one-argument
     * form, so isMain stays false.
     */
    WILDCARD_TABLES("WildCard Tables", true) {
        @Override
        public Component createViewComponent(WildCardAdapter adapter, BinaryGroupsGuiManager manager) {
            return new TablesTab(adapter);
        }

        @Override
        protected Map<String, TreeItem> convertChilds(TreeItem parent, WildCardAdapter adapter) {
            // The LinkedHashMap keeps tables in model order; two tables with the same internal
            // name would leave only the later one.
            Map<String, TreeItem> result = new LinkedHashMap<>();
            WildCardModel model = adapter.getWildCardModel();
            int countTables = model.getTablesCount();
            for (int i = 0; i < countTables; i++){
                WildCardTable wcTable = model.getTable(i);
                TreeItem tableItem = wcTable.convert(parent, adapter);
                result.put(tableItem.getInternalName(), tableItem);
            }
            return result;
        }
    },

    /**
     * With no convertChilds override, children come from the BinaryGroupEntities related to this
     * tab.
     */
    WILDCARD_INPUTS("WildCard Inputs") {
        @Override
        public Component createViewComponent(WildCardAdapter adapter, BinaryGroupsGuiManager guiManager) {
            return guiManager.getInputTablesTab();
        }
    },

    WILDCARD_OUTPUTS("WildCard Outputs") {
        @Override
        public Component createViewComponent(WildCardAdapter adapter, BinaryGroupsGuiManager guiManager) {
            return guiManager.getOutputTablesTab();
        }
    };

    private static final String LABEL = "Tab";

    /**
     * Keys are tab constants and values are insertion-ordered sets of entities; the map is shared
     * by all constants, so it is filled once for every tab together.
     */
    private static final Map<SkeletonItem<WildCardAdapter, WildCardTreeItem>, Set<SkeletonItem<WildCardAdapter, WildCardTreeItem>>> relationsMap = new HashMap<>();

    private String name;
    private boolean isMain;

    TabItem (String name){
        this.name = name;
    }

    TabItem (String name, boolean isMain){
        this.name = name;
        this.isMain = isMain;
    }

    public abstract Component createViewComponent(WildCardAdapter adapter, BinaryGroupsGuiManager guiManager);

    /**
     * @return name of the tab
     */
    public String getName() {
        return name;
    }

    /**
     * @return whether this tab is a main tab.
     */
    public boolean isMainTab() {
        return isMain;
    }

    @Override
    public WildCardTreeItem convert(TreeItem parent, WildCardAdapter adapter) {
        WildCardTreeItem treeItem = new WildCardTreeItem();
        // The internal name is the constant name, for example WILDCARD_INPUTS, while setName takes
        // the display string such as WildCard Inputs.
        treeItem.setInternalName(this.getIndex());
        treeItem.setLabel(LABEL);
        treeItem.setName(name);
        treeItem.setChilds(convertChilds(parent, adapter));
        return treeItem;
    }

    protected Map<String, TreeItem> convertChilds(TreeItem parent, WildCardAdapter adapter) {
        Map<String, TreeItem> result = new LinkedHashMap<>();
        for (SkeletonItem<WildCardAdapter, WildCardTreeItem> relItem : getRelations()){
            TreeItem itemConverted = relItem.convert(parent, adapter);
            result.put(relItem.getIndex(), itemConverted);
        }
        return result;
    }

    public Set<? extends SkeletonItem<WildCardAdapter, WildCardTreeItem>> getRelations(){
        // Emptiness is the only sign that filling is needed; the first call adds a set for every
        // tab, so later calls skip this block.
        if (relationsMap.isEmpty()){

            // fill the map only once
            for(TabItem tabItem : TabItem.values()){
                relationsMap.put(tabItem, new LinkedHashSet<SkeletonItem<WildCardAdapter, WildCardTreeItem>>());
            }

            for (BinaryGroupEntities binEntity : BinaryGroupEntities.values()){
                // Each entity's holder must be one of these tabs, because only tabs receive a set
                // in the loop above.
                relationsMap.get(binEntity.getHolder()).add(binEntity);
            }

        }
        // A tab with no related entities gets an empty set, which yields an empty child map in
        // convertChilds.
        return relationsMap.get(this);
    }


    @Override
    public String getIndex() {
        return this.name();
    }

}
