package css.device.platform.common.screens.testandmeasurement;

import css.core.screens.tools.StatusBarListener;
import css.core.service.Convert;
import css.core.service.Message;
import css.core.service.MessageIfc;
import css.core.service.Rule;
import css.core.service.SessionIfc;
import css.core.util.CssConstants;
import css.core.util.CssLogger;
import css.core.util.GridBagAdder;
import css.core.util.component.GenericListener;
import css.device.common.util.DeviceConstants;
import css.device.common.util.DeviceErrorCodes;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import pnm.ui.UIInternalFrame;

/**
 * Test and measurement panel for pattern transmission. It shows the transmit frequency, offers a
 * combo box of test patterns and has one button that toggles between starting and stopping a
 * pattern. The combo box can only be changed in service mode while no pattern is running.
 */
public class BrAstroTestPanel extends JPanel implements CssConstants, DeviceErrorCodes, DeviceConstants {

	private static final long serialVersionUID = 1L;
	
	public JLabel m_transmitFreqValueLbl;
	
	public JComboBox m_selectedTxPatternCbBox;
	
	private static String[] m_sInitialTxPatternCbBoxList;
	
	public JButton m_startPatternTransmissionBtn;
	
	private String c_startPatternTx = "Start Pattern Transmission";
	
	private String c_stopPatternTx = "Stop Pattern Transmission";
	
	/**Mode of the application, either normal or service mode
	 * @see #NORMAL_MODE
	 * @see #SERVICE_MODE
	 */
	private int m_currentMode = 0;
	
	/**Patten mode of the V52*/
	private static final int V52 = 1;
	
	/** Pattern mode of the symbol rate*/
	private static final int SYMBOL_RATE = 2;
	
	/** Pattern mode of the test tone*/
	private static final int TEST_TONE = 3;
	
	/** Pattern mode of the C4FM*/
	private static final int C4FM = 4;
	
	/**Pattern mode of the simulcast*/
	private static final int SIMULCAST_TEST = 5;
	
	/**Pattern mode of the Low Deviation*/
	private static final int LOW_DEVIATION = 6;
	
	/**Pattern mode of the 1031 Hz subaudible test tone with F2 (TDMA mode)*/
	private static final int F2_TEST_TONE_1031_HZ = 11;
	
	/**Pattern mode of the 1031 Hz subaudible test tone with P2 (TDMA mode)*/
	private static final int P2_TEST_TONE_1031_HZ = 12;
	
	/** Pattern mode for Astro convrptr */
    private static final int TONE_AT_60_DEVIATION_WITHOUT_PL_DPL = 13;
	
	/** Pattern mode for Astro convrptr */
    private static final int TONE_AT_60_DEVIATION_WITH_PL_DPL = 14;

    private static final String V52_TEXT = "V.52 (FDMA)";

    private static final String SYMBOL_RATE_TEXT = "Symbol Rate (FDMA)";

    private static final String TEST_TONE_TEXT = "Standard Test Tone (FDMA)";

    private static final String C4FM_TEXT = "C4FM Modulation Fidelity (FDMA)";

    private static final String SIMULCAST_TEST_TEXT = "Simulcast Test Pattern (FDMA)";

    private static final String LOW_DEVIATION_TEXT = "Low Deviation (FDMA)";
    
    private static final String TONE_AT_60_DEVIATION_WITHOUT_PL_DPL_TEXT = "1 kHz Tone at 60% deviation without PL/DPL";

    private static final String TONE_AT_60_DEVIATION_WITH_PL_DPL_TEXT = "1 kHz Tone at 60% deviation with PL/DPL";

    private static final String F2_TEST_TONE_1031_HZ_TEXT = "1031 Hz test tone (TDMA logical channel 0)";

    private static final String P2_TEST_TONE_1031_HZ_TEXT = "1031 Hz test tone (TDMA logical channel 0 and 1)";
	
	private BrTestMeasurementScreen m_testMeasurement;
	
	private UIInternalFrame m_window;
	
	public GenericListener m_oGenericListener = new GenericListener();
	
	String appHWCombination = System.getProperty("css.core.deviceandhwtype", "UNKNOWN");
	
	/**This is an Array of traffic patterns of FDMA type.
	 */
	String[] m_sFdmaTypePatterns = { V52_TEXT,
                                     SYMBOL_RATE_TEXT,
                                     TEST_TONE_TEXT,
                                     C4FM_TEXT,
                                     SIMULCAST_TEST_TEXT,
                                     LOW_DEVIATION_TEXT };
	
	/** Array of available traffic patterns
	 */
	String[] c_msbrPatternSelection = { V52_TEXT,
                                        SYMBOL_RATE_TEXT,
                                        TEST_TONE_TEXT,
                                        C4FM_TEXT,
                                        SIMULCAST_TEST_TEXT,
                                        LOW_DEVIATION_TEXT };
	
	/** Array of available traffic patterns
	 */
	String[] c_siteRptrPatternSelection = { V52_TEXT,
                                            SYMBOL_RATE_TEXT,
                                            TEST_TONE_TEXT,
                                            C4FM_TEXT,
                                            LOW_DEVIATION_TEXT };

	/** Array of available traffic patterns
	 */
	String[] c_sConvRptrPatternSelection = { V52_TEXT,
                                             SYMBOL_RATE_TEXT,
                                             TEST_TONE_TEXT,
                                             C4FM_TEXT,
                                             LOW_DEVIATION_TEXT,
                                             TONE_AT_60_DEVIATION_WITHOUT_PL_DPL_TEXT,
                                             TONE_AT_60_DEVIATION_WITH_PL_DPL_TEXT };

	/**TDMA mode Index*/
	private static final int F2_TDMA = 1;
	
	/**TDMA mode Index*/
	private static final int P2_TDMA = 2;

	/**Normal mode of the Application
	 */
	private static final int NORMAL_MODE = 1;
	
	/**Service mode of the Application
	 */
	private static final int SERVICE_MODE = 2;
	
	/**Problem ocurred after transmitter problem*/
	private final String TX_PROBLEM_ON_BER = "Transmitter problem ocurred on the device. Currently running BER Measurement Test will be stopped.";
	
	private static final CssLogger LOG = CssLogger.getCssLogger(BrAstroTestPanel.class);
	
	/**
	 * Only stores the screen. The components are created in buildScreen, which must run before any
	 * other method that touches them.
	 */
	public BrAstroTestPanel(BrTestMeasurementScreen m_testMeasurement) {
		this.m_testMeasurement = m_testMeasurement;
	}
	
	public GenericListener getGenericListener() {
		return m_oGenericListener;
	}
	
	/**
	 * Rule that requests the current transmit frequency from the device and writes it, in MHz,
	 * into the frequency label.
	 */
	public class GetTxFrequency_Rule extends Rule{
		/**Transmit frequency identifier of the parameter.
		 */
		private final String sTxFrequency = "sTxFrequency";

		/**
		 * @return the transmit frequency request message
		 */
		public MessageIfc getMessage(SessionIfc session) {
			LOG.enter("getMessage");

			Message oRspMessage = new Message();
			oRspMessage.addParameter(sTxFrequency, Byte[].class);
			oRspMessage.setProtocolKey(2211);
			
			LOG.exit("getMessage");
			return oRspMessage;
		}

		/**
		 * @see Rule#condition
		 */
		public boolean condition(SessionIfc session) {
			
			LOG.enter("condition", session);

			LOG.exit("condition", true);
			// The request is skipped when the screen reports an MSBR/ISR device, so the label then
			// stays as set elsewhere.
			return !m_testMeasurement.isMsbrIsr();
		}
		
		/**
		 * Updates the Transmit frequency values
		 *
		 * @see Rule#update
		 */
		public boolean update(SessionIfc session, int iStatus, MessageIfc oMessage) {

			LOG.enter("update");

			if (iStatus != 0) {
				
				LOG.warn("update - error getting Current Transmitter Frequency");
			}
			else if (null != oMessage) {
				
				// A failed status only logs, and a null parameter leaves the label unchanged.
				// update returns true in every case.
				byte[] sMgsParameter = (byte[])oMessage.getParameterValue(sTxFrequency); 
					if(null != sMgsParameter ){
							
							// The bytes form an integer in Hz, which is divided by 1,000,000 to
							// give MHz. For example 851012500 becomes "851.0125".
							String sTransmitFrequency = Double.toString(Double.valueOf((Convert.toInteger(sMgsParameter))/1000000.0));
			
							m_transmitFreqValueLbl.setText(sTransmitFrequency);
					}
				}
			
			LOG.exit("update");
			
	        return true;
		}
	}

	/**
	 * Builds the component tree. The pattern list depends on the css.core.deviceandhwtype system
	 * property. The method always returns 1.
	 */
	public int buildScreen(UIInternalFrame window, StatusBarListener statusBar){
		
		LOG.enter("buildScreen", window, statusBar);
		
		m_window = window;
		
		//TODO need to adjust colomn and row values
		setLayout(new GridBagLayout());
		
		JPanel TxRegionPanel = new JPanel();
		
	    TxRegionPanel.setLayout(new GridBagLayout());
		
	    JLabel transmitFreqLbl = new JLabel( "Transmit Frequency (MHz)" );
		
	    GridBagAdder.add(TxRegionPanel, transmitFreqLbl, 0, 0, 0.0, 0.0, 1, 1, GridBagConstraints.WEST, GridBagConstraints.NONE, 10, 3, 1, 3, 0);
		
	    m_transmitFreqValueLbl = new JLabel("N/A");
		
		//TODO need to adjust the colom and row values.
		GridBagAdder.add(TxRegionPanel, m_transmitFreqValueLbl, 1, 0, 50.0, 0.0, 1, 1, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, 10, 50, 1, 10, 0);
		
		JLabel selectPatternLbl = new JLabel( "Select Pattern to Transmit" );
		
		GridBagAdder.add(TxRegionPanel, selectPatternLbl, 0, 1, 0.0, 0.0, 1, 1, GridBagConstraints.WEST, GridBagConstraints.NONE, 10, 3, 1, 3, 0);
		
		// The available patterns depend on the device and hardware type
		if ( appHWCombination.indexOf("STR 3000 Simulcast Radio") >= 0 ) {
			
			m_selectedTxPatternCbBox = new JComboBox(c_msbrPatternSelection);
			// The chosen list is kept in a static field, shared by all instances.
			// updatePatternList rebuilds the combo box model from it.
			m_sInitialTxPatternCbBoxList = c_msbrPatternSelection;
			
			//Since at the beginning we are still on normal mode, make combo box initially disabled. It will only be enabled on service mode.
			m_selectedTxPatternCbBox.setEnabled(false);
		}
		else if ( appHWCombination.indexOf("ISR") >= 0) {
			
			m_selectedTxPatternCbBox = new JComboBox(c_siteRptrPatternSelection);
			m_sInitialTxPatternCbBoxList = c_siteRptrPatternSelection;
			
			//Since at the beginning we are still on normal mode, make combo box initially disabled. It will only be enabled on service mode.
			m_selectedTxPatternCbBox.setEnabled(false);
		}
		else if ( appHWCombination.indexOf("CONVBR") >= 0) {
			
			// This branch leaves the initial list and the enabled state of the combo box as they
			// are.
			m_selectedTxPatternCbBox = new JComboBox(c_sConvRptrPatternSelection);
			}
		else {
			
			// Unknown device and hardware type: no patterns are offered.
			m_selectedTxPatternCbBox = new JComboBox();
			m_selectedTxPatternCbBox.setEnabled(false);
		}

		//TODO need to adjust the colom and row values.
		GridBagAdder.add(TxRegionPanel, m_selectedTxPatternCbBox, 1, 1, 70.0, 0.0, 1, 1, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, 10, 50, 1, 10, 0);

		//TODO need to adjust the colom and row values.
		GridBagAdder.add(this, TxRegionPanel, 0, 0, 0.0, 0.0, 1, 1, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, 10, 3, 1, 10, 0);
	
		//Started the another panel
		JPanel StartPatternButton = new JPanel();
		StartPatternButton.setLayout(new GridBagLayout());
		
		m_startPatternTransmissionBtn = new JButton(c_startPatternTx);
		
		//TODO need to adjust the colom and row values.
		GridBagAdder.add(StartPatternButton, m_startPatternTransmissionBtn, 0, 0, 0.0, 0.0, 1, 1, GridBagConstraints.CENTER, GridBagConstraints.NONE, 20, 0, 20, 0, 0);
		
		//TODO need to adjust the colom and row values.
		GridBagAdder.add(this, StartPatternButton, 0, 1, 0.0, 0.0, 1, 1, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, 10, 3, 1, 3, 0);
		
		transmitFreqLbl.setToolTipText("Transmit frequency value.");
		
		// Uses m_selectedTxPatternCbBox as created above, so the combo box must exist by this
		// point.
		statusBar.registerComponent(m_selectedTxPatternCbBox, "Choose one of the patterns from the given choices.");
		
		selectPatternLbl.setToolTipText("Select a pattern to be transmitted.");
		
		statusBar.registerComponent(m_startPatternTransmissionBtn, "Click the button to initiate/terminate the pattern transmission.");
		m_startPatternTransmissionBtn.setToolTipText("Initiates/terminates the pattern transmission.");
		
		LOG.exit("buildScreen");
		
		return 1;
	}
	
	/**
	 * This method initialize the components of Test Measurement Pattern Region.
	 * It selects the first pattern of the list.
	 */
	public void initialize(){
		LOG.enter("initialize");
		
		// Index 0 is the first entry of whichever list buildScreen chose; an unknown device and
		// hardware type has an empty list and nothing to select.
		if (m_selectedTxPatternCbBox.getItemCount() > 0) {
			m_selectedTxPatternCbBox.setSelectedIndex(0);
		}
			
		LOG.exit("initialize");
	}
	
	/**
	 * This method Set the GUI to Service Mode
	 */
	void updateGuiToServiceMode(){
		
		LOG.enter("updateGuiToServiceMode");
		
		 // The button text stands for the running state. While a pattern runs, the combo box stays
		 // disabled even in service mode, so the selection cannot change under a running
		 // transmission.
		 if (m_startPatternTransmissionBtn.getText().equals(c_startPatternTx)) {
			 
		   	m_selectedTxPatternCbBox.setEnabled(true);
		 }
		 else
		 {
		     m_selectedTxPatternCbBox.setEnabled(false);
		 }	
		
		 m_startPatternTransmissionBtn.setEnabled(true);
		 
		 m_currentMode = SERVICE_MODE;
		
		 LOG.exit("updateGuiToServiceMode");
	}
	
	/**
	 * This method Set the GUI to Normal/User Mode
	 */
	void updateGuiToNormalMode(){
	
		LOG.enter("updateGuiToNormalMode");
		
		// The mode is stored first so that later patternStopUpdate and updatePatternList calls
		// keep the controls disabled.
		m_currentMode = NORMAL_MODE;
		
		m_selectedTxPatternCbBox.setEnabled(false);
		
		m_startPatternTransmissionBtn.setEnabled(false);
		
		LOG.exit("updateGuiToNormalMode");
		}
	
	/** 
	 * This method goes through and change the unit of the freq value to set it to Mhz else Error
	 */
    public void updateTxFreq( final int iStatus, final Integer[] txFrequency ) {
    
    	// Callback for a frequency read, in Hz. The label is reset to "N/A" first, so it never
    	// shows a stale value.
    	LOG.enter( "updateTxFreq", iStatus, txFrequency );

        // Set the transmit frequency to N/A pending the retrieval
        m_transmitFreqValueLbl.setText( "N/A" );
        
        // If the transmit frequency cannot be retrieved, log a warning and
        // set the transmit frequency value to "Error!"
        if (iStatus == 0) {
        	
			try {
            	
            	// Integer division by a double gives MHz. For example 851012500 becomes 851.0125.
            	// Only NumberFormatException is caught here, and in that case the label stays
            	// "N/A".
            	double transmitFreqMhz = Double.valueOf(txFrequency[0] / 1000000.0);
				m_transmitFreqValueLbl.setText( String.valueOf(transmitFreqMhz) );
			}
            catch ( NumberFormatException e ) {

                LOG.warn("Floating point conversion Exception in method updateTxFreq", e);
            }
        }
        else {

            // Log a warning
           LOG.warn("Got Error g_error = " + iStatus);
 
           // Forced the frequency value to "Error!"
           m_transmitFreqValueLbl.setText("Error!"); 
        }
        
        LOG.exit("updateTxFreq");
    }
    
    /**
  	 * This method unlocks the window and updates the pattern selection and the
  	 * start button from the currently running pattern, or shows an error.
  	 */
	public void updatePatternSelection(int status, int iPattern) {
		
		LOG.enter("updatePatternSelection", status,iPattern);
	
	    // Unlocked before any branch, so every reply releases the lock taken in
	    // getTransmitPatternSelection.
	    m_window.unlockWindow();
		
		if (status == 0) {			

		    if (iPattern == 0) {
		    	
		    	LOG.warn( "No Pattern Currently Running");
		    	patternStopUpdate();
		    }
			else if (iPattern > 0) {
	    		
			    // Values 7 to 10 are not pattern codes here and reach the default branch.
			    switch (iPattern) {
			    
			   		case V52:
			   			
			   			// setSelectedItem has no effect if the text is not in the current list.
			   			// The button still switches to the stop text.
			   			m_selectedTxPatternCbBox.setSelectedItem( V52_TEXT );
			   			patternStartedUpdate();
			   			
		   			break;
		   			
		   			case SYMBOL_RATE:
		   				
		   				m_selectedTxPatternCbBox.setSelectedItem( SYMBOL_RATE_TEXT );
		   				patternStartedUpdate();
		   			
					break;
					
					case TEST_TONE:
						
						m_selectedTxPatternCbBox.setSelectedItem( TEST_TONE_TEXT );
						patternStartedUpdate();
					
					break;
					
					case C4FM:
						
						m_selectedTxPatternCbBox.setSelectedItem( C4FM_TEXT );
						patternStartedUpdate();
					
					break;
					
					case SIMULCAST_TEST:
						
						m_selectedTxPatternCbBox.setSelectedItem( SIMULCAST_TEST_TEXT );
						
						patternStartedUpdate();
					
					break;
					
					case LOW_DEVIATION:
						
						m_selectedTxPatternCbBox.setSelectedItem( LOW_DEVIATION_TEXT );
						patternStartedUpdate();
					
					break;
					
					case F2_TEST_TONE_1031_HZ:
						
						m_selectedTxPatternCbBox.setSelectedItem( F2_TEST_TONE_1031_HZ_TEXT );
						patternStartedUpdate();
					
					break;
					
					case P2_TEST_TONE_1031_HZ:
						
						m_selectedTxPatternCbBox.setSelectedItem( P2_TEST_TONE_1031_HZ_TEXT );
						patternStartedUpdate();
					
					break;
					
					case TONE_AT_60_DEVIATION_WITHOUT_PL_DPL:
						
						m_selectedTxPatternCbBox.setSelectedItem( TONE_AT_60_DEVIATION_WITHOUT_PL_DPL_TEXT );
						patternStartedUpdate();
					
					break;
					
					case TONE_AT_60_DEVIATION_WITH_PL_DPL:
						
						m_selectedTxPatternCbBox.setSelectedItem( TONE_AT_60_DEVIATION_WITH_PL_DPL_TEXT );
						patternStartedUpdate();
					
					break;
					
					default:
						
					    LOG.warn ("Pattern test not supported");
						m_testMeasurement.popupError(-327845);
						
					break;
			   } //end of switch (iPattern)
			}
	    		
			else {
	    	
				LOG.warn("Pattern test not supported");	  
				m_testMeasurement.popupError(-327845);    
            }
	    }
	
	    else if ( status == -393271){
	    	
	    	m_testMeasurement.popupError(-327846);
	    }
	    else {
	    	
	    	m_testMeasurement.popupError(-327847);
	    }
		
	    LOG.exit("updatePatternSelection");
	}
	
	/**
	 * This method checks whether a pattern is currently being transmitted,
	 * i.e. the start button shows the stop text.
	 */
	public boolean isPatternsRunning() {

	    LOG.enter("isPatternsRunning");
	    
		// The running state is read from the button text, so every path that changes the state
		// must also change this text.
		boolean isPatternsRunning = m_startPatternTransmissionBtn.getText().equals(c_stopPatternTx) ? true : false;
	    
	    LOG.exit("isPatternsRunning", isPatternsRunning);
	    
	    return isPatternsRunning;
	}
	
	/**
	 * This method locks the window and returns the pattern number of the selected Item.
	 */
	public Object[] getTransmitPatternSelection(){
		
		Object[] obj = new Object[1];
			
		LOG.enter("getTransmitPatternSelection");
		
	    m_window.lockWindow();

	 	// If the text matches no known entry, the code defaults to V52.
	 	int iPatternNo = V52;
	 	
	 	// Requires a selection. A null selected item would throw here, after the window is already
	 	// locked.
	 	String selectedItem = m_selectedTxPatternCbBox.getSelectedItem().toString();
	 
	    // Matching ignores case, but otherwise the texts must be exactly the constants above.
	    if (selectedItem.equalsIgnoreCase( V52_TEXT ) ) {
	    	
	    	iPatternNo = V52;           
        }
	    else if ( selectedItem.equalsIgnoreCase( SYMBOL_RATE_TEXT ) ) {
		                    	
	    	iPatternNo = SYMBOL_RATE;    
	    }
	    else if ( selectedItem.equalsIgnoreCase( TEST_TONE_TEXT ) ) {
		                    	
	    	iPatternNo = TEST_TONE; 
	    }
	    else if ( selectedItem.equalsIgnoreCase( C4FM_TEXT ) ) {
		                    	
	    	iPatternNo = C4FM;    
	    }
	    else if ( selectedItem.equalsIgnoreCase( SIMULCAST_TEST_TEXT ) ) {
		                    	
	    	iPatternNo = SIMULCAST_TEST;     				
	    }
	    else if ( selectedItem.equalsIgnoreCase( LOW_DEVIATION_TEXT ) ) {
		                    	
	    	iPatternNo = LOW_DEVIATION;     
	    }
	    else if ( selectedItem.equalsIgnoreCase( F2_TEST_TONE_1031_HZ_TEXT ) ) {
		                    	
	    	iPatternNo = F2_TEST_TONE_1031_HZ;     
	    }
	    else if ( selectedItem.equalsIgnoreCase( P2_TEST_TONE_1031_HZ_TEXT ) ) {
		                    	
	    	iPatternNo = P2_TEST_TONE_1031_HZ;     
	    }
	    else if ( selectedItem.equalsIgnoreCase( TONE_AT_60_DEVIATION_WITHOUT_PL_DPL_TEXT ) ) {
		                    	
	    	iPatternNo = TONE_AT_60_DEVIATION_WITHOUT_PL_DPL;     
	    }
	    else if ( selectedItem.equalsIgnoreCase( TONE_AT_60_DEVIATION_WITH_PL_DPL_TEXT ) ) {
		                    	
	    	iPatternNo = TONE_AT_60_DEVIATION_WITH_PL_DPL;     
	    }
	    
	    obj[0] = new Integer(iPatternNo);
	    
	    LOG.exit("getTransmitPatternSelection", obj);
	    
	    return obj;
	}
	
	/**
	 * This method unlocks the window after a stop request and updates the GUI,
	 * or shows an error if the request failed.
	 */
	public void stopRunningPattern(int status){
		
		LOG.enter("stopRunningPattern", status);
		
        // Releases the lock for the stop request whatever its status.
        m_window.unlockWindow();
		
		if (status == 0){
			
			patternStopUpdate();
		}
		else
		{
			m_testMeasurement.popupError(-327849);
		}
		
		LOG.exit("stopRunningPattern");
	}
	
	/**This method disables the combo box and sets the text of the start button
	 * to the stop text.
	 */
	public void patternStartedUpdate(){
		
		LOG.enter("patternStartedUpdate");
			
        m_selectedTxPatternCbBox.setEnabled(false);
      			
		m_startPatternTransmissionBtn.setText(c_stopPatternTx);
		
		LOG.exit("patternStartedUpdate");
	}
	
	
	/**This method set the text of start pattern button as Start pattern tx
	 * And also check that whether the GUI is Service mode or not
	 * If the GUI is in service mode the combo box will enabed or else it 
	 * disables the combo box.
	 */
	public void patternStopUpdate(){
		
		LOG.enter("patternStopUpdate");
			
		m_startPatternTransmissionBtn.setText(c_startPatternTx);
			
		// The button text was set just above, so this test comes down to the mode: the combo box
		// is enabled only in service mode.
		if (m_currentMode == SERVICE_MODE && m_startPatternTransmissionBtn.getText().equals(c_startPatternTx)) {
			
		 	m_selectedTxPatternCbBox.setEnabled(true);
		}
		else {
		    	
		 	m_selectedTxPatternCbBox.setEnabled(false);
		}
		
		LOG.exit("patternStopUpdate");
	}
	
	/**
	 * This method shows the error for the reported test pattern problem
	 * and resets the start button and the combo box.
	 */
	public void updateTestPattern( final byte[] bCurrentTestPattern ) {
		
	    // Converted before logging, so the logged value is the raw byte array.
	    int iTestPattern = Convert.toInteger(bCurrentTestPattern);
	   
    	LOG.enter( "updateTestPattern", bCurrentTestPattern );
    	
    	// During a running BER test with the P2 1031 Hz pattern, the BER message is shown instead
    	// of the code-specific error.
    	if(m_testMeasurement.m_astroBerAndRssiReportPanel.isBer1031andP2() && m_testMeasurement.m_astroBerAndRssiReportPanel.isBerTestRunning()){
    		
    		// a transmitter problem stops the running BER test
    		m_testMeasurement.popupError(TX_PROBLEM_ON_BER);
    	}
    	else{
    		// Codes 1 to 4 each map to their own error. Any other code shows no popup but still
    		// resets the controls.
    		switch (iTestPattern) {
	    
		    	case F2_TDMA:
		    	
		    		m_testMeasurement.popupError( -327850 );
		    		    		
		    	break;
		    	
		    	case P2_TDMA:
		    		
		    		m_testMeasurement.popupError( -327851 );
		    		
		    	break;
		    	    	
		    	case 3:
		    		
		    		m_testMeasurement.popupError( -327852 );
		    	break;
		    	
		    	case 4:
		    		
		    		m_testMeasurement.popupError( -327853 );
		    	break;
		    	
		    	default:
		    		
		    	break;
	    	}
    	}
    	
    	m_startPatternTransmissionBtn.setText(c_startPatternTx);
    	
    	// Enabled without checking the mode, unlike patternStopUpdate.
    	m_selectedTxPatternCbBox.setEnabled(true);
    	
	    LOG.exit("updateTestPattern");
    }
	
	/**
	 * This method check whether the transmit pattern is fdma or not
	 * @return isFdmaType
	 */
	public boolean isFdmaTypeTransmitted(){
	
		LOG.enter("isFdmaTypeTransmitted");
		
		boolean isFdmaType = false;
		
		String selectedItem = m_selectedTxPatternCbBox.getSelectedItem().toString();
		
		for(int i= 0; i< m_sFdmaTypePatterns.length; i++){
			
			if (m_sFdmaTypePatterns[i].indexOf(selectedItem) != -1){
				isFdmaType = true;
				break;
			}
		}
		
		LOG.exit("isFdmaTypeTransmitted", isFdmaType);
		
		return isFdmaType;
	}
	
	/**
	 * This method check whether the transmit pattern is 1031 Hz test tone (TDMA logical channel 0 and 1) or not
	 * @return isFdmaType
	 */
	public boolean is1031HzTypeTransmitted(){
	
		LOG.enter("isFdmaTypeTransmitted");
		
		boolean isFdmaType = false;
		
		if("1031 Hz test tone (TDMA logical channel 0 and 1)" == m_selectedTxPatternCbBox.getSelectedItem().toString())
		{
			isFdmaType = true;
		}

		
		LOG.exit("isFdmaTypeTransmitted", isFdmaType);
		
		return isFdmaType;
	}

	
	/**
	 * This method gets called when the currently associated traffic channel metric has been determined
	 * @param statusCode status code
	 * @param tdmamode  either the tdma mode (i.e. F2_TDMA = 1, P2_TDMA=2) 
	 */
	public void updatePatternList( final int statusCode, final Integer[] tdmamode ) {
    
		
		LOG.enter( "updatePatternList", statusCode, tdmamode);
		
		if ( statusCode != 0 ) {
	      
			LOG.warn("Unable to read TDMA Mode");
	      // On error the list and the enabled state are left unchanged.
	      m_testMeasurement.popupError( -327863 );
		}
		else{
			// The default of 1 (F2) is used when the array is null or empty, because that
			// exception is caught and logged below.
			int tdmaValue =1;
			try
			{
				tdmaValue = tdmamode[0];
			}
			catch (Exception ex)
			{
			    LOG.error("updatePatternList - TDMA mode value not in range", ex);
			}
	    	
		    	//if the tdma mode is F2 then add (F2) Pattern, if it is P2 add (P2)
		    	m_selectedTxPatternCbBox.setModel(new DefaultComboBoxModel(m_sInitialTxPatternCbBoxList));
		    	if(F2_TDMA == tdmaValue){
		    		m_selectedTxPatternCbBox.addItem(F2_TEST_TONE_1031_HZ_TEXT);
		    	}
		    	else if(P2_TDMA == tdmaValue)
		    	{
		    		m_selectedTxPatternCbBox.addItem(P2_TEST_TONE_1031_HZ_TEXT);
	        	}
		    	else{
		    		LOG.warn("Tdma Mode value not in valid range!");
		    	}
		  
	    
		    	// The enabled state is set again for the new model, following the current mode
		    	// only.
		    	if (m_currentMode == SERVICE_MODE){
	        	
		    		m_selectedTxPatternCbBox.setEnabled(true);
		    	}else
		    	{
		    		m_selectedTxPatternCbBox.setEnabled(false);
		    	}
		    	
		    	
	  }	
    
	  LOG.exit("updatePatternList");
    }
}
