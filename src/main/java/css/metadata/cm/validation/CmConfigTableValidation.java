package css.metadata.cm.validation;

import css.core.util.CssConstants;
import css.core.util.CssErrorCodes;
import css.core.util.popup.ErrorPopup;

import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;

import pnm.config.configwindow.XField;
import pnm.config.configwindow.XWindow;
import pnm.config.misc.Constants;

/**
* CmConfigTableValidation class is to validate
* the data in Port Type Control Table before save it.
*/
public class CmConfigTableValidation implements CssConstants,
                                                CssErrorCodes,
                                                Constants {

	/**
	 * Tag passed to nothing shown here; the class logs nothing.
	 */
	private static final String FILE = "CmConfigTableValidation";

	// Constants
	private static final int STATION_RECEIVER      = 1;
	private static final int DISABLED              = 2;	
    private static final int DUPLICATE_SUBSITE_ID  = 1;
 	private static final int MAX_COUNT_EXCEEDED    = 2;
    private static final int INVALID_SUBSITE_ID    = 3;
 	private static final int MAX_SUBSITE_NUM       = 15;




   /**
     * Verify the data set in Port Type Control Table.
     * For validation, do the following:
     * 1. validate Site ID matches value from list,
     * 2. ensure no duplicate Site ID designators exists
     * 3. ensure Station/Receiver types do not exceed max count (15)
     * 
     * @return boolean validation status of operation
     * 
     */
     public static boolean validate() {
       // Starts true so an empty table or no matching fields passes validation.
       boolean validParams = true;
       
       //  array of valid Site ID records
       Object[] subSiteId = new Object[35];
       // Accepted site IDs, compared as strings without case; MAX_SUBSITE_NUM bounds the loop, so
       // this array must hold at least 15 entries.
       String[] siteIds = {"1","2","3","4","5","6","7","8","9","10","11","12","13","14","15"};
       int subSiteIdItem = 0;	
       int stationCount = 0;
       int stationReceiverCount = 0;
       int disabledCount = 0;
       Set uniqueID = new HashSet();
       XWindow win = null;
       XField siteField = null;
       XField typeField = null;
     	XField enableControlField = null;
     	String field_name = "";
     	int field_state = 0;	      
     	String configType = "";
     	ErrorPopup errPopup = new ErrorPopup();
     	String errorMsg = "";
   
     
      // Any exception, including a missing window, is only printed; the method then returns
      // whatever validParams held at that point.
      try {
			errorMsg = "Port Type Control Table: \n";
			// If no window is named "cm_configuration", win is left as the last one enumerated,
			// and it stays null when there are none.
			Enumeration winEnum = XWindow.getInstances();
          	while(winEnum.hasMoreElements()) {
             	win = (XWindow)winEnum.nextElement();
             	if (win.get_window_name().equals("cm_configuration"))
                	break;
          	}
          	
			Enumeration portItem = win.getTableFieldsInWindow();
			while (portItem.hasMoreElements()) {
				siteField = (XField)portItem.nextElement();
                field_name = siteField.get_field_name();
                field_state = siteField.get_field_state();   
                                  
                // Only site ID fields whose state equals STATION_RECEIVER are checked and counted;
                // other states are ignored.
                if (field_name.equalsIgnoreCase("port_control_site_id") && 
                   (field_state == STATION_RECEIVER)) {
                   
                   // is Site ID in list of valid values
                   if (siteField.get_current_value() != null) {
                  		// Each field must match one listed ID; a field that matches none
                  		// marks the table invalid, whatever the other fields hold.
                  		boolean siteIdFound = false;
                  		for (int i=0; i < MAX_SUBSITE_NUM; i++) {
                    		if (siteField.get_current_value().equalsIgnoreCase(siteIds[i])) {
                    		   siteIdFound = true;
                         		// subSiteId holds 35 slots, so more than 35 matching IDs would
                         		// throw and end validation.
                         		subSiteId[subSiteIdItem] = siteField.get_current_value();
                         		subSiteIdItem++;
                         		break;
                    		}
                   	}
                   	if (!siteIdFound)
                   	   validParams = false;
                   }  
                  
                   // Counted even when the value is null or not a valid ID, so the limit applies
                   // to rows, not to valid IDs.
                   stationReceiverCount++;               	   
                }
            }
                    
          if (!validParams) {
          	  errorMsg += "Subsite Id Not Valid\n";          	  
          }           
            
          // HashSet.add returns false on the first repeat; reporting stops there, so several
          // duplicates give one message.
          for (int i=0; i < subSiteIdItem; i++) {
          	   if (!uniqueID.add(subSiteId[i])) {
          	   	validParams = false;
          	  	   errorMsg += "Subsite Id Duplicated\n";
          	  	   uniqueID.clear();          	   	 
          	  	   break;
          	  }
          }
          
          // At most 15 rows may be checked; a 16th fails even if every ID is valid.
          if (stationReceiverCount > MAX_SUBSITE_NUM) {
          	  validParams = false;
         	  errorMsg += "Number of Station/Receiver Types Exceeded\n";
            }
          
          // The popup appears once, with all collected messages, only when validation fails.
          if (! validParams)
          	 errPopup.display(errorMsg + "Write to Param File Failed."); 
          	 
      } catch (Exception e) {
            e.printStackTrace();
      }
      return validParams;
   }
}
