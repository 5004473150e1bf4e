/*
 * Shows the device's actual VLAN number and lets the user request a new one. Reply handlers fill
 * in shared state: updateCurrentVlanNumber stores the actual number and the upper bound m_count,
 * and updateAgentState sets m_state. userRequest checks the input against 1..m_count and m_state.
 * For some device types it then asks for confirmation, which makes the later updateVlanNumber
 * restart the device; for the others it starts a 15-second countdown thread. updateVlanNumber
 * blocks until that countdown signals m_bCountdownDone through the m_oProgressPopup monitor, then
 * shows the result.
 */
package css.device.common.screens;

import css.core.screens.tools.StatusBarListener;
import css.core.util.CssLogger;
import css.core.util.GridBagAdder;
import css.core.util.component.WaitPopup;
import css.core.util.popup.ConfirmationPopup;
import css.core.util.popup.ErrorPopup;
import css.device.common.protocol.cmdmgr.ScCmdManager;
import css.device.common.service.ScreenManager;
import css.device.sc_platform.common.tables.ScCommonOidTable;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.reflect.Array;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;

import pnm.ui.UIInternalFrame;

/**
* 
*CommonVlanScreen is used to set the Vlan number of the device.
*/
public class CommonVlanScreen extends GenericScreen implements ActionListener {

	private static final long serialVersionUID = 1L;
	private static final CssLogger LOG = CssLogger
			.getCssLogger(CommonVlanScreen.class);
	/**
	 * Countdown length in milliseconds; with the one-second step, PopUpThread shows 15 ticks, from
	 * 15 down to 1 second.
	 */
	private static final int VLAN_SWTICH_TIME = 15000;
	private static final int COUNTDOWN_UPDATE = 1000;
	private static final String SWITCHING_VLANS_MSG = "Switching Vlans, please wait ";
	private static final String SECONDS_MSG = " seconds.";

    
	
   
	private ErrorPopup m_errorPopup = new ErrorPopup();
	public JButton m_okBtn = new JButton("  OK  ");
	private JButton m_cancelBtn = new JButton("Cancel");
	private JTextField m_vlanRequestedTFld;
	private JLabel m_vlanActualTFld;
	/**
	 * Highest VLAN number validateVlanNumber accepts, set from the current-VLAN reply; while it is
	 * still 0, every request is rejected.
	 */
	private int m_count;
	Integer[] m_agentState;
	/**
	 * Set by updateAgentState from the reported agent states; userRequest refuses the change while
	 * it is false.
	 */
	boolean m_state = true;
	/**
	 * Set from the confirmation answer in userRequest; when true, updateVlanNumber restarts the
	 * device instead of waiting for the countdown, and initialize clears it.
	 */
	boolean m_bPerformReset = false;
	/**
	 * Set by PopUpThread when the countdown ends and cleared by userRequest before a new
	 * countdown; it is read and written under the m_oProgressPopup monitor.
	 */
	volatile boolean m_bCountdownDone = false;
	JLabel m_labProgress = null;
	private WaitPopup m_oProgressPopup = new WaitPopup(null);



	public CommonVlanScreen() {
		LOG.enter("CommonVlanScreen");
		LOG.exit("CommonVlanScreen");
	}

	
	public void buildScreen(Object g_window,
			StatusBarListener g_statusBarListener,
			GenericScreenMaker screenMaker) {
		LOG.enter("buildScreen", new Object[] { g_window, g_statusBarListener,
				screenMaker });

		m_window = (UIInternalFrame) g_window;
		m_screenMaker = screenMaker;
		m_window.addInternalFrameListener(new InternalFrameAdapter() {
			public void internalFrameClosing(
					InternalFrameEvent event) {
				ScreenManager.removeScreen(CommonVlanScreen.this);
				m_window.setVisible(false);
			}
		});
	
		setLayout(new GridBagLayout());

		JPanel middle = new JPanel();
		middle.setLayout(new GridLayout(2, 2));
		GridBagAdder.add(this, middle, 0, 0, 0.0, 0.0, 1, 2, 17, 2, 0, 0, 0, 0,
				0);

		JPanel buttonPanel = new JPanel();
		buttonPanel.setLayout(new GridLayout(1, 2));
		GridBagAdder.add(this, buttonPanel, 0, 1, 0.0, 0.0, 1, 2, 17, 2, 0, 0,
				0, 0, 0);

		JPanel vlanLabel = new JPanel();
		vlanLabel.setLayout(new FlowLayout(FlowLayout.LEFT));
		JLabel label = new JLabel();
		label.setText("Actual Vlan Number");
		label.setToolTipText("Actual Vlan Number of the Station");
		vlanLabel.add(label);
		
		
		
		JLabel tmpLabel = new JLabel("");
		tmpLabel.setPreferredSize(new Dimension(50, 10));
		vlanLabel.add(tmpLabel);
		m_vlanActualTFld = new JLabel("N/A");
		m_vlanActualTFld.setBackground(getBackground());
		m_vlanActualTFld.setPreferredSize(new Dimension(60, 20));
		
		vlanLabel.add(m_vlanActualTFld);
		
		
		
		JPanel vlanInput = new JPanel();
		vlanInput.setLayout(new FlowLayout(FlowLayout.LEFT));
		JLabel label1 = new JLabel();
		label1.setText("Requested Vlan Number");
		label1.setToolTipText("Requested Vlan Number of the device");
		vlanInput.add(label1);

		JLabel tmpLabel1 = new JLabel("");
		tmpLabel1.setPreferredSize(new Dimension(22, 10));
		vlanInput.add(tmpLabel1);
		m_vlanRequestedTFld = new JTextField();
		m_vlanRequestedTFld.setPreferredSize(new Dimension(60, 20));
		// Pressing Enter in this field fires actionPerformed, which clicks the OK button.
		m_vlanRequestedTFld.addActionListener(this);

		vlanInput.add(m_vlanRequestedTFld);
		
		
		
		middle.add(vlanLabel);
		middle.add(vlanInput);

		JPanel right = new JPanel();
		right.setLayout(new FlowLayout(FlowLayout.CENTER));
		{
			m_okBtn.setToolTipText("Set Requested Vlan Number in device");
			right.add(m_okBtn);
		}
		JLabel tempLabel = new JLabel("");
		tempLabel.setPreferredSize(new Dimension(10, 10));
		right.add(tempLabel);
		{
			
			m_cancelBtn
					.setToolTipText("Ignore any changes and close Screen");
			m_cancelBtn.addActionListener(this);
			right.add(m_cancelBtn);
			
		}
		
		
		buttonPanel.add(right);
		
		g_statusBarListener.registerComponent(m_vlanRequestedTFld,
				"Enter Vlan number ");
		g_statusBarListener.registerComponent(m_okBtn,
				"Click this button to set Vlan Number in device");
		g_statusBarListener.registerComponent(m_cancelBtn,
				"Click this button to clear all changes and return to previous settings");
		
		LOG.exit("buildScreen");
	}

	
	public void initialize() {
		LOG.enter("initialize");
		m_vlanActualTFld.setText("N/A");
		// A single space trims to an empty string, so validation rejects the field until the user
		// types a number.
		m_vlanRequestedTFld.setText(" ");
		m_bPerformReset = false;
		LOG.exit("initialize");
	}

	/**
	 * This method will fetch the Vlan number.
	 * 
	 * @return Object[] - array of objects of VlanNumber
	 */
	public Object[] getVlanNumber() {
		LOG.enter("getVlanNumber");

		Object[] retVal = new Object[] { m_vlanRequestedTFld.getText().trim() };

		LOG.exit("getVlanNumber", retVal);
		return retVal;
	}

	
	public void updateVlanNumber(int g_error) {
		LOG.enter("updateVlanNumber", new Object[] { new Integer(g_error)});

		// Without a reset, the result is shown only after the countdown ends; the flag is tested
		// before each wait, so a notify that happened before this point does not leave the thread
		// blocked.
		if (false == m_bPerformReset) {
			try {
				synchronized (m_oProgressPopup) {
					while (!m_bCountdownDone) {
						m_oProgressPopup.wait();
					}
				}
			} catch (InterruptedException e) {
				LOG.error("updateVlanNumber - TODO", e);
			}
			m_window.unlockWindow();
			if (g_error != 0) {
				LOG.error("updateVlanNumber - Unable to set vlan Number");
				if (m_window.isVisible())
					m_errorPopup.display(-327930);
			} else {
				m_vlanActualTFld.setText(m_vlanRequestedTFld.getText().trim());
			}
		} else {
			// On the reset path, screens are suspended and a restart is requested through
			// ScCmdManager, and no result or error popup is shown.
			ScreenManager.suspend();
			ScCmdManager cmdManager = new ScCmdManager(
					ScCommonOidTable.SCCOMMON_OID_TABLE);
			cmdManager.handleRestart();
		}
		LOG.exit("updateVlanNumber");
	}

	
	public void updateCurrentVlanNumber(int g_error, Integer g_response,
			Integer g_count) {
		LOG.enter("updateCurrentVlanNumber", new Object[] {
				new Integer(g_error), g_response, g_count });

		m_window.unlockWindow();
		if (g_error != 0) {
			LOG.error("updateCurrentVlanNumber - Unable to get vlan number");
			popupError(-327931);
		} else {
			// The reported count becomes the upper bound used by validateVlanNumber.
			m_count = g_count.intValue();
				m_vlanActualTFld.setText(g_response.toString());	}
		LOG.exit("enclosing_method");
	}
	
	
	
	public void updateAgentState(int g_error, Integer[] g_agentState) {

		LOG.enter("updateAgentState", new Object[] { new Integer(g_error),
				g_agentState });

		int index = 0;

		// Each pass overwrites m_state, so only the last entry decides: with states {1, 2, 6} the
		// result is true because the last one is 6; an error reply or an empty array leaves
		// m_state unchanged.
		if (g_error == 0) {
			m_agentState = g_agentState;
			index = Array.getLength(m_agentState);
			for (int i = 0; i < index; ++i) {
				if (m_agentState[i].intValue() == 1
						|| m_agentState[i].intValue() == 6)
					m_state = true;

				else {
					m_state = false;
				}
			}
		}
		LOG.exit("updateAgentState");
	}

	/**
	 * Utility method to validate the input VLAN number.
	 * 
	 * @return boolean flag indicating whether VLAN input by user is correct or
	 *         not.
	 */
	public boolean validateVlanNumber() {

		boolean retVal = true;
		LOG.enter("validateVlanNumber");
		try {
			int vlanNo = new Integer(m_vlanRequestedTFld.getText().trim())
					.intValue();
			// With m_count 8, "9" and "0" are rejected and "8" is accepted; text that is not a
			// number lands in the catch below.
			if (vlanNo < 1 || vlanNo > m_count) {
				popupError(-327932);
				m_window.unlockWindow();
				retVal = false;
			}
		} catch (NumberFormatException e) {
			retVal = false;
			popupError(-327932);
			m_window.unlockWindow();
			LOG
					.error("validateVlanNumber - Invalid format of the requestion vlan number", e);
		}
		LOG.exit("validateVlanNumber", Boolean.valueOf(retVal));
		return retVal;
	}

	/**
	 * Called on 'OK' button click in the screen.
	 * 
	 * @return boolean flag indicating whether request was sent or not.
	 */
	public boolean userRequest() {
		int state = 0;
		LOG.enter("userRequest");

		// Validation runs even when the agent state is bad, so an invalid number can raise its own
		// error popup before the agent-state popup.
		boolean retVal = validateVlanNumber();

		if (m_state == false) {
			retVal = false;
			popupError("Invalid Agent State. Cannot Change Vlan Number.");

		} else if (true == retVal) {
			String deviceName = System.getProperty(
					"css.core.deviceandhwtype", "UNKNOWN");

			// For these device types the user's answer decides both whether the request goes out
			// and whether updateVlanNumber restarts the device; other types start the countdown
			// thread, which updateVlanNumber waits on before it shows the result.
			if (deviceName.indexOf("HPDSC") > -1
					|| deviceName.indexOf("PSC 9600") > -1
					|| deviceName.indexOf("MTC 9600") > -1) {
				ConfirmationPopup oPopup = new ConfirmationPopup();
				oPopup.display(-524341);
				retVal = oPopup.getStatus();
				m_bPerformReset = retVal;
			} else {
				// Cleared before the thread starts, so the reply handler waits for this countdown
				// and not a finished earlier one.
				m_bCountdownDone = false;
				PopUpThread popUp = new PopUpThread();
				Thread thread = new Thread(popUp);
				thread.start();
				retVal = true;
			}
		}

		if (false == retVal)
			m_window.unlockWindow();

		LOG.exit("userRequest", Boolean.valueOf(retVal));
		return retVal;
	}

	public void actionPerformed(ActionEvent aEvent) {
		LOG.enter("actionPerformed", new Object[] { aEvent });

		if (aEvent.getSource() == m_cancelBtn) {
			ScreenManager.removeScreen(this);
			m_window.setVisible(false);
		}

		if (aEvent.getSource() == m_vlanRequestedTFld) {
			m_okBtn.doClick();
		}

		LOG.exit("actionPerformed");
	}

	class PopUpThread implements Runnable {

		public void run() {
			// i takes the values 15000, 14000 and so on down to 1000, so the popup counts from 15
			// down to 1 second, one tick per one-second sleep.
			for (int i = VLAN_SWTICH_TIME; i > 0; i -= COUNTDOWN_UPDATE) {
				m_oProgressPopup.display(SWITCHING_VLANS_MSG
						+ (i / COUNTDOWN_UPDATE) + SECONDS_MSG);
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					LOG.error("run - thread sleep exception", e);
				}
			}

			m_oProgressPopup.setVisible(false);
			// The flag is set and notify is called under the same lock that updateVlanNumber waits
			// on, which wakes the waiting reply handler.
			synchronized (m_oProgressPopup) {
				m_bCountdownDone = true;
				m_oProgressPopup.notify();
			}
		}
	}

}
