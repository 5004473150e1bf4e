package css.metadata.convbr.validation;

import css.core.util.CSSUtilities;
import css.core.util.CssLogger;

import pnm.config.configwindow.FieldValidatorIfc;
import pnm.config.configwindow.XField;
import pnm.config.configwindow.XWindow;
import pnm.ui.PnmDialog;

/**
 * This validator handles the field dependency between the enabled 
 * field and the Status Tone field.
 */
public class AnalogIdleLChSetTpEnabled 
	implements FieldValidatorIfc 
{
	//-------------------------------------------------------------------------
	// Private Static Constants
	//-------------------------------------------------------------------------
	/** The value for Enabled. */
	private static final String ENABLED = "1";
    
	/** The value for Disabled. */
	private static final String DISABLED = "2";

	/** The Status Tone Field */
	private static final String STATUS_TONE =	"convBRAnalogStatusTone";
	/** The infrastructure window */
	private static final String INFRASTRUCTURE_WINDOW =	"br_infrastructure";
	/** Logger for this class. */
	private static final CssLogger LOG = CssLogger.getCssLogger(StationTypeSetToEnabled.class);
	
	//-------------------------------------------------------------------------
	// Protected Static Constants
	//-------------------------------------------------------------------------
	
	/** The content of the message displayed to user. */
	protected static final String CONFIRM_MSG =
		"Status Tone will be Disabled. Do you want to proceeed?";
	
	/** The title of the message display to user. */
	private static final String CONFIRMATION = "Confirmation";

	
	
	//-------------------------------------------------------------------------
	// Public Constructors
	//-------------------------------------------------------------------------
	/**
	 * Explicit default constructor.
	 */
	public AnalogIdleLChSetTpEnabled() 
	{
		super();
	}

	//-------------------------------------------------------------------------
	// Public Methods
	//-------------------------------------------------------------------------
	/**
	 * Validates the new value for the field and updates fields as necessary.
	 * In this case, either the Status Tone field or the source field is
	 * disabled, depending on the user's confirmation.
	 */
	public Object[] validate(Object oInternalFrame, Object oSourceField, String strSelectedValue) 
	{
		// Runs the Status Tone dependency only when the source field is being set to "1". The
		// windows and fields are taken from the shown window names.
		LOG.enter("validate", new Object[]{oInternalFrame, oSourceField, strSelectedValue});
		
		// Default result is success, no error message.
		Object[] aResultArray = {Boolean.TRUE, null};
		
		String strWindowName = ((XWindow)oInternalFrame).get_window_name();
		
		// Waits for the window before any field value is read.
		CSSUtilities.waitForWindowReady(strWindowName);
		
		// Only need to run the dependency check for the enabled value.
		if(false == strSelectedValue.equals(ENABLED))
		{
			return aResultArray;
		}
		
		// Retrieve the Status Tone field from the infrastructure window.
		XField oStatusToneField = CSSUtilities.getField(INFRASTRUCTURE_WINDOW, STATUS_TONE);
	
		XField oSourceTmpField = (XField)oSourceField;
		
		
		// Only when Status Tone is already enabled does the user have to choose: Yes disables
		// Status Tone, No reverts the source field to disabled. Either way the result stays
		// success.
		if (oStatusToneField.get_current_value().equals(ENABLED))
		{
			if (PnmDialog.showYesNoDialog(
						((XWindow)oInternalFrame).get_window_id(), 
						CONFIRM_MSG,
						CONFIRMATION))
			{
				// USER HITS "YES"		
				// DISABLE THE STATUS TONE CHECKBOX
				CSSUtilities.setFieldCurrentValue(oStatusToneField, DISABLED);
				// Propagates the change to fields that depend on Status Tone; the false argument
				// is passed as shown.
				oStatusToneField.runFieldDependencies(false);
			}
			else
			{
				// USER HITS "NO"
				CSSUtilities.setFieldCurrentValue(oSourceTmpField, DISABLED);	
				// Lets fields depending on the source field react to it being reverted.
				oSourceTmpField.runFieldDependencies(false);
			}
		}
		
		
		LOG.exit("Exit validate(): result = " + aResultArray);
		return aResultArray;
	}
	
	

}
