/*
 * Shows the device's software file-set versions as a read-only table of seven columns, above which
 * three labels give the locations running now, running next and used as fallback. buildScreen must
 * run before the tab is shown: it gives the table its column names and model and lays out the
 * label grid above it. initialize empties the rows and puts N/A back into the three labels. After
 * that, updateTable appends one row per call and updateIndexes overwrites the three labels.
 */
package css.device.common.screens;

import css.core.screens.tools.StatusBarListener;
import css.device.common.util.CommonTableModel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

import pnm.ui.UIInternalFrame;
import pnm.util.Audit;

/**
 * Software Version tab of the version screen: the file-set versions of the device, one row per
 * entry, and the locations the device runs now, runs next and falls back to.
 */
public class CommonSoftwareVersion extends JPanel
{
	private static final long serialVersionUID = 1L;
	private final String FILE = "CommonSoftwareVersion";

	/**
	 * Shown in each location label from construction until updateIndexes gives a value, and again
	 * after initialize.
	 */
	private static final String NOT_AVAILABLE = "N/A";
	/**
	 * The column order here is the order updateTable fills, so its seven arguments must follow it.
	 */
	private static final String[] COLUMN_NAMES = {"Name", "Version", "Status", "Location",
		"System Upgrade Date", "Box Upgrade Date", "Activation Date"};

	private JTable           m_table = new JTable();
	private CommonTableModel m_tableModel = new CommonTableModel();
	private JLabel           m_nowIndexLbl = new JLabel(NOT_AVAILABLE);
	private JLabel           m_nextIndexLbl = new JLabel(NOT_AVAILABLE);
	private JLabel           m_fallbackIndexLbl = new JLabel(NOT_AVAILABLE);

	public CommonSoftwareVersion()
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
		// The table creates its columns from these identifiers when it receives the model on the
		// next line.
		m_tableModel.setColumnIdentifiers(COLUMN_NAMES);
		m_table.setModel(m_tableModel);
		// With reordering off, the columns on screen keep the order of COLUMN_NAMES that
		// updateTable relies on.
		m_table.getTableHeader().setReorderingAllowed(false);

		JPanel indexPanel = new JPanel(new GridBagLayout());
		addIndex(indexPanel, 0, "Running Now:", m_nowIndexLbl);
		addIndex(indexPanel, 1, "Running Next:", m_nextIndexLbl);
		addIndex(indexPanel, 2, "Fallback:", m_fallbackIndexLbl);

		// Grid row 0 holds the location labels at their natural size, anchored left; row 1 holds
		// the table, which takes all extra width and height through fill BOTH and weights of 1.
		GridBagConstraints oConstraints = new GridBagConstraints();
		oConstraints.gridx = 0;
		oConstraints.gridy = 0;
		oConstraints.anchor = GridBagConstraints.WEST;
		oConstraints.insets = new Insets(5, 5, 5, 5);
		this.add(indexPanel, oConstraints);

		oConstraints = new GridBagConstraints();
		oConstraints.gridx = 0;
		oConstraints.gridy = 1;
		oConstraints.fill = GridBagConstraints.BOTH;
		oConstraints.weightx = 1.0;
		oConstraints.weighty = 1.0;
		oConstraints.insets = new Insets(5, 5, 5, 5);
		this.add(new JScrollPane(m_table), oConstraints);
		g_statusBarListener.registerComponent(m_table, "Software versions of the device");
		Audit.audit(1010, FILE, "Exit buildScreen()");
	}

	/**
	 * Empties the table and the locations.
	 */
	public void initialize()
	{
		Audit.audit(1009, FILE, "Enter initialize()");
		m_tableModel.setRowCount(0);
		// Reuses updateIndexes, so the labels are reset the same way an update sets them.
		updateIndexes(NOT_AVAILABLE, NOT_AVAILABLE, NOT_AVAILABLE);
		Audit.audit(1010, FILE, "Exit initialize()");
	}

	/**
	 * Adds a row to the table.
	 */
	public void updateTable(String g_name, String g_version, String g_status, String g_location,
			String g_sysUpgradeDate, String g_boxUpgradeDate, String g_activationDate)
	{
		// Each call appends after the existing rows; only initialize removes them.
		m_tableModel.addRow(new Object[] {g_name, g_version, g_status, g_location,
				g_sysUpgradeDate, g_boxUpgradeDate, g_activationDate});
	}

	/**
	 * Shows the locations the device runs now, runs next and falls back to.
	 */
	public void updateIndexes(String g_now, String g_next, String g_fallback)
	{
		Audit.audit(1009, FILE, "Enter updateIndexes() arguments: g_now = " + g_now
				+ " g_next = " + g_next + " g_fallback = " + g_fallback);
		m_nowIndexLbl.setText(g_now);
		m_nextIndexLbl.setText(g_next);
		m_fallbackIndexLbl.setText(g_fallback);
		Audit.audit(1010, FILE, "Exit updateIndexes()");
	}

	/**
	 * Puts the caption in grid column 0 and the value label in column 1 of the given row, with a
	 * right inset of 10 after the caption. For example, row 1 places "Running Next:" at (0,1) and
	 * m_nextIndexLbl at (1,1).
	 */
	private void addIndex(JPanel panel, int row, String text, JLabel valueLbl)
	{
		GridBagConstraints oConstraints = new GridBagConstraints();
		oConstraints.gridx = 0;
		oConstraints.gridy = row;
		oConstraints.anchor = GridBagConstraints.WEST;
		oConstraints.insets = new Insets(2, 2, 2, 10);
		panel.add(new JLabel(text), oConstraints);
		oConstraints = new GridBagConstraints();
		oConstraints.gridx = 1;
		oConstraints.gridy = row;
		oConstraints.anchor = GridBagConstraints.WEST;
		oConstraints.insets = new Insets(2, 2, 2, 2);
		panel.add(valueLbl, oConstraints);
	}
}
