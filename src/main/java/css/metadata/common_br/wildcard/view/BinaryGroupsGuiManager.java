/*
 * Keeps the binary-group choice for each BinaryGroupEntities value in step between the
 * WildCardAdapter and the combos, indicator labels and aux-slot tables of two BinaryTablePanel
 * instances, one for inputs and one for outputs. buildScreen must run first: it caches every
 * entity's candidate items and current selection, fills the combos, registers their listeners and
 * fills both tables. A user selection then goes through handleStateChanged to the adapter, the
 * selectedItemForEntity map, the indicators, the table for that side and the output combos. Output
 * combos list only items that do not overlap the selections of the other output entities. The
 * isHandlingOfComboChangesDisabled flag stops listener reactions while the code itself refills
 * combos, and savedItemForEntity is the baseline the indicators compare against.
 */
package css.metadata.common_br.wildcard.view;

import css.metadata.common_br.wildcard.adapter.WildCardAdapter;
import css.metadata.common_br.wildcard.adapter.binarygrp.BinaryGroupEntities;
import css.metadata.common_br.wildcard.adapter.binarygrp.BinaryGroupItem;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.table.TableModel;

public class BinaryGroupsGuiManager
{
	private static final long serialVersionUID = 1L;
	WildCardAdapter               m_oAdapter;
	/**
	 * True while the code itself changes combo contents or selections; handleStateChanged then
	 * ignores SELECTED events, so refilling one combo does not send another update to the adapter.
	 */
	boolean                       isHandlingOfComboChangesDisabled = false;
	/**
	 * Candidate items per entity, fetched once from the adapter in buildScreen; combos are always
	 * rebuilt from this cache rather than by asking the adapter again.
	 */
	Map<BinaryGroupEntities, ArrayList<BinaryGroupItem>> itemsForEntity = new HashMap<BinaryGroupEntities, ArrayList<BinaryGroupItem>>();
	/**
	 * Current selection per entity, which may be null when the adapter reports none; it drives
	 * combo selection, the slot tables, HTML printing and overlap filtering.
	 */
	Map<BinaryGroupEntities, BinaryGroupItem> selectedItemForEntity = new HashMap<BinaryGroupEntities, BinaryGroupItem>();
	/**
	 * Baseline selection per entity, set in buildScreen and clearIndicators; an entity whose
	 * current selection differs from it by equals shows ICON_OK.
	 */
	Map<BinaryGroupEntities, BinaryGroupItem> savedItemForEntity = new HashMap<BinaryGroupEntities, BinaryGroupItem>();	
	
    private BinaryTablePanel                  m_voInputTablePanel;
    private BinaryTablePanel                  m_voOutputTablePanel;
		
	/**
	 * Column indexes into the 3-column table model built by BinaryTablePanel.
	 */
	public static final int SLOT_ID_COL_IDX     = 0;
	public static final int HW_TYPE_COL_IDX     = 1;
	public static final int GRP_DEF_COL_IDX = 2;	
	
	/**
	 * The input panel is built with its output-only sub-panels hidden. The names tell apart the
	 * two channel combos, which come from the same getter on different panels.
	 */
	public BinaryGroupsGuiManager(WildCardAdapter poOwnerAdapter) {
		m_oAdapter = poOwnerAdapter;
		m_voInputTablePanel  = new BinaryTablePanel(false);
		m_voOutputTablePanel = new BinaryTablePanel(true);
		
		getInputTablesTab().getChannelBinaryGroupCombo().setName("Channel Binary Group1");		
		getOutputTablesTab().getChannelBinaryGroupCombo().setName("Channel Binary Group2");
		getOutputTablesTab().getMultinacBinaryGroupCombo().setName("Multi NAC Binary Group");
		getOutputTablesTab().getMultiplBinaryGroupCombo().setName("Multi PL Binary Group");
	}

	public BinaryTablePanel getOutputTablesTab() { return m_voOutputTablePanel; }
	
	/**
	 * An entity with no selection prints as "null", because string concatenation renders a null
	 * reference that way.
	 */
	public void printBinaryGroups(FileWriter pWriter, boolean printInputs) throws IOException 
	{
		Iterator<BinaryGroupEntities> iItemIt = Arrays.asList(BinaryGroupEntities.values()).iterator();
		while (iItemIt.hasNext()) {
			BinaryGroupEntities curObj =iItemIt.next();
			
			// Keeps only entities whose direction matches the request: inputs when printInputs is
			// true, outputs when it is false.
			if ((true == printInputs) && (true == curObj.isOutputEntity())) {
				continue;
			}
			if ((false == printInputs) && (false == curObj.isOutputEntity())) {
				continue;
			}			
			pWriter.write("<p>" + curObj.getLabel() + " = " + selectedItemForEntity.get(curObj) + "</p>\n");
		}
	}	
    public BinaryTablePanel getInputTablesTab() { return m_voInputTablePanel; }
	
	/**
	 * Both maps are filled for every entity before any combo is populated, because filtering an
	 * output combo reads the selections of the other output entities. The flag is raised for the
	 * whole build, so the selections made while filling combos are not sent to the adapter.
	 */
	public void buildScreen() {
		isHandlingOfComboChangesDisabled = true;
		
		Iterator<BinaryGroupEntities> iItemIt = Arrays.asList(BinaryGroupEntities.values()).iterator();
		while (iItemIt.hasNext()) {
			BinaryGroupEntities curObj =iItemIt.next();
			 ArrayList<BinaryGroupItem> allItemsForEntity = m_oAdapter.getAllBinGroupsItemsForEntity(curObj);
			 BinaryGroupItem selectedItemForEntity1 = m_oAdapter.getSelectedBinaryGroupItemForEntity(curObj);
			 
			 // Initial values for internal containers
			 itemsForEntity.put(curObj, allItemsForEntity);
			 selectedItemForEntity.put(curObj, selectedItemForEntity1);
			 savedItemForEntity.put(curObj, selectedItemForEntity1);
		}
		
		iItemIt = Arrays.asList(BinaryGroupEntities.values()).iterator();
		while (iItemIt.hasNext()) {
			BinaryGroupEntities curObj =iItemIt.next();
			
			// Initial combos contents for entity
			setBinaryGroupComboContents(curObj);
			
			// Register to get state changes for combos
			getComboBoxForEntity(curObj).addItemListener(new ItemListener() {
				public void itemStateChanged(ItemEvent evt) {
					handleStateChanged(evt);
				}
			});						
		}
		
		// Initial table contents
		JTable auxSlotsTable = m_voInputTablePanel.getAuxSlotsTable();
		auxSlotsTable.getDefaultRenderer(String.class);
		
		refreshAuxSlotsTable(m_voInputTablePanel.getAuxSlotsTable(),   false);
		refreshAuxSlotsTable(m_voOutputTablePanel.getAuxSlotsTable(), true);
		
		isHandlingOfComboChangesDisabled = false;
	}

	
	/**
	 * Example: input manager not ready and no state change just now gives disabled combos, each
	 * jumping to its first item; the same input with isReadyStateJustChanged true disables them
	 * but keeps the selections.
	 */
	public void refreshDependencies(boolean isAuxInputGrpMgrReady, boolean isAuxOutputGrpMgrReady, boolean isReadyStateJustChanged) {
		// Combos are enabled only when both aux group managers are ready
		boolean shouldEnableOurCombos = isAuxInputGrpMgrReady && isAuxOutputGrpMgrReady;
		// Preselect the first item when the aux input group manager is not ready and its ready state did not just change
		boolean shouldSelectFirtItem =  (false == isReadyStateJustChanged) && (false ==isAuxInputGrpMgrReady ); 
		
		setEntityConfigurableState(BinaryGroupEntities.INPUT_CHANNEL,   shouldEnableOurCombos, shouldSelectFirtItem);
		setEntityConfigurableState(BinaryGroupEntities.OUTPUT_CHANNEL,  shouldEnableOurCombos, shouldSelectFirtItem);
		setEntityConfigurableState(BinaryGroupEntities.OUTPUT_MULTINAC, shouldEnableOurCombos, shouldSelectFirtItem);
		setEntityConfigurableState(BinaryGroupEntities.OUTPUT_MULTIPL,  shouldEnableOurCombos, shouldSelectFirtItem);
	}
	
	private void setEntityConfigurableState(BinaryGroupEntities pEntityType, boolean bIsConfigurable, boolean shouldSelectFirtItem) {
		JComboBox auxOutGrpCombo = getComboBoxForEntity(pEntityType);
		auxOutGrpCombo.setEnabled(bIsConfigurable);
		if (shouldSelectFirtItem) {
			// Selecting index 0 fires the item listener, so unless the flag is set and the item
			// differs from the recorded one, handleStateChanged sends that item to the adapter.
			if (0 < auxOutGrpCombo.getItemCount()) {
				auxOutGrpCombo.setSelectedIndex(0);				
			}
		}
	}
	
	protected void handleStateChanged(ItemEvent evt) {	
		// Swing fires a DESELECTED event for the old item as well; only the SELECTED event for the
		// new one is handled.
		if (ItemEvent.SELECTED == evt.getStateChange()) {
			if (null == evt.getItem()) {
				return;
			}
			if (true == isHandlingOfComboChangesDisabled) {
				// We are in middle of other selections updates,
				// so discarding current one completely, otherwise we Have cascading updates!
				return;
			}
			
			BinaryGroupItem selectedGrpItem = (BinaryGroupItem) evt.getItem();
			
			// This is an identity check: re-selecting the same object returns early, but an equal
			// yet distinct item would still go to the adapter.
			if (selectedGrpItem == selectedItemForEntity.get(selectedGrpItem.getEntityType()) ) {
				// Same value was selected - no need for update.
				return;
			}
			
			// The flag stays raised while dependent combos are rebuilt, so their remove, add and
			// select events are dropped instead of re-entering this method.
			isHandlingOfComboChangesDisabled = true;
			m_oAdapter.performBinaryGroupItemUpdate(selectedGrpItem);	
			// The map is updated before the indicators and dependencies are handled, because both
			// read the new selection from it.
			selectedItemForEntity.put(selectedGrpItem.getEntityType(), selectedGrpItem);
			
			reevaluateIndicators();
			
			// Handle dependent items and re-read all contents for entities whose items did changes
			triggerDependenciesForSelectedItem(selectedGrpItem);
			
			isHandlingOfComboChangesDisabled = false;
		}
	}
	
	/**
	 * Rebuilds the combo of every output entity other than the changed one. An input change
	 * therefore rebuilds all output combos, while an output change rebuilds only its output
	 * siblings.
	 */
	private void triggerDependenciesForSelectedItem(BinaryGroupItem selectedGrpItem) {
		
		// We are updating output tables only for outputs and input tables only for inputs.
		if (selectedGrpItem.getEntityType().isOutputEntity()) {
			refreshAuxSlotsTable(m_voOutputTablePanel.getAuxSlotsTable(), true);	
		} else {
			refreshAuxSlotsTable(m_voInputTablePanel.getAuxSlotsTable(), false);	
		}
		// Handle other combo boxes on same screen
		Iterator<BinaryGroupEntities> iItemIt = Arrays.asList(BinaryGroupEntities.values()).iterator();
		while (iItemIt.hasNext()) {
			BinaryGroupEntities curObj =iItemIt.next();
			
			if ((curObj == selectedGrpItem.getEntityType()) || (false == curObj.isOutputEntity())) {
				continue;
			}
			setBinaryGroupComboContents(curObj);
		}
	}
	
	/**
	 * Requires buildScreen to have cached this entity's items. Example: if the Multi PL selection
	 * overlaps candidate X, then X is left out of the output Channel combo until that selection
	 * changes.
	 */
	private void setBinaryGroupComboContents(BinaryGroupEntities pEntityType) {
		ArrayList<BinaryGroupItem> items = itemsForEntity.get(pEntityType);
		JComboBox binGroupCombo          = getComboBoxForEntity(pEntityType);	
		binGroupCombo.removeAllItems();
		
		if (true == pEntityType.isOutputEntity()) {		
			List<BinaryGroupItem> dependentItems = GetItemsSelectedInDependentEntities(pEntityType);
			 Iterator<BinaryGroupItem> iItemIt = items.iterator();
				while (iItemIt.hasNext()) {
					BinaryGroupItem curItem = iItemIt.next();
					
					// Don't add item if it overlaps an item selected in another output entity.
					if (false == isOverlappingWithDependentItems(curItem, dependentItems)) {
						binGroupCombo.addItem(curItem);
					}
				}	 
		} else {
			 Iterator<BinaryGroupItem> iItemIt = items.iterator();
				while (iItemIt.hasNext()) {
					BinaryGroupItem curItem = iItemIt.next();					
					binGroupCombo.addItem(curItem);
				}
		}
		
		// Select current item
		binGroupCombo.setSelectedItem(selectedItemForEntity.get(pEntityType));
		binGroupCombo.repaint();
	}

	boolean isOverlappingWithDependentItems(BinaryGroupItem curItem, List<BinaryGroupItem> dependentItems) {
		
		boolean doesOverlap = false;
		// Items in dependentItems may be null when another output entity has no selection;
		// such items are skipped.
		for (BinaryGroupItem item : dependentItems) {
			if ((null != item) && item.isOverlapping(curItem)) {
				doesOverlap = true;
				break;
			}
		}
		// An empty list, as passed for input entities, yields false, so nothing is filtered.
		return doesOverlap;
	}
	
	
	/////////////////////////////////////////////////////////////////////////////////////////////////	
	// Selected items state and layout
	
	private void refreshAuxSlotsTable(JTable tblToFill, boolean bIsOutputGrp) {		
		// Every model row is rewritten. Slot numbers are 1-based, so row 0 shows slot 1. A slot
		// covered by a selected item gets that item's hardware type and definition; an uncovered
		// slot gets the default type for its number and an empty definition.
		TableModel auxOutTableModel = tblToFill.getModel();
    	
        for (int curRowNum = 0; curRowNum < auxOutTableModel.getRowCount(); curRowNum++) {        	
        	int curSlot = 1 + curRowNum;
        	auxOutTableModel.setValueAt(String.valueOf(1+ curRowNum),   curRowNum, SLOT_ID_COL_IDX);
        	
        	String strHwType = "";
        	
        	String strGroupDefinition = "";
        	BinaryGroupItem slotGrpDefItem = getGroupItemForSlot(curSlot, bIsOutputGrp);
        	if (slotGrpDefItem != null) {
        		strHwType = slotGrpDefItem.getBinaryGroupType().getSlotHwType().toString();
        		strGroupDefinition = slotGrpDefItem.getGroupDefinition(curSlot);
        	} else {
        		strHwType = BinaryGroupItem.getDefaultAuxSlotHwType(curSlot, bIsOutputGrp).toString();
        	}

        	auxOutTableModel.setValueAt(strHwType,     curRowNum, HW_TYPE_COL_IDX);				
        	auxOutTableModel.setValueAt(strGroupDefinition, curRowNum, GRP_DEF_COL_IDX);
    	}
	}

	
	/**
	 * Any enum value without a case here yields null.
	 */
	JComboBox getComboBoxForEntity(BinaryGroupEntities pEntity) {
		JComboBox binGroupCombo = null;
		switch (pEntity) {
			case INPUT_CHANNEL:
				binGroupCombo = m_voInputTablePanel.getChannelBinaryGroupCombo();
				break;
			case OUTPUT_CHANNEL:
				binGroupCombo = m_voOutputTablePanel.getChannelBinaryGroupCombo();
				break;
			case OUTPUT_MULTINAC:
				binGroupCombo = m_voOutputTablePanel.getMultinacBinaryGroupCombo();
				break;
			case OUTPUT_MULTIPL:
				binGroupCombo = m_voOutputTablePanel.getMultiplBinaryGroupCombo();
				break;
		}
		return binGroupCombo;
	}

	/**
	 * Same entity-to-panel mapping as getComboBoxForEntity, applied to indicator labels; values
	 * without a case are ignored.
	 */
	void setIndicatorLabelForEntity(BinaryGroupEntities pEntity, ImageIcon pIcon) {
		switch (pEntity) {
			case INPUT_CHANNEL:
				m_voInputTablePanel.getChannelIndicatorLabel().setIcon(pIcon);
				break;
			case OUTPUT_CHANNEL:
				m_voOutputTablePanel.getChannelIndicatorLabel().setIcon(pIcon);
				break;
			case OUTPUT_MULTINAC:
				m_voOutputTablePanel.getMultinacIndicatorLabel().setIcon(pIcon);
				break;
			case OUTPUT_MULTIPL:
				m_voOutputTablePanel.getMultiplIndicatorLabel().setIcon(pIcon);
				break;
		}
	}

	/**
	 * Collects the selections of every other output entity, nulls included, which is why the
	 * overlap check skips nulls. An input entity gets an empty list.
	 */
	List<BinaryGroupItem> GetItemsSelectedInDependentEntities(BinaryGroupEntities pEntityType) {
		List<BinaryGroupItem> dependentItems = new ArrayList<BinaryGroupItem>();
		if (pEntityType.isOutputEntity()) {			
			Iterator<BinaryGroupEntities> iItemIt = Arrays.asList(BinaryGroupEntities.values()).iterator();
			while (iItemIt.hasNext()) {
				BinaryGroupEntities curObj =iItemIt.next();
				
				if ((curObj == pEntityType) || (false == curObj.isOutputEntity())) {
					continue;
				}
				
				dependentItems.add(selectedItemForEntity.get(curObj));
			}
		}
		return dependentItems;
	}
	
	// Helper for auxiliary slots table update
	BinaryGroupItem getGroupItemForSlot(int curSlot, boolean bIsOutputTabel) {
		// Entities are scanned in enum declaration order, so when two selections of the same
		// direction claim one slot, the entity declared first fills that table row.
		BinaryGroupEntities[] arrEntityWeightSortedValues = BinaryGroupEntities.values();
		for (int curEntW = 0; curEntW < arrEntityWeightSortedValues.length; curEntW++) {
			BinaryGroupEntities curEntity = arrEntityWeightSortedValues[curEntW];
			if (bIsOutputTabel == curEntity.isOutputEntity()) {
				// Return first matching item						
				BinaryGroupItem item = selectedItemForEntity.get(curEntity);
				if ((null != item) && (true == item.hasAuxSlot(curSlot))) {
					return item;
				}
			}
		}
		return null; 
	}
	
	/**
	 * After this, every entity with a non-null selection equals its baseline and so shows
	 * ICON_EMPTY.
	 */
	public void clearIndicators() {
		// Clear All indicators statuses under that panel
		Iterator<BinaryGroupEntities> iItemIt = Arrays.asList(BinaryGroupEntities.values()).iterator();
		while (iItemIt.hasNext()) {
			BinaryGroupEntities curObj =iItemIt.next();		 
			savedItemForEntity.put(curObj, selectedItemForEntity.get(curObj));
		}
		reevaluateIndicators();
	}

	private void reevaluateIndicators() {
		Iterator<BinaryGroupEntities> iItemIt = Arrays.asList(BinaryGroupEntities.values()).iterator();
		while (iItemIt.hasNext()) {
			BinaryGroupEntities curObj =iItemIt.next();		
			// An entity missing either value keeps whatever icon it already had.
			if ((null == selectedItemForEntity.get(curObj)) || (null == savedItemForEntity.get(curObj))) {
				continue;
			}
			
			
			// Uses equals here, unlike the identity check in handleStateChanged, so an equal but
			// distinct item counts as unchanged.
			if (selectedItemForEntity.get(curObj).equals(savedItemForEntity.get(curObj))) {
				setIndicatorLabelForEntity(curObj, WildcardTablePanel.ICON_EMPTY);
			} else {
				setIndicatorLabelForEntity(curObj, WildcardTablePanel.ICON_OK);
			}
		}
	}
	
}
