package css.metadata.isc.validation;

import css.core.util.CSSUtilities;
import css.core.util.CssConstants;
import css.core.util.popup.ErrorPopup;

import pnm.config.configwindow.FieldValidatorIfc;
import pnm.config.configwindow.XField;
import pnm.config.misc.Constants;
import pnm.util.Audit;

/**
 * This class is the validation of the xhub port expansion port state field
 */
public class IscExpPortSecStateValidation 
	implements FieldValidatorIfc, CssConstants,Constants
{
	private static final String FILE = "IscExpPortSecStateValidation";

	/** 
	 * Method that disallows 802.1x port security on an expansion port configured as XHub
	 * 
	 * @return tabResult
	 */
	public Object[] validate(Object window, Object field, String value)
	{
 		Audit.audit(1009,
 				FILE,
            			"Enter Expansion Port Security State validation");
 		
        // Always reports success; an invalid combination is handled by a popup and by restoring
        // the old value, not by the result.
        Object tabResult[] = {Boolean.TRUE, null};
 		XField xField = (XField)field;
 		XField xExpDevField = null;
 		// Getting the proper expansion device field
 		if (xField != null)
 		{
 			// Reads the requested state of the same row to decide whether the port is configured
 			// as XHub.
 			xExpDevField = IscSwitchTable.getExpDevField(xField.get_row_id() ,
 								    IscConstants.EXP_DEV_USER_REQ_STATE_FIELD_INDEX);
 		}
 		if (null != xExpDevField)
 		{
 		    if (xExpDevField.get_current_value().equalsIgnoreCase(IscConstants.SWITCH_PORT_REQ_STATE_XHUB_VALUE))
		    {
			// checking if the combination is valid
			if(value.equalsIgnoreCase(IscConstants.PORT_SECURITY_802_1X_VALUE))
			{
			    ErrorPopup err=new ErrorPopup();
			    err.display("802.1x Is Not Valid For Expansion Port Configured As XHub." );
			    // Restore the committed value, or the saved one
			    String backupVal = xField.get_commit_value();
			    // Falls back to the saved value when no committed value exists.
			    if (null == backupVal)
			    {
			        backupVal = xField.get_saved_value();
			    }
			    CSSUtilities.setFieldCurrentValue(xField, backupVal);
			}
		    }
 		}
		else
		{
			Audit.audit(1002,FILE, "Field was not found");
		}
		Audit.audit(1010,FILE, "Exit Expansion Port Security State validation");
        return tabResult;
        
	}

}
