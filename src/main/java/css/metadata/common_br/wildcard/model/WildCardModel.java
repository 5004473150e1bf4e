package css.metadata.common_br.wildcard.model;

import css.core.util.CssLogger;
import css.metadata.common_br.wildcard.adapter.binarygrp.BinaryGroupEntities;
import css.metadata.common_br.wildcard.adapter.binarygrp.BinaryGroupItem;
import css.metadata.common_br.wildcard.adapter.binarygrp.BinaryGroups;
import css.metadata.common_br.wildcard.model.command.CommandModel;
import css.metadata.common_br.wildcard.model.state.StateModel;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Set;

/**
 * WildCardModel class incorporates multiple WildCardTable instances. It also
 * provides methods to serialize wildcards data.
 *
 */
public abstract class WildCardModel
{
	private static final CssLogger LOG = CssLogger.getCssLogger(WildCardModel.class);

	/** fields used during PRS file serialization/parsing */
	public static final short BINARY_VERSION = 257;
	private boolean m_bIsExpandedMode = false;
	public static final int PAYLOAD_OFFSET = 6;
	// ---

	/** wildcard tables gathered in this container */
	private ArrayList<WildCardTable> tables = new ArrayList<WildCardTable>();
	/** active binary groups */
	private List<BinaryGroupItem> m_activeBinaryGroups = new ArrayList<BinaryGroupItem>();

	/** Size of the data recently serialized by this model. */
	private int m_nLastSerializedSize = -1;
	
	/**
	 * These are handed to StateType and CommandType through reload, so constructing or reloading a
	 * model changes what those types recognise.
	 */
	private Set<? extends StateModel> states;
	private Set<? extends CommandModel> commands;

	public WildCardModel(Set<? extends StateModel> states , Set<? extends CommandModel> commands)
	{
		// reload throws IllegalArgumentException when either set is null.
		reload(states, commands);
		this.tables = new ArrayList<WildCardTable>();
	}
	
	public void addTable(WildCardTable table)
	{
		LOG.enter("addTable");
		tables.add(table);
	}

	public int getTablesCount()
	{
		return tables.size();
	}

	public WildCardTable getTable(int i)
	{
		WildCardTable table = null;
		if (i >= 0 && i < getTablesCount())
		{
			table = tables.get(i);
		}

		return table;
	}

	public void setTables(ArrayList<WildCardTable> tables)
	{
		this.tables = tables;
	}

	public OutputStream serialize(OutputStream stream)
			throws IOException
	{
		LOG.enter("WildCardModel.serialize - enter");

		// The payload is assembled first, because the length and the checksum are computed from
		// it.
		ByteArrayOutputStream tempStream = new ByteArrayOutputStream();
		// ----------------------
		// Payload = rest of the data
		WildcardUtility.serializeWord(tempStream, BINARY_VERSION);
		serializeInputTable(tempStream);
		serializeOutputTable(tempStream);
		serializeWildcardTables(tempStream);

		// ----------------------
		// Header:
		// - 2-byte checksum, followed by a 4-byte length
		//   (payload length + PAYLOAD_OFFSET)
		int payloadLength = tempStream.size() + PAYLOAD_OFFSET;
		ByteArrayOutputStream tempStream2 = new ByteArrayOutputStream();
		WildcardUtility.serializeInteger(tempStream2, payloadLength);
		tempStream.writeTo(tempStream2);

		byte[] bytes = tempStream2.toByteArray();

		// The checksum covers the length field and the payload but not the checksum itself.
		WildcardUtility.serializeWord(stream, WildcardUtility.checksum(bytes));
		// !Header
		// ----------------------

		stream.write(bytes);

		// Counts everything except the 2 checksum bytes.
		m_nLastSerializedSize = bytes.length;

		LOG.exit("serialize", stream);

		return stream;
	}

	/**
	 * Reports if wildcards are in expanded mode.
	 * Expanded mode is the one in which more than three state/transition value pairs can be defined
	 * for each of the wildcards.
	 * 
	 * @return True if model describes wildcards with more than three state/transition value pairs. False in
	 * basic mode, which is limited to three such pairs.
	 */
	public boolean isInExpandedMode()
	{
		return m_bIsExpandedMode;
	}

	/**
	 * Sets the value for wildcards expanded mode flag.
	 */
	public void setExpandedMode(boolean bIsExpandedMode)
	{
		LOG.enter("setExpandedMode", bIsExpandedMode);
		m_bIsExpandedMode = bIsExpandedMode;
	}

	public int createEmptyTable()
	{
		LOG.enter("createEmptyTable");
		WildCardTable t = new WildCardTable();
		// update the newly added table with reference values of its states
		t.setReferenceValuesFromTable(t);

		tables.add(t);
		return tables.indexOf(t); // index of added table
	}

	public int getIndexOfTable(WildCardTable table)
	{
		return tables.indexOf(table);
	}

	/**
	 * tables.remove throws IndexOutOfBoundsException for a bad index, and since that index is
	 * valid the result is true whenever it returns.
	 */
	public boolean deleteTable(int index)
	{
		LOG.enter("deleteTable", index);
		boolean result = false;

		if (null != tables.remove(index))
		{
			result = true;
		}

		return result;
	}
	
	public void deleteAllTables()
	{
		tables.clear();
	}

	/**
	 * Only the last table is written with the last-table flag, which the parser needs in order to
	 * stop. With no tables nothing is written, and parseModel cannot read that back.
	 */
	protected OutputStream serializeWildcardTables(OutputStream out)
			throws IOException
	{
		LOG.enter("serializeTables");
		int tablesCount = getTablesCount();
		// iterate over the tables
		if (tablesCount > 0)
		{
			for (int i = 0; i < tablesCount - 1; i++)
			{
				WildCardTable t = getTable(i);
				if (null != t)
				{
					t.serialize(out, false);
				}
			}
			// serialize last table
			WildCardTable t = getTable(tablesCount - 1);
			if (null != t)
			{
				t.serialize(out, true);
			}
		}

		return out;
	}
	
	protected void serializeInputTable(OutputStream out)
			throws IOException
	{
		LOG.enter("serializeInputTable");
		serializeBinaryTable(out, 12, 0, false);
	}

	protected void serializeOutputTable(OutputStream out)
			throws IOException
	{
		LOG.enter("serializeOutputTable");
		serializeBinaryTable(out, 12, 0, true); // 12 entries
	}

	/**
	 * Writes numberOfTableEntries slots for selectors 1..N. Each slot takes the code of the first
	 * matching active group owning that selector, otherwise defaultSlot.
	 */
	private void serializeBinaryTable(OutputStream out,
			int numberOfTableEntries, int defaultSlot, boolean isOutputTable)
			throws IOException
	{
		LOG.enter("serializeBinaryTable", numberOfTableEntries, defaultSlot,
				isOutputTable);
		WildcardUtility.serializeWord(out, numberOfTableEntries);
		// fill in the table using the table index as selector
		for (int select = 1; select <= numberOfTableEntries; select++)
		{
			int slot = defaultSlot; // slot number: initialize with default,
									// update later with active binary
									// group slot #
			for (BinaryGroupItem group : m_activeBinaryGroups) // iterate over
																// active binary
																// groups and
																// store their
																// slot numbers
																// w.r.t.
																// "select"
			{
				// Looking for particular group in the output or input table
				// (according to parameter value)
				if ((true == isOutputTable &&
						group.getBinaryGroupType().isOutputGroup()) ||
						(false == isOutputTable && group.getBinaryGroupType()
								.isInputGroup()))
				{
					// Look whether aux slot selector (index) is active
					if (group.hasAuxSlot(select))
					{
						// Use group's corresponding slot if selector is active
						slot = group.getSerializationCode();
						break; // exit group iteration
					}
				}
			} // !foreach (binary group)
			// serialize slot to stream - updated or default value
			WildcardUtility.serializeWord(out, slot);
		} // !for (selector/slot)
	}

	/**
	 * Sets binary group for given entity (input/output). Removes another
	 * binary group having same entity.
	 */
	public void setBinaryGroup(BinaryGroupItem item)
	{
		if (item != null)
		{
			BinaryGroupEntities eType = item.getEntityType();
			// look if there are other binary groups with same entity ...
			for (BinaryGroupItem current : m_activeBinaryGroups)
			{
				if (current.getEntityType() == eType)
				{
					// ... remove them (should be only one) from active binary
					// groups
					m_activeBinaryGroups.remove(current);
					break;
				}
			}

			// do not add NULL binary group
			if (item.getBinaryGroupType() != BinaryGroups.NULL_GRP)
			{
				m_activeBinaryGroups.add(item);
			}
		}
	}

	/**
	 * Gets binary group currently set for given entity. Returns null if not set
	 * - NULL binary group assumed.
	 */
	public BinaryGroupItem getBinaryGroupForEntity(BinaryGroupEntities eType)
	{
		BinaryGroupItem result = null;

		for (BinaryGroupItem current : m_activeBinaryGroups)
		{
			if (current.getEntityType() == eType)
			{
				result = current;
				break; // exit loop
			}
		}

		return result;
	}

	/**
	 * Returns true if any Wildcard table contains any state which is active in
	 * expanded mode.
	 */
	public boolean areAnyExpandedItemsDefined()
	{
		boolean bResult = false;

		WildCardTable table;
		final int nTableCount = getTablesCount();
		for (int idx = 0; idx < nTableCount; ++idx)
		{
			table = getTable(idx);
			if (null != table)
			{
				if (table.areAnyExpandedItemsDefined())
				{
					// break loop
					bResult = true;
					break;
				}
			}
		}

		return bResult;
	}

	/**
	 * Returns calculated size of WildCard table with given index.
	 */
	public int getTableSize(int index)
	{
		WildCardTable table = getTable(index);
		int size = 0;
		if (null != table)
		{
			size = table.getTableSize();
		}

		return size;
	}

	/**
	 * Gets the size of the data recently serialized by this model.
	 */
	public int getLastSerializedSize() {
		return m_nLastSerializedSize;
	}

	public abstract WildCardTable [] getDefaultTables();
	
	public Set<? extends CommandModel> getCommandTypesTable() {
		return commands;
	}
	
	public Set<? extends StateModel> getStateTypesTable() {
		return states;
	}
	
	public void reload(Set<? extends StateModel> states , Set<? extends CommandModel> commands) {
		if(Objects.isNull(states)) {
			throw new IllegalArgumentException("State set cannot be null");
		}
		if(Objects.isNull(commands)) {
			throw new IllegalArgumentException("Command set cannot be null");
		}
		
		this.states = states;
		this.commands = commands;
		
		StateType.init(states);
		CommandType.init(commands);
	}
}
