/*
 * Reacts to a change in the receiver frequency band by writing that band's minimum Rx frequency
 * into the channel window's brReceiverRxFreq field and deciding whether brAutocalculateFreq is on.
 * Each compute call made outside population runs initVariables to find the channel and
 * configuration windows and four fields, waits for those windows to finish populating, then fires
 * set_value events in a fixed order: Rx frequency, trigger set to the band code, auto-calculate,
 * and trigger reset to "0". The result array is always {TRUE, "0", 0}.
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
import pnm.ui.PnmField;
import pnm.util.Audit;
import pnm.util.PnmEvent;
import pnm.util.PnmEventDistributor;

public class RxBandComputation implements ComputationIfc,CssConstants,Constants
{

	private static final String FILE = "RxBandComputation";
	private XField m_trigger=null;
	private XWindow m_chWindow=null;
	private XWindow m_cfgWindow = null;
	/**
	 * Tx band field in this window, read to compare against the newly chosen Rx band.
	 */
	private XField m_txFreqBand = null;
	private XField m_autocalc = null;
	/**
	 * Despite its name, this holds the channel window's brReceiverRxFreq field, which receives a
	 * frequency rather than a band.
	 */
	private XField m_rxFreqBand = null;

	private final String BAND700 = "3";
	private final String BAND800 = "2";
	private final String VHF1 = "4";
    private final String VHF2 = "5";
    private final String UHF0 = "6";
    private final String UHF1 = "7";
    private final String UHF2 = "8";
    private final String UHF3 = "9";
    private final String UHF4 = "10";

	/**
	 * Minimum Rx frequencies per band code, sent to the field verbatim as strings.
	 */
	private final String MIN_700_RX_RANGE = "792.00625";
	private final String MIN_800_RX_RANGE = "806.00625";
	private final String MIN_VHF1_RX_RANGE = "132.00000";
	private final String MIN_VHF2_RX_RANGE = "150.00000";
	private final String MIN_UHF0_RX_RANGE = "380.00000";
	private final String MIN_UHF1_RX_RANGE = "403.00000";
	private final String MIN_UHF2_RX_RANGE = "438.00000";
	private final String MIN_UHF3_RX_RANGE = "470.00000";
	private final String MIN_UHF4_RX_RANGE = "494.00000";
	
	public RxBandComputation()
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
		if(populating_window == 0)
		{
			initVariables((XWindow) wnd);
			// wait till channel and configuration windows are populated 
			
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
										
					// Stops early once neither window reports populating == 1; otherwise gives up
					// after sleepCount sleeps of sleepTime ms and carries on.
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
				String freqBandValue=(String)fieldValueList.elementAt(1);
				String txFreqBandValue = m_txFreqBand.get_current_value();
				// Codes with no entry below, including "1", leave "0" as the Rx frequency written.
				String rxFreqValue = "0";
                if (freqBandValue.equals(BAND700) == true) {
					rxFreqValue = MIN_700_RX_RANGE;
				}
                else if(freqBandValue.equals(BAND800) == true) {
                    rxFreqValue = MIN_800_RX_RANGE;
                }
				else if(freqBandValue.equals(VHF1) == true) {
					rxFreqValue = MIN_VHF1_RX_RANGE;
				}
                else if(freqBandValue.equals(VHF2) == true) {
                    rxFreqValue = MIN_VHF2_RX_RANGE;
                }
                else if(freqBandValue.equals(UHF0) == true) {
                    rxFreqValue = MIN_UHF0_RX_RANGE;
                }
                else if(freqBandValue.equals(UHF1) == true) {
                    rxFreqValue = MIN_UHF1_RX_RANGE;
                }
                else if(freqBandValue.equals(UHF2) == true) {
                    rxFreqValue = MIN_UHF2_RX_RANGE;
                }
                else if(freqBandValue.equals(UHF3) == true) {
                    rxFreqValue = MIN_UHF3_RX_RANGE;
                }
                else if(freqBandValue.equals(UHF4) == true) {
                    rxFreqValue = MIN_UHF4_RX_RANGE;
                }
                
				Object[] parms = new Object[2];

                // Update the brReceiverRxFreq field for the selected band
				parms[0]=rxFreqValue;
				parms[1]=Boolean.FALSE;
				PnmEventDistributor.generateEvent(new PnmEvent("fld3__set_value", parms),m_rxFreqBand);
                // The Rx field is always made editable first, then locked again for code "1" and,
                // further below, when the Tx and Rx bands match.
                m_rxFreqBand.setDisabledByDependency(true);
				// enable the rx freq field
				PnmField.setEditable(m_rxFreqBand.get_field_id(), true);
				if (freqBandValue.equals("1")) {
					PnmField.setEditable(m_rxFreqBand.get_field_id(), false);
				}

				// Add an event to the field to trigger the compute
				parms = new Object[2];
				parms[0] = freqBandValue;
				parms[1] = new Boolean(false);
				// The trigger briefly holds the band code and is reset to "0" at the end, so each
				// compute produces a change on hdRxFreqBand.
				PnmEventDistributor.generateEvent(new PnmEvent("fld3__set_value", parms),m_trigger);				

				// disable the Auto Calculate Freq field
				// if Tx & Rx Freq bands do not match for 700 & 800 bands
				if(((txFreqBandValue.equals(BAND700 )== true) && 
					(freqBandValue.equals(BAND700)== true)) ||
					((txFreqBandValue.equals(BAND800 )== true) &&
					(freqBandValue.equals(BAND800 )== true)))
				{
                    // Matched pair: Tx and Rx are both "3" or both "2". For example, Tx "2" with
                    // Rx "2" writes 806.00625, sets auto-calculate to "1", makes it editable and
                    // locks the Rx frequency field.
                    parms = new Object[2];
                    parms[0]="1";
					parms[1]=Boolean.FALSE;
					PnmEventDistributor.generateEvent(new PnmEvent("fld3__set_value", parms),m_autocalc);
                    m_autocalc.set_field_state(1);
                    PnmField.setEditable(m_autocalc.get_field_id(), true);

                    PnmField.setEditable(m_rxFreqBand.get_field_id(), false);
				}
				else {
					// Any mismatch, e.g. Tx "3" with Rx "2", sets auto-calculate to "2", state 0
					// and not editable, while the Rx field keeps whatever editability was set
					// above.
					parms = new Object[2];
					parms[0]="2";
					parms[1]=Boolean.FALSE;
					PnmEventDistributor.generateEvent(new PnmEvent("fld3__set_value", parms),m_autocalc);
                    m_autocalc.set_field_state(0);
                    PnmField.setEditable(m_autocalc.get_field_id(), false);
				}

				// reset the trigger value
				parms = new Object[2];
				parms[0]="0";
				parms[1]=new Boolean(false);
				PnmEventDistributor.generateEvent(new PnmEvent("fld3__set_value", parms),m_trigger);	

			}
			catch(Exception e){
				// Any failure after the wait lands here, including a null field from
				// initVariables; events already sent are not undone.
				Audit.error(FILE,"Configured field has a non numeric value");
			}
		}	
		
		Audit.audit(1010, FILE,
					"Exit compute(): rtnValues = " + rtnValues);		
		
		return rtnValues;
	}
	/**
	 * Runs on every compute, so fields and windows are located again each time rather than cached
	 * once.
	 */
	private void initVariables(XWindow wnd)
	{
		 // get the channel and configuration windows
		 Enumeration wndList = Window.getInstances();
		 int found = 0;
		 // found counts matches, not distinct names, so two windows named isr_channel would end
		 // the search before isr_configuration is seen.
		 while ( wndList.hasMoreElements() && found < 2) {
			 XWindow tempWnd = (XWindow) wndList.nextElement();
			 String wndName = tempWnd.get_window_name();
			if( wndName.equalsIgnoreCase("isr_channel") ) {
				m_chWindow = tempWnd;
				 ++found;
			}
			else if(wndName.equalsIgnoreCase("isr_configuration")) {
				m_cfgWindow = tempWnd;
				 ++found;
			 }
        }
        
        Enumeration fields =wnd.getFieldsInWindow();
		XField f = null;
		found = 0;
		int max_fields = 2;
		// Same early stop after two matches; fields not found keep the value from a previous call,
		// or null on the first call.
		while (fields.hasMoreElements() && (found < max_fields)){
			f=(XField) fields.nextElement();
			String fieldName=f.get_field_name();
			
			if(fieldName.equalsIgnoreCase("hdRxFreqBand")){
				m_trigger=f;
				++found;
			}
 			else if(fieldName.equalsIgnoreCase("brExciterTxFreqBandReq")) {
				m_txFreqBand=f;
				++found;
			}
 		}

		// get the brAutocalculateFreq and brReceiverRxFreq fields
		fields = m_chWindow.getFieldsInWindow();
		found = 0;
		while (fields.hasMoreElements() && (found < max_fields)){
			f=(XField) fields.nextElement();
			String fieldName=f.get_field_name();
			if(fieldName.equalsIgnoreCase("brAutocalculateFreq")){
				m_autocalc=f;
				++found;
			}
			else if (fieldName.equalsIgnoreCase("brReceiverRxFreq")) {
                // This is the "Current" Rx Freq Req field in the
                // Channel Configuration Window 
				m_rxFreqBand=f;
				++found;
			}
		}
	 }
}
