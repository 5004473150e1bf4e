package css.metadata.convbr.validation;

import css.core.util.CssLogger;
import css.metadata.common_br.validation.RmcUtils;

import java.util.Vector;

import pnm.config.configwindow.ComputationIfc;

/**
 * Class to manage frequencies in RMC depending on running environment.
 * @see RmcUtils#rmcConfigComputator
 */
public class ConvbrRmcConfigTrigger implements ComputationIfc {
    /** inner logger */
    private static final CssLogger LOG = CssLogger.getCssLogger(ConvbrRmcConfigTrigger.class);


    /**
     * Execution route. Will show proper frequencies, depending on bands selection
     *
     * @see RmcUtils#rmcConfigComputator
     */
    public Object[] compute(Vector<String> invocationFields, Object invocationObject) {
        // Only invocationFields is used; invocationObject is logged and otherwise ignored.
        LOG.enter("compute", new Object[] {invocationFields, invocationObject});

        // Uses the same field and window names as the attenuation check, so both RMC computations
        // read one consistent set of fields.
        return RmcUtils.rmcConfigComputator(invocationFields,
                "convBRMCRxFrequencyHidden", "convbr_hardware");
    }
}
