package css.core.screens.tools;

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
 * This class handles the primary communications for the
 * Device Information ID Screen.
 */

public class DeviceInformationIdScreenMaker extends ScreenMaker
                                   implements CssConstants
{
    //----------------[ private variables ]------------------------------------
    private static final CssLogger LOG = CssLogger.getCssLogger(DeviceInformationIdScreen.class);
    /**
     * Created in buildService; initialize dereferences it and m_guiListener, so initialize must
     * only run after buildService.
     */
    private DeviceInformationIdScreen m_gui;		// gui
    private JDialog m_window;					// window DeviceInformationIdScreen is located on

    private UIStatusBar			m_statusBar;		// status bar

    /**
     * Constructor
     */
    public DeviceInformationIdScreenMaker() {
    super();

    LOG.enter("DeviceInformationIdScreenMaker");

    // coreCmd, rules, returnParams, msgCode

    m_cmdHandlerRulesTable = new Object [][]
    {
	{new Integer (1), new String [] {"deviceInformationID"},
		new String [] {"String"}, new Integer (1006)}
    };
    // operation, priority, runOnNewThread, syncTimer, timerValue, statusBarText1

    m_guiListenerRulesTable = new Object [][]
    {
	{"INI", new Integer (1), null, null, null, null}
    };

    // coreCmd, operation (a public method in gui), params...
    m_guiUpdaterRulesTable = new Object [][]
    {
	{new Integer (1), "updateDeviceInformationID", new String [] {"-1"}},
    };

    LOG.exit("DeviceInformationIdScreenMaker");
    }

    /**
     * Builds up the dialog, the GUI and the command handling
     * for this screen and shows it.
     */
    public void buildService () {

    LOG.enter("buildService");

    ProtocolMultiplexer coreProtocolMultiplexer =
        ProtocolMultiplexer.getCoreProtocolMultiplexer();

    // STATUS BAR

    m_statusBar = new UIStatusBar ();

    // WINDOW

    m_window = new JDialog (EngineUtilities.getMainApplicationWindow(),
	"Device Information ID",
	true);

    m_window.getContentPane ().setLayout (new BorderLayout ());
    m_window.getContentPane ().add (m_statusBar, BorderLayout.SOUTH);
    m_window.setModal(true);
    m_window.setResizable(false);

    // Centering below reads the window size back, so the size has to be set before the location is
    // computed. On a 1280x1024 screen this gives (1280/2 - 125, 1024/2 - 40) = (515, 472).
    m_window.setSize (250, 80);
    int x = Toolkit.getDefaultToolkit ().getScreenSize ().width;
    int y = Toolkit.getDefaultToolkit ().getScreenSize ().height;

    m_window.setLocation (x / 2 - m_window.getSize ().width / 2,
	    y / 2 - m_window.getSize ().height / 2);

    // SCREEN

    m_gui = new DeviceInformationIdScreen ();
    // buildScreen runs before the panel is added to the content pane, so the dialog only ever
    // holds a fully built screen.
    m_gui.buildScreen ();
    m_window.getContentPane().add (m_gui, BorderLayout.CENTER);

    // CMD HANDLER

    CmdHandlerRules r1 = new CmdHandlerRules (m_cmdHandlerRulesTable);
    // Rule table row: core command 1 asks for "deviceInformationID", returns one String and uses
    // message code 1006.
    CmdHandler cmdHandler = new CmdHandler (r1, "Device Information ID Screen", coreProtocolMultiplexer);

    // GUI LISTENER

    GuiListenerRules r3 = new GuiListenerRules (m_guiListenerRulesTable);
    // The "INI" operation rule is passed here with priority 1 and every other column left null.
    m_guiListener = new GuiListener (m_gui,
			    m_window,
			    cmdHandler,
			    r3);

    // GUI UPDATER

    GuiUpdaterRules r4 = new GuiUpdaterRules (m_guiUpdaterRulesTable);
    // The updater routes command 1's result to the gui's updateDeviceInformationID with parameter
    // "-1"; it needs the listener too, so the listener must be built first.
    GuiUpdater guiUpdater = new GuiUpdater (r4, m_gui, m_guiListener);
    // The updater is attached only after the handler exists, so no reply can come in before the
    // updater is in place.
    cmdHandler.setGuiUpdater (guiUpdater);

    // THREADS

    m_guiListener.startProcess ();

    // FINAL

    m_window.show ();

    LOG.exit("buildService");
    }

    /**
     * This method puts the screen into a known state before
     * the screen becomes visible.
     */
    public void initialize () {

    LOG.enter("initialize");

    m_gui.initialize ();
    // The listener is started again on every reopen, after the gui has been reset, so the screen
    // starts from a known state each time.
    m_guiListener.startProcess ();

    // The dialog is modal, so show blocks here until it is closed, and the exit log only comes
    // after that.
    m_window.show ();

    LOG.exit("initialize");
    }
}
