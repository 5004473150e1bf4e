// Stand-in for the absent host engine (pnm.util): the logger of the program, a log4j Logger with
// method enter/exit tracing, a level for all loggers at once and System.err sent into the logs.
package pnm.util;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashSet;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.spi.LoggerFactory;

public class PnmLogger extends Logger
{
	/** Loggers whose level has been set once (see CssLogger). */
	public static HashSet<Object> logHash = new HashSet<Object>();

	private static final String FQCN = PnmLogger.class.getName();

	private static final LoggerFactory c_oFactory = new LoggerFactory()
	{
		public Logger makeNewLoggerInstance(String name)
		{
			return new PnmLogger(name);
		}
	};

	/** System.err as it was before redirectSystemErrToLogs. */
	private static PrintStream c_oOriginalErr = null;

	protected PnmLogger(String name)
	{
		super(name);
	}

	public static PnmLogger getPnmLogger(Class clazz)
	{
		return (PnmLogger) Logger.getLogger(clazz.getName(), c_oFactory);
	}

	public void enter(String method, Object... args)
	{
		traceMethod("enter", method, args);
	}

	public void exit(String method, Object... args)
	{
		traceMethod("exit", method, args);
	}

	public void error(String message, Object... args)
	{
		logWithArgs(Level.ERROR, message, args);
	}

	public void warn(String message, Object... args)
	{
		logWithArgs(Level.WARN, message, args);
	}

	public void info(String message, Object... args)
	{
		logWithArgs(Level.INFO, message, args);
	}

	public void debug(String message, Object... args)
	{
		logWithArgs(Level.DEBUG, message, args);
	}

	public void trace(String message, Object... args)
	{
		logWithArgs(Level.TRACE, message, args);
	}

	public static void setLevelForAllLoggers(Level level)
	{
		Logger.getRootLogger().setLevel(level);
		Enumeration<?> loggers = Logger.getRootLogger().getLoggerRepository().getCurrentLoggers();
		while (loggers.hasMoreElements())
		{
			((Logger) loggers.nextElement()).setLevel(level);
		}
	}

	/**
	 * From now on each line written to System.err goes to the logger "System.err" at ERROR level.
	 * A line written while that logger is itself writing (e.g. by a console appender) goes to the
	 * original System.err.
	 */
	public static synchronized void redirectSystemErrToLogs()
	{
		if (null != c_oOriginalErr)
		{
			return;
		}
		c_oOriginalErr = System.err;
		final Logger errLogger = Logger.getLogger("System.err");
		final ThreadLocal<Boolean> busy = new ThreadLocal<Boolean>();
		OutputStream toLog = new OutputStream()
		{
			private final ByteArrayOutputStream m_oLine = new ByteArrayOutputStream();

			@Override
			public synchronized void write(int b)
			{
				if (Boolean.TRUE.equals(busy.get()))
				{
					c_oOriginalErr.write(b);
				}
				else if ('\n' == b)
				{
					flushLine();
				}
				else if ('\r' != b)
				{
					m_oLine.write(b);
				}
			}

			@Override
			public synchronized void flush()
			{
				if (Boolean.TRUE.equals(busy.get()))
				{
					c_oOriginalErr.flush();
				}
			}

			private void flushLine()
			{
				String line = m_oLine.toString();
				m_oLine.reset();
				busy.set(Boolean.TRUE);
				try
				{
					errLogger.error(line);
				}
				finally
				{
					busy.set(Boolean.FALSE);
				}
			}
		};
		System.setErr(new PrintStream(toLog, true));
	}

	/** System.err as it was before the redirection (the current one when there was none). */
	static PrintStream getOriginalErr()
	{
		return (null != c_oOriginalErr) ? c_oOriginalErr : System.err;
	}

	/** The message followed by the arguments. */
	private void logWithArgs(Level level, String message, Object[] args)
	{
		if (isEnabledFor(level))
		{
			StringBuilder text = new StringBuilder(message);
			for (Object arg : args)
			{
				text.append(arg instanceof Object[] ? Arrays.deepToString((Object[]) arg) : String.valueOf(arg));
			}
			log(FQCN, level, text.toString(), null);
		}
	}

	private void traceMethod(String what, String method, Object[] args)
	{
		if (isEnabledFor(Level.TRACE))
		{
			String text = what + " " + method;
			if (null != args && 0 < args.length)
			{
				text += " " + Arrays.deepToString(args);
			}
			log(FQCN, Level.TRACE, text, null);
		}
	}
}
