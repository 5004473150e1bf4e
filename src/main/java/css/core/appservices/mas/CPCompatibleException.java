package css.core.appservices.mas;

/**
 * Metadata mismatch that also says whether it is fatal; the single-argument constructor makes it
 * non-fatal.
 */
public class CPCompatibleException extends MetadataMismatchException
{
	/**
	 * Default Serial ID for object
	 */
	private static final long serialVersionUID = 1L;

	private boolean m_isFatal = false;

	public CPCompatibleException(String errorCode)
	{
		this(false, errorCode);
	}

	public CPCompatibleException(boolean fatal, String errorCode)
	{
		super(errorCode);

		m_isFatal = fatal;
	}

	/**
	 * @return whether this exception is fatal
	 */
	public boolean isFatal()
	{
		return m_isFatal;
	}
}
