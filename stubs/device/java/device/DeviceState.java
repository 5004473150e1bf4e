// Part of the device stand-in (see Device): the device's SNMP values, kept in memory. They are loaded
// from the stand-in's text data (snmp/common/*.txt, then snmp/<internal name>.txt; one value a line,
// "OID | TYPE | value", '#' comments, a later line overriding an earlier one of the same OID); a line
// "#rowstatus OID" names a RowStatus column. Sets are kept; a RowStatus column set to createAndGo (4)
// or createAndWait (5) makes the row active (1) or notInService (2), destroy (6) deletes every value
// of its row. What the device does on a set of its own (a command value, a requested mode) its services
// name with onSet.
package device;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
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

public class DeviceState
{
	private static final String ROW_STATUS = "#rowstatus";

	private final TreeMap<OID, Variable> m_mValues = new TreeMap<OID, Variable>();
	private final TreeSet<OID> m_sRowStatusColumns = new TreeSet<OID>();
	/** What a set under an OID prefix also does, by prefix. */
	private final TreeMap<OID, BiConsumer<OID, Variable>> m_mOnSet = new TreeMap<OID, BiConsumer<OID, Variable>>();

	/** Loads snmp/common/*.txt (by name) and then snmp/&lt;internalName&gt;.txt of the data folder. */
	public void load(File dataDir, String internalName) throws IOException
	{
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

	/** Keeps a value; a RowStatus column creates or deletes its row. */
	public synchronized void set(OID oid, Variable value)
	{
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
