package css.metadata.hpdsc.validation;

import css.core.util.CSSUtilities;
import css.core.util.CssConstants;
import css.core.util.CssLogger;
import css.metadata.common.validation.ValidationUtilities;
import css.metadata.common_sc.validation.channel.ChannelFrequencyBandMatcherToolbox;
import css.metadata.common_sc.validation.channel.ChannelMappingValidationPopup;
import css.metadata.common_sc.validation.channel.CommonChannelMappingValidator;
import css.metadata.common_sc.validation.channel.FdmaChannelMappingFactory;
import css.metadata.common_sc.validation.channel.ScChannelConstants;

import java.util.Vector;

import pnm.config.configwindow.XField;
import pnm.config.misc.Constants;
import pnm.ui.PnmDialog;
import pnm.util.EngineUtilities;

/**
*   This class represents the hpdsc channelMappingValidator class
/********************************************************************/
public class ChannelMappingValidator implements CssConstants, Constants
{
    private static final CssLogger LOG = CssLogger.getCssLogger(ChannelMappingValidator.class);




    /*
     * this method obtain the band plan parameter from the band plan table for
     *   the hpdsc
     */
    private static void getBandPlanParameters(CommonChannelMappingValidator.BandPlanElement bandPlanElement, int nRowIndex)
    {
        LOG.enter("getBandPlanParameters", new Object[]{bandPlanElement, Integer.toString(nRowIndex)});

        XField bandPlanEnabledXField = TableDataStructure.getBandPlanField(nRowIndex, 1);
        XField bandPlanBaseXField = TableDataStructure.getBandPlanField(nRowIndex, 2);
        XField bandPlanSpacingXField = TableDataStructure.getBandPlanField(nRowIndex, 3);
        XField bandPlanOffsetXField = TableDataStructure.getBandPlanField(nRowIndex, 4);

        bandPlanElement.m_nEnabled = Integer.parseInt(bandPlanEnabledXField.get_current_value());
        bandPlanElement.m_nBaseFrequency = ValidationUtilities.frequencyToInt(bandPlanBaseXField.get_current_value());
        bandPlanElement.m_nChannelSpacing = ValidationUtilities.channelSpacingToInt(bandPlanSpacingXField.get_current_value());
        bandPlanElement.m_nOffset = ValidationUtilities.offsetToInt(bandPlanOffsetXField.get_current_value());
        // Channel type 1 matches the type set on ChannelInfo in validateChannelMapping.
        bandPlanElement.m_nChannelType = 1;


        LOG.exit("getBandPlanParameters");

    } // End of getBandPlanParameters method






    /*
     * this method validates the actual channel mapping against the mapping specs
     * It also sets the OTA channel numbers of the valid channels
     * 
     * @param    strCmd
     *               command given from the user
     * @return   true if the mapping is valid or the user accepted the reported errors
     */
    public static boolean validateChannelMapping(String strCmd)
    {
        LOG.enter("validateChannelMapping", new Object[]{strCmd});
        boolean bValidationResult = true,
                bDisplayPopupWarning = false;
        int nActualNumberOfConfiguredChannels = 0;
        XField switchArrayXField;
        CommonChannelMappingValidator.ChannelInfo channelInfo;
        CommonChannelMappingValidator.BandPlanElement bandPlanElement;
        CommonChannelMappingValidator channelMappingValidator;
        String strViolationLine;

        // get ready to fill the table indicating channel specs violation if
        //   any occurred
        Vector vectErrorsList = new Vector();
   
        HpdFrequencyBandMatcher cssFrequencyBandMatcher = new HpdFrequencyBandMatcher();
        for (int nSwitchIndex = 1; nSwitchIndex <= 5; nSwitchIndex++)
        {
            //
            //  Switch is ON?
            //
            switchArrayXField = TableDataStructure.getChannelField(nSwitchIndex, 1);
            // Unconfigured rows are skipped and do not count toward the configured total.
            if (switchArrayXField.get_current_value().equalsIgnoreCase( ScChannelConstants.STRING_CONFIGURED ))
            {
                nActualNumberOfConfiguredChannels++;

                // Objects to test for channel specs violation
                channelInfo = null;
                bandPlanElement = null;

                //
                //  Fill values to be tested below
                //
                try
                {
                    XField xfieldTxXField = TableDataStructure.getChannelField(nSwitchIndex, 7);
                    XField xfieldRxXField = TableDataStructure.getChannelField(nSwitchIndex, 8);
                    XField xfieldTypeXField = TableDataStructure.getChannelField(nSwitchIndex, 12);
                    XField xfieldBandPlanNumXField = TableDataStructure.getChannelField(nSwitchIndex, 10);

                    channelInfo = new CommonChannelMappingValidator.ChannelInfo();
                    channelInfo.m_nChannelType = 1;
                    channelInfo.m_nTxFrequency = ValidationUtilities.frequencyToInt(
                        xfieldTxXField.get_current_value());
                    channelInfo.m_nRxFrequency = ValidationUtilities.frequencyToInt(
                        xfieldRxXField.get_current_value());
                    channelInfo.m_bExplicit = xfieldTypeXField.get_current_value().equalsIgnoreCase( "2" );

                    strViolationLine = null;

                    // retrieve the band plan parameters
                    bandPlanElement = new CommonChannelMappingValidator.BandPlanElement();
                    // The band plan number field selects the band plan row; a bad value lands in
                    // the catch and skips this channel.
                    getBandPlanParameters(bandPlanElement, Integer.parseInt( xfieldBandPlanNumXField.get_current_value() ));
                    bandPlanElement.m_nBandPlanType = 0;


                }  // end of try block in here
                catch (Exception e)
                {
                    // Any conversion failure records a generic error for this row and moves on, so
                    // one bad row does not stop the others.
                    LOG.error("validateChannelMapping - unexpected condition while converting to numeric values!", e);
                    //
                    // set the bDisplayPopupWarning indicator to true so that a popup
                    //   dialog box can be displayed to the user
                    bDisplayPopupWarning = true;

                    String strChannelErrorDescription = "Unable to perform validations due to invalid field values";

                    //
                    // now log this error for display to user in the popup dialog box
                    //   by adding the line to the list
                    String vectErrorsTableLine[] = { String.valueOf( nSwitchIndex ), strChannelErrorDescription };
                    vectErrorsList.add( vectErrorsTableLine );

                    // Skips validation since channelInfo or bandPlanElement may be partly filled.
                    continue;
                }

                //
                //  Validate channel mapping for each channel
                //
                channelMappingValidator = FdmaChannelMappingFactory.createFdmaImplicitMappingValidation(channelInfo, bandPlanElement, cssFrequencyBandMatcher);
                strViolationLine = channelMappingValidator.validate();

                if (null != strViolationLine)
                { 
                    String vectErrorsTableLine[] = new String[2];

                    vectErrorsTableLine[0] = String.valueOf(nSwitchIndex);
                    vectErrorsTableLine[1] = strViolationLine;
                    vectErrorsList.add( vectErrorsTableLine );

                    //
                    // record the error
                    LOG.error("validateChannelMapping - channel mapping error; channel:" 
                              + vectErrorsTableLine[0] + " " + vectErrorsTableLine[1] );

                    //
                    // set the bDisplayPopupWarning indicator to true so that a popup
                    //   dialog box can be displayed to the user
                    bDisplayPopupWarning = true;
                } else {
                    //
                    //  Update OTA numbers if chanels are valid
                    //
                    channelInfo.m_tabOtaChannelNumbers[3] = channelInfo.m_tabOtaChannelNumbers[0];
                    // Tx and Rx OTA fields both receive element 0, since element 3 was just copied
                    // from it.
                    CSSUtilities.setFieldValue(TableDataStructure.getChannelField(nSwitchIndex,6),
                        Integer.toString(channelInfo.m_tabOtaChannelNumbers[0]) );
                    CSSUtilities.setFieldValue(TableDataStructure.getChannelField(nSwitchIndex,9),
                        Integer.toString(channelInfo.m_tabOtaChannelNumbers[3]) );
                }

            } // end of testing a configured channel
        }  // end of looping in and testing each channel


        //
        //  Display popup to the user if any errors have occurred.
        //    
        if (bDisplayPopupWarning)
        {
            // The popup shows the configured total and error rows; its result becomes the return
            // value, so the user can accept the errors.
            ChannelMappingValidationPopup channelMappingValidationPopup = 
                new ChannelMappingValidationPopup(strCmd, nActualNumberOfConfiguredChannels, vectErrorsList);

            //
            //  get the user's choice from the popup
            bValidationResult = channelMappingValidationPopup.showPopup();
        }
        //
        //  Display the no configured channels popup if appropriate
        else if ( (0 == nActualNumberOfConfiguredChannels) && (strCmd.equalsIgnoreCase( "write configuration to device" )) )
        {
            // 
            //  Display the no configured warning to the user
            PnmDialog.error(EngineUtilities.getMainApplicationWindow(), "No Channels Are Currently Configured For The Site.\n" +
                                                                        "Please Make Sure That Channels Are Properly Configured\n" +
                                                                        "Before Writing To The Site Controller.");

            // don't allow the write to take place
            bValidationResult = false;
        }

        LOG.exit("validateChannelMapping", Boolean.toString(bValidationResult));
        return bValidationResult;
    }



  //
  // frequency band matcher for the hpdsc
  //
  protected static class HpdFrequencyBandMatcher extends ChannelFrequencyBandMatcherToolbox
  {
      //
      // Constants
      //
      private static final CssLogger LOG = CssLogger.getCssLogger(HpdFrequencyBandMatcher.class);


      /**
      *
      *  get the band number from the frequency
      *
      *   @param  nFrequency    frequency
      *   @return value
      *
      */
      protected int getBandFromFrequency(int nFrequency)
      {
        LOG.enter("getBandFromFrequency", new Object[]{Integer.toString(nFrequency)});
        int nBand = -1;

        if ((nFrequency >= FrequencyValidator.MIN_800_TX_RANGE) && (nFrequency <= FrequencyValidator.MAX_800_TX_RANGE))
        {
          nBand = 2;
        }
        else if ((nFrequency >= FrequencyValidator.MIN_800_RX_RANGE) && (nFrequency <= FrequencyValidator.MAX_800_RX_RANGE))
        {
          nBand = 3;
        }
        else if ((nFrequency >= FrequencyValidator.MIN_700_TX_RANGE) && (nFrequency <= FrequencyValidator.MAX_700_TX_RANGE))
        {
          nBand = 4;
        }
        else if ((nFrequency >= FrequencyValidator.MIN_700_RX_RANGE) && (nFrequency <= FrequencyValidator.MAX_700_RX_RANGE))
        {
          nBand = 5;
        }
        else
        {
          LOG.error("getBandFromFrequency - frequency doesn't match any band!");
        }

        LOG.exit("getBandFromFrequency", Integer.toString(nBand));
        return( nBand );

      }




      /**
      *
      *  Check Tx-Rx offset
      *
      *   @param  bandPlanElement    Band plan element containing parameters for TxRxOffset
      *   @return result of validation
      *
      */
      public boolean checkTxRxOffset(CommonChannelMappingValidator.BandPlanElement bandPlanElement)
      {
        LOG.enter("checkTxRxOffset", new Object[]{bandPlanElement});
        boolean bValidation = true;

        int nOffset = bandPlanElement.m_nOffset;

        //
        // get the number in case it is a negative one
        if (nOffset < 0)
        {
            // Negating Integer.MIN_VALUE stays negative, so that value fails the modulo test only
            // by its remainder.
            nOffset *= -1;
        }

        //
        // the hpdsc has its own specific test for TxRxOffset
        if (
            (bandPlanElement.m_nBaseFrequency >= 764012500) &&
            (bandPlanElement.m_nBaseFrequency <= 869987500)
           )
        {
          //
          //  1. offset is a multiple of 250 KHz
          //  2. abs (offset)/250 KHz <= 256
          if (((nOffset % 250000) != 0)||
              ((nOffset / 250000) > 256))
          {
              bValidation = false;
          }
        }

        LOG.exit("checkTxRxOffset", Boolean.toString(bValidation));
        return bValidation;
    }
  }
}
