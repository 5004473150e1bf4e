package css.metadata.common_br.wildcard.adapter.binarygrp;

public class OutputGroupItem extends BinaryGroupItem {
	/** Offset from the LSB where the Output Function serialization bits start. */
	private static final int OUTPUT_ENTITY_ID_BIT_OFFSET = 10;

	/** Offset from the LSB where the Binary Group serialization bits start. */
	private static final int OUTPUT_BINARY_GRP_BIT_OFFSET = 6;

	/** Mask to retrieve the Output Function serialization bits from an integer. */
	private static final int OUTPUT_ENTITY_ID_MASK = 0xC00;

	/**
	 * Mask to retrieve the Binary Groups serialization Id stored in an integer
	 * containing an Output item.
	 */
	private static final int OUTPUT_BINARY_GRP_MASK = 0x3C0;

	public static final int TOTAL_OUTPUTS_COUNT = 12;

	public static final int UNGROUPPED_OUTPUT_SERIAL_CODE = 0x0;

	/** Default output channels hardware types. */
	static final AuxSlotHwTypes[] DEFAULT_HW_TYPES = { AuxSlotHwTypes.TRANSISTOR_OUTPUT,
			AuxSlotHwTypes.TRANSISTOR_OUTPUT, AuxSlotHwTypes.TRANSISTOR_OUTPUT,
			AuxSlotHwTypes.TRANSISTOR_OUTPUT, AuxSlotHwTypes.TRANSISTOR_OUTPUT,
			AuxSlotHwTypes.TRANSISTOR_OUTPUT, AuxSlotHwTypes.RELAY, AuxSlotHwTypes.RELAY,
			AuxSlotHwTypes.RELAY, AuxSlotHwTypes.RELAY, AuxSlotHwTypes.TRANSISTOR_OUTPUT,
			AuxSlotHwTypes.TRANSISTOR_OUTPUT };

	/**
	 * Create a new OutputGroupItem for the given pair of BinaryGroups and Output
	 * Function entities.
	 * 
	 * @param p_binGroup
	 *            BinaryGroup to include as a component in this Item.
	 * @param p_entityType
	 *            Output function entity to include in this Item.
	 * @return a new item with the given pair of components, or null if there is a
	 *         validation error.
	 */
	public static OutputGroupItem createItem(BinaryGroups p_binGroup, BinaryGroupEntities p_entityType) {
		OutputGroupItem newItem = null;
		if ((p_binGroup.isOutputGroup()) && (p_entityType.isOutputEntity())) {
			newItem = new OutputGroupItem(p_binGroup, p_entityType);
		}
		return newItem;
	}

	public static OutputGroupItem createItemFromSerializedSlot(int p_nAuxSlotItem) {
		OutputGroupItem createdItem = null;
		// Decoding first finds the output entity from bits 10-11. Entity value 0 matches nothing
		// and yields null.
		if (0x0 != p_nAuxSlotItem) {
			// Example: 0xCC0 gives entity (0xCC0 & 0xC00) >> 10 = 3, which is OUTPUT_MULTINAC, and
			// group (0xCC0 & 0x3C0) >> 6 = 3, which is OUTPUT3_GRP.
			int nSerialEntityId = (p_nAuxSlotItem & OUTPUT_ENTITY_ID_MASK) >> OUTPUT_ENTITY_ID_BIT_OFFSET;
			BinaryGroupEntities entity = null;
			for (BinaryGroupEntities enumItem : BinaryGroupEntities.values()) {
				if ((enumItem.isOutputEntity()) && (enumItem.getSerializationId() == nSerialEntityId)) {
					entity = enumItem;
					break;
				}
			}
			if (null != entity) {
				int nSerialGroupId = (p_nAuxSlotItem & OUTPUT_BINARY_GRP_MASK) >> OUTPUT_BINARY_GRP_BIT_OFFSET;
				// NULL_GRP has serialization Id 0 and passes isOutputGroup, so group bits of 0
				// decode to NULL_GRP. The match is the first constant in declaration order.
				for (BinaryGroups enumItem : BinaryGroups.values()) {
					if ((enumItem.isOutputGroup()) && (enumItem.getSerializationId() == nSerialGroupId)) {
						createdItem = createItem(enumItem, entity);
						break;
					}
				}
			}
		}
		return createdItem;
	}

	private OutputGroupItem(BinaryGroups p_binGroup, BinaryGroupEntities p_entityType) {
		super(p_binGroup, p_entityType);
	}

	/*
	 * Serialization bit-format code for Output Group: the Output Function
	 * serialization Id is stored in bits [10, 11] and the Binary Group
	 * serialization Id in bits [6, 9].
	 */
	public int getSerializationCode() {
		int code = 0;
		int nSerializationBinaryGroupValue = getBinaryGroupType().getSerializationId();
		// OUTPUT_MULTINAC's Id 0x3 fills both entity bits, so with OUTPUT9_GRP this gives (3 <<
		// 10) | (9 << 6) = 0xE40.
		code |= getEntityType().getSerializationId() << OUTPUT_ENTITY_ID_BIT_OFFSET;
		code |= (nSerializationBinaryGroupValue << OUTPUT_BINARY_GRP_BIT_OFFSET);
		return code;
	}

	/**
	 * @return the total number of Auxiliary slot serialization Id bits for
	 *         Output channels.
	 */
	public static int getTotalNumberOfOutputs() {
		return TOTAL_OUTPUTS_COUNT;
	}
}
