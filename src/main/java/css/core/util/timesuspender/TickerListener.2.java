package css.core.util.timesuspender;

/**
 * Implementing an object that can react on time events of a Ticker.
 */
public interface TickerListener {

	/**
	 * Called when the tick this listener was registered for is reached.
	 */
	public abstract void tick();

}
