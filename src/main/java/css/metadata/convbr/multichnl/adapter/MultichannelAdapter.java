/*
 * Connects the multichannel configuration screen to the base table manager's model of tables and
 * fields. It maps a channel and a row within that channel onto rows of four tables: digital
 * personality, analog personality, PL/DPL code and multi-NAC. It also builds and refreshes the GUI
 * controls for those cells and passes every field change to a dependency manager.
 * handleScreensReady has to run before most other calls, because it builds the three lookup maps
 * that row translation depends on, enforces default row statuses and squelch values, turns on
 * change notification, runs the startup dependencies and starts the screen builder thread. In
 * one-panel mode a single set of controls shows whichever channel is selected, while in
 * multi-panel mode each channel gets its own priority and autocalc handlers, kept in lists.
 */
package css.metadata.convbr.multichnl.adapter;

import css.core.appservices.cs.ConnectionService;
import css.core.appservices.das.SnmpEngineUtilities;
import css.metadata.common_br.validation.conf_to_srvc_deps.SimulcastOffsetDependencyClient;
import css.metadata.common_br.validation.conf_to_srvc_deps.SimulcastOffsetDependencySource;
import css.metadata.convbr.multichnl.view.MultichannelFrame;

import java.beans.PropertyVetoException;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.JCheckBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;

import pnm.config.configwindow.EnumXField;
import pnm.config.configwindow.XField;
import pnm.newgui.common.NewGuiDataEventsListener;
import pnm.newgui.common.NewGuiFieldsManager;
import pnm.newgui.common.NewGuiTablesManager;
import pnm.newgui.common.NewGuiUtilities;
import pnm.newgui.common.NewGuiWindow;
import pnm.newgui.common.PnmFieldsListener;
import pnm.newgui.common.PnmTablesListener;
import pnm.ui.PnmDialog;
import pnm.ui.UICheckField;
import pnm.ui.UIConfigField;
import pnm.ui.UIConfigTable;
import pnm.ui.UIDisabledComboField;
import pnm.ui.UIEnumField;
import pnm.ui.UITextField;
import pnm.util.PnmLogger;

/**
 * This class handles field access and GUI building tasks for the multichannel screen.
 * It also has a few simple validation tasks that are inefficient to implement in the dependency manager.
 */
public class MultichannelAdapter extends NewGuiTablesManager implements NewGuiWindow, SimulcastOffsetDependencySource
{
	/**
	 * This is extra field created solely for the multichannel window.  The real field comes from the same table
	 * as the "weight" fields, so this is not a real field defined in the metafile. 
	 */
    public static final String ENHANCED_PRIORITY_FIELD = "ENHANCED_PRIORITY_FIELD";
    
	/**
	 * Field which is the autocalculate option, though it has quite the same name as fieldname property in file
	 */
	public static final String AUTOCALC_FIELD = "autocalc_freq";
    
    /**
     * Translation tables, field names and enum values used by this class are declared here for easy reference.
     */
    public static final String TABLE_NAME_MC_PERS_DIGITAL = "channel_pers_table";
    /**
     * The PL/DPL and multi-NAC tables hold a fixed block of rows for each channel (see the
     * per-channel row counts below). The analog table is paired with digital rows by personality
     * number, not by position.
     */
    public static final String TABLE_NAME_MC_PERS_ANALOG = "channel_pers_table_analog";
    public static final String TABLE_NAME_PL_DPL = "config_pll_list_table";
    public static final String TABLE_NAME_MULTINAC = "multi_nac_table";

    /**
     * These number fields hold 1-based sequence numbers that the lookup maps and the block
     * arithmetic use to find rows. They are read with Integer.parseInt, so a null or non-numeric
     * value throws NumberFormatException wherever it is parsed.
     */
    public static final String FIELD_NAME_MC_DIGITAL_NUMBER = "convBRMCPersonalityNumber";
    public static final String FIELD_NAME_MC_ANALOG_NUMBER = "convBRMCPersonalityNumberAnalog"; 
    public static final String FIELD_NAME_MC_DIGITAL_ROW_STATUS = "convBRMCRowStatus";
    public static final String FIELD_NAME_MC_ANALOG_ROW_STATUS = "convBRMCRowStatusAnalog";
    
    public static final String FIELD_NAME_PL_DPL_ROW_STATUS = "convBRPLRowStatus";
    public static final String FIELD_NAME_PL_DPL_TX_TYPE = "convBRMCTxSquelchType";
    public static final String FIELD_NAME_PL_DPL_TX_CODE = "convBRMCTxSquelchCode";
    public static final String FIELD_NAME_PL_DPL_RX_TYPE = "convBRMCRxSquelchType";
    public static final String FIELD_NAME_PL_DPL_RX_CODE = "convBRMCRxSquelchCode";
    public static final String FIELD_NAME_PL_DPL_USER_ACCESS = "convBRMCUserAccess";
    
    public static final String FIELD_NAME_MULTINAC_ROW_STATUS = "convBRMCNACRowStatus";
    public static final String FIELD_NAME_PL_DPL_NUMBER = "convBRMCPLNumber";
    public static final String FIELD_NAME_MULTINAC_NUMBER = "convBRMCNACNumber";
    
    public static final int COMBO_IDX_CHANNEL_DISABLED = 1;
    /**
     * Channel 1 has its digital and analog row statuses forced to enabled at startup, and its
     * personality status combos are locked by isAlwaysEnabledField.
     */
    public static final int DEFAULT_DISPLAY_CHANNEL_NUM = 1;
    /**
     * These are row status values as stored in the tables. The enabled checks further down compare
     * against the literal "2", not against this constant.
     */
    public static final String FIELD_VALUE_ROW_DISABLED = "2";
    public static final String FIELD_VALUE_ROW_ENABLED = "1";
    /**
     * Squelch type values written by enforceDefaultSquelchTypeValues: CSQ is set when a first-row
     * code reads "0", and rows whose type equals the PL value get a "0" code replaced.
     */
    public static final String FIELD_VALUE_SQUELCH_TYPE_PL = "2";
    public static final String FIELD_VALUE_SQUELCH_TYPE_CSQ = "1";
    
    /**
     * Row blocks per channel: channel n owns PL/DPL numbers (n-1)*14+1 through n*14 and multi-NAC
     * numbers (n-1)*8+1 through n*8. For channel 3 that is PL/DPL 29..42 and multi-NAC 17..24.
     */
    public static final int PL_DPL_TABLE_ROWS_FOR_CHANNEL = 14;
    public static final int MULTINAC_TABLE_ROWS_FOR_CHANNEL = 8;
    
    /**
     * USE_ONLY_CODE_TABLE_NUM given as the channel makes getTableRowId treat the row argument as a
     * raw PL/DPL or multi-NAC number. PARAM_NOT_APPL marks a channel or row argument that does not
     * apply, as sent to the dependency runner for non-table fields and personality rows.
     */
    public static final int USE_ONLY_CODE_TABLE_NUM = -1;
    public static final int PARAM_NOT_APPL = -2;
    
    /**
     * These maps translate between table numbers/channel rows and the rows of the other tables
     */
    private Map<Integer, Integer> PlDplNumToRowId = null;
    /**
     * All three maps are null until handleScreensReady builds them. The two number maps key on the
     * sequence number stored in each row, so if a number appears twice, the last row index wins.
     * m_digitalToAnalogRowId keys on the digital row index and leaves out digital rows that have
     * no analog partner.
     */
    private Map<Integer, Integer> MultinacNumToRowId = null;
    private Map<Integer, Integer> m_digitalToAnalogRowId = null;
    
    private static final PnmLogger LOG = PnmLogger.getPnmLogger(MultichannelAdapter.class);

    /**
     * Owns the fields that belong to no table. Any name that getTableContainingFieldName cannot
     * place is sent here, or handled as the autocalc or enhanced priority pseudo-field.
     */
    private final NewGuiFieldsManager m_NonTableFieldsManager;
    protected MultichannelFrame m_voFrame = null;
    protected MultichnlDependencyMgr m_oDependencyMgr = null;
    /**
     * DataEventsHandler sends every field change to this runner, with the channel display number
     * and the 1-based row within the channel, or PARAM_NOT_APPL where these do not apply.
     */
    protected DependencyManagerRunner m_oDepmanagerRunner = null;
    
    /**
     * An opaque id set through setWindowId and passed back whenever a message box is shown for
     * this window.
     */
    private Object m_oWindowId;


    /**
     * Shared by the base table manager and the non-table fields manager. Its notification flag
     * stays off until handleScreensReady, and getOneGuiModeControl returns nothing while it is
     * off.
     */
    private DataEventsHandler m_eventsHandler;
    /**
     * The digital row whose controls are built in one-panel mode and for which the single priority
     * and autocalc handlers are created. getOneGuiModeControl maps the displayed channel's cells
     * back onto this row's controls.
     */
    public static final int GUI_CONTROLS_CHANNEL_IDX = 0;

    
    
    /**
     * Single handlers used only in one-panel mode. They are created for row 0 in
     * handleScreensReady and pointed at another channel by setScreenControlsDisplayedChannel; in
     * multi-panel mode they stay null.
     */
    PriorityFieldsHandler m_oPriorityField = null;
    AutocalcFieldHandler m_oAutocalcField = null;
    
    /**
     * Per-channel handlers used only in multi-panel mode. They are created on demand, keyed by
     * digital row index, on the first request for that channel's control; in one-panel mode the
     * lists stay null.
     */
    private List<PriorityFieldsHandler> listPriorityFields = null;
    private List<AutocalcFieldHandler> listAutocalcFields = null;
    /**
     * setFieldDeselected writes this value to a check-box cell twice: as an Integer to the control
     * and as the string "2" to its XField.
     */
    private static final int DESELECTED_VALUE =2;
    private static final String DESELECTED_ROW = String.valueOf(DESELECTED_VALUE);
     
     
    /**
     * Implements the NewGuiWindow interface methods
     * 
     * 
     * The method create the GUI frame and creates a dependency manager object
     * 
     */
    public MultichannelAdapter()
    {
    	super(null);
        LOG.enter("MultichannelAdapter");
        System.gc();
        System.runFinalization();
        System.gc();
        System.runFinalization();
        System.gc();
        // The frame must exist before the two branches below, since both test its one-panel flag.
        m_voFrame = new MultichannelFrame(this, true);
        
        // Only the multi-panel layout keeps per-channel handler lists. Each method that iterates
        // these lists (getAutocalcControl, getEnhancedPriorityControl, applyChanges) checks the
        // mode first.
        if (false == m_voFrame.isOnePanelGui())           
        {
 
            listPriorityFields = new ArrayList<PriorityFieldsHandler>();
            listAutocalcFields = new ArrayList<AutocalcFieldHandler>();
            

        }
        // The dependency manager receives this adapter for reading and writing fields, and the
        // runner wraps that manager for use by the events handler.
        m_oDependencyMgr = new MultichnlDependencyMgr(this);
        m_oDepmanagerRunner = new DependencyManagerRunner(m_oDependencyMgr);
        m_eventsHandler = new DataEventsHandler();
        // The same handler is registered with the base table manager and given to the non-table
        // fields manager, so table and non-table changes both reach the dependency runner.
        setEventsListener(m_eventsHandler);
        m_NonTableFieldsManager = new NewGuiFieldsManager(m_eventsHandler);
        if (true == m_voFrame.isOnePanelGui())
        {
        	// One-panel mode replaces the base class's table events handler, so cell indicator
        	// changes go to the shared controls of the displayed channel.
        	m_oPnmTablesEventHandler = new OnePanelModePnmTableEventsHandler();
         
   
        }
        LOG.exit("MultichannelAdapter");
    }
    
    
    /**
     * we need to show the window
     */
    public void showWindow()
    {
        LOG.enter("MultichannelAdapter:showWindow");
        if (null != m_voFrame)
        {
            try
            {
                // A minimised frame is restored first. If setSelected is vetoed, only an error is
                // logged, and the frame stays shown but not selected.
                if ( m_voFrame.isIcon() )
                {
                    m_voFrame.setIcon(false);
                }
                m_voFrame.show();
                m_voFrame.setSelected( true );
            }
            catch (PropertyVetoException e)
            {
                LOG.error("MultichannelAdapter:showWindow - UIInternalFrame.setSelected(true) vetoed");
            }
        }
        LOG.exit("MultichannelAdapter:showWindow");
    }

    /**
     * enforces some fields values based on personality operation mode (digital/analog/system)
     */
	private void enforceDefaultFieldValues() 
	{
		// Called from handleScreensReady after the lookup maps exist; m_digitalToAnalogRowId and
		// the two number maps are read here. Channel 1's digital row and its matching analog row
		// are both set to enabled.
		int channelIdx = getChannelIdx(DEFAULT_DISPLAY_CHANNEL_NUM);
		setAllFieldValueVariablesNoProcessing(MultichannelAdapter.TABLE_NAME_MC_PERS_DIGITAL,
				                              MultichannelAdapter.FIELD_NAME_MC_DIGITAL_ROW_STATUS, 
				                              channelIdx, 
				                              MultichannelAdapter.FIELD_VALUE_ROW_ENABLED);
        
    	setAllFieldValueVariablesNoProcessing(MultichannelAdapter.TABLE_NAME_MC_PERS_ANALOG,
    			                              MultichannelAdapter.FIELD_NAME_MC_ANALOG_ROW_STATUS,
    			                              m_digitalToAnalogRowId.get(channelIdx),
    			                              MultichannelAdapter.FIELD_VALUE_ROW_ENABLED);
    	
    		        
		// If the multi-NAC table is unknown, the row count stays 0 and the loop does nothing.
		int multiNacRows = 0;
		TableInfo multiNacTableInfo = getTableInfo(MultichannelAdapter.TABLE_NAME_MULTINAC);
		if (null != multiNacTableInfo)
		{
			multiNacRows = multiNacTableInfo.getNumberOfRows();
		}

		int channelNum = 1;
		// Steps through the first number of each channel block (1, 9, 17, ...) while counting
		// channels, so step k reads channel k's operation mode. With 24 rows the steps are numbers
		// 1, 9 and 17 for channels 1, 2 and 3.
		for (int multiNacNum = 1; multiNacNum <= multiNacRows; multiNacNum += MultichannelAdapter.MULTINAC_TABLE_ROWS_FOR_CHANNEL)
		{
			// A block start with no row is skipped, but channelNum still advances, so channels
			// stay aligned with blocks.
			if (MultinacNumToRowId.containsKey(multiNacNum))
			{
				int multinacIdx = MultinacNumToRowId.get(multiNacNum);
				
                String channelOperationMode = getFieldValueInRow(MultichannelAdapter.TABLE_NAME_MC_PERS_DIGITAL,
                                                                 "convBRMCPersonalityOperation",
                                                                 getChannelIdx(channelNum));
                String rowStatusFlag;

				// Operation mode "1" disables the channel's first multi-NAC row; any other value,
				// including null, enables it.
				if ("1".equals(channelOperationMode))
				{
                    rowStatusFlag = FIELD_VALUE_ROW_DISABLED;
				}
				else
				{
					//anything besides digital, applies to MC
				    rowStatusFlag = FIELD_VALUE_ROW_ENABLED;
				}
				setAllFieldValueVariablesNoProcessing(MultichannelAdapter.TABLE_NAME_MULTINAC, 
						                              MultichannelAdapter.FIELD_NAME_MULTINAC_ROW_STATUS, 
						                              multinacIdx, 
						                              rowStatusFlag);
			}
			channelNum++;
		}

		int plRowStatusRows = 0;
		TableInfo plRowStatusTableInfo = getTableInfo(MultichannelAdapter.TABLE_NAME_PL_DPL);
		if (null != plRowStatusTableInfo)
		{
			plRowStatusRows = plRowStatusTableInfo.getNumberOfRows();
		}

		channelNum = 1;
		//1st row of each channel gets its status from the channel operation mode
		for (int plNum = 1; plNum <= plRowStatusRows; plNum ++) 
		{
			// Only block starts are changed, because (plNum - 1) % 14 is zero only there. For
			// example, plNum 15 gives 14 % 14 = 0, so it is channel 2's first row, and channelNum
			// advances only on these rows.
			if (0 == (plNum - 1) % PL_DPL_TABLE_ROWS_FOR_CHANNEL)
			{
				Integer plRowIdx = PlDplNumToRowId.get(plNum);
				if (PlDplNumToRowId.containsKey(plNum))
				{
					String channelOperationMode = getFieldValueInRow(MultichannelAdapter.TABLE_NAME_MC_PERS_DIGITAL,
                                                                     "convBRMCPersonalityOperation",
                                                                     getChannelIdx(channelNum));
					String rowStatusFlag = FIELD_VALUE_ROW_ENABLED;

					// Modes "1" and "3" keep the first PL/DPL row enabled; any other mode,
					// including a null value, disables it.
					if (!"1".equals(channelOperationMode) && !"3".equals(channelOperationMode))
					{
						rowStatusFlag = FIELD_VALUE_ROW_DISABLED;
					} 

					setAllFieldValueVariablesNoProcessing(MultichannelAdapter.TABLE_NAME_PL_DPL, 
							                              MultichannelAdapter.FIELD_NAME_PL_DPL_ROW_STATUS, 
							                              plRowIdx, 
							                              rowStatusFlag);
				}
				channelNum++;
			}
		}
		
		enforceDefaultSquelchTypeValues();
	}

	/**
	 * For the first PL/DPL row of each channel, a squelch code of "0" sets the squelch type to carrier squelch.
	 * For the other rows with tone (PL) squelch type, a squelch code of "0" is replaced by "670".
	 */
 	private void enforceDefaultSquelchTypeValues()
	{
		int plRowStatusRows = 0;
		TableInfo plRowStatusTableInfo = getTableInfo(MultichannelAdapter.TABLE_NAME_PL_DPL);
		if (null != plRowStatusTableInfo)
		{
			plRowStatusRows = plRowStatusTableInfo.getNumberOfRows();
		}


		for (int plNum = 1; plNum <= plRowStatusRows; plNum ++) 
		{		
			// Looked up once per number and reused by every type and code lookup for that row
			// below.
			Integer plRowIdx = PlDplNumToRowId.get(plNum);	
			
			if (0 == (plNum - 1) % PL_DPL_TABLE_ROWS_FOR_CHANNEL) 
			{
				if (PlDplNumToRowId.containsKey(plNum)) 
				{				
					// The code can come from getOutOfEnumValFromPopulation when the field is
					// defaulted, not only from its current value. Only an exact "0" switches the
					// type to carrier squelch.
					String currentValue = getReadSquelchCode(true, plRowIdx);
					if (null != currentValue) 
					{
						if (currentValue.equals("0"))
						{
					
							setAllFieldValueVariablesNoProcessing(MultichannelAdapter.TABLE_NAME_PL_DPL,
																  FIELD_NAME_PL_DPL_TX_TYPE,
																  plRowIdx,
                                                                  FIELD_VALUE_SQUELCH_TYPE_CSQ);
						}
					}
					
					currentValue = getReadSquelchCode(false, plRowIdx);
					if (null != currentValue) 
					{
						if (currentValue.equals("0"))
						{
					
							setAllFieldValueVariablesNoProcessing(MultichannelAdapter.TABLE_NAME_PL_DPL,
																  FIELD_NAME_PL_DPL_RX_TYPE,
																  plRowIdx,
                                                                  FIELD_VALUE_SQUELCH_TYPE_CSQ);
						}
					}

				}

			}
			else
			{		
				// For rows after the first, only rows whose type currently equals the PL value are
				// changed. The RX type and code are handled first, then TX, each pair on its own.
				XField txSquelchTypeField = getCallbackObjForCell(MultichannelAdapter.TABLE_NAME_PL_DPL, 
						FIELD_NAME_PL_DPL_RX_TYPE, plRowIdx); 
				if ( null != txSquelchTypeField 
						&& MultichannelAdapter.FIELD_VALUE_SQUELCH_TYPE_PL.equals(txSquelchTypeField.get_current_value()) ) 
				{
					// Only a literal "0" is replaced; any other code, including a null result, is
					// left as it is.
					if ("0".equals(getReadSquelchCode(false, plRowIdx))) 
					{
							setAllFieldValueVariablesNoProcessing(MultichannelAdapter.TABLE_NAME_PL_DPL, 
									FIELD_NAME_PL_DPL_RX_CODE, 
									plRowIdx, 
									"670"); 
					}
				}
				txSquelchTypeField = getCallbackObjForCell(MultichannelAdapter.TABLE_NAME_PL_DPL, 
						FIELD_NAME_PL_DPL_TX_TYPE, plRowIdx); 
				if ( null != txSquelchTypeField 
						&& MultichannelAdapter.FIELD_VALUE_SQUELCH_TYPE_PL.equals(txSquelchTypeField.get_current_value()) ) 
				{	
					if ("0".equals(getReadSquelchCode(true, plRowIdx))) 
					{
							setAllFieldValueVariablesNoProcessing(MultichannelAdapter.TABLE_NAME_PL_DPL, 
									FIELD_NAME_PL_DPL_TX_CODE, 
									plRowIdx, 
									"670");
					}
				}
			}
		}
	}
	/**
	 * Returns the TX or RX code of a PL/DPL row as a string, or null when the cell has no XField.
	 */
	private String getReadSquelchCode(boolean txCode, int row)
	{
		XField field = null;
		
		if (txCode)
		{
			field = getCallbackObjForCell(MultichannelAdapter.TABLE_NAME_PL_DPL, MultichannelAdapter.FIELD_NAME_PL_DPL_TX_CODE, row); 
		}
		else
		{
			field = getCallbackObjForCell(MultichannelAdapter.TABLE_NAME_PL_DPL, MultichannelAdapter.FIELD_NAME_PL_DPL_RX_CODE, row);
		}
		
		String rc = null;
		if (null != field)
		{
			rc = field.get_current_value();
			// The current value is read first and then replaced when the field is defaulted, so a
			// defaulted field reports its population value.
			if (field.is_value_defaulted())
			{
				rc = field.getOutOfEnumValFromPopulation();
			}
		}
		
		
		return rc;
	}

    public String getWindowName()
    {
        return m_voFrame.getTitle();
    }

    /**
     * Non-table field events use the non-table manager's listener; table events use the base class
     * listener below.
     */
    public PnmFieldsListener getPnmFieldsListener()
    {
        return m_NonTableFieldsManager.getPnmFieldsListener();
    }

    @Override
    public PnmTablesListener getPnmTablesListener()
    {
        return super.getPnmTablesListener();
    }

    public JInternalFrame getJInternalFrame()
    {
        return m_voFrame;
    }

    public void closeWindow()
    {
        LOG.enter("closeWindow");
        m_voFrame.dispose();
        LOG.exit("closeWindow");
    }
    
    /////////////////////////////////////////////////////////////////////////////////
    ////
    ////    implementing the NewGuiWindow methods
    ////
    ////    The following methods are called from the GUI builder to create
    ////    a multiChannel GUI
    ////
    /////////////////////////////////////////////////////////////////////////////////



    /**
      * One of the way to set a value for the GUI component,the value is set based on
      * an XField revived from XTableEvent or Call back method
      * according to the field type we generate the proper GUI component
      */
    protected void initializeControl(XField field, UIConfigField uiField, RowInfo rowInfo)
    {
        // If either argument is null, nothing is changed and an error is logged. rowInfo is not
        // read here. The XField is bound first, then editability, enum items, value and change
        // indicator are set in that order.
        if ( (null != field) && (null != uiField))
        {
            uiField.setCallbackObject(field, null);
            boolean editable = true;
            
            // Field states 0 and 2 make the control read-only; every other state leaves it
            // editable.
            if ( ((0 == field.get_field_state()) || (2 == field.get_field_state())) )
            {
                editable = false;
            }
            uiField.setEditable(editable);
            
            // Enum items are loaded only when both labels and values exist. UIDisabledComboField
            // is checked first and also receives the disable-last-item flag; a plain UIEnumField
            // goes through initEnumControlAppearance, which can lock status combos.
            if ( (field instanceof EnumXField) && (null != field.getEnumLabels()) && (null != field.getEnumValues()) )
            {
                if ( uiField instanceof UIDisabledComboField)
                {
                    EnumXField enumField = (EnumXField)field;
                    ((UIDisabledComboField)uiField).setItems(enumField.getEnumLabels(),enumField.getEnumValues(),enumField.getInitialValue(),enumField.getDisableLastItem());
                }
                else if ( uiField instanceof UIEnumField )
                {
                    // The field's group name is used as the table name, and the friendly row found
                    // here is what isAlwaysEnabledField uses to read that row's sequence number.
                    initEnumControlAppearance(field, uiField, getFriendlyRowId(field.get_group_name(), (Integer)field.get_row_id()));
                }
            } 
            uiField.setValue(field.get_current_value());
            uiField.setIndicator(field.get_change_indicator()); 
        }
        else
        {
            LOG.error("initializeControl - error initializing control");
        }
    }
    
    /**
     * Loads the enum items, then calls NewGuiUtilities.disableField on the combos that
     * isAlwaysEnabledField selects. These are the status and user-access combos of each channel's
     * first block row and the personality status combos of channel 1.
     */
    private void initEnumControlAppearance(XField field, UIConfigField uiField, int rowIdx)
    {
        EnumXField enumField = (EnumXField)field;

        if ( (null != enumField.getEnumLabels()) && (null != enumField.getEnumValues()) )
        {
            uiField.setItems(enumField.getEnumLabels(), enumField.getEnumValues(), enumField.getInitialValue());
            if (true == isAlwaysEnabledField(rowIdx, field.get_field_name()))
            {
            	NewGuiUtilities.disableField(field, uiField, true);
            }
        }
    }

    /**
     * this method is called by the GUI build to generate the GUI internals
     * @param fieldName - the field to generate
     * @param index - to generate the fields we use a running index
     * @return the generated compponet
     */
    public UIConfigField getControlForField(String fieldName, int index)
    {
    	// The two-argument form builds controls for GUI_CONTROLS_CHANNEL_IDX, digital row 0.
    	return getControlForField(fieldName, MultichannelAdapter.GUI_CONTROLS_CHANNEL_IDX, index);
    }
    
    
    /**
     * channelIdx is a digital table row index. index is the 0-based row within the channel for
     * PL/DPL and multi-NAC fields and is ignored for the personality tables.
     */
    public UIConfigField getControlForField(String fieldName, int channelIdx, int index)
    {
    	Object guiControl = null;
    	// The two pseudo-fields have no table cell, so their handlers build them; every other
    	// field is looked up by its table.
    	if((false == MultichannelAdapter.ENHANCED_PRIORITY_FIELD.equals(fieldName))
    			&& (false == MultichannelAdapter.AUTOCALC_FIELD.equals(fieldName)))
    	{
    		String tableName = getTableContainingFieldName(fieldName);

    		if (null != tableName)
    		{
    			if (tableName.equals(MultichannelAdapter.TABLE_NAME_PL_DPL))
    			{
    				// For example, a digital row with display number 2 and index 3 gives PL/DPL
    				// number (2-1)*14+3+1 = 18, and the row holding number 18 is used.
    				int rowIdx = getPlDplTableRowId(channelIdx, index);
    				if (rowIdx >= 0)
    				{
    					guiControl = getControlForTableCell(tableName, rowIdx, fieldName, true);
    					// The component name becomes the label text plus the index, so block-table
    					// controls that share a label get distinct names.
    					setNameParameter((UIConfigField)guiControl, new String("" + index));
    				}
    				else
    				{
    					LOG.error("getControlForField - cannot find PLDPL row");
    				}
    			}
    			else if (tableName.equals(TABLE_NAME_MULTINAC))
    			{			
    				int rowIdx = getMultinacTableRowId(channelIdx, index);
    				if (rowIdx >= 0)
    				{   
                            guiControl = getControlForTableCell(tableName, rowIdx, fieldName, true);
                            setNameParameter((UIConfigField)guiControl, new String("" + index));
    				}
    				else
    				{
    					LOG.error("getControlForField - cannot find Multinac row");
    				}
    			}
    			// digital to analog rows is not that easy to get through division, that's why it is here
    			else if (tableName.equals(TABLE_NAME_MC_PERS_ANALOG))
    			{
    				// If the channel has no analog partner in the map, no control is built and
    				// null is returned.
    				if (m_digitalToAnalogRowId.containsKey(channelIdx)) 
    				{
    					guiControl = getControlForTableCell(tableName, m_digitalToAnalogRowId.get(channelIdx), fieldName, true);
                        setNameParameter((UIConfigField)guiControl, new String(""));
    				} else
    				{
    					LOG.error("getControlForField - no analog table row for channel id: " + channelIdx);
    				}
    			}
    			else
    			{
    				// Digital personality fields use channelIdx directly as the row.
    				guiControl = getControlForTableCell(tableName, channelIdx, fieldName, true);
                    setNameParameter((UIConfigField)guiControl, new String(""));
    			} 
    		}
    		else
    		{
    			// A field outside every table is built by the non-table manager if it owns the
    			// field. Otherwise a UITextField placeholder built with "FIELDNOTFOUND" is
    			// returned, so the builder still gets a control.
    			if (m_NonTableFieldsManager.getFields().contains(fieldName))
    			{            
    				guiControl = m_NonTableFieldsManager.createNewGuiManagedDefaultControl(fieldName);
                    setNameParameter((UIConfigField)guiControl, new String(""));
    			}
    			else
    			{
    				guiControl =  new UITextField(fieldName, false, false, true, "FIELDNOTFOUND", 4);
    				
    			}            
    		}
    	}
    	else
    	{
    		if(MultichannelAdapter.ENHANCED_PRIORITY_FIELD.equals(fieldName))
    		{
    			guiControl = getEnhancedPriorityControl(channelIdx);
                setNameParameter((UIConfigField)guiControl, new String(""));
    		}
    		else
    		{
    			// The autocalc control is not renamed here; createAutocalcField names it when it
    			// is created.
    			guiControl = getAutocalcControl(channelIdx);
    		}
    	}
    	return (UIConfigField) guiControl;
    }    
    


	/**
	 * In multi-panel mode, returns the existing control for the channel, or creates, stores and
	 * returns a new handler, so repeated calls for one channel share one control. In one-panel
	 * mode, returns the single handler's control, which is null before handleScreensReady.
	 */
	private UIConfigField getAutocalcControl(int channelIdx)
	{
		UIConfigField guiComponent = null;
		if (true != m_voFrame.isOnePanelGui())
		{  
			Iterator<AutocalcFieldHandler> cur = listAutocalcFields.iterator();
			while (cur.hasNext())
			{
				AutocalcFieldHandler oTmpAutocalcField = cur.next();
				// Handlers of other channels are skipped. A matching handler whose control is null
				// does not end the search, and if no handler yields a control, a new handler is
				// appended.
				if (oTmpAutocalcField.getChannelIdx() != channelIdx)
				{
					continue;
				}
				UIConfigField oTmpGuiComponent = oTmpAutocalcField.getGuiControl();
				if (null != oTmpGuiComponent)
				{
					guiComponent = oTmpGuiComponent;
					break;
				}
	       	}
			if (null == guiComponent)
			{
				AutocalcFieldHandler oAutocalcField = null;
				oAutocalcField = createAutocalcField(channelIdx);
				guiComponent = oAutocalcField.getGuiControl();
				listAutocalcFields.add(oAutocalcField);
			}

		}
        else
        {
        	if (null != m_oAutocalcField)
        	{
        		guiComponent = m_oAutocalcField.getGuiControl();
        	}
        }
		return guiComponent;
	}
	
	/**
	 * The handler receives the channel count and the digital row. Its component name becomes the
	 * label text followed by "autocalc" and the row index, for example "autocalc3" for row 3.
	 */
	private AutocalcFieldHandler createAutocalcField(int channelIdx)
	{
		AutocalcFieldHandler oAutocalcField = null;

		oAutocalcField = new AutocalcFieldHandler(getNumberOfChannels(),channelIdx);
		String name = "autocalc" + channelIdx;
		setNameParameter(oAutocalcField.getGuiControl(), new String(name));
		return oAutocalcField;
	}
	
	/**
	 * Same find-or-create pattern as getAutocalcControl, applied to the priority handlers and
	 * keyed by digital row index.
	 */
	private UIConfigField getEnhancedPriorityControl(int channelIdx)
	{
		UIConfigField guiComponent = null;
		if (!m_voFrame.isOnePanelGui())
		{  
			Iterator<PriorityFieldsHandler> cur = listPriorityFields.iterator();
			while (cur.hasNext())
			{
				PriorityFieldsHandler oTmpPriorityField = cur.next();
				if (oTmpPriorityField.getChannelIdx() != channelIdx)
				{
					continue;
				}
				UIConfigField oTmpGuiComponent = oTmpPriorityField.getGuiControl();
				if (null != oTmpGuiComponent)
				{
					guiComponent = oTmpGuiComponent;
					break;
				}
	       	}
			if (null == guiComponent)
			{
				PriorityFieldsHandler oPriorityField = null;
				oPriorityField = createEnhancedPriorityField(channelIdx);
				guiComponent = oPriorityField.getGuiControl();
				listPriorityFields.add(oPriorityField);
			}

		}
        else
        {
        	if (null != m_oPriorityField)
        	{
        		guiComponent = m_oPriorityField.getGuiControl();
        	}
        }
		return guiComponent;
	}
	
	private PriorityFieldsHandler createEnhancedPriorityField(int channelIdx)
	{
		 // Combines the convBRMCWlPriority, convBRMCRptrPriority, convBRMCPhonePriority and
		 // convBRMCLocalPriority cells of one digital row into one handler control, with
		 // "priorities" plus the row index as the name suffix.
		 XField walkie = 
             getCallbackObjForCell(TABLE_NAME_MC_PERS_DIGITAL, "convBRMCWlPriority", channelIdx);
		 XField repeat = getCallbackObjForCell(TABLE_NAME_MC_PERS_DIGITAL, "convBRMCRptrPriority", channelIdx);
		 XField phone = getCallbackObjForCell(TABLE_NAME_MC_PERS_DIGITAL, "convBRMCPhonePriority", channelIdx);
		 XField local = getCallbackObjForCell(TABLE_NAME_MC_PERS_DIGITAL, "convBRMCLocalPriority", channelIdx);

		 PriorityFieldsHandler oPriorityField = new PriorityFieldsHandler(walkie, repeat, phone, local);
		 oPriorityField.setChannelIdx(channelIdx);
		 String name ="priorities" + channelIdx;
		 setNameParameter(oPriorityField.getGuiControl(), new String(name));
		 return oPriorityField;
         
	}
	
    private void setNameParameter(UIConfigField uiconfig, 
            String appen) 
    {

        // A control with no label keeps its current name. The label is cast to JLabel, so a label
        // of another type throws ClassCastException.
        if(uiconfig != null && uiconfig.getLabel() != null)
        {

            String name = (((JLabel)uiconfig.getLabel()).getText() + appen);
            uiconfig.getComponent().setName(name);
        }

    }

    
    /**
     * Decides which combos initEnumControlAppearance locks. For PL/DPL status and user access this
     * is the channel's first row; for example number 15 gives (15-1)%14 = 0 and is locked, while
     * number 16 gives 1 and is not. The same rule applies to multi-NAC status with blocks of 8,
     * and to personality status for number 1.
     */
    private boolean isAlwaysEnabledField(int rowIdx, String fieldName)
    {
    	boolean alwaysEnabled = false;

    	if ((FIELD_NAME_PL_DPL_ROW_STATUS.equals(fieldName)) ||
    			FIELD_NAME_PL_DPL_USER_ACCESS.equals(fieldName))
    	{
    		// Reads the row's stored number, so the result depends on the numbering and not on the
    		// row position.
    		int pllNum = Integer.parseInt(getFieldValueInRow(TABLE_NAME_PL_DPL, 
    				                                         FIELD_NAME_PL_DPL_NUMBER,
                                                             rowIdx));
    		/*
    		 * first pl/dpl rows of each channel are excluded from disabled in combo field
    		 */
    		if (0 == (pllNum - 1) % PL_DPL_TABLE_ROWS_FOR_CHANNEL)
    		{
    			alwaysEnabled = true;
    		}
    	}
    	else if (FIELD_NAME_MULTINAC_ROW_STATUS.equals(fieldName))
    	{

    		int multinacNum = Integer.parseInt(getFieldValueInRow(TABLE_NAME_MULTINAC, 
    				                                              FIELD_NAME_MULTINAC_NUMBER,
    				                                              rowIdx));
    		/*
    		 * first multi_nac rows of each channel are excluded from disabled in combo field
    		 */
    		if (0 == (multinacNum - 1) % MULTINAC_TABLE_ROWS_FOR_CHANNEL)
    		{
    			alwaysEnabled = true;
    		}
    	}
    	else if (FIELD_NAME_MC_DIGITAL_ROW_STATUS.equals(fieldName))
    	{
    		// Digital rows are checked through getChannelDisplayNumber; analog rows read their own
    		// number field.
    		if (MultichannelAdapter.DEFAULT_DISPLAY_CHANNEL_NUM == getChannelDisplayNumber(rowIdx))
    		{
    			alwaysEnabled = true;
    		}
    	}
    	else if (FIELD_NAME_MC_ANALOG_ROW_STATUS.equals(fieldName))
    	{
    		int perNum = Integer.parseInt(getFieldValueInRow(TABLE_NAME_MC_PERS_ANALOG, 
    				                                         FIELD_NAME_MC_ANALOG_NUMBER, 
    				                                         rowIdx));
    		if (MultichannelAdapter.DEFAULT_DISPLAY_CHANNEL_NUM == perNum)
    		{
    			alwaysEnabled = true;
    		}
    	}

    	return alwaysEnabled;
    }


	/**
	 * Gets the personality (display) number stored in a row of the digital personality table
	 * @param row row index in the digital personality table
	 * @return the personality number of that row
	 */
	public int getChannelDisplayNumber(int row) 
	{
		LOG.enter("getChannelDisplayNumber", new Object[]{row});
		// Throws NumberFormatException when the stored number is null or not numeric.
		int rc = Integer.parseInt(getFieldValueInRow(MultichannelAdapter.TABLE_NAME_MC_PERS_DIGITAL,
				                                     MultichannelAdapter.FIELD_NAME_MC_DIGITAL_NUMBER, 
				                                     row)); 
		LOG.exit("getChannelDisplayNumber", rc);
		return rc;
	}
	
	/**
	 * get the table row index for a channel display number
	 * @param channelDisplayNumber a channel number according to display per personality
	 * @return the row index in the digital personality channel table, -1 if missing
	 */
	public int getChannelIdx(int channelDisplayNumber)
	{
		LOG.enter("getChannelIdx", new Object[]{channelDisplayNumber});
		
		int idx = -1;
		
		// Numbers below 1, including both sentinels, skip the lookup and return -1. Otherwise the
		// first row whose number field equals the decimal string is returned.
		if (1 <= channelDisplayNumber)
		{
			// TBD: handle other num of chnls per pers/prty
			idx = getFirstRowIdxMatchingFieldValue(MultichannelAdapter.TABLE_NAME_MC_PERS_DIGITAL, 
					                               MultichannelAdapter.FIELD_NAME_MC_DIGITAL_NUMBER, 
					                               String.valueOf(channelDisplayNumber));
		}
        LOG.exit("getChannelIdx", idx);
        return idx;
	}
	
	public boolean isChannelEnabled(int channelTableIdx) 
	{
		LOG.enter("isChannelEnabled", new Object[]{channelTableIdx});
		// Only the status "2" counts as disabled; any other value, or null, reports enabled.
		boolean channelEnabled = true;

		String channelRowStatus = getFieldValueInRow(MultichannelAdapter.TABLE_NAME_MC_PERS_DIGITAL, 
                                                     MultichannelAdapter.FIELD_NAME_MC_DIGITAL_ROW_STATUS, 
                                                     channelTableIdx);
		// disabled 
		if ("2".equals(channelRowStatus)) 
		{
			channelEnabled = false;
		}

		LOG.exit("isChannelEnabled", channelEnabled);
		return channelEnabled;
	}
	
	public boolean isMultiNacRowEnabled(int channelTableIdx, int multinacChannelIdx) 
	{
		// multinacChannelIdx is 0-based within the channel. Returns true unless the row's status
		// is "2"; if no multi-NAC row exists for the pair, an error is logged and false is
		// returned.
		int multinacRowIdx = getMultinacTableRowId(channelTableIdx, multinacChannelIdx);
		boolean disabledInComboFlag = true;
		if (multinacRowIdx >= 0)
		{
			String channelRowStatus = getFieldValueInRow(MultichannelAdapter.TABLE_NAME_MULTINAC, 
	                                                     MultichannelAdapter.FIELD_NAME_MULTINAC_ROW_STATUS, 
	                                                     multinacRowIdx);
	
			// disabled 
			if ("2".equals(channelRowStatus)) 
			{
				disabledInComboFlag = false;
			}
		}
		else
		{
			LOG.error("isMultiNacRowEnabled - couldn't find row id");
			disabledInComboFlag = false;
		}

		return disabledInComboFlag;
	}
	
	public boolean isPlDplRowEnabled(int channelTableIdx, int plDplIdx)
	{
		// Same rules as isMultiNacRowEnabled, applied to the 14-row PL/DPL blocks.
		int plDplRowIdx = getPlDplTableRowId(channelTableIdx, plDplIdx);
		boolean disabledInComboFlag = true;
		
		if (plDplRowIdx >= 0)
		{
			String channelRowStatus = getFieldValueInRow(MultichannelAdapter.TABLE_NAME_PL_DPL, 
	                                                     MultichannelAdapter.FIELD_NAME_PL_DPL_ROW_STATUS, 
	                                                     plDplRowIdx);
	
			if ("2".equals(channelRowStatus))
			{
				disabledInComboFlag = false;
			}
		}
		else
		{
			LOG.error("isPlDplRowEnabled - couldn't find row id");
			disabledInComboFlag = false;
		}
		
		return disabledInComboFlag;
		
	}


	private int getMultinacTableRowId(int personalityIdx, int multinacIdx)
	{
		//map to multi nac number space
		int idx = ((getChannelDisplayNumber(personalityIdx) - 1) * MultichannelAdapter.MULTINAC_TABLE_ROWS_FOR_CHANNEL)
		          + multinacIdx + 1;
		int multinacRowId = -1;
		if (MultinacNumToRowId.containsKey(idx)) 
		{
			multinacRowId = MultinacNumToRowId.get(idx);
		}

		return multinacRowId;
	}

	private void createMultinacToRowIdSearchMap()
	{
		// The map is replaced on every call. Every row's number is read, so lookups do not depend
		// on row order. A missing table leaves the map empty, and a non-numeric number stops the
		// build with NumberFormatException, leaving the map partly filled.
		MultinacNumToRowId = new TreeMap<Integer, Integer>();

		TableInfo tableMultiInfo = getTableInfo(MultichannelAdapter.TABLE_NAME_MULTINAC);
		if (null != tableMultiInfo)
		{
			for (int rowIdx=0; rowIdx < tableMultiInfo.getNumberOfRows(); rowIdx++)
			{
				Integer fieldValue = Integer.parseInt(
						getFieldValueInRow(MultichannelAdapter.TABLE_NAME_MULTINAC, 
										   MultichannelAdapter.FIELD_NAME_MULTINAC_NUMBER, 
										   rowIdx));
				MultinacNumToRowId.put(fieldValue, rowIdx);
			}
		}
	}
	
	/**
	 * Pairs each digital row with the first analog row that has the same personality number,
	 * compared as strings. Digital rows with no match are logged and left out; several callers
	 * check for them with containsKey. If the digital table is unknown, the count is -1 and the
	 * map stays empty.
	 */
	private void createDigitalToAnalogRowIdSearchMap()
	{
		m_digitalToAnalogRowId = new TreeMap<Integer, Integer>();
		
		int numOfPersonalities = getNumberOfChannels();
		int idx;
		
		for (int row = 0; row < numOfPersonalities; row++)
		{
			String perNum = getFieldValueInRow(MultichannelAdapter.TABLE_NAME_MC_PERS_DIGITAL,
                                               MultichannelAdapter.FIELD_NAME_MC_DIGITAL_NUMBER,
                                               row);
			
			idx = getFirstRowIdxMatchingFieldValue(MultichannelAdapter.TABLE_NAME_MC_PERS_ANALOG, 
					                               MultichannelAdapter.FIELD_NAME_MC_ANALOG_NUMBER, 
					                               perNum);
			if (0 <= idx)
			{
				m_digitalToAnalogRowId.put(row, idx);
			}
			else
			{
				LOG.error("createDigitalToAnalogRowIdSearchMap - couldnt find analog row id for pers num: " + perNum);
			}
		}
		
	}
	
	private int getPlDplTableRowId(int personalityIdx, int plDplIdx)
	{
		//map to PL DPL number space
		int idx = ((getChannelDisplayNumber(personalityIdx) - 1) * PL_DPL_TABLE_ROWS_FOR_CHANNEL)
		          + plDplIdx + 1;
		int plDplRowId = -1;
		if (PlDplNumToRowId.containsKey(idx))
		{
			plDplRowId = PlDplNumToRowId.get(idx);
		}
		return plDplRowId;
	}

	private void createPlDplToRowIdSearchMap()
	{

		// Built the same way as the multi-NAC map, keyed by each PL/DPL row's number.
		PlDplNumToRowId = new TreeMap<Integer, Integer>();

		TableInfo tableMultiInfo = getTableInfo(MultichannelAdapter.TABLE_NAME_PL_DPL);
		if (null != tableMultiInfo)
		{ 
			for (int rowIdx=0; rowIdx < tableMultiInfo.getNumberOfRows(); rowIdx++)
			{
				Integer fieldValue = Integer.parseInt(
						getFieldValueInRow(MultichannelAdapter.TABLE_NAME_PL_DPL, 
										   MultichannelAdapter.FIELD_NAME_PL_DPL_NUMBER, 
										   rowIdx));

				PlDplNumToRowId.put(fieldValue, rowIdx);
			}
		}

	}
	

	/**
	 * gets the number of rows on the digital personality table
	 * @return the number of channels being used
	 */
	
	public int getNumberOfChannels()
	{
		LOG.enter("getNumberOfChannels");
		// Returns -1, not 0, when the digital table is unknown; loops bounded by this count then
		// do not run.
		int idx = -1;
		TableInfo info = getTableInfo(MultichannelAdapter.TABLE_NAME_MC_PERS_DIGITAL);
		if (null != info)
		{
			idx = info.getNumberOfRows();
		}
		LOG.exit("getNumberOfChannels", idx);
		return idx;
	}
	
	/**
	 * handler for enabling/disabling analog table 
	 * @param channelTableIdx the row in the digital and analog tables
	 * @param enabled
	 */
	public void handlePersonalityEnabledStateChange(int channelTableIdx, boolean enabled)
	{
		// Copies the digital row's enabled state to its analog partner's status. A digital row
		// with no analog partner is left alone.
		if (m_digitalToAnalogRowId.containsKey(channelTableIdx))
		{
			int rowId = m_digitalToAnalogRowId.get(channelTableIdx);
			setFieldValueInRow(TABLE_NAME_MC_PERS_ANALOG, 
					           FIELD_NAME_MC_ANALOG_ROW_STATUS, 
					           rowId, 
					           (enabled) ? FIELD_VALUE_ROW_ENABLED : FIELD_VALUE_ROW_DISABLED,
					           true);
		}
	}

	

	public void applyChanges()
	{
		// In either mode, resets the change indicator of each priority handler's control to 0.
		// Autocalc controls are not touched here.
		if (false == m_voFrame.isOnePanelGui())
		{ 
			Iterator<PriorityFieldsHandler> cur = listPriorityFields.iterator();
			while (cur.hasNext())
			{
				PriorityFieldsHandler oTmpPriorityField = cur.next();
				// TBD : should check for returned null;
				oTmpPriorityField.getGuiControl().setIndicator(0);
			}

		}
		else
		{
			if (null != m_oPriorityField && null != m_oPriorityField.getGuiControl()) 
            {
				m_oPriorityField.getGuiControl().setIndicator(0);
            }
		}
	}

    ///////////////////////////////////////////////////////////////////////////////////////
    ///                                                                                 ///
    ///  These methods translate multichannel read/write commands to regular fields     ///
    ///  based on the multichannel configuration tables                                 ///
    ///////////////////////////////////////////////////////////////////////////////////////
    
	

    public String getFieldValue(String fieldName, int channelTableIdx, int tableRowIdx)
    {
    	String val = null;

        // channelTableIdx is a channel display number here and tableRowIdx is 1-based within the
        // channel; getTableRowId turns the pair into a table row. Non-table values come from the
        // autocalc control or from the non-table manager.
        String tableName = getTableContainingFieldName(fieldName);
        if (null != tableName)
        {
        	int rowId = getTableRowId(channelTableIdx, tableRowIdx, tableName);
            val = 
            	(String)getFieldValueInRow(tableName, fieldName, rowId);
        }
        else
        {            
       	 // autocalc_status & enhanced priority are not defined for the multichannel screen,
			// but treated as a special case
			if (MultichannelAdapter.AUTOCALC_FIELD.equals(fieldName))
			{
				val = getAutocalculateValue(channelTableIdx);
			}
			else
			{
				val = (String)m_NonTableFieldsManager.getFieldValue(fieldName); 
			}
        }
        return val;    	
    }
     
    public boolean getFieldEnabledState(String fieldName, int channelTableIdx, int tableRowIdx)
    {
        // The autocalc pseudo-field always reports enabled; other non-table fields ask the
        // non-table manager.
        boolean enabled = true;
        
        String tableName = getTableContainingFieldName(fieldName);
        if (null != tableName)
        {
        	int rowId = getTableRowId(channelTableIdx, tableRowIdx, tableName);
            enabled = 
            	super.getFieldEnabledStateInRow(tableName, fieldName, rowId);
        }
        else
        {
            // autocalc_status & enhanced priority are not defined for the multichannel screen,
            // but treated as a special case
            if (!MultichannelAdapter.AUTOCALC_FIELD.equals(fieldName))
            {
               enabled =  m_NonTableFieldsManager.getFieldEnabledState(fieldName); 
            }
        }
        return enabled;
    }
	
    private String getAutocalculateValue(int channelTableIdx)
    {
    	String val = null;
    	// The display number is converted to a digital row. In multi-panel mode, asking for the
    	// value can create the channel's autocalc handler, because getAutocalcControl creates
    	// handlers on demand.
    	int channelIdx = getChannelIdx(channelTableIdx);

    	if (false == m_voFrame.isOnePanelGui())
    	{ 
    		UIConfigField oConfigField = getAutocalcControl(channelIdx);
    		if (null != oConfigField)
    		{
    		    // The control's component is cast to JCheckBox; selected gives "1" and cleared
    		    // gives "0". In one-panel mode the value stored for the channel in the single
    		    // handler is returned instead.
    		    int checked = (((JCheckBox)oConfigField.getComponent()).isSelected())
                            ? 1
                            : 0;
    		    val = String.valueOf(checked);    
    		}
    	}
    	else
    	{
    		if (null != m_oAutocalcField)
    		{
    			val = m_oAutocalcField.getValueForChannel(channelIdx);
    		}
    	}
    	return val;
    }

    /**
     * True only for fields of the PL/DPL and multi-NAC tables, the two tables with per-channel row
     * blocks.
     */
    boolean isAccessCodeTableField(String fieldName)
    {
    	boolean b = false;
        
		String tableName = getTableContainingFieldName(fieldName);

		if (null != tableName)
		{
			if ( (tableName.equals(TABLE_NAME_PL_DPL)) || (tableName.equals(TABLE_NAME_MULTINAC)) )
			{
				b = true;
			}
		}

		return b;
    	
    }
    
    /*
     * @param channelTableIdx - channel display number; (-1) - access code field is selected;
     * @param rowNumOrSelectedFlag - row index in pl/dpl, multi_nac or channel_pers_analog tables
     * @param tableName - table containing the field
     * @return value below zero in case row index in particular table cannot be estimated based on parameters passed
     */
    private int getTableRowId(int channelTableIdx, int rowNumOrSelectedFlag, String tableName)
    {
    	int tableRowIdx = -1;
    	// personalityIdx is -1 for the sentinels, because getChannelIdx rejects numbers below 1.
    	// For the block tables, the 1-based row is made 0-based before the mapping; for example
    	// channel 2, row 1 reaches multi-NAC number 9.
    	int personalityIdx = getChannelIdx(channelTableIdx);
    	
    	if (tableName.equals(TABLE_NAME_PL_DPL))
    	{
    		if (channelTableIdx != USE_ONLY_CODE_TABLE_NUM)
    		{
    			// rowNumOrSelectedFlag is a plDpl sequence in channel
        		tableRowIdx = getPlDplTableRowId(personalityIdx, rowNumOrSelectedFlag - 1);
    		}
    		else if(PlDplNumToRowId.containsKey(rowNumOrSelectedFlag))
    		{
    			// rowNumOrSelectedFlag is a plDpl number
    			tableRowIdx = PlDplNumToRowId.get(rowNumOrSelectedFlag);
    		}
        }
    	else if (tableName.equals(TABLE_NAME_MULTINAC))
    	{
    		if (channelTableIdx != USE_ONLY_CODE_TABLE_NUM)
    		{
    			// rowNumOrSelectedFlag is a multinac sequence in channel
        		tableRowIdx = getMultinacTableRowId(personalityIdx, rowNumOrSelectedFlag - 1);
    		}
    		else if(MultinacNumToRowId.containsKey(rowNumOrSelectedFlag))
    		{
    			// rowNumOrSelectedFlag is a multinac number
    			tableRowIdx = MultinacNumToRowId.get(rowNumOrSelectedFlag);
    		}
    	}
    	else if (tableName.equals(TABLE_NAME_MC_PERS_ANALOG))
    	{
    		// An analog row is found only through the prebuilt map; -1 is returned when the
    		// channel has no partner.
    		if (m_digitalToAnalogRowId.containsKey(personalityIdx))
    		{
    			tableRowIdx = m_digitalToAnalogRowId.get(personalityIdx); 
    		}
    	}
    	else
    	{
    		// Any other table, including the digital personality table, uses the digital row
    		// directly, and the row argument is ignored.
    		tableRowIdx = personalityIdx;
    	}
        return tableRowIdx;
    }
    
    public void setFieldValue(String fieldName, String value, int channelTableIdx, int tableRowIdx)
    {
    	
        
        // Resolution order: table cell through the base class; otherwise a field owned by the
        // non-table manager; then the autocalc pseudo-field; anything else is only logged.
        String tableName = getTableContainingFieldName(fieldName);
        if (null != tableName)
        {
       	 	int rowId = getTableRowId(channelTableIdx, tableRowIdx, tableName);
            super.setFieldValueInRow(tableName, fieldName, rowId, value, true);
        }
        else
        {
        	if (m_NonTableFieldsManager.getFields().contains(fieldName))
        	{
        		m_NonTableFieldsManager.setFieldValue(fieldName, value, true);
        	}
        	else
        	{
        		// autocalc_status & enhanced priority are not defined for the multichannel screen,
        		// but treated as a special case
        		if (MultichannelAdapter.AUTOCALC_FIELD.equals(fieldName))
        		{
        			setAutocalculateValue(value, channelTableIdx);
        		}
        		else
        		{
        			LOG.error("setFieldValue - field: " + fieldName + " is not defined for the multichannel screen");
        		} 
        	}
        }
    }
    
    private void setAutocalculateValue(String value, int channelTableIdx)
    {
    	// Only the value "1" selects the box; any other value, including null, clears it.
    	int channelIdx = getChannelIdx(channelTableIdx);
    	UIConfigField oConfigField = getAutocalcControl(channelIdx);
    	

    	if (false == m_voFrame.isOnePanelGui())
    	{ 
    		if (null != oConfigField)
    		{
    			JCheckBox oCheckBox = (JCheckBox)oConfigField.getComponent();
                if (FIELD_VALUE_ROW_ENABLED.equals(value))
                {
    				oCheckBox.setSelected(true);
    			}
    			else
    			{
    				oCheckBox.setSelected(false);
    			}
    		}
    	}
    	else
    	{
    		// In one-panel mode the value is stored per channel in the handler. The visible
    		// checkbox changes only when channelTableIdx is the display number of the channel
    		// shown, so writes to other channels leave it untouched.
    		if (null != m_oAutocalcField)
    		{
    			m_oAutocalcField.setValueForChannel(channelIdx, value);
    			if ((m_voFrame.getSelectedChannelPersonalityNum() == channelTableIdx)
    					&& (null != oConfigField))
    			{
    				JCheckBox oCheckBox = (JCheckBox)oConfigField.getComponent();
                    if (FIELD_VALUE_ROW_ENABLED.equals(value))
                    {
    					oCheckBox.setSelected(true);
    				}
    				else
    				{
    					oCheckBox.setSelected(false);
    				} 
    			} 
    		}
    	}  
    }

    
    void setNonTableFieldValueNoChangeProcessing(String fieldName, String value)
    {
        // Table fields are rejected with an error log. Only fields owned by the non-table manager
        // are written, through its no-processing setter.
        if (null != getTableContainingFieldName(fieldName))
        {
            LOG.error("setFieldValueNoProcessing - table fields not supported! " + fieldName);
        }
        else
        {
            if (m_NonTableFieldsManager.getFields().contains(fieldName))
            {
               m_NonTableFieldsManager.setFieldValueNoProcessing(fieldName, value);
            }
            else
            {  
                LOG.error("setFieldValueNoProcessing - field: " + fieldName + " is not defined for the multichannel screen");
            }
        }    
    }
    void setTableFieldEnumValues(String fieldName, List<String> labels, List<Integer> values, int currentvalue, boolean disableToggle, int channelTableIdx)
    {

    	String tableName = getTableContainingFieldName(fieldName);
    	if (null != tableName)
    	{
    		// The row argument is PARAM_NOT_APPL, which the digital and analog branches of
    		// getTableRowId ignore, so those tables are addressed by channel alone.
    		int rowId = getTableRowId(channelTableIdx, PARAM_NOT_APPL, tableName);
    		setCellEnumValues(tableName, fieldName, rowId, labels, values, currentvalue, disableToggle);
    	}
    	else
    	{
    		LOG.error("setFieldEnumValues - field: " + fieldName + " is not supported in this method.");
    	}
    }
    /**
     * Writes a field on another named window through NewGuiUtilities.
     */
    void setOtherScreenFieldValue(String fieldName, String value, String otherWindowName)
    {
    	NewGuiUtilities.updatePnmFieldValue(otherWindowName, fieldName, value, true);
    }

    void setOtherScreenFieldValue(String fieldName, String value, String otherWindowName, boolean flagThatReportsIncomingNotificationRequestDisconnect)
    {
    	// When the flag is true, the silent update is used instead of the normal one.
    	if(false == flagThatReportsIncomingNotificationRequestDisconnect)
    	{
    		NewGuiUtilities.updatePnmFieldValue(otherWindowName, fieldName, value, true);
    	}
    	else
    	{
    		NewGuiUtilities.updatePnmFieldValueSilent(otherWindowName, fieldName, value);
    	}

    }

    /**
     * Passes the enabled state of another window's field to NewGuiUtilities unchanged; the enum-id
     * method below does the same for enum selection.
     */
    public void setOtherScreenFieldEnabledStatus(String fieldName, boolean enabledFlag, String otherWindowName) 
    {    	
    		NewGuiUtilities.setFieldEnabledStatus(fieldName, enabledFlag, otherWindowName);
    }
    
    public void setOtherScreenFieldEnumId(String fieldName, int enumid, String otherWindowName, boolean makeCurrent, boolean disableToggle)
	   {
	   	NewGuiUtilities.setFieldEnumId(fieldName, enumid, otherWindowName, makeCurrent, disableToggle); 
	   }



    /**
     * Cannot write this as an object because field can be undefined
     */
    void setIntFieldValue(String fieldName, int intValue, int channelTableIdx, int tableRowIdx)
    {
    	// Integer writes apply only to table cells. A non-table field owned by the manager is left
    	// unchanged with no log entry, and an unknown name is logged.
    	String tableName = getTableContainingFieldName(fieldName);
    	if (null != tableName)
        {
    		int rowId = getTableRowId(channelTableIdx, tableRowIdx, tableName);
            super.setIntFieldValueInRow(tableName, fieldName, rowId, intValue, true);
        }
        else
        {
        	if (! m_NonTableFieldsManager.getFields().contains(fieldName))
            {
             LOG.error("setFieldValue - field: " + fieldName + " is not defined for the multichannel screen");
            }
        }
    	
    }
 
 
    
    void setFieldEnabledStatus(String fieldName, boolean enabledStatus, int channelTableIdx, int tableRowIdx)
    {

    	// Resolution order: table cell, field owned by the non-table manager, enhanced priority
    	// pseudo-field, autocalc pseudo-field, and otherwise an error log.
    	String tableName = getTableContainingFieldName(fieldName);
        if (null != tableName)
        {
       	 	int rowId = getTableRowId(channelTableIdx, tableRowIdx, tableName);
            super.setCellEnabledStatus(tableName, rowId, fieldName, enabledStatus);
        }
        else
        {
        	if (m_NonTableFieldsManager.getFields().contains(fieldName))
        	{
        		m_NonTableFieldsManager.setFieldEnabledState(fieldName, enabledStatus);
        	}
        	else
        	{

        		if (MultichannelAdapter.ENHANCED_PRIORITY_FIELD.equals(fieldName))
        		{
        			int channelIdx = getChannelIdx(channelTableIdx);
        			// In multi-panel mode the channel's own combined priority control is enabled
        			// or disabled, and the control is created first if needed.
        			if (false == m_voFrame.isOnePanelGui())
        			{ 
        				UIConfigField oConfigField = getEnhancedPriorityControl(channelIdx);
        				if (null != oConfigField)
        				{
        					NewGuiUtilities.changeFieldEnabledStatusFromDependency(null, oConfigField, enabledStatus);
        				} 
        			}
        			else
        			{
        				// In one-panel mode the four underlying XFields of the channel are
        				// updated. The shared control follows only when this channel is the one
        				// displayed.
        				String[] fieldsAffected = new String[] {
        					"convBRMCWlPriority",
        					"convBRMCRptrPriority",
        					"convBRMCPhonePriority",
        					"convBRMCLocalPriority"
        				};
        				
    					for (String fieldname : fieldsAffected)
    					{
    						XField mappedField = 
    							getCallbackObjForCell(MultichannelAdapter.TABLE_NAME_MC_PERS_DIGITAL, fieldname, channelIdx);
    						NewGuiUtilities.changeFieldEnabledStatusFromDependency(mappedField, null, enabledStatus);
    					}
    					
    					if ((null != m_oPriorityField)
        							 && null != m_oPriorityField.getGuiControl())
        				{		
    						if (m_voFrame.getSelectedChannelPersonalityNum() == channelTableIdx)
        					{	
    					             NewGuiUtilities.changeFieldEnabledStatusFromDependency(null, m_oPriorityField.getGuiControl(), enabledStatus);
        					}     

        				}     					
        			}
        		}
        		else
        		{
        			// autocalc_status & enhanced priority are not defined for the multichannel screen,
            		// but treated as a special case
        			if (MultichannelAdapter.AUTOCALC_FIELD.equals(fieldName))
            		{
        				int channelIdx = getChannelIdx(channelTableIdx);
        				
        				// Same pattern as the priority field: in one-panel mode the handler stores
        				// the state per channel, and the visible control follows only for the
        				// displayed channel.
        				UIConfigField oConfigField = getAutocalcControl(channelIdx);
            			
            			if (false == m_voFrame.isOnePanelGui())
            			{ 
            				if (null != oConfigField)
            				{
            					NewGuiUtilities.changeFieldEnabledStatusFromDependency(null, oConfigField, enabledStatus);
            				}
            			}
            			else
            			{
            				if (null != m_oAutocalcField)
            				{
            					m_oAutocalcField.setEnabledStatusForChannel(channelIdx, enabledStatus);
            					
            					if ((m_voFrame.getSelectedChannelPersonalityNum() == channelTableIdx)
            							&& (null != oConfigField))
            					{
        					
        		                      NewGuiUtilities.changeFieldEnabledStatusFromDependency(null, oConfigField, enabledStatus);
        						     
        					} 
            				} 
            			}  
            		}
        			else
        			{
        				LOG.error("setFieldValue - field: " + fieldName + " is not defined for the multichannel screen");
        			} 
        		}
        	}
        }
    }
    
    void setFieldDeselected(String fieldName, int channelTableIdx, int tableRowIdx)
    {

    	String tableName = getTableContainingFieldName(fieldName);
        if (null != tableName)
        {
       	 	 int rowId = getTableRowId(channelTableIdx, tableRowIdx, tableName);
       	 	 // Only check-box cells are changed, and the control and XField both receive the value
       	 	 // 2. A null or other control is left as it is, but the cell indicator is refreshed
       	 	 // for every table field.
       	 	 UIConfigField oConfigField = getControlForTableCell(tableName, rowId, fieldName, false);
       	 	 if  ((oConfigField instanceof UICheckField))
       	 	 {
       	 		 oConfigField.setValue(Integer.valueOf(DESELECTED_VALUE));
       	 		XField oXField = getCallbackObjForCell(tableName, fieldName, rowId);
       	 		if (null != oXField)
       	 		{
       	 			oXField.set_current_value(DESELECTED_ROW);
       	 		}
       	 	 	
       	 	 }
        	
       	 	refreshCellIndicator(tableName,fieldName, rowId);
        }
        else
        {
        	LOG.error("setFieldValue - field: " + fieldName + " is not defined for the multichannel screen");
        }
    
    }
    
    void clearFieldDsblByDependencyFlag(String fieldName, int channelTableIdx, int tableRowIdx)
    {
    	// Clears the DsblByDependency flag of a table cell or of a non-table field through its
    	// owning manager. The pseudo-fields are not handled and only produce an error log.
    	String tableName = getTableContainingFieldName(fieldName);
        if (null != tableName)
        {
       	 	int rowId = getTableRowId(channelTableIdx, tableRowIdx, tableName);
            super.clearCellDsblByDependencyFlag(tableName, rowId, fieldName);
        }
        else if (m_NonTableFieldsManager.getFields().contains(fieldName))
        {
        	m_NonTableFieldsManager.clearFieldDsblByDependencyFlag(fieldName);
        }
        else
        {
        	LOG.error("setFieldValue - field: " + fieldName + " is not defined for the multichannel screen");
        } 	
        	
    }
    
    
    void setFieldEnumId(String fieldName, int enumid, int channelTableIdx, int tableRowIdx, boolean makeCurrent, boolean disableToggle)
    {
    	String tableName = getTableContainingFieldName(fieldName);
        if (null != tableName)
        {
       	 	int rowId = getTableRowId(channelTableIdx, tableRowIdx, tableName);
            // Selects the enum entry, then refreshes the indicator of the same cell; non-table
            // fields follow the same two steps in their manager.
            super.setCellEnumId(tableName, fieldName, rowId, enumid, makeCurrent, disableToggle);
            super.refreshCellIndicator(tableName, fieldName, rowId);
        }
        else
        {
        	if (m_NonTableFieldsManager.getFields().contains(fieldName))
        	{
        		m_NonTableFieldsManager.setFieldEnumId(fieldName, enumid, makeCurrent, disableToggle);
        		m_NonTableFieldsManager.refreshFieldIndicator(fieldName);
        	}
        	else
        	{
        		LOG.error("setFieldValue - field: " + fieldName + " is not defined for the multichannel screen");
        	}        
        }
    }
    
    void setFieldMinAndMaxValues(String fieldName, String min, String max, int channelTableIdx, int tableRowIdx)
    {
    	// Limits apply only to table cells. Non-table fields owned by the manager are ignored
    	// without a log, and unknown names are logged.
    	String tableName = getTableContainingFieldName(fieldName);
        if (null != tableName)
        {
       	 	int rowId = getTableRowId(channelTableIdx, tableRowIdx, tableName);
            super.setCellMinAndMaxValues(tableName, fieldName, rowId, min, max);
        }
        else
        {
        	if (!m_NonTableFieldsManager.getFields().contains(fieldName))
        	{
        		LOG.error("setFieldValue - field: " + fieldName + " is not defined for the multichannel screen");
        	}        
        }
    }
    
    void setFieldEnumValues(String fieldName, List<String> labels, List<Integer> values, int currentvalue, int channelTableIdx, int tableRowIdx)
    {
    	// Only non-table fields are handled. A table field returns with no change and no log;
    	// setTableFieldEnumValues covers table cells.
    	String tableName = getTableContainingFieldName(fieldName);
        if (null == tableName)
        {
        	if (m_NonTableFieldsManager.getFields().contains(fieldName))
        	{
        		m_NonTableFieldsManager.setFieldEnumValues(fieldName, labels, values, currentvalue);
        	}
        	else
        	{
        		LOG.error("setFieldValue - field: " + fieldName + " is not defined for the multichannel screen");
        	}        
        }
    }
    
    
    public void setWindowId( Object _windowId )
    {
        m_oWindowId = _windowId;
    }
    
    public Object getWindowId()
    {
        return m_oWindowId;
    }
    
    
    public void setErrorStateForField(String fieldName, boolean bErrorState, int channelTableIdx, int tableRowIdx)
    {
    	LOG.enter("setErrorStateForField", new Object[]{fieldName, bErrorState, channelTableIdx, tableRowIdx });
        // Error marking applies only to table cells. Non-table fields the manager owns are left
        // unchanged, and unknown names are logged.
        String tableName = getTableContainingFieldName(fieldName);
        if (null != tableName)
        {
       	 	int rowId = getTableRowId(channelTableIdx, tableRowIdx, tableName);
            super.setErrorStateForCell(tableName, fieldName, rowId, bErrorState);
        }
        else
        {
        	if (!m_NonTableFieldsManager.getFields().contains(fieldName))
        	{
               LOG.error("setFieldValue - field: " + fieldName + " is not defined for the multichannel screen");
            }
        }
    }
    
    
    
    
    
    /**
     * in one panel mode, controls not initialized on demand are taken from the displayed channel
     */
    @Override
    protected UIConfigField getControlForTableCellFromPnmRowId(String tableName, Integer rowId, int col, boolean initIfNull)
    {
        UIConfigField guiControl = null;
        // Requests that may create a control (initIfNull true), and every request in multi-panel
        // mode, go to the base class. Other one-panel requests are redirected to the shared
        // controls, so cells of a channel that is not displayed resolve to null.
        if ( (false == m_voFrame.isOnePanelGui())
             || (true == initIfNull) )
        {
            guiControl = super.getControlForTableCellFromPnmRowId(tableName, rowId, col, initIfNull);
        }
        else
        {
            guiControl = getOneGuiModeControl(tableName, rowId, col);
        }
        return guiControl;
    }
   
    
    

    private UIConfigField getOneGuiModeControl(String tableName, Integer pnmRowIdx, Integer col)
    {
        // Returns the shared row-0 control that stands for a cell, or null when notification is
        // off, the cell is not in the displayed channel, or the table is unknown. The cell's
        // channel comes from its stored sequence number.
        UIConfigField guiControl = null;
       
        if ( (true == m_voFrame.isOnePanelGui())
            && (true == m_eventsHandler.isFieldChangeNotificationOn())
          )
        {
            // The frame reports a display number, which is converted here to a digital row to
            // compare with the cell's channel row.
            int selectedChannelTableIdx = getChannelIdx(m_voFrame.getSelectedChannelPersonalityNum());
            TableInfo tableInfo = null;
            int rowIdx = getFriendlyRowId(tableName, pnmRowIdx);
            int generalChannelRowIdx = -1;
            int generalChannelFriendlyRowIdx = -1;
 
            if ( tableName.equals(TABLE_NAME_PL_DPL) )
            {
                int pllNum = Integer.parseInt(getFieldValueInRow(TABLE_NAME_PL_DPL, FIELD_NAME_PL_DPL_NUMBER, rowIdx));
                // For example, PL/DPL number 30 gives channel (29/14)+1 = 3 and row 29%14 = 1
                // within the channel, which is mapped to the same position in digital row 0's
                // block.
                int channelNum = ((pllNum-1)/PL_DPL_TABLE_ROWS_FOR_CHANNEL)+1;
                int rowNumInChannel = ((pllNum-1)%PL_DPL_TABLE_ROWS_FOR_CHANNEL);
                
                generalChannelRowIdx = getChannelIdx(channelNum);
                generalChannelFriendlyRowIdx = getPlDplTableRowId(0,rowNumInChannel);
            }
            else if ( tableName.equals(TABLE_NAME_MULTINAC) )
            {
                int multinacNum = 
                    Integer.parseInt(getFieldValueInRow(TABLE_NAME_MULTINAC, FIELD_NAME_MULTINAC_NUMBER, rowIdx));
                int channelNum = ((multinacNum-1)/MULTINAC_TABLE_ROWS_FOR_CHANNEL)+1;
                int rowNumInChannel = ((multinacNum-1)%MULTINAC_TABLE_ROWS_FOR_CHANNEL);
                
                generalChannelRowIdx = getChannelIdx(channelNum);
                generalChannelFriendlyRowIdx = getMultinacTableRowId(0,rowNumInChannel);
            }
            else if (tableName.equals(TABLE_NAME_MC_PERS_DIGITAL))
            {
                // A digital cell's own row is its channel, and its control lives on digital row 0.
                generalChannelRowIdx = rowIdx;
                generalChannelFriendlyRowIdx = 0;
            }
            else if (tableName.equals(TABLE_NAME_MC_PERS_ANALOG))
            {
                // An analog cell finds its channel through its personality number; its control
                // lives on the analog partner of digital row 0.
                generalChannelRowIdx = getChannelIdx(
                                           Integer.parseInt(getFieldValueInRow(TABLE_NAME_MC_PERS_ANALOG
                                                                               , FIELD_NAME_MC_ANALOG_NUMBER
                                                                               , rowIdx)));
                generalChannelFriendlyRowIdx = m_digitalToAnalogRowId.get(0);
            }
            
            // Only cells of the displayed channel get a control. The friendly row is converted
            // back to a pnm row id and looked up with initIfNull false, so no control is created.
            if (selectedChannelTableIdx == generalChannelRowIdx)
            {
                tableInfo = getTableInfo(tableName);
                if ( null != tableInfo )
                {
                    Integer tmpPnmRowId = tableInfo.getPnmRowId(generalChannelFriendlyRowIdx);
                    if (0 <= col)
                    {
                        guiControl = 
                            super.getControlForTableCellFromPnmRowId(tableName, tmpPnmRowId, col.intValue(), false);
                    }
                    else
                    {
                        LOG.error("getOneGuiModeControl - Column is less than zero");
                    }
                }
            }
        }
        return guiControl;
    }

    
    
    public void setScreenControlsDisplayedChannel(int channelTableIdx)
   {
        // Switches the one-panel view to a digital row by reloading every cell control of the four
        // tables from that channel's XFields, then moving the priority and autocalc handlers to
        // it. A missing handler is logged, as happens in multi-panel mode.
        setScreenControlsDisplayedChannelForTable(channelTableIdx, TABLE_NAME_MC_PERS_DIGITAL);
        setScreenControlsDisplayedChannelForTable(channelTableIdx, TABLE_NAME_MC_PERS_ANALOG);
        setScreenControlsDisplayedChannelForTable(channelTableIdx, TABLE_NAME_PL_DPL);
        setScreenControlsDisplayedChannelForTable(channelTableIdx, TABLE_NAME_MULTINAC);
        if (null != m_oPriorityField)
        {
            XField wavelan = getCallbackObjForCell(TABLE_NAME_MC_PERS_DIGITAL, "convBRMCWlPriority", channelTableIdx);
            XField repeater = getCallbackObjForCell(TABLE_NAME_MC_PERS_DIGITAL, "convBRMCRptrPriority", channelTableIdx);
            XField phone = getCallbackObjForCell(TABLE_NAME_MC_PERS_DIGITAL, "convBRMCPhonePriority", channelTableIdx);
            XField local = getCallbackObjForCell(TABLE_NAME_MC_PERS_DIGITAL, "convBRMCLocalPriority", channelTableIdx);
            
            m_oPriorityField.changeChannel(channelTableIdx, wavelan, repeater, phone, local);
        }
        else
        {
            LOG.error ("m_oPriorityField is null!");
        }
        
        if (null != m_oAutocalcField)
        {
            m_oAutocalcField.changeChannel(channelTableIdx);
        }
        else
        {
            LOG.error ("m_oAutocalcField is null!");
        }
    }

    private void setScreenControlsDisplayedChannelForTable(int channelTableIdx, String tableName)
    {
        int curRow;
        // getTableInfo is dereferenced directly, so an unknown table name throws
        // NullPointerException.
        int cols = getTableInfo(tableName).getNumberOfColumns();
        if (tableName.equals(TABLE_NAME_PL_DPL))
        {
            // Each of the channel's 14 PL/DPL or 8 multi-NAC rows is walked across every column.
            // Missing rows come back as -1 and are skipped by updateControlToDisplayTableCell.
            for (int rowNum = 0; rowNum < PL_DPL_TABLE_ROWS_FOR_CHANNEL; rowNum++)
            {
                for (int colNum = 0; colNum < cols; colNum++)
                {
                    updateControlToDisplayTableCell(tableName, colNum, getPlDplTableRowId(channelTableIdx, rowNum));
                }
            }
        }
        else if (tableName.equals(TABLE_NAME_MULTINAC))
        {
            for (int rowNum = 0; rowNum < MULTINAC_TABLE_ROWS_FOR_CHANNEL; rowNum++)
            {
                for (int colNum = 0; colNum < cols; colNum++)
                {
                    updateControlToDisplayTableCell(tableName, colNum, getMultinacTableRowId(channelTableIdx, rowNum));
                }
            }
        }
        else
        {
            curRow = channelTableIdx;
            if (tableName.equals(TABLE_NAME_MC_PERS_ANALOG))
            {
                // A channel with no analog row gives -1, which is logged and skipped.
                curRow = m_digitalToAnalogRowId.containsKey(channelTableIdx) ? m_digitalToAnalogRowId.get(channelTableIdx) : -1;
            }
            
            for (int colNum = 0; colNum < cols; colNum++)
            {
                updateControlToDisplayTableCell(tableName, colNum, curRow);
            }
        }
    }

    private void updateControlToDisplayTableCell(String tableName, int col, int row) 
    {
        // A negative column or row is logged and skipped. A cell with no existing control is
        // skipped without a log, because the lookup does not create one.
        if ( (0 <= col) && (0 <= row) )
        {
            UIConfigField guiField = getControlForTableCell(tableName, row, col, false);
            if (null != guiField)
            {
                XField xField = getCallbackObjForCell(col, row, tableName); //note col, row!!
                if (null != xField)
                {
                    initializeControl(xField, guiField, null);
                }
                else
                {
                    LOG.error("updateControlToDisplayTableCell - cannot find XField. col: " + col + ", row:" + row + ", table: " + tableName);
                }
            }
        }
        else
        {
            LOG.error("updateControlToDisplayTableCell - invalid table data. col: " + col + ", row:" + row + ", table: " + tableName);
        }
    }


    public void clearErrorStateForField(String fieldName, int channelTableIdx, int tableRowIdx)
    {
    	LOG.enter("clearErrorStateForField", new Object[]{fieldName, channelTableIdx, tableRowIdx });
        String tableName = getTableContainingFieldName(fieldName);
        if (null != tableName)
        {
       	 	int rowId = getTableRowId(channelTableIdx, tableRowIdx, tableName);
            super.clearErrorStateForCell(tableName, fieldName, rowId);
        }
        else
        {
        	if (!m_NonTableFieldsManager.getFields().contains(fieldName))
        	{
               LOG.error("setFieldValue - field: " + fieldName + " is not defined for the multichannel screen");
            }
        }
    }
    
    public boolean validateOnWrite(Object[] postSupportinfoAndSourceObj)
    {
        // Element 0 names the write action; anything other than "save" or "save as" counts as a
        // full write, and the dependency manager decides whether the write proceeds. An empty
        // array throws ArrayIndexOutOfBoundsException.
        boolean isFullWriteRequested = (!"save".equals(postSupportinfoAndSourceObj[0])
                            && !"save as".equals(postSupportinfoAndSourceObj[0]));
        return m_oDependencyMgr.isWriteOk( isFullWriteRequested );
    }
    
    
    public boolean runPreWriteProcessing(boolean isFullWriteRequested)
    {
    	//doesn't do anything yet
        return true;
    }
    
    public void showWarningMsgBox(String warningMsg)
    {
        NewGuiUtilities.showWarningMsgBox(warningMsg, getWindowId());
    }
    
    public Map<String, String> getFieldValuesFromDevice(String[] fieldNames)
    {
        // Reads the named fields from the connected device through SnmpEngineUtilities. Values are
        // paired with names by position, so an empty map is returned when there is no address, no
        // result, or a result whose length differs from the request.
        String ipAddr = ConnectionService.getIPAddress();
        Map<String, String> oReturnMap = new HashMap<String, String>();

        if ( (null != ipAddr) && false == "".equals(ipAddr) )
        {
            String[] values = SnmpEngineUtilities.getDeviceFieldValues(ipAddr, fieldNames);
            if ((null != values) && (values.length == fieldNames.length) ) 
            {
                for (int i=0; i < values.length; i++)
                {
                    oReturnMap.put(fieldNames[i], values[i]);
                }
            }
        }
       return oReturnMap;
    }

    @Override
    public void handleScreensReady()
    {
        
        
    	// The order is fixed. The maps must exist before enforceDefaultFieldValues, defaults and
    	// dependency-field checks run while notification is still off, and notification is turned
    	// on before the startup dependencies run and the builder thread starts.
    	createDigitalToAnalogRowIdSearchMap();
    	createMultinacToRowIdSearchMap();
    	createPlDplToRowIdSearchMap();
    	
        
        if ( m_voFrame.isOnePanelGui() )
        {
            m_oPriorityField = createEnhancedPriorityField(MultichannelAdapter.GUI_CONTROLS_CHANNEL_IDX);
            m_oAutocalcField = createAutocalcField(MultichannelAdapter.GUI_CONTROLS_CHANNEL_IDX);
        }
        
        enforceDefaultFieldValues();
		m_oDependencyMgr.verifyInitializationOfDependencyFields();
    	m_eventsHandler.setNotifyOfFieldChanges(true);
		m_oDependencyMgr.runStartupDependencies_BeforeGUI();
        launchGuiInNewThread();
    }
    
    
    protected void launchGuiInNewThread()
    {
        // The screen is built on a separate ScreenBuilderThread that is given the frame and the
        // dependency manager.
        new ScreenBuilderThread(m_voFrame, m_oDependencyMgr).start();
    }
    
    public boolean showConfirmMessageBox(String message)
    {
        return NewGuiUtilities.showConfirmBox(message, getWindowId());
    }

 
    
    public PnmDialog.DialogOption showYesNoMessageBox(String message)
    {
        return NewGuiUtilities.showYesNoBoxWithBreakOps(message, "Channel Configuration", getWindowId());
    }

    
    /////////////////////////////////////////////////////////////////////////////////////////////
    ///                                                                                       ///
    /// Implementation of methods to support custom printing of config files                  ///
    /////////////////////////////////////////////////////////////////////////////////////////////
    
    public boolean hasCustomReport()
    {
        // No custom report is offered, and printCustomReport writes nothing to the writer.
        return false;
    }
    
    public void printCustomReport(FileWriter fileWriter)
    {
        
    }


    @Override
    public void setSimulcastXmitOffsetDependencyObj(SimulcastOffsetDependencyClient oDependencyObj)
    {
        // The simulcast offset dependency object is held by the dependency manager, not by this
        // adapter.
        m_oDependencyMgr.setSimulcastXmitOffsetDependencyObj(oDependencyObj);
    }

    
    /**
     * this handles events generated by the fields (That are not tables) and by 
     * the tables (for all fields on a table)
     * 
     * The class is a callback inner class - for all the registered fields/tables
     *
     */
    private class DataEventsHandler implements NewGuiDataEventsListener
    {
        /**
         * Stays off until handleScreensReady. It is reported through isFieldChangeNotificationOn,
         * which getOneGuiModeControl also checks.
         */
        private boolean notifyOfFieldChanges = false;

        
        public void setNotifyOfFieldChanges(boolean notify)
        {
            notifyOfFieldChanges = notify;
            
        }
        
        @Override
        public boolean isFieldChangeNotificationOn()
        {
            return notifyOfFieldChanges;
        }
        
        public void nontableFieldValueSet(String fieldName, String newFieldValue, boolean isPnmSilentWriteAction, boolean isFieldDefaultedValue, boolean isValueOutOfRange, String outOfRangeOrDefaultValue)
        {

            // Non-table changes carry no channel or row, so both are sent as PARAM_NOT_APPL.
            m_oDepmanagerRunner.handleDependenciesInAwtThread(
                    fieldName,
                    newFieldValue,
                    MultichannelAdapter.PARAM_NOT_APPL,
                    MultichannelAdapter.PARAM_NOT_APPL,
                    isPnmSilentWriteAction,
                    isFieldDefaultedValue);
         
        }

        
        public void fieldAdded(String fieldName){}
        public void tableAdded(String tableName){}
        public void dynamicTableRowRemoved(String string, String string2) {}
        public void dynamicTableRowAdded(String string, String string2) {}

        public void tableFieldValueSet(String fieldName, String tableName, int modifiedRowIdx, String newFieldValue, boolean isPnmSilentWriteAction, boolean isFieldDefaultedValue, boolean isValueOutOfRange, String outOfRangeOrDefaultValue)
        {
            // Translates a changed table row into the channel display number and 1-based row
            // within the channel that the dependency manager works with. For example, PL/DPL
            // number 16 gives channel (15/14)+1 = 2 and row (15%14)+1 = 2. A null table name or
            // any other table is not forwarded.
            if (null != tableName)
            {
                if ( tableName.equals(MultichannelAdapter.TABLE_NAME_PL_DPL) )
                {
                    String fieldValue = getFieldValueInRow(TABLE_NAME_PL_DPL, FIELD_NAME_PL_DPL_NUMBER, modifiedRowIdx);
                    int pllNum = Integer.parseInt(fieldValue);
                    int channelNum = ((pllNum-1)/PL_DPL_TABLE_ROWS_FOR_CHANNEL)+1;
                    // The +1 makes the row 1-based, matching the row - 1 in getTableRowId, so a
                    // value written back reaches the same row.
                    int rowNumInChannel = ((pllNum-1)%PL_DPL_TABLE_ROWS_FOR_CHANNEL)+1;
                    
                    m_oDepmanagerRunner.handleDependenciesInAwtThread(
                            fieldName,
                            newFieldValue,
                            channelNum,
                            rowNumInChannel,
                            isPnmSilentWriteAction,
                            isFieldDefaultedValue);
                }
                else if ( tableName.equals(MultichannelAdapter.TABLE_NAME_MULTINAC) )
                {
                    int multinacNum =
                        Integer.parseInt(getFieldValueInRow(TABLE_NAME_MULTINAC, FIELD_NAME_MULTINAC_NUMBER, modifiedRowIdx));
                    int channelNum = ((multinacNum-1)/MultichannelAdapter.MULTINAC_TABLE_ROWS_FOR_CHANNEL)+1;
                    int rowNumInChannel = ((multinacNum-1)%MultichannelAdapter.MULTINAC_TABLE_ROWS_FOR_CHANNEL)+1;
                    
                    m_oDepmanagerRunner.handleDependenciesInAwtThread(
                            fieldName,
                            newFieldValue,
                            channelNum,
                            rowNumInChannel,
                            isPnmSilentWriteAction,
                            isFieldDefaultedValue);
                }
                else if ( tableName.equals(MultichannelAdapter.TABLE_NAME_MC_PERS_DIGITAL) )
                {
                    // Personality rows send only their personality number, with the row set to
                    // PARAM_NOT_APPL; the analog branch reads its number field directly.
                    int personalityNum = getChannelDisplayNumber(modifiedRowIdx);
                    
                    m_oDepmanagerRunner.handleDependenciesInAwtThread(
                            fieldName,
                            newFieldValue,
                            personalityNum,
                            MultichannelAdapter.PARAM_NOT_APPL,
                            isPnmSilentWriteAction,
                            isFieldDefaultedValue);
                }
                else if ( tableName.equals(MultichannelAdapter.TABLE_NAME_MC_PERS_ANALOG) )
                {
                    String fieldValue = 
                        getFieldValueInRow
                            ( TABLE_NAME_MC_PERS_ANALOG
                            , FIELD_NAME_MC_ANALOG_NUMBER
                            , modifiedRowIdx);
                    
                    m_oDepmanagerRunner.handleDependenciesInAwtThread(
                            fieldName,
                            newFieldValue,
                            Integer.parseInt(fieldValue),
                            PARAM_NOT_APPL,
                            isPnmSilentWriteAction,
                            isFieldDefaultedValue);
                }
            }
        }
        
    }
    
    
    // routes cell indicator changes to the controls of the channel displayed in one panel mode
    protected class OnePanelModePnmTableEventsHandler extends PnmTableEventsHandler
    {

        protected OnePanelModePnmTableEventsHandler()
        {
            super();
        }

        public void pnmCellIndicatorSet(final UIConfigTable table, final Integer rowId, final int col, final int indicator)
        {
            // A column of 0 or more updates the one shared control for that cell. A negative
            // column stands for the whole row, so every column of the table is tried, and null
            // controls for channels that are not displayed are skipped.
            if (col >= 0)
            {
                UIConfigField guiControl = 
                    getOneGuiModeControl(getTableGroupName(table), rowId, col);
                if (null != guiControl)
                {
                    guiControl.setIndicator(indicator);
                }
            }
            else
            {
                TableInfo tableInfo = getTableInfo(getTableGroupName(table));
                if (null != tableInfo)
                {
                    int numCols = tableInfo.getNumberOfColumns();
                    for (int tmpCol = 0; tmpCol < numCols; tmpCol++)
                    {
                        UIConfigField guiControl = 
                            getOneGuiModeControl(getTableGroupName(table), rowId, tmpCol);
                        if (null != guiControl)
                        {
                            guiControl.setIndicator(indicator);
                        }
                    }
                }
            }
         
            
        }
    }
    
}
