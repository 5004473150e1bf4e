/*
 * Maps an operation name, matched case-insensitively, to one of ten screen makers kept in fields.
 * Each maker is created and given buildService on its first request, and later requests call
 * initialize on the same instance, so each screen keeps one maker for the handler's lifetime.
 * Opening the alignment, metering or test and measurement screen disables the menu items of the
 * other two; SummitServiceMaker.handleMenuItemDependencies enables them again when given that
 * screen's menu item name. For a test and measurement request, the device-and-hardware-type system
 * property decides which of two makers is used.
 */
package css.device.platform.summit;

import css.core.util.CssConstants;
import css.device.common.screens.CommonNewVlanScreenMaker;
import css.device.common.screens.CommonStatusReportPanelMaker;
import css.device.common.screens.CommonVersionMaker;
import css.device.platform.common.screens.CommonModeScreenMaker;
import css.device.platform.common.screens.channelnumber.BrChannelNumberScreenMaker;
import css.device.platform.common.screens.statuspanel.BrStatusPanelScreenMaker;
import css.device.platform.common.screens.testandmeasurement.BrTestMeasurementScreenMaker;
import css.device.platform.summit.screens.SummitMeteringScreenMaker;
import css.device.platform.summit.screens.alignment.SummitAlignmentScreenMaker;
import css.device.platform.summit.screens.testandmeasurement.SummitTestMeasurementScreenMaker;

import pnm.util.Audit;
import pnm.util.EngineUtilities;
import pnm.util.OperationHandlerIfc;

/**
 * <code>SummitServiceOperationalHandler</code> handles the user selected operations/screens.
 * It invokes appropriate screen maker class for initializing and launching the specified screen.
 *
 */
public class SummitServiceOperationalHandler implements OperationHandlerIfc, CssConstants{

	/**
	 * Source name passed to every Audit call in this class.
	 */
	private static final String				FILE									= "SummitBRServiceOperationalHandler";

	/**
	 * Each maker field stays null until its screen is first requested, and null is what tells
	 * operationSelected to construct and build rather than re-initialize.
	 */
	private SummitAlignmentScreenMaker					summitAlignmentScreenMaker			= null;
	private BrChannelNumberScreenMaker						brChannelNumberScreenMaker = null;
	private CommonModeScreenMaker  			commonModeScreenMaker 		= null;
	private CommonVersionMaker              		commonVersionMaker			= null;  
	private CommonStatusReportPanelMaker        commonStatusReportScreenMaker = null;
	private SummitMeteringScreenMaker	        summitMeteringScreenMaker		= null;
	private SummitTestMeasurementScreenMaker	summitTestMeasurementScreenMaker	= null;
	private CommonNewVlanScreenMaker				commonNewVlanScreenMaker					= null;
	/**
	 * Serves test and measurement requests when the device type string lacks HPDBR; the Summit
	 * test and measurement maker serves the rest.
	 */
	private BrTestMeasurementScreenMaker			brTestMeasurementScreenMaker		= null;
	private BrStatusPanelScreenMaker				brStatusPanelMaker					= null;
	
	/**
	 * Handles the operation selected by the user.
	 * It initiates the appropriate operation requested by user.
	 */
	@Override
	public void operationSelected(String g_operationName, Object g_sourceObject) {

		Audit.audit(1009, FILE, "Enter operation selected method g_operationName =" + g_operationName + "g_sourceObject" + g_sourceObject);
		//Get the device type
		String dataString = System.getProperty("css.core.deviceandhwtype", "UNKNOWN");

		// Branches are tried in order, and the first name that matches ignoring case wins, so
		// "versions screen" also selects this branch.
		if (g_operationName.equalsIgnoreCase("Versions Screen")) {
			if (commonVersionMaker == null) {
				commonVersionMaker = new CommonVersionMaker();
				// buildService runs only on the maker's first request; the else branch resets the
				// existing screen through initialize instead of building it again.
				commonVersionMaker.buildService();
			}
			else {
				commonVersionMaker.initialize();
			}
		}
		else if (g_operationName.equalsIgnoreCase("Status Report Screen")) {
			if (commonStatusReportScreenMaker == null) {
				commonStatusReportScreenMaker = new CommonStatusReportPanelMaker();
				commonStatusReportScreenMaker.buildService();
			}
			else {
				commonStatusReportScreenMaker.initialize();
			}
		}
		else if (g_operationName.equalsIgnoreCase("Channel Number Screen")) {
			if (brChannelNumberScreenMaker == null) {
				brChannelNumberScreenMaker = new BrChannelNumberScreenMaker();
				brChannelNumberScreenMaker.buildService();
			}
			else {
				brChannelNumberScreenMaker.initialize();
			}
		}
		// Disable metering and test/measurement while the alignment screen is launched
		else if (g_operationName.equalsIgnoreCase("Alignment Screens")) {
			if (summitAlignmentScreenMaker == null) {
				summitAlignmentScreenMaker = new SummitAlignmentScreenMaker();
				summitAlignmentScreenMaker.buildService();
			}
			else {
				summitAlignmentScreenMaker.initialize();
			}
			// Disable the menu
			EngineUtilities.getMainApplicationWindow().disableMenuItem("Metering_Screen");
			// Disabling the other two menu items keeps them from being chosen while this screen is
			// open, until handleMenuItemDependencies enables them again.
			EngineUtilities.getMainApplicationWindow().disableMenuItem("Test_And_Measurement_Screen");
		}

		else if (g_operationName.equalsIgnoreCase("Mode Screen")) {
			if (commonModeScreenMaker == null) {
				commonModeScreenMaker = new CommonModeScreenMaker();
				commonModeScreenMaker.buildService();
			}
			else {
				commonModeScreenMaker.initialize();
			}

		}
		else if (g_operationName.equalsIgnoreCase("Metering Screen")) {
			if (summitMeteringScreenMaker == null)	{
				summitMeteringScreenMaker = new SummitMeteringScreenMaker();
				summitMeteringScreenMaker.buildService();
			}
			else {
				summitMeteringScreenMaker.initialize();
			}
			// Disable the menu
			EngineUtilities.getMainApplicationWindow().disableMenuItem("Alignment_Screen");
			EngineUtilities.getMainApplicationWindow().disableMenuItem("Test_And_Measurement_Screen");

		}
		else if (g_operationName.equalsIgnoreCase("Status Panel Screens")) {
			if (brStatusPanelMaker == null) {
				brStatusPanelMaker = new BrStatusPanelScreenMaker();
				brStatusPanelMaker.buildService();
			}
			else {
				brStatusPanelMaker.initialize();
			}
		}
		else if (g_operationName.equalsIgnoreCase("Test And Measurement Screen")) {

			// The type string comes from css.core.deviceandhwtype and defaults to UNKNOWN; the
			// substring test is case-sensitive. For example, UNKNOWN or a string holding only ISR
			// takes the common BR maker, while any string containing HPDBR takes the Summit maker.
			if (dataString.indexOf("HPDBR") >= 0) {
				if (summitTestMeasurementScreenMaker == null)	{
					summitTestMeasurementScreenMaker = new SummitTestMeasurementScreenMaker();
					summitTestMeasurementScreenMaker.buildService();
				}
				else {
					summitTestMeasurementScreenMaker.initialize();
				}
			}
			else {
				// Same lazy build-then-initialize pattern as the HPDBR branch, with its own
				// separate maker field.
				if (brTestMeasurementScreenMaker == null)	{
					brTestMeasurementScreenMaker = new BrTestMeasurementScreenMaker();
					brTestMeasurementScreenMaker.buildService();
				}
				else {
					brTestMeasurementScreenMaker.initialize();
				}	
			}
			//Disable the menu
			EngineUtilities.getMainApplicationWindow().disableMenuItem("Alignment_Screen");
			// These two items are disabled whichever of the two makers handled the request.
			EngineUtilities.getMainApplicationWindow().disableMenuItem("Metering_Screen");
		}
		
			
		else if (g_operationName.equalsIgnoreCase("Vlan Screen")) {
			if (commonNewVlanScreenMaker == null) {
				commonNewVlanScreenMaker = new CommonNewVlanScreenMaker();
				commonNewVlanScreenMaker.buildService();
			}
			else {
				commonNewVlanScreenMaker.initialize();
			}
		}
		else {
			// An unknown name only writes this audit entry: no screen opens and no menu item
			// changes.
			Audit.audit(1002, FILE, "No such operation name exists: " + g_operationName);   
		}
		Audit.audit(1010, FILE, "Exit operation selected method");
	}	
}
