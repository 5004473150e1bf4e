/*
 * Builds an abstract Swing screen that shows a device's current channel or BR/CM pairing number
 * and takes a new one from a text field. The wording is chosen by isBR_CM from the
 * css.core.deviceandhwtype system property. buildScreen lays out the controls and wires frame
 * closing, Cancel and Enter handling, and initialize resets them. userRequest validates the field
 * against a device-dependent range and asks for confirmation, while getChannelNumber locks the
 * window and returns the parsed value. Device results come back through
 * updateCurrentChannelNumber, the abstract updateChannelNumber and updateResetDependencies; the
 * first and last of these unlock the window again.
 */
package css.device.common.screens;

import css.core.screens.tools.StatusBarListener;
import css.core.util.GridBagAdder;
import css.core.util.popup.ConfirmationPopup;
import css.core.util.popup.ErrorPopup;
import css.device.common.service.ScreenManager;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;

import pnm.ui.UIInternalFrame;
import pnm.util.Audit;

public abstract class ChannelNumber extends GenericScreen implements
		ActionListener
{

	private static final long serialVersionUID = 1L;
	/**
	 * Source tag passed with every Audit call in this class, so its entry and exit records can be
	 * told apart from those of other files.
	 */
	private final String FILE = "ChannelNumber";
	protected ErrorPopup m_errorPopup = new ErrorPopup();
	protected ConfirmationPopup m_confirmPopup = new ConfirmationPopup();
	/**
	 * This class's listener is not registered on the OK button; Enter in the text field reaches it
	 * only through doClick in actionPerformed.
	 */
	public JButton m_okBtn = new JButton("  OK  ");
	private JButton m_cancelBtn = new JButton("Cancel");
	protected JTextField m_channelNumberTFld;
	protected JLabel m_channelNumberLbl;

	@Override
	public void buildScreen(Object g_window, StatusBarListener g_statusBar,
			GenericScreenMaker m_screenMaker)
	{
		Audit.audit(
				1009,
				FILE,
				"Enter buildScreen() arguments: g_window = " + g_window
						+ ", g_statusBar = " + g_statusBar);

		/* Catches the frame closing event and removes the screen. */
		m_window = (UIInternalFrame) g_window;
		this.m_screenMaker = m_screenMaker;
		// Closing the frame does the same as Cancel in actionPerformed: the screen is removed from
		// ScreenManager and the frame is hidden.
		m_window.addInternalFrameListener(new InternalFrameAdapter()
		{
			public void internalFrameClosing(InternalFrameEvent e)
			{
				ScreenManager.removeScreen(ChannelNumber.this);
				m_window.setVisible(false);
			}
		});

		/* Main panel containing the interface panel and button panel */
		JPanel panel;
		JPanel m_centeredPanel;
		setLayout(new GridBagLayout());

		panel = new JPanel();
		// With two rows set, GridLayout computes the column count for the two panels added later
		// as (2 + 2 - 1) / 2 = 1, so the current-value row sits above the entry row.
		panel.setLayout(new GridLayout(2, 2));
		// The input panel is added with coordinates 0,0 and the button panel with 0,1, so the
		// buttons sit beneath the inputs; both stretch horizontally.
		GridBagAdder.add(this, panel, 0, 0, 0.0, 0.0, 1, 2,
				GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, 0, 0, 0, 0,
				0);

		JPanel buttonPanel = new JPanel();
		buttonPanel.setLayout(new GridLayout(1, 2));
		GridBagAdder.add(this, buttonPanel, 0, 1, 0.0, 0.0, 1, 2,
				GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, 0, 0, 0, 0,
				0);

		/* Screen controls panel */
		JPanel st_pnl_channel_number = new JPanel();
		st_pnl_channel_number.setLayout(new FlowLayout(FlowLayout.LEFT));

		JLabel st_lbl_current_channel_number = new JLabel();
		st_lbl_current_channel_number
				.setText("Current BR/CM Pairing Number");
		st_lbl_current_channel_number
				.setToolTipText("Current BR/CM Pairing Number of the device");
		st_pnl_channel_number.add(st_lbl_current_channel_number);

		JLabel st_lbl_current_channel_gap = new JLabel("");
		st_lbl_current_channel_gap.setPreferredSize(new Dimension(1, 10));
		st_pnl_channel_number.add(st_lbl_current_channel_gap);

		// The local and m_channelNumberLbl hold the same JLabel, so the size set through the local
		// applies to the label that initialize and updateCurrentChannelNumber later rewrite.
		JLabel st_val_current_channel_number = m_channelNumberLbl = new JLabel(
				"N/A");
		st_val_current_channel_number.setBackground(this.getBackground());
		st_val_current_channel_number.setPreferredSize(new Dimension(60, 20));
		st_pnl_channel_number.add(m_channelNumberLbl);

		JPanel st_pnl_set_channel_number = new JPanel();
		st_pnl_set_channel_number.setLayout(new FlowLayout(FlowLayout.LEFT));

		JLabel st_lbl_new_channel_number = new JLabel();
		// The label, the OK tooltip and the status-bar hints all switch on isBR_CM, so with the
		// property unset (default UNKNOWN) they use the Channel Number wording.
		if(isBR_CM())
		{
			st_lbl_new_channel_number.setText("BR/CM Pairing Number");
			st_lbl_new_channel_number
					.setToolTipText("BR/CM Pairing Number of the device");
		}
		else
		{
			st_lbl_new_channel_number.setText("Channel Number");
			st_lbl_new_channel_number
					.setToolTipText("Channel Number of the device");
		}
		st_pnl_set_channel_number.add(st_lbl_new_channel_number);

		JLabel st_lbl_new_channel_gap = new JLabel("");
		st_lbl_new_channel_gap.setPreferredSize(new Dimension(45, 10));
		st_pnl_set_channel_number.add(st_lbl_new_channel_gap);
		m_channelNumberTFld = new JTextField();
		m_channelNumberTFld.setPreferredSize(new Dimension(60, 20));
		// Registering this class on the field lets Enter in the field reach actionPerformed, which
		// then clicks OK.
		m_channelNumberTFld.addActionListener(this);
		st_pnl_set_channel_number.add(m_channelNumberTFld);

		panel.add(st_pnl_channel_number);
		panel.add(st_pnl_set_channel_number);

		/* Button Panel */
		m_centeredPanel = new JPanel();
		m_centeredPanel.setLayout(new FlowLayout(FlowLayout.CENTER));
		if(isBR_CM())
			m_okBtn.setToolTipText("Set BR/CM Pairing Number in device");
		else
			m_okBtn.setToolTipText("Set Channel Number in device");
		m_centeredPanel.add(m_okBtn);

		JLabel m_buttonsGap = new JLabel("");
		m_buttonsGap.setPreferredSize(new Dimension(10, 10));
		m_centeredPanel.add(m_buttonsGap);

		m_cancelBtn.setToolTipText("Ignore any changes and close Screen");
		m_cancelBtn.addActionListener(this);
		m_centeredPanel.add(m_cancelBtn);

		buttonPanel.add(m_centeredPanel);

		/* Adding tool tip text for components */
		if(isBR_CM())
		{
			g_statusBar
					.registerComponent(
							m_channelNumberTFld,
							"Enter Valid BR/CM Pairing Number: See Help");
			g_statusBar
					.registerComponent(m_okBtn,
							"Click this button to set BR/CM Pairing Number in device");
		}
		else
		{
			g_statusBar.registerComponent(m_channelNumberTFld,
					"Enter Valid Channel Number: See Help");
			g_statusBar.registerComponent(m_okBtn,
					"Click this button to set Channel Number in device");
		}
		g_statusBar.registerComponent(m_cancelBtn,
				"Click this button to clear all changes and return to previous settings");

		Audit.audit(1010, FILE, "Exit buildScreen() ");

	}

	/**
	 * Initialize the screen components.
	 */
	public void initialize()
	{
		Audit.audit(1009, FILE, "Enter initialize()");
		// Restores what a fresh screen shows: the N/A placeholder, an empty field and all three
		// controls enabled.
		m_channelNumberLbl.setText("N/A");
		m_channelNumberTFld.setText("");
		m_okBtn.setEnabled(true);
		m_cancelBtn.setEnabled(true);
		m_channelNumberTFld.setEnabled(true);
		Audit.audit(1010, FILE, "Exit initialize()");
	}

	/**
	 * This method obtains the channel number from the user defined text field.
	 * 
	 * @return objectChannelNumber array holding the channel number as an
	 *         Integer.
	 */
	public Object[] getChannelNumber()
	{

		Object objectChannelNumber[];
		objectChannelNumber = new Object[1];
		Audit.audit(1009, FILE, "Enter getChannelNumber");
		// Locks the window before reading; updateCurrentChannelNumber and updateResetDependencies
		// unlock it when a device result arrives. Integer.valueOf throws NumberFormatException on
		// empty or non-numeric text, and validateChannelNumber checks exactly this parse
		// beforehand.
		m_window.lockWindow();

		objectChannelNumber[0] = Integer.valueOf(m_channelNumberTFld.getText());

		Audit.audit(1010, FILE, " Exit getChannelNumber "
				+ objectChannelNumber);

		return objectChannelNumber;

	}

	/**
	 * Subclasses decide how the result of setting the number is handled; it receives an error code
	 * and a single Integer, whereas updateCurrentChannelNumber receives an array.
	 */
	public abstract void updateChannelNumber(int error,
			Integer objectChannelNumber);

	/**
	 * Displays current channel number.
	 * 
	 * @param g_error
	 *            Error value.
	 * @param objectChannelNumber
	 *            Channel number values obtained from the device.
	 */
	public void updateCurrentChannelNumber(int g_error,
			Integer objectChannelNumber[])
	{

		Audit.audit(1009, FILE,
				"Enter updateCurrentChannelNumber(), arguments: g_error = "
						+ g_error + "g_channelNumber " + objectChannelNumber);
		// Unlocks first, so the window is usable again whether the read succeeded or failed. On a
		// non-zero error only the popup appears and the label keeps its old text; on success
		// element 0 is shown, so [12] displays 12.
		m_window.unlockWindow();
		if(g_error != 0)
		{
			Audit.audit(1002, FILE, "Unable to get receiver State");

			popupError(-524342);
		}
		else
			m_channelNumberLbl.setText(objectChannelNumber[0].toString());
		Audit.audit(1010, FILE, "Exit updateCurrentChannelNumber()");
	}

	/**
	 * Validate the user input data.
	 * 
	 * @return true if the entered number is valid.
	 */
	public boolean validateChannelNumber()
	{
		int i_channelNumber;
		boolean valid = true;
		Audit.audit(1009, FILE, "Enter validateChannelNumber");

		try
		{
			// Empty text, letters, decimals or a value beyond int range throw
			// NumberFormatException and end up in the catch below.
			i_channelNumber = new Integer(m_channelNumberTFld.getText());

			// Check for range of pairing or channel number

			// Default range; CONVCM devices allow a larger range
			int iMaxPairingNumber = 30;
			int noScrError = -524344;
			
	        // Any device-type property containing CONVCM widens the limit from 30 to 200 and
	        // selects a different error popup. For example, 150 fails on a device typed UNKNOWN
	        // but passes on a CONVCM one, and 0 or a negative value fails on both.
	        if((System.getProperty("css.core.deviceandhwtype", "UNKNOWN").indexOf("CONVCM")!= -1))
	        {
                iMaxPairingNumber = 200;
                noScrError = -524347;
            }
				
			// If the channel number is beyond the range then display popup
			if((i_channelNumber < 1) || (i_channelNumber > (iMaxPairingNumber)))
			{
				// Focus returns to the field so the user can correct the entry right after the
				// popup.
				m_errorPopup.display(noScrError);
				m_channelNumberTFld.requestFocus();
				valid = false;
			}

		}
		catch(NumberFormatException excep)
		{
			valid = false;
			m_errorPopup
					.display(-524340);
			Audit.audit(1010, FILE, "Exit validateChannelNumber " + valid);
		}

		return valid;
	}

	/**
	 * Verify that the channel number field is valid and prompt the user
	 * to change the channel number.
	 * 
	 * @return Screen validation status.
	 */
	public boolean userRequest()
	{
		Audit.audit(1009, FILE, "Enter userRequest");
		boolean valid = false;

		// Validation shows its own error popup, so a false result needs no further message here.
		// Only a valid number reaches the confirmation, and the popup's status becomes the result.
		valid = validateChannelNumber();

		if(valid)
		{
			/* Prompt the user before setting the channel number. */

			m_confirmPopup.display(-524341);
			valid = m_confirmPopup.getStatus();

		}
		Audit.audit(1010, FILE, "Exit userRequest " + valid);
		return valid;
	}

	/**
	 * Handles the result of a station reset.
	 * 
	 * @param g_error
	 *            Error value.
	 */
	public void updateResetDependencies(int g_error)
	{
		Audit.audit(1009, FILE,
				"Enter updateResetDependencies(): g_error = " + g_error);
		// Unlocks before branching, as updateCurrentChannelNumber does, so a failed reset still
		// leaves the window usable; only a zero error reaches ScreenManager.suspend.
		m_window.unlockWindow();
		if(g_error != 0)
		{
			Audit.audit(1002, FILE, "Unable to reset station");

			popupError(-327733);
		}
		else
		{
			ScreenManager.suspend();

		}

		Audit
				.audit(1010, FILE, "Exit updateResetDependencies()");

	}

	/**
	 * Performs actions associated with event generated as a result of user
	 * interaction with screen.
	 * 
	 * @param event
	 *            <code>ActionEvent</code> object associated with user
	 *            interaction with screen.
	 */
	public void actionPerformed(ActionEvent event)
	{
		Audit.audit(1009, FILE, "Enter actionPerformed() " + event);

		/* Cancel button was selected. */
		if(event.getSource() == m_cancelBtn)
		{
			ScreenManager.removeScreen(this);
			m_window.setVisible(false);
		}
		else if(event.getSource() == m_channelNumberTFld)
			m_okBtn.doClick();
		
		Audit.audit(1010, FILE, "Exit actionPerformed() ");
	}

	public boolean isBR_CM()
	{
		boolean isBR_CM = false;
		String deviceAndHwType = System.getProperty(
				"css.core.deviceandhwtype", "UNKNOWN");

		// These are plain substring matches, so a value containing one of the markers anywhere
		// counts, such as ISR inside a longer name; the default UNKNOWN matches none.
		// ChannelNumberScreenMaker repeats this test to choose the window title.
		if(deviceAndHwType.indexOf("CONVBR") >= 0
				|| deviceAndHwType.indexOf("HPDBR") >= 0
				|| deviceAndHwType.indexOf("ISR") >= 0
				|| deviceAndHwType.indexOf("STR 3000 Simulcast Radio") >= 0
				|| deviceAndHwType.indexOf("GCM 8000") >= 0)
		{// BR

			isBR_CM = true;
		}

		return isBR_CM;
	}
}
