package css.core.util.timesuspender;

import css.core.util.CssLogger;

/**
 * TimeSuspendedSetter can be used by implementing GUI component for enabling
 * time-suspended setting functionality on a JLabel for instance. Providing the
 * time suspended setter with an implementation of a {@link TimeSuspendedReceiver}
 * the set value will be provided to the receiver.
 */
public class TimeSuspendedSetter<T> implements TickerListener
{
	private static final CssLogger LOG = CssLogger
			.getCssLogger(TimeSuspendedSetter.class);

	/** The time suspended offset in ms. */
	public static final long OFFSET = 1000L;

	// the time suspended offset in ms
	private Long m_nOffset = OFFSET;

	// the new value
	private T m_oNewValue = null;

	// the service ticker
	private Ticker m_oTicker = null;

	// the receiver
	private TimeSuspendedReceiver<T> m_oReceiver = null;

	private boolean m_bWaitingForTick = false;

	/**
	 * The starting value is taken from the receiver, so the first tick sees no change.
	 */
	public TimeSuspendedSetter(Ticker oTicker,
			TimeSuspendedReceiver<T> oReceiver)
	{
		this.m_oTicker = oTicker;
		this.m_oReceiver = oReceiver;
		this.m_oNewValue = m_oReceiver.getCurrentValue();
	}

	/**
	 * @see css.core.util.timesuspender.TickerListener#tick()
	 */
	public synchronized void tick()
	{

		LOG.enter("tick");

		/*
		 * within the offset only the last new value is taken and set if it has changed
		 */
		Object oCurrentValue = this.m_oReceiver.getCurrentValue();

		// After each applied value it keeps polling every offset while new values arrive; one
		// unchanged tick stops the cycle.
		if ((null != m_oNewValue && !m_oNewValue.equals(oCurrentValue))
				|| (null == m_oNewValue && null != oCurrentValue))
		{

			handleValueUpdate(true);

		} else
		{

			this.m_bWaitingForTick = false;

		}

		LOG.exit("tick");

	}

	/**
	 * Sets a new value for the time suspended object, keeps it for OFFSET ms and starts to copy it afterwards.
	 * 
	 * @param oNewValue
	 */
	public synchronized void setNewValue(T oNewValue)
	{

		LOG.enter("setNewValue", new Object[] {oNewValue});

		this.m_oNewValue = oNewValue;

		// With no tick pending the value is applied at once; later values in the window only
		// replace m_oNewValue and the last one is applied on the tick.
		if (!m_bWaitingForTick)
		{

			handleValueUpdate(false);

		}

		LOG.exit("setNewValue");

	}

	/**
	 * Is called through setNewValue() if it is ready to receive the next value
	 * or through tick() if it is ready to handle the next tick.
	 */
	private void handleValueUpdate(boolean p_bFromTick)
	{

		LOG.enter("registerInTicker");

		this.m_oReceiver.setTimeSuspendedValue(m_oNewValue, p_bFromTick);

		// An offset of 0 or less is ignored by the ticker, leaving m_bWaitingForTick true and
		// blocking all later updates.
		this.m_oTicker.addTickerListener(this, m_nOffset);

		this.m_bWaitingForTick = true;

		LOG.exit("registerInTicker");

	}

	/**
	 * Sets the time suspension offset.
	 * 
	 * @param p_nOffset
	 *            The offset to set in ms.
	 */
	public void setOffset(long p_nOffset)
	{

		LOG.enter("setOffset", new Object[] {Long.valueOf(p_nOffset)});

		// Read only when the next registration is made, so a change applies to later ticks, not
		// one already pending.
		this.m_nOffset = p_nOffset;

		LOG.exit("setOffset");

	}

}
