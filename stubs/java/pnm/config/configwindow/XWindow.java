// Stand-in for the absent host engine (pnm.config.configwindow): a configuration window of the
// device metadata with its fields, groups, table rows and tables, made and filled by the metadata
// host (ConfigMetadata); its key is its name, its id a container of the user interface (the code
// refreshes it).
package pnm.config.configwindow;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import javax.swing.JPanel;

import pnm.newgui.common.NewGuiWindow;

public class XWindow extends Window
{
	private String m_windowName;
	int m_populatingWindow;
	private int m_windowHasError;
	NewGuiWindow m_newGui;
	final Vector<XField> m_fields = new Vector<XField>();
	final Vector<XField> m_tableFields = new Vector<XField>();
	final Vector<FieldGroup> m_groups = new Vector<FieldGroup>();
	final Vector<TableRow> m_tableRows = new Vector<TableRow>();
	final Map<String, FieldsTable> m_fieldsTables = new HashMap<String, FieldsTable>();
	private final JPanel m_oWindowId = new JPanel();

	public XWindow()
	{
	}

	XWindow(String windowName)
	{
		m_windowName = windowName;
		m_windowId = windowName;
	}

	/** The window whose key (its name) or id is the given object, or null. */
	public static Object getByKeys(Object windowId)
	{
		for (Enumeration windows = getInstances(); windows.hasMoreElements();)
		{
			Window window = (Window) windows.nextElement();
			if ((null != windowId) && (windowId.equals(window.m_windowId)
				|| (window instanceof XWindow && windowId == ((XWindow) window).get_window_id())))
			{
				return window;
			}
		}
		return null;
	}

	/** The window's fields: those not in a table, then the tables' cells row by row. */
	public Enumeration getFieldsInWindow()
	{
		Vector<XField> fields = new Vector<XField>(m_fields);
		fields.addAll(m_tableFields);
		return fields.elements();
	}

	/** The table with the given name, or null. */
	public FieldsTable getFieldsTable(String tableName)
	{
		return m_fieldsTables.get(tableName);
	}

	public Enumeration getGroupsInWindow()
	{
		return m_groups.elements();
	}

	/** The custom editor frame of the window, or null when it has none. */
	public NewGuiWindow getNewGui()
	{
		return m_newGui;
	}

	public Enumeration getTableFieldsInWindow()
	{
		return m_tableFields.elements();
	}

	public Enumeration getTableRowsInWindow()
	{
		return m_tableRows.elements();
	}

	public int get_populating_window()
	{
		return m_populatingWindow;
	}

	public Object get_window_id()
	{
		return m_oWindowId;
	}

	public String get_window_name()
	{
		return m_windowName;
	}

	public void set_window_has_error(int windowHasError)
	{
		m_windowHasError = windowHasError;
	}
}
