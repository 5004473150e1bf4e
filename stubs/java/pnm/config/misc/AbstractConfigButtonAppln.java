// Stand-in for the absent host engine (pnm.config.misc): the base of the classes that a device's
// metadata names for the buttons of its configuration windows.
package pnm.config.misc;

public abstract class AbstractConfigButtonAppln
{
	/**
	 * Called when the button is pressed.
	 *
	 * @param window the window the button is in
	 */
	public abstract void configButtonPressed(Object window);
}
