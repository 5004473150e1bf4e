package css.metadata.common.validation;

/**
 * FieldProperty.java
 *
 * Description:
 *   An abstract base class that holds a field's properties
 */

public abstract class FieldProperty {

 /**
  * Constants to indicate the cases of alpha strings.
  */
  public static final int AS_IS     = 1;
  /**
   * Case modes for ccase; AS_IS keeps the string unchanged.
   */
  public static final int UPPERCASE = 2;
  public static final int LOWERCASE = 3;
  
 /**
  * A field's minimum value (if it represents a number).
  */
  public double min;
 
 /**
  * A field's maximum value (if it represents a number).
  */
  public double max;

 /**
  * A field's maximum/minimum string length.
  */
   public int length;

 /**
  * The case of an alpha string.
  */
   public int ccase;
 
} // End FieldProperty class
