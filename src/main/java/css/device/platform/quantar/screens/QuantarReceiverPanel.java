/*
 * Shows ten receiver meter readings in a two-column table and refreshes them from two sources.
 * realTimeUpdate decodes raw two-byte values matched by name, ignoring case, and
 * handleStartReceiverMetering takes integer readings from a start command's reply. Each value is
 * stored in m_current and written to the table row with the same index. buildScreen must run
 * before anything else, since it sets m_window and gives the table its rows. startMetering locks
 * the window and the reply handler unlocks it.
 */
package css.device.platform.quantar.screens;

import css.core.screens.tools.StatusBarListener;
import css.core.service.RealTimeDataObject;
import css.core.util.CssConstants;
import css.core.util.popup.ErrorPopup;
import css.device.common.util.DeviceConstants;
import css.device.common.util.DeviceErrorCodes;
import css.device.platform.quantar.tables.QuantarTranslationInfoRules;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.JTableHeader;

import pnm.ui.UIInternalFrame;
import pnm.util.Audit;

public class QuantarReceiverPanel extends JPanel implements QuantarTranslationInfoRules, DeviceConstants, DeviceErrorCodes, CssConstants, QuantarMeteringIntf {

	/**
	 * Source tag passed to every Audit call in this class.
	 */
	private final static String FILE = "QuantarReceiverPanel";
	/**
	 * Public; stopMetering and startMetering fire these buttons' action listeners with doClick,
	 * and this panel never adds either button to its layout.
	 */
	public JButton m_startBtn = null;
	public JButton m_stopBtn = null;

	/**
	 * Row labels; position here fixes the row index used by realTimeUpdate and by each update
	 * method.
	 */
	public final String[] m_fields = { "Main Power Supply Voltage", "Regulated 10V Supply",
			"Analog 5V Supply ", "Steering Line Level of OSC 1 ", "Steering Line Level of OSC 2", "2.1 MHz Reference Level", "Oscillator 1 Lock Indicator",
			"Injection Level", "Preamp Bias", "A/D Self Check"
			};

	public final String[] m_columnNames = { "Item", "Meter Value" };

	/**
	 * Current display text per row, same order as m_fields, starting as "Unknown" in all ten
	 * slots.
	 */
	String[] m_current = { "Unknown", "Unknown", "Unknown", "Unknown", "Unknown",
			"Unknown", "Unknown", "Unknown", "Unknown", "Unknown"};

	/**
	 * Captures each row's label and initial text once; reassigning m_current later does not change
	 * these entries, so every update writes to m_table as well.
	 */
	public final Object[][] m_data = { { m_fields[0], m_current[0] }, { m_fields[1], m_current[1] },
			{ m_fields[2], m_current[2] }, { m_fields[3], m_current[3] }, { m_fields[4], m_current[4] },
			{ m_fields[5], m_current[5] }, { m_fields[6], m_current[6] }, { m_fields[7], m_current[7] },
			{ m_fields[8], m_current[8] }, { m_fields[9], m_current[9] } };

	private ErrorPopup m_errorPopup = new ErrorPopup();
	private JTable m_table = null;
	private UIInternalFrame m_window;

	public QuantarReceiverPanel() {
		Audit.audit(1009, FILE, "Enter QuantarReceiverPanel Constructor");
		m_table = new JTable();
		m_startBtn = new JButton();
		m_stopBtn = new JButton();
		Audit.audit(1010, FILE, "Exit QuantarReceiverPanel Constructor");
	}

	/**
	 * Casts window to UIInternalFrame, so another type throws ClassCastException; then loads
	 * m_data into a new QuantarMeteringTableModel and places the table in a scroll pane that fills
	 * the panel.
	 */
	public void buildScreen(Object window, StatusBarListener mainWindow) {
		Audit.audit(1009, FILE, "Enter buildScreen");

		m_window = (UIInternalFrame) window;

		setLayout(new GridBagLayout());
		QuantarMeteringTableModel newContentPane = new QuantarMeteringTableModel();
		newContentPane.setDataVector(m_data, m_columnNames);

		m_table.setModel(newContentPane);
		m_table.setShowHorizontalLines(true);
		m_table.setShowVerticalLines(true);

		JTableHeader header = m_table.getTableHeader();
		// A fixed, disabled header keeps the value column at index 1, where every write in this
		// class goes.
		header.setReorderingAllowed(false);
		header.setEnabled(false);

		//Add the scroll pane:
		JScrollPane m_scrollPane = new JScrollPane(m_table);
		m_scrollPane.setPreferredSize(new Dimension(100, 250));

		//add the table to the panel
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.anchor = GridBagConstraints.CENTER;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.insets = new Insets(10, 5, 10, 5);
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
		add(m_scrollPane, gbc);

		Audit.audit(1010, FILE, "Exit buildScreen");
	}

	/**
	 * Resets all ten rows to "Unknown"; call only after buildScreen, because before it the table
	 * has no rows to write to.
	 */
	public void initialize() {
		Audit.audit(1009, FILE, "Enter initialize");
		for (int i = 0, r = 0; i < m_current.length; i++, r++) {
			m_current[i] = "Unknown";
			m_table.setValueAt(m_current[i], r, 1);
		}
		Audit.audit(1010, FILE, "Exit initialize");
	}

	/**
	 * Stop the receiver metering commands.
	 */
	public void stopMetering() {
		m_stopBtn.doClick();
	}

	/**
	 * Start the receiver metering commands.
	 */
	public void startMetering() {
		// Locks before clicking so the window is held until handleStartReceiverMetering unlocks it
		// on the reply.
		m_window.lockWindow();
		m_startBtn.doClick();
	}

	public void setServiceMode() {
	}

	public void setNormalMode() {
	}

	/**
	 * Returns true if any entry's name matched a row. Matching ignores case, so "preampbias" fills
	 * row 8; names with no match are skipped, and when a name repeats in one message its last
	 * value wins.
	 */
	public boolean realTimeUpdate(RealTimeDataObject msg) {
		Audit.audit(1009, FILE, "Enter realTimeUpdate.");
		boolean status = false;
		String reading = null;

		for (int i = 0; i < msg.getSize(); i++) {
			try {
				// The value is converted before its name is tested, so a malformed value is logged
				// even for an unknown name; a failed cast, a short array or a null name throws, is
				// logged in the catch, and the loop continues with the next entry.
				reading = convertValue((byte[]) msg.getValue(i));

				if (msg.getName(i).equalsIgnoreCase("MainPowerSupplyVoltage")) {
					m_current[0] = reading;
					m_table.setValueAt(m_current[0], 0, 1);
					status = true;

				} else if (msg.getName(i).equalsIgnoreCase("Regulated10VSupply")) {
					m_current[1] = reading;
					m_table.setValueAt(m_current[1], 1, 1);
					status = true;

				}

				else if (msg.getName(i).equalsIgnoreCase("Analog5VSupply")) {
					m_current[2] = reading;
					m_table.setValueAt(m_current[2], 2, 1);
					status = true;
				}

				else if (msg.getName(i).equalsIgnoreCase("SteeringLineLevelofOSC1")) {
					m_current[3] = reading;
					m_table.setValueAt(m_current[3], 3, 1);
					status = true;
				}

				else if (msg.getName(i).equalsIgnoreCase("SteeringLineLevelofOSC2")) {
					m_current[4] = reading;
					m_table.setValueAt(m_current[4], 4, 1);
					status = true;
				}

				else if (msg.getName(i).equalsIgnoreCase("21MhzReferenceLevel")) {
					m_current[5] = reading;
					m_table.setValueAt(m_current[5], 5, 1);
					status = true;
				}
				
				else if (msg.getName(i).equalsIgnoreCase("Oscillator1LockIndicator")) {
					m_current[6] = reading;
					m_table.setValueAt(m_current[6], 6, 1);
					status = true;
				}
				
				else if (msg.getName(i).equalsIgnoreCase("InjectionLevel")) {
					m_current[7] = reading;
					m_table.setValueAt(m_current[7], 7, 1);
					status = true;
				}
				
				else if (msg.getName(i).equalsIgnoreCase("PreampBias")) {
					m_current[8] = reading;
					m_table.setValueAt(m_current[8], 8, 1);
					status = true;
				}
				
				else if (msg.getName(i).equalsIgnoreCase("ADSelfCheck")) {
					m_current[9] = reading;
					m_table.setValueAt(m_current[9], 9, 1);
					status = true;
				}
			

			} catch (Exception ex) {
				Audit.audit(1001, FILE, ex + " Unable to convert real time update metering value");
				continue;
			}
		}

		Audit.audit(1010, FILE, "Exit realTimeUpdate: status = " + status);
		return status;
	}

	/**
	 * Treats the first two bytes as a big-endian unsigned count of tenths: {0x00, 0x64} gives 100,
	 * displayed as "10.0". Further bytes are ignored; a shorter array throws
	 * ArrayIndexOutOfBoundsException.
	 */
	private String convertValue(byte[] data) {
		double value = 0;
		value = ((data[0] & 0xFF) << 8) | (data[1] & 0xFF);
		value = value / 10;
		return String.valueOf(value);
	}

	/**
	 * Displays the error only when the window is visible; m_window must already be set by
	 * buildScreen.
	 */
	private void popupError(int error) {
		if (m_window.isVisible())
			m_errorPopup.display(error);
	}

	/**
	 * Unlocks the window first, so the lock from startMetering is released on success and failure
	 * alike. A nonzero handle sets every row back to "Unknown" and reports the error; zero
	 * displays the ten reading arguments, one per row, through the update methods below.
	 */
	public void handleStartReceiverMetering(int handle, Integer mainPwrSupVol, Integer mainPwrSupFoldBackCur, Integer mainPwrSupShutOffCur,
			Integer regu10VSup, Integer regu10VSupFoldBackCur, Integer regu10VSupShutOffCur, Integer analogSup, Integer analogSupFoldBackCur, 
			Integer analogSupShutOffCur, Integer steerLineLevOSC1, Integer steerLineLevOSC1FoldBackCur, Integer steerLineLevOSC1ShutOffCur, 
			Integer steerLineLevOSC2, Integer steerLineLevOSC2FoldBackCur, Integer steerLineLevOSC2ShutOffCur, Integer refLev, 
			Integer refFoldBackCur, Integer refShutOffCur, Integer osciLockIndicator, Integer osciLockFoldBackCur, Integer osciLockShutOffCur, 
			Integer injectLev, Integer injectFoldBackCur, Integer injectShutOffCur, Integer preampBias, Integer preampBiasFoldBackCur, 
			Integer preampBiasShutOffCur, Integer aDSelfCheck, Integer aDSelfCheckFoldBackCur, Integer aDSelfCheckShutOffCur) {

		Audit.audit(1009, FILE, "Enter handleStartReceiverMetering Error:" + handle);
		m_window.unlockWindow();

		// Rows are reset before the popup, so stale readings are gone while the error is shown.
		if (handle != 0) {
			for (int i = 0, r = 0; i < m_current.length; i++, r++) {
				m_current[i] = "Unknown";
				m_table.setValueAt(m_current[i], r, 1);
			}

			popupError(-610310);

			Audit.audit(1002, FILE, "Receiver Metering Command Error");

		} else {

			// Each call writes only its own row, so the order of these calls does not change the
			// result.
			updateMainPwrSupply(mainPwrSupVol);
			updateRegulateSupply(regu10VSup);
			updateAnalogSupply(analogSup);
			updateSteeringLineOSC1(steerLineLevOSC1);
			updateSteeringLineOSC2(steerLineLevOSC2);
			updateReferenceLevel(refLev);
			updateOscillatorLockIndicator(osciLockIndicator);
			updateInjectionLevel(injectLev);
			updatePreAmpBias(preampBias);
			updateADSelfCheck(aDSelfCheck);
			
		}

		Audit.audit(1010, FILE, "Exit handleStartReceiverMetering");
	}

	/**
	 * Readings come in tenths: 132 becomes 13.2F and shows "13.2". A null argument throws
	 * NullPointerException at intValue, which also stops the rest of handleStartReceiverMetering's
	 * updates.
	 */
	public void updateMainPwrSupply(Integer g_mainPwrSupVol) {
		Audit.audit(1009, FILE, "Enter method updateMainPwrSupply() g_mainPwrSupVol = " + g_mainPwrSupVol);
		float mainPwrSupValue = g_mainPwrSupVol.intValue() / 10F;
		m_current[0] = new Float(mainPwrSupValue).toString();
		m_table.setValueAt(m_current[0], 0, 1);
		Audit.audit(1010, FILE, "Exit method updateMainPwrSupply() ");
	}
	
	public void updateRegulateSupply(Integer g_regu10VSup) {
		Audit.audit(1009, FILE, "Enter method updateRegulateSupply() g_regu10VSup = " + g_regu10VSup);
		float regu10VSupValue = g_regu10VSup.intValue() / 10F;
		m_current[1] = new Float(regu10VSupValue).toString();
		m_table.setValueAt(m_current[1], 1, 1);
		Audit.audit(1010, FILE, "Exit method updateRegulateSupply() ");
	}

	/**
	 * Writes row 2, the analog 5 V row, with the same tenths scaling.
	 */
	public void updateAnalogSupply(Integer g_regu10VSup) {
		Audit.audit(1009, FILE, "Enter method updateAnalogSupply() g_regu10VSup = " + g_regu10VSup);
		float analog5VSupValue = g_regu10VSup.intValue() / 10F;
		m_current[2] = new Float(analog5VSupValue).toString();
		m_table.setValueAt(m_current[2], 2, 1);
		Audit.audit(1010, FILE, "Exit method updateAnalogSupply() ");
	}

	/**
	 * Fills row 3 (oscillator 1 steering line level); 47 displays as "4.7".
	 */
	public void updateSteeringLineOSC1(Integer g_steerLineLevOSC1) {
		Audit.audit(1009, FILE, "Enter method updateTxRefVol() g_steerLineLevOSC1 = " + g_steerLineLevOSC1);
		float steerLineLevOSC1Value = g_steerLineLevOSC1.intValue() / 10F;
		m_current[3] = new Float(steerLineLevOSC1Value).toString();
		m_table.setValueAt(m_current[3], 3, 1);
		Audit.audit(1010, FILE, "Exit method updateSteeringLineOSC1() ");
	}

	/**
	 * Fills row 4 (oscillator 2 steering line level) with the same scaling.
	 */
	public void updateSteeringLineOSC2(Integer g_steerLineLevOSC2) {
		Audit.audit(1009, FILE, "Enter method updateTxRefVol() g_steerLineLevOSC2 = " + g_steerLineLevOSC2);
		float steerLineLevOSC2Value = g_steerLineLevOSC2.intValue() / 10F;
		m_current[4] = new Float(steerLineLevOSC2Value).toString();
		m_table.setValueAt(m_current[4], 4, 1);
		Audit.audit(1010, FILE, "Exit method updateSteeringLineOSC1() ");
	}
	
	/**
	 * Fills row 5, the reference level row.
	 */
	public void updateReferenceLevel(Integer g_refLev) {
		Audit.audit(1009, FILE, "Enter method updateReferenceLevel() g_refLev = " + g_refLev);
		float steerLineLevOSC1Value = g_refLev.intValue() / 10F;
		m_current[5] = new Float(steerLineLevOSC1Value).toString();
		m_table.setValueAt(m_current[5], 5, 1);
		Audit.audit(1010, FILE, "Exit method updateReferenceLevel() ");
	}
	
	/**
	 * Fills row 6; the lock indicator is scaled by ten like the other readings, so 10 shows "1.0".
	 */
	public void updateOscillatorLockIndicator(Integer g_osciLockIndicator) {
		Audit.audit(1009, FILE, "Enter method updateOscillatorLockIndicator() g_osciLockIndicator = " + g_osciLockIndicator);
		float osciLockIndicatorValue = g_osciLockIndicator.intValue() / 10F;
		m_current[6] = new Float(osciLockIndicatorValue).toString();
		m_table.setValueAt(m_current[6], 6, 1);
		Audit.audit(1010, FILE, "Exit method updateOscillatorLockIndicator() ");
	}
	
	/**
	 * Fills row 7, the injection level row.
	 */
	public void updateInjectionLevel(Integer g_injectLev) {
		Audit.audit(1009, FILE, "Enter method updateInjectionLevel() g_injectLev = " + g_injectLev);
		float injectLevValue = g_injectLev.intValue() / 10F;
		m_current[7] = new Float(injectLevValue).toString();
		m_table.setValueAt(m_current[7], 7, 1);
		Audit.audit(1010, FILE, "Exit method updateInjectionLevel() ");
	}
	
	/**
	 * Fills row 8, the preamp bias row.
	 */
	public void updatePreAmpBias(Integer g_preampBias) {
		Audit.audit(1009, FILE, "Enter method updatePreAmpBias() g_preampBias = " + g_preampBias);
		float preampBiasValue = g_preampBias.intValue() / 10F;
		m_current[8] = new Float(preampBiasValue).toString();
		m_table.setValueAt(m_current[8], 8, 1);
		Audit.audit(1010, FILE, "Exit method updatePreAmpBias() ");
	}
	
	/**
	 * Fills row 9, the last row; 0 shows "0.0".
	 */
	public void updateADSelfCheck(Integer g_aDSelfCheck) {
		Audit.audit(1009, FILE, "Enter method updateADSelfCheck() g_aDSelfCheck = " + g_aDSelfCheck);
		float aDSelfCheckValue = g_aDSelfCheck.intValue() / 10F;
		m_current[9] = new Float(aDSelfCheckValue).toString();
		m_table.setValueAt(m_current[9], 9, 1);
		Audit.audit(1010, FILE, "Exit method updateADSelfCheck() ");
	}	
	
}
