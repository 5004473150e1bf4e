// Stand-in for the absent host engine (pnm.ui): a text configuration field.
package pnm.ui;

import javax.swing.JTextField;

public class UIStringField extends UIConfigField
{
	public UIStringField(String label, boolean a, boolean b, boolean c, int d, String e, int f, Object g)
	{
		super(label, new JTextField());
	}

	public Object getValue()
	{
		return ((JTextField) getComponent()).getText();
	}

	public void setValue(String value)
	{
		((JTextField) getComponent()).setText(value);
	}

	@Override
	public void setEditable(boolean editable)
	{
		((JTextField) getComponent()).setEditable(editable);
	}

	public void setIndicator(boolean indicator)
	{
	}

	public void setHelpText(String text)
	{
	}

	public void setStatusBarText(String text)
	{
	}
}
