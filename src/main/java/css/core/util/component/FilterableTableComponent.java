package css.core.util.component;

import css.core.screens.tools.StatusBarListener;
import css.core.util.CssLogger;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Observable;
import java.util.Timer;
import java.util.TimerTask;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

public class FilterableTableComponent extends JPanel {

    private final static CssLogger LOG =
        CssLogger.getCssLogger(FilterableTableComponent.class);

    private final static String DEFAULT_FILTERING_CHECKBOX_NAME = "Enable Filtering";
    private final static String DEFAULT_FILTERING_CHECKBOX_TOOLTIP = "Select to Disable/Enable report filtering.";
    
    private final static String DEFAULT_FILTER_TEXT_LABEL_NAME = "Filter Text:";
    private final static String DEFAULT_FILTER_TEXT_LABEL_TOOLTIP = "Filtering phrase to be searched within the report.";
    
    private final static String DEFAULT_FILTERING_OPTIONS_PANE_NAME = "Filtering Options";

    private final static int DEFAULT_FILTER_UPDATE_WAIT_TIMER = 300; // 300 mseconds
    private final static int IMMEDIATE_FILTER_UPDATE_WAIT_TIMER = 50; // 50 mseconds

    private static final long serialVersionUID = 6082564051647552764L;
    
    private String m_sFilteringFieldLabelName = DEFAULT_FILTER_TEXT_LABEL_NAME;
    private String m_sFilteringFieldLabelTooltip = DEFAULT_FILTER_TEXT_LABEL_TOOLTIP;
    
    private Dimension m_oPreferredTableViewDimensions = new Dimension(450, 300);
    
    private JTextField m_voFilterText = null;
    private JTable m_voTable = null;
    private FilterObservable m_oObservable = null;
    private HeaderRenderer[] m_tabFilteringColumns = null;
    private JCheckBox m_voEnableFiltering = null;
    private JLabel m_voFilterLable = null;
    
    private ArrayList m_listRegisteredFilteringListeners = null;

    

    /**
     * The filter update timer is used to initiate the next filtering operation only after 
     * the configured wait timer has elapsed and no more document change events 
     * (or checkbox selection events) were detected. 
     */
    private Timer m_oFilteringTimer = null;
    
    /**
     * The filter update wait timer in milliseconds
     */
    private int m_nFilteringTimer = DEFAULT_FILTER_UPDATE_WAIT_TIMER;
    
    /**
     * The configured name for the filtering options panel
     */
    protected String m_sFilteringPaneName = DEFAULT_FILTERING_OPTIONS_PANE_NAME;
    
    /**
     * The configured label name for the enable filtering check box 
     */
    protected String m_sFilteringCheckBoxName = DEFAULT_FILTERING_CHECKBOX_NAME;
    
    /**
     * The configured label tool tip for the enable filtering check box
     */
    protected String m_sFilteringCheckBoxTooltip = DEFAULT_FILTERING_CHECKBOX_TOOLTIP;
    
    
    /**
     * Constructor
     */
    public FilterableTableComponent() {

        LOG.enter("FilterableTableComponent");
        
        m_listRegisteredFilteringListeners = new ArrayList();
        
        LOG.exit("FilterableTableComponent");
    }

    
    /**
     * Build the gui for this component
     */
    protected void initGui() {
        
        LOG.enter("initGui");
        
        // Reset previous setups
        this.removeAll();
        
        // Only if the table was updated with a table model reset the gui with the new setup
        if ( null != m_voTable ) {
            
            LOG.trace("initGui - m_voTable is not empty therefore GUI is going to be created");
            
            // Create the observer
            m_oObservable = new FilterObservable();
            
            // Make sure that the table is double buffered
            m_voTable.setDoubleBuffered(true);
    
            // Get all the column headers and set the header renderer to be a checkbox
            TableColumn column = null;
            Enumeration columns = m_voTable.getColumnModel().getColumns();
            m_tabFilteringColumns = new HeaderRenderer[m_voTable.getColumnCount()];
    
            // Iterate through all the columns
            while (columns.hasMoreElements() ) {
    
                // Get the next Column
                column = (TableColumn) columns.nextElement();
    
                // Set the column header renderer to be a check box
                HeaderRenderer renderer = new HeaderRenderer(column.getModelIndex());
                renderer.setName(column.getHeaderValue().toString());
                renderer.setSelected(true);
                column.setHeaderRenderer(renderer);
                
                // Indexed by model index, not view position, so the array stays aligned with the
                // model after columns are reordered. This assumes every model index from 0 to
                // getColumnCount()-1 appears exactly once in the column model; a hidden or
                // duplicated column would leave a null slot or overflow the array.
                m_tabFilteringColumns[column.getModelIndex()] = renderer;
            }
            
            // Create the table layout 
            GridBagLayout  oLayout = new GridBagLayout();
    
            this.setLayout(oLayout);
            
            // Label, pane name and tooltip setters take effect only on the next initGui, since
            // these values are read only while building.
            JScrollPane  oScrollpane = new JScrollPane(getTable());
            oScrollpane.setViewportView(getTable());

            // Attach the filterable model observer to listen to changes in the gui
            m_oObservable.addObserver((FilterableTableModel) getTable().getModel());
            
            
            // Update the preferred dimensions
            oScrollpane.setPreferredSize(m_oPreferredTableViewDimensions);
            
            GridBagConstraints  oConst = new GridBagConstraints();

            oConst.fill = GridBagConstraints.BOTH;
            oConst.anchor = GridBagConstraints.NORTH;
            oConst.weightx = 1.0;
            // The table takes 0.9 of extra vertical space and the options panel 0.0, so resizing
            // grows the table only.
            oConst.weighty = 0.9;
            oConst.gridx = 0; 
            oConst.gridy = 0;
            oConst.gridwidth = 3;
            oConst.gridheight = 5;

            
            oLayout.setConstraints(oScrollpane, oConst);
            
            // Add the table view into the panel
            add(oScrollpane); 
            
            // Create the filtering panel
            {
                GridBagLayout  oOptionLayout = new GridBagLayout();
                JPanel  oOptionsPanel = new JPanel(oOptionLayout);
                oOptionsPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(m_sFilteringPaneName), BorderFactory.createEmptyBorder(5,5,5,5)));
                
                // Reset the constraints
                oConst.fill = GridBagConstraints.HORIZONTAL;
                oConst.weightx = 1.0;
                oConst.weighty = 0.0;
                oConst.anchor = GridBagConstraints.SOUTHWEST;
                oConst.gridx = 0; 
                oConst.gridwidth = 4;
                // RELATIVE places the options panel in the row below the scroll pane.
                oConst.gridy = GridBagConstraints.RELATIVE;

                oLayout.setConstraints( oOptionsPanel, oConst);
                
                add(oOptionsPanel);
                
                // Create the Enable filtering check box
                {
                    // Reset the constraints
                    oConst.fill = GridBagConstraints.HORIZONTAL;
                    oConst.weightx = 0.0;
                    oConst.weighty = 0.0;
                    oConst.gridx = 0; 
                    oConst.gridy = 0;
                    // The uneven top and bottom insets across the checkbox, label and field are
                    // there to line up their baselines.
                    oConst.insets = new Insets(10,5,19,5);
                    oConst.gridwidth = 1;

                    m_voEnableFiltering = new JCheckBox(m_sFilteringCheckBoxName);
                    m_voEnableFiltering.setToolTipText(m_sFilteringCheckBoxTooltip);

                    {
                        // Reset all the filtering item listeners and register them again with the new check box
                        Iterator oIt = m_listRegisteredFilteringListeners.iterator();
                        
                        while ( oIt.hasNext() ) {
                            m_voEnableFiltering.addItemListener((ItemListener) oIt.next());
                        }
                    }
                    
                    // Selected before the observable is attached, so building the GUI does not
                    // schedule a filter run. Listeners re-registered above do receive this change.
                    m_voEnableFiltering.setSelected(true);
                    // Added last, after the external listeners, so those are notified first.
                    m_voEnableFiltering.addItemListener(m_oObservable);
                    
                    oOptionLayout.setConstraints(m_voEnableFiltering, oConst);

                    oOptionsPanel.add(m_voEnableFiltering);
                }
                
                // Filter text input panel
                {                
                    // Reset the constraints
                    oConst.fill = GridBagConstraints.HORIZONTAL;
                    oConst.weightx = 0.1;
                    oConst.weighty = 0.0;
                    oConst.gridx = GridBagConstraints.RELATIVE; 
                    oConst.gridy = 0;
                    oConst.anchor = GridBagConstraints.SOUTHWEST;
                    oConst.insets = new Insets(10,5,23,5);
                    oConst.gridwidth = 1;

                    // Create the label for the Filter text source
                    m_voFilterLable= new JLabel(m_sFilteringFieldLabelName, SwingConstants.TRAILING);
                    m_voFilterLable.setToolTipText(m_sFilteringFieldLabelTooltip);
                    oOptionLayout.setConstraints(m_voFilterLable, oConst);
                    oOptionsPanel.add(m_voFilterLable);

                    // Reset the constraints
                    oConst.weightx = 0.8;
                    oConst.weighty = 0.0;
                    oConst.gridx = GridBagConstraints.RELATIVE; 
                    oConst.gridy = 0;
                    oConst.insets = new Insets(10,5,20,5);
                    oConst.gridwidth = 2;

                    // Create the filter text source input field and register with the gui
                    m_voFilterText = new JTextField();
                    // A fixed preferred size keeps the field from collapsing to zero width when it
                    // starts empty.
                    m_voFilterText.setPreferredSize(new Dimension(100, 21));
                    m_voFilterText.getDocument().addDocumentListener(new DocumentListener() {
                        public void changedUpdate(DocumentEvent arg0) {
                            // All three document events use the configurable delay, so typing fast
                            // produces one filter run after the pause.
                            m_oObservable.notifyModel(m_nFilteringTimer);
                        }
    
                        public void insertUpdate(DocumentEvent arg0) {
                            m_oObservable.notifyModel(m_nFilteringTimer);
                        }
    
                        public void removeUpdate(DocumentEvent arg0) {
                            m_oObservable.notifyModel(m_nFilteringTimer);
                        }
                    });

                    m_voFilterLable.setLabelFor(m_voFilterText);
                    oOptionLayout.setConstraints(m_voFilterText, oConst);
                    oOptionsPanel.add(m_voFilterText);
                    
                    // Set the focus on the text input
                    m_voFilterText.requestFocus();
                }
            }
        }
        
        LOG.exit("initGui");
    }
    
    
    /**
     * Configure the component with a table to be filtered
     * @param table
     */
    public void initComponent(JTable table) {
        
        LOG.enter("initComponent", new Object[]{ table });
        
        // Update the table reference
        m_voTable = table;
        
        // A null table only clears the reference; the old GUI is left in place, since initGui is
        // not called.
        if ( null != m_voTable ) {
            
            TableModel  oModel = m_voTable.getModel();
            
            // A table with a null model is accepted here, but initGui would then fail on the cast
            // when attaching the observer.
            if ( null != oModel && 
                 false == (oModel instanceof FilterableTableModel) ) { 
                UnsupportedOperationException oEx = new UnsupportedOperationException("Provided table doesn't support filtering operation");
                LOG.error("initComponent - Invalid model was provided", oEx);
                LOG.exit("initComponent");
                throw oEx;
            }

            // Initialize the GUI
            initGui();
        }

        LOG.exit("initComponent");
    }
    
    
    /**
     * Reset the table model and reconstruct the Gui with the new model
     * 
     * @param model
     * @return true on successfully reseting the model and GUI
     */
    public boolean setModel(FilterableTableModel model) {

        LOG.enter("setModel", new Object[]{ model });
        
        boolean  bResult = false;
        
        // Returns false and changes nothing when no table is set yet or the model is null.
        if ( null != model && null != m_voTable ) {
            
            // Update the table model
            m_voTable.setModel(model);
            
            // Reset the GUI setup
            initGui();
            bResult = true;
        }

        LOG.exit("setModel", Boolean.toString(bResult));
        return bResult;
    }

    
    /**
     * @return the m_sFilteringFieldLabelName
     */
    public String getFilteringFieldLabelName() {
        
        LOG.enter("getFilteringFieldLabelName");
        
        LOG.exit("getFilteringFieldLabelName", m_sFilteringFieldLabelName);
        return m_sFilteringFieldLabelName;
    }


    
    /**
     * @param filteringFieldLabelName the m_sFilteringFieldLabelName to set
     */
    public void setFilteringFieldLableName(String filteringFieldLabelName) {
        
        LOG.enter("setFilteringFieldLableName", new Object[]{ filteringFieldLabelName });
        
        m_sFilteringFieldLabelName = filteringFieldLabelName;
        
        LOG.exit("setFilteringFieldLableName");
    }


    /**
     * @return the m_sFilteringFieldLabelTooltip
     */
    public String getFilteringFieldLabelTooltip() {
        
        LOG.enter("getFilteringFieldLabelTooltip");
        
        LOG.exit("getFilteringFieldLabelTooltip", m_sFilteringFieldLabelTooltip);
        return m_sFilteringFieldLabelTooltip;
    }


    /**
     * @param filteringFieldLabelTooltip the  tooltip to set
     */
    public void setFilteringFieldLabelTooltip(String filteringFieldLabelTooltip) {
        
        LOG.enter("setFilteringFieldLabelTooltip", new Object[]{ filteringFieldLabelTooltip });
        
        m_sFilteringFieldLabelTooltip = filteringFieldLabelTooltip;
        
        LOG.exit("setFilteringFieldLabelTooltip");
    }


    /**
     * @return the swing table component
     */
    public JTable getTable() {

        LOG.enter("getTable");
        
        LOG.exit("getTable", m_voTable);
        return m_voTable;
    }
    
    
    /**
     * @return the filtering pane name
     */
    public String getFilteringPaneName() {

        LOG.enter("getFilteringPaneName");
        
        LOG.exit("getFilteringPaneName", m_sFilteringPaneName);
        return m_sFilteringPaneName;
    }
    
    
    /**
     * @param filteringPaneName the filtering pane name to set
     */
    public void setFilteringPaneName(String filteringPaneName) {

        LOG.enter("setFilteringPaneName", new Object[]{ filteringPaneName });
        
        m_sFilteringPaneName = filteringPaneName;
        
        LOG.exit("setFilteringPaneName");
    }


    /**
     * @return the enable filtering check box name
     */
    public String getFilteringCheckBoxName() {

        LOG.enter("getFilteringCheckBoxName");
        
        LOG.exit("getFilteringCheckBoxName", m_sFilteringCheckBoxName);
        return m_sFilteringCheckBoxName;
    }
    
    /**
     * @param filteringCheckBoxName the filtering check box name to set
     */
    public void setFilteringCheckBoxName(String filteringCheckBoxName) {

        LOG.enter("setFilteringCheckBoxName", new Object[]{ filteringCheckBoxName });
        
        m_sFilteringCheckBoxName = filteringCheckBoxName;
        
        LOG.exit("setFilteringCheckBoxName");
    }
    
    
    /**
     * @return the enable filtering check box tool tip
     */
    public String getFilteringCheckBoxTooltip() {

        LOG.enter("getFilteringCheckBoxTooltip");
        
        LOG.exit("getFilteringCheckBoxTooltip", m_sFilteringCheckBoxTooltip);
        return m_sFilteringCheckBoxTooltip;
    }
    
    /**
     * @param filteringCheckBoxTooltip the filtering check box tool tip to set
     */
    public void setFilteringCheckBoxTooltip(String filteringCheckBoxTooltip) {

        LOG.enter("setFilteringCheckBoxTooltip", new Object[]{ filteringCheckBoxTooltip });
        
        m_sFilteringCheckBoxTooltip = filteringCheckBoxTooltip;
        
        LOG.exit("setFilteringCheckBoxTooltip");
    }
    
    
    /**
     * @return the currently configured filter update wait timer in milliseconds
     */
    public int getFilteringTimer() {

        LOG.enter("getFilteringTimer");
        
        LOG.exit("getFilteringTimer", Integer.toString(m_nFilteringTimer));
        return m_nFilteringTimer;
    }
    
    
    /**
     * @param filteringTimer the filter update wait timer in milliseconds to set
     */
    public void setFilteringTimer(int filteringTimer) {

        LOG.enter("setFilteringTimer", new Object[]{ Integer.toString(filteringTimer) });
        
        // No range check; zero or a negative value reaches Timer.schedule, which rejects negative
        // delays with IllegalArgumentException.
        m_nFilteringTimer = filteringTimer;
        
        LOG.exit("setFilteringTimer");
    }
    
    
    /**
     * Enabling or disabling user interaction with the table filter
     * @param aFlag true for enabling, false for disabling
     */
    public void setFilteringState(boolean aFlag) {

        LOG.enter("setFilteringState", new Object[]{ Boolean.toString(aFlag) });
        
        // Needs a built GUI; before initComponent with a non-null table the checkbox is null.
        m_voEnableFiltering.setSelected(aFlag);
        
        LOG.exit("setFilteringState");
    }
    

    @Override
    public void setEnabled(boolean enabled) {

        LOG.enter("setEnabled");
        
        super.setEnabled(enabled);
        
        // Like setFilteringState, this assumes initGui has run; otherwise these fields are null.
        m_voEnableFiltering.setEnabled(enabled);
        m_voFilterText.setEnabled(enabled);
        m_voTable.setEnabled(enabled);
        m_voFilterLable.setEnabled(enabled);
        
        for (int i = 0; i < m_tabFilteringColumns.length; i++) {
            
            m_tabFilteringColumns[i].setEnabled(enabled);
        }

        LOG.exit("setEnabled");
    }

    
    /**
     * @return the m_oPreferredTableViewDimensions
     */
    public Dimension getPreferredTableViewDimensions() {

        LOG.enter("getPreferredTableViewDimensions");
        
        LOG.exit("getPreferredTableViewDimensions", m_oPreferredTableViewDimensions);
        return m_oPreferredTableViewDimensions;
    }


    /**
     * @param preferredTableViewDimensions the m_oPreferredTableViewDimensions to set
     */
    public void setPreferredTableViewDimensions(Dimension preferredTableViewDimensions) {

        LOG.enter("setPreferredTableViewDimensions", new Object[]{preferredTableViewDimensions});
        m_oPreferredTableViewDimensions = preferredTableViewDimensions;
        LOG.exit("setPreferredTableViewDimensions");
    }


    /**
     * Register specific itemlistener for the Enable filtering check box.
     * @param listener
     */
    public void addEnableFilteringItemListener(ItemListener listener) {

        LOG.enter("addEnableFilteringItemListener", new Object[]{ listener });
        
        // Register with the check box
        m_voEnableFiltering.addItemListener(listener);
        
        // Add to the listeneres list
        if ( false == m_listRegisteredFilteringListeners.contains(listener) ) {
            
            m_listRegisteredFilteringListeners.add(listener);
        }
        
        LOG.exit("addEnableFilteringItemListener");
    }


    /**
     * Unregister a specific itemlistener for the Enable filtering check box.
     * @param listener
     */
    public void removeEnableFilteringItemListener(ItemListener listener) {

        LOG.enter("removeEnableFilteringItemListener", new Object[]{ listener });
        
        // Unregistered from check box
        m_voEnableFiltering.removeItemListener(listener);
        
        // Unregister from the list of the registered listeners
        if ( true == m_listRegisteredFilteringListeners.contains(listener) ) {
         
            m_listRegisteredFilteringListeners.remove(listener);
        }
        
        LOG.exit("removeEnableFilteringItemListener");
    }
    

    /**
     * Add focus listener to the filter text source input field
     * @param listener
     * @param infoClass
     */
    public void addFocusListener(StatusBarListener listener, String infoClass) {

        LOG.enter("addFocusListener", new Object[]{ listener, infoClass });
        
        if (listener != null) {
            FocusListener[] listeners = m_voFilterText.getFocusListeners();
            // Skips registration when this exact listener object is already a focus listener of
            // the field, so calling twice registers once.
            boolean found = false;
            for (int i = 0; i < listeners.length; i++) {
                if (listeners[i] == listener) {
                    found = true;
                    break;
                }
            }

            if (found == false) {
                listener.registerComponent(m_voFilterText, infoClass);
            }

        } else {
            
            LOG.warn("StatusBarListener is null");
        }

        LOG.exit("addFocusListener");
    }

    
    /**
     * The filtering observable that is used to delegate the filter text change events
     * to all listenerst.
     * 
     */
    protected class FilterObservable extends Observable implements ItemListener {

        /**
         * instance logger
         */
        private final CssLogger LOG = CssLogger.getCssLogger(FilterObservable.class);

        private String m_sValue = null;

        public void setValue(String aValue, boolean[] enabledColumns) {

            LOG.enter("setValue", new Object[]{ aValue, enabledColumns });
            
            // The value is stored before notifying, so observers reading getValue during the
            // update see the new text.
            m_sValue = aValue;
            // Without setChanged, notifyObservers would do nothing.
            setChanged();

            notifyObservers(enabledColumns);
            
            LOG.exit("setValue");
        }

        public String getValue() {

            LOG.enter("getValue");
            
            LOG.exit("getValue", m_sValue);
            return m_sValue;
        }

        /* (non-Javadoc)
         * @see java.awt.event.ItemListener#itemStateChanged(java.awt.event.ItemEvent)
         */
        public void itemStateChanged(ItemEvent e) {

            LOG.enter("itemStateChanged", new Object[]{ e });
            
            // Check if the event came from the enable filtering check box
            if ( true == e.getSource().equals(m_voEnableFiltering) ) {
                // The short delay makes checkbox clicks feel immediate while still going through
                // the same cancel-and-reschedule path as typing.
                notifyModel(IMMEDIATE_FILTER_UPDATE_WAIT_TIMER);
            }
            else {

                // Check if filtering is enabled
                if ( true == m_voEnableFiltering.isSelected() ) {
                    notifyModel(IMMEDIATE_FILTER_UPDATE_WAIT_TIMER);
                }
            }
            
            LOG.exit("itemStateChanged");
        }

        
        /**
         * @param aTimerDelay 
         */
        public void notifyModel(int aTimerDelay) {
            
            LOG.enter("notifyModel", new Object[]{ Integer.toString(aTimerDelay) });
            
            if ( null != m_oFilteringTimer ) {
                
                LOG.trace("notifyModel - canceling previous timer");

                // Cancelling the Timer also ends its background thread; a task already running is
                // not interrupted and still completes.
                m_oFilteringTimer.cancel();
                m_oFilteringTimer = null;
            }

            m_oFilteringTimer = new Timer();
            // Debounce: every text or checkbox change cancels the pending timer and starts a new
            // one, so only the last change within the delay reaches the model. A fresh Timer is
            // created each time because a cancelled java.util.Timer cannot schedule again.
            m_oFilteringTimer.schedule(
                new TimerTask() {

                    /**
                     * instance logger
                     */
                    private final CssLogger LOG = CssLogger.getCssLogger(TimerTask.class);

                    /* (non-Javadoc)
                     * @see java.util.TimerTask#run()
                     */
                    public void run() {

                        LOG.enter("run");
                        
                        SwingUtilities.invokeLater(new Runnable() {
                            
                            public void run() {
                        // If filtering is enabled then build the filter operation request
                        if ( true == m_voEnableFiltering.isSelected() ) {

                            // One flag per model column, indexed by model index, taken from the
                            // header checkboxes at the moment the task fires rather than when the
                            // change happened.
                            boolean[] tabEnabledFilteringColumns = new boolean[m_tabFilteringColumns.length];

                            for (int i = 0; i < m_tabFilteringColumns.length; i++) {
                                
                                tabEnabledFilteringColumns[i] = m_tabFilteringColumns[i].isSelected();
                            }
                            
                            m_oObservable.setValue(m_voFilterText.getText(), tabEnabledFilteringColumns);
                        }
                        else {
                            
                            LOG.trace("run - filtering was disabled: unfilter the table");
                            
                            // With filtering switched off the observers receive an empty filter
                            // value and a null column array, which models must treat as "show
                            // everything".
                            m_oObservable.setValue("", null);
                        }
                            }
                        });
                        
                        // The timer thread runs outside the Swing event thread, so both the model
                        // update and the repaint are handed back to it.
                        SwingUtilities.invokeLater(new Runnable() {
                            
                            public void run() {
                                repaint();
                            }
                        });
                        
                        LOG.exit("run");
                    } 
                },
                aTimerDelay);
            
            LOG.exit("notifyModel");
        }
    }
    

    
    /**
     * The table header renderer is used inorder to enable enabling/disabling filtering
     * per column.
     */
    protected class HeaderRenderer extends JCheckBox implements TableCellRenderer {

        private final CssLogger LOG = CssLogger.getCssLogger(HeaderRenderer.class);
        
        private static final long serialVersionUID = -170918248720002103L;
        /**
         * Model index of the column this checkbox controls; -1 until constructed.
         */
        private int m_nColumn = -1;
        /**
         * This flag indicates if mouse was pressed over this header renderer
         */
        private volatile boolean m_bMouseClicked = false;
        private HeaderListener m_oListener = new HeaderListener();


        public HeaderRenderer(int column) {
            
            super();
            
            LOG.enter("HeaderRenderer", new Object[]{ Integer.toString(column) });
            
            m_nColumn = column;
            
            LOG.exit("HeaderRenderer");
        }
        
        /* (non-Javadoc)
         * @see javax.swing.table.TableCellRenderer#getTableCellRendererComponent(javax.swing.JTable, java.lang.Object, boolean, boolean, int, int)
         */
        public Component getTableCellRendererComponent(
                                                       JTable table , Object value, boolean isSelected,
                                                       boolean hasFocus, int row, int column) {

            
            JTableHeader oHeader = table.getTableHeader();
            this.setForeground(oHeader.getForeground());
            this.setBackground(oHeader.getBackground());
            this.setBorder(UIManager.getBorder("TableHeader.cellBorder"));
            this.setBorderPainted(true);
            
            this.setFont(oHeader.getFont());
            this.setHorizontalAlignment(SwingConstants.CENTER);
            this.setHorizontalTextPosition(SwingConstants.LEFT);
            this.setText(value == null ? "" : value.toString());
            
            // Clear previous listeners before registering them again
            oHeader.removeMouseListener(m_oListener);
            oHeader.addMouseListener(m_oListener);
            
            // Monitor the status change
            removeItemListener(m_oObservable);
            addItemListener(m_oObservable);
            
            return this;
        }
        
        /**
         * Handling mouse/keyboard clicking on the header renderer
         * @param e
         */
        protected void handleClickEvent(MouseEvent e) {

            // Check if mouse was pressed over this header renderer
            if ( true == m_bMouseClicked ) {
                
                LOG.trace("handleClickEvent - mouse was clicked");
                
                // Reset state
                m_bMouseClicked = false;
                
                // Resolve the model column under the click
                JTableHeader  oHeader = (JTableHeader)e.getSource();
                JTable  oTable = oHeader.getTable();
                // Maps the x position to a view column and then to a model index, so it can be
                // compared with m_nColumn, which is a model index. Outside all columns
                // getColumnIndexAtX returns -1, which convertColumnIndexToModel also yields.
                int  nColumn = oTable.convertColumnIndexToModel(oTable.getColumnModel().getColumnIndexAtX(e.getX()));
                
                // Only single clicks on this renderer's own column toggle it; double clicks are
                // ignored here.
                if ( (nColumn == m_nColumn) &&
                     (e.getClickCount() == 1) &&
                     (nColumn != -1) ) {
                    
                    LOG.trace("handleClickEvent - message");
                    // doClick toggles the checkbox and fires its item listeners, which is how a
                    // header click reaches the observable.
                    doClick();
                }
            }

        }
        
        public int getColumn() {
            
            return m_nColumn;
        }
        
        protected class HeaderListener extends MouseAdapter {

            /* (non-Javadoc)
             * @see java.awt.event.MouseListener#mouseClicked(java.awt.event.MouseEvent)
             */
            public void mouseClicked( final MouseEvent e ){

                LOG.enter("mouseClicked", new Object[]{ e });
                
                handleClickEvent(e);
                ((JTableHeader) e.getSource()).repaint();
                
                LOG.exit("mouseClicked");
            }
            
            /* (non-Javadoc)
             * @see java.awt.event.MouseListener#mousePressed(java.awt.event.MouseEvent)
             */
            public void mousePressed( final MouseEvent e ){
                
                LOG.enter("mousePressed", new Object[]{ e });
                
                // Set flag to indicate that mouse was pressed over thie header renderer.
                m_bMouseClicked = true;
                
                LOG.exit("mousePressed");
            }
            
        }
    }
}
