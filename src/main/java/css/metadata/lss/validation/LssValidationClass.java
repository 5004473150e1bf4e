/*
 * Validates what the user types into the transmit and receive frequency fields of the lss_channel
 * window. It also sets the state of the autocalculate and receive fields when the transmit value
 * changes. validate first waits for the window, then looks up the two related fields and branches
 * on the edited field's name. Each frequency branch parses the text to an integer and range-checks
 * it. It then checks channel-step divisibility, with splinter frequencies allowed in VHF. A
 * rejection puts Boolean.FALSE in result[0] and a message in result[1].
 */
package css.metadata.lss.validation;

import css.core.util.CSSUtilities;
import css.core.util.CssConstants;
import css.metadata.common.validation.ValidationUtilities;

import pnm.config.configwindow.FieldValidatorIfc;
import pnm.config.configwindow.XField;
import pnm.config.misc.Constants;
import pnm.util.Audit;

public class LssValidationClass implements FieldValidatorIfc, Constants, CssConstants {
    private static final String FILE = "LssValidationClass";
    /**
     * These strings are returned in result[1]. The 800 and all-band texts are identical, so which
     * constant is returned only marks the path taken.
     */
    private static final String FREQ_800_INVALID_VALUE=
        "Invalid Value, Please Enter A Value That Is Divisible By 6.25 or 5.00 kHz.";
    private static final String FREQ_VHF_INVALID_VALUE=
        "Invalid Value, Please Enter A Value That Is Divisible By 3.125 or 2.50 kHz or A Splinter Frequency.\nSee " +
        "Help Text For Splinter Frequencies.";
    private static final String FREQ_ALL_INVALID_VALUE=
        "Invalid Value, Please Enter A Value That Is Divisible By 6.25 or 5.00 kHz.";
    private static final String FREQ_ALL_OUT_OF_RANGE=
        "Frequency Out of Range.";

    /**
     * Channel-step divisors, in the integer units that ValidationUtilities.frequencyToInt returns.
     * The messages state them as 6.25, 5.00, 3.125 and 2.50 kHz, so 6250 corresponds to 6.25 kHz.
     */
    private static final int DIV_6250=6250;
    private static final int DIV_5000=5000;
    private static final int DIV_3125=3125;
    private static final int DIV_2500=2500;

    /**
     * Returns a two-slot array that starts with both slots null; accepted input leaves them null.
     * The object argument is not read, and field must be an XField.
     */
    public Object[] validate(Object object, Object field, String fieldValue) {
        Audit.audit(1009, FILE, "Enter validate(): given_fieldValue = "+fieldValue);
        
        Object[] result=new Object[2];
        XField xfld;
        XField autoField;
        XField rxField;
        int fieldFreq;

        //This should block until the autocalculate is done by ReadValidator.
        CSSUtilities.waitForWindowReady("lss_channel");
        // The lookups come after the wait, so the autocalculate field already holds the value that
        // ReadValidator set.
        autoField=CSSUtilities.getField("lss_channel", "lss_autocalculate_freq");
        rxField=CSSUtilities.getField("lss_channel", "lss_channel_rx_freq");
        xfld = (XField) field;
        String fieldName=xfld.get_field_name();

        if (fieldName.equals("lss_channel_tx_freq")) {
            try {
                // A parse failure, or any exception from the field calls below, lands in the catch
                // and yields FREQ_ALL_INVALID_VALUE.
                fieldFreq=ValidationUtilities.frequencyToInt(fieldValue);
    
                //First check to see if the frequency is within the valid range(s).
                if ( (fieldFreq>=851006250 && fieldFreq <= 869993750) ||
                    (fieldFreq>=762006250 && fieldFreq <= 775993750) ||
                    (fieldFreq>=350000000 && fieldFreq <= 524000000) ) {
                    //divisible by 6250 or 5000?
                    if ( (fieldFreq%DIV_6250 !=0) && (fieldFreq%DIV_5000 !=0) ) {
                        // Example: 851008000 leaves 1750 mod 6250 and 3000 mod 5000, so it is
                        // rejected; 851012500 divides by 6250 exactly and passes.
                        result[0]=Boolean.FALSE;
                        result[1]=FREQ_800_INVALID_VALUE;
                    } else if (fieldFreq>=350000000 && fieldFreq<=524000000) {
                        // In the 350000000–524000000 band, autocalculate is forced to "2" and
                        // locked, and the rx field is opened for entry. VHF and zero set the same
                        // state below.
                        CSSUtilities.setFieldValue(autoField, "2");
                        CSSUtilities.disableField(autoField);
                        CSSUtilities.enableField(rxField);
                    } else {
                        // Only the two upper tx bands leave autocalculate editable, and they do
                        // not touch the rx field.
                        CSSUtilities.enableField(autoField);
                    }
                } else if ( (fieldFreq>=132000000 && fieldFreq<=174000000) ) {
                    // Example: 150001000 leaves 1000 mod both 3125 and 2500, so it passes only if
                    // LssConstants.isSplinterFreq accepts it.
                    if (fieldFreq%DIV_3125 !=0 && fieldFreq%DIV_2500 !=0 && !LssConstants.isSplinterFreq(fieldFreq)) {
                        result[0]=Boolean.FALSE;
                        result[1]=FREQ_VHF_INVALID_VALUE;
                    } else {
                        CSSUtilities.setFieldValue(autoField, "2");
                        CSSUtilities.disableField(autoField);
                        CSSUtilities.enableField(rxField);
                    }
                } else if (fieldFreq == 0) {
                        // A zero tx frequency passes and locks autocalculate the same way as the
                        // fixed bands.
                        CSSUtilities.setFieldValue(autoField, "2");
                        CSSUtilities.disableField(autoField);
                        CSSUtilities.enableField(rxField);
                } else {
                    result[0]=Boolean.FALSE;
                    result[1]=FREQ_ALL_OUT_OF_RANGE;
                }
            } catch (Exception e) {
                result[0]=Boolean.FALSE;
                result[1]=FREQ_ALL_INVALID_VALUE;
            }
        } else if (fieldName.equals("lss_channel_rx_freq")) {
            //General check for every frequency.
            try {
                // The rx bands differ from the tx bands. This branch only passes or fails the
                // value and changes no field state; zero passes.
                fieldFreq=ValidationUtilities.frequencyToInt(fieldValue);

                //First check to see if the frequency is within the valid range(s).
                if ( (fieldFreq>=806006250 && fieldFreq <= 824993750) ||
                    (fieldFreq>=792006250 && fieldFreq <= 805993750) ||
                    (fieldFreq>=350000000 && fieldFreq <= 524000000) ) {
                    //divisible by 6250 or 5000?
                    if ( (fieldFreq%DIV_6250 !=0) && (fieldFreq%DIV_5000 !=0) ) {
                        result[0]=Boolean.FALSE;
                        result[1]=FREQ_800_INVALID_VALUE;
                    }
                } else if ( (fieldFreq>=132000000 && fieldFreq<=174000000) ) {
                    if (fieldFreq%DIV_3125 !=0 && fieldFreq%DIV_2500 !=0 && !LssConstants.isSplinterFreq(fieldFreq)) {
                        result[0]=Boolean.FALSE;
                        result[1]=FREQ_VHF_INVALID_VALUE;
                    }
                } else if (fieldFreq != 0) {
                    result[0]=Boolean.FALSE;
                    result[1]=FREQ_ALL_OUT_OF_RANGE;
                }
            } catch (Exception e) {
                result[0]=Boolean.FALSE;
                result[1]=FREQ_ALL_INVALID_VALUE;
            }
        } else {
            Audit.audit(1010, FILE, "validate():  Never reached safety block");
            // Any other field name is accepted.
            result[0]=Boolean.TRUE;
        }

        Audit.audit(1010, FILE, "Exit validate(): result = "+result[0]);
        // A reference comparison is enough here because result[0] only ever receives the
        // Boolean.FALSE constant.
        if (result[0]==Boolean.FALSE) {
            Audit.audit(1010, FILE, "Exit validate(): string = "+result[1]); 
        }
        return result;
    }

}
