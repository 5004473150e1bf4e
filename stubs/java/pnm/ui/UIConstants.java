// Stand-in for the absent host engine (pnm.ui): the field state icons (clear, modified, error);
// the stand-in has no pictures for them, so they are empty icons.
package pnm.ui;

import javax.swing.ImageIcon;

public class UIConstants
{
	public static final ImageIcon CLEAR_ICON = new ImageIcon();
	public static final ImageIcon MODIFIED_ICON = new ImageIcon();
	public static final ImageIcon ERROR_ICON = new ImageIcon();
}
