package css.metadata.common.validation;

import css.core.util.CSSUtilities;
import css.core.util.CssErrorCodes;
import css.core.util.CssLogger;
import css.core.util.IpAddressValidater;

import java.util.Enumeration;

import pnm.config.configwindow.FieldValidatorIfc;
import pnm.config.configwindow.XField;
import pnm.config.configwindow.XWindow;

/**
 * FormatZoneIpAddress.java
 *
 * Description:
 *   The field must be a valid IP address.
 *
 *   Tag to be used in dd.xml:
 *   <DELIVERABLE_TAG NAME="FormatZoneIpAddress">
 *      <FIELDS>
 *		<FIELD>
 *		    <FIELD_NAME>FIELD_NAME</FIELD_NAME>
 *		    <GROUP_NAME>GROUP_NAME</GROUP_NAME>
 *                  <FILE_ENTRY_NAME></FILE_ENTRY_NAME> (OPTIONAL)
 *                  <DISPLAY_NAME></DISPLAY_NAME> (OPTIONAL)
 *                  <REFRESH_EVENT_NAME>POPULATE_FINISH_EVENT</REFRESH_EVENT_NAME> (OPTIONAL)
 *                  <DEPENDENT_FIELD>DEPENDENT_FIELD</DEPENDENT_FIELD>
 *                  <USE_CIS_VALIDATION>True</USE_CIS_VALIDATION>
 *		</FIELD>
 *	    </FIELDS>
 *	    <VALIDATION_FILE CLASS_NAME="FormatZoneIpAddress"/>
 *	    <USE_CIS_VALIDATION>True</USE_CIS_VALIDATION>
 *  </DELIVERABLE_TAG>
 */
public class FormatZoneIpAddress implements FieldValidatorIfc, pnm.config.misc.Constants, CssErrorCodes
{
 /*
  *===========================
  * P R I V A T E   C O N S T A N T S
  *===========================
  */
  private static final CssLogger LOG = CssLogger.getCssLogger(FormatZoneIpAddress.class);

 /*
  *===========================
  * V A L I D A T I O N   M E T H O D S
  *===========================
  */

 /**
  *  Method used to validate an ZONE ip address
  *
  * @param   g_window      The config window object that contains this field
  * @param   g_field       The config field object to be validated.
  * @param   g_field_value The value of the field to be validated.
  */
  public Object[] validate( Object g_window,
				    Object g_field,
				    String g_field_value )
  {
    LOG.enter("validate", new Object[]{g_window, g_field, g_field_value});
    
    Object[] result = new Object[2];
    XWindow window = (XWindow)g_window;
    String key = null;
    Boolean test_val = Boolean.TRUE;
    // Finds every window field whose field and group name match, ignoring case, and reads its
    // current value instead of g_field_value.
    Enumeration fieldList = window.getFieldsInWindow();
    String field_name = ((XField)g_field).get_field_name();
    String group_name = ((XField)g_field).get_group_name();

    // Iterate through all the input arguments of this plug in, which are the
    // dependent fields.
    while (fieldList.hasMoreElements()) {
        XField windowField = (XField)fieldList.nextElement();

        String fieldName = windowField.get_field_name();
        String groupName = windowField.get_group_name();

        if(fieldName.equalsIgnoreCase(field_name) && groupName.equalsIgnoreCase(group_name)){

            String ip_address = windowField.get_current_value();
            // A null address is accepted without a check.
            if(ip_address != null){
                int _return_code = IpAddressValidater.validateZoneIP(ip_address);
                // Only -44 from validateZoneIP rejects the value; any other code is treated as
                // valid and formatted.
                if(_return_code == -44){
                    test_val = Boolean.FALSE;
                    key = "invalid_ip_address";
                } else {
                    // Writes back the normalised address only when formatting changed it, so an
                    // already normal value causes no field update.
                    String temp = IpAddressValidater.formatIp(ip_address);
                    if (temp.compareTo(ip_address) != 0) {
                        CSSUtilities.setFieldCurrentValue(windowField, temp);
                    }
                }
            }
        }
    }

    // The key stays null when every matched field is valid.
    result[0] = test_val;
    result[1] = key;
    LOG.exit("validate", result);
    return result;
  }
}
