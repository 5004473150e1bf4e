// Stand-in for the absent host engine (pnm.config.misc): one parameter value read from a device
// (attribute name, value, table row: 1 for the first row, and for the value of a field). Every
// instance made is kept in a registry, emptied by removeAllInstances().
package pnm.config.misc;

import java.util.Enumeration;
import java.util.Vector;

public class ParamData
{
	private static final Vector<ParamData> c_instances = new Vector<ParamData>();

	private final String m_attributeName;
	private final String m_value;
	private final String m_rowIndex;

	public ParamData(String attributeName, String value, String rowIndex)
	{
		m_attributeName = attributeName;
		m_value = value;
		m_rowIndex = rowIndex;
		c_instances.addElement(this);
	}

	/** The instance made last, or null when there is none. */
	public static ParamData getLastInstance()
	{
		return c_instances.isEmpty() ? null : c_instances.lastElement();
	}

	public static void removeAllInstances()
	{
		c_instances.removeAllElements();
	}

	public static Enumeration getInstances()
	{
		return c_instances.elements();
	}

	public String getAttributeName()
	{
		return m_attributeName;
	}

	public String getValue()
	{
		return m_value;
	}

	public String getRowIndex()
	{
		return m_rowIndex;
	}
}
