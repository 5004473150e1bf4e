package css.core.screens.tools;

import css.core.protocol.ascii.AsciiCmdsRulesTable;
import css.core.service.CmdHandler;
import css.core.service.CmdHandlerRules;
import css.core.service.DataObject;
import css.core.service.GuiListener;
import css.core.service.GuiListenerRules;
import css.core.service.GuiUpdater;
import css.core.service.GuiUpdaterRules;
import css.core.service.ProtocolMultiplexer;
import css.core.util.CssConstants;
import css.core.util.CssErrorCodes;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Toolkit;

import javax.swing.JDialog;

import pnm.ui.UIStatusBar;
import pnm.util.Audit;
import pnm.util.EngineUtilities;

/**
 * The ResetSnmp3ConfigurationScreenMaker class is for defining the screen's construction behavior
 *  with respect to its rules for proper programmatical functionality and its graphical
 *  outlook for screen appearance and screen components handling. This allows the seperate
 *  consideration of these two closely related concepts, namely rules and the graphical
 *  outlook, by keeping both well seperated from each other, thus simplifying implementation. <br>
 *  This class defines the rules governing the behavior of the click Reset Snmp3 Configuration
 *  It is responsible for constructing the main window and plugging all the components together.
 *
 * <p>
 */
public class ResetSnmp3ConfigurationScreenMaker extends ScreenMaker
                                         implements CssConstants,
                                                    AsciiCmdsRulesTable,
                                                    CssErrorCodes
{
    private static final String      RESET_SCREEN = "Reset SNMPv3 Configuration";
    public static final String       FILE = "ResetSnmp3ConfigurationScreenMaker.java";
    private ResetSnmp3ConfigurationScreen m_resetSnmp3ConfigurationScreen;
    private JDialog                      m_window;
    protected DataObject               m_dataObject;
    protected CmdHandler               m_cmdHandler;


    public ResetSnmp3ConfigurationScreenMaker()
    {
       Audit.audit(1011, FILE, "Enter Constructor Method");

       // The columns are: sync handler id, command name, reply type, command id. The ids here must
       // match the ids used in the listener and updater tables below.
       m_cmdHandlerRulesTable = new Object [][]
       { /* SyncHandlerId,      { CiscoCmd, PortCmd }, { ReplyClassName }, CmdId } */
         { new Integer(1),       new String[]{ "openport" },        new String[]{ "String" },     new Integer(21000) },
         { new Integer(2),       new String[]{ "devicePrompt" },    new String[]{ "String" },     new Integer(21010) },
         { new Integer(3),       new String[]{ "protocolVersion" }, new String[]{ "String" },     new Integer(21038) },
         { new Integer(5),       new String[]{ "redefaultReply" },  new String[]{ "String" },     new Integer(21048) }
       };

       // The INI rows run in order when the screen starts: open port, read the prompt, read the
       // protocol version (then lock the window), then check isProtocolValid and close the window
       // on failure. Id 4 and id 6 have no command row, so those rows only call their init or
       // finish methods.
       m_guiListenerRulesTable = new Object [][]
       { /* Button's Name,   SyncHandlerId, write, init,               finish,                flag */
          { "INI",           new Integer(1),   null,  null,               null,                 new Boolean(true)},
          { "INI",           new Integer(2),   null,  null,               null,                 new Boolean(true)},
          { "INI",           new Integer(3),   null,  null,               "lockWindow",         new Boolean(true)},
          { "INI",           new Integer(4),   new Boolean(false),  "isProtocolValid",    "closeWindow",        null  },
          { "X",             new Integer(6),   null,  null,               "closeWindow",                  null  },
          { "m_resetBtn",    new Integer(5),   new Boolean(true),   "grayResetBtn",        null,                 null },
          { "m_exitBtn",     new Integer(6),   null,  null,               "closeWindow",        null}
       };

       // The last column holds the reply code that counts as success for each handler; the values
       // differ per row ("-2" against "-1").
       m_guiUpdaterRulesTable = new Object [][]
       { /* SyncHandlerId,   GuiUpdaterMethodName,                  HandlerSuccess */
           { new Integer(1),   "handleStartSession",                      new String[]{"-2"} },
           { new Integer(3),   "updateProtocolVersion",                  new String[]{"-1"} },
           { new Integer(5),   "handleResetBtn",                             new String[]{"-1"} }
       };

       Audit.audit(1012, FILE, "Exit Constructor method");
    }

    /**
     * This function will go through the initialization tasks and show the window again.
     * @return
     *    void
     */
    @Override
    public void initialize()
    {
       Audit.audit( 1011, FILE, "Enter initialize()" );

       /* Show the wait cursor while initializing */
       m_window.setCursor( Cursor.getPredefinedCursor( Cursor.WAIT_CURSOR ) );

       m_resetSnmp3ConfigurationScreen.initialize();
       // This replays the INI rules each time the screen is shown again, so the protocol version
       // is checked afresh.
       m_guiListener.startProcess();
       m_window.setVisible( true );

       //Make sure we get rid of the wait cursor
       m_window.setCursor( Cursor.getPredefinedCursor( Cursor.DEFAULT_CURSOR ) );

       Audit.audit( 1012, FILE, "Exit initialize()" );
    }

    /*
     * This function will setup the necessary service objects on the screen
     * @param (IN, OUT) none - The objects are class variables.
     * @return
     *    void
     */
    @Override
    public void buildService()
    {
       Audit.audit(1011, FILE, "Enter buildService()");

       UIStatusBar m_statusBar;

       ProtocolMultiplexer protocolMultiplexer =
          ProtocolMultiplexer.getCoreProtocolMultiplexer();

       m_statusBar  = new UIStatusBar();

       //One listener for all of the status bar buttons
       StatusBarListener statusBarListener = new StatusBarListener(m_statusBar);

       // This sets the dialog on the local m_window field, which hides ScreenMaker.m_window. That
       // inherited field stays null, so getMainContainer and centerWindow cannot be used for this
       // screen.
       m_window = new JDialog(EngineUtilities.getMainApplicationWindow(), RESET_SCREEN, true);
       m_window.getContentPane().setLayout(new BorderLayout());

       //And add the status bar to the botton
       m_window.getContentPane().add(m_statusBar, BorderLayout.SOUTH);

       //Make the dialog modal with a fixed size
       m_window.setModal(true);
       // The size is fixed before centering because the location is worked out from it. For
       // example, on a 1920x1080 screen the window goes to (785, 480).
       m_window.setSize(350,120);
       m_window.setResizable(false);

       //and center it
       int iWidth = Toolkit.getDefaultToolkit().getScreenSize().width;
       int iHeight = Toolkit.getDefaultToolkit().getScreenSize().height;
       m_window.setLocation (iWidth / 2  -  (m_window.getSize()).width / 2,
                             iHeight / 2  -  (m_window.getSize()).height / 2);


       //Now build the screen
       m_resetSnmp3ConfigurationScreen = new ResetSnmp3ConfigurationScreen();
       // The screen keeps this JDialog and casts it back; it must be built before the GuiListener,
       // which is given the screen.
       m_resetSnmp3ConfigurationScreen.buildScreen(statusBarListener, m_window);
       m_window.getContentPane().add(m_resetSnmp3ConfigurationScreen, BorderLayout.CENTER);
       // Now to the rules part

       /* Create a CmdHandlerRules object */
       CmdHandlerRules cmdHandlerRules = new CmdHandlerRules(m_cmdHandlerRulesTable);

       /* Create the CmdHandler object */
       CmdHandler sync = new CmdHandler(cmdHandlerRules,
                                        RESET_SCREEN,
                                        protocolMultiplexer);

       /* Create the GuiListenerRules object */
       GuiListenerRules guiListenerRules = new GuiListenerRules(m_guiListenerRulesTable);

       /* Create the GuiListener object*/
       m_guiListener = new GuiListener(m_resetSnmp3ConfigurationScreen, m_window, sync, guiListenerRules);

       /* Create the GuiUpdaterRules object*/
       GuiUpdaterRules guiUpdaterRules = new GuiUpdaterRules(m_guiUpdaterRulesTable);

       /* Add the GuiUpdater setGuiUpdater() */
       sync.setGuiUpdater(new GuiUpdater(guiUpdaterRules, m_resetSnmp3ConfigurationScreen, m_guiListener));

       /* Let it rip */
       m_guiListener.startProcess();

       /* Will block here until the window is closed (goes modal)*/
       m_window.setVisible(true);

       Audit.audit(1010, FILE, "Exit buildService()");
    }
}
