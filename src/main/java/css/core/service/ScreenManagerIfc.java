package css.core.service;

/**
 * The device service's screen manager, as the core sees it (held by CSSUtilities).
 */
public interface ScreenManagerIfc
{
	/**
	 * Close all registered screens.
	 */
	public void closeScreenImplementation();

	/**
	 * Close all registered screens and deregister the service.
	 */
	public void shutDownImplementation();
}
