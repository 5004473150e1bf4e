package css.metadata.common.validation;

import pnm.util.Audit;

/**
 * NumericField.java
 *
 * Description:
 *   Represents a numeric field and its properties.
 */

public class NumericField extends FieldProperty {

  /**
   * The class name for auditing.
   */
  private final String FILE = "NumericField";

 /**
  * Creates a numeric field with the given properties.
  *
  * @param min     The field's min value.
  * @param max     The field's max value.
  */
  public NumericField(double min, double max) {

    // Audit the beginning of the method.
    Audit.audit(1011, FILE, "Enter NumericField(): min=" + min + " max=" + max);

    // Now save the given field information.
    super.min = min;
    // min and max are stored as given; nothing here checks that min is not above max.
    super.max = max;

    // Audit the exit of the method.
    Audit.audit(1012, FILE, "Exit NumericField()");

  } // End NumericField method

} // End NumericField class
