/*
 * Maps menu operation names to screen makers and opens the matching screen. Each maker is created
 * and built on the first selection of its name and kept in a field, so later selections of the
 * same name call initialize on the existing maker instead of building it again. The alignment,
 * metering and test-and-measurement branches disable the menu items of the other two, so only one
 * of those three screens can be opened at a time. QuantarServiceMaker.handleMenuItemDependencies
 * enables those same pairs of items again for the same three names.
 */
package css.device.platform.quantar.screens;

import css.core.util.CssConstants;
import css.device.common.screens.CommonNewVlanScreenMaker;
import css.device.common.screens.CommonStatusReportPanelMaker;
import css.device.common.screens.CommonVersionMaker;
import css.device.platform.common.screens.CommonModeScreenMaker;
import css.device.platform.common.screens.channelnumber.BrChannelNumberScreenMaker;
import css.device.platform.common.screens.statuspanel.BrStatusPanelScreenMaker;
import css.device.platform.common.screens.testandmeasurement.BrTestMeasurementScreenMaker;

import pnm.util.Audit;
import pnm.util.EngineUtilities;
import pnm.util.OperationHandlerIfc;

/**
*
* <p><strong>OperationalHandler - Event Handler for the Menu Operations:</strong></p>
*
*
*/
public class  QuantarServiceOperationalHandler implements OperationHandlerIfc, CssConstants
{
	/**
	 * Tag passed to every Audit call so log entries can be traced to this handler.
	 */
	private static final String FILE = "QuantarServiceOperationalHandler";

    /**
     * Each maker field stays null until its menu name is first selected. Being non-null is what
     * marks a screen as already built, so clearing a field would make the next selection build a
     * second copy of that screen.
     */
    private CommonVersionMaker quantarVersionMaker;
    private BrStatusPanelScreenMaker brStatusPanelMaker;
    private QuantarAlignmentScreenMaker quantarAlignmentScreenMaker;
    private CommonStatusReportPanelMaker quantarStatusReportScreenMaker;
    private BrChannelNumberScreenMaker brChannelNumberScreenMaker;
    private QuantarMeteringScreenMaker quantarMeteringScreenMaker;
	private BrTestMeasurementScreenMaker brTestMeasurementScreenMaker;
	private CommonModeScreenMaker commonModeScreenMaker;
	private CommonNewVlanScreenMaker commonNewVlanScreenMaker;
	

	/**
	* This method handles the screens which are displayed on the desk top
	*as a result of menu items selected.
	*@param g_operationName Type of screen or panel to be displayed.
	*@param g_sourceObject menu item which is selected from the Menu.
	*/
	public void operationSelected(String g_operationName,Object g_sourceObject)
	{

		Audit.audit(1009, FILE, "Enter operation selected method "
			+ "g_operationName =" + g_operationName
			+ "g_sourceObject" + g_sourceObject);

		// Names are compared ignoring case, so "versions screen" also reaches this branch. A name
		// that matches no branch changes nothing and is only logged as unknown.
		if(g_operationName.equalsIgnoreCase("Versions Screen"))
		{
			if(quantarVersionMaker == null)
			{
				quantarVersionMaker = new CommonVersionMaker();
				quantarVersionMaker.buildService();	
			}
			else
			{
				quantarVersionMaker.initialize();
			}
		}
		else if(g_operationName.equalsIgnoreCase("Status Report Screen"))
		{
			if(quantarStatusReportScreenMaker == null)
			{
				quantarStatusReportScreenMaker = new CommonStatusReportPanelMaker();
				quantarStatusReportScreenMaker.buildService();	
			}
			else
			{
				quantarStatusReportScreenMaker.initialize();
			}
		}
		else if(g_operationName.equalsIgnoreCase("Channel Number Screen"))
		{
			if(brChannelNumberScreenMaker == null)
			{
				brChannelNumberScreenMaker = new BrChannelNumberScreenMaker();
				brChannelNumberScreenMaker.buildService();	
			}
			else
			{
				brChannelNumberScreenMaker.initialize();
			}
		}
		else if(g_operationName.equalsIgnoreCase("Status Panel Screens"))
		{
			if(brStatusPanelMaker == null)
			{
				brStatusPanelMaker = new BrStatusPanelScreenMaker();
				brStatusPanelMaker.buildService();	
			}
			else
			{
				brStatusPanelMaker.initialize();
			}
		}
		else if(g_operationName.equalsIgnoreCase("Alignment Screens"))
		{
			// After the first build, selecting this name again reuses the same maker and only
			// calls initialize on it.
			if(quantarAlignmentScreenMaker == null)
			{
				quantarAlignmentScreenMaker = new QuantarAlignmentScreenMaker();
				quantarAlignmentScreenMaker.buildService();
			}
			else
			{
				quantarAlignmentScreenMaker.initialize();
			}

			// Opening alignment locks out metering and test and measurement. The menu names use
			// underscores ("Metering_Screen") while the operation names use spaces ("Metering
			// Screen").
			EngineUtilities.getMainApplicationWindow().disableMenuItem("Metering_Screen");
			EngineUtilities.getMainApplicationWindow().disableMenuItem("Test_And_Measurement_Screen");
		}
		else if(g_operationName.equalsIgnoreCase("Test And Measurement Screen"))
		{
			if(brTestMeasurementScreenMaker == null)
			{
				brTestMeasurementScreenMaker = new BrTestMeasurementScreenMaker();
				brTestMeasurementScreenMaker.buildService();
			}
			else
			{
				brTestMeasurementScreenMaker.initialize();
			}
			// Test and measurement locks out the alignment and metering screens, which mirrors the
			// alignment branch above.
			EngineUtilities.getMainApplicationWindow().disableMenuItem("Alignment_Screen");
			EngineUtilities.getMainApplicationWindow().disableMenuItem("Metering_Screen");
		}
		else if(g_operationName.equalsIgnoreCase("Metering Screen"))
		{
			if(quantarMeteringScreenMaker == null)
			{
				quantarMeteringScreenMaker = new QuantarMeteringScreenMaker();
				quantarMeteringScreenMaker.buildService();
			}
			else
			{
				quantarMeteringScreenMaker.initialize();
			}
			// Metering locks out alignment and test and measurement. Together, these three
			// branches cover every pair among the three screens.
			EngineUtilities.getMainApplicationWindow().disableMenuItem("Alignment_Screen");
			EngineUtilities.getMainApplicationWindow().disableMenuItem("Test_And_Measurement_Screen");
		}
		else if(g_operationName.equalsIgnoreCase("Mode Screen"))
		{
			if(commonModeScreenMaker == null)
			{
				commonModeScreenMaker = new CommonModeScreenMaker();
				commonModeScreenMaker.buildService();	
			}
			else
			{
				commonModeScreenMaker.initialize();
			}
		}
		else if(g_operationName.equalsIgnoreCase("Vlan Screen"))
		{		
			if(commonNewVlanScreenMaker == null)
			{
				commonNewVlanScreenMaker = new CommonNewVlanScreenMaker();
				commonNewVlanScreenMaker.buildService();	
			}
			else
			{
				commonNewVlanScreenMaker.initialize();
			}
		}
		else
			Audit.audit(1002, FILE, "No such operation name exist");

		Audit.audit(1010, FILE, "Exit operation selected method");

	}
}
