/*
 * Reacts to a change of the site or cabinet RMC attenuation field in the lss_configuration window
 * by copying the typed value into its paired combo box field, or by reverting the typed field to
 * the combo box value when the input is not a whole number from 0 to 31. When the RMC
 * configuration is the expandable site subsystem and the window is not being populated, it then
 * works out the system gain from both attenuations and the band of the channel's receive
 * frequency. The static map set up by the constructor pairs each attenuation field with its combo
 * box. The value returned by compute is the same fixed array every time; all its effects go
 * through the field setters.
 */
package css.metadata.lss.validation;

import css.core.util.CSSUtilities;
import css.core.util.CssConstants;
import css.metadata.common.validation.ValidationUtilities;

import java.util.HashMap;
import java.util.Vector;

import pnm.config.configwindow.ComputationIfc;
import pnm.config.configwindow.XField;
import pnm.config.configwindow.XWindow;
import pnm.config.misc.Constants;
import pnm.util.Audit;

/**
 * Class for LSS RMC attenuation validation.
 */
public class LssRMCAttenuationValidation implements ComputationIfc, CssConstants, Constants
{
   /** The file name that will appear in logs */
   private static final String FILE = "LssRMCAttenuationValidation";

   /** The attenuation field name mapped to the attenuation combo box field name */
   private static final HashMap dependentFields = new HashMap(2, 1f);

   /**
    * Fills the shared static map; putting the same two keys again on each construction leaves the
    * map as it was.
    */
   public LssRMCAttenuationValidation()
   {
      /* init dependent fields */
      dependentFields.put(LssConstants.SITE_RMC_ATTENUATION_FIELD, LssConstants.BR_SITE_RMC_ATTENUATIONN_FIELD);
      dependentFields.put(LssConstants.CABINET_RMC_ATTENUATION_FIELD, LssConstants.BR_CABINET_RMC_ATTENUATION_FIELD);
   }

   /**************************************
    * Computes new value. <br>
    * return value:
    * Object array.
    * <ol>
    * <li> Boolean : True -> Cell Visible
    *       False -> Cell Disabled
    * <li> String : new value of field
    * <li> Integer : PnmWidgetConstants(cell color)
    * </ol>
    * @param fieldValueList           the changed field value
    * @param givenWindow              dynfield
    * @return Object array
    */
   public Object[] compute(Vector fieldValueList, Object givenWindow)
   {
      Audit.audit(1009, FILE, "Enter compute(): fieldValueList = " +
         fieldValueList + ", givenWindow = " + givenWindow);
      try
      {
         String fieldName = null;
         String newValue  = null;
         String origAttenuation = LssConstants.RMC_ATTENUATION_NOT_APPLICABLE_VALUE;
         int attenuation = Integer.parseInt(origAttenuation);
         String dependentField = null;
         // Walks name/value pairs: the read at the next line moves i onto the value, and the loop
         // header then steps past it. For the list [x, "5", site_rmc_attenuation, "7"], the name
         // is read at 0 and 2, and the loop stops with newValue "7".
         for (int i = 0; i < fieldValueList.size(); i++)
         {
            fieldName = (String) fieldValueList.elementAt(i++);
            if (i < fieldValueList.size())
            {
               /* if field is a dependent field */
               dependentField = (String) dependentFields.get(fieldName);
               if (dependentField != null)
               {
                  newValue = (String) fieldValueList.elementAt(i);
                  break;
               }
            }
            else
            {
               // A name with no value after it ends the scan, so dependentField stays null and
               // nothing is changed.
               break;
            }
         }

         if (dependentField != null)
         {
            /* get RMC attenuation field */
            XField attenuationField = CSSUtilities.getField(LssConstants.LSS_CONFIG_WINDOW, fieldName);
            /* get RMC attenuation combo box field */
            XField dependentXField = CSSUtilities.getField(LssConstants.LSS_CONFIG_WINDOW, dependentField);
            String  currentDependentValue = dependentXField.get_current_value();

            // A field in state 0 whose text is "Not Applicable" stores the sentinel "32" in the
            // combo box; every other value has to parse as a number.
            if ((attenuationField.get_field_state() == 0) &&
                newValue.equals(LssConstants.RMC_NOT_APPLICABLE_STRING))
            {
               CSSUtilities.setFieldCurrentValue(dependentXField, LssConstants.RMC_ATTENUATION_NOT_APPLICABLE_VALUE);
            }
            else
            {
               try
               {
                  attenuation = Integer.parseInt(newValue);
                  /* attenuation must be within 0..31 */
                  if (attenuation < 0 ||
                      attenuation > 31)
                  {
                     // A value out of range is sent to the same revert path as text that does not
                     // parse.
                     throw new Exception();
                  }
                  /* set the combo box field current value to attenuation */
                  CSSUtilities.setFieldCurrentValue(dependentXField, newValue);
               }
               catch (Exception e)
               {
                  /* set the attenuation field current value to the combo box current value */
                  if (currentDependentValue.equals(LssConstants.RMC_ATTENUATION_NOT_APPLICABLE_VALUE))
                  {
                     // The sentinel "32" in the combo box is shown as "Not Applicable" in the
                     // attenuation field, and 32 is kept as the working attenuation.
                     CSSUtilities.setFieldCurrentValue(attenuationField, LssConstants.RMC_NOT_APPLICABLE_STRING);
                     attenuation = Integer.parseInt(origAttenuation);
                  }
                  else
                  {
                     CSSUtilities.setFieldCurrentValue(attenuationField, currentDependentValue);
                     // After a revert, the gain below uses the combo box value instead of the
                     // rejected input.
                     attenuation = Integer.parseInt(currentDependentValue);
                  }
               } // catch

               // If the RMC config, receive frequency or system gain text cannot be parsed, the
               // exception goes to the outer catch and the system gain is left as it was.
               int rmcConfig = Integer.parseInt(
                     CSSUtilities.getField(LssConstants.LSS_CONFIG_WINDOW,
                                           LssConstants.BR_RMC_CONFIG_FIELD).get_current_value());

               XWindow window = CSSUtilities.getWindow(LssConstants.LSS_CONFIG_WINDOW);

               /* get receive frequency */
               String rxFrequencyStr = CSSUtilities.getField(LssConstants.LSS_CHANNEL_WINDOW,
                                                             LssConstants.LSS_RX_FREQ_FIELD).get_current_value();
               int rxFrequency = ValidationUtilities.frequencyToInt(rxFrequencyStr);
               /* get the current value of system gain */

               XField sysGainField =
                  CSSUtilities.getField(LssConstants.LSS_CONFIG_WINDOW, LssConstants.SYSTEM_GAIN_FIELD);
               int sysGain = Integer.parseInt(sysGainField.get_current_value());

               /* save the value to compare if changed later */
               int originalSystemGain = sysGain;

               /* compute the system gain */
               if (rmcConfig == LssConstants.RMC_EXPANDABLE_SITE_SUBSYSTEM &&
                   window.get_populating_window() == 0)
               {
                  // The attenuation just edited is used as given; the attenuation that was not
                  // edited is read from its combo box.
                  int cabinetGain;
                  /* get cabinet attenuation */
                  if (fieldName.equals(LssConstants.CABINET_RMC_ATTENUATION_FIELD))
                  {
                     cabinetGain = attenuation;
                  }
                  else
                  {
                     cabinetGain = Integer.parseInt(CSSUtilities.getField(LssConstants.LSS_CONFIG_WINDOW,
                                          LssConstants.BR_CABINET_RMC_ATTENUATION_FIELD).get_current_value());
                  }
                  String siteConfigurationStr =
                     CSSUtilities.getField(LssConstants.LSS_CONFIG_WINDOW,
                                           LssConstants.BR_SITE_RMC_CONFIG_FIELD).get_current_value();
                  // With the site RMC installed, its own attenuation is taken off; when it is not
                  // installed, fixed amounts of 14 or 16 are taken off in its place.
                  if (siteConfigurationStr.equals(LssConstants.INSTALLED))
                  {
                     int siteGain;
                     /* get site attenuation */
                     if (fieldName.equals(LssConstants.SITE_RMC_ATTENUATION_FIELD))
                     {
                        siteGain = attenuation;
                     }
                     else
                     {
                        siteGain = Integer.parseInt(CSSUtilities.getField(LssConstants.LSS_CONFIG_WINDOW,
                                       LssConstants.BR_SITE_RMC_ATTENUATIONN_FIELD).get_current_value());
                     }

                     /* set the system gain according to the RMC attenuation values */
                     if (LssConstants.isFreqIn700RxRange(rxFrequency) || LssConstants.isFreqIn800RxRange(rxFrequency))
                     {
                        // For example, a receive frequency in the 800 band with site 4 and cabinet
                        // 6 gives 26 - 4 - 6 = 16.
                        sysGain = 26 - siteGain - cabinetGain;
                     }
                     else if (rxFrequency == 0)
                     {
                        // A receive frequency of 0 is handled the same way as the 700 and 800
                        // bands.
                        sysGain = 26 - siteGain - cabinetGain;
                     }
                     else if (LssConstants.isFreqInUHFRxRange(rxFrequency))
                     {
                        // UHF starts from 29: site 4 and cabinet 6 give 19.
                        sysGain = 29 - siteGain - cabinetGain;
                     }
                     else
                     {
                        // A frequency in no known band, VHF included, keeps the old gain and is
                        // written to the audit log.
                        Audit.audit(1001, FILE, "Error in computing dependency " +
                           "for field: " + fieldName + ", frequency: " + rxFrequencyStr);
                     }
                  }
                  else
                  {
                     // Unlike the installed branch, a frequency in no known band here keeps the
                     // old gain without an audit entry.
                     if (LssConstants.isFreqIn700RxRange(rxFrequency) || LssConstants.isFreqIn800RxRange(rxFrequency))
                     {
                        // With cabinet 6 this gives 26 - 14 - 6 = 6.
                        sysGain = 26 - 14 - cabinetGain;
                     }
                     else if (rxFrequency == 0)
                     {
                        sysGain = 26 - 14 - cabinetGain;
                     }
                     else if (LssConstants.isFreqInUHFRxRange(rxFrequency))
                     {
                        // With cabinet 6 this gives 29 - 16 - 6 = 7.
                        sysGain = 29 - 16 - cabinetGain;
                     }
                  }

                  /* set new system gain value if different than original value */
                  if (sysGain != originalSystemGain)
                  {
                     // The field is written only when the gain changed, so an unchanged gain
                     // causes no field update.
                     CSSUtilities.setFieldCurrentValue(sysGainField, (new Integer(sysGain)).toString());
                  }
               } // if (rmcConfig == 3 && window.get_populating_window() == 0)
            }
         } // if (dependentField != null)
      }
      catch (Exception e)
      {
         Audit.audit(1001, FILE, "Error in computing dependency " +
            "for field " + fieldValueList.get(0) + ", exception: " + e.toString());
      }
      // Built after the try/catch, so the same {FALSE, "N/A", 0} is returned whether the method
      // succeeded or failed.
      Object[] result = {Boolean.FALSE, "N/A", new Integer(0)};
      Audit.audit(1010, FILE, "Exit compute()");
      return result;
   }
}
