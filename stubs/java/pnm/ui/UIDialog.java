// Stand-in for the absent host engine (pnm.ui): a dialog of the main window.
package pnm.ui;

import javax.swing.JDialog;

public class UIDialog extends JDialog
{
	public UIDialog(UIWindow owner, String title, boolean modal)
	{
		super(owner, title, modal);
	}
}
