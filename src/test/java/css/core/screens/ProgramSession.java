package css.core.screens;

import static org.junit.Assert.assertTrue;

import css.core.appservices.cs.ConnectionInfoObject;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.stream.Stream;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.SwingUtilities;

import org.junit.rules.TemporaryFolder;

import pnm.util.EngineUtilities;

/**
 * The program as its user runs it beside the device stand-in (a device.DeviceRule of the test), for
 * the tests of the device jobs: a JVM of its own, working in a copy of the data folder the build
 * makes (target/data), its SNMP sent to the stand-in's port, in which the program starts
 * (CSSDriver.main); the job (a main) then connects over Ethernet, chooses menu items and drives the
 * windows, and prints "@name=value" lines that the test reads back.
 */
public final class ProgramSession
{
	private static final String REPORT = "@";

	private ProgramSession()
	{
	}

	/** Runs the job's main and gives back what it reported, in order; the job must end well. */
	public static Map<String, String> run(TemporaryFolder temp, Class<?> job, String... options) throws Exception
	{
		File data = temp.newFolder("data");
		Path source = new File("target/data").toPath();
		try (Stream<Path> files = Files.walk(source))
		{
			for (Path file : (Iterable<Path>) files::iterator)
			{
				Files.copy(file, data.toPath().resolve(source.relativize(file).toString()), StandardCopyOption.REPLACE_EXISTING);
			}
		}
		List<String> command = new ArrayList<String>();
		command.add(new File(System.getProperty("java.home"), "bin/java").getPath());
		command.add("--add-exports");
		command.add("java.desktop/sun.awt=ALL-UNNAMED");
		command.add("-Dpnm.snmp.port=" + System.getProperty("pnm.snmp.port"));
		// The options go before the class name, so the JVM takes them as its own options.
		command.addAll(List.of(options));
		command.add("-cp");
		command.add(System.getProperty("java.class.path"));
		command.add(job.getName());
		Process process = new ProcessBuilder(command).directory(data).redirectErrorStream(true).start();
		Map<String, String> reports = new LinkedHashMap<String, String>();
		StringBuilder output = new StringBuilder();
		// The output is read to its end before waiting, so the job never blocks on a full pipe.
		try (BufferedReader out = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8)))
		{
			for (String line = out.readLine(); null != line; line = out.readLine())
			{
				output.append(line).append('\n');
				if (line.startsWith(REPORT) && line.contains("="))
				{
					// The name sits between "@" and the first "=", and escaped line breaks are
					// restored. A repeated name takes the later value but keeps its first place.
					reports.put(line.substring(1, line.indexOf('=')), line.substring(line.indexOf('=') + 1).replace("\\n", "\n"));
				}
			}
		}
		finally
		{
			// Waits even when reading fails, for at most 60 s.
			assertTrue(process.waitFor(60, TimeUnit.SECONDS));
		}
		// On failure the message holds the whole output, including any trace the job printed.
		assertTrue(output.toString(), 0 == process.exitValue());
		return reports;
	}

	/**
	 * In the job's JVM: starts the program and connects over Ethernet as the user does (Tools,
	 * Connection Configuration, Connect), with the connection settings the data folder holds; to a
	 * device that answers SNMPv3 only, with the MotoCSS passphrases given.
	 */
	public static void startAndConnect(String... passphrases) throws Exception
	{
		// the program's main class is in the unnamed package
		Class.forName("CSSDriver").getMethod("main", String[].class).invoke(null, (Object) new String[0]);
		menu("Connection Configuration...");
		JDialog connection = SwingDriver.dialog("Connection Configuration");
		SwingDriver.press(SwingDriver.button(connection, "Connect"));
		if (0 < passphrases.length)
		{
			// Passphrases are either none or two: authentication, then privacy.
			signIn(passphrases[0], passphrases[1]);
		}
		SwingDriver.answer(JOptionPane.OK_OPTION);
		// Connected means the dialog has closed and the connection state is 1.
		SwingDriver.waitUntil("the connection", () -> !connection.isShowing() && 1 == ConnectionInfoObject.getConnectionState());
	}

	/** Answers the SNMPv3 passphrase prompt that shows, AuthPriv with these passphrases. */
	public static void signIn(String authentication, String privacy) throws Exception
	{
		JDialog prompt = SwingDriver.dialog("SNMPv3 Passphrase Prompt");
		JPasswordField auth = SwingDriver.find(prompt, JPasswordField.class, f -> true);
		// The privacy field is whichever password field is not the authentication one.
		JPasswordField priv = SwingDriver.find(prompt, JPasswordField.class, f -> f != auth);
		SwingDriver.onEdt(() -> {
			SwingDriver.find(prompt, JComboBox.class, c -> true).setSelectedItem("AuthPriv");
			auth.setText(authentication);
			priv.setText(privacy);
			return null;
		});
		SwingDriver.press(SwingDriver.button(prompt, "Ok"));
	}

	/**
	 * Chooses the menu item with this label, as a click does, without waiting for what it opens;
	 * first waits, as a user must, until no operation locks the main window.
	 */
	public static void menu(String label) throws Exception
	{
		// A visible glass pane is how the main window shows that it is locked.
		SwingDriver.waitUntil("the main window's unlock", () -> !EngineUtilities.getMainApplicationWindow().getGlassPane().isVisible());
		JMenuItem item = SwingDriver.onEdt(() -> {
			JMenuBar bar = EngineUtilities.getMainApplicationWindow().getJMenuBar();
			for (int i = 0; i < bar.getMenuCount(); i++)
			{
				JMenu menu = bar.getMenu(i);
				for (int j = 0; j < menu.getItemCount(); j++)
				{
					// getItem is null for separators.
					if (null != menu.getItem(j) && label.equals(menu.getItem(j).getText()))
					{
						return menu.getItem(j);
					}
				}
			}
			return null;
		});
		assertTrue("menu item " + label, null != item && item.isEnabled());
		// Queued, so a modal window opened by the item does not block this thread.
		SwingUtilities.invokeLater(() -> item.doClick());
	}

	/** Reports a value to the test. */
	public static void report(String name, Object value)
	{
		// Line breaks are escaped so each report stays on one line; run turns them back.
		System.out.println(REPORT + name + "=" + String.valueOf(value).replace("\n", "\\n"));
		System.out.flush();
	}

	/** Runs the job's steps, then ends the JVM: 0 when they went through, 1 (with the cause) when not. */
	public static void steps(Steps steps)
	{
		int status = 0;
		try
		{
			steps.run();
		}
		catch (Throwable e)
		{
			StringWriter trace = new StringWriter();
			e.printStackTrace(new PrintWriter(trace));
			// Printed to standard output so the trace reaches the test's failure message.
			System.out.println(trace);
			status = 1;
		}
		System.out.flush();
		// halt ends the JVM at once, whatever windows or threads the program still has, and skips
		// shutdown hooks.
		Runtime.getRuntime().halt(status);
	}

	/** A job's steps. */
	public interface Steps
	{
		void run() throws Exception;
	}
}
