package css.metadata.common_sc.validation_ivd.channel;

import css.core.util.CssLogger;

import java.util.Vector;

import pnm.config.configwindow.ComputationIfc;

/**
 * Computation of the Rx band plan of an FDMA channel.
 */

public class FdmaRxBandPlanComputation implements ComputationIfc 
{
	/** logger object, for this class */
	private static final CssLogger LOG = CssLogger.getCssLogger(FdmaRxBandPlanComputation.class);
	
	/** default band plan to assign to the corresponding item of the table (Rx-Bandplan)*/
	private static final String DEFAULT_FDMA_BAND_PLAN = "1";

	  /**
	   * Computes the Rx Band Plan to be set
	   * 
	   * @param v_all_field_names	Vector comprising entities of fieldname and new field value
	   * @param row_id	RowID of the changed row
	   * @return an object array with three entries. The first is a Boolean value that is TRUE if the channel is explicit.
  	   *  		 The second is a String with the Rx band plan id.
  	   *		     The third is an Integer, always 0.
	   */

	public Object[] compute(Vector v_all_field_names, Object row_id) 
	{
		LOG.enter("compute", new Object[] {v_all_field_names, row_id});
    	
		String explicitFlag = "";
		String tx_bandplan = "";
		String rx_bandplan = "";
		int succeeded  = 1;
		// Defaults: not explicit, band plan "1", and 0. They are returned unchanged when the
		// vector is null or a read fails.
		Object resultObj[] = {Boolean.FALSE, DEFAULT_FDMA_BAND_PLAN, new Integer(0)};

		if  (null != v_all_field_names) 
		{
			// The vector holds alternating name/value pairs. The bound size()-1 ensures a value
			// exists; a trailing unpaired name is ignored. A failure ends the loop early.
			for (int position = 0; (position < (v_all_field_names.size() - 1)) && (1 == succeeded); position++) 
			{
				try {
					// A non-String element causes a ClassCastException, and a null name causes a
					// NullPointerException. Both are caught below and leave the defaults in place.
					String needed_field = (String)v_all_field_names.elementAt(position);
					String needed_value= (String)v_all_field_names.elementAt(position + 1);

					//is it the needed field
					if (needed_field.equals("scChlExplicitFlag")) 
					{
						explicitFlag = needed_value;
					} 
					else if (needed_field.equals("scChlTxBandId")) 
					{
						tx_bandplan = needed_value;
					} 
					else if (needed_field.equals("scChlRxBandId")) 
					{
						rx_bandplan = needed_value;
					}
					// This skips the value entry; together with the loop increment, position
					// advances by 2 per pair.
					position++;
				} // end try
				catch (Exception e) 
				{
					LOG.error("compute - Exception was thrown!", e);
					succeeded = 0;
				}
			} // end for
			if ( 1 == succeeded )
			{
				// Only "2" means explicit. Any other value, including an absent flag (""), takes
				// the implicit branch and copies the Tx band id, which may be "" if no Tx field
				// was given.
				if ( true == "2".equals(explicitFlag))
				{
					// explicit, hence the rxBandPlanId is not computed, rxBandPlanId is kept the same
					resultObj[0] = Boolean.TRUE;
					resultObj[1] = rx_bandplan;
				} 
				else 
				{ 
					// implicit, rxBandPlanId is computed
					resultObj[0] = Boolean.FALSE;
					resultObj[1] = tx_bandplan;
				}
			}
		}

		LOG.exit("compute", resultObj);
		return resultObj;
	}
}
