package css.core.screens.tools;

import css.core.appservices.cs.DisconnectionService;
import css.core.appservices.cs.ci.SerialDeviceObject;
import css.core.protocol.ascii.AsciiCmdsRulesTable;
import css.core.util.CssConstants;
import css.core.util.CssLogger;
import css.core.util.IpAddressValidater;
import css.core.util.popup.ErrorPopup;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.ContainerOrderFocusTraversalPolicy;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.FocusTraversalPolicy;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

import pnm.ui.PnmDialog;
import pnm.ui.UIStatusBar;
import pnm.util.EngineUtilities;

/**
 * This class is used to retrieve, set the device IP Address and Box number.
 */
public class SetIpAddress extends JPanel implements ActionListener,
        CssConstants, AsciiCmdsRulesTable {
    private static final long serialVersionUID = 1L;
    private static final CssLogger LOG = CssLogger
            .getCssLogger(SetIpAddress.class);

    // Private constants
    private final String c_deviceIpAddress = "Device IP Address";
    private final String c_deviceIpAddress2 = "Device IP Address 2";
    private final String c_ethernetPhysicalAddress = "Ethernet Physical Address ";
    private final String c_ethernetPhysicalAddress2 = "Ethernet Physical Address 2";
    private final String NOT_APPLICABLE = "Not Applicable";

    private JTextField m_deviceIpAddressTFld;
    private JTextField m_deviceIpAddress2TFld;
    private JTextField m_ethernetPhysicalAddressTFld;
    private JTextField m_ethernetPhysicalAddressTFld2;
    private JLabel m_storedDeviceIpAddressLbl;
    private JLabel m_storedDeviceIpAddress2Lbl;
    private JLabel m_storedEthernetPhysicalAddressLbl;
    private JLabel m_storedEthernetPhysicalAddressLbl2;
    private JLabel m_storedNetmaskLbl;
    private JTextField m_netmaskTFld;
    private JLabel m_storedDefaultGatewayLbl;
    private JTextField m_defaultGatewayTFld;
    private JLabel m_storedBoxNumberLbl;
    private JTextField m_boxNumberTFld;
    public JButton m_setDeviceIpAddressBtn;
    public JButton m_setDeviceIpAddress2Btn;
    public JButton m_setEthernetPhysicalAddressBtn;
    public JButton m_setEthernetPhysicalAddressBtn2;
    public JButton m_setNetmaskAddressBtn;
    public JButton m_setBoxNumberBtn;
    public JButton m_setDefaultGatewayBtn;
    public JButton m_calcDefGatewayBtn;
    public JButton m_resetBtn;
    public JButton m_closeBtn;
    public JButton m_connectBtn;


    /**
     * This button is never added to a panel, and doClick on it starts the gateway read that
     * follows an IP address or netmask change.
     */
    public JButton m_getHiddenDefaultGatewayBtn = new JButton(); // kept hidden
    // from the user
    // it is used to
    // get the
    // gateway IP field
    // when there is a netmask change

    public
    JButton m_comparator = new JButton(); // kept hidden from the user

    public
    JButton m_btnSummitSc = new JButton(); // kept hidden from the user

    // Private members
    private GridBagConstraints gridBagConstraints;
    private JDialog m_window;
    private ErrorPopup m_errorPopup = new ErrorPopup();
    /**
     * This is set by every successful set operation, and it decides whether closing the screen
     * offers or triggers a device reset.
     */
    private boolean m_changeFlag = false;
    private StatusBarListener m_objStatusBar;

    // Delay to wait until we send the Get Gateway IP address serial command,
    // after updating the Netmask.
    private static final int GET_GATEWAY_DELAY = 1000;

    /**
     * This is the upper box number for SIMULCASTSC on SUMMITSC. The status hint explains that 3
     * applies only with geographic redundancy.
     */
    private static final int MAX_SITE_CONTROLLERS_NUMBER_GEO_SYSTEM = 3;

    /**
     * IP address constructor
     */
    public SetIpAddress() {
        LOG.enter("SetIpAddress");

        LOG.exit("SetIpAddress");
    }

    /**
     * build SetIpAddress screen
     *
     * @param parent  is reference to the parent window
     * @param objStat the status bar to display the appropriate messages
     */
    public void buildScreen(
            JDialog parent,
            UIStatusBar objStat,
            boolean disableCommand) {
        LOG.enter("buildScreen", parent, objStat, disableCommand);

        this.m_window = parent;

        // Get a reference to the Status Bar.
        m_objStatusBar = new StatusBarListener(objStat);

        SetIpWindowHandler winHandler = new SetIpWindowHandler();
        this.m_window.addWindowListener(winHandler);

        // Nine rows hold the header, box number, IP, IP 2, physical address, physical address 2,
        // netmask, gateway and compute row. Adding a row means raising this count.
        final GridLayout GRID_LAYOUT_1 = new GridLayout(9, 1, 1, 1);
        JPanel objTopStuff = new JPanel();
        objTopStuff.setLayout(GRID_LAYOUT_1);

        // Set the title of borders
        if (true == shouldDisplayBRCMPairingCaption()) {
            objTopStuff.setBorder(new TitledBorder(new EtchedBorder(),
                    "IP Address  Base Radio/Comparator Pairing Number Settings"));
        } else {
            objTopStuff.setBorder(new TitledBorder(new EtchedBorder(),
                    "IP Address Box Number Settings"));
        }

        // Header row with the Stored and Set column captions
        JPanel objStoredValuePanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        JLabel objLabelBlank = new JLabel(
                "                 ");
        objLabelBlank.setPreferredSize(new Dimension(180, 15));
        objStoredValuePanel.add(objLabelBlank);

        JLabel objStoredLabel = new JLabel(" Stored  ");
        objStoredLabel.setHorizontalAlignment(JLabel.CENTER);
        objStoredLabel.setPreferredSize(new Dimension(95, 15));
        objStoredValuePanel.add(objStoredLabel);

        JLabel objLabelSetValue = new JLabel(" Set ");
        objLabelSetValue.setHorizontalAlignment(JLabel.CENTER);
        objLabelSetValue.setPreferredSize(new Dimension(100, 15));
        objStoredValuePanel.add(objLabelSetValue);
        objTopStuff.add(objStoredValuePanel);

        // Box Number Panel
        JPanel objBoxNumberPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        JLabel objBoxNumberLabel = new JLabel();
        objBoxNumberLabel.setPreferredSize(new Dimension(180, 25));

        // Set the text for caption based on "should display"
        // BR/CM Pairing number caption
        if (true == shouldDisplayBRCMPairingCaption()) {
            objBoxNumberLabel.setText("BR/CM Pairing Number");
            objBoxNumberLabel.setToolTipText("BR/CM Pairing Number of the Device");
        } else {
            objBoxNumberLabel.setText("Box Number");
            objBoxNumberLabel.setToolTipText("Box Number of the Device");
        }
        objBoxNumberPanel.add(objBoxNumberLabel);
        m_storedBoxNumberLbl = new JLabel();
        m_storedBoxNumberLbl.setPreferredSize(new Dimension(95, 25));
        m_storedBoxNumberLbl.setHorizontalAlignment(JLabel.CENTER);
        objBoxNumberPanel.add(m_storedBoxNumberLbl);
        m_boxNumberTFld = new JTextField();
        m_boxNumberTFld.setPreferredSize(new Dimension(100, 25));
        m_boxNumberTFld.setHorizontalAlignment(JTextField.CENTER);
        m_boxNumberTFld.addActionListener(this);
        objBoxNumberPanel.add(m_boxNumberTFld);

        m_setBoxNumberBtn = new JButton();
        m_setBoxNumberBtn.setPreferredSize(new Dimension(210, 25));

        if (true == shouldDisplayBRCMPairingCaption()) {
            m_setBoxNumberBtn.setText("Set BR/CM Pairing Number ");
            m_setBoxNumberBtn.setToolTipText("Set BR/CM Pairing Number in the Device");

        } else {
            m_setBoxNumberBtn.setText("Set Box Number ");
            m_setBoxNumberBtn.setToolTipText("Set the Box Number in the Device");
        }
        m_setBoxNumberBtn.addActionListener(this);
        objBoxNumberPanel.add(m_setBoxNumberBtn);
        objTopStuff.add(objBoxNumberPanel);

        // Device IP Address panel.
        JPanel objDeviceIpAddrPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        JLabel m_objDeviceIpAddressLbl = new JLabel();
        m_objDeviceIpAddressLbl.setPreferredSize(new Dimension(180, 25));
        m_objDeviceIpAddressLbl.setToolTipText("IP Address of the Device");
        m_objDeviceIpAddressLbl.setText(c_deviceIpAddress);
        objDeviceIpAddrPanel.add(m_objDeviceIpAddressLbl);
        m_storedDeviceIpAddressLbl = new JLabel();
        m_storedDeviceIpAddressLbl.setPreferredSize(new Dimension(95, 25));
        m_storedDeviceIpAddressLbl.setHorizontalAlignment(JLabel.CENTER);
        objDeviceIpAddrPanel.add(m_storedDeviceIpAddressLbl);
        m_deviceIpAddressTFld = new JTextField();
        m_deviceIpAddressTFld.setPreferredSize(new Dimension(100, 25));
        m_deviceIpAddressTFld.setHorizontalAlignment(JTextField.CENTER);
        m_deviceIpAddressTFld.addActionListener(this);
        objDeviceIpAddrPanel.add(m_deviceIpAddressTFld);
        m_setDeviceIpAddressBtn = new JButton();
        m_setDeviceIpAddressBtn.setText(" Set IP Address ");
        m_setDeviceIpAddressBtn.setToolTipText("Set IP Address in the Device");
        m_setDeviceIpAddressBtn.setPreferredSize(new Dimension(210, 25));
        m_setDeviceIpAddressBtn.addActionListener(this);
        objDeviceIpAddrPanel.add(m_setDeviceIpAddressBtn);
        objTopStuff.add(objDeviceIpAddrPanel);

        // Device IP Address 2 Panel
        JPanel deviceIp2Panel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        JLabel deviceIp2Lbl = new JLabel();
        deviceIp2Lbl.setPreferredSize(new Dimension(180, 25));
        deviceIp2Lbl.setToolTipText("IP Address 2 of the Device");
        deviceIp2Lbl.setText(c_deviceIpAddress2);
        deviceIp2Panel.add(deviceIp2Lbl);
        m_storedDeviceIpAddress2Lbl = new JLabel();
        m_storedDeviceIpAddress2Lbl.setPreferredSize(new Dimension(95, 25));
        m_storedDeviceIpAddress2Lbl.setHorizontalAlignment(JLabel.CENTER);
        deviceIp2Panel.add(m_storedDeviceIpAddress2Lbl);
        m_deviceIpAddress2TFld = new JTextField();
        m_deviceIpAddress2TFld.setPreferredSize(new Dimension(100, 25));
        m_deviceIpAddress2TFld.setHorizontalAlignment(JTextField.CENTER);
        m_deviceIpAddress2TFld.addActionListener(this);
        deviceIp2Panel.add(m_deviceIpAddress2TFld);
        m_setDeviceIpAddress2Btn = new JButton();
        m_setDeviceIpAddress2Btn.setText(" Set IP Address 2 ");
        m_setDeviceIpAddress2Btn.setToolTipText("Set IP Address 2 in the Device");
        m_setDeviceIpAddress2Btn.setPreferredSize(new Dimension(210, 25));
        m_setDeviceIpAddress2Btn.addActionListener(this);
        deviceIp2Panel.add(m_setDeviceIpAddress2Btn);
        objTopStuff.add(deviceIp2Panel);

        // Ethernet Physical Address Panel
        JPanel objEthernetPhysPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        JLabel m_objEthernetPhysLbl = new JLabel();
        m_objEthernetPhysLbl.setPreferredSize(new Dimension(180, 25));
        m_objEthernetPhysLbl.setToolTipText("Ethernet Physical Address of the Device");
        m_objEthernetPhysLbl.setText(c_ethernetPhysicalAddress);
        objEthernetPhysPanel.add(m_objEthernetPhysLbl);
        m_storedEthernetPhysicalAddressLbl = new JLabel();
        m_storedEthernetPhysicalAddressLbl.setPreferredSize(new Dimension(95, 25));
        m_storedEthernetPhysicalAddressLbl.setHorizontalAlignment(JLabel.CENTER);
        objEthernetPhysPanel.add(m_storedEthernetPhysicalAddressLbl);
        m_ethernetPhysicalAddressTFld = new JTextField();
        m_ethernetPhysicalAddressTFld.setPreferredSize(new Dimension(100, 25));
        m_ethernetPhysicalAddressTFld.setHorizontalAlignment(JTextField.CENTER);
        m_ethernetPhysicalAddressTFld.addActionListener(this);
        objEthernetPhysPanel.add(m_ethernetPhysicalAddressTFld);
        m_setEthernetPhysicalAddressBtn = new JButton();
        m_setEthernetPhysicalAddressBtn.setText("Set Ethernet Physical Address");
        m_setEthernetPhysicalAddressBtn.setPreferredSize(new Dimension(210, 25));
        m_setEthernetPhysicalAddressBtn.setToolTipText("Set Ethernet Physical Address in the Device");
        m_setEthernetPhysicalAddressBtn.addActionListener(this);
        objEthernetPhysPanel.add(m_setEthernetPhysicalAddressBtn);
        objTopStuff.add(objEthernetPhysPanel);

        // Ethernet Physical Address 2 Panel
        JPanel ethernetPhys2Panel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        JLabel ethernetPhys2Lbl = new JLabel();
        ethernetPhys2Lbl.setPreferredSize(new Dimension(180, 25));
        ethernetPhys2Lbl.setToolTipText("Ethernet Physical Address 2 of the Device");
        ethernetPhys2Lbl.setText(c_ethernetPhysicalAddress2);
        ethernetPhys2Panel.add(ethernetPhys2Lbl);
        m_storedEthernetPhysicalAddressLbl2 = new JLabel();
        m_storedEthernetPhysicalAddressLbl2.setPreferredSize(new Dimension(95, 25));
        m_storedEthernetPhysicalAddressLbl2.setHorizontalAlignment(JLabel.CENTER);
        ethernetPhys2Panel.add(m_storedEthernetPhysicalAddressLbl2);
        m_ethernetPhysicalAddressTFld2 = new JTextField();
        m_ethernetPhysicalAddressTFld2.setPreferredSize(new Dimension(100, 25));
        m_ethernetPhysicalAddressTFld2.setHorizontalAlignment(JTextField.CENTER);
        m_ethernetPhysicalAddressTFld2.addActionListener(this);
        ethernetPhys2Panel.add(m_ethernetPhysicalAddressTFld2);
        m_setEthernetPhysicalAddressBtn2 = new JButton();
        m_setEthernetPhysicalAddressBtn2.setText("Set Ethernet Physical Address 2");
        m_setEthernetPhysicalAddressBtn2.setPreferredSize(new Dimension(210, 25));
        m_setEthernetPhysicalAddressBtn2.setToolTipText("Set Ethernet Physical Address 2 in the Device");
        m_setEthernetPhysicalAddressBtn2.addActionListener(this);
        ethernetPhys2Panel.add(m_setEthernetPhysicalAddressBtn2);
        objTopStuff.add(ethernetPhys2Panel);

        // Netmask Panel
        JPanel netmaskPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        JLabel netmaskLbl = new JLabel();
        netmaskLbl.setPreferredSize(new Dimension(180, 25));
        netmaskLbl.setToolTipText("Netmask of the Device");
        netmaskLbl.setText(" Netmask ");
        netmaskPanel.add(netmaskLbl);
        m_storedNetmaskLbl = new JLabel();
        m_storedNetmaskLbl.setPreferredSize(new Dimension(95, 25));
        m_storedNetmaskLbl.setHorizontalAlignment(JLabel.CENTER);
        netmaskPanel.add(m_storedNetmaskLbl);
        m_netmaskTFld = new JTextField();
        m_netmaskTFld.setPreferredSize(new Dimension(100, 25));
        m_netmaskTFld.setHorizontalAlignment(JTextField.CENTER);
        m_netmaskTFld.addActionListener(this);
        netmaskPanel.add(m_netmaskTFld);
        m_setNetmaskAddressBtn = new JButton();
        m_setNetmaskAddressBtn.setText("    Set Netmask    ");
        m_setNetmaskAddressBtn.setPreferredSize(new Dimension(210, 25));
        m_setNetmaskAddressBtn.setToolTipText("Set the Netmask in the Device");
        m_setNetmaskAddressBtn.addActionListener(this);
        netmaskPanel.add(m_setNetmaskAddressBtn);
        objTopStuff.add(netmaskPanel);

        // Default gateway IP address panel
        JPanel defaultGatewayPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));

        JLabel defaultGatewayLbl = new JLabel();

        defaultGatewayLbl.setPreferredSize(new Dimension(180, 25));
        defaultGatewayLbl.setText("Gateway IP Address ");
        defaultGatewayLbl.setToolTipText("Gateway IP Address of the Device");
        defaultGatewayPanel.add(defaultGatewayLbl);
        m_storedDefaultGatewayLbl = new JLabel();
        m_storedDefaultGatewayLbl.setPreferredSize(new Dimension(95, 25));
        m_storedDefaultGatewayLbl.setHorizontalAlignment(JLabel.CENTER);
        defaultGatewayPanel.add(m_storedDefaultGatewayLbl);
        m_defaultGatewayTFld = new JTextField();
        m_defaultGatewayTFld.setPreferredSize(new Dimension(100, 25));
        m_defaultGatewayTFld.setHorizontalAlignment(JTextField.CENTER);
        m_defaultGatewayTFld.addActionListener(this);
        defaultGatewayPanel.add(m_defaultGatewayTFld);
        m_setDefaultGatewayBtn = new JButton();
        m_setDefaultGatewayBtn.setText("Set Gateway IP Address");
        m_setDefaultGatewayBtn.setPreferredSize(new Dimension(210, 25));
        m_setDefaultGatewayBtn.setToolTipText("Set the Gateway IP Address in the Device");
        m_setDefaultGatewayBtn.addActionListener(this);
        defaultGatewayPanel.add(m_setDefaultGatewayBtn);
        objTopStuff.add(defaultGatewayPanel);

        // Calculate default gateway button panel
        JPanel calcGatewayPanel = new JPanel(new FlowLayout(FlowLayout.CENTER));
        m_calcDefGatewayBtn = new JButton();
        // Compute Gateway stays disabled until a gateway has been read successfully, which
        // updateDefGatewayAddress handles.
        m_calcDefGatewayBtn.setEnabled(false);
        m_calcDefGatewayBtn.setText(" Compute Gateway IP Address ");
        m_calcDefGatewayBtn.setToolTipText("Calculates The Gateway IP Address Based On The IP Address And The Netmask");
        m_calcDefGatewayBtn.addActionListener(this);
        calcGatewayPanel.add(m_calcDefGatewayBtn);
        objTopStuff.add(calcGatewayPanel);
        this.add(objTopStuff, BorderLayout.NORTH);

        // Message panel
        JPanel objMsgPanel = new JPanel();
        objMsgPanel.setLayout(new GridBagLayout());

        JLabel objResetDeviceLbl = new JLabel();
        objResetDeviceLbl.setText("Please reset the device for the "
                + "stored value to take effect.");

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;

        objMsgPanel.add(objResetDeviceLbl, gridBagConstraints);

        // Button Panel
        JPanel objSouthPanel = new JPanel();
        objSouthPanel.setLayout(new GridBagLayout());

        // Reset has no listener in this class. Other code handles it, and windowClosing triggers
        // it through doClick.
        m_resetBtn = new JButton();
        m_resetBtn.setPreferredSize(new Dimension(100, 25));
        m_resetBtn.setText("Reset");
        m_resetBtn.setToolTipText("This Operation Resets the Device");

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(5, 5, 10, 5);

        objSouthPanel.add(m_resetBtn, gridBagConstraints);

        m_closeBtn = new JButton();
        m_closeBtn.setPreferredSize(new Dimension(100, 25));
        m_closeBtn.setText("Close");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(5, 5, 10, 5);
        m_closeBtn.setToolTipText("Click this Button to close the Screen");
        m_closeBtn.addActionListener(this);
        objSouthPanel.add(m_closeBtn, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;

        objMsgPanel.add(objSouthPanel, gridBagConstraints);
        this.add(objMsgPanel, BorderLayout.SOUTH);

        // Register each component in the GUI for the on-line help help text.
        m_objStatusBar.registerComponent(m_closeBtn,
                "Click this button to close the Screen");
        if (true == shouldDisplayBRCMPairingCaption()) {
            m_objStatusBar.registerComponent(m_setBoxNumberBtn,
                    "Click this button to set the BR/CM Pairing Number in the device");
        } else {
            m_objStatusBar.registerComponent(m_setBoxNumberBtn,
                    "Click this button to set the Box Number in the device");
        }
        m_objStatusBar.registerComponent(m_deviceIpAddressTFld,
                "Range: X.X.X.X each X range from 0 to 255. " +
                "Leading zeroes not required");
        m_objStatusBar.registerComponent(m_setDeviceIpAddressBtn,
                "Click this button to set the IP Address in the device");
        m_objStatusBar.registerComponent(m_deviceIpAddress2TFld,
                "Range: X.X.X.X each X range from 0 to 255. " +
                        "Leading zeroes not required");
        m_objStatusBar.registerComponent(m_setDeviceIpAddress2Btn,
                "Click this button to set the IP Address 2 in the device");
        m_objStatusBar.registerComponent(m_ethernetPhysicalAddressTFld,
                "Range: 12 Hexadecimal Characters");
        m_objStatusBar.registerComponent(m_setEthernetPhysicalAddressBtn,
                "Click this button to set Ethernet Physical address in the device");
        m_objStatusBar.registerComponent(m_ethernetPhysicalAddressTFld2,
                "Range: 12 Hexadecimal Characters");
        m_objStatusBar.registerComponent(m_setEthernetPhysicalAddressBtn2,
                "Click this button to set Ethernet Physical address 2 in the device");
        m_objStatusBar.registerComponent(m_netmaskTFld,
                "Range: X.X.X.X each X range from 0 to 255. " +
                        "Leading zeroes not required");
        m_objStatusBar.registerComponent(m_setNetmaskAddressBtn,
                "Click this button to set the Netmask of the device");
        m_objStatusBar.registerComponent(m_defaultGatewayTFld,
                "Range: X.X.X.X each X range from 0 to 255. " +
                        "Leading zeroes not required");
        m_objStatusBar.registerComponent(m_setDefaultGatewayBtn,
                "Click this button to set the Gateway IP Address of " +
                        "the device");
        m_objStatusBar.registerComponent(m_calcDefGatewayBtn,
                "Click this button to calculate the Gateway IP Address " +
                        "in the device");
        m_objStatusBar.registerComponent(m_resetBtn,
                "Click this button to reset the Device");

        FocusTraversalPolicy defaultFocusTraversalPolicy =
                new ContainerOrderFocusTraversalPolicy() {

                    /**
                     * Serial Version UID
                     */
                    private static final long serialVersionUID = 1L;


                    /**
                     * Only accepts JTextFields and JButtons
                     */
                    protected boolean accept(Component c) {
                        // Focus traversal skips labels and panels, so Tab moves only between the
                        // text fields and buttons.
                        if ((c instanceof JTextField) || (c instanceof JButton)) {
                            return super.accept(c);
                        }
                        return false;
                    }
                };

        m_window.setFocusTraversalPolicy(defaultFocusTraversalPolicy);

        // Initialise the components.
        initialize();

        LOG.exit("buildScreen");
    }

    /**
     * Method used to initialise the components with default values.
     */
    public void initialize() {
        LOG.enter("initialize");

        m_setBoxNumberBtn.setEnabled(false);
        m_storedBoxNumberLbl.setText(NOT_APPLICABLE);
        m_boxNumberTFld.setText(NOT_APPLICABLE);
        m_boxNumberTFld.setEnabled(false);

        m_setDeviceIpAddressBtn.setEnabled(false);
        m_storedDeviceIpAddressLbl.setText(NOT_APPLICABLE);
        m_deviceIpAddressTFld.setText(NOT_APPLICABLE);
        m_deviceIpAddressTFld.setEnabled(false);

        m_setDeviceIpAddress2Btn.setEnabled(false);
        m_storedDeviceIpAddress2Lbl.setText(NOT_APPLICABLE);
        m_deviceIpAddress2TFld.setText(NOT_APPLICABLE);
        m_deviceIpAddress2TFld.setEnabled(false);

        m_setEthernetPhysicalAddressBtn.setEnabled(false);
        m_storedEthernetPhysicalAddressLbl.setText(NOT_APPLICABLE);
        m_ethernetPhysicalAddressTFld.setText(NOT_APPLICABLE);
        m_ethernetPhysicalAddressTFld.setEnabled(false);

        m_setEthernetPhysicalAddressBtn2.setEnabled(false);
        m_storedEthernetPhysicalAddressLbl2.setText(NOT_APPLICABLE);
        m_ethernetPhysicalAddressTFld2.setText(NOT_APPLICABLE);
        m_ethernetPhysicalAddressTFld2.setEnabled(false);

        m_setNetmaskAddressBtn.setEnabled(false);
        m_storedNetmaskLbl.setText(NOT_APPLICABLE);
        m_netmaskTFld.setText(NOT_APPLICABLE);
        m_netmaskTFld.setEnabled(false);

        m_setDefaultGatewayBtn.setEnabled(false);
        m_storedDefaultGatewayLbl.setText(NOT_APPLICABLE);
        m_defaultGatewayTFld.setText(NOT_APPLICABLE);
        m_defaultGatewayTFld.setEnabled(false);

        m_calcDefGatewayBtn.setEnabled(false);

        // The hardware type must be applied after all fields are reset, because it re-enables the
        // Ethernet Physical Address controls for ASTROTAC.
        updateHardwareType();

        LOG.exit("initialize");
    }

    /**
     * This method updates the buttons and text fields for fields that are
     * supported by the device depending on the hardware type.
     */
    private void updateHardwareType() {
        LOG.enter("updateHardwareType");

        // Only ASTROTAC allows setting the Ethernet Physical Address here.
        if (SerialDeviceObject.getDeviceHwType().equals("ASTROTAC")) {
            m_setEthernetPhysicalAddressBtn.setEnabled(true);
            m_ethernetPhysicalAddressTFld.setEnabled(true);
        } else {
            m_setEthernetPhysicalAddressBtn.setEnabled(false);
            m_ethernetPhysicalAddressTFld.setEnabled(false);
        }
        // Physical Address 2 is always disabled for editing on this screen, whatever the hardware
        // type.
        m_setEthernetPhysicalAddressBtn2.setEnabled(false);
        m_ethernetPhysicalAddressTFld2.setEnabled(false);

        LOG.exit("updateHardwareType");
    }

    /**
     * This method set the Device IP Address.
     *
     * @return String[] value comprising of the IP Address to be set in the
     * device. The Address is at index 0.
     */
    public String[] setDeviceIpAddress() {

        LOG.enter("setDeviceIpAddress");
        // Each setter-style getter raises the serial command pacer to 5000. The matching update or
        // handle method lowers it back to 100 once the device answers, so both calls must stay
        // paired.
        System.setProperty("css.serialCmdPacer", "5000");
        this.m_window.setCursor(new Cursor(Cursor.WAIT_CURSOR));
        String[] deviceIpAddress = { m_deviceIpAddressTFld.getText() };
        LOG.exit("setDeviceIpAddress", deviceIpAddress);
        return deviceIpAddress;
    }

    /**
     * This method set the Device IP Address 2.
     *
     * @return String[] value comprising of the IP Address to be set in the
     * device. The Address is at index 0.
     */
    public String[] setDeviceIp2Address() {

        LOG.enter("setDeviceIp2Address");
        System.setProperty("css.serialCmdPacer", "5000");
        this.m_window.setCursor(new Cursor(Cursor.WAIT_CURSOR));
        String[] deviceIpAddress2 = { m_deviceIpAddress2TFld.getText() };
        LOG.exit("setDeviceIp2Address", deviceIpAddress2);
        return deviceIpAddress2;
    }

    /**
     * This method set the Ethernet Physical Address.
     *
     * @return String[] value comprising of the Address to be set in the
     * device. The Address is at index 0.
     */
    public String[] getEthernetPhysicalAddress() {

        LOG.enter("getEthernetPhysicalAddress");
        System.setProperty("css.serialCmdPacer", "5000");
        this.m_window.setCursor(new Cursor(Cursor.WAIT_CURSOR));
        String[] ethernetPhysicalAddress = { m_ethernetPhysicalAddressTFld.getText() };
        LOG.exit("getEthernetPhysicalAddress", ethernetPhysicalAddress);
        return ethernetPhysicalAddress;
    }

    /**
     * This method set the Ethernet Physical Address 2.
     *
     * @return String[] value comprising of the Address to be set in the
     * device. The Address is at index 0.
     */
    public String[] getEthernetPhysicalAddress2() {

        LOG.enter("getEthernetPhysicalAddress2");
        System.setProperty("css.serialCmdPacer", "5000");
        this.m_window.setCursor(new Cursor(Cursor.WAIT_CURSOR));
        String[] ethernetPhysicalAddress2 = { m_ethernetPhysicalAddressTFld2.getText() };
        LOG.exit("getEthernetPhysicalAddress2", ethernetPhysicalAddress2);
        return ethernetPhysicalAddress2;
    }

    /**
     * This method update Device IP Address
     *
     * @param objError     represents the error code after get operation
     * @param deviceIPAddr represents the Device IP Address received via
     *                     get operation
     */
    public void updateDeviceIPAddress(int objError, String deviceIPAddr) {
        LOG.enter("updateDeviceIPAddress", objError, deviceIPAddr);

        this.m_window.setCursor(Cursor.getDefaultCursor());

        if ((objError == 0) && (deviceIPAddr != null)) {
            // A received address that fails format validation shows -44 and leaves the fields in
            // their initialize state, which is disabled and NOT_APPLICABLE.
            if (IpAddressValidater.validate(deviceIPAddr)
                    == -44) {
                m_errorPopup.display(-44);
            } else {
                m_deviceIpAddressTFld.setEnabled(true);
                m_setDeviceIpAddressBtn.setEnabled(true);
                m_deviceIpAddressTFld.setText(deviceIPAddr);
                m_storedDeviceIpAddressLbl.setText(deviceIPAddr);
            }
        } else {
            m_deviceIpAddressTFld.setText(NOT_APPLICABLE);
            m_storedDeviceIpAddressLbl.setText(NOT_APPLICABLE);
            m_deviceIpAddressTFld.setEnabled(false);
            m_setDeviceIpAddressBtn.setEnabled(false);
            m_errorPopup.display("Operation failed for " +
                    c_deviceIpAddress + ".");
        }

        LOG.exit("updateDeviceIPAddress");
    }

    /**
     * This method updates Device IP Address 2
     *
     * @param error        represents the error code after get operation
     * @param deviceIPAddr represents the Device IP Address 2 received via
     *                     get operation
     */
    public void updateDeviceIPAddress2(int error, String deviceIPAddr) {
        LOG.enter("updateDeviceIPAddress2", error, deviceIPAddr);

        this.m_window.setCursor(Cursor.getDefaultCursor());

        if ((error == 0) && (deviceIPAddr != null)) {
            if (IpAddressValidater.validate(deviceIPAddr) ==
                    -44) {
                m_errorPopup.display(-44);
            } else {
                m_deviceIpAddress2TFld.setEnabled(true);
                m_setDeviceIpAddress2Btn.setEnabled(true);
                m_deviceIpAddress2TFld.setText(deviceIPAddr);
                m_storedDeviceIpAddress2Lbl.setText(deviceIPAddr);
            }
        } else {
            m_deviceIpAddress2TFld.setText(NOT_APPLICABLE);
            m_storedDeviceIpAddress2Lbl.setText(NOT_APPLICABLE);
            m_deviceIpAddress2TFld.setEnabled(false);
            m_setDeviceIpAddress2Btn.setEnabled(false);
            // A failed read of IP 2 is silent on devices that do not support IP 2, for the same
            // reason.
            if (isIp2Supported()) {
                m_errorPopup.display("Operation failed for " +
                        c_deviceIpAddress2 + ".");
            }
        }

        LOG.exit("updateDeviceIPAddress2");
    }

    /**
     * This method updates the Ethernet Physical Address
     *
     * @param error     represents the error code after get operation
     * @param paAddress represents the Ethernet Physical Address received via
     *                  get operation
     */
    public void updateEthernetPhysical(int error, String paAddress) {
        LOG.enter("updateEthernetPhysical", error, paAddress);

        this.m_window.setCursor(Cursor.getDefaultCursor());

        // A physical address is accepted only when it is exactly 12 characters long. Unlike the
        // other update methods, success does not re-enable the field or button, because
        // updateHardwareType decides that.
        if ((error == 0) && (paAddress != null) && (paAddress.length() == 12)) {
            m_ethernetPhysicalAddressTFld.setText(paAddress);
            m_storedEthernetPhysicalAddressLbl.setText(paAddress);
        } else {
            m_storedEthernetPhysicalAddressLbl.setText(NOT_APPLICABLE);
            m_ethernetPhysicalAddressTFld.setText(NOT_APPLICABLE);
            m_errorPopup.display("Operation failed for Ethernet Physical Address.");
        }

        LOG.exit("updateEthernetPhysical");
    }

    /**
     * This method updates the Ethernet Physical Address 2
     *
     * @param error     represents the error code after get operation
     * @param paAddress represents the Ethernet Physical Address 2 received via
     *                  get operation
     */
    public void updateEthernetPhysical2(int error, String paAddress) {
        LOG.enter("updateEthernetPhysical2", error, paAddress);

        this.m_window.setCursor(Cursor.getDefaultCursor());

        if ((error == 0) && (paAddress != null) && (paAddress.length() == 12)) {
            m_ethernetPhysicalAddressTFld2.setText(paAddress);
            m_storedEthernetPhysicalAddressLbl2.setText(paAddress);
        } else {
            m_storedEthernetPhysicalAddressLbl2.setText(NOT_APPLICABLE);
            m_ethernetPhysicalAddressTFld2.setText(NOT_APPLICABLE);
            // A failed read of Physical Address 2 shows a popup only on devices that support it.
            // On other devices the failure is expected and the fields just show NOT_APPLICABLE.
            if (isPhys2Supported()) {
                m_errorPopup.display("Operation failed for " +
                        c_ethernetPhysicalAddress2 + ".");
            }
        }

        LOG.exit("enclosing_method");
    }

    /**
     * This method updates the screen after performing a set operation for
     * Ethernet Physical Address
     *
     * @param objError represents the error code after set operation
     */
    public void updateSetEthernetPhysicalAddress(int objError) {
        LOG.enter("updateSetEthernetPhysicalAddress", objError);

        if (objError == 0) {
            m_changeFlag = true;
            m_storedEthernetPhysicalAddressLbl.setText(m_ethernetPhysicalAddressTFld.getText());
            PnmDialog.info(EngineUtilities.getMainApplicationWindow(),
                    "ethernet_physical_set_successful");
        } else {
            m_errorPopup.display(objError);
        }

        System.setProperty("css.serialCmdPacer", "100");
        this.m_window.setCursor(Cursor.getDefaultCursor());

        LOG.exit("updateSetEthernetPhysicalAddress");
    }

    /**
     * This method updates the screen after performing a set operation for
     * Ethernet Physical Address 2
     *
     * @param objError represents the error code after set operation
     */
    public void updateSetEthernetPhysicalAddress2(int objError) {
        LOG.enter("updateSetEthernetPhysicalAddress2", objError);

        if (objError == 0) {
            m_changeFlag = true;
            m_storedEthernetPhysicalAddressLbl2.setText(m_ethernetPhysicalAddressTFld2.getText());
            PnmDialog.info(EngineUtilities.getMainApplicationWindow(),
                    "ethernet_physical_2_set_successful");
        } else {
            m_errorPopup.display(objError);
        }

        System.setProperty("css.serialCmdPacer", "100");
        this.m_window.setCursor(Cursor.getDefaultCursor());

        LOG.exit("updateSetEthernetPhysicalAddress2");
    }

    /**
     * This method updates the screen after performing a set operation for
     * Device IP Address
     *
     * @param objError represents the error code after set operation
     */
    public void updateDeviceSetIPAddress(int objError) {
        LOG.enter("updateDeviceSetIPAddress", objError);

        if (objError == 0) {
            m_changeFlag = true;
            m_storedDeviceIpAddressLbl.setText(m_deviceIpAddressTFld.getText());
            PnmDialog.info(EngineUtilities.getMainApplicationWindow(),
                    "ip_address_set_successful");
        } else {
            m_errorPopup.display(objError);
        }

        System.setProperty("css.serialCmdPacer", "100");
        this.m_window.setCursor(Cursor.getDefaultCursor());

        LOG.exit("updateDeviceSetIPAddress");
    }

    /**
     * This method updates the screen after performing a set operation for
     * Device IP Address 2
     *
     * @param objError represents the error code after set operation
     */
    public void updateDeviceSetIPAddress2(int objError) {
        LOG.enter("updateDeviceSetIPAddress2", objError);

        if (objError == 0) {
            m_changeFlag = true;
            m_storedDeviceIpAddress2Lbl.setText(m_deviceIpAddress2TFld.getText());
            PnmDialog.info(EngineUtilities.getMainApplicationWindow(),
                    "ip_address_2_set_successful");
        } else {
            m_errorPopup.display(objError);
        }

        System.setProperty("css.serialCmdPacer", "100");
        this.m_window.setCursor(Cursor.getDefaultCursor());
        LOG.exit("updateDeviceSetIPAddress2");
    }

    /**
     * This method is used to check whether the device should get reset
     *
     * @return true if the device should get reset false otherwise
     */
    public boolean isDeviceReset() {
        LOG.enter("isDeviceReset");
        // resetValue is never read.
        int resetValue = 0;
        boolean isdevicereset = PnmDialog.confirm(EngineUtilities.getMainApplicationWindow(),
                "reset_confirmation");
        if (isdevicereset) {
            // increase the ASCII Timeout
            System.setProperty("css.serialASCIITimeout", Integer
                    .toString(20000));
        }
        LOG.exit("isDeviceReset", Boolean.toString(isdevicereset));
        return isdevicereset;
    }

    /**
     * This method is used to check whether the device should get reset when
     * the screen is closed.
     *
     * @return true if the device should get reset when the screen is closed
     * false otherwise
     */
    public boolean isDeviceResetNeeded() {
        LOG.enter("isDeviceResetNeeded");

        boolean bReset = false;
        // The reset prompt appears only after a successful set operation in this session. In every
        // case the cursor is restored and the window is hidden.
        if (m_changeFlag) {
            bReset = PnmDialog.confirm(EngineUtilities.getMainApplicationWindow(),
                    "close_screen_reset_confirmation");
            if (bReset) {
                // increase the ASCII Timeout
                System.setProperty("css.serialASCIITimeout", Integer
                        .toString(20000));
            }
        }
        this.m_window.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        this.m_window.setVisible(false);
        LOG.exit("isDeviceResetNeeded", Boolean.toString(bReset));
        return bReset;
    }

    /**
     * This method updates dependencies when reset button is pressed for the
     * device.
     *
     * @param a_objError represents the error code after the reset operation
     */
    public void updateResetDependencies(int a_objError) {
        LOG.enter("updateResetDependencies", a_objError);
        // return the ASCII Timeout back to Default
        System.setProperty("css.serialASCIITimeout", Integer.toString(
                5000));
        this.m_window.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        // The change flag is cleared here so that a later close does not ask to reset again. The
        // service is then disconnected, because the device being reset drops the link.
        m_changeFlag = false;
        this.m_window.setVisible(false);
        // As the device is being reset, disconnect from it.
        DisconnectionService.getService().disconnect(false, true, true);

        LOG.exit("updateResetDependencies");
    }

    /**
     * This method is used for performing any IP Address entry field validation
     *
     * @return true if the IP Address is valid false otherwise
     */
    public boolean isIpValid() {
        LOG.enter("isIpValid");

        boolean isIPValid = false;
        String ipField = m_deviceIpAddressTFld.getText();
        int error = IpAddressValidater.validate(ipField);
        if (0 == error) {
            // check if the ip address can be part of the subnet created with
            // netmask and gateway
            String gatewayField = m_defaultGatewayTFld.getText();
            String netmaskField = m_netmaskTFld.getText();

            // The subnet check is skipped when the netmask was never read, meaning the field still
            // shows NOT_APPLICABLE. In that case only the plain address format is checked.
            if (!netmaskField.equals(NOT_APPLICABLE)) {
                try {
                    error = IpAddressValidater.validateIpInSubnet(ipField, netmaskField);
                    // An IP that is valid in the subnet is still rejected when it equals the text
                    // in the gateway field. The message covers both that case and the network or
                    // broadcast failures reported by validateIpInSubnet.
                    if ((0 != error) || ipField.equals(gatewayField)) {
                        String ipInSubMsg = "The IP address cannot be a Network, Broadcast or " +
                                "Gateway IP address.";
                        m_errorPopup.display(ipInSubMsg);
                        // -99 is only a local marker that makes the result false. This method
                        // never shows it as an error code.
                        error = -99;
                    }
                } catch (Exception e) {
                    m_errorPopup.display("IP Address validation failed.");
                    error = -99;
                }
            }

        }
        if (error == 0) {
            isIPValid = true;
        }
        LOG.exit("isIpValid", Boolean.toString(isIPValid));
        return isIPValid;
    }

    /**
     * This method is used to ask for a popup to confirm to proceed/not proceed with
     * changing Gateway if changed is requested by an user.
     *
     * @return true if Proceed is pressed
     */
    private boolean proceedChangeGatewayPopup() {
            boolean proceed = true;
            // Devices without gateway support skip the dialog and always proceed. Any result other
            // than OK, including closing the dialog, cancels the change.
            if (isGatewaySupported()) {
                int n = JOptionPane.showConfirmDialog(
                        this, "The Gateway IP address will be set to default, do you want to proceed?", "Confirmation",
                        JOptionPane.OK_CANCEL_OPTION);
                if (n != JOptionPane.OK_OPTION) {
                    proceed = false;
                }
            }
            return proceed;
    }

    /**
     * This method is used for performing any IP Address entry field validation as well as determining
     * if user pressed proceed the popup for changing gateway if required
     * (devices supported are STR3000/QUANTAR/CONVREPT)
     *
     * @return true if the Ip is valid and  Proceed is pressed
     */
    public boolean isIpValidAndProceedPressed() {
        // The gateway confirmation is shown only after the IP passes validation. If validation
        // fails, the && short-circuits and no popup appears.
        return isIpValid() && proceedChangeGatewayPopup();
    }

    /**
     * This method is used to validate IP 2 entered, if valid it returns true, false otherwise
     *
     * @return true if validation is a success
     */
    public boolean isIp2Valid() {
        LOG.enter("isIp2Valid");

        boolean isIP2Valid = false;
        String ipField = m_deviceIpAddress2TFld.getText();
        if (IpAddressValidater.validate(ipField) == 0) {
            isIP2Valid = true;
        }
        LOG.exit("isIp2Valid", Boolean.toString(isIP2Valid));
        return isIP2Valid;
    }

    /**
     * This method is used to check if IP Address 2 is supported by the device
     *
     * @return true if supported false otherwise
     */
    public boolean isIp2Supported() {
        LOG.enter("isIp2Supported");

        boolean isSupported = false;
        String hwtype = SerialDeviceObject.getDeviceHwType();
        String appType = SerialDeviceObject.getDeviceAppType();

        // appType is dereferenced without a null check. A SUMMITSC device, or any hwtype outside
        // the first two, with a null app type would throw NullPointerException here.
        if ((null != hwtype) && ((hwtype.equals("SUMMITBR") ||
                hwtype.equals("SUMMITBR gen2") ||
                ((hwtype.equals("SUMMITSC")) && ((!appType.equals("CONVCM")) &&
                        (!appType.equals("CM")))) ||
                appType.equals("SMARTXSC")))) {
            isSupported = true;
        }
        LOG.exit("isIp2Supported", Boolean.toString(isSupported));
        return isSupported;
    }

    /**
     * This method is used to check if Physical Address 2 is supported by the device
     *
     * @return true if supported false otherwise
     */
    public boolean isPhys2Supported() {
        LOG.enter("isPhys2Supported");

        boolean isSupported = false;
        String hwtype = SerialDeviceObject.getDeviceHwType();
        String appType = SerialDeviceObject.getDeviceAppType();

        // This matches isIp2Supported except that the SMARTXSC app type is not included, so a
        // SMARTXSC device supports IP 2 without Physical Address 2.
        if ((null != hwtype) && (hwtype.equals("SUMMITBR") ||
                hwtype.equals("SUMMITBR gen2") ||
                (hwtype.equals("SUMMITSC") &&
                        ((!appType.equals("CONVCM")) &&
                                (!appType.equals("CM"))))
        )) {
            isSupported = true;
        }
        LOG.exit("isPhys2Supported", Boolean.toString(isSupported));
        return isSupported;
    }

    /**
     * This method is used to validate Ethernet Physical Address entered
     *
     * @return true if the validation is a success
     */
    public boolean isEthernetPhysicalAddressValid() {
        LOG.enter("isEthernetPhysicalAddressValid");

        boolean isPhysicalAddressValid = false;
        String PAField = m_ethernetPhysicalAddressTFld.getText();
        if (validatePA(PAField) == 0) {
            isPhysicalAddressValid = true;
        }
        LOG.exit("isEthernetPhysicalAddressValid", Boolean.toString(isPhysicalAddressValid));
        return isPhysicalAddressValid;
    }

    /**
     * This method is used to validate Ethernet Physical Address 2 entered
     *
     * @return true if the validation is a success
     */
    public boolean isEthernetPhysicalAddressValid2() {
        LOG.enter("isEthernetPhysicalAddressValid2");

        boolean isPhysicalAddressValid = false;
        String PAField = m_ethernetPhysicalAddressTFld2.getText();
        if (validatePA(PAField) == 0) {
            isPhysicalAddressValid = true;
        }
        LOG.exit("isEthernetPhysicalAddressValid2", Boolean.toString(isPhysicalAddressValid));
        return isPhysicalAddressValid;
    }

    /**
     * This method is used to validate Physical Addresses entered
     *
     * @param paField Physical Address to be validated
     * @return 0 if the validation is a success
     */
    private int validatePA(String paField) {
        LOG.enter("validatePA", paField);

        int objError = 0;
        // paField is used without a null check. The text-field getters in this class are what
        // normally supply it.
        String PAField = paField;
        char Addr;

        // Check for valid number of digits
        if (PAField.length() != 12) {
            // Processing continues after a wrong length. If any character is not hex, the loop
            // replaces this code with -151, so -151 takes precedence over -150.
            objError = -150; // Set invalid number of digits error
        }
        // Check for hexadecimal characters only
        for (int i = 0; i < PAField.length(); i++) {
            Addr = PAField.charAt(i);
            // Only 0-9, a-f and A-F pass. For example, "00A0C9FF12AB" returns 0 and "00A0C9FF12AG"
            // returns -151. Character.isDigit also accepts non-ASCII Unicode digits.
            if ((!Character.isDigit(Addr)) && Addr != 'a' && Addr != 'b'
                    && Addr != 'c' && Addr != 'd' && Addr != 'e' && Addr != 'f'
                    && Addr != 'A' && Addr != 'B' && Addr != 'C'
                    && Addr != 'D' && Addr != 'E' && Addr != 'F') {
                objError = -151; // Set value out of range error
            }
        }

        LOG.exit("validatePA", objError);

        return objError;
    }

    /**
     * This method performs the button clicked action events.
     *
     * @param event is an action event triggered when button is clicked
     */
    public void actionPerformed(ActionEvent event) {
        LOG.enter("actionPerformed", event);

        // Pressing Enter in a text field and clicking its Set button take the same branch here.
        // This listener only validates and shows errors. The set command itself is sent by other
        // listeners, which call the getter methods that return the field text.
        if ((event.getSource() == m_deviceIpAddressTFld) ||
                (event.getSource() == m_setDeviceIpAddressBtn)) {
            // Check whether valid ipaddress
            if (IpAddressValidater.validate(m_deviceIpAddressTFld.getText())
                    == -44) {
                m_errorPopup.display(-44);
            } else if (isGatewaySupported() || isLegacyDevice()) {
                // Wait before getting the Gateway address.
                try {
                    // Thread.sleep runs on the thread that delivered the action event, normally
                    // the Swing event thread, so the whole dialog freezes for GET_GATEWAY_DELAY
                    // ms, 1000 ms here, before the hidden gateway read starts.
                    Thread.sleep(GET_GATEWAY_DELAY);
                } catch (Exception e) {
                    LOG.info("Exception during Thread.sleep operation happened.");
                }
                // This clicks a button the user never sees, so whatever listener is registered on
                // it elsewhere reads the gateway again after the IP address change.
                m_getHiddenDefaultGatewayBtn.doClick();
            }
        } else if ((event.getSource() == m_ethernetPhysicalAddressTFld) ||
                (event.getSource() == m_setEthernetPhysicalAddressBtn)) {
            int error = validatePA(m_ethernetPhysicalAddressTFld.getText());
            if (error != 0) {
                m_errorPopup.display(error);
            }
        } else if ((event.getSource() == m_ethernetPhysicalAddressTFld2) ||
                (event.getSource() == m_setEthernetPhysicalAddressBtn2)) {
            int error = validatePA(m_ethernetPhysicalAddressTFld2.getText());
            // Physical Address 2 maps the validatePA codes onto its own codes, so -150 is shown as
            // -181 and -151 as -182. Any other nonzero code would show no popup.
            if (error == -150) {
                m_errorPopup.display(-181);
            } else if (error == -151) {
                m_errorPopup.display(-182);
            }
        } else if ((event.getSource() == m_setDefaultGatewayBtn) ||
                (event.getSource() == m_defaultGatewayTFld)) {
            int error = IpAddressValidater.validateDefaultGateway(
                    m_deviceIpAddressTFld.getText(), m_netmaskTFld.getText(),
                    m_defaultGatewayTFld.getText());
            if (error != 0) {
                m_errorPopup.display("The Gateway IP Address is not compatible with the IP Address");
            }
        } else if (event.getSource() == m_calcDefGatewayBtn) {
            int error = computeDefaultGatewayAddress(
                    m_deviceIpAddressTFld.getText(), m_netmaskTFld.getText());
            if (error != 0) {
                m_errorPopup.display(error);
            }
        } else if ((event.getSource() == m_boxNumberTFld) ||
                (event.getSource() == m_setBoxNumberBtn)) {
            boolean isBoxNumberValid = false;
            isBoxNumberValid = isBoxNumberValid();
            if (!isBoxNumberValid) {
                PnmDialog.error(EngineUtilities.getMainApplicationWindow(),
                        "invalid_box_number");
            }
        } else if ((event.getSource() == m_netmaskTFld) ||
                (event.getSource() == m_setNetmaskAddressBtn)) {
            // Check whether valid netmask
            int error = IpAddressValidater
                    .validateNetmask(m_netmaskTFld.getText());
            if (error != 0) {
                m_errorPopup.display(error);
            } else if (isGatewaySupported() ||
                    isLegacyDevice()) // Get Gateway address
            {
                // Wait before getting the Gateway address.
                try {
                    Thread.sleep(GET_GATEWAY_DELAY);
                } catch (Exception e) {
                    LOG.info("Exception during Thread.sleep operation happened.");
                }

                // The netmask path uses the same delay and hidden click as the IP address path, so
                // the displayed gateway is read again after a netmask change.
                m_getHiddenDefaultGatewayBtn.doClick();
            } // end of else group (immediate)

        } // end of else group

        LOG.exit("actionPerformed");
    }

    /**
     * This method updates status bar after initiating a read operation from the
     * device
     *
     * @param a_objError represents the error code after get operation
     */
    public void handleStartSession(int a_objError) {
        LOG.enter("handleStartSession", a_objError);

        if (a_objError != 0) {
            m_errorPopup.display(-70);
            // A failed session start shows -70 and hides the dialog. Focus still moves to Close.
            this.m_window.setVisible(false);
        }
        m_closeBtn.requestFocusInWindow();
        LOG.exit("handleStartSession");
    }

    /**
     * This method closes SetIpAddress screen menu window by reading error code
     *
     * @param a_objError is the error code value to be validated
     */
    public void closeScreen(int a_objError) {
        LOG.enter("closeScreen", a_objError);

        // A nonzero code is logged and shown, but the cursor is restored either way.
        if (a_objError != 0) {
            LOG.error("closeScreen - Unable to close screen");
            m_errorPopup.display(-70);
        }
        this.m_window.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        LOG.exit("closeScreen");
    }

    /**
     * Method is used to get the netmask address from the text field.
     *
     * @return String[] value comprising of the Netmask Address. The Address is
     * at index 0.
     */
    public String[] getNetmaskAddress() {

        LOG.enter("getNetmaskAddress");
        System.setProperty("css.serialCmdPacer", "5000");
        this.m_window.setCursor(new Cursor(Cursor.WAIT_CURSOR));
        String[] netmaskAddress = { m_netmaskTFld.getText() };
        LOG.exit("getNetmaskAddress", netmaskAddress);
        return netmaskAddress;
    }

    /**
     * Method is used to get default gateway address from the text field.
     *
     * @return String[] value comprising of the Gateway Address. The Address is
     * at index 0.
     */
    public String[] getDefGatewayAddress() {

        LOG.enter("getDefGatewayAddress");
        // Unlike the other getters, this one does not change css.serialCmdPacer, and
        // handleSetDefGatewayAddress does not reset it either.
        this.m_window.setCursor(new Cursor(Cursor.WAIT_CURSOR));
        String[] defGatewayAddress = { m_defaultGatewayTFld.getText() };
        LOG.exit("getDefGatewayAddress", defGatewayAddress);
        return defGatewayAddress;
    }

    /**
     * Method is used to get the box number from the text field.
     *
     * @return String[] value comprising of the Box Number .The Number is
     * at index 0.
     */
    public String[] getBoxNumber() {

        LOG.enter("getBoxNumber");
        System.setProperty("css.serialCmdPacer", "5000");
        this.m_window.setCursor(new Cursor(Cursor.WAIT_CURSOR));
        String[] boxNumber = { m_boxNumberTFld.getText() };
        LOG.exit("getBoxNumber", boxNumber);
        return boxNumber;
    }

    /**
     * Method used to update netmask in local as well as device
     *
     * @param objError        received from device
     * @param objNetmaskValue received from device
     */
    public void updateNetmaskAddress(int objError, String objNetmaskValue) {
        LOG.enter("updateNetmaskAddress", objError, objNetmaskValue);

        this.m_window.setCursor(Cursor.getDefaultCursor());

        if ((objError == 0) && (objNetmaskValue != null)) {
            // Also need to check if a proper Netmask is received.
            int error = IpAddressValidater.validateNetmask(objNetmaskValue);
            if (error != 0) {
                m_errorPopup.display(error);
            } else {
                m_netmaskTFld.setEnabled(true);
                m_setNetmaskAddressBtn.setEnabled(true);
                m_netmaskTFld.setText(objNetmaskValue);
                m_storedNetmaskLbl.setText(objNetmaskValue);
            }
        } else {
            m_storedNetmaskLbl.setText(NOT_APPLICABLE);
            m_netmaskTFld.setText(NOT_APPLICABLE);
            m_netmaskTFld.setEnabled(false);
            m_setNetmaskAddressBtn.setEnabled(false);
            m_errorPopup.display("Operation failed for Netmask.");
        }

        LOG.exit("updateNetmaskAddress");
        return;
    }

    /**
     * Method used to update gateway IP address in local as well as device
     *
     * @param objError          received from device
     * @param objGatewayAddress received from device
     */
    public void updateDefGatewayAddress(int objError, String objGatewayAddress) {
        LOG.enter("updateDefGatewayAddress", objError, objGatewayAddress);

        this.m_window.setCursor(Cursor.getDefaultCursor());

        if ((objError == 0) && (objGatewayAddress != null)) {
            // The validation result is not used, so no error is raised here.
            int error = 0;
            try {
                // This validates the text in the gateway field, not objGatewayAddress, so it
                // checks the value from before this update and not the one just received.
                IpAddressValidater.validateDefaultGateway(
                        m_deviceIpAddressTFld.getText(), m_netmaskTFld.getText(),
                        m_defaultGatewayTFld.getText());
            } catch (Exception e) {
                LOG.info("Network exception during " +
                        "IpAddressValidater.validateDefaultGateway operation.");
            }
            if (error != 0) {
                // issue error
                m_errorPopup.display(-164);
            }
            // Re-enable the Gateway controls on a successful Get Gateway
            // from the device.
            m_defaultGatewayTFld.setEnabled(true);
            m_setDefaultGatewayBtn.setEnabled(true);
            m_calcDefGatewayBtn.setEnabled(true);
            m_defaultGatewayTFld.setText(objGatewayAddress);
            m_storedDefaultGatewayLbl.setText(objGatewayAddress);
        } else {
            m_defaultGatewayTFld.setText(NOT_APPLICABLE);
            m_storedDefaultGatewayLbl.setText(NOT_APPLICABLE);
            m_defaultGatewayTFld.setEnabled(false);
            m_calcDefGatewayBtn.setEnabled(false);
            // A failed read also disables Compute Gateway, since that calculation needs a gateway
            // context read from the device.
            m_setDefaultGatewayBtn.setEnabled(false);
            m_errorPopup.display("Operation failed for Gateway IP Address.");
        }

        // Set Focus on Close Button in the Window
        m_closeBtn.requestFocus();

        LOG.exit("enclosing_method");
        return;
    }

    /**
     * Method used to update Box Number in local as well as device
     *
     * @param objError        received from device
     * @param objBoxNumberStr received from device
     */
    public void updateBoxNumber(int objError, String objBoxNumberStr) {
        LOG.enter("updateBoxNumber", objError, objBoxNumberStr);

        this.m_window.setCursor(Cursor.getDefaultCursor());
        try {
            // SMARTXSC does not allow editing of the box number.
            String appType = SerialDeviceObject.getDeviceAppType();
            if ((objError == 0) && (objBoxNumberStr != null)) {

                // SMARTXSC still shows the box number it read, but it can never be edited. A null
                // app type falls through to the editable branch.
                if ((appType != null) && (true == appType.equals("SMARTXSC"))) {
                    m_boxNumberTFld.setEnabled(false);
                    m_setBoxNumberBtn.setEnabled(false);
                    m_boxNumberTFld.setText(objBoxNumberStr);
                    m_storedBoxNumberLbl.setText(objBoxNumberStr);
                } else {
                    m_boxNumberTFld.setEnabled(true);
                    m_setBoxNumberBtn.setEnabled(true);
                    m_boxNumberTFld.setText(objBoxNumberStr);
                    m_storedBoxNumberLbl.setText(objBoxNumberStr);
                    // Updates the status bar range hint of the box number field.
                    validateBoxNumber(1);
                }
            } else {
                m_storedBoxNumberLbl.setText(NOT_APPLICABLE);
                m_boxNumberTFld.setText(NOT_APPLICABLE);
                m_boxNumberTFld.setEnabled(false);
                m_setBoxNumberBtn.setEnabled(false);
                m_errorPopup.display("Operation failed for Box Number.");
            }
        } catch (Exception e) {
            LOG.error("updateBoxNumber - Can not validate isBoxNumberValid()", e);
        }

        LOG.exit("updateBoxNumber");
    }

    /**
     * This method is used to update the stored value in the respective
     * fields with the user entered value if the operation is a success.
     *
     * @param a_objError received from device
     */
    public void handleSetNetmaskAddress(int a_objError) {
        LOG.enter("handleSetNetmaskAddress", a_objError);

        if (a_objError == 0) // Success
        {
            m_changeFlag = true;
            m_storedNetmaskLbl.setText(m_netmaskTFld.getText());
            PnmDialog.info(EngineUtilities.getMainApplicationWindow(),
                    "netmask_set_successful");

        } else {
            m_errorPopup.display(a_objError);
        }

        System.setProperty("css.serialCmdPacer", "100");
        // Cursor should be updated in all cases
        this.m_window.setCursor(Cursor.getDefaultCursor());

        LOG.exit("handleSetNetmaskAddress");
        return;
    }

    /**
     * Method used to handle outcome of set Gateway IP Address operation
     *
     * @param a_objError received from device
     */
    public void handleSetDefGatewayAddress(int a_objError) {
        LOG.enter("handleSetDefGatewayAddress", a_objError);

        if (a_objError == 0) {
            m_changeFlag = true;
            m_storedDefaultGatewayLbl.setText(m_defaultGatewayTFld.getText());
            PnmDialog.info(EngineUtilities.getMainApplicationWindow(),
                    "gateway_ip_set_successful");
        } else {
            m_errorPopup.display(a_objError);
        }

        this.m_window.setCursor(Cursor.getDefaultCursor());

        LOG.exit("handleSetDefGatewayAddress");
        return;
    }

    /**
     * Method used to handle outcome of set Box Number operation
     *
     * @param a_objError received from device
     */
    public void handleSetBoxNumber(int a_objError) {
        LOG.enter("handleSetBoxNumber", a_objError);

        if (a_objError == 0) // Successfully set Box Number
        {
            m_changeFlag = true;
            m_storedBoxNumberLbl.setText(m_boxNumberTFld.getText());
            PnmDialog.info(EngineUtilities.getMainApplicationWindow(),
                    "box_number_set_successful");

        } else {
            m_errorPopup.display(a_objError);
        }

        System.setProperty("css.serialCmdPacer", "100");
        this.m_window.setCursor(Cursor.getDefaultCursor());

        LOG.exit("handleSetBoxNumber");
        return;
    }

    /**
     * This method is used for validating the netmask typed in
     *
     * @return true if the validation is a success otherwise false
     */
    public boolean isNetmaskValid() {
        LOG.enter("isNetmaskValid");

        boolean isNetmaskValid = false;
        int objError =
                IpAddressValidater.validateNetmask(m_netmaskTFld.getText());
        if (objError == 0) // Success
        {
            isNetmaskValid = true;
        }

        LOG.exit("isNetmaskValid", Boolean.toString(isNetmaskValid));
        return isNetmaskValid;
    }

    /**
     * This method is used for validating the netmask and determining if pressed Proceed
     * in a popup (devices supported are STR3000/QUANTAR/CONVREPT)
     *
     * @return true if the netmask is valid and  Proceed is pressed
     */
    public boolean isNetmaskValidAndProceedPressed() {
        return isNetmaskValid() && proceedChangeGatewayPopup();
    }

    /**
     * This method is used for validating the Gateway IP address field, does not check
     * if the gateway is supported by the currently connected device.
     *
     * @return true if the validation is success otherwise false
     */
    public boolean isGatewayFieldValid() {
        LOG.enter("isDefGatewayValid");

        boolean isDefGatewayValid = false;
        int objError = IpAddressValidater.validateDefaultGateway(
                m_deviceIpAddressTFld.getText(),
                m_netmaskTFld.getText(), m_defaultGatewayTFld.getText());
        if (objError == 0) // success
        {
            isDefGatewayValid = true;
        }

        LOG.exit("isDefGatewayValid", Boolean.toString(isDefGatewayValid));
        return isDefGatewayValid;
    }

    /**
     * This method is used for validating the Gateway IP address field and
     * checks that the currently connected device is a Legacy Device.
     *
     * @return true if the validation is a success otherwise false
     */
    public boolean isDefGatewayValid() {
        return isGatewayFieldValid() && isLegacyDevice();
    }

    /**
     * This method is used for validating the Gateway IP address field and
     * checks that the gateway is supported by the currently connected device.
     *
     * @return true if the validation is a success otherwise false
     */
    public boolean isDefGtwyValid() {
        return isGatewayFieldValid() && isGatewaySupported();
    }

    /**
     * Method used to validate Box Number which is type in by User
     *
     * @return true if validation is successful
     */
    public boolean isBoxNumberValid() {
        LOG.enter("isBoxNumberValid");

        boolean isBoxNumberValid = false;
        try {
            // Text that is not a number, such as NOT_APPLICABLE or an empty string, makes
            // Integer.valueOf throw. The catch then leaves the result false.
            isBoxNumberValid = validateBoxNumber(Integer.valueOf(m_boxNumberTFld.getText()));
        } catch (Exception e) {
            LOG.error("isBoxNumberValid - Can not validate isBoxNumberValid()", e);
        }
        LOG.exit("isBoxNumberValid", Boolean.toString(isBoxNumberValid));

        return isBoxNumberValid;
    } // end isBoxNumberValid

    /**
     * Method used to validate a Box Number against the range allowed for the
     * device, and to show that range in the status bar.
     *
     * @param a_val the box number to be validated
     * @return true if validation is successful
     */
    private boolean validateBoxNumber(int a_val) {
        LOG.enter("validateBoxNumber", a_val);

        boolean isBoxNumberValid = false;
        int boxNumber = a_val;
        String strDeviceAppType = null;
        String strDeviceHwType = null;
        try {
            // Get the device type
            strDeviceAppType = SerialDeviceObject.getDeviceAppType();
            strDeviceHwType = SerialDeviceObject.getDeviceHwType();
            String appTypeStr = null;

            // When the hardware type or app type is null, every number is rejected and the status
            // bar hint is left unchanged.
            if ((null != strDeviceHwType) && (null != strDeviceAppType)) {

                // The order of these checks matters. The app type rules come before the hardware
                // rules, so a CONVREPT device on SUMMITBR hardware gets the range 1-200, not 1-30.
                if ((strDeviceAppType.equalsIgnoreCase("CONVCM")) ||
                        (strDeviceAppType.equalsIgnoreCase("CONVREPT"))) {
                    if (boxNumber >= 1 && boxNumber <= 200) {
                        isBoxNumberValid = true;
                        appTypeStr = Integer.toString(200);
                    }
                } else if ((strDeviceAppType.equalsIgnoreCase("SIMULCASTSC")) &&
                        (strDeviceHwType.equalsIgnoreCase("SUMMITSC"))) {
                    if (boxNumber >= 1 && boxNumber <= MAX_SITE_CONTROLLERS_NUMBER_GEO_SYSTEM) {
                        isBoxNumberValid = true;
                        appTypeStr = Integer.toString(MAX_SITE_CONTROLLERS_NUMBER_GEO_SYSTEM)
                                + ", where 3 is only supported in Geographic Redundancy configurations";
                    }
                } else if ((strDeviceHwType.equalsIgnoreCase("STR3000")) ||
                        (strDeviceHwType.equalsIgnoreCase("STR3000_Base_Radio")) ||
                        (strDeviceHwType.equalsIgnoreCase("QUANTAR")) ||
                        (strDeviceHwType.equalsIgnoreCase("SUMMITBR")) ||
                        (strDeviceHwType.equalsIgnoreCase("SUMMITBR gen2")) ||
                        (strDeviceHwType.equalsIgnoreCase("ASTROTAC")) ||
                        (strDeviceAppType.equalsIgnoreCase("CM"))) {
                    if (boxNumber >= 1 && boxNumber <= 30) {
                        isBoxNumberValid = true;
                        appTypeStr = Integer.toString(30);
                    }
                } else if ((strDeviceHwType.equalsIgnoreCase("PSC9600")) ||
                        (strDeviceHwType.equalsIgnoreCase("SUMMITSC"))) {
                    if ((boxNumber == 1) || (boxNumber == 2)) {
                        isBoxNumberValid = true;
                        appTypeStr = Integer.toString(2);
                    }
                } else {
                    LOG.error("validateBoxNumber - uknown box/application type");
                }

                // The hint is updated only when the value is in range, so an out-of-range entry
                // leaves the previous range text showing.
                if (null != appTypeStr) {
                    m_objStatusBar.updateComponent(m_boxNumberTFld,
                            "Range: numeric number from 1 to " + appTypeStr + ".");
                }
            }
        } catch (Exception e) {
            LOG.error("validateBoxNumber - validation of box number failed", e);
        }

        LOG.exit("validateBoxNumber", Boolean.toString(isBoxNumberValid));
        return isBoxNumberValid;
    }

    /**
     * Method used to display Default Gateway through Compute Gateway button
     *
     * @param ip      string
     * @param netmask string
     * @return int - 0 on success, otherwise the error code
     */
    public int computeDefaultGatewayAddress(String ip, String netmask) {
        LOG.enter("computeDefaultGatewayAddress", ip, netmask);

        int objError;
        String gatewayAddress = "";

        objError = IpAddressValidater.validate(ip);
        if (objError == 0) {
            objError = IpAddressValidater.validateNetmask(netmask);
            if (objError == 0) {
                // The argument order is netmask first, then ip, which is the reverse of this
                // method's own parameters. The field is filled in only, and nothing is sent to the
                // device.
                gatewayAddress = IpAddressValidater
                        .calculateDefaultGateway(netmask, ip);
                m_defaultGatewayTFld.setText(gatewayAddress);
            }
        }

        LOG.exit("computeDefaultGatewayAddress", objError);
        return objError;
    }

    /**
     * Method used to decide if the BR/CM pairing Number caption should be
     * displayed, based on the Device Application Type.
     *
     * @return true if the BR/CM pairing Number caption should be displayed
     */
    private boolean shouldDisplayBRCMPairingCaption() {
        String strDeviceAppType = SerialDeviceObject.getDeviceAppType();
        boolean result = false;
        // This is read on every label build, so the caption depends on the app type known when
        // buildScreen runs.
        if ((null != strDeviceAppType) && (
                (strDeviceAppType.equalsIgnoreCase("CONVREPT")) ||
                        (strDeviceAppType.equalsIgnoreCase("CONVCM")) ||
                        (strDeviceAppType.equalsIgnoreCase("HPDBR")) ||
                        (strDeviceAppType.equalsIgnoreCase("ISR")) ||
                        (strDeviceAppType.equalsIgnoreCase("CM"))
        )) {
            result = true;
        }
        return result;
    }

    /**
     * A check for gateway being supported by the current Device
     *
     * @return boolean true if is gateway supported by the device on which the
     * CPS is connected currently
     */
    public boolean isGatewaySupported() {
        boolean success = false;
        String objDeviceHwType =
                SerialDeviceObject.getDeviceHwType();
        String objDeviceAppType =
                SerialDeviceObject.getDeviceAppType();
        // Check if the Devices support the gateway
        if ("SUMMITBR".equalsIgnoreCase(objDeviceHwType)) {
            // Summit BR
            success =
                    "CONVREPT".equalsIgnoreCase(objDeviceAppType) ||
                            "MSBR3600".equalsIgnoreCase(objDeviceAppType) ||
                            "IRBR3600".equalsIgnoreCase(objDeviceAppType);
        } else if ("STR3000".equalsIgnoreCase(objDeviceHwType) ||
                "QUANTAR".equalsIgnoreCase(objDeviceHwType))
        {
            success = true;
        }
        return success;
    }

    /**
     * A check for device being a Legacy Device
     *
     * @return boolean true if the device on which the CPS is connected
     * currently is a Legacy Device
     */
    public boolean isLegacyDevice() {
        // no legacy devices supported at this time.
        return false;
    }

    /**
     * This method checks if the device is a VPM.
     *
     * @return boolean true if the device on which the CPS is connected
     * currently is a VPM
     */
    public boolean isVpmDevice() {
        return "VPM".equalsIgnoreCase(SerialDeviceObject.getDeviceHwType());
    }

    /**
     * This inner class is used to handle the window closing operation.
     * When window closes, the reset button is triggered if there were any
     * settings changed, and the window is hidden.
     */
    class SetIpWindowHandler extends WindowAdapter {
        /**
         * Window is closing, possibly need to reset the device.
         *
         * @param event Window event.
         */
        public void windowClosing(WindowEvent event) {
            LOG.enter("windowClosing");

            // The flag is cleared before doClick, so the reset listener runs while the flag is
            // already false. A second closing event therefore does not trigger another reset.
            if (m_changeFlag) {
                m_changeFlag = false;
                m_resetBtn.doClick();
            }

            ((JDialog) event.getSource()).setVisible(false);
            LOG.exit("windowClosing");
        } // end windowClosing
    } // end class SetIpWindowHandler
} // end SetIpAddress class
