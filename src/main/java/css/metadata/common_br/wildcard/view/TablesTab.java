package css.metadata.common_br.wildcard.view;

import css.core.appservices.mas.MetadataAcquisitionService;
import css.core.util.CssLogger;
import css.metadata.common_br.wildcard.adapter.WildCardAdapter;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.File;
import java.util.LinkedList;
import java.util.List;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;
import javax.swing.filechooser.FileFilter;

import pnm.ui.ImageFactory;

/**
 * provides Graphical interface for the Tables tab in WildCardFrame.
 * */
public class TablesTab extends JPanel implements ItemListener {

    private static final long serialVersionUID = 1L;

    private static final CssLogger LOG = CssLogger.getCssLogger(WildCardFrame.class);

    // ----------------------------------------------------------------
    // properties for loading resources as strings ...
    // ----------------------------------------------------------------
    private static final String TEXTFIELD_TABLE_NUMBER_LABEL = "TABLE";

    private static final String TEXTFIELD_TOTAL_TABLES = "OF ";

    private static final String BUTTON_PREV_LABEL = "Prev.";
    private static final String BUTTON_NEXT_LABEL = "Next";
    private static final String BUTTON_ADD_TABLE_LABEL = "Add";
    private static final String BUTTON_DELETE_TABLE_LABEL = "Delete";
    private static final String BUTTON_LOAD_LABEL = "Import";
    private static final String BUTTON_DEFAULT_LABEL = "Set To Default";

    private static final String COMBO_TABLENUM_TOOLTIP = "Choose table number to display.";
    private static final String BUTTON_PREV_TOOLTIP = "Go to previous table.";
    private static final String BUTTON_NEXT_TOOLTIP = "Go to next table.";
    private static final String BUTTON_ADD_TABLE_TOOLTIP = "Add a new table.";
    private static final String BUTTON_DELETE_TABLE_TOOLTIP = "Delete table.";
    private static final String BUTTON_LOAD_TOOLTIP = "Load wildcard tables from WinRSS codeplug.";
    private static final String BUTTON_DEFAULT_TOOLTIP = "Removes all tables and inserts the default tables.";

    private static final int DEFAULT_BUTTON_HEIGHT = 26;
    private static final int DEFAULT_TEXTFIELD_HEIGHT = 20;

    // ----------------------------------------------------------------
    // private variables
    // ----------------------------------------------------------------
    // This is a Container to Switch the Screen view between Cards (Tables),
    // according to table selection
    JPanel m_voCards = new JPanel(new CardLayout());

    // Combo for switching tables.
    private JComboBox<String> m_voTablesCombo;

    // referance to adapter, for server requests.
    private WildCardAdapter m_oAdapter;

    // Previous,Next Table Buttons
    private JButton m_voPrevButton;
    private JButton m_voNextButton;

    private JButton m_voCreateTable;
    private JButton m_voDeleteTable;

    private JButton m_voLoadButton;
    private JFileChooser m_FileChooser;

    private List<WildcardTablePanel> listPanels = new LinkedList<WildcardTablePanel>();

    // Label showing the total tables "OF #" text.
    private JLabel m_voTotalTablesLabel;

    private JButton m_voDefaultButton;

    /**
     * WildCardTablesTab - graphical tab building method.
     * 
     * @param oAdapter the model adapter
     */
    public TablesTab(WildCardAdapter oAdapter) {
	LOG.enter("WildCardTablesTab");

	// Set reference to model Objects
	m_oAdapter = oAdapter;

	// Set Minimum Size for this Panel.
	Dimension voPanelMinSize = new Dimension(765, 455);
	setMinimumSize(voPanelMinSize);
	setPreferredSize(voPanelMinSize);

	/*
	 * Set Label For Table Selection Combo
	 */
	initWinRssFileChooser();
	JLabel oTableNumberLabel = new JLabel(TEXTFIELD_TABLE_NUMBER_LABEL);
	m_voTablesCombo = new JComboBox<String>();
	m_voTablesCombo.setMaximumSize(new Dimension(50, DEFAULT_TEXTFIELD_HEIGHT));
	m_voTablesCombo.setMinimumSize(new Dimension(50, DEFAULT_TEXTFIELD_HEIGHT));
	m_voTablesCombo.setPreferredSize(new Dimension(50, DEFAULT_TEXTFIELD_HEIGHT));
	m_voTablesCombo.setName(TEXTFIELD_TABLE_NUMBER_LABEL);
	m_voTablesCombo.setToolTipText(COMBO_TABLENUM_TOOLTIP);
	// This tab listens to its own combo: every selection change, including the ones made from code
	// in createTable, deleteTable, prevTable and nextTable, comes back through itemStateChanged.
	m_voTablesCombo.addItemListener(this);

	/** label for total tables "of #" text. */
	m_voTotalTablesLabel = new JLabel(TEXTFIELD_TOTAL_TABLES);
	/***************************************************************************
	 * Create the Buttons
	 **************************************************************************/
	initButtons();

	/***************************************************************************
	 * Layouts: Border Layout - to arrange buttons panel and Cards on centered.
	 * Cards Layout - to switch from one view to another.
	 **************************************************************************/
	Box voBoxLayout = Box.createHorizontalBox();
	voBoxLayout.add(Box.createRigidArea(new Dimension(3, DEFAULT_BUTTON_HEIGHT + 2)));
	voBoxLayout.add(oTableNumberLabel);
	voBoxLayout.add(Box.createRigidArea(new Dimension(5, DEFAULT_BUTTON_HEIGHT + 2)));
	voBoxLayout.add(m_voTablesCombo);
	voBoxLayout.add(Box.createRigidArea(new Dimension(5, DEFAULT_BUTTON_HEIGHT + 2)));
	voBoxLayout.add(m_voTotalTablesLabel);

	voBoxLayout.add(Box.createRigidArea(new Dimension(30, DEFAULT_BUTTON_HEIGHT + 2)));
	voBoxLayout.add(m_voPrevButton);
	voBoxLayout.add(Box.createRigidArea(new Dimension(5, DEFAULT_BUTTON_HEIGHT + 2)));
	voBoxLayout.add(m_voNextButton);
	voBoxLayout.add(Box.createRigidArea(new Dimension(18, DEFAULT_BUTTON_HEIGHT + 2)));
	voBoxLayout.add(m_voCreateTable);
	voBoxLayout.add(Box.createRigidArea(new Dimension(5, DEFAULT_BUTTON_HEIGHT + 2)));
	voBoxLayout.add(m_voDeleteTable);

	// don't show import for GSLC,GSLC2 and GRV.
	String deviceName = MetadataAcquisitionService.getInternalDeviceName();
	// The Import button is only added for a known device name that is none of these three; when
	// the name is null it is left out as well. The button is still created and wired, it just
	// isn't placed.
	if (null != deviceName && !deviceName.toUpperCase().equals("GSLC") && !deviceName.toUpperCase().equals("GSLC2")
		&& !deviceName.toUpperCase().equals("GRV")) {
	    voBoxLayout.add(Box.createRigidArea(new Dimension(18, DEFAULT_BUTTON_HEIGHT + 2)));
	    voBoxLayout.add(m_voLoadButton);
	}

	voBoxLayout.add(Box.createRigidArea(new Dimension(5, DEFAULT_BUTTON_HEIGHT + 2)));
	voBoxLayout.add(m_voDefaultButton);

	/**
	 * panel to hold the box holding the navigation buttons.
	 */
	JPanel voBoxPanel = new JPanel(new BorderLayout());
	voBoxPanel.add(Box.createRigidArea(new Dimension(0, 3)), BorderLayout.NORTH);
	voBoxPanel.add(voBoxLayout, BorderLayout.CENTER);
	voBoxPanel.add(Box.createRigidArea(new Dimension(0, 3)), BorderLayout.SOUTH);

	// add border to box panel.
	voBoxPanel.setBorder(new TitledBorder("Navigation"));

	// layout.
	setLayout(new BorderLayout());
	add(voBoxPanel, BorderLayout.PAGE_START);
	add(m_voCards, BorderLayout.CENTER);

	LOG.exit("WildCardTablesTab");
    }

    // ********************************************************************
    // buttons
    // and particular listeners for them.
    // ********************************************************************
    private void initButtons() {
	/*** Set Prev,Next Table Buttons ***/
	m_voPrevButton = new JButton(BUTTON_PREV_LABEL, ImageFactory.getIcon("table_back.gif"));
	setButtonAppearanceParameters(m_voPrevButton, BUTTON_PREV_TOOLTIP);

	/* ActionListener for Prev. Table Button */
	m_voPrevButton.addActionListener(new ActionListener() {
	    public void actionPerformed(ActionEvent arg0) {
		prevTable();
		updateButtonsEnabledState();
	    }
	});

	/* ActionListener for Next Table Button */
	m_voNextButton = new JButton(BUTTON_NEXT_LABEL, ImageFactory.getIcon("table_next.gif"));
	setButtonAppearanceParameters(m_voNextButton, BUTTON_NEXT_TOOLTIP);

	m_voNextButton.addActionListener(new ActionListener() {
	    public void actionPerformed(ActionEvent arg0) {
		nextTable();
		updateButtonsEnabledState();
	    }
	});

	// Add tables button
	m_voCreateTable = new JButton(BUTTON_ADD_TABLE_LABEL, ImageFactory.getIcon("table_add.gif"));
	setButtonAppearanceParameters(m_voCreateTable, BUTTON_ADD_TABLE_TOOLTIP);

	m_voCreateTable.addActionListener(new ActionListener() {
	    public void actionPerformed(ActionEvent arg0) {
		createTable();
		updateButtonsEnabledState();
	    }
	});

	// Delete tables button
	m_voDeleteTable = new JButton(BUTTON_DELETE_TABLE_LABEL, ImageFactory.getIcon("table_close.gif"));
	setButtonAppearanceParameters(m_voDeleteTable, BUTTON_DELETE_TABLE_TOOLTIP);

	m_voDeleteTable.addActionListener(new ActionListener() {
	    public void actionPerformed(ActionEvent arg0) {
		deleteTable();
		updateButtonsEnabledState();
	    }
	});
	// Load from codeplug
	m_voLoadButton = new JButton(BUTTON_LOAD_LABEL, ImageFactory.getIcon("table_load.gif"));
	setButtonAppearanceParameters(m_voLoadButton, BUTTON_LOAD_TOOLTIP);
	m_voLoadButton.addActionListener(new ActionListener() {
	    public void actionPerformed(ActionEvent arg0) {
		loadFromCodeplug();
	    }
	});
	m_voDefaultButton = new JButton(BUTTON_DEFAULT_LABEL, ImageFactory.getIcon("table_default.gif"));
	setButtonAppearanceParameters(m_voDefaultButton, BUTTON_DEFAULT_TOOLTIP);
	m_voDefaultButton.addActionListener(new ActionListener() {

	    @Override
	    public void actionPerformed(ActionEvent arg0) {
		if (m_oAdapter.showYesNoMessageBox(
			"WildCard tables will be reset to default. Do you wish to continue?"))
		    m_oAdapter.loadDefaultTables(true);
	    }
	});

    }

    // Initialize the file chooser to search for winrss codeplugs.
    private void initWinRssFileChooser() {
	m_FileChooser = new JFileChooser();
	class CodePlugFileFilter extends FileFilter {

	    public boolean accept(File f) {
		if (f.isDirectory()) {
		    return true;
		} else {
		    return f.getName().endsWith(".cp");
		}
	    }

	    public String getDescription() {
		return "WinRSS codeplug (*.cp)";
	    }

	}
	;
	m_FileChooser.setFileFilter(new CodePlugFileFilter());

    }

    // set appearance of button - size,margin etc.
    void setButtonAppearanceParameters(JButton voButton, String voToolTip) {
	voButton.setMargin(new Insets(3, 5, 1, 16));
	voButton.setMinimumSize(new Dimension(90, DEFAULT_BUTTON_HEIGHT));
	voButton.setPreferredSize(new Dimension(90, DEFAULT_BUTTON_HEIGHT));
	voButton.setToolTipText(voToolTip);
    }

    /** Get reference for panel with index of tableIdx */
    public WildcardTablePanel getPanelForTableIdx(int tableIdx) {
	WildcardTablePanel result = null;

	if (tableIdx < listPanels.size()) {
	    result = listPanels.get(tableIdx);
	}

	return result;
    }

    /**
     * Loads wildcard tables from a WinRSS codeplug
     * */
    protected void loadFromCodeplug() {
	LOG.enter("loadFromCodeplug");
	// let the user choose the codeplug.
	int returnVal = m_FileChooser.showOpenDialog(this);
	if (returnVal == JFileChooser.APPROVE_OPTION) {
	    File file = m_FileChooser.getSelectedFile();
	    // report back to adapter to load tables.
	    if (m_oAdapter.showYesNoMessageBox(
		    "You have chosen to load wildcard tables from a WinRSS codeplug. \nThis operation will remove all current tables. \nDo you wish to continue?"))
		m_oAdapter.loadFromWinRSSCodeplug(file);
	}
	LOG.exit("loadFromCodeplug");
    }

    // *****************************************
    // The combo box for switching tables.
    // shows all table numbers.
    // to load panels into Cards structure.
    // *****************************************
    /** build all wild card tables on screen. */
    public void buildScreen() {
	LOG.enter("TablesTab: buildScreen");
	// remove all
	m_voCards.removeAll();

	// clear combo.
	m_voTablesCombo.removeAllItems();
	// erase panels list.
	listPanels.clear();
	// add all displays from table list + combo items order.
	for (int i = 0; i < m_oAdapter.getTableCount(); i++) {
	    WildcardTablePanel panel = new WildcardTablePanel(i, m_oAdapter);
	    panel.setVisible(true);
	    // Card names are the 1-based table numbers as strings, the same text as the combo items,
	    // so a selected combo item can be passed straight to CardLayout.show. With 3 tables the
	    // cards are "1", "2" and "3".
	    m_voCards.add(panel, String.valueOf((i + 1)));
	    listPanels.add(panel);
	    m_voTablesCombo.addItem(String.valueOf((i + 1)));
	}

	// show the selected card.
	LayoutManager layout = m_voCards.getLayout();
	((CardLayout) layout).show(m_voCards, (String) m_voTablesCombo.getSelectedItem());

	// For 4 tables the label reads "OF 4".
	m_voTotalTablesLabel.setText(TEXTFIELD_TOTAL_TABLES + m_oAdapter.getTableCount());

	// refresh enabled state
	updateButtonsEnabledState();

	LOG.exit("TablesTab: buildScreen");
    }

    /**
     * itemStateChanged - method called by Item event source.
     * 
     * @param oItemEvent - ItemEvent
     */
    public void itemStateChanged(ItemEvent oItemEvent) {
	LOG.enter("itemStateChanged");
	// /check if event is selected.
	// /call method that handle table Selection change
	if ((oItemEvent.getStateChange() == ItemEvent.SELECTED) && (oItemEvent.getSource() == m_voTablesCombo)) {
	    String strTableNumber = (String) oItemEvent.getItem();

	    tableSelectionChanged(strTableNumber);
	}
	// updates buttons status after combo selection
	updateButtonsEnabledState();
	LOG.exit("itemStateChanged");
    }

    /******************************************************************************
     * tableSelectionChanged - Method handling Item change of combo box.
     * 
     * @param i_strTableNumber the i_str table number
     *****************************************************************************/
    private void tableSelectionChanged(String i_strTableNumber) {
	LOG.enter("channelSelectionChanged");
	// go to table panel according to its number.
	if (Integer.parseInt(i_strTableNumber) > 0) {
	    LayoutManager voLayout = m_voCards.getLayout();
	    ((CardLayout) voLayout).show(m_voCards, i_strTableNumber);
	}
	LOG.exit("channelSelectionChanged");
    }

    /***************************************************************************
     * createTable - Method handling Add table button. Add new table and updates
     * model, and than add the relevant combo item and instance of
     * WildcardTablePanel to screen.
     **************************************************************************/
    protected void createTable() {
	LOG.enter("createTable");
	if (m_oAdapter != null) {
	    // add table to model and retrieve index of new table.
	    int addTable = m_oAdapter.addTable();

	    // A negative index from the model means the table was not added, and the screen is left
	    // unchanged.
	    if (addTable >= 0) {

		// Memory checking is off while the new panel is built and turned back on at the end; if
		// anything in between throws, it stays off.
		m_oAdapter.setMemoryCheckStatus(false);
		// add panel for new table to Cards structure, (supply table
		// index)
		WildcardTablePanel panel = new WildcardTablePanel(addTable, m_oAdapter);

		// updates combo and table show.
		String strTableNumber = Integer.toString(addTable + 1);
		m_voTablesCombo.addItem(strTableNumber);
		// This assumes the new table is the last one, so its index equals the new combo item's
		// position. Selecting it fires itemStateChanged before the card exists; CardLayout ignores
		// a name it does not have, and the show call below then displays it.
		m_voTablesCombo.setSelectedIndex(addTable);

		// add new table panel to Cards and list.
		m_voCards.add(panel, (String) m_voTablesCombo.getSelectedItem());
		listPanels.add(panel);

		LayoutManager layout = m_voCards.getLayout();
		((CardLayout) layout).show(m_voCards, (String) m_voTablesCombo.getSelectedItem());

		m_voTotalTablesLabel.setText(TEXTFIELD_TOTAL_TABLES + m_oAdapter.getTableCount());
		m_oAdapter.setMemoryCheckStatus(true);

	    } else {
		LOG.error("createTable - couldn't add table, wrong index from model.");
	    }
	}
	LOG.exit("createTable");
    }

    protected void deleteTable() {
	LOG.enter("deleteTable");

	if (m_oAdapter != null) {
	    // The item count of the combo is taken as the number of tables; at least one table must
	    // remain.
	    int total = m_voTablesCombo.getItemCount();

	    // leave atleast one.
	    if (total > 1) {
		// get current index
		int idx = m_voTablesCombo.getSelectedIndex();

		// delete from model
		if (m_oAdapter.deleteTable(idx)) {
		    // drop the last combo item, the numbers are contiguous.
		    m_voTablesCombo.removeItemAt(m_voTablesCombo.getItemCount() - 1);
		    // disable cards
		    m_voCards.setVisible(false);
		    // remove all panels.
		    m_voCards.removeAll();
		    listPanels.remove(idx);

		    // re-pack panels.
		    for (int i = 0; i < listPanels.size(); i++) {
			m_voCards.add(listPanels.get(i), String.valueOf(i + 1));
		    }

		    // The previous table gets selected, or the first one when the first was deleted.
		    // Deleting idx 0 of 3 tables shows "1", which is now the old second table.
		    int newIdx = (idx - 1);
		    if (newIdx < 0)
			newIdx = 0;

		    // select sibling
		    ((CardLayout) m_voCards.getLayout()).show(m_voCards, Integer.toString(newIdx + 1));
		    m_voTablesCombo.setSelectedIndex(newIdx);

		    m_voTotalTablesLabel.setText(TEXTFIELD_TOTAL_TABLES + m_oAdapter.getTableCount());
		    // enable cards
		    m_voCards.setVisible(true);
		} else {
		    LOG.error("deleteTable - Error while deleting table from the model. idx: " + idx);
		}
	    } else {
		LOG.error("deleteTable - Cannot delete table, only ine exists.");
	    }
	}
	LOG.exit("deleteTable");
    }

    /***************************************************************************
     * // prevTable - Method handling Prev.button click. // Goes to previous
     * table on list according to selected index //
     **************************************************************************/
    protected void prevTable() {
	LOG.enter("prevTable");
	if (m_oAdapter != null) {
	    int tableIndex = m_voTablesCombo.getSelectedIndex();
	    if (tableIndex > 0) {
		try {
		    m_voTablesCombo.setSelectedIndex(tableIndex - 1);
		} catch (IllegalArgumentException e) {
		    LOG.error("Out of bounds");
		}
	    }
	    LayoutManager voLayout = m_voCards.getLayout();
	    String tableNumber = (String) m_voTablesCombo.getSelectedItem();
	    ((CardLayout) voLayout).show(m_voCards, tableNumber);
	}
	LOG.exit("prevTable");
    }

    /***************************************************************************
     * // nextTable - Method handling Next.button click. // Goes to next table on
     * list according to selected index //
     **************************************************************************/
    protected void nextTable() {
	LOG.enter("nextTable");
	if (m_oAdapter != null) {
	    int channelIndex = m_voTablesCombo.getSelectedIndex();
	    // This compares with the table count, not the last index, so on the last table
	    // setSelectedIndex(count) is called and throws IllegalArgumentException. That exception is
	    // caught and logged, and the current card is shown again.
	    if (channelIndex < m_oAdapter.getTableCount()) {
		try {
		    m_voTablesCombo.setSelectedIndex(channelIndex + 1);
		} catch (IllegalArgumentException e) {
		    LOG.error("Out of bounds");
		}

	    }
	    LayoutManager voLayout = m_voCards.getLayout();
	    String tableNumber = (String) m_voTablesCombo.getSelectedItem();
	    ((CardLayout) voLayout).show(m_voCards, tableNumber);
	}
	LOG.exit("nextTable");
    }

    /**
     * updates the enabled/disabled state of Next/Prev/Delete buttons.
     */
    protected void updateButtonsEnabledState() {
	// enable or disable delete button according to number of tables.
	if (m_oAdapter.getTableCount() <= 1) {
	    m_voDeleteTable.setEnabled(false);
	} else {
	    m_voDeleteTable.setEnabled(true);
	}

	// leftmost table, disable previous button.
	if (m_voTablesCombo.getSelectedIndex() == 0) {
	    m_voPrevButton.setEnabled(false);
	}
	// not leftmost any more
	else {
	    m_voPrevButton.setEnabled(true);
	}

	// rightmost table, disable next button.
	if (m_voTablesCombo.getSelectedIndex() == (m_voTablesCombo.getItemCount() - 1)) {
	    m_voNextButton.setEnabled(false);
	}
	// not rightmost any more
	else {
	    m_voNextButton.setEnabled(true);
	}

    }

    /************************************************************
     * Mask method for setSize
     * 
     * @param i_voDim of type Dimension
     ************************************************************/
    public void setSize(Dimension i_voDim) {
	int width = (int) i_voDim.getWidth();
	int height = (int) i_voDim.getHeight();

	// Each side is raised to the minimum on its own; a size larger than the minimum passes through
	// unchanged. For example, 500x600 becomes 765x600.
	if (i_voDim.getWidth() < this.getMinimumSize().getWidth()) {
	    width = (int) this.getMinimumSize().getWidth();
	}
	if (i_voDim.getHeight() < this.getMinimumSize().getHeight()) {
	    height = (int) this.getMinimumSize().getHeight();
	}

	super.setSize(new Dimension(width, height));
    }
}
