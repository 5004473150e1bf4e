package css.core.appservices.cs;

import css.core.appservices.cs.ci.SerialDeviceObject;
import css.core.deviceifcfactory.DeviceInterfaceFactory;
import css.core.service.DataObject;
import css.core.service.ProtocolMultiplexer;
import css.core.service.ScreenManagerProxy;
import css.core.util.CSSUtilities;
import css.core.util.CssConstants;
import css.core.util.CssLogger;
import css.core.util.InformationScreen;
import css.core.util.Snmpv3Utils;
import css.core.util.lock.InstanceLocker;
import css.core.util.lock.InstanceLockerFactory;

import pnm.ui.UIWindow;
import pnm.util.EngineUtilities;
import pnm.util.ExitHookHandler;

/*
 * Disconnection Service allows to disconnect a device and 
 * do other operations related to disconnection.
 * 
 * Startup sequence:
 * 
 * 1. getService()
 * 2. initService()
 */

public class DisconnectionService implements CssConstants {
	/** The logger */
	private static final CssLogger LOG = CssLogger.getCssLogger(DisconnectionService.class);
	
	/** Minimum time an info screen is showed before it is automatically closed */
	private static final long MINIMUM_TIME_FOR_INFO_SCREEN = 2000;
	
	/**
	 * Created eagerly when the class loads, so getService always returns this one instance and
	 * needs no locking.
	 */
	private static DisconnectionService c_oService = new DisconnectionService();
	
	/** Flag used to indicate the application is exiting */
	private boolean m_bClosing = false;
	
	/**
	 * Return the single instance of DisconnectionService 
	 * @return the single instance of Disconnection Service
	 */
	public static DisconnectionService getService() {
		LOG.enter("getService");
		
		LOG.exit("getService");
		return c_oService;
	}
	
	/**
	 * Constructor Disconnect Service is a singleton
	 */
	private DisconnectionService() {
		LOG.enter("DisconnectionService");
		
		LOG.exit("DisconnectionService");
	}
	
	/**
	 * Initializes the service
	 */
	public void initService() {
		LOG.enter("initService");
		
		createExitHook();

		disableDisconnectButton();
		disableDeviceInformationButton();
		
		LOG.exit("initService");
	}
	
	/**
	 * Creates and registers an exit hook to handle disconnection at the application
	 * exit.
	 */
	private void createExitHook() {
		LOG.enter("createExitHook");
		
		// On application exit this hook calls disconnect with state reset and screen closing.
		ExitHookHandler.getInstance().pushFront(new ExitHookHandler.ExitCommand() {
			public void exit() {
				LOG.enter("exit");
				
				// Set before disconnecting so that the exit path skips the info screen and all
				// button, title and status bar updates. It also closes screens with closeScreen
				// instead of shutDown.
				m_bClosing = true;
				disconnect(true, true);
				
				LOG.exit("exit");
			}
		});
		
		LOG.exit("createExitHook");
	}
	
	/**
	 * Disables the disconnection button from Main Application Window
	 */
	public void disableDisconnectButton() {
		LOG.enter("disableDisconnectButton");
		
		if(false == m_bClosing) {
			UIWindow oWindow = EngineUtilities.getMainApplicationWindow();
			if(null != oWindow) {
				oWindow.disableActionItem("Disconnect");
				oWindow.disableToolBarItem("Disconnect");
			}
		}
		
		LOG.exit("disableDisconnectButton");
	}
	
	/**
	 * Disables the device information button from Main Application Window
	 */
	public void disableDeviceInformationButton() {
		LOG.enter("disableDeviceInformationButton");
		
		if(false == m_bClosing) {
			UIWindow oWindow = EngineUtilities.getMainApplicationWindow();
			if(null != oWindow) {
				oWindow.disableActionItem("Device_Information_ID");
				oWindow.disableToolBarItem("Device_Information_ID");
			}
		}
		
		LOG.exit("disableDeviceInformationButton");
	}	
	
	/**
	 * Enables the disconnect button from Main Application Window
	 */
	public void enableDisconnectButton() {
		LOG.enter("enableDisconnectButton");
		
		if(false == m_bClosing) {
			UIWindow oWindow = EngineUtilities.getMainApplicationWindow();
			if(null != oWindow) {
				oWindow.enableActionItem("Disconnect");
				oWindow.enableToolBarItem("Disconnect");
			}
		}
		
		LOG.exit("enableDisconnectButton");
	}
	
	/**
	 * Enables the Device Information button from Main Application Window
	 */
	public void enableDeviceInformationButton() {
		LOG.enter("enableDeviceInformationButton");
		
		if(false == m_bClosing) {
			UIWindow oWindow = EngineUtilities.getMainApplicationWindow();
			if(null != oWindow) {
				oWindow.enableActionItem("Device_Information_ID");
				oWindow.enableToolBarItem("Device_Information_ID");
			}
		}
		
		LOG.exit("enableDeviceInformationButton");
	}
	
	/**
	 * Disconnects the current device.
	 * @param resetState whether the connection state info should be reset (a reset of the 
	 * SNMPv3 users is triggered if in Ethernet connection)
	 * @param closeScreens whether the screens, belonging to connected device, should be closed.
	 */
	public synchronized void disconnect(boolean resetState, boolean closeScreens) {
		LOG.enter("disconnect", new Object [] {Boolean.valueOf(resetState), Boolean.valueOf(closeScreens)});
		
		disconnect(resetState, closeScreens, false);
		
		LOG.exit("disconnect");
	}
	
	/**
	 * Disconnects the current device.
	 * @param resetState whether the connection state info should be reset (a reset of the 
	 * SNMPv3 users is triggered if in Ethernet connection)
	 * @param closeScreens whether the screens, belonging to connected device, should be closed.
	 * @param showInfo whether a information screen about connection closing should be displayed
	 */
	public synchronized void disconnect(boolean resetState, boolean closeScreens, boolean showInfo) {
		LOG.enter("disconnect", new Object [] {Boolean.valueOf(resetState), Boolean.valueOf(closeScreens), Boolean.valueOf(showInfo)});

		Snmpv3Utils.InformationScreenThread oInfoScreen = null;
		long ulStartTime = 0;
		
		// Connection state and reset timeout are updated first, even when the connection type
		// turns out to be unknown.
		ConnectionInfoObject.setConnectionState(0);
		// The property is read again on every disconnect and passed on as a string; without it the
		// value is "180000".
		ConnectionInfoObject.setResetTimeout(System.getProperty("css.resetwaittime", "180000"));
		
		if((false == m_bClosing) && (true == showInfo)) {
			String pText = getInfoMessage();
			oInfoScreen = new Snmpv3Utils.InformationScreenThread(2, new InformationScreen(), pText);
			
			oInfoScreen.start();
			
			// The start time is recorded only when the info screen is shown; otherwise it stays 0
			// and is never used.
			ulStartTime = System.currentTimeMillis();
		}
		
		if(true == closeScreens) {
			closeServiceScreens();
		}
		
		// The connection is closed before the buttons are disabled and the title is rebuilt from
		// the connection string.
		closeConnection(resetState);
		disableDisconnectButton();
		disableDeviceInformationButton();
		
		if(false == m_bClosing) {
			// Change the title prefix and the title of the main window.
			UIWindow oWindow = EngineUtilities.getMainApplicationWindow();
			oWindow.setTitlePrefix(ConnectionInfoObject.getConnectionString());
			oWindow.setTitle(oWindow.getWindowTitle());
		}
		
		if(null != oInfoScreen) {
			// The remaining display time is the minimum minus the time already spent
			// disconnecting. For example, after 500 ms the wait is 2000 - 500 = 1500 ms, and after
			// 2000 ms or more there is no wait.
			long wait = MINIMUM_TIME_FOR_INFO_SCREEN - System.currentTimeMillis() + ulStartTime;
			if(wait > 0) {
				try {
					// Object.wait releases this monitor during the delay, so another synchronized
					// disconnect call on this service can run meanwhile. An interrupt only ends
					// the delay early, and the popup is still closed.
					this.wait(wait);
				} catch (InterruptedException e) {
					LOG.error("disconnect - Exception caught when delaying info screen closure!", e);
				}
			}

			// The popup is closed only after the connection is closed and the minimum display time
			// has passed.
			oInfoScreen.closeInformationPopup();
		}
		
		LOG.exit("disconnect");
	}
	
	/**
	 * Returns the disconnection information message.
	 * @return the disconnection information message
	 */
	private String getInfoMessage() {
		LOG.enter("getInfoMessage");
		
		StringBuffer pMessage;
		String pConnectionType;
		String pReturn = null;
		
		pMessage = new StringBuffer("CSS is disconnecting");
		pConnectionType = ConnectionInfoObject.getConnectionType();
		
		// Any other connection type, null included, logs an error and yields the generic message
		// ending in "...".
		if("serial".equals(pConnectionType)) {
			pMessage.append(" from the device's serial port (local serial port: ");
			pMessage.append(ConnectionInfoObject.getPort());
			pMessage.append(").");
		} else if("ethernet".equals(pConnectionType)) {
			pMessage.append(" from the device with IP address ");
			pMessage.append(ConnectionInfoObject.getIpAddress());
			pMessage.append(".");
		} else {
			LOG.error("getInfoMessage - Cannot determine connection type. Falling back to default");
			pMessage.append("...");
		}
		
		pReturn = pMessage.toString();
		
		LOG.exit("getInfoMessage", pReturn);
		return pReturn;
	}
	
	/**
	 * Closes the connected device specific screens
	 */	
	private void closeServiceScreens() {
		LOG.enter("closeServiceScreens");
		
		// On application exit only closeScreen is called; a normal disconnect uses shutDown
		// instead.
		if(true == m_bClosing) {
			ScreenManagerProxy.closeScreen();
		} else {
			ScreenManagerProxy.shutDown();
		}
		
		LOG.exit("closeServiceScreens");
	}
	
	/**
	 * Closes the current device connection.
	 * @param resetState whether the CI object should be reset
	 */	
	private void closeConnection(boolean resetState) {
		LOG.enter("closeConnection", new Object[] {Boolean.valueOf(resetState)});
		
		String pConnectionType;
		InstanceLocker oInstanceLocker;
		
		// The device type is cleared for every connection type before the type-specific close.
		ConnectionInfoObject.setDeviceType("");
		pConnectionType = ConnectionInfoObject.getConnectionType();
		
		oInstanceLocker = InstanceLockerFactory.getLocker();
		
		if("serial".equals(pConnectionType)) {
			closeSerialConnection();
			InstanceLocker.SerialConnectionInterpreter oInterStrategy = new InstanceLocker.SerialConnectionInterpreter();
			// The unlock step is skipped when no locker is available.
			if(null != oInstanceLocker) {
				oInstanceLocker.unlockConnection(oInterStrategy);
			}
		} else if("ethernet".equals(pConnectionType)) {
			// SNMPv3 engine and user entries are dropped only for Ethernet when resetState is set;
			// a serial close ignores resetState.
			if(true == resetState) {
				ConnectionInfoObject.setSnmpv3EngineEntry(null);
				ConnectionInfoObject.setSnmpv3UsmUserEntry(null);
			}
			
			InstanceLocker.EthernetConnectionInterpreter oInterStrategy = new InstanceLocker.EthernetConnectionInterpreter();
			if(null != oInstanceLocker) {
				oInstanceLocker.unlockConnection(oInterStrategy);
			}
		} else {
			// With an unknown type nothing is closed or unlocked, but the status bar protocols are
			// still disabled below.
			LOG.error("closeConnection - Cannot determine connection type!");
		}
		
		if(false == m_bClosing) {
			UIWindow oWindow = EngineUtilities.getMainApplicationWindow();
			oWindow.getStatusBar().disableAllProtocols();
		}
		
		LOG.exit("closeConnection");
	}
	
	/**
	 * Closes serial connection.
	 */	
	private void closeSerialConnection() {
		LOG.enter("closeSerialConnection");
		
		ProtocolMultiplexer oProtocolMultiplexer = null;
		ProtocolMultiplexer oCoreMultiplexer;
		
		try {
			oProtocolMultiplexer = CSSUtilities.getServiceProtocolMultiplexer();
		} catch (ClassCastException e) {
			LOG.error("closeSerialConnection - ServiceProtocolMultiplexer is not loaded!", e);
		}
		
		oCoreMultiplexer = ProtocolMultiplexer.getCoreProtocolMultiplexer();
		
		if(null != oProtocolMultiplexer) {
			closeSerialConnection(oProtocolMultiplexer);
		}
		
		if(null != oCoreMultiplexer) {
			closeSerialConnection(oCoreMultiplexer);
		}
		
		// The port flag is cleared whatever the multiplexers answered. A failure here is only
		// logged, so disconnection continues.
		try {
			SerialDeviceObject oSerialCI = (SerialDeviceObject)DeviceInterfaceFactory.getConnectionObject("serial");
			
			oSerialCI.setPortOpen(false);
		} catch(Exception e) {
			LOG.error("closeSerialConnection - Cannot close the serial connection properly. Problems with serial connectivity may occur now!", e);
		}
		
		LOG.exit("closeSerialConnection");
	}
	
	/**
	 * Closes serial connection.
	 * @param oProtocolMultiplexer serial connection protocol multiplexer
	 */
	private void closeSerialConnection(ProtocolMultiplexer oProtocolMultiplexer) {
		LOG.enter("closeSerialConnection", new Object[] {oProtocolMultiplexer});
		
		DataObject oReturnData = null;
		DataObject oDataObject = null;
		
		// Does the connection seem to be alive?
		oDataObject = new DataObject();
		oDataObject.setProtocolKey(21005);
		oDataObject.setError(0);
		
		oReturnData = oProtocolMultiplexer.process(oDataObject);
		// Request 21049 is sent only when the probe 21005 succeeds; a null reply counts as a
		// failed probe.
		if((null != oReturnData) && (0 == oReturnData.getError())) {
			oDataObject = new DataObject();
			oDataObject.setProtocolKey(21049);
			oDataObject.setError(0);
			
			oReturnData = oProtocolMultiplexer.process(oDataObject);
			if((null == oReturnData) || (0 != oReturnData.getError())) {
				LOG.error("closeSerialConnection - Error while logout serial session!");
			}
		} else {
			LOG.error("closeSerialConnection - Serial port not initiated!");
		}
		
		// Request 21001 is always sent, even when the probe or the 21049 request failed.
		oDataObject = new DataObject();
		oDataObject.setProtocolKey(21001);
		
		oReturnData = oProtocolMultiplexer.process(oDataObject);
		if((null == oReturnData) || (0 != oReturnData.getError())) {
			LOG.error("closeSerialConnection - Cannot close serial port!");
		}

		LOG.exit("closeSerialConnection");
	}
}
