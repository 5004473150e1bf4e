/*
 * Builds a Swing panel for aligning an internal frequency reference oscillator. A status area
 * shows the oscillator status, the transmit frequency, a key-up/dekey button, and a 0 to 65535
 * slider with a numeric readout. A manual calibration row steps the slider by 1, 10 or 100, and an
 * auto calibration row picks a 5 or 10 MHz external reference. The constructor builds every widget
 * through getters that create on first call, then pushes the field defaults into them. Slider
 * releases and each < or > click notify the public GenericListener; the key, auto alignment, Save
 * and Cancel buttons get no listener here and are reached through public getters. buildScreen
 * registers status-bar messages, and the updateScreen methods enable, disable or blank the
 * controls as the hardware state is reported.
 */
package css.device.platform.summit.screens.alignment;

import css.core.screens.tools.StatusBarListener;
import css.core.util.CssLogger;
import css.core.util.component.CssJSlider;
import css.core.util.component.GenericListener;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import pnm.ui.UIInternalFrame;

public class SacReferenceOscillatorFrequencyTabGUI extends JPanel
{
	private static final CssLogger  LOG                                              = CssLogger.getCssLogger(SacReferenceOscillatorFrequencyTabGUI.class);

	//toop tips
	private final String			SACROF_FIELD_FOS_TOOLTIP							="Current Internal Frequency Reference Oscillator Status.";
	private final String			SACROF_FIELD_TF_TOOLTIP								="Current Transmit Frequency value.";
	private final String			SACROF_CURRENT_FOV_TOOLTIP							="Current Internal Frequency Reference Oscillator Value.";
	private final String			SACROF_FIELD_ADJUST_TOOLTIP							="Select a +/- selection value to decrement or increment the Ref Oscillator Value.";
	private final String			SACROF_FIELD_AUTOALIGN_TOOLTIP						="External frequency reference: 5 MHz or 10 MHz.";
	private final String			SACROF_FIELD_AUTOALIGN_STATUS_MSG					="External frequency reference for automatic alignment procedure.";
	private final String			SACROF_BTN_KEYUP_TOOLTIP							="Pressing this button will keyup the station.";
	private final String			SACROF_BTN_KEYUP_STATUS_MSG							="Click the KEYUP button to keyup the station.";
	private final String			SACROF_BTN_DEKEY_TOOLTIP							="Pressing this button will dekey the station.";
	private final String			SACROF_BTN_DEKEY_STATUS_MSG							="Click the DEKEY button to dekey the station.";
	private final String			SACROF_BTN_LEFT_TOOLTIP								="Decrement Reference Oscillator value by the - selection. ";
	private final String			SACROF_BTN_LEFT_STATUS_MSG							="Select the amount to Reference Oscillator value decrement.";
	private final String			SACROF_BTN_RIGHT_TOOLTIP							="Increment Reference Oscillator value by the + selection.";
	private final String			SACROF_BTN_RIGHT_STATUS_MSG							="Select the amount to Reference Oscillator value increment.";
	private final String			SACROF_BTN_AUTCALC_TOOLTIP							="This button will auto-calculate the reference oscillator value.";
	private final String			SACROF_BTN_AUTCALC_STATUS_MSG						="Click this button to auto-calculate the Reference Oscillator value.";
	private final String			SACROF_BTN_SAVE_TOOLTIP								="This button will save the current reference oscillator value to the device.";
	private final String			SACROF_BTN_SAVE_STATUS_MSG							="Click the save button to save the set reference oscillator value.";
	private final String			SACROF_BTN_CANCEL_TOOLTIP							="This button will cancel set reference oscillator value and exit the screen.";
	private final String			SACROF_BTN_CANCEL_STATUS_MSG						="Click the cancel button to discard changes and close the screen.";
	/**
	 * These texts are both the key button captions and the two cases setKeyUp chooses between: a
	 * true flag shows KEYUP with the keyup tooltip, a false flag shows DEKEY with the dekey
	 * tooltip.
	 */
	private final static String		KEYUP																	="KEYUP";
	private final static String		DEKEY																	="DEKEY";
	/**
	 * Text written into the transmit frequency label and the value readout when
	 * updateScreenForHwType is told the hardware is not operational.
	 */
	private static final String		N_A																					= "N/A";
	protected static final String		SAC_NOT_PRESENT											= "Not Present";
	
	//status bar
	public StatusBarListener m_statusBarListener;
	
	/**
	 * Starts as NA, so setDefaultValues makes the status label read "N/A"; setStatus keeps this
	 * field and that label in step.
	 */
	private SACRefOscStatus 		m_eStatus 							= SACRefOscStatus.NA;
	private String					m_sTransmitFrequency 				= null;
	/**
	 * Defaults to true, so the key button first reads KEYUP; setKeyUp changes the flag and the
	 * caption together.
	 */
	private boolean 				m_bIsKeyUp 							= true;
	
	/**
	 * Notified when the user changes the oscillator value: on a slider action whose command is
	 * RELEASED while the slider is enabled, and after every < or > click.
	 * setReferenceOscillatorValue does not notify it.
	 */
	public GenericListener			m_glRefrenceOscillatorValueChanged	= new GenericListener();
	
	/**
	 * Last state given to updateScreenSacOperational; updateScreenForHwType reads it to refuse
	 * re-enabling controls while the oscillator is still marked non-operational.
	 */
	private boolean					m_bSacOperational 					= true;
	
	private static final long serialVersionUID = 1L;
	private JLabel  						m_labInstructions 			= null;
	private JPanel  						m_panStatus 				= null;
	private JLabel  						m_labSACReferenceOscillatorStatusDesc = null;
	private JLabel  						m_labTransmitFrequencyDesc		= null;
	private JLabel  						m_labTransmitFrequencyVal 		= null;
	private JLabel  						m_labSACReferenceOscillatorStatusVal = null;
	/**
	 * Holds the oscillator value itself; getReferenceOscillatorValue reads the slider, so no
	 * separate int field is kept.
	 */
	private CssJSlider						m_voRefOscValue 				= null;
	private JPanel  						m_panManualAdjust 				= null;
	private JLabel  						m_labManualAdjustDesc 			= null;
	private JPanel  						m_panAutoCalculate 				= null;
	private JLabel  						m_labAutoCalculateDesc 			= null;
	/**
	 * Entries "1", "10" and "100" are parsed by getManualAdjustStep as the size of each < or >
	 * step.
	 */
	private JComboBox<String>  				m_comManualAdjustStep 			= null;
	/**
	 * Entries "5" and "10" are parsed by getRefOscilatorFreq as the external reference frequency,
	 * shown in MHz by the label beside it.
	 */
	private JComboBox<String>  				m_comRefOscilatorFreq 			= null;
	private JButton 						m_butAutoAlignment 				= null;
	private JButton 						m_butLeft 						= null;
	private JButton 						m_butRight 						= null;
	private JButton 						m_butKeyUp_DeKey 				= null;
	private JLabel  						m_labCurrentSACFrequencyOscillatorValueDesc = null;
	private JLabel  						m_labCurrentSACFrequencyOscillatorValueVal = null;
	private JLabel  						m_labMHz = null;
	private JPanel  						m_panButtonsPanel = null;
	private JButton 						m_butSave = null;
	private JButton 						m_butCancel 				= null;
	
	/**
	 * Constructor
	 */
	public SacReferenceOscillatorFrequencyTabGUI()
	{
		super();
		LOG.enter("SacReferenceOscillatorFrequencyTabGUI");
		
		// initialize must run before setDefaultValues, because the setters write into the labels,
		// key button and slider that the layout step creates.
		initialize();
		setDefaultValues();
		
		LOG.exit("SacReferenceOscillatorFrequencyTabGUI");
	}
	/**
	 * Pushes the field defaults through the public setters so widget text matches the fields from
	 * the start. For example, the null transmit frequency becomes "N/A", the NA status shows
	 * "N/A", and the slider is set to 0.
	 */
	private void setDefaultValues()
	{
		LOG.enter("setDefaultValues");
		
		setStatus(m_eStatus);
		setTransmitFrequency(m_sTransmitFrequency);
		setKeyUp(m_bIsKeyUp);
		setReferenceOscillatorValue(0);
		
		LOG.exit("setDefaultValues");
	}
	
	/**
	 * Description: this method will set up status bar listener for all components in the screen
	 * 
	 * @param winParent
	 * @param statusBarListener
	 */
	public void buildScreen(UIInternalFrame winParent, StatusBarListener statusBarListener)
	{
		LOG.enter("buildScreen", new Object [] { winParent, statusBarListener });		

		// Kept so that setKeyUp can later swap the key button's status message and tooltip between
		// the KEYUP and DEKEY texts.
		m_statusBarListener = statusBarListener;
		
		// With a null listener no messages are registered, and setKeyUp later skips its status and
		// tooltip updates as well.
		if (m_statusBarListener != null)
		{
			m_statusBarListener.updateComponent(m_comRefOscilatorFreq, SACROF_FIELD_AUTOALIGN_STATUS_MSG, false);
			m_statusBarListener.updateComponent(m_butAutoAlignment, SACROF_BTN_AUTCALC_STATUS_MSG, false);
			m_statusBarListener.updateComponent(m_butLeft, SACROF_BTN_LEFT_STATUS_MSG, false);
			m_statusBarListener.updateComponent(m_butRight, SACROF_BTN_RIGHT_STATUS_MSG, false);
			// Registered with the KEYUP message whatever m_bIsKeyUp holds; only a later setKeyUp
			// call switches it to the DEKEY message.
			m_statusBarListener.updateComponent(m_butKeyUp_DeKey, SACROF_BTN_KEYUP_STATUS_MSG, false);
			m_statusBarListener.updateComponent(m_butSave, SACROF_BTN_SAVE_STATUS_MSG, false);
			m_statusBarListener.updateComponent(m_butCancel, SACROF_BTN_CANCEL_STATUS_MSG, false);
			
		}
		
		LOG.exit("buildScreen");
	}
	
	/**
	 * Enables or disables the manual calibration children, the transmit frequency label, the key
	 * button, the slider and the value readout together. A false argument also writes N/A into the
	 * two value labels and zeroes the slider. A true argument only re-enables and leaves the texts
	 * as they are.
	 */
	protected void updateScreenForHwType(boolean bOperational )
	{
		LOG.enter("updateScreenForHwType", new Object [] {bOperational});
		
		// If the Sac was not present but now is and therefore operational, do nothing, see updateScreenSacOperational
		String sTmp = bOperational ? null : N_A;
		// Example: after updateScreenSacOperational(false), a direct call
		// updateScreenForHwType(true) returns here and the controls stay disabled. When called
		// from updateScreenSacOperational the flag already equals the argument, so this return is
		// never taken on that path.
		if (false == m_bSacOperational && true == bOperational )
		{
			return;
		}
		
		// Every child of the manual calibration panel follows the flag, including its description
		// label, so any component later added to that panel is switched as well.
		Component components [] = getPanManualAdjust().getComponents();
		for (Component comp : components)
		{
			comp.setEnabled(bOperational);
		}
		// Transmitter enablement
		getLabTransmitFrequencyVal().setEnabled(bOperational);
		getButKeyUp_DeKey().setEnabled(bOperational);
		
		// Ref Oscillator Value enablement
		getRefOscValue().setEnabled(bOperational);
		m_labCurrentSACFrequencyOscillatorValueVal.setEnabled(bOperational);;
		
		//'blank' screen
		if (null != sTmp)
		{
			getLabTransmitFrequencyVal().setText(sTmp);
			m_labCurrentSACFrequencyOscillatorValueVal.setText(sTmp);
			getRefOscValue().setValue(0);
		}

		LOG.exit("updateScreenForRxOnly");
	}
  /**
   * Applies the oscillator operational state to the whole screen. It sets the stored flag, the
   * Save button, the controls handled by updateScreenForHwType, and every child of the auto
   * calibration panel.
   */
  protected void updateScreenSacOperational ( boolean bSacOperational )
  {
    LOG.enter ( "updateScreenSacOperational", new Object [] { bSacOperational } );
    
    // Stored before calling updateScreenForHwType so that its guard compares equal values and does
    // not skip the update.
    m_bSacOperational = bSacOperational;
    
    // Set the state of the save button 
    m_butSave.setEnabled( bSacOperational );

    // Adjust the dependent components
    updateScreenForHwType( bSacOperational );
    
    // Get the components of the auto calibrate panel
    Component components [] = getPanAutoCalculate().getComponents();

    // Enable the auto calibrate components per the operational state
    for ( Component comp : components )
    {
      comp.setEnabled( bSacOperational );
    }

    LOG.exit ( "updateScreenSacOperational" );
  }
  
	/**
	 * Does the same as the one-argument form. When a read-status text is given, it then shows that
	 * text in the status label in place of the enum description; null leaves the label as
	 * setStatus last set it.
	 */
	protected void updateScreenSacOperational ( boolean bSacOperational, String sFreeOscValueReadStatus )
	{
		LOG.enter ( "updateScreenSacOperational", new Object [] { bSacOperational, sFreeOscValueReadStatus } );
		updateScreenSacOperational ( bSacOperational );
		if ( null != sFreeOscValueReadStatus )
		{
			getLabSACReferenceOscillatorStatusVal().setText(sFreeOscValueReadStatus);
		}
		LOG.exit ( "updateScreenSacOperational" );
	}
	
	/**
	 * This method initializes this
	 */
	private void initialize()
	{
		LOG.enter("initialize");
		
		// Main layout puts the status panel in row 2, manual calibration in row 3, auto
		// calibration in row 4, and Save/Cancel in row 5; the instructions label keeps default
		// relative constraints.
		GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
		gridBagConstraints6.gridx = 0;
		gridBagConstraints6.weightx = 0.0D;
		gridBagConstraints6.fill = GridBagConstraints.BOTH;
		gridBagConstraints6.gridy = 5;
		GridBagConstraints instructionsGridBagConstraints = new GridBagConstraints();
		instructionsGridBagConstraints.fill = GridBagConstraints.BOTH;
		// The value readout and the description labels are created here, before the panels are
		// built. getPanStatus adds them by field, and the slider's change listener writes into the
		// readout. Creating them after the panels would hand null components to the layout and
		// fail.
		m_labCurrentSACFrequencyOscillatorValueVal = new JLabel();
		m_labCurrentSACFrequencyOscillatorValueVal.setText("0");;
		m_labCurrentSACFrequencyOscillatorValueVal.setToolTipText(SACROF_CURRENT_FOV_TOOLTIP);
		m_labCurrentSACFrequencyOscillatorValueDesc = new JLabel();
		m_labCurrentSACFrequencyOscillatorValueDesc.setText("Current Internal Frequency Reference Oscillator Value");
		m_labCurrentSACFrequencyOscillatorValueDesc.setToolTipText(SACROF_CURRENT_FOV_TOOLTIP);
		m_labAutoCalculateDesc = new JLabel();
		m_labAutoCalculateDesc.setText("Ext Ref Oscillator Frequency");
		GridBagConstraints gridBagConstraints16 = new GridBagConstraints();
		gridBagConstraints16.gridx = 0;
		gridBagConstraints16.fill = GridBagConstraints.BOTH;
		gridBagConstraints16.gridy = 4;
		m_labManualAdjustDesc = new JLabel();
		m_labManualAdjustDesc.setText("+/- Ref Oscillator Value");
		GridBagConstraints gridBagConstraints15 = new GridBagConstraints();
		gridBagConstraints15.gridx = 0;
		gridBagConstraints15.fill = GridBagConstraints.BOTH;
		gridBagConstraints15.gridy = 3;
		m_labTransmitFrequencyDesc = new JLabel();
		m_labTransmitFrequencyDesc.setText("Transmit Frequency:");
		m_labTransmitFrequencyDesc.setToolTipText(SACROF_FIELD_TF_TOOLTIP);
		m_labSACReferenceOscillatorStatusDesc = new JLabel();
		m_labSACReferenceOscillatorStatusDesc.setText("Internal Frequency Reference Oscillator Status:");
		m_labSACReferenceOscillatorStatusDesc.setToolTipText(SACROF_FIELD_FOS_TOOLTIP);
		GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
		gridBagConstraints3.gridx = 0;
		gridBagConstraints3.insets = new Insets(0, 0, 0, 0);
		gridBagConstraints3.fill = GridBagConstraints.BOTH;
		gridBagConstraints3.anchor = GridBagConstraints.CENTER;
		gridBagConstraints3.gridy = 2;
		this.setSize(627, 556);
		this.setLayout(new GridBagLayout());
		this.add(getPanStatus(), gridBagConstraints3);
		this.add(getPanManualAdjust(), gridBagConstraints15);
		this.add(getPanAutoCalculate(), gridBagConstraints16);
		this.add(getLabInstructions(), instructionsGridBagConstraints);
		this.add(getPanButtonsPanel(), gridBagConstraints6);
		
		LOG.exit("initialize");
	}

	/**
	 * This method initializes m_labTransmitFrequencyVal	
	 * 
	 * @return JLabel
	 */
	public  JLabel getLabTransmitFrequencyVal()
	{
		LOG.enter("getLabTransmitFrequencyVal");
		
		// Created on first call; the status panel, setTransmitFrequency and updateScreenForHwType
		// all share this one instance.
		if (null == m_labTransmitFrequencyVal)
		{
			m_labTransmitFrequencyVal = new JLabel();
			m_labTransmitFrequencyVal.setText("N/A");
			m_labTransmitFrequencyVal.setToolTipText(SACROF_FIELD_TF_TOOLTIP);
		}
		
		LOG.exit("getLabTransmitFrequencyVal", m_labTransmitFrequencyVal);
		
		return m_labTransmitFrequencyVal;
	}

	/**
	 * This method initializes m_labSACReferenceOscillatorStatusVal	
	 * 
	 * @return JLabel
	 */
	public JLabel getLabSACReferenceOscillatorStatusVal()
	{
		LOG.enter("getLabSACReferenceOscillatorStatusVal");
		
		// Created on first call and shared by the status panel, setStatus and the two-argument
		// updateScreenSacOperational.
		if (null == m_labSACReferenceOscillatorStatusVal)
		{
			m_labSACReferenceOscillatorStatusVal = new JLabel();
			m_labSACReferenceOscillatorStatusVal.setText("N/A");
			m_labSACReferenceOscillatorStatusVal.setToolTipText(SACROF_FIELD_FOS_TOOLTIP);
		}
		
		LOG.exit("getLabSACReferenceOscillatorStatusVal", m_labSACReferenceOscillatorStatusVal);
		
		return m_labSACReferenceOscillatorStatusVal;
	}

	/**
	 * This method initializes m_labInstructions	
	 * 	
	 * @return javax.swing.JLabel
	 */
	private JLabel getLabInstructions()
	{
		LOG.enter("getLabInstructions");
		
		if (m_labInstructions == null)
		{
			m_labInstructions = new JLabel();
			// The HTML text makes the JLabel render the three numbered steps as a table, with the
			// long lines wrapping inside their cells.
			m_labInstructions.setText("<HTML><BODY><TABLE><TR><TD VALIGN=TOP>1</TD><TD>The Base Radio should be powered on for 7 days to allow the oscillator to stabilize before the oscillator is adjusted.</TD></TR>"
					+ "<TR><TD VALIGN=TOP>2</TD><TD>Using a service monitor with a measurement accuracy of .001 PPM, as provided by a rubidium reference,</TD></TR>"
					+ "<TR><TD VALIGN=TOP> </TD><TD>monitor the selected station\u2019s transmit output frequency.</TD></TR>"
					+ "<TR><TD VALIGN=TOP>3</TD><TD>When the target frequency has been reached, save the Reference Oscillator setting to the device by clicking the Save button.</TD><TR></TABLE></BODY></HTML>");

		}
		LOG.exit("getLabInstructions", m_labInstructions);
		
		return m_labInstructions;
	}

	/**
	 * This method initializes m_panStatus
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getPanStatus()
	{
		LOG.enter("getPanStatus");
		
		if (m_panStatus == null)
		{
			// Status panel grid: row 0 holds the status description and value, row 1 the transmit
			// frequency, row 4 the key button across both columns, row 5 the value readout, and
			// row 6 the slider across both columns.
			GridBagConstraints gridBagConstraints51 = new GridBagConstraints();
			gridBagConstraints51.gridx = 1;
			gridBagConstraints51.anchor = GridBagConstraints.WEST;
			gridBagConstraints51.insets = new Insets(5, 5, 5, 5);
			gridBagConstraints51.gridy = 5;
			GridBagConstraints gridBagConstraints29 = new GridBagConstraints();
			gridBagConstraints29.gridx = 0;
			gridBagConstraints29.insets = new Insets(5, 5, 5, 5);
			gridBagConstraints29.gridy = 5;
			GridBagConstraints panLGridBagConstraints2 = new GridBagConstraints();
			panLGridBagConstraints2.gridx = 0;
			panLGridBagConstraints2.gridwidth = 2;
			panLGridBagConstraints2.gridy = 4;
			GridBagConstraints panLGridBagConstraints1 = new GridBagConstraints();
			panLGridBagConstraints1.fill = GridBagConstraints.VERTICAL;
			panLGridBagConstraints1.gridy = 6;
			panLGridBagConstraints1.weightx = 1.0D;
			panLGridBagConstraints1.gridwidth = 2;
			panLGridBagConstraints1.insets = new Insets(5, 5, 5, 5);
			panLGridBagConstraints1.gridx = 0;
			panLGridBagConstraints1.anchor = GridBagConstraints.CENTER;
			GridBagConstraints panLGridBagConstraints = new GridBagConstraints();
			panLGridBagConstraints.gridx = 1;
			panLGridBagConstraints.anchor = GridBagConstraints.WEST;
			panLGridBagConstraints.insets = new Insets(5, 5, 5, 5);
			panLGridBagConstraints.gridy = 0;
			panLGridBagConstraints.anchor = GridBagConstraints.CENTER;
			GridBagConstraints panLGridBagConstraints3 = new GridBagConstraints();
			panLGridBagConstraints3.gridx = 1;
			panLGridBagConstraints3.anchor = GridBagConstraints.WEST;
			panLGridBagConstraints3.insets = new Insets(5, 5, 5, 5);
			panLGridBagConstraints3.gridy = 1;
			panLGridBagConstraints3.anchor = GridBagConstraints.CENTER;
			GridBagConstraints panLGridBagConstraints6 = new GridBagConstraints();
			panLGridBagConstraints6.gridx = 0;
			panLGridBagConstraints6.anchor = GridBagConstraints.EAST;
			panLGridBagConstraints6.insets = new Insets(5, 5, 5, 5);
			panLGridBagConstraints6.gridy = 1;
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.gridx = 0;
			gridBagConstraints.anchor = GridBagConstraints.EAST;
			gridBagConstraints.fill = GridBagConstraints.NONE;
			gridBagConstraints.insets = new Insets(5, 5, 5, 5);
			gridBagConstraints.gridy = 0;
			m_panStatus = new JPanel();
			m_panStatus.setLayout(new GridBagLayout());
			m_panStatus.add(m_labTransmitFrequencyDesc, panLGridBagConstraints6);
			m_panStatus.add(m_labSACReferenceOscillatorStatusDesc, gridBagConstraints);
			// The value labels come through their getters so they are created if needed, while the
			// description labels must already exist from initialize.
			m_panStatus.add(getLabTransmitFrequencyVal(), panLGridBagConstraints3);
			m_panStatus.add(getLabSACReferenceOscillatorStatusVal(), panLGridBagConstraints);
			m_panStatus.add(getRefOscValue(), panLGridBagConstraints1);
			m_panStatus.add(getButKeyUp_DeKey(), panLGridBagConstraints2);
			m_panStatus.add(m_labCurrentSACFrequencyOscillatorValueDesc, gridBagConstraints29);
			m_panStatus.add(m_labCurrentSACFrequencyOscillatorValueVal, gridBagConstraints51);
		}
		
		LOG.exit("getPanStatus", m_panStatus);
		
		return m_panStatus;
	}

	/**
	 * This method initializes m_voRefOscValue
	 * 
	 * @return CssJSlider
	 */
	public CssJSlider getRefOscValue()
	{
		LOG.enter("getRefOscValue");
		
		if (m_voRefOscValue == null)
		{
			// Range 0 to 65535, with painted labels every 10000 and minor ticks every 1000.
			// Snapping is off, so any integer in the range can be chosen.
			m_voRefOscValue = new CssJSlider();
			m_voRefOscValue.setPaintLabels(true);
			m_voRefOscValue.setSnapToTicks(false);
			m_voRefOscValue.setMinorTickSpacing(1000);
			m_voRefOscValue.setMinimum(0);
			m_voRefOscValue.setMajorTickSpacing(10000);
			m_voRefOscValue.setMaximum(65535);
			m_voRefOscValue.setPreferredSize(new Dimension(500, 43));
			m_voRefOscValue.setMinimumSize(new Dimension(500, 43));
			m_voRefOscValue.setPaintTrack(true);
			m_voRefOscValue.setValue(0);
			m_voRefOscValue.setPaintTicks(true);
			m_voRefOscValue.setToolTipText(SACROF_CURRENT_FOV_TOOLTIP);
			
			// Mirrors every value change into the readout, including changes made by
			// setReferenceOscillatorValue and the < and > buttons; for example, setValue(1234)
			// shows "1234".
			m_voRefOscValue.addChangeListener(new ChangeListener()
			{
				
				@Override
				public void stateChanged(ChangeEvent e)
				{
					LOG.enter("stateChanged", new Object [] { e });
					
					m_labCurrentSACFrequencyOscillatorValueVal.setText(m_voRefOscValue.getValue() + "");
					
					LOG.exit("stateChanged");
				}
			});
			
			//make sure released action will propagate
			m_voRefOscValue.addActionListener(new ActionListener()
			{
				@Override
				public void actionPerformed(ActionEvent e)
				{
					LOG.enter("actionPerformed");
					
					// Only an action whose command equals "RELEASED" notifies, and only while the
					// slider is enabled, so a disabled slider never reports a change; other
					// commands are ignored.
					if (true == m_voRefOscValue.isEnabled() &&
						0 == "RELEASED".compareTo(e.getActionCommand()))
					{
						m_glRefrenceOscillatorValueChanged.notifyGuiListener();
					}
					
					LOG.exit("actionPerformed");
				}
			});
		}
		
		LOG.exit("getRefOscValue", m_voRefOscValue);
		
		return m_voRefOscValue;
	}

	/**
	 * This method initializes m_panManualAdjust	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getPanManualAdjust()
	{
		LOG.enter("getPanManualAdjust");
		
		if (m_panManualAdjust == null)
		{
			// Manual calibration row places the description, <, the step combo and > left to right
			// by relative position; the combo takes 0.3 of spare width and the others 0.25 each.
			GridBagConstraints panAAdjustGridBagConstraints3 = new GridBagConstraints();
			panAAdjustGridBagConstraints3.insets = new Insets(5, 5, 5, 5);
			panAAdjustGridBagConstraints3.weighty = 0.0D;
			panAAdjustGridBagConstraints3.weightx = 0.25D;
			panAAdjustGridBagConstraints3.fill = GridBagConstraints.HORIZONTAL;
			GridBagConstraints panAAdjustGridBagConstraints81 = new GridBagConstraints();
			panAAdjustGridBagConstraints81.insets = new Insets(5, 5, 5, 5);
			panAAdjustGridBagConstraints81.fill = GridBagConstraints.HORIZONTAL;
			panAAdjustGridBagConstraints81.weightx = 0.25D;
			GridBagConstraints panAAdjustGridBagConstraints6 = new GridBagConstraints();
			panAAdjustGridBagConstraints6.fill = GridBagConstraints.HORIZONTAL;
			panAAdjustGridBagConstraints6.insets = new Insets(5, 5, 5, 5);
			panAAdjustGridBagConstraints6.weightx = 0.3D;
			GridBagConstraints panAAdjustGridBagConstraints = new GridBagConstraints();
			panAAdjustGridBagConstraints.gridx = -1;
			panAAdjustGridBagConstraints.insets = new Insets(5, 5, 5, 5);
			panAAdjustGridBagConstraints.anchor = GridBagConstraints.EAST;
			panAAdjustGridBagConstraints.weighty = 0.0D;
			panAAdjustGridBagConstraints.weightx = 0.25D;
			panAAdjustGridBagConstraints.gridy = -1;
			m_panManualAdjust = new JPanel();
			m_panManualAdjust.setLayout(new GridBagLayout());
			m_panManualAdjust.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(javax.swing.border.EtchedBorder.LOWERED), "Manual Calibration", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new Font("Dialog", Font.BOLD, 12), new Color(51, 51, 51)));
			m_panManualAdjust.add(m_labManualAdjustDesc, panAAdjustGridBagConstraints);
			m_panManualAdjust.add(getButLeft(), panAAdjustGridBagConstraints3);
			m_panManualAdjust.add(getComManualAdjustStep(), panAAdjustGridBagConstraints6);
			m_panManualAdjust.add(getButRight(), panAAdjustGridBagConstraints81);
		}
		
		LOG.exit("getPanManualAdjust", m_panManualAdjust);
		
		return m_panManualAdjust;
	}

	/**
	 * This method initializes m_panAutoCalculate	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getPanAutoCalculate()
	{
		LOG.enter("getPanAutoCalculate");
		
		if (m_panAutoCalculate == null)
		{
			// Auto calibration row: description in column 0, reference combo in column 1, the MHz
			// label in column 2 and the Auto Alignment button in column 3.
			GridBagConstraints panACalcGridBagConstraints91 = new GridBagConstraints();
			panACalcGridBagConstraints91.gridx = 2;
			panACalcGridBagConstraints91.insets = new Insets(5, 5, 5, 5);
			panACalcGridBagConstraints91.gridy = 0;
			m_labMHz = new JLabel();
			m_labMHz.setText("MHz");
			GridBagConstraints panACalcGridBagConstraints6 = new GridBagConstraints();
			panACalcGridBagConstraints6.insets = new Insets(5, 5, 5, 5);
			panACalcGridBagConstraints6.weightx = 0.5D;
			panACalcGridBagConstraints6.gridx = 3;
			GridBagConstraints panACalcGridBagConstraints = new GridBagConstraints();
			panACalcGridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
			panACalcGridBagConstraints.insets = new Insets(5, 5, 5, 5);
			panACalcGridBagConstraints.weightx = 0.2D;
			GridBagConstraints panACalcGridBagConstraints3 = new GridBagConstraints();
			panACalcGridBagConstraints3.gridx = -1;
			panACalcGridBagConstraints3.insets = new Insets(5, 5, 5, 5);
			panACalcGridBagConstraints3.weightx = 0.3D;
			panACalcGridBagConstraints3.anchor = GridBagConstraints.EAST;
			panACalcGridBagConstraints3.gridy = -1;
			m_panAutoCalculate = new JPanel();
			m_panAutoCalculate.setLayout(new GridBagLayout());
			m_panAutoCalculate.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(javax.swing.border.EtchedBorder.LOWERED), "Auto Calibration", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new Font("Dialog", Font.BOLD, 12), new Color(51, 51, 51)));
			m_panAutoCalculate.add(m_labAutoCalculateDesc, panACalcGridBagConstraints3);
			m_panAutoCalculate.add(getComRefOscilatorFreq(), panACalcGridBagConstraints);
			m_panAutoCalculate.add(getAutoAligmentButton(), panACalcGridBagConstraints6);
			m_panAutoCalculate.add(m_labMHz, panACalcGridBagConstraints91);
		}
		
		LOG.exit("getPanAutoCalculate", m_panAutoCalculate);

		return m_panAutoCalculate;
	}

	/**
	 * This method initializes m_comManualAdjustStep	
	 * 	
	 * @return javax.swing.JComboBox	
	 */
	private JComboBox<String> getComManualAdjustStep()
	{
		LOG.enter("getComManualAdjustStep");
		
		if (m_comManualAdjustStep == null)
		{
			// Steps are kept as strings and parsed by getManualAdjustStep, so every entry must be
			// a decimal integer; the first entry added, "1", is the initial selection.
			m_comManualAdjustStep = new JComboBox<>();
			m_comManualAdjustStep.addItem("1");
			m_comManualAdjustStep.addItem("10");
			m_comManualAdjustStep.addItem("100");
			m_comManualAdjustStep.setToolTipText(SACROF_FIELD_ADJUST_TOOLTIP);
		}
		
		LOG.exit("getComManualAdjustStep", m_comManualAdjustStep);
		
		return m_comManualAdjustStep;
	}

	/**
	 * This method initializes m_comRefOscilatorFreq	
	 * 	
	 * @return javax.swing.JComboBox	
	 */
	private JComboBox<String> getComRefOscilatorFreq()
	{
		LOG.enter("getComRefOscilatorFreq");
		
		if (m_comRefOscilatorFreq == null)
		{
			// The first entry added, "5", is the initial selection; getRefOscilatorFreq parses
			// whichever is chosen.
			m_comRefOscilatorFreq = new JComboBox<>();
			m_comRefOscilatorFreq.addItem("5");
			m_comRefOscilatorFreq.addItem("10");
			m_comRefOscilatorFreq.setToolTipText(SACROF_FIELD_AUTOALIGN_TOOLTIP);
		}
		
		LOG.exit("getComRefOscilatorFreq", m_comRefOscilatorFreq);
		
		return m_comRefOscilatorFreq;
	}

	
	
	/**
	 * This method initializes m_butAutoAlignment
	 * 
	 * @return javax.swing.JButton
	 */
	public JButton getAutoAligmentButton()
	{
		LOG.enter("getAutoAligmentButton");
		
		if (m_butAutoAlignment == null)
		{
			// No listener is added to this button in this class; callers reach it through this
			// public getter.
			m_butAutoAlignment = new JButton();
			m_butAutoAlignment.setText("Auto Alignment");
			m_butAutoAlignment.setToolTipText(SACROF_BTN_AUTCALC_TOOLTIP);
		}
		
		LOG.exit("getAutoAligmentButton", m_butAutoAlignment);
		
		return m_butAutoAlignment;
	}
	
	/**
	 * This method initializes m_butLeft	
	 * 	
	 * @return javax.swing.JButton	
	 */
	protected JButton getButLeft()
	{
		LOG.enter("getButLeft");
		
		if (m_butLeft == null)
		{
			m_butLeft = new JButton();
			m_butLeft.setText("<");
			m_butLeft.setToolTipText(SACROF_BTN_LEFT_TOOLTIP);
			m_butLeft.addActionListener(new java.awt.event.ActionListener()
			{
				public void actionPerformed(java.awt.event.ActionEvent e)
				{
					// Example: value 500 with step 100 selected becomes 400. The change listener
					// updates the readout, then the value-changed listeners are told after every
					// click.
					m_voRefOscValue.setValue(m_voRefOscValue.getValue() - getManualAdjustStep());
					m_glRefrenceOscillatorValueChanged.notifyGuiListener();
				}
			});
		}
		
		LOG.exit("getButLeft", m_butLeft);
		
		return m_butLeft;
	}

	/**
	 * This method initializes m_butRight	
	 * 	
	 * @return javax.swing.JButton	
	 */
	protected JButton getButRight()
	{
		LOG.enter("getButRight");
		
		if (m_butRight == null)
		{
			m_butRight = new JButton();
			m_butRight.setText(">");
			m_butRight.setToolTipText(SACROF_BTN_RIGHT_TOOLTIP);
			m_butRight.addActionListener(new java.awt.event.ActionListener()
			{
				public void actionPerformed(java.awt.event.ActionEvent e)
				{
					// Example: value 500 with step 10 selected becomes 510, and the listeners are
					// notified as with the < button.
					m_voRefOscValue.setValue(m_voRefOscValue.getValue() + getManualAdjustStep());
					m_glRefrenceOscillatorValueChanged.notifyGuiListener();
				}
			});
		}
		
		LOG.exit("getButRight", m_butRight);
		
		return m_butRight;
	}

	/**
	 * This method initializes m_butKeyUp_DeKey
	 * 
	 * @return javax.swing.JButton
	 */
	public JButton getButKeyUp_DeKey()
	{
		LOG.enter("getButKeyUp_DeKey");
		
		if (m_butKeyUp_DeKey == null)
		{
			// Starts as KEYUP; setKeyUp later switches the caption between KEYUP and DEKEY.
			m_butKeyUp_DeKey = new JButton();
			m_butKeyUp_DeKey.setText(KEYUP);
			m_butKeyUp_DeKey.setToolTipText(SACROF_BTN_KEYUP_TOOLTIP);
		}
		
		LOG.exit("getButKeyUp_DeKey", m_butKeyUp_DeKey);
		
		return m_butKeyUp_DeKey;
	}

	/**
	 * This method initializes m_panButtonsPanel	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getPanButtonsPanel()
	{
		LOG.enter("getPanButtonsPanel");
		
		if (m_panButtonsPanel == null)
		{
			FlowLayout flowLayout = new FlowLayout();
			// Puts a 50-pixel horizontal gap between the Save and Cancel buttons.
			flowLayout.setHgap(50);
			m_panButtonsPanel = new JPanel();
			m_panButtonsPanel.setLayout(flowLayout);
			m_panButtonsPanel.add(getButSave(), null);
			m_panButtonsPanel.add(getButCancel(), null);
		}
		
		LOG.exit("getPanButtonsPanel", m_panButtonsPanel);
		
		return m_panButtonsPanel;
	}

	/**
	 * This method initializes m_butSave
	 * 
	 * @return javax.swing.JButton
	 */
	public JButton getButSave()
	{
		LOG.enter("getButSave");
		
		if (m_butSave == null)
		{
			// Its enabled state is set by updateScreenSacOperational; no action listener is
			// attached in this class.
			m_butSave = new JButton();
			m_butSave.setText("Save");
			m_butSave.setMnemonic(java.awt.event.KeyEvent.VK_UNDEFINED);
			m_butSave.setPreferredSize(new Dimension(100, 26));
			m_butSave.setToolTipText(SACROF_BTN_SAVE_TOOLTIP);
		}
		
		LOG.exit("getButSave", m_butSave);
		
		return m_butSave;
	}

	/**
	 * This method initializes m_butCancel
	 * 
	 * @return javax.swing.JButton
	 */
	public JButton getButCancel()
	{
		LOG.enter("getButCancel");
		
		if (m_butCancel == null)
		{
			m_butCancel = new JButton();
			m_butCancel.setText("Cancel");
			m_butCancel.setMnemonic(java.awt.event.KeyEvent.VK_UNDEFINED);
			m_butCancel.setPreferredSize(new Dimension(100, 26));
			m_butCancel.setToolTipText(SACROF_BTN_CANCEL_TOOLTIP);
		}
		
		LOG.exit("getButCancel", m_butCancel);
		
		return m_butCancel;
	}
	
	/**
	 * Description: sets the reference oscillator status and shows its description
	 * 
	 * @param eStatus
	 */
	public void setStatus(SACRefOscStatus eStatus)
	{
		LOG.enter("setStatus", new Object[] { eStatus });
	
		m_eStatus = eStatus;
		// eStatus must not be null, because its description is read straight away.
		getLabSACReferenceOscillatorStatusVal().setText(m_eStatus.getDesc());
		
		LOG.exit("setStatus");
	}
	/**
	 * Maps a raw code through SACRefOscStatus.getStatus: 1 shows "Operational", and an unknown
	 * code such as 7 falls back to NA and shows "N/A".
	 */
	public void setStatus( int nStatus )
	{
		LOG.enter("setStatus", new Object[] { nStatus });
		setStatus( SACRefOscStatus.getStatus(nStatus) );
		LOG.exit("getStatus");
	}
	/**
	 * Description: 
	 * @return SACRefOscStatus
	 */
	public SACRefOscStatus getStatus()
	{
		LOG.enter("getStatus");
		LOG.exit("getStatus");
		
		return m_eStatus;
	}

	/**
	 * Description: 
	 * @return String
	 */
	public String getTransmitFrequency()
	{
		LOG.enter("getTransmitFrequency");
		LOG.exit("getTransmitFrequency");
		
		return m_sTransmitFrequency;
	}

	/**
	 * Description: 
	 * @param sTransmitFrequency
	 */
	public void setTransmitFrequency(String sTransmitFrequency)
	{
		LOG.enter("setTransmitFrequency", new Object[] { sTransmitFrequency });
		
		// Null is stored as is, so getTransmitFrequency returns null while the label reads "N/A".
		m_sTransmitFrequency = sTransmitFrequency;
		
		if (null != m_sTransmitFrequency)
		{
			getLabTransmitFrequencyVal().setText(m_sTransmitFrequency);
		}
		else
		{
			getLabTransmitFrequencyVal().setText("N/A");
		}
		
		LOG.exit("setTransmitFrequency");
	}

	/**
	 * Description: 
	 * @return boolean
	 */
	public boolean isKeyUp()
	{
		LOG.enter("isKeyUp");
		LOG.exit("isKeyUp");
		
		return m_bIsKeyUp;
	}
	
	/**
	 * Description: 
	 * @param bIsKeyUp
	 */
	public void setKeyUp(boolean bIsKeyUp)
	{
		LOG.enter("setKeyUp", new Object [] { bIsKeyUp });
		
		m_bIsKeyUp = bIsKeyUp;
		
		// Caption, status message and tooltip follow the flag. The status and tooltip change only
		// once buildScreen has supplied a listener; before that, only the caption switches.
		if (m_bIsKeyUp)
		{
			getButKeyUp_DeKey().setText(KEYUP);
			// The button check always passes here, because getButKeyUp_DeKey above has already
			// created the button.
			if (null != m_statusBarListener && null != m_butKeyUp_DeKey)
			{
				m_statusBarListener.updateComponent(getButKeyUp_DeKey(), SACROF_BTN_KEYUP_STATUS_MSG, false);
				getButKeyUp_DeKey().setToolTipText(SACROF_BTN_KEYUP_TOOLTIP);
			}
		}
		else
		{
			getButKeyUp_DeKey().setText(DEKEY);
			if (null != m_statusBarListener && null != m_butKeyUp_DeKey)
			{
				m_statusBarListener.updateComponent(getButKeyUp_DeKey(), SACROF_BTN_DEKEY_STATUS_MSG, false);
				getButKeyUp_DeKey().setToolTipText(SACROF_BTN_DEKEY_TOOLTIP);
			}
		}
		
		LOG.exit("setKeyUp");
	}
	
	/**
	 * Description: 
	 * @return int
	 */
	public int getReferenceOscillatorValue()
	{
		LOG.enter("getReferenceOscillatorValue");
		LOG.exit("getReferenceOscillatorValue");
		
		// Reads the slider each time, so the result reflects drags, < and > steps and programmatic
		// sets alike.
		return getRefOscValue().getValue();
	}

	/**
	 * Description: 
	 * @param nReferenceOscillatorValue
	 */
	public void setReferenceOscillatorValue(int nReferenceOscillatorValue)
	{
		LOG.enter("setReferenceOscillatorValue", new Object[] { nReferenceOscillatorValue });
		
		// Going through the slider updates the readout label but does not notify
		// m_glRefrenceOscillatorValueChanged.
		getRefOscValue().setValue(nReferenceOscillatorValue);
		
		LOG.exit("setReferenceOscillatorValue");
	}
	
	/**
	 * Description: 
	 * @return int
	 */
	public int getManualAdjustStep()
	{
		LOG.enter("getManualAdjustStep");
		
		// The initial 1 is always replaced by the parsed selection. The field is read directly, so
		// this relies on initialize having built the combo; for example, a "100" selection returns
		// 100.
		int nManualAdjustStep = 1;
		
		nManualAdjustStep = Integer.parseInt(m_comManualAdjustStep.getSelectedItem().toString());
		
		LOG.exit("getManualAdjustStep", nManualAdjustStep);
		
		return nManualAdjustStep;
	}

	/**
	 * Description: 
	 * @return int
	 */
	public int getRefOscilatorFreq()
	{
		LOG.enter("getRefOscilatorFreq");
		
		int nRefOscilatorFreq = 1;
		
		// The field is read directly and parsed, so this returns 5 or 10 for the two entries the
		// combo holds.
		nRefOscilatorFreq = Integer.parseInt(m_comRefOscilatorFreq.getSelectedItem().toString());
		
		LOG.exit("getRefOscilatorFreq", nRefOscilatorFreq);
		
		return nRefOscilatorFreq;
	}
	
	/**
	 * Oscillator status codes, each pairing a numeric device code with display text: 0, 1 and 2
	 * for the three states and 15 for N/A.
	 */
	public enum SACRefOscStatus
	{
		FAILED   (0,  "Failed"),
		OPERATIONAL   (1,   "Operational"),
		WARMING_UP  (2,  "Warming Up"),
		NA   (15, "N/A");
					
		private int			value;
		private String		desc;
		
		/**
		 * Description: this is the enum class method
		 * this will combine the original enum int and 
		 * string to the enum entity
		 * 
		 * @param value
		 * @param desc
		 */
		private SACRefOscStatus(int value, String desc)
		{
			this.desc = desc;
			this.value = value;
		}
		
		/**
		 * Description: get the status given value:int, NA if none matches
		 * 
		 * @param value
		 * @return SACRefOscStatus
		 */
		public static SACRefOscStatus getStatus(int value)
		{
			SACRefOscStatus tmp = null;
			
			// Linear search over the constants, stopping at the first match; the codes are
			// distinct, so at most one matches. For example, 2 returns WARMING_UP.
			for (SACRefOscStatus status : values())
			{
				if (status.getValue() == value)
				{
					tmp = status;
					break;
				}
			}
			// Any unmatched code, such as 3 or -1, maps to NA rather than null, so setStatus(int)
			// never passes null on to setStatus.
			if( null == tmp )
			{
				tmp = NA;
			}
			return tmp;
		}
		
		/**
		 * Description: get the int value of the enum
		 * 
		 * @return int
		 */
		public int getValue()
		{
			return value;
		}
		
		/**
		 * Description: get the string desc of the enum
		 * @return String
		 */
		public String getDesc()
		{
			return desc;
		}
	}

}
