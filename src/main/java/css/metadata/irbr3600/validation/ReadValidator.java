/*
 * Post-processing after a device read or file open: waits for every screen, runs equality
 * dependencies, calls each NewGui screen's ready callback, runs all dependencies, then applies
 * operation-specific updates. data[0] names the operation, so an empty array throws inside the
 * try, which only logs it. "open" triggers a TOC Actual refresh, and a device read applies
 * authentication and field changes.
 */
package css.metadata.irbr3600.validation;

import css.core.appservices.cs.ConnectionInfoObject;
import css.core.util.CSSUtilities;
import css.core.util.CssLogger;
import css.metadata.common_br.validation.BrUtils;
import css.metadata.common_br.validation.RmcUtils;

import pnm.config.configwindow.XWindow;
import pnm.config.deviceIfc.ObjectValidatorIfc;
import pnm.config.misc.Constants;
import pnm.newgui.common.NewGuiUtilities;

public class ReadValidator implements ObjectValidatorIfc, Constants {
	private static final CssLogger LOG = CssLogger.getCssLogger(ReadValidator.class);

	public boolean validate(Object[] data) {
		LOG.enter("validate", data);

		// wait for each screen to be ready before processing the field dependency
		// and validator logic
		for (String screenName : Irbr3600Constants.ALL_SCREENS)
			CSSUtilities.waitForWindowReady(screenName);
		NewGuiUtilities.runEqualityDependencies(Irbr3600Constants.ALL_SCREENS);
		// handle callback into NewGui implementations, if present.
		for (String screenName : Irbr3600Constants.ALL_NEWGUI_SCREENS) {
			XWindow w = CSSUtilities.getWindow(screenName);
			// Screens with no window or no NewGui implementation are skipped.
			if (null != w && null != w.getNewGui()) {
				w.getNewGui().handleScreensReady();
			}
		}
		// Runs after the NewGui callbacks and over the PNM screen list, not ALL_SCREENS.
		NewGuiUtilities.runAllDependencies(Irbr3600Constants.ALL_PNM_SCREENS);

		try {
			// if we are doing an 'open' :: update TOC Actual
			if ("open".equals(data[0])) {
				updateTOCActual();
			}

			// update the MC-RX FREQ
			RmcUtils.updateRMCFieldsOnRead("irbr3600_hardware", "irbr3600MCRxFrequencyHidden");

			// A non-String data[0] throws ClassCastException here, which the catch below logs.
			if ("read configuration from device".equalsIgnoreCase((String) data[0])) {
				BrUtils.disableCentralAuthentication();
				BrUtils.applyFieldChanges("irbr3600_site_general", "trunkBR3600AccessCode");
				BrUtils.applyFieldChanges("irbr3600_site_general", "irBR3600NumRepeaters");
			}

		} catch (Exception e) {
			LOG.error("Exception while running custom validation methods", e);
		}
		LOG.exit("validate");
		// Returns true even when a step failed.
		return true;
	}
		
	private void updateTOCActual() {
		LOG.enter("updateTOCActual");
		try {
			// Only refresh when connected over ethernet
			if (1 == ConnectionInfoObject.getConnectionState()) {
				if ("ethernet".equals(ConnectionInfoObject.getConnectionType())) {
					ConnectValidator.readTOCActualFromDevice();
				}
			}
		} catch (Exception e) {
			// Only a warning, so validate still goes on to the RMC update.
			LOG.warn("Unexpected exception caught while TOC Actual refresh: ", e);
		}	
		LOG.exit("updateTOCActual");
	}

}
