package css.metadata.gcpcsc.validation;

import css.core.util.CssConstants;
import css.metadata.common.validation.DnsComputation;

import pnm.config.deviceIfc.ObjectValidatorIfc;
import pnm.util.Audit;

/**
 * This class provides the Write Validation.
 *
 */
public class WriteValidator implements ObjectValidatorIfc, CssConstants {

    /** Constant for File. */
    private final String FILE = "WriteValidator";

    /** Save option for object. */
    private static final String SAVE_OPERATION = "save";

    /** Save As option for object. */
    private static final String SAVEAS_OPERATION = "save as";

    /** {@inheritDoc} */
    public boolean validate(Object[] args) {
        Audit.audit(1009, FILE, "Enter validate(): " + "args = " + args);
        boolean result = true;
        // args must hold at least one element, or this line throws. Save and save as skip the
        // domain name check. Any other operation fails validation when that check fails.
        if (SAVE_OPERATION.equals(args[0]) || SAVEAS_OPERATION.equals(args[0])) {
            // No domain name check for save/save as operation
            result = true;
        } else {
            // Validate the domain name
            if (false == DnsComputation.checkDomainName(GcpcscConstants.RADIUS_WINDOW_NAME)) {
                result = false;
            }
        }
        // The result is false only when the domain name check failed.
        Audit.audit(1010, FILE, "Exit validate(): " + "result = " + result);
        return result;
    }
}
