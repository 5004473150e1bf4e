/*
 * Builds and drives a Swing editor for one wildcard table, picked by a table id, whose data comes
 * from and goes back to a WildCardAdapter. The editor has a description field, three state combos
 * with optional numeric or named values, two condition combos placed between them, and two command
 * tables (actions and inactions). The constructor lays out the widgets, attaches listeners and
 * loads the adapter's items and selections, with an init-mode flag set so that the state, value
 * and condition handlers ignore the events loading fires. After that, edits are written into the
 * matching IListItem or DescriptionItem and passed to the adapter, and the item's indicator codes
 * are shown as an empty, ok or error icon beside the control. Public setters let callers set those
 * indicator icons directly by position, and each command table keeps a blank bottom row where new
 * commands are entered.
 */
package css.metadata.common_br.wildcard.view;

import css.core.util.CssLogger;
import css.metadata.common_br.wildcard.adapter.DescriptionItem;
import css.metadata.common_br.wildcard.adapter.IListItem;
import css.metadata.common_br.wildcard.adapter.WildCardAdapter;
import css.metadata.common_br.wildcard.model.StateType;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Collections;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableColumn;

import pnm.newgui.common.NewGuiUtilities;
import pnm.ui.UIConstants;
import pnm.ui.UILabel;
import pnm.ui.contexthelp.ContextHelp;
import pnm.util.Translator;

/**
 * 
 * This class implements generic Wildcard panel GUI.
 *
 */
public class WildcardTablePanel extends JPanel
{
    /** The logger definition. */
    private static final CssLogger LOG = CssLogger.getCssLogger(WildcardTablePanel.class);

    /** Generated serial version id. */
    private static final long serialVersionUID = -8713087335495219929L;

    /** The Wildcard Table adapter. */
    private final WildCardAdapter m_Adapter;

    /** Icons that represent different table item states. */
    public static final ImageIcon ICON_OK    = UIConstants.MODIFIED_ICON;
    /**
     * Shown for status 2 by getIconForIndicator, and by getIconForCommandIndicators when either of
     * its two codes is 2.
     */
    public static final ImageIcon ICON_ERROR = UIConstants.ERROR_ICON;
    /**
     * Shown for status 0. It is also set directly on a value indicator when the chosen state takes
     * no value.
     */
    public static final ImageIcon ICON_EMPTY = UIConstants.CLEAR_ICON;

    /** Table identifier (index). */
    private final int m_nTableId;

    /** The actions table. */
    private JTable m_ActionsTable;

    /** The inactions table. */
    private JTable m_InactionsTable;

    /** The data model for actions table. */
    private CommandsTableModel m_ActionsTableModel;

    /** The data model for inactions table. */
    private CommandsTableModel m_InactionTableModel;

    /** Combo box used for first value edition. */
    private JComboBox<String> cmbValue1;

    /** Combo box used for second value edition. */
    private JComboBox<String> cmbValue2;

    /** Combo box used for third value edition. */
    private JComboBox<String> cmbValue3;

    /**
     * Init mode flag. when set to TRUE the data of the Wildcard table is being initialized and
     * therefore no events shall be handled.
     */
    private boolean m_IsInitMode = false;

    /** The description item (Wildcard metadata). */
    private DescriptionItem m_descItem;

    /** First condition combo box. */
    private JComboBox cmbCondition1;

    /** Second condition combo box. */
    private JComboBox cmbCondition2;

    /** First state combo box. */
    private JComboBox cmbState1;

    /** Second state combo box. */
    private JComboBox cmbState2;

    /** Third state combo box. */
    private JComboBox cmbState3;

    /** Label jLabel1. */
    private JLabel    jLabel1;
    /** Label jLabel2. */
    private JLabel    jLabel2;
    /** Label jLabel3. */
    private JLabel    jLabel3;
    /** Label jLabel4. */
    private JLabel    jLabel4;
    /** Label jLabel5. */
    private JLabel    jLabel5;
    /** Label jLabel6. */
    private JLabel    jLabel6;
    /** Label jLabel7. */
    private JLabel    jLabel7;
    /** Label jLabel8. */
    private JLabel    jLabel8;

    /** Label for first condition indicator. */
    private JLabel jLabel_FirstConditionInd;

    /** Label for first state indicator. */
    private JLabel jLabel_FirstStateInd;

    /** Label for first value indicator. */
    private JLabel jLabel_FirstValueInd;

    /** Label for second condition indicator. */
    private JLabel jLabel_SecondConditionInd;

    /** Label for second state indicator. */
    private JLabel jLabel_SecondStateInd;

    /** Label for second value indicator. */
    private JLabel jLabel_SecondValueInd;

    /** Label used as description indicator. */
    private JLabel jLabel_TableDescriptionInd;

    /** Label for third state indicator. */
    private JLabel jLabel_ThirdStateInd;

    /** Label for third value indicator. */
    private JLabel jLabel_ThirdValueInd;

    /** Panel that contains states controls. */
    private JPanel jPanel1;

    /** First state value text field. */
    private JTextField txtValue1;

    /** Second state value text field. */
    private JTextField txtValue2;

    /** Third state value text field. */
    private JTextField txtValue3;

    /** Panel used to display first state value control. */
    private JPanel value1Panel;

    /** Panel used to display second state value control. */
    private JPanel value2Panel;

    /** Panel used to display third state value control. */
    private JPanel value3Panel;

    /** The UI panel that contains Actions table. */
    private JPanel voActionsPanel;

    /** Table description label. */
    private JLabel voDescLabel;

    /** The UI panel that contains description controls. */
    private JPanel voDescPanel;

    /** Table description text field. */
    private JTextField voDescTextField;

    /** The UI panel that contains Inactions table. */
    private JPanel voInactionsPanel;

    /** Table type label. */
    private JLabel voTableTypeLabel;

    /** Dynamic portion of the table type control. */
    private JLabel voTableTypeLabelDynamic;

    /**
     * Constructor.
     * 
     * @param nTableId - table identifier.
     * @param adapter - The Wildcard Table adapter.
     */
    public WildcardTablePanel(final int nTableId, final WildCardAdapter adapter)
    {
        LOG.enter("WildcardTablePanel", new Object[] { Integer.valueOf(nTableId) });
        m_Adapter = adapter;
        m_nTableId = nTableId;

        // The flag stays true until every step below has run. handleStateChanged,
        // handleStateValueChanged and handleConditionChanged all do nothing while it is set, so
        // the selections made by initWildcardsData, and the first-item selection JComboBox makes
        // on addItem, do not reach the adapter. handleCommandsTableChanged does not check the
        // flag; initCommandsTable avoids those events by attaching the model listener last.
        m_IsInitMode = true;

        // Must run first, because every later step uses the widgets it creates.
        initComponents();
        // When the adapter needs no state values, the value captions, indicators and text fields
        // are hidden. The value combos are still created and wired below.
        if (false == m_Adapter.isStateValuesNeeded())
        {
            hideStateValuesControls();
        }

        // Must come before initListeners, which attaches listeners to cmbValue1..3, and before
        // initWildcardsData, which may place them in the value panels. Both would hit null fields
        // if this ran later.
        initValueCombos();

        // Listeners are attached before the data is loaded, so loading fires them. The init-mode
        // flag set above is what keeps those calls from acting.
        initListeners();

        initWildcardsData();

        // From here on, selections and edits in the panel are handled and sent to the adapter.
        m_IsInitMode = false;
        LOG.exit("WildcardTablePanel");
    }

    /**
     * Hides State values controls when needed.
     */
    private void hideStateValuesControls()
    {
        // Captions go with values by layout position, not by their numbers: jLabel6 sits with the
        // first value, jLabel8 with the second and jLabel7 with the third, as in the groups built
        // by initComponents.
        jLabel6.setVisible(false);
        jLabel_FirstValueInd.setVisible(false);
        txtValue1.setVisible(false);

        jLabel8.setVisible(false);
        jLabel_SecondValueInd.setVisible(false);
        txtValue2.setVisible(false);

        jLabel7.setVisible(false);
        jLabel_ThirdValueInd.setVisible(false);
        txtValue3.setVisible(false);

        ((GroupLayout) jPanel1.getLayout()).setHonorsVisibility(false);
        // With honorsVisibility turned off, GroupLayout still reserves space for the hidden
        // components. The 80-pixel height set here replaces the 105 pixels given to this panel in
        // initComponents.
        jPanel1.setMaximumSize(new Dimension(7000, 80));
        jPanel1.setMinimumSize(new Dimension(100, 80));
        jPanel1.setPreferredSize(new Dimension(165, 80));
        // revalidate has the container laid out again with the new sizes. The two repaints redraw
        // the states panel and then the whole component.
        jPanel1.revalidate();
        jPanel1.repaint();

        repaint();
    }

    /**
     * Sets indicator for the table description item.
     * 
     * @param nStateValue - indications state.
     */
    public void setTableDescIndicator(final int nStateValue)
    {

        // Codes 0, 1 and 2 give the empty, ok and error icons. Any other code yields null, which
        // removes the icon from the label.
        final ImageIcon icon = getIconForIndicator(nStateValue);

        jLabel_TableDescriptionInd.setIcon(icon);
    }

    /**
     * Sets indicator for Condition item.
     * 
     * @param nIndex - item identifier (0 - first item, 1 - second item).
     * @param nStateValue - indication state.
     */
    public void setConditionIndicator(final int nIndex, final int nStateValue)
    {
        final ImageIcon icon = getIconForIndicator(nStateValue);
        // Only indexes 0 and 1 exist. Any other index is ignored and both labels stay as they
        // were.
        switch (nIndex)
        {
        case 0:
            jLabel_FirstConditionInd.setIcon(icon);
            break;
        case 1:
            jLabel_SecondConditionInd.setIcon(icon);
            break;
        }
    }

    /**
     * Sets indicator for State item.
     * 
     * @param nIndex - item identifier (0 - first item, 1 - second item, 2 - Third item).
     * @param nStateValue - indications state.
     */
    public void setStateIndicator(final int nIndex, final int nStateValue)
    {

        final ImageIcon icon = getIconForIndicator(nStateValue);
        // Index 0, 1 or 2 picks the first, second or third state indicator. Other indexes do
        // nothing.
        switch (nIndex)
        {
        case 0:
            jLabel_FirstStateInd.setIcon(icon);
            break;
        case 1:
            jLabel_SecondStateInd.setIcon(icon);
            break;
        case 2:
            jLabel_ThirdStateInd.setIcon(icon);
            break;
        }
    }

    /**
     * Sets indicator for Value item.
     * 
     * @param nIndex - item identifier (0 - first item, 1 - second item, 2 - Third item).
     * @param nStateValue - indications state.
     */
    public void setStateValueIndicator(final int nIndex, final int nStateValue)
    {

        final ImageIcon icon = getIconForIndicator(nStateValue);
        // Uses the same index scheme as setStateIndicator, but for the indicators beside the three
        // value controls.
        switch (nIndex)
        {
        case 0:
            jLabel_FirstValueInd.setIcon(icon);
            break;
        case 1:
            jLabel_SecondValueInd.setIcon(icon);
            break;
        case 2:
            jLabel_ThirdValueInd.setIcon(icon);
            break;
        }
    }

    /**
     * Sets indicator for Commands item.
     * 
     * @param bActionsTable - identification of the command table: TRUE == Actions Table FALSE =
     *            Inactions Table.
     * @param command - command selection indicator.
     * @param val - command value indicator.
     * @param nStateValue - table row of the command.
     */
    public void setCommandIndicator(final boolean bActionsTable, final int command, final int val,
        final int nStateValue)
    {
        // Despite its name, nStateValue is the row index. The icon combines command and val so
        // that an error in either wins, then ok, then empty. For example, command 1 with val 2
        // gives the error icon.
        CommandsTableModel model = m_InactionTableModel;
        if (bActionsTable)
        {
            model = m_ActionsTableModel;
        }

        final ImageIcon icon = getIconForCommandIndicators(command, val);

        // Column 0 holds the indicator icon. handleCommandsTableChanged skips update events that
        // name column 0, so when the model reports this write that way it does not call back into
        // the adapter.
        model.setValueAt(icon, nStateValue, 0);
    }

    /**
     * Initializes wildcard data items.
     */
    private void initWildcardsData()
    {
        LOG.enter("initWildcardsData");
        // With no adapter nothing is loaded: the combos stay empty and neither command table is
        // created.
        if (null != m_Adapter)
        {
            // Declared outside the loop. When selItems is null it stays null, so every state
            // position falls back to its first entry.
            IListItem selectedItem = null;

            // init description data
            m_descItem = m_Adapter.getDescriptionItem(m_nTableId);

            // When there is no description item, the type label keeps the placeholder text from
            // initComponents and handleDescriptionChanged ignores later edits.
            if (null != m_descItem)
            {
                voDescTextField.setText(m_descItem.getDescription());
                voTableTypeLabelDynamic.setText(m_descItem.getTableTypeGuiString());
            }
            else
            {
                voDescTextField.setText("");
            }

            // init states data
            final JComboBox[] cmbStateArr =
                { cmbState1, cmbState2, cmbState3 };
            // The four arrays are parallel: index 0, 1 or 2 picks the state combo, value text
            // field, value combo and value panel of the same position.
            final JTextField[] txtValueArr =
                { txtValue1, txtValue2, txtValue3 };
            final JComboBox[] cmbStateValueArr =
                { cmbValue1, cmbValue2, cmbValue3 };
            final JPanel[] valuePanels =
                { value1Panel, value2Panel, value3Panel };

            // A non-null list must hold one entry for each of the three state positions, in combo
            // order. A null entry means no stored selection for that position.
            final List selItems = m_Adapter.getSelectedStates(m_nTableId);
            for (int index = 0; index < cmbStateArr.length; index++)
            {
                // Each position gets its own item list, sorted by the items' natural order, so
                // they must be Comparable for Collections.sort. The table id comes first in this
                // call, the other way round from the condition call below.
                final List itemsList =
                    m_Adapter.getAllStateListItems(m_nTableId, index);
                Collections.sort(itemsList);
                final JComboBox comboBox = cmbStateArr[index];
                for (int i = 0; i < itemsList.size(); i++)
                {
                    // Adding the first item to an empty JComboBox selects it and fires an item
                    // event. Init mode keeps handleStateChanged from acting on it.
                    comboBox.addItem(itemsList.get(i));
                }

                if (selItems != null)
                {
                    selectedItem = (IListItem) selItems.get(index);
                }
                if (selectedItem != null)
                {
                    // On a non-editable combo, setSelectedItem selects the list entry equal to the
                    // given object. If no entry is equal, the previous selection (here the first
                    // item) stays.
                    comboBox.setSelectedItem(selectedItem);

                    // The text field is enabled only for states that carry a value, the same rule
                    // handleStateChanged applies later.
                    txtValueArr[index].setEnabled(selectedItem.hasValue());
                    // For states with a value, the branch fills the value control. The stored
                    // value is then copied onto the combo's selected object, which is the instance
                    // later handlers read through getSelectedItem. When that object is
                    // selectedItem itself, the copy changes nothing.
                    if (selectedItem.hasValue())
                    {
                        // States whose name StateType lists as having named values get the value
                        // combo in place of the text field. All other states show the number, in
                        // hex or decimal as the item says.
                        if (false == StateType.isStringValuesSupported(selectedItem.toString()))
                        {
                            setValueTextFromItem(txtValueArr[index], selectedItem);
                        }
                        else
                        {
                            // The stored number is turned into its display string, and the value
                            // combo is moved into the panel before its entry is selected.
                            // cmbValue1..3 all hold StateType.tabFunctionTones, so a string
                            // outside that list leaves the combo's selection unchanged.
                            final String valueStr =
                                StateType.getValueStringForNumericVal(selectedItem
                                    .getValue(), selectedItem.toString());

                            setComponentInValuePanel(cmbStateValueArr[index], valuePanels[index]);
                            cmbStateValueArr[index]
                                .setSelectedItem(valueStr);
                        }
                        ((IListItem) comboBox.getSelectedItem()).setValue(selectedItem.getValue());
                    }
                }
                else
                {
                    // With no stored selection, the first entry is chosen. This throws
                    // IllegalArgumentException if the adapter returned no items for this position.
                    comboBox.setSelectedIndex(0);
                }
            } // for loop

            // init conditions data
            final JComboBox[] cmbConditionsArr =
                { cmbCondition1, cmbCondition2 };
            // Same rule as for states: a non-null list needs one entry for each condition
            // position, and a null entry means no stored selection.
            final List selCond = m_Adapter.getSelectedConditions(m_nTableId);
            for (int index = 0; index < cmbConditionsArr.length; index++)
            {
                // Conditions are not sorted and keep the adapter's order. handleStateChanged
                // relies on index 1 of each condition combo when it fills in a blank condition.
                final List itemsList =
                    m_Adapter.getAllConditionListItems(index, m_nTableId);
                final JComboBox comboBox = cmbConditionsArr[index];
                for (int i = 0; i < itemsList.size(); i++)
                {
                    comboBox.addItem(itemsList.get(i));
                }

                IListItem selectedCondition = null;
                if (selCond != null)
                {
                    selectedCondition = (IListItem) selCond.get(index);
                }
                if (selectedCondition != null)
                {
                    // Selected by equality, as the states are. Init mode keeps
                    // handleConditionChanged from reporting this selection.
                    comboBox.setSelectedItem(selectedCondition);
                }
                else
                {
                    comboBox.setSelectedIndex(0);
                }
            }

            // init actions data
            initCommandsTable(true);

            // init inactions data
            initCommandsTable(false);
        }
        LOG.exit("initWildcardsData");
    }

    /**
     * Initializes state values combo boxes.
     */
    private void initValueCombos()
    {
        // creating three combos to prevent mistake when using the same component at different
        // places
        cmbValue1 = new JComboBox<String>();
        cmbValue2 = new JComboBox<String>();
        cmbValue3 = new JComboBox<String>();

        cmbValue1.setName("StateValueCombo1");
        cmbValue2.setName("StateValueCombo2");
        cmbValue3.setName("StateValueCombo3");

        // The three combos get the same entries in the same order, so a given string picks the
        // same entry in each. handleStateValueChanged turns the picked string back into a number.
        for (int i = 0; i < StateType.tabFunctionTones.length; i++)
        {
            cmbValue1.addItem(StateType.tabFunctionTones[i]);
            cmbValue2.addItem(StateType.tabFunctionTones[i]);
            cmbValue3.addItem(StateType.tabFunctionTones[i]);
        }
    }

    /**
     * Initializes one of the commands tables.
     * 
     * @param bActionsTable - identification of the command table: TRUE == Actions Table FALSE =
     *            Inactions Table.
     */
    private void initCommandsTable(final boolean bActionsTable)
    {
        LOG.enter("initCommandsTable", new Object[] { Boolean.valueOf(bActionsTable) });
        // The full command list feeds the column-1 editor. It is sorted so the drop-down shows
        // commands in the items' natural order, which requires Comparable items.
        final List allItems =
            m_Adapter.getAllCommandListItems(bActionsTable, m_nTableId);
        Collections.sort(allItems);
        // The selected commands become the initial rows, in the adapter's order. Null means no
        // rows other than the blank row added below.
        final List actions =
            m_Adapter.getSelectedCommands(bActionsTable, m_nTableId);

        final JPanel voCurrentPanel;
        final JTable voCurrentTable;
        final CommandsTableModel currentModel;

        // Both tables are built the same way. Only the panel, the fields that keep the table and
        // model, and the table name differ.
        if (bActionsTable)
        {
            voCurrentPanel = voActionsPanel;
            // The model gets the full item list and the adapter. handleCommandsTableChanged later
            // asks it for the IListItem behind a row.
            m_ActionsTableModel = new CommandsTableModel(allItems, m_Adapter);
            voCurrentTable = new JTable(m_ActionsTableModel);
            m_ActionsTable = voCurrentTable;
            m_ActionsTable.setName("Actions");
            currentModel = m_ActionsTableModel;
        }
        else
        {
            voCurrentPanel = voInactionsPanel;
            m_InactionTableModel = new CommandsTableModel(allItems, m_Adapter);
            voCurrentTable = new JTable(m_InactionTableModel);
            m_InactionsTable = voCurrentTable;
            m_InactionsTable.setName("Inactions");
            currentModel = m_InactionTableModel;
        }
        if (actions != null)
        {
            IListItem item = null;
            // Each row is added before its cells are set. Column 1 gets the command's text, and
            // column 2 gets its value only when the command has one.
            for (int i = 0; i < actions.size(); i++)
            {
                item = (IListItem) actions.get(i);
                currentModel.addNewRow();
                currentModel.setValueAt(item
                    .toString(), i, 1);
                if (item.hasValue())
                {
                    currentModel.setValueAt(new Integer(item.getValue()), i, 2);
                }
            }
        }
        // The extra blank row at the bottom is where a new command is picked.
        // handleCommandsTableChanged appends another blank row whenever this last one gets a
        // command.
        currentModel.addNewRow();
        // The editor combo lists each command by its toString text, the same text that is stored
        // in column 1. It shows up to 10 entries before scrolling.
        final JComboBox cmbBox = new JComboBox();
        cmbBox.setMaximumRowCount(10);
        for (int i = 0; i < allItems.size(); i++)
        {
            cmbBox.addItem(((IListItem) allItems.get(i)).toString());
        }
        // combo box
        voCurrentTable.getColumnModel().getColumn(1).setCellEditor(new DefaultCellEditor(cmbBox));
        // value editor that stops editing when it loses focus
        final CmdValueEditor editor = new CmdValueEditor();
        // When the value editor loses focus permanently while the table is still editing, editing
        // is stopped. The typed value is then committed to the model and its change event fires,
        // rather than the value staying in the editor. A temporary focus loss leaves editing open.
        editor.addFocusListener(new FocusListener()
        {
            public void focusGained(final FocusEvent e)
            {
                // nothing to do
            }

            public void focusLost(final FocusEvent e)
            {
                if (voCurrentTable.isEditing())
                {
                    if (false == e.isTemporary())
                    {
                        voCurrentTable.getCellEditor().stopCellEditing();
                    }
                }
            }
        });
        // The value column wraps that editor in a DefaultCellEditor, whose constructors accept
        // only a text field, check box or combo box.
        voCurrentTable.getColumnModel().getColumn(2).setCellEditor(new DefaultCellEditor(editor));
        // The model listener is attached further down, after the initial rows were filled, so
        // filling them did not send those rows to the adapter. handleCommandsTableChanged does not
        // look at the init-mode flag.
        final TableModelListener listener = new TableModelListener()
        {
            public void tableChanged(final TableModelEvent e)
            {
                handleCommandsTableChanged(e);
            }
        };

        voCurrentTable.addMouseListener(new MouseListener()
        {
            public void mouseClicked(final MouseEvent e)
            {
            }

            public void mouseEntered(final MouseEvent e)
            {
            }

            public void mouseExited(final MouseEvent e)
            {
            }

            public void mousePressed(final MouseEvent e)
            {
                // A left-button press in column 3 clears the command name of the pressed row by
                // writing an empty string into column 1. The change then goes through
                // handleCommandsTableChanged like any other edit.
                if (e.getButton() == MouseEvent.BUTTON1)
                {
                    final int col = voCurrentTable.columnAtPoint(e.getPoint());
                    // Only column 3 reacts here. Presses in other columns are left to normal cell
                    // editing.
                    switch (col)
                    {
                    case 3:
                        final int rowClicked = voCurrentTable.rowAtPoint(e.getPoint());
                        currentModel.setValueAt("", rowClicked, 1);
                        break;
                    }
                }
            }

            public void mouseReleased(final MouseEvent e)
            {
            }
        });

        // From now on every change to this model reaches handleCommandsTableChanged, including the
        // icons written by setCommandIndicator.
        currentModel.addTableModelListener(listener);

        // One renderer class serves icons, numbers and strings, but each type gets its own
        // instance.
        voCurrentTable.setDefaultRenderer(Integer.class, new CommandsTableCellRenderer());
        voCurrentTable.setDefaultRenderer(String.class, new CommandsTableCellRenderer());
        voCurrentTable.setDefaultRenderer(ImageIcon.class, new CommandsTableCellRenderer());
        TableColumn col = null;
        // Widths: the icon column is fixed at 19 px, the value column at 50 px and the clear
        // column at 22 px. The command column is at least 180 px, 250 px by default, and takes the
        // rest.
        col = voCurrentTable.getColumnModel().getColumn(0);
        col.setMinWidth(19);
        col.setMaxWidth(19);
        col.setPreferredWidth(19);
        col = voCurrentTable.getColumnModel().getColumn(1);
        col.setMinWidth(180);
        col.setPreferredWidth(250);
        col = voCurrentTable.getColumnModel().getColumn(2);
        col.setMinWidth(50);
        col.setMaxWidth(50);
        col.setPreferredWidth(50);
        col = voCurrentTable.getColumnModel().getColumn(3);
        col.setMinWidth(22);
        col.setMaxWidth(22);
        col.setPreferredWidth(22);
        voCurrentTable.setRowHeight(19);
        // The table fills the scroll pane's height even when it has few rows. Row and column
        // selection are both turned off.
        voCurrentTable.setFillsViewportHeight(true);
        voCurrentTable.setRowSelectionAllowed(false);
        voCurrentTable.setColumnSelectionAllowed(false);
        final JScrollPane scroll = new JScrollPane(voCurrentTable);
        // Reordering is disabled because columnAtPoint returns a view index, and the mouse handler
        // and editors address columns 1, 2 and 3 by position, so the columns must stay where they
        // are.
        voCurrentTable.getTableHeader().setReorderingAllowed(false);
        // The panel's single-cell GridLayout from initComponents makes the scroll pane fill it.
        voCurrentPanel.add(scroll);
        voCurrentPanel.setSize(voCurrentPanel.getWidth(), 150);
        LOG.exit("initCommandsTable");
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    private void initComponents()
    {
        java.awt.GridBagConstraints gridBagConstraints;

        voDescPanel = new javax.swing.JPanel();
        voDescTextField = new javax.swing.JTextField();
        // Each UILabel is cast to ContextHelp and given its visible text as component name, plus a
        // translated help text. The cast requires UILabel to implement ContextHelp.
        voDescLabel = new pnm.ui.UILabel("Description");
        final String hText = Translator.translateContextHelpText(voDescLabel.getText());
        // init context help
        ((ContextHelp) voDescLabel).setComponentName(voDescLabel.getText());
        ((ContextHelp) voDescLabel).setContextHelpText(hText);
        jLabel_TableDescriptionInd = new javax.swing.JLabel();
        voTableTypeLabelDynamic = new javax.swing.JLabel();
        voTableTypeLabel = new pnm.ui.UILabel("Table Type:");
        // The help key for the type label is "Table Type", without the colon its displayed text
        // has.
        final String wText = Translator.translateContextHelpText("Table Type");
        // init context help
        ((ContextHelp) voTableTypeLabel).setComponentName("Table Type");
        ((ContextHelp) voTableTypeLabel).setContextHelpText(wText);
        jPanel1 = new javax.swing.JPanel();
        // The state and condition combos are raw types holding IListItem objects, which every
        // handler casts back.
        cmbState1 = new javax.swing.JComboBox();
        cmbCondition1 = new javax.swing.JComboBox();
        cmbCondition2 = new javax.swing.JComboBox();
        cmbState2 = new javax.swing.JComboBox();
        cmbState3 = new javax.swing.JComboBox();
        jLabel1 = new pnm.ui.UILabel("State");
        final String jText = Translator.translateContextHelpText(jLabel1.getText());
        // init context help
        ((ContextHelp) jLabel1).setComponentName(jLabel1.getText());
        ((ContextHelp) jLabel1).setContextHelpText(jText);
        jLabel2 = new pnm.ui.UILabel("Condition");
        final String cText = Translator.translateContextHelpText(jLabel2.getText());
        // init context help
        ((ContextHelp) jLabel2).setComponentName(jLabel2.getText());
        ((ContextHelp) jLabel2).setContextHelpText(cText);
        // The second Condition label reuses the help text translated for the first. The extra
        // State and Value labels below do the same.
        jLabel3 = new pnm.ui.UILabel("Condition");
        // init context help
        ((ContextHelp) jLabel3).setComponentName(jLabel3.getText());
        ((ContextHelp) jLabel3).setContextHelpText(cText);
        jLabel4 = new pnm.ui.UILabel("State");
        // init context help
        ((ContextHelp) jLabel4).setComponentName(jLabel4.getText());
        ((ContextHelp) jLabel4).setContextHelpText(jText);
        jLabel5 = new pnm.ui.UILabel("State");
        // init context help
        ((ContextHelp) jLabel5).setComponentName(jLabel5.getText());
        ((ContextHelp) jLabel5).setContextHelpText(jText);
        jLabel_FirstStateInd = new javax.swing.JLabel();
        jLabel_FirstValueInd = new javax.swing.JLabel();
        jLabel6 = new pnm.ui.UILabel("Value");
        final String valueToolTip = Translator.translateContextHelpText(jLabel6.getText());
        // init context help
        ((ContextHelp) jLabel6).setComponentName(jLabel6.getText());
        ((ContextHelp) jLabel6).setContextHelpText(valueToolTip);
        jLabel_FirstConditionInd = new javax.swing.JLabel();
        jLabel_SecondStateInd = new javax.swing.JLabel();
        jLabel7 = new pnm.ui.UILabel("Value");
        // init context help
        ((ContextHelp) jLabel7).setComponentName(jLabel7.getText());
        ((ContextHelp) jLabel7).setContextHelpText(valueToolTip);
        jLabel_SecondValueInd = new javax.swing.JLabel();
        jLabel8 = new pnm.ui.UILabel("Value");
        // init context help
        ((ContextHelp) jLabel8).setComponentName(jLabel8.getText());
        ((ContextHelp) jLabel8).setContextHelpText(valueToolTip);
        jLabel_SecondConditionInd = new javax.swing.JLabel();
        jLabel_ThirdStateInd = new javax.swing.JLabel();
        jLabel_ThirdValueInd = new javax.swing.JLabel();
        value1Panel = new javax.swing.JPanel();
        txtValue1 = new javax.swing.JTextField();
        value2Panel = new javax.swing.JPanel();
        txtValue2 = new javax.swing.JTextField();
        value3Panel = new javax.swing.JPanel();
        txtValue3 = new javax.swing.JTextField();
        voActionsPanel = new javax.swing.JPanel();
        voInactionsPanel = new javax.swing.JPanel();

        // The panel is kept between 828×300 and 1000×300 pixels.
        this.setBorder(BorderFactory.createTitledBorder("Wildcard Table View"));
        this.setMaximumSize(new java.awt.Dimension(1000, 300));
        this.setMinimumSize(new java.awt.Dimension(828, 300));
        // GridBag rows: row 0 holds the description strip and row 1 the states panel, each two
        // cells wide. Row 2 holds the actions and inactions panels side by side.
        this.setLayout(new GridBagLayout());
        voDescPanel.setMaximumSize(new java.awt.Dimension(32767, 36));
        voDescPanel.setMinimumSize(new java.awt.Dimension(0, 28));
        voDescTextField.setName("Description");
        voDescLabel.setText("Description");
        jLabel_TableDescriptionInd.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel_TableDescriptionInd.setAlignmentY(0.0F);
        jLabel_TableDescriptionInd.setMaximumSize(new java.awt.Dimension(20, 14));
        jLabel_TableDescriptionInd.setMinimumSize(new java.awt.Dimension(20, 14));
        jLabel_TableDescriptionInd.setPreferredSize(new java.awt.Dimension(14, 20));
        // Placeholder shown until initWildcardsData finds a description item.
        voTableTypeLabelDynamic.setText("[tabletype]");
        voTableTypeLabel.setText("Table Type:");
        final GroupLayout gl_voDescPanel = new GroupLayout(voDescPanel);
        voDescPanel.setLayout(gl_voDescPanel);
        // Horizontally: caption, indicator, the description field growing from 252 px, an 86-px
        // gap, then the type caption and type text, followed by trailing space that can grow.
        gl_voDescPanel.setHorizontalGroup(gl_voDescPanel
            .createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
                gl_voDescPanel.createSequentialGroup().addContainerGap().addComponent(voDescLabel)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(
                        jLabel_TableDescriptionInd, GroupLayout.PREFERRED_SIZE,
                        GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addGap(18, 18, 18)
                    .addComponent(voDescTextField, GroupLayout.DEFAULT_SIZE, 252, Short.MAX_VALUE)
                    .addGap(86, 86, 86).addComponent(voTableTypeLabel)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(
                        voTableTypeLabelDynamic).addContainerGap(256, Short.MAX_VALUE)));
        // Vertically, everything sits in one row 4 px below the top, with the field and type
        // labels aligned on their baseline and 11 px below.
        gl_voDescPanel.setVerticalGroup(gl_voDescPanel.createParallelGroup(
            GroupLayout.Alignment.LEADING).addGroup(
            gl_voDescPanel.createSequentialGroup().addGap(4, 4, 4).addGroup(
                gl_voDescPanel.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(
                    jLabel_TableDescriptionInd,
                    GroupLayout.PREFERRED_SIZE,
                    GroupLayout.DEFAULT_SIZE,
                    GroupLayout.PREFERRED_SIZE).addComponent(voDescLabel,
                    GroupLayout.PREFERRED_SIZE, 20,
                    GroupLayout.PREFERRED_SIZE).addGroup(
                    gl_voDescPanel.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(voDescTextField,
                            GroupLayout.PREFERRED_SIZE,
                            GroupLayout.DEFAULT_SIZE,
                            GroupLayout.PREFERRED_SIZE).addComponent(voTableTypeLabel,
                            GroupLayout.PREFERRED_SIZE, 20,
                            GroupLayout.PREFERRED_SIZE).addComponent(
                            voTableTypeLabelDynamic,
                            GroupLayout.PREFERRED_SIZE, 20,
                            GroupLayout.PREFERRED_SIZE))).addGap(11, 11, 11)));
        // The description strip spans both columns at the top and fills its cell both ways.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        this.add(voDescPanel, gridBagConstraints);
        // Its height is 105 px here. hideStateValuesControls cuts it to 80 px when the adapter
        // needs no values.
        jPanel1.setBorder(BorderFactory.createTitledBorder("States and Conditions"));
        jPanel1.setAlignmentX(0.0F);
        jPanel1.setAlignmentY(0.0F);
        jPanel1.setDoubleBuffered(false);
        jPanel1.setMaximumSize(new java.awt.Dimension(7000, Integer.MAX_VALUE));
        jPanel1.setMinimumSize(new java.awt.Dimension(165, 105));
        jPanel1.setOpaque(false);
        jPanel1.setPreferredSize(new java.awt.Dimension(165, 105));
        cmbState1.setMaximumRowCount(10);
        cmbState1.setMinimumSize(new java.awt.Dimension(182, 22));
        cmbState1.setName("State_1");
        // Tab order runs State 1, Condition 1, State 2, Condition 2, State 3, the left-to-right
        // order of the layout.
        cmbState1.setNextFocusableComponent(cmbCondition1);
        cmbCondition1.setName("Condition_1");
        cmbCondition1.setNextFocusableComponent(cmbState2);
        cmbCondition2.setName("Condition_2");
        cmbCondition2.setNextFocusableComponent(cmbState3);
        cmbCondition2.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(final java.awt.event.ActionEvent evt)
            {
                cmbCondition2ActionPerformed(evt);
            }
        });
        cmbState2.setMaximumRowCount(10);
        cmbState2.setMinimumSize(new java.awt.Dimension(182, 22));
        cmbState2.setName("State_2");
        cmbState2.setNextFocusableComponent(cmbCondition2);
        cmbState3.setMaximumRowCount(10);
        cmbState3.setMinimumSize(new java.awt.Dimension(182, 22));
        cmbState3.setName("State_3");
        jLabel1.setText("State");
        jLabel2.setText("Condition");
        jLabel3.setText("Condition");
        jLabel4.setText("State");
        jLabel5.setText("State");
        jLabel_FirstStateInd.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel_FirstStateInd.setAlignmentY(0.0F);
        jLabel_FirstStateInd.setMaximumSize(new java.awt.Dimension(14, 22));
        jLabel_FirstStateInd.setMinimumSize(new java.awt.Dimension(14, 22));
        jLabel_FirstStateInd.setPreferredSize(new java.awt.Dimension(14, 22));
        jLabel_FirstValueInd.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel_FirstValueInd.setAlignmentY(0.0F);
        jLabel_FirstValueInd.setMaximumSize(new java.awt.Dimension(14, 22));
        jLabel_FirstValueInd.setMinimumSize(new java.awt.Dimension(14, 22));
        jLabel_FirstValueInd.setPreferredSize(new java.awt.Dimension(14, 22));
        jLabel6.setText("Value");
        jLabel_FirstConditionInd.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel_FirstConditionInd.setMaximumSize(new java.awt.Dimension(14, 22));
        jLabel_FirstConditionInd.setMinimumSize(new java.awt.Dimension(14, 22));
        jLabel_FirstConditionInd.setPreferredSize(new java.awt.Dimension(14, 22));
        jLabel_SecondStateInd.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel_SecondStateInd.setMaximumSize(new java.awt.Dimension(14, 22));
        jLabel_SecondStateInd.setMinimumSize(new java.awt.Dimension(14, 22));
        jLabel_SecondStateInd.setPreferredSize(new java.awt.Dimension(14, 22));
        jLabel7.setText("Value");
        jLabel_SecondValueInd.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel_SecondValueInd.setMaximumSize(new java.awt.Dimension(14, 22));
        jLabel_SecondValueInd.setMinimumSize(new java.awt.Dimension(14, 22));
        jLabel_SecondValueInd.setPreferredSize(new java.awt.Dimension(14, 22));
        jLabel8.setText("Value");
        jLabel_SecondConditionInd.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel_SecondConditionInd.setMaximumSize(new java.awt.Dimension(14, 22));
        jLabel_SecondConditionInd.setMinimumSize(new java.awt.Dimension(14, 22));
        jLabel_SecondConditionInd.setPreferredSize(new java.awt.Dimension(14, 22));
        jLabel_ThirdStateInd.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel_ThirdStateInd.setMaximumSize(new java.awt.Dimension(14, 22));
        jLabel_ThirdStateInd.setMinimumSize(new java.awt.Dimension(14, 22));
        jLabel_ThirdStateInd.setPreferredSize(new java.awt.Dimension(14, 22));
        jLabel_ThirdValueInd.setMaximumSize(new java.awt.Dimension(14, 22));
        jLabel_ThirdValueInd.setMinimumSize(new java.awt.Dimension(14, 22));
        jLabel_ThirdValueInd.setPreferredSize(new java.awt.Dimension(14, 22));
        // Value fields start disabled. initWildcardsData and handleStateChanged enable them only
        // for states that carry a value.
        txtValue1.setColumns(4);
        txtValue1.setEnabled(false);
        txtValue1.setMaximumSize(new java.awt.Dimension(6, 20));
        txtValue1.setName("Value_1");
        // Each value panel shows one control at a time, starting with its text field.
        // setComponentInValuePanel later rebuilds this same GroupLayout to swap in the value
        // combo, or to swap the field back.
        final GroupLayout gl_value1Panel = new GroupLayout(value1Panel);
        value1Panel.setLayout(gl_value1Panel);
        gl_value1Panel.setHorizontalGroup(gl_value1Panel.createParallelGroup(
            GroupLayout.Alignment.LEADING).addComponent(txtValue1, GroupLayout.DEFAULT_SIZE, 110,
            Short.MAX_VALUE));
        gl_value1Panel.setVerticalGroup(gl_value1Panel.createParallelGroup(
            GroupLayout.Alignment.LEADING).addComponent(
            txtValue1,
            GroupLayout.PREFERRED_SIZE,
            GroupLayout.DEFAULT_SIZE,
            GroupLayout.PREFERRED_SIZE));
        txtValue2.setColumns(4);
        txtValue2.setEnabled(false);
        txtValue2.setMaximumSize(new java.awt.Dimension(6, 20));
        txtValue2.setName("Value_2");
        final GroupLayout gl_value2Panel = new GroupLayout(value2Panel);
        value2Panel.setLayout(gl_value2Panel);
        gl_value2Panel.setHorizontalGroup(gl_value2Panel.createParallelGroup(
            GroupLayout.Alignment.LEADING).addComponent(txtValue2, GroupLayout.DEFAULT_SIZE, 110,
            Short.MAX_VALUE));
        gl_value2Panel.setVerticalGroup(gl_value2Panel.createParallelGroup(
            GroupLayout.Alignment.LEADING).addGroup(
            GroupLayout.Alignment.TRAILING,
            gl_value2Panel.createSequentialGroup().addComponent(
                txtValue2,
                GroupLayout.PREFERRED_SIZE,
                GroupLayout.DEFAULT_SIZE,
                GroupLayout.PREFERRED_SIZE).addGap(0, 0, Short.MAX_VALUE)));
        txtValue3.setColumns(4);
        txtValue3.setEnabled(false);
        txtValue3.setMaximumSize(new java.awt.Dimension(6, 20));
        txtValue3.setName("Value_3");
        final GroupLayout gl_value3Panel = new GroupLayout(value3Panel);
        value3Panel.setLayout(gl_value3Panel);
        // The third panel's first layout keeps the field at a fixed 110 px, aligned to the
        // trailing edge. After any swap, it gets the same growable layout as the other two.
        gl_value3Panel
            .setHorizontalGroup(gl_value3Panel
                .createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(txtValue3, GroupLayout.Alignment.TRAILING,
                    GroupLayout.PREFERRED_SIZE, 110,
                    GroupLayout.PREFERRED_SIZE));
        gl_value3Panel.setVerticalGroup(gl_value3Panel.createParallelGroup(
            GroupLayout.Alignment.LEADING).addComponent(txtValue3,
            GroupLayout.PREFERRED_SIZE, 20,
            GroupLayout.PREFERRED_SIZE));
        // Horizontally there are five columns: State 1 above Value 1, Condition 1, State 2 above
        // Value 2, Condition 2, and State 3 above Value 3. Each column stacks its caption and
        // indicator above its control.
        final GroupLayout gl_jPanel1 = new GroupLayout(jPanel1);
        jPanel1.setLayout(gl_jPanel1);
        gl_jPanel1.setHorizontalGroup(gl_jPanel1.createParallelGroup(
            GroupLayout.Alignment.LEADING).addGroup(
            gl_jPanel1
                .createSequentialGroup()
                .addGroup(
                    gl_jPanel1
                        .createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(
                            gl_jPanel1.createSequentialGroup()
                                .addComponent(jLabel6, GroupLayout.PREFERRED_SIZE, 42,
                                    GroupLayout.PREFERRED_SIZE).addGap(18, 18, 18)
                                .addComponent(jLabel_FirstValueInd, GroupLayout.PREFERRED_SIZE,
                                    GroupLayout.DEFAULT_SIZE,
                                    GroupLayout.PREFERRED_SIZE).addPreferredGap(
                                    LayoutStyle.ComponentPlacement.RELATED).addComponent(value1Panel,
                                    GroupLayout.PREFERRED_SIZE,
                                    GroupLayout.DEFAULT_SIZE,
                                    GroupLayout.PREFERRED_SIZE))
                        .addGroup(
                            gl_jPanel1.createSequentialGroup().addComponent(jLabel1,
                                GroupLayout.PREFERRED_SIZE, 41,
                                GroupLayout.PREFERRED_SIZE).addPreferredGap(
                                LayoutStyle.ComponentPlacement.UNRELATED).addComponent(
                                jLabel_FirstStateInd, GroupLayout.PREFERRED_SIZE, 14,
                                GroupLayout.PREFERRED_SIZE)).addComponent(cmbState1, 0,
                            209, Short.MAX_VALUE)).addPreferredGap(
                    LayoutStyle.ComponentPlacement.RELATED).addGroup(
                    gl_jPanel1.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                        .addComponent(cmbCondition1, GroupLayout.PREFERRED_SIZE, 75,
                            GroupLayout.PREFERRED_SIZE).addGroup(
                            GroupLayout.Alignment.TRAILING,
                            gl_jPanel1.createSequentialGroup().addComponent(jLabel2,
                                GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(
                                    jLabel_FirstConditionInd,
                                    GroupLayout.PREFERRED_SIZE, 14,
                                    GroupLayout.PREFERRED_SIZE))).addPreferredGap(
                    LayoutStyle.ComponentPlacement.RELATED).addGroup(
                    gl_jPanel1
                        .createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(
                            gl_jPanel1.createSequentialGroup().addComponent(jLabel4,
                                GroupLayout.PREFERRED_SIZE, 41,
                                GroupLayout.PREFERRED_SIZE).addPreferredGap(
                                LayoutStyle.ComponentPlacement.UNRELATED).addComponent(
                                jLabel_SecondStateInd, GroupLayout.PREFERRED_SIZE, 14,
                                GroupLayout.PREFERRED_SIZE)).addComponent(cmbState2, 0,
                            207, Short.MAX_VALUE).addGroup(
                            gl_jPanel1.createSequentialGroup().addComponent(jLabel8,
                                GroupLayout.PREFERRED_SIZE, 42,
                                GroupLayout.PREFERRED_SIZE).addGap(18, 18, 18)
                                .addComponent(jLabel_SecondValueInd, GroupLayout.PREFERRED_SIZE,
                                    GroupLayout.DEFAULT_SIZE,
                                    GroupLayout.PREFERRED_SIZE).addPreferredGap(
                                    LayoutStyle.ComponentPlacement.RELATED).addComponent(value2Panel,
                                    GroupLayout.PREFERRED_SIZE,
                                    GroupLayout.DEFAULT_SIZE,
                                    GroupLayout.PREFERRED_SIZE))).addPreferredGap(
                    LayoutStyle.ComponentPlacement.RELATED).addGroup(
                    gl_jPanel1.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                        .addGroup(
                            GroupLayout.Alignment.TRAILING,
                            gl_jPanel1.createSequentialGroup().addComponent(jLabel3,
                                GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(
                                    jLabel_SecondConditionInd,
                                    GroupLayout.PREFERRED_SIZE, 14,
                                    GroupLayout.PREFERRED_SIZE)).addComponent(
                            cmbCondition2, GroupLayout.PREFERRED_SIZE, 75,
                            GroupLayout.PREFERRED_SIZE)).addPreferredGap(
                    LayoutStyle.ComponentPlacement.RELATED).addGroup(
                    gl_jPanel1
                        .createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(
                            gl_jPanel1.createSequentialGroup().addComponent(jLabel7,
                                GroupLayout.PREFERRED_SIZE, 42,
                                GroupLayout.PREFERRED_SIZE).addGap(18, 18, 18)
                                .addComponent(jLabel_ThirdValueInd, GroupLayout.PREFERRED_SIZE,
                                    GroupLayout.DEFAULT_SIZE,
                                    GroupLayout.PREFERRED_SIZE).addPreferredGap(
                                    LayoutStyle.ComponentPlacement.RELATED).addComponent(value3Panel,
                                    GroupLayout.PREFERRED_SIZE,
                                    GroupLayout.DEFAULT_SIZE,
                                    GroupLayout.PREFERRED_SIZE))
                        .addGroup(
                            gl_jPanel1.createSequentialGroup().addComponent(jLabel5,
                                GroupLayout.PREFERRED_SIZE, 41,
                                GroupLayout.PREFERRED_SIZE).addPreferredGap(
                                LayoutStyle.ComponentPlacement.UNRELATED).addComponent(
                                jLabel_ThirdStateInd,
                                GroupLayout.PREFERRED_SIZE,
                                GroupLayout.DEFAULT_SIZE,
                                GroupLayout.PREFERRED_SIZE)).addComponent(cmbState3, 0,
                            208, Short.MAX_VALUE)).addGap(6, 6, 6)));
        // Linked sizes give the two condition combos one width, and the three value panels one
        // width.
        gl_jPanel1.linkSize(SwingConstants.HORIZONTAL, new Component[]
        { cmbCondition1, cmbCondition2 });
        gl_jPanel1
            .linkSize(SwingConstants.HORIZONTAL, new Component[]
            { value1Panel, value2Panel, value3Panel });
        // Vertically there are three rows: captions with indicators, then the five combos, then
        // the value captions, indicators and panels.
        gl_jPanel1.setVerticalGroup(gl_jPanel1.createParallelGroup(
            GroupLayout.Alignment.LEADING).addGroup(
            gl_jPanel1
                .createSequentialGroup()
                .addGroup(
                    gl_jPanel1
                        .createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(jLabel1, GroupLayout.PREFERRED_SIZE, 18,
                            GroupLayout.PREFERRED_SIZE)
                        .addGroup(
                            gl_jPanel1.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(jLabel2, GroupLayout.PREFERRED_SIZE, 18,
                                    GroupLayout.PREFERRED_SIZE).addComponent(
                                    jLabel_FirstConditionInd,
                                    GroupLayout.PREFERRED_SIZE, 19,
                                    Short.MAX_VALUE)).addComponent(jLabel4,
                            GroupLayout.PREFERRED_SIZE, 18,
                            GroupLayout.PREFERRED_SIZE).addGroup(
                            gl_jPanel1.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(jLabel3, GroupLayout.PREFERRED_SIZE, 18,
                                    GroupLayout.PREFERRED_SIZE).addComponent(
                                    jLabel_SecondConditionInd,
                                    GroupLayout.PREFERRED_SIZE, 18,
                                    GroupLayout.PREFERRED_SIZE).addComponent(jLabel5,
                                    GroupLayout.PREFERRED_SIZE, 18,
                                    GroupLayout.PREFERRED_SIZE)).addComponent(
                            jLabel_FirstStateInd, GroupLayout.PREFERRED_SIZE, 19,
                            Short.MAX_VALUE).addComponent(jLabel_SecondStateInd, 0, 19,
                            Short.MAX_VALUE).addComponent(
                            jLabel_ThirdStateInd, GroupLayout.PREFERRED_SIZE,
                            18, GroupLayout.PREFERRED_SIZE)).addPreferredGap(
                    LayoutStyle.ComponentPlacement.RELATED).addGroup(
                    gl_jPanel1
                        .createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(cmbState1, GroupLayout.Alignment.TRAILING,
                            GroupLayout.PREFERRED_SIZE, 22,
                            GroupLayout.PREFERRED_SIZE).addGroup(
                            GroupLayout.Alignment.TRAILING,
                            gl_jPanel1.createParallelGroup(
                                GroupLayout.Alignment.BASELINE).addComponent(cmbState2,
                                GroupLayout.PREFERRED_SIZE, 22,
                                GroupLayout.PREFERRED_SIZE).addComponent(cmbCondition1,
                                GroupLayout.PREFERRED_SIZE, 22,
                                GroupLayout.PREFERRED_SIZE)).addComponent(cmbCondition2,
                            GroupLayout.Alignment.TRAILING,
                            GroupLayout.PREFERRED_SIZE, 22,
                            GroupLayout.PREFERRED_SIZE).addComponent(cmbState3,
                            GroupLayout.Alignment.TRAILING,
                            GroupLayout.PREFERRED_SIZE, 20,
                            GroupLayout.PREFERRED_SIZE)).addPreferredGap(
                    LayoutStyle.ComponentPlacement.RELATED).addGroup(
                    gl_jPanel1
                        .createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(
                            gl_jPanel1
                                .createParallelGroup(GroupLayout.Alignment.CENTER)
                                .addComponent(jLabel6, GroupLayout.PREFERRED_SIZE, 18,
                                    GroupLayout.PREFERRED_SIZE).addComponent(jLabel8,
                                    GroupLayout.PREFERRED_SIZE, 18,
                                    GroupLayout.PREFERRED_SIZE).addComponent(jLabel7,
                                    GroupLayout.PREFERRED_SIZE, 18,
                                    GroupLayout.PREFERRED_SIZE).addComponent(
                                    jLabel_FirstValueInd,
                                    GroupLayout.PREFERRED_SIZE, 22,
                                    GroupLayout.PREFERRED_SIZE).addComponent(
                                    jLabel_ThirdValueInd,
                                    GroupLayout.PREFERRED_SIZE, 20,
                                    GroupLayout.PREFERRED_SIZE).addComponent(
                                    jLabel_SecondValueInd, GroupLayout.PREFERRED_SIZE,
                                    GroupLayout.DEFAULT_SIZE,
                                    GroupLayout.PREFERRED_SIZE).addComponent(
                                    value1Panel, GroupLayout.PREFERRED_SIZE,
                                    GroupLayout.DEFAULT_SIZE,
                                    GroupLayout.PREFERRED_SIZE).addComponent(value2Panel,
                                    GroupLayout.PREFERRED_SIZE,
                                    GroupLayout.DEFAULT_SIZE,
                                    GroupLayout.PREFERRED_SIZE)).addComponent(value3Panel,
                            GroupLayout.PREFERRED_SIZE,
                            GroupLayout.DEFAULT_SIZE,
                            GroupLayout.PREFERRED_SIZE)).addContainerGap()));
        // The state combos share one height, as do the condition combos and the value panels.
        gl_jPanel1.linkSize(SwingConstants.VERTICAL, new Component[]
        { cmbState1, cmbState2, cmbState3 });
        gl_jPanel1.linkSize(SwingConstants.VERTICAL, new Component[]
        { cmbCondition1, cmbCondition2 });
        gl_jPanel1
            .linkSize(SwingConstants.VERTICAL, new Component[]
            { value1Panel, value2Panel, value3Panel });
        // The states panel stretches only horizontally, taking all extra width with weightx 1.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        this.add(jPanel1, gridBagConstraints);
        this.voActionsPanel.setBorder(javax.swing.BorderFactory.createTitledBorder("Actions"));
        // A single-cell GridLayout, so the scroll pane added in initCommandsTable fills the panel.
        this.voActionsPanel.setLayout(new GridLayout(1, 1));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        // Both command panels get weightx 0.5, weighty 1 and the same 375 by 31 padding. They
        // split the width evenly and take all extra height.
        gridBagConstraints.ipadx = 375;
        gridBagConstraints.ipady = 31;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.5;
        gridBagConstraints.weighty = 1.0;
        this.add(voActionsPanel, gridBagConstraints);
        this.voInactionsPanel.setBorder(javax.swing.BorderFactory.createTitledBorder("Inactions"));
        this.voInactionsPanel.setLayout(new GridLayout(1, 1));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 375;
        gridBagConstraints.ipady = 31;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.5;
        gridBagConstraints.weighty = 1.0;
        this.add(voInactionsPanel, gridBagConstraints);
    }

    /**
     * Condition handler.
     * 
     * @param evt - action event.
     */
    private void cmbCondition2ActionPerformed(final java.awt.event.ActionEvent evt)
    {

    }

    /**
     * Initializes listener mechanism needed for this UI component.
     */
    private void initListeners()
    {
        LOG.enter("initListeners");

        // The three state combos share handleStateChanged, which works out the position from the
        // event source.
        cmbState1.addItemListener(new ItemListener()
        {
            public void itemStateChanged(final ItemEvent e)
            {
                handleStateChanged(e);
            }
        });

        cmbState2.addItemListener(new ItemListener()
        {
            public void itemStateChanged(final ItemEvent e)
            {
                handleStateChanged(e);
            }
        });

        cmbState3.addItemListener(new ItemListener()
        {
            public void itemStateChanged(final ItemEvent e)
            {
                handleStateChanged(e);
            }
        });

        // Value text fields report on Enter and on focus loss, and value combos report on
        // selection. All three routes meet in handleStateValueChanged, which tells them apart by
        // event type.
        final ActionListener listener = new ActionListener()
        {
            public void actionPerformed(final ActionEvent e)
            {
                handleStateValueChanged(e);
            }

        };
        txtValue1.addActionListener(listener);
        txtValue2.addActionListener(listener);
        txtValue3.addActionListener(listener);

        final ItemListener stateValueComboListener = new ItemListener()
        {
            public void itemStateChanged(final ItemEvent e)
            {
                handleStateValueChanged(e);
            }
        };
        // One listener serves all three value combos; the event source identifies the position.
        cmbValue1.addItemListener(stateValueComboListener);
        cmbValue2.addItemListener(stateValueComboListener);
        cmbValue3.addItemListener(stateValueComboListener);

        // Focus loss is passed on unfiltered, and handleStateValueChanged decides whether a
        // temporary loss counts. Pressing Enter and then leaving the field runs the handler twice;
        // the second run changes nothing because the value already matches.
        final FocusListener txtValueFL = new FocusListener()
        {
            public void focusGained(final FocusEvent e)
            {
            }

            public void focusLost(final FocusEvent e)
            {
                handleStateValueChanged(e);
            }
        };
        txtValue1.addFocusListener(txtValueFL);
        txtValue2.addFocusListener(txtValueFL);
        txtValue3.addFocusListener(txtValueFL);

        // Each condition combo reports its newly selected item to handleConditionChanged, which
        // picks the indicator from the source.
        cmbCondition1.addItemListener(new ItemListener()
        {
            public void itemStateChanged(final ItemEvent e)
            {
                handleConditionChanged(e);
            }
        });

        cmbCondition2.addItemListener(new ItemListener()
        {
            public void itemStateChanged(final ItemEvent e)
            {
                handleConditionChanged(e);
            }
        });
        // Enter commits the description. Leaving the field does too, through the focus listener
        // below.
        voDescTextField.addActionListener(new ActionListener()
        {
            public void actionPerformed(final ActionEvent e)
            {
                handleDescriptionChanged();
            }
        });
        final FocusListener descTextListener = new FocusListener()
        {
            public void focusGained(final FocusEvent e)
            {
            }

            public void focusLost(final FocusEvent e)
            {
                // A temporary focus loss, such as to another window, does not commit the
                // description.
                if (false == e.isTemporary())
                {
                    handleDescriptionChanged();
                }
            }
        };
        voDescTextField.addFocusListener(descTextListener);

        LOG.exit("initListeners");
    }

    /**
     * Handles table state changed.
     * 
     * @param ae - action event data.
     */
    private void handleStateChanged(final ItemEvent ae)
    {
        LOG.enter("handleStateChanged", new Object[] { ae });
        // Acts only after construction, and only on the SELECTED half of the deselect/select pair
        // that JComboBox fires for each change.
        if (false == m_IsInitMode)
        {
            if (ItemEvent.SELECTED == ae.getStateChange())
            {
                // The event item is the newly selected entry, an IListItem like every entry these
                // combos hold.
                final IListItem stateItem = (IListItem) ae.getItem();

                // The defaults point at position one, which has no paired condition. Sources
                // cmbState2 and cmbState3 switch to positions two and three, each paired with the
                // condition combo to its left, Condition 1 and Condition 2.
                JTextField valTxtBox = txtValue1;
                JComboBox valCombo = cmbValue1;
                JComboBox aComboBox = null;
                JLabel stateIndic = jLabel_FirstStateInd;
                JLabel valIndic = jLabel_FirstValueInd;
                JPanel valuePanel = value1Panel;

                if (ae.getSource() == cmbState2)
                {
                    valTxtBox = txtValue2;
                    valCombo = cmbValue2;
                    aComboBox = cmbCondition1;
                    stateIndic = jLabel_SecondStateInd;
                    valIndic = jLabel_SecondValueInd;
                    valuePanel = value2Panel;
                }
                else if (ae.getSource() == cmbState3)
                {
                    valTxtBox = txtValue3;
                    valCombo = cmbValue3;
                    aComboBox = cmbCondition2;
                    stateIndic = jLabel_ThirdStateInd;
                    valIndic = jLabel_ThirdValueInd;
                    valuePanel = value3Panel;
                }
                if (null != m_Adapter)
                {
                    if (null != stateItem)
                    {
                        // The adapter gets the item before its indicator codes are read and shown
                        // beside the state and value.
                        m_Adapter.performListItemUpdate(stateItem);

                        final ImageIcon icon = getIconForIndicator(stateItem.getItemIndicator());
                        stateIndic.setIcon(icon);

                        final ImageIcon valueIcon =
                            getIconForIndicator(stateItem.getValueIndicator());
                        valIndic.setIcon(valueIcon);
                        // There are three outcomes. A state with named values shows the value
                        // combo set from its number. Other valued states show the enabled text
                        // field with their number. A state without a value shows an empty disabled
                        // field and resets the value indicator to the empty icon, replacing the
                        // icon set just above.
                        if (stateItem.hasValue())
                        {
                            if (StateType.isStringValuesSupported(stateItem.toString()))
                            {
                                setComponentInValuePanel(valCombo, valuePanel);
                                final String valueStr =
                                    StateType.getValueStringForNumericVal(stateItem
                                        .getValue(), stateItem.toString());
                                // If this changes the combo's selection, its listener runs
                                // handleStateValueChanged. That handler converts the string back
                                // and calls the adapter only when the number differs from the
                                // item's value.
                                valCombo.setSelectedItem(valueStr);
                            }
                            else
                            {
                                setComponentInValuePanel(valTxtBox, valuePanel);
                                valTxtBox.setEnabled(true);
                                setValueTextFromItem(valTxtBox, stateItem);
                            }
                        }
                        else
                        {
                            // Without a value, the text field is put back in the panel even when
                            // the value combo was showing, so the position always ends with the
                            // field.
                            setComponentInValuePanel(valTxtBox, valuePanel);
                            valTxtBox.setEnabled(false);
                            valTxtBox.setText("");
                            valIndic.setIcon(ICON_EMPTY);
                        }
                        // Picking a non-blank state while the paired condition shows blank text
                        // selects the condition's second entry. Because init mode is off, that
                        // runs handleConditionChanged. Example: choosing a state in State 2 while
                        // Condition 1 reads blank sets Condition 1 to index 1. This needs the
                        // condition combo to have a selection and at least two entries.
                        if (aComboBox != null)
                        {
                            if (false == stateItem.toString().isEmpty()
                                && aComboBox.getSelectedItem().toString().isEmpty())
                            {
                                aComboBox.setSelectedIndex(1);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Sets sub-component in panel.
     * 
     * @param valComp - component to set.
     * @param valuePanel - panel in which component is set.
     */
    private void setComponentInValuePanel(final JComponent valComp, final JPanel valuePanel)
    {
        // Returns early when the panel already shows only this control, so choosing the same kind
        // again does not rebuild the layout.
        if ((valuePanel.getComponentCount() == 1) && (valuePanel.getComponent(0) == valComp))
        {
            // the component is already using the same panel -> don't change anything
            return;
        }

        // removeAll drops whichever control was shown. The new one becomes a child again when the
        // groups below add it, because GroupLayout adds group members to its host container.
        valuePanel.removeAll();

        // The panel must use GroupLayout, as all three value panels do from initComponents. The
        // layout object is reused and only its groups are replaced, sized like the first two
        // panels' original layout: growable width, 110 px preferred.
        final GroupLayout gl_button2Panel = (GroupLayout) valuePanel.getLayout();
        gl_button2Panel.setHorizontalGroup(gl_button2Panel.createParallelGroup(
            GroupLayout.Alignment.LEADING).addComponent(valComp, GroupLayout.DEFAULT_SIZE, 110,
            Short.MAX_VALUE));
        gl_button2Panel.setVerticalGroup(gl_button2Panel.createParallelGroup(
            GroupLayout.Alignment.LEADING).addComponent(
            valComp,
            GroupLayout.PREFERRED_SIZE,
            GroupLayout.DEFAULT_SIZE,
            GroupLayout.PREFERRED_SIZE));
    }

    /**
     * Provides icon to show actual item status.
     * 
     * @param nStatus - item status.
     * @return icon.
     */
    protected static ImageIcon getIconForIndicator(final int nStatus)
    {

        ImageIcon ret = null;
        // Examples: 0 gives ICON_EMPTY, 1 gives ICON_OK and 2 gives ICON_ERROR. Any other code,
        // such as 3 or -1, returns null, and passing null to setIcon removes the label's icon.
        switch (nStatus)
        {
        case 0:
            ret = ICON_EMPTY;
            break;

        case 1:
            ret = ICON_OK;
            break;

        case 2:
            ret = ICON_ERROR;
            break;
        }
        return ret;
    }

    /**
     * Provides icon to show the commands items states (selection & value).
     * 
     * @param nStatus - item selection status.
     * @param valueStatus - item value status.
     * @return icon icon value.
     */
    protected static ImageIcon getIconForCommandIndicators(final int nStatus, final int valueStatus)
    {
        ImageIcon ret = ICON_EMPTY;
        // Error beats ok, and ok beats empty. (1, 2) and (2, 0) give the error icon, (0, 1) the ok
        // icon, and (0, 0) or codes outside 0..2 such as (3, 3) the empty icon. Unlike
        // getIconForIndicator, this never returns null.
        if ((nStatus == 2) || (valueStatus == 2))
        {
            ret = ICON_ERROR;
        }
        else if ((nStatus == 1) || (valueStatus == 1))
        {
            ret = ICON_OK;
        }
        return ret;
    }

    /**
     * Handles Commands Table changes.
     * 
     * @param e - table changed event object.
     */
    private void handleCommandsTableChanged(final TableModelEvent e)
    {
        LOG.enter("handleCommandsTableChanged", new Object[] { e });
        // Both command models share this handler, and the event source tells which one changed.
        if ((e.getSource() instanceof CommandsTableModel))
        {
            final CommandsTableModel commandsModel = (CommandsTableModel) e.getSource();
            // Only single-row update events are handled. Inserts, deletes and updates spanning
            // several rows are ignored.
            if ((e.getType() == TableModelEvent.UPDATE) && (e.getFirstRow() == e.getLastRow()))
            {
                // Column 0 holds only the indicator icon, so an event naming it is skipped. The
                // icon written below therefore ends here when the model reports its column.
                if (e.getColumn() != 0)
                {
                    final int row = e.getFirstRow();
                    // The row index is stored on the item before the adapter update, and the icon
                    // is rebuilt from the item's two codes afterwards.
                    final IListItem obj = commandsModel.getSelectedListItem(row);
                    obj.setPositionIndex(row);
                    m_Adapter.performListItemUpdate(obj);
                    final ImageIcon icon =
                        getIconForCommandIndicators(obj.getItemIndicator(), obj.getValueIndicator());
                    commandsModel.setValueAt(icon, row, 0);
                    // Column -1 is TableModelEvent.ALL_COLUMNS, an update of the whole row. Rows
                    // are added or removed only for such events.
                    if (e.getColumn() == -1)
                    {
                        // Column 1 holds the command text as a String, empty for a blank row.
                        final String str = (String) commandsModel.getValueAt(row, 1);
                        // Filling the bottom blank row adds a new blank row below it. Clearing any
                        // other row removes it, unless it is the only row. Example with rows A, B
                        // and a blank: a whole-row event choosing C in row 2 gives A, B, C and a
                        // blank; clearing row 0 afterwards leaves B, C and the blank.
                        if (row == commandsModel.getRowCount() - 1)
                        {
                            if (false == "".equals(str))
                            {
                                commandsModel.addNewRow();
                            }
                        }
                        else
                        {
                            if (("".equals(str)) && (commandsModel.getRowCount() != 1))
                            {
                                commandsModel.removeRow(row);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Handles state value change.
     * 
     * @param obj - event object that triggered values change.
     */
    private void handleStateValueChanged(final Object obj)
    {
        LOG.enter("handleStateValueChanged", new Object[] { obj });
        // One of the two is set, depending on the event. Both stay null for a deselect event, or
        // for a temporary focus loss while the main menu is closed, and then nothing happens.
        JTextField stateValText = null;
        JComponent stateValCombo = null;
        if (obj instanceof ActionEvent)
        {
            final ActionEvent ae = (ActionEvent) obj;
            stateValText = (JTextField) ae.getSource();
        }
        else if (obj instanceof FocusEvent)
        {
            final FocusEvent fe = (FocusEvent) obj;
            // A permanent focus loss commits the field. A temporary one commits it only while
            // NewGuiUtilities reports the main menu open.
            if (false == fe.isTemporary())
            {
                stateValText = (JTextField) fe.getSource();
            }
            else if (NewGuiUtilities.isMainMenuOpened())
            {
                stateValText = (JTextField) fe.getSource();
            }
        }
        else if (obj instanceof ItemEvent)
        {
            final ItemEvent ae = (ItemEvent) obj;
            if (ItemEvent.SELECTED == ae.getStateChange())
            {
                stateValCombo = (JComponent) ae.getSource();
            }
        }

        // Init mode is checked after the event is classified, so during construction the value
        // fields and combos never reach the adapter.
        if ((false == m_IsInitMode) && ((null != stateValText) || (null != stateValCombo)))
        {
            // The source decides the position. Anything other than the second or third field or
            // combo maps to the first position, with its state combo and value indicator.
            JComboBox stateCombo = cmbState1;
            JLabel valIndic = jLabel_FirstValueInd;
            if ((stateValText == txtValue2) || (stateValCombo == cmbValue2))
            {
                stateCombo = cmbState2;
                valIndic = jLabel_SecondValueInd;
            }
            else if ((stateValText == txtValue3) || (stateValCombo == cmbValue3))
            {
                stateCombo = cmbState3;
                valIndic = jLabel_ThirdValueInd;
            }
            final IListItem item = (IListItem) stateCombo.getSelectedItem();
            if (null != m_Adapter)
            {
                // Only a selected state that carries a value is updated. Otherwise typed text or a
                // combo pick is ignored.
                if ((null != item) && (item.hasValue()))
                {
                    int newVal = 0;
                    boolean bValueRangeCorrect = true;
                    if (null != stateValText)
                    {
                        // Typed text is parsed in base 16 or base 10, as the item says, then
                        // checked against the item's inclusive range. Example: "1F" is 31 for a
                        // hex item but a format error for a decimal one. With a range of 0 to 255,
                        // 300 is rejected and the warning shows "Minimum: 0, Maximum: 255", or "0"
                        // and "ff" for a hex item.
                        final int maxValue = item.getMaxValue();
                        final int minValue = item.getMinValue();

                        try
                        {
                            if (item.isHexValue())
                            {
                                newVal = Integer.parseInt(stateValText.getText(), 16);
                            }
                            else
                            {
                                newVal = Integer.parseInt(stateValText.getText(), 10);
                            }
                        }
                        catch (final Exception e)
                        {
                            // Blank or non-numeric text, or a number too large for an int, ends up
                            // here. The warning is shown for the adapter's window id, and the old
                            // value is written back below.
                            NewGuiUtilities.showWarningMsgBox("Invalid value format.", m_Adapter
                                .getWindowId());
                            bValueRangeCorrect = false;
                        }
                        if ((bValueRangeCorrect) && ((newVal < minValue) || (newVal > maxValue)))
                        {
                            if (false == item.isHexValue())
                            {
                                NewGuiUtilities.showWarningMsgBox(
                                    "Entered value is outside of allowed range.\nMinimum: "
                                        + minValue + ", Maximum: " + maxValue, m_Adapter
                                        .getWindowId());
                            }
                            else
                            {
                                NewGuiUtilities.showWarningMsgBox(
                                    "Entered value is outside of allowed range.\nMinimum: "
                                        + Integer.toHexString(minValue) + ", Maximum: "
                                        + Integer.toHexString(maxValue), m_Adapter.getWindowId());
                            }
                            bValueRangeCorrect = false;
                        }
                    }
                    else
                    {
                        // Combo path: StateType turns the picked string back into a number for
                        // this state's name. No range check is applied.
                        final ItemEvent ie = (ItemEvent) obj;
                        newVal =
                            StateType.getNumericValForValueString(ie.getItem().toString(), item
                                .toString());

                    }
                    if (bValueRangeCorrect)
                    {
                        // Equal values skip the update. This keeps a repeated event, such as Enter
                        // followed by focus loss or a reselected combo entry, from calling the
                        // adapter twice.
                        if (item.getValue() != newVal)
                        {
                            item.setValue(newVal);
                            m_Adapter.performListItemUpdate(item);

                            final ImageIcon valueIcon =
                                getIconForIndicator(item.getValueIndicator());
                            valIndic.setIcon(valueIcon);
                        }
                    }
                    else
                    {
                        // show number with the previous valid value
                        setValueTextFromItem(stateValText, item);
                    }
                }
            }
        }
    }

    /**
     * Sets the value attribute in the given text box.
     * 
     * @param txtBox - text box to set text value.
     * @param item - list item which contains the value data.
     */
    private void setValueTextFromItem(final JTextField txtBox, final IListItem item)
    {
        // A null field or item, or an item without a value, leaves the text unchanged.
        if ((txtBox != null) && (item != null))
        {
            if (item.hasValue())
            {
                if (item.isHexValue())
                {
                    // Hex is written in lower case without a prefix, a form the base-16 parse in
                    // handleStateValueChanged reads back. For example, 255 shows as "ff" for a hex
                    // item and as "255" for a decimal one.
                    txtBox.setText(Integer.toHexString(item.getValue()));
                }
                else
                {
                    txtBox.setText(String.valueOf(item.getValue()));
                }
            }
        }
    }

    /**
     * Handles condition changes.
     * 
     * @param ae - action event.
     */
    private void handleConditionChanged(final ItemEvent ae)
    {

        LOG.enter("handleConditionChanged", new Object[] { ae });

        // The label is chosen before the mode check, but it is only used on a SELECTED event
        // outside init mode.
        JLabel icon = jLabel_FirstConditionInd;
        if (ae.getSource() == cmbCondition2)
        {
            icon = jLabel_SecondConditionInd;
        }

        if ((false == m_IsInitMode) && (ae.getStateChange() == ItemEvent.SELECTED))
        {
            final IListItem item = (IListItem) ae.getItem();
            if ((m_Adapter != null) && (item != null))
            {
                // The adapter gets the newly chosen condition, and the condition's indicator then
                // shows the item's code.
                m_Adapter.performListItemUpdate(item);
                final ImageIcon imgIcon = getIconForIndicator(item.getItemIndicator());
                icon.setIcon(imgIcon);
            }
        }
    }

    /**
     * Handles Table description change.
     */
    private void handleDescriptionChanged()
    {
        if (m_Adapter != null)
        {
            final String prevText = voDescTextField.getText();
            // Enter followed by a loss of focus fires this handler twice. The equality check makes
            // the second call a no-op. Nothing is done when initWildcardsData left m_descItem
            // null.
            if ((null != m_descItem) && (false == prevText.equals(m_descItem.getDescription())))
            {
                // setDescription returns the text to show, and that text is put back in the field.
                // When it differs from what was typed, the field shows the returned form, and a
                // later focus loss compares against the item's description.
                final String str = m_descItem.setDescription(prevText);
                m_Adapter.performDescriptionItemUpdate(m_descItem);
                voDescTextField.setText(str);
                // The indicator is read only after the adapter update and shown beside the
                // Description caption.
                final int ind = m_descItem.getIndicator();
                final ImageIcon imgIcon = getIconForIndicator(ind);
                jLabel_TableDescriptionInd.setIcon(imgIcon);
            }
        }
    }
}
