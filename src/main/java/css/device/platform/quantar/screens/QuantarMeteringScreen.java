package css.device.platform.quantar.screens;

import css.core.screens.tools.StatusBarListener;
import css.core.service.RealTimeDataObject;
import css.core.util.CSSUtilities;
import css.device.common.screens.GenericScreen;
import css.device.common.screens.GenericScreenMaker;
import css.core.util.Alarm;
import css.core.util.Alarmable;
import css.device.platform.quantar.tables.QuantarTranslationInfoRules;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import pnm.ui.UIInternalFrame;
import pnm.util.Audit;

/**
 * Title:        QuantarMeteringScreen - Screen description for metering
 * Description:  Class that handles displaying and updating metered
 *               information
 */
public class QuantarMeteringScreen extends GenericScreen implements ChangeListener,
																					 QuantarTranslationInfoRules,
																					 Alarmable
{
	//File name to be used for auditing
	private final String FILE = "QuantarMeteringScreen";

	//final variables to represent the status for stop metering command
	private final int DONE = 1;
	/**
	 * IN_PROGRESS is set when a tab switch sends stop metering, and stays until
	 * handleStopMetering reports the result.
	 */
	private final int IN_PROGRESS = 2;
	private final int STOP_ERROR = 3;

	private final String EXCITERPA_METERING = "Exciter/PA";
	private final String RECEIVER_METERING  = "Receiver";
	private final String POWERSUPPLY_METERING = "Power Supply";
	private final String UHSO_METERING      = "UHSO";


	public final int ZERO_INDEX = 0;
	public final int ONE_INDEX = 1;
	public final int TWO_INDEX = 2;
	public final int THREE_INDEX = 3;

	public QuantarExciterPaPanel m_exciterPa;
	public QuantarReceiverPanel m_receiver;
	public QuantarPowerSupplyPanel m_pwrSupply;
	public QuantarUhsoPanel m_uhso;

	private JTabbedPane m_tabbedPane;

	private boolean m_validMode = true;

	//this variable is used to store the tab index which has just been selected
	private int m_currTabIndex = ZERO_INDEX;

	//this object is used to synchronize the stop metering and start metering commands
	private Object m_semaphore = new Object();

	private int m_stopMeteringStatus = DONE;

	//Boolean variable to indicate the application is Simulcast or not
	boolean m_isSimulcastApp = true; 
	boolean m_isRxOnly = true;

	private Alarm m_alarm = null;

/**
 * QuantarMeteringScreen constructor
 * Instantiates all objects
 */
public QuantarMeteringScreen()
{
	Audit.audit(1009,FILE,"Enter construtor");
   m_tabbedPane = new JTabbedPane();
	m_exciterPa = new QuantarExciterPaPanel();
	m_receiver = new QuantarReceiverPanel();
	m_pwrSupply = new QuantarPowerSupplyPanel();
	m_uhso = new QuantarUhsoPanel();
						
	 //READ THE SYSTEM PROPERTY TO FIND OUT IF THE APPLICATION IS SIMULCAST OR NOT AND USE THE SAME TO DISPLAY THE SCREEN
                        if((System.getProperty("css.core.deviceandhwtype","UNKNOWN").indexOf("STR 3000 Simulcast Radio")) < 0)
                        {
                                 //Application Is not SIMULCAST
				m_isSimulcastApp = false;
		}
			
		 if(CSSUtilities.isApplicationRxOnly())
		 {  
			m_isRxOnly = true;
		 }
		 else
		 {
			 	m_isRxOnly = false;
		 }


	Audit.audit(1010,FILE,"Exit construtor");
}

	/**
    * Builds the layout of the GUI
    * @param g_win The main Quantar Internal Frame reference
    * @param g_listener The status bar listener
    * @param m_screenMaker The screen maker
    */
	public void buildScreen(Object g_win, StatusBarListener g_listener, GenericScreenMaker m_screenMaker)
	{
      MENU_ITEM_NAME = "Metering Screen";
		Audit.audit(1009,FILE,"Enter buildScreen");

		//display window reference
		m_window = (UIInternalFrame)g_win;
		this.m_screenMaker = m_screenMaker;

		this.setLayout( new GridBagLayout());

		//build the Metering Screen panels
		m_exciterPa.buildScreen( m_window, g_listener );
		m_receiver.buildScreen( m_window, g_listener );
		m_pwrSupply.buildScreen( m_window, g_listener );
		m_uhso.buildScreen( m_window, g_listener); 

		//add the relevant tabs
		addSelectiveTabs();

		//initially disable panel components
		m_exciterPa.setEnabled(false);
		m_receiver.setEnabled(false);
		m_pwrSupply.setEnabled(false);
		m_uhso.setEnabled(false);

		m_tabbedPane.addChangeListener(this);

		//add tabbed pane to generic panel
		GridBagConstraints constraints = new GridBagConstraints();
		constraints.fill = GridBagConstraints.BOTH;
		constraints.weightx = 1.0;
		constraints.weighty = 1.0;
		add(m_tabbedPane, constraints);

		m_tabbedPane.requestFocus();

		Audit.audit(1010,FILE,"Exit buildScreen");
	}

	/**
	 * Initializes the Metering Screen
	 */
	public void initialize()
	{
		Audit.audit(1009,FILE,"Enter initialize()");
		m_window.lockWindow();

		//set the tab back to the beginning
		m_tabbedPane.removeChangeListener(this);
		// The listener is detached while the selection is reset, so stateChanged does not stop
		// metering or start the alarm for this programmatic change.
		m_tabbedPane.setSelectedIndex(ZERO_INDEX);
		m_currTabIndex = ZERO_INDEX;
		m_tabbedPane.addChangeListener(this);

		// When screen gets activated, it assumes valid mode
		m_validMode = true;

		initializeSelectiveTabs();

		Audit.audit(1010,FILE,"Exit initialize()");
	}

	/**
	 * Adds the necessary tabs according to application configuration (simulcast or quantar)
	 */
	public void addSelectiveTabs()
	{
		// This overwrites the flag set in the constructor, so only the simulcast branch ever runs
		// here, and initializeSelectiveTabs then also sees true.
		m_isSimulcastApp = true;
		if (m_isSimulcastApp)  
		{ //SIMULCAST
			// In Rx-only mode the Exciter/PA tab is left out, so tab indexes move down by one.
			// m_currTabIndex is therefore a position in the tabbed pane, not a fixed panel.
			if(m_isRxOnly)
			{
            	m_tabbedPane.insertTab(RECEIVER_METERING, null, m_receiver,
            	null, 0);
				m_tabbedPane.insertTab(POWERSUPPLY_METERING, null, m_pwrSupply,
				null, 1);
				m_tabbedPane.insertTab(UHSO_METERING, null, m_uhso, null, 2);
				m_tabbedPane.setSelectedIndex(0);
			}
			else
			{
				m_tabbedPane.insertTab(EXCITERPA_METERING, null, m_exciterPa,
				null, 0);
				m_tabbedPane.insertTab(RECEIVER_METERING, null, m_receiver,
				null, 1);
				m_tabbedPane.insertTab(POWERSUPPLY_METERING, null, m_pwrSupply,
				null, 2);
				m_tabbedPane.insertTab(UHSO_METERING, null, m_uhso, null, 3);
				m_tabbedPane.setSelectedIndex(0);
			}
		}
		else 
		{ //QUANTAR...
			m_tabbedPane.insertTab(EXCITERPA_METERING, null, m_exciterPa,
            null, 0);
			m_tabbedPane.insertTab(RECEIVER_METERING, null, m_receiver,
			null, 1);
			m_tabbedPane.insertTab(POWERSUPPLY_METERING, null, m_pwrSupply,
			null, 2);
			m_tabbedPane.insertTab(UHSO_METERING, null, m_uhso, null, 3);
			m_tabbedPane.setSelectedIndex(0);
		}
	}

	

	public void initializeSelectiveTabs()
	{
		 // This must follow the same branch choice as addSelectiveTabs, so only panels that were
		 // actually added as tabs get initialized.
		 if (m_isSimulcastApp)  
		 { //SIMULCAST
			 if(m_isRxOnly)
			 {
				m_receiver.initialize();
				m_pwrSupply.initialize();
				m_uhso.initialize();
			 }
			 else
			 {
				m_exciterPa.initialize();
				m_receiver.initialize();
				m_pwrSupply.initialize();
				m_uhso.initialize();
			 }
		 }
		 else 
		 { //QUANTAR...
		 	m_exciterPa.initialize();
		 	m_receiver.initialize();
		 	m_pwrSupply.initialize();
			m_uhso.initialize();
		 }
	}

   /**
   * Realtime update triggered from the parent class, parses the batch object to
   * see where updating is needed
   * @param g_obj Batch object
   */
	public void realTimeUpdate(Object g_obj)
	{
		String g_valueStr = new String("");
      Audit.audit(1009,FILE,"Enter realTimeUpdate.");

		RealTimeDataObject batchObj = (RealTimeDataObject)g_obj;
		int status = batchObj.getError();

		//if we have no errors, process the data
		switch(status)
		{
			case 0:

					// Each panel returns true only when it consumed the batch, so the first match
					// wins and later panels are not offered it.
					if ( m_exciterPa.realTimeUpdate( batchObj ) )
					{
						//do nothing, method handles update
					}
					else if ( m_receiver.realTimeUpdate( batchObj ) )
					{
						//do nothing, method handles update
					}
					else if ( m_pwrSupply.realTimeUpdate( batchObj ) )
					{
						//do nothing, method handles updated
					}
					else if ( m_uhso.realTimeUpdate( batchObj ) )
					{
					   //do nothing, method handles updated
					}
					break;

			//this error is ignored
			case -262184:
					break;

			default:
					this.popupError(-262160);
					this.close();
					break;
		}
      Audit.audit(1010, FILE, "Exit realTimeUpdate");
	}

	/**
     * Unlocks the window and starts metering on the current tab
     */
	public void initializePanel()
	{
		m_window.unlockWindow();
		if ( m_window.isVisible() )
		{
			//call the start metering on the current tab
			((QuantarMeteringIntf)m_tabbedPane.getComponentAt(m_currTabIndex)).startMetering();
		}
	}

  /**
   * Returns an object array containing all variables needed to
   * start session
   * @return object array
   */
  public Object[] startSession()
  {
  	Audit.audit(1009,FILE,"Enter startSession()");
  	Byte measSessionID = new Byte( (byte)0 );
  	Byte measType = new Byte( (byte)0 );
  	// Session id and measurement type are both 0. The verbs come from the translation rules this
  	// class implements.
  	Object[][] verbsUsed = QuantarMiscellaneousRules;

  	Object[] ret = {measSessionID, measType, verbsUsed};
  	Audit.audit(1010,FILE,"Exit startSession()");
  	return ret;
  }


  /**
   * Called from parent class to determine if valid
   * @return boolean
   */
 	public boolean isScreenInValidMode()
 	{
 		boolean valid = false;
 		if ( !m_validMode )
 		{
 			// Closing here also returns false, so the caller must not go on using the screen.
 			this.close();
 		}
 		else
 		{
 			valid = true;
     	}
     	return valid;
 	}

  /**
   * Handles the starting of the measurement session
   * @param g_error error received from device for the command
   */
  public void handleStartSession(int g_error)
  {
		Audit.audit(1009,FILE,"Enter handleStartSession(): Error = "+g_error);
		if (g_error != 0)
		{
			this.popupError("unable_to_start_session");
			Audit.audit(1002,FILE,"Cannot start Measurement Session error");

			this.close();
		}
		Audit.audit(1010,FILE,"Exit handleStartSession");
  }

  /**
   * Handles the stopping of metering
   * @param g_error Error received from device for the command
   */
  public void handleStopMetering(int g_error)
  {
  	// This locks the same object alarmCall uses, so a reply arriving from another thread cannot
  	// change the status while alarmCall is deciding.
  	synchronized(m_semaphore)
  	{
  		if ( g_error == 0 )
  		{
  			m_stopMeteringStatus = DONE;
  		}
  		else
  		{
  			m_stopMeteringStatus = STOP_ERROR;
  		}
  	}
  }

  /**
   * Handles the stopping of the measurement session
   * @param g_error Error received from device for the command
   */
  public void handleStopSession(int g_error)
  {
		Audit.audit(1009,FILE,"Enter handleStopSession(): g_error = "+g_error);
		if(g_error != 0)
		{
			Audit.audit(1002,FILE,"Received error "+g_error+" while trying to close session");
		}
    Audit.audit(1010,FILE,"Exit handleStopSession()");
  }

  /**
   * Updates mode dependant values
   * @param g_status Status received from the device
   * @param g_mode Current mode
   */
  public void updateModeDependencies(int g_status, int g_mode)
  {
		Audit.audit(1009,FILE,"Enter method updateModeDependencies() g_status = "+g_status+" g_mode = "+g_mode);
		if(g_status == 0)
		{
			//service mode
			if(g_mode == 5)
			{
				m_validMode = true;
            //Set Static Service Mode info on Tabs
				m_exciterPa.setServiceMode();
				m_receiver.setServiceMode();
				m_pwrSupply.setServiceMode();
				m_uhso.setServiceMode();
			}
			//normal mode
			else if(g_mode == 2)
			{
				m_validMode = true;
            //Set Static Normal Mode info on Tabs
				m_exciterPa.setNormalMode();
				m_receiver.setNormalMode();
				m_pwrSupply.setNormalMode();
				m_uhso.setNormalMode();
         }
			else
			{
				this.popupError("device_is_in_unknown_mode");
				m_validMode = false;
			}
      }
      else
      {
      	this.popupError("unable_to_get_mode");
      	m_validMode = false;
      }

      Audit.audit(1010,FILE,"Exit method updateModeDependencies() ");
  }

/**
   * The stateChanged event will be fired if any of the components's state changes.
   * Here it is used to handle switching of tabs.
   * @param e ChangeEvent information is passed when the user selects a tab.
   */
  public void stateChanged(ChangeEvent e)
  {
  	 Audit.audit(1009,FILE,"Enter stateChanged()");

  	 //currently selecting a different tab
  	 if( m_tabbedPane.getSelectedIndex() != m_currTabIndex )
  	 {
  	 	synchronized(m_semaphore)
  	 	{
  	 		m_stopMeteringStatus = IN_PROGRESS;
  	 	}
  	 	//stop metering on current tab
  	 	((QuantarMeteringIntf)m_tabbedPane.getComponentAt(m_currTabIndex)).stopMetering();

			m_window.lockWindow();

			//delay to allow the stop metering to happen first
			m_alarm = new Alarm(500, this, null);
			m_alarm.start();
		}

		Audit.audit(1010,FILE,"Exit stateChanged()");
	}

	public void alarmCall(Object g_arg)
	{
		Audit.audit(1009,FILE,"Enter alarmCall()");
		
		//check the status of the stop metering command
		synchronized(m_semaphore)
		{
			// While a stop is still in progress the alarm re-arms itself every 500 ms, with no
			// limit on the number of retries.
			if ( m_stopMeteringStatus == IN_PROGRESS )
			{
				m_alarm = new Alarm(500, this, null);
				m_alarm.start();
			}
			else if ( m_stopMeteringStatus == DONE )
			{
				m_window.unlockWindow();

				//start metering on newly selected tab
				m_currTabIndex = m_tabbedPane.getSelectedIndex();
				((QuantarMeteringIntf)m_tabbedPane.getComponentAt(m_currTabIndex)).startMetering();
			}
			else
			{
				//stopping metering failed, need to exit screen
				popupError("unable_to_stop_metering");
				this.closeScreen(true);
			}
		}

		Audit.audit(1010,FILE,"Exit alarmCall()");
	}

}
