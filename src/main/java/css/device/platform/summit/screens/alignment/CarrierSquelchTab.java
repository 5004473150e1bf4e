/*
 * Drives the carrier squelch alignment tab. It reads and writes the CSQ set level, channel
 * bandwidth, receiver frequency, receiver qualifier and speaker volume, and it starts and stops
 * SINAD measurement and CSQ state reporting. Each device exchange is an inner Rule: its getMessage
 * builds a request keyed by a protocol number, and its update either applies the reply to the GUI
 * inherited from CarrierSquelchTabGUI or reports the failure through the owning screen. Read
 * failures can be gathered in m_sErrors and shown together by ShowErrorMessageRule, which also
 * unlocks the window that processGetThresholdRules locked. Live SINAD and CSQ state values arrive
 * separately through realTimeUpdate.
 */
package css.device.platform.summit.screens.alignment;

import css.core.service.Convert;
import css.core.service.Message;
import css.core.service.MessageIfc;
import css.core.service.NotFoundException;
import css.core.service.RealTimeDataObject;
import css.core.service.RealTimeUpdaterIfc;
import css.core.service.Rule;
import css.core.service.RuleIfc;
import css.core.service.SessionIfc;
import css.core.util.CssLogger;
import css.core.util.component.CSSComboItem;
import css.core.util.component.GenericListener;
import css.device.common.screens.GenericScreen;

import javax.swing.DefaultComboBoxModel;

import pnm.ui.UIInternalFrame;

/**
* This class represents the Carrier Squelch Alignment Tab used by the SUMMIT device
*/
public class CarrierSquelchTab extends CarrierSquelchTabGUI implements RealTimeUpdaterIfc
{
   /**
    * Serial version UID
    */
   private static final long                                   serialVersionUID                = 1L;

   /** css.core.util.CssLogger for this class */
   private static final CssLogger                              LOG                             = CssLogger
                                                                                                     .getCssLogger(CarrierSquelchTab.class);

   /**
    * Owning screen, used by every rule to show error popups. It is set once in the constructor.
    */
   private GenericScreen                                       m_screen;

   /**
    * Collects read-error text between a threshold read and the ShowErrorMessageRule that runs
    * after it. setInitialization and ShowErrorMessageRule replace it with a new empty buffer
    * rather than clearing it, so no one should hold on to an old reference.
    */
   public StringBuffer                                         m_sErrors                       = new StringBuffer(
                                                                                                     "");

   /**
    * True while the initialization reads run. In that mode, read failures are added to m_sErrors
    * as short "\n- item" lines, and ShowErrorMessageRule shows them under one "Unable to read:"
    * heading instead of as full sentences.
    */
   private boolean                                             m_bInitialization               = false;

   /**
    * Last CSQ set level read successfully from the device, starting at 0. A failed write or a
    * failed read puts this value back on screen, so the display never keeps an unconfirmed level.
    */
   private int                                                 m_nStoredValue                  = 0;

   private static final String                                 UNABLE_TO_GET                   = "Unable to get ";

   private static final String                                 UNABLE_TO_SET                   = "Unable to set ";

   private static final String                                 FROM_THE_DEVICE                 = " value from the device.";

   /**
    * These error texts are built from the shared prefix and suffix constants above. For example,
    * this one reads "Unable to get CSQ Set Level value from the device."
    */
   private static final String                                 CSQ_READ_THRESHOLD_ERROR        = UNABLE_TO_GET + "CSQ Set Level"
                                                                                                     + FROM_THE_DEVICE;

   private static final String                                 CSQ_READ_RX_QUALIFIER_ERROR     = UNABLE_TO_GET
                                                                                                     + "Current Receiver Qualifier"
                                                                                                     + FROM_THE_DEVICE;

   private static final String                                 CSQ_READ_CHANNEL_BANDWIDTH_ERROR = UNABLE_TO_GET
                                                                                                     + "Current Channel Bandwidth"
                                                                                                     + FROM_THE_DEVICE;

   private static final String                                 CSQ_READ_RECEIVER_FREQUENCY_ERROR = UNABLE_TO_GET
                                                                                                     + "Current Receiver Frequency"
                                                                                                     + FROM_THE_DEVICE;

   private static final String                                 CSQ_SAVE_THRESHOLD_ERROR        = "Unable to save CSQ Set Level value to the device.";

   private static final String                                 CSQ_WRITE_THRESHOLD_ERROR       = "Unable to update Current CSQ Set Level value.";

   private static final String                                 CSQ_WRITE_RX_QUALIFIER_ON_ERROR = UNABLE_TO_SET
                                                                                                     + "Receiver Qualifier to ON";

   private static final String                                 CSQ_WRITE_RX_QUALIFIER_CSQ_ERROR = UNABLE_TO_SET
                                                                                                     + "Receiver Qualifier to CSQ";

   /**
    * INFO_125 is declared further down. The class-qualified name lets this initializer refer to
    * it, and because it is a compile-time constant string, its text is already in place here.
    */
   private static final String                                 CSQ_WRITE_CHANNEL_BANDWIDTH_125_ERROR = UNABLE_TO_SET
                                                                                                     + "Channel Bandwidth to "
                                                                                                     + CarrierSquelchTab.INFO_125 + ".";

   private static final String                                 CSQ_WRITE_CHANNEL_BANDWIDTH_25_ERROR = UNABLE_TO_SET
                                                                                                     + "Channel Bandwidth to "
                                                                                                     + CarrierSquelchTab.INFO_25 + ".";

   private static final String                                 SPKR_SET_VOLUME_ERROR           = UNABLE_TO_SET + "Speaker Volume value.";

   private static final String                                 SPKR_SET_RXQUALIFIERS_ERROR     = UNABLE_TO_SET + "Analog RX Qualifiers.";

   private static final String                                 SINAD_START_ERROR               = "Unable to Start SINAD process.";

   private static final String                                 SINAD_STOP_ERROR								="Unable to Stop SINAD process.";

   private static final String								  CSQ_STATE_START_ERROR					  ="Unable to Start CSQ State process.";

   private static final String								  CSQ_STATE_STOP_ERROR					  ="Unable to Stop CSQ State process.";

   private static final int                                    INFO_CSQ                        = 0;

   private static final int                                    INFO_ON                         = 1;

   private static final int                                    INFO_NORMAL                     = 2;

   /**
    * Bandwidth labels. They are shown in the current-channel field by the bandwidth rules and are
    * also used inside the bandwidth error texts.
    */
   private static final String                                 INFO_125                        = "12.5 kHz";

   private static final String                                 INFO_25                         = "25 kHz";

   public GenericListener                                      m_oGenericListener              = new GenericListener();

   private static final int												RX_QUAL_CSQ = 0;
   private static final int												RX_QUAL_ON = 1;
   private static final int												RX_QUAL_NORMAL = 2;

   /**
    * Shared item list. Each tab instance copies the items into its own model, so the selected item
    * is never shared between tabs.
    */
   private static DefaultComboBoxModel m_RxQualifiersModel;

   /**
    * A single static combo model holds the items that each instance of this tab copies into its
    * own model. The codes match the values used in SetRxQualifiers_Rule and GetRxQualifier.
    */
   static
   {
      m_RxQualifiersModel = new DefaultComboBoxModel();

      m_RxQualifiersModel.addElement(new CSSComboItem(RX_QUAL_CSQ, "CSQ"));
      m_RxQualifiersModel.addElement(new CSSComboItem(RX_QUAL_ON, "Open Rx"));
      m_RxQualifiersModel.addElement(new CSSComboItem(RX_QUAL_NORMAL, "Rx Qualifiers"));
   }

   /**
    * Class Constructor
    */
   public CarrierSquelchTab(GenericScreen screen)
   {
      LOG.enter("CarrierSquelchTab");
      this.m_screen = screen;

      // A qualifier model of this tab's own is installed when the tab is built, before the
      // spinner is set up.
      DefaultComboBoxModel rxQualifiersModel = new DefaultComboBoxModel();
      // Copies the element references, not the items, into a fresh DefaultComboBoxModel. The tab
      // gets its own selection state, while the CSSComboItem codes stay identical to the RX_QUAL_*
      // constants that SetRxQualifiers_Rule switches on.
      for (int i = 0; i < m_RxQualifiersModel.getSize(); i++)
      {
         rxQualifiersModel.addElement(m_RxQualifiersModel.getElementAt(i));
      }
      setRxQualifiersModel(rxQualifiersModel);
      getSpinComponent();
      LOG.exit("CarrierSquelchTab");
   }

   /**
    * Starts an initialization pass by switching to the grouped error-reporting mode described at
    * m_bInitialization. It must be called with true before the initialization reads are queued, so
    * that their failures are collected rather than popped up one by one.
    */
   public void setInitialization(boolean bInitialization)
   {
      // Passing false does nothing: the initialization reads run on a session thread after the
      // caller returns, so ShowErrorMessageRule, the last of them, turns the flag off. The old
      // errors are cleared only when it is turned on.
      if (true == bInitialization)
      {
         m_bInitialization = bInitialization;
         m_sErrors = new StringBuffer("");
      }
   }

   /**
    * Re-reads the CSQ set level and then reports any collected errors. The window is locked first,
    * and ShowErrorMessageRule, which runs last here, unlocks it again. Callers are
    * SaveThresholdLevel and both bandwidth rules, each after a successful write.
    */
   protected void processGetThresholdRules(SessionIfc session)
   {
      // getWindow may return null, for example when the tab is not in a frame. In that case
      // nothing is locked, and ShowErrorMessageRule skips the unlock in the same way.
      UIInternalFrame internalFrame = getWindow();

      if (null != internalFrame)
      {
         internalFrame.lockWindow();
      }
      /**
       * Get CSQ Threshold Level Rule Object <<Start>>
       */
      RuleIfc getThresholdRule = new GetThresholdLevel();
      // GetThresholdLevel.update appends to m_sErrors on failure. This step must therefore come
      // before the error rule below, or its message would not be shown until some later report.
      getThresholdRule.process(session);
      /*
       * Get CSQ Threshold Level Rule Object <<End>>
       */

      /**
       * Show Error Message Rule Object <<Start>>
       */
      RuleIfc showErrorMessageRule = new ShowErrorMessageRule();
      // Pops up anything in m_sErrors, unlocks the window and sets m_bInitialization back to
      // false.
      showErrorMessageRule.process(session);
      /**
       * Show Error Message Rule Object <<End>>
       */
   }

   /**
    * Updates the SINAD value and the CSQ state in the GUI from real-time data.
    */
   public void realTimeUpdate(RealTimeDataObject realTimeDataObject)
   {
      LOG.enter("realTimeUpdate", new Object[]
      { realTimeDataObject });
      // Parameter names looked up in the real-time packet. Names are matched ignoring case, and
      // any other name in the packet is skipped.
      final String sCsqSINADValue = "sCsqSINADValue";
      final String sCsqStateValue = "sCsqStateValue";
      byte[] bSINADValue = new byte[4];
      byte[] bCsqState = new byte[4];

      try
      {
         if (null != realTimeDataObject)
         {
            // When the packet carries an error code, the code is only logged, and the SINAD and
            // CSQ state displays keep their previous values.
            if (realTimeDataObject.getError() != 0)
            {
               int nErrorCode = realTimeDataObject.getError();

               LOG.info("There was an Error in realTimeUpdate error = " + nErrorCode);
            }
            else
            {
               // Walks every entry by index and fetches each value by name. Both values can be
               // handled from a single packet.
               for (int i = 0; i < realTimeDataObject.getSize(); i++)
               {
                  String sName = realTimeDataObject.getName(i);
                  if (sName.equalsIgnoreCase(sCsqSINADValue))
                  {
                     bSINADValue = (byte[]) realTimeDataObject.getValue(sName);
                     if (null != bSINADValue)
                     {
                        // The device sends SINAD in tenths. For example, bytes that
                        // Convert.toInteger turns into 123 are shown as "12.3".
                        double nSINADValue = Convert.toInteger(bSINADValue);

                        nSINADValue = nSINADValue / 10.0;

                        setSINADValue(Double.toString(nSINADValue));
                     }
                     else
                     {
                        LOG.error("update - null message parameters from FSP packet");
                     }
                  }
                  else if (sName.equalsIgnoreCase(sCsqStateValue))
                  {
                     bCsqState = (byte[]) realTimeDataObject.getValue(sName);
                     if (null != bCsqState)
                     {
                        // The integer state goes straight to updateCSQState without being checked
                        // against any range.
                        int nCsqState = Convert.toInteger(bCsqState);
                        updateCSQState(nCsqState);
                     }
                     else
                     {
                        LOG.error("update - null message parameters from FSP packet");
                     }
                  }
               }
            }
         }
         else
         {
            LOG.info("The Real Time Data Object Was null ");
         }
      }
      catch (NotFoundException nfe)
      {
         LOG.info("Object not found", nfe);
      }
      LOG.exit("realTimeUpdate");
   }

   /**
    * Grays out the CSQ controls when the service mode is off.
    * 
    * @param bServiceMode Flag indicating if the service mode is ON = true or OFF = false
    */
   public void setServiceMode( boolean bServiceMode )
   {
      // Service mode off grays the CSQ controls; service mode on enables them.
      setCSQGrayed( (!bServiceMode) );
   }

   /**
    * STOP CSQ STATE ALIGNMENT MODE
    */
	public class CSQState_Stop extends Rule
   {
   	/**
   	 * The stop request is sent only when the CSQ state mode is not already 2. Mode 2 is the value
   	 * that update sets after a successful stop, so a repeated stop is skipped.
   	 */
   	public boolean condition( SessionIfc session )
      {
         LOG.enter( "condition", new Object[] { session } );
         boolean bIsEnabled = (( getCSQStateMode() != 2 )? true : false);
         LOG.exit( "condition", bIsEnabled );
         return( bIsEnabled );
      }

		@Override
      public MessageIfc getMessage(SessionIfc session)
      {
			LOG.enter("getMessage");
         Message message = new Message();
         message.setProtocolKey(5225);

			LOG.exit("getMessage");
         return( message );
      }

		@Override
      public boolean update(SessionIfc session, int error, MessageIfc response)
      {
			LOG.enter("update");

			String sErrors = "";

         if (0 != error)
         {
         	sErrors = CSQ_STATE_STOP_ERROR;
         	m_screen.popupError( sErrors );
         }
         else
         {
        	 // After a successful stop, both the displayed CSQ state and the stored mode are set
        	 // to 2, which puts the tab back in the state checked by the condition of
        	 // CSQState_Start.
        	 updateCSQState( 2 );
        	 setCSQStateMode(2);
         }

			LOG.exit("update");
         return( true );
      }
   }

   /**
    * START CSQ STATE ALIGNMENT MODE
    */
	public class CSQState_Start extends Rule
   {
   	/**
   	 * The start request is sent only when the mode is not already 1, the value that update sets
   	 * after a successful start.
   	 */
   	public boolean condition( SessionIfc session )
      {
         LOG.enter( "condition", new Object[] { session } );
         boolean bIsEnabled = (( getCSQStateMode() != 1 )? true : false);
         LOG.exit( "condition", bIsEnabled );
         return( bIsEnabled );
      }

		@Override
      public MessageIfc getMessage(SessionIfc session)
      {
			Message message;

			LOG.enter("getMessage");

			// The displayed CSQ state is reset to 2 before the start request goes out. Real-time
			// updates then replace it once reporting has begun.
			updateCSQState( 2 );
			message = new Message();
			message.setProtocolKey(5224);

			LOG.exit("getMessage");
         return( message );
      }

		@Override
      public boolean update(SessionIfc session, int error, MessageIfc response)
      {
			LOG.enter("update");

			String sErrors = "";

         if (0 != error)
         {
         	sErrors = CSQ_STATE_START_ERROR;
         	m_screen.popupError( sErrors );
         }
         else
         {
        	 // On failure the mode is left unchanged, so a later start attempt still passes the
        	 // condition above.
        	 setCSQStateMode( 1 );
         }

			LOG.exit("update");
         return( true );
      }
   }

   /**
    * STOP SINAD MEASUREMENT
    */
	public class SINADMeasurement_Disable extends Rule
   {
		@Override
      public MessageIfc getMessage(SessionIfc session)
      {
			LOG.enter("getMessage");

         Message message = new Message();

         // Only mode 1 gets a protocol key. In mode 2, or any other mode, the message goes out
         // without one, so this rule acts as a stop that does nothing when SINAD is not running.
         switch ( getSINADMode() )
         {
            case 1:
            {
               message.setProtocolKey(5222);
            	break;
            }
            case 2:
            {
            	break;
            }
         }

			LOG.exit("getMessage");
         return( message );
      }

		@Override
      public boolean update(SessionIfc session, int error, MessageIfc response)
      {
			LOG.enter("update");

			String sErrors = "";

         if (0 != error)
         {
            switch ( getSINADMode() )
            {
               case 1:
               {
               	sErrors = SINAD_STOP_ERROR;
               	m_screen.popupError(sErrors);
               	break;
               }
               case 2:
               {
               	break;
               }
            }
         }
         else
         {
            // On success in mode 1, the mode switches to 2 and the display shows STOP_SINAD_VALUE.
            // In any other mode the state stays as it is.
            switch (getSINADMode())
            {
               case 1:
               {
            	   setSINADMode( 2 );
            	   setSINADValue(STOP_SINAD_VALUE);
            	   break;
               }
               case 2:
               {
            	   break;
               }
            }
         }

			LOG.exit("update");
         return( true );
      }
   }

   /**
    * SINAD MEASUREMENT
    **/
	public class SINADMeasurement extends Rule
   {
   	private final String sCsqSINADValue = "sCsqSINADValue";

		@Override
      public MessageIfc getMessage(SessionIfc session)
      {
			LOG.enter("getMessage");

         Message message = new Message();

         // Toggles the measurement. Mode 1 sends key 5222, the same key the disable rule uses, and
         // mode 2 sends key 5221. Any other mode leaves the key unset.
         switch ( getSINADMode() )
         {
            case 1:
            {
               message.setProtocolKey(5222);
            	break;
            }
            case 2:
            {
               message.setProtocolKey(5221);
            	break;
            }
         }

			LOG.exit("getMessage");
         return( message );
      }

		@Override
      public boolean update(SessionIfc session, int error, MessageIfc response)
      {
			LOG.enter("update");

			String sErrors = "";

         if (0 != error)
         {
            switch ( getSINADMode() )
            {
               case 1:
               {
               	sErrors = SINAD_STOP_ERROR;
               	m_screen.popupError(sErrors);
               	break;
               }
               case 2:
               {
               	sErrors = SINAD_START_ERROR;
               	m_screen.popupError(sErrors);
               	break;
               }
            }
         }
         else
         {
            // On success the mode flips (1 becomes 2, and 2 becomes 1), and the display shows the
            // matching stop or start value. On failure the mode stays, and the popup names the
            // action that was attempted.
            switch (getSINADMode())
            {
               case 1:
               {
            	   setSINADMode( 2 );
            	   setSINADValue(STOP_SINAD_VALUE);
            	   break;
               }
               case 2:
               {
            	   setSINADMode(1);
            	   setSINADValue(START_SINAD_VALUE);
            	   break;
               }
            }
         }

			LOG.exit("update");
         return( true );
      }
   }

   /**
    * Show Error Message Rule Class <<Start>>
    */
   public class ShowErrorMessageRule implements RuleIfc
   {
		/**
		 * Runs as the last step of a read sequence and never talks to the device. The error text
		 * is chosen by m_bInitialization. For example, after a failed set-level read during
		 * initialization, the popup reads "Unable to read:" followed by "\n- CSQ Set Level".
		 */
		public boolean process(SessionIfc session)
		{
			LOG.enter("showErrorMessage");
			UIInternalFrame internalFrame = getWindow();

			if (null != internalFrame)
			{
				internalFrame.unlockWindow();
			}
			// The window is unlocked before any popup is shown, so it is released whether or not
			// errors were collected.
			if (m_sErrors.length() > 0)
			{
				if (false == m_bInitialization)
				{
					/**
					 * This is for managing the errors, when an error appear it is displayed.
					 */
					m_screen.popupError(m_sErrors.toString());
				}
				else
				{
					/**
					 * This is for managing the errors during the initialization of the window.
					 */
					m_screen.popupError("Unable to read:" + m_sErrors.toString());
				}

				m_sErrors = new StringBuffer("");
			}
			// The initialization reads end with this rule, so later errors are reported on their own.
			m_bInitialization = false;
			LOG.exit("showErrorMessage");
			return( false );
		}
	}

   /**
    * Show Error Message Rule Class <<End>>
    */

   /**
    * SetRxQualifiers Rule Class <<Start>>
    */
   public class SetRxQualifiers_Rule extends Rule
   {
		@Override
		public MessageIfc getMessage(SessionIfc session)
      {
			LOG.enter( "getMessage" );
         Message message = null;
			int protocol_key = -1;

			// Maps the selected combo code to a protocol key: CSQ gives 5204, Open Rx gives 5205
			// and Rx Qualifiers gives 5217. Any other code leaves protocol_key at -1.
			switch (    getRxQualifiersValue().getCode()   )
			{
				case RX_QUAL_CSQ:	{ protocol_key = 5204;   break;}
				case RX_QUAL_ON:	{ protocol_key = 5205;    break;}
				case RX_QUAL_NORMAL:{ protocol_key = 5217; break; }
			}

			// With no matching code, getMessage returns null instead of a message without a key.
			if (  protocol_key > -1   )
			{
				message = new Message();
				message.setProtocolKey(  protocol_key  );
			}
			return(  message  );
      }

		@Override
		public boolean update(SessionIfc session, int error, MessageIfc response)
      {
			LOG.enter("update");

     	   if (  0 != error  )
     	   {
     		   m_screen.popupError(  SPKR_SET_RXQUALIFIERS_ERROR  );
     	   }
		   LOG.exit("update");
         return( true );
      }
   }
   /**
    * SetRxQualifiers Rule Class <<End>>
    */

   /**
    * Set Speaker Volume Rule Class <<Start>>
    */
   public class SetSpeakerVolume_Rule extends Rule
   {
   	private final String setSpeakerVolumeCSQ = "setSpeakerVolumeCSQ";

		@Override
		public MessageIfc getMessage(SessionIfc session)
      {
			LOG.enter("getMessage");
         Message message = new Message();

         // The volume is converted to an Integer but declared as a Byte parameter, so it is
         // expected to fit in one byte.
         message.addParameter(setSpeakerVolumeCSQ, Byte.class, Integer.valueOf(getSpeakerVolumeValue().intValue()));

         message.setProtocolKey(5210);

			LOG.exit("getMessage");
         return( message );
      }

		@Override
		public boolean update(SessionIfc session, int error, MessageIfc response)
      {
			LOG.enter("update");

     	   if (  0 != error  )
     	   {
     		   m_screen.popupError(  SPKR_SET_VOLUME_ERROR  );
     	   }
         LOG.exit("update");
         return( true );
      }
   }
   /**
    * Set Speaker Volume Rule Class <<End>>
    */

   /**
    * CSQ Set Level Rule Class <<Start>>
    */
   public class SetThresholdLevel extends Rule
   {
      private final String sCsqSetThresholdLevel = "sCsqSetThresholdLevel";

		@Override
		public MessageIfc getMessage(SessionIfc session)
      {
			LOG.enter("getMessage");
         Message message = new Message();

         // Sends the level currently on screen. m_nStoredValue is not changed here; it is updated
         // only by a successful read.
         message.addParameter(sCsqSetThresholdLevel, Byte.class, getThresholdValue());

         message.setProtocolKey(5207);

			LOG.exit("getMessage");
         return( message );
      }

		@Override
		public boolean update(SessionIfc session, int error, MessageIfc response)
      {
			LOG.enter("update");

     	   if (  0 != error  )
     	   {
     		   m_screen.popupError(  CSQ_WRITE_THRESHOLD_ERROR  );
     		   // A failed write puts the last device-confirmed level back on screen, so the
     		   // display does not show a level the device rejected.
     		   updateThresholdLevel( m_nStoredValue );
     	   }
		   LOG.exit("update");
         return( true );
      }
   }
   /**
    * CSQ Set Level Rule Class <<End>>
    */

   /**
    * CSQ Threshold Level Class <<Start>>
    */
   public class SaveThresholdLevel extends Rule
   {
         private final String sCsqSaveThresholdLevel = "sCsqSaveThresholdLevel";

      	public SaveThresholdLevel()
      	{
				super();
      	}

			@Override
      	public MessageIfc getMessage(SessionIfc session)
      	{
				LOG.enter("getMessage");
				Message message = new Message();

				// Sends the on-screen level under its own parameter name and key, which are
				// separate from the set request in SetThresholdLevel.
				message.addParameter(sCsqSaveThresholdLevel, Byte.class, getThresholdValue());

				message.setProtocolKey(5209);

				LOG.exit("getMessage");
				return( message );
      	}

			@Override
      	public boolean update(SessionIfc session, int error, MessageIfc response)
      	{
				LOG.enter("update");

				String sErrors = "";
				// On success the level is read back through processGetThresholdRules, which locks
				// the window, refreshes m_nStoredValue and the display, and then unlocks it.
				if (0 != error)
				{
					LOG.warn("update - error getting Threshold Level");
					sErrors = CSQ_SAVE_THRESHOLD_ERROR;
					m_screen.popupError(sErrors);
				}
				else
				{
					/* No Error - So We read the threshold level back */
					processGetThresholdRules(session);
				}

				LOG.exit("update");

				return( true );
      	}
   }

   /**
    * CSQ Threshold Level Class <<End>>
    */

   /**
    * CSQ Threshold Level Class <<Start>>
    */
   public class GetThresholdLevel extends Rule
   {
      private final String sCsqGetThresholdLevel = "sCsqGetThresholdLevel";

      public GetThresholdLevel()
      {
         super();
      }

		@Override
      public MessageIfc getMessage(SessionIfc session)
      {
			LOG.enter("getMessage");
         Message message = new Message();

         // The parameter is declared with its type only and no value, so the device reply can fill
         // it in under the same name.
         message.addParameter(sCsqGetThresholdLevel, Byte.class);

         message.setProtocolKey(5206);

			LOG.exit("getMessage");
         return( message );
      }

		@Override
      public boolean update(SessionIfc session, int error, MessageIfc response)
      {
			LOG.enter("update");

         int nThresholdLevel;
         String sErrors = "";
         Byte nThresholdLevelValue = null;

         /* Error - We restore the last stored value */
         if (0 != error)
         {
            LOG.warn("update - error getting Threshold Level");
            // Unlike the other reads, this failure is always appended to m_sErrors rather than
            // popped up right away, because it is reported by the ShowErrorMessageRule that
            // processGetThresholdRules runs after it. Outside initialization, the text is the full
            // sentence.
            if (false == m_bInitialization)
            {
               sErrors = CSQ_READ_THRESHOLD_ERROR;
            }
            else
            {
               sErrors = "\n- CSQ Set Level";
            }
            m_sErrors.append(sErrors);
			// The display falls back to the last good level. Before any successful read, that
			// level is 0.
			updateThresholdLevel( m_nStoredValue );
         }
         /* No Error - So We retrieve the threshold level value */
         else if (null != response)
         {
         	nThresholdLevelValue = (Byte)response.getParameterValue(sCsqGetThresholdLevel);

         	if( null != nThresholdLevelValue )
         	{
         		nThresholdLevel = nThresholdLevelValue;
            	// A successful read becomes the new fallback value for later failed reads and
            	// writes, and it is then shown.
            	m_nStoredValue = nThresholdLevel;
            	updateThresholdLevel( m_nStoredValue );
         	}
         	else
         	{
         		LOG.error("update - null message parameters from FSP packet");
         	}
         }
         else
		 {
			  LOG.error("update - null message from FSP packet");
		 }

			LOG.exit("update");

         return( true );
      }
   }
   /**
    * CSQ Threshold Level Class <<End>>
    */

   /**
    * Current Channel Bandwidth Class <<Start>>
    */
   public class GetCurrentChannelBandwidth extends Rule
   {
      private final String     sCsqGetChannelBandwidth = "sCsqGetChannelBandwidth";

      public GetCurrentChannelBandwidth()
      {
         super();
      }

		@Override
      public MessageIfc getMessage(SessionIfc session)
      {
			LOG.enter("getMessage");
         Message message = new Message();

         message.addParameter(sCsqGetChannelBandwidth, Byte.class);

         message.setProtocolKey(5200);

			LOG.exit("getMessage");
         return( message );
      }

		@Override
      public boolean update(SessionIfc session, int error, MessageIfc response)
      {
			LOG.enter("update");

         Byte nChannelValue = null;
         String sErrors = "";

         /* Error - We report the failure */
         if (0 != error)
         {
            LOG.warn("update - error getting Channel Bandwidth");
            // Outside initialization, the failure is popped up at once. During initialization it
            // is queued for the grouped report, where the short line "\n- Channel bandwidth" joins
            // the other failed items.
            if (false == m_bInitialization)
            {
               sErrors = CSQ_READ_CHANNEL_BANDWIDTH_ERROR;
               m_screen.popupError(sErrors);
            }
            else
            {
               sErrors = "\n- Channel bandwidth";
               m_sErrors.append(sErrors);
            }
         }
         /* No error */
         else if (null != response)
         {
         	nChannelValue = (Byte) response.getParameterValue(sCsqGetChannelBandwidth);

            if( null != nChannelValue )
            {
            	// Device code 0 is shown as "12.5 kHz" and code 1 as "25 kHz". Any other code is
            	// only logged, and the displayed channel keeps its previous text.
            	if (nChannelValue == 0)
                {
                   setCurrentChannel( INFO_125 );
                }
                else if (nChannelValue == 1)
                {
                	setCurrentChannel( INFO_25 );
                }
                else
                {
                	LOG.error("update - invalid channel");
                }
            }
            else
            {
            	LOG.error("update - null message parameters from FSP packet");
            }
         }
         else
		 {
			  LOG.error("update - null message from FSP packet");
		 }

			LOG.exit("update");

         return( true );
      }
   }
   /**
    * Current Channel Bandwidth Class <<End>>
    */

   /**
    * Current Receiver Frequency Class <<Start>>
    */
   public class GetCurrentRxFrequency extends Rule
   {
      private final String     sCsqGetReceiverFrequency = "sCsqGetReceiverFrequency";

      public GetCurrentRxFrequency()
      {
         super();
      }

		@Override
      public MessageIfc getMessage(SessionIfc session)
      {
			LOG.enter("getMessage");
         Message message = new Message();

         message.addParameter(sCsqGetReceiverFrequency, Byte[].class);

         message.setProtocolKey(5320);

			LOG.exit("getMessage");
         return( message );
      }

		@Override
      public boolean update(SessionIfc session, int error, MessageIfc response)
      {
			LOG.enter("update");

			byte[] nFrequencyValue = new byte[4];
         String sErrors = "";

         /* Error - We report the failure */
         if (0 != error)
         {
            LOG.warn("update - error getting Current Receiver Frequency");
            if (false == m_bInitialization)
            {
               sErrors = CSQ_READ_RECEIVER_FREQUENCY_ERROR;
               m_screen.popupError(sErrors);
            }
            else
            {
               sErrors = "\n- Receiver Frequency";
               m_sErrors.append(sErrors);
            }
         }
         /* No error */
         else if (null != response)
         {
            // The frequency arrives as a byte array whose integer value, from Convert.toInteger,
            // is in hertz.
            nFrequencyValue = (byte[]) response.getParameterValue(sCsqGetReceiverFrequency);

            if( null != nFrequencyValue )
            {
            	int nFrequencyInt = Convert.toInteger(nFrequencyValue);
            	double nFreqValDouble = (double) nFrequencyInt;
            	// Dividing by one million gives megahertz. For example, 151250000 becomes 151.25,
            	// which Double.toString shows as "151.25".
            	nFreqValDouble = nFreqValDouble / 1000000;

            	String sFreqValue = Double.toString(nFreqValDouble);
            	setCurrentReceiverFrequency(sFreqValue);
            }
            else
            {
            	LOG.error("update - null message parameters from FSP packet");
            }
         }
         else
		 {
			  LOG.error("update - null message from FSP packet");
		 }

			LOG.exit("update");

         return( true );
      }
   }
   /**
    * Current Receiver Frequency Class <<End>>
    */

   /**
    * Current Receiver Qualifier Rule Class <<Start>>
    */
   public class GetRxQualifier extends Rule
   {
      private final String     sCsqGetRxQualifier = "sCsqGetRxQualifier";

      public GetRxQualifier()
      {
         super();
      }

		@Override
      public MessageIfc getMessage(SessionIfc session)
      {
			LOG.enter("getMessage");
         Message message = new Message();

         message.addParameter(sCsqGetRxQualifier, Byte.class);

         message.setProtocolKey(5203);

			LOG.exit("getMessage");
         return( message );
      }

		@Override
      public boolean update(SessionIfc session, int error, MessageIfc response)
      {
			LOG.enter("update");

         Byte nQualifier = null;

         /* Error - We report the failure */
         if (0 != error)
         {
            LOG.warn("update - error getting Analog Rx Qualifier");
            // This read ignores m_bInitialization and always pops up its error right away, so it
            // never adds to m_sErrors.
            m_screen.popupError(CSQ_READ_RX_QUALIFIER_ERROR);
         }
         else if (null != response)
         {
         	nQualifier = (Byte) response.getParameterValue(sCsqGetRxQualifier);

            if( null != nQualifier )
            {
               // Raw device codes 0, 1 and 2 map to the RX_QUAL_* constants, which are also the
               // combo item codes. Any other value is only logged.
               switch ( nQualifier )
               {
                  case 0:
                  {
                  	setCurrentQualifier( RX_QUAL_CSQ );
                     break;
                  }
                  case 1:
                  {
                  	setCurrentQualifier( RX_QUAL_ON );
                     break;
                  }
                  case 2:
                  {
                  	setCurrentQualifier( RX_QUAL_NORMAL );
                     break;
                  }
                  default:
                  {
                  	LOG.error("update - invalid qualifier");
                     break;
                  }
               }
            }
            else
            {
            	LOG.error("update - null message from FSP packet");
            }
         }
         else
         {
        	 LOG.error("update - null message from FSP packet");
         }

			LOG.exit("update");

         return( true );
      }
   }
   /**
    * Current Receiver Qualifier Rule Class <<End>>
    */

   /**
    * Set Channel Bandwidth 25 Rule Class <<Start>>
    */
   public class SetChannelBandwidth_25 extends Rule
   {
   	public SetChannelBandwidth_25()
   	{
        super();
      }

		@Override
      public MessageIfc getMessage(SessionIfc session)
      {
			LOG.enter("getMessage");
         Message message = new Message();

         message.setProtocolKey(5202);

			LOG.exit("getMessage");
         return( message );
      }

		@Override
      public boolean update(SessionIfc session, int error, MessageIfc response)
      {
			LOG.enter("update");

        if (0 != error)
        {
           m_screen.popupError(CSQ_WRITE_CHANNEL_BANDWIDTH_25_ERROR);
        }
        /* Success - We need to refresh the values in the tab */
        else
        {
           // The new bandwidth is shown without reading it back, and the set level is then
           // re-read. The lock and unlock happen inside processGetThresholdRules.
           setCurrentChannel( INFO_25 );

           /**
            * Get CSQ Threshold Level Rule Object <<Start>>
            */
           processGetThresholdRules(session);
           /*
            * Get CSQ Threshold Level Rule Object <<End>>
            */
        }

			LOG.exit("update");

         return( true );
      }
   }
   /**
    * Set Channel Bandwidth 25 Rule Class <<End>>
    */

   /**
    * Set Channel Bandwidth 125 Rule Class <<Start>>
    */
   public class SetChannelBandwidth_125 extends Rule
   {
   	public SetChannelBandwidth_125()
   	{
         super();
      }

		@Override
      public MessageIfc getMessage(SessionIfc session)
      {
			LOG.enter("getMessage");
         Message message = new Message();

         message.setProtocolKey(5201);

			LOG.exit("getMessage");
         return( message );
      }

		@Override
      public boolean update(SessionIfc session, int error, MessageIfc response)
      {
			LOG.enter("update");

         if (0 != error)
         {
            m_screen.popupError(CSQ_WRITE_CHANNEL_BANDWIDTH_125_ERROR);
        }
         /* Success - We need to refresh the values in the tab */
         else
         {
        	 // Same sequence as the 25 kHz rule: label first, then a fresh read of the set level,
        	 // all inside the window lock.
        	 setCurrentChannel( INFO_125 );

            /**
             * Get CSQ Threshold Level Rule Object <<Start>>
             */
             processGetThresholdRules(session);
            /*
             * Get CSQ Threshold Level Rule Object <<End>>
             */
        }

			LOG.exit("update");

         return( true );
      }
   }
   /**
    * Set Channel Bandwidth 125 Rule Class <<End>>
    */

   /**
    * Start Carrier Squelch Rule Class <<Start>>
    */
   public class StartCarrierSquelch extends Rule
   {
   	public StartCarrierSquelch()
   	{
         super();
      }

		@Override
      public MessageIfc getMessage(SessionIfc session)
      {
			LOG.enter("getMessage");
         Message message = new Message();

         // The request carries only the protocol key and no parameters.
         message.setProtocolKey(5208);

			LOG.exit("getMessage");
         return( message );
      }
   }
   /**
    * Start Carrier Squelch Rule Class <<End>>
    */
}
