/*
 * Switches which enum list the RMC config setting uses when the receive frequency changes. compute
 * reads the frequency from the name/value list. For UHF or VHF it moves brRMCConfigSetting to enum
 * list 1 with the UHF/VHF value. For 700 MHz, 800 MHz or no frequency it moves the field back to
 * list 0 with the non-UHF/VHF value. A UHF/VHF frequency that finds list 1 already active re-fires
 * that field's dependencies instead, and any other frequency changes nothing.
 */
package css.metadata.lss.validation;

import css.core.util.CSSUtilities;
import css.core.util.CssConstants;
import css.metadata.common.validation.ValidationUtilities;

import java.util.Vector;

import pnm.config.configwindow.ComputationIfc;
import pnm.config.configwindow.XField;
import pnm.util.Audit;

public class LssRxFreqTrigger implements ComputationIfc, CssConstants 
{
	private static final String FILE = "LssRxFreqTrigger";

	public Object[] compute(Vector fieldValueList, Object givenWindow)
	{
			Audit.audit(1009, FILE, "Enter compute(): fieldValueList = " + fieldValueList + ", givenWindow = " + givenWindow);
			int value = 0;
			Object returnValue = null;
			try
			{
				String fieldName;
				
				// Names and values alternate; the last lss_channel_rx_freq pair wins, and value
				// stays 0 if there is none.
				for (int i = 0; i < fieldValueList.size(); ++i)
				{
					fieldName = (String)fieldValueList.elementAt(i++);
												
					if (i >= fieldValueList.size())
					{
						break;
					}		
					if (fieldName.equalsIgnoreCase("lss_channel_rx_freq"))
					{
						value = ValidationUtilities.frequencyToInt((String)fieldValueList.elementAt(i));
					}
				}
				XField rmcConfigField = CSSUtilities.getField("lss_configuration", "brRMCConfigSetting");
				// The list id, not the field's value, shows which enum list is active: "0" for the
				// non-UHF/VHF list and "1" for the UHF/VHF one, as set below.
				String rmcSettingValue = new Integer(rmcConfigField.get_enum_list_id()).toString();
				
				//check if the frequency is UHF or VHF
				if (LssConstants.isFreqInUHFRxRange(value) || 
					LssConstants.isFreqInVHFRxRange(value))
				{
					// if the rmc config settings for chanel are not already updated
					if (rmcSettingValue.equalsIgnoreCase("0"))
					{
						CSSUtilities.setEnumList(rmcConfigField, "1", LssConstants.RMC_CONFIG_ENUM_VALUE_UHF_VHF);
						CSSUtilities.setFieldCurrentValue(rmcConfigField, LssConstants.RMC_CONFIG_ENUM_VALUE_UHF_VHF);
					}
					else
					{
						CSSUtilities.refireDependencies("lss_configuration", "brRMCConfigSetting");
					}
				}
				else if (LssConstants.isFreqIn700RxRange(value) || 
						 LssConstants.isFreqIn800RxRange(value) || value == 0)
				{
					// the UHF/VHF enum list is still active
					if (rmcSettingValue.equalsIgnoreCase("1"))
					{
						CSSUtilities.setEnumList(rmcConfigField, "0", LssConstants.RMC_CONFIG_ENUM_VALUE_NON_UHF_VHF);
						CSSUtilities.setFieldCurrentValue(rmcConfigField, LssConstants.RMC_CONFIG_ENUM_VALUE_NON_UHF_VHF);
					}					
				}					
			}	
			catch (Exception e)
			{
				Audit.audit(1001, FILE, "Error in computing dependency for field: " + "lss_channel_rx_freq" + ", exception: " + e.toString());	
			}	
			// The result is FALSE, "0", 0 on every path, including after a logged exception.
			returnValue = "0";
			Object returnValues[] = new Object[3];
			returnValues[0] = Boolean.FALSE;
			returnValues[1] = returnValue;
			returnValues[2] = new Integer(0);
			Audit.audit(1010, FILE, "Exit compute()");
			return returnValues;			
		}
	}
