/*
 * Checks how each of the 28 channel rows maps onto its band plans and writes the computed OTA
 * channel numbers back to the form. For each configured channel it reads slot count, frequencies,
 * assignment type and band plan indices. getBandPlanParameters loads the referenced band plan rows
 * into BandPlanElements, and the channel's FDMA/TDMA and implicit/explicit combination picks one
 * of four IvdChannelMappingFactory validators. Failures are collected as (channel number, message)
 * pairs and shown in a ChannelMappingValidationPopup whose answer becomes the result. A run with
 * no failures and no configured channels is refused only when the flag asks to write the
 * configuration to the device.
 */
package css.metadata.isc.validation;

import css.core.util.CSSUtilities;
import css.core.util.CssConstants;
import css.core.util.CssLogger;
import css.metadata.common.validation.ValidationUtilities;
import css.metadata.common_sc.validation.channel.ChannelMappingValidationPopup;
import css.metadata.common_sc.validation.channel.CommonChannelMappingValidator;
import css.metadata.common_sc.validation.channel.ScChannelConstants;
import css.metadata.common_sc.validation_ivd.channel.IvdChannelMappingFactory;

import java.util.Vector;

import pnm.config.configwindow.XField;
import pnm.config.misc.Constants;
import pnm.ui.PnmDialog;
import pnm.util.EngineUtilities;

public class ChannelMappingValidator implements CssConstants, Constants
   {
   private static final CssLogger m_oLogger = CssLogger.getCssLogger(ChannelMappingValidator.class);

   
   /**
    * Returns true when every configured channel validates, unless the device-write check below
    * refuses. Otherwise it returns whatever the failure popup returns. p_strFlag is passed on to
    * the popup and compared for the write case, so it must not be null.
    */
   public static boolean validateChannelMapping(String p_strFlag)
      {
      m_oLogger.enter("validateChannelMapping", new Object[] { p_strFlag });
      boolean bSuccess = true;
      int nNumberChannels = 0;
      Vector<String[]> oInvalidChannelEntries = new Vector<String[]>();
      // Channels are numbered from 1 to 28, the row count ChannelFieldAccessor reports.
      for (int x = 1; x <= 28; x++)
         {
          // Column 1 holds the configured state. Unconfigured rows are skipped entirely and are
          // not counted in nNumberChannels.
          XField oChannelField = TableDataStructure.getChannelField(x, 1);
         
         if (oChannelField.get_current_value().equalsIgnoreCase(ScChannelConstants.STRING_CONFIGURED))
            {
            // Get the Fields that we need to peform validation on.            
            ++nNumberChannels;
            // Tx and Rx band plan elements for explicit and non-explicit assignment;
            // the Rx elements are only used for TDMA.
            CommonChannelMappingValidator.BandPlanElement oBandPlanElementTxExplicit = null;          // Explicit assignment
            CommonChannelMappingValidator.BandPlanElement oBandPlanElementRxExplicit = null;          // TDMA
            CommonChannelMappingValidator.BandPlanElement oBandPlanElementTxNonExplicit = null;
            CommonChannelMappingValidator.BandPlanElement oBandPlanElementRxNonExplicit = null;       // TDMA
            CommonChannelMappingValidator.ChannelInfo oChannelInfo = null;
            CommonChannelMappingValidator oChannelMappingValidation = null;

            try
               {
               XField oTxFrequencyField = TableDataStructure.getChannelField(x, 10);
               XField oRxFrequencyField = TableDataStructure.getChannelField(x, 11);
               XField oExplicitField = TableDataStructure.getChannelField(x, 15);
               XField oNumberOfSlotsField = TableDataStructure.getChannelField(x, 19);
               
               // Determine the channel type and the assignment type.               
               oChannelInfo = new CommonChannelMappingValidator.ChannelInfo();
               // A slot count of "2" gives type 2 (TDMA), and any other number gives type 1
               // (FDMA). Non-numeric text throws into the catch below.
               oChannelInfo.m_nChannelType = (2 == Integer.parseInt(oNumberOfSlotsField.get_current_value())) 
                                                      ? 2 : 1;   // TDMA : FDMA
               oChannelInfo.m_nTxFrequency = ValidationUtilities.frequencyToInt(oTxFrequencyField.get_current_value());
               oChannelInfo.m_nRxFrequency = ValidationUtilities.frequencyToInt(oRxFrequencyField.get_current_value());
               // Assignment value "2" means explicit, matching the form's Implicit/Explicit list.
               oChannelInfo.m_bExplicit = oExplicitField.get_current_value().equalsIgnoreCase("2");
               // Both channel types take the non-explicit Tx band plan index from column 13. Only
               // TDMA also reads an Rx index, from column 22.
               XField oNonExplicitTxBandPlanField = null;
               XField oNonExplicitRxBandPlanField = null;
               // get Tx Band Plan Parameters.
               if (oChannelInfo.m_nChannelType == 1)
                  {
                  // FDMA
                  oNonExplicitTxBandPlanField = TableDataStructure.getChannelField(x, 13);            
                  }
               else
                  {
                  // TDMA
                  oNonExplicitTxBandPlanField = TableDataStructure.getChannelField(x, 13);
                  oNonExplicitRxBandPlanField = TableDataStructure.getChannelField(x, 22);
                  }                  
               // Create the Band Plan Element.
               oBandPlanElementTxNonExplicit = new CommonChannelMappingValidator.BandPlanElement();
               // The field value is a band plan row index. getBandPlanParameters fills the element
               // from that row, and a parse failure there also lands in the catch.
               getBandPlanParameters(oBandPlanElementTxNonExplicit, Integer.parseInt(oNonExplicitTxBandPlanField.get_current_value()));
               // The band plan type is set after loading: 0 marks a non-explicit element and 1 an
               // explicit one.
               oBandPlanElementTxNonExplicit.m_nBandPlanType = 0;   // non-explicit band plan

               // TDMA support.
               if (oChannelInfo.m_nChannelType == 2)
                  {
                  oBandPlanElementRxNonExplicit = new CommonChannelMappingValidator.BandPlanElement();          
                  getBandPlanParameters(oBandPlanElementRxNonExplicit, Integer.parseInt(oNonExplicitRxBandPlanField.get_current_value()));
                  oBandPlanElementRxNonExplicit.m_nBandPlanType = 0;
                  }
               
               // For explicit assignment, a Tx index is also read from column 14, plus an Rx index
               // from column 25 for TDMA. Each has its own explicit element.
               if (true == oChannelInfo.m_bExplicit)
                  {
                  // Tx Band Plan. 
                  XField oExplicitTxBandPlanField = TableDataStructure.getChannelField(x, 14); 
                  oBandPlanElementTxExplicit = new CommonChannelMappingValidator.BandPlanElement();
                  getBandPlanParameters(oBandPlanElementTxExplicit, Integer.parseInt(oExplicitTxBandPlanField.get_current_value()));
                  oBandPlanElementTxExplicit.m_nBandPlanType = 1;   // explicit band plan
                  // Get the Rx Band Plan for TDMA support      
                  if (oChannelInfo.m_nChannelType == 2)
                     {
                     XField oExplicitRxBandPlanField = TableDataStructure.getChannelField(x, 25);
                     oBandPlanElementRxExplicit = new CommonChannelMappingValidator.BandPlanElement();
                     getBandPlanParameters(oBandPlanElementRxExplicit, Integer.parseInt(oExplicitRxBandPlanField.get_current_value()));
                     oBandPlanElementRxExplicit.m_nBandPlanType = 1;
                     }
                  }               
               }
            catch (Exception e)
               {
               // Any failure while gathering values marks the channel invalid with a generic
               // message. continue then skips validation and the screen update for this channel
               // only, and the loop goes on to the next row.
               m_oLogger.error("validateChannelMapping - unexpected condition while converting to numeric values!", e);
               // report the channel as invalid instead of propagating the exception
               bSuccess = false;
               String[] s = new String[2];
               s[0] = String.valueOf(x);
               s[1] = "Unable to perform validations due to invalid field values";
               oInvalidChannelEntries.add(s);
               continue;
               }
               
            // Validate Explicit and non-Explicit supported channel mapping.
            if (false == oChannelInfo.m_bExplicit)
               {
               // Implicit channels get validators built from the non-explicit elements only. The
               // explicit factories below receive the non-explicit elements as well as the
               // explicit ones. For FDMA, the Rx elements stay null and are never passed.
               if (1 == oChannelInfo.m_nChannelType)
                  {
                  oChannelMappingValidation = IvdChannelMappingFactory.createFdmaImplicitMappingValidation(oChannelInfo, oBandPlanElementTxNonExplicit);
                  }
               else
                  {                  
                  oChannelMappingValidation = IvdChannelMappingFactory.createTdmaImplicitMappingValidation(oChannelInfo
                                                                                                          , oBandPlanElementTxNonExplicit
                                                                                                          , oBandPlanElementRxNonExplicit);
                  }
               }
            else
               {
               if (1 == oChannelInfo.m_nChannelType)
                  {
                  oChannelMappingValidation = IvdChannelMappingFactory.createFdmaExplicitMappingValidation(oChannelInfo
                                                                                                          , oBandPlanElementTxNonExplicit
                                                                                                          , oBandPlanElementTxExplicit);
                  }
               else
                  {
                  oChannelMappingValidation = IvdChannelMappingFactory.createTdmaExplicitMappingValidation(oChannelInfo
                                                                                                           , oBandPlanElementTxNonExplicit
                                                                                                           , oBandPlanElementRxNonExplicit
                                                                                                           , oBandPlanElementTxExplicit
                                                                                                           , oBandPlanElementRxExplicit);
                  }
               }
        
            // Make sure that we support the channel mapping
            String strResults = oChannelMappingValidation.validate();
            
            // validate returns null on success and a message otherwise. A failure is recorded
            // under the channel number and leaves that channel's OTA fields untouched.
            if (null != strResults)
               {
               // once set to false, bSuccess is not reset.
               bSuccess = false;
               String[] strMessage = new String[2];
               strMessage[0] = String.valueOf(x);
               strMessage[1] = strResults;
               oInvalidChannelEntries.add(strMessage);
               m_oLogger.error("validateChannelMapping - channel mapping error; channel:" + strMessage[0] + " " + strMessage[1]);
               }
            else
               {
               // Success - Now need to update the window with OTA Channel Numbers.
               // Implicit assignment uses the Tx channel numbers for Rx as well.
               if (false == oChannelInfo.m_bExplicit)
                  {
                  // With implicit assignment, the Rx OTA numbers (slots 3 to 5) are copies of the
                  // Tx ones (slots 0 to 2).
                  oChannelInfo.m_tabOtaChannelNumbers[3] = oChannelInfo.m_tabOtaChannelNumbers[0];
                  oChannelInfo.m_tabOtaChannelNumbers[4] = oChannelInfo.m_tabOtaChannelNumbers[1];
                  oChannelInfo.m_tabOtaChannelNumbers[5] = oChannelInfo.m_tabOtaChannelNumbers[2];
                  }

               // Update the screen.
               oChannelField = TableDataStructure.getChannelField(x, 16);
               // Slots 0 to 2 go to the Tx Configuration fields 16, 20 and 21, and slots 3 to 5 to
               // the Rx fields 17, 23 and 24. This happens for each passing channel, even when
               // another channel fails.
               CSSUtilities.setFieldValue(oChannelField, Integer.toString(oChannelInfo.m_tabOtaChannelNumbers[0]));
               oChannelField = TableDataStructure.getChannelField(x, 20);
               CSSUtilities.setFieldValue(oChannelField, Integer.toString(oChannelInfo.m_tabOtaChannelNumbers[1]));
               oChannelField = TableDataStructure.getChannelField(x, 21);
               CSSUtilities.setFieldValue(oChannelField, Integer.toString(oChannelInfo.m_tabOtaChannelNumbers[2]));
               oChannelField = TableDataStructure.getChannelField(x, 17);
               CSSUtilities.setFieldValue(oChannelField, Integer.toString(oChannelInfo.m_tabOtaChannelNumbers[3]));
               oChannelField = TableDataStructure.getChannelField(x, 23);
               CSSUtilities.setFieldValue(oChannelField, Integer.toString(oChannelInfo.m_tabOtaChannelNumbers[4]));
               oChannelField = TableDataStructure.getChannelField(x, 24);
               CSSUtilities.setFieldValue(oChannelField, Integer.toString(oChannelInfo.m_tabOtaChannelNumbers[5]));
               }
            }         
         }
      
      // The popup's answer replaces the failure result, so the caller gets whatever the popup
      // decides.
      if (false == bSuccess)
         {
         // Validation Failed. Display the failures.
         ChannelMappingValidationPopup oPopup = new ChannelMappingValidationPopup(p_strFlag, nNumberChannels, oInvalidChannelEntries);
         bSuccess = oPopup.showPopup();
         }
      else
         {
         // validation succeeded, still need to check if the user is downloading to the SC without
         // any channels
         if ((0 == nNumberChannels) && (true == p_strFlag.equalsIgnoreCase("write configuration to device")))
            {
            // The flag is compared without regard to case. Any other flag accepts zero configured
            // channels.
            PnmDialog.error(EngineUtilities.getMainApplicationWindow()
                            , "No Channels Are Currently Configured For The Site.\nPlease Make Sure That Channels Are Properly Configured\nBefore Writing To The Site Controller.");
            bSuccess = false;
            }
         }
       m_oLogger.exit("validateChannelMapping", Boolean.toString(bSuccess));
      return  bSuccess;
      }


   // Get all the band plan parameters
   private static void getBandPlanParameters(CommonChannelMappingValidator.BandPlanElement p_BandPlanElement
                                             , int p_nRowIndex)
         {
         m_oLogger.enter("getBandPlanParameters", new Object[] { p_BandPlanElement, Integer.toString(p_nRowIndex) });
         // The band plan row's columns 1, 2, 3, 4 and 7 fill the enabled flag, base frequency,
         // channel spacing, offset and channel type. Each value goes through parseInt or a
         // ValidationUtilities converter, whose exceptions reach the caller's catch.
         // m_nBandPlanType is left for the caller to set.
         XField oEnabled = TableDataStructure.getBandPlanField(p_nRowIndex, 1);
         XField oBaseFrequencyField = TableDataStructure.getBandPlanField(p_nRowIndex, 2);
         XField oChannelSpacingField = TableDataStructure.getBandPlanField(p_nRowIndex, 3);
         XField oOffsetField = TableDataStructure.getBandPlanField(p_nRowIndex, 4);
         XField oChannelTypeField = TableDataStructure.getBandPlanField(p_nRowIndex, 7);
         
         p_BandPlanElement.m_nEnabled = Integer.parseInt(oEnabled.get_current_value());
         p_BandPlanElement.m_nBaseFrequency = ValidationUtilities.frequencyToInt(oBaseFrequencyField.get_current_value());
         p_BandPlanElement.m_nChannelSpacing = ValidationUtilities.channelSpacingToInt(oChannelSpacingField.get_current_value());
         p_BandPlanElement.m_nOffset = ValidationUtilities.offsetToInt(oOffsetField.get_current_value());
         p_BandPlanElement.m_nChannelType = Integer.parseInt(oChannelTypeField.get_current_value());
         m_oLogger.exit("getBandPlanParameters");
         }
   }
