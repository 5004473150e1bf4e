package css.metadata.hpdbr.validation;

import css.core.util.CSSUtilities;
import css.core.util.CssConstants;
import css.metadata.common.validation.ValidationUtilities;

import pnm.config.configwindow.FieldValidatorIfc;
import pnm.config.configwindow.XField;
import pnm.config.misc.Constants;
import pnm.util.Audit;

/**
 * For CSS.
 */

public class HpdBrValidationClass implements FieldValidatorIfc, Constants,CssConstants
{

    //File name
    private static final String FILE = "HpdBrValidationClass";
	
	/**
	 * Frequencies are in Hz. Transmit and receive bands are paired 45 MHz apart for 800 and 30 MHz
	 * apart for 700, matching HpdBrTxFreqValidation.
	 */
	private final int MIN_800_TX_RANGE = 851012500;
	private final int MAX_800_TX_RANGE = 869987500;
	
	private final int MIN_800_RX_RANGE = 806012500;
	private final int MAX_800_RX_RANGE = 824987500;
	
	private final int MIN_700_TX_RANGE = 764012500;
	private final int MAX_700_TX_RANGE = 775987500;
	
	private final int MIN_700_RX_RANGE = 794012500;
	private final int MAX_700_RX_RANGE = 805987500;

	private final String HPDBR_CHANNEL_WINDOW = "hpdbr_channel";
	private final String HPDBR_AUTOCALC_FIELD = "hpdbr_autocalculate_freq";
	private final String HPDBR_RX_FREQ_FIELD = "brReceiverRxFreq";

	//---------------------------------------------------------------------
    // FUNCTION:    validate()
    // DESCRIPTION: This function is called to validate the fields
    //---------------------------------------------------------------------
    public Object[] validate(
		Object  givenDeviceData,
        Object  givenFieldObject,
        String  givenFieldValue)
    {
        //Entering the method
        Audit.audit(1009, FILE, "Enter validate(): given_fieldValue = " + 
		            givenFieldValue);
		
        //Object reference to an array of Objects to be returned to
        //XField class
		Object[] returnValue = new Object[2];
		
		
				//Wait for Channel window to be ready
				CSSUtilities.waitForWindowReady(HPDBR_CHANNEL_WINDOW);
			
				// These lookups run for every field validated, not only the two frequency fields.
				XField  autocalculateField = CSSUtilities.getField(HPDBR_CHANNEL_WINDOW, HPDBR_AUTOCALC_FIELD);
				
				XField brReceiverRxFreq = CSSUtilities.getField(HPDBR_CHANNEL_WINDOW,HPDBR_RX_FREQ_FIELD);
				// Get the field that needs to be validated
				XField field = (XField) givenFieldObject;
			
				// If the field is brExciterTxFreq
				if (field.get_field_name().equals("brExciterTxFreq"))
				{
					try
					{
					  int exciterFreq = ValidationUtilities.frequencyToInt(givenFieldValue);
					  // Exact band edges are accepted.
					  if( (exciterFreq >= MIN_800_TX_RANGE && exciterFreq <= MAX_800_TX_RANGE) ||
						  (exciterFreq >= MIN_700_TX_RANGE && exciterFreq <= MAX_700_TX_RANGE) )
					  {
					  	  
						  //Validate that the value entered is divisble by 6.25k
					      if(exciterFreq%6250!=0 )
					      {
					  		 // Slot 0 false marks the value invalid and slot 1 holds the message;
					  		 // for valid frequency input slot 0 stays null and only other fields
					  		 // get TRUE.
					  		 returnValue[0] = Boolean.FALSE;
					  		 returnValue[1] = "Invalid Value, Please Enter A Value That Is Divisible By 6.25kHz";
					      }
						  else
						  {
						  	  // A valid in-band transmit frequency makes autocalculation
						  	  // available.
						  	  CSSUtilities.enableField(autocalculateField);	
						  }
					  }
					  else if(exciterFreq!=0)
					  {
					  	returnValue[0] = Boolean.FALSE;
					  	returnValue[1] = "Frequency Out of Range";
					  }
					  else if(exciterFreq==0)
					  {
					  	// A zero transmit frequency clears the channel: autocalculation is forced
					  	// off (2) and the receiver becomes hand-editable again.
					  	CSSUtilities.setFieldValue(autocalculateField,"2");
					  	CSSUtilities.disableField(autocalculateField);
					   	CSSUtilities.enableField(brReceiverRxFreq);
					  }  
				   }
				   catch(Exception e)
				   {
						//Set the flag IsValid to false, indicating that 
				        //the validation has failed.
						returnValue[0] = Boolean.FALSE;
					  	// Parse failures reuse the divisibility message, not a separate one.
					  	returnValue[1] = "Invalid Value, Please Enter A Value That Is Divisible By 6.25kHz";
				   }    					
				}
				
				// If the field is brReceiverRxFreq
				else if (field.get_field_name().equals("brReceiverRxFreq"))
				{
				  try
				  {
					// Zero is accepted for the receiver too, but with no side effects on other
					// fields.
					int rxFreq = ValidationUtilities.frequencyToInt(givenFieldValue);
				  	if( (rxFreq >= MIN_800_RX_RANGE && rxFreq <= MAX_800_RX_RANGE) ||
						(rxFreq >= MIN_700_RX_RANGE && rxFreq <= MAX_700_RX_RANGE) )
				    {
					  	//Validate that the value entered is divisble by 6.25k
					  	if(rxFreq%6250!=0 )
				  	  	{
				  	  	  returnValue[0] = Boolean.FALSE;
						  returnValue[1] = "Invalid Value, Please Enter A Value That Is Divisible By 6.25kHz";
				  	  	}	  
					}
					else if(rxFreq!=0)
					{
							returnValue[0] = Boolean.FALSE;
							returnValue[1] = "Frequency Out of Range";
				    }
				  }
			      catch(Exception e)
			      {
					 //Set the flag IsValid to false, indicating that 
					 //the validation has failed.
					 returnValue[0] = Boolean.FALSE;
					 returnValue[1] = "Invalid Value, Please Enter A Value That Is Divisible By 6.25kHz";
				}
		  			  
		      }
			  else
			  {
	  	  		 returnValue[0] = Boolean.TRUE;
  	  		  }
        // Exiting the method
        Audit.audit(1010, FILE, "Exit validate() ");
		return returnValue;
    }
}
