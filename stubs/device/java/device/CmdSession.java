// Part of the device stand-in (see CmdMgrResponder): one session the command manager started, on a UDP port of
// its own. Each command is acknowledged (opcode 1, its sequence number as sub-opcode), then answered with the
// same opcodes and the reply fields of its row in the session's tables, unless its message class says no reply
// is awaited; an end of session (opcode 1) closes it. Keep-alives go to the client every 5 seconds, and a
// session that hears nothing for 15 seconds is closed, as the client does. Real-time data (session flag 1):
// a command with sub-opcode 0 starts, one with sub-opcode 1 stops, the sending of the row with sub-opcode 2 of
// its opcode every second (the measurements), and a status session started without parameters sends the rows
// of a unit state and its EpochTime with every keep-alive.
package device;

import css.core.service.RealTimeDataObject;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.net.SocketTimeoutException;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

class CmdSession
{
	static final int KEEP_ALIVE_MILLIS = 5000;
	static final int SILENCE_MILLIS = 15000;
	static final int REAL_TIME_MILLIS = 1000;

	private final CmdMgrResponder m_oResponder;
	private final byte m_byType;
	private final byte m_byId;
	private final Object[][][] m_aTables;
	private final boolean m_bStatus;
	private final DatagramSocket m_oSocket;
	/** Where the client's datagrams of this session come from. */
	private volatile SocketAddress m_oClient;
	private volatile long m_lLastHeard = System.currentTimeMillis();
	/** The opcodes whose real-time data are being sent. */
	private final Set<Byte> m_setStreams = ConcurrentHashMap.newKeySet();

	CmdSession(CmdMgrResponder responder, byte type, byte id, Object[][][] tables, boolean status, String host)
		throws IOException
	{
		m_oResponder = responder;
		m_byType = type;
		m_byId = id;
		m_aTables = tables;
		m_bStatus = status;
		m_oSocket = new DatagramSocket(new InetSocketAddress(host, 0));
		m_oSocket.setSoTimeout(REAL_TIME_MILLIS);
		Thread thread = new Thread(this::serve, "cmdmgr session " + (id & 0xFF));
		thread.setDaemon(true);
		thread.start();
	}

	byte getType()
	{
		return m_byType;
	}

	byte getId()
	{
		return m_byId;
	}

	int getPort()
	{
		return m_oSocket.getLocalPort();
	}

	void close()
	{
		m_oSocket.close();
	}

	private void serve()
	{
		byte[] buffer = new byte[2048];
		long lastKeepAlive = 0;
		while (!m_oSocket.isClosed())
		{
			DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
			try
			{
				m_oSocket.receive(packet);
				m_lLastHeard = System.currentTimeMillis();
				m_oClient = packet.getSocketAddress();
				CmdDatagram request = CmdDatagram.unpack(packet.getData(), packet.getLength());
				if (null != request && !request.isKeepAlive())
				{
					answer(request);
				}
			}
			catch (SocketTimeoutException e)
			{
				// time to send what is due
			}
			catch (IOException e)
			{
				break;
			}
			long now = System.currentTimeMillis();
			if (now - m_lLastHeard > SILENCE_MILLIS)
			{
				m_oResponder.endSession(m_byId);
			}
			else if (null != m_oClient)
			{
				for (Byte opcode : m_setStreams)
				{
					sendRealTime(realTimeRow(opcode));
				}
				if (now - lastKeepAlive >= KEEP_ALIVE_MILLIS)
				{
					lastKeepAlive = now;
					send(new CmdDatagram(m_byType, m_byId, (byte) 0, (byte) 0));
					sendStatus();
				}
			}
		}
	}

	private void answer(CmdDatagram request)
	{
		CmdDatagram ack = new CmdDatagram(m_byType, m_byId, (byte) 1, (byte) request.m_iSequence);
		send(ack);
		if (CmdMgrResponder.END_SESSION_OPCODE == request.m_byOpcode)
		{
			m_oResponder.endSession(m_byId);
			return;
		}
		Object[] sender = CmdMgrResponder.sender(m_aTables, request);
		byte[] data = m_oResponder.answer(m_aTables, request);
		CmdDatagram reply = new CmdDatagram(m_byType, m_byId, request.m_byOpcode, request.m_bySubOpcode);
		reply.m_iProtocolFlags = 1;
		if (null == data)
		{
			reply.m_byOpcode = CmdMgrResponder.ERROR_OPCODE;
			reply.m_bySubOpcode = request.m_byOpcode;
			send(reply);
			return;
		}
		if (0 == request.m_bySubOpcode && null != realTimeRow(request.m_byOpcode))
		{
			m_setStreams.add(request.m_byOpcode);
		}
		else if (1 == request.m_bySubOpcode)
		{
			m_setStreams.remove(request.m_byOpcode);
		}
		if (isReplyAwaited(sender))
		{
			reply.m_abyData = data;
			send(reply);
		}
	}

	/** A row with a message class is awaited only when that class says so. */
	private static boolean isReplyAwaited(Object[] row)
	{
		if (row.length > 7 && row[7] instanceof Class)
		{
			try
			{
				return ((RealTimeDataObject) ((Class<?>) row[7]).getDeclaredConstructor().newInstance()).getWaitForResponse();
			}
			catch (ReflectiveOperationException e)
			{
				return true;
			}
		}
		return true;
	}

	/** The row with sub-opcode 2 of an opcode, when it carries data. */
	private Object[] realTimeRow(byte opcode)
	{
		for (Object[][] table : m_aTables)
		{
			Object[] row = CmdMgrResponder.findRow(table, opcode, (byte) 2);
			if (null != row && null != row[CmdMgrResponder.RECEIVE_NAMES_COL])
			{
				return row;
			}
		}
		return null;
	}

	private void sendStatus()
	{
		for (int i = 0; m_bStatus && i < m_aTables[0].length; i++)
		{
			Object[] row = m_aTables[0][i];
			String[] names = (String[]) row[CmdMgrResponder.RECEIVE_NAMES_COL];
			if (null != names && 2 == names.length && "EpochTime".equals(names[1]))
			{
				sendRealTime(row);
			}
		}
	}

	private void sendRealTime(Object[] row)
	{
		CmdDatagram datagram = new CmdDatagram(m_byType, m_byId, (Byte) row[CmdMgrResponder.OPCODE_COL],
			(Byte) row[CmdMgrResponder.SUB_OPCODE_COL]);
		datagram.m_iProtocolFlags = 1;
		datagram.m_iSessionFlags = 1;
		datagram.m_abyData = m_oResponder.fields(row, CmdMgrResponder.RECEIVE_SIZES_COL, CmdMgrResponder.RECEIVE_NAMES_COL);
		send(datagram);
	}

	private void send(CmdDatagram datagram)
	{
		SocketAddress client = m_oClient;
		if (null != client && !m_oSocket.isClosed())
		{
			CmdMgrResponder.send(m_oSocket, datagram, client);
		}
	}
}
