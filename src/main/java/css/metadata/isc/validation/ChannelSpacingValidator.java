package css.metadata.isc.validation;

import css.core.util.CssConstants;
import css.metadata.common.validation.ValidationUtilities;

import java.util.Vector;

import pnm.config.configwindow.ComputationIfc;
import pnm.config.configwindow.FieldValidatorIfc;
import pnm.config.configwindow.XField;
import pnm.config.configwindow.XWindow;
import pnm.config.misc.Constants;
import pnm.util.Audit;

/**
 * Computation Object that checks the channel spacing
 */

public class ChannelSpacingValidator implements FieldValidatorIfc, ComputationIfc, Constants, CssConstants
{
    // Define file name as a constant for auditing purposes.
    private static final String  FILE = "ChannelSpacingValidator";

    /**
     * Fallback returned by compute when the spacing is not allowed or can't be parsed.
     */
    private final String DEFAULT_SPACING = "6.25"; //UI

    /**
     * This validator validates the frequencyband's spacing value considering the
     * frequency band low frequency sub band.
     *
     * @param context the Context object passed through the FieldValidator Object
     * @param field the Field Object passed through the FieldValidator Object
     * @param value the value to be saved
     * @return the Object array with a validity indicator and a message
     */
    public Object[] validate(Object context, Object field, String value)
    {
        Audit.audit(1009, FILE, "Enter validate(): field = " + field + " , fieldValue = " + value);
        //Declare return variables
        Object returnArray[] = new Object[2];
        Boolean valid = (Boolean) true;
        String message = null;

        //Display warning, if it hasn't already been displayed.
        DisplayObtWarning.displayWarning();
        try
        {

            //FieldValidatorIfc version, the value has already been passed
            Object rowId = ((pnm.config.configwindow.XField)field).get_row_id();

            //Convert String read into Integer
            int valueInt = ValidationUtilities.offsetToInt(value);
            XField bandField = TableDataStructure.getBandPlanField(rowId, 2);

            //If XField null, not able to determine frequency band.
            if (bandField == null)
            {
                valid = (Boolean) true;
                message = "Unable To Determine Frequency Band. Value Is Not Validated!";

            }
            else
            {
                //Convert frequency to int
                int frequencyInt = ValidationUtilities.frequencyToInt(bandField.get_current_value());
                //If freq <= 174 MHZ
                if (frequencyInt <= 174000000)
                {
                    //Only 2.5 and 6.25 are allowed
                    if ( (valueInt % 2500 != 0) && (valueInt % 6250 != 0))
                    {
                        valid = (Boolean) false;
                        message = "Invalid Value. Please Enter A Value That Is Divisible By Either 2.5 Or 6.25 kHz";
                    }
                }
                else
                {
                    //Only 5 and 6.25 are allowed
                    if ( (valueInt % 5000 != 0) && (valueInt % 6250 != 0))
                    {
                        valid = (Boolean) false;
                        message = "Invalid Value. Please Enter A Value That Is Divisible By Either 5 Or 6.25 kHz";
                    }
                }
            }

        }
        catch (Exception nfe)
        {
            // Any exception, including a non-XField field, is reported as a non-numeric value.
            Audit.audit(1002, FILE, "NumberFormatException while validating " + ((XField) field).get_field_name());
            valid = (Boolean) false;
            message = "Invalid Value. Please Enter A Numeric Floating Point Value";


        }
        //Populate return array.
        returnArray[0] = valid;
        returnArray[1] = message;

        Audit.audit(1010, FILE, "Exit validate(): result = " + returnArray);

        return returnArray;

    }


    public Object[] compute(Vector fieldValueList, Object window)
    {
        Audit.audit(1009, FILE,"Enter compute(): fieldValueList = "+fieldValueList);

        Object[] rtnValues = {(Boolean)true,"0",(Integer)0};

        if(((pnm.config.configwindow.XWindow)window).get_populating_window() == 0)
        {
            try
            {
                String numberFreq = null;
                String numberSpacing = null;

                // Get frequency and spacing.
                for(int i = 0; i < fieldValueList.size(); )
                {
                    String snmpName = (String)fieldValueList.elementAt(i++);
                    String currentValue = (String)fieldValueList.elementAt(i++);

                    if(snmpName.equalsIgnoreCase("freqBandPlanRxBaseFreq"))
                    {
                        numberFreq = currentValue;
                    }
                    else if(snmpName.equalsIgnoreCase("freqBandPlanRxChlSpacing"))
                    {
                        numberSpacing = currentValue;
                    }
                }

                //Convert frequency to int
                int frequencyInt = ValidationUtilities.frequencyToInt(numberFreq);

                //Convert spacing to int
                int spacing = ValidationUtilities.channelSpacingToInt(numberSpacing);

                // The entered spacing is kept unless the check below replaces it.
                rtnValues[1] = numberSpacing;
                //Above 174 MHz only 5 and 6.25 kHz spacing is allowed,
                //otherwise the default spacing is used
                if((frequencyInt > 174000000) && (spacing % 5000 != 0) && (spacing % 6250 != 0))
                {
                    rtnValues[1] = DEFAULT_SPACING;
                }
            }
            catch(Exception e)
            {
                Audit.error(FILE,e.toString()+" Configured field has a non numeric value");
                // A missing frequency or spacing ends here and resets spacing to the default.
                rtnValues[1] = DEFAULT_SPACING;
            }
        }


        Audit.audit(1010, FILE,"Exit compute(): rtnValues = "+rtnValues);

        return rtnValues;
    }
}
