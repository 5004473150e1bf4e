package css.core.util.timesuspender;

import css.core.util.CssLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * A simplistic service ticker implementation. Counts it's own number of ticks
 * and allows registering notifiees for ticks at a certain offset.
 */
public class Ticker extends Thread {

    /**
     * One tick is RESOLUTION milliseconds, so offsets are turned into tick counts by integer
     * division.
     */
    private static final CssLogger LOG = CssLogger.getCssLogger(Ticker.class);

    public static final Long RESOLUTION = 100L; //in milliseconds

    /**
     * Current tick number count. Should be used only for reference e.g. in
     * addTickerListener()
     */
    private Long m_nCurrentTick = 0L;

    /**
     * Number of the tick whose listeners were most recently fired.
     */
    private long m_nLastFiredTick = -1L;

    private volatile boolean m_bInterrupted = false;

    /**
     * Map from the tick number (=Long) at which to notify to the
     * listeners (=ArrayList<TickerListener>).
     */
    private Map<Long, ArrayList<TickerListener>> m_mapListeners;


    /**
     * CTOR.
     */
    public Ticker() {
        LOG.enter("Ticker");
        m_mapListeners = new HashMap<Long, ArrayList<TickerListener>>();
        setDaemon(true);
        LOG.exit("Ticker");
    }


    /**
     * this is where the actual ticking occurs, notifying each listener by
     * calling its tick() method.
     */
    protected synchronized void fireTick() {
        LOG.enter("fireTick");

        // Removing the entry means each registration fires only once. A listener that wants
        // another tick must register again from inside tick(), which is possible because the lock
        // is reentrant.
        ArrayList<TickerListener> arrayListeners = m_mapListeners.remove(m_nCurrentTick);
        m_nLastFiredTick = m_nCurrentTick;
        if (null != arrayListeners) {
            for (TickerListener oListener : arrayListeners) {
                oListener.tick();
            }
        }

        LOG.exit("fireTick");
    }


    /**
     * Increments the tick counter.
     */
    protected synchronized void incrementTick() {
        LOG.enter("incrementTick");
        m_nCurrentTick++;
        LOG.exit("incrementTick");
    }


    /**
     * the ticker's main routine. 1) sleeps for the duration of a tick 2) calls
     * fireTick() - have all registered listeners tick 3) calls incrementTick()
     * - increments the tick counter for the next tick
     */
    @Override
    public void run() {
        LOG.enter("run");
        // The flag and the InterruptedException are both checked, because interrupt() may arrive
        // while the thread is running fireTick rather than sleeping.
        while (!m_bInterrupted) {
            try {
                sleep(RESOLUTION);
            } catch (InterruptedException ie) {
                LOG.info("run - has been interrupted", ie);
                break;
            }

            // The tick fires before the counter is incremented. A listener added during the sleep
            // with an offset under RESOLUTION lands on the current tick and fires at the end of
            // this sleep.
            fireTick();
            incrementTick();
        }
        // Once run ends, addTickerListener still checks m_bInterrupted first, so it never touches
        // the nulled map after interrupt().
        m_mapListeners = null;
        LOG.exit("run");

    }


    /**
     * registers a new ticker listener with the ticker. Sets next timer tick. A
     * first tick may come immediately.
     * @param oInterested the TickerListener
     * @param lOffset the offset in millis
     */
    public synchronized void addTickerListener(TickerListener oInterested, Long lOffset) {
        LOG.enter("addTickerListener", new Object[] { oInterested, lOffset });

        if(!m_bInterrupted) {
            if (lOffset > 0) {
                // The offset is rounded down to whole ticks. For example, 1000 ms gives
                // current+10, and 150 ms gives current+1. An offset of 1-99 ms gives current+0,
                // which fires at the end of the sleep in progress, so the first tick may come at
                // once. A tick that has already fired is moved on to the next one.
                long lWhen = m_nCurrentTick + lOffset / RESOLUTION;
                if (lWhen <= m_nLastFiredTick) {
                    lWhen = m_nLastFiredTick + 1;
                }
                ArrayList<TickerListener> arrayListeners = m_mapListeners.get(lWhen);
                if (arrayListeners == null) {
                    // no entry for this ticksequence so add a new list
                    arrayListeners = new ArrayList<TickerListener>();
                }
                arrayListeners.add(oInterested);
                m_mapListeners.put(lWhen, arrayListeners);
            }
            else {
                LOG.trace("addTickerListener - offset is <= 0; not adding listener");
            }
        }
        else {
            LOG.warn("addTickerListener - not adding listener to interrupted ticker");
        }

        LOG.exit("addTickerListener");
    }


    /**
     * Interrupt service.
     * Stops ticking and clears all registered listeners.
     */
    @Override
    synchronized public void interrupt() {
        LOG.enter("interrupt");
        m_bInterrupted = true;
        // Pending listeners are dropped, so none of them is ever notified after disposal.
        m_mapListeners.clear();
        super.interrupt();
        LOG.exit("interrupt");
    }
}
