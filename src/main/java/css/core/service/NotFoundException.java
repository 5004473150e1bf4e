package css.core.service;

/**
 * Thrown when a lookup key, index, OID or protocol handle is not found.
 */
public class NotFoundException extends Exception
{
	/**
	 * Fixed serial version; it stays 1 while the serialized fields stay the same.
	 */
	private static final long serialVersionUID = 1L;

	public NotFoundException()
	{
		super();
	}

	public NotFoundException(String message)
	{
		super(message);
	}
}
