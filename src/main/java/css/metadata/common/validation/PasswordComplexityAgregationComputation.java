package css.metadata.common.validation;

import css.core.util.CSSUtilities;
import css.core.util.CssConstants;
import css.core.util.CssLogger;

import java.util.Iterator;
import java.util.Vector;

import pnm.config.configwindow.ComputationIfc;
import pnm.config.configwindow.XField;
import pnm.config.misc.Constants;

/**
 * <code>PasswordComplexityAgregationComputation</code> is used for setting
 * the value in hdComponentsOfAggregation hidden field.
 */
public class PasswordComplexityAgregationComputation implements ComputationIfc, CssConstants, Constants
{
    /** logger
     */
    private static final CssLogger LOG = CssLogger.getCssLogger(PasswordComplexityAgregationComputation.class);

	private static final String COMP_OF_AGREGATION = "hdComponentsOfAggregation";

	/**
	 * method get field name
	 */
	protected String getFieldName(){
		LOG.enter("getFieldName");
		LOG.exit("getFieldName", COMP_OF_AGREGATION);
		return COMP_OF_AGREGATION;
	}

	/**
	 * Sums the values of the given name/value pairs and stores the sum as the saved
	 * value of the hidden field returned by {@link #getFieldName()}.<br>
	 * @param p_oFields Object[]
     *  {@link pnm.config.configwindow.ComputationIfc#compute(Vector, Object)}.
	 * @param p_oTabContext TabContext
     *	{@link pnm.config.configwindow.ComputationIfc#compute(Vector, Object)}.
	 * @return Object[]
     *  {@link pnm.config.configwindow.ComputationIfc#compute(Vector, Object)}.
	 */

	public Object[] compute(Vector<String> p_oFields, Object p_oTabContext)
    {
        LOG.enter("compute", new Object[] { p_oFields, p_oTabContext });

		// The result is always valid; this computation only writes the sum into a hidden field and
		// never rejects input.
		Object[] result = {Boolean.TRUE,"0",new Integer(0)};
		int sum = 0;

		if (null == p_oFields)
        {
		    LOG.error("compute - fields at Password Complexity Configuration tab are null");
		}
		else
        {
			// The vector alternates name, value, name, value; only the values are summed, so
			// ["a","2","b","3"] gives 5.
			Iterator itFieldValue = p_oFields.iterator();

			// Run while there are name/value pairs for processing
			while (itFieldValue.hasNext())
            {
				String sFieldName = (String)itFieldValue.next();

				if (itFieldValue.hasNext())
                {
				    sFieldName = (String)itFieldValue.next();
					// A value that is not an integer throws NumberFormatException, which is not
					// caught here.
					sum += Integer.parseInt(sFieldName);
				}
				else
                {
				    // An odd-length vector leaves a trailing name without a value; it is logged
				    // and ignored.
				    LOG.error("itFieldValue: next element does not exist.");
				}
			}
		}

		// Subclasses choose the target field by overriding getFieldName(); a null field list still
		// writes a sum of 0.
		XField child = CSSUtilities.getField("password_complexity",getFieldName());

		if (null != child){
			CSSUtilities.setFieldSavedValue(child,Integer.toString(sum));
		}
		else
        {
		    LOG.error("Field " + COMP_OF_AGREGATION +" does not exist.");
		}

		LOG.exit("compute", result);
		return result;
	}
}
