package css.metadata.common.validation;

import css.core.util.CSSUtilities;
import css.core.util.CssLogger;

import pnm.config.deviceIfc.ObjectValidatorIfc;

/**
 * <code>PasswordComplexityReadValidator</code> Validator object for validation
 * of change indicators on <code>Password Complexity Configuration</code> tab at refresh.
 */

public class PasswordComplexityReadValidator implements ObjectValidatorIfc
{
    /** logger
     */
    private static final CssLogger LOG = CssLogger.getCssLogger(PasswordComplexityReadValidator.class);
    
    /**
	 * Method fires all defined listeners.
     * @param p_oRead Object[]
	 */
	public boolean validate(Object[] p_oRead){
        LOG.enter("validate", new Object[]{p_oRead});
        boolean result = true;
        // Refiring both fields reruns dependent computations so change indicators match freshly
        // read values; the result is always true.
        CSSUtilities.refireDependencies("password_complexity","nmaPasswordMinLength");
		CSSUtilities.refireDependencies("password_complexity","nmaPasswordMinSpecial");
        LOG.exit("validate", Boolean.valueOf(result));
		return result;
	}
}
