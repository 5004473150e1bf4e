package css.device.platform.summit;

import css.core.util.CSSUtilities;
import css.core.util.CssConstants;
import css.core.util.CssErrorCodes;
import css.core.util.CssLogger;
import css.core.util.popup.PopupProperties;
import css.device.common.service.ServiceMaker;
import css.device.common.util.DeviceConstants;
import css.device.platform.common.tables.BrCommonOidTable;
import css.device.platform.summit.tables.SummitOidTable;

import pnm.util.EngineUtilities;

/**
 * Picks the device type from the "css.core.deviceandhwtype" system property and registers the OID
 * tables and error messages. It also re-enables the screen menu items that are locked out while
 * another screen is open.
 */
public class SummitServiceMaker
	extends ServiceMaker
	implements CssErrorCodes, CssConstants, SummitOidTable, DeviceConstants, BrCommonOidTable
{
	// Define the logger.
	
	private static final CssLogger LOG = CssLogger.getCssLogger(
		SummitServiceMaker.class);

	/**
	 * Constructor.
	 */
	public SummitServiceMaker()
	{
		final String METHOD = "SummitServiceMaker";
		LOG.enter(METHOD);
		LOG.exit(METHOD);
	}

	/**
	 * Initiate the service.
	 *
	 * @return an integer representing the success/failure of the action.
	 */
	@Override
	public int initiateService()
	{
		final String METHOD = "initiateService";
		LOG.enter(METHOD);

		int status	= 0;

		// Add the OID tables to the interface.
		if (CSSUtilities.addOID(BRCOMMON_OID_TABLE, "Common Service Initialization").getError() != 0)
		{
			LOG.error(	"initiateService - Trouble adding the common BR OIDs to SNMP " +
						"Interface");
		}
		
		// Retrieve the type of device. 
		String dataString = System.getProperty("css.core.deviceandhwtype", "UNKNOWN");
		
		// Any value other than the default "UNKNOWN" is matched by substring, and the first match
		// wins, so a string naming both "ISR" and "HPDBR" becomes "ISR". A value matching none of
		// the four types fails initialization with -1.
		if (!dataString.equals("UNKNOWN"))
		{
			if (dataString.indexOf("STR 3000 Simulcast Radio") >= 0)
			{
				m_deviceType = "STR 3000 Simulcast Radio";
			}
			else if (dataString.indexOf("ISR") >= 0)
			{
				m_deviceType = "ISR";
			}
			else if (dataString.indexOf("HPDBR") >=0)
			{
				m_deviceType = "HPDBR";
			}
			else if (dataString.indexOf("CONVBR")>=0)
			{
				m_deviceType = "CONVBR";
			}
			else
			{
				status = -1;
			}
		}
		else
		{
			status = -1;
		}

		// Add the service specific OIDs into the interface.
		if (status == 0)
		{
			// Make sure that the OIDs were added.
			status = CSSUtilities.addOID(SUMMIT_OID_TABLE, "Summit Service Initialization").getError();
			// The Summit OID table is added only once the device type is known. Its error code
			// becomes the returned status, so popup messages are loaded only when it is zero.
			if (status == 0)
			{
				// Add the service specific error messages.
				status = PopupProperties.addMessages(BR_SERVICE_ERROR_MESSAGES_FILE);
			}
			else
			{
				LOG.error("initiateService - Unable to add error messages.");
			}
		}

		LOG.exit(METHOD, Integer.valueOf(status));
		return status;
	}
	/**
	 * Handles the dependencies of menu items (i.e. re-enabling the items that were
	 * disabled when another screen was opened).
	 */	
	@Override
	public void handleMenuItemDependencies(String menuItemName)
	{	  
		final String METHOD = "handleMenuItemDependencies";
     	LOG.enter(METHOD, new Object[] {menuItemName});
     	
		
     	// Each branch re-enables exactly the two items that operationSelected disabled for the
     	// same screen, so the two methods must stay in step. Names are compared ignoring case, and
     	// an unmatched name changes nothing.
     	if (menuItemName.equalsIgnoreCase("Alignment Screens"))
		{
     		EngineUtilities.getMainApplicationWindow().enableMenuItem("Test_And_Measurement_Screen");
     		EngineUtilities.getMainApplicationWindow().enableMenuItem("Metering_Screen");		
		}
		else if (menuItemName.equalsIgnoreCase("Metering Screen"))
		{
			EngineUtilities.getMainApplicationWindow().enableMenuItem("Alignment_Screen");
			EngineUtilities.getMainApplicationWindow().enableMenuItem("Test_And_Measurement_Screen");
		}
		else if (menuItemName.equalsIgnoreCase("Test And Measurement Screen"))
		{
			EngineUtilities.getMainApplicationWindow().enableMenuItem("Alignment_Screen");
			EngineUtilities.getMainApplicationWindow().enableMenuItem("Metering_Screen");
		}
		

		LOG.exit(METHOD);	    
	}
}
