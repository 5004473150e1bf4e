// Stand-in for the absent host engine (pnm.ui): a titled group of configuration field controls laid
// out in rows, each control beside its label.
package pnm.ui;

import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class UIConfigGroup
{
	/** The texts of a label: its text, tool tip and context help. */
	public static class LabelTextsPackage
	{
		private final String m_sText;
		private final String m_sToolTip;
		private final String m_sContextHelp;

		public LabelTextsPackage(String text, String toolTip, String contextHelp)
		{
			m_sText = text;
			m_sToolTip = toolTip;
			m_sContextHelp = contextHelp;
		}
	}

	private final JPanel m_oPanel = new JPanel(new GridBagLayout());
	private final List<UIConfigField> m_lFields = new ArrayList<UIConfigField>();
	private int m_iRow = 0;
	private final UIConfigTable m_oTable = new UIConfigTable();

	public UIConfigGroup(String title)
	{
		if (null != title && 0 < title.length())
		{
			m_oPanel.setBorder(BorderFactory.createTitledBorder(title));
		}
	}

	public Container getContainer()
	{
		return m_oPanel;
	}

	/** The group's table (a configuration window's group is its id). */
	public Object getTable()
	{
		return m_oTable;
	}

	public void addFieldsInOneRow(List fields)
	{
		addFieldsInOneRowWithConstraints(fields, null);
	}

	public void addFieldsInOneRowWithConstraints(List fields, GridBagConstraints[] constraints)
	{
		int column = 0;
		for (Object o : fields)
		{
			UIConfigField field = (UIConfigField) o;
			m_lFields.add(field);
			// A control shows beside its label, unless its label is emptied (column headers name it).
			JLabel label = (JLabel) field.getLabel();
			Component cell = field.getComponent();
			if (null != label && null != label.getText() && 0 < label.getText().length())
			{
				JPanel pair = new JPanel(new FlowLayout(FlowLayout.LEFT, 4, 0));
				pair.add(label);
				pair.add(cell);
				cell = pair;
			}
			add(cell, column, constraints);
			column++;
		}
		m_iRow++;
	}

	public void addLabelsRow(List labels)
	{
		addLabelsRowWithConstraints(labels, null);
	}

	public void addLabelsRowWithConstraints(List labels, GridBagConstraints[] constraints)
	{
		int column = 0;
		for (Object o : labels)
		{
			LabelTextsPackage texts = (LabelTextsPackage) o;
			JLabel label = new JLabel(texts.m_sText);
			label.setToolTipText(texts.m_sToolTip);
			add(label, column, constraints);
			column++;
		}
		m_iRow++;
	}

	public void addTwoColumnnFormatRow()
	{
	}

	public void setEditable(boolean editable)
	{
		for (UIConfigField field : m_lFields)
		{
			field.setEditable(editable);
		}
	}

	private void add(Component component, int column, GridBagConstraints[] constraints)
	{
		GridBagConstraints c;
		if (null != constraints && column < constraints.length && null != constraints[column])
		{
			c = (GridBagConstraints) constraints[column].clone();
		}
		else
		{
			c = new GridBagConstraints();
			c.anchor = GridBagConstraints.WEST;
		}
		c.gridx = column;
		c.gridy = m_iRow;
		m_oPanel.add(component, c);
	}
}
