package css.core.appservices.mas;

import css.core.util.CSSException;

/**
 * The metadata loaded does not match the metadata of the device (or of the archive); the message
 * is the error key shown to the user.
 */
public class MetadataMismatchException extends CSSException
{
	/**
	 * Default Serial ID for object
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * The fatal flag is left to the CSSException default.
	 */
	public MetadataMismatchException(String errorKey)
	{
		super(errorKey);
	}

	/**
	 * The fatal flag is handed unchanged to CSSException together with the error key.
	 */
	public MetadataMismatchException(boolean fatal, String errorKey)
	{
		super(fatal, errorKey);
	}
}
