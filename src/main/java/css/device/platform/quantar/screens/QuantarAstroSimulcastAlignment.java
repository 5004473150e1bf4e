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
import javax.swing.JTextField;

import pnm.ui.UIInternalFrame;
import pnm.util.Audit;

/**
 * Alignment panel for the launch time offset and the simulcast test pattern. Replies from the
 * station arrive through the update methods, and each one takes an error code where 0 means
 * success.
 */
public class QuantarAstroSimulcastAlignment extends JPanel implements CssConstants, CssErrorCodes, DeviceErrorCodes, QuantarAlignable 
{
    private static final String FILE = "QuantarAstroSimulcastAlignment";
    
	public JTextField m_launchTimeOffsetTFld; // For launch time offset
	
	public JLabel m_transmitFrequencyLbl;    // For transmit frequency
	public JLabel m_storedLaunchTimeOffsetLbl;  // For stored launch time offset
	

	private final String m_launchTimeOffset = "Launch Time Offset (usec)"; // Label string
	private final String m_storedLaunchTimeOffset = "Stored Launch Time Offset (usec)"; // Label string
	private final String m_transmitFrequency = "Transmit Frequency (MHz)";   // Label string



	public JButton m_storedLaunchTimeOffsetBtn;
	public JButton m_testPatternBtn;
	
	boolean m_popupIsUp = false;
	
    private UIInternalFrame  m_window;
    private QuantarAlignmentScreen m_alignment;
    public JButton   m_initBtn;
	
	/***********************************************************************
	* This is the constructor for QuantarAstroSimulcastAlignment. It assigns
	* the alignment screen this panel belongs to.
	*
	* @param alignment The alignment screen.
	*
	************************************************************************/
	public QuantarAstroSimulcastAlignment(QuantarAlignmentScreen alignment)
	{
		m_alignment = alignment;
	}
	
	/***********************************************************************
	* Builds the panel's GUI.
	*
	* @param m_window 
	* @param g_statusBarListener
	* @param g_parent 
	* @return void
	*
	************************************************************************/
    public void buildScreen(UIInternalFrame  m_window, StatusBarListener g_statusBarListener, JComponent g_parent)
	{
	    Audit.audit(1009, toString(),"Enter buildScreen() method " +
		        "g_statusBarListener "+g_statusBarListener+"g_parent "+g_parent);
		
	    this.m_window = m_window;

		setLayout(new GridBagLayout());
		

		
		

		m_initFailurePanel = new JPanel();
     	// The failure text sits in row 0, above the main panel in row 1, so it appears over the
     	// disabled controls.
     	GridBagAdder.add(this, m_initFailurePanel, 0, 0, 0, 0, 1, 1, 
      			GridBagConstraints.NORTH, 0, 5, 45, 0, 45, 0);        
		// Creates panel for Astro Alignment
		m_mainPanel = new JPanel();
		m_mainPanel.setLayout(new GridBagLayout());
		
		GridBagAdder.add(this, m_mainPanel, 0, 1, 0, 0, 1, 1, 
			       GridBagConstraints.SOUTH, 0, 5, 5, 0, 5, 0);		

		// Creates label for transmit frequency
		JLabel transmitFrequencyLabel = new JLabel();
		
		// Assigns transmit frequency to the label
		transmitFrequencyLabel.setText(m_transmitFrequency);		
		transmitFrequencyLabel.setToolTipText("Frequency assigned to the transmitter");
      
		GridBagAdder.add(m_mainPanel, transmitFrequencyLabel, 0, 0, 0, 0, 1, 1, 
      			GridBagConstraints.WEST, 0, 5, 0, 0, 10, 0);	

		 

		// Creates label for displaying transmit frequency
		m_transmitFrequencyLbl = new JLabel();
               
		GridBagAdder.add(m_mainPanel, m_transmitFrequencyLbl, 1, 0, 0, 0, 1, 1, 
			       GridBagConstraints.EAST, 1, 5, 20, 0, 10, 0);	

		
		// Creates label for stored launch time offset
		JLabel storedLaunchTimeOffsetLabel = new JLabel();
		

           GridBagAdder.add(m_mainPanel, storedLaunchTimeOffsetLabel, 0, 1, 0, 0, 1, 1, 
      			GridBagConstraints.WEST, 0, 5, 0, 0, 10, 0);	

		
		storedLaunchTimeOffsetLabel.setText(m_storedLaunchTimeOffset);		
		storedLaunchTimeOffsetLabel.setToolTipText("Launch time offset value stored in the station");
		
		 
		
		// Creates label for displaying stored launch time offset
		m_storedLaunchTimeOffsetLbl = new JLabel();
		
 
		GridBagAdder.add(m_mainPanel, m_storedLaunchTimeOffsetLbl, 1, 1, 0, 0, 1, 1, 
				GridBagConstraints.EAST, 1, 5, 20, 0, 10, 0);	

		
		// Creates label for launch time offset
		JLabel launchTimeOffsetLabel = new JLabel();

		GridBagAdder.add(m_mainPanel, launchTimeOffsetLabel, 0, 2, 0, 0, 1, 1, 
      			GridBagConstraints.WEST, 0, 5, 0, 0, 10, 0);	
		
		launchTimeOffsetLabel.setText(m_launchTimeOffset);
		launchTimeOffsetLabel.setToolTipText("Launch time offset to be stored in the station");
		
          
		// Creates text field for entering launch time offset
		m_launchTimeOffsetTFld = new JTextField();
               
		GridBagAdder.add(m_mainPanel, m_launchTimeOffsetTFld, 1, 2, 0, 0, 1, 1, 
      			GridBagConstraints.EAST, 1, 5, 20, 0, 5, 0);	
		
		// Creates button for storing launch time offset
		m_storedLaunchTimeOffsetBtn = new JButton();
		m_storedLaunchTimeOffsetBtn.setText("Store Launch Time Offset");
		m_storedLaunchTimeOffsetBtn.setToolTipText("Stores the launch time offset in the station");
         
		GridBagAdder.add(m_mainPanel, m_storedLaunchTimeOffsetBtn, 0, 3, 0, 0, 1, 1, 
         			GridBagConstraints.WEST, 0, 30, 3, 80, 0, 0);    
		
		// Creates button for initiating the simulcast test pattern
		m_testPatternBtn = new JButton();
		m_testPatternBtn.setText("Initiate Simulcast Test Pattern");
		m_testPatternBtn.setToolTipText("Initiates/Stops the simulcast test pattern");
	      
		GridBagAdder.add(m_mainPanel, m_testPatternBtn, 1, 3, 0, 0, 1, 1, 
		       GridBagConstraints.EAST, 0, 30, 20, 80, 5, 0);	

		

		g_statusBarListener.registerComponent( m_testPatternBtn,"Click this button to initiate or stop the simulcast test pattern in the station"); 

		g_statusBarListener.registerComponent( m_storedLaunchTimeOffsetBtn, "Click this button to store the launch time offset value in the station");  
		
		// This hint gives the same range that validateLto() enforces.
		g_statusBarListener.registerComponent( m_launchTimeOffsetTFld,"Enter a value between 0 and 1000.0 usec");  
		
		// Button clicked by initParams(); it is not added to the panel
		m_initBtn = new JButton();
	
		Audit.audit(1010, toString(),"Exit buildScreen() method ");
		
		
	}
	
	/***********************************************************************
	* Initializes the GUI display parameters to their natural values. 
	*
	* @param None
	* @return void
	*
	************************************************************************/
    public void initialize()
	{
	    Audit.audit(1009, toString(),"Enter initialize()method ");
	    
	    if (!m_isInitialized)
        {
            m_isInitialized = true;
            // Takes away the failure text left by an earlier failed round, so a retry starts with
            // the normal layout.
            m_initFailurePanel.remove( m_initFailureTextArea );
        }
        
		m_transmitFrequencyLbl.setText("N/A");
		
 
	
		m_storedLaunchTimeOffsetLbl.setText("N/A");
		
		 
		
		// The field is reset to a single space rather than to a number.
		m_launchTimeOffsetTFld.setText(" ");
        
		
		// Resets the button to its start state, so no test pattern is assumed to be running after
		// a re-read.
		m_testPatternBtn.setText("Initiate Simulcast Test Pattern");
		
		Audit.audit(1010, toString(),"Exit initialize()method");
		
	}

	/***********************************************************************
	* Returns the entered launch time offset in tenths of usec. 
	*
	* @param  none
	* @return Object[] launchTimeOffset
	*
	************************************************************************/
    public Object[] getLto()
	{
		Object[] launchTimeOffset = {null};
		Integer lto = null;
		
		Audit.audit(1009, toString(),"Enter getLto()");
		
		String ltoStr = m_launchTimeOffsetTFld.getText();
		// The entered microseconds are turned into tenths of a microsecond, and the cast cuts off
		// any finer part. For example, "12.37" becomes 123.7 and then 123. Text that is not a
		// number throws NumberFormatException here, so isLtoValid() has to pass first.
		lto  = new Integer ((int)(Double.valueOf(ltoStr).doubleValue() * 10));
		
	 
		launchTimeOffset[0] = lto;
		

		Audit.audit(1010, toString(),"Exit getLto(), "+launchTimeOffset[0]);
		
		return launchTimeOffset;	
	}

	/***********************************************************************
	* This functions sets up the panel display for the transmitter frequency.
	*
	* @param  g_error 	Error code, 0 on success
	* @param  g_txFreq	Transmitter frequency
	* @return void
	*
	************************************************************************/
	public void updateTxFreq(int g_error, Integer[] g_txFreq)
    {
       
        Audit.audit(1009, toString(),"Enter updateTxFreq(), arguments: "
				+"g_txFreq = "+g_txFreq+"g_error"+g_error);
		

		
		System.out.println("UPDATETXFREQ: "+g_error);
		
		/*Need to unlock the window no matter what.*/
		m_window.unlockWindow();
		
		
		if (g_error == 0)
		{
            try
            {
                    // An empty array counts as an initialization failure. A null array, or a null
                    // first element, throws here and is handled by the catch below.
                    if ((g_txFreq).length != 0)
                    {
                       // The frequency comes in Hz and is shown in MHz. For example, 851012500 is
                       // shown as 851.0125.
                       double doubleValue = g_txFreq[0].intValue() / 1000000.0;
                       String value = new Double(doubleValue).toString();
                    
			    		// Assign transmit frequency to the label
			    		m_transmitFrequencyLbl.setText(value);
			    }//Valid array length
			    else
			    {
					Audit.audit(1002, toString(),
						"Array length is 0");
					updateInitFailureMessage();
			    }
			 }
			 catch(Exception exe)
			 {
			    Audit.audit(1002, toString(),
					 "Invalid value of transmitter frequency ");
				updateInitFailureMessage();
			 }
			 
		}
		else
		{
			Audit.audit(1002, toString(),
						"Error on getting Transmitter Frequency");
			updateInitFailureMessage();
		}//Error
		
		Audit.audit(1010, toString(),"Exit updateTxFreq()");
	}

	/***********************************************************************
	* This functions reports an error if the launch time offset request
	* failed.
	*
	* @param  g_error 	Error code, 0 on success
	* @return void
	*
	************************************************************************/
    public void updateLto(int g_error)
    {
        Audit.audit(1009, toString(),"Enter updateLto(), arguments: "
				+"g_error"+g_error);
		
		if (g_error != 0)
		{
		        Audit.audit(1002, toString(),"Error on getting Launch Time Offset" );
			// This reply comes from a user action, so it shows a popup and leaves the controls
			// usable.
			m_alignment.popupError( -327693 );
		}
		
		Audit.audit(1010, toString(),"Exit updateLto()");
	}
	
	 
	
	public void updateLto(int g_error,  Integer g_lto)
	{
		
		Audit.audit(1009, toString(),"Enter updateLto(), arguments: "
				+"g_error"+g_error);
		
		System.out.println("UPDATELTO: "+g_error);
		
		// Unlocks on both success and error so the lock taken in initParams() is always released.
		m_window.unlockWindow();
		
		if (g_error != 0)
		{
		        Audit.audit(1002, toString(),"Error on getting Launch Time Offset" );
		    // A failed read during initialization blocks the alignment. The other updateLto()
		    // shows a popup instead.
		    updateInitFailureMessage();
		    
		}
		else 
		{
            // Stored value is in tenths of usec
            double doubleValue = g_lto.doubleValue()/10.0;
            m_storedLaunchTimeOffsetLbl.setText(Double.toString(doubleValue));
		}

		Audit.audit(1010, toString(),"Exit updateLto()");
	}

	/***********************************************************************
	* This functions sets up the panel display for the launch time offset 
	* stored on the station.
	*
	* @param  g_error   Error code, 0 on success
	* @return void
	*
	************************************************************************/
    public void updateStoredLto(int g_error)
	{
	    Audit.audit(1009, toString(),"Enter updateStoredLto(), arguments: "
				+"g_error"+g_error);
		
		if (g_error == 0)
		{
			// Assign stored launch time offset to the label
			m_storedLaunchTimeOffsetLbl.setText(m_launchTimeOffsetTFld.getText());
		}
		else
		{
			 Audit.audit(1002, toString(),"Error on getting Launch Time Offset");
			
			m_alignment.popupError( -327693 );
		}
		
		Audit.audit(1010, toString(),"Exit updateStoredLto()");
	}

	/***********************************************************************
	* This functions sets up the panel display after the test pattern is 
	* initiated. Changes the button text to Stop Test Pattern.
	*
	* @param  g_error   Error code, 0 on success
	* @return void
	*
	************************************************************************/
    public void updateInitiateTestPattern(int g_error)
	{
	    Audit.audit(1009, toString(),"Enter updateInitiateTestPattern(), arguments: "
				+"g_error"+g_error);
		
		if (g_error == 0)
		{
			// Update the button text
			m_testPatternBtn.setText("Stop Test Pattern");
		}
		else
		{
			Audit.audit(1002, toString(),"Error on updating test pattern" );
			
			// On failure the button text stays the same, so its meaning stays the same.
			m_alignment.popupError( -327689 );
		}
		
		Audit.audit(1010, toString(),"Exit updateInitiateTestPattern()");
	}

	/***********************************************************************
	* This functions sets up the panel display after the test pattern is 
	* stopped. Changes the button text to Initiate Simulcast Test Pattern.
	*
	* @param  g_error   Error code, 0 on success
	* @return void
	*
	************************************************************************/
    public void updateStopTestPattern(int g_error)
	{
	    Audit.audit(1009, toString(),"Enter updateStopTestPattern(), arguments: "
				+"g_error"+g_error);
		
		if (g_error == 0)
		{
			// Update the button text
			m_testPatternBtn.setText("Initiate Simulcast Test Pattern");
		}
		else
		{
		    
			Audit.audit(1002, toString(),"Error on updating test pattern" );
			
			m_alignment.popupError( -327689 );
		}
		
		Audit.audit(1010, toString(),"Exit updateStopTestPattern()");
	}

	/***********************************************************************
	* This function checks if the launch time offset value in the text field
	* is between 0 and 1000.
	*
	* @param  g_lto   	Launch time offset
	* @return boolean	false or true
	*
	************************************************************************/
	public boolean validateLto(String g_lto)
	{	
	    boolean result = true;
	    
		Audit.audit(1009, toString(),"Enter validateLto(), arguments: " +"g_lto = "+g_lto);

		 
		
		try {
		    // Float parsing ignores leading and trailing whitespace. Text that is not a number is
		    // caught below and counts as invalid.
		    float ltoFloat = new Float(g_lto).floatValue();
		    
			// Check if the lto is between 0 and 1000
			if (ltoFloat < 0 || ltoFloat > 1000)
			{
					result = false;
			}	
		} catch(NumberFormatException e) 	{
		    // On a parse failure the method logs its exit here. A successful check returns without
		    // that log entry.
		    result = false;
		    Audit.audit(1010, toString(),"Exit validateLto()= "+result);
		}	
		return result;
	}							

	/***********************************************************************
	* This function takes the launch time offset string value from the text
	* field and calls function validateLto() to check the entry is between
	* 0 and 1000. If validateLto returns false a popup error is launched.
	*
	* @param  None
	* @return boolean	false or true
	*
	************************************************************************/
	public boolean isLtoValid()
	{
	    boolean result = false;
		
	    Audit.audit(1009, toString(),"Enter isLtoValid()");
	    
		String ltoStr = m_launchTimeOffsetTFld.getText();
		
		result = validateLto(ltoStr);

		if (result == false)
		{
			// The popup is raised here, so callers only need the returned value.
			m_alignment.popupError( -327686 );
		}
		
		Audit.audit(1010, toString(),"Exit isLtoValid(), arguments: result = "+result);
		
		return result;
	}							

	/***********************************************************************
	* This function returns a boolean value true if the simulcast test 
	* pattern is running.
	*
	* @param  None
	* @return boolean	false or true
	*
	************************************************************************/
    public boolean isPatternNeedToStop()
	{
		boolean result = false;
		
		Audit.audit(1009, toString(),"Enter isPatternRunning()");
		
		// The running state is read from the button text. These strings must match the text set in
		// updateInitiateTestPattern() and updateStopTestPattern(), ignoring case.
		if (m_testPatternBtn.getText().equalsIgnoreCase("Stop Test Pattern") && 
				   "Normal Mode".equalsIgnoreCase("Normal Mode"))
					result = true;
		
		Audit.audit(1010, toString(),"Exit isPatternRunning(), arguments: result = "+result);
		
		return result;
	}	 
	
	
	
	/***********************************************************************
		* This function returns a boolean value true if the simulcast test 
		* pattern should be initiated.
		*
		* @param  None
		* @return boolean	false or true
		*
		************************************************************************/
        public boolean isInitiateTestPattern()
		{
			boolean result = false;
			
			Audit.audit(1009, toString(),"Enter isInitiateTestPattern()");
			
			// True only while the button still shows its initial text. After a failed start the
			// text does not change, so the next click tries to start the pattern again.
			if (m_testPatternBtn.getText().equalsIgnoreCase("Initiate Simulcast Test Pattern") )
						result = true;
			
			Audit.audit(1010, toString(),"Exit isPatternRunning(), arguments: result = "+result);
			
			return result;
		}	
	
	/************************************************************************
	* This function will enable specific gui controls and set the member 
	* variable to true. 
	*
	* @param  None
	* @return void
	*
	*************************************************************************/ 
	@Override
    public void setDefaultGuiControlState()
    {
        Audit.audit(1009, FILE,"Enter setDefaultGuiControlState");
	    // After a failed initialization the controls stay disabled until initialize() runs again.
	    // Only the flag is kept in that case.
	    if (m_isInitialized)
	    {
	        m_transmitFrequencyLbl.setEnabled( true );
		    m_storedLaunchTimeOffsetLbl.setEnabled( true );   
		    m_launchTimeOffsetTFld.setEnabled( true );
		    m_storedLaunchTimeOffsetBtn.setEnabled( true );
		    m_testPatternBtn.setEnabled( true );
		    
		    m_isDefaultControlState = true;
	    }
		 
		Audit.audit(1009, FILE,"Enter setDefaultGuiControlState");     
    }
    
    /************************************************************************
	* This function will disable specific gui controls and set the member 
	* variable to false. 
	*
	* @param  None
	* @return void
	*
	*************************************************************************/     
    @Override
    public void disableGuiControl()
    {
        Audit.audit(1009, FILE,"Enter disableGuiControl");
        
        m_transmitFrequencyLbl.setEnabled(false);
		m_storedLaunchTimeOffsetLbl.setEnabled(false);  
		m_launchTimeOffsetTFld.setEnabled(false);
		m_storedLaunchTimeOffsetBtn.setEnabled(false);
		m_testPatternBtn.setEnabled(false); 
		
		m_isDefaultControlState = false;
        Audit.audit(1009, FILE,"Enter disableGuiControl");        
    }
    /**
    * This function returns false since this does not require a shutdown
    * procedure.
    */
    @Override
    public boolean isAlignmentInProgress()
    {
        // This alignment has no shutdown procedure, so nothing is ever in progress.
        return false;
    }
    /**
    * This function does nothing since this does not require a shutdown
    * procedure.
    */
    @Override
    public void shutDownAlignment()
    {
        
    }
    /**
    * This function returns 0 since this does not require a shutdown
    * procedure.
    */
    @Override
    public int isShutdownCompleted()
    {
        // Returns 0 because there is never a shutdown step to wait for.
        return 0;
    }
	@Override
    public void initParams()
	{
	    // Locks the window while the station is queried. updateTxFreq() and updateLto(int,
	    // Integer) unlock it on every path, including errors.
	    m_window.lockWindow();
	    // Resets the displays before the new values arrive, so stale values are never shown after
	    // a failure.
	    this.initialize();
	    if ( m_isDefaultControlState )
	    {
	        setDefaultGuiControlState();
	    }
	    else
	    {
	        disableGuiControl();
	    }
		// m_initBtn is never put on screen. doClick() still fires its action listeners, and those
		// start the reads whose replies come back through the update methods.
		m_initBtn.doClick();
	}
	

    /**
     * Starts true so that the first initialize() skips removing a failure text area that has not
     * been created yet.
     */
    private boolean m_isInitialized = true;
    /**
     * Remembers whether the controls should be enabled, so initParams() can restore the same state
     * after it resets the fields.
     */
    private boolean m_isDefaultControlState = false;
    private JTextArea m_initFailureTextArea;
    private JPanel m_initFailurePanel;
    private JPanel m_mainPanel;
    
     
    // Disables the controls and shows the initialization failure text once
    private void updateInitFailureMessage()
    {
        // Shows the failure text only once per initialization. m_isInitialized goes false here and
        // initialize() sets it back to true, so later failures in the same round add no second
        // text area.
        if ( m_isInitialized && !m_initFailurePanel.isAncestorOf( m_initFailureTextArea ))
        {
            m_isInitialized = false;
            // disableGuiControl() clears m_isDefaultControlState. Restoring the saved value
            // afterwards lets the next initParams() re-enable the controls if they were enabled
            // before the failure.
            boolean isDefaultControlState = m_isDefaultControlState;
            this.disableGuiControl();
            m_isDefaultControlState = isDefaultControlState;
            
            
            // A new text area is made each time because initialize() takes the old one off the
            // panel.
            m_initFailureTextArea = new JTextArea();
            m_initFailureTextArea.setEditable( false );
            m_initFailureTextArea.setEnabled( false );
            String initFailureText = "Unable to Get Initialization Values\n" +
            						 "Performing This Alignment Will Not Be Permitted";
            m_initFailureTextArea.setText( initFailureText );
            m_initFailureTextArea.setFont(new Font("Arial", Font.BOLD, 12));
            m_initFailureTextArea.setBackground( this.getBackground() );
	        m_initFailureTextArea.setDisabledTextColor(new Color(128, 0, 64));
            System.out.println("ADDING INITFAILURETEXT");
            m_initFailurePanel.add( m_initFailureTextArea );
        }
        
    }
    
}
