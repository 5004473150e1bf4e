/*
 * Checks a frequency typed into a field, converted by ValidationUtilities.frequencyToInt into
 * whole hertz, against fixed VHF, UHF, 700 MHz and 800 MHz band limits and then against its band's
 * channel spacing. The field name chooses the rules: a name containing "Tx" uses the transmit
 * limits for 700 and 800 MHz, and a name without "Base" must lie within the limits for its own
 * direction. A "Base" name may lie in any receive or transmit range. The method returns {valid,
 * message}, with message null when the value passes; windows named other_band_trunking also show a
 * warning on each call.
 */
package css.metadata.isc.validation;

import css.core.util.CssConstants;
import css.core.util.CssLogger;
import css.metadata.common.validation.ValidationUtilities;
import css.metadata.isr.validation.IsrConstants;

import pnm.config.configwindow.FieldValidatorIfc;
import pnm.config.configwindow.XField;
import pnm.config.configwindow.XWindow;
import pnm.config.misc.Constants;

public class FrequencyValidator implements FieldValidatorIfc, Constants, CssConstants
{
    private static final CssLogger LOG = CssLogger.getCssLogger(FrequencyValidator.class);
	/**
	 * Band range limits in Hz.
	 */
	public static final int MIN_VHF_RANGE = 132000000;
    public static final int MAX_VHF_RANGE = 174000000;
    public static final int MIN_UHF_RANGE = 380000000;
    public static final int MAX_UHF_RANGE = 524000000;
    /**
     * All limits are below Integer.MAX_VALUE (2,147,483,647), so they and the parsed frequency fit
     * in an int.
     */
    public static final int MIN_800_TX_RANGE = 851006250;
    public static final int MAX_800_TX_RANGE = 869993750;
    public static final int MIN_800_RX_RANGE = 806006250;
    public static final int MAX_800_RX_RANGE = 824993750;
    /** 700MHz frequency constants */
    public static final int MIN_700_TX_RANGE = 762006250;
    /**
     * In the 700 MHz band the transmit range lies below the receive range, while in the 800 MHz
     * band it lies above it; the gap checks below chain these limits in ascending order.
     */
    public static final int MAX_700_TX_RANGE = 775993750;
    public static final int MIN_700_RX_RANGE = 792006250;
    public static final int MAX_700_RX_RANGE = 805993750;

	/**
	 * Channel spacing divisors in Hz.
	 */
	private static final int DIV_6250 = 6250;
    /**
     * A frequency passes spacing when either divisor of its band divides it: 3125 or 2500 in VHF,
     * 6250 or 5000 in the other bands.
     */
    private static final int DIV_5000 = 5000;
    private static final int DIV_3125 = 3125;
    private static final int DIV_2500 = 2500;

    /**
     * Error messages.
     */
    private static final String FREQ_800_INVALID_VALUE =
    		"Invalid Value. Please Enter A Value That Is Divisible By 6.25 Or 5 kHz";
    private static final String FREQ_VHF_INVALID_VALUE =
    		"Invalid Value, Please Enter A Value That Is Divisible By 3.125 or 2.50 kHz" +
    		" or A Splinter Frequency.\nSee Help Text For Splinter Frequencies.";
    private static final String FREQ_ALL_OUT_OF_RANGE =
    		"Invalid Value. Please Enter A Value That Is Within\nValid Ranges For Either The VHF," +
    		" UHF, 700MHz OR 800MHz Bands";
    private static final String INVALID_VALUE =
    		"Invalid Value. Please Enter A Numeric Floating Point Value";

    
    /**
     * frequency is the raw text entered; the field name, not the value, decides which limits
     * apply.
     */
    public Object[] validate(Object givenWindow, Object givenField, String frequency)
    {
        LOG.enter("validate", new Object[]{givenWindow, givenField, frequency });
        
        // results
        Object result[] = new Object[2];
        Boolean valid = Boolean.TRUE;
        String errorMessage = null;

        // get field name
        String fieldName = ((XField)givenField).get_field_name();
        //Check if window is ISC OBT and display the warning
		if(((XWindow)givenWindow).get_window_name().equalsIgnoreCase("other_band_trunking"))
		    DisplayObtWarning.displayWarning();
        try
        {
        	// convert to hertz
            int real_frequency = ValidationUtilities.frequencyToInt(frequency);
            // define default RX ranges
            int MIN_800_RANGE = MIN_800_RX_RANGE;
            int MAX_800_RANGE = MAX_800_RX_RANGE;
            int MIN_700_RANGE = MIN_700_RX_RANGE;
            int MAX_700_RANGE = MAX_700_RX_RANGE;
            
            // TX ranges if validating a TX field
            if(fieldName.indexOf("Tx") >= 0)
            {
            	MIN_800_RANGE = MIN_800_TX_RANGE;
                MAX_800_RANGE = MAX_800_TX_RANGE;
                MIN_700_RANGE = MIN_700_TX_RANGE;
                MAX_700_RANGE = MAX_700_TX_RANGE;
            }

            // non-base field: not within the RX or TX specific ranges for VHF, UHF, 700MHz or 800MHz
            if((fieldName.indexOf("Base") < 0) &&
               ((real_frequency < MIN_VHF_RANGE) ||
               ((real_frequency > MAX_VHF_RANGE) && (real_frequency < MIN_UHF_RANGE)) ||
               ((real_frequency > MAX_UHF_RANGE) && (real_frequency < MIN_700_RANGE)) ||
               ((real_frequency > MAX_700_RANGE) && (real_frequency < MIN_800_RANGE)) ||
               (real_frequency > MAX_800_RANGE)))
            {
            	valid = Boolean.FALSE;
                errorMessage = FREQ_ALL_OUT_OF_RANGE;
            }
            // not within any of the VHF, UHF, 700MHz or 800MHz ranges (RX or TX)
            else if((real_frequency < MIN_VHF_RANGE) ||
               ((real_frequency > MAX_VHF_RANGE) && (real_frequency < MIN_UHF_RANGE)) ||
               ((real_frequency > MAX_UHF_RANGE) && (real_frequency < MIN_700_TX_RANGE)) ||
               ((real_frequency > MAX_700_TX_RANGE) && (real_frequency < MIN_700_RX_RANGE))||
               ((real_frequency > MAX_700_RX_RANGE) && (real_frequency < MIN_800_RX_RANGE))||
               ((real_frequency > MAX_800_RX_RANGE) && (real_frequency < MIN_800_TX_RANGE)) ||
                (real_frequency > MAX_800_TX_RANGE))
            {
            	valid = Boolean.FALSE;
                errorMessage = FREQ_ALL_OUT_OF_RANGE;
            }

            // is in VHF band so check frequency is divisible
            // by VHF multiplication factor and zero remainder
            if(valid)
            {
	            // Any accepted value at or below MAX_VHF_RANGE is VHF, because values under
	            // MIN_VHF_RANGE were already rejected.
	            if(real_frequency <= MAX_VHF_RANGE)
	            {
	            	// Example: 155,000,000 % 2500 = 0 passes, while 150,001,000 leaves a remainder
	            	// of 1000 with both 3125 and 2500, so it fails unless
	            	// IsrConstants.isSplinterFreq accepts it.
	            	if(((real_frequency % DIV_3125) != 0) && ((real_frequency % DIV_2500) != 0) &&
                            !(IsrConstants.isSplinterFreq(real_frequency)))
	            	{
	            		valid = Boolean.FALSE;
	            		errorMessage = FREQ_VHF_INVALID_VALUE;
	            	}
	            }
	            // is in UHF, 700MHz or 800MHz band so check frequency is divisible
	            // by 6250 or 5000 and zero remainder
	            else
	            {
	                // Example: 460,002,500 leaves a remainder of 2500 with both 6250 and 5000 and
	                // fails, while 460,006,250 is 73,601 × 6250 and passes.
	                if(((real_frequency % DIV_6250) != 0) && ((real_frequency % DIV_5000) != 0))
	                {
	                    valid = Boolean.FALSE;
	                    errorMessage = FREQ_800_INVALID_VALUE;
	                }
	            }
            }
        }
        catch(Exception e)
        {
            // Any exception from parsing or the checks, not only a number-format one, is logged
            // and turned into the numeric-value message.
            LOG.warn("NumberFormatException while validating: "+fieldName,e);
            valid = Boolean.FALSE;
            errorMessage = INVALID_VALUE;
        }

        result[0] = valid;
        result[1] = errorMessage;
        LOG.exit("validate", result);
        return result;
    }

}
