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
 * This class is for the validation of  Trunking Holdoff Time.
 */
public class IscHoldoffTimeValidation  implements ComputationIfc, CssConstants
{
    /* Common Variables */
    static Class holdoffTimeValidationClass;

    private static final CssLogger LOG = 
                        CssLogger.getCssLogger(
                        holdoffTimeValidationClass == 
                        null ? 
                        (holdoffTimeValidationClass = loadClass("css.metadata.isc.validation.IscHoldoffTimeValidation")) : 
                        holdoffTimeValidationClass);

    /**
     * This method is a computation for getting the actual holdoff time
     * @param vFieldValues  - is a vector of the field values
     * @param oConfigWindow - is a configure window
     * @return tabResult    - which contains the calculated value for the holdoff time      
     */
    public Object[] compute(Vector  vFieldValues,
                            Object  oConfigWindow) 
    {
        LOG.enter("compute", new Object[] {vFieldValues, oConfigWindow});

        /* Local Variables */
        int      nTrunkRecoveryTimer    = 0;
        int      nTrunkingHoldoffTime = 0;  
        int      nTrunkingHoldoffTimeActual = 0;
        int      nCalcHoldoffTime         = 0;
        Enumeration vecFieldsEnum = null;
        Object tabResult[] = {Boolean.FALSE, "0", new Integer(0)};
        
        try
        {
	        /* Get site window */
        	XWindow oXWindow = CSSUtilities.getWindow ("site_window");
	        /* Check window is valid */
	        if ( oXWindow == null ) {
	            LOG.error("compute - xwindow variable: Null pointer dereference");
	            LOG.exit("compute", tabResult);
	            return tabResult;
	        }

	        /* Iterate over all the fields in site window */
	        vecFieldsEnum = oXWindow.getFieldsInWindow();
	        while ( vecFieldsEnum.hasMoreElements()) {
	        	
	            /* Get a field */
	        	XField oXField = (XField) vecFieldsEnum.nextElement();
	            String s_field_name = oXField.get_field_name();
	            
	            // Get Trunk Recovery Timeout Timer Value
	            if (s_field_name.equalsIgnoreCase("scSiteTrunkRecoveryTimeoutTimer")) 
	            {
	                nTrunkRecoveryTimer = Integer.parseInt(oXField.get_current_value());
	            } 
	           
	            // Get Holdoff Time 
	            if (s_field_name.equalsIgnoreCase("scSiteTrnkgHoldoffTime")) 
	            {
	            	nTrunkingHoldoffTime = Integer.parseInt(oXField.get_current_value());
	            }
	            
	            // Get Holdoff Time Actual
	            if (s_field_name.equalsIgnoreCase("scSiteTrnkgHoldoffTimeActual")) 
	            {
	            	nTrunkingHoldoffTimeActual = Integer.parseInt(oXField.get_current_value());
	            }
	        }
	        
	        // Computed from the holdoff before any back-derivation below.
	        nCalcHoldoffTime = nTrunkRecoveryTimer + nTrunkingHoldoffTime + 10; 
	        
	        // Check to see if actual is greater than Calculated Holdoff Time. Set Trunking Holdoff Time = actual-calculated 
	        if(nCalcHoldoffTime < nTrunkingHoldoffTimeActual)
	        {
	            // Derives the holdoff from the actual value only when it is zero. For example,
	            // actual 60 with recovery 30 gives 60 - 40 = 20, written back to the window's
	            // field.
	            if(nTrunkingHoldoffTime == 0)
	        	{
	            	nTrunkingHoldoffTime = nTrunkingHoldoffTimeActual - nCalcHoldoffTime;
		            // oConfigWindow must be an XWindow, and the field must exist, or the exception
		            // handler returns the default result.
		            XField oHoldoffTimeField = CSSUtilities.getField(((XWindow)oConfigWindow).get_window_name(), "scSiteTrnkgHoldoffTime");
		            oHoldoffTimeField.Set_Value(new Object[]{Integer.toString(nTrunkingHoldoffTime), Boolean.FALSE});                		
	        	}
	        }

			if(nTrunkingHoldoffTime == 0)
			{
	    		tabResult[0] = Boolean.FALSE;
	    		tabResult[1] = Integer.toString(nTrunkingHoldoffTime);
	        	tabResult[2] = new Integer(0);
			} 
			else
			{
			    // Calculate Holdoff Time.  
		        int nCalcHoldoffTime2 = nTrunkRecoveryTimer + nTrunkingHoldoffTime + 10;
		       
	    	    tabResult[0] = Boolean.FALSE;
				tabResult[1] = Integer.toString(nCalcHoldoffTime2);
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
