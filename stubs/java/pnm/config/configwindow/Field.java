// Stand-in for the absent host engine (pnm.config.configwindow): the record of a field of a
// configuration table row, read from the table cell (XField) it stands for. Every instance made
// is kept in a registry that getInstances() returns.
package pnm.config.configwindow;

import java.util.Enumeration;
import java.util.Vector;

public class Field
{
	private static final Vector<Field> c_instances = new Vector<Field>();

	private final XField m_cell;

	Field(XField cell)
	{
		m_cell = cell;
		c_instances.addElement(this);
	}

	public static Enumeration getInstances()
	{
		return c_instances.elements();
	}

	static void removeAllInstances()
	{
		c_instances.removeAllElements();
	}

	public String get_current_value()
	{
		return m_cell.get_current_value();
	}

	public int get_data_type()
	{
		return m_cell.get_data_type();
	}

	public String get_default_value()
	{
		return m_cell.get_default_value();
	}

	public int get_display()
	{
		return m_cell.get_display();
	}

	public Object get_enum_list_id()
	{
		return Integer.valueOf(m_cell.get_enum_list_id());
	}

	public String get_field_name()
	{
		return m_cell.get_field_name();
	}

	public int get_field_state()
	{
		return m_cell.get_field_state();
	}

	public Object get_field_type()
	{
		return m_cell.get_field_type();
	}

	public Object get_row_id()
	{
		return m_cell.get_row_id();
	}
}
