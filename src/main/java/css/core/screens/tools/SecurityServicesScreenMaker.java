/*
 * Builds a modal security services dialog whose behaviour comes from three rule tables instead of
 * hand-written listeners. The constructor only fills the command handler, GUI listener and GUI
 * updater tables. buildService then creates the panel and dialog, turns each table into its rules
 * object, and links CmdHandler to the core ProtocolMultiplexer, GuiListener and GuiUpdater. It
 * starts the listener and shows the dialog. initialize reuses the panel, dialog and listener that
 * buildService created, so buildService must run first or those fields are still null.
 */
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
 * The three rule table fields are not declared here, so they are inherited from ScreenMaker; the
 * constructor assigns them and buildService reads them.
 */
public class SecurityServicesScreenMaker extends ScreenMaker
                                         implements CssConstants, AsciiCmdsRulesTable {

    /**
     * Used only for enter and exit tracing in each method.
     */
    private static final CssLogger LOG =
        CssLogger.getCssLogger(SecurityServicesScreenMaker.class);
    /**
     * Serves both as the dialog title and as the name passed to CmdHandler.
     */
    private static final String  SCREEN_NAME = "Security Services";
    /**
     * Set only in buildService; initialize dereferences it, so it must not run before
     * buildService.
     */
    private SecurityServicesPanel m_panGui;
    private JDialog m_dlgWindow; 
    /**
     * Created with the object, so the same status bar is handed to the panel and then placed at
     * the bottom of the dialog.
     */
    private UIStatusBar m_voStatusBar = new UIStatusBar();

    /**
     * No Swing objects are made here; the constructor only fills the tables, so building the
     * screen is deferred to buildService.
     */
    public SecurityServicesScreenMaker() {

        LOG.enter("SecurityServicesScreenMaker");

        //--------------------
        // Initialize rules for command handling from gui.

        Object[][] oArray = {

           // PORT
        {new Integer(1), new String [] 
                { "openPort" },
              new String [] { "String" },
              new Integer(21000)},
           // Prompt
        {new Integer(2), new String [] 
                { "devicePrompt" },
              new String [] { "String" },
              new Integer(21010)},

             // PROTOCOL VERSION
        {new Integer(3),
            new String [] {"protocolSerial"},
            new String [] {"String"},
            new Integer(21038)},
            
            // SUPPORT PROTOCOL TA
        {new Integer(4),
            new String [] {"enableTa"},
            new String [] {"String"},
            new Integer(21040)},

           // PROTOCOL AUTH
        {new Integer(5),
            new String [] {"enableAuth"},
            new String [] {"String"},
            new Integer(21042)},

             // PROTOCOL RPW
        {new Integer(6),
            new String [] {"enableRPW"},
            new String [] {"String"},
            new Integer(21044)},

           // WRITE PROTOCOL TA
        {new Integer(10),
            new String [] {"enableTa"},
            new String [] {"String"},
            new Integer(21041)},

           // WRITE PROTOCOL AUTH
        {new Integer(11),
            new String [] {"enableAuth"},
            new String [] {"String"},
            new Integer(21043)},

           // WRITE PROTOCOL RPW
        {new Integer(12),
            new String [] {"enableRpw"},
            new String [] {"String"},
            new Integer(21045)},

           // GET LOCAL ACCOUNT
        {new Integer(30),
            new String [] {"localAccount"},
            new String [] {"String"},
            new Integer(21046)},

           // GET ELEVATED PRIV PW
        {new Integer(31),
            new String [] {"elevatedPriv"},
            new String [] {"String"},
            new Integer(21047)}
        };

        // Each row holds a command id, field names, field types and a numeric code. Ids 1 to 6 are
        // reads, 10 to 12 are writes, and 30 and 31 serve password updates. For example, ids 4 and
        // 10 both name enableTa but carry different codes, 21040 and 21041.
        m_cmdHandlerRulesTable = oArray;

        //--------------------
        // Initialize rules for listening to gui events.

        oArray = new Object[][] {

        // Do 'read' when initialization has completed.
        {"INI", new Integer(1), 
            Boolean.TRUE, "initRead", null, Boolean.TRUE},

            // Escape from 'INI' state.
        {"INI", new Integer(2), Boolean.FALSE, 
            "isCommunicationError", null, Boolean.TRUE},
        {"INI", new Integer(3), 
            Boolean.FALSE, "isCommunicationError", null, Boolean.TRUE},

        {"INI", new Integer(5), 
            Boolean.FALSE, "isCommunicationError", null, Boolean.TRUE},

        {"INI", new Integer(6), 
            Boolean.FALSE, "isCommunicationError", null, Boolean.TRUE},
    
        {"INI", new Integer(0), 
            null, null, "isTaSupported", null},

        {"m_butReadTa", new Integer(4), 
            Boolean.FALSE, "isCommunicationError", null, Boolean.TRUE},

        {"m_butReadTa", new Integer(0), 
            null, null, "handleRead", null},

        {"m_butOk", new Integer(0),
            null, null, "initOkOperation", null},

        {"m_butApply", new Integer(0),
            null, null, "initApplyOperation", null},

        {"m_butWrite", new Integer(11),
            Boolean.TRUE, "initWrite" , "getEnableAuthState", Boolean.TRUE},

        {"m_butWrite", new Integer(12),
            Boolean.FALSE, "isCommunicationError", "getEnableRpwState", Boolean.TRUE},
        {"m_butWrite", new Integer(0),
            null, null, "isTaSupported", null},

        {"m_butWriteTa", new Integer(10),
            Boolean.FALSE, "isCommunicationError", "getEnableTaState", Boolean.TRUE},

        {"m_butWriteTa", new Integer(0),
            null, null, "handleWrite", null},

            // Close the screen when the gui is closed.
        {"X", new Integer(0), 
            null, null, "closeScreen", null},
        {"m_butCancel", new Integer(0),
            null, null, "closeScreen", null},
        // update password from the main securityservice screen
        {"m_butUpdatePassword", new Integer(0), 
            null, null, "initUpdatePassword", null},
        // Service account name is read from the gui
        {"m_butUpdatePasswordServiceAccount", new Integer(30), 
           Boolean.FALSE, "isCommunicationError", "getServiceAccountName", null},
        {"m_butUpdatePasswordElevatedPriv", new Integer(31), 
           Boolean.FALSE, "isCommunicationError", null, null}
        };

        // Each row starts with an event source: "INI" for startup, "X" for window close, otherwise
        // a component name. A command id follows. Rows with id 0 carry only a method name in the
        // fifth column. The INI rows cover ids 1, 2, 3, 5 and 6. Id 4 appears only under
        // m_butReadTa.
        m_guiListenerRulesTable = oArray;

        //--------------------
        // Initialize rules for updating gui.

        oArray = new Object[][] {

        {new Integer(1), "handleGeneral", 
              new String[]{"-2"}},

        {new Integer(2), "handleGeneral",
                new String[]{"-2"}},

                // PROTOCOL VERSION
        {new Integer(3), "handleProtocolSerial",
                new String[]{"-1"}},

        {new Integer(4), "handleEnableTa",
                new String[]{"-1"}},

        {new Integer(5), "handleEnableAuth",
                new String[]{"-1"}},

        {new Integer(6), "handleEnableRpw",
                new String[]{"-1"}},

        {new Integer(10), "handleEnableTa",
                new String[]{"-2"}},
      
        {new Integer(11), "handleEnableAuth",
                new String[]{"-2"}},
      
        {new Integer(12), "handleEnableRpw",
                new String[]{"-2"}},
      
        {new Integer(30), "handleUpdatePassword",
                new String[]{"-2"}},
      
        {new Integer(31), "handleUpdatePassword",
                new String[]{"-2"}}
        };

        // Each row maps a command id to an updater method and a one-element argument array. Read
        // ids 3 to 6 pass "-1", and all others pass "-2". This is how id 4 and id 10 share
        // handleEnableTa yet are told apart.
        m_guiUpdaterRulesTable = oArray;

        LOG.exit("SecurityServicesScreenMaker");

    } // End Constructor.

    //------------------------------
    // This method will create an instance of your GUI Panel,
    // the frame of your Application window, a listener and
    // an updater, which are rule driven, and application specific.
    //------------------------------

    @Override
    public void buildService() {

        LOG.enter( "buildService");

        // Create a frame and set its title.
        m_dlgWindow = new JDialog(
            EngineUtilities.getMainApplicationWindow(),
                    SCREEN_NAME, true);

        m_panGui = new SecurityServicesPanel();    
        // The panel is built against the dialog and status bar before either is placed in the
        // content pane.
        m_panGui.buildScreen(m_dlgWindow, m_voStatusBar);
        
        // Add the status bar.
        m_dlgWindow.getContentPane().setLayout(new BorderLayout());
        // The BorderLayout is set before any add call, so the SOUTH and CENTER constraints take
        // effect.
        m_dlgWindow.getContentPane().add(m_voStatusBar, BorderLayout.SOUTH);

        m_dlgWindow.setModal(true);
        m_dlgWindow.setResizable(false);
    
        m_dlgWindow.getContentPane().add(m_panGui, BorderLayout.CENTER);
        // pack fixes the dialog size from its contents; it must come before centering, which reads
        // getSize.
        m_dlgWindow.pack();

        // Once the panels are added to the dialog, center it.
        int left = Toolkit.getDefaultToolkit().getScreenSize().width;
        int top = Toolkit.getDefaultToolkit().getScreenSize().height;
        // Centers the dialog on screen. For example, a 1920x1080 screen and a 400x300 dialog give
        // x = 960 - 200 = 760 and y = 540 - 150 = 390.
        m_dlgWindow.setLocation(left/2-m_dlgWindow.getSize().width/2,
                top/2-m_dlgWindow.getSize().height/2);

        // The core multiplexer is shared; this screen does not create its own protocol connection.
        ProtocolMultiplexer poProtocol =
            ProtocolMultiplexer.getCoreProtocolMultiplexer();
        CmdHandlerRules poHandlerRules =
            new CmdHandlerRules(m_cmdHandlerRulesTable);
        // The handler resolves command ids against the command rules table and sends them through
        // the multiplexer under this screen's name.
        CmdHandler poCmdHandler = new CmdHandler(
            poHandlerRules, SCREEN_NAME, poProtocol);

        GuiListenerRules poRules =
            new GuiListenerRules(m_guiListenerRulesTable);
        // The listener ties panel events to the handler through the listener rules, and holds the
        // dialog as well.
        m_guiListener = new GuiListener(
            m_panGui, m_dlgWindow, poCmdHandler, poRules);

        GuiUpdaterRules poUpdaterRules =
            new GuiUpdaterRules(m_guiUpdaterRulesTable);
        // The updater needs the listener, so it can only be attached once the listener exists.
        // Command results reach the panel through this updater.
        poCmdHandler.setGuiUpdater(new GuiUpdater(
            poUpdaterRules, m_panGui, m_guiListener));

        // The listener starts before setVisible because a modal dialog's setVisible(true) blocks
        // until the dialog closes. Starting after it would hold off the INI processing until the
        // screen was gone.
        m_guiListener.startProcess();

        // Display the window.
        m_dlgWindow.setVisible(true);

        LOG.exit("buildService");

    }

    @Override
    public void initialize() {
        LOG.enter("initialize");
        // Reinitializes the existing panel and restarts the same listener so the INI rows run
        // again. The dialog is shown last for the same modal blocking reason as in buildService.
        m_panGui.initialize();
        m_guiListener.startProcess();
        m_dlgWindow.setVisible(true);
        LOG.exit("initialize");
    }
  
}
