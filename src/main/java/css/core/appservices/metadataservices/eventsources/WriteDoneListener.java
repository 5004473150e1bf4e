package css.core.appservices.metadataservices.eventsources;

/**
 * Told after the configuration was written to the device successfully.
 */
public interface WriteDoneListener
{
	/**
	 * Called only after a successful write; a source receives it by implementing this interface.
	 */
	public void writeDone();
}
