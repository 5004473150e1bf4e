package css.metadata.common.validation;

import css.core.util.CssConstants;
import css.core.util.CssErrorCodes;

import java.util.Enumeration;

import pnm.config.configwindow.FieldValidatorIfc;
import pnm.config.configwindow.XField;
import pnm.config.configwindow.XWindow;
import pnm.util.Audit;

/**
 * FormatServiceGlobalKey.java
 *
 * Description:
 *   The service global key field must not be null or blank.
 *
 *   Tag to be used in dd.xml:
 *   <DELIVERABLE_TAG NAME="FormatServiceGlobalKey">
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
 *	    <VALIDATION_FILE CLASS_NAME="FormatServiceGlobalKey"/>
 *	    <USE_CIS_VALIDATION>True</USE_CIS_VALIDATION>
 *  </DELIVERABLE_TAG>
 */
public class FormatServiceGlobalKey implements FieldValidatorIfc, pnm.config.misc.Constants, CssErrorCodes, CssConstants
{
 /*
  *===========================
  * P R I V A T E   C O N S T A N T S
  *===========================
  */
  private static final String FILE = "FormatServiceGlobalKey";
  /**
   * Message key returned when the global key is null or only whitespace.
   */
  private static final String KEY_INVALID_GLOBAL_KEY = "invalid_service_global_key";


 /*
  *===========================
  * V A L I D A T I O N   M E T H O D S
  *===========================
  */

 /**
  *  Method used to validate a service global key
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
    // Scans every window field whose field and group name match, ignoring case, and checks its
    // current value rather than g_field_value.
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
	
	String key_value = windowField.get_current_value();
	// The key is invalid when it is null or blank

	if((key_value != null) ){
	    // trim() makes a value of only spaces count as blank.
	    if(key_value.trim().compareTo("") == 0){
		test_val = Boolean.FALSE;
		key = KEY_INVALID_GLOBAL_KEY;
	    }
	}else{
		test_val = Boolean.FALSE;
		key = KEY_INVALID_GLOBAL_KEY;
	}
      }
    }
    // Once any matched field fails, the result stays false and the key stays set.
    result[0] = test_val;
    result[1] = key;

    Audit.audit(1010, FILE, "Exit validate(): result[0] = "+result[0]+", result[1] = "+result[1]);
    return result;
  }

}
