package css.metadata.common_br.wildcard.adapter;

import static css.metadata.ConfigWindows.field;
import static css.metadata.ConfigWindows.window;
import static org.junit.Assert.assertEquals;

import css.metadata.common_br.wildcard.model.PredefinedTablesStorage;
import css.metadata.common_br.wildcard.model.WildCardBytesParser;
import css.metadata.common_br.wildcard.model.WildCardModel;
import css.metadata.common_br.wildcard.model.WildCardTable;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The wildcard editors of the base radios, as their windows use them: a 3600 WinRSS codeplug
 * imported into the 3600 wildcard tables, and the conventional radio's predefined tables following
 * its station type, main/standby, phone patch and wildcard mode fields.
 */
public class WildCardEditorsTest
{
	@Rule
	public TemporaryFolder m_oTemp = new TemporaryFolder();

	/**
	 * A WinRSS codeplug: S2 records of the radio's personality, whose byte 167 holds the expanded
	 * mode bit, then the wildcard section with the given tables (the terminator left out on request).
	 */
	private File winRssCodeplug(WildCardModel tables, boolean expanded, boolean terminated) throws IOException
	{
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// The tables are serialized first, so their bytes can follow the personality records under
		// the wildcard version line.
		tables.serialize(bytes);
		StringBuilder text = new StringBuilder("// personality\n");
		byte[] personality = new byte[192];
		// Index 166 is byte 167 of the personality; 0x08 sets the expanded mode bit, 0x00 leaves
		// the radio in basic mode.
		personality[166] = (byte) (expanded ? 0x08 : 0x00);
		records(text, personality);
		text.append("// WILDCARD VERSION 01 00\n");
		records(text, bytes.toByteArray());
		if (terminated)
		{
			// This terminator record is what makes the text a complete codeplug; the import at 117
			// leaves it out to be refused.
			text.append("S804000000FB\n");
		}
		File file = m_oTemp.newFile();
		Files.write(file.toPath(), text.toString().getBytes(StandardCharsets.US_ASCII));
		return file;
	}

	/**
	 * Writes the bytes as S2 records of at most 32 data bytes: the count is length + 4 (three
	 * address bytes and one checksum byte), the address is the offset, and the checksum byte is
	 * always written as 00. For example, the 192 personality bytes give six records starting
	 * "S224", at offsets 0x00 to 0xA0.
	 */
	private static void records(StringBuilder text, byte[] data)
	{
		for (int offset = 0; offset < data.length; offset += 32)
		{
			// The last record takes what is left; 70 bytes would give 32, 32 and a record of 6
			// with count 0x0A.
			int length = Math.min(32, data.length - offset);
			text.append(String.format("S2%02X%06X", length + 4, offset));
			for (int i = offset; i < offset + length; i++)
			{
				text.append(String.format("%02X", data[i]));
			}
			text.append("00\n");
		}
	}

	/**
	 * Counts the tables of one type; an empty model gives 0.
	 */
	private static int count(WildCardModel model, WildCardTable.Type type)
	{
		int count = 0;
		for (int i = 0; i < model.getTablesCount(); i++)
		{
			count += (type == model.getTable(i).getTableType()) ? 1 : 0;
		}
		return count;
	}

	@Test
	public void winRssCodeplugOf3600IsImported() throws IOException
	{
		IR3600WildCardAdapter adapter = new IR3600WildCardAdapter();
		WildCardModel source = adapter.createWildCardModel();
		// The source holds the IR3600 defaults followed by the MSBR3600 defaults, so one import
		// carries both sets.
		for (WildCardTable[] tables : new WildCardTable[][] {source.getDefaultTables(),
				new MSBR3600WildCardAdapter().createWildCardModel().getDefaultTables()})
		{
			for (WildCardTable table : tables)
			{
				source.addTable(table);
			}
		}
		File codeplug = winRssCodeplug(source, true, true);
		// The expanded mode is read back from the personality bit, once set and once clear.
		assertEquals(true, new WildCardBytesParser().getExpandedModeFromFile(codeplug));
		assertEquals(false, new WildCardBytesParser().getExpandedModeFromFile(winRssCodeplug(source, false, true)));

		adapter.loadFromWinRSSCodeplug(codeplug);
		WildCardModel imported = adapter.getWildCardModel();
		assertEquals(source.getTablesCount(), imported.getTablesCount());
		for (int i = 0; i < source.getTablesCount(); i++)
		{
			WildCardTable expected = source.getTable(i);
			WildCardTable actual = imported.getTable(i);
			// The imported description is compared after trimming, since it may come back padded.
			assertEquals(expected.getDescription(), actual.getDescription().trim());
			// Each table has three states.
			for (int state = 0; state < 3; state++)
			{
				assertEquals(expected.getStateCode(state), actual.getStateCode(state));
			}
			// a table whose commands are none the radio knows ("Failsoft ON") comes without commands
			assertEquals(expected.getActions(), actual.getActions());
			assertEquals(expected.getInactions(), actual.getInactions());
		}

		// a section without its terminator is no codeplug: the tables stay as they were
		WildCardModel other = adapter.createWildCardModel();
		other.addTable(PredefinedTablesStorage.getPhonePatchTables()[0]);
		// Without the terminator the load leaves the earlier import in place, so the count stays
		// that of the source.
		adapter.loadFromWinRSSCodeplug(winRssCodeplug(other, true, false));
		assertEquals(source.getTablesCount(), adapter.getWildCardModel().getTablesCount());
	}

	@Test
	public void conventionalTablesFollowTheStationFields() throws IOException
	{
		window("br_options", field("convBRWildcard", "1"), field("convBRSimulcastOpt", "1"));
		window("convbr_hardware", field("brStationType", "1"));
		// With comparator 3 the analog station gets five TRC tables (at 137).
		window("br_infrastructure", field("convBRComparator", "3"));
		ConvBRWildCardAdapter adapter = new ConvBRWildCardAdapter();
		WildCardModel conventional = adapter.createWildCardModel();
		conventional.addTable(conventional.getDefaultTables()[0]);
		// A one-table codeplug in basic mode gives the starting model of exactly one table.
		adapter.loadFromWinRSSCodeplug(winRssCodeplug(conventional, false, true));
		WildCardFieldsHandler fields = adapter.getFieldsHandler();
		WildCardModel model = adapter.getWildCardModel();
		assertEquals(1, model.getTablesCount());

		// an analog (TRC) station has the TRC tables, five of them without the GRV8000 comparator
		fields.pnmFieldValueSet("brStationType_hidden4", "2", false, false, false, null);
		assertEquals(5, count(model, WildCardTable.Type.TRC_TABLE_TYPE));

		// main/standby and phone patch tables come only in expanded mode
		fields.pnmFieldValueSet("convBRMainStandbyReadOnly", "3", false, false, false, null);
		assertEquals(0, count(model, WildCardTable.Type.STANDBY_TABLE_TYPE));
		fields.pnmFieldValueSet("WildcardReadOnly", "2", false, false, false, null);
		// The same main/standby value is set again once the mode is expanded, because the first
		// setting added nothing.
		fields.pnmFieldValueSet("convBRMainStandbyReadOnly", "3", false, false, false, null);
		fields.pnmFieldValueSet("convBRPhonePatch_hidden2", "1", false, false, false, null);
		assertEquals(21, count(model, WildCardTable.Type.STANDBY_TABLE_TYPE));
		assertEquals(10, count(model, WildCardTable.Type.PHONEPATCH_TABLE_TYPE));
		// Value 2 swaps the 21 standby tables for 21 main tables.
		fields.pnmFieldValueSet("convBRMainStandbyReadOnly", "2", false, false, false, null);
		assertEquals("0 21", count(model, WildCardTable.Type.STANDBY_TABLE_TYPE) + " "
				+ count(model, WildCardTable.Type.MAIN_TABLE_TYPE));
		fields.pnmFieldValueSet("brStationType_hidden4", "1", false, false, false, null);
		assertEquals(0, count(model, WildCardTable.Type.TRC_TABLE_TYPE));
		// Once the TRC tables are gone, the model holds the loaded table, 21 main and 10 phone
		// patch tables: 32.
		assertEquals(1 + 21 + 10, model.getTablesCount());

		// back to basic mode: the defaults of the simulcast option, the wideband External PTT table
		fields.pnmFieldValueSet("WildcardReadOnly", "1", false, false, false, null);
		// The model is fetched again after the switch to basic mode instead of using the earlier
		// reference.
		model = adapter.getWildCardModel();
		assertEquals(1, model.getTablesCount());
		// The single basic-mode table carries the simulcast-enabled actions, because the simulcast
		// option was set to 1 at 124.
		assertEquals(PredefinedTablesStorage.getSimulcastEnabledTable()[0].getActions(), model.getTable(0).getActions());
	}
}
