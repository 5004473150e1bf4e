package css.core.screens.security;

import com.jcraft.jsch.HostKey;
import com.jcraft.jsch.JSch;
import com.jcraft.jsch.JSchException;

import css.core.io.CssIOException;
import css.core.io.DiskOperations;
import css.core.screens.tools.StatusBarListener;
import css.core.util.CssConstants;
import css.core.util.CssErrorCodes;
import css.core.util.CssLogger;
import css.core.util.GridBagAdder;
import css.core.util.component.CssJTable;
import css.core.util.popup.ConfirmationPopup;
import css.core.util.popup.ErrorPopup;
import css.core.util.popup.InfoPopup;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

import pnm.ui.UIStatusBar;
import pnm.util.EngineUtilities;
import pnm.util.path.PathConstants;

/**
 * Known Host List GUI
 */
public class KnownHostsScreen extends JPanel implements CssConstants, CssErrorCodes, ActionListener {

	/**
	 * Class serial ID.
	 *
	 */
	public static final long serialVersionUID = 1L;

	private static final CssLogger LOG = CssLogger.getCssLogger(KnownHostsScreen.class);

	// Operation screen's name.
	private static final String KNOWN_HOSTS_LIST_MANAGEMENT_SCREEN			= "Known Hosts List Management";

	// Known Hosts file full path.
	private static final String KNOWN_HOSTS_FILE_FULL_PATH					= PathConstants.CSS_SSH_CHAIN.toString();

	// Buttons' texts.
	private static final String CLEAR_BUT_CAPTION							= "Clear List";
	private static final String CLEAR_BUT_TOOLTIP							= "Clear the Known Hosts List.";
	private static final String CLEAR_BUT_STATUS							= "Click this button to clear the Known Hosts List and delete the file.";

	private static final String RESTORE_BUT_CAPTION							= "Restore";
	private static final String RESTORE_BUT_TOOLTIP							= "Restore Known Hosts List from the given file.";
	private static final String RESTORE_BUT_STATUS							= "Click this button to restore the Known Hosts List from file.";

	private static final String BAKCUP_BUT_CAPTION							= "Backup";
	private static final String BAKCUP_BUT_TOOLTIP							= "Backup Known Hosts List to the file.";
	private static final String BAKCUP_BUT_STATUS							= "Click this button to backup the Known Hosts List to file.";

	private static final String CLOSE_BUT_CAPTION							= "Close";
	private static final String CLOSE_BUT_TOOLTIP							= "Close the Known Hosts List Screen.";
	private static final String CLOSE_BUT_STATUS							= "Click this button to close the Known Hosts List Screen.";

	// Column names and widths.
	private static final String[] TABLE_COLUMN_NAMES						= {"Host",	"Key Type",	"Key Fingerprint"};
	/**
	 * The widths add up to 440 pixels, which fits inside the 500-pixel dialog width.
	 */
	private static final int[] TABLE_COLUMN_WIDTHS 							= {120,		80,			240};

	// Messages.
	private static final String READING_KNOWN_HOSTS_LIST_FAILED				= "Reading Known Hosts List failed.";

	private static final String BACKUP_SUCCESS								= "Backup procedure was finished successfully. " +
																					  "Backup file is: ";
	private static final String BACKUP_FAIL									= "Backup procedure was not finished successfully.\n";

	private static final String RESTORE_SUCCESS								= "Restore procedure was finished successfully. " +
																											  "Source file is: ";
	private static final String RESTORE_FAIL								= "Restore procedure was not finished successfully. ";
	private static final String REQUESTED_FILE_DOES_NOT_EXIST				= "Requested file does not exist.";
	private static final String IS_NOT_A_VALID_KNOWN_HOSTS_LIST_REPOSITORY	= "is not a valid Known Hosts List repository.";
	private static final String KNOWN_HOSTS_LIST_FILE_HAS_INVALUID_STRUCTURE_ALL_CORRUPTED_ENTRIES_WERE_COMMENTED_OUT = "Known Hosts List file has invalid structure. All corrupted entries were commented out.";

	private static final String CLEAR_FAILED								= "Clear procedure was not finished successfully. ";
	private static final String CLEAR_CONFIRMATION							= "Known Hosts List will be cleared. Do you want to proceed?";
	private static final String CANNOT_FIND_KNOWN_HOSTS_REPOSITORY_AT_EXPECTED_LOCATION = "Cannot find Known Hosts Repository at expected location:\n";
	private static final String KNOWN_HOSTS_LIST_REPOSITORY					= "Known Hosts List Repository\n";
	private static final String IS_A_HIDDEN_FILE							= "Is a hidden file.";
	private static final String IS_A_READ_ONLY_FILE							= "Is a read only file.";

	private static final String REQUESTED_FILE								= "Requested file";
	private static final String SPACE										= " ";


	// Table to hold the information about all the hosts.
	private JTable m_table;

	// Scroll pane to show table.
	private JScrollPane m_panScrollPane;

	// Status bar for the dialog's GUI.
	private UIStatusBar m_statusBar = new UIStatusBar();

	// Dialog's buttons.
	private JButton		m_btnClearList					= new JButton(CLEAR_BUT_CAPTION,	new ImageIcon("images/delete.gif"));
	private JButton		m_btnRestoreList				= new JButton(RESTORE_BUT_CAPTION,	new ImageIcon("images/open.gif"));
	private JButton		m_btnBackupList					= new JButton(BAKCUP_BUT_CAPTION,	new ImageIcon("images/save.gif"));
	private JButton		m_btnClose						= new JButton(CLOSE_BUT_CAPTION);

	// Pop ups.
	private ErrorPopup		m_errPopup					= new ErrorPopup();
	private InfoPopup		m_infoPopup					= new InfoPopup();
	private ConfirmationPopup m_confirmPopup			= new ConfirmationPopup();

	// Check if known hosts list has data and if file structure is OK.
	private boolean m_bIsListContainData				= false;
	private boolean m_bIsFileStructureValid				= false;

	private String m_sErrorMessage						= null;
	private String m_sInfoMessage						= null;


	// Dialog.
	private JDialog		m_wndScreen;

	/**
	 * Constructs and shows the Known Hosts List screen.
	 */
	public KnownHostsScreen()
	{
		LOG.enter("KnownHostsScreen");
		// Create the main window.
		m_wndScreen = new JDialog(EngineUtilities.getMainApplicationWindow(), KNOWN_HOSTS_LIST_MANAGEMENT_SCREEN, true);

		// Set layout manager.
		m_wndScreen.getContentPane().setLayout(new BorderLayout());
		m_wndScreen.getContentPane().add(m_statusBar, BorderLayout.SOUTH);
		// The dialog is already created modal in its constructor call, so this repeats that
		// setting.
		m_wndScreen.setModal(true);

		// Set size.
		m_wndScreen.setSize(500, 600);
		m_wndScreen.setMinimumSize(new Dimension(500, 300));
		m_wndScreen.setResizable(true);

		// Center the application window on the screen.
		final int x = Toolkit.getDefaultToolkit().getScreenSize().width;
		final int y = Toolkit.getDefaultToolkit().getScreenSize().height;
		// This centers the dialog on the screen. For example, on a 1920x1080 screen the 500x600
		// dialog is placed at (710, 240).
		m_wndScreen.setLocation(x/2 - m_wndScreen.getSize().width/2, y/2 - m_wndScreen.getSize().height/2);

		// The panel must be built before it is added to the dialog and before the dialog is shown.
		// Showing the modal dialog blocks the constructor.
		buildScreen();   // build screen

		// Add the main panel to the main window.
		m_wndScreen.getContentPane().add(this, BorderLayout.CENTER);

		// Show the modal screen.
		m_wndScreen.setVisible(true);


		// The dialog is modal, so setVisible(true) above blocks until Close hides it. This exit
		// log therefore runs only after the screen is dismissed.
		LOG.exit("KnownHostsScreen");
	}

	/**
	 * Builds the screen.
	 */
	public void buildScreen()
	{
		LOG.enter("buildScreen");

		// Set tool tip text.
		m_btnClearList.setToolTipText(CLEAR_BUT_TOOLTIP);
		m_btnBackupList.setToolTipText(BAKCUP_BUT_TOOLTIP);
		m_btnRestoreList.setToolTipText(RESTORE_BUT_TOOLTIP);
		m_btnClose.setToolTipText(CLOSE_BUT_TOOLTIP);

		// Add the ActionListener to the buttons.
		m_btnClearList.addActionListener(this);
		m_btnBackupList.addActionListener(this);
		m_btnRestoreList.addActionListener(this);
		m_btnClose.addActionListener(this);

		// Register each component with the status bar.
		final StatusBarListener listener = new StatusBarListener(m_statusBar);
		listener.registerComponent(m_btnClearList, CLEAR_BUT_STATUS);
		listener.registerComponent(m_btnBackupList, BAKCUP_BUT_STATUS);
		listener.registerComponent(m_btnRestoreList, RESTORE_BUT_STATUS);
		listener.registerComponent(m_btnClose, CLOSE_BUT_STATUS);

		// The table must exist before the scroll pane and size settings below use m_table.
		createKnownHostsTable();

		// Table itself is in the scroll pane to handle lines that do not fit screen.
		m_table.setMinimumSize(new Dimension(m_table.getPreferredSize().width, 100));
		m_panScrollPane = new JScrollPane(m_table);
		// The scroll pane takes its size from the table's viewport size, which
		// createKnownHostsTable sets from the table's size at that time.
		m_panScrollPane.setPreferredSize(m_table.getPreferredScrollableViewportSize());
		m_panScrollPane.setMinimumSize(m_table.getPreferredScrollableViewportSize());

		final JPanel panel = new JPanel();
		panel.setLayout(new GridLayout(1, 3, 20, 0));
		panel.add(m_btnBackupList);
		panel.add(m_btnRestoreList);
		panel.add(m_btnClearList);
		panel.setMinimumSize(panel.getSize());

		m_btnClose.setMinimumSize(m_btnClose.getSize());

		setLayout(new GridBagLayout());
		setPreferredSize(m_table.getPreferredScrollableViewportSize());

		// Add the table.
		GridBagAdder.add(this, m_panScrollPane,  0, 0, 1.0, 1.0, 1, 2, GridBagConstraints.CENTER, GridBagConstraints.BOTH, 5,  5,  5,  5, 0, 0);

		// Add other buttons.
		GridBagAdder.add(this, panel,			 0, 1, 0.0, 0.0, 1, 1, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, 5,  5,  5,  5, 0, 0);
		// The wider left inset of 30 separates Close from the Backup, Restore and Clear button
		// row.
		GridBagAdder.add(this, m_btnClose,  	 1, 1, 0.0, 0.0, 1, 1, GridBagConstraints.EAST, GridBagConstraints.VERTICAL, 5,  30,  5,  5, 0, 0);

		LOG.exit("buildScreen");
	}

	/**
	 * Set column widths and states.
	 */
	private void setTableColumnsWidthsAndStates(final JTable table)
	{
		LOG.enter("setTableColumnsWidthsAndStates", new Object[]{table});

		TableColumn cn = null;
		JTextField tf = null;

		for (int i = 0; i < table.getColumnCount(); i++) {

			cn = table.getColumnModel().getColumn(i);
			// The same cell editor component is fetched for each column index and is set up for
			// display-only use.
			tf = (JTextField) table.getCellEditor(0, 0).getTableCellEditorComponent(table, null, true, 0, i);

			// Set minimum width.
			cn.setMinWidth(TABLE_COLUMN_WIDTHS[i]);
			cn.setPreferredWidth(TABLE_COLUMN_WIDTHS[i]);

			// Set maximum width for key type.
			if (1 == i) {
				cn.setMaxWidth(TABLE_COLUMN_WIDTHS[i]);
			}

			// Enable cell and text fields.
			tf.setEnabled(true);
			tf.setEditable(false);
		}

		LOG.exit("setTableColumnsWidthsAndStates");
	}

	/**
	 * Clear Table's content.
	 */
	private void clearKnownHostsTable()
	{
		LOG.enter("clearKnownHostsTable");

		final File file = new File(KNOWN_HOSTS_FILE_FULL_PATH);

		m_confirmPopup.display(CLEAR_CONFIRMATION);

		if (true == m_confirmPopup.getStatus()) {

			// Clear the Known Host file.
			try {

				// Delete the file.
				DiskOperations.deleteFile(file);

				// Clear known hosts data.
				LockedKnownHosts.getInstance().clearKnownHostsFile();

				// This runs after both the file and the in-memory data are cleared. The file no
				// longer exists, so the reload leaves the table empty and turns Backup and Clear
				// off.
				populateTableDataFromRepository();

			} catch (CssIOException.CssIODeleteFileReadOnlyException e) {
			    m_errPopup.display(new StringBuilder()
			    						.append(CLEAR_FAILED).append(KNOWN_HOSTS_LIST_REPOSITORY).append(file.getAbsolutePath()).append("\n")
										.append(IS_A_READ_ONLY_FILE)
										.toString());
			} catch (CssIOException.CssIODeleteFileSourceNotFoundException  e) {
			    m_errPopup.display(new StringBuilder()
			    						.append(CLEAR_FAILED).append(CANNOT_FIND_KNOWN_HOSTS_REPOSITORY_AT_EXPECTED_LOCATION).append(file.getAbsolutePath())
										.toString());
			} catch (CssIOException e) {
			    // The catch order matters. The specific delete failures above must come before
			    // this general CssIOException catch, or they would never be reached.
			    m_errPopup.display(CLEAR_FAILED);
			}
		}

		LOG.exit("clearKnownHostsTable");
	}

	/**
	 * Displays popup message.
	 * @param message - message to display.
	 * @param isError - error message.
	 */
	private void displayMessage(final String message, final boolean isError)
	{
		LOG.enter("displayMessage", new Object[]{message, isError});

		String m = null;

		// Display error message
		if (true == isError) {

			// A null stored message becomes an empty string so the popup shows only the passed
			// text. The same applies to the info branch below.
			m = (null != m_sErrorMessage) ? m_sErrorMessage : "";
			m_errPopup.display(new StringBuilder()
									.append(message).append(m)
									.toString());
		} else {

			m = (null != m_sInfoMessage) ? m_sInfoMessage : "";
			m_infoPopup.display(new StringBuilder()
									.append(message).append(m)
									.toString());
		}

		LOG.exit("displayMessage");
	}

	/**
	 * Restore Table's content from the given file.
	 */
	private void restoreKnownHostsTable()
	{
		LOG.enter("restoreKnownHostsTable");

		File source			= null;
		File destination	= null;

		// Open the selection dialog.
		final JFileChooser chooser = new JFileChooser(PathConstants.CSS_SSHDIR_CHAIN.toString());
	    final int option = chooser.showOpenDialog(this);

	    if (option == JFileChooser.APPROVE_OPTION) {

	    	// Get requested file.
	    	source 	= chooser.getSelectedFile();

	    	// Known Hosts List file.
	    	destination = new File(KNOWN_HOSTS_FILE_FULL_PATH);

	    	// Copy the file.
	    	try {
	    		// Check if the file is known hosts list repository.
				if (false == LockedKnownHosts.isKnownHostsListFile(source.getAbsolutePath())) {

				    // The chosen file is checked before anything is copied. An invalid source
				    // therefore never overwrites the current Known Hosts List file.
				    m_errPopup.display(new StringBuilder()
										.append(RESTORE_FAIL).append(REQUESTED_FILE).append("\n").append(source.getAbsolutePath()).append(SPACE)
										.append(IS_NOT_A_VALID_KNOWN_HOSTS_LIST_REPOSITORY)
										.toString());
					LOG.exit("restoreKnownHostsTable");
		    		return;
				}

		    	// Copy the file.
				DiskOperations.copyFile(source, destination);
				// The table is reloaded from the newly copied file. The flags it sets decide which
				// result message is shown below.
				populateTableDataFromRepository();

				// Display results.
				if ((false != m_bIsListContainData) || (false != m_bIsFileStructureValid)) {
					// Restore counts as successful if the copied file either holds entries or has
					// a valid structure. Only when both are false is it reported as failed.
					displayMessage(new StringBuilder()
											.append(RESTORE_SUCCESS).append(source).append(".\n")
											.toString(),
										false);

				} else {

				    // This failure message appends m_sErrorMessage, which holds the reason
				    // recorded by the reload. If there is none, it appends an empty string.
				    displayMessage(RESTORE_FAIL, true);
				}

	    	} catch (CssIOException.CssIOReadOnlyException e) {

	    		// The specific copy failures are caught before the general CssIOException. Each
	    		// one names the Known Hosts List file, not the chosen source.
	    		LOG.error("restoreKnownHostsTable - Unable to copy file", e);

	    		m_errPopup.display(new StringBuilder()
	    								.append(RESTORE_FAIL).append(KNOWN_HOSTS_LIST_REPOSITORY).append(destination.getAbsolutePath()).append("\n")
	    								.append(IS_A_READ_ONLY_FILE)
	    								.toString());

	    	} catch (CssIOException.CssIOHiddenException e) {

	    		LOG.error("restoreKnownHostsTable - Unable to copy file", e);

	    		m_errPopup.display(new StringBuilder()
	    								.append(RESTORE_FAIL).append(KNOWN_HOSTS_LIST_REPOSITORY).append(destination.getAbsolutePath()).append("\n")
	    								.append(IS_A_HIDDEN_FILE)
	    								.toString());

	    	} catch (CssIOException.CssIOCopyFileSourceNotFoundException  e) {

	    		LOG.error("restoreKnownHostsTable - Unable to copy file", e);

	    		m_errPopup.display(new StringBuilder()
	    								.append(RESTORE_FAIL).append(REQUESTED_FILE_DOES_NOT_EXIST)
	    								.toString());
	    	} catch (CssIOException e) {

	    		LOG.error("restoreKnownHostsTable - Unable to copy file", e);

	    		m_errPopup.display(new StringBuilder()
	    								.append(RESTORE_FAIL).append(e.getMessage())
	    								.toString());
			}
	    }

		LOG.exit("restoreKnownHostsTable");

	}

	/**
	 * Backup Table's content to the given file.
	 */
	private void backupKnownHostsTable()
	{
		LOG.enter("backupKnownHostsTable");

		File source			= null;
		File destination	= null;

		// Open the selection dialog.
		final JFileChooser chooser = new JFileChooser(PathConstants.CSS_SSHDIR_CHAIN.toString());
	    final int option = chooser.showSaveDialog(this);

	    if (option == JFileChooser.APPROVE_OPTION) {

	    	// Known Hosts List file.
	    	source = new File(KNOWN_HOSTS_FILE_FULL_PATH);

	    	// Get requested file.
	    	destination = chooser.getSelectedFile();

	    	// Copy the file.
	    	try {
				DiskOperations.copyFile(source, destination);

	    		// The message shows the absolute path of the file that was actually written.
	    		m_infoPopup.display(BACKUP_SUCCESS + destination.getAbsolutePath());

	    	} catch (CssIOException.CssIOCopyFileSourceNotFoundException  e) {

	    		LOG.error("backupKnownHostsTable - Unable to copy file", e);

	    		// This means the Known Hosts List file itself is missing, so there is nothing to
	    		// back up. The chosen destination is not involved.
	    		m_errPopup.display(new StringBuilder()
	    								.append(BACKUP_FAIL).append(CANNOT_FIND_KNOWN_HOSTS_REPOSITORY_AT_EXPECTED_LOCATION).append(source.getAbsolutePath())
	    								.toString());

	    	} catch (CssIOException e) {

	    		LOG.error("backupKnownHostsTable - Unable to copy file", e);

	    		m_errPopup.display(new StringBuilder()
	    								.append(BACKUP_FAIL).append(e.getMessage())
	    								.toString());
			}
	    }

		LOG.exit("backupKnownHostsTable");
	}



	/**
	 * Creates Known Hosts Table.
	 */
	private void createKnownHostsTable()
	{
		LOG.enter("createKnownHostsTable");


		// Create the table containing columns TABLE_COLUMN_NAMES.
		m_table = new CssJTable(new DefaultTableModel(new Object[][] {}, TABLE_COLUMN_NAMES));

		// Fill the table from the Known Hosts List repository.
		populateTableDataFromRepository();

		// Display info or error message.
		if (null != m_sInfoMessage) {

			// At most one message is set after a load: info on a successful parse, error only from
			// the exception path. The info check first is just the display order.
			displayMessage("", false);

		} else if (null != m_sErrorMessage) {

			displayMessage("", true);
		}

		// Table's customization - resizing.
		m_table.getTableHeader().setReorderingAllowed(false);
		m_table.setShowHorizontalLines(true);
		m_table.setShowVerticalLines(true);
		m_table.setMinimumSize(m_table.getSize());
		m_table.setPreferredScrollableViewportSize(m_table.getSize());
		m_table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		m_table.setRowSelectionAllowed(true);
		m_table.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);

		LOG.exit("createKnownHostsTable");
	}

	/**
	 * Populate table from Known Hosts List repository.
	 */
	private void populateTableDataFromRepository()
	{
		LOG.enter("populateTableDataFromRepository");

		int errCode			= -1;
		HostKey[] hostKeys	= null;
		Object[][] data		= null;
		File file			= null;

		// Initialize fields.
		m_bIsListContainData		= false;
		m_bIsFileStructureValid		= false;
		m_sErrorMessage 		= null;
		m_sInfoMessage			= null;

		// Construct location to known hosts list.
		file	= new File(KNOWN_HOSTS_FILE_FULL_PATH);

		// If file exists.
		if (true == file.exists()) {

			// Get host keys from the file.
			try {

				// Known Hosts List Model.
				LockedKnownHosts.getInstance().setKnownHosts(KNOWN_HOSTS_FILE_FULL_PATH);
				hostKeys = LockedKnownHosts.getInstance().getHostKey();

				// Hosts contains data.
				if (null != hostKeys) {

					// A non-null key array means the repository was parsed. This is what lets a
					// restore of an empty but well-formed file report success.
					m_bIsFileStructureValid = true;

					if (true == LockedKnownHosts.hasCorruptedEntry()) {
						// This is an info message, not an error. The corrupted lines were
						// commented out and the remaining entries are still shown.
						m_sInfoMessage = KNOWN_HOSTS_LIST_FILE_HAS_INVALUID_STRUCTURE_ALL_CORRUPTED_ENTRIES_WERE_COMMENTED_OUT;
					}

					// A file whose only entries were corrupted still counts as having data. The
					// table can then have zero rows while the restore result is still treated as a
					// success.
					if ((0 != hostKeys.length) || (true == LockedKnownHosts.hasCorruptedEntry())) {

						m_bIsListContainData = true;

						// Create table data.
						data = new Object[hostKeys.length][3];

						// Display the Known Host entries for each host.
						for (int i = 0; i < hostKeys.length; i++) {

							// Current host key.
							final HostKey hostKey = hostKeys[i];

							// Fill fields.
							data[i] = new Object[]{	hostKey.getHost(),
													hostKey.getType(),
													hostKey.getFingerPrint(new JSch())};
						}
					}
				}

			} catch (JSchException e) {
				String message = null;

				LOG.error("populateTableDataFromRepository - Exception was thrown!", e);

				// The error code (-4 when the file is no known hosts list, -5 when it could not be
				// read) is kept in the outer errCode variable because the button logic after the
				// try block also depends on it.
				errCode = (e.getCause() instanceof IOException) ? -5 : -4;

				switch (errCode) {

					// Requested file is not Known Hosts List repository.
					case -4: {

						final File f = new File(KNOWN_HOSTS_FILE_FULL_PATH);

						String s = null;

						try {
							// The canonical path shows the resolved location in the message. If it
							// cannot be resolved, the absolute path is shown instead so the
							// message is never built from a null.
							s = f.getCanonicalPath();

						} catch (IOException ioe) {
							s = f.getAbsolutePath();
						}

						message = new StringBuilder()
										.append(REQUESTED_FILE).append(SPACE).append(s).append("\n").append(IS_NOT_A_VALID_KNOWN_HOSTS_LIST_REPOSITORY)
										.toString();
						break;
					}

					// Other exceptions.
					default: {
						message = READING_KNOWN_HOSTS_LIST_FAILED;
						break;
					}
				}

				 // The error message is only stored, not shown. The caller decides whether and how
				 // to display it.
				 m_sErrorMessage = message;
			}
		}

		// Set table data.
		((DefaultTableModel) m_table.getModel()).setDataVector(	data,
																TABLE_COLUMN_NAMES);
		// Set table properties.
		setTableColumnsWidthsAndStates(m_table);

		// Data-dependable buttons.
		if ((false == m_bIsListContainData) || (hostKeys.length == 0)) {
			m_btnBackupList.setEnabled(false);
			m_btnClearList.setEnabled(false);
		} else {
			m_btnBackupList.setEnabled(true);
			m_btnClearList.setEnabled(true);
		}

		// Special case for a file that is not a valid known hosts list.
		if (-4 == errCode) {
			m_btnClearList.setEnabled(true);
		}

		LOG.exit("populateTableDataFromRepository");
	}

	/**
	 * Perform pushbutton actions.
	 *
	 * @param event Object with information about the event.
	 */
	@Override
	public void actionPerformed(final ActionEvent event)
	{
		LOG.enter("actionPerformed", new Object[] { event});

		// Buttons are told apart by object identity against the fields, since every button shares
		// this one listener.
		if (event.getSource() == m_btnClearList) {

			clearKnownHostsTable();

		} else if (event.getSource() == m_btnRestoreList) {

			restoreKnownHostsTable();

		} else if (event.getSource() == m_btnBackupList) {

			backupKnownHostsTable();

		} else if (event.getSource() == m_btnClose) {

	    	// Close only hides the dialog. Hiding it releases the blocked setVisible call in the
	    	// constructor.
	    	m_wndScreen.setVisible(false);
		}

		LOG.exit("actionPerformed");

	}

}
