// Stand-in for the absent host engine (pnm.ui): a configuration field choosing from a list whose
// last item can be disabled.
package pnm.ui;

import java.util.Vector;

import javax.swing.JComboBox;

public class UIDisabledComboField extends UIConfigField
{
	UIDisabledComboField(String label)
	{
		super(label, new JComboBox<Object>());
	}

	public void setItems(Vector labels, Vector values, Object initialValue, Object disableLastItem)
	{
	}
}
