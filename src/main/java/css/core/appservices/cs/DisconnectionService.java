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

/**
 * Service for safe disconnecting device from CSS.
 */
public class DisconnectionService implements CssConstants
{
    /** The CssLogger instance used to log any messages related to this class. */
    private static final CssLogger LOG = CssLogger.getCssLogger(DisconnectionService.class);
    
    /** The minimum time (in milliseconds) that the info popup should be displayed on Disconnect. */ 
    private static final long MINIMUM_TIME_FOR_INFO_SCREEN = 2000L; 
    
    // The singleton instance of this class.
    private static DisconnectionService c_oService = new DisconnectionService();
    
    // Is the service closing?
    private boolean m_bClosing = false;
    
    /**
    * Retrieve the instance of this Singelton class
    * @return     The DisconnectionService instance.
    */
    public static DisconnectionService getService()
    {
        LOG.enter("getService");
        LOG.exit("getService");
        return c_oService;
    }
    
    /**
    * Private constructor of Singelton class
    */
    private DisconnectionService()
    {
        LOG.enter("DisconnectionService");
        LOG.exit("DisconnectionService");
    }
    
    /**
     * Disconnect service initialization
     */
    public void initService()
    {
        LOG.enter("initService");
        createExitHook();
        disableDisconnectButton();
        disableDeviceInformationButton();
        LOG.exit("initService");
    }

    /**
     * Create CSS closing hook
     */    
    private void createExitHook()
    {
        LOG.enter("createExitHook");
        // pushFront places this hook ahead of those already registered, so the device is
        // disconnected before later exit work runs.
        ExitHookHandler.getInstance().pushFront( new ExitHookHandler.ExitCommand()
        {
            public void exit()
            {
                LOG.enter("exit");
                // Set before disconnecting so UI updates, info popups and the status bar are
                // skipped while the application shuts down.
                m_bClosing = true;
                disconnect(true, true);
                LOG.exit("exit");
            }
        } );
        LOG.exit("createExitHook");
    }
    
    /**
     * Disable disconnect button/menu item
     */
    public void disableDisconnectButton()
    {
        LOG.enter("disableDisconnectButton");
        if(false == m_bClosing)
        {
            UIWindow mainWindow = EngineUtilities.getMainApplicationWindow();
            if(null != mainWindow)
            {
                mainWindow.disableActionItem("Disconnect");
                mainWindow.disableToolBarItem("Disconnect");
            }
        }
        LOG.exit("disableDisconnectButton");
    }

    /**
     * Disable device information button/menu item
     */
    public void disableDeviceInformationButton()
    {
        LOG.enter("disableDeviceInformationButton");
        if (false == m_bClosing)
        {
            UIWindow mainWindow = EngineUtilities.getMainApplicationWindow();
            if (null != mainWindow)
            {
                mainWindow.disableActionItem("Device_Information_ID");
                mainWindow.disableToolBarItem("Device_Information_ID");
            }
        }
        LOG.exit("disableDeviceInformationButton");
    }
    
    /**
     * Enable disconnect button/menu item
     */
    public void enableDisconnectButton()
    {
        LOG.enter("enableDisconnectButton");
        if(false == m_bClosing)
        {
            UIWindow mainWindow = EngineUtilities.getMainApplicationWindow();
            if(null != mainWindow)
            {
                mainWindow.enableActionItem("Disconnect");
                mainWindow.enableToolBarItem("Disconnect");
            }
        }
        LOG.exit("enableDisconnectButton");
    }

    /**
     * Enable device information button/menu item
     */
    public void enableDeviceInformationButton()
    {
        LOG.enter("enableDeviceInformationButton");
        if(false == m_bClosing)
        {
            UIWindow mainWindow = EngineUtilities.getMainApplicationWindow();
            if(null != mainWindow)
            {
                mainWindow.enableActionItem("Device_Information_ID");
                mainWindow.enableToolBarItem("Device_Information_ID");
            }
        }
        LOG.exit("enableDeviceInformationButton");
    }
  
    /**
     * Disconnect connected device from CSS
     * @param in_bCloseDevice if <i>true</i> clear the SNMPv3 entries of an ethernet connection
     * @param in_bCloseScreens if <i>true</i> close service screens before disconnect
     */ 
    public synchronized void disconnect(boolean in_bCloseDevice, boolean in_bCloseScreens)
    {
        LOG.enter("disconnect", new Object[] {Boolean.valueOf(in_bCloseDevice), Boolean.valueOf(in_bCloseScreens)});
        disconnect(in_bCloseDevice, in_bCloseScreens, false);
        LOG.exit("disconnect");
    }
    
    /**
     * Disconnect connected device from CSS
     * @param in_bCloseDevice if <i>true</i> clear the SNMPv3 entries of an ethernet connection
     * @param in_bCloseScreens if <i>true</i> close service screens before disconnect
     * @param in_showInfoScreen if <i>true</i> display information screen during the disconnect operation
     */ 
    public synchronized void disconnect(boolean in_bCloseDevice, boolean in_bCloseScreens, boolean in_showInfoScreen)
    {
        LOG.enter("disconnect", new Object[] {Boolean.valueOf(in_bCloseDevice), Boolean.valueOf(in_bCloseScreens),
                Boolean.valueOf(in_showInfoScreen)});
        Snmpv3Utils.InformationScreenThread informationThread = null;
        long timeToWait = 0L;
        // The state and reset timeout are reset first, so the state reads as disconnected even if
        // a later step fails.
        ConnectionInfoObject.setConnectionState(0);
        ConnectionInfoObject.setResetTimeout(System.getProperty("css.resetwaittime", "180000"));
        
        // The popup thread is started before the slow close steps so the user sees it while they
        // run; it is never shown during application exit.
        if (false == m_bClosing && true == in_showInfoScreen)
        {
            String infoString = getInfoMessage();
            informationThread = new Snmpv3Utils.InformationScreenThread(
                    2, new InformationScreen(), infoString);
            informationThread.start();
            timeToWait = System.currentTimeMillis();
        }
        
        if(true == in_bCloseScreens)
        {
            closeServiceScreens();
        }
        closeConnection(in_bCloseDevice);
        disableDisconnectButton();
        disableDeviceInformationButton();
        if(false == m_bClosing)
        {
            UIWindow mainWindow = EngineUtilities.getMainApplicationWindow();
            // The state is already 0 here, so getConnectionString returns "" and the connection
            // prefix is cleared from the title.
            mainWindow.setTitlePrefix(ConnectionInfoObject.getConnectionString());
            mainWindow.setTitle(mainWindow.getWindowTitle());
        }
        // Without a popup there is nothing to keep open, so return at once.
        if (null == informationThread)
        {
            LOG.exit("disconnect");
            return;
        }
        // make sure that the Info Screen will be displayed for at least <MINIMUM_TIME_FOR_INFO_SCREEN> milliseconds
        timeToWait += MINIMUM_TIME_FOR_INFO_SCREEN - System.currentTimeMillis();
        if (timeToWait > 0)
        {
            try
            {
                // Object.wait releases this instance's monitor while waiting, so another
                // synchronized disconnect can enter in the meantime.
                wait(timeToWait);
            }
            catch (InterruptedException e)
            {
                LOG.error("disconnect - Exception caught when delaying info screen closure!", e);
            }
        }
        informationThread.closeInformationPopup();
        LOG.exit("disconnect");
    }
    
    /**
     * Returns the information screen message to be displayed for the current disconnect operation.
     * @return the message to be displayed, depending on the current connection type and address info
     */
    @SuppressWarnings("boxing")
    private String getInfoMessage()
    {
        LOG.enter("getInfoMessage");
        String resultString = null;
        StringBuffer buff = new StringBuffer("CSS is disconnecting");
        
        // displayed Disconnect message, based on connection type :
        String connectionType = ConnectionInfoObject.getConnectionType();
        // Constant-first equals tolerates a null connection type, which falls through to the
        // generic message.
        if ("serial".equals(connectionType))
        {
            buff.append(" from the device's serial port (local serial port: ");
            buff.append(ConnectionInfoObject.getPort());
            buff.append(").");
        }
        else if ("ethernet".equals(connectionType))
        {
            buff.append(" from the device with IP address ");
            buff.append(ConnectionInfoObject.getIpAddress());
            buff.append(".");
        }
        else
        {
            LOG.error("getInfoMessage - Cannot determine connection type. Falling back to default");
            buff.append("...");
        }
        resultString = buff.toString();
        LOG.exit("getInfoMessage", resultString);
        return resultString;
    }
    
    /**
     * Close service screens
     */
    private void closeServiceScreens()
    {
        LOG.enter("closeServiceScreens");
        // On exit only the current screen is closed through closeScreen; otherwise the screen
        // manager is shut down with shutDown.
        if(true == m_bClosing)
        {
            ScreenManagerProxy.closeScreen();
        } else
        {
            ScreenManagerProxy.shutDown();
        }
        LOG.exit("closeServiceScreens");
    }

    /**
     * The actual disconnection from the device (either through serial connection or ethernet connection)
     * @param in_bCloseDevice - if <i>true</i> clear the SNMPv3 entries of an ethernet connection
     */ 
    private void closeConnection(boolean in_bCloseDevice)
    {
        LOG.enter("closeConnection", new Object[] {Boolean.valueOf(in_bCloseDevice)});
        // Clearing the device type does not affect the connection type read on the next line.
        ConnectionInfoObject.setDeviceType("");
        String connectionType = ConnectionInfoObject.getConnectionType();
          
        InstanceLocker locker = InstanceLockerFactory.getLocker();
		
        if("serial".equals(connectionType))
		{
			closeSerialConnection();
			InstanceLocker.SerialConnectionInterpreter interpreter = new InstanceLocker.SerialConnectionInterpreter();
			
			// The locker factory may return null, so unlocking is optional.
			if (null != locker)
			{
				locker.unlockConnection(interpreter);
			}
		}
		else if("ethernet".equals(connectionType))
		{
			// The SNMPv3 entries are kept when the device is not closed, so a reconnect can reuse
			// them.
			if(true == in_bCloseDevice)
			{
                // Snmpv3 entries will be cleared on disconnect
                ConnectionInfoObject.setSnmpv3EngineEntry(null);
                // Takes effect only if this class is listed in ConnectionInfoObject's
                // classesAllowed, which it is.
                ConnectionInfoObject.setSnmpv3UsmUserEntry(null);
			}
			InstanceLocker.EthernetConnectionInterpreter interpreter = new InstanceLocker.EthernetConnectionInterpreter();
            
            if (null != locker)
			{
				locker.unlockConnection(interpreter);
			}
		}
		else
		{
		    LOG.error("closeConnection - Cannot determine connection type!");
		}
		
		if(false == m_bClosing)
		{
    		EngineUtilities.getMainApplicationWindow().getStatusBar().disableAllProtocols();
		}
		LOG.exit("closeConnection");
    }

    /**
     * Disconnect connected device from serial connection
     */
    private void closeSerialConnection()
    {
        LOG.enter("closeSerialConnection");
        ProtocolMultiplexer crcProtocolMultiplexer = null;
        try
        {	//this can be an interface that cannot be loaded in this context
            // A ClassCastException here leaves the service multiplexer null, so only the core
            // multiplexer is closed.
            crcProtocolMultiplexer = CSSUtilities.getServiceProtocolMultiplexer();
        }
        catch(ClassCastException e)
        {
            LOG.error("closeSerialConnection - ServiceProtocolMultiplexer is not loaded!", e);
        }
        ProtocolMultiplexer coreProtocolMultiplexer = ProtocolMultiplexer.getCoreProtocolMultiplexer();
        
        if(null != crcProtocolMultiplexer)
        {
            closeSerialConnection(crcProtocolMultiplexer);
        }
        if(null != coreProtocolMultiplexer)
        {
            closeSerialConnection(coreProtocolMultiplexer);
        }
        try
        {
            // Any failure, including a failed cast, is only logged so the disconnect can still
            // finish.
            SerialDeviceObject serialDevice = (SerialDeviceObject)DeviceInterfaceFactory.getConnectionObject("serial");
            serialDevice.setPortOpen(false);
        }
        catch(Exception e)
        {
            LOG.error("closeSerialConnection - "
                    + "Cannot close the serial connection properly. Problems with serial connectivity may occur now!", e);
        }
        LOG.exit("closeSerialConnection");
    }

    /**
     * Disconnect connected device from serial connection using given protocol multiplexer
     * @param protocolMultiplexer the used protocol multiplexer 
     */
    private void closeSerialConnection(ProtocolMultiplexer protocolMultiplexer)
    {
        LOG.enter("closeSerialConnection", new Object[] {protocolMultiplexer});
        DataObject previousResult = null;
        
        // query the serial port status
        DataObject requestVo = new DataObject();
        requestVo.setProtocolKey(21005);
        requestVo.setError(0);
        
        // Status query; if it fails, logout is skipped because there is no session to end.
        DataObject responseVo = protocolMultiplexer.process(requestVo);
        
        if(null == responseVo || 0 != responseVo.getError())
        {
            LOG.error("closeSerialConnection - Serial port not initiated!");
        }
        else
        {
            // log out of the serial session
            DataObject logOutVO = new DataObject();
            logOutVO.setProtocolKey(21049);
            logOutVO.setError(0);
            previousResult = protocolMultiplexer.process(logOutVO);
            
            if(null == previousResult || 0 != previousResult.getError())
            {
                LOG.error("closeSerialConnection - Error while logout serial session!");
            }
        }
        
        // close the serial port
        DataObject closePortVo = new DataObject();
        // The port is always closed, even when the status query or logout failed. No error code is
        // preset here, unlike the two requests above.
        closePortVo.setProtocolKey(21001);
        previousResult = protocolMultiplexer.process(closePortVo);
        if(null == previousResult || 0 != previousResult.getError())
        {
            LOG.error("closeSerialConnection - Cannot close serial port!");
        }
        LOG.exit("closeSerialConnection");
    }
}
