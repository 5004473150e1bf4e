package css.metadata.irbr3600.validation;

import css.core.util.CssLogger;
import css.metadata.common_br.validation.RmcUtils;

import java.util.Vector;

import pnm.config.configwindow.ComputationIfc;

/**
 * <p>
 * The <code>Irbr3600RmcConfigTrigger</code> Class is unique to irbr3600 personality to calculate when the RMC section
 * in Config has been disabled or enabled for all the channels.
 * </p>
 *
 */
public class Irbr3600RmcConfigTrigger implements ComputationIfc {
    /**
     * Logger for compute; only the entry is traced because compute returns the shared result
     * directly.
     */
    private static final CssLogger LOG = CssLogger.getCssLogger(Irbr3600RmcConfigTrigger.class);

    /**
     * {@inheritDoc}
     *
     * @see pnm.config.configwindow.ComputationIfc#compute(java.util.Vector, java.lang.Object)
     */
    public Object[] compute(Vector<String> oldValues, Object customObj) {

        // The custom object is only logged; RmcUtils receives just the old values and the field
        // location.
        LOG.enter("compute", new Object[] { oldValues, customObj });

        // FIELD_RX_FREQ_ON_HW_SCR has the same value as FIELD_RMC_RX_FREQ_HIDDEN, so both RMC
        // computations read the same field.
        return RmcUtils.rmcConfigComputator(oldValues, Irbr3600Constants.FIELD_RX_FREQ_ON_HW_SCR,
                Irbr3600Constants.SCREEN_HARDWARE);
    }
}
