/*
 * Validates an IP address typed into a configuration field, accepting only a first octet of 224 to
 * 239 followed by three octets of 0 to 255, or an all-zero address. validate calls isAddressValid
 * for the check and, on success, writes a reformatted value back into the field when formatting
 * changed it.
 */
package css.metadata.common_sc.validation_ivd;

import css.core.util.CSSUtilities;
import css.core.util.CssLogger;
import css.core.util.IpAddressValidater;

import java.util.regex.Pattern;

import pnm.config.configwindow.FieldValidatorIfc;
import pnm.config.configwindow.XField;

/**
 * Accepts an RNG link IP address in the 224.0.0.0 - 239.255.255.255 range or 0.0.0.0; a valid value
 * is replaced in the field by its formatted form.
 */
public class BroadcastRngLinkIpAddressValidator implements FieldValidatorIfc {
    private static final CssLogger LOG = CssLogger.getCssLogger(BroadcastRngLinkIpAddressValidator.class);
    private static final Pattern RNG_RANGE = Pattern.compile("\\A(((22[4-9]|23[0-9])(\\.(25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)){3})|((0{1,3})(\\.(0{1,3})){3}))\\z");

    public Object[] validate(Object window, Object field,
            String value) {
        LOG.enter("validate", new Object[] { window, field, value });
        // Index 0 holds the verdict as a Boolean, and index 1 holds a message key on failure or
        // null on success.
        Object[] returnVal = new Object[2];
        returnVal[0] = Boolean.TRUE;
        returnVal[1] = null;
        if (false == isAddressValid(value)) {
            returnVal[0] = Boolean.FALSE;
            returnVal[1] = "invalid_broadcast_rng_link_ip_address";
        } else {
            final String formatValue = IpAddressValidater.formatIp(value);
            XField fld = (XField) field;
            // A null field skips the write-back, and an unchanged value is not rewritten.
            if (null != fld && 0 != formatValue.compareTo(value)) {
                CSSUtilities.setFieldCurrentValue(fld, formatValue);
            }
        }
        LOG.exit("validate", returnVal);
        return returnVal;
    }

    public boolean isAddressValid(String value) {
        LOG.enter("isAddressValid", new Object[] { value });
        boolean valid = false;
        // Null input is reported invalid without reaching the pattern.
        if (null != value) {
            valid = RNG_RANGE.matcher(value).matches();
        }
        LOG.exit("isAddressValid", Boolean.valueOf(valid));
        return valid;
    }
}
