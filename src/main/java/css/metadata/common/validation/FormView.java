package css.metadata.common.validation;

import css.core.screens.tools.StatusBarListener;
import css.core.util.Alarm;
import css.core.util.Alarmable;
import css.core.util.CSSUtilities;
import css.core.util.CssConstants;
import css.core.util.CssErrorCodes;
import css.core.util.component.CssUIInternalFrame;
import css.core.util.popup.ErrorPopup;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.Timer;
import javax.swing.border.TitledBorder;
import javax.swing.text.Document;

import pnm.config.configmetadata.ConfigurationFields;
import pnm.config.configwindow.FieldValidatorIfc;
import pnm.config.configwindow.XField;
import pnm.config.configwindow.XWindow;
import pnm.ui.PnmDialog;
import pnm.ui.UIConstants;
import pnm.ui.UIStatusBar;
import pnm.util.Audit;
import pnm.util.EngineUtilities;
import pnm.util.PnmEvent;
import pnm.util.PnmEventDistributor;
import pnm.util.Translator;

public class FormView extends JPanel implements CssConstants, CssErrorCodes, pnm.config.misc.Constants, Alarmable
{
private static final long serialVersionUID = 1L;

    private final static String FILE = "FormView";

    // field value type
    private final static int INTEGER = 1;
    private final static int STRING = 2;

    private final String CHECKED = "1";
    private final String UNCHECKED = "0";

    // images for the clear, modified and error field states
    private final ImageIcon m_clearIcon = UIConstants.CLEAR_ICON;
    private final ImageIcon m_dirtyIcon = UIConstants.MODIFIED_ICON;
    private final ImageIcon m_errorIcon = UIConstants.ERROR_ICON;

    private CssUIInternalFrame m_window;
    private StatusBarListener m_statusBarListener;
    private XWindow m_xwindow;
    private FormFieldAccessor m_fldAccessor = null;

    private JToolBar m_toolBar;
    private JScrollPane m_scrollPane;
    private JButton m_prevButton;
    private JButton m_nextButton;
    private JButton m_refreshButton;
    private JComboBox m_goto;

    private int m_currRow = 1;
    private int m_maxRow = 1;

    private int m_updateDebounceCounter = 2;

    private Vector m_fldList = new Vector();
    private Hashtable m_fldComponentMap = new Hashtable();
    private Timer m_fireEventTimer = null;
    private Alarm m_alarm = null;

    private int m_updateTime;

    private Timer m_focusGrabber = null;

    private FieldListener m_fieldListener = null;

    private final Dimension m_toolBarButtonSize = new Dimension(25, 25);
    private JComponent m_currFocusField = null;

    private ErrorPopup m_errPopup = new ErrorPopup();

    // event variables
    private FormField m_modifiedField = null;

    private FormView m_instance = null;

    /*
    * Create a new instance of FormView.
    */
    public FormView()
    {
        m_instance = this;
    } 

    /**
     * Adds a textfield to the fields vector.
     * 
     * @param fldGroup
     * @param fldIndex
     * @param property
     * @param validator
     */
    public void addTextfield(String fldGroup, int fldIndex,
        FieldProperty property, FieldValidatorIfc validator)
    {
        m_fldList.add(new FormField(fldGroup, fldIndex, property, validator));
    }

    /**
    * Adds a textfield to the fields vector, using the given document model.
    * 
    * @param fldGroup
    * @param fldIndex
    * @param property
    * @param validator
    * @param document
    */
    public void addTextfield(String fldGroup, int fldIndex,
        FieldProperty property, FieldValidatorIfc validator, Document document)
    {
        m_fldList.add(
            new FormField(fldGroup, fldIndex, property, validator, document));
    }

    /**
    * Adds a checkbox to the fields vector.
    * 
    * @param fldGroup
    * @param fldIndex
    */
    public void addCheckBox(String fldGroup, int fldIndex)
    {
        m_fldList.add(new FormField(fldGroup, fldIndex));
    }

    /**
     * Adds a combobox to the fields vector.   Comboboxes are only
     * used to display enumerated fields.
     * 
     * @param fldGroup
     * @param fldIndex
     * @param fldValueList
     */
    public void addComboBox(String fldGroup, int fldIndex, String[][] fldValueList)
    {
        m_fldList.add(new FormField(fldGroup, fldIndex, fldValueList));
    }

    /**
    * The buildScreen() method assembles the data entry window components.
    *
    * @param window, Window to assemble into.
    * @param xwindow, To poulate window from.
    * @param itemName, Name of a data set item.
    * @param fieldAccessor, field view accessor.
    */
    public void buildScreen(CssUIInternalFrame window, XWindow xwindow,
        String itemName, FormFieldAccessor fieldAccessor)
    {
        // Fields must already have been added with the add methods; fields added after this call
        // get no component or listeners. Grouped fields share one titled panel only while
        // consecutive fields carry the same group name, so a group name that reappears later
        // creates a second panel.
        Audit.audit(1011, FILE, "Enter buildScreen()");

        // store the window and xwindow
        m_window = window;
        m_xwindow = xwindow;

        // set the table accessor for the field list
        m_fldAccessor = fieldAccessor;

        m_fieldListener = new FieldListener();

        int fireEventTime;

        // get the fire event period
        try
        {
            // get the fire event period, or use the default
            fireEventTime =
                Integer.parseInt(System.getProperty("css.formview.fireeventtime", "20"));

            // get the update event periods
            m_updateTime =
                Integer.parseInt(System.getProperty("css.formview.updatetime", "200"));

        } 
        catch (Exception e)
        {
            Audit.audit(1002, FILE,
                "Unable to parse formview constants in the common properties file");
            fireEventTime = 20;
            m_updateTime = 200;
        } 

        m_fireEventTimer = new Timer(fireEventTime, new FireEventTimerListener());

        m_toolBar = new JToolBar();
        m_scrollPane = new JScrollPane(this);
        m_toolBar.setFloatable(false);

        // get the status bar back
        UIStatusBar statusBar = EngineUtilities.getMainApplicationWindow().getStatusBar();
        m_statusBarListener = new StatusBarListener(statusBar);

        // add the components
        m_window.getContentPane().add(m_toolBar, BorderLayout.NORTH);
        m_window.getContentPane().add(m_scrollPane, BorderLayout.CENTER);

        // create a gridbaglayout that will allow the text fields
        // to all stack up on top of one another
        this.setLayout(new GridBagLayout());

        // create a toolbar action handler for this window
        ToolbarActionHandler listener = new ToolbarActionHandler();

        // the the previous button
        m_prevButton = new JButton(new ImageIcon("images/left.gif"));
        m_prevButton.setMaximumSize(m_toolBarButtonSize);
        m_prevButton.setPreferredSize(m_toolBarButtonSize);
        m_prevButton.setMinimumSize(m_toolBarButtonSize);
        m_prevButton.setEnabled(false);
        m_prevButton.setToolTipText("Go to previous row.");
        m_prevButton.addActionListener(listener);
        m_toolBar.add(m_prevButton);

        m_refreshButton = new JButton("Refresh", new ImageIcon("images/refresh.gif"));
        m_refreshButton.setMaximumSize(new Dimension(100, 25));
        m_refreshButton.setPreferredSize(new Dimension(100, 25));
        m_refreshButton.setMinimumSize(new Dimension(100, 25));
        m_refreshButton.setEnabled(true);
        m_refreshButton.setToolTipText("Synchronize with table.");
        m_refreshButton.addActionListener(listener);
        m_toolBar.add(m_refreshButton);

        // the the next button
        m_nextButton = new JButton(new ImageIcon("images/right.gif"));
        m_nextButton.setMaximumSize(m_toolBarButtonSize);
        m_nextButton.setPreferredSize(m_toolBarButtonSize);
        m_nextButton.setMinimumSize(m_toolBarButtonSize);
        m_nextButton.setEnabled(false);
        m_nextButton.setToolTipText("Go to next row.");
        m_nextButton.addActionListener(listener);
        m_toolBar.add(m_nextButton);

        // create the goto combo box
        m_goto = new JComboBox(createGotoList(itemName));
        // The combo box is about 14 pixels wide per character of the item name. For example,
        // "Port" gives 4 * 14 = 56 pixels.
        m_goto.setMaximumSize(new Dimension((itemName.length() * 14), 25));
        m_goto.setPreferredSize(new Dimension((itemName.length() * 14), 25));
        m_goto.setMinimumSize(new Dimension((itemName.length() * 14), 25));
        m_goto.addActionListener(listener);
        m_toolBar.add(m_goto);

        // set the next focusable components
        m_prevButton.setNextFocusableComponent(m_refreshButton);
        m_refreshButton.setNextFocusableComponent(m_nextButton);
        m_nextButton.setNextFocusableComponent(m_goto);

        // the current group name
        String groupName = "";
        JPanel p = null;
        // the field list
        FormField field;
        // group and field indexes
        int i, yIndex = 0, yGrpIndex = 0;
        // previous focus field
        JComponent prevFocus = m_goto;

        // for each field
        for (i = 0; i < m_fldList.size(); i++)
        {
            // get the current field
            field = (FormField) m_fldList.elementAt(i);

            // is the field to be added to a group ?
            if (field.fldGroup != null)
            {
                // is this field to be added to the
                // current group ?
                if (field.fldGroup.equals(groupName))
                {
                    // move to the next row of the group panel
                    yGrpIndex++;

                    // else the group has changed
                }
                else
                {
                    // set the new group name
                    groupName = field.fldGroup;
                    yGrpIndex = 0;

                    // create a panel for the group
                    p = new JPanel();
                    p.setBorder(new TitledBorder(field.fldGroup));
                    p.setLayout(new GridBagLayout());
                    GridBagConstraints c = new GridBagConstraints();
                    c.gridx = 0;
                    c.gridy = (yIndex++);
                    c.gridwidth = 3;
                    c.anchor = GridBagConstraints.CENTER;
                    c.fill = GridBagConstraints.HORIZONTAL;
                    c.insets = new Insets(1, 5, 2, 5);
                    c.weightx = 1.0;
                    c.weighty = 0.0;
                    this.add(p, c);
                } 

                // add the field
                addField(p, yGrpIndex, field);
                // its not a group field
            }
            else
            {
                // add the field
                addField(this, yIndex++, field);
            } 

            //associate this field with its component on
            //the screen
            m_fldComponentMap.put(
                field.component, m_fldList.elementAt(i));

            // set this field's next focusable component
            prevFocus.setNextFocusableComponent(field.component);
            prevFocus = field.component;
        } 

        // start at the first row and get the number of rows
        m_currRow = 1;
        // Navigation uses 1-based rows 1..m_maxRow. Next is enabled only when there is more than
        // one row.
        m_maxRow = m_fldAccessor.getNumRows();
        if (m_maxRow > 1)
        {
            m_nextButton.setEnabled(true);
        } 

        // The timer gives focus to the refresh button after 200 ms and stops itself, so it fires
        // once per start. refreshView() restarts it.
        m_focusGrabber = new Timer(200, new ActionListener()
        {
            public void actionPerformed(ActionEvent ae)
            {
                m_refreshButton.grabFocus();
                m_focusGrabber.stop();
            } 
        });
        m_focusGrabber.start();

        enableListeners();

        Audit.audit(1012, FILE, "Exit buildScreen()");
    } 

    /**
    * This createGotoList() method creates the list of items
    * for the goto combo box.
    *
    * @param itemName, the name of data elements be processed.
    * @return Object[], array for the goto combo box.
    */
    private Object[] createGotoList(String itemName)
    {
        Audit.audit(1011, FILE,
            "Enter createGotoList(): list item name=" + itemName);

        // item index
        int itemIndex = 1;

        Vector list = new Vector();

        // run through each table row in the window
        for (Enumeration e = m_xwindow.getTableRowsInWindow(); e.hasMoreElements();
            e.nextElement())
        {
            // add the item
            list.add(itemName + " " + itemIndex++);
        } 

        // return the list
        Audit.audit(1012, FILE, "Exit createGotoList()");

        return list.toArray();
    } 

    /**
    * The addField() method adds the component for the given field
    * to the view.
    *
    * @param panel, to add the field to.
    * @param gridIndex, grid number the field should go in.
    * @param field, to be displayed in the view.
    */
    private void addField(JComponent panel, int gridIndex, FormField field)
    {
        Audit.audit(1011, FILE,
            "Enter addField(): panel=" + panel + " grid number=" + gridIndex
            + " FormField=" + field);

        // The layout and component types are decided from row 1 of the accessor, so every row is
        // assumed to have the same field kinds.
        XField fld = (XField) m_fldAccessor.getField(1, field.fldIndex);

        // get the label code for the field
        String labelCode = getLabelCode(fld);

        // add the field status indicator
        JLabel statusLabel = new JLabel(getIndicator(fld));
        field.indicator = statusLabel;
        GridBagConstraints statusGridCon = new GridBagConstraints();
        statusGridCon.gridx = 0;
        statusGridCon.gridy = gridIndex;
        statusGridCon.anchor = GridBagConstraints.WEST;
        statusGridCon.fill = GridBagConstraints.NONE;
        statusGridCon.insets = new Insets(1, 5, 2, 5);
        statusGridCon.weightx = 0.0;
        statusGridCon.weighty = 0.0;
        panel.add(statusLabel, statusGridCon);

        // if this field is a check box
        if (field.fldType == FormField.CHECKBOX)
        {
            // add the field label and component
            JCheckBox valueComp = new JCheckBox(Translator.defaultTranslate(
                        3, labelCode));

            // check the field state
            if (fld.get_field_state() == 0)
            {
                disableConfigField(valueComp);
                // else the field is enabled
            }
            else
            {
                enableConfigField(valueComp);
            } 

            // store the component
            field.component = valueComp;

            // display the field's current value
            field.updateValue(fld.get_current_value());

            // set the tool tip for the component
            valueComp.setToolTipText(Translator.defaultTranslate(
                    6, labelCode));

            // set the status message
            setStatusMessage(m_statusBarListener, valueComp, labelCode);

            GridBagConstraints valueGridCon = new GridBagConstraints();
            valueGridCon.gridx = 1;
            valueGridCon.gridy = gridIndex;
            valueGridCon.anchor = GridBagConstraints.WEST;
            valueGridCon.fill = GridBagConstraints.NONE;
            valueGridCon.insets = new Insets(1, 5, 2, 5);
            valueGridCon.weightx = 0.0;
            valueGridCon.weighty = 0.0;
            panel.add(valueComp, valueGridCon);

            // else the component is not a check box
        }
        else
        {
            // add the field label and component
            JLabel labelComp = new JLabel(Translator.defaultTranslate(
                        3, labelCode));

            labelComp.setToolTipText(Translator.defaultTranslate(
                    6, labelCode));

            GridBagConstraints labelGridCon = new GridBagConstraints();
            labelGridCon.gridx = 1;
            labelGridCon.gridy = gridIndex;
            labelGridCon.anchor = GridBagConstraints.WEST;
            labelGridCon.fill = GridBagConstraints.NONE;
            labelGridCon.insets = new Insets(1, 5, 2, 5);
            labelGridCon.weightx = 0.0;
            labelGridCon.weighty = 0.0;
            panel.add(labelComp, labelGridCon);

            JComponent c = null;

            // if this field is a text field
            if (field.fldType == FormField.TEXTFIELD)
            {
                c = new JTextField();

                // If a document model was passed to be used with 
                // this component then set the document object of text field 
                if (null != field.m_oDocument)
                {
                    ((JTextField) c).setDocument(field.m_oDocument);
                }

                // else the field is a combo box
            }
            else
            {
                c = new JComboBox(field.fldValueList[0]);
            } 

            // set the status message
            setStatusMessage(m_statusBarListener, c, labelCode);

            // store the component
            field.component = c;

            // display the field's current value
            field.updateValue(fld.get_current_value());

            // check the field state
            if (fld.get_field_state() == 0)
            {
                disableConfigField(c);
                // else the field is enabled
            }
            else
            {
                enableConfigField(c);
            } 

            GridBagConstraints comboGridCon = new GridBagConstraints();
            comboGridCon.gridx = 2;
            comboGridCon.gridy = gridIndex;
            comboGridCon.anchor = GridBagConstraints.EAST;
            comboGridCon.fill = GridBagConstraints.HORIZONTAL;
            // Fields placed directly on this panel get a 7-pixel right inset instead of 5, where
            // grouped fields sit inside a bordered panel.
            if (panel != this)
            {
                comboGridCon.insets = new Insets(1, 5, 2, 5);
            }
            else
            {
                comboGridCon.insets = new Insets(1, 5, 2, 7);
            } 
            comboGridCon.weightx = 1.0;
            comboGridCon.weighty = 0.0;
            panel.add(c, comboGridCon);
        } 

        Audit.audit(1012, FILE, "Exit addField()");
    } 

    /**
    * The getLabelCode() method returns the key to look up the display
    * label for the given field.
    *
    * @param fld, to find a key for.
    *
    * @return key for the given field's display label.
    */
    private String getLabelCode(XField fld)
    {
        Audit.audit(1009, FILE, "Enter getLabelCode()" + fld);

        String labelCode = null;

        // search for this field's label code
        ConfigurationFields fieldFromList =
            ConfigurationFields.getByKeys(fld.get_field_name());

        if (null != fieldFromList)
        {
            labelCode = fieldFromList.get_field_label_code();
        }
        else
        {
            Audit.audit(1002, FILE, "cfgFields == null");
        }

        Audit.audit(1010, FILE, "Exit getLabelCode(): "
            + labelCode);

        // return the label code
        return labelCode;
    } 

    /**
    * Creates a status indicator image based on a field's validity and
    * modified state.
    * 
    * @param fld
    * @returns indicatorImage
    */
    private Icon getIndicator(XField fld)
    {
        Audit.audit(1011, FILE,
            "Enter getIndicator(): is valid=" + fld.get_is_valid() +
            " is modified=" + fld.get_modified());

        ImageIcon indicatorImage = m_clearIcon;

        // if this field is not valid
        if (fld.get_is_valid() == 0)
        {
            // use the error icon
            indicatorImage = m_errorIcon;
            // else this field has been modified
        }
        else if (fld.get_modified() == 1)
        {
            // use the modified icon
            indicatorImage = m_dirtyIcon;
        } 

        Audit.audit(1012, FILE, "Exit getIndicator()");
        // return the indicator image
        return indicatorImage;
    } 

    /**
    * The goPreviousRow() method sets the config window
    * to display the previous configuration record and row in
    * the config table , if there is one.
    */
    public void goPreviousRow()
    {
        Audit.audit(1011, FILE, "Enter goPreviousRow()");

        // if the user is at the end
        // and the next button is disabled
        if (m_currRow == m_maxRow)
        {
            // enable the next button
            m_nextButton.setEnabled(true);
        } 

        // decrement the current row
        m_currRow--;

        // if the current row is now one
        if (m_currRow == 1)
        {
            // disable the previous button
            m_prevButton.setEnabled(false);
        } 

        // Listeners are detached while the components are rewritten, so the programmatic changes
        // do not trigger validation or send events.
        disableListeners();

        // set the combo box
        m_goto.setSelectedIndex(m_currRow - 1);

        // populate the fields
        populateFields(m_currRow);

        enableListeners();

        Audit.audit(1012, FILE, "Exit goPreviousRow()");
    } 

    /**
    * The refreshView() method repopulates the panel
    * fields.  It is the same as row 1 sort of.
    */
    public void refreshView()
    {
        Audit.audit(1011, FILE, "Enter refreshView()");

        disableListeners();

        // repopulate the fields
        populateFields(m_currRow);

        m_focusGrabber.start();

        enableListeners();

        Audit.audit(1012, FILE, "Exit refreshView()");
    } 

    /**
    * The goNextRow() method sets the config window
    * to display the next configuration record and row in
    * the config table , if there is one.
    */
    public void goNextRow()
    {
        Audit.audit(1011, FILE, "Enter goNextRow()");

        // if the user is back at the beginning
        // and the previous button is disabled
        if (m_currRow == 1)
        {
            // enable the previous button
            m_prevButton.setEnabled(true);
        } 

        // increment the current row
        m_currRow++;

        // if the current row is now the max
        if (m_currRow == m_maxRow)
        {
            // disable the next button
            m_nextButton.setEnabled(false);
        } 

        disableListeners();

        // set the combo box
        m_goto.setSelectedIndex(m_currRow - 1);

        // populate the fields
        populateFields(m_currRow);

        enableListeners();

        Audit.audit(1012, FILE, "Exit goNextRow()");
    } 

    /**
    * The gotoRow() method sets the config window
    * to display another configuration record and row in
    * the config table.
    *
    * @param rowNumber, the row number to go to.
    */
    public void gotoRow(int rowNumber)
    {
        Audit.audit(1011, FILE, "Enter gotoRow(): row="
            + rowNumber);

        // if the row number is a new one
        if (rowNumber != m_currRow)
        {
            // if the users is headed back to the beginning
            if (rowNumber == 1)
            {
                // disable the previous button
                m_prevButton.setEnabled(false);
                // else if the users is headed to the end
            }
            else if (rowNumber == m_maxRow)
            {
                // disable the next button
                m_nextButton.setEnabled(false);
            } 

            // if the window is currently the first one
            if (m_currRow == 1)
            {
                // enable the previous button
                m_prevButton.setEnabled(true);
            } 

            // else if the current row is the max
            else if (m_currRow == m_maxRow)
            {
                // enable the next button
                m_nextButton.setEnabled(true);
            } 

            // set the new row
            m_currRow = rowNumber;

            disableListeners();

            // populate the fields
            populateFields(m_currRow);

            enableListeners();

        } 

        Audit.audit(1012, FILE, "Exit gotoRow()");
    } 

    /**
    * The setStatusMessage() method reads the status messages for
    * the given component and sets up the status bar listener
    * to handle it appropraitely.
    *
    * @param statusBarListener, to register component with.
    * @param component, to register for mouse events.
    * @param labelCode, to get.
    */
    private void setStatusMessage(StatusBarListener statusBarListener,
        JComponent component, String labelCode)
    {
        Audit.audit(1011, FILE,
            "Enter setStatusMessage(): labelCode = " + labelCode);

        // get the status message for this field
        String statusMessage = Translator.defaultTranslate(
                7, labelCode);
        // Translator returns the key itself when it finds no text. That case is turned into an
        // empty status message rather than showing the raw code.
        if (statusMessage.equals(labelCode))
        {
            statusMessage = "";
        } 

        // register this component for mouse enter and exit events
        statusBarListener.registerComponent(component, statusMessage);

        Audit.audit(1012, FILE, "Exit setStatusMessage()");
    } 

    /**
    * This populateFields() method populates the window fields.
    *
    * @param rowNum, table row.
    */
    private synchronized void populateFields(int rowNum)
    {
        Audit.audit(1011, FILE,
            "Enter populateFields(): rowNum=" + rowNum);

        int i;
        FormField field;
        XField fld;

        // for each field
        for (i = 0; i < m_fldList.size(); i++)
        {
            // get the current field
            field = (FormField) m_fldList.elementAt(i);

            fld = (XField) m_fldAccessor.getField(rowNum, field.fldIndex);

            // display the field's current value
            field.updateValue(fld.get_current_value());

            // check the field state
            if (fld.get_field_state() == 1)
            {
                enableConfigField(field.component);
            }
            else
            {
                disableConfigField(field.component);
            } 

            // set the field's indicator icon
            field.indicator.setIcon(getIndicator(fld));
        } 

        Audit.audit(1012, FILE, "Exit populateFields()");
    } 

    /**
    * This disableConfigField() method disables the configuration field
    * component.
    *
    * param component, to finish configuring.
    */
    private void disableConfigField(JComponent component)
    {
        Audit.audit(1011, FILE, "Enter disableConfigField() "
            + component.toString());

        // set the component's background to light gray
        component.setEnabled(false);
        component.setBackground(Color.lightGray);

        Audit.audit(1012, FILE, "Exit disableConfigField()");
    } 

    /**
    * This enableConfigField() method finishes enabling the configuration
    * field component.
    *
    * param component, to finish configuring.
    */
    private void enableConfigField(JComponent component)
    {
        Audit.audit(1011, FILE, "Enter enableConfigField() "
            + component.toString());

        component.setEnabled(true);

        // if the component is a check box
        if (component instanceof JCheckBox)
        {
            // An enabled check box takes the panel background; other inputs use white. Disabled
            // ones are light gray.
            component.setBackground(this.getBackground());
            // else the component is not a check box
        }
        else
        {
            // set the background to white
            component.setBackground(Color.white);
        } 

        Audit.audit(1012, FILE, "Exit enableConfigField()");
    } 

    /**
    * The disableListeners() method disables the focus and action 
    * listeners for all of the form view fields.
    */
    private void disableListeners()
    {
        Audit.audit(1011, FILE, "Enter disableListeners()");

        int i;
        FormField field;

        // for each field
        for (i = 0; i < m_fldList.size(); i++)
        {
            // get the current field
            field = (FormField) m_fldList.elementAt(i);

            // if the this field is a text field
            if (field.component instanceof JTextField)
            {
                // disable focus and action events
                ((JTextField) field.component).removeFocusListener(m_fieldListener);
                ((JTextField) field.component).removeActionListener(m_fieldListener);
                // if the this field is a combo box
            }
            else if (field.component instanceof JComboBox)
            {
                // disable the listener
                ((JComboBox) field.component).removeFocusListener(m_fieldListener);
                ((JComboBox) field.component).removeActionListener(m_fieldListener);
                // else the field is a check box
            }
            else
            {
                // disable the listener
                ((JCheckBox) field.component).removeFocusListener(m_fieldListener);
                ((JCheckBox) field.component).removeActionListener(m_fieldListener);
            } 
        } 

        Audit.audit(1012, FILE, "Exit disableListeners()");
    } 

    /**
    * The enableListeners() method enables the focus and action 
    * listeners for all of the form view fields.
    */
    private void enableListeners()
    {
        Audit.audit(1011, FILE, "Enter enableListeners()");

        int i;
        FormField field;

        // for each field
        for (i = 0; i < m_fldList.size(); i++)
        {
            // get the current field
            field = (FormField) m_fldList.elementAt(i);

            // if the this field is a text field
            if (field.component instanceof JTextField)
            {
                // enable focus and action events
                ((JTextField) field.component).addFocusListener(m_fieldListener);
                ((JTextField) field.component).addActionListener(m_fieldListener);
                // if the this field is a combo box
            }
            else if (field.component instanceof JComboBox)
            {
                // enable the listener
                ((JComboBox) field.component).addFocusListener(m_fieldListener);
                ((JComboBox) field.component).addActionListener(m_fieldListener);
                // else the field is a check box
            }
            else
            {
                // enable the listener
                ((JCheckBox) field.component).addFocusListener(m_fieldListener);
                ((JCheckBox) field.component).addActionListener(m_fieldListener);
            } 
        } 

        Audit.audit(1012, FILE, "Exit enableListeners()");
    } 

    /**
    * The sendEvent() method sets the fields values in the engine
    * config table.
    *
    * @param field, to set value for.
    */
    private void sendEvent(FormField field)
    {
        Audit.audit(1011, FILE,
            "Enter sendEvent() Field Index=" + field.fldIndex);

        // The field is looked up again for the current row because its state may have changed in
        // the engine since the view was built or last refreshed.
        XField fld = (XField) m_fldAccessor.getField(m_currRow, field.fldIndex);

        // if the state of the field has been disabled since the window
        // was opened
        if (fld.get_field_state() == 0)
        {
            // inform that all fields were not set
            m_errPopup.display("invalid_field_state");

            // repopulate the fields to correct the problem
            refreshView();

            return;
        } 

        // getValue() returns null for a combo box only when the selected display text matches no
        // entry in fldValueList[0].
        String keyValue = field.getValue();

        // if an invalid combo box item was selected
        if ((field.fldType == FormField.COMBOBOX) &&
            (keyValue == null))
        {
            // inform that the selection is invalid
            m_errPopup.display("invalid_combo_selection");

            // repopulate the fields to correct the problem
            refreshView();

            return;
        } 


        // set the current configuration value
        Object[] parms = {keyValue, Boolean.TRUE};
        // The Boolean.TRUE goes to the engine along with the new key value. The event is addressed
        // to the XField of the current row, not to the field read at build time.
        PnmEvent event = new PnmEvent("fld2__value_change", parms);

        PnmEventDistributor.generateEvent(event, fld);

        Audit.audit(1012, FILE, "Exit sendEvent()");
    } 

    /**
    * The alarmCall() method checks for updates to the view's fields
    * if a fire event timer has not gone off since the last time.  It lets 
    * the user know that the engine is processing that last request
    * and that any field updates will have to wait.
    *
    * @param obj, this alarmCall's interest in.
    */
    public void alarmCall(Object obj)
    {
        // Each call pulls the current row's values and states from the engine with listeners
        // detached, so repainting the components does not feed back into validation. The counter
        // is reset to 2 and m_modifiedField cleared only on the last pass; until then edits to
        // that same field are ignored by validateInput().
        Audit.audit(1011, FILE, "Enter alarmCall()");

        disableListeners();

        // update the view's field values
        updateFieldsFromEngine();

        // decrement the udpate debounnce counter
        m_updateDebounceCounter--;

        // if the update debounce counter has not gone to 0
        if (m_updateDebounceCounter > 0)
        {
            // start the timer again
            m_alarm = new Alarm(m_updateTime, this);
            // A new Alarm is built on every pass rather than restarting the old one, and the field
            // stays locked between passes.
            m_alarm.start();
            // else no more updates are allowed to come in at this time
        }
        else
        {
            // reset the update debounce counter
            m_updateDebounceCounter = 2;

            // make sure the field is not working on a field
            m_modifiedField = null;
        } 

        // remove the glass pane view
        m_window.getGlassPane().setVisible(false);

        // if the window is currently selected
        if (m_window.isSelected() && !m_currFocusField.hasFocus())
        {
            // set the focus back to the correct field
            m_currFocusField.requestFocus();
        } 

        enableListeners();

        Audit.audit(1012, FILE, "Exit alarmCall()");
    } 

    /**
    * The updateFieldsFromEngine() method polls the engine for
    * an updates happening in the fields before the fire event
    * timer goes off.
    */
    private void updateFieldsFromEngine()
    {
        Audit.audit(1011, FILE, "Enter updateFieldsFromEngine()");

        int i;
        FormField field;
        XField fld;

        // for each field
        for (i = 0; i < m_fldList.size(); i++)
        {
            // get the current field
            field = (FormField) m_fldList.elementAt(i);

            // get the current field and the matching field from the engine

            fld = (XField) m_fldAccessor.getField(m_currRow, field.fldIndex);


            // display the field's current value
            field.updateValue(fld.get_current_value());

            // if the current state has changed
            int fieldState = fld.get_field_state();
            // The component is enabled or disabled only when the engine state differs from the
            // current enabled flag, which avoids resetting backgrounds on every poll.
            if (fieldState != (field.component.isEnabled() ?
                    1 : 0))
            {
                // check the field state
                if (fieldState == 0)
                {
                    disableConfigField(field.component);
                    // else the field is enabled
                }
                else
                {
                    enableConfigField(field.component);
                } 
            } 

            // set the field's indicator icon
            field.indicator.setIcon(getIndicator(fld));
        } 

        Audit.audit(1012, FILE, "Exit updateFieldsFromEngine()");
    } 

    /**
    * the FormField class stores all the data appropriate for a
    * field.
    */
    class FormField
    {
        // field type
        public static final int TEXTFIELD = 1;
        public static final int COMBOBOX = 2;
        public static final int CHECKBOX = 3;

        // common data fields

        // field value type, Integer or String
        int valueType = 0;
        // field type, text field, combo box or check box
        int fldType = 0;
        // group name
        String fldGroup = null;
        // add engine index
        int fldIndex = 0;
        // permitted value list
        String[][] fldValueList = null;
        // field value
        String value = null;


        // integer specific fields
        double min = 0.0;
        double max = 0.0;

        //String specific fields
        int strLength = 0;
        int strCase = 0;

        // combo box index
        int index = -1;
        // field component
        JComponent component = null;
        // field indicator
        JLabel indicator = null;

        // field validators
        FieldValidatorIfc fldValidator = null;

        //Document Object to be sent in by the caller to be used
        private Document m_oDocument = null;

        /**
        * Creates an instance a formviews articulated textfield.
        * 
        * @param fldGroup
        * @param fldIndex
        * @param property
        * @param fldValidator
        * @param document
        */
        public FormField(String fldGroup, int fldIndex, FieldProperty property,
            FieldValidatorIfc fldValidator, Document document)
        {
            this(fldGroup, fldIndex, property, fldValidator);
            m_oDocument = document;
        } //FormField() 

        /**
        * Creates a new instance of FormField.
        * 
        * @param fldGroup
        * @param fldIndex
        * @param property
        * @param fldValidator
        */
        public FormField(String fldGroup, int fldIndex, FieldProperty property,
            FieldValidatorIfc fldValidator)
        {
            // Text fields built from a StringField carry a length and case rule. Every other
            // FieldProperty is treated as numeric and carries an inclusive min and max.
            Audit.audit(1011, FILE, "Enter FormField()");

            // set the field type
            fldType = TEXTFIELD;

            // copy the data into the field
            this.fldGroup = fldGroup;
            this.fldIndex = fldIndex;
            this.fldValidator = fldValidator;

            //Depending on the type of the field the type of the configuration edit
            //is different. In the new property model, we have two different property
            //types StringField and NumericalField. For string fields we only check
            //length and case, for numeric fields we check for valie ranges.
            //
            if (property instanceof StringField)
            {
                //So this is a string field, so we will deal with it as string field
                //and check length and case at the validation time
                //
                valueType = STRING;
                strLength = property.length;
                strCase = property.ccase;
            }
            else
            { //So this is a numeric field, so we will deal with it as numeric field
                //and check value range at the validation time
                //
                valueType = INTEGER;
                min = property.min;
                max = property.max;
            } 

            Audit.audit(1012, FILE, "Exit FormField()");
        } //FormField() 

        /**
        * Creates an instance a formviews articulated checkbox.
        * 
        * @param fldGroup
        * @param fldIndex
        */
        public FormField(String fldGroup, int fldIndex)
        {
            Audit.audit(1011, FILE, "Enter FormField()");

            // set the field type
            fldType = CHECKBOX;

            // copy the data into the field
            this.fldGroup = fldGroup;
            this.fldIndex = fldIndex;
            valueType = INTEGER;

            Audit.audit(1012, FILE, "Exit FormField()");
        } //FormField() 

        /**
        * Creates an instance a formviews articulated combo box.
        * 
        * @param fldGroup
        * @param fldIndex
        * @param fldValueList
        */
        public FormField(String fldGroup, int fldIndex, String[][] fldValueList)
        {
            Audit.audit(1011, FILE, "Enter FormField()");

            // set the field type
            fldType = COMBOBOX;

            // copy the data into the field
            this.fldGroup = fldGroup;
            this.fldIndex = fldIndex;
            this.fldValueList = fldValueList;
            valueType = INTEGER;

            Audit.audit(1012, FILE, "Exit FormField()");
        } //FormField() 

        /**
        * The getComboIndex() method returns the combo box list index for
        * the given engine value.
        *
        * @param engineValue, to match.
        *
        * @return combo box list index for the given value.
        */
        public int getComboIndex(String engineValue)
        {
            // Returns the index of engineValue in the key row fldValueList[1], ignoring case. If
            // nothing matches, it returns fldValueList[1].length, one past the end. For example,
            // with keys {"A","B"} and "C", the result is 2.
            Audit.audit(1011, FILE, "Enter getComboIndex()");

            int i;

            // search through the engine value list for a match
            for (i = 0; i < fldValueList[1].length;
                    i++)
            {
                if (engineValue.equalsIgnoreCase(
                            fldValueList[1][i]))
                {
                    break;
                } 
            } 

            Audit.audit(1012, FILE, "Exit getComboIndex()");

            return i;
        } //getComboIndex()

        /**
        * This getComboFieldValue() method returns the key
        * value for a combo box list item.
        *
        * @return String key for the currently selected
        *            combo box list item; null if one is not found
        *            in the list.
        */
        public String getComboFieldValue()
        {
            // The display strings in fldValueList[0] and the keys in fldValueList[1] are parallel
            // arrays: the display string at position j maps to the key at position j. Matching
            // ignores case.
            Audit.audit(1011, FILE, "Enter getComboFieldValue()");

            int j;
            String fldValue = null;

            // get the current item selected
            String displayString = (String) ((JComboBox) component).getSelectedItem();

            // for each key in the list
            for (j = 0; j < fldValueList[0].length;
                    j++)
            {
                if (fldValueList[0][j].equalsIgnoreCase(
                            displayString))
                {
                    fldValue = fldValueList[1][j];
                    break;
                } 
            } 

            Audit.audit(1012, FILE, "Exit getComboFieldValue()");

            return fldValue;
        } //getComboFieldValue()

        /**
        * The getValue() method returns the engine value of the
        * field's component.
        *
        * @return value of the field's component.
        */
        public String getValue()
        {
            Audit.audit(1011, FILE, "Enter getValue()");

            String value = null;

            // if this field is a text field
            if (fldType == TEXTFIELD)
            {
                // get the text data from the text field
                value = ((JTextField) component).getText();
                // else if this field is a combo box
            }
            else if (fldType == COMBOBOX)
            {
                // get the key value for the currently selected
                // combo box list item
                value = getComboFieldValue();
                // else the field is a check box
            }
            else
            {
                // get the int value for the currently checked
                // field
                if (((JCheckBox) component).isSelected())
                {
                    value = CHECKED;
                }
                else
                {
                    value = UNCHECKED;
                } 
            } 

            Audit.audit(1012, FILE, "Exit getValue(): value=" + value);

            return value;
        } //getValue()

        /**
        * The getSavedValue() method returns the previous valid
        * setting, value of the field after having been validated by
        * the validator if there was one.
        *
        * @return last valid setting of the field.
        */
        public String getSavedValue()
        {
            Audit.audit(1011, FILE, "Enter/Exit getSavedValue(): "
                + "value=" + value);
            return value;
        } 

        /**
        * The setValue() method sets the current value of the fields
        * component.
        *
        * @param aValue, value to set the component to.
        */
        public void setValue(String aValue)
        {
            Audit.audit(1011, FILE, "Enter setValue(): "
                + "new value=" + aValue);

            // if this field is a text field
            if (fldType == TEXTFIELD)
            {
                // set the text data into the text field
                ((JTextField) component).setText(aValue);
                // else if this field is a combo box
            }
            else if (fldType == COMBOBOX)
            {
                // set the key value for the currently selected
                // combo box list item
                ((JComboBox) component).setSelectedIndex(
                    getComboIndex(aValue));

                // else the field is a check box
            }
            else
            {
                // set the int value for the currently checked
                // field
                ((JCheckBox) component).setSelected(
                        aValue.equalsIgnoreCase(CHECKED));
            } 

            Audit.audit(1012, FILE, "Exit setValue()");
        } //setValue() 

        /**
        * The updateValue() method updates the value of the fields
        * component if the new value is different from the last one.
        * If there is a change, the new value is saved in the field.
        *
        * @param aValue, value to set the component to.
        */
        public void updateValue(String aValue)
        {
            // Only text fields skip the component write when nothing changed. Combo boxes compare
            // by list index, and check boxes are always rewritten. The saved value is the baseline
            // that isModified() and rejected edits fall back to.
            Audit.audit(1011, FILE, "Enter updateValue(): "
                + "new value=" + aValue);

            // if this field is a text field
            if (fldType == TEXTFIELD)
            {
                // if the new value is different from the stored one
                if (!((value == null) && (aValue == null)) && (((value ==
                                null) && (aValue != null)) || ((value != null) &&
                                (aValue == null)) || ((value != null) && (aValue !=
                                    null) && (!aValue.equals(value)))))
                {
                    // set the text data into the text field
                    ((JTextField) component).setText(aValue);
                    // save the new value
                    value = aValue;
                } // if the new value is different from the stored one
                // else if this field is a combo box
            }
            else if (fldType == COMBOBOX)
            {
                // get the index into the combo box list for the new value
                int tmpIndex = getComboIndex(aValue);
                // a value that is not among the keys clears the selection
                if (tmpIndex == fldValueList[1].length)
                {
                    tmpIndex = -1;
                }

                // if the index has changed (one did not exist in the list
                // or the list has been reset)
                if ((index != tmpIndex) || (tmpIndex == -1))
                {
                    // set the key value for the new combo box list item
                    ((JComboBox) component).setSelectedIndex(tmpIndex);
                    // save the new index and value
                    index = tmpIndex;
                    value = (tmpIndex == -1) ? null : getComboFieldValue();
                } 
                // else the field is a check box
            }
            else
            {
                // set the int value for the currently checked
                // field
                ((JCheckBox) component).setSelected(aValue.equalsIgnoreCase(CHECKED));
                // save the new value
                value = aValue;
            } 

            Audit.audit(1012, FILE, "Exit updateValue()");
        } //updateValue() 


        /**
        * The isModified() method checks to see if its value has been
        * modified.
        *
        * @return true if mofiied; else false.
        */
        public boolean isModified()
        {
            Audit.audit(1011, FILE, "Enter isModified()");

            boolean modified = false;
            String tmpValue;

            // if this field is a text field
            if (fldType == TEXTFIELD)
            {
                // get the text data from the text field
                tmpValue = getValue();

                // if the text differs from the saved value, an empty
                // field with no saved value not counting as a change
                if (((tmpValue.length() != 0) || (value != null)) &&
                        (!tmpValue.equalsIgnoreCase(value)))
                {
                    // set the modified flag
                    modified = true;
                } 
                // else if this field is a combo box
            }
            else if (fldType == COMBOBOX)
            {
                // get the index into the combo box list for the combo box value
                if (((JComboBox) component).getSelectedIndex() != index)
                {
                    // set the modified flag
                    modified = true;
                } 
                // else if this field is a check box
            }
            else
            {
                // compare the check box state with the saved value
                if (((JCheckBox) component).isSelected() != value.equalsIgnoreCase(CHECKED))
                {
                    // set the modified flas
                    modified = true;
                } 
            } 

            Audit.audit(1012, FILE, "Exit isModified(): result="
                + modified);

            return modified;
        } //isModified() 

    } //class FormField 

    /**
    * ToolbarActionHanlder class handles the toolbar
    * button and combobox events
    */
    class ToolbarActionHandler implements ActionListener
    {
        /**
         * Implemented method for action listener.  Determines the source button
         * and performs the appropriate actions.
         * @param ae - The ActionEvent to be interpreted.
         */
        public void actionPerformed(ActionEvent ae)
        {
            // Buttons are matched by identity. Any other source is taken to be the goto combo box,
            // whose zero-based index maps to row index + 1.
            if (ae.getSource().equals(m_prevButton))
            {
                goPreviousRow();
            } 
            else if (ae.getSource().equals(m_refreshButton))
            {
                refreshView();
            } 
            else if (ae.getSource().equals(m_nextButton))
            {
                goNextRow();
            } 
            else
            {
                // Programmatic setSelectedIndex calls in goPreviousRow/goNextRow also fire this
                // listener. gotoRow() then does nothing because the row already equals m_currRow.
                gotoRow(m_goto.getSelectedIndex() + 1);
            } 
        } 
    } //class ToolbarActionHandler 

    /**
    * Focus listener for the fields
    */
    class FieldListener extends FocusAdapter implements ActionListener
    {

        /**
        * This focusGained() method records the field that has gained focus.
        *   
        * @param fe, focus event to examine.
        */
        public void focusGained(FocusEvent fe)
        {
            Object keyValue = fe.getSource();

            // Remembered so that alarmCall() can give focus back to this component after the
            // engine update.
            m_currFocusField = (JComponent) keyValue;
        } 

        /**
         * This implemented method is called when a field's action fires.
         * It validates the input of the field.
         * @param ae - The ActionEvent to be interpreted.
         */
        public void actionPerformed(ActionEvent ae)
        {
        Audit.audit(1009, FILE,
                "Enter actionPerformed()" + ae);

        Object keyValue = ae.getSource();

            FormField oTempField = (FormField) m_fldComponentMap.get(keyValue);
            if(null != oTempField )
            {
                validateInput(oTempField);
            }
            else
            {
                Audit.audit(1002,FILE,"oTempField == keyValue");
            }//if(null != oTempField )
        Audit.audit(1010, FILE, "Exit actionPerformed()");
        } 

           /**
            * This focusLost() method validates the value of the edit field and sets 
            * up a fire event timer if the value is okay.  This method is also called
            * when the window closes.
            *
            * @param fe, focus event to examine.
            */
        public void focusLost(FocusEvent fe)
        {
        Audit.audit(1009, FILE, "Enter focusLost()" + fe);        
        //
        //Validate only if focus is really lost and not temporary.
        //Get hold of the component that has lost focus.
        if (!fe.isTemporary())
        {
            Object keyValue = fe.getSource();

            FormField oTempField = (FormField) m_fldComponentMap.get(keyValue);
            if(null != oTempField )
            {
                validateInput(oTempField);
            }
            else
            {
                Audit.audit(1002,FILE,"oTempField == keyValue");
            }//if(null != oTempField )
        }
        Audit.audit(1010,FILE,"Exit focusLost()");
    }//focusLost()      
    
    /**
     * This method validates the value of the edit field and sets up a fire event
     * timer if the value is okay.
     * @param oTempField
     */
    private void validateInput(FormField oTempField)
    {
        // Entry point for both the Enter key and a permanent focus loss. A rejected value is put
        // back to the last saved value and nothing is sent. An accepted value that differs from
        // the saved one starts the fire-event timer and covers the window with the glass pane
        // until the engine updates arrive.
        Audit.audit(1011,FILE,"Enter validateInput() field Index=" 
                        + oTempField.fldIndex);            
        // if the field is already being sent to the engine
        if (oTempField == m_modifiedField)
        {
            // The field is already waiting on the engine, so re-validating it would send a second
            // event for the same edit.
            return;
        } //if (oTempField == m_modifiedField) 
            
        // get the current value of the field
        String value = oTempField.getValue();

        // if the value type is integer and the field is a text field
        if ((oTempField.valueType == INTEGER) && (oTempField.fldType ==
                FormField.TEXTFIELD))
        {
            // Numeric text fields are checked against the inclusive range min..max from the field
            // property. For example, with min 0 and max 100, "100" passes and "100.5" is rejected,
            // and text that is not a number is rejected before the range check.
            try
            {
                // parse the value
                double tmpNum = Double.parseDouble(value);

                // if the value is not in the min max range
                if ((tmpNum < oTempField.min) || (tmpNum > oTempField.max))
                {
                    // inform the user of an out of range value
                    m_errPopup.display("value_is_out_of_range");

                    // set and return the field to the old value
                    oTempField.setValue(oTempField.value);
                    return;
                } 
            } 
            catch (NumberFormatException ne)
            {
                // a parse problem occured
                m_errPopup.display("invalid_numeric_value");

                // set and return the field to the old value
                oTempField.setValue(oTempField.value);
                return;
            } 
                
            // else if the value type is string and the field is a text field
        }
        else if ((oTempField.valueType == STRING) &&
            (oTempField.fldType == FormField.TEXTFIELD))
        {
            // if the user has entered more chracters than are allowed
            if (value.length() > oTempField.strLength)
            {
                // inform the user of an out of range value
                m_errPopup.display("string_length_is_too_long");

                // set and return the field to the old value
                oTempField.setValue(oTempField.value);
                return;
                // if the value needs to be alpha and is not
            }
            else if (!CSSUtilities.isAlphanumeric(value))
            {
                // inform the user
                m_errPopup.display("string_is_not_alphanumeric");

                // set and return the field to the old value
                oTempField.setValue(oTempField.value);
                return;
                // if the value needs to be all upper case
            }
            else if (oTempField.strCase == 2)
            {
                // store the new uppercase value
                oTempField.setValue(value.toUpperCase());
                // else if the value needs to be all lower case
            }
            else if (oTempField.strCase == 3)
            {
                // store the new lowercase value
                oTempField.setValue(value.toLowerCase());
            } 
        } //if ((oTempField.valueType == INTEGER) && (oTempField.fldType == FormField.TEXTFIELD))

        // if the fields value has changed since the last event
        if (oTempField.isModified())
        {
            // if the field is a text field and there is a field validator
            if ((oTempField.fldType == FormField.TEXTFIELD) &&
                    (oTempField.fldValidator != null))
            {
                // validate the field
                XField fld = (XField) m_fldAccessor.getField(
                        m_currRow, oTempField.fldIndex);
                // The validator receives the text as read before any case conversion above. By the
                // shown usage, resp[0] is a Boolean pass flag and resp[1] is the message shown on
                // failure.
                Object[] resp = oTempField.fldValidator.validate(m_xwindow, fld,
                        value);

                // if the validation failed
                if (!((Boolean) resp[0]).booleanValue())
                {
                    // popup an error message
                    PnmDialog.error(m_window, (String) resp[1]);

                    // set the field back to the old value
                    oTempField.setValue(oTempField.value);
                    return;
                } 
            } 

            // save the new modified field
            m_modifiedField = oTempField;

            // start again the field's fire event timer
            m_fireEventTimer.start();
            // The glass pane stays visible until alarmCall() hides it, covering the time from the
            // start of the fire-event timer through the engine round trip.
            m_window.getGlassPane().setVisible(true);
        } 

        Audit.audit(1012, FILE, "Exit validateInput()");
    } //validateInput()

    } //class FieldListener 

    /**
    * Class to handle all of the fire event timer action events.
    */
    class FireEventTimerListener implements ActionListener
    {
        /**
         * Runs once per accepted edit: the timer is stopped at once so the value is sent a single
         * time. It then hands m_modifiedField to the engine and starts the alarm that polls the
         * engine for the resulting changes.
         */
        public void actionPerformed(ActionEvent ae)
        {
            // stop the timer
            m_fireEventTimer.stop();

            // send an event to update the field value in the engine
            sendEvent(m_modifiedField);

            // start the alarm to process updates
            m_alarm = new Alarm(m_updateTime, m_instance);
            // alarmCall() re-arms this alarm until m_updateDebounceCounter reaches zero. With the
            // counter starting at 2 and the default update time of 200 ms, the fields are
            // refreshed from the engine twice, at roughly 200 ms and 400 ms after the send.
            m_alarm.start();
        } 

    } //class FireEventTimerListener 

} //class FormView
