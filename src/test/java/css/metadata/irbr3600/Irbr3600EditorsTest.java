package css.metadata.irbr3600;

import static css.metadata.DescriptorWindows.cell;
import static css.metadata.DescriptorWindows.edit;
import static css.metadata.DescriptorWindows.editor;
import static css.metadata.DescriptorWindows.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import css.metadata.DescriptorWindows;
import css.metadata.irbr3600.bandpartition.adapter.BandPartitionAdapter;
import css.metadata.irbr3600.repeaterinfo.adapter.RepeaterInfoAdapter;

import java.awt.GraphicsEnvironment;
import java.io.File;

import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Assume;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The IRBR3600's editor frames as its descriptor opens them: a repeater's Tx frequency gives its
 * Rx and the RMC's, an added repeater copies the one shown and counts on the site window, the
 * band plan of the RF window reaches the repeater and site frequency frames, and a talkgroup
 * range added to the band partition splits its blocks and stays through a save and an open.
 */
public class Irbr3600EditorsTest
{
	@Rule
	public TemporaryFolder m_oTemp = new TemporaryFolder();

	@Before
	public void openDefaults() throws Exception
	{
		Assume.assumeFalse(GraphicsEnvironment.isHeadless());
		// none.cp is never written in the folder, so the windows open with their defaults.
		DescriptorWindows.open("irbr3600", new File(m_oTemp.getRoot(), "none.cp"));
	}

	@After
	public void closeWindows()
	{
		DescriptorWindows.close();
	}

	private static String repeater(int row, String name)
	{
		return cell("irbr3600_repeater_info", "common_repeater_params_group", row, name).get_current_value();
	}

	@Test
	public void repeatersFollowTheirFrequenciesAndTheBandPlan() throws Exception
	{
		// Rx follows 45 MHz below Tx (852.0125 → 807.0125) and is copied to the hardware window's
		// hidden RMC field.
		assertNull(edit(cell("irbr3600_repeater_info", "common_repeater_params_group", 0, "trunkBR3600MCTxFrequency"), "852.0125"));
		assertEquals("807.0125", repeater(0, "trunkBR3600MCRxFrequency"));
		assertEquals("807.0125", field("irbr3600_hardware", "irbr3600MCRxFrequencyHidden").get_current_value());

		RepeaterInfoAdapter repeaters = (RepeaterInfoAdapter) editor("irbr3600_repeater_info");
		// The editor is changed on the event thread, and settle lets its triggered computations
		// finish before anything is read.
		SwingUtilities.invokeAndWait(() -> repeaters.addRepeater(1));
		DescriptorWindows.settle();
		// Two repeaters by default plus the added one make 3, and the new one is row 2.
		assertEquals("3", field("irbr3600_site_general", "irBR3600NumRepeaters").get_current_value());
		assertEquals("1", repeater(2, "trunkBR3600MCRowStatus"));
		// The added repeater copies the Tx of the repeater shown.
		assertEquals("852.0125", repeater(2, "trunkBR3600MCTxFrequency"));

		// the site frequency plan is for UHF and VHF only; a UHF band plan sets the repeaters to its first channel
		assertEquals(0, cell("irbr3600_site_frequency", "RxBand_group", 0, "irBR3600RxBandPlanMinFrequency").get_field_state());
		assertNull(edit(field("irbr3600_rf_config", "irBR3600IRFrequencyBand"), "12"));
		assertEquals("12", field("irbr3600_repeater_info", "irBR3600IRFrequencyBandRepScrn").get_current_value());
		// State goes from 0 to 1 once the band is UHF.
		assertEquals(1, cell("irbr3600_site_frequency", "RxBand_group", 0, "irBR3600RxBandPlanMinFrequency").get_field_state());
		assertEquals("403", repeater(2, "trunkBR3600MCTxFrequency"));
	}

	/** The repeaters enabled bound the site's minimum repeaters to trunk, which an edit is checked against. */
	@Test
	public void repeatersBoundTheMinimumToTrunk() throws Exception
	{
		RepeaterInfoAdapter repeaters = (RepeaterInfoAdapter) editor("irbr3600_repeater_info");
		SwingUtilities.invokeAndWait(() -> repeaters.addRepeater(1));
		DescriptorWindows.settle();
		assertEquals(3, repeaters.getNumberOfEnabledRepeaters());
		// With 3 repeaters enabled, 4 is refused and 3 is the largest minimum allowed.
		assertEquals("value_is_out_of_range", edit(field("irbr3600_site_general", "irBR3600MinRepeatersToTrunk"), "4"));
		assertNull(edit(field("irbr3600_site_general", "irBR3600MinRepeatersToTrunk"), "3"));
	}

	/** The device's Rx band plan cut to 300 channels still holds the repeaters' Rx frequencies, as channels 0 and 1. */
	@Test
	public void repeatersStayInTheirRxBandPlan() throws Exception
	{
		// This shortens the plan so its maximum comes down to 813.4875. The repeaters' Rx
		// frequencies must still fall inside it.
		assertNull(edit(cell("irbr3600_site_frequency", "RxBand_group", 0, "irBR3600RxBandPlanNumChannels"), "300"));
		assertEquals("813.4875", cell("irbr3600_site_frequency", "RxBand_group", 0, "irBR3600RxBandPlanMaxFrequency").get_current_value());
		for (int row = 0; row < 2; row++)
		{
			// Over-the-air channels are counted from 0, so the two repeaters hold the plan's first
			// two channels.
			assertEquals(String.valueOf(row), cell("irbr3600_repeater_info", "irbr_only_params_group", row, "irBR3600MCRxOTAChannel").get_current_value());
		}
	}

	@Test
	public void bandPartitionRangeIsKept() throws Exception
	{
		File saved = new File(m_oTemp.getRoot(), "global.cp");
		BandPartitionAdapter editing = (BandPartitionAdapter) editor("irbr3600_band_partition");
		// The array carries the new block's number out of the lambda.
		int[] added = new int[1];
		SwingUtilities.invokeAndWait(() -> added[0] = editing.addBlock(0x1000, 0x1fff));
		// Blocks are numbered from 1, and the added block is the second one.
		assertEquals(2, added[0]);
		DescriptorWindows.save(saved);

		// Reopening the saved file shows the split is stored, not only held by the editor.
		DescriptorWindows.reopen(saved);
		BandPartitionAdapter bands = (BandPartitionAdapter) editor("irbr3600_band_partition");
		assertEquals(3, bands.getNumberOfEnabledBlocks());
		// The default block is cut around the added range: 0-fff before it, 2000-ffff after it.
		String[] ranges = {"0-fff", "1000-1fff", "2000-ffff"};
		for (int block = 1; block <= ranges.length; block++)
		{
			assertEquals(ranges[block - 1], bands.getLowIdFieldVal(block) + "-" + bands.getHighIdFieldVal(block));
		}
	}
}
