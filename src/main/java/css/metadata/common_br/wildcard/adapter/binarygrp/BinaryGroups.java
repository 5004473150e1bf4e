package css.metadata.common_br.wildcard.adapter.binarygrp;

/**
 * Enum with all kinds of groups of entities that can be used in a WildCard. All
 * of them are associated by the same physical type of hardware, such
 * Transistors, or relays, and the same set of auxiliary slots.
 */
public enum BinaryGroups {
	// Group ID, GUI text, serialization ID, included aux slots, Hardware device type
	NULL_GRP(0, "NONE", 0x0, new int[] {}, AuxSlotHwTypes.NULL_DEVICE), 
	/**
	 * Group and serialization Ids restart at 0x1 for outputs, so an Id is only unique together
	 * with the input/output direction. Slot arrays must be listed in bit order, because their
	 * index gives the BIT position in getGroupDefinition.
	 */
	INPUT1_GRP(0x1, "Inputs 1-4 (transistors)", 0x1, new int[] { 1, 2, 3, 4 }, AuxSlotHwTypes.TRANSISTOR_INPUT), 
	INPUT2_GRP(0x2, "Inputs 1-3 (transistors)", 0x2, new int[] { 1, 2, 3 }, AuxSlotHwTypes.TRANSISTOR_INPUT), 
	INPUT3_GRP(0x3, "Inputs 1,2 (transistors)", 0x3, new int[] { 1, 2 }, AuxSlotHwTypes.TRANSISTOR_INPUT), 
	INPUT4_GRP(0x4, "Inputs 9-12 (optocouplers)", 0x4, new int[] { 9, 10, 11, 12 }, AuxSlotHwTypes.OPTOCOUPLER), 
	INPUT5_GRP(0x5, "Inputs 9-11 (optocouplers)", 0x5, new int[] { 9, 10, 11 }, AuxSlotHwTypes.OPTOCOUPLER), 
	INPUT6_GRP(0x6, "Inputs 9,10 (optocouplers)", 0x6, new int[] { 9, 10 }, AuxSlotHwTypes.OPTOCOUPLER), 
	OUTPUT1_GRP(0x1, "Outputs 1-4 (transistors)", 0x1, new int[] { 1, 2, 3, 4 }, AuxSlotHwTypes.TRANSISTOR_OUTPUT), 
	OUTPUT2_GRP(0x2, "Outputs 1-3 (transistors)", 0x2, new int[] { 1, 2, 3 }, AuxSlotHwTypes.TRANSISTOR_OUTPUT), 
	OUTPUT3_GRP(0x3, "Outputs 1,2 (transistors)", 0x3, new int[] { 1, 2 }, AuxSlotHwTypes.TRANSISTOR_OUTPUT), 
	OUTPUT4_GRP(0x4, "Outputs 7-10 (relays)", 0x4, new int[] { 7, 8, 9, 10 }, AuxSlotHwTypes.RELAY), 
	OUTPUT5_GRP(0x5, "Outputs 7-9 (relays)", 0x5, new int[] { 7, 8, 9 }, AuxSlotHwTypes.RELAY), 
	OUTPUT6_GRP(0x6, "Outputs 7,8 (relays)", 0x6, new int[] { 7, 8 }, AuxSlotHwTypes.RELAY), 
	OUTPUT7_GRP(0x7, "Outputs 5,6,11,12 (transistors)", 0x7, new int[] { 5, 6, 11, 12 }, AuxSlotHwTypes.TRANSISTOR_OUTPUT),
	OUTPUT8_GRP(0x8, "Outputs 5,6,11 (transistors)", 0x8, new int[] { 5, 6, 11 }, AuxSlotHwTypes.TRANSISTOR_OUTPUT), 
	OUTPUT9_GRP(0x9, "Outputs 5,6 (transistors)", 0x9, new int[] { 5, 6 }, AuxSlotHwTypes.TRANSISTOR_OUTPUT);

	private final String m_sGuiText;
	private int m_nSerializationId;
	private int[] m_auxSlotIds;
	private AuxSlotHwTypes m_slotType;
	private int m_nGroupId;

	BinaryGroups(int p_nGroupId, String p_sText, int p_nSerializationValue, int[] p_auxSlotIds,
			AuxSlotHwTypes p_slotType) {
		m_nGroupId = p_nGroupId;
		m_sGuiText = p_sText;
		m_nSerializationId = p_nSerializationValue;
		m_auxSlotIds = p_auxSlotIds;
		m_slotType = p_slotType;
	}

	public boolean isOutputGroup() {
		// NULL_GRP counts as both an output and an input group, so it can be paired with any
		// entity.
		return isNullGroup() || m_slotType.isOutputAux();
	}

	/**
	 * @return the group Id associated to this Binary group.
	 */
	public int getGroupId() {
		return m_nGroupId;
	}

	public boolean isInputGroup() {
		return isNullGroup() || (!m_slotType.isOutputAux());
	}

	public boolean isNullGroup() {
		boolean isNullGroup = false;
		if (this == NULL_GRP) {
			isNullGroup = true;
		}
		return isNullGroup;
	}

	/**
	 * @return the serialization Id of this group.
	 */
	public int getSerializationId() {
		return m_nSerializationId;
	}

	/**
	 * @return The array of auxiliary slot Ids involved in this binary group.
	 */
	public int[] getAuxSlotIds() {
		// The internal array is returned without copying, so changes made by a caller affect the
		// enum constant itself.
		return m_auxSlotIds;
	}

	/**
	 * @return physical hardware type of the entities included in this group.
	 */
	public AuxSlotHwTypes getSlotHwType() {
		return m_slotType;
	}

	/**
	 * @return GUI description of this group.
	 */
	public String toString() {
		return m_sGuiText;
	}
}
