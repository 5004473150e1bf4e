package css.core.util.timesuspender;

import css.core.util.CssLogger;

/**
 * Made to implement the Service Ticker as a Singleton class must not expose the
 * Service Ticker instance because otherwise GC won't be able to get rid of it!
 * Hence this class offers import methods to get a Service Ticker...
 */
public class TickerFactory {
    private static final CssLogger LOG = CssLogger.getCssLogger(TickerFactory.class);
    
    /** service ticker instance */
    private static Ticker m_oServiceTicker = null;
    
    
    /**
     * Returns the single TimeSuspender service ticker instance available in this
     * JVM.
     * 
     * @return the ticker
     */
    public static Ticker getServiceTicker() {
        LOG.enter("getServiceTicker");
        // This lazy creation is not synchronized, so concurrent first calls can each start a
        // ticker.
        if (null == m_oServiceTicker) {
            m_oServiceTicker = new Ticker();
            m_oServiceTicker.start();
        }
        LOG.exit("getServiceTicker", m_oServiceTicker);
        return m_oServiceTicker;
    }
    
    
    /** 
     * Disposes the current Service Ticker. 
     * Interrupts the ticker and yields the thread for the duration of one ticking step (Ticker.RESOLUTION)
     * to give it a chance to shut down.
     */
    public static void disposeServiceTicker() {
        if ( null != m_oServiceTicker ) {
            // The field is cleared so that the next getServiceTicker call creates and starts a
            // fresh ticker.
            m_oServiceTicker.interrupt();
            m_oServiceTicker = null;
            try {
                // The wait is one tick plus 1 ms, which gives the loop time to leave sleep and end
                // run.
                Thread.sleep(Ticker.RESOLUTION+1);
            } catch (InterruptedException e) {
                LOG.error("disposeServiceTicker - Someone didn't wait for service ticker to break up", e);
            }
            java.lang.Thread.yield();
        }
        LOG.enter("disposeServiceTicker");
        LOG.exit("disposeServiceTicker");
    }

     
  
}
