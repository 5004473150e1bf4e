package css.metadata.gslc2.validation;

import css.core.util.CSSUtilities;
import css.core.util.CssLogger;

import pnm.config.configwindow.XWindow;
import pnm.config.deviceIfc.ObjectValidatorIfc;
import pnm.config.misc.Constants;
import pnm.newgui.common.NewGuiUtilities;

/**
 * Validator run after reading, waiting for the screens and running their dependencies.
 */
public class ReadValidator implements ObjectValidatorIfc, Constants
{
    private static final CssLogger LOG = CssLogger.getCssLogger(
        ReadValidator.class);
        
    /**
     * {@inheritDoc}
     */
    public boolean validate(Object[] args)
    {
        LOG.enter("validate", args);
        // Waits for every screen before running any dependency, so that no rule reads a screen
        // that is still loading.
        for (String sScreen : gslc2Constants.ALL_SCREENS)
        {
            CSSUtilities.waitForWindowReady(sScreen);
        }
        
        // Equality dependencies run before the new GUI screens are told they are ready.
        NewGuiUtilities.runEqualityDependencies(gslc2Constants.ALL_SCREENS);        
        
        /*
         * Notify the new GUI of these screens that the screens are ready.
         */
        for (String sScreen : gslc2Constants.ALL_NEWGUI_SCREENS)
        {
            XWindow oWin = CSSUtilities.getWindow(sScreen);
            // A screen may have no window or no new GUI, and those are skipped.
            if (null != oWin && null != oWin.getNewGui())
            {        	    
        	    oWin.getNewGui().handleScreensReady();
            }
        }
        
        // All PNM screen dependencies run only after the new GUI screens have been notified.
        NewGuiUtilities.runAllDependencies(gslc2Constants.ALL_PNM_SCREENS);
        // wait for the subsite screen
        CSSUtilities.waitForWindowReady("gslc_subsite");
        
        // re-fire the Line Activity Detection dependencies on the subsite screen
        CSSUtilities.refireDependencies("gslc_subsite", "gslcLineActivityDetection");
        
        // Always returns true, so reading is never blocked.
        LOG.exit("validate", Boolean.TRUE);
        return true;
    }

}
