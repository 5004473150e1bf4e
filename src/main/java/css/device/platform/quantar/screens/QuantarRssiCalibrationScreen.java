package css.device.platform.quantar.screens;

import css.core.screens.tools.StatusBarListener;
import css.core.util.CssConstants;
import css.core.util.CssErrorCodes;
import css.core.util.GridBagAdder;
import css.device.common.util.DeviceErrorCodes;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import pnm.ui.UIInternalFrame;
import pnm.util.Audit;

/**
 * This class does the initial construction of the GUI for the RSSI
 * calibration alignment and handles its input and results.
 */
public class QuantarRssiCalibrationScreen
    extends JPanel
    implements CssConstants, CssErrorCodes, ActionListener, DeviceErrorCodes,
    QuantarAlignable
{
	private static final String FILE = "QuantarRssiCalibrationScreen";


	/**
	String constants.
	*/
    private final String c_unmodulatedRFString = "Unmodulated RF Signal Input (dBm):";
    private final String c_rxFreqString = "Receive Frequency (MHz):";
    private final String c_rssiCalibrationString = "Start RSSI Calibration";

    private final String UNMODULATED_RF_VALUE_DEFAULT = "-90";
    private final String RX_FREQ_VALUE_DEFAULT = " ";

    /**
     * The names are swapped against their values: MIN is the upper bound (-50) and MAX the lower
     * bound (-105), so the accepted range is -105 to -50 inclusive. Keep the range check in
     * isRFSignalInputValid consistent if either is changed.
     */
    private final int MIN_RSSI_VALUE = -50;
    private final int MAX_RSSI_VALUE = -105;

    /**
    Local members.
    */
    private JLabel c_unmodulatedRFLbl;
    private javax.swing.JTextField m_unmodulatedRFValueTFld;
    private JLabel c_rxFreqLbl;
    private JLabel m_rxFreqValueLbl;
    public JButton m_rssiCalibrationBtn;
    public JButton m_initBtn;

    private JPanel m_rssiBtnPanel;
    private UIInternalFrame m_window;
    public TFldFocusListener fldFocusListener;
    private boolean m_alignmentInProgressFlag = false;
    private boolean isShutDown = false;
    private JTextArea m_initFailureTextArea;
    private JComponent m_tabParent = null;
    /**
     * This starts true so that initialize() does not try to remove a failure text area that was
     * never added. It is set to false only by updateInitFailureMessage().
     */
    private boolean m_isInitialized = true;
    /**
     * Remembers whether the controls were last enabled, so initParams() can restore that state
     * after a re-initialize.
     */
    private boolean m_isDefaultControlState = false;
    private QuantarAlignmentScreen m_screenHandle = null;

    /**
    Constructor.

    @param    screenHandle	An instance of the calling screen.
    */
    public QuantarRssiCalibrationScreen(QuantarAlignmentScreen screenHandle)
    {
		Audit.audit(1009, FILE, "Enter QuantarRssiCalibrationScreen");
        m_screenHandle = screenHandle;
		Audit.audit(1010, FILE, "Exit QuantarRssiCalibrationScreen");

    }

    /**
    Build the RSSI Calibration Screen. The screen will have labels and fields
    to allow input of the unmodulated RF signal to be used by the calibration alignment
    method, a label with the current receive frequency, and the action button for
    performing the alignment.

    @param    window	Reference to the UIInternalFrame this Panel will be
    	added to.
    @param    g_statusBarListener	Listener that shows status bar help for the components.
    @param	tabParent	The parent component that gets the focus after updates.
    */
    public void buildScreen(UIInternalFrame window, StatusBarListener g_statusBarListener, JComponent tabParent)
    {
		Audit.audit(1009, FILE, "Enter buildScreen "
			+ "g_statusBarListener " + g_statusBarListener);

        m_window = window;
        m_tabParent = tabParent;

        this.setLayout(new GridBagLayout());
        
        /**
        GridBag layout the entry fields.
        */
        c_unmodulatedRFLbl = new JLabel(c_unmodulatedRFString);
        c_unmodulatedRFLbl.setToolTipText("Point At Which RSSI Calibration Alignment Will Be Performed");
        GridBagAdder.add(this, c_unmodulatedRFLbl, 0, 1, 0.0, 0.0,
            1, 1, GridBagConstraints.WEST,
            GridBagConstraints.HORIZONTAL, 0, 3, 5, 10, 0);

        m_unmodulatedRFValueTFld = new JTextField();
        
        fldFocusListener = new TFldFocusListener(this);
        m_unmodulatedRFValueTFld.addActionListener(this);
        m_unmodulatedRFValueTFld.setRequestFocusEnabled(true);
        // m_rssiCalibrationBtn is still null at this point because the button is created further
        // down, so this sets no real next focus target.
        m_unmodulatedRFValueTFld.setNextFocusableComponent(m_rssiCalibrationBtn);
        m_unmodulatedRFValueTFld.addFocusListener(fldFocusListener);
        
        GridBagAdder.add(this, m_unmodulatedRFValueTFld, 1, 1, 0.0, 0.0,
        		1, 1, GridBagConstraints.EAST,
        		GridBagConstraints.HORIZONTAL, 0, 10, 5, 0, 0);

        c_rxFreqLbl = new JLabel(c_rxFreqString);
        c_rxFreqLbl.setToolTipText("Current Receive Frequency Of The Station");
        GridBagAdder.add(this, c_rxFreqLbl, 0, 2, 0.0, 0.0,
            1, 1, GridBagConstraints.WEST,
            GridBagConstraints.HORIZONTAL, 5, 3, 5, 10, 0);

        m_rxFreqValueLbl = new JLabel();
        GridBagAdder.add(this, m_rxFreqValueLbl, 1, 2, 0.0, 0.0,
                1, 1, GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL, 5, 10, 5, 0, 0);

        m_rssiBtnPanel = new JPanel();
        m_rssiBtnPanel.setLayout(new FlowLayout(FlowLayout.CENTER));
        
        m_rssiCalibrationBtn = new javax.swing.JButton();
        m_rssiCalibrationBtn.setText(c_rssiCalibrationString);
        m_rssiCalibrationBtn.setToolTipText("Perform RSSI Calibration");
        m_rssiBtnPanel.add(m_rssiCalibrationBtn);
        
        GridBagAdder.add(this, m_rssiBtnPanel, 0, 3, 0.0, 0.0,
        		1, 2,
        		GridBagConstraints.SOUTH, GridBagConstraints.NONE, 20, 0, 0, 0, 0);

        // initialize() must run after the text field and frequency label exist, because it writes
        // their default text.
        initialize();
        g_statusBarListener.registerComponent(m_unmodulatedRFValueTFld, "Enter a Value in the Range -105 dBm to -50 dBm");
        g_statusBarListener.registerComponent(m_rssiCalibrationBtn, "Click to Perform RSSI Calibration");
        // m_initBtn is created after initialize() and has no listener here. initParams() clicks
        // it, so whoever owns the screen must attach the action that fetches the current values.
        m_initBtn = new JButton();

        Audit.audit(1009, FILE, "Exit buildScreen");
    }

    /**
    Set up any values, as necessary for the calibration alignment.
    */
    public void initialize()
    {
		Audit.audit(1009, FILE, "Enter initialize");

        // Default unmodulated RF value shown to the user.
        //
        m_unmodulatedRFValueTFld.setText(UNMODULATED_RF_VALUE_DEFAULT);
        
        m_rxFreqValueLbl.setText(RX_FREQ_VALUE_DEFAULT);
        
        // If an earlier frequency fetch failed, the failure message is taken off the panel here
        // and the screen counts as initialized again. The controls stay as they were until
        // setDefaultGuiControlState() or disableGuiControl() runs.
        if (!m_isInitialized)
        {
        	m_isInitialized = true;
        	remove(m_initFailureTextArea);
        }
        
        isShutDown = false;
        
		Audit.audit(1010, FILE, "Exit initialize");
    }
    
    /**
    Enable the GUI controls if the screen has been initialized.
    */
    public void setDefaultGuiControlState()
    {
		Audit.audit(1009, FILE, "Enter setDefaultGuiControlState");
		
		// While initialization has failed, the controls stay disabled. This call then does not
		// change m_isDefaultControlState.
		if (m_isInitialized)
		{
		    m_unmodulatedRFValueTFld.setEnabled(true);
		    
		    m_rssiCalibrationBtn.setEnabled(true);
		    
		    m_isDefaultControlState = true;
		}
		
		Audit.audit(1009, FILE, "Enter setDefaultGuiControlState");
    }
    
    /**
     * Disable the GUI controls
     */
    public void disableGuiControl()
    {
		Audit.audit(1009, FILE, "Enter disableGuiControl");
		
        m_unmodulatedRFValueTFld.setEnabled(false);
        
        m_rssiCalibrationBtn.setEnabled(false);
        
        m_isDefaultControlState = false;
        
		Audit.audit(1009, FILE, "Enter disableGuiControl");
    }

    /**
     * Check if alignment is in progress.
     */
    public boolean isAlignmentInProgress()
    {
    	return m_alignmentInProgressFlag;
    }

    /**
     * Flag that the alignment was shut down. In this case the
     * calibration result message is not displayed.
     */
    public void shutDownAlignment()
    {
    	isShutDown = true;
    }
    /**
     * After an alignment is shutdown, resources need to be cleaned up. This method is a polling
     * mechanism used to determine if the shutdown has been completed.
     *
     * @return    0, the shutdown is always completed.
     */
    public int isShutdownCompleted()
    {
    	return 0;
    }
    
    /**
    Initialize the parameters of the GUI and trigger the init button
    so the field values get filled in with the current attribute values.
    */
    public void initParams()
    {      
        // The window stays locked until updateRxFreq() runs, either from the init button's result
        // or through handleError("getRxFreq").
        m_window.lockWindow();
        initialize();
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
    
    /**
    Update the display to indicate the reason why the alignment
    GUI has not initialized.
    */
    private void updateInitFailureMessage()
    {
    	// The check on the ancestor keeps a second failure from adding a second text area to the
    	// panel.
    	if (m_isInitialized && !isAncestorOf(m_initFailureTextArea))
    	{
    		m_isInitialized = false;
    		
    		// Disabling the controls clears m_isDefaultControlState. Saving and restoring it means
    		// a later initParams() re-enables the controls once the values can be read.
    		boolean savedDefaultControlState = m_isDefaultControlState;
    		disableGuiControl();
    		m_isDefaultControlState = savedDefaultControlState;
    		
    		m_initFailureTextArea = new JTextArea();
    		m_initFailureTextArea.setEditable(false);
    		m_initFailureTextArea.setEnabled(false);
    		m_initFailureTextArea.setText("Unable to Get Initialization Values\n" + "Performing This Alignment Will Not Be Permitted");
            m_initFailureTextArea.setFont(new Font("Arial", Font.BOLD, 12));
            m_initFailureTextArea.setBackground(getBackground());
            m_initFailureTextArea.setDisabledTextColor(new Color(128, 0, 64));
            
            GridBagAdder.add(this, m_initFailureTextArea, 0, 0, 0.0, 0.0,
                						1, 2, GridBagConstraints.WEST,
                						GridBagConstraints.NONE, 10, 3, 1, 3, 0);
    	}
    }

    public void updateRxFreq(int g_error, Integer[] g_rxFreq)
    {
		Audit.audit(1009, FILE, "Enter updateRxFreq "
			+ "g_error " + g_error
			+ "g_rxFreq" + g_rxFreq);
		
		// The window is unlocked on every path, success or failure, to balance the lock taken in
		// initParams().
		m_window.unlockWindow();
		if (g_error == 0)
		{
			try
			{
				if (g_rxFreq != null)
				{
					// The value arrives in Hz and is shown in MHz. For example, 851012500 becomes
					// "851.0125". An empty array or a null element throws and is caught below as
					// an invalid value.
					double frequencyMhz = g_rxFreq[0].intValue();
					frequencyMhz /= 1e6;
	                String text = (new Double(frequencyMhz)).toString();
					m_rxFreqValueLbl.setText(text);
				}
				else
				{
					Audit.audit(1002, FILE, "Rx freq value is null.");
					m_rxFreqValueLbl.setText("Error!");
					updateInitFailureMessage();
				}
			}
			catch(Exception e)
			{
				Audit.audit(1002, FILE, "Rx freq value is invalid.");
				m_rxFreqValueLbl.setText("Error!");
				updateInitFailureMessage();
			}			
		}
		else
		{
			Audit.audit(1002, FILE, "Unable to get rx freq.");
			m_rxFreqValueLbl.setText("Error!");
			updateInitFailureMessage();
		}
		
		// Focus goes back to the tab parent after every update, whatever the result.
		m_tabParent.grabFocus();
		
		Audit.audit(1010, FILE, "Exit updateRxFreq");
    }
    
    /**
    Perform validity checks on the input for the Unmodulated RF Signal Value field.

    @return    TRUE	Inputs are valid.
               FALSE	Inputs are not valid.
     */
    public boolean isRFSignalInputValid()
    {
        boolean valid = true;
        
		Audit.audit(1009, FILE, "Enter isRFSignalInputValid");
        
        int value;
        try
        {
			// Text that does not parse as an integer, including an empty field or a decimal like
			// "-90.5", shows the "incorrect_number_input" popup. In that case no range popup is
			// shown.
			value = (new Integer(m_unmodulatedRFValueTFld.getText())).intValue();
        }
        catch(Exception e)
        {
			Audit.audit(1002, FILE, "Unexpected chars in isRFSignalInputValid()" + e);
			m_screenHandle.popupError("incorrect_number_input");
            return false;
        }

        // Valid range is -105 dBm to -50 dBm
        //
        if ((value > MIN_RSSI_VALUE) || (value < MAX_RSSI_VALUE))
        {
            valid = false;
            m_screenHandle.popupError("number_out_of_range");
        }

		Audit.audit(1010, FILE, "Exit isRFSignalInputValid");
        
        return valid;
    }

    // This is the listener for the JTextField. Put focus back to it in
    // the main panel whenever the input is invalid so that the user must
    // correct the value.
    //
    static class TFldFocusListener extends FocusAdapter implements ActionListener
    {
    	private final QuantarRssiCalibrationScreen owner;

		TFldFocusListener(QuantarRssiCalibrationScreen owner)
	    {
			this.owner = owner;
	    }

		public void focusLost(FocusEvent evt)
	    {
			Audit.audit(1009, FILE, "Enter focusLost " + evt);
			
			// Temporary focus losses, such as switching to another window, skip validation so that
			// no popup fires.
			if (!evt.isTemporary())
			{
		        if ((evt.getSource() == owner.m_unmodulatedRFValueTFld) &&
				(!owner.isRFSignalInputValid()))
				{
					// Focus is pulled back to the field, so the user cannot leave it while the
					// value is invalid.
					owner.m_unmodulatedRFValueTFld.requestFocus();
				}
			}

			Audit.audit(1010, FILE, "Exit focusLost");
	    }

		/**
		 * This listener is registered only as a focus listener, so this method does nothing.
		 */
		public void actionPerformed(ActionEvent evt)
	    {
	    }
    }
    
    /**
     * Do input validation on the unmodulated RF value input fields.
     * This method will be called when the "Enter" is pressed in the text field
     * rather than a button press.
     * <br/><br/>
     * @param 	evt	The action event.
     */
    public void actionPerformed(ActionEvent evt)
    {
		Audit.audit(1009, FILE, "Enter actionPerformed " + evt);

		if (evt.getSource() == m_unmodulatedRFValueTFld)
		{
			// The result is ignored here. Pressing Enter only shows the popups; blocking happens
			// on focus loss.
			isRFSignalInputValid();
		}

		Audit.audit(1010, FILE, "Exit actionPerformed");
    }

    /**
    Prepare the RSSI calibration setting from the unmodulated RF value
    entered by the user.

    @return 	g_rssiSetPayloadList holding the value for the calibration set request.
    */
    public Object[] rssiCalibrate()
    {
    	Object[] g_rssiSetPayloadList = new Object[1];
        Object response = null;

		Audit.audit(1009, FILE, "Enter rssiCalibrate");
        
        //Lock the window.
        //
        m_window.lockWindow();

        // Convert to DB value
        //
        int value = Integer.parseInt(m_unmodulatedRFValueTFld.getText()) * -1;
        g_rssiSetPayloadList[0] = new Integer(value);
        // The flag stays true, and the button disabled, until updateSetRssiCalibration() runs,
        // either directly or through handleError("isRssiCalibrationSuccessful").
        m_alignmentInProgressFlag = true;
        m_rssiCalibrationBtn.setEnabled(false);

		Audit.audit(1010, FILE, "Exit rssiCalibrate"
			+ ", " + g_rssiSetPayloadList[0]);
        
        return g_rssiSetPayloadList;
    }

    /**
	Update the display after RSSI calibration is performed and checked for success.
	
    @param	g_error	The error value of the calibration call.
    */
    public void updateSetRssiCalibration(int g_error)
    {
		Audit.audit(1009, FILE, "Enter updateSetRssiCalibration "
			+ "g_error" + g_error);
		
		m_window.unlockWindow();

        // After shutDownAlignment(), the result popup is suppressed once, and the flag is then
        // reset for the next run.
        if (!isShutDown)
        {
        	// No popup is shown if the window was closed while calibration was running.
        	if (m_window.isVisible())
        	{
	            if (g_error == 0)
	            {
	                m_screenHandle.popupInfo("calibration_process_is_complete");
	            }
	            else
	            {
	                m_screenHandle.popupError("unable_to_perform_calibration");
	            }
        	}
        }
        
        isShutDown = false;
        m_alignmentInProgressFlag = false;
        m_rssiCalibrationBtn.setEnabled(true);
        
		Audit.audit(1010, FILE, "Exit updateSetRssiCalibration");
    }
    
    public void handleError(int g_error, String g_methodName)
    {
		Audit.audit(1009, FILE, "Enter handleError "
			+ g_error
			+ "g_methodName " + g_methodName);
		
        // Method names other than these two are ignored, so the window stays locked and the flags
        // are left as they are.
        if (g_methodName.equalsIgnoreCase("getRxFreq"))
        {
        	updateRxFreq(g_error, null);
        }
        else if (g_methodName.equalsIgnoreCase("isRssiCalibrationSuccessful"))
        {
        	updateSetRssiCalibration(g_error);
        }

		Audit.audit(1010, FILE, "Exit handleError");
    }
}
