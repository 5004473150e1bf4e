// Stand-in for the absent host engine (pnm.navigation): an operation of the shell, by its command;
// it keeps the operation class set on it. The shell's lines are those that EngineUtilities.loadShell
// hung on the main window (root pane client property "pnm.shell").
package pnm.navigation;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pnm.ui.UIWindow;

public class OperationCommand
{
	private static final Map<String, OperationCommand> c_mCommands = new HashMap<String, OperationCommand>();

	private int m_iOperationClass = 0;

	private OperationCommand()
	{
	}

	public static synchronized OperationCommand getByKeys(String key)
	{
		OperationCommand command = c_mCommands.get(key);
		if (null == command)
		{
			for (String[] line : shellLines())
			{
				if (3 < line.length && line[3].equals(key) && false == "view".equals(line[0]))
				{
					command = new OperationCommand();
					c_mCommands.put(key, command);
					break;
				}
			}
		}
		return command;
	}

	public void set_operation_class(int operationClass)
	{
		m_iOperationClass = operationClass;
	}

	@SuppressWarnings("unchecked")
	private static List<String[]> shellLines()
	{
		UIWindow window = UIWindow.getPrimaryWindow();
		Object lines = (null == window) ? null : window.getRootPane().getClientProperty("pnm.shell");
		return (null == lines) ? List.of() : (List<String[]>) lines;
	}
}
