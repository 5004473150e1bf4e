// Stand-in for the absent host engine (pnm.config.configmetadata): the metadata record of a
// configuration field. Holds its values; every instance made is kept in a registry that
// getInstances() and getByKeys() search.
package pnm.config.configmetadata;

import java.util.Enumeration;
import java.util.Vector;

public class ConfigurationFields
{
	private static final Vector<ConfigurationFields> c_instances = new Vector<ConfigurationFields>();

	private String m_attributeName;
	private String m_defaultValue;
	private int m_display;
	private String m_fieldLabelCode;
	private String m_fieldName;
	private int m_isAReportField;
	private String m_nextFieldName;
	private String m_objectTypeName;
	private String m_version;

	public ConfigurationFields()
	{
		c_instances.addElement(this);
	}

	/** The record of a field of the loaded metadata, kept in the registry. */
	public ConfigurationFields(String fieldName, String labelCode, String objectTypeName, String version,
		String defaultValue, int display, String nextFieldName)
	{
		this();
		m_fieldName = fieldName;
		m_attributeName = fieldName;
		m_fieldLabelCode = labelCode;
		m_objectTypeName = objectTypeName;
		m_version = version;
		m_defaultValue = defaultValue;
		m_display = display;
		m_isAReportField = 1;
		m_nextFieldName = nextFieldName;
	}

	public static void removeAllInstances()
	{
		c_instances.removeAllElements();
	}

	public static Enumeration getInstances()
	{
		return c_instances.elements();
	}

	/** The record whose field name is the given one, or null. */
	public static ConfigurationFields getByKeys(String fieldName)
	{
		for (ConfigurationFields record : c_instances)
		{
			if ((null != fieldName) && fieldName.equals(record.m_fieldName))
			{
				return record;
			}
		}
		return null;
	}

	public String get_attribute_name()
	{
		return m_attributeName;
	}

	public String get_default_value()
	{
		return m_defaultValue;
	}

	public int get_display()
	{
		return m_display;
	}

	public String get_field_label_code()
	{
		return m_fieldLabelCode;
	}

	public String get_field_name()
	{
		return m_fieldName;
	}

	public int get_is_a_report_field()
	{
		return m_isAReportField;
	}

	public String get_next_field_name()
	{
		return m_nextFieldName;
	}

	public String get_object_type_name()
	{
		return m_objectTypeName;
	}

	public String get_version()
	{
		return m_version;
	}
}
