/*
 * Validates channel spacing for the other-band trunking band plan, and as a field computation
 * corrects a row's Rx channel spacing when its base frequency is above 174000000. validateSpacing
 * uses a different step size on each side of that limit: at or below it the spacing must be a
 * multiple of 2500 or 6250, above it a multiple of 5000 or 6250. compute takes alternating id and
 * value strings and picks out the base frequency, the spacing and the band plan index. It then
 * finds that row in the "other_band_trunking_table" of the "other_band_trunking" window and writes
 * "6.25" into the row's spacing field when the high-band rule fails. compute does nothing while
 * the form window is being populated.
 */
package css.metadata.common_sc.validation_ivd.obt;

import css.core.util.CSSUtilities;
import css.core.util.CssLogger;
import css.metadata.common.validation.ValidationUtilities;
import css.metadata.common_sc.validation.obt.CommonChannelSpacingValidator;

import java.util.Iterator;
import java.util.Vector;

import pnm.config.configwindow.ComputationIfc;
import pnm.config.configwindow.FieldsTable;
import pnm.config.configwindow.XField;
import pnm.config.configwindow.XWindow;

public class IvdChannelSpacingValidator
extends CommonChannelSpacingValidator
implements ComputationIfc
   {

   private static final CssLogger m_oLogger = CssLogger.getCssLogger(IvdChannelSpacingValidator.class);
   
   //------------------------------------------------------------------------------------------------------------
   //
   // This method ensures that p_strSpacing matches the required value for the given frequency.
   //
   //------------------------------------------------------------------------------------------------------------
   protected Object[] validateSpacing(int p_nFrequency, String p_strSpacing) 
      throws Exception
      {
      m_oLogger.enter("validateSpacing", new Object[] { Integer.toString(p_nFrequency), p_strSpacing });
      
      // valid unless one of the checks below fails
      Object[] retValue = new Object[2];
      // The result has two elements: element 0 is the Boolean verdict and element 1 is the message
      // to show, which stays null when the value passes.
      retValue[0] = Boolean.TRUE;
      retValue[1] = null;
         
      // convert the spacing to an integer value so that integer arithmetic can be used
      int nFreq  = ValidationUtilities.offsetToInt(p_strSpacing);
      
      // Worked example: a spacing of 7500 at 150000000 passes because 7500 % 2500 == 0. The same
      // spacing above 174000000 leaves remainders of 2500 (mod 5000) and 1250 (mod 6250), so it is
      // rejected. 12500 passes in both bands, through 2500 below the limit and 6250 above it.
      if (p_nFrequency <= 174000000)
         {
         // low band
         if ((nFreq % 2500 != 0) && (nFreq % 6250 != 0))
            {
            retValue[0] = Boolean.FALSE;
            retValue[1] = "Invalid Value. Please Enter A Value That Is Divisible By Either 2.5 Or 6.25 kHz";
            }
         }
      else
         {
         // high band
         if ((nFreq % 5000 != 0) && (nFreq % 6250 != 0))
            {
            retValue[0] = Boolean.FALSE;
            retValue[1] = "Invalid Value. Please Enter A Value That Is Divisible By Either 5 Or 6.25 kHz";
            }
         }
      m_oLogger.exit("validateSpacing", retValue);   
      return retValue;
      }

   /**
    * The result is built once and returned unchanged on every path, so this computation reports no
    * failure to its caller. Its only effect is the spacing correction on the band plan row, and
    * any exception raised on the way is caught and logged here.
    */
   public Object[] compute(Vector p_oValues, Object obj)
      { 
      m_oLogger.enter("compute", new Object[] { p_oValues, obj });
      
      Object retValue[] = { Boolean.TRUE, "0", new Integer(0) };
      XWindow oFormWindow = (XWindow)obj;

     	// A non-zero populating flag means the window is still being filled, and no field is read
     	// or changed then.
     	if(0 == oFormWindow.get_populating_window())
      	 {
          try	
	     		{        	 
	        	String strFrequency = null;
	        	String strSpacing = null;
               String strRefresh = null;
	       
	        	// Values come in pairs (id, then value), so each pass consumes two elements. A
	        	// trailing id with no value is only logged. If an id repeats, the later pair wins.
	        	Iterator oIter = p_oValues.iterator();
	        	while (oIter.hasNext())
	        	   {
		        	String strId    = (String)oIter.next();
	           	if (oIter.hasNext())
	        	      {
	              	String strValue = (String)oIter.next();

	              // The frequency and index ids are matched case-insensitively, but the spacing id
	              // must match exactly.
	              if (true == strId.equalsIgnoreCase("freqBandPlanRxBaseFreq"))
	                 {
	              	strFrequency = strValue;
	                 }
	              else if (true == strId.equals("freqBandPlanRxChlSpacing"))
	                 {
	              	strSpacing = strValue;
	                 }
	              else if (true == strId.equalsIgnoreCase("freqBandPlanIndex"))
	                 {
	              	strRefresh = strValue;
		             }
	                 }
	              else
	                 {
	                 // if for some reason the size of p_oValues is not "correct"
	                 // i.e. [<field1_unique_id>]<field1_value>...[<fieldN_unique_id>]<fieldN_value>
	                 // log a message
	                 m_oLogger.error("compute - no value for field present");
	              	}
		           }
	        	   
	          //
	          // lookup the frequency band plan window
	          //
	          XWindow obtWindow = CSSUtilities.getWindow("other_band_trunking");
	          // A missing window, table, row or field is logged at its own level and leaves every
	          // value unchanged.
	          if (null != obtWindow)
	          	{
	          	//
	          	// get the band plan table(s)
	          	//
	          	FieldsTable obtTable = obtWindow.getFieldsTable("other_band_trunking_table");
	          	if (null != obtTable)
	          		{
	           	XField obtField = null;
	           	FieldsTable.FieldsRow oRow = null;
	           	// The index is 1-based, so "3" selects table row 2. If no freqBandPlanIndex pair
	           	// was passed, strRefresh is null and parseInt throws NumberFormatException, which
	           	// the catch below logs.
	           	int nIndx = Integer.parseInt(strRefresh);
	           	
	           	//
	           	// get row, according to the index passed (1-based; the table's rows count from 0)
	           	//
	           	oRow = obtTable.getRow(nIndx - 1);
	           	if (null != oRow)
				      	{	           		
	
	           		//
	           		// get field to be re-validated
	           		//
	           		obtField = oRow.getFieldByName("freqBandPlanRxChlSpacing"); 
	           		if (null != obtField)
		           		{	           		
	         					//
	         					// check again new value against the  new frequency
	         					//
		              	int nFreq  = ValidationUtilities.frequencyToInt(strFrequency);
		              	// Unlike validateSpacing, the spacing here goes through
		              	// channelSpacingToInt.
		              	int nSpacing  = ValidationUtilities.channelSpacingToInt(strSpacing);

		              	// Only the high band is corrected. A low-band spacing is left as entered
		              	// even when validateSpacing would reject it.
		              	if (nFreq > 174000000)
		              	   {
		              	   // Example: a spacing of 7500 with a base frequency above 174000000 is a
		              	   // multiple of neither 5000 nor 6250, so the field is set to "6.25". A
		              	   // spacing of 12500 is a multiple of 6250 and is left alone.
		              	   if ((nSpacing % 5000 != 0) && (nSpacing % 6250 != 0))
		              	      {
		              			// only in this case is the channel spacing changed automatically;
								// no message is popped up
		              			CSSUtilities.setFieldCurrentValue(obtField, "6.25");	              			
		              	      }
		           	     	}
		              	}
		           	else
		           		{
		           		m_oLogger.error("compute - field was not found!!!");
		           		}
			      		}
		           	else
		           		{
		           		m_oLogger.error("compute - field row was not found!!!");
		           		}
		           	}
					else
						{
						m_oLogger.error("compute - row table was not found!!!");
						}
					}
				else
					{
					m_oLogger.error("compute - OBT window was not found!!!");
					}
		    	}
		   catch(Exception e)
		    	{
		      // This catches number-format failures from the index, frequency or spacing
		      // conversion. The result array is still returned as valid.
		      m_oLogger.error("compute - Configured field has a non numeric value", e);
	       	} 	
    	   }
      m_oLogger.exit("compute", retValue);			
      return retValue;
      }
   }
