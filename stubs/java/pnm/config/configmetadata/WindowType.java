// Stand-in for the absent host engine (pnm.config.configmetadata): the metadata record of a kind
// of configuration window. Holds its values; every instance made is kept in a registry that
// getByKeys() searches.
package pnm.config.configmetadata;

import java.util.Vector;

public class WindowType
{
	private static final Vector<WindowType> c_instances = new Vector<WindowType>();

	private String m_windowName;
	private String m_firstUITab;

	public WindowType()
	{
		c_instances.addElement(this);
	}

	/** The record of a window of the loaded metadata, kept in the registry. */
	public WindowType(String windowName, String firstUITab)
	{
		this();
		m_windowName = windowName;
		m_firstUITab = firstUITab;
	}

	public static void removeAllInstances()
	{
		c_instances.removeAllElements();
	}

	/** The record of the window with the given name, or null. */
	public static WindowType getByKeys(String windowName)
	{
		for (WindowType record : c_instances)
		{
			if ((null != windowName) && windowName.equals(record.m_windowName))
			{
				return record;
			}
		}
		return null;
	}

	public String get_first_UI_tab()
	{
		return m_firstUITab;
	}
}
