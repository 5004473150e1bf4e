package css.core.screens.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import css.core.appservices.cs.ConnectionInfoObject;
import css.core.appservices.fas.ArchiveFixture;
import css.core.operationhandlers.ReadOperationHandler;
import css.core.operationhandlers.ToolsOperationalHandler;
import css.core.screens.ProgramSession;
import css.core.screens.SwingDriver;
import css.core.util.component.CSSExtendedUIFields;

import java.awt.Container;
import java.awt.GraphicsEnvironment;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Map;
import java.util.Properties;
import java.util.zip.ZipFile;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.junit.Assume;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import org.snmp4j.smi.OID;

import device.DeviceRule;

import pnm.ui.UIWindow;

/**
 * Security, Set Remote Access Login Banner after a Read from the device stand-in: the screen shows
 * the device's login session settings and banner, refuses a login timeout out of its ranges, and
 * OK writes a changed banner, timeout and TELNET state, which a second opening reads back from the
 * device; and after File > Open of an archive, File > Save and File > Write Configuration To Device.
 */
public class RemoteAccessLoginBannerTest
{
	/** nmaTelnetServiceRequestedState, nmaLoginSessionlIdleTimeout and nmaLoginWarningBannerLine1, 2 of the stand-in. */
	private static final OID TELNET_REQUESTED = new OID("1.3.6.1.4.1.161.3.5.13.2.3.0");
	private static final OID IDLE_TIMEOUT = new OID("1.3.6.1.4.1.161.3.5.13.2.23.0");
	private static final OID BANNER_LINE_1 = new OID("1.3.6.1.4.1.161.3.5.13.3.1.2.1");
	private static final OID BANNER_LINE_2 = new OID("1.3.6.1.4.1.161.3.5.13.3.1.2.2");

	@Rule
	public DeviceRule m_oDevice = new DeviceRule("ISR", false);

	@Rule
	public TemporaryFolder m_oTemp = new TemporaryFolder();

	@Test(timeout = 300000)
	public void showsAndWritesTheDevicesSettingsAfterARead() throws Exception
	{
		Assume.assumeFalse("needs a display", GraphicsEnvironment.isHeadless());
		// Job.cache copies the files the device serves from under this root.
		Map<String, String> reports = ProgramSession.run(m_oTemp, Job.class, "-Ddevice.root=" + m_oDevice.getDevice().getRoot().getAbsolutePath());
		// Reports come as timeout|banner text.
		assertEquals("0|Warning: This is a monitored computer system.\nUnauthorized use of this device is prohibited.", reports.get("device"));
		assertEquals("The remote access configuration has values that are not valid.", reports.get("timeout 100"));
		// Values written by OK and read back by the second opening.
		assertEquals("600|Warning: This is a monitored computer system.\nAuthorized staff only.", reports.get("device again"));
		assertEquals(600, m_oDevice.getDevice().getState().get(IDLE_TIMEOUT).toInt());
		assertEquals("Authorized staff only.", m_oDevice.getDevice().getState().get(BANNER_LINE_2).toString());
		// Set by the Disable press on the TELNET control.
		assertEquals(2, m_oDevice.getDevice().getState().get(TELNET_REQUESTED).toInt());
	}

	/**
	 * After File > Open of an archive, with no connection: the screen shows the archive's copy, a
	 * change that File > Save keeps in the archive's security parameter file, which a second Open
	 * shows; connected, File > Write Configuration To Device sends it to the device.
	 */
	@Test(timeout = 300000)
	public void keepsTheArchivesCopyAndWritesItAfterAnOpen() throws Exception
	{
		Assume.assumeFalse("needs a display", GraphicsEnvironment.isHeadless());
		File cpl = m_oTemp.newFile("banner.cpl");
		ArchiveFixture.write(cpl, "ISR", "isr", "R020.01.000");
		// The property is cleared afterwards so that later tests in this JVM run without it.
		System.setProperty("device.reset.seconds", "1");
		try
		{
			Map<String, String> reports = ProgramSession.run(m_oTemp, ArchiveJob.class, "-Darchive=" + cpl.getAbsolutePath());
			// an archive without a copy: the screen's defaults
			assertTrue(reports.get("archive").startsWith("0|Warning: This is a monitored computer system.\nIllegal"));
			// Shown after Save and a second Open, although the screen was left with Cancel.
			assertEquals("300|Archived banner line.", reports.get("archive again"));
		}
		finally
		{
			System.clearProperty("device.reset.seconds");
		}
		try (ZipFile zip = new ZipFile(cpl))
		{
			Properties saved = new Properties();
			// The archive's security.cp entry holds the saved values as Java properties.
			saved.load(zip.getInputStream(zip.getEntry("security.cp")));
			assertEquals("300", saved.getProperty("m_voLoginTimeout"));
		}
		// After Write Configuration To Device, the device holds the archive's values.
		assertEquals(300, m_oDevice.getDevice().getState().get(IDLE_TIMEOUT).toInt());
		assertEquals("Archived banner line.", m_oDevice.getDevice().getState().get(BANNER_LINE_1).toString());
	}

	/** The user's steps, in the program's JVM. */
	public static class Job
	{
		public static void main(String[] args)
		{
			ProgramSession.steps(() -> {
				// Copied before the program starts. The service jar is stored under the device's
				// version name R020.01.000. The cache paths are relative to the working folder of
				// the program's JVM.
				cache();
				ProgramSession.startAndConnect();
				ProgramSession.menu("Read Configuration From Device");
				// the end of the Read: its security parameters are read after the read flag is set
				SwingDriver.waitUntil("the read", ReadOperationHandler::isReadSuccessful);
				RemoteAccessLoginBannerScreenProxy screen = open();
				ProgramSession.report("device", shown(screen));

				// The fields are private and read by name, so renaming them breaks this test.
				JTextField timeout = SwingDriver.field(screen.m_panRemoteAccess, "m_voLoginTimeout");
				JTextArea banner = SwingDriver.field(screen.m_panLoginBanner, "m_voLoginBanner");
				SwingDriver.onEdt(() -> {
					timeout.setText("100");
					return null;
				});
				// A timeout of 100 is refused with a message and the screen stays open.
				SwingDriver.press(screen.m_butOk);
				ProgramSession.report("timeout 100", SwingDriver.answer(JOptionPane.OK_OPTION));
				CSSExtendedUIFields.UIExtendableButtonPanelType telnet = SwingDriver.field(screen.m_panRemoteAccess, "m_panTelnetAccess");
				// After the refusal the controls come back on; Disable is pressed only after that.
				SwingDriver.waitUntil("the controls after the refusal", () -> SwingDriver.button((Container) telnet.getJComponent(), "Disable").isEnabled());
				// All three changes are made in one task on the event thread.
				SwingDriver.onEdt(() -> {
					timeout.setText("600");
					banner.setText("Warning: This is a monitored computer system.\nAuthorized staff only.");
					SwingDriver.button((Container) telnet.getJComponent(), "Disable").doClick();
					return null;
				});
				SwingDriver.press(screen.m_butOk);
				// The screen closes once the write is done.
				SwingDriver.waitUntil("the write", () -> !screen.isShowing());

				ProgramSession.report("device again", shown(open()));
			});
		}

		/** The metadata and service that the stand-in serves, in the cache, as a first Read leaves them. */
		static void cache() throws Exception
		{
			File served = new File(System.getProperty("device.root"), "css");
			Files.copy(new File(served, "isr_metadata_R020.01.000.zip").toPath(), new File("cache/metadata/isr_metadata_R020.01.000.zip").toPath(),
				StandardCopyOption.REPLACE_EXISTING);
			Files.copy(new File(served, "quantar_service_R05.00.00.jar").toPath(), new File("cache/service/quantar_service_R020.01.000.jar").toPath(),
				StandardCopyOption.REPLACE_EXISTING);
		}

		static RemoteAccessLoginBannerScreenProxy open() throws Exception
		{
			ProgramSession.menu("Set Remote Access Login Banner...");
			JDialog window = SwingDriver.dialog("Remote Access/Login Banner");
			SwingDriver.waitUntil("the device's values", () -> {
				try
				{
					// field throws checked exceptions, which a Supplier cannot, so they are
					// wrapped below.
					return Boolean.TRUE == SwingDriver.field(ToolsOperationalHandler.getRemoteAccessLoginBanner().m_panGui, "m_bParametersRead");
				}
				catch (Exception e)
				{
					throw new IllegalStateException(e);
				}
			});
			// The proxy is looked up only after the values are read.
			return SwingDriver.find(window, RemoteAccessLoginBannerScreenProxy.class, s -> true);
		}

		static String shown(RemoteAccessLoginBannerScreenProxy screen) throws Exception
		{
			JTextField timeout = SwingDriver.field(screen.m_panRemoteAccess, "m_voLoginTimeout");
			return SwingDriver.onEdt(() -> timeout.getText() + "|" + screen.m_panLoginBanner.getLoginBannerText());
		}
	}

	/** The user's steps after an Open, in the program's JVM. */
	public static class ArchiveJob
	{
		public static void main(String[] args)
		{
			ProgramSession.steps(() -> {
				File cpl = new File(System.getProperty("archive"));
				// Starts the program through CSSDriver's main, found by name, and without
				// connecting, because Open needs no device.
				Class.forName("CSSDriver").getMethod("main", String[].class).invoke(null, (Object) new String[0]);
				openArchive(cpl);
				RemoteAccessLoginBannerScreenProxy screen = Job.open();
				ProgramSession.report("archive", Job.shown(screen));
				JTextField timeout = SwingDriver.field(screen.m_panRemoteAccess, "m_voLoginTimeout");
				JTextArea banner = SwingDriver.field(screen.m_panLoginBanner, "m_voLoginBanner");
				SwingDriver.onEdt(() -> {
					timeout.setText("300");
					banner.setText("Archived banner line.");
					return null;
				});
				// Cancel, yet the later Save still keeps 300 and the new banner, as the second
				// Open shows.
				SwingDriver.press(screen.m_butCancel);
				SwingDriver.waitUntil("the screen's close", () -> !screen.isShowing());
				ProgramSession.menu("Save");
				// Save asks for its properties to be confirmed first.
				SwingDriver.press(SwingDriver.button(SwingDriver.dialog("Properties"), "OK"));
				ended("save");
				// Close, so that the second Open reads the saved file again.
				ProgramSession.menu("Close");
				ended("close");

				openArchive(cpl);
				RemoteAccessLoginBannerScreenProxy again = Job.open();
				ProgramSession.report("archive again", Job.shown(again));
				SwingDriver.press(again.m_butCancel);
				SwingDriver.waitUntil("the screen's close", () -> !again.isShowing());

				ProgramSession.menu("Connection Configuration...");
				SwingDriver.press(SwingDriver.button(SwingDriver.dialog("Connection Configuration"), "Connect"));
				// Connecting shows a message that has to be closed.
				SwingDriver.answer(JOptionPane.OK_OPTION);
				// Waits for connection state 1.
				SwingDriver.waitUntil("the connection", () -> 1 == ConnectionInfoObject.getConnectionState());
				ProgramSession.menu("Write Configuration To Device");
				// Confirms the write.
				SwingDriver.answer(JOptionPane.YES_OPTION);
				// the device's reset, which follows the sets
				SwingDriver.answer(JOptionPane.OK_OPTION);
				// The status bar's private label, read by name.
				JLabel status = SwingDriver.field(UIWindow.getPrimaryWindow().getStatusBar(), "m_oText");
				SwingDriver.waitUntil("the device after its reset", () -> "Device is restarted successfully".equals(status.getText()));
			});
		}

		/** File > Open of the archive, chosen in the file chooser, its properties confirmed. */
		private static void openArchive(File cpl) throws Exception
		{
			ProgramSession.menu("Open...");
			JFileChooser chooser = SwingDriver.find(SwingDriver.dialogWith(JFileChooser.class), JFileChooser.class, c -> true);
			SwingDriver.onEdt(() -> {
				chooser.setSelectedFile(cpl);
				chooser.approveSelection();
				return null;
			});
			// After the chooser, Open asks for its properties to be confirmed.
			SwingDriver.press(SwingDriver.button(SwingDriver.dialog("Properties"), "OK"));
			ended("open");
		}

		/** Waits for the end of the menu command's thread. */
		private static void ended(String command) throws Exception
		{
			// An empty round on the event thread first, so the events from the press have run and
			// the command's thread exists before its end is checked.
			SwingDriver.onEdt(() -> null);
			// The command's thread is matched by its name only; any other thread with the same
			// name also holds the wait.
			SwingDriver.waitUntil(command, () -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> command.equals(t.getName())));
		}
	}
}
