// Stand-in for the absent host engine (pnm.config.misc): conversion of a field value between its
// stored form and its screen form. The scaling of a field type comes with the device metadata,
// which this stand-in has not got, so the values pass through unchanged.
package pnm.config.misc;

public class Convert
{
	/**
	 * @param fieldType the field type
	 * @param dbValue the stored value
	 * @return the value as shown on screen
	 */
	public static String dbValToUIVal(String fieldType, int dbValue)
	{
		return String.valueOf(dbValue);
	}

	/**
	 * @param fieldType the field type
	 * @param uiValue the value as shown on screen
	 * @return the stored value
	 */
	public static String uiValToDBVal(String fieldType, String uiValue)
	{
		return uiValue;
	}
}
