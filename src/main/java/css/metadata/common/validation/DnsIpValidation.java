/*
 * Validates every field in a window whose name matches the field being checked as a DNS server IP
 * address. Each matching value must be non-null, accepted by IpAddressValidater and not the
 * broadcast address; valid values are rewritten in the formatted form when that differs from what
 * was typed. The result is a two-element array holding a Boolean outcome and the error text, or
 * null text when all matching fields pass.
 */
package css.metadata.common.validation;

import css.core.util.CSSUtilities;
import css.core.util.CssConstants;
import css.core.util.CssErrorCodes;
import css.core.util.CssLogger;
import css.core.util.IpAddressValidater;

import java.util.Enumeration;

import pnm.config.configwindow.FieldValidatorIfc;
import pnm.config.configwindow.XField;
import pnm.config.configwindow.XWindow;

/**
 * This class will validate the IP address of Domain Name Server(DNS). If the IP address is wrong an error message is returned.
 * 
 * 
 */
public class DnsIpValidation implements FieldValidatorIfc, pnm.config.misc.Constants, CssErrorCodes, CssConstants
{

    /**
     * One shared message is returned for every failure, whichever field or reason caused it.
     */
    private static final String WRONG_IP = "Please provide valid DNS Servers addresses in appropriate order and valid Domain Name. For details see Help.";
    private static final CssLogger LOG = CssLogger.getCssLogger(DnsIpValidation.class);
    /**
     * Constructor
     */
    public DnsIpValidation() {
    }

    /**
     * Validate IP address of DNS.
     * 
     * @param window
     * @param field
     * @param aob
     */
    @Override
    public Object[] validate(Object window, Object field, String aob)
    {

        LOG.enter("validate", new Object[] { window, field, aob });

        // Slot 0 holds the Boolean outcome and slot 1 the error text; validation starts true and
        // is only ever set to false.
        Object[] result = new Object[2];
        String errorString = null;
        Boolean validation = Boolean.TRUE;

        Enumeration fields = ((XWindow) window).getFieldsInWindow();

        String fieldToValidate = ((XField) field).get_field_name();

        // loop through all the fields with the name of the validated field
        while (fields.hasMoreElements()) {

            XField myField = (XField) fields.nextElement();

            // Case-insensitive match, so every same-named field in the window is checked, not only
            // the one passed in.
            if (myField.get_field_name().equalsIgnoreCase(fieldToValidate)) {

                String rawIP = myField.get_current_value();

                if (null != rawIP) {
                    if (IpAddressValidater.validate(rawIP) != 0 || rawIP.equalsIgnoreCase("255.255.255.255")) {

                        validation = Boolean.FALSE;
                        errorString = WRONG_IP;

                    }
                    else {
                        // Still runs for later valid fields after an earlier one failed, so their
                        // values are normalised regardless of the overall result.
                        String parsedIp = IpAddressValidater.formatIp(rawIP);
                        if (parsedIp.compareTo(rawIP) != 0) {
                            CSSUtilities.setFieldCurrentValue(myField, parsedIp);
                        }
                    }

                }
                else {
                    // A field with no current value counts as invalid.
                    validation = Boolean.FALSE;
                    errorString = WRONG_IP;
                }
            }
        }

        result[0] = validation;
        result[1] = errorString;

        LOG.exit("validate", result);

        return result;

    }

}
