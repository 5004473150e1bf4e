/*
 * Checks a write to the device before it happens, for GSLC device types only. It compares the
 * power supply type requested on the hardware screen with the actual type read from the device
 * over SNMP, and vetoes the write when the two belong to incompatible groups. "save" and "save as"
 * operations skip the check. Any exception along the way also vetoes the write.
 */
package css.metadata.gslc.validation;

import css.core.appservices.cs.ConnectionService;
import css.core.appservices.das.SnmpEngineUtilities;
import css.core.util.CSSUtilities;
import css.core.util.CssLogger;
import css.core.util.Devices;
import css.core.util.popup.ErrorPopup;
import css.metadata.common_br.validation.BrUtils;

import pnm.config.deviceIfc.ObjectValidatorIfc;

public class WriteValidator implements ObjectValidatorIfc {

    private static final CssLogger LOG = CssLogger.getCssLogger(WriteValidator.class);
    
    public boolean validate(Object[] args) {
        
        LOG.enter("validate", new Object[]{args});
        
        ErrorPopup poErrorInfoMsgPopup = new ErrorPopup();
        Object oData = null;
        String[] asExclude = new String[1];
        String sInuputPowerSupplyType = null;
        int nRequestedPowerSupplyType = 0;
        int nPowerSupplyType = 0;

        // no check for "save" and "save as" operation
        if (("save".equals(args[0])) || ("save as".equals(args[0]))) {
            LOG.exit("validate");
            return true;
        }
       
        // A missing field, a non-numeric value or an unexpected device reply all throw inside this
        // block. Each of them ends in the catch below, which returns false.
        try {

            if (Devices.isGSLCApplication(System.getProperty("css.core.deviceandhwtype",
                                                             "UNKNOWN")) == true) {

                sInuputPowerSupplyType = CSSUtilities.getField("gslc_hardware", "brPwrSupplyTypeReq").get_current_value();
                // NumberFormatException here, for an empty or non-numeric requested value, is
                // caught below and blocks the write.
                nRequestedPowerSupplyType = Integer.parseInt(sInuputPowerSupplyType);

                asExclude[0] = "brPwrSupplyTypeAct";
                // The single field name in the array is sent with the device's IP address. The
                // reply is expected to be a String array whose first element is the actual type.
                oData = SnmpEngineUtilities.getDeviceFieldValues(ConnectionService.getIPAddress(),
                                                                 asExclude);
                nPowerSupplyType = Integer.parseInt(((String[]) oData)[0]);

                // requested power supply type does not fit the actual one
                if ((nPowerSupplyType == 11
                        && (nRequestedPowerSupplyType == 12 || nRequestedPowerSupplyType == 15 || nRequestedPowerSupplyType == 16))
                        || (nPowerSupplyType == 12
                                && (nRequestedPowerSupplyType == 11 || nRequestedPowerSupplyType == 15 || nRequestedPowerSupplyType == 16))
                        || ((nPowerSupplyType == 15 || nPowerSupplyType == 16)
                                && (nRequestedPowerSupplyType == 11 || nRequestedPowerSupplyType == 12))) {
                    // The rule above: 11 and 12 each conflict with each other and with 15 or 16,
                    // while 15 and 16 count as one group. For example, actual 15 with requested 16
                    // passes, and actual 11 with requested 12 fails. Codes not listed always pass.
                    BrUtils.handlePowerSupplyTypeReqOnWrite(poErrorInfoMsgPopup);
                    LOG.exit("validate - Exit validate() return false");
                    return false;
                }

            }
        } catch (Exception exception) {
            // Returning false here stops the write just like a mismatch does, so a device that
            // cannot be read can't be written either.
            LOG.error("validate - return false because exception was caught",exception);
            LOG.exit("validate",Boolean.FALSE);
            return false;
        }

        LOG.exit("validate");
        return true;
    }

}
