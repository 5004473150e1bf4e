/*
 * Builds the test-and-measurement screen mostly from data: the constructor creates a
 * BrTestMeasurementScreen and fills three Object[][] rule tables, and registerAllRules adds rule
 * objects tied to that screen's panels. The tables are joined by integer rule ids, so the listener
 * row with id 3 lines up with the command handler row and the GUI updater row that carry id 3.
 * Method and control names in the tables are plain strings, some dotted through screen fields such
 * as m_astroTestPanel. Renaming a screen field or method therefore means editing these strings
 * too, because the compiler does not check them.
 */
package css.device.platform.common.screens.testandmeasurement;

import css.core.service.ConditionRule;
import css.core.service.Rule;
import css.core.service.RuleIfc;
import css.core.service.SessionManager;
import css.core.util.CssLogger;
import css.device.common.screens.GenericScreenMaker;
import css.device.common.screens.ScreenInterface;

/**
 * Declares no field besides the logger; the constructor and registerAllRules work only through
 * fields and methods inherited from GenericScreenMaker.
 */
public class BrTestMeasurementScreenMaker extends GenericScreenMaker {
  /**
   * Used only for the enter and exit traces in the constructor and in registerAllRules.
   */
  private static final CssLogger LOG = CssLogger.getCssLogger(BrTestMeasurementScreenMaker.class);
  
  /**
   * The constructor calls super() first, so any values the base constructor gives these inherited
   * fields are replaced by the assignments below.
   */
  public BrTestMeasurementScreenMaker() {
    super();
    LOG.enter("BrTestMeasurementScreenMaker");
    m_screenName = "Test And Measurement Screen";
    m_sessionType = "measurement";
    
    // Screen entity
    m_gui = new BrTestMeasurementScreen();
    m_screenSize_X = 410;
    m_screenSize_Y = 360;
    // m_handle points back at this maker. Each row of the listener table that follows holds a
    // source name, a rule id, a Boolean paired with a method name, a second method name, and a
    // Boolean or null. The source is "INI", "X" or a dotted control path such as
    // m_astroTestPanel.m_startPatternTransmissionBtn. Rows for one source are grouped; "X", for
    // example, lists ids 100, 40, 60, 10002 and 101 in that order. Window locking appears as the
    // action of button rows 20 and 200, and unlocking as the action of INI row 4.
    m_handle = this;
    
    //----------------- GUI LISTENER RULES ----------------

    m_guiListenerRulesTable = (new Object[][] {
        //Rule 10001, session start
        {  "INI", new Integer(10001), null,          null,            "startSession",  Boolean.TRUE },
        //Gui initialization rules
        {  "INI", new Integer(1),     null,          null,            null,            Boolean.TRUE },
        //TdmaMode
        {  "INI", new Integer(5),     Boolean.TRUE,  "isMsbrIsr",     null,            null         },
        //ReceiveOperations
        {  "INI", new Integer(6),     Boolean.TRUE,  "isMsbrIsr",     null,            null         },
        //Update pattern selection
        {  "INI", new Integer(2),     null,          null,            null,            Boolean.TRUE },
        //Update Tx Frequencies
        {  "INI", new Integer(3),     Boolean.TRUE,  "isMsbrIsr",     null,            Boolean.TRUE },
        //Update Rx freq
         {  "INI", new Integer(4),     Boolean.TRUE,  "isMsbrIsr",     "m_window.unlockWindow", null },
         // Close button pressed
        {  "X", new Integer(100),   Boolean.TRUE,   "canCloseScreen",    null, Boolean.TRUE },
        {  "X", new Integer(40),    Boolean.TRUE,    "m_astroBerAndRssiReportPanel.isRssiTestRunning", null, null },
        {  "X", new Integer(60),    Boolean.TRUE,   "m_astroBerAndRssiReportPanel.isBerTestRunning", "pressFakeBerStop", null },
        {  "X", new Integer(10002), null, null, "close", null },
        {  "X", new Integer(101),   Boolean.FALSE,  "m_astroBerAndRssiReportPanel.isLogFileClosed",    "m_astroBerAndRssiReportPanel.closeLogFile", null },
    
        // Pressing "Transmit Pattern" button
        {  "m_astroTestPanel.m_startPatternTransmissionBtn", new Integer(10), Boolean.FALSE, "m_astroTestPanel.isPatternsRunning", "m_astroTestPanel.getTransmitPatternSelection", null },
        {  "m_astroTestPanel.m_startPatternTransmissionBtn", new Integer(20), Boolean.TRUE , "m_astroTestPanel.isPatternsRunning", "m_window.lockWindow", null },

        {  "m_astroBerAndRssiReportPanel.m_startRssiMeasurementBtn", new Integer(25), Boolean.FALSE,  "m_astroBerAndRssiReportPanel.isRssiTestRunning", "checkPatternType", null },
        {  "m_astroBerAndRssiReportPanel.m_startRssiMeasurementBtn", new Integer(30), Boolean.TRUE,   "isRssiPatternAllowed", "m_astroBerAndRssiReportPanel.getNeededRssiMeasurementInfo", null },
        {  "m_astroBerAndRssiReportPanel.m_startRssiMeasurementBtn", new Integer(40), Boolean.TRUE,   "m_astroBerAndRssiReportPanel.isRssiTestRunning", null, null },

        {  "m_astroBerAndRssiReportPanel.m_startRxTestBtn", new Integer(80), Boolean.TRUE, "m_astroBerAndRssiReportPanel.isRxTestNotRunning", "m_astroBerAndRssiReportPanel.setRxTestRunning", null },

        //tab change started
        {  "m_testMeasurementTab",                    new Integer(60), Boolean.TRUE,    "isBerTestNeedToStop", "pressFakeBerStop", null },
        {  "m_testMeasurementTab",                    new Integer(40), Boolean.TRUE,    "isRssiTestNeedToStop",  null, null }, 
        {  "m_testMeasurementTab", new Integer(81),         Boolean.TRUE,   "tabChangeUpdates",        null, null },
        // Mode button pressed
        {   "m_modeBtn",   new Integer(200), Boolean.TRUE,   "userRequest", "m_window.lockWindow", null },
        {   "m_modeBtn",   new Integer(201), Boolean.TRUE,   "isScreenInNormalMode",    null, null },
        {   "m_modeBtn",   new Integer(202), Boolean.TRUE,   "isScreenInServiceMode" ,  null, null },

      });
    
    //--------------- COMMAND HANDLER RULES -------------------------

    m_cmdHandlerRulesTable = 
      new Object[][]{

        // Start session
        {  new Integer(10001), new String[] { "ProtocolConnectionType", "TransmitType", "TranslationInfo", "realTimeDataPipe" },
           new String[] { "Byte", "Byte", "Object[][]", "Object" }, new Integer(2004)},
        // Close Screen
        {  new Integer(10002),     null, null,      new Integer(2207)                      },
        // main panel updates
        {  new Integer(1),                    new String[] { "deviceMode"       }, new String[] { "int" }   ,      new Integer(2012) },//UPDATE MODE,
        // Pattern selection update
        {  new Integer(2),                    new String[] { "TestPattern" },      new String[] { "int" }, new Integer(2200) },
        // Tx frequency updates
        {  new Integer(3),                    new String[] { "TxFreq"      },      new String[] { "Integer[]"                  }    , new Integer(1006) },
        // Rx frequency updates
        {  new Integer(4),                    new String[] { "RxFreq"      },      new String[] { "Integer[]"                  }    , new Integer(1006) },
        // TdmaMode updates
        {  new Integer(5),                    new String[] { "TdmaMode"      },      new String[] { "Integer[]"                  }    , new Integer(1006) },
        // ReceiveOperations updates
        {  new Integer(6),                    new String[] { "ReceiveOperations"      },      new String[] { "Integer[]"                  }    , new Integer(1006) },
        
        //---------------patterns----------------
        {  new Integer(10),                    new String[] { "TestPattern" },      new String[] { "int" }, new Integer(2201) },// startPattern
        {  new Integer(20),                     null, null,   new Integer(2202)},                     // stopPattern
        // RSSI measurements
        {  new Integer(30),                     new String[] { "SamplePeriod" },      new String[] { "int" }, new Integer(2205) }, // startRssi
        {  new Integer(40),                     null, null,   new Integer(2206)},                     // stopRssi

        //--------------- BER ------------------------
        {  new Integer(80),                     null, null,   new Integer(5100)},                     // Start Rx Test for BER

        //--------------- Logging ------------------------

        {  new Integer(100),                     new String[] { "TestPattern"}, new String[] { "int" }, new Integer(2200)},
      
        //---------------mode----------------
        {  new Integer(201),                     null, null,   new Integer(2011)},                    // setServiceMode
        {  new Integer(202),                     null, null,   new Integer(2010)},                    // setNormalMode
   
      };

    
    
    // Each command handler row above gives a rule id, parameter names, matching type names and an
    // integer code. Ids 3 to 6 all use code 1006 with one Integer[] parameter, and their parameter
    // names TxFreq, RxFreq, TdmaMode and ReceiveOperations are keys in BrCommonOidTable. Each
    // updater row below maps a rule id to a method name and an argument list. Tracing id 10001:
    // INI calls startSession, the command row lists four typed parameters with code 2004, and the
    // updater row calls startSessionUpdate. Id 0 is the only row with null arguments, and ids 2
    // and 10 both call m_astroTestPanel.updatePatternSelection.
    m_guiUpdaterRulesTable = 
      new Object[][]{
    
        //---------------general-----------------
        {  new Integer(0),  "genError",                null }, // Generic error handler
        //----- main panel updates-----
        {  new Integer(10001), "startSessionUpdate",         new String[] { "-2" }  }, // Ready to start session
        {  new Integer(10002), "closeScreen",         new String[] { "-2" }  }, // Close screen
        {  new Integer(1), "updateMode",         new String[] { "-1" }  }, // Mode properties were changed                
        {  new Integer(2), "m_astroTestPanel.updatePatternSelection",         new String[] { "-1" }  }, // Update pattern selection      
        {  new Integer(3), "m_astroTestPanel.updateTxFreq",         new String[] { "-1" }  }, // Update Tx freq 
        {  new Integer(4), "m_astroBerAndRssiReportPanel.updateRxFreq",         new String[] { "-1" }  }, // Update Rx freq        
        {  new Integer(5), "handleTdmaMode",         new String[] { "-1" }  }, // Update TdmaMode

        {  new Integer(6), "handleReceiveOperations",         new String[] { "-1" }  }, // Update ReceiveOperations
        //-----patterns-----
        {  new Integer(10), "m_astroTestPanel.updatePatternSelection",         new String[] { "-1" }  }, // Update pattern selection      

        {  new Integer(20), "m_astroTestPanel.stopRunningPattern",         new String[] { "-2" }  }, // Stop running pattern      

        // measurements
        {  new Integer(30), "m_astroBerAndRssiReportPanel.startRssiUpdate",         new String[] { "-2" }  }, // startRssi      
        {  new Integer(40), "m_astroBerAndRssiReportPanel.stopRssiUpdate",         new String[] { "-2" }  }, // stopRssi 

        //--------------RX TEST------------
        {  new Integer(80), "m_astroBerAndRssiReportPanel.receiverTestResponse",         new String[] { "-2" }  }, // Rx test started

        // Logging
 
        {  new Integer(100), "doNothing",   new String[] { "-2" }  },

        // Update mode to Service Mode 
        {  new Integer(201), "updateGuiToServiceMode",         new String[] { "-2" }  }, 
        // Update mode to Normal Mode
        {  new Integer(202), "updateGuiToNormalMode",         new String[] { "-2" }  },
        };

    LOG.exit("BrTestMeasurementScreenMaker");
  }

  /**
   * Adds rules built as inner-class instances of the screen or its panels, written as gui.new X()
   * or panel.new X(), so each one is bound to the screen object held in m_gui.
   */
  protected void registerAllRules(SessionManager sm){
	  LOG.enter("registerAllRules");
	    // The cast throws ClassCastException if m_gui holds any other type; the constructor always
	    // sets it to a BrTestMeasurementScreen.
	    BrTestMeasurementScreen gui = (BrTestMeasurementScreen)m_gui;

	    // Keyed by the BER start button object itself rather than by a name string from the
	    // tables.
	    sm.addRule(gui.m_astroBerAndRssiReportPanel.m_startBerMeasurementBtn,
	        new RuleIfc[] {
		    		gui.new BerTestAllowance(),
			});

	    // GetCurrentRxFrequency is created on the report panel instance, not on the screen, and is
	    // keyed by that panel's generic listener.
	    sm.addRule(gui.m_astroBerAndRssiReportPanel.getGenericListener(),
	        new RuleIfc[]{gui.m_astroBerAndRssiReportPanel.new GetCurrentRxFrequency()});

	    sm.addRule(gui.m_astroTestPanel.getGenericListener(),
	        new RuleIfc[]{gui.m_astroTestPanel.new GetTxFrequency_Rule()});
	    
	    
	    // m_BerStartActions is registered twice. This call passes the extra true flag and wraps
	    // BerStartNon1031P2, BerStart1031P2Started and BerStart1031P2 in one ConditionRule. The
	    // next call adds BerStartRule as a separate entry without the flag.
	    sm.addRule(gui.m_astroBerAndRssiReportPanel.m_BerStartActions, true, new RuleIfc[] {
	    		new ConditionRule(new Rule[]{gui.new BerStartNon1031P2(), gui.new BerStart1031P2Started(), gui.new BerStart1031P2()}),
	    	});
	    sm.addRule(gui.m_astroBerAndRssiReportPanel.m_BerStartActions, new RuleIfc[] {
	    		gui.new BerStartRule(),
	    	});
	    
	    // m_BerStopActions also gets two separate addRule calls, BerStopRule here and
	    // BerStop1031P2 next, neither with the flag.
	    sm.addRule(gui.m_astroBerAndRssiReportPanel.m_BerStopActions, new RuleIfc[] {
	    		gui.new BerStopRule(),
	    	});
	      
	    sm.addRule(gui.m_astroBerAndRssiReportPanel.m_BerStopActions, new RuleIfc[] {
	    		gui.new BerStop1031P2(),
	    });

	    // The base class registers its rules only after all of this class's rules have been added.
	    super.registerAllRules(sm);
	    LOG.exit("registerAllRules");
	  }

}
