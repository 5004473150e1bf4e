package css.metadata.irbr3600.validation;

import css.metadata.common_br.validation.BrConstants;
import css.metadata.common_br.validation.BrFrequencyValidator;

/**
 * <p>
 * The class <code>Irbr3600FrequencyValidator</code> validates the Tx and Rx frequencies of the
 * "br_channel" window of the 3600 base radios against the bands of <code>Irbr3600Constants</code>.
 * </p>
 */
public class Irbr3600FrequencyValidator extends BrFrequencyValidator {

    /** The bands of the 3600 base radios. */
    private static final BrConstants CONSTANTS = new Irbr3600Constants();

    @Override
    protected BrConstants getConstants() {
        // The same instance on every call, so the 3600 bands are built once per class load and
        // shared by all validations.
        return CONSTANTS;
    }
}
