/*
 * Builds and runs the modal Remote Access/Login Banner dialog from three rule tables: command
 * handler, GUI listener and GUI updater. A static initializer first looks up proxy and panel
 * member names by reflection, and the constructor puts those names into the tables, adding
 * commands 35 and 36 only when isCSS711Metadata holds. buildService then builds the dialog on the
 * Swing event thread and wires CmdHandler, GuiListener, GuiUpdater and SessionManager from the
 * tables. The maker kept in c_oService by getService(true) delegates reads, writes, backups and
 * change checks to the proxy m_panGui. Call order is constructor, then buildService, then
 * initialize or the delegating methods.
 */
package css.metadata.common.crossplatform.component.security.remote.clearsecure;

import css.core.appservices.fas.ArchivingServices;
import css.core.screens.tools.LoginBannerPanel;
import css.core.screens.tools.RemoteAccessPanel;
import css.core.screens.tools.ScreenMaker;
import css.core.service.CmdHandler;
import css.core.service.CmdHandlerRules;
import css.core.service.GuiListener;
import css.core.service.GuiListenerRules;
import css.core.service.GuiUpdater;
import css.core.service.GuiUpdaterRules;
import css.core.service.ProtocolMultiplexer;
import css.core.service.RuleIfc;
import css.core.service.SessionIfc;
import css.core.service.SessionManager;
import css.core.tables.CoreOidTable;
import css.core.util.CssConstants;
import css.core.util.CssLogger;

import java.awt.BorderLayout;
import java.awt.Toolkit;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.Properties;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import pnm.ui.UIStatusBar;
import pnm.util.EngineUtilities;

/**
 * RemoteAccessLoginBannerScreenMaker Class This class defines all the Gui window
 * event Rules and the commands used by the window.
 * <P>This copy builds the clear-and-secure package's proxy and panels. The package has no secure
 * and non-secure makers, so this maker holds the rule tables itself: those of the core non-secure
 * maker, with the transfer-protocol commands 35 and 36 of the secure one for 7.11 metadata.</P>
 * 
 */
public class RemoteAccessLoginBannerScreenMaker extends ScreenMaker implements CssConstants, CoreOidTable
{
    /**
     * Logger for the maker's own and static methods; the inner build class keeps a separate logger
     * under its own class name.
     */
    private final static CssLogger LOG = CssLogger.getCssLogger(RemoteAccessLoginBannerScreenMaker.class);

    /**
     * Runnable so that buildService can hand it to SwingUtilities.invokeAndWait; it writes the
     * outer maker's fields (m_dlgWindow, m_panGui, m_guiListener, m_oSessionManager), so each run
     * replaces the maker's dialog, proxy and wiring.
     */
    private final class BuildServiceClass implements Runnable
    {
        private final CssLogger LOG = CssLogger.getCssLogger(BuildServiceClass.class);

        /**
         * Only a request to show the dialog; buildScreen also needs the proxy's isDisplayScreen to
         * be true before it makes the dialog visible.
         */
        private boolean m_bDisplayScreen = false;

        public BuildServiceClass(boolean bDisplayScreen_p)
        {
            this.LOG.enter("BuildServiceClass", new Object[] { bDisplayScreen_p });
            this.m_bDisplayScreen = bDisplayScreen_p;
            this.LOG.exit("BuildServiceClass");
        }

        /**
         * Delegates to buildScreen, so the invokeAndWait path and the direct event-thread path in
         * buildService do the same work.
         */
        public void run()
        {
            this.LOG.enter("run");

            buildScreen();

            this.LOG.exit("run");
        }

        /**
         * Order matters here: the proxy gets the dialog and status bar before layout, the listener
         * must exist before the GuiUpdater that takes it, and rules are registered before the
         * session manager registers components and starts.
         */
        public void buildScreen()
        {
            this.LOG.enter("buildScreen");

            // Modal dialog owned by the main application window and titled with SCREEN_NAME; a new
            // dialog and proxy replace any built by an earlier run.
            m_dlgWindow = new JDialog(EngineUtilities.getMainApplicationWindow(), RemoteAccessLoginBannerScreenMaker.SCREEN_NAME, true);
            m_panGui = new RemoteAccessLoginBannerScreenProxy();
            // The status bar goes to the proxy before it is added to the content pane, so the
            // proxy holds the same bar that appears at the bottom of the dialog.
            m_panGui.buildScreen(m_dlgWindow, m_voStatusBar);
            m_dlgWindow.getContentPane().setLayout(new BorderLayout());
            m_dlgWindow.getContentPane().add(m_voStatusBar, BorderLayout.SOUTH);
            m_dlgWindow.setModal(true);
            m_dlgWindow.setResizable(false);
            m_dlgWindow.getContentPane().add(m_panGui, BorderLayout.CENTER);
            // Packing comes before centering so that getSize below returns the laid-out size
            // rather than zero.
            m_dlgWindow.pack();

            int nWidth = Toolkit.getDefaultToolkit().getScreenSize().width;
            int nHeight = Toolkit.getDefaultToolkit().getScreenSize().height;

            // Centers the dialog with integer division; for a 1920 x 1080 screen and a 400 x 300
            // dialog the location is (960 - 200, 540 - 150) = (760, 390).
            m_dlgWindow.setLocation((nWidth / 2) - (m_dlgWindow.getSize().width / 2), (nHeight / 2) - (m_dlgWindow.getSize().height / 2));

            // Initialize Core Multiplexer
            ProtocolMultiplexer coreProtocolMultiplexer = ProtocolMultiplexer.getCoreProtocolMultiplexer();
            // Uses the tables built by the constructor, so for 7.11 metadata the handler also
            // knows commands 35 and 36.
            CmdHandlerRules oCmdHandlerRules = new CmdHandlerRules(m_cmdHandlerRulesTable);
            CmdHandler oCmdHandler = new CmdHandler(oCmdHandlerRules, RemoteAccessLoginBannerScreenMaker.SCREEN_NAME, coreProtocolMultiplexer);
            GuiListenerRules oGuiListenerRules = new GuiListenerRules(m_guiListenerRulesTable);
            // The listener receives the command handler, so listener rows that name a command
            // number can reach it through this handler.
            m_guiListener = new GuiListener(m_panGui, m_dlgWindow, oCmdHandler, oGuiListenerRules);

            GuiUpdaterRules oGuiUpdaterRules = new GuiUpdaterRules(m_guiUpdaterRulesTable);
            GuiUpdater oGuiUpdater = new GuiUpdater(oGuiUpdaterRules, m_panGui, m_guiListener);
            // The handler and the updater are linked only now, because the updater needs the
            // listener and the listener needs the handler.
            oCmdHandler.setGuiUpdater(oGuiUpdater);

            m_guiListener.startProcess();

            // register all session manager rules
            m_oSessionManager = new SessionManager(m_dlgWindow, coreProtocolMultiplexer, RemoteAccessLoginBannerScreenMaker.SCREEN_NAME);
            // Rules must be in place before registerAllComponents and startProcess run on the
            // session manager.
            registerAllRules();
            m_oSessionManager.registerAllComponents();
            m_oSessionManager.startProcess();

            // The screen is only shown when requested and allowed by the proxy.
            if (true == this.m_bDisplayScreen && true == m_panGui.isDisplayScreen())
                m_dlgWindow.setVisible(true);

            this.LOG.exit("buildScreen");
        }

        /**
         * Register All Rules Register all the rules of the session
         * manager.
         */
        private void registerAllRules()
        {
            // Every rule registered here hangs on the proxy's write button; the remote-access rule
            // is the Secure variant for 7.11 metadata and the plain one otherwise.
            this.LOG.enter("registerAllRules");

            // Register write rules.
            if (true == isCSS711Metadata())
                m_oSessionManager.addRule(m_panGui.m_butWrite, true, new RuleIfc[] { m_panGui.m_panRemoteAccess.new SetRemoteAccessSecure() });
            else
                m_oSessionManager.addRule(m_panGui.m_butWrite, true, new RuleIfc[] { m_panGui.m_panRemoteAccess.new SetRemoteAccess() });
            
            m_oSessionManager.addRule(m_panGui.m_butWrite, true, new RuleIfc[] { m_panGui.m_panLoginBanner.new SetLoginBanner() });
            m_oSessionManager.addRule(m_panGui.m_butWrite, false, new RuleIfc[] { m_panGui.m_panLoginBanner.new SetLoginBannerApply() });
            // Final write rule: it always returns true after asking the proxy to handle the write.
            m_oSessionManager.addRule(m_panGui.m_butWrite, new RuleIfc[] { new RuleIfc()
            {
                public boolean process(SessionIfc oSessionIfc_p)
                {
                    BuildServiceClass.this.LOG.enter("process");

                    m_panGui.handleWrite();

                    BuildServiceClass.this.LOG.exit("process");
                    return true;
                }
            } });
            // Turns off automatic screen locking for the write button in the session manager.
            m_oSessionManager.setAutoLockScreen(m_panGui.m_butWrite, false);
            this.LOG.exit("registerAllRules");
        }
    }

    /** This is the name of the screen. */
    protected static final String SCREEN_NAME = "Remote Access/Login Banner";

    /**
     * This is the main proxy for the entire window. It gives easy access to all
     * important GUI components.
     */
    protected RemoteAccessLoginBannerScreenProxy m_panGui;

    /** This is the window that is displayed to the user. */
    protected JDialog m_dlgWindow;

    /** This is the entire window's status bar. */
    protected UIStatusBar m_voStatusBar = new UIStatusBar();

    /** This is the default GuiUpdater rules table. */
    protected Object[][] m_defaultGuiUpdaterRulesTable;

    /**
     * Static, so shared by every maker instance; only setReadFromDeviceFlag changes it.
     */
    protected static boolean bReadFromDeviceFlag = false;

    /** Method names for Rules. */
    protected static String sRemoteAccessPanelField;

    /**
     * Filled with the proxy field name of the login banner panel, used as the prefix of every
     * banner method and field name below.
     */
    protected static String sLoginBannerPanelField;

    protected static String sHandleGetCentralAuthMethod;

    protected static String sHandleGetSecureShellServMethod;

    /**
     * Used only by the command 35 and 36 rows that the constructor appends for 7.11 metadata, as
     * is the next name.
     */
    protected static String sHandleGetSwdlTransferModeServMethod;
    
    protected static String sHandleActSwdlTransferModeServMethod;

    protected static String sHandleGetClearServicesMethod;

    protected static String sHandleGetLoginSessionMethod;

    protected static String sHandleGetLoginBannerMethod;

    protected static String sHandleBannerRefreshMethod;
    
    protected static String sHandleActServicesStateMethod;

    /**
     * Name of the proxy's read button field, used as the trigger key of the listener rows for
     * commands 1, 11, 12, 14, 15, 16 and 31.
     */
    protected static String sReadDeviceBtn;

    protected static String sRefreshBannerButtonField;

    protected static String sInitBannerRefreshMethod;

    /**
     * Bound to the "INI" row of the listener table.
     */
    protected static String sInitReadMethod;

    protected static String sHandleReadMethod;

    protected static String sHandleError;

    protected static String sCloseScreen;

    /**
     * Static flag read and written only through isServiceRegenerated and setServiceRegenerated.
     */
    private static boolean m_bServiceRegenerated = false;

    /**
     * Runs once, before any constructor, so the names exist when the constructor builds its
     * tables.
     */
    static
    {
        LOG.enter("Static initializer");
        // Static initializer to figure out the method names of the
        // RemoteAccessLoginBannerScreenProxy used for the rules of the
        // RemoteAccessLoginBannerScreenMaker
        try
        {
            // getField and getMethod throw when a member is missing; the catch below logs it, and
            // every name not yet assigned stays null and lands as null in the rule tables.
            sRemoteAccessPanelField = RemoteAccessLoginBannerScreenProxy.class.getField("m_panRemoteAccess").getName();
            sLoginBannerPanelField = RemoteAccessLoginBannerScreenProxy.class.getField("m_panLoginBanner").getName();
            sReadDeviceBtn = RemoteAccessLoginBannerScreenProxy.class.getField("m_readDeviceBtn").getName();

            // A null parameter array makes getMethod look for the no-argument method.
            sInitReadMethod = RemoteAccessLoginBannerScreenProxy.class.getMethod("initRead", (Class[])null).getName();
            sHandleReadMethod = RemoteAccessLoginBannerScreenProxy.class.getMethod("handleRead", (Class[])null).getName();
            // handleError is looked up with an int and a String parameter; the updater table maps
            // command 0 to it.
            sHandleError = RemoteAccessLoginBannerScreenProxy.class.getMethod("handleError", new Class[] { Integer.TYPE, String.class }).getName();
            sCloseScreen = RemoteAccessLoginBannerScreenProxy.class.getMethod("closeScreen", (Class[])null).getName();

            // Panel methods are stored as "field.method", e.g.
            // "m_panRemoteAccess.handleGetSecureShellServ"; the six Integer parameters after the
            // int match the six request parameters of command 12.
            sHandleGetSecureShellServMethod = sRemoteAccessPanelField + '.'
                    + RemoteAccessPanel.class.getMethod("handleGetSecureShellServ", new Class[] { Integer.TYPE, Integer.class, Integer.class, Integer.class, Integer.class, Integer.class, Integer.class }).getName();

            // Two Integers after the int, matching the two parameters of command 11; likewise
            // handleGetClearServices matches command 14, handleGetLoginSession the four of command
            // 15 and handleActServicesState the five of command 16.
            sHandleGetCentralAuthMethod = sRemoteAccessPanelField + '.'
                    + RemoteAccessPanel.class.getMethod("handleGetCentralAuth", new Class[] { Integer.TYPE, Integer.class, Integer.class }).getName();
            
            // One Integer after the int, matching the single parameter of command 35; the next
            // lookup does the same for command 36.
            sHandleGetSwdlTransferModeServMethod = sRemoteAccessPanelField + '.'
                    + RemoteAccessPanel.class.getMethod("handleGetSwdlTransferMode", new Class[] { Integer.TYPE, Integer.class }).getName();
            
            sHandleActSwdlTransferModeServMethod = sRemoteAccessPanelField + '.'
                    + RemoteAccessPanel.class.getMethod("handleActSwdlTransferMode", new Class[] { Integer.TYPE, Integer.class }).getName();

            sHandleGetClearServicesMethod = sRemoteAccessPanelField + '.'
                    + RemoteAccessPanel.class.getMethod("handleGetClearServices", new Class[] { Integer.TYPE, Integer.class, Integer.class }).getName();

            sHandleGetLoginSessionMethod = sRemoteAccessPanelField + '.'
                    + RemoteAccessPanel.class.getMethod("handleGetLoginSession", new Class[] { Integer.TYPE, Integer.class, Integer.class, Integer.class, Integer.class }).getName();

            sHandleActServicesStateMethod = sRemoteAccessPanelField + '.'
            + RemoteAccessPanel.class.getMethod("handleActServicesState", new Class[] { Integer.TYPE, Integer.class, Integer.class, 
                    								Integer.class, Integer.class, Integer.class }).getName();

            // Login banner members are prefixed with the banner panel field; the two String[]
            // parameters of the banner handlers match the String[] types of commands 31 and 34.
            sRefreshBannerButtonField = sLoginBannerPanelField + '.' + LoginBannerPanel.class.getField("m_butRefresh").getName();
            sInitBannerRefreshMethod = sLoginBannerPanelField + '.' + LoginBannerPanel.class.getMethod("initRefresh", (Class[])null).getName();
            sHandleGetLoginBannerMethod = sLoginBannerPanelField + '.'
                    + LoginBannerPanel.class.getMethod("handleGetLoginBanner", new Class[] { Integer.TYPE, String[].class, String[].class }).getName();
            sHandleBannerRefreshMethod = sLoginBannerPanelField + '.'
                    + LoginBannerPanel.class.getMethod("handleBannerRefresh", new Class[] { Integer.TYPE, String[].class, String[].class }).getName();

        }
        catch (Exception ex)
        {
            // One catch covers every lookup above, so a single failure leaves all later names
            // unset.
            LOG.error("CmStatusPanelScreenMaker: Error while getting the field or method name", ex);
        }
        LOG.exit("Static initializer");
    }

    /** This service object contains a list of special Rules for this window. */
    private static RemoteAccessLoginBannerScreenMaker c_oService = null;

    /**
     * Default Constructor for RemoteAccessLoginBannerScreenMaker
     */
    public RemoteAccessLoginBannerScreenMaker()
    {
        // Builds the three rule tables; the static names they use are already set, because the
        // static initializer runs first.
        super();
        LOG.enter("RemoteAccessLoginBannerScreenMaker");

        // Each row is a command number, its request parameter names, their types and a response
        // value; Integer rows use 1004 and the String[] banner rows 31 and 34 use 1006.
        m_cmdHandlerRulesTable = new Object[][] {
                /* CMD	 | REQ parameters										| Types						| RSP  */									
                { new Integer (11), new String[]{  "nmaCentralAuthType", "nmaCentralAuthCacheSize"	 			}, new String[]{ "Integer", "Integer" 					},	new Integer (1004)},
                { new Integer (12), new String[]{  "nmaSecureShellServiceRequestedState", "nmaSecureShellTerminalServiceRequestedState",
                                                   "nmaSecureShellSFTPServiceRequestedState", "nmaSecureShellServerPort",
                                                   "nmaSecureShellMACType", "nmaSecureShellEncryptionType" 				}, new String[]{ "Integer", "Integer", "Integer", "Integer", "Integer", "Integer" 	},	new Integer (1004)}, 
                { new Integer (14), new String[]{  "nmaTelnetServiceRequestedState", "nmaClearFTPServiceRequestedState"			 			}, new String[]{ "Integer", "Integer" 					},	new Integer (1004)},
                { new Integer (15), new String[]{  "nmaLoginSessionlIdleTimeout", "nmaLoginSessionAuthAttempts","nmaLoginSessionLockoutTime",
                                                   "nmaLoginSessionFailAuthAttemptsDelay" 										}, new String[]{ "Integer", "Integer", "Integer" , "Integer"},	new Integer (1004)}, 
                { new Integer (16), new String[]{  "nmaSecureShellServiceActualState", "nmaSecureShellTerminalServiceActualState",
                                                   "nmaSecureShellSFTPServiceActualState", "nmaTelnetServiceActualState",
                                                   "nmaClearFTPServiceActualState" 												}, new String[]{ "Integer", "Integer", "Integer" , "Integer" , "Integer" },	new Integer (1004)},
                { new Integer (31), new String[]{  "nmaLoginWarningBannerLine", "nmaLoginWarningBannerRowStatus"	 				}, new String[]{ "String[]", "String[]"	 				},	new Integer (1006)},
                { new Integer (34), new String[]{  "nmaLoginWarningBannerLine", "nmaLoginWarningBannerRowStatus"	 				}, new String[]{ "String[]", "String[]"	 				},	new Integer (1006)}
        };

        // Rows pair a trigger ("INI", "X" or a proxy field name) with a command number and, in the
        // fifth column, an optional proxy method name; the read button rows without a method carry
        // Boolean.TRUE in the last column.
        m_guiListenerRulesTable = new Object[][] {
                { "INI",      			new Integer (1) 			,null                       ,null               ,sInitReadMethod                   , null                       	},
                { "X",               	new Integer (1) 			,null                       ,null               ,sCloseScreen                      , null                       	},
                { sReadDeviceBtn,   	new Integer (11)       		,null                       ,null				,null                              , Boolean.TRUE               	},
                { sReadDeviceBtn,   	new Integer (12)       		,null                       ,null				,null                              , Boolean.TRUE               	},
                { sReadDeviceBtn,   	new Integer (15)       		,null                       ,null				,null                              , Boolean.TRUE               	},
                { sReadDeviceBtn,   	new Integer (14)       		,null                       ,null				,null                              , Boolean.TRUE               	},
                { sReadDeviceBtn,   	new Integer (16)       		,null                       ,null				,null                              , Boolean.TRUE               	},
                { sReadDeviceBtn,   	new Integer (31)       		,null                       ,null				,null                              , Boolean.TRUE               	},
                { sReadDeviceBtn,   	new Integer (1)       		,null                       ,null				,sHandleReadMethod   	           , null					        },
                { sRefreshBannerButtonField,new Integer (34)  		,null                       ,null				,sInitBannerRefreshMethod          , null					        }
        };

        // Each command of the handler table maps to the proxy method that takes its result, with
        // anchor {"-1"}; command 0 maps to handleError with no anchor.
        m_defaultGuiUpdaterRulesTable = new Object[][] {
                /* CMD	| GUI Function													| Anchor	*/
                { new Integer (11), sHandleGetCentralAuthMethod					, new String[]{"-1"}                              },
                { new Integer (12), sHandleGetSecureShellServMethod				, new String[]{"-1"}                              },   
                { new Integer (15), sHandleGetLoginSessionMethod				, new String[]{"-1"}                              },
                { new Integer (14), sHandleGetClearServicesMethod				, new String[]{"-1"}                              },
                { new Integer (16), sHandleActServicesStateMethod				, new String[]{"-1"}                              },
                { new Integer (31), sHandleGetLoginBannerMethod					, new String[]{"-1"}                              },
                { new Integer (34), sHandleBannerRefreshMethod					, new String[]{"-1"}                              },
                { new Integer (0),  sHandleError					    		, null                                            }
        };

        // 7.11 metadata also reads the requested and actual transfer protocol (commands 35 and 36).
        if (true == isCSS711Metadata())
        {
            // append builds new arrays, so the 35 and 36 rows come last in each table, e.g. after
            // the command 0 row of the updater table.
            m_cmdHandlerRulesTable = append(m_cmdHandlerRulesTable, new Object[][] {
                { new Integer (35), new String[]{  "nmaSwdlXferProtocolReq"	 			                                }, new String[]{ "Integer" 					            },	new Integer (1004)}, 
                { new Integer (36), new String[]{  "nmaSwdlXferProtocol"	 			                                }, new String[]{ "Integer" 					            },	new Integer (1004)} });
            m_guiListenerRulesTable = append(m_guiListenerRulesTable, new Object[][] {
                { sReadDeviceBtn,   	new Integer (35)       		,null                       ,null				,null                              , Boolean.TRUE               	},
                { sReadDeviceBtn,   	new Integer (36)       		,null                       ,null				,null                              , Boolean.TRUE               	} });
            m_defaultGuiUpdaterRulesTable = append(m_defaultGuiUpdaterRulesTable, new Object[][] {
                { new Integer (35), sHandleGetSwdlTransferModeServMethod  		, new String[]{"-1"}                              },                  
                { new Integer (36), sHandleActSwdlTransferModeServMethod  		, new String[]{"-1"}                              } });
        }

        // Start with the default GUI updater rule table
        m_guiUpdaterRulesTable = m_defaultGuiUpdaterRulesTable;

        // m_guiUpdaterRulesTable now refers to the same array as the default table, including any
        // appended rows.
        LOG.exit("RemoteAccessLoginBannerScreenMaker");
    }

    /**
     * Returns a new array of both inputs' rows in order, e.g. 7 + 2 rows gives 9; rows are shared
     * by reference, the inputs are unchanged, and a null input throws NullPointerException on its
     * length.
     */
    private static Object[][] append(Object[][] tabRules, Object[][] tabMoreRules)
    {
        Object[][] tabAll = new Object[tabRules.length + tabMoreRules.length][];
        System.arraycopy(tabRules, 0, tabAll, 0, tabRules.length);
        System.arraycopy(tabMoreRules, 0, tabAll, tabRules.length, tabMoreRules.length);
        return tabAll;
    }
    
    /**
     * With true, each call builds a fresh maker and replaces the stored one; with false it returns
     * the stored maker, which is null until one has been created.
     */
    public static RemoteAccessLoginBannerScreenMaker getService(boolean bCreation_p)
    {
        LOG.enter("getService");
        
        if (bCreation_p)
        {
            return createMaker();
        }
        
        LOG.exit("getService", c_oService);
        
        return c_oService;
    }

    /**
     * This method is used to check if the metadata is 7.11 or more.
     * 
     * @return If the metadata is 7.11 or more or not
     */
    public static boolean isCSS711Metadata()
    {
    	// Recomputed on every call from the archiving services, so the constructor and
    	// registerAllRules each follow the metadata version current at their own call; major
    	// version 20 gives true and 19 false.
    	LOG.enter("isCSS711Metadata");
    	int nCounter = 0;
    	boolean bIsCSS711Metadata = false;
    		
        if (ArchivingServices.getMetadataMajorVersion() >= 20)
        	bIsCSS711Metadata = true;
        else
            bIsCSS711Metadata = false;
        
        LOG.exit("isCSS711Metadata", bIsCSS711Metadata);
        
    	return bIsCSS711Metadata;
    }

    /**
     * Overwrites c_oService, so earlier makers are no longer reachable through getService(false).
     */
    protected static RemoteAccessLoginBannerScreenMaker createMaker()
    {
        c_oService = new RemoteAccessLoginBannerScreenMaker();
        
        return c_oService;
    }

    /**
     * buildService This method builds the Remote Access/Login Banner screen.
     * 
     */
    public void buildService()
    {
        LOG.enter("buildService");

        buildService(true);

        LOG.exit("buildService");
    }

    /**
     * buildService This method builds the Remote Access/Login Banner screen.
     * 
     */
    public void buildService(boolean bDisplayScreen_p)
    {
        // Builds the screen on the Swing event thread, waiting for it to finish when called from
        // another thread.
        LOG.enter("buildService", new Object[] { bDisplayScreen_p });

        BuildServiceClass buildService = new BuildServiceClass(bDisplayScreen_p);

        // Calling invokeAndWait from the event thread itself throws an Error, so on that thread
        // the build runs directly.
        if (true == SwingUtilities.isEventDispatchThread())
        {
            buildService.buildScreen();
        }
        else
        {
            try
            {
                SwingUtilities.invokeAndWait(buildService);
            }
            catch (InterruptedException e)
            {
                // On interrupt the error is only logged and the build may be incomplete, leaving
                // fields such as m_panGui from an earlier build or null.
                LOG.error(e);
            }
            catch (InvocationTargetException e)
            {
                // The InvocationTargetException wraps whatever buildScreen threw, so its cause is
                // logged as well.
                LOG.error(e);
                LOG.error(e.getCause());
            }
        }
        LOG.exit("buildService");
    }

    /**
     * initialize This method initializes the Remote Access/Login Banner screen.
     * 
     */
    public void initialize()
    {
        LOG.enter("initialize");

        initialize(true);

        LOG.exit("initialize");
    }

    /**
     * initialize This method initializes the Remote Access/Login Banner screen.
     * 
     */
    public void initialize(boolean bDisplayScreen_p)
    {
        // Reuses the dialog, proxy, listener and session manager from buildService and starts them
        // again; calling it before buildService fails on the null m_panGui.
        LOG.enter("initialize", new Object[] { bDisplayScreen_p });

        m_panGui.initialize();
        m_guiListener.startProcess();
        m_oSessionManager.startProcess();

        // The screen is only shown when requested and allowed by the proxy.
        if (true == bDisplayScreen_p && true == m_panGui.isDisplayScreen())
            m_dlgWindow.setVisible(true);

        LOG.exit("initialize");
    }

    /**
     * backupSecurityParams - back-up security parameters to the security parameter file
     * 
     * @return - success status of this operation
     */
    public boolean backupSecurityParams()
    {
        // Gathers the security parameters from the proxy and stores them in SECURITY_PARAM_FILE;
        // returns true only when store completes, false with no proxy, null parameters or an I/O
        // error.
        LOG.enter("backupSecurityParams");
        FileOutputStream oFileOutputStream = null;
        boolean bSuccess = false;

        if (null != m_panGui)
        {
            Properties oSecurityParams = getSecurityParams(true, false, false);

            try
            {
                if ((null != SECURITY_PARAM_FILE) && (null != oSecurityParams))
                {
                    // Opening the stream this way truncates any existing file before the new
                    // properties are written.
                    oFileOutputStream = new FileOutputStream(SECURITY_PARAM_FILE);
                    oSecurityParams.store(oFileOutputStream, "Security Parameters");
                    bSuccess = true;
                }
            }
            catch (FileNotFoundException ex)
            {
                LOG.error(ex);
            }
            catch (IOException ioex)
            {
                LOG.error(ioex);
            }
            finally
            {
                // Closing in finally releases the file even when store throws; a failure to close
                // is only logged and does not change the result.
                try
                {
                    if (null != oFileOutputStream)
                    {
                        oFileOutputStream.close();
                    }
                }
                catch (IOException exx)
                {
                    LOG.error(exx);
                }
            }
        }

        LOG.exit("backupSecurityParams", bSuccess);
        return bSuccess;
    }

    /**
     * getSecurityParams - retrieve all security parameters from all panels and keep them in a property bag
     * 
     * @return - the security parameters, or null if there is no Gui
     */
    public Properties getSecurityParams(boolean bReInitialize_p, boolean bIsRestoreFromFileAction_p, boolean bReInitializeAll_p)
    {
        // The three flags go to the proxy unchanged; the result is null when no proxy has been
        // built yet.
        LOG.enter("getSecurityParams");
        Properties oProperties = null;

        if (null != m_panGui)
        {
            oProperties = m_panGui.backupSecurityParams(bReInitialize_p, bIsRestoreFromFileAction_p, bReInitializeAll_p);
        }

        LOG.exit("getSecurityParams", oProperties);
        return oProperties;
    }

    /**
     * Check if the configuration has been changed.
     * 
     * @return Whether the configuration has been changed or not.
     */
    public boolean isRemoteAccessLoginBannerConfigurationChanged()
    {
        // Reports false when no proxy has been built.
        LOG.enter("isRemoteAccessLoginBannerConfigurationChanged");

        boolean bIsChanged = false;

        if (null != m_panGui)
        {
            bIsChanged = m_panGui.isRemoteAccessLoginBannerConfigurationChanged();
        }

        LOG.exit("isRemoteAccessLoginBannerConfigurationChanged", bIsChanged);
        return bIsChanged;
    }

    /**
     * StoreCurrentAsSave This method marks the current Gui state as the saved configuration.
     */
    public void StoreCurrentAsSave()
    {
        // Does nothing when no proxy has been built.
        LOG.enter("StoreCurrentAsSave");

        if (null != m_panGui)
        {
            m_panGui.StoreCurrentAsSave();
        }

        LOG.exit("StoreCurrentAsSave");
    }

    /**
     * writeParametersToDevice This method applies all the Gui changes down to the device.
     */
    public void writeParametersToDevice()
    {
        // Unlike the neighbouring methods it has no null check, so buildService must run first.
        LOG.enter("writeParametersToDevice");

        m_panGui.initOkOperation();

        LOG.exit("writeParametersToDevice");
    }

    /**
     * performRead This method sets the perform read flag of the proxy.
     * 
     * @param bPerformRead_p : - whether a read is to be performed.
     */
    public static void performRead(boolean bPerformRead_p)
    {
        // True sets both the perform-read and the archive-read flags; false clears only the
        // perform-read flag and leaves the archive-read flag as it was.
        LOG.enter("performRead", new Object[] { bPerformRead_p });

        RemoteAccessLoginBannerScreenProxy.setPerformReadFlag(bPerformRead_p);

        if (true == bPerformRead_p)
        {
            RemoteAccessLoginBannerScreenProxy.setPerformArchiveReadFlag(true);
        }

        LOG.exit("performRead");
    }

    /**
     * This method returns if the Remote Access Configuration Read has finished with success or failed for the current screen session.
     * 
     * @return Boolean.TRUE means finished with success.
     * @return Boolean.FALSE means failed.
     * @return null means the read operation is still in progress.
     */
    public Boolean isRemoteAccessReadSuccess()
    {
        // Blocks the caller: under the proxy's read/write lock it checks the result and, while
        // null, waits once on that lock and checks again; after an interrupt, or a wakeup before
        // the result is set, null is still returned.
        LOG.enter("isRemoteAccessReadSuccess");

        Boolean bSuccess = null;

        if (null != m_panGui)
        {
            synchronized (m_panGui.m_oReadWriteLocker)
            {
                bSuccess = m_panGui.isRemoteAccessReadSuccess();

                if (null == bSuccess)
                {
                    try
                    {
                        m_panGui.m_oReadWriteLocker.wait();
                        bSuccess = m_panGui.isRemoteAccessReadSuccess();
                    }
                    catch (InterruptedException ex)
                    {
                        LOG.error("Waiting for read finish failed.", ex);
                    }
                }
            }
        }

        LOG.exit("isRemoteAccessReadSuccess", bSuccess);
        return bSuccess;
    }

    /**
     * This method returns if the Remote Access Configuration Write has finished with success or failed for the current screen session.
     * 
     * @return Boolean.TRUE means finished with success.
     * @return Boolean.FALSE means failed.
     * @return null means the write operation is still in progress.
     */
    public Boolean isRemoteAccessWriteSuccess()
    {
        // Returns null when no proxy has been built or when the wait is interrupted.
        LOG.enter("isRemoteAccessWriteSuccess");

        Boolean bSuccess = null;

        // The proxy queues the result of each write; taking it waits until the write has finished.
        if (null != m_panGui)
        {
            try
            {
                bSuccess = m_panGui.isRemoteAccessWriteSuccess();
            }
            catch (InterruptedException ex)
            {
                LOG.error("Waiting for write finish failed.", ex);
            }
        }

        LOG.exit("isRemoteAccessWriteSuccess", bSuccess);
        return bSuccess;
    }

    /**
     * Static setter for the shared read-from-device flag, which getReadFromDeviceFlag returns.
     */
    public static void setReadFromDeviceFlag(boolean bReadFromDeviceFlag_p)
    {
        LOG.enter("setReadFromDeviceFlag", new Object[] { bReadFromDeviceFlag_p });
        bReadFromDeviceFlag = bReadFromDeviceFlag_p;
        LOG.exit("setReadFromDeviceFlag");
    }

    public static boolean getReadFromDeviceFlag()
    {
        LOG.enter("getReadFromDeviceFlag");
        LOG.exit("getReadFromDeviceFlag", bReadFromDeviceFlag);
        return bReadFromDeviceFlag;
    }

    /**
     * These getters return the "field.method" names resolved by the static initializer, e.g.
     * "m_panRemoteAccess.handleGetCentralAuth", or null if that lookup did not run.
     */
    public static String getHandleGetCentralAuthMethod()
    {
        LOG.enter("getHandleGetCentralAuthMethod");
        LOG.exit("getHandleGetCentralAuthMethod", sHandleGetCentralAuthMethod);
        return sHandleGetCentralAuthMethod;
    }

    public static String getHandleGetSecureShellServMethod()
    {
        LOG.enter("getSHandleGetSecureShellServMethod");
        LOG.exit("getSHandleGetSecureShellServMethod", sHandleGetSecureShellServMethod);
        return sHandleGetSecureShellServMethod;
    }
    
    public static String getHandleGetClearServicesMethod()
    {
        LOG.enter("getHandleGetClearServicesMethod");
        LOG.exit("getHandleGetClearServicesMethod", sHandleGetClearServicesMethod);
        return sHandleGetClearServicesMethod;
    }

    public static String getHandleGetLoginSessionMethod()
    {
        LOG.enter("getHandleGetLoginSessionMethod");
        LOG.exit("getHandleGetLoginSessionMethod", sHandleGetLoginSessionMethod);
        return sHandleGetLoginSessionMethod;
    }

    public static String getHandleGetLoginBannerMethod()
    {
        LOG.enter("getHandleGetLoginBannerMethod");
        LOG.exit("getHandleGetLoginBannerMethod", sHandleGetLoginBannerMethod);
        return sHandleGetLoginBannerMethod;
    }

    public static String getHandleBannerRefreshMethod()
    {
        LOG.enter("getHandleBannerRefreshMethod");
        LOG.exit("getHandleBannerRefreshMethod", sHandleBannerRefreshMethod);
        return sHandleBannerRefreshMethod;
    }
    
    /**
     * This method is used to check if the service has been regenerated.
     * 
     * @return If the service is regenerated or not
     */
    public static boolean isServiceRegenerated()
    {
    	// Only setServiceRegenerated changes this static value; it starts false.
    	return m_bServiceRegenerated;
    }
    
    public static void setServiceRegenerated(boolean bServiceRegenerated_p)
    {
    	m_bServiceRegenerated = bServiceRegenerated_p;
    }
}
