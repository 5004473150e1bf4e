/*
 * Builds a panel with two buttons, Connect and Cancel, each with a tool tip and an 85 by 25
 * preferred size. The buttons are public fields and this panel attaches no listeners to them, so
 * whatever acts on a click has to be added by the code that holds the panel.
 */
package css.core.util.component;

import css.core.util.CssConstants;

import java.awt.Dimension;

import javax.swing.JButton;
import javax.swing.JPanel;

import pnm.util.Audit;

/**
 * The Connect and Cancel buttons of the connection screen.
 */
public class ConnectionBtnPanel extends JPanel implements CssConstants
{
	private static final long serialVersionUID = 1L;

	private static final String FILE = "ConnectionBtnPanel";

	private static final String
	c_connectLabel = "Connect",
	c_cancelLabel = "Cancel",
	c_connectTooltip = "Verify the connection information and connect to the device.",
	c_cancelTooltip = "Return to the previous settings and close the window.";

	public JButton m_connectBtn;
	public JButton m_cancelBtn;

	public ConnectionBtnPanel()
	{
		Audit.audit(1009, FILE, "Enter ConnectionBtnPanel ");
		m_connectBtn = new JButton(c_connectLabel);
		m_connectBtn.setToolTipText(c_connectTooltip);
		m_connectBtn.setPreferredSize(new Dimension(85, 25));
		m_cancelBtn = new JButton(c_cancelLabel);
		m_cancelBtn.setToolTipText(c_cancelTooltip);
		m_cancelBtn.setPreferredSize(new Dimension(85, 25));
		// Added in this order, so under JPanel's default FlowLayout Connect sits left of Cancel.
		add(m_connectBtn);
		add(m_cancelBtn);
		Audit.audit(1010, FILE, "Exit ConnectionBtnPanel ");
	}
}
