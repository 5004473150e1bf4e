/*
 * Shows a base radio station's configuration and hardware status in a Swing panel with two titled
 * sections. It also echoes hardware state changes, except the internal frequency reference, as
 * timestamped text through the owning status panel screen. buildScreen must run first, because it
 * creates every value label and stores the window that initialize, the update methods and
 * writeInitialDataToFile all use. Configuration values arrive through updateStationStatus and
 * updateScreenSubSiteId. Hardware states arrive either in bulk through the two
 * updateHardwareConfiguration overloads or one named element at a time through updateRealTimeData,
 * and both paths funnel into the same private per-component update methods. Whether
 * isConvBrApplication answers true changes the frequency captions, the source of the frequency
 * values, and whether the internal frequency reference row is shown.
 */
package css.device.platform.common.screens.statuspanel;

import css.core.screens.tools.StatusBarListener;
import css.core.service.Convert;
import css.core.service.NotFoundException;
import css.core.service.RealTimeDataObject;
import css.core.util.CssConstants;
import css.core.util.CssLogger;
import css.core.util.GridBagAdder;
import css.core.util.timesuspender.Ticker;
import css.core.util.timesuspender.TickerFactory;
import css.core.util.timesuspender.TimeSuspendedJLabel;
import css.device.common.util.DeviceErrorCodes;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

import pnm.ui.UIInternalFrame;
import pnm.util.IntegerFormat;

/**
 * Panel of the status panel screen which displays the Hardware Configuration details and status.
 */
public class BrHardwareStatusPanel extends JPanel implements CssConstants, DeviceErrorCodes
{

    private static final CssLogger LOG = CssLogger.getCssLogger(BrHardwareStatusPanel.class);
    private static final long serialVersionUID = -1l;
    /**
     * Owning screen. It supplies the application-type and service-mode checks and the error
     * popups, and it provides the appendString sink that the status update methods and
     * writeInitialDataToFile write their text to.
     */
    private BrStatusPanelScreen m_statusPanelScreen;
    /**
     * Used only for getDateAndTime, whose text prefixes each line appended by the private update
     * methods.
     */
    private BrStationStatusPanel m_stationStatusPanel;

    //constant strings

    final static String OPERATIONAL = "OPERATIONAL";
    final static String WARMING_UP = "WARMING UP";
    final static String FAILED = "FAILED";
    final static String LOCKED = "LOCKED";
    final static String ACTIVE = "ACTIVE";
    final static String DISABLED = "DISABLED";
    final static String UNLOCKED = "UNLOCKED";
    final static String PA_ACTIVE = "ACTIVE";
    /**
     * N_A is the text every value label starts with and returns to in initialize. It is also shown
     * for the System ID on CONVBR device types and when a subsite query reports a nonzero status.
     */
    final static String N_A = "N/A";
    final static String NOT_AVAILABLE = "NOT AVAILABLE";
    final static String NOT_CONFIGURED = "NOT CONFIGURED";
    /**
     * Two spellings of not-applicable exist. This underscore form is shown by the exciter and
     * power amplifier for code 16, and the spaced NOT_APPLICABLE form is shown by the Tx
     * synthesizer for code 16.
     */
    final static String TXT_NOT_APPLICABLE = "NOT_APPLICABLE";
    final static String UNKNOWN = "UNKNOWN";
    final static String NOT_APPLICABLE = "NOT APPLICABLE";
    /**
     * The three power-supply words belong to their own code space in updatePowerSupply, where code
     * 0 means AC power rather than a failure.
     */
    final static String AC_POWER = "AC Power";
    final static String DC_POWER = "DC Power";
    final static String PS_FAILED = "PS Failed";
    /**
     * EMPTY blanks the infrastructure link label in service mode for the application types tested
     * in updateInfrastructureInterface.
     */
    final static String EMPTY = "";

    /**
     * Captions for the static labels built in buildScreen. c_sInternalFreqRef is reused as a line
     * prefix in writeInitialDataToFile. In a conventional BR application the two frequency rows
     * use literal captions instead of c_txFrequency and c_rxFrequency.
     */
    private String c_systemId = "System ID(hex)";
    private String c_siteId = "Site ID";
    private String c_subsiteId = "Subsite ID";
    private String c_rxFrequency = "Rx Frequency(MHz)";
    private String c_txFrequency = "Tx Frequency(MHz)";
    private String c_stationName = "Station Name";
    private String c_siteName = "Site Name";
    private String c_exciter = "Exciter";
    private String c_txSynthesizer = "Tx Synthesizer";
    private String c_powerAmplifier = "Power Amplifier";
    private String c_externalRef = "External Reference";
    private String c_integratedRefA = "Integrated Reference A";
    private String c_integratedRefB = "Integrated Reference B";
    private String c_control = "Control";
    private String c_receiver = "Receiver";
    private String c_rxSynthesizer = "Rx Synthesizer";
    private String c_powerSupply = "Power Supply";
    private String c_infraLink = "Digital Infrastructure Link";
    private String c_lan1 = "LAN 1";
    private String c_lan2 = "LAN 2";
    private String c_sInternalFreqRef = "Internal Frequency Reference";

    private String c_stationConfiguration = "Station Configuration";
    private String c_hardwareStatus = "Hardware Status";

    //labels for holding information
    private JLabel m_systemIdLbl;
    /**
     * Value labels stay null until buildScreen creates them, so every other method needs
     * buildScreen to have run first. Configuration values are plain JLabels, while the hardware
     * status values, from m_exciterLbl through m_labInternalFreqRefVal, are TimeSuspendedJLabel
     * instances that share one service ticker.
     */
    private JLabel m_siteIdLbl;
    private JLabel m_subsiteIdLbl;
    private JLabel m_stationNameLbl;
    private JLabel m_siteNameLbl;
    private JLabel m_labTxFrequencyValue;
    private JLabel m_labRxFrequencyValue;
    private JLabel m_exciterLbl;
    private JLabel m_txSynthesizerLbl;
    private JLabel m_powerAmplifierLbl;
    private JLabel m_externalRefLbl;
    private JLabel m_integratedRefALbl;
    private JLabel m_integratedRefBLbl;
    private JLabel m_controlLbl;
    private JLabel m_receiverLbl;
    private JLabel m_rxSynthesizerLbl;
    private JLabel m_powerSupplyLbl;
    private JLabel m_infraLinkLbl;
    private JLabel m_lan1Lbl;
    private JLabel m_lan2Lbl;
    private JLabel m_labInternalFreqRefVal; 
    /**
     * Frame received by buildScreen. buildScreen and initialize set its cursor to wait, and
     * updateStationStatus and both updateHardwareConfiguration overloads set it back to default.
     */
    private UIInternalFrame m_window;

    /***************************************************************
     * Constructor
     ***************************************************************
     */
    public BrHardwareStatusPanel(BrStatusPanelScreen statusPanelScreen, BrStationStatusPanel stationStatusPanel)
    {
        // Only stores the two collaborators; no Swing component exists until buildScreen is
        // called.
        m_statusPanelScreen = statusPanelScreen;
        m_stationStatusPanel = stationStatusPanel;
    }
    /**************************************************************
     * This method builds the UI
     *
     * @param p_frame StatusPanel
     * @param p_sb
     *
     **************************************************************
     */
    public void buildScreen(Object p_frame, StatusBarListener p_sb)
    {

        //Module Dimension
        final int MODULE_WIDTH = 100;
        // Every static and value label below gets this same 100 by 15 preferred size.
        final int MODULE_HEIGHT = 15;

        LOG.enter("buildScreen", new Object[]{p_frame, p_sb});
        // The cast throws ClassCastException unless p_frame is a UIInternalFrame. The frame is
        // kept for the cursor changes made by later calls.
        m_window = (UIInternalFrame)p_frame;

        //Layout for the Screen
        setLayout(new GridBagLayout());

        //Station Configuration Layout
        JPanel stationConfigLayout = new JPanel();
        stationConfigLayout.setLayout(new GridBagLayout());
        // Each of the two sections gets its own GridBagLayout, so the grid cells of configuration
        // and hardware rows are sized independently of each other.
        stationConfigLayout.setBorder(BorderFactory.createTitledBorder(c_stationConfiguration));

        GridBagAdder.add(this, stationConfigLayout, 0, 0, 1.0, 1.0, 4, 1, GridBagConstraints.WEST, 1, 3, 10, 3, 10, 0);

        //Hardware Status Layout
        JPanel hardwareStatusLayout = new JPanel();
        hardwareStatusLayout.setLayout(new GridBagLayout());
        hardwareStatusLayout.setBorder(BorderFactory.createTitledBorder(c_hardwareStatus));

        // The hardware status section is added to this panel after the station configuration
        // section and carries its own titled border.
        GridBagAdder.add(this, hardwareStatusLayout, 0, 4, 1.0, 1.0, 7, 1, GridBagConstraints.WEST, 1, 3, 10, 3, 10, 0);

        // A single service ticker is fetched once and handed to every TimeSuspendedJLabel created
        // below.
        Ticker p_serviceTicker = TickerFactory.getServiceTicker();

        //Site ID
        JLabel siteIDStatic = new JLabel();
        siteIDStatic.setText(c_siteId);
        // Each entry pairs a static caption that carries a tooltip with a value label that starts
        // as N_A and is later rewritten by the update methods.
        siteIDStatic.setToolTipText("ID assigned to the site in which this station is configured.");
        siteIDStatic.setPreferredSize(new Dimension(MODULE_WIDTH, MODULE_HEIGHT));
        GridBagAdder.add(stationConfigLayout, siteIDStatic, 0, 0, 1.0, 1.0, 1, 1, GridBagConstraints.WEST, 2, 2, 10, 2, 0, 0);

        // Configuration value labels are plain JLabels built with N_A as their initial text,
        // unlike the status labels further down.
        m_siteIdLbl = new JLabel(N_A);
        m_siteIdLbl.setPreferredSize(new Dimension(MODULE_WIDTH, MODULE_HEIGHT));
        GridBagAdder.add(stationConfigLayout, m_siteIdLbl, 1, 0, 1.0, 1.0, 1, 2, GridBagConstraints.WEST, 2, 2, 10, 2, 0, 0);

        //System ID
        JLabel systemIDStatic = new JLabel();
        systemIDStatic.setText(c_systemId);
        systemIDStatic.setToolTipText("Unique ID assigned to the system.");
        systemIDStatic.setPreferredSize(new Dimension(MODULE_WIDTH, MODULE_HEIGHT));
        GridBagAdder.add(stationConfigLayout, systemIDStatic, 3, 0, 1.0, 1.0, 1, 1, GridBagConstraints.WEST, 2, 2, 10, 2, 0, 0);

        m_systemIdLbl = new JLabel(N_A);
        m_systemIdLbl.setPreferredSize(new Dimension(MODULE_WIDTH, MODULE_HEIGHT));
        GridBagAdder.add(stationConfigLayout, m_systemIdLbl, 4, 0, 1.0, 1.0, 1, 2, GridBagConstraints.WEST, 2, 2, 10, 2, 0, 0);

        //Station Name
        JLabel statNameStatic = new JLabel();
        statNameStatic.setText(c_stationName);
        statNameStatic.setToolTipText("Name given to the station.");
        statNameStatic.setPreferredSize(new Dimension(MODULE_WIDTH, MODULE_HEIGHT));
        GridBagAdder.add(stationConfigLayout, statNameStatic, 0, 1, 1.0, 1.0, 1, 1, GridBagConstraints.WEST, 2, 2, 10, 2, 0, 0);

        m_stationNameLbl = new JLabel(N_A);
        m_stationNameLbl.setPreferredSize(new Dimension(MODULE_WIDTH, MODULE_HEIGHT));
        GridBagAdder.add(stationConfigLayout, m_stationNameLbl, 1, 1, 1.0, 1.0, 1, 2, GridBagConstraints.WEST, 2, 2, 10, 2, 0, 0);

        //Site Name
        JLabel siteNameStatic = new JLabel();
        siteNameStatic.setText(c_siteName);
        siteNameStatic.setToolTipText("Name given to the site.");
        siteNameStatic.setPreferredSize(new Dimension(MODULE_WIDTH, MODULE_HEIGHT));
        GridBagAdder.add(stationConfigLayout, siteNameStatic, 3, 1, 1.0, 1.0, 1, 1, GridBagConstraints.WEST, 2, 2, 10, 2, 0, 0);

        //Site Name value
        m_siteNameLbl = new JLabel(N_A);
        m_siteNameLbl.setPreferredSize(new Dimension(MODULE_WIDTH, MODULE_HEIGHT));
        GridBagAdder.add(stationConfigLayout, m_siteNameLbl, 4, 1, 1.0, 1.0, 1, 2, GridBagConstraints.WEST, 2, 2, 10, 2, 0, 0);

        //Check if this is a conventional BR application
        if (true == m_statusPanelScreen.isConvBrApplication())
        {
            //tx freq - conventional station freq
            JLabel txFrequencyStatic = new JLabel("Current Tx Frequency");
            txFrequencyStatic.setToolTipText("Current Tx Frequency.");
            txFrequencyStatic.setPreferredSize(new Dimension(MODULE_WIDTH, MODULE_HEIGHT));
            GridBagAdder.add(stationConfigLayout, txFrequencyStatic, 0, 2, 1.0, 1.0, 1, 1, GridBagConstraints.WEST, 2, 2, 10, 2, 0, 0);

            m_labTxFrequencyValue = new JLabel(N_A);
            m_labTxFrequencyValue.setPreferredSize(new Dimension(MODULE_WIDTH, MODULE_HEIGHT));
            GridBagAdder.add(stationConfigLayout, m_labTxFrequencyValue, 1, 2, 1.0, 1.0, 1, 2, GridBagConstraints.WEST, 2, 2, 10, 2, 0, 0);
        }
        else
        {
            //Transmitter Frequency
            JLabel txFrequencyStatic = new JLabel();
            txFrequencyStatic.setText(c_txFrequency);
            txFrequencyStatic.setToolTipText("Frequency assigned to the transmitter of the station.");
            txFrequencyStatic.setPreferredSize(new Dimension(MODULE_WIDTH, MODULE_HEIGHT));
            GridBagAdder.add(stationConfigLayout, txFrequencyStatic, 0, 2, 1.0, 1.0, 1, 1, GridBagConstraints.WEST, 2, 5, 10, 5, 0, 0);

            m_labTxFrequencyValue = new JLabel(N_A);
            m_labTxFrequencyValue.setPreferredSize(new Dimension(MODULE_WIDTH, MODULE_HEIGHT));
            GridBagAdder.add(stationConfigLayout, m_labTxFrequencyValue, 1, 2, 1.0, 1.0, 1, 2, GridBagConstraints.WEST, 2, 5, 10, 5, 0, 0);
        }


        //SubSite ID
        JLabel subSiteIDStatic = new JLabel();
        subSiteIDStatic.setText(c_subsiteId);
        subSiteIDStatic.setToolTipText("ID assigned to the Subsite in which this station is configured.");
        subSiteIDStatic.setPreferredSize(new Dimension(MODULE_WIDTH, MODULE_HEIGHT));
        GridBagAdder.add(stationConfigLayout, subSiteIDStatic, 3, 2, 1.0, 1.0, 1, 1, GridBagConstraints.WEST, 2, 2, 10, 2, 0, 0);

        m_subsiteIdLbl = new JLabel(N_A);
        m_subsiteIdLbl.setPreferredSize(new Dimension(MODULE_WIDTH, MODULE_HEIGHT));
        GridBagAdder.add(stationConfigLayout, m_subsiteIdLbl, 4, 2, 1.0, 1.0, 1, 2, GridBagConstraints.WEST, 2, 2, 10, 2, 0, 0);

        // Same split as the transmit row. The receive value label is created in both branches,
        // with the same caption and spacing differences.
        if (true == m_statusPanelScreen.isConvBrApplication())
        {
            //rx freq - conventional station freq
            JLabel rxFrequencyStatic = new JLabel("Current Rx Frequency");
            rxFrequencyStatic.setToolTipText("Current Rx Frequency");
            rxFrequencyStatic.setPreferredSize(new Dimension(MODULE_WIDTH, MODULE_HEIGHT));
            GridBagAdder.add(stationConfigLayout, rxFrequencyStatic, 0, 3, 1.0, 1.0, 1, 1, GridBagConstraints.WEST, 2, 2, 10, 2, 0, 0);

            m_labRxFrequencyValue = new JLabel(N_A);
            m_labRxFrequencyValue.setPreferredSize(new Dimension(MODULE_WIDTH, MODULE_HEIGHT));
            GridBagAdder.add(stationConfigLayout, m_labRxFrequencyValue, 1, 3, 1.0, 1.0, 1, 2, GridBagConstraints.WEST, 2, 2, 10, 2, 0, 0);
        }
        else
        {
            //Receiver Frequency
            JLabel rxFrequencyStatic = new JLabel();
            rxFrequencyStatic.setText(c_rxFrequency);
            rxFrequencyStatic.setToolTipText("Configured frequency of the receiver.");
            rxFrequencyStatic.setPreferredSize(new Dimension(MODULE_WIDTH, MODULE_HEIGHT));
            GridBagAdder.add(stationConfigLayout, rxFrequencyStatic, 0, 3, 1.0, 1.0, 1, 1, GridBagConstraints.WEST, 2, 5, 10, 5, 0, 0);

            m_labRxFrequencyValue = new JLabel(N_A);
            m_labRxFrequencyValue.setPreferredSize(new Dimension(MODULE_WIDTH, MODULE_HEIGHT));
            GridBagAdder.add(stationConfigLayout, m_labRxFrequencyValue, 1, 3, 1.0, 1.0, 1, 2, GridBagConstraints.WEST, 2, 5, 10, 5, 0, 0);
        }

        //Exciter
        JLabel exciterStatic = new JLabel();
        exciterStatic.setText(c_exciter);
        exciterStatic.setToolTipText("Current status of the exciter.");
        exciterStatic.setPreferredSize(new Dimension(MODULE_WIDTH, MODULE_HEIGHT));
        GridBagAdder.add(hardwareStatusLayout, exciterStatic, 0, 0, 1.0, 1.0, 1, 1, GridBagConstraints.WEST, 2, 2, 10, 2, 0, 0);

        // Status labels are TimeSuspendedJLabel instances built on the shared ticker. Their text
        // is set with a separate setText(N_A), because this constructor is given only the ticker.
        m_exciterLbl = new TimeSuspendedJLabel(p_serviceTicker);
        m_exciterLbl.setText(N_A);
        m_exciterLbl.setPreferredSize(new Dimension(MODULE_WIDTH, MODULE_HEIGHT));
        GridBagAdder.add(hardwareStatusLayout, m_exciterLbl, 1, 0, 1.0, 1.0, 1, 2, GridBagConstraints.WEST, 2, 2, 10, 2, 0, 0);

        //External Reference
        JLabel externalRefStatic = new JLabel();
        externalRefStatic.setText(c_externalRef);
        externalRefStatic.setToolTipText("Current status of external reference.");
        externalRefStatic.setPreferredSize(new Dimension(MODULE_WIDTH, MODULE_HEIGHT));
        GridBagAdder.add(hardwareStatusLayout, externalRefStatic, 3, 0, 1.0, 1.0, 1, 1, GridBagConstraints.WEST, 2, 2, 10, 2, 0, 0);

        m_externalRefLbl = new TimeSuspendedJLabel(p_serviceTicker);
        m_externalRefLbl.setText(N_A);
        m_externalRefLbl.setPreferredSize(new Dimension(MODULE_WIDTH, MODULE_HEIGHT));
        GridBagAdder.add(hardwareStatusLayout, m_externalRefLbl, 4, 0, 1.0, 1.0, 1, 2, GridBagConstraints.WEST, 2, 2, 10, 2, 0, 0);

        //TX Synthesizer
        JLabel txSynthesizerStatic = new JLabel();
        txSynthesizerStatic.setText(c_txSynthesizer);
        txSynthesizerStatic.setToolTipText("Current status of the tx synthesizer.");
        txSynthesizerStatic.setPreferredSize(new Dimension(MODULE_WIDTH, MODULE_HEIGHT));
        GridBagAdder.add(hardwareStatusLayout, txSynthesizerStatic, 0, 1, 1.0, 1.0, 1, 1, GridBagConstraints.WEST, 2, 2, 10, 2, 0, 0);

        m_txSynthesizerLbl = new TimeSuspendedJLabel(p_serviceTicker);
        m_txSynthesizerLbl.setText(N_A);
        m_txSynthesizerLbl.setPreferredSize(new Dimension(MODULE_WIDTH, MODULE_HEIGHT));
        GridBagAdder.add(hardwareStatusLayout, m_txSynthesizerLbl, 1, 1, 1.0, 1.0, 1, 2, GridBagConstraints.WEST, 2, 2, 10, 2, 0, 0);

        //Integrated Reference A
        JLabel integratedRefAStatic = new JLabel();
        integratedRefAStatic.setText(c_integratedRefA);
        integratedRefAStatic.setToolTipText("Current status of integrated reference A.");
        integratedRefAStatic.setPreferredSize(new Dimension(MODULE_WIDTH, MODULE_HEIGHT));
        GridBagAdder.add(hardwareStatusLayout, integratedRefAStatic, 3, 1, 1.0, 1.0, 1, 1, GridBagConstraints.WEST, 2, 2, 10, 2, 0, 0);

        m_integratedRefALbl = new TimeSuspendedJLabel(p_serviceTicker);
        m_integratedRefALbl.setText(N_A);
        m_integratedRefALbl.setPreferredSize(new Dimension(MODULE_WIDTH, MODULE_HEIGHT));
        GridBagAdder.add(hardwareStatusLayout, m_integratedRefALbl, 4, 1, 1.0, 1.0, 1, 2, GridBagConstraints.WEST, 2, 2, 10, 2, 0, 0);


        //Control Module
        JLabel controlModuleStatic = new JLabel();
        controlModuleStatic.setText(c_control);
        controlModuleStatic.setToolTipText("Current status of the control module.");
        controlModuleStatic.setPreferredSize(new Dimension(MODULE_WIDTH, MODULE_HEIGHT));
        GridBagAdder.add(hardwareStatusLayout, controlModuleStatic, 0, 2, 1.0, 1.0, 1, 1, GridBagConstraints.WEST, 2, 2, 10, 2, 0, 0);

        m_controlLbl = new TimeSuspendedJLabel(p_serviceTicker);
        m_controlLbl.setText(N_A);
        m_controlLbl.setPreferredSize(new Dimension(MODULE_WIDTH, MODULE_HEIGHT));
        GridBagAdder.add(hardwareStatusLayout, m_controlLbl, 1, 2, 1.0, 1.0, 1, 2, GridBagConstraints.WEST, 2, 2, 10, 2, 0, 0);

        //Integrated Reference B
        JLabel integratedRefBStatic = new JLabel();
        integratedRefBStatic.setText(c_integratedRefB);
        integratedRefBStatic.setToolTipText("Current status of integrated reference B.");
        integratedRefBStatic.setPreferredSize(new Dimension(MODULE_WIDTH, MODULE_HEIGHT));
        GridBagAdder.add(hardwareStatusLayout, integratedRefBStatic, 3, 2, 1.0, 1.0, 1, 1, GridBagConstraints.WEST, 2, 2, 10, 2, 0, 0);

        m_integratedRefBLbl = new TimeSuspendedJLabel(p_serviceTicker);
        m_integratedRefBLbl.setText(N_A);
        m_integratedRefBLbl.setPreferredSize(new Dimension(MODULE_WIDTH, MODULE_HEIGHT));
        GridBagAdder.add(hardwareStatusLayout, m_integratedRefBLbl, 4, 2, 1.0, 1.0, 1, 2, GridBagConstraints.WEST, 2, 2, 10, 2, 0, 0);

        //Receiver Synthesizer
        JLabel receiverSynthesizerStatic = new JLabel();
        receiverSynthesizerStatic.setText(c_rxSynthesizer);
        receiverSynthesizerStatic.setToolTipText("Current status of the Rx Synthesizer.");
        receiverSynthesizerStatic.setPreferredSize(new Dimension(MODULE_WIDTH, MODULE_HEIGHT));
        GridBagAdder.add(hardwareStatusLayout, receiverSynthesizerStatic, 0, 3, 1.0, 1.0, 1, 1, GridBagConstraints.WEST, 2, 2, 10, 2, 0, 0);

        m_rxSynthesizerLbl = new TimeSuspendedJLabel(p_serviceTicker);
        m_rxSynthesizerLbl.setText(N_A);
        m_rxSynthesizerLbl.setPreferredSize(new Dimension(MODULE_WIDTH, MODULE_HEIGHT));
        GridBagAdder.add(hardwareStatusLayout, m_rxSynthesizerLbl, 1, 3, 1.0, 1.0, 1, 2, GridBagConstraints.WEST, 2, 2, 10, 2, 0, 0);

        //Receiver
        JLabel receiverStatic = new JLabel();
        receiverStatic.setText(c_receiver);
        receiverStatic.setToolTipText("Current status of the receiver.");
        receiverStatic.setPreferredSize(new Dimension(MODULE_WIDTH, MODULE_HEIGHT));
        GridBagAdder.add(hardwareStatusLayout, receiverStatic, 3, 3, 1.0, 1.0, 1, 1, GridBagConstraints.WEST, 2, 2, 10, 2, 0, 0);

        m_receiverLbl = new TimeSuspendedJLabel(p_serviceTicker);
        m_receiverLbl.setText(N_A);
        m_receiverLbl.setPreferredSize(new Dimension(MODULE_WIDTH, MODULE_HEIGHT));
        GridBagAdder.add(hardwareStatusLayout, m_receiverLbl, 4, 3, 1.0, 1.0, 1, 2, GridBagConstraints.WEST, 2, 2, 10, 2, 0, 0);

        //Power Amplifier
        JLabel powerAmplifierStatic = new JLabel();
        powerAmplifierStatic.setText(c_powerAmplifier);
        powerAmplifierStatic.setToolTipText("Current status of the power amplifier.");
        powerAmplifierStatic.setPreferredSize(new Dimension(MODULE_WIDTH, MODULE_HEIGHT));
        GridBagAdder.add(hardwareStatusLayout, powerAmplifierStatic, 0, 4, 1.0, 1.0, 1, 1, GridBagConstraints.WEST, 2, 2, 10, 2, 0, 0);

        m_powerAmplifierLbl = new TimeSuspendedJLabel(p_serviceTicker);
        m_powerAmplifierLbl.setText(N_A);
        m_powerAmplifierLbl.setPreferredSize(new Dimension(MODULE_WIDTH, MODULE_HEIGHT));
        GridBagAdder.add(hardwareStatusLayout, m_powerAmplifierLbl, 1, 4, 1.0, 1.0, 1, 2, GridBagConstraints.WEST, 2, 2, 10, 2, 0, 0);

        //Power Supply
        JLabel powerSupplyStatic = new JLabel();
        powerSupplyStatic.setText(c_powerSupply);
        powerSupplyStatic.setToolTipText("Current status of the power supply.");
        powerSupplyStatic.setPreferredSize(new Dimension(MODULE_WIDTH, MODULE_HEIGHT));
        GridBagAdder.add(hardwareStatusLayout, powerSupplyStatic, 3, 4, 1.0, 1.0, 1, 1, GridBagConstraints.WEST, 2, 2, 10, 2, 0, 0);

        m_powerSupplyLbl = new TimeSuspendedJLabel(p_serviceTicker);
        m_powerSupplyLbl.setText(N_A);
        m_powerSupplyLbl.setPreferredSize(new Dimension(MODULE_WIDTH, MODULE_HEIGHT));
        GridBagAdder.add(hardwareStatusLayout, m_powerSupplyLbl, 4, 4, 1.0, 1.0, 1, 2, GridBagConstraints.WEST, 2, 2, 10, 2, 0, 0);
        //LAN 1
        JLabel lan1Static = new JLabel();
        lan1Static.setText(c_lan1);
        lan1Static.setToolTipText("Current activity of LAN 1.");
        lan1Static.setPreferredSize(new Dimension(MODULE_WIDTH, MODULE_HEIGHT));
        GridBagAdder.add(hardwareStatusLayout, lan1Static, 0, 5, 1.0, 1.0, 1, 1, GridBagConstraints.WEST, 2, 2, 10, 2, 0, 0);

        m_lan1Lbl = new TimeSuspendedJLabel(p_serviceTicker);
        m_lan1Lbl.setText(N_A);
        m_lan1Lbl.setPreferredSize(new Dimension(MODULE_WIDTH, MODULE_HEIGHT));
        GridBagAdder.add(hardwareStatusLayout, m_lan1Lbl, 1, 5, 1.0, 1.0, 1, 2, GridBagConstraints.WEST, 2, 2, 10, 2, 0, 0);

        //LAN 2
        JLabel lan2Static = new JLabel();
        lan2Static.setText(c_lan2);
        lan2Static.setToolTipText("Current activity of LAN 2.");
        lan2Static.setPreferredSize(new Dimension(MODULE_WIDTH, MODULE_HEIGHT));
        GridBagAdder.add(hardwareStatusLayout, lan2Static, 3, 5, 1.0, 1.0, 1, 1, GridBagConstraints.WEST, 2, 2, 10, 2, 0, 0);

        m_lan2Lbl = new TimeSuspendedJLabel(p_serviceTicker);
        m_lan2Lbl.setText(N_A);
        m_lan2Lbl.setPreferredSize(new Dimension(MODULE_WIDTH, MODULE_HEIGHT));
        GridBagAdder.add(hardwareStatusLayout, m_lan2Lbl, 4, 5, 1.0, 1.0, 1, 2, GridBagConstraints.WEST, 2, 2, 10, 2, 0, 0);

        //Infrastructure Link
        JLabel infraStatic = new JLabel();
        infraStatic.setText(c_infraLink);
        infraStatic.setToolTipText("Current status of the Infrastructure Link.");
        infraStatic.setPreferredSize(new Dimension(MODULE_WIDTH, MODULE_HEIGHT));
        GridBagAdder.add(hardwareStatusLayout, infraStatic, 0, 6, 1.0, 1.0, 1, 1, GridBagConstraints.WEST, 2, 2, 10, 2, 0, 0);

        m_infraLinkLbl = new TimeSuspendedJLabel(p_serviceTicker);
        m_infraLinkLbl.setText(N_A);
        m_infraLinkLbl.setPreferredSize(new Dimension(MODULE_WIDTH, MODULE_HEIGHT));
        GridBagAdder.add(hardwareStatusLayout, m_infraLinkLbl, 1, 6, 1.0, 1.0, 1, 2, GridBagConstraints.WEST, 2, 2, 10, 2, 0, 0);

        // The internal frequency reference caption and value label are always created, and
        // initialize, updateSacFrequencyReference and writeInitialDataToFile all use them. They
        // are only added to the panel in a conventional BR application, so elsewhere the value
        // changes without being visible.
        JLabel labInternalFreqRef = new JLabel();
        labInternalFreqRef.setText(c_sInternalFreqRef);
        labInternalFreqRef.setToolTipText("Current SAC Frequency Reference.");
        labInternalFreqRef.setPreferredSize(new Dimension(MODULE_WIDTH, MODULE_HEIGHT));
        m_labInternalFreqRefVal = new TimeSuspendedJLabel(p_serviceTicker);
        m_labInternalFreqRefVal.setText(N_A);
        m_labInternalFreqRefVal.setPreferredSize(new Dimension(MODULE_WIDTH, MODULE_HEIGHT));
        // If application is CONVBR display frequency reference information.
        if(true == m_statusPanelScreen.isConvBrApplication())
        {
            GridBagAdder.add(hardwareStatusLayout, labInternalFreqRef, 3, 6, 1.0, 1.0, 1, 1, GridBagConstraints.WEST, 2, 2, 10, 2, 0, 0);
            GridBagAdder.add(hardwareStatusLayout, m_labInternalFreqRefVal, 4, 6, 1.0, 1.0, 1, 2, GridBagConstraints.WEST, 2, 2, 10, 2, 0, 0);
        }

        //set cursor to wait
        m_window.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

        // The wait cursor set just above stays until updateStationStatus or one of the
        // updateHardwareConfiguration overloads restores the default.
        LOG.exit("buildScreen");

    }

    /******************************************************************
     * This method initializes the screen to N/A
     ******************************************************************
     */
    public void initialize()
    {
        // Resets value labels to N_A and shows the wait cursor. m_siteNameLbl is not in this list
        // and keeps whatever text it had.
        LOG.enter("initialize");

        m_systemIdLbl.setText(N_A);
        m_siteIdLbl.setText(N_A);
        m_subsiteIdLbl.setText(N_A);
        // Both frequency labels are reset in either mode. In a conventional BR application they
        // then stay N/A until updateTXFreq or updateRXFreq runs, because updateStationStatus does
        // not touch them in that mode.
        m_labRxFrequencyValue.setText(N_A);
        m_labTxFrequencyValue.setText(N_A);

        m_stationNameLbl.setText(N_A);
        m_powerSupplyLbl.setText(N_A);
        m_rxSynthesizerLbl.setText(N_A);
        m_controlLbl.setText(N_A);
        m_externalRefLbl.setText(N_A);
        m_integratedRefALbl.setText(N_A);
        m_integratedRefBLbl.setText(N_A);
        m_powerAmplifierLbl.setText(N_A);
        m_txSynthesizerLbl.setText(N_A);
        m_exciterLbl.setText(N_A);
        m_receiverLbl.setText(N_A);
        m_lan1Lbl.setText(N_A);
        m_lan2Lbl.setText(N_A);
        m_infraLinkLbl.setText(N_A);
        m_labInternalFreqRefVal.setText(N_A);

        //set Cursor to wait
        m_window.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

        LOG.exit("initialize");
    }

    /*******************************************************************
     * This method updates the SubSite label
     *
     * @param subsiteIdStatus - Status of the query
     * @param subsiteIds  - subsite id of the curretn site (single array)
     *
     *******************************************************************
     */
    public void updateScreenSubSiteId(int subsiteIdStatus, Integer[] subsiteIds)
    {
        // A status of 0 shows the first array element; any other status shows N_A. With status 0,
        // a null or empty array throws inside the try, the exception is logged, and the label
        // keeps its earlier text. For example, status 0 with {12} shows "12", and status 3 shows
        // "N/A".
        LOG.enter("updateScreenSubSiteId", new Object[]{subsiteIdStatus, subsiteIds});

        try
        {
            if (subsiteIdStatus == 0)
            {
                m_subsiteIdLbl.setText(subsiteIds[0].toString());
            }
            else
                m_subsiteIdLbl.setText(N_A);
        }
        catch (Exception e)
        {
            LOG.error("updateScreenSubSiteId - Field not supported", e);
        }

        LOG.exit("enclosing_method"); //NOSONAR
    }

    /************************************************************************
     *  This method updates the station configuration labels
     *
     * @param networkElementSiteId - Status of the query
     * @param stationSiteIds - site id
     * @param systemIds - System ID
     * @param stationNames - Recognized station names
     * @param siteNames    - Recognized site names
     * @param txFrequencies - transmitter frequencies in Hz
     * @param rxFrequencies - receiver frequencies in Hz
     ************************************************************************
     */
    public void updateStationStatus(int networkElementSiteId,
            Integer[] stationSiteIds, Integer[] systemIds,
            String[] stationNames, String[] siteNames,
            Integer[] txFrequencies, Integer[] rxFrequencies)
    {
        // networkElementSiteId is used as a status: only 0 fills the labels. Each array is checked
        // on its own, and only its first element is used, so one empty array raises its own popup
        // while the other fields are still shown. On success every array must be non-null.
        LOG.enter("updateStationStatus",
                new Object[]
                    {
                        networkElementSiteId, stationSiteIds, systemIds,
                        stationNames, siteNames, txFrequencies, rxFrequencies
                    });

        if (networkElementSiteId == 0)
        {
            //Check if this is a conventional BR application
            if(false == m_statusPanelScreen.isConvBrApplication())
            {
                // update the transmitter frequency
                if (txFrequencies.length != 0)
                {
                    //freq is in Hz, need to divide by 1000000 to get MHz
                    double freq = txFrequencies[0].intValue()/1000000.0;
                    //need to unformat. value in MHz
                    String freqText = new Double(freq).toString();
                    m_labTxFrequencyValue.setText(freqText);
                }
                else
                {
                    LOG.warn("Array length is 0");
                    m_statusPanelScreen.popupError("Unable to Get Transmitter Frequency ");
                }

                // update the receiver frequency
                if (rxFrequencies.length != 0)
                {
                    //freq is in Hz, need to divide by 1000000 to get MHz
                    double freq = rxFrequencies[0].intValue()/1000000.0;
                    //need to unformat. value in MHz
                    String freqText = new Double(freq).toString();
                    m_labRxFrequencyValue.setText(freqText);
                }
                else
                {
                    LOG.warn("Array length is 0");
                    m_statusPanelScreen.popupError("Unable to Get Receiver Frequency ");
                }
            }

            // update the site id
            if (stationSiteIds.length != 0)
            {
                // The site ID is shown in decimal through toString, while the system ID below is
                // shown in hex.
                m_siteIdLbl.setText(stationSiteIds[0].toString());
            }
            else
            {
                LOG.warn("Array length is 0");
                m_statusPanelScreen.popupError("Unable to Get Site ID ");
            }

            // update the system id
            if (systemIds.length != 0)
            {
                //no system id is shown for CONVBR device types
                String sDevice = System.getProperty("css.core.deviceandhwtype", UNKNOWN);
                if(sDevice.indexOf("CONVBR") < 0)
                {
                    // Integer.toHexString gives lowercase hex with no prefix, so 419 becomes
                    // "1a3", and that text is passed to IntegerFormat.addLeadingZeros with width
                    // 5. toHexString treats a negative int as unsigned, so -1 yields "ffffffff".
                    m_systemIdLbl.setText(IntegerFormat.addLeadingZeros(Integer.toHexString(systemIds[0]), 5));
                }
                else
                    m_systemIdLbl.setText(N_A);
            }
            else
            {
                LOG.warn("Array length is 0");
                m_statusPanelScreen.popupError("Unable to Get System ID ");
            }
            
            // update the station name
            if (stationNames.length != 0)
            {
                // Station and site names are shown exactly as received from the first array
                // element.
                m_stationNameLbl.setText(stationNames[0]);
            }
            else
            {
                LOG.warn("Array length is 0");
                m_statusPanelScreen.popupError("Unable to Get Station Name ");
            }

            // update the site name
            if (siteNames.length != 0)
            {
                m_siteNameLbl.setText(siteNames[0]);
            }
            else
            {
                LOG.warn("Array length is 0");
                m_statusPanelScreen.popupError("Unable to Get Site Name ");
            }
        }
        else
        {
            // A nonzero status leaves every configuration label unchanged and raises the popup by
            // numeric code rather than by text. The cursor reset that follows runs on both paths.
            LOG.warn("updateStationStatus - error occured: " + networkElementSiteId);
            m_statusPanelScreen.popupError(-262182);
        }

        //set Cursor to default mode
        m_window.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

        LOG.exit("enclosing_method"); //NOSONAR
    }

    /**
     * This method updates the hardware configuration values, and logs the information.
     *
     * @param exciter the exciter hardware configuration value.
     * @param txSynth the transmit synthesizer hardware configration value.
     * @param powerAmp the power amplifier hardware configuration value.
     * @param externalRef the external clock hardware configuration value.
     * @param integratedRefA the integrated reference a configuration value.
     * @param integratedRefB the integrated reference b configuration value.
     */
    public void updateHardwareConfiguration(int exciter, int txSynth, int powerAmp, int externalRef, int integratedRefA, int integratedRefB, int lan1, int lan2, int controlModule, int receiverState, int rxSynth,
                                            int powerSupply, int infrastructureInterface, int sacFrequencyReference, byte[] currentTXFreq, byte[] currentRXFreq)
    {
        // Unlike the shorter overload, this one also refreshes both integrated references, both
        // LANs and the internal frequency reference. The two byte arrays are not passed to
        // LOG.enter and only change the frequency labels in a conventional BR application.
        LOG.enter("updateHardwareConfiguration",
                new Object []{exciter, txSynth, powerAmp, externalRef, integratedRefA, integratedRefB,
            lan1, lan2, controlModule, receiverState, rxSynth, powerSupply, infrastructureInterface, sacFrequencyReference});        
        // The order of these calls is the order of the appended status lines. Each call appends
        // its line even when the state has not changed since the last update.
        updateExciter(exciter);
        updateTxSynthesizer(txSynth);
        updatePowerAmplifier(powerAmp);
        updateExternalRef(externalRef);
        updateIntegratedRefA(integratedRefA);
        updateIntegratedRefB(integratedRefB);
        updateLan1(lan1);
        updateLan2(lan2);
        updateControlModule(controlModule);
        updateReceiverState(receiverState);
        updateRxSynthesizer(rxSynth);
        updatePowerSupply(powerSupply);
        updateInfrastructureInterface(infrastructureInterface);
        updateSacFrequencyReference(sacFrequencyReference);

        // Frequencies are applied after all the states. Both calls return without effect unless
        // isConvBrApplication answers true.
        updateTXFreq(currentTXFreq);
        updateRXFreq(currentRXFreq);
        
        // set cursor to default
        m_window.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

        LOG.exit("updateHardwareConfiguration");
    }

    /**************************************************************
     * This method must receive updates from the real time object.
     *
     * @param p_value - the map of name, value pairs that need to
     *        be manipulated for updating.
     * @return false if any element name was not handled
     */

    public boolean updateRealTimeData(Object p_value)
    {
        // steds starts true and becomes false once any element name matches none of the branches
        // below; it is the method's return value.
        boolean steds = true;
        Integer statValue = null;

        // p_value must be a RealTimeDataObject, otherwise this cast throws ClassCastException
        // before anything is logged.
        RealTimeDataObject data = (RealTimeDataObject)p_value;
        byte[] data1;

        LOG.enter("updateRealTimeData", new Object[]
        { p_value });

        try
        {
            // Elements are handled in index order and matched by name without regard to case. Each
            // branch reads the value as a byte array and, except for the two frequency elements,
            // converts it with Convert.toInteger before calling the same private update method the
            // bulk overloads use. A NotFoundException ends the whole loop, so elements after the
            // failing one are not applied and steds is returned as it stood.
            for (int index = 0; index < data.getSize(); index++)
            {
                String elementName = data.getName(index);

                if (elementName.equalsIgnoreCase("Exciter"))
                {
                    data1 = (byte[])data.getValue(elementName);
                    statValue = Convert.toInteger(data1);

                    updateExciter(statValue.intValue());
                }
                else if (elementName.equalsIgnoreCase("TxSynthesizer")) 
                {
                    data1 = (byte[])data.getValue(elementName);
                    statValue = Convert.toInteger(data1);

                    updateTxSynthesizer(statValue.intValue());
                }
                else if (elementName
                        .equalsIgnoreCase("PowerAmplifier"))
                {
                    data1 = (byte[])data.getValue(elementName);
                    statValue = Convert.toInteger(data1);

                    updatePowerAmplifier(statValue.intValue());
                }
                else if (elementName
                        .equalsIgnoreCase("ExternalReference"))
                {
                    data1 = (byte[])data.getValue(elementName);
                    statValue = Convert.toInteger(data1);

                    updateExternalRef(statValue.intValue());
                }
                else if (elementName
                        .equalsIgnoreCase("IntegratedRefA"))
                {
                    data1 = (byte[])data.getValue(elementName);
                    statValue = Convert.toInteger(data1);

                    updateIntegratedRefA(statValue.intValue());
                }
                else if (elementName
                        .equalsIgnoreCase("IntegratedRefB"))
                {
                    data1 = (byte[])data.getValue(elementName);
                    statValue = Convert.toInteger(data1);

                    updateIntegratedRefB(statValue.intValue());
                }
                else if(elementName
                        .equalsIgnoreCase("CurrentTXFreq"))
                {
                    // The frequency elements are passed on as raw bytes. updateTXFreq and
                    // updateRXFreq do the conversion themselves and ignore the data outside a
                    // conventional BR application.
                    data1 = (byte[])data.getValue(elementName);
                    updateTXFreq(data1);
                }
                else if(elementName
                        .equalsIgnoreCase("CurrentRXFreq"))
                {
                    data1 = (byte[])data.getValue(elementName);
                    updateRXFreq(data1);
                }
                else if (elementName
                        .equalsIgnoreCase("Lan1"))
                {
                    data1 = (byte[])data.getValue(elementName);
                    statValue = Convert.toInteger(data1);

                    updateLan1(statValue.intValue());
                }
                else if (elementName
                        .equalsIgnoreCase("Lan2"))
                {
                    data1 = (byte[])data.getValue(elementName);
                    statValue = Convert.toInteger(data1);

                    updateLan2(statValue.intValue());
                }
                else if (elementName
                        .equalsIgnoreCase("ControlModule"))
                {
                    data1 = (byte[])data.getValue(elementName);
                    statValue = Convert.toInteger(data1);

                    updateControlModule(statValue.intValue());
                }
                else if (elementName
                        .equalsIgnoreCase("ReceiverState"))
                {
                    data1 = (byte[])data.getValue(elementName);
                    statValue = Convert.toInteger(data1);

                    updateReceiverState(statValue.intValue());
                }
                else if (elementName
                        .equalsIgnoreCase("RxSynthesizer"))
                {
                    data1 = (byte[])data.getValue(elementName);
                    statValue = Convert.toInteger(data1);

                    updateRxSynthesizer(statValue.intValue());
                }
                else if (elementName
                        .equalsIgnoreCase("PowerSupply"))
                {
                    data1 = (byte[])data.getValue(elementName);
                    statValue =  Convert.toInteger(data1);

                    updatePowerSupply(statValue.intValue());
                }
                else if (elementName
                        .equalsIgnoreCase("InfrastructureInterface"))
                {
                    data1 = (byte[])data.getValue(elementName);
                    statValue =  Convert.toInteger(data1);

                    updateInfrastructureInterface(statValue.intValue());
                }
                else if (elementName.equalsIgnoreCase("SacFrequencyReference"))
                {
                    data1 = (byte[])data.getValue(elementName);
                    statValue =  Convert.toInteger(data1);

                    updateSacFrequencyReference(statValue.intValue());
                }
                else
                {
                    // An unrecognised name does not stop the loop; later elements in the same
                    // batch are still processed.
                    steds = false;
                }
            }
        }
        catch (NotFoundException e)
        {
            LOG.error("updateRealTimeData - Name not found", e);
        }

        LOG.exit("updateRealTimeData");
        return steds;
    }
    /**
     * This method updates TxFrquency Value.
     */
    public void updateTXFreq(byte[] p_frqRez)
    {
        //Check if this is a conventional BR application
        if(true == m_statusPanelScreen.isConvBrApplication())
        {
            //freq is in Hz, need to divide by 1000000 to get MHz
            double freq = Convert.toInteger(p_frqRez).intValue()/1000000.0;
            //need to unformat. value in MHz
            String freqText = Double.toString(Double.valueOf(freq));
            // Uses the same Hz-to-MHz division as updateStationStatus but adds a " MHz" suffix.
            // For example, bytes converting to 460125000 show "460.125 MHz". Outside a
            // conventional BR application this method changes nothing, and the label is left to
            // updateStationStatus.
            m_labTxFrequencyValue.setText(freqText +  " MHz");
        }
    }
    /**
     * This method updates RxFrquency Value.
     */
    public void updateRXFreq(byte[] p_frqRez)
    {
        //Check if this is a conventional BR application
        // update the receiver frequency
        if(true == m_statusPanelScreen.isConvBrApplication())
        {
            //freq is in Hz, need to divide by 1000000 to get MHz
            double freq = Convert.toInteger(p_frqRez).intValue()/1000000.0;
            //need to unformat. value in MHz
            String freqText = Double.toString(Double.valueOf(freq));
            // Receive-side twin of updateTXFreq. For example, bytes converting to 155340000 show
            // "155.34 MHz", and only in a conventional BR application.
            m_labRxFrequencyValue.setText(freqText +  " MHz");
        }
    }
    
    /**
     * Update the exciter status
     *
     * @param state - state of the exciter
     */
    private void updateExciter(int state)
    {
        LOG.enter("updateExciter", new Object []{state});

        // Exciter codes: 0 gives FAILED, 1 OPERATIONAL, 15 NOT AVAILABLE, 16 the underscore
        // not-applicable text, and any other value UNKNOWN. 0x00 is simply 0.
        switch (state)
        {
            case 0x00:
                m_exciterLbl.setText(FAILED);
                break;
            case 1:
                m_exciterLbl.setText(OPERATIONAL);
                break;
            case 15:
                m_exciterLbl.setText(NOT_AVAILABLE);
                break;
            case 16:
                m_exciterLbl.setText(TXT_NOT_APPLICABLE);
                break;
            default:
                m_exciterLbl.setText(UNKNOWN);
                break;
        }

        // Each update appends two pieces through appendString: first the timestamp followed by " =
        // :", then the caption, the new label text and a newline. The label is read back after the
        // switch, so the appended text matches what is displayed.
        m_statusPanelScreen.appendString(m_stationStatusPanel.getDateAndTime() + " = :");
        m_statusPanelScreen.appendString("Exciter = : " + m_exciterLbl.getText() + "\n");

        LOG.exit("updateExciter");
    }

    /**
     * Update the TxSynthesizer status
     *
     * @param state - state of the TxSynthesizer
     */
    private void updateTxSynthesizer(int state)
    {
        LOG.enter("updateTxSynthesizer", new Object[]{state});

        // Synthesizer codes use their own table: 1 gives LOCKED, 2 UNLOCKED, 16 the spaced NOT
        // APPLICABLE, and anything else UNKNOWN. Here 0 does not mean FAILED.
        switch (state)
        {
            case 1:
                m_txSynthesizerLbl.setText(LOCKED);
                break;
            case 2:
                m_txSynthesizerLbl.setText(UNLOCKED);
                break;
            case 16:
                m_txSynthesizerLbl.setText(NOT_APPLICABLE);
                break;
            default:
                m_txSynthesizerLbl.setText(UNKNOWN);
                break;
        }

        m_statusPanelScreen.appendString(m_stationStatusPanel.getDateAndTime() + " = :");
        m_statusPanelScreen.appendString("Tx Synthesizer = : " + m_txSynthesizerLbl.getText() + "\n");

        LOG.exit("updateTxSynthesizer");
    }

    /**
     * Update the PowerAmplifier status
     *
     * @param state - state of the PowerAmplifier
     */
    private void updatePowerAmplifier(int state)
    {
        LOG.enter("updatePowerAmplifier", new Object[]{state});

        // The power amplifier adds code 4 for ACTIVE to the 0, 1, 15 and 16 codes the exciter
        // uses. Codes 2 and 3 fall to UNKNOWN here, unlike for the references and LANs.
        switch (state)
        {
            case 0:
                m_powerAmplifierLbl.setText(FAILED);
                break;
            case 1:
                m_powerAmplifierLbl.setText(OPERATIONAL);
                break;
            case 4:
                m_powerAmplifierLbl.setText(ACTIVE);
                break;
            case 15:
                m_powerAmplifierLbl.setText(NOT_AVAILABLE);
                break;
            case 16:
                m_powerAmplifierLbl.setText(TXT_NOT_APPLICABLE);
                break;
            default:
                m_powerAmplifierLbl.setText(UNKNOWN);
                break;
        }

        m_statusPanelScreen.appendString(m_stationStatusPanel.getDateAndTime() + " = :");
        m_statusPanelScreen.appendString("Power Amplifier = : " + m_powerAmplifierLbl.getText() + "\n");

        LOG.exit("updatePowerAmplifier");
    }

    /**
     * Update the ExternalRef status
     *
     * @param state - state of the ExternalRef
     */
    private void updateExternalRef(int state)
    {
        LOG.enter("updateExternalRef", new Object[]{state});

        // The external reference recognises only 0, 1 and 15. Its appended caption ends in " = "
        // rather than " = : ", as do the captions of the integrated reference and LAN methods.
        switch (state)
        {
            case 0:
                m_externalRefLbl.setText(FAILED);
                break;
            case 1:
                m_externalRefLbl.setText(OPERATIONAL);
                break;
            case 15:
                m_externalRefLbl.setText(NOT_AVAILABLE);
                break;
            default:
                m_externalRefLbl.setText(UNKNOWN);
                break;
        }

        m_statusPanelScreen.appendString(m_stationStatusPanel.getDateAndTime() + " = :");
        m_statusPanelScreen.appendString("External Reference = " + m_externalRefLbl.getText() + "\n");

        LOG.exit("updateExternalRef");
    }

    /**
     * Update the IntegratedRefA status
     *
     * @param state - state of the IntegratedRefA
     */
    private void updateIntegratedRefA(int state)
    {
        LOG.enter("updateIntegratedRefA", new Object[]{state});

        // Integrated references add 2 for ACTIVE and 3 for DISABLED to the 0, 1 and 15 codes. For
        // example, state 3 shows DISABLED and appends "Integrated Reference A = DISABLED".
        switch (state)
        {
            case 0:
                m_integratedRefALbl.setText(FAILED);
                break;
            case 1:
                m_integratedRefALbl.setText(OPERATIONAL);
                break;
            case 2:
                m_integratedRefALbl.setText(ACTIVE);
                break;
            case 3:
                m_integratedRefALbl.setText(DISABLED);
                break;
            case 15:
                m_integratedRefALbl.setText(NOT_AVAILABLE);
                break;
            default:
                m_integratedRefALbl.setText(UNKNOWN);
                break;
        }

        m_statusPanelScreen.appendString(m_stationStatusPanel.getDateAndTime() + " = :");
        m_statusPanelScreen.appendString("Integrated Reference A = " + m_integratedRefALbl.getText() + "\n");
        LOG.exit("updateIntegratedRefA");
    }

    /**
     * Update the IntegratedRefB status
     *
     * @param state - state of the IntegratedRefB
     */
    private void updateIntegratedRefB(int state)
    {
        LOG.enter("updateIntegratedRefB", new Object[]{state});

        // Same code table as updateIntegratedRefA, applied to the B label with its own caption.
        switch (state)
        {
            case 0:
                m_integratedRefBLbl.setText(FAILED);
                break;
            case 1:
                m_integratedRefBLbl.setText(OPERATIONAL);
                break;
            case 2:
                m_integratedRefBLbl.setText(ACTIVE);
                break;
            case 3:
                m_integratedRefBLbl.setText(DISABLED);
                break;
            case 15:
                m_integratedRefBLbl.setText(NOT_AVAILABLE);
                break;
            default:
                m_integratedRefBLbl.setText(UNKNOWN);
                break;
        }

        m_statusPanelScreen.appendString(m_stationStatusPanel.getDateAndTime() + " = :");
        m_statusPanelScreen.appendString("Integrated Reference B = " + m_integratedRefBLbl.getText() + "\n");
        LOG.exit("updateIntegratedRefB");
    }

    /**
     * Update the Lan1 status
     *
     * @param state - state of the Lan1
     */
    private void updateLan1(int state)
    {
        LOG.enter("updateLan1", new Object[]{state});

        // LAN codes follow the integrated reference table: 0 gives FAILED, 1 OPERATIONAL, 2
        // ACTIVE, 3 DISABLED, 15 NOT AVAILABLE, and anything else UNKNOWN.
        switch (state)
        {
            case 0:
                m_lan1Lbl.setText(FAILED);
                break;
            case 1:
                m_lan1Lbl.setText(OPERATIONAL);
                break;
            case 2:
                m_lan1Lbl.setText(ACTIVE);
                break;
            case 3:
                m_lan1Lbl.setText(DISABLED);
                break;
            case 15:
               m_lan1Lbl.setText(NOT_AVAILABLE);
                break;
            default:
                m_lan1Lbl.setText(UNKNOWN);
                break;
        }

        m_statusPanelScreen.appendString(m_stationStatusPanel.getDateAndTime() + " = :");
        m_statusPanelScreen.appendString("Lan 1 = " + m_lan1Lbl.getText() + "\n");

        LOG.exit("updateLan1");
    }

    /**
     * Update the Lan2 status
     *
     * @param state - state of the Lan2
     */
    private void updateLan2(int state)
    {
        LOG.enter("updateLan2", new Object[]{state});

        // Same table as updateLan1, written to the LAN 2 label and caption.
        switch (state)
        {
            case 0:
                m_lan2Lbl.setText(FAILED);
                break;
            case 1:
                m_lan2Lbl.setText(OPERATIONAL);
                break;
            case 2:
                m_lan2Lbl.setText(ACTIVE);
                break;
            case 3:
                m_lan2Lbl.setText(DISABLED);
                break;
            case 15:
                m_lan2Lbl.setText(NOT_AVAILABLE);
                break;
            default:
                m_lan2Lbl.setText(UNKNOWN);
                break;
        }

        m_statusPanelScreen.appendString(m_stationStatusPanel.getDateAndTime() + " = :");
        m_statusPanelScreen.appendString("Lan 2 = " + m_lan2Lbl.getText() + "\n");

        LOG.exit("updateLan2");
    }

    /**
     * Update the ControlModule status
     *
     * @param state - state of the ControlModule
     */
    private void updateControlModule(int state)
    {
        LOG.enter("updateControlModule", new Object[]{state});

        // The control module recognises only 0, 1 and 15, so code 16 shows UNKNOWN here.
        switch (state)
        {
            case 0:
                m_controlLbl.setText(FAILED);
                break;
            case 1:
                m_controlLbl.setText(OPERATIONAL);
                break;
            case 15:
                m_controlLbl.setText(NOT_AVAILABLE);
                break;
            default:
                m_controlLbl.setText(UNKNOWN);
                break;
        }

        m_statusPanelScreen.appendString(m_stationStatusPanel.getDateAndTime() + " = :");
        m_statusPanelScreen.appendString("Control = : " + m_controlLbl.getText() + "\n");

        LOG.exit("updateControlModule");
    }

    /**
     * Update the ReceiverState status
     *
     * @param state - state of the ReceiverState
     */
    private void updateReceiverState(int state)
    {
        LOG.enter("updateReceiverState", new Object[]{state});

        // The receiver uses the same three-code table as the control module.
        switch (state)
        {
            case 0:
                m_receiverLbl.setText(FAILED);
                break;
            case 1:
                m_receiverLbl.setText(OPERATIONAL);
                break;
            case 15:
                m_receiverLbl.setText(NOT_AVAILABLE);
                break;
            default:
                m_receiverLbl.setText(UNKNOWN);
                break;
        }

        m_statusPanelScreen.appendString(m_stationStatusPanel.getDateAndTime() + " = :");
        m_statusPanelScreen.appendString("Receiver = : " + m_receiverLbl.getText() + "\n");

        LOG.exit("updateReceiverState");
    }

    /**
     * Update the RxSynthesizer status
     *
     * @param state - state of the RxSynthesizer
     */
    private void updateRxSynthesizer(int state)
    {
        LOG.enter("updateRxSynthesizer", new Object[]{state});

        // Only codes 1 (LOCKED) and 2 (UNLOCKED) change the label. Any other code leaves the
        // previous text, and that previous text is what gets appended below.
        switch (state)
        {
            case 1:
                m_rxSynthesizerLbl.setText(LOCKED);
                break;
            case 2:
                m_rxSynthesizerLbl.setText(UNLOCKED);
                break;
            default:
                break;
        }

        m_statusPanelScreen.appendString(m_stationStatusPanel.getDateAndTime() + " = :");
        m_statusPanelScreen.appendString("Receiver Synthesizer = : " + m_rxSynthesizerLbl.getText() + "\n");

        LOG.exit("updateRxSynthesizer");
    }

    /**
     * Update the powerSupply status
     *
     * @param state - state of the powerSupply
     */
    private void updatePowerSupply(int state)
    {
        LOG.enter("updatePowerSupply", new Object[]{state});

        // Power supply codes: 0 gives AC Power, 1 DC Power, 2 PS Failed, and anything else
        // UNKNOWN. Here 0 names a normal power source, not a failure.
        switch (state)
        {
            case 0:
                m_powerSupplyLbl.setText(AC_POWER);
                break;
            case 1:
                m_powerSupplyLbl.setText(DC_POWER);
                break;
            case 2:
                m_powerSupplyLbl.setText(PS_FAILED);
                break;
            default:
                m_powerSupplyLbl.setText(UNKNOWN);
                break;
        }

        m_statusPanelScreen.appendString(m_stationStatusPanel.getDateAndTime() + " = :");
        m_statusPanelScreen.appendString("Power Supply = : " + m_powerSupplyLbl.getText() + "\n");

        LOG.exit("updatePowerSupply");
    }

    /**
     * Update the InfrastructureInterface status
     *
     * @param state - state of the InfrastructureInterface
     */
    private void updateInfrastructureInterface(int state)
    {
        LOG.enter("updateInfrastructureInterface", new Object[]{state});

        // The state is ignored and the label blanked only when service mode is on and at least one
        // of isMsbrApplication, isConvBrApplication or isRptrBrApplication is true. Outside
        // service mode the state is always decoded.
        if ( (true == m_statusPanelScreen.isServiceMode() ) &&  
             (  m_statusPanelScreen.isMsbrApplication()   || 
                m_statusPanelScreen.isConvBrApplication() || 
                m_statusPanelScreen.isRptrBrApplication() ) 
           )

        {
           m_infraLinkLbl.setText(EMPTY);
        }
        else
        {
            // Here 0x0F (15) reads NOT CONFIGURED, whereas the other components show NOT AVAILABLE
            // for 15. Unexpected codes are also logged as warnings.
            switch (state)
            {
                case 0:
                    m_infraLinkLbl.setText(FAILED);
                    break;
                case 1:
                    m_infraLinkLbl.setText(OPERATIONAL);
                    break;
                case 0x0F:
                    m_infraLinkLbl.setText(NOT_CONFIGURED);
                    break;
                default:
                    LOG.warn("Default condition, state is " + state);
                    m_infraLinkLbl.setText(UNKNOWN);
                    break;
            }
        }
        // The line is appended on both branches, so in the blanked service-mode case it ends with
        // "= : " and nothing after it.
        m_statusPanelScreen.appendString(m_stationStatusPanel.getDateAndTime() + " = :");
        m_statusPanelScreen.appendString("Infrastructure Link = : " + m_infraLinkLbl.getText() + "\n");

        LOG.exit("updateInfrastructureInterface");
    }

    /**
     * Update the SacFrequencyReference status
     *
     * @param state - state of the SacFrequencyReference
     */
    private void updateSacFrequencyReference(int state)
    {
        LOG.enter("updateSacFrequencyReference", new Object[]{state});

        // Adds 2 for WARMING UP, and 0x0F (15) reads NOT AVAILABLE. This method only sets the
        // label and appends nothing, so the value reaches appended text only through
        // writeInitialDataToFile.
        switch (state)
        {
            case 0:
                m_labInternalFreqRefVal.setText(FAILED);
                break;
            case 1:
                m_labInternalFreqRefVal.setText(OPERATIONAL);
                break;
            case 2:
                m_labInternalFreqRefVal.setText(WARMING_UP);
                break;
            case 0x0F:
                m_labInternalFreqRefVal.setText(NOT_AVAILABLE);
                break;
            default:
                LOG.warn("Default condition, state is " + state);
                m_labInternalFreqRefVal.setText(UNKNOWN);
                break;
        }
        LOG.exit("updateSacFrequencyReference");
    }
    
    /**
     * Builds one text block from the labels' current text, station information first and hardware
     * status second, and passes it to appendString in a single call; no file is opened here. If it
     * runs before the update methods have filled the labels, those lines read N/A. The internal
     * frequency reference line is included even when that row is not displayed.
     */
    public void writeInitialDataToFile()
    {
        LOG.enter("writeInitialDataToFile");
        String stationInformationString = "";
        stationInformationString += "=================================================================================\n"; 
        stationInformationString += "            STATION INFORMATION :       " + "\n";
        stationInformationString += "=================================================================================";
        stationInformationString += "\n";
        // Lines follow this fixed order, which differs from the on-screen layout order, and each
        // one carries the label text exactly as displayed.
        stationInformationString += "System Id : " + m_systemIdLbl.getText();
        stationInformationString += "\n";
        stationInformationString += "Site ID: " + m_siteIdLbl.getText();
        stationInformationString += "\n";
        stationInformationString += "Subsite ID: " + m_subsiteIdLbl.getText();
        stationInformationString += "\n";
        stationInformationString += "Receiver Frequency: " + m_labRxFrequencyValue.getText();
        stationInformationString += "\n";
        stationInformationString += "Transmitter Frequency: " + m_labTxFrequencyValue.getText();
        stationInformationString += "\n";
        stationInformationString += "Station Name     : " + m_stationNameLbl.getText();
        stationInformationString += "\n";
        stationInformationString += "Site Name     : " + m_siteNameLbl.getText();

        stationInformationString += "\n";
        stationInformationString += "\n";
        stationInformationString += "=================================================================================";        
        stationInformationString += "\n";
        stationInformationString += "            INITIAL HARDWARE STATUS AT LOG TIME :    ";
        stationInformationString += "\n";
        stationInformationString += "=================================================================================";
        stationInformationString += "\n";
        // An infrastructure link blanked in service mode appears here with nothing after the
        // colon.
        stationInformationString += "Infrastructure Link : " + m_infraLinkLbl.getText();
        stationInformationString += "\n";
        stationInformationString += "Power Suply : " + m_powerSupplyLbl.getText();
        stationInformationString += "\n";
        stationInformationString += "Receiver Synthesizer : " + m_rxSynthesizerLbl.getText();
        stationInformationString += "\n";
        stationInformationString += "Control : " + m_controlLbl.getText();
        stationInformationString += "\n";
        stationInformationString += "External Reference : " + m_externalRefLbl.getText();
        stationInformationString += "\n";
        stationInformationString += "Integrated Reference A : " + m_integratedRefALbl.getText();
        stationInformationString += "\n";
        stationInformationString += "Integrated Reference B : " + m_integratedRefBLbl.getText();
        stationInformationString += "\n";
        stationInformationString += "Power Amplifier : " + m_powerAmplifierLbl.getText();
        stationInformationString += "\n";
        stationInformationString += "Transmitter Synthesizer : " + m_txSynthesizerLbl.getText();
        stationInformationString += "\n";
        stationInformationString += "Exciter : " + m_exciterLbl.getText();
        stationInformationString += "\n";
        stationInformationString += "Receiver : " + m_receiverLbl.getText();
        stationInformationString += "\n";
        stationInformationString += "LAN 1 : " + m_lan1Lbl.getText();
        stationInformationString += "\n";
        stationInformationString += "LAN 2 : " + m_lan2Lbl.getText();
        stationInformationString += "\n";
        stationInformationString += c_sInternalFreqRef + " : " +  m_labInternalFreqRefVal.getText();
        stationInformationString += "\n";
        stationInformationString += "\n";
        stationInformationString += "=================================================================================";
        stationInformationString += "\n";
        stationInformationString += "\n";
        // Unlike the per-component updates, this block gets no timestamp prefix.
        m_statusPanelScreen.appendString(stationInformationString);
        LOG.exit("writeInitialDataToFile");
    }
    /**
     * This method for updating hardware status Updates the operational status of
     * certain subsystems.
     */
    public void updateHardwareConfiguration(int exciter, int txSynth, int powerAmp, int externalRef, int controlModule, 
                                            int receiverState, int rxSynth, int powerSupply, int infrastructureInterface, 
                                            byte[] currentTXFreq, byte[] currentRXFreq)
    {
        // Shorter overload without integrated references, LANs or the internal frequency
        // reference; those labels keep whatever text they had. Otherwise it follows the same call
        // order, frequency handling and cursor reset as the longer overload.
        LOG.enter("updateHardwareConfiguration",
                new Object[]
                     { exciter, txSynth, powerAmp, externalRef,
                        controlModule,
                        receiverState, rxSynth, powerSupply, infrastructureInterface });
        
        updateExciter(exciter);
        updateTxSynthesizer(txSynth);
        updatePowerAmplifier(powerAmp);
        updateExternalRef(externalRef);
        updateControlModule(controlModule);
        updateReceiverState(receiverState);
        updateRxSynthesizer(rxSynth);
        updatePowerSupply(powerSupply);
        updateInfrastructureInterface(infrastructureInterface);
        updateTXFreq(currentTXFreq);
        updateRXFreq(currentRXFreq);
        
        // set cursor to default
        m_window.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        
        LOG.exit("updateHardwareConfiguration");
    }
}
