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
import pnm.ui.PnmField;
import pnm.util.Audit;
import pnm.util.PnmEvent;
import pnm.util.PnmEventDistributor;

/**
 * Runs when the Tx frequency band changes and pushes the band into the Rx band request, the
 * auto-calculate field and the hdTxFreqBand trigger.
 */
public class FreqBandTrigger implements ComputationIfc,CssConstants,Constants
{
	private static final String FILE = "FreqBandTrigger";
	/**
	 * Static, so the last applied band is shared by every instance; initialize() seeds it so a
	 * reload of the same value fires nothing.
	 */
	private static String m_activeValue=null;
	private XField m_autocalc       = null;
	private XField m_trigger        = null;
	private XWindow m_chWindow      = null;
	private XWindow m_cfgWindow     = null;
	private XField m_rxFreqBand     = null;	
	
	/**
	 * Band codes as carried in the field values; 700 and 800 are the only bands that enable
	 * auto-calculation.
	 */
	private final String BAND800 = "2";
	private final String BAND700 = "3";
	
	public FreqBandTrigger()
	{
		// nothing to do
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
		
		// if populating skip, or else wait till channel configuration window is populated 
		int populating_window = ((XWindow) wnd).get_populating_window();
		// Only acts when this window is not itself being populated, so loading saved values fires
		// no cascade.
		if (populating_window == 0){
			initVariables((XWindow) wnd);
			// wait for channel to be awake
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
						   (m_cfgWindow.get_populating_window() == 1))) {
						break;
					}
										
					Thread.sleep(sleepTime);
				}
				
			}
			catch (Exception e) {
				// Default outside try!
				Audit.audit(1002, FILE, 
					e.toString() + " : While waiting for Channel window to be populated");

			}
			
			try{
				String fieldname = (String)fieldValueList.elementAt(0);
				String freqBandValue = (String)fieldValueList.elementAt(1);
				
				// Skips the cascade when the band matches the last applied one, so the repeat
				// compute that the trigger field's own events may raise cannot loop.
				if ((m_activeValue == null) ||
					(!m_activeValue.equalsIgnoreCase(freqBandValue))){
					m_activeValue = freqBandValue;		
					Object[] parms = new Object[2];

                    // Update the rxFreqBandReq field for the selected band
					parms[0]=freqBandValue;
					parms[1]=Boolean.FALSE;
					PnmEventDistributor.generateEvent(new PnmEvent("fld3__set_value", parms),m_rxFreqBand);
                    m_rxFreqBand.set_field_state(1);
                    PnmField.setEditable(m_rxFreqBand.get_field_id(), true);

                    // 700 and 800 set auto-calculate to "1" and make it editable; every other band
                    // forces "2" and locks it.
                    if (((freqBandValue.equals(BAND700) == true) ||
						 (freqBandValue.equals(BAND800) == true))) {
                        parms = new Object[2];
                        parms[0]="1";
						parms[1]=Boolean.FALSE;
						PnmEventDistributor.generateEvent(new PnmEvent("fld3__set_value", parms),m_autocalc);
                        m_autocalc.set_field_state(1);
                        PnmField.setEditable(m_autocalc.get_field_id(), true);

                        m_autocalc.setDisabledByDependency(true);
					}
					else {
						// Update the calculateFreq field for the selected band
						parms = new Object[2];
						parms[0]="2";
						parms[1]=Boolean.FALSE;
						PnmEventDistributor.generateEvent(new PnmEvent("fld3__set_value", parms),m_autocalc);
                        m_autocalc.set_field_state(0);
                        PnmField.setEditable(m_autocalc.get_field_id(), false);
						m_autocalc.setDisabledByDependency(true);

                    }
					// Add an event to the field to trigger the compute
					parms = new Object[2];
					parms[0] = freqBandValue;
					parms[1] = new Boolean(false);
					// Setting the trigger to the band and then back to "0" makes the next
					// selection a change again, even for the same band.
					PnmEventDistributor.generateEvent(new PnmEvent("fld3__set_value", parms),m_trigger);	
					
					// Now set the trigger value back to 0
					parms = new Object[2];
					parms[0] = "0";
					parms[1] = new Boolean(false);
					PnmEventDistributor.generateEvent(new PnmEvent("fld3__set_value", parms),m_trigger);	
				}
			}
			catch(Exception e){
				// Any failure is caught here, including a short value list or an unresolved field;
				// the return values stay at their defaults.
				Audit.error(FILE,"Configured field has a non numeric value");
			}
		}    
		
		Audit.audit(1010, FILE,
					"Exit compute(): rtnValues = " + rtnValues);
		 		
		return rtnValues;
	}
	/**
	 * Looks up the fields in this window, then both windows, then brAutocalculateFreq in the
	 * channel window; a missing isr_channel window makes the last lookup throw.
	 */
	private void initVariables(XWindow wnd){
		
        Enumeration fields =wnd.getFieldsInWindow();
		XField f = null;
		int found = 0;
		while (fields.hasMoreElements()){
			f=(XField) fields.nextElement();
			String fieldName=f.get_field_name();
			// If found == 2 exit
			if (found == 2) break;
			
			if(fieldName.equalsIgnoreCase("hdTxFreqBand")){
				m_trigger=f;
				++found;
			}
            else if(fieldName.equalsIgnoreCase("brReceiverRxFreqBandReq")){
                m_rxFreqBand=f;
				++found;
            }
		}	 
		 // get the channel configuration window
		 Enumeration wndList = Window.getInstances();		 
		 while ( wndList.hasMoreElements() ) {
			 XWindow tempWnd = (XWindow) wndList.nextElement();
			 String wndName = tempWnd.get_window_name();
			 if( wndName.equalsIgnoreCase("isr_channel") ) {
				 m_chWindow = tempWnd;
			 }
			 else if(wndName.equalsIgnoreCase("isr_configuration")) {
				 m_cfgWindow = tempWnd;
			 }
		 }
		 
		// get the auto calc freq field from the channel
		// configuration window
		fields = m_chWindow.getFieldsInWindow();
		while (fields.hasMoreElements()){
			f=(XField) fields.nextElement();
			String fieldName=f.get_field_name();
			if(fieldName.equalsIgnoreCase("brAutocalculateFreq")){
				m_autocalc=f;
				break;
			}
		}
	}
	public static void initialize(String value)
	{
		m_activeValue=value;
	}
}
