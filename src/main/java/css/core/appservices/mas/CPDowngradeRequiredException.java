package css.core.appservices.mas;

/**
 * The codeplug version in the device is newer than the loaded one: writing means writing an older
 * codeplug to the device.
 */
public class CPDowngradeRequiredException extends MetadataMismatchException
{
	/**
	 * Default Serial ID for object
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * The error key becomes the message; a catch of MetadataMismatchException also catches this
	 * case.
	 */
	public CPDowngradeRequiredException(String errorKey)
	{
		super(errorKey);
	}
}
