package css.metadata.common_br.validation;

import css.core.appservices.cs.ConnectionService;
import css.core.appservices.das.SnmpEngineUtilities;
import css.core.util.CSSUtilities;
import css.core.util.CssLogger;
import css.core.util.popup.ErrorPopup;
import css.metadata.common.validation.ValidationUtilities;

import java.util.Vector;

import pnm.config.configwindow.XField;

public class BrUtils {

	private static final CssLogger LOG = CssLogger.getCssLogger(BrUtils.class);
	
	/**
	 * Re-sets field to non-modifed.
	 * 
	 * @param windowName - window that contains field.
	 * @param fieldName - name of the field the be modified.
	 */
	public static void applyFieldChanges(String windowName, String fieldName){ 
		 XField tempField = CSSUtilities.getField(windowName, fieldName);
		  
		 if (null != tempField) {
			 tempField.set_saved_value(tempField.get_current_value());
			 tempField.setIndicator(0);
			 tempField.set_modified(0);
		 } 
	}	
	
	/**
	 * Sets the central authentication OID on the device to 0 to disable it. 
	 */
	public static void disableCentralAuthentication(){
		Vector oidStrings = new Vector();
		Vector values = new Vector();
		Vector types = new Vector();
		oidStrings.add(".1.3.6.1.4.1.161.3.5.13.2.1.0");    
		values.add("0");
		types.add(new Byte(((byte) 2)));
		SnmpEngineUtilities.setDeviceFieldValues(oidStrings, values, types);
	}
	
	/**
	 * {@.impl}
	 * <OL>
	 * <LI> Get the mode field, filter code field ,
	 * value field and alternative field.</LI>
	 * <LI>Verifications are done before getting the fields</LI>
	 * <LI>The code is left padded with zeros in case its length is less than 4.</LI>
	 * </OL> 
	 * {@.end}
	 * 
	 * @param modeWindow 
	 *               window that contains  mode field.[i]
	 * @param modeField
	 *               mode field name.
	 * @param valueWind
	 *                    window that contains value field.
	 * @param valueField
	 *               Name of value field.[i]
	 * @param filterWind 
	 *               window that contains  filter code field.[i]
	 * @param filterField
	 *               Name of filter code field.[i]
	 * @param alternatewind
	 *               window that contains  alternative field.[i]
	 * @param alternateField 
	 *               Name of alternative field.[i]
	 * @return object array
	 *         index 0- Boolean , index 1- String, index 2- Integer.
	 */

    public static Object[] computeAccessCode(String modeWindow,
                                             String modeField,
                                             String valueWind,
                                             String valueField,
                                             String filterWind,
                                             String filterField,
                                             String alternatewind,
                                             String alternateField) {

        // Defaults returned on any failure: element 0 stays false, element 1 is "000" and element
        // 2 is 0; no path in this method ever sets element 0 to true or changes element 2.
        Object[] returnValues = {Boolean.FALSE, "000", new Integer(0)};
        String msg = "AccessCodeComputator";
        String accessCode = "";

        try {

            //get mode
            XField mode = CSSUtilities.getField(modeWindow, modeField);

            if (null == mode) {
                LOG.error(msg + ": Field " + modeField + " not found.");
                return returnValues;
            }

            // A non-numeric mode value throws NumberFormatException here, which the outer catch
            // logs before the defaults are returned.
            int modeVal = (new Integer(mode.get_current_value())).intValue();

            //get value field

            XField code = CSSUtilities.getField(valueWind, valueField);
            if (null == code) {
                LOG.error(msg + ": Field " + valueField + " not found.");
                return returnValues;
            }

            String codeValue = code.get_current_value();

            //get filter code

            XField filterCode = CSSUtilities.getField(filterWind, filterField);
            if (filterCode == null) {
                LOG.error(msg + ": Field " + filterField + " not found.");
                return returnValues;
            }

            String filterVal = filterCode.get_current_value();

            //make sure you prepend 0's

            String prepend = "";

            // Pads the filter code to four characters, e.g. "7" becomes "0007" and "123" becomes
            // "0123"; empty or longer values pass through unpadded.
            switch (filterVal.length()) {
                case 1:
                    prepend = "000";
                    break;
                case 2:
                    prepend = "00";
                    break;
                case 3:
                    prepend = "0";
                    break;
            }

            // An empty filter value stays empty here, so neither position 2 nor 3 exists and both
            // fall back to '0' below.
            filterVal = prepend + filterVal;

            //now do the work
            switch (modeVal) {
                // Mode 1 builds filter characters 2 and 3 followed by the value field, e.g. filter
                // "0123" and value "45" give "2345".
                case 1:
                    StringBuilder buf = new StringBuilder(accessCode);
                    //copy the filter code characters at positions 2 & 3

                    boolean bit2Set = false;
                    boolean bit3Set = false;

                    char currentBit;

                    // Only indexes 2 and 3 are copied; characters beyond index 3 in a longer
                    // filter value are ignored.
                    for (int i = 0; i < filterVal.length(); ++i) {
                        //now evaluate.
                        switch (i) {
                            case 2:
                                //set bit 2 in the return value
                                currentBit = filterVal.charAt(i);
                                buf.append(String.valueOf(currentBit));
                                bit2Set = true;
                                break;
                            case 3:
                                //set bit 3 in the return value
                                currentBit = filterVal.charAt(i);
                                buf.append(String.valueOf(currentBit));
                                bit3Set = true;
                                break;

                            default:
                                break;//means don't do anything.
                        }//switch
                    }

                    // Keeps the prefix at two characters when the filter value is shorter than
                    // four after padding, e.g. an empty one.
                    if (false == bit2Set) {
                        buf.append(String.valueOf('0'));
                    }

                    if (false == bit3Set) {
                        buf.append(String.valueOf('0'));
                    }

                    //append the value code

                    buf.append(codeValue);

                    accessCode = buf.toString();

                    returnValues[0] = false;
                    returnValues[1] = accessCode;
                    break;

                // Mode 2 returns the alternate field's value unchanged; when that field is missing
                // the defaults are kept.
                case 2:

                    //get alternate field.
                    XField alternate = CSSUtilities.getField(alternatewind,
                                                             alternateField);
                    if (null == alternate) {
                        LOG.error(msg + ": Field " + alternateField
                                + " not found.");
                        break;
                    }
                    accessCode = alternate.get_current_value();
                    returnValues[0] = false;
                    returnValues[1] = accessCode;
                    break;

                // Any mode other than 1 or 2 leaves the defaults.
                default:
                    break;
            }

        } catch (Exception e) {
            LOG.error(msg + ":Exception caught: " + e);
        }

        return returnValues;
    }
	

	/**
	 * {@.impl}
	 * <OL>
	 * <LI> retrive TOC detection actual from device.</LI>
	 * <LI> return 'true' if the actual is 1</LI>
	 * </OL> 
	 * {@.end}
	 * 
	 * @param field OID of TOC actual field
	 * @return true if TOC is detected
	 */
	public static boolean isTOCDetectedOnDevice(String field){
		boolean ret = false;
		
		String ipAddress = ConnectionService.getIPAddress();
		// Without an IP address there is no device to query, so absence of the card is reported.
		if ((ipAddress == null) || ("".equals(ipAddress))){
			LOG.warn("isTOCDetectedOnDevice: couldn't read TOC actual - IP adress is empty");
			return ret;
		}
		
		String isDetectedOidArray[] = {field};
		String isTxnTOCDetected[] = SnmpEngineUtilities.
			getDeviceFieldValues(ipAddress, isDetectedOidArray);
		if (null != isTxnTOCDetected){
			// Only the first returned value is read; a non-numeric value throws
			// NumberFormatException, which this method does not catch.
			int actual = Integer.parseInt(isTxnTOCDetected[0]);
			if (Integer.parseInt("1") == actual){
				ret = true;
			}
		}else{
			LOG.warn("isTOCDetectedOnDevice: couldn't read TOC actual - field values array is null");
		}
		return ret;
	}
	
	/**
	 * {@.impl}
	 * <OL>
	 * <LI> if TOC is not detected on device calling application will be terminated.</LI>
	 * </OL> 
	 * {@.end}
	 * @param args
	 * @param field OID of TOC actual field
	 */
	public static boolean common3600WriteValidator(Object args[], String field){
		LOG.enter("common3600WriteValidator", new Object[] {args});
		final String SAVE = "save";
		final String SAVE_AS = "save as";

		boolean isExpertMode = CSSUtilities.isInExpertMode();
		
		// Save and save as only write locally, and expert mode bypasses the check, so only a
		// device write requires the card to be present.
		if ((false == SAVE.equals(args[0]))
			&&
			(false == SAVE_AS.equals(args[0]))
			&&
			(false == isExpertMode)){
			// Returning false after the popup stops the calling write.
			if (false == isTOCDetectedOnDevice(field)){
				ErrorPopup popup = new ErrorPopup();
				String message = "Unable to write to device - Transceiver Option " +
				"Card is not detected on target device.";
				popup.display(message);
				LOG.exit("common3600WriteValidator: Transceiver Option Card Actual is invalid");
				return false;
			}//if
		}//if
		LOG.exit("common3600WriteValidator");
		return true;
	}
	
	/**
	 * Sets an appropriate value in minimum frequency field on provided screen if required.
	 * 
	 * Last band minimum extension is implemented by BrConstants so
	 * it's possible to keep this method separated from product specific stuff.
	 * 
	 * @param minFreqFieldName name of a field containing minimum frequency
	 * @param maxFreqFieldName name of a field containing maximum frequency
	 * @param windowName name of the window in which the field is placed
	 * 
	 * @param isRx if true the frequency is Rx, else - Tx
	 */
	public static void setMinFrequencyForDisplay(String minFreqFieldName, 
			String maxFreqFieldName,
			String windowName,
			boolean isRx,
			BrConstants brDeviceSpecificConstants) {
		
		XField minFreqField = CSSUtilities.getField(windowName, minFreqFieldName);
		XField maxFreqField = CSSUtilities.getField(windowName, maxFreqFieldName);
		if ((null != minFreqField) && (null != maxFreqField)) {
			
			String actualMinFreq = minFreqField.get_current_value();
			String actualMaxFreq = maxFreqField.get_current_value();
			
			String newMinFreq = findMinDisplayFreq(actualMinFreq, actualMaxFreq, isRx,
					brDeviceSpecificConstants); 
			// Writes the field only when the value changes, so an unchanged field is not marked
			// modified.
			if ((null != newMinFreq) && (false == newMinFreq.equals(actualMinFreq))) {
				CSSUtilities.setFieldValue(minFreqField, newMinFreq);
			}
		}		
	}
	
	/**
	 * Sets an appropriate value in maximum frequency field on provided screen if required.
	 * 
	 * Last band maximum extension is implemented by BrConstants so
	 * it's possible to keep this method separated from product specific stuff.
	 * 
	 * @param minFreqFieldName name of a field containing minimum frequency
	 * @param maxFreqFieldName name of a field containing maximum frequency
	 * @param windowName name of the window in which the field is placed
	 * 
	 * @param isRx if true the frequency is Rx, else - Tx
	 */
	public static void setMaxFrequencyForDisplay(String minFreqFieldName, 
			String maxFreqFieldName,
			String windowName,
			boolean isRx,
			BrConstants brDeviceSpecificConstants) {
		
		XField minFreqField = CSSUtilities.getField(windowName, minFreqFieldName);
		XField maxFreqField = CSSUtilities.getField(windowName, maxFreqFieldName);
		if ((null != minFreqField) && (null != maxFreqField)) {
			
			String actualMinFreq = minFreqField.get_current_value();
			String actualMaxFreq = maxFreqField.get_current_value();
			
			String newMaxFreq = findMaxDisplayFreq(actualMinFreq, actualMaxFreq, isRx,
					brDeviceSpecificConstants); 
			if ((null != newMaxFreq) && (false == newMaxFreq.equals(actualMaxFreq))) {
				CSSUtilities.setFieldValue(maxFreqField, newMaxFreq);
			}
		}		
	}
	
	/**
	 * Calculates string to be used as a maximum frequency display value
	 * basing on values of minimum and maximum frequencies.
	 * 
	 * @param minFreq
	 * @param maxFreq
	 * 
	 * @return maximum frequency display value - it can be maxFreq or
	 * 					its highest possible HW range value
	 */
	private static String findMaxDisplayFreq(String minFreq, String maxFreq, 
			boolean isRx, BrConstants brDeviceSpecificConstants) {
		int minInt = 0;
		int maxInt = 0;
		
		// If either value fails to parse, the one not yet parsed stays 0 and the guard below skips
		// adjustment, so the input is returned as is.
		try {
			minInt = ValidationUtilities.frequencyToInt(minFreq);
			maxInt = ValidationUtilities.frequencyToInt(maxFreq);
		} catch (NumberFormatException nfe) {
			LOG.error(new Object[] {"findMaxDisplayFreq - invalid frequency field values.",
					minFreq, maxFreq});
		}
		
		String maxDisplayFreq = maxFreq;
		
		// A zero or negative value counts as unset and leaves the field unchanged.
		if ((minInt > 0) && (maxInt > 0)) {
			int[][] freqBandsTable = getFreqBandsReferenceTable(isRx, brDeviceSpecificConstants);
			
			//minInt or maxInt are in the first ranges encountered
			//since freqBandsTable is treated as sorted table of ranges
			for (int i = freqBandsTable.length - 1; i >= 0; i--) {
				int currRangeMin = freqBandsTable[i][0];
				int currRangeMax = freqBandsTable[i][1];
				
				if (hasCommonPart(currRangeMin, currRangeMax, minInt, maxInt)) {
					// Only lowers the display maximum; a value already inside the band is kept,
					// e.g. 530 MHz against a 380-524 MHz band shows "524".
					if (maxInt > currRangeMax) {	//the first range encountered might match maxInt
						maxDisplayFreq = intFreqToDisplayStr(currRangeMax);
					}
					break;
				}
			}			
		}
		
		return maxDisplayFreq;
	}
	
	/**
	 * Calculates string to be used as a minimum frequency display value
	 * basing on values of minimum and maximum frequencies.
	 * 
	 * @param minFreq
	 * @param maxFreq
	 * 
	 * @return minimum frequency display value - it can be minFreq or
	 * 					its lowest possible HW range value
	 */
	private static String findMinDisplayFreq(String minFreq, String maxFreq, 
			boolean isRx, BrConstants brDeviceSpecificConstants) {
		int minInt = 0;
		int maxInt = 0;
		
		try {
			minInt = ValidationUtilities.frequencyToInt(minFreq);
			maxInt = ValidationUtilities.frequencyToInt(maxFreq);
		} catch (NumberFormatException nfe) {
			LOG.error(new Object[] {"findMaxDisplayFreq - invalid frequency field values.",
					minFreq, maxFreq});
		}
		
		String minDisplayFreq = minFreq;
		
		if ((minInt > 0) && (maxInt > 0)) {
			int[][] freqBandsTable = getFreqBandsReferenceTable(isRx, brDeviceSpecificConstants);
			
			//minInt or maxInt are in the first ranges encountered
			//since freqBandsTable is treated as sorted table of ranges
			for (int i = 0; i < freqBandsTable.length; i++) {
				int currRangeMin = freqBandsTable[i][0];
				int currRangeMax = freqBandsTable[i][1];
				
				if (hasCommonPart(currRangeMin, currRangeMax, minInt, maxInt)) {
					// Only raises the display minimum, e.g. 130 MHz against the 132-174 MHz band
					// shows "132".
					if (minInt < currRangeMin) {	//the first range encountered might match minInt
						minDisplayFreq = intFreqToDisplayStr(currRangeMin);
					}
					break;
				}
			}			
		}
		
		return minDisplayFreq;
	}
	
	/**
	 * Gets frequency in Hz basing on value displayed on given window
	 * and given name of the field.
	 * 
	 * @param freqFieldName name of the field (holding frequency) on the window
	 * @param windowName name of the window where the field is placed
	 * 
	 * @return frequency in Hz 
	 */
	public static int getFrequencyHz(String freqFieldName, String windowName) {		
		// Returns -1 when the field is missing, empty or not a valid frequency.
		int ret = -1;
	  
		XField freqField = CSSUtilities.getField(windowName, freqFieldName);
		if (null != freqField) {
			String freqStr = freqField.get_current_value();
			
			if ((null != freqStr) && (!"".equals(freqStr))) {
				try {
					ret = ValidationUtilities.frequencyToInt(freqStr);
				} catch (NumberFormatException nfe) {
					LOG.error(new Object[] {"getFrequencyHz - invalid frequency field value.",
							freqFieldName, freqStr});
				}
			}
		} else {
			LOG.error(new Object[] {"getFrequencyHz - cannot find field",
					freqFieldName, "on screen", windowName});
		}
		
		return ret;
	}
	
	/**
	 * Update Rx and Tx min/max frequencies displayed to user
	 * - in 9600/Trunking there are ranges where frequencies can
	 * have different values when being read from and written to device
	 */
	public static void updateMinMaxFrequenciesForDisplay9600Trunking(BrConstants constants) {
		// Minimum and maximum are each derived from the current values of both fields, so the max
		// update sees the minimum already adjusted by the min update.
		setMinFrequencyForDisplay("brReceiverRxMinFreq", 
				"brReceiverRxMaxFreq",
				"br_channel", true, constants);
		setMinFrequencyForDisplay("brExciterTxMinFreq", 
				"brExciterTxMaxFreq",
				"br_channel", false, constants);
		
		setMaxFrequencyForDisplay("brReceiverRxMinFreq", 
				"brReceiverRxMaxFreq",
				"br_channel", true, constants);
		setMaxFrequencyForDisplay("brExciterTxMinFreq", 
				"brExciterTxMaxFreq",
				"br_channel", false, constants);		
	}
	
	/**
	 * Gets table where frequency bands are placed in rows:
	 * <ul>
	 * <li>each row contains 2 values - [min, max] of a specific band</li>
	 * <li>rows are sorted by values of bands ranges</li>
	 * <li>bands doesn't overlap</li>
	 * </ul>
	 * 
	 * @param isRx if true rx hardware ranges are returned, else - tx hardware ranges
	 * 
	 * @return [n,2] - n - n bands, 2 columns [min, max] of band range
	 */
	private static int[][] getFreqBandsReferenceTable(boolean isRx, 
			BrConstants brDeviceSpecificConstants) {
		int min700 = isRx ? brDeviceSpecificConstants.getMin700RxRange() : 
			brDeviceSpecificConstants.getMin700TxRange();
		int max700 = isRx ? brDeviceSpecificConstants.getMax700RxRange() : 
			brDeviceSpecificConstants.getMax700TxRange();
		
		int min800 = isRx ? brDeviceSpecificConstants.getMin800RxRange() : 
			brDeviceSpecificConstants.getMin800TxRange();
		int max800 = isRx ? brDeviceSpecificConstants.getMax800RxRange() : 
			brDeviceSpecificConstants.getMax800TxRange();
		
		int min900 = isRx ? brDeviceSpecificConstants.getMin900RxRange() : 
			brDeviceSpecificConstants.getMin900TxRange();
		int max900 = isRx ? brDeviceSpecificConstants.getMax900RxRange() : 
			brDeviceSpecificConstants.getMax900TxRange();
		
		// The two fixed bands come first and the device-specific bands follow, relying on the
		// ascending, non-overlapping order the scans above expect.
		int[][] freqBandsTable = {{132000000, 174000000},
				{380000000, 524000000},
				{min700, max700},
				{min800, max800},
				{min900, max900}};
			
		return freqBandsTable;
	}
	
	/**
	 * Checks whether given 2 ranges have common part.
	 * Does not consider validity of ranges, the first and the second are not interchangeable.
	 * 
	 * @return true if the 2 ranges have common part, else - false
	 */
	private static boolean hasCommonPart(int range1min, int range1max, int range2min, int range2max) {
		// Closed-interval overlap test; ranges that touch at one endpoint count as overlapping,
		// e.g. [132, 174] and [174, 200].
		return (range1max >= range2min) && (range2max >= range1min);
	}
	
	/**
	 * Converts value of frequency to its MHz string representation.
	 * Removes trailing ".0" in MHz string representation.
	 * 
	 * @param freq frequency in Hz
	 * 
	 * @return frequency in MHz string representation without ending ".0"
	 */
	private static String intFreqToDisplayStr(int freq) {
		// Converts Hz to MHz through double division, e.g. 524000000 gives "524.0", trimmed below
		// to "524", and 851012500 gives "851.0125".
		String strFreq = String.valueOf(freq / 1000000.0);
		if (strFreq.endsWith(".0")) {
			strFreq = strFreq.substring(0, strFreq.length() - 2);
		}
		
		return strFreq;
	}
	
	/**
	 * Handles situation in which devices returns an invalid frequency range
	 * for Rx or Tx frequency.
	 * Relevant statement will be displayed to the user.
	 * User will be allowed to choose different frequency given within the range provided from the HW.
	 * 
	 * @param minFreq HW provided min frequency
	 * @param maxFreq HW provided max frequency
	 * @param popup error popup
	 * @param isRx if true the error occurred when writing Rx frequency
	 */
	public static void handleFreqOutOfHwRangeOnWrite(String minFreq, 
			String maxFreq, 
			ErrorPopup popup, 
			boolean isRx,
			BrConstants brDeviceSpecificConstants) {
		String minDisplayFreq = findMinDisplayFreq(minFreq, maxFreq, isRx, 
				brDeviceSpecificConstants);
		String maxDisplayFreq = findMaxDisplayFreq(minFreq, maxFreq, isRx,
				brDeviceSpecificConstants);
		
		String errMsg = ((isRx) ? "Rx" : "Tx") +
			" Frequency is outside the range provided by the device" +
			" (must be between " + minDisplayFreq + " MHz and " +
			maxDisplayFreq + " MHz).";
		
		popup.display(errMsg);
		
		LOG.info("Validation of frequency on write failed. Writing will be aborted");
		String minFreqFieldToSet = isRx ? "brReceiverRxMinFreq" : 
			"brExciterTxMinFreq";
		String maxFreqFieldToSet = isRx ? "brReceiverRxMaxFreq" : 
			"brExciterTxMaxFreq";
		// Both fields are written back into br_channel so the user sees the range the device
		// accepts.
		XField minFreqField = CSSUtilities.getField("br_channel", minFreqFieldToSet);	
		XField maxFreqField = CSSUtilities.getField("br_channel", maxFreqFieldToSet);
		
		CSSUtilities.setFieldValue(minFreqField, minDisplayFreq);
		CSSUtilities.setFieldValue(maxFreqField, maxDisplayFreq);		
	}
	
	/**
	 * Displays an error about a disallowed requested power supply type.
	 * 
	 * @param popup error popup
	 */
	public static void handlePowerSupplyTypeReqOnWrite(ErrorPopup popup){

		String errMsg = "Requested Power Supply Type is not allowed for currently value set on the device.";
		
		
		popup.display(errMsg);
		
		LOG.info("Validation of power supply type requested on write failed. Writing will be aborted");
	}

}
