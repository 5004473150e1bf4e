// Stand-in for the absent host engine (pnm.config.configwindow): the base record of a
// configuration window. Every window made is kept in a registry that getInstances() and
// getByKeys() search.
package pnm.config.configwindow;

import java.util.Enumeration;
import java.util.Vector;

public class Window
{
	private static final Vector<Window> c_instances = new Vector<Window>();

	/** The window's id, read by XWindow. */
	Object m_windowId;

	public Window()
	{
		c_instances.addElement(this);
	}

	public static Enumeration getInstances()
	{
		return c_instances.elements();
	}

	public static void removeAllInstances()
	{
		c_instances.removeAllElements();
	}

	/** The window with the given id, or null. */
	public static Object getByKeys(String windowId)
	{
		for (Window window : c_instances)
		{
			if ((null != windowId) && windowId.equals(window.m_windowId))
			{
				return window;
			}
		}
		return null;
	}
}
