package css.device.platform.quantar.tables;

import css.device.common.util.DeviceConstants;

/**
 * Class: QuantarTranslationInfoRules.java
 * <pre>
 * Description:
 *
 * The translation info rules of the Quantar alignment and metering sessions: the tables the
 * Quantar screens hand to the command manager when they start their session.
 * </pre>
 */

public interface QuantarTranslationInfoRules extends DeviceConstants {

	/**
	 * Each row is the rule id, a command byte, a sub-command byte, then a size array and a name
	 * array for the values sent, and a size array and a name array for the values returned. A null
	 * pair means the rule sends or returns no named value. Size and name arrays are matched by
	 * position, and the names are the parameter names of the screen makers' command rules. The
	 * session, simulcast, battery equalization and keyup commands use the command bytes of the
	 * same commands in SummitTranslationInfoRules; the Quantar alignments use command bytes 0x65
	 * to 0x69, one per alignment, and the metering uses 0x60 to 0x64. Rows 4039, 4041 and 4042
	 * are messages the station sends on its own (real-time).
	 */
	public static final Object[][]   QuantarAlignmentRules =
				{
				   // Session
				   {new Integer( 2109), (byte)(0x01), (byte)(0x03), null, null, null, null},

				   // Simulcast
				   {new Integer( 2101), (byte)(0x02), (byte)(0x00), null, null, new String[]{"2"}, new String[]{"LTO"}},
				   {new Integer( 2103), (byte)(0x05), (byte)(0x00), new String[]{"2"}, new String[]{"LTO"}, null, null},
				   {new Integer( 2104), (byte)(0x05), (byte)(0x01), new String[]{"2"}, new String[]{"LTO"}, null, null},
				   {new Integer( 2105), (byte)(0x04), (byte)(0x00), null, null, null, null},
				   {new Integer( 2106), (byte)(0x04), (byte)(0x01), null, null, null, null},

				   // Battery equalization: state, on, off
				   {new Integer( 4000), (byte)(0x41), (byte)(0x00), null, null, new String[]{"1"}, new String[]{"bateq"}},
				   {new Integer( 4001), (byte)(0x31), (byte)(0x01), null, null, null, null},
				   {new Integer( 4002), (byte)(0x31), (byte)(0x00), null, null, null, null},

				   // Keyup, dekey, keyup status, keyup error
				   {new Integer( 4023), (byte)(0x19), (byte)(0x01), new String[]{"1"}, new String[]{"transmitterMode"}, null, null},
				   {new Integer( 4024), (byte)(0x19), (byte)(0x00), null, null, null, null},
				   {new Integer( 4025), (byte)(0xFE), (byte)(0x00), null, null, new String[]{"1"}, new String[]{"keyupStatus"}},
				   {new Integer( 4039), (byte)(0xFF), (byte)(0x19), null, null, new String[]{"2"}, new String[]{"AlignmentKeyupError"}},

				   // Power output: PA initialization, adjust, save, save response, save error
				   {new Integer( 4005), (byte)(0x65), (byte)(0x00), null, null, null, null},
				   {new Integer( 4006), (byte)(0x65), (byte)(0x01), new String[]{"2", "2"}, new String[]{"DesiredPwr", "ActualPwr"}, null, null},
				   {new Integer( 4007), (byte)(0x65), (byte)(0x02), null, null, null, null},
				   {new Integer( 4041), (byte)(0x65), (byte)(0x03), null, null, new String[]{"1"}, new String[]{"PowerOutSaveResponse"}},
				   {new Integer( 4042), (byte)(0x65), (byte)(0x04), null, null, new String[]{"1"}, new String[]{"PowerOutSaveError"}},

				   // Tx deviation: stored deviations (Hz), keyup on frequency 1 to 4 (frequency in Hz), save
				   {new Integer( 4008), (byte)(0x66), (byte)(0x00), null, null, new String[]{"2", "2", "2", "2"}, new String[]{"freq1", "freq2", "freq3", "freq4"}},
				   {new Integer( 4009), (byte)(0x66), (byte)(0x01), null, null, new String[]{"4"}, new String[]{"freq1"}},
				   {new Integer( 4010), (byte)(0x66), (byte)(0x02), null, null, new String[]{"4"}, new String[]{"freq2"}},
				   {new Integer( 4011), (byte)(0x66), (byte)(0x03), null, null, new String[]{"4"}, new String[]{"freq3"}},
				   {new Integer( 4012), (byte)(0x66), (byte)(0x04), null, null, new String[]{"4"}, new String[]{"freq4"}},
				   {new Integer( 4014), (byte)(0x66), (byte)(0x05), new String[]{"2", "2", "2", "2"}, new String[]{"savefreq1", "savefreq2", "savefreq3", "savefreq4"}, null, null},

				   // RSSI calibration
				   {new Integer( 4004), (byte)(0x67), (byte)(0x00), new String[]{"1"}, new String[]{"RFSignalInput"}, null, null},

				   // Reference modulation: align 1 and 2 (Tx frequency in Hz), level, increment, decrement, save
				   {new Integer( 4017), (byte)(0x68), (byte)(0x00), null, null, new String[]{"4"}, new String[]{"txFreq"}},
				   {new Integer( 4018), (byte)(0x68), (byte)(0x01), null, null, new String[]{"4"}, new String[]{"txFreq"}},
				   {new Integer( 4019), (byte)(0x68), (byte)(0x02), null, null, new String[]{"1"}, new String[]{"refModLevel"}},
				   {new Integer( 4020), (byte)(0x68), (byte)(0x03), new String[]{"1"}, new String[]{"incValue"}, null, null},
				   {new Integer( 4021), (byte)(0x68), (byte)(0x04), new String[]{"1"}, new String[]{"decValue"}, null, null},
				   {new Integer( 4022), (byte)(0x68), (byte)(0x05), null, null, null, null},

				   // Reference oscillator: pend value (0..255), UHSO value (0..4095), auto-net status,
				   // UHSO warm-up, UHSO up/down, pend up/down, auto-net 5 and 10 MHz, save pend, save
				   // UHSO, auto-net abort
				   {new Integer( 4026), (byte)(0x69), (byte)(0x00), null, null, new String[]{"1"}, new String[]{"pendValue"}},
				   {new Integer( 4027), (byte)(0x69), (byte)(0x01), null, null, new String[]{"2"}, new String[]{"uhsoValue"}},
				   {new Integer( 4028), (byte)(0x69), (byte)(0x02), null, null, new String[]{"1"}, new String[]{"refStatus"}},
				   {new Integer( 4029), (byte)(0x69), (byte)(0x03), null, null, null, null},
				   {new Integer( 4030), (byte)(0x69), (byte)(0x04), new String[]{"1"}, new String[]{"incUhso"}, null, null},
				   {new Integer( 4031), (byte)(0x69), (byte)(0x05), new String[]{"1"}, new String[]{"decUhso"}, null, null},
				   {new Integer( 4032), (byte)(0x69), (byte)(0x06), new String[]{"1"}, new String[]{"incPend"}, null, null},
				   {new Integer( 4033), (byte)(0x69), (byte)(0x07), new String[]{"1"}, new String[]{"decPend"}, null, null},
				   {new Integer( 4034), (byte)(0x69), (byte)(0x08), null, null, null, null},
				   {new Integer( 4035), (byte)(0x69), (byte)(0x09), null, null, null, null},
				   {new Integer( 4036), (byte)(0x69), (byte)(0x0A), null, null, null, null},
				   {new Integer( 4037), (byte)(0x69), (byte)(0x0B), null, null, null, null},
				   {new Integer( 4040), (byte)(0x69), (byte)(0x0C), null, null, null, null},
				};

	/**
	 * Rules of the metering session, in the same row layout. Each metering has a start command,
	 * whose reply holds every reading with its two limit values, a stop command and the real-time
	 * message with the readings, all 2-byte values. The PA test, keyup and dekey of the Exciter/PA
	 * tab and the keyup status follow.
	 */
	public static final Object[][]   QuantarMiscellaneousRules =
	{
		// Session
		{new Integer(2207), (byte)(0x01), (byte)(0x02), null, null, null, null},

		// Exciter/PA metering: start (the reply holds each reading with its two limits), stop, real-time readings
		{new Integer(4101), (byte)(0x60), (byte)(0x00), null, null,
			new String[] {
				"2", "2", "2", "2", "2", "2", "2", "2", "2", "2", "2", "2", "2", "2", "2", "2", "2", "2", "2", "2", "2", "2", "2", "2",
				"2", "2", "2", "2", "2", "2", "2", "2", "2", "2", "2", "2", "2", "2", "2", "2", "2", "2", "2", "2", "2", "2", "2", "2",
				"2", "2", "2", "2", "2", "2", "2", "2", "2", "2", "2", "2", "2", "2", "2", "2", "2", "2", "2", "2", "2"},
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
				"Pa142Voltage", "Pa142VoltageAux1", "Pa142VoltageAux2"}},
		{new Integer(4102), (byte)(0x60), (byte)(0x01), null, null, null, null},
		{new Integer(4103), (byte)(0x60), (byte)(0x02), null, null,
			new String[] {
				"2", "2", "2", "2", "2", "2", "2", "2", "2", "2", "2", "2", "2", "2", "2", "2", "2", "2", "2", "2", "2", "2", "2"},
			new String[] {
				"TxReflectedVoltage", "TxForwardVoltage", "PowerControlVoltage", "VCOSteeringLineVoltage",
				"102ExciterVoltage", "21MhzReferenceLevel", "InterTxForPwr", "InterTxRefPwr",
				"InterVSWR", "ExterTxForPwr", "ExterTxRefPwr", "ExterVSWR",
				"FinalSideACurrent", "FinalSideBCurrent", "IntermediatePaCurrent", "DriverPaCurrent",
				"OmniCurrentVoltage", "ThermistorVoltage", "IntermediatePaForward", "DriverPaForwardVoltage",
				"FinalPaForwardVoltage", "PaVoltage", "Pa142Voltage"}},
		// Receiver metering: start (the reply holds each reading with its two limits), stop, real-time readings
		{new Integer(4111), (byte)(0x61), (byte)(0x00), null, null,
			new String[] {
				"2", "2", "2", "2", "2", "2", "2", "2", "2", "2", "2", "2", "2", "2", "2", "2", "2", "2", "2", "2", "2", "2", "2", "2",
				"2", "2", "2", "2", "2", "2"},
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
				"ADSelfCheck", "ADSelfCheckAux1", "ADSelfCheckAux2"}},
		{new Integer(4112), (byte)(0x61), (byte)(0x01), null, null, null, null},
		{new Integer(4113), (byte)(0x61), (byte)(0x02), null, null,
			new String[] {
				"2", "2", "2", "2", "2", "2", "2", "2", "2", "2"},
			new String[] {
				"MainPowerSupplyVoltage", "Regulated10VSupply", "Analog5VSupply", "SteeringLineLevelofOSC1",
				"SteeringLineLevelofOSC2", "21MhzReferenceLevel", "Oscillator1LockIndicator", "InjectionLevel",
				"PreampBias", "ADSelfCheck"}},
		// Power Supply metering: start (the reply holds each reading with its two limits), stop, real-time readings
		{new Integer(4121), (byte)(0x62), (byte)(0x00), null, null,
			new String[] {
				"2", "2", "2", "2", "2", "2", "2", "2", "2", "2", "2", "2", "2", "2", "2", "2", "2", "2"},
			new String[] {
				"28VPowerSupply", "28VPowerSupplyAux1", "28VPowerSupplyAux2",
				"14VPowerSupply", "14VPowerSupplyAux1", "14VPowerSupplyAux2",
				"5VPowerSupply", "5VPowerSupplyAux1", "5VPowerSupplyAux2",
				"BatteryChargerVoltage", "BatteryChargerVoltageAux1", "BatteryChargerVoltageAux2",
				"BatteryTemperature", "BatteryTemperatureAux1", "BatteryTemperatureAux2",
				"HeatsinkTemperature", "HeatsinkTemperatureAux1", "HeatsinkTemperatureAux2"}},
		{new Integer(4122), (byte)(0x62), (byte)(0x01), null, null, null, null},
		{new Integer(4123), (byte)(0x62), (byte)(0x02), null, null,
			new String[] {
				"2", "2", "2", "2", "2", "2"},
			new String[] {
				"28VPowerSupply", "14VPowerSupply", "5VPowerSupply", "BatteryChargerVoltage",
				"BatteryTemperature", "HeatsinkTemperature"}},
		// UHSO metering: start (the reply holds each reading with its two limits), stop, real-time readings
		{new Integer(4131), (byte)(0x63), (byte)(0x00), null, null,
			new String[] {
				"2", "2", "2", "2", "2", "2", "2", "2", "2", "2", "2", "2", "2", "2", "2", "2", "2", "2", "2", "2", "2", "2"},
			new String[] {
				"142VoltSupplyIn", "142VoltSupplyInAux1", "142VoltSupplyInAux2",
				"10VoltRegulator", "10VoltRegulatorAux1", "10VoltRegulatorAux2",
				"5VSupplyIn", "5VSupplyInAux1", "5VSupplyInAux2",
				"8VOSCReference", "8VOSCReferenceAux1", "8VOSCReferenceAux2",
				"OSCSteeringLine", "OSCSteeringLineAux1", "OSCSteeringLineAux2",
				"OSCFrequency", "OSCFrequencyAux1", "OSCFrequencyAux2",
				"VtempRT200", "VtempRT200Aux1", "VtempRT200Aux2",
				"5MHzReference"}},
		{new Integer(4132), (byte)(0x63), (byte)(0x01), null, null, null, null},
		{new Integer(4133), (byte)(0x63), (byte)(0x02), null, null,
			new String[] {
				"2", "2", "2", "2", "2", "2", "2", "2"},
			new String[] {
				"142VoltSupplyIn", "10VoltRegulator", "5VSupplyIn", "8VOSCReference",
				"OSCSteeringLine", "OSCFrequency", "VtempRT200", "5MHzReference"}},
		// PA test on and off, keyup and dekey of the Exciter/PA tab, keyup status
		{new Integer(4104), (byte)(0x64), (byte)(0x00), null, null, null, null},
		{new Integer(4105), (byte)(0x64), (byte)(0x01), null, null, null, null},
		{new Integer(4106), (byte)(0x64), (byte)(0x02), null, null, null, null},
		{new Integer(4107), (byte)(0x64), (byte)(0x03), null, null, null, null},
		{new Integer(4025), (byte)(0xFE), (byte)(0x00), null, null, new String[]{"1"}, new String[]{"keyupStatus"}},
	};

}//end QuantarTranslationInfoRules interface
