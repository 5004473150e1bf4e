package css.device.common.protocol.cmdmgr;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import css.core.connection.ConnectionInfo;
import css.core.service.CmdHandler;
import css.core.service.CmdHandlerRules;
import css.core.service.DataObject;
import css.core.service.RealTimeDataObject;
import css.device.common.service.ServiceProtocolMultiplexer;
import css.device.platform.common.tables.BrCommonTranslationInfoRules;

import java.awt.GraphicsEnvironment;
import java.io.ObjectInputStream;
import java.io.PipedInputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.net.SocketException;
import java.util.Arrays;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.junit.After;
import org.junit.Assume;
import org.junit.Before;
import org.junit.Test;

import device.CmdMgrResponder;
import device.Device;
import pnm.ui.UIWindow;

/**
 * The command-manager protocol as the service screens use it: requests go through a CmdHandler to the
 * service protocol multiplexer, whose CmdManager talks UDP to the device's command manager on port 1054
 * (the device stand-in's responder, in this JVM). The port is fixed in the code, so the tests need it
 * free (run them in a network namespace of their own when other device stand-ins run).
 */
public class CommandManagerTest
{
	/**
	 * Each row gives the request number passed to processSyncRequest, its parameter names and
	 * types (null for none), and the protocol key it goes out as. Rows 2 and 7 share key 2203, and
	 * row 7 leaves PatternType out.
	 */
	private static final Object[][] RULES = {
		// start a measurement session: the session's table and the pipe of its real-time data
		{new Integer(1), new String[] {"ProtocolConnectionType", "TransmitType", "TranslationInfo", "realTimeDataPipe"},
			new String[] {"Byte", "Byte", "Object[][]", "Object"}, new Integer(2004)},
		{new Integer(2), new String[] {"PatternType", "SamplePeriod"}, new String[] {"Byte", "Integer"}, new Integer(2203)},
		{new Integer(3), null, null, new Integer(5010)},
		{new Integer(4), new String[] {"channelNumber"}, new String[] {"Integer"}, new Integer(2017)},
		{new Integer(5), new String[] {"deviceMode"}, new String[] {"int"}, new Integer(2012)},
		{new Integer(6), null, null, new Integer(9999)},
		{new Integer(7), new String[] {"SamplePeriod"}, new String[] {"Integer"}, new Integer(2203)},
	};

	private ServiceProtocolMultiplexer m_oMultiplexer;
	private CmdHandler m_oHandler;
	private CmdMgrResponder m_oDevice;

	@Before
	public void setUp() throws Exception
	{
		Assume.assumeFalse("needs a display", GraphicsEnvironment.isHeadless());
		// isPortFree() binds the port and lets it go at once; a port in use skips the tests
		// instead of failing them.
		Assume.assumeTrue("needs UDP port 1054", isPortFree());
		// One primary window is made for the whole JVM and reused by later tests.
		if (null == UIWindow.getPrimaryWindow())
		{
			new UIWindow();
		}
		// The property and ConnectionInfo both point at loopback, so the requests reach the
		// responder in this JVM.
		System.setProperty("device.host", "127.0.0.1");
		ConnectionInfo.setDeviceIpAddr("127.0.0.1");
		m_oMultiplexer = new ServiceProtocolMultiplexer();
		m_oHandler = new CmdHandler(new CmdHandlerRules(RULES), "measurement", m_oMultiplexer);
	}

	@After
	public void tearDown()
	{
		// An Assume in setUp can stop before the multiplexer is made.
		if (null != m_oMultiplexer)
		{
			m_oMultiplexer.closeOpenFSPPorts();
		}
		// unansweredCommandIsSentAgain binds port 1054 itself and starts no responder.
		if (null != m_oDevice)
		{
			m_oDevice.stop();
		}
	}

	@Test(timeout = 60000)
	public void sessionCommandsAndRealTimeDataCarryTheirFields() throws Exception
	{
		startDevice();
		// 270 is 0x010E, so the reading below carries {1, 14}; 0x0102 gives {1, 2}.
		m_oDevice.setValue("dcOutputVoltage", 270);
		m_oDevice.setValue("batteryChargerOutputCurrent", 0x0102);
		PipedInputStream pipe = new PipedInputStream();
		Object[][] table = BrCommonTranslationInfoRules.BrCommonMeasurementRules;

		// Starting the session hands over the table and the pipe; the commands that follow are
		// resolved against this table.
		DataObject start = m_oHandler.processSyncRequest(1, new Object[] {(byte) 0, (byte) 0, table, pipe});
		assertEquals(0, start.getError());
		// the real-time data are read as the screens' real-time listener does, or the pipe fills up
		BlockingQueue<RealTimeDataObject> readings = new LinkedBlockingQueue<RealTimeDataObject>();
		// ObjectInputStream's constructor blocks until the stream header arrives, so it is made on
		// the reader thread and not here.
		Thread reader = new Thread(() -> {
			try
			{
				ObjectInputStream in = new ObjectInputStream(pipe);
				while (true)
				{
					readings.add((RealTimeDataObject) in.readObject());
				}
			}
			catch (Exception e)
			{
				// the session has ended
			}
		});
		// As a daemon, a reader still blocked on the pipe does not keep the JVM alive.
		reader.setDaemon(true);
		reader.start();

		// values go out most significant byte first, in the sizes of the session's table
		DataObject ber = m_oHandler.processSyncRequest(2, new Object[] {(byte) 3, 0x01020304});
		assertEquals(0, ber.getError());
		assertEquals(3, m_oDevice.getValue("PatternType"));
		assertEquals(0x01020304, m_oDevice.getValue("SamplePeriod"));

		// the power supply metering starts the real-time readings of its table row, by field name
		assertEquals(0, m_oHandler.processSyncRequest(3).getError());
		FspRealTimeDataObject reading = (FspRealTimeDataObject) readings.take();
		// Readings of other opcodes may come first, and they are skipped.
		while (16 != reading.getOpCode())
		{
			reading = (FspRealTimeDataObject) readings.take();
		}
		assertEquals(2, reading.getSubOpCode());
		assertArrayEquals(new byte[] {1, 14}, (byte[]) reading.getValue("dcOutputVoltage"));
		assertArrayEquals(new byte[] {1, 2}, (byte[]) reading.getValue("batteryChargerOutputCurrent"));
	}

	@Test(timeout = 60000)
	public void shortOrMissingValuesKeepTheirFieldsPlaces() throws Exception
	{
		startDevice();
		PipedInputStream pipe = new PipedInputStream();
		assertEquals(0, m_oHandler.processSyncRequest(1, new Object[] {(byte) 0, (byte) 0,
			BrCommonTranslationInfoRules.BrCommonMeasurementRules, pipe}).getError());
		// the real-time data are read and dropped, or the pipe fills up
		Thread reader = new Thread(() -> {
			try
			{
				while (pipe.read() >= 0)
				{
					// dropped
				}
			}
			catch (Exception e)
			{
				// the session has ended
			}
		});
		reader.setDaemon(true);
		reader.start();

		// a two-byte value in a four-byte field is widened, most significant byte first
		assertEquals(0, m_oHandler.processSyncRequest(2, new Object[] {(byte) 3, (short) 500}).getError());
		assertEquals(3, m_oDevice.getValue("PatternType"));
		assertEquals(500, m_oDevice.getValue("SamplePeriod"));

		// a field the request does not hold is left zero, and the next field stays in its place
		assertEquals(0, m_oHandler.processSyncRequest(7, new Object[] {0x01020304}).getError());
		assertEquals(0, m_oDevice.getValue("PatternType"));
		assertEquals(0x01020304, m_oDevice.getValue("SamplePeriod"));
	}

	@Test(timeout = 60000)
	public void commandManagerCommandsAreAnsweredAndRefusedByTheDevice() throws Exception
	{
		startDevice();
		DataObject set = m_oHandler.processSyncRequest(4, new Object[] {Integer.valueOf(7)});
		assertEquals(0, set.getError());
		assertEquals(7, m_oDevice.getValue("channelNumber"));
		// The reply carries the channel in a single octet.
		assertArrayEquals(new byte[] {7}, (byte[]) set.getParameterValue("channelNumber"));

		DataObject mode = m_oHandler.processSyncRequest(5);
		assertArrayEquals(new byte[] {2}, (byte[]) mode.getParameterValue("deviceMode"));

		// a command the session's table does not hold is refused with the device's error opcode
		Object[][] table = Arrays.copyOf(BrCommonTranslationInfoRules.BrCommonMeasurementRules,
			BrCommonTranslationInfoRules.BrCommonMeasurementRules.length + 1);
		table[table.length - 1] = new Object[] {new Integer(9999), (byte) 0x7E, (byte) 0, null, null, null, null};
		// The session is started again with the extended table, so request 6 has an entry to be
		// sent under.
		assertEquals(0, m_oHandler.processSyncRequest(1, new Object[] {(byte) 0, (byte) 0, table, new PipedInputStream()})
			.getError());
		// The expected error is -262145, written as its two parts.
		assertEquals(-1 - 262144, m_oHandler.processSyncRequest(6).getError());
	}

	@Test(timeout = 60000)
	public void unansweredCommandIsSentAgain() throws Exception
	{
		// a device that answers only the second of the same request
		try (DatagramSocket device = new DatagramSocket(new InetSocketAddress("127.0.0.1", 1054)))
		{
			Thread answer = new Thread(() -> {
				try
				{
					byte[] buffer = new byte[2048];
					DatagramPacket request = new DatagramPacket(buffer, buffer.length);
					// Datagrams whose octets 15 and 16 are both zero are skipped. The first other
					// datagram is the get-mode request, and it is left unanswered.
					do
					{
						device.receive(request);
					}
					while (0 == buffer[15] && 0 == buffer[16]);
					// The resent request lands in the same buffer, and its sender is where the
					// reply goes.
					device.receive(request);
					// a command acknowledge (opcode 0) of the get-mode opcode with the mode
					Datagram reply = new Datagram((byte) 0, (byte) 0, (byte) 0, buffer[15]);
					reply.setData(new byte[] {5});
					byte[] packet = reply.pack();
					device.send(new DatagramPacket(packet, packet.length, request.getSocketAddress()));
				}
				catch (Exception e)
				{
					// the socket was closed
				}
			});
			answer.start();
			// The clock starts before the request, so the time measured includes the unanswered
			// first send.
			long started = System.currentTimeMillis();

			DataObject mode = m_oHandler.processSyncRequest(5);

			assertEquals(0, mode.getError());
			assertArrayEquals(new byte[] {5}, (byte[]) mode.getParameterValue("deviceMode"));
			// The resend comes only after the CmdManager has waited 5 s without an answer.
			assertTrue(System.currentTimeMillis() - started >= 5000);
		}
	}

	private void startDevice() throws Exception
	{
		m_oDevice = new CmdMgrResponder(new Device("ISR", false, false));
		m_oDevice.start();
	}

	private static boolean isPortFree()
	{
		// Any socket already on the port makes the bind throw SocketException.
		try (DatagramSocket socket = new DatagramSocket(new InetSocketAddress("127.0.0.1", 1054)))
		{
			return true;
		}
		catch (SocketException e)
		{
			return false;
		}
	}
}
