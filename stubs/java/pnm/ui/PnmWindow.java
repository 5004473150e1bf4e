// Stand-in for the absent host engine (pnm.ui): the configuration windows by tab name; the
// stand-in builds no configuration windows yet, so there are none to find, lock or show.
package pnm.ui;

public class PnmWindow
{
	public static Object getWindowByTabName(String tabName)
	{
		return null;
	}

	public static void lock(Object window)
	{
	}

	public static void unlock(Object window)
	{
	}

	public static void manualShow(String windowName)
	{
	}
}
