/*
 * Drives SerialAsciiOperation against a scripted serial device. The setup makes a socat
 * pseudo-terminal linked in a temporary folder and starts a daemon thread that answers each line
 * ending in a carriage return from m_mapReplies and records it in m_listReceived. It then points
 * ConnectionInfo and RXTX at the link and sends request 21000, which must succeed. The teardown
 * sends 21001 and ends socat. Each test fills the script before its requests, then checks the
 * returned DataObject's error code and values and, in some tests, which lines the device saw.
 */
package css.core.protocol.ascii;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import css.core.connection.ConnectionInfo;
import css.core.service.DataObject;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Assume;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The reply rules of SerialAsciiOperation over CssSerialPort and RXTX, against a device on a socat
 * pseudo-terminal that answers each line from a script: values after their label, device error
 * codes, replies that do not fit the command, blank values, a prompt that cannot be reached, a
 * device that stays silent, a port that does not exist.
 */
public class SerialAsciiOperationTest
{
	/**
	 * Holds the pseudo-terminal link, so each test gets a fresh path that is removed afterwards.
	 */
	@Rule
	public TemporaryFolder m_oTemp = new TemporaryFolder();

	/** The device's answer by the line it receives (without its carriage return); "" by default. */
	private final Map<String, String> m_mapReplies = new HashMap<String, String>();
	/**
	 * Written by the device thread and read by the test thread, hence a copy-on-write list;
	 * entries are the lines as received, untrimmed.
	 */
	private final List<String> m_listReceived = new CopyOnWriteArrayList<String>();
	private Process m_oSocat;
	private String m_sPort;
	private SerialAsciiOperation m_oOperation;

	@Before
	public void startDevice() throws Exception
	{
		// Skips the test, rather than failing it, where socat is not installed at that path.
		Assume.assumeTrue("needs socat", new File("/usr/bin/socat").exists());
		m_sPort = new File(m_oTemp.getRoot(), "ttyTEST").getPath();
		// raw with echo=0 keeps the terminal from echoing or translating what the operation
		// writes, and stdio joins the other end of the pseudo-terminal to this process's streams,
		// which answer() reads and writes.
		m_oSocat = new ProcessBuilder("socat", "pty,raw,echo=0,link=" + m_sPort, "stdio").start();
		// socat makes the link asynchronously, so this polls every 10 ms for up to 500 tries,
		// about 5 s, and goes on either way.
		for (int i = 0; (i < 500) && !new File(m_sPort).exists(); i++)
		{
			Thread.sleep(10);
		}
		Thread device = new Thread(this::answer);
		// As a daemon the thread does not keep the JVM alive; it ends by itself once socat's
		// output closes.
		device.setDaemon(true);
		device.start();
		// RXTX lists only the ports named here, which lets it see the temporary link.
		System.setProperty("gnu.io.rxtx.SerialPorts", m_sPort);
		ConnectionInfo.setConnectionType(0);
		ConnectionInfo.setSerialValues(m_sPort, "9600");
		m_oOperation = new SerialAsciiOperation();
		assertEquals(0, m_oOperation.doOperation(request(21000)).getError());
	}

	@After
	public void stopDevice()
	{
		// Null when the assumption skipped the setup before the operation was made.
		if (null != m_oOperation)
		{
			m_oOperation.doOperation(request(21001));
		}
		if (null != m_oSocat)
		{
			m_oSocat.destroy();
		}
		// Only silentDeviceTimesOut sets this; clearing it keeps the short timeout out of later
		// tests.
		System.clearProperty("css.serialASCIITimeout");
	}

	@Test(timeout = 60000)
	public void valueFollowsItsLabelAndWholeReplyValueStopsAtThePrompt()
	{
		// The empty key answers any line that is blank after trimming with just the prompt.
		m_mapReplies.put("", "\r\nCSS:");
		m_mapReplies.put("GET ADDR IP", "\r\nIP ADDR = 10.1.2.3\r\nCSS:");
		m_mapReplies.put("GET SRVC_PORT_MIRROR", "\r\nSRVC_PORT_MIRROR = ON\r\nCSS:");

		DataObject address = m_oOperation.doOperation(request(21020, "ipaddress"));
		DataObject mirror = m_oOperation.doOperation(request(21052, "mirrorState"));

		assertEquals(0, address.getError());
		assertEquals("10.1.2.3", address.getParameterValue(0));
		assertEquals(0, mirror.getError());
		// The value here is the whole reply line, label included, so only surrounding whitespace
		// is trimmed before comparing.
		assertEquals("SRVC_PORT_MIRROR = ON", mirror.getParameterValue(0).toString().trim());
	}

	@Test(timeout = 60000)
	public void blankValueReadsAsNotApplicable()
	{
		// This script uses a prompt other than CSS:, and the reply must still be read up to it.
		m_mapReplies.put("", "\r\nRSS:");
		m_mapReplies.put("GET STN NAME", "\r\nSTN NAME = \r\nRSS:");

		DataObject name = m_oOperation.doOperation(request(21151, "stationName"));

		assertEquals(0, name.getError());
		assertEquals("N/A", name.getParameterValue(0));
	}

	@Test(timeout = 60000)
	public void deviceErrorBecomesItsCode()
	{
		m_mapReplies.put("", "\r\n]-O");
		m_mapReplies.put("SETPASS NONE ABC12 ABC12", "\r\n?(3)\r\n]-O");

		DataObject set = m_oOperation.doOperation(request(21951, "CurrentPaswd", "NONE", "NewPaswd", "ABC12", "ConfirmNewPaswd", "ABC12"));

		// The expected code is the base -65328 less the number 3 from the device's ?(3) reply.
		assertEquals(-65328 - 3, set.getError());
		// The received line keeps the trailing space before its carriage return, while the script
		// lookup matched it after trimming.
		assertTrue(m_listReceived.toString(), m_listReceived.contains("SETPASS NONE ABC12 ABC12 "));
	}

	@Test(timeout = 60000)
	public void replyThatDoesNotFitTheCommandIsTriedThreeTimes()
	{
		m_mapReplies.put("", "\r\nCSS:");
		m_mapReplies.put("SET ADDR IP 10.1.2.4", "\r\nOK\r\nCSS:");

		DataObject set = m_oOperation.doOperation(request(21022, "ipaddress", "10.1.2.4"));

		// The device answers the SET with OK, and the operation gives -13 after sending the line
		// three times, as counted below.
		assertEquals(-13, set.getError());
		assertEquals(3, m_listReceived.stream().filter(line -> line.startsWith("SET ADDR IP")).count());
	}

	@Test(timeout = 60000)
	public void modeThatCannotBeEnteredFailsTheCommand()
	{
		m_mapReplies.put("", "\r\n]-O");
		m_mapReplies.put("PCTL -ECHO OFF", "\r\nSuccess\r\n]-O");
		m_mapReplies.put("DOCSS", "\r\nUnknown mode\r\n]-O");

		DataObject get = m_oOperation.doOperation(request(21020, "ipaddress"));

		assertEquals(-17, get.getError());
		// Entering the mode fails on Unknown mode, so the GET line must never be sent.
		assertTrue(m_listReceived.toString(), !m_listReceived.contains("GET ADDR IP"));
	}

	@Test(timeout = 60000)
	public void portStaysOpenUntilItsLastSessionCloses()
	{
		m_mapReplies.put("", "\r\nCSS:");
		m_mapReplies.put("GET ADDR IP", "\r\nIP ADDR = 10.1.2.3\r\nCSS:");

		// Sends the setup's request again and then one 21001 request; the read that follows must
		// still reach the device, with the teardown's 21001 still to come.
		assertEquals(0, m_oOperation.doOperation(request(21000)).getError());
		m_oOperation.doOperation(request(21001));
		DataObject address = m_oOperation.doOperation(request(21020, "ipaddress"));

		assertEquals(0, address.getError());
		assertEquals("10.1.2.3", address.getParameterValue(0));
	}

	@Test(timeout = 60000)
	public void unknownCommandWithPrivilegesEnabledFailsTheCommand()
	{
		m_mapReplies.put("", "\r\nCSS:");
		m_mapReplies.put("GET ADDR IP", "\r\nUnknown command\r\nCSS:");
		// Only the privilege command is answered with success; the GET keeps getting Unknown
		// command, and the result is -1.
		m_mapReplies.put("enablepriv -S", "\r\nElevated privileges ENABLED\r\nCSS:");

		DataObject address = m_oOperation.doOperation(request(21020, "ipaddress"));

		assertEquals(-1, address.getError());
	}

	@Test(timeout = 60000)
	public void silentDeviceTimesOut()
	{
		// Cuts the reply timeout to 500 ms; only blank lines are scripted, so the GET gets no
		// answer and ends in -15.
		System.setProperty("css.serialASCIITimeout", "500");
		m_mapReplies.put("", "\r\nCSS:");

		DataObject get = m_oOperation.doOperation(request(21029, "getboxnum"));

		assertEquals(-15, get.getError());
	}

	@Test(timeout = 60000)
	public void portThatDoesNotExistIsNotOpened()
	{
		// A path with no link behind it: the 21000 request gives -5, and a later command on the
		// same operation gives -12.
		ConnectionInfo.setSerialValues(m_sPort + "-none", "9600");
		SerialAsciiOperation operation = new SerialAsciiOperation();

		assertEquals(-5, operation.doOperation(request(21000)).getError());
		assertEquals(-12, operation.doOperation(request(21029, "getboxnum")).getError());
	}

	/** A request as CmdHandler makes it: its protocol key, then parameter names each with its value (null for none). */
	private static DataObject request(int protocolKey, String... namesAndValues)
	{
		DataObject request = new DataObject();
		request.setProtocolKey(protocolKey);
		if (namesAndValues.length > 0)
		{
			// Rounds up, so an odd count leaves the last name with a null value: request(21020,
			// "ipaddress") gives one name, "ipaddress", whose value is null.
			String[] names = new String[(namesAndValues.length + 1) / 2];
			String[] types = new String[names.length];
			Object[] values = new Object[names.length];
			for (int i = 0; i < names.length; i++)
			{
				names[i] = namesAndValues[2 * i];
				types[i] = "String";
				values[i] = (2 * i + 1 < namesAndValues.length) ? namesAndValues[2 * i + 1] : null;
			}
			request.addParameterNameArray(names);
			request.addParameterTypeArray(types);
			request.addParameterValueArray(values);
		}
		return request;
	}

	/** The device: each line it reads is answered from the script. */
	private void answer()
	{
		InputStream in = m_oSocat.getInputStream();
		OutputStream out = m_oSocat.getOutputStream();
		StringBuilder line = new StringBuilder();
		try
		{
			// Reads until socat's output ends (-1) or the stream fails.
			for (int c = in.read(); c >= 0; c = in.read())
			{
				if ('\r' == c)
				{
					m_listReceived.add(line.toString());
					// The lookup trims the line, so a trailing space still matches the script; an
					// unscripted line gets an empty write and the device stays silent.
					String reply = m_mapReplies.get(line.toString().trim());
					// ISO-8859-1 writes one byte per character, matching the byte-to-char cast
					// used when reading.
					out.write((null == reply ? "" : reply).getBytes(StandardCharsets.ISO_8859_1));
					out.flush();
					line.setLength(0);
				}
				else
				{
					// Each byte becomes one char, so bytes keep their value in the range 0 to 255.
					line.append((char) c);
				}
			}
		}
		catch (Exception e)
		{
			// socat has ended
		}
	}
}
