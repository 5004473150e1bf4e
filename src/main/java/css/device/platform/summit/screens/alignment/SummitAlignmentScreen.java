package css.device.platform.summit.screens.alignment;

import css.core.screens.tools.StatusBarListener;
import css.core.service.DataObject;
import css.core.service.MessageIfc;
import css.core.service.RealTimeDataObject;
import css.core.service.RuleIfc;
import css.core.service.SessionIfc;
import css.core.util.CssLogger;
import css.core.util.GridBagAdder;
import css.core.util.popup.ConfirmationPopup;
import css.core.util.popup.ErrorPopup;
import css.device.common.screens.GenericScreen;
import css.device.common.screens.GenericScreenMaker;
import css.device.common.service.ScreenManager;
import css.device.common.service.ServiceProtocolMultiplexer;
import css.device.platform.summit.tables.SummitTranslationInfoRules;

import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import pnm.ui.PnmDialog;
import pnm.ui.UIInternalFrame;

/**
 * Provides the tabbed work area of the
 * Summit Alignment screen
 */
public class SummitAlignmentScreen extends GenericScreen implements SummitTranslationInfoRules {

	private static final long   serialVersionUID            = 1L;
	private static final CssLogger LOG                      = CssLogger.getCssLogger(SummitAlignmentScreen.class);
	private final String        BATTEQUAL_ALIGNMENT_TAB     = "Battery Equalization";
	private final String        ASTRO_ALIGNMENT_TAB         = "ASTRO/Analog Simulcast Alignment";
	private final String        SAC_REFERENCE_OSCILLATOR_TAB= "Reference Oscillator Alignment";
    private final String		CARRIER_SQUELCH_TAB         = "Carrier Squelch Alignment";
    private final String		TX_WIRELINE_TAB             = "Tx Wireline Alignment";
    private final String		RX_WIRELINE_TAB             = "Rx Wireline Alignment";

    
    private int    nCurrentDeviceMode;
    public SummitBatteryEqualizationScreen 		 m_battEqualScreen;
    public SummitAstroSimulcastAlignment         m_astroSimulcast;
    public SacReferenceOscillatorFrequencyTab    m_refOscilatorFreqTab;
    public CarrierSquelchTab     m_carrierSquelchTab ;
   
    public TxWirelinePanel    m_txWirelinePanel = null;
    public RxWirelinePanel    m_rxWirelinePanel = null;
	
	
	
	/// Controller components
	public WirelineController				m_wirelineController = null;
	
	
	private static final String m_modeMessage               = "Note: The station must be set to Service mode in order to perform any alignment or tone generation.";
	private static final String m_modeMessageWithEnterNote  = "<html>Notes: The station must be set to Service mode in order to perform any alignment or tone generation.<p align=\"center\">In order to commit current values enter must be pressed.</p>";
	private static final String m_simulcastTabNote          = "<html>Notes: The station must be set to Service mode in order to perform any alignment or tone generation.<p align=\"center\">When applied to Analog Simulcast, Simulcast Launch Time Offset is merely a delay of the Analog transmit signal.</p>";
	private static final String m_serviceModeBtnLblStr	    = "Change to Service Mode";
	private static final String m_normalModeBtnLblStr	    = "Change to Normal Mode";
	public JButton m_deviceModeBtn 	                        = new JButton(m_normalModeBtnLblStr);
	private JTabbedPane m_tabbedPane;
	private boolean m_isSimulcastApp                        = true;
	private ConfirmationPopup m_confirmPopup 	            = new ConfirmationPopup();
	private JLabel m_modeMessageLbl                         = new JLabel(m_modeMessage);
	private ErrorPopup m_errorPopup 			            = new ErrorPopup();
	private int m_nTabNumberSimulcast                       = -2;
	private int m_nTabNumberSAC                             = -2;
	private int m_nTabNumberCSQ                             = -2;	
	
	

	/**
	 * Constructor
	 */
	public SummitAlignmentScreen()
	{
		LOG.enter("SummitAlignmentScreen");
		m_tabbedPane = new JTabbedPane();
		m_tabbedPane.setName("TabbedPane");

		m_battEqualScreen 				 = new SummitBatteryEqualizationScreen(this); 
		m_battEqualScreen.setName("BattEqualPanel");
		
		m_astroSimulcast   				 = new SummitAstroSimulcastAlignment(this);
		
		m_refOscilatorFreqTab  		     = new SacReferenceOscillatorFrequencyTab(this);
		
		m_carrierSquelchTab              = new CarrierSquelchTab(this);
		
		m_txWirelinePanel                = new TxWirelinePanel(this);
		
		m_rxWirelinePanel                = new RxWirelinePanel(this);
		
		
		m_wirelineController             = new WirelineController();
		
		m_wirelineController.setTxWirelineView(m_txWirelinePanel);
		
		m_wirelineController.setRxWirelineView(m_rxWirelinePanel);
		
		LOG.exit("SummitAlignmentScreen");
	}

	/**
	 * Builds alignment screen and contained work area
	 * @param window the container on which the tabbed pane is built
	 * @param statusBarListener
	 * @param screenMaker
	 */	
	@Override
	public void buildScreen(Object window, StatusBarListener statusBarListener, GenericScreenMaker screenMaker)
	{
		MENU_ITEM_NAME = "Alignment Screens";
		LOG.enter("buildScreen", new Object[] { window, statusBarListener, screenMaker });
		m_window = (UIInternalFrame) window;
		m_screenMaker = screenMaker;
		setLayout(new GridBagLayout());
		int nTabId = 0;
		
		String strPrdtHw = System.getProperty("css.core.deviceandhwtype", "UNKNOWN");
		// The screen counts as Simulcast when the hardware string contains either "STR 3000
		// Simulcast Radio" or "CONVBR"; an unset property reads as "UNKNOWN" and turns Simulcast
		// off.
		if( strPrdtHw.indexOf("STR 3000 Simulcast Radio") < 0 && strPrdtHw.indexOf("CONVBR") < 0)
		{
			m_isSimulcastApp = false;
		}
		
	
		m_battEqualScreen.buildScreen(m_window, statusBarListener, m_tabbedPane);
		m_tabbedPane.insertTab(BATTEQUAL_ALIGNMENT_TAB,null,m_battEqualScreen,null, nTabId);
		m_battEqualScreen.setEnabled(false);
		
		m_astroSimulcast.buildScreen(m_window,statusBarListener);
		// Tab indices are assigned in insertion order, so the SAC index is 1 without the Simulcast
		// tab and 2 with it; m_nTabNumberSimulcast and m_nTabNumberCSQ stay at -2 when their tabs
		// are not added.
		if(m_isSimulcastApp)
		{
			nTabId +=1;
			m_nTabNumberSimulcast = nTabId;
			m_tabbedPane.insertTab(ASTRO_ALIGNMENT_TAB,null,m_astroSimulcast,null, m_nTabNumberSimulcast);
			
		}	
		 
		nTabId +=1;		
		m_nTabNumberSAC = nTabId;
		m_refOscilatorFreqTab.buildScreen(m_window,statusBarListener);
		m_tabbedPane.insertTab(SAC_REFERENCE_OSCILLATOR_TAB,null,m_refOscilatorFreqTab,null, m_nTabNumberSAC);
		
		
		
		// The carrier squelch and both wireline tabs, and the tab change listener, exist only on
		// CONVBR hardware, so the listener is never registered otherwise.
		if(isConvBR())
		{
			nTabId += 1;
			m_carrierSquelchTab.buildScreen(m_window,statusBarListener);
			m_tabbedPane.insertTab(CARRIER_SQUELCH_TAB,null,m_carrierSquelchTab,null, nTabId);
			m_nTabNumberCSQ = nTabId;
			
			// add a listener for when the user switches tabs
			m_tabbedPane.addChangeListener( new ChangeListener( ) {
				@Override
				public void stateChanged( ChangeEvent evt ) {
					LOG.enter("stateChanged");
					// Every tab switch first turns off all wireline tones, before the newly
					// selected tab runs its init rules.
					uncheckToneOnOffButtons();
					if (m_tabbedPane.getSelectedComponent() instanceof CarrierSquelchTabGUI) {
						LOG.trace("buildScreen - CSQ tab selected");
						m_modeMessageLbl.setText(m_modeMessage);
						startCarrierSquelchInitRules();
					}else if(m_tabbedPane.getSelectedComponent() instanceof TxWirelinePanel) {
						LOG.trace("buildScreen - TxWireline tab selected");
						m_modeMessageLbl.setText(m_modeMessageWithEnterNote);
						startTxWirelineInitRules();
					}else if(m_tabbedPane.getSelectedComponent() instanceof RxWirelinePanel) {
						LOG.trace("buildScreen - RxWireline tab selected");
						m_modeMessageLbl.setText(m_modeMessageWithEnterNote);
						startRxWirelineInitRules();
					}else if(m_tabbedPane.getSelectedComponent() instanceof SummitAstroSimulcastAlignment ) {
				    	if(true == m_astroSimulcast.m_isSimulcastEnabled) {
				        	m_modeMessageLbl.setText(m_simulcastTabNote);
				    	} else {
				    		m_modeMessageLbl.setText(m_modeMessage);
				    	}
					}else {
						m_modeMessageLbl.setText(m_modeMessage);
					}                                                                  
					LOG.exit("stateChanged");
				}
			} );
			
			
			// m_nTabNumberCSQ is set just above, so the index here is always a valid tab.
			m_tabbedPane.setEnabledAt(m_nTabNumberCSQ, true);
			
			
			
			
			nTabId += 1;
			m_txWirelinePanel.buildScreen(m_window,statusBarListener);
			m_tabbedPane.insertTab(TX_WIRELINE_TAB,null,m_txWirelinePanel,null, nTabId);
			
			nTabId += 1;
			m_rxWirelinePanel.buildScreen(m_window,statusBarListener);
			m_tabbedPane.insertTab(RX_WIRELINE_TAB,null,m_rxWirelinePanel,null, nTabId);
			
		}	
		
		buildModeSwitchPanel(statusBarListener);
		disableScreen();
		
	
		LOG.exit("buildScreen");
	}

	/**
	 * Builds the mode switch panel and adds the tabbed pane
	 * @param statusBarListener
	 */
	private void buildModeSwitchPanel(StatusBarListener statusBarListener)
	{
		JPanel modePanel = new JPanel();
		modePanel.setLayout(new GridBagLayout());

		GridBagAdder.add(modePanel, m_modeMessageLbl, 0, 0, 0.0, 0.0, 1, 1, GridBagConstraints.CENTER, GridBagConstraints.NONE, 0, 0, 0, 0, 0);
		
		m_deviceModeBtn.setToolTipText("Switches the Station between Normal and Service Mode");
		m_deviceModeBtn.setEnabled(true);
		m_modeMessageLbl.setEnabled(true);
		GridBagAdder.add(modePanel, m_deviceModeBtn, 0, 1, 0.0, 0.0, 1, 1, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, 0, 150, 0, 150, 0);
		
		// The mode message and mode button are added to the screen only for Simulcast
		// applications; otherwise they are built but never shown.
		if(m_isSimulcastApp)
		{
			// Row 1 of this screen; the tabbed pane added below uses default constraints.
			GridBagAdder.add(this, modePanel, 0, 1, 0.0, 0.0, 1, 1, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, 0, 5, 40, 0, 0);
		}	
		
		statusBarListener.registerComponent(m_deviceModeBtn,"Click this button to change the station's mode");

		GridBagConstraints c = new GridBagConstraints();
		c.fill = GridBagConstraints.HORIZONTAL;
        add(m_tabbedPane, c);
	}

	/**
	 * Prepare the screen for the store operation and
	 * disable the screen
	 */
	@Override
	public void initialize()
	{
		LOG.enter("initialize");
		// The window stays locked until updateModeDependencies unlocks it, which it only does for
		// non-Simulcast applications.
		m_window.lockWindow();
		disableScreen();
		m_deviceModeBtn.setText(m_normalModeBtnLblStr);
		
		if(m_isSimulcastApp)
		{
			m_astroSimulcast.initialize();
		}	
		
		m_battEqualScreen.initialize();
		LOG.exit("initialize");
	}

	/**
	 * Disables (graysout) the ports panel alignment fields,
	 */
	private void disableScreen()
	{
		LOG.enter("disableScreen");
		m_battEqualScreen.disableGuiControl();
		LOG.exit("disableScreen");
	}

	/**
	 * Handles a response to the request to stop subscribing to real time
	 * data.
	 */
	public void handleStopSession(int nReason)
	{
		LOG.enter("handleStopSession", new Object[] { new Integer(nReason) });
		if(nReason != 0)
		{
			LOG.error("handleStopSession - Received error while trying to close session");
		}
		LOG.exit("handleStopSession");
	}

	/**
	 * Passes Real Time Data to appropriate display component
	 * @param oData the data to be displayed
	 */
	public void realTimeUpdate(Object oData)
	{
		LOG.enter("realTimeUpdate", new Object[] { oData });
	
		RealTimeDataObject realTimeData = (RealTimeDataObject) oData;
		LOG.enter("realTimeUpdate", new Object[] { oData });
		if (realTimeData != null)
		{
			// Error code -262160 closes the whole screen after one popup; any other code,
			// including non-error data, is forwarded to both the reference oscillator and carrier
			// squelch tabs regardless of which tab is showing.
			if (realTimeData.getError() == -262160)
			{
				LOG.error("realTimeUpdate" + realTimeData.getError());
				popupError(-262160);
				close();
			}else
			{
				// Both tabs receive every update, so each must tolerate data meant for the other.
				m_refOscilatorFreqTab.realTimeUpdate(realTimeData);
				m_carrierSquelchTab.realTimeUpdate(realTimeData);
			}
		}
	
		LOG.exit("realTimeUpdate");
	}
	
	
	/**
	 * Show hour glass cursor and build the session parameters
	 * @return An array that contains the session parameters.
	 */
	public Object[] startSession( )
	{
		LOG.enter("startSession");
		m_window.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		// Session parameters are two zero bytes followed by the alignment rule table, in that
		// order.
		Byte num1 = new Byte( (byte) 0 );
		Byte num2 = new Byte( (byte) 0 );
		Object[][] rules = SummitAlignmentRules;
		Object[] oaSessionData = {num1,num2,rules};
		LOG.exit("startSession");
		return oaSessionData;
	}
	
	/**
	 * Checks for problems with startSession call
	 * @param nReason the status code of the startSession call
	 */
	public void handleStartSession( int nReason )
	{
		LOG.enter("handleStartSession", new Object[] { new Integer(nReason) });
		if(nReason != 0)
		{
		   popupError("unable_to_start_session");
		   close();
		}
		LOG.exit("handleStartSession");
	}
	
	/**
	 * Runs the reference oscillator tab init rules when in mode 5
	 * @return always true
	 */
	public boolean startSACTabInitRules()
	{
		LOG.enter("startSACTabInitRules");
		boolean bOK = true;
		String strPrdtHw = System.getProperty("css.core.deviceandhwtype", "UNKNOWN");
		if(strPrdtHw.indexOf("CONVBR") >= 0)
		{
			// Mode 5 is treated as Service mode here and in updateModeDependencies; mode 2 as
			// Normal mode.
			if(5 == nCurrentDeviceMode )
			{
				m_window.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
				RuleIfc statusRule = null;
				Session4OldRules session = new Session4OldRules();
				statusRule = m_refOscilatorFreqTab.new Init_Rule_SacFreqRefOscStatus();
				// The remaining init rules run and the SAC tab is enabled only when the status
				// rule returns true; carrier squelch is put in service mode either way.
				boolean bKO = statusRule.process(session);
				if( true == bKO )
				{
					// get Transmit Frequency
					statusRule = m_refOscilatorFreqTab.new Init_Rule_Transmit_Frequency();
					statusRule.process(session);
					
					// Current voltage level of tunable oscillator pairs
					statusRule = m_refOscilatorFreqTab.new Init_Rule_SacFreqRefOscValue();
					statusRule.process(session);
					
					// get hardware type
					statusRule = m_refOscilatorFreqTab.new Init_Rule_Hardware_Type();
					statusRule.process(session);
					
                    // get Dekey status to for dependencies
					statusRule = m_refOscilatorFreqTab.new Get_KeyUp_DeKey_Status_Rule();
					statusRule.process(session);
					
					
					
					m_tabbedPane.setEnabledAt(m_nTabNumberSAC, true);
				}

				
				
				m_carrierSquelchTab.setServiceMode(true);
			}
			else
			{
				m_tabbedPane.setEnabledAt(m_nTabNumberSAC, false);
				m_carrierSquelchTab.setServiceMode(false);
				m_refOscilatorFreqTab.updateScreenSacOperational(false);
			}	
		}
		else
		{
			// not CONVBR hardware, so disable the SAC tab
			m_refOscilatorFreqTab.updateScreenSacOperational(false);
		}
		// The cursor is reset on every path, including the non-CONVBR one, where no wait cursor
		// was set.
		m_window.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		LOG.exit("startSACTabInitRules",new Boolean(bOK));
		return bOK;
	}
	
	/**
	 * Runs the reference oscillator tab de-key rule
	 * @return always true
	 */
	public boolean startSACTabCloseRules()
	{
		LOG.enter("startSACTabCloseRules");
		boolean bOK = true;
		Session4OldRules session = new Session4OldRules();
		RuleIfc statusRule = m_refOscilatorFreqTab.new DeKey_Rule();
		statusRule.process(session);
		LOG.exit("startSACTabCloseRules",new Boolean(bOK));
		return bOK;
	}
	
	/**
	 * Makes any updates to the measurement values 
	 * required by a mode change.
	 * @param nReason the status code of the updateModeDependencies call
	 */
	public void updateNormalModeDependencies(int nReason)
	{
		LOG.enter("updateNormalModeDependencies",new Object[]{new Integer(nReason)});
		if(nReason == 0)
		{
			ScreenManager.suspend();
		}
		else
		{
			LOG.warn("Unable to Change mode");
			m_errorPopup.display(-327684);
		}
		LOG.exit("updateNormalModeDependencies");
	}
	
	/**
	 * Makes any updates to the measurement values 
	 * required by a mode change.
	 * @param nReason the status code of the updateModeDependencies call
	 * @param modeObj Integer representing the mode
	 */
	public void updateModeDependencies(int nReason, Integer modeObj)
	{
		LOG.enter("updateModeDependencies",new Object[]{new Integer(nReason),modeObj });
		int nMode                          = modeObj.intValue();

		// A nonzero reason skips all state updates, shows an error and closes the screen;
		// nCurrentDeviceMode keeps its old value.
		if(nReason == 0)
		{
			// The mode is stored before the init rules below run, since the carrier squelch and Rx
			// wireline rules read nCurrentDeviceMode.
			nCurrentDeviceMode = nMode;
			if (m_tabbedPane.getSelectedComponent() instanceof CarrierSquelchTabGUI) {
				m_modeMessageLbl.setText(m_modeMessage);
				startCarrierSquelchInitRules();
			}else if(m_tabbedPane.getSelectedComponent() instanceof TxWirelinePanel) {
				m_modeMessageLbl.setText(m_modeMessageWithEnterNote);
				startTxWirelineInitRules();
			}else if(m_tabbedPane.getSelectedComponent() instanceof RxWirelinePanel) {
				m_modeMessageLbl.setText(m_modeMessageWithEnterNote);
				startRxWirelineInitRules();
			}else if(m_tabbedPane.getSelectedComponent() instanceof SummitAstroSimulcastAlignment ) {
		    	if(true == m_astroSimulcast.m_isSimulcastEnabled) {
		        		m_modeMessageLbl.setText(m_simulcastTabNote);
					}else {
					m_modeMessageLbl.setText(m_modeMessage);
					}
			}else {
				m_modeMessageLbl.setText(m_modeMessage);
			}
			// In Normal mode (2) the button offers Service mode and alignment controls are
			// disabled; in Service mode (5) the reverse.
			if(nMode == 2)
			{
				m_deviceModeBtn.setText(m_serviceModeBtnLblStr);
				if(m_isSimulcastApp)
				{
					m_astroSimulcast.m_transmitFrequencyLbl.setEnabled(false);
					m_astroSimulcast.m_storedLaunchTimeOffsetLbl.setEnabled(false);
					m_astroSimulcast.m_launchTimeOffsetTFld.setEnabled(false);
					m_astroSimulcast.m_storeLaunchTimeOffsetBtn.setEnabled(false);
					
					// disable Test pattern button
					m_astroSimulcast.m_testPatternBtn.setEnabled(false);
				}
				
				// The wireline panels are built only on CONVBR hardware, but their controls are
				// toggled here on every hardware type.
				m_rxWirelinePanel.getWirelineButton().setEnabled(false);
				
				m_txWirelinePanel.getKeyupLine1Component().setEnabled(false);
			    m_txWirelinePanel.getKeyupLine3Component().setEnabled(false);
				
			}
			else if(nMode == 5)
			{
				m_deviceModeBtn.setText(m_normalModeBtnLblStr);
			    if(m_isSimulcastApp)
			    {
				   m_astroSimulcast.m_transmitFrequencyLbl.setEnabled(true);
					m_astroSimulcast.m_storedLaunchTimeOffsetLbl.setEnabled(true);
					m_astroSimulcast.m_launchTimeOffsetTFld.setEnabled(true);
					m_astroSimulcast.m_storeLaunchTimeOffsetBtn.setEnabled(true);
					
					// Enable Test pattern button
					m_astroSimulcast.m_testPatternBtn.setEnabled(true);
				}
				
			    m_rxWirelinePanel.getWirelineButton().setEnabled(true);
			    
			    m_txWirelinePanel.getKeyupLine1Component().setEnabled(true);
				m_txWirelinePanel.getKeyupLine3Component().setEnabled(true);
			}
			else
			{
				LOG.warn("The station is in Config mode");
				PnmDialog.error(m_window, "device_is_in_unknown_mode");
				closeScreen(true);
			}
			if(!m_isSimulcastApp)
			{
				m_window.unlockWindow();
			}	
		}
		else
		{
			LOG.warn("Unable to Change mode");
			PnmDialog.error(m_window, "unable_to_get_mode");
			closeScreen(true);
		}	
		LOG.exit("updateModeDependencies");
	}
	
	/**
	 * Asks user if changing mode is truly desired
	 * @return whether the request is OK
	 */
	public boolean userRequest()
	{
		LOG.enter("userRequest");
		// The popup result is read later by isSetForNormal and isSetForService; this method itself
		// always returns false.
		m_confirmPopup.display(-327683);
		if(m_confirmPopup.getStatus())
		{
			// The window is locked only when the user confirms; updateModeDependencies unlocks it
			// afterward for non-Simulcast applications.
			m_window.lockWindow();
		}
		LOG.exit("userRequest", new Boolean(false));
		return false;
	}

	/**
	 * Tells whether the settings are for normal mode
	 * */
	public boolean isSetForNormal()
	{
		boolean rc = false;
		LOG.enter("isSetForNormal");
		// Both checks require the confirmation status; the button text encodes which mode change
		// the user asked for.
		if(m_confirmPopup.getStatus()&&
		   m_deviceModeBtn.getText().equalsIgnoreCase(m_normalModeBtnLblStr))
		{
			rc = true;
		}

		LOG.exit("Exit isSetForNormal", new Boolean(rc));
		return rc;
	}

	/**
	 * Tells whether the settings are for service mode
	 * */
	public boolean isSetForService()
	{
		boolean rc = false;
		LOG.enter("isSetForService");
		if(m_confirmPopup.getStatus()&&
		   m_deviceModeBtn.getText().equalsIgnoreCase(m_serviceModeBtnLblStr))
		{
			rc = true;
		}

		LOG.exit("Exit isSetForService", new Boolean(rc));
		return rc;
	}

	/**
	 * Handles errors that occur in a second stage call.  This is
	 * where all other errors should be handled.
	 * @param nReason the status code associated with the error
	 * @param stageTwoCaller a string describing the the second stage
	 * method that is being called.
	 */
	public void genError(int nReason, String stageTwoCaller)
	{
		LOG.enter("genError", new Object[] { new Integer(nReason), stageTwoCaller });

		// Dispatches by caller name, compared without regard to case; an unmatched name does
		// nothing.
		if(stageTwoCaller.equalsIgnoreCase("handleStartSession"))
		{
			handleStartSession(nReason);
		}
		else if(stageTwoCaller.equalsIgnoreCase("updateModeDependencies"))
		{
			// -1 is passed as the mode, so even a zero reason ends in the unknown mode branch and
			// closes the screen.
			updateModeDependencies(nReason, new Integer(-1));
		}
		else if(stageTwoCaller.equalsIgnoreCase("m_astroSimulcast.updateLto"))
		{
			m_astroSimulcast.updateLto(nReason, new Integer(-1));
		}
		else if(stageTwoCaller.equalsIgnoreCase("m_astroSimulcast.updateLto"))
		{
			m_astroSimulcast.updateLto(nReason);
		}
		else if(stageTwoCaller.equalsIgnoreCase("m_astroSimulcast.updateStoredLto"))
		{
			m_astroSimulcast.updateStoredLto(nReason);
		}

		else if(stageTwoCaller.equalsIgnoreCase("m_astroSimulcast.updateInitiateTestPattern"))
		{
			m_astroSimulcast.updateInitiateTestPattern(nReason);
		}
		else if(stageTwoCaller.equalsIgnoreCase("m_astroSimulcast.updateStopTestPattern"))
		{
			m_astroSimulcast.updateStopTestPattern(nReason);
		}
		else if(stageTwoCaller.equalsIgnoreCase("updateNormalModeDependencies"))
		{
			updateNormalModeDependencies(nReason);
		}   
		else if(stageTwoCaller.equalsIgnoreCase("closeScreen"))
		{
			closeScreen(nReason);
		}
		LOG.exit("genError");
	}
	
	/**
	 * Tells whether this is a Simulcast application
	 */
	public boolean isSimulcastApplication()
	{
		LOG.enter("isSimulcastApplication");
		
		LOG.exit("isSimulcastApplication",new Boolean(m_isSimulcastApp));
		return m_isSimulcastApp;
	}
	

	
	/**
	 * Initialize the radio carrier squelch settings
	 * @return always true
	 */
	public boolean startCarrierSquelchInitRules()
	{
		LOG.enter("startCarrierSquelchInitRules");
		boolean bOK = true;
		String strPrdtHw = System.getProperty("css.core.deviceandhwtype", "UNKNOWN");
		if(strPrdtHw.indexOf("CONVBR") >= 0 )
			{
				// CSQ values are fetched only in Service mode (5); the initialization flag is set
				// only around the notification.
				if(5 == nCurrentDeviceMode)
				{
					// trigger notification to get CSQ current values
					m_carrierSquelchTab.setInitialization(true);
					// The window is locked here but not unlocked in this method.
					m_window.lockWindow(); 
					//invoke controller to execute init rules
					m_carrierSquelchTab.m_oGenericListener.notifyGuiListener();
					m_carrierSquelchTab.setInitialization(false);
				}
			}	
			
		LOG.exit("startCarrierSquelchInitRules",new Boolean(bOK));
		return bOK;
	}
	
	/**
	 * Initialize the radio Tx wireline 
	 * @return always true
	 */
	public boolean startTxWirelineInitRules()
	{
		LOG.enter("startWirelineInitRules");
		boolean bOK = true;
		
		String strPrdtHw = System.getProperty("css.core.deviceandhwtype", "UNKNOWN");
		if(strPrdtHw.indexOf("CONVBR") >= 0 )
		{
			// trigger notification to get Tx wireline current values
			m_txWirelinePanel.getGenericListener().notifyGuiListener();
			// Rules run in fixed order: wireline alignment, then key-up status of line 1, then
			// line 3.
			Session4OldRules session = new Session4OldRules();
			/// Step 1 : Retrieve current value of analog wireline parametres
			RuleIfc initRule = m_wirelineController.new SetWirelineAlignment_Rule();
			initRule.process(session);
			
			/// Step 2 : Retrieve current key-up/de-key statue line 1
			initRule = m_wirelineController.new Get_KeyUp_DeKey_Line1_Status_Rule();
			initRule.process(session);
			
			//// Step 3 : Retrieve current key-up/de-key statue line 3
			initRule = m_wirelineController.new Get_KeyUp_DeKey_Line3_Status_Rule();
			initRule.process(session);
			
		}	
		
		LOG.exit("startWirelineInitRules");
		return bOK;
	}	
	

	/**
	 * Turns off all wireline tone buttons
	 * @return always true
	 */
	public boolean uncheckToneOnOffButtons() 
	{
		LOG.enter("uncheckToneOnOffButtons");
		boolean bOK = true;
		
		String strPrdtHw = System.getProperty("css.core.deviceandhwtype", "UNKNOWN");
		if(strPrdtHw.indexOf("CONVBR") >= 0 )
		{
			// trigger notification to set rule to turn OFF all tones
			m_rxWirelinePanel.getGenericListener().notifyGuiListener();
			Session4OldRules session = new Session4OldRules();
			RuleIfc polrule = m_wirelineController.new SetWirelineTonesButtonsOFF_Rule();
			polrule.process(session);
        }		
		
		LOG.exit("uncheckToneOnOffButtons");
		return bOK;
	}	
	
	/**
	 * Finish the CSQ session by sending the unkeyed message
	 * @return always true
	 */
	public boolean stopSINADMeasurementProcess()
	{
		LOG.enter("stopSINADMeasurementProcess");
		boolean bOK = true;
		String strPrdtHw = System.getProperty("css.core.deviceandhwtype", "UNKNOWN");
		if (strPrdtHw.indexOf("CONVBR") >= 0)
		{
			// The SINAD rule is sent only when a measurement was started, so calling this when
			// idle does nothing.
			if (m_carrierSquelchTab.isSINADMeasurementStarted())
			{
				Session4OldRules session = new Session4OldRules();
				RuleIfc polrule = m_carrierSquelchTab.new SINADMeasurement();
				polrule.process(session);
			}
        }		
		
		LOG.exit("stopSINADMeasurementProcess");
		return bOK;
	}
	
	/**
	 * Finish the CSQ session by stopping the getCSQState
	 * @return always true
	 */
	public boolean stopGetCSQStateProcess()
	{
		LOG.enter("stopGetCSQStateProcess");
		boolean bOK = true;
		String strPrdtHw = System.getProperty("css.core.deviceandhwtype", "UNKNOWN");
		if(strPrdtHw.indexOf("CONVBR") >= 0 )
		{
			Session4OldRules session = new Session4OldRules();
			RuleIfc polrule = m_carrierSquelchTab.new CSQState_Stop();
			polrule.process(session);
        }		
		
		LOG.exit("stopGetCSQStateProcess");
		return bOK;
	}
	
	/**
	 * Retrieves the current status of the Test Pattern
	 * @return always true
	 */
	public boolean isAnalogSimulcast()
	{
		LOG.enter("isAnalogSimulcast");
		boolean bOK = true;
		String strPrdtHw = System.getProperty("css.core.deviceandhwtype", "UNKNOWN");
		if(strPrdtHw.indexOf("CONVBR") >= 0 )
			{
			// check status of test Pattern button for analog modulation
			m_astroSimulcast.getGenericListener().notifyGuiListener();
			Session4OldRules session = new Session4OldRules();
			/// Step 1 : Retrieve current status of the Test Pattern
			RuleIfc initRule = m_astroSimulcast.new GetTestPattern_Rule();
			initRule.process(session);
		   }		
		
		LOG.exit("isAnalogSimulcast");
		return bOK;
	}
	
	/**
	 * Return the current state of the Simulcast field
	 * @return whether Simulcast operation is enabled
	 */
	public boolean isSimulcastOperationEnabled()
	{
		LOG.enter("isSimulcastOperationEnabled");
		
		LOG.exit("isSimulcastOperationEnabled");
		return m_astroSimulcast.m_isSimulcastEnabled;
	}
	
	/**
	 * Initialize the radio Rx wireline 
	 * @return always true
	 */
	public boolean startRxWirelineInitRules()
	{
		LOG.enter("startRxWirelineInitRules");
		boolean bOK = true;
		
		String strPrdtHw = System.getProperty("css.core.deviceandhwtype", "UNKNOWN");
		if(strPrdtHw.indexOf("CONVBR") >= 0 )
		{
			// The controller gets the current mode before the Rx panel values are collected and
			// the alignment rule runs.
			m_wirelineController.setDeviceMode(nCurrentDeviceMode);
			// trigger notification to get Rx wireline current values
			m_rxWirelinePanel.getGenericListener().notifyGuiListener();
			Session4OldRules session = new Session4OldRules();
			/// Step 1 : Retrieve current value of digital wireline parametres
			RuleIfc initRule = m_wirelineController.new SetWirelineAlignment_Rule();
			initRule.process(session);
		}	
		
		LOG.exit("startWirelineInitRules");
		return bOK;
	}	
	
	/**
	 * Tells whether the hardware is CONVBR
	 * @return true if the hardware type contains CONVBR, otherwise false
	 */
	public boolean isConvBR() 
	{
		boolean bOK = false;
		LOG.enter("isConvBR");
		String strPrdtHw = System.getProperty("css.core.deviceandhwtype", "UNKNOWN");
		if(strPrdtHw.indexOf("CONVBR") >= 0 )
		   {
			bOK = true;
		   }	
		LOG.exit("isConvBR");
		return bOK;
	}
	
	/**
	 * Session class is for sending commands to the rule processor.
	 *
	 */
	private class Session4OldRules implements SessionIfc
	{
		public void sendCmd( MessageIfc msgIfc )
		{
			// Commands with a null message or a null data object are dropped silently.
			if ( null != msgIfc )
			{
				DataObject dataObj = msgIfc.getDataObject();
				if ( null != dataObj )
				{
					// Each command is tagged with the screen maker's session type before it is
					// sent, so m_screenMaker must already be set by buildScreen.
					msgIfc.getDataObject().setSessionName( m_screenMaker.getSessionType() );
					ServiceProtocolMultiplexer.getServiceProtocolMultiplexer().process( dataObj );
				}
			}
		}
		public ActionEvent getActionEvent()
		{
			// These rules get no action event; callers must accept null.
			return null;
		}
	}
	
	
}
