package css.metadata.common_br.wildcard.adapter.binarygrp;

/**
 * Types of hardware for Auxiliary Slots, including if this hw type corresponds
 * to input channels or to output channels.
 */
public enum AuxSlotHwTypes {
	/**
	 * Both transistor constants share the text "Transistor", so toString alone cannot tell an
	 * input transistor from an output one; isOutputAux makes the difference.
	 */
	TRANSISTOR_INPUT("Transistor", false),
	OPTOCOUPLER("Optocoupler", false),
	TRANSISTOR_OUTPUT("Transistor", true),
	RELAY("Relay", true),
	/**
	 * NULL_DEVICE counts as an output type, yet BinaryGroups treats NULL_GRP as both input and
	 * output through isNullGroup.
	 */
	NULL_DEVICE("Null device", true);

	private final String m_sGuiText;
	private boolean m_isOutputAux;

	AuxSlotHwTypes(String p_sGuiText, boolean p_isOutputAux) {
		m_sGuiText = p_sGuiText;
		m_isOutputAux = p_isOutputAux;
	}

	public String toString() {
		return m_sGuiText;
	}

	/**
	 * Indicates if this hardware type is an output device.
	 * 
	 * @return true for hardware devices that are output. False for input devices.
	 */
	public boolean isOutputAux() {
		return m_isOutputAux;
	}
}
