/*
 * Holds the file names, metadata and service versions, device name and hardware type that describe
 * one device's metadata, parsing each version string into a VersionObj at construction. The
 * 4-argument constructor uses one version string for both versions, and the 5-argument one passes
 * "UNKNOWN" as the hardware type to the 6-argument one. Getters record an audit entry and exit
 * around each read. The codeplug version is derived lazily from the metadata version and kept in a
 * field.
 */
package css.core.appservices.mas;

import css.core.util.CSSException;
import css.core.util.CssConstants;
import css.core.util.CssLogger;
import css.core.util.Devices;

import pnm.util.Audit;

public class MasInfo implements CssConstants
{
    private static final CssLogger LOG = CssLogger.getCssLogger( MasInfo.class );
	private final static String FILE = "MasInfo";
	/**
	 * Returned by both getVersionObj and getVersionString, and getCodeplugVersion dereferences it
	 * to derive the codeplug version.
	 */
	private VersionObj m_metadataVersion = null;
	private VersionObj m_serviceVersion = null;
	private String m_metadataFilename = null;
	private String m_serviceFilename = null;
	private String m_HWType = null;
	private String m_deviceName = null;
	/**
	 * Filled only by getCodeplugVersion, so toString prints null here until that method has run at
	 * least once.
	 */
	private String m_cpVersion = null;

	/**
	 * Both version objects are built from the same string, so getServiceVersionString gives the
	 * same text as getVersionString, and the hardware type is fixed at "UNKNOWN".
	 */
	public MasInfo( String g_metadataFile, String g_serviceFile, String g_version, String g_deviceName ) throws CSSException
	{
		Audit.audit( 1011, FILE, "Enter Constructor For MasInfo " + "g_metadataFile = " + g_metadataFile + " g_serviceFile = " + g_serviceFile + " g_version = " + g_version + " g_deviceName " + g_deviceName );
		m_metadataFilename = g_metadataFile;
		m_serviceFilename = g_serviceFile;
		// A version string that VersionObj rejects makes this constructor throw CSSException, so
		// no object is returned.
		m_metadataVersion = new VersionObj(g_version);
		m_serviceVersion = new VersionObj(g_version);
		m_deviceName = g_deviceName;
		m_HWType = "UNKNOWN";
		Audit.audit( 1012, FILE, "Exit Constructor For MasInfo " + this );

	}
	public MasInfo( String g_metadataFile, String g_serviceFile, String g_metadataVersion, String g_serviceVersion, String g_deviceName ) throws CSSException
	{
		// The delegate sets every field and writes its own audit pair first, so the two audit
		// lines below run only after construction is complete.
		this(g_metadataFile, g_serviceFile, g_metadataVersion, g_serviceVersion, g_deviceName, "UNKNOWN" );
		Audit.audit( 1011, FILE, "Enter Constructor For MasInfo " + "g_metadataFile = " + g_metadataFile + " g_serviceFile = " + g_serviceFile + " g_serviceVersion = " + g_serviceVersion + " g_metadataVersion = " + g_metadataVersion + " g_serviceVersion = " + g_serviceVersion +  " g_deviceName " + g_deviceName );
		Audit.audit( 1012, FILE, "Exit Constructor For MasInfo " + this );

	}

	public MasInfo( String g_metadataFile, String g_serviceFile, String g_metadataVersion, String g_serviceVersion, String g_deviceName, String g_hwType ) throws CSSException {

		Audit.audit( 1011, FILE, "Enter Constructor For MasInfo " + "g_metadataFile = " + g_metadataFile + " g_serviceFile = " + g_serviceFile + " g_metadataVersion = " + g_metadataVersion + " g_serviceVersion = " + g_serviceVersion + " g_deviceName = " + g_deviceName + " g_hwType = " + g_hwType );

		m_metadataFilename = g_metadataFile;
		m_serviceFilename = g_serviceFile;
		// Each version string is parsed separately, and if either is rejected the constructor
		// throws CSSException.
		m_metadataVersion = new VersionObj(g_metadataVersion);
		m_serviceVersion = new VersionObj(g_serviceVersion);
		m_deviceName = g_deviceName;
		m_HWType = g_hwType;

		Audit.audit( 1012, FILE, "Exit Constructor For MasInfo " + this );

	}

	public String getMetadataFile()
	{
		Audit.audit( 1011, FILE, "Enter getMetadataFile " );
		Audit.audit( 1012, FILE, "Exit getMetadataFile m_metadataFilename =" + m_metadataFilename );
		return m_metadataFilename;
	}

	public String getServiceFile()
	{
		Audit.audit( 1011, FILE, "Enter getServiceFile " );
		Audit.audit( 1012, FILE, "Exit getServiceFile m_serviceFilename =" + m_serviceFilename );
		return m_serviceFilename;
	}

	public VersionObj getVersionObj()
	{
		Audit.audit( 1011, FILE, "Enter getVersionObj " );

		Audit.audit( 1012, FILE, "Exit getVersionObj m_metadataVersion =" + m_metadataVersion );
		return m_metadataVersion;
	}

	public String getVersionString()
	{
		Audit.audit( 1011, FILE, "Enter getVersionString " );
		Audit.audit( 1012, FILE, "Exit getVersionString " );
		// Gives the version's string form, or null when no version object is held, instead of
		// throwing.
		return m_metadataVersion ==null?null:m_metadataVersion.toString();
	}

	public VersionObj getServiceVersionObj()
	{
		Audit.audit( 1011, FILE, "Enter getServiceVersionObj " );

		Audit.audit( 1012, FILE, "Exit getServiceVersionObj m_serviceVersion =" + m_serviceVersion );
		return m_serviceVersion;
	}

	public String getServiceVersionString()
	{
		Audit.audit( 1011, FILE, "Enter getVersionString " );
		Audit.audit( 1012, FILE, "Exit getVersionString " );
		return m_serviceVersion ==null?null:m_serviceVersion.toString();
	}

	public String getDeviceName()
	{
		Audit.audit( 1011, FILE, "Enter getDeviceName " );
		Audit.audit( 1012, FILE, "Exit getDeviceName m_deviceName =" + m_deviceName );
		return m_deviceName;
	}

	/**
	 * Retrieves the device ID of the device (Devices type).
	 * @return the device ID as a Devices type.
	 */
	public Devices getDeviceId()
	{
		LOG.enter( "getDeviceId" );
		// Looks the device up by name on every call and does not cache the result, so the outcome
		// depends entirely on Devices.getDeviceByName.
		Devices devId = Devices.getDeviceByName( getDeviceName() );
		LOG.exit( "getDeviceId", devId );
		return devId;
	}

	public String getHWType()
	{
		Audit.audit( 1011, FILE, "Enter getHWType " );
		Audit.audit( 1012, FILE, "Exit getHWType m_HWType =" + m_HWType );
		return m_HWType;
	}

	public String getCodeplugVersion()
	{
		Audit.audit( 1011, FILE, "Enter getCodeplugVersion " );
		// Recomputed from the metadata version's minor part on each call and stored, which is the
		// only way m_cpVersion gets a value for toString.
		m_cpVersion = m_metadataVersion.getMinorVersion();
		Audit.audit( 1012, FILE, "Exit getCodeplugVersion m_cpVersion =" + m_cpVersion );
		return m_cpVersion;
	}

	@Override
	public String toString()
	{
		// Builds a multi-line report with one labelled line per field, and the VersionObj fields
		// print through their own toString.
		return ("\n" + "MAS Information: " + "\n" + "The Device Name             = " + m_deviceName + "\n" + "The Hardware Type           = " + m_HWType + "\n" + "The Metadata File Name      = " + m_metadataFilename + "\n" + "The Service File Name       = " + m_serviceFilename + "\n" + "The Metadata Version String = " + m_metadataVersion + "\n" + "The Service Version String  = " + m_serviceVersion + "\n" + "The Codeplug Version (Only Applicable For Legacy Devices)   = " + m_cpVersion + "\n");
	}
}
