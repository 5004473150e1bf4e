package css.metadata.gslc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import css.core.operationhandlers.ReadOperationHandler;
import css.core.screens.ProgramSession;
import css.core.screens.SwingDriver;
import css.core.util.CSSUtilities;
import css.metadata.ConfigModel;
import css.metadata.DescriptorWindows;

import device.DeviceRule;

import java.awt.GraphicsEnvironment;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTable;

import org.junit.AfterClass;
import org.junit.Assume;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import pnm.config.configwindow.ConfigMetadata;
import pnm.config.configwindow.XField;
import pnm.ui.ConfigFrame;
import pnm.ui.UIWindow;
import pnm.util.EngineUtilities;

/**
 * The GSLC's hardware and additional network services windows as the engine builds them from its
 * descriptor and runs its classes: the station's Tx capability decides the dual receiver mode and
 * with it the secondary interface, whose addresses must be well formed; leaving Tx/Rx is asked. An
 * edited secondary address goes to the device in its row.
 */
public class GslcRulesTest
{
	@Rule
	public DescriptorWindows m_oWindows = new DescriptorWindows("gslc");

	@Rule
	public DeviceRule m_oDevice = new DeviceRule("GSLC", false);

	@Rule
	public TemporaryFolder m_oTemp = new TemporaryFolder();

	@BeforeClass
	public static void answerDialogs()
	{
		// Dialogs raised by the rules are closed without a user for this class; this is how the
		// Tx/Rx question is declined in txCapabilityDecidesDualReceiver.
		ConfigModel.closeDialogs();
	}

	@AfterClass
	public static void leaveDialogs()
	{
		ConfigModel.keepDialogs();
	}

	private static XField secondary(String name)
	{
		// The first row of the secondary interface table.
		return CSSUtilities.getFieldInTable("gslc_add_network_services", name).get(0);
	}

	@Test
	public void txCapabilityDecidesDualReceiver() throws Exception
	{
		XField capability = CSSUtilities.getField("gslc_hardware", "gslcStationTxCapability");
		XField mode = CSSUtilities.getFieldInTable("gslc_hardware", "brPlatXcvrAppReqMode").get(0);
		// a receive-only station in dual receiver mode has its secondary interface
		assertEquals("1", mode.get_current_value());
		assertNull(ConfigMetadata.edit(secondary("brPlatXcvrEthSecondaryIpAddr"), "010.000.001.020"));
		assertEquals("10.0.1.20", secondary("brPlatXcvrEthSecondaryIpAddr").get_current_value());
		assertEquals("invalid_ip_address", ConfigMetadata.edit(secondary("brPlatDeviceDefGtwy"), "10.0.1"));
		// A refused gateway keeps its previous value.
		assertEquals("10.0.1.1", secondary("brPlatDeviceDefGtwy").get_current_value());

		// a Tx/Rx station leaves dual receiver mode and its secondary interface
		assertNull(ConfigMetadata.edit(capability, "1"));
		// Tx/Rx capability 1 sets the mode to 2 and disables the secondary interface fields (state
		// 0).
		assertEquals("2", mode.get_current_value());
		assertEquals(0, secondary("brPlatXcvrEthSecondaryIpAddr").get_field_state());
		assertEquals(0, secondary("brPlatDeviceNetmask").get_field_state());
		// The wildcards window carries a copy of the capability.
		assertEquals("1", CSSUtilities.getField("gslc_wildcards", "gslcStationTxCapabilityWC").get_current_value());

		// leaving Tx/Rx deletes the External PTT wildcard tables: declined, the capability stays
		assertNull(ConfigMetadata.edit(capability, "2"));
		// The edit returns null although the change was declined; the capability and its copy stay
		// at 1.
		assertEquals("1", capability.get_current_value());
		assertEquals("1", CSSUtilities.getField("gslc_wildcards", "gslcStationTxCapabilityWC").get_current_value());
	}

	@Test(timeout = 300000)
	public void editedSecondaryAddressStaysInItsRow() throws Exception
	{
		Assume.assumeFalse("needs a display", GraphicsEnvironment.isHeadless());
		// Exactly one bracketed row: the edit replaced row 0 after the second Read rather than
		// adding a row.
		assertEquals("[10.0.1.20]", ProgramSession.run(m_oTemp, SecondaryAddress.class, "-Dpnm.snmp.port=" + m_oDevice.getPort("snmp"),
			"-Ddevice.root=" + m_oDevice.getDevice().getRoot().getAbsolutePath()).get("secondary addresses"));
	}

	/** In the program's JVM: Read (from the cache), a new secondary IP address, Write, and the rows of a second Read. */
	public static class SecondaryAddress
	{
		public static void main(String[] args)
		{
			ProgramSession.steps(() -> {
				File served = new File(System.getProperty("device.root"), "css");
				Files.copy(new File(served, "gslc_metadata_R020.00.001.zip").toPath(), new File("cache/metadata/gslc_metadata_R020.00.001.zip").toPath(),
					StandardCopyOption.REPLACE_EXISTING);
				// The served summit_service jar is stored under the name that goes with gslc's
				// metadata R020.00.001.
				Files.copy(new File(served, "summit_service_R05.00.00.jar").toPath(), new File("cache/service/gslc_service_R020.00.001.jar").toPath(),
					StandardCopyOption.REPLACE_EXISTING);
				ProgramSession.startAndConnect();
				ProgramSession.menu("Read Configuration From Device");
				SwingDriver.waitUntil("the read", ReadOperationHandler::isReadSuccessful);
				SwingDriver.onEdt(() -> {
					ConfigFrame.showWindow("gslc_add_network_services");
					// The table is found by its first column's name; row 0, column 0 is the
					// secondary address, set on the event dispatch thread.
					SwingDriver.find(EngineUtilities.getMainApplicationWindow(), JTable.class, t -> "Secondary IP Address".equals(t.getColumnName(0)))
						.setValueAt("10.0.1.20", 0, 0);
					return null;
				});
				ProgramSession.menu("Write Configuration To Device");
				SwingDriver.answer(JOptionPane.YES_OPTION);
				JLabel status = SwingDriver.field(UIWindow.getPrimaryWindow().getStatusBar(), "m_oText");
				SwingDriver.waitUntil("the write", () -> "The configuration was written to the device.".equals(status.getText()));
				ProgramSession.menu("Read Configuration From Device");
				// Waits first for the flag to drop. The first Read left it set, so waiting only
				// for success would pass before the second Read had run.
				SwingDriver.waitUntil("the second read's start", () -> !ReadOperationHandler.isReadSuccessful());
				SwingDriver.waitUntil("the second read", ReadOperationHandler::isReadSuccessful);
				StringBuilder rows = new StringBuilder();
				for (XField address : CSSUtilities.getFieldInTable("gslc_add_network_services", "brPlatXcvrEthSecondaryIpAddr"))
				{
					// Brackets around each row make the count of rows show in the report.
					rows.append('[').append(address.get_current_value()).append(']');
				}
				ProgramSession.report("secondary addresses", rows);
			});
		}
	}
}
