// Stand-in for the absent host engine (pnm.config.core): the metadata record of a string
// attribute type (length limits, characters not allowed). Holds its values; every instance made
// is kept in a registry that getByKeys() searches.
package pnm.config.core;

import java.util.Vector;

public class StringAttributeType
{
	private static final Vector<StringAttributeType> c_instances = new Vector<StringAttributeType>();

	private String m_attributeType;
	private String m_disallowCharSet;
	private int m_maxLength;
	private int m_minLength;

	public StringAttributeType()
	{
		c_instances.addElement(this);
	}

	/** The record of a string type: its length limits and the characters it does not allow (or null). */
	public StringAttributeType(String attributeType, int minLength, int maxLength, String disallowCharSet)
	{
		this();
		m_attributeType = attributeType;
		m_minLength = minLength;
		m_maxLength = maxLength;
		m_disallowCharSet = disallowCharSet;
	}

	public static void removeAllInstances()
	{
		c_instances.removeAllElements();
	}

	/** The record of the given attribute type, or null. */
	public static StringAttributeType getByKeys(String attributeType)
	{
		for (StringAttributeType record : c_instances)
		{
			if ((null != attributeType) && attributeType.equals(record.m_attributeType))
			{
				return record;
			}
		}
		return null;
	}

	public String get_disallow_char_set()
	{
		return m_disallowCharSet;
	}

	public int get_max_length()
	{
		return m_maxLength;
	}

	public int get_min_length()
	{
		return m_minLength;
	}
}
