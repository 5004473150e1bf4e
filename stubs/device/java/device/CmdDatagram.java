// Part of the device stand-in (see Device, CmdMgrResponder): one command-manager datagram as the device reads
// and writes it, in the layout of css.device.common.protocol.cmdmgr.Datagram: a 7-byte protocol header
// (version, packet size, flags, data start, sequence number), an 8-byte session header (version, packet size,
// type, id, flags, data start), a 5-byte data header (opcode, sub-opcode, data size, data start) and the data.
// Multi-byte fields are big-endian.
package device;

import java.util.Arrays;

class CmdDatagram
{
	static final int HEADER_SIZE = 20;

	/** Protocol flags: bit 0 a data packet, bit 1 an acknowledge is requested. */
	int m_iProtocolFlags;
	int m_iSequence;
	byte m_bySessionType;
	byte m_bySessionId;
	/** Session flags: bit 0 marks real-time data the device sends on its own. */
	int m_iSessionFlags;
	byte m_byOpcode;
	byte m_bySubOpcode;
	byte[] m_abyData = new byte[0];

	CmdDatagram(byte sessionType, byte sessionId, byte opcode, byte subOpcode)
	{
		m_bySessionType = sessionType;
		m_bySessionId = sessionId;
		m_byOpcode = opcode;
		m_bySubOpcode = subOpcode;
	}

	/** A keep-alive carries opcode and sub-opcode 0. */
	boolean isKeepAlive()
	{
		return 0 == m_byOpcode && 0 == m_bySubOpcode;
	}

	/** Reads a received packet; null when it is shorter than the header. */
	static CmdDatagram unpack(byte[] buffer, int length)
	{
		if (length < HEADER_SIZE)
		{
			return null;
		}
		CmdDatagram datagram = new CmdDatagram(buffer[10], buffer[11], buffer[15], buffer[16]);
		datagram.m_iProtocolFlags = word(buffer, 3);
		datagram.m_iSequence = buffer[6] & 0xFF;
		datagram.m_iSessionFlags = word(buffer, 12);
		int size = Math.min(word(buffer, 17), length - HEADER_SIZE);
		datagram.m_abyData = Arrays.copyOfRange(buffer, HEADER_SIZE, HEADER_SIZE + size);
		return datagram;
	}

	byte[] pack()
	{
		int size = m_abyData.length;
		byte[] buffer = new byte[HEADER_SIZE + size];
		buffer[0] = 1;
		putWord(buffer, 1, HEADER_SIZE + size);
		putWord(buffer, 3, m_iProtocolFlags);
		buffer[5] = 7;
		buffer[6] = (byte) m_iSequence;
		buffer[7] = 1;
		putWord(buffer, 8, 13 + size);
		buffer[10] = m_bySessionType;
		buffer[11] = m_bySessionId;
		putWord(buffer, 12, m_iSessionFlags);
		buffer[14] = 8;
		buffer[15] = m_byOpcode;
		buffer[16] = m_bySubOpcode;
		putWord(buffer, 17, size);
		buffer[19] = 5;
		System.arraycopy(m_abyData, 0, buffer, HEADER_SIZE, size);
		return buffer;
	}

	private static int word(byte[] buffer, int offset)
	{
		return ((buffer[offset] & 0xFF) << 8) | (buffer[offset + 1] & 0xFF);
	}

	private static void putWord(byte[] buffer, int offset, int value)
	{
		buffer[offset] = (byte) (value >> 8);
		buffer[offset + 1] = (byte) value;
	}
}
