package css.device.platform.summit.screens.alignment;

import css.core.service.Convert;
import css.core.service.Message;
import css.core.service.MessageIfc;
import css.core.service.RealTimeDataObject;
import css.core.service.RealTimeUpdaterIfc;
import css.core.service.Rule;
import css.core.service.SessionIfc;
import css.core.util.CssLogger;
import css.core.util.component.CSSJTextField;

/**
 * class that will be used to group wireline controller-related functionality.  
 * This controller will provide access to logic that is common for both 
 * Tx and Rx wireline views. The common functionality includes checking 
 * and setting the current status of specific wireline characteristics. 
 *
 */
public class WirelineController implements RealTimeUpdaterIfc
{
    private static final CssLogger LOG = CssLogger.getCssLogger(WirelineController.class);

    public TxWirelinePanel			m_txWirelinePanel = null;
    /**
     * This flag is shared by all the rules. It is set when a read, key or dekey error is shown,
     * and reset only at the start of a key or dekey request.
     */
    protected boolean				m_bErrorDialogShown = false;
	private RxWirelinePanel 		m_rxWirelinePanel;
	
	protected static final String TONE_ON	= "Tone On";
	protected static final String TONE_OFF	= "Tone Off";
	
	/**
	 * These are limits in tenths of a dB: 60 is 6.0 dB and 90 is 9.0 dB. They are compared against
	 * the values from getCurrentLoBoost and getCurrentHiBoost.
	 */
	protected static final int MAX_LO_BOOST	= 60;
	protected static final int MAX_HI_BOOST	= 90;

	private int 					m_mode;

	private static final String ERROR_INVALID_ALERT_TONE = "Invalid Rx Wireline Alert Tone value.\nThe valid range for this field is: -45 to 0 dB.";

	private static final String ERROR_INVALID_STATUS_TONE = "Invalid Status Tone value.\nThe valid range for this field is: -20 to 0 dB.";

	private static final String ERROR_INVALID_HYSTERESIS = "Invalid Wireline Hysteresis Level value.\nThe valid range for this field is: 1 to 6 dB.";
	
	private static final String ERROR_INVALID_SQUELCH = "Invalid Wireline Squelch Level value.\nThe valid range for this field is: -50 to -20 dBm.";
	
	private static final String ERROR_INVALID_TX_LINE1 = "Invalid Tx Wireline Line1 Level value.\nThe valid range for this field is: -35 to 0 dBm.";
	
	private static final String ERROR_INVALID_TX_LINE3 = "Invalid Tx Wireline Line3 Level value.\nThe valid range for this field is: -35 to 0 dBm.";
	
	private static final String ERROR_INVALID_RX_LEVEL = "Invalid Rx Wireline Level value.\nThe valid range for this field is: -20 to 0 dBm.";

	/* *************************** Set/Get Functions ***********************  */
	/* *********************************************************************  */
	/**
	 * set the tx wireline view.
	 * @param panel
	 */
	public void setTxWirelineView(TxWirelinePanel panel)
	{
		m_txWirelinePanel = panel;
	}
	
	/**
	 * get the Tx wireline view.
	 * @return
	 */
	public TxWirelinePanel getTxView()
	{
		return m_txWirelinePanel;
	}
	
	/**
	 * set the Rx wireline view.
	 * @param panel
	 */
	public void setRxWirelineView(RxWirelinePanel panel)
	{
		LOG.enter("setRxWirelineView");
		m_rxWirelinePanel = panel;
		LOG.exit("setRxWirelineView");
	}
			
	/**
	 * get the Rx wireline view.
	 * @return
	 */
	public RxWirelinePanel getRxView()
	{
		return m_rxWirelinePanel;
	}
	
	/**
	 * set the device mode.
	 * @param mode
	 */
	public void setDeviceMode(int mode)
	{
		// Mode 2 is checked by the status tone, lo boost and hi boost rules. In that mode their
		// tone buttons are disabled, but the level fields stay editable.
		m_mode = mode;
	}
	
	/**
	 * perform validation checks on the Rx Wireline Hi Boost Freq text field.
	 * Valid range for Hi Boost Freq field is 2000 - 3000 Hz.
	 * @return true if in range, false if out of range, null if the text is not a number
	 */
	private Boolean validateRxHiBoostFreq(String rawText)
	{
		boolean isValid       = false;
		// The stored value is read before parsing, so it can be written back if the parse fails.
		CSSJTextField textComp = (CSSJTextField)getRxView().getCurrentWirelineHiBoostFreqComponent();
		
		String storedValue = textComp.getStoredValue();
		
		try
		{
			Integer layer = new Integer(rawText);
			if (layer >= 2000 && layer <= 3000)
			{
				isValid = true;
			}
			
		}
		catch (NumberFormatException e)
		{
			textComp.setText(storedValue);
			textComp.setCurrentValue(storedValue);
			return null;
		}
		
		return isValid;
	}
	
	/**
	 * device has sent an asynchronous notification for the Wireline Levels.
	 * No action is taken.
	 * 
	 * @param rtdo the real-time event object
	 */
	@Override
	public void realTimeUpdate(RealTimeDataObject rtdo)
	{        
	    LOG.enter("realTimeUpdate");
	           
	    LOG.exit("realTimeUpdate");
	}
	
    /**
     * retrieve the current wireline settings from the device, parse the message
     * and update the associated UI components.
     *
     */
	public class GetWirelineLevels_Rule extends Rule 
    {
    	private final String sWirelineGetLevels = "sWirelineGetLevels";
    	
        /**
         * prepare the request message.
         *
         * @param  session - the session that will be used to process the message.
         * @return the prepared message for the protocol manager.
         */
        @Override
        public MessageIfc getMessage(SessionIfc session)
        {
            LOG.enter("getMessage");
            
            Message message = new Message();
                        
            message.addParameter(sWirelineGetLevels, Byte[].class);
            message.setProtocolKey(5300);
            
    		LOG.exit("getMessage");
            return message;
        }

        /**
         * process the response from the protocol manager and update the
         * associated model data.
         *
         * @param  session  - the session that processed the message.
         * @param  status   - the result code for the message response.
         * @param  response - the object based response from the protocol manager.
         */
        @Override
        public boolean update(SessionIfc session, int status, MessageIfc response)
        {
            LOG.enter("update");
            
            if (0 != status)
            {
            	// Shows the error only once. The flag is set here and cleared only by the
            	// key/dekey rules, so repeated read failures do not stack dialogs.
            	if (false == m_bErrorDialogShown)
            	{
            		m_bErrorDialogShown = true;
            		getTxView().popupError("Unable to get Tx Wireline Levels from the device.");
            	}
            }
            else if (null != response)
            {
           		byte[] levels = null;
           		
           		levels = (byte[])response.getParameterValue(sWirelineGetLevels);
           		
           		if (null != levels)
           		{
	           		// The field order is fixed by the reply layout: level, lo boost, hi boost, hi
	           		// boost frequency, status tone, alarm tone, line 1, line 3, squelch,
	           		// hysteresis. Changing any index shifts every value after it.
	           		int rxWirelineCurrentLevel       = convertBytes2Int(levels[0], levels[1]);
	       			int rxWirelineCurrentLoBoost     = convertBytes2Int(levels[2], levels[3]);
	       			int rxWirelineCurrentHiBoost     = convertBytes2Int(levels[4], levels[5]);
	       			// The frequency is in plain units, with no scale factor and no formatValue,
	       			// unlike the other fields.
	       			int rxWirelineCurrentHiBoostFreq = createFrequencyFromBytes(levels[6], levels[7]);
	       			int rxWirelineCurrentStatusTone  = convertBytes2Int(levels[8], levels[9]);
	       			int rxWirelineCurrentAlarmTone   = convertBytes2Int(levels[10], levels[11]);       			
	       			int line1                        = convertBytes2Int(levels[12], levels[13]);
	           		int line3                        = convertBytes2Int(levels[14], levels[15]);
	           		int txSquelch                    = convertBytes2Int(levels[16], levels[17]);
	           		int txHysteresis                 = convertBytes2Int(levels[18], levels[19]);
	                
	           		// update current rx wireline levels               	
                	m_rxWirelinePanel.setCurrentWirelineLevel(formatValue(rxWirelineCurrentLevel, -10));
                	m_rxWirelinePanel.setStoredWirelineLevel(formatValue(rxWirelineCurrentLevel, -10));
                	
                	m_rxWirelinePanel.setCurrentLoBoostLevel(formatValue(rxWirelineCurrentLoBoost, 10));
                	m_rxWirelinePanel.setStoredLoBoostLevel(formatValue(rxWirelineCurrentLoBoost, 10));
                	
                	m_rxWirelinePanel.setCurrentHiBoostLevel(formatValue(rxWirelineCurrentHiBoost, 10));
                	m_rxWirelinePanel.setStoredHiBoostLevel(formatValue(rxWirelineCurrentHiBoost, 10));
                	
                	m_rxWirelinePanel.setCurrentHiBoostFreq(rxWirelineCurrentHiBoostFreq);
                	m_rxWirelinePanel.setStoredHiBoostFreq(rxWirelineCurrentHiBoostFreq);        	            	
                	
                	m_rxWirelinePanel.setCurrentStatusTone(formatValue(rxWirelineCurrentStatusTone, -10));
                	m_rxWirelinePanel.setStoredStatusTone(formatValue(rxWirelineCurrentStatusTone, -10));
                	
                	m_rxWirelinePanel.setCurrentAlarmTone(formatValue(rxWirelineCurrentAlarmTone, -10));
                	m_rxWirelinePanel.setStoredAlarmTone(formatValue(rxWirelineCurrentAlarmTone, -10));
                	
                	
                	// update current tx wireline line 1/line 3 levels.
                	m_txWirelinePanel.set1kHzLevelLine1(formatValue(line1, -10));
                	m_txWirelinePanel.setCurrent1kHzLevelLine1Component(formatValue(line1, -10));
                	m_txWirelinePanel.set1kHzLevelLine3(formatValue(line3, -10));
                	m_txWirelinePanel.setCurrent1kHzLevelLine3Component(formatValue(line3, -10));
                	
                	// update  wireline squelch/hysteresis levels.
                	m_txWirelinePanel.setSquelchLevel(formatValue(txSquelch, -1));
                	m_txWirelinePanel.setHysteresis(formatValue(txHysteresis, 1));
           		}
           		else
           		{
           			LOG.error("update - GetWirelineLevels - null packet received");
           		}
            }
            
            LOG.exit("update");
            return true;
        }
    }
	
    /**
     * apply the Line 3 key up rule.
     *
     */
    public class KeyUpLine3_Rule extends Rule 
    {
        public static final String sInputKeyup      = "sTransmitterMode";

        /**
         * The value 6 selects Line 3 and is sent by both the key up and dekey rules. Line 1 uses
         * 5.
         */
        final int INPUT_KEYUP_GENERIC = 6;
        
    	/**
    	 * determine if the Rule should fire.
    	 *
    	 * @param session - the session that will be used to process the message.
    	 * @return true if the rule should fire, otherwise false.
    	 */
    	@Override
    	public boolean condition(SessionIfc session)
    	{		
    		LOG.enter("condition", new Object[] {session});
    		
    		boolean shouldFire = m_txWirelinePanel.isKeyUpLine3();
    		
    		LOG.exit("condition", shouldFire);
    		return shouldFire;
    	}
                
        /**
         * prepare the request message.
         *
         * @param  session - the session that will be used to process the message.
         * @return the prepared message for the protocol manager.
         */
        @Override
        public MessageIfc getMessage(SessionIfc session)
        {
            LOG.enter("getMessage");
            
            //reset the error dialog flag
            m_bErrorDialogShown = false;
            
            Message message = new Message();
            
            // indicate that this rule will deal with Line 3.          
            message.addParameter(sInputKeyup, Integer.class, INPUT_KEYUP_GENERIC);
            message.setProtocolKey(2196);
            
    		LOG.exit("getMessage");
            return message;
        }

        /**
         * process the response from the protocol manager and update the
         * associated model data.
         *
         * @param  session  - the session that processed the message.
         * @param  status   - the result code for the message response.
         * @param  response - the object based response from the protocol manager.
         */
        @Override
        public boolean update(SessionIfc session, int status, MessageIfc response)
        {
            LOG.enter("update");
            
            if (0 != status)
            {
            	if (false == m_bErrorDialogShown)
            	{
            		m_bErrorDialogShown = true;
            		getTxView().popupError("Unable to keyup the Station and route Tx wireline Line 3 to the transmitter.");
            	}
            	
            	LOG.error("KeyUpLine3_Rule() failed ");
            }
            else
            {
            	//toggle the key up state for line3
            	m_txWirelinePanel.setKeyUpLine3(!m_txWirelinePanel.isKeyUpLine3());
            }
            
            LOG.exit("update");
            return true;
        }
    }
    
    
    /**
     * Check the status of dekey for tx line3.
     *
     */    
    public class Get_KeyUp_DeKey_Line3_Status_Rule extends Rule 
    {
        public static final String sKeyupDeKeyStatus     = "sTransmitterMode";

        @Override
        public MessageIfc getMessage(SessionIfc session)
        {
            LOG.enter("getMessage");
            
            Message message = new Message();
                        
                message.addParameter(sKeyupDeKeyStatus, Byte.class);
                message.setProtocolKey(2199);
            
    		LOG.exit("getMessage");
            return message;
        }

        /**
         * Determine if the tx line 3 is keyup.
         * @param  session  - the session that processed the message.
         * @param  status   - result of processing the request
         * @param  response - response packet as nvp
         * @return true     - request handled correctly
		 */        
        @Override
        public boolean update(SessionIfc session, int status, MessageIfc response)
        {
            LOG.enter("update");
            
            if (0 != status)
            {
                getTxView().popupError("Unable to get the status of running ASTRO Symbol Test Pattern.");                    
                LOG.error("Get_KeyUp_DeKey_Line3_Status_Rule() failed ");
                // On failure the panel falls back to offering a key up.
                m_txWirelinePanel.setKeyUpLine3(true);
            }
            else if (null != response)
            {
                if (1 == (Byte)response.getParameterValue(sKeyupDeKeyStatus))
                {
                	m_txWirelinePanel.setKeyUpLine3(false);
                }
                else
                {
                	m_txWirelinePanel.setKeyUpLine3(true);
                }
            }
            else
            {
            	LOG.error("update - Get_KeyUp_DeKey_Line3_Status_Rule - null packet received");
            }
            
            LOG.exit("update");
            return true;
        }
    }
    
    
    /**
     * apply the Line 3 Dekey rule.
     *
     */
    public class DeKeyLine3_Rule extends Rule 
    {
        public static final String sInputKeyup      = "sTransmitterMode";
        final int INPUT_DEKEY_GENERIC = 6;
        
    	/**
    	 * determine if the Rule should fire.
    	 *
    	 * @param session - the session that will be used to process the message.
    	 * @return true if the rule should fire, otherwise false.
    	 */
    	@Override
    	public boolean condition(SessionIfc session)
    	{		
    		LOG.enter("condition", new Object[] {session});
    		
    		boolean shouldFire = !m_txWirelinePanel.isKeyUpLine3();
    		
    		LOG.exit("condition", shouldFire);
    		return shouldFire;
    	}
                
        /**
         * prepare the request message.
         *
         * @param  session - the session that will be used to process the message.
         * @return the prepared message for the protocol manager.
         */
        @Override
        public MessageIfc getMessage(SessionIfc session)
        {
            LOG.enter("getMessage");
            
            //reset the error dialog flag
            m_bErrorDialogShown = false;
            
            Message message = new Message();
            
            // indicate that this rule will deal with Line 3.          
            message.addParameter(sInputKeyup, Integer.class, INPUT_DEKEY_GENERIC);
            message.setProtocolKey(2198);
            
    		LOG.exit("getMessage");
            return message;
        }

        /**
         * process the response from the protocol manager and update the
         * associated model data.
         *
         * @param  session  - the session that processed the message.
         * @param  status   - the result code for the message response.
         * @param  response - the object based response from the protocol manager.
         */
        @Override
        public boolean update(SessionIfc session, int status, MessageIfc response)
        {
            LOG.enter("update");
            
            if (0 != status)
            {
            	if (false == m_bErrorDialogShown)
            	{
            		m_bErrorDialogShown = true;
            		getTxView().popupError("Unable to dekey station.");
            	}
            	
            	LOG.error("DeKeyLine3_Rule() failed ");
            }
            else
            {
            	//toggle the key up state for line3
            	m_txWirelinePanel.setKeyUpLine3(!m_txWirelinePanel.isKeyUpLine3());            
            }
            
            LOG.exit("update");
            return true;
        }
    }
    
    /**
     * apply the Line 1 key up rule.
     *
     */
    public class KeyUpLine1_Rule extends Rule 
    {
        public static final String sInputKeyup      = "sTransmitterMode";

        final int INPUT_KEYUP_GENERIC = 5;
                
    	/**
    	 * determine if the Rule should fire.
    	 *
    	 * @param session - the session that will be used to process the message.
    	 * @return true if the rule should fire, otherwise false.
    	 */
    	@Override
    	public boolean condition(SessionIfc session)
    	{		
    		LOG.enter("condition", new Object[] {session});
    		
    		boolean shouldFire = m_txWirelinePanel.isKeyUpLine1();
    		
    		LOG.exit("condition", shouldFire);
    		return shouldFire;
    	}
                
        /**
         * prepare the request message.
         *
         * @param  session - the session that will be used to process the message.
         * @return the prepared message for the protocol manager.
         */
        @Override
        public MessageIfc getMessage(SessionIfc session)
        {
            LOG.enter("getMessage");
            
            //reset the error dialog flag
            m_bErrorDialogShown = false;
            
            Message message = new Message();
            
            // indicate that this rule will deal with line 1        
            message.addParameter(sInputKeyup, Integer.class, INPUT_KEYUP_GENERIC);
            message.setProtocolKey(2196);
            
    		LOG.exit("getMessage");
            return message;
        }

        /**
         * process the response from the protocol manager and update the
         * associated model data.
         *
         * @param  session  - the session that processed the message.
         * @param  status   - the result code for the message response.
         * @param  response - the object based response from the protocol manager.
         */
        @Override
        public boolean update(SessionIfc session, int status, MessageIfc response)
        {
            LOG.enter("update");
            
            if (0 != status)
            {
            	if (false == m_bErrorDialogShown)
            	{
            		m_bErrorDialogShown = true;
            		getTxView().popupError("Unable to keyup the Station and route Tx wireline Line 1 to the transmitter.");
            	}
            	
            	LOG.error("KeyUpLine1_Rule() failed ");
            }
            else
            {
            	//toggle the key up state for line1
            	m_txWirelinePanel.setKeyUpLine1(!m_txWirelinePanel.isKeyUpLine1());            	
            }
            
            LOG.exit("update");
            return true;
        }
    }
    
    /**
     * Check the status of dekey for tx line1.
     *
     */    
    public class Get_KeyUp_DeKey_Line1_Status_Rule extends Rule 
    {
        public static final String sKeyupDeKeyStatus     = "sTransmitterMode";

        @Override
        public MessageIfc getMessage(SessionIfc session)
        {
            LOG.enter("getMessage");
            
            Message message = new Message();
                        
                message.addParameter(sKeyupDeKeyStatus, Byte.class);
                message.setProtocolKey(2199);
            
    		LOG.exit("getMessage");
            return message;
        }

        /**
         * Determine if the tx line 1 is keyup.
         * @param  session  - the session that processed the message.
         * @param  status   - result of processing the request
         * @param  response - response packet as nvp
         * @return true     - request handled correctly
		 */
        @Override
        public boolean update(SessionIfc session, int status, MessageIfc response)
        {
            LOG.enter("update");
            
            if (0 != status)
            {
                getTxView().popupError("Unable to get the status of running ASTRO Symbol Test Pattern.");                    
                LOG.error("Get_KeyUp_DeKey_Line1_Status_Rule() failed ");
                m_txWirelinePanel.setKeyUpLine1(true);
            }
            else if (null != response)
            {
                if (1 == (Byte)response.getParameterValue(sKeyupDeKeyStatus))
                {
                	m_txWirelinePanel.setKeyUpLine1(false);
                }
                else
                {
                	m_txWirelinePanel.setKeyUpLine1(true);
                }
            }
            else
            {
            	LOG.error("update - Get_KeyUp_DeKey_Line3_Status_Rule - null packet received");
            }
            
            LOG.exit("update");
            return true;
        }
    }
    
    
    /**
     * apply the Line 1 Dekey rule.
     *
     */
    public class DeKeyLine1_Rule extends Rule 
    {
        public static final String  sInputKeyup = "sTransmitterMode";
        final int INPUT_DEKEY_GENERIC = 5;
        
    	/**
    	 * determine if the Rule should fire.
    	 *
    	 * @param session - the session that will be used to process the message.
    	 * @return true if the rule should fire, otherwise false.
    	 */
    	@Override
    	public boolean condition(SessionIfc session)
    	{		
    		LOG.enter("condition", new Object[] {session});
    		
    		boolean shouldFire = !m_txWirelinePanel.isKeyUpLine1();
    		
    		LOG.exit("condition", shouldFire);
    		return shouldFire;
    	}
                
        /**
         * prepare the request message.
         *
         * @param  session - the session that will be used to process the message.
         * @return the prepared message for the protocol manager.
         */
        @Override
        public MessageIfc getMessage(SessionIfc session)
        {
            LOG.enter("getMessage");
            
            //reset the error dialog flag
            m_bErrorDialogShown = false;
            
            Message message = new Message();
            
            // indicate that this rule will deal with line 1        
            message.addParameter(sInputKeyup, Integer.class, INPUT_DEKEY_GENERIC);
            message.setProtocolKey(2198);
            
    		LOG.exit("getMessage");
            return message;
        }

        /**
         * process the response from the protocol manager and update the
         * associated model data.
         *
         * @param  session  - the session that processed the message.
         * @param  status   - the result code for the message response.
         * @param  response - the object based response from the protocol manager.
         */
        @Override
        public boolean update(SessionIfc session, int status, MessageIfc response)
        {
            LOG.enter("update");
            
            if (0 != status)
            {
            	if (false == m_bErrorDialogShown)
            	{
            		m_bErrorDialogShown = true;
            		getTxView().popupError("Unable to dekey station.");
            	}
            	
            	LOG.error("DeKey_Rule() failed ");
            }
            else
            {
            	//toggle the key up state for line1
            	m_txWirelinePanel.setKeyUpLine1(!m_txWirelinePanel.isKeyUpLine1());            
            }
            
            LOG.exit("update");
            return true;
        }
    }
    

    /**
     * apply the set Line 1 rule.
     *
     */
    public class SetWireline1kHzLine1_Rule extends Rule 
    {
        public static final String sSetWirelineLevels  = "setWirelineLine1"; 
    	
        public SetWireline1kHzLine1_Rule()
        {
        }
        
        /**
         * prepare the request message.
         *
         * @param  session - the session that will be used to process the message.
         * @return the prepared message for the protocol manager.
         */
        @Override
        public MessageIfc getMessage(SessionIfc session)
        {
            LOG.enter("getMessage");
            
            Message message              = null;
            
            // get the new value
            CSSJTextField levelComponent = (CSSJTextField)getTxView().getCurrent1kHzLevelLine1Component();
            
            // convert the value to support the rounding of the value
            String calculatedValue = levelComponent.convertValueWithRounding(levelComponent.getText(), 1);
            // The rounded text becomes the current value. update() copies it to the stored value
            // only when the device accepts it.
            levelComponent.setText(calculatedValue);
            levelComponent.setCurrentValue(calculatedValue);
            
            Integer currentLevel         = getTxWirelineLine1();
                        
            // Null means the getter has already restored the field, so there is nothing more to do
            // here.
            if (null == currentLevel)
            {            	
            }
            else if (currentLevel < 0 || currentLevel > 350)
            {
            	String oldValue = levelComponent.getStoredValue();
            	getTxView().popupError(ERROR_INVALID_TX_LINE1);   
            	
            	levelComponent.setText(oldValue);
            	levelComponent.setCurrentValue(oldValue);
            }
            else
            {
           	 	message = new Message();
           	 	
           	 	//set value to send to the device
           	 	message.addParameter(sSetWirelineLevels, short.class, currentLevel.shortValue());	
                message.setProtocolKey(5309);
            }      
            
    		LOG.exit("getMessage");
            return message;
        }

        /**
         * process the response from the protocol manager and update the
         * associated model data.
         *
         * @param  session  - the session that processed the message.
         * @param  status   - the result code for the message response.
         * @param  response - the object based response from the protocol manager.
         */
        @Override
        public boolean update(SessionIfc session, int status, MessageIfc response)
        {
            LOG.enter("update");
            
            if (0 != status)
            {
            	getTxView().popupError("Unable to set Tx Wireline Line 1 Level.");
            	LOG.error("Save() failed ");
            }
            else
            {
				// On success, current becomes stored. On failure the edited text stays current but
				// is not stored.
				CSSJTextField levelComponent = (CSSJTextField)getTxView().getCurrent1kHzLevelLine1Component();
				String currentValue = levelComponent.getCurrentValue();
				levelComponent.setText(currentValue);
				levelComponent.setStoredValue(currentValue);
            }
            
            LOG.exit("update");
            return true;
        }
    }
    
    /**
     * apply the set Line 3 rule.
     *
     */
    public class SetWireline1kHzLine3_Rule extends Rule 
    {
        public static final String sSetWirelineLevels  = "setWirelineLine3"; 
    	
        public SetWireline1kHzLine3_Rule()
        {
        }
        
        /**
         * prepare the request message.
         *
         * @param  session - the session that will be used to process the message.
         * @return the prepared message for the protocol manager.
         */
        @Override
        public MessageIfc getMessage(SessionIfc session)
        {
            LOG.enter("getMessage");
            
            Message message              = null;
            
            // get the new value
            CSSJTextField levelComponent = (CSSJTextField)getTxView().getCurrent1kHzLevelLine3Component();
            
            // convert the value to support the rounding of the value
            String calculatedValue = levelComponent.convertValueWithRounding(levelComponent.getText(), 1);
            levelComponent.setText(calculatedValue);
            levelComponent.setCurrentValue(calculatedValue);
            
            Integer currentLevel         = getTxWirelineLine3();         

            if (null == currentLevel)
            {            	
            }
            else if (currentLevel < 0 || currentLevel > 350)
            {
            	String oldValue = levelComponent.getStoredValue();
            	getTxView().popupError(ERROR_INVALID_TX_LINE3);   
            	
            	levelComponent.setText(oldValue);
            	levelComponent.setCurrentValue(oldValue);
            }
            else
            {
           	 	message = new Message();
           	 	
           	 	//set value to send to the device
           	 	message.addParameter(sSetWirelineLevels, short.class, currentLevel.shortValue());	
                message.setProtocolKey(5310);
            }      
            
    		LOG.exit("getMessage");
            return message;
        }

        /**
         * process the response from the protocol manager and update the
         * associated model data.
         *
         * @param  session  - the session that processed the message.
         * @param  status   - the result code for the message response.
         * @param  response - the object based response from the protocol manager.
         */
        @Override
        public boolean update(SessionIfc session, int status, MessageIfc response)
        {
            LOG.enter("update");
            
            if (0 != status)
            {
            	getTxView().popupError("Unable to set Tx Wireline Line 3 Level.");
            	
            	LOG.error("Save() failed ");
            }
            else
            {
            	CSSJTextField levelComponent = (CSSJTextField)getTxView().getCurrent1kHzLevelLine3Component();
				String currentValue = levelComponent.getCurrentValue();
				levelComponent.setText(currentValue);
				levelComponent.setStoredValue(currentValue);
            }
            
            LOG.exit("update");
            return true;
        }
    }
    
    /**
     * apply the set Squelch rule.
     *
     */
    public class SetWirelineSquelch_Rule extends Rule 
    {
        public static final String sSetWirelineLevels  = "setWirelineSquelch"; 
    	
        public SetWirelineSquelch_Rule()
        {
        }
        
        /**
         * prepare the request message.
         *
         * @param  session - the session that will be used to process the message.
         * @return the prepared message for the protocol manager.
         */
        @Override
        public MessageIfc getMessage(SessionIfc session)
        {
            LOG.enter("getMessage");
            
            Message message              = null;
            
            // get the new value
            CSSJTextField squelchComponent = (CSSJTextField)getTxView().getSquelchComponent();
            
            // convert the value to support the rounding of the value
            String calculatedValue = squelchComponent.convertValueWithRounding(squelchComponent.getText(), 1);
            squelchComponent.setText(calculatedValue);
            squelchComponent.setCurrentValue(calculatedValue);
            
            Integer currentLevel         = getCurrentSquelch();            
                        
            if (null == currentLevel)
            {            	
            }
            else if (currentLevel < 20 || currentLevel > 50)
            {
            	String oldValue = squelchComponent.getStoredValue();
            	getTxView().popupError(ERROR_INVALID_SQUELCH);   
            	
            	squelchComponent.setText(oldValue);
            	squelchComponent.setCurrentValue(oldValue);
            }
            else
            {
           	 	message = new Message();
           	 	
           	 	//set value to send to the device
           	 	message.addParameter(sSetWirelineLevels, short.class, currentLevel.shortValue());	
                message.setProtocolKey(5311);
            }      
            
    		LOG.exit("getMessage");
            return message;
        }

        /**
         * process the response from the protocol manager and update the
         * associated model data.
         *
         * @param  session  - the session that processed the message.
         * @param  status   - the result code for the message response.
         * @param  response - the object based response from the protocol manager.
         */
        @Override
        public boolean update(SessionIfc session, int status, MessageIfc response)
        {
            LOG.enter("update");
            
            if (0 != status)
            {
	        	getTxView().popupError("Unable to set Tx Wireline Squelch level.");
	        	
	        	LOG.error("Save() failed ");
            }
            else
            {
	            CSSJTextField squelchComponent = (CSSJTextField)getTxView().getSquelchComponent();
				String currentValue = squelchComponent.getCurrentValue();
				squelchComponent.setText(currentValue);
				squelchComponent.setStoredValue(currentValue);
            }
            
            LOG.exit("update");
            return true;
        }
    }
 
    /**
     * apply the set Hysteresis rule.
     *
     */
    public class SetWirelineHysteresis_Rule extends Rule 
    {
        public static final String sSetWirelineLevels  = "setWirelineHysteresis"; 
    	
        public SetWirelineHysteresis_Rule()
        {
        }
        
        /**
         * prepare the request message.
         *
         * @param  session - the session that will be used to process the message.
         * @return the prepared message for the protocol manager.
         */
        @Override
        public MessageIfc getMessage(SessionIfc session)
        {
            LOG.enter("getMessage");
            
            Message message              = null;
            
            // get the new value
            CSSJTextField levelComponent = (CSSJTextField)getTxView().getHysteresisComponent();
            
            // convert the value to support the rounding of the value
            String calculatedValue = levelComponent.convertValueWithRounding(levelComponent.getText(), 1);
            levelComponent.setText(calculatedValue);
            levelComponent.setCurrentValue(calculatedValue);
            
            Integer currentLevel = getCurrentHysteresis();            
                        
            if (null == currentLevel)
            {            	
            }
            else if (currentLevel < 1 || currentLevel > 6)
            {
            	String oldValue = levelComponent.getStoredValue();
               	getTxView().popupError(ERROR_INVALID_HYSTERESIS);
            	
            	levelComponent.setText(oldValue);
            	levelComponent.setCurrentValue(oldValue);
            }
            else
            {
           	 	message = new Message();
           	 	
           	 	//set value to send to the device
           	 	message.addParameter(sSetWirelineLevels, short.class, currentLevel.shortValue());	
                message.setProtocolKey(5312);
            }      
            
    		LOG.exit("getMessage");
            return message;
        }

        /**
         * process the response from the protocol manager and update the
         * associated model data.
         *
         * @param  session  - the session that processed the message.
         * @param  status   - the result code for the message response.
         * @param  response - the object based response from the protocol manager.
         */
        @Override
        public boolean update(SessionIfc session, int status, MessageIfc response)
        {
            LOG.enter("update");
            
            if (0 != status)
            {
	        	getTxView().popupError("Unable to set Tx Wireline Hysteresis level.");

	        	LOG.error("setWirelineHysteresis() failed ");
            }
            else
            {
	            CSSJTextField levelComponent = (CSSJTextField)getTxView().getHysteresisComponent();
				String currentValue = levelComponent.getCurrentValue();
				levelComponent.setText(currentValue);
				levelComponent.setStoredValue(currentValue);
            }
            
            LOG.exit("update");
            return true;
        }
    }
   
    /**
     * Save all of the new Wireline levels values.  
     *
     */
    public class Save_Rule extends Rule 
    {
    	public static final String sSaveWirelineLevels = "sSaveWirelineLevels";
    	
        /**
         * prepare the request message.
         *
         * @param  session - the session that will be used to process the message.
         * @return the prepared message for the protocol manager.
         */
        @Override
        public MessageIfc getMessage(SessionIfc session)
        {
            LOG.enter("getMessage");
            
            Message message = new Message();
            
            message.setProtocolKey(5301);
                        
            LOG.exit("getMessage");
            return message;
        }

        /**
         * process the response from the protocol manager and update the
         * associated model data.
         *
         * @param  session  - the session that processed the message.
         * @param  status   - the result code for the message response.
         * @param  response - the object based response from the protocol manager.
         */
        @Override
        public boolean update(SessionIfc session, int status, MessageIfc response)
        {
            LOG.enter("update");

            if (0 != status)
            {
            	// Clearing the button state makes a later Save response fall through to the Rx
            	// view.
            	if (true == getTxView().getSaveButtonState())
            	{
            		getTxView().popupError("Unable to save Tx Wireline Levels.");
            		getTxView().setSaveButtonState(false);
            		
            		LOG.error("Save() Tx levels failed ");
            	}
            	else if (true == getRxView().getSaveButtonState())
            	{
	            	getTxView().popupError("Unable to save Rx Wireline Levels.");
	            	getRxView().setSaveButtonState(false);
	            	
	            	LOG.error("Save() Rx levels failed ");
            	}
            }
            else
            {
            	if (true == getTxView().getSaveButtonState())
            	{
            		getTxView().setStoredLine1Component(getTxView().getCurrent1kHzLevelLine1Component().getText());
                    getTxView().setStoredLine3Component(getTxView().getCurrent1kHzLevelLine3Component().getText());                    	
                    getTxView().setSaveButtonState(false);
            	}
            	else if (true == getRxView().getSaveButtonState())
            	{
            		getRxView().setStoredAlarmTone(getRxView().getCurrentWirelineAlertToneComponent().getText());
		            // The hi boost frequency text is parsed with Integer.parseInt here, so it must
		            // be a plain integer at this point.
		            getRxView().setStoredHiBoostFreq(Integer.parseInt(getRxView().getCurrentWirelineHiBoostFreqComponent().getText()));
		            getRxView().setStoredHiBoostLevel(getRxView().getCurrentWirelineHiBoostComponent().getText());
		            getRxView().setStoredLoBoostLevel(getRxView().getCurrentWirelineLoBoostComponent().getText());
		            getRxView().setStoredStatusTone(getRxView().getCurrentWirelineStatusToneComponent().getText());
		            getRxView().setStoredWirelineLevel(getRxView().getCurrentWirelineLine1Component().getText());
		                	            	
		        	getRxView().setSaveButtonState(false);
            	}
            }
            
            LOG.exit("update");
            return true;
        }
    }
    
    /**
     * turn the Rx Wireline tone 1 on or off, depending on its button.
     *
     */
    public class SetWirelineToneLevel1_Rule extends Rule 
    {
    	public MessageIfc getMessage(SessionIfc session)
    	{
    		LOG.enter("getMessage");
    		
    		Message message = new Message();	        	        	        	                      
    		
    		if (true == getRxView().getWirelineButton().isSelected())
    		{
    			// turn the selected tone on
    			message.setProtocolKey(5314);	        		
    		}
    		else
    		{
    			// turn the tones off
        		message.setProtocolKey(5318);
    		}

    		LOG.exit("getMessage");
    		return message;
    	}

    	public boolean update(SessionIfc session, int status, MessageIfc response)
    	{
    		LOG.enter("update");

    		if (0 != status)
    		{
    			getTxView().popupError("Unable to set Rx Wireline Tone 1 On.");
    			LOG.error("SetWirelineToneLevel1() failed ");
    		}
    		else
    		{
    			// Deselecting is done only after the device has confirmed the change, so a failed
    			// request leaves the buttons as the user left them.
    			if (true == getRxView().getWirelineButton().isSelected())
	            {
	            	getRxView().getLoBoostButton().setSelected(false);
		        	getRxView().getHiBoostButton().setSelected(false);
		        	getRxView().getStatusButton().setSelected(false);
	            }
    		}
    		
    		LOG.exit("update");

    		return true;
    	}
    }
    
    /**
     * turn the Rx Wireline Lo Boost tone on or off, depending on its button.
     *
     */
    public class SetWirelineToneLoBoost_Rule extends Rule 
    {
    	public MessageIfc getMessage(SessionIfc session)
    	{
    		LOG.enter("getMessage");
    		
    		Message message = new Message();	        	        	        	                      
    		
    		if (true == getRxView().getLoBoostButton().isSelected())
    		{
    			// turn the selected tone on
    			message.setProtocolKey(5315);	        		
    		}
    		else
    		{
    			// turn the tones off
        		message.setProtocolKey(5318);
    		}

    		LOG.exit("getMessage");
    		return message;
    	}

    	public boolean update(SessionIfc session, int status, MessageIfc response)
    	{
    		LOG.enter("update");

    		if (0 != status)
    		{
    			getTxView().popupError("Unable to set Rx Wireline Lo Boost On.");
    			LOG.error("SetWirelineToneLoBoost() failed ");
    		}
    		else
    		{
    			if (true == getRxView().getLoBoostButton().isSelected())
	            {
        			getRxView().getWirelineButton().setSelected(false);
		        	getRxView().getHiBoostButton().setSelected(false);
		        	getRxView().getStatusButton().setSelected(false);
    			}
    		}
    		
    		LOG.exit("update");

    		return true;
    	}
    }
    
    /**
     * turn the Rx Wireline Hi Boost tone on or off, depending on its button.
     *
     */
    public class SetWirelineToneHiBoost_Rule extends Rule 
    {
    	public MessageIfc getMessage(SessionIfc session)
    	{
    		LOG.enter("getMessage");
    		
    		Message message = new Message();	        	        	        	                      
    		
    		if (true == getRxView().getHiBoostButton().isSelected())
    		{
    			// turn the selected tone on
    			message.setProtocolKey(5316);	        		
    		}
    		else
    		{
    			// turn the tones off
        		message.setProtocolKey(5318);
    		}

    		LOG.exit("getMessage");
    		return message;
    	}

    	public boolean update(SessionIfc session, int status, MessageIfc response)
    	{
    		LOG.enter("update");

    		if (0 != status)
    		{
    			getTxView().popupError("Unable to set Rx Wireline Hi Boost On.");
    			LOG.error("SetWirelineToneHiBoost() failed ");
    		}
    		else
    		{
    			if (true == getRxView().getHiBoostButton().isSelected())
	            {
        			getRxView().getWirelineButton().setSelected(false);
		        	getRxView().getLoBoostButton().setSelected(false);
	        		getRxView().getStatusButton().setSelected(false);
    			}
    		}
    		
    		LOG.exit("update");

    		return true;
    	}
    }
    
    /**
     * turn the Rx Wireline status tone on or off, depending on its button.
     *
     */
    public class SetWirelineToneStatus_Rule extends Rule 
    {
    	public MessageIfc getMessage(SessionIfc session)
    	{
    		LOG.enter("getMessage");
    		
    		Message message = new Message();	        	        	        	                      
    		
    		if (true == getRxView().getStatusButton().isSelected())
    		{
    			// turn the selected tone on
    			message.setProtocolKey(5317);	        		
    		}
    		else
    		{
    			// turn the tones off
        		message.setProtocolKey(5318);
    		}

    		LOG.exit("getMessage");
    		return message;
    	}

    	public boolean update(SessionIfc session, int status, MessageIfc response)
    	{
    		LOG.enter("update");

    		if (0 != status)
    		{
    			getTxView().popupError("Unable to set Rx Wireline Tone Status On.");
    			LOG.error("SetWirelineToneStatus() failed ");
    		}
    		else
    		{
    			if (true == getRxView().getStatusButton().isSelected())
	            {
        			getRxView().getWirelineButton().setSelected(false);
		        	getRxView().getLoBoostButton().setSelected(false);
	        		getRxView().getHiBoostButton().setSelected(false);
    			}
    		}
    		
    		LOG.exit("update");

    		return true;
    	}
    }
    
    /**
     * This rule will issue a command to turn off all of the Wireline
     * Alarm Tone buttons.
     *
     */
    public class SetWirelineTonesButtonsOFF_Rule extends Rule 
    {
    	public boolean condition(SessionIfc session)
    	{
    		LOG.enter("condition", new Object[] {session});
    		
    		boolean shouldFire = getRxView().getWirelineButton().isSelected() || getRxView().getHiBoostButton().isSelected() ||
    							 getRxView().getStatusButton().isSelected() || getRxView().getLoBoostButton().isSelected();
    		
    		LOG.exit("condition", shouldFire);
    		return shouldFire;
    	}
    	
    	public MessageIfc getMessage(SessionIfc session)
    	{
    		LOG.enter("getMessage");
    		
    		Message message = new Message();	 
    		
    		message.setProtocolKey(5318);	
    		
    		LOG.exit("getMessage");
    		return message;
    	}

    	public boolean update(SessionIfc session, int status, MessageIfc response)
    	{
    		LOG.enter("update");
    		
    		if (0 != status)
    		{
    			getTxView().popupError("Unable to set Rx Wireline Tones ON/OFF Buttons to OFF.");  	
    			LOG.error("SetWirelineTonesButtonsOFF_Rule failed ");
    		}
    		else
    		{
    			getRxView().getWirelineButton().setSelected(false);
            	getRxView().getHiBoostButton().setSelected(false);
            	getRxView().getStatusButton().setSelected(false);
            	getRxView().getLoBoostButton().setSelected(false);		        	
    		}
    		LOG.exit("update");
    		return true;
    	}
    }
    
    /**
     * apply the Alert Tones rules.
     *
     */
    public class SetWirelineAlertTone_Rule extends Rule 
    {
    	public static final String setWirelineAlertTone = "setWirelineAlertTone";
    	
    	public MessageIfc getMessage(SessionIfc session)
    	{
    		LOG.enter("getMessage");
    		
    		Message message                     = null;
    		
    		// get the new value
    		CSSJTextField levelComponent = (CSSJTextField)getRxView().getCurrentWirelineAlertToneComponent();
    		
    		// convert the value to support the rounding of the value
    		String calculatedValue = levelComponent.convertValueWithRounding(levelComponent.getText(), 1);
    		levelComponent.setText(calculatedValue);
    		levelComponent.setCurrentValue(calculatedValue);
    		
    		Integer currentLevel = getCurrentWirelineAlertTone(); 
    		
    		if (null == currentLevel)
    		{            	
    		}
    		else if (currentLevel < 0 || currentLevel > 450)
    		{
    			String oldValue = levelComponent.getStoredValue();
    			getTxView().popupError(ERROR_INVALID_ALERT_TONE);   
    			
    			levelComponent.setText(oldValue);
    			levelComponent.setCurrentValue(oldValue);
    		}
    		else
    		{

    			message = new Message();	

    			//set value to send to the device
    			message.addParameter(setWirelineAlertTone, short.class, currentLevel.shortValue());	
    			message.setProtocolKey(5308);
    		}      

    		LOG.exit("getMessage");
    		return message;
    	}

    	public boolean update(SessionIfc session, int status, MessageIfc response)
    	{
    		LOG.enter("update");
    		
    		if (0 != status)
    		{
    			getTxView().popupError("Unable to set Rx Wireline Alert Tone.");  	
    			LOG.error("setWirelineAlertTone() failed ");
    		}
    		else
    		{
    			CSSJTextField alertComponent = (CSSJTextField)getRxView().getCurrentWirelineAlertToneComponent();
    			String currentValue          = alertComponent.getCurrentValue();
    			
    			alertComponent.setText(currentValue);
    			alertComponent.setStoredValue(currentValue);
    		}

    		LOG.exit("update");

    		return true;
    	}
    }
    
    /**
     * apply the Status Tone rules.
     *
     */
    public class SetWirelineStatusTone_Rule extends Rule 
    {
    	public static final String setWirelineStatusTone = "setWirelineStatusTone";
    	
    	public MessageIfc getMessage(SessionIfc session)
    	{
    		LOG.enter("getMessage");
    		
    		Message message                     = null;
    		
    		// get the new value
    		CSSJTextField levelComponent = (CSSJTextField)getRxView().getCurrentWirelineStatusToneComponent();
    		
    		// convert the value to support the rounding of the value
    		String calculatedValue = levelComponent.convertValueWithRounding(levelComponent.getText(), 1);
    		levelComponent.setText(calculatedValue);
    		levelComponent.setCurrentValue(calculatedValue);
    		
    		Integer currentLevel = getCurrentStatusTone(); 
    		
    		if (null == currentLevel)
    		{            	
    		}
    		else if (currentLevel < 0 || currentLevel > 200)
    		{
    			String oldValue = levelComponent.getStoredValue();
    			getTxView().popupError(ERROR_INVALID_STATUS_TONE);   
    			
    			levelComponent.setText(oldValue);
    			levelComponent.setCurrentValue(oldValue);
    		}
    		else
    		{

    			message = new Message();	

    			//set value to send to the device
    			message.addParameter(setWirelineStatusTone, short.class, currentLevel.shortValue());	
    			message.setProtocolKey(5307);
    		}      

    		LOG.exit("getMessage");
    		return message;
    	}

    	public boolean update(SessionIfc session, int status, MessageIfc response)
    	{
    		LOG.enter("update");
    		
    		if (0 != status)
    		{
    			getTxView().popupError("Unable to set Rx Wireline Status Tone.");  	
    			LOG.error("setWirelineStatusTone() failed ");
    		}
    		else
    		{
    			CSSJTextField statusToneComponent = (CSSJTextField)getRxView().getCurrentWirelineStatusToneComponent();
    			String currentValue               = statusToneComponent.getCurrentValue();
    			
    			statusToneComponent.setText(currentValue);
    			statusToneComponent.setStoredValue(currentValue);
    		}

    		LOG.exit("update");

    		return true;
    	}
    }
    
    /**
     * Reads the automatic level control setting. When it is 1, the Line 1 level field is disabled
     * and its current and stored text are blanked.
     */
    public class GetWirelineLevelLine1_Rule extends Rule
    {
    	private final String sAutomaticLevelControl = "sAutomaticLevelControl";;
    	
        /**
         * prepare the request message.
         *
         * @param  session - the session that will be used to process the message.
         * @return the prepared message for the protocol manager.
         */
        @Override
        public MessageIfc getMessage(SessionIfc session)
        {
            LOG.enter("getMessage");
            
            Message message = new Message();
                        
            message.addParameter(sAutomaticLevelControl, Integer.class);
            message.setProtocolKey(1004);
			
            return message;
        }

        /**
         * process the response from the protocol manager and update the
         * associated model data.
         *
         * @param  session  - the session that processed the message.
         * @param  status   - the result code for the message response.
         * @param  response - the object based response from the protocol manager.
         */
        @Override
        public boolean update(SessionIfc session, int status, MessageIfc response)
        {
            LOG.enter("update");
            
            if (0 != status)
            {
            	LOG.warn("update - error getting Current Automatic Level Control");
            }
            else if (null != response)
            {
            	Integer alc = (Integer)response.getParameterValue(sAutomaticLevelControl);
            	
                // The reply value is unboxed here for the comparison.
                if (1 == alc)
                {
                	getTxView().getCurrent1kHzLevelLine1Component().setEnabled(false);
                	getTxView().setCurrent1kHzLevelLine1Component("");
                	getTxView().setStoredLine1Component("");
                }
                else
                {
                	getTxView().getCurrent1kHzLevelLine1Component().setEnabled(true);
                }
            }
            
            LOG.exit("update");
            return true;
        }
    }
    
    /**
     * Enables the status tone controls based on two device settings. When neither setting is 1,
     * both the button and the field are disabled. In mode 2, only the field stays enabled.
     */
    public class GetWirelineStatusTone_Rule extends Rule
    {
    	private final String sWirelineStatusTone   = "sWirelineStatusTone";
    	private final String sAnalogIdleLinkCheck  = "sAnalogIdleLinkCheck"; 
    	
        /**
         * prepare the request message.
         *
         * @param  session - the session that will be used to process the message.
         * @return the prepared message for the protocol manager.
         */
        @Override
        public MessageIfc getMessage(SessionIfc session)
        {
            LOG.enter("getMessage");
            
            Message message = new Message();
                        
            message.addParameter(sWirelineStatusTone, Integer.class);
            message.addParameter(sAnalogIdleLinkCheck, Integer.class);
            message.setProtocolKey(1004);
			
            return message;
        }

        /**
         * process the response from the protocol manager and update the
         * associated model data.
         *
         * @param  session  - the session that processed the message.
         * @param  status   - the result code for the message response.
         * @param  response - the object based response from the protocol manager.
         */
        @Override
        public boolean update(SessionIfc session, int status, MessageIfc response)
        {
            LOG.enter("update");
            
            if (0 != status)
            {
            	LOG.warn("update - error getting Current Status Tone");
            }
            else if (null != response)
            {
            	Integer toneState  = (Integer)response.getParameterValue(sWirelineStatusTone);
            	Integer analogILC  = (Integer)response.getParameterValue(sAnalogIdleLinkCheck);
            	
                // Either setting being 1 is enough to keep the controls available.
                if (1 != toneState && 1 != analogILC)
                {
                	getRxView().getStatusButton().setEnabled(false);
                	getRxView().getCurrentWirelineStatusToneComponent().setEnabled(false);
                }
                else if (m_mode == 2)
                {
                	getRxView().getStatusButton().setEnabled(false);
                	getRxView().getCurrentWirelineStatusToneComponent().setEnabled(true);
                }
                else
                {
                	getRxView().getStatusButton().setEnabled(true);
                	getRxView().getCurrentWirelineStatusToneComponent().setEnabled(true);
                }
            }
            
            LOG.exit("update");
            return true;
        }
    }
    
    /**
     * Equalization value 2 disables both the lo boost button and its field. In mode 2, the field
     * stays editable but the tone button is disabled.
     */
    public class GetWirelineLoBoost_Rule extends Rule
    {
    	private final String sWirelineEqualization = "sWirelineEqualization";
    	
        /**
         * prepare the request message.
         *
         * @param  session - the session that will be used to process the message.
         * @return the prepared message for the protocol manager.
         */
        @Override
        public MessageIfc getMessage(SessionIfc session)
        {
            LOG.enter("getMessage");
            
            Message message = new Message();
                        
            message.addParameter(sWirelineEqualization, Integer.class);
            message.setProtocolKey(1004);
			
            return message;
        }

        /**
         * process the response from the protocol manager and update the
         * associated model data.
         *
         * @param  session  - the session that processed the message.
         * @param  status   - the result code for the message response.
         * @param  response - the object based response from the protocol manager.
         */
        @Override
        public boolean update(SessionIfc session, int status, MessageIfc response)
        {
            LOG.enter("update");
            
            if (0 != status)
            {
            	LOG.warn("update - error getting Current Wireline Equalization");
            }
            else if (null != response)
            {
            	Integer eq = (Integer)response.getParameterValue(sWirelineEqualization);
            	
                if (2 == eq)
                {
                	getRxView().getLoBoostButton().setEnabled(false);
                	getRxView().getCurrentWirelineLoBoostComponent().setEnabled(false);
                }
                else if (m_mode == 2)
                {
                	getRxView().getLoBoostButton().setEnabled(false);
                	getRxView().getCurrentWirelineLoBoostComponent().setEnabled(true);
                }
                else
                {
                	getRxView().getLoBoostButton().setEnabled(true);
                	getRxView().getCurrentWirelineLoBoostComponent().setEnabled(true);
                }
            }
            
            LOG.exit("update");
            return true;
        }
    }
    
    /**
     * Requests equalization. The response is checked only for failure, and no controls are
     * changed.
     */
    public class GetWirelineToneLevel1_Rule extends Rule
    {
    	private final String sWirelineEqualization = "sWirelineEqualization";
    	
        /**
         * prepare the request message.
         *
         * @param  session - the session that will be used to process the message.
         * @return the prepared message for the protocol manager.
         */
        @Override
        public MessageIfc getMessage(SessionIfc session)
        {
            LOG.enter("getMessage");
            
            Message message = new Message();
                        
            message.addParameter(sWirelineEqualization, Integer.class);
            message.setProtocolKey(1004);
			
            return message;
        }

        /**
         * process the response from the protocol manager and update the
         * associated model data.
         *
         * @param  session  - the session that processed the message.
         * @param  status   - the result code for the message response.
         * @param  response - the object based response from the protocol manager.
         */
        @Override
        public boolean update(SessionIfc session, int status, MessageIfc response)
        {
            LOG.enter("update");
            
            if (0 != status)
            {
            	LOG.warn("update - error getting Current Wireline Equalization");
            }

            
            LOG.exit("update");
            return true;
        }
    }

    /**
     * Same equalization rule as lo boost, applied to the hi boost button and field.
     */
    public class GetWirelineHiBoost_Rule extends Rule
    {
    	private final String sWirelineEqualization = "sWirelineEqualization";
    	
        /**
         * prepare the request message.
         *
         * @param  session - the session that will be used to process the message.
         * @return the prepared message for the protocol manager.
         */
        @Override
        public MessageIfc getMessage(SessionIfc session)
        {
            LOG.enter("getMessage");
            
            Message message = new Message();
                        
            message.addParameter(sWirelineEqualization, Integer.class);
            message.setProtocolKey(1004);
			
            return message;
        }
        
        /**
         * process the response from the protocol manager and update the
         * associated model data.
         *
         * @param  session  - the session that processed the message.
         * @param  status   - the result code for the message response.
         * @param  response - the object based response from the protocol manager.
         */
        @Override
        public boolean update(SessionIfc session, int status, MessageIfc response)
        {
            LOG.enter("update");
            
            if (0 != status)
            {
            	LOG.warn("update - error getting Current Wireline Equalization");
            }
            else if (null != response)
            {
            	Integer eq = (Integer)response.getParameterValue(sWirelineEqualization);
            	
                if (2 == eq)
                {
                	getRxView().getHiBoostButton().setEnabled(false);
                	getRxView().getCurrentWirelineHiBoostComponent().setEnabled(false);
                }
                else if (m_mode == 2)
                {
                	getRxView().getHiBoostButton().setEnabled(false);
                	getRxView().getCurrentWirelineHiBoostComponent().setEnabled(true);
                }
                else
                {
                	getRxView().getHiBoostButton().setEnabled(true);
                	getRxView().getCurrentWirelineHiBoostComponent().setEnabled(true);
                }
            }
            
            LOG.exit("update");
            return true;
        }
        
    }
    
    
    /**
     * apply the Rx Wireline Level rules.
     *
     */
    public class SetWirelineRxLine_Rule extends Rule 
    {
    	public static final String setWirelineLine1 = "setWireline1kHz";
    	
    	public MessageIfc getMessage(SessionIfc session)
    	{
    		LOG.enter("getMessage");
    		
    		Message message                     = null;
    		
    		// get the new value
    		CSSJTextField levelComponent = (CSSJTextField)getRxView().getCurrentWirelineLine1Component();
    		
    		// convert the value to support the rounding of the value
    		String calculatedValue = levelComponent.convertValueWithRounding(levelComponent.getText(), 1);
    		levelComponent.setText(calculatedValue);
    		levelComponent.setCurrentValue(calculatedValue);
    		
    		Integer currentLevel = getCurrentWirelineLine1();         

    		if (null == currentLevel)
    		{            	
    		}

    		else if (currentLevel.intValue() < 0 ||
    				currentLevel.intValue() > 200)
    		{
    			String oldValue = levelComponent.getStoredValue();
    			getTxView().popupError(ERROR_INVALID_RX_LEVEL);   

    			levelComponent.setText(oldValue);
    			levelComponent.setCurrentValue(oldValue);
    		}
    		else
    		{

    			message = new Message();	

    			//set value to send to the device
    			message.addParameter(setWirelineLine1, short.class, currentLevel.shortValue());	
    			message.setProtocolKey(5303);
    		}      

    		LOG.exit("getMessage");
    		return message;
    	}

    	public boolean update(SessionIfc session, int status, MessageIfc response)
    	{
    		LOG.enter("update");

    		if (0 != status)
    		{
    			getTxView().popupError("Unable to set Rx Wireline Level.");  	
    			LOG.error("setWirelineLine1() failed ");
    		}
    		else
    		{
    			CSSJTextField levelComponent = (CSSJTextField)getRxView().getCurrentWirelineLine1Component();
    			String currentValue          = levelComponent.getCurrentValue();
    			
    			levelComponent.setText(currentValue);
    			levelComponent.setStoredValue(currentValue);
    			
    			getRxView().setPeakAudioLevel(currentValue);
    		}

    		LOG.exit("update");

    		return true;
    	}
    }
    
    /**
     * apply the Wireline Hi Boost Frequency rules.
     *
     */
    public class SetWirelineHiBoostFreq_Rule extends Rule 
    {
    	public static final String setWirelineHiBoostFreq = "setWirelineHiBoostFreq";
    	
    	public MessageIfc getMessage(SessionIfc session)
    	{
    		LOG.enter("getMessage");
    		
    		Message message                     = null;
    		
    		// get the new value
    		String rawText = getRxView().getCurrentWirelineHiBoostFreqComponent().getText();
    		
    		Boolean isValid = validateRxHiBoostFreq(rawText);
    		
    		// Null from validateRxHiBoostFreq means the text was not a number and has been
    		// restored, so nothing is sent.
    		if (null == isValid)
    		{
    		}
    		else if (!isValid)
    		{
    			CSSJTextField freqComponent = (CSSJTextField)getRxView().getCurrentWirelineHiBoostFreqComponent();
    			String oldValue = freqComponent.getStoredValue();
    			getTxView().popupError("Invalid Rx Wireline Hi Boost Frequency value.\nThe valid range for Hi Boost Frequency is 2000 - 3000 Hz.");
    			
    			freqComponent.setText(oldValue);
    			freqComponent.setCurrentValue(oldValue);
    		}
    		else
    		{

    			message = new Message();	

    			//set value to send to the device
    			message.addParameter(setWirelineHiBoostFreq, short.class, new Integer(rawText).shortValue());	
    			message.setProtocolKey(5306);
    		}      

    		LOG.exit("getMessage");
    		return message;
    	}

    	public boolean update(SessionIfc session, int status, MessageIfc response)
    	{
    		LOG.enter("update");
    		
    		if (0 != status)
    		{
    			getTxView().popupError("Unable to set Rx Wireline Hi Boost Frequency.");  	
    			LOG.error("setWirelineHiBoostFreq() failed ");
    		}
    		else
    		{
    			CSSJTextField freqComponent = (CSSJTextField)getRxView().getCurrentWirelineHiBoostFreqComponent();
    			String currentValue         = freqComponent.getCurrentValue();
    			
    			freqComponent.setText(currentValue);
    			freqComponent.setStoredValue(currentValue);
    		}

    		LOG.exit("update");

    		return true;
    	}
    }
    
    /**
     * apply the Wireline Hi Boost Level rules.
     *
     */
    public class SetWirelineHiBoost_Rule extends Rule 
    {
    	public static final String setWirelineHiBoost = "setWirelineHiBoost";
    	
    	public MessageIfc getMessage(SessionIfc session)
    	{
    		LOG.enter("getMessage");
    		
    		Message message                     = null;
    		
    		// get the new value
    		CSSJTextField hiBoostComponent = (CSSJTextField)getRxView().getCurrentWirelineHiBoostComponent();
    		
    		// convert the value to support the rounding of the value
    		String calculatedValue = hiBoostComponent.convertValueWithRounding(hiBoostComponent.getText(), 1);
    		hiBoostComponent.setText(calculatedValue);
    		hiBoostComponent.setCurrentValue(calculatedValue);
    		
    		Integer currentLevel = getCurrentHiBoost(); 
    		
    		if (null == currentLevel)
    		{            	
    		}
    		else if (MAX_HI_BOOST < currentLevel.intValue() || 0 > currentLevel.intValue()) 
    		{
    			String oldValue = hiBoostComponent.getStoredValue();
    			getTxView().popupError("Invalid Hi Boost Adjust Level value.\nMaximum value for Hi Boost Adjust Level is 9 db.");   
    			
    			hiBoostComponent.setText(oldValue);
    			hiBoostComponent.setCurrentValue(oldValue);
    		}
    		else
    		{

    			message = new Message();	

    			//set value to send to the device
    			message.addParameter(setWirelineHiBoost, short.class, currentLevel.shortValue());	
    			message.setProtocolKey(5305);
    		}      

    		LOG.exit("getMessage");
    		return message;
    	}

    	public boolean update(SessionIfc session, int status, MessageIfc response)
    	{
    		LOG.enter("update");
    		
    		if (0 != status)
    		{
    			getTxView().popupError("Unable to set Rx Wireline Hi Boost level.");  	
    			LOG.error("setWirelineHiBoost() failed");
    		}
    		else
    		{
    			CSSJTextField hiBoostComponent = (CSSJTextField)getRxView().getCurrentWirelineHiBoostComponent();
    			String currentValue            = hiBoostComponent.getCurrentValue();
    			
    			hiBoostComponent.setText(currentValue);
    			hiBoostComponent.setStoredValue(currentValue);
    		}

    		LOG.exit("update");

    		return true;
    	}
    }
    
    /**
     * apply the Wireline Lo Boost Level rules.
     *
     */
    public class SetWirelineLoBoost_Rule extends Rule 
    {
    	public static final String setWirelineLoBoost = "setWirelineLoBoost";
    	
    	public MessageIfc getMessage(SessionIfc session)
    	{
    		LOG.enter("getMessage");
    		
    		Message message                     = null;
    		
    		// get the new value
    		CSSJTextField loBoostComponent = (CSSJTextField)getRxView().getCurrentWirelineLoBoostComponent();
    		
    		// convert the value to support the rounding of the value
    		String calculatedValue = loBoostComponent.convertValueWithRounding(loBoostComponent.getText(), 1);
    		loBoostComponent.setText(calculatedValue);
    		loBoostComponent.setCurrentValue(calculatedValue);
    		
    		Integer currentLevel = getCurrentLoBoost(); 
    		
    		if (null == currentLevel)
    		{            	
    		}
    		else if (MAX_LO_BOOST < currentLevel.intValue() || 0 > currentLevel.intValue()) 
    		{
    			String oldValue = loBoostComponent.getStoredValue();
    			getTxView().popupError("Invalid Lo Boost Adjust Level value.\nMaximum value for Lo Boost Adjust Level is 6 db.");   
    			
    			loBoostComponent.setText(oldValue);
    			loBoostComponent.setCurrentValue(oldValue);
    		}
    		else
    		{

    			message = new Message();	

    			//set value to send to the device
    			message.addParameter(setWirelineLoBoost, short.class, currentLevel.shortValue());	
    			message.setProtocolKey(5304);
    		}      

    		LOG.exit("getMessage");
    		return message;
    	}

    	public boolean update(SessionIfc session, int status, MessageIfc response)
    	{
    		LOG.enter("update");
    		
    		if (0 != status)
    		{
    			getTxView().popupError("Unable to set Rx Wireline Lo Boost level.");  	
    			LOG.error("setWirelineLoBoost() failed ");
    		}
    		else
    		{
    			CSSJTextField loBoostComponent = (CSSJTextField)getRxView().getCurrentWirelineLoBoostComponent();
    			String currentValue            = loBoostComponent.getCurrentValue();
    			
    			loBoostComponent.setText(currentValue);
    			loBoostComponent.setStoredValue(currentValue);
    		}

    		LOG.exit("update");

    		return true;
    	}
    }
    
    /**
     * apply the set Wireline Alignment rule.  
     *
     */
    public class SetWirelineAlignment_Rule extends Rule 
    {
      	public static final String sSetWirelineAlignment = "setWirelineAlignment";
    	
        public SetWirelineAlignment_Rule()
        {
        }
        
        /**
         * prepare the request message.
         *
         * @param  session - the session that will be used to process the message.
         * @return the prepared message for the protocol manager.
         */
        @Override
        public MessageIfc getMessage(SessionIfc session)
        {
            LOG.enter("getMessage");
            
            Message message              = null;
            
            message = new Message();	
            		   
            message.setProtocolKey(5313);
                        
            LOG.exit("getMessage");
            return message;
        }

        /**
         * process the response from the protocol manager and update the
         * associated model data.
         *
         * @param  session  - the session that processed the message.
         * @param  status   - the result code for the message response.
         * @param  response - the object based response from the protocol manager.
         */
        @Override
        public boolean update(SessionIfc session, int status, MessageIfc response)
        {
            LOG.enter("update");
            
            if (0 != status)
            {
            	getTxView().popupError("Unable to set Wireline Alignment.");
            	
            	LOG.error("Save() failed ");
            }
            else
            {
            	//do not perform an action
            }
            
            LOG.exit("update");
            return true;
        }
    }
    
    /************************  HELPER FUNCTIONS *********************************/
    /****************************************************************************/
    
    public int createFrequencyFromBytes(byte high, byte low)
    {
    	// Combines two bytes, high byte first, into a frequency. The final cast to short means any
    	// total above 32767 wraps to a negative number. For example, 0x0B,0xB8 gives 3000, and
    	// 0x80,0x00 gives -32768.
    	int frequency = (short) 0x0000;
    	
    	// both bytes are taken as unsigned values
    	frequency  += (high & 0xff);
    	frequency   = (short)(frequency << 8);
    	// The cast is applied after adding the low byte, so the whole 16-bit result is read as
    	// signed.
    	frequency   = (short)(frequency + (low & 0xff));
    	
    	return frequency;
    }
    
    /**
     * Combines two bytes, high byte first, into a signed 16-bit value. Both bytes are masked with
     * 0xff first, so a negative low byte is not sign-extended. The cast after the shift makes a
     * high byte of 0x80 or more give a negative result. For example, 0xFF,0x38 gives 0xFF00 =
     * -256, plus 0x38 (56), which is -200.
     */
    public int convertBytes2Int(byte high, byte low)
    {
    	int value = (short) 0x0000;
    	
    	// both bytes are taken as unsigned values, the result is a signed 16-bit value
    	value      += (high & 0xff);
    	// The cast to short is what carries the sign: 0xFF << 8 is 65280 as an int but -256 as a
    	// short.
    	value       = (short)(value << 8);
    	value      += (low & 0xff);
    	
    	return value;
    }
    
    /**
     * Divides the value by factor and formats it with one decimal place. A negative factor flips
     * the sign, so a device value of 150 with factor -10 shows as "-15.0", and a squelch of 35
     * with factor -1 shows as "-35.0". The decimal separator follows the default locale.
     */
    protected String formatValue(Integer value, int factor)
	{	
		return String.format("%.1f",(Float)(value.floatValue()/(float)factor));
	}
    
    protected int convertByteToIntUnsigned(byte value)
	{
		return (int)(value & 0xff);
	}
	
	/**
	 * The reverse of formatValue: parses the text and multiplies it by factor. intValue truncates
	 * toward zero, so "-12.35" with factor -10 gives 123.5 and then 123. Text that is not a number
	 * throws NumberFormatException, and every getter below catches it. A null value would raise a
	 * different exception that is not caught here.
	 */
	protected Integer convertValue(String value, int factor)
	{
		Double temp = 0.0;

		temp = (new Double(value).doubleValue() * factor);

		return temp.intValue();
	}
	
	/**
	 * Reads the alert tone text as device units, so "-20.5" becomes 205. If the text is not a
	 * number, the field is put back to its stored value and null is returned. Callers treat null
	 * as "send nothing", since the field has already been restored here.
	 */
	protected Integer getCurrentWirelineAlertTone()
	{
		CSSJTextField levelComponent = (CSSJTextField)getRxView().getCurrentWirelineAlertToneComponent();
		String rawText               = levelComponent.getText();
		String storedValue           = levelComponent.getStoredValue();

		try
		{
			return convertValue(rawText, -10);
		}
		catch (NumberFormatException e)
		{
			levelComponent.setText(storedValue);
			levelComponent.setCurrentValue(storedValue);
			return (Integer) null;
		}
	}
	
	/**
	 * Same pattern as the alert tone: the factor -10 maps the text range -20..0 dB to 200..0. Null
	 * means the text was not a number and the field has been restored.
	 */
	protected Integer getCurrentStatusTone()
	{
		CSSJTextField levelComponent = (CSSJTextField)getRxView().getCurrentWirelineStatusToneComponent();
		String rawText               = levelComponent.getText();
		String storedValue           = levelComponent.getStoredValue();

		try
		{
			return convertValue(rawText, -10);
		}
		catch (NumberFormatException e)
		{
			levelComponent.setText(storedValue);
			levelComponent.setCurrentValue(storedValue);
			return (Integer) null;
		}
	}
	
	/**
	 * Uses factor 10, so "9.0" dB becomes 90, which matches MAX_HI_BOOST. Null means the field has
	 * been restored.
	 */
	protected Integer getCurrentHiBoost()
	{
		CSSJTextField levelComponent = (CSSJTextField)getRxView().getCurrentWirelineHiBoostComponent();
		String rawText               = levelComponent.getText();
		String storedValue           = levelComponent.getStoredValue();

		try
		{
			return convertValue(rawText, 10);
		}
		catch (NumberFormatException e)
		{
			levelComponent.setText(storedValue);
			levelComponent.setCurrentValue(storedValue);
			return (Integer) null;
		}
	}
	
	/**
	 * Uses factor 10, so "6.0" dB becomes 60, which matches MAX_LO_BOOST. Null means the field has
	 * been restored.
	 */
	protected Integer getCurrentLoBoost()
	{
		CSSJTextField levelComponent = (CSSJTextField)getRxView().getCurrentWirelineLoBoostComponent();
		String rawText               = levelComponent.getText();
		String storedValue           = levelComponent.getStoredValue();

		try
		{
			return convertValue(rawText, 10);
		}
		catch (NumberFormatException e)
		{
			levelComponent.setText(storedValue);
			levelComponent.setCurrentValue(storedValue);
			return (Integer) null;
		}
	}
	
	/**
	 * Reads the Rx level field. The factor -10 maps -20..0 dBm to 200..0. Null means the field has
	 * been restored.
	 */
	protected Integer getCurrentWirelineLine1()
	{
		CSSJTextField levelComponent = (CSSJTextField)getRxView().getCurrentWirelineLine1Component();
		String rawText               = levelComponent.getText();
		String storedValue           = levelComponent.getStoredValue();

		try
		{
			return convertValue(rawText, -10);
		}
		catch (NumberFormatException e)
		{
			levelComponent.setText(storedValue);
			levelComponent.setCurrentValue(storedValue);
			return (Integer) null;
		}
	}
	
	/**
	 * Hysteresis is sent in whole dB with factor 1. "3.7" truncates to 3, so any fraction is
	 * dropped rather than rounded here.
	 */
	protected Integer getCurrentHysteresis() 
	{
		CSSJTextField levelComponent = (CSSJTextField)getTxView().getHysteresisComponent();
		String rawText               = levelComponent.getText();
		String storedValue           = levelComponent.getStoredValue();

		try
		{
			return convertValue(rawText, 1);
		}
		catch (NumberFormatException e)
		{
			levelComponent.setText(storedValue);
			levelComponent.setCurrentValue(storedValue);
			return (Integer) null;
		}
	}
	
	/**
	 * The factor -1 turns the negative squelch text into a positive count. "-35" becomes 35, and
	 * this is the 20..50 range that SetWirelineSquelch_Rule checks.
	 */
	protected Integer getCurrentSquelch() 
	{
		CSSJTextField levelComponent = (CSSJTextField)getTxView().getSquelchComponent();
		String rawText               = levelComponent.getText();
		String storedValue           = levelComponent.getStoredValue();

		try
		{
			return convertValue(rawText, -1);
		}
		catch (NumberFormatException e)
		{
			levelComponent.setText(storedValue);
			levelComponent.setCurrentValue(storedValue);
			return (Integer) null;
		}
	}
	
	/**
	 * The factor -10 maps -35..0 dBm to 350..0. Null means the field has been restored.
	 */
	protected Integer getTxWirelineLine1()
	{
		CSSJTextField levelComponent = (CSSJTextField)getTxView().getCurrent1kHzLevelLine1Component();
		String rawText               = levelComponent.getText();
		String storedValue           = levelComponent.getStoredValue();

		try
		{
			return convertValue(rawText, -10);
		}
		catch (NumberFormatException e)
		{
			levelComponent.setText(storedValue);
			levelComponent.setCurrentValue(storedValue);
			return (Integer) null;
		}
	}
	
	/**
	 * Same conversion as Line 1, applied to the Line 3 field.
	 */
	protected Integer getTxWirelineLine3()
	{
		CSSJTextField levelComponent = (CSSJTextField)getTxView().getCurrent1kHzLevelLine3Component();
		String rawText               = levelComponent.getText();
		String storedValue           = levelComponent.getStoredValue();

		try
		{
			return convertValue(rawText, -10);
		}
		catch (NumberFormatException e)
		{
			levelComponent.setText(storedValue);
			levelComponent.setCurrentValue(storedValue);
			return (Integer) null;
		}
	}

	/**
	 * implement the Tx Wireline Frequency - retrieve the frequency stored on the device.
	 *
	 */
	public class GetTxFrequency_Rule extends Rule
	{
		private final String sTxFrequency = "sTxFrequency";

		public MessageIfc getMessage(SessionIfc session)
		{
			LOG.enter("getMessage");

			Message message = new Message();

			message.addParameter(sTxFrequency, Byte[].class);
			message.setProtocolKey(5319);

			LOG.exit("getMessage");
			return message;
		}

		public boolean update(SessionIfc session, int status, MessageIfc response)
		{
			LOG.enter("update");

			if (0 != status)
			{
				LOG.warn("update - error getting Current Transmitter Frequency");
			}
			else if (null != response)
			{
				byte[] frequency = null;

				frequency = (byte[])response.getParameterValue(sTxFrequency);

				if (null != frequency)
				{
					int freqInt = Convert.toInteger(frequency).intValue();
					String freq = Double.toString(freqInt / 1E06);

					m_txWirelinePanel.setTransmitterFrequency(freq);
				}
			}

			LOG.exit("update");
			return true;
		}
	}
	
	/**
	 * Enables the squelch and hysteresis fields together. Device value 1 enables them and 2
	 * disables them; any other value leaves them unchanged and is logged.
	 */
	public class GetWirelineSquelchThresholdHysteresis_Rule extends Rule
	{
    	private final String sWirelineSquelch = "sWirelineSquelch";
    	
        /**
         * prepare the request message.
         *
         * @param  session - the session that will be used to process the message.
         * @return the prepared message for the protocol manager.
         */
        @Override
        public MessageIfc getMessage(SessionIfc session)
        {
            LOG.enter("getMessage");
            
            Message message = new Message();
                        
            message.addParameter(sWirelineSquelch, Integer.class);
            message.setProtocolKey(1004);
			
            return message;
        }

        /**
         * process the response from the protocol manager and update the
         * associated model data.
         *
         * @param  session  - the session that processed the message.
         * @param  status   - the result code for the message response.
         * @param  response - the object based response from the protocol manager.
         */
        @Override
        public boolean update(SessionIfc session, int status, MessageIfc response)
        {
            LOG.enter("update");
            
            if (0 != status)
            {
            	LOG.warn("update - error getting Wireline Squelch value");
            }
            else if (null != response)
            {
            	Integer displayHysteresis = (Integer)response.getParameterValue(sWirelineSquelch);

                if (1 == displayHysteresis)
                {
                	getTxView().getHysteresisComponent().setEnabled(true);
                	getTxView().getSquelchComponent().setEnabled(true);
                }
                else if (2 == displayHysteresis)
                {
                	getTxView().getHysteresisComponent().setEnabled(false);
                	getTxView().getSquelchComponent().setEnabled(false);
                }
                else
                {
                	LOG.warn("invalid Wireline Squelch value ["+displayHysteresis+"].");
                }
            }
            
            LOG.exit("update");
            return true;
        }
	}
}
