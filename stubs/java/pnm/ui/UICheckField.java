// Stand-in for the absent host engine (pnm.ui): a check box configuration field.
package pnm.ui;

import javax.swing.JCheckBox;

public class UICheckField extends UIConfigField
{
	public UICheckField(String label, boolean a, boolean b, boolean c)
	{
		super(label, new JCheckBox());
	}

	public void setHelpText(String text)
	{
	}

	public void setStatusBarText(String text)
	{
	}
}
