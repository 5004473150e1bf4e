/*
 * Builds a reset-password screen and an information screen that shows a banner read from the
 * device, and gives each its own command handler, GUI listener and GUI updater on the core
 * protocol multiplexer. The constructor fills six rule tables. buildService turns them into rules
 * objects, builds the GUI and both chains, then calls initialize. initialize starts both
 * listeners, requests a reading-banner popup and then shows the login prompt. buildService must
 * run before initialize, because initialize dereferences fields that only buildService assigns.
 */
package css.core.screens.security;

import css.core.protocol.ascii.AsciiCmdsRulesTable;
import css.core.screens.tools.ScreenMaker;
import css.core.service.CmdHandler;
import css.core.service.CmdHandlerRules;
import css.core.service.GuiListener;
import css.core.service.GuiListenerRules;
import css.core.service.GuiUpdater;
import css.core.service.GuiUpdaterRules;
import css.core.service.ProtocolMultiplexer;
import css.core.util.CssConstants;
import css.core.util.CssErrorCodes;
import css.core.util.InformationScreen;

import javax.swing.JDialog;

import pnm.util.Audit;

public class ResetPasswordScreenMaker extends ScreenMaker
                                      implements CssConstants, AsciiCmdsRulesTable,CssErrorCodes
{  
    // ------------------------------------------------------------
    // Constants
    // ------------------------------------------------------------

    private static final String FILE = "ResetPasswordScreenMaker";

    /**
     * Row key shared by the information screen's command table and its updater table, tying the
     * banner command row to the updater row that names handleLoginBanner.
     */
    private static final int READ_LOGIN_BANNER      =   1;
    /**
     * Same role for the reset screen: keys both the reset command row and the updater row that
     * names handlePasswordReset.
     */
    private static final int PASSWORD_RESET         =   2;
    
    /**
     * Passed to the two CmdHandler instances, one name per chain.
     */
    private static final String SCREEN_NAME = "Reset Password Screen";
    private static final String INFO_SCREEN_NAME = "Information Screen";

    // ------------------------------------------------------------
    // Attributes
    // ------------------------------------------------------------

    private Object[][] m_cmdHandlerRulesTableInformationScreen;
    /**
     * These information-screen tables follow the layout of the inherited tables but feed the
     * second chain built in buildService.
     */
    private Object[][] m_guiListenerRulesTableInformationScreen;
    private Object[][] m_guiUpdaterRulesTableInformationScreen;

    /** The dialog containing the information screen. */
    private InformationScreen m_dlgInformationScreen;

    /**
     * Listener of the information-screen chain, kept as a field so initialize can start it.
     */
    private GuiListener       m_oGuiListenerInfoScreen;
    /**
     * Reset-password panel; the listeners and updaters of both chains are all given this same
     * panel.
     */
    private ResetPasswordScreen m_panGui;
    private JDialog             m_dlgWindow;


    // ------------------------------------------------------------
    // Constructors
    // ------------------------------------------------------------

    /**
     * Cstr
     */
    public ResetPasswordScreenMaker()
    {
        Audit.audit(1011, FILE, "ResetPasswordScreenMakerResetPasswordScreenMaker()");

        // Assigned to an inherited field; buildService wraps it in CmdHandlerRules, so it must be
        // filled before buildService runs.
        m_cmdHandlerRulesTable = new Object[][]
        { 
            { new Integer(PASSWORD_RESET),        new String[] { "nmaLocalPasswordsReset" },
            new String[] { "String" },   new Integer(1005)     }
        };
        
        // Rows are keyed by component name as a string, with handler methods also named as
        // strings; the X row and the Cancel row both name closeScreen.
        m_guiListenerRulesTable = new Object[][]
        {
            { "X", new Integer(0), null, null, "closeScreen", null },
            { "m_btnOk", new Integer(2), Boolean.TRUE, "checkCredentials", "getPasswordResetParam", null },
            { "m_btnCancel", new Integer(0), null, null, "closeScreen", null }
            
        };
                      
        m_guiUpdaterRulesTable = new Object[][]
        {
            { new Integer(PASSWORD_RESET), "handlePasswordReset", new String[] { "-2" } }
        };



        // Informational banner screen tables - displayed at login screen
        m_cmdHandlerRulesTableInformationScreen = new Object[][]
        { 
            { new Integer(READ_LOGIN_BANNER),     new String[] { "nmaLoginWarningBannerLine","nmaLoginWarningBannerRowStatus" },
                                                  new String[] { "String[]","String[]" }, new Integer(1006)   }
        };

        // Single row keyed INI whose four trailing columns are all null.
        m_guiListenerRulesTableInformationScreen = new Object[][]
        {
            { "INI", new Integer(1), null, null, null, null }
        };

        m_guiUpdaterRulesTableInformationScreen = new Object[][]
        {
            { new Integer(READ_LOGIN_BANNER), "handleLoginBanner", new String[] { "-1" } }
        };

        Audit.audit(1012, FILE, "ResetPasswordScreenMakerResetPasswordScreenMaker()");

    }

    // ------------------------------------------------------------
    // Interface javadoc inherited
    // ------------------------------------------------------------

    @Override
    public void buildService()
    {
        Audit.audit(1011, FILE, "Enter buildService()");

        // Build the GUI components
        m_dlgInformationScreen = new InformationScreen();
        // The panel gets the same InformationScreen that the second listener later receives as its
        // window, so both share one dialog.
        m_panGui = new ResetPasswordScreen(m_dlgInformationScreen);
        m_panGui.buildScreen();
        // The window is fetched only after buildScreen has built the panel.
        m_dlgWindow = m_panGui.getWindow();

        // Build the GUI listener
        ProtocolMultiplexer oCoreProtocolMultiplexer = ProtocolMultiplexer.getCoreProtocolMultiplexer();
        CmdHandlerRules oCmdHandlerRules = new CmdHandlerRules(m_cmdHandlerRulesTable);
        CmdHandler oCmdHandler = new CmdHandler(oCmdHandlerRules, SCREEN_NAME, oCoreProtocolMultiplexer);
        GuiListenerRules oGuiListenerRules = new GuiListenerRules(m_guiListenerRulesTable);
        // Assigned to an inherited field that initialize starts.
        m_guiListener = new GuiListener(m_panGui, m_dlgWindow, oCmdHandler, oGuiListenerRules);

        // Build the GUI updater
        GuiUpdaterRules oGuiUpdaterRules = new GuiUpdaterRules(m_guiUpdaterRulesTable);
        // The updater takes m_guiListener, so it can only be built after the listener above.
        oCmdHandler.setGuiUpdater(new GuiUpdater(oGuiUpdaterRules,m_panGui,m_guiListener));

        // Build the Information screen
        CmdHandlerRules oCmdHandlerRulesInfo = new CmdHandlerRules(m_cmdHandlerRulesTableInformationScreen);
        CmdHandler oCmdHandlerInfo = new CmdHandler(oCmdHandlerRulesInfo, ResetPasswordScreenMaker.INFO_SCREEN_NAME, oCoreProtocolMultiplexer);
        GuiListenerRules oGuiListenerRulesInfo = new GuiListenerRules(m_guiListenerRulesTableInformationScreen);
        // The second chain uses the information dialog as its window but still targets the reset
        // panel.
        m_oGuiListenerInfoScreen = new GuiListener(m_panGui, m_dlgInformationScreen, oCmdHandlerInfo, oGuiListenerRulesInfo);
        GuiUpdaterRules oGuiUpdaterRulesInfo = new GuiUpdaterRules(m_guiUpdaterRulesTableInformationScreen);
        oCmdHandlerInfo.setGuiUpdater(new GuiUpdater(oGuiUpdaterRulesInfo,m_panGui,m_oGuiListenerInfoScreen));

        // Initialize the screens and start the listeners
        initialize();

        Audit.audit(1012, FILE, "Exit buildService()");
    }

    // ------------------------------------------------------------
    // Interface javadoc inherited
    // ------------------------------------------------------------
    @Override
    public void initialize()
    {
        Audit.audit(1011, FILE, "Enter initialize()");

        // Every field used here is set in buildService; called before it, this line throws
        // NullPointerException.
        m_panGui.initialize();
        m_oGuiListenerInfoScreen.startProcess();
        m_guiListener.startProcess();

        // Read the information screen from the device
        m_dlgInformationScreen.displayInfoPopup("Reading banner from the device!");

        // The login prompt is shown only after the banner popup has been requested.
        m_panGui.showLoginPrompt();

        Audit.audit(1012, FILE, "Exit initialize()");
    }

}
