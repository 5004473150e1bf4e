// Stand-in for the absent host engine (pnm.util): the SNMP facade, on snmp4j. Requests go to UDP
// port 161 of the address (the system property pnm.snmp.port names another), SNMPv2c with the
// community, or SNMPv3 with the USM user entry when one is given. A request answers 0, or: -100 no
// answer in the time-out, -1 not sent, the error status of the answer (2 for a value the agent does
// not have), -16 for authorizationError, and for an SNMPv3 report of the user-based security model
// -19 unsupported security level, -20 not in time window, -21 unknown user name, -22 unknown engine
// ID, -23 wrong digest, -24 decryption error. Values come back as the callers read them: INTEGER as
// Integer, octet strings as hex bytes ("4a 6f"), OIDs as ".1.3...", IP addresses as dotted text,
// the unsigned types as Long. SNMPv3 users authenticate and encrypt with the protocols that
// snmpv3SetAuthProtocol (MD5 or SHA, default SHA) and snmpv3SetPrivProtocol (DES or AES, default
// AES) name.
package pnm.util;

import java.io.IOException;
import java.lang.reflect.Array;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.List;
import java.util.Vector;

import com.adventnet.snmp.snmp2.SnmpEngineEntry;
import com.adventnet.snmp.snmp2.SnmpSession;
import com.adventnet.snmp.snmp2.usm.USMUserEntry;

import org.snmp4j.CommunityTarget;
import org.snmp4j.MessageDispatcherImpl;
import org.snmp4j.MessageException;
import org.snmp4j.PDU;
import org.snmp4j.SNMP4JSettings;
import org.snmp4j.ScopedPDU;
import org.snmp4j.Snmp;
import org.snmp4j.Target;
import org.snmp4j.UserTarget;
import org.snmp4j.event.ResponseEvent;
import org.snmp4j.mp.MPv1;
import org.snmp4j.mp.MPv2c;
import org.snmp4j.mp.MPv3;
import org.snmp4j.mp.SnmpConstants;
import org.snmp4j.security.AuthMD5;
import org.snmp4j.security.AuthSHA;
import org.snmp4j.security.AuthenticationProtocol;
import org.snmp4j.security.PrivAES128;
import org.snmp4j.security.PrivDES;
import org.snmp4j.security.SecurityLevel;
import org.snmp4j.security.SecurityProtocols;
import org.snmp4j.security.USM;
import org.snmp4j.security.UsmUser;
import org.snmp4j.smi.Counter32;
import org.snmp4j.smi.Counter64;
import org.snmp4j.smi.Gauge32;
import org.snmp4j.smi.Integer32;
import org.snmp4j.smi.IpAddress;
import org.snmp4j.smi.Null;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.Opaque;
import org.snmp4j.smi.SMIConstants;
import org.snmp4j.smi.TimeTicks;
import org.snmp4j.smi.UdpAddress;
import org.snmp4j.smi.UnsignedInteger32;
import org.snmp4j.smi.Variable;
import org.snmp4j.smi.VariableBinding;
import org.snmp4j.transport.DefaultUdpTransportMapping;

public class PnmSnmp
{
	/** Result of a request that was not sent. */
	private static final int NOT_SENT = -1;
	/** Result of a request that got no answer. */
	private static final int TIMEOUT = -100;
	private static final int AUTHORIZATION_ERROR = -16;
	/** The usmStats counters that a USM report names; the nth gives the error -18 - n. */
	private static final OID USM_STATS = new OID("1.3.6.1.6.3.15.1.1");
	private static final OID SNMP_ENGINE_TIME = new OID("1.3.6.1.6.3.10.2.1.3.0");
	private static final int DEFAULT_TIMEOUT = 5000;
	private static final int DISCOVERY_TIMEOUT = 2000;

	private static String c_sCommunity = null;
	private static int c_iTimeout = 0;
	private static String c_sAuthProtocol = null;
	private static String c_sPrivProtocol = null;
	private static boolean c_bV3Debug = false;
	private static int c_iV3Timeout = 0;
	private static int c_iV3DiscoveryTimeout = 0;
	private static String c_sSessionAddress = null;

	private static Snmp c_oSnmp = null;
	private static USM c_oUsm = null;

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

	/**
	 * The octet strings of a table index made of length-prefixed octet strings (e.g. ".2.65.66.1.67"
	 * gives {"AB", "C"}), each byte a character; null when the index is not of that form.
	 */
	public static String[] convertOidToString(String oid)
	{
		try
		{
			int[] values = new OID(oid).getValue();
			List<String> strings = new Vector<String>();
			for (int i = 0; i < values.length; i += values[i] + 1)
			{
				byte[] bytes = new byte[values[i]];
				for (int j = 0; j < bytes.length; j++)
				{
					bytes[j] = (byte) values[i + 1 + j];
				}
				strings.add(new String(bytes, StandardCharsets.ISO_8859_1));
			}
			return strings.toArray(new String[0]);
		}
		catch (RuntimeException e)
		{
			return null;
		}
	}

	/** Gets the values of the OIDs (an array or list of dotted text) into values. */
	public static int snmpGet(String address, Object oids, Object[] values, String community,
		Object usmUserEntry, Object engineEntry)
	{
		PDU response = new PDU();
		int status = send(PDU.GET, address, oids, null, null, community, usmUserEntry, response);
		for (int i = 0; 0 == status && i < values.length && i < response.size(); i++)
		{
			Variable value = response.get(i).getVariable();
			if (value.isException())
			{
				return missing(value);
			}
			values[i] = toValue(value);
		}
		return status;
	}

	/** Gets the OIDs that follow the given ones into nextOids, and their values into values. */
	public static int snmpGetNext(String address, Object oids, Object nextOids, Object[] values,
		String community, Object usmUserEntry, Object engineEntry)
	{
		PDU response = new PDU();
		int status = send(PDU.GETNEXT, address, oids, null, null, community, usmUserEntry, response);
		for (int i = 0; 0 == status && i < values.length && i < response.size(); i++)
		{
			VariableBinding binding = response.get(i);
			if (binding.getVariable().isException())
			{
				return missing(binding.getVariable());
			}
			Array.set(nextOids, i, "." + binding.getOid().toDottedString());
			values[i] = toValue(binding.getVariable());
		}
		return status;
	}

	/**
	 * Sets the OIDs to the values, each of the given syntax (the ASN.1 tag: 2 INTEGER, 4 OCTET STRING,
	 * 6 OBJECT IDENTIFIER, 0x40 IpAddress, 0x41 Counter32, 0x42 Gauge32, 0x43 TimeTicks, 0x44 Opaque,
	 * 0x46 Counter64); the three are arrays or lists. An octet string value is text, one byte a
	 * character, or the bytes of an SnmpString or byte[].
	 */
	public static int snmpSet(String address, Object oids, Object syntaxes, Object values,
		String community, Object usmUserEntry, Object engineEntry)
	{
		return send(PDU.SET, address, oids, syntaxes, values, community, usmUserEntry, new PDU());
	}

	public static SnmpSession getSnmpv3TrapSession()
	{
		return null;
	}

	/**
	 * Discovers the SNMPv3 engine of the agent at the address; null when it does not answer SNMPv3.
	 *
	 * @param rtt the round trip time to the address in milliseconds, added to the time-out
	 */
	public static Object snmpCheckDeviceVersion(String address, int rtt)
	{
		try
		{
			long timeout = ((0 < c_iV3Timeout) ? c_iV3Timeout : DISCOVERY_TIMEOUT) + Math.max(rtt, 0) + c_iV3DiscoveryTimeout;
			byte[] engineId = snmp().discoverAuthoritativeEngineID(address(address), timeout);
			return (null == engineId || 0 == engineId.length) ? null : new SnmpEngineEntry(engineId);
		}
		catch (IOException e)
		{
			return null;
		}
	}

	/** Takes the address of the SNMPv3 session (that snmpv3SyncTime syncs with); false when it is not known. */
	public static boolean snmpv3SetSessionProtocolOptions(String address)
	{
		try
		{
			address(address);
			c_sSessionAddress = address;
			return true;
		}
		catch (UnknownHostException e)
		{
			return false;
		}
	}

	/** Makes the user of the entry known, with its keys for the entry's engine. */
	public static boolean addUSMUserEntry(Object usmUserEntry)
	{
		if (!(usmUserEntry instanceof USMUserEntry))
		{
			return false;
		}
		USMUserEntry entry = (USMUserEntry) usmUserEntry;
		int level = securityLevel(entry.getSecurityLevel());
		OctetString name = new OctetString(entry.getUserName());
		try
		{
			snmp();
			c_oUsm.addUser(name, new OctetString(entry.getEngineEntry().getEngineID()), new UsmUser(name,
				(SecurityLevel.NOAUTH_NOPRIV < level) ? authProtocol() : null, passphrase(entry.getAuthPassword()),
				(SecurityLevel.AUTH_PRIV == level) ? privProtocol() : null, passphrase(entry.getPrivPassword())));
			return true;
		}
		catch (IOException | RuntimeException e)
		{
			return false;
		}
	}

	/**
	 * A user entry at the engine, made known; null when the engine, security level ("0", "1", "3")
	 * or a passphrase it needs (8 characters at least) is missing.
	 */
	public static Object snmpv3UpdateConnectionParameters(Object engineEntry, String userName,
		byte[] authPassword, byte[] privPassword, String securityLevel)
	{
		int level = securityLevel(securityLevel);
		if (!(engineEntry instanceof SnmpEngineEntry) || null == userName || 0 == level
			|| (SecurityLevel.NOAUTH_NOPRIV < level && !isPassphrase(authPassword))
			|| (SecurityLevel.AUTH_PRIV == level && !isPassphrase(privPassword)))
		{
			return null;
		}
		USMUserEntry entry = new USMUserEntry(userName, (SnmpEngineEntry) engineEntry, securityLevel,
			authPassword, privPassword);
		return addUSMUserEntry(entry) ? entry : null;
	}

	/** Changes a passphrase of the user entry (1 authentication, 2 privacy) and makes it known. */
	public static boolean snmpv3UpdatePassword(Object usmUserEntry, byte[] password, int which)
	{
		if (!(usmUserEntry instanceof USMUserEntry) || !isPassphrase(password) || (1 != which && 2 != which))
		{
			return false;
		}
		if (1 == which)
		{
			((USMUserEntry) usmUserEntry).setAuthPassword(password);
		}
		else
		{
			((USMUserEntry) usmUserEntry).setPrivPassword(password);
		}
		return addUSMUserEntry(usmUserEntry);
	}

	/**
	 * Brings the engine time of the session's agent up to date: a request of the user entry, whose
	 * notInTimeWindow report snmp4j takes the agent's time from.
	 */
	public static void snmpv3SyncTime(Object usmUserEntry)
	{
		if (null != c_sSessionAddress)
		{
			snmpGet(c_sSessionAddress, new String[] {SNMP_ENGINE_TIME.toDottedString()}, new Object[1], null,
				usmUserEntry, null);
		}
	}

	/**
	 * The value that changes a key as RFC 3414 (usmUserAuthKeyChange, usmUserPrivKeyChange) defines
	 * it, with the random part that starts it: {keyChange, random}, each byte a character. The old key
	 * is the old passphrase's key at the old engine, the new key the new passphrase's at the new engine.
	 *
	 * @param which 1 the authentication key, 2 the privacy key
	 */
	public static Vector snmpv3GetKeyChange(int which, byte[] oldPassword, byte[] newPassword,
		byte[] oldEngineId, byte[] newEngineId)
	{
		if ((1 != which && 2 != which) || !isPassphrase(oldPassword) || !isPassphrase(newPassword)
			|| null == oldEngineId || null == newEngineId)
		{
			return null;
		}
		SecurityProtocols protocols = protocols();
		AuthenticationProtocol auth = protocols.getAuthenticationProtocol(authProtocol());
		byte[] oldKey;
		byte[] newKey;
		if (1 == which)
		{
			oldKey = protocols.passwordToKey(authProtocol(), new OctetString(oldPassword), oldEngineId);
			newKey = protocols.passwordToKey(authProtocol(), new OctetString(newPassword), newEngineId);
		}
		else
		{
			oldKey = protocols.passwordToKey(privProtocol(), authProtocol(), new OctetString(oldPassword), oldEngineId);
			newKey = protocols.passwordToKey(privProtocol(), authProtocol(), new OctetString(newPassword), newEngineId);
		}
		byte[] random = new byte[newKey.length];
		new SecureRandom().nextBytes(random);
		// snmp4j gives the whole value: the random part, then the delta
		byte[] keyChange = auth.changeDelta(oldKey, newKey, random);
		Vector<String> result = new Vector<String>();
		result.add(new String(keyChange, StandardCharsets.ISO_8859_1));
		result.add(new String(random, StandardCharsets.ISO_8859_1));
		return result;
	}

	public static byte[] snmpv3GetAuthPassFromUsmUserEntry(Object usmUserEntry)
	{
		return (usmUserEntry instanceof USMUserEntry) ? ((USMUserEntry) usmUserEntry).getAuthPassword() : null;
	}

	public static byte[] snmpv3GetPrivPassFromUsmUserEntry(Object usmUserEntry)
	{
		return (usmUserEntry instanceof USMUserEntry) ? ((USMUserEntry) usmUserEntry).getPrivPassword() : null;
	}

	public static byte[] snmpv3GetEngineIdFromEngineEntry(Object engineEntry)
	{
		return (engineEntry instanceof SnmpEngineEntry) ? ((SnmpEngineEntry) engineEntry).getEngineID() : null;
	}

	/** The engine entry of the user entry. */
	public static Object snmpv3GetEngineIdFromUsmUserEntry(Object usmUserEntry)
	{
		return (usmUserEntry instanceof USMUserEntry) ? ((USMUserEntry) usmUserEntry).getEngineEntry() : null;
	}

	public static String snmpv3GetSecurityLevelFromUsmUserEntry(Object usmUserEntry)
	{
		return (usmUserEntry instanceof USMUserEntry) ? ((USMUserEntry) usmUserEntry).getSecurityLevel() : null;
	}

	public static String snmpv3GetUserNameFromUsmUserEntry(Object usmUserEntry)
	{
		return (usmUserEntry instanceof USMUserEntry) ? ((USMUserEntry) usmUserEntry).getUserName() : null;
	}

	/** Sends a request of the OIDs (with, for a set, their syntaxes and values); the answer's bindings go to response. */
	private static int send(int type, String address, Object oids, Object syntaxes, Object values,
		String community, Object usmUserEntry, PDU response)
	{
		try
		{
			Target<UdpAddress> target;
			PDU pdu;
			if (usmUserEntry instanceof USMUserEntry)
			{
				USMUserEntry entry = (USMUserEntry) usmUserEntry;
				target = new UserTarget<UdpAddress>(address(address), new OctetString(entry.getUserName()),
					entry.getEngineEntry().getEngineID(), securityLevel(entry.getSecurityLevel()));
				target.setTimeout((0 < c_iV3Timeout) ? c_iV3Timeout : timeout());
				pdu = new ScopedPDU();
			}
			else
			{
				target = new CommunityTarget<UdpAddress>(address(address),
					new OctetString((null != community) ? community : c_sCommunity));
				target.setVersion(SnmpConstants.version2c);
				target.setTimeout(timeout());
				pdu = new PDU();
			}
			target.setRetries(0);
			pdu.setType(type);
			for (int i = 0; i < size(oids); i++)
			{
				OID oid = new OID(element(oids, i).toString());
				pdu.add((PDU.SET == type) ? new VariableBinding(oid, toVariable(element(syntaxes, i), element(values, i)))
					: new VariableBinding(oid));
			}
			ResponseEvent<UdpAddress> event = snmp().send(pdu, target);
			PDU answer = (null == event) ? null : event.getResponse();
			if (null == answer)
			{
				return (null == event || null != event.getError()) ? NOT_SENT : TIMEOUT;
			}
			if (PDU.REPORT == answer.getType())
			{
				OID report = (0 < answer.size()) ? answer.get(0).getOid() : null;
				return (null != report && report.startsWith(USM_STATS) && USM_STATS.size() + 2 == report.size())
					? -18 - report.get(USM_STATS.size()) : NOT_SENT;
			}
			if (0 != answer.getErrorStatus())
			{
				return (PDU.authorizationError == answer.getErrorStatus()) ? AUTHORIZATION_ERROR : answer.getErrorStatus();
			}
			response.addAll(answer.getVariableBindings());
			return 0;
		}
		catch (MessageException e)
		{
			return (SnmpConstants.SNMPv3_USM_UNKNOWN_SECURITY_NAME == e.getSnmp4jErrorStatus()) ? -21 : NOT_SENT;
		}
		catch (IOException | RuntimeException e)
		{
			return NOT_SENT;
		}
	}

	/** Result of a value the agent does not have (css.core.util.CssErrorCodes): endOfMibView -25, noSuchInstance -26, noSuchObject -27. */
	private static int missing(Variable value)
	{
		switch (value.getSyntax())
		{
			case SMIConstants.EXCEPTION_END_OF_MIB_VIEW: return -25;
			case SMIConstants.EXCEPTION_NO_SUCH_INSTANCE: return -26;
			default: return -27;
		}
	}

	private static int timeout()
	{
		return (0 < c_iTimeout) ? c_iTimeout : DEFAULT_TIMEOUT;
	}

	private static UdpAddress address(String address) throws UnknownHostException
	{
		return new UdpAddress(InetAddress.getByName(address), Integer.getInteger("pnm.snmp.port", 161));
	}

	/** The session: one UDP socket, SNMPv1/v2c/v3, a USM of its own. */
	private static synchronized Snmp snmp() throws IOException
	{
		if (null == c_oSnmp)
		{
			// an agent reports a wrong digest unauthenticated: take such reports as the answer
			SNMP4JSettings.setReportSecurityLevelStrategy(SNMP4JSettings.ReportSecurityLevelStrategy.noAuthNoPrivIfNeeded);
			c_oUsm = new USM(protocols(), new OctetString(MPv3.createLocalEngineID()), 0);
			MessageDispatcherImpl dispatcher = new MessageDispatcherImpl();
			dispatcher.addMessageProcessingModel(new MPv1());
			dispatcher.addMessageProcessingModel(new MPv2c());
			dispatcher.addMessageProcessingModel(new MPv3(c_oUsm));
			Snmp snmp = new Snmp(dispatcher, new DefaultUdpTransportMapping());
			snmp.listen();
			c_oSnmp = snmp;
		}
		return c_oSnmp;
	}

	/** snmp4j's security protocols with the two authentication protocols (not among its defaults). */
	private static SecurityProtocols protocols()
	{
		SecurityProtocols protocols = SecurityProtocols.getInstance().addDefaultProtocols();
		protocols.addAuthenticationProtocol(new AuthMD5());
		protocols.addAuthenticationProtocol(new AuthSHA());
		return protocols;
	}

	private static OID authProtocol()
	{
		return "MD5".equalsIgnoreCase(c_sAuthProtocol) ? AuthMD5.ID : AuthSHA.ID;
	}

	private static OID privProtocol()
	{
		return "DES".equalsIgnoreCase(c_sPrivProtocol) ? PrivDES.ID : PrivAES128.ID;
	}

	/** snmp4j's security level of the level code "0", "1" or "3"; 0 for another. */
	private static int securityLevel(String code)
	{
		if ("0".equals(code))
		{
			return SecurityLevel.NOAUTH_NOPRIV;
		}
		if ("1".equals(code))
		{
			return SecurityLevel.AUTH_NOPRIV;
		}
		return "3".equals(code) ? SecurityLevel.AUTH_PRIV : 0;
	}

	private static boolean isPassphrase(byte[] password)
	{
		return null != password && 8 <= password.length;
	}

	private static OctetString passphrase(byte[] password)
	{
		return (null == password || 0 == password.length) ? null : new OctetString(password);
	}

	private static int size(Object list)
	{
		return (list instanceof List) ? ((List<?>) list).size() : Array.getLength(list);
	}

	private static Object element(Object list, int i)
	{
		return (list instanceof List) ? ((List<?>) list).get(i) : Array.get(list, i);
	}

	/** A value as the callers read it. */
	private static Object toValue(Variable value)
	{
		if (value instanceof Integer32)
		{
			return Integer.valueOf(((Integer32) value).getValue());
		}
		if (value instanceof OctetString)
		{
			return ((OctetString) value).toHexString(' ');
		}
		if (value instanceof OID)
		{
			return "." + ((OID) value).toDottedString();
		}
		if (value instanceof UnsignedInteger32 || value instanceof Counter64)
		{
			return Long.valueOf(value.toLong());
		}
		return value.toString();
	}

	/** The value of the syntax (a Number or its text) from its text or bytes. */
	private static Variable toVariable(Object syntax, Object value)
	{
		int tag = ((syntax instanceof Number) ? ((Number) syntax).intValue() : Integer.parseInt(syntax.toString().trim())) & 0xFF;
		String text = (null == value) ? "" : value.toString().trim();
		switch (tag)
		{
			case 2:    return new Integer32(Integer.parseInt(text));
			case 4:    return new OctetString(bytes(value));
			case 5:    return new Null();
			case 6:    return new OID(text);
			case 0x40: return new IpAddress(text);
			case 0x41: return new Counter32(Long.parseLong(text));
			case 0x42: return new Gauge32(Long.parseLong(text));
			case 0x43: return new TimeTicks(Long.parseLong(text));
			case 0x44: return new Opaque(bytes(value));
			case 0x46: return new Counter64(Long.parseLong(text));
			default:   throw new IllegalArgumentException("syntax " + tag);
		}
	}

	private static byte[] bytes(Object value)
	{
		if (value instanceof byte[])
		{
			return (byte[]) value;
		}
		return (null == value) ? new byte[0] : value.toString().getBytes(StandardCharsets.ISO_8859_1);
	}
}
