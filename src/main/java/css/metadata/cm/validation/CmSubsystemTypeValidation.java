package css.metadata.cm.validation;

import css.core.util.CssConstants;
import css.core.util.CssErrorCodes;
import css.core.util.popup.ErrorPopup;

import java.util.Enumeration;
import java.util.Hashtable;

import pnm.config.configwindow.Window;
import pnm.config.configwindow.XField;
import pnm.config.configwindow.XWindow;
import pnm.config.misc.Constants;
import pnm.util.Audit;

/**
* CmSubsystemTypeValidation class is to check the data in SubSite Configuration Table
* against the configured Subsystem type before save it.
*/
public class CmSubsystemTypeValidation implements CssConstants, CssErrorCodes, Constants{
	private static final String FILE = "CmSubsystemTypeValidation";
	private static Hashtable m_subSiteTxRxHash = null;
	private static Hashtable m_subSiteRxOnlyHash = null;
	private static ErrorPopup m_errPopup = new ErrorPopup();
	private static String m_errorMsg = null;

   /**
     * Verify the data set in SubSite Configuration Table.
     * For validation, do the following:
     * 1. ensure there is at least one Tx/Rx SubSite Type set in SubSite Configuration Table.
     * 2. ensure set Rx Only Associated Tx ID must match one Tx/Rx SubSite ID.
     * 3. ensure every Tx/Rx Associated Tx ID matches its own SubSite ID.
     * 4. ensure Simulcast has no Rx Only, and Single Tx/Rx Voting has exactly one Tx/Rx.
     * 
     * @return boolean validation status of operation
     * 
     */
     public static boolean validate() {
     	Audit.audit(1009, FILE, "Enter validate()");
     	boolean validParams = true;
     	// Unused locals; validation depends only on the two hashtables and subSysType.
     	Object[] configData = {Boolean.FALSE, "0", new Integer(0)};
		XField subSiteTypeField = null;	
		XField txIndField = null;
		XField subSysTypeField = null;
		XField rxMaxSiteIDFld = null;
		String stateCntMax = "255";
		boolean isUsedNtkAddr[] = null;
		int subSysType = 0;
		int newStateCnt = 0;
		int newTraceCnt = 0;
		int oldStateCnt = 0;
		int oldTraceCnt = 0;
		// Rebuilt on every call so rows from an earlier run cannot carry over.
		m_subSiteTxRxHash = new Hashtable();
		m_subSiteRxOnlyHash = new Hashtable();
		XField []subSiteTypeAry = new XField[2];
		try{
			//scan every subsite table to initiate setting for subsite type and tx/rx based for site.
			for(int i=1; i<=CmSubSiteTable.SUB_SITE_TABLE_SIZE; i++){
					// Rows are taken by SubSite number 1..15; an unmapped number gives null fields
					// and a NullPointerException, which skips all checks.
					XField ctrlSiteNum = CmSubSiteTable.getSubSiteField(i,
									CmSubSiteTable.CM_SUB_SITE_NUM_INDEX);

					XField ctrlSubSiteType = CmSubSiteTable.getSubSiteField(i,
									CmSubSiteTable.CM_SUB_SITE_TYPE_INDEX);

					XField ctrlAssociatedTxID = CmSubSiteTable.getSubSiteField(i,
									CmSubSiteTable.CM_TX_REMOTE_SITE_ID_INDEX);

					int ctrlSiteNumVal = Integer.parseInt(ctrlSiteNum.get_current_value());
					int ctrlSubSiteTypeVal = Integer.parseInt(ctrlSubSiteType.get_current_value());
					int ctrlAssociatedTxIDVal = Integer.parseInt(ctrlAssociatedTxID.get_current_value());
					String ctrlSiteNumStrVal = ctrlSiteNum.get_current_value();
					// Type 1 is stored as Tx/Rx and type 2 as Rx Only, keyed by SubSite number
					// string and holding the associated Tx ID; other types are left out.
					if(ctrlSubSiteTypeVal == 1)
						m_subSiteTxRxHash.put(ctrlSiteNumStrVal, new Integer(ctrlAssociatedTxIDVal));
					else if(ctrlSubSiteTypeVal == 2)
						m_subSiteRxOnlyHash.put(ctrlSiteNumStrVal, new Integer(ctrlAssociatedTxIDVal));
			}
			
			XWindow cmSiteWin = null;
	        Enumeration winEnum = Window.getInstances();
	        while(winEnum.hasMoreElements()) {
	           cmSiteWin = (XWindow)winEnum.nextElement();
	            if (cmSiteWin.get_window_name().equalsIgnoreCase("cm_site"))
	                break;
	        }
	           
	        // If "cm_site" is missing, the last window enumerated is searched instead; if
	        // cmSubSystemConfig is missing, subSysType stays 0.
	        Enumeration itemEnum = cmSiteWin.getFieldsInWindow();
	        while (itemEnum.hasMoreElements()) {
	        	XField subsystemConfigFld = (XField)itemEnum.nextElement();

				if (subsystemConfigFld.get_field_name().equalsIgnoreCase("cmSubSystemConfig")){
					subSysType = Integer.parseInt(subsystemConfigFld.get_current_value());
		        	break;   	
				}
	        }	        
	        
			// Do configuration data Simulcast/Voting matching validate first.
			m_errorMsg = "";
	        // Runs first and sets m_errorMsg; the type checks then append to it and run even after
	        // a mismatch, so all messages are shown.
	        validParams = isSubSiteConfigMatch();
	        
	        // Type 1 is checked as Simulcast and type 3 as Single Tx/Rx Voting; other values get
	        // only the general match check.
	        if(subSysType == 1)
	        	validParams = isSubsystemSimulcastValidated() && validParams;
	        if(subSysType == 3)
	        	validParams = isSubsystemSingleTxRxVotingValidated() && validParams;

            if(!validParams){
				m_errPopup.display("Configuration data has not been saved!\n" + 
				"Please check SubSite Configuration Table for errors." + m_errorMsg);
				return false;
            }
				
			
		}catch(Exception e){
			// Errors are logged and the configuration is reported as not valid.
			Audit.audit(1001,FILE,"Error in validating Subsystem Type in SubSite Config");
			validParams = false;
		}
		Audit.audit(1010, FILE, "Exit validate()");
		return validParams;

	}
	
	
	private static boolean isSubSiteConfigMatch(){
		boolean result = true;
		boolean isTxRxValid =true;
		int i=1;					
		String val = "";
		String subSiteNumStr = "";
		String ctrlAssociatedTxIDStr = ""; 
		//If there is no Tx/Rx, then error display.
		if(m_subSiteTxRxHash.isEmpty()){
			m_errorMsg = "\nSubSite Type should have least one Tx/Rx.";
			return false;
		}
		
		//Check Rx Only, set Associate Tx Site ID must match one Tx/Rx SubSite ID.
		if(!m_subSiteRxOnlyHash.isEmpty()){
			Enumeration rxKeyVal = m_subSiteRxOnlyHash.keys();
			while(rxKeyVal.hasMoreElements()){
				subSiteNumStr = rxKeyVal.nextElement().toString();
				i = Integer.parseInt(subSiteNumStr);
				ctrlAssociatedTxIDStr = m_subSiteRxOnlyHash.get(subSiteNumStr).toString();
				// Keys are decimal strings from get_current_value while IDs come from
				// Integer.toString, so "03" would never match "3".
				if(m_subSiteTxRxHash.containsKey(ctrlAssociatedTxIDStr) == false)
					isTxRxValid = false;
			}
			
			if(isTxRxValid == false){
				m_errorMsg = "\nRx Only Associate Tx Site ID must match one Tx/Rx SubSite ID.";
				return false;				
			}
		}
		
		//Check Tx/Rx, set associate Tx should be configured as their SubSite ID.
		Enumeration txRxKeyVal = m_subSiteTxRxHash.keys();
		while(txRxKeyVal.hasMoreElements()){
			subSiteNumStr = txRxKeyVal.nextElement().toString();
			i = Integer.parseInt(subSiteNumStr);
			ctrlAssociatedTxIDStr = m_subSiteTxRxHash.get(subSiteNumStr).toString();
			// A Tx/Rx row must name itself, e.g. SubSite 4 with Tx ID 4.
			if(subSiteNumStr.equals(ctrlAssociatedTxIDStr)==false)
					isTxRxValid = false;				
		}
			
		if(isTxRxValid == false){
			m_errorMsg = "\nAssociate Tx should match SubSite ID.";
			return false;				
		}
		
		return result;
	}
	
	private static boolean isSubsystemSimulcastValidated(){
		boolean result = true;
		if(!m_subSiteRxOnlyHash.isEmpty()){
			m_errorMsg +="\nSubsystem Type Simulcast doesn't support any Rx Only.";
			result = false;
		}
		
		return result;
	}
	
	private static boolean isSubsystemSingleTxRxVotingValidated(){
		boolean result = true;
		if(m_subSiteTxRxHash.size()!= 1){
			m_errorMsg +="\nSubsystem Type Single Tx/Rx Voting requires only one Tx/Rx in SubSite Type.";
			result = false;			
		}
		
		return result;		
	}
	

	private XField getFieldInWindow(String name, Object o) {
		XWindow win = (XWindow) o;
		Enumeration winEnum = win.getFieldsInWindow();
		XField result = null;
		while (winEnum.hasMoreElements()) {
			XField item = (XField) winEnum.nextElement();
			if (item.get_field_name().equals(name)) {
				result = item;
				break;
			}
		}
		return result;
	}     
}
