package css.metadata.common.validation;

import css.core.util.CssConstants;
import css.core.util.CssErrorCodes;
import css.core.util.IpAddressValidater;

import java.util.Enumeration;

import pnm.config.configwindow.FieldValidatorIfc;
import pnm.config.configwindow.XField;
import pnm.config.configwindow.XWindow;
import pnm.util.Audit;

/**
 * FormatFqdn.java
 *
 * Description:
 *   The fields of the FQDN must be valid IP addresses ( format and range ) or have valid 
 *   names (optional length and character restrictions).
 *
 *   Tag to be used in dd.xml:
 *   <DELIVERABLE_TAG NAME="FormatFqdn">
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
 *	    <VALIDATION_FILE CLASS_NAME="FormatFqdn"/>
 *	    <USE_CIS_VALIDATION>True</USE_CIS_VALIDATION>
 *  </DELIVERABLE_TAG>
 */
public class FormatFqdn implements FieldValidatorIfc, pnm.config.misc.Constants, CssErrorCodes, CssConstants
{
 /*
  *===========================
  * P R I V A T E   C O N S T A N T S
  *===========================
  */
  private static final String FILE = "FormatFqdn";
  /**
   * Message key returned when the value is neither a valid IP address nor a valid domain name.
   */
  private static final String KEY_INVALID_FQDN = "invalid_fqdn";


 /*
  *===========================
  * V A L I D A T I O N   M E T H O D S
  *===========================
  */

 /**
  *  Method used to validate an IP address or domain name
  *
  * @param   g_window      The config window object that contains this field
  * @param   g_field       The config field object to be validated.
  * @param   g_field_value The value of the field to be validated.
  */
  public Object[] validate( Object g_window,
				    Object g_field,
				    String g_field_value ){
    Audit.audit(1009, FILE, "Enter validate(): g_window = "+g_window+", g_field = "+g_field+", g_fieldValue = "+g_field_value);
    Object[] result = new Object[2];

    XWindow window = (XWindow)g_window;
    String key = null;
    Boolean test_val = Boolean.TRUE;
    // Scans every field in the window and matches by field and group name, ignoring case, so every
    // field sharing that name pair is checked.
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
	
	// Validates the window field's current value, not g_field_value.
	String fqdn = windowField.get_current_value();
	// Perform validation only if the given field is not null
	if((fqdn != null) ){

	    // Use the IP address validator to validate the ip address or domain name.
	    int _return_code = IpAddressValidater.validateIpAndDomainName(fqdn);
	    // Any nonzero code from the validator counts as invalid.
	    if(_return_code != 0){
		test_val = Boolean.FALSE;
		// Later matches can only turn the result false, never back to true.
		key = KEY_INVALID_FQDN;
	    }
	}
      }
    }
    // On success the message key stays null.
    result[0] = test_val;
    result[1] = key;

    Audit.audit(1010, FILE, "Exit validate(): result[0] = "+result[0]+", result[1] = "+result[1]);
    return result;
  }

}
