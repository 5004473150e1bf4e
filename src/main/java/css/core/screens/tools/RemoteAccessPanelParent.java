package css.core.screens.tools;

import javax.swing.JPanel;

/**
 * The screen that holds a {@link RemoteAccessPanel} and a {@link LoginBannerPanel}: the
 * remote access / login banner screen proxies of core and of the metadata plug-ins.
 * The panels wait on its locker while a device operation runs, and hand their errors and
 * messages back to it.
 */
public abstract class RemoteAccessPanelParent extends JPanel implements LoginBannerPanelParent
{
    private static final long serialVersionUID = 1L;

    /**
     * Public monitor shared with the panels. Keep the same object for the life of the parent so
     * the panels wait and notify on one monitor.
     */
    public Object m_oLocker = new Object();

    /**
     * Each parent creates its own panel; the field is public and may be replaced.
     */
    public RemoteAccessPanel m_panRemoteAccess = new RemoteAccessPanel();

    public abstract boolean getParametersFromDevice();

    public abstract void popupError(String errorMessage, boolean bForcePopup);

    public abstract void popupInfo(String message, boolean bForcePopup);
}
