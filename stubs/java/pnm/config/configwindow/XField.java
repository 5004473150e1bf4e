// Stand-in for the absent host engine (pnm.config.configwindow): a field of the device
// metadata with its values (current, saved, commit, default), state and indicators. Holds the
// values set on it; every instance made is kept in a registry that getInstances() returns.
package pnm.config.configwindow;

import java.util.Enumeration;
import java.util.Vector;

public class XField
{
	private static final Vector<XField> c_instances = new Vector<XField>();

	private Object m_fieldId;
	private String m_fieldName;
	private String m_fieldLabelCode;
	private String m_fieldType;
	private int m_dataType;
	private int m_display;
	private int m_enumListId;
	private Vector m_enumLabels;
	private Vector m_enumValues;
	private String m_outOfEnumValFromPopulation;
	private Object m_columnId;
	private Object m_rowId;
	private Object m_tableId;
	private Object m_groupId;
	private String m_groupName;
	private String m_windowId;
	private String m_windowName;
	private int m_isInATable;
	private Integer m_maxValue;
	private Integer m_minValue;
	private String m_currentValue;
	private String m_savedValue;
	private String m_commitValue;
	private String m_defaultValue;
	private boolean m_valueDefaulted;
	private boolean m_valueChangeInProgress;
	private int m_fieldState;
	private int m_isValid;
	private int m_modified;
	private int m_changeIndicator;
	private int m_indicator;
	private boolean m_disabledByDependency;

	public XField()
	{
		c_instances.addElement(this);
	}

	public static Enumeration getInstances()
	{
		return c_instances.elements();
	}

	/** Sets the current value from values[0]; values[1] is the flag that comes with it. */
	public void Set_Value(Object[] values)
	{
		if ((null != values) && (0 < values.length))
		{
			m_currentValue = (null == values[0]) ? null : values[0].toString();
		}
	}

	/** A "Value_Change" state carries the new value as Set_Value does. */
	public void setState(String state, Object[] values)
	{
		if ("Value_Change".equals(state))
		{
			Set_Value(values);
		}
	}

	/** No dependency runner is behind this stand-in; the call returns. */
	public void forceEnforceDependency()
	{
	}

	/** No dependency runner is behind this stand-in; the call returns. */
	public void runFieldDependencies(boolean runAll)
	{
	}

	public boolean getDisabledByDependency()
	{
		return m_disabledByDependency;
	}

	public void setDisabledByDependency(boolean disabledByDependency)
	{
		m_disabledByDependency = disabledByDependency;
	}

	public Vector getEnumLabels()
	{
		return m_enumLabels;
	}

	public Vector getEnumValues()
	{
		return m_enumValues;
	}

	public String getOutOfEnumValFromPopulation()
	{
		return m_outOfEnumValFromPopulation;
	}

	public boolean isValueChangeInProgress()
	{
		return m_valueChangeInProgress;
	}

	public boolean is_value_defaulted()
	{
		return m_valueDefaulted;
	}

	public void setIndicator(int indicator)
	{
		m_indicator = indicator;
	}

	public int get_change_indicator()
	{
		return m_changeIndicator;
	}

	public void set_change_indicator(int changeIndicator)
	{
		m_changeIndicator = changeIndicator;
	}

	public Object get_column_id()
	{
		return m_columnId;
	}

	public String get_commit_value()
	{
		return m_commitValue;
	}

	public void set_commit_value(String commitValue)
	{
		m_commitValue = commitValue;
	}

	public String get_current_value()
	{
		return m_currentValue;
	}

	public void set_current_value(String currentValue)
	{
		m_currentValue = currentValue;
	}

	public int get_data_type()
	{
		return m_dataType;
	}

	public String get_default_value()
	{
		return m_defaultValue;
	}

	public void set_default_value(String defaultValue)
	{
		m_defaultValue = defaultValue;
	}

	public int get_display()
	{
		return m_display;
	}

	public int get_enum_list_id()
	{
		return m_enumListId;
	}

	public Object get_field_id()
	{
		return m_fieldId;
	}

	public String get_field_label_code()
	{
		return m_fieldLabelCode;
	}

	public String get_field_name()
	{
		return m_fieldName;
	}

	public int get_field_state()
	{
		return m_fieldState;
	}

	public void set_field_state(int fieldState)
	{
		m_fieldState = fieldState;
	}

	public String get_field_type()
	{
		return m_fieldType;
	}

	public Object get_group_id()
	{
		return m_groupId;
	}

	public String get_group_name()
	{
		return m_groupName;
	}

	public int get_is_in_a_table()
	{
		return m_isInATable;
	}

	public int get_is_valid()
	{
		return m_isValid;
	}

	public void set_is_valid(int isValid)
	{
		m_isValid = isValid;
	}

	public Integer get_max_value()
	{
		return m_maxValue;
	}

	public Integer get_min_value()
	{
		return m_minValue;
	}

	public int get_modified()
	{
		return m_modified;
	}

	public void set_modified(int modified)
	{
		m_modified = modified;
	}

	public Object get_row_id()
	{
		return m_rowId;
	}

	public String get_saved_value()
	{
		return m_savedValue;
	}

	public void set_saved_value(String savedValue)
	{
		m_savedValue = savedValue;
	}

	public Object get_table_id()
	{
		return m_tableId;
	}

	public String get_window_id()
	{
		return m_windowId;
	}

	public String get_window_name()
	{
		return m_windowName;
	}
}
