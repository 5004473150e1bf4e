// Stand-in for the absent host engine (pnm.config.configwindow): the record of a field of a
// configuration table row. Holds its values; every instance made is kept in a registry that
// getInstances() returns.
package pnm.config.configwindow;

import java.util.Enumeration;
import java.util.Vector;

public class Field
{
	private static final Vector<Field> c_instances = new Vector<Field>();

	private String m_currentValue;
	private int m_dataType;
	private String m_defaultValue;
	private int m_display;
	private Object m_enumListId;
	private String m_fieldName;
	private int m_fieldState;
	private Object m_fieldType;
	private Object m_rowId;

	public Field()
	{
		c_instances.addElement(this);
	}

	public static Enumeration getInstances()
	{
		return c_instances.elements();
	}

	public String get_current_value()
	{
		return m_currentValue;
	}

	public int get_data_type()
	{
		return m_dataType;
	}

	public String get_default_value()
	{
		return m_defaultValue;
	}

	public int get_display()
	{
		return m_display;
	}

	public Object get_enum_list_id()
	{
		return m_enumListId;
	}

	public String get_field_name()
	{
		return m_fieldName;
	}

	public int get_field_state()
	{
		return m_fieldState;
	}

	public Object get_field_type()
	{
		return m_fieldType;
	}

	public Object get_row_id()
	{
		return m_rowId;
	}
}
