package css.core.screens.tools;

import css.core.appservices.cs.ConnectionInfoObject;
import css.core.service.ComplexRule;
import css.core.service.ProtocolMultiplexer;
import css.core.service.RuleIfc;
import css.core.service.SessionManager;
import css.core.util.CssLogger;
import css.core.util.popup.ErrorPopup;

/**
 * The class <code>ManagerNtpScreenMaker</code> contains
 * the framework for building up services for the Manager/NTP Definition Screen
 *
 */
public class ManagerNtpScreenMaker extends ScreenMaker {

    private static final CssLogger LOG = CssLogger.getCssLogger(ManagerNtpScreenMaker.class);
    private ManagerNtpScreen m_gui;
    private ErrorPopup errorPopup = new  ErrorPopup(); 

    
    /**
     * A non-ethernet connection only shows an error popup here. Construction still completes, and
     * the screen can still be built afterwards.
     */
    public ManagerNtpScreenMaker() {
        LOG.enter("ManagerNtpScreenMaker");
        
        // If connection type is not ethernet, display Error message
        if(!ConnectionInfoObject.getConnectionType().equalsIgnoreCase("ethernet")) {
            errorPopup.display("this_operation_is_not_supported_for_serial_connection_type");
        }
        
        LOG.exit("ManagerNtpScreenMaker");

    }

    /**
     * Add Rules to distributor. This methods will add different type of rules to
     * SessionManager which will maintain the rules based on their type.
     *
     */
    private void registerAllRules() {
    	
        LOG.enter("registerAllRules");

        // The Remove button runs RemoveNtp and then GetNtpData, so the table is refreshed after
        // each removal. The two addRule calls must stay in this order.
        m_oSessionManager.addRule(m_gui.m_removeNtpBtn, new RuleIfc[]{m_gui.new RemoveNtp()});
        //set remove table data to the table after successful removal
        m_oSessionManager.addRule(m_gui.m_removeNtpBtn, new RuleIfc[]{m_gui.new GetNtpData()});
        m_oSessionManager.setAutoLockScreen(m_gui.m_removeNtpBtn, true);
        
        //set edited data to table
        m_oSessionManager.addRule(m_gui.m_NtpTable, true, new RuleIfc[]{m_gui.new SetNtpIpAddress()});
        //set new data to the table after successfull addition
        m_oSessionManager.addRule(m_gui.m_NtpTable, new RuleIfc[]{m_gui.new GetNtpData()});
        m_oSessionManager.setAutoLockScreen(m_gui.m_NtpTable, true);

        m_oSessionManager.addRule(m_gui.m_deRegisterBtn, new RuleIfc[]{m_gui.new DeregisterMgr()});
        m_oSessionManager.setAutoLockScreen(m_gui.m_deRegisterBtn, true);
        
        // Add Screen open rule
        m_oSessionManager.addOpenRule(new RuleIfc[]{ m_gui.new GetNtpAlternative(),                                                    
                                                     m_gui.new GetNtpData(),
                                                     m_gui.new GetDeviceState(),
                                                     new ComplexRule(m_gui.new GetMgrData(),
                                                                     m_gui.new GetExtMgrData())
                                                    });

        m_oSessionManager.setAutoLockScreenDuringOpen(true);

        LOG.exit("registerAllRules");
    }

    /**
     * Starts the session again and shows the window. buildService must have run first, or m_gui
     * and m_window are null.
     */
    public void initialize() {
        LOG.enter("initialize");
        m_gui.initialize();
        m_oSessionManager.startProcess();

        m_window.setVisible(true);

        LOG.exit("initialize");
    }

    /**
     * Builds up the service for the screen GUI component.
     */
    public void buildService() {

        final String title = "Manager/NTP Definition";

        LOG.enter("buildService");
        // Multiplexer for this tool
        ProtocolMultiplexer coreProtocolMultiplexer = ProtocolMultiplexer.getCoreProtocolMultiplexer();

        // Create Manager/NTP GUI
        m_gui = new ManagerNtpScreen();
        
        // The window must exist and be packed before buildScreen and SessionManager receive it.
        setAsDialogWindow(title);
        setStandardLayout(m_gui);
        m_window.pack();
        centerWindow();

        // Build up the screen service
        m_gui.buildScreen(m_window, getStatusBar());

        // Create SessionManager object
        m_oSessionManager = new SessionManager(m_window, coreProtocolMultiplexer, title);

        // Register rules with SessionManager
        registerAllRules();

        // This will activate SessionManager and pass the different
        // Rule set to their respective components
        m_oSessionManager.registerAllComponents();

        m_oSessionManager.startProcess();

        // Show Manager/NTP Dialog Screen
        m_window.setVisible(true);

        LOG.exit("buildService");
    }
}
