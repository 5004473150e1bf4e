package css.metadata.common.validation;

import css.core.util.CssConstants;

import pnm.config.configwindow.FieldValidatorIfc;
import pnm.config.configwindow.XField;
import pnm.util.Audit;

/**
 * BsiValidation class is used for the BSI Mobile field entered by the user.
 * The entered value is converted to upper case and set back into the field.
 * 
 */
public class BsiValidation implements FieldValidatorIfc, CssConstants
{
	private final static String FILE = "BsiValidation";
	
	/**
	 *<pre><b>
	 * This method converts the key specified by the user to upper case,
	 * sets it as the field value and always reports the field as valid.
	 *</b></pre>
	 * 
	 * @param p_oGivenWindow  - This parameter represents the window in which the 
	 *							fields need to be validated.
	 * @param p_oField        - This parameter represents the XField object
	 * @param p_sFieldValue - This parameter represents the value of the field.
	 * @return The field is valid or not.
	 */
	public Object[] validate(Object p_oGivenWindow,Object p_oField,String p_sFieldValue) 
	{
	    Object[] rtnValues = new Object[2];
		Audit.audit(1011,FILE,"Enter validate() arguments:"
		        +" g_window = "+ p_oGivenWindow +" g_field = "+ p_oField
		        +" g_fieldValue = "+ p_sFieldValue);
				
		// A null field value throws here; nothing in this method catches it, so the exception
		// reaches the caller.
		String keyValue = p_sFieldValue.toUpperCase();
		Object[] fieldDataAry = new Object[2];
		// Slot 1 of the value pair set on the field is false and slot 0 holds the upper-cased
		// text.
		fieldDataAry[1] = new Boolean(false);
		fieldDataAry[0] = keyValue;
		((XField)p_oField).Set_Value(fieldDataAry);
		// The field is always reported valid with no message; the only effect of this validator is
		// the case change.
		rtnValues[0] = Boolean.TRUE;
		rtnValues[1] = null;
		Audit.audit(1012,FILE,"Exit validate, arguments:"
		        +" result[0] = "+ rtnValues[0]+ " result[1] = "+ rtnValues[1]);
		return rtnValues;
  	}
}
