package css.metadata.isc.validation;

import css.core.util.CSSUtilities;
import css.core.util.CssConstants;
import css.core.util.CssLogger;

import java.util.Enumeration;
import java.util.Vector;

import pnm.config.configwindow.ComputationIfc;
import pnm.config.configwindow.XField;
import pnm.config.configwindow.XWindow;

/**
 * This class is for the computation of the actual Trunking Holdoff Time.
 */
public class IscHoldoffTimeComputation implements ComputationIfc, CssConstants {
    
    /* Common Variables */
    static Class holdoffTimeComputationClass;

    /**
     * Loads the class object by name once and caches it in a static field before creating the
     * logger.
     */
    private static final CssLogger LOG = 
                        CssLogger.getCssLogger(
                        holdoffTimeComputationClass == 
                        null ? 
                        (holdoffTimeComputationClass = loadClass("css.metadata.isc.validation.IscHoldoffTimeComputation")) : 
                        holdoffTimeComputationClass);

    /**
     * This method is a computation for getting the actual holdoff time
     * @param vFieldValues - is a vector of the field values
     * @param oResult      - is the config window
     * @return tabResult   - which contains the calculated value for the holdoff time      
     */
    public Object[] compute(Vector vFieldValues, Object oResult) {
        LOG.enter("compute", 
                  new Object[] {vFieldValues, oResult});

        /* Local Variables */
        XWindow oXWindow = null;
        XField  oXField = null;

        /* Local Variables that relate to fields */
        int 	nTrunkRecoveryTimer = 0;
        int 	nMinimumHoldoffTime = 0;
        int     nActualHoldoffTime =  0;
        Enumeration vecFieldsEnum = null; 
		
        // The flag is always FALSE and the third slot always 0; only the computed string changes.
        Object tabResult[] = {Boolean.FALSE, "0", new Integer(0)};
        
        try {

	        /* Get site window */
	        oXWindow = CSSUtilities.getWindow("site_window");
			
	        /* Check window is valid */
	        if ( oXWindow == null ) {
	            LOG.error("compute - xwindow variable: Null pointer dereference");
	            LOG.exit("compute", tabResult);
	            return tabResult;
	        }

	        /* Iterate over all the fields in site window */
	        vecFieldsEnum = oXWindow.getFieldsInWindow();
	        // Field names are matched case-insensitively. A non-numeric value throws, and the
	        // result then stays "0".
	        while ( vecFieldsEnum.hasMoreElements()) {
	        	
	            /* Get a field */
	            oXField = (XField) vecFieldsEnum.nextElement();
	            String s_field_name = oXField.get_field_name();
	            
	            // Get Trunk Recovery Timeout Timer Value
	            if (s_field_name.equalsIgnoreCase("scSiteTrunkRecoveryTimeoutTimer")) 
	            {
	                nTrunkRecoveryTimer = Integer.parseInt(oXField.get_current_value());
	            } 
	           
	            // Get Holdoff Time 
	            if (s_field_name.equalsIgnoreCase("scSiteTrnkgHoldoffTime")) 
	            {
	            	nMinimumHoldoffTime = Integer.parseInt(oXField.get_current_value());
	            }
	            
	            // Get Holdoff Time Actual
	            if (s_field_name.equalsIgnoreCase("scSiteTrnkgHoldoffTimeActual")) 
	            {
	            	nActualHoldoffTime = Integer.parseInt(oXField.get_current_value());
	            }
	        }
	       
			// A zero minimum holdoff yields "0" instead of the formula.
			if(nMinimumHoldoffTime == 0)
			{
	    		tabResult[0] = Boolean.FALSE;
	    		tabResult[1] = Integer.toString(nMinimumHoldoffTime);
	        	tabResult[2] = new Integer(0);
			} 
			else
			{
			    // Calculate Holdoff Time.  
		        int nCalcHoldoffTime = nTrunkRecoveryTimer + nMinimumHoldoffTime + 10;
		       
	    	    tabResult[0] = Boolean.FALSE;
				tabResult[1] = Integer.toString(nCalcHoldoffTime);
				tabResult[2] = new Integer(0);
			}
			
        } catch (Exception e) {	
    		    LOG.error("compute - Error in computing dependency for field: scSiteTrnkgHoldoffTimeActual value", e);
        }

		LOG.exit("compute", tabResult);
		return tabResult;        
    }
    
    /**
     * Returns the <code>Class</code> object associated with the class or interface with the given string name
     * @exception NoClassDefFoundError if the class cannot be found
     */ 
    static Class loadClass(String s) {
       	try {
       		return Class.forName(s);
       	} catch (ClassNotFoundException e) { 
       		throw new NoClassDefFoundError(e.getMessage()); 
       	}
    }
}
