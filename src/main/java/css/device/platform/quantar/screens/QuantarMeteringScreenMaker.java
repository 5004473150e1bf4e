/*
 * Fills the inherited GenericScreenMaker fields for the metering screen, then links three tables
 * by command ID. A listener row ties a component event to an ID, the command handler row gives
 * that ID's parameter names, types and message ID, and the updater row names the method that takes
 * the reply. The four metering tabs share one pattern: an odd ID starts metering and carries the
 * tab's reading names, and the next even ID stops it with no parameters. All four stop IDs share
 * handleStopMetering, while each start ID has its own handler behind its tab's field (m_exciterPa,
 * m_receiver, m_pwrSupply or m_uhso).
 */
package css.device.platform.quantar.screens;

import css.device.common.screens.GenericScreenMaker;
import css.device.common.screens.ScreenInterface;

import pnm.util.Audit;

/**
 * Configures the metering screen through three rule tables built in the constructor: command
 * handling, GUI listeners and GUI updaters. Opening the screen reads the station's mode, starts a
 * measurement session with QuantarMiscellaneousRules and starts the metering of the tab shown;
 * each tab's start and stop buttons (pressed by the screen when the tab changes) start and stop its
 * metering, whose readings then arrive as real-time data. Closing the screen stops the session.
 */
public class QuantarMeteringScreenMaker extends GenericScreenMaker
{
	/**
	 * Source name passed with both audit calls, so the entry and exit records of the constructor
	 * can be matched to this class.
	 */
	private final static String FILE = "QuantarMeteringScreenMaker";

	/**
	 * Each start row lists its readings as a base name followed by its Aux1 and Aux2 names, and
	 * the type array must keep the same length as the name array: 69 for command 11, 30 for 21, 18
	 * for 31 and 22 for 41, whose last name, 5MHzReference, has no Aux pair. Adding a reading
	 * means adding its names and the same number of "Integer" entries. Command 1 reads deviceMode
	 * typed as int, while command 17 reads keyupStatus typed as Integer.
	 */
	public QuantarMeteringScreenMaker()
	{
		// Entry record, paired with the exit record at the end of the constructor; if building the
		// tables throws, only this one is written.
		Audit.audit(1009, FILE, "Enter constructor method");
		// Name of the screen, kept in the inherited field with the other settings below.
		m_screenName  = "Metering Screen";
		// The session that command 10001 opens on start-up is of this type, matching the
		// measurement session the class describes.
		m_sessionType = "measurement";
		// The cast lets the inherited m_gui field, typed as ScreenInterface, hold the metering
		// screen; the listener and updater rows name methods such as handleStartSession and fields
		// such as m_exciterPa that the rows below refer to.
		m_gui         = (ScreenInterface) new QuantarMeteringScreen();
		// Initial width and height of the screen, set as a pair with the next line.
		m_screenSize_X = 410;
		m_screenSize_Y = 400;
		// In the listener rows the third and fourth columns form a check: a paTestBtn press sends
		// 14 when m_exciterPa.isPaOnMode returns TRUE and 13 when it returns FALSE, so one press
		// sends only one of the two, and their updaters are crossed, 13 going to
		// updatePaOnDependencies and 14 to updatePaOffDependencies. Command 10001 is likewise sent
		// only when isScreenInValidMode returns TRUE. The INI rows for 1 and 10001 are the only
		// rows with the wait flag set, and the PA test, keyup, dekey and device mode presses run
		// m_window.lockWindow before sending, while the service and normal mode presses do not.
		m_handle      = this;

/*
 * Command handler rules. Each row: command ID, parameter names, parameter types
 * (both null when the command has no parameters) and the associated message ID.
 */
		m_cmdHandlerRulesTable = new Object [][]
		{
			{new Integer(10001), new String []{"ProtocolConnectionType", "TransmissionType", "TranslationInfo", "realTimeDataPipe"}, new String[]{"Byte", "Byte", "Object[][]", "Object"}, new Integer(2004) },
			{new Integer(10002), null, null, new Integer(2207) },
			{new Integer(1) , new String []{"deviceMode"}, new String[]{"int"}, new Integer(2012) },
			// Start/Stop Exciter/PA Metering
			{new Integer(11),
				new String[] {
					"TxReflectedVoltage", "TxReflectedVoltageAux1", "TxReflectedVoltageAux2",
					"TxForwardVoltage", "TxForwardVoltageAux1", "TxForwardVoltageAux2",
					"PowerControlVoltage", "PowerControlVoltageAux1", "PowerControlVoltageAux2",
					"VCOSteeringLineVoltage", "VCOSteeringLineVoltageAux1", "VCOSteeringLineVoltageAux2",
					"102ExciterVoltage", "102ExciterVoltageAux1", "102ExciterVoltageAux2",
					"21MhzReferenceLevel", "21MhzReferenceLevelAux1", "21MhzReferenceLevelAux2",
					"InterTxForPwr", "InterTxForPwrAux1", "InterTxForPwrAux2",
					"InterTxRefPwr", "InterTxRefPwrAux1", "InterTxRefPwrAux2",
					"InterVSWR", "InterVSWRAux1", "InterVSWRAux2",
					"ExterTxForPwr", "ExterTxForPwrAux1", "ExterTxForPwrAux2",
					"ExterTxRefPwr", "ExterTxRefPwrAux1", "ExterTxRefPwrAux2",
					"ExterVSWR", "ExterVSWRAux1", "ExterVSWRAux2",
					"FinalSideACurrent", "FinalSideACurrentAux1", "FinalSideACurrentAux2",
					"FinalSideBCurrent", "FinalSideBCurrentAux1", "FinalSideBCurrentAux2",
					"IntermediatePaCurrent", "IntermediatePaCurrentAux1", "IntermediatePaCurrentAux2",
					"DriverPaCurrent", "DriverPaCurrentAux1", "DriverPaCurrentAux2",
					"OmniCurrentVoltage", "OmniCurrentVoltageAux1", "OmniCurrentVoltageAux2",
					"ThermistorVoltage", "ThermistorVoltageAux1", "ThermistorVoltageAux2",
					"IntermediatePaForward", "IntermediatePaForwardAux1", "IntermediatePaForwardAux2",
					"DriverPaForwardVoltage", "DriverPaForwardVoltageAux1", "DriverPaForwardVoltageAux2",
					"FinalPaForwardVoltage", "FinalPaForwardVoltageAux1", "FinalPaForwardVoltageAux2",
					"PaVoltage", "PaVoltageAux1", "PaVoltageAux2",
					"Pa142Voltage", "Pa142VoltageAux1", "Pa142VoltageAux2"},
				new String[] {
					"Integer", "Integer", "Integer", "Integer", "Integer", "Integer", "Integer", "Integer", "Integer", "Integer", "Integer", "Integer",
					"Integer", "Integer", "Integer", "Integer", "Integer", "Integer", "Integer", "Integer", "Integer", "Integer", "Integer", "Integer",
					"Integer", "Integer", "Integer", "Integer", "Integer", "Integer", "Integer", "Integer", "Integer", "Integer", "Integer", "Integer",
					"Integer", "Integer", "Integer", "Integer", "Integer", "Integer", "Integer", "Integer", "Integer", "Integer", "Integer", "Integer",
					"Integer", "Integer", "Integer", "Integer", "Integer", "Integer", "Integer", "Integer", "Integer", "Integer", "Integer", "Integer",
					"Integer", "Integer", "Integer", "Integer", "Integer", "Integer", "Integer", "Integer", "Integer"},
				new Integer(4101)},
			{new Integer(12), null, null, new Integer(4102)},
			// Start/Stop Receiver Metering
			{new Integer(21),
				new String[] {
					"MainPowerSupplyVoltage", "MainPowerSupplyVoltageAux1", "MainPowerSupplyVoltageAux2",
					"Regulated10VSupply", "Regulated10VSupplyAux1", "Regulated10VSupplyAux2",
					"Analog5VSupply", "Analog5VSupplyAux1", "Analog5VSupplyAux2",
					"SteeringLineLevelofOSC1", "SteeringLineLevelofOSC1Aux1", "SteeringLineLevelofOSC1Aux2",
					"SteeringLineLevelofOSC2", "SteeringLineLevelofOSC2Aux1", "SteeringLineLevelofOSC2Aux2",
					"21MhzReferenceLevel", "21MhzReferenceLevelAux1", "21MhzReferenceLevelAux2",
					"Oscillator1LockIndicator", "Oscillator1LockIndicatorAux1", "Oscillator1LockIndicatorAux2",
					"InjectionLevel", "InjectionLevelAux1", "InjectionLevelAux2",
					"PreampBias", "PreampBiasAux1", "PreampBiasAux2",
					"ADSelfCheck", "ADSelfCheckAux1", "ADSelfCheckAux2"},
				new String[] {
					"Integer", "Integer", "Integer", "Integer", "Integer", "Integer", "Integer", "Integer", "Integer", "Integer", "Integer", "Integer",
					"Integer", "Integer", "Integer", "Integer", "Integer", "Integer", "Integer", "Integer", "Integer", "Integer", "Integer", "Integer",
					"Integer", "Integer", "Integer", "Integer", "Integer", "Integer"},
				new Integer(4111)},
			{new Integer(22), null, null, new Integer(4112)},
			// Start/Stop Power Supply Metering
			{new Integer(31),
				new String[] {
					"28VPowerSupply", "28VPowerSupplyAux1", "28VPowerSupplyAux2",
					"14VPowerSupply", "14VPowerSupplyAux1", "14VPowerSupplyAux2",
					"5VPowerSupply", "5VPowerSupplyAux1", "5VPowerSupplyAux2",
					"BatteryChargerVoltage", "BatteryChargerVoltageAux1", "BatteryChargerVoltageAux2",
					"BatteryTemperature", "BatteryTemperatureAux1", "BatteryTemperatureAux2",
					"HeatsinkTemperature", "HeatsinkTemperatureAux1", "HeatsinkTemperatureAux2"},
				new String[] {
					"Integer", "Integer", "Integer", "Integer", "Integer", "Integer", "Integer", "Integer", "Integer", "Integer", "Integer", "Integer",
					"Integer", "Integer", "Integer", "Integer", "Integer", "Integer"},
				new Integer(4121)},
			{new Integer(32), null, null, new Integer(4122)},
			// Start/Stop UHSO Metering
			{new Integer(41),
				new String[] {
					"142VoltSupplyIn", "142VoltSupplyInAux1", "142VoltSupplyInAux2",
					"10VoltRegulator", "10VoltRegulatorAux1", "10VoltRegulatorAux2",
					"5VSupplyIn", "5VSupplyInAux1", "5VSupplyInAux2",
					"8VOSCReference", "8VOSCReferenceAux1", "8VOSCReferenceAux2",
					"OSCSteeringLine", "OSCSteeringLineAux1", "OSCSteeringLineAux2",
					"OSCFrequency", "OSCFrequencyAux1", "OSCFrequencyAux2",
					"VtempRT200", "VtempRT200Aux1", "VtempRT200Aux2",
					"5MHzReference"},
				new String[] {
					"Integer", "Integer", "Integer", "Integer", "Integer", "Integer", "Integer", "Integer", "Integer", "Integer", "Integer", "Integer",
					"Integer", "Integer", "Integer", "Integer", "Integer", "Integer", "Integer", "Integer", "Integer", "Integer"},
				new Integer(4131)},
			{new Integer(42), null, null, new Integer(4132)},
			// Exciter/PA tab: PA test on and off, keyup, dekey, keyup status, service and normal mode
			{new Integer(13), null, null, new Integer(4104) },
			{new Integer(14), null, null, new Integer(4105) },
			{new Integer(15), null, null, new Integer(4106) },
			{new Integer(16), null, null, new Integer(4107) },
			{new Integer(17), new String []{"keyupStatus"}, new String[]{"Integer"}, new Integer(4025) },
			{new Integer(18), null, null, new Integer(2011) },
			{new Integer(19), null, null, new Integer(2010) },
		};

/*
 * GUI listener rules. Each row: component, command ID, expected result of the check
 * method, check method, method run before sending, wait flag. Command IDs 2 and 20 have no
 * command handler rule: their rows only run their methods.
 */
		m_guiListenerRulesTable = new Object[][]
		{
			{"INI", new Integer(1),     null,          null,                  null,                  Boolean.TRUE},
			{"INI", new Integer(10001), Boolean.TRUE,  "isScreenInValidMode", "startSession",        Boolean.TRUE},
			{"INI", new Integer(17),    null,          null,                  null,                  null},
			{"INI", new Integer(2),     null,          null,                  "initializePanel",     null},
			{"X",   new Integer(10002), null,          null,                  "close",               null},

			{"m_exciterPa.m_startBtn",             new Integer(11), null,          null,                       null,                  null},
			{"m_exciterPa.m_stopBtn",              new Integer(12), null,          null,                       null,                  null},
			{"m_exciterPa.m_paTestBtn",            new Integer(14), Boolean.TRUE,  "m_exciterPa.isPaOnMode",   "m_window.lockWindow", null},
			{"m_exciterPa.m_paTestBtn",            new Integer(13), Boolean.FALSE, "m_exciterPa.isPaOnMode",   "m_window.lockWindow", null},
			{"m_exciterPa.m_keyupBtn",             new Integer(15), null,          null,                       "m_window.lockWindow", null},
			{"m_exciterPa.m_dekeyBtn",             new Integer(16), null,          null,                       "m_window.lockWindow", null},
			{"m_exciterPa.m_deviceModeBtn",        new Integer(20), Boolean.TRUE,  "m_exciterPa.userRequest",  "m_window.lockWindow", null},
			{"m_exciterPa.m_changeServiceModeBtn", new Integer(18), null,          null,                       null,                  null},
			{"m_exciterPa.m_changeNormalModeBtn",  new Integer(19), null,          null,                       null,                  null},
			{"m_receiver.m_startBtn",              new Integer(21), null,          null,                       null,                  null},
			{"m_receiver.m_stopBtn",               new Integer(22), null,          null,                       null,                  null},
			{"m_pwrSupply.m_startBtn",             new Integer(31), null,          null,                       null,                  null},
			{"m_pwrSupply.m_stopBtn",              new Integer(32), null,          null,                       null,                  null},
			{"m_uhso.m_startBtn",                  new Integer(41), null,          null,                       null,                  null},
			{"m_uhso.m_stopBtn",                   new Integer(42), null,          null,                       null,                  null},
		};

/*
 * GUI updater rules. Each row: command ID, method to call, session arguments.
 */
		m_guiUpdaterRulesTable = new Object [][]
		{
			{new Integer(10001), "handleStartSession",                         new String[]{"-2"}},
			{new Integer(10002), "handleStopSession",                          new String[]{"-2"}},
			{new Integer(1),     "updateModeDependencies",                     new String[]{"-1"}},
			{new Integer(11),    "m_exciterPa.handleStartExciterMetering",     new String[]{"-1"}},
			{new Integer(12),    "handleStopMetering",                         new String[]{"-2"}},
			{new Integer(13),    "m_exciterPa.updatePaOnDependencies",         new String[]{"-2"}},
			{new Integer(14),    "m_exciterPa.updatePaOffDependencies",        new String[]{"-2"}},
			{new Integer(15),    "m_exciterPa.updateKeyupDependencies",        new String[]{"-2"}},
			{new Integer(16),    "m_exciterPa.updateDekeyDependencies",        new String[]{"-2"}},
			{new Integer(17),    "m_exciterPa.updateKeyupStatusDependencies",  new String[]{"-1"}},
			{new Integer(18),    "m_exciterPa.updateChangeModeDependencies",   new String[]{"-2"}},
			{new Integer(19),    "m_exciterPa.updateChangeModeDependencies",   new String[]{"-2"}},
			{new Integer(21),    "m_receiver.handleStartReceiverMetering",     new String[]{"-1"}},
			{new Integer(22),    "handleStopMetering",                         new String[]{"-2"}},
			{new Integer(31),    "m_pwrSupply.handleStartPowerSupplyMetering", new String[]{"-1"}},
			{new Integer(32),    "handleStopMetering",                         new String[]{"-2"}},
			{new Integer(41),    "m_uhso.handleStartUhsoMetering",             new String[]{"-1"}},
			{new Integer(42),    "handleStopMetering",                         new String[]{"-2"}},
		};

		// In the updater table above, every command with parameter names except 10001 (that is 1,
		// 11, 17, 21, 31 and 41) takes "-1" and the rest take "-2"; commands 18 and 19 both end in
		// updateChangeModeDependencies.
		Audit.audit(1010, FILE, "Exit constructor method");
	}
}
