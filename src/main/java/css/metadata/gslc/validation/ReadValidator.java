package css.metadata.gslc.validation;

import css.core.util.CSSUtilities;
import css.core.util.CssLogger;
import css.core.util.Devices;

import pnm.config.configwindow.XWindow;
import pnm.config.deviceIfc.ObjectValidatorIfc;
import pnm.config.misc.Constants;
import pnm.newgui.common.NewGuiUtilities;

/**
 * Prepares all screens and runs their dependencies after a read.
 */
public class ReadValidator implements ObjectValidatorIfc, Constants {

    private final static CssLogger LOG = CssLogger.getCssLogger(ReadValidator.class);

    /**
     * Waits for the screens and runs their dependencies.
     * 
     * @param objReadType
     *            Which type of read was executed.
     * @return always true
     */
    public boolean validate(Object[] objReadType) {
        // After a read, waits for every screen, runs the dependencies, then forces the Dual Rx
        // rules once the screens are ready.
        LOG.enter("validate", objReadType);

        // wait all screens
        for (String screenName : gslcConstants.ALL_SCREENS) {
            // Dependencies run only after every screen reports ready, since they read fields
            // across screens.
            CSSUtilities.waitForWindowReady(screenName);
        }

        // run all dependencies between screen elements
        NewGuiUtilities.runEqualityDependencies(gslcConstants.ALL_SCREENS);

        // init all newgui screens
        for (String screenName : gslcConstants.ALL_NEWGUI_SCREENS) {
            XWindow window = CSSUtilities.getWindow(screenName);
            if (null != window) {
                // Screens without a window or a new GUI are skipped, not treated as errors.
                if (null != window.getNewGui()) {
                    window.getNewGui().handleScreensReady();
                }
            }
        }

        // run dependencies on pnm screens
        NewGuiUtilities.runAllDependencies(gslcConstants.ALL_PNM_SCREENS);

        // re-fire line activity detection dependencies
        CSSUtilities.waitForWindowReady("gslc_subsite");
        // The subsite line activity dependencies are fired again after the bulk runs above; the
        // subsite window is awaited again first.
        CSSUtilities.refireDependencies("gslc_subsite", "gslcLineActivityDetection");

        // The Dual Rx rules run last so they override any mode value the bulk dependencies may
        // have set.
        if (Devices.isGSLCApplication(System.getProperty("css.core.deviceandhwtype", "UNKNOWN")) == true) {
            /* Call DualRx dependency */
            DualRxValidation.forceDependency();
        }

        LOG.exit("validate", Boolean.TRUE);
        return true;
    }

}
