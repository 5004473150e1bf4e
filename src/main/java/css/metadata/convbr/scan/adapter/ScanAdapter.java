/*
 * Backs the scan configuration window and sends each field read or write to one of two stores.
 * Fields in config_scan_table are handled by the inherited table manager, which finds rows by
 * their personality number. Other fields go to a separate manager for fields outside any table.
 * Changes from both stores return through one inner events handler, which forwards them to the
 * scan dependency manager. handleScreensReady drives startup: it turns on change notification,
 * loads two values, runs the dependencies needed before the window is shown, launches the GUI, and
 * then runs the remaining dependencies.
 */
package css.metadata.convbr.scan.adapter;

import css.metadata.convbr.scan.view.ScanFrame;

import java.awt.Component;
import java.beans.PropertyVetoException;
import java.io.FileWriter;
import java.util.List;

import javax.swing.JInternalFrame;
import javax.swing.JLabel;

import pnm.newgui.common.NewGuiDataEventsListener;
import pnm.newgui.common.NewGuiFieldsManager;
import pnm.newgui.common.NewGuiTablesManager;
import pnm.newgui.common.NewGuiUtilities;
import pnm.newgui.common.NewGuiWindow;
import pnm.newgui.common.PnmFieldsListener;
import pnm.newgui.common.PnmTablesListener;
import pnm.ui.UIConfigField;
import pnm.ui.UITextField;
import pnm.util.PnmLogger;

public class ScanAdapter extends NewGuiTablesManager
		implements NewGuiWindow {

	public static final int SCAN_CONFIG_TABLE_ROWS = 16;
	
	/**
	 * Passed as the index to the dependency manager for a field outside the scan table, because
	 * such a field has no personality number.
	 */
	public static final int PARAM_NOT_APPL = -2;
	
	public static final String TABLE_NAME_CONFIG_SCAN = "config_scan_table";
	/**
	 * Key column of the scan table; a row is found by matching this field's text, so index 3
	 * selects the row whose value is "3".
	 */
	public static final String PERS_NUMBER = "convBRMCPersonalityNumberScan";

	private static final PnmLogger LOG = PnmLogger.getPnmLogger(ScanAdapter.class);
	
	/**
	 * Built with the same events handler that the table side uses, so changes from both kinds of
	 * field reach one listener.
	 */
	private final NewGuiFieldsManager m_NonTableFieldsManager;
	
    private ScanFrame m_voFrame = null;            
    
    protected ScanDependencyMgr m_scanMgr = null;

    private DataEventsHandler m_eventsHandler;
   
    /**
     * The events handler must exist before the non-table manager is built and before it is
     * registered for the table side, because both take it as their listener.
     */
    public ScanAdapter()
	{
		super(null);		//not a channel screen
		LOG.enter("ScanAdapter");
		m_voFrame = new ScanFrame(this);
		m_scanMgr = new ScanDependencyMgr(this);
		m_eventsHandler = new DataEventsHandler();
        this.setEventsListener(m_eventsHandler);
        
		m_NonTableFieldsManager = new NewGuiFieldsManager(m_eventsHandler);
		
		LOG.exit("ScanAdapter");
	}
	
	/**
	 * Table fields are looked up with a zero-based index, so index 0 selects the row whose
	 * personality number is "1". A table field from any table other than the scan table returns
	 * null. A missing row, or a field that no store knows, returns a placeholder text field
	 * showing FIELD_NOT_FOUND.
	 */
	public UIConfigField getControlForField(String fieldName, int p_indexNum)
	{
		LOG.enter("getControlForField");
		UIConfigField control = null;
		String tableName = getTableContainingFieldName(fieldName);
		if (null != tableName) {
			if (tableName.equals(TABLE_NAME_CONFIG_SCAN)) {
				int rowNum = getFirstRowIdxMatchingFieldValue(
						tableName, PERS_NUMBER, String.valueOf(p_indexNum+1));
				if (rowNum > -1)  {
					control = (UIConfigField)getControlForTableCell
							(tableName, rowNum, fieldName, true);
					// The component is named with the label text plus the zero-based index, so a
					// label "Gain" at index 2 gives "Gain2".
					setNameParameter(control, new String("" + p_indexNum));
				} else {
					control = new UITextField(
						fieldName, false, false, true, "FIELD_NOT_FOUND", 4);
				}
			}
		} else if (m_NonTableFieldsManager.getFields().contains(fieldName)) {
			control = (UIConfigField)m_NonTableFieldsManager.createNewGuiManagedDefaultControl(fieldName);
			// Non-table fields get the label text alone as their component name.
			setNameParameter(control, new String(""));
		} else {
			control = new UITextField(
				fieldName, false, false, true, "FIELD_NOT_FOUND", 4);
		}
		LOG.exit("getControlForField", control);
		
		return control;
	}
	
    //if UIConfigField contains a Swing AWT component and not a label, set the name
    //to the "label name" plus the "optional appendString" so the associated Swing 
    //component (used for testing) can be used for input
    private void setNameParameter(UIConfigField p_uiConField, String p_appendStr)
	{
		//if container contains a Swing AWT component (and not a label) add the 
		//"name" parameter that matches the label with number 
		if ((null != p_uiConField) && (null != p_uiConField.getLabel()))
		{
	        Component comp = p_uiConField.getComponent();
	        // This cast assumes the label is a JLabel and throws ClassCastException if it is not.
	        JLabel json_label = (JLabel)p_uiConField.getLabel();
	        if ((null != comp) && (null != json_label))
	        {
	            comp.setName(json_label.getText()+p_appendStr);
	        }
		}
	}
	
    /**
     * Unlike getControlForField, this treats p_indexNum as the personality number itself. An index
     * below 1 makes getTableRowId give -1 without searching.
     */
    public String getFieldValue(String fieldName, int p_indexNum)
	{
		UIConfigField control = null;
		String fieldValue;
		String tableName = getTableContainingFieldName(fieldName);
		if (null != tableName) {
			fieldValue = this.getFieldValueInRow(
				tableName, fieldName, getTableRowId(p_indexNum));
		} else {
		    fieldValue = this.m_NonTableFieldsManager.getFieldValue(fieldName);
		}
		return fieldValue;
	}
	
	/**
	 * Table fields are written to the row whose personality number equals p_indexNum. A name that
	 * neither store knows is only logged, and nothing changes.
	 */
	void setFieldValue(String fieldName, String p_fieldValue, int p_indexNum)
	{
		String tableName = getTableContainingFieldName(fieldName);
		if (null != tableName) {
		    super.setFieldValueInRow(tableName, fieldName,
			getTableRowId(p_indexNum), p_fieldValue, true);
		} else {
		    if (m_NonTableFieldsManager.getFields().contains(fieldName)) {
		    	this.m_NonTableFieldsManager.setFieldValue(fieldName, p_fieldValue, true);
		    } else {
		    	LOG.error("setFieldValue - field: " + fieldName + " is not defined for the scan screen");
		    }
		}
	}

	/**
	 * Method setNonTableFieldValueNoChangeProcessing
	 * trigger value assigned without producing changed value processing
	 * *only used for fields not handled in a table */
	void setNonTableFieldValueNoChangeProcessing(String fieldName, String p_fieldValue)
	{
		// A table field is rejected with a log entry only, so this path works just for fields
		// outside any table.
		String tableName = getTableContainingFieldName(fieldName);
		if (null != tableName) {
			LOG.error("setFieldValueNoProcessing - table fields not supported! " + fieldName);
		} else {
			if (m_NonTableFieldsManager.getFields().contains(fieldName)) {
				this.m_NonTableFieldsManager.setFieldValueNoProcessing(fieldName, p_fieldValue);
			} else {
				LOG.error("setFieldValueNoProcessing - field: " + fieldName + " is not defined for the scan screen");
			}
		}
	}

	/**
	 * A table field passes through here with no action and no log. Only non-table fields take the
	 * new enum list.
	 */
	void setFieldEnumValues(String p_sFieldname, List<String> p_valueList, List<Integer> p_enumIdList, int p_nDefaultEnumId) 
	{
        String tableName = getTableContainingFieldName(p_sFieldname);
        if (null == tableName) {
	    	if (m_NonTableFieldsManager.getFields().contains(p_sFieldname)) {
	    		this.m_NonTableFieldsManager.setFieldEnumValues(p_sFieldname, p_valueList, p_enumIdList, p_nDefaultEnumId);
	    	} else {
	    		LOG.error("setFieldValue - field: " + p_sFieldname + " is not defined for the scan screen");
	    	}
	    }

	}

	/**
	 * p_uniqueId is unboxed for table fields, so a null value there throws NullPointerException.
	 */
	void setFieldEnumId(String p_sFieldname, int enumId, Integer p_uniqueId, boolean doEventNotification, boolean markModifiedOnChange) 
	{
		LOG.enter("setFieldEnumId");
        String tableName = getTableContainingFieldName(p_sFieldname);
        if (null != tableName) {
	    	super.setCellEnumId(tableName, p_sFieldname, getTableRowId(p_uniqueId), enumId, 
					doEventNotification, markModifiedOnChange);
	    } else {
	    	if (m_NonTableFieldsManager.getFields().contains(p_sFieldname)) {
	    		this.m_NonTableFieldsManager.setFieldEnumId(p_sFieldname, enumId, 
	    				doEventNotification, markModifiedOnChange);
	    	} else {
	    		LOG.error("setFieldValue - field: " + p_sFieldname + " is not defined for the multichannel screen");
	    	}
	    }
    	LOG.exit("setFieldEnumId");
	}

	/**
	 * As in setFieldEnumId, the Integer row key must be non-null for table fields because it is
	 * unboxed.
	 */
	void setFieldEnabledState(String p_sFieldname, boolean p_bEnabled, Integer p_uniqueId)
	{
    	LOG.enter("setFieldEnabledState");	
        String tableName = getTableContainingFieldName(p_sFieldname);
        if (null != tableName) {
        	super.setCellEnabledStatus(tableName, getTableRowId(p_uniqueId), p_sFieldname, p_bEnabled);
	    } else {
	    	if (m_NonTableFieldsManager.getFields().contains(p_sFieldname)) {
	    		this.m_NonTableFieldsManager.setFieldEnabledState(p_sFieldname, p_bEnabled);
	    	} else {
	    		LOG.error("setFieldValue - field: " + p_sFieldname + " is not defined for the scan screen");
	    	}
	    }
    	LOG.exit("setFieldEnabledState");
	}
	
	/**
	 * Values below 1 give -1 without touching the table. Otherwise the number is turned into its
	 * decimal text, so 4 becomes "4", and matched against PERS_NUMBER.
	 */
	public int getTableRowId(int p_uniqueId)
	{
		LOG.enter("getTableRowId", new Object[] {p_uniqueId});
	    int iRowId = -1;
	    
	    if (1 <= p_uniqueId) {
	    	iRowId = super.getFirstRowIdxMatchingFieldValue(
			TABLE_NAME_CONFIG_SCAN, ScanAdapter.PERS_NUMBER, String.valueOf(p_uniqueId));
	    }
	    
	    LOG.exit("getTableRowId", iRowId);
	    
	    return iRowId;
	}
	
	/**
	 * fieldName is ignored. The result is the row's personality number parsed back to an int, and
	 * text that is not a number throws NumberFormatException.
	 */
	public int getTableNum(String fieldName, int p_indexNum)
	{	
		return Integer.parseInt(getFieldValue(PERS_NUMBER, p_indexNum));
	}
	
	public void showWindow()
	{
		LOG.enter("ScanAdapter:showWindow");
        if(null != m_voFrame){
            try {
                // An iconified frame is restored first so that show and select act on a visible
                // window. A veto of either change is logged, not rethrown.
                if(m_voFrame.isIcon()) {
                    m_voFrame.setIcon(false);
                }
                m_voFrame.show();
                m_voFrame.setSelected(true);
            } catch (PropertyVetoException e) {
                LOG.error("ScanAdapter:showWindow" + " - UIInternalFrame.setSelected(true) vetoed");
            }
        }
		LOG.exit("ScanAdapter:showWindow");
	}

	public void closeWindow() {
		LOG.enter("closeWindow");
		// Assumes the frame exists; the constructor always creates it.
		m_voFrame.dispose();
		LOG.exit("closeWindow");
	}

	public String getWindowName()
	{
		LOG.enter("getWindowName");
		return m_voFrame.getTitle();
	}

    // functions needed to help persistence take place 
	public PnmFieldsListener getPnmFieldsListener() 
	{
		LOG.enter("getPnmFieldsListener");
		return m_NonTableFieldsManager.getPnmFieldsListener();
	}

	// functions needed to help persistence take place 
	public PnmTablesListener getPnmTablesListener()
	{
		LOG.enter("getPnmTablesListener");
		return super.getPnmTablesListener();
	}	
	
	public JInternalFrame getJInternalFrame()
	{
		LOG.enter("getJInternalFrame");
		return m_voFrame;
	}

    public void applyChanges() {}

    public Object getWindowId() {
    	return null;
    }

    public void setWindowId(Object windowId) {
    }

    /**
     * Writes are never blocked from here, because both write hooks return true without checking
     * anything.
     */
    public boolean validateOnWrite(Object[] p_oParams){
        return true;
    }

    public boolean runPreWriteProcessing(boolean p_showErrors){
        return true;
    }

    public void showWarningMsgBox(String msg) {
        NewGuiUtilities.showWarningMsgBox(msg, getWindowId());
    }

    public void handleScreensReady()
    {
    	// Until this point isFieldChangeNotificationOn reports false. Turning it on first lets
    	// values set by the startup dependencies below count as changes.
    	m_eventsHandler.setNotifyOfFieldChanges(true); 

    	// get the hardware platform value
        m_scanMgr.getHardwarePlatformValue();

        // get the receiver scanning value
        m_scanMgr.getReceiverScanningValue();
    	
        //before the GUI is made visible and after the fields and tables are added to the fields and tables manager,
        //run dependencies that set state of GUI before it is visible (enabling/disabling, hiding, ...)
    	m_scanMgr.runStartupDependencies_BeforeGUI();
        
        // based on above variables, we know if any controls need to be hidden
        // or disabled so take care of any required GUI modifications now
        m_voFrame.launchGui();    

        //after GUI is ready, run the remaining startup dependencies
        m_scanMgr.runStartupDependencies_AfterGUI();
    }
    
	
    /**
     * Receives callbacks from both field managers. Row and field add or remove events are ignored,
     * and only value changes are forwarded to the dependency manager.
     */
    private class DataEventsHandler implements NewGuiDataEventsListener
    {
        private boolean m_bAllFieldsAdded = false;
        private boolean m_bAllTablesAdded = false;
        /**
         * Starts false and is switched on only by handleScreensReady.
         */
        private boolean notifyOfFieldChanges = false;
        
        public void setNotifyOfFieldChanges(boolean state)
        {
        	notifyOfFieldChanges = state;
        }
        
        public void dynamicTableRowAdded(String tableName, String lookupValue)
        {
        }

        public void dynamicTableRowRemoved(String tableName, String lookupValue)
        {
        }
        
        public void fieldAdded(String fieldName)
        {
        }
        
        public void tableAdded(String tableName)
        {
        }
        
        public boolean isFieldChangeNotificationOn()
        {
        	return notifyOfFieldChanges;
        }
        
        public void nontableFieldValueSet(
			String fieldName, String p_fieldValue,
			boolean fromError, boolean fromWindowPopulate,
			boolean isWizard, String wizardToContinue)
        {
        	// Non-table changes carry PARAM_NOT_APPL in place of a personality number.
        	m_scanMgr.handleFieldValueChanged(
        		fieldName, p_fieldValue, PARAM_NOT_APPL, fromError, fromWindowPopulate);
       }
        
        public void tableFieldValueSet(
        		String fieldKeyName, String tableName,
        		int tableID, String p_fieldValue, boolean fromError,
                boolean fromWindowPopulate, boolean isWizard,
                String wizardToContinue)
        {
        	// Changes in any other table are dropped. For the scan table, the row's personality
        	// number is read by tableID and parsed, so a row holding "5" reports index 5. Text
        	// that is not a number throws NumberFormatException.
        	if ((null != tableName) && (tableName.equals(TABLE_NAME_CONFIG_SCAN))) {
            	String tempSNum = getFieldValueInRow(
            			tableName, ScanAdapter.PERS_NUMBER, tableID);
            	m_scanMgr.handleFieldValueChanged(fieldKeyName, p_fieldValue, 
            		Integer.parseInt(tempSNum), fromError, fromWindowPopulate);
        	}
        }
    } 
    
    public boolean hasCustomReport()
    {
        // The window has no report of its own, so printCustomReport below writes nothing.
        return false;
    }

    public void printCustomReport(FileWriter p_out)
    {
        // no report
    }  
}
