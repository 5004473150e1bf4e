package css.core.util.timesuspender;

/**
 * Interface that a ticker consumer needs to implement.
 */
public interface TickerListener {

    /**
     * The Ticker calls this method for each of a ticker consumer's ticks.
     */
    void tick();


}
