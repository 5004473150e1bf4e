package css.device.platform.common.screens;

import css.device.common.screens.GenericScreenMaker;

/**
 * Builds the mode screen: the INI event reads the station's mode and the instance of its mode
 * entry, and the Change To Normal Mode button writes the requested mode for that instance.
 */
public class CommonModeScreenMaker extends GenericScreenMaker {

	public CommonModeScreenMaker() {
		this.m_screenName = "Mode Screen";
		this.m_gui = new CommonModeScreen();
		// Initial window size in pixels.
		m_screenSize_X = 350;
		m_screenSize_Y = 160;
		this.m_handle = this;

		// The command ID ties a row here to the listener and updater rows with the same ID.
		// Command 1 returns arrays (Integer[]), while command 2 sends single String values.
		Object[][] m_cmdHandlerRulesTable_local = {
				//
				// Command ID
				// Parameter List (variable names from NMA, not the GUI)
				// Parameter Types
				// Destination
				//
				// get the device mode and its instance
				{ new Integer(1),
				  new String[] {"deviceMode", "instanceId"},
				  new String[] {"Integer[]", "Integer[]"},
				  new Integer(1006) },
				// set the requested mode of that instance; the values come from getNormalMode
				{ new Integer(2),
				  new String[] {"normalMode", "normalMode.instanceId"},
				  new String[] {"String", "String"},
				  new Integer(1010) } };

		Object[][] m_guiListenerRulesTable_local = {
				// { "Destination Component ID", "EVENT", "Listener class",
				// "Listener method"},
				{ "INI", new Integer(1), null, null,
						null, null },
				// getNormalMode returns null when the user cancels; the request then fails and
				// updateNormalMode shows no error for it.
				{ "m_normalModeBtn", new Integer(2), null, null,
						"getNormalMode", null },
		};

		// updateDeviceMode receives the mode and instance that getNormalMode later uses for
		// command 2.
		Object[][] m_guiUpdaterRulesTable_local = {
				// { "CommandId", "MethodName",
				// new String[]{"ParameterId"[,"ParameterId",...]} },
				{ new Integer(1),
						"updateDeviceMode", new String[] { "-1" } },
				{ new Integer(2),
						"updateNormalMode", new String[] { "-2" } },
		};

		this.m_cmdHandlerRulesTable = m_cmdHandlerRulesTable_local;
		this.m_guiListenerRulesTable = m_guiListenerRulesTable_local;
		this.m_guiUpdaterRulesTable = m_guiUpdaterRulesTable_local;
	}

}
