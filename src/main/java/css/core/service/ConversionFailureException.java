package css.core.service;

/**
 * Thrown by ConvertTypes when a value has an unsupported type or cannot be parsed.
 */
public class ConversionFailureException extends Exception
{
	/**
	 * Fixed serial version; it stays 1 while the serialized fields stay the same.
	 */
	private static final long serialVersionUID = 1L;

	public ConversionFailureException()
	{
		super();
	}
}
