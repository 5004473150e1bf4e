package css.core.service;

/**
 * Interface implemented by objects wanting to be notified in real time
 * by something in the core responsible for managing real-time connections.
 */
public interface RealTimeUpdaterIfc {
	/**
	 * Called on the listener thread, not the Swing thread.
	 */
	void realTimeUpdate(RealTimeDataObject realtimeMsg);
}
