/*
 * Computes the state of the simulcast reverse burst field from two other fields: the simulcast
 * option on the options screen and the comparator type on the infrastructure screen. The result
 * holds an enabled flag, a display value and an Integer. When both source values are present, the
 * flag is TRUE only for simulcast "1" with comparator "5" or "6", and the value is forced to "2".
 * Otherwise the field's current value is kept and the flag stays TRUE.
 */
package css.metadata.convbr.validation;

import css.core.util.CSSUtilities;
import css.core.util.CssLogger;

import java.util.Vector;

import pnm.config.configwindow.ComputationIfc;
import pnm.config.configwindow.XField;

/**
 * The Class AnalogSimulcastReverseBurst.
 */
public class AnalogSimulcastReverseBurst implements ComputationIfc
{
    /** Logger for this class. */
    private final static CssLogger LOG = CssLogger.getCssLogger(AnalogSimulcastReverseBurst.class);
    
    /* (non-Javadoc)
     * @see pnm.config.configwindow.ComputationIfc#compute(java.util.Vector, java.lang.Object)
     */
    public Object[] compute(Vector<String> oArgs, Object oCurrentValue)
    {
        LOG.enter("compute", new Object[]{oArgs, oCurrentValue});
        // Defaults are TRUE, "0" and 0; the third element is never changed.
        Object[] aOBJResult = new Object[] { Boolean.TRUE, "0", new Integer(0) };
        
        try
        {
            // Retrieve current values.
            XField oSimulcastOptField = CSSUtilities.getField(ConvbrConstants.SCREEN_OPTIONS, ConvbrConstants.CONVBR_SIMULCAST_OPERATION_FIELD);
            XField oComparatorField = CSSUtilities.getField(ConvbrConstants.SCREEN_INFRASTRUCTURE, ConvbrConstants.CONVBR_COMPARATOR_TYPE_FIELD);
            XField oReverseBurstField = CSSUtilities.getField(ConvbrConstants.SCREEN_INFRASTRUCTURE, ConvbrConstants.CONVBR_SIMULCAST_REV_BURST_FIELD);
            
            String strSimulcastOptValue = oSimulcastOptField.get_current_value();
            String strComparatorValue = oComparatorField.get_current_value();
            
            // Default to current value.
            aOBJResult[1] = oReverseBurstField.get_current_value();
            
            // If either value is null, the result keeps TRUE and the reverse burst field's current
            // value.
            if (null != strSimulcastOptValue && null != strComparatorValue)
            {
                // For example, simulcast "1" with comparator "6" gives TRUE, while simulcast "1"
                // with comparator "3", or simulcast "2" with any comparator, gives FALSE.
                if (strSimulcastOptValue.equals("1") && (strComparatorValue.equals("5") || strComparatorValue.equals("6")))
                {
                    aOBJResult[0] = Boolean.TRUE;
                }
                else
                {
                    aOBJResult[0] = Boolean.FALSE;
                }
                // We force a change in display.
                aOBJResult[1] = "2";
            }
        }
        catch (Exception oException)
        {
            // If any step above throws, the result keeps whatever was set before the failure,
            // which is at least the defaults.
            LOG.error("compute - exception occured during the negitive to absolute value conversion", oException);
        }
        LOG.exit("compute");
        
        return aOBJResult;
    }
}
