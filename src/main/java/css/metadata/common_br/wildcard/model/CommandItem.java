/*
 * Holds one command slot, identified by its position index, in either the action or the inaction
 * list of a WildCardTable. The slot's type, value and operand are kept here. On selection, a
 * Command built from them is written into the table, and display indicators are recomputed against
 * the same list of the table's reference table. Most queries, such as range, hex and display name,
 * delegate to the CommandType.
 */
package css.metadata.common_br.wildcard.model;

import css.metadata.common_br.wildcard.adapter.IListItem;

public class CommandItem implements IListItem {
	public static final int ID_COMMAND_ACTION = 0;
	public static final int ID_COMMAND_INACTION =1;

	private boolean m_bIsActionCommand;

	private WildCardTable m_table; // reference to table that contains list with this single item
	private CommandType m_type;

	private int m_value;
	private int m_operand;


	private int m_nCommandIndex;

	private CommandIndicatorHandler m_IndHandler = new CommandIndicatorHandler();

	public CommandItem(WildCardTable t, CommandType commandType, boolean isActionCommand, int commandPosIndex) {
		m_type = commandType;
		m_table = t;
		m_bIsActionCommand = isActionCommand;
		m_nCommandIndex = commandPosIndex;
	}

	public void setValue(int value) {
		m_value = value;
	}

	/**
	 * Position-only item: type and table stay null, so only the position accessors and copyOfItem
	 * work without a CommandType.
	 */
	public CommandItem(int commandPosIndex) {
		m_type = null;
		m_table = null;
		m_bIsActionCommand = false;
		m_nCommandIndex = commandPosIndex;
	}

	public void processItemSelection() {
		Command c = new Command(m_type);
		c.setValue(getValue());
		c.setOperand(m_operand);;
		if (true == m_bIsActionCommand) {
			// A fresh Command from the current type, value and operand replaces the entry at this
			// index. Indicators are refreshed afterwards so they reflect the new selection.
			m_table.setAction(m_nCommandIndex, createCommandObject());
		} else {
			m_table.setInaction(m_nCommandIndex, createCommandObject());
		}

		refreshIndicators();
	}

	public Command createCommandObject() {
		Command command = new Command(m_type);
		command.setValue(getValue());
		command.setOperand(m_operand);
		return command;
	}

	/**
	 * Compares a Command rebuilt from this item with the reference list entry at the same index.
	 * The item indicator becomes 1 when code or operand differ, or when the index is past the
	 * reference list's end. The value indicator becomes 1 when a valued command differs in value.
	 */
	public void refreshIndicators() {
		Command newCommand = new Command(m_type);
		newCommand.setValue(getValue());
		newCommand.setOperand(m_operand);
		if (true == m_bIsActionCommand) {
			m_IndHandler.calculateIndicators(newCommand, m_table.getRefTable().getActions(),
					m_nCommandIndex);
		} else {
			m_IndHandler.calculateIndicators(newCommand,
					m_table.getRefTable().getInactions(), m_nCommandIndex);
		}
	}

	public boolean isExpanded() {

		return m_type.isExpanded();
	}



	public boolean hasValue() {
		return m_type.hasValue();
	}

	public void setOperand(int oprand) {
		m_operand = oprand;
	}

	public String toString() {
		String commandAsString = m_type.getName();
		if (m_type.hasOperand()) {
			commandAsString += m_type.getDisplayStringForOperand(m_operand);
		}
		return commandAsString;
	}

	@Override
	public int getPositionIndex() {
		return m_nCommandIndex;
	}

	@Override
	public void setPositionIndex(int newPositionIndex) {
		m_nCommandIndex = newPositionIndex;
	}

	@Override
	public IListItem copyOfItem() {
		CommandItem copy = null;

		// The copy gets the same table, type, list kind and position. Operand and value are copied
		// only when the type defines them, otherwise they stay 0.
		copy = new CommandItem(m_table,m_type,m_bIsActionCommand,m_nCommandIndex);
		if(null!=m_type)
		{
		 if(m_type.hasOperand())
		 {
			copy.setOperand(this.m_operand);
		 }
		 if(m_type.hasValue())
		 {
			copy.setValue(this.m_value);
		 }
		}
	 return copy;
	 }

	@Override
	public int compareTo(IListItem c) {
		int nResult = 0;

		if(c instanceof CommandItem )
		{
			CommandItem arg = (CommandItem) c;

			// check if this items and argument items have operands or not
			boolean  thisHasOperand = ((m_type.hasOperand()) && (m_type.isAudioRoutingCommand() == false)) ? true
					: false;
			boolean  otherHasOperand = ((arg.m_type.hasOperand()) && (arg.m_type
					.isAudioRoutingCommand() == false)) ? true
					: false;
			;

			if ((thisHasOperand == false) && (otherHasOperand == false)) {
				String thisItemText = this.toString();
				String otherItemText = c.toString();
				nResult = thisItemText.compareToIgnoreCase(otherItemText);

			} else {

				String s2 = arg.m_type.getName();
				if(arg.m_type.isAudioRoutingCommand()) s2 = arg.toString();
				String s1 = m_type.getName();
				if(m_type.isAudioRoutingCommand()) s1 = this.toString();

				// Case-insensitive name order first; equal names fall back to the operand
				// difference, e.g. operands 3 and 5 give -2.
				nResult = s1.compareToIgnoreCase(s2);
				if (0 != nResult) {
					return nResult;
				} else {
					int op1 = arg.m_operand;

					return this.m_operand - op1;
				}
			}

		}
		// Arguments that are not CommandItems compare as equal (0).
		return nResult;
	}

	@Override
	public int getItemIndicator(){
		return (m_IndHandler.getCommandInd());
	}

	@Override
	public int getValueIndicator(){
		return m_IndHandler.getValueInd();
	}

	public int getValue() {
		return m_value;
	}


	@Override
	public int getMaxValue() {
		return m_type.getMaxValue();
	}


	@Override
	public int getMinValue() {
		return  m_type.getMinValue();
	}

	@Override
	public boolean isHexValue() {
		return m_type.hasHexValue();
	}
}
