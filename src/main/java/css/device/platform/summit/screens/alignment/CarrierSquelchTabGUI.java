package css.device.platform.summit.screens.alignment;

import css.core.screens.tools.StatusBarListener;
import css.core.util.CssLogger;
import css.core.util.GridBagAdder;
import css.core.util.component.CSSComboItem;
import css.core.util.component.CSSJComboBox;
import css.core.util.component.CSSJSpinner;
import css.core.util.component.GenericListener;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import pnm.ui.UIInternalFrame;

/**
 * GUI half of the Carrier Squelch Alignment tab: receiver frequency, channel bandwidth, Rx
 * qualifiers, CSQ set level, CSQ state, speaker volume and SINAD measurement. CarrierSquelchTab adds
 * the rules that talk to the device.
 */
public class CarrierSquelchTabGUI extends JPanel
{
	private static final long       serialVersionUID                = 1L;
	private static final CssLogger  LOG                             = CssLogger.getCssLogger(CarrierSquelchTabGUI.class);

	/** SINAD value shown while a measurement is started and no value has arrived yet. */
	public static final String      START_SINAD_VALUE               = "Measuring...";
	/** SINAD value shown while no measurement runs. */
	public static final String      STOP_SINAD_VALUE                = "N/A";

	private static final String     N_A                             = "N/A";
	private static final String     START_SINAD_LABEL               = "Start SINAD";
	private static final String     STOP_SINAD_LABEL                = "Stop SINAD";
	private static final String     CSQ_STATE_CLOSED                = "Closed";
	private static final String     CSQ_STATE_OPEN                  = "Open";

	/** SINAD and CSQ state modes: 1 running, 2 stopped. */
	private static final int        MODE_RUNNING                    = 1;
	private static final int        MODE_STOPPED                    = 2;

	/** The CSQ set level is sent to the device as one byte. */
	private static final int        THRESHOLD_MIN                   = 0;
	private static final int        THRESHOLD_MAX                   = 127;

	/** Speaker volume range; the scale is inverted as on the station status panel. */
	private static final int        SPEAKER_VOLUME_MIN              = 0;
	private static final int        SPEAKER_VOLUME_MAX              = 20;

	private static final String     STAT_CHANNEL_125                = "Click this button to set the channel bandwidth to 12.5 kHz.";
	private static final String     STAT_CHANNEL_25                 = "Click this button to set the channel bandwidth to 25 kHz.";
	private static final String     STAT_RX_QUALIFIERS              = "Select the analog Rx qualifiers.";
	private static final String     STAT_THRESHOLD                  = "Move the slider to set the CSQ set level.";
	private static final String     STAT_SAVE                       = "Click the save button to save the CSQ set level to the device.";
	/**
	 * Built from the range constants, so the hint stays in line with the spinner model.
	 */
	private static final String     STAT_SPEAKER_VOLUME             = "Set Speaker Volume Level, RANGE: " + SPEAKER_VOLUME_MIN + " - " + SPEAKER_VOLUME_MAX + " dB.";
	private static final String     STAT_SINAD_ENABLE               = "Check to allow SINAD measurements.";
	private static final String     STAT_SINAD                      = "Click this button to start or stop the SINAD measurement.";

	/** Notified when the user has set a new CSQ set level with the slider. */
	public GenericListener          m_sliderListener                = new GenericListener();

	private UIInternalFrame         m_window                        = null;
	/**
	 * Both modes start stopped, so the SINAD button first reads Start SINAD.
	 */
	private int                     m_nSINADMode                    = MODE_STOPPED;
	private int                     m_nCSQStateMode                 = MODE_STOPPED;
	/** True while the slider is moved by updateThresholdLevel, so m_sliderListener is not notified. */
	private boolean                 m_bSilentThreshold              = false;

	private JLabel                  m_labReceiverFrequency          = new JLabel(N_A);
	private JLabel                  m_labChannel                    = new JLabel(N_A);
	private JButton                 m_btnChannel_125                = new JButton("12.5 kHz");
	private JButton                 m_btnChannel_25                 = new JButton("25 kHz");
	private CSSJComboBox            m_cmbRxQualifiers               = new CSSJComboBox();
	/**
	 * Starts at the minimum, 0, matching the label below.
	 */
	private JSlider                 m_sliderThreshold               = new JSlider(THRESHOLD_MIN, THRESHOLD_MAX, THRESHOLD_MIN);
	private JLabel                  m_labThreshold                  = new JLabel(Integer.toString(THRESHOLD_MIN));
	private JButton                 m_btnSave                       = new JButton("Save");
	private JLabel                  m_labCSQState                   = new JLabel(N_A);
	private CSSJSpinner             m_spinSpeakerVolume             = null;
	private JCheckBox               m_chkSINAD                      = new JCheckBox("SINAD Measurement");
	private JButton                 m_btnSINAD                      = new JButton(START_SINAD_LABEL);
	private JLabel                  m_labSINAD                      = new JLabel(STOP_SINAD_VALUE);

	/**
	 * Constructor; the components are built here, so the tab's rules can be registered before
	 * buildScreen.
	 */
	public CarrierSquelchTabGUI()
	{
		super();
		LOG.enter("CarrierSquelchTabGUI");
		initialize();
		LOG.exit("CarrierSquelchTabGUI");
	}

	/**
	 * Attaches the tab to its window and status bar.
	 */
	public void buildScreen(UIInternalFrame winParent, StatusBarListener statusBarListener)
	{
		LOG.enter("buildScreen", new Object [] { winParent, statusBarListener });
		m_window = winParent;
		// With no status bar listener, the window is still stored and only the hints are skipped.
		if (null != statusBarListener)
		{
			statusBarListener.updateComponent(m_btnChannel_125, STAT_CHANNEL_125, false);
			statusBarListener.updateComponent(m_btnChannel_25, STAT_CHANNEL_25, false);
			statusBarListener.updateComponent(m_cmbRxQualifiers, STAT_RX_QUALIFIERS, false);
			statusBarListener.updateComponent(m_sliderThreshold, STAT_THRESHOLD, false);
			statusBarListener.updateComponent(m_btnSave, STAT_SAVE, false);
			statusBarListener.updateComponent(getSpinComponent(), STAT_SPEAKER_VOLUME, false);
			statusBarListener.updateComponent(m_chkSINAD, STAT_SINAD_ENABLE, false);
			statusBarListener.updateComponent(m_btnSINAD, STAT_SINAD, false);
		}
		LOG.exit("buildScreen");
	}

	public UIInternalFrame getWindow()
	{
		return m_window;
	}

	public JButton getBtnChannel_125()
	{
		return m_btnChannel_125;
	}

	public JButton getBtnChannel_25()
	{
		return m_btnChannel_25;
	}

	public JButton getBtnSave()
	{
		return m_btnSave;
	}

	public JButton getBtnSINAD()
	{
		return m_btnSINAD;
	}

	public JCheckBox getCheckBoxSINAD()
	{
		return m_chkSINAD;
	}

	public CSSJComboBox getRxQualifiersComponent()
	{
		return m_cmbRxQualifiers;
	}

	/**
	 * This method initializes the speaker volume spinner.
	 */
	public CSSJSpinner getSpinComponent()
	{
		// Created on first use and reused, so initialize, buildScreen and setCSQGrayed all act on
		// the same spinner.
		if (null == m_spinSpeakerVolume)
		{
			m_spinSpeakerVolume = new CSSJSpinner();
			// Starts at 0 in steps of 1, so until the user changes it getSpeakerVolumeValue
			// returns 20.
			m_spinSpeakerVolume.setModel(new SpinnerNumberModel(SPEAKER_VOLUME_MIN, SPEAKER_VOLUME_MIN, SPEAKER_VOLUME_MAX, 1));
			m_spinSpeakerVolume.setToolTipText("Set Speaker Volume");
		}
		return m_spinSpeakerVolume;
	}

	/**
	 * @return 1 while a SINAD measurement runs, 2 while it is stopped
	 */
	public int getSINADMode()
	{
		return m_nSINADMode;
	}

	/**
	 * @param nMode 1 when the SINAD measurement has started, 2 when it has stopped
	 */
	public void setSINADMode(int nMode)
	{
		LOG.enter("setSINADMode", new Object [] { nMode });
		m_nSINADMode = nMode;
		// Any mode other than 1 shows the start label.
		m_btnSINAD.setText((MODE_RUNNING == nMode) ? STOP_SINAD_LABEL : START_SINAD_LABEL);
		LOG.exit("setSINADMode");
	}

	public boolean isSINADMeasurementStarted()
	{
		return (MODE_RUNNING == m_nSINADMode);
	}

	public void setSINADValue(String sValue)
	{
		m_labSINAD.setText(sValue);
	}

	/**
	 * @return 1 while the CSQ state is reported by the device, 2 while it is not
	 */
	public int getCSQStateMode()
	{
		return m_nCSQStateMode;
	}

	public void setCSQStateMode(int nMode)
	{
		m_nCSQStateMode = nMode;
	}

	/**
	 * Shows the CSQ state: 0 closed, 1 open, anything else (2 when the reporting is stopped) not
	 * available.
	 */
	public void updateCSQState(int nState)
	{
		switch (nState)
		{
			case 0:  m_labCSQState.setText(CSQ_STATE_CLOSED); break;
			case 1:  m_labCSQState.setText(CSQ_STATE_OPEN);   break;
			default: m_labCSQState.setText(N_A);              break;
		}
	}

	/**
	 * Disables (true) or enables (false) all controls of the tab.
	 */
	public void setCSQGrayed(boolean bGrayed)
	{
		LOG.enter("setCSQGrayed", new Object [] { bGrayed });
		// The SINAD button is left out here because its state also depends on the checkbox.
		Component[] components = { m_btnChannel_125, m_btnChannel_25, m_cmbRxQualifiers, m_sliderThreshold,
			m_btnSave, getSpinComponent(), m_chkSINAD };
		for (Component component : components)
		{
			component.setEnabled(!bGrayed);
		}
		// Same rule as the checkbox listener: the SINAD button is usable only while the tab is
		// enabled and the checkbox is ticked.
		m_btnSINAD.setEnabled(!bGrayed && m_chkSINAD.isSelected());
		LOG.exit("setCSQGrayed");
	}

	/**
	 * @return the CSQ set level chosen with the slider
	 */
	public Integer getThresholdValue()
	{
		// Always in 0..127, since the slider cannot hold a value outside its range.
		return Integer.valueOf(m_sliderThreshold.getValue());
	}

	/**
	 * Shows the CSQ set level without notifying m_sliderListener.
	 */
	public void updateThresholdLevel(int nLevel)
	{
		// stateChanged runs inside setValue, so the flag must be set before it and cleared after;
		// otherwise a value that came from the device would be sent back to it.
		m_bSilentThreshold = true;
		m_sliderThreshold.setValue(nLevel);
		// Reads the value back from the slider, which clamps to 0..127, so a level of 200 shows as
		// 127. The label is set here as well because no change event fires when the level is
		// already the current value.
		m_labThreshold.setText(Integer.toString(m_sliderThreshold.getValue()));
		m_bSilentThreshold = false;
	}

	/**
	 * The spinner scale is inverted: the value sent to the device is 20 minus the spinner value.
	 *
	 * @return the speaker volume to send to the device
	 */
	public Integer getSpeakerVolumeValue()
	{
		int iVolume = ((Integer) getSpinComponent().getValue()).intValue();
		// Spinner 0 sends 20, spinner 5 sends 15 and spinner 20 sends 0.
		return Integer.valueOf(SPEAKER_VOLUME_MAX - iVolume);
	}

	/**
	 * @return the Rx qualifiers item selected
	 */
	public CSSComboItem getRxQualifiersValue()
	{
		return (CSSComboItem) m_cmbRxQualifiers.getSelectedItem();
	}

	public void setRxQualifiersModel(DefaultComboBoxModel model)
	{
		m_cmbRxQualifiers.setModel(model);
	}

	/**
	 * Selects the Rx qualifiers item with the given code without sending it to the device.
	 */
	public void setCurrentQualifier(int nCode)
	{
		for (int i = 0; i < m_cmbRxQualifiers.getItemCount(); i++)
		{
			// If no item has the code, the current selection is left unchanged.
			if (((CSSComboItem) m_cmbRxQualifiers.getItemAt(i)).getCode().intValue() == nCode)
			{
				m_cmbRxQualifiers.setSelectedIndexSilent(i);
				break;
			}
		}
	}

	public void setCurrentChannel(String sChannel)
	{
		m_labChannel.setText(sChannel);
	}

	/**
	 * @param sFrequency receiver frequency in MHz
	 */
	public void setCurrentReceiverFrequency(String sFrequency)
	{
		m_labReceiverFrequency.setText(sFrequency);
	}

	/**
	 * This method builds the components and the layout of the tab.
	 */
	private void initialize()
	{
		setLayout(new GridBagLayout());

		m_sliderThreshold.addChangeListener(new ChangeListener()
		{
			public void stateChanged(ChangeEvent e)
			{
				// The label follows every change, including drags and silent updates; only the
				// listener call below is filtered.
				m_labThreshold.setText(Integer.toString(m_sliderThreshold.getValue()));
				// The device gets the level once the user lets the slider go.
				if (!m_bSilentThreshold && !m_sliderThreshold.getValueIsAdjusting())
				{
					m_sliderListener.notifyGuiListener();
				}
			}
		});

		m_chkSINAD.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				// Unticking only disables the button; m_nSINADMode and the SINAD label are left
				// unchanged.
				m_btnSINAD.setEnabled(m_chkSINAD.isSelected());
			}
		});
		// Starts disabled to match the unticked checkbox.
		m_btnSINAD.setEnabled(false);

		JPanel receiverPanel = new JPanel(new GridBagLayout());
		receiverPanel.setBorder(BorderFactory.createTitledBorder("Receiver"));
		addRow(receiverPanel, 0, "Current Receiver Frequency (MHz):", m_labReceiverFrequency, null);
		addRow(receiverPanel, 1, "Current Channel Bandwidth:", m_labChannel, null);
		JPanel channelButtons = new JPanel();
		channelButtons.add(m_btnChannel_125);
		channelButtons.add(m_btnChannel_25);
		addRow(receiverPanel, 2, "Set Channel Bandwidth:", channelButtons, null);
		addRow(receiverPanel, 3, "Analog Rx Qualifiers:", m_cmbRxQualifiers, null);

		JPanel squelchPanel = new JPanel(new GridBagLayout());
		squelchPanel.setBorder(BorderFactory.createTitledBorder("Carrier Squelch"));
		addRow(squelchPanel, 0, "CSQ Set Level:", m_sliderThreshold, m_labThreshold);
		addRow(squelchPanel, 1, "CSQ State:", m_labCSQState, null);
		addRow(squelchPanel, 2, "Local Speaker Volume:", getSpinComponent(), null);
		addRow(squelchPanel, 3, "", m_btnSave, null);

		JPanel sinadPanel = new JPanel(new GridBagLayout());
		sinadPanel.setBorder(BorderFactory.createTitledBorder("SINAD"));
		addRow(sinadPanel, 0, "", m_chkSINAD, m_btnSINAD);
		addRow(sinadPanel, 1, "SINAD (dB):", m_labSINAD, null);

		GridBagAdder.add(this, receiverPanel, 0, 0, 1.0, 0.0, 1, 1, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, 5, 10, 5, 10, 0);
		GridBagAdder.add(this, squelchPanel, 0, 1, 1.0, 0.0, 1, 1, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, 5, 10, 5, 10, 0);
		// Only this panel takes vertical weight and is anchored north, so leftover height goes
		// below the SINAD panel and the three panels stay at the top.
		GridBagAdder.add(this, sinadPanel, 0, 2, 1.0, 1.0, 1, 1, GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL, 5, 10, 5, 10, 0);
	}

	/**
	 * Column 0 holds the label, column 1 the value and column 2 the optional extra, which takes
	 * the spare width. An empty text still adds a label, so the value stays in column 1.
	 */
	private void addRow(JPanel panel, int row, String text, Component value, Component extra)
	{
		GridBagAdder.add(panel, new JLabel(text), 0, row, 0.0, 0.0, 1, 1, GridBagConstraints.WEST, GridBagConstraints.NONE, 3, 5, 3, 5, 0);
		GridBagAdder.add(panel, value, 1, row, 0.0, 0.0, 1, 1, GridBagConstraints.WEST, GridBagConstraints.NONE, 3, 5, 3, 5, 0);
		if (null != extra)
		{
			// Weight 1.0 here pushes the extra against the value instead of spreading the columns.
			GridBagAdder.add(panel, extra, 2, row, 1.0, 0.0, 1, 1, GridBagConstraints.WEST, GridBagConstraints.NONE, 3, 5, 3, 5, 0);
		}
	}
}
