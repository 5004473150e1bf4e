package css.metadata.common.validation;

import css.core.util.CssConstants;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import pnm.util.Audit;

/**
 * <code>ValidationUtilities</code> specific utilities for common validation.
 *
 */


public class ValidationUtilities implements CssConstants
{
	private static final String FILE = "ValidationUtilities";
	
	public static boolean isFrequencyCorrectFormat(String p_sFreqString)
	{
		Audit.audit(1009,FILE,"Enter isFrequencyCorrectFormat(): p_sFreqString = " + p_sFreqString);
		
		// maximum frequency is 999.999999 (because in raw data frequency is sent as *1000000)
		Pattern pattern = Pattern.compile("\\d{1,3}(\\.\\d{0,6})?");
		Matcher matcher = pattern.matcher(p_sFreqString);
		boolean bResult;
		
		if (matcher.matches()) {
			bResult = true;
		}
		else {
			bResult = false;
		}
		
		Audit.audit(1010,FILE,"Exit isFrequencyCorrectFormat(): bResult = " + bResult);
		return bResult;
	}
	
	/**
	 * Converts Frequency value from string in Mhz to Integer multiplied by 1000000
	 * 
	 * @param p_sDoubleValue String frequency in Mhz.
	 * @return int value multiplied by 1000000.
	 */
	public static int frequencyToInt(String p_sDoubleValue)
	{
		return doubleToInt(p_sDoubleValue, 1000000);
	}

	/**
	 * Converts Channel spacing value from string in Mhz to Integer multiplied by 1000
	 * 
	 * @param p_sDoubleValue String frequency in Mhz.
	 * @return int value multiplied by 1000.
	 */
	public static int channelSpacingToInt(String p_sDoubleValue)
	{
		return doubleToInt(p_sDoubleValue, 1000);
	}

	/**
	 * Converts frequency offeset value from String to Integer and multiplies by 1000.
	 * 
	 * @param p_sDoubleValue String value.
	 * @return int  value* 1000.
	 */
	public static int offsetToInt(String p_sDoubleValue)
	{
		return doubleToInt(p_sDoubleValue, 1000);
	}

	/**
	 * Converts target power value from String to Integer and multiplies by 1000.
	 * 
	 * @param p_sDoubleValue String power value.
	 * @return int value * 1000.
	 */
	public static int powerToInt(String p_sDoubleValue)
	{
		return doubleToInt(p_sDoubleValue, 1000);
	}

	/**
	 * Converts double as string value to int multiplying it with given multiplier, rounded
	 * 
	 * @param p_sDoubleValue double as string value
	 * @param p_nMultiplier multiplier to come here.
	 * @return p_nMultiplier times the entered value
	 */
	public static int doubleToInt(String p_sDoubleValue, int p_nMultiplier)
	{
		// Example: "1.5" with multiplier 1000 gives 1500; Math.round fixes binary error like
		// 0.29*1000 = 289.99999.
		double dMultiplied = Double.parseDouble(p_sDoubleValue) * p_nMultiplier;
		
		// Values past the int range are truncated by intValue() without error.
		return (new java.lang.Long(Math.round(dMultiplied))).intValue();
	}

	/**
	 * Converts double as string value to int multiplying it with given multiplier.
	 * The product is rounded, the same as in {@link #doubleToInt(String, int)}.
	 * 
	 * @param p_sDoubleValue double as string value
	 * @param p_nMultiplier multiplier to come here.
	 * @return p_nMultiplier times the entered value
	 */
	public static int doubleToIntNoRound(String p_sDoubleValue, int p_nMultiplier)
	{
		double dMultiplied = Double.parseDouble(p_sDoubleValue) * p_nMultiplier;
		
		// Despite the name, this rounds exactly like doubleToInt.
		return (new java.lang.Long(Math.round(dMultiplied))).intValue();
	}
}
