package css.metadata.isc.validation;

import css.core.util.CssConstants;
import css.metadata.common.validation.FormFieldAccessor;

import pnm.util.Audit;

/**
 * This class provides access to the fields of the channel table.
 */
public class
ChannelFieldAccessor
implements FormFieldAccessor, CssConstants
{
   /**
    * Identifies this class in audit records.
    */
   private final String FILE = "ChannelFieldAccessor";

   
   /**
   * This method returns the field located at the indicated row and
   * column in the screen table.
   * @param p_nRow Row.
   * @param p_nCol Column.
   */
   public Object
   getField (int p_nRow, int p_nCol)
   {
      // Audit code 1011 marks entry; here it also stands for exit, because the method is a single
      // return.
      Audit.audit(1011, FILE, "Enter/Exit getField(): row=" + p_nRow + " field index=" + p_nCol);
      return TableDataStructure.getChannelField(p_nRow, p_nCol);
   }   
   
   
   /**
   * This method returns the number of rows in the screen table.
   */
   public int
   getNumRows ()
   {
      Audit.audit(1011, FILE, "Enter/Exit getNumRows()");		
      // The channel table has a fixed 28 rows. ChannelMappingValidator iterates rows 1 to 28 to
      // match.
      return 28;
   }
}
