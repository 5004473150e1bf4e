package css.metadata.common_cm.validation;

import css.core.util.CssLogger;
import css.core.util.popup.ErrorPopup;

/**
 * CM utility methods
 *
 */
public class CmUtils
{
	private static final CssLogger LOG = CssLogger.getCssLogger(CmUtils.class);
	
    /**
     * Util method for displaying popup, logging about power supply type 
     * requested on write but value set on device being incompatible. Writing 
     * is aborted.
     * 
     * @param errPopup ErrorPopup error popup to display
     */
    public static void handlePowerSupplyTypeReqOnWrite(ErrorPopup errPopup){
    	// The caller supplies the popup, so the message is shown in whatever popup instance that
    	// validation owns.
    	errPopup.display("Requested Power Supply Type is not allowed for currently value set on the device.");
        LOG.info("Validation of power supply type requested on write failed. Writing will be aborted");
    }
}
