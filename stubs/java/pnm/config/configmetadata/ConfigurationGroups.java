// Stand-in for the absent host engine (pnm.config.configmetadata): the metadata record of a
// group of configuration fields. Holds its values; every instance made is kept in a registry
// that getByKeys() searches.
package pnm.config.configmetadata;

import java.util.Vector;

public class ConfigurationGroups
{
	private static final Vector<ConfigurationGroups> c_instances = new Vector<ConfigurationGroups>();

	private String m_groupName;
	private String m_firstUIField;
	private String m_groupLabelCode;
	private int m_tableType;

	public ConfigurationGroups()
	{
		c_instances.addElement(this);
	}

	/** The record of a group of the loaded metadata, kept in the registry. */
	public ConfigurationGroups(String groupName, String labelCode, String firstUIField, int tableType)
	{
		this();
		m_groupName = groupName;
		m_groupLabelCode = labelCode;
		m_firstUIField = firstUIField;
		m_tableType = tableType;
	}

	public static void removeAllInstances()
	{
		c_instances.removeAllElements();
	}

	/** The record whose group name is the given one, or null. */
	public static ConfigurationGroups getByKeys(String groupName)
	{
		for (ConfigurationGroups record : c_instances)
		{
			if ((null != groupName) && groupName.equals(record.m_groupName))
			{
				return record;
			}
		}
		return null;
	}

	public String get_first_UI_field()
	{
		return m_firstUIField;
	}

	public String get_group_label_code()
	{
		return m_groupLabelCode;
	}

	public int get_table_type()
	{
		return m_tableType;
	}
}
