package css.metadata.convbr.validation;

import css.core.util.CssConstants;
import css.core.util.CssLogger;
import css.metadata.common_br.validation.RmcUtils;

import java.util.Vector;

import pnm.config.configwindow.ComputationIfc;

/**
 * Class to validate system gain field as it is based on multiple parameters.
 * The logic itself is described in
 * @see RmcUtils#rmcSystemGainValidator(Vector,String)
 */
public class ConvbrSystemGainValidation  implements ComputationIfc, CssConstants{
    /** inner logger */
    private static final CssLogger LOG = CssLogger.getCssLogger(ConvbrSystemGainValidation.class);

    /**
     * Validation procedure
     *
     * @see RmcUtils#rmcSystemGainValidator(Vector,String)
     * @param invocationFields values passed to method
     * @param invocationObject parameters passed to method
     */
    public Object[] compute(Vector<String> invocationFields, Object invocationObject) {
        // Only invocationFields is used; invocationObject is logged and otherwise ignored.
        LOG.enter("compute", new Object[] {invocationFields, invocationObject});

        // Unlike the other RMC calls, the system gain check takes only the hardware window name
        // and no hidden frequency field.
        return RmcUtils.rmcSystemGainValidator(invocationFields,
                "convbr_hardware");
    }

}
