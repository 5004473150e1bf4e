package css.metadata.irbr3600.validation;

import css.core.util.CssLogger;
import css.metadata.common_br.validation.RmcUtils;

import java.util.Vector;

import pnm.config.configwindow.ComputationIfc;

/**
 * <p>
 * The <code>Irbr3600RmcAttenuationValidation</code> Class is unique for irbr3600 personality to calculate RMC
 * attenuation difference depending on Frequencies mentioned in Config and Hardware Screen.
 * </p>
 *
 */
public class Irbr3600RmcAttenuationValidation implements ComputationIfc {
    /**
     * Logger for compute; only the entry is traced because compute returns the shared result
     * directly.
     */
    private static final CssLogger LOG = CssLogger.getCssLogger(Irbr3600RmcAttenuationValidation.class);

    /**
     * (non-Javadoc)
     * @see pnm.config.configwindow.ComputationIfc#compute(java.util.Vector,
     * java.lang.Object)
     */
    @SuppressWarnings({ "javadoc", "nls" })
    public Object[] compute(Vector<String> oldValues, Object customObj) {
        // The hidden RX frequency on the hardware screen is the reference this attenuation check
        // works from.
        LOG.enter("compute", new Object[] { oldValues, customObj });

        // Only the hidden RX frequency field name and the hardware screen differ from other
        // personalities; the shared RmcUtils logic does the rest.
        return RmcUtils.rmcAttenuationValidator(oldValues, Irbr3600Constants.FIELD_RMC_RX_FREQ_HIDDEN,
                Irbr3600Constants.SCREEN_HARDWARE);

    }
}
