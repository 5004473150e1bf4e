/*
 * Logs entry and exit around a check of the action in args[0] and always returns true, so it never
 * blocks the operation; args must hold at least one element.
 */
package css.metadata.gslc2.validation;

import css.core.util.CssLogger;
import css.core.util.popup.ErrorPopup;

import pnm.config.deviceIfc.ObjectValidatorIfc;

/**
 * This is WriteValidator
 */
public class WriteValidator implements ObjectValidatorIfc
{
    
    private static final CssLogger LOG = CssLogger.getCssLogger(WriteValidator.class);

    /**
     * {@inheritDoc}
     */
    public boolean validate(Object[] args)
    {
        LOG.enter("validate", new Object[]{args});
        
        new ErrorPopup();
        if ("save".equals(args[0]) || "save as".equals(args[0]))
        {
        
        }
        
        LOG.exit("validate");
        return true;
    }
}
