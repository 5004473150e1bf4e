package css.metadata.common.crossplatform.component.security.remote;

import css.core.appservices.cs.ConnectionService;
import css.core.util.popup.InfoPopup;

import pnm.util.RemoteOperationHandler;

/**
 * Common base for the secure and clear-and-secure Remote Access screens.
 *
 */
public abstract class RemoteAccessScreen implements RemoteOperationHandler{
	
	/**
	 * Empty until set, so the IP comparison below never blocks the first selection.
	 */
	private String currentIp = "";

	@Override
	public void operationSelected(String operationName, Object data) {
        String ipAddress = ConnectionService.getIPAddress();
        // A popup is shown instead of initialization only when a previous IP is known, it differs
        // ignoring case, and the service has not been reloaded.
        if (!currentIp.equalsIgnoreCase(ipAddress) && !currentIp.equals("") && !isServiceReloaded()) {
            new InfoPopup().display(-223);
        } else {
            initialize();
            if (ipAddress != null) {
                currentIp = ipAddress;
            }
        }
    }
		
	/**
	 * Hook to initialize the screen
	 */
	public abstract void initialize();

	/**
	 * Hook telling whether the service has been regenerated
	 */
	public abstract boolean isServiceReloaded();
}
