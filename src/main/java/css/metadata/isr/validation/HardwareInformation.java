/*
 * Shows a popup warning that PA and channel Tx settings will reset when brHardwarePlatReq receives
 * a non-null value; every value is accepted with {TRUE, null}.
 */
package css.metadata.isr.validation;

import css.core.util.popup.InfoPopup;

import pnm.config.configwindow.FieldValidatorIfc;
import pnm.config.configwindow.XField;
import pnm.config.misc.Constants;

public class HardwareInformation implements FieldValidatorIfc, Constants
{
	private static final String FILE = "HardwareInformation";
	private InfoPopup m_infoPopup = new InfoPopup();
	public HardwareInformation()
	{
		
		
	}
	public Object[] validate(Object wnd,Object fld,String newValue)
	{
		Object[] rtnValue=new Object[2];
		Object rc=null;
		Boolean bc=Boolean.TRUE;
		XField f = (XField) fld;
		String fieldname=(String)f.get_field_name();
		// Exact, case-sensitive match; any other field name, or a null value, shows nothing but is
		// still accepted.
		if(fieldname.equals("brHardwarePlatReq"))
		{
			if(newValue!=null)
			{
				m_infoPopup.display("Hardware Platform Has Been Changed. PA And Channel Tx Settings Will Change To Default Values.");
			}	
		}
		
		rtnValue[0]=bc;
		rtnValue[1]=rc;
		return rtnValue;
	}

}
