package css.core.util.timesuspender;

import css.core.util.CssLogger;

/**
 * Get and set values whose visual effects linger for a certain time (e.g.
 * status LED's). Provides tracking and managing the visual lingering of an
 * update of some UI component.
 */
public class TimeSuspendedSetter<T> implements TickerListener {

    private static final CssLogger LOG = CssLogger.getCssLogger(TimeSuspendedSetter.class);

    /** minimum time span in msec that a single new custom message is visible */
    public static final long OFFSET = 1000L;

    /** message will linger for at least nOffset on display. */
    private Long m_nOffset = OFFSET;

    private T m_oNewValue = null;

    /** reference to the ticker used for timing */
    private Ticker m_oTicker = null;

    private TimeSuspendedReceiver<T> m_oReceiver = null;

    /** flag marking whether we currently are waiting for a tick or not */
    private boolean m_bWaitingForTick = false;


    /**
     * constructor with ticker and consumer.
     * 
     * @param oTicker the ticker to use..
     * @param oReceiver the consumer to register.
     */
    public TimeSuspendedSetter(Ticker oTicker, TimeSuspendedReceiver<T> oReceiver) {
        m_oTicker = oTicker;
        m_oReceiver = oReceiver;
        // Starting from the receiver's current value means the first tick sees no difference and
        // simply ends the waiting period.
        m_oNewValue = oReceiver.getCurrentValue();
    }


    /**
     * synch callback method called by the ticker.
     * 
     * @see css.core.util.timesuspender.TickerListener#tick()
     */
    @Override
    public synchronized void tick() {
        LOG.enter("tick");
        T oDescribedValue = m_oReceiver.getCurrentValue();
        // This is a null-aware inequality. If the value requested during the waiting period
        // differs from what is shown, it is displayed now and a new waiting period starts;
        // otherwise the setter goes idle.
        if(((m_oNewValue != null && !m_oNewValue.equals(oDescribedValue)) || (m_oNewValue == null && oDescribedValue != null))) {
            handleValueUpdate(true);
        }
        else {
            m_bWaitingForTick = false;
        }
        LOG.exit("tick");
    }


    /**
     * sets the new Value for display.
     * 
     * @param oValue the new Value.
     */
    synchronized public void setNewValue(T oValue) {
        LOG.enter("setNewValue", new Object[] { oValue });
        
        m_oNewValue = oValue;

        // While waiting, only the latest value is kept, and earlier values set in the same period
        // are never shown. Outside a waiting period, the value is shown at once.
        if(!m_bWaitingForTick) {
            handleValueUpdate(false);
        }

        LOG.exit("setNewValue");
    }


    /**
     * Passes the new value to the receiver and waits for the next tick.
     * @param bConfirmed whether the update is triggered by a tick
     */
    private void handleValueUpdate(boolean bConfirmed) {
        LOG.enter("registerInTicker");
        m_oReceiver.setTimeSuspendedValue(m_oNewValue, bConfirmed);
        // If the offset is 0 or less, the ticker does not register the listener, yet the waiting
        // flag is still set, and later values are then stored but never displayed.
        m_oTicker.addTickerListener(this, m_nOffset);
        m_bWaitingForTick = true;
        LOG.exit("registerInTicker");
    }


    /**
     * Sets the time a new value stays visible at minimum in msec.
     * @param lOffset the minimum time.
     */
    public void setOffset(long lOffset) {
        LOG.enter("setOffset", new Object[] { Long.valueOf(lOffset) });
        // This is not synchronized, so the new offset applies from the next registration onward.
        m_nOffset  = lOffset;
        LOG.exit("setOffset");
    }

}
