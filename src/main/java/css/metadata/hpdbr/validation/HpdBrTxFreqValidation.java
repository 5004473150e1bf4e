package css.metadata.hpdbr.validation;

import css.core.util.CssConstants;

import java.util.Enumeration;
import java.util.Vector;

import pnm.config.configwindow.ComputationIfc;
import pnm.config.configwindow.XField;
import pnm.config.configwindow.XWindow;
import pnm.config.misc.Convert;
import pnm.util.Audit;

/**
 * For CSS.
 */
public class HpdBrTxFreqValidation implements ComputationIfc,
        CssConstants
{
  // Holds the file name.
  private static final String FILE = "HpdBrTxFreqValidation";
  /**
   * Values of the autocalculate field: 2 turns autocalculation off, any other parsed value turns
   * it on.
   */
  private final int DISABLED =2;
  private final int ENABLED =1;  
  private final int MIN_800_TX_RANGE = 851012500;
  private final int MAX_800_TX_RANGE = 869987500;
  private final int MIN_700_TX_RANGE = 764012500;
  private final int MAX_700_TX_RANGE = 775987500;


  //------------------------------------------------------------------------------
  // FUNCTION: compute
  // DESC: Calculates the dependencies of the field.
  //------------------------------------------------------------------------------
  public Object[] compute(
    Vector  fieldValueList,
    Object  givenWindow)
  {
        //This object will hold the modified value or the old value
        Object[] javaObject = {Boolean.FALSE,"N/A",new Integer(0) };
		
		
		String newValue=null;
		int autocalculate_freq = 0;
		
		
	    try
    	{
    		//Initialize variables
        	String fname = null;
			String fvalue = null;
			XField brReceiverRxFreq = null;
			
			// Run till we reach the end of the list.
			int index = 0;
			// The list alternates name, value; a trailing name without a value is ignored.
			while (index < fieldValueList.size())
			{
				// First entry is field name.
				fname = (String) fieldValueList.elementAt(index++);
				if(index >= fieldValueList.size())
					 break;
					// Second entry is field value.
				fvalue = (String) fieldValueList.elementAt(index++);
				
			    if(fname.equalsIgnoreCase("hpdbr_autocalculate_freq"))
    			{
       				if(Integer.parseInt(fvalue) == DISABLED)
       				{
       							autocalculate_freq = 0;
       				}
       				else
       				{
       							autocalculate_freq = 1;
       				}
    			}
				else if(fname.equalsIgnoreCase("brExciterTxFreq"))
				{
						newValue = fvalue;
    			}
			}
			XField brExciterTxFreqField = getFieldInWindow("brExciterTxFreq",givenWindow);
			brReceiverRxFreq = getFieldInWindow("brReceiverRxFreq",givenWindow);
				
			// Without a receiver field nothing is computed; the result is always the fixed
			// placeholder array, since the receiver is set directly.
			if (brReceiverRxFreq != null)
      		{
			  // Convert from UI-val to DB-val.
			  String brExciterTxFreqFType = brExciterTxFreqField.get_field_type();
			  // If no brExciterTxFreq entry was in the list, newValue is null and the failure is
			  // only audited.
			  int freq = Integer.parseInt(Convert.uiValToDBVal(brExciterTxFreqFType,newValue));
			  Object[] returnValue= new Object[2];			
				
				if(autocalculate_freq == 1)
				{
					  
					  if(freq >= MIN_800_TX_RANGE && freq <= MAX_800_TX_RANGE)
					  {
					    // 800 band: receive is 45 MHz below transmit, e.g. 851012500 gives
					    // 806012500.
					    freq = freq - 45000000;					
					  }
					  else if(freq >= MIN_700_TX_RANGE && freq <= MAX_700_TX_RANGE)
					  {	
					    // 700 band: receive is 30 MHz above transmit, e.g. 764012500 gives
					    // 794012500. Out-of-band values are copied unchanged.
					    freq = freq + 30000000;
					  }	
					  
				      // The first entry is the new value, the second entry is Boolean.FALSE.
				      returnValue[0] = Convert.dbValToUIVal(brExciterTxFreqFType,freq);
				      returnValue[1] = Boolean.FALSE;
					  // Set the receiver frequency.
					  brReceiverRxFreq.Set_Value(returnValue);
					  
				}
       		}
    	}
		catch (Exception e2)
     	{			
			//Let's catch misc exception
			Audit.audit(1001, FILE,"Error in computing dependency for field: " + "brExciterTxFreq" +
    	 	" value: " + newValue);
						
     	}
		
		// Exiting the function.
		return javaObject;
  }

	/**
	 * Returns the first field with exactly this name in the window, or null if none matches.
	 */
	private XField getFieldInWindow(String fieldname,Object givenwindow)
	{
		XField tmpField;
		boolean found = false;
		Enumeration elements = ((XWindow)givenwindow).getFieldsInWindow();
		tmpField = null;
		while (elements.hasMoreElements() && (found == false))
		{
			tmpField = (XField) elements.nextElement();
			if (tmpField.get_field_name().equals(fieldname))
			{
				found = true;
				break;
			}
		}
		return found ? tmpField : null;
	}

}
