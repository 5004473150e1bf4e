/*
 * Each test copies the data folder, runs Program in a child JVM with a list of steps through run,
 * and then asserts on every line the child printed. Program carries out the steps in order. GUI
 * steps work on the Swing windows found by title or text, and the connect step calls
 * ConnectionService.connect without starting the GUI. await stores the dialog it found in
 * c_oWindow, so any text or combo step needs an await before it. Tests change the device's state
 * or stop its SNMP agent between runs to get each kind of refusal.
 */
package css.core.appservices.cs;

import static org.junit.Assert.assertTrue;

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
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.TimeUnit;
import java.util.stream.Stream;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.Assume;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;

import css.core.deviceifcfactory.DeviceInterfaceFactory;
import css.core.service.ProtocolMultiplexer;
import css.core.util.CSSException;
import device.DeviceRule;
import pnm.ui.UIWindow;
import pnm.util.EngineUtilities;

/**
 * Connecting to a device over Ethernet and disconnecting, against the device stand-in: through the
 * Connection Configuration screen and through the public ConnectionService.connect, the program in a
 * JVM of its own, in a copy of the data folder, driven step by step (see Program).
 */
public class ConnectionServiceTest
{
	/**
	 * Set on the device's state so that it reports a different value at this OID.
	 */
	private static final OID NMA_DEVICE_TYPE = new OID("1.3.6.1.4.1.161.3.5.1.1.1.0");

	@Rule
	public DeviceRule m_oDevice = new DeviceRule("ISR", false);

	@Rule
	public TemporaryFolder m_oTemp = new TemporaryFolder();

	@Test(timeout = 180000)
	public void connectAndDisconnectOnTheScreens() throws Exception
	{
		File data = copyDataFolder(m_oTemp);
		// The steps start the program, open the screen, type the address into its first text field
		// and connect. They then acknowledge the Information dialog, print the state, disconnect
		// and confirm, and print the state again after three seconds.
		List<String> lines = run(data, "start", "menu:Connection Configuration...", "await:Connection Configuration",
			"text:0:localhost", "button:Connect", "await:Information", "button:OK", "show",
			"menu:Disconnect", "await:Confirm", "button:Yes", "wait:3000", "show");
		assertTrue(lines.toString(), lines.contains("Information: The connection to the device was established."));
		// The Confirm line splits the output into connected and disconnected parts. If that line
		// is missing, indexOf gives -1 and subList throws.
		int disconnect = lines.indexOf("Confirm: Do you want to disconnect from the device?");
		List<String> connected = lines.subList(0, disconnect);
		assertTrue(lines.toString(), connected.contains("TITLE [localhost] - Configuration/Service Software"));
		assertTrue(lines.toString(), connected.contains("ENABLED [Device Info, Disconnect, SNMPv1]"));
		// The connection screen saves its settings into the copied data folder.
		String properties = Files.readString(new File(data, "connection.properties").toPath());
		assertTrue(properties, properties.startsWith("#Connection Screen Info") && properties.contains("deviceType=ISR")
			&& properties.contains("ethernet.ip=localhost"));
		List<String> disconnected = lines.subList(disconnect, lines.size());
		assertTrue(lines.toString(), disconnected.contains("TITLE Configuration/Service Software"));
		assertTrue(lines.toString(), disconnected.contains("ENABLED []"));
		assertTrue(lines.toString(), disconnected.contains("DIALOGS []"));
	}

	@Test(timeout = 60000)
	public void connectFindsTheDevice() throws Exception
	{
		// With no "start" step, run needs no display and no GUI is started.
		List<String> lines = run(copyDataFolder(m_oTemp), "connect:localhost");
		assertTrue(lines.toString(), lines.contains("CONNECTED ISR localhost"));
	}

	@Test(timeout = 60000)
	public void connectRefusesAnEmptyAddressAWrongDeviceAndNoAnswer() throws Exception
	{
		File data = copyDataFolder(m_oTemp);
		assertTrue(run(data, "connect:").contains("REFUSED Invalid IP Address"));
		// Runs after the empty-address case, so later runs see the changed device.
		m_oDevice.getDevice().getState().set(NMA_DEVICE_TYPE, new OctetString(".1.3.6.1.4.1.161.3.4.0"));
		assertTrue(run(data, "connect:localhost").contains("REFUSED unable_to_verify_device_type"));
		m_oDevice.getDevice().getSnmpAgent().stop();
		// The -D step is moved before -cp, so the child JVM sets the shorter SNMP timeout. The run
		// then ends well inside the test's 60 s limit.
		assertTrue(run(data, "-Dcss.snmp.timeout=1000", "connect:localhost").contains("REFUSED unable_to_verify_device_type"));
	}

	/** A copy of the data folder that the build makes (target/data). */
	static File copyDataFolder(TemporaryFolder temp) throws IOException
	{
		File data = temp.newFolder();
		Path source = new File("target/data").toPath();
		try (Stream<Path> files = Files.walk(source))
		{
			// Files.walk lists each directory before its contents, so target folders exist before
			// their files are copied. The root maps to the new, empty folder itself.
			for (Path file : (Iterable<Path>) files::iterator)
			{
				Files.copy(file, data.toPath().resolve(source.relativize(file).toString()), StandardCopyOption.REPLACE_EXISTING);
			}
		}
		return data;
	}

	/**
	 * Runs the program in the data folder with the steps (see Program), after the system properties
	 * ("-D...") among them; the lines it printed.
	 */
	static List<String> run(File data, String... steps) throws Exception
	{
		// Only a run whose first step is "start" opens windows, so connect-only runs also work
		// headless.
		Assume.assumeFalse("needs a display", "start".equals(steps[0]) && GraphicsEnvironment.isHeadless());
		List<String> command = new ArrayList<String>(List.of(new File(System.getProperty("java.home"), "bin/java").getPath(),
			"--add-exports", "java.desktop/sun.awt=ALL-UNNAMED", "-Dpnm.snmp.port=" + System.getProperty("pnm.snmp.port")));
		List<String> programSteps = new ArrayList<String>(List.of("-cp", System.getProperty("java.class.path"), Program.class.getName()));
		// Keeps the relative order within each list: -D steps become JVM options and all others
		// become Program's arguments.
		for (String step : steps)
		{
			(step.startsWith("-D") ? command : programSteps).add(step);
		}
		command.addAll(programSteps);
		Process program = new ProcessBuilder(command).directory(data).redirectErrorStream(true).start();
		List<String> lines = new ArrayList<String>();
		try (BufferedReader out = new BufferedReader(new InputStreamReader(program.getInputStream(), StandardCharsets.UTF_8)))
		{
			// Reads to the end of the stream, which comes when the child exits. That is why
			// Program ends with System.exit.
			for (String line = out.readLine(); null != line; line = out.readLine())
			{
				lines.add(line);
			}
		}
		assertTrue(program.waitFor(60, TimeUnit.SECONDS));
		return lines;
	}

	/**
	 * The program as its user drives it, step by step: start (CSSDriver.main), menu:ITEM, button:TEXT,
	 * text:N:VALUE (the Nth text field of the window awaited last), combo:N:ITEM, await:TITLE (prints
	 * "TITLE: its labels"), wait:MS, show (prints the main window's title, its enabled buttons and
	 * protocol labels, the dialogs shown); or, without a display, connect:ADDRESS (ConnectionService.connect to an ISR,
	 * prints "CONNECTED device address" or "REFUSED message").
	 */
	public static class Program
	{
		/**
		 * Empty until the first await. If none has run, all(null, …) gives an empty list and a
		 * text or combo step fails on get.
		 */
		private static Window c_oWindow = null;

		public static void main(String[] steps) throws Exception
		{
			for (String step : steps)
			{
				// The limit of 3 keeps a value that contains colons whole, for example
				// "text:1:a:b" gives "a:b". It also keeps the empty value of "connect:". "show",
				// and any unknown step, has one part and falls to default.
				String[] part = step.split(":", 3);
				switch (part[0])
				{
					case "start":
						// the program's main class is in the unnamed package
						Class.forName("CSSDriver").getMethod("main", String[].class).invoke(null, (Object) new String[0]);
						break;
					case "connect":
						connect(part[1]);
						break;
					case "menu":
					case "button":
						// invokeLater, so a click that opens a modal dialog does not block this
						// thread. The 500 ms sleep gives the click time to take effect.
						SwingUtilities.invokeLater(() -> find(part[1], "menu".equals(part[0])).doClick());
						Thread.sleep(500);
						break;
					case "text":
						// N counts the awaited window's text components in the depth-first order
						// that all returns.
						SwingUtilities.invokeAndWait(() -> all(c_oWindow, JTextComponent.class).get(Integer.parseInt(part[1])).setText(part[2]));
						break;
					case "combo":
						SwingUtilities.invokeAndWait(() -> all(c_oWindow, JComboBox.class).get(Integer.parseInt(part[1])).setSelectedItem(part[2]));
						break;
					case "await":
						await(part[1]);
						break;
					case "wait":
						Thread.sleep(Long.parseLong(part[1]));
						break;
					default:
						SwingUtilities.invokeAndWait(Program::show);
						break;
				}
			}
			// Ends the JVM even though Swing threads are still running, which closes the output
			// that run reads to its end.
			System.exit(0);
		}

		private static void connect(String address) throws Exception
		{
			// as the program's start makes them: its common properties and its protocol multiplexer
			EngineUtilities.loadPropertiesFile("common.properties");
			ProtocolMultiplexer.setCoreProtocolMultiplexer(new ProtocolMultiplexer());
			try
			{
				ConnectionService.connect("ethernet", "ISR", "9600", "COM1", address);
				System.out.println("CONNECTED " + DeviceInterfaceFactory.getCurrentDeviceName() + " " + ConnectionService.getIPAddress());
			}
			catch (CSSException e)
			{
				// The refusal is printed as the exception's message, as the tests expect it.
				System.out.println("REFUSED " + e.getMessage());
			}
		}

		private static void await(String title) throws Exception
		{
			Window found = null;
			// Polls up to 300 times at 100 ms each, about 30 s, and keeps the last matching
			// dialog. If none is found, c_oWindow becomes null and only "TITLE:" is printed.
			for (int i = 0; i < 300 && null == found; i++)
			{
				Thread.sleep(100);
				for (Window window : Window.getWindows())
				{
					if (window.isShowing() && window instanceof Dialog && title.equals(((Dialog) window).getTitle()))
					{
						found = window;
					}
				}
			}
			c_oWindow = found;
			StringBuilder texts = new StringBuilder(title + ":");
			String separator = " ";
			// Skips labels with empty or null text. The result reads, for example, "Error: A | B".
			for (JLabel label : all(found, JLabel.class))
			{
				if (null != label.getText() && 0 < label.getText().length())
				{
					texts.append(separator).append(label.getText());
					separator = " | ";
				}
			}
			System.out.println(texts);
		}

		private static void show()
		{
			UIWindow window = EngineUtilities.getMainApplicationWindow();
			Set<String> enabled = new TreeSet<String>();
			for (Component component : all(window, Component.class))
			{
				String text = (component instanceof AbstractButton) ? ((AbstractButton) component).getText()
					: (component instanceof JLabel) ? ((JLabel) component).getText() : null;
				// The whole text must match one of the four names. TreeSet sorts them, so the
				// printed set has a fixed order such as [Device Info, Disconnect, SNMPv1].
				if (component.isEnabled() && null != text && text.matches("Disconnect|Device Info|SNMPv1|SNMPv3"))
				{
					enabled.add(text);
				}
			}
			Set<String> dialogs = new TreeSet<String>();
			for (Window shown : Window.getWindows())
			{
				if (shown.isShowing() && shown instanceof Dialog)
				{
					dialogs.add(((Dialog) shown).getTitle());
				}
			}
			System.out.println("TITLE " + ((Frame) window).getTitle());
			System.out.println("ENABLED " + enabled);
			System.out.println("DIALOGS " + dialogs);
		}

		/** The showing button (or menu item) with the text, the last made first. */
		private static AbstractButton find(String text, boolean menuItem)
		{
			// Scans from the end of getWindows' array, so a later entry wins over an earlier one
			// with the same text.
			Window[] windows = Window.getWindows();
			for (int i = windows.length - 1; i >= 0; i--)
			{
				List<Component> roots = new ArrayList<Component>(List.of(windows[i]));
				if (windows[i] instanceof Frame && null != ((javax.swing.JFrame) windows[i]).getJMenuBar())
				{
					roots.add(((javax.swing.JFrame) windows[i]).getJMenuBar());
				}
				for (Component root : roots)
				{
					for (AbstractButton button : all(root, AbstractButton.class))
					{
						// Menu steps match only menu items and button steps only other buttons, so
						// a dialog's OK never matches a menu item of that name. The window must
						// also be showing.
						if (windows[i].isShowing() && text.equals(button.getText()) && menuItem == button instanceof JMenuItem)
						{
							return button;
						}
					}
				}
			}
			// When called through invokeLater, this is thrown on the event thread and does not
			// stop main.
			throw new IllegalStateException("no " + text);
		}

		/**
		 * Depth-first, with each component listed before its children. A JMenu's items are reached
		 * through getMenuComponents, because they sit in its popup menu and not among its
		 * children.
		 */
		private static <T extends Component> List<T> all(Component component, Class<T> type)
		{
			List<T> found = new ArrayList<T>();
			if (type.isInstance(component))
			{
				found.add(type.cast(component));
			}
			Component[] children = (component instanceof javax.swing.JMenu) ? ((javax.swing.JMenu) component).getMenuComponents()
				: (component instanceof Container) ? ((Container) component).getComponents() : new Component[0];
			for (Component child : children)
			{
				found.addAll(all(child, type));
			}
			return found;
		}
	}
}
