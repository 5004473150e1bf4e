/*
 * Holds one condition slot, identified by its position, in a WildCardTable. Selecting it stores
 * its condition code in the table at that position. It then sets the item indicator to 1 when the
 * table's code there differs from the reference table's. It carries no value, so value, range and
 * hex queries return fixed defaults.
 */
package css.metadata.common_br.wildcard.model;

import css.metadata.common_br.wildcard.adapter.IListItem;

public class ConditionItem implements IListItem {
	private ConditionType m_oConditionType;
	private WildCardTable m_oTable;
	private int m_nConditionPosIndex;

	private int m_iItemInd = 0;

	public ConditionItem(ConditionType conditionType, WildCardTable t,
			int conditionPosIndex) {
		m_oConditionType = conditionType;
		m_oTable = t;
		m_nConditionPosIndex = conditionPosIndex;
	}

	public String toString() {
		return m_oConditionType.getName();
	}

	public int getValue() {
		return 0;
	}

	public boolean hasValue() {
		return false;
	}

	public boolean isExpanded() {
		return false;
	}


	@Override
	public void processItemSelection() {
		// The table is written before the refresh, so the indicator compares the newly stored
		// code.
		m_oTable.setCondition(m_nConditionPosIndex, m_oConditionType.getCode());

		refreshIndicators();
	}

	@Override
	public void refreshIndicators() {
		// The indicator is reset first, so a match with the reference table clears an earlier
		// mismatch.
		m_iItemInd = 0;
		byte itemCondition = m_oTable.getRefTable().getCondition(m_nConditionPosIndex);
		byte condition = m_oTable.getCondition(m_nConditionPosIndex);
		if (itemCondition != condition) {
			m_iItemInd = 1;
		}

	}

	@Override
	public void setValue(int i) {
	}

	@Override
	public int getPositionIndex() {
		return m_nConditionPosIndex;
	}

	@Override
	public void setPositionIndex(int newPositionIndex) {
		m_nConditionPosIndex = newPositionIndex;

	}
	/*
	 * two condition items are equal if
	 * 1) the other one is a ConditionItem
	 * 2) they both have the same table parent
	 * 3) both items are located at same position index
	 * 4) both items have same condition type and same name
	 */
	@Override
	public boolean equals(Object o) {
		// Tables are compared by identity, so equal-looking items in different table instances are
		// not equal.
		boolean result = false;
		if (o instanceof ConditionItem) {
			ConditionItem arg = (ConditionItem) o;
			if ((m_nConditionPosIndex == arg.getPositionIndex()) &&
					(this.m_oConditionType.getCode() == arg.m_oConditionType.getCode()) &&
					(this.m_oConditionType.getName().equals(arg.m_oConditionType.getName())) &&
					(m_oTable == arg.m_oTable)) {
				result = true;
			}
		}
		return result;
	}

	@Override
	public IListItem copyOfItem() {
		return null;
	}

	public int compareTo(IListItem c) {
		// Case-sensitive order by display name. The EMPTY condition's name is "", so it sorts
		// before AND, OR, AND NOT and OR NOT.
		String s1 = this.toString();
		String s2 = c.toString();
		return s1.compareTo(s2);
	}

	@Override
	public int getItemIndicator(){
		return m_iItemInd;
	}

	@Override
	public int getValueIndicator() {
		return 0;
	}

	@Override
	public int getMaxValue() {
		return 0;
	}

	@Override
	public int getMinValue() {
		return 0;
	}

	@Override
	public boolean isHexValue() {
		return false;
	}
}
