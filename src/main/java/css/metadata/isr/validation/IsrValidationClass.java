package css.metadata.isr.validation;

import css.core.util.CSSUtilities;
import css.core.util.CssConstants;
import css.metadata.common.validation.ValidationUtilities;

import pnm.config.configwindow.FieldValidatorIfc;
import pnm.config.configwindow.XField;
import pnm.config.misc.Constants;
import pnm.util.Audit;

/**
 * Field validator for the ISR channel window's exciter tx and receiver rx frequency fields; it
 * also enables or disables the auto-calculate and rx fields as a side effect.
 */
public class IsrValidationClass implements FieldValidatorIfc,Constants, CssConstants 
{
 private final static String FILE = "IsrValidationClass"; 
 private final static String FREQ_800_INVALID_VALUE = "Invalid Value, Please Enter A Value That Is Divisible By 6.25 or 5.00 kHz.";
 private final static String FREQ_VHF_INVALID_VALUE = "Invalid Value, Please Enter A Value That Is Divisible By 6.25 or 5.00 kHz.";
 private final static String FREQ_ALL_INVALID_VALUE = "Invalid Value, Please Enter A Value That Is Divisible By 6.25 or 5.00 kHz.";
 private final static String FREQ_ALL_OUT_OF_RANGE = "Frequency Out of Range.";

 private final static int DIV_6250 = 6250;
 private final static int DIV_5000 = 5000;

 /**
  * Returns {Boolean, message}; result[0] stays null when the value is accepted, so callers must
  * treat only Boolean.FALSE as a rejection.
  */
 public Object[] validate(Object untranslated_fieldValue,Object XFieldObject,String given_fieldValue) 
 {
  Audit.audit(1009,FILE,"Enter validate(): given_fieldValue = " + given_fieldValue);

  //return value
  Object[] result = new Object[2];
  //used array to return string value to popup under field

  //need to wait for channel window to be built
  CSSUtilities.waitForWindowReady("isr_channel");

  //grab needed fields
  XField brAutoCalcFreqField = CSSUtilities.getField("isr_channel","brAutocalculateFreq");

  //receiver rx freq
  XField brReceiverRxFreqField = CSSUtilities.getField("isr_channel","brReceiverRxFreq");

  //get the current field that is being changed
  String fieldName = ((XField)XFieldObject).get_field_name();

  //check if the exciter tx freq is being changed
  if(fieldName.equals("brExciterTxFreq"))
  {
   //range checking & decodes to verify ranges
   try
  {
    // Any parse failure lands in the catch below and is reported as an invalid value, not out of
    // range.
    int freq = ValidationUtilities.frequencyToInt(given_fieldValue);

    //check if freq is in the 800 MHz, 700 MHz or UHF range
    if( (freq >= 851006250 && freq <= 869993750) ||
        (freq >= 762006250 && freq <= 775993750) ||
        (freq >= 350000000 && freq <= 524000000))
    {
     //do range checking & divisibility test
     //divisibility test
     if( (freq % DIV_6250) != 0 && (freq % DIV_5000) != 0)
     {        
      //not divisible, return error string
      result[0] = Boolean.FALSE;
      result[1] = FREQ_800_INVALID_VALUE;
     }
     //freq is divisible but see if it in uhf exciter range
     else if((freq >= 350000000 && freq <= 524000000))
     {
      //set auto calculate freq to hard coded value
      CSSUtilities.setFieldValue(brAutoCalcFreqField,"2");
      //disable
      CSSUtilities.disableField(brAutoCalcFreqField);
      //enable
      CSSUtilities.enableField(brReceiverRxFreqField);
     }
     else
     {
      //700/800 MHz: allow auto calculation of the rx freq
      CSSUtilities.enableField(brAutoCalcFreqField);
     }           
    }
    
    //check if is in vhf
    else if((freq >= 132000000 && freq <= 174000000))
    {
     //do range checking & divisibility test
     //divisibility test
     if( (freq % DIV_6250) != 0 && (freq % DIV_5000) != 0)
     {        
      //not divisible, return error string
      result[0] = Boolean.FALSE;
      result[1] = FREQ_VHF_INVALID_VALUE;
     }
     else
     {
      //set hard coded value
      CSSUtilities.setFieldValue(brAutoCalcFreqField,"2");
      //disable
      CSSUtilities.disableField(brAutoCalcFreqField);
      //enable
      CSSUtilities.enableField(brReceiverRxFreqField);
     }          
    }
    //this last else-if is explicitly only for the zero case.
    else if(freq == 0)
    {
     //for this case it will always be valid
     //set hard coded value
     CSSUtilities.setFieldValue(brAutoCalcFreqField,"2");
     //disable
     CSSUtilities.disableField(brAutoCalcFreqField);
     //enable
     CSSUtilities.enableField(brReceiverRxFreqField);    
    }
    else
    {
     result[0] = Boolean.FALSE;
     result[1] = FREQ_ALL_OUT_OF_RANGE;
    }
  }
  catch(Exception e)
  {
   //value is not a freq
   result[0] = Boolean.FALSE;
   result[1] = FREQ_ALL_INVALID_VALUE; 
  }
 }

  //check if the receiver rx freq is being changed
  else if(fieldName.equals("brReceiverRxFreq"))
  {
   //range checking & decodes to verify ranges
   try
  {
    // Rx bands differ from the tx bands above: 806-825 and 792-806 MHz instead of 851-870 and
    // 762-776 MHz; UHF and VHF are the same.
    int freq = ValidationUtilities.frequencyToInt(given_fieldValue);

    //check if freq is in the 800 MHz, 700 MHz or UHF range
    if( (freq >= 806006250 && freq <= 824993750) ||
        (freq >= 792006250 && freq <= 805993750) ||
        (freq >= 350000000 && freq <= 524000000))
    {
     //do range checking & divisibility test
     //divisibility test
     if( (freq % DIV_6250) != 0 && (freq % DIV_5000) != 0)
     {        
      //not divisible, return error string
      result[0] = Boolean.FALSE;
      result[1] = FREQ_800_INVALID_VALUE;
     }
    }
    //check if is in vhf
    else if((freq >= 132000000 && freq <= 174000000))
    {
     //do range checking & divisibility test
     //divisibility test
     if( (freq % DIV_6250) != 0 && (freq % DIV_5000) != 0)
     {        
      //not divisible, return error string
      result[0] = Boolean.FALSE;
      result[1] = FREQ_VHF_INVALID_VALUE;
     }
    }
    //this last else-if is explicitly only for the zero case.
    else if(freq == 0)
    {
     //for this case it will always be valid
    }
    else
    {
     result[0] = Boolean.FALSE;
     result[1] = FREQ_ALL_OUT_OF_RANGE;
    }
  }
  catch(Exception e)
  {
   //value is not a freq
   result[0] = Boolean.FALSE;
   result[1] = FREQ_ALL_INVALID_VALUE; 
  }
 }
  else 
  {
   //should not be reached
   Audit.audit(1010,FILE, "validate():  Never reached safety block");
   //just ok it by changing result[0] here.
   result[0] = Boolean.TRUE;
  }

  Audit.audit(1010,FILE,"Exit validate(): result = " + result[0]);
  // Reference comparison works because only the shared Boolean.FALSE constant is ever stored.
  if(result[0] == Boolean.FALSE)
   Audit.audit(1010,FILE,"Exit validate(): string = " + result[1]);
  return result;
 }
}
