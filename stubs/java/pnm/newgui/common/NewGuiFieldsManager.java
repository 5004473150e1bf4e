// Stand-in for the absent host engine (pnm.newgui.common): the manager of the non-table fields of
// a custom editor frame. The engine registers the fields and their controls through it when it
// builds the frame; no such builder is behind this stand-in, so it manages no field and its
// calls return plain results.
package pnm.newgui.common;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import pnm.ui.UIConfigField;

public class NewGuiFieldsManager
{
	private final NewGuiDataEventsListener m_oEventsListener;
	private final PnmFieldsListener m_oPnmFieldsListener = new PnmFieldsListener()
	{
	};
	private final Set<String> m_fields = new HashSet<String>();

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
		return m_fields;
	}

	public boolean hasField(String fieldName)
	{
		return m_fields.contains(fieldName);
	}

	public UIConfigField createNewGuiManagedDefaultControl(String fieldName)
	{
		return null;
	}

	public String getFieldValue(String fieldName)
	{
		return null;
	}

	public String getDefaultValue(String fieldName)
	{
		return null;
	}

	public void setFieldValue(String fieldName, String value, boolean processChange)
	{
	}

	public void setFieldValueNoProcessing(String fieldName, String value)
	{
	}

	public boolean getFieldEnabledState(String fieldName)
	{
		return false;
	}

	public void setFieldEnabledState(String fieldName, boolean enabled)
	{
	}

	public void clearFieldDsblByDependencyFlag(String fieldName)
	{
	}

	public void setFieldEnumId(String fieldName, int enumId, boolean makeCurrent, boolean disableToggle)
	{
	}

	public void setFieldEnumValues(String fieldName, List labels, List values, int currentValue)
	{
	}

	public void refreshFieldIndicator(String fieldName)
	{
	}
}
