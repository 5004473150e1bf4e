/*
 * Keeps the RMC-related fields of the configuration window consistent when the RMC configuration
 * or the site RMC configuration changes. compute does nothing while the window is populating.
 * Otherwise it scans the changed name/value pairs for the two trigger fields and fetches every
 * dependent field by name. It then branches: an RMC configuration change takes precedence over a
 * site RMC change. Installed flags, attenuation defaults and enable state are rewritten, and
 * system gain is derived from the attenuations with the same fixed offsets (11, 23, 13) that
 * HpdBrRMCAttenuationValidation uses. Failures are audited, and the same constant result is
 * returned on every path.
 */
package css.metadata.hpdbr.validation;

import css.core.util.CSSUtilities;
import css.core.util.CssConstants;

import java.util.Vector;

import pnm.config.configwindow.ComputationIfc;
import pnm.config.configwindow.XField;
import pnm.config.configwindow.XWindow;
import pnm.util.Audit;

/**
 * Updates the RMC related fields when the RMC configuration settings change.
 */
public class HpdBrRMCConfigTrigger implements ComputationIfc, CssConstants
{
  private static final String FILE = "HpdBrRMCConfigTrigger";

  /**
   * Updates the RMC attenuation, system gain and transceiver attenuation fields.
   * The input Vector contains the field names who have changed along with their values.
   *
   * @param fieldValueList Vector containing tuples consisting of field names and values
   * @param givenWindow    Configuration window containing the field(s) triggering the computation
   * @return result array holding Boolean.FALSE, "N/A" and 0
   */
  public Object[] compute(Vector fieldValueList, Object givenWindow)
  {
    Audit.audit(1009,FILE,"Enter compute(): fieldValueList = " + fieldValueList + ", givenWindow = " + givenWindow);
    // This array is never modified, so callers always receive FALSE, "N/A" and 0 whether or not
    // fields changed.
    Object[] _result = new Object[]{Boolean.FALSE, "N/A", new Integer(0)};

    XWindow config = CSSUtilities.getWindow(HpdBrConstants.HPDBR_CONFIG_WINDOW);
    // Only populating state 1 short-circuits, and it does so before any field lookup or write
    // happens.
    if(config.get_populating_window()==1)
    {
      Audit.audit(1010,FILE,"Exit compute()");
      return _result;
    }

    try {
      Object value1 = null;

      String rmcConfigValue = null;
      String siteRMCConfigValue = null;
      int i;

      // The list alternates name and value; the body's i++ plus the header's i++ advance two slots
      // per pair, so elementAt(i) is the value. For [brRMCConfigSetting, "2"] the name is read at
      // 0, the value at 1, and the loop then exits at i=2. A trailing name with no value stops the
      // scan, and a repeated name keeps its last value.
      for(i=0;i<fieldValueList.size();i++)
      {
          String fieldName = (String) fieldValueList.elementAt(i++);

          if(i>= fieldValueList.size())
          {
              break;
          }

          if(fieldName.equalsIgnoreCase(HpdBrConstants.BR_SITE_RMC_CONFIG_FIELD))
          {
              siteRMCConfigValue = (String)fieldValueList.elementAt(i);
          }
          else if(fieldName.equalsIgnoreCase(HpdBrConstants.BR_RMC_CONFIG_FIELD))
          {
              rmcConfigValue = (String)fieldValueList.elementAt(i);
          }
      } //for

      // All seven fields are resolved from the configuration window up front; if any lookup yields
      // null, its first use throws and the catch below audits the error, leaving earlier writes in
      // place.
      XField rmcConfigField = CSSUtilities.getField(HpdBrConstants.HPDBR_CONFIG_WINDOW, HpdBrConstants.BR_RMC_CONFIG_FIELD);
      XField siteRmcConfigField = CSSUtilities.getField(HpdBrConstants.HPDBR_CONFIG_WINDOW, HpdBrConstants.BR_SITE_RMC_CONFIG_FIELD);
      XField siteRmcAttenuationField = CSSUtilities.getField(HpdBrConstants.HPDBR_CONFIG_WINDOW, HpdBrConstants.SITE_RMC_ATTENUATION_FIELD);
      XField cabinetRmcConfigField = CSSUtilities.getField(HpdBrConstants.HPDBR_CONFIG_WINDOW, HpdBrConstants.BR_CABINET_RMC_CONFIG_FIELD);
      XField cabinetRmcAttenuationField = CSSUtilities.getField(HpdBrConstants.HPDBR_CONFIG_WINDOW, HpdBrConstants.CABINET_RMC_ATTENUATION_FIELD);
      XField rmcGainField = CSSUtilities.getField(HpdBrConstants.HPDBR_CONFIG_WINDOW, HpdBrConstants.SYSTEM_GAIN_FIELD);
      XField xcvrElecAttenField = CSSUtilities.getField(HpdBrConstants.HPDBR_CONFIG_WINDOW, HpdBrConstants.XCVR_ELEC_ATTEN_FIELD);

      if (rmcConfigValue != null)
      {
          // Read before the site field is overwritten; the expandable branch reads it again after
          // it forces the site field to installed, so its defaults match that setting.
          String oldValue = siteRmcConfigField.get_current_value();

          // A non-numeric setting throws into the catch; numbers other than 1, 2 and 3 match no
          // branch and change nothing.
          int valueSet=Integer.parseInt(rmcConfigValue);

          // Standalone marks both RMCs not installed with Not Applicable attenuations, resets gain
          // to 0 and leaves it editable. The transceiver attenuation goes through setFieldValue
          // rather than the compare-first helper.
          if(valueSet ==HpdBrConstants.RMC_BASE_RADIO_STANDALONE)
          {
              setFieldCurrentValue(siteRmcConfigField, HpdBrConstants.NOT_INSTALLED);
              CSSUtilities.disableField(siteRmcConfigField);
              CSSUtilities.disableField(siteRmcAttenuationField);
              setFieldCurrentValue(siteRmcAttenuationField, HpdBrConstants.RMC_NOT_APPLICABLE_STRING);
              
              CSSUtilities.disableField(cabinetRmcConfigField);
              setFieldCurrentValue(cabinetRmcConfigField, HpdBrConstants.NOT_INSTALLED);
              CSSUtilities.disableField(cabinetRmcAttenuationField);
              setFieldCurrentValue(cabinetRmcAttenuationField, HpdBrConstants.RMC_NOT_APPLICABLE_STRING);
              
              setFieldCurrentValue(rmcGainField,(new Integer(0)).toString());
              CSSUtilities.enableField(rmcGainField);
              
              CSSUtilities.setFieldValue(xcvrElecAttenField,(new Integer(2)).toString());
          }
          else if(valueSet ==HpdBrConstants.RMC_SITE_SUBSYSTEM)
          {
              // Site subsystem locks the site RMC as installed and makes the site attenuation
              // editable, defaulting it to 2.
              setFieldCurrentValue(siteRmcConfigField, HpdBrConstants.INSTALLED);
              CSSUtilities.disableField(siteRmcConfigField);
              setFieldCurrentValue(siteRmcAttenuationField, (new Integer(2)).toString());
              CSSUtilities.enableField(siteRmcAttenuationField);

              setFieldCurrentValue(cabinetRmcConfigField, HpdBrConstants.NOT_INSTALLED);
              CSSUtilities.disableField(cabinetRmcConfigField);
              CSSUtilities.disableField(cabinetRmcAttenuationField);
              setFieldCurrentValue(cabinetRmcAttenuationField, HpdBrConstants.RMC_NOT_APPLICABLE_STRING);

              // Gain is computed from the field's value as read back, not the constant just
              // written; with the default it is 11 - 2 = 9.
              int tmp = 11 - Integer.parseInt(siteRmcAttenuationField.get_current_value());
              setFieldCurrentValue(rmcGainField,(new Integer(tmp)).toString());
              CSSUtilities.disableField(rmcGainField);
              CSSUtilities.setFieldValue(xcvrElecAttenField,(new Integer(7)).toString());
          }
          else if(valueSet ==HpdBrConstants.RMC_EXPANDABLE_SITE_SUBSYSTEM)
          {

              // The site RMC is forced to installed but left editable, so the INSTALLED branch
              // below applies whenever that write took effect.
              setFieldCurrentValue(siteRmcConfigField, HpdBrConstants.INSTALLED);
              CSSUtilities.enableField(siteRmcConfigField);
              oldValue = siteRmcConfigField.get_current_value();
              if (oldValue.equals(HpdBrConstants.INSTALLED))
              {
                  // With defaults site 1 and cabinet 10, gain becomes 23 - 1 - 10 = 12.
                  setFieldCurrentValue(siteRmcAttenuationField, (new Integer(1)).toString());
                  setFieldCurrentValue(cabinetRmcAttenuationField, (new Integer(10)).toString());
                  CSSUtilities.enableField(siteRmcAttenuationField);

                  int tmp = 23 - Integer.parseInt(siteRmcAttenuationField.get_current_value()) - Integer.parseInt(cabinetRmcAttenuationField.get_current_value());
                  setFieldCurrentValue(rmcGainField,(new Integer(tmp)).toString());
              }
              // as soon Site rmc is not installed then Site RMC Attenuation becomes not applicable.
              else if(oldValue.equals(HpdBrConstants.NOT_INSTALLED)) {
                  // Cabinet attenuation defaults to 0 here, so gain is 13 - 0 = 13.
                  setFieldCurrentValue(cabinetRmcAttenuationField, (new Integer(0)).toString());
                  CSSUtilities.disableField(siteRmcAttenuationField);
                  setFieldCurrentValue(siteRmcAttenuationField, HpdBrConstants.RMC_NOT_APPLICABLE_STRING);

                  int tmp = 13 - Integer.parseInt(cabinetRmcAttenuationField.get_current_value());
                  setFieldCurrentValue(rmcGainField,(new Integer(tmp)).toString());
              }
              // In expandable mode the cabinet RMC is always installed and locked, its attenuation
              // stays editable and gain is locked, since gain is derived.
              CSSUtilities.disableField(cabinetRmcConfigField);
              setFieldCurrentValue(cabinetRmcConfigField, HpdBrConstants.INSTALLED);

              CSSUtilities.enableField(cabinetRmcAttenuationField);

              CSSUtilities.disableField(rmcGainField);
              CSSUtilities.setFieldValue(xcvrElecAttenField,(new Integer(7)).toString());

          }
      }
      else if(siteRMCConfigValue!=null)
      {
          // A site RMC change is handled only when no RMC configuration pair came in the same
          // list; the mode is read from the field's current value. Standalone (1) falls through
          // untouched.
          int configValue = Integer.parseInt(rmcConfigField.get_current_value());
          if(configValue == HpdBrConstants.RMC_SITE_SUBSYSTEM)
          {
              // In site subsystem mode only an INSTALLED value acts, resetting site attenuation to
              // 2 and gain to 11 - 2 = 9; NOT_INSTALLED changes nothing here.
              if(siteRMCConfigValue.equals(HpdBrConstants.INSTALLED))
              {
                  setFieldCurrentValue(siteRmcAttenuationField,(new Integer(2)).toString());
                  CSSUtilities.enableField(siteRmcAttenuationField);

                  setFieldCurrentValue(cabinetRmcConfigField,HpdBrConstants.NOT_INSTALLED);
                  CSSUtilities.disableField(cabinetRmcAttenuationField);
                  setFieldCurrentValue(cabinetRmcAttenuationField,HpdBrConstants.RMC_NOT_APPLICABLE_STRING);

                  int tmp = 11 -
                            Integer.parseInt(siteRmcAttenuationField.get_current_value());
                  setFieldCurrentValue(rmcGainField,(new Integer(tmp)).toString());
                  CSSUtilities.disableField(rmcGainField);
              }
          }
          else if(configValue == HpdBrConstants.RMC_EXPANDABLE_SITE_SUBSYSTEM)
          {
              // Same defaults as the expandable branch above: installed gives 23 - 1 - 10 = 12,
              // not installed gives 13 - 0 = 13. The transceiver attenuation and the cabinet
              // config's enable state are left as they are.
              if(siteRMCConfigValue.equals(HpdBrConstants.INSTALLED))
              {
                  setFieldCurrentValue(siteRmcAttenuationField,(new Integer(1)).toString());
                  CSSUtilities.enableField(siteRmcAttenuationField);
                  setFieldCurrentValue(cabinetRmcAttenuationField,(new Integer(10)).toString());

                  int tmp = 23 -
                            Integer.parseInt(siteRmcAttenuationField.get_current_value()) -
                            Integer.parseInt(cabinetRmcAttenuationField.get_current_value());
                  setFieldCurrentValue(rmcGainField,(new Integer(tmp)).toString());
              }
              else if(siteRMCConfigValue.equals(HpdBrConstants.NOT_INSTALLED))
              {
                  setFieldCurrentValue(cabinetRmcAttenuationField,(new Integer(0)).toString());

                  CSSUtilities.disableField(siteRmcAttenuationField);
                  setFieldCurrentValue(siteRmcAttenuationField,HpdBrConstants.RMC_NOT_APPLICABLE_STRING);
                  int tmp = 13 -
                            Integer.parseInt(cabinetRmcAttenuationField.get_current_value());

                  setFieldCurrentValue(rmcGainField,(new Integer(tmp)).toString());
              }
              setFieldCurrentValue(cabinetRmcConfigField,HpdBrConstants.INSTALLED);
              CSSUtilities.enableField(cabinetRmcAttenuationField);
              CSSUtilities.disableField(rmcGainField);
          }

      }

    }
    catch (Exception e)
    {
      Audit.audit(1001,FILE,"Error in computing dependency for fields: " + fieldValueList.get(0) +
                                   ", " + ", exception: " + e.toString());
    }

    Audit.audit(1010,FILE,"Exit compute()");
    return _result;
  }

  /**
   * Writes through CSSUtilities only when the current value differs ignoring case, so "not
   * applicable" already in the field counts as equal to "Not Applicable" and is not rewritten.
   */
  private void setFieldCurrentValue(XField field, String value)
  {
    Audit.audit(1009,FILE,"Enter setFieldCurrentValue: field = " + field + ", value = " + value);
    if (!field.get_current_value().equalsIgnoreCase(value)) {
        CSSUtilities.setFieldCurrentValue(field, value);
    }
    Audit.audit(1010,FILE,"Exit setFieldCurrentValue()");
  }

}
