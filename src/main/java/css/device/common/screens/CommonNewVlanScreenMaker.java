package css.device.common.screens;

/**
 * Builds the VLAN screen: the INI event reads the actual VLAN number with the number of VLANs the
 * device offers, and the state of the device's log file download agent, which must be idle for the
 * VLAN to change; the OK button sets the requested VLAN number.
 */
public class CommonNewVlanScreenMaker extends GenericScreenMaker {

	public CommonNewVlanScreenMaker() {
		this.m_screenName = "Vlan Screen";
		this.m_gui = new CommonVlanScreen();
		// Initial window size in pixels.
		m_screenSize_X = 350;
		m_screenSize_Y = 175;
		this.m_handle = this;

		// A command ID links its row here with the listener row that triggers it and the updater
		// row that shows its result. A new command needs matching rows in each of these tables.
		Object[][] m_cmdHandlerRulesTable_local = {
				//
				// Command ID
				// Parameter List (variable names from NMA, not the GUI)
				// Parameter Types
				// Destination
				//
				// get the actual VLAN number and the number of VLANs
				{ new Integer(1),
				  new String[] {"nmaVlanActual", "nmaVlanCount"},
				  new String[] {"Integer", "Integer"},
				  new Integer(1004) },
				// get the agent state
				{ new Integer(2),
				  new String[] {"nmaLogFileDownLoadAgentState"},
				  new String[] {"Integer[]"},
				  new Integer(1006) },
				// set the requested VLAN number; the value comes from getVlanNumber
				{ new Integer(3),
				  new String[] {"nmaVlanRequested"},
				  new String[] {"String"},
				  new Integer(1005) } };

		// The two INI rows run commands 1 and 2 when the screen opens. OK runs command 3 with the
		// value getVlanNumber returns.
		Object[][] m_guiListenerRulesTable_local = {
				// { "Destination Component ID", "EVENT", "Listener class",
				// "Listener method"},
				{ "INI", new Integer(1), null, null,
						null, null },
				{ "INI", new Integer(2), null, null,
						null, null },
				{ "m_okBtn", new Integer(3), Boolean.TRUE, "userRequest",
						"getVlanNumber", null },
		};

		// The method names must exist on CommonVlanScreen.
		Object[][] m_guiUpdaterRulesTable_local = {
				// { "CommandId", "MethodName",
				// new String[]{"ParameterId"[,"ParameterId",...]} },
				{ new Integer(1),
						"updateCurrentVlanNumber", new String[] { "-1" } },
				{ new Integer(2),
						"updateAgentState", new String[] { "-1" } },
				{ new Integer(3),
						"updateVlanNumber", new String[] { "-2" } },
		};

		this.m_cmdHandlerRulesTable = m_cmdHandlerRulesTable_local;
		this.m_guiListenerRulesTable = m_guiListenerRulesTable_local;
		this.m_guiUpdaterRulesTable = m_guiUpdaterRulesTable_local;
	}

}
