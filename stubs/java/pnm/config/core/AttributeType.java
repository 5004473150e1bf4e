// Stand-in for the absent host engine (pnm.config.core): the metadata record of an attribute
// (field) type. Holds its values; every instance made is kept in a registry that getByKeys()
// searches.
package pnm.config.core;

import java.util.Vector;

public class AttributeType
{
	private static final Vector<AttributeType> c_instances = new Vector<AttributeType>();

	private String m_attributeType;
	private int m_dataType;

	public AttributeType()
	{
		c_instances.addElement(this);
	}

	/** The record of a field type of the loaded metadata (data type 2: an enumerated type). */
	public AttributeType(String attributeType, int dataType)
	{
		this();
		m_attributeType = attributeType;
		m_dataType = dataType;
	}

	public static void removeAllInstances()
	{
		c_instances.removeAllElements();
	}

	/** The record of the given attribute type, or null. */
	public static AttributeType getByKeys(String attributeType)
	{
		for (AttributeType record : c_instances)
		{
			if ((null != attributeType) && attributeType.equals(record.m_attributeType))
			{
				return record;
			}
		}
		return null;
	}

	public int get_data_type()
	{
		return m_dataType;
	}
}
