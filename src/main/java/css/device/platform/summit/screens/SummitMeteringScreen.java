package css.device.platform.summit.screens;

import css.core.screens.tools.StatusBarListener;
import css.core.service.RealTimeDataObject;
import css.device.common.screens.GenericScreen;
import css.device.common.screens.GenericScreenMaker;
import css.device.platform.common.tables.BrCommonTranslationInfoRules;

import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JTabbedPane;

import pnm.ui.UIInternalFrame;
import pnm.util.Audit;

/**
 * This class implements Summit Metering Screen for the service.
 *
 */
public class SummitMeteringScreen extends GenericScreen implements BrCommonTranslationInfoRules{

	/**
	 * A metering screen with two tabs, power supply at index 0 and transmitter at index 1.
	 * Real-time data is routed to whichever panel recognizes the variable name.
	 */
	private final String					FILE						= "SummitMeteringScreen";
	private final String					EXCITERPA_METERING		= "Transmitter";
	private final String					POWERSUPPLY_METERING		= "Power Supply";
	private final int 					ZERO_INDEX				= 0;
	private final int 					ONE_INDEX				= 1;
	
	public SummitTransmitterPanel		m_transmitter;
	public SummitPowerSupplyPanel		m_pwrSupply;
	private  JTabbedPane					m_tabbedPane					= null;

	/**
	 * This method constructs summit metering screen object and all the controls/components.
	 */

	public SummitMeteringScreen(){
		Audit.audit(1009, FILE, "Enter construtor");
		m_tabbedPane			= new JTabbedPane();
		m_pwrSupply 			= new SummitPowerSupplyPanel();
		m_transmitter 		= new SummitTransmitterPanel();
		Audit.audit(1010, FILE, "Exit construtor");
	}

	/**
	 * Initializes the components that appear in the screen.
	 */
	@Override
	public void buildScreen(Object g_window, StatusBarListener g_statusBarListener, GenericScreenMaker g_screenMaker)
	{
		MENU_ITEM_NAME = "Metering Screen";
		Audit.audit(1009, FILE, "Enter buildScreen");
		m_window = (UIInternalFrame) g_window;
		m_screenMaker = g_screenMaker;
		
		this.setLayout(new GridBagLayout());
	    
		m_transmitter.buildScreen(m_window, g_statusBarListener);
		m_pwrSupply.buildScreen(m_window, g_statusBarListener);
		
		// Tabs are inserted by explicit index, so power supply must go in first for index 1 to be
		// valid for the transmitter.
		m_tabbedPane.insertTab(POWERSUPPLY_METERING, null,	m_pwrSupply, null, ZERO_INDEX);
		m_tabbedPane.insertTab(EXCITERPA_METERING, null, m_transmitter, null, ONE_INDEX);
		m_tabbedPane.setSelectedIndex(ZERO_INDEX);
	    	    
		//Disable the Tabs
		m_transmitter.setEnabled(false);
		m_pwrSupply.setEnabled(false);
		
		GridBagConstraints c = new GridBagConstraints();
		c.fill = GridBagConstraints.BOTH;
	    c.weightx = 1;
	    c.weighty = 1;
	    this.add(m_tabbedPane, c);
	    
		m_tabbedPane.requestFocus();
	    
	    // The window stays locked with a wait cursor until unlocked outside this class, presumably
	    // once session data arrives.
	    m_window.lockWindow();
		m_window.setCursor(new Cursor(Cursor.WAIT_CURSOR));
		Audit.audit(1010, FILE, "Exit buildScreen");
	}

	/**
	 * This method will initialize the display when valid information is not available
	 */

	@Override
	public void initialize()	{
		
		Audit.audit(1009, FILE, "Enter initialize()");
		
		// Reopening relocks the window, returns to the first tab and resets both panels to
		// "Unknown".
		m_window.lockWindow();
		m_window.setCursor(new Cursor(Cursor.WAIT_CURSOR));
		m_tabbedPane.setSelectedIndex(ZERO_INDEX);

		m_pwrSupply.initialize();
		m_transmitter.initialize();

		Audit.audit(1010, FILE, "Exit initialize()");
	}

	/**
	 * Passes the real time data to the transmitter panel, then to the power supply panel.
	 */
	public void realTimeUpdate(Object g_data)
	{
		Audit.audit(1009, FILE, "Enter realTimeUpdate.");
		boolean status = false;
		RealTimeDataObject viewerObject = (RealTimeDataObject) g_data;

		// Display an error popup if an error or no statuses were received.
		int error = viewerObject.getError();
		// Error -262184 is ignored silently, and the screen stays open. Any other nonzero error
		// shows popup -262160 and closes the screen.
		if (error != 0) {
			if (error != -262184)	{
				popupError(-262160);
				close();
			}
		}
		else 	{
			// The transmitter is tried first. The power supply panel sees the data only when the
			// transmitter reports no match, and "Name not found" is audited only if neither
			// matched.
			status = m_transmitter.realTimeUpdate(viewerObject);
			if (!status)
			{
				status = m_pwrSupply.realTimeUpdate(viewerObject);	
			}
			if (!status) {
				Audit.audit(1002, FILE, "Name not found");
			}
		}
		Audit.audit(1010, FILE, "Exit realTimeUpdate");
	}

	/**
	 * Builds the parameters of the measurement session.
	 */
	public Object[] startSession()	{
		Audit.audit(1009, FILE, "Enter startSession()");
		// The session uses a zero flag and a zero interval with the common BR measurement rules,
		// packed in the order flag, interval, rules.
		Byte flagIndicator 	= new Byte((byte)0);
		Byte interval 		= new Byte((byte)0);

		Object measurementsObject = BrCommonMeasurementRules;

		Object[] objArray = {flagIndicator, interval,measurementsObject};
		Audit.audit(1010, FILE, "Exit startSession()");
		return objArray;
	}

	/**
	 * This method handles start session message response from device agent for valid information
	 * @param g_error
	 */

	public void handleStartSession(int g_error) {
		Audit.audit(1009, FILE, "Enter handleStartSession(): Error = " + g_error);
		// A failed start closes the screen. A failed stop, below, is only audited.
		if (g_error != 0)		{
			popupError("unable_to_start_session");
			Audit.audit(1002, FILE, "Cannot start Measurement Session error");
			close();
		}
		Audit.audit(1010, FILE, "Exit handleStartSession");
	}

	/**
	 * This method handles stop session message response from device agent for valid information
	 * @param g_error
	 */

	public void handleStopSession(int g_error)	{
		Audit.audit(1009, FILE, "Enter handleStopSession(): g_error = " + g_error);

		if (g_error != 0) {
			Audit.audit(1002, FILE, "Received error " + g_error + " while trying to close session");
		}
		Audit.audit(1010, FILE, "Exit handleStopSession()");
	}
}
