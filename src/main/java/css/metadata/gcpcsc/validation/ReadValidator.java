/*
 * Runs read validation on the GCP CSC network services window: it waits for the window to be
 * ready, then runs the shared DNS and RADIUS initial validations on it, logging entry and exit.
 */
package css.metadata.gcpcsc.validation;

import css.core.util.CSSUtilities;
import css.core.util.CssConstants;
import css.metadata.common.validation.DnsComputation;
import css.metadata.common.validation.RadiusComputator;

import pnm.config.deviceIfc.ObjectValidatorIfc;
import pnm.util.Audit;

/**
 * This class provides the Read Validation.
 *
 */
public class ReadValidator implements ObjectValidatorIfc, CssConstants {

    /** Constant for File. */
    private final String FILE = "ReadValidator";

    /** {@inheritDoc} */
    public boolean validate(Object[] args) {

        Audit.audit(1009, FILE, "Enter validate(): " + "args = " + args);

        // Nothing below reassigns this, so validate returns true whatever the checks find.
        boolean result = true;

        try {
            CSSUtilities.waitForWindowReady(GcpcscConstants.RADIUS_WINDOW_NAME);
        } catch (Exception e) {
            // A failed wait is only logged, and the DNS and RADIUS validations still run.
            Audit.audit(1002, FILE, e.toString() + " : " + "While waiting for " + "read Validation to be completed");
        }

        DnsComputation.initialDnsValidation(GcpcscConstants.RADIUS_WINDOW_NAME);
        RadiusComputator.initialValidation(GcpcscConstants.RADIUS_WINDOW_NAME);

        Audit.audit(1010, FILE, "Exit validate(): " + "result = " + result);

        return result;
    }
}
