// Part of the device stand-in (see Device): the device's command manager, UDP on device.cmdmgr.port (default
// 1054) at Device.getHost(). It answers the datagrams of css.device.common.protocol.cmdmgr as a base radio
// does: protocol and session header versions, start of a session on a new port (CmdSession) and its end,
// keep-alives, set and get mode, restart, and every other command of the translation tables the service code
// names (css.device.common.tables.CssTranslationInfoRules, the platform rules in css.device.platform.*.tables):
// the values a command sends are kept under their field names, and a reply carries the kept values of the
// fields its row names, in the sizes the row gives (a field never set reads 0). The starting values are read
// from <data>/cmdmgr/common.txt, one "name = number" a line; a line "type/opcode/sub-opcode: name = number" is a
// value a command of a session of that type sets. The station's mode and channel number are the SNMP agent's
// values (DeviceState, BrCommonOidTable's deviceMode and channelNumber of the station's row), so what one sets
// the other reads, and a requested mode set over SNMP (normalMode) becomes the station's mode.
package device;

import css.device.common.tables.CssTranslationInfoRules;
import css.device.platform.common.tables.BrCommonTranslationInfoRules;
import css.device.platform.quantar.tables.QuantarTranslationInfoRules;
import css.device.platform.summit.tables.SummitTranslationInfoRules;

import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.snmp4j.smi.Integer32;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.Variable;

public class CmdMgrResponder
{
	static final int DEFAULT_PORT = 1054;

	// Opcodes of the command manager session (CmdMgrConstants)
	static final byte COMMAND_ACK_OPCODE = 0x00;
	static final byte END_SESSION_OPCODE = 0x01;
	static final byte START_SESSION_OPCODE = 0x02;
	static final byte SET_MODE_OPCODE = 0x03;
	static final byte RESTART_OPCODE = 0x07;
	static final byte ERROR_OPCODE = (byte) 0xFF;

	/** Row layout of a translation table: key, opcode, sub-opcode, send sizes and names, receive sizes and names. */
	static final int OPCODE_COL = 1;
	static final int SUB_OPCODE_COL = 2;
	static final int SEND_SIZES_COL = 3;
	static final int SEND_NAMES_COL = 4;
	static final int RECEIVE_SIZES_COL = 5;
	static final int RECEIVE_NAMES_COL = 6;

	/** The values kept by the SNMP agent, by field name: deviceMode, channelNumber (BrCommonOidTable, row 1). */
	static final Map<String, OID> SNMP_VALUES = Map.of(
		"deviceMode", new OID("1.3.6.1.4.1.161.3.6.22.2.1.2.1.2.1"),
		"channelNumber", new OID("1.3.6.1.4.1.161.3.6.22.2.1.4.1.1.1"));
	/** The requested mode column (BrCommonOidTable normalMode). */
	static final OID NORMAL_MODE = new OID("1.3.6.1.4.1.161.3.6.22.2.1.2.1.3");

	private final Device m_oDevice;
	private DatagramSocket m_oSocket;

	private Thread m_oServer;
	/** The values the device keeps, by field name, big-endian. */
	private final Map<String, byte[]> m_mapValues = new ConcurrentHashMap<String, byte[]>();
	/** The values commands set, by "session type/opcode/sub-opcode". */
	private final Map<String, String> m_mapEffects = new ConcurrentHashMap<String, String>();
	private final Map<Byte, CmdSession> m_mapSessions = new ConcurrentHashMap<Byte, CmdSession>();
	private int m_iLastSessionId = 0;

	public CmdMgrResponder(Device device)
	{
		m_oDevice = device;
	}

	public void start() throws Exception
	{
		if (null != m_oDevice.getState())
		{
			m_oDevice.getState().onSet(NORMAL_MODE, (oid, mode) -> setValue("deviceMode", mode.toInt()));
		}
		File values = new File(m_oDevice.getDataDir(), "cmdmgr/common.txt");
		if (values.isFile())
		{
			for (String line : Files.readAllLines(values.toPath()))
			{
				String[] fields = line.split(":", 2);
				if (line.trim().startsWith("#") || !line.contains("="))
				{
					continue;
				}
				if (2 == fields.length)
				{
					m_mapEffects.put(fields[0].trim(), fields[1].trim());
				}
				else
				{
					fields = line.split("=", 2);
					setValue(fields[0].trim(), Long.parseLong(fields[1].trim()));
				}
			}
		}
		m_oSocket = new DatagramSocket(new InetSocketAddress(m_oDevice.getHost(), m_oDevice.getPort("cmdmgr", DEFAULT_PORT)));
		// not a daemon: the stand-in runs while its command manager listens
		m_oServer = new Thread(this::serve, "cmdmgr " + m_oSocket.getLocalPort());
		m_oServer.start();
	}

	public void stop()
	{
		closeSessions();
		if (null != m_oSocket)
		{
			m_oSocket.close();
			// the port is free only when the receive that the close ends has returned
			try
			{
				m_oServer.join(5000);
			}
			catch (InterruptedException e)
			{
				Thread.currentThread().interrupt();
			}
		}
	}

	/** The value kept under a field name, 0 when none was set. */
	public long getValue(String name)
	{
		byte[] value = kept(name);
		return (null == value || 0 == value.length) ? 0 : new BigInteger(1, value).longValue();
	}

	public void setValue(String name, long value)
	{
		keep(name, BigInteger.valueOf(value).toByteArray());
	}

	/** Keeps a value, as the SNMP agent's value when it is one of SNMP_VALUES. */
	private void keep(String name, byte[] value)
	{
		OID oid = SNMP_VALUES.get(name);
		if (null != oid && null != m_oDevice.getState())
		{
			m_oDevice.getState().set(oid, new Integer32(new BigInteger(1, value).intValue()));
		}
		else
		{
			m_mapValues.put(name, value);
		}
	}

	/** The value kept under a field name, or null. */
	private byte[] kept(String name)
	{
		OID oid = SNMP_VALUES.get(name);
		Variable value = (null == oid || null == m_oDevice.getState()) ? null : m_oDevice.getState().get(oid);
		return (null == value) ? m_mapValues.get(name) : BigInteger.valueOf(value.toInt()).toByteArray();
	}

	private void serve()
	{
		byte[] buffer = new byte[2048];
		while (!m_oSocket.isClosed())
		{
			DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
			try
			{
				m_oSocket.receive(packet);
			}
			catch (IOException e)
			{
				break;
			}
			CmdDatagram request = CmdDatagram.unpack(packet.getData(), packet.getLength());
			if (null != request && !request.isKeepAlive())
			{
				CmdDatagram reply = answer(request);
				if (null != reply)
				{
					send(m_oSocket, reply, packet.getSocketAddress());
				}
			}
		}
	}

	/**
	 * Answers a command of the command manager session; the reply acknowledges the command by its opcode and
	 * carries its data, an error reply has the error opcode. A restart has no reply.
	 */
	CmdDatagram answer(CmdDatagram request)
	{
		byte[] data = new byte[0];
		byte opcode = COMMAND_ACK_OPCODE;
		switch (request.m_byOpcode)
		{
			case START_SESSION_OPCODE:
				CmdSession session = startSession(request.m_bySubOpcode, 0 == request.m_abyData.length);
				if (null == session)
				{
					opcode = ERROR_OPCODE;
				}
				else
				{
					int port = session.getPort();
					data = new byte[] {session.getType(), session.getId(),
						(byte) (port >> 24), (byte) (port >> 16), (byte) (port >> 8), (byte) port};
				}
				break;
			case END_SESSION_OPCODE:
				if (request.m_abyData.length > 0)
				{
					endSession(request.m_abyData[0]);
				}
				break;
			case SET_MODE_OPCODE:
				// the mode to set is the sub-opcode: 2 normal, 5 service
				setValue("deviceMode", request.m_bySubOpcode);
				break;
			case RESTART_OPCODE:
				closeSessions();
				return null;
			default:
				data = answer(CssTranslationInfoRules.cssCommandManagerRules, request);
				if (null == data)
				{
					opcode = ERROR_OPCODE;
					data = new byte[0];
				}
		}
		CmdDatagram reply = new CmdDatagram((byte) 0, (byte) 0, opcode, request.m_byOpcode);
		reply.m_iProtocolFlags = 1;
		reply.m_abyData = data;
		return reply;
	}

	/**
	 * Keeps the values a command sends and returns the data of its reply, from the rows of the tables with its
	 * opcode and sub-opcode: the values are read as the row whose send fields fill the data says (else the
	 * first row), the reply is the longest of the rows; null when no table holds the command.
	 */
	byte[] answer(Object[][] table, CmdDatagram request)
	{
		return answer(new Object[][][] {table}, request);
	}

	byte[] answer(Object[][][] tables, CmdDatagram request)
	{
		Object[] sender = sender(tables, request);
		if (null == sender)
		{
			return null;
		}
		keep(sender, request.m_abyData);
		String effect = m_mapEffects.get(request.m_bySessionType + "/" + request.m_byOpcode + "/" + request.m_bySubOpcode);
		if (null != effect)
		{
			String[] fields = effect.split("=", 2);
			setValue(fields[0].trim(), Long.parseLong(fields[1].trim()));
		}
		byte[] reply = new byte[0];
		for (Object[][] table : tables)
		{
			Object[] row = findRow(table, request.m_byOpcode, request.m_bySubOpcode);
			byte[] data = (null == row) ? reply : fields(row, RECEIVE_SIZES_COL, RECEIVE_NAMES_COL);
			reply = (data.length > reply.length) ? data : reply;
		}
		return reply;
	}

	/** The row a command is read by: the one whose send fields fill its data, else the first that holds it. */
	static Object[] sender(Object[][][] tables, CmdDatagram request)
	{
		Object[] sender = null;
		for (Object[][] table : tables)
		{
			Object[] row = findRow(table, request.m_byOpcode, request.m_bySubOpcode);
			if (null != row && (null == sender || fields(row, SEND_SIZES_COL) == request.m_abyData.length))
			{
				sender = row;
			}
		}
		return sender;
	}

	static Object[] findRow(Object[][] table, byte opcode, byte subOpcode)
	{
		for (Object[] row : table)
		{
			if (opcode == ((Byte) row[OPCODE_COL]).byteValue() && subOpcode == ((Byte) row[SUB_OPCODE_COL]).byteValue())
			{
				return row;
			}
		}
		return null;
	}

	/** Keeps the values of the send fields of a row, read from the data of a command. */
	void keep(Object[] row, byte[] data)
	{
		String[] sizes = (String[]) row[SEND_SIZES_COL];
		String[] names = (String[]) row[SEND_NAMES_COL];
		int offset = 0;
		for (int i = 0; null != sizes && null != names && i < names.length; i++)
		{
			int size = size(sizes[i]);
			if (offset + size <= data.length)
			{
				byte[] value = new byte[size];
				System.arraycopy(data, offset, value, 0, size);
				keep(names[i], value);
			}
			offset += size;
		}
	}

	/** The kept values of the fields a row names in the given columns, each in its size. */
	byte[] fields(Object[] row, int sizesColumn, int namesColumn)
	{
		String[] sizes = (String[]) row[sizesColumn];
		String[] names = (String[]) row[namesColumn];
		if (null == sizes || null == names)
		{
			return new byte[0];
		}
		byte[] data = new byte[fields(row, sizesColumn)];
		int offset = 0;
		for (int i = 0; i < sizes.length; i++)
		{
			int size = size(sizes[i]);
			byte[] value = "EpochTime".equals(names[i])
				? BigInteger.valueOf(System.currentTimeMillis() / 1000).toByteArray() : kept(names[i]);
			if (null != value)
			{
				// right-aligned: the low bytes of the value fill the field
				int length = Math.min(size, value.length);
				System.arraycopy(value, value.length - length, data, offset + size - length, length);
			}
			offset += size;
		}
		return data;
	}

	/** The size of the fields of a row in the given column. */
	static int fields(Object[] row, int sizesColumn)
	{
		int total = 0;
		for (int i = 0; null != row[sizesColumn] && i < ((String[]) row[sizesColumn]).length; i++)
		{
			total += size(((String[]) row[sizesColumn])[i]);
		}
		return total;
	}

	private static int size(String size)
	{
		try
		{
			return Integer.parseInt(size);
		}
		catch (NumberFormatException e)
		{
			return 0;
		}
	}

	/**
	 * The tables of the messages of a session type: real-time status (the status panel, and the Quantar
	 * alignment in its composite form), measurement (test and measurement, metering), alignment (Summit) and
	 * miscellaneous.
	 */
	static Object[][][] tablesOf(byte sessionType)
	{
		switch (sessionType)
		{
			case 1:
				return new Object[][][] {BrCommonTranslationInfoRules.BrCommonRealTimeStatusRules,
					QuantarTranslationInfoRules.QuantarAlignmentRules};
			case 2:
				return new Object[][][] {BrCommonTranslationInfoRules.BrCommonMeasurementRules,
					QuantarTranslationInfoRules.QuantarMiscellaneousRules};
			case 3:
				return new Object[][][] {SummitTranslationInfoRules.SummitAlignmentRules};
			case 4:
				return new Object[][][] {QuantarTranslationInfoRules.QuantarMiscellaneousRules};
			default:
				return null;
		}
	}

	/** Starts a session of a type; a status session started without parameters sends the unit states. */
	private synchronized CmdSession startSession(byte sessionType, boolean plain)
	{
		Object[][][] tables = tablesOf(sessionType);
		if (null == tables)
		{
			return null;
		}
		byte id;
		do
		{
			m_iLastSessionId = m_iLastSessionId % 255 + 1;
			id = (byte) m_iLastSessionId;
		}
		while (m_mapSessions.containsKey(id));
		try
		{
			CmdSession session = new CmdSession(this, sessionType, id, tables, 1 == sessionType && plain, m_oDevice.getHost());
			m_mapSessions.put(id, session);
			return session;
		}
		catch (IOException e)
		{
			System.err.println("cmdmgr: cannot open a session port: " + e);
			return null;
		}
	}

	void endSession(byte sessionId)
	{
		CmdSession session = m_mapSessions.remove(sessionId);
		if (null != session)
		{
			session.close();
		}
	}

	private void closeSessions()
	{
		for (Byte id : m_mapSessions.keySet())
		{
			endSession(id);
		}
	}

	static void send(DatagramSocket socket, CmdDatagram datagram, SocketAddress address)
	{
		byte[] buffer = datagram.pack();
		try
		{
			socket.send(new DatagramPacket(buffer, buffer.length, address));
		}
		catch (IOException e)
		{
			System.err.println("cmdmgr: cannot send to " + address + ": " + e);
		}
	}
}
