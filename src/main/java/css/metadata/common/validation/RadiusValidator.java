package css.metadata.common.validation;

import css.core.util.CSSUtilities;
import css.core.util.CssConstants;
import css.core.util.CssErrorCodes;
import css.core.util.IpAddressValidater;

import pnm.config.configwindow.FieldValidatorIfc;
import pnm.config.configwindow.XField;
import pnm.util.Audit;

/**
 * The class validates RADIUS parameters.
 */
public class RadiusValidator implements FieldValidatorIfc, pnm.config.misc.Constants, CssErrorCodes, CssConstants
{
	private static final String FILE = "RadiusValidator";
	
	private static final String KEY_INVALID_FQDN = "invalid_fqdn";

    /**
	 * Method sets validation rules to the specific parameters.
	 * @param p_oWindow Object associated with field
	 * @param p_oField Object field to be validated
	 * @param p_sFieldValue value of field
	 * @return Object[] containing {Boolean(field is ok),String (error key)}
	 */
	@Override
	public Object[] validate(Object p_oWindow, Object p_oField, String p_sFieldValue) {
		Audit.audit(1009,FILE,
				"Enter validate(): " +
				"p_oWindow= " + p_oWindow +
				", p_oField= " + p_oField +
				", p_sFieldValue= " + p_sFieldValue);

		Object[] result = new Object[2];
		result[0] = Boolean.TRUE;

        // A null value is replaced by an empty string and accepted, so an FQDN can be left blank.
        if (null == p_sFieldValue) {
        	CSSUtilities.setFieldCurrentValue((XField)p_oField, "");
			result[0] = Boolean.TRUE;
        }
        else if ("".equals(p_sFieldValue)) {
        	result[0] = Boolean.TRUE;
        }
        else {
        	// Any non-zero return from the validator is treated as an invalid IP or domain name.
        	if (IpAddressValidater.validateIpAndDomainName(p_sFieldValue) != 0) {
        		result[0] = Boolean.FALSE;
        		result[1] = KEY_INVALID_FQDN;
        	}
        }

		// result[1] stays null when the value is valid.
		Audit.audit(1010,FILE,"Exit validate(): result=" + result);
		return result;
	}
}
