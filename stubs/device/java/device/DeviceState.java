// Part of the device stand-in (see Device): the device's SNMP values, kept in memory. They are loaded
// from the stand-in's text data (snmp/common/*.txt, then snmp/<internal name>.txt; one value a line,
// "OID | TYPE | value", '#' comments, a later line overriding an earlier one of the same OID); a line
// "#rowstatus OID" names a RowStatus column, "#actual OID OID" a requested state and the actual
// state that follows it. Sets are kept; a RowStatus column set to createAndGo (4) or createAndWait
// (5) makes the row active (1) or notInService (2), destroy (6) deletes every value of its row; a
// requested state set is the actual state at once. Before them come the defaults of the device's
// metadata descriptor (metadata/<internal name>.txt, its format at the top of metadata/isr.txt): every
// field with an OID answers its default, a table's fields one value a row at the instance its index
// fields make, and a table view's status field is a RowStatus column; a set of its reset OID to the
// reset value resets the device.
// What the device does on a set of its own (a command value, a requested mode) its services name
// with onSet.
package device;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.function.BiConsumer;

import org.snmp4j.smi.Counter32;
import org.snmp4j.smi.Counter64;
import org.snmp4j.smi.Gauge32;
import org.snmp4j.smi.Integer32;
import org.snmp4j.smi.IpAddress;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.TimeTicks;
import org.snmp4j.smi.Variable;
import org.snmp4j.smi.VariableBinding;

public class DeviceState
{
	private static final String ROW_STATUS = "#rowstatus";
	private static final String ACTUAL = "#actual";
	/** The types of the value files of the descriptor's SNMP syntaxes (50: an IP address sent as 4 octets). */
	private static final Map<String, String> SYNTAX_TYPES = Map.of("2", "INTEGER", "64", "IPADDRESS", "66", "GAUGE32",
		"65", "COUNTER32", "67", "TIMETICKS", "6", "OID", "50", "IPOCTETS");

	private final TreeMap<OID, Variable> m_mValues = new TreeMap<OID, Variable>();
	private final TreeSet<OID> m_sRowStatusColumns = new TreeSet<OID>();
	private final TreeMap<OID, OID> m_mActualStates = new TreeMap<OID, OID>();
	/** The descriptor's reset OID and value, when it names one. */
	private VariableBinding m_oReset;
	/** What a set under an OID prefix also does, by prefix. */
	private final TreeMap<OID, BiConsumer<OID, Variable>> m_mOnSet = new TreeMap<OID, BiConsumer<OID, Variable>>();

	/** Loads the descriptor metadata/&lt;internalName&gt;.txt, snmp/common/*.txt (by name) and then snmp/&lt;internalName&gt;.txt of the data folder. */
	public void load(File dataDir, String internalName) throws IOException
	{
		File descriptor = new File(dataDir, "metadata/" + internalName + ".txt");
		if (descriptor.isFile())
		{
			loadDescriptor(descriptor);
		}
		File[] common = new File(dataDir, "snmp/common").listFiles((dir, name) -> name.endsWith(".txt"));
		if (null != common)
		{
			Arrays.sort(common);
			for (File file : common)
			{
				load(file);
			}
		}
		File own = new File(dataDir, "snmp/" + internalName + ".txt");
		if (own.isFile())
		{
			load(own);
		}
	}

	/** Loads one value file. */
	public synchronized void load(File file) throws IOException
	{
		int number = 0;
		for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8))
		{
			number++;
			line = line.trim();
			if (line.startsWith(ROW_STATUS))
			{
				m_sRowStatusColumns.add(new OID(line.substring(ROW_STATUS.length()).trim()));
				continue;
			}
			if (line.startsWith(ACTUAL))
			{
				String[] states = line.substring(ACTUAL.length()).trim().split("\\s+");
				m_mActualStates.put(new OID(states[0]), new OID(states[1]));
				continue;
			}
			if (0 == line.length() || line.startsWith("#"))
			{
				continue;
			}
			String[] parts = line.split("\\|", 3);
			if (3 != parts.length)
			{
				throw new IOException(file + ":" + number + ": not OID | TYPE | value");
			}
			try
			{
				m_mValues.put(new OID(parts[0].trim()), toVariable(parts[1].trim(), parts[2].trim()));
			}
			catch (RuntimeException e)
			{
				throw new IOException(file + ":" + number + ": " + e.getMessage(), e);
			}
		}
	}

	/** Loads the defaults of the fields of a metadata descriptor. */
	public synchronized void loadDescriptor(File file) throws IOException
	{
		Map<String, String[]> views = new HashMap<String, String[]>();
		Map<String, String[]> groups = new HashMap<String, String[]>();
		Map<String, String[]> fields = new LinkedHashMap<String, String[]>();
		for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8))
		{
			String[] record = line.trim().split("\\s*\\|\\s*", -1);
			Map<String, String[]> kind = "view".equals(record[0]) ? views : "group".equals(record[0]) ? groups
				: "field".equals(record[0]) && record.length > 9 && 0 < record[7].length() ? fields : null;
			if ("reset".equals(record[0]) && record.length > 2)
			{
				m_oReset = new VariableBinding(new OID(record[1]),
					toVariable(SYNTAX_TYPES.getOrDefault(record.length > 3 ? record[3] : "2", "STRING"), record[2]));
			}
			if (null != kind)
			{
				kind.put(record["view".equals(record[0]) ? 1 : 2], record);
			}
		}
		for (String[] field : fields.values())
		{
			String[] group = groups.get(field[1]);
			String[] view = views.get(field[6]);
			boolean table = null != group && group.length > 4 && 0 < group[4].length() && false == "0".equals(group[4]);
			int rows = table ? Integer.parseInt(group.length > 5 && 0 < group[5].length() ? group[5] : "0") : 1;
			for (int row = 0; row < rows; row++)
			{
				String oid = field[7];
				if (table)
				{
					String index = "";
					for (String name : (null != view && view.length > 3 && 0 < view[3].length()) ? view[3].split("\\s*,\\s*") : new String[0])
					{
						index += "." + rowDefault(fields.get(name), row);
					}
					oid += (0 == index.length()) ? "." + (row + 1) : index;
				}
				try
				{
					m_mValues.put(new OID(oid), toVariable(SYNTAX_TYPES.getOrDefault(field[9], "STRING"), rowDefault(field, row)));
				}
				catch (RuntimeException e)
				{
					throw new IOException(file + ": field " + field[2] + ": " + e.getMessage(), e);
				}
			}
			if (null != view && view.length > 5 && field[2].equals(view[5]))
			{
				m_sRowStatusColumns.add(new OID(field[7]));
			}
		}
	}

	/** A field's default in a table row: the comma-separated defaults in turn, the last repeating. */
	private static String rowDefault(String[] field, int row)
	{
		String[] defaults = field[5].split("\\s*,\\s*", -1);
		return defaults[Math.min(row, defaults.length - 1)];
	}

	/** A value of a type of the value files from its text. */
	static Variable toVariable(String type, String value)
	{
		switch (type)
		{
			case "INTEGER":   return new Integer32(Integer.parseInt(value));
			case "STRING":    return new OctetString(value.getBytes(StandardCharsets.ISO_8859_1));
			case "HEX":       return OctetString.fromHexStringPairs(value.replaceAll("[^0-9A-Fa-f]", ""));
			case "OID":       return new OID(value);
			case "IPADDRESS": return new IpAddress(value);
			case "IPOCTETS":  return new OctetString(new IpAddress(value).toByteArray());
			case "GAUGE32":   return new Gauge32(Long.parseLong(value));
			case "COUNTER32": return new Counter32(Long.parseLong(value));
			case "COUNTER64": return new Counter64(Long.parseLong(value));
			case "TIMETICKS": return new TimeTicks(Long.parseLong(value));
			default:          throw new IllegalArgumentException("unknown type " + type);
		}
	}

	/** The value of the OID, or null. */
	public synchronized Variable get(OID oid)
	{
		return m_mValues.get(oid);
	}

	/** The first OID at or after (inclusive) or after (not inclusive) the given one, below the upper bound; null when none. */
	public synchronized OID next(OID from, boolean inclusive, OID upperBound)
	{
		SortedMap<OID, Variable> tail = (null == upperBound) ? m_mValues.tailMap(from) : m_mValues.subMap(from, upperBound);
		for (OID oid : tail.keySet())
		{
			if (inclusive || false == oid.equals(from))
			{
				return oid;
			}
		}
		return null;
	}

	/** Keeps a value; a RowStatus column creates or deletes its row, a requested state is the actual one. */
	public synchronized void set(OID oid, Variable value)
	{
		if (m_mActualStates.containsKey(oid))
		{
			m_mValues.put(m_mActualStates.get(oid), value);
		}
		OID column = rowStatusColumn(oid);
		if (null != column && value instanceof Integer32)
		{
			int status = ((Integer32) value).getValue();
			if (6 == status)
			{
				OID index = oid.subOID(column.size());
				OID entry = column.subOID(0, column.size() - 1);
				for (Iterator<OID> it = m_mValues.subMap(entry, entry.nextPeer()).keySet().iterator(); it.hasNext();)
				{
					OID stored = it.next();
					if (stored.size() == entry.size() + 1 + index.size() && stored.rightMostCompare(index.size(), index) == 0)
					{
						it.remove();
					}
				}
				return;
			}
			// This stub takes createAndGo or createAndWait even when the row already exists, and
			// createAndWait always gives notInService (2). An agent that follows the SNMPv2
			// RowStatus convention refuses either on an existing row with inconsistentValue, and
			// gives notReady (3) while a column the row needs still has no value.
			if (4 == status || 5 == status)
			{
				value = new Integer32(4 == status ? 1 : 2);
			}
		}
		m_mValues.put(oid, value);
		for (Map.Entry<OID, BiConsumer<OID, Variable>> action : m_mOnSet.entrySet())
		{
			if (oid.startsWith(action.getKey()))
			{
				action.getValue().accept(oid, value);
			}
		}
	}

	/** Has the action done after every later set of a value whose OID starts with the prefix. */
	public synchronized void onSet(OID prefix, BiConsumer<OID, Variable> action)
	{
		m_mOnSet.put(prefix, action);
	}

	/** Whether setting this value resets the device. */
	public synchronized boolean isReset(OID oid, Variable value)
	{
		return null != m_oReset && m_oReset.getOid().equals(oid) && m_oReset.getVariable().equals(value);
	}

	/** The values whose OIDs start with the prefix. */
	public synchronized List<Map.Entry<OID, Variable>> subtree(OID prefix)
	{
		return new ArrayList<Map.Entry<OID, Variable>>(m_mValues.subMap(prefix, prefix.nextPeer()).entrySet());
	}

	/** The distinct prefixes of the given length of the stored OIDs. */
	public synchronized TreeSet<OID> prefixes(int length)
	{
		TreeSet<OID> prefixes = new TreeSet<OID>();
		for (OID oid : m_mValues.keySet())
		{
			prefixes.add(new OID(oid.getValue(), 0, Math.min(length, oid.size())));
		}
		return prefixes;
	}

	private OID rowStatusColumn(OID oid)
	{
		OID column = m_sRowStatusColumns.floor(oid);
		return (null != column && oid.startsWith(column) && oid.size() > column.size()) ? column : null;
	}
}
