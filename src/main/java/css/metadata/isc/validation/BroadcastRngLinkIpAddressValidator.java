package css.metadata.isc.validation;

import css.core.util.CssLogger;

import java.util.regex.Pattern;

import pnm.config.configwindow.FieldValidatorIfc;

/**
 *
 * This validator will be used with the input field.
 *
 * The BroadcastRngLinkIpAddress (briIpAddr) will be validated to be from the
 * IP address range 224.0.0.0-239.255.255.255.
 *
 * The address 0.0.0.0 is also allowed.
 */
public class BroadcastRngLinkIpAddressValidator implements FieldValidatorIfc {

    /**
     * Class logger.
     */
    private static final CssLogger LOG =
            CssLogger.getCssLogger(BroadcastRngLinkIpAddressValidator.class);

    /**
     * Pattern used to validate the IP address value
     */
    private static final Pattern RNG_RANGE =
            Pattern.compile("\\A(((22[4-9]|23[0-9])(\\.(25[0-5]|" +
            "2[0-4][0-9]|[01]?[0-9][0-9]?)){3})|((0{1,3})(\\.(0{1,3})){3}))\\z");

    /**
     * Validates the new value of the BroadcastRngLinkIpAddress (briIpAddr).
     *
     * @see pnm.config.configwindow.FieldValidatorIfc#validate(
     *      java.lang.Object, java.lang.Object, java.lang.String)
     * @param context the Context object passed through to the validator.
     * @param field the Object passed through to the validator that has the
     *  value for the specific field to validate.
     * @param newValue The value to be saved.
     * @return a two element Object[]. The first element is a Boolean object
     *  indicating whether the validation was successful or not. The second
     *  element is the error message.
     */
    public Object[] validate(Object context, Object field, String newValue) {
        LOG.enter("validate", new Object[] {context, field, newValue});
        // An empty error message with true means the value is accepted.
        Object[] result = { (Boolean) true, null };
        // A null value fails, so null is always invalid.
        if (false == this.isAddressValid(newValue)) {
            result[0] = (Boolean) false;
            result[1] = "invalid_broadcast_rng_link_ip_address";
        }
        LOG.exit("validate", result);
        return result;
    }

    /**
     * Verifies the BroadcastRngLinkIpAddress (briIpAddr) if it is in the range
     * 224.0.0.0-239.255.255.255. The address 0.0.0.0 is also considered as
     * valid.
     *
     * @param ipAddrStr a BroadcastRngLinkIpAddress (briIpAddr) to be validated.
     * @return true indicates that the IP address is valid. false indicates that
     *  the IP address is not supported.
     */
    public boolean isAddressValid(String ipAddrStr) {
        LOG.enter("isAddressValid", new Object[] {ipAddrStr});
        boolean result = false;
        if (null != ipAddrStr) {
            result = RNG_RANGE.matcher(ipAddrStr).matches();
        }
        LOG.exit("isAddressValid", Boolean.valueOf(result));
        return result;
    }
}
