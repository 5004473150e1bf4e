/*
 * Checks a base receiver's write request against limits read from the device. First it adjusts the
 * channel window: it disables the rx frequency field when autocalculate is on, and enables
 * autocalculate when the tx frequency lies in one of two fixed bands. Save and save-as requests
 * then pass at once. Any other request fetches power and frequency limits over SNMP, reads the
 * requested power values from the configuration window, and checks them and the channel
 * frequencies against those limits. The first failed check shows a popup, writes the device limits
 * back into the form, and returns false.
 */
package css.metadata.hpdbr.validation;

import css.core.appservices.cs.ConnectionService;
import css.core.appservices.das.SnmpEngineUtilities;
import css.core.util.CSSUtilities;
import css.core.util.CssConstants;
import css.core.util.popup.ErrorPopup;
import css.metadata.common.validation.ValidationUtilities;

import java.util.Enumeration;

import pnm.config.configwindow.Window;
import pnm.config.configwindow.XField;
import pnm.config.configwindow.XWindow;
import pnm.config.deviceIfc.ObjectValidatorIfc;
import pnm.config.misc.Constants;
import pnm.util.Audit;

/**
 * Class validates fields for Hp Digital Base Receiver 
 */

public class HpdBrWriteValidator implements ObjectValidatorIfc, CssConstants, Constants
{
	/**
	 * Tag passed to every Audit call so entry and exit records name this validator.
	 */
	private final String FILE						= "HpdBrWriteValidator";
	private static final String SAVE_OPERATION  	= "save";
	private static final String SAVEAS_OPERATION 	= "save as";
	private final int DISABLED = 2;
	/**
	 * Compared with the integer parsed from the autocalculate field; any other value leaves the rx
	 * frequency field untouched.
	 */
	private final int ENABLED  = 1;
	private final String HPDBR_CHANNEL_WINDOW 	   	= "hpdbr_channel";
	private final String HPDBR_AUTOCALC_FIELD 	   	= "hpdbr_autocalculate_freq";
	private final String HPDBR_RX_FREQ_FIELD 	   	= "brReceiverRxFreq";
	private final String HPDBR_TX_FREQ_FIELD 	   	= "brExciterTxFreq";
	private final String HPDBR_TX_FREQ_MIN     		= "brExciterTxMinFreq";
	private final String HPDBR_TX_FREQ_MAX     		= "brExciterTxMaxFreq";
	private final String HPDBR_RX_FREQ_MIN     		= "brReceiverRxMinFreq";
	private final String HPDBR_RX_FREQ_MAX     		= "brReceiverRxMaxFreq";
	private final String HPDBR_POWER_OUT_MIN   		= "brPwrAmpTxPwrOutMin";
	private final String HPDBR_POWER_OUT_MAX   		= "brPwrAmpTxPwrOutMax";
	/**
	 * Inclusive bounds of the two tx bands in which autocalculate is enabled, compared with the
	 * value from ValidationUtilities.frequencyToInt.
	 */
	private final int MIN_800_TX_RANGE          	= 851012500;
	private final int MAX_800_TX_RANGE  		   	= 869987500;	
	private final int MIN_700_TX_RANGE          	= 764012500;
	private final int MAX_700_TX_RANGE  		   	= 775987500;
	/**
	 * Method validates fields for Hp Digital Base Receiver
	 * Tx Power Out on hpdbr_configuration window field should be in range between min and max power specified by the device
	 * Battery Backup Power on hpdbr_configuration window field should be in range between min and max power specified by the device
	 * Tx Frequency on hpdbr_channel window field should be in range between min and max specified by the device
	 * Rx Frequency on hpdbr_channel window field should be in range between min and max specified by the device
	 */
	
	public boolean validate(Object[] args) {
		Audit.audit(1009, FILE,
				"Enter validate(): args = " + args);
		// The order of these six names fixes the index of each value in the array the SNMP query
		// returns.
		String[] attribs = new String[6];
		int minPower = 0;
		int maxPower = 0;
		int txFreqMin = 0;
		int txFreqMax = 0;
		int rxFreqMin = 0;
		int rxFreqMax = 0;
		int txFrequency = 0;
		int rxFrequency = 0;
		int powerOutReq = 0;
		int powerLvlBatBck = 0;
		String minMhzString = null;
		String maxMhzString = null;
		String minRxMhzString = null;
		String maxRxMhzString = null;
		String minPowerString = null;
		String maxPowerString = null;
		XField minPowField = null;
		XField maxPowField = null;
		XField txMinfreqField = null;
		XField txMaxfreqField = null;
		XField rxMinfreqField = null;
		XField rxMaxfreqField = null;
		Enumeration windowsEnum = null;
		Enumeration fieldsEnum = null;
		XWindow currentWindow = null;
		XField field = null;
		ErrorPopup errPop = new ErrorPopup ();
		String ipAddress = ConnectionService.getIPAddress();	
	
		//Set attributes
		attribs[0] = HPDBR_POWER_OUT_MIN;
		attribs[1] = HPDBR_POWER_OUT_MAX;
		attribs[2] = HPDBR_TX_FREQ_MIN;
		attribs[3] = HPDBR_TX_FREQ_MAX;
		attribs[4] = HPDBR_RX_FREQ_MIN;
		attribs[5] = HPDBR_RX_FREQ_MAX;
		
		//Gets the autocalculate and rx frequency fields from hpdbr_channel window
		CSSUtilities.waitForWindowReady(HPDBR_CHANNEL_WINDOW);
		XField autocalcField = CSSUtilities.getField(HPDBR_CHANNEL_WINDOW,HPDBR_AUTOCALC_FIELD );
		XField rxFreqField = CSSUtilities.getField(HPDBR_CHANNEL_WINDOW, HPDBR_RX_FREQ_FIELD);
		txFrequency = ValidationUtilities.frequencyToInt(CSSUtilities.getField(
				HPDBR_CHANNEL_WINDOW, HPDBR_TX_FREQ_FIELD).get_current_value());
		rxFrequency = ValidationUtilities.frequencyToInt(rxFreqField.get_current_value());
		// A missing autocalculate field skips both adjustments; a non-numeric value throws
		// NumberFormatException here, outside the try, so it reaches the caller.
		if (autocalcField != null)
		{
			if (Integer.parseInt(autocalcField.get_current_value()) == ENABLED)
	    		CSSUtilities.disableField(rxFreqField);
			// For example, a tx frequency of 860000000 lies in the first band and enables
			// autocalculate, while 800000000 lies in neither band and leaves the field as it was.
			if ((txFrequency >= MIN_800_TX_RANGE && txFrequency <=  MAX_800_TX_RANGE) 
					|| (txFrequency >=MIN_700_TX_RANGE  && txFrequency <=  MAX_700_TX_RANGE))
				CSSUtilities.enableField(autocalcField);
		}

		//Checks whether the write operation is caused by the save or save as operation
		if (SAVE_OPERATION.equals(args[0]) || SAVEAS_OPERATION.equals(args[0])) {
			Audit.audit(1010, FILE,
					"Exit validate() return true");
		    return true;
		}

		try
		{
			//Get values of min and max power, and min and max tx/rx frequency from the device.
			String ret[] = SnmpEngineUtilities.getDeviceFieldValues(ipAddress, attribs);
			
			minPower = Integer.parseInt(ret[0]);
			minPowerString = ret[0];
			maxPower = Integer.parseInt(ret[1]);
			maxPowerString = ret[1];
			
			txFreqMin = Integer.parseInt(ret[2]);
			// Integer division truncates for display, so 851012500 becomes "851".
			minMhzString = Integer.toString((int)(txFreqMin / 1000000));
			txFreqMax = Integer.parseInt(ret[3]);		
			maxMhzString = Integer.toString((int)(txFreqMax / 1000000));
		
			rxFreqMin = Integer.parseInt(ret[4]);
			minRxMhzString = Integer.toString((int)(rxFreqMin / 1000000));
			rxFreqMax = Integer.parseInt(ret[5]);		
			maxRxMhzString = Integer.toString((int)(rxFreqMax / 1000000));

			//Finds configuration window
			currentWindow = null;		
			// The loop stops at the window named hpdbr_configuration, matched without regard to
			// case.
			windowsEnum = Window.getInstances();
			while(windowsEnum.hasMoreElements()){
				currentWindow = (XWindow) windowsEnum.nextElement();
				if (currentWindow.get_window_name().equalsIgnoreCase("hpdbr_configuration")){
					break;
				}				
			}		
			
			fieldsEnum = currentWindow.getFieldsInWindow();
			// Each field name is tested in turn. A value that is not numeric throws and ends in
			// the catch below.
			while(fieldsEnum.hasMoreElements()){
				field = (XField) fieldsEnum.nextElement();
				String name = field.get_field_name();
				
				if (name.equalsIgnoreCase("brPwrAmpTxPwrOutReq")) {
					powerOutReq = Integer.parseInt(field.get_current_value());
					continue;
				}
				
				if (name.equalsIgnoreCase("brPwrAmpTxPwrLvlBattBck")) {
					powerLvlBatBck = Integer.parseInt(field.get_current_value());
					continue;
				}
								
				if (name.equalsIgnoreCase("brPwrAmpTxPwrOutMin")) {
					minPowField = field;
					continue;
				}
				
				if (name.equalsIgnoreCase("brPwrAmpTxPwrOutMax")) {
					maxPowField = field;		
				}
					
			}
			
			//Check powerOutReq
			if(powerOutReq > maxPower || powerOutReq < minPower) {
				errPop.display("Tx Power Out value is not in range of the device minimum "
						+ minPower + " (Watts) and maximum " + maxPower +" (Watts).");			
				// Writing the device limits into the min and max fields shows the user the allowed
				// range next to the popup.
				CSSUtilities.setFieldValue(minPowField, minPowerString);
				CSSUtilities.setFieldValue(maxPowField, maxPowerString);
				Audit.audit(1010, FILE,
						"Exit validate() return false");
				return false;					
			}
		
			//Check powerlvlBatBck
			if(powerLvlBatBck > maxPower || powerLvlBatBck < minPower) {
				errPop.display("Tx Power Level Battery Backup value is not in range of the device minimum "
						+ minPower + " (Watts) and maximum " + maxPower +" (Watts).");			
				CSSUtilities.setFieldValue(minPowField, minPowerString);
				CSSUtilities.setFieldValue(maxPowField, maxPowerString);
				Audit.audit(1010, FILE,
						"Exit validate() return false");
				return false;					
			}						
			
			//Get frequency limit fields from hpdbr_channel window
			txMinfreqField = CSSUtilities.getField(HPDBR_CHANNEL_WINDOW, HPDBR_TX_FREQ_MIN);
			txMaxfreqField = CSSUtilities.getField(HPDBR_CHANNEL_WINDOW, HPDBR_TX_FREQ_MAX);		
			rxMinfreqField = CSSUtilities.getField(HPDBR_CHANNEL_WINDOW, HPDBR_RX_FREQ_MIN);
			rxMaxfreqField = CSSUtilities.getField(HPDBR_CHANNEL_WINDOW, HPDBR_RX_FREQ_MAX);
						
			//Check the tx frequency for the exciter
			if(txFrequency > txFreqMax || txFrequency < txFreqMin) {
				errPop.display("Tx Frequency value is not in range of the device minimum "
						+ (int)(txFreqMin / 1000000) + " (MHz) and maximum " + (int)(txFreqMax / 1000000) +" (MHz).");			
				CSSUtilities.setFieldValue(txMinfreqField, minMhzString);
				CSSUtilities.setFieldValue(txMaxfreqField, maxMhzString);
				Audit.audit(1010, FILE,
						"Exit validate() return false");
				return false;					
			}
				
			//Check rx frequency range used by rx values
			if(rxFrequency > rxFreqMax || rxFrequency < rxFreqMin)  {
				errPop.display("Rx Frequency value is not in range of the device minimum "
						+ (int)(rxFreqMin / 1000000) + " (MHz) and maximum " + (int)(rxFreqMax / 1000000) +" (MHz).");			
				CSSUtilities.setFieldValue(rxMinfreqField, minRxMhzString);
				CSSUtilities.setFieldValue(rxMaxfreqField, maxRxMhzString);
				Audit.audit(1010, FILE,
						"Exit validate() return false");
				return false;
			}
		}	
		catch (Exception e) {
			errPop.display("Exception error found!");
			Audit.audit(1002, FILE,
					"Exit validate() return false because exception was catch");
			return false;
		}

		// Reached only when all four range checks pass.
		Audit.audit(1010, FILE,
				"Exit validate() return true");		
		return true;
	}
}
