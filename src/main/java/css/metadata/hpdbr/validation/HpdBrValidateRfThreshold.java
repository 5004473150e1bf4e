package css.metadata.hpdbr.validation;

import css.core.appservices.cs.ConnectionInfoObject;
import css.core.service.CmdHandler;
import css.core.service.CmdHandlerRules;
import css.core.service.DataObject;
import css.core.service.ProtocolMultiplexer;
import css.core.util.CssConstants;
import css.core.util.CssErrorCodes;
import css.core.util.popup.ErrorPopup;

import java.util.Enumeration;

import pnm.config.configwindow.XField;
import pnm.config.misc.AbstractConfigButtonAppln;
import pnm.ui.PnmDialog;
import pnm.ui.PnmWindow;
import pnm.util.Audit;
import pnm.util.EngineUtilities;
import pnm.util.PnmEvent;
import pnm.util.PnmEventDistributor;

/**
 * Validates the RF Threshold parameter.
 */

public class HpdBrValidateRfThreshold extends AbstractConfigButtonAppln
implements CssConstants, CssErrorCodes
{

	// Holds the file name.
	private static final String FILE = "HpdBrValidateRfThreshold";
	
    //-------------------------------------------------------------------------
    // FUNCTION: configButtonPressed()
    // DESC:     This function is called when the button is pressed.
    //-------------------------------------------------------------------------
    public void configButtonPressed(Object window)
	{
		// Here we will set the RFThreshold to 125 and then just read it back once to
		// verify the valid threshold.
		
		// The window is locked while the work is done.
		if(ConnectionInfoObject.getConnectionState() != 1)
		{
			// Not connected to a device.
		  PnmDialog.error(EngineUtilities.getMainApplicationWindow(),
						  "please_connect_to_device_to_performed_this_operation");
		}
		else if(!ConnectionInfoObject.getDeviceType().equals
				("HPDBR"))
		{
		  // The device type must be exactly "HPDBR"; matching is case-sensitive.
		  PnmDialog.error(EngineUtilities.getMainApplicationWindow(),
						  "unable_to_verify_device_type");
		}
		else
		{
			// Start up our main Application.
			PnmWindow.lock(window);
			// run() executes synchronously while the window is locked; unlock runs even if it
			// throws.
			try
			{
				run(); // Do some work
			}
			finally
			{
				PnmWindow.unlock(window);
			}
		}
    }

	// +----------------------------------------------------------------
    // | FUNCTION:		run
    // | DESCRIPTION:	This function does the work of the application when the
	// |					button is pushed.
    // +----------------------------------------------------------------
    public void run()
	{
		// Declare some variables.
		DataObject oidParResult;
		boolean isFieldChanged = false;
		
		// Popup used to report errors.
        ErrorPopup errorView = new ErrorPopup();
		
		// Create the Objects array.
		Object[][] objects = new Object[][]
		{
			// Entry one sets the device OID parameters.
			new Object[]
			{
				new Integer(1009),
				new String[] {"deviceOidParName"},
				new String[] {"Object[][]"},
				new Integer(1009)
			},
			// Entry two is the rx config index object.
			new Object[]
			{
				new Integer(1),
				new String[] {"brRxConfigIndex"},
				new String[] {"Integer[]"},
				new Integer(1006)
			},
			// Entry three is the instance id object.
			new Object[]
			{
				new Integer(2),
				new String[] {"instanceId"},
				new String[] {"Integer[]"},
				new Integer(1006)
			},
			// Entry four is the rf threshold set object.
			new Object[]
			{
				new Integer(3),
				new String[] {"brReceiverRFThre", "brReceiverRFThre.instanceId"},
				new String[] {"String", "String"},
				new Integer(1010)
			},
			// Entry five reads back the rf threshold.
			new Object[]
			{
				new Integer(4),
				new String[] {"brReceiverRFThre"},
				new String[] {"String[]"},
				new Integer(1006)
			},
		};
						
		// Create CmdHandlerRules and then CmdHandler.
		CmdHandlerRules  cmdHandlerRules = new CmdHandlerRules(objects);
	    // The rule ids 1009 and 1 to 4 passed to processSyncRequest below must match the first
	    // entries of the objects table.
	    CmdHandler cmdHandler = new CmdHandler(cmdHandlerRules,"Validate RF Theshold",
				   ProtocolMultiplexer.getCoreProtocolMultiplexer());
		
		// The OIDs of the objects are hard coded here.
		
		// Create the mib objectsOids and their array.
		Object[][] mibObjects = new Object[][]
		{
			// instance id.
			new Object[] 
			{"instanceId",
			 ".1.3.6.1.4.1.161.3.6.22.2.1.4.1.1",
			 new Byte((byte)2)},
			// Rx config Index.
			new Object[] 
			{"brRxConfigIndex",
			 ".1.3.6.1.4.1.161.3.6.22.2.6.4.1.1000",
			 new Byte((byte)2)},
			// brReceiverRFThre.
			new Object[] 
			{"brReceiverRFThre",
			 ".1.3.6.1.4.1.161.3.6.22.2.6.4.1.3",
			 new Byte((byte)2)},
		};
		
		// Now put in the OID array.
		oidParResult = cmdHandler.processSyncRequest(1009,
											 new Object[] {mibObjects});
		// If an error has occured.
		if(oidParResult.getError() != 0)
		{
			// Create the error popup.
		    errorView.display(-83);
			
			// Leave now.
			return;
		}
		
		
		// Get the receiver index from the rx config index parameter
		// at index 1000.
		oidParResult = cmdHandler.processSyncRequest(1);
		// Every device step stops at the first error with the same popup, so later steps never run
		// against a failed earlier one.
		if(oidParResult.getError() != 0)
		{
			// Create the error popup.
		    errorView.display(-83);
			
			// Leave now.
			return;
		}
		oidParResult.convertAllTypeToDefault();
		if(oidParResult.getError() != 0)
		{
			// Create the error popup.
		    errorView.display(-83);
			
			// Leave.
			return;
		}
		
		// Now pass the value from rx config index to the next command.
		Object[] intLengthArray = (Object[]) oidParResult.getParameterValue(0);
		// The first rx config index value becomes the last OID component; an empty result throws
		// here.
		String suffixWithoutInstanceId = 
			String.valueOf(((Integer[])intLengthArray)[0].intValue());
		
		// Now get the instance id.
		oidParResult = cmdHandler.processSyncRequest(2);
		if(oidParResult.getError() != 0)
		{
			// Create the error popup.
		    errorView.display(-83);
			
			// Leave.
			return;
		}
		oidParResult.convertAllTypeToDefault();
		if(oidParResult.getError() != 0)
		{
			// Create the error popup.
		    errorView.display(-83);
			
			// Leave.
			return;
		}
		
		// Pass in the instance id.
		intLengthArray = (Object[]) oidParResult.getParameterValue(0);
		// The OID suffix is built as "." + instance id + "." + rx config index, e.g. instance 2
		// and index 5 give ".2.5".
		int instanceId = ((Integer[])intLengthArray)[0].intValue();
		
		// Build the OID suffix and set the RF Threshold to 125.
		String oidSuffix = "." + String.valueOf(instanceId) + "." + 
						   suffixWithoutInstanceId;
		
		// The threshold is written as 125 and then read back, so the displayed value reflects what
		// the device actually accepted.
		String newRxThreshold = "125";
		oidParResult = cmdHandler.processSyncRequest(3, new Object[] {newRxThreshold, oidSuffix});
		if(oidParResult.getError() != 0)
		{
			// Create the error popup.
		    errorView.display(-83);
		
			// Leave.
			return;
		}
		oidParResult = cmdHandler.processSyncRequest(4);
		if(oidParResult.getError() != 0)
		{
			// Create the error popup.
		    errorView.display(-83);
		
			// Leave.
			return;
		}
		// The read-back is converted without an error check, unlike the earlier conversions.
		oidParResult.convertAllTypeToDefault();
		
		// Now pass in the returned value.
		Enumeration e = XField.getInstances();
		
		// It's in a string array.
		String[] rfTheshold = (String[]) oidParResult.getParameterValue(0);
		newRxThreshold = rfTheshold[0];
				
		// Only the first field named display_RFThre, matched ignoring case, is updated; the value
		// is shown with a leading minus, e.g. "125" is displayed as "-125".
		while (e.hasMoreElements())
		{
			XField field = (XField)e.nextElement();
			
			if (field.get_field_name().equalsIgnoreCase("display_RFThre"))
			{
				PnmEventDistributor.generateEvent(
					new PnmEvent("fld3__set_value", new Object[]{new String("-" + newRxThreshold),
					new Boolean(true)}), field);
				
	    	    isFieldChanged = true;
			
				break;
			}
		}
	
	    // If no field matched, this is only audited; the user gets no popup.
	    if (!isFieldChanged)
	    {
	    	Audit.audit(1010, FILE,"The field was not found");
	    }
	}
}
