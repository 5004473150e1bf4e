// Stand-in for the absent host engine (pnm.ui): a status bar, a status text and a row of labels for
// the protocols in use; a protocol's label is enabled while the protocol is.
package pnm.ui;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

import pnm.util.Translator;

public class UIStatusBar extends JPanel
{
	public static final int SNMPV1 = 0;
	public static final int SNMPV3 = 1;
	public static final int SFTP = 2;
	public static final int CLEAR_FTP = 3;
	public static final int FSP = 4;
	public static final int SERIAL = 5;

	private static final String[] NAMES = {"SNMPv1", "SNMPv3", "SFTP", "FTP", "FSP", "Serial"};

	private final JLabel m_oText = new JLabel(" ");
	private final JLabel[] m_aProtocolLabels = new JLabel[NAMES.length];

	public UIStatusBar()
	{
		super(new BorderLayout());
		add(m_oText, BorderLayout.CENTER);
		JPanel protocols = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		for (int i = 0; i < NAMES.length; i++)
		{
			m_aProtocolLabels[i] = new JLabel(NAMES[i]);
			m_aProtocolLabels[i].setEnabled(false);
			protocols.add(m_aProtocolLabels[i]);
		}
		add(protocols, BorderLayout.EAST);
	}

	/** Shows the text (a message key or text) as the status. */
	public void update(String text)
	{
		String shown = Translator.defaultTranslate(7, text);
		m_oText.setText((null == shown || 0 == shown.length()) ? " " : shown);
	}

	public void enableProtocolLabel(int protocol)
	{
		m_aProtocolLabels[protocol].setEnabled(true);
	}

	public void disableProtocolLabel(int protocol)
	{
		m_aProtocolLabels[protocol].setEnabled(false);
	}

	public void disableAllProtocols()
	{
		for (JLabel label : m_aProtocolLabels)
		{
			label.setEnabled(false);
		}
	}
}
