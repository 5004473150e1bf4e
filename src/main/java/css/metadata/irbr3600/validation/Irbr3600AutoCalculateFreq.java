package css.metadata.irbr3600.validation;

import css.metadata.common_br.validation.BrAutoCalculateFreq;
import css.metadata.common_br.validation.BrConstants;

/**
 * <p>
 * The class <code>Irbr3600AutoCalculateFreq</code> calculates the Rx frequency of the "br_channel"
 * window of the 3600 base radios from its Tx frequency, in the bands of <code>Irbr3600Constants</code>.
 * </p>
 */
public class Irbr3600AutoCalculateFreq extends BrAutoCalculateFreq {

    /** The bands of the 3600 base radios. */
    private static final BrConstants CONSTANTS = new Irbr3600Constants();

    @Override
    protected BrConstants getConstants() {
        // The same instance on every call, so the 3600 bands are built once per class load and
        // shared by all calculations.
        return CONSTANTS;
    }
}
