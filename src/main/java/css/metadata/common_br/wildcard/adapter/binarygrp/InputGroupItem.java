package css.metadata.common_br.wildcard.adapter.binarygrp;

public class InputGroupItem extends BinaryGroupItem {
	/**
	 * Offset from the LSB of the serialized format of an Input Group Item
	 * where the entity bits are starting.
	 */
	private static final int INPUT_ENTITY_ID_BIT_OFFSET = 10;

	/**
	 * Offset from the LSB of the serialized format of an Input Group Item
	 * where the bits of the Binary Group Id are starting.
	 */
	private static final int INPUT_BINARY_GRP_BIT_OFFSET = 6;

	/** Mask to retrieve the part of the integer containing the input entity. */
	private static final int INPUT_ENTITY_ID_MASK = 0xC00;

	/**
	 * Mask to retrieve the Binary Groups serialization Id stored in an integer
	 * containing an Input item.
	 */
	private static final int INPUT_BINARY_GRP_MASK = 0x3C0;

	public static final int TOTAL_INPUTS_COUNT = 12;

	public static final int UNGROUPPED_INPUT_SERIAL_CODE = 0x0;

	/** Default input channels hardware types. */
	static final AuxSlotHwTypes[] DEFAULT_HW_TYPES = { AuxSlotHwTypes.TRANSISTOR_INPUT,
			AuxSlotHwTypes.TRANSISTOR_INPUT, AuxSlotHwTypes.TRANSISTOR_INPUT,
			AuxSlotHwTypes.TRANSISTOR_INPUT, AuxSlotHwTypes.TRANSISTOR_INPUT,
			AuxSlotHwTypes.TRANSISTOR_INPUT, AuxSlotHwTypes.TRANSISTOR_INPUT,
			AuxSlotHwTypes.TRANSISTOR_INPUT, AuxSlotHwTypes.OPTOCOUPLER, AuxSlotHwTypes.OPTOCOUPLER,
			AuxSlotHwTypes.OPTOCOUPLER, AuxSlotHwTypes.OPTOCOUPLER };

	public static InputGroupItem createItem(BinaryGroups p_binGroup) {
		InputGroupItem item = null;
		// NULL_GRP passes this check, so an input item can hold the empty group.
		if (p_binGroup.isInputGroup()) {
			item = new InputGroupItem(p_binGroup, BinaryGroupEntities.INPUT_CHANNEL);
		}
		return item;
	}

	public static InputGroupItem createItemFromSerializedSlot(int p_nAuxSlotItem) {
		InputGroupItem createdItem = null;

		// Zero is the ungrouped code and yields null. Any code whose entity bits are not
		// INPUT_CHANNEL's Id, or whose group Id matches no input group, also yields null.
		if (0x0 != p_nAuxSlotItem) {
			// Example: 0x440 has entity bits (0x440 & 0xC00) >> 10 = 1 and group bits (0x440 &
			// 0x3C0) >> 6 = 1, which decodes to INPUT1_GRP.
			int nSerialEntityId = (p_nAuxSlotItem & INPUT_ENTITY_ID_MASK) >> INPUT_ENTITY_ID_BIT_OFFSET;
			if (BinaryGroupEntities.INPUT_CHANNEL.getSerializationId() == nSerialEntityId) {
				int nSerialBinaryGroupId = (p_nAuxSlotItem & INPUT_BINARY_GRP_MASK) >> INPUT_BINARY_GRP_BIT_OFFSET;
				for (BinaryGroups binaryGroup : BinaryGroups.values()) {
					if ((binaryGroup.isInputGroup())
							&& (binaryGroup.getSerializationId() == nSerialBinaryGroupId)) {
						createdItem = createItem(binaryGroup);
						break;
					}
				}
			}
		}
		return createdItem;
	}

	private InputGroupItem(BinaryGroups p_binGroup, BinaryGroupEntities p_entityType) {
		super(p_binGroup, p_entityType);
	}

	/*
	 * Serialization bit-format code for Input Group: the entity serialization
	 * Id is stored in bits [10, 11] and the Binary Group serialization Id in
	 * bits [6, 9].
	 */
	@Override
	public int getSerializationCode() {
		int code = 0;
		int nSerializationBinaryGroupValue = getBinaryGroupType().getSerializationId();
		// With a 2-bit entity field and a 4-bit group field, serialization Ids must stay at or
		// below 3 and 15 respectively, or they spill into neighbouring bits. For NULL_GRP with
		// INPUT_CHANNEL the code is 0x400, not 0.
		code |= getEntityType().getSerializationId() << INPUT_ENTITY_ID_BIT_OFFSET;
		code |= (nSerializationBinaryGroupValue << INPUT_BINARY_GRP_BIT_OFFSET);
		return code;
	}

	/**
	 * @return the total number of Auxiliary slot serialization Id bits for
	 *         Input channels.
	 */
	public static int getTotalNumberOfInputs() {
		return TOTAL_INPUTS_COUNT;
	}
}
