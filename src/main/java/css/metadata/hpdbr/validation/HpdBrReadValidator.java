/*
 * After a device read, waits for the channel and configuration windows, re-applies the illegal
 * carrier determination field and refires its dependencies, then sets channel field enablement
 * from the auto-calculate flag and the exciter frequency. validate then calls updateRMCFields,
 * which copies each saved RMC value into its field when the current value differs, and enables or
 * disables the site RMC setting, the site and cabinet attenuation fields and system gain according
 * to the RMC configuration setting. Both methods catch any exception and only audit it, so
 * validate returns true whatever happens.
 */
package css.metadata.hpdbr.validation;

import css.core.util.CSSUtilities;
import css.core.util.CssConstants;
import css.metadata.common.validation.ValidationUtilities;

import pnm.config.configwindow.XField;
import pnm.config.deviceIfc.ObjectValidatorIfc;
import pnm.config.misc.Constants;
import pnm.util.Audit;

/**
 * For CSS.
 */

public class HpdBrReadValidator implements ObjectValidatorIfc, CssConstants, Constants
{

	// Holds the file name.
	private final String FILE = "HpdBrReadValidator";


	//------------------------------------------------------------------------------
	// FUNCTION: validate
	// DESC: Refreshes the channel and configuration fields after a read.
	//------------------------------------------------------------------------------
	public boolean validate(Object[] given_accumulatedFormulaValue)
	{
		// Entering the function.
		Audit.audit(1009, FILE,
		"Enter validate(): args = " + given_accumulatedFormulaValue);
		
		// Any exception here, such as a null field or a parse failure, skips every remaining step,
		// including updateRMCFields, and is only logged.
		try
		{
			
			// Wait for the Channel window to be ready.
			CSSUtilities.waitForWindowReady("hpdbr_channel");
			
			// Wait for the Configuration window to be ready.
			CSSUtilities.waitForWindowReady("hpdbr_configuration");
			
			// Refire the dependencies on the illegal carrier field.
			XField illeagalCarrierField = CSSUtilities.getField("hpdbr_configuration",
				"hpdbr_illegal_carrier_determination");
			// Setting the field to its own current value before refiring makes dependent fields
			// recompute from the value just read.
			CSSUtilities.setFieldValue(illeagalCarrierField, 
				illeagalCarrierField.get_current_value());
			CSSUtilities.refireDependencies("hpdbr_configuration", 
				"hpdbr_illegal_carrier_determination");
			
			// Wait for the Channel window to be ready.
			CSSUtilities.waitForWindowReady("hpdbr_channel");
			
			// Get the channel fields.
			XField exciterFreqField = CSSUtilities.getField("hpdbr_channel",
				"brExciterTxFreq");
			XField receiverFreqField = CSSUtilities.getField("hpdbr_channel",
				"brReceiverRxFreq");
			XField autocalculateField = CSSUtilities.getField("hpdbr_channel",
				"hpdbr_autocalculate_freq");
			
			// Parsed before the null check below, so an unparsable exciter value aborts the rest
			// of the method through the catch.
			int exciterFreq = ValidationUtilities.frequencyToInt(
					exciterFreqField.get_current_value());
			
			// receiverFreqField is not checked for null here and is used only when the
			// auto-calculate value is 1.
			if (autocalculateField != null)
			{
			int autocalculate_freq = Integer.parseInt(autocalculateField.get_current_value());
			
				// A value of 1 means the receiver frequency is calculated, so the field is locked;
				// no branch re-enables it here.
				if(autocalculate_freq == 1)
				{
					CSSUtilities.disableField(receiverFreqField);
				}
			
				// The auto-calculate field is enabled only for an exciter frequency in the 800 or
				// 700 Tx range; otherwise its state is left unchanged.
				if(HpdBrConstants.isFreqIn800TxRange(exciterFreq) || 
					HpdBrConstants.isFreqIn700TxRange(exciterFreq))
				{
					CSSUtilities.enableField(autocalculateField);
				}
			}
			
			// Make sure RMC fields are updated after read operation.
			updateRMCFields();
			
		}
		catch (Exception e)
		{
			Audit.audit(1002, FILE, e.toString() + " : While waiting for read Validation "
							+ "to be completed");
		}
		
		// Exiting the function.
		Audit.audit(1010, FILE, "Exit validate()");
		// Returns true even when the work above failed.
		return true;
	}
	
	
	//-----------------------------------------------------------------------------
	// FUNCTION: updateRMCFields()
	// DESC: Update the RMC fields with the saved values.
	//-----------------------------------------------------------------------------
	private void updateRMCFields()
	{
		Audit.audit(1009, FILE,
		"Enter updateRMCFields()");
		try
		{
			XField rmcCfgSetting = CSSUtilities.getField("hpdbr_configuration", 
				"brRMCConfigSetting");
			// The saved value is cast to String so it can be compared with the current value and
			// parsed; a non-numeric value throws into the catch.
			String rmcCfgSettingValue = (String)rmcCfgSetting.get_saved_value();
			// This setting decides enablement below: 3 enables the site setting and cabinet
			// attenuation, 2 or 3 can enable site attenuation, and 1 enables system gain.
			int rmcCfgSettingsEnum = Integer.parseInt(rmcCfgSettingValue);
			
			XField siteRmcCfgSetting = CSSUtilities.getField("hpdbr_configuration", 
				"brSiteRMCConfigSetting");
			String siteRmcCfgSettingValue = (String)siteRmcCfgSetting.get_saved_value();
			
			XField siteRmcAttenuation = CSSUtilities.getField("hpdbr_configuration", 
				"site_rmc_attenuation");
			XField rbsiteRmcAttenuation = CSSUtilities.getField("hpdbr_configuration", 
				"brSiteRMCAttenuation");
			String rbsiteRmcAttenuationValue = (String)rbsiteRmcAttenuation.get_saved_value();
			
			XField rbRMCConfigSetting = CSSUtilities.getField("hpdbr_configuration", 
				"brRMCConfigSetting");
			String rbRMCConfigSettingValue = (String)rbRMCConfigSetting.get_saved_value();
			
			XField cabinetRmcAttenuation = CSSUtilities.getField("hpdbr_configuration", 
				"cabinet_rmc_attenuation");
			XField rbcabinetRmcAttenuation = CSSUtilities.getField("hpdbr_configuration", 
				"brCabinetRMCAttenuation");
			String rbcabinetRmcAttenuationValue = (String)rbcabinetRmcAttenuation.get_saved_value();
			
			XField systemGain = CSSUtilities.getField("hpdbr_configuration", 
				"system_gain");
			XField rbrmcGain = CSSUtilities.getField("hpdbr_configuration", 
				"brRMCGain");
			String rbrmcGainValue = (String)rbrmcGain.get_saved_value();
			int rbrmcGainValueEnum = Integer.parseInt(rbrmcGainValue);
			
			XField brTxElecAtten = CSSUtilities.getField("hpdbr_configuration", 
				"brXcvrElecAtten");
			String brTxElecAttenValue = (String)brTxElecAtten.get_saved_value();
			
			// If it is HPDBR then update systyem gain and BrRBSiteRMCAttenuation and 
			// brRBCabinetRMCAttenuation fields.
			// If RMC configuration setting is NO RMC, then gray out
			// Site, Cabinet RMC attenuation fields and the System Gain.
				
			if(!(rmcCfgSetting.get_current_value()).equals(rmcCfgSettingValue))
			{
				CSSUtilities.setFieldValue(rmcCfgSetting,rmcCfgSettingValue);
			}
				
			// The site RMC setting is editable only when the RMC setting is 3.
			if(rmcCfgSettingsEnum == 3)
			{
				CSSUtilities.enableField(siteRmcCfgSetting);
			}
			else
			{
				CSSUtilities.disableField(siteRmcCfgSetting);
			}
				
			if(!(siteRmcCfgSetting.get_current_value()).equals(siteRmcCfgSettingValue))
			{
				CSSUtilities.setFieldValue(siteRmcCfgSetting, siteRmcCfgSettingValue);
			}
				
			// Uses the saved site value, not the current one, so setting 3 with a saved site value
			// of "1" enables site attenuation.
			if((rmcCfgSettingsEnum == 2) || 
				((rmcCfgSettingsEnum == 3) && (siteRmcCfgSettingValue.equals("1"))))
			{
				CSSUtilities.enableField(siteRmcAttenuation);
			}
			else
			{
				CSSUtilities.disableField(siteRmcAttenuation);
			}
				
			// Read after the enable/disable step so the comparison below uses the field's present
			// text.
			String rbsiteRmcAttenuationCurrentValue = 
					siteRmcAttenuation.get_current_value();
				
			// A saved value of "32" is shown as the text "Not Applicable" instead of being copied.
			if (rbsiteRmcAttenuationValue.equals("32"))
			{
				CSSUtilities.setFieldValue(siteRmcAttenuation, "Not Applicable");
			}
			else if (!(rbsiteRmcAttenuationCurrentValue).equals(rbsiteRmcAttenuationValue))
			{
				CSSUtilities.setFieldValue(siteRmcAttenuation, rbsiteRmcAttenuationValue);
			}
				
			if(!(rbRMCConfigSetting.get_current_value()).equals(rbRMCConfigSettingValue))
			{
				CSSUtilities.setFieldValue(rbRMCConfigSetting, rbRMCConfigSettingValue);
			}
	
			// Cabinet attenuation is editable only for RMC setting 3.
			if(rmcCfgSettingsEnum == 3)
			{
				CSSUtilities.enableField(cabinetRmcAttenuation);
			}
			else
			{
				CSSUtilities.disableField(cabinetRmcAttenuation);
			}	
				
			String rbcabinetRmcAttenuationCurrentValue = 
					cabinetRmcAttenuation.get_current_value();
				
			if (rbcabinetRmcAttenuationValue.equals("32"))
			{
				CSSUtilities.setFieldValue(cabinetRmcAttenuation, "Not Applicable");
			}
			else if (!(rbcabinetRmcAttenuationCurrentValue).
				equals(rbcabinetRmcAttenuationValue))
			{
				CSSUtilities.setFieldValue(cabinetRmcAttenuation, 
					rbcabinetRmcAttenuationValue);
			}
				
			// System gain is editable only for RMC setting 1.
			if (rmcCfgSettingsEnum == 1)
			{
				CSSUtilities.enableField(systemGain);
			}
			else
			{
				CSSUtilities.disableField(systemGain);
			}
				
			// Saved gains above 128 are shown as negatives, for example 130 becomes -2, while 128
			// stays 128; HpdBrSystemGainValidation maps -2 back to abs(-2 - 128) = 130.
			if (rbrmcGainValueEnum > 128)
			{
				int temp = rbrmcGainValueEnum - 128;
				rbrmcGainValue = (new Integer(-temp)).toString();
			}
				
			if (!(systemGain.get_current_value()).equals(rbrmcGainValue))
			{
				CSSUtilities.setFieldValue(systemGain, rbrmcGainValue);
			}
				
			// Written without first comparing it to the current value, unlike the fields above.
			CSSUtilities.setFieldValue(brTxElecAtten, brTxElecAttenValue);
		}
		catch (Exception e)
		{
			// A failure here is only logged; validate still returns true.
			Audit.audit(1002, 
				FILE, 
				e.toString() + " : While waiting for read Validation " +
				"to be completed");
		}	
		// Exiting the function.
		Audit.audit(1010, FILE, "Exit updateRMCField()");
		return;
	}
		
}
