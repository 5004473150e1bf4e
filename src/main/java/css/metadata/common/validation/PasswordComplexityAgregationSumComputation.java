package css.metadata.common.validation;

import css.core.util.CssLogger;

/**
 * <code>PasswordComplexityAgregationSumComputation</code> Compute for hdSum field.
 *
 */
public class PasswordComplexityAgregationSumComputation extends PasswordComplexityAgregationComputation
{
    /** logger
     */
    private static final CssLogger LOG = CssLogger.getCssLogger(PasswordComplexityAgregationSumComputation.class);
	/**
	 * The name of the hidden sum fied.
	 */
	private static final String HIDDEN_SUM = "hdSum";

	/**
	 * Method gets field name.
	 * This method is overriden.
	 */
	@Override
	protected String getFieldName(){
        // Only the target field differs from the parent; the summing logic is inherited unchanged.
        LOG.enter("getFieldName");
        String result = HIDDEN_SUM;
		LOG.exit("getFieldName", result);
		return result;
	}
}
