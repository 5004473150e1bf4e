// Stand-in for the absent host engine (pnm.config.configwindow): the contract of the field
// validator classes that a device's metadata names for its fields.
package pnm.config.configwindow;

public interface FieldValidatorIfc
{
	/**
	 * @param field the field being validated
	 * @param window the window the field is in
	 * @param value the value to validate
	 * @return the validation results
	 */
	Object[] validate(Object field, Object window, String value);
}
