/*
 * Configures the Summit test-and-measurement screen by filling the fields it inherits from
 * GenericScreenMaker: a title, the session type "measurement", a SummitTestMeasurement view cast
 * to ScreenInterface, a 450 by 450 size, a self handle and three rule tables. Integer ids tie the
 * three tables together. For example, 10001 is the "startSession" row of the listener table,
 * carries four named parameters and 2004 in the command table, and maps to handleStartSession in
 * the updater table. All of this is set once, in the constructor.
 */
package css.device.platform.summit.screens.testandmeasurement;

import css.device.common.screens.GenericScreenMaker;
import css.device.common.screens.ScreenInterface;

public class SummitTestMeasurementScreenMaker extends GenericScreenMaker {
  private static final String FILE = "SummitTestMeasurementScreenMaker";

	/**
	 * Each construction builds a new SummitTestMeasurement view, so every maker holds its own view
	 * instance; m_handle stores the maker itself, not the view.
	 */
	public SummitTestMeasurementScreenMaker() {
		 m_screenName = "Test And Measurement Screen";
		 m_sessionType = "measurement";
		 m_gui = (ScreenInterface) new SummitTestMeasurement();
		 m_screenSize_X = 450;  //GUI Screen Size
		 m_screenSize_Y = 450;

		 /** Store a handle reference
		  */
		 m_handle = this;

		 // Most listener rows hold six entries: a source (INI, X or a button field name), an id, a
		 // Boolean, a condition name, an action name, and a final Boolean or null. Several sources
		 // pair two rows on one condition with opposite Booleans; m_berMeasurementBtn, for
		 // instance, uses isBerTestRunning with FALSE for id 70 and TRUE for id 71. The X source
		 // lists ids 90, 71, 61, 10002 and 120. Ids 100 and 120 appear only in this table.
		 m_guiListenerRulesTable = new Object[][]{

		   //Window Open Rule
		   {"INI", new Integer(10001), null, null, "startSession", Boolean.TRUE},
		   //InternalRequest Rules
		   {"INI", new Integer(10), null, null, null, Boolean.TRUE},
		   {"INI", new Integer(20),null, null, null, Boolean.TRUE },
		   {"INI", new Integer(30), null, null, null, null},
		   {"INI", new Integer(40), null, null, null, null},

		   //Window Close Rule
		   {"X", new Integer( 90 ),  Boolean.TRUE, "canCloseScreen", null,   new Boolean( true)},
		   {"X", new Integer( 71 ), Boolean.TRUE, "isBerTestRunning", null, null},
		   {"X", new Integer( 61 ), Boolean.TRUE, "isRssiTestRunning", null, null},
		   {"X", new Integer( 10002), null, null, "close", null},
		   {"X", new Integer( 120 ), Boolean.FALSE, "isLogFileClosed", "closeLogFile", null},

		   /** Selection Event Publish Rules
		   *
		   */
		   //Tx Pattern Selected
		   {"m_patternTransmissionBtn", new Integer(50 ),  Boolean.FALSE,"isPatternsRunning","getTransmitPatternSelection",null},
		   {"m_patternTransmissionBtn", new Integer(51),  Boolean.TRUE,"isPatternsRunning","m_window.lockWindow",null},
		   {"m_rssiMeasurementBtn", new Integer(60), Boolean.FALSE, "isRssiTestRunning", "getNeededRssiMeasurementInfo", null},
		   {"m_rssiMeasurementBtn", new Integer(61), Boolean.TRUE, "isRssiTestRunning", null, null},
		   {"m_berMeasurementBtn", new Integer(70), Boolean.FALSE, "isBerTestRunning", "getNeededBerMeasurementInfo", null},
		   {"m_berMeasurementBtn", new Integer(71), Boolean.TRUE, "isBerTestRunning", null, null},
		   {"m_startRxTestBtn", new Integer(80), Boolean.TRUE, "isRxTestNotRunning", "setRxTestRunning", null, null },
		   //Mode Selected
		   {"m_modeBtn", new Integer(100),  Boolean.TRUE,"userRequest","m_window.lockWindow",null},
		   {"m_modeBtn", new Integer(101), Boolean.TRUE,"isScreenInNormalMode",null,null},
		   {"m_modeBtn", new Integer(102), Boolean.TRUE,"isScreenInServiceMode",null,null},

	   	};

		// Command rows hold an id, an array of parameter names, an array of type names lined up
		// with them by index, and a closing Integer; a row with no parameters uses null for both
		// arrays, as 10002 does. Under this layout, 10001 pairs ProtocolConnectionType with Byte
		// and TranslationInfo with Object[][]. Ids 30 and 40 differ only in their parameter name
		// and both end in 1006, and id 90 repeats the TestPattern, int and 2200 of id 20.
		m_cmdHandlerRulesTable = new Object[][]{

		  //Window Open Rule
		  {new Integer(10001), new String[]{"ProtocolConnectionType","Transmit_Type","TranslationInfo","realTimeDataPipe"}, new String[]{"Byte", "Byte","Object[][]" ,"Object"}, new Integer(2004)},
		  //Section 2 - Session Control
		  {new Integer(10002), null, null, new Integer(2207)},
		  //Internal Request(Mode Change)
		  {new Integer(10), new String[]{"deviceMode"}, new String[]{"int"}, new Integer(2012)},
		   //Internal Request(Tx Pattern)
		  {new Integer(20), new String[]{"TestPattern"}, new String[]{"int"}, new Integer(2200)},
		  //Internal Request(Get Tx Freq)
		  {new Integer(30), new String[]{"TxFreq"}, new String[]{"Integer[]"}, new Integer(1006)},
		  //Internal Request(Get Rx Freq)
		  {new Integer(40), new String[]{"RxFreq"}, new String[]{"Integer[]"}, new Integer(1006)},

		  //User Request(Tx Patter Selection)
		  {new Integer(50), new String[]{"TestPattern"}, new String[]{"int"}, new Integer(2201)},
		  //Internal Request(Tx Pattern Running)
		  {new Integer(51), null, null, new Integer(2202)},


		  //User Request(BER Test Selection)
		  {new Integer(70), new String[]{"PatternType","SamplePeriod"}, new String[]{"int","int"}, new Integer(2203)},
		   //User Request(RSSI Test Selection)
		  {new Integer(60), new String[]{"SamplePeriod"}, new String[]{"int"}, new Integer(2205)},
		  //Internal Request(BER Measurement Running)
		  {new Integer(71), null, null, new Integer(2204)},
		  //Internal Request(RSSI Measurement Running)
		  {new Integer(61), null, null, new Integer(2206)},

		  //User Request(Set Receiver Test)
		  {new Integer(80), null, null, new Integer(5100)},

		  //Window Close Request(Tx Test Stopped)
		  {new Integer(90), new String[]{"TestPattern"}, new String[]{"int"}, new Integer(2200)},


		  //Mode Group Requests
		  {new Integer(101), null, null, new Integer(2011)},
		  {new Integer(102), null, null, new Integer(2010)},

		};


		// Updater rows map an id to a method name and a one-element String array holding "-1" or
		// "-2". Id 90 maps to doNothing, so it still has an entry here, and 10001 and 10002 map to
		// the start and stop session handlers.
		m_guiUpdaterRulesTable = new Object[][]{

				//Window Open Rule
			    {new Integer ( 10001 ), "handleStartSession", new String[]{"-2"}},
			    {new Integer ( 10002 ), "handleStopSession", new String[]{"-2"}},
				{new Integer( 10), "updateMode", new String[]{"-1"}},
				{new Integer( 20), "updatePatternSelection", new String[]{"-1"}},
				{new Integer( 30), "updateTxFreq", new String[]{"-1"}},
				{new Integer( 40), "updateRxFreq", new String[]{"-1"}},
				{new Integer( 50), "startPattern", new String[]{"-1"}},
				{new Integer( 51), "stopRunningPattern", new String[]{"-2"}},
				{new Integer( 70), "startBerUpdate", new String[]{"-2"}},
				{new Integer( 71), "stopBerUpdate", new String[]{"-2"}},
				{new Integer( 60), "startRssiUpdate", new String[]{"-2"}},
				{new Integer( 61), "stopRssiUpdate", new String[]{"-2"}},
				{new Integer( 80), "receiverTestResponse", new String[]{"-2"}},
			   	{new Integer( 90), "doNothing", new String[]{"-2"}},
			   	{new Integer(101),"updateServiceMode",new String[]{"-2"}},
			   	{new Integer(102),"updateNormalMode",new String[]{"-2"}}


		};
    }

}
