package css.core.util;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import pnm.util.Audit;

/**
 *
 * This is the class that is designed to handle the writing of data to a log file
 */
public class Logger implements CssConstants
{
    /** Name of this java file */
    public static final String FILE = "Logger";
    private FileWriter m_out;                                              /// Stream to be use to write the data
    /**
     * Volatile so other threads see a closed stream without locking; m_out is only used while it
     * is true.
     */
    private volatile boolean m_logEnabled = false;                         /// Flag that indicates if the m_out stream is in use or not

    /**
     * The constructor will take a file and use that as it's destination for writing
     * the data that it is logging.
     * @param file - The file that the stream is going to be writing to
     */
    public Logger(File file) throws IOException
    {
        Audit.audit(1009, FILE, "Enter the Logger() method ");
        resetFile(file);
        Audit.audit(1010, FILE, "Exit the Logger()");
    }

    /**
     * privately call a closeWithNoErrorHandeling and then remake the m_out file
     * @param file
     */
    private void resetFile(File file) throws IOException
    {
        Audit.audit(1009, FILE, "Enter the resetFile() method with filename: "+file.getName());
        // Closes the previous writer so a reset never leaves two open on different files.
        if(m_logEnabled)
        {
            m_logEnabled = false;
            closeWithNoErrorHandling();
        }
        try
        {
            m_out = new FileWriter(file);
            // Set only after the writer opens, so a failed open leaves logging disabled.
            m_logEnabled = true;
        }
        catch(IOException e)
        {
            Audit.audit(1002, FILE, "Caught IOException while writing data: " + e);
            throw e;
        }
        Audit.audit(1010, FILE, "Exit the resetFile()");
    }

    /**
     * Flush any data that is still pending to the file
     * If there is a problem flushing the data then the stream is closed and logging is disabled
     */
    public void flush() throws IOException
    {
        Audit.audit(1009, FILE, "Enter the flush() method ");
        // Does nothing when logging is disabled instead of throwing.
        if(m_logEnabled)
            try
            {
                m_out.flush();
            }
            catch(IOException e)
            {
                // A failed flush disables logging before closing, so later writes throw.
                m_logEnabled = false;
                closeWithNoErrorHandling();
                Audit.audit(1002, FILE, "Caught IOException while flushing data: " + e);
                Audit.audit(1010, FILE, "Exit the flush()");
                throw e;
            }
    }

    /**
     * If there is a problem then the data that we could have had written to the file
     * is now lost, because we cuold not flush the buffer.
     */
    private void closeWithNoErrorHandling()
    {
        Audit.audit(1009, FILE, "Enter the closeWithNoErrorHandling() method ");
        try
        {
            // Close errors are only audited here, because callers are already handling a failure.
            m_out.close();
        }
        catch(IOException e)
        {
            Audit.audit(1002, FILE, "Caught IOException while closing file: " + e);
        }
        Audit.audit(1010, FILE, "Exit the closeWithNoErrorHandling()");
    }

    /**
     * Close the writing stream
     */
    public void close() throws IOException
    {
        Audit.audit(1009, FILE, "Enter the close() method ");
        if(m_logEnabled)
        {
            // Disabled before closing, so a failed close still leaves the logger unusable.
            m_logEnabled = false;
            try
            {
                m_out.close();
            }
            catch(IOException e)
            {
                Audit.audit(1002, FILE, "Caught IOException while closeing file: " + e);
                Audit.audit(1010, FILE, "Exit the close()");
                throw e;
            }
        }
    }

    /**
     * Write the String to the file; if the write fails or the log stream is
     * already closed an IOException is thrown
     * @param data
     */
    public void write(final String data) throws IOException
    {
        Audit.audit(1009, FILE, "Enter the write() method ");
        if(m_logEnabled)
		{
            try
            {
                m_out.write(data);
            }
            catch (IOException e)
            {
                // The original write exception is rethrown; an exception from this close would
                // replace it.
                close();
                Audit.audit(1002, FILE, "Caught IOException while writting to file: " + e);
                Audit.audit(1010, FILE, "Exit the write()");
                throw e;
            }
            Audit.audit(1010, FILE, "Exit the write()");
        }
        else
        {
            Audit.audit(1002, FILE, "Caught IOException while writting to file: Log stream is already closed");
            Audit.audit(1010, FILE, "Exit the write()");
            // Unlike flush, writing to a disabled logger is an error.
            throw new IOException("Log stream is already closed");
        }
    }

	/**
	 * @return true if writing to the log is enabled
	 */
	public boolean isLogEnabled()
	{
        Audit.audit(1009, FILE, "Enter the isLogEnabled() method ");
        Audit.audit(1010, FILE, "Exit the isLogEnabled() result: " + m_logEnabled);
		return m_logEnabled;
	}
}
