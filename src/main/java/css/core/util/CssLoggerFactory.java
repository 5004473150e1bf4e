/*
 * Log4j factory that answers every logger request with a new CssLogger.
 */
package css.core.util;

import org.apache.log4j.spi.LoggerFactory;

public class CssLoggerFactory implements LoggerFactory
{
	public org.apache.log4j.Logger makeNewLoggerInstance(String name)
	{
		return (new CssLogger(name));
	}

}
