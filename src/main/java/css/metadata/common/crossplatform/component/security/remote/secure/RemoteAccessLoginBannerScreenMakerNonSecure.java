package css.metadata.common.crossplatform.component.security.remote.secure;

import css.core.util.CssLogger;

/**
 * Screen maker for the remote access and login banner panel. It fills the rule tables from the
 * parent class, and those tables tie each command index to its fields, its listeners and its
 * updater method.
 */
public class RemoteAccessLoginBannerScreenMakerNonSecure
		extends RemoteAccessLoginBannerScreenMaker {
	private final static CssLogger LOG = CssLogger
			.getCssLogger(RemoteAccessLoginBannerScreenMakerNonSecure.class);

	public RemoteAccessLoginBannerScreenMakerNonSecure() {
		LOG.enter("RemoteAccessLoginBannerScreenMaker");

		// 20 banner lines, each with a text field and a row status field
		String bannerFieldNames[] = new String[40];
		// The loop fills all 40 slots of both arrays. For i from 0 to 19, names use i (0..19) and
		// 20+i (20..39); types use 2*i and 2*i+1 (0..39). Line numbers in the names run from 1 to
		// 20.
		String bannerFieldTypes[] = new String[40];
		
		for (int i=0; i<20; i++){
			bannerFieldNames[i] = "nmaLoginWarningBannerLine" + (i + 1);
			bannerFieldNames[20+i] = "nmaLoginWarningBannerRowStatus" + (i + 1);
			
			bannerFieldTypes[2*i] = "String";
			bannerFieldTypes[2*i+1] = "String";
		}

		// Every command index here must match its row in the listener and updater tables. Commands
		// 31 and 34 read the same two banner fields as array types, and both use panel 1006. The
		// other commands use panel 1004.
		m_cmdHandlerRulesTable = new Object[][] {
				{
						// handled command index for each entry
						new Integer(11),
						// mib field names for each entry
						new String[] { "nmaCentralAuthType",
								"nmaCentralAuthCacheSize" },
						// mib field types for each entry
						new String[] { "Integer", "Integer" },
						// default panel index for each entry
						new Integer(1004) },
						
				{
						// handled command index for each entry
						new Integer(12),
						// mib field names for each entry
						new String[] { "nmaSecureShellServiceRequestedState",
								"nmaSecureShellServerPort",
								"nmaSecureShellMACType",
								"nmaSecureShellEncryptionType" },
						// mib field types for each entry
						new String[] { "Integer", "Integer", "Integer",
								"Integer" },
						// default panel index for each entry
						new Integer(1004) },
						
				{
						// handled command index for each entry
						new Integer(15),
						// mib field names for each entry
						new String[] { "nmaLoginSessionlIdleTimeout",
								"nmaLoginSessionAuthAttempts",
								"nmaLoginSessionLockoutTime",
								"nmaLoginSessionFailAuthAttemptsDelay" },
						// mib field types for each entry
						new String[] { "Integer", "Integer", "Integer",
								"Integer" },
						// default panel index for each entry
						new Integer(1004) },
						
				{
						// handled command index for each entry
						new Integer(16),
						// mib field names for each entry
						new String[] { "nmaSecureShellServiceActualState",
								"nmaSecureShellTerminalServiceActualState",
								"nmaSecureShellSFTPServiceActualState" },
						// mib field types for each entry
						new String[] { "Integer", "Integer", "Integer" },
						// default panel index for each entry
						new Integer(1004) },
						
				{
						// handled command index for each entry
						new Integer(31),
						// mib field names for each entry
						new String[] { "nmaLoginWarningBannerLine",
								"nmaLoginWarningBannerRowStatus" },
						// mib field types for each entry
						new String[] { "String[]", "String[]" },
						// default panel index for each entry
						new Integer(1006) },
						
				{
						// handled command index for each entry
						new Integer(34),
						// mib field names for each entry
						new String[] { "nmaLoginWarningBannerLine",
								"nmaLoginWarningBannerRowStatus" },
						// mib field types for each entry
						new String[] { "String[]", "String[]" },
						// default panel index for each entry
						new Integer(1006) }

		};

		// Each row has six columns in the order shown in the header. The read button has one row
		// with the flag for each command from 11 to 31, and one more row that calls the read
		// handler. Command 34 is started only by the refresh banner button.
		m_guiListenerRulesTable = new Object[][] {
				// tgt, actionName, bean, field, method, commons
				// power on init
				{ "INI", // Device tgt
						new Integer(1), null,
						null, sInitReadMethod, (Object) null },

				// panel closure command
				{ "X", // Device tgt
						new Integer(1), null,
						null, sCloseScreen, (Object) null },

				// read buttons / checkboxes / textfields
				{ sReadDeviceBtn, // Device tgt
						new Integer(11), null,
						null, (Object) null, Boolean.TRUE },

				{ sReadDeviceBtn, // Device tgt
						new Integer(12), null,
						null, (Object) null, Boolean.TRUE },

				{ sReadDeviceBtn, // Device tgt
						new Integer(15), null,
						null, (Object) null, Boolean.TRUE },

				{ sReadDeviceBtn, // Device tgt
						new Integer(16), null,
						null, (Object) null, Boolean.TRUE },

				{ sReadDeviceBtn, // Device tgt
						new Integer(31), null,
						null, (Object) null, Boolean.TRUE },

				{ sReadDeviceBtn, // Device tgt
						new Integer(1), null,
						null, sHandleReadMethod, (Object) null },

				// refresh banner
				{ sRefreshBannerButtonField, new Integer(34), null,
						null, sInitBannerRefreshMethod, (Object) null },
		};

		// There is one row for each command index in the handler table, plus index 0, which sends
		// errors to the error handler and carries no target bean.
		m_defaultGuiUpdaterRulesTable = new Object[][] {
				// cmdH index, target method, target bean
				{ new Integer(11),
						sHandleGetCentralAuthMethod, new String[] { "-1" } },

				{ new Integer(12),
						sHandleGetSecureShellServMethod, new String[] { "-1" } },

				{ new Integer(15),
						sHandleGetLoginSessionMethod, new String[] { "-1" } },

				{ new Integer(16),
						sHandleActServicesStateMethod, new String[] { "-1" } },

				{ new Integer(31),
						sHandleGetLoginBannerMethod, new String[] { "-1" } },

				{ new Integer(34),
						sHandleBannerRefreshMethod, new String[] { "-1" } },

				{ new Integer(0),
						sHandleError, (Object[]) null } };

		// The active updater table starts as the default table.
		m_guiUpdaterRulesTable = m_defaultGuiUpdaterRulesTable;

		LOG.exit("RemoteAccessLoginBannerScreenMaker");

	}
}
