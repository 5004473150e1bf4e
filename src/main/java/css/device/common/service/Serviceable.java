package css.device.common.service;

/**
 * A screen of the device service that ScreenManager keeps in its list and closes when the
 * service closes or the device resets.
 */
public interface Serviceable
{
    /**
     * Closes the screen.
     *
     * @param notify true to close the screen for good, false only to hide it
     */
    public void closeScreen(boolean notify);
}
