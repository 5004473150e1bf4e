package css.device.platform.summit.screens;

import css.device.common.screens.GenericScreenMaker;
import css.device.common.screens.ScreenInterface;

/**
 * Builds the metering screen: opening it starts a measurement session (with the common BR
 * measurement rules) and the power supply and transmitter metering, whose readings then arrive as
 * real-time data; closing it stops both meterings and the session.
 */
public class SummitMeteringScreenMaker extends GenericScreenMaker
{
	/**
	 * The open rows run in table order: the session rule 10001 carries the wait flag, so power
	 * supply metering (rule 1, command 5010) and transmitter metering (rule 3, command 5013) start
	 * only after its reply. Closing stops both meterings (5011, 5014) before rule 10002 sends 2207
	 * and calls close, so no metering is left running once the session ends.
	 */
	public SummitMeteringScreenMaker()
	{
		m_screenName = "Metering Screen";
		m_sessionType = "measurement";
		m_gui = (ScreenInterface) new SummitMeteringScreen();
		m_screenSize_X = 410;
		m_screenSize_Y = 400;
		m_handle = this;

		// Each row is the control name, rule id, expected result, check method, action method and
		// a last flag (wait for the reply before the next row).
		m_guiListenerRulesTable = new Object[][]{
			//Window Open Rules
			{"INI", new Integer(10001), null, null, "startSession", Boolean.TRUE},
			{"INI", new Integer(1), null, null, null, null},
			{"INI", new Integer(3), null, null, null, null},
			//Window Close Rules
			{"X", new Integer(2), null, null, null, null},
			{"X", new Integer(4), null, null, null, null},
			{"X", new Integer(10002), null, null, "close", null},
			//Transmitter Test
			{"m_transmitter.m_transmitterTestBtn", new Integer(5), null, null, null, null},
		};

		// Each row is the rule id, parameter names, parameter types and a command code.
		m_cmdHandlerRulesTable = new Object[][]{
			{new Integer(10001), new String[]{"ProtocolConnectionType", "TransmitType", "TranslationInfo", "realTimeDataPipe"},
				new String[]{"Byte", "Byte", "Object[][]", "Object"}, new Integer(2004)},
			{new Integer(10002), null, null, new Integer(2207)},
			//Start/Stop Power Supply Metering
			{new Integer(1), null, null, new Integer(5010)},
			{new Integer(2), null, null, new Integer(5011)},
			//Start/Stop Transmitter Metering
			{new Integer(3), null, null, new Integer(5013)},
			{new Integer(4), null, null, new Integer(5014)},
			//Transmitter Test
			{new Integer(5), null, null, new Integer(2175)},
		};

		// Each row maps a rule id to a handler method and its argument list.
		m_guiUpdaterRulesTable = new Object[][]{
			{new Integer(10001), "handleStartSession", new String[]{"-2"}},
			{new Integer(10002), "handleStopSession", new String[]{"-2"}},
			{new Integer(1), "m_pwrSupply.handleStartPowerSupplyMetering", new String[]{"-2"}},
			{new Integer(2), "m_pwrSupply.handleStopMetering", new String[]{"-2"}},
			{new Integer(3), "m_transmitter.handleStartExciterMetering", new String[]{"-2"}},
			{new Integer(4), "m_transmitter.handleStopMetering", new String[]{"-2"}},
			{new Integer(5), "m_transmitter.updateTransmitterTest", new String[]{"-2"}},
		};
	}
}
