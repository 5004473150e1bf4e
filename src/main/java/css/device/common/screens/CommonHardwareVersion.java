package css.device.common.screens;

import css.core.screens.tools.StatusBarListener;
import css.device.common.util.CommonTableModel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

import pnm.ui.UIInternalFrame;
import pnm.util.Audit;

/**
 * Hardware Version tab of the version screen: one row per hardware version entry of the device.
 */
public class CommonHardwareVersion extends JPanel
{
	private static final long serialVersionUID = 1L;
	/**
	 * Source name passed to every Audit call of this panel.
	 */
	private final String FILE = "CommonHardwareVersion";

	private static final String[] COLUMN_NAMES = {"Name", "Version", "Activation Date"};

	private JTable           m_table = new JTable();
	/**
	 * Created with the panel but put on the table only in buildScreen.
	 */
	private CommonTableModel m_tableModel = new CommonTableModel();

	public CommonHardwareVersion()
	{
		this.setLayout(new GridBagLayout());
	}

	/**
	 * Builds the tab.
	 *
	 * @param g_window the version screen's frame
	 * @param g_statusBarListener status bar listener
	 */
	public void buildScreen(UIInternalFrame g_window, StatusBarListener g_statusBarListener)
	{
		Audit.audit(1009, FILE, "Enter buildScreen()");
		// The identifiers are set before setModel, so the table builds its three columns from
		// them.
		m_tableModel.setColumnIdentifiers(COLUMN_NAMES);
		m_table.setModel(m_tableModel);
		// Keeps the columns on screen in COLUMN_NAMES order, the order of the updateTable
		// arguments.
		m_table.getTableHeader().setReorderingAllowed(false);

		GridBagConstraints oConstraints = new GridBagConstraints();
		// Fill BOTH with weights of 1 lets the scroll pane take all the space as the frame is
		// resized.
		oConstraints.fill = GridBagConstraints.BOTH;
		oConstraints.weightx = 1.0;
		oConstraints.weighty = 1.0;
		oConstraints.insets = new Insets(5, 5, 5, 5);
		this.add(new JScrollPane(m_table), oConstraints);
		g_statusBarListener.registerComponent(m_table, "Hardware versions of the device");
		Audit.audit(1010, FILE, "Exit buildScreen()");
	}

	/**
	 * Empties the table.
	 */
	public void initialize()
	{
		Audit.audit(1009, FILE, "Enter initialize()");
		// Removes the rows but keeps the columns.
		m_tableModel.setRowCount(0);
		Audit.audit(1010, FILE, "Exit initialize()");
	}

	/**
	 * Adds a row to the table.
	 *
	 * @param g_name hardware name
	 * @param g_version hardware version
	 * @param g_activationDate activation date
	 */
	public void updateTable(String g_name, String g_version, String g_activationDate)
	{
		// Values follow COLUMN_NAMES order. A null value shows as an empty cell.
		m_tableModel.addRow(new Object[] {g_name, g_version, g_activationDate});
	}
}
