/*
 * Checks the GSLC2 descriptor's fields in process with ConfigMetadata.edit, which returns null
 * when an edit is accepted and a message key when it is refused. It also runs the nested HostName
 * job in a separate program JVM through ProgramSession.run, which receives the device's SNMP port
 * and root folder as system properties and returns the job's reports. The job reads, edits, writes
 * and then reads again, so the System Name it reports comes back from the device after the write.
 */
package css.metadata.gslc2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import css.core.operationhandlers.ReadOperationHandler;
import css.core.screens.ProgramSession;
import css.core.screens.SwingDriver;
import css.core.util.CSSUtilities;
import css.metadata.DescriptorWindows;

import device.DeviceRule;

import java.awt.GraphicsEnvironment;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

import org.junit.Assume;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import pnm.config.configwindow.ConfigMetadata;
import pnm.ui.ConfigFrame;
import pnm.ui.UIWindow;
import pnm.util.EngineUtilities;

/**
 * The GSLC2's DNS names as the engine builds its network services windows from its descriptor, the
 * System Name that follows the host name to the device, and its channel window.
 */
public class Gslc2DnsTest
{
	@Rule
	public DescriptorWindows m_oWindows = new DescriptorWindows("gslc2");

	/**
	 * This device's SNMP port and root folder are handed to the HostName job.
	 */
	@Rule
	public DeviceRule m_oDevice = new DeviceRule("GSLC2", false);

	@Rule
	public TemporaryFolder m_oTemp = new TemporaryFolder();

	@Test
	public void domainNameIsRequiredAndWellFormed() throws Exception
	{
		String domain = "brSecondaryDnsRequestedDomainName";
		// "bad name!" holds a space and a '!', so it is refused as an invalid domain; an empty
		// value is refused under a separate key.
		assertEquals("css018.network_services.invalid_domain",
			ConfigMetadata.edit(CSSUtilities.getField("gslc2_network_services", domain), "bad name!"));
		assertEquals("css018.domain_name_required", ConfigMetadata.edit(CSSUtilities.getField("gslc2_network_services", domain), ""));
		assertNull(ConfigMetadata.edit(CSSUtilities.getField("gslc2_network_services", domain), "site.example.net"));
		// The host name field is refused with the same key as the domain field for the same input.
		assertEquals("css018.network_services.invalid_domain",
			ConfigMetadata.edit(CSSUtilities.getField("gslc2_network_services", "brSecondaryDnsRequestedHostName"), "bad name!"));
		// The refused host name edit leaves the domain field at its last accepted value.
		assertEquals("site.example.net", CSSUtilities.getField("gslc2_network_services", domain).get_current_value());
	}

	@Test
	public void channelNumberIsOnTheChannelWindow() throws Exception
	{
		assertNull(ConfigMetadata.edit(CSSUtilities.getField("gslc_channel", "gslc_channel"), "7"));
		assertEquals("7", CSSUtilities.getField("gslc_channel", "gslc_channel").get_current_value());
	}

	@Test(timeout = 300000)
	public void systemNameFollowsTheHostName() throws Exception
	{
		Assume.assumeFalse("needs a display", GraphicsEnvironment.isHeadless());
		// The job sets only the host part "gslc77"; the ".example.net" part of the expected System
		// Name is not set by the job.
		assertEquals("gslc77.example.net", ProgramSession.run(m_oTemp, HostName.class, "-Dpnm.snmp.port=" + m_oDevice.getPort("snmp"),
			"-Ddevice.root=" + m_oDevice.getDevice().getRoot().getAbsolutePath()).get("system name"));
	}

	/** In the program's JVM: Read (from the cache), a new host name, Write, and the System Name of a second Read. */
	public static class HostName
	{
		public static void main(String[] args)
		{
			ProgramSession.steps(() -> {
				File served = new File(System.getProperty("device.root"), "css");
				// Copies the served metadata zip and service jar into the program's cache before
				// it starts, so the Read takes them from there. The jar is stored under the gslc2
				// service name with the metadata's release, and REPLACE_EXISTING lets a copy that
				// is already cached be overwritten.
				Files.copy(new File(served, "gslc2_metadata_R020.00.001.zip").toPath(), new File("cache/metadata/gslc2_metadata_R020.00.001.zip").toPath(),
					StandardCopyOption.REPLACE_EXISTING);
				Files.copy(new File(served, "summit_service_R05.00.00.jar").toPath(), new File("cache/service/gslc2_service_R020.00.001.jar").toPath(),
					StandardCopyOption.REPLACE_EXISTING);
				ProgramSession.startAndConnect();
				ProgramSession.menu("Read Configuration From Device");
				SwingDriver.waitUntil("the read", ReadOperationHandler::isReadSuccessful);
				SwingDriver.onEdt(() -> {
					ConfigFrame.showWindow("gslc2_network_services");
					// Finds the field by its component name on the EDT after the window is shown;
					// postActionEvent commits the text as Enter would.
					JTextField host = SwingDriver.find(EngineUtilities.getMainApplicationWindow(), JTextField.class,
						f -> "brSecondaryDnsRequestedHostName".equals(f.getName()));
					host.setText("gslc77");
					host.postActionEvent();
					return null;
				});
				ProgramSession.menu("Write Configuration To Device");
				SwingDriver.answer(JOptionPane.YES_OPTION);
				// The status label is the status bar's private field "m_oText"; the write counts
				// as finished only once that label shows the success text.
				JLabel status = SwingDriver.field(UIWindow.getPrimaryWindow().getStatusBar(), "m_oText");
				SwingDriver.waitUntil("the write", () -> "The configuration was written to the device.".equals(status.getText()));
				ProgramSession.menu("Read Configuration From Device");
				// The success flag is still set from the first Read, so the job waits for it to
				// drop, which marks the second Read as started, and then for it to rise again.
				// Waiting only for success would pass at once on the old flag.
				SwingDriver.waitUntil("the second read's start", () -> !ReadOperationHandler.isReadSuccessful());
				SwingDriver.waitUntil("the second read", ReadOperationHandler::isReadSuccessful);
				// System Name is read from the "network_services" window, not from
				// "gslc2_network_services", where the host name was edited.
				ProgramSession.report("system name", CSSUtilities.getField("network_services", "sysName").get_current_value());
			});
		}
	}
}
