package css.core.protocol.ascii;

/**
 * A serial ASCII command failed: bad command arguments, an unexpected reply or a prompt that
 * could not be reached. The message holds the details (often the device reply).
 */
public class SerialCmdFailedException extends Exception
{
    private static final long serialVersionUID = 1L;

    /**
     * Carries only a message; there is no cause or error code to read back.
     */
    public SerialCmdFailedException(String message)
    {
        super(message);
    }
}
