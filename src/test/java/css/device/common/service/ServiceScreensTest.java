package css.device.common.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import css.core.appservices.das.SnmpEngineUtilities;
import css.core.appservices.mas.MaiConfigurationFile;
import css.core.appservices.mas.MetadataAcquisitionService;
import css.core.appservices.mas.NmaMetadataAndServiceAcquisition;
import css.core.connection.ConnectionInfo;
import css.core.io.DiskCache;
import css.core.screens.SwingDriver;
import css.core.util.CSSUtilities;
import css.core.util.CssClassLoader;
import css.core.util.ErrorLogUtilities;
import css.core.util.component.FilterableTableComponent;
import css.core.util.component.FilterableTableModel;

import java.awt.Component;
import java.awt.Container;
import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.SocketException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.stream.Stream;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;
import javax.swing.text.JTextComponent;
import javax.swing.SwingUtilities;

import org.junit.Assume;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.snmp4j.smi.OID;

import device.CmdMgrResponder;
import device.Device;
import pnm.util.EngineUtilities;
import pnm.util.path.PathConstants;

/**
 * The Service menu as the program joins it after a Read: the hardware the device reports names the platform and
 * its service jar (NmaMetadataAndServiceAcquisition, MaiConfigFile.xml), the jar the build makes is loaded
 * through the CSS class loader (CSSUtilities.initializeService, ServiceMaker, the platform ServiceMaker of the
 * jar), and the menu items open their screens, which talk to the device stand-in (started in the program's JVM:
 * its SNMP agent on a free port, its command manager on the port 1054 the code fixes). The program runs in a JVM
 * of its own, in a copy of the data folder; it needs a display and the port 1054.
 */
public class ServiceScreensTest
{
	@Rule
	public TemporaryFolder m_oTemp = new TemporaryFolder();

	@Test(timeout = 240000)
	public void quantarScreensTalkToTheDevice() throws Exception
	{
		List<String> lines = run("ISR");
		assertTrue(lines.toString(), lines.contains("HARDWARE ISR On Quantar Hardware quantar"));
		assertTrue(lines.toString(), lines.contains("SERVICE MENU true"));
		// status panel: the unit states come with the real-time session, and follow the device
		assertTrue(lines.toString(), lines.contains("EXCITER OPERATIONAL"));
		assertTrue(lines.toString(), lines.contains("EXCITER FAILED"));
		// metering: the real-time readings; alignment and test and measurement greyed while it is open
		assertTrue(lines.toString(), lines.contains("METERING READING 12.5"));
		assertTrue(lines.toString(), lines.contains("METERING OPEN Alignment_Screen false Test_And_Measurement_Screen false"));
		assertTrue(lines.toString(), lines.contains("METERING CLOSED Alignment_Screen true Test_And_Measurement_Screen true"));
		// the UHSO tab, after the switch from the first tab: its 5 MHz reference follows the real-time readings
		assertTrue(lines.toString(), lines.contains("UHSO 5 MHZ INACTIVE"));
		assertTrue(lines.toString(), lines.contains("UHSO 5 MHZ ACTIVE"));
		// channel number: the station is in normal mode
		assertTrue(lines.toString(), lines.contains("CHANNEL 7 The channel number can be set only in service mode."));
		// status report: the filter shows the rows of the device's log that hold its text, and saves those
		assertTrue(lines.toString(), lines.contains("REPORT FILTERED 2"));
		assertTrue(lines.toString(), lines.contains("REPORT SAVED 2"));
		// test and measurement, in service mode: BER starts with its values and stops, and no rule fails
		assertTrue(lines.toString(), lines.contains("BER STARTED 0.0"));
		assertTrue(lines.toString(), lines.contains("BER STOPPED"));
		assertTrue(lines.toString(), lines.stream().noneMatch(line -> line.contains("Problem with rule")));
	}

	@Test(timeout = 240000)
	public void summitScreensTalkToTheDevice() throws Exception
	{
		List<String> lines = run("HPDBR");
		assertTrue(lines.toString(), lines.contains("HARDWARE HPDBR On GTR 8000 summit"));
		assertTrue(lines.toString(), lines.contains("SERVICE MENU true"));
		assertTrue(lines.toString(), lines.contains("POWER SUPPLY 27.0"));
		// the mode the test and measurement screen sets over the command manager is the one SNMP reads
		assertTrue(lines.toString(), lines.contains("MODE The station will change its mode. Do you want to continue?"));
		assertTrue(lines.toString(), lines.contains("MODE SET 5"));
		// channel number, in service mode: an out-of-range number is refused, a good one set over the command
		// manager reads back over SNMP, and the device resets
		assertTrue(lines.toString(), lines.contains("CHANNEL 6 The channel number must be between 1 and 5."));
		assertTrue(lines.toString(), lines.contains("CHANNEL SET 4"));
		assertTrue(lines.toString(), lines.contains("CHANNEL RESET Please Wait While Device Resets."));
	}

	/** The status report filtered on "Receiver": a row the log loses leaves the filtered rows too. */
	@Test(timeout = 60000)
	public void filteredReportFollowsTheRowsOfItsLog() throws Exception
	{
		DefaultTableModel log = log("Receiver 1", "Exciter", "Receiver 2");
		JTable table = filtered(log);
		SwingDriver.onEdt(() -> {
			log.removeRow(0);
			return null;
		});
		assertEquals(Arrays.asList("Receiver 2"), SwingDriver.onEdt(() -> descriptions(table)));
	}

	/** The same filter over the log that replaces the first. */
	@Test(timeout = 60000)
	public void filteredReportFollowsTheLogThatReplacesIt() throws Exception
	{
		JTable table = filtered(log("Receiver 1", "Exciter", "Receiver 2"));
		SwingDriver.onEdt(() -> {
			((FilterableTableModel) table.getModel()).setNonFilteredTableModel(log("Exciter", "Receiver 3"));
			return null;
		});
		assertEquals(Arrays.asList("Receiver 3"), SwingDriver.onEdt(() -> descriptions(table)));
	}

	private static DefaultTableModel log(String... descriptions)
	{
		DefaultTableModel log = new DefaultTableModel(new Object[] {"Description"}, 0);
		for (String description : descriptions)
		{
			log.addRow(new Object[] {description});
		}
		return log;
	}

	/** The log's table in the report's filter component, filtered on "Receiver" as the user types it. */
	private static JTable filtered(DefaultTableModel log) throws Exception
	{
		JTable table = new JTable(new FilterableTableModel(log));
		SwingDriver.onEdt(() -> {
			FilterableTableComponent report = new FilterableTableComponent();
			report.initComponent(table);
			SwingDriver.find(report, JTextField.class, f -> true).setText("Receiver");
			return null;
		});
		SwingDriver.waitUntil("the filter", () -> 2 == table.getRowCount());
		return table;
	}

	private static List<Object> descriptions(JTable table)
	{
		List<Object> descriptions = new ArrayList<Object>();
		for (int row = 0; row < table.getRowCount(); row++)
		{
			descriptions.add(table.getValueAt(row, 0));
		}
		return descriptions;
	}

	private List<String> run(String device) throws Exception
	{
		Assume.assumeFalse("needs a display", GraphicsEnvironment.isHeadless());
		Assume.assumeTrue("needs UDP port 1054", isPortFree());
		File data = m_oTemp.newFolder("data");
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
		command.add("-Ddevice.host=127.0.0.1");
		command.add("-Ddevice.data=" + new File("stubs/device/data").getAbsolutePath());
		command.add("-Ddevice.root=" + m_oTemp.newFolder("root").getAbsolutePath());
		command.add("-cp");
		command.add(System.getProperty("java.class.path"));
		command.add(Program.class.getName());
		command.add(device);
		command.add(new File("target/device-files").getAbsolutePath());
		Process program = new ProcessBuilder(command).directory(data).redirectErrorStream(true).start();
		List<String> lines = new ArrayList<String>();
		try
		{
			BufferedReader out = new BufferedReader(new InputStreamReader(program.getInputStream(), StandardCharsets.UTF_8));
			for (String line = out.readLine(); null != line && !line.equals("END"); line = out.readLine())
			{
				lines.add(line);
			}
			program.waitFor(30, TimeUnit.SECONDS);
		}
		finally
		{
			program.destroyForcibly();
		}
		return lines;
	}

	private static boolean isPortFree()
	{
		try (DatagramSocket socket = new DatagramSocket(new InetSocketAddress("127.0.0.1", 1054)))
		{
			return true;
		}
		catch (SocketException e)
		{
			return false;
		}
	}

	private static int freePort() throws IOException
	{
		try (ServerSocket socket = new ServerSocket(0))
		{
			return socket.getLocalPort();
		}
	}

	/**
	 * The program after a Read of the device: its service jar loaded as the Read does it, then the screens opened
	 * from the Service menu. Prints what it sees, then END.
	 */
	public static class Program
	{
		private static final OID DEVICE_MODE = new OID("1.3.6.1.4.1.161.3.6.22.2.1.2.1.2.1");
		private static final String CHANNEL_NUMBER = ".1.3.6.1.4.1.161.3.6.22.2.1.4.1.1";

		private static Device c_oDevice;
		private static CmdMgrResponder c_oCmdMgr;

		public static void main(String[] args) throws Exception
		{
			try
			{
				for (String service : new String[] {"snmp", "ssh", "ftp"})
				{
					System.setProperty("device." + service + ".port", Integer.toString(freePort()));
				}
				System.setProperty("pnm.snmp.port", System.getProperty("device.snmp.port"));
				c_oDevice = new Device(args[0], false, false);
				c_oDevice.start();
				c_oCmdMgr = c_oDevice.getCmdMgr();
				// the program's main class is in the default package
				Class.forName("CSSDriver").getMethod("main", String[].class).invoke(null, (Object) new String[0]);
				System.out.println("SERVICE MENU " + initializeService(args[0], args[1]));
				if ("ISR".equals(args[0]))
				{
					statusPanel();
					metering();
					choose("Channel_Number_Screen");
					JInternalFrame channel = frame("BR/CM Pairing Number");
					dismissDialogs();
					System.out.println("CHANNEL 7 " + enter(channel, "7", "OK"));
					statusReport();
					ber();
				}
				else
				{
					choose("Metering_Screen");
					JInternalFrame metering = frame("Metering");
					System.out.println("POWER SUPPLY " + waitFor(() -> cell(metering, 0, "27.0")));
					close(metering);
					// test and measurement: the station is set to service mode on the user's word
					choose("Test_And_Measurement_Screen");
					JInternalFrame test = frame("Test");
					dismissDialogs();
					SwingUtilities.invokeLater(() -> button(test, "Change to Service Mode").doClick());
					System.out.println("MODE " + waitFor(() -> answerDialog("Yes")));
					System.out.println("MODE SET " + waitFor(() -> 5 == c_oDevice.getState().get(DEVICE_MODE).toInt() ? "5" : null));
					Thread.sleep(20000);
					channelNumber();
				}
			}
			catch (Throwable t)
			{
				t.printStackTrace(System.out);
			}
			System.out.println("END");
			System.out.flush();
			System.exit(0);
		}

		/**
		 * As a Read does: the hardware the device reports names its platform (printed), then, as ReadOperationHandler
		 * and MetadataAcquisitionService do once the platform's service jar is in the cache, the service starts.
		 */
		private static boolean initializeService(String device, String jars) throws Exception
		{
			// as Connect leaves them
			ConnectionInfo.setDeviceIpAddr("127.0.0.1");
			ConnectionInfo.setDeviceType(device);
			String value = new NmaMetadataAndServiceAcquisition()
			{
				String value()
				{
					return getDeviceHWType();
				}
			}.value();
			MaiConfigurationFile hardware = new MaiConfigurationFile(device, value);
			String platform = hardware.getInternalServiceName();
			System.out.println("HARDWARE " + device + " On " + hardware.getHWType() + " " + platform);
			System.setProperty("css.core.deviceandhwtype", device + " On " + hardware.getHWType());
			System.setProperty("css.version", "C05.01.00");
			Path cached = new File(DiskCache.createServiceJarName(hardware.getInternalDeviceName(), "R05.00.00")).toPath();
			Files.createDirectories(cached.getParent());
			Files.copy(new File(jars, platform + "_service_R05.00.00.jar").toPath(), cached, StandardCopyOption.REPLACE_EXISTING);
			MetadataAcquisitionService.getServiceFromCache(device, "R05.00.00");
			CssClassLoader.setServiceRootPath(MetadataAcquisitionService.getServiceFilename());
			EngineUtilities.setCssClassLoader(new CssClassLoader());
			CSSUtilities.initializeService(MetadataAcquisitionService.getServiceFilename());
			return onEdt(() -> menuItem("Versions_Screen").isEnabled() && EngineUtilities.getMainApplicationWindow()
				.getJMenuBar().getMenu(4).isEnabled());
		}

		private static void statusPanel() throws Exception
		{
			choose("Status_Panel_Screens");
			JInternalFrame panel = frame("Status Panel");
			dismissDialogs();
			System.out.println("EXCITER " + waitFor(() -> labelAfter(panel, "Exciter", "OPERATIONAL")));
			c_oCmdMgr.setValue("Exciter", 0);
			System.out.println("EXCITER " + waitFor(() -> labelAfter(panel, "Exciter", "FAILED")));
			close(panel);
		}

		private static void metering() throws Exception
		{
			c_oCmdMgr.setValue("TxReflectedVoltage", 125);
			choose("Metering_Screen");
			JInternalFrame metering = frame("Metering");
			System.out.println("METERING READING " + waitFor(() -> cell(metering, 0, "12.5")));
			System.out.println("METERING OPEN" + exclusiveItems());
			// UHSO tab: the 5 MHz reference of the start reply, then the one the real-time readings bring
			onEdt(() -> {
				JTabbedPane tabs = all(metering, JTabbedPane.class).get(0);
				tabs.setSelectedIndex(tabs.indexOfTab("UHSO"));
				return null;
			});
			System.out.println("UHSO 5 MHZ " + waitFor(() -> cell(metering, 7, "INACTIVE")));
			c_oCmdMgr.setValue("5MHzReference", 1);
			System.out.println("UHSO 5 MHZ " + waitFor(() -> cell(metering, 7, "ACTIVE")));
			close(metering);
			dismissDialogs();
			System.out.println("METERING CLOSED" + exclusiveItems());
		}

		/**
		 * The status report of the device's log: the screen has the device build and transfer it over SNMP; the FTP
		 * get, which needs the session of a Read, is done as its reply does it (the log the device put in its root
		 * copied where the screen reads it, the DTD where the Read leaves it, then the screen's own update of the get).
		 * Then the filter and the save of the filtered report.
		 */
		private static void statusReport() throws Exception
		{
			choose("Status_Report_Screen");
			JInternalFrame report = frame("Status Report");
			File root = new File(System.getProperty("device.root"));
			waitFor(() -> new File(root, "log/errorlog.xml").isFile() ? root : null);
			Thread.sleep(3000);
			String temp = PathConstants.CSS_TEMPDIR_CHAIN.toString();
			Files.copy(new File(root, "log/errorlog.xml").toPath(), new File(temp, "errorlog.xml").toPath(), StandardCopyOption.REPLACE_EXISTING);
			Files.copy(new File(root, "css/isr.dtd").toPath(), new File(temp, "isr.dtd").toPath(), StandardCopyOption.REPLACE_EXISTING);
			ErrorLogUtilities.setDtdFileName(temp + "isr.dtd");
			JPanel panel = onEdt(() -> all(report, JPanel.class).stream()
				.filter(screen -> screen.getClass().getName().endsWith("StatusReportPanel")).findFirst().get());
			panel.getClass().getMethod("ftpGetErrorLogUpdate", int.class).invoke(panel, 0);
			waitFor(() -> rows(report, 3));
			onEdt(() -> {
				all(all(report, FilterableTableComponent.class).get(0), JTextField.class).get(0).setText("Receiver");
				return null;
			});
			System.out.println("REPORT FILTERED " + waitFor(() -> rows(report, 2)));
			File saved = new File(temp, "filtered.txt");
			SwingUtilities.invokeLater(() -> button(report, "Save Filtered Report").doClick());
			JFileChooser chooser = waitFor(() -> onEdt(() -> {
				for (Window window : Window.getWindows())
				{
					if (window.isShowing() && !all(window, JFileChooser.class).isEmpty())
					{
						return all(window, JFileChooser.class).get(0);
					}
				}
				return null;
			}));
			SwingUtilities.invokeLater(() -> {
				chooser.setSelectedFile(saved);
				chooser.approveSelection();
			});
			waitFor(() -> saved.isFile() ? saved : null);
			Thread.sleep(1000);
			// the entries saved: the lines of columns but the header
			System.out.println("REPORT SAVED " + (Files.readAllLines(saved.toPath()).stream().filter(line -> line.contains("\t")).count() - 1));
			close(report);
		}

		/** Test and measurement with the station in service mode: BER start, its values, BER stop. */
		private static void ber() throws Exception
		{
			c_oCmdMgr.setValue("deviceMode", 5);
			choose("Test_And_Measurement_Screen");
			JInternalFrame test = frame("Test");
			dismissDialogs();
			onEdt(() -> {
				JTabbedPane tabs = all(test, JTabbedPane.class).get(0);
				tabs.setSelectedIndex(tabs.indexOfTab("ASTRO BER & RSSI Report"));
				return null;
			});
			SwingUtilities.invokeLater(() -> button(test, "Start BER Measurement").doClick());
			System.out.println("BER STARTED " + waitFor(() -> null == onEdt(() -> button(test, "Stop BER Measurement")) ? null
				: labelAfter(test, "Bit Error Rate (%)", "0.0")));
			SwingUtilities.invokeLater(() -> button(test, "Stop BER Measurement").doClick());
			System.out.println("BER STOPPED" + waitFor(() -> null == onEdt(() -> button(test, "Start BER Measurement")) ? null : ""));
		}

		private static void channelNumber() throws Exception
		{
			choose("Channel_Number_Screen");
			JInternalFrame channel = frame("BR/CM Pairing Number");
			dismissDialogs();
			System.out.println("CHANNEL 6 " + enter(channel, "6", "OK"));
			enter(channel, "4", "Yes");
			System.out.println("CHANNEL SET " + waitFor(() -> "4".equals(SnmpEngineUtilities.getSnmpValue("127.0.0.1", CHANNEL_NUMBER)) ? "4" : null));
			System.out.println("CHANNEL RESET " + waitFor(() -> onEdt(() -> {
				for (Window window : Window.getWindows())
				{
					for (JTextComponent text : all(window, JTextComponent.class))
					{
						if (window.isShowing() && text.getText().startsWith("Please Wait"))
						{
							return text.getText();
						}
					}
				}
				return null;
			})));
		}

		/** Types a number in the screen, presses its OK button and answers the dialog that opens. */
		private static String enter(JInternalFrame frame, String number, String answer) throws Exception
		{
			onEdt(() -> {
				all(frame, JTextComponent.class).get(0).setText(number);
				return null;
			});
			SwingUtilities.invokeLater(() -> button(frame, "OK").doClick());
			return waitFor(() -> answerDialog(answer));
		}

		private static String exclusiveItems() throws Exception
		{
			return onEdt(() -> " Alignment_Screen " + menuItem("Alignment_Screen").isEnabled() + " Test_And_Measurement_Screen "
				+ menuItem("Test_And_Measurement_Screen").isEnabled());
		}

		private static void choose(String item) throws Exception
		{
			SwingUtilities.invokeLater(() -> menuItem(item).doClick());
		}

		private static void close(JInternalFrame frame) throws Exception
		{
			SwingUtilities.invokeAndWait(() -> frame.doDefaultCloseAction());
			Thread.sleep(2000);
		}

		private static JInternalFrame frame(String title) throws Exception
		{
			return waitFor(() -> onEdt(() -> {
				for (JInternalFrame frame : all(EngineUtilities.getMainApplicationWindow(), JInternalFrame.class))
				{
					if (frame.isShowing() && frame.getTitle().startsWith(title))
					{
						return frame;
					}
				}
				return null;
			}));
		}

		/** The text of the label after the one with the given text, when it reads as expected. */
		private static String labelAfter(Container container, String label, String expected) throws Exception
		{
			return onEdt(() -> {
				List<JLabel> labels = all(container, JLabel.class);
				for (int i = 0; i + 1 < labels.size(); i++)
				{
					if (label.equals(labels.get(i).getText()) && expected.equals(labels.get(i + 1).getText()))
					{
						return expected;
					}
				}
				return null;
			});
		}

		/** The row count of the table showing in the container, when it is the one expected. */
		private static Integer rows(Container container, int expected) throws Exception
		{
			return onEdt(() -> {
				for (JTable table : all(container, JTable.class))
				{
					if (table.isShowing() && expected == table.getRowCount())
					{
						return expected;
					}
				}
				return null;
			});
		}

		private static String cell(Container container, int row, String expected) throws Exception
		{
			return onEdt(() -> {
				for (JTable table : all(container, JTable.class))
				{
					if (table.isShowing() && expected.equals(String.valueOf(table.getValueAt(row, 1))))
					{
						return expected;
					}
				}
				return null;
			});
		}

		/** Answers the dialog that is showing with one of its buttons; its message, or null when none shows. */
		private static String answerDialog(String answer) throws Exception
		{
			return onEdt(() -> {
				for (Window window : Window.getWindows())
				{
					if (window instanceof JDialog && window.isShowing())
					{
						StringBuilder text = new StringBuilder();
						for (JLabel label : all(window, JLabel.class))
						{
							text.append(null == label.getText() ? "" : label.getText());
						}
						button((Container) window, answer).doClick();
						return text.toString();
					}
				}
				return null;
			});
		}

		/** Closes the error dialogs of the SNMP values no agent answers. */
		private static void dismissDialogs() throws Exception
		{
			Thread.sleep(3000);
			while (null != answerDialog("OK"))
			{
				Thread.sleep(500);
			}
		}

		private static JMenuItem menuItem(String name)
		{
			for (JMenuItem item : all(EngineUtilities.getMainApplicationWindow().getJMenuBar(), JMenuItem.class))
			{
				if (name.equals(item.getName()))
				{
					return item;
				}
			}
			return null;
		}

		private static AbstractButton button(Container container, String text)
		{
			for (AbstractButton button : all(container, AbstractButton.class))
			{
				if (null != button.getText() && text.equals(button.getText().trim()))
				{
					return button;
				}
			}
			return null;
		}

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

		private static <T> T onEdt(Callable<T> call) throws Exception
		{
			AtomicReference<T> result = new AtomicReference<T>();
			AtomicReference<Exception> failure = new AtomicReference<Exception>();
			SwingUtilities.invokeAndWait(() -> {
				try
				{
					result.set(call.call());
				}
				catch (Exception e)
				{
					failure.set(e);
				}
			});
			if (null != failure.get())
			{
				throw failure.get();
			}
			return result.get();
		}

		/** Asks again until there is an answer, for up to 20 seconds. */
		private static <T> T waitFor(Callable<T> call) throws Exception
		{
			for (int i = 0; i < 80; i++)
			{
				T result = call.call();
				if (null != result)
				{
					return result;
				}
				Thread.sleep(250);
			}
			return null;
		}
	}
}
