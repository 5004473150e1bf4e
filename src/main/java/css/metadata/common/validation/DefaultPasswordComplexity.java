package css.metadata.common.validation;

import css.core.appservices.cs.ConnectionInfoObject;
import css.core.service.CmdHandler;
import css.core.service.CmdHandlerRules;
import css.core.service.ProtocolMultiplexer;
import css.core.util.CSSUtilities;
import css.core.util.CssConstants;
import css.core.util.CssErrorCodes;
import css.core.util.CssLogger;
import css.core.util.popup.ErrorPopup;

import pnm.config.configwindow.XField;
import pnm.config.misc.AbstractConfigButtonAppln;
import pnm.config.misc.Constants;
import pnm.ui.PnmDialog;
import pnm.ui.PnmWindow;
import pnm.util.EngineUtilities;

/**
 * <CODE>DefaultPasswordComplexity</CODE> class. This button resets the password complexity rules on the device to their defaults.
 * 
 */

public class DefaultPasswordComplexity extends AbstractConfigButtonAppln implements Runnable, CssConstants, CssErrorCodes, Constants
{

    private static final CssLogger LOG = CssLogger.getCssLogger(DefaultPasswordComplexity.class);
    private static final int SET_PASSWORD_DEFAULT = 0x1;
    private static final String DEFAULT_FAILURE_STRING = "Unable to set the default values for Password Complexity Rules";

    public DefaultPasswordComplexity() {
        LOG.enter("DefaultPasswordComplexity");

        LOG.exit("DefaultPasswordComplexity");
    }

    /**
     * Sets the defaults if the connection is established with the device, otherwise a dialog box asks to connect to the device.
     * 
     * @param bpObj
     */
    public void configButtonPressed(Object bpObj)
    {

        LOG.enter("configButtonPressed", new Object[] { bpObj });

        // The device is reset only when the connection state is 1; any other state shows an error
        // and sends nothing.
        if (ConnectionInfoObject.getConnectionState() == 1) {
            // The window stays locked while the synchronous device requests in run() complete, and
            // is unlocked afterwards.
            PnmWindow.lock(bpObj);
            try {
                run();
            }
            finally {
                PnmWindow.unlock(bpObj);
            }
        }
        else {
            PnmDialog.error(EngineUtilities.getMainApplicationWindow(), "please_connect_to_device_to_performed_this_operation");
            LOG.error("configButtonPressed - please connect to device to performed this operation");
        }
        LOG.exit("run");
    }

    /**
     * Run method to reset the password complexity rules on the device and store the default values of the fields as saved values.
     */
    @Override
    public void run()
    {
        LOG.enter("run");

        ErrorPopup error_box_obj = new ErrorPopup();

        /*****************************************************************************************************************
         * Create a CmdHandler with a name for error popups, etc. and the list of required format types ("rules") to
         * use with the handler.
         ****************************************************************************************************************/
        Object[][] deviceOid_par_list = { { new Integer(1009), new String[] { "deviceOidParName" }, new String[] { "Object[][]" }, new Integer(1009) },
                { new Integer(SET_PASSWORD_DEFAULT), new String[] { "nmaPasswordRuleSetDefaultCmd" }, new String[] { "String" }, new Integer(1005) } };

        CmdHandlerRules handler_rules = new CmdHandlerRules(deviceOid_par_list);
        CmdHandler device_oid_handler = new CmdHandler(handler_rules, "Default Password Complexity parameters", ProtocolMultiplexer.getCoreProtocolMultiplexer());

        /*****************************************************************************************************************
         * Set up the list of parameters to use with the "set OID" command
         ****************************************************************************************************************/
        Object[][] deviceOid_list = { { "nmaPasswordRuleSetDefaultCmd", ".1.3.6.1.4.1.161.3.5.13.2.14.0", new Byte((byte) 2) } };

        /*****************************************************************************************************************
         * Issue command to set value "2" for this object. Then issue the set default command. Only issue second command if
         * first was successful. If either fails, post an error to that effect.
         ****************************************************************************************************************/

        if (device_oid_handler.processSyncRequest(1009, new Object[] { deviceOid_list }).getError() == 0) {

            // The reset command is sent only after the first set succeeds, and it sends the value
            // "1" as a string.
            if (device_oid_handler.processSyncRequest(SET_PASSWORD_DEFAULT, new Object[] { 1 + "" }).getError() == 0) {

                String[] editBoxNames = { "nmaPasswordMinLength", "nmaPasswordMinSpecial", "nmaPasswordMinNumeric", "nmaPasswordMinUppercase",
                        "nmaPasswordMinLowercase", "nmaPasswordMaxConsecutive" };
                XField currentField = null;

                for (int i = 0; i < editBoxNames.length; i++) {
                    currentField = CSSUtilities.getField("password_complexity", editBoxNames[i]);
                    // The values are compared with equals on the current value, so a field with a
                    // null current value would throw here.
                    if (null != currentField && !currentField.get_current_value().equals(currentField.get_default_value())) {
                        // the device already holds the default, so store it as
                        // the saved value instead of marking the field modified
                        CSSUtilities.setFieldSavedValue(currentField, currentField.get_default_value());
                    }
                }

            }
            else {
                // Either failure shows the same message and leaves all saved field values
                // unchanged.
                error_box_obj.display(DEFAULT_FAILURE_STRING);
            }
        }
        else {
            error_box_obj.display(DEFAULT_FAILURE_STRING);
        }

        LOG.exit("run");
    }
}
