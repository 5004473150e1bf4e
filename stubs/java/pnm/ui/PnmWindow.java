// Stand-in for the absent host engine (pnm.ui): the configuration windows (ConfigFrame) by window
// id or tab name: found, locked while a button's class works, shown.
package pnm.ui;

public class PnmWindow
{
	/** The window (a PnmWindowIfc) that has the tab, or null. */
	public static Object getWindowByTabName(String tabName)
	{
		return ConfigFrame.getFrameByTab(tabName);
	}

	public static void lock(Object window)
	{
		ConfigFrame frame = ConfigFrame.getFrame(window);
		if (null != frame)
		{
			frame.lockWindow();
		}
	}

	public static void unlock(Object window)
	{
		ConfigFrame frame = ConfigFrame.getFrame(window);
		if (null != frame)
		{
			frame.unlockWindow();
		}
	}

	public static void manualShow(String windowName)
	{
		ConfigFrame.showWindow(windowName);
	}
}
