/*
 * Builds the modal Service Port Configuration dialog and ties its screen to a command handler
 * through three rule tables keyed by command number. Rows of the listener table for "INI" and for
 * the screen's buttons send numbered commands, and the updater table routes each numbered reply
 * back to a method of UnlockServicePortScreen. A protocol version of 5 or more (cmd 2) makes the
 * screen click m_getDeviceType, which the listener table ties to cmds 3, 9 and 6 for hardware
 * version, box application and mirroring state. buildService must run before initialize, because
 * initialize uses the dialog and screen that buildService creates.
 */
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
 * This class is responsible for building GUI and CmdHandler screen
 * for unlock service port and service port mirroring.
 */
public class UnlockServicePortScreenMaker extends ScreenMaker implements CssConstants,
        AsciiCmdsRulesTable, CssErrorCodes {
    private static final String UNLOCK_SCREEN = "Service Port Configuration";
    public static final String FILE = "UnlockServicePortScreenMaker.java";

    private UnlockServicePortScreen m_unlockServicePortScreen;

    private JDialog m_window;

    protected DataObject m_dataObject;
    protected CmdHandler m_cmdHandler;

    /** Constructor. */
    public UnlockServicePortScreenMaker() {
        Audit.audit(1011, FILE, "Enter Constructor Method");

        // Each number here is the key the other two tables use. Cmd 9's boxApp reply goes to
        // updateMirroringSupported, which sets the flags that let unlockWindow enable the Unlock
        // and Mirroring buttons.
        m_cmdHandlerRulesTable = new Object[][] {
                // { Cmd No., Commands to send, Data Obj Content, Reply Wait
                // Time}
                {new Integer(1), new String[] {"openport"}, new String[] {"String"}, new Integer(21000)},
                {new Integer(2), new String[] {"protocolVersion"}, new String[] {"String"}, new Integer(21038)},
                {new Integer(3), new String[] {"hwVersion"}, new String[] {"String"}, new Integer(21036)},
                {new Integer(9), new String[] {"boxApp"}, new String[] {"String"}, new Integer(21033)},
                {new Integer(4), null, null, new Integer(21039)},
                {new Integer(6), new String[] {"mirrorState"}, new String[] {"String"}, new Integer(21052)},
                {new Integer(7), null, null, new Integer(21050)},
                {new Integer(8), null, null, new Integer(21051)}

        };

        // Names here match the screen's public JButton fields and public methods. For example,
        // m_mirrorBtn runs initMirrorBtn, which clicks m_mirrorOnBtn or m_mirrorOffBtn depending
        // on the button text, and those buttons are tied to cmd 7 or 8.
        m_guiListenerRulesTable = new Object[][] {
                // { Cmd name, Clk No., Visible, Enabled, Method, Parameters}
                {"INI", new Integer(1), null, null, null, new Boolean(true)},
                {"INI", new Integer(2), null, null, "lockWindow", null},
                {"m_getDeviceType", new Integer(3), null, null, null, new Boolean(true)},
                {"m_getDeviceType", new Integer(9), null, null, null, new Boolean(true)},
                {"m_getDeviceType", new Integer(6), Boolean.TRUE, "isMirroringSupported", null, null},
                {"X", new Integer(5), null, null, "closeWindow ", null},
                {"m_unlockBtn", new Integer(4), null, null, "initUnlockBtn", null},
                {"m_mirrorOnBtn", new Integer(7), null, null, null, null},
                {"m_mirrorOffBtn", new Integer(8), null, null, null, null},
                {"m_mirrorBtn", new Integer(10), null, null, "initMirrorBtn", null},
                {"m_exitBtn", new Integer(5), null, null, "closeWindow", null}};

        // Rows mapped with "-1" name screen methods that take an error code and a String reply.
        // Rows mapped with "-2" name methods that take only the error code, so a signature change
        // on the screen must keep this column in step.
        m_guiUpdaterRulesTable = new Object[][] {
                // { Cmd No., GUI updating method, Argument mapping }
                {new Integer(1), "handleStartSession", new String[] {"-2"}},
                {new Integer(2), "updateProtocolVersion", new String[] {"-1"}},
                {new Integer(3), "updateBoxHw", new String[] {"-1"}},
                {new Integer(4), "handleUnlockBtn", new String[] {"-2"}},
                {new Integer(6), "initializeMirrorBtn", new String[] {"-1"}},
                {new Integer(7), "handleMirrorBtn", new String[] {"-2"}},
                {new Integer(8), "handleMirrorBtn", new String[] {"-2"}},
                {new Integer(9), "updateMirroringSupported", new String[] {"-1"}}};
        Audit.audit(1012, FILE, "Exit Constructor method");
    }

    /**
     * Initialize the screen
     */
    @Override
    public void initialize() {
        Audit.audit(1011, FILE, "Enter initialize()");
        // The wait cursor covers initialize and startProcess.
        m_window.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        m_unlockServicePortScreen.initialize();
        m_guiListener.startProcess();
        // The dialog is modal, so this call blocks until the dialog is hidden, for example by
        // closeWindow from Exit. Only then is the default cursor restored.
        m_window.setVisible(true);
        m_window.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        Audit.audit(1012, FILE, "Exit initialize()");
    }

    /**
     * Builds the dialog, the screen and the command handling services.
     */
    @Override
    public void buildService() {
        Audit.audit(1011, FILE, "Enter buildService()");
        ProtocolMultiplexer protocolMultiplexer = ProtocolMultiplexer.getCoreProtocolMultiplexer();
        UIStatusBar statusBar = new UIStatusBar();
        StatusBarListener statusBarListener = new StatusBarListener(statusBar);
        // The last argument makes the dialog modal and owned by the main application window.
        m_window = new JDialog(EngineUtilities.getMainApplicationWindow(), UNLOCK_SCREEN, true);
        m_window.getContentPane().setLayout(new BorderLayout());

        // Use a UI status bar
        m_window.getContentPane().add(statusBar, BorderLayout.SOUTH);
        m_window.setModal(true);
        m_window.setSize(400, 130);
        m_window.setResizable(false);

        // Centres the fixed 400x130 dialog. On a 1920x1080 screen, x = 960 - 200 = 760 and y = 540
        // - 65 = 475.
        int width = Toolkit.getDefaultToolkit().getScreenSize().width;
        int height = Toolkit.getDefaultToolkit().getScreenSize().height;
        m_window.setLocation(width / 2 - m_window.getSize().width / 2, height / 2
                - m_window.getSize().height / 2);
        m_unlockServicePortScreen = new UnlockServicePortScreen();
        // build screen
        m_unlockServicePortScreen.buildScreen(statusBarListener, m_window);
        m_window.getContentPane().add(m_unlockServicePortScreen,BorderLayout.CENTER);
        CmdHandlerRules cmdHandlerRules = new CmdHandlerRules(m_cmdHandlerRulesTable);
        CmdHandler cmdHandler = new CmdHandler(cmdHandlerRules, UNLOCK_SCREEN, protocolMultiplexer);
        GuiListenerRules guiListenerRules = new GuiListenerRules(m_guiListenerRulesTable);
        m_guiListener = new GuiListener(m_unlockServicePortScreen, m_window, cmdHandler, guiListenerRules);
        GuiUpdaterRules guiUpdaterRules = new GuiUpdaterRules(m_guiUpdaterRulesTable);
        // The updater gets both the screen and the listener, so each reply reaches a screen method
        // named in the updater table.
        cmdHandler.setGuiUpdater(new GuiUpdater(guiUpdaterRules, m_unlockServicePortScreen, m_guiListener));
        m_guiListener.startProcess();
        // Because the dialog is modal, this call does not return until the dialog is hidden.
        m_window.setVisible(true);
        Audit.audit(1010, FILE, "Exit buildService()");

    }
}
