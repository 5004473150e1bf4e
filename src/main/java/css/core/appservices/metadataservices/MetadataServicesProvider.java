package css.core.appservices.metadataservices;

import css.core.util.CssLogger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.ServiceConfigurationError;
import java.util.ServiceLoader;
import java.util.Set;

import pnm.util.EngineUtilities;

/**
 * Registry of the event sources that the loaded metadata and device service define. The sources
 * are the MetadataEventSource implementations that the CSS class loader of the loaded metadata
 * lists (META-INF/services/css.core.appservices.metadataservices.MetadataEventSource); they are
 * looked up by the listener interface they implement. reset() drops the registry, so nothing built
 * from an earlier class loader is kept.
 */
public class MetadataServicesProvider
{
	private static final CssLogger LOG = CssLogger.getCssLogger(MetadataServicesProvider.class);

	/**
	 * Created on first use; reset sets it back to null so the next getInstance starts with no
	 * cached sources.
	 */
	private static MetadataServicesProvider c_instance = null;

	/**
	 * Loaded on the first lookup and never reloaded by this instance, even when it is empty.
	 */
	private List<MetadataEventSource> m_eventSources = null;

	private MetadataServicesProvider()
	{
	}

	public static synchronized MetadataServicesProvider getInstance()
	{
		if (null == c_instance)
		{
			c_instance = new MetadataServicesProvider();
		}
		return c_instance;
	}

	/**
	 * Forget every event source; the next lookup loads them from the CSS class loader then
	 * current.
	 */
	public static synchronized void reset()
	{
		LOG.enter("reset");
		// Code still holding the old instance keeps its old sources; fetch through getInstance
		// again after a reset.
		c_instance = null;
		LOG.exit("reset");
	}

	/**
	 * @return the event sources that implement the given listener interface (an empty set when
	 *         there are none)
	 */
	public synchronized Set getEventSourcesFor(Class<?> listenerType)
	{
		LOG.enter("getEventSourcesFor", new Object[] {listenerType});
		if (null == m_eventSources)
		{
			// If the CSS class loader is null at this moment, the list stays empty until reset.
			m_eventSources = loadEventSources();
		}
		// A new set on each call, in the order the ServiceLoader found the sources; callers may
		// change it without touching the registry.
		Set<MetadataEventSource> sources = Collections.synchronizedSet(new LinkedHashSet<MetadataEventSource>());
		for (MetadataEventSource source : m_eventSources)
		{
			if (listenerType.isInstance(source))
			{
				sources.add(source);
			}
		}
		LOG.exit("getEventSourcesFor", sources);
		return sources;
	}

	private List<MetadataEventSource> loadEventSources()
	{
		List<MetadataEventSource> sources = new ArrayList<MetadataEventSource>();
		ClassLoader loader = EngineUtilities.getCssClassLoader();
		if (null != loader)
		{
			try
			{
				Iterator<MetadataEventSource> iter = ServiceLoader.load(MetadataEventSource.class, loader).iterator();
				while (iter.hasNext())
				{
					sources.add(iter.next());
				}
			}
			catch (ServiceConfigurationError e)
			{
				// Sources found before the failing entry are kept; the remaining ones are skipped.
				LOG.error("loadEventSources - cannot load the metadata event sources", e);
			}
		}
		return sources;
	}
}
