/*
 * Decides whether brAutocalculateFreq is enabled, using the brExciterTxFreqBandReq value found in
 * a flat name/value list. Band codes "2" and "3" yield {TRUE, "1"}; any other code yields {FALSE,
 * "2"}; the third slot is always 0.
 */
package css.metadata.isr.validation;

import css.core.util.CssConstants;

import java.util.Enumeration;
import java.util.Vector;

import pnm.config.configwindow.ComputationIfc;
import pnm.config.configwindow.XField;
import pnm.config.configwindow.XWindow;
import pnm.util.Audit;

public class FreqBandValidator implements ComputationIfc,CssConstants
{
	
	private static final String FILE = "FreqBandValidator";
	/**
	 * These two codes are the strings returned in slot 1 of the result.
	 */
	private final int ENABLED = 1;
	private final int DISABLED = 2;
	
	public FreqBandValidator()
	{
		// nothing to do
		
	}
	
	/**
	 * method to validate dependent field brAutocalculateFreq
	 */	
	public Object[] compute(Vector fieldValueList,Object wnd){
		Object[] rtnValues=null;			
 		rtnValues =new Object[3];
		rtnValues[0]=Boolean.FALSE;
		rtnValues[1]= "N/A";
		rtnValues[2]=new Integer(0);
		boolean newValue = false;
		
		String freqBand = null;
		try{
			String tmp = null;
			String tmp1 = null;

			// the list holds name / value pairs
			for (int i = 0; i < fieldValueList.size(); ) {
				// get the name
				tmp = (String) fieldValueList.elementAt(i++);
				// A trailing name with no value ends the scan; when several pairs match, the last
				// one wins.
				if (i >= fieldValueList.size()) break;
				
				// get the value
				tmp1 = (String) fieldValueList.elementAt(i++);
				if (tmp.equalsIgnoreCase("brExciterTxFreqBandReq")) {
					freqBand = tmp1;
				}
			}

                // If no pair named brExciterTxFreqBandReq was present, freqBand is still null,
                // this call throws, and the catch leaves the defaults {FALSE, "N/A", 0}.
                if ((freqBand.equals("2")) || (freqBand.equals("3"))) {
                    rtnValues[0] = Boolean.TRUE;
                    rtnValues[1] = String.valueOf(ENABLED);
                    rtnValues[2] = new Integer(0);
                }
                else {
                    rtnValues[0] = Boolean.FALSE;
                    rtnValues[1] = String.valueOf(DISABLED);
                    rtnValues[2] = new Integer(0);
                }
			}
			catch(Exception e){
				Audit.audit(1001, FILE,"Error in computing dependency for field: brAutocalculateFreq value: "+newValue);
			}		
		return rtnValues;
	}
	/**
	 * Returns the first field in wnd whose name matches fName exactly (case-sensitive), or null
	 * when none does.
	 */
	private XField getFieldInWindow(String fName,Object wnd){
		
        Enumeration fields =((XWindow)wnd).getFieldsInWindow();
		XField f = null;
		XField fl = null;
		while (fields.hasMoreElements()){
			fl=(XField) fields.nextElement();
			if(fl.get_field_name().equals(fName)){
				f=fl;
				break;
			}
		}
		return f;		
	}
}
