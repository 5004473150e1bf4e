/*
 * Validates on connect and also refreshes the hardware screen's TOC Actual field from the device
 * when the open-from-archive flag is set. validate calls readTOCActualFromDevice, which asks SNMP
 * at the connection's IP address for that one field and stores the first returned value.
 */
package css.metadata.irbr3600.validation;

import css.core.appservices.cs.ConnectionInfoObject;
import css.core.appservices.das.SnmpEngineUtilities;
import css.core.util.CSSUtilities;
import css.core.util.CssLogger;

import pnm.config.configwindow.XField;
import pnm.config.deviceIfc.ObjectValidatorIfc;

/**
 * <p>
 * The <code>ConnectValidator</code> class is a validator that reads values from device when connecting.
 * </p>
 *
 */
public class ConnectValidator implements ObjectValidatorIfc {
    private static final CssLogger LOG = CssLogger.getCssLogger(ConnectValidator.class);

    /**
     * (non-Javadoc)
     *
     * @see pnm.config.deviceIfc.ObjectValidatorIfc#validate(java.lang.Object[])
     */
    @SuppressWarnings({ "javadoc", "nls" })
    public boolean validate(Object[] fields) {
        LOG.enter("validate", fields);
        try {

            if (CSSUtilities.getOpenFromArchiveFlag() ) {
                readTOCActualFromDevice();
            }
        } catch (Exception e) {
            // Any failure of the device read is logged as a warning and swallowed, so validate
            // returns true whether or not the read succeeds.
            LOG.warn("Unexpected exception caught while TOC Actual refresh: ", e);
        }
        LOG.exit("validate", Boolean.TRUE);
        return true;
    }

    /**
     * Read the value from the device and set it in configuration.
     */
    protected static void readTOCActualFromDevice() {
        XField actualTOC =CSSUtilities.getField(Irbr3600Constants.SCREEN_HARDWARE, Irbr3600Constants.FIELD_TOC_ACTUAL);

        String tocActualOid[] = { Irbr3600Constants.FIELD_TOC_ACTUAL };

        // The field name serves as the query key, and only element [0] of the reply is used,
        // matching the one-entry array.
        CSSUtilities.setFieldCurrentValue(actualTOC,
                SnmpEngineUtilities.getDeviceFieldValues(ConnectionInfoObject.getIpAddress(), tocActualOid)[0]);

    }
}
