/*
 * Runs the program's serial jobs end to end. start() brings up the device in this JVM with a
 * serial console at a link in the temporary folder and each network service on a free port given
 * as a system property. It then copies target/data and launches Program in a JVM of its own on the
 * same class path. A test writes steps to the child's input, and step() reads its output up to the
 * next "## " result line, keeping every other line in m_lOutput. Program starts CSSDriver and
 * performs each step on the Swing event thread, and stop() kills the child, stops the device and
 * clears the properties.
 */
package css.core.protocol.ascii;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import css.core.appservices.cs.ConnectionService;
import css.core.appservices.cs.ci.SerialDeviceObject;
import css.core.connection.ConnectionInfo;

import device.Device;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.DatagramSocket;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JToggleButton;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.After;
import org.junit.Assume;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.snmp4j.smi.OctetString;

import pnm.util.PnmSnmp;

/**
 * The serial jobs as a user runs them: the program (CSSDriver.main, in a JVM of its own, in a copy
 * of target/data) lists the serial console of the device stand-in (started on free ports) through
 * gnu.io.rxtx.SerialPorts and is driven through its menus, dialogs and buttons; the console keeps
 * what the screens set, and a screen opened again reads it back.
 */
public class SerialJobsTest
{
	/**
	 * Holds the console link, the device root and the data copy, fresh for each test.
	 */
	@Rule
	public TemporaryFolder m_oTemp = new TemporaryFolder();

	/**
	 * Each of these gets device.<name>.port set to a free port in start() and cleared in stop().
	 */
	private static final String[] SERVICES = {"snmp", "ssh", "ftp", "cmdmgr"};

	private Device m_oDevice;
	private Process m_oProgram;
	/**
	 * Reads the child's standard output merged with its error stream.
	 */
	private BufferedReader m_oOut;
	/**
	 * Autoflushing, so each step line reaches the child as soon as it is printed.
	 */
	private PrintStream m_oIn;
	/** What the program wrote (its log) besides the results of the steps. */
	private final List<String> m_lOutput = new ArrayList<String>();
	private String m_sPort;

	@After
	public void stop()
	{
		if (null != m_oProgram)
		{
			// Program ends by itself only when its input ends, which no test closes, so the child
			// is killed.
			m_oProgram.destroyForcibly();
		}
		if (null != m_oDevice)
		{
			m_oDevice.stop();
		}
		for (String service : SERVICES)
		{
			System.clearProperty("device." + service + ".port");
		}
		System.clearProperty("device.root");
		System.clearProperty("pnm.snmp.port");
	}

	@Test(timeout = 180000)
	public void connectReadsTheDeviceTypeAfterAFailedLogin() throws Exception
	{
		// No console property: the device starts with its defaults.
		start(null);
		login("wrong");
		step("until The device refused the login.");
		step("button OK");
		step("until |Connect|Cancel|");
		connect();

		// the hardware of the platform the ISR reports (2, Quantar)
		assertEquals("state 1 QUANTAR ISR ISR", step("state"));
		// Once connected, the title shows the port in brackets.
		step("until [" + m_sPort + "] - Configuration/Service Software");
	}

	@Test(timeout = 180000)
	public void setDeviceIpAddress() throws Exception
	{
		start(null);
		connect();
		step("menu Set Device IP Address...");
		// Each text field shows as its content in brackets after its label, so one check covers
		// label, value and field.
		step("until |Device IP Address|10.0.0.10|[10.0.0.10]| Set IP Address |Device IP Address 2|Not Applicable|");
		step("until | Netmask |255.255.255.0|[255.255.255.0]|");
		step("until |Gateway IP Address |10.0.0.1|[10.0.0.1]|");
		// Index 1 is the second text component of the front dialog, in the order all() finds them.
		step("text 1 10.0.0.0");
		step("button  Set IP Address ");
		step("until The IP address cannot be a Network, Broadcast or Gateway IP address.");
		step("button OK");
		step("text 1 10.0.0.20");
		step("button  Set IP Address ");
		step("until The Gateway IP address will be set to default, do you want to proceed?");
		step("button OK");
		step("until The IP address was set on the device.");
		step("button OK");
		step("button Close");
		step("until The new settings take effect after the device is reset.");
		step("button No");
		step("menu Set Device IP Address...");
		step("until |Device IP Address|10.0.0.20|[10.0.0.20]");
		// Clears the log, so the check at the end sees only what the program wrote from the reset
		// on.
		m_lOutput.clear();
		step("button Reset");
		step("until The device must be reset for the change to take effect.");
		step("button Yes");
		// the program disconnects from the device it resets
		step("until |Configuration/Service Software|");

		// Only the first seven characters count: connection state 0 after the reset, whatever the
		// type fields show.
		assertEquals("state 0", step("state").substring(0, 7));
		assertTrue(m_lOutput.toString(), m_lOutput.stream().noneMatch(line -> line.contains("Exception")));
	}

	@Test(timeout = 180000)
	public void setDevicePasswordAfterTheConsoleLoggedTheSessionOut() throws Exception
	{
		// start() drops the -D and sets device.serial.idle to 1 only while the device starts.
		start("-Ddevice.serial.idle=1");
		connect();
		// Waits 1.5 s, past that idle setting, before the next serial screen is used.
		Thread.sleep(1500);
		step("menu Set Device Password...");
		step("until Enter Current Password");
		// Fields 0 to 2 are the current password, the new one and its confirmation; here the
		// current password is empty and the confirmation differs.
		passwords("OK", "", "ABC12", "ABD12");
		step("until The new password and its confirmation do not match.");
		step("button OK");
		passwords("OK", "", "ABC12", "ABC12");
		step("until The password was set.");
		step("button OK");
		step("menu Set Device Password...");
		step("until Enter Current Password");
		// NONE is given as the current password although ABC12 was just set, so the device refuses
		// the command.
		passwords("OK", "NONE", "XYZ99", "XYZ99");

		assertEquals("seen", step("until The device refused the command: the current password is not correct."));
	}

	@Test(timeout = 180000)
	public void resetSnmpv3Configuration() throws Exception
	{
		start(null);
		// a user added to the device's SNMP agent, as the SNMPv3 users screen adds one: a clone of MotoCSS
		System.setProperty("pnm.snmp.port", System.getProperty("device.snmp.port"));
		// The agent's engine ID: these bytes followed by the text ISR.
		OctetString engineId = new OctetString(new byte[] {(byte) 0x80, 0, 0, (byte) 0xA1, 4});
		engineId.append("ISR");
		// Template for an instance of the user table: %d takes the column and %s the user name as
		// sub-identifiers after the engine ID.
		String user = "1.3.6.1.6.3.15.1.2.2.1.%d." + engineId.toSubIndex(false) + ".%s";
		// Kept in an array because snmpGet reads a list of OIDs, here before and after the reset.
		String[] status = {String.format(user, 13, new OctetString("MotoTest").toSubIndex(false))};
		String cloneFrom = String.format(user, 4, new OctetString("MotoTest").toSubIndex(false));
		String motoCss = String.format(user, 3, new OctetString("MotoCSS").toSubIndex(false));
		// One set writes the new user's clone-from column, pointing at the cloned user's row, and
		// its status column; it must return 0.
		assertEquals(0, PnmSnmp.snmpSet("localhost", new String[] {cloneFrom, status[0]}, new Integer[] {6, 2},
				new String[] {motoCss, "4"}, "public", null, null));
		Object[] value = new Object[1];
		// Confirms the new row exists before the program runs the reset.
		assertEquals(0, PnmSnmp.snmpGet("localhost", status, value, "public", null, null));
		connect();
		step("menu Reset SNMPv3 Configuration (Serial)...");
		step("until |Reset SNMPv3 Configuration|Exit");
		step("button Reset SNMPv3 Configuration");
		step("until USM Tables will have default values after box reset !");
		step("button OK");
		step("button Exit");
		// the box reset: Set Device IP Address > Reset
		step("menu Set Device IP Address...");
		step("until |Device IP Address|10.0.0.10|[10.0.0.10]");
		step("button Reset");
		step("until The device must be reset for the change to take effect.");
		step("button Yes");
		// The reset has run and the program has disconnected, so the status read below must now
		// fail.
		step("until |Configuration/Service Software|");

		// noSuchInstance: the agent holds its default users only
		assertEquals(-26, PnmSnmp.snmpGet("localhost", status, value, "public", null, null));
	}

	@Test(timeout = 180000)
	public void servicePortConfigurationOfASiteController() throws Exception
	{
		// Starts the console with device.serial.app=PSC for this test only.
		start("-Ddevice.serial.app=PSC");
		connect();
		step("menu Service Port Configuration...");
		step("until |Unlock Service Port|Enable Service Port Mirroring|Exit");
		step("button Unlock Service Port");
		step("until |Unlock Service Port|Enable Service Port Mirroring|Exit");
		step("button Enable Service Port Mirroring");
		// The mirroring button's label flips once mirroring is on.
		step("until Disable Service Port Mirroring");
		step("button Exit");
		step("menu Service Port Configuration...");

		// Reopening the screen shows the state the console kept.
		assertEquals("seen", step("until |Unlock Service Port|Disable Service Port Mirroring|Exit"));
	}

	@Test(timeout = 180000)
	public void setSecurityServices() throws Exception
	{
		start(null);
		connect();
		step("menu Set Security Services...");
		// [x] marks a selected toggle button: Test Application starts disabled and Authentication
		// Services enabled.
		step("until |Test Application|Enabled|Disabled [x]|Authentication Services|Enabled [x]|Disabled|");
		step("button Enabled");
		step("button Apply");
		// The OK, Apply and Cancel row is still showing after Apply.
		step("until |OK|Apply|Cancel|");
		step("button Cancel");
		step("menu Set Security Services...");
		step("until |Test Application|Enabled [x]|Disabled|Authentication Services|Enabled [x]|Disabled|");
		step("button Update password");
		step("until Change Service Account Password");
		// Old, new and confirmation fields; wrong_pass is refused as the old password.
		passwords("Change Password", "wrong_pass", "new_pass1", "new_pass1");
		step("until The old password is not correct.");
		step("button OK");
		step("button Update password");
		step("until Change Service Account Password");
		passwords("Change Password", "bts_pass", "new_pass1", "new_pass2");
		step("until The new password and its confirmation do not match.");
		step("button OK");
		step("button Update password");
		step("until Change Service Account Password");
		passwords("Change Password", "bts_pass", "new_pass1", "new_pass1");
		step("until The password was updated.");
		step("button OK");
		step("button Cancel");
		// the next login asks for the changed password: the cached one is refused
		step("menu Disconnect");
		step("until Do you want to disconnect from the device?");
		step("button Yes");
		step("until |Configuration/Service Software|");
		// Logs in with the updated service password, which must now be accepted.
		login("new_pass1");

		assertEquals("seen", step("until The connection to the device was established."));
	}

	@Test(timeout = 180000)
	public void disconnectLogsOutAndSerialScreensAskForAConnection() throws Exception
	{
		start(null);
		connect();
		step("menu Disconnect");
		step("until Do you want to disconnect from the device?");
		step("button Yes");
		step("until |Configuration/Service Software|");

		assertEquals("state 0 QUANTAR ISR ", step("state"));
		// the program has let the port go (RXTX opens a port once at a time) and the console asks for a login
		System.setProperty("gnu.io.rxtx.SerialPorts", m_sPort);
		CssSerialPort port = new CssSerialPort();
		port.setPort(m_sPort);
		port.setBaudRate("9600");
		assertEquals(0, port.openPort());
		// The reply to a bare carriage return must end in login:, so the console has logged the
		// session out.
		assertTrue(port.sendCr().trim().endsWith("login:"));
		port.closePort();

		step("menu Set Device IP Address...");
		// A serial screen now asks for a connection instead of opening.
		assertEquals("seen", step("until This operation needs a serial connection to the device."));
	}

	/** Starts the device with its console (with the given system property, if any) and the program. */
	private void start(String consoleProperty) throws Exception
	{
		// Skipped without a display, since the program opens real windows.
		Assume.assumeFalse("needs a display", GraphicsEnvironment.isHeadless());
		Assume.assumeTrue("needs socat", new File("/usr/bin/socat").exists());
		m_sPort = new File(m_oTemp.getRoot(), "ttyDEVICE").getPath();
		// Read by the device as it starts, and cleared in the finally along with the console
		// options, so no later Device sees them.
		System.setProperty("device.serial.port", m_sPort);
		System.setProperty("device.root", m_oTemp.newFolder().getPath());
		for (String service : SERVICES)
		{
			System.setProperty("device." + service + ".port", Integer.toString(freePort(service)));
		}
		if (null != consoleProperty)
		{
			// Drops the leading -D and splits at '=': -Ddevice.serial.idle=1 gives the key
			// device.serial.idle and the value 1.
			String[] property = consoleProperty.substring(2).split("=");
			System.setProperty(property[0], property[1]);
		}
		try
		{
			m_oDevice = new Device("ISR", false, true);
			m_oDevice.start();
		}
		finally
		{
			System.clearProperty("device.serial.port");
			System.clearProperty("device.serial.idle");
			System.clearProperty("device.serial.app");
		}
		// The program works in a fresh copy of target/data, so what one test changes there leaves
		// the build's folder as it was.
		File data = m_oTemp.newFolder();
		Path source = new File("target/data").toPath();
		// Files.walk lists a directory before its contents, so each folder is made before the
		// files in it; the source root relativizes to an empty path and resolves to the copy's
		// root itself.
		try (Stream<Path> files = Files.walk(source))
		{
			for (Path file : (Iterable<Path>) files::iterator)
			{
				Files.copy(file, data.toPath().resolve(source.relativize(file).toString()), StandardCopyOption.REPLACE_EXISTING);
			}
		}
		List<String> command = new ArrayList<String>();
		// Uses the java of the running JVM and this test's class path, so the child sees the
		// program, Program and the same libraries.
		command.add(new File(System.getProperty("java.home"), "bin/java").getPath());
		command.add("--add-exports");
		// Exports sun.awt of java.desktop to code in the unnamed module of the child.
		command.add("java.desktop/sun.awt=ALL-UNNAMED");
		// RXTX in the child lists only this link.
		command.add("-Dgnu.io.rxtx.SerialPorts=" + m_sPort);
		command.add("-cp");
		command.add(System.getProperty("java.class.path"));
		command.add(Program.class.getName());
		// The copy is the working directory; error output is merged so step() reads the log and
		// the results from one stream.
		m_oProgram = new ProcessBuilder(command).directory(data).redirectErrorStream(true).start();
		m_oOut = new BufferedReader(new InputStreamReader(m_oProgram.getInputStream(), StandardCharsets.UTF_8));
		m_oIn = new PrintStream(m_oProgram.getOutputStream(), true, StandardCharsets.UTF_8);
	}

	private static int freePort(String service) throws IOException
	{
		// These two services take UDP ports; the rest get a TCP port.
		if ("snmp".equals(service) || "cmdmgr".equals(service))
		{
			// Port 0 lets the system choose; the socket closes on return, leaving only the number
			// for the device.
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

	/** Connects over the serial port as a user does. */
	private void connect() throws IOException
	{
		login("bts_pass");
		// The confirmation must show within the until step's 40 s.
		assertEquals("seen", step("until The connection to the device was established."));
		step("button OK");
	}

	/** Chooses Serial and the console's port in the connection dialog, connects and logs in with the password. */
	private void login(String password) throws IOException
	{
		step("menu Connection Configuration...");
		step("button Serial");
		// Selects the console's link in the dialog's first combo box.
		step("combo 0 " + m_sPort);
		step("button Connect");
		step("until Serial Login");
		// Text fields 1 to 3 of the login dialog take the user, the password and the privileged
		// password.
		step("text 1 bts_service");
		step("text 2 " + password);
		step("text 3 priv_pass");
		step("button OK");
	}

	/** Fills the password fields of the front dialog (current, new, confirmation) and presses the button. */
	private void passwords(String button, String... passwords) throws IOException
	{
		// The i-th password goes to text field i of the front dialog, counting from 0.
		for (int i = 0; i < passwords.length; i++)
		{
			step("text " + i + " " + passwords[i]);
		}
		step("button " + button);
	}

	/** Sends a step to the program; its result. */
	private String step(String step) throws IOException
	{
		m_oIn.println(step);
		// Reads lines until a result, which starts with "## "; every other line is log and is kept
		// in m_lOutput.
		String line = m_oOut.readLine();
		while ((null != line) && !line.startsWith("## "))
		{
			m_lOutput.add(line);
			line = m_oOut.readLine();
		}
		// A null line means the child's output ended before it answered the step.
		assertTrue(step + ": program ended", null != line);
		String result = line.substring(3);
		// A failed until answers missing and an unfound button or menu answers not found; either
		// fails the test with the step and the result, which for until lists the texts shown.
		assertTrue(step + ": " + result, !result.startsWith("missing") && !result.startsWith("not found"));
		return result;
	}

	/**
	 * The program as its user drives it, a step a line on its input, answering each with "## " and
	 * its result: menu LABEL, button TEXT (the newest window's first), text N VALUE and combo N ITEM
	 * (the Nth text field or combo box of the front window), until TEXT (a showing window's texts,
	 * each after a "|", disabled buttons marked, hold TEXT within 40 s), state (connection state, hardware, application and
	 * device type).
	 */
	public static class Program
	{
		public static void main(String[] args) throws Exception
		{
			// CSSDriver is in the default package
			Class.forName("CSSDriver").getMethod("main", String[].class).invoke(null, (Object) new String[0]);
			// Steps are read only after CSSDriver.main has returned.
			BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
			for (String step = in.readLine(); null != step; step = in.readLine())
			{
				// Splits into at most two parts, the verb and the rest, so a text or label may
				// hold spaces.
				String[] words = step.split(" ", 2);
				String result = "done";
				if ("until".equals(words[0]))
				{
					// The texts are taken once, before polling, and stay the result only if TEXT
					// never appears.
					result = "missing " + texts();
					// Polls every 100 ms until 40 s have passed.
					for (long end = System.currentTimeMillis() + 40000; System.currentTimeMillis() < end; Thread.sleep(100))
					{
						if (texts().contains(words[1]))
						{
							result = "seen";
							break;
						}
					}
				}
				else if ("state".equals(step))
				{
					// Four fields follow state: connection state, hardware type, application type
					// and device type, joined by spaces.
					result = "state " + ConnectionInfo.getConnectionState() + " " + SerialDeviceObject.getDeviceHwType() + " "
							+ SerialDeviceObject.getDeviceAppType() + " " + ConnectionService.getDeviceType();
				}
				else
				{
					// Every other step is an action; the pause gives the click that act queued
					// with invokeLater time to run.
					result = act(words[0], words[1]);
					Thread.sleep(300);
				}
				System.out.println("## " + result);
			}
			// Exits explicitly once input ends, since the program's windows and the Swing threads
			// would keep the JVM running.
			System.exit(0);
		}

		private static String act(String action, String argument) throws Exception
		{
			// A one-element array lets the lambda hand its result back.
			final String[] result = { "done" };
			Runnable click = () -> {
				AbstractButton button = find(argument, "menu".equals(action));
				result[0] = (null == button) ? "not found " + argument : "done";
				if (null != button)
				{
					// Queued rather than run inside invokeAndWait: a click that opens a modal
					// dialog does not return until the dialog closes, which would hold act and the
					// step.
					SwingUtilities.invokeLater(button::doClick);
				}
			};
			Runnable set = () -> {
				String[] words = argument.split(" ", 2);
				Window front = null;
				for (Window window : Window.getWindows())
				{
					// Keeps the first showing window unless a showing dialog comes later, so the
					// last showing dialog wins, or else the first showing window.
					front = (window.isShowing() && ((window instanceof Dialog) || (null == front))) ? window : front;
				}
				if ("text".equals(action))
				{
					// The Nth text component in all()'s depth-first pre-order.
					all(front, JTextComponent.class).get(Integer.parseInt(words[0])).setText(words[1]);
				}
				else
				{
					all(front, JComboBox.class).get(Integer.parseInt(words[0])).setSelectedItem(words[1]);
				}
			};
			// text and combo run set; every other action, menu included, runs click.
			SwingUtilities.invokeAndWait(("text".equals(action) || "combo".equals(action)) ? set : click);
			return result[0];
		}

		private static AbstractButton find(String text, boolean menu)
		{
			AbstractButton found = null;
			Window[] windows = Window.getWindows();
			// Goes back from the end of the window array and stops at the first window that holds
			// a match.
			for (int i = windows.length - 1; (i >= 0) && (null == found); i--)
			{
				if (windows[i].isShowing())
				{
					List<Component> roots = new ArrayList<Component>();
					roots.add(windows[i]);
					if ((windows[i] instanceof JFrame) && (null != ((JFrame) windows[i]).getJMenuBar()))
					{
						// The frame's menu bar is searched as a root of its own as well.
						roots.add(((JFrame) windows[i]).getJMenuBar());
					}
					for (Component root : roots)
					{
						for (AbstractButton button : all(root, AbstractButton.class))
						{
							// The menu flag keeps menu items and other buttons apart, so a menu
							// item and a dialog button with the same text are not confused; within
							// a window the first match in all()'s order is kept.
							if ((null == found) && text.equals(button.getText()) && (menu == (button instanceof JMenuItem)))
							{
								found = button;
							}
						}
					}
				}
			}
			return found;
		}

		private static <T extends Component> List<T> all(Component component, Class<T> type)
		{
			// Pre-order: the component itself, then everything below it.
			List<T> list = new ArrayList<T>();
			if (type.isInstance(component))
			{
				list.add(type.cast(component));
			}
			if (component instanceof JMenu)
			{
				// A menu's items sit in its popup, not among its children, so they are reached
				// through getMenuComponents.
				for (Component item : ((JMenu) component).getMenuComponents())
				{
					list.addAll(all(item, type));
				}
			}
			if (component instanceof Container)
			{
				for (Component child : ((Container) component).getComponents())
				{
					list.addAll(all(child, type));
				}
			}
			return list;
		}

		/** The titles and texts of the showing windows, "|" before each. */
		private static String texts() throws Exception
		{
			StringBuilder texts = new StringBuilder();
			// Read on the event thread, so the components do not change while they are walked.
			SwingUtilities.invokeAndWait(() -> {
				for (Window window : Window.getWindows())
				{
					if (window.isShowing())
					{
						texts.append('|').append((window instanceof Frame) ? ((Frame) window).getTitle()
								: (window instanceof Dialog) ? ((Dialog) window).getTitle() : "");
						for (Component component : all(window, Component.class))
						{
							String text = null;
							if (!component.isShowing())
							{
								text = null;
							}
							else if (component instanceof JLabel)
							{
								text = ((JLabel) component).getText();
							}
							else if ((component instanceof AbstractButton) && !(component instanceof JMenuItem))
							{
								AbstractButton button = (AbstractButton) component;
								// For example, a disabled Apply gives "Apply (disabled)" and a
								// selected radio button gives "Enabled [x]".
								text = button.getText() + (button.isEnabled() ? "" : " (disabled)")
										+ ((component instanceof JToggleButton) && button.isSelected() ? " [x]" : "");
							}
							else if (component instanceof JTextComponent)
							{
								text = "[" + ((JTextComponent) component).getText() + "]";
							}
							// Blank texts are left out, so an empty label adds no extra '|'.
							if ((null != text) && !text.trim().isEmpty())
							{
								texts.append('|').append(text);
							}
						}
					}
				}
				// The closing '|' lets an until text that ends in '|' match the last item too:
				// |Connect|Cancel| needs Cancel to be followed by it.
				texts.append('|');
			});
			return texts.toString();
		}
	}
}
