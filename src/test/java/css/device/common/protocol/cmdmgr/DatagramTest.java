package css.device.common.protocol.cmdmgr;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

/**
 * The datagram of the device command protocol: what OutPort sends (pack) and what InPort reads
 * back out of its zero-filled receive buffer (unpack). The header is 20 bytes, sizes big-endian.
 */
public class DatagramTest
{
	@Test
	public void packedDatagramReadsBackFromReceiveBuffer()
	{
		Datagram sent = new Datagram((byte) 2, (byte) 5, (byte) 0x90, (byte) 3);
		sent.setProtocolFlags((short) 3);
		sent.setProtocolSequenceNumber((byte) 7);
		sent.setSessionFlags((short) 0x0102);
		sent.setData(new byte[] {1, 2, 3, 4});

		byte[] packet = sent.pack();

		assertEquals(24, packet.length);
		// Each size is two bytes, big-endian; with 4 data bytes the packet is 20 + 4 = 24.
		assertEquals(24, sent.getInt(packet[1], packet[2]));   // protocol packet size
		// The session size counts the packet less its first 7 bytes: 24 - 7 = 17.
		assertEquals(17, sent.getInt(packet[8], packet[9]));   // session packet size
		assertEquals(4, sent.getInt(packet[17], packet[18]));  // data size
		assertArrayEquals(new byte[] {1, 2, 3, 4}, new byte[] {packet[20], packet[21], packet[22], packet[23]});

		// InPort unpacks its whole receive buffer; the zeros after the packet are not data
		byte[] buffer = new byte[1500];
		System.arraycopy(packet, 0, buffer, 0, packet.length);
		Datagram received = new Datagram();
		// The buffer holds 1500 - 24 = 1476 trailing zeros, so the data must end where the data
		// size field says, not at the end of the array.
		received.unpack(buffer);

		assertEquals(2, received.getSessionType());
		assertEquals(5, received.getSessionID());
		assertEquals((byte) 0x90, received.getOpcode());
		assertEquals(3, received.getSubOpcode());
		assertEquals(3, received.getProtocolFlags());
		assertEquals(7, received.getProtocolSequenceNumber());
		assertEquals(0x0102, received.getSessionFlags());
		assertEquals(24, received.getProtocolPacketSize());
		assertArrayEquals(new byte[] {1, 2, 3, 4}, received.getData());
		assertArrayEquals(packet, received.pack());

		// new data replaces the old, and all three sizes follow
		sent.setData(new byte[] {9, 9});
		byte[] shorter = sent.pack();
		// 20 + 2 = 22, and the session size follows as 22 - 7 = 15.
		assertEquals(22, shorter.length);
		assertEquals(15, sent.getInt(shorter[8], shorter[9]));
		assertEquals(2, sent.getInt(shorter[17], shorter[18]));
	}

	@Test
	public void shortOrTruncatedPacket()
	{
		Datagram datagram = new Datagram((byte) 1, (byte) 1, (byte) 4, (byte) 4);
		try
		{
			// 19 bytes is one short of the 20-byte header.
			datagram.unpack(new byte[19]);
			fail("a packet shorter than the header must be refused");
		}
		catch (IllegalArgumentException e)
		{
			// the datagram is left as it was
			assertEquals(4, datagram.getOpcode());
		}

		Datagram sent = new Datagram((byte) 1, (byte) 1, (byte) 4, (byte) 4);
		sent.setData(new byte[] {10, 20, 30, 40, 50});
		byte[] packet = sent.pack();
		byte[] cut = new byte[packet.length - 2];
		System.arraycopy(packet, 0, cut, 0, cut.length);

		// a packet cut short gives only the data bytes that came
		Datagram received = new Datagram();
		// The header announces 5 data bytes, but only 23 - 20 = 3 arrived; the data and its size
		// are what came, not what the header announced.
		received.unpack(cut);
		assertArrayEquals(new byte[] {10, 20, 30}, received.getData());
		assertEquals(3, received.getDataSize());
	}
}
