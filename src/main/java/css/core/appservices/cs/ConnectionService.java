package css.core.appservices.cs;

import css.core.appservices.cs.ci.ConnectionInterface;
import css.core.connection.ConnectionInfo;
import css.core.deviceifcfactory.DeviceInterfaceFactory;
import css.core.deviceifcfactory.DeviceInterfaceObject;
import css.core.deviceifcfactory.RecipeFileManager;
import css.core.operationhandlers.CssDefaultMenuHandler;
import css.core.protocol.ProtocolListener;
import css.core.protocol.ascii.SerialProtocolListener;
import css.core.protocol.ftp.FtpProtocolListener;
import css.core.screens.tools.ConnectionScreen;
import css.core.service.ProtocolMultiplexer;
import css.core.service.ScreenManagerProxy;
import css.core.util.CSSException;
import css.core.util.CSSUtilities;
import css.core.util.CssConstants;
import css.core.util.CssErrorCodes;
import css.core.util.CssLogger;
import css.core.util.Devices;
import css.core.util.InformationScreen;
import css.core.util.IpAddressValidater;
import css.core.util.Snmpv3PasswordPrompt;
import css.core.util.Snmpv3Utils;
import css.core.util.component.CssGlassPane;
import css.core.util.lock.InstanceLocker;
import css.core.util.lock.InstanceLockerFactory;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Toolkit;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

import javax.swing.JDialog;

import pnm.ui.PnmDialog;
import pnm.ui.UIStatusBar;
import pnm.ui.UIWindow;
import pnm.util.EngineUtilities;
import pnm.util.PnmSnmp;
import pnm.util.WorkingResourcesFactory;
import pnm.util.path.PathConstants;

public final class ConnectionService implements CssConstants, CssErrorCodes
{
    /* logger */
    private static final CssLogger LOG 
        = CssLogger.getCssLogger(ConnectionService.class);
    
    /** Property file name holding current user COM settings for serial and 
        ethernet connection */ 
    private static final String CONNECTION_PROPERTIES_FILE
        = WorkingResourcesFactory.getInstance().makeWorkingResource(
            PathConstants.CSS_DATADIR_CHAIN.toString() + "connection.properties",
            new WorkingResourcesFactory.OverwriteRestorer());

    private static final String UNABLE_TO_ESTABLISH_PHYSICAL_CONNECTION = "unable_to_establish_physical_connection";
    private static final int CONNECTION_INFO_SIZE = 6;
    private static final String CONNECTION_TYPE_DEFAULT_VALUE = "ethernet";
    private static final String DEVICE_TYPE_DEFAULT_VALUE = Devices.ATAC.getDevName();
    private static final String BAUD_RATE_DEFAULT_VALUE = "9600";
    private static final String PORT_DEFAULT_VALUE = "COM1";
    private static final String IP_ADDRESS_DEFAULT_VALUE = null;
    private static final String MOSCAD_MULTIPLIER_DEFAULT_VALUE = "1"; 
    private static final String OPERATION_IS_BEING_CANCELLED_PLEASE_WAIT
                                = "Operation is being cancelled. Please wait...";
    private static final String SNMPV3_IP_ADDRESS_PROPERTY = "snmpv3.ethernet.ip"; 
    private static final int IS_CONNECTION_LOCKED = 0;
    private static final int CHECK_PHYSICAL_CONNECTION_WITH_DEVICE = 1;
    private static final int CHECK_DEVICE_SNMP_VERSION = 2;
    private static final int SET_SNMPV3_CONNECTION_PARAMS = 3;
    private static final int SET_SNMPV3_SESSION_PARAMS = 4;
    private static final int SYNCHRONIZE_SNMPV3_TIME = 5;
    private static final int PROMPT_FOR_SNMPv3_CREDENTIALS = 6;
    private static final int VERIFY_DEVICE_TYPE = 7;
    
    /** Interface type which handles Ethernet Connections */
    public static final String INTERFACE_TYPE_ETHERNET = "EthernetConnectionInterface";
    /** Interface type which handles Serial Connections */
    public static final String INTERFACE_TYPE_SERIAL = "SerialConnectionInterface";

    private static ConnectionScreen m_ConnectionScreen = null;

    private static File file = new File(CONNECTION_PROPERTIES_FILE);
    private static Hashtable<?, ?> m_DevicesByConnection = new Hashtable<Object, Object>();

    /** hold current connection type */
    private static String m_connectionType = null;

    /** hold current device type */
    private static String m_deviceType = null;

    /** hold current serial port */
    private static String m_serialPort = null;

    /** hold current ip address */
    private static String m_ipAddress = null;

    /** current connection object */
    private static ConnectionInterface m_connectionIfc = null;

    /** connection screen window */
    private static JDialog m_window = null;

    /** connection properties */
    private static final Properties c_connectionProperty = new Properties();

    /** recipe file manager */
    private static RecipeFileManager m_recipeFileManager;
    
    /** latest DeviceInterfaceObject which represents serial connection */
    private static DeviceInterfaceObject m_oDeviceInterfaceObject = null;

    /** array with last successful connection information */
    private static Object[] m_lastSuccessfulConnectionInfo = null;

    /** USM user entry object with last successful SNMPv3 connection information */
    private static Object m_lastSuccessfulSnmpv3ConnectionInfo = null;

    /** USM user entry object with last successful MotoCSS connection information */
    private static Object m_lastSuccessfulMotoCssConnectionInfo = null;

    /** ProtocolListener corresponding to previous (serial) connection */
    private static ProtocolListener m_oStoredProtocolListener = null;
    
    /** indication that previously established MotoCSS connection should be closed */ 
    private static boolean closePreviousConnection = false;

    /** stored state to which engine must return after previously established MotoCSS connection is closed */
    private static int storedConnectionState = -1;
    
    /** synchronizes critical sections in ConnectionService */
    private static Object m_semaphore = new Object();
    
    /** this is the main connector instance which establishes the connection */  
    private static Connector m_connector = null;
    
    private static boolean m_bIsCancelSerialConnection = false;
    private static boolean m_bChangeConnectionIsStarted = false;

    // for displaying device status
    private static ProtocolListener m_ProtocolListener = null;

    private static boolean m_informationWindowWasShown = false;
    
    /**
     * Returns the protocol listener of the current connection.
     * 
     * @return returns a ProtocolListener
     */
    public static ProtocolListener getProtocolListener()
    {
        LOG.enter("getProtocolListener");
        LOG.exit("getProtocolListener", m_ProtocolListener);
        return m_ProtocolListener;
    }

    /**
     * Wrapper for the internal ConnectionScreen.
     * 
     * @return returns a ConnectionScreen
     */
    public static ConnectionScreen getConnectionScreen()
    {
        LOG.enter("getConnectionScreen");

        if (null == m_ConnectionScreen)
        {
            m_ConnectionScreen = new ConnectionScreen();
        }
        LOG.exit("getConnectionScreen");
        return m_ConnectionScreen;
    }

    /**
     * Requests the client to make a connection in order to perform read/write operation(s). If the connection succeeds, the method returns normally. If
     * requested a connection and available there is none, a dialog window will be displayed and the user will be requested to establish a new connection.
     * 
     * @throws CSSException When the connection attempt fails.
     */
    public static void connectForReadWrite() throws CSSException
    {
        LOG.enter("connectForReadWrite");
        
        if (false == requestConnectionType("ethernet"))
        {
            throw new CSSException(true, false, "not_connected");
        }
        
        Object[] connectionInfo = getConnectionInfoFromInfoObj();

        try
        {
            /* Get connection */
            m_connectionIfc = DeviceInterfaceFactory.getCurrentConnectionObject((String) connectionInfo[0]);
        }
        catch (CSSException ex)
        {
            LOG.warn("Cannot initialize m_connectioIfc!", ex);
        }

        // Only an IP address or host name is validated; if getCurrentConnectionObject throws,
        // m_connectionIfc keeps its earlier value and may still be null here.
        if (m_connectionIfc.checkPhysicalConnection() != -99)
        {
            if (m_connectionIfc.checkDeviceType() != 0)
            {
                throw new CSSException(true, "unable_to_verify_device_type_check_settings");
            }
        }
        else
        {
            throw new CSSException(true, "unable_to_establish_physical_connection_check_settings");
        }
        
        LOG.exit("connectForReadWrite");
    }

    /**
     * Requests the client to make connection for a specified connection type. If the client is already connected using the specified connection type the
     * method returns normally. Otherwise, the method requests the client to create a new connection with the given connection type.
     * 
     * @param requestedConnection - the requested connection type, "ethernet" or "serial"
     * @return a boolean value that indicates if a connection of the specified type has been made
     */
    public static boolean requestConnectionType(String requestedConnection)
    {
        LOG.enter("requestConnectionType", new Object[] { requestedConnection });

        boolean result = false;

        // Only "ethernet" and "serial" are accepted, matched case-sensitively; anything else
        // returns false without showing a dialog.
        if (requestedConnection == null || (false == requestedConnection.equals("ethernet") && false == requestedConnection.equals("serial")))
        {
            LOG.warn("Not requesting the connection for: " + requestedConnection);
        }
        else
        {
            // State 1 means connected. A dialog opens only when there is no connection or when the
            // type differs from the one requested.
            if (ConnectionInfoObject.getConnectionState() != 1
                || false == ConnectionInfoObject.getConnectionType().equals(requestedConnection))
            {
                changeConnection(requestedConnection);
            }

            // The result is checked again after the dialog because the user may have cancelled it
            // or connected with another type.
            result = (ConnectionInfoObject.getConnectionState() == 1 && ConnectionInfoObject.getConnectionType()
                                                                                          .equals(requestedConnection));
        }
        LOG.exit("requestConnectionType", Boolean.valueOf(result));
        return result;
    }

    /**
     * Switches the client to a new CONNECTION_TYPE.
     * 
     * @param switchTo The connection type which is to be changed.
     */
    public static void changeConnection(String switchTo)
    {
        LOG.enter("changeConnection", new Object[] { switchTo });

        // Only the first caller goes on; a call made while a change is running returns at once and
        // does not wait for it.
        synchronized (m_semaphore)
        {
            if (m_bChangeConnectionIsStarted)
            {
                // This early return skips LOG.exit.
                return;
            }

            m_bChangeConnectionIsStarted = true;
        }
        
        try
        {
            boolean toProceed = true;

            if (switchTo != null)
            {
                if (switchTo.equals("ethernet"))
                {
                    toProceed = PnmDialog.confirm(EngineUtilities.getMainApplicationWindow(), "ethernet_connection_is_required");
                }
                else if (switchTo.equals("serial"))
                {
                    toProceed = PnmDialog.confirm(EngineUtilities.getMainApplicationWindow(), "serial_connection_not_established");
                }
                else
                {
                    LOG.warn("Cannot resolve connetion type: " + switchTo);
                }
            }

            /* The if says "display the connection screen" */
            if (true == toProceed)
            {
                // The form is filled from the saved file rather than the live connection, so the
                // user sees the settings that were last stored.
                Object[] connectionInfo = getConnectionInfoFromFile();

                m_DevicesByConnection = DeviceInterfaceFactory.getDevicesByConnectionType();
                displayConnectionScreen(connectionInfo, switchTo);
            }
        }
        catch (Exception ex)
        {
            LOG.error("Exception occureed while changeConnection()", ex);
        }

        // The reset is outside the synchronized block and is not in a finally clause; it still
        // runs after an exception because the catch above handles every Exception.
        m_bChangeConnectionIsStarted = false;

        LOG.exit("changeConnection");
    }

    /**
     * Attempts to authenticate a new connection with the given connection information and assigns the given information to ConnectionInfoObject.
     * 
     * @param connectionType The type of the connection to be established - serial or ethernet.
     * @param deviceType The type of the device which is connected.
     * @param serialBaudRate The baud rate of the serial connection - 9600.
     * @param serialPort The port to connect to for a serial connection.
     * @param ipAddress The IP or host address of the device with which you want to establish a connection.
     * @throws CSSException Invalid connection parameters or configuration failure as well as connection validation verification failure.
     */
    public static void connect(String connectionType, String deviceType, String serialBaudRate, String serialPort, String ipAddress) throws CSSException
    {
        LOG.enter("connect", new Object[] { connectionType, deviceType, serialBaudRate, serialPort, ipAddress });

        Object[] connectionInfo = new Object[CONNECTION_INFO_SIZE];
        connectionInfo[0] = connectionType;
        connectionInfo[1] = deviceType;
        connectionInfo[2] = serialBaudRate;
        connectionInfo[3] = serialPort;
        connectionInfo[4] = ipAddress;
        // A direct connect always uses a MOSCAD multiplier of "1".
        connectionInfo[5] = "1";

        // verify the validity of connection information
        validateConnectionInformation(connectionType, deviceType, serialPort, serialBaudRate, ipAddress);
        
        try
        {
            /* Get connection */
            m_connectionIfc = DeviceInterfaceFactory.getConnectionObject((String) connectionInfo[0], (String) connectionInfo[1]);
        }
        catch (CSSException ex)
        {
            LOG.warn("Cannot initialize m_connectioIfc!", ex);
            throw new CSSException(true, ex.toString());
        }

        // store last connection data
        setConnectionInfoToInfoObj(connectionInfo);

        // The connection info object is updated before the physical check, so it keeps the new
        // values even if the check fails.
        if (m_connectionIfc.checkPhysicalConnection() != -99)
        {
            if (m_connectionIfc.checkDeviceType() != 0)
            {
                throw new CSSException(true, "unable_to_verify_device_type");
            }
            else
            {
                // initialize all the interface objects for the specific device family.
                try
                {
                    DeviceInterfaceFactory.initializeInterfaceObjects((String) connectionInfo[1], (String) connectionInfo[0]);
                }
                catch (CSSException ex)
                {
                    LOG.warn("Cannot initialize m_connectioIfc!", ex);
                    throw new CSSException(true, ex.toString());
                }
            }
        }
        else
        {
            throw new CSSException(true, "unable_to_establish_physical_connection");
        }
        LOG.exit("connect");
    }
    
    /**
     * Set information of connection to member object, ConnectionInfoObject.
     * @param connectionInfo Object [] information of connection
     */
    public static void setConnectionInfoToInfoObj(Object[] connectionInfo)
    {
        LOG.enter("setConnectionInfoToInfoObj", new Object[] { connectionInfo });
        
        // Every entry except the IP address must be non-null, because toString() is called on
        // it; the default IP address is null, so it is passed on as null.
        ConnectionInfoObject.setConnectionType(connectionInfo[0].toString());
        ConnectionInfoObject.setDeviceType(connectionInfo[1].toString());
        ConnectionInfoObject.setBaudRate(connectionInfo[2].toString());
        ConnectionInfoObject.setPort(connectionInfo[3].toString());
        ConnectionInfoObject.setIpAddress(null == connectionInfo[4] ? null : connectionInfo[4].toString());
        ConnectionInfoObject.setMoscadMultiplier(connectionInfo[5].toString());
        
        LOG.exit("setConnectionInfoToInfoObj");
    }
    
    /**
     * Displays connection screen with connection information set to screen.
     * @param connectionInfo Object[] which the information of connection set to screen
     * @param connectionType String current connection type
     */
    private static void displayConnectionScreen(Object[] connectionInfo, String connectionType)
    {
        LOG.enter("displayConnectionScreen", new Object[] { connectionInfo, connectionType });
        
        getConnectionScreen().setConnectionInfoOnGUI(connectionInfo);
        /* Backup last successful connection information */
        m_lastSuccessfulConnectionInfo = getConnectionInfoFromFile();

        /* Backup last successful SNMPv3 connection information */
        m_lastSuccessfulSnmpv3ConnectionInfo = storeSnmpv3ConnectionInfo(true);
        
        /* Display the window with the connection information */
        m_window = new JDialog(EngineUtilities.getMainApplicationWindow(), "Connection Configuration", true); 
        m_window.pack();
        m_window.setSize(430, 445);
        m_window.setResizable(false);
        
        /* Find out where to put the dialog - center of the screen */
        int xpos = Toolkit.getDefaultToolkit().getScreenSize().width;
        int ypos = Toolkit.getDefaultToolkit().getScreenSize().height;
        // This centres the dialog: on a 1920x1080 screen a 430x445 window lands at (745, 317).
        m_window.setLocation(xpos / 2 - m_window.getSize().width / 2, ypos / 2 - m_window.getSize().height / 2);

        CssGlassPane glassPane = new CssGlassPane(m_window);
        m_window.setGlassPane(glassPane);
        
        getConnectionScreen().displayConnectionScreen(m_window, getConnectionScreen());
        m_window.getContentPane().add(getConnectionScreen(), BorderLayout.CENTER);

        /* Display generic connector and show the window */
        setConnector(new GenericConnector());
        getConnectionScreen().setSelectedConnection(connectionType);
        // The dialog is modal, so this call blocks until the window is hidden.
        m_window.setVisible(true);
        
        LOG.exit("displayConnectionScreen");
    }
    
    /**
     * Get information of current connection from member object, ConnectionInfoObject
     * @return Object[] which the information of current connection
     */
    private static Object[] getConnectionInfoFromInfoObj()
    {
        LOG.enter("getConnectionInfoFromInfoObj");
        
        Object[] connectionInfo = new Object[CONNECTION_INFO_SIZE];

        connectionInfo[0] = ConnectionInfoObject.getConnectionType();
        connectionInfo[1] = ConnectionInfoObject.getDeviceType();
        connectionInfo[2] = ConnectionInfoObject.getBaudRate();
        connectionInfo[3] = ConnectionInfoObject.getPort();
        connectionInfo[4] = ConnectionInfoObject.getIpAddress();
        connectionInfo[5] = ConnectionInfoObject.getMoscadMultiplier();                
        
        LOG.exit("getConnectionInfoFromInfoObj", connectionInfo);
        return connectionInfo;
    }

    /**
     * Returns SNMPv3 USM User Entry object if an SNMPv3 connection has been established.
     * It also temporarily stores successful SNMPv3 connection info and if the caller indicated that 
     * actual DeviceInterfaceObject is to be stored (for example when using MotoCSS on serial),
     * it also stores that information.
     * @param storeDeviceInterface is TRUE if DeviceInterfaceObject associated with a serial 
     * (transport level protocol, for example PDU) is to be temporarily stored.
     * @return SNMPv3 USM User Entry object
     */
    private static Object storeSnmpv3ConnectionInfo(boolean storeDeviceInterface)
    {
        LOG.enter("storeSnmpv3ConnectionInfo", new Object[] { Boolean.valueOf(storeDeviceInterface) });

        Object result = null;

        /* Backup last successful connection information */
        storedConnectionState = ConnectionInfoObject.getConnectionState();
        
        /* store DeviceInterfaceObject presenting serial connection if on-going connection is running */
        if (1 == storedConnectionState && true == storeDeviceInterface)
        {
            m_oDeviceInterfaceObject = DeviceInterfaceFactory.getDeviceInterfaceObject();
            m_oStoredProtocolListener = m_ProtocolListener; 
        }
        if (ConnectionInfoObject.getSnmpv3EngineEntry() != null
            && ConnectionInfoObject.getSnmpv3UsmUserEntry() != null)
        {
            result = ConnectionInfoObject.getSnmpv3UsmUserEntry();
        }

        LOG.exit("storeSnmpv3ConnectionInfo", result);
        return result;
    }
    
    /**
     * Restores connection info during SNMPv3 authanticated connection
     * establishment in case of an error.
     */
    public static void restoreSnmpv3ConnectionInfo()
    {
        LOG.enter("restoreSnmpv3ConnectionInfo");
        DisconnectionService disconnectionService = DisconnectionService.getService();
        InstanceLocker.StringEthernetInterpreter prevInterpreter
            = new InstanceLocker.StringEthernetInterpreter(ConnectionInfoObject.getIpAddress()); 

        /* Restore last successful connection parameters */
        setConnectionInfoToInfoObj(m_lastSuccessfulConnectionInfo);

        InstanceLocker.StringEthernetInterpreter newInterpreter
            = new InstanceLocker.StringEthernetInterpreter(ConnectionInfoObject.getIpAddress());
        String connectionStringPrev = prevInterpreter.getCommonConnectionString();
        // The old connection's lock is released only when its connection string differs, ignoring
        // case, from the one being restored, so the same target keeps its lock.
        if (null != connectionStringPrev
            && !connectionStringPrev.equalsIgnoreCase(newInterpreter.getCommonConnectionString()))
        {
            InstanceLocker locker = InstanceLockerFactory.getLocker();
            if (null != locker)
            {
                locker.unlockConnection(prevInterpreter);
            }
        }

        /* Gray out all entries in dynamic menu */
        EngineUtilities.getMainApplicationWindow().getStatusBar().disableAllProtocols();

        // A restore that was flagged by shouldRestoreMotoCSSPreviousConnection drops the saved
        // SNMPv3 entry and disconnects instead of reviving the old session.
        if (true == closePreviousConnection)
        {
            /* Close previous connection */
            closePreviousConnection = false;
            storedConnectionState = 0;
            m_lastSuccessfulSnmpv3ConnectionInfo = null;
            disconnectionService.disconnect(true, true);
        }

        // storedConnectionState is the state saved by storeSnmpv3ConnectionInfo, or 0 when the
        // previous connection was closed just above.
        if (storedConnectionState == 1)
        {
            /* restore DeviceInterfaceObject corresponding to previously established (serial) connection */
            DeviceInterfaceFactory.setDeviceInterfaceObject(m_oDeviceInterfaceObject);
            m_ProtocolListener = m_oStoredProtocolListener;
            
            /* Enable disconnect button */
            disconnectionService.enableDisconnectButton();
            
            String deviceType = m_connectionIfc.getDeviceType();
            if(null != deviceType 
                    && (Devices.isConvBrApplication(deviceType) || Devices.isIsrApplication(deviceType)
                    || Devices.isHpdBrApplication(deviceType) || Devices.isMsBrApplication(deviceType))) 
            {
                disconnectionService.enableDeviceInformationButton();
            }
            else
            {
                disconnectionService.disableDeviceInformationButton();
            }
        }

        /* Restore last successful connection state */
        ConnectionInfoObject.setConnectionState(storedConnectionState);
        
        if (m_lastSuccessfulSnmpv3ConnectionInfo != null)
        {
            /* acquire new SNMPv3 Engine Entry */
            ConnectionInfoObject.setSnmpv3EngineEntry(PnmSnmp.snmpv3GetEngineIdFromUsmUserEntry(m_lastSuccessfulSnmpv3ConnectionInfo));
            
            /* restore lastSuccessfulSnmpv3ConnectionInfo */
            ConnectionInfoObject.setSnmpv3UsmUserEntry(m_lastSuccessfulSnmpv3ConnectionInfo);
            m_lastSuccessfulSnmpv3ConnectionInfo = null;

            if (ConnectionInfoObject.getSnmpv3UsmUserEntry() == null
                || ConnectionInfoObject.getSnmpv3EngineEntry() == null 
                || !PnmSnmp.snmpv3SetSessionProtocolOptions(ConnectionInfoObject.getIpAddress())
                || !PnmSnmp.addUSMUserEntry(ConnectionInfoObject.getSnmpv3UsmUserEntry()))
            {
                /* This should not happen but if it does, force disconnection since PnmSnmp,
                   ConnectionInfoObject are in inconsistent state and user is given no feedback */
                disconnectionService.disconnect(true, true);
            }
        }
        else
        {
            /* nullify unneeded SNMPv3 info if code path is used for restoring
               previously established serial connection and MotoCSS USM UserEntry was not changed */
            ConnectionInfoObject.setSnmpv3EngineEntry(null);
            ConnectionInfoObject.setSnmpv3UsmUserEntry(null);
        }

        updateStatusBarLabels();

        UIWindow mainWindow = EngineUtilities.getMainApplicationWindow();
        mainWindow.setTitlePrefix(ConnectionInfoObject.getConnectionString());
        mainWindow.setTitle(mainWindow.getWindowTitle());

        LOG.exit("restoreSnmpv3ConnectionInfo");
    }
    
    /**
     * Gets connection information stored on a file within the Css install directory.
     * 
     * @return an {@link java.lang.Object Object}[] - an array which contains the proper information - based on the type of connection
     */
    private static Object[] getConnectionInfoFromFile()
    {
        LOG.enter("getConnectionInfoFromFile");
        Object[] connectionInfo = new Object[CONNECTION_INFO_SIZE];
        Object[] result = null;

        FileInputStream is = null;
        if (file.exists())
        {
            try
            {
                is = new FileInputStream(file);

                /* Load the information from the file. */
                c_connectionProperty.load(is);

                connectionInfo[0] = c_connectionProperty.getProperty("connectionType");
                connectionInfo[1] = c_connectionProperty.getProperty("deviceType");
                connectionInfo[2] = c_connectionProperty.getProperty("serial.baudRate");
                connectionInfo[3] = c_connectionProperty.getProperty("serial.port");
                connectionInfo[4] = c_connectionProperty.getProperty("ethernet.ip");
                connectionInfo[5] = c_connectionProperty.getProperty("moscad.multiplier");
                
                /*  default connection parameter values */
                result = defaultEmptyConnectionInfoValues(connectionInfo);

                /* Initialize the class variables to the information just read from file */
                m_connectionType = (String)result[0];
                m_deviceType = (String)result[1];
                m_serialPort = (String)result[3];
                m_ipAddress = (String)result[4];
            }
            catch (IOException ioe)
            {
                LOG.error("IO Exception occureed while getConnectionInfoFromFile()", ioe);
                PnmDialog.info(m_window, "unable_to_get_data_from_properties_file");
                result = setConnectionInfoToDefault();
            }
            catch (Exception ex)
            {
                LOG.error("Exception occureed while getConnectionInfoFromFile()", ex);
                PnmDialog.info(m_window, "unable_to_get_data_from_properties_file");
                result = setConnectionInfoToDefault();
            }
        }
        else
        {
            LOG.error("Cannot find properties file: " + CONNECTION_PROPERTIES_FILE);
            PnmDialog.info(m_window, "unable_to_find_properties_file");
            result = setConnectionInfoToDefault();
        }

        // The stream is closed here rather than in a finally block; an exception is caught before
        // reaching this point, so the close still runs.
        if (is != null)
        {
            try
            {
                is.close();
            }
            catch (IOException ioe)
            {
                LOG.error("Cannot close file", ioe);
            }
        }

        LOG.exit("getConnectionInfoFromFile", result);
        return result;
    }

    /**
     * Replaces given connection parameter values which are null with default
     * values.<br>
     * @param connectionParameters array containing current connection
     * parameter values
     * @return params connection parameter values with defaults filled in
     */
    private static Object[] defaultEmptyConnectionInfoValues(Object[] connectionParameters)
    {
        Object[] params = new Object[CONNECTION_INFO_SIZE];
        boolean isParametersDefaulted = false;

        /* check all parameters for null value and if True
           replace with a default value */
        for (int i = 0; i < CONNECTION_INFO_SIZE; i++)
        {
            if (null == connectionParameters[i])
            {
                /* connection parameter is null so it will be defaulted */
                isParametersDefaulted = true;
                switch (i)
                {
                case 0:
                    /* default for connection type is ethernet */
                    params[i] = CONNECTION_TYPE_DEFAULT_VALUE;
                    break;
                case 1:
                    /* default for device type is ATAC */
                    params[i] = DEVICE_TYPE_DEFAULT_VALUE;
                    break;
                case 2:
                    /* default baud rate is 9600 */
                    params[i] = BAUD_RATE_DEFAULT_VALUE;
                    break;
                case 3:
                    /* default serial port is COM1 */
                    params[i] = PORT_DEFAULT_VALUE;
                    break;
                case 4:
                    /* default IP address is null */
                    params[i] = IP_ADDRESS_DEFAULT_VALUE;
                    break;
                case 5:
                    /* default MOSCAD multiplier is 1 */
                    params[i] = MOSCAD_MULTIPLIER_DEFAULT_VALUE;
                    break;
                default:
                    break;
                }
            }
            else
            {
                params[i] = connectionParameters[i];
            }
        }
        
        if (isParametersDefaulted)
        {
            /* log error */
            LOG.error("Connection params have null values. Reset to defaults.");
            
            /* warn user only once per CSS runtime */
            if (false == m_informationWindowWasShown)
            {
                PnmDialog.info(m_window, "connection_screen_parameters_are_missing");
                m_informationWindowWasShown = true;
            }            
        }
        return params;
    }
    
    /**
     * Stores IP address for SNMPv3 ethernet MotoCSS connection.
     * @param ipAddress that will be stored for SNMPv3 ethernet MotoCSS connection
     */
    private static void setSnmpv3ConnectionIpAddressToFile(String ipAddress)
    {
        LOG.enter("setSnmpv3ConnectionIpAddressToFile", new Object[] { ipAddress });
        FileOutputStream os = null;

        try
        {
            c_connectionProperty.setProperty(SNMPV3_IP_ADDRESS_PROPERTY, ipAddress);
            // The whole shared property set is rewritten, so connection keys loaded earlier are
            // saved again together with the SNMPv3 address.
            os = new FileOutputStream(file);
            c_connectionProperty.store(os, "Connection Screen Info");
        }
        catch (IOException ioe)
        {
            LOG.error("Cannot write to file in setSnmpv3ConnectionIpAddressToFile", ioe);
        }
        catch (Exception ex)
        {
            LOG.error("Unexpected condition in setSnmpv3ConnectionIpAddressToFile", ex);
        }
        
        if (os != null)
        {
            try
            {
                os.close();
            }
            catch (IOException ioe)
            {
                LOG.error("Cannot close file in setSnmpv3ConnectionIpAddressToFile", ioe);
            }
        }
        
        LOG.exit("setSnmpv3ConnectionIpAddressToFile");
    }
    
    /**
     * Gets stored IP address for last SNMPv3 ethernet MotoCSS connection.
     * @return IP address for last SNMPv3 ethernet MotoCSS connection
     */
    public static String getSnmpv3ConnectionIpAddressFromFile()
    {
        String result = null;
        FileInputStream is = null;
        LOG.enter("getSnmpv3ConnectionIpAddressFromFile");

        if (file.exists())
        {
            try
            {
                is = new FileInputStream(file);

                /* Load the information from the file. */
                c_connectionProperty.load(is);
                result = c_connectionProperty.getProperty(SNMPV3_IP_ADDRESS_PROPERTY);
            }
            catch (IOException ioe)
            {
                LOG.error("Cannot read connection properties file in getSnmpv3ConnectionIpAddressToFile()", ioe);
            }
            catch (Exception ex)
            {
                LOG.error("Unexpected condition in getSnmpv3ConnectionIpAddressToFile()", ex);
            }
        }
        else
        {
            LOG.error("Cannot find file in getSnmpv3ConnectionIpAddressToFile(): " + CONNECTION_PROPERTIES_FILE);
        }
        
        if (is != null)
        {
            try
            {
                is.close();
            }
            catch (IOException ioe)
            {
                LOG.error("Cannot close file in getSnmpv3ConnectionIpAddressToFile()", ioe);
            }
        }
        
        LOG.exit("getSnmpv3ConnectionIpAddressFromFile", result);
        
        return result;
    }
    
    /**
     * Sets connection information on a new connection to a file within the engine's install directory.
     * 
     * @param connectionInfo The object which contains the information that you want to set to a file.
     */
    private static void setConnectionInfoToFile(Object[] connectionInfo)
    {
        LOG.enter("setConnectionInfoToFile", new Object[] { connectionInfo });
        FileOutputStream os = null;
        Object[] params = new Object[CONNECTION_INFO_SIZE];

        /* Input data is not validated, for some input data .toString() may raise Exceptions */
        params = connectionInfo;

        try
        {
            c_connectionProperty.setProperty("connectionType", params[0].toString());
            c_connectionProperty.setProperty("deviceType", params[1].toString());
            c_connectionProperty.setProperty("serial.baudRate", params[2].toString());
            c_connectionProperty.setProperty("serial.port", params[3].toString());
            c_connectionProperty.setProperty("ethernet.ip", params[4].toString());
            c_connectionProperty.setProperty("moscad.multiplier", params[5].toString());                       
            
            os = new FileOutputStream(file);
            c_connectionProperty.store(os, "Connection Screen Info");
        }
        catch (IOException ioe)
        {
            LOG.error("Unable write to file in setConnectionInfoToFile()", ioe);
            PnmDialog.info(m_window, "unable_to_save_data_to_properties_file");
        }
        catch (Exception ex)
        {
            LOG.error("Unexpected exception in setConnectionInfoToFile()", ex);
            PnmDialog.info(m_window, "unable_to_save_data_to_properties_file");
        }
        if (os != null)
        {
            try
            {
                os.close();
            }
            catch (IOException ioe)
            {
                LOG.error("Cannot close file", ioe);
            }
        }
        LOG.exit("setConnectionInfoToFile");
    }

    /**
     * Verifies that the user selected device type matches the one we connect to based on the CSS recipe files. This method is used before trying to log in
     * to the device. Based on the result we decide if the connection credentials are needed or not.
     * 
     * @param readDeviceType
     *            the device type read from the device or an empty string if the device hasn't been read yet.
     * @param interfaceType
     *            the current interface type: ethernet or serial.
     * @return true if the device types match, false otherwise.
     */
    public static boolean verifyDeviceType(String readDeviceType, final String interfaceType)
    {
        LOG.enter("verifyDeviceType", new Object[] { readDeviceType, interfaceType });

        boolean isCurrentDeviceValid = false;

        try
        {
            m_recipeFileManager = new RecipeFileManager();
            Vector<?> myDevices = (Vector<?>) m_recipeFileManager.getDevicesByConnectionType().get(getConnectionType());

            boolean isInterfaceTypeEthernet = INTERFACE_TYPE_ETHERNET.equals(interfaceType);
            boolean is3600Css = ConnectionScreen.is3600OnlyCSS();

            // A null list for the connection type leaves the result false.
            for (int i = 0; null != myDevices && i < myDevices.size(); i++)
            {
                String device = myDevices.get(i).toString();
                
                // if 3600 only CSS and interface is ethernet then only 3600 devices are allowed
                if (false == is3600Css || false == isInterfaceTypeEthernet || device.contains("3600"))
                {
                    Vector<?> extraParams = m_recipeFileManager.getExtraParams(device, interfaceType);
                    
                    for (int j = 0; j < extraParams.size(); j++)
                    {
                        // This is a prefix match: a read type "ABC-12" matches the extra parameter
                        // "ABC". An empty readDeviceType matches only an empty parameter.
                        if (readDeviceType.startsWith(extraParams.get(j).toString()))
                        {
                            isCurrentDeviceValid = true;
                            break;
                        }
                        else
                        {
                            isCurrentDeviceValid = false;
                            continue;
                        }
                    }
                    if(isCurrentDeviceValid == true)
                    {
                        // The first matching device becomes the current device type.
                        ConnectionInfoObject.setDeviceType(device);
                        break;
                    }
                }
            }
        }
        catch (CSSException ex)
        {
            LOG.warn("Cannot verify device type", ex);
        }

        LOG.exit("verifyDeviceType", Boolean.valueOf(isCurrentDeviceValid));
        return isCurrentDeviceValid;
    }

    /**
     * Loads connection parameters from the screen and tries to make a connection to a particular device. Since this method relies on the results returned
     * by the Connector, connection is established asynchronously and the client's GUI is not blocked.
     */
    public static void connectBtnActionPerformed()
    {
        LOG.enter("connectBtnActionPerformed");
        
        Object[] connectionInfo = null;
        
        /* referenced protocol multiplexer does not exist yet */
        if (null == ProtocolMultiplexer.getCoreProtocolMultiplexer())
        {
            PnmDialog.error(m_window, "Initialization of the SNMP protocol has not been finished.\nPlease wait a few seconds and retry the operation.");
            getConnectionScreen().resetScreenComponents();
            return;
        }
        try 
        {
            /* Semaphore synchronizes multithreaded access to critical section */
            synchronized(m_semaphore)
            {
                connectionInfo = getConnectionScreen().getConnectionInfoFromGUI();      
                // The connection object and listener are chosen by the GUI type; any type other
                // than ethernet or serial keeps the previous listener.
                m_connectionIfc = DeviceInterfaceFactory.getConnectionObject((String) connectionInfo[0]);
                
                if( ((String) connectionInfo[0]).equalsIgnoreCase("ethernet") )
                {
                    m_ProtocolListener = new FtpProtocolListener();
                }            
                else if( ((String) connectionInfo[0]).equalsIgnoreCase("serial") )
                {
                    m_ProtocolListener = new SerialProtocolListener(); 
                } 
                /* set information of connection */
                setConnectionInfoToInfoObj(connectionInfo);

                /* Set corresponding cursor on main window */
                m_window.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                
                /* Attempt to connect */
                m_connector.start();
            }

        }
        catch (Exception ex) 
        {
            LOG.warn("Unexpectect exception while trying to connect", ex);
            if (m_connector != null)
            {
                m_connector.cancel();
            }
            PnmDialog.error(m_window, "unable_to_establish_connection");
            getConnectionScreen().resetScreenComponents();
        }
        LOG.exit("connectBtnActionPerformed");
    }
    
    /**
     * Determines whether we have a different connection given by the connection parameters entered by the client in the Connection Screen and
     * {@code connectionInfo} passed to this method
     * 
     * @param connectionInfo the connection defined by the client in the Connection Screen
     * @param connectionInfoFromInfoObj the latest connection previously defined by the client
     * @return {@code true} if connections are different, {@code false} if they are same
     */
    public static boolean checkIfConnectionChanged(Object[] connectionInfo, Object[] connectionInfoFromInfoObj)
    {
        LOG.enter("checkIfConnectionChanged", new Object[] { connectionInfo, connectionInfoFromInfoObj });

        String connectionType = null;
        String connectionTypeFromInfoObj = null;
        String ipAddress = null;
        String ipAddressFromInfoObj = null;
        boolean result = true;

        try
        {
            connectionType = (String) connectionInfo[0];
            connectionTypeFromInfoObj = (String) connectionInfoFromInfoObj[0];
            ipAddress = (String) connectionInfo[4];
            ipAddressFromInfoObj = (String) connectionInfoFromInfoObj[4];            
            
            // Only the type and IP address are compared, the IP address ignoring case; a null IP
            // address falls to the catch and counts as changed.
            if (false == connectionType.equalsIgnoreCase(connectionTypeFromInfoObj))
            {
                return true;
            }
            if(ipAddress.equalsIgnoreCase(ipAddressFromInfoObj))
            {
                return false;
            }
            else
            {
                return true;
            }
        }
        catch (Exception ex)
        {
            LOG.warn("Unexpected exception while checking for connection change", ex);
        }
        
        LOG.exit("checkIfConnectionChanged", Boolean.valueOf(result));
        return result;
    }

    /**
     * Processes cancellation of the connection action, while it is being attempted. If the connection thread is alive, the method cancels the connection.
     * If the connection already established, the method just closes the connection screen without affecting the current status of the connection. The
     * method marks the end of a connection thread cycle. The thread itself will only be discarded once garbage collected.
     * 
     * @param window current connection screen window
     */
    public static void cancelBtnActionPerformed(JDialog window)
    {
        LOG.enter("cancelBtnActionPerformed", new Object[] { window });

        /* If the thread has been started already */
        if (m_connector != null)
        {
            /* Cancel it if it's still running */
            if (m_connector.isAlive())
            {
                m_connector.cancel();
            }
            m_connector.closeWindow();
            setConnector(null);
        }
        else
        {
            /* Close the window if the original window had been displayed */
            if (null != window)
            {
                window.setVisible(false);
            }
            else
            {
                LOG.error("Cannot cancel! Both m_connector and g_window are null!");
            }
        }
        LOG.exit("cancelBtnActionPerformed");
    }

    /**
     * Gets the list of device types tied to a particular connection type.
     * 
     * @param connectionName the name of the connection type
     * @return an array containing the device types for the given connection type
     */
    public static String[] deviceTableToDeviceList(String connectionName)
    {
        LOG.enter("deviceTableToDeviceList", new Object[] { connectionName });

        String[] deviceTypeList = null;
        Vector<?> deviceTypeListFromHashtable = (Vector<?>) m_DevicesByConnection.get(connectionName);

        if (null != deviceTypeListFromHashtable)
        {
            int size = deviceTypeListFromHashtable.size();
            deviceTypeList = new String[size];
            for (int i = 0; i < size; i++)
            {
                deviceTypeList[i] = (String) deviceTypeListFromHashtable.elementAt(i);
            }
        }
        else
        {
            LOG.warn("deviceTypeListFromHashtable == null");
        }

        LOG.exit("deviceTableToDeviceList", deviceTypeList);
        return deviceTypeList;
    }
    
    /**
     * Sets connection information to default values when reading from file is not successful.
     * @return Object [] connection information of default values
     */
    public static Object[] setConnectionInfoToDefault()
    {
        LOG.enter("setConnectionInfoToDefault");
        Object[] params = new Object[CONNECTION_INFO_SIZE];

        params[0] = CONNECTION_TYPE_DEFAULT_VALUE;
        params[1] = DEVICE_TYPE_DEFAULT_VALUE;
        params[2] = BAUD_RATE_DEFAULT_VALUE;
        params[3] = PORT_DEFAULT_VALUE;
        params[4] = IP_ADDRESS_DEFAULT_VALUE;
        params[5] = MOSCAD_MULTIPLIER_DEFAULT_VALUE;

        m_connectionType = (String)params[0];
        m_deviceType = (String)params[1];
        m_serialPort = (String)params[3];
        m_ipAddress = (String)params[4];
        
        LOG.exit("setConnectionInfoToDefault", params);
        return params;
    }
    
    /**
     * Verifies that the new connection information we got by loading the defaults from the ConnectionScreen matches the current one.
     * 
     * @param connectionScreenInfo the new connection information
     * @return true if differences found, false otherwise.
     */
    public static boolean hasConnectionChanged(Object[] connectionScreenInfo)
    {
        LOG.enter("hasConnectionChanged", new Object[] { connectionScreenInfo });
        boolean result = false;
        // The four cached fields come from the last file read or default reset; baud rate and
        // multiplier are not compared.
        if (false == connectionScreenInfo[0].equals(m_connectionType) || false == connectionScreenInfo[1].equals(m_deviceType)
            || false == connectionScreenInfo[3].equals(m_serialPort) || false == connectionScreenInfo[4].equals(m_ipAddress))
        {
            CSSUtilities.setResetFlag(true);
            // Staying on the same type and port, or moving to any type other than serial, counts
            // as a change. A switch to serial on the same device family keeps the screens and
            // clears the reset flag.
            if ((true == connectionScreenInfo[0].equals(m_connectionType) 
                && true == connectionScreenInfo[3].equals(m_serialPort)) 
                || false == connectionScreenInfo[0].equals("serial"))
            {
                result = true;
            }
            else
            {
                String oldDeviceType = m_deviceType; 

                if (checkDeviceTypeAfterConnectionSwitch(oldDeviceType))
                {
                    changeConnectionTypeToSerial();
                }
                else
                {
                    result = true;
                }
            }
        }
        LOG.exit("hasConnectionChanged", Boolean.valueOf(result));
        return result;
    }

    /**
     * Checks whether the given old device type starts with the device type of the current connection.
     * 
     * @param oldDeviceType the previously used device type
     * @return true if the device types match, false otherwise
     */
    private static boolean checkDeviceTypeAfterConnectionSwitch(String oldDeviceType)
    {
        LOG.enter("checkDeviceTypeAfterConnectionSwitch", new Object[] { oldDeviceType });
        boolean toSwitch = false;

        String tmpDeviceType = null;

        /* check whether the user is switching to the same device type */
        tmpDeviceType = m_connectionIfc.getDeviceType();

        // The old type must start with the one reported by the interface, for example "XYZ-2"
        // against "XYZ".
        if (tmpDeviceType != null && oldDeviceType.startsWith(tmpDeviceType))
        {
            toSwitch = true;
        }
        LOG.exit("checkDeviceTypeAfterConnectionSwitch", Boolean.valueOf(toSwitch));
        return toSwitch;
    }

    /**
     * Closes the current screen, enables the serial menu choices and clears the reset flag.
     */
    private static void changeConnectionTypeToSerial()
    {
        LOG.enter("changeConnectionTypeToSerial");
        
        ScreenManagerProxy.closeScreen();
        CssDefaultMenuHandler.enableSerialMenuChoices(EngineUtilities.getMainApplicationWindow());

        CSSUtilities.setResetFlag(false);
        
        LOG.exit("changeConnectionTypeToSerial");
    }

    /**
     * Sets the connection info to the latest action when the user presses the connect button.
     */
    private static void updateConnectionInfo()
    {
        LOG.enter("updateConnectionInfo");
        
        boolean hasConnectionChanged = true;
        
        try 
        {
            /* Semaphore synchronizes multithreaded access to critical section */
            synchronized (m_semaphore)
            {
                Object[] connectionScreenInfo = getConnectionInfoFromInfoObj();
                DisconnectionService disconnect = DisconnectionService.getService();
                
                // The assignment inside the condition keeps the hasConnectionChanged result for
                // the interface-object check further down.
                if ((hasConnectionChanged = hasConnectionChanged(connectionScreenInfo)) 
                    && 1 == storedConnectionState)
                {
                    // The last successful settings are put back for a short time so
                    // unlockConnection releases the lock of the old connection type, and the new
                    // screen values are then applied again.
                    setConnectionInfoToInfoObj(m_lastSuccessfulConnectionInfo);
    
                    unlockConnection();
    
                    // A full disconnect happens only when the connection type itself changes; a
                    // change within one type keeps the link.
                    if (false == ConnectionInfoObject.getConnectionType().equals(connectionScreenInfo[0]))
                    {
                        disconnect.disconnect(false, true);
                    }
                    setConnectionInfoToInfoObj(connectionScreenInfo);
                }  
                else
                {
                    if (false == ConnectionInfoObject.getConnectionType().equals(m_lastSuccessfulConnectionInfo[0]))
                    {
                        setConnectionInfoToInfoObj(m_lastSuccessfulConnectionInfo);
                        
                        unlockConnection();
        
                        setConnectionInfoToInfoObj(connectionScreenInfo);
                    }
                }            
                /* New non-MotoCss connection is established. Mark it */
                ConnectionInfoObject.setConnectionState(1);
    
                setConnectionInfoToFile(connectionScreenInfo);
    
                /* Enable disconnect button */
                disconnect.enableDisconnectButton();
    
                String deviceType = m_connectionIfc.getDeviceType();
                if(null != deviceType 
                        && (Devices.isConvBrApplication(deviceType) || Devices.isIsrApplication(deviceType)
                        || Devices.isHpdBrApplication(deviceType) || Devices.isMsBrApplication(deviceType))) 
                {
                    disconnect.enableDeviceInformationButton();
                }
                else
                {
                    disconnect.disableDeviceInformationButton();
                }
                
                /* Update dynamic menu with available protocols */
                UIWindow mainWindow = EngineUtilities.getMainApplicationWindow();
                mainWindow.getStatusBar().disableAllProtocols();
                updateStatusBarLabels();
    
                /* Generate the device structures only if the connection changed or none exist yet */
                if (hasConnectionChanged || DeviceInterfaceFactory.getDeviceInterfaceObject() == null)
                {
                    /* connection successful, initialize all the interface objects for the specific device family */
                    DeviceInterfaceFactory.initializeInterfaceObjects((String) connectionScreenInfo[1], (String) connectionScreenInfo[0]);
                }
    
                PnmDialog.info(m_window, "css_connection_successful");
    
                /* Update title bar */
                mainWindow.setTitlePrefix(ConnectionInfoObject.getConnectionString());
                mainWindow.setTitle(mainWindow.getWindowTitle());
                getConnectionScreen().resetScreenComponents();
                
                /* Execute needed commands to verify valid CSS configuration */
                if (false == EngineUtilities.validateOnConnect())
                {
                    throw( new CSSException(true, "Validation after connection has failed"));
                }
                
                // Only an SNMPv3 session whose user is "MotoCSS" is saved for a later automatic
                // reconnect.
                if (shouldStoreSnmpv3ConnectionInfo())
                {
                    /* store MotoCSS connection IP address */
                    setSnmpv3ConnectionIpAddressToFile(ConnectionInfoObject.getIpAddress());

                    /* Backup last successful MotoCSS connection information */
                    m_lastSuccessfulMotoCssConnectionInfo = storeSnmpv3ConnectionInfo(false);
                }
            }
        }
        catch (CSSException ex)
        {
            LOG.warn("Unexpected exception while updating connection info", ex);
        }
        LOG.exit("updateConnectionInfo");
    }

    /** Unlocks the earlier connection */
    private static void unlockConnection()
    {
        LOG.enter("unlockConnection");

        InstanceLocker locker = InstanceLockerFactory.getLocker();
        InstanceLocker.ConnectionInterpreter unlockedEntry = null;

        // Any type other than "ethernet" unlocks the serial entry.
        if (true == ConnectionInfoObject.getConnectionType().equals("ethernet"))
        {
            unlockedEntry = new InstanceLocker.EthernetConnectionInterpreter();
        }
        else
        {
            unlockedEntry = new InstanceLocker.SerialConnectionInterpreter();
        }
        locker.unlockConnection(unlockedEntry);

        LOG.exit("unlockConnection");
    }
    
    /**
     * Updates the connection information in the connection.properties file with the device type specified in
     * the argument. It gets the other data by consulting the data available in member variable
     * 
     * @param deviceType
     */
    public static void updateConnectionInfoToFile(String deviceType)
    {
        LOG.enter("updateConnectionInfoToFile", new Object[] { deviceType });

        /* merge the connection parameters from ConnectionInfoObject into a single array */
        Object[] connectionInfoFromInfoObj = getConnectionInfoFromInfoObj();
        /* set device type */
        connectionInfoFromInfoObj[1] = deviceType;
        /* store updated connection information to connection property file */
        setConnectionInfoToFile(connectionInfoFromInfoObj);

        LOG.exit("updateConnectionInfoToFile");
    }
    
    /**
     * Verifies whether the given information is a valid connection setting. If the ethernet connection information is given, then checks with the ip
     * address of the either server name of the connection. If the connection information provided is serial, then checks with the port name and baud rate
     * of the connection.
     * 
     * @param connectionType type of the connection setting.
     * @param deviceType type of the device in that connection.
     * @param port name of the port for the serial connection.
     * @param baudRate baud rate of the serial connection.
     * @param ipAddress required in the case of ethernet connection.
     * @throws CSSException thrown in the case of invalid connection information.
     */
    private static void validateConnectionInformation(String connectionType, String deviceType, String port, String baudRate, String ipAddress)
            throws CSSException
    {
        LOG.enter("validateConnectionInformation", new Object[] { connectionType, deviceType, port, baudRate, ipAddress });

        if (connectionType.equalsIgnoreCase("ethernet"))
        {
            if (IpAddressValidater.validateIpAndDomainName(ipAddress) != 0)
            {
                // if the both server name and ip address does not match
                throw new CSSException(true, "Invalid IP Address");
            }
        }
        else if (connectionType.equalsIgnoreCase("serial"))
        {
            // Only COM1 or COM2 at 9600 baud is accepted, ignoring case.
            if (false == port.equalsIgnoreCase("COM1") && false == port.equalsIgnoreCase("COM2"))
            {
                // if the port name does not match
                throw new CSSException(true, "Invalid Port Type");
            }
            if (false == baudRate.equalsIgnoreCase("9600"))
            {
                // if the baudRate does not match
                throw new CSSException(true, "Invalid Baud Rate");
            }
        }
        else
        {
            // if none of the connection types match
            throw new CSSException(true, "Invalid Connection Type");
        }
        LOG.exit("validateConnectionInformation");
    }

    /**
     * 
     * @return the current connection type
     */
    public static String getConnectionType()
    {
        return ConnectionInfoObject.getConnectionType();
    }
    

    /**
     * 
     * @return the current device type
     */
    public static String getDeviceType()
    {
        return ConnectionInfoObject.getDeviceType();
    }
    
    /**
     * 
     * @return the serial baud rate.
     */
    public static String getSerialBaudRate()
    {
        return ConnectionInfoObject.getBaudRate();
    }
    
    /**
     * 
     * @return the serial Port
     */
    public static String getSerialPort()
    {
        return ConnectionInfoObject.getPort();
    }
    
    /**
     * 
     * @return the IP Address
     */
    public static String getIPAddress()
    {
        return ConnectionInfoObject.getIpAddress();
    }

    /**
     * 
     * @return the MOSCAD multiplier
     */
    public static String getMultiplier()
    {
        return ConnectionInfoObject.getMoscadMultiplier();
    }

    /**
     * 
     * @return boolean value that determines is a previous MTC9600 connection should  be restored.
     */
    public static boolean shouldRestoreMotoCSSPreviousConnection()
    {
        LOG.enter("shouldRestoreMotoCSSPreviousConnection");
        
        boolean result = true;
        
        // The previous MotoCSS session is not restored when the new attempt targets the same IP
        // address; closePreviousConnection makes the later restore disconnect it.
        if ((m_lastSuccessfulSnmpv3ConnectionInfo != null)
             && ((ConnectionInfoObject.getIpAddress()).equals((String) m_lastSuccessfulConnectionInfo[4])))
        {
            closePreviousConnection = true;
            result = false;
        }
        
        LOG.exit("shouldRestoreMotoCSSPreviousConnection", Boolean.valueOf(result));
        return result;
    }
    
    /**
     * Tests for availability of successfully established previous MTC9600 connection info.
     * @return boolean value that determines is a there is a previous MTC9600 connection info. 
     */
    private static boolean isLastSuccessfullMotoCssConnectionInfoStored()
    {
        LOG.enter("isLastSuccessfullMotoCssConnectionInfoStored");
        
        boolean result = (m_lastSuccessfulMotoCssConnectionInfo != null);
        
        LOG.exit("isLastSuccessfullMotoCssConnectionInfoStored", Boolean.valueOf(result));
        return result;
    }

    /**
     * 
     * @return boolean that determines if it should store current snmpv3 connection info
     */
    private static boolean shouldStoreSnmpv3ConnectionInfo()
    {
        String userName = PnmSnmp.snmpv3GetUserNameFromUsmUserEntry(ConnectionInfoObject.getSnmpv3UsmUserEntry());
        boolean result = false;

        LOG.enter("shouldStoreSnmpv3ConnectionInfo");

        if (userName != null)
        {
            result = (ConnectionInfoObject.getSnmpv3EngineEntry() != null
                      && ConnectionInfoObject.getSnmpv3UsmUserEntry() != null
                      && userName.equals("MotoCSS"));
        }

        LOG.exit("shouldStoreSnmpv3ConnectionInfo", Boolean.valueOf(result));
        
        return result;
    }

    /**
     * Test for presence of snmpv3 Connection SNMPv3 USM User Entry and 
     * SNMPv3 Engine Entry and establishment of current connection as SNMPv3
     * ethernet connection.
     * @param userName the expected user name or null for any user
     * @return boolean value true for successful SNMPv3 ethernet connection
     */
    public static boolean isSnmpv3ConnectionEstablished(String userName)
    {
        String result1 = PnmSnmp.snmpv3GetUserNameFromUsmUserEntry(ConnectionInfoObject.getSnmpv3UsmUserEntry());
        boolean isSnmpv3Established = false;

        LOG.enter("isSnmpv3ConnectionEstablished", new Object[] { userName });

        if (result1 != null)
        {
            isSnmpv3Established = (ConnectionInfoObject.getSnmpv3EngineEntry() != null && ConnectionInfoObject.getSnmpv3UsmUserEntry() != null
                                   && ConnectionInfoObject.getConnectionState() == 1
                                   && ConnectionInfoObject.getConnectionType().equals("ethernet") && (userName == null || result1.equals(userName)));
        }

        LOG.exit("isSnmpv3ConnectionEstablished", Boolean.valueOf(isSnmpv3Established));
        return isSnmpv3Established;
    }

    /**
     * 
     * @return boolean that determines if serial connection has been cancelled
     */
    public synchronized static boolean isCancelSerialConnection()
    {
        LOG.enter("isCancelSerialConnection");
    
        boolean result = m_bIsCancelSerialConnection;
    
        LOG.exit("isCancelSerialConnection", Boolean.valueOf(result));
        return result;
    }

    /**
     * 
     * @return boolean value that is true for SNMPv3 connection
     */
    public static boolean isSnmpv3Connection()
    {
        boolean result = false;

        LOG.enter("isSnmpv3Connection");

        result =  (ConnectionInfoObject.getSnmpv3EngineEntry() != null && ConnectionInfoObject.getSnmpv3UsmUserEntry() != null && (ConnectionInfoObject.getConnectionType().equals("ethernet")));

        LOG.exit("isSnmpv3Connection", Boolean.valueOf(result));
        return result;
    }
    
    /**
     * Returns main connector instance used for establishing connection
     * @return main connector instance used for establishing connection
     */
    public synchronized static Connector getConnector()
    {
        LOG.enter("getConnector");
        LOG.exit("getConnector", m_connector);
        return m_connector;
    }

    /**
     * Sets the main connector instance used for establishing connection.
     * @param connector is the currently used Connector
     */
    public synchronized static void setConnector(Connector connector)
    {
        LOG.enter("setConnector", new Object[] { connector });

        m_connector = connector;

        LOG.exit("setConnector");
    }

    /**
     * 
     * @return whether the currently used Connector is running
     */
    public synchronized static boolean isConnectorRunning()
    {
        LOG.enter("isConnectorRunning");

        boolean result = false;

        if (m_connector != null)
        {
            result = m_connector.isAlive();
        }

        LOG.exit("isConnectorRunning", Boolean.valueOf(result));
        return result;
    }

    /**
     * Updates labels on status bar.
     */
    private static void updateStatusBarLabels()
    {
        LOG.enter("updateStatusBarLabels");
        if (ConnectionInfoObject.getConnectionState() == 1)
        {
            if (ConnectionInfoObject.getConnectionType().equalsIgnoreCase("serial"))
            {
                EngineUtilities.getMainApplicationWindow().getStatusBar().enableProtocolLabel(UIStatusBar.SERIAL);
            }
            else if (true == isSnmpv3Connection())
            {
                /* Enable SNMPv3 label */
                EngineUtilities.getMainApplicationWindow().getStatusBar().enableProtocolLabel(UIStatusBar.SNMPV3);
            }
            else
            {
                /* Enable SNMPv1 label */
                EngineUtilities.getMainApplicationWindow().getStatusBar().enableProtocolLabel(UIStatusBar.SNMPV1);
            }
        }
        else
        {
            /* Not connected */
            LOG.trace("Not Connected");
        }
        LOG.exit("updateStatusBarLabels");
    }

    /**
     * Defines connection logic. Makes a check for connection availability, then connects to a device and checks if physical connection has been
     * established. If all goes well updates the connection information and closes the connection window.
     */
    private static final class GenericConnector extends ConnectorToolbox
    {
        /* logger */
        private static final CssLogger LOG = CssLogger.getCssLogger(GenericConnector.class);
        
        /** 
         * After unsuccessful SNMPv3 authanticated connection establishment
         * and if there is successful previous MotoCSS connection information 
         * it will try to establish previous connection 
         */ 
        protected boolean tryToEstablishConnUsingStoredInfo = false;

        /**
         * Constructor which should be used only by this class.
         */
        private GenericConnector()
        {
            super();
        }

        /**
         * Resets and closes the connection screen.
         */
        @Override
        public void closeWindow()
        {
            LOG.enter("closeWindow");
            
            ConnectionService.getConnectionScreen().resetScreenComponents();
            ConnectionService.getConnectionScreen().closeScreen();
            m_window.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            
            LOG.exit("closeWindow");
        }

        /**
         * Defines cancellation of an ongoing connection.
         */
        @Override
        public synchronized void cancel()
        {
            LOG.enter("cancel");
            
            // super.cancel() may clear m_connector; a fresh connector is then installed so the
            // dialog can start a new attempt.
            super.cancel();
            
            /* Reset connector object, since the previous one is in dead state */
            setConnector(new GenericConnector());
            
            LOG.exit("cancel");
        }

        /**
         * Implements connection task.<br>
         * Connection is established if device type is successfully verified in 
         * the device.<br>
         * For ethernet connections an SNMPv3 authanticated connection is tried 
         * to be established if the device supports it.  
         */
        @Override
        public void run()
        {
            LOG.enter("run");
            
            Object userEntry = null;
            Object engineEntry =null;

            m_bIsCancelSerialConnection = false;

            DisconnectionService disconnect = DisconnectionService.getService();
            try
            {
                ConnectionInfoObject.setConnectionState(0);
                
                /* Initialize SNMPv3Connection fields */
                if(false == m_isCancel)
                {
                    ConnectionInfoObject.setSnmpv3EngineEntry(null);
                    ConnectionInfoObject.setSnmpv3UsmUserEntry(null);
                }
                
                InstanceLocker.ConnectionInterpreter connectionInterpreter = null;
                InstanceLocker locker = InstanceLockerFactory.getLocker();
    
                if (true == ConnectionInfoObject.getConnectionType().equals("ethernet"))
                {
                    connectionInterpreter = new InstanceLocker.EthernetConnectionInterpreter();
                }
                else
                {
                    connectionInterpreter = new InstanceLocker.SerialConnectionInterpreter();
                }
                
                /* Continue processing if connection cancellation has not been initiated
                   and there is no error during the process  */
                while ( false == m_isCancel && true == taskStatus)
                {
                    LOG.trace("Connecting: nextTask = " + nextTask);

                    switch (nextTask)
                    { 
                    case (IS_CONNECTION_LOCKED):
                    {
                        if (true == locker.isConnectionLocked(connectionInterpreter))
                        {
                            taskStatus = false;
                        }
                        else
                        {
                            nextTask = CHECK_PHYSICAL_CONNECTION_WITH_DEVICE;
                        }
                        break;
                    }
                    case (CHECK_PHYSICAL_CONNECTION_WITH_DEVICE):
                    {
                        errorMessage = UNABLE_TO_ESTABLISH_PHYSICAL_CONNECTION;

                        // checkPhysicalConnection returns -99 on failure; any other value is kept
                        // in rtt and handed to snmpCheckDeviceVersion in later steps.
                        if ((rtt = m_connectionIfc.checkPhysicalConnection()) == -99)
                        {
                            /*
                             * if the device is in another OoS cancellation is
                             * initiated so this disconnection must not be done
                             */
                            if(false == m_isCancel)
                            {
                                disconnect.disconnect(true, false);
                            }
                            taskStatus = false;
                        }
                        else 
                        {
                            if (ConnectionInfoObject.getConnectionType().equals("ethernet"))
                            {
                                if (ConnectionService.getConnectionScreen().isMtc9600Selected())
                                {
                                    if (null == PnmSnmp.snmpCheckDeviceVersion(
                                        ConnectionInfo.getDeviceIpAddress(), rtt))
                                    {
                                        if (false == m_isCancel)
                                        {
                                            disconnect.disconnect(true, false);
                                        }
                                        taskStatus = false;
                                        errorMessage = "unable_to_verify_device_type_mtc9600";
                                        break;
                                    }
                                    nextTask = VERIFY_DEVICE_TYPE;
                                }
                                else
                                {
                                    nextTask = CHECK_DEVICE_SNMP_VERSION;
                                }
                            }
                            else
                            {
                                nextTask = VERIFY_DEVICE_TYPE;
                            }
                            
                            if (false == ConnectionScreen.is3600OnlyCSS())
                            {
                                errorMessage = "unable_to_verify_device_type";
                            }
                            else
                            {
                                errorMessage = "unable_to_verify_device_type_3600";
                            }
                        }
                        break;
                    }                
                    case (CHECK_DEVICE_SNMP_VERSION):
                    {
                        engineEntry = PnmSnmp.snmpCheckDeviceVersion(
                            ConnectionInfo.getDeviceIpAddress(), rtt);
                        if (null != engineEntry)
                        {
                            if (ConnectionService.isLastSuccessfullMotoCssConnectionInfoStored())
                            {
                                nextTask = SET_SNMPV3_CONNECTION_PARAMS;
                                tryToEstablishConnUsingStoredInfo = true;
                            }
                            else
                            {
                                nextTask = PROMPT_FOR_SNMPv3_CREDENTIALS;
                            }

                            if (false == m_isCancel)
                            {
                                ConnectionInfoObject.setSnmpv3EngineEntry(engineEntry);
                            }
                        }
                        else
                        {
                            nextTask = VERIFY_DEVICE_TYPE;
                        }                        
                        break;
                    }
                    case (SET_SNMPV3_CONNECTION_PARAMS):
                    {
                        // The stored MotoCSS credentials are tried once; on any failure the flag
                        // is cleared and the user is prompted, so a second failure ends the
                        // attempt instead of looping.
                        if (tryToEstablishConnUsingStoredInfo)
                        {
                            userEntry = PnmSnmp.snmpv3UpdateConnectionParameters(
                                ConnectionInfoObject.getSnmpv3EngineEntry(),
                                PnmSnmp.snmpv3GetUserNameFromUsmUserEntry(m_lastSuccessfulMotoCssConnectionInfo), 
                                PnmSnmp.snmpv3GetAuthPassFromUsmUserEntry(m_lastSuccessfulMotoCssConnectionInfo),
                                PnmSnmp.snmpv3GetPrivPassFromUsmUserEntry(m_lastSuccessfulMotoCssConnectionInfo),
                                PnmSnmp.snmpv3GetSecurityLevelFromUsmUserEntry(m_lastSuccessfulMotoCssConnectionInfo));
                            if (userEntry == null)
                            {
                                tryToEstablishConnUsingStoredInfo = false;
                                
                                nextTask = PROMPT_FOR_SNMPv3_CREDENTIALS; 
                                break;
                            }
                        }
                        else
                        {
                            userEntry = PnmSnmp.snmpv3UpdateConnectionParameters(
                                ConnectionInfoObject.getSnmpv3EngineEntry(),
                                (String)result.elementAt(1), (byte[])result.elementAt(2),
                                (byte[])result.elementAt(3), (String)result.elementAt(4));
                            if (null == userEntry)
                            {
                                if (false == m_isCancel)
                                {
                                    disconnect.disconnect(true, false);
                                }
                                taskStatus = false;
                                break;
                            }
                            else
                            {
                                // The two byte arrays from the prompt are cleared only after a
                                // user entry has been built from them; on a null entry they are
                                // left untouched.
                                Snmpv3Utils.clearArray( (byte[])result.elementAt(2) );
                                Snmpv3Utils.clearArray( (byte[])result.elementAt(3) );
                            }
                        }
                        if (false == m_isCancel)
                        {
                            ConnectionInfoObject.setSnmpv3UsmUserEntry(userEntry);
                        }
                        nextTask = SET_SNMPV3_SESSION_PARAMS;
                        break;
                    }
                    case (SET_SNMPV3_SESSION_PARAMS):
                    {
                        if (!PnmSnmp.snmpv3SetSessionProtocolOptions(ConnectionInfoObject.getIpAddress()))
                        {
                            if (tryToEstablishConnUsingStoredInfo)
                            {
                                tryToEstablishConnUsingStoredInfo = false;
                                nextTask = PROMPT_FOR_SNMPv3_CREDENTIALS;
                            }
                            else
                            {
                                if (false == m_isCancel)
                                {
                                    disconnect.disconnect(true, false);
                                }
                                taskStatus = false;
                            }
                        }
                        else
                        {
                            nextTask = SYNCHRONIZE_SNMPV3_TIME;
                        }
                        break;
                    }
                    case(SYNCHRONIZE_SNMPV3_TIME):
                    {
                        PnmSnmp.snmpv3SyncTime(ConnectionInfoObject.getSnmpv3UsmUserEntry());
                        nextTask = VERIFY_DEVICE_TYPE;
                        break;
                    }
                    case (PROMPT_FOR_SNMPv3_CREDENTIALS):
                    {
                        // Element 0 of the prompt result is a status, and any value other than 0
                        // cancels; elements 1 to 4 are read as user name, two byte arrays and a
                        // security level in SET_SNMPV3_CONNECTION_PARAMS.
                        result = Snmpv3PasswordPrompt.display("MotoCSS", 
                                                              "NoAuthNoPriv",
                                                              "", false);
                        if( ((Integer)result.elementAt(0)).intValue() != 0 )
                        {
                            cancel();
                        }
                        else
                        {
                            nextTask = SET_SNMPV3_CONNECTION_PARAMS;
                        }
                        break;
                    }
                    case (VERIFY_DEVICE_TYPE):
                    {
                        error = m_connectionIfc.checkDeviceType();
                        
                        if (error != 0)
                        {
                            if (false == m_isCancel)
                            {
                                if (tryToEstablishConnUsingStoredInfo)
                                {
                                    tryToEstablishConnUsingStoredInfo = false;
                                    nextTask = PROMPT_FOR_SNMPv3_CREDENTIALS;
                                }
                                else
                                {
                                    // isCancelButtonPressed returns a Boolean that may be null;
                                    // null skips both the cancel path and the login error message
                                    // and falls through to a plain disconnect.
                                    if (getProtocolListener().isCancelButtonPressed() != null)
                                    {
                                        if (getProtocolListener().isCancelButtonPressed() == true)
                                        {
                                            disconnect.disconnect(true, false);
                                            getConnectionScreen().resetScreenComponents();
                                            cancel();
                                            break;
                                        }
                                        else if (ConnectionInfoObject.getSerialCredentials() == null)
                                        {
                                            errorMessage = "unable_to_login_to_device";
                                        }
                                    }
                                    disconnect.disconnect(true, false);
                                    taskStatus = false;
                                }
                            }
                            break;
                        }
                        else
                        {
                            // Once the device type is verified, cancel() becomes a no-op, so a
                            // late cancel cannot undo the connection that is about to be locked
                            // and recorded.
                            setCancelAllowed(false);
                        }
                        if (false == m_isCancel)
                        {
                            if (true == locker.lockConnection(connectionInterpreter))
                            {
                                // updateConnectionInfo runs on this connector thread, not the
                                // Swing event thread, and takes m_semaphore.
                                updateConnectionInfo();
                                closeWindow();
                                return;
                            }
                            else
                            {
                                taskStatus = false;
                                errorMessage = "unable_to_lock_connection";
                            }
                        }
                        break;
                    }
                    default :
                        break;
                    }
                }
            }
            catch (Exception ex)
            {
                LOG.warn("Unexpected exception while connecting", ex);
                if (false == m_isCancel)
                {
                    disconnect.disconnect(true, false);
                }
                taskStatus = false;
            }
                          
            /* Display an error message if connection sequence fails */
            if (false == m_isCancel)
            {
                // The glass pane blocks input on the dialog while the error is shown and the
                // previous connection is restored.
                m_window.getGlassPane().setVisible(true);
                getConnectionScreen().resetScreenComponents();

                errorMessage = Snmpv3Utils.prepareErrorMessage(errorMessage, error, userEntry, engineEntry, false);
                
                PnmDialog.error(m_window, errorMessage);
                
                // A new connector replaces this finished thread because a Thread cannot be started
                // twice; connectBtnActionPerformed calls start() on m_connector.
                setConnector(new GenericConnector());
                restoreSnmpv3ConnectionInfo();
                
                /* Disable floating glass pane and regain event flow */
                m_window.getGlassPane().setVisible(false);
            }
            /* Restore the default cursor */
            m_window.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            
            LOG.exit("run");
        }
    }

    /**
     * Defines connection logic for setting up an SNMPv3 user connection over ethernet. Makes a check for connection availability, then connects to a
     * device and checks if physical connection has been established. If all goes well updates the connection information and closes the window.
     */
    public static final class UsmConnector extends ConnectorToolbox
    {
        /* logger */
        private static final CssLogger LOG = CssLogger.getCssLogger(UsmConnector.class);
        
        /** SNMPv3 password prompt */
        private Snmpv3PasswordPrompt snmpv3PasswordPrompt = null;
        
        /** connection screen window */
        private JDialog m_window = null;
        
        /**
         * Constructor.
         * 
         * @param g_gui is current SNMPV3 password prompt reference
         * @param result the credentials entered in the prompt
         * @param connectionType the connection type
         * @param deviceType the device type
         */
        public UsmConnector(Snmpv3PasswordPrompt g_gui, Vector<?> result, String connectionType, String deviceType)
        {
            super();
            LOG.enter("UsmConnector", new Object[] { g_gui, result, connectionType, deviceType });
            this.result = result;
            snmpv3PasswordPrompt = g_gui;
            m_window = g_gui;
            LOG.exit("UsmConnector");
        }
        
        /**
         * Closes the password prompt.
         */
        @Override
        public void closeWindow()
        {
            LOG.enter("closeWindow");
            
            snmpv3PasswordPrompt.closeSnmpv3PasswordPrompt();
            m_window.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            
            LOG.exit("closeWindow");
        }
        
        /**
         * Implements connection task.<br>
         */
        @Override
        public void run()
        {
            LOG.enter("run");
            
            Object engineEntry = null;
            Object userEntry = null;
            DisconnectionService disconnect = DisconnectionService.getService();
            
            try 
            {
                /* load connection settings from file to get the current device type, keeping the requested IP address */
                m_DevicesByConnection = DeviceInterfaceFactory.getDevicesByConnectionType();
                // The device type comes from the saved file, while the IP address the prompt
                // requested is kept.
                m_lastSuccessfulConnectionInfo = getConnectionInfoFromFile();
                String ipAddress = ConnectionInfoObject.getIpAddress();
              
                /* Backup last successful connection information */
                setConnectionInfoToInfoObj(m_lastSuccessfulConnectionInfo);
                
                ConnectionInfoObject.setIpAddress(ipAddress);
                ConnectionInfoObject.setConnectionType("ethernet");

                /* Backup last successful SNMPv3 connection information */
                m_lastSuccessfulSnmpv3ConnectionInfo = storeSnmpv3ConnectionInfo(true);
                ConnectionInfoObject.setConnectionState(0);

                m_connectionIfc = DeviceInterfaceFactory.getConnectionObject(
                                     ConnectionInfoObject.getConnectionType());
                
                InstanceLocker.ConnectionInterpreter connectionInterpreter = null;
                InstanceLocker locker = InstanceLockerFactory.getLocker();

                if (true == ConnectionInfoObject.getConnectionType().equals("ethernet"))
                {
                    connectionInterpreter = new InstanceLocker.EthernetConnectionInterpreter();
                }
                else
                {
                    LOG.error("run - Unsupported connection type was selected!!!");
                    // UsmConnector supports ethernet only, and the connection type was forced to
                    // ethernet just above.
                    throw new UnsupportedOperationException("Ethernet connection is required in order to set up SNMP users!");
                }
                
                while (false == m_isCancel && true == taskStatus)
                {
                    LOG.trace("Connecting: nextTast = " + nextTask);

                    switch (nextTask)
                    { 
                    case (IS_CONNECTION_LOCKED):
                    {
                        if (true == locker.isConnectionLocked(connectionInterpreter))
                        {
                            taskStatus = false;                            
                        }
                        else
                        {
                            nextTask = CHECK_PHYSICAL_CONNECTION_WITH_DEVICE;
                        }
                        break;
                    }
                    case (CHECK_PHYSICAL_CONNECTION_WITH_DEVICE):
                    {
                        errorMessage = UNABLE_TO_ESTABLISH_PHYSICAL_CONNECTION;

                        if ((rtt = m_connectionIfc.checkPhysicalConnection()) == -99)
                        {
                            /* if the device is in another OoS cancellation is initiated */
                            if (!m_isCancel)
                            {
                                disconnect.disconnect(true, false);
                            }
                            taskStatus = false;
                        }
                        else 
                        {
                            nextTask = CHECK_DEVICE_SNMP_VERSION;
                            errorMessage = "unable_to_verify_device_type";
                        }
                        break;
                    }                
                    case (CHECK_DEVICE_SNMP_VERSION):
                    {
                        engineEntry = PnmSnmp.snmpCheckDeviceVersion(
                            ConnectionInfo.getDeviceIpAddress(), rtt);
                        if (engineEntry == null)
                        {
                            /* device is not SNMPv3 capable */
                            error = -51;
                            if (!m_isCancel)
                            {
                                disconnect.disconnect(true, false);
                            }
                            taskStatus = false;
                        }
                        else
                        {
                            if (!m_isCancel)
                            {
                                ConnectionInfoObject.setSnmpv3EngineEntry(engineEntry);
                            }
                            nextTask = SET_SNMPV3_CONNECTION_PARAMS;
                        }
                        break;
                    }
                    case (SET_SNMPV3_CONNECTION_PARAMS):
                    {
                        userEntry = PnmSnmp.snmpv3UpdateConnectionParameters(
                            ConnectionInfoObject.getSnmpv3EngineEntry(),
                            (String)result.elementAt(1), (byte[])result.elementAt(2),
                            (byte[])result.elementAt(3), (String)result.elementAt(4));

                        // Unlike GenericConnector, this clears the prompt byte arrays whether or
                        // not the user entry was built.
                        Snmpv3Utils.clearArray( (byte[])result.elementAt(2) );
                        Snmpv3Utils.clearArray( (byte[])result.elementAt(3) );

                        if (userEntry == null)
                        {
                            if (!m_isCancel)
                            {
                                disconnect.disconnect(true, false);
                            }
                            taskStatus = false;
                        }
                        else
                        {
                            if (!m_isCancel)
                            {
                                ConnectionInfoObject.setSnmpv3UsmUserEntry(userEntry);
                            }
                            nextTask =  SET_SNMPV3_SESSION_PARAMS;
                        }
                        break;
                    }
                    case (SET_SNMPV3_SESSION_PARAMS):
                    {
                        if (!PnmSnmp.snmpv3SetSessionProtocolOptions(ConnectionInfoObject.getIpAddress()))
                        {
                            if (!m_isCancel)
                            {
                                disconnect.disconnect(true, false);
                            }
                            taskStatus = false;
                        }
                        else
                        {
                            nextTask = SYNCHRONIZE_SNMPV3_TIME;
                        }
                        break;
                    }
                    case (SYNCHRONIZE_SNMPV3_TIME):
                    {
                        PnmSnmp.snmpv3SyncTime(ConnectionInfoObject.getSnmpv3UsmUserEntry());
                        nextTask = VERIFY_DEVICE_TYPE;
                        break;
                    }
                    case (VERIFY_DEVICE_TYPE):
                    {
                        error = m_connectionIfc.checkDeviceType();
                        
                        if (error != 0)
                        {
                            if (!m_isCancel)
                            {
                                disconnect.disconnect(true, false);
                                taskStatus = false;
                            }
                            break;
                        }
                        else
                        {
                            setCancelAllowed(false);
                        }
                        if (!m_isCancel)
                        {
                            if (true == locker.lockConnection(connectionInterpreter))
                            {
                                m_window.getGlassPane().setVisible(true);

                                // When a connection existed before, its saved settings are applied
                                // so the open screen closes in that context, and then the new
                                // settings are restored.
                                if (storedConnectionState == 1)
                                {
                                    Object[] connectionScreenInfo = getConnectionInfoFromInfoObj();
                                    
                                    setConnectionInfoToInfoObj(m_lastSuccessfulConnectionInfo);
                                    
                                    ScreenManagerProxy.closeScreen(); 
                                    setConnectionInfoToInfoObj(connectionScreenInfo);
                                }

                                /* New connection is established. Mark it */
                                ConnectionInfoObject.setConnectionState(1);

                                /* connection successful, initialize all the interface
                                 * objects for the specific device family */
                                DeviceInterfaceFactory.initializeInterfaceObjects(ConnectionInfoObject.getDeviceType(), 
                                                                                  ConnectionInfoObject.getConnectionType());

                                /* Update dynamic menu with available protocols */
                                UIWindow mainWindow = EngineUtilities.getMainApplicationWindow(); 
                                mainWindow.getStatusBar().disableAllProtocols();
                                mainWindow.getStatusBar().enableProtocolLabel(UIStatusBar.SNMPV3);

                                PnmDialog.info(m_window, "css_connection_successful");
                                
                                mainWindow.setTitlePrefix(ConnectionInfoObject.getConnectionString());
                                mainWindow.setTitle(mainWindow.getWindowTitle());

                                setSnmpv3ConnectionIpAddressToFile(ConnectionInfoObject.getIpAddress());
                                snmpv3PasswordPrompt.closeSnmpv3PasswordPrompt();
                                closeWindow();
                                return;
                            }
                            else
                            {
                                taskStatus = false;                            
                                errorMessage = "unable_to_lock_connection";
                            }
                        }
                        break;
                    }
                    default :
                        break;
                    }
                }                
            }
            catch (Exception ex)
            {
                LOG.warn("Unexpected expception while connecting", ex);
                if (!m_isCancel)
                {
                    disconnect.disconnect(true, false);
                }
                taskStatus = false;
            }
            
            /* Display an error message if connection sequence fails */
            if (false == m_isCancel)
            {
                m_window.getGlassPane().setVisible(true);
                if(error == -51)
                {
                    errorMessage = "device_is_snmpv3_not_capable";
                }
                else
                {
                    errorMessage = Snmpv3Utils.prepareErrorMessage(errorMessage, error, userEntry, engineEntry, false);
                }
                PnmDialog.error(m_window, errorMessage);
                
                snmpv3PasswordPrompt.grayUngrayAll(true);

                /* restore previous connection settings */
                restoreSnmpv3ConnectionInfo();
            }
            /* Restore the default cursor */
            m_window.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            
            LOG.exit("run");
        }
    }

    /**
     *  Base class implementing Connector features. 
     */
    public static abstract class Connector extends Thread
    {
        /* logger */
        private static final CssLogger LOG 
                                 = CssLogger.getCssLogger(Connector.class);

        /** reflects whether cancel operation is allowed */
        private boolean m_isCancelAllowed = true;

        /** setting this true interrupts connection */
        protected volatile boolean m_isCancel = false;

        /* Classes derived from Connector have to implement the way the
           connection dialog window is closed */ 
        public abstract void closeWindow();

        /**
         * Checks whether cancel operation is valid.
         * @return true if cancel operation is valid, false otherwise
         */
        public synchronized boolean isCancelAllowed()
        {
            LOG.enter("isCancelAllowed");
            
            LOG.exit("isCancelAllowed", Boolean.valueOf(m_isCancelAllowed));
            return m_isCancelAllowed;
        }

        /**
         * Sets cancel operation validity.
         * @param cancelAllowed is desired cancel operation validity
         */
        public synchronized void setCancelAllowed(boolean cancelAllowed)
        {
            LOG.enter("setCancelAllowed", new Object[] { Boolean.valueOf(cancelAllowed) });
            
            this.m_isCancelAllowed = cancelAllowed;
            
            LOG.exit("setCancelAllowed");
        }

        /**
         * Defines cancellation of an ongoing connection.
         * This method is called on thread object which is running.
         */
        public synchronized void cancel()
        {
            LOG.enter("cancel");
            
            // When cancel is no longer allowed, the connector is kept and m_isCancel stays false,
            // so the run loop finishes normally.
            if (isCancelAllowed())
            {
                /* Drop the main connector and mark the connection as cancelled */
                setConnector(null);
                m_isCancel = true;
                
                if (ConnectionInfoObject.getConnectionType().equals("serial"))
                {
                    // This flag is set here and read through isCancelSerialConnection; it is reset
                    // to false only when a GenericConnector starts run().
                    m_bIsCancelSerialConnection = true;

                    InformationScreen infScreen = new InformationScreen();
                    Snmpv3Utils.InformationScreenThread informationScreenThread
                        = new Snmpv3Utils.InformationScreenThread(3,
                                                                  infScreen,
                                                                  m_connectionIfc,
                                                                  OPERATION_IS_BEING_CANCELLED_PLEASE_WAIT);
                    informationScreenThread.start();

                    /* serial connection is authanticated by the same means
                       that it is established thus there is no need for previous
                       connection restoration */
                    
                }
                /* Restore information for previously established connection */
                else
                {
                    // Ethernet cancellation rolls back to the saved connection and SNMPv3 entries;
                    // serial cancellation does not.
                    restoreSnmpv3ConnectionInfo();
                }
            }
            LOG.exit("cancel");
        }
    }

    /**
     * Abstract class used for grouping of Connector toolbox entities which are 
     * of use to Connector classes. For one, there is no need for entries like
     * these to be entries within Connector object - these are obviously toolbox 
     * entities. The Connector class would appear more lean and compact by 
     * derivation its subclasses from this class, rather than  by subsuming 
     * these entries and adding clutter to its simple interface. 
     */
    private abstract static class ConnectorToolbox extends Connector
    {
        /**  
         * Default error message to be displayed in case of faulty connection
         * establishment 
         */
        protected String errorMessage = "unable_to_lock_connection";
        
        /**
         * Indicates next connection task to be run.
         */
        protected int nextTask = IS_CONNECTION_LOCKED;
        
        /**
         * Reflects the current availablility of processing task.<br>
         * Setting this member variable to false immediately 
         * terminates task processing.
         */
        protected  boolean taskStatus = true;
        
        /** 
         * Contains the data which is returned to caller by executing some of
         * the connection commands. 
         */
        protected Vector<?> result = null;
        
        /** Current error code */
        protected int error = -1;
                
        /** Port round trip time */
        protected int rtt = -1;
    }
}
