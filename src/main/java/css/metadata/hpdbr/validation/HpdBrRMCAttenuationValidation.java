package css.metadata.hpdbr.validation;

import css.core.util.CSSUtilities;
import css.core.util.CssConstants;

import java.util.HashMap;
import java.util.Vector;

import pnm.config.configwindow.ComputationIfc;
import pnm.config.configwindow.XField;
import pnm.config.configwindow.XWindow;
import pnm.config.misc.Constants;
import pnm.util.Audit;

/**
 * Class to check whether Site RMC and Cabinet RMC attenuation values are within specified range or not.
 * If not then restores the previously stored value. Also recomputes the system gain value
 * for the RMC site subsystem configurations.
 */
public class HpdBrRMCAttenuationValidation implements ComputationIfc, CssConstants, Constants
{
  private static final String FILE = "HpdBrRMCAttenuationValidation";
  /**
   * Static and filled by every constructor call; re-putting the same two keys leaves the map
   * unchanged. Maps each UI attenuation field to its stored counterpart.
   */
  private static final HashMap dependentFields = new HashMap(2,1);
  
  public HpdBrRMCAttenuationValidation() {
      dependentFields.put(HpdBrConstants.SITE_RMC_ATTENUATION_FIELD, HpdBrConstants.BR_SITE_RMC_ATTENUATIONN_FIELD);
      dependentFields.put(HpdBrConstants.CABINET_RMC_ATTENUATION_FIELD, HpdBrConstants.BR_CABINET_RMC_ATTENUATION_FIELD);
  }
  
  /**
   * Validates the changed RMC attenuation field and updates the dependent fields.
   * The input Vector contains the field names who have changed along with their values.
   *
   * @param fieldValueList Vector containing tuples consisting of field names and values
   * @param givenWindow    Configuration window containing the field(s) triggering the computation
   * @return result array holding Boolean.FALSE, "N/A" and 0
   */
  public Object[] compute(Vector fieldValueList, Object givenWindow)
  {
    Audit.audit(1009,FILE,"Enter compute(): fieldValueList = " + fieldValueList + ", givenWindow = " + givenWindow);
    
    try 
    {
      String sourceField = null;
      String sourceFieldValue = null;
      // Defaults to 32 so the value is defined if the fallback path keeps "Not Applicable".
      int rmcAttenuationValue = Integer.parseInt(HpdBrConstants.RMC_ATTENUATION_NOT_APPLICABLE_VALUE);
      String dependentField = null;
      
      // The loop and body both advance i, so names are read at even positions and values at odd
      // ones; only the first mapped field is handled.
      for(int i = 0; i < fieldValueList.size(); i++)
      {
          sourceField = (String) fieldValueList.elementAt(i++);
        
        if(i >= fieldValueList.size())
        {
          break;
        }
        
        dependentField = (String)dependentFields.get(sourceField);
        if (dependentField != null) {
          sourceFieldValue = (String)fieldValueList.elementAt(i);    
          break;  
        }
      } //for
      
      if (dependentField != null) {
            
          XField sourceXField = CSSUtilities.getField(HpdBrConstants.HPDBR_CONFIG_WINDOW, sourceField);
          XField dependentXField = CSSUtilities.getField(HpdBrConstants.HPDBR_CONFIG_WINDOW, dependentField);
  
          // Read before any change so an invalid entry can be rolled back to the last accepted
          // value.
          String dependentFieldValue = dependentXField.get_current_value();
  
          // "Not Applicable" chosen while the field state is 0
          if(sourceXField.get_field_state() == 0 && sourceFieldValue.equals(HpdBrConstants.RMC_NOT_APPLICABLE_STRING))
          {
            CSSUtilities.setFieldCurrentValue(dependentXField, HpdBrConstants.RMC_ATTENUATION_NOT_APPLICABLE_VALUE);
          }
          // Otherwise the entered value is checked as an RMC attenuation value.
          else
          {
            try
            {
              rmcAttenuationValue = Integer.parseInt(sourceFieldValue);
              // Out-of-range values are sent to the same fallback as unparseable ones.
              if (rmcAttenuationValue < 0 || rmcAttenuationValue > 31)
              {
                // This throw will be catched on catch statement.
                throw new Exception();
              }

              // The value in field is valid one.
              CSSUtilities.setFieldCurrentValue(dependentXField, sourceFieldValue);
            }
            catch (Exception e)
            {
              // in case of invalid value
              // Setting the field to its current value(which is in dependent field).
              if(dependentFieldValue.equals(HpdBrConstants.RMC_ATTENUATION_NOT_APPLICABLE_VALUE))
              {
                // current value is not applicable.
                CSSUtilities.setFieldCurrentValue(sourceXField, HpdBrConstants.RMC_NOT_APPLICABLE_STRING);
                rmcAttenuationValue = Integer.parseInt(HpdBrConstants.RMC_ATTENUATION_NOT_APPLICABLE_VALUE);
              }
              else
              {
                CSSUtilities.setFieldCurrentValue(sourceXField, dependentFieldValue);
                // After rollback the gain is recomputed from the restored value, not the rejected
                // one.
                rmcAttenuationValue = Integer.parseInt(dependentFieldValue);
              }
            }
  
            XField rmcConfigField = CSSUtilities.getField(HpdBrConstants.HPDBR_CONFIG_WINDOW, HpdBrConstants.BR_RMC_CONFIG_FIELD);
            XWindow config = CSSUtilities.getWindow(HpdBrConstants.HPDBR_CONFIG_WINDOW);
  
            int rmcConfig = Integer.parseInt(rmcConfigField.get_current_value());
            // Gain is only recomputed when the window is not being populated, so loading stored
            // data does not overwrite the saved gain.
            if(config.get_populating_window()==0)
            {
              int val=0;
              if (rmcConfig == HpdBrConstants.RMC_SITE_SUBSYSTEM)
              {
                // Site subsystem: gain = 11 - site attenuation, e.g. attenuation 2 gives 9.
                val = 11 - rmcAttenuationValue;
              }
              else if (rmcConfig == HpdBrConstants.RMC_EXPANDABLE_SITE_SUBSYSTEM)
              {
                int cabinetAttenuationValue=0;
                int siteAttenuationValue=0;
  
                // If source field is cabinet attenuation then cabinet attenuation value is RMC value.
                if (sourceField.equals("cabinet_rmc_attenuation")) {
                  cabinetAttenuationValue = rmcAttenuationValue;
                }
                // Otherwise the stored cabinet attenuation is used.
                else {
                  XField cabinetAttenuationField = CSSUtilities.getField(HpdBrConstants.HPDBR_CONFIG_WINDOW, HpdBrConstants.BR_CABINET_RMC_ATTENUATION_FIELD);
                   cabinetAttenuationValue = Integer.parseInt(
                      cabinetAttenuationField.get_current_value());
                }
  
                XField siteRmcConfigField = CSSUtilities.getField(HpdBrConstants.HPDBR_CONFIG_WINDOW,HpdBrConstants.BR_SITE_RMC_CONFIG_FIELD);
  
                // If the site RMC is installed.
                if(siteRmcConfigField.get_current_value().equals("1"))
                {
                  // If source field is site attenuation then site attenuation value is RMC value.
                  if (sourceField.equals("site_rmc_attenuation")) {
                    siteAttenuationValue = rmcAttenuationValue;
                  }
                  // Otherwise the current site attenuation is used.
                  else {
                    siteAttenuationValue =  Integer.parseInt(CSSUtilities.getField( HpdBrConstants.HPDBR_CONFIG_WINDOW, HpdBrConstants.BR_SITE_RMC_ATTENUATIONN_FIELD).get_current_value());
                  }
                                  
                  // Expandable with site RMC: gain = 23 - site - cabinet, e.g. 1 and 10 give 12.
                  val = 23 - siteAttenuationValue - cabinetAttenuationValue;
                }
                 
                // Otherwise only the cabinet attenuation counts.
                else
                {
                  // Expandable without site RMC: gain = 13 - cabinet, e.g. 0 gives 13.
                  val = 13 - cabinetAttenuationValue;
                }
              }
              
              // setting the system gain value.
              XField sysGainField = CSSUtilities.getField(HpdBrConstants.HPDBR_CONFIG_WINDOW, HpdBrConstants.SYSTEM_GAIN_FIELD);
              int currentSysVal = Integer.parseInt(sysGainField.get_current_value());
              // Written only on change to avoid retriggering dependent computations needlessly.
              if(val!=currentSysVal)
              {
                CSSUtilities.setFieldCurrentValue(sysGainField,new Integer(val).toString());   
              }
            }
        }
      } //if (dependentField != null)
    }
    catch (Exception e)
    {
      // Throws itself if the list is empty, since get(0) is called on it.
      Audit.audit(1001,FILE,"Error in computing dependency for field " + fieldValueList.get(0) + ", exception: " + e.toString());
    }

    Object[] _result = new Object[]{Boolean.FALSE, "N/A", new Integer(0)};
    
    Audit.audit(1010,FILE,"Exit compute()");
    return _result;
  }
}
