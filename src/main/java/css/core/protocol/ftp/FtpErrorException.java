package css.core.protocol.ftp;

/**
 * Failure not tied to an FTP reply: bad arguments, sockets, local files, SSH session errors.
 */
public class FtpErrorException extends FtpException {

    private static final long serialVersionUID = 1L;

    public FtpErrorException(String p_message, int p_error) {
        super(p_message, p_error);
    }

    public FtpErrorException(int p_error) {
        // Example: code 5 gives the message "FTP error: 5".
        super("FTP error: " + p_error, p_error);
    }

    public FtpErrorException(String p_message) {
        // GENERAL_ERROR (-1) stands for a failure that has no code of its own.
        super(p_message, GENERAL_ERROR);
    }
}
