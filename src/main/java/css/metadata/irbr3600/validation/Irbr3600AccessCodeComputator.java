/*
 * Computes the Access Code for this device type by delegating to BrUtils.computeAccessCode with
 * screen and field pairs: brStationType on the hardware screen, and connect tone, system ID and
 * access code on the site general screen.
 */
package css.metadata.irbr3600.validation;

import css.core.util.CssLogger;
import css.metadata.common_br.validation.BrUtils;

import java.util.Vector;

import pnm.config.configwindow.ComputationIfc;

/**
 * <p>
 * The <code>Irbr3600AccessCodeComputator</code> class computes the Access Code field for the irBR3600 Personality.
 * </p>
 *
 */
public class Irbr3600AccessCodeComputator implements ComputationIfc {

    private static final CssLogger LOG = CssLogger.getCssLogger(Irbr3600AccessCodeComputator.class);

    /**
     * {@inheritDoc}
     *
     * @see pnm.config.configwindow.ComputationIfc#compute(java.util.Vector, java.lang.Object)
     */
    public Object[] compute(Vector<String> oldValues, Object obj) {

        LOG.enter("compute", new Object[] { oldValues, obj });
        // Both arguments are used only for logging; the result comes from the named screen fields
        // and is returned unchanged.
        Object[] rtn = BrUtils.computeAccessCode(Irbr3600Constants.SCREEN_HARDWARE, "brStationType",
                Irbr3600Constants.SCREEN_SITE_GEN, Irbr3600Constants.FIELD_CONNECT_TONE, Irbr3600Constants.SCREEN_SITE_GEN,
                Irbr3600Constants.FIELD_SYSTEM_ID, Irbr3600Constants.SCREEN_SITE_GEN, Irbr3600Constants.FIELD_ACCESS_CODE);
        LOG.exit("compute", rtn);
        return rtn;
    }

}
