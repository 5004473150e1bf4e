package css.core.util;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.HashMap;
import java.util.Map;

/**
 *Loads the CSS classes using a properly set classpath. The classpath is set only for
 *classes belonging to the packages defined in the constants section
 */
public class CssClassLoader extends URLClassLoader 
{
	/** - the Log initialization. */
  	private final static CssLogger LOG = CssLogger.getCssLogger(CssClassLoader.class);

  	// initial capacity of the loaded classes map
  	private static final int MAP_SIZE = 30;

	/**
	 * These are indexes into c_tabUrls.
	 */
	private static final int METADATA_URL = 0;
	private static final int SERVICE_URL = 1;
	protected static final String c_sMetadataClassPrefix = "css.metadata.";
	protected static final String c_sServiceClassPrefix = "css.device.";
	
	/**
	 * This array is shared by all loaders and read only in the constructor. Paths set afterwards
	 * affect only loaders created later.
	 */
	private static URL[] c_tabUrls = { null, null };
	
	// The map of the loaded classes: this is a cache where the key is the class name and the
	// value is the Class object.
	private Map<String, Class<?>> m_mapLoadedClasses = new HashMap<String, Class<?>>(MAP_SIZE);
	
	/**
	 * Set metadata root path.
	 *
	 * @param sPath
	 *            the s path
	 *
	 */
	public static void setMetadataRootPath( String sPath )
	{
		LOG.enter("setMetadataRootPath", new Object[] {sPath});

		if ( sPath != null )
		{
			try 
			{
		    	// File.toURI resolves relative paths against the working directory and ends with
		    	// '/' only for an existing directory. URLClassLoader treats a URL without the
		    	// slash as a jar.
		    	URI uri = new File(sPath).toURI();
		    	if (null != uri)
		    		c_tabUrls[METADATA_URL] = uri.toURL();
			} 
			catch (MalformedURLException e) 
			{
				// On failure the previously set URL stays in place.
				LOG.error("setMetadataRootPath - Cannot create URL for path: " + sPath, e);
			}
		} 
		else
		{
			c_tabUrls[METADATA_URL] = null;
		}
		
		LOG.exit("setMetadataRootPath");
	}

	/**
	 * Set service root path.
	 *
	 * @param sPath the s path
	 *
	 */
	public static void setServiceRootPath( String sPath )
	{
		LOG.enter("setServiceRootPath", new Object[] {sPath});

		if ( sPath != null )
		{
			try 
			{
		    	// The same directory-versus-jar rule applies as for the metadata path.
		    	URI uri = new File(sPath).toURI();
		    	if (null != uri)
		    		c_tabUrls[SERVICE_URL] = uri.toURL();
			} 
			catch (MalformedURLException e) 
			{
				LOG.error("setServiceRootPath - Cannot create URL for path: " + sPath, e);
			}
		} 
		else
		{
			c_tabUrls[SERVICE_URL] = null;
		}
		
		LOG.exit("setServiceRootPath");
	}
	
	/**
	 * Loads a class. In this implementation we load class only if it belongs to the specified
	 * packages (metadata or service).
	 */
	@Override
	public synchronized Class<?> loadClass(String sName) throws ClassNotFoundException
	{
		LOG.enter( "loadClass", new Object[] {sName} );
		LOG.trace("loadClass - c_sMetadataClassPrefix = css.metadata., c_sServiceClassPrefix = css.device.");
		// Names with either prefix are defined by this loader without first asking the parent. All
		// other names go to Class.forName, which uses the loader that defined this class.
		Class<?> c = null;
		
		// if we have to use this class loader only for the specific metadata/service packages
		// we need to recognize them in the name of the class to load
		if ((sName.indexOf(c_sMetadataClassPrefix) == 0) ||
				(sName.indexOf(c_sServiceClassPrefix) == 0))
		{
			// the class belongs to one of the packages for which we use the CSS class loader,
			// so let's check if the class is already loaded
			c = m_mapLoadedClasses.get(sName);
			// The cache ensures a class is defined only once per loader, because defining the same
			// name twice in one loader throws LinkageError.
			if (c == null)
			{
				// we need to load the class with the CSS class loader
				c = findClass(sName);
				if (null == c)
					LOG.warn( new StringBuilder("loadClass - Following class: ")
							.append(sName)
							.append(" was not found!!!"));
				else				
					m_mapLoadedClasses.put(sName, c);
			}
		}
		else
		{
			// for other packages we can leave the standard way of loading the classes
			// and the default class loader
			c = Class.forName(sName);
		}

		LOG.exit( "loadClass", c );
		return c;
	}

	/**
	 * Instantiates a new css class loader.
	 */
	public CssClassLoader() 
	{
		// A root path that is not set (no service jar after an archive is opened) is left out: the
		// class path takes no null entry.
		super(java.util.Arrays.stream(c_tabUrls).filter(java.util.Objects::nonNull).toArray(URL[]::new));
		LOG.enter( "CssClassLoader" );
		
        // These calls run on every construction, so each new loader costs two full collection and
        // finalization requests.
        System.gc();
        Runtime.getRuntime().runFinalization();
        System.gc();
        Runtime.getRuntime().runFinalization();
        
		LOG.exit( "CssClassLoader" );
	}
}
