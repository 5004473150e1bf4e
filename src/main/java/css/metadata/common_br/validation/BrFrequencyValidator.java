package css.metadata.common_br.validation;

import css.core.appservices.mas.MetadataAcquisitionService;
import css.core.util.CSSUtilities;
import css.core.util.CssConstants;
import css.core.util.CssLogger;
import css.core.util.Devices;
import css.metadata.common.validation.ValidationUtilities;

import pnm.config.configwindow.FieldValidatorIfc;
import pnm.config.configwindow.XField;
import pnm.config.configwindow.XWindow;
import pnm.config.misc.Constants;
import pnm.ui.PnmDialog;

/**
 * This is a base class that encapsulates the various Frequency Validation logic. 
 */
public abstract class BrFrequencyValidator implements FieldValidatorIfc, Constants, CssConstants{
    /**
     * The logger
     */
    private static final CssLogger LOG = CssLogger.getCssLogger(BrFrequencyValidator.class);
     
    /**
     * Error texts go back as element 1 of a validator result; element 0 is the Boolean pass flag.
     */
    protected static final String FREQ_800_700_UHF_DIVISABILITY_ERR = "Frequency validation failed.\nPlease enter a value that is divisible by 6.25 or 5.00 kHz.";
    protected static final String FREQ_VHF_DIVISABILITY_ERR = "Frequency validation failed.\nPlease enter a value that is divisible by 3.125 or 2.50 kHz or is a Splinter Frequency.\nSee help text for Splinter Frequencies.";
    protected static final String FREQ_VALIDATION_EXCEPTION = "Frequency validation failed.\nSee help text for a list valid values.";
    protected static final String FREQ_OUT_OF_RANGE = "Frequency validation failed.\nEntered frequency is not within a supported frequency band.\nSee help text for a list valid values.";
//    These are the divisibility constants.  The frequency user has entered must be divisible by one of two constants without remainder.
    protected static final int DIV_6250 = 6250;
    protected static final int DIV_5000 = 5000;
    protected static final int DIV_3125 = 3125;
    protected static final int DIV_2500 = 2500;
    /**
     * Resolved once per class load and shared by every subclass; stays null when the device name
     * does not match, and null counts as a non LSS device for the zero TX frequency rule.
     */
    private static Devices eDeviceLoaded = null;
    
    
    /**
     * Runs on first use of any subclass, so the device must be known to the acquisition service
     * before a frequency field is validated.
     */
    static 
    {
    	eDeviceLoaded = Devices.getDeviceByName( MetadataAcquisitionService.getDeviceName() );
        if ( null == eDeviceLoaded )
        {
            LOG.error( "BrFrequencyValidator - cannot get loaded device." );
        }
    }
    
    
    /**
     * Exists to provide a reference to the appropriate constants object.
     * All validation methods below are considered common
     * @return the constants object used for the band and splinter checks
     */
    protected abstract BrConstants getConstants();
    
    /**
     * Returns {Boolean, String}. The min/max check only warns and never changes the result, and it
     * is skipped when the value equals the committed value so an unchanged field does not warn
     * again.
     */
    @Override
    public Object[] validate(Object inWinObject_o0, Object inFldObject_o1, String inFldValue_s0) {
        LOG.enter("validate", new Object[]{inWinObject_o0, inFldObject_o1, inFldValue_s0});
        
        // Not returned; the result comes from validateCommonFrequency.
        Object vFtnReturn_ao0[] = new Object[] {Boolean.TRUE, null};
        
        // We need to get these fields from the "br_channel" window.
        // They will not be set in time if we get them before the window is ready
        // in a certain use case -- i.e. pasting deep profiles
        CSSUtilities.waitForWindowReady( ((XWindow) inWinObject_o0).get_window_name() );
        
        // Looked up on the "br_channel" window whatever window is being validated, which is why
        // the wait above has to come first.
        XField vAutoCalculateFreqFld_o0 = CSSUtilities.getField("br_channel", "br_autocalculate_freq_fld");
        XField vRxFreqFld_o0 = CSSUtilities.getField("br_channel", "br_channel_rx_freq_fld");
        
        String fieldName = ((XField) inFldObject_o1).get_field_name();
        Object[] result = validateCommonFrequency(fieldName, vAutoCalculateFreqFld_o0, vRxFreqFld_o0, inFldValue_s0);

        if (result[0] == Boolean.TRUE)
        {
            XField xfield = (XField)inFldObject_o1;

            // Null input or a value already committed skips the range warning.
            if (inFldValue_s0 != null && false == inFldValue_s0.equals(xfield.get_commit_value()))
            {
                validateFreqAgainstMinMax(fieldName, inFldValue_s0, ((XWindow) inWinObject_o0).get_window_id());
            }
        }
        
        LOG.exit("Exit validate(): result = " + result);

        return result;
    }
    
    /**
     * Warns when the frequency lies outside the minimum and maximum frequencies supported by the radio.
     * 
     * @param fieldName the name of the field being validated
     * @param freqString the new frequency value
     * @param windowId the id of the window the warning is shown on
     */
    private void validateFreqAgainstMinMax(String fieldName, String freqString, Object windowId)
    {
        // Any field other than the RX field is checked against the exciter TX limits.
        boolean isRxFreqField = "br_channel_rx_freq_fld".equals(fieldName);

        String minkey = isRxFreqField ? "brReceiverRxMinFreq"
                                      : "brExciterTxMinFreq";

        String maxkey = isRxFreqField ? "brReceiverRxMaxFreq"
                                      : "brExciterTxMaxFreq";

        int minFreqInt = BrUtils.getFrequencyHz(minkey, "br_channel");
        int maxFreqInt = BrUtils.getFrequencyHz(maxkey, "br_channel");

        // A limit of zero or less means the device gave no usable range, so no warning is shown.
        if ((minFreqInt > 0) && (maxFreqInt > 0))
        {
            try
            {
                int freqInt = ValidationUtilities.frequencyToInt(freqString);

                // Both limits are inclusive: a frequency equal to the min or max does not warn.
                if ((minFreqInt > freqInt) || (freqInt > maxFreqInt))
                {
                    PnmDialog.warning(windowId, "The entered frequency is outside the range provided by the device.");
                }
            }
            catch (NumberFormatException nfe)
            {
                // An unparsable value only gets a trace entry here, since validateCommonFrequency
                // has already reported it as a failure.
                LOG.enter("validateFreqAgainstMinMax - NumberFormatException", new Object[] {fieldName, freqString});
            }
        }
    }
    
    /**
     * Common frequency validation, taking the name of the field being validated
     * so that subclasses can extend the behaviour if need be.
     * 
     * @param fieldName A string representing the name of the field being validated. "brTxFreq" or "br_channel_rx_freq_fld"
     * @param vAutoCalculateFreqFld_o0 The AutoCalculateFrequency Field
     * @param vRxFreqFld_o0 The RX frequency field
     * @param inFldValue_s0 The value the user entered.
     * @return The validation status and error message if applicable
     */
    protected Object[] validateCommonFrequency(String fieldName, XField vAutoCalculateFreqFld_o0,
    		XField vRxFreqFld_o0, String inFldValue_s0)
    {
    	// Only "brTxFreq" and "br_channel_rx_freq_fld" are validated; any other name passes.
    	LOG.enter("validateCommonFrequency", new Object[]{fieldName,vAutoCalculateFreqFld_o0,vRxFreqFld_o0,inFldValue_s0});
    	
    	Object vFtnReturn_ao0[] = new Object[] {Boolean.TRUE, null};

        if (fieldName.equals("brTxFreq"))
        {
	        try
	        {
	            // Band checks run in order 800/700 first, then VHF/UHF, so a value matching both
	            // is judged by the 800/700 rules.
	            int vEnteredFreq_i0 = ValidationUtilities.frequencyToInt(inFldValue_s0);
	            // if frequency is in the 800 or 700 MHz TX band
	            if (getConstants().isFreqIn800TxRange(vEnteredFreq_i0) || getConstants().isFreqIn700TxRange(vEnteredFreq_i0))
	            {
	            	vFtnReturn_ao0 = validate800700TxFreq(vEnteredFreq_i0, vAutoCalculateFreqFld_o0, vRxFreqFld_o0);
	            }
	            // if frequency is in the VHF or UHF band
	            else if (getConstants().isFreqInVHFRange(vEnteredFreq_i0) || getConstants().isFreqInUHFRange(vEnteredFreq_i0))
	            {
	                vFtnReturn_ao0 = validateUhfVhfTxFreq(vEnteredFreq_i0, vAutoCalculateFreqFld_o0, vRxFreqFld_o0);
	            }
	            else if (vEnteredFreq_i0 == 0 && isZeroTxFreqAllowed())
	            {
	                // A zero TX frequency is accepted on non LSS devices and puts the fields into
	                // the same state as a valid VHF/UHF TX entry: auto-calculate set to "2" and
	                // locked, RX editable.
	                CSSUtilities.setFieldValue(vAutoCalculateFreqFld_o0, "2");
	                CSSUtilities.disableField(vAutoCalculateFreqFld_o0);
	                CSSUtilities.enableField(vRxFreqFld_o0);
	            }
	            // if freq is not within a supported freq band
	            else
	            {
	                vFtnReturn_ao0[0] = Boolean.FALSE;
	                vFtnReturn_ao0[1] = FREQ_OUT_OF_RANGE;
	            }
	        }
	        catch(Exception inException_o1)
	        {
	        	// Parse errors and any exception from the constants or field calls end up here and
	        	// fail validation with the generic text.
	        	LOG.warn(new Object[]{"validateCommonFrequency - exception while validating frequency", fieldName, inFldValue_s0, inException_o1});
	        	vFtnReturn_ao0[0] = Boolean.FALSE;
	            vFtnReturn_ao0[1] = FREQ_VALIDATION_EXCEPTION;
	        }
        }
        else if (fieldName.equals("br_channel_rx_freq_fld"))
        {
	        try
	        {
	            int vEnteredFreq_i0 = ValidationUtilities.frequencyToInt(inFldValue_s0);
	
	            if (getConstants().isFreqIn800RxRange(vEnteredFreq_i0) || getConstants().isFreqIn700RxRange(vEnteredFreq_i0))
	            {
	            	vFtnReturn_ao0 = validate800700RxFreq( vEnteredFreq_i0 );
	            }
	            else if (getConstants().isFreqInVHFRange(vEnteredFreq_i0) || getConstants().isFreqInUHFRange(vEnteredFreq_i0))
	            {
	            	vFtnReturn_ao0 = validateUhfVhfRxFreq( vEnteredFreq_i0 );
	            }
	            // if freq is not within a supported freq band
	            else if (0 != vEnteredFreq_i0)
	            {
	                vFtnReturn_ao0[0] = Boolean.FALSE;
	                vFtnReturn_ao0[1] = FREQ_OUT_OF_RANGE;
	            }
	        }
	        catch(Exception inException_o1)
	        {
	        	LOG.warn(new Object[]{"validateCommonFrequency - exception while validating frequency", fieldName, inFldValue_s0, inException_o1});
	            vFtnReturn_ao0[0] = Boolean.FALSE;
	            vFtnReturn_ao0[1] = FREQ_VALIDATION_EXCEPTION;
	        }
        }
        else 
        {
            // Looks like getting here should have been impossible.  We'll allow it for 
            // safety though.
            LOG.exit("validate():  Never reached safety block");
            vFtnReturn_ao0[0] = Boolean.TRUE;
        }
        
        LOG.exit("validateCommonFrequency", vFtnReturn_ao0);
        
        return vFtnReturn_ao0;
    }
    
    /**
     * Validation for an 800/700MHz TX Frequency
     * @param vEnteredFreq_i0 - the frequency to be validated
     * @param vAutoCalculateFreqFld_o0 - the auto-calc frequency field on the window we're validating this on
     * @param vRxFreqFld_o0 - the RX frequency field on the window we're validating this on
     * @return VFtnReturn_ao0 - The return value containing validation status and error message if applicable
     */
    protected Object[] validate800700TxFreq(int vEnteredFreq_i0, XField vAutoCalculateFreqFld_o0, 
    		XField vRxFreqFld_o0)
    {
    	// On success only auto-calculate is enabled; the RX field is left as it is, unlike the
    	// VHF/UHF path.
    	LOG.enter("validate800700TxFreq", new Object[]{vEnteredFreq_i0,vAutoCalculateFreqFld_o0,vRxFreqFld_o0});
        Object[] vFtnReturn_ao0 = new Object[] {Boolean.TRUE, null};
        // if freq not divisible by 6250 or 5000 report an error
        if ((vEnteredFreq_i0 % DIV_6250 != 0) && (vEnteredFreq_i0 % DIV_5000 != 0) )
        {
            vFtnReturn_ao0[0] = Boolean.FALSE;
            vFtnReturn_ao0[1] = FREQ_800_700_UHF_DIVISABILITY_ERR;
        }
        else
        {
            CSSUtilities.enableField(vAutoCalculateFreqFld_o0);
        }
        LOG.exit("validate800700TxFreq", vFtnReturn_ao0);
        return vFtnReturn_ao0;
    }
    
    /**
     * Validation for an 800/700MHz RX Frequency
     * @param vEnteredFreq_i0 - the frequency to be validated
     * @return VFtnReturn_ao0 - The return value containing validation status and error message if applicable
     */
    protected Object[] validate800700RxFreq(int vEnteredFreq_i0)
    {
    	LOG.enter("validate800700RxFreq");
        Object[] vFtnReturn_ao0 = new Object[] {Boolean.TRUE, null};
        // if freq is not divisible by 6250 or 5000
        if ((vEnteredFreq_i0 % DIV_6250 != 0) && (vEnteredFreq_i0 % DIV_5000 != 0) )
        {
            vFtnReturn_ao0[0] = Boolean.FALSE;
            vFtnReturn_ao0[1] = FREQ_800_700_UHF_DIVISABILITY_ERR;
        }
        LOG.exit("validate800700RxFreq", vFtnReturn_ao0);
        return vFtnReturn_ao0;
    }
    
    /**
     * Validation for a VHF/UHF TX Frequency
     * @param vEnteredFreq_i0 - the frequency to be validated
     * @param vAutoCalculateFreqFld_o0 - the auto-calc frequency field on the window we're validating this on
     * @param vRxFreqFld_o0 - the RX frequency field on the window we're validating this on
     * @return VFtnReturn_ao0 - The return value containing validation status and error message if applicable
     */
    protected Object[] validateUhfVhfTxFreq(int vEnteredFreq_i0, XField vAutoCalculateFreqFld_o0, 
    		XField vRxFreqFld_o0)
    {
    	LOG.enter("validateUhfVhfTxFreq", new Object[]{vEnteredFreq_i0, vAutoCalculateFreqFld_o0, vRxFreqFld_o0});
    	Object vFtnReturn_ao0[] = new Object[] {Boolean.TRUE, null};
        // Called only when the value is in VHF or UHF; VHF is tested first, so overlap is resolved
        // as VHF.
        if (getConstants().isFreqInVHFRange(vEnteredFreq_i0))
        {
            // if freq not divisible by 3125 or 2500 and not a splinter frequency report an error
            if ((vEnteredFreq_i0 % DIV_3125 != 0) && (vEnteredFreq_i0 % DIV_2500 != 0) && !getConstants().isSplinterFreq(vEnteredFreq_i0))
            {
                vFtnReturn_ao0[0] = Boolean.FALSE;
                vFtnReturn_ao0[1] = FREQ_VHF_DIVISABILITY_ERR;
            }
            else
            {
                CSSUtilities.setFieldValue(vAutoCalculateFreqFld_o0, "2");
                CSSUtilities.disableField(vAutoCalculateFreqFld_o0);
                CSSUtilities.enableField(vRxFreqFld_o0);
            }
        }
        else if (getConstants().isFreqInUHFRange(vEnteredFreq_i0))
        {
            // if freq not divisible by 6250 or 5000 report an error
            if ((vEnteredFreq_i0 % DIV_6250 != 0) && (vEnteredFreq_i0 % DIV_5000 != 0) )
            {
                vFtnReturn_ao0[0] = Boolean.FALSE;
                vFtnReturn_ao0[1] = FREQ_800_700_UHF_DIVISABILITY_ERR;
            }
            else
            {
                CSSUtilities.setFieldValue(vAutoCalculateFreqFld_o0, "2");
                CSSUtilities.disableField(vAutoCalculateFreqFld_o0);
                CSSUtilities.enableField(vRxFreqFld_o0);
            }
        }
        LOG.exit("validateUhfVhfTxFreq", vFtnReturn_ao0);
        return vFtnReturn_ao0;
    }
    
    // A zero TX frequency is not allowed on LSS devices.
    private boolean isZeroTxFreqAllowed()
    {
    	// return true if an LSS device is not loaded
        return (Devices.LSS != eDeviceLoaded && Devices.LSS_GEN2 != eDeviceLoaded);
    }
    
    
    /**
     * Validation for a VHF/UHF RX Frequency
     * @param vEnteredFreq_i0 - the frequency to be validated
     * @return VFtnReturn_ao0 - The return value containing validation status and error message if applicable
     */
    protected Object[] validateUhfVhfRxFreq(int vEnteredFreq_i0)
    {
    	LOG.enter("validateUhfVhfRxFreq");
        Object vFtnReturn_ao0[] = new Object[] {Boolean.TRUE, null};
        // Same step rules as the TX version but with no field updates; RX validation never touches
        // auto-calculate.
        if (getConstants().isFreqInVHFRange(vEnteredFreq_i0))
        {
            if ((vEnteredFreq_i0 % DIV_3125 != 0) && (vEnteredFreq_i0 % DIV_2500 != 0) && !getConstants().isSplinterFreq(vEnteredFreq_i0))
            {
                vFtnReturn_ao0[0] = Boolean.FALSE;
                vFtnReturn_ao0[1] = FREQ_VHF_DIVISABILITY_ERR;
            }
        }
        else if (getConstants().isFreqInUHFRange(vEnteredFreq_i0))
        {
            if ((vEnteredFreq_i0 % DIV_6250 != 0) && (vEnteredFreq_i0 % DIV_5000 != 0) )
            {
                vFtnReturn_ao0[0] = Boolean.FALSE;
                vFtnReturn_ao0[1] = FREQ_800_700_UHF_DIVISABILITY_ERR;
            }
        }
        LOG.exit("validateUhfVhfRxFreq", vFtnReturn_ao0);
        return (vFtnReturn_ao0);
    }
}
