// Part of the device stand-in (see Device): the device's serial console, an ASCII console on a
// pseudo-terminal. socat makes the pseudo-terminal and links it at the path of the system property
// device.serial.port (default /tmp/ttyDEVICE): the program opens that path through RXTX (which lists
// it when the program runs with -Dgnu.io.rxtx.SerialPorts=<path>), the console reads and writes
// socat's other side, its standard input and output. It answers the login, the mode prompts and the
// commands of css.core.protocol.ascii (SerialAsciiOperation, AsciiCmdsRulesTable) with values it
// keeps in memory; the box application is the one the device's serial entry of
// data/InterfaceObjectSpecification.xml names, or the system property device.serial.app (a site
// controller such as PSC for the service port screen); the box hardware and its version (HW_VER) are
// those of the hardware platform the device reports (its isrActualHwPlatform value, through the device's
// HardwareMap of data/MaiConfigFile.xml: QUANTAR for the quantar platform, SUMMITBR for summit and for a
// device without a map, as the 3600 radios). Login: user bts_service, password bts_pass, elevated
// privileges password priv_pass; the device's login warning banner (the lines in service of its banner
// table) stands before each login prompt. A password change asks the old, the new and the retyped
// password, then answers. A session idle for device.serial.idle seconds (default 60) is logged out; a
// restart that the session asked for comes when it ends, and after redefault_usm gives the device's SNMP
// agent its default USM users. Every line it receives is printed (passwords as ****).
package device;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.snmp4j.smi.OID;
import org.snmp4j.smi.Variable;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class SerialConsole
{
	private static final String LOGIN = "login:";
	private static final String PASSWORD = "password:";
	private static final String MAIN = "]-O";
	private static final String CSS = "CSS:";
	private static final String RSS = "RSS:";
	private static final String UPDATED = "all authentication tokens updated successfully";
	/** The hardware platform the device reports (isrActualHwPlatform). */
	private static final OID HW_PLATFORM = new OID("1.3.6.1.4.1.161.3.6.22.2.1.4.1.13.1");
	/** The login warning banner table: a line's text and its row status (1 in service). */
	private static final OID BANNER_TEXT = new OID("1.3.6.1.4.1.161.3.5.13.3.1.2");
	private static final OID BANNER_STATUS = new OID("1.3.6.1.4.1.161.3.5.13.3.1.3");
	/** The values that GET reads, by the name after GET, with the label of the answer. */
	private static final Map<String, String> LABELS = new HashMap<String, String>();

	static
	{
		String[] labels = { "BOX HW", "BOX HARDWARE", "BOX APP", "BOX APPLICATION", "BOX NUM", "BOX NUMBER",
				"HW_VER", "HW_VER", "PROTOCOL SERIAL", "SERIAL PROTOCOL", "ADDR IP", "IP ADDR", "ADDR IP2", "IP ADDR",
				"ADDR PHYS", "PHYS ADDR", "ADDR PHYS2", "PHYS ADDR", "ADDR NETMASK", "SUBNET MASK",
				"ADDR GATEWAY", "DEF GATEWAY", "SRVC_PORT_MIRROR", "SRVC_PORT_MIRROR", "SRVC_PORT_UNLOCK", "SRVC_PORT_UNLOCK" };
		for (int i = 0; i < labels.length; i += 2)
		{
			LABELS.put(labels[i], labels[i + 1]);
		}
	}

	private final Device m_oDevice;
	private final String m_sPort;
	private final long m_lIdle;
	private Process m_oSocat;

	/** The device's settings: GET/SET ADDR values, box number, security services, ... */
	private final Map<String, String> m_mapValues = new HashMap<String, String>();
	private String m_sUser = "bts_service";
	private String m_sPassword = "bts_pass";
	private String m_sPrivPassword = "priv_pass";
	/** The password of the SETPASS command, NONE when there is none. */
	private String m_sStatePassword = "NONE";
	private boolean m_bUsmRedefault = false;
	private boolean m_bRestart = false;

	/** The session: its prompt (null while logged out), echo, elevated privileges, the input awaited. */
	private String m_sPrompt = null;
	private boolean m_bEcho = true;
	private boolean m_bElevated = false;
	private String m_sAwaited = null;
	private boolean m_bPrivAccount = false;
	private String m_sOldPassword = null;
	private String m_sNewPassword = null;
	private long m_lLastInput = 0;

	/** The console of a started device (its values are there). */
	public SerialConsole(Device device)
	{
		m_oDevice = device;
		m_sPort = System.getProperty("device.serial.port", "/tmp/ttyDEVICE");
		m_lIdle = 1000L * Integer.getInteger("device.serial.idle", 60);
		Variable platform = device.getState().get(HW_PLATFORM);
		m_mapValues.put("BOX HW", readHardware(device.getName(), String.valueOf(platform)));
		m_mapValues.put("BOX APP", System.getProperty("device.serial.app", readApplication(device.getName())));
		m_mapValues.put("BOX NUM", "1");
		m_mapValues.put("HW_VER", String.valueOf(platform));
		m_mapValues.put("PROTOCOL SERIAL", "5");
		m_mapValues.put("ADDR IP", "10.0.0.10");
		m_mapValues.put("ADDR IP2", "10.0.1.10");
		m_mapValues.put("ADDR PHYS", "00A0C1E20310");
		m_mapValues.put("ADDR PHYS2", "00A0C1E20311");
		m_mapValues.put("ADDR NETMASK", "255.255.255.0");
		m_mapValues.put("ADDR GATEWAY", "10.0.0.1");
		m_mapValues.put("SRVC_PORT_MIRROR", "OFF");
		m_mapValues.put("SRVC_PORT_UNLOCK", "LOCKED");
		m_mapValues.put("enableTA", "DISABLED");
		m_mapValues.put("enableauth", "ENABLED");
		m_mapValues.put("enableRPW", "DISABLED");
	}

	/** Starts socat and the console on its other side. */
	public void start() throws Exception
	{
		new File(m_sPort).delete();
		m_oSocat = new ProcessBuilder("socat", "pty,raw,echo=0,link=" + m_sPort, "stdio")
				.redirectError(ProcessBuilder.Redirect.INHERIT).start();
		for (int i = 0; (i < 500) && !new File(m_sPort).exists(); i++)
		{
			Thread.sleep(10);
		}
		if (!new File(m_sPort).exists())
		{
			m_oSocat.destroy();
			throw new IOException("socat made no pseudo-terminal at " + m_sPort);
		}
		new Thread(this::serve, "serial console").start();
		System.out.println("serial console on " + m_sPort + " (box " + m_mapValues.get("BOX HW") + " "
				+ m_mapValues.get("BOX APP") + ")");
	}

	public void stop()
	{
		if (null != m_oSocat)
		{
			m_oSocat.destroy();
		}
	}

	/** The application of the device's serial entry in the recipe: its extra parameter that is no prompt. */
	private static String readApplication(String deviceName)
	{
		String application = null;
		try
		{
			NodeList list = DocumentBuilderFactory.newInstance().newDocumentBuilder()
					.parse(new File("data/InterfaceObjectSpecification.xml")).getElementsByTagName("InterfaceObject");
			for (int i = 0; i < list.getLength(); i++)
			{
				Element object = (Element) list.item(i);
				if (deviceName.equals(object.getAttribute("deviceName"))
						&& "SerialConnectionInterface".equals(object.getAttribute("objectType")))
				{
					for (String param : object.getAttribute("extraParam").split("\\+"))
					{
						if (!param.endsWith(":") && !param.equals(MAIN))
						{
							application = param;
						}
					}
				}
			}
		}
		catch (Exception e)
		{
			throw new IllegalStateException("cannot read data/InterfaceObjectSpecification.xml", e);
		}
		if (null == application)
		{
			throw new IllegalArgumentException("the recipe has no serial entry for " + deviceName);
		}
		return application;
	}

	/**
	 * The box hardware of the platform that the device reports: the InternalServiceName of its value in the
	 * device's HardwareMap of data/MaiConfigFile.xml, quantar QUANTAR, else SUMMITBR (summit, or no map).
	 */
	private static String readHardware(String deviceName, String platform)
	{
		String service = null;
		try
		{
			NodeList list = DocumentBuilderFactory.newInstance().newDocumentBuilder()
					.parse(new File("data/MaiConfigFile.xml")).getElementsByTagName("ConfigurationData");
			for (int i = 0; i < list.getLength(); i++)
			{
				Element device = (Element) list.item(i);
				NodeList maps = device.getElementsByTagName("HardwareMap");
				for (int j = 0; deviceName.equals(device.getAttribute("DiffName")) && (j < maps.getLength()); j++)
				{
					Element map = (Element) maps.item(j);
					service = platform.equals(map.getAttribute("value")) ? map.getAttribute("InternalServiceName") : service;
				}
			}
		}
		catch (Exception e)
		{
			throw new IllegalStateException("cannot read data/MaiConfigFile.xml", e);
		}
		return "quantar".equals(service) ? "QUANTAR" : "SUMMITBR";
	}

	/** The login prompt after the device's login warning banner: its lines in service. */
	private String loginPrompt()
	{
		StringBuilder prompt = new StringBuilder();
		for (Map.Entry<OID, Variable> line : m_oDevice.getState().subtree(BANNER_TEXT))
		{
			OID status = new OID(BANNER_STATUS).append(line.getKey().get(line.getKey().size() - 1));
			if ("1".equals(String.valueOf(m_oDevice.getState().get(status))))
			{
				prompt.append(line.getValue()).append("\r\n");
			}
		}
		return prompt.append(LOGIN).toString();
	}

	/** Reads the program's lines (ended by a carriage return) and answers each. */
	private void serve()
	{
		InputStream in = m_oSocat.getInputStream();
		OutputStream out = m_oSocat.getOutputStream();
		StringBuilder line = new StringBuilder();
		try
		{
			for (int c = in.read(); c >= 0; c = in.read())
			{
				if ('\r' == c)
				{
					out.write(answer(line.toString()).getBytes(StandardCharsets.ISO_8859_1));
					out.flush();
					line.setLength(0);
				}
				else if ('\n' != c)
				{
					line.append((char) c);
				}
			}
		}
		catch (IOException e)
		{
			System.out.println("serial console stopped: " + e);
		}
	}

	/** The console's output for one input line: its echo, the command's output and the next prompt. */
	private synchronized String answer(String line)
	{
		long now = System.currentTimeMillis();
		if ((null != m_sPrompt) && (m_lIdle > 0) && (now - m_lLastInput > m_lIdle))
		{
			System.out.println("serial: session idle, logged out");
			logout();
		}
		m_lLastInput = now;
		boolean secret = null != m_sAwaited;
		System.out.println("serial> " + (secret ? "****" : line));
		String echo = (m_bEcho && !secret) ? line : "";
		String output;
		if (null != m_sAwaited)
		{
			output = awaited(line);
		}
		else if (null == m_sPrompt)
		{
			output = login(line);
		}
		else
		{
			output = command(line.trim());
		}
		String prompt = (null == m_sAwaited) ? ((null == m_sPrompt) ? loginPrompt() : m_sPrompt) : awaitedPrompt();
		return echo + "\r\n" + (output.isEmpty() ? "" : output + "\r\n") + prompt;
	}

	private String login(String line)
	{
		if (!line.isEmpty())
		{
			m_sAwaited = line.equals(m_sUser) ? "password" : "wrong password";
		}
		return "";
	}

	private String awaitedPrompt()
	{
		String prompt = PASSWORD;
		if ("old".equals(m_sAwaited))
		{
			prompt = "Old password:";
		}
		else if ("new".equals(m_sAwaited))
		{
			prompt = "New password:";
		}
		else if ("retype".equals(m_sAwaited))
		{
			prompt = "Retype new password:";
		}
		return prompt;
	}

	/** Answers a password the console asked for. */
	private String awaited(String line)
	{
		String awaited = m_sAwaited;
		String current = m_bPrivAccount ? m_sPrivPassword : m_sPassword;
		String output = "";
		m_sAwaited = null;
		if ("password".equals(awaited) && line.equals(m_sPassword))
		{
			m_sPrompt = MAIN;
			m_bEcho = true;
			m_bElevated = false;
		}
		else if ("password".equals(awaited) || "wrong password".equals(awaited))
		{
			output = "Login failed";
		}
		else if ("elevate".equals(awaited))
		{
			m_bElevated = line.equals(m_sPrivPassword);
			output = m_bElevated ? "Elevated privileges ENABLED" : "authentication failure";
		}
		else if ("old".equals(awaited))
		{
			// the old password is judged once the new one is retyped
			m_sOldPassword = line;
			m_sAwaited = "new";
		}
		else if ("new".equals(awaited))
		{
			m_sNewPassword = line;
			m_sAwaited = "retype";
		}
		else if (!m_sOldPassword.equals(current))
		{
			output = "authentication failure";
		}
		else if (!line.equals(m_sNewPassword))
		{
			output = "bad password, verification mismatch";
		}
		else
		{
			if (m_bPrivAccount)
			{
				m_sPrivPassword = line;
			}
			else
			{
				m_sPassword = line;
			}
			System.out.println("serial: " + (m_bPrivAccount ? "elevated privileges" : m_sUser) + " password changed");
			output = UPDATED;
		}
		return output;
	}

	/** Ends the session; a restart asked for in it happens now. */
	private void logout()
	{
		m_sPrompt = null;
		m_sAwaited = null;
		m_bElevated = false;
		if (m_bRestart)
		{
			m_bRestart = false;
			if (m_bUsmRedefault && (null != m_oDevice.getSnmpAgent()))
			{
				m_oDevice.getSnmpAgent().redefaultUsm();
			}
			System.out.println("serial: device restarted" + (m_bUsmRedefault ? ", USM tables defaulted" : ""));
			m_bUsmRedefault = false;
		}
	}

	/** Runs a command of a logged in session; the output before the prompt. */
	private String command(String line)
	{
		String[] words = line.split("\\s+");
		String output = "";
		if (line.isEmpty())
		{
			output = "";
		}
		else if ("exit".equals(line))
		{
			logout();
		}
		else if ("EXIT".equals(line))
		{
			m_sPrompt = MAIN;
		}
		else if ("PCTL -ECHO OFF".equals(line) || "PCTL -ECHO ON".equals(line))
		{
			m_bEcho = line.endsWith("ON");
			output = "Success";
		}
		else if ("enablepriv -E".equals(line))
		{
			m_sAwaited = "elevate";
		}
		else if ("enablepriv -S".equals(line))
		{
			output = "Elevated privileges " + (m_bElevated ? "ENABLED" : "DISABLED");
		}
		else if ("enablepriv -D".equals(line))
		{
			m_bElevated = false;
			output = "Elevated privileges DISABLED";
		}
		else if (MAIN.equals(m_sPrompt))
		{
			output = mainCommand(words);
		}
		else if (CSS.equals(m_sPrompt))
		{
			output = cssCommand(line, words);
		}
		else if (RSS.equals(m_sPrompt) && line.startsWith("GET "))
		{
			output = get(line.substring(4));
		}
		else
		{
			output = "Unknown command";
		}
		return output;
	}

	private String mainCommand(String[] words)
	{
		String output = "";
		if ("DOCSS".equals(words[0]) || "DORSS".equals(words[0]) || "DORAP".equals(words[0]))
		{
			m_sPrompt = words[0].substring(2) + ":";
		}
		else if ("SETPASS".equals(words[0]) && (4 == words.length))
		{
			// current password, new password, its confirmation
			if (!words[1].equalsIgnoreCase(m_sStatePassword))
			{
				output = "?(1)";
			}
			else if (!words[2].equals(words[3]))
			{
				output = "?(2)";
			}
			else
			{
				m_sStatePassword = words[2];
				System.out.println("serial: SETPASS password " + ("NONE".equals(words[2]) ? "removed" : "set"));
			}
		}
		else
		{
			output = "Unknown command";
		}
		return output;
	}

	private String cssCommand(String line, String[] words)
	{
		String output = "";
		if (line.startsWith("GET "))
		{
			output = get(line.substring(4));
		}
		else if (line.startsWith("SET ADDR ") && (4 == words.length))
		{
			m_mapValues.put("ADDR " + ("DEFGTWY".equals(words[2]) ? "GATEWAY" : words[2]), words[3]);
		}
		else if (line.startsWith("SET BOX NUM ") && (4 == words.length))
		{
			m_mapValues.put("BOX NUM", words[3]);
		}
		else if ("SET SRVC_PORT_UNLOCK".equals(line))
		{
			m_mapValues.put("SRVC_PORT_UNLOCK", "UNLOCKED");
		}
		else if ("SET SRVC_PORT_MIRROR ON".equals(line) || "SET SRVC_PORT_MIRROR OFF".equals(line))
		{
			m_mapValues.put("SRVC_PORT_MIRROR", words[2]);
		}
		else if ("redefault_usm".equals(line))
		{
			m_bUsmRedefault = true;
			output = "USM Tables will have default values after box reset !";
		}
		else if ("RESTART".equals(line))
		{
			m_bRestart = true;
			output = "The device restarts when the session ends";
		}
		else if (words[0].matches("enableTA|enableauth|enableRPW") && (2 == words.length))
		{
			output = securityService(words[0], words[1]);
		}
		else if ("passwd".equals(words[0]) && (2 == words.length))
		{
			m_bPrivAccount = false;
			m_sAwaited = words[1].equals(m_sUser) ? "old" : null;
			output = words[1].equals(m_sUser) ? "" : "unknown username";
		}
		else if ("enablepriv -P".equals(line))
		{
			m_bPrivAccount = true;
			m_sAwaited = "old";
		}
		else
		{
			output = "Unknown command";
		}
		return output;
	}

	/** The answer to GET <name>: "<label> = <value>". */
	private String get(String name)
	{
		String key = name.trim().replace("DEFGTWY", "GATEWAY");
		String output = "Unknown command";
		if ("STATE PASS".equals(key))
		{
			output = "STATE PASS = " + ("NONE".equalsIgnoreCase(m_sStatePassword) ? "DISABLED" : "ENABLED");
		}
		else if (LABELS.containsKey(key))
		{
			output = LABELS.get(key) + " = " + m_mapValues.get(key);
		}
		return output;
	}

	/** enableTA, enableauth, enableRPW: -S tells the state, -E and -D set it. */
	private String securityService(String service, String option)
	{
		Map<String, String> names = new HashMap<String, String>();
		names.put("enableTA", "Test Application");
		names.put("enableauth", "authentication services");
		names.put("enableRPW", "remote password reset services");
		String output;
		if ("-S".equals(option))
		{
			output = names.get(service) + ("enableTA".equals(service) ? " is " : " are ") + m_mapValues.get(service);
		}
		else if ("-E".equals(option) || "-D".equals(option))
		{
			String state = "-E".equals(option) ? "ENABLED" : "DISABLED";
			m_mapValues.put(service, state);
			output = ("-E".equals(option) ? "Enabled " : "Disabled ") + ("enableTA".equals(service) ? "execution of " : "")
					+ names.get(service);
		}
		else
		{
			output = "unknown command option";
		}
		return output;
	}
}
