// Stand-in for the absent host engine (pnm.ui): shows internal frames in the workspace of the main
// window, the desktop pane that EngineUtilities.loadShell puts in its centre.
package pnm.ui;

import java.awt.Component;
import java.beans.PropertyVetoException;

import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;

public class UINavigator
{
	/** Puts the frame into the workspace, if it is not there yet, and brings it to the front when shown. */
	public void updateWorkspace(JInternalFrame frame, String name)
	{
		UIWindow window = UIWindow.getPrimaryWindow();
		JDesktopPane desktop = null;
		for (Component child : (null == window) ? new Component[0] : window.getContentPane().getComponents())
		{
			if (child instanceof JDesktopPane)
			{
				desktop = (JDesktopPane) child;
			}
		}
		if (null == desktop)
		{
			return;
		}
		if (desktop != frame.getParent())
		{
			desktop.add(frame);
		}
		if (frame.isVisible())
		{
			frame.toFront();
			try
			{
				frame.setSelected(true);
			}
			catch (PropertyVetoException e)
			{
				// the frame keeps its selection
			}
		}
	}
}
