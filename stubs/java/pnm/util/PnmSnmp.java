// Stand-in for the absent host engine (pnm.util): the SNMP facade. The stand-in has no SNMP stack
// yet: requests are not sent and report failure (-1), SNMPv3 entries are not made (null/false),
// and the settings are only kept.
package pnm.util;

import java.util.Vector;

import com.adventnet.snmp.snmp2.SnmpSession;

public class PnmSnmp
{
	/** Result of a request that got no answer. */
	private static final int NOT_SENT = -1;

	private static String c_sCommunity = null;
	private static int c_iTimeout = 0;
	private static String c_sAuthProtocol = null;
	private static String c_sPrivProtocol = null;
	private static boolean c_bV3Debug = false;
	private static int c_iV3Timeout = 0;
	private static int c_iV3DiscoveryTimeout = 0;

	public static void setCommunity(String community)
	{
		c_sCommunity = community;
	}

	public static void setTimeOut(int timeout)
	{
		c_iTimeout = timeout;
	}

	public static void snmpv3SetAuthProtocol(String protocol)
	{
		c_sAuthProtocol = protocol;
	}

	public static void snmpv3SetPrivProtocol(String protocol)
	{
		c_sPrivProtocol = protocol;
	}

	public static void snmpv3EnableDebug()
	{
		c_bV3Debug = true;
	}

	public static void snmpv3SetTimeout(int timeout)
	{
		c_iV3Timeout = timeout;
	}

	public static void snmpv3SetEngineIdDiscoveryAdditionalTimeout(int timeout)
	{
		c_iV3DiscoveryTimeout = timeout;
	}

	/** The OID suffix of the values: ".v1.v2...". */
	public static String convertIntArrayToOid(int[] values)
	{
		StringBuilder sb = new StringBuilder();
		for (int value : values)
		{
			sb.append('.').append(value);
		}
		return sb.toString();
	}

	public static String[] convertOidToString(String oid)
	{
		return null;
	}

	public static int snmpGet(String address, Object oids, Object[] values, String community,
		Object usmUserEntry, Object engineEntry)
	{
		return NOT_SENT;
	}

	public static int snmpGetNext(String address, Object oids, Object nextOids, Object[] values,
		String community, Object usmUserEntry, Object engineEntry)
	{
		return NOT_SENT;
	}

	public static int snmpSet(String address, Object oids, Object syntaxes, Object values,
		String community, Object usmUserEntry, Object engineEntry)
	{
		return NOT_SENT;
	}

	public static SnmpSession getSnmpv3TrapSession()
	{
		return null;
	}

	public static Object snmpCheckDeviceVersion(String address, int port)
	{
		return null;
	}

	public static boolean snmpv3SetSessionProtocolOptions(String address)
	{
		return false;
	}

	public static boolean addUSMUserEntry(Object usmUserEntry)
	{
		return false;
	}

	public static Object snmpv3UpdateConnectionParameters(Object engineEntry, String userName,
		byte[] authPassword, byte[] privPassword, String securityLevel)
	{
		return null;
	}

	public static boolean snmpv3UpdatePassword(Object usmUserEntry, byte[] password, int which)
	{
		return false;
	}

	public static void snmpv3SyncTime(Object engineEntry)
	{
	}

	public static Vector snmpv3GetKeyChange(int protocol, byte[] engineId, byte[] oldPassword,
		byte[] newPassword, byte[] random)
	{
		return null;
	}

	public static byte[] snmpv3GetAuthPassFromUsmUserEntry(Object usmUserEntry)
	{
		return null;
	}

	public static byte[] snmpv3GetPrivPassFromUsmUserEntry(Object usmUserEntry)
	{
		return null;
	}

	public static byte[] snmpv3GetEngineIdFromEngineEntry(Object engineEntry)
	{
		return null;
	}

	public static Object snmpv3GetEngineIdFromUsmUserEntry(Object usmUserEntry)
	{
		return null;
	}

	public static String snmpv3GetSecurityLevelFromUsmUserEntry(Object usmUserEntry)
	{
		return null;
	}

	public static String snmpv3GetUserNameFromUsmUserEntry(Object usmUserEntry)
	{
		return null;
	}
}
