package css.metadata.common_br.wildcard.model;

import css.core.cplconverter.cpl.model.FindItemListener;
import css.core.cplconverter.cpl.model.TreeItem;
import css.core.util.CssLogger;
import css.metadata.common_br.wildcard.adapter.WildCardAdapter;
import css.metadata.common_br.wildcard.model.command.WildcardCommand;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One wildcard table of a base radio codeplug: a table type and description, three states joined
 * by two conditions, and the lists of action and inaction commands. It also keeps a reference copy
 * of itself, against which the editor shows what was changed.
 * <P>
 * Serialized layout, as WildCardBytesParser reads it back:
 * <ul>
 * <li>16 bytes mode name: the one-character table type code, then the description, padded with
 * zeros;</li>
 * <li>3 states, each a 2-byte state code (65535 = unused) and a 2-byte value;</li>
 * <li>2 condition bytes;</li>
 * <li>the commands, actions first: header bit 0x80 marks an action, 0x40 the last command of the
 * table and 0x20, on that command, the last table. A table without commands gets one entry of
 * the empty command's code to carry those bits, of which the parser makes no command.</li>
 * </ul>
 * </P>
 */
public class WildCardTable
{
	private static final CssLogger LOG = CssLogger.getCssLogger(WildCardTable.class);

	private static final int MODE_NAME_LEN = 16;
	private static final int STATES_COUNT = 3;
	private static final int CONDITIONS_COUNT = 2;
	/** 2-byte code and 2-byte value */
	private static final int STATE_SIZE = 4;
	/** header byte and code byte */
	private static final int EMPTY_COMMAND_SIZE = 2;

	private static final String TABLE_LABEL = "Table";

	/**
	 * Kind of a table; the code is the first character of the serialized mode name.
	 */
	public enum Type
	{
		DEFAULT_TABLE_TYPE(" ", "Default"),
		MAIN_TABLE_TYPE("M", "Main"),
		STANDBY_TABLE_TYPE("S", "Standby"),
		PHONEPATCH_TABLE_TYPE("P", "Phone Patch"),
		RPTR_ACC_TABLE_TYPE("R", "Repeater Access"),
		TWO_WIRE_RPTR_ACC_TABLE_TYPE("W", "2-Wire Repeater Access"),
		TRC_TABLE_TYPE("T", "TRC"),
		EXT_PTT_TABLE_TYPE("E", "External PTT"),
		USER_TABLE_TYPE("U", "User");

		private final String m_sCode;
		private final String m_sGuiName;

		Type(String sCode, String sGuiName)
		{
			m_sCode = sCode;
			m_sGuiName = sGuiName;
		}

		/**
		 * @return the type with the given one-character code; an unknown code gives the default type
		 */
		public static Type getByCode(String sCode)
		{
			for (Type type : values())
			{
				if (type.m_sCode.equals(sCode))
				{
					return type;
				}
			}
			// Falling back to the default type means an unknown code read from a codeplug is
			// written back as a space.
			LOG.warn("getByCode - unknown table type code: " + sCode);
			return DEFAULT_TABLE_TYPE;
		}

		@Override
		public String toString()
		{
			return m_sGuiName;
		}
	}

	/**
	 * The parts of a table shown as groups in the codeplug tree.
	 */
	public enum Group
	{
		TABLE_TYPE("Table Type", "Type")
		{
			int getCount(WildCardTable table)
			{
				return 1;
			}

			String getItemValue(WildCardTable table, int index)
			{
				return table.m_eTableType.toString();
			}
		},
		STATES("States", "State")
		{
			int getCount(WildCardTable table)
			{
				return STATES_COUNT;
			}

			String getItemValue(WildCardTable table, int index)
			{
				String text = "";
				StateType type = StateType.createType(table.m_aStateCodes[index]);
				if (null != type)
				{
					text = type.getName();
					// A state whose type takes no value shows only its name; the stored value is
					// then not shown.
					if (type.hasValue())
					{
						text += " " + table.m_aStateValues[index];
					}
				}
				return text;
			}
		},
		CONDITIONS("Conditions", "Condition")
		{
			int getCount(WildCardTable table)
			{
				return CONDITIONS_COUNT;
			}

			String getItemValue(WildCardTable table, int index)
			{
				return ConditionType.createType(table.m_aConditions[index]).getName();
			}
		},
		ACTIONS("Actions", "Action")
		{
			int getCount(WildCardTable table)
			{
				return table.m_actions.size();
			}

			String getItemValue(WildCardTable table, int index)
			{
				return getCommandText(table.m_actions, index);
			}
		},
		INACTIONS("Inactions", "Inaction")
		{
			int getCount(WildCardTable table)
			{
				return table.m_inactions.size();
			}

			String getItemValue(WildCardTable table, int index)
			{
				return getCommandText(table.m_inactions, index);
			}
		};

		private final String m_sLabel;
		private final String m_sItemLabel;

		Group(String sLabel, String sItemLabel)
		{
			m_sLabel = sLabel;
			m_sItemLabel = sItemLabel;
		}

		abstract int getCount(WildCardTable table);

		abstract String getItemValue(WildCardTable table, int index);

		/**
		 * A command removed after the tree was built leaves an empty value.
		 */
		private static String getCommandText(List<Command> commands, int index)
		{
			String text = "";
			// Group counts are taken when the tree is built, so after a removal an index may point
			// past the end of the list.
			if (index < commands.size())
			{
				Command command = commands.get(index);
				CommandType type = command.getType();
				text = type.getName();
				if (type.hasOperand())
				{
					text += type.getDisplayStringForOperand(command.getOperand());
				}
				if (type.hasValue())
				{
					text += " " + command.getValue();
				}
			}
			return text;
		}

		@Override
		public String toString()
		{
			return m_sLabel;
		}
	}

	/**
	 * Item of the codeplug tree made from this table. The table item's value is the description,
	 * an item of a group gets its value from the table when asked.
	 */
	public class TableWildCardTreeItem implements TreeItem
	{
		private String m_sInternalName;
		private String m_sLabel;
		private String m_sName;
		private Group m_group;
		private int m_nIndex;
		private Map<String, TreeItem> m_childs = new LinkedHashMap<String, TreeItem>();

		public TableWildCardTreeItem()
		{
		}

		TableWildCardTreeItem init(String sInternalName, String sLabel, String sName,
				Group group, int nIndex)
		{
			m_sInternalName = sInternalName;
			m_sLabel = sLabel;
			m_sName = sName;
			m_group = group;
			m_nIndex = nIndex;
			return this;
		}

		void addChild(TreeItem child)
		{
			m_childs.put(child.getInternalName(), child);
		}

		public String calculateValue()
		{
			if (null == m_group)
			{
				return getDescription();
			}
			return m_group.getItemValue(WildCardTable.this, m_nIndex);
		}

		@Override
		public String getInternalName()
		{
			return m_sInternalName;
		}

		@Override
		public String getName()
		{
			return m_sName;
		}

		@Override
		public String getLabel()
		{
			return m_sLabel;
		}

		@Override
		public String getValue()
		{
			// The value is recomputed from the table on every call, so the tree shows current
			// values without being rebuilt.
			return calculateValue();
		}

		@Override
		public Map<String, ? extends TreeItem> getChildItems()
		{
			return m_childs;
		}

		@Override
		public TreeItem find(String internalName)
		{
			return m_childs.get(internalName);
		}

		@Override
		public TreeItem find(String internalName, FindItemListener listener)
		{
			return find(internalName);
		}

		/**
		 * Compares internal name, value and the children by key; label and name are not compared.
		 */
		@Override
		public boolean isTheSameAs(TreeItem other)
		{
			if (this == other)
				return true;
			if (null == other)
				return false;
			if (null == getInternalName() ? null != other.getInternalName()
					: !getInternalName().equals(other.getInternalName()))
				return false;
			if (null == getValue() ? null != other.getValue() : !getValue().equals(other.getValue()))
				return false;

			Map<String, ? extends TreeItem> otherChilds = other.getChildItems();
			// Children are matched by key, so the same items in another insertion order still
			// compare equal.
			if (null == otherChilds || m_childs.size() != otherChilds.size())
				return false;
			for (Map.Entry<String, TreeItem> entry : m_childs.entrySet())
			{
				if (!entry.getValue().isTheSameAs(otherChilds.get(entry.getKey())))
					return false;
			}
			return true;
		}
	}

	private String m_sDescription = "";
	private Type m_eTableType = Type.DEFAULT_TABLE_TYPE;
	private int[] m_aStateCodes = { StateType.EMPTY_STATE_CODE, StateType.EMPTY_STATE_CODE,
			StateType.EMPTY_STATE_CODE };
	private int[] m_aStateValues = new int[STATES_COUNT];
	private byte[] m_aConditions = { ConditionType.EMPTY, ConditionType.EMPTY };
	private ArrayList<Command> m_actions = new ArrayList<Command>();
	private ArrayList<Command> m_inactions = new ArrayList<Command>();

	/** copy of the values taken by setReferenceValuesFromTable */
	private WildCardTable m_refTable = null;

	/**
	 * Creates an empty table: default type, no description, unused states, empty conditions and
	 * no commands.
	 */
	public WildCardTable()
	{
	}

	public String getDescription()
	{
		return m_sDescription;
	}

	public void setDescription(String sDescription)
	{
		m_sDescription = sDescription;
	}

	public Type getTableType()
	{
		return m_eTableType;
	}

	public void setTableType(Type tableType)
	{
		m_eTableType = tableType;
	}

	/**
	 * @param index 0 or 1, the condition between state index and state index + 1
	 */
	public byte getCondition(int index)
	{
		return m_aConditions[index];
	}

	public void setCondition(int index, byte conditionCode)
	{
		m_aConditions[index] = conditionCode;
	}

	/**
	 * @param index 0 to 2
	 * @return the state code, 65535 when the state is unused
	 */
	public int getStateCode(int index)
	{
		return m_aStateCodes[index];
	}

	public void setStateCode(int index, int stateCode)
	{
		m_aStateCodes[index] = stateCode;
	}

	/**
	 * @return the state value as displayed
	 */
	public int getStateValue(int index)
	{
		return m_aStateValues[index];
	}

	public void setStateValue(int index, int stateValue)
	{
		m_aStateValues[index] = stateValue;
	}

	public ArrayList<Command> getActions()
	{
		return m_actions;
	}

	public ArrayList<Command> getInactions()
	{
		return m_inactions;
	}

	/**
	 * Sets the action at the given position; a position past the end appends it. An empty command
	 * removes the action at that position, so the ones after it move up (as the editor's rows do).
	 */
	public void setAction(int index, Command command)
	{
		setCommand(m_actions, index, command);
	}

	/**
	 * Same as setAction, for the inactions.
	 */
	public void setInaction(int index, Command command)
	{
		setCommand(m_inactions, index, command);
	}

	private static void setCommand(ArrayList<Command> commands, int index, Command command)
	{
		// A null command counts as empty here, so it also removes the entry at that position.
		if (null == command || command.getType().isEmptyCommand())
		{
			if (index < commands.size())
			{
				commands.remove(index);
			}
		}
		else if (index < commands.size())
		{
			commands.set(index, command);
		}
		else
		{
			// Any index past the end appends, so an index of size + 3 still lands at position
			// size, not at that index.
			commands.add(command);
		}
	}

	/**
	 * @return the copy taken by the last setReferenceValuesFromTable, null before
	 */
	public WildCardTable getRefTable()
	{
		return m_refTable;
	}

	/**
	 * Takes a copy of the given table's values (often this table itself) as the reference the
	 * change indicators compare with.
	 */
	public void setReferenceValuesFromTable(WildCardTable table)
	{
		// The arrays are cloned and the commands rebuilt as new objects, so later edits to this
		// table do not change the reference it is compared with.
		WildCardTable copy = new WildCardTable();
		copy.m_sDescription = table.m_sDescription;
		copy.m_eTableType = table.m_eTableType;
		copy.m_aStateCodes = table.m_aStateCodes.clone();
		copy.m_aStateValues = table.m_aStateValues.clone();
		copy.m_aConditions = table.m_aConditions.clone();
		copyCommands(table.m_actions, copy.m_actions);
		copyCommands(table.m_inactions, copy.m_inactions);
		m_refTable = copy;
	}

	private static void copyCommands(List<Command> from, List<Command> to)
	{
		for (Command command : from)
		{
			Command copy = new Command(command.getType());
			copy.setOperand(command.getOperand());
			copy.setValue(command.getValue());
			to.add(copy);
		}
	}

	/**
	 * @return the number of bytes serialize writes for this table
	 */
	public int getTableSize()
	{
		int commandsSize = 0;
		for (Command command : m_actions)
		{
			commandsSize += command.getSerializedSize();
		}
		for (Command command : m_inactions)
		{
			commandsSize += command.getSerializedSize();
		}
		// An empty table still writes its two-byte empty command, so an empty table is 16 + 3 * 4
		// + 2 + 2 = 32 bytes.
		if (0 == commandsSize)
		{
			commandsSize = EMPTY_COMMAND_SIZE;
		}
		return MODE_NAME_LEN + STATES_COUNT * STATE_SIZE + CONDITIONS_COUNT + commandsSize;
	}

	/**
	 * Writes the table in the codeplug layout.
	 *
	 * @param isLastTable true for the last table of the model, flagged on the last command
	 */
	public void serialize(OutputStream out, boolean isLastTable)
			throws IOException
	{
		LOG.enter("serialize", isLastTable);

		// mode name: type code, description, zero padding
		String description = (null == m_sDescription) ? "" : m_sDescription;
		// The type code is one character, so only its first character is written.
		out.write(m_eTableType.m_sCode.charAt(0));
		// Only 15 description characters fit after the type code; a longer description is cut.
		// Each character goes out as its low 8 bits only, since OutputStream.write keeps one byte
		// of the int.
		for (int i = 0; i < MODE_NAME_LEN - 1; i++)
		{
			out.write(i < description.length() ? description.charAt(i) : 0);
		}

		for (int i = 0; i < STATES_COUNT; i++)
		{
			StateType type = StateType.createType(m_aStateCodes[i]);
			if (null != type)
			{
				WildcardUtility.serializeWord(out, m_aStateCodes[i]);
				// The editor keeps the value as displayed; the state type converts it to the value
				// the codeplug stores.
				WildcardUtility.serializeWord(out, type.getSerializableValue(m_aStateValues[i]));
			}
			else
			{
				// An unknown code is not written as it is; the slot goes out as an unused state,
				// so the written size stays 4 bytes per state.
				LOG.error("serialize - invalid state code: " + m_aStateCodes[i] + ", written as unused");
				WildcardUtility.serializeWord(out, StateType.EMPTY_STATE_CODE);
				WildcardUtility.serializeWord(out, StateType.VALUE_NOT_APPLICABLE);
			}
		}

		// an empty condition cannot go to the codeplug
		for (int i = 0; i < CONDITIONS_COUNT; i++)
		{
			byte condition = m_aConditions[i];
			// A condition the codeplug cannot take is replaced by the default code, so one byte is
			// still written per condition.
			out.write(ConditionType.isValidConditionCodeForCpl(condition) ? condition
					: ConditionType.DEFAULT_CPL_CONDITION_CODE);
		}

		int nCommands = m_actions.size() + m_inactions.size();
		if (0 == nCommands)
		{
			// A table without commands still needs a header carrying the last-command bit, and the
			// last-table bit when asked, so one empty command is written. This must stay in step
			// with EMPTY_COMMAND_SIZE in getTableSize, and the loops below then write nothing.
			out.write(0x40 | (isLastTable ? 0x20 : 0));
			out.write(WildcardCommand.EMPTY.getCode());
		}
		// The count runs across both lists, so the last-command flag lands only on the final
		// command written. That is the last inaction when there are any, otherwise the last
		// action.
		int nWritten = 0;
		for (Command command : m_actions)
		{
			++nWritten;
			// The last-table flag is set only together with the last-command flag, on the table's
			// final command.
			command.serialize(out, true, nWritten == nCommands, isLastTable && nWritten == nCommands);
		}
		for (Command command : m_inactions)
		{
			++nWritten;
			command.serialize(out, false, nWritten == nCommands, isLastTable && nWritten == nCommands);
		}

		LOG.exit("serialize");
	}

	/**
	 * @return true when a state or a command of this table exists only in expanded mode
	 */
	public boolean areAnyExpandedItemsDefined()
	{
		for (int i = 0; i < STATES_COUNT; i++)
		{
			StateType type = StateType.createType(m_aStateCodes[i]);
			if (null != type && type.isExpandedState())
			{
				return true;
			}
		}
		for (Command command : m_actions)
		{
			if (command.isExpanded())
			{
				return true;
			}
		}
		for (Command command : m_inactions)
		{
			if (command.isExpanded())
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * Builds the codeplug tree item of this table: its key is the table's number in the model,
	 * its value the description, and its children the groups of table type, states, conditions,
	 * actions and inactions.
	 */
	public TreeItem convert(TreeItem parent, WildCardAdapter adapter)
	{
		// Keys and names count tables from 1, so the first table of the model is "1".
		String sNumber = String.valueOf(adapter.getWildCardModel().getIndexOfTable(this) + 1);
		TableWildCardTreeItem tableItem =
				new TableWildCardTreeItem().init(sNumber, TABLE_LABEL, TABLE_LABEL + " " + sNumber, null, -1);

		// The groups are added in enum order, and the LinkedHashMap keeps that order for the tree.
		for (Group group : Group.values())
		{
			WildCardTableGroupItem groupItem = new WildCardTableGroupItem(group, this);
			groupItem.init(group.name(), group.m_sLabel, group.m_sLabel, group, -1);
			// The number of items is fixed here from the current table. Commands added afterwards
			// get no item until the tree is built again.
			for (int i = 0; i < group.getCount(this); i++)
			{
				String sItem = String.valueOf(i + 1);
				groupItem.addChild(new TableWildCardTreeItem().init(sItem, group.m_sItemLabel,
						group.m_sItemLabel + " " + sItem, group, i));
			}
			tableItem.addChild(groupItem);
		}
		return tableItem;
	}
}
