// Stand-in for the absent host engine (pnm.config.core): the metadata record of one value of an
// enumerated list (its number and label). Holds its values; every instance made is kept in a
// registry that getInstances() and getByKeys() search.
package pnm.config.core;

import java.util.Enumeration;
import java.util.Vector;

public class EnumValue
{
	private static final Vector<EnumValue> c_instances = new Vector<EnumValue>();

	private Object m_enumId;
	private Object m_attributeType;
	private int m_value;
	private String m_valueLabel;

	public EnumValue()
	{
		c_instances.addElement(this);
	}

	/** The record of one value of a list of an enumerated type of the loaded metadata. */
	public EnumValue(Object enumId, Object attributeType, int value, String valueLabel)
	{
		this();
		m_enumId = enumId;
		m_attributeType = attributeType;
		m_value = value;
		m_valueLabel = valueLabel;
	}

	public static void removeAllInstances()
	{
		c_instances.removeAllElements();
	}

	public static Enumeration getInstances()
	{
		return c_instances.elements();
	}

	/** The value of the given list and attribute type with the given number, or null. */
	public static EnumValue getByKeys(Object enumId, Object attributeType, Integer value)
	{
		for (EnumValue record : c_instances)
		{
			if ((null != enumId) && enumId.equals(record.m_enumId)
				&& (null != attributeType) && attributeType.equals(record.m_attributeType)
				&& (null != value) && (value.intValue() == record.m_value))
			{
				return record;
			}
		}
		return null;
	}

	public Object get_attribute_type()
	{
		return m_attributeType;
	}

	public int get_value()
	{
		return m_value;
	}

	public String get_value_label()
	{
		return m_valueLabel;
	}
}
