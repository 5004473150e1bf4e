package css.metadata.cm.validation;

import css.core.util.CssConstants;

import pnm.config.deviceIfc.ObjectValidatorIfc;
import pnm.util.Audit;

public class WriteValidator implements ObjectValidatorIfc, CssConstants {

	private final String FILE = "WriteValidator";

	/**
	 * This object is implementing the ObjectValidatorIfc interface.
	 */
	public boolean validate(Object[] args) {
		Audit.audit(1009,  FILE, "Enter validate(): args = " + args);

		// The config table check runs first, and the subsystem type is checked only if it passes;
		// either failing makes the whole result false.
		boolean result = CmConfigTableValidation.validate();

		// If the config table validation fails, then skip the other tests and return false
		if (result) {
			// Check subsysType is a valid value
			result = CmSubsystemTypeValidation.validate();
		}

		Audit.audit(1010,  FILE, "Exit validate(): result = " + result);

		return result;

	}  // validate( Object[] args )

}
