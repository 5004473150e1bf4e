package css.core.service;

import css.core.util.CSSUtilities;
import css.core.util.CssLogger;

/**
 * Lets the core close the device service screens without depending on the device service: each
 * call goes to the screen manager held by CSSUtilities, and does nothing when there is none.
 */
public class ScreenManagerProxy
{
	private static final CssLogger LOG = CssLogger.getCssLogger(ScreenManagerProxy.class);

	/**
	 * Static use only.
	 */
	private ScreenManagerProxy()
	{
	}

	/**
	 * Close all device service screens.
	 */
	public static void closeScreen()
	{
		LOG.enter("closeScreen");
		// Fetched on every call, so a manager set or cleared later is seen at once.
		ScreenManagerIfc manager = CSSUtilities.getScreenManager();
		// Without a manager the call does nothing beyond the two log lines.
		if (null != manager)
		{
			manager.closeScreenImplementation();
		}
		LOG.exit("closeScreen");
	}

	/**
	 * Close all device service screens and deregister the service.
	 */
	public static void shutDown()
	{
		LOG.enter("shutDown");
		ScreenManagerIfc manager = CSSUtilities.getScreenManager();
		if (null != manager)
		{
			manager.shutDownImplementation();
		}
		LOG.exit("shutDown");
	}
}
