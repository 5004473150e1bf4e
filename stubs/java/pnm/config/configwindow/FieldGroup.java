// Stand-in for the absent host engine (pnm.config.configwindow): a group of fields of a
// configuration window, on one of its tabs. Holds its values.
package pnm.config.configwindow;

public class FieldGroup
{
	private final Object m_groupId;
	private final String m_groupName;
	private final String m_tabName;

	FieldGroup(Object groupId, String groupName, String tabName)
	{
		m_groupId = groupId;
		m_groupName = groupName;
		m_tabName = tabName;
	}

	public Object get_group_id()
	{
		return m_groupId;
	}

	public String get_group_name()
	{
		return m_groupName;
	}

	public String get_tab_name()
	{
		return m_tabName;
	}
}
