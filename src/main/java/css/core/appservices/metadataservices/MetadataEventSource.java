package css.core.appservices.metadataservices;

/**
 * An event source defined by the loaded metadata or device service. Each source also implements
 * the listener interfaces (e.g. WriteDoneListener) of the events it wants to hear of.
 */
public interface MetadataEventSource
{
}
