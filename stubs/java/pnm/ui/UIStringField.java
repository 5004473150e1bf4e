// Stand-in for the absent host engine (pnm.ui): a text configuration field; the text entered
// (Enter, or leaving the field) is an edit of the field the control is bound to.
package pnm.ui;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JTextField;

public class UIStringField extends UIConfigField
{
	public UIStringField(String label, boolean a, boolean b, boolean c, int d, String text, int columns, Object g)
	{
		super(label, new JTextField(text, Math.max(columns, 10)));
		final JTextField field = (JTextField) getComponent();
		field.setMinimumSize(field.getPreferredSize());
		field.addActionListener(e -> edited(field.getText()));
		field.addFocusListener(new FocusAdapter()
		{
			@Override
			public void focusLost(FocusEvent e)
			{
				edited(field.getText());
			}
		});
	}

	public Object getValue()
	{
		return ((JTextField) getComponent()).getText();
	}

	@Override
	public void setValue(Object value)
	{
		showing(() -> ((JTextField) getComponent()).setText((null == value) ? "" : value.toString()));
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
