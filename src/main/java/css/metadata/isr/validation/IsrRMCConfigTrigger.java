/*
 * Reacts to a change of the RMC configuration or the site RMC setting on the isr_configuration
 * window. It sets, locks and unlocks the dependent site and cabinet RMC fields, their
 * attenuations, the system gain and the transceiver electronic attenuation. compute first collects
 * values from the incoming name/value pairs. It then branches on the RMC configuration when that
 * pair is present; otherwise it uses the site setting together with the RMC configuration read
 * back from the window. IsrConstants frequency-range checks choose the numbers, and every
 * current-value write goes through setFieldCurrentValue.
 */
package css.metadata.isr.validation;

import css.core.util.CSSUtilities;
import css.core.util.CssLogger;
import css.metadata.common.validation.ValidationUtilities;

import java.util.Vector;

import pnm.config.configwindow.ComputationIfc;
import pnm.config.configwindow.XField;

public class IsrRMCConfigTrigger implements ComputationIfc
{
	private static final CssLogger LOG = CssLogger.getCssLogger(IsrRMCConfigTrigger.class);
	
	public Object[] compute( Vector fieldValueList, Object givenWindow )
	{
		LOG.enter("compute", new Object[] {fieldValueList, givenWindow});
		// This single result array is returned on every path: the populating early exit, the
		// normal end and after a caught exception.
		Object[] fieldResult = new Object[] { Boolean.FALSE, "N/A", new Integer( 0 ) };
		// While the window reports it is populating (flag 1), no field is touched, so values being
		// filled in are not overwritten by the forced defaults below.
		if (CSSUtilities.getWindow("isr_configuration").get_populating_window() == 1) {
			LOG.exit("compute", fieldResult);
			return fieldResult;
		}
		
		try
		{
			String rxFreq = null;
			int rxFreqInt = 0;
			String rmcConfig = null;
			String siteRmcConfigSetting = null;
			
			for (int i = 0 ; i < fieldValueList.size() ; i++) 
			{
				// The list alternates names and values. elementAt(i++) reads a name and leaves i
				// on its value, and the loop's own i++ then moves to the next name. For
				// ["brRMCConfigSetting","3","brReceiverRxFreq",…], rmcConfig becomes "3" from
				// index 1.
				String currentField = (String) fieldValueList.elementAt(i++);
				
				// Stop if index goes beyond fieldValueList size
				if (i >= fieldValueList.size()) 
				{
					break;
				}
				
				if (currentField.equalsIgnoreCase("brReceiverRxFreq")) 
				{
					rxFreq = (String) fieldValueList.elementAt(i);
					// If no frequency pair arrives, rxFreqInt stays 0. Several checks below accept
					// 0 together with the 700 and 800 ranges.
					rxFreqInt = ValidationUtilities.frequencyToInt(rxFreq);
				}
				else if ( currentField.equalsIgnoreCase("brSiteRMCConfigSetting"))
				{
					siteRmcConfigSetting = (String) fieldValueList.elementAt(i);
				}
				else if (currentField.equalsIgnoreCase("brRMCConfigSetting")) 
				{
					rmcConfig = (String) fieldValueList.elementAt(i);
				}				
			}
			
			// Get the ISR configuration fields
			XField rmcConfigField = CSSUtilities.getField("isr_configuration", "brRMCConfigSetting");
			XField sitercmConfigField = CSSUtilities.getField("isr_configuration", "brSiteRMCConfigSetting");
			XField siteRmcAttField = CSSUtilities.getField( "isr_configuration", "site_rmc_attenuation");
			XField cabinetRmcConfigField = CSSUtilities.getField("isr_configuration", "brCabinetRMCConfigSetting");
			XField cabinetRmcAttField = CSSUtilities.getField("isr_configuration", "cabinet_rmc_attenuation");
			XField systemGainField = CSSUtilities.getField("isr_configuration", "system_gain");
			XField xcvrElecAttenField = CSSUtilities.getField("isr_configuration", "brXcvrElecAtten");
			
			// A passed RMC configuration takes priority over a passed site setting. A non-numeric
			// value makes parseInt throw, which lands in the catch below after no field has been
			// changed.
			if (rmcConfig != null) 
			{
				// Read before the site setting is overwritten below, so the configuration 5
				// branch decides on the value the user had chosen.
				String siteRmc = sitercmConfigField.get_current_value();
				int rmcConfigInt = Integer.parseInt(rmcConfig);
				// Configuration 1 forces the site and cabinet settings to 2 and locks them. It
				// leaves the system gain editable at 0.
				if (rmcConfigInt == 1) 
				{
					setFieldCurrentValue(sitercmConfigField, "2");
					CSSUtilities.disableField(sitercmConfigField);
					CSSUtilities.disableField(siteRmcAttField);
					setFieldCurrentValue(siteRmcAttField, "Not Applicable");
					
					CSSUtilities.disableField(cabinetRmcConfigField);
					setFieldCurrentValue(cabinetRmcConfigField, "2");
					CSSUtilities.disableField(cabinetRmcAttField);
					setFieldCurrentValue(cabinetRmcAttField, "Not Applicable");
					
					setFieldCurrentValue(systemGainField, Integer.toString( 0 ));
					CSSUtilities.enableField( systemGainField );
					
					// The warning fires only for a nonzero frequency outside all four ranges. A
					// missing frequency (0) still sets the attenuation to 2.
					if (!IsrConstants.isFreqIn700RxRange(rxFreqInt) && !IsrConstants.isFreqIn800RxRange(rxFreqInt) && 
                            !IsrConstants.isFreqInVHFRxRange(rxFreqInt) && !IsrConstants.isFreqInUHFRxRange(rxFreqInt) &&
                            rxFreqInt != 0)
					{
						LOG.warn("Error in computing dependency for fields: " + fieldValueList.get(0) 
								+ ", " + "brReceiverRxFreq" + ", frequency: " + rxFreq);
					}
					else 
					{
						CSSUtilities.setFieldValue(xcvrElecAttenField, Integer.toString(2));
					}
					
				}
				else if (rmcConfigInt == 3) 
				{
					// Configuration 3 in VHF or UHF R1 uses site 2 and cabinet 3, with a fixed
					// gain of -1 for VHF or -3 for UHF R1.
					if (IsrConstants.isFreqInVHFRxRange(rxFreqInt) || IsrConstants.isFreqInUHFRxR1Range(rxFreqInt)) 
					{
						setFieldCurrentValue(sitercmConfigField, "2");
						CSSUtilities.disableField(sitercmConfigField);
						CSSUtilities.disableField(siteRmcAttField);
						setFieldCurrentValue(siteRmcAttField, "Not Applicable");
						
						setFieldCurrentValue(cabinetRmcConfigField, "3");
						CSSUtilities.disableField(cabinetRmcConfigField);
						CSSUtilities.disableField(cabinetRmcAttField);
						setFieldCurrentValue(cabinetRmcAttField, "Not Applicable");
						
						if (IsrConstants.isFreqInVHFRxRange(rxFreqInt)) 
						{
							setFieldCurrentValue( systemGainField, Integer.toString( -1 ) );
						}
						else 
						{
							setFieldCurrentValue( systemGainField, Integer.toString( -3 ) );
						}						
						
						CSSUtilities.enableField( systemGainField );
						CSSUtilities.setFieldValue(xcvrElecAttenField, Integer.toString(2));
					}
					else 
					{	// set site RMC
						// This branch covers 700, 800, UHF R2, a missing frequency, or a frequency
						// in no range. The site setting is forced to 1 and stays editable.
						setFieldCurrentValue(sitercmConfigField, "1");
						CSSUtilities.enableField(sitercmConfigField);
						siteRmc = sitercmConfigField.get_current_value();
						
						// siteRmc is read again after the site setting is forced to "1", so the
						// attenuation values match the site RMC the field shows.
						if (siteRmc.equals("1")) 
						{
							if (IsrConstants.isFreqIn700RxRange(rxFreqInt) || IsrConstants.isFreqIn800RxRange(rxFreqInt) || rxFreqInt == 0) 
							{
								// The gain is computed from the attenuation values just written
								// back from the fields. For 700/800 this gives 26 - 1 - 10 = 15.
								setFieldCurrentValue(siteRmcAttField, "1");
								// set cabinet Attenuation to 10
								setFieldCurrentValue(cabinetRmcAttField, "10");
								// set system gain to 26 - Site attenuation - Cabinet Attenuation
								setFieldCurrentValue(systemGainField, Integer.toString( 26 
										- Integer.parseInt(siteRmcAttField.get_current_value()) - Integer.parseInt(cabinetRmcAttField.get_current_value())));
							}
							else if (IsrConstants.isFreqInUHFRxR2Range(rxFreqInt)) 
							{
								// UHF R2 gives 29 - 4 - 15 = 10.
								setFieldCurrentValue(siteRmcAttField, "4");
								setFieldCurrentValue(cabinetRmcAttField, "15");
								setFieldCurrentValue(systemGainField, Integer.toString( 29 
										- Integer.parseInt(siteRmcAttField.get_current_value()) - Integer.parseInt(cabinetRmcAttField.get_current_value())));
							}
							else 
							{
								LOG.warn("Error in computing dependency for fields: " + fieldValueList.get(0) 
										+ ", " + "brReceiverRxFreq" + ", frequency: " + rxFreq);
							}
							CSSUtilities.enableField(siteRmcAttField);
						}
						else if (siteRmc.equals("2")) 
						{
							if (IsrConstants.isFreqIn700RxRange(rxFreqInt) || IsrConstants.isFreqIn800RxRange(rxFreqInt) || rxFreqInt == 0) 
							{
								// With site 2, the cabinet attenuation alone sets the gain: 12 - 0
								// = 12 for 700/800, and 13 - 1 = 12 for UHF R2 below.
								setFieldCurrentValue(cabinetRmcAttField, "0");
								CSSUtilities.disableField(siteRmcAttField);
								setFieldCurrentValue(siteRmcAttField, "Not Applicable");
								setFieldCurrentValue(systemGainField, Integer.toString( 12 
										- Integer.parseInt(cabinetRmcAttField.get_current_value())));
							}
							else if (IsrConstants.isFreqInUHFRxR2Range(rxFreqInt)) 
							{
								setFieldCurrentValue(cabinetRmcAttField, "1");
								CSSUtilities.disableField(siteRmcAttField);
								setFieldCurrentValue(siteRmcAttField, "Not Applicable");
								setFieldCurrentValue(systemGainField, Integer.toString( 13 
										- Integer.parseInt(cabinetRmcAttField.get_current_value())));
							}
							else 
							{
								LOG.warn("Error in computing dependency for fields: " + fieldValueList.get(0) 
										+ ", " + "brReceiverRxFreq" + ", frequency: " + rxFreq);
							}
						}
						// The cabinet setting is locked at 1 while its attenuation stays editable.
						// The gain is locked because it is derived from the attenuations.
						CSSUtilities.disableField(cabinetRmcConfigField);
						setFieldCurrentValue(cabinetRmcConfigField, "1");	
						CSSUtilities.enableField(cabinetRmcAttField);
						CSSUtilities.disableField(systemGainField);
						
						// A nonzero frequency in no listed range only logs, and the transceiver
						// attenuation keeps its old value.
						if (IsrConstants.isFreqIn700RxRange(rxFreqInt) || IsrConstants.isFreqIn800RxRange(rxFreqInt) || IsrConstants.isFreqInUHFRxR2Range(rxFreqInt) || rxFreqInt == 0) 
						{
							CSSUtilities.setFieldValue(xcvrElecAttenField, Integer.toString(7));
						}
						else
						{
							LOG.warn("Error in computing dependency for fields: " + fieldValueList.get(0) 
									+ ", " + "brReceiverRxFreq" + ", frequency: " + rxFreq);
						}
					}
				}
				else if (rmcConfigInt == 4) 
				{
					// Configuration 4 fixes every dependent field regardless of frequency: gain 10
					// locked and transceiver attenuation 5.
					setFieldCurrentValue(sitercmConfigField, "1");
					CSSUtilities.disableField(sitercmConfigField);
					CSSUtilities.disableField(siteRmcAttField);
					setFieldCurrentValue(siteRmcAttField, "Not Applicable");
					
					CSSUtilities.disableField(cabinetRmcConfigField);
					setFieldCurrentValue(cabinetRmcConfigField, "1");
					CSSUtilities.disableField(cabinetRmcAttField);
					setFieldCurrentValue(cabinetRmcAttField, "Not Applicable");
					
					setFieldCurrentValue(systemGainField, Integer.toString( 10 ));
					CSSUtilities.disableField(systemGainField);										
					CSSUtilities.setFieldValue(xcvrElecAttenField, Integer.toString(5));					
				}
				else if (rmcConfigInt == 5) 
				{
					// Configuration 5 forces the site setting to 2 but leaves it editable. Whether
					// the 0 gain is editable follows siteRmc, the site value shown before this
					// overwrite.
					setFieldCurrentValue(sitercmConfigField, "2");
					CSSUtilities.enableField( sitercmConfigField );
					CSSUtilities.disableField(siteRmcAttField);
					setFieldCurrentValue(siteRmcAttField, "Not Applicable");
					
					CSSUtilities.disableField(cabinetRmcConfigField);
					setFieldCurrentValue(cabinetRmcConfigField, "2");
					CSSUtilities.disableField(cabinetRmcAttField);
					setFieldCurrentValue(cabinetRmcAttField, "Not Applicable");
					
					if (siteRmc.equals("1")) 
					{
						setFieldCurrentValue(systemGainField, Integer.toString( 0 ));
						CSSUtilities.enableField(systemGainField);
					}
					else if (siteRmc.equals("2")) 
					{
						setFieldCurrentValue(systemGainField, Integer.toString( 0 ));
						CSSUtilities.disableField(systemGainField);
					}
					else 
					{
						LOG.warn("Error in computing dependency for fields: " + fieldValueList.get(0) 
								+ ", " + "brReceiverRxFreq" + ", frequency: " + rxFreq);
					}
					
					CSSUtilities.setFieldValue(xcvrElecAttenField, Integer.toString(2));
				}
					
			}
			else if (siteRmcConfigSetting != null) 
			{
				// Only the site setting arrived, so the RMC configuration is read from the window.
				// Only configurations 3 and 5 react; any other value changes nothing.
				int rmcConfigInt = Integer.parseInt(rmcConfigField.get_current_value());
				if (rmcConfigInt == 3) 
				{
					// This repeats the configuration 3 attenuation and gain arithmetic for the
					// site value the user picked. It does not touch the cabinet setting or the
					// transceiver attenuation.
					if (siteRmcConfigSetting.equals("1"))
					{
						if (IsrConstants.isFreqIn700RxRange(rxFreqInt) || IsrConstants.isFreqIn800RxRange(rxFreqInt) || rxFreqInt == 0) 
						{
							setFieldCurrentValue(siteRmcAttField, "1");
							// set cabinet Attenuation to 10
							setFieldCurrentValue(cabinetRmcAttField, "10");
							// set system gain to 26 - Site attenuation - Cabinet Attenuation
							setFieldCurrentValue(systemGainField, Integer.toString( 26 
									- Integer.parseInt(siteRmcAttField.get_current_value()) - Integer.parseInt(cabinetRmcAttField.get_current_value())));
						}
						else if (IsrConstants.isFreqInUHFRxR2Range(rxFreqInt)) 
						{
							setFieldCurrentValue(siteRmcAttField, "4");
							setFieldCurrentValue(cabinetRmcAttField, "15");
							setFieldCurrentValue(systemGainField, Integer.toString( 29 
									- Integer.parseInt(siteRmcAttField.get_current_value()) - Integer.parseInt(cabinetRmcAttField.get_current_value())));
						}
						else 
						{
							LOG.warn("Error in computing dependency for fields: " + fieldValueList.get(0) 
									+ ", " + "brReceiverRxFreq" + ", frequency: " + rxFreq);							
						}
						
						CSSUtilities.enableField(siteRmcAttField);					
					}
					else if (siteRmcConfigSetting.equals("2"))
					{	
						if (IsrConstants.isFreqIn700RxRange(rxFreqInt) || IsrConstants.isFreqIn800RxRange(rxFreqInt) || rxFreqInt == 0) 
						{
							setFieldCurrentValue(cabinetRmcAttField, "0");
							CSSUtilities.disableField(siteRmcAttField);
							setFieldCurrentValue(siteRmcAttField, "Not Applicable");
							setFieldCurrentValue(systemGainField, Integer.toString( 12 
									- Integer.parseInt(cabinetRmcAttField.get_current_value())));
						}
						else if (IsrConstants.isFreqInUHFRxR2Range(rxFreqInt)) 
						{					
							setFieldCurrentValue(cabinetRmcAttField, "1");
							CSSUtilities.disableField(siteRmcAttField);
							setFieldCurrentValue(siteRmcAttField, "Not Applicable");
							setFieldCurrentValue(systemGainField, Integer.toString( 13 
									- Integer.parseInt(cabinetRmcAttField.get_current_value())));						
						}
						else 
						{
							LOG.warn("Error in computing dependency for fields: " + fieldValueList.get(0) 
									+ ", " + "brReceiverRxFreq" + ", frequency: " + rxFreq);						
						}						
					}
				}
				else if (rmcConfigInt == 5) 
				{
					// This mirrors configuration 5: gain 0 in both cases, editable only for site
					// 1.
					if (siteRmcConfigSetting.equals("1")) 
					{
						setFieldCurrentValue(systemGainField, Integer.toString( 0 ));
						CSSUtilities.enableField(systemGainField);
					}
					else if (siteRmcConfigSetting.equals("2")) 
					{
						setFieldCurrentValue(systemGainField, Integer.toString( 0 ));
						CSSUtilities.disableField(systemGainField);
					}
					else LOG.warn("Error in computing dependency for fields: " + fieldValueList.get(0) 
							+ ", " + "brReceiverRxFreq" + ", frequency: " + rxFreq);
					
				}
			}
		}
		catch ( Exception e )
		{
			// Writes made before the exception stay in place. The log names the first list
			// element, which is normally the first field name.
			LOG.error("Error in computing dependency for fields: " + fieldValueList.get(0) 
					+ ", " + "brReceiverRxFreq", e );
		}
		
		LOG.exit("compute", fieldResult);
		return fieldResult;
	}
	
	/**
	 * The write is skipped when the field already shows the value, compared case-insensitively, so
	 * "not applicable" and "Not Applicable" count as equal.
	 */
	private void setFieldCurrentValue(XField field, String value)
	{
		LOG.enter("setFieldCurrentValue", new Object[] {field, value});
		if (!field.get_current_value().equalsIgnoreCase(value)) {
			CSSUtilities.setFieldCurrentValue(field, value);
		}
		LOG.exit("setFieldCurrentValue");
	}
}
