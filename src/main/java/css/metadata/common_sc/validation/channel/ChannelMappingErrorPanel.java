package css.metadata.common_sc.validation.channel;

import css.core.util.CssLogger;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.table.DefaultTableModel;

/**
 * It is a {@link JPanel} implementation which belongs to Channel Mapping Validation Pop-up. It is a single responsibility class. It holds a warning text and a list of errors.
 */
public class ChannelMappingErrorPanel
    extends JPanel {

    /**
     * Class caches used only to build the logger fields; filled on first use.
     */
    static Class panelClass;
    static Class customTableModelClass;

    /**
     * Local logger object for logging.
     */
    private static final CssLogger LOG = CssLogger.getCssLogger(panelClass == null ?
                                                                  (panelClass = loadClass("css.metadata.common_sc.validation.channel.ChannelMappingErrorPanel")) : panelClass);

    /**
     * Implementation of {@link Serializable}, auto generated.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The text field that would contain to warning or information text.
     */
    private JTextArea m_voWarningText = null;

    /**
     * The list of errors that will be displayed in tabular form.
     */
    private JTable m_voTable = null;

    /**
     * The continue button.
     */
    private JButton m_voContinueButton = null;

    /**
     * The cancel button.
     */
    private JButton m_voCancelButton = null;

    /**
     * Creates and initializes a new <code>ChannelMappingErrorPanel</code> instance.
     *
     * @param oContinueListener the <code>ActionListener</code> instance which is responsible for handling continue button's action.
     * @param oCancelListener the <code>ActionListener</code> instance which is responsible for handling cancel button's action.
     * @param voData the warning's data.
     */
    public ChannelMappingErrorPanel(ActionListener oContinueListener, ActionListener oCancelListener, Object[] voData) {
        super();
        LOG.enter("ChannelMappingErrorPanel", new Object[] { oContinueListener, voData });

        this.m_voWarningText = new JTextArea();
        this.m_voTable = new JTable();

        setLayout(new GridBagLayout());

        this.m_voWarningText.setWrapStyleWord(true);
        this.m_voWarningText.setLineWrap(true);
        this.m_voWarningText.setEditable(false);
        this.m_voWarningText
            .setText("Warning: The following list of channels have failed the channel mapping validation procedure");
        // Giving the text area the panel background and disabling it with the normal foreground as
        // disabled color makes it read as a plain label that cannot be focused or selected.
        this.m_voWarningText.setBackground(getBackground());
        this.m_voWarningText.setDisabledTextColor(this.m_voWarningText.getForeground());
        this.m_voWarningText.setEnabled(false);
        GridBagConstraints oWarningTextConstraints = new GridBagConstraints();
        oWarningTextConstraints.gridx = 0;
        oWarningTextConstraints.gridy = 0;
        oWarningTextConstraints.anchor = GridBagConstraints.WEST;
        oWarningTextConstraints.fill = GridBagConstraints.BOTH;
        oWarningTextConstraints.insets = new Insets(5, 5, 5, 5);
        // Vertical space is split 0.2 to the warning text and 0.8 to the table, so extra height
        // goes mostly to the error list.
        oWarningTextConstraints.weighty = 0.2;
        oWarningTextConstraints.weightx = 1.0;
        add(this.m_voWarningText, oWarningTextConstraints);

        CustomTableModel oModel = new CustomTableModel();
        String[] voColumnNames = { "Channel No.", "Failure Description" };
        // voData must actually be an Object[][] whose rows hold two cells, channel number then
        // description; any other array type throws ClassCastException here.
        oModel.setDataVector((Object[][])voData, voColumnNames);
        this.m_voTable.setModel(oModel);
        this.m_voTable.setShowHorizontalLines(true);
        this.m_voTable.setShowVerticalLines(true);
        // Column widths are set by model index 0 and 1, so they must follow the two names above;
        // 70 plus 410 matches the 480 pixel preferred width of the scroll pane.
        this.m_voTable.getTableHeader().setReorderingAllowed(true);
        this.m_voTable.getColumnModel().getColumn(0).setPreferredWidth(70);
        this.m_voTable.getColumnModel().getColumn(1).setPreferredWidth(410);

        JScrollPane oTablePane = new JScrollPane(this.m_voTable);
        oTablePane.setPreferredSize(new Dimension(480, 125));
        GridBagConstraints oTableConstraints = new GridBagConstraints();
        oTableConstraints.gridx = 0;
        oTableConstraints.gridy = 1;
        oTableConstraints.anchor = GridBagConstraints.WEST;
        oTableConstraints.fill = GridBagConstraints.BOTH;
        oTableConstraints.insets = new Insets(5, 5, 5, 5);
        oTableConstraints.weightx = 1.0;
        oTableConstraints.weighty = 0.8;
        add(oTablePane, oTableConstraints);

        // The buttons panel keeps JPanel's default FlowLayout, so the GridBagConstraints given to
        // its add calls do not position the buttons; they only follow insertion order.
        JPanel oButtonsPanel = new JPanel();
        int nButtons = 0;

        // A null listener leaves its button out, so callers choose which of Continue and Cancel
        // appear.
        if (null != oContinueListener) {
            this.m_voContinueButton = new JButton();
            this.m_voContinueButton.setText("Continue Saving");
            this.m_voContinueButton.addActionListener(oContinueListener);
            GridBagConstraints oContinueButtonConstraints = new GridBagConstraints();
            oContinueButtonConstraints.gridx = nButtons++;
            oContinueButtonConstraints.gridy = 0;
            oContinueButtonConstraints.anchor = GridBagConstraints.WEST;
            oContinueButtonConstraints.fill = GridBagConstraints.NONE;
            oContinueButtonConstraints.insets = new Insets(5, 5, 5, 25);
            oContinueButtonConstraints.weightx = 0.0;
            oContinueButtonConstraints.weighty = 0.0;
            oButtonsPanel.add(this.m_voContinueButton, oContinueButtonConstraints);
        }

        if (null != oCancelListener) {
            this.m_voCancelButton = new JButton();
            this.m_voCancelButton.setText("Cancel");
            this.m_voCancelButton.addActionListener(oCancelListener);
            GridBagConstraints oOkButtonConstraints = new GridBagConstraints();
            oOkButtonConstraints.gridx = nButtons++;
            oOkButtonConstraints.gridy = 0;
            oOkButtonConstraints.anchor = GridBagConstraints.EAST;
            oOkButtonConstraints.fill = GridBagConstraints.NONE;
            oOkButtonConstraints.insets = new Insets(5, 25, 5, 5);
            oOkButtonConstraints.weightx = 0.0;
            oOkButtonConstraints.weighty = 0.0;
            oButtonsPanel.add(this.m_voCancelButton, oOkButtonConstraints);
        }

        // With no listeners the row of buttons is left out altogether.
        if (nButtons > 0) {
            GridBagConstraints oButtonsPanelConstraints = new GridBagConstraints();
            oButtonsPanelConstraints.gridx = 0;
            oButtonsPanelConstraints.gridy = 2;
            oButtonsPanelConstraints.anchor = GridBagConstraints.CENTER;
            oButtonsPanelConstraints.fill = GridBagConstraints.NONE;
            add(oButtonsPanel, oButtonsPanelConstraints);
        }

        LOG.exit("ChannelMappingErrorPanel");
    }

    static Class loadClass(String s) {
        try {
            return Class.forName(s);
        } catch(ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * It extends {@link DefaultTableModel} custom implementation. It is a single responsibility class. It is responsible for data representation logic.
     */
    public static class CustomTableModel
        extends DefaultTableModel {

        /**
         * Local logger object for logging.
         */
        private final CssLogger LOG = CssLogger.getCssLogger(customTableModelClass == null ?
                                                               (customTableModelClass = ChannelMappingErrorPanel.loadClass("css.metadata.common_sc.validation.channel.ChannelMappingErrorPanel$CustomTableModel")) : customTableModelClass);

        /**
         * Implementation of {@link Serializable}, auto generated.
         */
        private static final long serialVersionUID = 1L;

        /**
         * Creates and initializes a new <code>CustomTableModel</code> instance.
         */
        public CustomTableModel() {
            // Uses the DefaultTableModel no-argument constructor; the real data is set later
            // through setDataVector.
            super();
        }

        /**
         * Makes every cell non-editable.
         *
         * @return <code>boolean</code> - true if this cell can be changed.
         * @param  nRow a value.
         * @param  nColumn a value.
         */
        public boolean isCellEditable(int nRow, int nColumn) {
            // Always returns false, so the error table is read-only while columns can still be
            // reordered.
            LOG.enter("isCellEditable", new Object[] { Integer.toString(nRow), Integer.toString(nColumn) });

            boolean bEditable = false;

            LOG.exit("isCellEditable", Boolean.toString(bEditable));
            return bEditable;
        }
    }

}
