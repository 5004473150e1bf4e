package css.core.appservices.fas;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import css.core.util.CSSUtilities;
import css.core.util.lock.FileInstanceLocker;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.io.File;
import java.io.RandomAccessFile;
import java.nio.channels.FileLock;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.stream.Stream;
import java.util.zip.CRC32;

import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.Assume;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import pnm.config.configwindow.XWindow;
import pnm.ui.ConfigFrame;
import pnm.util.EngineUtilities;
import pnm.util.path.PathConstants;

/**
 * The archive jobs as a user runs them: the program started (CSSDriver.main in a JVM of its own,
 * working in a copy of the data folder the build makes, target/data), File menu items chosen,
 * its dialogs answered (file chooser, properties screen, confirmations) and its configuration
 * windows edited. Each job runs in its own program (Program), which fails on the first check
 * that does not hold.
 */
public class ArchiveJobsTest
{
	@Rule
	public TemporaryFolder m_oTemp = new TemporaryFolder();

	/** The archive that each job starts from. */
	private static File c_oArchive;

	/**
	 * 180000 ms bounds the whole job. awaitCondition and awaitEnd have no limit of their own.
	 */
	@Test(timeout = 180000)
	public void saveAsThenOpenKeepsTheEdit() throws Exception
	{
		run("saveAsThenOpen");
	}

	@Test(timeout = 180000)
	public void saveAsOntoABusyArchive() throws Exception
	{
		run("saveAsOntoBusy");
	}

	@Test(timeout = 180000)
	public void propertiesThenReport() throws Exception
	{
		run("propertiesAndReport");
	}

	@Test(timeout = 180000)
	public void closeAsksBeforeAnEditIsLost() throws Exception
	{
		run("closeWithAnEdit");
	}

	/** Runs the job in a program of its own; it ends with 0 when every check holds. */
	private void run(String job) throws Exception
	{
		// Skipped, not failed, where no display can open the program's windows.
		Assume.assumeFalse("needs a display", GraphicsEnvironment.isHeadless());
		File data = m_oTemp.newFolder("data");
		Path source = new File("target/data").toPath();
		try (Stream<Path> files = Files.walk(source))
		{
			for (Path file : (Iterable<Path>) files::iterator)
			{
				// The walk yields the source folder first, mapped to data itself, so each folder
				// exists before its files are copied. REPLACE_EXISTING lets that first copy land
				// on the folder newFolder already made.
				Files.copy(file, data.toPath().resolve(source.relativize(file).toString()), StandardCopyOption.REPLACE_EXISTING);
			}
		}
		File archive = new File(m_oTemp.getRoot(), "first.cpl");
		ArchiveFixture.write(archive);
		List<String> command = new ArrayList<String>();
		// The test's own JVM and class path, so the child can load Program and the jobs.
		command.add(new File(System.getProperty("java.home"), "bin/java").getPath());
		// java.desktop does not export sun.awt; this lets class-path code use it.
		command.add("--add-exports");
		command.add("java.desktop/sun.awt=ALL-UNNAMED");
		command.add("-cp");
		command.add(System.getProperty("java.class.path"));
		command.add(Program.class.getName());
		command.add(job);
		command.add(archive.getPath());
		// Run in the copied data folder so the program's relative paths resolve there. stderr is
		// merged so a single read drains everything and the child cannot block on a full pipe.
		Process program = new ProcessBuilder(command).directory(data).redirectErrorStream(true).start();
		// Read to the end before waitFor. The output becomes the failure message.
		String output = new String(program.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		assertEquals(output, 0, program.waitFor());
	}

	/** The program as its user drives it through one job: CSSDriver.main, then the job. */
	public static class Program
	{
		public static void main(String[] args)
		{
			try
			{
				// Set in the child JVM, which is where the jobs run.
				c_oArchive = new File(args[1]);
				// The program's main class is in the default package.
				Class.forName("CSSDriver").getMethod("main", String[].class).invoke(null, (Object) new String[0]);
				// args[0] must name a static no-argument method of this class.
				ArchiveJobsTest.class.getDeclaredMethod(args[0]).invoke(null);
				// An explicit exit, because the AWT threads would keep the JVM alive after the
				// job.
				System.exit(0);
			}
			catch (Throwable e)
			{
				// The trace reaches run() through the merged output and shows as the assertion
				// message.
				e.printStackTrace();
				System.exit(1);
			}
		}
	}

	/** Open, edit a field (its computed field follows), Save As, Close, Open the new archive: the edit is there. */
	static void saveAsThenOpen() throws Exception
	{
		open(c_oArchive);
		onEventThread(() -> {
			ConfigFrame.showWindow("isr_channel");
			JTextField tx = (JTextField) find(frame("isr_channel"), JTextField.class, "brExciterTxFreq");
			tx.setText("852.0125");
			// Fires the field's action listeners as Enter would, so the value is committed and its
			// computed field updates.
			tx.postActionEvent();
			return null;
		});
		// Here 852.0125 gives 807.0125.
		assertEquals("807.0125", CSSUtilities.getField("isr_channel", "brReceiverRxFreq").get_current_value());

		File saved = new File(c_oArchive.getParentFile(), "saved.cpl");
		menu("Save_As");
		// A dialog with OK comes before the file chooser.
		press(awaitDialog("OK"), "OK");
		choose(saved);
		awaitEnd("save as");
		menu("Close");
		awaitEnd("close");
		assertFalse(XWindow.getInstances().hasMoreElements());

		open(saved);
		// Read after reopening, so this checks what was saved, not the values still in memory.
		assertEquals("852.0125", CSSUtilities.getField("isr_channel", "brExciterTxFreq").get_current_value());
		assertEquals("807.0125", CSSUtilities.getField("isr_channel", "brReceiverRxFreq").get_current_value());
	}

	/** File > Close of a configuration with an edit not saved asks first: No keeps it open, Yes closes it. */
	static void closeWithAnEdit() throws Exception
	{
		open(c_oArchive);
		onEventThread(() -> {
			ConfigFrame.showWindow("isr_channel");
			JTextField tx = (JTextField) find(frame("isr_channel"), JTextField.class, "brExciterTxFreq");
			tx.setText("852.0125");
			tx.postActionEvent();
			return null;
		});
		menu("Close");
		Window question = awaitDialog("No");
		// The labels' joined text is compared exactly; any change to the message fails here.
		assertEquals("The configuration has changes that are not saved. Do you want to close it and lose them?", text(question));
		press(question, "No");
		awaitEnd("close");
		assertEquals("852.0125", CSSUtilities.getField("isr_channel", "brExciterTxFreq").get_current_value());

		menu("Close");
		press(awaitDialog("Yes"), "Yes");
		awaitEnd("close");
		assertFalse(XWindow.getInstances().hasMoreElements());
	}

	/** Save As onto an archive that exists asks first (-123); one that another instance holds is left as it is (-128). */
	static void saveAsOntoBusy() throws Exception
	{
		File busy = new File(c_oArchive.getParentFile(), "busy.cpl");
		Files.copy(c_oArchive.toPath(), busy.toPath(), StandardCopyOption.REPLACE_EXISTING);
		byte[] before = Files.readAllBytes(busy.toPath());
		open(c_oArchive);
		CRC32 crc = new CRC32();
		// Must match the name FileInstanceLocker builds (CRC32 of the canonical path with '/' and
		// '\' as '_'), or the program would not see this lock.
		crc.update(busy.getCanonicalPath().replace('/', '_').replace('\\', '_').getBytes());
		File lockFile = new File(FileInstanceLocker.getResourcesDir() + crc.getValue() + FileInstanceLocker.getLockFileExtension());
		// Held for the whole Save As and released when the try ends.
		try (RandomAccessFile other = new RandomAccessFile(lockFile, "rw"); FileLock lock = other.getChannel().lock())
		{
			menu("Save_As");
			press(awaitDialog("OK"), "OK");
			choose(busy);
			Window confirm = awaitDialog("Yes");
			assertEquals("The file already exists. Do you want to replace it?", text(confirm));
			press(confirm, "Yes");
			Window error = awaitDialog("OK");
			assertEquals("The file is in use by another instance of the program. Choose another file.", text(error));
			press(error, "OK");
			awaitEnd("save as");
		}
		// The refused Save As must leave the file's bytes unchanged.
		assertArrayEquals(before, Files.readAllBytes(busy.toPath()));
	}

	/**
	 * Print Report with nothing loaded gives the code's message; Properties shows the archive's
	 * device and metadata version; Print Report writes the loaded windows' fields.
	 */
	static void propertiesAndReport() throws Exception
	{
		menu("Report");
		Window nothing = awaitDialog("OK");
		// With no archive open, Report shows only this message.
		assertEquals("Read the configuration from a device or open an archive first.", text(nothing));
		press(nothing, "OK");
		awaitEnd("report");

		open(c_oArchive);
		menu("Properties");
		Window properties = awaitDialog("OK");
		// Device type, metadata version and an empty third field, in component order.
		assertEquals("[ISR, " + ArchiveFixture.METADATA_VERSION + ", ]", texts(properties).toString());
		press(properties, "OK");
		awaitEnd("properties");

		File report = new File(PathConstants.CSS_TEMPDIR_CHAIN.toString(), "param.html");
		// Removes an earlier report so the wait below cannot be met by a stale file.
		report.delete();
		menu("Report");
		Window screens = awaitDialog("Select All");
		press(screens, "Select All");
		// Button texts are matched with equals, padding spaces included.
		press(screens, "   View   ");
		// Waits until the end marker is written. An absent or unreadable file reads as empty, so
		// polling continues.
		awaitCondition(() -> report.isFile() && new String(read(report), StandardCharsets.ISO_8859_1).contains("The End"));
		// the printing path answers (no printer here); its messages are closed, then the screen
		for (Window dialog; null != (dialog = dialog("OK", 2000)); press(dialog, "OK"))
		{
		}
		// The screen may already have closed; Cancel is pressed only if it still shows.
		if (screens.isShowing())
		{
			press(screens, "  Cancel  ");
		}
		awaitEnd("report");
		String html = new String(read(report), StandardCharsets.ISO_8859_1);
		assertTrue(html, html.contains("WINDOW NAME = Channel"));
		// 851.0125 is the field's default, since the fixture archive has no parameter file.
		assertTrue(html, html.contains("<p>Exciter TX Frequency (MHz) = 851.0125</p>"));
		assertTrue(html, html.contains("<p>Auto Calculate RX Frequency = Enabled</p>"));
		assertTrue(html, html.contains("<p>DNS Server Address = 192.0.2.53</p>"));
	}

	/** File > Open of the archive, its properties screen confirmed. */
	private static void open(File archive) throws Exception
	{
		menu("Open");
		choose(archive);
		press(awaitDialog("OK"), "OK");
		awaitEnd("open");
		assertTrue(CSSUtilities.getOpenFromArchiveFlag());
	}

	private static void menu(final String id) throws Exception
	{
		onEventThread(() -> {
			// Items are matched by component name, not by text, and every match is clicked.
			List<JMenuItem> items = all(EngineUtilities.getMainApplicationWindow().getJMenuBar(), JMenuItem.class);
			for (JMenuItem item : items)
			{
				if (id.equals(item.getName()))
				{
					item.doClick();
				}
			}
			return null;
		});
	}

	/** Picks the file in the file chooser that shows. */
	private static void choose(final File file) throws Exception
	{
		// Polls until a chooser shows. The event-thread call may return null while none does.
		awaitCondition(() -> null != onEventThread(() -> chooser()));
		onEventThread(() -> {
			JFileChooser chooser = chooser();
			chooser.setSelectedFile(file);
			chooser.approveSelection();
			return null;
		});
	}

	private static JFileChooser chooser()
	{
		for (Window window : Window.getWindows())
		{
			// Only the first showing dialog that holds a chooser is used.
			if (window.isShowing() && window instanceof Dialog && false == all(window, JFileChooser.class).isEmpty())
			{
				return all(window, JFileChooser.class).get(0);
			}
		}
		return null;
	}

	/** The dialog that shows a button with the text, waited for. */
	private static Window awaitDialog(String button) throws Exception
	{
		// Waits up to 30 s, then fails, naming the button.
		Window dialog = dialog(button, 30000);
		assertTrue("no dialog with " + button, null != dialog);
		return dialog;
	}

	private static Window dialog(final String button, long timeout) throws Exception
	{
		// Polls every 100 ms and gives null once the time is up, which lets the report job stop
		// closing dialogs.
		for (long end = System.currentTimeMillis() + timeout; System.currentTimeMillis() < end; Thread.sleep(100))
		{
			Window dialog = onEventThread(() -> {
				for (Window window : Window.getWindows())
				{
					if (window.isShowing() && window instanceof Dialog && null != find(window, AbstractButton.class, button))
					{
						return window;
					}
				}
				return null;
			});
			if (null != dialog)
			{
				return dialog;
			}
		}
		return null;
	}

	/** Presses the dialog's button; what it opens (a modal dialog) does not hold the caller. */
	private static void press(final Window dialog, final String button)
	{
		// Clicked later on the event thread. Callers see its effect through awaitDialog or
		// awaitEnd.
		SwingUtilities.invokeLater(() -> ((AbstractButton) find(dialog, AbstractButton.class, button)).doClick());
	}

	/** The texts of the dialog's labels, joined. */
	private static String text(final Window dialog) throws Exception
	{
		return onEventThread(() -> {
			StringBuilder text = new StringBuilder();
			for (JLabel label : all(dialog, JLabel.class))
			{
				// A null text counts as empty. Labels are joined without a separator, so a message
				// split over labels compares as one string.
				text.append(null == label.getText() ? "" : label.getText());
			}
			return text.toString();
		});
	}

	private static List<String> texts(final Window dialog) throws Exception
	{
		return onEventThread(() -> {
			List<String> texts = new ArrayList<String>();
			for (JTextComponent field : all(dialog, JTextComponent.class))
			{
				texts.add(field.getText());
			}
			return texts;
		});
	}

	/** Waits until the menu command's handler thread has ended. */
	private static void awaitEnd(final String command) throws Exception
	{
		awaitCondition(() -> {
			for (Thread thread : Thread.getAllStackTraces().keySet())
			{
				// The command's handler thread must carry exactly this name. When none of that
				// name is alive, including before one has started, this returns at once.
				if (command.equals(thread.getName()) && thread.isAlive())
				{
					return false;
				}
			}
			return true;
		});
	}

	private static void awaitCondition(Callable<Boolean> condition) throws Exception
	{
		// No limit of its own; the test's timeout ends a wait that never holds.
		while (false == condition.call())
		{
			Thread.sleep(100);
		}
	}

	private static Component frame(String windowName)
	{
		for (Component frame : all(EngineUtilities.getMainApplicationWindow(), ConfigFrame.class))
		{
			if (windowName.equals(frame.getName()))
			{
				return frame;
			}
		}
		return null;
	}

	private static Component find(Component root, Class<? extends Component> type, String nameOrText)
	{
		for (Component component : all(root, type))
		{
			// A name match works for any component; a text match only for buttons.
			if (nameOrText.equals(component.getName())
				|| (component instanceof AbstractButton && nameOrText.equals(((AbstractButton) component).getText())))
			{
				return component;
			}
		}
		return null;
	}

	private static <T> List<T> all(Component root, Class<T> type)
	{
		List<T> found = new ArrayList<T>();
		if (type.isInstance(root))
		{
			found.add(type.cast(root));
		}
		// A JMenu keeps its items in its popup, not among its own components, so they are walked
		// separately.
		if (root instanceof javax.swing.JMenu)
		{
			for (Component item : ((javax.swing.JMenu) root).getMenuComponents())
			{
				found.addAll(all(item, type));
			}
		}
		if (root instanceof Container)
		{
			for (Component child : ((Container) root).getComponents())
			{
				found.addAll(all(child, type));
			}
		}
		return found;
	}

	private static byte[] read(File file)
	{
		try
		{
			return Files.readAllBytes(file.toPath());
		}
		catch (java.io.IOException e)
		{
			// A missing or unreadable file reads as empty, never as an error.
			return new byte[0];
		}
	}

	private static <T> T onEventThread(final Callable<T> task) throws Exception
	{
		final List<T> result = new ArrayList<T>();
		final Exception[] failure = new Exception[1];
		// Waits for the task; an exception is carried back and rethrown on the caller's thread.
		SwingUtilities.invokeAndWait(() -> {
			try
			{
				result.add(task.call());
			}
			catch (Exception e)
			{
				failure[0] = e;
			}
		});
		if (null != failure[0])
		{
			throw failure[0];
		}
		// The list holds exactly one result, which may be null.
		return result.get(0);
	}
}
