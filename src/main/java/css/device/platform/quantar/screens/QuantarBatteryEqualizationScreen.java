/*
 * Drives a panel for turning a connected device's battery equalization on or off, with fixed
 * explanatory text, a battery-state label, an equalization-status label and a toggle button.
 * buildScreen creates the components and calls initialize. initParams locks the window, resets the
 * labels, restores the button's enabled state and clicks the hidden m_initBtn. Device replies come
 * back through getBatteryEqualizationState, updateBatteryType and updateSetBatteryEqualization,
 * and handleError routes failures into the first or third of these. The toggle button's text
 * doubles as the stored on/off state, and a one-time warning area marks failed initialization
 * until initialize removes it.
 */
package css.device.platform.quantar.screens;

import css.core.screens.tools.StatusBarListener;
import css.core.util.CssConstants;
import css.core.util.CssErrorCodes;
import css.core.util.GridBagAdder;
import css.device.common.util.DeviceErrorCodes;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;

import pnm.ui.UIInternalFrame;
import pnm.util.Audit;

/**
 * Title:        QuantarBatteryEqualizationScreen - Screen description for Battery Equalization
 * Description:  Class that handles displaying and updating equalization information
 */
public class QuantarBatteryEqualizationScreen  extends JPanel 
	implements CssConstants, CssErrorCodes, DeviceErrorCodes, QuantarAlignable{
		
	/**
	 * The status label shows one of the four label texts. The button text is BATEQ_BTN_ON while
	 * equalization is on and BATEQ_BTN_OFF while it is off, and other methods compare against
	 * these exact strings to read the state.
	 */
	private final String BATEQ_LABEL_UNKNOWN   = "Equalization State is Unknown";
	private final String BATEQ_LABEL_ON  	   = "Equalization is On";
	private final String BATEQ_LABEL_OFF  	   = "Equalization is Off";
	private final String BATEQ_LABEL_NONE  	   = "No Battery Configured";	
	private final String BATEQ_BTN_ON  	       = "Turn Equalization Off";
	private final String BATEQ_BTN_OFF  	   = "Turn Equalization On";
	
	/**
	 * Each note ends in a newline, so buildScreen can append them in order and each one shows as
	 * its own line in the text area.
	 */
	private final String c_note2 = "In order to maintain proper charge and capacity, some batteries\n";
	private final String c_note3 = "require periodic equalization.\n";
	private final String c_note4 = "When equalization is turned ON, the connected device will equalize\n";
	private final String c_note5 = "for a period of time and then it will turn equalization OFF. The user\n";
	private final String c_note6 = "is given the capacity to turn OFF equalization overriding the timer\n";
	private final String c_note7 = "established in the connected device.  The timer is dependent on\n";
	private final String c_note8 = "the type of battery selected\n";
	private final String c_note9 =  "               Lead Acid Non-Linear : Not Equalized\n";
	private final String c_note10 = "               Lead Acid Linear     : 72 Hours\n";
	private final String c_note11 = "               NICAD                : 48 Hours \n";
	
   public JButton m_batteryBtn;
   /**
    * m_initBtn is never added to the panel; initParams clicks it in code, which notifies any
    * listeners registered on it.
    */
   public JButton m_initBtn;
	private JTextArea	   m_batteryEquValueTArea;
	private JLabel         m_equalStatusLbl;
	private JLabel         m_batteryStateLbl;
	private UIInternalFrame     m_window;
	private JComponent 		   m_tabParent = null;
	private JTextArea 	m_initFailureTextArea;
	/**
	 * True while no failure warning is on the panel; false only between updateInitFailureMessage
	 * adding m_initFailureTextArea and initialize removing it.
	 */
	private boolean            m_isInitialized = true;
	/**
	 * Records whether the button was last enabled through setDefaultGuiControlState, so initParams
	 * can restore the same control state after a reset.
	 */
	private boolean            m_isDefaultControlState = false;
	
	//handle for parent screen
	private QuantarAlignmentScreen m_screenHandle = null;
	private static final String FILE="QuantarBatteryEqualization";
	
	/**
	 * public constructor taking parent alignment screen object as parameter
	 */
	public QuantarBatteryEqualizationScreen(QuantarAlignmentScreen g_screenhandle)
	{
		Audit.audit(1009, FILE, "Enter QuantarBatteryEqualizationScreen");

		
		m_screenHandle = g_screenhandle;
		
		Audit.audit(1010, FILE, "Exit QuantarBatteryEqualizationScreen");
	}


	   /**
	    * builds the equalization initiation panel
	    * @param g_window - parent window
	    */
	public void buildScreen(UIInternalFrame g_window, StatusBarListener g_statusBarListener, JComponent g_tabParent)
	{
		Audit.audit(1009, FILE, "Enter buildScreeng_window "+g_window+"g_statusBarListener "+g_statusBarListener);

		m_window = g_window;
		m_tabParent = g_tabParent;

		this.setLayout(new GridBagLayout());
		m_batteryEquValueTArea = new JTextArea();
		m_batteryEquValueTArea.append(c_note2);
		m_batteryEquValueTArea.append(c_note3);
		m_batteryEquValueTArea.append("\n");
		m_batteryEquValueTArea.append(c_note4);
		m_batteryEquValueTArea.append(c_note5);
		m_batteryEquValueTArea.append(c_note6);
		m_batteryEquValueTArea.append(c_note7);
		m_batteryEquValueTArea.append(c_note8);
		m_batteryEquValueTArea.append("\n");
		m_batteryEquValueTArea.append(c_note9);
		m_batteryEquValueTArea.append(c_note10);
		m_batteryEquValueTArea.append(c_note11);
		m_batteryEquValueTArea.append("\n");

		m_batteryEquValueTArea.setEditable(false);
  	   // The area is disabled so it cannot be edited or focused, and its disabled text colour is
  	   // set to the normal foreground so the notes still read as ordinary text on the panel
  	   // background.
  	   m_batteryEquValueTArea.setBackground(this.getBackground());
  	m_batteryEquValueTArea.setDisabledTextColor(m_batteryEquValueTArea.getForeground());
   		m_batteryEquValueTArea.setEnabled(false);
   	GridBagAdder.add(this,m_batteryEquValueTArea,0,1,0.0,0.0,1,2,GridBagConstraints.WEST,0,10,3,1,3,0);

		m_batteryStateLbl = new JLabel();
		GridBagAdder.add(this,m_batteryStateLbl,1,6,0.0,0.0,1,1,GridBagConstraints.CENTER,0,10,3,1,3,0);

		m_equalStatusLbl = new JLabel();
		GridBagAdder.add(this,m_equalStatusLbl,1,8,0.0,0.0,1,1,GridBagConstraints.CENTER,0,10,3,1,3,0);


		m_batteryBtn = new JButton();
		m_batteryBtn.setRequestFocusEnabled(true);
		m_batteryBtn.setToolTipText("Turn the Battery Equalizer ON or OFF");
		GridBagAdder.add(this,m_batteryBtn,1,10,0.0,0.0,1,1,GridBagConstraints.CENTER,0,10,3,1,3,0);

		m_initBtn = new JButton();

		// initialize sets text on the labels and button and removes the warning area, so it must
		// run after those components exist.
		this.initialize();

		g_statusBarListener.registerComponent(m_batteryBtn,"Click to turn Equalization ON or OFF");

		Audit.audit(1009, FILE, "Exit buildScreen");
	}

	public void initialize()
	{
		Audit.audit(1009, FILE, "Enter initialize");
		m_batteryStateLbl.setText(" ");
		m_equalStatusLbl.setText(BATEQ_LABEL_OFF);
	   m_batteryBtn.setText(BATEQ_BTN_OFF);

		// m_isInitialized is false only after updateInitFailureMessage added the warning area, so
		// remove is called only for a component that is actually on the panel.
		if (!m_isInitialized)
		{
			m_isInitialized = true;
			this.remove(m_initFailureTextArea);
		}

		Audit.audit(1010, FILE, "Exit initialize");
	}


	public void setDefaultGuiControlState()
	{
		Audit.audit(1009, FILE, "Enter setDefaultGuiControlState");

		// While the failure warning is shown, the button stays as it is and the flag is not set,
		// so control is not restored over a failed initialization.
		if (m_isInitialized)
		{
			m_batteryBtn.setEnabled(true);
			m_isDefaultControlState = true;
		}

		Audit.audit(1009,FILE, "Enter setDefaultGuiControlState");
	}


	public void disableGuiControl()
	{
		Audit.audit(1009,FILE, "Enter disableGuiControl");

		m_batteryBtn.setEnabled(false);
		// updateInitFailureMessage saves this flag before calling here and restores it afterwards,
		// so an error does not lose the earlier control state.
		m_isDefaultControlState = false;

		Audit.audit(1009,FILE, "Enter disableGuiControl");
	}

	public boolean isAlignmentInProgress()
	{
		return false;
	}
	
	public void shutDownAlignment()
	{
		//no action needed here for battery equal screen
	}
	
	public int isShutdownCompleted()
	{
		return 0;
	}
	
	public void initParams()
	{
		// The window stays locked until a reply handler calls unlockWindow, either
		// getBatteryEqualizationState or updateSetBatteryEqualization.
		m_window.lockWindow();
		this.initialize();
		
		// initialize has just cleared any failure warning, so setDefaultGuiControlState can
		// re-enable the button if it was enabled before.
		if (m_isDefaultControlState)
		{
			setDefaultGuiControlState();	
		}
		else
		{
			disableGuiControl();
		}
		
		m_initBtn.doClick();
	}
	
	private void updateInitFailureMessage()
	{
		// This guard adds the warning only once. A second failure while the warning is still shown
		// changes nothing.
		if (m_isInitialized && !this.isAncestorOf(m_initFailureTextArea))
		{
			m_isInitialized = false;
			boolean l_tmpCntrlState = m_isDefaultControlState;
			this.disableGuiControl();
			m_isDefaultControlState = l_tmpCntrlState;
			
			m_initFailureTextArea = new JTextArea();
			m_initFailureTextArea.setEditable(false);
			m_initFailureTextArea.setEnabled(false);
			m_initFailureTextArea.setText("Unable to Get Initialization Values\n" +
			                              "Performing This Alignment Will Not Be Permitted");
			m_initFailureTextArea.setFont(new Font("Arial", Font.BOLD, 12));
			m_initFailureTextArea.setBackground(this.getBackground());
			m_initFailureTextArea.setDisabledTextColor(new Color(128,0,64));
			
			// The warning goes in row 0, above the notes in row 1.
			GridBagAdder.add(this,m_initFailureTextArea,0,0,0.0,0.0,1,2,GridBagConstraints.CENTER,0,10,3,1,3,0);
		}
	}
	
	/**
	 * update the screen with battery equalization information
	 */
	public void getBatteryEqualizationState(int g_error, Integer g_state)
	{
		Audit.audit(1009, FILE, "Enter getBatteryEqualizationState g_error "+g_error+"g_state "+g_state);

		// The window is unlocked first, so it is released whatever the reply contains.
		m_window.unlockWindow();
		// A state of 1 means on and 0 means off. A nonzero error, a null state (as handleError
		// passes), or any other value such as 2 sets the label to unknown and shows the failure
		// warning.
		if(g_error ==0 && g_state !=null)
		{
		    //equalization on
		    if(g_state.intValue() == 1)
		{
			m_batteryBtn.setText(BATEQ_BTN_ON);
			m_equalStatusLbl.setText(BATEQ_LABEL_ON);
		}
		//equalization off
		else if(g_state.intValue() == 0)
		{
		    m_batteryBtn.setText(BATEQ_BTN_OFF);
		    m_equalStatusLbl.setText(BATEQ_LABEL_OFF);
		}
		else
		{
			Audit.audit(1002,FILE, "unable to update battery equalization");
			m_equalStatusLbl.setText(BATEQ_LABEL_UNKNOWN);
			this.updateInitFailureMessage();
		}
	}
	else
	{
		Audit.audit(1002,FILE, "unable to update battery equalization");
		m_equalStatusLbl.setText(BATEQ_LABEL_UNKNOWN);
		this.updateInitFailureMessage();
	}

	m_tabParent.grabFocus();
	Audit.audit(1010, FILE, "Exit updateBatteryEqualization");
}

/**
 * returns true if equalization is ON else return false
 */
public boolean isBatteryEqualizationOn(){
	Audit.audit(1009,FILE,"Enter isBatteryEqualizationOn");        
	// The result comes only from the button text: exactly BATEQ_BTN_OFF (ignoring case) gives
	// false, and any other text, including empty, gives true.
	boolean state = true;
	if(m_batteryBtn.getText().equalsIgnoreCase(BATEQ_BTN_OFF)){
	    state = false;
	}
	Audit.audit(1010,FILE,"Exit isBatteryEqualizationOn state "+state);
	return state;
}
	
   /**
    * update battery equalization state
    * @param g_error error
    */
	public void updateSetBatteryEqualization(int g_error)
	{
		Audit.audit(1009,FILE,"Enter updateSetBatteryEqualization g_error "+g_error);
		
		m_window.unlockWindow();
		// On success the button flips between its two texts, for example "Turn Equalization On"
		// becomes "Turn Equalization Off" with the label "Equalization is On". If the text matches
		// neither, nothing changes. On failure the labels stay as they are and the parent shows a
		// popup.
		if ( g_error == 0 )
		{
			if(	m_batteryBtn.getText().equalsIgnoreCase(BATEQ_BTN_OFF))
			{
				m_batteryBtn.setText(BATEQ_BTN_ON);
				m_equalStatusLbl.setText(BATEQ_LABEL_ON );
			}
			else if(	m_batteryBtn.getText().equalsIgnoreCase(BATEQ_BTN_ON))
			{
				m_batteryBtn.setText(BATEQ_BTN_OFF);
				m_equalStatusLbl.setText(BATEQ_LABEL_OFF );
			}
		}
		else
		{
			Audit.audit(1002,FILE ,"unable to update battery equalization");
			m_screenHandle.popupError("battery_equalization_failed");
		}

		Audit.audit(1010,FILE,"Exit updateSetBatteryEqualization");
	}
	
	/**
	 * update the type of the battery that is initialized
	 * @param g_error
	 * @param g_batteryType
	 */
	public void updateBatteryType(int g_error, Integer g_batteryType[])
	{
		Audit.audit(1009,FILE,"Enter updateBatteryType g_error "+g_error+"g_batteryType "+g_batteryType);
		// When there is no error, element 0 is read, so the array must hold at least one element.
		// Type 1 means no battery, and 2, 3 or 4 enable the button. Any other value disables the
		// button and shows the failure warning. The battery-state label is set only for type 1.
		if(g_error == 0)
		{
			//no battery configured
			if(g_batteryType[0].intValue() == 1)
			{
				m_batteryBtn.setEnabled(false);
				m_batteryStateLbl.setText(BATEQ_LABEL_NONE);
			}			
			else if(g_batteryType[0].intValue() == 2 ||
			        g_batteryType[0].intValue() == 3 ||
                   g_batteryType[0].intValue() == 4 )
			{
				m_batteryBtn.setEnabled(true);
			}
			else
			{
				m_batteryBtn.setEnabled(false);
				this.updateInitFailureMessage();
			}
		}
		else
		{
			m_batteryBtn.setEnabled(false);
			this.updateInitFailureMessage();
		}
	
		Audit.audit(1010,FILE,"Exit updateBatteryType");
	}
		
	/**
	 * Passes an error on to the handler of the named method.
	 * @param g_error
	 * @param g_methodName
	 */
	public void handleError(int g_error, String g_methodName)
	{
		Audit.audit(1009,FILE,"Enter handleErrorg_error "+g_error+"g_methodName"+g_methodName);

		// Method names are matched without regard to case, and any other name is ignored. Passing
		// a null state forces getBatteryEqualizationState into its unknown-state branch.
		if ( g_methodName.equalsIgnoreCase("updateBatteryEqualization") )
		{
			this.getBatteryEqualizationState(g_error, null);
		}
		else if ( g_methodName.equalsIgnoreCase("updateBatteryEqualizationSet") )
		{
			this.updateSetBatteryEqualization(g_error);
		}
		
		Audit.audit(1010,FILE,"Exit handleError");
	}


	
}
