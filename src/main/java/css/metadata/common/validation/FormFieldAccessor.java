/*
 * Read access to a grid of form fields by row and column.
 */
package css.metadata.common.validation;

public interface FormFieldAccessor {

  public int getNumRows();
  public Object getField(int row, int col);

}
