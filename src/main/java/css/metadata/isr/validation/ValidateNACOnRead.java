package css.metadata.isr.validation;

import css.core.util.CSSUtilities;
import css.core.util.CssConstants;

import java.util.Enumeration;

import pnm.config.configwindow.Window;
import pnm.config.configwindow.XField;
import pnm.config.configwindow.XWindow;
import pnm.config.deviceIfc.ObjectValidatorIfc;
import pnm.config.misc.Constants;
import pnm.util.Audit;
import pnm.util.PnmEvent;
import pnm.util.PnmEventDistributor;

/**
 * Derives the network access code from the site window's system ID and ACI and writes it into the
 * NAC field.
 */
public class ValidateNACOnRead implements ObjectValidatorIfc, CssConstants, Constants
{
  private final String FILE = "ValidateNACOnRead";

  public ValidateNACOnRead()
  {
    
    
  }
public boolean validate(Object[]  args)
{
  Audit.audit(1009, FILE, "Enter validate(): args = " + args);

  boolean result      = true;

  XWindow   window =  null;
  XField fld = null;
  XField field;
  XWindow window2 = null;

  String systemId = "";
  String aciRequested = "";
  int sysId = -1;
  int acir = -1;
  int nacB = -1;
  String nacValue = "";
  int sleepTime;
   int sleepCount;
        
        
   // Finds the first window named "isr_site", ignoring case.
   Enumeration configWindows = Window.getInstances();

        while(configWindows.hasMoreElements())
        {
            // get the next window locally
            window2 = (XWindow) configWindows.nextElement();
     
            // check to see if the requested name matches this one
            if(window2.get_window_name().equalsIgnoreCase("isr_site"))
            {
                // we have found a match, set the instance variable
                window =  window2;
                break;
            }
        }
 
    // Waits at most sleepCount * sleepTime ms while the window is populating; a timeout or
    // interruption is only logged and work goes on.
    try{
		sleepTime = CSSUtilities.getMetadataSleepTime();
		sleepCount = CSSUtilities.getMetadataSleepCount();
		int i = 0;
		//wait while the window is still being populated
		while(i < sleepCount && window.get_populating_window() == 1)
		{
			Thread.sleep(sleepTime);
			i++;
		}
	}
	catch(Exception ex)
	{
		Audit.audit(1009,FILE,"Exception on sleep: " + ex);
	}

   // window2 is the last window looked at, which is the site window only when the search above hit
   // its break.
   Enumeration fieldsInWin = window2.getFieldsInWindow();

    while(fieldsInWin.hasMoreElements())
    { 
    			 field = (XField)fieldsInWin.nextElement();
       
				String fName = field.get_field_name();
				// The system ID is hex and the ACI decimal; a field that is missing leaves its
				// value at -1.
				if(fName.equalsIgnoreCase("site_brSystemID"))
				{
						systemId = field.get_current_value();
						//convert to int
						sysId = Integer.parseInt(systemId, 16);
        }
        
				else if(fName.equalsIgnoreCase("brAciRequested"))
			  {
						aciRequested = field.get_current_value();
						//convert to int
						acir = Integer.parseInt(aciRequested, 10);
        }
				else if(fName.equalsIgnoreCase("isrnetworkaccesscode"))
				{
            fld = field;
        }
		}
		
		//get value for nac, this value has to be computed
     //get upper bits of nac from system id
	  nacB = sysId&0xff0;
     //get low nibble of nac from acir
    nacB = nacB | (acir&0xf);
		//get hex string
		nacValue = (Integer.toString(nacB, 16)).toUpperCase();

            // The value goes into both saved and current, so the field does not show as changed,
            // and the event updates the display.
            Object[] values = { nacValue, new Boolean(true) };
            fld.set_saved_value ((String)values[0]);
            fld.set_current_value ((String)values[0]);
            PnmEvent rd = new PnmEvent("fld3__set_value", values);
            PnmEventDistributor.generateEvent(rd, fld);
        
    



  Audit.audit(1010, FILE, "Exit validate(): result = " + result);

  // Always true; errors come out as exceptions.
  return result;

}
}
