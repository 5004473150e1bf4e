package css.metadata.convbr;

import static css.metadata.DescriptorWindows.cell;
import static css.metadata.DescriptorWindows.edit;
import static css.metadata.DescriptorWindows.editor;
import static css.metadata.DescriptorWindows.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import css.metadata.DescriptorWindows;
import css.metadata.common_br.wildcard.adapter.DescriptionItem;
import css.metadata.common_br.wildcard.adapter.WildCardAdapter;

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
 * The conventional base radio's editor frames as its descriptor opens them: the scan list follows
 * the scanning receiver option and the enabled channel personalities, a channel's Rx frequency
 * reaches the RMC of the hardware window, and the wildcard tables follow the wildcard mode and
 * keep an edit through a save and an open.
 */
public class ConvbrEditorsTest
{
	@Rule
	public TemporaryFolder m_oTemp = new TemporaryFolder();

	@Before
	public void openDefaults() throws Exception
	{
		Assume.assumeFalse(GraphicsEnvironment.isHeadless());
		DescriptorWindows.open("convbr", new File(m_oTemp.getRoot(), "none.cp"));
	}

	@After
	public void closeWindows()
	{
		DescriptorWindows.close();
	}

	@Test
	public void scanFollowsOptionsAndChannels() throws Exception
	{
		assertEquals(0, field("br_scan", "convBRScanOnAtReset").get_field_state());
		assertEquals(0, cell("br_scan", "config_scan_table", 0, "convBRPersonalityScanState").get_field_state());

		assertNull(edit(field("br_options", "convBRScanningReceiver"), "1"));
		assertEquals(1, field("br_scan", "convBRScanOnAtReset").get_field_state());
		assertEquals(1, cell("br_scan", "config_scan_table", 0, "convBRPersonalityScanState").get_field_state());
		assertEquals(0, cell("br_scan", "config_scan_table", 1, "convBRPersonalityScanState").get_field_state());

		// a second channel personality enabled is one the scan list offers
		assertNull(edit(cell("channel_personalities", "channel_pers_table", 1, "convBRMCRowStatus"), "1"));
		assertEquals("1,2", field("br_scan", "enabledPersonality_hidden").get_current_value());
		assertEquals(1, cell("br_scan", "config_scan_table", 1, "convBRPersonalityScanState").get_field_state());

		// the startup channel's Rx frequency is the one the RMC settings follow
		assertNull(edit(cell("channel_personalities", "channel_pers_table", 0, "convBRMCRxFrequency"), "807.0125"));
		assertEquals("807.0125", field("convbr_hardware", "convBRMCRxFrequencyHidden").get_current_value());
	}

	@Test
	public void wildcardTablesFollowTheModeAndKeepAnEdit() throws Exception
	{
		File saved = new File(m_oTemp.getRoot(), "global.cp");
		final WildCardAdapter editing = (WildCardAdapter) editor("convbr_wildcards");
		assertEquals(false, editing.isExpandedMode());

		assertNull(edit(field("br_options", "convBRWildcard"), "2"));
		assertEquals("2", field("convbr_wildcards", "WildcardReadOnly").get_current_value());
		assertTrue(editing.isExpandedMode());

		SwingUtilities.invokeAndWait(() -> {
			DescriptionItem description = editing.getDescriptionItem(0);
			description.setDescription("Site PTT");
			editing.performDescriptionItemUpdate(description);
		});
		DescriptorWindows.save(saved);

		DescriptorWindows.reopen(saved);
		WildCardAdapter wildcards = (WildCardAdapter) editor("convbr_wildcards");
		assertTrue(wildcards.isExpandedMode());
		assertEquals("Site PTT", wildcards.getWildCardModel().getTable(0).getDescription().trim());
	}
}
