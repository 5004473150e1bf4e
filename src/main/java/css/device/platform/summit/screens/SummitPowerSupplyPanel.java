package css.device.platform.summit.screens;

import css.core.screens.tools.StatusBarListener;
import css.core.service.RealTimeDataObject;
import css.core.util.CssConstants;
import css.core.util.popup.ErrorPopup;
import css.device.common.util.CommonTableModel;
import css.device.common.util.DeviceErrorCodes;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;

import pnm.ui.UIInternalFrame;
import pnm.util.Audit;

/**
 * A two-column table of six power supply meter readings. Row i shows m_fields[i] with
 * m_current[i], and every method keeps that row/index pairing.
 */
public class SummitPowerSupplyPanel extends JPanel implements DeviceErrorCodes, CssConstants 
{
	private static final String FILE = "SummitPowerSupplyPanel";
	
	/**
	 * Define the error popup.
	 */
	private ErrorPopup m_errorPopup = null;
	
	/**
	 * Variable that contains the frame of the window.
	 */
	private UIInternalFrame m_window = null;
	
	/**
	 * Define the metering objects.  These setup the data table that will
	 * contain the metering information.
	 */

	private JTable m_table = null;
	private final String[] m_fields = new String[] {"DC Output Voltage (Volts)", 
													"DC Output Current (Amps)",
													"Power Supply Ambient Air Inlet Temp (\u015fC)",
													"Power Supply Ambient Air Outlet Temp (\u015fC)",
													"Battery Charger Output Voltage (Volts)",
													"Battery Charger Output Current (Amps)"};
	private final String[] m_columnNames = new String[] {"Item", "Meter Value"};
	
	private String[] m_current = new String[] {"Unknown", "Unknown", "Unknown", "Unknown","Unknown","Unknown"};
	/**
	 * The rows hold the initial "Unknown" strings. Later updates write both m_current and the
	 * table cell, because reassigning m_current alone would not change the table.
	 */
	private final Object[][] m_data =
	{
			{m_fields[0], m_current[0]},
			{m_fields[1], m_current[1]},
			{m_fields[2], m_current[2]},
			{m_fields[3], m_current[3]},
			{m_fields[4], m_current[4]},
			{m_fields[5], m_current[5]}
	};
	
	/**
	 * Constructor for the class.  This method defines the screen behavior.
	 */
	public SummitPowerSupplyPanel()
	{
		Audit.audit(1009, FILE, "Enter SummitPowerSupplyPanel Constructor");

		// Initialize the variables.
		m_table = new JTable();

		// Define the error popup.
		m_errorPopup = new ErrorPopup();
		
		Audit.audit(1010, FILE, "Exit SummitPowerSupplyPanel Constructor");

	}

	/**
	 * This method creates all the objects in the screen.
	 * 
	 * @param g_window the frame of the screen.
	 * @param g_statusBarListener the status bar listener.
	 */
	public void buildScreen(Object g_window, StatusBarListener g_statusBarListener)
	{
		Audit.audit(1009, FILE, "Enter buildScreen");

		// Define the main window.
		m_window = (UIInternalFrame) g_window;
		
		// Setup the panel.
		this.setLayout(new GridBagLayout());

		// Setup the metering table.
		CommonTableModel tableModel = new CommonTableModel();
		tableModel.setDataVector(m_data, m_columnNames);
		m_table.setModel(tableModel);
		m_table.setShowHorizontalLines(true);
		m_table.setShowVerticalLines(true);
		
		// Widen the item column.
		TableColumn firstColumn = m_table.getColumnModel().getColumn(0);
		firstColumn.setPreferredWidth(200);
		
		JTableHeader tableHeader = m_table.getTableHeader();
		tableHeader.setReorderingAllowed(false);
		tableHeader.setEnabled(false);
		
		JScrollPane scrollPane = new  JScrollPane(m_table);	
		scrollPane.setPreferredSize(new Dimension(350,200));
		
		// Define the grid bag constraints.
		GridBagConstraints c = new GridBagConstraints();
		c.gridx = 0;
		c.gridy = 0;
		c.anchor = GridBagConstraints.CENTER;
		c.fill = GridBagConstraints.BOTH;
		c.insets = new Insets(10,5,10,5);
	    c.weightx = 1;
	    c.weighty = 1;
	    this.add(scrollPane, c);

		Audit.audit(1010, FILE, "Exit buildScreen");
	}

	/**
	 * This method initializes/resets the screen data The table data is set to
	 * unknown.
	 */
	public void initialize()
	{
		Audit.audit(1009, FILE, "Enter initialize");
		// Add the metering data to the table.
		int j = 0;
		// Rows are reset in the same order as m_current, so j always equals i.
		for (int i=0; i<m_current.length; i++)
		{
			m_current[i] = "Unknown";
			m_table.setValueAt(m_current[i], j, 1);
			j++;
		}
		Audit.audit(1010, FILE, "Exit initialize");
	}

	/**
	 * This <code>Method</code> updates the data in the tables on each real time data response from server.
	 */
	public boolean realTimeUpdate(RealTimeDataObject g_viewerObject)
	{
		Audit.audit(1009, FILE, "Enter realTimeUpdate.");
		boolean success = false;

		// Every entry is checked, and success turns true if any name matches. Names not in the
		// list are skipped without being counted as failures.
		int size = g_viewerObject.getSize();

		for (int i = 0; i < size; i++) {
			
			// A failed cast or a value shorter than two bytes throws. That is audited, only that
			// entry is skipped, and the rest are still processed.
			try {
				String varName = g_viewerObject.getName(i);
				String value = "Unknown";
				byte[] temp = null;
				temp = (byte[]) g_viewerObject.getValue(i);

				// Convert the byte array to a string.
				value = convertValue(temp);

				// These names are matched exactly, with case, and each maps to a fixed row from 0
				// to 5.
				if (varName.equals("dcOutputVoltage"))
				{
					m_current[0] = value;
					m_table.setValueAt(m_current[0], 0, 1);
					success = true;
				}
				else if (varName.equals("dcOutputCurrent"))
				{
					m_current[1] = value;
					m_table.setValueAt(m_current[1], 1, 1);
					success = true;
				}
				else if (varName.equals("psAmbientAirInletTemp"))
				{
					m_current[2] = value;
					m_table.setValueAt(m_current[2], 2, 1);
					success = true;
				}
				else if (varName.equals("psAmbientAirOutletTemp"))
				{
					m_current[3] = value;
					m_table.setValueAt(m_current[3], 3, 1);
					success = true;
				}
				else if (varName.equals("batteryChargerOutputVoltage"))
				{
					m_current[4] = value;
					m_table.setValueAt(m_current[4], 4, 1);
					success = true;
				}
				else if (varName.equals("batteryChargerOutputCurrent"))
				{
					m_current[5] = value;
					m_table.setValueAt(m_current[5], 5, 1);
					success = true;
				}
				
			} catch (Exception e) {
				Audit.audit(1001,FILE,e + " Unable to convert real time update metering value");
			}
		}
		Audit.audit(1010, FILE, "Exit realTimeUpdate: status = " + success);
		return success;
	}

	/**
	 * This method handles start power supply metering error response from device
	 * agent; the table data is reset to unknown.
	 */
	public void handleStartPowerSupplyMetering(int error)
	{
		Audit.audit(1009, FILE, "Enter handleStartPowerSupplyMetering Error:" +error);
		
		// On a start error every row goes back to "Unknown" before popup -610321 is shown, so no
		// stale readings remain visible.
		if (error != 0)
		{
			int j = 0;
			for (int i=0; i<m_current.length; i++)
			{
				m_current[i] = "Unknown";
				m_table.setValueAt(m_current[i], j, 1);
				j++;
			}

			m_errorPopup.display(-610321);
			Audit.audit(1002, FILE, "Power Supply Metering Command Error");
		}

		Audit.audit(1010, FILE, "Exit handleStartPowerSupplyMetering");
	}

	/**
	 * This method handles stop power supply metering response from device agent
	 * @param error
	 */
	public void handleStopMetering(int error)
	{
		Audit.audit(1009, FILE, "Enter handleStopMetering(): g_error = " + error);

		// A stop error is only audited; the table is left as it was.
		if (error != 0)
		{
			Audit.audit(1002, FILE, "Received error " + error + " while trying to stop power supply metering");
		}
		Audit.audit(1010, FILE, "Exit handleStopMetering()");
 	}
	
	// Reads the first two bytes as an unsigned big-endian count in tenths.
	private String convertValue(byte[] g_oldValue)
	{
		// Setup the count.
		int count = (int)((0xff & g_oldValue[0])<<8 | (0xff & g_oldValue[1]));

		return String.valueOf(count/10.0);
	}
}
