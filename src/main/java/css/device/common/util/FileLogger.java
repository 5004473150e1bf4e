package css.device.common.util;

import css.core.util.CssLogger;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * Writes captured text to a log file chosen by the user. startLogging creates (or overwrites) the
 * file, appendString writes each string as it comes and stopLogging closes the file. A call that
 * fails returns false, and getStatusMessage then tells the user why.
 */
public class FileLogger
{
	private static final CssLogger LOG = CssLogger.getCssLogger(FileLogger.class);

	/** The log file. */
	private File m_file;

	/** Writer of the open log file; null while the file is not open. */
	private FileWriter m_writer = null;

	/** Message of the last failed call. */
	private String m_statusMessage = "";

	/**
	 * @param file the log file to write to
	 */
	public FileLogger(File file)
	{
		m_file = file;
	}

	/**
	 * Opens the log file for writing.
	 *
	 * @return true if the file was opened
	 */
	public boolean startLogging()
	{
		LOG.enter("startLogging", new Object[] {m_file});
		boolean bResult = false;
		try
		{
			// FileWriter without the append flag truncates an existing file, so each start begins
			// an empty log.
			m_writer = new FileWriter(m_file);
			bResult = true;
		}
		catch (IOException e)
		{
			m_statusMessage = "Unable to create file " + m_file.getPath() + " for writing.";
			LOG.error("startLogging - " + m_statusMessage, e);
		}
		LOG.exit("startLogging", Boolean.valueOf(bResult));
		return bResult;
	}

	/**
	 * Writes the string to the log file.
	 *
	 * @param text the text to write
	 * @return true if the text was written
	 */
	public boolean appendString(String text)
	{
		boolean bResult = false;
		if (null == m_writer)
		{
			m_statusMessage = "The log file " + m_file.getPath() + " is not open.";
		}
		else
		{
			try
			{
				m_writer.write(text);
				// Flushing on every call puts each string in the file at once, so nothing waits in
				// the buffer if the program stops before stopLogging.
				m_writer.flush();
				bResult = true;
			}
			catch (IOException e)
			{
				m_statusMessage = "Unable to write to file " + m_file.getPath() + ".";
				LOG.error("appendString - " + m_statusMessage, e);
			}
		}
		return bResult;
	}

	/**
	 * Closes the log file.
	 *
	 * @return true if the file was closed or was not open
	 */
	public boolean stopLogging()
	{
		LOG.enter("stopLogging");
		boolean bResult = true;
		if (null != m_writer)
		{
			try
			{
				m_writer.close();
			}
			catch (IOException e)
			{
				bResult = false;
				m_statusMessage = "Unable to close file " + m_file.getPath() + ".";
				LOG.error("stopLogging - " + m_statusMessage, e);
			}
			// Cleared even when close fails, so later appends report the file as not open and
			// another stopLogging returns true.
			m_writer = null;
		}
		LOG.exit("stopLogging", Boolean.valueOf(bResult));
		return bResult;
	}

	/**
	 * @return the message of the last failed call
	 */
	public String getStatusMessage()
	{
		// Successful calls do not clear it, so it may belong to an earlier failure.
		return m_statusMessage;
	}
}
