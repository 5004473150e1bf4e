/*
 * Configures the alignment screen by filling fields inherited from GenericScreenMaker inside a
 * single constructor: a name, a session type, a new QuantarAlignmentScreen as the GUI, a window
 * size and three rule tables. The tables are linked by integer command IDs. A GUI listener row
 * ties a component to a command ID. A command handler row gives that ID's parameter names, types
 * and message ID. A GUI updater row names the screen method to call for that ID. The class defines
 * nothing besides the constructor, so changing its behavior means editing these tables.
 */
package css.device.platform.quantar.screens;

import css.device.common.screens.GenericScreenMaker;
import css.device.common.screens.ScreenInterface;

import pnm.util.Audit;

/**
 * The only job of this subclass is to assign configuration. Every field the constructor sets, such
 * as m_screenName or m_cmdHandlerRulesTable, is declared outside this class, because none is
 * declared here.
 */
public class  QuantarAlignmentScreenMaker extends GenericScreenMaker
{
	/**
	 * Source name passed as the second argument of both Audit.audit calls. It is a literal, so
	 * renaming the class leaves the audit text unchanged.
	 */
	private final static String FILE = "QuantarAlignmentScreenMaker";
	
   /**
    * Takes no arguments and builds everything eagerly. Each new maker creates its own
    * QuantarAlignmentScreen and new array objects for all three tables, so two makers share none
    * of these arrays. The steps run as entry audit, scalar settings, command handler table, GUI
    * listener table, GUI updater table, then exit audit. No assignment reads another, so only the
    * audit pair must keep its place: first and last, bracketing all setup.
    */
   public QuantarAlignmentScreenMaker()
   {
      // Entry marker, paired with code 1010 in the exit call at the end of the constructor. If any
      // step in between throws, for example while constructing the screen, the 1010 call is never
      // reached.
      Audit.audit(1009, FILE,"Enter constructor method");
   /*
    *                                                Screen Maker Initialization
    *
    *================================================================================================================================================================
    */
      m_screenName  = "Alignment Screen";
      // The session commands appear in every table. Command 10001 has four parameters: two Bytes,
      // an Object[][] and an Object. It is bound to the "INI" component with check
      // isScreenInValidMode expected true and pre-send method startSession, and its updater row
      // names handleStartSession. Command 10002 has no parameters and follows the same pattern
      // with "X", checkCloseScreen and closeScreen. The other "INI" rows are 101, which has no
      // check; 102, which needs checkInitStatus to be true; and 112, which only names
      // initializationCompleted.
      m_sessionType = "alignment";
      // A fresh screen is created for each maker. Component and method names in the tables, such
      // as "m_refOscScreen.isUhsoFlag" or the frequent pre-send method "m_window.lockWindow", are
      // plain strings. The compiler does not check them against this screen or any class, so
      // renaming a member must be mirrored in these strings by hand. The same holds for the type
      // names such as "Integer[]" in the command handler table.
      m_gui         = (ScreenInterface) new QuantarAlignmentScreen();
      // Fixed size pair, X = 410 and Y = 400. Both are literals, not computed from the screen's
      // layout, so resizing panels on the screen does not change them.
      m_screenSize_X = 410;
      // In the GUI listener table, several rows share a component and differ only by the expected
      // check result, so for such a pair just one row matches a given result. For example,
      // m_refOscScreen.m_downTenBtn maps to 306 when m_refOscScreen.isUhsoFlag returns true and to
      // 308 when it returns false. Likewise, m_battEqualScreen.m_batteryBtn picks 230 or 231 from
      // isBatteryEqualizationOn. m_refOscScreen.m_initBtn has two rows with no check (105 and 109)
      // plus a true/false pair on isUhsoFlag choosing between 110 and 111.
      m_screenSize_Y = 400;
      // Stores this maker in the inherited m_handle field, the one value that refers back to the
      // instance. In the command handler table that follows, each row's name and type arrays have
      // equal lengths. For example, 108 lists freq1 to freq4 with four "Integer" types, and a row
      // without parameters, such as 201, has null for both. Message IDs are shared. 1006 serves
      // 103, 104, 105, 107, 109, 113 and 402. 4024 serves 121, 204, 217, 243 and 256. 4023 serves
      // 244 and 311.
      m_handle      = this;

/*
 * Command handler rules. Each row: command ID, parameter names, parameter types
 * (both null when the command has no parameters) and the associated message ID.
 */
     m_cmdHandlerRulesTable = new Object [][]
     {
         {new Integer(10001), new String []{"ProtocolConnectionType", "TransmissionType", "TranslationInfo", "realTimeDataPipe"}, new String[]{"Byte", "Byte", "Object[][]", "Object"}, new Integer(2002) },
		 {new Integer(101) , new String []{"deviceMode"},                                                                           new String[]{"Integer"},                                                 new Integer(2012) },
		 {new Integer(102) , new String []{"keyupStatus"},                                                                          new String[]{"Integer"},                                                 new Integer(4025) },
		 {new Integer(103) , new String []{"RxFreq"},                                                                               new String[]{"Integer[]"},                                               new Integer(1006) },
		 {new Integer(104) , new String []{"TxFreq"},                                                                               new String[]{"Integer[]"},                                               new Integer(1006) },
		 {new Integer(105) , new String []{"TxFreq"},                                                                               new String[]{"Integer[]"},                                               new Integer(1006) },
		 {new Integer(113) , new String []{"IsrPwrSupplyBattType"},                                                                 new String[]{"Integer[]"},                                               new Integer(1006) },
		 {new Integer(106) , new String []{"bateq"},                                                                                new String[]{"Integer"},                                                 new Integer(4000) },
		 {new Integer(107) , new String []{"IsrPowerAmpRatingAct"},                                                                 new String[]{"Integer[]"},                                               new Integer(1006) },
		 {new Integer(108) , new String []{"freq1","freq2","freq3","freq4"},                                                        new String[]{"Integer","Integer","Integer","Integer"},                  new Integer(4008) },
		 {new Integer(109) , new String []{"IsrReferenceFreq"},                                                                     new String[]{"Integer[]"},                                               new Integer(1006) },
		 {new Integer(110) , new String []{"pendValue"},                                                                            new String[]{"Integer"},                                                 new Integer(4026) },
		 {new Integer(111) , new String []{"uhsoValue"},                                                                            new String[]{"Integer"},                                                 new Integer(4027) },
		 {new Integer(402) , new String []{"TxFreq"},                                                                               new String[]{"Integer[]"},                                               new Integer(1006) },
		 {new Integer(404) , new String []{"LTO"},                                                                                  new String[]{"Integer"},                                                 new Integer(2101) },
		 {new Integer(10002), null,                                                                                                 null,                                                                    new Integer(2109) },
		 {new Integer(201) , null,                                                                                                  null,                                                                    new Integer(2010) },
		 {new Integer(202) , null,                                                                                                  null,                                                                    new Integer(2011) },
		 {new Integer(203) , null,                                                                                                  null,                                                                    new Integer(2015) },
		 {new Integer(204) , null,                                                                                                  null,                                                                    new Integer(4024) },
		 {new Integer(210) , new String []{"txFreq"},                                                                               new String[]{"Integer"},                                                 new Integer(4017) },
		 {new Integer(211) , new String []{"refModLevel"},                                                                          new String[]{"Integer"},                                                 new Integer(4019) },
		 {new Integer(212) , new String []{"txFreq"},                                                                               new String[]{"Integer"},                                                 new Integer(4018) },
		 {new Integer(214) , new String []{"incValue"},                                                                             new String[]{"Integer"} ,                                                new Integer(4020) },
		 {new Integer(215) , new String []{"decValue"},                                                                             new String[]{"Integer"} ,                                                new Integer(4021) },
		 {new Integer(216) , null,                                                                                                  null,                                                                    new Integer(4022) },
		 {new Integer(217) , null,                                                                                                  null,                                                                    new Integer(4024) },
		 {new Integer(220) , new String []{"RFSignalInput"},                                                                        new String[]{"Integer"} ,                                                new Integer(4004) },
		 {new Integer(230) , null,                                                                                                  null,                                                                    new Integer(4001) },
		 {new Integer(231) , null,                                                                                                  null,                                                                    new Integer(4002) },
		 {new Integer(240) , null,                                                                                                  null,                                                                    new Integer(4005) },
		 {new Integer(241) , new String []{"DesiredPwr", "ActualPwr"},                                                              new String[]{"Integer","Integer"},                                       new Integer(4006) },
		 {new Integer(242) , null,                                                                                                  null,                                                                    new Integer(4007) },
		 {new Integer(243) , null,                                                                                                  null,                                                                    new Integer(4024) },
		 {new Integer(244) , new String []{"transmitterMode"},                                                                      new String[]{"Integer"} ,                                                new Integer(4023) },
		 {new Integer(251) , new String []{"freq1"},                                                                                new String[]{"Integer"} ,                                                new Integer(4009) },
		 {new Integer(252) , new String []{"freq2"},                                                                                new String[]{"Integer"} ,                                                new Integer(4010) },
		 {new Integer(253) , new String []{"freq3"},                                                                                new String[]{"Integer"} ,                                                new Integer(4011) },
		 {new Integer(254) , new String []{"freq4"},                                                                                new String[]{"Integer"} ,                                                new Integer(4012) },
		 {new Integer(255) , new String []{"savefreq1","savefreq2","savefreq3","savefreq4"},                                       new String[]{"Integer","Integer","Integer","Integer"},                  new Integer(4014) },
		 {new Integer(256) , null,                                                                                                  null,                                                                    new Integer(4024) },
		 {new Integer(303) , new String []{"refStatus"},                                                                            new String[]{"Integer"} ,                                                new Integer(4028) },
		 {new Integer(304) , null,                                                                                                  null,                                                                    new Integer(4029) },
		 {new Integer(314) , null,                                                                                                  null,                                                                    new Integer(4040) },
		 {new Integer(305) , new String []{"incUhso"},                                                                              new String[]{"Integer"} ,                                                new Integer(4030) },
		 {new Integer(306) , new String []{"decUhso"},                                                                              new String[]{"Integer"} ,                                                new Integer(4031) },
		 {new Integer(307) , new String []{"incPend"},                                                                              new String[]{"Integer"} ,                                                new Integer(4032) },
		 {new Integer(308) , new String []{"decPend"},                                                                              new String[]{"Integer"} ,                                                new Integer(4033) },
		 {new Integer(309) , null,                                                                                                  null,                                                                    new Integer(4034) },
		 {new Integer(310) , null,                                                                                                  null,                                                                    new Integer(4035) },
		 {new Integer(311) , new String []{"transmitterMode"},                                                                      new String[]{"Integer"} ,                                                new Integer(4023) },
		 {new Integer(312) , null,                                                                                                  null,                                                                    new Integer(4036) },
		 {new Integer(313) , null,                                                                                                  null,                                                                    new Integer(4037) },
		 {new Integer(121) , null,                                                                                                  null,                                                                    new Integer(4024) },
		 {new Integer(407) , new String []{"LTO"},                                                                                  new String[]{"int"} ,                                                    new Integer(2103) },
		 {new Integer(408) , new String []{"LTO"},                                                                                  new String[]{"int"} ,                                                    new Integer(2104) },
		 {new Integer(409) , null,                                                                                                  null,                                                                    new Integer(2105) },
		 {new Integer(414) , null,                                                                                                  null,                                                                    new Integer(2106) }

     };


/*
 * GUI listener rules. Each row: component, command ID, expected result of the check
 * method, check method, method run before sending, window flag.
 */
      m_guiListenerRulesTable =  new Object[][]
      {
      // Same Session Rules
           {"INI", new Integer(101) , null,  null, null,                                                      Boolean.TRUE},
           {"INI", new Integer(10001), Boolean.TRUE,  "isScreenInValidMode", "startSession",                  Boolean.TRUE},
	   	   {"INI", new Integer(102) , Boolean.TRUE,  "checkInitStatus", null,                                 null        },
		   {"INI", new Integer(112) , null,  null, "initializationCompleted",                                 null        },
           {"X",   new Integer(10002), Boolean.TRUE,  "checkCloseScreen", null,                               null        },

      // Reference Oscillator Controller
          {"m_refOscScreen.m_initBtn",            new Integer(105), null,           null,                                null,                                        Boolean.TRUE},
          {"m_refOscScreen.m_initBtn",            new Integer(109), null,           null,                                null,                                        Boolean.TRUE},
          {"m_refOscScreen.m_initBtn",            new Integer(110), Boolean.FALSE,  "m_refOscScreen.isUhsoFlag",         null,                                  null           },
          {"m_refOscScreen.m_initBtn",            new Integer(111), Boolean.TRUE,   "m_refOscScreen.isUhsoFlag",         null,                                  null           },
      // RSSI Calibration Controller
          {"m_rssiCalScreen.m_initBtn",           new Integer(103), null,           null,                                null,                                        null           },
	  // PowerOutput Controller
          {"m_powerOutScreen.m_initBtn",          new Integer(104), null,           null,                                null,                                        Boolean.TRUE},
          {"m_powerOutScreen.m_initBtn",          new Integer(107), null,           null,                                null,                                        null           },
	  // BatteryEqualization Controller
          {"m_battEqualScreen.m_initBtn",         new Integer(113), null,           null,                                null,                                        null           },
          {"m_battEqualScreen.m_initBtn",         new Integer(106), null,           null,                                null,                                        null           },
	  // TxDeviation Controller
          {"m_txDevScreen.m_initBtn",             new Integer(108), null,           null,                                null,                                        null           },
      // Astro Simulcast
          {"m_astroSimulcast.m_initBtn",          new Integer(404), null,           null,                                 null,                                        null          },
          {"m_astroSimulcast.m_initBtn",          new Integer(402), null,           null,                                 null,                                        null          },
      // Screen Control
          {"m_changeModeButton",                  new Integer(200), Boolean.TRUE,   "checkUserResponse",                  "m_window.lockWindow",                       null           },
      // Change Mode Controller
          {"m_changeNormalModeButton",            new Integer(201), null,           null,                                null,                                        null           },
          {"m_changeServiceModeButton",           new Integer(202), null,           null,                                null,                                        null           },
          {"m_resetButton",                       new Integer(203), Boolean.TRUE,   "checkResetUserResponse",            "m_window.lockWindow",                       null           },
          {"m_dekeyButton",                       new Integer(204), null,           null,                                null,                                        null           },
      // Reference Modulation Controller
          {"m_refModPanel.m_alignRefmod1Button", new Integer(210), Boolean.TRUE,    "m_refModPanel.checkPauseState",        "m_window.lockWindow",                      Boolean.TRUE},
          {"m_refModPanel.m_alignRefmod1Button", new Integer(211), null,            null,                                null,                                        null},
          {"m_refModPanel.m_alignRefmod2Button", new Integer(212), Boolean.TRUE,    "m_refModPanel.checkPauseState",        "m_window.lockWindow",                      Boolean.TRUE},
          {"m_refModPanel.m_alignRefmod2Button", new Integer(211), null,            null,                                null,                                        null},
          {"m_refModPanel.m_incOneButton",       new Integer(214), Boolean.TRUE,    "m_refModPanel.checkIncOne",            "m_refModPanel.setRefmodValue",             null},
          {"m_refModPanel.m_incTenButton",       new Integer(214), Boolean.TRUE,    "m_refModPanel.checkIncTen",            "m_refModPanel.setRefmodValue",             null},
          {"m_refModPanel.m_decOneButton",       new Integer(215), Boolean.TRUE,    "m_refModPanel.checkDecOne",            "m_refModPanel.setRefmodValue",             null},
          {"m_refModPanel.m_decTenButton",       new Integer(215), Boolean.TRUE,    "m_refModPanel.checkDecTen",            "m_refModPanel.setRefmodValue",             null},
          {"m_refModPanel.m_saveButton",         new Integer(216), Boolean.TRUE,    "m_refModPanel.checkPauseState",        "m_window.lockWindow",                      null},
          {"m_refModPanel.m_dekeyButton",        new Integer(217), Boolean.TRUE,    "m_refModPanel.checkPauseState",        "m_window.lockWindow",                      null},
      // RSSI Calibration Controller
          {"m_rssiCalScreen.m_rssiCalibrationBtn", new Integer(220), Boolean.TRUE,"m_rssiCalScreen.isRFSignalInputValid",       "m_rssiCalScreen.rssiCalibrate",null  },
      // BatteryEqualization Controller
          {"m_battEqualScreen.m_batteryBtn",       new Integer(230), Boolean.FALSE, "m_battEqualScreen.isBatteryEqualizationOn", "m_window.lockWindow",         null     },
          {"m_battEqualScreen.m_batteryBtn",       new Integer(231), Boolean.TRUE,  "m_battEqualScreen.isBatteryEqualizationOn","m_window.lockWindow",         null    },
      // PowerOutput Controller
          {"m_powerOutScreen.m_paInitBtn",         new Integer(240), null,          null,                                       "m_window.lockWindow",         null    },
          {"m_powerOutScreen.m_adjustBtn",         new Integer(241), Boolean.TRUE,  "m_powerOutScreen.isWattmeterInRange",      "m_powerOutScreen.getDesiredActualPower",       null           },
          {"m_powerOutScreen.m_saveBtn",           new Integer(242), Boolean.TRUE,  "m_powerOutScreen.isWattmeterInRange",      "m_window.lockWindow",          null           },
          {"m_powerOutScreen.m_dekeyBtn",          new Integer(243), null,          null,                                       "m_window.lockWindow",          null           },
          {"m_powerOutScreen.m_keyupBtn",          new Integer(244), null,          null,                                       "m_powerOutScreen.getTransmitterMode",null},

      // Tx Deviation Controller
          {"m_txDevScreen.m_freq1KeyBtn",          new Integer(251), null,           null,                        "m_window.lockWindow",                         null     },
          {"m_txDevScreen.m_freq2KeyBtn",          new Integer(252), null,           null,                        "m_window.lockWindow",                         null     },
          {"m_txDevScreen.m_freq3KeyBtn",          new Integer(253), null,           null,                        "m_window.lockWindow",                         null     },
          {"m_txDevScreen.m_freq4KeyBtn",          new Integer(254), null,           null,                        "m_window.lockWindow",                         null     },
          {"m_txDevScreen.m_saveBtn",              new Integer(255), new Boolean(true),"m_txDevScreen.validateTxValuesOnSave",     "m_txDevScreen.sendTxDeviationData",          null     },
		  {"m_txDevScreen.m_dekeyBtn",             new Integer(256), null,           null,                        "m_window.lockWindow",                         null     },
      // Reference Oscillator Controller
          {"m_refOscScreen.m_pendValueBtn",        new Integer(110), Boolean.FALSE,   "m_refOscScreen.isUhsoFlag",       null,                                  null           },
          {"m_refOscScreen.m_uhsoValueBtn",        new Integer(111), Boolean.TRUE,    "m_refOscScreen.isUhsoFlag",       null,                                  null           },
          {"m_refOscScreen.m_statusBtn",           new Integer(303), null,            null,                              null,                                  null           },
          {"m_refOscScreen.m_downTenBtn",          new Integer(306), Boolean.TRUE,    "m_refOscScreen.isUhsoFlag",       "m_refOscScreen.getValueTen",          null           },
          {"m_refOscScreen.m_downTenBtn",          new Integer(308), Boolean.FALSE,   "m_refOscScreen.isUhsoFlag",       "m_refOscScreen.getValueTen",          null           },
          {"m_refOscScreen.m_downOneBtn",          new Integer(306), Boolean.TRUE,    "m_refOscScreen.isUhsoFlag",       "m_refOscScreen.getValueOne",         null           },
          {"m_refOscScreen.m_downOneBtn",          new Integer(308), Boolean.FALSE,   "m_refOscScreen.isUhsoFlag",       "m_refOscScreen.getValueOne",          null           },
          {"m_refOscScreen.m_upByOneBtn",          new Integer(305), Boolean.TRUE,    "m_refOscScreen.isUhsoFlag",       "m_refOscScreen.getValueOne",          null           },
          {"m_refOscScreen.m_upByOneBtn",          new Integer(307), Boolean.FALSE,   "m_refOscScreen.isUhsoFlag",       "m_refOscScreen.getValueOne",          null           },
          {"m_refOscScreen.m_upByTenBtn",          new Integer(305), Boolean.TRUE,    "m_refOscScreen.isUhsoFlag",       "m_refOscScreen.getValueTen",         null           },
          {"m_refOscScreen.m_upByTenBtn",          new Integer(307), Boolean.FALSE,   "m_refOscScreen.isUhsoFlag",       "m_refOscScreen.getValueTen",         null           },
          {"m_refOscScreen.m_autoNet5MHzBtn",      new Integer(309), null,          null,                                "m_window.lockWindow",                                null     },
          {"m_refOscScreen.m_autoNet10MHzBtn",     new Integer(310), null,          null,                                "m_window.lockWindow",                                null     },
          {"m_refOscScreen.m_manualNetBtn",        new Integer(110), Boolean.TRUE,  "m_refOscScreen.isSwitchManual",     "m_window.lockWindow",                                null     },
          {"m_refOscScreen.m_manualNetBtn",        new Integer(111), Boolean.TRUE,  "m_refOscScreen.isSwitchUHSO",       "m_window.lockWindow",                                null     },
          {"m_refOscScreen.m_uhsoEnableBtn",       new Integer(304), null,          null,                                "m_window.lockWindow",                                null     },
          {"m_refOscScreen.m_autoNetAbortBtn",     new Integer(314), null,          null,                                 null,                                null     },
          {"m_refOscScreen.m_keyupBtn",            new Integer(110), Boolean.FALSE,"m_refOscScreen.isUhsoFlag",       "m_window.lockWindow",                                null     },
          {"m_refOscScreen.m_keyupBtn",            new Integer(111), Boolean.TRUE, "m_refOscScreen.isUhsoFlag",       "m_window.lockWindow",                                null     },
          {"m_refOscScreen.m_keyupBtn",            new Integer(311), null,          null,                                "m_refOscScreen.getTransmitterMode",null     },
          {"m_refOscScreen.m_saveBtn",             new Integer(313), Boolean.TRUE,    "m_refOscScreen.isUhsoFlag",       "m_window.lockWindow",                                null     },
          {"m_refOscScreen.m_saveBtn",             new Integer(312), Boolean.FALSE,   "m_refOscScreen.isUhsoFlag",       "m_window.lockWindow",                                null     },
          {"m_refOscScreen.m_dekeyBtn",			   new Integer(121), null,          null,                                "m_window.lockWindow",                                null     },

     // Astro Simulcast
          {"m_astroSimulcast.m_launchTimeOffsetTFld",        new Integer(407), new Boolean(true),"m_astroSimulcast.isLtoValid",   "m_astroSimulcast.getLto",  null     },
          {"m_astroSimulcast.m_storedLaunchTimeOffsetBtn",   new Integer(408), new Boolean(true),"m_astroSimulcast.isLtoValid",   "m_astroSimulcast.getLto",  null     },
          {"m_astroSimulcast.m_testPatternBtn",              new Integer(409), new Boolean(true),"m_astroSimulcast.isInitiateTestPattern",   null,  null},
          {"m_astroSimulcast.m_testPatternBtn",              new Integer(414), new Boolean(false),"m_astroSimulcast.isInitiateTestPattern",   null,  null}

      };


      /*
       * GUI updater rules. Each row: command ID, method to call, session arguments.
       */
        m_guiUpdaterRulesTable = new Object [][]
       {
       // Same Session Rules
               {new Integer(10001),"handleStartSession", new String []{"-2"}},
		       {new Integer(101),   "updateModeDependencies", new String[]{"-1"}},
		       {new Integer(102),   "updateKeyupStatusDependencies", new String[]{"-1"}},
       // Reference Oscillator Control
		       {new Integer(105),   "m_refOscScreen.updateTxFreq", new String[]{"-1"}},
		       {new Integer(109),   "m_refOscScreen.updateUhsoFlag", new String[]{"-1"}},
		       {new Integer(110),   "m_refOscScreen.updatePendValue", new String[]{"-1"}},
		       {new Integer(111),   "m_refOscScreen.updateUhsoPendValue", new String[]{"-1"}},
		   // RSSI Calibration Controller
		       {new Integer(103),   "m_rssiCalScreen.updateRxFreq", new String[]{"-1"}},
       //  PowerOutput Controller
		       {new Integer(104),  "m_powerOutScreen.updateTxFreq", new String[]{"-1"}},
		       {new Integer(107),  "m_powerOutScreen.updateDesirePower", new String[]{"-1"}},
		   	// BatteryEqualization Controller
			     {new Integer(106), "m_battEqualScreen.getBatteryEqualizationState", new String[]{"-1"}},
		        // Tx Deviation Controller
     	        {new Integer(108), "m_txDevScreen.updateTxDeviation", new String[]{"-1"}},
     	    // Astro Simulcast
  		        {new Integer(402),  "m_astroSimulcast.updateTxFreq", new String[]{"-1"}},
          		{new Integer(404),  "m_astroSimulcast.updateLto", new String[]{"-1"}},
            {new Integer(10002), "closeScreen", new String[]{"-2"}},
          // ChangeModeControl
            {new Integer(201), "updateChangeModeDependencies", new String[]{"-2"}},
            {new Integer(202), "updateChangeModeDependencies", new String[]{"-2"}},
            {new Integer(203), "updateResetDependencies", new String[]{"-2"}},
            {new Integer(204), "updateDekeyDependencies", new String[]{"-2"}},
            // Reference Modulation Controller
            {new Integer(210), "m_refModPanel.updateAlignRefModDependencies", new String[]{"-1"}},
  	  		{new Integer(211), "m_refModPanel.updateGetRefModLevelDependencies", new String[]{"-1"}},
  			{new Integer(212), "m_refModPanel.updateAlignRefModDependencies", new String[]{"-1"}},
  			{new Integer(214), "m_refModPanel.updateIncRefModLevelDependencies", new String[]{"-2"}},
  			{new Integer(215), "m_refModPanel.updateDecRefModLevelDependencies", new String[]{"-2"}},
  			{new Integer(216), "m_refModPanel.updateSaveRefModDependencies", new String[]{"-2"}},
  			{new Integer(217), "m_refModPanel.updateDekeyDependencies", new String[]{"-2"}},
  			// RSSI Calibration Control
  		    {new Integer(220), "m_rssiCalScreen.updateSetRssiCalibration", new String[]{"-2"}},
            // BatteryEqualization Controller
  			{new Integer(230), "m_battEqualScreen.updateSetBatteryEqualization", new String[]{"-2"}},
			{new Integer(231), "m_battEqualScreen.updateSetBatteryEqualization", new String[]{"-2"}},
			{new Integer(113), "m_battEqualScreen.updateBatteryType", new String[]{"-1"}},
  	    // PowerOutput Controller
            {new Integer(240),   "m_powerOutScreen.handlePaInitBtn", new String[]{"-2"}},
            {new Integer(241),   "m_powerOutScreen.handleAdjustBtn", new String[]{"-2"}},
            {new Integer(242),   "m_powerOutScreen.handleSaveBtn", new String[]{"-2"}  },
            {new Integer(243),   "m_powerOutScreen.handleDekeyBtn", new String[]{"-2"}  },
            {new Integer(244),   "m_powerOutScreen.handleKeyupBtn", new String[]{"-2"}  },
            // Tx Deviation Controller
            {new Integer(251), "m_txDevScreen.updateFreq1TxDeviation", new String[]{"-1"}},
            {new Integer(252), "m_txDevScreen.updateFreq2TxDeviation", new String[]{"-1"}},
            {new Integer(253), "m_txDevScreen.updateFreq3TxDeviation", new String[]{"-1"}},
            {new Integer(254), "m_txDevScreen.updateFreq4TxDeviation", new String[]{"-1"}},
            {new Integer(255), "m_txDevScreen.updateTxDeviationSave",  new String[]{"-2"}},
            {new Integer(256), "m_txDevScreen.updateTxDeviationDekey",  new String[]{"-2"}},
   		 // Reference Oscillator Controller
            {new Integer(303), "m_refOscScreen.handlePendStatus", new String[]{"-1"}},
            {new Integer(304), "m_refOscScreen.handleWarmBtn", new String[]{"-2"}},
            {new Integer(314), "m_refOscScreen.handleAutoNetAbortBtn", new String[]{"-2"}},
            {new Integer(305), "m_refOscScreen.handleUhsoUpBtn", new String[]{"-2"}},
            {new Integer(306), "m_refOscScreen.handleUhsoDnBtn", new String[]{"-2"}},
            {new Integer(307), "m_refOscScreen.handlePendUpBtn", new String[]{"-2"}},
            {new Integer(308), "m_refOscScreen.handlePendDnBtn", new String[]{"-2"}},
            {new Integer(309), "m_refOscScreen.handleAutoNet", new String[]{"-2"}},
            {new Integer(310), "m_refOscScreen.handleAutoNet", new String[]{"-2"}},
            {new Integer(311), "m_refOscScreen.handleKeyupBtn", new String[]{"-2"}},
            {new Integer(312), "m_refOscScreen.handleSaveBtn", new String[]{"-2"}},
            {new Integer(313), "m_refOscScreen.handleSaveBtn", new String[]{"-2"}},
            {new Integer(121), "m_refOscScreen.handleDekeyBtn", new String[]{"-2"}},
         // Astro Simulcast
            {new Integer(407), "m_astroSimulcast.updateLto", new String[]{"-2"}},
            {new Integer(408), "m_astroSimulcast.updateStoredLto", new String[]{"-2"}},
            {new Integer(409), "m_astroSimulcast.updateInitiateTestPattern", new String[]{"-2"}},
            {new Integer(414), "m_astroSimulcast.updateStopTestPattern", new String[]{"-2"}},

       };


// Exit marker matching 1009 above; reaching it means all three tables were assigned. Each updater
// row gives a command ID, a method name and a one-string argument array holding "-1" or "-2". The
// rows for 101 to 111, 113, 402 and 404 use "-1". The session rows and most button commands in 201
// to 256 and 304 to 314 use "-2". Some IDs share a method: 201 and 202 both call
// updateChangeModeDependencies, and 309 and 310 both call m_refOscScreen.handleAutoNet. A change
// to such a method therefore affects both commands.
Audit.audit(1010,FILE,"Exit constructor method");
      }// End constructor
}// end of class
