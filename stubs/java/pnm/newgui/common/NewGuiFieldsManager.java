// Stand-in for the absent host engine (pnm.newgui.common): the manager of the non-table fields of
// a custom editor frame. The engine hands it the fields of the frame's window through its fields
// listener (pnmFieldAdded) when it builds the window, and tells it of the values set in them
// (pnmFieldValueSet), which reach the events listener while its change notification is on.
package pnm.newgui.common;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import pnm.config.configwindow.ConfigMetadata;
import pnm.config.configwindow.EnumXField;
import pnm.config.configwindow.XField;
import pnm.ui.PnmField;
import pnm.ui.UIConfigField;

public class NewGuiFieldsManager
{
	private final NewGuiDataEventsListener m_oEventsListener;
	/** The fields managed, by name. */
	private final Map<String, XField> m_mFields = new LinkedHashMap<String, XField>();
	/** The controls made for the fields, by name. */
	private final Map<String, UIConfigField> m_mControls = new HashMap<String, UIConfigField>();
	private final PnmFieldsListener m_oPnmFieldsListener = new PnmFieldsListener()
	{
		@Override
		public void pnmFieldAdded(String fieldName, String cplExTags, XField xField)
		{
			m_mFields.put(fieldName, xField);
			if (null != m_oEventsListener)
			{
				m_oEventsListener.fieldAdded(fieldName);
			}
		}

		@Override
		public void pnmFieldValueSet(String fieldName, String value, boolean isInit, boolean dynamicTableParent,
			boolean visible, String tableName)
		{
			if (null != m_oEventsListener && m_oEventsListener.isFieldChangeNotificationOn())
			{
				m_oEventsListener.nontableFieldValueSet(fieldName, value, false, isInit, false, null);
			}
		}
	};

	public NewGuiFieldsManager(NewGuiDataEventsListener eventsListener)
	{
		m_oEventsListener = eventsListener;
	}

	public PnmFieldsListener getPnmFieldsListener()
	{
		return m_oPnmFieldsListener;
	}

	/** The names of the fields managed. */
	public Set<String> getFields()
	{
		return m_mFields.keySet();
	}

	public boolean hasField(String fieldName)
	{
		return m_mFields.containsKey(fieldName);
	}

	/** The control of the field, made (bound to it) the first time. */
	public UIConfigField createNewGuiManagedDefaultControl(String fieldName)
	{
		XField field = m_mFields.get(fieldName);
		if (null != field && false == m_mControls.containsKey(fieldName))
		{
			m_mControls.put(fieldName, UIConfigField.forField(field));
		}
		return m_mControls.get(fieldName);
	}

	public String getFieldValue(String fieldName)
	{
		XField field = m_mFields.get(fieldName);
		return (null == field) ? null : field.get_current_value();
	}

	public String getDefaultValue(String fieldName)
	{
		XField field = m_mFields.get(fieldName);
		return (null == field) ? null : field.get_default_value();
	}

	/** Sets the field's value; with processChange as an edit that the computations and the events listener follow. */
	public void setFieldValue(String fieldName, String value, boolean processChange)
	{
		XField field = m_mFields.get(fieldName);
		if (null != field)
		{
			ConfigMetadata.setValue(field, value, processChange);
		}
	}

	public void setFieldValueNoProcessing(String fieldName, String value)
	{
		XField field = m_mFields.get(fieldName);
		if (null != field)
		{
			field.set_current_value(value);
			PnmField.setValue(field, value);
		}
	}

	public boolean getFieldEnabledState(String fieldName)
	{
		XField field = m_mFields.get(fieldName);
		return null != field && 1 == field.get_field_state();
	}

	public void setFieldEnabledState(String fieldName, boolean enabled)
	{
		XField field = m_mFields.get(fieldName);
		if (null != field)
		{
			field.set_field_state(enabled ? 1 : 0);
			field.setDisabledByDependency(false == enabled);
			PnmField.setEditable(field, enabled);
		}
	}

	public void clearFieldDsblByDependencyFlag(String fieldName)
	{
		XField field = m_mFields.get(fieldName);
		if (null != field)
		{
			field.setDisabledByDependency(false);
		}
	}

	/** Switches the field to the list of its type with that id; a value the list lacks becomes its first, unless kept. */
	public void setFieldEnumId(String fieldName, int enumId, boolean makeCurrent, boolean disableToggle)
	{
		XField field = m_mFields.get(fieldName);
		if (null != field)
		{
			ConfigMetadata.switchEnumList(field, enumId, disableToggle);
		}
	}

	/** Gives the field the labels and values of its list, and the value currentValue (else the one at that index). */
	public void setFieldEnumValues(String fieldName, List labels, List values, int currentValue)
	{
		XField field = m_mFields.get(fieldName);
		if (field instanceof EnumXField)
		{
			((EnumXField) field).setEnumLabels(new Vector(labels));
			((EnumXField) field).setEnumValues(new Vector(values));
			setFieldValueNoProcessing(fieldName, ConfigMetadata.listValue(values, currentValue, field.get_current_value()));
		}
	}

	public void refreshFieldIndicator(String fieldName)
	{
	}
}
