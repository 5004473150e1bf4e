// Stand-in for the absent host engine (pnm.util): the failure of an engine operation.
package pnm.util;

public class EngineUtilitiesException extends Exception
{
	EngineUtilitiesException(String message)
	{
		super(message);
	}

	EngineUtilitiesException(String message, Throwable cause)
	{
		super(message, cause);
	}
}
