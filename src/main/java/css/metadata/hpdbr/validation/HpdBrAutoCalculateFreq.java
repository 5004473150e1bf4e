package css.metadata.hpdbr.validation;

import css.core.util.CssConstants;

import java.util.Enumeration;
import java.util.Vector;

import pnm.config.configwindow.ComputationIfc;
import pnm.config.configwindow.XField;
import pnm.config.configwindow.XWindow;
import pnm.config.misc.Convert;
import pnm.ui.PnmField;
import pnm.util.Audit;

/**
 * This class is responsible for calculation of the receiver Rx frequency from
 * the exciter Tx frequency when auto calculation of the Rx frequency is enabled.
 */
public class HpdBrAutoCalculateFreq  implements ComputationIfc, CssConstants
{
  private static final String FILE = "HpdBrAutoCalculateFreq";
  
  // Definitions for supported 800/700 MHz TX frequency ranges.
  private final int MIN_800_TX_RANGE = 851012500;
  private final int MAX_800_TX_RANGE = 869987500;
  private final int MIN_700_TX_RANGE = 764012500;
  private final int MAX_700_TX_RANGE = 775987500;
  
  private final int DISABLED = 2;
  private final int ENABLED = 1;
  
  /**
   * Computes the receiver Rx frequency from the exciter Tx frequency when auto calculation is enabled.
   * The input Vector contains the field names who have changed along with their values.
   *
   * @param fieldValueList Vector containing tuples consisting of field names and values
   * @param givenWindow    Configuration window containing the field(s) triggering the computation
   * @return result array holding Boolean.FALSE, "N/A" and 0
   */
  public Object[] compute(Vector fieldValueList, Object givenWindow)
  {
    // The result is the same in every path: FALSE, "N/A" and 0, so callers learn nothing from it;
    // the effect is only on the Rx field.
    final Object[] _result = new Object[]{Boolean.FALSE, "N/A", new Integer(0)};
    
    boolean autoCalculate = false;
    
    try 
    {
      Object value1 = null;
      Object value2 = null;
      Object value3 = null;
      
      // The list alternates name, value; i is advanced inside the body twice per pair, and a
      // trailing name without a value ends the scan.
      for(int i = 0; i < fieldValueList.size(); )
      {
        String fieldName = (String) fieldValueList.elementAt(i++);
        
        if(i >= fieldValueList.size())
        {
          break;
        }
        
        String value = (String)fieldValueList.elementAt(i++);
        
        if (fieldName.equalsIgnoreCase("hpdbr_autocalculate_freq"))
        {
          // Only the value 2 turns auto calculation off; any other number turns it on, and a
          // non-numeric value throws and is only audited.
          if (Integer.parseInt(value) == DISABLED)
          {
            autoCalculate = false;
          }
          else
          {
            autoCalculate = true;
          }
        } //if (fieldName.equalsIgnoreCase("hpdbr_autocalculate_freq"))
      } //for
      
      XField txFreqField = getFieldInWindow("brExciterTxFreq", givenWindow);
      XField rxFreqField = getFieldInWindow("brReceiverRxFreq", givenWindow);
 
      Object value4 = null;
      Object value5 = null;
      Object value6 = null;

      // value and flag passed to the Rx field
      Object values[] = new Object[2];
      
      // If either frequency field is missing from the window nothing is changed.
      if (txFreqField != null && rxFreqField != null)
      {
       if(autoCalculate)
       { // Autocalculate is checked
           
         // Disable editing of Rx field
         PnmField.setEditable(rxFreqField.get_field_id(),false);    
         
         String exciter_val = txFreqField.get_current_value(); 
         String field_type  = txFreqField.get_field_type();
          
         // The UI value is converted to the database form first, so the range checks below compare
         // against whole hertz values such as 851012500.
         exciter_val = Convert.uiValToDBVal(field_type, exciter_val);
         int method_frequency = (Integer.parseInt(exciter_val));
         // Frequencies outside both ranges are left unchanged.
         if (method_frequency >= MIN_800_TX_RANGE && method_frequency <= MAX_800_TX_RANGE)
         {
           // 800 MHz Tx maps 45 MHz down, e.g. 851012500 becomes 806012500, the bottom of the 800
           // Rx range.
           method_frequency = method_frequency - 45000000;
         }
         else if (method_frequency >= MIN_700_TX_RANGE && method_frequency <= MAX_700_TX_RANGE)
         {
           // 700 MHz Tx maps 30 MHz up, e.g. 764012500 becomes 794012500, the bottom of the 700 Rx
           // range.
           method_frequency = method_frequency + 30000000;
         }
         
         exciter_val = Convert.dbValToUIVal(field_type, method_frequency);
         values[0] = exciter_val;
         values[1] = Boolean.FALSE;
         // FALSE is passed as the second element alongside the new value.
         rxFreqField.Set_Value(values);
         return _result;
       }
       else
       {
         //Enable editing of Rx field
         PnmField.setEditable(rxFreqField.get_field_id(),true); 
         return _result;
       }
      }
    }
    catch(Exception ex)
    {
      // Any parse or lookup failure lands here; the Rx field keeps whatever state it had.
      Audit.audit(1001,FILE,"Error in computing dependency for field: hpdbr_autocalculate_freq value: " + autoCalculate);
    }
    
    return _result;
  }
    
  /**
   * Returns the first field whose name matches exactly (case-sensitive), or null when none does;
   * the window must be an XWindow or the cast throws.
   */
  private XField getFieldInWindow( String field_name, Object _window )
  {
    XWindow window = (XWindow)_window;
        
    Enumeration fields = window.getFieldsInWindow();
   
    XField _temp = null;
    //peek at all of them
    while (fields.hasMoreElements())
    {
      _temp = (XField)fields.nextElement();
        
      if (_temp.get_field_name().equals(field_name))
      {
        break;
      }
      else 
      {
        // Reset so that running off the end yields null rather than the last field seen.
        _temp = null;
      }
    }

    return(_temp);
  }
    
}
