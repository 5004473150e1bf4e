// Stand-in for the absent host engine (pnm.ui): a label with context help.
package pnm.ui;

import javax.swing.JLabel;

import pnm.ui.contexthelp.ContextHelp;

public class UILabel extends JLabel implements ContextHelp
{
	private String m_sComponentName = null;
	private String m_sContextHelpText = null;

	public UILabel(String text)
	{
		super(text);
	}

	public void setComponentName(String name)
	{
		m_sComponentName = name;
	}

	public void setContextHelpText(String text)
	{
		m_sContextHelpText = text;
	}
}
