package css.device.common.service;

/**
 * An operation that ScreenManager tells, before it closes the registered screens, that the
 * service is being closed.
 */
public interface ServicePrecloseable
{
    /**
     * Called before the screens are closed.
     */
    public void preclose();
}
