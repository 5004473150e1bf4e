/*
 * Builds and runs a modal dialog for reading and setting a device's date, time and NTP overwrite
 * value by loading three rule tables into the command and GUI service classes. The constructor
 * fills the tables. buildService creates the dialog, status bar and SetDateAndTime panel, then a
 * CmdHandler over the command rules, a GuiListener over the listener rules and a GuiUpdater over
 * the updater rules, which is attached to the handler. A rule id joins a row in one table to the
 * rows with the same id in the others. buildService must run before initialize, which reuses the
 * panel, listener and dialog it creates.
 */
package css.core.screens.tools;

import css.core.protocol.ascii.AsciiCmdsRulesTable;
import css.core.service.CmdHandler;
import css.core.service.CmdHandlerRules;
import css.core.service.DataObject;
import css.core.service.GuiListener;
import css.core.service.GuiListenerRules;
import css.core.service.GuiUpdater;
import css.core.service.GuiUpdaterRules;
import css.core.service.ProtocolMultiplexer;
import css.core.util.CssConstants;
import css.core.util.CssErrorCodes;

import java.awt.BorderLayout;
import java.awt.Toolkit;

import javax.swing.JDialog;

import pnm.ui.UIStatusBar;
import pnm.util.Audit;
import pnm.util.EngineUtilities;

/**
 * Maker for the set device date and time screen.
 */

public class SetDateAndTimeMaker extends ScreenMaker implements CssConstants,
        CssErrorCodes, AsciiCmdsRulesTable {
    // CHECKSTYLE:OFF

    final int GET_DATE_TIME = 1;
    /**
     * Ids 2 to 5 are the button-driven rules, and each appears once in every one of the three
     * tables below, which ties a button press to its command row and its updater method.
     */
    final int SET_DEVICE_DATE_OK = 2;
    final int SET_DEVICE_TIME_OK = 3;
    final int SET_DEVICE_DATE_APPLY = 4;
    final int SET_DEVICE_TIME_APPLY = 5;

    /**
     * Null until buildService assigns it; initialize dereferences it, so it depends on
     * buildService having run.
     */
    private SetDateAndTime m_gui;
    private JDialog m_window;
    private UIStatusBar m_statusBar;
    // CHECKSTYLE:ON

    /** This data object. */
    protected DataObject m_dataObject;

    /**
     * Source tag passed to every Audit call in this class.
     */
    private static final String FILE = "SetDateAndTimeMaker";

    /**
     * Constructor for SetDateAndTimeMaker.
     */

    public SetDateAndTimeMaker() {

        // Each row reads { rule id, object names, object types, code }. The read rows (ids 0, 6,
        // 1) list type Integer and code 1004, and the write rows (ids 2 to 5) list type int and
        // code 1005. Ids 2 and 3 both name nmaDateTime and ids 4 and 5 both name nmaNtpOverwrite,
        // so the two buttons send the same objects under different rule ids.
        m_cmdHandlerRulesTable = new Object[][] {
                { new Integer(0), new String[] { "nmaDateTime" },
                        new String[] { "Integer" }, new Integer(1004) },
                { new Integer(6),
                        new String[] { "nmaDeviceState" },
                        new String[] { "Integer" }, new Integer(1004) },
                { new Integer(1),
                        new String[] { "nmaNtpOverwrite" },
                        new String[] { "Integer" }, new Integer(1004) },
                { new Integer(SET_DEVICE_DATE_OK),
                        new String[] { "nmaDateTime" },
                        new String[] { "int" }, new Integer(1005) },
                { new Integer(SET_DEVICE_TIME_OK),
                        new String[] { "nmaDateTime" },
                        new String[] { "int" }, new Integer(1005) },
                { new Integer(SET_DEVICE_DATE_APPLY),
                        new String[] { "nmaNtpOverwrite" },
                        new String[] { "int" }, new Integer(1005) },
                { new Integer(SET_DEVICE_TIME_APPLY),
                        new String[] { "nmaNtpOverwrite" },
                        new String[] { "int" }, new Integer(1005) } };

        // INI rows carry no component, and ids 6 and 1 are gated by isDeviceSC and isDeviceActive
        // with disable set. m_okBtn is listed with ids 2 and 4 and m_applyBtn with ids 3 and 5; in
        // each pair the first row uses handler setDateTimeValue with require set, and the second
        // row is validated by wasDateAndTimeSet and uses handler setNtpOverwriteValue.
        m_guiListenerRulesTable = new Object[][] {
                // { comp, ruleId, disable, validator, eventhandler, require },
                // // description
                { "INI",
                        new Integer(0),
                        null, null, null, null }, // get datetime
                { "INI",
                        new Integer(6),
                        new Boolean(true), "isDeviceSC", null, null }, // get device state
                { "INI",
                        new Integer(1),
                        new Boolean(true), "isDeviceActive", null, null }, // get ntp overwrite
                { "m_okBtn", new Integer(SET_DEVICE_DATE_OK), new Boolean(true),
                        "isValidDateAndTime", "setDateTimeValue",
                        new Boolean(true) }, // set date ok
                { "m_okBtn", new Integer(SET_DEVICE_DATE_APPLY),
                        new Boolean(true), "wasDateAndTimeSet",
                        "setNtpOverwriteValue", null }, // set date apply
                { "m_applyBtn", new Integer(SET_DEVICE_TIME_OK),
                        new Boolean(true), "isValidDateAndTime",
                        "setDateTimeValue", new Boolean(true) }, // set date
                                                                 // time ok
                { "m_applyBtn", new Integer(SET_DEVICE_TIME_APPLY),
                        new Boolean(true), "wasDateAndTimeSet",
                        "setNtpOverwriteValue", null }, // set date time apply
        };

        // Read ids use window marker -1 and write ids use -2. Ids 2 and 3 map to different
        // methods, as do 4 and 5, so the OK and Apply buttons react differently to replies for the
        // same objects.
        m_guiUpdaterRulesTable = new Object[][] {
                // { ruleId, update method, windows (-1/-2) }, // description
                { new Integer(0), "updateDateTimeGet",
                        new String[] { "-1" }, }, // get date/time
                { new Integer(6),
                        "setDeviceState", new String[] { "-1" }, }, // get device state
                { new Integer(1),
                        "updateNtpOverwriteGet", new String[] { "-1" }, }, // get ntp overwrite
                { new Integer(SET_DEVICE_DATE_OK), "updateDateTimeSet",
                        new String[] { "-2" }, }, // set ok
                { new Integer(SET_DEVICE_DATE_APPLY),
                        "updateNtpOverwriteSetAfterOk", new String[] { "-2" }, }, // set
                                                                                  // apply
                { new Integer(SET_DEVICE_TIME_OK), "updateDateTimeSetApply",
                        new String[] { "-2" }, }, // set apply
                { new Integer(SET_DEVICE_TIME_APPLY), "updateNtpOverwriteSet",
                        new String[] { "-2" }, } }; // set ntp overwrite
    }

    /**
     * initializes this maker
     */
    @Override
    public void initialize() {

        Audit.audit(1009, FILE, "Enter initialize()");
        // Re-runs the panel and listener set up by buildService, then shows the dialog again.
        m_gui.initialize();
        m_guiListener.startProcess();
        // The dialog is modal, so show() blocks until it is closed, and the exit audit is written
        // only after that.
        m_window.show();
        Audit.audit(1010, FILE, "Exit initialize()");
    }

    /**
     * buildService
     */
    @Override
    public void buildService() {

        Audit.audit(1011, FILE, "Enter buildService()");

        ProtocolMultiplexer coreProtocolMultiplexer = ProtocolMultiplexer.getCoreProtocolMultiplexer();

        m_statusBar = new UIStatusBar();
        m_window = new JDialog(EngineUtilities.getMainApplicationWindow(),
                "Set Device Date And Time", true);
        m_window.getContentPane().setLayout(new BorderLayout());
        m_window.getContentPane().add(m_statusBar, BorderLayout.SOUTH);
        m_window.setModal(true);
        m_window.setResizable(false);
        m_window.setSize(350, 350);
        int width = Toolkit.getDefaultToolkit().getScreenSize().width;
        int height = Toolkit.getDefaultToolkit().getScreenSize().height;
        // Centres the 350x350 dialog: on a 1920x1080 screen x = 960 - 175 = 785 and y = 540 - 175
        // = 365.
        m_window.setLocation(width / 2 - m_window.getSize().width / 2, height
                / 2 - m_window.getSize().height / 2);

        m_gui = new SetDateAndTime();
        // The panel has to exist before the GuiListener and GuiUpdater below, because both are
        // given m_gui.
        m_gui.buildScreen(m_window, m_statusBar);
        m_window.getContentPane().add(m_gui, BorderLayout.CENTER);

        // CmdHandler
        CmdHandlerRules rules = new CmdHandlerRules(m_cmdHandlerRulesTable);
        CmdHandler cmdHandler = new CmdHandler(rules, "Set Date And Time Screen", coreProtocolMultiplexer);

        // GuiListener/Updater
        GuiListenerRules guiListenerRules = new GuiListenerRules(
                m_guiListenerRulesTable);
        m_guiListener = new GuiListener(m_gui, m_window, cmdHandler,
                guiListenerRules);
        GuiUpdaterRules guiUpdaterRules = new GuiUpdaterRules(
                m_guiUpdaterRulesTable);
        // The updater receives m_guiListener, so the listener must be created first.
        cmdHandler.setGuiUpdater(new GuiUpdater(guiUpdaterRules, m_gui,
                m_guiListener));

        // start listening
        m_guiListener.startProcess();
        // buildService already starts the listener and shows the dialog, so a later initialize
        // call starts and shows them a second time.
        m_window.show();

        Audit.audit(1012, FILE, "Exit buildService()");

    }

}
