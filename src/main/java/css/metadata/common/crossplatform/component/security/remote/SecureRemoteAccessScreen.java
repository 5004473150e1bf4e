/*
 * Adapts the secure Remote Access/Login Banner screen maker to the RemoteAccessScreen hooks, so
 * the base operation handler can initialize it and ask whether its service was regenerated.
 * getScreen creates the single maker on the Swing event dispatch thread the first time any method
 * needs it. Reads, writes, backups and the unsaved-changes prompt are then delegated to that
 * maker, with its nullable success flags reported as plain booleans.
 */
package css.metadata.common.crossplatform.component.security.remote;

import css.core.util.CssLogger;
import css.metadata.common.crossplatform.component.security.remote.secure.RemoteAccessLoginBannerScreenMaker;

import java.lang.reflect.InvocationTargetException;
import java.util.Properties;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import pnm.ui.UIWindow;
import pnm.util.Translator;

/**
 * Wraps the secure Remote Access/Login Banner screen.
 *
 */
public class SecureRemoteAccessScreen extends RemoteAccessScreen {

	private static final CssLogger LOG = CssLogger.getCssLogger(SecureRemoteAccessScreen.class);

	private RemoteAccessLoginBannerScreenMaker screen;
	/**
	 * Read only by create, so a value set after the maker exists does not reach it; volatile
	 * because callers may run off the EDT.
	 */
	private volatile boolean readFromDevice = false;

	/**
	 * Initialize Screen on the EDT
	 **/
	@Override
	public void initialize() {
		if (SwingUtilities.isEventDispatchThread()) {
			getScreen().initialize();
		} else {
			// Off the EDT the work is queued and this method returns at once, before the maker is
			// initialized.
			SwingUtilities.invokeLater(() -> {
				getScreen().initialize();
			});
		}
	}

	/**
	 * Hook to signal from the "Service Reloaded"
	 */
	@Override
	public boolean isServiceReloaded() {
		return getScreen().isServiceRegenerated();
	}

	/**
	 * Lazily creates the screen maker; creation always runs on the EDT.
	 */
	private RemoteAccessLoginBannerScreenMaker getScreen() {
		if (screen == null) {
			if (SwingUtilities.isEventDispatchThread()) {
				create();
			} else {
				try {
					// Blocks until create has run on the EDT; if that fails the error is logged
					// and screen may still be null.
					SwingUtilities.invokeAndWait(SecureRemoteAccessScreen.this::create);
				}
				catch (InvocationTargetException | InterruptedException e) {
					LOG.error("Cannot initialize Remote Access/Login Banner Screen.", e);
				}
			}
		}
		return screen;
	}

	private void create() {
		screen = RemoteAccessLoginBannerScreenMaker.getService(true);
		screen.setReadFromDeviceFlag(readFromDevice);
		screen.buildService(false);
	}

	/**
	 * returns the current system login/banner security properties data
	 **/
	public Properties getSecurityProperties() {
		// Gives null rather than building the maker when nothing has been created yet.
		if (screen != null) {
			return screen.getSecurityParams(false, true, true);
		}
		return null;
	}

	public void setReadFromDeviceFlag(boolean readFromDevice) {
		// Does nothing before the maker exists and does not update the stored field.
		if (screen != null) {
			screen.setReadFromDeviceFlag(readFromDevice);
		}
	}

	public void open() {
		this.readFromDevice = false;
		getScreen().performRead(true);
	}

	public boolean read() {
		this.readFromDevice = true;
		getScreen().setServiceRegenerated(true);
		Boolean remoteAccessReadSuccess = getScreen().isRemoteAccessReadSuccess();
		// Treats a missing read result (null) as a failed read.
		return remoteAccessReadSuccess != null ? remoteAccessReadSuccess.booleanValue() : false;
	}

	public boolean write() {
		// Reinitializes and re-reads the maker before writing the parameters; a null write result
		// becomes false.
		getScreen().initialize(false);
		getScreen().performRead(false);
		getScreen().writeParametersToDevice();
		Boolean remoteAccessWriteSuccess = getScreen().isRemoteAccessWriteSuccess();
		return remoteAccessWriteSuccess != null ? remoteAccessWriteSuccess.booleanValue() : false;
	}

	public boolean save() {
		Boolean remoteAccessReadSuccess = getScreen().isRemoteAccessReadSuccess();
		// Backs up only after a successful read; with no read or a failed one the save reports
		// success.
		if (remoteAccessReadSuccess != null && remoteAccessReadSuccess == true) {
			return screen.backupSecurityParams();
		}
		else return true;
	}

	public boolean discardChanges() {
		if (screen != null && screen.isRemoteAccessLoginBannerConfigurationChanged() == true) {
			int showOptionDialog = JOptionPane.showOptionDialog(UIWindow.getPrimaryWindow(),
					Translator.defaultTranslate(0, "css_012.File.RemoteAccessNotSaved"), //$NON-NLS-1$
					Translator.defaultTranslate(2, "question"), JOptionPane.YES_NO_OPTION, //$NON-NLS-1$
					JOptionPane.QUESTION_MESSAGE, null, null, null);
			// NO returns false so the changes are kept; YES stores the current configuration as
			// saved; closing the dialog returns true without storing.
			if (showOptionDialog == JOptionPane.NO_OPTION)
			{
				return false;
			} else if (showOptionDialog == JOptionPane.YES_OPTION) {
				screen.StoreCurrentAsSave();
			}
		}
		return true;
	}
}
