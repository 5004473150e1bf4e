/*
 * Checks a DNS field value and returns a two-element array holding a Boolean verdict and, on
 * failure, a message key. Values that DomainNameValidator rejects with -215 fail. The requested
 * domain name field also fails when null or empty. An accepted host name value triggers a SysName
 * update.
 */
package css.metadata.gslc2.validation;

import css.core.util.CssLogger;
import css.core.util.DomainNameValidator;
import css.metadata.common.validation.SysNameValidator;

import pnm.config.configwindow.FieldValidatorIfc;
import pnm.config.configwindow.XField;

public class DnsValidationGSLC2 implements FieldValidatorIfc
{

    /** Logger for this class. */
    private static final CssLogger LOG = CssLogger.getCssLogger(
        DnsValidationGSLC2.class);

    /**
     * {@inheritDoc}
     */
    @Override
    public Object[] validate(Object oDataModel, Object oField, String sValue)
    {
        LOG.enter("validate", new Object[]{oDataModel, oField, sValue});
        // Slot 1 stays null when the value passes.
        Object[] oReturn = new Object[2];
        // A null value skips the domain check, so it still reaches the required-field and SysName
        // steps below.
        if (null != sValue && -215 == DomainNameValidator.validate(sValue))
        {
            // show an error
            oReturn[0] = Boolean.FALSE;
            oReturn[1] = "css018.network_services.invalid_domain";
        }
        else
        {
            oReturn[0] = Boolean.TRUE;

            /*
             * The domain name field must not be empty.
             */
            if ("brSecondaryDnsRequestedDomainName".equals(
                    ((XField) oField).get_field_name()) && (null == sValue
                    || sValue.equals("")))
            {
                oReturn[0] = Boolean.FALSE;
                oReturn[1] = "css018.domain_name_required";
            }

            /*
             * A change of the Host Name updates the SysName.
             */
            if ("brSecondaryDnsRequestedHostName".equals(
                    ((XField) oField).get_field_name()))
            {
                // sValue may be null or empty here.
                SysNameValidator.triggerSysNameUpdate(sValue);
            }
        }

        LOG.exit("validate");
        return oReturn;
    }

}
