package css.metadata.ssc.validation;

import css.core.util.IpAddressValidater;

import java.util.Enumeration;

import pnm.config.configwindow.FieldValidatorIfc;
import pnm.config.configwindow.XField;
import pnm.config.configwindow.XWindow;
import pnm.config.misc.Constants;
	
	//*************************************************************************************
	// ConvertIpAddress class.<p>
	// 
	// This class is a hook to the IpAddressValidater.convHexIp() method. 
	// It infers which field should be passed, and inserts the result in the
	// appropriate place.
	//*************************************************************************************
	
  public class ConvertIpAddress implements FieldValidatorIfc, Constants
  {
  	
	//*************************************************************************************
	// Private constants
	//*************************************************************************************
	private static final String FILE = "ConvertIpAddress" ;
	 
	//*************************************************************************************
	// The constructor for this class is not currently doing anything.
	//*************************************************************************************
	public ConvertIpAddress()
	{
	}
	 
	//*********************************************************************************
	// This method converts the IP address found in the SSC ip fields of the
	// calling field's group, and places it in the appropriate ip field in the
	// Zone Controller tab.
	//
	// [in] - p_oWindow - The window holding the fields
	// [in] - p_oField - the calling field
	// [in] - p_sValue - The value of the calling field
	//
	// retuns an Object[]:
	// tabResult[0]: 
	//               - Boolean.FALSE if validation is unsuccessful
	//               - Boolean.TRUE otherwise
	// tabResult[1]: 
	//               - The error message if validation is unsuccessful
	//               - null otherwise
	//*********************************************************************************

	public Object[] validate(Object p_oWindow, Object p_oField, String p_sValue)
	{
		Object[] tabResults = new Object[2] ;
		Boolean bResult = Boolean.TRUE ;
		Object oMsg = null ;
		XField oField, oField1 ;
		XWindow oXWindow ;
		Enumeration oEnum, oEnum1 ;
		String sGroup ;
		String sOriginalValue ;

		oXWindow = (XWindow)p_oWindow ;
		oEnum = oXWindow.getFieldsInWindow();
		sGroup = ((XField)p_oField).get_group_name() ;

		while( oEnum.hasMoreElements() )
		{
			oField = (XField)oEnum.nextElement() ;

			// Only the fields in the calling field's group are converted, so each group's SSC
			// address updates only its own zone controller entry.
			if( oField.get_field_name().equalsIgnoreCase("ssc_ip_address1") && oField.get_group_name().equalsIgnoreCase(sGroup) )
			{
				sOriginalValue = oField.get_current_value() ;

				Object[] tabWidgetVal = new Object[2] ;
				// The converted value is paired with Boolean false in the two-slot array that
				// XField.Set_Value takes.
				tabWidgetVal[0] = css.core.util.IpAddressValidater.convHexIp(sOriginalValue) ;
				tabWidgetVal[1] = new Boolean("false") ;
				// add the converted value to the ZC tab
				oEnum1 = oXWindow.getFieldsInWindow();
				while( oEnum1.hasMoreElements() )
				{
					oField1 = (XField)oEnum1.nextElement() ;
					// This group test checks oField1, the target field, so the target
					// is matched by name and group.
					if(oField1.get_field_name().equalsIgnoreCase("zone_controller_zone_controller_ipaddress1") && oField1.get_group_name().equalsIgnoreCase(sGroup) )
					{
						oField1.Set_Value(tabWidgetVal) ;
					}
				}				        
			}
			
			else if( oField.get_field_name().equalsIgnoreCase("ssc_ip_address2") && oField.get_group_name().equalsIgnoreCase(sGroup) )
			{
				sOriginalValue = oField.get_current_value() ;

				Object[] tabWidgetVal = new Object[2] ;
				tabWidgetVal[0] = css.core.util.IpAddressValidater.convHexIp(sOriginalValue) ;
				tabWidgetVal[1] = new Boolean("false") ;

				// add the converted value to the ZC tab
				oEnum1 = oXWindow.getFieldsInWindow();
				while( oEnum1.hasMoreElements() )
				{
					oField1 = (XField)oEnum1.nextElement() ;
					if(oField1.get_field_name().equalsIgnoreCase("zone_controller_zone_controller_ipaddress2") && oField1.get_group_name().equalsIgnoreCase(sGroup) )
					{
						oField1.Set_Value(tabWidgetVal) ;
					}
				}				        
			}
		}
		// The result is always success with a null message, so this validator never rejects input.
		tabResults[0] = bResult ;
		tabResults[1] = oMsg ;
		return tabResults ;
      
    }
		
  	
}  // End of class ConvertIpAddress
  
//*************************************************************************************
// End of class ConvertIpAddress 
//*************************************************************************************
