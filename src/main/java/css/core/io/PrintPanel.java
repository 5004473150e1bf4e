/*
 * Shows a dialog panel listing screen names, each with an Include check box, and turns the checked
 * screens into an HTML report that is then printed. buildScreen must run first: it stores the
 * owning dialog, has a PrinterDocumentHandler parse its file, and fills the table from the
 * handler's names sorted alphabetically. It can also append a Security Parameters row. The View
 * button calls createReport, which writes the header, a heading per checked row, that row's
 * content (from the handler or from the security service) and a footer. PrintApp then prints the
 * report file, and any nonzero code is shown in an error popup.
 */
package css.core.io;

import css.core.appservices.mas.MetadataAcquisitionService;
import css.core.screens.tools.RemoteAccessLoginBannerScreenMaker;
import css.core.screens.tools.StatusBarListener;
import css.core.util.ConvertDeviceNameUtilities;
import css.core.util.CssConstants;
import css.core.util.CssErrorCodes;
import css.core.util.CssLogger;
import css.core.util.GridBagAdder;
import css.core.util.popup.ErrorPopup;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;

import pnm.ui.UIStatusBar;
import pnm.util.Audit;
import pnm.util.Translator;
import pnm.util.path.PathConstants;

/**
 * This panel implements the print user interface. The panel contains a table to
 * view the available list of screens and a choice to select all the screens
 * to view corresponding report.
 */
public class PrintPanel extends JPanel implements CssConstants, CssErrorCodes, ActionListener {

	// Standard logger
	private static final CssLogger		LOG	= CssLogger.getCssLogger(PrintPanel.class);

	/**
	 * Prompt shown in the label above the table.
	 */
	private static final String REPORT_TABLE = "Please Select the Screens to View the Report.";

	/**
	 * Display name of the extra row. createReport matches it case-insensitively to send that row
	 * to writeSecurityParams instead of the document handler.
	 */
	private static final String SECURITY_PARAMS = "Security Parameters";

	private static final long serialVersionUID = 3046221117262696135L;

	/** The generated report file */
	private static final String REPORT_FILENAME = PathConstants.CSS_TEMPDIR_CHAIN.toString() + "param.html";

	private JButton	   		m_okBtn;
	private JButton        m_cancelBtn;
	private JButton        m_selectAllBtn;
	private JButton        m_clearAllBtn;
	private JTable         m_table;
	private ReportTableModel m_model;
	private JDialog       m_dialog;
	/**
	 * Sorted copy of the handler's window names; table rows follow this order, not the handler's
	 * order.
	 */
	private Vector<String>  m_windowName = null;
	private ErrorPopup         m_errorPopup = new ErrorPopup();
	/**
	 * Created in buildScreen; supplies window names, internal names, the report file stream,
	 * screen content and stream closing.
	 */
	private PrinterDocumentHandler   m_documentHandler = null;
	/**
	 * Set to true in createReport when the report header is written; actionPerformed prints only
	 * when it is true.
	 */
	private boolean m_toPrint = false;

	public PrintPanel() {
		LOG.enter("PrintPanel");
		LOG.exit("PrintPanel");
	}


	/** Build the user interface. */
	public void buildScreen(UIStatusBar statusBar, Object obj) {
		LOG.enter("buildScreen", new Object[]{statusBar, obj});
		// The caller must pass a JDialog, otherwise this cast throws ClassCastException; it is
		// kept so the buttons can dispose it.
		m_dialog = (JDialog)obj;
		StatusBarListener sbl = new StatusBarListener(statusBar);
		this.setLayout(new GridBagLayout());
		JLabel messageLabel;
		m_documentHandler = new PrinterDocumentHandler(REPORT_FILENAME);
		// The file must be parsed before getWindowName is read on the next line.
		m_documentHandler.parseXmlFile();
		m_windowName  = new Vector<String>(m_documentHandler.getWindowName());
		// Natural String order, so it is case-sensitive: "Zone" sorts before "alarm".
		Collections.sort(m_windowName);
		messageLabel = new JLabel();
		messageLabel.setText(REPORT_TABLE);
		GridBagAdder.add(this, messageLabel, 0,0, 0,0, 1,1, GridBagConstraints.WEST,
				GridBagConstraints.NONE, 0,0,0,0, 0);
		{
			// Placeholder row so the model has a row 0 for getColumnClass; updatePrintTable
			// overwrites it with Boolean false and the first name.
			Object[][] data = {{new JCheckBox(), "a"}};
			String[] columnNames = {"Include", "Screens"};
			m_model = new ReportTableModel();
			m_model.setDataVector(data, columnNames);
			m_table = new JTable(m_model);
			m_table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
			m_table.getTableHeader().setReorderingAllowed(false);
			m_table.setShowHorizontalLines(true);
			m_table.setShowVerticalLines(true);
			CheckBoxCellRenderer checkBoxCellRenderer = new CheckBoxCellRenderer();
			JScrollPane    scrollPanel = new JScrollPane(m_table);
			scrollPanel.setPreferredSize(new Dimension(300, 150));
			GridBagAdder.add(this, scrollPanel, 0, 1, 0, 0, 2, 2, GridBagConstraints.WEST,
					GridBagConstraints.BOTH, 10, 1, 3, 0, 0);
			// Draws each Include value as a centred check box.
			m_table.getColumn("Include").setCellRenderer(checkBoxCellRenderer);
		}

		{
			//set column size
			m_table.getColumnModel().getColumn(0).setPreferredWidth(80);
			// With auto-resize off the columns keep 80 + 258 = 338 pixels, wider than the
			// 300-pixel scroll pane.
			m_table.getColumnModel().getColumn(1).setPreferredWidth(258);
			JPanel buttonPane = new JPanel();
			// Four equal cells: a button, two spacer labels, a button.
			buttonPane.setLayout(new GridLayout(1, 4));
			m_selectAllBtn = new JButton();
			m_selectAllBtn.setText("Select All");
			m_selectAllBtn.addActionListener(this);
			m_selectAllBtn.setToolTipText("Select all screens from the table");
			buttonPane.add(m_selectAllBtn);
			// Empty labels as spacers between the buttons
			JLabel tempLbl1 = new JLabel();
			JLabel tempLbl2 = new JLabel();
			buttonPane.add(tempLbl1);
			buttonPane.add(tempLbl2);
			m_clearAllBtn = new JButton();
			m_clearAllBtn.setText("Clear All");
			m_clearAllBtn.addActionListener(this);
			m_clearAllBtn.setToolTipText("Clear selected screens from the table");
			buttonPane.add(m_clearAllBtn);
			GridBagAdder.add(this, buttonPane, 0, 3, 0, 0, 1, 1, GridBagConstraints.WEST,
					GridBagConstraints.NONE, 10, 3, 1, 3, 0);
		}
		/**
		 * Provide a panel for the ok and cancel buttons
		 */
		{
			JPanel buttonPane = new JPanel();
			buttonPane.setLayout(new GridLayout(1, 2));
			m_okBtn = new JButton();
			m_okBtn.setText("   View   ");
			m_okBtn.addActionListener(this);
			m_okBtn.setToolTipText("View the Report for the Selected Screens");
			buttonPane.add(m_okBtn);
			// Empty labels as spacers between the buttons
			JLabel tempLbl1 = new JLabel();
			JLabel tempLbl2 = new JLabel();
			buttonPane.add(tempLbl1);
			buttonPane.add(tempLbl2);
			m_cancelBtn = new JButton();
			m_cancelBtn.setText("  Cancel  ");
			m_cancelBtn.addActionListener(this);
			m_cancelBtn.setToolTipText("Return to previous settings and close the window");
			buttonPane.add(m_cancelBtn);
			GridBagAdder.add(this, buttonPane, 0, 4, 0, 0, 1, 1, GridBagConstraints.WEST,
					GridBagConstraints.NONE, 10, 3, 1, 3, 0);
		}

		sbl.registerComponent(m_okBtn, "Click this button to View Report for the selected screens");
		sbl.registerComponent(m_cancelBtn, "Click this button to return to previous settings and close the window");
		sbl.registerComponent(m_selectAllBtn, "Click this button to select all the configuration screens");
		sbl.registerComponent(m_clearAllBtn, "Click this button to clear all the selected configuration screens");
		// Runs after the model exists and before the security row is added, so that row stays
		// last, below the sorted names.
		updatePrintTable();
		if(MetadataAcquisitionService.isDeviceSecurityParamsCapable()){
			// Starts unchecked like the other rows.
			m_model.addRow(new Object[]{Boolean.FALSE, SECURITY_PARAMS});
		}
		LOG.exit("buildScreen");
	}


	/** Perform user actions. */
	public void actionPerformed(ActionEvent ev) {
		LOG.enter("actionPerformed", new Object[]{ev});
		int i = 0;
		boolean row = false;
		int reportRet = -1;
		int printRet = -1;
		Audit.audit(1011, toString(), "Enter actionPerformed() method = "+ev);
		Object source = ev.getSource();
		if( source == m_okBtn) {
			// Stops at the first checked row; row stays false when nothing is checked. Every
			// column 0 value must be a Boolean for this cast.
			for (i=0; i<m_table.getRowCount(); i++) {
				row = ((Boolean)m_table.getValueAt(i, 0)).booleanValue();
				if(row == true)
					break;
			}
			if(row == true) {
				// Returns 0 or -79. Example: an IOException gives -79, so the popup shows -79 and
				// the dialog stays open. On 0 the file is printed, and the dialog closes only if
				// printing also returns 0.
				reportRet = createReport();
				if(reportRet == 0 && m_toPrint) {
					printRet = PrintApp.print(REPORT_FILENAME);
					if(printRet == 0) {
						m_dialog.dispose();
					} else {
						m_errorPopup.display(printRet);
					}
				} else if(reportRet != 0) {
					m_errorPopup.display(reportRet);
				} else
					m_dialog.dispose();
			} else {
				// No screen selected
				m_errorPopup.display(-95);
			}
		}
		else   if( source == m_cancelBtn )
		{
			m_dialog.dispose();
		}
		else if( source == m_selectAllBtn) {
			for (i=0; i<m_table.getRowCount(); i++) {
				// Writes through the table, which maps view rows to model rows; every row is set.
				m_table.setValueAt(new Boolean(true), i, 0);
			}
		}
		else if( source == m_clearAllBtn) {
			for (i=0; i<m_table.getRowCount(); i++) {
				m_table.setValueAt(new Boolean(false), i, 0);
			}
		}
		LOG.exit("actionPerformed");
	}


	/** Update the table in the dialog */
	public void updatePrintTable() {
		LOG.enter("updatePrintTable");
		Boolean    checked = new Boolean(false);
		// Reuses the placeholder row 0. m_windowName needs at least one entry, since elementAt(0)
		// on an empty vector throws.
		m_model.setValueAt(checked, 0, 0);
		String first = m_windowName.elementAt(0);
		m_model.setValueAt(first, 0, 1);
		// Other rows.
		for (int i=1; i<m_windowName.size(); i++) {
			String newName = m_windowName.elementAt(i);
			m_model.addRow(new Object[]{checked, newName});
		}
		m_table.setModel(m_model);
		LOG.exit("updatePrintTable");
	}

	/**
	 * The header is written lazily at the first checked row, so with nothing checked nothing is
	 * written but closeStream still runs. Returns 0 on success, -79 on IOException.
	 */
	public int createReport() {
		LOG.enter("createReport");
		FileWriter fstream = null;
		int reportRet = 0;
		boolean validData = false;
		String windowName = null;
		String internalName = null;
		try {
			for(int i=0; i<m_table.getRowCount(); i++) {
				if ((Boolean) m_table.getValueAt(i, 0)) {
					if(!validData) {
						// Assumes the handler's stream is a FileWriter.
						fstream = (FileWriter)m_documentHandler.getFileStream();
						fstream.write("<html>\n");
	      	    	    fstream.write("<head>\n");
	      	    	    fstream.write("<meta http-equiv=\"Content-Type\" content=\"text/html; charset=iso-8859-1\">\n");
	      	    	    fstream.write("<head>\n");
	      	    	    fstream.write("<title>CSS Screens Report</title>\n");
	      	    	    fstream.write("</head>\n");
	      	    	    fstream.write("<body bgcolor=\"#CEE7FF\">\n");
	      	    	    fstream.write("<p align=\"center\"><strong><font color=\"#0000A0\" size=\"5\"><em> CSS Screens Report</em></font></strong></p>\n");
	      	    	    // Get the device's name
	      	    	    String deviceName = MetadataAcquisitionService.getDeviceName();
	      						// The device name is converted to its external form before going
	      						// into the heading.
	      						deviceName = ConvertDeviceNameUtilities.convertExternalDeviceName(deviceName);
						fstream.write("<p align=\"center\"><strong><font color=\"#0000A0\" size=\"5\"><em>" + deviceName + "</em></font></strong></p>\n");
	      	    	    m_toPrint = true;
						validData = true;
			      }
				// Retrieve the window name
				windowName = (String)m_table.getValueAt(i,1);

				// Finds the internal name by matching the display name case-insensitively in the
				// handler's two vectors, where index n in one corresponds to index n in the other.
				// With no match internalName stays "".
				if (!windowName.equalsIgnoreCase(SECURITY_PARAMS)) {
					internalName = "";
					Vector winNames = m_documentHandler.getWindowName();
					Vector intWindowsNames = m_documentHandler.getInternalWindowName();
					for(int n=0; n<winNames.size(); n++) {
							if(((String)winNames.elementAt(n)).equalsIgnoreCase(windowName)) {
								internalName = (String)intWindowsNames.elementAt(n);
								break;
							}
					}

					// The screen heading is written before printFile is called for its contents.
					if (null != fstream) {
						//Add window name to report
						fstream.write("<p>&nbsp;</p>");
						fstream.write("<hr>");
						fstream.write("<p><font color=\"#0000A0\"><strong>WINDOW NAME = " + windowName + "</font></strong></p>\n");
						fstream.write("<hr>\n\n");
					}

					// Append the window contents
					m_documentHandler.printFile(internalName);
				}
				else {
					//Add window name to report
					fstream.write("<p>&nbsp;</p>");
					fstream.write("<hr>");
					fstream.write("<p><font color=\"#0000A0\"><strong>WINDOW NAME = " + windowName + "</font></strong></p>\n");
					fstream.write("<hr>\n\n");
					// Append security param contents
					writeSecurityParams(fstream);
				}

		      }
			}
			// The footer is written only when a header was written; flush pushes the buffered text
			// to the file.
			if(null != fstream) {
				fstream.write("<p>&nbsp;</p>");
				fstream.write("<hr>");
				fstream.write("<p align=\"center\"><strong><font color=\"#0000A0\" size=\"5\"><em>The End</em></font></strong></p>\n");
				fstream.flush();
			}
			// Inside the try, so after an IOException the stream is not closed here.
			m_documentHandler.closeStream();
		} catch(IOException ioe) {
			LOG.error(ioe);
			// Error code that actionPerformed shows in the popup.
			reportRet = -79;
		}
		LOG.exit("createReport", new Integer(reportRet));
		return reportRet;
	}

	/**
	 * Writes one paragraph per security property: the key translated with
	 * Translator.defaultTranslate(3, key) and the value passed through HtmlUtils.html2Txt. Order
	 * follows the Properties enumeration, not a sort.
	 */
	private void writeSecurityParams(FileWriter fstream) {
		LOG.enter("writeSecurityParams", new Object[] {fstream});
		// When no service is returned, props stays null and only an error is logged.
		RemoteAccessLoginBannerScreenMaker rms = RemoteAccessLoginBannerScreenMaker.getService(RemoteAccessLoginBannerScreenMaker.OperationSelected.WRITE_SEC);
		Properties props = null;
		if(rms!=null){
			props = rms.getSecurityParams(false, true, true);
		}
		if(props!=null){
		    // Convert the props in html format
			Enumeration enumeration = props.keys();
			String key = null;
			while(enumeration.hasMoreElements()) {
				key = enumeration.nextElement().toString();
				// An exception on one key is logged and skipped, so the remaining keys are still
				// written.
				try{
					// fetch the current value of this parameter
					String value = props.getProperty(key);
					String displayString = Translator.defaultTranslate(3, key);
					fstream.write("<p>"+displayString+" = "+HtmlUtils.html2Txt(value)+"</p>");
				}catch(Exception e){
					LOG.error(e);
				}
			}
		}else{
			LOG.error("Security Parameters cannot be read.");
		}
		LOG.exit("writeSecurityParams");
	}


	/**
	 * Table model whose column types come from the values in row 0.
	 */
	class ReportTableModel extends DefaultTableModel {
		private static final long serialVersionUID = 1L;
		private final CssLogger LOG = CssLogger.getCssLogger(CheckBoxCellRenderer.class);

		ReportTableModel() {
			LOG.enter("ReportTableModel");
			LOG.exit("ReportTableModel");
		}

		/**
		 * Needs at least one row. After updatePrintTable, column 0 gives Boolean and column 1
		 * gives String.
		 */
		public Class getColumnClass(int c) {
			LOG.enter("getColumnClass", new Object[]{new Integer(c)});
			LOG.exit("getColumnClass", getValueAt(0, c).getClass());
			return getValueAt(0, c).getClass();
		}
	}

	/**
	 * One JCheckBox instance is reused to paint every cell it renders.
	 */
	class CheckBoxCellRenderer extends JCheckBox implements TableCellRenderer {
		private static final long serialVersionUID = 1L;
		private final CssLogger LOG = CssLogger.getCssLogger(CheckBoxCellRenderer.class);
		public CheckBoxCellRenderer() {
			LOG.enter("CheckBoxCellRenderer");
			setHorizontalAlignment(SwingConstants.CENTER);
			LOG.exit("CheckBoxCellRenderer");
		}
		public Component getTableCellRendererComponent(JTable table, Object value,
				boolean isSelected, boolean hasFocus, int row, int column) {
			LOG.enter(
					"getTableCellRendererComponent",
					new Object[] { table, value, Boolean.valueOf(isSelected), Boolean.valueOf(hasFocus),
							new Integer(row), new Integer(column) });
			// Tooltip depends on the column being painted.
			if ( column == 0 )
				this.setToolTipText("Select Screen For Print");
			else if ( column == 1 )
				this.setToolTipText("Name Of The Screen");
			// A null or false value shows unchecked; a value that is not a Boolean throws
			// ClassCastException.
			this.setSelected(value != null && ((Boolean)value).booleanValue() );
			LOG.exit("getTableCellRendererComponent", this);

			return this;
		}

    	  }

}
