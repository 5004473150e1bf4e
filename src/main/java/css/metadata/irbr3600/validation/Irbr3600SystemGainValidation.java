package css.metadata.irbr3600.validation;

import css.core.util.CssConstants;
import css.core.util.CssLogger;
import css.metadata.common_br.validation.RmcUtils;

import java.util.Vector;

import pnm.config.configwindow.ComputationIfc;

/**
 * <p>
 * The class <code>Irbr3600SystemGainValidation</code> is used to validate if RMC is supported or not depending on Antenna
 * Isolation Value.
 * </p>
 *
 */
public class Irbr3600SystemGainValidation implements ComputationIfc, CssConstants {

    /**
     * Logger for compute; only the entry is traced because compute returns the shared result
     * directly.
     */
    private static final CssLogger LOG = CssLogger.getCssLogger(Irbr3600SystemGainValidation.class);

    /**
     * {@inheritDoc}
     *
     * @see pnm.config.configwindow.ComputationIfc#compute(java.util.Vector, java.lang.Object)
     */
    @SuppressWarnings({ "nls", "javadoc" })
    public Object[] compute(Vector<String> oldValues, Object cusObjct) {
        // The custom object is only logged and not passed on to RmcUtils.
        LOG.enter("compute", new Object[] { oldValues, cusObjct });

        // Only the hardware screen name is specific to this personality; the system gain rules
        // themselves live in RmcUtils.
        return RmcUtils.rmcSystemGainValidator(oldValues, Irbr3600Constants.SCREEN_HARDWARE);

    }

}
