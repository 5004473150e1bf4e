package css.metadata.convbr.validation;

import css.core.util.CSSUtilities;
import css.core.util.CssLogger;
import css.metadata.common_br.validation.RmcUtils;

import pnm.config.configwindow.XField;
import pnm.config.configwindow.XWindow;
import pnm.config.deviceIfc.ObjectValidatorIfc;
import pnm.config.misc.Constants;
import pnm.newgui.common.NewGuiUtilities;
import pnm.ui.PnmDialog;
import pnm.util.EngineUtilities;
import pnm.util.PnmEvent;
import pnm.util.PnmEventDistributor;

/**
 * Read Validator. Does some checkout and verification
 * procedures after complete device read operation is performed.
 * The following actions are taken:
 * <ul>
 * <li>Initalization of all RMC related fields, varying from combination of hardware
 * and IF type</li>
 * <li>Run field update dependencies across file</li>
 * </ul>
 */
public class ReadValidator implements ObjectValidatorIfc, Constants {

    /**
     * Shared logger for all ReadValidator calls.
     */
    private static final CssLogger LOG = CssLogger.getCssLogger(ReadValidator.class);

    /**
     * validate message
     */
    private static final String TOC_WARNING = "Transceiver Option Card on Hardware Configuration was set to Disabled" +
                                                  "\nbecause Transceiver Option Card Actual is Not Detected.";


    /**
     * Does checkout, and does some updating of dependent fields, as
     * described above.
     * @param argList values to check out
     */
	public boolean validate(Object[] argList)
{
    	LOG.enter("validate", argList); //$NON-NLS-1$
        
        // wait until every screen is ready
        for(String screen : ConvbrConstants.ALL_SCREENS)
        {
            // Every screen must be ready before the GUI hooks and dependencies below run, or they
            // would see fields that are not populated yet.
            CSSUtilities.waitForWindowReady(screen);
        }

        // Run ALL_NEWGUI Dependent/Validation methods
        for(String screen : ConvbrConstants.ALL_NEWGUI_SCREENS)
        {
            XWindow window = CSSUtilities.getWindow(screen);
            if(null != window && null != window.getNewGui())
            {
                // Windows with no window or no new GUI are skipped, so a missing screen does not
                // stop the read.
                window.getNewGui().handleScreensReady();
            }
        }

        // running all equality dependencies of the field values for the selected screens.
        NewGuiUtilities.runEqualityDependencies(ConvbrConstants.ALL_PNM_SCREENS);

        // running all dependencies of the field values for the selected screens.
        NewGuiUtilities.runAllDependencies(ConvbrConstants.ALL_PNM_SCREENS);

        // Equality dependencies run before general dependencies, and both run before the RMC
        // update, so the RMC fields start from settled values.
        try {
            RmcUtils.updateRMCFieldsOnRead("convbr_hardware",
                    "convBRMCRxFrequencyHidden");
            // following validation is to check TOC and SAC Card Option Fields
            validateTOC();
        }  catch (Exception e) {
            // A failure in the RMC update or TOC check is only logged, and the read is still
            // reported as successful.
            LOG.error("Exception while running custom validation methods", e);
        }

        LOG.exit("validate", Boolean.TRUE);

        // Read validation never rejects; it always returns true.
        return true;
    }

    /**
     * validate TOC: disables the SAC Card Option when the option card is not detected.
     */
    private void validateTOC()
    {
        XField sacCardOptionField = CSSUtilities.getField("convbr_hardware", "convBRSacCardOption");
        XField tocStatusField = CSSUtilities.getField("convbr_hardware", "brActualTransceiverOptionCardStatus");
        if(sacCardOptionField != null && tocStatusField != null)
        {
            // Assumes both current values are non-null; a null here throws and is caught in
            // validate.
            String tocStatus = tocStatusField.get_current_value();
            String sacCardOption = sacCardOptionField.get_current_value();
            // verify Actual Transceiver Option Card was not detected, but field value is enabled
            if(tocStatus.equals("2") && sacCardOption.equals(ConvbrConstants.CONVBR_TOC_ENABLED))
            {
                //reset ScacCardOption to Disabled
                Object args[] =
                { ConvbrConstants.CONVBR_TOC_DISABLED , Boolean.TRUE};
                // Sends a value-change event with the disabled value, so the field's change
                // handling runs, and then warns the user.
                PnmEventDistributor.generateEvent(new PnmEvent("fld2__value_change",
                        args), sacCardOptionField);
                PnmDialog.warning(EngineUtilities.getMainApplicationWindow(), TOC_WARNING);
            }
        }
    }
}
