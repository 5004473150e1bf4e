package css.metadata.convbr;

import static css.metadata.DescriptorWindows.cell;
import static css.metadata.DescriptorWindows.edit;
import static css.metadata.DescriptorWindows.editor;
import static css.metadata.DescriptorWindows.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import css.core.operationhandlers.ReadOperationHandler;
import css.core.screens.ProgramSession;
import css.core.screens.SwingDriver;
import css.core.util.CSSUtilities;
import css.metadata.DescriptorWindows;
import css.metadata.common_br.wildcard.adapter.DescriptionItem;
import css.metadata.common_br.wildcard.adapter.WildCardAdapter;
import css.metadata.common_br.wildcard.model.WildCardTable;

import device.DeviceRule;

import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Map;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Assume;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.snmp4j.smi.Integer32;
import org.snmp4j.smi.OID;

import pnm.ui.ConfigFrame;
import pnm.ui.UIWindow;
import pnm.util.EngineUtilities;

/**
 * The conventional base radio's editor frames as its descriptor opens them: the scan list follows
 * the scanning receiver option and the enabled channel personalities, a channel's Rx frequency
 * reaches the RMC of the hardware window, and the wildcard tables follow the wildcard mode and
 * keep an edit through a save and an open. Against the device stand-in, from the program's start:
 * the Validate RF Threshold button, and a Write of the configuration as read.
 */
public class ConvbrEditorsTest
{
	/** brReceiverRFThre of the descriptor, and the threshold that the button sets and reads back. */
	private static final OID RF_THRESHOLD = new OID("1.3.6.1.4.1.161.3.6.46.1.1.15.0");
	/**
	 * Where the device keeps the threshold that Validate RF Threshold sets; after the button the
	 * test expects 125 here, unsigned, while the window shows -125.
	 */
	private static final OID VALIDATED_THRESHOLD = new OID("1.3.6.1.4.1.161.3.6.22.2.12.4.1.3.1.1");
	/** The wildcard storage segments of the descriptor, at segment 1 to 4. */
	private static final String SEGMENT = "1.3.6.1.4.1.161.3.6.46.2.6.1.2.";
	/** Channel 1's Tx Idle Frequency of the descriptor. */
	private static final OID TX_IDLE = new OID("1.3.6.1.4.1.161.3.6.46.2.1.1.7.1");
	/** brRMCGain of the descriptor: the gain that System Gain shows. */
	private static final OID RMC_GAIN = new OID("1.3.6.1.4.1.161.3.6.46.1.1.13.0");

	@Rule
	public TemporaryFolder m_oTemp = new TemporaryFolder();

	@Rule
	public DeviceRule m_oDevice = new DeviceRule("CONVBR", false);

	@Before
	public void openDefaults() throws Exception
	{
		// The editors are Swing frames, so without a display every test of this class is skipped
		// rather than failed.
		Assume.assumeFalse(GraphicsEnvironment.isHeadless());
		DescriptorWindows.open("convbr", new File(m_oTemp.getRoot(), "none.cp"));
	}

	@After
	public void closeWindows()
	{
		// Each test opens its own windows in openDefaults; closing them here keeps one test's
		// edits out of the next.
		DescriptorWindows.close();
	}

	@Test
	public void scanFollowsOptionsAndChannels() throws Exception
	{
		// With the scanning receiver option at its default, the scan fields are in state 0;
		// setting the option to 1 moves them to state 1.
		assertEquals(0, field("br_scan", "convBRScanOnAtReset").get_field_state());
		assertEquals(0, cell("br_scan", "config_scan_table", 0, "convBRPersonalityScanState").get_field_state());

		// edit returns null when the value is taken; a refusal comes back as a non-null result.
		assertNull(edit(field("br_options", "convBRScanningReceiver"), "1"));
		assertEquals(1, field("br_scan", "convBRScanOnAtReset").get_field_state());
		assertEquals(1, cell("br_scan", "config_scan_table", 0, "convBRPersonalityScanState").get_field_state());
		// Row 1 stays in state 0 because only the first channel personality is enabled by default.
		assertEquals(0, cell("br_scan", "config_scan_table", 1, "convBRPersonalityScanState").get_field_state());

		// a second channel personality enabled is one the scan list offers
		assertNull(edit(cell("channel_personalities", "channel_pers_table", 1, "convBRMCRowStatus"), "1"));
		// Enabled personalities are listed by number from 1, so enabling row 1 adds 2, giving
		// "1,2".
		assertEquals("1,2", field("br_scan", "enabledPersonality_hidden").get_current_value());
		assertEquals(1, cell("br_scan", "config_scan_table", 1, "convBRPersonalityScanState").get_field_state());

		// the startup channel's Rx frequency is the one the RMC settings follow
		assertNull(edit(cell("channel_personalities", "channel_pers_table", 0, "convBRMCRxFrequency"), "807.0125"));
		assertEquals("807.0125", field("convbr_hardware", "convBRMCRxFrequencyHidden").get_current_value());

		// with every channel personality disabled the scan list offers none
		assertNull(edit(cell("channel_personalities", "channel_pers_table", 1, "convBRMCRowStatus"), "2"));
		assertNull(edit(cell("channel_personalities", "channel_pers_table", 0, "convBRMCRowStatus"), "2"));
		// With no personality enabled the list is the empty string.
		assertEquals("", field("br_scan", "enabledPersonality_hidden").get_current_value());
	}

	@Test
	public void wildcardTablesFollowTheModeAndKeepAnEdit() throws Exception
	{
		File saved = new File(m_oTemp.getRoot(), "global.cp");
		// Final because the lambda passed to invokeAndWait uses it.
		final WildCardAdapter editing = (WildCardAdapter) editor("convbr_wildcards");
		assertEquals(false, editing.isExpandedMode());

		assertNull(edit(field("br_options", "convBRWildcard"), "2"));
		assertEquals("2", field("convbr_wildcards", "WildcardReadOnly").get_current_value());
		assertTrue(editing.isExpandedMode());

		// The description is changed on the event dispatch thread, and invokeAndWait makes the
		// save below see the change.
		SwingUtilities.invokeAndWait(() -> {
			DescriptionItem description = editing.getDescriptionItem(0);
			description.setDescription("Site PTT");
			editing.performDescriptionItemUpdate(description);
		});
		DescriptorWindows.save(saved);

		// Reopening from the saved file means both the expanded mode and the description must have
		// gone through the file.
		DescriptorWindows.reopen(saved);
		WildCardAdapter wildcards = (WildCardAdapter) editor("convbr_wildcards");
		assertTrue(wildcards.isExpandedMode());
		// Compared trimmed, so padding that storage may add to the description does not matter.
		assertEquals("Site PTT", wildcards.getWildCardModel().getTable(0).getDescription().trim());
	}

	/**
	 * A WinRSS codeplug of the device's own wildcard bytes, its first table's mode name given as
	 * WinRSS writes it (the description alone, no table type byte), imports as the device has it.
	 */
	@Test
	public void winRssCodeplugOfTheDevicesTablesIsImported() throws Exception
	{
		StringBuilder hex = new StringBuilder();
		for (int segment = 1; segment <= 4; segment++)
		{
			// Segments 1 to 4 are joined in order into one hex string of the wildcard image, two
			// digits per byte, spaces dropped.
			hex.append(m_oDevice.getDevice().getState().get(new OID(SEGMENT + segment)).toString().replace(" ", ""));
		}
		byte[] data = new byte[hex.length() / 2];
		for (int i = 0; i < data.length; i++)
		{
			// Two hex digits per byte, e.g. "9C" gives 0x9C, which the cast makes -100; hence the
			// & 0xff when bytes are read back as counts.
			data[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
		}
		// checksum, length, version, then the input and output group tables (a count and its words each)
		int name = 10 + 2 * (((data[8] & 0xff) << 8) | (data[9] & 0xff));
		name += 2 + 2 * (((data[name] & 0xff) << 8) | (data[name + 1] & 0xff));
		byte[] mode = new byte[16];
		// The 16-byte mode name is the 12 ASCII characters followed by zero bytes, with no table
		// type byte in front.
		System.arraycopy("Imported PTT".getBytes(StandardCharsets.US_ASCII), 0, mode, 0, 12);
		System.arraycopy(mode, 0, data, name, 16);
		StringBuilder codeplug = new StringBuilder("// WILDCARD VERSION 01 00\n");
		// Each record carries 32 data bytes, so the image length must be a multiple of 32, or
		// data[i] runs past the array.
		for (int offset = 0; offset < data.length; offset += 32)
		{
			// S2 record: byte count 36 is 3 address bytes, 32 data bytes and 1 checksum byte; the
			// offset is the 24-bit address.
			codeplug.append(String.format("S2%02X%06X", 36, offset));
			for (int i = offset; i < offset + 32; i++)
			{
				codeplug.append(String.format("%02X", data[i]));
			}
			codeplug.append("00\n");
		}
		File winRss = m_oTemp.newFile("site.cp");
		// S8 end record: count 04, address 000000, checksum FB, the ones' complement of 0x04.
		Files.write(winRss.toPath(), codeplug.append("S804000000FB\n").toString().getBytes(StandardCharsets.US_ASCII));

		final WildCardAdapter editing = (WildCardAdapter) editor("convbr_wildcards");
		SwingUtilities.invokeAndWait(() -> editing.loadFromWinRSSCodeplug(winRss));
		WildCardTable imported = editing.getWildCardModel().getTable(0);
		assertEquals("Imported PTT", imported.getDescription());
		// Only the mode name was replaced; the first action still comes from the device's own
		// bytes.
		assertEquals("Key from Wireline", imported.getActions().get(0).getType().getName());
	}

	@Test(timeout = 300000)
	public void rfThresholdIsValidatedOnTheDevice() throws Exception
	{
		// Set before the program starts, so the Read shows this value as -110.
		m_oDevice.getDevice().getState().set(RF_THRESHOLD, new Integer32(110));
		Map<String, String> reports = run(RfThresholdJob.class);
		assertEquals("-110", reports.get("read"));
		assertEquals("-125", reports.get("validated"));
		assertEquals(125, m_oDevice.getDevice().getState().get(VALIDATED_THRESHOLD).toInt());
	}

	/** The Write as read is taken and keeps what the device has (its Tx Idle Frequency, its RMC gain). */
	@Test(timeout = 300000)
	public void writeOfTheConfigurationAsReadIsTaken() throws Exception
	{
		// Set before the Read, so a Write of what was read must send 3 back rather than any other
		// gain.
		m_oDevice.getDevice().getState().set(RMC_GAIN, new Integer32(3));
		// An empty "refused" report means no refusal dialog appeared.
		assertEquals("", run(WriteJob.class).get("refused"));
		assertEquals(851012500, m_oDevice.getDevice().getState().get(TX_IDLE).toInt());
		assertEquals(3, m_oDevice.getDevice().getState().get(RMC_GAIN).toInt());
	}

	private Map<String, String> run(Class<?> job) throws Exception
	{
		return ProgramSession.run(m_oTemp, job, "-Dpnm.snmp.port=" + m_oDevice.getPort("snmp"),
			"-Ddevice.root=" + m_oDevice.getDevice().getRoot().getAbsolutePath());
	}

	/** In the program's JVM: connect and Read, from the cache that a first Read leaves. */
	private static void read() throws Exception
	{
		File served = new File(System.getProperty("device.root"), "css");
		// The paths under "cache" are relative to the program's working directory. Placing the
		// metadata zip and service jar there lets Read take them from the cache.
		Files.copy(new File(served, "convbr_metadata_R020.01.000.zip").toPath(), new File("cache/metadata/convbr_metadata_R020.01.000.zip").toPath(),
			StandardCopyOption.REPLACE_EXISTING);
		// The served summit_service jar is stored under the name that goes with the metadata
		// version R020.01.000.
		Files.copy(new File(served, "summit_service_R05.00.00.jar").toPath(), new File("cache/service/summit_service_R020.01.000.jar").toPath(),
			StandardCopyOption.REPLACE_EXISTING);
		ProgramSession.startAndConnect();
		ProgramSession.menu("Read Configuration From Device");
		SwingDriver.waitUntil("the read", ReadOperationHandler::isReadSuccessful);
	}

	/** Read, then Validate RF Threshold on the hardware window: the threshold shown before and after. */
	public static class RfThresholdJob
	{
		public static void main(String[] args)
		{
			ProgramSession.steps(() -> {
				read();
				// Reported before the button is pressed, as the device's threshold after the Read.
				ProgramSession.report("read", CSSUtilities.getField("convbr_hardware", "display_RFThre").get_current_value());
				SwingDriver.onEdt(() -> {
					// The window must be showing, or the Validate RF Threshold button is not found
					// in the main window.
					ConfigFrame.showWindow("convbr_hardware");
					return null;
				});
				SwingDriver.press(SwingDriver.button(EngineUtilities.getMainApplicationWindow(), "Validate RF Threshold"));
				// The new threshold shows some time after the press, so the report waits for -125
				// instead of reading at once; the test's timeout bounds the wait.
				SwingDriver.waitUntil("the validated threshold",
					() -> "-125".equals(CSSUtilities.getField("convbr_hardware", "display_RFThre").get_current_value()));
				ProgramSession.report("validated", CSSUtilities.getField("convbr_hardware", "display_RFThre").get_current_value());
			});
		}
	}

	/** Read, then Write what was read: the refusal shown, if any. */
	public static class WriteJob
	{
		public static void main(String[] args)
		{
			ProgramSession.steps(() -> {
				read();
				ProgramSession.menu("Write Configuration To Device");
				// Answers the confirmation that the Write raises.
				SwingDriver.answer(JOptionPane.YES_OPTION);
				JLabel status = SwingDriver.field(UIWindow.getPrimaryWindow().getStatusBar(), "m_oText");
				// Either the success text or a refusal dialog ends the wait, so a refusal does not
				// run on to the timeout.
				SwingDriver.waitUntil("the end of the write", () -> "The configuration was written to the device.".equals(status.getText())
					|| null != refusal());
				// The dialog is looked up on the event dispatch thread. If there is one, its OK
				// answer gives the refusal text; if not, "" is reported.
				ProgramSession.report("refused", (null == SwingDriver.onEdt(() -> refusal())) ? "" : SwingDriver.answer(JOptionPane.OK_OPTION));
			});
		}

		private static JDialog refusal()
		{
			for (Window window : Window.getWindows())
			{
				// Only a showing dialog that holds a JOptionPane counts as a refusal.
				if (window instanceof JDialog && window.isShowing() && null != SwingDriver.find((JDialog) window, JOptionPane.class, p -> true))
				{
					return (JDialog) window;
				}
			}
			return null;
		}
	}
}
