/*
 * Chooses a default TX/RX offset for a band plan element from its RX base frequency. It finds that
 * frequency in name/value pairs, then tests it against fixed ranges. compute returns a
 * three-element array: the offset string goes in the second slot, and the first and third slots
 * stay FALSE and 0. While the window is still populating, the 800 default is returned unchanged.
 */
package css.metadata.hpdsc.validation;

import css.core.util.CssConstants;
import css.core.util.CssLogger;
import css.metadata.common.validation.ValidationUtilities;

import java.util.Vector;

import pnm.config.configwindow.ComputationIfc;
import pnm.config.configwindow.XWindow;
import pnm.config.misc.Constants;

/**
 * Description:
 *
 * Computes the default TX/RX offset of a band plan element from its RX base
 * frequency: 800 MHz band frequencies get the 800 offset, 700 MHz band
 * frequencies get the 700 offset.
 *
 */

public class TxRxOffsetValidator implements ComputationIfc,Constants,CssConstants{

	private final String DEFAULT_800_OFFSET = "-45000";
	private final String DEFAULT_700_OFFSET = "30000";
	private static final CssLogger LOG = CssLogger.getCssLogger(TxRxOffsetValidator.class);

	public Object[] compute(Vector fields, Object object){
		LOG.enter("compute",new Object[]{fields, object});

		// The second slot starts at the 800 offset, so a base frequency outside every range, or a
		// parse failure, still yields "-45000".
		Object[] result = new Object[]{Boolean.FALSE , DEFAULT_800_OFFSET , new Integer(0)};

		XWindow win = (XWindow)object;

		if(win.get_populating_window() == 0){
			try {
				int i = 0;
				String baseFreq = null;

				// fields holds alternating field name / value pairs
				while(i < fields.size()){
					// Each pass consumes two elements, a name and then its value; if the name
					// repeats, the last match wins.
					String fields_field = (String)fields.elementAt(i++);
					String fields_value = (String)fields.elementAt(i++);
					if (fields_field.equalsIgnoreCase("freqBandPlanRxBaseFreq"))
				       baseFreq=fields_value;

				}
				int base = ValidationUtilities.frequencyToInt(baseFreq);
				if ( null != baseFreq){
					if( (( base >= 806012500 ) && (base <= 824987500 ))
						|| (( base >= 851012500 ) && (base <= 869987500 ))){

						result[1]=DEFAULT_800_OFFSET;
					}
					else if( (( base >= 764012500 )&&(base <= 775987500 ))
						|| (( base >= 794012500 )&&(base <= 805987500 ))){

						// Example: a base of 770000000 lies within 764012500 to 775987500, so the
						// offset becomes "30000".
						result[1]=DEFAULT_700_OFFSET;
					}

				}else{
					LOG.error("compute - Base Frequency field not found!!!");
				}
			}catch (Exception e) {
				LOG.error("compute - Configured field has a non numeric value", e);
			}
		}
		LOG.exit("compute",result);
		return result;
	}
}
