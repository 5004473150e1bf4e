// Stand-in for the absent host engine (pnm.util): switches the logging on as the log4j XML
// configuration (PathConstants.CSS_LOGGING_ININAL) sets it, and closes it at the end; closing tells
// the observers that there is no log zipping to wait for.
package pnm.util;

import java.io.File;
import java.io.PrintStream;
import java.util.Observable;

import org.apache.log4j.Logger;
import org.apache.log4j.xml.DOMConfigurator;

import pnm.util.path.PathConstants;

public class LogManager
{
	public static final int LOGGING_ON_CONFIG = 1;

	/** Whether debug logging is on. */
	public static boolean c_bDebugOn = false;

	private static final LogManager c_oInstance = new LogManager();

	private final Observable m_oObservable = new Observable()
	{
		@Override
		public void notifyObservers(Object arg)
		{
			setChanged();
			super.notifyObservers(arg);
		}
	};

	private LogManager()
	{
	}

	public static LogManager getInstance()
	{
		return c_oInstance;
	}

	public Observable getLogManagerObservable()
	{
		return m_oObservable;
	}

	public void switchLog(int mode)
	{
		if (LOGGING_ON_CONFIG == mode)
		{
			String config = PathConstants.CSS_LOGGING_ININAL.toString();
			if (new File(config).isFile())
			{
				// Appenders made now must write to the real System.err, not to its redirection
				// into the logs.
				PrintStream err = System.err;
				System.setErr(PnmLogger.getOriginalErr());
				try
				{
					DOMConfigurator.configure(config);
				}
				finally
				{
					System.setErr(err);
				}
			}
			c_bDebugOn = Logger.getRootLogger().isDebugEnabled();
		}
	}

	public void safeClose()
	{
		m_oObservable.notifyObservers("No_Zipping");
	}
}
