// Stand-in for the absent host engine (pnm.ui): an internal frame of the main window that can be
// locked while an operation runs; the stand-in does not lock it yet.
package pnm.ui;

import javax.swing.JInternalFrame;

public class UIInternalFrame extends JInternalFrame
{
	public void lockWindow()
	{
	}

	public void unlockWindow()
	{
	}
}
