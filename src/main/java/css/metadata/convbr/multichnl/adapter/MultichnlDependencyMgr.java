/*
 * Drives the field dependencies of a multichannel configuration window. The constructor fills a
 * map from DepTrigger conditions to DepResult arrays, and handleFieldValueChanged offers each
 * change to every trigger. A fired trigger leads to triggerDependency, whose results call back
 * setFieldValue, setEnumListId, setFieldEnabledState or customActionPerform. These resolve the
 * target channel and access code table rows through getParametersForFieldChange and act through
 * the MultichannelAdapter. A stack of DependencyParameters holds the change being handled, on top
 * of a default entry used at startup. Other entry points run startup passes, copy mirrored values
 * from other screens, and validate codes, frequencies and power before writing.
 */
package css.metadata.convbr.multichnl.adapter;

import css.core.util.popup.ErrorPopup;
import css.metadata.common.validation.ValidationUtilities;
import css.metadata.common_br.validation.BrConstants;
import css.metadata.common_br.validation.conf_to_srvc_deps.SimulcastOffsetDependencyClient;
import css.metadata.convbr.validation.ConvbrConstants;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Stack;

import pnm.newgui.common.DepResult;
import pnm.newgui.common.DepTrigger;
import pnm.newgui.common.NewGuiDependencyMgr;
import pnm.newgui.common.NewGuiTablesManager;
import pnm.newgui.common.NewGuiUtilities;
import pnm.ui.PnmDialog;
import pnm.util.PnmLogger;

/**
 * Component contains commands of dependencies that are performed during the Multichannel GUI window events
 */
public class MultichnlDependencyMgr implements NewGuiDependencyMgr {
    private static final PnmLogger LOG = PnmLogger.getPnmLogger(MultichnlDependencyMgr.class);
    // //////////////////////////////////////////////////////
    // Multichnl menu Field names
    protected final static int DIV_3125 = 3125; // 3.125 kHz
    /**
     * Frequencies are integer hertz throughout, so these divisors are the 3.125 kHz and 2.5 kHz
     * steps in Hz. A value passes the divisibility check if it is a multiple of either: 851012500
     * % 2500 == 0 passes, while 851001000 leaves 1000 for both divisors and warns.
     */
    protected final static int DIV_2500 = 2500; // 2.5 kHz

    /**
     * Each FN_ constant is a field name known to the adapter. Trigger strings are formed by
     * appending ':' plus a value, ':!' plus an excluded value, or '|'-separated alternatives, and
     * several conditions are joined with ','.
     */
    public static final String FN_ALARM_TONES_OVER_THE_AIR = "convBRMCAlarmTonesOverAirStatus"; // Alarm Tones Over The Air
    public static final String FN_ALARM_TONES_OVER_WL = "convBRMCAlarmTonesOverWLStatus"; // Alarm Tones Over Wireline
    public static final String FN_ANALOG_REPEATER_ACTIVATION = "convBRMCAnalogRptrActivation"; // Analog Repeater
                                                                                                  // Activation
    public static final String FN_ANALOG_REPEATER_BOOST = "convBRMCAnalogRptrBoostStatus"; // Analog Repeater Boost
    public static final String FN_ANALOG_REPEATER_HOLDIN = "convBRMCAnalogRptrHoldIn"; // Analog Repeater Hold In
    public static final String FN_ANALOG_RX_ACTIVATION = "convBRMCAnalogRxActivation"; // Analog Rx Activation

    public static final String FN_ASTRO_REPEAT = "convBRMCAstroRepeatStatus"; // Astro Repeat Mode

    public static final String FN_ASTRO_TO_WIRELINE = "convBRMCAstroToWirelineStatus"; // Astro To Wireline Status

    public static final String FN_AUDIO_FILTER_DE_EMPHASIS = "convBRMCDeEmphasisStatus"; // De-Emphasis Filter

    public static final String FN_AUDIO_FILTER_PRE_EMPHASIS = "convBRMCPreEmphasisStatus"; // Pre-Emphasis Filter

    public static final String FN_AUDIO_FILTER_RF_RX_HI_PASS = "convBRMCHighPassFilterStatus"; // RF Rx High Pass Filter

    public static final String FN_AUDIO_HOLD_OFF_TIMER_DURATION = "convBRMCHoldOffTimer"; // Hold Off Timer
    public static final String FN_AUDIO_HOLD_OFF_TIMER_STATUS = "convBRMCHoldOffTimerStatus"; // Hold Off Timer Status

    /**
     * Even when getTableContainingFieldName finds no table for it, getFieldInstancesCount counts
     * one instance per channel. Its values are AUTOCALC_ON_VAL and AUTOCALC_OFF_VAL.
     */
    public static final String FN_AUTOCALC_FREQ = "autocalc_freq"; // Autocalc Freq

    public static final String FN_BASE_STATION_IDENTIFICATION = "convBRMCBsiID"; // Base Station Identification
    public static final String FN_BSI_OVER_WIRELINE = "convBRMCBsiOTWLStatus"; // BSI Over Wireline
    public static final String FN_BSI_STATUS_TIMEOUT = "convBRMCBsiTimer"; // BSI Status Timeout
    public static final String FN_BSI_TRANSMISSION = "convBRMCBsiStatus"; // BSI Transmission

    public static final String FN_CARRIER_SQUELCH_TRANSITION = "convBRMCCsqTransition"; // Carrier Squelch Transition

    /**
     * Channel row status: ENABLED_VAL '1' or DISABLED_VAL '2'. CHANNEL_ENABLED and
     * CHANNEL_DISABLED below append these, giving e.g. 'convBRMCRowStatus:1'.
     */
    public static final String FN_CHANNEL_ENABLED = "convBRMCRowStatus"; // Multichannel Row Enabled
    public static final String FN_CHANNEL_OPERATION = "convBRMCPersonalityOperation"; // Channel Operation

    public static final String FN_COMPANDER = "convBRMCCompanderStatus"; // Compander

    public static final String FN_DIGITAL_TX_MODULATION = "convBRMCExciterTxModType"; // Transmit Modulation

    /**
     * Device power limits. updatePowerMinMaxRanges copies them into each channel's power field
     * range at startup, and isWriteOk compares channel values against fresh device readings of the
     * same names.
     */
    public static final String FN_FM_TX_POWER_OUT_MAX = "brPwrAmpTxPwrOutMax"; // FM Transmitter Maximum Tx Power
                                                                                    // Out
    public static final String FN_FM_TX_POWER_OUT_MIN = "brPwrAmpTxPwrOutMin"; // FM Transmitter Minimum Tx Power
                                                                                    // Out
    public static final String FN_INFRA_TIMEOUT_TIMER_STATUS = "convBRMCInfraTimeoutTimerStatus"; // Infrastructure
                                                                                                       // Timeout
                                                                                                       // Timer Status
    public static final String FN_INFRASTRUCTURE_TIMEOUT_TIMER_DURATION = "convBRMCInfraTimeoutTimer"; // Infrastructure
                                                                                                            // Timeout
                                                                                                            // Timer
    public static final String FN_LOCAL_TIMEOUT_TIMER_DURATION = "convBRMCLocalTimeoutTimer"; // Local Timeout Timer
    public static final String FN_LOCAL_TIMEOUT_TIMER_STATUS = "convBRMCLocalTimeoutTimerStatus"; // Local Timeout Timer
                                                                                                       // Status
    public static final String FN_MONITOR_RECEIVER_ACTIVITY = "convBRMCMRAConfig"; // Monitor Receiver Activity
    public static final String FN_MULTI_PL = "convBRMCMultiPL"; // Multi PL
    /**
     * Row status of the multi_nac_table access code table, eight rows per channel. A row counts as
     * enabled only when this reads '1' (see isAccessCodeTableRowEnabled).
     */
    public static final String FN_MULTINAC_ROW_ENABLED = "convBRMCNACRowStatus"; // Multinac Row Enabled
    public static final String FN_NOISE_CANCELLER = "convBRMCNoiseCancellerStatus"; // Noise Canceller
    public static final String FN_PHONE_PATCH = "convBRMCPhonePatchStatus"; // Phone Patch
    public static final String FN_PHONE_PATCH_TIMER_DUR = "convBRMCPhonePatchTimer"; // Phone Patch Timer Duration
    public static final String FN_PHONE_PATCH_TIMER_STATUS = "convBRMCPhonePatchTimerStatus"; // Phone Patch Timer
                                                                                                        // Status
    public static final String FN_PL_DEVIATION = "convBRMCPlDeviation"; // Analog Repeater PL Deviation
    /**
     * Row status of the config_pll_list_table access code table, fourteen rows per channel.
     * Duplicate squelch checks and the enabling of code table fields consult it through
     * isAccessCodeTableRowEnabled.
     */
    public static final String FN_PL_DPL_ROW_ENABLED = "convBRPLRowStatus"; // PL/DPL Row Enabled
    public static final String FN_RECEIVE_CHNL_BANDWIDTH = "convBRMCRxChannelBandwidth"; // Receive Channel Bandwidth
    public static final String FN_REPEAT_DROPOUT_DELAY = "convBRMCRepHangTimeConfig"; // Repeat Dropout Delay
    public static final String FN_REPEAT_DROPOUT_DELAY_DURATION = "convBRMCRepHangTime"; // Repeat Dropout Delay Duration
    public static final String FN_REPEAT_TIMEOUT_TIMER = "convBRMCRepTimeoutTimerStatus"; // Repeat Timeout Timer
    public static final String FN_REPEAT_TIMEOUT_TIMER_DURATION = "convBRMCRepTimeoutTimer"; // Repeat Timeout Timer
                                                                                                  // Duration
    public static final String FN_RF_CHANNEL_INT_DURATION = "convBRMCReceiverThreTimer"; // RF Channel Interrupt Duration
    /**
     * Hidden field on the hardware screen that receives channel 1's Rx frequency text from
     * customAct_HandleChanOpOrRxFreqChanged.
     */
    public static final String FN_RX_FREQ_ON_HW_SCREEN = "convBRMCRxFrequencyHidden"; // Rx Frequency on hw screen
    public static final String FN_RX_FREQUENCY = "convBRMCRxFrequency"; // Receive Frequency
    /**
     * Device range fields. They are read screen-level with (-2, -2) for range setup and RTTE
     * checks, and per channel by isFreqInRange. isWriteOk rewrites them on every channel when a
     * device check fails.
     */
    public static final String FN_RX_FREQUENCY_MAX = "brReceiverRxMaxFreq"; // Receiver Maximum Rx Frequency
    public static final String FN_RX_FREQUENCY_MIN = "brReceiverRxMinFreq"; // Receiver Minimum Rx Frequency
    public static final String FN_RX_NAC = "convBRMCRxNAC"; // Rx NAC
    public static final String FN_RX_NAC_OPERATION = "convBRMCRxNacOperation"; // Rx NAC Operation
    public static final String FN_RX_SQUELCH_CODE = "convBRMCRxSquelchCode"; // Rx Squelch Code
    public static final String FN_RX_SQUELCH_TYPE = "convBRMCRxSquelchType"; // Rx Squelch Type
    public static final String FN_STARTUP_ON_LAST_ACT_PERS = "convBRStartupOnLastActivePersonality"; // Startup On Last
                                                                                                          // Active
                                                                                                          // Personality
    public static final String FN_STARTUP_PERS = "convBRStartupPersonality"; // Startup Personality
    /**
     * getFieldInstancesCount counts one instance per channel for this field when no table contains
     * it.
     */
    public static final String FN_TRANSMITTER_PRIORITIES = "ENHANCED_PRIORITY_FIELD"; // Transmit Priority
    public static final String FN_TX_FREQUENCY = "convBRMCTxFrequency"; // Transmit Frequency
    public static final String FN_TX_FREQUENCY_MAX = "brExciterTxMaxFreq"; // Tx Maximum
    public static final String FN_TX_FREQUENCY_MIN = "brExciterTxMinFreq"; // Tx Minimum
    public static final String FN_TX_IDLE_FREQUENCY = "convBRMCTxIdleFrequency"; // Transmit Idle Frequency
    public static final String FN_TX_NAC = "convBRMCTxNAC"; // Tx NAC
    public static final String FN_TX_NAC_SEL_BY_LAST_DURATION = "convBRMCRxNacExpTimer"; // Transmit Rx NAC Selected By
                                                                                                  // Last Duration
    public static final String FN_TX_NAC_SELECTED_BY_LAST = "convBRMCTransmitLastRxNacOperation"; // Transmit Rx NAC
                                                                                                        // Selected By
                                                                                                        // Last
    public static final String FN_TX_PL_DPL_SELECTED_BY_LAST = "convBRMCTransmitLastRxPLOperation"; // Transmit Rx
                                                                                                          // PL/DPL
                                                                                                          // Selected By
                                                                                                          // Last
    public static final String FN_TX_PL_DPL_SELECTED_BY_LAST_DURATION = "convBRMCRxPLExpTimer"; // Transmit Rx PL/DPL
                                                                                                      // Selected By
                                                                                                      // Last Duration
    public static final String FN_TX_POWER_LEVEL_BATT_BCKP_FOR_LSM = "convBRMCTxPwrLvlBattBckForLSM"; // Transmit Power
                                                                                                              // Level
                                                                                                              // Battery
                                                                                                              // Backup
                                                                                                              // For
                                                                                                              // LSM
    public static final String FN_TX_POWER_LEVEL_BATTERY_BCKP = "convBRMCTxPwrLvlBattBck"; // Transmit Power Level
                                                                                                    // Battery Backup
    public static final String FN_TX_POWER_OUT = "convBRMCTxPowerOut"; // Transmit Power Out
    public static final String FN_TX_POWER_OUT_LSM = "convBRMCTxPowerOutForLSM"; // Transmit Power Out For LSM
    public static final String FN_TX_POWER_OUT_LSM_MAX = "brPwrAmpLSMTxPwrOutMax"; // LSM Max Tx Pwr
    public static final String FN_TX_POWER_OUT_LSM_MIN = "brPwrAmpLSMTxPwrOutMin"; // LSM Min Tx Pwr
    public static final String FN_TX_RATED_DEVIATION = "convBRMCTxRatedDeviation"; // Tx Rated Deviation
    public static final String FN_TX_SQUELCH_CODE = "convBRMCTxSquelchCode"; // Tx Squelch Code
    public static final String FN_TX_SQUELCH_TYPE = "convBRMCTxSquelchType"; // Tx Squelch Type

    /**
     * Receives a 16-character string from updateTxFreqsOnScan, one '0' or '1' per channel.
     */
    private final static String FN_TX_FREQS_SCAN_SCREEN = "txFreq_hidden"; // On Scan screen
    /**
     * Receives the sorted, comma-separated display numbers of enabled channels, e.g. '1,3,5'.
     */
    public final static String FN_ENABLED_PERS_ON_SCAN_SCREEN = "enabledPersonality_hidden"; // On Scan screen

    // //////////////////////////////////////////////////////
    // Fields and screens used from other screens
    //
    private static final String HW_SCREEN = "convbr_hardware";
    /**
     * Screen identifiers used with the adapter's setOtherScreenField* methods and with
     * NewGuiUtilities.getFieldValue to reach fields of other windows.
     */
    private static final String OPTIONS_SCREEN = "br_options";
    private static final String INFRA_SCREEN = "br_infrastructure";
    private static final String SCAN_SCREEN = "br_scan";
    private static final String RPTR_CONF_SCREEN = "convbr_repeater";

    /**
     * Hidden fields of this screen that mirror fields of other screens.
     * verifyInitializationOfDependencyFields copies the other screen's value into each one listed
     * in otherScreenDependencyFlds, so triggers can test them like local fields.
     */
    public static final String FN_HW_PLATFORM = "hwconfig_hwplatform_hidden";
    public static final String FN_MULTI_CODED_SQUELCH = "convBRMultiCodedSquelch_hidden";
    public static final String FN_SIMULCAST_OPERATION = "convBRSimulcastOpt_hidden";
    public static final String FN_TRANS_OPT_CARD = "convBRSacCardOption_hidden2";
    public static final String FN_PHONE_PATCH_INTERFACE = "convBRPhonePatch_hidden";
    public static final String FN_COMPARATOR = "convBRComparator_hidden";
    public static final String FN_INFRASTR_INTERFACE = "convbr_infrastructure_interface_hidden";
    public static final String FN_STATION_TYPE = "brStationType_hidden";
    /**
     * Together with FN_TOC_ACTUAL, must read '1' before customAct_HandleRtteDependency looks at
     * the channels and the band.
     */
    public static final String FN_RTTE_CAPABLE = "brRTTECapable_onChnlPers"; // used in RTTE mode dependency
    public static final String FN_TOC_ACTUAL = "brActualTransceiverOptionCardStatus_onChnlPers"; // used in RTTE mode
                                                                                                      // dependency
    public static final String FN_RPTR_BASE_OPER = "cvbrRptConfig_onChnlPers";
    /**
     * Compared with XCVR_GEN_1_VAL in customAct_recalculateAnalogScDelayEnabledState when the
     * enabled channels mix operation types.
     */
    public static final String FN_TRANSCEIVER_TYPE = "brTransciever_onChnlPers"; // used for Simulcast dependency, to
                                                                                        // decide on Analog Offset
                                                                                        // status

    // Hidden fields of this screen mirroring fields of other screens: {this field, other screen field, other screen}
    private static final Object[][] otherScreenDependencyFlds = {
        { FN_HW_PLATFORM, "hwconfig_hwplatform", HW_SCREEN },
        { FN_MULTI_CODED_SQUELCH, "convBRMultiCodedSquelch", OPTIONS_SCREEN },
        { FN_SIMULCAST_OPERATION, "convBRSimulcastOpt", OPTIONS_SCREEN },
        { FN_TRANS_OPT_CARD, "convBRSacCardOption", HW_SCREEN },
        { FN_PHONE_PATCH_INTERFACE, "convBRPhonePatch", OPTIONS_SCREEN },
        { FN_COMPARATOR, "convBRComparator", INFRA_SCREEN },
        { FN_INFRASTR_INTERFACE, "convbr_infrastructure_interface", INFRA_SCREEN },
        { FN_STATION_TYPE, "brStationType", HW_SCREEN },
        { FN_RTTE_CAPABLE, "brRTTECapable", HW_SCREEN },
        { FN_TOC_ACTUAL, "brActualTransceiverOptionCardStatus", HW_SCREEN },
        { FN_RPTR_BASE_OPER, "cvbrRptConfig", RPTR_CONF_SCREEN },
        { FN_TRANSCEIVER_TYPE, "brTransciever", HW_SCREEN } };

    // field values
    private static final String CHAN_ANALOG_ONLY_VAL = "1";
    /**
     * Channel operation values as stored text: '1' is CHAN_ANALOG_ONLY_VAL, '2' is
     * CHAN_ASTRO_ONLY_VAL and '3' is CHAN_ANALOG_ASTRO_VAL. getGlobalChannelOperation and the
     * noise canceller check compare against these strings.
     */
    private static final String CHAN_ASTRO_ONLY_VAL = "2";
    private static final String CHAN_ANALOG_ASTRO_VAL = "3";

    /**
     * Simulcast operation values. The digital and analog offset recalculations switch on these
     * strings, and any other value is logged and treated as enabling the offset.
     */
    private static final String SIMULCAST_ENABLED_VAL = "1";
    private static final String SIMULCAST_DISABLED_VAL = "2";
    private static final String SIMULCAST_SELECT_VAL = "3";

    /**
     * Tx modulation value that every enabled channel needs for RTTE mode. On channels that are not
     * analog capable, it is also needed for the FM Tx power fields to be enabled.
     */
    private static final String TX_MOD_C4FM_VAL = "2";

    private static final String XCVR_GEN_1_VAL = "3";
    /**
     * Squelch type values. DPL_VAL and PL_VAL select which duplicate map a code goes into, while
     * CSQ_VAL disables the squelch code field.
     */
    private static final String CSQ_VAL = "1";
    private static final String DPL_VAL = "3";
    private static final String PL_VAL = "2";

    /**
     * Value suffixes, e.g. FN_RX_SQUELCH_TYPE + IS_SET_TO_PL yields 'convBRMCRxSquelchType:2'.
     */
    private static final String IS_SET_TO_CSQ = ":" + CSQ_VAL;
    private static final String IS_SET_TO_DPL = ":" + DPL_VAL;
    private static final String IS_SET_TO_PL = ":" + PL_VAL;

    /**
     * Reserved Rx NAC texts. Rx NAC operations '2' and '3' write them into row 1, and
     * customAct_NacValueWarning warns when one is typed by hand, comparing case-insensitively.
     */
    private static final String RECEIVE_MON_RX_NAC_VAL = "F7E";
    private static final String COMMUNITY_REP_RX_NAC_VAL = "F7F";

    /**
     * Generic enabled/disabled values, shared by most status fields and by the access code table
     * row statuses.
     */
    private static final String ENABLED_VAL = "1";

    private static final String DISABLED_VAL = "2";

    /**
     * Autocalc uses '1'/'0', unlike ENABLED_VAL/DISABLED_VAL which use '1'/'2'.
     * customAct_HandleAutocalcDependency writes AUTOCALC_OFF_VAL when it disables the control.
     */
    public static final String AUTOCALC_ON_VAL = "1";
    public static final String AUTOCALC_OFF_VAL = "0";

    /**
     * Give ':1' and ':2'; appended to a field name, each forms one trigger condition.
     */
    private static final String IS_ENABLED = ":" + ENABLED_VAL;
    private static final String IS_DISABLED = ":" + DISABLED_VAL;

    /**
     * Evaluate to ':1|3' and ':2|3', i.e. simulcast enabled-or-select and disabled-or-select.
     */
    private static final String SIMCAST_ENABLED_OR_SELECT = IS_ENABLED + "|" + SIMULCAST_SELECT_VAL;
    private static final String SIMCAST_DISABLED_OR_SELECT = IS_DISABLED + "|" + SIMULCAST_SELECT_VAL;

    /**
     * STATION_ANALOG_ONLY matches any station type other than '1', and STATION_ASTRO_CAI_CAPABLE
     * matches exactly '1'. The rules below use them by these string values.
     */
    private static final String STATION_ANALOG_ONLY = FN_STATION_TYPE + ":!" + CHAN_ANALOG_ONLY_VAL;
    private static final String STATION_ASTRO_CAI_CAPABLE = FN_STATION_TYPE + ":" + CHAN_ANALOG_ONLY_VAL;

    /**
     * Matches 'cvbrRptConfig_onChnlPers:1'; used to set FN_ASTRO_REPEAT to ENABLED_VAL.
     */
    private static final String RPTR_BASE_IS_REPEATER = FN_RPTR_BASE_OPER + IS_ENABLED;

    /**
     * On the channel operation field, CHANNEL_ANALOG_ONLY is ':1', CHANNEL_NOT_ANALOG_CAPABLE is
     * ':2', CHANNEL_ANALOG_CAPABLE is ':1|3' and CHANNEL_CAI_CAPABLE is ':2|3'. Value '3'
     * therefore counts as both analog capable and CAI capable.
     */
    private static final String CHANNEL_ANALOG_ONLY = FN_CHANNEL_OPERATION + ":" + CHAN_ANALOG_ONLY_VAL;
    private static final String CHANNEL_NOT_ANALOG_CAPABLE = FN_CHANNEL_OPERATION + ":" + 
                                                                  CHAN_ASTRO_ONLY_VAL;
    private static final String CHANNEL_ANALOG_CAPABLE = FN_CHANNEL_OPERATION + ":" + CHAN_ANALOG_ONLY_VAL + 
                                                                  "|" + CHAN_ANALOG_ASTRO_VAL;
    private static final String CHANNEL_CAI_CAPABLE = FN_CHANNEL_OPERATION + ":" + CHAN_ASTRO_ONLY_VAL + 
                                                                  "|" + CHAN_ANALOG_ASTRO_VAL;
    /**
     * Joined with ',' to other conditions, so a rule fires only for enabled (or disabled) channel
     * rows.
     */
    private static final String CHANNEL_ENABLED = FN_CHANNEL_ENABLED + IS_ENABLED;
    private static final String CHANNEL_DISABLED = FN_CHANNEL_ENABLED + IS_DISABLED;

    /**
     * Platform '1' is the only value for which isInGtrMode returns true and for which
     * customAct_UpdatePlAndNacRowsOnHWChange enables Tx squelch type and Tx NAC.
     */
    private static final String HW_PLATFORM_IS_NOT_GTR8000 = FN_HW_PLATFORM + ":!1";
    private static final String HW_PLATFORM_IS_GTR8000 = FN_HW_PLATFORM + ":1";

    /**
     * Infrastructure interface conditions. IS_NONE is ':3', and the composite forms list
     * alternatives, e.g. ':3|5|6' and ':1|2|4'.
     */
    private static final String INFRASTRUCTURE_INTERFACE_IS_NONE = FN_INFRASTR_INTERFACE + ":3";
    private static final String INFRASTRUCTURE_INTERFACE_NOT_NONE = FN_INFRASTR_INTERFACE + ":!3";
    private static final String INFRASTRUCTURE_INTERFACE_IS_NONE_OR_2_OR_4_WIRE = FN_INFRASTR_INTERFACE + ":3|5|6";
    private static final String INFRASTRUCTURE_INTERFACE_IS_V24_OR_HYBRID_OR_ETH = FN_INFRASTR_INTERFACE + ":1|2|4";
    private static final String INFRASTRUCTURE_INTERFACE_IS_NONE_OR_V24_OR_ETH = FN_INFRASTR_INTERFACE + ":3|1|2";

    private static final String INFRASTRUCTURE_INTERFACE_IS_HYBRID_OR_2_OR_4_WIRE = FN_INFRASTR_INTERFACE + ":4|5|6";

    /**
     * Comparator value '3' is the none case. BSI Over Wireline can be enabled only together with
     * COMPARATOR_IS_NONE.
     */
    private static final String COMPARATOR_NOT_NONE = FN_COMPARATOR + ":!3";
    private static final String COMPARATOR_IS_NONE = FN_COMPARATOR + ":3";

    /**
     * Phone patch option mirrored from the options screen. When it is disabled, FN_PHONE_PATCH is
     * forced to DISABLED_VAL.
     */
    private static final String PHONE_PATCH_INTF_ENABLED = FN_PHONE_PATCH_INTERFACE + IS_ENABLED;
    private static final String PHONE_PATCH_INTF_DISABLED = FN_PHONE_PATCH_INTERFACE + IS_DISABLED;

    /**
     * Rx NAC operations '1' and '4' leave Rx NAC editable, and '4' also opens multi NAC rows 2-8.
     * Operations '2' and '3' put reserved values into row 1.
     */
    private static final String RX_NAC_OPERATION_IS_NOT_NORMAL = FN_RX_NAC_OPERATION + ":!1";
    private static final String RX_NAC_OPERATION_IS_NORMAL = FN_RX_NAC_OPERATION + ":1";
    private static final String RX_NAC_OPERATION_IS_NOT_MULTINAC = FN_RX_NAC_OPERATION + ":!4";
    private static final String RX_NAC_OPERATION_IS_MULTINAC = FN_RX_NAC_OPERATION + ":4";
    // Depender actions
    private static final int ACT_HANDLE_FREQ_DIVISIBILITY = 1;
    private static final int ACT_HANDLE_ENABLED_CHANNELS_LIST_UPDATE = 4;
    private static final int ACT_UPDATE_PL_ROWS_ON_HW_CHANGED = 5;
    private static final int ACT_DISSALOW_DUPLICATED_RX_SQUELCH_CODES = 6;
    private static final int ACT_DISSALOW_DUPLICATED_RX_NAC_CODES = 7;
    private static final int ACT_NAC_CODE_WARNING = 8;
    private static final int ACT_LOSE_RED_INDICATORS = 9;
    private static final int ACT_HANDLE_RX_FREQ_CHANGED = 10;
    private static final int ACT_HANDLE_AUTOCALCULATE_DEPS = 11;
    private static final int ACT_HANDLE_AUTOCALCULATE = 12;

    /**
     * Visible to subclasses and the package, unlike the private action ids above; dispatched the
     * same way.
     */
    protected static final int ACT_HANDLE_TX_RATED_DEV_DEPENDENCY = 13;
    protected static final int ACT_HANDLE_RX_CHAN_BW_DEPENDENCY = 14;
    protected static final int ACT_HANDLE_RTTE_DEPENDENCY = 15;
    protected static final int ACT_HANDLE_ANLG_SIM_OFFSET_DEP = 16;
    protected static final int ACT_HANDLE_DIGITAL_SIM_OFFSET_DEP = 17;
    private static final int ACT_DESELECT_CHECKBOXES = 18;

    /**
     * Custom parameters read by three methods. getParametersForFieldChange uses SKIP_FIRST_ROW to
     * start code table rows at 2 and FIRST_ROW_ONLY to stop at row 1. setEnumListId uses
     * LEAVE_OLD_ENUM_VAL. setFieldValue uses ALWAYS_CHANGE_VAL to bypass its user-change check.
     */
    private static final String CUSTOM_PARAM_SKIP_FIRST_ROW = "SKIP_FIRST_ROW";
    private static final String CUSTOM_PARAM_FIRST_ROW_ONLY = "FIRST_ROW_ONLY";
    private static final String CUSTOM_PARAM_LEAVE_OLD_ENUM_VAL = "LEAVE_OLD_ENUM_VAL";
    private static final String CUSTOM_PARAM_ALWAYS_CHANGE_VAL = "ALWAYS_CHANGE_VAL";

    /**
     * Label and id lists are parallel: the label at index i belongs to the id at index i. In the
     * All lists, '4 kHz' has id 3 and '5 kHz' has id 2, so lookups go through indexOf on the ids.
     * performTBandDependency copies a pair before appending to it, leaving these lists as built.
     */
    final List<String> _listLabelsTxRatedDev900VhfUhf2 = new ArrayList<>(Arrays.asList(new String[] {"2.5 kHz"}));
    final List<Integer> _listValuesTxRatedDev900VhfUhf2 = new ArrayList<>(Arrays.asList(new Integer[] {1}));

    final List<String> _listLabelsTxRatedDevUhf1 = new ArrayList<>(Arrays.asList(new String[] {"2.5 kHz",
            "5 kHz"}));
    final List<Integer> _listValuesTxRatedDevUhf1 = new ArrayList<>(Arrays.asList(new Integer[] {1, 2}));

    final List<String> _listLabelsTxRatedDevAll = new ArrayList<>(Arrays.asList(new String[] {"2.5 kHz",
            "4 kHz", "5 kHz"}));
    final List<Integer> _listValuesTxRatedDevAll = new ArrayList<>(Arrays.asList(new Integer[] {1, 3, 2}));

    /**
     * Receive channel bandwidth choices per band group, in parallel label/id lists like the Tx
     * rated deviation ones. Ids 1, 2, 5 and 6 map to the four labels of the All lists.
     */
    final List<String> _listLabelsRxChanBw900VhfUhf2 = new ArrayList<>(
            Arrays.asList(new String[] {"12.5 kHz Narrow", "12.5 kHz Wide"}));
    final List<Integer> _listValuesRxChanBw900VhfUhf2 = new ArrayList<>(Arrays.asList(new Integer[] {1, 5}));

    final List<String> _listLabelsRxChanBwUhf1 = new ArrayList<>(Arrays.asList(new String[] {"12.5 kHz Narrow",
            "25.0 kHz", "12.5 kHz Wide"}));
    final List<Integer> _listValuesRxChanBwUhf1 = new ArrayList<>(Arrays.asList(new Integer[] {1, 2, 5}));

    final List<String> _listLabelsRxChanBwAll = new ArrayList<>(Arrays.asList(new String[] {"12.5 kHz Narrow",
            "25.0 kHz", "12.5 kHz Wide", "NPSPAC"}));
    final List<Integer> _listValuesRxChanBwAll = new ArrayList<>(Arrays.asList(new Integer[] {1, 2, 5, 6}));

    /**
     * -1 is also the trigger row that triggerDependency restores; getRowNumbersForCurrentTrigger
     * then falls back to the current channel.
     */
    public static final int ROW_NOT_SET = -1;

    // per channel row: whether Tx and Rx frequencies were equal at the last check
    private Map<Integer, Boolean> m_isTxRxFrequencyEqual = new HashMap<>();

    // Map of dependency triggers to their results. Nothing is ever removed.
    private Map<DepTrigger, DepResult[]> dep = new HashMap<DepTrigger, DepResult[]>();

    /**
     * The constructor pushes a default entry built with -1, -1 and nulls, and
     * handleFieldValueChanged pushes and pops one entry per change. peek() therefore gives the
     * change being handled, or the default entry between changes. Helpers read the channel, code
     * table row, trigger row and trigger fields from the top entry.
     */
    Stack<DependencyParameters> m_stack = new Stack<DependencyParameters>();

    /**
     * All reads and writes of field values, enabled states and error marks go through this
     * adapter.
     */
    private MultichannelAdapter m_adapter;

    // set when a frequency was changed by autocalculation, so the resulting change event is not autocalculated again
    private boolean m_bRxFreqAutocalcQuietPeriod = false;
    /**
     * Each flag is named after the side that caused the write. The Tx flag is set after a Tx edit
     * rewrote Rx, and only the next Rx change in customAct_PerformAutocalculate clears it instead
     * of autocalculating.
     */
    private boolean m_bTxFreqAutocalcQuietPeriod = false;

    /**
     * Stays null until setSimulcastXmitOffsetDependencyObj is called; both offset recalculations
     * do nothing while it is null.
     */
    private SimulcastOffsetDependencyClient _SimulcastXmitOffsetDepObj;

    /**
     * Creates all dependencies of the Multichannel window.
     * 
     * @param adapter
     */
    public MultichnlDependencyMgr(MultichannelAdapter adapter) {

        m_adapter = adapter;

        // push a default dependency parameter onto the stack
        // will be used by non-channel or access code table dependents
        m_stack.push(new DependencyParameters(-1, -1, null, null, false, false));

        // The setup methods only add entries to dep. They must all run before the loop below,
        // because the loop hands this manager only to the triggers and results present in the map
        // at that point.
        setupDependenciesFromHwPlatformAndChnlOpOnly();
        setupDependenciesFromHWPlatformOnly();
        setupMultiPlDependencies_Codes();
        setupMultiPlDependencies();
        setupMultiNACDependencies();
        setupPowerDependencies();
        setupChannelOperationDependencies();
        setupStartupChannelDependencies();
        setupOtherFieldsDependencies();
        setupAnalogGroupDependencies();
        setupFiltersAndAlarmsDependencies();
        setupTimersDependencies();
        customAct_Setup();

        for (DepTrigger trigger : dep.keySet()) {
            // Set the Dependency Manager to each Trigger
            trigger.setNewGuiDependencyMgr(this);

            // The Dependency Manager also needs to be passed down to any results.  It is used in those results to access
            // information about the currently set field that causes the dependency to exist.
            DepResult results[] = dep.get(trigger);
            for (DepResult result : results)
            {
                result.setNewGuiDependencyMgr(this);
            }
        }
    }

    /**
     * Rules for the transmit-last-Rx-NAC option and its duration, the Rx NAC Operation control,
     * the eight multi NAC row statuses, and the Rx NAC value forced by operations '2' and '3'. In
     * each DepResult the second argument is the value to set, and NOVALCHANGE keeps the current
     * value. Going by this file's own comments, a third argument of 1 enables the target and 2
     * disables it.
     */
    private void setupMultiNACDependencies() {
        // Transmit Rx NAC Selected By Last: enable its duration only when it is enabled
        dep.put(new DepTrigger(FN_TX_NAC_SELECTED_BY_LAST + IS_DISABLED),
                new DepResult[] {
                    new DepResult(FN_TX_NAC_SEL_BY_LAST_DURATION, DepResult.NOVALCHANGE, 2, true)
                });

        dep.put(new DepTrigger(FN_TX_NAC_SELECTED_BY_LAST + IS_ENABLED),
                new DepResult[] {
                    new DepResult(FN_TX_NAC_SEL_BY_LAST_DURATION, DepResult.NOVALCHANGE, 1)
                });

        // Analog-only channels force the option to DISABLED_VAL and disable Rx NAC Operation. The
        // same trigger text is registered again further down for the multi NAC rows.
        dep.put(new DepTrigger(CHANNEL_ANALOG_ONLY),
                new DepResult[] {
                    new DepResult(FN_TX_NAC_SELECTED_BY_LAST, DISABLED_VAL, 2, true),
                    new DepResult(FN_RX_NAC_OPERATION, DepResult.NOVALCHANGE, 2, true)
                });
        // On a platform other than '1', every enabled channel has the option forced off.
        dep.put(new DepTrigger(HW_PLATFORM_IS_NOT_GTR8000 + "," + CHANNEL_ENABLED),
                new DepResult[] {
                    new DepResult(FN_TX_NAC_SELECTED_BY_LAST, DISABLED_VAL, 2, true)
                });
        // Normal operation ('1') forces it off as well. It is enabled only by the next rule, which
        // needs CAI capability, platform '1' and a non-normal operation.
        dep.put(new DepTrigger(RX_NAC_OPERATION_IS_NORMAL),
                new DepResult[] {
                    new DepResult(FN_TX_NAC_SELECTED_BY_LAST, DISABLED_VAL, 2, true)
                });
        dep.put(new DepTrigger(CHANNEL_CAI_CAPABLE + "," + HW_PLATFORM_IS_GTR8000 + ","
                + RX_NAC_OPERATION_IS_NOT_NORMAL),
                new DepResult[] {
                    new DepResult(FN_TX_NAC_SELECTED_BY_LAST, DepResult.NOVALCHANGE, 1)
                });
        // Rx NAC Operation stays enabled on CAI-capable channels in both cases. The multi coded
        // squelch setting only switches the trailing id between 1 and 2 and flips the boolean
        // flag.
        dep.put(new DepTrigger(CHANNEL_CAI_CAPABLE + "," + FN_MULTI_CODED_SQUELCH + IS_ENABLED),
                new DepResult[] {
                    new DepResult(FN_RX_NAC_OPERATION, DepResult.NOVALCHANGE, 1, false, 1)
                });
        dep.put(new DepTrigger(CHANNEL_CAI_CAPABLE + "," + FN_MULTI_CODED_SQUELCH + IS_DISABLED),
                new DepResult[] {
                    new DepResult(FN_RX_NAC_OPERATION, DepResult.NOVALCHANGE, 1, true, 2)
                });

        // Multi NAC table rows
        dep.put(new DepTrigger(CHANNEL_ANALOG_ONLY),
                new DepResult[] {
                    new DepResult(FN_MULTINAC_ROW_ENABLED, DISABLED_VAL, 2, true)
                });
        // Without multi NAC, row 1 is set to ENABLED_VAL through FIRST_ROW_ONLY. Rows 2-8 are
        // disabled, and ACT_DESELECT_CHECKBOXES clears their status checkboxes via
        // customAct_deselectChecboxes.
        dep.put(new DepTrigger(CHANNEL_CAI_CAPABLE + "," + RX_NAC_OPERATION_IS_NOT_MULTINAC),
                new DepResult[] {
                    new DepResult(FN_MULTINAC_ROW_ENABLED, ENABLED_VAL, 2, true, CUSTOM_PARAM_FIRST_ROW_ONLY),
                    new DepResult(FN_MULTINAC_ROW_ENABLED, DepResult.NOVALCHANGE, 2, true, -1,
                            ACT_DESELECT_CHECKBOXES, CUSTOM_PARAM_SKIP_FIRST_ROW, null)
                });
        // With multi NAC ('4'), row 1 is still forced enabled, and rows 2-8 become editable
        // without their values being changed.
        dep.put(new DepTrigger(CHANNEL_CAI_CAPABLE + "," + RX_NAC_OPERATION_IS_MULTINAC),
                new DepResult[] {
                    new DepResult(FN_MULTINAC_ROW_ENABLED, ENABLED_VAL, 2, true, CUSTOM_PARAM_FIRST_ROW_ONLY),
                    new DepResult(FN_MULTINAC_ROW_ENABLED, DepResult.NOVALCHANGE, 1, true,
                            CUSTOM_PARAM_SKIP_FIRST_ROW)
                });

        // Rx NAC value depends on Rx NAC operation
        dep.put(new DepTrigger(FN_RX_NAC_OPERATION + ":1|4"),
                new DepResult[] {
                    new DepResult(FN_RX_NAC, DepResult.NOVALCHANGE, 1, false)
                });

        // Operation '2' writes RECEIVE_MON_RX_NAC_VAL into row 1 only and disables that field, so
        // the reserved value is not editable there.
        dep.put(new DepTrigger(FN_RX_NAC_OPERATION + ":2"),
                new DepResult[] {
                    new DepResult(FN_RX_NAC, RECEIVE_MON_RX_NAC_VAL, 2, true, CUSTOM_PARAM_FIRST_ROW_ONLY)
                });

        // Operation '3' does the same with COMMUNITY_REP_RX_NAC_VAL.
        dep.put(new DepTrigger(FN_RX_NAC_OPERATION + ":3"),
                new DepResult[] {
                    new DepResult(FN_RX_NAC, COMMUNITY_REP_RX_NAC_VAL, 2, true, CUSTOM_PARAM_FIRST_ROW_ONLY)
                });
    }

    /**
     * Startup personality can be chosen only while starting on the last active personality is
     * disabled; both rules leave the stored value untouched.
     */
    private void setupStartupChannelDependencies() {
        dep.put(new DepTrigger(FN_STARTUP_ON_LAST_ACT_PERS + IS_ENABLED), new DepResult[] {
            new DepResult(FN_STARTUP_PERS, DepResult.NOVALCHANGE, 2, true)
        });

        dep.put(new DepTrigger(FN_STARTUP_ON_LAST_ACT_PERS + IS_DISABLED), new DepResult[] {
            new DepResult(FN_STARTUP_PERS, DepResult.NOVALCHANGE, 1, false)
        });
    }

    /**
     * Registers the triggers whose results run custom actions through customActionPerform, rather
     * than plain value, enum or enable changes. Where it matters, the actions check themselves
     * which field changed.
     */
    private void customAct_Setup() {
        LOG.enter("customAct_Setup");
        // warn when the frequency is not divisible by 2.5 kHz or 3.125 kHz
        dep.put(new DepTrigger(FN_RX_FREQUENCY), new DepResult[] {
            new DepResult(FN_RX_FREQUENCY, DepResult.NOVALCHANGE, -1, false, -1, ACT_HANDLE_FREQ_DIVISIBILITY)
        });

        // Channel operation or Rx frequency changes re-evaluate the noise canceller and mirror
        // channel 1's Rx frequency to the hardware screen.
        dep.put(new DepTrigger(FN_CHANNEL_OPERATION + "," + FN_RX_FREQUENCY),
                new DepResult[] {
                        new DepResult(ACT_HANDLE_RX_FREQ_CHANGED, true)
                });

        // Platform, device Rx minimum and channel row status decide whether the autocalc control
        // is offered on each channel.
        dep.put(new DepTrigger(FN_HW_PLATFORM + "," + FN_RX_FREQUENCY_MIN + "," + FN_CHANNEL_ENABLED),
                new DepResult[] {
                        new DepResult(ACT_HANDLE_AUTOCALCULATE_DEPS, true)
                });

        // Rx/Tx edits start autocalculation or the idle frequency offer; the action returns at
        // once for any other changed field.
        dep.put(new DepTrigger(FN_TX_FREQUENCY + "," + FN_RX_FREQUENCY),
                new DepResult[] {
                        new DepResult(ACT_HANDLE_AUTOCALCULATE, false)
                });

        // Tx and Tx idle frequency edits get the same divisibility warning as Rx. For Tx, the
        // check also refreshes the scan screen string.
        dep.put(new DepTrigger(FN_TX_FREQUENCY),
                new DepResult[] {
                    new DepResult(FN_TX_FREQUENCY, DepResult.NOVALCHANGE, -1, false, -1,
                            ACT_HANDLE_FREQ_DIVISIBILITY)
                });

        dep.put(new DepTrigger(FN_TX_IDLE_FREQUENCY),
                new DepResult[] {
                    new DepResult(FN_TX_IDLE_FREQUENCY, DepResult.NOVALCHANGE, -1, false, -1,
                            ACT_HANDLE_FREQ_DIVISIBILITY)
                });

        // Enabling or disabling a channel rebuilds the scan screen list and the startup
        // personality choices.
        dep.put(new DepTrigger(FN_CHANNEL_ENABLED),
                new DepResult[] {
                        new DepResult(ACT_HANDLE_ENABLED_CHANNELS_LIST_UPDATE, false)
                });

        // A platform change re-enables or disables Tx squelch type and Tx NAC in every access code
        // table row.
        dep.put(new DepTrigger(FN_HW_PLATFORM),
                new DepResult[] {
                        new DepResult(ACT_UPDATE_PL_ROWS_ON_HW_CHANGED, true)
                });

        // Duplicate PL/DPL checks rerun when a code changes or a row is enabled or disabled, since
        // either can create or resolve a clash.
        dep.put(new DepTrigger(FN_RX_SQUELCH_CODE),
                new DepResult[] {
                        new DepResult(ACT_DISSALOW_DUPLICATED_RX_SQUELCH_CODES, false)
                });

        dep.put(new DepTrigger(FN_PL_DPL_ROW_ENABLED),
                new DepResult[] {
                        new DepResult(ACT_DISSALOW_DUPLICATED_RX_SQUELCH_CODES, false)
                });

        // Same for Rx NAC values and multi NAC row statuses.
        dep.put(new DepTrigger(FN_RX_NAC),
                new DepResult[] {
                        new DepResult(ACT_DISSALOW_DUPLICATED_RX_NAC_CODES, false)
                });

        dep.put(new DepTrigger(FN_MULTINAC_ROW_ENABLED),
                new DepResult[] {
                        new DepResult(ACT_DISSALOW_DUPLICATED_RX_NAC_CODES, false)
                });

        // Warns about reserved NAC values typed into Rx NAC or Tx NAC.
        dep.put(new DepTrigger(FN_RX_NAC),
                new DepResult[] {
                        new DepResult(ACT_NAC_CODE_WARNING, false)
                });

        dep.put(new DepTrigger(FN_TX_NAC),
                new DepResult[] {
                        new DepResult(ACT_NAC_CODE_WARNING, false)
                });

        // Disabling a code table row clears any duplicate error mark left on its code.
        dep.put(new DepTrigger(FN_MULTINAC_ROW_ENABLED + IS_DISABLED),
                new DepResult[] {
                        new DepResult(ACT_LOSE_RED_INDICATORS, false)
                });

        dep.put(new DepTrigger(FN_PL_DPL_ROW_ENABLED + IS_DISABLED),
                new DepResult[] {
                        new DepResult(ACT_LOSE_RED_INDICATORS, false)
                });

        // The frequency and the selected value together decide which Tx rated deviation and Rx
        // bandwidth choices are listed.
        dep.put(new DepTrigger(FN_TX_FREQUENCY + "," + FN_TX_RATED_DEVIATION),
                new DepResult[] {
                        new DepResult(ACT_HANDLE_TX_RATED_DEV_DEPENDENCY, true)
                });

        dep.put(new DepTrigger(FN_RX_FREQUENCY + "," + FN_RECEIVE_CHNL_BANDWIDTH),
                new DepResult[] {
                        new DepResult(ACT_HANDLE_RX_CHAN_BW_DEPENDENCY, true)
                });

        // Hardware flag and device range changes recompute RTTE mode. The next rule does the same
        // for per-channel frequency, operation, modulation and row status changes.
        dep.put(new DepTrigger(FN_TOC_ACTUAL + "," + FN_RTTE_CAPABLE + "," + FN_RX_FREQUENCY_MIN + ","
                + FN_RX_FREQUENCY_MAX),
                new DepResult[] {
                        new DepResult(ACT_HANDLE_RTTE_DEPENDENCY, true)
                });

        dep.put(new DepTrigger(FN_RX_FREQUENCY + "," + FN_CHANNEL_OPERATION + "," + FN_DIGITAL_TX_MODULATION
                + "," + FN_CHANNEL_ENABLED),
                new DepResult[] {
                    new DepResult(ACT_HANDLE_RTTE_DEPENDENCY, false)
                });

        // Simulcast digital offset handling
        dep.put(new DepTrigger(FN_SIMULCAST_OPERATION),
                new DepResult[] {
                    new DepResult(ACT_HANDLE_DIGITAL_SIM_OFFSET_DEP, false)
                });

        // The digital offset state depends on the mix of operations over enabled channels, so
        // channel operation and row status changes recompute it.
        dep.put(new DepTrigger(FN_CHANNEL_OPERATION + "," + FN_CHANNEL_ENABLED),
                new DepResult[] {
                    new DepResult(ACT_HANDLE_DIGITAL_SIM_OFFSET_DEP, false)
                });

        // Simulcast analog offset handling
        dep.put(new DepTrigger(FN_SIMULCAST_OPERATION + "," + FN_TRANSCEIVER_TYPE),
                new DepResult[] {
                    new DepResult(ACT_HANDLE_ANLG_SIM_OFFSET_DEP, false)
                });

        // The analog offset state also depends on that mix; this rule recomputes it on channel
        // operation and row status changes.
        dep.put(new DepTrigger(FN_CHANNEL_OPERATION + "," + FN_CHANNEL_ENABLED),
                new DepResult[] {
                    new DepResult(ACT_HANDLE_ANLG_SIM_OFFSET_DEP, false)
                });
    }

    /**
     * Timer status and duration rules. Most duration fields are enabled only while their status
     * field reads ENABLED_VAL. Statuses are forced to DISABLED_VAL where the platform, the
     * interface or the channel operation rules them out.
     */
    private void setupTimersDependencies() {
        // A platform other than '1' forces Audio Hold Off Timer Status off on every channel, with
        // no row status condition.
        dep.put(new DepTrigger(HW_PLATFORM_IS_NOT_GTR8000), new DepResult[] {
                        new DepResult(FN_AUDIO_HOLD_OFF_TIMER_STATUS, DISABLED_VAL, 2, true)
                });

        dep.put(new DepTrigger(HW_PLATFORM_IS_NOT_GTR8000 + "," + CHANNEL_ENABLED), new DepResult[] {
                        new DepResult(FN_LOCAL_TIMEOUT_TIMER_STATUS, DISABLED_VAL, 2, true)
                });

        // Platform not '1' and no infrastructure interface: the infra timeout status is forced to
        // DISABLED_VAL and disabled.
        dep.put(new DepTrigger(HW_PLATFORM_IS_NOT_GTR8000 + "," + CHANNEL_ENABLED + "," +
                                    INFRASTRUCTURE_INTERFACE_IS_NONE), new DepResult[] {
                    new DepResult(FN_INFRA_TIMEOUT_TIMER_STATUS, DISABLED_VAL, 2, true)
                });

        // Platform not '1' with an interface present: the value is still forced to DISABLED_VAL,
        // but the field stays enabled.
        dep.put(new DepTrigger(HW_PLATFORM_IS_NOT_GTR8000 + "," + CHANNEL_ENABLED + "," +
                INFRASTRUCTURE_INTERFACE_NOT_NONE), new DepResult[] {
            new DepResult(FN_INFRA_TIMEOUT_TIMER_STATUS, DISABLED_VAL, 1, true)
        });

        // infrastructure interface = none: disable Infra Timeout Timer duration and Infra Timeout Timer Status
        dep.put(new DepTrigger(INFRASTRUCTURE_INTERFACE_IS_NONE), new DepResult[] {
                    new DepResult(FN_INFRASTRUCTURE_TIMEOUT_TIMER_DURATION, DepResult.NOVALCHANGE, 2, true)
        });

        // Interface none disables the infra timeout status of enabled channels on any platform.
        dep.put(new DepTrigger(INFRASTRUCTURE_INTERFACE_IS_NONE + "," +
                                CHANNEL_ENABLED), new DepResult[] {
                new DepResult(FN_INFRA_TIMEOUT_TIMER_STATUS, DISABLED_VAL, 2, true)
        });

        // Platform '1', an interface present and simulcast '2' enable the infra timeout status
        // without touching its value.
        dep.put(new DepTrigger(INFRASTRUCTURE_INTERFACE_NOT_NONE + "," +
                HW_PLATFORM_IS_GTR8000 + "," +
                FN_SIMULCAST_OPERATION + ":" + SIMULCAST_DISABLED_VAL), new DepResult[] {
                new DepResult(FN_INFRA_TIMEOUT_TIMER_STATUS, DepResult.NOVALCHANGE, 1)
        });

        // With simulcast enabled or select, the status is reset to DISABLED_VAL but remains
        // enabled.
        dep.put(new DepTrigger(INFRASTRUCTURE_INTERFACE_NOT_NONE + "," +
                                HW_PLATFORM_IS_GTR8000 + "," +
                                FN_SIMULCAST_OPERATION + SIMCAST_ENABLED_OR_SELECT + "," +
                                CHANNEL_ENABLED), new DepResult[] {
                    new DepResult(FN_INFRA_TIMEOUT_TIMER_STATUS, DISABLED_VAL, 1)
                });

        // Duration fields follow their status field: enabled at ENABLED_VAL, disabled at
        // DISABLED_VAL, with the value untouched. The same pairing repeats below for the repeat,
        // dropout, local, phone patch and hold off timers.
        dep.put(new DepTrigger(FN_INFRA_TIMEOUT_TIMER_STATUS + IS_ENABLED),
                new DepResult[] {
                    new DepResult(FN_INFRASTRUCTURE_TIMEOUT_TIMER_DURATION, DepResult.NOVALCHANGE, 1)
                });

        dep.put(new DepTrigger(FN_INFRA_TIMEOUT_TIMER_STATUS + IS_DISABLED),
                new DepResult[] {
                    new DepResult(FN_INFRASTRUCTURE_TIMEOUT_TIMER_DURATION, DepResult.NOVALCHANGE, 2, true)
                });

        dep.put(new DepTrigger(FN_REPEAT_TIMEOUT_TIMER + IS_ENABLED),
                new DepResult[] {
                    new DepResult(FN_REPEAT_TIMEOUT_TIMER_DURATION, DepResult.NOVALCHANGE, 1)
                });

        dep.put(new DepTrigger(FN_REPEAT_TIMEOUT_TIMER + IS_DISABLED),
                new DepResult[] {
                    new DepResult(FN_REPEAT_TIMEOUT_TIMER_DURATION, DepResult.NOVALCHANGE, 2, true)
                });

        dep.put(new DepTrigger(FN_REPEAT_DROPOUT_DELAY + IS_ENABLED),
                new DepResult[] {
                    new DepResult(FN_REPEAT_DROPOUT_DELAY_DURATION, DepResult.NOVALCHANGE, 1)
                });

        dep.put(new DepTrigger(FN_REPEAT_DROPOUT_DELAY + IS_DISABLED),
                new DepResult[] {
                    new DepResult(FN_REPEAT_DROPOUT_DELAY_DURATION, DepResult.NOVALCHANGE, 2, true)
                });

        // Local timeout status is enabled only with transceiver option card '1' on platform '1'.
        // Any other card value forces it off on enabled channels (next rule).
        dep.put(new DepTrigger(FN_TRANS_OPT_CARD + ":1," +
                HW_PLATFORM_IS_GTR8000),
                new DepResult[] {
                    new DepResult(FN_LOCAL_TIMEOUT_TIMER_STATUS, DepResult.NOVALCHANGE, 1)
                });

        dep.put(new DepTrigger(FN_TRANS_OPT_CARD + ":!1," +
                CHANNEL_ENABLED),
                new DepResult[] {
                    new DepResult(FN_LOCAL_TIMEOUT_TIMER_STATUS, DISABLED_VAL, 2, true)
                });

        dep.put(new DepTrigger(FN_LOCAL_TIMEOUT_TIMER_STATUS + IS_ENABLED),
                new DepResult[] {
                    new DepResult(FN_LOCAL_TIMEOUT_TIMER_DURATION, DepResult.NOVALCHANGE, 1)
                });

        dep.put(new DepTrigger(FN_LOCAL_TIMEOUT_TIMER_STATUS + IS_DISABLED),
                new DepResult[] {
                    new DepResult(FN_LOCAL_TIMEOUT_TIMER_DURATION, DepResult.NOVALCHANGE, 2, true)
                });

        // Phone Patch = Enabled: enable Phone Patch Timer Status
        dep.put(new DepTrigger(FN_PHONE_PATCH + IS_ENABLED),
                new DepResult[] {
                    new DepResult(FN_PHONE_PATCH_TIMER_STATUS, DepResult.NOVALCHANGE, 1)
                });

        // Phone Patch = Disabled: set Phone Patch Timer Status = Disabled
        dep.put(new DepTrigger(FN_PHONE_PATCH + IS_DISABLED),
                new DepResult[] {
                    new DepResult(FN_PHONE_PATCH_TIMER_STATUS, DISABLED_VAL, 2, true)
                });

        // Phone Patch Timer Status enabled: enable Phone Patch Timer duration
        dep.put(new DepTrigger(FN_PHONE_PATCH_TIMER_STATUS + IS_ENABLED),
                new DepResult[] {
                    new DepResult(FN_PHONE_PATCH_TIMER_DUR, DepResult.NOVALCHANGE, 1)
                });

        // Phone Patch Timer Status disabled: disable Phone Patch Timer duration
        dep.put(new DepTrigger(FN_PHONE_PATCH_TIMER_STATUS + IS_DISABLED),
                new DepResult[] {
                    new DepResult(FN_PHONE_PATCH_TIMER_DUR, DepResult.NOVALCHANGE, 2, true)
                });

        // Channels with operation '2' get Audio Hold Off Timer Status forced off; analog-capable
        // channels on platform '1' get it enabled.
        dep.put(new DepTrigger(CHANNEL_NOT_ANALOG_CAPABLE),
                new DepResult[] {
                    new DepResult(FN_AUDIO_HOLD_OFF_TIMER_STATUS, DISABLED_VAL, 2, true)
                });

        dep.put(new DepTrigger(CHANNEL_ANALOG_CAPABLE + "," + HW_PLATFORM_IS_GTR8000),
                new DepResult[] {
                    new DepResult(FN_AUDIO_HOLD_OFF_TIMER_STATUS, DepResult.NOVALCHANGE, 1)
                });

        dep.put(new DepTrigger(FN_AUDIO_HOLD_OFF_TIMER_STATUS + IS_ENABLED),
                new DepResult[] {
                    new DepResult(FN_AUDIO_HOLD_OFF_TIMER_DURATION, DepResult.NOVALCHANGE, 1)
                });

        dep.put(new DepTrigger(FN_AUDIO_HOLD_OFF_TIMER_STATUS + IS_DISABLED),
                new DepResult[] {
                    new DepResult(FN_AUDIO_HOLD_OFF_TIMER_DURATION, DepResult.NOVALCHANGE, 2, true)
                });
    }

    /**
     * Rules for digital Tx modulation, FN_ASTRO_REPEAT, Analog Repeater Boost and PL deviation
     * that depend only on platform and channel operation. A target string may list several fields
     * joined by ','.
     */
    private void setupDependenciesFromHwPlatformAndChnlOpOnly() {

        // Platform not '1' disables Tx modulation (trailing id 3), forces FN_ASTRO_REPEAT to
        // DISABLED_VAL, and disables boost and PL deviation.
        dep.put(new DepTrigger(HW_PLATFORM_IS_NOT_GTR8000),
                new DepResult[] {
                    new DepResult(FN_DIGITAL_TX_MODULATION, DepResult.NOVALCHANGE, 2, true, 3),
                    new DepResult(FN_ASTRO_REPEAT, DISABLED_VAL, 2, true),
                    new DepResult(FN_ANALOG_REPEATER_BOOST + "," +
                            FN_PL_DEVIATION, DepResult.NOVALCHANGE, 2, true)
                });

        // Analog-only channels disable Tx modulation with trailing id 2 and force FN_ASTRO_REPEAT
        // off.
        dep.put(new DepTrigger(CHANNEL_ANALOG_ONLY),
                new DepResult[] {
                    new DepResult(FN_DIGITAL_TX_MODULATION, DepResult.NOVALCHANGE, 2, true, 2),
                    new DepResult(FN_ASTRO_REPEAT, DISABLED_VAL, 2, true)
                });

        // Boost and PL deviation need both platform '1' and an analog-capable channel; operation
        // '2' disables them.
        dep.put(new DepTrigger(HW_PLATFORM_IS_GTR8000 + "," + CHANNEL_ANALOG_CAPABLE),
                new DepResult[] {
                    new DepResult(FN_ANALOG_REPEATER_BOOST + "," +
                            FN_PL_DEVIATION, DepResult.NOVALCHANGE, 1)
                });

        dep.put(new DepTrigger(CHANNEL_NOT_ANALOG_CAPABLE),
                new DepResult[] {
                    new DepResult(FN_ANALOG_REPEATER_BOOST + "," +
                            FN_PL_DEVIATION, DepResult.NOVALCHANGE, 2, true)
                });

        // CAI-capable channels on platform '1' enable Tx modulation (trailing id 1) and
        // FN_ASTRO_REPEAT.
        dep.put(new DepTrigger(HW_PLATFORM_IS_GTR8000 + "," + CHANNEL_CAI_CAPABLE),
                new DepResult[] {
                    new DepResult(FN_DIGITAL_TX_MODULATION, DepResult.NOVALCHANGE, 1, false, 1),
                    new DepResult(FN_ASTRO_REPEAT, DepResult.NOVALCHANGE, 1, false)
                });

        // On an enabled CAI-capable channel with platform '1', FN_ASTRO_REPEAT is set to
        // ENABLED_VAL, with -1 in the enable position instead of 1 or 2.
        dep.put(new DepTrigger(CHANNEL_ENABLED + "," + CHANNEL_CAI_CAPABLE + "," + HW_PLATFORM_IS_GTR8000),
                new DepResult[] {
                    new DepResult(FN_ASTRO_REPEAT, ENABLED_VAL, -1, false)
                });
    }

    /**
     * Rules for the FM and LSM Tx power fields. FM fields need platform '1' and either an
     * analog-capable channel or modulation TX_MOD_C4FM_VAL. LSM fields need platform '1', a
     * CAI-capable channel and modulation '1'.
     */
    private void setupPowerDependencies() {
        dep.put(new DepTrigger(HW_PLATFORM_IS_NOT_GTR8000),
                new DepResult[] {
                    new DepResult(FN_TX_POWER_OUT + "," +
                    FN_TX_POWER_LEVEL_BATTERY_BCKP + "," +
                    FN_TX_POWER_OUT_LSM + "," +
                    FN_TX_POWER_LEVEL_BATT_BCKP_FOR_LSM, DepResult.NOVALCHANGE, 2, true)
                });

        // Operation '2' with any modulation other than '2' disables the FM power fields.
        dep.put(new DepTrigger(CHANNEL_NOT_ANALOG_CAPABLE + "," + FN_DIGITAL_TX_MODULATION + ":!"
                + TX_MOD_C4FM_VAL),
                new DepResult[] {
                    new DepResult(FN_TX_POWER_OUT + "," +
                    FN_TX_POWER_LEVEL_BATTERY_BCKP, DepResult.NOVALCHANGE, 2, true)
                });

        dep.put(new DepTrigger(HW_PLATFORM_IS_GTR8000 + "," + CHANNEL_ANALOG_CAPABLE),
                new DepResult[] {
                    new DepResult(FN_TX_POWER_OUT + "," + FN_TX_POWER_LEVEL_BATTERY_BCKP,
                            DepResult.NOVALCHANGE, 1)
                });

        // Operation '2' with modulation '2' on platform '1' enables them again.
        dep.put(new DepTrigger(HW_PLATFORM_IS_GTR8000 + "," + CHANNEL_NOT_ANALOG_CAPABLE + "," +
                FN_DIGITAL_TX_MODULATION + ":" + TX_MOD_C4FM_VAL),
                new DepResult[] {
                    new DepResult(FN_TX_POWER_OUT + "," + FN_TX_POWER_LEVEL_BATTERY_BCKP,
                            DepResult.NOVALCHANGE, 1)
                });

        // LSM power fields are disabled unless the Tx modulation is 1
        dep.put(new DepTrigger(FN_DIGITAL_TX_MODULATION + ":!1"),
                new DepResult[] {
                    new DepResult(FN_TX_POWER_OUT_LSM + "," + FN_TX_POWER_LEVEL_BATT_BCKP_FOR_LSM,
                            DepResult.NOVALCHANGE, 2, true)
                });

        // Or if Channel Operation is "Analog Only".
        dep.put(new DepTrigger(CHANNEL_ANALOG_ONLY),
                new DepResult[] {
                    new DepResult(FN_TX_POWER_OUT_LSM + "," + FN_TX_POWER_LEVEL_BATT_BCKP_FOR_LSM,
                            DepResult.NOVALCHANGE, 2, true)
                });

        // The only rule that enables the LSM power fields; any other modulation, or an analog-only
        // channel, disables them (rules above).
        dep.put(new DepTrigger(HW_PLATFORM_IS_GTR8000 + "," + CHANNEL_CAI_CAPABLE + "," +
                FN_DIGITAL_TX_MODULATION + ":1"),
                new DepResult[] {
                    new DepResult(FN_TX_POWER_OUT_LSM + "," + FN_TX_POWER_LEVEL_BATT_BCKP_FOR_LSM,
                            DepResult.NOVALCHANGE, 1)
                });
    }

    /**
     * The channel operation choice depends on station type: type '1' enables it, and any other
     * type forces CHAN_ANALOG_ONLY_VAL on enabled channels.
     */
    private void setupChannelOperationDependencies() {

        dep.put(new DepTrigger(STATION_ASTRO_CAI_CAPABLE),
                new DepResult[] {
                    new DepResult(FN_CHANNEL_OPERATION, DepResult.NOVALCHANGE, 1)
                });

        // Writes value '1' and disables the control, so with station types other than '1' every
        // enabled channel stays analog only.
        dep.put(new DepTrigger(CHANNEL_ENABLED + "," + STATION_ANALOG_ONLY),
                new DepResult[] {
                        new DepResult(FN_CHANNEL_OPERATION, CHAN_ANALOG_ONLY_VAL, 2, true)
                });
    }

    /**
     * Rules for audio filters, alarm tones and monitor receiver activity, driven by channel
     * operation, platform, simulcast and infrastructure interface.
     */
    private void setupFiltersAndAlarmsDependencies() {
        // Analog-capable channels enable De-Emphasis, RF Rx High Pass and Compander on any
        // platform; Pre-Emphasis also needs platform '1'.
        dep.put(new DepTrigger(CHANNEL_ANALOG_CAPABLE),
                new DepResult[] {
                    new DepResult(FN_AUDIO_FILTER_DE_EMPHASIS + "," + FN_AUDIO_FILTER_RF_RX_HI_PASS +
                    "," + FN_COMPANDER, DepResult.NOVALCHANGE, 1)
                });

        // A platform other than '1' forces Alarm Tones Over The Air off and disables Pre-Emphasis.
        dep.put(new DepTrigger(HW_PLATFORM_IS_NOT_GTR8000),
                new DepResult[] {
                    new DepResult(FN_ALARM_TONES_OVER_THE_AIR, DISABLED_VAL, 2, true),
                    new DepResult(FN_AUDIO_FILTER_PRE_EMPHASIS, DepResult.NOVALCHANGE, 2, true)
                });

        // Channel Operation = Astro Only: Alarm Tones and audio filters are disabled
        dep.put(new DepTrigger(CHANNEL_NOT_ANALOG_CAPABLE),
                new DepResult[] {
                    new DepResult(FN_ALARM_TONES_OVER_THE_AIR + "," + FN_ALARM_TONES_OVER_WL,
                            DISABLED_VAL, 2, true),
                    new DepResult(FN_AUDIO_FILTER_PRE_EMPHASIS, DepResult.NOVALCHANGE, 2, true),
                    new DepResult(FN_AUDIO_FILTER_DE_EMPHASIS + "," + FN_AUDIO_FILTER_RF_RX_HI_PASS +
                            "," + FN_COMPANDER,
                            DepResult.NOVALCHANGE, 2, true)
                });

        // Interfaces '3', '1' and '2' force Alarm Tones Over Wireline off on enabled channels.
        // Interfaces '4', '5' or '6' with an analog-capable channel enable it (below).
        dep.put(new DepTrigger(INFRASTRUCTURE_INTERFACE_IS_NONE_OR_V24_OR_ETH + "," + CHANNEL_ENABLED),
                new DepResult[] {
                    new DepResult(FN_ALARM_TONES_OVER_WL, DISABLED_VAL, 2, true)
                });

        // Simulcast enabled: disable Alarm Tones Over The Air
        dep.put(new DepTrigger(FN_SIMULCAST_OPERATION + IS_ENABLED),
                new DepResult[] {
                    new DepResult(FN_ALARM_TONES_OVER_THE_AIR, DISABLED_VAL, 2, true)
                });

        // Alarm tones over the air are enabled only with simulcast '2' or '3', an analog-capable
        // channel and platform '1'.
        dep.put(new DepTrigger(FN_SIMULCAST_OPERATION + SIMCAST_DISABLED_OR_SELECT + "," +
                CHANNEL_ANALOG_CAPABLE +
                "," + HW_PLATFORM_IS_GTR8000),
                new DepResult[] {
                    new DepResult(FN_ALARM_TONES_OVER_THE_AIR, DepResult.NOVALCHANGE, 1, false)
                });

        dep.put(new DepTrigger(CHANNEL_ANALOG_CAPABLE + "," + HW_PLATFORM_IS_GTR8000),
                new DepResult[] {
                    new DepResult(FN_AUDIO_FILTER_PRE_EMPHASIS, DepResult.NOVALCHANGE, 1, false)
                });

        dep.put(new DepTrigger(INFRASTRUCTURE_INTERFACE_IS_HYBRID_OR_2_OR_4_WIRE + "," +
                    CHANNEL_ANALOG_CAPABLE),
                new DepResult[] {
                    new DepResult(FN_ALARM_TONES_OVER_WL, DepResult.NOVALCHANGE, 1, false)
                });

        // Monitor Receiver Activity stays enabled in both rules. CAI-capable channels get trailing
        // id 1 and analog-only channels get id 2, both keeping the old value where possible via
        // LEAVE_OLD_ENUM_VAL.
        dep.put(new DepTrigger(CHANNEL_CAI_CAPABLE),
                new DepResult[] {
                    new DepResult(FN_MONITOR_RECEIVER_ACTIVITY, DepResult.NOVALCHANGE, 1, false, 1,
                            CUSTOM_PARAM_LEAVE_OLD_ENUM_VAL)
                });

        dep.put(new DepTrigger(CHANNEL_ANALOG_ONLY),
                new DepResult[] {
                    new DepResult(FN_MONITOR_RECEIVER_ACTIVITY, DepResult.NOVALCHANGE, 1, true, 2,
                            CUSTOM_PARAM_LEAVE_OLD_ENUM_VAL)
                });

        dep.put(new DepTrigger(FN_MONITOR_RECEIVER_ACTIVITY + IS_ENABLED),
                new DepResult[] {
                    new DepResult(FN_RF_CHANNEL_INT_DURATION, DepResult.NOVALCHANGE, 1, false)
                });

        // Any value other than '1' disables the RF channel interrupt duration.
        dep.put(new DepTrigger(FN_MONITOR_RECEIVER_ACTIVITY + ":!1"),
                new DepResult[] {
                    new DepResult(FN_RF_CHANNEL_INT_DURATION, DepResult.NOVALCHANGE, 2, true)
                });
    }

    /**
     * Rules that depend only on the platform, covering Tx frequency, Tx idle frequency, Tx rated
     * deviation, transmit priorities, repeat timers and BSI transmission.
     */
    private void setupDependenciesFromHWPlatformOnly() {
        // A platform other than '1' disables the Tx-side fields without clearing their values.
        dep.put(new DepTrigger(HW_PLATFORM_IS_NOT_GTR8000),
                new DepResult[] {
                    new DepResult(FN_TX_FREQUENCY + "," + FN_TX_IDLE_FREQUENCY + "," + FN_TX_RATED_DEVIATION + ","
                            + FN_TRANSMITTER_PRIORITIES, DepResult.NOVALCHANGE, 2, true)
                });

        // It also forces the repeat timeout and dropout delay statuses off on enabled channels.
        dep.put(new DepTrigger(HW_PLATFORM_IS_NOT_GTR8000 + "," + CHANNEL_ENABLED),
                new DepResult[] {
                    new DepResult(FN_REPEAT_TIMEOUT_TIMER + "," + FN_REPEAT_DROPOUT_DELAY, DISABLED_VAL, 2, true)
                });

        // Platform '1' enables all of them again, with values untouched.
        dep.put(new DepTrigger(HW_PLATFORM_IS_GTR8000),
                new DepResult[] {
                    new DepResult(FN_TX_FREQUENCY + "," + FN_TX_IDLE_FREQUENCY + "," + FN_REPEAT_TIMEOUT_TIMER + ","
                            + FN_REPEAT_DROPOUT_DELAY + "," + FN_TRANSMITTER_PRIORITIES + ","
                            + FN_TX_RATED_DEVIATION, DepResult.NOVALCHANGE, 1)
                });

        // BSI Transmission is forced off on platforms other than '1' and enabled on platform '1',
        // for enabled channels only.
        dep.put(new DepTrigger(CHANNEL_ENABLED + "," + HW_PLATFORM_IS_NOT_GTR8000),
                new DepResult[] {
                    new DepResult(FN_BSI_TRANSMISSION, DISABLED_VAL, 2, true)
                });

        dep.put(new DepTrigger(CHANNEL_ENABLED + "," + HW_PLATFORM_IS_GTR8000),
                new DepResult[] {
                    new DepResult(FN_BSI_TRANSMISSION, DepResult.NOVALCHANGE, 1)
                });
    }

    /**
     * Rules for FN_ASTRO_TO_WIRELINE, the BSI fields, Phone Patch and the repeater-driven
     * FN_ASTRO_REPEAT.
     */
    private void setupOtherFieldsDependencies() {

        // FN_ASTRO_TO_WIRELINE is forced off for analog-only channels and for interfaces '3', '5'
        // and '6'.
        dep.put(new DepTrigger(CHANNEL_ANALOG_ONLY),
                new DepResult[] {
                        new DepResult(FN_ASTRO_TO_WIRELINE, DISABLED_VAL, 2, true)
                });

        dep.put(new DepTrigger(INFRASTRUCTURE_INTERFACE_IS_NONE_OR_2_OR_4_WIRE),
                new DepResult[] {
                        new DepResult(FN_ASTRO_TO_WIRELINE, DISABLED_VAL, 2, true)
                });

        // Interfaces '1', '2' and '4' on CAI-capable channels enable it. On enabled channels of
        // that kind, the next rule also sets it to ENABLED_VAL.
        dep.put(new DepTrigger(INFRASTRUCTURE_INTERFACE_IS_V24_OR_HYBRID_OR_ETH + "," + CHANNEL_CAI_CAPABLE),
                new DepResult[] {
                    new DepResult(FN_ASTRO_TO_WIRELINE, DepResult.NOVALCHANGE, 1)
                });

        dep.put(new DepTrigger(CHANNEL_ENABLED + "," + CHANNEL_CAI_CAPABLE + "," +
                INFRASTRUCTURE_INTERFACE_IS_V24_OR_HYBRID_OR_ETH),
                new DepResult[] {
                    new DepResult(FN_ASTRO_TO_WIRELINE, ENABLED_VAL, -1, false)
                });

        // BSI Transmission = Enabled: enable BSI Status Timeout and Base Station Identification
        dep.put(new DepTrigger(FN_BSI_TRANSMISSION + IS_ENABLED),
                new DepResult[] {
                    new DepResult(FN_BSI_STATUS_TIMEOUT + "," +
                    FN_BASE_STATION_IDENTIFICATION, DepResult.NOVALCHANGE, 1)
                });

        // BSI Transmission = Disabled: disable BSI Status Timeout and Base Station Identification
        dep.put(new DepTrigger(FN_BSI_TRANSMISSION + IS_DISABLED),
                new DepResult[] {
                        new DepResult(FN_BSI_STATUS_TIMEOUT + "," +
                        FN_BASE_STATION_IDENTIFICATION, DepResult.NOVALCHANGE, 2, true)
                });

        // BSI Over Wireline is enabled only if BSI Transmission is enabled, station type is analog only
        // and there is no comparator
        dep.put(new DepTrigger(COMPARATOR_NOT_NONE + "," +
                CHANNEL_ENABLED),
                new DepResult[] {
                    new DepResult(FN_BSI_OVER_WIRELINE, DISABLED_VAL, 2, true)
                });

        // Station type '1' on an enabled channel forces BSI Over Wireline off.
        dep.put(new DepTrigger(STATION_ASTRO_CAI_CAPABLE + "," +
                CHANNEL_ENABLED),
                new DepResult[] {
                    new DepResult(FN_BSI_OVER_WIRELINE, DISABLED_VAL, 2, true)
                });

        // BSI Transmission disabled forces BSI Over Wireline off. The next rule needs all three of
        // its conditions to enable it.
        dep.put(new DepTrigger(FN_BSI_TRANSMISSION + IS_DISABLED + "," +
                CHANNEL_ENABLED),
                new DepResult[] {
                    new DepResult(FN_BSI_OVER_WIRELINE, DISABLED_VAL, 2, true)
                });

        dep.put(new DepTrigger(FN_BSI_TRANSMISSION + IS_ENABLED + "," +
                STATION_ANALOG_ONLY + "," + COMPARATOR_IS_NONE),
                new DepResult[] {
                    new DepResult(FN_BSI_OVER_WIRELINE, DepResult.NOVALCHANGE, 1)
                });

        // Phone Patch interface disabled
        dep.put(new DepTrigger(PHONE_PATCH_INTF_DISABLED),
                new DepResult[] {
                    new DepResult(FN_PHONE_PATCH, DISABLED_VAL, 2, true)
                });

        // Channel disabled
        dep.put(new DepTrigger(PHONE_PATCH_INTF_ENABLED + "," +
                CHANNEL_DISABLED),
                new DepResult[] {
                    new DepResult(FN_PHONE_PATCH, DepResult.NOVALCHANGE, 2, true)
                });

        // Phone Patch follows the interface and the channel. A channel that is not analog capable
        // forces it off, and an analog-capable one sets ENABLED_VAL and enables it. A disabled
        // channel only disables it.
        dep.put(new DepTrigger(PHONE_PATCH_INTF_ENABLED + "," +
                CHANNEL_NOT_ANALOG_CAPABLE + "," + CHANNEL_ENABLED),
                new DepResult[] {
                    new DepResult(FN_PHONE_PATCH, DISABLED_VAL, 2, true)
                });

        dep.put(new DepTrigger(PHONE_PATCH_INTF_ENABLED + "," +
                CHANNEL_ANALOG_CAPABLE + "," + CHANNEL_ENABLED),
                new DepResult[] {
                    new DepResult(FN_PHONE_PATCH, ENABLED_VAL, 1, true)
                });

        // Repeater configuration '1' sets FN_ASTRO_REPEAT to ENABLED_VAL on its own, with no
        // channel condition.
        dep.put(new DepTrigger(RPTR_BASE_IS_REPEATER),
                new DepResult[] {
                    new DepResult(FN_ASTRO_REPEAT, ENABLED_VAL, -1, false)
                });
    }

    /**
     * Rules for Analog Rx Activation, Analog Repeater Activation and Hold In, whose enum list is
     * chosen by Multi PL.
     */
    private void setupAnalogGroupDependencies() {
        // A platform other than '1' disables repeater activation and hold in.
        dep.put(new DepTrigger(HW_PLATFORM_IS_NOT_GTR8000),
                new DepResult[] {
                    new DepResult(FN_ANALOG_REPEATER_ACTIVATION + "," +
                    FN_ANALOG_REPEATER_HOLDIN, DepResult.NOVALCHANGE, 2, true)
                });

        // If Channel Operation select = Astro Only: disable Analog Rx Activation, Analog Repeater Activation and
        // Analog Repeater Hold In
        dep.put(new DepTrigger(CHANNEL_NOT_ANALOG_CAPABLE),
                new DepResult[] {
                    new DepResult(FN_ANALOG_RX_ACTIVATION + "," +
                    FN_ANALOG_REPEATER_ACTIVATION + "," + FN_ANALOG_REPEATER_HOLDIN,
                            DepResult.NOVALCHANGE, 2, true)
                });

        // Multi PL disabled selects trailing id 1, keeping the old value where possible. Multi PL
        // enabled selects id 2, without LEAVE_OLD_ENUM_VAL.
        dep.put(new DepTrigger(CHANNEL_ANALOG_CAPABLE + "," + FN_MULTI_PL + IS_DISABLED),
                new DepResult[] {
                    new DepResult(FN_ANALOG_RX_ACTIVATION, DepResult.NOVALCHANGE, 1, true, 1,
                            CUSTOM_PARAM_LEAVE_OLD_ENUM_VAL)
                });

        dep.put(new DepTrigger(CHANNEL_ANALOG_CAPABLE + "," + FN_MULTI_PL + IS_ENABLED),
                new DepResult[] {
                    new DepResult(FN_ANALOG_RX_ACTIVATION, DepResult.NOVALCHANGE, 1, true, 2)
                });

        // Repeater activation and hold in follow the same Multi PL split, but also need platform
        // '1'.
        dep.put(new DepTrigger(HW_PLATFORM_IS_GTR8000 + "," +
                CHANNEL_ANALOG_CAPABLE + "," + FN_MULTI_PL + IS_DISABLED),
                new DepResult[] {
                    new DepResult(FN_ANALOG_REPEATER_ACTIVATION + "," + FN_ANALOG_REPEATER_HOLDIN,
                            DepResult.NOVALCHANGE, 1, true, 1, CUSTOM_PARAM_LEAVE_OLD_ENUM_VAL)
                });

        dep.put(new DepTrigger(HW_PLATFORM_IS_GTR8000 + "," +
                CHANNEL_ANALOG_CAPABLE + "," + FN_MULTI_PL + IS_ENABLED),
                new DepResult[] {
                    new DepResult(FN_ANALOG_REPEATER_ACTIVATION + "," + FN_ANALOG_REPEATER_HOLDIN,
                            DepResult.NOVALCHANGE, 1, true, 2)
                });
    }

    /**
     * Method called by Multichannel GUI when field value is changed.
     * The processing of the change is done in a block synchronized on this object.
     */
    public void handleFieldValueChanged(DependencyParameters depParams) {
        // A null change is only logged; no stack entry is pushed.
        if (null != depParams) {
            // Serializes change handling on this manager. The lock is reentrant, so a change
            // raised on the same thread while another is handled does not block.
            synchronized (this) {
                LOG.enter("handleFieldValueChanged", new Object[] {depParams.getChangedFieldName(),
                        depParams.getChangedValue(), Integer.valueOf(depParams.getCurrentChannelNum()),
                        Integer.valueOf(depParams.getCurrentCodeTableNum())});

                // push current depParams on top of depParams stack
                m_stack.push(depParams);

                // Let each trigger check whether the change fires it
                for (DepTrigger trigger : dep.keySet()) {
                    // The trigger's fields are stored on the top entry before each check, so
                    // isAccessCodeTableFieldInTrigger and getParametersForFieldChange can see what
                    // this trigger tests.
                    depParams.setFieldsInTrigger(trigger.getTriggerFields());
                    // Any triggerDependency call made during this check sees this change's entry
                    // on top of the stack.
                    trigger.checkDependencyTriggered(depParams.getChangedFieldName(), depParams.getChangedValue());
                }

                // pop the current depParams off top of the depParams stack
                m_stack.pop();
            }
        } else {
            LOG.error("handleFieldValueChanged - depParams are null");
        }
    }

    /**
     * Returns current channel number
     * 
     * @return int current channel number
     */
    private int getCurrentChannelRowNum() {
        return m_stack.peek().getCurrentChannelNum();
    }

    /**
     * Returns current access code table number
     * 
     * @return int current access code table number
     */
    private int getCurrentCodeTableNum() {
        return m_stack.peek().getCurrentCodeTableNum();
    }

    /**
     * Returns current depParams object
     * 
     * @return current DependencyParameters object
     */
    private DependencyParameters getCurrentDepParams() {
        return m_stack.peek();
    }

    /**
     * Trigger row: -1 when unset, -2 for all instances of a field, or a positive row number, as
     * interpreted by getRowNumbersForCurrentTrigger.
     */
    private int getCurrentDepTriggerRowNum() {
        return m_stack.peek().getCurrentDependencyTriggerRow();
    }

    /**
     * Reads a field value for a trigger condition. Row -1 means the current channel and code table
     * row from the stack top. In a startup pass (no changed field), another row is a global code
     * table row for access code table fields, or a channel row otherwise. During a user change,
     * the row is a channel and the current code table row is kept.
     */
    public String getFieldValueForCurrentDependency(String fieldName, int rowNum) {
        String fieldValue;

        if (rowNum == -1) {
            fieldValue = m_adapter.getFieldValue(fieldName, getCurrentChannelRowNum(), getCurrentCodeTableNum());
        } else if (getCurrentDepParams().getChangedFieldName() == null) {
            // The dependency is run at startup or manually: the field value is pulled from the row
            // that came from the dependency trigger.
            if (true == m_adapter.isAccessCodeTableField(fieldName)) {
                // Channel -1 with a global code table row, the same addressing
                // customAct_UpdatePlAndNacRowsOnHWChange uses.
                fieldValue = m_adapter.getFieldValue(fieldName, -1, rowNum);
            } else {
                // -2 in the code table position is the placeholder this class also passes for
                // screen-level fields read with (-2, -2).
                fieldValue = m_adapter.getFieldValue(fieldName, rowNum, -2);
            }
        } else {
            fieldValue = m_adapter.getFieldValue(fieldName, rowNum, getCurrentCodeTableNum());
        }
        return fieldValue;
    }

    /**
     * Counts the instances that trigger row -2 iterates over in getRowNumbersForCurrentTrigger.
     * Code table rows are numbered across channels, so 16 channels give 224 PL/DPL rows and 128
     * multi NAC rows. Other tables use their row count, and fields outside any table count as one,
     * except the two per-channel fields.
     */
    public int getFieldInstancesCount(String fieldName) {
        String tableName = m_adapter.getTableContainingFieldName(fieldName);

        int fieldInstances = 1;

        if (null != tableName) {
            if (tableName.equals("config_pll_list_table")) {
                // pl/dpl access code table: 14 rows per channel
                fieldInstances = 14 * m_adapter.getNumberOfChannels();

            } else if (tableName.equals("multi_nac_table")) {
                // multinac access code table: 8 rows per channel
                fieldInstances = 8 * m_adapter.getNumberOfChannels();

            } else {

                NewGuiTablesManager.TableInfo tableInfo = m_adapter.getTableInfo(tableName);

                // Missing table info leaves the count at 1.
                if (tableInfo != null) {
                    fieldInstances = tableInfo.getNumberOfRows();
                }
            }
        } else if (FN_TRANSMITTER_PRIORITIES.equals(fieldName) || FN_AUTOCALC_FREQ.equals(fieldName)) {
            fieldInstances = m_adapter.getNumberOfChannels();
        }

        return fieldInstances;
    }

    /**
     * Runs the results of a fired trigger against the row it fired for. The row is stored on the
     * top stack entry so each result's callbacks target it. It is reset to -1 afterwards, so later
     * actions of the same change fall back to the current channel.
     */
    public void triggerDependency(DepTrigger trigger, int triggerRowNum) {

        // Set the trigger row number
        m_stack.peek().setCurrentDependencyTriggerRow(triggerRowNum);

        // If the changed field name is null (startup run), only startup dependency results are triggered.
        for (DepResult result : dep.get(trigger)) {
            if (getCurrentDepParams().getChangedFieldName() != null || result.isStartupDependency()) {
                result.triggerDependencyResult();
            }
        }

        // Reset the trigger row number
        m_stack.peek().setCurrentDependencyTriggerRow(-1);
    }

    /**
     * Entry point for DepResults carrying an ACT_ id. fieldName is used only by the divisibility
     * check and the checkbox deselection; customParam is only logged.
     */
    public void customActionPerform(int action, String fieldName, String customParam) {
        LOG.enter("customActionPerform", new Object[] {Integer.valueOf(action), fieldName, customParam});

        switch (action) {
            case ACT_HANDLE_FREQ_DIVISIBILITY: // 1
                customAct_FreqDivisibilityCheck(fieldName);
                break;
            case ACT_HANDLE_ENABLED_CHANNELS_LIST_UPDATE: // 4
                customAct_HandleEnabledChannelsUpdate();
                break;
            case ACT_UPDATE_PL_ROWS_ON_HW_CHANGED: // 5
                customAct_UpdatePlAndNacRowsOnHWChange();
                break;
            case ACT_DISSALOW_DUPLICATED_RX_SQUELCH_CODES: // 6
                customAct_DisallowDuplicatedSquelchCodes();
                break;
            case ACT_DISSALOW_DUPLICATED_RX_NAC_CODES: // 7
                customAct_DisallowDuplicatedRxNacCodes();
                break;
            case ACT_NAC_CODE_WARNING: // 8
                customAct_NacValueWarning();
                break;
            case ACT_LOSE_RED_INDICATORS: // 9
                customAct_LoseRedIndicators();
                break;
            case ACT_HANDLE_RX_FREQ_CHANGED:// 10
                customAct_HandleChanOpOrRxFreqChanged();
                break;
            case ACT_HANDLE_AUTOCALCULATE_DEPS: // 11
                customAct_HandleAutocalcDependency();
                break;
            case ACT_HANDLE_AUTOCALCULATE: // 12
                customAct_PerformAutocalculate();
                break;
            case ACT_HANDLE_TX_RATED_DEV_DEPENDENCY: // 13:
                customAct_HandleTxRatedDevDependency();
                break;
            case ACT_HANDLE_RX_CHAN_BW_DEPENDENCY: // 14:
                customAct_HandleRxChanBwDependency();
                break;
            case ACT_HANDLE_RTTE_DEPENDENCY: // 15
                customAct_HandleRtteDependency();
                break;
            case ACT_HANDLE_ANLG_SIM_OFFSET_DEP: // 16
                customAct_recalculateAnalogScDelayEnabledState();
                break;
            case ACT_HANDLE_DIGITAL_SIM_OFFSET_DEP: // 17
                customAct_recalculateDigitalScDelayEnabledState();
                break;
            case ACT_DESELECT_CHECKBOXES: // 18
                customAct_deselectChecboxes(fieldName);
                break;
            default:
                break;
        }
    }

    /**
     * Sets RTTE mode on the hardware screen to enum 1 and enables it when four conditions hold:
     * the option card flag reads '1', the RTTE capable flag reads '1', every enabled channel
     * qualifies and the band qualifies. Otherwise it sets enum 2 and disables the field. Both
     * flags are read screen-level with (-2, -2).
     */
    private void customAct_HandleRtteDependency() {
        boolean areAllConditionsOkForRtteModeToBeEnabled = false;

        // RTTE Mode can be enabled only if a Transceiver Option Card is installed, the device is RTTE capable,
        // all enabled channels are Astro only with C4FM modulation and the band plan is VHF or UHF.
        if (true == "1".equals(m_adapter.getFieldValue(FN_TOC_ACTUAL, -2, -2)) &&
                true == "1".equals(m_adapter.getFieldValue(FN_RTTE_CAPABLE, -2, -2))) {
            // && short-circuits, so the band check runs only when all enabled channels qualify.
            if (true == isAllChannelsRtteCapable() && true == isFreqBandRtteCapable()) {
                areAllConditionsOkForRtteModeToBeEnabled = true;
            }
        }
        // update the field on the hardware screen
        final boolean isStartupDependency = isStartupDependency();
        if (areAllConditionsOkForRtteModeToBeEnabled) {
            // The startup flag and a boolean matching the decision are passed along with the enum
            // id.
            m_adapter.setOtherScreenFieldEnumId("brRTTEMode", 1, HW_SCREEN, isStartupDependency, true);
            m_adapter.setOtherScreenFieldEnabledStatus("brRTTEMode", true, HW_SCREEN);
        } else {
            m_adapter.setOtherScreenFieldEnumId("brRTTEMode", 2, HW_SCREEN, isStartupDependency, false);
            m_adapter.setOtherScreenFieldEnabledStatus("brRTTEMode", false, HW_SCREEN);
        }
    }

    /**
     * RTTE mode can be enabled only if the bandplan is either VHF or UHF.
     * 
     * @return true or false
     */
    private boolean isFreqBandRtteCapable() {
        final BrConstants constants = new BrConstants();

        boolean status = false;
        // The device Rx range is read screen-level and used only when 0 < min < max; a 136-174 MHz
        // device range, for example, overlaps the VHF window.
        int rxMinHz = getFrequency(FN_RX_FREQUENCY_MIN, -2);
        int rxMaxHz = getFrequency(FN_RX_FREQUENCY_MAX, -2);

        if ((0 < rxMinHz) && (rxMinHz < rxMaxHz)) {
            // Windows in Hz: 380-524 MHz and 132-174 MHz. Any overlap with the device range
            // qualifies, even a partial one such as 370-390 MHz.
            if ((hasCommonPart(rxMinHz, rxMaxHz, 380000000, 524000000)
                    || hasCommonPart(rxMinHz, rxMaxHz, 132000000, 174000000))) {
                status = true;
            }
        } else {
            // The device range is not available, so rely on the Rx frequency of the first channel
            int chan1RxFreqHz = getFrequency(FN_RX_FREQUENCY, 1);
            // The fallback tests channel 1's Rx frequency with BrConstants' UHF and VHF range
            // checks.
            if (constants.isFreqInUHFRange(chan1RxFreqHz) || constants.isFreqInVHFRange(chan1RxFreqHz))
            status = true;
        }
        return status;
    }

    /**
     * Closed ranges overlap when each ends at or after the other starts. For 400-430 MHz against
     * 380-524 MHz, 524 >= 400 and 430 >= 380, so true. For 136-174 against 380-524, 174 >= 380
     * fails, so false.
     */
    private boolean hasCommonPart(int minA, int maxA, int minB, int maxB) {
        // range endpoints are inclusive
        return (maxB >= minA) && (maxA >= minB);
    }

    /**
     * True when every enabled channel has operation '2' and modulation '2'. Disabled channels are
     * skipped, so with none enabled the result is true. Enabled state is looked up via
     * getChannelIdx(i), while fields are read by the number i.
     */
    private boolean isAllChannelsRtteCapable() {
        boolean areAllChannelsRtteCapable = true;
        for (int i = 1; i <= m_adapter.getNumberOfChannels(); i++) {

            if (m_adapter.isChannelEnabled(m_adapter.getChannelIdx(i))) {

                String opModeForCurrentRow = m_adapter.getFieldValue(FN_CHANNEL_OPERATION, i, -2);
                String txModulationForCurrentRow = m_adapter.getFieldValue(FN_DIGITAL_TX_MODULATION, i, -2);
                // channel must be Astro only with C4FM Tx modulation
                if (!(CHAN_ASTRO_ONLY_VAL.equals(opModeForCurrentRow) && TX_MOD_C4FM_VAL
                        .equals(txModulationForCurrentRow))) {
                    areAllChannelsRtteCapable = false;
                    break;
                }

            }
        }

        return areAllChannelsRtteCapable;
    }

    /**
     * Offers to recompute the current channel's Tx idle frequency after a Tx or Rx change, only on
     * platform '1' with a positive Tx. It asks when Tx/Rx equality differs from the stored flag,
     * or, with isRxChangedIn set, whenever Tx differs from Rx. It stores the new equality whatever
     * the answer.
     */
    void performIdleFrequencyRecalculate(int txFreqIn, int rxFreqIn, boolean isRxChangedIn) {

        final boolean isInGtrMode = isInGtrMode();
        if (true == isInGtrMode && txFreqIn > 0) {

            // The flag is kept per channel by updateIsTxRxEqual at startup and by the put at the
            // end of this method.
            boolean wereTxRxFreqEqual = m_isTxRxFrequencyEqual.get(getCurrentChannelRowNum());

            boolean isAskDialogRequired = false;
            final boolean depIsTxRxFreqEqual = (txFreqIn == rxFreqIn);
            // A flip either way asks, e.g. stored true and now Tx 851 MHz against Rx 806 MHz.
            if (true == (wereTxRxFreqEqual != depIsTxRxFreqEqual)) {
                isAskDialogRequired = true;
            } else if (true == (isRxChangedIn && txFreqIn != rxFreqIn)) {
                isAskDialogRequired = true;
            }

            final String QUESTION = "Do you want the Tx Idle Frequency to be recalculated?";// message box question

            if (true == isAskDialogRequired) {

                final PnmDialog.DialogOption dialogOption = m_adapter.showYesNoMessageBox(QUESTION);

                switch (dialogOption) {
                    case YES_OR_OK_OPTION:
                        {
                            // 125 kHz in Hz, applied when Tx equals Rx and no special idle value
                            // exists.
                            final int CALC_IDLE_FREQ_DELTA = 125000;
                            int idleFreqLocal = -1;

                            if (txFreqIn == rxFreqIn) {
                                final ConvbrConstants CONSTANTS = new ConvbrConstants();
                                // A positive special value from ConvbrConstants for this Tx
                                // frequency wins over the offset rule.
                                int specialTxIdle = CONSTANTS.getSpecialIdleCalculationFreq(txFreqIn);
                                if (specialTxIdle > 0) {
                                    idleFreqLocal = specialTxIdle;
                                } else {
                                    final int txMinLocal = getFreqFromCurrentChnl(FN_TX_FREQUENCY_MIN);
                                    // Tx - 125 kHz is used if it stays at or above the Tx minimum.
                                    // With min 450,000,000, Tx 451,000,000 gives 450,875,000,
                                    // while Tx 450,100,000 is only 100,000 above the minimum and
                                    // gives 450,225,000.
                                    if ((txFreqIn - txMinLocal) >= CALC_IDLE_FREQ_DELTA) {
                                        idleFreqLocal = txFreqIn - CALC_IDLE_FREQ_DELTA;
                                    } else {
                                        idleFreqLocal = txFreqIn + CALC_IDLE_FREQ_DELTA;
                                    }
                                }
                            } else {
                                // When Tx and Rx differ, the idle frequency is simply Tx.
                                idleFreqLocal = txFreqIn;
                            }

                            // Checked against the Tx limits, since the idle frequency shares the
                            // Tx range.
                            if (true == isFreqInRange(idleFreqLocal, false)) {

                                m_adapter.setIntFieldValue(FN_TX_IDLE_FREQUENCY,
                                        idleFreqLocal, getCurrentChannelRowNum(), -2);

                            }
                            else {
                                m_adapter.showWarningMsgBox("Cannot recalculate Tx Idle Frequency. The result is out of range.");
                            }
                        }
                        break;
                    case NO_OPTION:
                        break;
                    case CLOSED_OPTION:
                        LOG.info("Dialog has been closed. The action has been broken.");
                        break;
                    default:
                        LOG.warn("Unexpected dialog option has been returned: " + dialogOption);
                        break;
                }
            }
            // Stored even when the user declined or closed the dialog, so the next change compares
            // against the current pair.
            m_isTxRxFrequencyEqual.put(getCurrentChannelRowNum(), depIsTxRxFreqEqual);
        }
    }

    /**
     * The screen-level platform is parsed with Integer.valueOf, which throws NumberFormatException
     * on null or non-numeric text; only 1 counts.
     */
    private boolean isInGtrMode() {
        final int platformVal = Integer.valueOf(m_adapter.getFieldValue(FN_HW_PLATFORM, -2, -2));
        return platformVal == 1;
    }


    /**
     * With autocalc on, a Tx edit offers to derive Rx. Tx below 776 MHz gives Tx+30 MHz, 851-870
     * MHz gives Tx-45 MHz, and anything else gives Tx-39 MHz; e.g. 860,000,000 gives 815,000,000
     * and 806,000,000 gives 767,000,000. The idle frequency offer follows unless the dialog was
     * closed.
     */
    void performAutocalculateFromTxFreqChange(int depParamTxFreqInt) {

        // first the Rx frequency is recalculated, then the Tx Idle frequency
        if (depParamTxFreqInt > 0) {
            final String QUESTION_TO_USER = "Do you want the Rx Frequency to be recalculated?";
            String question = QUESTION_TO_USER;

            // Pair passed on to the idle check; Rx is replaced below if autocalculation writes a
            // new one.
            int depOrigTxFreq = depParamTxFreqInt;
            int depOrigRxFreq = getFreqFromCurrentChnl(FN_RX_FREQUENCY);
            // Always true here, so the idle check asks whenever Tx and Rx end up different.
            boolean isRxChangedBecauseTxChanged = true;

            PnmDialog.DialogOption dialogOption = m_adapter.showYesNoMessageBox(question);
            switch (dialogOption) {
                case YES_OR_OK_OPTION:

                    // Calculate the new rx freq
                    int rxAutocalcFreqInt = -1;
                    if (depParamTxFreqInt < 776000000) {
                        rxAutocalcFreqInt = depParamTxFreqInt + getHzFromMHz(30);
                    } else if ((depParamTxFreqInt >= 851000000) && (depParamTxFreqInt <= 870000000)) {
                        rxAutocalcFreqInt = depParamTxFreqInt - getHzFromMHz(45);
                    } else {
                        rxAutocalcFreqInt = depParamTxFreqInt - getHzFromMHz(39);
                    }

                    // Check the validity of this new freq.
                    if (true == isFreqInRange(rxAutocalcFreqInt, true)) {
                        // the resulting Rx change must not be autocalculated again
                        m_bTxFreqAutocalcQuietPeriod = true;

                        // The quiet flag is set before the write, so an Rx change event raised by
                        // this write is skipped rather than autocalculated back into Tx.
                        m_adapter.setIntFieldValue(
                                FN_RX_FREQUENCY,
                                rxAutocalcFreqInt, getCurrentChannelRowNum(), -2);

                        depOrigRxFreq = rxAutocalcFreqInt;
                    }
                    else {
                        // Out of range: Rx is left as it is, and the idle offer below uses the old
                        // Rx.
                        m_adapter.showWarningMsgBox("Cannot recalculate Rx Frequency. The result is out of range.");
                    }
                    break;
                case NO_OPTION:
                    break;
                case CLOSED_OPTION:
                    LOG.info("Dialog has been closed. The action has been broken.");
                    // Closing the dialog also abandons the idle frequency offer, unlike answering
                    // No.
                    return;
                default:
                    LOG.warn("Unexpected dialog option has been returned: " + dialogOption);
                    return;
            }

            performIdleFrequencyRecalculate(depOrigTxFreq, depOrigRxFreq, isRxChangedBecauseTxChanged);
        }
    }

    /**
     * Mirror of the Tx case for an Rx edit. Rx below 806 MHz gives Rx-30 MHz, below 896 MHz gives
     * Rx+45 MHz, and anything else gives Rx+39 MHz; e.g. 815,000,000 gives 860,000,000 and
     * 767,000,000 gives 737,000,000.
     */
    void performAutocalculateFromRxFreqChange(int depParamRxFreqInt) {
        final String QUESTION_TO_USER = "Do you want the Tx Frequency to be recalculated?";
        String question = QUESTION_TO_USER;

        // Passed as isRxChangedIn, so the idle check treats the pair as changed only when Tx was
        // actually rewritten.
        boolean doesTxChangeAndWeNeedToReCheckIdle = false;
        // The current Tx is read before any rewrite and replaced if autocalculation writes a new
        // Tx.
        int depOrigTxFreq = getFreqFromCurrentChnl(FN_TX_FREQUENCY);
        int depOrigRxFreq = depParamRxFreqInt;

        PnmDialog.DialogOption dialogOption = m_adapter.showYesNoMessageBox(question);
        switch (dialogOption) {
            case YES_OR_OK_OPTION:

                int txAutocalcFreqInt = -1;
                // Calculate the new Tx freq.
                if (depParamRxFreqInt < 806000000) {
                    txAutocalcFreqInt = depParamRxFreqInt - getHzFromMHz(30);
                } else if (depParamRxFreqInt < 896000000) {
                    txAutocalcFreqInt = depParamRxFreqInt + getHzFromMHz(45);
                } else {
                    txAutocalcFreqInt = depParamRxFreqInt + getHzFromMHz(39);
                }

                // Check the validity of this new frequency
                if (true == isFreqInRange(txAutocalcFreqInt, false)) {
                    // the resulting Tx change must not be autocalculated again
                    m_bRxFreqAutocalcQuietPeriod = true;

                    // The quiet flag makes the Tx change event from this write, if one is raised,
                    // skip autocalculation back into Rx.
                    m_adapter.setIntFieldValue(
                            FN_TX_FREQUENCY,
                            txAutocalcFreqInt, getCurrentChannelRowNum(), -2);

                    depOrigTxFreq = txAutocalcFreqInt;

                    doesTxChangeAndWeNeedToReCheckIdle = true;
                }
                else {
                    m_adapter.showWarningMsgBox("Cannot recalculate Tx Frequency. The result is out of range.");
                }
                break;
            case NO_OPTION:
                break;
            case CLOSED_OPTION:
                LOG.info("Dialog has been closed. The action has been broken.");
                // Closing the dialog skips the idle frequency offer.
                return;
            default:
                LOG.warn("Unexpected dialog option has been returned: " + dialogOption);
                return;
        }

        // Runs after both Yes and No.
        performIdleFrequencyRecalculate(depOrigTxFreq, depOrigRxFreq, doesTxChangeAndWeNeedToReCheckIdle);
    }

    /**
     * Handles Rx/Tx frequency changes from user edits only; error-triggered changes and window
     * population are ignored. With autocalc on for the channel, the changed side drives the other,
     * unless the quiet flag shows this change was itself autocalculated. With autocalc off, only
     * the idle frequency offer runs.
     */
    private void customAct_PerformAutocalculate() {
        LOG.enter("customAct_PerformAutocalculate");

        // The trigger covers both frequency fields; any other changed field returns here.
        if ((false == FN_RX_FREQUENCY.equals(getCurrentDepParams().getChangedFieldName())) &&
                (false == FN_TX_FREQUENCY.equals(getCurrentDepParams().getChangedFieldName()))) {
            return;
        }

        if (!getCurrentDepParams().isFromError() && !getCurrentDepParams().isChangeFromWindowPopulation()) {
            final boolean isAutocalcFreqOn;

            // Autocalc flag of the current channel; with a changed field present, this reads the
            // channel row at the current code table row.
            final String autocalcVal = getFieldValueForCurrentDependency(FN_AUTOCALC_FREQ, getCurrentChannelRowNum());
            isAutocalcFreqOn = AUTOCALC_ON_VAL.equals(autocalcVal);

            // Uses the value carried by the change rather than re-reading the field.
            final int depParamFreqInt = ValidationUtilities.frequencyToInt(
                    getCurrentDepParams().getChangedValue());
            if (isAutocalcFreqOn == true) {

                if (FN_RX_FREQUENCY.equals(getCurrentDepParams().getChangedFieldName())) {
                    // skip if this Rx change was itself caused by autocalculation
                    if (true == m_bTxFreqAutocalcQuietPeriod) {
                        // Consumes the flag set when a Tx edit wrote this Rx, so only that one Rx
                        // change is skipped.
                        m_bTxFreqAutocalcQuietPeriod = false;
                    }
                    else {
                        performAutocalculateFromRxFreqChange(depParamFreqInt);
                    }
                } else // tx
                {
                    // Likewise consumes the flag set when an Rx edit wrote this Tx.
                    if (true == m_bRxFreqAutocalcQuietPeriod) {
                        m_bRxFreqAutocalcQuietPeriod = false;
                    }
                    else {
                        performAutocalculateFromTxFreqChange(depParamFreqInt);
                    }
                }
            }
            else // autocalc freq == false
            {
                // Autocalc off: an Rx edit passes isRxChangedIn false and a Tx edit passes true,
                // so after a Tx edit the offer appears whenever Tx and Rx differ.
                if (FN_RX_FREQUENCY.equals(getCurrentDepParams().getChangedFieldName())) {
                    performIdleFrequencyRecalculate(getFreqFromCurrentChnl(FN_TX_FREQUENCY),
                            depParamFreqInt, false);
                } else {
                    performIdleFrequencyRecalculate(depParamFreqInt,
                            getFreqFromCurrentChnl(FN_RX_FREQUENCY), true);
                }
            }

            LOG.exit("customAct_PerformAutocalculate");
            return;
        }

    }

    /**
     * Converts whole MHz to Hz, e.g. 45 gives 45,000,000. int arithmetic limits this to about 2147
     * MHz, well above the 30, 39 and 45 passed here.
     */
    private int getHzFromMHz(int intVal) {
        return intVal * 1000000;

    }

    /**
     * Platform and Rx minimum are taken from the change itself when that field is the one
     * changing, otherwise read from the stored screen-level value. Disabled channels are disabled
     * and set to AUTOCALC_OFF_VAL. When the conditions fail, every targeted row is disabled and
     * switched off.
     */
    private void customAct_HandleAutocalcDependency() {
        // Autocalculate is available only for GTR8000 with Rx min frequency >= 700 MHz, on enabled channels
        boolean m_bEnabled = false;

        String hwPlatformFromOtherScreenStr = null;

        // A null changed value means a startup pass, so the stored screen-level value is read.
        if ((null == getCurrentDepParams().getChangedValue()) ||
                (!FN_HW_PLATFORM.equals(getCurrentDepParams().getChangedFieldName()))) {
            hwPlatformFromOtherScreenStr = m_adapter.getFieldValue(FN_HW_PLATFORM, -2, -2);
        }
        else {
            hwPlatformFromOtherScreenStr = getCurrentDepParams().getChangedValue();
        }

        if (null != hwPlatformFromOtherScreenStr && hwPlatformFromOtherScreenStr.equals("1")) {

            String rxMinFreqFromOtherScreenStr = m_adapter.getFieldValue(FN_RX_FREQUENCY_MIN, -2, -2);
            if ((null != getCurrentDepParams().getChangedValue()) &&
                    (true == FN_RX_FREQUENCY_MIN.equals(getCurrentDepParams().getChangedFieldName()))) {
                rxMinFreqFromOtherScreenStr = getCurrentDepParams().getChangedValue();
            }

            final int depParamRxMinFreqInt = ValidationUtilities.frequencyToInt(
                    rxMinFreqFromOtherScreenStr);
            // A minimum of 762,000,000 Hz qualifies; 450,000,000 does not.
            if (depParamRxMinFreqInt >= 700000000) {

                // Rows depend on the trigger row. -2 covers every channel, because
                // getFieldInstancesCount counts FN_AUTOCALC_FREQ once per channel, while -1 gives
                // just the current channel.
                List<Integer> rows = getRowNumbersForCurrentTrigger(FN_AUTOCALC_FREQ);

                for (Integer row : rows) {
                    // Channel enabled state is looked up by index via getChannelIdx; the field is
                    // addressed by row number.
                    if (false == m_adapter.isChannelEnabled(m_adapter.getChannelIdx(row))) {
                        final String VALUE_DISABLE = AUTOCALC_OFF_VAL;
                        m_adapter.setFieldEnabledStatus(FN_AUTOCALC_FREQ, false, row, -2);
                        m_adapter.setFieldValue(FN_AUTOCALC_FREQ, VALUE_DISABLE, row, -2);
                    } else {
                        m_adapter.setFieldEnabledStatus(FN_AUTOCALC_FREQ, true, row, -2);
                    }
                }
                // Skips the blanket disable below.
                m_bEnabled = true;
            }
        }

        if (false == m_bEnabled) {
            // Disable autocalc controls for all channels
            final String VALUE_DISABLE = AUTOCALC_OFF_VAL;

            List<Integer> rows = getRowNumbersForCurrentTrigger(FN_AUTOCALC_FREQ);

            for (Integer row : rows) {
                m_adapter.setFieldEnabledStatus(FN_AUTOCALC_FREQ, false, row, -2);
                m_adapter.setFieldValue(FN_AUTOCALC_FREQ, VALUE_DISABLE, row, -2);
            }
        }
    }

    /**
     * Chooses the channel row and whichever of Rx frequency or channel operation the change
     * carries. It then updates the noise canceller and, for channel 1, the mirrored Rx frequency.
     */
    private void customAct_HandleChanOpOrRxFreqChanged() {
        String operationModeLocal = null;
        String rxFreqStringLocal = null;
        // -1 and null mean the value was not carried by the change;
        // performNoiseCancellerDependency then reads the stored values.
        int rxFreqIntLocal = -1;

        int rowToEnable = -1;
        // A user change targets the current channel. A startup pass (null value) targets the
        // trigger row and reads the stored Rx text.
        if (getCurrentDepParams().getChangedValue() != null) {
            rowToEnable = getCurrentChannelRowNum();
            if (FN_RX_FREQUENCY.equals(getCurrentDepParams().getChangedFieldName())) {
                rxFreqStringLocal = getCurrentDepParams().getChangedValue();
                rxFreqIntLocal = ValidationUtilities.frequencyToInt(rxFreqStringLocal);
            } else if (FN_CHANNEL_OPERATION.equals(getCurrentDepParams().getChangedFieldName())) {
                operationModeLocal = getCurrentDepParams().getChangedValue();
            }
        } else {
            rowToEnable = getCurrentDepTriggerRowNum();
            rxFreqStringLocal = m_adapter.getFieldValue(FN_RX_FREQUENCY, rowToEnable, -2);
        }

        performNoiseCancellerDependency(rxFreqIntLocal, operationModeLocal, rowToEnable);

        // The Rx frequency of the first channel is mirrored on the hardware screen
        if (1 == rowToEnable && null != rxFreqStringLocal) {
            // The fourth argument ends up equal to isStartupDependency().
            if (false == isStartupDependency()) {
                m_adapter.setOtherScreenFieldValue(FN_RX_FREQ_ON_HW_SCREEN, rxFreqStringLocal, HW_SCREEN, false);
            } else {
                m_adapter.setOtherScreenFieldValue(FN_RX_FREQ_ON_HW_SCREEN, rxFreqStringLocal, HW_SCREEN, true);
            }
        }
    }

    /**
     * The noise canceller is enabled only when the Rx frequency is at least 700 MHz and the
     * operation is '1' or '3'; otherwise it is disabled and set to DISABLED_VAL. For example,
     * 769,000,000 Hz with '3' enables it, while the same frequency with '2', or 450 MHz with any
     * operation, disables it.
     */
    private void performNoiseCancellerDependency(int rxFreqIntLocal, String operationModeLocal, int rowToEnable) {
        // A negative value means the change carried no frequency, so the stored value is
        // converted.
        if (rxFreqIntLocal < 0) {
            rxFreqIntLocal = ValidationUtilities.frequencyToInt(
                    m_adapter.getFieldValue(FN_RX_FREQUENCY, rowToEnable, -2));
        }

        // Noise Canceller is available only for analog capable channels with Rx frequency >= 700 MHz
        if (rxFreqIntLocal < 700000000) {

            m_adapter.setFieldEnabledStatus(FN_NOISE_CANCELLER, false, rowToEnable, -2);
            m_adapter.setFieldValue(FN_NOISE_CANCELLER, DISABLED_VAL, rowToEnable, -2);
        } else {
            // The operation is read only when the change did not carry it.
            if (null == operationModeLocal) {
                operationModeLocal = m_adapter.getFieldValue(FN_CHANNEL_OPERATION, rowToEnable, -2);
            }

            if (!CHAN_ANALOG_ONLY_VAL.equals(operationModeLocal) &&
                    !CHAN_ANALOG_ASTRO_VAL.equals(operationModeLocal)) {
                m_adapter.setFieldEnabledStatus(FN_NOISE_CANCELLER, false, rowToEnable, -2);
                m_adapter.setFieldValue(FN_NOISE_CANCELLER, DISABLED_VAL, rowToEnable, -2);
            } else {
                // Enabled without changing its value.
                m_adapter.setFieldEnabledStatus(FN_NOISE_CANCELLER, true, rowToEnable, -2);
            }
        }

    }

    /**
     * Clears the error indicator of the Rx squelch code or Rx NAC field of a row that has been disabled.
     */
    private void customAct_LoseRedIndicators() {
        LOG.enter("customAct_LoseRedIndicators");
        // Channel and code table row of the disabled row come from the change on the stack top.
        final int depParamChannelNumInt = getCurrentChannelRowNum();
        final int depParamRowNum = getCurrentCodeTableNum();

        // Distinguishes the two row status fields registered for this action; anything else is
        // treated as the multi NAC row.
        if (FN_PL_DPL_ROW_ENABLED.equals(getCurrentDepParams().getChangedFieldName())) {
            m_adapter.clearErrorStateForField(FN_RX_SQUELCH_CODE, depParamChannelNumInt, depParamRowNum);
        } else {
            m_adapter.clearErrorStateForField(FN_RX_NAC, depParamChannelNumInt, depParamRowNum);
        }
    }

    /**
     * Warns about the reserved NAC texts, comparing case-insensitively. For Rx NAC it warns only
     * when the channel's Rx NAC Operation is not the one that writes that value itself: '2' for
     * RECEIVE_MON_RX_NAC_VAL, '3' for COMMUNITY_REP_RX_NAC_VAL. For Tx NAC, either value warns.
     */
    private void customAct_NacValueWarning() {
        LOG.enter("customAct_NacValueWarning");

        // Changes replayed from an error state do not warn again.
        if (!getCurrentDepParams().isFromError()) {
            final String CHANGED_VALUE = getCurrentDepParams().getChangedValue();
            final String WARNING_FORMAT =
                    "$F7E is a reserved value and should not be used. \nTo set \"Receive Monitor $F7E\" "
                            +
                            "mode of operation use \nRx NAC Operation drop down list.";

            final String WARNING_FORMAT_FF = "$F7F is a reserved value and should not be used. \nTo set "
                    + "\"Community Repeater $F7F\" mode of operation use \nRx NAC Operation drop down list.";

            final String WARNING_FORMAT_FG = "Values $F7E and $F7F are reserved and should not be used "
                    + "for NAC.";

            if (FN_RX_NAC.equals(getCurrentDepParams().getChangedFieldName())) {
                String rxNacOperation =
                        m_adapter.getFieldValue(FN_RX_NAC_OPERATION, getCurrentChannelRowNum(), -2);

                if (RECEIVE_MON_RX_NAC_VAL.equalsIgnoreCase(CHANGED_VALUE)
                        && false == "2".equals(rxNacOperation)) {
                    m_adapter.showWarningMsgBox(WARNING_FORMAT);
                } else if (COMMUNITY_REP_RX_NAC_VAL.equalsIgnoreCase(CHANGED_VALUE) && false ==
                        "3".equals(rxNacOperation)) {
                    m_adapter.showWarningMsgBox(WARNING_FORMAT_FF);
                }
            } else if (FN_TX_NAC.equals(getCurrentDepParams().getChangedFieldName())) {
                if (RECEIVE_MON_RX_NAC_VAL.equalsIgnoreCase(CHANGED_VALUE)
                        || COMMUNITY_REP_RX_NAC_VAL.equalsIgnoreCase(CHANGED_VALUE)) {

                    m_adapter.showWarningMsgBox(WARNING_FORMAT_FG);

                }

            }

        }

    }

    /**
     * Rechecks the eight Rx NAC rows of the current channel after a NAC value or row status
     * change. Enabled rows with a value go into a map from value to first row; each later match
     * marks both rows in error, and a first occurrence clears its own mark. At most one warning is
     * shown, naming the current row and the other row of the first clash that involves it.
     */
    private void customAct_DisallowDuplicatedRxNacCodes() {
        LOG.enter("customAct_DisallowDuplicatedRxNacCodes");
        final int depParamChannelNumInt = getCurrentChannelRowNum();
        final int depParamRowNum = getCurrentCodeTableNum();

        // Only a change with a positive channel and code table row, not replayed from an error, is
        // checked.
        if (depParamRowNum > 0 && depParamChannelNumInt > 0 && false == getCurrentDepParams().isFromError()) {
            boolean isOkToShowOneTimeMessageBox = true;
            boolean isCurrentRowEnabled = true;
            String currentRxNac;

            // For a value change, the row's enabled state is read and the new value is taken from
            // the change.
            if (FN_RX_NAC.equals(getCurrentDepParams().getChangedFieldName())) {
                if (false == isAccessCodeTableRowEnabled(FN_MULTINAC_ROW_ENABLED, depParamChannelNumInt,
                        depParamRowNum)) {
                    isCurrentRowEnabled = false;
                }
                currentRxNac = getCurrentDepParams().getChangedValue();
            } else {
                // For a row status change, '2' means the row was just disabled and is left out;
                // the NAC value is read.
                if (DISABLED_VAL.equals(getCurrentDepParams().getChangedValue())) {
                    isCurrentRowEnabled = false;
                }
                currentRxNac = m_adapter.getFieldValue(FN_RX_NAC, depParamChannelNumInt, depParamRowNum);
            }

            Map<String, Integer> rxNacMap = new HashMap<String, Integer>();

            // The changed row uses the carried value and status instead of stored ones; other rows
            // are read from the adapter.
            for (int i = 1; i <= 8; i++) {
                final boolean isCurrentRow = i == depParamRowNum;
                String rxNacOfCurrentField;
                if (!isCurrentRow) {
                    rxNacOfCurrentField = m_adapter.getFieldValue(FN_RX_NAC, depParamChannelNumInt, i);
                } else {
                    rxNacOfCurrentField = currentRxNac;
                }
                boolean isEnabledValue;
                if (isCurrentRow) {
                    isEnabledValue = isCurrentRowEnabled;
                } else {
                    isEnabledValue = isAccessCodeTableRowEnabled(FN_MULTINAC_ROW_ENABLED, depParamChannelNumInt, i);
                }

                // Disabled or empty rows are neither marked nor cleared; disabling a row clears
                // its mark through customAct_LoseRedIndicators.
                if (isEnabledValue && rxNacOfCurrentField != null) {
                    if (rxNacMap.containsKey(rxNacOfCurrentField)) {
                        Integer dependentValueObject = null;

                        // Warns when the current row is the later duplicate, or when the earlier
                        // occurrence is the current row. With NAC '293' in rows 1 and 3 and row 3
                        // changed, the map holds 293->1 when i is 3, so the message says row 3 is
                        // in use in row 1.
                        if (i == getCurrentCodeTableNum() && isOkToShowOneTimeMessageBox) {
                            dependentValueObject = rxNacMap.get(rxNacOfCurrentField);
                        } else if (rxNacMap.get(rxNacOfCurrentField).intValue() == getCurrentCodeTableNum()
                                && isOkToShowOneTimeMessageBox) {
                            dependentValueObject = i;
                        }

                        if (null != dependentValueObject) {
                            m_adapter.showWarningMsgBox(
                                    "This Rx NAC value in row " + getCurrentCodeTableNum() +
                                            " is already in use in row " + dependentValueObject +
                                            ". \n Please choose another code.");
                            isOkToShowOneTimeMessageBox = false;
                        }

                        // Both rows are marked, so a first occurrence that was cleared when first
                        // seen is marked again.
                        m_adapter.setErrorStateForField(FN_RX_NAC, true, getCurrentChannelRowNum(), i);
                        m_adapter.setErrorStateForField(FN_RX_NAC, true, getCurrentChannelRowNum(),
                                rxNacMap.get(rxNacOfCurrentField));

                    } else {
                        rxNacMap.put(rxNacOfCurrentField, i);
                        m_adapter.clearErrorStateForField(FN_RX_NAC, getCurrentChannelRowNum(), i);
                    }
                }
            }
        }
    }

    /**
     * Same scheme as the NAC check, over the 14 PL/DPL rows, but with separate maps for DPL and PL
     * codes, so equal code text under different types is not a clash. Rows of any other squelch
     * type are ignored.
     */
    private void customAct_DisallowDuplicatedSquelchCodes() {
        LOG.enter("customAct_DisallowDuplicatedSquelchCodes");

        final int depParamChannelNumInt = getCurrentChannelRowNum();
        final int depParamRowNum = getCurrentCodeTableNum();

        // Same guard as the NAC check: a positive channel and row, and not replayed from an error.
        if (depParamRowNum > 0 && depParamChannelNumInt > 0 && false == getCurrentDepParams().isFromError()) {
            boolean isOkToShowOneTimeMessageBox = true;
            boolean isCurrentRowEnabled = true;
            String currentSquelchCode;

            if (FN_RX_SQUELCH_CODE.equals(getCurrentDepParams().getChangedFieldName())) {
                if (false == isAccessCodeTableRowEnabled(FN_PL_DPL_ROW_ENABLED, depParamChannelNumInt,
                        depParamRowNum)) {
                    isCurrentRowEnabled = false;
                }
                currentSquelchCode = getCurrentDepParams().getChangedValue();
            } else {
                currentSquelchCode = m_adapter.getFieldValue(FN_RX_SQUELCH_CODE, depParamChannelNumInt,
                        depParamRowNum);
                // For a row status change, '2' excludes the changed row.
                if (DISABLED_VAL.equals(getCurrentDepParams().getChangedValue())) {
                    isCurrentRowEnabled = false;
                }
            }

            Map<String, Integer> dplCodeMap = new HashMap<String, Integer>();
            Map<String, Integer> plCodeMap = new HashMap<String, Integer>();

            for (int rowNum = 1; rowNum <= 14; rowNum++) {
                // the squelch type decides which code map is used
                String squelchTypeOfCurrentField =
                        m_adapter.getFieldValue(FN_RX_SQUELCH_TYPE, depParamChannelNumInt, rowNum);
                // The changed row uses the carried code and status; other rows come from the
                // adapter.
                final boolean isCurrentRow = rowNum == depParamRowNum;
                String squelchCodeOfCurrentField;
                if (!isCurrentRow) {
                    squelchCodeOfCurrentField =
                            m_adapter.getFieldValue(FN_RX_SQUELCH_CODE, depParamChannelNumInt, rowNum);
                } else {
                    squelchCodeOfCurrentField = currentSquelchCode;
                }
                boolean isEnabledValue;
                if (isCurrentRow) {
                    isEnabledValue = isCurrentRowEnabled;
                } else {
                    isEnabledValue = isAccessCodeTableRowEnabled(FN_PL_DPL_ROW_ENABLED, depParamChannelNumInt,
                            rowNum);
                }

                // Rows missing a type or a code are skipped.
                if (isEnabledValue && null != squelchTypeOfCurrentField && null != squelchCodeOfCurrentField) {
                    if (squelchTypeOfCurrentField.equals(DPL_VAL)) {
                        isOkToShowOneTimeMessageBox = handlePlDplRowRefresh(isOkToShowOneTimeMessageBox,
                                dplCodeMap, rowNum, squelchCodeOfCurrentField);
                    } else if (squelchTypeOfCurrentField.equals(PL_VAL)) {
                        isOkToShowOneTimeMessageBox = handlePlDplRowRefresh(isOkToShowOneTimeMessageBox,
                                plCodeMap, rowNum, squelchCodeOfCurrentField);
                    }
                }
            }
        }
    }

    /**
     * Marks duplicated squelch codes in error state and warns once about a duplicate involving the current row.
     * 
     * @return whether the warning may still be shown
     */
    private boolean handlePlDplRowRefresh(boolean isOkToShowOneTimeMessageBox, Map<String, Integer> codeMap,
            int rowNum, String squelchCode) {
        // Adds a first occurrence to the map and clears its mark, or marks both rows of a
        // duplicate. Returns false once the single warning has been shown, so later duplicates
        // stay silent.
        if (codeMap.containsKey(squelchCode)) {
            Integer dependentValueObject = null;
            // The current row is the later one, so the message names the stored earlier row.
            if (rowNum == getCurrentCodeTableNum() && isOkToShowOneTimeMessageBox) {
                dependentValueObject = codeMap.get(squelchCode);
            } else if (codeMap.get(squelchCode).intValue() == getCurrentCodeTableNum()
                    && isOkToShowOneTimeMessageBox) {
                // The earlier occurrence is the current row, so the message names this later row.
                dependentValueObject = rowNum;
            }

            if (null != dependentValueObject) {
                m_adapter.showWarningMsgBox("This Rx Squelch Code value in row " + getCurrentCodeTableNum()
                        + " is already in use in row " + dependentValueObject + ". \n Please choose another code.");
                isOkToShowOneTimeMessageBox = false;
            }
            m_adapter.setErrorStateForField(FN_RX_SQUELCH_CODE, true, getCurrentChannelRowNum(), rowNum);
            m_adapter.setErrorStateForField(FN_RX_SQUELCH_CODE, true, getCurrentChannelRowNum(),
                    codeMap.get(squelchCode).intValue());
        } else {
            codeMap.put(squelchCode, rowNum);
            m_adapter.clearErrorStateForField(FN_RX_SQUELCH_CODE, getCurrentChannelRowNum(), rowNum);
        }
        return isOkToShowOneTimeMessageBox;
    }

    /**
     * Sets Tx squelch type and Tx NAC in every access code table row of every channel, using
     * channel -1 and global row numbers. A platform other than '1' disables them. Otherwise rows
     * whose status reads '1' are enabled, and other rows only have the dependency-disable flag
     * cleared.
     */
    void customAct_UpdatePlAndNacRowsOnHWChange() {
        LOG.enter("customAct_UpdatePlRowsOnHWChange");
        boolean isGtr8000 = false;
        if ("1".equals(m_adapter.getFieldValue(FN_HW_PLATFORM, -2, -2))) {
            isGtr8000 = true;
        }
        // Global PL/DPL row count, e.g. 16 channels give 224.
        int plRowsCount = m_adapter.getNumberOfChannels() * 14;
        for (int row = 1; row <= plRowsCount; row++) {
            if (false == isGtr8000) {
                m_adapter.setFieldEnabledStatus(FN_TX_SQUELCH_TYPE, false, -1, row);
            } else if (isAccessCodeTableRowEnabled(FN_PL_DPL_ROW_ENABLED, -1, row)) {
                m_adapter.setFieldEnabledStatus(FN_TX_SQUELCH_TYPE, true, -1, row);
            } else {
                // Row disabled: the enabled state is left to the row status; only the dependency
                // flag is removed.
                m_adapter.clearFieldDsblByDependencyFlag(FN_TX_SQUELCH_TYPE, -1, row);
            }
        }
        // Global multi NAC row count, eight per channel.
        int nacRowsCount = m_adapter.getNumberOfChannels() * 8;
        for (int row = 1; row <= nacRowsCount; row++) {
            if (false == isGtr8000) {
                m_adapter.setFieldEnabledStatus(FN_TX_NAC, false, -1, row);
            } else if (isAccessCodeTableRowEnabled(FN_MULTINAC_ROW_ENABLED, -1, row)) {
                m_adapter.setFieldEnabledStatus(FN_TX_NAC, true, -1, row);
            } else {
                m_adapter.clearFieldDsblByDependencyFlag(FN_TX_NAC, -1, row);
            }
        }
    }

    /**
     * Checks whether the row status field of the access code table containing the given field is "1"
     * 
     * @param fieldNameToCheckStatusFor
     *            name of a field of the access code table
     * @param channelNum
     *            channel number
     * @param rowNum
     *            row number
     * @return <code>true</code> enabled, <code>false</code> otherwise
     */
    boolean isAccessCodeTableRowEnabled(String fieldNameToCheckStatusFor, int channelNum, int rowNum) {
        String ret = null;
        String fieldName = null;
        // Maps any field of either access code table to that table's row status field; a field of
        // another table is logged and counts as disabled.
        String tableName = m_adapter.getTableContainingFieldName(fieldNameToCheckStatusFor);
        if (null != tableName) {
            if (tableName.equals("multi_nac_table")) {
                fieldName = FN_MULTINAC_ROW_ENABLED;
            }

            if (tableName.equals("config_pll_list_table")) {
                fieldName = FN_PL_DPL_ROW_ENABLED;
            }
        }

        if (fieldName != null) {
            ret = m_adapter.getFieldValue(fieldName, channelNum, rowNum);
        } else {
            LOG.error("isAccessCodeTableRowEnabled - cannot find field: " + fieldNameToCheckStatusFor +
                    " in any access code table.");
        }
        // A null value compares as not enabled.
        return "1".equals(ret);
    }

    /**
     * Writes the sorted display numbers of enabled channels to the scan screen; enabled display
     * numbers 3, 1 and 5 give '1,3,5'. Channels are visited here by index 0..N-1, not by number.
     */
    private void updateEnabledChannelsOnScan() {

        List<Integer> enChIndexList = new ArrayList<Integer>();

        for (int t = 0; t < m_adapter.getNumberOfChannels(); t++) {
            if ((m_adapter.isChannelEnabled(t))) {
                enChIndexList.add(m_adapter.getChannelDisplayNumber(t));
            }
        }

        // Sorted while still integers, so 10 follows 9 rather than 1.
        Collections.sort(enChIndexList);

        String enChIndexListString = "";

        for (int t = 0; t < enChIndexList.size(); t++) {
            enChIndexListString += String.valueOf(enChIndexList.get(t)) + ",";
        }

        // drop the trailing comma
        enChIndexListString = enChIndexListString.substring(0, enChIndexListString.length() - 1);

        m_adapter.setOtherScreenFieldValue(FN_ENABLED_PERS_ON_SCAN_SCREEN, enChIndexListString, SCAN_SCREEN);

    }

    /**
     * Always covers channels 1-16, whatever getNumberOfChannels returns. The test is textual, so
     * only the exact text '0' counts as unset; channels 1 and 4 at '0' give '0110111111111111'.
     */
    private void updateTxFreqsOnScan() {
        String txFreqsString = "";
        final String TX_FREQ_ENABLED_VAL = "1";
        final String TX_FREQ_DISABLED_VAL = "0";

        // one character per channel: "0" when its Tx frequency is 0, otherwise "1"
        for (int i = 1; i <= 16; i++) {
            final String CUR_VAL = m_adapter.getFieldValue(FN_TX_FREQUENCY, i, -2);

            if (CUR_VAL.equals("0")) {
                txFreqsString = txFreqsString + TX_FREQ_DISABLED_VAL;
            } else {
                txFreqsString = txFreqsString + TX_FREQ_ENABLED_VAL;
            }

        }

        m_adapter.setOtherScreenFieldValue(FN_TX_FREQS_SCAN_SCREEN, txFreqsString, SCAN_SCREEN);

    }

    /**
     * Rebuilds the enabled channel list for the scan screen, as updateEnabledChannelsOnScan does,
     * and uses the same list as the startup personality choices. Labels are the display numbers as
     * text, and the ids are the same numbers.
     */
    private void customAct_HandleEnabledChannelsUpdate() {
        LOG.enter("customAct_HandleEnabledChannelsUpdate");

        List<Integer> eChIndexListInt = new ArrayList<Integer>();
        for (int t = 0; t < m_adapter.getNumberOfChannels(); t++) {
            if ((m_adapter.isChannelEnabled(t))) {
                eChIndexListInt.add(m_adapter.getChannelDisplayNumber(t));
            }
        }

        Collections.sort(eChIndexListInt);

        // Parallel text labels, used both as enum labels and to look up the stored startup
        // personality.
        List<String> eChIndexListPlain = new ArrayList<String>();
        String enChIndexListString = "";

        for (int t = 0; t < eChIndexListInt.size(); t++) {
            eChIndexListPlain.add(String.valueOf(eChIndexListInt.get(t)));

            enChIndexListString += String.valueOf(eChIndexListInt.get(t)) + ",";
        }

        // drop the trailing comma
        if (!enChIndexListString.isEmpty()) {
            enChIndexListString = enChIndexListString.substring(0, enChIndexListString.length() - 1);
        }
        m_adapter.setOtherScreenFieldValue(FN_ENABLED_PERS_ON_SCAN_SCREEN, enChIndexListString, SCAN_SCREEN);

        // The startup channel can be chosen only from the enabled channels; default to 1
        String selectedEnabledChannel = m_adapter.getFieldValue(FN_STARTUP_PERS, -2, -2);
        int selectedEnabledChannelInt;
        // The stored selection is kept only if its text exactly matches one of the labels;
        // otherwise 1 is passed as the selection.
        if (eChIndexListPlain.indexOf(selectedEnabledChannel) >= 0) {
            selectedEnabledChannelInt = Integer.valueOf(selectedEnabledChannel);
        } else {
            selectedEnabledChannelInt = 1;
        }
        m_adapter.setFieldEnumValues(FN_STARTUP_PERS, eChIndexListPlain, eChIndexListInt, selectedEnabledChannelInt,
                -2, -2);
    }

    private int getFreqFromCurrentChnl(String fieldName) {

        return getFrequency(fieldName, getCurrentChannelRowNum());
    }

    /**
     * Reads the field at a channel row (-2 for screen-level fields) and converts the text to
     * integer Hz with ValidationUtilities.frequencyToInt.
     */
    private int getFrequency(String fieldName, int channelRow) {
        String value = m_adapter.getFieldValue(fieldName, channelRow, -2);
        return ValidationUtilities.frequencyToInt(value);
    }

    /**
     * Tests a candidate against the current channel's stored Tx or Rx range, bounds inclusive.
     * With 806,000,000-825,000,000, 825,000,000 is in range and 825,000,001 is not.
     */
    boolean isFreqInRange(int candidateFreqInt, boolean isRxNot_Tx) {
        final int depFreqMaxInt;
        final int depFreqMinInt;
        boolean isInRange = true;

        // isRxNot_Tx false selects the Tx limits, which serve both Tx and Tx idle frequencies.
        if (false == isRxNot_Tx) {
            depFreqMaxInt = getFreqFromCurrentChnl(FN_TX_FREQUENCY_MAX);
            depFreqMinInt = getFreqFromCurrentChnl(FN_TX_FREQUENCY_MIN);
        } else {
            depFreqMaxInt = getFreqFromCurrentChnl(FN_RX_FREQUENCY_MAX);
            depFreqMinInt = getFreqFromCurrentChnl(FN_RX_FREQUENCY_MIN);
        }
        // a range of 0..0 means the range is unknown, so any frequency is accepted
        if (
            (0 != depFreqMaxInt || depFreqMaxInt != depFreqMinInt) &&
            (candidateFreqInt < depFreqMinInt || depFreqMaxInt < candidateFreqInt)) {
            isInRange = false;
        }
        return isInRange;
    }

    /**
     * Warns when the changed frequency is not divisible by 2.5 kHz or 3.125 kHz.
     * 
     * @param fieldName
     *            name of the changed frequency field
     */
    void customAct_FreqDivisibilityCheck(String fieldName) {
        LOG.enter("customAct_FreqDivisibilityCheck");

        // Changes replayed from an error state skip the check.
        if (!getCurrentDepParams().isFromError()) {
            final ConvbrConstants CONSTANTS = new ConvbrConstants();
            final String channelFrequency = getCurrentDepParams().getChangedValue();
            try {
                // Conversion happens inside the try, so a failure is logged rather than thrown to
                // the caller.
                final int CURRENT_FREQ_INT = ValidationUtilities.frequencyToInt(channelFrequency);
                final String WARNING_FORMAT_PART =
                        ": To obtain exact frequency synthesis, the frequency must  be divisible by 2.5kHz or 3.125kHz.";

                // Default label, kept when fieldName is FN_TX_FREQUENCY.
                String freqName = "Tx Frequency";
                if (FN_RX_FREQUENCY.equals(fieldName)) {
                    freqName = "Rx Frequency";
                }
                if (FN_TX_IDLE_FREQUENCY.equals(fieldName)) {
                    freqName = "Tx Idle Frequency";
                }

                // The scan screen's Tx string is refreshed on every Tx change, whether or not a
                // warning follows.
                if (FN_TX_FREQUENCY.equals(fieldName)) {
                    updateTxFreqsOnScan();
                }

                if (FN_TX_IDLE_FREQUENCY.equals(fieldName)) {

                    // The Tx idle frequency has no exception for splinter frequencies; 851,001,000
                    // leaves 1000 for both divisors and warns.
                    if ((CURRENT_FREQ_INT % DIV_3125) != 0
                            && (CURRENT_FREQ_INT % DIV_2500) != 0) {
                        m_adapter.showWarningMsgBox(freqName + WARNING_FORMAT_PART);
                    }

                } else {

                    // Rx and Tx are exempt when ConvbrConstants.isSplinterFreqMMG accepts the
                    // value. 851,006,250 is a multiple of 3125 and passes outright.
                    if ((CURRENT_FREQ_INT % DIV_3125) != 0 &&
                            (CURRENT_FREQ_INT % DIV_2500) != 0 &&
                            (false == CONSTANTS.isSplinterFreqMMG(CURRENT_FREQ_INT))) {
                        m_adapter.showWarningMsgBox(freqName + WARNING_FORMAT_PART);

                    }
                }

            } catch (Exception e) {
                LOG.error("handleRxFrequencyDivisibilityCheck - error during checking of new frequency setting: " +
                        channelFrequency);
            }
        }
    }

    /**
     * Called back by a DepResult to set a value. Values change only during a user change, not in a
     * startup pass or during window population, unless customParam is ALWAYS_CHANGE_VAL. Targets
     * come from getParametersForFieldChange.
     */
    public void setFieldValue(String fieldName, String fieldValue, String customParam) {
        LOG.enter("setFieldValue", new Object[] {fieldName, fieldValue, customParam});
        // Values are changed only for user changes, unless the custom parameter forces it
        final boolean isSefValOfNonDepWindowOnChangeInProgress =
                !getCurrentDepParams().isChangeFromWindowPopulation() &&
                        getCurrentDepParams().getChangedFieldName() != null;

        if (CUSTOM_PARAM_ALWAYS_CHANGE_VAL.equals(customParam) || true == isSefValOfNonDepWindowOnChangeInProgress) {
            final List<FieldChangeParameters> fieldChangeParams =
                    getParametersForFieldChange(fieldName, customParam);
            // One adapter write per channel and code table row pair.
            for (FieldChangeParameters changeParams : fieldChangeParams) {
                m_adapter.setFieldValue(fieldName,
                        fieldValue, changeParams.getChannelNum(),
                        changeParams.getAccessCodeTableNum());

            }
        }
    }

    /**
     * Applies an enum id to each target row, in startup passes as well; the startup flag and the
     * LEAVE_OLD_ENUM_VAL choice are passed to the adapter.
     */
    public void setEnumListId(String fieldName, int enumId, String customParam) {
        LOG.enter("setEnumListId", new Object[] {fieldName, Integer.valueOf(enumId), customParam});

        final List<FieldChangeParameters> fieldChangeParams =
                getParametersForFieldChange(fieldName, customParam);
        final boolean isStartupDependency = isStartupDependency();

        boolean leaveOldValIfPossible = false;
        if (CUSTOM_PARAM_LEAVE_OLD_ENUM_VAL.equals(customParam)) {
            leaveOldValIfPossible = true;
        }

        for (FieldChangeParameters changeParams : fieldChangeParams) {
            m_adapter.setFieldEnumId(fieldName, enumId, changeParams.getChannelNum(), changeParams
                                .getAccessCodeTableNum(), isStartupDependency, leaveOldValIfPossible);
        }
    }

    /**
     * True when the top entry has no changed field name, as in startup passes, and for changes
     * raised by window population.
     */
    private boolean isStartupDependency() {
        return (null == getCurrentDepParams().getChangedFieldName() || getCurrentDepParams()
                .isChangeFromWindowPopulation());
    }

    /**
     * Called back by a DepResult to enable or disable a field on each target row.
     */
    public void setFieldEnabledState(String fieldName, boolean enabled, String customParam) {
        LOG.enter("setFieldEnabledState", new Object[] {fieldName, Boolean.valueOf(enabled), customParam});

        final List<FieldChangeParameters> fieldChangeParams =
                getParametersForFieldChange(fieldName, customParam);

        for (FieldChangeParameters changeParams : fieldChangeParams) {
            // Enabling a code table field, other than the two row status fields, goes through the
            // row status check. Disabling, non-table fields and the status fields themselves go
            // straight to the adapter.
            if (false != enabled && false != m_adapter.isAccessCodeTableField(fieldName)
                    && 
                    true != FN_PL_DPL_ROW_ENABLED
                            .equals(fieldName) &&
                    true != FN_MULTINAC_ROW_ENABLED
                            .equals(fieldName)) {

                // access code table fields are enabled only in enabled rows
                if (false != isAccessCodeTableRowEnabled(fieldName, changeParams.getChannelNum(), changeParams
                                .getAccessCodeTableNum())) {
                    // Row enabled: the field is enabled.
                    m_adapter.setFieldEnabledStatus(fieldName, enabled,
                        changeParams.getChannelNum(), changeParams.getAccessCodeTableNum());
                } else {
                    // Row disabled: only the dependency-disable flag is cleared, so the field
                    // stays governed by the row status.
                    m_adapter.clearFieldDsblByDependencyFlag(fieldName,
                        changeParams.getChannelNum(), changeParams.getAccessCodeTableNum());
                }
            } else {
                m_adapter.setFieldEnabledStatus(fieldName, enabled, changeParams.getChannelNum(), 
                        changeParams.getAccessCodeTableNum());
            }
        }
    }

    /**
     * Returns list of FieldChangeParameters, which are parameters containing channel number and access code table
     * number
     * 
     * @param fieldName
     *            name of the field for which the changed status is determined
     * @param customParam
     *            custom parameter
     * @return list containing FieldChangeParameters
     */
    List<FieldChangeParameters> getParametersForFieldChange(String fieldName, String customParam) {
        LOG.enter("getParametersForFieldChange", new Object[] {fieldName, customParam});

        ArrayList<FieldChangeParameters> parameters = new ArrayList<>();

        // One row from the trigger row setting, or all instances for -2.
        List<Integer> rows = getRowNumbersForCurrentTrigger(fieldName);

        for (Integer row : rows) {
            // User change: targets are channel rows, expanded into code table rows when needed.
            if (null != getCurrentDepParams().getChangedFieldName()) {

                // A code table field targeted by a trigger on non-table fields is expanded into
                // every code table row of the channel. A PL/DPL field with SKIP_FIRST_ROW gives
                // rows 2-14, and with FIRST_ROW_ONLY only row 1.
                if (true == m_adapter.isAccessCodeTableField(fieldName) && false == isAccessCodeTableFieldInTrigger()) {
                    // The custom parameter tells which code table rows are affected
                    int skipTableFirstRowCustomParam = 1;
                    int numOfAccCodeTableRowsPerChn = getNumOfAccCodeTableRowsPerChn(fieldName);

                    if (CUSTOM_PARAM_SKIP_FIRST_ROW.equals(customParam)) {
                        skipTableFirstRowCustomParam = 2;
                    } else if (CUSTOM_PARAM_FIRST_ROW_ONLY.equals(customParam)) {
                        numOfAccCodeTableRowsPerChn = 1;
                    }

                    for (int crt = skipTableFirstRowCustomParam; crt <= numOfAccCodeTableRowsPerChn; crt++) {
                        parameters.add(new FieldChangeParameters(row.intValue(), crt));
                    }
                    continue;
                }
                // Otherwise the code table row of the change being handled is kept.
                parameters.add(new FieldChangeParameters(row.intValue(), getCurrentCodeTableNum()));
                continue;
            }

            // startup dependency
            if (true == m_adapter.isAccessCodeTableField(fieldName)) {
                // Startup pass with a code table trigger: the rows are global code table rows, so
                // channel -1 is used.
                if (true == isAccessCodeTableFieldInTrigger()) {
                    parameters.add(new FieldChangeParameters(-1, row.intValue()));
                    continue;
                }
                // A single row here came from a set trigger row, i.e. a channel, so it is expanded
                // as in the user-change branch.
                if (rows.size() == 1) {
                    int skipTableFirstRowCustomParam = 1;
                    int numOfAccCodeTableRowsPerChn = getNumOfAccCodeTableRowsPerChn(fieldName);

                    if (CUSTOM_PARAM_SKIP_FIRST_ROW.equals(customParam)) {
                        skipTableFirstRowCustomParam = 2;
                    } else if (CUSTOM_PARAM_FIRST_ROW_ONLY.equals(customParam)) {
                        numOfAccCodeTableRowsPerChn = 1;
                    }

                    for (int crt = skipTableFirstRowCustomParam; crt <= numOfAccCodeTableRowsPerChn; crt++) {
                        parameters.add(new FieldChangeParameters(row.intValue(), crt));
                    }
                    continue;
                }
                // Several rows (from -2) are global code table rows counted by
                // getFieldInstancesCount.
                parameters.add(new FieldChangeParameters(-1, row.intValue()));
                continue;
            }
            // Non-table field at startup: the channel row, with code table row 0.
            parameters.add(new FieldChangeParameters(row.intValue(), 0));
        }
        return parameters;
    }

    /**
     * Rows per channel for an access code table field: 8 for multi_nac_table, 14 for any other
     * table.
     */
    private int getNumOfAccCodeTableRowsPerChn(String fieldName) {
        String tableName = m_adapter.getTableContainingFieldName(fieldName);

        int numOfAccCodeTableRowsPerChn = 14;

        if (tableName.equals("multi_nac_table")) {
            numOfAccCodeTableRowsPerChn = 8;
        }
        return numOfAccCodeTableRowsPerChn;
    }

    private List<Integer> getRowNumbersForCurrentTrigger(String fieldName) {
        LOG.enter("getRowNumbersForCurrentTrigger", new Object[] {fieldName});

        List<Integer> rows = new LinkedList<Integer>();

        // -2 gives rows 1..getFieldInstancesCount(fieldName), -1 gives the current channel, and
        // anything else gives the trigger row alone.
        switch (getCurrentDepTriggerRowNum()) {
            case -2:
                {
                    // all instances of the field
                    final int fieldInstancesCount = getFieldInstancesCount(fieldName);
                    for (int row = 1; row <= fieldInstancesCount; row++) {
                        rows.add(row);
                    }
                    break;
                }
            case -1:
                {
                    rows.add(getCurrentChannelRowNum());
                    break;
                }
            default:
                {
                    // When the trigger row is set, there is only one row in the List.
                    rows.add(getCurrentDepTriggerRowNum());
                    break;
                }
        }

        LOG.exit("getRowNumbersForCurrentTrigger", rows);
        return rows;
    }

    /**
     * Rules for Multi PL, the transmit-last-Rx-PL/DPL option and its duration, the 14 PL/DPL row
     * statuses, and the Rx squelch type enum list.
     */
    private void setupMultiPlDependencies() {

        // Channels with operation '2' have Multi PL and the transmit-last option forced off.
        dep.put(new DepTrigger(CHANNEL_NOT_ANALOG_CAPABLE), new DepResult[] {
                    new DepResult(FN_MULTI_PL + "," +
                    FN_TX_PL_DPL_SELECTED_BY_LAST, DISABLED_VAL, 2, true)
                });

        // Multi coded squelch disabled on the options screen forces Multi PL off.
        dep.put(new DepTrigger(FN_MULTI_CODED_SQUELCH + IS_DISABLED),
                new DepResult[] {
                    new DepResult(FN_MULTI_PL, DISABLED_VAL, 2, true)
                });

        dep.put(new DepTrigger(HW_PLATFORM_IS_NOT_GTR8000),
                new DepResult[] {
                    new DepResult(FN_TX_PL_DPL_SELECTED_BY_LAST, DISABLED_VAL, 2, true)
                });

        // The transmit-last option is forced off when Multi PL is off or the platform is not '1'.
        // It is enabled only with platform '1', an analog-capable channel and Multi PL on.
        dep.put(new DepTrigger(FN_MULTI_PL + IS_DISABLED),
                new DepResult[] {
                    new DepResult(FN_TX_PL_DPL_SELECTED_BY_LAST, DISABLED_VAL, 2, true)
                });

        // Its duration follows it: disabled at '2', enabled at '1'.
        dep.put(new DepTrigger(FN_TX_PL_DPL_SELECTED_BY_LAST + IS_DISABLED),
                new DepResult[] {
                    new DepResult(FN_TX_PL_DPL_SELECTED_BY_LAST_DURATION, DepResult.NOVALCHANGE, 2, true)
                });

        // Multi PL is enabled only with multi coded squelch on and an analog-capable channel.
        dep.put(new DepTrigger(FN_MULTI_CODED_SQUELCH + IS_ENABLED + "," + CHANNEL_ANALOG_CAPABLE),
                new DepResult[] {
                    new DepResult(FN_MULTI_PL, DepResult.NOVALCHANGE, 1)
                });

        dep.put(new DepTrigger(HW_PLATFORM_IS_GTR8000 + "," + CHANNEL_ANALOG_CAPABLE + "," +
                FN_MULTI_PL + IS_ENABLED),
                new DepResult[] {
                    new DepResult(FN_TX_PL_DPL_SELECTED_BY_LAST, DepResult.NOVALCHANGE, 1)
                });

        dep.put(new DepTrigger(FN_TX_PL_DPL_SELECTED_BY_LAST + IS_ENABLED),
                new DepResult[] {
                    new DepResult(FN_TX_PL_DPL_SELECTED_BY_LAST_DURATION, DepResult.NOVALCHANGE, 1)
                });

        // PL/DPL table rows
        dep.put(new DepTrigger(CHANNEL_NOT_ANALOG_CAPABLE),
                new DepResult[] {
                    new DepResult(FN_PL_DPL_ROW_ENABLED, DISABLED_VAL, 2, true)
                });

        // Without Multi PL, row 1 is forced enabled, and rows 2-14 are disabled with their
        // checkboxes deselected by ACT_DESELECT_CHECKBOXES. With Multi PL, rows 2-14 become
        // editable.
        dep.put(new DepTrigger(CHANNEL_ANALOG_CAPABLE + "," + FN_MULTI_PL + IS_DISABLED),
                new DepResult[] {
                    new DepResult(FN_PL_DPL_ROW_ENABLED, ENABLED_VAL, 2, true, CUSTOM_PARAM_FIRST_ROW_ONLY),
                    new DepResult(FN_PL_DPL_ROW_ENABLED, DepResult.NOVALCHANGE, 2, true, -1,
                            ACT_DESELECT_CHECKBOXES, CUSTOM_PARAM_SKIP_FIRST_ROW, null)
                });

        dep.put(new DepTrigger(CHANNEL_ANALOG_CAPABLE + "," + FN_MULTI_PL + IS_ENABLED),
                new DepResult[] {
                    new DepResult(FN_PL_DPL_ROW_ENABLED, ENABLED_VAL, 2, true, CUSTOM_PARAM_FIRST_ROW_ONLY),
                    new DepResult(FN_PL_DPL_ROW_ENABLED, DepResult.NOVALCHANGE, 1, true,
                            CUSTOM_PARAM_SKIP_FIRST_ROW)
                });

        // Rx Squelch Type
        dep.put(new DepTrigger(FN_MULTI_PL + IS_ENABLED),
                new DepResult[] {
                    new DepResult(FN_RX_SQUELCH_TYPE, DepResult.NOVALCHANGE, -1, true, 2,
                            CUSTOM_PARAM_LEAVE_OLD_ENUM_VAL)
                });

        // Activation values '4' or '5' on either activation field select squelch type list 2,
        // keeping the old value where possible.
        dep.put(new DepTrigger(FN_ANALOG_REPEATER_ACTIVATION + ":4|5"),
                new DepResult[] {
                    new DepResult(FN_RX_SQUELCH_TYPE, DepResult.NOVALCHANGE, -1, true, 2,
                            CUSTOM_PARAM_LEAVE_OLD_ENUM_VAL)
                });

        dep.put(new DepTrigger(FN_ANALOG_RX_ACTIVATION + ":4|5"),
                new DepResult[] {
                    new DepResult(FN_RX_SQUELCH_TYPE, DepResult.NOVALCHANGE, -1, true, 2,
                            CUSTOM_PARAM_LEAVE_OLD_ENUM_VAL)
                });

        // List 1 needs Multi PL off and both activation fields at '1', '2' or '3'.
        dep.put(new DepTrigger(FN_MULTI_PL + IS_DISABLED + "," +
                FN_ANALOG_RX_ACTIVATION + ":1|2|3," +
                FN_ANALOG_REPEATER_ACTIVATION + ":1|2|3"),
                new DepResult[] {
                    new DepResult(FN_RX_SQUELCH_TYPE, DepResult.NOVALCHANGE, -1, true, 1,
                            CUSTOM_PARAM_LEAVE_OLD_ENUM_VAL)
                });
    }

    /**
     * Makes the Rx and Tx squelch code lists and enabled states follow their squelch types. PL
     * picks list 1 and DPL picks list 2, while CSQ disables the code and passes id 0. Codes are
     * enabled only in rows whose PL/DPL row status is '1'.
     */
    private void setupMultiPlDependencies_Codes() {

        // Rx Squelch Code enum list and enabled state depend on Rx Squelch Type
        dep.put(new DepTrigger(FN_RX_SQUELCH_TYPE + IS_SET_TO_PL),
                new DepResult[] {
                    new DepResult(FN_RX_SQUELCH_CODE, DepResult.NOVALCHANGE, -1, true, 1)
                });

        // Enabling needs both the PL type and an enabled row; the list-only rule above fires on
        // the type alone.
        dep.put(new DepTrigger(FN_RX_SQUELCH_TYPE + IS_SET_TO_PL + "," +
                FN_PL_DPL_ROW_ENABLED + IS_ENABLED),
                new DepResult[] {
                    new DepResult(FN_RX_SQUELCH_CODE, DepResult.NOVALCHANGE, 1, false)
                });

        dep.put(new DepTrigger(FN_RX_SQUELCH_TYPE + IS_SET_TO_DPL),
                new DepResult[] {
                    new DepResult(FN_RX_SQUELCH_CODE, DepResult.NOVALCHANGE, -1, true, 2)
                });

        dep.put(new DepTrigger(FN_RX_SQUELCH_TYPE + IS_SET_TO_DPL + "," +
                FN_PL_DPL_ROW_ENABLED + IS_ENABLED),
                new DepResult[] {
                    new DepResult(FN_RX_SQUELCH_CODE, DepResult.NOVALCHANGE, 1, false)
                });

        // CSQ disables the code and passes id 0.
        dep.put(new DepTrigger(FN_RX_SQUELCH_TYPE + IS_SET_TO_CSQ),
                new DepResult[] {
                    new DepResult(FN_RX_SQUELCH_CODE, DepResult.NOVALCHANGE, 2, true, 0)
                });

        // Tx Squelch Code enum list and enabled state depend on Tx Squelch Type
        dep.put(new DepTrigger(FN_TX_SQUELCH_TYPE + IS_SET_TO_PL),
                new DepResult[] {
                    new DepResult(FN_TX_SQUELCH_CODE, DepResult.NOVALCHANGE, -1, true, 1)
                });

        // Tx code enabling also consults the PL/DPL row status field.
        dep.put(new DepTrigger(FN_TX_SQUELCH_TYPE + IS_SET_TO_PL + "," +
                FN_PL_DPL_ROW_ENABLED + IS_ENABLED),
                new DepResult[] {
                    new DepResult(FN_TX_SQUELCH_CODE, DepResult.NOVALCHANGE, 1, false)
                });

        dep.put(new DepTrigger(FN_TX_SQUELCH_TYPE + IS_SET_TO_DPL),
                new DepResult[] {
                    new DepResult(FN_TX_SQUELCH_CODE, DepResult.NOVALCHANGE, -1, true, 2)
                });

        dep.put(new DepTrigger(FN_TX_SQUELCH_TYPE + IS_SET_TO_DPL + "," +
                FN_PL_DPL_ROW_ENABLED + IS_ENABLED),
                new DepResult[] {
                    new DepResult(FN_TX_SQUELCH_CODE, DepResult.NOVALCHANGE, 1, false)
                });

        // CSQ on the Tx side likewise disables the code.
        dep.put(new DepTrigger(FN_TX_SQUELCH_TYPE + IS_SET_TO_CSQ),
                new DepResult[] {
                    new DepResult(FN_TX_SQUELCH_CODE, DepResult.NOVALCHANGE, 2, true, 0)
                });
    }

    /**
     * Runs the dependency results that should be run at start up, before the GUI is shown.
     */
    public void runStartupDependencies_BeforeGUI() {
        LOG.enter("runStartupDependencies_BeforeGUI");

        // The scan screen strings are written first, from stored values, independent of any
        // trigger.
        updateEnabledChannelsOnScan();
        updateTxFreqsOnScan();
        // For each trigger, the initial check runs once per startup-flagged result, with the
        // trigger's fields stored on the top stack entry.
        for (DepTrigger trigger : dep.keySet()) {
            // The lock is taken per trigger here, unlike the single lock around a whole change in
            // handleFieldValueChanged.
            synchronized (this) { 
                DepResult[] depResults = dep.get(trigger);
                for (DepResult result : depResults) {

                    if (true == result.isStartupDependency()) {
                        // No entry is pushed, so the checks run against the constructor's default
                        // entry; triggerDependency runs only startup-flagged results while that
                        // entry has no changed field name.
                        m_stack.peek().setFieldsInTrigger(trigger.getTriggerFields());
                        trigger.checkInitialDependencyTriggered();
                    }
                }
            }
        }

    }

    /**
     * Sets a min/max range on the named field of every channel, parsing the texts as doubles.
     * Nothing is set when either is null, the texts are equal, or min is not below max: '470' and
     * '450' set 450-470, while '450' and '450' set nothing.
     */
    private void updateChannelFieldMinMaxRangeFromValues(String maxValue, String minValue, String fieldName) {

        if ((null != maxValue) &&
                (null != minValue) &&
                (false == maxValue.equals(minValue))) {
            double doubleMaxFreq = Double.valueOf(maxValue);
            double doubleMinFreq = Double.valueOf(minValue);

            if (doubleMinFreq < doubleMaxFreq) {
                int channelsNum = m_adapter.getNumberOfChannels();

                for (int crtChannelNum = 1; crtChannelNum <= channelsNum; crtChannelNum++) {
                    m_adapter.setFieldMinAndMaxValues(fieldName, maxValue,
                            minValue, crtChannelNum, -2);
                }

            }
        }
    }

    /**
     * Integer variant that reads the limits from screen-level fields; a min at or above the max,
     * e.g. max '40' with min '50', is logged instead of applied.
     */
    private void updateChannelFieldMinMaxValues(String maxValuePowerFieldName, String minValuePowerFieldName,
                                                String txPwrOutFieldName) {

        String fieldValueMax = m_adapter.getFieldValue(maxValuePowerFieldName, -2, -2);

        String fieldValueMin = m_adapter.getFieldValue(minValuePowerFieldName, -2, -2);

        if ((null != fieldValueMax) &&
                (null != fieldValueMin) &&
                (false == fieldValueMax.equals(fieldValueMin))) {
            int fieldValueMaxInt = Integer.valueOf(fieldValueMax);
            int fieldValueMinInt = Integer.valueOf(fieldValueMin);

            if (fieldValueMinInt < fieldValueMaxInt) {
                int channelsNum = m_adapter.getNumberOfChannels();
                for (int crtChannelNum = 1; crtChannelNum <= channelsNum; crtChannelNum++) {
                    m_adapter.setFieldMinAndMaxValues(txPwrOutFieldName, fieldValueMax,
                            fieldValueMin, crtChannelNum, -2);
                }
            } else {
                LOG.error("updateChannelFieldMinMaxValues - Minimum value " + minValuePowerFieldName + " is greater than maximum: " + maxValuePowerFieldName);
            }
        }
    }


    /**
     * Determines whether the first field of the current trigger belongs to an access code table.
     * 
     * @return true if the first trigger field is an access code table field, otherwise false
     */
    boolean isAccessCodeTableFieldInTrigger() {
        // Tests only the first field in the Set's iteration order; an empty or missing set gives
        // false.
        boolean result = false;
        Set<String> fieldsInTrigger = m_stack.peek().getFieldsInTrigger();
        if (null != fieldsInTrigger && fieldsInTrigger.size() > 0) {
            Object[] fieldNames = fieldsInTrigger.toArray();
            String firstFieldName = (String) fieldNames[0];
            if (true == m_adapter.isAccessCodeTableField(firstFieldName)) 
            {
                result = true;
            }
        }
        return result;
    }

    /**
     * Startup work once the GUI exists: the startup personality list, frequency and power ranges,
     * then the Tx/Rx equality flags that performIdleFrequencyRecalculate compares against.
     */
    public void runStartupDependencies_AfterGUI() {
        LOG.enter("runStartupDependencies_AfterGUI");

        customAct_HandleEnabledChannelsUpdate();

        updateFreqMinMaxRanges();

        updatePowerMinMaxRanges();

        updateIsTxRxEqual();
    }

    private void updateFreqMinMaxRanges() {
        // maximum frequencies are limited to 999999999 Hz
        String maxRxFreq;
        // A device maximum of 1,000,000,000 Hz is shown as '999.999999'.
        if (getFrequency(FN_RX_FREQUENCY_MAX, -2) > 999999999) {
            maxRxFreq = intFreqToDisplayStr(999999999);
        } else {
            maxRxFreq = m_adapter.getFieldValue(FN_RX_FREQUENCY_MAX, -2, -2);
        }

        String maxTxFreq;
        if (getFrequency(FN_TX_FREQUENCY_MAX, -2) > 999999999) {
            maxTxFreq = intFreqToDisplayStr(999999999);
        } else {
            maxTxFreq = m_adapter.getFieldValue(FN_TX_FREQUENCY_MAX, -2, -2);
        }

        // Minimums are passed as stored text, unclamped.
        String minRxFreq = m_adapter.getFieldValue(FN_RX_FREQUENCY_MIN, -2, -2);
        String minTxFreq = m_adapter.getFieldValue(FN_TX_FREQUENCY_MIN, -2, -2);

        updateChannelFieldMinMaxRangeFromValues(maxRxFreq, minRxFreq, FN_RX_FREQUENCY);
        updateChannelFieldMinMaxRangeFromValues(maxTxFreq, minTxFreq, FN_TX_FREQUENCY);
        // The Tx idle frequency shares the Tx range.
        updateChannelFieldMinMaxRangeFromValues(maxTxFreq, minTxFreq, FN_TX_IDLE_FREQUENCY);

    }

    /**
     * Handles the validation for Multi Channel window. This method is called before saving data changes to file,
     * transferring or committing table.
     * 
     * @param enforceDevice
     *            if true, frequencies, power values and RTTE mode are also checked against values from the device
     * @return true if the window is valid (no code conflicts, Rx freq, Tx freq and Tx idle freq are in bandplan,
     *         power tab is OK)
     */
    public boolean isWriteOk(boolean enforceDevice) {
        // Cleared by any failed check; all messages go into one popup at the end.
        boolean isOk = true;
        ErrorPopup errorPopup = new ErrorPopup();

        int numOfChannels = m_adapter.getNumberOfChannels();

        List<Integer> dplConflicts = new ArrayList<Integer>();
        List<Integer> plConflicts = new ArrayList<Integer>();

        // 1) check PL and DPL conflicts
        for (int ch = 1; ch <= numOfChannels; ch++) {

            // Disabled channels are checked for neither codes nor ranges.
            if (true != m_adapter.isChannelEnabled(m_adapter.getChannelIdx(ch)))  {
                continue;
            }

            // The sets are per channel, so the same code on two channels is not a conflict.
            Set<String> dpl = new HashSet<String>();
            Set<String> plTxRx = new HashSet<String>();

            for (int crtSqlRowNum = 1; crtSqlRowNum <= 14; crtSqlRowNum++) {
                // Despite their names, txTypeValue and txValue hold the row's Rx squelch type and
                // Rx squelch code.
                String txTypeValue = m_adapter.getFieldValue(FN_RX_SQUELCH_TYPE, ch, crtSqlRowNum);

                String txValue = m_adapter.getFieldValue(FN_RX_SQUELCH_CODE, ch, crtSqlRowNum);

                if (false == isAccessCodeTableRowEnabled(FN_PL_DPL_ROW_ENABLED, ch, crtSqlRowNum) 
                        || txTypeValue == null || txValue == null)
                {
                    // row of the access code table is not enabled or some of the values is null
                    continue;
                }

                if (txTypeValue.equals(DPL_VAL)) {
                    if (true == dpl.contains(txValue)) {
                        // there's already this elem in the set
                        if (false == dplConflicts.contains(ch)) {
                            dplConflicts.add(ch);
                        }
                    }
                    else {
                        // the value has been found for first time
                        dpl.add(txValue);
                    }
                }
                else if (txTypeValue.equals(PL_VAL)) {
                    if (true == plTxRx.contains(txValue)) {
                        // there's already this elem in the set
                        if (false == plConflicts.contains(ch)) {
                            plConflicts.add(ch);
                        }
                    }
                    else {
                        // the value has been found for first time
                        plTxRx.add(txValue);
                    }
                }
            }

        }

        String message ="";

        // Produces e.g. 'There is an unresolved PL codes conflict on the following channels: 2, 5'
        // followed by a newline.
        if (plConflicts.size() > 0) {
            message += "There is an unresolved PL codes conflict on the following channels: ";
            for (int i = 0; i <  plConflicts.size(); i++) {
                message += plConflicts.get(i);
                if (i != plConflicts.size() - 1) {
                    message += ", ";
                }
            }

            isOk = false;
            message += "\n";
        }

        if (dplConflicts.size() > 0) {
            message += "There is an unresolved DPL codes conflict on the following channels: ";
            for (int i = 0; i <  dplConflicts.size(); i++) {
                message += dplConflicts.get(i);
                if (i != dplConflicts.size() - 1) {
                    message += ", ";
                }
            }
            isOk = false; 
            message += "\n";

        }    

        // 2) Check NAC conflicts
        List<Integer> nacConflicts = new ArrayList<Integer>();

        for (int ch = 1; ch <= numOfChannels; ch++) {

            if (true != m_adapter.isChannelEnabled(m_adapter.getChannelIdx(ch)))  {
                continue;
            }

            Set<String> nac = new HashSet<String>();

            // Same duplicate test over the 8 multi NAC rows, without squelch types.
            for (int crtSqlRowNum = 1; crtSqlRowNum <= 8; crtSqlRowNum++) {

                String txValue = m_adapter.getFieldValue(FN_RX_NAC, ch, crtSqlRowNum);

                if (false == isAccessCodeTableRowEnabled(FN_MULTINAC_ROW_ENABLED, ch, crtSqlRowNum) 
                        || txValue == null)
                {
                    continue;
                }

                if (true == nac.contains(txValue)) {
                    // there's already this elem in the set
                    if (false == nacConflicts.contains(ch)) {
                        nacConflicts.add(ch);
                    }
                }
                else {
                    // the value has been found for first time
                    nac.add(txValue);
                }
            }
        }
        if (nacConflicts.size() > 0) {
            isOk = false;
            message += "There is an unresolved NAC codes conflict on the following channels: ";
            for (int i = 0; i <  nacConflicts.size(); i++) {
                message += nacConflicts.get(i);
                if (i != nacConflicts.size() - 1) {
                    message += ", ";
                }
            }
            message += "\n";
        }   

        // 3) Check frequencies against the device
        boolean replaceTxRxIdleFreqsWithDeviceValues = false;
        boolean replacePowerValuesWithDeviceValues = false;

        // These stay 0 when the device is not consulted and are used only inside the enforceDevice
        // branches.
        int rxFreqMax = 0;
        int rxFreqMin = 0;
        int txFreqMax = 0;
        int txFreqMin = 0;

        if (enforceDevice) {         

            String[] deviceFields = new String[] {FN_RX_FREQUENCY_MAX, FN_RX_FREQUENCY_MIN, FN_TX_FREQUENCY_MAX,
                FN_TX_FREQUENCY_MIN, "brActualTransceiverOptionCardStatus", "brRTTECapable" };

            // One device read supplies the frequency limits and the two RTTE hardware flags.
            Map<String, String> deviceValsAll = m_adapter.getFieldValuesFromDevice(deviceFields);

            rxFreqMax = ValidationUtilities.doubleToInt(deviceValsAll.get(FN_RX_FREQUENCY_MAX), 1);
            rxFreqMin = ValidationUtilities.doubleToInt(deviceValsAll.get(FN_RX_FREQUENCY_MIN), 1);
            txFreqMax = ValidationUtilities.doubleToInt(deviceValsAll.get(FN_TX_FREQUENCY_MAX), 1);
            txFreqMin = ValidationUtilities.doubleToInt(deviceValsAll.get(FN_TX_FREQUENCY_MIN), 1);

            // RTTE mode is read from the hardware screen's field, while its prerequisites come
            // from the device values.
            final boolean isRTTEModeEnabled = (true == "1".equals(NewGuiUtilities.getFieldValue(HW_SCREEN,
                    "brRTTEMode")));
            if (true == isRTTEModeEnabled) {
                final String rtteCapable = deviceValsAll.get("brRTTECapable");
                final boolean isTOCEnabled = "1".equals(deviceValsAll.get("brActualTransceiverOptionCardStatus"));
                final boolean  isRTTECapable = "1".equals(rtteCapable);

                if (false == isTOCEnabled) {
                    isOk = false;
                    message += "RTTE Mode cannot be enabled on a device without Transceiver Option Card.\n";
                }
                if (false == isRTTECapable) {
                    isOk = false;
                    message += "RTTE Mode cannot be enabled on a device that is not RTTE Capable.\n";
                }
                // The same VHF/UHF windows as in isFreqBandRtteCapable, applied here to the device
                // range.
                if (   (false == hasCommonPart( rxFreqMin, rxFreqMax, 380000000, 524000000) ) 
                        &&  (false == hasCommonPart( rxFreqMin, rxFreqMax, 132000000, 174000000))  
                        ) {
                    isOk = false;
                    message += "RTTE Mode can only be enabled on a device operating in VHF or UHF bandplan.\n";
                }  
            }

            for (int ch = 1; ch <= numOfChannels; ch++) {

                if (true == m_adapter.isChannelEnabled(m_adapter.getChannelIdx(ch)))  {

                    // Rx Frequency Min, Max Section
                    if (getFrequency(FN_RX_FREQUENCY, ch) < rxFreqMin || 
                            rxFreqMax < getFrequency(FN_RX_FREQUENCY, ch)) {
                        // Any out-of-range frequency also schedules the stored limits to be
                        // replaced with the device values below.
                        isOk = false;
                        replaceTxRxIdleFreqsWithDeviceValues = true;
                        message += "Channel " + ch + ": " + "Rx Frequency is outside of the range provided by the device "
                                + "(must be between " + intFreqToDisplayStr(rxFreqMin) + " and " +  intFreqToDisplayStr(rxFreqMax)
                                + ").\n";
                        m_adapter.setErrorStateForField(FN_RX_FREQUENCY, true, ch, -2);
                    }

                    // Tx Frequency Min, Max Section
                    if ((true == m_adapter.getFieldEnabledState(FN_TX_FREQUENCY, ch, -2)) && 
                            getFrequency(FN_TX_FREQUENCY, ch) != 0 &&
                            (getFrequency(FN_TX_FREQUENCY, ch) < txFreqMin || 
                            txFreqMax < getFrequency(FN_TX_FREQUENCY, ch))) {

                        // Reached only for an enabled, non-zero Tx outside the device range; 0 is
                        // treated as unset.
                        isOk = false;
                        replaceTxRxIdleFreqsWithDeviceValues = true;
                        message += "Channel " + ch + ": " + "Tx Frequency is outside of the range provided by the device"
                                + " (must be between " + intFreqToDisplayStr(txFreqMin) + " and " +  intFreqToDisplayStr(txFreqMax)
                                + ").\n";
                        m_adapter.setErrorStateForField(FN_TX_FREQUENCY, true, ch, -2);

                    }

                    // Tx Idle Frequency Min, Max Section
                    if ((true == m_adapter.getFieldEnabledState(FN_TX_IDLE_FREQUENCY, ch, -2)) && 
                            (getFrequency(FN_TX_IDLE_FREQUENCY, ch) < txFreqMin || 
                            txFreqMax < getFrequency(FN_TX_IDLE_FREQUENCY, ch))) {
                        // The Tx idle frequency has no zero exemption, only the enabled-field
                        // condition.
                        isOk = false;
                        replaceTxRxIdleFreqsWithDeviceValues = true;
                        message += "Channel " + ch + ": " + "Tx Idle Frequency is outside of the range provided by the device"
                                + " (must be between " + intFreqToDisplayStr(txFreqMin) + " and " +  intFreqToDisplayStr(txFreqMax)
                                + ").\n";
                        m_adapter.setErrorStateForField(FN_TX_IDLE_FREQUENCY, true, ch, -2);
                    }
                }
            }
        }

        // 4) power section
        Map<String, String> deviceValsPower = null;
        // Power limits come from a second device read and are parsed with Integer.valueOf.
        if (enforceDevice) {
            String[] deviceFields = new String[] {FN_TX_POWER_OUT_LSM_MAX, FN_TX_POWER_OUT_LSM_MIN, 
                    FN_FM_TX_POWER_OUT_MAX, FN_FM_TX_POWER_OUT_MIN};

            deviceValsPower = m_adapter.getFieldValuesFromDevice(deviceFields);

            int lsmTxPowerOutMaxInt = Integer.valueOf(deviceValsPower.get(FN_TX_POWER_OUT_LSM_MAX));
            int lsmTxPowerOutMinInt = Integer.valueOf(deviceValsPower.get(FN_TX_POWER_OUT_LSM_MIN));
            int txPowerOutMaxInt = Integer.valueOf(deviceValsPower.get(FN_FM_TX_POWER_OUT_MAX));
            int txPowerOutMinInt =  Integer.valueOf(deviceValsPower.get(FN_FM_TX_POWER_OUT_MIN));        

            for (int ch = 1; ch <= numOfChannels; ch++) {

                if (true != m_adapter.isChannelEnabled(m_adapter.getChannelIdx(ch)))  {
                    continue;
                } 

                // Each power field is checked only while enabled, against the LSM limits for the
                // LSM fields and the FM limits for the others.
                if ((true == m_adapter.getFieldEnabledState(FN_TX_POWER_OUT_LSM, ch, -2)) && 
                        (getPower(FN_TX_POWER_OUT_LSM, ch) < lsmTxPowerOutMinInt || 
                                lsmTxPowerOutMaxInt < getPower(FN_TX_POWER_OUT_LSM, ch))) {

                    isOk = false;
                    replacePowerValuesWithDeviceValues = true;
                    message += "Channel " + ch + ": " + "Tx Power Out For LSM is outside of the range provided by the device "
                            + "(must be between " +  lsmTxPowerOutMinInt + " and " + lsmTxPowerOutMaxInt + ").\n";
                    m_adapter.setErrorStateForField(FN_TX_POWER_OUT_LSM, true, ch, -2);
                }
                if ((true == m_adapter.getFieldEnabledState(FN_TX_POWER_LEVEL_BATT_BCKP_FOR_LSM, ch, -2)) &&
                        (getPower(FN_TX_POWER_LEVEL_BATT_BCKP_FOR_LSM, ch) < lsmTxPowerOutMinInt || 
                                lsmTxPowerOutMaxInt < getPower(FN_TX_POWER_LEVEL_BATT_BCKP_FOR_LSM, ch))) {
                    isOk = false;   
                    replacePowerValuesWithDeviceValues = true;
                    message += "Channel " + ch + ": " + "Tx Power Level Battery Backup For LSM is " + 
                            "outside of the range provided by the device "
                            + "(must be between " +  lsmTxPowerOutMinInt + " and " + lsmTxPowerOutMaxInt + ").\n";
                    m_adapter.setErrorStateForField(FN_TX_POWER_LEVEL_BATT_BCKP_FOR_LSM, true, ch, -2);
                }

                if ((true == m_adapter.getFieldEnabledState(FN_TX_POWER_OUT, ch, -2)) &&  
                        (getPower(FN_TX_POWER_OUT, ch) < txPowerOutMinInt || 
                                txPowerOutMaxInt < getPower(FN_TX_POWER_OUT, ch))) {

                    isOk = false;
                    replacePowerValuesWithDeviceValues = true;
                    message += "Channel " + ch + ": " + "Tx Power Out is outside of the range provided by the device "
                            + "(must be between " +  txPowerOutMinInt + " and " + txPowerOutMaxInt + ").\n";
                    m_adapter.setErrorStateForField(FN_TX_POWER_OUT, true, ch, -2);
                }
                if ((true == m_adapter.getFieldEnabledState(FN_TX_POWER_LEVEL_BATTERY_BCKP, ch, -2)) &&
                        (getPower(FN_TX_POWER_LEVEL_BATTERY_BCKP, ch) < txPowerOutMinInt || 
                                txPowerOutMaxInt < getPower(FN_TX_POWER_LEVEL_BATTERY_BCKP, ch))) { 

                    isOk = false;
                    replacePowerValuesWithDeviceValues = true;
                    message += "Channel " + ch + ": " + "Tx Power Level Battery Backup is outside of the range provided by the device "
                            + "(must be between " +  txPowerOutMinInt + " and " + txPowerOutMaxInt + ").\n";
                    m_adapter.setErrorStateForField(FN_TX_POWER_LEVEL_BATTERY_BCKP, true, ch, -2);
                } 
            }
        } 

        // All collected messages are shown together.
        if (isOk == false) {
            errorPopup.display(message);
        }

        // After a device check, the stored limits are overwritten on every channel and the field
        // ranges reapplied; this happens only in runs that already reported failure.
        if (enforceDevice) {
            // replace the stored ranges with the values from the device
            if ((true == replacePowerValuesWithDeviceValues) && deviceValsPower != null) {
                for (int cr = 1; cr <= numOfChannels; cr++) {
                    m_adapter.setFieldValue(FN_TX_POWER_OUT_LSM_MAX, deviceValsPower.get(FN_TX_POWER_OUT_LSM_MAX), cr, -2);
                    m_adapter.setFieldValue(FN_TX_POWER_OUT_LSM_MIN, deviceValsPower.get(FN_TX_POWER_OUT_LSM_MIN), cr, -2);
                    m_adapter.setFieldValue(FN_FM_TX_POWER_OUT_MAX, deviceValsPower.get(FN_FM_TX_POWER_OUT_MAX), cr, -2);
                    m_adapter.setFieldValue(FN_FM_TX_POWER_OUT_MIN, deviceValsPower.get(FN_FM_TX_POWER_OUT_MIN), cr, -2);
                }
                // Power ranges are reapplied from the device texts;
                // updateChannelFieldMinMaxRangeFromValues skips equal or inverted pairs.
                updateChannelFieldMinMaxRangeFromValues(deviceValsPower.get(FN_FM_TX_POWER_OUT_MAX),
                     deviceValsPower.get(FN_FM_TX_POWER_OUT_MIN), FN_TX_POWER_OUT);

                updateChannelFieldMinMaxRangeFromValues(deviceValsPower.get(FN_FM_TX_POWER_OUT_MAX), 
                    deviceValsPower.get(FN_FM_TX_POWER_OUT_MIN), FN_TX_POWER_LEVEL_BATTERY_BCKP);

                updateChannelFieldMinMaxRangeFromValues(deviceValsPower.get(FN_TX_POWER_OUT_LSM_MAX), 
                    deviceValsPower.get(FN_TX_POWER_OUT_LSM_MIN), FN_TX_POWER_OUT_LSM);

                updateChannelFieldMinMaxRangeFromValues(deviceValsPower.get(FN_TX_POWER_OUT_LSM_MAX), 
                    deviceValsPower.get(FN_TX_POWER_OUT_LSM_MIN), FN_TX_POWER_LEVEL_BATT_BCKP_FOR_LSM);

            }

            if ((true == replaceTxRxIdleFreqsWithDeviceValues)) {
                for (int cr = 1; cr <= numOfChannels; cr++) {
                    // Limits are stored as display text, e.g. 851,012,500 Hz as '851.0125'.
                    m_adapter.setFieldValue(FN_RX_FREQUENCY_MAX, intFreqToDisplayStr(rxFreqMax), cr, -2);
                    m_adapter.setFieldValue(FN_RX_FREQUENCY_MIN, intFreqToDisplayStr(rxFreqMin), cr, -2);
                    m_adapter.setFieldValue(FN_TX_FREQUENCY_MAX, intFreqToDisplayStr(txFreqMax), cr, -2);
                    m_adapter.setFieldValue(FN_TX_FREQUENCY_MIN, intFreqToDisplayStr(txFreqMin), cr, -2);
                }

                // Clamped to 999,999,999 Hz for the field ranges only; the stored maximum above is
                // written unclamped.
                String rxFreqMaxStr;
                if (rxFreqMax > 999999999) {
                    rxFreqMaxStr = intFreqToDisplayStr(999999999);
                } else {
                    rxFreqMaxStr = intFreqToDisplayStr(rxFreqMax);
                }

                String txFreqMaxStr;
                if (txFreqMax > 999999999) {
                    txFreqMaxStr = intFreqToDisplayStr(999999999);
                } else {
                    txFreqMaxStr = intFreqToDisplayStr(txFreqMax);
                }

                updateChannelFieldMinMaxRangeFromValues(rxFreqMaxStr, intFreqToDisplayStr(rxFreqMin), FN_RX_FREQUENCY);
                updateChannelFieldMinMaxRangeFromValues(txFreqMaxStr, intFreqToDisplayStr(txFreqMin), FN_TX_FREQUENCY);
                updateChannelFieldMinMaxRangeFromValues(txFreqMaxStr, intFreqToDisplayStr(txFreqMin), FN_TX_IDLE_FREQUENCY);
            }
        }

        return isOk;

    }

    /**
     * FM limits go to the two FM power fields and LSM limits to the two LSM fields, on every
     * channel.
     */
    private void updatePowerMinMaxRanges() {

        updateChannelFieldMinMaxValues(FN_FM_TX_POWER_OUT_MAX, FN_FM_TX_POWER_OUT_MIN, FN_TX_POWER_OUT);

        updateChannelFieldMinMaxValues(FN_FM_TX_POWER_OUT_MAX, FN_FM_TX_POWER_OUT_MIN, FN_TX_POWER_LEVEL_BATTERY_BCKP);

        updateChannelFieldMinMaxValues(FN_TX_POWER_OUT_LSM_MAX, FN_TX_POWER_OUT_LSM_MIN, FN_TX_POWER_OUT_LSM);

        updateChannelFieldMinMaxValues(FN_TX_POWER_OUT_LSM_MAX, FN_TX_POWER_OUT_LSM_MIN, FN_TX_POWER_LEVEL_BATT_BCKP_FOR_LSM);

    }

    /**
     * Fills the equality flag for channels 1-16 from the stored Tx and Rx frequencies, compared as
     * integer Hz.
     */
    private void updateIsTxRxEqual() {
        for (int i = 1; i <= 16; i++) {
            if (getFrequency(FN_TX_FREQUENCY, i) == getFrequency(FN_RX_FREQUENCY, i)) {
                m_isTxRxFrequencyEqual.put(i, true);
            }
            else
            {
                m_isTxRxFrequencyEqual.put(i, false);
            }
        }
    }

    /**
     * Parses a per-channel power field as an integer; Integer.valueOf throws NumberFormatException
     * on non-numeric text.
     */
    private int getPower(String fieldRowName, int row) {
        String value = m_adapter.getFieldValue(fieldRowName, row, -2);
        return Integer.valueOf(value);
    }

    /**
     * Converts Hz to MHz text and drops a trailing '.0': 851,000,000 gives '851' and 851,012,500
     * gives '851.0125'.
     */
    private String intFreqToDisplayStr(int intFreq) {

        String doubleMHz = String.valueOf(((double)intFreq) / 1000000d);
        if (doubleMHz.endsWith(".0")) {
            doubleMHz = doubleMHz.substring(0, doubleMHz.length() - 2);
        }

        return doubleMHz;
    }

    public void verifyInitializationOfDependencyFields() 
    {
        // Each entry is {hidden field here, field there, other screen}; only missing or differing
        // values are written.
        for (int i = 0; i < otherScreenDependencyFlds.length; i++)
        {
            Object[] fieldData = otherScreenDependencyFlds[i];
            String thisFieldName = (String) fieldData[0];
            String otherScreenField = (String) fieldData[1];
            String otherScreenID = (String) fieldData[2];
            String fieldOnOtherScreenValue = NewGuiUtilities.getFieldValue(otherScreenID, otherScreenField);
            String thisFieldsValue = m_adapter.getFieldValue(thisFieldName, -2, -2);
            // If the other screen's value is null, equals fails and null is copied.
            if (null == thisFieldsValue || false == thisFieldsValue.equals(fieldOnOtherScreenValue))
            {
                // The hidden field has no value or differs from the field on the other screen,
                // so copy the other screen's value without triggering change processing.
                LOG.debug( "Multichannel init: " + thisFieldName + "=" + thisFieldsValue + " has a different value than " +
                        otherScreenField + "=" + fieldOnOtherScreenValue + ". Setting the correct value.");
                m_adapter.setNonTableFieldValueNoChangeProcessing(thisFieldName, fieldOnOtherScreenValue);
            }
        }
    }

    /**
     * Tx rated deviation choices follow the band of the Tx frequency.
     */
    void customAct_HandleTxRatedDevDependency() {
        performTBandDependency(false);
    }

    /**
     * Receive bandwidth choices follow the band of the Rx frequency.
     */
    void customAct_HandleRxChanBwDependency() {
        performTBandDependency(true);
    }

    /**
     * Channel to act on: the current channel during a user change, the trigger row in a startup
     * pass.
     */
    int getRptrNumForCustomAction() {
        int rptrNumForDep;
        if (getCurrentDepParams().getChangedFieldName() != null) {
            rptrNumForDep = getCurrentDepParams().getCurrentChannelNum();
        }
        else {
            rptrNumForDep = getCurrentDepTriggerRowNum();
        }
        return rptrNumForDep;
    }

    /**
     * Uses the value carried by the change when the requested field is the one changing, otherwise
     * that channel's stored value.
     */
    String getFieldValueForTbandDependency(String targetBandFieldName) { 
        int rptrNumForDep = getRptrNumForCustomAction();
        String fieldValue =  (targetBandFieldName.equals(getCurrentDepParams().getChangedFieldName())) ? 
            getCurrentDepParams().getChangedValue() : m_adapter.getFieldValue(
                targetBandFieldName, rptrNumForDep, -2);

        return fieldValue;
    }

    /**
     * Rebuilds the enum list of Tx rated deviation (false) or Rx bandwidth (true) for one channel
     * from the band of its frequency. VHF, UHF outside 470-512 MHz and the 900 range get the short
     * lists, UHF 470-512 MHz gets the middle lists, and anything else gets all choices. A selected
     * id that is missing from the band list but present in the full list is appended and flagged
     * as custom.
     */
    private void performTBandDependency(boolean isRxChannelBwTriggerForDep) {
        // if true, the dependency is for Rx channel bandwidth, otherwise for Tx rated deviation
        final String fieldValueForTbandDependency = getFieldValueForTbandDependency(isRxChannelBwTriggerForDep ? FN_RECEIVE_CHNL_BANDWIDTH:FN_TX_RATED_DEVIATION);
        final String fieldValueForTbandDependency2 = getFieldValueForTbandDependency(isRxChannelBwTriggerForDep ? FN_RX_FREQUENCY:FN_TX_FREQUENCY);          
        final int rptrNumForDep = getRptrNumForCustomAction();

        final int currentFreq = ValidationUtilities.frequencyToInt(fieldValueForTbandDependency2);

        // Selected enum id of whichever field is being rebuilt, parsed with Integer.valueOf.
        final int selectedTxRatedDevEnumVal = Integer.valueOf(fieldValueForTbandDependency);
        final BrConstants constants = new BrConstants();
        // the available values depend on the band plan of the frequency
        List<String> dependentValuesList;
        List<Integer> enumIdsList;

        if (constants.isFreqInVHFRange(currentFreq) ||
            ( constants.isFreqInUHFRange(currentFreq) && 
               !( currentFreq >= 470000000 && currentFreq <= 512000000  )
            ) )
        {
            // VHF, or UHF outside 470-512 MHz
            dependentValuesList = new ArrayList<String>(isRxChannelBwTriggerForDep ? _listLabelsRxChanBw900VhfUhf2 : _listLabelsTxRatedDev900VhfUhf2);
            enumIdsList = new ArrayList<Integer>(isRxChannelBwTriggerForDep ? _listValuesRxChanBw900VhfUhf2 : _listValuesTxRatedDev900VhfUhf2);
        } else if (constants.isFreqInUHFRange(currentFreq) )
        {
            // UHF within 470-512 MHz
            dependentValuesList = new ArrayList<String>(isRxChannelBwTriggerForDep ? _listLabelsRxChanBwUhf1 : _listLabelsTxRatedDevUhf1);
            enumIdsList = new ArrayList<Integer>(isRxChannelBwTriggerForDep ? _listValuesRxChanBwUhf1 : _listValuesTxRatedDevUhf1);
        } else if ((isRxChannelBwTriggerForDep && constants.isFreqIn900RxRange(currentFreq)) ||
            (false == isRxChannelBwTriggerForDep && constants.isFreqIn900TxRange(currentFreq)))
        {
            // The 900 range is tested with the Rx or Tx range check that matches the field being
            // rebuilt.
            dependentValuesList = new ArrayList<String>(isRxChannelBwTriggerForDep ? _listLabelsRxChanBw900VhfUhf2 : _listLabelsTxRatedDev900VhfUhf2);
            enumIdsList = new ArrayList<Integer>(isRxChannelBwTriggerForDep ? _listValuesRxChanBw900VhfUhf2 : _listValuesTxRatedDev900VhfUhf2);          
        } else
        {
            // No band matched: all choices are offered.
            dependentValuesList = new ArrayList<String>(isRxChannelBwTriggerForDep ? _listLabelsRxChanBwAll : _listLabelsTxRatedDevAll);
            enumIdsList = new ArrayList<Integer>(isRxChannelBwTriggerForDep ? _listValuesRxChanBwAll : _listValuesTxRatedDevAll);
        }

        // A selected value not allowed for the band is kept in the list as a custom value
        boolean customValueSelected = false;
        int indexOfCustomEnum;
        if (true == isRxChannelBwTriggerForDep)
        {
            indexOfCustomEnum = _listValuesRxChanBwAll.indexOf(selectedTxRatedDevEnumVal);
        }
        else
        {
            indexOfCustomEnum = _listValuesTxRatedDevAll.indexOf(selectedTxRatedDevEnumVal);
        }

        // A Tx frequency in VHF offers only '2.5 kHz' (id 1), so a stored id 2 is appended as '5
        // kHz' with customValueSelected true. An id absent from the full list is passed as
        // selected without being appended.
        if (enumIdsList.indexOf(selectedTxRatedDevEnumVal) < 0 && indexOfCustomEnum >= 0) {
            customValueSelected = true;
            dependentValuesList.add(isRxChannelBwTriggerForDep? _listLabelsRxChanBwAll.get(indexOfCustomEnum) : _listLabelsTxRatedDevAll.get(indexOfCustomEnum));
            enumIdsList.add(selectedTxRatedDevEnumVal);
        }

        // Labels, ids, the selected id and the custom flag go to the channel row from
        // getRptrNumForCustomAction.
        m_adapter.setTableFieldEnumValues(isRxChannelBwTriggerForDep ? FN_RECEIVE_CHNL_BANDWIDTH : FN_TX_RATED_DEVIATION,
                dependentValuesList, enumIdsList, selectedTxRatedDevEnumVal, customValueSelected, rptrNumForDep);
    }

    /**
     * Recomputes both offset states immediately, so the newly set client starts with current
     * values.
     */
    public void setSimulcastXmitOffsetDependencyObj(SimulcastOffsetDependencyClient xmitOffsetTableCustomStringEditor) {
        _SimulcastXmitOffsetDepObj = xmitOffsetTableCustomStringEditor;
        customAct_recalculateDigitalScDelayEnabledState();
        customAct_recalculateAnalogScDelayEnabledState();
    }

    /**
     * Digital offset: simulcast '2' disables it and '3' enables it. Simulcast '1' enables it
     * unless every enabled channel is analog only. Other values are logged and enable it.
     */
    private void customAct_recalculateDigitalScDelayEnabledState() {
        if (null != _SimulcastXmitOffsetDepObj)
        {
            boolean enableDigitalOffset;
            final String fieldValue =
                m_adapter.getFieldValue(FN_SIMULCAST_OPERATION, -2, -2);
            switch (fieldValue) {
                case SIMULCAST_DISABLED_VAL:
                    enableDigitalOffset = false;
                    break;
                case SIMULCAST_SELECT_VAL:
                    enableDigitalOffset = true;
                    break;
                case SIMULCAST_ENABLED_VAL:
                    // With no enabled channels, getGlobalChannelOperation returns ALL_ANALOG_ONLY,
                    // so the offset is disabled.
                    if (GlobalChannelOperation.ALL_ANALOG_ONLY == getGlobalChannelOperation())
                    {
                        enableDigitalOffset = false;
                    }
                    else
                    {
                        enableDigitalOffset = true;
                    }
                    break;
                default:
                    LOG.error("customAct_recalculateDigitalScDelayEnabledState - unexpected simulcast value: " + fieldValue);
                    enableDigitalOffset = true;
                    break;
            }

            _SimulcastXmitOffsetDepObj.setDigitalOffsetEnabledState(enableDigitalOffset);
        }
    }

    /**
     * Analog offset: simulcast '2' or '3' disables it. With '1', it is enabled for ALL_ANALOG_ONLY
     * and disabled for ALL_ASTRO_ONLY; for a mix, it is disabled only when the transceiver type
     * reads XCVR_GEN_1_VAL.
     */
    private void customAct_recalculateAnalogScDelayEnabledState() {
        if (null != _SimulcastXmitOffsetDepObj)
        {
            boolean enableAnalogOffset;
            final String fieldValue =
                m_adapter.getFieldValue(FN_SIMULCAST_OPERATION, -2, -2);
            switch (fieldValue) {
                case SIMULCAST_DISABLED_VAL:
                case SIMULCAST_SELECT_VAL:
                    enableAnalogOffset = false;
                    break;
                case SIMULCAST_ENABLED_VAL:
                    {
                        GlobalChannelOperation chan_op = getGlobalChannelOperation();
                        switch (chan_op) {
                            case ALL_ANALOG_ONLY:
                                enableAnalogOffset = true;
                                break;
                            case ALL_ASTRO_ONLY:
                                enableAnalogOffset = false;
                                break;
                            case ASTRO_AND_ANALOG:
                                if (XCVR_GEN_1_VAL.equals(
                                        m_adapter.getFieldValue(FN_TRANSCEIVER_TYPE, -2, -2))) {
                                    enableAnalogOffset = false;
                                } else {
                                    enableAnalogOffset = true;
                                }
                                break;
                            default:
                                LOG.error("customAct_recalculateDigitalScDelayEnabledState - unexpected global channel operation value." + chan_op);
                                enableAnalogOffset = true;
                                break;
                        }
                        break;
                    }
                default:
                    LOG.error("customAct_recalculateDigitalScDelayEnabledState - unexpected simulcast value: " + fieldValue);
                    enableAnalogOffset = true;
                    break;
            }
            _SimulcastXmitOffsetDepObj.setAnalogOffsetEnabledState(enableAnalogOffset);
        }
    }

    /**
     * Deselects the row status checkbox in code table rows 2 onwards for each targeted channel.
     * SKIP_FIRST_ROW is applied whatever parameter the DepResult carried, and other fields are
     * ignored.
     */
    private void customAct_deselectChecboxes(String fieldName)
    {
        List<FieldChangeParameters> pchgs = getParametersForFieldChange(fieldName, CUSTOM_PARAM_SKIP_FIRST_ROW);
        for (FieldChangeParameters p : pchgs) {
            // only the row status checkboxes of the access code tables are deselected
            if (FN_PL_DPL_ROW_ENABLED.equals(fieldName) || FN_MULTINAC_ROW_ENABLED.equals(fieldName)) {
                m_adapter.setFieldDeselected(fieldName, p.getChannelNum(), p.getAccessCodeTableNum());
            }
        }
    }

    /**
     * Classifies the enabled channels: all '1' gives ALL_ANALOG_ONLY, all '2' gives
     * ALL_ASTRO_ONLY, and anything else gives ASTRO_AND_ANALOG, e.g. '2' and '3'. Unknown values
     * are logged and ignored. With no enabled channels, ALL_ANALOG_ONLY wins because it is tested
     * first.
     */
    private GlobalChannelOperation getGlobalChannelOperation() {
        boolean allAnalog = true;
        boolean allAstro = true;
        for (int i = 1; i <= m_adapter.getNumberOfChannels(); i++) {
            if (m_adapter.isChannelEnabled(m_adapter.getChannelIdx(i))) {
                final String operationMode = m_adapter.getFieldValue(FN_CHANNEL_OPERATION, i, -2);
                switch (operationMode) {
                    case CHAN_ASTRO_ONLY_VAL:
                        allAnalog = false;
                        break;
                    case CHAN_ANALOG_ASTRO_VAL:
                        allAnalog = false;
                        allAstro = false;
                        break;
                    case CHAN_ANALOG_ONLY_VAL:
                        allAstro = false;
                        break;
                    default:
                        LOG.error("getGlobalChannelOperation - unknown channel oper. type: " + operationMode);
                        break;
                }
            }
        }
        GlobalChannelOperation operation = GlobalChannelOperation.ASTRO_AND_ANALOG;
        if (allAnalog) {
            operation = GlobalChannelOperation.ALL_ANALOG_ONLY;
        } else if (allAstro) {
            operation = GlobalChannelOperation.ALL_ASTRO_ONLY;
        }
        return operation;
    }

}
