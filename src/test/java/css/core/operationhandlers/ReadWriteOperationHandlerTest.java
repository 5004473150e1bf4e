package css.core.operationhandlers;

import static org.junit.Assert.assertEquals;

import css.core.appservices.das.SnmpData;
import css.core.appservices.das.SnmpEngineUtilities;
import css.core.screens.ProgramSession;
import css.core.screens.SwingDriver;
import css.core.util.CSSUtilities;

import device.DeviceRule;
import device.DeviceState;
import device.FileService;

import java.awt.GraphicsEnvironment;
import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.Map;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.Assume;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.snmp4j.smi.Integer32;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;

import pnm.ui.ConfigFrame;
import pnm.ui.UIWindow;
import pnm.util.EngineUtilities;
import pnm.util.Translator;

/**
 * Read Configuration From Device and Write Configuration To Device as the user runs them, the
 * program in a JVM of its own (ProgramSession) against the device stand-in of this JVM (ISR): the
 * Read downloads the metadata zip and the service jar by clear FTP, caches them and shows the
 * device's values; the Write refuses what the write validator refuses and sends nothing, then
 * sends an edit that needs a reset, sets the apply and reset flags and waits for the device to
 * answer again.
 */
public class ReadWriteOperationHandlerTest
{
	/** nmaSecureShellServiceActualState: 2 (off) makes the program take clear FTP. */
	private static final OID SSH_STATE = new OID("1.3.6.1.4.1.161.3.5.13.2.10.0");
	/** The descriptor's nmaRequestedDnsDomainName, brRMCConfigSetting, apply and reset OIDs. */
	private static final OID DOMAIN = new OID("1.3.6.1.4.1.161.3.5.12.3.1.0");
	private static final OID RMC_CONFIG = new OID("1.3.6.1.4.1.161.3.6.22.1.2.1.0");
	private static final OID APPLY = new OID("1.3.6.1.4.1.161.3.6.22.1.9.1.0");
	private static final OID RESET = new OID("1.3.6.1.4.1.161.3.6.22.1.9.2.0");
	/** nmaVerOpStatus of the device's DTD row (base.txt, row 3): 2 is present, not in use. */
	private static final OID DTD_STATUS = new OID("1.3.6.1.4.1.161.3.5.3.2.1.3.3");
	/** The port that the program's FTP client connects to. */
	private static final int FTP_PORT = 21;

	@Rule
	public DeviceRule m_oDevice = new DeviceRule("ISR", false);

	@Rule
	public TemporaryFolder m_oTemp = new TemporaryFolder();

	@Test(timeout = 300000)
	public void readDownloadsByFtpAndShowsTheDevicesValues() throws Exception
	{
		Assume.assumeFalse("needs a display", GraphicsEnvironment.isHeadless());
		try (ServerSocket port = new ServerSocket(FTP_PORT))
		{
			// free: the device's FTP service takes it
		}
		catch (IOException e)
		{
			Assume.assumeNoException("the FTP port that the program's client uses is taken", e);
		}
		DeviceState state = m_oDevice.getDevice().getState();
		state.set(SSH_STATE, new Integer32(2));
		state.set(DOMAIN, new OctetString("read.example.net"));
		System.setProperty("device.ftp.port", Integer.toString(FTP_PORT));
		FileService ftp = new FileService(m_oDevice.getDevice());
		ftp.start();
		try
		{
			Map<String, String> reports = ProgramSession.run(m_oTemp, ReadJob.class, "-Dpnm.snmp.port=" + m_oDevice.getPort("snmp"));
			assertEquals("read.example.net", reports.get("domain"));
			assertEquals("[isr_metadata_R020.01.000.zip][quantar_service_R020.01.000.jar]", reports.get("cache"));
		}
		finally
		{
			ftp.stop();
		}
	}

	/** A device whose DTD is present but not in use: the Read still takes the metadata and service in use. */
	@Test(timeout = 300000)
	public void readTakesTheInUseMetadataWhenTheDtdIsOnlyPresent() throws Exception
	{
		m_oDevice.getDevice().getState().set(DTD_STATUS, new Integer32(2));
		readDownloadsByFtpAndShowsTheDevicesValues();
	}

	@Test(timeout = 300000)
	public void writeRefusesThenSendsAndWaitsForTheReset() throws Exception
	{
		Assume.assumeFalse("needs a display", GraphicsEnvironment.isHeadless());
		System.setProperty("device.reset.seconds", "1");
		try
		{
			Map<String, String> reports = ProgramSession.run(m_oTemp, WriteJob.class, "-Dpnm.snmp.port=" + m_oDevice.getPort("snmp"),
				"-Ddevice.root=" + m_oDevice.getDevice().getRoot().getAbsolutePath());
			assertEquals("true", reports.get("refused"));
			assertEquals("example.net", reports.get("domain after the refusal"));
		}
		finally
		{
			System.clearProperty("device.reset.seconds");
		}
		DeviceState state = m_oDevice.getDevice().getState();
		assertEquals("written.example.net", state.get(DOMAIN).toString());
		assertEquals(5, state.get(RMC_CONFIG).toInt());
		assertEquals(1, state.get(APPLY).toInt());
		assertEquals(1, state.get(RESET).toInt());
	}

	/** In the program's JVM: connect, Read (the clear FTP login answered), report what it shows and caches. */
	public static class ReadJob
	{
		public static void main(String[] args)
		{
			ProgramSession.steps(() -> {
				for (File cached : new File("cache/metadata").listFiles((d, n) -> n.endsWith(".zip")))
				{
					cached.delete();
				}
				ProgramSession.startAndConnect();
				ProgramSession.menu("Read Configuration From Device");
				JDialog login = SwingDriver.dialog("Clear FTP Login");
				SwingDriver.onEdt(() -> {
					SwingDriver.find(login, JTextField.class, f -> !(f instanceof JPasswordField)).setText(FileService.USER);
					SwingDriver.find(login, JPasswordField.class, f -> true).setText(FileService.PASSWORD);
					return null;
				});
				SwingDriver.press(SwingDriver.button(login, "OK"));
				SwingDriver.waitUntil("the read", ReadOperationHandler::isReadSuccessful);
				ProgramSession.report("domain", CSSUtilities.getField("network_services", "nmaRequestedDnsDomainName").get_current_value());
				ProgramSession.report("cache", Arrays.toString(new File("cache/metadata").list((d, n) -> n.endsWith(".zip")))
					+ Arrays.toString(new File("cache/service").list((d, n) -> n.endsWith(".jar"))));
			});
		}
	}

	/**
	 * In the program's JVM: Read from the cache (filled as a first Read leaves it), a Write of an
	 * empty domain name with a DNS server, then of a domain name and an RMC configuration (which needs a reset).
	 */
	public static class WriteJob
	{
		public static void main(String[] args)
		{
			ProgramSession.steps(() -> {
				File served = new File(System.getProperty("device.root"), "css");
				Files.copy(new File(served, "isr_metadata_R020.01.000.zip").toPath(), new File("cache/metadata/isr_metadata_R020.01.000.zip").toPath(),
					StandardCopyOption.REPLACE_EXISTING);
				Files.copy(new File(served, "quantar_service_R05.00.00.jar").toPath(), new File("cache/service/quantar_service_R020.01.000.jar").toPath(),
					StandardCopyOption.REPLACE_EXISTING);
				ProgramSession.startAndConnect();
				ProgramSession.menu("Read Configuration From Device");
				SwingDriver.waitUntil("the read", ReadOperationHandler::isReadSuccessful);

				// the first DNS server out of service (which empties the domain name, refused by its editor) and back
				for (String status : new String[] {"Not In Service", "Active"})
				{
					SwingDriver.onEdt(() -> {
						ConfigFrame.showWindow("network_services");
						JTable dns = SwingDriver.find(EngineUtilities.getMainApplicationWindow(), JTable.class, t -> "DNS Server Address".equals(t.getColumnName(0)));
						dns.setValueAt(status, 0, 1);
						return null;
					});
				}
				ProgramSession.menu("Write Configuration To Device");
				SwingDriver.answer(JOptionPane.YES_OPTION);
				String refusal = SwingDriver.answer(JOptionPane.OK_OPTION);
				ProgramSession.report("refused", refusal.equals(Translator.defaultTranslate(0, "css018.domain_name_required")));
				String domain = SnmpEngineUtilities.getSnmpValue("localhost", ".1.3.6.1.4.1.161.3.5.12.3.1");
				ProgramSession.report("domain after the refusal", new String(SnmpData.convertPnmOctetStringToBytes(domain)));

				type("nmaRequestedDnsDomainName", "written.example.net");
				SwingDriver.onEdt(() -> {
					ConfigFrame.showWindow("isr_configuration");
					SwingDriver.find(EngineUtilities.getMainApplicationWindow(), JComboBox.class, c -> "brRMCConfigSetting".equals(c.getName()))
						.setSelectedItem("Emulates Quantar");
					return null;
				});
				ProgramSession.menu("Write Configuration To Device");
				SwingDriver.answer(JOptionPane.YES_OPTION);
				// the reset that the RMC configuration needs
				SwingDriver.answer(JOptionPane.OK_OPTION);
				JLabel status = SwingDriver.field(UIWindow.getPrimaryWindow().getStatusBar(), "m_oText");
				SwingDriver.waitUntil("the device after its reset", () -> "Device is restarted successfully".equals(status.getText()));
			});
		}

		/** Types the value into the configuration window's text field, as the user does. */
		private static void type(String field, String value) throws Exception
		{
			SwingDriver.onEdt(() -> {
				ConfigFrame.showWindow("network_services");
				JTextField text = SwingDriver.find(EngineUtilities.getMainApplicationWindow(), JTextField.class, f -> field.equals(f.getName()));
				text.setText(value);
				text.postActionEvent();
				return null;
			});
		}
	}
}
