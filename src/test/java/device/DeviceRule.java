package device;

import java.io.IOException;
import java.net.DatagramSocket;
import java.net.ServerSocket;

import org.junit.rules.ExternalResource;
import org.junit.rules.TemporaryFolder;

/**
 * Starts the device stand-in in the test's JVM, on free ports and with its files in a temporary
 * folder, and points the program's SNMP (the engine stand-in's pnm.snmp.port) at it; stops it after
 * the test.
 */
public class DeviceRule extends ExternalResource
{
	private static final String[] SERVICES = {"snmp", "ssh", "ftp", "cmdmgr"};

	private final String m_sName;
	private final boolean m_bV3;
	private final TemporaryFolder m_oRoot = new TemporaryFolder();
	private Device m_oDevice;

	/** @param name a device name of the recipe, e.g. ISR */
	public DeviceRule(String name, boolean v3)
	{
		m_sName = name;
		m_bV3 = v3;
	}

	@Override
	protected void before() throws Throwable
	{
		m_oRoot.create();
		// The ports must be set before Device is constructed, since it is given none.
		for (String service : SERVICES)
		{
			// UDP ports for snmp and cmdmgr, TCP ports for ssh and ftp (see freePort).
			System.setProperty("device." + service + ".port", Integer.toString(freePort(service)));
		}
		System.setProperty("device.root", m_oRoot.getRoot().getPath());
		// Points the program's SNMP at the device's port.
		System.setProperty("pnm.snmp.port", System.getProperty("device.snmp.port"));
		m_oDevice = new Device(m_sName, m_bV3, false);
		m_oDevice.start();
	}

	@Override
	protected void after()
	{
		m_oDevice.stop();
		for (String service : SERVICES)
		{
			System.clearProperty("device." + service + ".port");
		}
		System.clearProperty("device.root");
		System.clearProperty("pnm.snmp.port");
		m_oRoot.delete();
	}

	public Device getDevice()
	{
		return m_oDevice;
	}

	/** The port a service answers on: snmp, ssh, ftp, cmdmgr. */
	public int getPort(String service)
	{
		return m_oDevice.getPort(service, 0);
	}

	private static int freePort(String service) throws IOException
	{
		if ("snmp".equals(service) || "cmdmgr".equals(service))
		{
			try (DatagramSocket socket = new DatagramSocket(0))
			{
				return socket.getLocalPort();
			}
		}
		try (ServerSocket socket = new ServerSocket(0))
		{
			return socket.getLocalPort();
		}
	}
}
