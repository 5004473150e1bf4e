// Stand-in for the absent host engine (pnm.config.misc): conversion of a field value between its
// stored form and its screen form, by the scale that the loaded metadata gives the field type
// (ConfigMetadata); a type without one passes its values unchanged.
package pnm.config.misc;

import pnm.config.configwindow.ConfigMetadata;

public class Convert
{
	/**
	 * @param fieldType the field type
	 * @param dbValue the stored value
	 * @return the value as shown on screen
	 */
	public static String dbValToUIVal(String fieldType, int dbValue)
	{
		return ConfigMetadata.toScreen(fieldType, String.valueOf(dbValue));
	}

	/**
	 * @param fieldType the field type
	 * @param uiValue the value as shown on screen
	 * @return the stored value
	 */
	public static String uiValToDBVal(String fieldType, String uiValue)
	{
		return ConfigMetadata.toDevice(fieldType, uiValue);
	}
}
