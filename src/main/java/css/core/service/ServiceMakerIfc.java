package css.core.service;

/**
 * The device service maker, loaded by name through the CSS class loader.
 */
public interface ServiceMakerIfc
{
	/**
	 * Start the device service; 0 on success.
	 */
	public int initiateService();
}
