/*
 * Hands out log4j loggers built by one shared CssLoggerFactory. getCssLogger also sets a logger's
 * level, but only the first time that logger is missing from the inherited logHash collection; the
 * getLogger overloads simply delegate to PnmLogger.
 */
package css.core.util;

import org.apache.log4j.Level;
import org.apache.log4j.spi.LoggerFactory;

import pnm.util.PnmLogger;

public class CssLogger extends PnmLogger {

    private static LoggerFactory c_oLoggerFactory = new CssLoggerFactory();

    public static CssLogger getCssLogger(Class clazz) {
        CssLogger logger = (CssLogger) org.apache.log4j.Logger.getLogger(clazz.getName(), c_oLoggerFactory);
        if (false == logHash.contains(logger)) {
            // An absent or unrecognised css.logging.level value falls back to WARN.
            logger.setLevel(Level.toLevel((System.getProperty("css.logging.level")), Level.WARN));
            logHash.add(logger);
        }
        return logger;
    }

    public static org.apache.log4j.Logger getLogger(String name) {
        return PnmLogger.getLogger(name, c_oLoggerFactory);
    }

    public static org.apache.log4j.Logger getLogger(Class clazz) {
        return PnmLogger.getLogger(clazz.getName(), c_oLoggerFactory);
    }

    protected CssLogger(String name) {
        super(name);
    }
}
