package css.metadata.common_br.validation;

import css.core.util.CssConstants;
import css.core.util.CssLogger;

import java.util.Vector;

import pnm.config.configwindow.ComputationIfc;
import pnm.config.misc.Constants;

/**
 * This class contains a compute method for the PNM engine's computation
 * protocol which is used during field validation via the PNM panel.
 * It returns the given value with its sign switched.
 */
public class SwitchSign implements ComputationIfc, CssConstants, Constants {

    private static final CssLogger LOG = CssLogger.getCssLogger(SwitchSign.class);

    

    public Object[] compute (Vector p_listFieldValue, Object p_oGivenWindow) {
        LOG.enter("compute", new Object[]{p_listFieldValue, p_oGivenWindow});
        
        // Result triple is {flag, value string, integer}; starts as TRUE with "0", so a null or
        // unparsable value yields "0".
        Object[] oaResult = {Boolean.TRUE, "0", new Integer(0)};

        String sValue = null;
        
        try {

            // Only index 1 is read, so the value is expected second in the name/value list; a
            // shorter list throws and leaves "0".
            sValue = (String) p_listFieldValue.elementAt(1);

            if (null != sValue) {
                oaResult[0] = Boolean.TRUE;
                // Integer.MIN_VALUE negates to itself; for example "-12" becomes "12" and "7"
                // becomes "-7".
                oaResult[1] = Integer.toString(-Integer.parseInt(sValue));
                oaResult[2] = new Integer(0);
            }
        } catch (Exception ex) {
            LOG.error("compute - exception occured during the negitive to absolute value conversion", ex);
        }

        LOG.exit("compute", oaResult);
        return (oaResult);
    }
}
