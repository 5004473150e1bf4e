/*
 * Builds a Swing panel for viewing manager addresses and editing NTP server addresses, laid out
 * with GridBagLayout. The rows run top to bottom: the machine name and device IP label/value
 * pairs, a titled panel holding a read-only four-column manager table with a Deregister button, a
 * titled panel holding a two-row single-column NTP table labelled Primary and Backup with a Remove
 * button, and an Exit button. The constructor creates and places every component, so all fields
 * are non-null once it returns. setMachineName and setDeviceIp overwrite the placeholder value
 * texts.
 */
package css.core.screens.tools;

import css.core.util.component.CssJTable;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.table.DefaultTableModel;

/**
 * The component fields are protected, and the exit button is public, so code outside this class
 * can fill the tables and attach listeners to the buttons.
 */
public class ManagerNtpScreenGUI extends JPanel{
    public ManagerNtpScreenGUI() {
        initComponents();
    }
    /**
     * Every component is instantiated first and only then configured and added. This order matters
     * because later steps refer to components across panels, such as setViewportView on a table
     * that was already created.
     */
    private void initComponents() {
        m_MngrPanel = new JPanel();
        m_MngrScrollPane = new JScrollPane();
        m_MngrTable = new CssJTable();
        m_deRegisterBtn = new JButton();
        m_NtpPanel = new JPanel();
        m_NtpScrollPane = new JScrollPane();
        m_NtpTable = new CssJTable();
        m_removeNtpBtn = new JButton();
        m_NtpPrimaryLabel = new JLabel();
        m_NtpBackupLabel = new JLabel();
        m_fillPane = new JPanel();
        m_machineNameLabel = new JLabel();
        m_deviceIpLabel = new JLabel();
        m_machineNameValueLabel = new JLabel();
        m_deviceIpValueLabel = new JLabel();
        m_exitBtn = new JButton();

        setMinimumSize(new Dimension(836, 402));
        setLayout(new GridBagLayout());

        m_MngrPanel.setBorder(BorderFactory.createTitledBorder("Manager IP Addresses"));
        m_MngrPanel.setLayout(new GridBagLayout());

        m_MngrScrollPane.setAutoscrolls(true);
        m_MngrScrollPane.setMinimumSize(new Dimension(310, 263));
        m_MngrScrollPane.setPreferredSize(new Dimension(310, 263));

        // The manager model starts with fifteen rows of nulls under four headers. Other code must
        // replace or fill them, because nothing here sets real data.
        m_MngrTable.setModel(new DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "IP Address", "Port", "Type", "Name"
            }
        ) {
            // The flags are indexed by column, and all four are false, so isCellEditable rejects
            // edits in every cell of the manager table.
            boolean[] canEdit = new boolean [] {
                false, false, false, false
            };

            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit [columnIndex];
            }
        });
        m_MngrTable.setFillsViewportHeight(true);
        // This caps the table's height at 2400 pixels while leaving its width effectively
        // unbounded.
        m_MngrTable.setMaximumSize(new Dimension(2147483647, 2400));
        m_MngrTable.setMinimumSize(new Dimension(60, 60));
        // Leaves the preferred size computed from the rows, so later row changes grow the table
        // inside its scroll pane and it scrolls.
        m_MngrTable.setPreferredSize(null);
        // With single selection, at most one manager row can be selected when the Deregister
        // button acts on it.
        m_MngrTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        m_MngrTable.getTableHeader().setReorderingAllowed(false);
        m_MngrScrollPane.setViewportView(m_MngrTable);
        // The fixed widths are 90 + 40 + 70 + 80 = 280 pixels, which fits inside the 310-pixel
        // scroll pane. Disabling resizing keeps them at those widths.
        m_MngrTable.getColumnModel().getColumn(0).setResizable(false);
        m_MngrTable.getColumnModel().getColumn(0).setPreferredWidth(90);
        m_MngrTable.getColumnModel().getColumn(1).setResizable(false);
        m_MngrTable.getColumnModel().getColumn(1).setPreferredWidth(40);
        m_MngrTable.getColumnModel().getColumn(2).setResizable(false);
        m_MngrTable.getColumnModel().getColumn(2).setPreferredWidth(70);
        m_MngrTable.getColumnModel().getColumn(3).setResizable(false);
        m_MngrTable.getColumnModel().getColumn(3).setPreferredWidth(80);

        // The scroll pane fills its cell and takes all extra space inside the manager panel. The
        // button is added with default constraints, so its size stays fixed at 90x24.
        GridBagConstraints mngrScrollConstraints = new GridBagConstraints();
        mngrScrollConstraints.fill = GridBagConstraints.BOTH;
        mngrScrollConstraints.weightx = 1.0;
        mngrScrollConstraints.weighty = 1.0;
        mngrScrollConstraints.insets = new Insets(6, 6, 6, 6);
        m_MngrPanel.add(m_MngrScrollPane,  mngrScrollConstraints);

        //---- m_deRegisterBtn ----
        m_deRegisterBtn.setText("Deregister");
        m_deRegisterBtn.setToolTipText("Deregister specified manager from the device");
        m_deRegisterBtn.setMaximumSize(new Dimension(90, 24));
        m_deRegisterBtn.setMinimumSize(new Dimension(90, 24));
        m_deRegisterBtn.setPreferredSize(new Dimension(90, 24));
        GridBagConstraints btnConstraints = new GridBagConstraints();
        btnConstraints.insets = new Insets(6, 6, 6, 6);
        m_MngrPanel.add(m_deRegisterBtn, btnConstraints);

        // The manager panel sits in row 2 and spans both columns. It is the only child of this
        // panel with a nonzero weighty, so it receives all extra vertical space when the window
        // grows.
        GridBagConstraints mngrPanelConstraints = new GridBagConstraints();
        mngrPanelConstraints.gridx = 0;
        mngrPanelConstraints.gridy = 2;
        mngrPanelConstraints.gridwidth = 2;
        mngrPanelConstraints.fill = GridBagConstraints.BOTH;
        mngrPanelConstraints.weightx = 1.0;
        mngrPanelConstraints.weighty = 0.7;
        mngrPanelConstraints.insets = new Insets(6, 6, 6, 6);
        add(m_MngrPanel,  mngrPanelConstraints);

        //======== m_NtpPanel ========
        m_NtpPanel.setBorder(BorderFactory.createTitledBorder("NTP Servers"));
        m_NtpPanel.setLayout(new GridBagLayout());

        //======== m_NtpScrollPane ========
        m_NtpScrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        m_NtpScrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);
        m_NtpScrollPane.setAutoscrolls(true);
        m_NtpScrollPane.setDoubleBuffered(true);
        m_NtpScrollPane.setMaximumSize(new Dimension(250, 94));
        m_NtpScrollPane.setMinimumSize(new Dimension(250, 94));
        m_NtpScrollPane.setPreferredSize(new Dimension(250, 94));

        //---- m_NtpTable ----
        m_NtpTable.setModel(new DefaultTableModel(
            new Object[][] {
                {null},
                {null},
            },
            new String[] {
                "IP Address"
            }
        ) {
            // Declaring the single column as String makes JTable use its string renderer and
            // editor for the address cells.
            Class[] types = new Class[] {
                String.class
            };
            public Class getColumnClass(int columnIndex) {
                return types [columnIndex];
            }
        });
        m_NtpTable.setAutoscrolls(false);
        m_NtpTable.setFillsViewportHeight(true);
        m_NtpTable.setMinimumSize(new Dimension(100, 32));
        m_NtpTable.setPreferredSize(new Dimension(100, 32));
        m_NtpTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        m_NtpTable.getTableHeader().setReorderingAllowed(false);
        m_NtpScrollPane.setViewportView(m_NtpTable);
        m_NtpTable.getColumnModel().getColumn(0).setResizable(false);
        m_NtpTable.getColumnModel().getColumn(0).setPreferredWidth(300);

        // The table sits in column 1 and spans rows 0 to 2, beside the filler and both labels. The
        // ipady of -40 lowers the height the layout requests from 94 to 54 pixels, and fill BOTH
        // then stretches it to its cell.
        GridBagConstraints constraints = new GridBagConstraints();
        constraints.gridx = 1;
        constraints.gridy = 0;
        constraints.gridheight = 3;
        constraints.fill = GridBagConstraints.BOTH;
        constraints.ipady = -40;
        constraints.weightx = 1.0;
        constraints.weighty = 1.0;
        constraints.insets = new Insets(6, 29, 6, 29);
        m_NtpPanel.add(m_NtpScrollPane, constraints);

        //---- m_removeNtpBtn ----
        m_removeNtpBtn.setText("Remove");
        m_removeNtpBtn.setToolTipText("Removes IP address of NTP server from the table");
        m_removeNtpBtn.setMaximumSize(new Dimension(90, 24));
        m_removeNtpBtn.setMinimumSize(new Dimension(90, 24));
        m_removeNtpBtn.setPreferredSize(new Dimension(90, 24));
        // Mouse clicks on this button do not request keyboard focus, so focus stays on the
        // component that had it.
        m_removeNtpBtn.setRequestFocusEnabled(false);
        // This is the only action listener attached in this class. Clicks are forwarded to
        // m_removeNtpBtnActionPerformed.
        m_removeNtpBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                m_removeNtpBtnActionPerformed(e);
            }
        });

        // Placing the button in column 2 and spanning rows 0 to 2 centers it vertically beside the
        // table.
        GridBagConstraints btnConstraints2 = new GridBagConstraints();
        btnConstraints2.gridx = 2;
        btnConstraints2.gridy = 0;
        btnConstraints2.gridheight = 3;
        btnConstraints2.insets = new Insets(6, 6, 6, 6);
        m_NtpPanel.add(m_removeNtpBtn, btnConstraints2);

        m_NtpPrimaryLabel.setText("Primary");

        // The Primary and Backup labels occupy rows 1 and 2 of column 0 and are anchored to the
        // west. This lines them up with the table's two data rows.
        GridBagConstraints labelConstraints = new GridBagConstraints();
        labelConstraints.gridx = 0;
        labelConstraints.gridy = 1;
        labelConstraints.anchor = GridBagConstraints.WEST;
        labelConstraints.insets = new Insets(0, 12, 0, 0);
        m_NtpPanel.add(m_NtpPrimaryLabel, labelConstraints);

        m_NtpBackupLabel.setText("Backup");

        GridBagConstraints labelConstraints1 = new GridBagConstraints();
        labelConstraints1.gridx = 0;
        labelConstraints1.gridy = 2;
        labelConstraints1.anchor = GridBagConstraints.WEST;
        labelConstraints1.insets = new Insets(0, 12, 0, 0);
        m_NtpPanel.add(m_NtpBackupLabel, labelConstraints1);

        // The empty filler panel takes row 0 with a 16-pixel bottom inset, pushing both labels
        // below the level of the table header.
        GridBagConstraints paneConstraints = new GridBagConstraints();
        paneConstraints.gridx = 0;
        paneConstraints.gridy = 0;
        paneConstraints.insets = new Insets(0, 0, 16, 0);
        m_NtpPanel.add(m_fillPane, paneConstraints);

        // The NTP panel has weighty 0 in row 3, so its height stays fixed while the manager panel
        // absorbs vertical growth.
        GridBagConstraints ntpPanelConstraints = new GridBagConstraints();
        ntpPanelConstraints.gridx = 0;
        ntpPanelConstraints.gridy = 3;
        ntpPanelConstraints.gridwidth = 2;
        ntpPanelConstraints.fill = GridBagConstraints.BOTH;
        ntpPanelConstraints.weightx = 1.0;
        ntpPanelConstraints.insets = new Insets(5, 6, 6, 6);
        add(m_NtpPanel, ntpPanelConstraints);

        m_machineNameLabel.setText("Machine Name");
        m_machineNameLabel.setToolTipText("Name of this machine");

        // The labels use weightx 0.8 and their value fields use 0.2, so extra width is split about
        // 4:1 between the label column and the value column. The machine name pair is added
        // without grid cells and is placed by add order.
        GridBagConstraints machLblCons = new GridBagConstraints();
        machLblCons.fill = GridBagConstraints.HORIZONTAL;
        machLblCons.weightx = 0.8;
        machLblCons.insets = new Insets(6, 6, 0, 0);
        add(m_machineNameLabel, machLblCons);

        m_deviceIpLabel.setText("Device IP Address");
        m_deviceIpLabel.setToolTipText("IP Address of the connected Device");

        GridBagConstraints deviceIpCons = new GridBagConstraints();
        deviceIpCons.gridx = 0;
        deviceIpCons.gridy = 1;
        deviceIpCons.fill = GridBagConstraints.HORIZONTAL;
        deviceIpCons.weightx = 0.8;
        deviceIpCons.insets = new Insets(0, 6, 0, 0);
        add(m_deviceIpLabel, deviceIpCons);

        // This placeholder text shows until setMachineName replaces it.
        m_machineNameValueLabel.setText("machineName");

        GridBagConstraints machValCons = new GridBagConstraints();
        machValCons.fill = GridBagConstraints.HORIZONTAL;
        machValCons.weightx = 0.2;
        machValCons.insets = new Insets(6, 0, 0, 6);
        add(m_machineNameValueLabel, machValCons);

        // This placeholder address shows until setDeviceIp replaces it.
        m_deviceIpValueLabel.setText("0.0.0.0");

        GridBagConstraints deviceIpValCons = new GridBagConstraints();
        deviceIpValCons.gridx = 1;
        deviceIpValCons.gridy = 1;
        deviceIpValCons.fill = GridBagConstraints.HORIZONTAL;
        deviceIpValCons.weightx = 0.2;
        deviceIpValCons.insets = new Insets(0, 0, 0, 6);
        add(m_deviceIpValueLabel, deviceIpValCons);

        //---- Exit ----
        m_exitBtn.setText("Exit");
        m_exitBtn.setToolTipText("Closes the screen");
        m_exitBtn.setMaximumSize(new Dimension(90, 24));
        m_exitBtn.setMinimumSize(new Dimension(90, 24));
        m_exitBtn.setPreferredSize(new Dimension(90, 24));

        // The Exit button sits in row 4, spans both columns and does not fill, so it stays 90x24
        // and centered. No listener is attached here, so the caller must attach one through the
        // public field.
        GridBagConstraints exitCons = new GridBagConstraints();
        exitCons.gridx = 0;
        exitCons.gridy = 4;
        exitCons.gridwidth = 2;
        exitCons.insets = new Insets(6, 6, 6, 6);
        add(m_exitBtn, exitCons);
    }
    private void m_removeNtpBtnActionPerformed(ActionEvent e) {
    }
    
    /**
     * This replaces the text of the value label only. The caption label "Machine Name" is left
     * unchanged.
     */
    public void setMachineName( String machineName ) {
        m_machineNameValueLabel.setText(machineName);
    }
    
    public void setDeviceIp( String deviceIp ) {
        m_deviceIpValueLabel.setText(deviceIp);
    }
    
    protected JPanel m_MngrPanel;
    protected JScrollPane m_MngrScrollPane;
    protected CssJTable m_MngrTable;
    protected JButton m_deRegisterBtn;
    protected JPanel m_NtpPanel;
    protected JScrollPane m_NtpScrollPane;
    protected CssJTable m_NtpTable;
    protected JButton m_removeNtpBtn;
    protected JLabel m_NtpPrimaryLabel;
    protected JLabel m_NtpBackupLabel;
    protected JPanel m_fillPane;
    protected JLabel m_deviceIpLabel;
    protected JLabel m_machineNameLabel;
    protected JLabel m_machineNameValueLabel;
    protected JLabel m_deviceIpValueLabel;
    public JButton m_exitBtn;
}
