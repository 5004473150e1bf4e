/*
 * Configures the same remote-access and login-banner screen as the non-secure variant, plus two
 * extra commands, 35 and 36. The constructor calls the parent constructor, then assigns the
 * command-handler, GUI-listener and GUI-updater tables inherited from
 * RemoteAccessLoginBannerScreenMaker. Command numbers join the tables: the handler table defines
 * each request's parameters and response code, the listener table binds buttons and keys to
 * commands, and the updater table names the GUI method for each reply. Commands 35 and 36 appear
 * in all three tables, so a change to either must be made in each.
 */
package css.core.screens.tools;

import css.core.util.CssLogger;

public class RemoteAccessLoginBannerScreenMakerSecure extends RemoteAccessLoginBannerScreenMaker {
    private final static CssLogger LOG = CssLogger.getCssLogger(RemoteAccessLoginBannerScreenMakerSecure.class);
    
    public RemoteAccessLoginBannerScreenMakerSecure() {
        super();
        // The log tag is the parent class name, shared with the non-secure variant, so log lines
        // do not show which subclass built the screen.
        LOG.enter("RemoteAccessLoginBannerScreenMaker");

        String bannerFieldNames[] = new String[40];
        String bannerFieldTypes[] = new String[40];

        for (int i = 0; i < 20; i++) {
            bannerFieldNames[i] = "nmaLoginWarningBannerLine" + (i + 1);
            bannerFieldNames[i + 20] = "nmaLoginWarningBannerRowStatus" + (i + 1);
            bannerFieldTypes[i*2] = "String";
            bannerFieldTypes[i*2+1] = "String";
        }

        // Each row is a command number, request parameter names, their types in matching order,
        // and a response code. Commands 35 and 36 each carry a single Integer field,
        // nmaSwdlXferProtocolReq and nmaSwdlXferProtocol, and answer with 1004 like the other
        // Integer commands. Commands 31 and 34 use the two banner fields typed String[] and
        // response 1006. Since this runs after super(), it overwrites whatever table the parent
        // constructor assigned.
        m_cmdHandlerRulesTable = new Object[][] {
                /* CMD	 | REQ parameters										| Types						| RSP  */									
                { new Integer (11), new String[]{  "nmaCentralAuthType", "nmaCentralAuthCacheSize"	 			}, new String[]{ "Integer", "Integer" 					},	new Integer (1004)},
                { new Integer (35), new String[]{  "nmaSwdlXferProtocolReq"	 			                                }, new String[]{ "Integer" 					            },	new Integer (1004)}, 
                { new Integer (36), new String[]{  "nmaSwdlXferProtocol"	 			                                }, new String[]{ "Integer" 					            },	new Integer (1004)}, 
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

        // Rows pair a trigger (the "INI" or "X" key, or a button constant) and a command number
        // with a method name and a flag; the third and fourth columns are null throughout. The
        // read button is bound, in this order, to commands 11, 12, 15, 14, 16, 35, 36 and 31 with
        // Boolean.TRUE, then to command 1 with sHandleReadMethod. Command 34 is reached only from
        // the refresh banner button through sInitBannerRefreshMethod.
        m_guiListenerRulesTable = new Object[][] {
                { "INI",      			new Integer (1) 			,null                       ,null               ,sInitReadMethod                   , null                       	},
                { "X",               	new Integer (1) 			,null                       ,null               ,sCloseScreen                      , null                       	},
                { sReadDeviceBtn,   	new Integer (11)       		,null                       ,null				,null                              , Boolean.TRUE               	},
                { sReadDeviceBtn,   	new Integer (12)       		,null                       ,null				,null                              , Boolean.TRUE               	},
                { sReadDeviceBtn,   	new Integer (15)       		,null                       ,null				,null                              , Boolean.TRUE               	},
                { sReadDeviceBtn,   	new Integer (14)       		,null                       ,null				,null                              , Boolean.TRUE               	},
                { sReadDeviceBtn,   	new Integer (16)       		,null                       ,null				,null                              , Boolean.TRUE               	},
                { sReadDeviceBtn,   	new Integer (35)       		,null                       ,null				,null                              , Boolean.TRUE               	},
                { sReadDeviceBtn,   	new Integer (36)       		,null                       ,null				,null                              , Boolean.TRUE               	},
                { sReadDeviceBtn,   	new Integer (31)       		,null                       ,null				,null                              , Boolean.TRUE               	},
                { sReadDeviceBtn,   	new Integer (1)       		,null                       ,null				,sHandleReadMethod   	           , null					        },
                { sRefreshBannerButtonField,new Integer (34)  		,null                       ,null				,sInitBannerRefreshMethod          , null					        }
        };

        // Maps command numbers to reply-handling GUI methods, each data command with anchor
        // {"-1"}. Command 35 goes to sHandleGetSwdlTransferModeServMethod and 36 to
        // sHandleActSwdlTransferModeServMethod. All nine commands in the handler table have a row
        // here. Command 0 maps to sHandleError and is the one row with a null anchor.
        m_defaultGuiUpdaterRulesTable = new Object[][] {
                /* CMD	| GUI Function													| Anchor	*/
                { new Integer (11), sHandleGetCentralAuthMethod					, new String[]{"-1"}                              },
                { new Integer (35), sHandleGetSwdlTransferModeServMethod  		, new String[]{"-1"}                              },                  
                { new Integer (36), sHandleActSwdlTransferModeServMethod  		, new String[]{"-1"}                              },
                { new Integer (12), sHandleGetSecureShellServMethod				, new String[]{"-1"}                              },   
                { new Integer (15), sHandleGetLoginSessionMethod				, new String[]{"-1"}                              },
                { new Integer (14), sHandleGetClearServicesMethod				, new String[]{"-1"}                              },
                { new Integer (16), sHandleActServicesStateMethod				, new String[]{"-1"}                              },
                { new Integer (31), sHandleGetLoginBannerMethod					, new String[]{"-1"}                              },
                { new Integer (34), sHandleBannerRefreshMethod					, new String[]{"-1"}                              },
                { new Integer (0),  sHandleError					    		, null                                            }
        };

        // Start with the default GUI updater rule table
        m_guiUpdaterRulesTable = m_defaultGuiUpdaterRulesTable;

        // Closes the log bracket opened above with the same parent-class tag, after all three
        // tables and the active updater table have been assigned.
        LOG.exit("RemoteAccessLoginBannerScreenMaker");
    }
}
