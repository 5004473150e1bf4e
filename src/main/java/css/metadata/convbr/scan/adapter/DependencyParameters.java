/*
 * Carries the details of one field change: the channel number, the new value, the field name, and
 * whether the change came from an error or from populating the window. The constructor fixes all
 * of these. The set of trigger fields and the current trigger row each have a setter, and they
 * stay null and zero until those setters are called.
 */
package css.metadata.convbr.scan.adapter;

import java.util.Set;

class DependencyParameters
{
	/**
	 * Holds whatever set the caller passes in, as the same reference; it stays null until
	 * setFieldsInTrigger is called.
	 */
	private Set<String> m_setFldsInTrigger;
	private String m_sValue;
	private String m_sName;
	private boolean m_isFromError;
	private boolean m_isWindowPopulated;
	private int m_nChannelNum;	
	/**
	 * The constructor does not set this, so it reads zero until setCurrentDependencyTriggerRow is
	 * called.
	 */
	private int m_currentDependencyTriggerRow;
	
	public Set<String> getFieldsInTrigger()
	{
		return m_setFldsInTrigger;
	}
	
	public int getCurrentChannelNum()
	{
		return m_nChannelNum;
	}
	
	public void setFieldsInTrigger(Set<String> p_setFldsInTrigger)
	{
		m_setFldsInTrigger = p_setFldsInTrigger;
	}
	
	public int getCurrentDependencyTriggerRow()
	{
		return m_currentDependencyTriggerRow;
	}

	public void setCurrentDependencyTriggerRow(int p_currentDependencyTriggerRow)
	{
		this.m_currentDependencyTriggerRow = p_currentDependencyTriggerRow;
	}
	
	public String getChangedValue() {
		return m_sValue;
	}

	public String getChangedFieldName() {
		return m_sName;
	}

	public boolean isFromError() {
		return m_isFromError;
	}

	public boolean isChangeFromWindowPopulation() {
		return m_isWindowPopulated;
	}

	public DependencyParameters(int p_nChannelNum, String p_sValue, String p_sName, boolean p_isFromError, boolean p_isWindowPopulated)
	{
		m_nChannelNum = p_nChannelNum;
		m_sValue = p_sValue;
		m_sName = p_sName;
		m_isFromError = p_isFromError;
		m_isWindowPopulated  = p_isWindowPopulated;
	}
}
