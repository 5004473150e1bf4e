package css.core.screens.tools;

import css.core.protocol.ascii.AsciiCmdsRulesTable;
import css.core.service.CmdHandler;
import css.core.service.CmdHandlerRules;
import css.core.service.GuiListener;
import css.core.service.GuiListenerRules;
import css.core.service.GuiUpdater;
import css.core.service.GuiUpdaterRules;
import css.core.service.ProtocolMultiplexer;
import css.core.util.CssConstants;
import css.core.util.CssLogger;

import java.awt.BorderLayout;
import java.awt.Toolkit;

import javax.swing.JDialog;

import pnm.ui.UIStatusBar;
import pnm.util.EngineUtilities;

/**
 * The SecurityServicesScreenMaker class is for defining the screen's construction behavior
 * with respect to its rules for proper programmatical functionality and its graphical
 * outlook for screen appearance and screen components handling. This allows the seperate
 * consideration of these two closely related concepts, namely rules and the graphical
 * outlook, by keeping both well seperated from each other, thus simplifying implementation.
 * <p>
 * This class defines the rules governing the behavior of the Security Services screen.
 * It is responsible for constructing the main window and plugging all the components together.
 *
 * <p>
 */

public class SecurityServicesScreenMaker extends ScreenMaker
       implements CssConstants,
                  AsciiCmdsRulesTable
{
    private static final CssLogger LOG = CssLogger.getCssLogger(SecurityServicesScreenMaker.class);
    
    private static final String SCREEN_NAME = "Security Services";

    /** The Gui of the security services */
    private SecurityServicesPanel m_panGui;
    /** The window of the security services */
    private JDialog m_dlgWindow;

    /**
     * The bar is made when the object is created so that buildScreen can use it before it is added
     * to the dialog.
     */
    private UIStatusBar m_voStatusBar = new UIStatusBar();

    public SecurityServicesScreenMaker()
    {
        LOG.enter("SecurityServicesScreenMaker");        
        
        /** Rules table for this instance */
        m_cmdHandlerRulesTable = new Object[][]
        {/* SyncHandlerId,      { CiscoCmd, PortCmd }, { ReplyClassName }, CmdId */
         {new Integer(1), new String[]{"openPort"}, new String[]{"String"}, new Integer(21000)},
         {new Integer(2), new String[]{"devicePrompt"}, new String[]{"String"}, new Integer(21010)},

         {new Integer(3), new String[]{"protocolSerial"}, new String[]{"String"}, new Integer(21038)},
         {new Integer(4), new String[]{"enableTa"}, new String[]{"String"}, new Integer(21040)},
         {new Integer(5), new String[]{"enableAuth"}, new String[]{"String"}, new Integer(21042)},
         {new Integer(6), new String[]{"enableRPW"}, new String[]{"String"}, new Integer(21044)},

         {new Integer(10), new String[]{"enableTa"}, new String[]{"String"}, new Integer(21041)},
         {new Integer(11), new String[]{"enableAuth"}, new String[]{"String"}, new Integer(21043)},
         {new Integer(12), new String[]{"enableRpw"}, new String[]{"String"}, new Integer(21045)},
         
         
         {new Integer(30), new String[]{"localAccount"}, new String[]{"String"}, new Integer(21046)},
         {new Integer(31), new String[]{"elevatedPriv"}, new String[]{"String"}, new Integer(21047)}
        };

        /** Rules table for this instance */
        m_guiListenerRulesTable = new Object[][]
        {
           /* Button's Name,   SyncHandlerId, write,   init,               finish,                                 flag */
           {"INI",  new Integer(1), Boolean.TRUE, "initRead", null, Boolean.TRUE},
           {"INI",  new Integer(2), Boolean.FALSE, "isCommunicationError", null, Boolean.TRUE},
           
           {"INI",  new Integer(3), Boolean.FALSE, "isCommunicationError", null, Boolean.TRUE},
           {"INI",  new Integer(5), Boolean.FALSE, "isCommunicationError", null, Boolean.TRUE},
           {"INI",  new Integer(6), Boolean.FALSE, "isCommunicationError", null, Boolean.TRUE},
           {"INI",  new Integer(0), null, null, "isTaSupported", null},
                      
           {"m_butReadTa", new Integer(4), Boolean.FALSE, "isCommunicationError", null, Boolean.TRUE},           
           {"m_butReadTa", new Integer(0), null, null, "handleRead", null},           
           {"m_butOk",     new Integer(0), null, null, "initOkOperation", null},
           {"m_butApply",  new Integer(0), null, null, "initApplyOperation", null},
           
           {"m_butWrite",    new Integer(11), Boolean.TRUE, "initWrite", "getEnableAuthState", Boolean.TRUE},
           {"m_butWrite",    new Integer(12), Boolean.FALSE, "isCommunicationError", "getEnableRpwState", Boolean.TRUE},
           {"m_butWrite",    new Integer(0), null, null, "isTaSupported", null},
           {"m_butWriteTa",  new Integer(10), Boolean.FALSE, "isCommunicationError", "getEnableTaState", Boolean.TRUE},
           {"m_butWriteTa",  new Integer(0), null, null, "handleWrite", null},


           {"X",            new Integer(0), null, null, "closeScreen", null},
           {"m_butCancel", new Integer(0), null, null, "closeScreen", null},  
             
           
           {"m_butUpdatePassword",  new Integer(0), null, null, "initUpdatePassword", null},
           {"m_butUpdatePasswordServiceAccount", new Integer(30), Boolean.FALSE, "isCommunicationError",                
               "getServiceAccountName", null},
           {"m_butUpdatePasswordElevatedPriv", new Integer(31), Boolean.FALSE, "isCommunicationError",                
                   null, null},
           
        };

        /** Rules table for this instance */
        m_guiUpdaterRulesTable = new Object[][]
        {
           {new Integer(1), "handleGeneral", new String[]{"-2"}},
           {new Integer(2), "handleGeneral", new String[]{"-2"}},

           {new Integer(3), "handleProtocolSerial", new String[]{"-1"}},
           {new Integer(4), "handleEnableTa", new String[]{"-1"}},
           {new Integer(5), "handleEnableAuth", new String[]{"-1"}},
           {new Integer(6), "handleEnableRpw", new String[]{"-1"}},
           
           
           {new Integer(10), "handleEnableTa", new String[]{"-2"}},
           {new Integer(11), "handleEnableAuth", new String[]{"-2"}},
           {new Integer(12), "handleEnableRpw", new String[]{"-2"}},

           {new Integer(30), "handleUpdatePassword", new String[]{"-2"}},
           {new Integer(31), "handleUpdatePassword", new String[]{"-2"}}
        };
        
        LOG.exit("SecurityServicesScreenMaker");
    }

    @Override
    public void buildService()
    {
        LOG.enter("buildService");

        m_dlgWindow = new JDialog(EngineUtilities.getMainApplicationWindow(), SCREEN_NAME, true);

        // The panel builds itself into the dialog and status bar before the layout is set; the
        // layout call that follows does not remove what the panel may have added.
        m_panGui = new SecurityServicesPanel();
        //Let the gui build itself to the window.
        m_panGui.buildScreen(m_dlgWindow, m_voStatusBar);

        //Define a border layout for this guy
        m_dlgWindow.getContentPane().setLayout(new BorderLayout());

        //And add the status bar to the botton
        m_dlgWindow.getContentPane().add(m_voStatusBar, BorderLayout.SOUTH);

        //Make the dialog modal
        m_dlgWindow.setModal(true);

        m_dlgWindow.setResizable(false);

        //Now add the panel to the window
        m_dlgWindow.getContentPane().add(m_panGui, BorderLayout.CENTER);

        //And resize the window
        m_dlgWindow.pack();

        //and center it
        int iWidth = Toolkit.getDefaultToolkit().getScreenSize().width;
        int iHeight = Toolkit.getDefaultToolkit().getScreenSize().height;
        m_dlgWindow.setLocation(iWidth / 2 - (m_dlgWindow.getSize()).width / 2,
                                iHeight / 2 - (m_dlgWindow.getSize()).height / 2);



        // Now to the rules part
        //
        ProtocolMultiplexer coreProtocolMultiplexer = ProtocolMultiplexer.getCoreProtocolMultiplexer();

        /* Create a CmdHandlerRules object */
        CmdHandlerRules cmdHandlerRules = new CmdHandlerRules(m_cmdHandlerRulesTable);

        /* Create the CmdHandler object */
        CmdHandler sync = new CmdHandler(cmdHandlerRules, SCREEN_NAME, coreProtocolMultiplexer);

        /* Create the GuiListenerRules object */
        GuiListenerRules guiListenerRules = new GuiListenerRules(m_guiListenerRulesTable);

        /* Create the GuiListener object*/
        m_guiListener = new GuiListener(m_panGui, m_dlgWindow, sync, guiListenerRules);

        /* Create the GuiUpdaterRules object*/
        GuiUpdaterRules guiUpdaterRules = new GuiUpdaterRules(m_guiUpdaterRulesTable);

        // Add the GuiUpdater setGuiUpdater()
        sync.setGuiUpdater(new GuiUpdater(guiUpdaterRules, m_panGui, m_guiListener));

        // Let it rip
        m_guiListener.startProcess();

        // Ok, will block here
        m_dlgWindow.setVisible(true);

        LOG.exit("buildService");
    }
    
    @Override
    public void initialize()
    {
        LOG.enter("initialize");
        
        // This reuses the panel, listener and dialog that buildService made; calling it first
        // throws NullPointerException.
        m_panGui.initialize();
        m_guiListener.startProcess();
        m_dlgWindow.setVisible(true); 

        LOG.exit("initialize");
    }
}
