/*
 * Builds a modal dialog for reading and writing a device's network settings (IP addresses,
 * physical addresses, netmask, default gateway, box number) and for restarting the device, by
 * loading rule tables into CmdHandler, GuiListener and GuiUpdater. The rssPrompt flag given to the
 * constructor selects one of two complete table sets, and the same flag is passed to
 * SetIpAddress.buildScreen. buildService always builds the dialog and the service objects, but it
 * starts listening and shows the dialog only when isConnectedSerial passes. initialize repeats
 * that check before re-running the panel and listener. A rule id joins rows across the three
 * tables of one set, and the two sets reuse some of the same numbers for different operations.
 */
package css.core.screens.tools;

import css.core.appservices.cs.ci.SerialDeviceObject;
import css.core.connection.ConnectionInfo;
import css.core.protocol.ascii.AsciiCmdsRulesTable;
import css.core.service.CmdHandler;
import css.core.service.CmdHandlerRules;
import css.core.service.GuiListener;
import css.core.service.GuiListenerRules;
import css.core.service.GuiUpdater;
import css.core.service.GuiUpdaterRules;
import css.core.service.ProtocolMultiplexer;
import css.core.util.CssConstants;
import css.core.util.CssErrorCodes;
import css.core.util.popup.ErrorPopup;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Toolkit;

import javax.swing.JDialog;

import pnm.ui.UIStatusBar;
import pnm.util.Audit;
import pnm.util.EngineUtilities;

/**
 * Maker for the set IP address screen.
 */
public class SetIpAddressMaker extends ScreenMaker implements CssConstants,
        AsciiCmdsRulesTable, CssErrorCodes {
    // CHECKSTYLE:OFF
    private static final int RULE_SET_GTWY_CVBR_3600 = 33;
    /**
     * These constants are the rule ids of the non-rssPrompt table set. Ids 2 and 7 have no
     * constant, and 7 is written literally in a close button row.
     */
    private static final int RULE_GET_GTWY_CVBR_3600 = 32;
    private static final int RULE_SET_IP_ADDR2 = 31;
    private static final int RULE_GET_IP_ADDR2 = 30;
    private static final int RULE_SET_BOX_NUM = 25;
    private static final int RULE_GET_BOX_NUM = 24;
    private static final int RULE_SET_GTWY_LEGACY = 23;
    private static final int RULE_SET_NETMASK = 22;
    private static final int RULE_GET_GTWY_LEGACY = 21; // Legacy device get
                                                        // gateway address
    private static final int RULE_GET_NETMASK = 20;
    private static final int RULE_SET_PHYS_ADDR2 = 10;
    private static final int RULE_GET_PHYS_ADDR2 = 9;
    private static final int RULE_RESTART = 8;
    private static final int RULE_SET_PHYS_ADDR = 6;
    private static final int RULE_SET_IP_ADDR = 5;
    private static final int RULE_GET_PHYS_ADDR = 4;
    private static final int RULE_GET_IP_ADDR = 3;
    private static final int RULE_OPEN_PORT = 1;

    private final String FILE = "SetIpAddressMaker";
    private SetIpAddress m_gui;
    private JDialog m_window;
    private UIStatusBar m_statusBar;

    // CHECKSTYLE:ON
    private boolean m_rssPrompt = true;

    /**
     * SetIpAddressMaker Constructor
     * 
     * @param rssPrompt
     *            boolean

     */
    public SetIpAddressMaker(boolean rssPrompt) {
        // The flag is chosen once here: false selects the full table set below and true selects
        // the reduced set in the else branch.
        m_rssPrompt = rssPrompt;

        if (!m_rssPrompt) {
            // Rows read { rule id, object names, object types, code }, and the int literals are
            // autoboxed to Integer. A get and a set of the same value do not always share an
            // object name. The netmask is read as netmaskAddress but written as netmask. The
            // legacy gateway is read as defGatewayAddress but written as defGateway. The box
            // number uses getboxnum and setboxnum. Both CVBR 3600 gateway rows use defGtwyAddress.
            m_cmdHandlerRulesTable = new Object[][] {
                    // { ruleID, objectName, objectType, errorCode}, //
                    // description
                    { RULE_OPEN_PORT, new String[] { "openport" },
                            new String[] { "String" },
                            21000, }, // open port reply
                    { RULE_GET_IP_ADDR, new String[] { "ipaddress" },
                            new String[] { "String" },
                            21020, }, // get IP Address reply
                    { RULE_GET_PHYS_ADDR, new String[] { "physicaladdress" },
                            new String[] { "String" },
                            21021, }, // get physical
                                      // address reply
                    { RULE_SET_IP_ADDR, new String[] { "ipaddress" },
                            new String[] { "String" },
                            21022, }, // set IP address reply
                    { RULE_SET_PHYS_ADDR,
                            new String[] { "physicaladdress" },
                            new String[] { "String" },
                            21023, }, // set physical address
                                      // reply
                    { RULE_RESTART, new String[] { "restartReply" }, new String[] { "String" }, 21024, }, // restart
                                                          // reply
                    { RULE_GET_PHYS_ADDR2, new String[] { "physicaladdress2" },
                            new String[] { "String" },
                            21035, }, // get physical address
                                      // 2 reply
                    { RULE_SET_PHYS_ADDR2, new String[] { "physicaladdress2" },
                            new String[] { "String" },
                            21034, }, // set physical address
                                      // 2 reply
                    { RULE_GET_NETMASK, new String[] { "netmaskAddress" },
                            new String[] { "String" },
                            21025, }, // get netmask address reply
                    { RULE_GET_GTWY_LEGACY,
                            new String[] { "defGatewayAddress" },
                            new String[] { "String" },
                            21026, }, // get default gateway
                                      // reply
                    { RULE_SET_NETMASK, new String[] { "netmask" },
                            new String[] { "String" },
                            21027, }, // set netmask reply
                    { RULE_SET_GTWY_LEGACY, new String[] { "defGateway" },
                            new String[] { "String" },
                            21028, }, // set default gateway
                                      // reply
                    { RULE_GET_BOX_NUM, new String[] { "getboxnum" },
                            new String[] { "String" },
                            21029, }, // get box number
                    { RULE_SET_BOX_NUM, new String[] { "setboxnum" },
                            new String[] { "String" },
                            21030, }, // set box number

                    { RULE_GET_IP_ADDR2, new String[] { "ipaddress2" },
                            new String[] { "String" },
                            21053, }, // get IP Address 2 reply
                    { RULE_SET_IP_ADDR2, new String[] { "ipaddress2" },
                            new String[] { "String" },
                            21054, }, // set IP Address 2 reply
                    { RULE_GET_GTWY_CVBR_3600,
                            new String[] { "defGtwyAddress" },
                            new String[] { "String" },
                            21055, }, // get default
                                      // gateway for
                                      // cvbr3600
                                      // reply
                    { RULE_SET_GTWY_CVBR_3600, new String[] { "defGtwyAddress" },
                            new String[] { "String" },
                            21056, }, // set default
                                      // gateway for
                                      // cvbr 3600
                                      // reply
            };

            // INI rows have no component, and open port is the only INI row with require set. IP
            // 2, physical address 2, box number and both gateway reads are gated by validators,
            // and only the box number row has disable false. m_setDefaultGatewayBtn is listed for
            // both the legacy and the CVBR 3600 set rules, with different validators and the same
            // handler. The hidden gateway button is listed for both gateway reads, each validated
            // by isGatewaySupported. m_closeBtn has a restart row with require set, followed by
            // row 7.
            m_guiListenerRulesTable = new Object[][] {
                    // { comp, ruleId, disable, validator, eventhandler, require
                    // }, // description
                    { "INI", new Integer(RULE_OPEN_PORT), null, null, null, true }, // open
                                                                                    // port
                                                                                    // reply
                    { "INI", new Integer(RULE_GET_IP_ADDR), null, null, null,
                            null }, // get IP Address reply
                    { "INI", new Integer(RULE_GET_IP_ADDR2), new Boolean(true),
                            "isIp2Supported", null, null }, // get IP Address 2
                    { "INI", new Integer(RULE_GET_PHYS_ADDR), null, null, null,
                            null }, // get physical address reply
                    { "INI", new Integer(RULE_GET_PHYS_ADDR2), new Boolean(true),
                            "isPhys2Supported", null, null }, // get physical
                                                              // address 2 reply
                    { "INI", new Integer(RULE_GET_NETMASK), null, null, null,
                            null }, // get netmask address reply
                    { "INI", new Integer(RULE_GET_BOX_NUM), new Boolean(false),
                            "isVpmDevice", null, null }, // get box number
                    { "INI", new Integer(RULE_GET_GTWY_LEGACY), new Boolean(true),
                            "isLegacyDevice", null, null }, // get default gway
                                                            // reply
                    { "INI", new Integer(RULE_GET_GTWY_CVBR_3600),
                            new Boolean(true), "isGatewaySupported", null, null }, // get
                                                                                   // default
                                                                                   // gway
                                                                                   // reply
                    { "X", new Integer(RULE_RESTART), new Boolean(true),
                            "isDeviceResetNeeded", null, null }, // restart reply
                    { "m_setDeviceIpAddressBtn", new Integer(RULE_SET_IP_ADDR),
                            new Boolean(true), "isIpValidAndProceedPressed",
                            "setDeviceIpAddress", null }, // set IP address
                                                          // reply
                    { "m_setEthernetPhysicalAddressBtn",
                            new Integer(RULE_SET_PHYS_ADDR), new Boolean(true),
                            "isEthernetPhysicalAddressValid",
                            "getEthernetPhysicalAddress", null }, // set
                                                                  // physical
                                                                  // address
                                                                  // reply
                    { "m_setEthernetPhysicalAddressBtn2",
                            new Integer(RULE_SET_PHYS_ADDR2),
                            new Boolean(true),
                            "isEthernetPhysicalAddressValid2",
                            "getEthernetPhysicalAddress2", null }, // set
                                                                   // physical
                                                                   // address 2
                                                                   // reply
                    { "m_resetBtn", new Integer(RULE_RESTART),
                            new Boolean(true), "isDeviceReset", null, null }, // restart
                                                                             // reply
                    { "m_setNetmaskAddressBtn", new Integer(RULE_SET_NETMASK),
                            new Boolean(true),
                            "isNetmaskValidAndProceedPressed",
                            "getNetmaskAddress", null }, // set netmask reply
                    { "m_setDefaultGatewayBtn", new Integer(RULE_SET_GTWY_LEGACY),
                            new Boolean(true), "isDefGatewayValid",
                            "getDefGatewayAddress", null }, // set def gateway
                                                            // reply
                    { "m_setDefaultGatewayBtn",
                            new Integer(RULE_SET_GTWY_CVBR_3600),
                            new Boolean(true), "isDefGtwyValid",
                            "getDefGatewayAddress", null }, // set def gateway
                                                            // for cvbr3600
                                                            // reply
                    { "m_setBoxNumberBtn", new Integer(RULE_SET_BOX_NUM),
                            new Boolean(true), "isBoxNumberValid",
                            "getBoxNumber", null }, // set box number reply
                    { "m_closeBtn", new Integer(RULE_RESTART), new Boolean(true),
                            "isDeviceResetNeeded", null, new Boolean(true) }, // close
                                                                              // reply
                    { "m_closeBtn", new Integer(7), null, null,
                            null, null }, // user action -- close button
                    { "m_setDeviceIpAddress2Btn", new Integer(RULE_SET_IP_ADDR2),
                            new Boolean(true), "isIp2Valid", "setDeviceIp2Address",
                            null }, // set IP2 address reply
                    { "m_getHiddenDefaultGatewayBtn",
                            new Integer(RULE_GET_GTWY_CVBR_3600),
                            new Boolean(true), "isGatewaySupported",
                            "getDefGatewayAddress", null }, // hidden button to
                                                            // get the default
                                                            // gateway
                    { "m_getHiddenDefaultGatewayBtn",
                            new Integer(RULE_GET_GTWY_LEGACY),
                            new Boolean(false), "isGatewaySupported",
                            "getDefGatewayAddress", null }, // hidden button to
                                                            // get the default
                                                            // gateway
            };

            // Read replies use window marker -1 and write replies use -2, except open port, which
            // uses -2 with handleStartSession. Both gateway variants share updateDefGatewayAddress
            // for reads and handleSetDefGatewayAddress for writes, so legacy and CVBR 3600 replies
            // reach the same panel methods. Restart replies go to updateResetDependencies
            // whichever row triggered them.
            m_guiUpdaterRulesTable = new Object[][] {
                    // { ruleId, update method, windows (-1/-2) }, //
                    // description
                    { new Integer(RULE_OPEN_PORT), "handleStartSession",
                            new String[] { "-2" }, }, // open port reply
                    { new Integer(RULE_GET_IP_ADDR), "updateDeviceIPAddress",
                            new String[] { "-1" }, }, // get IP Address reply
                    { new Integer(RULE_GET_PHYS_ADDR), "updateEthernetPhysical",
                            new String[] { "-1" }, }, // get physical address
                                                        // reply
                    { new Integer(RULE_SET_IP_ADDR), "updateDeviceSetIPAddress",
                            new String[] { "-2" }, }, // set IP Address reply
                    { new Integer(RULE_SET_PHYS_ADDR),
                            "updateSetEthernetPhysicalAddress",
                            new String[] { "-2" }, }, // set physical address
                                                        // reply
                    { new Integer(RULE_RESTART), "updateResetDependencies",
                            new String[] { "-2" }, }, // restart reply
                    { new Integer(RULE_GET_PHYS_ADDR2),
                            "updateEthernetPhysical2",
                            new String[] { "-1" }, }, // get physical address 2
                                                        // reply
                    { new Integer(RULE_SET_PHYS_ADDR2),
                            "updateSetEthernetPhysicalAddress2",
                            new String[] { "-2" }, }, // set physical address 2
                                                        // reply
                    { new Integer(RULE_GET_NETMASK), "updateNetmaskAddress",
                            new String[] { "-1" }, }, // get netmask reply
                    { new Integer(RULE_GET_GTWY_LEGACY), "updateDefGatewayAddress",
                            new String[] { "-1" }, }, // get default gateway
                                                        // reply
                    { new Integer(RULE_SET_NETMASK), "handleSetNetmaskAddress",
                            new String[] { "-2" }, }, // set netmask reply
                    { new Integer(RULE_SET_GTWY_LEGACY),
                            "handleSetDefGatewayAddress",
                            new String[] { "-2" }, }, // set default gateway
                                                        // reply
                    { new Integer(RULE_GET_BOX_NUM), "updateBoxNumber",
                            new String[] { "-1" }, }, // get box number reply
                    { new Integer(RULE_SET_BOX_NUM), "handleSetBoxNumber",
                            new String[] { "-2" }, }, // set box number reply
                    { new Integer(RULE_GET_IP_ADDR2), "updateDeviceIPAddress2",
                            new String[] { "-1" }, }, // get IP Address 2 reply
                    { new Integer(RULE_SET_IP_ADDR2), "updateDeviceSetIPAddress2",
                            new String[] { "-2" }, }, // set IP Address 2
                                                        // reply
                    { new Integer(RULE_GET_GTWY_CVBR_3600),
                            "updateDefGatewayAddress",
                            new String[] { "-1" }, }, // get default gateway
                                                        // for cvbr3600 reply
                    { new Integer(RULE_SET_GTWY_CVBR_3600),
                            "handleSetDefGatewayAddress",
                            new String[] { "-2" }, } }; // set default gateway
                                                        // for cvbr3600 reply
        } else {
            // This is the reduced set for rssPrompt true, covering IP address, physical address,
            // open and close port, and restart. Its ids do not follow the constants: 1 is get IP,
            // 2 is get physical address, 3 is open port, 9 is restart and 10 is close port. In the
            // other set, 3 means get IP and 9 means get physical address 2; only 5 and 6 keep
            // their meaning. The restart row has null name and type arrays. Apart from open port's
            // 21000, the codes differ from the other set even for the same objects.
            m_cmdHandlerRulesTable = new Object[][] {
                    // { ruleID, objectName, objectType, errorCode}, //
                    // description
                    { new Integer(1), new String[] { "ipaddress" },
                            new String[] { "String" },
                            new Integer(21508), }, // get IP Address reply

                    { new Integer(2),
                            new String[] { "physicaladdress" },
                            new String[] { "String" },
                            new Integer(21509), }, // get physical
                                                   // address reply

                    { new Integer(3),
                            new String[] { "openport" },
                            new String[] { "String" },
                            new Integer(21000), }, // open port reply

                    { new Integer(RULE_SET_IP_ADDR),
                            new String[] { "ipaddress" },
                            new String[] { "String" },
                            new Integer(21704), }, // set IP address
                                                   // reply

                    { new Integer(RULE_SET_PHYS_ADDR),
                            new String[] { "physicaladdress" },
                            new String[] { "String" },
                            new Integer(21705), }, // set physical address
                                                   // reply

                    { new Integer(9), null, null, new Integer(21352), }, // restart
                                                                         // reply

                    { new Integer(10),
                            new String[] { "closeport" },
                            new String[] { "String" },
                            new Integer(21001), }, // close port reply
            };

            // Open port and get IP are INI rows with require set, and get physical address is not.
            // Component X carries both restart, gated by isDeviceResetNeeded with require set, and
            // close port. The IP button is validated by isIpValid instead of the other set's
            // isIpValidAndProceedPressed. m_closeBtn is listed with restart and then close port
            // (id 10).
            m_guiListenerRulesTable = new Object[][] {
                    // { comp, ruleId, disable, validator, eventhandler, require
                    // }, // description
                    { "INI", new Integer(3), null, null, null,
                            new Boolean(true) }, // open port reply
                    { "INI", new Integer(1), null, null, null,
                            new Boolean(true) }, // get IP address reply
                    { "INI", new Integer(2), null, null, null,
                            null }, // get physical address reply

                    { "X", new Integer(9), new Boolean(true),
                            "isDeviceResetNeeded", null, new Boolean(true) }, // restart
                                                                              // reply
                    { "X", new Integer(10), null, null, null, null }, // close
                                                                      // port
                                                                      // reply

                    { "m_setDeviceIpAddressBtn",
                            new Integer(RULE_SET_IP_ADDR),
                            new Boolean(true), "isIpValid", "setDeviceIpAddress",
                            null }, // set IP address reply

                    { "m_setEthernetPhysicalAddressBtn",
                            new Integer(RULE_SET_PHYS_ADDR), new Boolean(true),
                            "isEthernetPhysicalAddressValid",
                            "getEthernetPhysicalAddress", null }, // set
                                                                  // physical
                                                                  // address
                                                                  // reply

                    { "m_resetBtn", new Integer(9),
                            new Boolean(true), "isDeviceReset", null, null }, // restart
                                                                             // reply

                    { "m_closeBtn", new Integer(9),
                            new Boolean(true), "isDeviceResetNeeded", null,
                            new Boolean(true) }, // close reply

                    { "m_closeBtn", new Integer(10), null, null,
                            null, null }, // close reply
            };

            // Close port replies (id 10) go to closeScreen. The other methods are the same ones
            // the full set uses, but reads, open port and restart reach them through different
            // ids.
            m_guiUpdaterRulesTable = new Object[][] {
                    // { ruleId, update method, windows (-1/-2) }, //
                    // description
                    { new Integer(1), "updateDeviceIPAddress",
                            new String[] { "-1" }, }, // get IP Address reply

                    { new Integer(2), "updateEthernetPhysical",
                            new String[] { "-1" }, }, // get physical address
                                                        // reply

                    { new Integer(3), "handleStartSession",
                            new String[] { "-2" }, }, // open port reply

                    { new Integer(RULE_SET_IP_ADDR),
                            "updateDeviceSetIPAddress",
                            new String[] { "-2" }, }, // set IP Address reply

                    { new Integer(RULE_SET_PHYS_ADDR),
                            "updateSetEthernetPhysicalAddress",
                            new String[] { "-2" }, }, // set physical address
                                                        // reply

                    { new Integer(9), "updateResetDependencies",
                            new String[] { "-2" }, }, // restart reply

                    { new Integer(10), "closeScreen",
                            new String[] { "-2" }, }, // close port reply
            };
        }
    }

    /**
     * initialize - Initializes and shows the screen when a serial connection
     * is up.
     * 
     *  
     */
    @Override
    public void initialize() {
        // initialize uses the same audit ids, 1011 and 1012, as buildService, so only the message
        // text tells the two apart.
        Audit.audit(1011, FILE, "Enter initialize()");

        // m_gui and m_guiListener come from buildService, so it must have run first. When the
        // check fails, isConnectedSerial has already shown the error popup and the dialog stays
        // hidden.
        if (isConnectedSerial()) {
            m_gui.initialize();
            m_guiListener.startProcess();
            m_window.show();
        }

        Audit.audit(1012, FILE, "Exit initialize()");
    }

    /**
     * buildService - Builds the dialog, the command handler and the GUI
     * listener/updater, and shows the screen when a serial connection is up.
     *  
     */
    @Override
    public void buildService() {
        Audit.audit(1011, FILE, "Enter buildService()");

        // The device type sets only the dialog title in this method. A non-null type equal,
        // ignoring case, to CM, CONVCM, ISR, HPDBR, SIMULCAST or CONVREPT gives the BR_CM Pairing
        // Number title. A null type, or any other type, gives the Box Number title.
        String serialDeviceAppType = SerialDeviceObject.getDeviceAppType();
        ProtocolMultiplexer coreProtocolMultiplexer = ProtocolMultiplexer.getCoreProtocolMultiplexer();

        m_statusBar = new UIStatusBar();

        // --------------------------------------------------------------------
        if (null != serialDeviceAppType
                && (serialDeviceAppType.equalsIgnoreCase("CM")
                        || serialDeviceAppType.equalsIgnoreCase("CONVCM")
                        || serialDeviceAppType.equalsIgnoreCase("ISR")
                        || serialDeviceAppType.equalsIgnoreCase("HPDBR")
                        || serialDeviceAppType.equalsIgnoreCase("SIMULCAST") || serialDeviceAppType
                            .equalsIgnoreCase("CONVREPT")))
            m_window = new JDialog(
                    EngineUtilities.getMainApplicationWindow(),
                    "Set IP Address/ BR_CM Pairing Number", true);
        else
            m_window = new JDialog(
                    EngineUtilities.getMainApplicationWindow(),
                    "Set IP Address/Box Number", true);

        m_window.getContentPane().setLayout(new BorderLayout());
        m_window.getContentPane().add(m_statusBar, BorderLayout.SOUTH);
        m_window.setModal(true);
        m_window.setResizable(false);
        m_window.setSize(660, 455);
        int width = Toolkit.getDefaultToolkit().getScreenSize().width;
        int height = Toolkit.getDefaultToolkit().getScreenSize().height;
        // Centres the 660x455 dialog using integer division: on a 1920x1080 screen x = 960 - 330 =
        // 630 and y = 540 - 227 = 313.
        m_window.setLocation(width / 2 - m_window.getSize().width / 2, height
                / 2 - m_window.getSize().height / 2);

        m_gui = new SetIpAddress();
        m_window.setCursor(new Cursor(Cursor.WAIT_CURSOR));
        // buildScreen receives m_rssPrompt, the same flag that chose the rule tables in the
        // constructor.
        m_gui.buildScreen(m_window, m_statusBar, m_rssPrompt);
        m_window.getContentPane().add(m_gui, BorderLayout.CENTER);

        // CmdHandler
        CmdHandlerRules rules = new CmdHandlerRules(m_cmdHandlerRulesTable);
        CmdHandler cmdHandler = new CmdHandler(rules, "Set IP Address Screen", coreProtocolMultiplexer);

        // GuiListener/Updater
        GuiListenerRules guiListenerRules = new GuiListenerRules(
                m_guiListenerRulesTable);
        m_guiListener = new GuiListener(m_gui, m_window, cmdHandler,
                guiListenerRules);
        GuiUpdaterRules guiUpdaterRules = new GuiUpdaterRules(
                m_guiUpdaterRulesTable);
        // The updater is given the listener, so the listener has to be created before this line.
        cmdHandler.setGuiUpdater(new GuiUpdater(guiUpdaterRules, m_gui,
                m_guiListener));

        // start listening
        if (isConnectedSerial()) {
            // Everything above is built whatever the connection state; only this block is gated. A
            // failed check leaves the built dialog hidden after the error popup.
            m_window.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            m_guiListener.startProcess();
            // The dialog is modal, so show() blocks until it is closed, and the exit audit follows
            // the close.
            m_window.show();
        }
        Audit.audit(1012, FILE, "Exit buildService()");
    }

    /**
     * Checks the connection state
     * 
     * @return boolean
     */
    private boolean isConnectedSerial() {
        // The result is true only when the connection state is 1 and the connection type is 0; a
        // mismatch in either one makes it false.
        boolean isConnected = true;

        if (ConnectionInfo.getConnectionState() != 1
                || ConnectionInfo.getConnectionType() != 0) {
            // Each failing call shows a new popup with code -40, so calling initialize after a
            // failed buildService shows the popup again.
            ErrorPopup tmpErrorPopup = new ErrorPopup();
            tmpErrorPopup.display(-40);

            isConnected = false;
        }

        return isConnected;
    }
}
