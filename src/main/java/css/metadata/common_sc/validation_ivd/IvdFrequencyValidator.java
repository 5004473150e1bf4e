/*
 * Checks an integer frequency in hertz against band limits and then against the channel step for
 * its band. It returns a two-element result holding a Boolean and, on failure, a user-facing
 * message. The field name picks the limits: "Tx" selects transmit ranges, and "Base" accepts the
 * transmit and receive ranges together. Values at or below 174 MHz may also pass as one of a fixed
 * list of splinter frequencies checked by isSplinterFreq.
 */
package css.metadata.common_sc.validation_ivd;

import css.core.util.CssLogger;
import css.metadata.common_sc.validation.CommonFrequencyValidator;

public class IvdFrequencyValidator extends CommonFrequencyValidator {
    private static final CssLogger LOG = CssLogger.getCssLogger(IvdFrequencyValidator.class);
    // VHF splinter frequencies
    private static final int[] SPLINTER_FREQUENCIES = { 154371250, 154463750, 154471250, 154478750, 169172000,
            169807000, 173203750, 173396250, 173435700 };

    private static final String FREQ_800_INVALID_VALUE = "Invalid Value. Please Enter A Value That Is Divisible By 6.25 Or 5 kHz";
    private static final String FREQ_VHF_INVALID_VALUE = "Invalid Value, Please Enter A Value That Is Divisible By 3.125 or 2.50 kHz or A Splinter Frequency.\nSee Help Text For Splinter Frequencies.";
    private static final String FREQ_ALL_OUT_OF_RANGE = "Invalid Value. Please Enter A Value That Is Within\nValid Ranges For Either The VHF, UHF, 700MHz OR 800MHz Bands";

    /**
     * Checks that a frequency lies within a valid band and on a valid channel step.
     * 
     * @param sName
     *            -field name
     * @param nValue
     *            -field value
     * @return result
     * @throws Exception
     */
    public Object[] ifFrequencyValid(String sName, int nValue) throws Exception {
        LOG.enter("ifFrequencyValid", new Object[] { sName, Integer.toString(nValue) });
        // Receive limits are the default. These literals repeat IvdFrequencyConstants values, so
        // moving a band edge means changing both places.
        int iMinValue800 = 806006250;
        int iMaxValue800 = 824993750;
        int iMinValue700 = 792006250;
        int iMaxValue700 = 805993750;
        if (sName.indexOf("Tx") >= 0) {
            iMinValue800 = 851006250;
            iMaxValue800 = 869993750;
            iMinValue700 = 762006250;
            iMaxValue700 = 775993750;
        }
        Object[] returnVal = new Object[2];
        returnVal[0] = Boolean.TRUE;
        returnVal[1] = null;

        // Names without "Base" accept VHF 132–174 MHz, UHF 380–524 MHz, and the single 700 and 800
        // range chosen above. Bounds are inclusive, so 132000000 itself passes.
        if (sName.indexOf("Base") < 0) {
            if ((nValue < 132000000)
                    || ((nValue > 174000000) && (nValue < 380000000))
                    || ((nValue > 524000000) && (nValue < iMinValue700))
                    || ((nValue > iMaxValue700) && (nValue < iMinValue800))
                    || (nValue > iMaxValue800)) {
                returnVal[0] = Boolean.FALSE;
                returnVal[1] = FREQ_ALL_OUT_OF_RANGE;
            }
        } else if ((nValue < 132000000) || ((nValue > 174000000) && (nValue < 380000000))
                || ((nValue > 524000000) && (nValue < 762006250)) || ((nValue > 775993750) && (nValue < 792006250))
                || ((nValue > 805993750) && (nValue < 806006250)) || ((nValue > 824993750) && (nValue < 851006250))
                || (nValue > 869993750)) {

            returnVal[0] = Boolean.FALSE;
            returnVal[1] = FREQ_ALL_OUT_OF_RANGE;
        }
        // Step checks run only for in-range values, so an out-of-range value always reports the
        // range message.
        if (((Boolean) returnVal[0])) {
            if (nValue <= 174000000) // VHF or VHF splinter?
            {
                // Example: 154371250 leaves a remainder of 2500 when divided by 3125 and 1250 when
                // divided by 2500, yet it passes as a splinter entry.
                if (((nValue % 3125) != 0) && ((nValue % 2500) != 0) && (!isSplinterFreq(nValue))) {
                    returnVal[0] = Boolean.FALSE;
                    returnVal[1] = FREQ_VHF_INVALID_VALUE;
                }
            } else {
                // Above 174 MHz, UHF, 700 and 800 values need a 6250 or 5000 step. For example,
                // 851012500 is 136162 times 6250 and passes.
                if (((nValue % 6250) != 0) && ((nValue % 5000) != 0)) {
                    returnVal[0] = Boolean.FALSE;
                    returnVal[1] = FREQ_800_INVALID_VALUE;
                }
            }
        }
        LOG.exit("ifFrequencyValid", (Object[]) returnVal);
        return returnVal;
    }

    /**
     * @param nValue
     * @return true if the value is one of the splinter frequencies
     */
    public static final boolean isSplinterFreq(int nValue) {
        LOG.enter("isSplinterFreq", new Object[] { Integer.toString(nValue) });
        boolean returnVal = false;
        // A linear scan over the nine fixed entries. The method is static, so it can be called
        // without an instance.
        for (int idx = 0; idx < SPLINTER_FREQUENCIES.length; idx++) {
            if (SPLINTER_FREQUENCIES[idx] == nValue) {
                returnVal = true;
                break;
            }
        }
        LOG.exit("isSplinterFreq", Boolean.valueOf(returnVal));
        return returnVal;
    }
}
