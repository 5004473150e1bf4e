package css.metadata.common.validation;

import pnm.util.Audit;

/**
 * Class <code>StringField</code> field property class.
 *
 */
public class StringField extends FieldProperty {

	private final String FILE = "StringField";

	/**
	 * Constructor method for initialise new
	 * string field properties.
	 * @param nMaxLength Integer maximal allowed length of field value.
	 * @param nCase Integer case of the field, values: LOWER, UPPER.
	 */

	public StringField(int nMaxLength, int nCase) {
		Audit.audit(1011,FILE,
				"Enter StringField(): " +
				"max length=" + nMaxLength +
				" case representation=" + nCase);
		// Sets the inherited length and case properties used by later field checks.
		length = nMaxLength;
		ccase = nCase;
		Audit.audit(1012,FILE,"Exit StringField()");
	}
}
