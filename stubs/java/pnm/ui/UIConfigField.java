// Stand-in for the absent host engine (pnm.ui): the control of a configuration field, a label and
// a component; the stand-in does not link it to the field's data yet.
package pnm.ui;

import java.awt.Component;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JLabel;

import pnm.config.configwindow.XField;

public class UIConfigField
{
	private final JLabel m_oLabel;
	private final JComponent m_oComponent;

	protected UIConfigField(String label, JComponent component)
	{
		m_oLabel = new JLabel(label);
		m_oComponent = component;
	}

	public Component getComponent()
	{
		return m_oComponent;
	}

	public Object getLabel()
	{
		return m_oLabel;
	}

	public void setEditable(boolean editable)
	{
		m_oComponent.setEnabled(editable);
	}

	public void setCallbackObject(XField field, Object callback)
	{
	}

	public void setIndicator(int indicator)
	{
	}

	public void setItems(Vector labels, Vector values, Object initialValue)
	{
	}

	public void setValue(Object value)
	{
	}
}
