package css.core.screens.tools;

/**
 * The screen that holds a {@link LoginBannerPanel}: the panel hands its errors and the
 * enabled state of the screen's controls back to it. Implemented by the remote access /
 * login banner screen proxies of core and of the metadata plug-ins.
 */
public interface LoginBannerPanelParent
{
    void setScreenControlsEnabled(boolean bEnabled);

    void popupError(int errorCode, boolean bForcePopup);

    /**
     * Read and write failures come back separately, so the parent can handle each one differently.
     */
    void handleReadError();

    void handleWriteError();
}
