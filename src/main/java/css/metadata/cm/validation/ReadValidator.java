package css.metadata.cm.validation;

import css.core.util.CssConstants;

import pnm.config.deviceIfc.ObjectValidatorIfc;
import pnm.util.Audit;

/**
 * This is a single point trigger for any validation or initialization that has to happen after
 * cfg is read.
 */
public class ReadValidator implements ObjectValidatorIfc, CssConstants {

	private final String FILE = "ReadValidator";
	/**
	 * Shared static instance; its state lives in static fields of PortControlIdValidation.
	 */
	private static PortControlIdValidation m_portValidation = new PortControlIdValidation();
	public boolean validate(Object arg[]) {
		Audit.audit(1009, FILE, "Enter validate(): args = " + arg);
		boolean x = true;
		// CmSubSiteTable is initialized before the port state, and revalidateGui then sets bits
		// through CmSubSiteTable.
		CmSubSiteTable.initialize();
		m_portValidation.initialize();
		Audit.audit(1010, FILE, "Exit validate(): result = " + x);
		return x;
	}
}
