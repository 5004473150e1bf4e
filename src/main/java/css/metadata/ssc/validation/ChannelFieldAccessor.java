package css.metadata.ssc.validation;

import css.core.util.CssConstants;
import css.metadata.common.validation.FormFieldAccessor;

import pnm.util.Audit;

//*************************************************************************************
// ChannelFieldAccessor class.
// 
// This class is a window-like class which is used to provide Channel data from 
// the Channel Tab table to a Configuration Form View
//*************************************************************************************
 
public class ChannelFieldAccessor implements FormFieldAccessor, CssConstants
  {
   /**
    * Tag used as the source name in every audit record written by this class.
    */
   private final String FILE = "ChannelFieldAccessor" ;

   //**************************************************************************
   // The constructor does nothing for the moment 
   //**************************************************************************
   /**
    * The constructor does nothing for the moment
    */
   public ChannelFieldAccessor()
    {
    }

   //**************************************************************************
   // This method returns the value for the row and field index it is given.
   // 
   // nRow: The index of the row whose value should be returned.
   //       
   // nField: The index of the field whose value should be returned.
   //
   // returns an Object: An XField object that is part of the Channel table,
   //          and which corresponds to the row and field indices
   //*************************************************************************************
   /**
    * This method returns the value for the row and field index it is given.<p>
    * 
    * @param nRow The index of the row whose value should be returned.
    *            
    * @param nField The index of the field whose value should be returned.
    *       
    * @return an Object: An XField object that is part of the Channel table,
    *          and which corresponds to the row and field indices
    */
   public Object getField(int nRow, int nField)
    {
     // Audit code 1011 marks entry, and this one call stands for both entry and exit.
     Audit.audit(1011, FILE, "Enter/Exit getField(): row=" +
                 nRow + " field index=" + nField );
     
     // Rows and fields are passed straight through to TableDataStructure with no bounds check, so
     // an index the table does not hold fails there.
     return(TableDataStructure.getChannelField(nRow, nField));
    }

   //**************************************************************************
   // This method returns the number of rows in the Channel table.
   //
   // returns an int: The number of rows in the Channel table.
   //*************************************************************************************
   /**
    * This method returns the number of rows in the Channel table
    * 
    * @return int - The number of rows in the Channel table.
    */
   public int getNumRows()
    {
     Audit.audit(1011, FILE, "Enter/Exit getNumRows()");
     
     // The row count is fixed at 30, the same bound ChannelMappingValidator loops over; change
     // both together if the table size changes.
     return(30);
    }

  } // End of class ChannelFieldAccessor
 
//*************************************************************************************
// End of class ChannelFieldAccessor
//*************************************************************************************
