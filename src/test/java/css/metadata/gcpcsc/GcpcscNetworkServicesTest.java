/*
 * Tests the GCP CSC network services window in two ways. In process, it edits DNS server fields
 * with ConfigMetadata.edit, where null means the edit was accepted and a string is the refusal
 * key, and checks each row's status and whether the next address can be edited. It also runs the
 * nested Write job's main in a separate program JVM through ProgramSession.run and compares the
 * job's "refused" report with the exact text of the message.
 */
package css.metadata.gcpcsc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import css.core.appservices.fas.ArchiveFixture;
import css.core.screens.ProgramSession;
import css.core.screens.SwingDriver;
import css.core.util.CSSUtilities;
import css.metadata.DescriptorWindows;

import java.awt.GraphicsEnvironment;
import java.io.File;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

import org.junit.Assume;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import device.DeviceRule;

import pnm.config.configwindow.ConfigMetadata;
import pnm.config.configwindow.XField;
import pnm.ui.ConfigFrame;
import pnm.util.EngineUtilities;

/**
 * The GCP CSC's network services window: its DNS servers come one after the other, and a write does
 * not empty the domain name that the device has (its write validator asks the device).
 */
public class GcpcscNetworkServicesTest
{
	/**
	 * Shared by the in-process test and by the Write job, which shows this window before it edits
	 * the domain name.
	 */
	private static final String WINDOW = "gcpcsc_network_services";

	@Rule
	public DeviceRule m_oDevice = new DeviceRule("GCP CSC", false);

	@Rule
	public TemporaryFolder m_oTemp = new TemporaryFolder();

	@Rule
	public DescriptorWindows m_oWindows = new DescriptorWindows("gcpcsc");

	@Test
	public void dnsServersComeInOrder() throws Exception
	{
		// Runs the "read" validation with the "open" argument before any field is fetched, so the
		// assertions below start from the state that call leaves.
		ConfigMetadata.validate("read", new Object[] {"open"});
		// Both lists are indexed by row, so index 1 of each is the second DNS server and index 2
		// is the third.
		List<XField> addresses = CSSUtilities.getFieldInTable(WINDOW, "nmaDnsServiceIpAddress");
		List<XField> states = CSSUtilities.getFieldInTable(WINDOW, "nmaDnsServiceIpRowStatus");
		// the third server only after the second
		assertEquals(0, addresses.get(2).get_field_state());
		// "10.1.2" has only three octets, so the edit is refused with the key
		// "invalid_ip_address".
		assertEquals("invalid_ip_address", ConfigMetadata.edit(addresses.get(1), "10.1.2"));
		assertNull(ConfigMetadata.edit(addresses.get(1), "10.1.2.3"));
		assertEquals("1", states.get(1).get_current_value());
		assertEquals(1, addresses.get(2).get_field_state());
		// a second server taken away takes the third with it
		assertNull(ConfigMetadata.edit(addresses.get(1), "0.0.0.0"));
		assertEquals("2", states.get(1).get_current_value());
		assertEquals(0, addresses.get(2).get_field_state());
	}

	@Test(timeout = 120000)
	public void writeKeepsTheDomainNameOfTheDevice() throws Exception
	{
		// Skips the test rather than failing it, since the job drives real Swing windows.
		Assume.assumeFalse("needs a display", GraphicsEnvironment.isHeadless());
		File archive = new File(m_oTemp.getRoot(), "gcpcsc.cpl");
		ArchiveFixture.write(archive, "GCP CSC", "gcpcsc", ArchiveFixture.METADATA_VERSION);
		// The job reads the archive path from the gcpcsc.archive property set here.
		assertEquals("Empty Domain Name is not allowed on this device.\nCurrently configured domain name: example.net\nSee Help for more details.",
			ProgramSession.run(m_oTemp, Write.class, "-Dgcpcsc.archive=" + archive.getPath()).get("refused"));
	}

	/** Opens the archive connected to the GCP CSC, empties the domain name and writes. */
	public static class Write
	{
		public static void main(String[] args)
		{
			ProgramSession.steps(() -> {
				ProgramSession.startAndConnect();
				ProgramSession.menu("Open...");
				// The chooser's selection and approval are set on the EDT, where Swing components
				// must be touched.
				JFileChooser chooser = SwingDriver.find(SwingDriver.dialogWith(JFileChooser.class), JFileChooser.class, c -> true);
				SwingDriver.onEdt(() -> {
					chooser.setSelectedFile(new File(System.getProperty("gcpcsc.archive")));
					chooser.approveSelection();
					return null;
				});
				JDialog properties = SwingDriver.dialog("Properties");
				SwingDriver.press(SwingDriver.button(properties, "OK"));
				// Waits until the Properties dialog has closed and the open-from-archive flag is
				// set, so the steps after it act on the opened archive.
				SwingDriver.waitUntil("the open", () -> !properties.isShowing() && CSSUtilities.getOpenFromArchiveFlag());
				SwingDriver.onEdt(() -> {
					ConfigFrame.showWindow(WINDOW);
					return null;
				});
				// Waits until a text field named nmaDnsDomainName exists in the main window,
				// because the edit below looks it up again and relies on finding it.
				SwingDriver.waitUntil("the domain name", () -> null != SwingDriver.find(EngineUtilities.getMainApplicationWindow(),
					JTextField.class, t -> "nmaDnsDomainName".equals(t.getName())));
				SwingDriver.onEdt(() -> {
					JTextField domain = SwingDriver.find(EngineUtilities.getMainApplicationWindow(), JTextField.class,
						t -> "nmaDnsDomainName".equals(t.getName()));
					domain.setText("");
					// The action event commits the emptied text as Enter would, so the field is
					// empty when the Write starts.
					domain.postActionEvent();
					return null;
				});
				ProgramSession.menu("Write Configuration To Device");
				SwingDriver.answer(JOptionPane.YES_OPTION);
				// Answering OK closes the refusal, and the text that call returns becomes the
				// "refused" report.
				ProgramSession.report("refused", SwingDriver.answer(JOptionPane.OK_OPTION));
			});
		}
	}
}
