/*
 * Propagates a hardware-platform selection to a hidden trigger field and a dummy field, but only
 * when it differs from the value last recorded in the dummy field. Each compute call made outside
 * window population re-runs initVariables to locate the fields and the site, channel and
 * configuration windows, polls until those windows finish populating, then fires set_value events.
 * The dummy field acts as memory: after a change it holds the new value, so the next call compares
 * against that. The result array is always {TRUE, "0", 0}.
 */
package css.metadata.isr.validation;

import css.core.util.CSSUtilities;
import css.core.util.CssConstants;

import java.util.Enumeration;
import java.util.Vector;

import pnm.config.configwindow.ComputationIfc;
import pnm.config.configwindow.Window;
import pnm.config.configwindow.XField;
import pnm.config.configwindow.XWindow;
import pnm.config.misc.Constants;
import pnm.util.Audit;
import pnm.util.PnmEvent;
import pnm.util.PnmEventDistributor;

public class HardwarePlatformComputation implements ComputationIfc,CssConstants,Constants
{
	private static final String FILE = "HardwarePlatformComputation";
	private XField m_trigger=null;
	private XWindow m_chWindow=null;
	private XWindow m_siteWindow = null;
	private XWindow m_cfgWindow = null;
	private XField m_txFreqBand = null;
	private XField m_dummyTriggerReq=null;
	private String m_fldValue=null;
	/**
	 * Last propagated platform value, re-read from dummy_HardwarePlatReq on every initVariables
	 * call; null until that field is found.
	 */
	private String m_dummyFldValue=null;

	public HardwarePlatformComputation()
	{
		
	}
	public Object[] compute(Vector fieldValueList,Object wnd)
	{
		Audit.audit(1009, FILE,
						"Enter compute(): fieldValueList = " + fieldValueList);
		Object[] rtnValues=null;			
   		rtnValues =new Object[3];
		rtnValues[0]=Boolean.TRUE;
		rtnValues[1]="0";
		rtnValues[2]=new Integer(0);
		int populating_window = ((XWindow) wnd).get_populating_window();
		// Any non-zero populating state skips the lookup, the wait and the events; only the
		// default result is returned.
		if (populating_window == 0)
		{
			initVariables((XWindow) wnd);
			// wait till channel configuration window is populated 
			try {
				int sleepTime = CSSUtilities.getMetadataSleepTime();
				int sleepCount = CSSUtilities.getMetadataSleepCount();
				
				// wait for the freq band field to be populated
				// if the user selects the values the runtime 
				// population check may not have been made.
				for (int i = 0; i < sleepCount; i++) {
					// if the channel window is not populating or
					// configuration window is not populating, then
					// return as there is no need to wait
					if (! ((m_chWindow.get_populating_window() == 1) ||
						   (m_cfgWindow.get_populating_window() == 1) ||
						   (m_siteWindow.get_populating_window() == 1))) {
						break;
					}
										
					// Waits at most sleepCount times sleepTime ms, e.g. 10 polls of 100 ms give up
					// after one second and proceed even if a window is still populating. An
					// exception here, such as from a window initVariables did not find, is logged
					// and the events below still run.
					Thread.sleep(sleepTime);
				}
				
			}
			catch (Exception e) {
				// Default outside try!
				Audit.audit(1002, FILE, 
					e.toString() + " : While waiting for Channel window to be populated");

			}
			
			try{
				String fieldname=(String)fieldValueList.elementAt(0);
				String value=(String)fieldValueList.elementAt(1);
		
				// Example: the dummy holds "1" and the user picks "2": the trigger and the dummy
				// both receive "2", then the trigger is reset to "0". A null dummy value skips
				// propagation.
				if( (m_dummyFldValue != null) &&	(!m_dummyFldValue.equals(value)) ) {
					Object[] parms=new Object[2];
					parms[0]=value;
					parms[1]=new Boolean(false);
					PnmEvent event = new PnmEvent("fld3__set_value", parms);
					PnmEventDistributor.generateEvent(event,m_trigger);	
					PnmEventDistributor.generateEvent(event,m_dummyTriggerReq);	
					parms=new Object[2];
					parms[0] = "0";
					parms[1] = new Boolean(false);
					// Only the trigger is reset; the dummy keeps the new value as the comparison
					// base for the next call.
					PnmEventDistributor.generateEvent(new PnmEvent("fld3__set_value", parms),m_trigger);				
				}
			}
			catch(Exception e){
				Audit.error(FILE, "Configured field has a non numeric value");
			}
		}	
		Audit.audit(1010, FILE,
					"Exit compute(): rtnValues = " + rtnValues);		
		return rtnValues;
	}
	/**
	 * Lookup depends on field order: when dummy_HardwarePlatReq's current value is "0", it is
	 * replaced by the saved value of brHardwarePlatReq; if that field comes later, the inner loop
	 * drains the rest of the enumeration to find it, which also ends the outer loop.
	 */
	private void initVariables(XWindow wnd)
	{
        Enumeration fields =wnd.getFieldsInWindow();
		XField f = null;
		int found = 0;
		while (fields.hasMoreElements()){
			f=(XField) fields.nextElement();
			String fieldname=f.get_field_name();
 
			if(fieldname.equalsIgnoreCase("brHardwarePlatReq")) {
				m_fldValue=f.get_saved_value();
			}

			if(fieldname.equalsIgnoreCase("hdHardwarePlat")) {
				m_trigger=f;
			}

			if(fieldname.equalsIgnoreCase("dummy_HardwarePlatReq")) {
				m_dummyTriggerReq=f;
				m_dummyFldValue=f.get_current_value();
				if(m_dummyFldValue.equals("0")) {
					if(m_fldValue!=null) {
						m_dummyFldValue=m_fldValue;
					}
					else {
						// saved value not seen yet, look for it in the remaining fields
						while (fields.hasMoreElements()){
							f=(XField) fields.nextElement();
							fieldname=f.get_field_name();
							if(fieldname.equalsIgnoreCase("brHardwarePlatReq")) {
								m_dummyFldValue=f.get_saved_value();
							}
							if(fieldname.equalsIgnoreCase("hdHardwarePlat")) {
								m_trigger=f;
							}
						}
					}
				}
			}
		}
		 // get the channel configuration and site windows
		 Enumeration wndList = Window.getInstances();		 
		 while ( wndList.hasMoreElements() ) {
			 XWindow tempWnd = (XWindow) wndList.nextElement();
			 String wndName = tempWnd.get_window_name();
			 // There is no break, so if several windows share a name, the last one enumerated is
			 // kept.
			 if(wndName.equalsIgnoreCase("isr_site")) {
				 m_siteWindow = tempWnd;
			 }
			 else if( wndName.equalsIgnoreCase("isr_channel") ) {
				 m_chWindow = tempWnd;
			 }
			 else if( wndName.equalsIgnoreCase("isr_configuration") ) {
				 m_cfgWindow = tempWnd;
			 }		 
		 }						
	}
}
