package css.device.common.screens;

import css.core.screens.tools.ScreenMaker;
import css.core.screens.tools.StatusBarListener;
import css.core.service.CmdHandler;
import css.core.service.CmdHandlerRules;
import css.core.service.GuiListener;
import css.core.service.GuiListenerRules;
import css.core.service.GuiUpdater;
import css.core.service.GuiUpdaterRules;
import css.core.service.RealTimeUpdaterIfc;
import css.core.service.SessionManager;
import css.core.util.CssConstants;
import css.core.util.CssLogger;
import css.core.util.component.CssUIInternalFrame;
import css.device.common.service.ScreenManager;
import css.device.common.service.ServiceProtocolMultiplexer;
import css.device.common.util.DeviceConstants;
import css.device.common.util.DeviceErrorCodes;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

import pnm.util.EngineUtilities;

/**
 * This is the base abstract class for all screen display.
 * It extends ScreenMaker to implement a consistent signature for screen
 */
abstract public class GenericScreenMaker extends ScreenMaker implements DeviceConstants, DeviceErrorCodes, CssConstants
{
    private static final CssLogger LOG = CssLogger.getCssLogger(GenericScreenMaker.class);
    /**
     * protected instance variable to hold GenericScreenMaker handle. This can be
     * used by derived classes to gain access to their ScreenMaker.
     */
    protected GenericScreenMaker m_handle;

    /**
     * protected instance variable to hold screen interface object pointer. 
     * This is theway to grant access to the specific screen.
     */
    protected ScreenInterface m_gui;

    /**
     * The window for gui
     */
    protected CssUIInternalFrame m_window;

    /**
     * Listener and command handler, built only when all rules tables are set.
     */
    protected GuiListener m_guiListener = null;
    protected CmdHandler m_cmdHandler = null;


    /**
     * The name of the screen
     */
    protected String m_screenName = "Service Screen";

    /**
     * The type of Session, defaulted to Command, the most typical for a service screen
     */
    protected String m_sessionType = "command";

    /**
     * The height and width more typical of a service screen
     */
    protected int m_screenSize_X = 430;
    protected int m_screenSize_Y = 400;

    /**
     * A first call builds and starts the screen; a call while the window is already showing only
     * brings it to the front, so listeners and sessions are never started twice.
     */
    public void initialize()
    {
        LOG.enter("initialize");
        if(!m_window.isShowing())
        {
            m_gui.initialize();
            // Registering before showing lets a global close that occurs during startup still
            // reach this screen; duplicates are ignored by ScreenManager.
            ScreenManager.registerScreen(m_gui);
            // put the screen inside th einternal frame and work space!!
            // add all objects to the window
            m_window.lockWindow();
            m_window.setVisible(true);
            EngineUtilities.getMainApplicationNavigator().updateWorkspace(m_window, m_screenName);

            // start to accept commands!!
            //
            if(null != m_guiListener)
            {
                m_guiListener.startProcess();
            }
            if(null != m_oSessionManager)
            {
                m_oSessionManager.startProcess();
            }
        }
        else
        {
            //
            // window is already showing, best thing to do is to bring it to the front
            //
            EngineUtilities.getMainApplicationNavigator().updateWorkspace(m_window, m_screenName);
        }
        LOG.exit("initialize");
    }

    /**
     * Order matters: the frame is created and sized before buildScreen, the session and rules are
     * wired before registration, and commands are accepted only after the window is shown.
     */
    public void buildService()
    {
        LOG.enter("buildService");
        m_window = new CssUIInternalFrame(m_screenName);
        // Closing through the frame's own button is disabled, so screens are ended through
        // closeScreen and the manager's bookkeeping.
        m_window.setDefaultCloseOperation(CssUIInternalFrame.DO_NOTHING_ON_CLOSE);

        // put the screen inside th einternal frame and work space!!
        EngineUtilities.getMainApplicationNavigator().updateWorkspace(m_window, m_screenName);

        // build screen status bar
        StatusBarListener statusbarListener = new StatusBarListener(getStatusBar());

        m_window.setSize(m_screenSize_X, m_screenSize_Y);
        m_gui.buildScreen(m_window, statusbarListener, m_handle);

        // build scroll pane and add sp to window
        JScrollPane sp = new JScrollPane((JPanel)m_gui);
        m_window.getContentPane().add(sp, BorderLayout.CENTER);

        m_window.getContentPane().add(m_statusBar, BorderLayout.SOUTH);

        ServiceProtocolMultiplexer oSPM = ServiceProtocolMultiplexer.getServiceProtocolMultiplexer();
        // Screens that implement RealTimeUpdaterIfc get a session that can push live updates to
        // them.
        if(m_gui instanceof RealTimeUpdaterIfc)
        {
            m_oSessionManager = new SessionManager(m_window, oSPM, m_sessionType, (RealTimeUpdaterIfc)m_gui);
        }
        else
        {
            m_oSessionManager = new SessionManager(m_window, oSPM, m_sessionType);
        }

        // All three rules tables are needed; if any one is missing, no command handler or listener
        // is built and getGuiListener returns null.
        if(null != m_cmdHandlerRulesTable && null != m_guiListenerRulesTable && null != m_guiUpdaterRulesTable)
        {
            // need to set up all the rules!!!
            //
            // create command manager
            CmdHandlerRules chRules = new CmdHandlerRules(m_cmdHandlerRulesTable);
            m_cmdHandler = new CmdHandler(chRules, m_sessionType, oSPM);

            // create the rules table and the gui listener
            GuiListenerRules gRules = new GuiListenerRules(m_guiListenerRulesTable);
            m_guiListener = new GuiListener(m_gui, m_window, m_cmdHandler, gRules);

            // create gui updater
            GuiUpdaterRules guRules = new GuiUpdaterRules(m_guiUpdaterRulesTable);
            GuiUpdater guiUpdater = new GuiUpdater(guRules, m_gui,m_guiListener);
            m_cmdHandler.setGuiUpdater(guiUpdater);
        }

        if(null != m_oSessionManager)
        {
            // This is for Client Server Session stuff
            //
            registerAllRules(m_oSessionManager);
            m_oSessionManager.registerAllComponents();
        }
        ScreenManager.registerScreen(m_gui);

        // put the screen inside th einternal frame and work space!!
        // add all objects to the window and show the window!!
        m_window.lockWindow();
        m_window.setVisible(true);

        // start to accept commands!!
        //
        if(null != m_guiListener)
        {
            m_guiListener.startProcess();
        }
        if(null != m_oSessionManager)
        {
            m_oSessionManager.startProcess();
        }
        LOG.exit("buildService");
    }

    /**
     * Hook with no rules by default; subclasses override it to register their session rules.
     */
    protected void registerAllRules(SessionManager oSessionManager)
    {
        LOG.enter("registerAllRules", new Object[]{oSessionManager});
        LOG.info("registerAllRules: empty");
        LOG.exit("registerAllRules");
    }

    public GuiListener getGuiListener()
    {
        LOG.enter("getGuiListener");
        LOG.exit("getGuiListener");
        return m_guiListener;
    }

    public CmdHandler getCmdHandler()
    {
        LOG.enter("getCmdHandler");
        LOG.exit("getCmdHandler");
        return m_cmdHandler;
    }

    public String getSessionType() 
    {
        LOG.enter("getSessionType");
        LOG.exit("getSessionType");
        return m_sessionType;
    }
}
