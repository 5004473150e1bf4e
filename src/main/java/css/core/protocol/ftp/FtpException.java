package css.core.protocol.ftp;

/**
 * Failure of an FTP or SFTP session operation; getError gives the error (or FTP reply) code.
 */
public class FtpException extends Exception {

    private static final long serialVersionUID = 1L;

    /** Error code given when the failure has no code of its own. */
    protected static final int GENERAL_ERROR = -1;

    /**
     * The only constructor overwrites this default, so getError returns the code that was passed
     * in.
     */
    private int m_error = GENERAL_ERROR;

    public FtpException(String p_message, int p_error) {
        super(p_message);
        m_error = p_error;
    }

    /**
     * @return the error code of the failure
     */
    public int getError() {
        return m_error;
    }
}
