// Stand-in for the absent host engine (pnm.config.configwindow): a field of the device metadata
// whose value is picked from a list of labels and values (the list of its enumerated type that
// its enum list id names). Holds the values set on it.
package pnm.config.configwindow;

import java.util.Vector;

public class EnumXField extends XField
{
	private Object m_disableLastItem;
	private Object m_initialValue;

	public void setEnumLabels(Vector enumLabels)
	{
		m_enumLabels = enumLabels;
	}

	public void setEnumValues(Vector enumValues)
	{
		m_enumValues = enumValues;
	}

	public Object getDisableLastItem()
	{
		return m_disableLastItem;
	}

	public void setDisableLastItem(Object disableLastItem)
	{
		m_disableLastItem = disableLastItem;
	}

	public Object getInitialValue()
	{
		return m_initialValue;
	}
}
