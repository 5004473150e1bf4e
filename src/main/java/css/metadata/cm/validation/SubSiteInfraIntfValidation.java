package css.metadata.cm.validation;

import css.core.util.CssConstants;

import java.util.Vector;

import pnm.config.configwindow.ComputationIfc;

/**
 * Reads the infra interface type and, if it is V24, validates the subsite number.
 */
public class SubSiteInfraIntfValidation implements ComputationIfc, CssConstants {
	private static final String FILE = "SubSiteInfraIntfValidation";
	private static final String V24 = "0";
	public Object[] compute(Vector vector, Object obj) {
		Object[] ret_obj = new Object[3];
		// Expects at least two entries and throws on a shorter vector; portNo is not used.
		String  portNo = (String)vector.elementAt(0);
		String infraType = (String)vector.elementAt(1);
		Boolean isValid = Boolean.FALSE;
		if(infraType.equalsIgnoreCase(V24)){
		    // true is passed here, while PortControlIdValidation passes false.
		    if(CmValidateSubSiteNumber.validate(true)){
		        isValid = Boolean.TRUE;
		    }
		}
		else{
		    isValid = Boolean.TRUE;
		}
			
		ret_obj[0] = isValid;
		// The infra type is echoed so that the field value stays as it is.
		ret_obj[1] = infraType; //value is returned unchanged
		ret_obj[2] = new Integer(0);
		return ret_obj;
	}
}
