package css.metadata.irbr3600.validation;

import css.metadata.common_br.validation.BrConstants;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * <p>
 * The class <code>Irbr3600Constants</code> contains various constants used in both the adapter and validation classes.
 * </p>
 *
 */
public class Irbr3600Constants extends BrConstants {

    // ================================================================
    // Constants
    // ================================================================

    /** Field constant for the Hardware Screen. */
    public static final String SCREEN_HARDWARE = "irbr3600_hardware";
    /** Field constant for the Configuration Screen. */
    public static final String SCREEN_SITE_GEN = "irbr3600_site_general";
    /**
     * Field constant for the Repeater Info Screen.
     */
    public static final String SCREEN_REPEATER_INFO = "irbr3600_repeater_info";
    /**
     * Field constant for the Timers Screen.
     */
    public static final String SCREEN_SITE_TIMER = "irbr3600_site_timer";
    /**
     * Field constant for the Band Partition Screen.
     */
    public static final String SCREEN_BAND_PARTITION = "irbr3600_band_partition";
    /**
     * Field constant for the Radio Modulation Screen.
     */
    public static final String SCREEN_RADIO_MODULATION = "irbr3600_radio_mod_partition";
    /**
     * Field constant for the Wildcard Screen.
     */
    public static final String SCREEN_WILDCARDS = "irbr3600_wildcards";
    /**
     * Field constant for the Site Frequency Screen.
     */
    public static final String SCREEN_SITE_FREQUENCY = "irbr3600_site_frequency";
    /**
     * Field constant for the RF Configuration Screen.
     */
    public static final String SCREEN_RF_CONFIGURATION = "irbr3600_rf_config";

    /**
     * The list of screens that should be saved on a write at connect or manual write. Order is significant: this is the
     * order the screens will be saved in. This list is used at a disconnect.
     */
    public static final List<String> ALL_PNM_SCREENS = new ArrayList<String>(Arrays.asList(
            SCREEN_HARDWARE,
            SCREEN_SITE_GEN,
            SCREEN_SITE_TIMER));

    /**
     * The list of screens that should be saved on a write at connect or manual write. Order is significant: this is the
     * order the screens will be saved in. This list is used at a disconnect.
     */
    public static final List<String> ALL_NEWGUI_SCREENS = new ArrayList<String>(Arrays.asList(
            SCREEN_REPEATER_INFO,
            SCREEN_BAND_PARTITION,
            SCREEN_RADIO_MODULATION,
            SCREEN_WILDCARDS,
            SCREEN_SITE_FREQUENCY));

    /**
     * This is an ordered list of all screens in the data file. Order is significant: this is the order the screens will
     * be read and written to on an open or save. It is only used on Open archive or Save. (Not done during manual
     * transfer or connect and disconnect.)
     */
    public static final List<String> ALL_SCREENS = new ArrayList<String>(Irbr3600Constants.ALL_PNM_SCREENS);
    static {
        // Runs after the list is copied from ALL_PNM_SCREENS, so all PNM screens come before all
        // NewGUI screens in open and save order.
        ALL_SCREENS.addAll(ALL_NEWGUI_SCREENS);
    }

    // ================================================================
    // Field names referenced in validation methods. Comment next to the field
    // gives constant where the field is defined
    // ================================================================

    //Freq Band Plan For TX

    /**
    * Field constant for 'irBR3600TxBandPlanElementID'.
    * Defined In : Irbr3600BandPlanRangeImpl
    */
    public static final String FIELD_SITEFREQ_TX_ELEMENT_ID = "irBR3600TxBandPlanElementID";
    /**
     * Field constant for 'irBR3600TxBandPlanRowStatus'.
     * Defined In : Irbr3600BandPlanRangeImpl
     */
    public static final String FIELD_SITEFREQ_TX_ROW_STATUS = "irBR3600TxBandPlanRowStatus";
    /**
    * Field constant for 'irBR3600TxBandPlanMinFrequency'.
    * Defined In : Irbr3600BandPlanRangeImpl
    */
    public static final String FIELD_SITEFREQ_TX_MIN_FREQ = "irBR3600TxBandPlanMinFrequency";
    /**
     * Field constant for 'irBR3600TxBandPlanMaxFrequency'.
     * Defined In : Irbr3600BandPlanRangeImpl
     */
    public static final String FIELD_SITEFREQ_TX_MAX_FREQ = "irBR3600TxBandPlanMaxFrequency";
    /**
     * Field constant for 'irBR3600TxBandPlanChannelSpacing'.
     * Defined In : Irbr3600BandPlanRangeImpl
     */
    public static final String FIELD_SITEFREQ_TX_CHNL_SPACING = "irBR3600TxBandPlanChannelSpacing";
    /**
     * Field constant for 'irBR3600TxBandPlanNumChannels'.
     * Defined In : Irbr3600BandPlanRangeImpl
     */
    public static final String FIELD_SITEFREQ_TX_NUM_CHNLS = "irBR3600TxBandPlanNumChannels";

    //Freq Band Plan For RX
    /**
    * Field constant for 'irBR3600RxBandPlanElementID'.
    * Defined In : Irbr3600BandPlanRangeImpl
    */
    public static final String FIELD_SITEFREQ_RX_ELEMENT_ID = "irBR3600RxBandPlanElementID";
    /**
     * Field constant for 'irBR3600RxBandPlanRowStatus'.
     * Defined In : Irbr3600BandPlanRangeImpl
     */
    public static final String FIELD_SITEFREQ_RX_ROW_STATUS = "irBR3600RxBandPlanRowStatus";
    /**
    * Field constant for 'irBR3600RxBandPlanMinFrequency'.
    * Defined In : Irbr3600BandPlanRangeImpl
    */
    public static final String FIELD_SITEFREQ_RX_MIN_FREQ = "irBR3600RxBandPlanMinFrequency";
    /**
     * Field constant for 'irBR3600RxBandPlanMaxFrequency'.
     * Defined In : Irbr3600BandPlanRangeImpl
     */
    public static final String FIELD_SITEFREQ_RX_MAX_FREQ = "irBR3600RxBandPlanMaxFrequency";
    /**
     * Field constant for 'irBR3600RxBandPlanChannelSpacing'.
     * Defined In : Irbr3600BandPlanRangeImpl
     */
    public static final String FIELD_SITEFREQ_RX_CHNL_SPACING = "irBR3600RxBandPlanChannelSpacing";
    /**
     * Field constant for 'irBR3600RxBandPlanNumChannels'.
     * Defined In : Irbr3600BandPlanRangeImpl
     */
    public static final String FIELD_SITEFREQ_RX_NUM_CHNLS = "irBR3600RxBandPlanNumChannels";

    /**
     * Field constant for 'irBR3600IRFrequencyBandHidden'.
     * Defined In : Irbr3600BandPlanRangeImpl
     */
    public static final String FIELD_SITEFREQ_IR_BANDPLAN = "irBR3600IRFrequencyBandHidden";

    /**
     * Field constant for 'irBR3600SubBandElementID'.
     * Defined In : Irbr3600SubBandTableImpl
     */
    public static final String FIELD_SUBBAND_ELEMENT_ID = "irBR3600SubBandElementID";

    /**
     * Field constant for 'irBR3600SubBandRowStatus'.
     * Defined In : Irbr3600SubBandTableImpl
     */
    public static final String FIELD_SUBBAND_ROW_STATUS = "irBR3600SubBandRowStatus";

    /**
     * Field constant for 'irBR3600SubBandLower'.
     * Defined In : Irbr3600SubBandTableImpl
     */
    public static final String FIELD_SUBBAND_LOWER = "irBR3600SubBandLower";

    /**
     * Field constant for 'irBR3600SubBandUpper'.
     * Defined In : Irbr3600SubBandTableImpl
     */
    public static final String FIELD_SUBBAND_UPPER = "irBR3600SubBandUpper";

    /**
     * Field constant for 'irBR3600SubBandRestricted'.
     * Defined In : Irbr3600SubBandTableImpl
     */
    public static final String FIELD_SUBBAND_RESTRICTED = "irBR3600SubBandRestricted";
    /**
     * Field constant for 'irBR3600RadioModulationID'.
     * Defined In : Irbr3600RadioModulationImpl
     */
    public static final String FIELD_RADIOMOD_ELEMENT_ID = "irBR3600RadioModulationID";

    /**
     * Field constant for 'irBR3600RadioModulationRowStatus'.
     * Defined In : Irbr3600RadioModulationImpl
     */
    public static final String FIELD_RADIOMOD_ROW_STATUS = "irBR3600RadioModulationRowStatus";

    /**
     * Field constant for 'irBR3600RadioModulationLower'.
     * Defined In : Irbr3600RadioModulationImpl
     */
    public static final String FIELD_RADIOMOD_LOWER = "irBR3600RadioModulationLower";

    /**
     * Field constant for 'irBR3600RadioModulationUpper'.
     * Defined In : Irbr3600RadioModulationImpl
     */
    public static final String FIELD_RADIOMOD_UPPER = "irBR3600RadioModulationUpper";

    /**
     * Field constant for 'irBR3600RadioModulation'.
     * Defined In : Irbr3600RadioModulationImpl
     */
    public static final String FIELD_RADIOMOD_MODULATION = "irBR3600RadioModulation";
    /**
     * Field constant for 'trunkBR3600MCChannelNumber'.
     * Defined In : Irbr3600ChannelTableImpl
     */
    public static final String FIELD_CHANNEL_NUMBER = "trunkBR3600MCChannelNumber";
    /**
     * Field constant for 'trunkBR3600MCChannelOperation'.
     * Defined In : Irbr3600ChannelTableImpl
     */
    public static final String FIELD_CHANNEL_OPER = "trunkBR3600MCChannelOperation";
    /**
     * Field constant for 'trunkBR3600MCTxRatedDev'.
     * Defined In : Irbr3600ChannelTableImpl
     */
    public static final String FIELD_TX_RATED_DEV = "trunkBR3600MCTxRatedDev";
    /**
     * Field constant for 'trunkBR3600MCRxChanBw'.
     * Defined In : Irbr3600ChannelTableImpl
     */
    public static final String FIELD_RX_CHAN_BW = "trunkBR3600MCRxChanBw";
    /**
     * Field constant for 'trunkBR3600MCCompander'.
     * Defined In : Irbr3600ChannelTableImpl
     */
    public static final String FIELD_COMPANDER = "trunkBR3600MCCompander";
    /**
     * Field constant for 'trunkBR3600MCNoiseCanceller'.
     * Defined In : Irbr3600ChannelTableImpl
     */
    public static final String FIELD_NOISE_CANCELLER = "trunkBR3600MCNoiseCanceller";
    /**
     * Field constant for 'trunkBR3600MCAnalogRptrBoost'.
     * Defined In : Irbr3600ChannelTableImpl
     */
    public static final String FIELD_ANLG_RPTR_BOOST = "trunkBR3600MCAnalogRptrBoost";
    /**
     * Field constant for 'trunkBR3600MCFailsoftModulation'.
     * Defined In : Irbr3600ChannelTableImpl
     */
    public static final String FIELD_FAILSOFT_MODULATION = "trunkBR3600MCFailsoftModulation";
    /**
     * Defined In : Irbr3600ChannelTableImpl
     */
    public static final String FIELD_RX_FREQ_MAX = "brReceiverRxMaxFreq";
    /**
     * Defined In : Irbr3600ChannelTableImpl
     */
    public static final String FIELD_RX_FREQ = "trunkBR3600MCRxFrequency";
    /**
     * Defined In : Irbr3600ChannelTableImpl
     */
    public static final String FIELD_RX_FREQ_MIN = "brReceiverRxMinFreq";
    /**
     * Defined In : Irbr3600ChannelTableImpl
     */
    public static final String FIELD_TX_FREQ_MAX = "brExciterTxMaxFreq";
    /**
     * Field constant for 'trunkBR3600MCTxFrequency'.
     * Defined In : Irbr3600ChannelTableImpl
     */
    public static final String FIELD_TX_FREQ = "trunkBR3600MCTxFrequency";
    /**
     * Defined In : Irbr3600ChannelTableImpl
     */
    public static final String FIELD_TX_FREQ_MIN = "brExciterTxMinFreq";

    //Field Constant for TX OTA Channel Number
    /**
     * Defined In : Irbr3600ChannelTableImpl
     */
    public static final String FIELD_TX_OTA_CHANNEL_NUM = "irBR3600MCTxOTAChannel";

    //Field Constant for RX OTA Channel Number
    /**
     * Defined In : Irbr3600ChannelTableImpl
     */
    public static final String FIELD_RX_OTA_CHANNEL_NUM = "irBR3600MCRxOTAChannel";

    /**
     * Defined In : Irbr3600ChannelTableImpl
     */
    public static final String FIELD_TX_POWER_MAX = "brPwrAmpFMTxPwrOutMax";
    /**
     * Defined In : Irbr3600ChannelTableImpl
     */
    public static final String FIELD_TX_POWER = "trunkBR3600MCTxPowerOut";

    /**
     * Defined In : Irbr3600ChannelTableImpl
     */
    public static final String FIELD_TX_POWER_BATT_LVL = "trunkBR3600MCTxPwrLvlBattBck";

    /**
     * Defined In : Irbr3600ChannelTableImpl
     */
    public static final String FIELD_TX_POWER_MIN = "brPwrAmpFMTxPwrOutMin";

    /**
     * Defined In : Irbr3600ChannelTableImpl
     */
    public static final String FIELD_BSI_CAP = "irBR3600MCBSICapability";
    /**
     * Defined In : Irbr3600ChannelTableImpl
     */
    public static final String FIELD_CALL_SIGN = "irBR3600MCCallSign";
    /**
     * Defined In : Irbr3600ChannelTableImpl
     */
    public static final String FIELD_CTRL_CHANNEL_CAP = "irBR3600MCControlChannelCapability";
    /**
     * Defined In : Irbr3600ChannelTableImpl
     */
    public static final String FIELD_CTRL_CHANNEL_RANK = "irBR3600MCControlChannelRank";
    /**
     * Defined In : Irbr3600ChannelTableImpl
     */
    public static final String FIELD_DISPATCH_CPBLT = "irBR3600MCDispatchCapability";
    /**
     * Defined In : Irbr3600ChannelTableImpl
     */
    public static final String FIELD_DFB_CAP = "irBR3600MCDFBCapability";
    /**
     * Defined In : Irbr3600ChannelTableImpl
     */
    public static final String FIELD_SECURE_CAP = "irBR3600MCSecureCapability";
    /**
     * Defined In : Irbr3600ChannelTableImpl
     */
    public static final String FIELD_PROTECT_CAP = "irBR3600MCProtectCapability";
    /**
     * Defined In : Irbr3600ChannelTableImpl
     */
    public static final String FIELD_SUBBAND_CAP = "irBR3600MCSubBandCapability";
    /**
     * Defined In : Irbr3600ChannelTableImpl
     */
    public static final String FIELD_FAILSOFT_CAP = "irBR3600MCFailsoftCapability";

    /**
     * Defined In : Irbr3600MatxRmcSubscriberTblImpl
     */
    public static final String FIELD_RPTR_INFO_FREQ_BAND = "irBR3600IRFrequencyBandRepScrn";

    /**
     * Defined In : Irbr3600MatxRmcSubscriberTblImpl
     */
    public static final String FIELD_RPTR_INFO_STATION_TYPE = "brStationTypeRepScrn";

    /**
     * Defined In : Irbr3600MatxRmcSubscriberTblImpl
     */
    public static final String FIELD_BAND_PLAN_CHANGE_INFO = "irBR3600BandPlanChangeInfo";

    /** Defined In: Irbr3600GeneralScreenTableImpl */
    public static final String FIELD_STARTUP_CHANNEL = "irBR3600StartupChannel";
    /** Defined In: Irbr3600RradioModulationImpl */
    public static final String FIELD_RMC_RX_FREQ_HIDDEN = "irbr3600MCRxFrequencyHidden";

    /** Defined In: Irbr3600ChannelTableImpl */
    public static final String FIELD_TOC_ACTUAL = "brActualTransceiverOptionCardStatus";

    /** Defined In: Irbr3600WildCardsImpl */
    public static final String FIELD_WILDCARD_MODE = "trunkBR3600WildCard";

    /** Defined In Irbr3600GeneralScreenTableImpl */
    public static final String FIELD_INFRASTRUCTURE_INTERFACE = "brInfrastInt";
    /** Defined in Irbr3600GeneralScreenTableImpl */
    public static final String FIELD_SYSTEM_ID = "trunkBR3600SystemID";
    /** Defined in Irbr3600GeneralScreenTableImpl */
    public static final String FIELD_CONNECT_TONE = "trunkBR3600ConnectTone1";
    /** Defined in Irbr3600GeneralScreenTableImpl */
    public static final String FIELD_ACCESS_CODE = "trunkBR3600AccessCode";
    /** Defined in Irbr3600GeneralScreenTableImpl */
    public static final String FIELD_FULL_SPECT_SCAN = "irBR3600FullSpectrumScan";
    /** Defined in Irbr3600GeneralScreenTableImpl */
    public static final String FIELD_MIN_REPEATERS_TO_TRUNK = "irBR3600MinRepeatersToTrunk";
    /** Defined in Irbr3600GeneralScreenTableImpl */
    public static final String FIELD_TOKEN_REPEATER = "irBR3600TokenRepeater";
    /** Defined in Irbr3600GeneralScreenTableImpl */
    public static final String FIELD_SITE_TYPE = "irBR3600SiteType";
    /** Defined in Irbr3600GeneralScreenTableImpl */
    public static final String FIELD_NUMBER_OF_REPEATERS = "irBR3600NumRepeaters";


    /** Defined In: Irbr3600ChannelTableImpl */
    public static final String FIELD_RX_FREQ_ON_HW_SCR = "irbr3600MCRxFrequencyHidden";

    /** Defined In: Irbr3600ChannelTableImpl */
    public static final String FIELD_LOW_SPEED_DEV = "trunkBR3600MCLowSpeedDeviation";
    
    
    // ================================================================
    // Field Values referenced in validation methods.
    // VAL_ENABLED_STRING and VAL_DISABLED_STRING are generic Enable/Disable string.
    // VAL_CHANNEL_ANALOG and VAL_FAILSOFT_MOD_ANALOG: This is a generic String used by
    // "trunkBR3600MCChannelOperation" and "trunkBR3600MCFailsoftModulation" mapping.
    // ================================================================

    /** Generic field value for 'Enable' */
    public static final String VAL_ENABLED_STRING = "1";
    /** Generic field value for 'Disable' */
    public static final String VAL_DISABLED_STRING = "2";
    /** Defined In : Irbr3600ChannelTableImpl */
    public static final String VAL_CHANNEL_ANALOG = "1";
    /** Defined In : Irbr3600ChannelTableImpl */
    public static final String VAL_FAILSOFT_MOD_ANALOG = "1";
    //These Values are Unique to irBR3600 Personality
    /** Defined In : Irbr3600ChannelTableImpl */
    public static final String VAL_800_821_USA = "1";
    /** Defined In : Irbr3600ChannelTableImpl */
    public static final String VAL_800_821_USA_SP = "2";
    /** Defined In : Irbr3600ChannelTableImpl */
    public static final String VAL_800_821_INTL = "3";
    /** Defined In : Irbr3600ChannelTableImpl */
    public static final String VAL_800_821_INTL_SP = "4";
    /** Defined In : Irbr3600ChannelTableImpl */
    public static final String VAL_806_824 = "5";
    /** Defined In : Irbr3600ChannelTableImpl */
    public static final String VAL_806_824_SHF = "6";
    /** Defined In : Irbr3600ChannelTableImpl */
    public static final String VAL_806_824_USA_SHF = "7";
    /** Defined In : Irbr3600ChannelTableImpl */
    public static final String VAL_806_824_USA_SPL_SHF = "8";
    /** Defined In : Irbr3600ChannelTableImpl */
    public static final String VAL_806_825_INTL_SHF = "9";
    /** Defined In : Irbr3600ChannelTableImpl */
    public static final String VAL_806_825_INTL_SPL_SHF = "10";
    /** Defined In : Irbr3600ChannelTableImpl */
    public static final String VAL_900 = "11";
    /** Defined In : Irbr3600ChannelTableImpl */
    public static final String VAL_VHF = "13";
    /** Defined In : Irbr3600ChannelTableImpl */
    public static final String VAL_UHF = "12";

    //This difference value will be used to calculate the TX Channel Number for VHF and UHF
    /** Defined In : Irbr3600ChannelTableImpl */
    public static final int TX_CHAN_NUM_VHF_UHF_OFFSET = 380;

    /** Defined In: Irbr3600SubBandTableImpl */
    public static final int VAL_SUBBAND_RESTRICTED_FULL_BAND = 1;

    /** Defined In: Irbr3600SubBandTableImpl */
    public static final int VAL_SUBBAND_RESTRICTED_SUB_BAND = 2;

    // These values are used for comparing Irbr3600 Personality specific frequencies for above and below checks
    /** Defined In: Irbr3600ChannelTableImpl */
    public static final int VAL_FREQ_470_MHZ = 470000000;
    /** Defined In: Irbr3600ChannelTableImpl */
    public static final int VAL_FREQ_512_MHZ = 512000000;
    /** Defined In: Irbr3600ChannelTableImpl */
    public static final int VAL_FREQ_700_MHZ = 700000000;
    /** Defined In: Irbr3600ChannelTableImpl */
    public static final int VAL_FREQ_776_MHZ = 776000000;
    /** Defined In: Irbr3600ChannelTableImpl */
    public static final int VAL_FREQ_851_MHZ = 851000000;
    /** Defined In: Irbr3600ChannelTableImpl */
    public static final int VAL_FREQ_870_MHZ = 870000000;
    /** Defined In: Irbr3600ChannelTableImpl */
    public static final int VAL_FREQ_806_MHZ = 806000000;
    /** Defined In: Irbr3600ChannelTableImpl */
    public static final int VAL_FREQ_896_MHZ = 896000000;

    /** Defined In : Irbr3600SiteFrequency */
    //This MIN_UHF_FREQ is the minimum frequency used for SiteFreq screen for Validation
    public static final int VAL_SITEFREQ_MIN_UHF_FREQ = 403000000;
    /** Defined In : Irbr3600SiteFrequency */
    //This MAX_UHF_FREQ is the maximum frequency used for SiteFreq screen for Validation
    public static final int VAL_SITEFREQ_MAX_UHF_FREQ = 524000000;
    /** Defined In : Irbr3600SiteFrequency */
    //This MIN_VHF_FREQ is the minimum frequency used for SiteFreq screen for Validation
    public static final int VAL_SITEFREQ_MIN_VHF_FREQ = 136000000;
    /** Defined In : Irbr3600SiteFrequency */
    //This MAX_VHF_FREQ is the maximum frequency used for SiteFreq screen for Validation
    public static final int VAL_SITEFREQ_MAX_VHF_FREQ = 174000000;

    /** Defined In : Irbr3600SiteFrequency */
    //These frequency values are displayed on the Info Label
    public static final String VAL_SITEFREQ_MIN_VHF_FREQ_MHZ_STR = "136";
    /** Defined In : Irbr3600SiteFrequency */
    public static final String VAL_SITEFREQ_MIN_UHF_FREQ_MHZ_STR = "403";
    /** Defined In : Irbr3600SiteFrequency */
    public static final String VAL_SITEFREQ_MAX_VHF_FREQ_MHZ_STR = "174";
    /** Defined In : Irbr3600SiteFrequency */
    public static final String VAL_SITEFREQ_MAX_UHF_FREQ_MHZ_STR = "524";


    /** Defined In: Irbr3600PhysicalLayerPartitionsTableImpl */
    public static final int MAX_TX_FREQ = 999999999;

    /** Defined In: Irbr3600PhysicalLayerPartitionsTableImpl */
    public static final int MAX_RX_FREQ = 999999999;

    /**
     * This method returns TRUE if the supplied value is a splinter frequency
     *
     * @param freq frequency to check
     * @return true if splinter frequency, false otherwise
     */
    public boolean isSplinterFreqIrBR3600(int freq) {

        // Linear search; the first match stops the loop and returns true.
        boolean found = false;

        // SPLINTER_FREQUENCIES_CONVBR_3600 comes from BrConstants; an empty array gives false for
        // every frequency.
        for (int i = 0; i < SPLINTER_FREQUENCIES_CONVBR_3600.length; i++) {
            if (SPLINTER_FREQUENCIES_CONVBR_3600[i] == freq) {
                found = true;
                break;
            }
        }
        return found;
    }
}
