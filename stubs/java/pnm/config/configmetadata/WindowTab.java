// Stand-in for the absent host engine (pnm.config.configmetadata): the metadata record of a tab
// of a configuration window. Holds its values; every instance made is kept in a registry that
// getByKeys() searches.
package pnm.config.configmetadata;

import java.util.Vector;

public class WindowTab
{
	private static final Vector<WindowTab> c_instances = new Vector<WindowTab>();

	private String m_windowName;
	private String m_tabName;
	private String m_nextTabName;
	private String m_tabLabelCode;

	public WindowTab()
	{
		c_instances.addElement(this);
	}

	/** The record of a tab of the loaded metadata, kept in the registry. */
	public WindowTab(String windowName, String tabName, String labelCode, String nextTabName)
	{
		this();
		m_windowName = windowName;
		m_tabName = tabName;
		m_tabLabelCode = labelCode;
		m_nextTabName = nextTabName;
	}

	public static void removeAllInstances()
	{
		c_instances.removeAllElements();
	}

	/** The tab of the given window with the given name, or null. */
	public static WindowTab getByKeys(String windowName, String tabName)
	{
		for (WindowTab record : c_instances)
		{
			if ((null != windowName) && windowName.equals(record.m_windowName)
				&& (null != tabName) && tabName.equals(record.m_tabName))
			{
				return record;
			}
		}
		return null;
	}

	public String get_next_tab_name()
	{
		return m_nextTabName;
	}

	public String get_tab_label_code()
	{
		return m_tabLabelCode;
	}
}
