/*
 * Sums the trunk recovery timeout and the holdoff timer plus 10 from the site window, but first
 * derives a holdoff timer when it is zero and the actual holdoff time exceeds that minimum. The
 * derived value is written into the scSiteTrnkgHoldoffTime field of the calling window, so the
 * returned total then equals the actual value. Results keep the FALSE, string, 0 layout, with the
 * defaults returned on any failure.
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

public class SscHoldoffTimeValidation implements ComputationIfc, CssConstants 
{
    private static final CssLogger LOG = CssLogger.getCssLogger(
            SscHoldoffTimeValidation.class);

    public SscHoldoffTimeValidation()
    {
    }
    
    public  Object[] compute(Vector p_oCompanions, Object p_oWindow)
    {
        LOG.enter("compute", new Object[]{p_oCompanions,p_oWindow});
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
		    // Without the site window nothing is read or written, and the defaults are returned.
		    if( oWindow== null) {
		    	 LOG.error("compute - xwindow variable: Null pointer dereference");		    	
                 LOG.exit("compute", tabResult);
                 return tabResult;
		    }
            Enumeration oEnum = oWindow.getFieldsInWindow();
            while(oEnum.hasMoreElements())
            {
                oField = (XField)oEnum.nextElement();
                sfieldName = oField.get_field_name();
                if(sfieldName.equalsIgnoreCase("scSiteTrunkRecoveryTimeoutTimer")) {
               	  nTrunkRecoveryValue = Integer.parseInt(oField.get_current_value()); 
                }else if(sfieldName.equalsIgnoreCase("scSiteTrnkgHoldoffTime")) {
                	nHoldoffTimerValue = Integer.parseInt(oField.get_current_value()); 
                }
                else if(sfieldName.equalsIgnoreCase("scSiteTrnkgHoldoffTimeActual")) {
                	nHoldoffTimeActualValue = Integer.parseInt(oField.get_current_value()); 
                }
            } // end for each XField
            
            // find the minimum holdoff time allowed by the system
            nTotalHoldofftime = nTrunkRecoveryValue +nHoldoffTimerValue +10 ;
            // Parsed as (total < actual) == true. Example: recovery 30, holdoff 0 and actual 100
            // give a minimum of 40 < 100, so the timer becomes 100 - 40 = 60.
            if(nTotalHoldofftime < nHoldoffTimeActualValue == true)  //Automatically derive the holdoff timer from the actual value
            {
            	// A non-zero holdoff timer is never overwritten; only a zero timer is derived.
            	if(nHoldoffTimerValue == 0)
                {     
            		// Change field value in controller         
            		 nHoldoffTimerValue = nHoldoffTimeActualValue - nTotalHoldofftime;
            		 
            		// Get the Holdoff timer field and set its new value
            		 XField OHoldofftimer = CSSUtilities.getField(((XWindow)p_oWindow).get_window_name(), "scSiteTrnkgHoldoffTime"); 
                     // The field is looked up in the calling window rather than site_window, and
                     // p_oWindow must be an XWindow or the cast throws into the catch below.
                     // Set_Value then receives the new string and Boolean.FALSE.
                     Object[] tabValue = new Object[2];
                     tabValue[0]=Integer.toString(nHoldoffTimerValue);
                     tabValue[1]=Boolean.FALSE;
                     // Set new vaue back in field
                     OHoldofftimer.Set_Value(tabValue);
                }
             }
            
            if (nHoldoffTimerValue == 0)
            {    
                 tabResult[0]=Boolean.FALSE;            
                 tabResult[1]=Integer.toString(nHoldoffTimerValue);
                 tabResult[2]= new Integer(0);
            }
            else
            {
                // With the derived 60, this gives 30 + 60 + 10 = 100, matching the actual value.
                nTotalHoldofftime = nTrunkRecoveryValue +nHoldoffTimerValue +10 ;              
                 tabResult[0]=Boolean.FALSE;            
                 tabResult[1]=Integer.toString(nTotalHoldofftime);
                 tabResult[2]=new Integer(0);
            }
             
        }
        catch(Exception e)
        {
        	// Only a message is logged here, without the exception, and tabResult keeps its
        	// defaults.
        	LOG.error("compute - Error in computing dependency for field:" +
                      " scSiteTrnkgHoldoffTimeActual value");           
        }
        LOG.exit("compute",tabResult);
        
        return tabResult;
    }    
    

	}
