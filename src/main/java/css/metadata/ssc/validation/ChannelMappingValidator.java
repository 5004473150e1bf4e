package css.metadata.ssc.validation;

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

//*************************************************************************************
// ChannelMappingValidator class.
//       
// This class is used to perform validations on channel mapping (channels, rx/tx 
// frequencies, channel type and assignment type)
//*************************************************************************************
 
public class ChannelMappingValidator implements CssConstants, Constants
 {
  //***********************************************************************************
  // Private flat fields
  //***********************************************************************************
  private static final CssLogger LOG = CssLogger.getCssLogger(ChannelMappingValidator.class);
  
  //**************************************************************************
  // The constructor for this class does nothing
  //**************************************************************************
  /**
   *  The constructor for this class does nothing.
   */
  public ChannelMappingValidator()
   {
   }

  //**************************************************************************
  // This method performs the validation of the channel mapping (channels, 
  // rx/tx frequencies, channel type and assignment type), and reports 
  // and error if invalid data has been found.
  //
  // [in] - p_sCaller - String - A string indicating who invoked this method.
  //
  // returns a boolean: true  - The channel mapping is correct.
  //                    false - there is at least one invalid entry in the
  //                            channel mapping.
  // 
  //**************************************************************************
  /**
   * This method performs the validation of the channel mapping (channels, 
   * rx/tx frequencies, channel type and assignment type), and reports 
   * and error if invalid data has been found.
   * 
   * @param  p_sCaller A string indicating who invoked this method.
   * 
   * @return boolean
   */
  public static boolean validateChannelMapping(String p_sCaller)
   {
    // [0]: channel number, [1]: error message
    Object oError;
    // Becomes false on any per-channel failure; the popup result can later turn it back to true.
    boolean bResult = true;
    Vector oErrors;
    int nChannel, nConfiguredChannels = 0;
    CommonChannelMappingValidator.BandPlanElement oElement2, oElement3, oElement4, oElement5;
    XField oTempElement1, oTempElement2, oTempElement3;
    XField oTempField;
    CommonChannelMappingValidator.ChannelInfo oChannelInfo;
    String sError = null;
    CommonChannelMappingValidator oChannelMapping ;
    ChannelMappingValidationPopup oPopup ;
        
    LOG.enter("validateChannelMapping", new Object[] {p_sCaller});
   
    oErrors = new Vector();

    // For each channel
    for(nChannel = 1; nChannel <= 30; nChannel++)
     {
      // Test whether it is enabled before performing the validation
      oTempField = TableDataStructure.getChannelField(nChannel, 1);

      // Only configured channels are validated and counted; the others are skipped entirely.
      if (oTempField.get_current_value().equalsIgnoreCase(ScChannelConstants.STRING_CONFIGURED))
       {
        nConfiguredChannels++;

        oChannelInfo = null;
        oElement2 = null;
        oElement3 = null;
        oElement4 = null; 
              
        // Create the BandPlanElements for the channel being processed. 4 elements are 
        // possible as the channel rx/tx frequencies can make reference to the implicit 
        // and/or explicit parts.
        
        try
         {
          // Initialize channel mapping attributes so that the channel can be validated
          oTempField = TableDataStructure.getChannelField(nChannel, 13);
          oTempElement1 = TableDataStructure.getChannelField(nChannel, 14);
          oTempElement2 = TableDataStructure.getChannelField(nChannel, 18);
          oTempElement3 = TableDataStructure.getChannelField(nChannel, 19);
          oChannelInfo = new CommonChannelMappingValidator.ChannelInfo();
          // Field 19 set to 2 means two slots (channel type 2); any other number counts as type 1,
          // while a non-numeric value goes to the catch below.
          oChannelInfo.m_nChannelType = (2 == Integer.parseInt(oTempElement3.get_current_value())) ? 2 : 1;
          oChannelInfo.m_nTxFrequency = ValidationUtilities.frequencyToInt(oTempField.get_current_value());
          oChannelInfo.m_nRxFrequency = ValidationUtilities.frequencyToInt(oTempElement1.get_current_value());
          // Assignment type 2 is Explicit, matching ASSIGNMENT_TYPE_LIST in ChannelFormViewMaker.
          oChannelInfo.m_bExplicit = oTempElement2.get_current_value().equalsIgnoreCase("2") ;
          oElement2 = null;
          oElement3 = null;
          oElement5 = null;
        
          // Obtain its implicit band plan entry from the table
          oElement4 = new CommonChannelMappingValidator.BandPlanElement();
          // The implicit entry (type 0) is always built; the second-slot entry (oElement5) is
          // built only for type 2 channels.
          getBandPlanParameters(oElement4, Integer.parseInt(TableDataStructure.getChannelField(nChannel, 16).get_current_value()));
          oElement4.m_nBandPlanType = 0;
      
          if (2 == oChannelInfo.m_nChannelType)
           {
            oElement5 = new CommonChannelMappingValidator.BandPlanElement();
            getBandPlanParameters(oElement5, Integer.parseInt(TableDataStructure.getChannelField(nChannel, 22).get_current_value()));
            oElement5.m_nBandPlanType = 0;        
           }
          
          // Check whether using both implicit and explicit band plan
          if (true == oChannelInfo.m_bExplicit)
           {
            // Obtain its explicit band plan parameters
            oElement3 = new CommonChannelMappingValidator.BandPlanElement();
            // Explicit entries come from fields 17 and 25, the Rx band plan columns, and are
            // tagged with type 1.
            getBandPlanParameters(oElement3, Integer.parseInt(TableDataStructure.getChannelField(nChannel, 17).get_current_value()));
            oElement3.m_nBandPlanType = 1;
          
            if (2 == oChannelInfo.m_nChannelType)
             {
              oElement2 = new CommonChannelMappingValidator.BandPlanElement();
              getBandPlanParameters(oElement2, Integer.parseInt(TableDataStructure.getChannelField(nChannel, 25).get_current_value()));
              oElement2.m_nBandPlanType = 1;        
             }
           }          
         }
        catch(Exception oException)
         {
          // Any parse failure above records an error for this channel and skips to the next one,
          // so a single bad row does not stop the others from being validated.
          LOG.error("validateChannelMapping - unexpected condition "
              + "while converting to numeric values!", oException);
          
          bResult = false;

          // Unable to validate the ota channel number
          // Add the current channel number + error message to the errors vector
          oError = new String[2];
          ((String[]) oError)[0] = String.valueOf(nChannel);
          ((String[]) oError)[1] = "Unable to perform validations due to invalid field values";
          oErrors.add(oError);

          // Check next channel
          continue;
         }

        // Type 1 uses the FDMA validators and type 2 the TDMA ones; together with m_bExplicit this
        // picks one of the four factory calls.
        oChannelMapping = null;

        // Check if channel assignment type Explicit or implicit 
        if( false == oChannelInfo.m_bExplicit )
         {
          // Check if FDMA or TDMA implicit mapping validation is required
          if( 1 == oChannelInfo.m_nChannelType )
           {
            // FDMA implicit Mapping Validation
            oChannelMapping =
                              IvdChannelMappingFactory.createFdmaImplicitMappingValidation(oChannelInfo, oElement4);
           }
          else
           {
            // TDMA implicit Mapping Validation
            oChannelMapping =
                              IvdChannelMappingFactory.createTdmaImplicitMappingValidation(oChannelInfo, oElement4, oElement5);
           }  
         }
        else
         {
          // Check if FDMA or TDMA explicit mapping validation is required
          if( 1 == oChannelInfo.m_nChannelType )
           {
            // FDMA explicit Mapping Validation 
            oChannelMapping =
                              IvdChannelMappingFactory.createFdmaExplicitMappingValidation(oChannelInfo, oElement4, oElement3);
           }
          else
           {
            // TDMA explicit Mapping Validation
            oChannelMapping =
                              IvdChannelMappingFactory.createTdmaExplicitMappingValidation(oChannelInfo, oElement4, oElement5, oElement3, oElement2);
           }                    
         }

        sError = null;

        // Perform channel mapping validation
        if ( (sError = oChannelMapping.validate()) != null )
         {
          // A non-null string from validate() is the error text and is passed on to the popup.
          bResult = false;

          // Unable to validate the ota channel number
          // Add the current channel number + error message to the errors vector
          oError = new String[2];
          ((String[]) oError)[0] = String.valueOf(nChannel);
          ((String[]) oError)[1] = sError;
          oErrors.add(oError);

          LOG.error(new StringBuilder(64).
              append("validateChannelMapping - channel mapping error; channel:").
              append(((String[]) oError)[0]).
              append(" ").append(sError).toString());
         }

        else
         {
          if( false == oChannelInfo.m_bExplicit )
           {
            // For implicit assignment the Rx OTA channel numbers mirror the Tx ones, so slots 3 to
            // 5 copy slots 0 to 2 before being written back.
            oChannelInfo.m_tabOtaChannelNumbers[3] = oChannelInfo.m_tabOtaChannelNumbers[0]; 
            oChannelInfo.m_tabOtaChannelNumbers[4] = oChannelInfo.m_tabOtaChannelNumbers[1]; 
            oChannelInfo.m_tabOtaChannelNumbers[5] = oChannelInfo.m_tabOtaChannelNumbers[2]; 

           }
          // Complete initialization of the ota tx channel info and put it in the
          // table
          CSSUtilities.setFieldValue(TableDataStructure.getChannelField(nChannel, 12),
                                     Integer.toString(oChannelInfo.m_tabOtaChannelNumbers[0]));
          // Results go back into the table only when validation passes: slots 0 to 2 go to Tx
          // fields 12, 20 and 21, and slots 3 to 5 to Rx fields 15, 23 and 24.
          CSSUtilities.setFieldValue(TableDataStructure.getChannelField(nChannel, 20),
                                     Integer.toString(oChannelInfo.m_tabOtaChannelNumbers[1]));
          CSSUtilities.setFieldValue(TableDataStructure.getChannelField(nChannel, 21),
                                     Integer.toString(oChannelInfo.m_tabOtaChannelNumbers[2]));        

          // Complete initialization of the ota rx channel info and put it in the
          // table
          CSSUtilities.setFieldValue(TableDataStructure.getChannelField(nChannel, 15),
                                     Integer.toString(oChannelInfo.m_tabOtaChannelNumbers[3]));
          CSSUtilities.setFieldValue(TableDataStructure.getChannelField(nChannel,23),
                                     Integer.toString(oChannelInfo.m_tabOtaChannelNumbers[4]));
          CSSUtilities.setFieldValue(TableDataStructure.getChannelField(nChannel,24),
                                     Integer.toString(oChannelInfo.m_tabOtaChannelNumbers[5]));
         }         
       }
     }

    // On errors, the popup decides the final result through what the user answers.
    if(false == bResult)
     {
      // Initialize the pop-up for validation errors and display it
      oPopup = new ChannelMappingValidationPopup(p_sCaller, nConfiguredChannels, oErrors);
      bResult = oPopup.showPopup();
     }
    else if(0 == nConfiguredChannels && p_sCaller.equalsIgnoreCase("write configuration to device"))
     {
      // Having no configured channels is an error only when writing to the device; any other
      // caller gets true.
      PnmDialog.error(EngineUtilities.getMainApplicationWindow(),
                       "No Channels Are Currently Configured For The Site.\n" +
                       "Please Make Sure That Channels Are Properly Configured\n" +
                       "Before Writing To The Site Controller.");
      bResult = false;
     }
    
    LOG.exit("validateChannelMapping", Boolean.toString(bResult));  
     
    return(bResult);
   }

  //**************************************************************************
  // This method gets the values corresponding to an entry in the implicit or 
  // explicit band plan. These values are then used to initialize a BandPlanElement
  // which will be used by whatever method/class/module needs to perform 
  // validations on this band plan entry.
  //
  // p_oElement: A reference to the BandPlanElement which is to be initialized
  //             using the data from this implicit or explicit band plan entry.
  // 
  // p_nElement: The number of the element whose values are to be retrieved.
  //*************************************************************************************
  /**
   * This method gets the values corresponding to an entry in the implicit or 
   * explicit band plan. These values are then used to initialize a BandPlanElement
   * which will be used by whatever method/class/module needs to perform 
   * validations on this band plan entry.<p>
   *
   * p_oElement - A reference to the BandPlanElement which is to be initialized
   *             using the data from this implicit or explicit band plan entry.
   *
   * p_nElement - The number of the element whose values are to be retrieved.
   */
  private static void getBandPlanParameters(CommonChannelMappingValidator.BandPlanElement p_oElement, 
                                            int p_nElement)
   {
    
    LOG.enter("getBandPlanParameters", new Object[] {p_oElement, 
        Integer.toString(p_nElement)});
    
    XField oEnabled;
    XField oBaseFrequency;
    XField oChannelSpacing;
    XField oOffset;
    XField oChannelType;
    
    // The band plan table is read by element row, using columns 1 to 4 and 7.
    oEnabled = TableDataStructure.getBandPlanField(p_nElement, 1);
    oBaseFrequency = TableDataStructure.getBandPlanField(p_nElement, 2);
    oChannelSpacing = TableDataStructure.getBandPlanField(p_nElement, 3);
    oOffset = TableDataStructure.getBandPlanField(p_nElement, 4);
    oChannelType = TableDataStructure.getBandPlanField(p_nElement, 7);

    // The enabled flag and channel type must be plain integers; a non-numeric value throws and
    // ends up in the caller's catch.
    p_oElement.m_nEnabled = Integer.parseInt(oEnabled.get_current_value());
    p_oElement.m_nBaseFrequency = ValidationUtilities.frequencyToInt(oBaseFrequency.get_current_value());
    p_oElement.m_nChannelSpacing = ValidationUtilities.channelSpacingToInt(oChannelSpacing.get_current_value());
    p_oElement.m_nOffset = ValidationUtilities.offsetToInt(oOffset.get_current_value());
    p_oElement.m_nChannelType = Integer.parseInt(oChannelType.get_current_value());
    
    LOG.exit("getBandPlanParameters");
    
   }
  
 }
  
//*************************************************************************************
// End of class ChannelMappingValidator
//*************************************************************************************
