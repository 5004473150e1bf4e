// Stand-in for the absent host engine (pnm.util): checks that a text is a usable file path.
package pnm.util;

import java.nio.file.InvalidPathException;
import java.nio.file.Paths;

public class ValidatePath
{
	public static boolean isValid(String path)
	{
		if (null == path || 0 == path.length())
		{
			return false;
		}
		try
		{
			Paths.get(path);
			return true;
		}
		catch (InvalidPathException e)
		{
			return false;
		}
	}
}
