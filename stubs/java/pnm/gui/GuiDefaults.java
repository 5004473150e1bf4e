// Stand-in for the absent host engine (pnm.gui): the engine's own Swing defaults; the stand-in
// keeps the look and feel's defaults.
package pnm.gui;

public class GuiDefaults
{
	public void setGuiDefaults()
	{
	}
}
