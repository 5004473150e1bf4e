package css.device.platform.quantar.screens;

import css.core.screens.tools.StatusBarListener;
import css.core.util.CssConstants;
import css.device.common.screens.GenericScreen;
import css.device.common.util.DeviceConstants;
import css.device.common.util.DeviceErrorCodes;
import css.device.platform.quantar.tables.QuantarTranslationInfoRules;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JTextArea;
import javax.swing.KeyStroke;

import pnm.ui.UIInternalFrame;
import pnm.util.Audit;

/*******************************************************************************
 * Reference modulation alignment panel used by the QuantarAlignmentScreen
 *
 *******************************************************************************/
public class QuantarRefModAlignmentPanel extends JPanel implements DeviceConstants,
														   DeviceErrorCodes,
														   QuantarTranslationInfoRules,
														   CssConstants,
														   QuantarAlignable,
														   ActionListener
{
	/************************************************************
	 * The following class variables represent the GUI Controls created
	 * in the buildScreen() Method.
	 ***********************************************************/
	public JButton m_incOneButton;

	public JButton m_incTenButton;
	
	public JButton m_decOneButton;

	public JButton m_decTenButton;

	public JButton m_alignRefmod1Button;

	public JButton m_alignRefmod2Button;

	public JButton m_saveButton;
	
	public JButton m_dekeyButton;

	/************************************************************
	 * name of this class used in the audit trail
	 ***********************************************************/
	private final String FILE = "QuantarRefModAlignmentPanel";

	/************************************************************
	 * key status texts
	 ***********************************************************/
	private final String DEVICE_DEKEY_TEXT = "Station Is Currently Dekeyed";

	private final String DEVICE_KEYUP_TEXT = "Station Is Currently Keyed";

	/************************************************************
	 * operator instructions shown below the progress bar
	 ***********************************************************/
	private final String REFMOD_INSTRUCTION =
		"Press the Align Ref Mod 1 or the Align Ref Mod 2 button and " +
		"observe the recovered audio waveform. Use the Right/Left Arrow " +
		"buttons, or the Up/Down and PageUp/PageDown keys to adjust " +
		"Reference Modulation until the observed square wave's horizontal portions " +
		"are as near to a straight line as possible. A sloped straight line is OK. " +
		"Press the Save button after each Ref Mod alignment is completed to save " +
		"that alignment.";

	/************************************************************
	 * button texts
	 ***********************************************************/
	private final String ALIGN_REFMOD1_BUTTON_TEXT ="Align Ref Mod 1";

	private final String ALIGN_REFMOD2_BUTTON_TEXT ="Align Ref Mod 2";

	private final String SAVE_BUTTON_TEXT = "Save";

	private final String DEKEY_BUTTON_TEXT = "Dekey";

	/************************************************************
	 * status bar messages
	 ***********************************************************/
	private final String ALIGN_REFMOD1_BUTTON_STATUS_MSG =
	 	"Click this button to start Ref Mod 1 alignment on the station";

	private final String ALIGN_REFMOD2_BUTTON_STATUS_MSG =
	 	"Click this button to start Ref Mod 2 alignment on the station";

	private final String SAVE_BUTTON_STATUS_MSG =
	 	"Click this button to save the current alignment value";

	private final String DEKEY_BUTTON_STATUS_MSG =
	 	"Click this button to dekey the station";

	/************************************************************
	 * tool tips
	 ***********************************************************/
	private final String INC10_BUTTON_TOOLTIP = "Increment by ten";

	private final String INC1_BUTTON_TOOLTIP = "Increment by one";

	private final String DEC10_BUTTON_TOOLTIP = "Decrement by ten";

	private final String DEC1_BUTTON_TOOLTIP = "Decrement by one";

	private final String ALIGN_REFMOD1_BUTTON_TOOLTIP ="Aligns Ref Mod 1 on the station";

	private final String ALIGN_REFMOD2_BUTTON_TOOLTIP ="Aligns Ref Mod 2 on the station";

	private final String SAVE_BUTTON_TOOLTIP = "Saves current alignment value";

	private final String DEKEY_BUTTON_TOOLTIP = "Dekeys the station";

	/************************************************************
	 * label texts
	 ***********************************************************/
	private final String CURRENT_TX_FREQ = "Current Tx Frequency: ";

	private final String MHZ = " MHz";

	private final String BLANK = " ";

	/************************************************************
	 * range of the ref mod value
	 ***********************************************************/
	private final int MIN_REFMOD_VALUE = 0;

	private final int MAX_REFMOD_VALUE = 255;

	/************************************************************
	 * alignment states
	 ***********************************************************/
	private final int IDLE_STATE = 0;

	private final int ALIGN_STATE = 1;

	private final int PAUSE_STATE = 2;

	private final int SHUTDOWN_STATE = 3;

	/************************************************************
	 * class variables used to decode the keyboard action commands
	 ***********************************************************/
	private final String PAGEUP = "pageup";
	private final String PAGEDOWN = "pagedown";
	private final String UP = "up";
	private final String DOWN = "down";

	/************************************************************
	 * used to lock and unlock the UIInternalFrame while an operation
	 * is pending
	 ***********************************************************/
	private UIInternalFrame m_window;

	/************************************************************
	 * the component that contains this tab; receives the focus in
	 * initParams()
	 ***********************************************************/
	private JComponent m_tabParent = null;

	/************************************************************
	 * access to the QuantarAlignmentScreen Object for popups
	 ***********************************************************/
	private QuantarAlignmentScreen m_screenHandle = null;

	private JPanel m_topPanel;

	private JPanel m_bottomPanel;

	private JLabel m_currFreqLabel;

	private JLabel m_keyStatusLabel;
	
	private JLabel m_separator;

	private JProgressBar m_refmodBar;
	
	private JTextArea m_refmodInstructions;
	
	/************************************************************
	 * current state of this alignment
	 ***********************************************************/
	private int m_state = IDLE_STATE;

	/************************************************************
	 * amount by which the pending increment/decrement changes
	 * the ref mod value
	 ***********************************************************/
	private int m_refmodChangeValue = 0;

	/************************************************************
	 * used to determine if we've successfully completed the shutdown
	 * alignment: 0 = alignment not started shutdown
	 * 			  1 = shutdown in progress
	 *			  2 = shutdown unsuccessful
	 ***********************************************************/
	private int m_shutdownStatus = 0;


	/*************************************************************
	 * the constructor.
	 *************************************************************/
	public QuantarRefModAlignmentPanel(QuantarAlignmentScreen g_screenHandle)
	{
		super();

		// get a copy of the GUI's screen handle
		m_screenHandle = g_screenHandle;

		// instantiate the class variables
		m_topPanel 			= new JPanel();
		m_bottomPanel 		= new JPanel();
		m_keyStatusLabel 	= new JLabel();
		m_currFreqLabel 	= new JLabel();
		m_separator			= new JLabel();
		m_decTenButton 		= new JButton();
		m_decOneButton 		= new JButton();
		m_incOneButton 		= new JButton();
		m_incTenButton 		= new JButton();
		// instantiate the progress bar
		m_refmodBar 		= new JProgressBar(MIN_REFMOD_VALUE,MAX_REFMOD_VALUE);
		m_refmodInstructions = new JTextArea();
		m_alignRefmod1Button = new JButton();
		m_alignRefmod2Button = new JButton();
		m_saveButton 		= new JButton();
		m_dekeyButton		= new JButton();

	} // constructor

	/******************************************************************************
	* DESCRIPTION: sets up the container and instantiates all the widgets for this
	* panel
	*
	******************************************************************************/
	public void buildScreen(Object g_window, StatusBarListener g_statusBarListener,
							JComponent g_tabParent, GenericScreen g_screen)
	{
		Audit.audit(
				1009, FILE, "Enter buildScreen() arguments: " +
				"g_window = " + g_window + ", " +
				"g_statusBarListener = " + g_statusBarListener
				);

		// instantiate the UIInternalFrame
		m_window = (UIInternalFrame)g_window;
		m_tabParent = g_tabParent;

		// this stuff allows the keyboard input to increment/decrement the Ref Mod Level
		// Up and down arrow controlled by registering each key.
		KeyStroke PageUp = KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_UP, 0, false);
		KeyStroke PageDown = KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_DOWN, 0, false);
		KeyStroke UpArrow = KeyStroke.getKeyStroke(KeyEvent.VK_UP, 0, false);
		KeyStroke DownArrow = KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, 0, false);
		// Each key is bound to a command string that actionPerformed decodes. The keys work only
		// while a component inside this panel has focus.
		registerKeyboardAction(this, PAGEUP,  PageUp,   JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
		registerKeyboardAction(this, PAGEDOWN, PageDown, JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
		registerKeyboardAction(this, UP,  UpArrow, JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
		registerKeyboardAction(this, DOWN, DownArrow, JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);

		// create the main panel with a grid bag layout
		setLayout(new GridBagLayout());

		// create the top panel with a grid bag layout
		m_topPanel.setLayout(new GridBagLayout());
		m_topPanel.setEnabled(false);

		// create and register the current station key state lable
		m_keyStatusLabel.setText(BLANK);
		GridBagConstraints keyStatusLabelGbc = new GridBagConstraints();
		keyStatusLabelGbc.gridx = 2;
		keyStatusLabelGbc.gridy = 0;
		m_topPanel.add(m_keyStatusLabel,keyStatusLabelGbc);

		// create and register the current station frequency label
		m_currFreqLabel.setText(BLANK);
		GridBagConstraints freqLabelGbc = new GridBagConstraints();
		freqLabelGbc.gridx = 2;
		freqLabelGbc.gridy = 1;
		m_topPanel.add(m_currFreqLabel,freqLabelGbc);
		
		// create and register the "decrement by ten" button
		m_decTenButton.setText("<<");
		m_decTenButton.setToolTipText(DEC10_BUTTON_TOOLTIP);
		GridBagConstraints decTenButtonGbc = new GridBagConstraints();
		decTenButtonGbc.gridx = 0;
		decTenButtonGbc.gridy = 2;
		decTenButtonGbc.insets = new Insets(5, 5, 5, 5);
		m_topPanel.add(m_decTenButton,decTenButtonGbc);

		// create and register the "decrement by one" button
		m_decOneButton.setText("<");
		m_decOneButton.setToolTipText(DEC1_BUTTON_TOOLTIP);
		GridBagConstraints decOneButtonGbc = new GridBagConstraints();
		decOneButtonGbc.gridx = 1;
		decOneButtonGbc.gridy = 2;
		decOneButtonGbc.insets = new Insets(5, 5, 5, 5);
		m_topPanel.add(m_decOneButton,decOneButtonGbc);

		// create and register the Progress Bar
		m_refmodBar.setPreferredSize(new Dimension(MAX_REFMOD_VALUE,25));
		m_refmodBar.setMinimumSize(new Dimension(MAX_REFMOD_VALUE,25));
		m_refmodBar.setString("");
		m_refmodBar.setStringPainted(true);

		GridBagConstraints refmodBarGbc = new GridBagConstraints();
		refmodBarGbc.gridx = 2;
		refmodBarGbc.gridy = 2;
		refmodBarGbc.fill = GridBagConstraints.HORIZONTAL;
		refmodBarGbc.insets = new Insets(5, 5, 5, 5);
		m_topPanel.add(m_refmodBar,refmodBarGbc);

		// create and register the "increment by one" button
		m_incOneButton.setText(">");
		m_incOneButton.setToolTipText(INC1_BUTTON_TOOLTIP);
		GridBagConstraints incOneButtonGbc = new GridBagConstraints();
		incOneButtonGbc.gridx = 3;
		incOneButtonGbc.gridy = 2;
		incOneButtonGbc.insets = new Insets(5, 5, 5, 5);
		m_topPanel.add(m_incOneButton,incOneButtonGbc);

		// create and register the "increment by ten" button
		m_incTenButton.setText(">>");
		m_incTenButton.setToolTipText(INC10_BUTTON_TOOLTIP);
		GridBagConstraints incTenButtonGbc = new GridBagConstraints();
		incTenButtonGbc.gridx = 4;
		incTenButtonGbc.gridy = 2;
		incTenButtonGbc.insets = new Insets(5, 5, 5, 5);
		m_topPanel.add(m_incTenButton,incTenButtonGbc);

		// create and register the separator line
		m_separator.setText(BLANK);
		GridBagConstraints separatorGbc = new GridBagConstraints();
		separatorGbc.gridx = 2;
		separatorGbc.gridy = 3;
		m_topPanel.add(m_separator,separatorGbc);
		
		// create and register the Instructions
		m_refmodInstructions.setWrapStyleWord(true);
		m_refmodInstructions.setLineWrap(true);
		m_refmodInstructions.setEditable(false);
		m_refmodInstructions.setText(REFMOD_INSTRUCTION);
		// The text area is disabled and takes the panel background, with the disabled text colour
		// kept as the normal foreground. It reads as a label and cannot take focus or edits.
		m_refmodInstructions.setBackground(this.getBackground());
		m_refmodInstructions.setDisabledTextColor(m_refmodInstructions.getForeground());
		m_refmodInstructions.setEnabled(false);

		GridBagConstraints refmodInstructionsGbc = new GridBagConstraints();
		refmodInstructionsGbc.gridx = 0;
		refmodInstructionsGbc.gridy = 4;
		refmodInstructionsGbc.gridwidth = 5;
		refmodInstructionsGbc.fill = GridBagConstraints.BOTH;
		refmodInstructionsGbc.insets = new Insets(5, 5, 5, 5);
		refmodInstructionsGbc.weighty = 20;
		m_topPanel.add(m_refmodInstructions,refmodInstructionsGbc);

		GridBagConstraints topGbc = new GridBagConstraints();
		topGbc.fill = GridBagConstraints.BOTH;
		add(m_topPanel,new GridBagConstraints());

		// create the bottom panel
		m_bottomPanel.setLayout(new FlowLayout());
		m_bottomPanel.setEnabled(false);

		// register the "Align Ref Mod 1" button
		m_alignRefmod1Button.setText(ALIGN_REFMOD1_BUTTON_TEXT);
		m_alignRefmod1Button.setToolTipText(ALIGN_REFMOD1_BUTTON_TOOLTIP);
		m_bottomPanel.add(m_alignRefmod1Button);

		//register the component with the status bar
		g_statusBarListener.registerComponent( m_alignRefmod1Button,
									 ALIGN_REFMOD1_BUTTON_STATUS_MSG );


		// register the "Align Ref Mod 2" button
		m_alignRefmod2Button.setText(ALIGN_REFMOD2_BUTTON_TEXT);
		m_alignRefmod2Button.setToolTipText(ALIGN_REFMOD2_BUTTON_TOOLTIP);
		m_bottomPanel.add(m_alignRefmod2Button);

		//register the component with the status bar
		g_statusBarListener.registerComponent( m_alignRefmod2Button,
									 ALIGN_REFMOD2_BUTTON_STATUS_MSG );


		// register the "Save" button
		m_saveButton.setText(SAVE_BUTTON_TEXT);
		m_saveButton.setToolTipText(SAVE_BUTTON_TOOLTIP);
		m_bottomPanel.add(m_saveButton);

		//register the component with the status bar
		g_statusBarListener.registerComponent( m_saveButton,
									 SAVE_BUTTON_STATUS_MSG );
		// register the "Dekey" button
		m_dekeyButton.setText(DEKEY_BUTTON_TEXT);
		m_dekeyButton.setToolTipText(DEKEY_BUTTON_TOOLTIP);
		m_bottomPanel.add(m_dekeyButton);

		//register the component with the status bar
		g_statusBarListener.registerComponent( m_dekeyButton,
									 DEKEY_BUTTON_STATUS_MSG );

		// create and register the bottom panel
		GridBagConstraints bottomGbc = new GridBagConstraints();
		bottomGbc.gridx = 0;
		bottomGbc.gridy = 1;
		bottomGbc.fill = GridBagConstraints.HORIZONTAL;
		add(m_bottomPanel,bottomGbc);

		// set the next focusable components
		m_decTenButton.setNextFocusableComponent(m_decOneButton);
		m_decOneButton.setNextFocusableComponent(m_incOneButton);
		m_incOneButton.setNextFocusableComponent(m_incTenButton);
		m_incTenButton.setNextFocusableComponent(m_alignRefmod1Button);
		m_alignRefmod1Button.setNextFocusableComponent(m_alignRefmod2Button);
		m_alignRefmod2Button.setNextFocusableComponent(m_saveButton);
		m_saveButton.setNextFocusableComponent(m_dekeyButton);

		// initialize the GUI
		initialize();

		Audit.audit(
				1010, FILE, "Exit buildScreen()"
				);

	} // buildScreen

	/**************************************************************************
	* DESCRIPTION: Sets the initial state of the buttons of the GUI
	*
	**************************************************************************/
	 public void initialize()
	 {
	 	Audit.audit(1009, FILE, "Enter initialize()");

		// initalize the current state of this alignment
		m_state = IDLE_STATE;

		// clear the output labels
		m_keyStatusLabel.setText(BLANK);
		m_currFreqLabel.setText(BLANK);

		// set the gui control enabled/disabled state
		disableGuiControl();

	 	Audit.audit(1010, FILE, "Exit initialize()");

	 } // initialize

	/****************************************************************************
	* DESCRIPTION: sets the gui control back to its enabled state when the device
	* is not being aligned, but has been rebooted and is not keyup.
	*
	****************************************************************************/
	 public void setDefaultGuiControlState()
	 {
	 	Audit.audit(1009, FILE, "Enter setDefaultGuiControlState()");

		// enable/disable the decrement and increment buttons
		m_decTenButton.setEnabled(false);
		m_decOneButton.setEnabled(false);
		m_incTenButton.setEnabled(false);
		m_incOneButton.setEnabled(false);

		// enable the Align RefMod 1 and Align RefMod 2 buttons
		m_alignRefmod1Button.setEnabled(true);
		m_alignRefmod2Button.setEnabled(true);

		// disable the "Save" button
		m_saveButton.setEnabled(false);
		
		// disable the Dekey button
		m_dekeyButton.setEnabled(false);
		
	 	Audit.audit(1010, FILE, "Exit setDefaultGuiControlState()");

	 } // setDefaultGuiControlState

	/****************************************************************************
	* DESCRIPTION: sets the gui controls to the disabled state.
	*
	****************************************************************************/
	 public void disableGuiControl()
	 {
	 	Audit.audit(1009, FILE, "Enter disableGuiControl()");

		// disable the decrement and increment buttons
		m_decTenButton.setEnabled(false);
		m_decOneButton.setEnabled(false);
		m_incTenButton.setEnabled(false);
		m_incOneButton.setEnabled(false);

		// disable the Align RefMod 1 and Align RefMod 2 buttons
		m_alignRefmod1Button.setEnabled(false);
		m_alignRefmod2Button.setEnabled(false);

		// disable the "Save" button
		m_saveButton.setEnabled(false);

		// disable the Dekey button
		m_dekeyButton.setEnabled(false);
		
	 	Audit.audit(1010, FILE, "Exit disableGuiControl()");

	 } // disableGuiControl

	/****************************************************************************
	* DESCRIPTION: called by the QuantarAlignmentScreen to determine if an
	* alignment is in progress before closing. This only applies to the
	* ref mod alignment process.
	*
	****************************************************************************/
	 public boolean isAlignmentInProgress()
	 {
	 	boolean status = false;

	 	Audit.audit(1009, FILE, "Enter isAlignmentInProgress()");

		if( (m_state == ALIGN_STATE) || (m_state == PAUSE_STATE) )
		{
			status = true;
		}

	 	Audit.audit(1010, FILE, "Exit isAlignmentInProgress(): " +
														"alignment status = " + status);

		return status;

	 } // isAlignmentInProgress

	/****************************************************************************
	* DESCRIPTION: called by the QuantarAlignmentScreen to stop an in-progress
	* alignment if the operator chooses to close the alignment tabs despite the
	* ref mod windows being open.
	*
	****************************************************************************/
	 public void shutDownAlignment()
	 {
	 	Audit.audit(1009, FILE, "Enter shutDownAlignment()");

		// check the current state before shutting down
		if(isAlignmentInProgress())
		{
			// change state to shutting down
			m_state = SHUTDOWN_STATE;

			// fake a press of the dekey button to shutdown alignment
			m_dekeyButton.doClick();
			// This is set after doClick() returns. If the dekey listener completes synchronously
			// and calls updateDekeyDependencies, its 0 or 2 result is overwritten with 1 here.
			m_shutdownStatus = 1;
		}

	 	Audit.audit(1010, FILE, "Exit shutDownAlignment()");

	 } // shutDownAlignment

	/****************************************************************************
	* DESCRIPTION: used to determine if the shutdown process has completed
	* successfully.
	*
	****************************************************************************/
	 public int isShutdownCompleted()
	 {
	 	Audit.audit(1009, FILE, "Enter isShutdownCompleted()");

	 	Audit.audit(1010, FILE, "Exit isShutdownCompleted(): " +
												"status = " + m_shutdownStatus);

		return m_shutdownStatus;

	 } // isShutdownCompleted

	/*************************************************************
	 * DESCRIPTION: initializes any other parameters required by the class
	 *************************************************************/
	public void initParams( )
	{
		// The m_tabParent passed to buildScreen() must be set before this is called, or the call
		// fails on null.
		m_tabParent.requestFocus();
	} // initParams

	/**************************************************************************
	* DESCRIPTION: sets the state of the buttons of the GUI while the station
	* is keyed for alignment
	*
	**************************************************************************/
	 private void setAlignGuiControlState()
	 {
	 	Audit.audit(1009, FILE, "Enter setAlignGuiControlState()");

		// enable/disable the decrement and increment buttons
		m_decTenButton.setEnabled(true);
		m_decOneButton.setEnabled(true);
		m_incTenButton.setEnabled(true);
		m_incOneButton.setEnabled(true);

		// enable/disable the Align RefMod 1 or Align RefMod 2 buttons
		m_alignRefmod1Button.setEnabled(false);
		m_alignRefmod2Button.setEnabled(false);

 		// enable the "Save" button
		m_saveButton.setEnabled(true);
		m_saveButton.requestFocus();

		// enable the Dekey button
		m_dekeyButton.setEnabled(true);
		
	 	Audit.audit(1010, FILE, "Exit setAlignGuiControlState()");

	 } // setAlignGuiControlState

	/*************************************************************
	 * sets the state of the buttons of the GUI after the station
	 * has been dekeyed
	 ************************************************************/
	 private void setDekeyGuiControlState()
	 {
	 	Audit.audit(1009, FILE, "Enter setDekeyGuiControlState()");

		// disable the decrement and increment buttons
		m_decTenButton.setEnabled(false);
		m_decOneButton.setEnabled(false);
		m_incTenButton.setEnabled(false);
		m_incOneButton.setEnabled(false);

		// enable the Align RefMod 1 and Align RefMod 2 buttons
		m_alignRefmod1Button.setEnabled(true);
		m_alignRefmod2Button.setEnabled(true);

		// disable the Dekey button
		m_dekeyButton.setEnabled(false);

 		// move the focus to the "Save" button
		m_saveButton.requestFocus();
		
	 	Audit.audit(1010, FILE, "Exit setDekeyGuiControlState()");

	 } // setDekeyGuiControlState

	/*************************************************************
	 * converts a frequency in Hz to a string in MHz
	 ************************************************************/
	private String translateIntegerToFrequency(Integer g_frequency)
	{
		double convertedFreq;

		Audit.audit(1009, FILE, "Enter translateIntegerToFrequency(): " +
				"freq = " + g_frequency );

		// convert the frequency to type double
		convertedFreq = g_frequency.longValue()/1E06;

		Audit.audit(1010, FILE, "Exit translateIntegerToFrequency(): " +
				"freq = " + convertedFreq );

		return String.valueOf(convertedFreq);

	} // translateIntegerToFrequency

	/**************************************************************************
	* maps the keyboard action commands onto the increment/decrement buttons
	**************************************************************************/
	public void actionPerformed(ActionEvent g_evt)
	{

		// The keys go through doClick(), so they take the same path as the buttons, and disabled
		// buttons ignore them.
		if(g_evt.getActionCommand().equalsIgnoreCase(PAGEUP))
		{
			// increment the ref mod value by ten
			m_incTenButton.doClick();
		}
		else if(g_evt.getActionCommand().equalsIgnoreCase(PAGEDOWN))
		{
			// decrement the ref mod value by ten
			m_decTenButton.doClick();
		}
		else if(g_evt.getActionCommand().equalsIgnoreCase(UP))
		{
			// increment the ref mod value by one
			m_incOneButton.doClick();
		}
		else if(g_evt.getActionCommand().equalsIgnoreCase(DOWN))
		{
			// decrement the ref mod value by one
			m_decOneButton.doClick();
		}

	} // actionPerformed

	/*************************************************************
	 * determines if the ref mod value may be incremented by one
	 ************************************************************/
	public boolean checkIncOne()
	{
		Audit.audit(1009, FILE, "Enter checkIncOne()");

		/* The following code is used to determine if a request to change the
		   ref mod value is possible. The basis of the determination is
		   the current state of this alignment and the current ref mod value.
		 */
		boolean status = false;

		// determine if an alignment is active and the current
		// ref mod value is less than 255. If it is, then perform the inc one
		// change.
		if( (m_state == ALIGN_STATE) && (m_refmodBar.getValue() < MAX_REFMOD_VALUE) )
		{
			// set the return status
			status = true;

			// set the ref mod value change
			m_refmodChangeValue = 1;

			// update the state as we pause
			m_state = PAUSE_STATE;
		}

		Audit.audit(1010, FILE, "Exit checkIncOne(): " +
												"status = " + status );

		return status;

	} // checkIncOne()

	/*************************************************************
	 * determines if the ref mod value may be incremented by ten
	 ************************************************************/
	public boolean checkIncTen()
	{
		Audit.audit(1009, FILE, "Enter checkIncTen()");

		// default the status to false
		boolean status = false;

		// check to see if we are currently in an alignment phase
		if(m_state == ALIGN_STATE)
		{
			// set the return status
			status = true;

			// update the state as we pause
			m_state = PAUSE_STATE;

			// set the change value to "10"
			if(m_refmodBar.getValue() <= (MAX_REFMOD_VALUE - 10) )
			{
				// increase the ref mod change value to 10
				m_refmodChangeValue = 10;
			}
			else // the change is from the current value to the maximum value of 255
			{
				// Near the top the step is cut short so the value lands exactly on 255. For
				// example, at 250 the change is 5 rather than 10. Because the state is
				// ALIGN_STATE, this branch is always taken, even at 255, where the change is 0.
				m_refmodChangeValue = MAX_REFMOD_VALUE - m_refmodBar.getValue();
			}
		}

		Audit.audit(1010, FILE, "Exit checkIncTen(): " +
												"status = " + status );

		return status;

	} // checkIncTen()

	/*************************************************************
	 * determines if the ref mod value may be decremented by one
	 ************************************************************/
	public boolean checkDecOne()
	{
		Audit.audit(1009, FILE, "Enter checkDecOne()");

		/* The following code is used to determine if a request to change the
		   ref mod value is possible. The basis of the determination is
		   the current state of this alignment and the current ref mod value.
		 */
		boolean status = false;

		// determine if an alignment is active and the current
		// ref mod value is greater than 0. If it is, then perform the dec one
		// change.
		if( (m_state == ALIGN_STATE) && (m_refmodBar.getValue() > MIN_REFMOD_VALUE) )
		{
			// set the return status
			status = true;

			// set the ref mod value change
			m_refmodChangeValue = 1;

			// update the state as we pause
			m_state = PAUSE_STATE;
		}

		Audit.audit(1010, FILE, "Exit checkDecOne(): " +
												"status = " + status );

		return status;

	} // checkDecOne()

	/*************************************************************
	 * determines if the ref mod value may be decremented by ten
	 ************************************************************/
	public boolean checkDecTen()
	{
		Audit.audit(1009, FILE, "Enter checkDecTen()");

		// default the status to false
		boolean status = false;

		// check to see if we are currently in an alignment phase
		if(m_state == ALIGN_STATE)
		{
			// set the return status
			status = true;

			// update the state as we pause
			m_state = PAUSE_STATE;

			// set the change value to "10"
			if(m_refmodBar.getValue() > (MIN_REFMOD_VALUE + 10) )
			{
				// set the ref mod change value to 10
				m_refmodChangeValue = 10;
			}
			else // the change is from the current value down to the minimum value of 0
			{
				// Near the bottom the step is cut short so the value lands exactly on 0. For
				// example, at 7 the change is 7. At exactly 10 the step is also 10, taken through
				// this branch.
				m_refmodChangeValue = m_refmodBar.getValue() - MIN_REFMOD_VALUE;
			}
		}

		Audit.audit(1010, FILE, "Exit checkDecTen(): " +
												"status = " + status );

		return status;

	} // checkDecTen()

	/*************************************************************
	 * moves to the pause state unless already paused; returns false
	 * if already paused
	 ************************************************************/
	public boolean checkPauseState()
	{
		Audit.audit(1009, FILE, "Enter checkPauseState()");

		boolean status = true;

		// if we've already paused, then set the state accordingly
		if(m_state == PAUSE_STATE)
		{
			// do not allow state transition
			status = false;
		}
		else if(m_state != SHUTDOWN_STATE)
		{
			// set to pause state when the dekey button is pushed
			m_state = PAUSE_STATE;
		}

		Audit.audit(1010, FILE, "Exit checkPauseState(): " +
												"status = " + status );

		return status;

	} // checkPauseState()

	/*************************************************************
	 * returns the pending ref mod change value and locks the window
	 ************************************************************/
	public Object[] setRefmodValue()
	{
		Audit.audit(1009, FILE, "Enter setRefmodValue()");

		Integer data[] = new Integer[1];
		// The value is the magnitude of the step, always zero or positive. Whether it is added or
		// subtracted depends on which update...Dependencies method the caller invokes afterwards.
		data[0] = new Integer(m_refmodChangeValue);
		// The window stays locked until one of the update...Dependencies methods calls
		// unlockWindow(). Every request path must therefore end in one of them, or the frame stays
		// locked.
		m_window.lockWindow();

		Audit.audit(1010, FILE, "Exit setRefmodValue(): " +
			"return = " + data );

		return data;

	} // setRefmodValue

	/*************************************************************
	 * if the ref mod alignment was unsuccessful, then a popup error page
	 * is brought up.
	 *	g_error     - 0 if the Align RefMod operation was successful
	 *	g_txFrequency - Current Quantar Tx Frequency in Hz
	 ************************************************************/
	public void updateAlignRefModDependencies(int g_error, Integer g_txFrequency)
	{
		String txFreq;

		Audit.audit(1009, FILE, "Enter updateAlignRefModDependencies(): " +
				"g_error = " + g_error + ", " +
												  		 "g_txFrequency = " + g_txFrequency);

		// determine if the operation was successful
		if ( g_error == 0 )
		{
			// update the GUI state
			setAlignGuiControlState();

			// update the labels
			m_keyStatusLabel.setText(DEVICE_KEYUP_TEXT);
			txFreq = translateIntegerToFrequency(g_txFrequency);
			m_currFreqLabel.setText(CURRENT_TX_FREQ + txFreq + MHZ);
		}
		else
		{
			// unlock the window!!!!
			m_window.unlockWindow();

			// popup an error
			m_screenHandle.popupError("unable_to_start_refmod_alignment");

			// change the state
			m_state = IDLE_STATE;
		}

		Audit.audit(1010, FILE, "Exit updateAlignRefModDependencies()");

	} // updateAlignRefModDependencies

	/*************************************************************
	 * updates the GUI's control enable/disable states once the
	 * getRefModValue() method has returned.
	 *	g_error     - 0 if the Get RefMod Value operation was successful
	 *	g_refModLevel  - Currently stored reference modulation level
	 ************************************************************/
	public void updateGetRefModLevelDependencies(int g_error, Integer g_refModLevel)
	{
		Audit.audit(1009, FILE, "Enter updateGetRefModLevelDependencies(): " +
				"g_error = " + g_error +
			", " + "g_refModLevel = " + g_refModLevel);

		// unlock the window
		m_window.unlockWindow();

		// determine if the operation was successful
		if ( g_error == 0 )
		{
			// allow transition to align state
			m_state = ALIGN_STATE;

			// update the progress bar  with the ref mod value so that the
			// inc/dec one/ten checks work on the current value
			m_refmodBar.setValue(g_refModLevel.intValue());
			m_refmodBar.setString(g_refModLevel.toString());
		}
		else
		{
			// return state to the idle
			m_state = IDLE_STATE;

			// popup error
			m_screenHandle.popupError("unable_to_get_refmod_value");

			// need to dekey the device
			m_dekeyButton.doClick();

			// set the default gui control state
			setDefaultGuiControlState();

			// clear the output label displays
			m_keyStatusLabel.setText(BLANK);
			m_currFreqLabel.setText(BLANK);
		}

		Audit.audit(1010, FILE, "Exit updateGetRefModLevelDependencies()");

	} // updateGetRefModLevelDependencies

	/*************************************************************
	 * once the refMod level value has been incremented, this method is
	 * invoked to allow change any dependencies required by the alignment operation
	 *	g_error     - 0 on success
	 ************************************************************/
	public void updateIncRefModLevelDependencies(int g_error)
	{
		Audit.audit(1009, FILE, "Enter updateIncRefModLevelDependencies(): " +
				"g_error = " + g_error );

		// unlock the window
		m_window.unlockWindow();

		// allow transition back to align state
		m_state = ALIGN_STATE;

		// determine if the operation was successful
		if ( g_error == 0 )
		{
			// update the progress bar text
			m_refmodBar.setValue(m_refmodBar.getValue() + m_refmodChangeValue);
			m_refmodBar.setString(String.valueOf(m_refmodBar.getValue()));
		}
		else
		{
			// unable to set the refmod level
			m_screenHandle.popupError("unable_to_change_refmod_level");
		}

		Audit.audit(1010, FILE, "Exit updateIncRefModLevelDependencies()");

	} // updateIncRefModLevelDependencies

	/*************************************************************
	 * once the refMod level value has been decremented, this method is
	 * invoked to allow change any dependencies required by the alignment operation
	 *	g_error     - 0 on success
	 ************************************************************/
	public void updateDecRefModLevelDependencies(int g_error)
	{
		Audit.audit(1009, FILE, "Enter updateDecRefModLevelDependencies(): " +
				"g_error = " + g_error );

		// unlock the window
		m_window.unlockWindow();

		// allow transition back to align state
		m_state = ALIGN_STATE;

		// determine if the operation was successful
		if ( g_error == 0 )
		{
			// update the progress bar text
			m_refmodBar.setValue(m_refmodBar.getValue() - m_refmodChangeValue);
			m_refmodBar.setString(String.valueOf(m_refmodBar.getValue()));
		}
		else
		{
			// unable to set the refmod level
			m_screenHandle.popupError("unable_to_change_refmod_level");
		}

		Audit.audit(1010, FILE, "Exit updateDecRefModLevelDependencies()");

	} // updateDecRefModLevelDependencies

	/*************************************************************
	 * once the refMod level value has been saved, this method is
	 * invoked to allow change any dependencies required by the alignment operation
	 *	g_error     - 0 if the Save RefMod Value operation was successful
	 ************************************************************/
	public void updateSaveRefModDependencies(int g_error)
	{
		Audit.audit(1009, FILE, "Enter updateSaveRefModDependencies(): " +
				"g_error = " + g_error );

		// unlock the window
		m_window.unlockWindow();

		// determine if the operation was successful
		if ( g_error == 0 )
		{
			// update the gui state
			setDefaultGuiControlState();

			// update the labels
			m_keyStatusLabel.setText(BLANK);
			m_currFreqLabel.setText(BLANK);

			// reset the slider bar to zero
			m_refmodBar.setValue(0);
			m_refmodBar.setString("");

			// popup the information
			m_screenHandle.popupInfo("reference_modulation_alignment_successfully_saved");

			// return states to idle
			m_state = IDLE_STATE;

		}
		else
		{
			// unable to save the refmod
			m_screenHandle.popupError("unable_to_save_refmod_value");

			// allow state transition on same frequency
			if(m_dekeyButton.isEnabled())
			{
				// An enabled Dekey button means the station is still keyed, so alignment can
				// continue on the same frequency. Otherwise the panel returns to idle.
				m_state = ALIGN_STATE;
			}
			else
			{
				m_state = IDLE_STATE;
			}
		}

		Audit.audit(1010, FILE, "Exit updateSaveRefModDependencies()");

	} // updateSaveRefModDependencies

	/*************************************************************
	 * once the dekey operation has been performed, then we want to disable
	 * the Ref Mod level alignment controls.
	 *	g_error     - 0 if the Dekey operation was successful
	 ************************************************************/
	public void updateDekeyDependencies(int g_error)
	{
		Audit.audit(1009, FILE, "Enter updateDekeyDependencies): " +
				"g_error = " + g_error );

		// unlock the window
		m_window.unlockWindow();

		// check the return status of the dekey operation
		if ( g_error == 0 )
		{
			// update the shutdown status
			m_shutdownStatus = 0;

			// change the gui dekey state
			setDekeyGuiControlState();

			// update the key state display
			m_keyStatusLabel.setText(BLANK);
			// update the frequency display
			m_currFreqLabel.setText(BLANK);
			// return state to the idle state
			m_state = IDLE_STATE;
		}
		else
		{
			// update the shutdown status
			m_shutdownStatus = 2;

			// During a shutdown, a failed dekey is reported only through m_shutdownStatus = 2,
			// with no popup. The state stays SHUTDOWN_STATE, so isAlignmentInProgress() returns
			// false afterwards.
			if(m_state != SHUTDOWN_STATE)
			{
				// unable to dekey the device
				m_screenHandle.popupError("unable_to_dekey_device");

				// allow transition back to align state
				m_state = ALIGN_STATE;
			}
		}

		Audit.audit(1010, FILE, "Exit updateDekeyDependencies()");

	} // updateDekeyDependencies

} // QuantarRefModAlignmentPanel
