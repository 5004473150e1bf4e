// Stand-in for the absent host engine (pnm.navigation): a view of the shell (application name,
// version, copyright, image), by name, from the shell's "view" lines that EngineUtilities.loadShell
// hung on the main window (root pane client property "pnm.shell"); an empty field is none (null).
package pnm.navigation;

import java.util.List;

import pnm.ui.UIWindow;

public class ConfigView
{
	private String m_sPresentationName = null;
	private String m_sVersionInfo = null;
	private String m_sCopyrightInfo = null;
	private String m_sApplicationImageName = null;

	private ConfigView()
	{
	}

	public static ConfigView getByKeys(String key)
	{
		for (String[] line : shellLines())
		{
			if ("view".equals(line[0]) && 1 < line.length && line[1].equals(key))
			{
				ConfigView view = new ConfigView();
				view.m_sPresentationName = field(line, 2);
				view.m_sVersionInfo = field(line, 3);
				view.m_sCopyrightInfo = field(line, 4);
				view.m_sApplicationImageName = field(line, 5);
				return view;
			}
		}
		return null;
	}

	public String get_presentation_name()
	{
		return m_sPresentationName;
	}

	public String get_version_info()
	{
		return m_sVersionInfo;
	}

	public String get_copyright_info()
	{
		return m_sCopyrightInfo;
	}

	public String get_application_image_name()
	{
		return m_sApplicationImageName;
	}

	private static String field(String[] line, int index)
	{
		return (index < line.length && 0 < line[index].length()) ? line[index] : null;
	}

	@SuppressWarnings("unchecked")
	private static List<String[]> shellLines()
	{
		UIWindow window = UIWindow.getPrimaryWindow();
		Object lines = (null == window) ? null : window.getRootPane().getClientProperty("pnm.shell");
		return (null == lines) ? List.of() : (List<String[]>) lines;
	}
}
