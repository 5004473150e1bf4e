/*
 * Holds the parameters of one field-value change until the dependency manager processes it. The
 * constructor fixes the field name, the new value and the three origin flags. The repeater number,
 * the trigger row and the trigger field set can be changed afterwards through setters.
 */
package css.metadata.irbr3600.repeaterinfo.adapter;

import java.util.Set;

/**
 * Simple class used to hold onto the parameters that were used for the
 * methods that will eventually execute
 */
class DependencyParameters  {
	/**
	 * The trigger row starts at -1 until setCurrentDependencyTriggerRow is called. Both ints are
	 * package-visible, so code in this package can also read them directly.
	 */
	int m_currentRepeaterNum, m_currentDependencyTriggerRow=-1;
	private String m_sValue, m_sName;
	private boolean m_isFromError, m_isWindowPopulated, m_isFromUserChange;
	/**
	 * Null until setFieldsInTrigger is called; the setter keeps the caller's set itself, so later
	 * changes to that set show through getFieldsInTrigger.
	 */
	private Set<String> m_setFldsInTrigger;

	public Set<String> getFieldsInTrigger() {
		return m_setFldsInTrigger;
	}

	public void setFieldsInTrigger(Set<String> m_setFldsInTrigger) {
		this.m_setFldsInTrigger = m_setFldsInTrigger;
	}

	public int getCurrentRepeaterNum() {
		return m_currentRepeaterNum;
	}

	public void setCurrentRepeaterNum(final int currentRepeaterNum) {
		m_currentRepeaterNum = currentRepeaterNum;
	}

	public String getChangedValue() {
		return m_sValue;
	}

	public String getChangedFieldName() {
		return m_sName;
	}

	public int getCurrentDependencyTriggerRow() {
		return m_currentDependencyTriggerRow;
	}

	public void setCurrentDependencyTriggerRow(final int currentDependencyTriggerRow) {
		m_currentDependencyTriggerRow = currentDependencyTriggerRow;
	}

	public boolean isFromError() {
		return m_isFromError;
	}

	public boolean isFromUserChange() {
		return m_isFromUserChange;
	}

	public boolean isChangeFromWindowPopulation() {
		return m_isWindowPopulated;
	}

	/* constructor */
	public DependencyParameters(final int nCurrentRepeaterNum,
			final String sValue, final String sName, final boolean isFromError,
			final boolean isChangeFromWindowPopulation,
			final boolean isFromUserChange) {
		m_currentRepeaterNum = nCurrentRepeaterNum;
		m_sValue = sValue; 
		m_sName = sName;
		m_isFromError = isFromError;
		// The isChangeFromWindowPopulation flag is stored under this field name and read back by
		// isChangeFromWindowPopulation().
		m_isWindowPopulated = isChangeFromWindowPopulation;
		m_isFromUserChange = isFromUserChange;
	}/* end of constructor DependencyParameters */
}/* end of class DependencyParameters */
