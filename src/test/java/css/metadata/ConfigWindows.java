package css.metadata;

import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;


import pnm.config.configwindow.XField;
import pnm.config.configwindow.XWindow;

/**
 * Configuration windows and their fields as the engine's metadata loader hands them to the
 * metadata classes: a window is found by its name, and holds fields and table fields, each with
 * its name, group, row and values. There is one window a name for the whole run; window(...)
 * gives it new fields.
 */
public final class ConfigWindows
{
	/** A field of a configuration window. */
	public static class Field extends XField
	{
		private final String m_sName;
		private String m_sWindow;
		private Object m_oRow;

		protected Field(String name, String value)
		{
			m_sName = name;
			set_current_value(value);
			set_saved_value(value);
			set_commit_value(value);
			set_field_state(1);
		}

		@Override
		public String get_field_name()
		{
			return m_sName;
		}

		@Override
		public String get_group_name()
		{
			return "";
		}

		@Override
		public String get_window_name()
		{
			return m_sWindow;
		}

		@Override
		public Object get_row_id()
		{
			return m_oRow;
		}

		/** The field in the given table row. */
		public Field row(Object rowId)
		{
			m_oRow = rowId;
			return this;
		}
	}

	private static class Window extends XWindow
	{
		private final String m_sName;
		private final Vector<XField> m_fields = new Vector<XField>();
		private final Vector<XField> m_tableFields = new Vector<XField>();

		Window(String name)
		{
			m_sName = name;
		}

		@Override
		public String get_window_name()
		{
			return m_sName;
		}

		@Override
		public Enumeration getFieldsInWindow()
		{
			return m_fields.elements();
		}

		@Override
		public Enumeration getTableFieldsInWindow()
		{
			return m_tableFields.elements();
		}

		@Override
		public int get_populating_window()
		{
			return 0;
		}
	}

	private static final Map<String, Window> c_windows = new HashMap<String, Window>();

	private ConfigWindows()
	{
	}

	/** A field whose current, saved and commit values are the given one. */
	public static Field field(String name, String value)
	{
		return new Field(name, value);
	}

	/** The window of that name, holding the given fields (in rows: table fields) and no others. */
	public static XWindow window(String name, Field... fields)
	{
		Window window = c_windows.get(name);
		// a window the engine's list no longer holds (its windows were built anew) is made again
		if (null == window || false == Collections.list(pnm.config.configwindow.Window.getInstances()).contains(window))
		{
			window = new Window(name);
			c_windows.put(name, window);
		}
		window.m_fields.clear();
		window.m_tableFields.clear();
		for (Field field : fields)
		{
			field.m_sWindow = name;
			(null == field.m_oRow ? window.m_fields : window.m_tableFields).add(field);
		}
		return window;
	}

	/** Answers every dialog that the code under test opens by closing it (see ConfigModel). */
	public static void closeDialogs()
	{
		ConfigModel.closeDialogs();
	}
}
