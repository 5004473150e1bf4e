/*
 * Validator that shows an informational popup when, in the same window, the analog wireline
 * squelch field holds "2" and the ALC field holds "1". It never rejects a value: the result is
 * always {TRUE, null}, whatever the field values are.
 */
package css.metadata.convbr.validation;

import css.core.util.CSSUtilities;
import css.core.util.CssLogger;
import css.core.util.popup.WarningPopup;

import pnm.config.configwindow.FieldValidatorIfc;
import pnm.config.configwindow.XField;
import pnm.config.configwindow.XWindow;

/**
 * The ALCValidator validates the ALC setting against the current audio option. 
 */

public class ALCValidator 
	implements FieldValidatorIfc
{
	/** Logger for this class. */
	private final static CssLogger LOG = CssLogger.getCssLogger(ALCValidator.class);
	
    private static final String ANALOG_WIRELINE_SQUELCH = "convBRAnalogTxWirelineSquelch";
    private static final String ANALOG_LEVEL_CONTROL = "convBRALC";
    private static final String INFO_MSG =
			"When Automatic Line Control, ALC, is enabled,\n" +
			"the average audio level on WL1 cannot be specified by the user.\n" +			
			"The average audio level is derived from the level of HLGT.";
    
	public ALCValidator() {
		super();
	}

	/* (non-Javadoc)
	 * @see pnm.config.configwindow.FieldValidatorIfc#validate(java.lang.Object, java.lang.Object, java.lang.String)
	 */
	public Object[] validate(Object oInternalFrame, Object oSourceField, String strSelectedValue) 
	{
		LOG.enter("validate");	
		// Slot 0 is the accept flag and slot 1 the message. Neither slot is changed later in this
		// method.
		Object[] oResultArray = new Object[2];
		oResultArray[0] = Boolean.TRUE;
		oResultArray[1] = null;
		
		XWindow oCurrentWindow = (XWindow)oInternalFrame;
		if (null != oCurrentWindow)
		{
			// Both fields are looked up by the current window's name. If the window or either
			// field is null, no check runs.
			XField oWirelineSquelchField = CSSUtilities.getField(oCurrentWindow.get_window_name(), ANALOG_WIRELINE_SQUELCH);
			XField oALCField = CSSUtilities.getField(oCurrentWindow.get_window_name(), ANALOG_LEVEL_CONTROL);
			if (null != oWirelineSquelchField && null != oALCField)
			{
				String strSquelch = oWirelineSquelchField.get_current_value();
				String strALC = oALCField.get_current_value();
				
				// For example, squelch "2" with ALC "1" shows the popup, while squelch "2" with
				// ALC "2" shows nothing.
				if (strSquelch.equals("2") && strALC.equals("1"))
				{
					// The popup only informs the user; it changes neither field nor the result.
					new WarningPopup().display(INFO_MSG); 
				}
			}
		}
		LOG.exit("validate");	
		return oResultArray;
	}
}
