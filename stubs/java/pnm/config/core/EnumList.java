// Stand-in for the absent host engine (pnm.config.core): the metadata record of an enumerated
// list of an attribute type. Holds its values; every instance made is kept in a registry that
// getByKeys() searches.
package pnm.config.core;

import java.util.Vector;

public class EnumList
{
	private static final Vector<EnumList> c_instances = new Vector<EnumList>();

	private Object m_enumId;
	private Object m_attributeType;

	public EnumList()
	{
		c_instances.addElement(this);
	}

	/** The record of a list of values of an enumerated type of the loaded metadata. */
	public EnumList(Object enumId, Object attributeType)
	{
		this();
		m_enumId = enumId;
		m_attributeType = attributeType;
	}

	public static void removeAllInstances()
	{
		c_instances.removeAllElements();
	}

	/** The list with the given id for the given attribute type, or null. */
	public static EnumList getByKeys(Object enumId, Object attributeType)
	{
		for (EnumList record : c_instances)
		{
			if ((null != enumId) && enumId.equals(record.m_enumId)
				&& (null != attributeType) && attributeType.equals(record.m_attributeType))
			{
				return record;
			}
		}
		return null;
	}

	public Object get_enum_id()
	{
		return m_enumId;
	}
}
