package css.device.platform.quantar.screens;

import css.core.util.CSSUtilities;
import css.core.util.CssConstants;
import css.core.util.CssErrorCodes;
import css.core.util.popup.PopupProperties;
import css.device.common.service.ServiceMaker;
import css.device.common.util.DeviceConstants;
import css.device.platform.common.tables.BrCommonOidTable;
import css.device.platform.quantar.tables.QuantarOidTable;

import pnm.util.Audit;
import pnm.util.EngineUtilities;

/**
 * QuantarServiceMaker is responsible for configuring the service specific
 * parts of the quantar proxy gui.
 */
public class QuantarServiceMaker extends ServiceMaker implements CssErrorCodes, CssConstants, DeviceConstants,
	QuantarOidTable, BrCommonOidTable
{

	private static final String FILE = "QuantarServiceMaker";

	/**
	 * Initiates the service: adds the OIDs and the error messages for the
	 * detected device type.
	 * 
	 * @return g_error the error code of what happened durring the initialization of this service.
	 */
	public int initiateService()
	{
		Audit.audit(1009, FILE, "Enter initiateService() ");

		int g_error = 0;
		
		// If adding the common OIDs fails, the error is only logged and does not set g_error.
		// Initialization still continues.
		if (CSSUtilities.addOID(BRCOMMON_OID_TABLE, "Common Service Initialization").getError() != 0)
		{
			Audit.audit(1002, FILE, "Trouble adding the common BR OIDs to SNMP Interface");
		}
		
		// The property is matched by substring. "STR 3000 Simulcast Radio" is checked first, so a
		// value containing both names is treated as STR 3000.
		String deviceType = System.getProperty("css.core.deviceandhwtype", "UNKNOWN");
		//The device type must be known before the OIDs are added.
		if (!deviceType.equals("UNKNOWN")){
			if (deviceType.indexOf("STR 3000 Simulcast Radio") >= 0){
				m_deviceType = "STR 3000 Simulcast Radio";
			} else if (deviceType.indexOf("ISR") >= 0){
				m_deviceType = "ISR";
			} else {
				//no valid device type is known
				g_error = -1;
			}
		} else {
			//not able to get device type
			g_error = -1;
		}
		if (g_error == 0)
		{
			// Add all the oids to the ServiceController for future
			// Snmp use.
			g_error = CSSUtilities.addOID(QUANTAR_OID_TABLE, "Quantar Service Initialization").getError();
			if (g_error == 0)
			{
				// g_error takes the result of loading the messages, so a failure here is returned
				// to the caller. It is not logged.
				g_error = PopupProperties.addMessages(DeviceConstants.BR_SERVICE_ERROR_MESSAGES_FILE);
				// Check whether the application is Rx only.
				if (deviceType.indexOf("STR 3000 Simulcast Radio") >= 0){
					// The return value is discarded here, so any Rx-only effect must come from
					// inside the call itself.
					CSSUtilities.isApplicationRxOnly();
				}
			}
			else
			{
				// log error message
				Audit.audit(1002, "Unable to add error messages.", FILE);
			}
		}
		
		Audit.audit(1010, FILE, "Exit initiateService method for QuantarServiceMaker");
		return g_error;

	}

	/**
	 * This method handles the screens that have dependencies. For example,
     * alignment screen and metering screen must opened one at a time.
     *
	 * @param g_menuItemSelected menu item selected
	 */
	public void handleMenuItemDependencies(String g_menuItemSelected)
	{
		Audit.audit(1009, FILE, "Enter handleMenuItemDependencies() ");

		// This re-enables the two screens that operationSelected disabled when this screen was
		// opened. The keys must match the disabled names in QuantarServiceOperationalHandler.
		if (g_menuItemSelected.equalsIgnoreCase("Alignment Screens"))
		{
			EngineUtilities.getMainApplicationWindow().enableMenuItem("Test_And_Measurement_Screen");
			EngineUtilities.getMainApplicationWindow().enableMenuItem("Metering_Screen");
		}
		else if (g_menuItemSelected.equalsIgnoreCase("Metering Screen"))
		{
			EngineUtilities.getMainApplicationWindow().enableMenuItem("Alignment_Screen");
			EngineUtilities.getMainApplicationWindow().enableMenuItem("Test_And_Measurement_Screen");
		}
		else if (g_menuItemSelected.equalsIgnoreCase("Test And Measurement Screen"))
		{
			EngineUtilities.getMainApplicationWindow().enableMenuItem("Alignment_Screen");
			EngineUtilities.getMainApplicationWindow().enableMenuItem("Metering_Screen");
		}
		Audit.audit(1010, FILE, "Exit handleMenuItemDependencies() ");

	}
}
