package css.metadata.isc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import css.core.appservices.fas.ArchiveFixture;
import css.core.screens.ProgramSession;
import css.core.util.CSSUtilities;
import css.metadata.ConfigModel;

import java.io.File;
import java.nio.file.Files;
import java.util.Enumeration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import pnm.config.configwindow.ConfigMetadata;
import pnm.config.configwindow.TableRow;
import pnm.config.configwindow.XField;
import pnm.ui.PnmTable;
import pnm.util.EngineUtilities;
import pnm.util.PnmZip;

/**
 * The ISC rules that rest on the rows of the configuration tables (rows enabled and disabled, their
 * indicators, rows found by their id): the restricted subband ranges and the data steering group
 * profiles, on the windows of the controller's descriptor as the metadata host makes them and the
 * read validator prepares them, edited as a user edits them. Each case runs in a JVM of its own
 * (ProgramSession), as the host's windows replace every window of the JVM.
 */
public class IscTableRowRulesTest
{
	@Rule
	public TemporaryFolder m_oTemp = new TemporaryFolder();

	/**
	 * Each case starts a JVM and unzips and loads the metadata there, hence the two-minute limit.
	 */
	@Test(timeout = 120000)
	public void subbandRanges() throws Exception
	{
		// The string must name a static, parameterless method of this class. Rules looks it up by
		// reflection and invokes it with no receiver, so a rename breaks the case without a
		// compile error.
		run("restrictedSubbandRanges");
	}

	@Test(timeout = 120000)
	public void dataSteeringGroups() throws Exception
	{
		run("dataSteeringGroupProfiles");
	}

	@Test(timeout = 120000)
	public void firstSubbandRangeReadInError() throws Exception
	{
		run("firstRangeReadInError");
	}

	/** Runs the case in a JVM of its own, on the PSC 9600 On GCP 8000 metadata. */
	private void run(String rules) throws Exception
	{
		File zip = m_oTemp.newFile("iscgcp_metadata_R009.01.000.zip");
		// The case's JVM unzips the archive into this same temporary folder, where it then finds
		// the descriptor and global.cp.
		Files.write(zip.toPath(), ArchiveFixture.metadataZip("iscgcp"));
		ProgramSession.run(m_oTemp, Rules.class, "-Dmetadata.zip=" + zip.getPath(), "-Drules=" + rules);
	}

	/** In the case's JVM: the controller's windows with their defaults, after a read, then the case. */
	public static class Rules
	{
		public static void main(String[] args)
		{
			ProgramSession.steps(() -> {
				ConfigModel.closeDialogs();
				File zip = new File(System.getProperty("metadata.zip"));
				PnmZip.unzip(zip.getPath(), zip.getParent(), false);
				// The descriptor loads before the windows are built from global.cp, and the read
				// validation runs last. Each case thus starts from windows prepared as after a
				// device read.
				ConfigMetadata.load(new File(zip.getParent(), ConfigMetadata.DESCRIPTOR));
				ConfigMetadata.setPopulated(ConfigMetadata.build(new File(zip.getParent(), "global.cp")));
				assertTrue(ConfigMetadata.validate("read", new Object[] {"read configuration from device", "ReadOperationHandler"}));
				IscTableRowRulesTest.class.getDeclaredMethod(System.getProperty("rules")).invoke(null);
			});
		}
	}

	/**
	 * One radio range covers every id; more ranges enable their rows, each range starts after the one
	 * before (whose upper id follows), and a range that does not start above 0 is in error and keeps
	 * the configuration from being saved.
	 */
	static void restrictedSubbandRanges() throws Exception
	{
		// With the default single range, row 2 stays disabled.
		assertFalse(rowEnabled(cell("subbandLowRestRadioId", 2)));
		ConfigMetadata.edit(CSSUtilities.getField("isc_sub_band", "subbandRadioNumEntriesFld"), "2");
		assertTrue(rowEnabled(cell("subbandLowRestRadioId", 2)));
		assertFalse(rowEnabled(cell("subbandLowRestRadioId", 3)));
		// The last enabled range's upper id is the top of the id space, so the ranges together
		// cover every id.
		assertEquals("ffffff", cell("subbandUpRestRadioId", 2).get_current_value());

		assertNull(ConfigMetadata.edit(cell("subbandLowRestRadioId", 2), "000100"));
		// The earlier range's upper id follows the later range's low id: 0x000100 - 1 = 0x0000ff.
		assertEquals("0000ff", cell("subbandUpRestRadioId", 1).get_current_value());
		// An accepted edit leaves indicator 1 and a configuration that saves.
		assertEquals(1, indicator(cell("subbandLowRestRadioId", 2)));
		assertTrue(save());

		// A second range starting at 0 is in error: indicator 2, is_valid 0, and the save
		// validation refuses.
		ConfigMetadata.edit(cell("subbandLowRestRadioId", 2), "000000");
		assertEquals(2, indicator(cell("subbandLowRestRadioId", 2)));
		assertEquals(0, cell("subbandLowRestRadioId", 2).get_is_valid());
		assertFalse(save());

		// the first range always starts at 0
		ConfigMetadata.edit(cell("subbandLowRestTgId", 1), "0005");
		// The value is put back to 0000, yet the row is still marked with indicator 2.
		assertEquals("0000", cell("subbandLowRestTgId", 1).get_current_value());
		assertEquals(2, indicator(cell("subbandLowRestTgId", 1)));
	}

	/** A configuration read whose first radio range does not start at 0 keeps it from being saved. */
	static void firstRangeReadInError() throws Exception
	{
		// set_current_value bypasses the edit path's checks, like a value read from the device.
		// Only the second read validation marks it.
		cell("subbandLowRestRadioId", 1).set_current_value("000005");
		assertTrue(ConfigMetadata.validate("read", new Object[] {"read configuration from device", "ReadOperationHandler"}));
		assertEquals(2, indicator(cell("subbandLowRestRadioId", 1)));
		assertFalse(save());
	}

	/**
	 * Two enabled groups that share a profile must have the same slot size and operational mode: the
	 * later one is marked until they agree; a disabled group shares profiles freely.
	 */
	static void dataSteeringGroupProfiles() throws Exception
	{
		// Slot size 2 with the shared profile puts group 2 in error; setting it back to 1 below
		// clears the mark.
		ConfigMetadata.edit(cell("dscGroupSlotSize", 2), "2");
		// The bit list with its two lowest bits set (0b11 = 3) shows as 0003 in the profile list
		// column. The mark lands on the group id cell.
		ConfigMetadata.edit(cell("binGroupProfileList", 2), "0000000000000011");
		assertEquals("0003", cell("dscGroupProfileList", 2).get_current_value());
		assertEquals(0, cell("dscGroupId", 2).get_is_valid());
		assertEquals(2, indicator(cell("dscGroupId", 2)));

		ConfigMetadata.edit(cell("dscGroupSlotSize", 2), "1");
		assertEquals(1, cell("dscGroupId", 2).get_is_valid());
		assertEquals(1, indicator(cell("dscGroupId", 2)));

		// group 3 is disabled
		ConfigMetadata.edit(cell("dscGroupSlotSize", 3), "2");
		// Same slot size and profile bits as the conflict above, yet no mark, since the group is
		// disabled.
		ConfigMetadata.edit(cell("binGroupProfileList", 3), "0000000000000001");
		assertEquals(1, cell("dscGroupId", 3).get_is_valid());
	}

	/** The cell of the column in the row (from 1) of the controller's windows. */
	private static XField cell(String column, int row)
	{
		// Only cells of the column that have a row id are counted, so a field of that name outside
		// a table is skipped. Returns null when the column has fewer rows, and the caller then
		// fails with a NullPointerException.
		int found = 0;
		for (Enumeration fields = XField.getInstances(); fields.hasMoreElements();)
		{
			XField field = (XField) fields.nextElement();
			if (column.equals(field.get_field_name()) && null != field.get_row_id() && ++found == row)
			{
				return field;
			}
		}
		return null;
	}

	private static boolean rowEnabled(XField cell)
	{
		return PnmTable.getRowState(cell.get_table_id(), cell.get_row_id());
	}

	private static int indicator(XField cell)
	{
		// The change indicator belongs to the table row found by the cell's group id, not to the
		// cell.
		return TableRow.getByKeys(cell.get_group_id()).get_change_indicator();
	}

	/** The write validation of a Save As, as the engine runs it (the windows in error included). */
	private static boolean save()
	{
		// True when the write validation lets the Save As through.
		return EngineUtilities.validateOnWrite(new Object[] {"save as", "FileOperationHandler"});
	}
}
