package css.metadata.isc.validation;

import css.core.util.CSSUtilities;
import css.core.util.CssConstants;

import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import pnm.config.configwindow.ComputationIfc;
import pnm.config.configwindow.XField;
import pnm.util.Audit;

/**
*	compute() is the entry point for the computation that
*	this class represents.  It is invoked by the enforce
*	dependency code in the isc_switch table.
*
*	IscSwitchRequestedStateComputation.java:
*			iSC Switch Computation class used to compute the requested state
*			portion of the switch requested state table.
*/
public class IscSwitchRequestedStateComputation
	implements ComputationIfc, CssConstants
{
	private static final String FILE = "IscSwitchRequestedStateComputation";
	private static final String OTHER ="1";
	private static final String GTR8000 ="2";
	private static final String ENABLE = "1";
	private static final String DISABLE = "2";
	private static final String EXP_DISABLE="1";
	/**
	 * Indexed by port number minus one, so ports 1 to 17 map to entries 0 to 16; other ports keep
	 * their values.
	 */
	private static final String[] defaultRequestedState = { ENABLE, DISABLE,
											ENABLE, ENABLE, ENABLE,ENABLE,
											DISABLE, DISABLE, DISABLE,DISABLE,
											DISABLE, DISABLE, ENABLE, ENABLE,
											ENABLE, ENABLE, ENABLE };
	/**
	*	This routine implements the actual computation that IscSwitchRequestedStateComputation
	*	is contructed to perform.
	*
	* 	@param  args, a Vector of arguments.
	* 	 1: scSite_platformType
	* 	@param  Object location in a table wher this computation is invoked.
	*
	*	@return Object[], containing:
	* 	0: Boolean indication of if successful
	* 	1: String of text details to explain the return value from step 0
	* 	2: Integer object containing an error code from css/core/util/CssErrorCodes interface
	* 		if the routine detects an error it will return.  This code maps the error
	* 		code to a text string for inclusion in the UI
	*/
	// compute the state of the switch ports
	public Object[] compute(Vector args, Object location)
	{
		// Starts as success; no path below changes it, so callers always get TRUE with ENABLE in
		// slot 1.
		Audit.audit(1009,FILE,"Updating requested state of switch table.");

		// setup a result to return
		Object[] result = { Boolean.TRUE, ENABLE,new Integer(0) };

		// Index 1 is read, so the caller's Vector must hold at least two elements; the value is
		// compared against "1" and "2".
		String scSite_platformType = (String)args.get(1);

		// this gets the field names of all switch settings.
		Vector resultV = CSSUtilities.getFieldInTable("isc_switch", "scSwitchPortNumber");
		// Port-number fields and requested-state fields are paired by row id through the table
		// built below.
		Vector dependentFields = CSSUtilities.getFieldInTable("isc_switch", "scSwitchPortUserRequestedState");

		// local variables
		Hashtable hashObject = new Hashtable();
		XField currentField = null;
		XField currentRequestedState = null;
		XField dependentField = null;
		int rowToLookAt = 0;
		
		// build a hash table so we can do some lookups quickly
		for(int resCount = 0; resCount < dependentFields.size(); resCount++)
		{
			currentField = (XField)dependentFields.get(resCount);
			// If two fields share a row id, the later one replaces the earlier.
			hashObject.put(currentField.get_row_id(), currentField);
		}
				
		// apply the default requested state to the known ports.
		currentField = null;
		currentRequestedState = null;
		rowToLookAt = 0;
		for(int resCount = 0; resCount < resultV.size(); resCount++)
		{
			// get the port number for the row that is associated with this row.
			currentField = (XField)resultV.get(resCount);
			// Throws NumberFormatException if a port field is empty or not numeric.
			int portNum = Integer.parseInt(currentField.get_current_value());
			
			// if we are modifing something of interest
			if (portNum >= 1 && portNum <= defaultRequestedState.length)
			{
				Audit.audit(1008,FILE,"Found a port in the interesting range!");
				// get the requested state that needs to be computed.
				currentRequestedState = (XField)hashObject.get(currentField.get_row_id());

				// only apply the defaults for this platform type.
				if (scSite_platformType.equals(ENABLE))
				{
					// if during a bind clear default
					if (ReadValidator.getValidationFlagState())
					{
						// While the bind flag is set, setFieldValue is used; otherwise only the
						// current value is changed.
						CSSUtilities.setFieldValue(currentRequestedState, defaultRequestedState[portNum - 1]);
					}
					else
					{
						CSSUtilities.setFieldCurrentValue(currentRequestedState, defaultRequestedState[portNum - 1]);
					}
				}
			}
		}

		// turn of during bind for table if it is set.
		if (ReadValidator.getValidationFlagState() == true)
		{
			// The flag is cleared only after every port has been handled, so all rows in one pass
			// see the same mode.
			ReadValidator.setValidationFlagState(false);
		}

		// disable expansion slots if needed.
		resultV = CSSUtilities.getFieldInTable("isc_switch", "scExpDeviceUserRequestedState");
		// The platform check is in the loop condition, so no expansion slot is touched unless the
		// type is "1".
		for (int resCount = 0; resCount < resultV.size() && scSite_platformType.equals(ENABLE); resCount++)
		{
			// disabled is valid.
			Audit.audit(1009,FILE,"Disabling expansion switch ports.");
			// get the true requested state.
			XField itest = (XField)resultV.get(resCount);
			CSSUtilities.setFieldCurrentValue(itest,EXP_DISABLE);
			// Setting the value alone does not run its dependencies, so they are forced here.
			itest.forceEnforceDependency();
		}

		// skip while the window is being populated.
		if (1 != CSSUtilities.getWindow("isc_switch").get_populating_window())
		{
			// Speed and duplex are left alone while the window is populating, so values being
			// loaded are not overwritten.
			XField currentDeviceState = null;

			// place no speed and duplex restrictions on device.
			List switchSpeeds = CSSUtilities.getFieldInTable("isc_switch", "scSwitchPortReqSpeedDuplex");
			List expSpeeds = CSSUtilities.getFieldInTable("isc_switch", "scExpDeviceReqSpeedDuplex");

			// if not supported set the speed/duplex to the default value.
			if (scSite_platformType.equals(DISABLE))
			{
				for(int deviceCount = 0; deviceCount < switchSpeeds.size(); deviceCount++)
				{
					currentDeviceState = (XField)switchSpeeds.get(deviceCount);
					CSSUtilities.setFieldCurrentValue(currentDeviceState,
						currentDeviceState.get_default_value());
				}
				for(int deviceCount = 0; deviceCount < expSpeeds.size(); deviceCount++)
				{
					currentDeviceState = (XField)expSpeeds.get(deviceCount);
					CSSUtilities.setFieldCurrentValue(currentDeviceState,
						currentDeviceState.get_default_value());
				}
			}
			// supported, so restore the saved value.
			else if (scSite_platformType.equals(ENABLE))
			{
				// Type "1" puts back the saved speed and duplex that type "2" replaced with
				// defaults.
				for (int deviceCount = 0; deviceCount < switchSpeeds.size(); deviceCount++)
				{
					currentDeviceState = (XField)switchSpeeds.get(deviceCount);
					CSSUtilities.setFieldCurrentValue(currentDeviceState, currentDeviceState.get_saved_value());
				}
				for (int deviceCount = 0; deviceCount < expSpeeds.size(); deviceCount++)
				{
					currentDeviceState = (XField)expSpeeds.get(deviceCount);
					CSSUtilities.setFieldCurrentValue(currentDeviceState, currentDeviceState.get_saved_value());
				}
			}
			else
			{
			// For any type other than "1" or "2", only a log entry is written and the speed fields
			// keep their values.
			Audit.audit(1002,FILE,"Cannot determine scSitePlatformType: " + scSite_platformType);
			}
		}

		// force a refresh to update invalid text fields.
		CSSUtilities.forceConfigWindowRefresh("isc_switch");

		return(result);
	}
}
