package css.core.appservices.das;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import css.core.util.DynamicRow;

import java.util.Arrays;
import java.util.Hashtable;

import org.junit.Test;

import pnm.config.core.SNMPField;

/**
 * The row compare a Write of a DYNAMIC table rests on (SnmpEngineUtilities.sendDynamicTables): a
 * row is the same row when its index and OIDs are, and is written again only when a value
 * differs; a row the device has and the configuration lacks is deleted through its status column
 * alone (6), a new one is created with all its columns (4).
 */
public class DynamicTableDiffTest
{
	private static final String TABLE = ".1.3.6.1.4.1.161.3.4.21.9.1.";
	private static final String[] FIELDS = {"name", "status"};
	private static final String[] INDEX = {"idx"};
	/** The columns' metadata record; only its syntax is read, for the set request. */
	private static final SNMPField COLUMN = new SNMPField();

	@Test
	public void rowsComparedByIndexThenValues()
	{
		DynamicRow device1 = row(1, "alpha", "1");
		DynamicRow device2 = row(2, "beta", "1");
		DynamicRow same = row(1, "alpha", "1");
		DynamicRow edited = row(1, "gamma", "1");
		DynamicRow added = row(3, "delta", "1");

		// found on the device: the same row; rewritten only when a value changed
		assertEquals(0, Arrays.asList(device1, device2).indexOf(same));
		assertTrue(same.compareValues(device1));
		assertEquals(0, Arrays.asList(device1, device2).indexOf(edited));
		assertFalse(edited.compareValues(device1));
		// not on the device: created with every column and status 4
		assertEquals(-1, Arrays.asList(device1, device2).indexOf(added));
		added.setStatus(4);
		assertEquals(Arrays.asList(TABLE + "2.3", TABLE + "3.3"), added.getOids());
		assertEquals(Arrays.asList("delta", "4"), added.getValues());
		// on the device only: deleted by its status column alone
		device2.setStatus(6);
		assertEquals(Arrays.asList(TABLE + "3.2"), device2.getOids());
		assertEquals(Arrays.asList("6"), device2.getValues());
		assertEquals(1, device2.getSyntax().size());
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
			oids.put(columns[i], TABLE + (i + 1) + "." + index);
			values.put(columns[i], columnValues[i]);
			fields.put(columns[i], COLUMN);
		}
		DynamicRow row = new DynamicRow();
		assertEquals(0, row.populateWithData(oids, values, fields, FIELDS, INDEX, "status"));
		return row;
	}
}
