// Stand-in for the absent host engine (pnm.config.configwindow): a field of the device
// metadata with its values (current, saved, commit, default), state and indicators, made and
// filled by the metadata host (ConfigMetadata); its id is its control (a UIConfigField bound to
// it, made the first time it is asked for), and its controls follow its state. Every instance
// made is kept in a registry that getInstances() returns.
package pnm.config.configwindow;

import java.math.BigDecimal;
import java.util.Enumeration;
import java.util.Vector;

import pnm.ui.PnmField;
import pnm.ui.UIConfigField;

public class XField
{
	private static final Vector<XField> c_instances = new Vector<XField>();

	Object m_fieldId;
	String m_fieldName;
	String m_fieldLabelCode;
	String m_fieldType;
	int m_dataType;
	int m_display;
	int m_enumListId;
	Vector m_enumLabels;
	Vector m_enumValues;
	String m_outOfEnumValFromPopulation;
	Object m_columnId;
	Object m_rowId;
	Object m_tableId;
	Object m_groupId;
	String m_groupName;
	String m_windowId;
	String m_windowName;
	int m_isInATable;
	/** The range of the field's value as shown (a range record, or one an editor frame sets), or null. */
	BigDecimal m_maxValue;
	BigDecimal m_minValue;
	String m_currentValue;
	String m_savedValue;
	String m_commitValue;
	String m_defaultValue;
	boolean m_valueDefaulted;
	boolean m_valueChangeInProgress;
	int m_fieldState;
	int m_isValid;
	int m_modified;
	int m_changeIndicator;
	int m_indicator;
	boolean m_disabledByDependency;

	public XField()
	{
		c_instances.addElement(this);
	}

	public static Enumeration getInstances()
	{
		return c_instances.elements();
	}

	public static void removeAllInstances()
	{
		c_instances.removeAllElements();
	}

	/** Sets and shows the current value values[0]; values[1] is the flag that comes with it. */
	public void Set_Value(Object[] values)
	{
		if ((null != values) && (0 < values.length))
		{
			ConfigMetadata.setValue(this, (null == values[0]) ? null : values[0].toString(), false);
		}
	}

	/**
	 * A "Value_Change" state carries the new value as Set_Value does, and the computations the
	 * field triggers run.
	 */
	public void setState(String state, Object[] values)
	{
		if ("Value_Change".equals(state) && (null != values) && (0 < values.length))
		{
			ConfigMetadata.setValue(this, (null == values[0]) ? null : values[0].toString(), true);
		}
	}

	/** Runs the computations the field triggers. */
	public void forceEnforceDependency()
	{
		ConfigMetadata.runComputations(this);
	}

	/** Runs the computations the field triggers. */
	public void runFieldDependencies(boolean runAll)
	{
		ConfigMetadata.runComputations(this);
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
		if (null == m_fieldId)
		{
			m_fieldId = UIConfigField.forField(this);
		}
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

	/** Sets the state (1 enabled); the field's controls follow it. */
	public void set_field_state(int fieldState)
	{
		m_fieldState = fieldState;
		PnmField.setEditable(this, 1 == fieldState);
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
		return (null == m_maxValue) ? null : Integer.valueOf(m_maxValue.intValue());
	}

	public Integer get_min_value()
	{
		return (null == m_minValue) ? null : Integer.valueOf(m_minValue.intValue());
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
