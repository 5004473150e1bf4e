package css.metadata.common_sc.validation_ivd;

import css.core.util.CSSUtilities;
import css.core.util.CssLogger;

import pnm.config.configwindow.XField;

public class IvdReadValidator {
    private static final CssLogger LOG = CssLogger.getCssLogger(IvdReadValidator.class);

    /**
     * Validates the site name and the DST settings once the site window is ready.
     */
    public void validate() {
        LOG.enter("validate");
        // Blocks until the site window is ready, because both checks look up fields in it.
        CSSUtilities.waitForWindowReady("site_window");

        validateSiteName();

        validateDst();

        LOG.exit("validate");
    }

    /**
     * make sure that DST start month and end month are not the same
     */
    protected void validateDst() {
        LOG.enter("validateDst");
    
        DstValidation oValidator = new DstValidation();
        // The result is ignored here; the call is made for its side effects of marking the fields
        // and setting the dialogue flag.
        oValidator.validateOnRead();
    
        LOG.exit("validateDst");
    }

    /**
     * Commits the site name value so that the UI validates it.
     */
    protected void validateSiteName() {
        LOG.enter("validateSiteName");

        XField xField = CSSUtilities.getField("site_window", "scSiteName");
        if (null != xField) {
            // Committing the current value makes the UI run its usual string validation for the
            // site name.
            CSSUtilities.validateUIStringFieldCommitValue(xField);
        } else {
            LOG.error("validateSiteName - cannot find field: " + "scSiteName");
        }

        LOG.exit("validateSiteName");
    }
}
