package css.metadata.common_cm.validation;

import css.core.appservices.cs.ConnectionService;
import css.core.appservices.das.SnmpEngineUtilities;
import css.core.util.CSSUtilities;
import css.core.util.CssConstants;
import css.core.util.CssErrorCodes;
import css.core.util.CssLogger;
import css.core.util.popup.ErrorPopup;

import pnm.config.misc.Constants;

/**
 * Aperture powersupply type validation
 *
 */
public class CmPowerSupplyTypeValidation implements CssConstants, CssErrorCodes, Constants
{

  /**
   * This logger is registered under the subsystem validation class, so its entries appear under
   * that name.
   */
  private static final CssLogger LOG = CssLogger.getCssLogger(CmSubsystemTypeValidation.class);

    /**
     * Validation check for power supply type set on the device. Switching
     * between AC/48VDC with battery charger and AC/48VDC without it (in
     * either direction) is not allowed: an error popup is shown and false is
     * returned. Any other combination is valid. If reading the device value
     * fails, false is returned as well.
     * 
     * @return true when valid, false otherwise
     */
    public static boolean validate(){
    	
    	LOG.enter("validate");
    	
        boolean valid = true;
        int paramsIndex = 0;
        Object params[] = null;
        int errCode = 0;

        int requestedPowerSupplyType = 0;

        // Get the requested power supply type from the window
        String strRequestedPowerSupplyType = CSSUtilities.getField(CommonCmConstants.CM_CONFIG_WINDOW, CommonCmConstants.CM_POWER_SUPPLY_TYPE_REQUESTED).get_current_value();

        // A non-numeric requested value throws here, outside the try block, so it reaches the
        // caller instead of producing the error popup.
        requestedPowerSupplyType = Integer.parseInt(strRequestedPowerSupplyType);
        
        ErrorPopup popup = new ErrorPopup();
        
        // Get the power supply type set on the device currently
        String[] fieldNames = new String[1];
        fieldNames[0] = CommonCmConstants.CM_POWER_SUPPLY_TYPE_ACTUAL;

        String device = ConnectionService.getIPAddress();
        try {
        	
            // Get the powersupply type already set on the device
            int devicePowerSupplyType = Integer.parseInt(SnmpEngineUtilities.getDeviceFieldValues(device, fieldNames)[0]);
            
            // Only the swap between 11 and 12, in either direction, is rejected; 13, 15 or an
            // unchanged value pass. For example, device 11 with request 12 is rejected.
            if((devicePowerSupplyType == CommonCmConstants.CM_PWR_AC_48VDC_BATTERY_CHARGER && 
            		requestedPowerSupplyType == CommonCmConstants.CM_PWR_AC_48VDC) ||
            		(devicePowerSupplyType == CommonCmConstants.CM_PWR_AC_48VDC && 
            				requestedPowerSupplyType == CommonCmConstants.CM_PWR_AC_48VDC_BATTERY_CHARGER)){

        	// The shared helper shows the popup and logs that the write is aborted, so this check
        	// and its message stay consistent.
        	CmUtils.handlePowerSupplyTypeReqOnWrite(popup);
        	
        	valid = false;
            
            LOG.exit("validate - Exit validate() return false");
            return valid;
            }
                
        }catch (Exception e) {
            // Any failure, whether from SNMP or from parsing the device value, also blocks the
            // write, so an unreadable device never lets the change through.
            popup.display("Exception error found!");
            LOG.error("validate - exception was catch: ", e);
    		LOG.exit("validate", Boolean.valueOf(false));
			return false;
        }

		return valid;
    }
    
}
