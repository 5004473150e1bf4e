/*
 * Configures the Status Panel screen by filling three inherited rule tables and by registering
 * extra per-component rules with the session manager. The command table gives each integer key its
 * parameter names and types. The listener table names the GUI component, or the "INI" or "X"
 * pseudo-event, tied to that key. The updater table names the method string tied to the same key.
 * Each key appears in all three tables, so a request, its sender and its handler are matched only
 * through that shared number. registerAllRules casts the m_gui field that the constructor sets to
 * a BrStatusPanelScreen and reads the panels inside it, so it relies on that assignment.
 */
package css.device.platform.common.screens.statuspanel;

import css.core.service.RuleIfc;
import css.core.service.SessionManager;
import css.core.util.CssConstants;
import css.core.util.CssErrorCodes;
import css.core.util.CssLogger;
import css.core.util.component.CSSJComboBox;
import css.device.common.screens.GenericScreenMaker;
import css.device.common.util.DeviceConstants;
import css.device.platform.common.tables.BrCommonOidTable;

/**
 * This is the screen controller class. It contains all the definitions of the rule table(s) related to this CSSDevice
 * screen.
 */
public class BrStatusPanelScreenMaker extends GenericScreenMaker implements CssErrorCodes, CssConstants, DeviceConstants,
        BrCommonOidTable
{
    /** A reference to the classes logging facility. */
    private static final CssLogger LOG = CssLogger.getCssLogger(BrStatusPanelScreenMaker.class);

    /**
     * Constructor.
     */
    public BrStatusPanelScreenMaker()
    {
        LOG.enter("BrStatusPanelScreenMaker");

        m_screenName = "Status Panel";
        m_sessionType = "real_time_status";
        // The screen object is created here. registerAllRules casts this field back to
        // BrStatusPanelScreen, so assigning any other screen type would fail there with
        // ClassCastException.
        m_gui = new BrStatusPanelScreen();
        m_handle = this;

        // Each row is {key, parameter names, parameter types, final Integer}. Names and types are
        // parallel arrays paired by position and must stay the same length: row 100 pairs six
        // names with six types, so "StationName" gets "String[]". Row 111 pairs 44 names with 44
        // types, and its last three entries are byte[]. The plain requests 102–110, 113, 114 and
        // 10002 carry null for both arrays. The property rows 99, 100, 101, 120 and 112 all end in
        // 1006 and differ only in their names.
        m_cmdHandlerRulesTable = new Object[][] { {
            new Integer(10001),
            new String[] { "ProtocolConnectionType", "TransmitType", "TranslationInfo", "realTimeDataPipe" },
            new String[] { "Byte", "Byte", "Object[][]", "Object" }, new Integer(2001) },
            {
                new Integer(99),
                new String[] { "deviceMode", "instanceId" },
                new String[] { "Integer[]", "Integer[]" },
                new Integer(1006)
            },

            // DeviceProperty: BrSiteID, SystemId, StationName, BrSiteName,
            // TxFreq, RxFreq
            {
                new Integer(100),
                new String[] { "BrSiteID", "SystemId", "StationName", "BrSiteName", "TxFreq", "RxFreq" },
                new String[] { "Integer[]", "Integer[]", "String[]", "String[]", "Integer[]", "Integer[]" },
                new Integer(1006)
            },

            // DeviceProperty: Subsite Id
            {
                new Integer(101),
                new String[] { "SubsiteId" },
                new String[] { "Integer[]" },
                new Integer(1006)
            },

            // DeviceProperty: Subsite Id for Conventional BR
            {
               new Integer(120),
               new String[] { "SubsiteIdConvBR" },
               new String[] { "Integer[]" },
               new Integer(1006)
            },

            // Simulcast Master Reset, Request
            {
                new Integer(102),
                null,
                null,
                new Integer(2015)
            },

            // Transmitter Enable, Request
            {
                new Integer(103),
                null,
                null,
                new Integer(2150)
            },

            // Receiver Enable, Request
            {
                new Integer(104),
                null,
                null,
                new Integer(2152)
            },

            // Transmitter Disable, Request
            {
                new Integer(105),
                null,
                null,
                new Integer(2151)
            },

            // Receiver Disable, Request
            {
                new Integer(106),
                null,
                null,
                new Integer(2153)
            },

            // SET TXPL Off, Request
            {
                new Integer(107),
                null,
                null,
                new Integer(5427)
            },

            // SET TXPL On, Request
            {
                new Integer(108),
                null,
                null,
                new Integer(5428)
            },

            // SET RXPL Off, Request
            {
                new Integer(109),
                null,
                null,
                new Integer(5425)
            },

            // SET RXPL On, Request
            {
                new Integer(110),
                null,
                null,
                new Integer(5426)
            },

            // SET Selective Alarm Off, Request
            {
                new Integer(113),
                null,
                null,
                new Integer(5429)
            },

            // SET Selective Alarm On, Request
            {
                new Integer(114),
                null,
                null,
                new Integer(5430)
            },

            // Initial station status
            {
                new Integer(111),
                new String[] { "Exciter", "ReceiverState", "TxSynthesizer",
                        "RxSynthesizer", "PowerAmplifier", "PowerSupply", "ControlModule", "InfrastructureInterface", "ExternalReference",
                        "StationOperationalMode", "StationUsage", "TransmitterOperationalState", "TransmitterActivity", "ReceiverOperationalState",
                        "ReceiverActivity", "NetworkAccessCode",

                        "Lan1", "Lan2",

                        "IntegratedRefA", "IntegratedRefB",

                        "TransmitterActivitySlot2", "ReceiverActivitySlot2",

                        "RepeaterState", "RepeaterActivityState", "RxAccessCode",

                        "SacFrequencyReference", "TxPlDpl", "RxPlDpl",

                        "ChannelPersonality", "SpeakerLevel",
                        "IntercomState",

                        "TransmitSource", "ScanState", "Main/Standby", "ScanChannel",

                        "OverVoltageAlarm", "StationAlarm", "AnalogInfrastructureState", "AnalogRXQualifiers",

                        "TXSquelchType", "SelectiveAlarm", "CurrentTXFreq", "CurrentRXFreq", "GetSubscriberID"  },
                new String[] { "Integer", "Integer", "Integer", "Integer", "Integer", "Integer", "Integer", "Integer",
                        "Integer", "Integer", "Integer", "Integer", "Integer", "Integer", "Integer", "Integer",

                        "Integer", "Integer",

                        "Integer", "Integer",

                        "Integer", "Integer",

                        "Integer", "Integer", "Integer",

                        "Integer", "byte[]", "byte[]",

                        "Integer", "Integer", "Integer",

                        "Integer", "Integer", "Integer", "Integer",

                        "Integer", "Integer", "Integer", "Integer",

                        "Integer", "Integer", "byte[]", "byte[]", "byte[]" },
                new Integer(2180)
            },

            // Tdma Mode
            { new Integer(112),
               new String[] { "TdmaMode" },
               new String[] { "Integer[]" },
               new Integer(1006) },

            {
                new Integer(10002),
                null,
                null,
                new Integer(2155)
            } };

        // Rows follow the header below: component or pseudo-event, key, a Boolean, condition
        // method, trigger method, one-time flag. Each button or combo has two rows that share one
        // condition and differ only in the Boolean. TRUE goes with the disable or off request and
        // FALSE with the enable or on one: m_transmitterDisableBtn maps to 105 with TRUE and to
        // 103 with FALSE under isTransmitterEnable. All these toggle rows use m_window.lockWindow
        // as trigger. Only 10001 and 99 set the one-time flag. 101 and 120 fetch the subsite id
        // under different application checks, and 112 is the only INI row with FALSE.
        m_guiListenerRulesTable = new Object[][] {
            // GUI Component Name , Event , wait, condition, trigger, oneTime

            // Start Session
            { "INI", new Integer(10001), Boolean.TRUE, "isLoginSuccessfull", "startSession",
                    Boolean.TRUE },
            { "INI", new Integer(99), null, null, null, Boolean.TRUE },

            // DeviceProperty: station status fields
            { "INI", new Integer(100), null, null, null, null },

            // DeviceProperty: Subsite Id
            {
                "INI",
                new Integer(101),
                Boolean.TRUE,
                "isMsbrApplication",
                null,
                null
            },
            // DeviceProperty: Subsite Id for Conventional BR
            {
              "INI",
              new Integer(120),
              Boolean.TRUE,
              "isConvBrApplication",
              null,
              null
            },
            // re-init properties fields
            { "INI", new Integer(111), null, null, null, null },

            // Tdma Mode
            { "INI", new Integer(112), Boolean.FALSE, "isHpdOrConvBrApplication", null, null },

            // Terminate Session
            {
                "X",
                new Integer(10002),
                Boolean.TRUE,
                "canCloseScreen",
                "closeScreen",
                null
            },

            // Transmitter Disable Button
            {
                "m_stationStatusPanel.m_transmitterDisableBtn",
                new Integer(105),
                Boolean.TRUE,
                "m_stationStatusPanel.isTransmitterEnable",
                "m_window.lockWindow",
                null
            },
            // Transmitter Enable Button
            {
                "m_stationStatusPanel.m_transmitterDisableBtn",
                new Integer(103),
                Boolean.FALSE,
                "m_stationStatusPanel.isTransmitterEnable",
                "m_window.lockWindow",
                null
            },
            // Receiver Disable Button
            {
                "m_stationStatusPanel.m_receiverDisableBtn",
                new Integer(106),
                Boolean.TRUE,
                "m_stationStatusPanel.isReceiverEnable",
                "m_window.lockWindow",
                null
            },
            // Receiver Enable Button
            {
                "m_stationStatusPanel.m_receiverDisableBtn",
                new Integer(104),
                Boolean.FALSE,
                "m_stationStatusPanel.isReceiverEnable",
                "m_window.lockWindow",
                null
            },
            // SET TXPL Off
            {
                "m_stationStatusPanel.m_comboTXPLValue",
                new Integer(107),
                Boolean.TRUE,
                "m_stationStatusPanel.isTXPLON",
                "m_window.lockWindow",
                null
            },
            // SET TXPL On
            {
                "m_stationStatusPanel.m_comboTXPLValue",
                new Integer(108),
                Boolean.FALSE,
                "m_stationStatusPanel.isTXPLON",
                "m_window.lockWindow",
                null
            },
            // SET RXPL Off
            {
                "m_stationStatusPanel.m_comboRXPLValue",
                new Integer(109),
                Boolean.TRUE,
                "m_stationStatusPanel.isRXPLON",
                "m_window.lockWindow",
                null
            },
            // SET RXPL On
            {
                "m_stationStatusPanel.m_comboRXPLValue",
                new Integer(110),
                Boolean.FALSE,
                "m_stationStatusPanel.isRXPLON",
                "m_window.lockWindow",
                null
            },
            // SET Selective Alarm OFF
            {
                "m_stationStatusPanel.m_comboCurrentSelectiveAlarmState",
                new Integer(113),
                Boolean.TRUE,
                "m_stationStatusPanel.isSelectiveAlarmON",
                "m_window.lockWindow",
                null
            },
            // SET Selective Alarm ON
            {
                "m_stationStatusPanel.m_comboCurrentSelectiveAlarmState",
                new Integer(114),
                Boolean.FALSE,
                "m_stationStatusPanel.isSelectiveAlarmON",
                "m_window.lockWindow",
                null
            },
            // Reset Button
            { "m_resetBtn", new Integer(102), Boolean.TRUE, "userRequest", null, null }
        };

        // Each key maps to a method name, some dotted through a field such as m_stationStatusPanel
        // or m_hardwareStatusPanel, plus a data mapping. The property rows 99, 100, 101, 120, 111
        // and 112 use "-1". Session start and stop and every command completion use "-2". Keys 101
        // and 120 feed the same updateScreenSubSiteId method.
        m_guiUpdaterRulesTable = new Object[][] {
        // Message key, Command, Data mapping.
        { new Integer(10001), "handleStartSession", new String[] { "-2" } },
            { new Integer(99), "getServiceMode", new String[] { "-1" } },

            // DeviceProperty: BrSiteID, SystemId, StationName, BrSiteName,
            // TxFreq, RxFreq
            {
                new Integer(100),
                "m_hardwareStatusPanel.updateStationStatus",
                new String[] { "-1" }
            },

            // DeviceProperty: Subsite Id
            {
                new Integer(101),
                "m_hardwareStatusPanel.updateScreenSubSiteId",
                new String[] { "-1" }
            },
            
            // DeviceProperty: Subsite Id for Conventional BR
            {
               new Integer(120),
               "m_hardwareStatusPanel.updateScreenSubSiteId",
               new String[] { "-1" }
            },

            // Simulcast Master Reset, Done
            { new Integer(102), "updateResetDependencies", new String[] { "-2" } },

            // Transmitter Enable, Done
            {
                new Integer(103),
                "m_stationStatusPanel.updateTransmitterEnable",
                new String[] { "-2" }
            },

            // Receiver Enable, Done
            {
                new Integer(104),
                "m_stationStatusPanel.updateReceiverEnable",
                new String[] { "-2" }
            },
            // Transmitter Disable, Done
            {
                new Integer(105),
                "m_stationStatusPanel.updateTransmitterDisable",
                new String[] { "-2" }
            },

            // Receiver Disable, Done
            {
                new Integer(106),
                "m_stationStatusPanel.updateReceiverDisable",
                new String[] { "-2" }
            },
            // SET TXPL Off, Done
            {
                new Integer(107),
                "m_stationStatusPanel.updateTXPLOFF",
                new String[] { "-2" }
            },
            // SET TXPL On, Done
            {
                new Integer(108),
                "m_stationStatusPanel.updateTXPLON",
                new String[] { "-2" }
            },
            // SET RXPL Off, Done
            {
                new Integer(109),
                "m_stationStatusPanel.updateRXPLOFF",
                new String[] { "-2" }
            },
            // SET RXPL On, Done
            {
                new Integer(110),
                "m_stationStatusPanel.updateRXPLON",
                new String[] { "-2" }
            },
            // SET Selective Alarm Off, Done
            {
                new Integer(113),
                "m_stationStatusPanel.updateSelectiveAlarmOFF",
                new String[] { "-2" }
            },
            // SET Selective Alarm On, Done
            {
                new Integer(114),
                "m_stationStatusPanel.updateSelectiveAlarmON",
                new String[] { "-2" }
            },
            { new Integer(111), "handleTdmaInitialResponse", new String[] { "-1" } },
            // Tdma Mode
            {
                new Integer(112),
                "m_stationStatusPanel.handleTdmaMode",           
                new String[] { "-1" }
            },
            // Dealloc.
            { new Integer(10002), "handleStopSession", new String[] { "-2" } },

        };
        // Each of the 19 keys now appears exactly once in each of the three tables. A new key
        // needs a row in all three to be sent and handled like the others.
        LOG.exit("BrStatusPanelScreenMaker");
    }

    /**
     * Registers all the generated rules.
     * 
     * @param manager the session manager
     */
    @Override
    protected void registerAllRules(SessionManager manager)
    {
        LOG.enter("registerAllRules");

        // The local m_gui shadows the inherited field with its concrete type so the nested panels
        // can be reached. The cast depends on the constructor's assignment.
        BrStatusPanelScreen m_gui = (BrStatusPanelScreen) this.m_gui;
        // None of the components registered below appear in m_guiListenerRulesTable; they are
        // wired only through these addRule calls.
        BrStationStatusPanel m_stationStatusPanel = m_gui.m_stationStatusPanel;
        // The rules are inner-class instances created through these panel objects (panel.new ...),
        // so each rule reads the state of this particular panel.
        DiagnosticMessageTab m_diagnosticMessageTab = m_gui.m_diagnosticMessageTab;

        // disable diagnostic type
        manager.addRule(m_diagnosticMessageTab.m_oGenericListener, new RuleIfc[] { m_diagnosticMessageTab.new SetDiagnosticTypeToDisabled_Rule() });

        // Station Status Panel
        manager.addRule(m_stationStatusPanel.m_txtSetPersonality, new RuleIfc[] { m_stationStatusPanel
            .new GetEnabledPersonality_Rule() });
        // SetPersonality_Rule hangs on the panel's set-channel timer listener, not on the text
        // field, while GetEnabledPersonality_Rule above is attached to the field itself.
        manager.addRule(m_stationStatusPanel.getSetChannelTimerListener(), new RuleIfc[] { m_stationStatusPanel
            .new SetPersonality_Rule() });
        // Auto-lock is set on the personality field, the speaker spinner and the intercom check
        // box only. The diagnostic controls and the Rx qualifier combo are registered without it.
        manager.setAutoLockScreen(m_stationStatusPanel.m_txtSetPersonality, true);

        // The cast throws ClassCastException if the tab's m_cmbTypes is another combo type. Its
        // rule builds the 5405 message from the currently selected item.
        manager.addRule((CSSJComboBox)m_diagnosticMessageTab.m_cmbTypes, new RuleIfc[] { m_diagnosticMessageTab.new SetDiagnosticType_Rule() });
        // Capture_Rule only toggles local file capture and always returns null, so this component
        // sends no device message.
        manager.addRule(m_diagnosticMessageTab.getCaptureComponent(), new RuleIfc[] { m_diagnosticMessageTab.new Capture_Rule() });

        manager.addRule(m_stationStatusPanel.m_spinSpeakerVolume, new RuleIfc[] { m_stationStatusPanel.new SetSpeakerLevel_Rule() });
        manager.setAutoLockScreen(m_stationStatusPanel.m_spinSpeakerVolume, true);

        manager.addRule(m_stationStatusPanel.m_chkIntercom,
                new RuleIfc[] { m_stationStatusPanel.new SetIntercomState_Rule() });
        manager.setAutoLockScreen(m_stationStatusPanel.m_chkIntercom, true);


        // The Rx qualifier combo is the last registration and, like the diagnostic controls, gets
        // no auto-lock.
        manager.addRule(m_stationStatusPanel.m_comboRxQualifier, new RuleIfc[] {m_stationStatusPanel.new SetRxQualifier_Rule() });
        LOG.exit("registerAllRules");
    }
}
