/*
 * Runs the program's start in a child JVM, working in a copy of target/data, and checks it from
 * the parent through two pipes. The child (Program) prints status lines and then "READY", and
 * blocks on its standard input. The parent reads those lines, starts a second instance that must
 * refuse to run, and then writes a line that makes the child close its main window. Last, it
 * checks the exit code, the lock file and window.properties. The parent's read of "READY" must
 * come before it writes "close", since the child reads its input only after printing.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.GraphicsEnvironment;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Stream;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import org.junit.Assume;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import pnm.ui.UIWindow;
import pnm.util.EngineUtilities;

/**
 * The start job as the program joins it: CSSDriver.main in a JVM of its own, working in a copy of
 * the data folder the build makes (target/data). The main window shows its menus, a menu item
 * reaches its handler, a second start while it runs ends with -2, and closing the window ends the
 * program cleanly: window properties saved, instance lock released.
 */
public class CSSDriverStartTest
{
	@Rule
	public TemporaryFolder m_oTemp = new TemporaryFolder();

	@Test(timeout = 180000)
	public void startChooseMenuItemAndClose() throws Exception
	{
		// A headless JVM skips the test instead of failing it, since the child opens a real
		// window.
		Assume.assumeFalse("needs a display", GraphicsEnvironment.isHeadless());
		File data = m_oTemp.newFolder("data");
		Path source = new File("target/data").toPath();
		// Files.walk lists each directory before its contents, so every target folder is made
		// before its files are copied. The root relativizes to "" and resolves to the empty data
		// folder, which REPLACE_EXISTING lets it copy over.
		try (Stream<Path> files = Files.walk(source))
		{
			for (Path file : (Iterable<Path>) files::iterator)
			{
				Files.copy(file, data.toPath().resolve(source.relativize(file).toString()), StandardCopyOption.REPLACE_EXISTING);
			}
		}

		Process first = start(data, Program.class.getName());
		try
		{
			BufferedReader out = new BufferedReader(new InputStreamReader(first.getInputStream(), StandardCharsets.UTF_8));
			List<String> lines = new ArrayList<String>();
			// Stops at "READY" or at the end of the stream. If the child dies early, readLine
			// gives null and the assertions below fail, printing every line it wrote.
			for (String line = out.readLine(); null != line && false == line.equals("READY"); line = out.readLine())
			{
				lines.add(line);
			}
			assertTrue(lines.toString(), lines.contains("SHOWING true"));
			assertTrue(lines.toString(), lines.contains("MENUS File View Tools Security Service Help"));
			assertTrue(lines.toString(), lines.contains("CONTEXT HELP true"));
			assertTrue(new File(data, "locks/css.lck").exists());
			// The child goes on writing after "READY". Discarding the rest keeps a full pipe
			// buffer from blocking it before it can read "close".
			Thread drain = new Thread(() -> {
				try
				{
					out.transferTo(Writer.nullWriter());
				}
				catch (IOException e)
				{
					// the program has ended
				}
			});
			drain.start();

			// The second instance runs CSSDriver directly and headless. Its output is drained to
			// the end so it cannot block on a full pipe.
			Process second = start(data, "CSSDriver", "-Djava.awt.headless=true");
			second.getInputStream().transferTo(OutputStream.nullOutputStream());
			assertTrue(second.waitFor(60, TimeUnit.SECONDS));
			// A -2 exit status can come back as 254. Casting to byte maps 254 back to -2.
			assertEquals(-2, (byte) second.exitValue());

			// Any line ends the child's readLine at its last step. The text itself is not checked.
			first.getOutputStream().write("close\n".getBytes(StandardCharsets.UTF_8));
			first.getOutputStream().flush();
			assertTrue(first.waitFor(60, TimeUnit.SECONDS));
			assertEquals(0, first.exitValue());
			// The lock file checked while the first instance ran must be gone after a clean close.
			assertFalse(new File(data, "locks/css.lck").exists());
			String windowProperties = Files.readString(new File(data, "window.properties").toPath());
			assertFalse(windowProperties, windowProperties.contains("# The main window"));
			assertTrue(windowProperties, windowProperties.contains("css.MainWindowWidth="));
		}
		finally
		{
			// In the finally block, so a failed assertion does not leave the child's window
			// running.
			first.destroyForcibly();
		}
	}

	/**
	 * Uses the same JDK and classpath as the test. Options go before -cp so the JVM reads them,
	 * and not the main class. The data folder is the working directory, so relative paths such as
	 * locks/css.lck resolve inside it. Stderr is merged so one stream carries everything.
	 */
	private static Process start(File data, String mainClass, String... options) throws IOException
	{
		List<String> command = new ArrayList<String>();
		command.add(new File(System.getProperty("java.home"), "bin/java").getPath());
		command.add("--add-exports");
		command.add("java.desktop/sun.awt=ALL-UNNAMED");
		command.addAll(List.of(options));
		command.add("-cp");
		command.add(System.getProperty("java.class.path"));
		command.add(mainClass);
		return new ProcessBuilder(command).directory(data).redirectErrorStream(true).start();
	}

	/** The program as its user drives it: started, a menu item chosen, then its window closed. */
	public static class Program
	{
		public static void main(String[] args) throws Exception
		{
			CSSDriver.main(new String[0]);
			final UIWindow window = EngineUtilities.getMainApplicationWindow();
			SwingUtilities.invokeAndWait(new Runnable()
			{
				@Override
				public void run()
				{
					StringBuilder menus = new StringBuilder("MENUS");
					JMenuBar bar = window.getJMenuBar();
					for (int i = 0; i < bar.getMenuCount(); i++)
					{
						// Menus are identified by their component names, not their displayed text.
						menus.append(' ').append(bar.getMenu(i).getName());
						if ("Help".equals(bar.getMenu(i).getName()))
						{
							for (int j = 0; j < bar.getMenu(i).getItemCount(); j++)
							{
								JMenuItem item = bar.getMenu(i).getItem(j);
								// getItem gives null for separators. Submenus are skipped, so only
								// a plain item named Help_Device_Fields is clicked.
								if (null != item && false == item instanceof JMenu && "Help_Device_Fields".equals(item.getName()))
								{
									item.doClick();
								}
							}
						}
					}
					System.out.println("SHOWING " + window.isShowing());
					System.out.println(menus);
				}
			});
			// The item's handler runs on a thread of its own.
			for (int i = 0; i < 100 && false == EngineUtilities.isContextHelpEnable(); i++)
			{
				// Polls up to 100 times at 100 ms each, about ten seconds, then prints the state
				// either way.
				Thread.sleep(100);
			}
			System.out.println("CONTEXT HELP " + EngineUtilities.isContextHelpEnable());
			System.out.println("READY");
			System.out.flush();
			// Blocks until the parent writes a line or closes the pipe.
			new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8)).readLine();
			SwingUtilities.invokeLater(new Runnable()
			{
				@Override
				public void run()
				{
					// Sends the closing event the window gets when a user closes it, on the event
					// thread. main returns right after scheduling it.
					window.dispatchEvent(new WindowEvent(window, WindowEvent.WINDOW_CLOSING));
				}
			});
		}
	}
}
