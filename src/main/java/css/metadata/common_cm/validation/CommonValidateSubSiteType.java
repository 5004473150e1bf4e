package css.metadata.common_cm.validation;

import css.core.util.CssLogger;

import java.util.Vector;

import pnm.config.configwindow.ComputationIfc;

/**
 * Subclasses supply their field name constants and the per-row check. compute() reloads the table
 * on every call so that validateRow sees the current window values.
 */
public abstract class CommonValidateSubSiteType implements ComputationIfc
{
	
	protected static final CssLogger LOG = CssLogger.getCssLogger(CommonValidateSubSiteType.class);
	/**
	 * Reloads the SubSite table and validates the row whose SubSite number
	 * follows the SubSite number field name in the given parameters.
	 * 
	 *@param params Vector of field names, each followed by its value.
	 *@param cb not used.
	 *@return Object[] - its zeroth position is always Boolean.TRUE.
	 * 	The first and second elements are statusmsg and error. These are set but not used presently.
	 */
	public Object[] compute(Vector params, Object cb) 
	{
    	LOG.enter("compute");
    	
		// Initialize return value
		Object[] retValue = {Boolean.TRUE, "0", new Integer(0)};

		CmSubSiteTable.initialize(getConstants());
		
		for(int i = 0; i < params.size(); i++){
			// params alternates name and value, so the value is at i+1. If the name comes last,
			// get(i+1) throws.
			if(getConstants().getCM_SUB_SITE_NUM().equalsIgnoreCase((String)params.get(i))){
				validateRow(Integer.parseInt((String)params.get(i+1)));
				break;
			}
		}
		
		return retValue;
	}
	
	protected abstract CommonCmConstants getConstants();

	protected abstract void validateRow(int nSubSiteNum);

}
