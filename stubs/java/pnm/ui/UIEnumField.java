// Stand-in for the absent host engine (pnm.ui): a configuration field choosing from a list.
package pnm.ui;

import javax.swing.JComboBox;

public class UIEnumField extends UIConfigField
{
	UIEnumField(String label)
	{
		super(label, new JComboBox<Object>());
	}
}
