/*
 * Configures a remote-access and login-banner screen by filling the rule tables inherited from
 * RemoteAccessLoginBannerScreenMaker. The constructor runs the parent constructor first, then
 * assigns this variant's command-handler, GUI-listener and GUI-updater tables. Command numbers
 * link the three tables: a handler row defines a request and its response code, a listener row
 * ties a button or key to commands, and an updater row names the GUI method for each command's
 * reply.
 */
package css.core.screens.tools;

import css.core.util.CssLogger;

public class RemoteAccessLoginBannerScreenMakerNonSecure extends RemoteAccessLoginBannerScreenMaker {
    private final static CssLogger LOG = CssLogger.getCssLogger(RemoteAccessLoginBannerScreenMakerNonSecure.class);
    
    public RemoteAccessLoginBannerScreenMakerNonSecure() {
        super();
        // Entry and exit logging use the parent class name as the tag, so traces from this variant
        // and the secure one carry the same label.
        LOG.enter("RemoteAccessLoginBannerScreenMaker");

        String bannerFieldNames[] = new String[40];
        String bannerFieldTypes[] = new String[40];

        for (int i = 0; i < 20; i++) {
            bannerFieldNames[i] = "nmaLoginWarningBannerLine" + (i + 1);
            bannerFieldNames[i + 20] = "nmaLoginWarningBannerRowStatus" + (i + 1);
            bannerFieldTypes[i*2] = "String";
            bannerFieldTypes[i*2+1] = "String";
        }

        // Each row holds a command number, the request parameter names, their types in the same
        // order, and a response code. Command 12, for example, lists six names with six matching
        // Integer types and answers with 1004. Commands 31 and 34 both carry the two banner fields
        // typed String[] and use response 1006; every other row uses 1004. Because this assignment
        // follows super(), it replaces any table the parent constructor set.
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

        // Each row pairs a trigger (the "INI" or "X" key, or a button constant) and a command
        // number with a method name and a flag; columns three and four are null in every row. The
        // read button is listed against commands 11, 12, 15, 14, 16 and 31 with Boolean.TRUE, then
        // against command 1 with sHandleReadMethod. Command 34 appears only under the refresh
        // banner button, which names sInitBannerRefreshMethod.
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

        // Maps each command number to the GUI method that handles its reply, with anchor {"-1"} on
        // every data command. Each command in the handler table has a row here, so a new command
        // needs a matching row. Command 0 maps to sHandleError and is the only row with a null
        // anchor.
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

        // Start with the default GUI updater rule table
        m_guiUpdaterRulesTable = m_defaultGuiUpdaterRulesTable;

        LOG.exit("RemoteAccessLoginBannerScreenMaker");
    }
}
