/*
 * Keeps the RMC-related fields of the lss_configuration window consistent after the RMC config
 * setting or the site RMC config setting changes. compute reads name/value pairs for the receive
 * frequency and those two settings. For whichever setting arrived, it writes fixed values into the
 * site and cabinet RMC config and attenuation fields, the system gain and the transceiver
 * electrical attenuation, and enables or disables each one; the RMC setting wins when both
 * settings are present. The receive frequency band chooses between value sets, and a missing
 * frequency (0) is treated like the 700 and 800 MHz bands. Writes to most of these fields go
 * through setFieldCurrentValue, which skips values already in place.
 */
package css.metadata.lss.validation;

import css.core.util.CSSUtilities;
import css.core.util.CssConstants;
import css.metadata.common.validation.ValidationUtilities;

import java.util.Vector;

import pnm.config.configwindow.ComputationIfc;
import pnm.config.configwindow.XField;
import pnm.util.Audit;

public class LssRMCConfigTrigger implements ComputationIfc, CssConstants 
{
	/**
	 * Source name passed with every Audit entry from this class.
	 */
	private static final String FILE = "LssRMCConfigTrigger";

	/**
	 * Returns the same three-element array on every path: FALSE, "N/A" and 0. The real work is the
	 * side effects on the window's fields. Exceptions inside the try block are logged instead of
	 * thrown, and any field updated before the failure keeps its new value.
	 */
	public Object[] compute(Vector fieldValueList, Object givenWindow)
	{
			Audit.audit(1009, FILE, "Enter compute(): fieldValueList = " + fieldValueList + ", givenWindow = " + givenWindow);
			Object returnValues[] = new Object[3];
			returnValues[0] = Boolean.FALSE;
			returnValues[1] = "N/A";
			returnValues[2] = new Integer(0);
			
			// check if we are populating
			if (CSSUtilities.getWindow("lss_configuration").get_populating_window () == 1)
			{
				// While the window is being populated, no field is touched and the default result
				// is returned.
				Audit.audit(1010, FILE, "Exit compute()");
				return returnValues;
			}
			
		try
		{
			XField rmcConfigField;
			XField siteRMCConfigField;
			XField systemGainField;
			XField xcvrElecAttenField;
			XField cabinetRMCConfigField;
			XField cabinetRMCAttenField;
			XField siteRMCAttenField;
			
			String fieldName;
			// valueStr keeps the raw frequency text only for the error messages. value stays 0
			// when no frequency pair is present, and the checks below accept 0 along with the 700
			// and 800 MHz bands.
			String valueStr = null;
			int value = 0;
			// These stay null unless their name appears in the list; which of them is non-null
			// decides the branch taken after the loop.
			String rmcConfigSetting = null;
			String siteRMCConfigSetting = null;
			
			// Names and values alternate, so each pass reads a name at i, moves i to its value,
			// and the loop's ++i steps on to the next name. For [brRMCConfigSetting, 3,
			// brSiteRMCConfigSetting, 1], names are read at 0 and 2. A trailing name with no value
			// ends the loop, and if a name repeats, the last value wins.
			for (int i = 0; i < fieldValueList.size(); ++i)
			{
				fieldName = (String)fieldValueList.elementAt(i++);
												
				if (i >= fieldValueList.size())
				{
					break;
				}	
				// Names are matched ignoring case.
				if (fieldName.equalsIgnoreCase("lss_channel_rx_freq"))
				{
					valueStr = (String)fieldValueList.elementAt(i);
					value = ValidationUtilities.frequencyToInt(valueStr);
					continue;
				}
				if (fieldName.equalsIgnoreCase("brSiteRMCConfigSetting"))
				{
					siteRMCConfigSetting = (String)fieldValueList.elementAt(i);
					continue;
				}
				if (fieldName.equalsIgnoreCase("brRMCConfigSetting"))
				{
					rmcConfigSetting = (String)fieldValueList.elementAt(i);
					continue;
				}
			}
			// All seven fields are looked up on every non-populating call, even when neither
			// setting was in the list and no branch below runs.
			rmcConfigField = CSSUtilities.getField("lss_configuration", "brRMCConfigSetting");
			siteRMCConfigField = CSSUtilities.getField("lss_configuration", "brSiteRMCConfigSetting");
			siteRMCAttenField = CSSUtilities.getField("lss_configuration", "site_rmc_attenuation");
			cabinetRMCConfigField = CSSUtilities.getField("lss_configuration", "brCabinetRMCConfigSetting");
			cabinetRMCAttenField = CSSUtilities.getField("lss_configuration", "cabinet_rmc_attenuation");
			systemGainField = CSSUtilities.getField("lss_configuration", "system_gain");
			xcvrElecAttenField = CSSUtilities.getField("lss_configuration", "brXcvrElecAtten");
			
			// The site-setting branch further down runs only when the RMC setting is absent from
			// the list.
			if (rmcConfigSetting != null)
			{
				// This is read before any of the writes below, so the branches act on the site
				// setting from before this change, except where a branch sets it again below.
				String siteRMCConfigSetting_current_Value = siteRMCConfigField.get_current_value();
				// The current rmc config setting is changed
				int rmc_setting = Integer.parseInt(rmcConfigSetting);
				
				// Setting 1 forces site and cabinet config to 2, makes both attenuations Not
				// Applicable and locks them, and resets gain to 0 but leaves it editable. The
				// transceiver attenuation becomes 2 for any known band or a missing frequency; an
				// unrecognised frequency is only logged, and that field keeps its value.
				if (rmc_setting == 1)
				{
					//map site rmc config setting to external setting 2
					setFieldCurrentValue(siteRMCConfigField, "2");
					CSSUtilities.disableField(siteRMCConfigField);
					CSSUtilities.disableField(siteRMCAttenField);
					
					setFieldCurrentValue(siteRMCAttenField, "Not Applicable");	
					
					CSSUtilities.disableField(cabinetRMCConfigField);
					setFieldCurrentValue(cabinetRMCConfigField, "2");
					CSSUtilities.disableField(cabinetRMCAttenField);
					
					setFieldCurrentValue(cabinetRMCAttenField, "Not Applicable");
					
					setFieldCurrentValue(systemGainField, (new Integer(0)).toString());
					CSSUtilities.enableField(systemGainField);
					
					if (LssConstants.isFreqIn700RxRange(value) || 
						LssConstants.isFreqIn800RxRange(value) || 
						LssConstants.isFreqInVHFRxRange(value) ||
						LssConstants.isFreqInUHFRxRange(value) || value == 0)
					{
						CSSUtilities.setFieldValue(xcvrElecAttenField, (new Integer(2)).toString());
					}
					else
					{
						Audit.audit(1001, FILE, "Error in computing dependency for fields: " + fieldValueList.get(0) + ", " + "lss_channel_rx_freq" + ", frequency: " + valueStr);
					}
				}
				else if (rmc_setting == 3)
				{
					// is the frequency in VHF band??
					if (LssConstants.isFreqInVHFRxRange(value))
					{
						//map site rmc config setting to external setting 2
						setFieldCurrentValue(siteRMCConfigField, "2");
						// With a VHF frequency under setting 3, site config is locked at 2 and
						// cabinet config at 3, the only branch that writes 3 there. Both
						// attenuations become Not Applicable, gain is -1 and editable, and
						// transceiver attenuation is 2.
						CSSUtilities.disableField(siteRMCConfigField);
						CSSUtilities.disableField(siteRMCAttenField);
					
						setFieldCurrentValue(siteRMCAttenField, "Not Applicable");	
					
						setFieldCurrentValue(cabinetRMCConfigField, "3");
						CSSUtilities.disableField(cabinetRMCConfigField);			
					
						CSSUtilities.disableField(cabinetRMCAttenField);
						setFieldCurrentValue(cabinetRMCAttenField, "Not Applicable");	
					
						setFieldCurrentValue(systemGainField, (new Integer(-1)).toString());
						CSSUtilities.enableField(systemGainField);
						CSSUtilities.setFieldValue(xcvrElecAttenField, (new Integer(2)).toString());
					}
					else
					{ // frequency is not in VHF band
						//map site rmc config setting to external setting 1
						setFieldCurrentValue(siteRMCConfigField, "1");
						// Outside VHF the site config is set to 1 but left editable, as in setting
						// 5.
						CSSUtilities.enableField(siteRMCConfigField);
						siteRMCConfigSetting_current_Value = "1";

						// This is compared against the setting "1" just written to the site field.
						if (siteRMCConfigSetting_current_Value.equals("1"))
						{
							// valid frequencies for site rmc atten = 1 are: 700 MHz, 800 MHz and UHF only
							if (LssConstants.isFreqIn700RxRange(value) || 
								LssConstants.isFreqIn800RxRange(value) || value == 0)
							{
								// For 700 MHz, 800 MHz or no frequency, site attenuation 1 and
								// cabinet attenuation 10 give gain 26 - 1 - 10 = 15. The gain is
								// computed from the two fields just written, read back as strings.
								setFieldCurrentValue(siteRMCAttenField, (new Integer(1)).toString());
								setFieldCurrentValue(cabinetRMCAttenField, (new Integer(10)).toString());
								
								int calc_gain_value = 26 - Integer.parseInt(siteRMCAttenField.get_current_value()) - 
																Integer.parseInt(cabinetRMCAttenField.get_current_value());
								setFieldCurrentValue(systemGainField, (new Integer(calc_gain_value)).toString());
							}
							else if (LssConstants.isFreqInUHFRxRange(value))
							{
								// For UHF, site attenuation 4 and cabinet attenuation 15 give gain
								// 29 - 4 - 15 = 10.
								setFieldCurrentValue(siteRMCAttenField, (new Integer(4)).toString());
								setFieldCurrentValue(cabinetRMCAttenField, (new Integer(15)).toString());
								
								int calc_gain_value = 29 - Integer.parseInt(siteRMCAttenField.get_current_value()) - 
																Integer.parseInt(cabinetRMCAttenField.get_current_value());
								setFieldCurrentValue(systemGainField, (new Integer(calc_gain_value)).toString());
							}
							else
							{
								Audit.audit(1001, FILE, "Error in computing dependency for fields: " + fieldValueList.get(0) + ", " + "lss_channel_rx_freq" + ", frequency: " + valueStr);
							}			
							// The site attenuation is enabled even when the frequency was
							// unrecognised and nothing was written.
							CSSUtilities.enableField(siteRMCAttenField);
						}
						else if (siteRMCConfigSetting_current_Value.equals("2"))
						{
							// valid frequencies for cabinet rmc atten = 0 are: 700 MHz, 800 MHz and UHF
							if (LssConstants.isFreqIn700RxRange(value) || 
								LssConstants.isFreqIn800RxRange(value) || value == 0)
							{
								// With site config 2 the site attenuation is Not Applicable and
								// the gain comes from the cabinet alone: 12 - 0 = 12 here, and 13
								// - 1 = 12 for UHF.
								setFieldCurrentValue(cabinetRMCAttenField, (new Integer(0)).toString());
								CSSUtilities.disableField(siteRMCAttenField);
								setFieldCurrentValue(siteRMCAttenField, "Not Applicable");
								
								int calc_gain_value = 12 - Integer.parseInt(cabinetRMCAttenField.get_current_value());
								setFieldCurrentValue(systemGainField, (new Integer(calc_gain_value)).toString());
							}
							else if (LssConstants.isFreqInUHFRxRange(value))
							{
								setFieldCurrentValue(cabinetRMCAttenField, (new Integer(1)).toString());
								CSSUtilities.disableField(siteRMCAttenField);
								setFieldCurrentValue(siteRMCAttenField, "Not Applicable");
								
								int calc_gain_value = 13 - Integer.parseInt(cabinetRMCAttenField.get_current_value());
								setFieldCurrentValue(systemGainField, (new Integer(calc_gain_value)).toString());
							}
							else
							{
								Audit.audit(1001, FILE, "Error in computing dependency for fields: " + fieldValueList.get(0) + ", " + "lss_channel_rx_freq" + ", frequency: " + valueStr);
							}
						}
										
						// Whichever sub-branch ran, the cabinet config is locked at 1, its
						// attenuation is made editable, and the gain is locked; the gain values
						// written above are derived from the attenuations.
						CSSUtilities.disableField(cabinetRMCConfigField);
					
						setFieldCurrentValue(cabinetRMCConfigField, "1");
						
						CSSUtilities.enableField(cabinetRMCAttenField);
						
						CSSUtilities.disableField(systemGainField);
							
				        // The transceiver attenuation is 7 for 700 MHz, 800 MHz, UHF or no
				        // frequency. VHF cannot reach this point, and any other frequency is
				        // logged instead.
				        if (LssConstants.isFreqIn700RxRange(value) || 
				        	LssConstants.isFreqIn800RxRange(value) || 
				        	LssConstants.isFreqInUHFRxRange(value) || value == 0)
				        {
					        CSSUtilities.setFieldValue(xcvrElecAttenField, (new Integer(7)).toString());
				        }
						else
						{
							Audit.audit(1001, FILE, "Error in computing dependency for fields: " + fieldValueList.get(0) + ", " + "lss_channel_rx_freq" + ", frequency: " + valueStr);							
						}	
				            
					}	
				}
				else if (rmc_setting == 4)
				{
					//map site rmc config setting to external setting 1
					setFieldCurrentValue(siteRMCConfigField, "1");
					// Setting 4 locks everything: site and cabinet config 1 with Not Applicable
					// attenuations, a fixed gain of 10 and transceiver attenuation 5, whatever the
					// frequency.
					CSSUtilities.disableField(siteRMCConfigField);
					CSSUtilities.disableField(siteRMCAttenField);
					
					setFieldCurrentValue(siteRMCAttenField, "Not Applicable");	
					
					CSSUtilities.disableField(cabinetRMCConfigField);
					setFieldCurrentValue(cabinetRMCConfigField, "1");
					CSSUtilities.disableField(cabinetRMCAttenField);
					
					setFieldCurrentValue(cabinetRMCAttenField, "Not Applicable");	
					
					setFieldCurrentValue(systemGainField, (new Integer(10)).toString());
					CSSUtilities.disableField(systemGainField);
					
					CSSUtilities.setFieldValue(xcvrElecAttenField, (new Integer(5)).toString());
				}
				else if (rmc_setting == 5)
				{
					// Setting 5 makes site config 2 but keeps it editable; cabinet config is
					// locked at 2 and both attenuations are Not Applicable.
					setFieldCurrentValue(siteRMCConfigField, "2");
					CSSUtilities.enableField(siteRMCConfigField);
					
					CSSUtilities.disableField(siteRMCAttenField);
					
					setFieldCurrentValue(siteRMCAttenField, "Not Applicable");	
					
					CSSUtilities.disableField(cabinetRMCConfigField);
					
					setFieldCurrentValue(cabinetRMCConfigField, "2");
					
					CSSUtilities.disableField(cabinetRMCAttenField);
					
					setFieldCurrentValue(cabinetRMCAttenField, "Not Applicable");	
					
					// Gain is 0 in both cases. Only its editability depends on the site setting as
					// it stood before this call: editable when it was 1, locked when it was 2. Any
					// other value is logged and the gain is left untouched.
					if (siteRMCConfigSetting_current_Value.equals("1"))
					{
						setFieldCurrentValue(systemGainField, (new Integer(0)).toString());
						CSSUtilities.enableField(systemGainField);
					}
					else if (siteRMCConfigSetting_current_Value.equals("2"))
					{
						setFieldCurrentValue(systemGainField, (new Integer(0)).toString());
						CSSUtilities.disableField(systemGainField);
					}
					else
					{
						Audit.audit(1001, FILE, "Error in computing dependency for fields: " + fieldValueList.get(0) + ", " + "lss_channel_rx_freq" + ", frequency: " + valueStr);						
					}
					
					// Transceiver attenuation is 2 whatever the site setting was.
					CSSUtilities.setFieldValue(xcvrElecAttenField, (new Integer(2)).toString());
				}
			}
			else if (siteRMCConfigSetting != null)
			{
				// The site setting changed on its own, so the RMC setting is read from the field's
				// current value; a non-numeric value throws and is caught below. Settings other
				// than 3 and 5 change nothing here.
				int rmc_setting = Integer.parseInt(rmcConfigField.get_current_value());
				// The current site rmc config setting is changed
				if (rmc_setting == 3)
				{
					// Uses the same value sets and gain arithmetic as the non-VHF path of setting
					// 3 above, keyed on the new site value. Config fields and transceiver
					// attenuation are not touched, and a VHF frequency is only logged.
					if (siteRMCConfigSetting.equals("1"))
					{
						// valid frequencies for site rmc atten = 1 are: 700 MHz, 800 MHz and UHF
						if (LssConstants.isFreqIn700RxRange(value) || 
							LssConstants.isFreqIn800RxRange(value) || value == 0)
						{
							setFieldCurrentValue(siteRMCAttenField, (new Integer(1)).toString());
							setFieldCurrentValue(cabinetRMCAttenField, (new Integer(10)).toString());
						
							int calc_gain_value = 26 - Integer.parseInt(siteRMCAttenField.get_current_value()) - 
															Integer.parseInt(cabinetRMCAttenField.get_current_value());
							setFieldCurrentValue(systemGainField, (new Integer(calc_gain_value)).toString());
						}
						else if (LssConstants.isFreqInUHFRxRange(value))
						{
							setFieldCurrentValue(siteRMCAttenField, (new Integer(4)).toString());
							setFieldCurrentValue(cabinetRMCAttenField, (new Integer(15)).toString());
						
							int calc_gain_value = 29 - Integer.parseInt(siteRMCAttenField.get_current_value()) - 
															Integer.parseInt(cabinetRMCAttenField.get_current_value());
							setFieldCurrentValue(systemGainField, (new Integer(calc_gain_value)).toString());							
						}
						else
						{
							Audit.audit(1001, FILE, "Error in computing dependency for fields: " + fieldValueList.get(0) + ", " + "lss_channel_rx_freq" + ", frequency: " + valueStr);
						}
						CSSUtilities.enableField(siteRMCAttenField);
					}
					else if (siteRMCConfigSetting.equals("2"))
					{
						// valid frequencies for cabinet rmc atten = 0 are: 700 MHz, 800 MHz and UHF
						if (LssConstants.isFreqIn700RxRange(value) || 
							LssConstants.isFreqIn800RxRange(value) || value == 0)
						{
							setFieldCurrentValue(cabinetRMCAttenField, (new Integer(0)).toString());
							CSSUtilities.disableField(siteRMCAttenField);
							setFieldCurrentValue(siteRMCAttenField, "Not Applicable");
							
							int calc_gain_value = 12 - Integer.parseInt(cabinetRMCAttenField.get_current_value());
							setFieldCurrentValue(systemGainField, (new Integer(calc_gain_value)).toString());
						}
						else if (LssConstants.isFreqInUHFRxRange(value))
						{
							setFieldCurrentValue(cabinetRMCAttenField, (new Integer(1)).toString());
							CSSUtilities.disableField(siteRMCAttenField);
							setFieldCurrentValue(siteRMCAttenField, "Not Applicable");
							
							int calc_gain_value = 13 - Integer.parseInt(cabinetRMCAttenField.get_current_value());
							setFieldCurrentValue(systemGainField, (new Integer(calc_gain_value)).toString());
						}
						else
						{
							Audit.audit(1001, FILE, "Error in computing dependency for fields: " + fieldValueList.get(0) + ", " + "lss_channel_rx_freq" + ", frequency: " + valueStr);
						}		
					}	
				}
				else if (rmc_setting == 5)
				{
					// Applies the gain rule of setting 5 above, now using the newly chosen site
					// value.
					if (siteRMCConfigSetting.equals("1"))
					{
						setFieldCurrentValue(systemGainField, (new Integer(0)).toString());
						CSSUtilities.enableField(systemGainField);
					}
					else if (siteRMCConfigSetting.equals("2"))
					{
						setFieldCurrentValue(systemGainField, (new Integer(0)).toString());
						CSSUtilities.disableField(systemGainField);
					}
					else
					{
						Audit.audit(1001, FILE, "Error in computing dependency for fields: " + fieldValueList.get(0) + ", " + "lss_channel_rx_freq" + ", frequency: " + valueStr);						
					}
				}
			}
		}		
		catch (Exception e)
		{
			// The logged name is the first entry of the list, whichever field that is.
			Audit.audit(1001, FILE, "Error in computing dependency for fields: " + fieldValueList.get(0) + ", " + "lss_channel_rx_freq" + ", exception: " + e.toString());	
		}
		Audit.audit(1010, FILE, "Exit compute()");
		return returnValues;
	}

		/**
		 * Writes a value only when it differs from the field's current value ignoring case, so
		 * "Not Applicable" over "not applicable" is left as is. The transceiver attenuation field
		 * bypasses this helper and is always set through CSSUtilities.setFieldValue.
		 */
		private void setFieldCurrentValue(XField field, String value)
		{
			Audit.audit(1009, FILE, "Enter setFieldCurrentValue: field = " + field + ", value = " + value);
			
			if (!field.get_current_value().equalsIgnoreCase(value))
			{
				CSSUtilities.setFieldCurrentValue(field, value);
			}
			
			Audit.audit(1010, FILE, "Exit setFieldCurrentValue()");
		}
	}
