package css.core.protocol.ftp;

/**
 * The server answered an FTP command with an error reply; getError gives the reply code.
 */
public class FtpProtocolErrorException extends FtpException {

    private static final long serialVersionUID = 1L;

    public FtpProtocolErrorException(int p_replyCode) {
        super("FTP reply: " + p_replyCode, p_replyCode);
    }

    public FtpProtocolErrorException(String p_command, int p_replyCode) {
        // Trimming drops the command's line ending. Example: "STOR x\r\n" with 550 gives "FTP
        // command STOR x failed, reply: 550".
        super("FTP command " + p_command.trim() + " failed, reply: " + p_replyCode, p_replyCode);
    }
}
