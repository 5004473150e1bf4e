package css.metadata.common_br.validation;

import css.core.util.CSSUtilities;
import css.core.util.CssConstants;
import css.core.util.CssLogger;

import java.util.Enumeration;

import pnm.config.configwindow.Window;
import pnm.config.configwindow.XField;
import pnm.config.configwindow.XWindow;
import pnm.config.deviceIfc.ObjectValidatorIfc;
import pnm.config.misc.Constants;
import pnm.util.PnmEvent;
import pnm.util.PnmEventDistributor;

/**
 * Calculates what the NAC is from the following 2 fields: 
 * <UL>
 * <LI>site_brSystemID</LI>
 * <LI>brAciRequested</LI>
 * </UL>
 * <br>
 * <br>AND overwrites the existing value of the brNAC field.<br>
 * 
 */
public class BrValidateNACOnRead implements ObjectValidatorIfc,
		CssConstants,Constants{
	
	private static final CssLogger LOG = CssLogger.getCssLogger(BrValidateNACOnRead.class);
		
  /**
   * This method checks the read value of a field
   * @param args the arguments passed in from the framework.
   * @return true if the calling application should be run; <br>
   *         false otherwise.
   */
  
  public boolean validate(Object args[]) {
	  LOG.enter("validate", new Object[] {args});
	  boolean retVal = true;
	  XWindow thisWindow = null;
	  int acireceived = -1,brSysId = -1,nacReceived = -1;
	  Object brAciRequested = null;
	  Object brSysIdObj = null;
	  XField fieldHandle = null;
	
	  

	  XWindow siteWindow = null;

	  /*
	   * Find the ISR or LSS site window.
	   */
	  Enumeration xWindows = Window.getInstances();
	  
	  // Keeps the matching site window; if none matches, siteWindow still holds the last window
	  // enumerated and is scanned below anyway.
	  while(xWindows.hasMoreElements()){
	    
		  siteWindow = (XWindow)xWindows.nextElement();
	      String tmp = siteWindow.get_window_name();
		  
	      if(tmp.equalsIgnoreCase("isr_site") ||
			   		tmp.equalsIgnoreCase("lss_site")){
			   	thisWindow = siteWindow;
				   	break;
		 }
	  
	  }
	  
	  /*
	   * Block until the update of the present window has finished.
	   */
	  
	  try {

	    int thisCopyMaxSleepTime =
	  		CSSUtilities.getMetadataSleepTime();
	        int thisCopyMaxNoOfIterations =
	  		CSSUtilities.getMetadataSleepCount();
	        
	        // Waits at most sleep count times sleep time for the site window to finish populating,
	        // so its fields hold read values before the NAC is computed.
	        for(int i=0; i< thisCopyMaxNoOfIterations;i++){
	        	if(null != thisWindow){
	        		if(1 == thisWindow.get_populating_window()){
	        			Thread.sleep(thisCopyMaxSleepTime);
	        			
	        		}
	        		else{
	        			//window is populated....time to read change field
	        			break;
	        		}	
	        	}
	        	else{
	        		LOG.error(new StringBuilder().append(
	        				"validate").append(" - sleep: got null window").toString());
	        		break;
	        	}

	        }//end for 
	     }

	     catch (Exception e) {
	    	 LOG.warn(new StringBuilder().append(
	     				"validate").append(" - Exception on sleep:").toString(), e);
	     }
	
	     /*
	      * Now that the site screen is populated ...obtain the required nac fields 
	      */
	     if(null != siteWindow){
		     Enumeration siteEnum = siteWindow.getFieldsInWindow();
			 while(siteEnum.hasMoreElements()){
				 XField tempFld = (XField)siteEnum.nextElement();
				 String tmp = tempFld.get_field_name();
				 if(tmp.equalsIgnoreCase("site_brSystemID")){
					 // The system ID is read as hex and the ACI as decimal; a non-numeric value
					 // throws NumberFormatException, which this method does not catch.
					 brSysId = Integer.parseInt(
					           tempFld.get_current_value(),
					           16);
				 }
				 else if(tmp.equalsIgnoreCase("brAciRequested")){
					 acireceived = Integer.parseInt(
			                 tempFld.get_current_value(),
			                 10);
				 }
				 else if(tmp.equalsIgnoreCase("brNAC")){
					fieldHandle =  tempFld;
				 }
			 }
	     }//end if

	    // If a source field was not found, the value stays -1, which is all ones in the masked
	    // bits.
	    int brACI = acireceived;

	    int sysId = brSysId;

	    // The NAC takes its upper 8 bits from bits 4-11 of the system ID and its low 4 bits from
	    // the ACI, e.g. system ID 0x123 with ACI 5 gives 0x125.
	    int nac  = (sysId & 0x0FF0)|(brACI & 0x000F);
	    
	    Object obj[] = {Integer.toString(nac,16).toUpperCase(), 
	    		new Boolean(true)};
	    
	    // Setting both saved and current values keeps the field from showing as modified; the
	    // event refreshes its display.
	    if(null != fieldHandle){
		    fieldHandle.set_saved_value((String)obj[0]);
		    fieldHandle.set_current_value((String)obj[0]);
			PnmEvent pnm = new PnmEvent("fld3__set_value",obj);   
		    PnmEventDistributor.generateEvent(pnm,fieldHandle);
	    }
	    else{
	    	LOG.error("validate" + " - got null field");
	    }
	    
		LOG.exit("validate",Boolean.valueOf(retVal));
	    return retVal;
  }
}
