// Stand-in for the absent host engine (pnm.config.configwindow): a group of fields of a
// configuration window. Holds its values.
package pnm.config.configwindow;

public class FieldGroup
{
	private Object m_groupId;
	private String m_groupName;
	private String m_tabName;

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
