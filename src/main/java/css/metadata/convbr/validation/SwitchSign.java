package css.metadata.convbr.validation;

import css.core.util.CssLogger;

import java.util.Vector;

import pnm.config.configwindow.ComputationIfc;

/**
 * Class to switch sign of the configured value.
 */
public class SwitchSign implements ComputationIfc {

    /** inner logger */
    private static final CssLogger LOG = CssLogger.getCssLogger(SwitchSign.class);


    /**
     * Grayed field state.
	 */
    private static final int STATE_GRAYED = 0;

    /**
     * Executable method. Does changing the sign for
     * requested argument returning result to user
     *
     * @param invocationFields entry values; the second element contains the field value to negate
     * @param  invocationObject parameter passed to method.
     *
     * @see ComputationIfc
     */
    public Object[] compute(Vector<String> invocationFields, Object invocationObject) {
        // Default result: valid, value "0", and code 0. It is returned when the input is null or
        // not a number.
        LOG.enter("compute", new Object[] { invocationFields, invocationObject });

        Object[] result =
        { Boolean.TRUE, "0" ,new Integer(0)};

        try {

            // Index 1 holds the value. A vector shorter than two elements throws, and the default
            // result is returned.
            String rawValue = (String)invocationFields.elementAt(1);

            // checking our values ... just in case..
            if (null != rawValue) {
            	result[0] = Boolean.TRUE;
               	// For example, "15" becomes "-15" and "-3" becomes "3". Integer.MIN_VALUE stays
               	// negative because of overflow.
               	result[1] = Integer.toString(-Integer.parseInt(rawValue));
            	result[2] = new Integer(0);
            }
        } catch (Exception e) {
            LOG.error("compute - exception occured during the negitive to absolute value conversion", e); // $NON-NLS-1$

        }

        LOG.exit("compute", result); // $NON-NLS-1$

        return result;
    }

}
