/*
 * Builds a modal "Set Device Password" dialog whose behaviour is defined by three rule tables. A
 * static command handler built at class load lets the constructor's checkPrompt send two
 * synchronous requests and test the returned device prompt against four known strings. The
 * command, listener and updater tables are filled only if a prompt matches and the connection type
 * is serial; otherwise an error popup is shown. buildService then creates the dialog and screen
 * and wires a CmdHandler, GuiListener and GuiUpdater from those tables, so the constructor must
 * run before buildService.
 */
package css.core.screens.tools;

import css.core.appservices.cs.ConnectionInfoObject;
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
import css.core.util.popup.ErrorPopup;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Toolkit;

import javax.swing.JDialog;

import pnm.ui.UIStatusBar;
import pnm.util.Audit;
import pnm.util.EngineUtilities;

/**
 * The class <code>PasswordProtectionScreenMaker</code> contains
 * the framework for building up services for Password Protection Screen
 */
public class PasswordProtectionScreenMaker extends ScreenMaker implements CssConstants, AsciiCmdsRulesTable, CssErrorCodes{

    public static final String FILE = "PasswordProtectionScreenMaker.java";
    private PasswordProtectionScreen m_passwordProtectionScreen;
    private JDialog m_window;
    /**
     * This holds the result of checkPrompt. It is set once in the constructor and gates whether
     * the rule tables are filled.
     */
    private boolean m_prompt = false;
    protected DataObject m_dataObject;
    private ErrorPopup errorPopup = new  ErrorPopup(); 

    /**
     * This handler is shared by all instances and created once in the static block. It is used
     * only by checkPrompt, separately from the per-build handler made in buildService.
     */
    private static CmdHandler m_cmdHndlr;
    protected CmdHandler m_cmdHandler;
    
    /**
     * Each row gives a request id, its parameter names, their types and a second id. The second
     * row declares the single String parameter "devicePrompt" that checkPrompt reads back.
     */
    static Object[][] m_serialOperationTable = {
                    { new Integer(21000), null, null, new Integer(21000)},
                    { new Integer(21010), new String[] {"devicePrompt" },
                                        new String[] {"String"}, new Integer(21010)}

                    };
    static {
        // The static block runs at class load, before any constructor, so m_cmdHndlr already
        // exists when the constructor calls checkPrompt.
        CmdHandlerRules rules = new CmdHandlerRules( m_serialOperationTable );
        m_cmdHndlr = new CmdHandler( rules, "Password Protection Screen",
                                     ProtocolMultiplexer.getCoreProtocolMultiplexer() );
    }

    
    // Returns true if the device answers with one of the known password prompts.
	private boolean checkPrompt() {
		
		// This starts as false, so a nonzero error or an unrecognised prompt makes the method
		// return false.
		boolean promptStatus = false;
		
        Audit.audit(1011, FILE, "Enter checkPrompt Method");
  
        // The first request must complete before the second. Its result is discarded, and only the
        // DataObject returned by the second request is examined.
        m_cmdHndlr.processSyncRequest(21000);

        DataObject dataObject = m_cmdHndlr.processSyncRequest(21010);

        String devicePrompt = (String)dataObject.getParameterValue( "devicePrompt" );

        // An error value of 0 counts as success. The comparison is a whole-string,
        // case-insensitive match, so "password:" matches but "Password: " with a trailing space
        // does not.
        if( dataObject.getError() == 0 )
        {             
             if(devicePrompt.equalsIgnoreCase("RSS:") || devicePrompt.equalsIgnoreCase("]-O") || devicePrompt.equalsIgnoreCase("RAP:") || devicePrompt.equalsIgnoreCase("Password:"))
                 	promptStatus = true;

        }//if 
        Audit.audit(1012, FILE, "Exit checkPrompt Method");       	
    	return promptStatus;
	}
	
    public PasswordProtectionScreenMaker() {

        Audit.audit(1011, FILE,"Enter Constructor Method");
        // Both conditions must hold for the tables to be filled. For example, a recognised prompt
        // on an ethernet connection still goes to the error popup.
        m_prompt = checkPrompt();
        if(m_prompt && ConnectionInfoObject.getConnectionType().equalsIgnoreCase("serial") ){
            // Rows 1 to 5 are command numbers that the listener and updater tables refer to. Each
            // row lists parameter names, their types and a request id, and row 4 carries the
            // current, new and confirmation passwords.
            m_cmdHandlerRulesTable = new Object[][]{

                        { new Integer(1), new String[] {"openport" },
                                    new String[] {"String"}, new Integer(21000)},

                        { new Integer(2), new String[] {
                    					"HWVersion"}, new String[] {"String"},
                    					new Integer(21162)},

                        { new Integer(3), new String[] {"PaswdState" },
                                    new String[] {"String"}, new Integer(21950)},

                        { new Integer(4), new String[] {"CurrentPaswd" ,"NewPaswd", "ConfirmNewPaswd" },
                                    new String[] {"String", "String", "String"}, new Integer(21951)},

                        { new Integer(5), new String[] {"closeport" },
                                    new String[] {"String"}, new Integer(21001)},
            };
            // Each row maps a source (INI on open, X on window close, or a button field name) to a
            // command number from the table above. Both X and the cancel button map to command 5.
            // The INI rows 1 to 3 run when the screen opens.
            m_guiListenerRulesTable   = new Object[][]{

                            //$INI rules
                            { "INI", new Integer(1), null, null, null, new Boolean( true ) }, // Open the port
                            { "INI", new Integer(2), null, null, "lockWindow", Boolean.TRUE}, // Get the hardware version and lock the window
                            { "INI", new Integer(3), null, null, null, null }, // Event for getting the password status

                            //$X rules
                            { "X", new Integer(5), null, null, null, null }, // close the port

                            { "m_cancelBtn", new Integer(5), null, null, null, null }, // Event for the close logic


                            { "m_okBtn", new Integer(4), Boolean.TRUE, "isPasswordValid", "setPasswords", null }, // Event for enabling password protection



                };

            // These rows are keyed by the same numbers 1 to 5 as the command table, and each names
            // the screen handler to call for that command.
            m_guiUpdaterRulesTable   = new Object[][]
            {

                          //For Dialog Screen Related.
                         { new Integer(1), "handleStartSession",        new String[] {"-2"} },
                         { new Integer(2), "updateHardwareVersion",     new String[] {"-1"} },
                         { new Integer(3), "updatePaswdState",          new String[] {"-1"} },

                         { new Integer(4), "handlePaswdSet",            new String[] {"-2"} },
                         { new Integer(5), "closeScreen",               new String[] {"-2"} },

            };
        }//if
        else{
        	// On this path the constructor leaves the rule tables unset.
        	errorPopup.display("unable_to_get_hw_for_password_protection");
        }
        Audit.audit(1012, FILE,"Exit Constructor method");
    }

    /**
     *Function to handle possible initialzation steps required to be carried
     *out before the password protection screen becomes visible.
     */
    public void initialize() {
        Audit.audit(1011, FILE, "Enter initialize()");
        // The wait cursor covers screen initialisation and listener start. Because the dialog is
        // modal, setVisible(true) blocks until it closes, so the default cursor is restored only
        // afterwards. This method needs buildService to have created m_window and the screen
        // first.
        m_window.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        m_passwordProtectionScreen.initialize();
        m_guiListener.startProcess();
        m_window.setVisible(true);
        m_window.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        Audit.audit(1012, FILE, "Exit initialize()");
    }

    /**
     *required by interface
     */
    public void buildService()
    {
        Audit.audit(1011,"PasswordProtectionScreenMaker.java","Enter buildService()");
        ProtocolMultiplexer coreProtocolMultiplexer = ProtocolMultiplexer.getCoreProtocolMultiplexer();

        // The status bar is added to the dialog's south edge. The listener wrapping it is passed
        // to the screen so the screen can report status.
        UIStatusBar m_statusBar = new UIStatusBar();
        StatusBarListener barListen = new StatusBarListener(m_statusBar);

        // The Password Protection Screen is shown as a modal dialog
        m_window = new JDialog(EngineUtilities.getMainApplicationWindow(), "Set Device Password", true);
        m_window.getContentPane().setLayout(new BorderLayout());
        m_window.getContentPane().add(m_statusBar,BorderLayout.SOUTH);
        m_window.setModal(true);
        m_window.setSize(275, 240);
        m_window.setResizable(false);
        // These lines center the dialog on the screen. For example, on a 1920x1080 screen the
        // 275x240 dialog goes to x = 960 - 137 = 823 and y = 540 - 120 = 420.
        int width = Toolkit.getDefaultToolkit().getScreenSize().width;
        int height = Toolkit.getDefaultToolkit().getScreenSize().height;
        m_window.setLocation(width/2  - m_window.getSize().width/2, height/2 - m_window.getSize().height/2);

        m_passwordProtectionScreen = new PasswordProtectionScreen();
        m_passwordProtectionScreen.buildScreen( barListen, m_window );

        //Insert the password protection panel.
        m_window.getContentPane().add( m_passwordProtectionScreen, BorderLayout.CENTER );

        //************** CmdHandler ******************
        CmdHandlerRules cmdRules       = new CmdHandlerRules( m_cmdHandlerRulesTable );
        // A new handler is built from the instance command table for each build. It is separate
        // from the static one used by checkPrompt.
        CmdHandler cmdHndlr = new CmdHandler( cmdRules, "Password Protection Screen", coreProtocolMultiplexer );

        //************** Gui Listener *****************

        GuiListenerRules guiListenerRules = new GuiListenerRules( m_guiListenerRulesTable );
        m_guiListener = new GuiListener( m_passwordProtectionScreen, m_window, cmdHndlr, guiListenerRules );

        //************** Gui Updater ******************
        GuiUpdaterRules guiUpdaterRules = new GuiUpdaterRules( m_guiUpdaterRulesTable );
        GuiUpdater guiUpdater = new GuiUpdater( guiUpdaterRules, m_passwordProtectionScreen, m_guiListener );
        // Attaching the updater to the handler is what routes command results back to the handlers
        // named in the updater table.
        cmdHndlr.setGuiUpdater( guiUpdater );

        // The listener starts before the dialog is shown. Because the dialog is modal, show()
        // blocks, and the exit audit line is written only after it closes.
        m_guiListener.startProcess();

        // Show Password Protection Dialog Screen
        m_window.show();
        Audit.audit(1010,"PasswordProtectionScreenMaker.java","Exit buildService()");
    }//buildService



} //PasswordProtectionScreenMaker
