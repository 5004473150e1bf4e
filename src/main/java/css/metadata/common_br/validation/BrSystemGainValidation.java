/*
 * Takes the value paired with "system_gain" in the name/value list and returns it as a string,
 * turning a negative value into |value - 128|. If the value is missing or not a number, it returns
 * the current value of the brRMCGain field on the br_configuration window instead.
 */
package css.metadata.common_br.validation;

import css.core.util.CSSUtilities;
import css.core.util.CssConstants;
import css.core.util.CssLogger;

import java.util.Vector;

import pnm.config.configwindow.ComputationIfc;
import pnm.config.configwindow.XField;

public class BrSystemGainValidation implements ComputationIfc, CssConstants
{
	private static final CssLogger LOG = CssLogger.getCssLogger(BrSystemGainValidation.class);

	public Object[] compute(Vector<String> inCompCtx_vs0, Object inWinObject_o0)
    {
		LOG.enter("compute", new Object[]{inCompCtx_vs0, inWinObject_o0});
		
		Object vFtnReturn_ao0[] = new Object[] {Boolean.FALSE, null, new Integer(0)};
		XField fieldSysGain_o1 = null;
		
		try
		{
			String strName = null;
			String strVal = null;
			
			for (int i = 0; i < inCompCtx_vs0.size(); i++)
			{
				// The index moves twice per pass, here and in the loop header, so names sit at
				// even positions and values at odd ones.
				strName = inCompCtx_vs0.elementAt(i++);
				
				if (i < inCompCtx_vs0.size())
				{
					if(strName.equals("system_gain"))
					{
						strVal = inCompCtx_vs0.elementAt(i);
						break;
					}
				}
				else
				{
					break;
				}
			}			

			// With no system_gain pair, strVal is still null, so this throws and the fallback
			// below runs.
			int nSysGain = Integer.parseInt(strVal);
			if ( nSysGain < 0 )
			{
				// For example, -5 gives |-5 - 128| = 133.
				nSysGain = Math.abs( nSysGain - 128 );
			}
			
			vFtnReturn_ao0[1] = new Integer (nSysGain).toString();
		}
		catch( Exception exception )
		{
			LOG.error("compute - Error in computing dependency for fieldsystem_gain", exception);
			fieldSysGain_o1 = CSSUtilities.getField("br_configuration", "brRMCGain");
			
			// If the field is not found, the value slot stays null.
			if(null != fieldSysGain_o1)
			{
				vFtnReturn_ao0[1] = fieldSysGain_o1.get_current_value();
			}
		}
    	
		LOG.exit("compute", vFtnReturn_ao0);
        return vFtnReturn_ao0;
    }	
}
