/*
 * Collects brAutocalculateFreq and brExciterTxFreq from name/value pairs and converts the TX value
 * to an integer using the TX field's type. When auto-calculation is on, it writes the shifted or
 * unchanged result into the RX field of isr_channel. The returned result never varies.
 */
package css.metadata.isr.validation;

import css.core.util.CSSUtilities;
import css.core.util.CssConstants;

import java.util.Vector;

import pnm.config.configwindow.ComputationIfc;
import pnm.config.configwindow.XField;
import pnm.config.misc.Convert;
import pnm.util.Audit;

public class IsrTxFreqValidation implements ComputationIfc, CssConstants
{
	private static final String FILE = "IsrTxFreqValidation";
	
	// Derives the RX frequency from the TX frequency when auto-calculation is enabled
	public Object[] compute( Vector fieldValueList, Object givenWindow )
	{
		Audit.audit(1009, FILE, "Enter compute()");
		
		Object[] fieldResult = new Object[] { Boolean.FALSE, "N/A", new Integer( 0 ) };		
		String chValue = null;
		int autofreq = 0;
		try 
		{		
			// Each pass consumes a name and its value. The loop stops at the TX pair, so an
			// auto-calculate pair listed after it is never read and autofreq stays 0.
			for ( int i = 0 ; i < fieldValueList.size() ; )
			{
				String targetField = (String) fieldValueList.elementAt( i++ );
				
				// Stop if index goes beyond fieldValueList size
				if ( i >= fieldValueList.size() ) 
				{
					break;
				}
				
				String currentValue = (String) fieldValueList.elementAt( i++ );
				
				if ( targetField.equalsIgnoreCase( "brAutocalculateFreq" ) ) 
				{
					// A value of 2 turns auto-calculation off; any other number turns it on, and a
					// non-numeric value throws.
					autofreq = Integer.parseInt(currentValue) == 2 ? 0 : 1;
				}
				else if ( targetField.equalsIgnoreCase( "brExciterTxFreq" ) )
				{
					chValue = currentValue;
					break;
				}
			}
	
			XField txFreqField = CSSUtilities.getField("isr_channel", "brExciterTxFreq");
			XField rxFreqField = CSSUtilities.getField("isr_channel", "brReceiverRxFreq");						
			
			if (rxFreqField != null) 
			{
				String tmpStr = txFreqField.get_field_type();					
				// Any conversion or parse failure goes to the catch, which logs chValue and leaves
				// the RX field untouched.
				int txValue = Integer.parseInt(Convert.uiValToDBVal(tmpStr, chValue));
				
				Object[] values = new Object[2];
				if (autofreq == 1)
				{
					// 851006250 - 45000000 gives 806006250, and 762006250 + 30000000 gives
					// 792006250. Values outside both bands are copied to RX unchanged.
					if (txValue >= 851006250 && txValue <= 869993750) 
					{
						txValue = txValue - 45000000;
					}
					else if (txValue >= 762006250 && txValue <= 775993750) 
					{
						txValue = txValue + 30000000;
					}
					
					values[0] = Convert.dbValToUIVal(tmpStr, txValue);	
					values[1] = Boolean.FALSE;	
					rxFreqField.Set_Value(values);									
				}								
			}								
		}
		catch (Exception e)
		{
			Audit.audit(1001, FILE, "Error in computing dependency for field: " + "brExciterTxFreq" + " value: " + chValue);
		}
		
		Audit.audit(1010, FILE, "Exit compute() ");
		return fieldResult;
	}
}
