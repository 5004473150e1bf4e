// Stand-in for the absent host engine (pnm.ui): a configuration field choosing from a list whose
// last item can be disabled; the stand-in offers every item.
package pnm.ui;

import java.util.Vector;

public class UIDisabledComboField extends UIEnumField
{
	UIDisabledComboField(String label)
	{
		super(label);
	}

	public void setItems(Vector labels, Vector values, Object initialValue, Object disableLastItem)
	{
		setItems(labels, values, initialValue);
	}
}
