/*
 * Field validator for the DNS name fields. It rejects a value that the domain-name validator
 * flags, requires a domain name while the first DNS row status is "1", and forwards host name
 * values to SysNameValidator.
 */
package css.metadata.common.validation;

import css.core.util.CSSUtilities;
import css.core.util.CssLogger;
import css.core.util.DomainNameValidator;

import java.util.Vector;

import pnm.config.configwindow.FieldValidatorIfc;
import pnm.config.configwindow.XField;

public class DnsValidation implements FieldValidatorIfc
{
  private static final CssLogger LOG = CssLogger.getCssLogger(DnsValidation.class);


  public Object[] validate(Object g_window, Object g_field, String g_field_value) {
    LOG.enter("validate", new Object[]{g_window, g_field, g_field_value});
    Object[] result = new Object[2];

    // A null value skips the format check; only the return code -215 fails it.
    if (null != g_field_value && -215 == DomainNameValidator.validate(g_field_value)) {
      result[0] = Boolean.FALSE;
      result[1] = "css018.network_services.invalid_domain";
    } else {
      result[0] = Boolean.TRUE;
      if("nmaRequestedDnsDomainName".equals(((XField)g_field).get_field_name())){
        Vector rowStatusFields = CSSUtilities.getFieldInTable(
            "network_services",
            "nmaDnsServiceIpRowStatus");
        // An empty or null domain name passes unless row 0 of the DNS status table is "1".
        if ((null == g_field_value || g_field_value.equals("")) && (null != rowStatusFields)) {
          XField field = (XField)rowStatusFields.get(0);
          if ("1".equals(field.get_current_value())) {
            result[0] = Boolean.FALSE;
            result[1] = "css018.domain_name_required";
          }
        }
      }
      // Runs only after the format check has passed, so SysNameValidator never receives a rejected
      // host name.
      if("nmaRequestedDnsHostName".equals(((XField)g_field).get_field_name())){
        SysNameValidator.triggerSysNameUpdate(g_field_value);
      }

    }

    LOG.exit("validate");

    return result;
  }
}
