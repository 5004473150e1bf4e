package css.metadata.hpdsc.validation;

import css.core.util.CssLogger;
import css.metadata.common_sc.validation.CommonFrequencyValidator;

/**
*    This class handles frequency validation for hpdsc
*
*    extended from CommonFrequencyValidator
/********************************************************************/
public class FrequencyValidator extends CommonFrequencyValidator
{
    private static final CssLogger LOG = CssLogger.getCssLogger(FrequencyValidator.class);

    /**
     * Band edges in Hz, inclusive; shared with getBandFromFrequency and checkTxRxOffset.
     */
    public static final int
        MIN_800_TX_RANGE = 851012500,
        MAX_800_TX_RANGE = 869987500,
        MIN_800_RX_RANGE = 806012500,
        MAX_800_RX_RANGE = 824987500,
        MIN_700_TX_RANGE = 764012500,
        MAX_700_TX_RANGE = 775987500,
        MIN_700_RX_RANGE = 794012500,
        MAX_700_RX_RANGE = 805987500;

    private static final String   FREQ_INVALID_VALUE =
                                      "Invalid Value. Please Enter A Value That Is Within\n" +
                                      "Valid Ranges For Either The 700MHz OR 800MHz Bands";

    private static final String   FREQ_DIV_INVALID_VALUE =
                                      "Invalid Value. Please Enter A Value That Is Divisible By 6.25 kHz";


    /**
     * return whether nFreqInt is a valid frequency or not
     * 
     * @param strRxTxField
     *            name of the field holding the frequency
     * @param nFreqInt
     *            frequency of interest
     * 
     * @return Object[] where output[0] = (Boolean value indicator stating whether nFreqInt is valid or not) and output[1] = (String error message)
     * 
     * @exception Exception
     *            declared by the overridden method
     *
     ************************************************************/
    public Object[] ifFrequencyValid(String strRxTxField, int nFreqInt) throws Exception
    {
        LOG.enter("ifFrequencyValid", new Object[]{strRxTxField, Integer.toString(nFreqInt)});
        Object output[] = new Object[2];
        output[0] = Boolean.TRUE;
        output[1] = null;

        // Range checks run only when the value is a multiple of 6250, so one error message is
        // returned at most.
        if ((nFreqInt % 6250) != 0)
        {
            output[0] = Boolean.FALSE ;
            output[1] = FREQ_DIV_INVALID_VALUE;
        }

        if (((Boolean)output[0]).booleanValue() == true)
        {

          //
          //  validate the frequency range
          int nTxMinRange = MIN_800_RX_RANGE;
          int nTxMaxRange = MAX_800_RX_RANGE;
          int nRxMinRange = MIN_700_RX_RANGE;
          int nRxMaxRange = MAX_700_RX_RANGE;

          //
          //  Check if the frequency falls within allowable ranges
          //  Set ranges for TX
          if (strRxTxField.indexOf("Tx") >= 0)
          {
            nTxMinRange = MIN_800_TX_RANGE;
            nTxMaxRange = MAX_800_TX_RANGE;
            nRxMinRange = MIN_700_TX_RANGE;
            nRxMaxRange = MAX_700_TX_RANGE;
          }

          //
          //  Test for nFreqInt as Tx or Rx (not a Base Frequency).
          //
          if (
               (strRxTxField.indexOf("Base") < 0)
               &&
               (
                 ((nFreqInt < nRxMinRange) || ((nFreqInt > nRxMaxRange) && (nFreqInt < nTxMinRange)))
                 ||
                 (nFreqInt > nTxMaxRange)
               )
             )
          {
              output[0] = Boolean.FALSE;
              output[1] = FREQ_INVALID_VALUE;

          }

          //
          //  Test the 700Mhz and 800MHz frequency ranges
          //
          else if ( ( (nFreqInt < MIN_700_TX_RANGE) ) || 
                    ( (nFreqInt > MAX_700_TX_RANGE) && (nFreqInt < MIN_700_RX_RANGE) ) ||
                    ( (nFreqInt > MAX_700_RX_RANGE) && (nFreqInt < MIN_800_RX_RANGE) ) ||
                    ( (nFreqInt > MAX_800_RX_RANGE) && (nFreqInt < MIN_800_TX_RANGE) ) ||
                    ( (nFreqInt > MAX_800_TX_RANGE) ) )
          {    
              output[0] = Boolean.FALSE;
              output[1] = FREQ_INVALID_VALUE;
          }
        } // end of if for user frequency validation for integer equivalence


        //
        //  JUST LOGGING THE RESULTS BEFORE SENDING THEM BACK TO CALLER
        LOG.exit("ifFrequencyValid", output);
        return output;

    } // end of ifFrequencyValid method

}  // End of class
