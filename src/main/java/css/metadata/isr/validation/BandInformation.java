/*
 * Shows an informational popup whenever a non-null value arrives for the field being validated,
 * then accepts the value by returning {TRUE, null}.
 */
package css.metadata.isr.validation;

import css.core.util.popup.InfoPopup;

import pnm.config.configwindow.FieldValidatorIfc;
import pnm.config.configwindow.XField;
import pnm.config.misc.Constants;

public class BandInformation implements FieldValidatorIfc, Constants
{
	private static final String FILE = "BandInformation";
	private InfoPopup m_infoPopup = new InfoPopup();
	public BandInformation()
	{
	}
	public Object[] validate(Object wnd,Object fld,String newValue)
	{
		Object[] rtnValue=new Object[2];
		Object rc=null;
		Boolean bc=Boolean.TRUE;
		XField f = (XField) fld;
		String fieldname=(String)f.get_field_name();
		// brExciterTxFreqBandReq gets the Tx-and-Rx message; every other field name falls through
		// to the Rx-only message.
		if(fieldname.equals("brExciterTxFreqBandReq"))
		{
			// A null newValue shows no popup.
			if(newValue!=null)
			{
				m_infoPopup.display(" The Tx and  Rx Frequency Values Will be Defaulted to the Minimum For the Selected Band.");
			}
		}
		else{
			if(newValue!=null)
			{
				m_infoPopup.display(" The Rx Frequency Value Will be Defaulted to the Minimum For the Selected Band.");
			}
		}
		rtnValue[0]=bc;
		rtnValue[1]=rc;
		return rtnValue;
	}
}
