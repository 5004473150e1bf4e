package css.metadata.common.crossplatform.component.security.remote.secure;

import css.core.util.CssLogger;

/**
 * Secure variant of the banner screen maker. It has the same tables as the non-secure one, plus
 * commands 35 and 36 for the transfer protocol, which is read as a requested value and as an
 * actual value.
 */
public class RemoteAccessLoginBannerScreenMakerSecure
		extends RemoteAccessLoginBannerScreenMaker {

	private final static CssLogger LOG = CssLogger
			.getCssLogger(RemoteAccessLoginBannerScreenMakerSecure.class);

	public RemoteAccessLoginBannerScreenMakerSecure() {
		LOG.enter("RemoteAccessLoginBannerScreenMaker");

		// 20 banner lines, each with a text field and a row status field
		String bannerFieldNames[] = new String[40];
		// For i from 0 to 19, names fill slots 0..19 and 20..39, and types fill slots 2*i and
		// 2*i+1, so all 40 entries of each array are set.
		String bannerFieldTypes[] = new String[40];
				
		for (int i=0; i<20; i++){
			bannerFieldNames[i] = "nmaLoginWarningBannerLine" + (i + 1);
			bannerFieldNames[20+i] = "nmaLoginWarningBannerRowStatus" + (i + 1);
			
			bannerFieldTypes[2*i] = "String";
			bannerFieldTypes[2*i+1] = "String";
		}

		// Command indexes must stay the same across all three tables. Commands 35 and 36 each
		// carry one Integer field on panel 1004. Commands 31 and 34 share the banner fields as
		// array types on panel 1006.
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
						new Integer(35),
						// mib field names for each entry
						new String[] { "nmaSwdlXferProtocolReq" },
						// mib field types for each entry
						new String[] { "Integer" },
						// default panel index for each entry
						new Integer(1004) },
				
				{
						// handled command index for each entry
						new Integer(36),
						// mib field names for each entry
						new String[] { "nmaSwdlXferProtocol" },
						// mib field types for each entry
						new String[] { "Integer" },						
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

		// Commands 35 and 36 get their own read button rows with the flag, the same as the other
		// device reads. The row that calls the read handler on command 1 is still listed after all
		// of them. Only the refresh button starts command 34.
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
						new Integer(35), null,
						null, (Object) null, Boolean.TRUE },
				{ sReadDeviceBtn, // Device tgt
						new Integer(36), null,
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

		// The two transfer protocol commands have separate updater methods: 35 for the requested
		// value and 36 for the actual value. Index 0 is still the error row and has no target
		// bean.
		m_defaultGuiUpdaterRulesTable = new Object[][] {
				// cmdH index, target method, target bean
				{ new Integer(11),
						sHandleGetCentralAuthMethod, new String[] { "-1" } },
				{
						new Integer(35),
						sHandleGetSwdlTransferModeServMethod,
						new String[] { "-1" } },
				{
						new Integer(36),
						sHandleActSwdlTransferModeServMethod,
						new String[] { "-1" } },			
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
						sHandleError, (Object[]) null }
		};

		// The active updater table starts as the default table.
		m_guiUpdaterRulesTable = m_defaultGuiUpdaterRulesTable;

		LOG.exit("RemoteAccessLoginBannerScreenMaker");

	}
}
