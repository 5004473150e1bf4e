/*
 * Declares the two calls a screen maker makes on its screen: buildScreen while building the
 * window, then initialize when the window is shown again, alongside the Serviceable calls used by
 * the screen manager.
 */
package css.device.common.screens;

import css.core.screens.tools.StatusBarListener;
import css.device.common.service.Serviceable;

public interface ScreenInterface extends Serviceable
{
    public void initialize();
    public void buildScreen(Object window, StatusBarListener listener, GenericScreenMaker screenMaker);
}
