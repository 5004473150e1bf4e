// Stand-in for the absent host engine (pnm.util): number text formatting.
package pnm.util;

public class IntegerFormat
{
	/** The text with zeros put in front until it is width characters long. */
	public static String addLeadingZeros(String text, int width)
	{
		StringBuilder sb = new StringBuilder(text);
		while (sb.length() < width)
		{
			sb.insert(0, '0');
		}
		return sb.toString();
	}
}
