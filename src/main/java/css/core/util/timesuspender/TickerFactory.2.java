package css.core.util.timesuspender;

import css.core.util.CssLogger;

public class TickerFactory {

	private static final CssLogger LOG = CssLogger.getCssLogger(TickerFactory.class);
	
	/** This is the service ticker for the whole application. No other ticker should be instantiated. */
	private static Ticker m_oServiceTicker = null;
	
	/**
	 * Retrieves the application's service ticker. On the first call the 
	 * ticker is instantiated and started.
	 * @return the service ticker
	 */
	public static Ticker getServiceTicker() {
		
		LOG.enter("getServiceTicker");
		
		// Not synchronized; concurrent first calls can each build and start a ticker.
		if (null == m_oServiceTicker) {
			m_oServiceTicker = new Ticker();
			m_oServiceTicker.start();
		}
		
		LOG.exit("getServiceTicker", m_oServiceTicker);
		
		return m_oServiceTicker;
		
	}
	
	/**
	 * Interrupts the ticker and then waits one resolution plus 1 ms, 101 ms, so a loop asleep in
	 * sleep() has time to exit.
	 */
	public static void disposeServiceTicker() {
		if (null != m_oServiceTicker) {
			m_oServiceTicker.interrupt();
			m_oServiceTicker = null;
			try {
				// wait for the service ticker to break up
				// Ticker#RESOLUTION + 1
				Thread.sleep(Ticker.RESOLUTION + 1L);
			} catch (InterruptedException e) {
				LOG.error("disposeServiceTicker - Someone didn't wait for service ticker to break up", e);
			}
			Thread.yield();
		}
		LOG.enter("disposeServiceTicker");
		LOG.exit("disposeServiceTicker");
	}
	
}
