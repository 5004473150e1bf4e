package css.metadata.common_br.wildcard.model;

import java.util.ArrayList;

/*************************************************************************************/
/**
 * This class is responsible for calculating visual indicator for single list item (ComandItem) in command list
 * (action or inaction)
 */
/*************************************************************************************/

public class CommandIndicatorHandler {

	/* state variables */
	private int m_nValueInd = 0;;
	private int m_nItemInd = 0;

	public int getValueInd() {
		return m_nValueInd;
	}

	public int getCommandInd() {
		return m_nItemInd;
	}

	public void calculateIndicators(Command command, ArrayList<Command> referenceTable,
			int itemPos) {
		// Both indicators are reset on every call, and 1 marks a difference from the reference
		// entry at the same position. Empty commands always stay 0/0.
		m_nItemInd = 0;
		m_nValueInd = 0;

		if (false == command.getType().isEmptyCommand()) {
			if (referenceTable.size() > itemPos) {
				Command refTableItem = referenceTable.get(itemPos);
				if (false == command.isEqualTo(refTableItem)) {
					// A different code or operand also flags the value when this command has one.
					m_nItemInd = 1;
					if (command.hasValue())  m_nValueInd = 1;

				} else if ((command.hasValue())
						&& (refTableItem.getValue() != command.getValue())) {
					m_nValueInd = 1;
				}
			}
			// command item goes beyond reference table
			else {
				// A position past the end of the reference list counts as changed.
				m_nItemInd = 1;
				if (true == command.getType().hasValue()) {
					m_nValueInd = 1;
				}
			}
		}

	}
}
