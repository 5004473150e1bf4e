/*
 * Holds one field change for the dependency manager: the field name and new value, the channel and
 * code table numbers, and whether the change came from an error or from filling the window.
 */
package css.metadata.convbr.multichnl.adapter;

import java.util.Set;

class DependencyParameters 
{
	int m_currentChannelNum;
	int m_currCodeTableNum;
	/**
	 * Stays -1 until setCurrentDependencyTriggerRow is called.
	 */
	int m_currentDependencyTriggerRow = -1;
	/**
	 * Stays null until setFieldsInTrigger is called, and holds the caller's set itself rather than
	 * a copy.
	 */
	private Set<String> m_setFldsInTrigger;
	private String m_sValue;
	private String m_sName;
	private boolean m_isFromError;
	private boolean m_isWindowPopulated;

	public Set<String> getFieldsInTrigger() 
	{
		return m_setFldsInTrigger;
	}
	public void setFieldsInTrigger(Set<String> m_setFldsInTrigger) 
	{
		this.m_setFldsInTrigger = m_setFldsInTrigger;
	}
	public int getCurrentChannelNum() 
	{
		return m_currentChannelNum;
	}
	public void setCurrentChannelNum(int m_currentChannelNum) 
	{
		this.m_currentChannelNum = m_currentChannelNum;
	}
	public int getCurrentCodeTableNum() 
	{
		return m_currCodeTableNum;
	}
	public String getChangedValue()
	{
		return m_sValue;
	}
	public String getChangedFieldName()
	{
		return m_sName;
	}		
	public void setCurrentCodeTableNum(int m_currCodeTableNum) 
	{
		this.m_currCodeTableNum = m_currCodeTableNum;
	}
	public int getCurrentDependencyTriggerRow() 
	{
		return m_currentDependencyTriggerRow;
	}
	public void setCurrentDependencyTriggerRow(int m_currentDependencyTriggerRow) 
	{
		this.m_currentDependencyTriggerRow = m_currentDependencyTriggerRow;
	}
	public boolean isFromError()
	{
		return m_isFromError;
	}
	public boolean isChangeFromWindowPopulation()
	{
		return m_isWindowPopulated;
	}
	/**
	 * The value comes before the name here, while DependencyManagerRunner takes the name first, so
	 * keep callers' argument order straight.
	 */
	public DependencyParameters(final int nChannelNum, 
			final int nCodeTableNum, 
			final String sValue, 
			final String name, 
			final boolean isFromError, 
			final boolean isWindowPopulated)
	{
		m_currentChannelNum   = nChannelNum;
		m_currCodeTableNum    = nCodeTableNum;
		m_sValue              = sValue;
		m_sName               = name;
		m_isFromError         = isFromError;
		m_isWindowPopulated   = isWindowPopulated;	
	}
}
