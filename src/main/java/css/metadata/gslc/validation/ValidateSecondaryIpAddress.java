package css.metadata.gslc.validation;

import css.core.util.CSSUtilities;
import css.core.util.CssErrorCodes;
import css.core.util.CssLogger;
import css.core.util.IpAddressValidater;

import java.util.Enumeration;

import pnm.config.configwindow.FieldValidatorIfc;
import pnm.config.configwindow.XField;
import pnm.config.configwindow.XWindow;
import pnm.config.misc.Constants;

/* This utility class will be used to validate secondary IP address */
public class ValidateSecondaryIpAddress implements FieldValidatorIfc, Constants, CssErrorCodes {

    private static final CssLogger LOG = CssLogger.getCssLogger(ValidateSecondaryIpAddress.class);

    /* Validates whether secondary ip valid or not */
    @Override
    public Object[] validate(Object objWindow, Object objField, String sEnteredValue) {

        // Checks every field in the window whose field and group names match the edited one
        // (case-insensitive). A value failing validateSecondaryIP (-44) makes the result false
        // with "invalid_ip_address"; a passing value is rewritten in formatted form if it differs.
        LOG.enter("validate", new Object[] { objWindow, objField, sEnteredValue });

        /* Create an 1D array of objects with required index */
        Object[] oResponse = new Object[2];

        String errorMsgID = null;
        Boolean bIsSecondaryIPAddrValid = Boolean.TRUE;

        Enumeration enumFiledsinWindow = ((XWindow) objWindow).getFieldsInWindow();
        String sCurFieldName = (((XField) objField)).get_field_name();
        String sCurGroupName = ((XField) objField).get_group_name();
        while (enumFiledsinWindow.hasMoreElements()) {
            XField oCurrent = (XField) enumFiledsinWindow.nextElement();
            // Group name must match too, because the same field name can exist in several groups
            // of one window.
            if (oCurrent.get_field_name().equalsIgnoreCase(sCurFieldName)
                    && oCurrent.get_group_name().equalsIgnoreCase(sCurGroupName)) {

                String sFieldVal = oCurrent.get_current_value();

                // A null current value is skipped and counts as valid.
                if (sFieldVal != null) {
                    int iValidateIPRes = IpAddressValidater.validateSecondaryIP(sFieldVal);

                    /* if Entered ip address is Invalid */
                    if (iValidateIPRes == -44) {

                        bIsSecondaryIPAddrValid = Boolean.FALSE;
                        errorMsgID = "invalid_ip_address";

                    } else { // Formats the given Ip address into proper format.
                        String sTempIP = IpAddressValidater.formatIp(sFieldVal);
                        // The value is written back only when formatting changes it, which avoids
                        // a needless field update.
                        if (sTempIP.compareTo(sFieldVal) != 0) {
                            CSSUtilities.setFieldCurrentValue(oCurrent, sTempIP);
                        }
                    }

                }
                continue;
            }

        }

        oResponse[0] = bIsSecondaryIPAddrValid;

        /* error message id, null if the address is valid */
        oResponse[1] = errorMsgID;

        LOG.exit("validate", oResponse);
        /* return array */
        return oResponse;
    }

}
