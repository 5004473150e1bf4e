package css.metadata;

import java.awt.Window;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import pnm.config.configwindow.FieldsTable;
import pnm.config.configwindow.XField;
import pnm.config.configwindow.XWindow;

/**
 * Configuration windows, fields and tables as the metadata loader hands them to the metadata classes
 * (names, rows, groups, values), for the tests of the device rules. Windows are found by name in the
 * engine's window list, so each test retires the windows it made.
 */
public final class ConfigModel
{
	/**
	 * Every window made since the last retireWindows, so that they can be renamed.
	 */
	private static final List<Win> c_windows = new ArrayList<Win>();
	/**
	 * At most one closer thread; only closeDialogs and keepDialogs change it, both under the class
	 * lock.
	 */
	private static Thread c_dialogCloser = null;

	private ConfigModel()
	{
	}

	/** A field with its name, value (current and saved), row, group and display state. */
	public static class Fld extends XField
	{
		private final String m_name;
		private Object m_row = null;
		private String m_group = "";
		private Object m_groupId = null;
		/**
		 * Shown by default; hidden() sets 0.
		 */
		private int m_display = 1;

		public Fld(String name, String value)
		{
			m_name = name;
			// Current and saved values start equal.
			set_current_value(value);
			set_saved_value(value);
		}

		public Fld row(Object row)
		{
			m_row = row;
			return this;
		}

		public Fld group(String group, Object groupId)
		{
			m_group = group;
			m_groupId = groupId;
			return this;
		}

		public Fld hidden()
		{
			m_display = 0;
			return this;
		}

		@Override
		public String get_field_name()
		{
			return m_name;
		}

		@Override
		public Object get_row_id()
		{
			return m_row;
		}

		/** In a row, the column is the field's name, as the engine names a table's columns. */
		@Override
		public Object get_column_id()
		{
			return (null == m_row) ? null : m_name;
		}

		@Override
		public String get_group_name()
		{
			return m_group;
		}

		@Override
		public Object get_group_id()
		{
			return m_groupId;
		}

		@Override
		public int get_display()
		{
			return m_display;
		}
	}

	/** A row of a table: its fields by name in column order. */
	public static class Row extends FieldsTable.FieldsRow
	{
		private final int m_id;
		/**
		 * Linked, so iteration keeps the order the fields were given in, which is the column
		 * order.
		 */
		private final Map<String, XField> m_fields = new LinkedHashMap<String, XField>();

		public Row(int id, Fld... fields)
		{
			super(id);
			m_id = id;
			for (Fld field : fields)
			{
				// Each field takes the row id, which makes get_column_id answer its name.
				field.row(Integer.valueOf(id));
				m_fields.put(field.get_field_name(), field);
			}
		}

		@Override
		public XField getFieldByName(String name)
		{
			return m_fields.get(name);
		}

		@Override
		public Iterator getFieldsMapIterator()
		{
			return m_fields.entrySet().iterator();
		}

		@Override
		public ListIterator getIteratorFromField(String name)
		{
			List<XField> fields = new ArrayList<XField>(m_fields.values());
			// For an unknown name the iterator starts past the end, so hasNext() is false at once.
			int index = new ArrayList<String>(m_fields.keySet()).indexOf(name);
			return fields.listIterator((index < 0) ? fields.size() : index);
		}

		@Override
		public int getRowId()
		{
			return m_id;
		}
	}

	/** A table: its rows, counted from 0. */
	public static class Table extends FieldsTable
	{
		private final List<Row> m_rows = new ArrayList<Row>();

		public Table(Row... rows)
		{
			for (Row row : rows)
			{
				m_rows.add(row);
			}
		}

		@Override
		public FieldsRow getRow(int index)
		{
			// An index out of range gives null, not an exception.
			return ((index < 0) || (index >= m_rows.size())) ? null : m_rows.get(index);
		}

		@Override
		public Iterator getRowIterator()
		{
			return m_rows.iterator();
		}
	}

	/** A window with its plain fields, its table fields and its tables by name. */
	public static class Win extends XWindow
	{
		private String m_name;
		private final Vector<XField> m_plain = new Vector<XField>();
		private final Vector<XField> m_tableFields = new Vector<XField>();
		private final Map<String, FieldsTable> m_tables = new HashMap<String, FieldsTable>();
		/**
		 * The panel serves as the window's id, one for each window.
		 */
		private final JPanel m_frame = new JPanel();

		public Win(String name)
		{
			m_name = name;
			// Registered so that retireWindows can rename it.
			c_windows.add(this);
		}

		public Win fields(Fld... fields)
		{
			for (Fld field : fields)
			{
				m_plain.add(field);
			}
			return this;
		}

		/** Adds the rows' fields as table fields, and the rows as the named table. */
		public Win table(String name, Row... rows)
		{
			for (Row row : rows)
			{
				for (Iterator it = row.getFieldsMapIterator(); it.hasNext();)
				{
					m_tableFields.add((XField) ((Map.Entry) it.next()).getValue());
				}
			}
			// A second table of the same name replaces the first, but its fields stay among the
			// table fields.
			m_tables.put(name, new Table(rows));
			return this;
		}

		@Override
		public String get_window_name()
		{
			return m_name;
		}

		@Override
		public Object get_window_id()
		{
			return m_frame;
		}

		/** Its plain fields, then its table fields, as the engine gives them. */
		@Override
		public Enumeration getFieldsInWindow()
		{
			Vector<XField> fields = new Vector<XField>(m_plain);
			fields.addAll(m_tableFields);
			return fields.elements();
		}

		@Override
		public Enumeration getTableFieldsInWindow()
		{
			return m_tableFields.elements();
		}

		@Override
		public FieldsTable getFieldsTable(String name)
		{
			return m_tables.get(name);
		}
	}

	/** Renames every window made so far, so that the next test finds only its own. */
	public static void retireWindows()
	{
		for (Win window : c_windows)
		{
			// Renamed rather than removed: the engine's window list still holds them, and a lookup
			// by name must no longer find them.
			window.m_name = "retired";
		}
		c_windows.clear();
	}

	/** The name, value, name, value ... list that a computation gets. */
	public static Vector<String> values(String... namesAndValues)
	{
		Vector<String> values = new Vector<String>();
		for (String item : namesAndValues)
		{
			values.add(item);
		}
		return values;
	}

	/**
	 * Answers the modal message and confirmation dialogs the rules show (closed, so a question reads
	 * as No). Without a display the dialogs are only logged.
	 */
	public static synchronized void closeDialogs()
	{
		if (null == c_dialogCloser)
		{
			// Polls every 50 ms and disposes each showing JDialog on the event thread, where Swing
			// components are changed.
			c_dialogCloser = new Thread("dialog closer")
			{
				@Override
				public void run()
				{
					while (true)
					{
						for (final Window window : Window.getWindows())
						{
							// Only dialogs; frames and other windows stay open.
							if ((window instanceof JDialog) && window.isShowing())
							{
								SwingUtilities.invokeLater(new Runnable()
								{
									public void run()
									{
										window.dispose();
									}
								});
							}
						}
						try
						{
							Thread.sleep(50);
						}
						catch (InterruptedException e)
						{
							// The interrupt from keepDialogs ends the thread; one that comes
							// during the scan is seen at the next sleep.
							return;
						}
					}
				}
			};
			// A daemon, so a closer never stopped does not keep the JVM running.
			c_dialogCloser.setDaemon(true);
			c_dialogCloser.start();
		}
	}

	/** Stops answering dialogs, so that the tests that run after these see their own. */
	public static synchronized void keepDialogs()
	{
		if (null != c_dialogCloser)
		{
			c_dialogCloser.interrupt();
			// Cleared at once, so a later closeDialogs starts a new thread even while this one
			// finishes its scan.
			c_dialogCloser = null;
		}
	}
}
