// Stand-in for the absent host engine (pnm.ui): icons from the images folder of the data folder.
package pnm.ui;

import javax.swing.ImageIcon;

import pnm.util.path.PathConstants;

public class ImageFactory
{
	public static ImageIcon getIcon(String name)
	{
		return new ImageIcon(PathConstants.CSS_DATADIR_CHAIN.toString() + "images"
			+ PathConstants.CSS_SEPARATOR_LINK.toString() + name);
	}
}
