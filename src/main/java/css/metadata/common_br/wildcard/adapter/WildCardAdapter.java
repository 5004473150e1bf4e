package css.metadata.common_br.wildcard.adapter;

import css.core.appservices.cs.ConnectionInfoObject;
import css.core.cplconverter.cpl.model.FindItemListener;
import css.core.cplconverter.cpl.model.TreeItem;
import css.core.cplconverter.cpl.model.TreeItemTranslator;
import css.core.util.CssLogger;
import css.core.util.Devices;
import css.core.util.popup.ErrorPopup;
import css.metadata.common_br.wildcard.adapter.binarygrp.BinaryGroupEntities;
import css.metadata.common_br.wildcard.adapter.binarygrp.BinaryGroupItem;
import css.metadata.common_br.wildcard.adapter.binarygrp.BinaryGroups;
import css.metadata.common_br.wildcard.model.Command;
import css.metadata.common_br.wildcard.model.CommandIndicatorHandler;
import css.metadata.common_br.wildcard.model.CommandItem;
import css.metadata.common_br.wildcard.model.CommandType;
import css.metadata.common_br.wildcard.model.ConditionItem;
import css.metadata.common_br.wildcard.model.ConditionType;
import css.metadata.common_br.wildcard.model.StateIndicatorHandler;
import css.metadata.common_br.wildcard.model.StateItem;
import css.metadata.common_br.wildcard.model.StateType;
import css.metadata.common_br.wildcard.model.TabItem;
import css.metadata.common_br.wildcard.model.WildCardBytesParser;
import css.metadata.common_br.wildcard.model.WildCardModel;
import css.metadata.common_br.wildcard.model.WildCardTable;
import css.metadata.common_br.wildcard.model.command.AudioRoutingOperand;
import css.metadata.common_br.wildcard.view.WildCardFrame;
import css.metadata.common_br.wildcard.view.WildcardTablePanel;

import java.beans.PropertyVetoException;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.JInternalFrame;

import pnm.newgui.common.NewGuiUtilities;
import pnm.newgui.common.NewGuiWindow;
import pnm.newgui.common.PnmFieldsListener;
import pnm.newgui.common.PnmTablesListener;

/**
 * 
 * Represents the Wildcard input common for each platform (AS/BR).
 *
 */
public abstract class WildCardAdapter implements NewGuiWindow, TreeItem, TreeItemTranslator {

	private static final CssLogger LOG = CssLogger.getCssLogger(WildCardAdapter.class);

	/**
	 * Placeholder operand and index used for commands that take no operand.
	 */
	private static final int DUMMY_INDEX = 0;
	private static final int DUMMY_OPERAND = 0;

	private WildCardModel model = null;
	private WildCardFrame m_voFrame = null;
	protected WildCardBytesParser m_oWildCardsParser = null;
	private boolean expandedMode = false;

	// Flag indicating if the sac card is supported for the given platform
	protected boolean m_bIsSacCardEnabled = false;

	/** Options screen name */
	public static final String SCREEN_CONVBR_OPTIONS = "br_options"; //$NON-NLS-1$

	/** Hardware screen name */
	public static final String SCREEN_CONVBR_HW = "convbr_hardware"; //$NON-NLS-1$
	
	/** Infrastructure screen name */
	public static final String SCREEN_CONVBR_INFRA = "br_infrastructure"; //$NON-NLS-1$
	
	/** Wildcard field */
	public static final String FIELD_CONVBR_WILDCARD = "convBRWildcard"; //$NON-NLS-1$

	/** Simulcast Operation field */
	public static final String FIELD_CONVBR_SIMULCAST_OP = "convBRSimulcastOpt"; //$NON-NLS-1$
	
	/** Main/Standby field */
	public static final String FIELD_CONVBR_MAIN_STDBY = "convBRMainStandby"; //$NON-NLS-1$
	
	/** Phone Patch field */
	public static final String FIELD_CONVBR_PHONE_PATCH = "convBRPhonePatch"; //$NON-NLS-1$
	
	/** Station Type field */
	public static final String FIELD_CONVBR_STATION_TYPE = "brStationType"; //$NON-NLS-1$
	
	/** Comparator field */
	public static final String FIELD_CONVBR_COMPARATOR = "convBRComparator"; //$NON-NLS-1$

	/** Analog Repeater Access field */
	public static final String FIELD_CONVBR_RPTR_ACCESS = "convBRAnalogRepeaterAccess"; //$NON-NLS-1$

	/** Infrastructure Interface field */
	public static final String FIELD_CONVBR_INFRA_INTER = "convbr_infrastructure_interface"; //$NON-NLS-1$

	//PCODE FIELD VALUES 
	protected static final int VALUE_CONVBR_MAINSTB_DISABLED = 1;
	protected static final int VALUE_CONVBR_MAINSTB_MAIN = 2;
	protected static final int VALUE_CONVBR_MAINSTB_STANDBY = 3;
	protected static final int VALUE_CONVBR_PHPTCH_DISABLED = 2;
	protected static final int VALUE_CONVBR_PHPTCH_ENABLED = 1;

	protected static final int VALUE_CONVBR_ANGL_RPTR_ACC_NONE = 1;
	protected static final int VALUE_CONVBR_COMPARATOR_NONE = 3;
	protected static final int VALUE_CONVBR_INFRA_TWO_WIRE = 5;
	
	/**
	 * Simulcast values are kept as strings, unlike the other field values, which are ints.
	 */
	protected static final String VALUE_CONVBR_SIMULCAST_ENABLED = "1";
	protected static final String VALUE_CONVBR_SIMULCAST_DISABLED = "2";

	protected static final int VALUE_CONVBR_STATION_CAI_CAPABLE = 1;
	protected static final int VALUE_CONVBR_STATION_ANLG_ONLY = 2;

	private Object  m_WindowId;
	private boolean m_bIsMemoryCheckOn = false;

	/**
	 * These display names are compared against command display strings in isWriteOk.
	 */
	private static final String CMD_WB_AUXTX_TX_OFF = AudioRoutingOperand.WB_AUXTX_TX_OFF.toString();
	private static final String CMD_WB_AUXTX_TX_ON = AudioRoutingOperand.WB_AUXTX_TX_ON.toString();

	/**
	 * Created lazily by getChildItems and never reset afterwards.
	 */
	private Map<String, TreeItem> convertedChilds;

	/**
	 * Wildcards Adapter without any input model.
	 */
	public WildCardAdapter() {
		// No model is held until setModel, or until wildcard bytes are initialized.
		this(null);
	}

	/**
	 * Wildcards Adapter with explicitly given input model.
	 * Clients are supposed to use {@link #createWildCardModel()} 
	 * 
	 * @param inputModel
	 */
	public WildCardAdapter(WildCardModel inputModel) {
		model = inputModel;
		// The parser is made once and reused for every parse. Each parse resets its input first.
		m_oWildCardsParser = new WildCardBytesParser();
	}

	/**
	 * Refreshes wildcards tables.
	 * 
	 * @param forceRefresh -  if false, it procceeds only if WC mode was switched.
	 */
	protected abstract void refreshTables(boolean forceRefresh);

	/**
	 * Initializes the model with platform-specific default values.
	 * 
	 * @param updateFileds
	 */
	protected abstract void initModelToDefault(boolean updateFileds);

	/**
	 * @return platform-specific tabs
	 */
	protected abstract Set<TabItem> getTabItemsSet();

	/**
	 * @return platform-specific TreeItem that represents the screen in Spectra
	 */
	protected abstract TreeItem getBaseTreeItem();

	/**
	 * Handle wildcard related screens when PNMConstructor is ready.
	 */
	@Override
	public abstract void handleScreensReady();

	/**
	 * Creates Wildcards model.
	 * 
	 * @return a instance of platform specific Wildcard model (BR/AS)
	 */
	public abstract WildCardModel createWildCardModel();

	/**
	 * Parses wildcard data file from Configuration Manager loading mechanism.
	 * 
	 * @param selectedFile
	 */
    public abstract void loadFromWinRSSCodeplug(File selectedFile);

	/**
	 * Drops existing tables and loads default or empty table
	 * @param deviceChanged = true when change of hardware was the reason for the call.
	 */
	public abstract void loadDefaultTables(boolean deviceChanged);

	/**
	 * @return wildcard section dependent fields handler
	 */
	public abstract WildCardFieldsHandler getFieldsHandler();
	
	/**
	 * Refreshes wildcards tables if necessary after change of a field that WC depends on.
	 */
	protected void applyWildcardsChangesFromDependency() {
		// Make sure the model holds at least one table
		if (model.getTablesCount() == 0) {
			model.createEmptyTable();
		}
		
		updatePnm(true);
		getWildCardFrame().buildScreen(true);
		refreshIndicators();
	}

	protected void handleBinaryGroupsDependencies(boolean refreshOutputGroupActions, boolean refreshOutputs, boolean refreshInputs) {
		if (getWildCardFrame().getBinGrpManager() != null) {
			getWildCardFrame().getBinGrpManager().refreshDependencies(refreshOutputs, refreshInputs, refreshOutputGroupActions);
		}
	}

	/**
	 * Updates active indicators on the Wildcard GUI.
	 */
	protected void refreshIndicators() {
		LOG.enter("refreshIndicators");
		
		CommandIndicatorHandler commandIndicatorHandler = new CommandIndicatorHandler();
		StateIndicatorHandler stateIndicatorHandler = new StateIndicatorHandler();

		for (int tableIdx = 0; tableIdx < model.getTablesCount(); ++tableIdx)
		{
			WildCardTable table = model.getTable(tableIdx);
			WildCardTable refTable = table.getRefTable();
			
			WildcardTablePanel tablePanel = getWildCardFrame().getWildCardTablesTab().getPanelForTableIdx(tableIdx);
			if (null == tablePanel)
			{
				LOG.error("clearIndicators - couldn't fetch table panel for idx: " + tableIdx);
				continue;
			}
			
			// calculate table description indicator (1 = changed, 0 = none)
			if (false == refTable.getDescription().equals(table.getDescription()))
			{
				tablePanel.setTableDescIndicator(1);
			}
			else
			{
				tablePanel.setTableDescIndicator(0);
			}
			
			// calculate condition indicators
			for (int conditionIdx = 0; conditionIdx < 2; ++conditionIdx)
			{
				if (refTable.getCondition(conditionIdx) != table.getCondition(conditionIdx))
				{
					tablePanel.setConditionIndicator(conditionIdx, 1);						
				}
				else
				{
					tablePanel.setConditionIndicator(conditionIdx, 0);		
				}
			}
			
			// calculate state indicators
			for (int stateIdx = 0; stateIdx < 3; ++stateIdx)
			{
				stateIndicatorHandler.calculateIndicators(table, stateIdx);
				
				tablePanel.setStateIndicator(stateIdx, stateIndicatorHandler.getStateInd());
				tablePanel.setStateValueIndicator(stateIdx, stateIndicatorHandler.getValueInd());
			}	
			
			// calculate action indicators
			for (int actionIdx = 0; actionIdx < table.getActions().size(); ++actionIdx)
			{
				commandIndicatorHandler.calculateIndicators(table.getActions().get(actionIdx), refTable.getActions(), actionIdx);
				
				tablePanel.setCommandIndicator(true, commandIndicatorHandler.getCommandInd(), commandIndicatorHandler.getValueInd(), actionIdx);
			}
			
			// calculate inaction indicators
			for (int inactionIdx = 0; inactionIdx < table.getInactions().size(); ++inactionIdx)
			{
				commandIndicatorHandler.calculateIndicators(table.getInactions().get(inactionIdx), refTable.getInactions(), inactionIdx);
				
				tablePanel.setCommandIndicator(false, commandIndicatorHandler.getCommandInd(), commandIndicatorHandler.getValueInd(), inactionIdx);
			}
		}
		
		LOG.exit("refreshIndicators");
	}

	/**
	 * Removes tables from the model of a fiven type.
	 * 
	 * @param tableType
	 * @return Size of removed tables
	 */
	protected int removeTablesByType(WildCardTable.Type tableType) {
		int tablesRemovedSize = 0;
		
		// Tables are walked from the last index down, so deleting one does not shift the indexes
		// still to be visited.
		for (int idx = getTableCount() - 1; idx >= 0; idx--) {
			final WildCardTable table = getTableFromModel(idx);
			
			if (null != table && table.getTableType() == tableType) {
				// The returned total is the sum of the getTableSize values of the deleted tables.
				// It is meant as the sizeOfTablesRemoved argument of appendTables.
				tablesRemovedSize += table.getTableSize();
				model.deleteTable(idx);
			}
		}
		
		return tablesRemovedSize;
	}
	
	/**
	 * Adds tables to the model and verifies if they fit in the available space
	 * 
	 * @param wildCardTables - list of platform specific tables to add
	 * @param countRemovedTableSize - true if removed tables should be counted in, false if just new tables
	 * @param sizeOfTablesRemoved - size of removed tables (if countRemovedTables is true)
	 */
	protected void appendTables(WildCardTable[] wildCardTables, boolean countRemovedTableSize, int sizeOfTablesRemoved) {
		if (wildCardTables == null) {
			return;
		}
		
		int combinedTableSize = 0;
		
		if (countRemovedTableSize == true) {
			int tableOffset = 0;
			
			for (int idx = 0; idx < wildCardTables.length; idx++) {
				tableOffset += wildCardTables[idx].getTableSize();
			}
			
			combinedTableSize = sizeOfTablesRemoved + tableOffset;
		}
		
		
		// 2048 bytes is the maximum Wildcard space
		if (combinedTableSize < 2048) {
			// Adds wildcard tables to the model
			if (wildCardTables != null && wildCardTables.length > 0 && model != null) {
				for (int idx = 0; idx < wildCardTables.length; idx++) {
						model.addTable(wildCardTables[idx]);
				}					
			} else {
				LOG.error("appendTables - error. Model is null or invalid tables array");
			}		
		} else {
			String msg = "Wildcard tables not created. Maximum Wildcard space would be exceeded.";
			NewGuiUtilities.showWarningMsgBox(msg, getWindowId());
		}
	}
	
	/**
	 * This method is called every time wildcards fields data is set into pnmFields object.
	 * This happens during codeplug reading and switches between expanded and basic modes.  
	 * @param wildcardFieldsValues - inoput value from wildcards fields
	 * @param refreshUI - true, if according UI update is requested
	 */
	protected void handleWildcardFieldsInitialized(byte[] wildcardFieldsValues, boolean refreshUI) {
		LOG.enter("handleWildcardFieldsInitialized");
		if (wildcardFieldsValues != null && wildcardFieldsValues.length > 0) {
			initModelFromWildcardBytes(wildcardFieldsValues, refreshUI);
		} else { // restore default model
			initModelToDefault(refreshUI);
		}
		
		if (refreshUI) {
			// display parsed wildcards model on the screen 
			if (null != model) {
				
				// Basic mode cannot show expanded items. When any exist, the mode field, the
				// adapter flag and the model are all switched to expanded, so the three stay in
				// agreement before the screen is built.
				if ( ( ! isExpandedMode() ) && ( false != model.areAnyExpandedItemsDefined() ) ) {
					NewGuiUtilities.showWarningMsgBox("The Wildcard mode is set to Basic, but there are Expanded items defined in the tables.\nThe Wildcard mode has been switched to Expanded."
							                          , getWindowId() );

					getFieldsHandler().setWildCardsModeField(true);
					
					setExpandedMode(true);
					
					model.setExpandedMode(true);
					LOG.warn("handleWildcardFieldsInitialized - Mode is Basic and there are expandeditems defined in model. Switching to expanded");
				}
				else {				
					// Keeps the model's mode equal to the adapter's flag whenever no forced switch
					// happened.
					model.setExpandedMode(isExpandedMode());
				}
					
				getWildCardFrame().buildScreen(false);
			} else {
				LOG.error("handleWildcardFieldsInitialized - error during building of wildcards model");
			}
		}
		LOG.exit("handleWildcardFieldsInitialized");
	}
	
	/**
	 * Creates and initializes internal wildcards model from wildcards bytes
	 * @param wildCardsBytes - input wildcards bytes array read out from the device or codeplug file.
	 * @param updateFileds - put a parsed byte array back to fields
	 */
	private void initModelFromWildcardBytes(byte[] wildCardsBytes, boolean updateFileds) {
		m_oWildCardsParser.setWildCardInput(wildCardsBytes);
		
		// retrieve model for wildcards bytes
		model = null;
		
		boolean bIsCorruptedWildcardData = false;
		try {
			model = createWildCardModel();
			// parse model for the input bytes			
			m_oWildCardsParser.parseModel(model);
			
		} catch (IOException e) {
			LOG.error("handleWildcardFieldsInitialized - exception occured while parsing wildcards bytes: " + 
						wildCardsBytes + ", Exception: " + e + ". Creating default model.");
			
			String msg = "The wildcards data is corrupted.\nNo tables have been retrieved. Defaulting to one empty table.";
			NewGuiUtilities.showWarningMsgBox(msg, getWindowId());
			
			// there was an exception from parser, creating a fresh
			// model with one empty table
			model = createWildCardModel();
			// After corrupted input the model always holds exactly one empty table. The fields are
			// then rewritten from it when updateFileds is true.
			model.createEmptyTable();
			bIsCorruptedWildcardData = true;			
		}
		
		if (updateFileds) {	
			// The value passed is whether the data was corrupted, not updateFileds. So after a
			// clean parse the fields are set with false, and only a corrupted parse writes the
			// default bytes back with true.
			updatePnm(bIsCorruptedWildcardData);
		}
	}

	private void clearIndicators() {
		LOG.enter("clearIndicators");

		for (int tableIdx = 0; tableIdx < model.getTablesCount(); ++tableIdx)
		{
			WildcardTablePanel tablePanel = getWildCardFrame().getWildCardTablesTab().getPanelForTableIdx(tableIdx);
			
			if (null == tablePanel)
			{
				LOG.error("clearIndicators - couldn't fetch table panel for idx: " + tableIdx);
				continue;
			}
			
			WildCardTable table = model.getTable(tableIdx);			
			
			// reset table description indicator
			tablePanel.setTableDescIndicator(0);
			
			// reset condition indicators
			for (int conditionIdx = 0; conditionIdx < 2; ++conditionIdx)
			{
				tablePanel.setConditionIndicator(conditionIdx, 0);		
			}
			
			// reset state indicators
			for (int stateIdx = 0; stateIdx < 3; ++stateIdx)
			{
				tablePanel.setStateIndicator(stateIdx, 0);
				tablePanel.setStateValueIndicator(stateIdx, 0);
			}	
			
			// reset action indicators
			for (int actionIdx = 0; actionIdx < table.getActions().size(); ++actionIdx)
			{
				tablePanel.setCommandIndicator(true, 0, 0, actionIdx);
			}
			
			// reset inaction indicators
			for (int inactionIdx = 0; inactionIdx < table.getInactions().size(); ++inactionIdx)
			{
				tablePanel.setCommandIndicator(false, 0, 0, inactionIdx);
			}
		}
		
		getWildCardFrame().clearBinaryGroupsIndicators();
		
		LOG.exit("clearIndicators");
	}
	
	/**
	 * Returns number of tables in the in the model.
	 * 
	 * @return number of tables
	 */
	public int getTableCount()
	{
		int count = 0;
		
		if (model != null)
		{
			count = model.getTablesCount();
		}
		
		return count;
	}
	
	/**
	 * Returns a list of selected commands for either actions or inactions in the table with given id.
	 * 
	 * @param isAction if true, action commands are returned, otherwise inactions
	 * @param tableIdx idx of table
	 * @return list of selected commands
	 */
	public List<IListItem> getSelectedCommands(boolean isAction, int tableIdx)
	{
		LOG.enter("getSelectedCommands", isAction, tableIdx);
		
		List<IListItem> commandList = null;
		
		WildCardTable table = getTableFromModel(tableIdx);
		
		if (null != table)
		{
			commandList = new ArrayList<IListItem>();
			
			List<Command> commands = null;
			
			if (isAction)
			{
				commands = table.getActions();
			}
			else
			{
				commands = table.getInactions();
			}

			CommandItem commandItem = null;
			
			for (int commandIdx = 0; commandIdx < commands.size(); ++commandIdx)
			{
				Command command = commands.get(commandIdx);
				
				commandList.add(createListItemForCommand(table, command.getType(), isAction, command.getOperand(), commandIdx, command.getValue()));
			}
		}
		else
		{
			LOG.error("getSelectedCommands - unknown table id");
		}
		
		LOG.exit("getSelectedCommands");
		
		return commandList;
	}
	
	/**
	 * Returns a list of currently selected command items for actions in the table
	 * with given id.
	 *
	 * @param tableIdx id of the table to display
	 * @return a list of currently selected command items for actions in the table
	 */
	public List<IListItem> getSelectedActionCommands(int tableIdx)
	{
		return getSelectedCommands(true, tableIdx);
	}
	
	/**
	 * Returns a list of currently selected command items for inactions in the table
	 * with given id.
	 * @param tableIdx id of the table to display trough
	 *@return a list of currently selected command items for inactions in the table 
	 */
	public List<IListItem> getSelectedInactionCommands(int tableIdx)
	{
		return getSelectedCommands(false, tableIdx);		
	}
	
	/**
	 * Returns a list of currently selected state items in the table
	 * with given id.
	 * 
	 * @param tableIdx id of the table to display trough
	 * @return a list of currently selected state items in the table
	 */
	public List<IListItem> getSelectedStates(int tableIdx)
	{
		LOG.enter("getSelectedStates", tableIdx);

		List<IListItem> stateItems = null;
		
		WildCardTable table = getTableFromModel(tableIdx);
		
		if (null != table)
		{		
			stateItems = new ArrayList<IListItem>();
			
			StateItem stateItem = null;
			
			for (int stateIdx = 0; stateIdx < 3; ++stateIdx)
			{
				int stateCode = table.getStateCode(stateIdx);
				int stateValue = table.getStateValue(stateIdx);
				
				StateType stateType = StateType.createType(stateCode);
				
				if (null != stateType)
				{
					stateItems.add(createListItemForState(stateType, table, stateIdx, stateValue));
				}
				else
				{
					LOG.error("getSelectedStates - couldn't create state type for code: " + stateCode);
				}
			}
		}
		else
		{
			LOG.error("getSelectedStates - invalid table id");
		}

		return stateItems;
	}

	/**
	 * Creates a description item for the selected table.
	 * 
	 * @param tableIdx table id to use for the item
	 * @return new description item
	 */
	public DescriptionItem getDescriptionItem(int tableIdx)
	{
		LOG.enter("getDescriptionItem", tableIdx);

		DescriptionItem descItem = null;
		WildCardTable table = getTableFromModel(tableIdx);
		
		if (null != table)
		{
			descItem = new DescriptionItem(table);
		}
		else
		{
			LOG.error("getDescriptionItem - invalid table id");
		}

		LOG.exit("getDescriptionItem");

		return descItem;
	}

	/**
	 * Returns the currently selected conditions of the table. 
	 * 
	 * @param tableIdx
	 * @return list of condition items, or null for an invalid table id
	 */
	public List<IListItem> getSelectedConditions(int tableIdx)
	{
		LOG.enter("getSelectedConditions", tableIdx);
		
		List<IListItem> conditionList = null;
		WildCardTable table = getTableFromModel(tableIdx);
		
		if (null != table)
		{
			conditionList = new ArrayList<IListItem>();
			
			ConditionItem condItem = null;
			
			for (int conditionIdx = 0; conditionIdx < 2; ++conditionIdx)
			{
				byte conditionCode = table.getCondition(conditionIdx);
				
				condItem = new ConditionItem(ConditionType.createType(conditionCode), table, conditionIdx);
				
				conditionList.add(condItem);
			}
		}
		else
		{
			LOG.error("getSelectedConditions - invalid table id");			
		}
		
		LOG.exit("getSelectedConditions");
		
		return conditionList;	
	}
	
	/**
	 * Returns a platform independent list of all Wildcards table states defined for the selected platform.
	 * 
	 * @param tableIdx id of the table where the list is to be used
	 * @param stateIdx index of the state that will be modified by the list.
	 * 
	 * @return a colection of all states available for the given platform.
	 */
	public ArrayList<IListItem> getAllStateListItems(int tableIdx, int stateIdx)
	{
		LOG.enter("getAllStateListItems", tableIdx, stateIdx);
		
		ArrayList<IListItem> stateList = new ArrayList<IListItem>();
		
		WildCardTable table = getTableFromModel(tableIdx);
		
		if (table != null)
		{
			// add state representing modification off
			stateList.add(createListItemForState(StateType.createEmptyType(), table, stateIdx, 0));
			
			boolean expandedModeOn = model.isInExpandedMode();
						
			for (Integer stateCode : StateType.getValidStateCodes())
			{
				StateType stateType = StateType.createType(stateCode);
				
				if (stateType != null)
				{
					if ((stateType.isExpandedState() == false || expandedModeOn == true))
					{
						stateList.add(createListItemForState(stateType, table, stateIdx, stateType.getDefaultValue()));
					}
				}
			}
		}
		else 
		{
			LOG.error("getAllStateListItems - invalid table id");
		}
		
		LOG.exit("getAllStateListItems");
		
		return stateList;
	}
	
	private IListItem createListItemForState(StateType stateType, WildCardTable table, int stateIdx, int value) {
		StateItem stateItem = null;
		if (stateType != null) {
			stateItem = new StateItem(table, stateType, stateIdx);
			
			if (stateType.hasValue()) {
				stateItem.setValue(value);
			}
		}
		
		return stateItem;
	}
	
	/**
	 * Performs update for the given list item.
	 * 
	 * @param listItem item used for the update
	 */
	public void performListItemUpdate(IListItem listItem)
	{
		LOG.enter("performListItemUpdate", listItem);
		
		listItem.processItemSelection();
		updatePnm(true);
		
		LOG.exit("performListItemUpdate");		
	}
	
	/**
	 * Performs update for the given description item.
	 * 
	 * @param descItem item used for the update
	 */

	public void performDescriptionItemUpdate(DescriptionItem descItem)
	{
		LOG.enter("performDescriptionItemUpdate", descItem.getDescription());

		descItem.processDescriptionUpdate();
		updatePnm(true);	
		
		LOG.exit("performDescriptionItemUpdate");
	}

	/**
	 * Serializes model and puts bytes to wildcards fields.
	 * @param updateFileds - put a parsed byte array back to fields 
	 */
	protected void updatePnm(boolean updateFileds) {
		LOG.enter("updatePnm", updateFileds);
		
		byte[] newWildcardValues = null;
		
		ByteArrayOutputStream outputByteArray = new ByteArrayOutputStream();
		newWildcardValues = null;	
		 
		try
		{
			model.serialize(outputByteArray);
			newWildcardValues = outputByteArray.toByteArray();
		} 
		catch (Exception e)
		{
			// The message names performListItemUpdate, but every caller of updatePnm can reach it.
			LOG.error("performListItemUpdate - error while serializing model.");
		}
		
		if (null != newWildcardValues)
		{
			getFieldsHandler().setPnmWildcardFields(newWildcardValues, updateFileds);
		}
		
		LOG.exit("updatePnm");
	}

	/**
	 * Returns a platform independent list of all Wildcards table commands
	 * (either actions or inactions) defined for the selected platform.
	 * 
	 * @param isAction indicates whether the list should provide actions or inactions commands
	 * @param tableIdx id of the table where the list is to be used
	 * 
	 * @return a collection of all commands available for the given platform.
	 */
	public ArrayList<IListItem> getAllCommandListItems(boolean isAction, int tableIdx)
	{
		LOG.enter("getAllCommandListItems", isAction, tableIdx);
		
		ArrayList<IListItem> itemList = new ArrayList<IListItem>();
		
		WildCardTable table = getTableFromModel(tableIdx);
		
		if (table != null)
		{
			CommandType cmdType = null;
			
			// add command representing modification off
			cmdType = CommandType.createEmptyType();
			// The empty type with operand 0, index 0 and value 0 comes first in the list and
			// stands for "no modification".
			itemList.add(createListItemForCommand(table, cmdType, isAction, 0, 0, 0));

			boolean expandedModeOn = model.isInExpandedMode();
			
			for (Integer cmdCode : CommandType.getValidCommandCodes())
			{
				cmdType = CommandType.createType(cmdCode.byteValue());
				
				if (null != cmdType)
				{
					if (cmdType.isExpanded() == false || expandedModeOn == true)
					{
						if (cmdType.hasOperand())
						{
							if (cmdType.isAudioRoutingCommand())
							{
								List<Integer> operands = CommandType.getValidAudioRoutingOperands();
								
								// Gen 1 devices don't support operands 46 and 47
								if (true == Devices.isConvBrGen1Application(ConnectionInfoObject.getDeviceType()))
								{
									operands.remove(new Integer(47));
									operands.remove(new Integer(46));
								}
								
								for (Integer operandCode : operands)
								{									
									itemList.add(createListItemForCommand(table, cmdType, isAction, operandCode.intValue(), 0, cmdType.getDefaultValue()));
								}
							}
							else
							{
								// in order to avoid generating really big operand lists for each command 
								// use 15 as max number of operands
								for (int operandIdx = 0; operandIdx < 15; ++operandIdx)
								{
									itemList.add(createListItemForCommand(table, cmdType, isAction, operandIdx + 1, 0, cmdType.getDefaultValue()));
								}
							}
						}
						else
						{
							itemList.add(createListItemForCommand(table, cmdType, isAction, DUMMY_OPERAND, DUMMY_INDEX, cmdType.getDefaultValue()));
						}
					}
				}
			}
		}
		else 
		{
			LOG.error("getAllCommandListItems - invalid table id");
		}
		
		LOG.exit("getAllCommandListItems");
		
		return itemList;
	}

	private IListItem createListItemForCommand(WildCardTable table, CommandType cmdType, boolean isAction, int operand, int index, int value) {
		IListItem cmdItem = null;
		cmdItem = new CommandItem(table, cmdType, isAction, index);
		
		if (null != cmdType)
		{
			if (cmdType.hasOperand())
			{
				((CommandItem)cmdItem).setOperand(operand);
			}
			if (cmdType.hasValue())
			{
				((CommandItem)cmdItem).setValue(value);
			}	
		}
		else
		{
			LOG.error("createListItemForCommand - type is null. ");
		}
		return cmdItem;
	}
	
	/**
	 * Returns a collection of all available Wildcards table conditions.
	 * Selected condition represents current condition for the table, the rest 
	 * are conditions that can be used to replace currently selected.
	 * 
	 * @param conditionIdx index of the condition that will be modified by the list
	 * @param tableIdx the table for which the condition has to be set
	 * 
	 * @return a collection of all available Wildcards conditions
	 */
	public ArrayList<IListItem> getAllConditionListItems(int conditionIdx, int tableIdx)
	{
		LOG.enter("getAllConditionListItems", conditionIdx, tableIdx);
		
		ArrayList<IListItem> itemList = new ArrayList<IListItem>();
		ConditionItem condItem = null;

		WildCardTable table = getTableFromModel(tableIdx);
		
		if (table != null)
		{
			for (Integer conditionCode : ConditionType.getAllConditionCodes())
			{
				condItem = new ConditionItem(ConditionType.createType(conditionCode.byteValue()), table, conditionIdx);
				
				itemList.add(condItem);
			}
		}
		else
		{
			LOG.error("createConditionListItems - invalid table id");
		}
		
		LOG.exit("getAllConditionListItems");
		
		return itemList;
	}
	
	/**
	 * Adds new table to the model if maximum size limit allows.
	 * @return index of new table, otherwise -1
	 */
	public int addTable() {
		LOG.enter("addTable");
		
		int newTableIdx = -1;
		
		if (null != model) {
			// Create new table
			newTableIdx = model.createEmptyTable();
			
			if (isMemoryCheckOn()) {
				int wildCardTotalSize = model.getLastSerializedSize();
				
				// 2048 bytes is the maximum Wildcard space
				if (wildCardTotalSize > 0 && wildCardTotalSize + model.getTableSize(newTableIdx) > 2048) {
					String msg = "Cannot add a new table. Maximum Wildcard space would be exceeded.";
					NewGuiUtilities.showWarningMsgBox(msg, getWindowId());
					
					// return to the previous state
					model.deleteTable(newTableIdx);
					
					newTableIdx = -1;
				}
			}
			
			// The fields are written only when the table was kept. Writing them after a rollback
			// would serialize an unchanged model for nothing.
			if (newTableIdx >= 0) {
				updatePnm(true);	
			}
		} else {
			LOG.error("addTable - model not initialized");
		}
		
		LOG.exit("addTable", newTableIdx);
		
		return newTableIdx;
	}
	
	/**
	 * Deletes table from the model
	 * 
	 * @param tableIdx the index of table that will be deleted
	 * 
	 * @return true if table deleted successfully
	 */
	public boolean deleteTable(int tableIdx) {
		LOG.enter("deleteTable", tableIdx);
		
		boolean isTableDeleted = false;
		
		if (null != model) {
			isTableDeleted = model.deleteTable(tableIdx);
			updatePnm(true);
		} else {
			LOG.error("deleteTable - model not initialized");
		}
		
		LOG.exit("deleteTable", isTableDeleted);
		
		return isTableDeleted;			
	}

	/**
	 * Get the table selected by <tableIdx> from model.  
	 * 
	 * @param tableIdx - index of table in wildcards model
	 * @return	the table, or null if there is no model or the index is beyond the table count
	 */
	private WildCardTable getTableFromModel(int tableIdx) {
		WildCardTable wildCardTable = null;
		// Only the upper bound is checked, so a negative index reaches model.getTable unchanged.
		if (null != model && tableIdx < model.getTablesCount()) {
			wildCardTable = model.getTable(tableIdx);		
		}
		return wildCardTable;
	}

	// -------------- NewGuiWindow code -----------------------------------
	/**
	 * Hides the Wildcard frame.
	 */
	public void closeWindow() {
		LOG.enter("closeWindow");
		// The frame is only hidden, so it, its tables and the model stay alive for the next
		// showWindow.
		getWildCardFrame().hide();
	}

	/**
	 * Apply the changes made in the GUI to the reference table, also clear all the indicators
	 */
	public void applyChanges() {
		LOG.enter("Wildcards: applyChanges");
		for (int idx = 0; idx < model.getTablesCount(); ++idx)
		{
			WildCardTable workingCopy = model.getTable(idx);
			// Each table copies its own working values into its reference. After this, every
			// indicator compares as unchanged, and clearIndicators sets them all to 0.
			workingCopy.setReferenceValuesFromTable(workingCopy);
		}
		clearIndicators();
	
		LOG.exit("Wildcards: applyChanges");
	}

	/**
	 * @return the UIInternalFrame that holds the GUI
	 */
	public JInternalFrame getJInternalFrame() {
		return getWildCardFrame();
	}

	/**
	 * @return the GlobalPNMFieldsListener for field change notification
	 *         callbacks
	 */
	public PnmFieldsListener getPnmFieldsListener() {
		return getFieldsHandler();
	}

	/**
	 * @return the PNMTablesListener for table change notification callbacks
	 */
	public PnmTablesListener getPnmTablesListener() {
		return getFieldsHandler().getTablesListener();
	}

	/**
	 * @return the title of the Wildcard frame
	 */
	public String getWindowName() {
		return getWildCardFrame().getTitle();
	}

	/**
	 * Restores the window if it is iconified, then shows and selects it.
	 */
	public void showWindow() {
		LOG.enter("WildCardAdapter:showWindow");
		if (null != getWildCardFrame()) {
			try {
				if (getWildCardFrame().isIcon()) {
					// An iconified frame is restored before it is shown and selected. A veto only
					// logs.
					getWildCardFrame().setIcon(false);
				}
				getWildCardFrame().show();
				getWildCardFrame().setSelected(true);
			} catch (PropertyVetoException _e) {
				LOG.error("WildCardAdapter:showWindow - UIInternalFrame.setSelected(true) vetoed");
			}

		}
		LOG.exit("WildCardAdapter:showWindow");
	}
	
	/**
	 * Retrieves all the available binary groups item. Platform specific binary groups are stored in the model.
	 * 
	 * @param entity the entity to create the list for; Null group available for both inputs and outputs
	 * @return a list containing binary group items matching the entity
	 */
	public ArrayList<BinaryGroupItem> getAllBinGroupsItemsForEntity(BinaryGroupEntities entity) {
		LOG.enter("getAllBinGroupsItemsForEntity", entity);
		
		ArrayList<BinaryGroupItem> binGrpsItems = new ArrayList<BinaryGroupItem>();
		BinaryGroupItem item = null;
		
		//the only difference between inputs and outputs is the availability of the output group binary group.
	
		for (BinaryGroups group : BinaryGroups.values())
		{
			// Inputs get the non-output groups and outputs get the output groups. The null group
			// is offered to both.
			if (group.isOutputGroup() == entity.isOutputEntity() || group.isNullGroup())
			{
				item = BinaryGroupItem.createItem(group, entity);
				binGrpsItems.add(item);
			}
		}
		
		LOG.exit("getAllBinGroupsItemsForEntity");
		
		return binGrpsItems;
	}

	/**
	 * Retrieves selected binary group for an input or output entity from model.
	 * 
	 * @param entities the input or output entity
	 * @return binary group object if exists, otherwise the null group item.
	 */
	public BinaryGroupItem getSelectedBinaryGroupItemForEntity(BinaryGroupEntities entities) {
		LOG.enter("getSelectedBinaryGroupItemForEntity", entities);
		
		BinaryGroupItem group = model.getBinaryGroupForEntity(entities);

		if (null == group)
		{
			// When the model has no group for the entity, a NULL_GRP item is returned in its
			// place, so callers never receive null.
			group = BinaryGroupItem.createItem(BinaryGroups.NULL_GRP, entities);
		}
		
		LOG.exit("getSelectedBinaryGroupItemForEntity", group);
		
		return group;
	}

	/**
	 * Performs update of binary group for given item.
	 * 
	 * @param binaryGroupItem to be updated
	 */
	public void performBinaryGroupItemUpdate(BinaryGroupItem binaryGroupItem) {	
		LOG.enter("performBinaryGroupItemUpdate", binaryGroupItem);
		
		// Update fields according to binary group mapping
		model.setBinaryGroup(binaryGroupItem);
		updatePnm(true);	
		
		LOG.exit("performBinaryGroupItemUpdate");
	}
	
	public Object getWindowId() {
		return m_WindowId;
	}

	public void setWindowId(final Object _windowId) {
		this.m_WindowId = _windowId;
	}

	public boolean validateOnWrite(final Object[] _arg) {
		// The value set on this line is replaced by the branch below.
		boolean forceValidationWrite = false;

		// Only "save" and "save as" skip the Gen 1 command check. Any other first argument,
		// including null, forces it. An empty array throws ArrayIndexOutOfBoundsException.
		if ("save".equals(_arg[0]) || "save as".equals(_arg[0])) {
			forceValidationWrite = false;
		} else {
			forceValidationWrite = true;
		}

		return isWriteOk(forceValidationWrite);
	}
	
	/**
	 * Checks that no table uses the wideband AUX TX on/off commands on an XCVR Gen 1 device,
	 * marks the offending commands and shows an error popup.
	 * 
	 * @param _forceValidationWrite if false, no check is done
	 * @return boolean flag returns true if no invalid command is met.
	 */
	public boolean isWriteOk(final boolean _forceValidationWrite) {
		boolean result = true;

		if (_forceValidationWrite) {
			String err_string = "";
			final ErrorPopup errorPopup = new ErrorPopup();
			if (true == Devices.isConvBrGen1Application(ConnectionInfoObject.getDeviceType())) {
				// tablePanel may be null here, and an offending command is then reported but not
				// marked.
				for (int idx = 0; idx < model.getTablesCount(); ++idx)
				{
					WildcardTablePanel tablePanel = getWildCardFrame().getWildCardTablesTab().getPanelForTableIdx(idx);
					WildCardTable table = model.getTable(idx);
		
					for (int actionIdx = 0; actionIdx < table.getActions().size(); ++actionIdx) {
						final Command actionCommand =  table.getActions().get(actionIdx);
						// Commands are compared by display string against the wideband AUX TX on
						// and off operand names.
						final String command = actionCommand.getType().getDisplayStringForOperand(actionCommand.getOperand());
		
						if (command.equals(CMD_WB_AUXTX_TX_ON) || command.equals(CMD_WB_AUXTX_TX_OFF))
						{
							// 2 marks the command as an error
							if (null != tablePanel) {
								tablePanel.setCommandIndicator(true, 2, 0, actionIdx);
							}
							err_string += "WildCard Table " + (idx + 1) + ": Actions Command unsupported for XCVR Gen 1 device.\n";
							result = false;
						}
					}
		
					for (int inactionIdx = 0; inactionIdx < table.getInactions().size(); ++inactionIdx) {
						final Command inactionCommand =  table.getInactions().get(inactionIdx);
						final String command = inactionCommand.getType().getDisplayStringForOperand(inactionCommand.getOperand());
		
						if (command.equals(CMD_WB_AUXTX_TX_ON) || command.equals(CMD_WB_AUXTX_TX_OFF))
						{
							if (null != tablePanel) {
								tablePanel.setCommandIndicator(false, 2, 0, inactionIdx);
							}
							err_string += "WildCard Table " + (idx + 1) + ": Inactions Command unsupported for XCVR Gen 1 device.\n";
							result = false;
						}
					}
				}
			}
	
			if (false == result) {
				errorPopup.display(err_string);
			}
		}

		return result;
	}

	/**
	 * Pre-write processing always succeeds here.
	 */
	public boolean runPreWriteProcessing(final boolean _arg1)
	{
		return true;
	}

	public boolean isCommandChangeAllowed(IListItem oldItem, IListItem newItem)
	{
		boolean changeAllowed = true;

		// An item whose text is empty skips the size check, so selecting the empty entry is always
		// allowed. Otherwise both items are cast to CommandItem.
		if (isMemoryCheckOn() && false == newItem.toString().isEmpty()) {
			int cmdNewSize = ((CommandItem) newItem).createCommandObject().getSerializedSize();
			int cmdOldSize = ((CommandItem) oldItem).createCommandObject().getSerializedSize();

			// 2048 bytes is the maximum Wildcard space
			if (model.getLastSerializedSize() - cmdOldSize + cmdNewSize > 2048) {
				String msg = "Cannot update command. Maximum Wildcard space would be exceeded.";
				NewGuiUtilities.showWarningMsgBox(msg, getWindowId());
				changeAllowed = false;
			}
		}

		return changeAllowed;
	}
	
	public boolean isMemoryCheckOn() {
		return m_bIsMemoryCheckOn;
	}

	public void setMemoryCheckStatus(boolean m_bUpdateState) {
		this.m_bIsMemoryCheckOn = m_bUpdateState;
	}

	/**
	 * The returned value is whatever the utility reports for the yes/no answer.
	 */
	public boolean showYesNoMessageBox(String message) {
		return NewGuiUtilities.showYesNoBox(message, "WildCard Tables", getWindowId());
	}

	public boolean hasCustomReport()
	{
		return true;
	}

	/**
	 * Binary group tabs are printed only when the frame has a binary group manager. An IOException
	 * stops the report wherever it is reached and is otherwise ignored.
	 */
	public void printCustomReport(FileWriter fr)
	{
		try
		{
			if (null != getWildCardFrame().getBinGrpManager())
			{
				reportPrintTabName(TabItem.WILDCARD_INPUTS.getName(), fr);
				getWildCardFrame().getBinGrpManager().printBinaryGroups(fr, true);
				reportPrintTabName(TabItem.WILDCARD_OUTPUTS.getName(), fr);
				getWildCardFrame().getBinGrpManager().printBinaryGroups(fr, false);
			}
			reportPrintTabName(TabItem.WILDCARD_TABLES.getName(), fr);
			reportPrintTables(fr);
		}
		catch (IOException e)
		{
		}
	}

	private void reportPrintTables(FileWriter fr) throws IOException
	{
		WildCardTable currentTable = null;

		for (int idx = 0; idx < model.getTablesCount(); idx++)
		{
			 currentTable = model.getTable(idx);

			reportPrintLine(fr, "<B>Table " + (idx+1) + " of " +
					model.getTablesCount() + "</B>");

			reportPrintLine(fr, "Description = " + currentTable.getDescription());

			reportPrintLine(fr, "Table Type = " + DescriptionItem.getTableTypeGuiString(currentTable));
			
			reportPrintLine(fr, "States and Conditions = " + reportCreateStateCondString(idx));

			reportPrintLine(fr, "Actions = " + reportCreateCmdsString(idx, true));
			reportPrintLine(fr, "Inactions = " + reportCreateCmdsString(idx, false));
		}
	}

	private String reportCreateCmdsString(int tableIdx, boolean isAction)
	{
		String cmdStrTot = "";

		// getSelectedCommands returns null for an unknown table, but the index here always comes
		// from the model's own range.
		List<IListItem> 	selectedCmd = getSelectedCommands(isAction, tableIdx);

		for (int idx = 0; idx < selectedCmd.size(); idx++)
		{
			cmdStrTot += "<br /> &nbsp &nbsp";
			cmdStrTot += selectedCmd.get(idx);
			if(selectedCmd.get(idx).hasValue())
			{
				cmdStrTot += "  ";
			     cmdStrTot += selectedCmd.get(idx).getValue();	
			}
		}
		return cmdStrTot;
	}
	
	private String reportCreateStateCondString(int tableIdx)
	{
		String condStrTot = "";

		List<IListItem> stateList = getSelectedStates(tableIdx);
		List<IListItem> condList = getSelectedConditions(tableIdx);

		for (int idx = 0; idx < stateList.size(); idx++)
		{
			condStrTot += stateList.get(idx);
			if(stateList.get(idx).hasValue())
			{
				condStrTot += " ";
			     condStrTot += stateList.get(idx).getValue();	
			}
			condStrTot += "&nbsp &nbsp";

			// States and conditions are interleaved: state i is followed by condition i while
			// conditions remain. With 3 states and 2 conditions, the last state has no condition
			// after it.
			if (idx < condList.size())
			{
				condStrTot += "<i>";
				condStrTot += condList.get(idx);
				condStrTot += "</i>";
				condStrTot += "&nbsp &nbsp";
			}
		}

		return condStrTot;
	}

	/**
	 * Common method to print lines in the Wildcard section of the codeplug
	 * in .htm
	 *
	 * @param fr the file writer class that is used to write the code plug in.
	 * @param str the desired string to write into the file (codeplug).
	 */
	private void reportPrintLine(FileWriter fr, String str) throws
			IOException
	{
			fr.write("<p>" + str + "</p>\n");
	}
	
	private void reportPrintTabName(String tabName, FileWriter fr)
			throws IOException
	{
		fr.write("\n\n<p>-------------------------------------------</p>\n");
		fr.write("<p><strong><font color=\"#0000A0\"><em>TAB NAME = " + tabName + "</em></font></strong></p>\n");
		fr.write("<p>-------------------------------------------</p>\n");
	}

	public boolean isStateValuesNeeded()
	{
		return StateType.isStateWithValuePresent();
	}

	/**
	 * The frame is created lazily on first use. getTabItemsSet must already work when this
	 * happens.
	 */
	protected WildCardFrame getWildCardFrame()
	{
		// Not synchronized, so it is meant for a single thread.
		if (m_voFrame == null) {
			m_voFrame = new WildCardFrame(this, getTabItemsSet());
		}
		return m_voFrame;
	}
	
	/**
	 * Returns the Wildcards model
	 * 
	 * @return wildcards model.
	 */
	public WildCardModel getWildCardModel() {
		return model;
	}
	
	//------------ TreeItemTranslator specific methods -------------------------
	@Override
	public String getInternalName() {
		return getBaseTreeItem().getInternalName();
	}

	@Override
	public Map<String, ? extends TreeItem> getChildItems() {
		// The child map is built once and cached. Building it parses the base item's wildcard
		// bytes without refreshing the UI and replaces the current model.
		if (convertedChilds == null) {
			this.convertedChilds = new LinkedHashMap<>();
			
			handleWildcardFieldsInitialized(getFieldsHandler().getWildcardsBytes(getBaseTreeItem()),
					false);
			
			for (TabItem tab : getTabItemsSet()) {
				final TreeItem item = tab.convert(getBaseTreeItem(), this);
				
				// Children are kept in tab set order. A tab that converts to an existing internal
				// name replaces the earlier entry.
				convertedChilds.put(item.getInternalName(), item);
			}
		}
		return convertedChilds;
	}

	@Override
	public String getLabel() {
		return getBaseTreeItem().getLabel();
	}

	@Override
	public String getName() {
		return getBaseTreeItem().getName();
	}

	@Override
	public String getValue() {
		return getBaseTreeItem().getValue();
	}

	// TODO: Refactor this in the future, if needed
	@Override
	public TreeItem find(String internalName) {
		return null;
	}

	// TODO: Refactor this in the future, if needed
	public TreeItem find(String internalName, FindItemListener listener) {
		return null;
	}

	@Override
	public boolean isTheSameAs(TreeItem other) {
		if (this == other)
			return true;
		if (other == null)
			return false;

		if (getInternalName() == null) {
			if (other.getInternalName() != null)
				return false;
		}
		else if (!getInternalName().equals(other.getInternalName()))
			return false;

		if (getValue() == null) {
			if (other.getValue() != null)
				return false;
		}
		else if (!getValue().equals(other.getValue()))
			return false;

		// Calling getChildItems here can build and cache the children, which parses the model as a
		// side effect.
		final Map<String, ? extends TreeItem> thisChilds = getChildItems();
		final Map<String, ? extends TreeItem> otherChilds = other.getChildItems();

		if (thisChilds == null) {
			if (otherChilds == null) {
				return true;
			}
			
			return false;
		}
		else if (otherChilds == null) {
			return false;
		}
		else if (thisChilds.size() != otherChilds.size()) {
			return false;
		}
		
		for (Map.Entry<String, ? extends TreeItem> entry : thisChilds.entrySet()) {
			final TreeItem thisChild = entry.getValue();
			final TreeItem otherChild = otherChilds.get(entry.getKey());

			// A child missing from the other map is passed as null, and isTheSameAs
			// implementations return false for null.
			if (!thisChild.isTheSameAs(otherChild)) {
				return false;
			}
		}

		return true;
	}
	
	//------------ WildCardsAdapter backward compatibility getters/setters -----------------------------
	@Deprecated
	public boolean isExpandedMode() {
		return expandedMode;
	}

	@Deprecated
	public void setExpandedMode(boolean expandedMode) {
		this.expandedMode = expandedMode;
	}
	
	//------------ WildCardsAdapter getters/setters -----------------------------
	public WildCardModel getModel() {
		return model;
	}

	public void setModel(WildCardModel model) {
		this.model = model;
	}
}
