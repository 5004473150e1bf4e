package css.core.screens.tools;

import css.core.util.CssConstants;
import css.core.util.CssErrorCodes;
import css.core.util.popup.InfoPopup;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.border.BevelBorder;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

import pnm.config.configmetadata.ConfigurationFields;
import pnm.config.configwindow.XField;
import pnm.ui.PnmWindow;
import pnm.util.Audit;
import pnm.util.Translator;

/**
 * This class is used by CssTools Screen Maker for
 * the Find Module.
 */

public class FindScreen extends JPanel
                                implements CssConstants,
                                           ActionListener,
                                           CssErrorCodes {
    //--------------[ private variables ]--------------------------------------
    private static final long serialVersionUID = -6722066811723141712L;
    private final static String FILE = "FindScreen";
    private JDialog m_window;
    /**
     * One popup instance is reused for every "no match" message.
     */
    private InfoPopup m_infoPopup = new InfoPopup();

    private JPanel 	m_topPanel, m_1panel, m_2panel, m_3panel, m_4panel, m_5panel,
    m_6panel, m_7panel, m_8panel, m_midPanel;

    private JLabel		m_findLbl;		// Find What:
    private JComboBox	m_findCombo;		// What to Find
    private JButton		m_findBtn;		// Find button
    private JButton		m_newBtn;		// New Search button
    private JButton		m_cancelBtn;		// Cancel button

    private JTable 	m_findTable;		// Search result table
    private JRadioButton	m_anyMatchRadio,	// Any Match Search Type
    m_exactMatchRadio;	// Exact Phrase Match Search Type
    private JButton		m_gotoBtn;
    private boolean		m_tableClickable = false;	// double-click listener added

    //variable used to hold onto window ids in order to get to them later

    public Hashtable winIDHash;

    /**
     * Constructor
     */
    public FindScreen() {
    super();
    Audit.audit(1009, FILE, "FindScreen()");
    Audit.audit(1010, FILE, "FindScreen()");
    }

    /**
     * Builds the screen
     */
    public void buildScreen(JDialog window, StatusBarListener listener) {

    Audit.audit(1009, FILE, "Build Screen");
    m_window = window;

    // panels

    m_topPanel = new JPanel ();		// top panel
    m_1panel = new JPanel ();		// holds Find What label
    m_findLbl = new JLabel ();
    m_findBtn = new JButton ();
    m_findCombo = new JComboBox ();
    m_2panel = new JPanel ();		// holds Find button
    m_3panel = new JPanel ();		// holds Find Combo box
    m_anyMatchRadio = new JRadioButton("Any Match", true);
    m_4panel = new JPanel ();		// holds New Search button
    m_newBtn = new JButton ();
    m_5panel = new JPanel ();		// holds Any Match radio button
    m_6panel = new JPanel ();		// holds Cancel button
    m_cancelBtn = new JButton ();
    m_7panel = new JPanel ();		// holds Exact Phrase Match radio button
    m_exactMatchRadio = new JRadioButton("Exact Phrase Match", false);
    m_8panel = new JPanel ();		// holds Goto button
    m_gotoBtn = new JButton();
    m_midPanel = new JPanel();

    m_topPanel.setLayout(new GridBagLayout());

    // COL 1
    // Find Label
    m_findLbl.setText("Find What:");
    m_1panel.add(m_findLbl);

    GridBagConstraints c1 = new GridBagConstraints();
    c1.anchor = GridBagConstraints.SOUTHWEST;
    c1.insets = new Insets(0,5,0,5);
    m_topPanel.add(m_1panel,c1);

    // Find Combo
    m_findCombo.setPreferredSize(new Dimension(230, 25));
    m_findCombo.setToolTipText("Find matches");
    m_findCombo.setEditable(true);
    m_findCombo.addActionListener(this);
    ((JTextField)(m_findCombo.getEditor().getEditorComponent())).setOpaque(true);
    m_3panel.add(m_findCombo);

    GridBagConstraints c2 = new GridBagConstraints();
    c2.gridx = 0;
    c2.gridy = 1;
    c2.anchor = GridBagConstraints.NORTHWEST;
    c2.insets = new Insets(0,5,0,5);
    m_topPanel.add(m_3panel,c2);

    // COL 2
    // Find Now Button
    m_findBtn.setPreferredSize(new Dimension(85, 25));
    m_findBtn.setToolTipText("List all the fields that have a match");
    m_findBtn.setBorder(new BevelBorder (BevelBorder.RAISED));
    m_findBtn.setText("Find Now");
    m_findBtn.addActionListener(this);
    m_2panel.add(m_findBtn);

    GridBagConstraints c3 = new GridBagConstraints();
    c3.insets = new Insets(0,5,0,5);
    m_topPanel.add(m_2panel,c3);

    // Row 2
    //Any Match radio button
    m_anyMatchRadio.setToolTipText("List any word that appears in the field");
    m_5panel.add(m_anyMatchRadio);

   //New Search button
    m_newBtn.setPreferredSize(new Dimension(85, 25));
    m_newBtn.setToolTipText("Clear find and Start a new search");
    m_newBtn.setBorder(new BevelBorder (BevelBorder.RAISED));
    m_newBtn.setText("New Search");
    m_newBtn.addActionListener(this);
    m_4panel.add(m_newBtn);

    GridBagConstraints c4 = new GridBagConstraints();
    c4.gridx = 1;
    c4.gridy = 1;
    m_topPanel.add(m_4panel,c4);

    // row 3
    GridBagConstraints c5 = new GridBagConstraints();
    c5.gridx = 0;
    c5.gridy = 2;
    c5.anchor = GridBagConstraints.WEST;
    c5.insets = new Insets(0,5,0,5);
    m_topPanel.add(m_5panel,c5);

    //cancel button
    m_cancelBtn.setPreferredSize(new Dimension(85, 25));
    m_cancelBtn.setToolTipText("Cancel the list");
    m_cancelBtn.setBorder(new BevelBorder (BevelBorder.RAISED));
    m_cancelBtn.setText("Cancel");
    m_cancelBtn.addActionListener(this);
    m_6panel.add(m_cancelBtn);

    GridBagConstraints c6 = new GridBagConstraints();
    c6.gridx = 1;
    c6.gridy = 2;
    m_topPanel.add(m_6panel,c6);

    // row 4
    //Exact Phrase Match radio button
    m_exactMatchRadio.setToolTipText("List the fields that match exactly");
    m_7panel.add(m_exactMatchRadio);

    //ensure that only one of the any match and exact match radio buttons is selected
    ButtonGroup buttonGroup = new javax.swing.ButtonGroup();
    buttonGroup.add(m_anyMatchRadio);
    buttonGroup.add(m_exactMatchRadio);

    GridBagConstraints c7 = new GridBagConstraints();
    c7.gridx = 0;
    c7.gridy = 3;
    c7.anchor = GridBagConstraints.WEST;
    c7.insets = new Insets(0,5,0,5);
    m_topPanel.add(m_7panel,c7);

    //Goto button
    m_gotoBtn.setPreferredSize(new Dimension(85, 25));
    m_gotoBtn.setToolTipText("Goto the screen that has the field");
    m_gotoBtn.setBorder(new BevelBorder (BevelBorder.RAISED));
    m_gotoBtn.setText("Goto");
    m_gotoBtn.addActionListener(this);
    // Disabled until a search fills the table, so Goto can never act on an empty or stale table.
    m_gotoBtn.setEnabled(false);
    m_8panel.add(m_gotoBtn);

    GridBagConstraints c8 = new GridBagConstraints();
    c8.gridx = 1;
    c8.gridy = 3;
    m_topPanel.add(m_8panel,c8);

    //add all panels to m_topPanel
    this.add(m_topPanel,BorderLayout.NORTH);
    // bottom list

    m_findTable = new JTable ();
    // Autoresize is off so the fixed column widths set later take effect, and the scroll pane
    // scrolls sideways if needed.
    m_findTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
    m_findTable.setShowHorizontalLines(true);
    m_findTable.setShowVerticalLines(true);


    JScrollPane scrollPane = new JScrollPane (m_findTable);
    scrollPane.setPreferredSize(new Dimension(400, 240));
    m_midPanel.add(scrollPane);
    this.add(m_midPanel,BorderLayout.CENTER);

    // Tab order cycles combo, buttons, radios, then back to the combo.
    m_findCombo.setNextFocusableComponent (m_findBtn);
    m_findBtn.setNextFocusableComponent (m_newBtn);
    m_newBtn.setNextFocusableComponent (m_cancelBtn);
    m_cancelBtn.setNextFocusableComponent(m_gotoBtn);
    m_gotoBtn.setNextFocusableComponent(m_anyMatchRadio);
    m_anyMatchRadio.setNextFocusableComponent(m_exactMatchRadio);
    m_exactMatchRadio.setNextFocusableComponent(m_findCombo);

    Audit.audit(1010, FILE, "BuildScreen");
    }

    public void initialize() {

    Audit.audit(1009, FILE, "Enter initialize()");

    // A programmatic click goes through actionPerformed, which clears the text, disables Goto and
    // shrinks the window.
    m_newBtn.doClick();
    m_findCombo.requestFocus();
    m_window.setCursor (new Cursor (Cursor.DEFAULT_CURSOR));

    Audit.audit(1010, FILE, "Exit initialize()");
    }

    public void actionPerformed(ActionEvent evt) {

    Audit.audit(1009, FILE, "Entering ActionPerformed on buttons");

    // Enter in the combo only moves focus to Find Now and resizes the window; the search itself
    // runs only from the button.
    if ((evt.getSource()==m_findCombo) && (!"".equals(m_findCombo.getSelectedItem()))) {
	m_findBtn.requestFocus();
	m_window.setSize(420,200);

    } else if ((evt.getSource()==m_findBtn) && (!"".equals(m_findCombo.getSelectedItem()))) {

	//if not blank find the result

	Hashtable allFieldsHash = null;
	Hashtable findHash = null;
	String codeStrType = "";
	String fieldAlias = "";
	String winAlias = "";
	String winName = "";
	String winID = "";

	Enumeration ht = ConfigurationFields.getInstances ();
	Hashtable matchHash = new Hashtable();
	Hashtable fieldHash = new Hashtable();
	// Replaced, not cleared, on each search that gets this far, so ids from an earlier search
	// never linger.
	winIDHash = new Hashtable();

	//goes through all the configuration fields and compares
	//the fields that have the display field set to 1
	//with what the user wants to find, builds up a matchHash
	//containing field names that match and their aliases

	String findVal = ((String) m_findCombo.getSelectedItem()).trim();
	while (ht.hasMoreElements()) {
	    ConfigurationFields temp = (ConfigurationFields) (ht.nextElement());
	    // Only fields with display flag 1 are searched; a translation failure skips that one field
	    // and the loop goes on.
	    if (temp.get_display() == 1) {
	        String fieldName = temp.get_field_name();
	        try {
	            String fieldAlt = Translator.defaultTranslate (3, temp.get_field_label_code ());
	            if (fieldAlt != null) {
	               //if user selects "any match"
	               if (m_anyMatchRadio.isSelected() && findVal.length() != 0) {
	        	  StringTokenizer st = new StringTokenizer(findVal);
	        	  while (st.hasMoreTokens()) {
	        	      String tok = st.nextToken().toLowerCase();
	        	      if (fieldAlt.toLowerCase().indexOf(tok) != -1) {
	        		 matchHash.put(fieldName,fieldAlt);
	        		 // One matching token is enough; break stops the field from being added more
	        		 // than once.
	        		 break;
	        	      }
	        	  }
	        	  //once user selects exact match phrase
	               } else {
	        	  String lowerFindVal = findVal.toLowerCase();
	        	  if (fieldAlt.toLowerCase().indexOf(lowerFindVal) != -1) {
	        	      matchHash.put(fieldName,fieldAlt);
	        	  }
	               }
	            }
	        } catch (Exception e) {
	            Audit.audit(1002, FILE, "Configuration field " + e);
	        }
	    }
	}

	//if any field matched what the user wants to find
	if (!matchHash.isEmpty()) {
	    m_window.setSize(420,455);

	    //build hashtable of all x_fields

	    Enumeration xf = XField.getInstances ();
	    while (xf.hasMoreElements()) {
	        XField temp = (XField) (xf.nextElement());
	        if (temp.get_display() == 1) {
	            String fieldName = temp.get_field_name();
	            try {
	                winName = Translator.defaultTranslate(4, temp.get_window_name());
	                // When two x-fields share a window name, the later id overwrites the earlier
	                // one in winIDHash.
	                fieldHash.put(fieldName,winName);
	                String winID2 = temp.get_window_id();
	                winIDHash.put(winName,winID2);
	            } catch (Exception e) {
	                Audit.audit(1002, FILE, "Xfield field " + e);
	            }
	        }
	    }

	    // Rows are sized to the match count up front; setValueAt below fills them in order without
	    // growing the model.
	    m_findTable.setModel (new DefaultTableModel (
	    new Object [matchHash.size()][2],
	    new String [] {"Field Name", "Config Window"})
	    {
		public boolean isCellEditable (int row, int col) {

		return false;
		}
	    });
	    //this will allow the user to double click on table and go straight
	    //to configuration window; the first search that fills the table adds it, once

	    if (!m_tableClickable) {
	    m_tableClickable = true;
	    m_findTable.addMouseListener (new MouseAdapter() {
        	public void mouseClicked(MouseEvent me) {
        	    if (me.getClickCount() > 1) {
			//Goto the configuration window for the item found
			displaySelectedWindow();
        	    }
        	}
			});
	    }

			TableColumn columns = m_findTable.getColumnModel ().getColumn (0);
			columns.setHeaderValue ("Field name");
			columns.setMinWidth (228);
			columns.setPreferredWidth (228);
			columns = m_findTable.getColumnModel ().getColumn (1);
			columns.setHeaderValue ("Config Window");
			columns.setMinWidth (165);
			columns.setPreferredWidth (165);

			// Hashtable key order is unspecified, so row order is not tied to the order of the
			// labels.
			Enumeration limits = matchHash.keys();
			int i = 0;
			if (limits != null) {
	        	while (limits.hasMoreElements()) {
	           	    String name = (String) limits.nextElement();
	            	    m_findTable.setValueAt (matchHash.get(name), i, 0);
	            	    // A matched field with no x-field entry leaves its window cell null.
	            	    m_findTable.setValueAt (fieldHash.get(name),i,1);
	            	    i++;
	        	}
			}

			m_findTable.setSelectionMode (javax.swing.ListSelectionModel.SINGLE_INTERVAL_SELECTION);
			m_findTable.getTableHeader ().setReorderingAllowed (false);

			// update the comboBox list history

			boolean addFlag = true;
			int num = m_findCombo.getItemCount();
			// The history check ignores case, so "Port" and "port" are stored once.
			for (int j=0; j<num; j++) {
	    		    String top = (String)m_findCombo.getItemAt(j);
	    		    if (top.equalsIgnoreCase(findVal)) {
	        		addFlag = false;
	        		break;
	    		    }
			}
			if (addFlag) {
	    		    m_findCombo.addItem(findVal);
			}

			// get results table filled in and visible

			m_findTable.repaint();
			m_gotoBtn.setEnabled(true);

	} else {
	    //if no match found notify user; the rows of the last search lose their ids above, so
	    //they go, and Goto with them
	    ((DefaultTableModel) m_findTable.getModel()).setRowCount(0);
	    m_gotoBtn.setEnabled(false);
	    m_infoPopup.display("No Match Found for \""+findVal+"\"");
		}

    } else if (evt.getSource()==m_newBtn) {

	//if user presses New Search button
	m_gotoBtn.setEnabled(false);
	// Sets the item to "" but does not clear the old table model; only Goto is disabled.
	m_findCombo.setSelectedItem("");
	m_window.setSize(420,200);

    } else if (evt.getSource()==m_cancelBtn) {

	//if user presses Cancel button hide the find screen
	m_window.setVisible(false);

    } else if (evt.getSource()==m_gotoBtn) {

	try
	{
		//Goto the configuration window for the item found
		displaySelectedWindow();
	}
	catch (Exception e) {
	    Audit.audit(1003, FILE, "No selection");
	}
    } else {
	Audit.audit(1011, FILE, "Action Listener can't tell which button press!");
    }

    // Every branch ends here, so the cursor is reset even when nothing matched.
    m_window.setCursor (new Cursor (Cursor.DEFAULT_CURSOR));
    Audit.audit(1010, FILE, "Exit Screen");
    }

    private void displaySelectedWindow() {
		int row = m_findTable.getSelectedRow();
		if (row >= 0)
		{
			String windowName = (String) (m_findTable.getValueAt (row, 1));
			// Throws if the row's window name has no id; the Goto path catches this, the
			// double-click path does not.
			String winId = winIDHash.get(windowName).toString();
			PnmWindow.manualShow(winId);
		}
    }

}
