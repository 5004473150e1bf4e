package css.core.util.component;

import pnm.ui.UIInternalFrame;

/**
 * The internal frame of the CSS service screens. While the frame is locked (an operation runs)
 * its CssGlassPane blocks the user input.
 */
public class CssUIInternalFrame extends UIInternalFrame
{
	private static final long serialVersionUID = 1L;

	private boolean m_bLocked = false;

	public CssUIInternalFrame(String title)
	{
		super();
		setTitle(title);
		setClosable(true);
		setIconifiable(true);
		setResizable(true);
		// Installed once here; lockWindow and unlockWindow only switch its visibility.
		setGlassPane(new CssGlassPane(this));
	}

	/**
	 * Blocks the user input to the frame.
	 */
	public void lockWindow()
	{
		// The flag changes before the superclass call, so isLocked already reports the new state
		// while the superclass locks or unlocks.
		m_bLocked = true;
		super.lockWindow();
		getGlassPane().setVisible(true);
	}

	/**
	 * Gives the user input back to the frame.
	 */
	public void unlockWindow()
	{
		m_bLocked = false;
		super.unlockWindow();
		getGlassPane().setVisible(false);
	}

	/**
	 * @return true while the frame is locked
	 */
	public boolean isLocked()
	{
		return m_bLocked;
	}
}
