package css.metadata.irbr3600.repeaterinfo.adapter;

import css.core.appservices.cs.ConnectionService;
import css.core.appservices.das.SnmpEngineUtilities;
import css.core.util.popup.ErrorPopup;
import css.metadata.common.validation.ValidationUtilities;
import css.metadata.irbr3600.repeaterinfo.view.RepeaterInfoFrame;

import java.awt.Component;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.Vector;

import javax.swing.JInternalFrame;

import pnm.config.configwindow.XField;
import pnm.newgui.common.NewGuiDataEventsListener;
import pnm.newgui.common.NewGuiFieldsManager;
import pnm.newgui.common.NewGuiTablesManager.TableInfo;
import pnm.newgui.common.NewGuiUtilities;
import pnm.newgui.common.NewGuiWindow;
import pnm.newgui.common.PnmFieldsListener;
import pnm.newgui.common.PnmTablesListener;
import pnm.newgui.common.UIConfigFieldsDistributor;
import pnm.ui.PnmDialog;
import pnm.ui.UIConfigField;
import pnm.ui.UIFrequencySpinner;
import pnm.ui.UITextField;
import pnm.util.BandPlanBlock;
import pnm.util.PnmLogger;

/**
* The main adapter class of the Repeater Info screen. 
* 
*/
public class RepeaterInfoAdapter
	implements NewGuiWindow, UIConfigFieldsDistributor
{
	
	public final static String TABLE_NAME_COMMON_PARAMS = "common_repeater_params_group";

	public final static String TABLE_NAME_IR_SPECIFIC = "irbr_only_params_group";
	public final static String FIELD_NAME_COMMON_PARAMS_NUMBER = "trunkBR3600MCChannelNumber";
	
	public final static String FIELD_NAME_MC_IR_SPECIFIC_NUMBER = "trunkBR3600MCChannelNumberIrbrOnly";
	public final static String FIELD_NAME_COMMON_PARAMS_ROW_STATUS = "trunkBR3600MCRowStatus";

	public final static int DEFAULT_DISPLAY_CHANNEL_NUM = 1; // the 1st repeater number
	public final static int MIN_NUM_ENABLED_REPEATERS = 2;
	public final static String FIELD_VALUE_ROW_DISABLED = "2"; // the Row Status value in this table definition
	public final static String FIELD_VALUE_ROW_ENABLED = "1"; // the Row Status value in this table definition

	public final static int PARAM_NOT_APPL = -2;
	
	protected Map<Integer, Integer> m_commonToIrSpecificRowId = null;	
	
	private final static PnmLogger LOG = PnmLogger.getPnmLogger( RepeaterInfoAdapter.class );

	/** The main Repeater Info window object */
	protected RepeaterInfoFrame m_voFrame = null;
	
	/** The dependency manager class that handles the dependencies */
	protected RepeaterInfoDepMgr m_oDependencyMgr = null;

	/** Runner that runs the dependencies in the AWT Event thread */
	private DependencyManagerRunner m_oDepmanagerRunner = null;
	
	/** Handles the data events of the fields and tables managers */
	private DataEventsHandler m_eventsHandler;	
	protected NewGuiFieldsManager m_NonTableFieldsManager; // manager class for the non-table fields
	protected RepeaterInfoTablesMgr m_TableFieldsManager; // manager class for the table fields

	/** The id of the window */
	private Object m_oWindowId;
	

	/** 
	* Constructor.
	*/
	public RepeaterInfoAdapter()
	{
	    LOG.enter("RepeaterInfoAdapter");
		
        // Collects garbage before the large screen objects are built.
        System.gc();
        System.runFinalization();
        System.gc();
        
		m_eventsHandler = new DataEventsHandler(); // must be first as other managers use it
		m_voFrame = new RepeaterInfoFrame( this, true );
		m_TableFieldsManager = new RepeaterInfoTablesMgr(m_eventsHandler, this); // must be before non-table fields
		m_NonTableFieldsManager = new NewGuiFieldsManager(m_eventsHandler); // after table fields
		m_oDependencyMgr = new RepeaterInfoDepMgr(this);
		m_oDepmanagerRunner = new DependencyManagerRunner(m_oDependencyMgr);
		
		LOG.exit("RepeaterInfoAdapter");
	}

	/** 
	* Shows the Repeater Info window 
	*/
	public void showWindow()
	{
	    LOG.enter("RepeaterInfoAdapter:showWindow");		
	    NewGuiUtilities.handleShowWindow (m_voFrame);
	    LOG.exit("RepeaterInfoAdapter:showWindow");
	}
	

	/**
	* Enforces default values for the screen's fields: the first repeaters are enabled and
	* the startup channel is set to the first repeater.
	*/
	private void enforceDefaultFieldValues ()
	{
		int defaultInternalNum;
		
		// set Row Status in each row
		for (int i=DEFAULT_DISPLAY_CHANNEL_NUM; i<=(DEFAULT_DISPLAY_CHANNEL_NUM+MIN_NUM_ENABLED_REPEATERS-1); i++)
		{
			defaultInternalNum = getRepeaterIdx (i);
			m_TableFieldsManager.setAllFieldValueVariablesNoProcessing(
					TABLE_NAME_COMMON_PARAMS, FIELD_NAME_COMMON_PARAMS_ROW_STATUS, 
					defaultInternalNum, FIELD_VALUE_ROW_ENABLED);
		}
	
		// Non-table field defaults
		m_NonTableFieldsManager.setFieldValue("irBR3600StartupChannel", String.valueOf (DEFAULT_DISPLAY_CHANNEL_NUM), false);

	}

	/**
	* Accessor to get this window's name (title)
	* @return window name
	*/
	public String getWindowName(){ return m_voFrame.getTitle(); }

	/**
	* Accessor to get this window's pnmFieldsListener object
	* @return window's pnmFieldsListener
	*/
	public PnmFieldsListener getPnmFieldsListener(){ return m_NonTableFieldsManager.getPnmFieldsListener(); }

	/**
	* Accessor to get this window's pnmTablesListener object
	* @return window's pnmTablesListener
	*/
	public PnmTablesListener getPnmTablesListener(){ return m_TableFieldsManager.getPnmTablesListener(); }

	/**
	* Accessor to get this window's JInternalFrame
	* @return window's JInternalFrame
	*/
	public JInternalFrame getJInternalFrame(){ return m_voFrame; }

	/** Close this window */
	public void closeWindow() 
	{
	    LOG.enter("closeWindow");
	    m_voFrame.dispose();
	    LOG.exit("closeWindow");
	}

	/** 
	* Returns the UIConfigField for the field name passed.
	* @param sFieldName  the name of the field
	* @param iWindowId not used by this screen
	* @return UIConfigField the UIConfigField for the field name passed
	 */
	public UIConfigField getControlForField(String sFieldName, int iWindowId) 
	{
	    String tableName = m_TableFieldsManager.getTableContainingFieldName (sFieldName);
	
	    UIConfigField field = null;
	    	
		if (null != tableName)
		{
			field = m_TableFieldsManager.getControlForTableField (sFieldName, tableName);
		}
		else
		{
			if (true == m_NonTableFieldsManager.hasField (sFieldName))
			{
				field = m_NonTableFieldsManager.createNewGuiManagedDefaultControl(sFieldName);
			}
			else
			{
				// Unknown names still get a placeholder control, so callers always receive a
				// non-null field.
				field = new UITextField (sFieldName, false, false, true, "FIELDNOTFOUND", 4);
			}
		}
		NewGuiUtilities.setNameParameter(field, new String("")); // empty name parameter
				
		return field;
	}

	/**
	* Retrieves the display repeater number (channel number) of a given repeater based on the internal usage index.
	* @param repeaterIdx the index of the repeater in the internal storage. 
	* @return the repeater display number (channel number)
	 */
	public int getRepeaterDisplayNumber (int repeaterIdx)
	{
		LOG.enter("getRepeaterDisplayNumber", new Object[] { repeaterIdx });
		
		String chanNumStr = m_TableFieldsManager.getFieldValueInRow(TABLE_NAME_COMMON_PARAMS, FIELD_NAME_COMMON_PARAMS_NUMBER, repeaterIdx);
		// parseInt throws NumberFormatException if the channel number cell is null or not numeric.
		int displayIdx = Integer.parseInt(chanNumStr);

		LOG.exit("getRepeaterDisplayNumber", displayIdx);
		
		return displayIdx;
	}
	
	/**
	* Gets the internal storage Index of a repeater for which a display number is provided.
	* @param repeaterNumber the display number of the repeater (channel id)
	* @return the first table index whose channel number matches the repeater display number provided, -1 if none
	 */
	public int getRepeaterIdx (int repeaterNumber)
	{
		LOG.enter("getRepeaterIdx", new Object[] { repeaterNumber });
		
		int tableColumnIdx = -1;
		
		// Numbers below 1 return -1 without searching the table.
		if (DEFAULT_DISPLAY_CHANNEL_NUM <= repeaterNumber)
		{
			tableColumnIdx = m_TableFieldsManager.getFirstRowIdxMatchingFieldValue(
					TABLE_NAME_COMMON_PARAMS, FIELD_NAME_COMMON_PARAMS_NUMBER, String.valueOf(repeaterNumber));
		}
		
		LOG.exit("getRepeaterIdx", tableColumnIdx);
		
		return tableColumnIdx;
	}
	
	/**
	* Operation to hide/show a control.
	* @param fieldName the name of the control for which the method should hide or show the panel. 
	* @param repeaterNumber internal id of the repeater (the index of the column in the table where this field resides)
	* @param visible true if the item should be shown, false if it should be hidden
	 */
	public void setVisible(String fieldName, int repeaterNumber, boolean visible) 
	{
		String tableName = m_TableFieldsManager.getTableContainingFieldName (fieldName);
	
		Component fieldLabel = null;
		Component fieldComponent = null;
	    UIConfigField field = null;
	    	
		if (null != tableName)
		{
			field = m_TableFieldsManager.getControlForTableField (fieldName, tableName);
		}
		else
		{			
			if (true == m_NonTableFieldsManager.getFields().contains(fieldName))
			{
				// there are no non-table fields to hide/show on the screen
				LOG.error("hideField - non tables fields are not supported");
			}
			else
			{
				LOG.error("hideField - field: "+fieldName+" is not defined for the repeater screen");
			}
		}
		
		if (null != field)
		{
			fieldLabel = (Component) field.getLabel();
			fieldComponent = (Component) field.getComponent();
			
	        if (true == visible)
	        {
	            if (null != fieldLabel) { fieldLabel.setVisible(true); }
	            if (null != field.getComponent()) { fieldComponent.setVisible(true); }
	        }
	        else
	        {
	            if (null != fieldLabel)  { fieldLabel.setVisible(false); }
	            if (null != field.getComponent()) { fieldComponent.setVisible(false); }
	        }
		}
	}

	/**
	* Checks if a repeater is enabled.
	* @param repeaterNumber internal id of the repeater (the index of the column in the table where this field resides).
	* @return true if the repeater is enabled (has Row Status = 1 in CSS), false otherwise.
	 */
	public boolean isRepeaterEnabled (int repeaterNumber)
	{
		LOG.enter("isRepeaterEnabled", new Object[] { repeaterNumber });
		
		// Only the value "2" counts as disabled, so a null or any other status is reported as
		// enabled. getNumberOfEnabledRepeaters, by contrast, counts only "1".
		boolean enabled = true;
		
		String rowStatus = m_TableFieldsManager.getFieldValueInRow(
			TABLE_NAME_COMMON_PARAMS, FIELD_NAME_COMMON_PARAMS_ROW_STATUS, repeaterNumber);
		if(FIELD_VALUE_ROW_DISABLED.equals(rowStatus))
		{
			enabled = false;
		}			
		
		LOG.exit("isRepeaterEnabled", enabled);
		
		return enabled;
	}
	
	/**
	* Generates the utility object used to quickly get the row id in the (irbr specific) table, based on the
	* row id in the common table
	 */	
	private void createCommonToIrSpecificRowIdSearchMap()
	{
		m_commonToIrSpecificRowId = new TreeMap<Integer, Integer> ();
		int commonRepeaterId;	
		int irSpecificRepeaterRowId;
		for (commonRepeaterId=0; commonRepeaterId<getMaxNumberOfRepeaters(); commonRepeaterId++)
		{
			String strCommonRepeaterNum = m_TableFieldsManager.getFieldValueInRow(
					TABLE_NAME_COMMON_PARAMS, FIELD_NAME_COMMON_PARAMS_NUMBER, commonRepeaterId);
			// Rows with no channel number get no map entry, so later lookups for them return -1.
			if (null != strCommonRepeaterNum)
			{
				irSpecificRepeaterRowId = m_TableFieldsManager.getFirstRowIdxMatchingFieldValue(
						TABLE_NAME_IR_SPECIFIC, FIELD_NAME_MC_IR_SPECIFIC_NUMBER, strCommonRepeaterNum);
				if (0 <= irSpecificRepeaterRowId)
				{
					m_commonToIrSpecificRowId.put(commonRepeaterId, irSpecificRepeaterRowId);
				}
				else
				{
					LOG.error("createCommonToIrSpecificRowIdSearchMap - couldnt find analog row id for pers num: "+strCommonRepeaterNum);
				}
			}
		}
	}
	
	/**
	* Gets the maximum number of repeaters (which may or may not be enabled).
	* @return the maximum number of repeaters which is determined by the table capacity, within the standard data model.
	 */	
	public int getMaxNumberOfRepeaters()
	{
		LOG.enter("getMaxNumberOfRepeaters");
		
		// Returns -1 when the table is unknown. Loops bounded by this value then run zero times.
		int numRepeaters = -1;
		
		TableInfo tableInfo = m_TableFieldsManager.getTableInfo (TABLE_NAME_COMMON_PARAMS);
		if (null != tableInfo)
		{
			numRepeaters = tableInfo.getNumberOfRows();
		}
		
		LOG.exit("getMaxNumberOfRepeaters", numRepeaters);
		
		return numRepeaters;
	}
	
	/**
	* Gets the number of enabled repeaters.
	* @return the number of enabled repeaters
	 */	
	public int getNumberOfEnabledRepeaters()
	{
		int enabledRepeaters = 0;
		int maxRepeaters = getMaxNumberOfRepeaters();
		
		for (int currRepeaterIdx=0; currRepeaterIdx<maxRepeaters; currRepeaterIdx++)
		{
			String rowStatus = m_TableFieldsManager.getFieldValueInRow(
				TABLE_NAME_COMMON_PARAMS, FIELD_NAME_COMMON_PARAMS_ROW_STATUS, currRepeaterIdx);
			if(FIELD_VALUE_ROW_ENABLED.equals(rowStatus))
			{
				enabledRepeaters++;
			}			
		}
		
		return enabledRepeaters;
	}
	
	
	/**
	* Deletes a repeater from the GUI with the display number (channel number) as provided.
	* @param repeaterNumber the display number (channel number) of the repeater to delete.
	 */
	public void deleteRepeater(int repeaterNumber)
	{
		int currentRepeaters = getNumberOfEnabledRepeaters();
		// At least one repeater always stays enabled, so a call with only one enabled does
		// nothing.
		if (currentRepeaters > 1)
		{
			final int newLastRepeaterNumber = currentRepeaters;
			
			// Shifts each repeater's data one display number down, starting after the deleted one.
			// The last display number is then disabled. Example: with 4 enabled, deleting 2 copies
			// 3 into 2 and 4 into 3, then disables 4. This relies on enabled display numbers being
			// continuous from 1.
			for (int lastRepeater=repeaterNumber+1; lastRepeater<=newLastRepeaterNumber; 
				    lastRepeater++)
			{
				// translate repeaterNumber to Idx (internal column of the table)
				int repeaterColIdx = getRepeaterIdx (lastRepeater);
				int previousRepeaterColIdx = getRepeaterIdx  (lastRepeater-1);
				copyRepeaterData (repeaterColIdx, previousRepeaterColIdx);
			}
			
			int internalRepeaterNumToRemove = getRepeaterIdx (newLastRepeaterNumber);
			m_TableFieldsManager.setFieldValueInRowNoProcessing(TABLE_NAME_COMMON_PARAMS, FIELD_NAME_COMMON_PARAMS_ROW_STATUS, 
					internalRepeaterNumToRemove, FIELD_VALUE_ROW_DISABLED, true);
			
			m_oDependencyMgr.handleNumberOfRepeatersDependencies(false);
			m_oDependencyMgr.updateControlChannelEnabledStatus(4);
		}
	}
	
	/**
	* Adds a repeater after the last enabled repeater, with the data of the repeater whose number is provided.
	* @param repeaterNumber the repeater number whose data is copied into the new repeater.
	 */
	public void addRepeater(int repeaterNumber)
	{
		int currentRepeaters = getNumberOfEnabledRepeaters();
		if (currentRepeaters < getMaxNumberOfRepeaters())
		{
			// The new repeater always takes the next display number after the enabled block,
			// whichever repeater is given as the parent.
			final int newLastRepeaterNumber = currentRepeaters + 1;
			int addedRepeaterColIdx = getRepeaterIdx (newLastRepeaterNumber);
			
			m_TableFieldsManager.setFieldValueInRowNoProcessing(TABLE_NAME_COMMON_PARAMS, FIELD_NAME_COMMON_PARAMS_ROW_STATUS, 
					addedRepeaterColIdx, FIELD_VALUE_ROW_ENABLED, true);

			// copy the existing, parent repeater, data into this repeater number
			int parentRepeaterColIdx = getRepeaterIdx (repeaterNumber);
			copyRepeaterData (parentRepeaterColIdx, addedRepeaterColIdx);
			// The copied capability is overwritten after copyRepeaterData. The dependency manager
			// is then told explicitly, because NoProcessing setters raise no dependency handling
			// of their own.
			m_TableFieldsManager.setAllFieldValueVariablesNoProcessing(TABLE_NAME_IR_SPECIFIC, 
					"irBR3600MCControlChannelCapability", addedRepeaterColIdx, "2");

			DependencyParameters params = 
					new DependencyParameters(newLastRepeaterNumber, "2", 
							"irBR3600MCControlChannelCapability", false, false, true);
			m_oDependencyMgr.handleFieldValueChanged (params);
			
			m_oDependencyMgr.handleNumberOfRepeatersDependencies(false);
			
			m_oDependencyMgr.updateControlChannelEnabledStatus(newLastRepeaterNumber);
		}
	}
	
	/**
	* Copies the parameters for a repeater (in particular when it is added).
	* The channel number and row status are not copied.
	* @param repeaterIdxA the index of the repeater whose parms need to be copied
	* @param repeaterIdxB the index of the repeater that the parms need to be copied to
	 */
	void copyRepeaterData (int repeaterIdxA, int repeaterIdxB)
	{
		// The IR specific table has its own row order, so both storage indices are translated
		// through the map first.
		int repeaterIdxC = getIrSpecificTableRowIdx (repeaterIdxA);
		int repeaterIdxD = getIrSpecificTableRowIdx (repeaterIdxB);
		
		// Common-parameter Table
		TableInfo tableInfo = m_TableFieldsManager.getTableInfo (TABLE_NAME_COMMON_PARAMS);
		if (null != tableInfo)
		{
			Vector fieldNames = tableInfo.getFieldNames();
			for (int anInt=0; anInt<fieldNames.size(); anInt++)
			{
				// The channel number and row status stay with the destination, so the target keeps
				// its identity and enabled state.
				if (false == FIELD_NAME_COMMON_PARAMS_NUMBER.equals(fieldNames.get(anInt)) &&
						false == FIELD_NAME_COMMON_PARAMS_ROW_STATUS.equals(fieldNames.get(anInt)))
				{
					m_TableFieldsManager.copyFieldData(TABLE_NAME_COMMON_PARAMS, (String)fieldNames.get(anInt), repeaterIdxA, repeaterIdxB);
				}
			}			
		}

		// IR specific table (its row indices are mapped from the common params table)
		TableInfo tableInfo1 = m_TableFieldsManager.getTableInfo (TABLE_NAME_IR_SPECIFIC);
		if (null != tableInfo1)
		{
			Vector fieldNames = tableInfo1.getFieldNames();
			for (int anInt=0; anInt<fieldNames.size(); anInt++)
			{
				if (false == FIELD_NAME_MC_IR_SPECIFIC_NUMBER.equals(fieldNames.get(anInt)))
				{
					m_TableFieldsManager.copyFieldData(TABLE_NAME_IR_SPECIFIC, (String)fieldNames.get(anInt), repeaterIdxC, repeaterIdxD);
				}
			}
		}
	}
	

	/**
	 * Operation to apply any user made changes to the window 
	 * (user actually pressed OK or Apply and did not cancel the operation)
	 */
	public void applyChanges()
	{		
	}

	/**
	 * Gets the field's current value.
	 * @param a_strFieldName name of the field
	 * @param repeaterDisplayNumber gets the value from the display repeater number identified here.
	 * @return the String representation of the field's value.
	 */
	public String getFieldValue(String a_strFieldName, int repeaterDisplayNumber) 
	{
		String fieldValue = null;

		String tableName = m_TableFieldsManager.getTableContainingFieldName (a_strFieldName);
		if (null != tableName)
		{
			int tableRowIdx = getTableRowId(repeaterDisplayNumber, tableName);
			fieldValue = m_TableFieldsManager.getFieldValueInRow(tableName, a_strFieldName, tableRowIdx);
		}
		else
		{
			if (true == m_NonTableFieldsManager.hasField (a_strFieldName))
			{			
				fieldValue = m_NonTableFieldsManager.getFieldValue (a_strFieldName);
			}
			else
			{							
				LOG.error("getFieldValue - unknown field: "+a_strFieldName);
			}
		}		
			
		return fieldValue;
	}

	/**
	* Gets the table row identifier corresponding to a given repeater number.
	* For the IR specific table the common table row is mapped to the IR specific table row.
	* @param repeaterDisplayNumber the repeater number for which to get the number 
	* @param tableName the name of the table for which to get the row id
	* @return the row id
	 */
	private int getTableRowId (int repeaterDisplayNumber, String tableName)
	{
		int tableRowIdx;
		if (tableName.equals(TABLE_NAME_IR_SPECIFIC))
		{
			// Two-step lookup from display number to common row to IR specific row. It yields -1
			// if either step fails.
			int commonTableRowIdx = getRepeaterIdx (repeaterDisplayNumber);
			tableRowIdx = getIrSpecificTableRowIdx (commonTableRowIdx);
		}
		else
		{
			tableRowIdx = getRepeaterIdx (repeaterDisplayNumber);
		}

		return tableRowIdx;
	}
	
	/**
	 * Sets a field's value.
	 * @param a_strFieldName name of the field
	 * @param a_strFieldValue the value to set 
	 * @param repeaterDisplayNumber sets the value to the display repeater number identified here.
	 */
	public void setFieldValue(String a_strFieldName, String a_strFieldValue, int repeaterDisplayNumber)
	{
		String tableName = m_TableFieldsManager.getTableContainingFieldName(a_strFieldName);
		if (null != tableName)
		{
			int tableRowIdx = getTableRowId(repeaterDisplayNumber, tableName);
			m_TableFieldsManager.setFieldValueInRow(tableName, a_strFieldName, tableRowIdx, a_strFieldValue, true);
		}
		else
		{
			if (true == m_NonTableFieldsManager.getFields().contains(a_strFieldName))
			{
				m_NonTableFieldsManager.setFieldValue (a_strFieldName, a_strFieldValue, true);
			}
			else
			{
				LOG.error("setFieldValue - field: "+a_strFieldName+" is not defined for the repeater screen");
			}
		}
	}


	/**
	* Sets the enumerated values for a table field (cell) to the repeater number provided.
	* @param a_strFieldName name of the field
	* @param a_strFieldLabels  the ordered list of labels of the enum
	* @param a_strFieldValues  the ordered list of values of the enum
	* @param selectedValueIdx  the index from the enums to select after changing the drop down values
	* @param a_bSetChangesFlag  tells whether to set or not the changed flag on each of the changed cells
	* @param repeaterNumber the repeater number for which to get the number 
	 */
	void setTableFieldEnumValues (String a_strFieldName, List<String> a_strFieldLabels, List<Integer> a_strFieldValues, int selectedValueIdx, boolean a_bSetChangesFlag, int repeaterNumber)
	{
		String tableName = m_TableFieldsManager.getTableContainingFieldName(a_strFieldName);
		if (null != tableName)
		{
			int tableRowIdx = getTableRowId(repeaterNumber, tableName);
			m_TableFieldsManager.setCellEnumValues(tableName, a_strFieldName, tableRowIdx, a_strFieldLabels, a_strFieldValues, selectedValueIdx, a_bSetChangesFlag);
		}
		else
		{
			LOG.error("setFieldEnumValues - field: "+a_strFieldName+" is not supported in this method.");
		}
	}	
	
	/**
	* Sets a field value on a different screen.
	* @param fieldName the name of the field
	* @param value the value to set the field to
	* @param configScreenName the name of the screen that that needs to be modified (different from the one that this Adapter corresponds to)
	* @param dontChangeUserSetInGUI if set to true, the field is updated silently.
	 */
	void setOtherScreenFieldValue (String fieldName, String value, String configScreenName, boolean dontChangeUserSetInGUI)
	{
		if (false == dontChangeUserSetInGUI)
		{
			NewGuiUtilities.updatePnmFieldValue (configScreenName, fieldName, value, true);
		}
		else
		{
			NewGuiUtilities.updatePnmFieldValueSilent (configScreenName, fieldName, value);
		}
	}
	
	/**
	* Sets the range for a field.
	* @param fieldName the name of the field
	* @param rangeId the id of the enum to use for the range
	* @param rangeTableName the name of the table from which to obtain the range (if any)
	* @param configScreenName the name of the screen that that needs to be modified
	 */
	void setOtherScreenFieldRange (String fieldName, String rangeId, String rangeTableName, String configScreenName)
	{
		XField xfield = NewGuiUtilities.getField(configScreenName, fieldName);
		if (null != xfield)
		{
			NewGuiUtilities.setFieldRange (rangeTableName, rangeId, xfield, (UIConfigField) xfield.get_field_id());
		}
	}
	
	/**
	* Sets an int value (to a field - field's value is silently converted into string)
	* @param a_strFieldName name of a int type field
	* @param value the value to set
	* @param repeaterNumber the number of the repeater for which the field needs to be modified
	 */
	void setIntFieldValue(String a_strFieldName, int value, int repeaterNumber)
	{
		String tableName = m_TableFieldsManager.getTableContainingFieldName(a_strFieldName);
		if (null != tableName)
		{
			int tableRowIdx = getTableRowId(repeaterNumber, tableName);
			m_TableFieldsManager.setIntFieldValueInRow(tableName, a_strFieldName, tableRowIdx, value, true);
		}
		else
		{
			// non-table fields are silently ignored
			if (false == m_NonTableFieldsManager.getFields().contains(a_strFieldName))
			{
				LOG.error("setFieldValue - field: "+a_strFieldName+" is not defined for the repeater screen");
			}
		}
	}
	

	/**
	* Enables/disables a field.
	* @param fieldName the name of the field
	* @param enableBool true to enable, false to disable
	* @param repeaterNumber the number of the repeater for which the field needs to be modified
	* @param ignoreChannelDependencies true to also override the dependency-disabled flag of the cell.
	 */
	void setFieldEnabledStatus(String fieldName, boolean enableBool, int repeaterNumber, boolean ignoreChannelDependencies)
	{
		String tableName = m_TableFieldsManager.getTableContainingFieldName (fieldName);
		if (null != tableName)
		{
			int tableRowIdx = getTableRowId(repeaterNumber, tableName);
			
			if (true == ignoreChannelDependencies)
			{
				m_TableFieldsManager.setCellEnabledStatus (tableName, tableRowIdx, fieldName, enableBool);
			}
			else
			{
				m_TableFieldsManager.setCellEnabledStatusNoDepFlagOverride (tableName, tableRowIdx, fieldName, enableBool);
			}
		}
		else
		{
			if (true == m_NonTableFieldsManager.getFields().contains(fieldName))
			{
				m_NonTableFieldsManager.setFieldEnabledState (fieldName, enableBool);
			}
			else
			{
				LOG.error("setFieldValue - field: "+fieldName+" is not defined for the repeater screen");
			}
		}
	}
	
	/**
	 * Clears a field's dependency-disabled flag.
	 * @param fieldName name of the field for which to clear the dependency flag
	 * @param repeaterNumber the number of the repeater for which the field needs to be modified
	 */
	void clearFieldDsblByDependencyFlag(String fieldName,int repeaterNumber)
	{
		String tableName = m_TableFieldsManager.getTableContainingFieldName (fieldName);
		if (null != tableName)
		{
			int tableRowIdx = getTableRowId(repeaterNumber, tableName);
			m_TableFieldsManager.clearCellDsblByDependencyFlag (tableName, tableRowIdx, fieldName);
		}
		else
		{
			LOG.error ("clearFieldDsblByDependencyFlag - field: "+fieldName+" not supported in this method on Repeater Info screen");
		}
	}

	/**
	* Sets the value (ENUM ID) on field.
	* @param a_strFieldName the name of the field to set
	* @param id: enum id to set
	* @param repeaterNumber the number of the repeater for which the field needs to be modified
	* @param a_bSetChangesFlag: if true, the cell change color will appear (if the new id passed is different from the current value)
	* @param overrideUserChangeFlag: set to true if you want to show that the field value changed from a stored value, false otherwise. 
	 */
	void setFieldEnumId (String a_strFieldName, int id, int repeaterNumber, boolean a_bSetChangesFlag, boolean overrideUserChangeFlag)
	{
		String tableName = m_TableFieldsManager.getTableContainingFieldName (a_strFieldName);
		if (null != tableName)
		{
			int tableRowIdx = getTableRowId(repeaterNumber, tableName);
			m_TableFieldsManager.setCellEnumId(tableName, a_strFieldName, tableRowIdx, id, a_bSetChangesFlag, overrideUserChangeFlag);
			
			// refresh the change indicator of the cell
			m_TableFieldsManager.refreshCellIndicator(tableName, a_strFieldName, tableRowIdx);
		}
		else
		{
			LOG.error("setFieldValue - field: "+a_strFieldName+" is not supported for the repeater screen");
		}
	}

	
	/**
	* Sets a field's minimum and maximum value.
	* @param fieldName the name of the field
	* @param minValue the new minimum value for this cell
	* @param maxValue the new maximum value for this cell
	* @param repeaterNumber the number of the repeater for which the field needs to be modified
	 */
	void setFieldMinAndMaxValues(String fieldName, String minValue, String maxValue, int repeaterNumber)
	{
		String tableName = m_TableFieldsManager.getTableContainingFieldName (fieldName);
		if (null != tableName)
		{
			int tableRowIdx = getTableRowId(repeaterNumber, tableName);
			m_TableFieldsManager.setCellMinAndMaxValues(tableName, fieldName, tableRowIdx, minValue, maxValue);
		}
		else
		{
			// non-table fields are silently ignored
			if (false == m_NonTableFieldsManager.getFields().contains(fieldName))
			{
				LOG.error("setFieldValue - field: "+fieldName+" is not defined for the repeater screen");
			}
		}
	}

	/** 
	* Accessor to set a window ID (window to be used with Class PnmDialog parentWindow param) 
	* @param o the ID object
	 */
	public void setWindowId( Object o) 
	{ 
		m_oWindowId = o; 
	}

	public Object getWindowId() 
	{ 
		return m_oWindowId; 
	}
    
    
	
	public void setErrorStateForField(String fieldName, boolean errored, int repeaterNumber)
	{
		LOG.enter("setErrorStateForField", new Object[] { fieldName, errored, repeaterNumber });
		
		String tableName = m_TableFieldsManager.getTableContainingFieldName (fieldName);
		if (null != tableName)
		{
			int tableRowIdx = getTableRowId(repeaterNumber, tableName);
			m_TableFieldsManager.setErrorStateForCell (tableName, fieldName, tableRowIdx, errored);
		}
		else
		{
			LOG.error ("setErrorStateForField - field: "+fieldName+" is not supported.");
		}
	}
	
	/**
	* Checks if a frequency is valid for the repeater's receiver or transmitter.
	* @param freqHz the frequency to check
	* @param forReceiver indicates if for receiver (if false, it is for transmitter)
	* @return true if the frequency is in range
	 */	
	boolean isFreqInRange (int freqHz, boolean forReceiver)
	{
		String tableField = forReceiver ? "trunkBR3600MCRxFrequency" : "trunkBR3600MCTxFrequency";
		
		UIFrequencySpinner spinner = (UIFrequencySpinner) m_TableFieldsManager.getControlForTableField(tableField, TABLE_NAME_COMMON_PARAMS);
		
		return spinner.isFrequencyValid(freqHz);
	}

	/**
	* Changes the bandplan of the receiver or transmitter frequency field and optionally sets all the repeaters to a default frequency.
	* @param forReceiver true for the receiver frequency, false for the transmitter frequency
	* @param bandPlanBlocks the blocks of the bandplan
	* @param defaultFrequency the frequency to set on all enabled repeaters, or negative to only refresh the error indicators
	 */
	public void changeBandplan (boolean forReceiver, List<BandPlanBlock> bandPlanBlocks, int defaultFrequency)
	{
		String tableField;
		UIFrequencySpinner spinner;
		
		if (forReceiver)
		{
			tableField = "trunkBR3600MCRxFrequency";
			spinner = (UIFrequencySpinner) m_TableFieldsManager.getControlForTableField(tableField, TABLE_NAME_COMMON_PARAMS);
		}
		else
		{
			tableField = "trunkBR3600MCTxFrequency";
			spinner = (UIFrequencySpinner) m_TableFieldsManager.getControlForTableField(tableField, TABLE_NAME_COMMON_PARAMS);
		}
		
		String vhfOrUhf = m_NonTableFieldsManager.getFieldValue("irBR3600IRFrequencyBandRepScrn");
		if (true == "13".equals(vhfOrUhf)) // VHF
		{
			spinner.setCustomFreqValidationRange(136000000, 174000000);
			spinner.setForceExactSynthesis(true);
			removeOutOfRangeChannelsFromBlocks (bandPlanBlocks, 136000000, 174000000);
			// Keeps zero accepted even though it lies outside the custom range.
			spinner.setAlwaysAllowedVal (0.0); // this allows freq value 0 to be always allowed
		}
		else if (true == "12".equals(vhfOrUhf)) // UHF
		{
			spinner.setCustomFreqValidationRange(403000000, 524000000);
			spinner.setForceExactSynthesis(true);
			removeOutOfRangeChannelsFromBlocks (bandPlanBlocks, 136000000, 524000000);
			spinner.setAlwaysAllowedVal (0.0); // this allows freq value 0 to be always allowed
		}
		else
		{
			spinner.clearCustomFreqValidationRange();
			spinner.setForceExactSynthesis(false);
			spinner.setAlwaysAllowedVal (null); // this clears the value
		}
		
		spinner.setBandPlanBlocks(bandPlanBlocks);

		// A negative default leaves the stored values alone and only re-marks out-of-range
		// frequencies against the new bandplan.
		if (defaultFrequency >= 0) // change all repeaters value to default value
		{
			int enabledRepeaters = getNumberOfEnabledRepeaters();
			for (int currRepeater=DEFAULT_DISPLAY_CHANNEL_NUM; currRepeater<=enabledRepeaters; currRepeater++)
			{
				setIntFieldValue (tableField, defaultFrequency, currRepeater);
			}
		}
		else
		{
			refreshFrequencyErrorIndicators(forReceiver);
		}
		
		// Runs on both paths, because channel number visibility depends on the current band
		// selection and not on the default frequency.
		refreshVisibilityOfChannelNumbers();
		
	}
	
	/**
	* Refreshes the visibility of the channel numbers, depending on the bandplan received.
	* For 800, they are not visible.
	 */
	private void refreshVisibilityOfChannelNumbers()
	{
		int enabledRepeaters = getNumberOfEnabledRepeaters();
		for (int currRepeater=DEFAULT_DISPLAY_CHANNEL_NUM; currRepeater<=enabledRepeaters; currRepeater++)
		{
			if (true == is800BandplanActive())
			{
				this.setVisible("irBR3600MCRxOTAChannel", currRepeater, false);
				this.setVisible("irBR3600MCTxOTAChannel", currRepeater, false);
			}
			else
			{
				this.setVisible("irBR3600MCRxOTAChannel", currRepeater, true);
				this.setVisible("irBR3600MCTxOTAChannel", currRepeater, true);
			}
		}
	}
	
	/**
	* Removes the channels that are outside a given range from the provided blocks (by changing the max channel that a block can generate)
	* @param bandPlanBlocks the blocks
	* @param minFreqHz the frequency boundary
	* @param maxFreqHz the frequency boundary
	 */
	private void removeOutOfRangeChannelsFromBlocks (List<BandPlanBlock> bandPlanBlocks, int minFreqHz, int maxFreqHz)
	{
		for (int blockIdx=0; blockIdx<bandPlanBlocks.size(); blockIdx++)
		{
			BandPlanBlock block = bandPlanBlocks.get(blockIdx);
			
			// Only blocks that start inside the range but end above it are changed. Blocks lying
			// wholly outside the range, or starting below minFreqHz, are left as they are, and the
			// lower edge is never trimmed.
			if ((minFreqHz <= block.getMinFreqHz()) && (block.getMinFreqHz() <= maxFreqHz) &&
				(block.getMaxFreqHz() > maxFreqHz))
			{
				// Trims the block so its last channel stays at or below maxFreqHz, and integer
				// division rounds down. Example: min channel 1, min 150000000 Hz, spacing 12500
				// Hz, max 174000000 Hz gives 1 + 24000000/12500 = 1921.
				int newMaxChannel = block.getMinChanNum() + ((maxFreqHz - block.getMinFreqHz()) / block.getSpacingHz());
				block.setMaxChanNum(newMaxChannel);
			}
		}
	}
	
	/**
	* Verifies that all repeaters frequencies are in range and sets the errors accordingly.
	 */	
	private void refreshFrequencyErrorIndicators (boolean forReceiver)
	{
		int enabledRepeaters = getNumberOfEnabledRepeaters();
		String fieldName = forReceiver ? "trunkBR3600MCRxFrequency" : "trunkBR3600MCTxFrequency";

		for (int currRepeater=DEFAULT_DISPLAY_CHANNEL_NUM; currRepeater<=enabledRepeaters; currRepeater++)
		{
			int freqHz = getFrequency(forReceiver ? "trunkBR3600MCRxFrequency" : "trunkBR3600MCTxFrequency", currRepeater);
			if (false == isFreqInRange(freqHz, forReceiver))
			{
				setErrorStateForField(fieldName, true, currRepeater);
			}
			else
			{
				this.clearErrorStateForField(fieldName, currRepeater);
			}
		}
		
	}
	
	/**
	* Removes the error indicator for a field.
	* @param fieldName the name of the field to remove the error indicator for
	* @param repeaterNumber the number of the repeater
	 */
	public void clearErrorStateForField(String fieldName, int repeaterNumber)
	{
		String tableName = m_TableFieldsManager.getTableContainingFieldName (fieldName);
		if (null != tableName)
		{
			int tableRowIdx = getTableRowId(repeaterNumber, tableName);
			m_TableFieldsManager.clearErrorStateForCell (tableName, fieldName, tableRowIdx);
		}
		else
		{
			LOG.error ("clearErrorStateForField - field: "+fieldName+" is not defined for repeater info screen.");
		}
	}
	
	/**
	* Gets a repeater's frequency.
	* @param fieldName the name of the field to get the freq for
	* @param repeaterNumber the number of the repeater
	* @return the frequency of the field
	 */
	int getFrequency(String fieldName, int repeaterNumber)
	{
		// Reads the field by display number and converts its text to an integer.
		return ValidationUtilities.frequencyToInt(getFieldValue(fieldName, repeaterNumber));
	}
	
	/**
	* Gets a repeater's power.
	* @param fieldName the name of the field to get
	* @param repeaterNumber the number of the repeater
	* @return the power of the field
	 */
	int getPower(String fieldName, int repeaterNumber)
	{
		// Integer.valueOf throws if the value is null or not an integer.
		return Integer.valueOf(getFieldValue(fieldName, repeaterNumber)).intValue();
	}
	
	
	public void setScreenControlsDisplayedRepeater (int repeaterNumber)
	{
		setScreenControlsDisplayedRepeaterForTable (repeaterNumber, TABLE_NAME_COMMON_PARAMS);
		setScreenControlsDisplayedRepeaterForTable (repeaterNumber, TABLE_NAME_IR_SPECIFIC);
	}

	
	private void setScreenControlsDisplayedRepeaterForTable (int repeaterNumber, String a_oTableName)
	{
		TableInfo tableInfo = m_TableFieldsManager.getTableInfo(a_oTableName);
		if (null != tableInfo)
		{
			int colCount = tableInfo.getNumberOfColumns();
			// Here the repeater number is a storage index in the common table, not a display
			// number.
			int rowId = repeaterNumber;
			if (a_oTableName.equals(TABLE_NAME_IR_SPECIFIC))
			{
				rowId = getIrSpecificTableRowIdx (repeaterNumber);
			}
						
			for (int col=0; col<colCount; col++)
			{
				m_TableFieldsManager.updateControlToDisplayTableCell(a_oTableName, col, rowId);
			}
		}
		else
		{
			LOG.error ("setScreenControlsDisplayedRepeaterForTable - cannot retrieve table info for table "+a_oTableName);
		}
	}
	
	
	int getFieldInstancesCount (String fieldName)
	{	
        String tableName = m_TableFieldsManager.getTableContainingFieldName (fieldName);
        // Fields outside any table count as a single instance.
        int rowCount = 1;
        
        if (null != tableName)
        {
        	TableInfo tableInfo = m_TableFieldsManager.getTableInfo(tableName);
            if(tableInfo!=null)
            {
            	rowCount = tableInfo.getNumberOfRows();
            }
        }
        
        return rowCount;
	}
	
	/**
	* Reads the values of the given fields from the connected device.
	* @param fieldNames the names of the fields for which to query the device
	* @return a map having as key the name of the field and as value the field's value read from the device.
	 */
	public Map<String, String> getFieldValuesFromDevice (String[] fieldNames)
	{
		final String strConnectedIPAddress = ConnectionService.getIPAddress();
		Map<String, String> parameterValuesHash = new HashMap<String, String>();
		
		// An empty map is returned when there is no connection address, or when the device answer
		// is missing or has a different length from fieldNames.
		if ((null != strConnectedIPAddress) && (strConnectedIPAddress.length() > 0))
		{
			String[] strDeviceValues = SnmpEngineUtilities.getDeviceFieldValues (strConnectedIPAddress, fieldNames);
			
			if((strDeviceValues!=null) && (strDeviceValues.length==fieldNames.length))
			{
				for (int fieldIdx=0; fieldIdx<strDeviceValues.length; fieldIdx++)
				{
					parameterValuesHash.put (fieldNames[fieldIdx], strDeviceValues[fieldIdx]);
				}
			}
		}
		
		return parameterValuesHash;
	}
	
	
	/**
	* Checks if the 800 bandplan is currently selected.
	* @return true if the 800 bandplan is currently selected
	 */
	public boolean is800BandplanActive()
	{
		boolean is800bandplan = false;
		String vhfOrUhf = m_NonTableFieldsManager.getFieldValue("irBR3600IRFrequencyBandRepScrn");
		// Any other value, including null, counts as the 800 bandplan.
		if (("13".equals(vhfOrUhf)) ||
			("12".equals(vhfOrUhf)) ||
			("11".equals(vhfOrUhf))) // 900MHz 
		{
			is800bandplan = false;
		}
		else
		{
			is800bandplan = true;	
		}
		
		return is800bandplan;
	}
		
	/**
	* Checks if the 900 bandplan is currently selected.
	* @return true if the 900 bandplan is currently selected
	 */
	public boolean is900BandplanActive()
	{
		String vhfOrUhf = m_NonTableFieldsManager.getFieldValue("irBR3600IRFrequencyBandRepScrn");
		if ("11".equals(vhfOrUhf)) // 900MHz 
		{
			return true;
		}
		else
		{
			return false;
		}
	}	

	/**
	* Checks if the VHF or UHF bandplan (as opposed to 800 or 900) is currently set.
	* @return true if the VHF or UHF bandplan is currently selected
	 */
	public boolean isVhfOrUhfBandplanActive()
	{
		String vhfOrUhf = m_NonTableFieldsManager.getFieldValue("irBR3600IRFrequencyBandRepScrn");
		if (("13".equals(vhfOrUhf)) ||
			("12".equals(vhfOrUhf)))
		{
			return true;
		}
		else
		{
			return false;
		}
	}	
    


	/**
	* Called before a write begins.
	* Except for save operations, runs the isWriteOk check of the dependency manager.
	* @return true to continue, false to abort the write operation.
	 */
	public boolean validateOnWrite(Object[] params)
	{
		boolean doContinue = true;
		// params[0] holds the operation name. Save and save as skip the device write check.
		if (!"save".equals(params[0]) && !"save as".equals(params[0]))
		{
			String startupChannel = m_NonTableFieldsManager.getFieldValue("irBR3600StartupChannel");
			doContinue = m_oDependencyMgr.isWriteOk(startupChannel
					, new ErrorPopup());
		}
		return doContinue;		
	}
	
	/**
	* Wrapper around the screen display of a warning msg box.
	 */
	public void showWarningMsgBox(String msg)
	{
		NewGuiUtilities.showWarningMsgBox(msg, getWindowId());
	}
	
	/**
	* Wrapper around the screen display of a error msg box.
	 */
	public void showErrorMsgBox(String msg)
	{
		NewGuiUtilities.showErrorMsgBox(msg, getWindowId());
	}
	
	/**
	* Gets the internal storage index in the IR Only parameters table for
	* a storage index in the common parameters table.
	* @param commonTableRowIdx the row/col index within the common table
	* @return the storage row/col within the IR Only Param Table for the repeater whose commonTableRowIdx is passed, -1 if not mapped
	 */
	int getIrSpecificTableRowIdx (int commonTableRowIdx)
	{
		int idx = -1;
		// The map is created only in handleScreensReady, so calling this earlier throws a
		// NullPointerException. An unmapped index logs an error and returns -1, which callers then
		// pass on as a row index.
		if(m_commonToIrSpecificRowId.containsKey(commonTableRowIdx))
		{
			Integer i =  m_commonToIrSpecificRowId.get(commonTableRowIdx);
			idx = i.intValue();
		}
		else
		{
			LOG.error("getIrSpecificTableRowIdx - the index is not in the map!");
		}
		return idx;		
	}
	
	/** 
	* Called when the GUI and all the fields are fully initialized; validates the data and launches the screen.
	* @see NewGuiWindow
	 */
	public void handleScreensReady()
	{
                    
        // Keep a map for this adapter with common table row ids as keys and IR Only row ids as values       
        createCommonToIrSpecificRowIdSearchMap();     
        
		// Defaults are forced before validation so repeaters 1 and 2 always count as enabled when
		// the no-holes check runs.
		enforceDefaultFieldValues();
		
		List<Integer> invalidRepeaters = validateEnabledRepeaters();		
		if ((null != invalidRepeaters) && (invalidRepeaters.size() > 0))
		{
			showWarningMsgBox ("Repeater numbers: " + invalidRepeaters + " are enabled but have been " +
					"disabled because enabled repeater numbers must begin from 1 and be continuous. ");
		}
		
		validateChannelNumbers();
		
		// set the component names of the OTA channel fields
		setFieldNames();
        
		m_oDependencyMgr.runStartupDependencies_BeforeGUI();
		
		// The flag is false until this point, so values set during startup are written before
		// dependency handling is switched on.
		m_eventsHandler.setNotifyOfFieldChanges(true); // start listening for events that need to trigger dependencies
		
		// Launch the screen in a separate thread	 
		launchGuiInNewThread();		
	}
	
	
	/**
	* Sets the component names 'Tx OTA Channel Number' and 'Rx OTA Channel Number'
	* of the OTA channel controls.
	 */
	private void setFieldNames()
	{
		String tableName = m_TableFieldsManager.getTableContainingFieldName ("irBR3600MCTxOTAChannel");
		
		UIConfigField txChannelNumberField = null;
		UIConfigField rxChannelNumberField = null;
		
		if (null != tableName)
		{
			txChannelNumberField = m_TableFieldsManager.getControlForTableField ("irBR3600MCTxOTAChannel", tableName);
			rxChannelNumberField = m_TableFieldsManager.getControlForTableField ("irBR3600MCRxOTAChannel", tableName);		
		}
		
		// Names are set only when both controls exist.
		if ((null != txChannelNumberField) && (null != rxChannelNumberField))
		{
			txChannelNumberField.getComponent().setName("Tx OTA Channel Number");
			rxChannelNumberField.getComponent().setName("Rx OTA Channel Number");
		}

	}
	
	
	/**
	* Validate the channel numbers assigned to the transmitter and receiver for each repeater.
	* If a channel value is missing, then the corresponding field is marked with error.
	 */
	private void validateChannelNumbers()
	{
		int enabledRepeaters = getNumberOfEnabledRepeaters();
		for (int currRepeater=DEFAULT_DISPLAY_CHANNEL_NUM; currRepeater<=enabledRepeaters; currRepeater++)
		{
			String txChannNum = getFieldValue("irBR3600MCTxOTAChannel", currRepeater);
			String rxChannNum = getFieldValue("irBR3600MCRxOTAChannel", currRepeater);
			
			if ((null == txChannNum) || ("".equals(txChannNum)))
			{
				setErrorStateForField("irBR3600MCTxOTAChannel", true, currRepeater);
			}
			if ((null == rxChannNum) || ("".equals(rxChannNum)))
			{
				setErrorStateForField("irBR3600MCRxOTAChannel", true, currRepeater);
			}
		}
	}
	
	/**
	* Checks that repeaters are displayed/enabled such that there are no holes.
	* For example, if 1, 2, 3, 4 are enabled, and 3 on device is configured disabled,then
	* all subsequent repeaters are also disabled.
	* @return an ArrayList of Integers containing the repeater numbers that were invalidated.
	 */
	List<Integer> validateEnabledRepeaters()
	{		
		ArrayList<Integer> invalidRepeatersList = new ArrayList<Integer>();
		int maxRepeaters = getMaxNumberOfRepeaters();
		boolean anyPreviousRepeaterInvalid = false;
		
		// Walks display numbers from 1 to the table capacity. After the first disabled repeater,
		// every later enabled repeater is switched off and reported. Example: statuses 1,1,2,1 for
		// repeaters 1..4 return [4] and leave 1 to 3 unchanged.
		for (int currRepeaterIdx=1; currRepeaterIdx<=maxRepeaters; currRepeaterIdx++)
		{
			int colIdx = getTableRowId(currRepeaterIdx, TABLE_NAME_COMMON_PARAMS);
			if (true == FIELD_VALUE_ROW_ENABLED.equals(
					m_TableFieldsManager.getFieldValueInRow(
							TABLE_NAME_COMMON_PARAMS, FIELD_NAME_COMMON_PARAMS_ROW_STATUS, colIdx)))
			{
				if (true == anyPreviousRepeaterInvalid)
				{
					// Records the display number, not the storage index, because the list is shown
					// to the user.
					invalidRepeatersList.add((Integer) currRepeaterIdx);
					m_TableFieldsManager.setFieldValueInRowNoProcessing(TABLE_NAME_COMMON_PARAMS, FIELD_NAME_COMMON_PARAMS_ROW_STATUS, 
														colIdx, FIELD_VALUE_ROW_DISABLED, true);
				}
			}
			else
			{
				anyPreviousRepeaterInvalid = true;
			}
		}
		
		return invalidRepeatersList;
	}

	/** 
	* Launches the screen in a separate thread 
	*/
	protected void launchGuiInNewThread()
	{
		// The frame is built on a separate thread so the caller returns at once.
		new ScreenBuilderThread(m_voFrame, m_oDependencyMgr).start();		
	}
	
	/**
	* Displays the confirm message box with content provided.
	* @param str The message to display
	 */
	public boolean showConfirmMessageBox(String str)
	{
		return NewGuiUtilities.showConfirmBox(str, getWindowId());
	}	
	
	/**
	* Displays a msgbox with content and yes and no buttons.
	* @param str The message to display
	 */
	public boolean showYesNoMessageBox(String str)
	{
		return NewGuiUtilities.showYesNoBox(str, "Repeater Configuration", getWindowId());
	}	
	
	/**
	* The window provides a custom message report, therefore it will return true. The report is created in printCustomReport method.
	 */
	public boolean hasCustomReport()
	{
		return true;
	}	
	
    private void reportPrintLine(FileWriter writer, String str) throws IOException
    {
        writer.write("<p>" + str + "</p>\n");
    }	
    
	public void printCustomReport(FileWriter a_out)
	{
        try
        {
        	TableInfo commonTableInfo = m_TableFieldsManager.getTableInfo(TABLE_NAME_COMMON_PARAMS);
        	TableInfo irSpecificTableInfo = m_TableFieldsManager.getTableInfo(TABLE_NAME_IR_SPECIFIC);
    		Vector commonTableFieldNames = null;
    		Vector irSpecificTableFieldNames = null;
    		
    		if (null != commonTableInfo)
    		{
    			commonTableFieldNames = commonTableInfo.getFieldNames();
    		}
    		if (null != irSpecificTableInfo)
    		{
    			irSpecificTableFieldNames = irSpecificTableInfo.getFieldNames();
    		}
    		
    		// iterate thru enabled channels
        	int enabledRepeaters = getNumberOfEnabledRepeaters();
        	// Iterates storage indices 0..n-1, not display numbers. The heading prints index+1, so
        	// it matches the display number only when storage order equals display order.
        	for (int currRepeater=0; currRepeater<enabledRepeaters; currRepeater++)
        	{
                reportPrintLine(a_out, "<b>Repeater " + (currRepeater+1) + ": </b>");
                if (null != commonTableFieldNames)
                {
                	for (int fieldName=0; fieldName<commonTableFieldNames.size(); fieldName++)
                	{
                		m_TableFieldsManager.printNameValuePairForTableCell((String)commonTableFieldNames.get(fieldName), 
                				TABLE_NAME_COMMON_PARAMS, currRepeater, a_out);
                	}
                }
                if ((null != commonTableFieldNames) && (null != irSpecificTableFieldNames))
                {
                	int irSpecificRow = getIrSpecificTableRowIdx(currRepeater);
                	// An unmapped row (-1) skips the IR specific fields for that repeater instead
                	// of printing from an invalid row.
                	for (int fieldName=0; (0 <= irSpecificRow) && (fieldName<irSpecificTableFieldNames.size()); fieldName++)
                	{
                		m_TableFieldsManager.printNameValuePairForTableCell((String)irSpecificTableFieldNames.get(fieldName), 
                				TABLE_NAME_IR_SPECIFIC, irSpecificRow, a_out);
                	}
                }
                
        	}
        }
        catch (IOException e)
        {
			LOG.error("RepeaterInfoAdapter:printCustomReport - unable to create a report"+e);			
        }
	}
	
	
    private class DataEventsHandler implements NewGuiDataEventsListener	
	{
    	private boolean notifyOfFieldChanges = false;
    	
    	public boolean isFieldChangeNotificationOn()
    	{
    		return this.notifyOfFieldChanges;
    	}
    	
    	public void setNotifyOfFieldChanges(boolean isNotify)
    	{
    		this.notifyOfFieldChanges = isNotify;
    	}
    	
		public void dynamicTableRowAdded(String tName, String rName)
		{		
		}

		public void dynamicTableRowRemoved(String tName, String rName)
		{
		}

		public void fieldAdded(String fieldName)
		{
		}

		public void tableAdded(String tableName)
		{
		}

		public void nontableFieldValueSet(String fieldName, String value,
				boolean isSetByUser, boolean isWrite, boolean isRestore, String where)
		{
			// Non-table fields belong to no repeater, so PARAM_NOT_APPL is passed in place of a
			// repeater number.
			m_oDepmanagerRunner.handleDependenciesInAwtThread(fieldName, value, PARAM_NOT_APPL, isSetByUser, isWrite, isRestore);
		}

		@Override
		public void tableFieldValueSet(String fieldName, String tableName,
				int repeaterId, String value, boolean isSetByUser,
				boolean isWrite, boolean isRestore, String where)
		{
			if (null != tableName)
			{
				if (tableName.equals(TABLE_NAME_COMMON_PARAMS))
				{
					// Table events carry a storage index, and the dependency manager works with
					// display numbers, so the index is translated here.
					int repDisplIdx = getRepeaterDisplayNumber(repeaterId);
					m_oDepmanagerRunner.handleDependenciesInAwtThread(fieldName, value, repDisplIdx, isSetByUser, isWrite, isRestore);
				}
				else if (tableName.equals(TABLE_NAME_IR_SPECIFIC))
				{
					String repNumberStr = m_TableFieldsManager.getFieldValueInRow(TABLE_NAME_IR_SPECIFIC, FIELD_NAME_MC_IR_SPECIFIC_NUMBER, repeaterId);
					// The IR specific row carries its own repeater number. parseInt throws if that
					// cell is null or not numeric.
					m_oDepmanagerRunner.handleDependenciesInAwtThread(fieldName, value, (Integer.parseInt(repNumberStr)), isSetByUser, isWrite, isRestore);
				}
			}
		}
	}

}
