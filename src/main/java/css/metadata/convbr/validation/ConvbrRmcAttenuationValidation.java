package css.metadata.convbr.validation;

import css.core.util.CssLogger;
import css.metadata.common_br.validation.RmcUtils;

import java.util.Vector;

import pnm.config.configwindow.ComputationIfc;

/**
 * Class to perform validation if attenuation setting can run properly
 * @see RmcUtils#rmcAttenuationValidator
 */
public class ConvbrRmcAttenuationValidation  implements ComputationIfc {

    /** inner logger */
    private static final CssLogger LOG = CssLogger.getCssLogger(ConvbrRmcAttenuationValidation.class);

    /**
     * Method to validate that user settings will not cause malfunction. The work is
     * delegated to the RMC utilities.
     *
     * @param invocationFields values passed to method
     * @param invocationObject parameters passed to method
     *
     * @see RmcUtils#rmcAttenuationValidator
     */
    public Object[] compute(Vector<String> invocationFields, Object invocationObject) {
        // Both arguments are logged on entry; only invocationFields reaches the RMC utility, so
        // invocationObject has no effect on the result.
        LOG.enter("compute", new Object[] {invocationFields, invocationObject});

        // The hidden RX frequency field and the hardware window name tell the shared RMC check
        // which fields to read for this device family.
        return RmcUtils.rmcAttenuationValidator(invocationFields, "convBRMCRxFrequencyHidden",
                "convbr_hardware");
    }

}
