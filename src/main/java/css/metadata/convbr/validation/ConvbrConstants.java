/*
 * Shared constants for the CONVBR validations, added on top of the inherited BrConstants: screen
 * names and lists grouping them, unique field names, frequency limits, and string or integer codes
 * for option values. It also holds a small table that pairs special transmit frequencies with idle
 * frequencies. Two instance helpers search that table and a splinter frequency list, so callers
 * need an instance even though all of the data is static.
 */
package css.metadata.convbr.validation;

import css.metadata.common_br.validation.BrConstants;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * This class provides all of the constants used in the CONVBR validations.
 */

public class ConvbrConstants extends BrConstants
{
    /** Screen Names */
    public static final String SCREEN_OPTIONS        = "br_options";
    public static final String SCREEN_REPEATER       = "convbr_repeater";
    public static final String SCREEN_INFRASTRUCTURE = "br_infrastructure";
    public static final String SCREEN_HARDWARE       = "convbr_hardware";
    public static final String SCREEN_MULTICHANNEL   = "channel_personalities";
    public static final String SCREEN_SCANNING       = "br_scan";
    public static final String SCREEN_WILDCARD       = "convbr_wildcards";
    public static final String SCREEN_REPEATER_ACCESS= "convbr_dtmf"; // Refers to the repeater access keys window
    public static final String SCREEN_SITE			 = "convbr_site";
    /**
     * Six screens go in the PNM list and three in the new-GUI list. Both are public, modifiable
     * ArrayLists, so any change a caller makes is visible to every user of the class.
     */
    public static final List<String> ALL_PNM_SCREENS = new ArrayList<String>(Arrays.asList(SCREEN_HARDWARE, SCREEN_INFRASTRUCTURE, SCREEN_OPTIONS, SCREEN_REPEATER, SCREEN_REPEATER_ACCESS, SCREEN_SITE));
    public static final List<String> ALL_NEWGUI_SCREENS = new ArrayList<String>(Arrays.asList(SCREEN_SCANNING, SCREEN_MULTICHANNEL,SCREEN_WILDCARD));
    /**
     * Starts as a copy of the PNM list; the static block below appends the new-GUI screens, giving
     * nine names with the PNM screens first.
     */
    public static final List<String> ALL_SCREENS     = new ArrayList<String>(ALL_PNM_SCREENS);
    static {
      // Static initializers run in textual order, so both source lists are already built when this
      // runs.
      ALL_SCREENS.addAll(ALL_NEWGUI_SCREENS);
    }
    
    /** Conventional Unique Field Names. */
    public static final String CONVBR_TX_POWEROUT_MIN         = "convbr_Tx_PwrOut_Min";
    public static final String CONVBR_TX_POWEROUT_MAX         = "convbr_Tx_PwrOut_Max";
    public static final String CONVBR_HWCONFIG_TXPOWEROUT     = "hwconfig_txPowerOut";
    public static final String CONVBR_BATTERY_BACKUP          = "convbrPwrSupplyTxPwrLvlBattBck";
    public static final String CONVBR_TX_FREQ                 = "convBRMCTxFrequency";
    public static final String CONVBR_RX_FREQ                 = "convBRMCRxFrequency";
    public static final String CONVBR_RX_FREQ_HIDDEN          = "convBRMCRxFrequencyHidden";
    public static final String CONVBR_RTRT_CONFIG_FIELD       = "convBRRtRtConfiguration";
    public static final String CONVBR_INFRA_INTERFACE_FIELD   = "convbr_infrastructure_interface";
    public static final String CONVBR_SIMULCAST_REV_BURST_FIELD = "convBRAnalogSimulcastReverseBurst";
    public static final String CONVBR_COMPARATOR_TYPE_FIELD   = "convBRComparator";
    public static final String CONVBR_EQUALIZATION_FIELD   = "convBRAnalogRxWirelineEqualization";
    public static final String CONVBR_TOC = "convBRSacCardOption"; //for modifying
    public static final String CONVBR_TOC_ACTUAL = "brActualTransceiverOptionCardStatus"; //for reference
    public static final String CONVBR_FIELD_RTTE_CAPABLE = "brRTTECapable";
    public static final String CONVBR_FIELD_RTTE_MODE = "brRTTEMode";
    public static final String CONVBR_FIELD_HW_PLATFORM = "hwconfig_hwplatform";
    public static final String CONVBR_FIELD_TRANSCEIVER = "brTransciever";
    public static final String CONVBR_SCANNING_RECEIVER_FIELD = "convBRScanningReceiver";
	public static final String CONVBR_SIMULCAST_OPERATION_FIELD = "convBRSimulcastOpt";
	public static final String CONVBR_MAIN_STANDBY_FIELD = "convBRMainStandby";
	public static final String CONVBR_PHONE_PATCH_FIELD = "convBRPhonePatch";
	public static final String CONVBR_FIELD_MULTI_CODED_SQUELCH = "convBRMultiCodedSquelch";
	/**
	 * The same name that the scan panel places in its per-personality scan state columns.
	 */
	public static final String CONVBR_SCAN_STATE = "convBRPersonalityScanState";
	
	public static final String CONVBR_RPTR_BASE_OPER = "cvbrRptConfig";
	public static final String CONVBR_SITE_ID = "brSiteID";
    
    /**
     * ENUMERATEs
     */
    public static final int FREQ_700_MHZ_VAL = 700000000;
    public static final int FREQ_776_MHZ_VAL = 776000000;
    public static final int FREQ_851_MHZ_VAL = 851000000;
    public static final int FREQ_870_MHZ_VAL = 870000000;
    public static final int FREQ_806_MHZ_VAL = 806000000;
    public static final int FREQ_896_MHZ_VAL = 896000000;
    /**
     * 999999999 is the largest nine-digit value and fits in an int, whose maximum is 2147483647.
     */
    public static final int MAX_TX_FREQ      = 999999999;
    public static final int MAX_RX_FREQ      = 999999999;
    public static final int VAL_FREQ_470_MHZ = 470000000;
    public static final int VAL_FREQ_512_MHZ = 512000000;
    
    public static final int MINIMUM_IDLE_FREQ_DISTANCE = 125000;    
    public static final int SIMULCAST_SELECT = 3;

    /**
     * Each station type is a distinct single bit.
     */
    public static final int STATION_TYPE_ANALOG = 0x2;
    public static final int STATION_TYPE_ASTRO  = 0x1;
    public static final String BR_RTTE_CAPABLE_TRUE = "1";

	public static String CONVBR_TOC_ENABLED ="1";
	public static String CONVBR_TOC_DISABLED = "2";
    
    /**
     * DECLARATION OF NEEDED VALIDATION CONSTANTS 
     */
    public static final int RF_CHANNEL_INTERFERENCE_MIN = 1;
    public static final int RF_CHANNEL_INTERFERENCE_MAX = 250;
    
    /**
     * The default is kept as a String, inside the range 1 to 250 set by the two limits above.
     */
    public static final String RF_CHANNEL_INTERFERENCE_DEFAULT = "50";
    
    /**
     * Channel numbers are counted from 1, up to 16.
     */
    public static final int FIRST_CHANNEL = 1;
    public static final int LAST_CHANNEL  = 16;
    
    /**
     * "1" for enabled and "2" for disabled is the same coding the validators in this package test
     * field values against.
     */
    public static final String ENABLED_STRING = "1";
    public static final String DISABLED_STRING = "2";
    
    public static final String TX_MOD_TYPE_LSM  = "1";
    public static final String TX_MOD_TYPE_C4FM = "2";
    public static final String TX_MOD_TYPE_NONE = "3";
    
    public static final String INFRA_INTERFACE_4WIRE_VAL = "6";
    public static final String INFRA_INTERFACE_2WIRE_VAL = "5";
    public static final String INFRA_INTERFACE_NONE_VAL = "3";
        
    /**
     * DECLARATION OF TP 3600 Special Conversion Values
     */
        private static final int SPECIAL_TX_CALC_FREQS[] = {
                        154_463_750,
                        154_478_750,
                        169_172_000,
                        169_807_000,
                        173_203_750,
                        173_435_700
        };
        
        /**
         * Parallel to SPECIAL_TX_CALC_FREQS: index i here is the idle frequency for transmit
         * frequency i. Each table holds six entries.
         */
        private static final int SPECIAL_IDLE_CALC_FREQS[] = {
                        154_337_500,  // Tx Freq 154_463_750
                        154_352_500,  // Tx Freq 154_478_750
                        169_046_875,  // Tx Freq 169_172_000
                        169_681_250,  // Tx Freq 169_807_000
                        173_077_500,  // Tx Freq 173_203_750
                        173_310_000   // Tx Freq 173_435_700
        };

        /**
         * returns matching idle frequency for a given TX frequency.
         * 
         * @param freq: TX frequency to convert
         * @return value of special idle calc frequency, -1 if frequency invalid
         */
        public int getSpecialIdleCalculationFreq(final int freq) {
                // Linear search that returns -1 when the frequency is not listed. For example,
                // 154_478_750 matches index 1 and returns 154_352_500, while 154_000_000 returns
                // -1.
                int rv = -1;
                for (int i = 0; i < SPECIAL_TX_CALC_FREQS.length; i++) {
                        if (SPECIAL_TX_CALC_FREQS[i] == freq) {
                                // Guards against an idle table shorter than the transmit table; in
                                // that case the result stays -1.
                                if (SPECIAL_IDLE_CALC_FREQS.length > i) {
                                        rv = SPECIAL_IDLE_CALC_FREQS[i];
                                }
                                // Stops at the first match, so the earliest entry wins if a
                                // frequency is repeated.
                                break;
                        }
                }
        return rv;
        }

        /**
         * Checks if frequency is in MMG splinter list
         * 
         * @param freq valid splinter to check
         * @return true if in list of splinters
         */
        public boolean isSplinterFreqMMG(final int freq) {
                // Linear scan for an exact match, returning true at the first hit and false
                // otherwise, including when the list is empty.
                boolean rv = false;
                for (int i = 0; i < SPLINTER_FREQUENCIES_CONVBR_3600.length; i++) {
                        if (SPLINTER_FREQUENCIES_CONVBR_3600[i] == freq) {
                                rv = true;
                                break;
                }
        }
        return rv;

        }

    /**
     * Definition of local blank constructor
     */
    public ConvbrConstants()
    {       
    }
}
