// Stand-in for the absent host engine (pnm.ui): a configuration field choosing from a list; the
// item chosen is an edit of the field the control is bound to (its value, not its label).
package pnm.ui;

import java.util.Vector;

import javax.swing.JComboBox;

public class UIEnumField extends UIConfigField
{
	/** The values of the items, in the order of their labels. */
	private Vector m_vValues = new Vector();

	UIEnumField(String label)
	{
		super(label, new JComboBox<Object>());
		final JComboBox<Object> combo = (JComboBox<Object>) getComponent();
		combo.addActionListener(e -> {
			int index = combo.getSelectedIndex();
			if (0 <= index && index < m_vValues.size())
			{
				edited(String.valueOf(m_vValues.get(index)));
			}
		});
	}

	@Override
	public void setItems(Vector labels, Vector values, Object initialValue)
	{
		final Vector<Object> items = (null == labels) ? new Vector<Object>() : new Vector<Object>(labels);
		m_vValues = new Vector();
		for (Object value : (null == values) ? new Vector() : values)
		{
			m_vValues.add(String.valueOf(value));
		}
		showing(() -> {
			JComboBox<Object> combo = (JComboBox<Object>) getComponent();
			combo.removeAllItems();
			for (Object label : items)
			{
				combo.addItem(label);
			}
			if (null != initialValue)
			{
				combo.setSelectedIndex(m_vValues.indexOf(initialValue.toString()));
			}
		});
	}

	@Override
	public void setValue(Object value)
	{
		final Vector values = m_vValues;
		showing(() -> ((JComboBox<Object>) getComponent()).setSelectedIndex(values.indexOf(String.valueOf(value))));
	}
}
