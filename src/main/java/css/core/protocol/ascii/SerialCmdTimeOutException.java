package css.core.protocol.ascii;

/**
 * The device did not answer a serial ASCII command within the serial timeout.
 */
public class SerialCmdTimeOutException extends Exception
{
    private static final long serialVersionUID = 1L;

    /**
     * Kept apart from SerialCmdFailedException so that a timeout can be caught on its own.
     */
    public SerialCmdTimeOutException(String message)
    {
        super(message);
    }
}
