// Stand-in for the absent host engine (pnm.ui): a text configuration field.
package pnm.ui;

import javax.swing.JTextField;

public class UITextField extends UIConfigField
{
	public UITextField(String label, boolean a, boolean b, boolean c, String text, int columns)
	{
		super(label, new JTextField(text, columns));
	}
}
