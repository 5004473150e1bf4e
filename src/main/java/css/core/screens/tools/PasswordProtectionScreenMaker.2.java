/*
 * Sets up the password screen. A static command handler built from a two-row table runs two
 * synchronous requests so the constructor can read the device prompt. Only when that prompt is one
 * of four known values and the connection type is serial does the constructor fill the three rule
 * tables. buildService then creates the modal dialog and the panel, and connects a per-screen
 * command handler, GUI listener and GUI updater built from those tables before showing the dialog.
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
*This class facilitates Password Protection for the device.
*/

public class PasswordProtectionScreenMaker extends ScreenMaker implements CssConstants, AsciiCmdsRulesTable ,CssErrorCodes {

	public static final String FILE = "PasswordProtectionScreenMaker.java";

	private PasswordProtectionScreen m_passwordProtectionScreen;
	private JDialog m_window;
	private boolean m_prompt = false;
	protected DataObject m_dataObject;
	private ErrorPopup errorPopup = new ErrorPopup();
	/**
	 * Created once when the class loads and shared by every instance; used only by checkPrompt.
	 */
	private static CmdHandler m_cmdHndlr;
	protected CmdHandler   m_cmdHandler;
	/**
	 * Each row holds an id, parameter names, parameter types and a command id. The 21010 row
	 * yields a String parameter named "devicePrompt", and the 21000 row has none.
	 */
	static Object[][] m_serialOperationTable = {
		{new Integer(21000), null, null, new Integer(21000)},
		{new Integer(21010),new String[] {"devicePrompt"},new String[] {"String"},new Integer(21010)}
	};

	static {
		CmdHandlerRules cmdHandlerRules = new CmdHandlerRules(m_serialOperationTable);
		m_cmdHndlr = new CmdHandler(cmdHandlerRules,"Password Protection Screen",ProtocolMultiplexer.getCoreProtocolMultiplexer());
	}
	
	//Checks whether the connected device shows one of the supported prompts.
	private boolean checkPrompt() {
		
		DataObject dataObj = null;
		boolean retValue = false;
		
		Audit.audit(1011, FILE, "Enter checkPrompt Method");
		// The result of this request is ignored; it only has to run before 21010. The rule table
		// below names the same command id "openport".
		m_cmdHndlr.processSyncRequest(21000);
		dataObj = m_cmdHndlr.processSyncRequest(21010);
		// The parameter is read before the error check, but it is compared only when the request
		// succeeded.
		String devicePrompt = (String) dataObj.getParameterValue("devicePrompt");
		if(dataObj.getError() == 0) 
		{
			// The four accepted prompts are compared ignoring case.
			if(devicePrompt.equalsIgnoreCase("RSS:") || devicePrompt.equalsIgnoreCase("]-O") ||
				devicePrompt.equalsIgnoreCase("RAP:") || devicePrompt.equalsIgnoreCase("Password:"))
			{
				retValue =  true;
			}			
		}	
		Audit.audit(1012, FILE, "Exit checkPrompt Method");
		return retValue;
	}


	/**
	 * This method is a constructor forthe screenmaker. It loads the Configuration table 
	 * with the details of the ASCII commads for the relevant peratio.
	 */

	public PasswordProtectionScreenMaker() {
	Audit.audit(1011, FILE, "Enter Constructor Method");
	m_prompt = checkPrompt();
		// Both conditions are required; otherwise the rule tables are not filled here and an error
		// popup is shown instead.
		if (m_prompt && ConnectionInfoObject.getConnectionType().equalsIgnoreCase("serial")) {
				
				// Rows map step numbers 1 to 5 to parameter names, types and command ids. Step 4
				// carries the three password parameters in the same order as the array from
				// setPasswords.
				m_cmdHandlerRulesTable = new Object[][] {
					{new Integer(1),new String[]{ "openport"},new String[]{"String"},new Integer(21000)},
					
					{new Integer(2),new String[]{ "HWVersion"},new String[]{"String"},new Integer(21162)},
					
					{new Integer(3),new String[]{ "PaswdState"},new String[]{"String"},new Integer(21950)},

					{new Integer(4),new String[]{ "CurrentPaswd", "NewPaswd","ConfirmNewPaswd"},new String[]{"String","String","String"},new Integer(21951)},
					
					{new Integer(5),new String[]{ "closeport"},new String[]{"String"},new Integer(21001)}
					
				};
				
				// Rows key on a source ("INI", "X" or a button field name) and a step number, and
				// name panel methods as strings: lockWindow on step 2, and isPasswordValid and
				// setPasswords for the OK button's step 4. Both "X" and Cancel map to step 5.
				m_guiListenerRulesTable = new Object[][] {
					{"INI",new Integer(1),null,null,null,new Boolean(true)},
					{"INI",new Integer(2),null,null,"lockWindow",new Boolean(true)},
					{"INI",new Integer(3),null,null,null,null},
					{"X",new Integer(5) ,null,null,null,null},
					{"m_cancelBtn",new Integer(5) ,null,null,null,null},
					{"m_okBtn",new Integer(4),new Boolean(true),"isPasswordValid","setPasswords",null}
				};
				
				// Each step number is tied to the panel callback that receives its result.
				m_guiUpdaterRulesTable = new Object[][] {
					{new Integer(1),"handleStartSession",  new String[] {"-2"}},
					{new Integer(2),"updateHardwareVersion",new String[] {"-1"}},
					{new Integer(3),"updatePaswdState",   new String[] {"-1"}},
					{new Integer(4),"handlePaswdSet",  new String[] {"-2"}},
					{new Integer(5),"closeScreen", new String[] {"-2"}}
				};
		
		} else
			{
				errorPopup.display("unable_to_get_hw_for_password_protection"); 
			}
	Audit.audit(1012, FILE, "Exit Constructor method");
	}
	
	/**
	 * This method will initialize Corresponding Panel, start the GUI listener and show the window.
	 */

	@Override
	public void initialize() {
		
		Audit.audit(1011, FILE, "Enter initialize()");
		// A wait cursor shows while the fields are cleared and the listener is started again.
		m_window.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		m_passwordProtectionScreen.initialize();
		m_guiListener.startProcess();
		m_window.setVisible(true);
		m_window.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		Audit.audit(1012, FILE, "Exit initialize()");
	}

	/**
	 * This method will setup the Worker Engines, the main panel and the various GUI components necessary for the service.
	 */

	@Override
	public void buildService() {
		
		Audit.audit(1011, FILE, "Enter buildService()");
		ProtocolMultiplexer coreMx = ProtocolMultiplexer.getCoreProtocolMultiplexer();
		UIStatusBar statusBar = new UIStatusBar();
		StatusBarListener statusBarListener = new StatusBarListener(statusBar);	
		// Create the dialog and center it on the screen
		m_window = new JDialog(EngineUtilities.getMainApplicationWindow(), "Set Device Password",true);
		m_window.getContentPane().setLayout(new BorderLayout());
		m_window.getContentPane().add(statusBar, BorderLayout.SOUTH);
		m_window.setModal(true);
		m_window.setSize(275,240);
		m_window.setResizable(false);
		// Centering arithmetic: on a 1920x1080 screen the centre is (960,540), and the 275x240
		// dialog goes to (960-137, 540-120) = (823,420).
		int xPos = Toolkit.getDefaultToolkit().getScreenSize().width / 2;
		int yPos = Toolkit.getDefaultToolkit().getScreenSize().height / 2;
		m_window.setLocation(xPos - m_window.getSize().width / 2, yPos - m_window.getSize().height / 2);
		m_passwordProtectionScreen = new PasswordProtectionScreen();
		// The panel must be built before it is handed to the GuiListener, so its buttons exist
		// when the listener uses them.
		m_passwordProtectionScreen.buildScreen(statusBarListener,m_window);
		m_window.getContentPane().add(m_passwordProtectionScreen,BorderLayout.CENTER);
		CmdHandlerRules cmdHandlerRules = new CmdHandlerRules(m_cmdHandlerRulesTable);
		// This handler is separate from the static one and uses the instance rule table filled in
		// by the constructor.
		CmdHandler  cmdHandler = new CmdHandler(cmdHandlerRules,"Password Protection Screen",coreMx);
		GuiListenerRules guiListenerRules = new GuiListenerRules(m_guiListenerRulesTable);
		m_guiListener = new GuiListener(m_passwordProtectionScreen,m_window,cmdHandler,guiListenerRules);
		GuiUpdaterRules guiUpdaterRules = new GuiUpdaterRules(m_guiUpdaterRulesTable);
		// The updater sends command results back to the panel methods named in the updater table.
		cmdHandler.setGuiUpdater(new GuiUpdater(guiUpdaterRules,m_passwordProtectionScreen,m_guiListener));
		m_guiListener.startProcess();
		m_window.show();
		Audit.audit(1010, FILE, "Exit buildService()");
	}
} // End of Class PasswordProtectionScreenMaker.
