package css.metadata.isr.validation;

import css.core.util.CSSUtilities;
import css.core.util.CssLogger;
import css.metadata.common.validation.ValidationUtilities;

import java.util.HashSet;
import java.util.Set;
import java.util.Vector;

import pnm.config.configwindow.ComputationIfc;
import pnm.config.configwindow.XField;

/**
 * Validation for the ISR branch field "brReceiverRxFreq".
 * This field is validated when it changes and adjusts the RMC
 * configuration enum list and system gain to the RX frequency range.
 */
public class IsrRxFreqTrigger implements ComputationIfc
{
	private static final CssLogger LOG = CssLogger.getCssLogger(IsrRxFreqTrigger.class);
	/** Set that holds the values to evaluate the RMC Configuration value. */
	private static final Set UHF_VHF_RMC_CONFIG_VALUES = new HashSet();
	/** The previous value of the RX Frequency. */
	private static int previousFrequency = 0;
	
	/**
	 * Configuration values that stay valid in the UHF/VHF enum list; any other current value is
	 * replaced by the UHF/VHF default when the list is switched.
	 */
	static 
	{
		UHF_VHF_RMC_CONFIG_VALUES.add(Integer.toString(1)); 
		UHF_VHF_RMC_CONFIG_VALUES.add(Integer.toString(3));
		UHF_VHF_RMC_CONFIG_VALUES.add(Integer.toString(5));
	}
	
	/**
	 * Validation for the brReceiverRxFreq field.
	 * The brRMCConfigSetting enum list and value are set based on the value for the brReceiverRxFreq field.
	 */
	public Object[] compute(Vector fieldValueList, Object givenWindow)
	{
		LOG.enter("compute", new Object[] {fieldValueList, givenWindow});
		String rxFreq = null;
		int rxFreqInt = 0;
		String currentValue = null;
		try
		{
			// Parse given field value to retrieve the RX frequency
			for (int i = 0 ;  i < fieldValueList.size() ; i++) 
			{				
				String currentField = (String) fieldValueList.elementAt(i++);
				// Stop if index goes beyond fieldValueList size
				if (i >= fieldValueList.size()) 
				{
					break;
				}
				if (currentField.equalsIgnoreCase("brReceiverRxFreq")) 
				{
					rxFreq = (String) fieldValueList.elementAt(i);
					rxFreqInt = ValidationUtilities.frequencyToInt(rxFreq);										
				}
			}
									
			// Runs on every call, so the next call compares against this frequency even if the
			// logic below throws. The value is static and therefore shared by every window.
			int previousFreq = storePreviousFrequency(rxFreqInt);
			
			XField rmcField = CSSUtilities.getField("isr_configuration", "brRMCConfigSetting");
			String rmcEnum = new Integer(rmcField.get_enum_list_id()).toString();
			currentValue = rmcField.get_current_value();
			
			// UHF and VHF
			if (IsrConstants.isFreqInUHFRxRange(rxFreqInt) || IsrConstants.isFreqInVHFRxRange(rxFreqInt))
			{				
                // Enum list "0" means the 700/800 list is still loaded; it is switched to list
                // "1", keeping the current value when it is one of 1, 3 or 5.
                if (rmcEnum.equalsIgnoreCase("0")) 
				{
					String newValue = IsrConstants.RMC_CONFIG_ENUM_VALUE_UHF_VHF;
                    
					// Check if current value is in set
					if (UHF_VHF_RMC_CONFIG_VALUES.contains(currentValue)) 
					{
						newValue = currentValue;
					}
					CSSUtilities.setEnumList(rmcField, "1", newValue);
					CSSUtilities.setFieldCurrentValue(rmcField, newValue);
				}
				// Otherwise only act when the RX frequency has changed
				else if (rxFreqInt != previousFreq)
				{
					// Refire the RMC configuration dependencies when entering or leaving the UHF R2 range
					if (IsrConstants.isFreqInUHFRxR2Range(rxFreqInt) != IsrConstants.isFreqInUHFRxR2Range(previousFreq))
					{
						CSSUtilities.refireDependencies( "isr_configuration", "brRMCConfigSetting");
					}
					else
					{
						// Check to see if the system gain should be changed.
						// UHF_R1 sets the system gain to -3, VHF sets it to -1.
						if (currentValue.equals(Integer.toString(3)))
						{
							XField systemGainField = CSSUtilities.getField("isr_configuration", "system_gain");
							if (IsrConstants.isFreqInUHFRxR1Range(rxFreqInt) && !IsrConstants.isFreqInUHFRxR1Range(previousFreq))
							{
								CSSUtilities.setFieldCurrentValue(systemGainField, Integer.toString(-3));
							}
							else if (IsrConstants.isFreqInVHFRxRange(rxFreqInt) && !IsrConstants.isFreqInVHFRxRange(previousFreq))
							{
								CSSUtilities.setFieldCurrentValue(systemGainField, Integer.toString(-1));
							}
							else
							{
								LOG.trace("Do nothing for current RX = " + rxFreqInt + " and previous RX = " + previousFreq);
							}
						}
					}
				}		
			}
			// For 700/800 RX freq or no RX freq, the RMC enum list is reset if it was UHF/VHF
			else if ((IsrConstants.isFreqIn700RxRange(rxFreqInt) || IsrConstants.isFreqIn800RxRange(rxFreqInt) || rxFreqInt == 0) && 
					 rmcEnum.equalsIgnoreCase("1"))
			{
				CSSUtilities.setEnumList(rmcField, "0", currentValue);
				CSSUtilities.setFieldCurrentValue(rmcField, currentValue);
			}			
		} 
		catch ( Exception e )
		{
			LOG.error("Error in computing dependency for field: " + "brReceiverRxFreq", e );
		}
	
		Object[] fieldResult = new Object[] { Boolean.FALSE, "0", new Integer( 0 ) };
		LOG.exit("compute", fieldResult);
		return fieldResult;
	}
	
	/**
	 * Stores the current frequency and returns the previous one. 
	 * @param frequencyInt the current frequency value
	 * @return the value of the previous frequency, initially set to 0.
	 */
	private synchronized static int storePreviousFrequency(int frequencyInt)
	{
		LOG.enter("storePreviousFrequency", new Object[] {new Integer(frequencyInt)});
		int previousFrequencyValue = IsrRxFreqTrigger.previousFrequency;
		IsrRxFreqTrigger.previousFrequency = frequencyInt;
		LOG.exit("storePreviousFrequency", new Integer(previousFrequencyValue));
		return previousFrequencyValue;
	}
}
