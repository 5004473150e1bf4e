package css.device.common.util;

/**
 * A screen that writes a log file, asked by LoggerClosingHandler before it is closed.
 */
public interface LogFileClosable
{
    /**
     * @return true while the log file is open
     */
    public boolean isFileOpen();

    /**
     * Closes the log file.
     */
    public void closeFile();
}
