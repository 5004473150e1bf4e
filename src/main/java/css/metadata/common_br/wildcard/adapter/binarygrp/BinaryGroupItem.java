package css.metadata.common_br.wildcard.adapter.binarygrp;

/**
 * Class to represent a combination of a specific binary group with a specific
 * binary entity in a WildCard.
 * 
 */
public abstract class BinaryGroupItem {
	private final BinaryGroups m_binaryGrp;
	private final BinaryGroupEntities m_entityType;

	BinaryGroupItem(BinaryGroups p_binGroup, BinaryGroupEntities p_entityType) {
		m_binaryGrp = p_binGroup;
		m_entityType = p_entityType;
	}

	/**
	 * Returns null when an input entity is paired with an output-only group, or when an output
	 * entity is paired with an input-only group.
	 */
	public static BinaryGroupItem createItem(BinaryGroups p_binGroup,
			BinaryGroupEntities p_entityType) {
		BinaryGroupItem returnItem = null;
		if (p_binGroup.isOutputGroup() && p_entityType.isOutputEntity()) {
			returnItem = OutputGroupItem.createItem(p_binGroup, p_entityType);
		} else if (p_binGroup.isInputGroup() && !p_entityType.isOutputEntity()) {
			returnItem = InputGroupItem.createItem(p_binGroup);
		}
		return returnItem;
	}

	/**
	 * Check if two BinGroupItems physically correspond to the same input/output
	 * of a certain entity.
	 * 
	 * @param p_item
	 *            the other BinGroupItem to check overlapping with. This item
	 *            must be of the same entity type (Input/output), or otherwise
	 *            the result is not what is expected.
	 * @return true if both items could refer to the same input or output, false
	 *         otherwise.
	 */
	public boolean isOverlapping(BinaryGroupItem p_item) {
		// Overlap is true as soon as one slot Id of this group also appears in the other item's
		// group. NULL_GRP has no slots, so it never overlaps anything.
		int[] auxSlotIds = m_binaryGrp.getAuxSlotIds();
		boolean isOverlapping = false;
		for (int i = 0; i < auxSlotIds.length; i++) {
			if (p_item.hasAuxSlot(auxSlotIds[i])) {
				isOverlapping = true;
				break;
			}
		}
		return isOverlapping;
	}

	/**
	 * Determines if this binary group item has a selected Auxiliary Slot with
	 * the Id passed as an argument.
	 * 
	 * @param auxSlotId
	 *            Identifier of the auxiliary slot to check.
	 * @return true if this object has selected the given auxiliary slot Id,
	 *         false otherwise.
	 */
	public boolean hasAuxSlot(int auxSlotId) {
		int[] auxSlotIds = m_binaryGrp.getAuxSlotIds();
		boolean containsSlot = false;
		// No break: the loop scans every Id, but the result is the same as stopping at the first
		// match.
		for (int i = 0; i < auxSlotIds.length; i++) {
			if (auxSlotIds[i] == auxSlotId) {
				containsSlot = true;
			}
		}
		return containsSlot;
	}

	public abstract int getSerializationCode();

	public BinaryGroupEntities getEntityType() {
		return m_entityType;
	}

	public BinaryGroups getBinaryGroupType() {
		return m_binaryGrp;
	}

	/**
	 * Provides the group name and bit index in text for the auxiliary slot Id
	 * to use in the definition of the Binary Group item.
	 * 
	 * @param p_nAuxSlotId
	 *            Identifier of the auxiliary slot that the Binary Group item
	 *            handles.
	 * @return String with the format: "Group X - BIT Y", where X is the id of
	 *         the Binary Group this item holds, and Y is the bit position of
	 *         the auxiliary slot Id handled by this Item.
	 */
	public String getGroupDefinition(int p_nAuxSlotId) {
		// An Id that is not in the group reports BIT 0, the same as the group's first slot. For
		// example, in INPUT1_GRP {1,2,3,4}, slot 3 gives "Group 1 - BIT 2".
		int bitPosition = 0;
		int[] auxSlotIndices = m_binaryGrp.getAuxSlotIds();
		if (null != auxSlotIndices) {
			for (int i = 0; i < auxSlotIndices.length; i++) {
				if (auxSlotIndices[i] == p_nAuxSlotId) {
					bitPosition = i;
				}
			}
		}
		return "Group " + m_binaryGrp.getGroupId() + " - BIT " + bitPosition;
	}

	/**
	 * @return the String definition for this Binary Group item.
	 */
	@Override
	public String toString() {
		String sGroupStr;
		if (false == m_binaryGrp.isNullGroup()) {
			sGroupStr = "Group " + m_binaryGrp.getGroupId() + ": " + m_binaryGrp.toString();
		} else {
			sGroupStr = m_binaryGrp.toString();
		}
		return sGroupStr;
	}

	@Override
	public boolean equals(Object o) {
		boolean isItemEqual = false;
		if (o != null && o instanceof BinaryGroupItem) {
			BinaryGroupItem item = (BinaryGroupItem) o;
			// Identity comparison works because both fields are enum constants. hashCode is not
			// overridden, so equal items can hash differently in hash-based collections.
			if (getBinaryGroupType() == item.getBinaryGroupType()
					&& getEntityType() == item.getEntityType()) {
				isItemEqual = true;
			}
		}
		return isItemEqual;
	}

	/**
	 * Getter for the default hardware type for Auxiliary slots belonging to
	 * Input/Output channels.
	 * 
	 * @param p_nAuxSlotId
	 *            Identifier of an auxiliary slot with its type of physical
	 *            entity to retrieve.
	 * @param p_isOutput
	 *            Input or output entity for certain auxiliary slot.
	 * @return Default auxiliary slot hardware type of the given Auxiliary slot
	 *         Id, and input or output entity.
	 */
	public static AuxSlotHwTypes getDefaultAuxSlotHwType(int p_nAuxSlotId,
			boolean p_isOutput) {
		AuxSlotHwTypes slotType = AuxSlotHwTypes.NULL_DEVICE;
		AuxSlotHwTypes[] typesArray;

		if (p_isOutput) {
			typesArray = OutputGroupItem.DEFAULT_HW_TYPES;
		} else {
			typesArray = InputGroupItem.DEFAULT_HW_TYPES;
		}
		// Slot Ids are 1-based, so Id 1 maps to index 0. Ids outside 1..length fall back to
		// NULL_DEVICE.
		if (1 <= p_nAuxSlotId && p_nAuxSlotId <= typesArray.length) {
			slotType = typesArray[p_nAuxSlotId - 1];
		}
		return slotType;
	}
}
