/*
 * Brings the SubSite Configuration Table rows in the cm_configuration window into line with the
 * site IDs chosen in the Port Type Control Table. One pass over the window's fields records which
 * site IDs 1 to 15 are in use or changed, and files each row's type, Tx ID, alias and delay fields
 * by subsite number. A second pass over the 15 rows does two things. In editable mode it flags
 * changed fields through CmSubSiteTable. Rows whose site ID is unused get the defaults 255, empty
 * and 0 and are locked, while rows in use are unlocked. The method returns the unchanged initial
 * true.
 */
package css.metadata.cm.validation;

import css.core.util.CssConstants;

import java.util.Enumeration;

import pnm.config.configwindow.Window;
import pnm.config.configwindow.XField;
import pnm.config.configwindow.XWindow;
import pnm.config.misc.Constants;
import pnm.ui.PnmField;
import pnm.util.Audit;

/**             
 * CmValidateSubSiteNumber class is to validate
 * the field of SubSite Configuration Table in Configuration MD window
 * to check the values of SiteID 
 */
public class CmValidateSubSiteNumber implements CssConstants, Constants {
	
	private static final String FILE = "CmValidateSubSiteNumber";
	/**
	 * Validate that the SiteID is setting correctly.
	 */
	static boolean validate(boolean readonly) {
        Audit.audit(1009, FILE, "Enter compute()");
        boolean result = true;        
        boolean isReadonly = readonly;
        XField statCountFld = null;
        XField txIdFld = null;
        XField subSiteFld = null;
        XField ssAliasFld = null;
        XField aliasFld = null;
        XField delayFld = null;
        XField inputPortFld = null;        
        String aliasNewStr = "";
        String aliasOldStr = "";
        String delayNewStr = "";
        String delayOldStr = "";        
        String stateCntMax = "255";		//to disable Site ID
        String nullStr = "";			//to disable Alias field
        String nullInt = "0";			//to disable delay field
        int i=0;
		// Index k stands for site ID k+1. subSiteNum marks IDs selected in any
		// port_control_site_id field, and subSiteNumTmp marks those whose current value differs
		// from the saved one. For example, current "4" with saved "3" sets index 3 in both arrays.
		boolean subSiteNum[] = {false, false, false, false,
							     		false, false, false, false,
							     		false, false, false, false,
							     		false, false, false};
		boolean subSiteNumTmp[] = {false, false, false, false,
							     		false, false, false, false,
							     		false, false, false, false,
							     		false, false, false};				     		
		// Each array is indexed by subsite number minus one and filled in the scan below. The
		// second loop expects all 15 slots of every array to be set.
		XField   subSiteTypeAry[] = {null,null,null,null,null,null,null,null,null,null,null,null,null,null,null};
	    XField txIndAry[] ={null,null,null,null,null,null,null,null,null,null,null,null,null,null,null};
		XField aliasAry[] = {null,null,null,null,null,null,null,null,null,null,null,null,null,null,null};
		XField delayAry[] = {null,null,null,null,null,null,null,null,null,null,null,null,null,null,null};

		// This would compute dependency of every station (row)
        // when the physical number of subsites changes.
        // Rows whose site ID is not in use get their subsite type, associated
        // Tx Site ID, alias and delay fields defaulted and disabled.
		try {
            XWindow win = null;
            Enumeration winEnum = Window.getInstances();
            while(winEnum.hasMoreElements()) {
               win = (XWindow)winEnum.nextElement();
                if (win.get_window_name().equalsIgnoreCase("cm_configuration"))
                    break;
            }
            Enumeration itemEnum = win.getFieldsInWindow();
            
            while (itemEnum.hasMoreElements()) {
                XField elem = (XField)itemEnum.nextElement();
                String fieldName = elem.get_field_name();
				if (fieldName.equalsIgnoreCase("port_control_site_id")){
                	aliasNewStr = elem.get_current_value();
                	// A null site ID is skipped. A non-numeric one throws, and the outer catch
                	// then abandons the whole pass.
                	if(aliasNewStr == null) 
                		continue;
                		
               		// The variable i is shared with the cmSubSiteNum branch, so it holds whichever
               		// number was parsed last. Values outside 1 to 15 change i but mark nothing.
               		i = Integer.parseInt(aliasNewStr);
               		if(i >= 1 && i<=15){
               			//check site id valid and changed or not
	                	if(!elem.get_current_value().equalsIgnoreCase(elem.get_saved_value()))
	                		subSiteNumTmp[i-1] = true;

	                	subSiteNum[i-1] = true;
               		}

               	}else if (fieldName.equalsIgnoreCase("cmSubSiteNum")) {
              		// Type, Tx ID, alias and delay fields are filed under the last number read
              		// here. This relies on each row's cmSubSiteNum field being enumerated before
              		// the other fields of that row.
              		i = Integer.parseInt(elem.get_current_value());                                                 
                }
				else if (fieldName.equalsIgnoreCase("cmSubSiteType")) {
					if(i>=1 && i<=15)
						subSiteTypeAry[i-1] = elem;
               
                }
				else if (fieldName.equalsIgnoreCase("cmTxRemoteSiteID")){
					if(i>=1 && i<=15)
						txIndAry[i-1] = elem;
				}
				else if (fieldName.equalsIgnoreCase("cmSSAlias")) {
					if(i>=1 && i<=15)
						aliasAry[i-1] = elem;
                }
                else if (fieldName.equalsIgnoreCase("cmDigitalInputDelay")) {
					if(i>=1 && i<=15)
						delayAry[i-1] = elem;
                }

	 		}

			// apply the site ID state to every row of the SubSite table
       		for(i=0; i< 15; i++){
       			
       			// If a slot was never filled, the dereference below throws. The rows from this one
       			// on are then left untouched.
       			XField subSiteTypeItem = subSiteTypeAry[i];
       			XField txIdItem = txIndAry[i];
       			XField ssAliasItem = aliasAry[i];
       			XField delayItem = delayAry[i];
       			
       			aliasNewStr = ssAliasItem.get_current_value();
	        	aliasOldStr = ssAliasItem.get_saved_value();
	        	// Null alias and delay values are turned into "" so that the comparisons and
	        	// default checks below can call methods on them.
	        	if(aliasNewStr == null)	aliasNewStr = "";
	        	if(aliasOldStr == null) aliasOldStr = "";
	        	
	        	delayNewStr =delayItem.get_current_value();
	            delayOldStr =delayItem.get_saved_value();
	            if(delayNewStr == null) delayNewStr = "";
	            if(delayOldStr == null) delayOldStr = "";
	                		
       			//If users only want to view, It doesn't need save configuration
       			//If users change the configuration, It need set the latest configuration to save.
       			if(!isReadonly){
	       			// When the site ID changed, only the type field is flagged dirty. The
	       			// per-field comparisons run only for rows whose site ID is unchanged.
	       			if(subSiteNumTmp[i] == true){
	       				CmSubSiteTable.setDirtyBit(subSiteTypeItem);
					}else{
						// clearBit resets the whole TableRow that owns the type field. It runs
						// before the Tx ID, alias and delay checks, so a later setDirtyBit on the
						// same row marks it changed again.
						if(subSiteTypeItem.get_current_value().equalsIgnoreCase(subSiteTypeItem.get_saved_value()))
							CmSubSiteTable.clearBit(subSiteTypeItem);
						if(txIdItem.get_current_value().equalsIgnoreCase(txIdItem.get_saved_value()) == false)
							CmSubSiteTable.setDirtyBit(txIdItem);
						if(aliasNewStr.equalsIgnoreCase(aliasOldStr) == false)
							CmSubSiteTable.setDirtyBit(ssAliasItem);
						if(delayNewStr.equalsIgnoreCase(delayOldStr) == false)
							CmSubSiteTable.setDirtyBit(delayItem);
					}
				}
				
       			// A row in use gets its type, alias and delay cells made editable. The Tx ID
       			// cell's editability is not changed in this branch.
       			if(subSiteNum[i] == true){
                		PnmField.setEditable(subSiteTypeItem.get_field_id(), true);
                        PnmField.setEditable(ssAliasItem.get_field_id(), true);
                        PnmField.setEditable(delayItem.get_field_id(), true);
                }else{
                		if(!isReadonly){
                			// The field is flagged only when its saved value is not already 255.
                			// An unused row that was saved as 255 is therefore reset without being
                			// reported as a change.
                			if(subSiteTypeItem.get_saved_value().equals(stateCntMax) == false)
                				CmSubSiteTable.setDirtyBit(subSiteTypeItem);

                			subSiteTypeItem.set_current_value(stateCntMax);
                			PnmField.setTableCellValue(subSiteTypeItem.get_table_id(), subSiteTypeItem.get_row_id(),
											subSiteTypeItem.get_column_id(), stateCntMax);

                		}
                		// Locking happens in read-only mode too. Only the value writes and flag
                		// changes are skipped there.
                		PnmField.setEditable(subSiteTypeItem.get_field_id(), false);

						if(!isReadonly){
                			if(txIdItem.get_saved_value().equals(stateCntMax) == false)
                				CmSubSiteTable.setDirtyBit(txIdItem);

                			txIdItem.set_current_value(stateCntMax);
                			PnmField.setTableCellValue(txIdItem.get_table_id(), txIdItem.get_row_id(),
                			 				txIdItem.get_column_id(), stateCntMax);

							
                		}
                		PnmField.setEditable(txIdItem.get_field_id(), false);
                		
                		if(!isReadonly){
	                        // The saved alias has already been turned from null into "". So a null
	                        // saved alias counts as already matching the empty default.
	                        if(aliasOldStr.equals(nullStr) == false)
	                                CmSubSiteTable.setDirtyBit(ssAliasItem);

               				ssAliasItem.set_current_value(nullStr);
            				PnmField.setTableCellValue(ssAliasItem.get_table_id(), ssAliasItem.get_row_id(),
                                                        ssAliasItem.get_column_id(), nullStr);
                        }
                        PnmField.setEditable(ssAliasItem.get_field_id(), false);

                        if(!isReadonly){
                                // The delay default is "0". As with the alias, a null saved delay
                                // was turned into "", which differs from "0", so that row is
                                // flagged dirty.
                                if(delayOldStr.equals(nullInt) == false)

                                      CmSubSiteTable.setDirtyBit(delayItem);

                               delayItem.set_current_value(nullInt);

                               PnmField.setTableCellValue(delayItem.get_table_id(), delayItem.get_row_id(),
                                                delayItem.get_column_id(), nullInt);

                        	}
                               PnmField.setEditable(delayItem.get_field_id(), false);

				} // disable item in table

 			}

		} catch (Exception e) {
               // Errors are only logged. The method still returns true, whatever rows were left
               // unprocessed.
               Audit.audit(1001, FILE, "Error in computing dependency Associated Tx Site ID");
        }
		Audit.audit(1010, FILE, "Exit compute()");
        return result;
	}

    /**
     * Returns the first field whose name matches exactly, with case counted, or null if none
     * matches. The argument must be an XWindow, or the cast throws.
     */
    private XField getFieldInWindow(String name, Object o) {
        XWindow win = (XWindow)o;
        Enumeration winEnum = win.getFieldsInWindow();
        XField result = null;
        while(winEnum.hasMoreElements()) {
           XField item = (XField)winEnum.nextElement();
           if (item.get_field_name().equals(name)) {
               result = item;
               break;
           }
        }
        return result;
    }

}
