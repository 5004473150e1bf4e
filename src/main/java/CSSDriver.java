import com.mot.auth.AuthService;
import com.sun.jna.Native;
import com.sun.jna.NativeLong;
import com.sun.jna.WString;

import css.core.appservices.cs.ConnectionInfoObject;
import css.core.appservices.cs.DisconnectionService;
import css.core.appservices.das.SnmpEngineUtilities;
import css.core.appservices.mas.MetadataAcquisitionService;
import css.core.io.PrintScreen;
import css.core.operationhandlers.FileOperationHandler;
import css.core.operationhandlers.ReadOperationHandler;
import css.core.operationhandlers.ToolsOperationalHandler;
import css.core.operationhandlers.WriteOperationHandler;
import css.core.screens.tools.FindMaker;
import css.core.screens.tools.StatusBarListener;
import css.core.service.Destroyable;
import css.core.service.ProtocolMultiplexer;
import css.core.service.ScreenManagerProxy;
import css.core.util.CSSUtilities;
import css.core.util.CssClassLoader;
import css.core.util.CssConstants;
import css.core.util.CssLogger;
import css.core.util.Devices;
import css.core.util.TemporaryFilesCleaner;
import css.core.util.component.CssFocusManager;
import css.core.util.component.SerialInitializer;
import css.core.util.lock.InstanceLockerFactory;
import css.core.util.popup.ErrorPopup;
import css.core.util.popup.Popup;
import css.core.util.popup.PopupProperties;

import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;
import java.io.File;
import java.io.IOException;
import java.security.Security;
import java.util.Observable;
import java.util.Observer;
import java.util.Properties;

import javax.swing.FocusManager;
import javax.swing.JOptionPane;
import javax.swing.UIManager;

import org.apache.log4j.Level;
import org.apache.log4j.xml.DOMConfigurator;
import org.bouncycastle.jce.provider.BouncyCastleProvider;

import pnm.gui.GuiDefaults;
import pnm.ui.PnmDialog;
import pnm.ui.UINavigator;
import pnm.ui.UIWindow;
import pnm.util.EngineUtilities;
import pnm.util.EngineUtilitiesException;
import pnm.util.GarbageCollector;
import pnm.util.LogManager;
import pnm.util.OperationHandlerIfc;
import pnm.util.PnmSnmp;
import pnm.util.PnmZip;
import pnm.util.Translator;
import pnm.util.path.PathConstants;

import sun.awt.OSInfo;

/**
 * Driver for the configuration service startup.
 */
public class CSSDriver implements OperationHandlerIfc, CssConstants {

	/** The property file name for common */
	private static String c_commonPropertyFile = "common.properties";

	/** A CssLogger for this class */
	private static final CssLogger LOG;

	/** This variable is used to assign log manager object */
	private static LogManager c_LogManager = null;

	/** This variable is used to hold the file name of window properties file */
	private static String c_windowPropertyFile = "window.properties";

	/** File Operation Handler for operation related to files */
	private FileOperationHandler m_fileOpHandler;

	/** Read Operation Handler for operation related to read */
	private ReadOperationHandler m_readOpHandler;

	/** Write Operation Handler for operation related to write */
	private WriteOperationHandler m_writeOpHandler;

	/** This variable is used to hold the instance of the findmaker */
	private static FindMaker m_findMaker;
	
	/** This is the GarbageCollector. */
	private static GarbageCollector c_gc;

	/** Common window properties object */
	private static Properties c_windowPropertiesObject = new Properties();
	
	/** m_cmdManager to keep custom command manager which can be set by project*/
	private static Destroyable m_cmdManager;

	/** This variable holds the filename of currently loaded shell. */
	private static String c_sShellFile = null;

	/** AppUserModelID system property name */
	private static final String CSS_APPLICATION_ID = "windows.css.application.id";
	
	/** CSS property name for displaying Full Screen */
	private static final String PROP_WINDOW_FULLSCREEN = "css.MainWindowFullscreen";

	/** CSS property name for setting width */
	private static final String PROP_WINDOW_WIDTH = "css.MainWindowWidth";

	/** CSS property name for setting height */
	private static final String PROP_WINDOW_HEIGHT = "css.MainWindowHeight";

	/** CSS property name for setting xpos */
	private static final String PROP_WINDOW_XPOS = "css.MainWindowXpos";

	/** CSS property name for setting ypos */
	private static final String PROP_WINDOW_YPOS = "css.MainWindowYpos";
	
	/** CSS error message */
	private static final String CSS_PERMISSION_ERROR_MSG = "Insufficient read/write access was detected on CSS data folder. Closing CSS application.";

	static {
		// Logging is configured first so that every later static step, and every logger created
		// afterwards, picks up this configuration.
		DOMConfigurator.configure(PathConstants.CSS_LOGGING_ININAL.toString());
		Translator.createTranslator(0, "message");
		Translator.createTranslator(1, "operation");
		Translator.createTranslator(2, "title");
		Translator.createTranslator(3, "field");
		Translator.createTranslator(4, "object");
		Translator.createTranslator(6, "tooltip");
		Translator.createTranslator(7, "status-text");
		Translator.createTranslator(8, "context-help");
		Translator.createTranslator(12, "contexthelp-text");
		
		// Without the common properties nothing later can run, so a load failure ends the process
		// with exit code -1 right here during class initialization.
		try {
			EngineUtilities.loadPropertiesFile(c_commonPropertyFile);
		} catch (EngineUtilitiesException e) {
			PnmDialog.error(null, "unable_to_load_common.properties");
			System.exit(-1);
		}
		
		// Set popup properties to default values
		Popup.setPopupProperties(new PopupProperties());
		
		// Ensure serial communication is initialized
		SerialInitializer.getInstance();
		
		// LOG is assigned last in this block, so nothing above may log through it; a failure above
		// exits or throws before any logger exists.
		LOG = CssLogger.getCssLogger(CSSDriver.class);
	}


	/*

		AppUserModelID is used by Windows Taskbar to differentiate the application from others.
		In case application ID is not set up, or there are problems with setting it up, 
		application will be grouped together with “javaw.exe” in Taskbar. 
		In any other case, CSS will be displayed independently from other java.exe processes on the Taskbar.
	*/

// This part is used for calling native function SetCurrentProcessExplicitAppUserModelID, which is included in shell32 library 
	private native static NativeLong SetCurrentProcessExplicitAppUserModelID(WString appId);

	/**
	 * The main program. Initializes the application.
	 *
	 * @param  args  command line arguments
	 */
	public static void main(String[] args) {
		// Insufficient r/w access to connection.properties file
		if (!isReadWriteAllowed()) {
			// This check runs before any other setup, so the only effect of a missing or read-only
			// connection.properties is this dialog and a plain return; no lock is taken and no
			// shell is loaded.
			PnmDialog.error(null, CSS_PERMISSION_ERROR_MSG);
			LOG.error("Error with read/write permission to connection.properties file was detected. Application is closed.");
			return;
		}

		//If Windows version is 7 or higher
		   //Set system property for AppUserModelId
		   //In case of error, write to error buffer
        final String os_version =
        		System.getProperties().getProperty("os.version");
		try {
			// Position 1 makes this the most preferred security provider, ahead of every provider
			// already installed; a failure is logged and startup goes on with the existing order.
			Security.insertProviderAt(new BouncyCastleProvider(), 1);
		} catch (Exception e) {
			LOG.error("JCE from BouncyCastle's provider can't be set as the most preferred provider.", e);
		}
		// os.version is compared as a string, so "6.1" and above pass, and so does "10.0", because
		// '1' sorts before '6' only at the first character and "10.0" compares less than "6.1". A
		// two-digit version therefore skips this block.
		if (os_version != null && os_version.compareTo("6.1") >= 0)
		{
			try {
			   // If registration fails, the error is only printed; the native call below would
			   // then fail with an unchecked error that is not caught here.
			   Native.register("shell32");
			}
			catch(Throwable e) {
				e.printStackTrace();
			}

			String AppUserModelID_property_name = System.getProperty(CSS_APPLICATION_ID);
			if (null != AppUserModelID_property_name) {
				WString AppUserModelIDString = new WString(AppUserModelID_property_name);
				NativeLong AppUserModelID_status = SetCurrentProcessExplicitAppUserModelID(AppUserModelIDString);
				// The native call returns a status value where zero means success, so any nonzero
				// value is logged as a failure.
				if (0 != AppUserModelID_status.longValue()) {
					LOG.error("Cannot set AppUserModelID to "+AppUserModelIDString);
				}
			}
			else {
				LOG.error("Cannot get system property for " + CSS_APPLICATION_ID);
			}
		}

		// Set the look & feel
		try {
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
			GuiDefaults defaultsSetter = new GuiDefaults();
			defaultsSetter.setGuiDefaults();
		} catch (Exception e) {
			LOG.error("Error loading look and feel: ", e);
		}
		
		//Lock the instance, if unable to lock show error and close application
		if(false == InstanceLockerFactory.getLocker().lockInstance() ) {
			//Show the error message on pop up and console
			ErrorPopup errPopup = new ErrorPopup();
			errPopup.display(-666);
			// Close the application
			System.exit(-2);
		}
		
		// Initialize temporary files cleaner 
		TemporaryFilesCleaner cleaner = TemporaryFilesCleaner.getCleaner();
		// A cleaner that cannot initialize is treated as fatal in the same way, with popup -667
		// and exit code -2.
		if(false == cleaner.initCleaner() ) {
			//Show the error message on pop up and console
			ErrorPopup errPopup = new ErrorPopup();
			errPopup.display(-667);
			// Close the application
			System.exit(-2);
		}
		
		// Initialize logging
		c_LogManager = LogManager.getInstance();
		// An absent or unknown css.logging.level value falls back to WARN.
		CssLogger.setLevelForAllLoggers(Level.toLevel(System.getProperty("css.logging.level"), Level.WARN));
		// From here on, anything written to System.err ends up in the logs, including the stack
		// trace printed by a failed shell32 registration only if that happens later.
		CssLogger.redirectSystemErrToLogs();
		c_LogManager.switchLog(LogManager.LOGGING_ON_CONFIG);
		
		// The observer must be registered before any zip or log-manager event can fire, because
		// those events are what end the process.
		CssDriverObserver.init();

		// Load window properties file
		try {
			// A missing window properties file is not fatal; the properties stay empty and
			// setMainWindowProperties then leaves the window at its defaults.
			EngineUtilities.loadPropertiesFile(PathConstants.CSS_DATADIR_CHAIN.toString() + c_windowPropertyFile, c_windowPropertiesObject);
		} catch (EngineUtilitiesException e) {
			LOG.error("Error loading look window properties file: ", e);
		}
		
		
		
		// Read system properties
		try {
			
			// A missing, zero or negative thread count leaves the engine default unchanged; a
			// non-numeric value is caught and logged below.
			int threadsNum=0;
			String threadsNumStr = System.getProperty("css.snmp.write.threads");
			if (threadsNumStr!=null){
				threadsNum = Integer.parseInt(threadsNumStr);
			}
			if(threadsNum > 0){
				SnmpEngineUtilities.setNumberOfThreadsForWriting(threadsNum);
			}

		} catch (Exception e) {
			LOG.error("Unexpected condition when retrieving property.", e);
		}
		
		// Read the SNMP settings from system properties
		LOG.info("Reading properties from file...");
		// All SNMP settings share one try block, so the first property that fails to parse skips
		// every setting after it.
		try {
			String authenticationProtocol = System.getProperty("css.authentication.protocol");
			if (authenticationProtocol != null){
				PnmSnmp.snmpv3SetAuthProtocol(authenticationProtocol);
			}
			
			String privacyProtocol = System.getProperty("css.privacy.protocol");
			if (privacyProtocol != null){
				PnmSnmp.snmpv3SetPrivProtocol(privacyProtocol);
			}
			
	  	    // Debug is enabled by the mere presence of this property, whatever its value.
	  	    if(System.getProperty("css.snmpv3.debug") != null){
				PnmSnmp.snmpv3EnableDebug();
			}
			
			String timeout = System.getProperty("css.snmpv3.timeout");
			if(timeout != null) {
				PnmSnmp.snmpv3SetTimeout(Integer.parseInt(timeout));
			}
			
			String timeoutDiscovery = System.getProperty("css.snmpv3.engine.id.discovery.timeout");
			if (timeoutDiscovery != null){
				PnmSnmp.snmpv3SetEngineIdDiscoveryAdditionalTimeout(Integer.parseInt(timeoutDiscovery));
			}
			
			String pduSize = System.getProperty("css.snmp.pdu.max.size");
			if (pduSize != null){
				SnmpEngineUtilities.setMaxSnmpPduSize(Integer.parseInt(pduSize));
			}
			
			// Setup sub band table maximum PDU sizes
			String subBandPduSize = System.getProperty("css.subband.snmp.pdu.max.size");
			if (subBandPduSize != null){
				SnmpEngineUtilities.setMaxSubBandTablesSnmpPduSize(Integer.parseInt(subBandPduSize));
			}

		} catch (Exception e) {
			LOG.error("Unexpected condition when retrieving property.", e);
		}
		
		// Load a shell
		try {
			// The first argument names the shell without its extension; for example "myshell"
			// loads "myshell.zip". Extra arguments are ignored.
			if (args.length > 0) {
				c_sShellFile = (args[0] + ".zip");
			}
			else{
				c_sShellFile = "csscore5.1.zip";
			}			
			// The shell must load before RBAC and window setup; a failure shows the error text and
			// exits with code -2.
			EngineUtilities.loadShell(c_sShellFile, PathConstants.CSS_TEMPDIR_CHAIN.toString());
		} catch (EngineUtilitiesException e) {
			PnmDialog.error(null, e.toString());
			System.exit(-2);
		}
		
		// Access control with RBAC
		LOG.info("Starting RBAC verification...");
		final AuthService authService = new AuthService();
		// A refused start closes the log manager before exiting with code 0. A granted start may
		// still carry a message, which is then shown as an error dialog without stopping.
		if(false == authService.validateAppStart("CSS")){
						
			PnmDialog.error(null, authService.getPopupMessage());
			// Close log manager
			c_LogManager.safeClose();
			System.exit(0);
		}
		else {
			if(null != authService.getPopupMessage()) {
				PnmDialog.error(null, authService.getPopupMessage());
			}
		}

		
		// Initialize main window preferences
		LOG.info("Initializing window size and location...");
		// This runs after the shell load, which is expected to create the main window; if no
		// window exists yet, only an error is logged.
		setMainWindowProperties();
		
		// Register the exit handler
		EngineUtilities.setExitHandler("exit", "CSSDriver");
		
		// Set the metadata root path
		CssClassLoader.setMetadataRootPath(PathConstants.CSS_TEMPDIR_CHAIN.toString());
		
		LOG.info("Creating protocol multiplexer...");
		ProtocolMultiplexer.setCoreProtocolMultiplexer(new ProtocolMultiplexer());
		
		// Initialize disconnection service
		DisconnectionService.getService().initService();

		// Start the garbage collector
		c_gc = GarbageCollector.getInstance();
		c_gc.start();

		String specVersion = null;
		double version = 0.0;
		try {
			// Get the Java specification version to use for querying focus
			// managers
			specVersion = System
					.getProperty("java.specification.version");

			// Replace the default FocusManager for Java versions lower than 1.3
			version = Double.valueOf(specVersion).doubleValue();

			// The replacement focus manager is used only on Java versions below 1.3, so on current
			// runtimes this block has no effect.
			if (version < 1.3) {
				FocusManager.setCurrentManager(new CssFocusManager());
			}
		} catch (NumberFormatException e) {
			LOG.warn("Unable to determine JVM version. Using default Focus Manager");
		} catch (SecurityException e) {
			LOG.warn("Unable to determine JVM version - Security Exception");
		}
		LOG.info("CSS initialization finished.");
	}


	/**
	 * Retrieve the handle to the main application navigator window.
	 *
	 * @return handle to the main application navigator window
	 */
	public static UINavigator getCssWindowHandle() {
		return EngineUtilities.getMainApplicationNavigator();
	}


	/**
	 * Retrieve the handle to the main application empty frame.
	 *
	 * @return handle to the main application empty frame
	 */
	public static UIWindow getCssMainFrameHandle() {
		return EngineUtilities.getMainApplicationWindow();
	}


	/**
	 * Returns the handle to <code>StatusBarListener</code>.
	 *
	 * @return  the handle to <code>StatusBarListener</code>.
	 */
	public static StatusBarListener getCssStatusBarListenerHandle() {
		return CSSUtilities.getCssStatusBarListenerHandle();
	}


	/** API to disable service menu when permission is not sufficient */
	public static void disableServiceMenu() {
		CSSUtilities.disableServiceMenu();
	}
	
	/**
	 * Sets custom command manager to CSSDriver 
	 * @param cmdManager
	 */
	public static void setCmdManager(Destroyable cmdManager) {
		m_cmdManager = cmdManager;
	}
	
	/**
	 * Open the absolute directory path using native Windows Explorer
	 * 
	 * Use explorer.exe
	 */
	public void openDirectoryUsingExplorer(String path) {
		try {
			// The path is appended to the command string unquoted, so a path with spaces is split
			// into separate arguments.
			Runtime.getRuntime().exec("explorer.exe " + path);
		} catch (Exception e) {
			LOG.error("Exception while opening SWDL logs directory.\n" + e);
		}
	}


	/**
	 * The operation selection
	 *
	 * @param  command      The first resource from menu selection.
	 * @param  commandData  Optional object to provide additional information.
	 */
	@Override
	public void operationSelected(String command, Object commandData) {
		//If there is any cached changes with the Read configuration from Device
		//Post a message to cancel Or continue the operation
		LOG.info("Operation selected: " + command);
		
		// Any uncommitted-changes window is closed before every command is dispatched, whichever
		// command it is.
		EngineUtilities.getMainApplicationWindow().repaint();
		EngineUtilities.destroyUncommittedChangesWindow();
		
		if (command.equalsIgnoreCase("open")) {
			EngineUtilities.enableContextHelp(false);
			EngineUtilities.getMainApplicationWindow()
					.setSelectedToolBarItem("Help_Field", false);
			
			if (m_fileOpHandler == null) {
				m_fileOpHandler = new FileOperationHandler();
			}
			
			// The open runs only if pending remote access changes may be discarded, but the
			// success check below still runs either way and relies on the handler's static result.
			if (true == discardRemoteAccessChanges()) {
				m_fileOpHandler.operationSelected("open", commandData);	
			}
			// Destroy the custom command manager after a successful open
			if(FileOperationHandler.isOpenSuccessful()){
				if(m_cmdManager != null){
					m_cmdManager.destroy();
					m_cmdManager = null;
				}
			}
		}
		
		else if (command.equalsIgnoreCase("save") || command.equalsIgnoreCase("save as")) {
			if (m_fileOpHandler == null) {
				m_fileOpHandler = new FileOperationHandler();				
			}
			if (command.equalsIgnoreCase("save")) {
				m_fileOpHandler.operationSelected("save", commandData);
			}
			else if (command.equalsIgnoreCase("save as")) {
				m_fileOpHandler.operationSelected("save as", commandData);
			}
		}
		
		else if (command.equalsIgnoreCase("read configuration from device")) {
		    EngineUtilities.enableContextHelp(false);
		    EngineUtilities.getMainApplicationWindow().setSelectedToolBarItem("Help_Field",
		    		false);
			if (m_readOpHandler == null) {
				m_readOpHandler = new ReadOperationHandler();
			}
			
			if (true == discardRemoteAccessChanges()) {
				m_readOpHandler.operationSelected(command, commandData);
			}
			// Destroy the custom command manager after a successful read
			if(ReadOperationHandler.isReadSuccessful()){
				if(m_cmdManager != null){
					m_cmdManager.destroy();
					m_cmdManager = null;
				}
			}
		}
		
		else if (command.equalsIgnoreCase("write configuration to device")) {
			
			if (m_writeOpHandler == null) {
				m_writeOpHandler = new WriteOperationHandler();
			}
			m_writeOpHandler.operationSelected(command, commandData);
		}
		
		else if (command.equalsIgnoreCase("close")) {
			
			//If there is any pending changes in the Centralized Remote Access Page 
			if (!discardRemoteAccessChanges()) {
				// If the user keeps the pending remote access changes, close is cancelled.
				return;
			}
			
			if(EngineUtilities.closeSelected("css_011.File.Close")){
				
				EngineUtilities.enableContextHelp(false);
				EngineUtilities.getMainApplicationWindow().setSelectedToolBarItem("Help_Field",
						false);
	
				ScreenManagerProxy.shutDown();
				
				try{
					// The relative path is resolved against the working directory; the return
					// value of delete is ignored, so a missing file is not an error.
					File ConvertCache = new File("../cache/cprules/0025QUANTARCP.xml");
					ConvertCache.delete();
					EngineUtilities.resetMetadata();
					// The same shell file chosen at startup is reloaded, returning the application
					// to its post-startup state.
					EngineUtilities.loadShell(c_sShellFile, PathConstants.CSS_TEMPDIR_CHAIN.toString());
					
					// Update the disconnect and device information buttons
					DisconnectionService service = DisconnectionService.getService();
					int state = ConnectionInfoObject.getConnectionState();
					// A connection state of 0 is treated as no device connected, so both buttons
					// are disabled.
					if (0 == state) {
						service.disableDisconnectButton();
						service.disableDeviceInformationButton();
						LOG.info("Disable Disconnect and Device Information Button.");
					} else {	
						String deviceType = ConnectionInfoObject.getDeviceType();
						if (Devices.isConvBrApplication(deviceType) || Devices.isIsrApplication(deviceType) 
								|| Devices.isHpdBrApplication(deviceType) || Devices.isMsBrApplication(deviceType)) {
							
							service.enableDeviceInformationButton();
						} else {
							service.disableDeviceInformationButton();
						}
	
					}
	
					CSSUtilities.clearFlags();
	
					//Clear Metadata During A Close
					MetadataAcquisitionService.clearMetadata();
	
					CSSUtilities.setCurrentlySelectedOperation("close");
					
					// Set popup properties to default values
					Popup.setPopupProperties(new PopupProperties());
					
				}catch (Exception e ){
	
					PnmDialog.error(EngineUtilities.getMainApplicationWindow(), "problem_closing");
					LOG.error("Problem with Clearing Metadata On A Close: " + e.getMessage(), e);
				}
			}
		}
		
		else if (command.equalsIgnoreCase("exit")) {
			
			//If there is any pending changes in the Centralized Remote Access Page 
			if (!discardRemoteAccessChanges()) {
				return;
			}
			
			if(EngineUtilities.closeSelected("css_011.File.Exit")){
				// Close screen manager
				ScreenManagerProxy.shutDown();
	
				// Cleanup resources
				EngineUtilities.resetMetadata();
	
				// Window geometry is saved before the log manager closes, so errors from the save
				// can still be logged.
				storeMainWindowPropertiesOnExit();
				// Close log manager
				c_LogManager.safeClose();
				
				// Unlock the main window
				EngineUtilities.getMainApplicationWindow().unlockWindow();
			}
		}
		else if (command.equalsIgnoreCase("properties")) {
			if (m_fileOpHandler == null) {
				m_fileOpHandler = new FileOperationHandler();
			}
			m_fileOpHandler.operationSelected("properties", commandData);
		}
		else if (command.equalsIgnoreCase("report")) {
			// Constructing PrintScreen is the whole action; the object is not kept.
			new PrintScreen();
		}
		else if (command.equalsIgnoreCase("Connection Configuration") 
			|| command.equalsIgnoreCase("Disconnect") 
			|| command.equalsIgnoreCase("Known Hosts List Management")
			|| command.equalsIgnoreCase("Manager/NTP Definition")
			|| command.equalsIgnoreCase("Device Information ID")
			|| command.equalsIgnoreCase("Set Device Date And Time")
			|| command.equalsIgnoreCase("Set Device IP Address")
			|| command.equalsIgnoreCase("Set Device Password")) {
			
			LOG.info("Tools menu item selections.");
			OperationHandlerIfc toolsSelector = new ToolsOperationalHandler();
			toolsSelector.operationSelected(command, commandData);
		}
		else if (command.equalsIgnoreCase("Find Device Fields")) {
			// The first find builds the service once; later finds only reinitialize the existing
			// instance, which is shared statically across drivers.
			if (m_findMaker == null) {
				m_findMaker = new FindMaker();
				m_findMaker.buildService();
			}
			else {
				m_findMaker.initialize();
			}			
		} else if (command.equalsIgnoreCase("Help Device Fields")) {
			
			// This toggles context help and keeps the toolbar button and menu checkbox in step
			// with the new state.
			boolean contextHelpEnable = EngineUtilities.isContextHelpEnable();
			EngineUtilities.enableContextHelp(!contextHelpEnable);
			UIWindow mainWindow = EngineUtilities.getMainApplicationWindow();
			mainWindow.setSelectedToolBarItem("Help_Field",
					!contextHelpEnable);
			mainWindow.setPulldownCheckBoxMenuItemState(!contextHelpEnable,
					"Enable_Context_Help");
		} else if (command.equalsIgnoreCase("open logs directory")) {
			
			String logsPath = PathConstants.CSS_LOGS_CHAIN.toString();
			// On Windows XP the path goes to explorer.exe with backslashes; every other system
			// uses the Desktop API instead.
			if (OSInfo.getWindowsVersion() == OSInfo.WINDOWS_XP) {
				// Open explorer using Runtime.exec()
				openDirectoryUsingExplorer(logsPath.replace("/", "\\"));
			} else {
				try {
					// Use new Java 1.6 features
					if (Desktop.isDesktopSupported()) {
						LOG.info("Opening Logs Dir: attempting to get desktop object...");
						Desktop desktop = Desktop.getDesktop();
						if (null != desktop) {
							LOG.info("Opening Logs Dir: open dir: " + logsPath);
							desktop.browse(new File(logsPath).toURI());
						}
					} else
						LOG.error("isDesktopSupported() returned false");
				} catch (IOException e) {
					LOG.error("open() threw an IO Exception: ", e);
					PnmDialog.error(EngineUtilities.getMainApplicationWindow(), "Error opening CSS logs directory.\nWindows Explorer could not be opened.");
				} catch (Exception e) {
					LOG.error("Error while opening log directory in explorer: ", e);
					PnmDialog.error(EngineUtilities.getMainApplicationWindow(), "Error opening CSS logs directory.\nThe directory could not be accessed.");
				}
			}
		}
	}

	
	/**
	 * Sets the window parameters (size, location) from values in the window
	 * properties file.
	 */
	private static void setMainWindowProperties() {
		//D Read property values from window configuration properties file
		LOG.enter("setMainWindowProperties");
		final Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();

		// Get main CSS window handle
		UIWindow cssWindow = EngineUtilities.getMainApplicationWindow();

		// Read properties from window configuration properties file
		if (null != cssWindow) {
			String sFullscreen = c_windowPropertiesObject.getProperty(PROP_WINDOW_FULLSCREEN);
			String sWidth = c_windowPropertiesObject.getProperty(PROP_WINDOW_WIDTH);
			String sHeight = c_windowPropertiesObject.getProperty(PROP_WINDOW_HEIGHT);
			String sXpos = c_windowPropertiesObject.getProperty(PROP_WINDOW_XPOS);
			String sYpos = c_windowPropertiesObject.getProperty(PROP_WINDOW_YPOS);

			// Check if properties exist
			if ((null != sFullscreen) && (null != sWidth) && (null != sHeight) && (null != sXpos) && (null != sYpos)) {
				try {
					int width = Integer.parseInt(sWidth);
					int height = Integer.parseInt(sHeight);
					int xpos = Integer.parseInt(sXpos);
					int ypos = Integer.parseInt(sYpos);

					// Fullscreen is used when the flag is true, or when the saved size is larger
					// than the current screen, for example a 1920 wide window restored on a 1280
					// wide screen.
					if ((true == Boolean.valueOf(sFullscreen).booleanValue()) || (width > screenSize.width) || (height > screenSize.height)) {
						cssWindow.setExtendedState(Frame.MAXIMIZED_BOTH);
						cssWindow.validate();
					} else {
						// Check the window location, width, and height
						if ((xpos >= 0) && (ypos >= 0) && (xpos + width <= screenSize.width) && (ypos + height <= screenSize.height) && ((width >= 800) && (height >= 600))) {
							cssWindow.setSize(width, height);
							cssWindow.setLocation(xpos, ypos);
							cssWindow.validate();
						}
					}

				} catch (Exception e) {
					LOG.error("Exception while retrieving window properties.", e);
				}
			} else {
				LOG.error("Error while retrieving window properties. Fullscreen property: " + sFullscreen + " Width property: " + sWidth + " Height property: " + sHeight + " Xpos property: " + sXpos + " Ypos property: " + sYpos);
			}
		} else {
			LOG.error("Cannot set window properties. Window not found.");
		}

		LOG.exit("setMainWindowProperties");
	}

	
	/**
	 * Stores the main CSS window properties onto the window configuration properties file.
	 */
	private static void storeMainWindowPropertiesOnExit() {
		LOG.enter("storeMainWindowPropertiesOnExit");
		
		// Get main window
		UIWindow cssWindow = EngineUtilities.getMainApplicationWindow();
		
		// Get main CSS window handle
		if (null != cssWindow) {
			int width = cssWindow.getWidth();
			int height = cssWindow.getHeight();
			int xpos = cssWindow.getX();
			int ypos = cssWindow.getY();

			boolean fullscreen = false;
			// Only a window maximized in both directions counts as fullscreen; one maximized in a
			// single direction saves false.
			if (Frame.MAXIMIZED_BOTH == cssWindow.getExtendedState()) {
				fullscreen = true;
			}

			c_windowPropertiesObject.setProperty(PROP_WINDOW_FULLSCREEN, String.valueOf(fullscreen));
			c_windowPropertiesObject.setProperty(PROP_WINDOW_WIDTH, String.valueOf(width));
			c_windowPropertiesObject.setProperty(PROP_WINDOW_HEIGHT, String.valueOf(height));
			c_windowPropertiesObject.setProperty(PROP_WINDOW_XPOS, String.valueOf(xpos));
			c_windowPropertiesObject.setProperty(PROP_WINDOW_YPOS, String.valueOf(ypos));
			// The saved width and height are those of the current bounds, so when maximized they
			// hold the maximized size; on restore the fullscreen flag wins over them.
			CSSUtilities.savePropertiesFile(PathConstants.CSS_DATADIR_CHAIN.toString() + c_windowPropertyFile, c_windowPropertiesObject);
		} else {
			LOG.error("Cannot save main window property file. Window not found.");
		}
		
		LOG.exit("storeMainWindowPropertiesOnExit");
	}

	
	/**
	 * This method checks for any pending changes associated with the
	 * Centralized Remote Access Module.
	 * If there is any pending changes, the user would be given a warning popup
	 * for discarding the changes.
	 * 
	 * @return true if it is ok to discard the pending changes,
	 * 			false if it should not be discarded.
	 */
	private boolean discardRemoteAccessChanges() {
		
		LOG.enter("discardRemoteAccessChanges");
		
		boolean bRetCode = true;
		
		//If there is any cached changes pending,
		if(null != ToolsOperationalHandler.getRemoteAccessLoginBanner()) {
			if(true == ToolsOperationalHandler.getRemoteAccessLoginBanner().
					isRemoteAccessLoginBannerConfigurationChanged()) {
				
				int iDialogReply = JOptionPane.showOptionDialog(
						UIWindow.getPrimaryWindow(),
						Translator.defaultTranslate(0, "css_012.File.RemoteAccessNotSaved"),
						Translator.defaultTranslate(2, "question"),
						JOptionPane.YES_NO_OPTION,
						JOptionPane.QUESTION_MESSAGE, null, null, null);
				
				//If user responds with 'No'
				if(iDialogReply == JOptionPane.NO_OPTION) {
					//Do not discard the changes
					bRetCode = false;
				}
				
				//If user responds with 'Yes', 
				//save the changes on volatile jtree settings, via the ToolsOperational Handler of RA
				else if(iDialogReply == JOptionPane.YES_OPTION) {
					//set the CachedTreeToSave as SaveTree.
					//Do not store the changes on the disk.
					ToolsOperationalHandler.getRemoteAccessLoginBanner().StoreCurrentAsSave();
				}
			}
		}
		
		LOG.exit("discardRemoteAccessChanges", bRetCode);
			
		return bRetCode;
	}
	
 
	/**
	 * Read-write permission to CSS data folder.
	 * This method checks whether read-write permissions to the connection properties
	 * file in the CSS data folder are sufficient or the application should be stopped.
	 *   
	 * @return true if the file exists and can be read and written
	 */
	private static boolean isReadWriteAllowed() {
		String dataPath = PathConstants.CSS_DATADIR_CHAIN.toString() + "connection.properties";
		File file = new File(dataPath);
		// A missing file counts the same as an unreadable or unwritable one.
		if (file.exists()) {
			if (file.canRead() && file.canWrite()) {
				return true;
			}
		}
		return false;
	}
	
	private static final class CssDriverObserver implements Observer {
		
		/**
		 * This single instance is created only through init, so repeated calls never register the
		 * observer twice.
		 */
		private static CssDriverObserver c_CssDriverObserver = null;	
		
		private static final CssLogger LOG = CssLogger.getCssLogger(CssDriverObserver.class);
		
		private CssDriverObserver() {
			LOG.enter("CssDriverObserver");
			PnmZip.getZipProgressIndicatorObservable().addObserver(this);
			LogManager.getInstance().getLogManagerObservable().addObserver(this);
			LOG.exit("CssDriverObserver");
		}
		
		public static void init() {
			if(c_CssDriverObserver == null) {
				c_CssDriverObserver = new CssDriverObserver();
			}
		}

		@Override
		public void update(Observable observable, Object arg) {
			LOG.enter("update", new Object[]{observable, arg});
			// Both the "No_Zipping" and "ZipProgressIndicatorClosed" messages, in any letter case,
			// end the whole process with code 0; other arguments are ignored.
			if (arg instanceof String) {
				if (arg.toString().equalsIgnoreCase("No_Zipping")) {
					exitCss();			
				}
				else if(arg.toString().equalsIgnoreCase("ZipProgressIndicatorClosed")){
					exitCss();
				}
			}
			LOG.exit("update");
		}
		
		private void exitCss() {
			LOG.enter("exitCss");
			LOG.exit("exitCss");
			// The exit trace is logged before System.exit because nothing after this call runs.
			System.exit(0);
		}
	}
}
