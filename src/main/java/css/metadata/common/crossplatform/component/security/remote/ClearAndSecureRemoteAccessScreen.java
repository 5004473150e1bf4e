/*
 * Adapts the clear-and-secure Remote Access/Login Banner screen maker to the RemoteAccessScreen
 * hooks, which the base class calls when an operation is selected. The maker is built lazily
 * through getScreen on the Swing event dispatch thread, and the public operations then delegate to
 * that one instance. read and write turn the maker's nullable success flags into plain booleans.
 * save backs up parameters only after a successful read, and discardChanges asks the user before
 * unsaved changes are dropped.
 */
package css.metadata.common.crossplatform.component.security.remote;

import css.core.util.CssLogger;
import css.metadata.common.crossplatform.component.security.remote.clearsecure.RemoteAccessLoginBannerScreenMaker;

import java.lang.reflect.InvocationTargetException;
import java.util.Properties;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import pnm.ui.UIWindow;
import pnm.util.Translator;

/** 
 * Wraps the clear-and-secure Remote Access/Login Banner screen.
 */
public class ClearAndSecureRemoteAccessScreen extends RemoteAccessScreen {
	
    private final static CssLogger LOG = CssLogger.getCssLogger(ClearAndSecureRemoteAccessScreen.class);

    private RemoteAccessLoginBannerScreenMaker screen;
    /**
     * Volatile because open and read may set it off the EDT while create reads it on the EDT;
     * create is its only reader, so it reaches the maker only when the maker is first built.
     */
    private volatile boolean readFromDevice = false;

    /**
	 * Initialize Screen on the EDT
     **/
    @Override
	public void initialize() {
    	if (SwingUtilities.isEventDispatchThread()) {
            getScreen().initialize();
       }
       else {
    	    // invokeLater only queues the work, so off the EDT this returns before initialization
    	    // has run; getScreen inside the lambda then runs on the EDT and creates the maker
    	    // directly.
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
					// invokeAndWait blocks the caller until create finishes, so screen is set when
					// this returns normally; an interrupt or an exception thrown by create is only
					// logged here.
					SwingUtilities.invokeAndWait(ClearAndSecureRemoteAccessScreen.this::create);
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
    public Properties getSecurityProperties(){
       	// Returns null until the maker exists; this getter never triggers creation.
       	if(screen != null){
           	return screen.getSecurityParams(false, true, true);
        }
        return null;
    }
		
	public void setReadFromDeviceFlag(boolean readFromDevice) {
		// Only forwards to an existing maker; the field that create reads is left unchanged.
		if(screen != null){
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
	     // A null flag, meaning no read result was recorded, is reported as failure.
	     return remoteAccessReadSuccess != null ? remoteAccessReadSuccess.booleanValue() : false;
    }

	public boolean write() {
		// The maker is reinitialized and read again before the parameters are written, in that
		// order; a null write flag is reported as failure.
		getScreen().initialize(false);
		getScreen().performRead(false);
		getScreen().writeParametersToDevice();
		Boolean remoteAccessWriteSuccess = getScreen().isRemoteAccessWriteSuccess();
		return remoteAccessWriteSuccess != null ? remoteAccessWriteSuccess.booleanValue() : false;
	}

	public boolean save() {
		Boolean remoteAccessReadSuccess = getScreen().isRemoteAccessReadSuccess();
		// Without a successful read there is nothing to back up, so the save counts as succeeded;
		// screen is non-null here because getScreen has just run.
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
			// NO cancels the discard by returning false, and YES stores the current configuration
			// as the saved one. Closing the dialog yields CLOSED_OPTION, which falls through to
			// true like YES but stores nothing.
			if (showOptionDialog == JOptionPane.NO_OPTION)
				return false;
			else if (showOptionDialog == JOptionPane.YES_OPTION) {
				screen.StoreCurrentAsSave();
			}
		}
		return true;
	}
}
