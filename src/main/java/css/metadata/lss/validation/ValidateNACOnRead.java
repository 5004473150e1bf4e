package css.metadata.lss.validation;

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

public class ValidateNACOnRead implements ObjectValidatorIfc, CssConstants,Constants
{  
  private final String FILE = "ValidateNACOnRead";

  /**
  * constructor
  */
  public ValidateNACOnRead(){}

  /** 
  * Rebuilds the network access code of the lss_site window from the system id
  * and the requested site access code index.
  * @param args validator arguments, only logged
  * @return always true
  */
  public boolean validate(Object[] args)
  {
    
    Audit.audit(1009, FILE,"Enter validate(): args = " + args);
    boolean ret = true;
    int SiteAccessCodeRequested = -1;
    XField lssNetworkAccessCode = null;
    int lssSystemAccessCode = -1;
    int oldLssSystemAccessCode = -1;
    Object szArr[] = new Object[2];
    XWindow lss_site = null;
    XWindow siteField = null;
    Enumeration lssSiteEnum = Window.getInstances();
    while(lssSiteEnum.hasMoreElements())
    {
	   // The window match is case-insensitive. The first window named lss_site ends the search.
	   siteField = (XWindow)lssSiteEnum.nextElement();
	   if (siteField.get_window_name().equalsIgnoreCase("lss_site")) 
       { 
		   lss_site = siteField;
		   break;
       } 		
    }
    // wait while the site window is still being populated from the device
    try{
       int CSSChannelTimeout = CSSUtilities.getMetadataSleepTime();
	   int sleep_counter = CSSUtilities.getMetadataSleepCount();
       // The wait is capped at sleep count times sleep time. After that the fields are read even
       // if the window is still populating.
       for(int j=0;j<sleep_counter;++j)
       {
         if (lss_site.get_populating_window() == 1) //Refresh is in progress
         {
            Thread.sleep(CSSChannelTimeout);               
         }
         else
         {
             break;
         }
	 }
	}
    catch(Exception e)
	{
	   Audit.audit(1009,FILE,"Exception on sleep: "+e);
    }
    // Fields are read from the last window enumerated. That is lss_site whenever the search above
    // found it.
    Enumeration fieldEnum = siteField.getFieldsInWindow();
    while(fieldEnum.hasMoreElements())
    {
      XField xField = (XField)fieldEnum.nextElement();          
      String fieldName = xField.get_field_name(); 
      if(fieldName.equalsIgnoreCase("lss_system_id"))
      {
        //the system id is held as a hex string
        lssSystemAccessCode = Integer.parseInt(xField.get_current_value(), 16);
        oldLssSystemAccessCode = lssSystemAccessCode;
      }
      else if(fieldName.equalsIgnoreCase("site_access_code_index_requested"))  
      {
         SiteAccessCodeRequested = Integer.parseInt(xField.get_current_value(), 10);
      }
      else if(fieldName.equalsIgnoreCase("lss_network_access_code"))  
      {
         lssNetworkAccessCode = xField;
      }
  }
  //upper digits come from the system id, the lowest hex digit from the requested index
  int oldSiteNac = oldLssSystemAccessCode & 0xFF0 | SiteAccessCodeRequested & 0x0F;
  // The value is written as upper-case hex with no leading zeros, so 0x0A5 becomes "A5".
  szArr[0]= Integer.toString(oldSiteNac,16).toUpperCase();;
  // The Boolean is passed with the new value in the fld3__set_value event payload.
  szArr[1]= new Boolean(true);
  // Setting both the saved and current value presumably keeps the field from being treated as
  // user-changed.
  lssNetworkAccessCode.set_saved_value((String)szArr[0]);
  lssNetworkAccessCode.set_current_value((String)szArr[0]);
  PnmEvent event = new PnmEvent("fld3__set_value", szArr);        
  PnmEventDistributor.generateEvent(event, lssNetworkAccessCode);
      
  Audit.audit(1010, FILE, "Exit validate(): result = " + ret);
  return ret;
 }
}
