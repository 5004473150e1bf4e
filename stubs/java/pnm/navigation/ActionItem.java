// Stand-in for the absent host engine (pnm.navigation): a menu or toolbar action of the shell, by
// its id; its operation name is the command the shell gives it. The shell's lines are those that
// EngineUtilities.loadShell hung on the main window (root pane client property "pnm.shell").
package pnm.navigation;

import java.util.List;

import pnm.ui.UIWindow;

public class ActionItem
{
	private String m_sOperationName = null;

	private ActionItem()
	{
	}

	public static ActionItem getByKeys(String key)
	{
		for (String[] line : shellLines())
		{
			if (3 < line.length && line[1].equals(key)
				&& ("item".equals(line[0]) || "check".equals(line[0]) || "button".equals(line[0]) || "toggle".equals(line[0])))
			{
				ActionItem item = new ActionItem();
				item.m_sOperationName = line[3];
				return item;
			}
		}
		return null;
	}

	public String get_operation_name()
	{
		return m_sOperationName;
	}

	@SuppressWarnings("unchecked")
	private static List<String[]> shellLines()
	{
		UIWindow window = UIWindow.getPrimaryWindow();
		Object lines = (null == window) ? null : window.getRootPane().getClientProperty("pnm.shell");
		return (null == lines) ? List.of() : (List<String[]>) lines;
	}
}
