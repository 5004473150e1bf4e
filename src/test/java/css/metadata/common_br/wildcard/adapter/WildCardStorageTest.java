/*
 * Opens the MSBR3600 descriptor windows, checks that the wildcard editor starts with the radio's
 * default tables, then imports a one-table WinRSS codeplug built in the test and expects that
 * table to survive a save and a reopen. The codeplug is the serialized model written as S2
 * records, followed by an S8 terminator line. The import runs on the Swing event thread before the
 * save.
 */
package css.metadata.common_br.wildcard.adapter;

import static css.metadata.DescriptorWindows.cell;
import static css.metadata.DescriptorWindows.editor;
import static org.junit.Assert.assertEquals;

import css.metadata.DescriptorWindows;
import css.metadata.common_br.wildcard.model.WildCardModel;

import java.awt.GraphicsEnvironment;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Assume;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The wildcard tables of a 3600 radio (MSBR3600) kept in the four 512-byte rows of its wildcards
 * table: the radio's default tables read from them, and a WinRSS codeplug's tables imported into
 * them, kept through a save and an open.
 */
public class WildCardStorageTest
{
	@Rule
	public TemporaryFolder m_oTemp = new TemporaryFolder();

	@Before
	public void openDefaults() throws Exception
	{
		// The editor lives in real windows, so on a headless machine the assumption skips the test
		// instead of failing it.
		Assume.assumeFalse(GraphicsEnvironment.isHeadless());
		DescriptorWindows.open("msbr3600", new File(m_oTemp.getRoot(), "none.cp"));
	}

	@After
	public void closeWindows()
	{
		DescriptorWindows.close();
	}

	@Test
	public void importedTablesAreStored() throws Exception
	{
		final WildCardAdapter editing = (WildCardAdapter) editor("irbr3600_wildcards");
		WildCardModel defaults = editing.createWildCardModel();
		assertEquals(defaults.getDefaultTables().length, editing.getWildCardModel().getTablesCount());

		// a WinRSS codeplug whose wildcard section holds one table, "Site PTT" (S2 records, then the terminator)
		StringBuilder codeplug = new StringBuilder("// WILDCARD VERSION 01 00\n");
		WildCardModel source = editing.createWildCardModel();
		source.addTable(defaults.getDefaultTables()[0]);
		source.getTable(0).setDescription("Site PTT");
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		source.serialize(bytes);
		byte[] data = bytes.toByteArray();
		for (int offset = 0; offset < data.length; offset += 32)
		{
			int length = Math.min(32, data.length - offset);
			// The S2 count covers the 3-byte address, the data and one checksum byte, hence length
			// + 4; a full 32-byte record at offset 64 starts "S224000040".
			codeplug.append(String.format("S2%02X%06X", length + 4, offset));
			for (int i = offset; i < offset + length; i++)
			{
				codeplug.append(String.format("%02X", data[i]));
			}
			codeplug.append("00\n");
		}
		codeplug.append("S804000000FB\n");
		File winRss = m_oTemp.newFile("site.cpg");
		Files.write(winRss.toPath(), codeplug.toString().getBytes(StandardCharsets.US_ASCII));

		// invokeAndWait blocks until the import has run on the event thread, so the save below
		// sees the imported table.
		SwingUtilities.invokeAndWait(() -> editing.loadFromWinRSSCodeplug(winRss));
		File saved = new File(m_oTemp.getRoot(), "global.cp");
		DescriptorWindows.save(saved);
		// The single stored table shows as element number 1 in the first row of the wildcards
		// table.
		assertEquals("1", cell("irbr3600_wildcards", "wildcards_table", 0, "convBRWildCardStorageElementNumber").get_current_value());

		DescriptorWindows.reopen(saved);
		WildCardModel stored = ((WildCardAdapter) editor("irbr3600_wildcards")).getWildCardModel();
		assertEquals(1, stored.getTablesCount());
		assertEquals("Site PTT", stored.getTable(0).getDescription().trim());
	}
}
