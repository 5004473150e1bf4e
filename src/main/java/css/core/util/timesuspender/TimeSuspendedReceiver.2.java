package css.core.util.timesuspender;

/**
 * Implementing an object that shall be used as receiver of a time-suspended.
 */
public interface TimeSuspendedReceiver<T> {

	/**
	 * Provides the time suspended object with the value it shall set
	 * itself to in an intervall of 1 sec.
	 * @param p_value
	 * @param p_bFromTick whether the value is set from a ticker tick
	 */
	public void setTimeSuspendedValue(T p_value, boolean p_bFromTick);
	
	/**
	 * Retrieves the current value of the time-suspended.
	 * @return Returns <code>null</code> if the time-suspended has not yet received a value.
	 */
	public T getCurrentValue();

}
