/*
 * Swing panel with three titled sub-panels (Channel, Multi PL, Multi NAC) stacked beside a
 * read-only table of aux slots. Each sub-panel holds a caption, a binary-group combo and a
 * 16-pixel indicator label. The constructor always builds the output variant through
 * initComponents; for the input variant it then hides the Multi PL and Multi NAC sub-panels and
 * retitles the border and the first two table headers. Package-private getters hand the combos,
 * indicator labels and table to BinaryGroupsGuiManager, which fills their contents. The panel
 * registers no listeners of its own.
 */
package css.metadata.common_br.wildcard.view;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.border.TitledBorder;
import javax.swing.table.TableColumn;

public class BinaryTablePanel extends javax.swing.JPanel {

    private javax.swing.JScrollPane outputsScrollPane;
    private javax.swing.JLabel voChannelBinGrpLabel;
    private javax.swing.JLabel voMultiPlBinGrpLabel;
    private javax.swing.JLabel voMultiNacBinGrpLabel;
    /**
     * Channel combo; the manager uses this one for both the input and the output channel entity.
     */
    private javax.swing.JComboBox voChannelBinGrpCombo;
    private javax.swing.JPanel voChannelBinGrpPanel;
    private javax.swing.JLabel voChannelIndicatorLabel;
    private javax.swing.JPanel voMultiNacBinGrpPanel;
    /**
     * Multi PL combo; it is only visible in the output variant.
     */
    private javax.swing.JComboBox  voMultiPlBinGrpCombo;
    private javax.swing.JPanel voMultiPlBinGrpPanel;
    /**
     * Multi NAC combo; it is only visible in the output variant.
     */
    private javax.swing.JComboBox voMultinacBinGrpCombo;
    /**
     * Indicator label of the Multi NAC sub-panel.
     */
    private javax.swing.JLabel voNacIndicatorLabel;
    /**
     * Aux-slot table shared by both variants; for inputs only the header texts change.
     */
    private javax.swing.JTable voOutputsTable;
    /**
     * Indicator label of the Multi PL sub-panel.
     */
    private javax.swing.JLabel voPllIndicatorLabel;
    private static final long serialVersionUID = -7688565606721558883L;

    /**
     * The retitling runs after initComponents because initComponents always applies the output
     * border and output headers.
     */
    public BinaryTablePanel(boolean isOutputCompatible) {
        initComponents();

        if (false == isOutputCompatible) {
            hideOutputSpecificPanels();
            
            TitledBorder borderOfMainPanel = BorderFactory.createTitledBorder("WildCard Input");
            this.setBorder(borderOfMainPanel);
            
            // Headers are changed on the column model only. The DefaultTableModel still returns
            // the output column names from getColumnName; only the header display changes.
            TableColumn typeColumn = voOutputsTable.getColumnModel().getColumn(1);
            typeColumn.setHeaderValue("Hardware Input Type");
            
            TableColumn slotColumn = voOutputsTable.getColumnModel().getColumn(0);
            slotColumn.setHeaderValue("Aux Input");
        }
    }

    /**
     * All components are created before any is configured, because each layout below refers to
     * components that must already exist.
     */
    private void initComponents() {
        voChannelBinGrpPanel = new javax.swing.JPanel();
        voChannelBinGrpLabel = new javax.swing.JLabel();
        voChannelBinGrpCombo = new javax.swing.JComboBox();
        voChannelIndicatorLabel = new javax.swing.JLabel();
        outputsScrollPane = new javax.swing.JScrollPane();
        voOutputsTable = new javax.swing.JTable();
        voMultiPlBinGrpPanel = new javax.swing.JPanel();
        voMultiPlBinGrpLabel = new javax.swing.JLabel();
        voMultiPlBinGrpCombo = new javax.swing.JComboBox();
        voPllIndicatorLabel = new javax.swing.JLabel();
        voMultiNacBinGrpPanel = new javax.swing.JPanel();
        voMultiNacBinGrpLabel = new javax.swing.JLabel();
        voMultinacBinGrpCombo = new javax.swing.JComboBox();
        voNacIndicatorLabel = new javax.swing.JLabel();

        // The output title is the default; the constructor replaces it for the input variant.
        TitledBorder borderOfMainPanel = BorderFactory.createTitledBorder("WildCard Output");
        this.setBorder(borderOfMainPanel);
        // Preferred size 650 by 290 pixels; the group layouts below place the sub-panels and table
        // within it.
        this.setPreferredSize(new java.awt.Dimension(650, 290));

        voChannelBinGrpPanel.setBorder(BorderFactory.createTitledBorder("Channel"));

        voChannelBinGrpLabel.setFont(new java.awt.Font("Tahoma", 0, 11));
        voChannelBinGrpLabel.setText("Channel Binary Group");

        // A heavyweight popup draws above heavyweight neighbouring components, which a lightweight
        // popup would be hidden behind.
        voChannelBinGrpCombo.setLightWeightPopupEnabled(false);
        voChannelBinGrpCombo.setOpaque(false);

        // Centred so the icon set by the manager sits in the middle of the 16-pixel column given
        // below.
        voChannelIndicatorLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        voChannelIndicatorLabel.setIconTextGap(2);

        javax.swing.GroupLayout voChannelBinGrpPanelLayout = new javax.swing.GroupLayout(voChannelBinGrpPanel);
        voChannelBinGrpPanel.setLayout(voChannelBinGrpPanelLayout);
        // Horizontally the indicator is fixed at 16 pixels, followed by a column with the label at
        // its preferred width and the combo at minimum 0, preferred 233 and unlimited growth.
        voChannelBinGrpPanelLayout.setHorizontalGroup(
            voChannelBinGrpPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(voChannelBinGrpPanelLayout.createSequentialGroup()
                .addComponent(voChannelIndicatorLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 16, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(voChannelBinGrpPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(voChannelBinGrpLabel, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(voChannelBinGrpCombo, 0, 233, Short.MAX_VALUE))
                .addContainerGap())
        );
        // Vertically the label sits on top, then a 2-pixel gap, then the indicator (preferred 20,
        // stretchable) beside the combo at its preferred height.
        voChannelBinGrpPanelLayout.setVerticalGroup(
            voChannelBinGrpPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(voChannelBinGrpPanelLayout.createSequentialGroup()
                .addComponent(voChannelBinGrpLabel, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(2, 2, 2)
                .addGroup(voChannelBinGrpPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(voChannelIndicatorLabel, javax.swing.GroupLayout.DEFAULT_SIZE, 20, Short.MAX_VALUE)
                    .addComponent(voChannelBinGrpCombo, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );

        // The border is removed so the table sits directly inside the panel's titled border.
        outputsScrollPane.setBorder(null);

        // Twelve rows of nulls set the slot count: the manager fills every model row, so the table
        // shows slots 1 to 12 and never adds or removes rows.
        voOutputsTable.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
                {null, null, null},
                {null, null, null},
                {null, null, null},
                {null, null, null},
                {null, null, null},
                {null, null, null},
                {null, null, null},
                {null, null, null},
                {null, null, null},
                {null, null, null},
                {null, null, null},
                {null, null, null}
            },
            new String [] {
                "Aux Output", "Hardware Output Type", "Group Definition"
            }
        ) { 
            // Every column is String, so JTable uses its default String renderer for all cells.
            Class[] types = new Class [] {
                java.lang.String.class, java.lang.String.class, java.lang.String.class
            };
            // Every cell is read-only to the user; content changes only through setValueAt from
            // the manager.
            boolean[] canEdit = new boolean [] {
                false, false, false
            };

            // Indexes the array directly, so a column index outside 0 to 2 throws
            // ArrayIndexOutOfBoundsException.
            public Class getColumnClass(int columnIndex) {
                return types [columnIndex];
            }

            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit [columnIndex];
            }
        });
        voOutputsTable.setIntercellSpacing(new java.awt.Dimension(2, 1));
        // Row selection is off because the table only displays the slot state.
        voOutputsTable.setRowSelectionAllowed(false);
        // Column reordering is off, so the view keeps the model's column order of slot, type and
        // definition.
        voOutputsTable.getTableHeader().setReorderingAllowed(false);
        outputsScrollPane.setViewportView(voOutputsTable);
        // The slot column is pinned at 70 pixels by equal minimum, preferred and maximum widths.
        voOutputsTable.getColumnModel().getColumn(0).setMinWidth(70);
        voOutputsTable.getColumnModel().getColumn(0).setPreferredWidth(70);
        voOutputsTable.getColumnModel().getColumn(0).setMaxWidth(70);
        // The type and definition columns share the remaining width from equal preferred widths of
        // 50.
        voOutputsTable.getColumnModel().getColumn(1).setPreferredWidth(50);
        voOutputsTable.getColumnModel().getColumn(2).setPreferredWidth(50);

        voMultiPlBinGrpPanel.setBorder(BorderFactory.createTitledBorder("Multi PL"));

        voMultiPlBinGrpLabel.setFont(new java.awt.Font("Tahoma", 0, 11));
        voMultiPlBinGrpLabel.setText("Multi PL Binary Group");

        // Heavyweight popup for the same reason as the Channel combo.
        voMultiPlBinGrpCombo.setLightWeightPopupEnabled(false);
        voMultiPlBinGrpCombo.setOpaque(false);

        voPllIndicatorLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        voPllIndicatorLabel.setIconTextGap(2);

        javax.swing.GroupLayout voMultiPlBinGrpPanelLayout = new javax.swing.GroupLayout(voMultiPlBinGrpPanel);
        voMultiPlBinGrpPanel.setLayout(voMultiPlBinGrpPanelLayout);
        // Same layout as the Channel sub-panel: a 16-pixel indicator, then the Multi PL label over
        // a combo with preferred width 233.
        voMultiPlBinGrpPanelLayout.setHorizontalGroup(
            voMultiPlBinGrpPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(voMultiPlBinGrpPanelLayout.createSequentialGroup()
                .addComponent(voPllIndicatorLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 16, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(voMultiPlBinGrpPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(voMultiPlBinGrpLabel, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(voMultiPlBinGrpCombo, 0, 233, Short.MAX_VALUE))
                .addContainerGap())
        );
        // Label, a 2-pixel gap, then the indicator beside the combo, as in the Channel sub-panel.
        voMultiPlBinGrpPanelLayout.setVerticalGroup(
            voMultiPlBinGrpPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(voMultiPlBinGrpPanelLayout.createSequentialGroup()
                .addComponent(voMultiPlBinGrpLabel, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(2, 2, 2)
                .addGroup(voMultiPlBinGrpPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(voPllIndicatorLabel, javax.swing.GroupLayout.DEFAULT_SIZE, 20, Short.MAX_VALUE)
                    .addComponent(voMultiPlBinGrpCombo, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );

        voMultiNacBinGrpPanel.setBorder(BorderFactory.createTitledBorder("Multi NAC"));

        voMultiNacBinGrpLabel.setFont(new java.awt.Font("Tahoma", 0, 11));
        voMultiNacBinGrpLabel.setText("Multi NAC Binary Group");

        // Heavyweight popup for the same reason as the Channel combo.
        voMultinacBinGrpCombo.setLightWeightPopupEnabled(false);
        voMultinacBinGrpCombo.setOpaque(false);

        voNacIndicatorLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        voNacIndicatorLabel.setIconTextGap(2);

        javax.swing.GroupLayout voMultiNacBinGrpPanelLayout = new javax.swing.GroupLayout(voMultiNacBinGrpPanel);
        voMultiNacBinGrpPanel.setLayout(voMultiNacBinGrpPanelLayout);
        // Same layout as the Channel sub-panel, applied to the Multi NAC indicator, label and
        // combo.
        voMultiNacBinGrpPanelLayout.setHorizontalGroup(
            voMultiNacBinGrpPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(voMultiNacBinGrpPanelLayout.createSequentialGroup()
                .addComponent(voNacIndicatorLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 16, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(voMultiNacBinGrpPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(voMultiNacBinGrpLabel, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(voMultinacBinGrpCombo, 0, 233, Short.MAX_VALUE))
                .addContainerGap())
        );
        // Label, a 2-pixel gap, then the indicator beside the combo, as in the other two
        // sub-panels.
        voMultiNacBinGrpPanelLayout.setVerticalGroup(
            voMultiNacBinGrpPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(voMultiNacBinGrpPanelLayout.createSequentialGroup()
                .addComponent(voMultiNacBinGrpLabel, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(2, 2, 2)
                .addGroup(voMultiNacBinGrpPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(voNacIndicatorLabel, javax.swing.GroupLayout.DEFAULT_SIZE, 20, Short.MAX_VALUE)
                    .addComponent(voMultinacBinGrpCombo, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );

        // The panel's own layout places the sub-panels in a left column and the table scroll pane
        // to their right.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        // The scroll pane takes the extra width (preferred 319, unlimited growth). The Multi NAC
        // and Channel panels share a trailing-aligned group, so their right edges line up.
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                        .addComponent(voMultiNacBinGrpPanel, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addComponent(voChannelBinGrpPanel, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addComponent(voMultiPlBinGrpPanel, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(outputsScrollPane, javax.swing.GroupLayout.DEFAULT_SIZE, 319, Short.MAX_VALUE)
                .addContainerGap())
        );
        // Vertically, Channel, Multi PL and Multi NAC each get a fixed 75 pixels, separated by an
        // unrelated gap and then a 13-pixel gap. The scroll pane (minimum and preferred 0) spans
        // the same height as that stack.
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(voChannelBinGrpPanel, javax.swing.GroupLayout.PREFERRED_SIZE, 75, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(voMultiPlBinGrpPanel, javax.swing.GroupLayout.PREFERRED_SIZE, 75, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(13, 13, 13)
                        .addComponent(voMultiNacBinGrpPanel, javax.swing.GroupLayout.PREFERRED_SIZE, 75, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addComponent(outputsScrollPane, 0, 0, Short.MAX_VALUE))
                .addContainerGap())
        );
    }

    /**
     * Returns the table the manager fills row by row through its model.
     */
    JTable getAuxSlotsTable() {
        return voOutputsTable;
    }

    JComboBox getChannelBinaryGroupCombo() {
        return voChannelBinGrpCombo;
    }

    JComboBox getMultinacBinaryGroupCombo() {
        return voMultinacBinGrpCombo;
    }

    JComboBox getMultiplBinaryGroupCombo() {
        return voMultiPlBinGrpCombo;
    }

    /**
     * The constructor calls this for the input variant; only the Channel sub-panel stays visible.
     */
    void hideOutputSpecificPanels() {
        voMultiNacBinGrpPanel.setVisible(false);
        voMultiPlBinGrpPanel.setVisible(false);
    }

    /**
     * The indicator labels get their icons from BinaryGroupsGuiManager.setIndicatorLabelForEntity.
     */
    JLabel getChannelIndicatorLabel() {
        return voChannelIndicatorLabel;
    }

    JLabel getMultinacIndicatorLabel() {
        return voNacIndicatorLabel;
    }

    JLabel getMultiplIndicatorLabel() {
        return voPllIndicatorLabel;
    }

}
