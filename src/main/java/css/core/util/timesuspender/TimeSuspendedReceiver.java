package css.core.util.timesuspender;

/**
 * interface to implement receiver classes, that should be able to display
 * time-suspended changes.
 */
public interface TimeSuspendedReceiver<T> {

    /**
     * receiver method where the time-suspending setter calls if in confirmation
     * mode.
     * 
     * @param oTimeSuspendedValue object to display.
     * @param bConfirmed the display update can be confirmed (immediately).
     */
    void setTimeSuspendedValue(final T oTimeSuspendedValue, boolean bConfirmed);


    /**
     * receiver method where the time-suspending setter calls to get the
     * receiver's current display value.
     * 
     * @return the display value.
     */
    T getCurrentValue();

}
