package css.core.appservices.mas;

/**
 * The device's minor metadata version is newer than the loaded one: the metadata has to be
 * downloaded again before the device can be written.
 */
public class MetadataUpgradeRequiredException extends MetadataMismatchException
{
	/**
	 * Default Serial ID for object
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * The error key becomes the message; a catch of MetadataMismatchException also catches this
	 * case.
	 */
	public MetadataUpgradeRequiredException(String errorKey)
	{
		super(errorKey);
	}
}
