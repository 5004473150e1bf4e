package css.core.appservices.cs;

import css.core.connection.ConnectionInfo;
import css.core.protocol.Credentials;
import css.core.util.CssConstants;
import css.core.util.CssLogger;
import css.core.util.RestrictAccess;

/**
 * Static facade over ConnectionInfo: most getters re-read ConnectionInfo and cache the result in
 * the matching field, and most setters write both, so the fields mirror the last value seen rather
 * than being an independent store.
 */
public final class ConnectionInfoObject implements CssConstants
{
    /**
     * A list including the complete class names (eg. <i>com.cssproject.XYZ</i>) of all classes that are
     * allowed to access the restricted objects.
     */
	private final static String[] classesAllowed =
	{
    	// The class should be allowed to call the snmpv3UsmUserEntry methods in order to try to
    	// retrieve the current configured snmpv3UsmUserEntry
    	"css.core.appservices.das.NmaDataAcquisition",
    	"css.core.appservices.cs.ConnectionService",
    	"css.core.appservices.cs.DisconnectionService",
    	"css.core.appservices.das.SnmpEngineUtilities",
    	"css.core.protocol.snmp.SnmpInterface",
    	"css.core.util.SnmpRequestsWrapper",
    	// The service states before a file transfer and the reset-provisioning flag after a write
    	"css.core.protocol.ftp.FtpOperation",
    	"css.core.operationhandlers.WriteOperationHandler",
    	
		// For accessing the SNMPv3 USM user data when displaying them on the corresponding screens
    	"css.core.screens.tools.Snmpv3UsersTable",
    	"css.core.screens.tools.Snmpv3UsersConfigurationScreen"
	};

	/** The CssLogger instance used to log any messages related to this class. */
    private static final CssLogger LOG = CssLogger.getCssLogger(ConnectionInfoObject.class); 
    
    /**
     * String describing the connection type.
     */
    private static String m_connectionType = null;
    private static String m_deviceType = null;
    private static String m_port = null;
    private static String m_baudRate = null;
    
    /**
     * IP address of the device.
     */
    private static String m_ipAddress = null;
     
    /**
     * Needed only for ethernet connections. Specific the sub connections to MOSCAD device via ethernet.
     */	
	private static String m_moscadMultiplier = null;
	
	/** The timeout for device reset in milliseconds. */
	private static String m_deviceResetTimeout = System.getProperty("css.resetwaittime", "180000");
	
	/**
	 * Cached copy only; getConnectionState always refreshes it from ConnectionInfo before
	 * returning.
	 */
	private static int m_connectionState = 0;
	/**
	 * Read through getSnmpv3UsmUserEntry and written through setSnmpv3UsmUserEntry, both gated by
	 * the classesAllowed list.
	 */
	private static Object m_snmpv3UsmUserEntry = null;
	private static Object m_snmpv3EngineEntry = null;
	/**
	 * These credentials are held only here, not pushed to ConnectionInfo, and their accessors are
	 * not synchronized, unlike the rest of the class.
	 */
	private static Credentials m_ftpCredentials = null;
	private static Credentials m_serialCredentials = null;

	public synchronized static int getConnectionState()
	{
	    m_connectionState = ConnectionInfo.getConnectionState();
	    return m_connectionState;
	}

	public synchronized static String getConnectionType()
	{
	    LOG.enter("getConnectionType");
        // ConnectionInfo encodes ethernet as 1 and serial as 0; any other code leaves the previous
        // cached string in place, which is null if none was ever set.
        if(ConnectionInfo.getConnectionType() == 1)
        {
            m_connectionType = "ethernet";
        }
        else if(ConnectionInfo.getConnectionType() == 0)
        {
            m_connectionType = "serial";
        }
        LOG.exit("getConnectionType", m_connectionType);
		return m_connectionType;
	}

	public synchronized static String getDeviceType()
	{
	    LOG.enter("getDeviceType");
		m_deviceType = ConnectionInfo.getDeviceType();
		LOG.exit("getDeviceType", m_deviceType);
		return m_deviceType;
	}

	public synchronized static String getPort()
	{
	    LOG.enter("getPort");
		m_port = ConnectionInfo.getSerialPortName();
		LOG.exit("getPort", m_port);
		return m_port;
	}

	public synchronized static String getBaudRate()
	{
	    LOG.enter("getBaudRate");
		m_baudRate = ConnectionInfo.getSerialPortbaudRate();
		LOG.exit("getBaudRate", m_baudRate);
		return m_baudRate;
	}

	public synchronized static String getIpAddress()
	{
	    LOG.enter("getIpAddress");
		m_ipAddress = ConnectionInfo.getDeviceIpAddress();
		LOG.exit("getIpAddress", m_ipAddress);
		return m_ipAddress;
	}
	
	public synchronized static String getMoscadMultiplier()
	{
	    LOG.enter("getMoscadMultiplier");
	    m_moscadMultiplier = ConnectionInfo.getMoscadMultiplier();
		LOG.exit("getMoscadMultiplier", m_moscadMultiplier);
	    return m_moscadMultiplier;
	}

	public synchronized static void setConnectionType(String g_connectionType)
	{
	    LOG.enter("setConnectionType", new Object[] {g_connectionType});
	    m_connectionType = g_connectionType;
        // Throws NullPointerException on a null type. The string is cached before the check, so an
        // unknown type is kept here while ConnectionInfo keeps its old code, and the next getter
        // call overwrites the cache again.
        if(m_connectionType.equalsIgnoreCase("ethernet"))
        {
            ConnectionInfo.setConnectionType(1);
        }
        else if(m_connectionType.equalsIgnoreCase("serial"))
        {
            ConnectionInfo.setConnectionType(0);
        }
        LOG.exit("setConnectionType");
	}

	public synchronized static void setDeviceType(String g_deviceType)
	{
	    LOG.enter("setDeviceType", new Object[] {g_deviceType});
		m_deviceType = g_deviceType;
		ConnectionInfo.setDeviceType(m_deviceType);
		LOG.exit("setDeviceType");
	}

	public synchronized static void setPort(String g_port)
	{
	    LOG.enter("setPort", new Object[] {g_port});
		m_port = g_port;
		ConnectionInfo.setPort(m_port);
		LOG.exit("setPort");
	}

	public synchronized static void setBaudRate(String g_baudRate)
	{
	    LOG.enter("setBaudRate", new Object[] {g_baudRate});
		m_baudRate = g_baudRate;
		ConnectionInfo.setBaudRate(m_baudRate);
		LOG.exit("setBaudRate");
	}

	public synchronized static void setIpAddress(String g_ipAddress)
	{
	    LOG.enter("setIpAddress", new Object[] {g_ipAddress});
		m_ipAddress = g_ipAddress;
		ConnectionInfo.setDeviceIpAddr(m_ipAddress);
		LOG.exit("setIpAddress");
	}

	/**
	 * Sets the MOSCAD multiplier. 
	 * @param g_moscadMultiplier the MOSCAD multiplier
	 */
	public synchronized static void setMoscadMultiplier(String g_moscadMultiplier)
	{
	    LOG.enter("setMoscadMultiplier", new Object[] {g_moscadMultiplier});
		m_moscadMultiplier = g_moscadMultiplier;
		ConnectionInfo.setMoscadMultiplier(m_moscadMultiplier);
		LOG.exit("setMoscadMultiplier");
	}
	
	public synchronized static void setConnectionState(int g_connectionState)
	{
        m_connectionState = g_connectionState;
        ConnectionInfo.setConnectionState(m_connectionState);
	}

	/**
	 * Sets the snmpv3UsmUserEntry if the access from the calling class is allowed.
	 * @param g_snmpv3UsmUserEntry the USM user entry to be set
	 */
	public synchronized static void setSnmpv3UsmUserEntry(Object g_snmpv3UsmUserEntry)
	{
	    LOG.enter("setSnmpv3UsmUserEntry", new Object[] {g_snmpv3UsmUserEntry});
	    // When the caller is not in classesAllowed the set is silently ignored, with no error, so
	    // a disallowed clear leaves the old entry in place.
	    if (RestrictAccess.isAccessAllowed(classesAllowed) == true)
        {
            m_snmpv3UsmUserEntry = g_snmpv3UsmUserEntry;
        }
        LOG.exit("setSnmpv3UsmUserEntry");
	}

	/**
	 * Gets the snmpv3UsmUserEntry if the access from the calling class is allowed. 
	 * @return the USM user entry, or <i>null</i> if access is not allowed
	 */
	public synchronized static Object getSnmpv3UsmUserEntry()
	{
	    LOG.enter("getSnmpv3UsmUserEntry");
	    // This early return skips LOG.exit, so enter/exit logging is unbalanced for rejected
	    // callers.
	    if (RestrictAccess.isAccessAllowed(classesAllowed) == false)
	    {
	        return null;
	    }
	    Object snmpv3UsmUserEntry = m_snmpv3UsmUserEntry;
	    LOG.exit("getSnmpv3UsmUserEntry", snmpv3UsmUserEntry);
	    return snmpv3UsmUserEntry;
	}

	/**
	 * Gets the snmpv3EngineEntry.
	 * @return the engine entry
	 */
	public synchronized static Object getSnmpv3EngineEntry()
	{
	    // Unlike the USM user entry, the engine entry has no access restriction.
	    LOG.enter("getSnmpv3EngineEntry");
	    LOG.exit("getSnmpv3EngineEntry", m_snmpv3EngineEntry);
	    return m_snmpv3EngineEntry;
	}

	/**
	 * Sets the snmpv3EngineEntry.
	 * @param g_snmpv3EngineEntry the engine entry to be set
	 */
	public synchronized static void setSnmpv3EngineEntry(Object g_snmpv3EngineEntry)
	{
	    LOG.enter("setSnmpv3EngineEntry", new Object[] {g_snmpv3EngineEntry});
	    m_snmpv3EngineEntry = g_snmpv3EngineEntry;
	    LOG.exit("setSnmpv3EngineEntry");
	}
	
    public static void setSerialCredentials(Credentials serialCredentials)
    {
        LOG.enter("setSerialCredentials", new Object[] {serialCredentials});
        m_serialCredentials = serialCredentials;
        LOG.exit("setSerialCredentials");
    }
	
    public static Credentials getSerialCredentials()
    {
        LOG.enter("getSerialCredentials");
        LOG.exit("getSerialCredentials", m_serialCredentials);
        return m_serialCredentials;
    }
    
    public static void setFtpCredentials(Credentials ftpCredentials)
    {
        LOG.enter("setFtpCredentials", new Object[] {ftpCredentials});
        m_ftpCredentials = ftpCredentials;
        LOG.exit("setFtpCredentials");
    }

    public static Credentials getFtpCredentials()
    {
        LOG.enter("getFtpCredentials");
        LOG.exit("getFtpCredentials", m_ftpCredentials);
        return m_ftpCredentials;
    }
    
    /**
     * Gets the device reset timeout.
     * @return - the timeout
     */
    public synchronized static String getResetTimeout()
    {
        LOG.enter("getResetTimeout");
        LOG.exit("getResetTimeout", m_deviceResetTimeout);
        return m_deviceResetTimeout;
    }

    /**
     * Sets the device reset timeout.
     * @param g_deviceResetTimeout - the timeout
     */
    public synchronized static void setResetTimeout(String g_deviceResetTimeout)
    {
        LOG.enter("setResetTimeout", new Object[] {g_deviceResetTimeout});
        // Stored as a string and not checked; disconnect resets it to the css.resetwaittime
        // property, default "180000" ms.
        m_deviceResetTimeout = g_deviceResetTimeout;
        LOG.exit("setResetTimeout");
    }
    
    /**
     * Returns the connection string which contains the device's address (serial port or IP). 
     * If there is no connection, an empty String will be returned.
     * @return the connection address
     */
    public synchronized static String getConnectionString()
    {
        LOG.enter("getConnectionString");
        String connectionStr = "";
        // State 1 is taken as connected; any other state yields "". Example: a serial connection
        // on a port named COM1 gives "[COM1]".
        if(getConnectionState() == 1)
        {
            // getConnectionType may return null if ConnectionInfo reports an unknown type code,
            // which would throw here.
            if(getConnectionType().equalsIgnoreCase("serial"))
            {
                connectionStr = "[" + ConnectionInfoObject.getPort() + "]";
            }
            else if(getConnectionType().equalsIgnoreCase("ethernet"))
            {
                connectionStr = "[" + ConnectionInfoObject.getIpAddress() + "]";
            }
        }
        LOG.exit("getConnectionString", connectionStr);
        return connectionStr;
    }
}
