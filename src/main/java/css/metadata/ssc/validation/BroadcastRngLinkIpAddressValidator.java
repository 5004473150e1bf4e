package css.metadata.ssc.validation;

import css.core.util.CssLogger;

import java.util.regex.Pattern;

import pnm.config.configwindow.FieldValidatorIfc;

/**
 * This validator validates that a value represents an IP address that is in
 * the appropriate range.
 *
 * <P>Legal range is 224.0.0.0 - 239.255.255.255, or the all-zero address.
 */
public class BroadcastRngLinkIpAddressValidator implements FieldValidatorIfc
{
    private static final CssLogger LOG =
                         CssLogger.getCssLogger(BroadcastRngLinkIpAddressValidator.class);
    
    private static final Pattern RNG_RANGE = Pattern.compile(
                "\\A(((22[4-9]|23[0-9])(\\.(25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)){3})"
              + "|((0{1,3})(\\.(0{1,3})){3}))\\z");
    
    /**
     * Validates that the IP address is a valid multicast address or the
     * all-zero address.
     *
     * @param window the window being validated.
     * @param field the field being validated.
     * @param fieldValue the value being validated.
     *
     * @return the results of the validation.  Index 0 will contain a Boolean
     *         indicating the status of the validation.  The results are
     *         Boolean.TRUE if the value is valid, Boolean.FALSE otherwise.
     *         Index 1 will contain a String token that identifies the error
     *         message to display if the value is invalid.  A value of null
     *         will be used if the value is valid.
     */
    @Override
    public Object[] validate(Object window, Object field, String fieldValue)
    {
        LOG.enter("validate", new Object[] { window, field, fieldValue });
        
        // result[0] indicates status of validation.  True if valid, false if
        // invalid, must set results[1] to token for exception message
        // when validation fails.
        Object[] results = {Boolean.TRUE, null};
        
        // A null value fails validation, since isAddressValid returns false for null.
        if(false == isAddressValid(fieldValue))
        {
            results[0] = Boolean.FALSE;
            results[1] = "invalid_broadcast_rng_link_ip_address";
        }
        
        LOG.exit("validate", results);
        return results;
    }
    
    /**
     * Indicates whether or not an address is valid.
     *
     * @param address the address to validate.
     *
     * @return true if the address is valid; false otherwise.
     */
    public boolean isAddressValid(String address)
    {
        LOG.enter("isAddressValid", new Object[] { address });
        
        boolean valid = false;
        
        // A null address counts as invalid rather than throwing.
        if(null != address)
        {
            // matches() with the \A and \z anchors requires the whole string to fit, so trailing
            // text is rejected.
            valid = RNG_RANGE.matcher(address).matches();
        }
        
        LOG.exit("isAddressValid", valid);
        return valid;
    }
}
