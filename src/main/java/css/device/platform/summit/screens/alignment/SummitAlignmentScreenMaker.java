/*
 * Configures the alignment screen by creating its GUI object and filling three rule tables that
 * the inherited GenericScreenMaker code reads, then attaching rule objects to parts of that
 * screen. The constructor builds the command-handler, GUI-listener and GUI-updater tables. Rows in
 * these tables are tied together by a shared integer key: key 10001 links an INI listener row that
 * calls startSession, a command row with four named, typed entries, and the updater
 * handleStartSession. registerAllRules reads back the screen the constructor stored and registers
 * rules with a SessionManager. Rules for the reference-oscillator and astro-simulcast parts are
 * always added, while the carrier-squelch and wireline tabs get rules only when the screen reports
 * isConvBR.
 */
package css.device.platform.summit.screens.alignment;

import css.core.service.ConditionRule;
import css.core.service.Rule;
import css.core.service.RuleIfc;
import css.core.service.SessionManager;
import css.core.util.CssLogger;
import css.core.util.component.CSSJTextField;
import css.device.common.screens.GenericScreenMaker;
import css.device.common.screens.ScreenInterface;

/**
 * Supplies its whole configuration through inherited fields set in the constructor and through the
 * registerAllRules override; its only own field is the logger.
 */
public class SummitAlignmentScreenMaker extends GenericScreenMaker
{                                                               
	/**
	 * Class-wide logger that traces entry to and exit from the constructor and registerAllRules
	 * under matching labels.
	 */
	private static final CssLogger LOG = CssLogger.getCssLogger(SummitAlignmentScreenMaker.class);

	/**
	 * Fills the inherited settings and the three tables. In the listener table the first column is
	 * INI, X or a dotted path to a component. Every row with a Boolean in the third column names a
	 * method in the fourth, and every row with a null third column has a null fourth. Rows 106 and
	 * 107, and rows 206 and 207, share a component and method and differ only in key and in TRUE
	 * versus FALSE. Key 208 has two listener rows, and keys 210 to 214 and 220 appear only in this
	 * table.
	 */
	public SummitAlignmentScreenMaker()
	{
		LOG.enter("SummitAlignmentScreenMaker");
		// The NON-NLS markers tell externalization tooling that these literals are identifiers and
		// not text to translate.
		m_screenName       = "Alignment Screen"; //$NON-NLS-1$
		m_sessionType      = "alignment";        //$NON-NLS-1$
		// One concrete screen is created per maker. registerAllRules later casts m_gui back to
		// SummitAlignmentScreen, so storing any other ScreenInterface type here would make that
		// cast throw ClassCastException.
		m_gui              = (ScreenInterface) new SummitAlignmentScreen();
		m_screenSize_X     = 730;
		m_screenSize_Y     = 560;
		m_handle           = this;
		// Each command row holds a key, an array of entry names, a parallel array of type names,
		// and a second integer code. In every row the two arrays have equal length and are null
		// together; key 10001, for example, pairs four names with Byte, Byte, Object[][] and
		// Object. Codes are not unique per row, since keys 102 and 201 both map to 1006. Keys 203,
		// 204 and 205 all name LTO, but 203 types it as Integer while 204 and 205 type it as int.
		m_cmdHandlerRulesTable = new Object [][]
		{ 
			//=================================== start session result ===||======================================
			{ new Integer (10001)     , new String [] { "ProtocolConnectionType", "TransmissionType","TranslationInfo","realTimeDataPipe"},
				new String []{"Byte","Byte", "Object[][]","Object"},  new Integer(2003) },
			//	=================================== actualBatteryType =======
				{ new Integer (102)     , new String [] {"batteryType"},
					new String []{"Integer[]"},  new Integer(1006) },  
				//=================================== batteryEqualization ====
					{ new Integer (103)         , new String [] {"bateq"},
						new String []{"Integer"}, new Integer(5000) },
					//=================================== Stop Session Result ====
						{ new Integer (10002)      , null,
							null,                            new Integer(2109) },  
						//=================================== batteryEqualization ====
							{ new Integer (106)         , null,
								null                     ,  new Integer(5001) },  
							//=================================== batteryEqualization ====
								{ new Integer (107)         , null,
									null                     ,  new Integer(5002) },  											
									//=================================== get Tx frequency rule =======================================//
										{ new Integer (201)        , new String [] { "TxFreq" },
											new String []{"Integer[]"},             new Integer(1006) }, 
										//=================================== get Device mode =======================================//
									 	{ new Integer (202)        , new String [] { "deviceMode" },
									 									 		new String []{"Integer"},             new Integer(2012) },
									 										//=================================== TW launch time offset =======================================//
									 									 	{ new Integer (203)        , new String [] { "LTO" },
									 									 									 		new String []{"Integer"},             new Integer(2101) },
									 								 		 										//=================================== TW set launch time offset =======================================//
									 								 									 	{ new Integer (204)        , new String [] { "LTO" },
									 								 									 									 		new String []{"int"},             new Integer(2103) },												
									 								 										//=================================== TW store launch time offset =======================================//
									 								 									 	{ new Integer (205)        , new String [] { "LTO" },
									 								 									 									 		new String []{"int"},             new Integer(2104) },
									 								 														//=================================== TW start test pattern =======================================//
									 								 									 	{ new Integer (206)        , null ,
						 								 									 									 		 null,             new Integer(2105) },											
									 								 										//=================================== TW stop test pattern =======================================//
									 								 									 	{ new Integer (207)        , null ,
							 								 									 									 		 null,             new Integer(2106) },	
					 								 									 							//=================================== set device normal mode =======================================//
					 								 									 	{ new Integer (208)        , null ,
		 								 									 									 		 null,             new Integer(2010) },	
			 								 									 							//=================================== set device service mode =======================================//
			 								 									 	{ new Integer (209)        , null ,
				 								 									 									 		 null,             new Integer(2011) },	
			 								 									 							
			 								 									 												 
		};                                          
		///////////////////////////////////////////////////////////////////// GUI Listener Rules Table ///////////////////

		m_guiListenerRulesTable = new Object [][] 
		{  	//=============================================== Init scr button =====////
			{ "INI",    new Integer(10001)     , null,  null,             "startSession",                Boolean.TRUE }, 
			{ "INI",   new Integer(102), null, null,                    null,                  Boolean.TRUE },
			//=============================================== Init battery equalization screen and battery equalization==============////			
			{ "INI",   new Integer(103), Boolean.TRUE,
			  "m_battEqualScreen.isBatteryTypeRight", null, null },
			 //=============================================== Init value ==============////					
					 {"INI",    new Integer(201) ,             new Boolean (true),        "isSimulcastApplication", "m_window.unlockWindow", null },
					//=============================================== Init value ==============////			
				    { "INI",   new Integer(202), null, null,                    null,               Boolean.TRUE },
				    //=============================================== Init value ==============////			
				    { "INI",   new Integer(203), new Boolean (true), "isSimulcastApplication",                  null,               null },
			        //=============================================== Init SAC tab ======================================  
				    {"INI",  new Integer(210),             new Boolean (true),        "startSACTabInitRules", null, null },
				  //=============================================== Init value ==============////			
				    { "INI",   new Integer(220), new Boolean (true),                      "isAnalogSimulcast",                  null,               null },
			        //=============================================== Close SAC screen  ======================================  
                    {"X",  new Integer(211),             new Boolean (true),        "startSACTabCloseRules", null, null },
                    {"X",  new Integer(212),             new Boolean (true),        "uncheckToneOnOffButtons", null, null },
                    {"X",  new Integer(213),             new Boolean (true),        "stopGetCSQStateProcess", null, null },
                    {"X",  new Integer(214),             new Boolean (true),        "stopSINADMeasurementProcess", null, null },
	
			//=============================================== Stop session button =================================////
			{ "X",      new Integer(10002) ,    null,  null,  "close",                null }, 
			//=============================================== set equalization rules =============================////
			{ "m_battEqualScreen.m_batteryBtn",   new Integer(106), Boolean.FALSE,
				"m_battEqualScreen.isBatteryEqualizationOn", "m_window.lockWindow", null },
			{ "m_battEqualScreen.m_batteryBtn",   new Integer(107), Boolean.TRUE,  
					"m_battEqualScreen.isBatteryEqualizationOn", "m_window.lockWindow", null },  
			//=============================================== TW LTO rules =======================================////
			{ "m_astroSimulcast.m_launchTimeOffsetTFld",   new Integer(204), new Boolean (true),
								  "m_astroSimulcast.isLtoValid", "m_astroSimulcast.getLto", null },
			{ "m_astroSimulcast.m_storeLaunchTimeOffsetBtn",   new Integer(205), new Boolean (true),
					          "m_astroSimulcast.isLtoValid", "m_astroSimulcast.getLto", null },
			{ "m_astroSimulcast.m_testPatternBtn",   new Integer(206), new Boolean (true),
					          "m_astroSimulcast.isInitiateTestPattern", "m_window.lockWindow", null },
		    { "m_astroSimulcast.m_testPatternBtn",   new Integer(207), new Boolean (false),
							  "m_astroSimulcast.isInitiateTestPattern", "m_window.lockWindow", null },
			//=============================================== Normal mode dependencies ============================ 
			{ "m_deviceModeBtn",   new Integer(208), new Boolean (true),
											 "userRequest", null, null },		
			{ "m_deviceModeBtn",   new Integer(208), new Boolean (true),
											 "isSetForNormal", null, null },
			{ "m_deviceModeBtn",   new Integer(209), new Boolean (true),
											 "isSetForService", null, null }			
			
	}; 
			// Each updater row maps a key to a method name, optionally dotted into a screen part,
			// plus an argument array holding -1 or -2. Key 0 maps to genError with a null array
			// and has no row in the other tables, while every other updater key also appears in
			// the command table. One method can serve several keys: 106 and 107 share
			// updateSetBatteryEqualization, 208 and 209 share updateNormalModeDependencies, and
			// 203 and 204 both use updateLto with different markers.
			m_guiUpdaterRulesTable = new Object [][]               
			{ 
					{new Integer( 0 ), "genError",  null },                                                                                
					{new Integer(10001) , "handleStartSession",  			new String [] { "-2" } }, 
					{new Integer(102), "m_battEqualScreen.updateBatteryType",   new String[] { "-1" } }, 
					{new Integer(103), "m_battEqualScreen.getBatteryEqualizationState",   new String[] { "-1" } },
					{new Integer(10002), "handleStopSession", new String[] { "-2" } },
					{new Integer(106), "m_battEqualScreen.updateSetBatteryEqualization",   new String[] { "-2"  } },
					{new Integer(107), "m_battEqualScreen.updateSetBatteryEqualization",   new String[] { "-2"  } },
					{new Integer(201), "m_astroSimulcast.updateTxFreq",   new String[] { "-1" } },
					{new Integer(202), "updateModeDependencies",   new String[] { "-1" } },
					{new Integer(203), "m_astroSimulcast.updateLto",   new String[] { "-1" } },
					{new Integer(204), "m_astroSimulcast.updateLto",   new String[] { "-2" } },
					{new Integer(205), "m_astroSimulcast.updateStoredLto",   new String[] { "-2" } },
					{new Integer(206), "m_astroSimulcast.updateInitiateTestPattern",   new String[] { "-2" } },
					{new Integer(207), "m_astroSimulcast.updateStopTestPattern",   new String[] { "-2" } },
					{new Integer(208), "updateNormalModeDependencies",   new String[] { "-2" } },
					{new Integer(209), "updateNormalModeDependencies",   new String[] { "-2" } },
			};
			// Logged only after all three tables and the settings above have been assigned.
			LOG.exit("SummitAlignmentScreenMaker");
	}                	                                           

	/**
	 * Registers rule instances per component with the given SessionManager, using the screen
	 * object the constructor stored. Each rule is created with the tab.new Rule() form, so it is
	 * an inner-class instance bound to that particular tab object and can reach its state. Many
	 * registrations are followed by setAutoLockScreen(component, true) on the same component, but
	 * not all of them; the choice is made per component below.
	 */
	@Override
	protected void registerAllRules(SessionManager sessionManager) 
	{
		// The session manager is passed to the logger so the trace records which manager received
		// the rules.
		LOG.enter("registerAllRules", new Object[]{sessionManager});        //$NON-NLS-1$
		// This cast depends on the constructor having stored a SummitAlignmentScreen in m_gui; the
		// tabs below are read as fields of that screen.
		SummitAlignmentScreen alignmentScreen = (SummitAlignmentScreen) m_gui;

		// register the rules for Reference Oscilator Tab
	      SacReferenceOscillatorFrequencyTab refOscillatorTabObj=alignmentScreen.m_refOscilatorFreqTab;
		
          // This button gets a single array element, a ConditionRule that groups KeyUp_Rule and
          // DeKey_Rule, rather than two separate addRule calls.
          sessionManager.addRule(refOscillatorTabObj.getButKeyUp_DeKey(),new RuleIfc[]{new ConditionRule(new Rule[]
										{
											refOscillatorTabObj.new KeyUp_Rule(),
											refOscillatorTabObj.new DeKey_Rule()					
										}
				                                              )});
				                      // The key-up/dekey button is flagged for auto-lock right
				                      // after its rule is added, whereas the value-change,
				                      // auto-alignment, save and cancel registrations on this tab
				                      // get no such flag.
				                      sessionManager.setAutoLockScreen(refOscillatorTabObj.getButKeyUp_DeKey(),true);   

				                      // Registers on the tab's value-change listener field
				                      // directly, not on a component returned by a getter.
				                      sessionManager.addRule(refOscillatorTabObj.m_glRefrenceOscillatorValueChanged,new RuleIfc[]{refOscillatorTabObj.new  Set_SACFreqOscVal_Rule()});

				                      sessionManager.addRule(refOscillatorTabObj.getAutoAligmentButton(),new RuleIfc[]{refOscillatorTabObj.new  AutoAligment_Rule()});

				                      sessionManager.addRule(refOscillatorTabObj.getButSave(),new RuleIfc[]{refOscillatorTabObj.new  Save_SACFreqOscVal_Rule()});
				                      // Cancel receives three rules through three separate calls,
				                      // in the order dekey, stop the alignment session, close the
				                      // screen. This DeKey_Rule is a fresh instance, distinct from
				                      // the one inside the key-up ConditionRule.
				                      sessionManager.addRule(refOscillatorTabObj.getButCancel(),new RuleIfc[]{refOscillatorTabObj.new  DeKey_Rule()});
				                      sessionManager.addRule(refOscillatorTabObj.getButCancel(),new RuleIfc[]{refOscillatorTabObj.new  Stop_AlignmentSession_Rule()});
				                      sessionManager.addRule(refOscillatorTabObj.getButCancel(),new RuleIfc[]{refOscillatorTabObj.new  Close_Screen()});

				                      // The astro-simulcast part is set up outside the isConvBR
				                      // check, so these two rules are registered for every screen.
				                      SummitAstroSimulcastAlignment astroSimulcastObj=alignmentScreen.m_astroSimulcast;

				                      // Two rules go onto the same generic listener through two
				                      // separate calls, test pattern first and then transmit
				                      // frequency.
				                      sessionManager.addRule(astroSimulcastObj.getGenericListener(),new RuleIfc[]{astroSimulcastObj.new  GetTestPattern_Rule()});
				                      sessionManager.addRule(astroSimulcastObj.getGenericListener(),new RuleIfc[]{astroSimulcastObj.new  GetSimultcastTxFrequency_Rule()});

				                      // When isConvBR returns false, the whole block is skipped,
				                      // so the carrier-squelch and wireline components receive no
				                      // rules and no auto-lock flags.
				                      if(alignmentScreen.isConvBR())
				                      {	                 
				                    	  
				                      	  //--------------------- start SAC Tab -------------------
					    				  	  CarrierSquelchTab carrierSquelchTabObj= alignmentScreen.m_carrierSquelchTab;
					    				  	  
					    				  	  // The two bandwidth buttons each get their own rule
					    				  	  // class, SetChannelBandwidth_125 and
					    				  	  // SetChannelBandwidth_25, rather than one shared
					    				  	  // rule.
					    				  	  sessionManager.addRule(carrierSquelchTabObj.getBtnChannel_125(), 
					    				  			  new RuleIfc[]{carrierSquelchTabObj.new SetChannelBandwidth_125()});
					    				  	  
					    				  	  sessionManager.addRule(carrierSquelchTabObj.getBtnChannel_25(), 
					    				  			  new RuleIfc[]{carrierSquelchTabObj.new SetChannelBandwidth_25()});
					    				  	  
					    				  	  // The threshold rule is attached to the slider
					    				  	  // listener field, not to the slider component
					    				  	  // itself.
					    				  	  sessionManager.addRule(carrierSquelchTabObj.m_sliderListener,
					    				  	  	new RuleIfc[]{carrierSquelchTabObj.new SetThresholdLevel()});	    
					    				  	
					    				  	sessionManager.addRule(carrierSquelchTabObj.getBtnSave(),
 					    				  			new RuleIfc[]{carrierSquelchTabObj.new SaveThresholdLevel()});
					    				  	  
					    				  	// The SINAD button and the SINAD checkbox get
					    				  	// different rules, one for measurement and one for
					    				  	// disabling it.
					    				  	sessionManager.addRule(carrierSquelchTabObj.getBtnSINAD(),
					    				  			new RuleIfc[]{carrierSquelchTabObj.new SINADMeasurement()});
					    				  	  
					    				  	sessionManager.addRule(carrierSquelchTabObj.getCheckBoxSINAD(),
					    				  			new RuleIfc[]{carrierSquelchTabObj.new SINADMeasurement_Disable()});
					    				  	 
					    				  	// Six rules share one array on the tab's generic
					    				  	// listener, in the order start, Rx frequency, Rx
					    				  	// qualifier, bandwidth, threshold, CSQ state start.
					    				  	sessionManager.addRule(carrierSquelchTabObj.m_oGenericListener,
				    				  	  	      new RuleIfc[]{carrierSquelchTabObj.new StartCarrierSquelch(),
					    				  	  					carrierSquelchTabObj.new GetCurrentRxFrequency(),
					    				  	  					carrierSquelchTabObj.new GetRxQualifier(),
 					    				  	  					carrierSquelchTabObj.new GetCurrentChannelBandwidth(),
					    				  	  					carrierSquelchTabObj.new GetThresholdLevel(),
					    				  	  					carrierSquelchTabObj.new CSQState_Start()  	  
				  				  	  	                   });
					    				  	
					    				  	sessionManager.addRule(carrierSquelchTabObj.getSpinComponent(),
					    				  			new RuleIfc[]{carrierSquelchTabObj.new SetSpeakerVolume_Rule()});
					    				  	// The spin component is the only carrier-squelch
					    				  	// control flagged for auto-lock; the buttons, slider
					    				  	// and Rx-qualifier control are not.
					    				  	sessionManager.setAutoLockScreen(carrierSquelchTabObj.getSpinComponent(), true);
					    				  	  
					    				  	// The Rx-qualifier control gets its setter rule
					    				  	// without an auto-lock flag.
					    				  	sessionManager.addRule(carrierSquelchTabObj.getRxQualifiersComponent(),
					    				  			   new RuleIfc[]{carrierSquelchTabObj.new SetRxQualifiers_Rule()});
					    				  	                        	    
					    				  	// ShowErrorMessageRule goes onto the same generic
					    				  	// listener as the six rules above, but through a
					    				  	// later, separate call.
					    				  	sessionManager.addRule(carrierSquelchTabObj.m_oGenericListener,
					    				  			new RuleIfc[]{carrierSquelchTabObj.new ShowErrorMessageRule()});
					    				  	
					    				  	//--------------------- stop SAC Tab -------------------		                      
					    				  	
					    				  	//--------------------- start Wireline Tabs -----------------
					    				  	
					    				  	WirelineController wirelineControllerObj=alignmentScreen.m_wirelineController;
					    				  	
					    				  	//activate listeners 
					    				  	sessionManager.addRule(wirelineControllerObj.getTxView().getGenericListener(), 
								  		              		         new RuleIfc[]{wirelineControllerObj.new GetTxFrequency_Rule(),  
									  						                       wirelineControllerObj.new GetWirelineLevels_Rule(), 
									  						                       wirelineControllerObj.new GetWirelineSquelchThresholdHysteresis_Rule(),
                                                                                       wirelineControllerObj.new GetWirelineLevelLine1_Rule()});
					    				  	
                                            // The Rx view listener gets status-tone, low-boost,
                                            // high-boost and levels getters.
                                            // GetWirelineLevels_Rule is also registered on the Tx
                                            // view listener, each time as a separate instance.
                                            sessionManager.addRule(wirelineControllerObj.getRxView().getGenericListener(), 
				  		                                             new RuleIfc[]{wirelineControllerObj.new GetWirelineStatusTone_Rule(),  
									                                               wirelineControllerObj.new GetWirelineLoBoost_Rule(),
									                                               wirelineControllerObj.new GetWirelineHiBoost_Rule(),
									                                               wirelineControllerObj.new GetWirelineLevels_Rule()	});	
 		    				  	    
					    				  	//Listeners for setters
 					    				  	sessionManager.addRule(wirelineControllerObj.getTxView().getKeyupLine1Component(),
					    				  			                 new RuleIfc[]{
					    				  			                		       new ConditionRule(new Rule[]
											                 						                            { 
								                 						                                           wirelineControllerObj.new KeyUpLine1_Rule(),
								                 						                                           wirelineControllerObj.new DeKeyLine1_Rule()
            				                 						 	                                 }
					                                                                            )
					    				  			                          });
		   
					    				  	sessionManager.setAutoLockScreen(wirelineControllerObj.getTxView().getKeyupLine1Component(),true);
					    				  	
					    				  	sessionManager.addRule(wirelineControllerObj.getTxView().getKeyupLine3Component(),
		                 						                      new RuleIfc[]{
		                 						                            	        new ConditionRule(new Rule[]
		                 						                                                 { 
		                 						                                                    wirelineControllerObj.new KeyUpLine3_Rule(),
		                 						                                                    wirelineControllerObj.new DeKeyLine3_Rule()
                 						                 	                          }
				                                                                     )
		                 						                            });   
    		                 				     sessionManager.setAutoLockScreen(wirelineControllerObj.getTxView().getKeyupLine3Component(),true);
					    				  	       
					    				  	// The getter's result is cast to CSSJTextField before
					    				  	// registration. If that component is not a
					    				  	// CSSJTextField, the cast throws ClassCastException
					    				  	// here, and the same cast is repeated for the
					    				  	// auto-lock call below.
					    				  	sessionManager.addRule((CSSJTextField)wirelineControllerObj.getTxView().getCurrent1kHzLevelLine1Component(),
		                 				                             new RuleIfc[]{wirelineControllerObj.new  SetWireline1kHzLine1_Rule()});
    
		                 						                  
		                 				    // Each text-field setter below is paired with an
		                 				    // auto-lock flag on the same cast component.
		                 				    sessionManager.setAutoLockScreen((CSSJTextField)wirelineControllerObj.getTxView().getCurrent1kHzLevelLine1Component(),true);   
				                 				   
				                 			sessionManager.addRule((CSSJTextField)wirelineControllerObj.getTxView().getCurrent1kHzLevelLine3Component(),
		                 				                             new RuleIfc[]{wirelineControllerObj.new  SetWireline1kHzLine3_Rule()});		                 						                  
		                 				    sessionManager.setAutoLockScreen((CSSJTextField)wirelineControllerObj.getTxView().getCurrent1kHzLevelLine3Component(),true);   
					    				  	
		                 				    // Hysteresis and squelch fields each get their own
		                 				    // setter rule, both with auto-lock.
		                 				    sessionManager.addRule((CSSJTextField)wirelineControllerObj.getTxView().getHysteresisComponent(),
		                 				                              new RuleIfc[]{wirelineControllerObj.new  SetWirelineHysteresis_Rule()});		                 						                  
		                 				    sessionManager.setAutoLockScreen((CSSJTextField)wirelineControllerObj.getTxView().getHysteresisComponent(),true);   
		                 				    
		                 				    sessionManager.addRule((CSSJTextField)wirelineControllerObj.getTxView().getSquelchComponent(),
		                 				                              new RuleIfc[]{wirelineControllerObj.new  SetWirelineSquelch_Rule()});		                 						                  
		                 				    sessionManager.setAutoLockScreen((CSSJTextField)wirelineControllerObj.getTxView().getSquelchComponent(),true);   

				                 			// The Tx save component gets its own Save_Rule
				                 			// instance; a separate instance is made later for the
				                 			// Rx save button.
				                 			sessionManager.addRule(wirelineControllerObj.getTxView().getSaveComponent(),
	                 				                              new RuleIfc[]{wirelineControllerObj.new Save_Rule()});		                 						                  
				                 			sessionManager.setAutoLockScreen(wirelineControllerObj.getTxView().getSaveComponent(),true);
					    				  	
				                 			// Rx-side text fields start here, following the same
				                 			// cast, add, auto-lock sequence as the Tx fields.
				                 			sessionManager.addRule((CSSJTextField)wirelineControllerObj.getRxView().getCurrentWirelineLine1Component(),
	                 				                              new RuleIfc[]{wirelineControllerObj.new SetWirelineRxLine_Rule()});		                 						                  
				                 			sessionManager.setAutoLockScreen((CSSJTextField)wirelineControllerObj.getRxView().getCurrentWirelineLine1Component(),true); 
		                 				    
				                 			sessionManager.addRule((CSSJTextField)wirelineControllerObj.getRxView().getCurrentWirelineLoBoostComponent(),
	                 				                              new RuleIfc[]{wirelineControllerObj.new SetWirelineLoBoost_Rule()});		                 						                  
				                 			sessionManager.setAutoLockScreen((CSSJTextField)wirelineControllerObj.getRxView().getCurrentWirelineLoBoostComponent(),true); 

				                 		    // The high-boost level and high-boost frequency fields
				                 		    // are registered separately, each with its own setter
				                 		    // rule.
				                 		    sessionManager.addRule((CSSJTextField)wirelineControllerObj.getRxView().getCurrentWirelineHiBoostComponent(),
	                 				                              new RuleIfc[]{wirelineControllerObj.new SetWirelineHiBoost_Rule()});		                 						                  
				                 			sessionManager.setAutoLockScreen((CSSJTextField)wirelineControllerObj.getRxView().getCurrentWirelineHiBoostComponent(),true); 
				                 			
				                 			sessionManager.addRule((CSSJTextField)wirelineControllerObj.getRxView().getCurrentWirelineHiBoostFreqComponent(),
                 				                              new RuleIfc[]{wirelineControllerObj.new SetWirelineHiBoostFreq_Rule()});		                 						                  
                 						    sessionManager.setAutoLockScreen((CSSJTextField)wirelineControllerObj.getRxView().getCurrentWirelineHiBoostFreqComponent(),true); 
                 						    
                 						    		                 						                  
		                 				    // Status-tone and alert-tone fields get separate
		                 				    // setter rules.
		                 				    sessionManager.addRule((CSSJTextField)wirelineControllerObj.getRxView().getCurrentWirelineStatusToneComponent(),
		                 				                             new RuleIfc[]{wirelineControllerObj.new SetWirelineStatusTone_Rule()});		                 						                  
		                 				    sessionManager.setAutoLockScreen((CSSJTextField)wirelineControllerObj.getRxView().getCurrentWirelineStatusToneComponent(),true); 

		                 				    sessionManager.addRule((CSSJTextField)wirelineControllerObj.getRxView().getCurrentWirelineAlertToneComponent(),
		                 				                             new RuleIfc[]{wirelineControllerObj.new SetWirelineAlertTone_Rule()});		                 						                  
		                 				    sessionManager.setAutoLockScreen((CSSJTextField)wirelineControllerObj.getRxView().getCurrentWirelineAlertToneComponent(),true); 
		                 				   
		                 				    // The Rx buttons are passed without a cast, unlike the
		                 				    // text fields, and each is still flagged for
		                 				    // auto-lock.
		                 				    sessionManager.addRule(wirelineControllerObj.getRxView().getWirelineButton(),
		                 				                           new RuleIfc[]{wirelineControllerObj.new SetWirelineToneLevel1_Rule()});		                 						                  
				                 			sessionManager.setAutoLockScreen(wirelineControllerObj.getRxView().getWirelineButton(),true);  
				                 			
				                 			sessionManager.addRule(wirelineControllerObj.getRxView().getLoBoostButton(),
		                 				                           new RuleIfc[]{wirelineControllerObj.new SetWirelineToneLoBoost_Rule()});		                 						                  
				                 			sessionManager.setAutoLockScreen(wirelineControllerObj.getRxView().getLoBoostButton(),true);  
				                 			
				                 			sessionManager.addRule(wirelineControllerObj.getRxView().getHiBoostButton(),
		                 				                           new RuleIfc[]{wirelineControllerObj.new SetWirelineToneHiBoost_Rule()});		                 						                  
				                 			sessionManager.setAutoLockScreen(wirelineControllerObj.getRxView().getHiBoostButton(),true);  
				                 			  
				                 			// The status button uses SetWirelineToneStatus_Rule,
				                 			// which differs from the status-tone text field's
				                 			// SetWirelineStatusTone_Rule.
				                 			sessionManager.addRule(wirelineControllerObj.getRxView().getStatusButton(),
		                 				                           new RuleIfc[]{wirelineControllerObj.new SetWirelineToneStatus_Rule()});		                 						                  
				                 			sessionManager.setAutoLockScreen(wirelineControllerObj.getRxView().getStatusButton(),true);
				                 			
				                 			// A second Save_Rule instance from the same
				                 			// controller, bound to the Rx save button; it is
				                 			// distinct from the Tx save instance.
				                 			sessionManager.addRule(wirelineControllerObj.getRxView().getSaveButton(),
		                 				                           new RuleIfc[]{wirelineControllerObj.new Save_Rule()});		                 						                  
				                 			sessionManager.setAutoLockScreen(wirelineControllerObj.getRxView().getSaveButton(),true);		                 			
				                 			//--------------------- stop Wireline Tabs ----------------------
				                 	
		                 				   
			                      }
					
		                    	  // Exit is logged after both branches, whether or not the
		                    	  // isConvBR block ran.
		                    	  LOG.exit("registerAllRules");        //$NON-NLS-1$
		              }   
}
