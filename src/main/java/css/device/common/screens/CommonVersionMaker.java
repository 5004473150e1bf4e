/*
 * Configures the version screen: it names the screen, sets a 730 by 500 frame, creates the
 * CommonVersion GUI and fills the three rule tables inherited from GenericScreenMaker. Command 1
 * carries fifteen parameter arrays, and its reply is routed to CommonVersion.updateVersionParams.
 */
package css.device.common.screens;

public class CommonVersionMaker extends GenericScreenMaker {

	private static final String FILE = "CommonVersionMaker";

	public CommonVersionMaker() {
		this.m_screenName = "Version Screen";
		this.m_gui = new CommonVersion();
		m_screenSize_X = 730;
		m_screenSize_Y = 500;
		this.m_handle = this;

		// The parameter names and the type strings pair up by position, fifteen each, in the same
		// order as the arrays updateVersionParams takes after its error code, so the names, the
		// types and that method's signature have to be changed together.
		Object[][] m_cmdHandlerRulesTable_local = {
				//
				// Command ID
				// Parameter List (variable names from NMA, not the GUI)
				// Parameter Types
				// Destination
				//
				{ new Integer(1),
				  new String[] {"nmaVerIndex", 
						        "nmaVerName",
						        "nmaVerString",
						        "nmaVerLocationId",
						        "nmaVerType",
						        "nmaVerFilesetId",
						        "nmaVerOpStatus",
		                        "nmaVerState",
		                        "nmaVerCurIndex",
		                        "nmaVerNextIndex",
		                        "nmaVerFallBackIndex",
		                        "nmaVerSysUpgradeDate",
		                        "nmaVerBoxUpgradeDate",
		                        "nmaVerActivaionDate",
		                        "nmaVerObjId"},
							 
				  new String[] {"Integer[]","String[]","String[]","Integer[]","Integer[]","Integer[]",
						"Integer[]","Integer[]","Integer[]","Integer[]","Integer[]","Integer[]","Integer[]",
						"Integer[]","String[]" },
				  new Integer(1006), } };

		Object[][] m_guiListenerRulesTable_local = {
				// { "Destination Component ID", "EVENT", "Listener class",
				// "Listener method"},
				{ "INI", new Integer(1), null, null,
						null, null },
						{ "xyz", new Integer(1), null, null,
								null, null },
		};

		// The reply to command 1 is passed to updateVersionParams on the CommonVersion GUI.
		Object[][] m_guiUpdaterRulesTable_local = {
				// { "CommandId", "MethodName",
				// new String[]{"ParameterId"[,"ParameterId",...]} },
				{ new Integer(1),
						"updateVersionParams", new String[] { "-1" } },
		};

		this.m_cmdHandlerRulesTable = m_cmdHandlerRulesTable_local;
		this.m_guiListenerRulesTable = m_guiListenerRulesTable_local;
		this.m_guiUpdaterRulesTable = m_guiUpdaterRulesTable_local;
	}

}
