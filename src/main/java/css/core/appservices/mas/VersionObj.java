package css.core.appservices.mas;

import css.core.util.CSSException;
import css.core.util.CssConstants;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.StringTokenizer;

import pnm.util.Audit;

/**
 * Instances of this class represent the version specified in Datum Obj.
 * A Datum metadata version is formated like this: Rxxxx.N.N.N
 * The Rxxxx is a prefix indicating the type of version.
 * The N.N.N part is the version.
 * The first N is the major, second N is the minor and third N is the micro version.
 * Prefix and major numbers must match for the metadata to be compatible
 */
public class VersionObj implements CssConstants
{
	private		static	final 	String 				FILE = "VersionObj";		// provide file name for Audit reporting (used in all Audit calls)
	private 	static final 	String 				USASCII	= "US-ASCII";	// Java class name for US-ASCII character set
	private		static	final 	byte				NINE = (byte) '9';		// ASCII '9' character byte value
	private static final 	int 				MAX_VERSION_COMPONENT = 3;				// max number of version components (major, minor, micro)
	private static final 	int 				MAJOR_VERSION = 0;
	private static final 	int 				MINOR_VERSION = 1;
	private static final 	int 				MICRO_VERSION = 2;

	private String 							m_versionPrefixChar = null;  // ...The last character of the version prefix (i.e. the "R" of R18.1.0)
	private	String 							m_versionString = null;			// ...version String, including prefix
	private	String 							m_versionPrefix = null;			// ...prefix
	private	String [] 						m_versionComponent = new String[MAX_VERSION_COMPONENT];	// version components [0] = major, [1] = minor, [2] = micro from version string . separated N.N.N

	/**
	 * The static initializer below fills the map once, when the class is loaded, so
	 * metadata2releaseVersion can be used before any VersionObj has been built.
	 */
	private static LinkedHashMap<String, String> versionsMap = new LinkedHashMap<>();
		// filled once when the class is loaded
		static {
			// Entries are tried in insertion order and the first matching pattern wins, so a more
			// specific key must come before a broader one with the same lead digits.
			versionsMap.put("[DR]026\\..*", "A7.15");
			versionsMap.put("[DR]025\\..*", "A7.14");
			versionsMap.put("[DR]024\\..*", "A7.13");
			versionsMap.put("[DR]022\\..*", "A7.13");
			// Must stay above the general 021 entry, otherwise "R021.21.x" would match that entry
			// first and map to the other value.
			versionsMap.put("[DR]021\\.21\\..*", "3.1");
			versionsMap.put("[DR]021\\..*", "A7.12");
			versionsMap.put("[DR]020\\..*", "A7.11");
			versionsMap.put("[DR]018\\..*", "A7.9");
			versionsMap.put("[DR]017\\..*", "A7.8");
			versionsMap.put("[DR]016\\..*", "A7.7");
			versionsMap.put("[DR]015\\..*", "A7.6");
			versionsMap.put("[DR]014\\..*", "A7.5");
			versionsMap.put("[DR]012\\..*", "A7.4");
			versionsMap.put("[DR]011\\..*", "A6.9");
			versionsMap.put("[DR]010\\..*", "A6.8");
		}

	//-------------------------------------------------------------------------------------------------------------------------------------------------------------------------------
	//--  public VersionObj
	/**
	* Constructor.
	*/
	public VersionObj()
	{
		// This constructor leaves the component array null, so the component getters throw
		// NullPointerException on such an instance.
		Audit.audit(1011, FILE, "Enter Constructor For VersionObj ");

		/** ...initialize to null */						
		m_versionString = null;					
		m_versionPrefix = null;		
		m_versionComponent = null;	
		m_versionPrefixChar = null;
		
		Audit.audit(1010, FILE, "Exit Constructor For VersionObj ");
	}
							
	//-------------------------------------------------------------------------------------------------------------------------------------------------------------------------------
	//--  public VersionObj
	/**
	* Constructor.
	* @param version string contained in the DatumsObj 
	*/
	public VersionObj (String version) throws CSSException
	{
		Audit.audit(1011, FILE, "Enter Constructor For VersionObj g_version = " + version);

		try
		{
			/* --- save the datum metadata version, including prefix --- */
			m_versionString = version;

			/* --- handle null case --- */             
			if(version == null)
			{
				/* --- set the prefix and numbers to null --- */
				for(int idx=0;idx<m_versionComponent.length;idx++)
					m_versionComponent[idx] = null;
				
				/* --- return to caller --- */
				return;
			}             		                      
              
			/* --- parse the prefix and numbers --- */
			int 	idx	= 0;
			byte[] 	b = version.getBytes (USASCII);

			// Skips every leading byte whose value is above ASCII '9' (letters and the like) as
			// prefix; idx ends at the first digit, '.', or other byte at or below '9'.
			while (idx < b.length && b[idx] > NINE)
			{
				idx++;
			}

			/* --- raise exception if the version string not in  format expected --- */
			if(idx > b.length - 1)
			{
				// Reached when the string is empty or holds only prefix bytes, leaving no numeric
				// part.
				throw new CSSException("Invalid version string: g_version = " + version);
			}

			/* --- save the version prefix from string --- */
			m_versionPrefix = version.substring (0, idx);
			
			/* --- save the version prefix character from string --- */
			m_versionPrefixChar = version.substring (idx-1, idx);

			/* --- parse out major, minor and micro version --- */
			String version_num = version.substring (idx);

			// Example: "R18.1.0" gives prefix "R", prefix char "R", and tokens "18", "1", "0".
			StringTokenizer numTokenizer = new StringTokenizer (version_num, ".");

			for ( int i=0; i<MAX_VERSION_COMPONENT; i++)
			{
				// Fewer than three dot-separated parts makes nextToken throw
				// NoSuchElementException, which the catch reports as an invalid version; parts
				// after the third are ignored.
				m_versionComponent[i] = numTokenizer.nextToken ();
				//..test conversion only
				Integer.parseInt (m_versionComponent[i]);
			}								
		}
		catch (Exception e)
		{
			// Also catches the CSSException thrown above, so every parse failure is logged and
			// rethrown with the same message.
			Audit.audit(1003, FILE, "Invalid version string: " + e.toString());
			throw new CSSException("Invalid version string: g_version = " + version);
		}

		Audit.audit(1010, FILE, "Exit Constructor For VersionObj ");
	}

	public String getPrefixChar()
	{
		Audit.audit(1011, FILE, "Enter getPrefixChar ");

		Audit.audit(1012, FILE, "Exit getPrefixChar m_versionPrefixChar =" + m_versionPrefixChar);

		return m_versionPrefixChar;
	}

	public String getMajorVersion()
	{
		Audit.audit(1011, FILE, "Enter getMajorVersion ");

		Audit.audit(1012, FILE, "Exit getMajorVersion m_versionComponent[MAJOR_VERSION] =" + m_versionComponent[MAJOR_VERSION]);

		return m_versionComponent[MAJOR_VERSION];
	}

	public String getMinorVersion()
	{
		Audit.audit(1011, FILE, "Enter getMinorVersion ");

		Audit.audit(1012, FILE, "Exit getMinorVersion m_versionComponent[MINOR_VERSION] =" + m_versionComponent[MINOR_VERSION]);

		return m_versionComponent[MINOR_VERSION];
	}

	public String getMicroVersion()
	{
		Audit.audit(1011, FILE, "Enter getMicroVersion ");

		Audit.audit(1012, FILE, "Exit getMicroVersion m_versionComponent[MICRO_VERSION] =" + m_versionComponent[MICRO_VERSION]);

		return m_versionComponent[MICRO_VERSION];
	}

	public String getVersionPrefix()
	{
		Audit.audit(1011, FILE, "Enter getVersionPrefix ");

		Audit.audit(1012, FILE, "Exit getVersionPrefix m_versionPrefix =" + m_versionPrefix);

		return m_versionPrefix;
	}

	public String toString ()
	{
		return m_versionString;
	}

	/**
	 * Compares 2 versions of the datums handling mismatches appropriately 
	 * The general strategy to compare the versions is:
	 *  Ensure that the prefixes and major  versions are the same, otherwise thow an exception 
	 *  If the device's minor version (CSS format metadata) is newer throw a MetadataUpgradeRequiredException
	 *  Logs the error message and major error exception if version mismatch
	 * @param g_device - version obj describing the devices version.
	 * @param g_current - version obj describing the currently  loaded metadata version 
	 */
	public static void compareVersions(VersionObj g_current, VersionObj g_device) throws CSSException
	{
		Audit.audit(1009, FILE, "Enter compareVersions() g_current = " + g_current + " g_device " + g_device);

		try
		{
			String 	current_prefixchar = null;
			String 	device_prefixchar = null;
			String 	current_minor = null;
			String 	device_minor = null;
			String 	current_major = null;
			String 	device_major = null;
			int		g_current_major = -1;
			int 	g_device_major = -1;
			int 	g_current_minor = -1;
			int		g_device_minor = -1;			

			/*
			 * ***************************************************
			 * --- extract version numbers from version object ---*
			 * ***************************************************
			 */
			current_prefixchar = g_current.getPrefixChar();
			device_prefixchar = g_device.getPrefixChar();
			
			 current_major = g_current.getMajorVersion ();
			 device_major = g_device.getMajorVersion ();

			current_minor = g_current.getMinorVersion ();
			device_minor = g_device.getMinorVersion ();			

			/*
			 * *****************************************************
			 * --- convert numeric versions (majors and minors)  ---*
			 * *****************************************************
			 */

			g_current_major = Integer.parseInt(current_major);
			g_device_major  = Integer.parseInt(device_major);

			g_current_minor = Integer.parseInt(current_minor);
			g_device_minor  = Integer.parseInt(device_minor);
			                  
			
			/*
			 * ********************************************
			 * --- compare major and minor differences  ---*
			 * ********************************************
			 */

			// Checking for version prefix mismatch
			if(!current_prefixchar.equals(device_prefixchar))
			{
				Audit.audit(1003, FILE, "The version prefix is different between device and current");
				throw new MetadataMismatchException("the_device_metadata_is_incompatible_to_the_currently_loaded_metadata");
			}

			// Checking for version major mismatch
			if(g_device_major != g_current_major)
			{
				throw new MetadataMismatchException("device_metadata_version_is_not_compatible_with_loaded_metadata");
			}
			
			// if device have a greater, newer Datums Meta version
			if(g_device_minor > g_current_minor)
				throw new MetadataUpgradeRequiredException("device_metadata_minor_version_is_newer_than_current_loaded_metadata");



		}
		catch (NumberFormatException nfe)
		{
			Audit.audit(1003, FILE, "Encountered non numeric version value!");
			
			throw new CSSException("device_metadata_version_is_invalid");
		}
		
		Audit.audit(1010, FILE, "Exit compareVersions()");
	}
	
	public boolean equals (Object g_device)
	{
		Audit.audit(1009, FILE, "Enter equals() =  device =" + g_device);

		// A non-VersionObj argument causes ClassCastException.
		VersionObj version = (VersionObj) g_device;
		
		try 
		{
			// Checking for version prefix mismatch
			if(!getVersionPrefix().equalsIgnoreCase(version.getVersionPrefix()))
				return false;
			
			// Checking for version major mismatch
			if(!getMajorVersion().equalsIgnoreCase(version.getMajorVersion()))
				return false;
			
			int current_minor = Integer.parseInt(getMinorVersion());
			int device_minor  = Integer.parseInt(version.getMinorVersion());
			
			int current_micro = Integer.parseInt(getMicroVersion());
			int device_micro  = Integer.parseInt(version.getMicroVersion());
				
			// if device have a greater, newer Datums Meta version
			if(device_minor > current_minor)
				return false;
				
			// if device have a greater, newer Datums Meta version, but we got ignore micro version
			if(device_minor != current_minor)
				return false;
			
			if (current_micro == device_micro)
				return true;
			
		} 
		catch (NumberFormatException nfe) 
		{
			Audit.audit(1003, FILE, "Encountered non numeric version value!");
			return false;
		}
				
		Audit.audit(1010, FILE, "Exit equals()");

		return false;
	}
	
	public boolean isValid(final String version)
	{
		boolean	rc = false;
		
		Audit.audit(1011, FILE, "Enter isValid For VersionObj g_version = " + version);

		try
		{
			/* --- handle null case --- */             
			if(version == null)
	            return false;             		                      
              
			/* --- parse the prefix and numbers --- */
			int 	idx	= 0;
			// Same prefix scan and three-part check as the constructor, but on a local array, so
			// this instance is never changed.
			byte[] 	b = version.getBytes (USASCII);

			while (idx < b.length && b[idx] > NINE)
			{
				idx++;
			}

			/* --- return as invalid if the version string not in format expected --- */
			if(idx > b.length - 1)
	            return false;
			
			/* --- parse out the numeric version --- */
			final String version_num = version.substring (idx);

			final StringTokenizer numTokenizer = new StringTokenizer (version_num, ".");

			final String m_versionComponent[] = new String[MAX_VERSION_COMPONENT];
			
			for ( int i=0; i<MAX_VERSION_COMPONENT; i++)
			{
				m_versionComponent[i] = numTokenizer.nextToken ();
				//..test conversion only
				Integer.parseInt (m_versionComponent[i]);
			}

			/* --- all components parsed --- */
			rc = true;
		}
		catch (Exception e)
		{
			rc = false;
			Audit.audit(1003, FILE, "Invalid version string: " + e.toString());
		}

		Audit.audit(1010, FILE, "Exit isValid For VersionObj ");

		return rc;
	}

	public static String 				metadata2releaseVersion(String metadata){
		String 	releaseVersion = "N/A";

		// A null metadata string, or one that matches no pattern, yields "N/A".
		if (null != metadata){
			Iterator<Map.Entry<String, String>> itVersionsMap = versionsMap.entrySet().iterator();
			while (itVersionsMap.hasNext()){
				Map.Entry<String, String> versionsEntry = itVersionsMap.next();
				// String.matches needs the whole string to match, so each key ends in ".*" to
				// accept any remainder.
				if (metadata.matches(versionsEntry.getKey())){
					releaseVersion = versionsEntry.getValue();
					break;
				}
			}
		}

		return releaseVersion;
	}
}
