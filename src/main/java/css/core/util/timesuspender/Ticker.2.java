package css.core.util.timesuspender;

import css.core.util.CssLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * A Ticker object represents a service that triggers registered {@link TickerListener} after a given time in milliseconds.
 */
@SuppressWarnings("serial")
public class Ticker extends Thread
{
	private static final CssLogger LOG = CssLogger.getCssLogger(Ticker.class);

	/** Warning: Changing this value may need review of TickerFactory.disposeServiceTicker method! */
	public static final Long RESOLUTION = 100L;

	// contains current tick
	private Long m_nCurrentTick = 0L;

	// becomes true once the ticker has been interrupted
	private volatile boolean m_bInterrupted = false;

	// contains all listeners as a map with tick as key, and arrays listeners that will handle the respective tick
	private Map<Long, ArrayList<TickerListener>> m_mapListeners = new HashMap<Long, ArrayList<TickerListener>> ();

	/**
	 * Constructor for Ticker.
	 */
	public Ticker() {
		LOG.enter("Ticker");
		// A daemon thread does not keep the JVM alive at shutdown.
		setDaemon(true);
		LOG.exit("Ticker");
	}

	/**
	 * Fires a tick for all listeners that have the current tick as registered trigger tick.
	 */
	protected synchronized void fireTick() {
		LOG.enter("fireTick");
		// Removing the entry makes each registration fire at most once; listeners that re-register
		// inside tick() are stored under a later tick.
		ArrayList<TickerListener> m_listListeners = m_mapListeners.remove(m_nCurrentTick);
		if (null != m_listListeners) {
			for (TickerListener m_listener : m_listListeners) {
				m_listener.tick();
			}
		}
		LOG.exit("fireTick");
	}

	/**
	 * Increments the tick by one step.
	 */
	protected synchronized void incrementTick() {
		LOG.enter("incrementTick");
		m_nCurrentTick++;
		LOG.exit("incrementTick");
	}

	public void run() {

		LOG.enter("run");

		while (!m_bInterrupted) {
			try {
				// Ticks are spaced at least RESOLUTION ms apart plus the listener run time, so
				// timing drifts late and is never early.
				sleep(RESOLUTION);
			} catch (InterruptedException e) {
				LOG.info("run - has been interrupted", e);
				break;
			}
			// Increments before firing, so a listener added with an offset under RESOLUTION is
			// stored at the next tick and fires on the next wake.
			incrementTick();
			fireTick();
		}

		// Cleared when the loop ends; a later addTickerListener not blocked by the interrupted
		// flag would throw.
		m_mapListeners = null;

		LOG.exit("run");

	}

	/**
	 * Registers a ticker listener that will be invoked "offset" ms from NOW. <br>
	 * <br>
	 * <i>Attention: Adding a listener with an offset less than or equal to zero will have no result (listener never fires). In addition, if the 
	 * ticker has already been interrupted the listener will never fire for the offset you choose.</i> 
	 * 
	 * @param p_listener
	 * @param p_nOffset
	 */
	public synchronized void addTickerListener(TickerListener p_listener, Long p_nOffset) {

		LOG.enter("addTickerListener", new Object[] {p_listener, p_nOffset});

		if (!m_bInterrupted) {

			if (p_nOffset > 0) {

				// Integer division truncates: with RESOLUTION 100, offsets 1000 and 1099 both give
				// current tick + 11, and 50 gives the next tick.
				long m_nTriggerTick = m_nCurrentTick + p_nOffset / RESOLUTION + 1;

				ArrayList<TickerListener> m_listListeners = m_mapListeners
						.get(m_nTriggerTick);

				if (null == m_listListeners) {
					m_listListeners = new ArrayList<TickerListener> ();
				}

				m_listListeners.add(p_listener);

				m_mapListeners.put(m_nTriggerTick, m_listListeners);

			} else {
				LOG.trace("addTickerListener - offset is <= 0; not adding listener");
			}

		} else {
			LOG.warn("addTickerListener - not adding listener to interrupted ticker");
		}

		LOG.exit("addTickerListener");

	}

	/**
	 * Interrupts the ticker thread and clears all waiting listeners.
	 * 
	 */
	public synchronized void interrupt() {
		LOG.enter("interrupt");
		m_bInterrupted  = true;
		// Waiting listeners are dropped without firing.
		m_mapListeners.clear();
		super.interrupt();
		LOG.exit("interrupt");
	}

}
