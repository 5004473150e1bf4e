/*
 * Shows six power-supply meter readings in a two-column table and keeps them current from two
 * sources. realTimeUpdate decodes raw two-byte values matched by name, and
 * handleStartPowerSupplyMetering takes integer readings from a start command's reply. Each reading
 * goes into m_current and is also written to the same row of m_table, so array index and table row
 * match throughout. buildScreen must run first, because it sets m_window and gives m_table its
 * rows. startMetering locks the window and the reply handler unlocks it.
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

public class QuantarPowerSupplyPanel extends JPanel implements QuantarTranslationInfoRules, DeviceConstants,
		DeviceErrorCodes, CssConstants, QuantarMeteringIntf {

	/**
	 * Source tag passed to every Audit call in this class.
	 */
	private final static String FILE = "QuantarPowerSupplyPanel";
	/**
	 * Public; startMetering and stopMetering fire these buttons' action listeners through doClick,
	 * and this panel adds neither button to its layout.
	 */
	public JButton m_startBtn = null;
	public JButton m_stopBtn = null;
	private ErrorPopup m_errorPopup = new ErrorPopup();
	private JTable m_table = null;
	private UIInternalFrame m_window;

	public final String[] m_fields = { "28 V Power Supply", "14 V Power Supply", "5 V Power Supply",
			"Battery Charger Voltage", "Battery Temperature", "Heatsink Temperature" };

	public final String[] m_columnNames = { "Item", "Meter Value" };

	/**
	 * Latest display text per row, in m_fields order; every slot starts as "Unknown".
	 */
	String[] m_current = { "Unknown", "Unknown", "Unknown", "Unknown", "Unknown", "Unknown" };

	/**
	 * Filled once from the arrays' initial contents, so each row keeps the string it held at
	 * construction; later assignments to m_current do not reach m_data, which is why every update
	 * also calls m_table.setValueAt.
	 */
	public final Object[][] m_data = { { m_fields[0], m_current[0] }, { m_fields[1], m_current[1] },
			{ m_fields[2], m_current[2] }, { m_fields[3], m_current[3] }, { m_fields[4], m_current[4] },
			{ m_fields[5], m_current[5] } };

	public QuantarPowerSupplyPanel() {
		Audit.audit(1009, FILE, "Enter QuantarPowerSupplyPanel Constructor");
		m_table = new JTable();
		m_startBtn = new JButton();
		m_stopBtn = new JButton();
		Audit.audit(1010, FILE, "Exit QuantarPowerSupplyPanel Constructor");
	}

	/**
	 * Casts window to UIInternalFrame, so any other type throws ClassCastException; then loads
	 * m_data into a new QuantarMeteringTableModel and adds the table to the panel inside a scroll
	 * pane.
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
		// Fixing the header keeps the columns as Item then Meter Value, which every
		// setValueAt(..., row, 1) call relies on.
		header.setReorderingAllowed(false);
		header.setEnabled(false);

		// Add the scroll pane:
		JScrollPane m_scrollPane = new JScrollPane(m_table);
		m_scrollPane.setPreferredSize(new Dimension(100, 250));

		// add the table to the panel
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.anchor = GridBagConstraints.CENTER;
		// Fill BOTH with weights of 1.0 lets the scroll pane grow with the panel beyond its 100 by
		// 250 preferred size.
		gbc.fill = GridBagConstraints.BOTH;
		gbc.insets = new Insets(10, 5, 10, 5);
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
		add(m_scrollPane, gbc);

		Audit.audit(1010, FILE, "Exit buildScreen");
	}

	/**
	 * Resets every row to "Unknown"; it needs buildScreen's model first, because the table created
	 * in the constructor has no rows to write to.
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
	 * Stop the power supply metering commands.
	 */
	public void stopMetering() {
		m_stopBtn.doClick();
	}

	/**
	 * Start the power supply metering commands.
	 */
	public void startMetering() {
		// The lock comes before the click; the window stays locked until
		// handleStartPowerSupplyMetering unlocks it.
		m_window.lockWindow();
		m_startBtn.doClick();
	}

	public void setServiceMode() {
	}

	public void setNormalMode() {
	}

	/**
	 * Returns true when at least one entry's name matched a row. Names are compared
	 * case-sensitively, unmatched names are skipped, and a name repeated in one message leaves its
	 * last value shown.
	 */
	public boolean realTimeUpdate(RealTimeDataObject msg) {
		Audit.audit(1009, FILE, "Enter realTimeUpdate.");
		boolean status = false;
		String reading = null;

		for (int i = 0; i < msg.getSize(); i++) {
			try {
				// Conversion runs before the name test, so a bad value fails its entry even when
				// the name matches no row; a failed cast, a short array or a null name is logged
				// and the loop moves on to the next entry.
				reading = convertValue((byte[]) msg.getValue(i));

				if (msg.getName(i).equals("28VPowerSupply")) {
					m_current[0] = reading;
					m_table.setValueAt(m_current[0], 0, 1);
					status = true;
				}

				else if (msg.getName(i).equals("14VPowerSupply")) {
					m_current[1] = reading;
					m_table.setValueAt(m_current[1], 1, 1);
					status = true;
				}

				else if (msg.getName(i).equals("5VPowerSupply")) {
					m_current[2] = reading;
					m_table.setValueAt(m_current[2], 2, 1);
					status = true;
				}

				else if (msg.getName(i).equals("BatteryChargerVoltage")) {
					m_current[3] = reading;
					m_table.setValueAt(m_current[3], 3, 1);
					status = true;
				}

				else if (msg.getName(i).equals("BatteryTemperature")) {
					m_current[4] = reading;
					m_table.setValueAt(m_current[4], 4, 1);
					status = true;
				}

				else if (msg.getName(i).equals("HeatsinkTemperature")) {
					m_current[5] = reading;
					m_table.setValueAt(m_current[5], 5, 1);
					status = true;

				}
			} catch (Exception ex) {
				Audit.audit(1001, FILE, ex
						+ " Unable to convert real time update metering value");
				continue;
			}
		}

		Audit.audit(1010, FILE, "Exit realTimeUpdate: status = " + status);
		return status;
	}

	/**
	 * Reads the first two bytes as a big-endian unsigned 16-bit count of tenths: {0x01, 0x2C}
	 * gives 300, shown as "30.0". Later bytes are ignored; fewer than two throws
	 * ArrayIndexOutOfBoundsException.
	 */
	private String convertValue(byte[] data) {
		double value = 0;
		value = ((data[0] & 0xFF) << 8) | (data[1] & 0xFF);
		value = value / 10;
		return String.valueOf(value);
	}

	/**
	 * Shows the error only while the window is visible; it still needs m_window set by
	 * buildScreen.
	 */
	private void popupError(int error) {
		if (m_window.isVisible())
			m_errorPopup.display(error);
	}

	/**
	 * Unlocks the window before branching, so both outcomes release the lock taken by
	 * startMetering. A nonzero handle resets all rows to "Unknown" and reports the error; zero
	 * displays six of the arguments: the 28, 14 and 5 V supply voltages, the charger voltage, and
	 * the battery and heatsink temperatures.
	 */
	public void handleStartPowerSupplyMetering(int handle, Integer pwr28VSupV, Integer pwr28VSupI, Integer pwr28VSupFoldBackI,
			Integer pwr14VSupV, Integer pwr14VSupI, Integer pwr14VSupFoldBackI, Integer pwr5VSupV, Integer pwr5VSupI,
			Integer pwr5VSupFoldBackI, Integer batteryChrgSupV, Integer batteryChrgSupI, Integer batteryChrgSupFoldBackI,
			Integer pwrSupTempBatt, Integer pwrSupFoldBackTempBatt, Integer pwrSupShutOffTempBatt, Integer pwrSupTempHeaSink,
			Integer pwrSupFoldBackTempHeaSink, Integer pwrSupShutOffTempHeaSink) {

		Audit.audit(1009, FILE, "Enter handleStartPowerSupplyMetering Error:" + handle);
		m_window.unlockWindow();

		if (handle != 0) {
			for (int i = 0, r = 0; i < m_current.length; i++, r++) {
				m_current[i] = "Unknown";
				m_table.setValueAt(m_current[i], r, 1);
			}

			popupError(-610321);

			Audit.audit(1002, FILE, "Power Supply Metering Command Error");

		} else {

			update28VPwrSupply(pwr28VSupV);
			update14VPwrSupply(pwr14VSupV);
			update5VPwrSupply(pwr5VSupV);
			updateBatteryChargerV(batteryChrgSupV);
			updateBatteryTemp(pwrSupTempBatt);
			updateHeatsinkTemp(pwrSupTempHeaSink);

		}

		Audit.audit(1010, FILE, "Exit handleStartPowerSupplyMetering");
	}

	/**
	 * Integer readings are tenths: 275 becomes 27.5F and displays "27.5"; a null argument throws
	 * NullPointerException at intValue. The five update methods below scale the same way, each
	 * writing only its own row.
	 */
	public void update28VPwrSupply(Integer g_pwr28Sup) {
		Audit.audit(1009, FILE, "Enter method update28VPwrSupply() g_pwr28Sup = " + g_pwr28Sup);
		float pwrSup28Value = g_pwr28Sup.intValue() / 10F;
		m_current[0] = new Float(pwrSup28Value).toString();
		m_table.setValueAt(m_current[0], 0, 1);
		Audit.audit(1010, FILE, "Exit method update28VPwrSupply() ");
	}

	public void update14VPwrSupply(Integer g_pwr14Sup) {
		Audit.audit(1009, FILE, "Enter method update14VPwrSupply() g_pwr14Sup = " + g_pwr14Sup);
		float pwrSup14Value = g_pwr14Sup.intValue() / 10F;
		m_current[1] = new Float(pwrSup14Value).toString();
		m_table.setValueAt(m_current[1], 1, 1);
		Audit.audit(1010, FILE, "Exit method update14VPwrSupply() ");
	}

	public void update5VPwrSupply(Integer g_pwr5Sup) {
		Audit.audit(1009, FILE, "Enter method update5VPwrSupply() g_pwr5Sup = " + g_pwr5Sup);
		float pwrSup5Value = g_pwr5Sup.intValue() / 10F;
		m_current[2] = new Float(pwrSup5Value).toString();
		m_table.setValueAt(m_current[2], 2, 1);
		Audit.audit(1010, FILE, "Exit method update5VPwrSupply() ");
	}

	public void updateBatteryChargerV(Integer g_battCharSup) {
		Audit.audit(1009, FILE, "Enter method updateBatteryChargerV() g_battCharSup = " + g_battCharSup);
		float battCharSupValue = g_battCharSup.intValue() / 10F;
		m_current[3] = new Float(battCharSupValue).toString();
		m_table.setValueAt(m_current[3], 3, 1);
		Audit.audit(1010, FILE, "Exit method updateBatteryChargerV() ");
	}

	public void updateBatteryTemp(Integer g_battTemp) {
		Audit.audit(1009, FILE, "Enter method updateBatteryTemp() g_battTemp = " + g_battTemp);
		float pwrSup5Value = g_battTemp.intValue() / 10F;
		m_current[4] = new Float(pwrSup5Value).toString();
		m_table.setValueAt(m_current[4], 4, 1);
		Audit.audit(1010, FILE, "Exit method updateBatteryTemp() ");
	}

	public void updateHeatsinkTemp(Integer g_heatSinkTemp) {
		Audit.audit(1009, FILE, "Enter method updateHeatsinkTemp() g_heatSinkTemp = " + g_heatSinkTemp);
		float pwrSup5Value = g_heatSinkTemp.intValue() / 10F;
		m_current[5] = new Float(pwrSup5Value).toString();
		m_table.setValueAt(m_current[5], 5, 1);
		Audit.audit(1010, FILE, "Exit method updateHeatsinkTemp() ");
	}
}
