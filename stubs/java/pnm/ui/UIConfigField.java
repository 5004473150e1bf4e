// Stand-in for the absent host engine (pnm.ui): the control of a configuration field on a custom
// editor frame, a label and a component. A control is bound to a field (setCallbackObject; the
// one-panel editors bind one control to the field of the row they show): it shows the field's
// value, and a value the user enters is an edit of that field (ConfigFrame.edit: the field's
// validator is asked, its computations run and the editor frame of its window is told).
package pnm.ui;

import java.awt.Color;
import java.awt.Component;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import pnm.config.configwindow.EnumXField;
import pnm.config.configwindow.XField;
import pnm.util.Translator;

public class UIConfigField
{
	/** The controls bound to each field (bound on the editor frames' builder threads too: used under its lock). */
	private static final Map<XField, List<UIConfigField>> c_mBound = new HashMap<XField, List<UIConfigField>>();

	private final JLabel m_oLabel;
	private final JComponent m_oComponent;
	private XField m_oField = null;
	/** Set while the control shows a value, so that showing one is not taken as an edit. */
	protected boolean m_bShowing = false;

	/** A control under its label: the label code's text (Translator category 3), else the label itself. */
	protected UIConfigField(String label, JComponent component)
	{
		m_oLabel = new JLabel(Translator.defaultTranslate(3, label));
		m_oComponent = component;
	}

	/**
	 * The control the engine makes for a field: a list for an enumerated field, a frequency
	 * spinner for a field of the type "freq", else a text; bound to the field.
	 */
	public static UIConfigField forField(XField field)
	{
		String label = field.get_field_label_code();
		UIConfigField control;
		if (field instanceof EnumXField)
		{
			control = new UIEnumField(label);
			control.setItems(field.getEnumLabels(), field.getEnumValues(), null);
		}
		else if ("freq".equals(field.get_field_type()))
		{
			control = new UIFrequencySpinner(label);
		}
		else
		{
			control = new UIStringField(label, false, false, true, 0, null, 0, null);
		}
		control.getComponent().setName(field.get_field_name());
		control.setCallbackObject(field, null);
		control.setEditable(1 == field.get_field_state());
		control.setValue(field.get_current_value());
		return control;
	}

	/** Shows the field's value in the controls bound to it. */
	static void show(XField field)
	{
		for (UIConfigField control : bound(field))
		{
			if (field instanceof EnumXField)
			{
				control.setItems(field.getEnumLabels(), field.getEnumValues(), null);
			}
			control.setValue(field.get_current_value());
		}
	}

	/** Makes the controls bound to the field editable or not. */
	static void setEditable(XField field, boolean editable)
	{
		for (UIConfigField control : bound(field))
		{
			control.setEditable(editable);
		}
	}

	/** The controls bound to the field now. */
	private static List<UIConfigField> bound(XField field)
	{
		synchronized (c_mBound)
		{
			List<UIConfigField> controls = c_mBound.get(field);
			return (null == controls) ? new ArrayList<UIConfigField>() : new ArrayList<UIConfigField>(controls);
		}
	}

	/** Forgets the bindings of the controls (the fields of a configuration are closed). */
	static void unbindAll()
	{
		synchronized (c_mBound)
		{
			c_mBound.clear();
		}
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

	/** The field the control is bound to, or null. */
	XField getField()
	{
		return m_oField;
	}

	/** Binds the control to the field, whose value it shows and edits from now on. */
	public void setCallbackObject(XField field, Object callback)
	{
		synchronized (c_mBound)
		{
			if (null != m_oField && null != c_mBound.get(m_oField))
			{
				c_mBound.get(m_oField).remove(this);
			}
			m_oField = field;
			if (null != field)
			{
				c_mBound.computeIfAbsent(field, k -> new ArrayList<UIConfigField>()).add(this);
			}
		}
	}

	/** A field in error shows a red border; 0 clears it. */
	public void setIndicator(int indicator)
	{
		onEventThread(() -> m_oComponent.setBorder((2 == indicator) ? BorderFactory.createLineBorder(Color.RED) : null));
	}

	public void setItems(Vector labels, Vector values, Object initialValue)
	{
	}

	/** Shows the value; the control's own kinds override it. */
	public void setValue(Object value)
	{
	}

	/** A value the user entered: an edit of the bound field, unless the control is showing a value. */
	protected void edited(String value)
	{
		if (false == m_bShowing && null != m_oField && null != value && false == value.equals(m_oField.get_current_value()))
		{
			ConfigFrame.edit(m_oField, value, m_oComponent);
		}
	}

	/** Runs the task on the event thread, with the control marked as showing. */
	protected void showing(Runnable task)
	{
		onEventThread(() -> {
			m_bShowing = true;
			try
			{
				task.run();
			}
			finally
			{
				m_bShowing = false;
			}
		});
	}

	private static void onEventThread(Runnable task)
	{
		if (SwingUtilities.isEventDispatchThread())
		{
			task.run();
		}
		else
		{
			SwingUtilities.invokeLater(task);
		}
	}
}
