// Stand-in for a radio base-station device (there is no device here): one program that answers on this
// machine as the device named on its command line (a device name of data/InterfaceObjectSpecification.xml)
// does: SNMP agent, SFTP/FTP file service, command-manager responder and, on request, a serial console.
//   java -cp "target/test-classes:target/classes:target/device-lib/*" device.Device ISR [v3] [serial]
// System properties: device.host (default localhost), device.<service>.port (snmp 161, ssh 22, ftp 21,
// cmdmgr 1054), device.data (the stand-in's text data, default stubs/device/data), device.root (the
// folder of the files it serves, default target/device-root).
package device;

import java.io.File;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class Device
{
	private final String m_sName;
	private final boolean m_bV3;
	private final boolean m_bSerial;
	private DeviceState m_oState;
	private SnmpAgent m_oSnmpAgent;
	private FileService m_oFileService;
	private CmdMgrResponder m_oCmdMgr;
	private SerialConsole m_oSerial;

	public Device(String name, boolean v3, boolean serial)
	{
		m_sName = name;
		m_bV3 = v3;
		m_bSerial = serial;
	}

	public static void main(String[] args) throws Exception
	{
		if (0 == args.length)
		{
			System.err.println("usage: device.Device <device name> [v3] [serial]");
			System.exit(2);
		}
		boolean v3 = false;
		boolean serial = false;
		for (int i = 1; i < args.length; i++)
		{
			v3 |= "v3".equalsIgnoreCase(args[i]);
			serial |= "serial".equalsIgnoreCase(args[i]);
		}
		Device device = new Device(args[0], v3, serial);
		device.start();
		System.out.println("device " + device.getName() + " answering on " + device.getHost());
	}

	/** Starts every service of the device. */
	public void start() throws Exception
	{
		m_oState = new DeviceState();
		m_oState.load(getDataDir(), getInternalName());
		m_oSnmpAgent = new SnmpAgent(this);
		m_oSnmpAgent.start();
		m_oFileService = new FileService(this);
		m_oFileService.start();
		m_oCmdMgr = new CmdMgrResponder(this);
		m_oCmdMgr.start();
		if (m_bSerial)
		{
			m_oSerial = new SerialConsole(this);
			m_oSerial.start();
		}
	}

	/** Stops every service that was started. */
	public void stop()
	{
		if (null != m_oSerial)
		{
			m_oSerial.stop();
		}
		if (null != m_oCmdMgr)
		{
			m_oCmdMgr.stop();
		}
		if (null != m_oFileService)
		{
			m_oFileService.stop();
		}
		if (null != m_oSnmpAgent)
		{
			m_oSnmpAgent.stop();
		}
	}

	public String getName()
	{
		return m_sName;
	}

	public boolean isV3()
	{
		return m_bV3;
	}

	public String getHost()
	{
		return System.getProperty("device.host", "localhost");
	}

	/** The port of a service (snmp, ssh, ftp, cmdmgr): system property device.&lt;service&gt;.port, else the default. */
	public int getPort(String service, int defaultPort)
	{
		return Integer.getInteger("device." + service + ".port", defaultPort);
	}

	/** The stand-in's text data. */
	public File getDataDir()
	{
		return new File(System.getProperty("device.data", "stubs/device/data"));
	}

	public SnmpAgent getSnmpAgent()
	{
		return m_oSnmpAgent;
	}

	public CmdMgrResponder getCmdMgr()
	{
		return m_oCmdMgr;
	}

	/** The device's values. */
	public DeviceState getState()
	{
		return m_oState;
	}

	/** The folder of the files that the device serves. */
	public File getRoot()
	{
		return new File(System.getProperty("device.root", "target/device-root"));
	}

	/**
	 * The internal name of the device (data/MaiConfigFile.xml, or MaiConfigFile.xml where the working
	 * folder is the program's data folder), which names its files; a name that is not there stands
	 * for itself, in lower case.
	 */
	public String getInternalName() throws Exception
	{
		File file = new File("data/MaiConfigFile.xml").isFile() ? new File("data/MaiConfigFile.xml") : new File("MaiConfigFile.xml");
		if (file.isFile())
		{
			NodeList devices = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file)
				.getElementsByTagName("ConfigurationData");
			for (int i = 0; i < devices.getLength(); i++)
			{
				Element device = (Element) devices.item(i);
				if (m_sName.equals(device.getAttribute("DiffName")))
				{
					return device.getAttribute("InternalName");
				}
			}
		}
		return m_sName.toLowerCase();
	}
}
