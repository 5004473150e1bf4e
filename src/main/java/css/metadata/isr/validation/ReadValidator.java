package css.metadata.isr.validation;

import css.core.util.CSSUtilities;
import css.core.util.CssConstants;
import css.metadata.common.validation.ValidationUtilities;

import pnm.config.configwindow.XField;
import pnm.config.deviceIfc.ObjectValidatorIfc;
import pnm.config.misc.Constants;
import pnm.util.Audit;

/**
 * Runs after a read from the device to bring the ISR channel and configuration windows in line
 * with the saved values.
 */
public class ReadValidator implements ObjectValidatorIfc,CssConstants,Constants
{
	private final String FILE = "ReadValidator";

	public ReadValidator()
	{
    
	}
	public boolean validate(Object[] args)
	{
		Audit.audit(1009,FILE,"Enter validate(): args = " + args);

		//validate nac
		CSSUtilities.waitForWindowReady("isr_channel");
		CSSUtilities.waitForWindowReady("isr_configuration");
		validateNAC(args);

		// Failures here are logged and swallowed so the read can finish; validate always returns
		// true.
		try
		{
			XField brExciterTxFreqField = CSSUtilities.getField("isr_channel","brExciterTxFreq");
			XField brReceiverRxFreqField = CSSUtilities.getField("isr_channel","brReceiverRxFreq");
			XField brAutoCalcFreqField = CSSUtilities.getField("isr_channel","brAutocalculateFreq");

			// Parsed before the null check, so a missing exciter field or bad value skips the
			// whole block through the catch.
			int exciterFreq = ValidationUtilities.frequencyToInt(brExciterTxFreqField.get_current_value());
			if (brAutoCalcFreqField != null)
			{
				//disable rx freq if auto calculate value == 1
				if(Integer.parseInt(brAutoCalcFreqField.get_current_value()) == 1)
					CSSUtilities.disableField(brReceiverRxFreqField);
		  
				if(IsrConstants.isFreqIn800TxRange(exciterFreq) || IsrConstants.isFreqIn700TxRange(exciterFreq))
				{
					//enable only if in 700 or 800 MHz tx range
					CSSUtilities.enableField(brAutoCalcFreqField);
				}
			}
		}
		catch (Exception e)
		{
			Audit.audit(1002,FILE,e.toString() + " : While waiting for read Validation to be completed");
			System.out.println("error: " + e.toString());
			//just return true so configuration can continue
		}
	
		// Runs whether or not the frequency block above failed.
		updateRMCFields();
	
		Audit.audit(1010,FILE,"Exit validate()");
		return true;
	}


	/**
	 * Restores RMC-related fields from their saved device values and sets which ones are editable;
	 * any exception stops the remaining steps.
	 */
	private void updateRMCFields()
	{
		Audit.audit(1009,FILE,"Enter updateRMCFields()");
		try
		{
			//rmc/cabinet_rmc_ config & combo-box setting value
			XField rmcConfigAndCabinetRmcConfigValueField = CSSUtilities.getField("isr_configuration","brRMCConfigSetting");
			//saved value to use in setting comboboxes if necessary
			String rmcConfigAndCabinetRmcConfigValue_savedValue = rmcConfigAndCabinetRmcConfigValueField.get_saved_value();
			//get ints for future comparison
			int rmcConfigAndCabinetRmcConfigValue = Integer.parseInt(rmcConfigAndCabinetRmcConfigValue_savedValue);

			//site rmc config field
			XField siteRmcConfigField = CSSUtilities.getField("isr_configuration","brSiteRMCConfigSetting");
			// Read before the site field can be overwritten below, so later tests use the device
			// value.
			String siteRmcConfigField_savedValue = siteRmcConfigField.get_saved_value();

			//site rmc attn field
			XField siteRmcAttenField = CSSUtilities.getField("isr_configuration","site_rmc_attenuation");
			//saved value to see if it needs to be set to easier "Not Applicable" value
			String siteRmcAttenValue_savedValueDevice =  CSSUtilities.getField("isr_configuration","brSiteRMCAttenuation").get_saved_value();

			//now need to get cabinet_rmc_ fields
			//rmc/cabinet_rmc_ config & combo-box setting value
			XField cRmcSetting = CSSUtilities.getField("isr_configuration","brRMCConfigSetting");
			//saved value to use in setting comboboxes if necessary
			String cRmcSetting_savedValue = cRmcSetting.get_saved_value();
	  
			//cabinet rmc attn field
			XField cabinetRmcAtten = CSSUtilities.getField("isr_configuration","cabinet_rmc_attenuation");
			//saved value to see if it needs to be set to easier "Not Applicable" value
			String cabinetRmcAttenValue_savedValueDevice = CSSUtilities.getField("isr_configuration","brCabinetRMCAttenuation").get_saved_value();

			//now need to get system gain (rmc_gain) fields
			//rmc gain field
			XField rmcGainField = CSSUtilities.getField("isr_configuration","system_gain");
			//saved value to see if it needs to be changed
			String rmcGainField_savedValue = CSSUtilities.getField("isr_configuration","brRMCGain").get_saved_value();
			//get int value
			int rmcGainField_savedValue_int = Integer.parseInt(rmcGainField_savedValue);

			//get xcvr elec attn field
			XField xcvrElecAtten = CSSUtilities.getField("isr_configuration","brXcvrElecAtten");
			//saved value for validate to have current data entered.
			String xcvrElecAtten_savedValue = xcvrElecAtten.get_saved_value();

			//get receiver rx freq to detect uhf band
			XField receiverRxFreqField = CSSUtilities.getField("isr_channel","brReceiverRxFreq");
			// The saved rx frequency decides whether the RMC config field needs the UHF enum list.
			int freqValue = ValidationUtilities.frequencyToInt(receiverRxFreqField.get_saved_value());

			String rmcConfigAndCabinetRmcConfigFieldValue_currentValue = "";
			// The list is swapped only when the UHF list "1" is not already in place, and the
			// current value is then taken as the UHF enum constant rather than read from the
			// field.
			if(IsrConstants.isFreqInUHFRxRange(freqValue) && !((new Integer(rmcConfigAndCabinetRmcConfigValueField.get_enum_list_id())).toString()).equals("1"))
			{
				//set enum list
				CSSUtilities.setEnumList(rmcConfigAndCabinetRmcConfigValueField,"1",rmcConfigAndCabinetRmcConfigValue_savedValue);
				rmcConfigAndCabinetRmcConfigFieldValue_currentValue = IsrConstants.RMC_CONFIG_ENUM_VALUE_UHF_VHF;
			}
			else
			{
				//just get current value for future comparison
				rmcConfigAndCabinetRmcConfigFieldValue_currentValue = rmcConfigAndCabinetRmcConfigValueField.get_current_value();
			}

			//if rmc_config value does not equal saved value, set correct value 
			if(!rmcConfigAndCabinetRmcConfigFieldValue_currentValue.equals(rmcConfigAndCabinetRmcConfigValue_savedValue))
			{
				CSSUtilities.setFieldValue(rmcConfigAndCabinetRmcConfigValueField,rmcConfigAndCabinetRmcConfigValue_savedValue);
			}

			// Site RMC config is editable only for RMC config values 3 and 5.
			if ((rmcConfigAndCabinetRmcConfigValue == 3)
				|| (rmcConfigAndCabinetRmcConfigValue == 5))
			{
				CSSUtilities.enableField(siteRmcConfigField);
			}
			else
			{
				CSSUtilities.disableField(siteRmcConfigField);
			}

			if(!siteRmcConfigField.get_current_value().equals(siteRmcConfigField_savedValue))
			{
				CSSUtilities.setFieldValue(siteRmcConfigField,siteRmcConfigField_savedValue);
			}

			//from here on in use variable that will set site rmc attn
			if ((rmcConfigAndCabinetRmcConfigValue == 3)
				&& siteRmcConfigField_savedValue.equals("1"))
			{
				CSSUtilities.enableField(siteRmcAttenField);
			}
			else 
			{
				CSSUtilities.disableField(siteRmcAttenField);
		    }
	    
			String site_rmc_save_val = siteRmcAttenField.get_current_value();
			// A saved attenuation of "32" is shown as "Not Applicable" instead of the number.
			if(siteRmcAttenValue_savedValueDevice.equals("32"))
			{
				CSSUtilities.setFieldValue(siteRmcAttenField, "Not Applicable");
			}
			else if(!site_rmc_save_val.equals(siteRmcAttenValue_savedValueDevice))
			{
				CSSUtilities.setFieldValue(siteRmcAttenField, siteRmcAttenValue_savedValueDevice);
			}
	    
			//now set cabinet rmc config field
			if(!cRmcSetting.get_current_value().equals(cRmcSetting_savedValue))
			{
				CSSUtilities.setFieldValue(cRmcSetting,cRmcSetting_savedValue);
			}

			if (rmcConfigAndCabinetRmcConfigValue == 3)
			{
				CSSUtilities.enableField(cabinetRmcAtten);
			}
			else 
			{
				CSSUtilities.disableField(cabinetRmcAtten);
		    }
  
			String cabinet_rmc_save_val = cabinetRmcAtten.get_current_value();
			if(cabinetRmcAttenValue_savedValueDevice.equals("32"))
			{
				//set to easier string "Not Applicable"
				CSSUtilities.setFieldValue(cabinetRmcAtten, "Not Applicable");
			}
			else if(!cabinet_rmc_save_val.equals(cabinetRmcAttenValue_savedValueDevice))
			{
				CSSUtilities.setFieldValue(cabinetRmcAtten, cabinetRmcAttenValue_savedValueDevice);
			}

			//get transmit field to verify enable/disable
			if(rmcConfigAndCabinetRmcConfigValue == 1 ||
				(rmcConfigAndCabinetRmcConfigValue == 5 &&
				siteRmcConfigField_savedValue.equals("1")))
			{
				CSSUtilities.enableField(rmcGainField);
			}
			else 
			{
				CSSUtilities.disableField(rmcGainField);
		    }

			// Saved gains over 128 become negative: 130 turns into "-2"; 128 and lower are shown
			// as they are.
			if(rmcGainField_savedValue_int > 128)
			{
				//values above 128 stand for negative gains
				rmcGainField_savedValue = (new Integer((-1)*((rmcGainField_savedValue_int) - 128))).toString();
			}
			if(!rmcGainField.get_current_value().equals(rmcGainField_savedValue))
			{
				CSSUtilities.setFieldValue(rmcGainField,rmcGainField_savedValue);
			}
			//always write the saved value to the field
			CSSUtilities.setFieldValue(xcvrElecAtten, xcvrElecAtten_savedValue);
		}
		catch(Exception e)
		{
			//error waiting for field to be built
			Audit.audit(1002,FILE,e.toString() + " : While waiting for read Validation to be completed");
		}
		Audit.audit(1010,FILE,"Exit updateRMCField()");
	}

  /**
   * Recomputes the network access code; see ValidateNACOnRead.
   */
  public void validateNAC(Object[] args)
  {
    Audit.audit(1009,FILE,"Enter validateNAC(): args = " + args);
    ValidateNACOnRead validate = new ValidateNACOnRead();
    validate.validate(args);
    Audit.audit(1010,FILE,"Exit validateNAC()");


  }
}
