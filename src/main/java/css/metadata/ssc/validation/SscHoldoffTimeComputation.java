/*
 * Computes the total trunking holdoff time from the site window's fields. It reads the trunk
 * recovery timeout and the holdoff timer, then returns their sum plus 10 as the dependency value,
 * or "0" when the holdoff timer is zero. The result is always Boolean.FALSE, a numeric string and
 * Integer 0, and any failure leaves the defaults in place.
 */
package css.metadata.ssc.validation;

import css.core.util.CSSUtilities;
import css.core.util.CssConstants;
import css.core.util.CssLogger;

import java.util.Enumeration;
import java.util.Vector;

import pnm.config.configwindow.ComputationIfc;
import pnm.config.configwindow.XField;
import pnm.config.configwindow.XWindow;

public class SscHoldoffTimeComputation implements ComputationIfc, CssConstants 
{
    private static final CssLogger LOG = CssLogger.getCssLogger(
            SscHoldoffTimeComputation.class);

    public SscHoldoffTimeComputation()
    {
    }
    
    public  Object[] compute(Vector p_oCompanions, Object p_oWindow)
    {
        LOG.enter("compute", new Object[]{p_oCompanions,p_oWindow});
        // Defaults are set before the try so that the early return and the exception path both
        // give FALSE, "0" and 0.
        Object[] tabResult = new Object[3];
        XWindow oWindow = null;
        XField oField = null;
       
        String sfieldName = null;
        int nHoldoffTimeActualValue = 0;
        int   nHoldoffTimerValue = 0;
        int  nTrunkRecoveryValue = 0;
        int nTotalHoldofftime = 0 ;
        tabResult[0]=Boolean.FALSE;
        tabResult[1]="0";
        tabResult[2]=new Integer(0) ;
           
        try
        { 
            // Get the site window and iterate through its fields for the holdoff related values
		    oWindow = CSSUtilities.getWindow("site_window");
		    if( oWindow== null) {
		    	 LOG.error("compute - xwindow variable: Null pointer dereference");		    	
                 LOG.exit("compute", tabResult);
                 return tabResult;
		    }
            Enumeration oEnum = oWindow.getFieldsInWindow();
            // Names match case-insensitively; a field that is not found keeps 0, and if a name
            // repeats, the last occurrence wins.
            while(oEnum.hasMoreElements())
            {
                oField = (XField)oEnum.nextElement();
                sfieldName = oField.get_field_name();
                if(sfieldName.equalsIgnoreCase("scSiteTrunkRecoveryTimeoutTimer")) {
               	  // Integer.parseInt throws on empty or non-numeric text; the catch below then
               	  // returns the defaults, because tabResult is only filled after the loop.
               	  nTrunkRecoveryValue = Integer.parseInt(oField.get_current_value()); 
                }else if(sfieldName.equalsIgnoreCase("scSiteTrnkgHoldoffTime")) {
                	nHoldoffTimerValue = Integer.parseInt(oField.get_current_value()); 
                }
                else if(sfieldName.equalsIgnoreCase("scSiteTrnkgHoldoffTimeActual")) {
                	nHoldoffTimeActualValue = Integer.parseInt(oField.get_current_value()); 
                }
            } // end for each XField
            if (nHoldoffTimerValue == 0)
            {    
                 tabResult[0]=Boolean.FALSE;            
                 tabResult[1]=Integer.toString(nHoldoffTimerValue);
                 tabResult[2]= new Integer(0);
            }
            else
            {
                // Example: recovery 30 and holdoff 20 give 30 + 20 + 10 = 60, returned as "60".
                nTotalHoldofftime = nTrunkRecoveryValue +nHoldoffTimerValue +10 ;              
                 tabResult[0]=Boolean.FALSE;            
                 tabResult[1]=Integer.toString(nTotalHoldofftime);
                 tabResult[2]=new Integer(0);
            }
             
        }
        catch(Exception e)
        {
        	// The logger also receives the exception, and tabResult keeps its defaults.
        	LOG.error("compute - Error in computing dependency for field:" +
                      " scSiteTrnkgHoldoffTimeActual value",e);
        }
        LOG.exit("compute",tabResult);
        
        return tabResult;
    }    
    

	}
