package css.core.appservices.das;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import css.core.appservices.cs.ConnectionInfoObject;
import css.core.util.DynamicRow;

import device.DeviceRule;
import device.DeviceState;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.snmp4j.smi.OID;

import pnm.config.configwindow.ConfigMetadata;
import pnm.config.core.SNMPField;
import pnm.util.path.PathConstants;

/**
 * The row compare a Write of a DYNAMIC table rests on (SnmpEngineUtilities.sendDynamicTables): a
 * row is the same row when its index and OIDs are, and is written again only when a value
 * differs; a row the device has and the configuration lacks is deleted through its status column
 * alone (6), a new one is created with all its columns (4). Against the device stand-in: the last
 * row of a restricted subband table, and the static tables of the same Write (createSnmpData).
 */
public class DynamicTableDiffTest
{
	private static final String TABLE = ".1.3.6.1.4.1.161.3.4.21.9.1.";
	private static final String[] FIELDS = {"name", "status"};
	/**
	 * idx is the index column and is not among FIELDS, so it never appears in a row's OIDs or
	 * values.
	 */
	private static final String[] INDEX = {"idx"};
	/** The columns' metadata record; only its syntax is read, for the set request. */
	private static final SNMPField COLUMN = new SNMPField();
	/** The columns of a restricted radio subband table: index, lower and upper id, row status. */
	private static final String SUBBAND = ".1.3.6.1.4.1.161.3.6.23.3.3.1.";

	static
	{
		// the device's community (data/common.properties), which the program takes from there at start
		System.setProperty("css.snmp.communitystring", "public");
	}

	@Rule
	public DeviceRule m_oDevice = new DeviceRule("ISR", false);

	@Rule
	public TemporaryFolder m_oTemp = new TemporaryFolder();

	@Test
	public void rowsComparedByIndexThenValues()
	{
		// same and edited share index 1 with device1; only edited has a different value.
		DynamicRow device1 = row(1, "alpha", "1");
		DynamicRow device2 = row(2, "beta", "1");
		DynamicRow same = row(1, "alpha", "1");
		DynamicRow edited = row(1, "gamma", "1");
		DynamicRow added = row(3, "delta", "1");

		// found on the device: the same row; rewritten only when a value changed
		assertEquals(0, Arrays.asList(device1, device2).indexOf(same));
		// indexOf goes by equals, which matches on the index: edited is found at 0 although its
		// name differs.
		assertTrue(same.compareValues(device1));
		assertEquals(0, Arrays.asList(device1, device2).indexOf(edited));
		assertFalse(edited.compareValues(device1));
		// not on the device: created with every column and status 4
		assertEquals(-1, Arrays.asList(device1, device2).indexOf(added));
		// Status 1 from row() becomes 4. The row keeps both written columns, TABLE 2.3 and 3.3,
		// with delta and 4.
		added.setStatus(4);
		assertEquals(Arrays.asList(TABLE + "2.3", TABLE + "3.3"), added.getOids());
		assertEquals(Arrays.asList("delta", "4"), added.getValues());
		// on the device only: deleted by its status column alone
		device2.setStatus(6);
		// With status 6 only the status column remains: one OID, TABLE 3.2, one value and one
		// syntax.
		assertEquals(Arrays.asList(TABLE + "3.2"), device2.getOids());
		assertEquals(Arrays.asList("6"), device2.getValues());
		assertEquals(1, device2.getSyntax().size());
	}

	/**
	 * A restricted subband table with a status field whose last row (upper id 16777215) is edited:
	 * the Write sets that row's new values on the device and keeps it, deleting no row.
	 */
	@Test(timeout = 60000)
	public void editedLastRowOfARestrictedTableIsWritten() throws Exception
	{
		String view = "scCommonSubbandRestrictedRadioTable";
		File descriptor = m_oTemp.newFile("metadata.txt");
		Files.write(descriptor.toPath(), List.of(
			"view | " + view + " | | subbandRadioTblIndex | dynamic_table | subbandRadioRowStatus",
			"window | sub_band | Subbands",
			"group | sub_band | subbands | Radio Subbands | 2 | 2",
			"field | subbands | subbandRadioTblIndex | Entry | text | 1,2 | " + view + " | " + SUBBAND + "1 | 1 | 2",
			"field | subbands | subbandLowRestRadioId | Lower | text | 0,256 | " + view + " | " + SUBBAND + "2 | 2 | 2",
			"field | subbands | subbandUpRestRadioId | Upper | text | 255,16777215 | " + view + " | " + SUBBAND + "3 | 2 | 2",
			"field | subbands | subbandRadioRowStatus | Status | text | 1 | " + view + " | " + SUBBAND + "4 | 2 | 2"));
		ConfigMetadata.load(descriptor);
		DeviceState device = m_oDevice.getDevice().getState();
		device.loadDescriptor(descriptor);
		// the configuration: the first row as on the device, the last row's lower id edited to 512
		String dataDir = writeParamFile("<Parameters><TableType name=\"subbands\" type=\"DYNAMIC\">"
			+ "<TableColumn columnInternalName=\"subbandRadioTblIndex\"/><TableColumn columnInternalName=\"subbandLowRestRadioId\"/>"
			+ "<TableColumn columnInternalName=\"subbandUpRestRadioId\"/><TableColumn columnInternalName=\"subbandRadioRowStatus\"/>"
			+ subbandRow(1, 0, 255) + subbandRow(2, 512, 16777215) + "</TableType></Parameters>");
		try
		{
			ConnectionInfoObject.setIpAddress("localhost");
			assertEquals(0, SnmpEngineUtilities.sendDynamicTables());
		}
		finally
		{
			// Restores css.datadir and clears the metadata, so later tests in this JVM do not see
			// them.
			restoreDataDir(dataDir);
			ConfigMetadata.clear();
		}
		// Row 1 keeps its upper id. Row 2 gets its new lower id 512, keeps 16777215 and stays
		// active (1), so no row was deleted.
		assertEquals("255", String.valueOf(device.get(new OID(SUBBAND + "3.1"))));
		assertEquals("512", String.valueOf(device.get(new OID(SUBBAND + "2.2"))));
		assertEquals("16777215", String.valueOf(device.get(new OID(SUBBAND + "3.2"))));
		assertEquals("1", String.valueOf(device.get(new OID(SUBBAND + "4.2"))));
	}

	/** A Write of a configuration with a static table of no rows (the device had none) goes on past that table. */
	@Test
	public void staticTableWithoutRowsIsPassedOver() throws Exception
	{
		String dataDir = writeParamFile("<Parameters><TableType name=\"subbands\" type=\"STATIC\">"
			+ "<TableColumn columnInternalName=\"subbandRadioTblIndex\"/></TableType></Parameters>");
		try
		{
			assertTrue(SnmpEngineUtilities.createSnmpData("localhost", "Agent and Manager"));
		}
		finally
		{
			restoreDataDir(dataDir);
		}
	}

	/**
	 * Writes the configuration where the program keeps it, the global parameter file of a data
	 * folder in the temporary folder; the data folder before.
	 */
	private String writeParamFile(String parameters) throws IOException
	{
		// setProperty returns the previous value, null when unset; restoreDataDir then clears the
		// property instead of setting it.
		String dataDir = System.setProperty("css.datadir", m_oTemp.getRoot().getPath());
		// Resolved after css.datadir is set, so the file lies under the temporary folder.
		File paramFile = new File(PathConstants.CSS_GLOBALPARAMFILE_CHAIN.toString());
		// The parent folders do not exist yet in a fresh temporary folder.
		paramFile.getParentFile().mkdirs();
		Files.writeString(paramFile.toPath(), parameters);
		return dataDir;
	}

	private static void restoreDataDir(String dataDir)
	{
		if (null == dataDir)
		{
			System.clearProperty("css.datadir");
		}
		else
		{
			System.setProperty("css.datadir", dataDir);
		}
	}

	/** A row of the subband table in the parameter file, active. */
	private static String subbandRow(int index, int lower, int upper)
	{
		return "<TableRow><TableFields columnInternalName=\"subbandRadioTblIndex\" tableCellInternalValue=\"" + index + "\"/>"
			+ "<TableFields columnInternalName=\"subbandLowRestRadioId\" tableCellInternalValue=\"" + lower + "\"/>"
			+ "<TableFields columnInternalName=\"subbandUpRestRadioId\" tableCellInternalValue=\"" + upper + "\"/>"
			+ "<TableFields columnInternalName=\"subbandRadioRowStatus\" tableCellInternalValue=\"1\"/></TableRow>";
	}

	/** A row as read from the device: the index value, the name and the status of one instance. */
	private static DynamicRow row(int index, String name, String status)
	{
		Hashtable<String, String> oids = new Hashtable<String, String>();
		Hashtable<String, String> values = new Hashtable<String, String>();
		Hashtable<String, SNMPField> fields = new Hashtable<String, SNMPField>();
		String[] columns = {"idx", "name", "status"};
		String[] columnValues = {String.valueOf(index), name, status};
		for (int i = 0; i < columns.length; i++)
		{
			// Instance OID is TABLE, column number, then index: name of row 3 is TABLE + "2.3".
			oids.put(columns[i], TABLE + (i + 1) + "." + index);
			values.put(columns[i], columnValues[i]);
			fields.put(columns[i], COLUMN);
		}
		DynamicRow row = new DynamicRow();
		// 0 from populateWithData is the success the tests build on; any other value fails here.
		assertEquals(0, row.populateWithData(oids, values, fields, FIELDS, INDEX, "status"));
		return row;
	}
}
