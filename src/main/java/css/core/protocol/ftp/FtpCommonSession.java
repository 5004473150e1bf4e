package css.core.protocol.ftp;

/**
 * The file transfer primitives common to the clear FTP (FtpSession) and the secure FTP
 * (SftpSession) sessions, as FtpOperation uses them.
 */
public abstract class FtpCommonSession {

    /**
     * FTP representation type sent with TYPE before each transfer: "A" (ASCII, the FTP default)
     * or "I" (image, binary). Shared by all sessions.
     */
    private static String c_sTransferType = "A";

    /**
     * Sets the representation type of the following transfers.
     * @param p_type "A" or "I"
     */
    public static void setTransferType(String p_type) {
        // Static: the change applies to every session, and the value is stored as given.
        c_sTransferType = p_type;
    }

    /**
     * @return the representation type of the transfers
     */
    public String getTransferType() {
        // Instance getter over the static field, so all sessions return the same type.
        return c_sTransferType;
    }

    /**
     * Opens the session and logs in to the device.
     * @param ip the device address
     */
    public abstract void login(String ip) throws FtpException;

    /**
     * Logs off and closes the session.
     */
    public abstract void logoff() throws FtpException;

    /**
     * Copies a remote file to a local file.
     * @param localFile the local file name
     * @param remoteFile the remote file name
     */
    public abstract void get(String localFile, String remoteFile) throws FtpException;

    /**
     * Copies a local file to a remote file.
     * @param localFile the local file name
     * @param remoteFile the remote file name
     */
    public abstract void put(String localFile, String remoteFile) throws FtpException;

    /**
     * @param remoteFile the remote file name
     * @return the content of the remote file
     */
    public abstract byte[] getToBuff(String remoteFile) throws FtpException;

    /**
     * Writes a buffer to a remote file.
     * @param data the content to write
     * @param remoteFile the remote file name
     */
    public abstract void putFromBuff(byte[] data, String remoteFile) throws FtpException;
}
