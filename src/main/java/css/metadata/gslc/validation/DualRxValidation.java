package css.metadata.gslc.validation;

import css.core.util.CSSUtilities;
import css.core.util.CssLogger;
import css.core.util.IpAddressValidater;

import java.util.Vector;

import pnm.config.configwindow.FieldValidatorIfc;
import pnm.config.configwindow.XField;

/**
 * Dual Rx only if gslcStationTxCapability==2
 * 
 */
public class DualRxValidation implements FieldValidatorIfc {

    private static final CssLogger LOG = CssLogger.getCssLogger(DualRxValidation.class);

    private static final int DUAL_RX_TAB_ROW_FIRST = 0;

    private static final int DUAL_RX_TAB_ROWS_NUMBER = 1;

    private static final int ADD_NET_TAB_ROW_FIRST = 0;

    private static final int ADD_NET_TAB_ROWS_NUMBER = 1;

    /* Re-applies the Dual Rx dependencies; the value itself is always accepted */
    @Override
    public Object[] validate(Object objWindow, Object objField, String sEnteredValue) {
        LOG.enter("validate", new Object[] { objWindow, objField, sEnteredValue });

        /* Create an 1D array of objects with required index */
        Object[] oResponse = new Object[2];

        /* update the dependent fields */
        forceDependency();

        /* results... always true */
        oResponse[0] = Boolean.TRUE;

        /* NULL message: No error message is thrown */
        oResponse[1] = "";

        LOG.exit("validate");
        /* return array */
        return oResponse;
    }

    /**
     * Reads the current mode of row 0 of the hardware table; when the station TX capability is "1"
     * the mode is forced to "2" before it is read back. Only mode "1" enables the secondary IP,
     * gateway and netmask fields, and any of the three that fails secondary IP validation (-44) is
     * reset to its default.
     */
    public static void forceDependency() {
        LOG.enter("forceDependency");
        /* The 0 argument is 0 because there is only one field in the table */
        /* retrieve the current value of the field */
        Vector vHardWareV = CSSUtilities.getFieldInTable("gslc_hardware", "brPlatXcvrAppReqMode");
        Vector vHardWareValue = new Vector(1);
        // Only row 0 is copied, so the hardware table must hold at least one row or get() throws.
        for (int index = 0; index < 1; index++) {
            vHardWareValue.add(((XField) vHardWareV.get(index)).get_current_value());
        }
        Vector vSecondaryIP = CSSUtilities.getFieldInTable("gslc_add_network_services",
                                                           "brPlatXcvrEthSecondaryIpAddr");
        Vector vGateWay = CSSUtilities.getFieldInTable("gslc_add_network_services", "brPlatDeviceDefGtwy");
        Vector vSubnetMaskF = CSSUtilities.getFieldInTable("gslc_add_network_services", "brPlatDeviceNetmask");
        /* Retrieve the field from the table */
        XField oHardwareCurrentMode = (XField) vHardWareV.get(DUAL_RX_TAB_ROW_FIRST);
        String sStaionTXCapabality = (CSSUtilities.getField("gslc_hardware", "gslcStationTxCapability")).get_current_value();
        // Capability "1" forces the mode to "2"; this must happen before the mode is read below,
        // or the enable decision would use the stale value.
        if (sStaionTXCapabality.equals("1")) {
            CSSUtilities.setFieldValue(oHardwareCurrentMode, "2");
        }
        XField oSecondaryIP = (XField) vSecondaryIP.get(ADD_NET_TAB_ROW_FIRST);
        XField gateway = (XField) vGateWay.get(ADD_NET_TAB_ROW_FIRST);
        XField sub_net_maskF = (XField) vSubnetMaskF.get(ADD_NET_TAB_ROW_FIRST);
        /* get the current value from current mode field */
        String sCurrentVal = oHardwareCurrentMode.get_current_value();
        /* enable the fields for 1, otherwise disable them */
        if (sCurrentVal.equals("1")) {
            CSSUtilities.enableField(oSecondaryIP);
            CSSUtilities.enableField(gateway);
            CSSUtilities.enableField(sub_net_maskF);
        } else {
            CSSUtilities.disableField(oSecondaryIP);
            CSSUtilities.disableField(gateway);
            CSSUtilities.disableField(sub_net_maskF);
        }

        // Runs after the enable step, so fields are reset to their defaults whether they are
        // enabled or disabled.
        if (IpAddressValidater.validateSecondaryIP(oSecondaryIP.get_current_value()) == -44) {
            CSSUtilities.setFieldValue(oSecondaryIP, oSecondaryIP.get_default_value());
        }
        if (IpAddressValidater.validateSecondaryIP(gateway.get_current_value()) == -44) {
            CSSUtilities.setFieldValue(gateway, gateway.get_default_value());
        }

        if (IpAddressValidater.validateSecondaryIP(sub_net_maskF.get_current_value()) == -44) {
            CSSUtilities.setFieldValue(sub_net_maskF, sub_net_maskF.get_default_value());
        }

        /* Redraw hardware screen */
        CSSUtilities.forceConfigWindowRefresh("gslc_hardware");

        /* Redraw Additional network Services screen */
        CSSUtilities.forceConfigWindowRefresh("gslc_add_network_services");

        LOG.exit("forceDependency");
    }

}
