// Stand-in for the absent host engine (pnm.ui): the configuration windows of the loaded metadata,
// each an internal frame of the main window's workspace with its groups (on tabs where the window
// has several) of labelled editors: a text field, a combo box for an enumerated type, a table for
// a table; and its buttons. A list of the windows opens them (a window with a custom editor frame
// opens that frame instead). An edit goes through ConfigMetadata.edit: a refused value is shown
// with the validator's message and the field keeps its value.
package pnm.ui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.MouseAdapter;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;
import javax.swing.table.AbstractTableModel;

import org.apache.log4j.Logger;

import pnm.config.configwindow.ConfigMetadata;
import pnm.config.configwindow.FieldGroup;
import pnm.config.configwindow.FieldsTable;
import pnm.config.configwindow.XField;
import pnm.config.configwindow.XWindow;
import pnm.util.EngineUtilities;
import pnm.util.Translator;

public class ConfigFrame extends UIInternalFrame implements PnmWindowIfc
{
	private static final long serialVersionUID = 1L;
	private static final Logger LOG = Logger.getLogger(ConfigFrame.class);

	/** The frames of the loaded windows, by window id. */
	private static final Map<Object, ConfigFrame> c_mFrames = new HashMap<Object, ConfigFrame>();
	/** The editor of each field (a table's cells share their table). */
	private static final Map<XField, JComponent> c_mEditors = new HashMap<XField, JComponent>();
	private static UIInternalFrame c_oWindowList = null;
	/** The table cells that the code made read-only (PnmField.setEditable), whatever their state. */
	private static final Set<XField> c_sReadOnlyCells = Collections.newSetFromMap(new WeakHashMap<XField, Boolean>());
	/** The editor frames put into the workspace. */
	private static final List<JInternalFrame> c_lEditors = new ArrayList<JInternalFrame>();
	/** Set while editors show values, so that showing one is not taken as an edit. */
	private static boolean c_bShowing = false;

	private final XWindow m_oWindow;
	private final JTabbedPane m_oTabs = new JTabbedPane();
	private final List<String> m_lTabs = new ArrayList<String>();

	private ConfigFrame(XWindow window)
	{
		m_oWindow = window;
		setTitle(Translator.defaultTranslate(4, window.get_window_name()));
		setName(window.get_window_name());
		setResizable(true);
		setClosable(true);
		setIconifiable(true);
		setDefaultCloseOperation(WindowConstants.HIDE_ON_CLOSE);
		// While locked, the glass pane takes the mouse.
		getGlassPane().addMouseListener(new MouseAdapter()
		{
		});
		Map<String, JPanel> tabs = new LinkedHashMap<String, JPanel>();
		for (Enumeration groups = window.getGroupsInWindow(); groups.hasMoreElements();)
		{
			FieldGroup group = (FieldGroup) groups.nextElement();
			JPanel tab = tabs.computeIfAbsent(group.get_tab_name(), k -> new JPanel(new GridBagLayout()));
			JPanel panel = new JPanel(new GridBagLayout());
			panel.setBorder(BorderFactory.createTitledBorder(Translator.defaultTranslate(2, group.get_group_name())));
			FieldsTable table = window.getFieldsTable(group.get_group_name());
			if (null != table)
			{
				panel.add(new JScrollPane(newTable(table, (UIConfigTable) ((UIConfigGroup) group.get_group_id()).getTable())),
					constraints(0, 0, GridBagConstraints.BOTH));
			}
			int row = 0;
			for (Enumeration fields = window.getFieldsInWindow(); fields.hasMoreElements() && null == table;)
			{
				XField field = (XField) fields.nextElement();
				if (group.get_group_name().equals(field.get_group_name()) && 1 == field.get_display())
				{
					panel.add(new JLabel(Translator.defaultTranslate(3, field.get_field_label_code())), constraints(0, row, GridBagConstraints.NONE));
					panel.add(newEditor(field), constraints(1, row++, GridBagConstraints.HORIZONTAL));
				}
			}
			tab.add(panel, constraints(0, tab.getComponentCount(), GridBagConstraints.BOTH));
		}
		for (Map.Entry<String, JPanel> tab : tabs.entrySet())
		{
			m_lTabs.add(tab.getKey());
			m_oTabs.addTab(Translator.defaultTranslate(2, tab.getKey()), tab.getValue());
		}
		// A window of one tab shows it without the tab; the groups are in the window's panel (its id).
		JPanel content = (JPanel) window.get_window_id();
		content.add((1 == tabs.size()) ? m_oTabs.getComponentAt(0) : m_oTabs, BorderLayout.CENTER);
		getContentPane().add(content, BorderLayout.CENTER);
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		for (final String[] button : ConfigMetadata.getButtons(window.get_window_name()))
		{
			JButton control = new JButton(button[0]);
			// The button's class runs off the event thread: it may lock the window and wait for the device.
			control.addActionListener(e -> new Thread(() -> press(button[1])).start());
			buttons.add(control);
		}
		getContentPane().add(buttons, BorderLayout.SOUTH);
	}

	/** Replaces the frames of the windows loaded before with those of the windows, and shows their list. */
	public static void open(List<XWindow> windows)
	{
		closeAll();
		JPanel list = new JPanel(new GridLayout(0, 1, 4, 4));
		list.setBorder(BorderFactory.createEmptyBorder(6, 6, 6, 6));
		for (final XWindow window : windows)
		{
			if (null == window.getNewGui())
			{
				ConfigFrame frame = new ConfigFrame(window);
				frame.setLocation(200 + 24 * c_mFrames.size(), 10 + 24 * c_mFrames.size());
				c_mFrames.put(window.get_window_id(), frame);
			}
			JButton button = new JButton(Translator.defaultTranslate(4, window.get_window_name()));
			button.addActionListener(e -> showWindow(window.get_window_name()));
			list.add(button);
		}
		c_oWindowList = new UIInternalFrame();
		c_oWindowList.setTitle("Configuration");
		c_oWindowList.setIconifiable(true);
		c_oWindowList.getContentPane().add(list);
		c_oWindowList.pack();
		c_oWindowList.setLocation(10, 10);
		c_oWindowList.setVisible(true);
		EngineUtilities.getMainApplicationNavigator().updateWorkspace(c_oWindowList, "Configuration");
	}

	/** Closes the frames of the loaded windows and their list. */
	public static void closeAll()
	{
		for (ConfigFrame frame : c_mFrames.values())
		{
			frame.dispose();
		}
		for (JInternalFrame editor : c_lEditors)
		{
			editor.dispose();
		}
		c_lEditors.clear();
		if (null != c_oWindowList)
		{
			c_oWindowList.dispose();
			c_oWindowList = null;
		}
		c_mFrames.clear();
		c_mEditors.clear();
		UIConfigField.unbindAll();
	}

	/** Opens the window of that name (its custom editor frame where it has one). */
	public static void showWindow(String windowName)
	{
		XWindow window = (XWindow) XWindow.getByKeys((Object) windowName);
		ConfigFrame frame = (null == window) ? null : c_mFrames.get(window.get_window_id());
		if (null != window && null != window.getNewGui())
		{
			// The editor frame is put into the workspace (named after its window, closed by hiding)
			// before it shows itself.
			JInternalFrame editor = window.getNewGui().getJInternalFrame();
			if (null != editor)
			{
				if (null == editor.getTitle() || 0 == editor.getTitle().length())
				{
					editor.setTitle(Translator.defaultTranslate(4, windowName));
				}
				editor.setClosable(true);
				editor.setIconifiable(true);
				editor.setResizable(true);
				editor.setDefaultCloseOperation(WindowConstants.HIDE_ON_CLOSE);
				EngineUtilities.getMainApplicationNavigator().updateWorkspace(editor, windowName);
				if (false == c_lEditors.contains(editor))
				{
					c_lEditors.add(editor);
				}
			}
			window.getNewGui().showWindow();
		}
		else if (null != frame)
		{
			boolean first = (null == frame.getParent());
			frame.setVisible(true);
			EngineUtilities.getMainApplicationNavigator().updateWorkspace(frame, windowName);
			if (first)
			{
				// Sized once in the workspace, where its controls have their final sizes.
				frame.pack();
			}
		}
	}

	/** The frame of the window (or the window with that id or name), or null. */
	static ConfigFrame getFrame(Object windowId)
	{
		Object window = (windowId instanceof XWindow) ? windowId : XWindow.getByKeys(windowId);
		return (null == window) ? null : c_mFrames.get(((XWindow) window).get_window_id());
	}

	/** The frame that has the tab, or null. */
	static ConfigFrame getFrameByTab(String tabName)
	{
		for (ConfigFrame frame : c_mFrames.values())
		{
			if (frame.m_lTabs.contains(tabName))
			{
				return frame;
			}
		}
		return null;
	}

	/** Takes the texts being edited in the windows as edits. */
	public static void commitEdits() throws InvocationTargetException, InterruptedException
	{
		Runnable commit = () -> {
			for (Map.Entry<XField, JComponent> editor : c_mEditors.entrySet())
			{
				if (editor.getValue() instanceof JTextField)
				{
					edit(editor.getKey(), ((JTextField) editor.getValue()).getText(), editor.getValue());
				}
				else if (editor.getValue() instanceof JTable && ((JTable) editor.getValue()).isEditing())
				{
					((JTable) editor.getValue()).getCellEditor().stopCellEditing();
				}
			}
		};
		if (SwingUtilities.isEventDispatchThread())
		{
			commit.run();
		}
		else
		{
			SwingUtilities.invokeAndWait(commit);
		}
	}

	/** Shows the field's value (and the items of its enumerated type) in its editor. */
	static void show(final XField field)
	{
		onEventThread(() -> {
			JComponent editor = c_mEditors.get(field);
			c_bShowing = true;
			if (editor instanceof JTextField)
			{
				((JTextField) editor).setText(field.get_current_value());
			}
			else if (editor instanceof JComboBox)
			{
				JComboBox<Object> combo = (JComboBox<Object>) editor;
				combo.removeAllItems();
				for (Object label : field.getEnumLabels())
				{
					combo.addItem(label);
				}
				combo.setSelectedIndex(field.getEnumValues().indexOf(field.get_current_value()));
			}
			else if (null != editor)
			{
				editor.repaint();
			}
			c_bShowing = false;
			UIConfigField.show(field);
		});
	}

	/** Shows the cells of the table row with that row id (their table repaints). */
	static void showRow(final Object rowId)
	{
		onEventThread(() -> {
			for (Map.Entry<XField, JComponent> editor : c_mEditors.entrySet())
			{
				if (rowId.equals(editor.getKey().get_row_id()))
				{
					editor.getValue().repaint();
					return;
				}
			}
		});
	}

	/** Makes the field's editor (or its table cell) editable or not. */
	static void setEditable(final XField field, final boolean editable)
	{
		synchronized (c_sReadOnlyCells)
		{
			if (editable)
			{
				c_sReadOnlyCells.remove(field);
			}
			else if (1 == field.get_is_in_a_table())
			{
				c_sReadOnlyCells.add(field);
			}
		}
		onEventThread(() -> {
			JComponent editor = c_mEditors.get(field);
			if (null != editor && false == editor instanceof JTable)
			{
				editor.setEnabled(editable);
			}
			else if (null != editor)
			{
				editor.repaint();
			}
			UIConfigField.setEditable(field, editable);
		});
	}

	@Override
	public void lockWindow()
	{
		onEventThread(() -> getGlassPane().setVisible(true));
	}

	@Override
	public void unlockWindow()
	{
		onEventThread(() -> getGlassPane().setVisible(false));
	}

	@Override
	public void selectTab(String tabName)
	{
		int index = m_oTabs.indexOfTab(Translator.defaultTranslate(2, tabName));
		if (0 <= index)
		{
			m_oTabs.setSelectedIndex(index);
		}
	}

	@Override
	public void setEnabledTab(String tabName, boolean enabled)
	{
		int index = m_oTabs.indexOfTab(Translator.defaultTranslate(2, tabName));
		if (0 <= index)
		{
			m_oTabs.setEnabledAt(index, enabled);
		}
	}

	private void press(String className)
	{
		try
		{
			ConfigMetadata.pressButton(className, m_oWindow.get_window_id());
		}
		catch (ReflectiveOperationException | RuntimeException e)
		{
			LOG.error("The button class " + className + " failed", e);
		}
	}

	/** The editor of a field that is not in a table. */
	private static JComponent newEditor(final XField field)
	{
		final JComponent editor;
		if (2 == field.get_data_type())
		{
			final JComboBox<Object> combo = new JComboBox<Object>();
			combo.addActionListener(e -> {
				if (false == c_bShowing && 0 <= combo.getSelectedIndex())
				{
					edit(field, (String) field.getEnumValues().get(combo.getSelectedIndex()), combo);
				}
			});
			editor = combo;
		}
		else
		{
			final JTextField text = new JTextField(16);
			text.addActionListener(e -> edit(field, text.getText(), text));
			text.addFocusListener(new FocusAdapter()
			{
				@Override
				public void focusLost(FocusEvent e)
				{
					edit(field, text.getText(), text);
				}
			});
			editor = text;
		}
		editor.setName(field.get_field_name());
		editor.setEnabled(1 == field.get_field_state());
		c_mEditors.put(field, editor);
		show(field);
		return editor;
	}

	/**
	 * The table of a table group; enumerated columns are edited with a combo box. The row the user
	 * selects is the group table's selected row.
	 */
	private static JTable newTable(FieldsTable fields, final UIConfigTable selection)
	{
		final List<List<XField>> rows = new ArrayList<List<XField>>();
		for (Iterator it = fields.getRowIterator(); it.hasNext();)
		{
			List<XField> row = new ArrayList<XField>();
			for (Iterator cells = ((FieldsTable.FieldsRow) it.next()).getFieldsMapIterator(); cells.hasNext();)
			{
				XField cell = (XField) ((Map.Entry) cells.next()).getValue();
				if (1 == cell.get_display())
				{
					row.add(cell);
				}
			}
			rows.add(row);
		}
		final JTable[] table = new JTable[1];
		table[0] = new JTable(new AbstractTableModel()
		{
			private static final long serialVersionUID = 1L;

			@Override
			public int getRowCount()
			{
				return rows.size();
			}

			@Override
			public int getColumnCount()
			{
				return rows.isEmpty() ? 0 : rows.get(0).size();
			}

			@Override
			public String getColumnName(int column)
			{
				return Translator.defaultTranslate(3, rows.get(0).get(column).get_field_label_code());
			}

			@Override
			public Object getValueAt(int row, int column)
			{
				XField cell = rows.get(row).get(column);
				int index = (2 == cell.get_data_type()) ? cell.getEnumValues().indexOf(cell.get_current_value()) : -1;
				return (0 <= index) ? cell.getEnumLabels().get(index) : cell.get_current_value();
			}

			@Override
			public boolean isCellEditable(int row, int column)
			{
				XField cell = rows.get(row).get(column);
				synchronized (c_sReadOnlyCells)
				{
					return 1 == cell.get_field_state() && PnmTable.getRowState(cell.get_table_id(), cell.get_row_id())
						&& false == c_sReadOnlyCells.contains(cell);
				}
			}

			@Override
			public void setValueAt(Object value, int row, int column)
			{
				XField cell = rows.get(row).get(column);
				int index = (2 == cell.get_data_type()) ? cell.getEnumLabels().indexOf(value) : -1;
				edit(cell, (0 <= index) ? (String) cell.getEnumValues().get(index) : String.valueOf(value), table[0]);
			}
		});
		for (int column = 0; false == rows.isEmpty() && column < rows.get(0).size(); column++)
		{
			XField cell = rows.get(0).get(column);
			if (2 == cell.get_data_type())
			{
				table[0].getColumnModel().getColumn(column).setCellEditor(new DefaultCellEditor(new JComboBox<Object>(cell.getEnumLabels())));
			}
		}
		for (List<XField> row : rows)
		{
			for (XField cell : row)
			{
				c_mEditors.put(cell, table[0]);
			}
		}
		table[0].getSelectionModel().addListSelectionListener(e -> {
			int row = table[0].getSelectedRow();
			selection.setRowSelected((0 <= row && false == rows.get(row).isEmpty()) ? rows.get(row).get(0).get_row_id() : null);
		});
		table[0].setPreferredScrollableViewportSize(new Dimension(420, 18 * Math.max(rows.size(), 2)));
		return table[0];
	}

	/** An edit of a field in an editor (or a control): a value the field's validator refuses is shown with its message and undone. */
	static void edit(XField field, String value, Component editor)
	{
		if (c_bShowing || value.equals(field.get_current_value()))
		{
			return;
		}
		String message;
		try
		{
			message = ConfigMetadata.edit(field, value);
		}
		catch (ReflectiveOperationException | RuntimeException e)
		{
			LOG.error("The validation of " + field.get_field_name() + " failed", e);
			message = "invalid_value";
		}
		if (null != message)
		{
			show(field);
			PnmDialog.error(SwingUtilities.getAncestorOfClass(ConfigFrame.class, editor), message);
		}
	}

	private static GridBagConstraints constraints(int x, int y, int fill)
	{
		GridBagConstraints constraints = new GridBagConstraints();
		constraints.gridx = x;
		constraints.gridy = y;
		constraints.fill = fill;
		constraints.weightx = (GridBagConstraints.NONE == fill) ? 0 : 1;
		constraints.weighty = (GridBagConstraints.BOTH == fill) ? 1 : 0;
		constraints.anchor = GridBagConstraints.WEST;
		constraints.insets = new Insets(2, 6, 2, 6);
		return constraints;
	}

	private static void onEventThread(Runnable runnable)
	{
		if (SwingUtilities.isEventDispatchThread())
		{
			runnable.run();
		}
		else
		{
			SwingUtilities.invokeLater(runnable);
		}
	}
}
