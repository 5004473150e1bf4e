package css.metadata.irbr3600.repeaterinfo.adapter;

/**
 * Holds only a repeater number, which a setter can change after construction.
 */
class FieldChangeParameters {
	private int m_nRepeaterNum;
	
	FieldChangeParameters(final int nRepeaterNumber) {
		m_nRepeaterNum = nRepeaterNumber;
	}

	/**
	 * @return the repeaterNum
	 */
	public int getRepeaterNum() {
		return m_nRepeaterNum; 
	}/* end - getRepeaterNum() - int */

	/**
	 * @param repeaterNum the repeaterNum to set
	 */
	public void setRepeaterNum(int repeaterNum) {
		m_nRepeaterNum = repeaterNum;
	}
}/* end - FieldChangeParameters */
