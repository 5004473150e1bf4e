/*
 * Runs before the LSS configuration is written. It re-applies channel field states and then,
 * unless the operation is a plain save, checks the user's values against limits read from the
 * device. validate reads the frequency fields, sets the autocalculate and rx enablement, and
 * copies the requested time reference into a hidden field. It then fetches six device values over
 * SNMP in one call and compares tx power, battery-backup power, and the tx and rx frequencies
 * against them. Each failure shows an ErrorPopup, writes the device limits into the matching
 * fields, and returns false. The domain-name check of the network services window runs last.
 */
package css.metadata.lss.validation;

import css.core.appservices.cs.ConnectionService;
import css.core.appservices.das.SnmpEngineUtilities;
import css.core.util.CSSUtilities;
import css.core.util.CssConstants;
import css.core.util.popup.ErrorPopup;
import css.metadata.common.validation.DnsComputation;
import css.metadata.common.validation.ValidationUtilities;

import java.util.Enumeration;

import pnm.config.configwindow.Window;
import pnm.config.configwindow.XField;
import pnm.config.configwindow.XWindow;
import pnm.config.deviceIfc.ObjectValidatorIfc;
import pnm.util.Audit;

/**
 * This verifies that the frequencies are correct.
 */
public class LssWriteValidator implements ObjectValidatorIfc, CssConstants {
    private static final String FILE = "LssWriteValidator";
    /**
     * These names are compared against args[0]; either one skips every device query and check
     * below.
     */
    private static final String SAVE_OPERATION="save";
    private static final String SAVEAS_OPERATION="save as";


    /**
     * args[0] must be present and names the operation. The method returns true to allow the write,
     * and false after an error has been reported.
     */
    public boolean validate(Object[] args) {	
        Audit.audit(1009, FILE, "Enter validate(): args = " + args);
        int txFreqVal;
        int rxFreqVal;
        // The six device fields requested in one SNMP call. Index order matters when maxMinValues
        // is parsed: 0–1 are the power limits, 2–3 the tx frequency limits, and 4–5 the rx
        // frequency limits.
        String[] power=new String[6];
        Object tmpstr1=null;
        Object tmpstr2=null;
        int powOutActMin=0;
        int powOutActMax=0;
        int tmp3=0;
        int tmp4=0;
        int tmp5=0;
        int tmp6=0;
        int fieldPowOut=0;
        int fieldPowBattBck=0;
        Object tmpstr3=null;
        Object tmpstr4=null;
        Object fieldMinFreqObj=null;
        Object fieldMaxFreqObj=null;
        Object powOutActMinField=null;
        Object powOutActMaxField=null;
        ErrorPopup error=new ErrorPopup();

        power[0]="lss_Tx_PwrOut_Min";
        power[1]="lss_Tx_PwrOut_Max";
        power[2]="brExciterTxMinFreq";
        power[3]="brExciterTxMaxFreq";
        power[4]="brReceiverRxMinFreq";
        power[5]="brReceiverRxMaxFreq";
        XField powerMinMaxField = null;
        XField powerDevActField = null;
        XField freqMinObj = null;
        XField freqMaxObj = null;
        
        String deviceIP=ConnectionService.getIPAddress();

        CSSUtilities.waitForWindowReady("lss_channel");
		
        //Auto Frequency checking
        XField autoFreq = CSSUtilities.getField("lss_channel", "lss_autocalculate_freq");
        XField rxFreqField = CSSUtilities.getField("lss_channel", "lss_channel_rx_freq");
        
        XField txFreqField=CSSUtilities.getField("lss_channel", "lss_channel_tx_freq");
        
        // These parse outside the try, so unparseable tx or rx text throws out of validate rather
        // than reaching the error popup.
        txFreqVal = ValidationUtilities.frequencyToInt(txFreqField.get_current_value());
        rxFreqVal = ValidationUtilities.frequencyToInt(rxFreqField.get_current_value());
        
        // This is the same rule ReadValidator applies after a read. An autocalculate value of 1
        // locks the rx field, and autocalculate is editable only for the two upper tx bands.
        if(autoFreq != null){ 
        	if ( Integer.parseInt(autoFreq.get_current_value()) == 1)
        		CSSUtilities.disableField(rxFreqField);
        	if ( (txFreqVal  >= 851006250 && txFreqVal  <= 869993750 ) 
    				|| (txFreqVal  >= 762006250 && txFreqVal  <= 775993750 ) )
        		CSSUtilities.enableField(autoFreq);
        }
        
        //Time Reference Requested
        XField brTimeRefReqField = CSSUtilities.getField( "lss_configuration", "brTimeRefReq");
        XField hiddenBrTimeRefActField = CSSUtilities.getField( "lss_configuration", "hiddenBrTimeRefAct");
        // The requested time reference becomes the hidden field's saved value, which
        // ReadValidator.validateTimeReference later reads. This runs for every operation, save and
        // save as included.
        CSSUtilities.setFieldSavedValue(hiddenBrTimeRefActField, brTimeRefReqField.get_current_value());
        
        // Save and save as skip the device checks.
        if (!SAVE_OPERATION.equals(args[0]) && !SAVEAS_OPERATION.equals(args[0])) {
        	try {
        		// Any SNMP failure or non-numeric reply is caught below and ends as a generic
        		// popup and false.
        		String [] maxMinValues = SnmpEngineUtilities.getDeviceFieldValues(deviceIP, power);
        		
        		powOutActMin =  Integer.parseInt(maxMinValues[0]);
        		tmpstr1 =  maxMinValues[0];
        		powOutActMax =  Integer.parseInt(maxMinValues[1]);
        		tmpstr2 =  maxMinValues[1];
        		tmp3 = Integer.parseInt(maxMinValues[2]);
        		// Frequency limits are kept raw in tmp3..tmp6 for comparison and as whole-MHz
        		// strings for display. Integer division truncates, so 136500000 shows as "136".
        		tmpstr3 = Integer.toString( tmp3 / 1000000 );
        		tmp4 = Integer.parseInt(maxMinValues[3]);
        		tmpstr4 = Integer.toString( tmp4 /1000000);
        		tmp5 = Integer.parseInt(maxMinValues[4]);
        		fieldMinFreqObj= Integer.toString(tmp5/1000000 );
        		tmp6 = Integer.parseInt(maxMinValues[5]);
        		fieldMaxFreqObj= Integer.toString( tmp6/1000000 );
        		
        		XWindow xwindow = null;
        		// Finds the lss_configuration window by case-insensitive name and stops at the
        		// first match.
        		Enumeration windows = Window.getInstances();
        		while (windows.hasMoreElements()) 
        		{
        			xwindow = (XWindow)windows.nextElement();
        			if(xwindow.get_window_name().equalsIgnoreCase("lss_configuration"))
        				break;
        		}
        		Enumeration fields = xwindow.getFieldsInWindow();
        		
        		// If a field is not found, fieldPowOut or fieldPowBattBck stays 0 and the XField
        		// reference stays null.
        		while (fields.hasMoreElements())
        		{
        			XField fld = (XField)fields.nextElement();
        			String fieldName = fld.get_field_name();
        			
        			if ( fieldName.equalsIgnoreCase("hwconfig_txPowerOut") ) 
        				fieldPowOut = Integer.parseInt(fld.get_current_value());
        			else if ( fieldName.equalsIgnoreCase("lssPwrSupplyTxPwrLvlBattBck"))
        				fieldPowBattBck = Integer.parseInt(fld.get_current_value());
        			else if ( fieldName.equalsIgnoreCase("lss_Tx_PwrOut_Min") )
        				powerMinMaxField = fld;
        			else if ( fieldName.equalsIgnoreCase("lss_Tx_PwrOut_Max") )
        				powerDevActField = fld;
        		}
        		
        		// Bounds are inclusive, so a value equal to the device minimum or maximum passes.
        		// On failure, the device power limits are written into the window's min and max
        		// fields for the user to see.
        		if ( fieldPowOut > powOutActMax || fieldPowOut < powOutActMin ) {
        				error.display("Tx Power Out value is not in range of the device minimum " + powOutActMin +
        						" (Watts) and maximum " + powOutActMax +  " (Watts).");
        				CSSUtilities.setFieldValue(powerMinMaxField, (String)tmpstr1 );
        				CSSUtilities.setFieldValue(powerDevActField, (String)tmpstr2 );
        				Audit.audit(1010, FILE, "Exit validate() return false");
        				return false;
        		}
        		
        		// Battery-backup power must fit the same device range as normal power out.
        		if ( fieldPowBattBck > powOutActMax || fieldPowBattBck < powOutActMin ) { 
        				error.display("Tx Power Level Battery Backup value is not in range of the device minimum " + 
        						powOutActMin + " (Watts) and maximum " + powOutActMax + " (Watts).");
        				CSSUtilities.setFieldValue(powerMinMaxField, (String)tmpstr1 );
        				CSSUtilities.setFieldValue(powerDevActField, (String)tmpstr2 );
        				Audit.audit(1010, FILE, "Exit validate() return false");
        				return false;
        		}

        		// powerMinMaxField and powerDevActField are reused from here on for the rx min and
        		// max frequency fields of lss_channel.
        		freqMinObj = CSSUtilities.getField("lss_channel", "brExciterTxMinFreq");
        		freqMaxObj = CSSUtilities.getField("lss_channel", "brExciterTxMaxFreq");
        		powerMinMaxField = CSSUtilities.getField("lss_channel", "brReceiverRxMinFreq");
        		powerDevActField = CSSUtilities.getField("lss_channel", "brReceiverRxMaxFreq");
        			
        		//validating frequencies
        		if ( txFreqVal > tmp4 || txFreqVal < tmp3) {
        			// Example: with device limits 136000000 and 174000000, a tx value of 175000000
        			// fails, and the fields show "136" and "174".
        			error.display("Tx Frequency value is not in range of the device minimum " + 
							tmp3/1000000 + " (MHz) and maximum " + tmp4/1000000 + " (MHz).");
	    				CSSUtilities.setFieldValue(freqMinObj, (String)tmpstr3 );
	    				CSSUtilities.setFieldValue(freqMaxObj, (String)tmpstr4 );
        			Audit.audit(1010, FILE, "Exit validate() return false");
        			return false;
        		}
        		
        		// The rx check uses the receiver limits tmp5 and tmp6 and writes them to the rx
        		// min and max fields.
        		if ( rxFreqVal > tmp6 || rxFreqVal < tmp5) {
        			error.display("Rx Frequency value is not in range of the device minimum " + 
							tmp5/1000000 + " (MHz) and maximum " + tmp6/1000000 + " (MHz).");
	    				CSSUtilities.setFieldValue(powerMinMaxField, (String)fieldMinFreqObj );
	    				CSSUtilities.setFieldValue(powerDevActField, (String)fieldMaxFreqObj );
        			Audit.audit(1010, FILE, "Exit validate() return false");
        			return false;
        		}
        		
        		//Check the domain names of the network services window
        		if(false == DnsComputation.checkDomainName("lss_network_services")){
        			// The domain-name check runs only after every range check has passed. No popup
        			// or audit is issued here on failure.
        			return false;
        		}
				
        	} catch (Exception ex) {
        		// Any exception in the device block, including a missing window or field, ends in
        		// the same generic popup and false.
        		ex.printStackTrace();
        		error.display("Exception error found!");
        		Audit.audit(1002, FILE, "Exit validate() return false because exception was catch");
        		return false;
        	}
        }
        
        Audit.audit(1010, FILE, "Exit validate() return true");
        
        return true;
    }
}
