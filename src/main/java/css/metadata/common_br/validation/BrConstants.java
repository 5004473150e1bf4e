/*
 * Holds the field names, integer and string enumeration codes, and frequency bounds shared by the
 * base-radio validations, along with inclusive range checks over those bounds. The UHF and VHF
 * checks read the constants directly. The 700, 800 and 900 band checks read their bounds only
 * through protected getters, so a subclass can move those bands without touching the checks.
 * BrAutoCalculateFreq gets an instance from its abstract getConstants and uses the 800 and 700
 * transmit checks. Every check except isFreqInUHFRange and isFreqInVHFRange logs entry and exit
 * through the class logger.
 */
package css.metadata.common_br.validation;

import css.core.util.CssLogger;

public class BrConstants {
    private static final CssLogger LOG = CssLogger.getCssLogger(BrConstants.class);

    // BR Configuration Window
    public static final String AUTOCALC_FIELD = "br_autocalculate_freq_fld";
    /**
     * Looked up together with RX_FREQ_FIELD in BR_CHANNEL_WINDOW by the auto-calculate
     * computation.
     */
    public static final String TX_FREQ_FIELD = "brTxFreq";
    public static final String RX_FREQ_FIELD = "br_channel_rx_freq_fld";
    public static final String TX_FREQ_MIN_FIELD = "brExciterTxMinFreq";
    public static final String TX_FREQ_MAX_FIELD = "brExciterTxMaxFreq";
    public static final String RX_FREQ_MIN_FIELD = "brReceiverRxMinFreq";
    public static final String RX_FREQ_MAX_FIELD = "brReceiverRxMaxFreq";
    public static final String BR_FREQ_REFERENCE_FIELD = "brFreqRefReq";
    public static final String BR_TIME_REFERENCE_FIELD = "brTimeRefReq";
    public static final String BR_TIME_REFERENCE_ACT_FIELD = "hiddenBrTimeRefAct";
    public static final String BR_TOC_ACTUAL_FIELD = "brActualTransceiverOptionCardStatus";
    public static final String BR_TOC_FIELD = "convBRSacCardOption";
    public static final String BR_FIELD_STATION_TYPE = "brStationType";
    
    public static final String BR_FIELD_DIGITAL_IDLE_LNK_CHK = "brDigIdleLink";
    
    
    public static final int BR_FREQ_REF_INTEGRATED_REF_AB = 9;
    public static final int BR_FREQ_REF_EXT_5_BACK_PANEL = 3;

    /**
     * Time-reference codes reuse the same small integers as the frequency-reference codes above (3
     * appears in both), so the meaning of a value depends on which field it was read from.
     */
    public static final int BR_TIME_REF_COMBINED_WITH_FREQ_REF = 2;
    public static final int BR_TIME_REF_INDEPENDENT_FROM_FREQ_REF = 3;
    public static final int BR_TIME_REF_NONE = 1;
    
    public static final String OID_CENTRAL_AUTHENTICATION = ".1.3.6.1.4.1.161.3.5.13.2.1.0";
    /**
     * Actual and requested option-card states share one string coding: "1" for detected or
     * required, "2" for not.
     */
    public static final String BR_TOC_ACTUAL_DETECTED = "1";
    public static final String BR_TOC_ACTUAL_NOT_DETECTED = "2";
    public static final String BR_TOC_REQ = "1";
    public static final String BR_TOC_NOT_REQ = "2";
    
    public static final String TX_MODULATION_TYPE_LSM = "1";
    public static final String TX_POWER_LSM_VALUE = "50";
    public static final String TX_MODULATION_TYPE_LSM_WORN = "lsm_modulation_warning";
  
    //existing objects for battery back up
    public static final String CONVBR_HWCONFIG_TXPOWEROUT = "hwconfig_txPowerOut";
    /**
     * Same field name as CONVBR_HWCONFIG_TXPOWEROUT, so both constants look up the same field.
     */
    public static final String LSS_HWCONFIG_TXPOWEROUT = "hwconfig_txPowerOut";
    public static final String ISR_HWCONFIG_TXPOWEROUT = "brPwrAmpTxPwrOutReq";
    
    public static final String CONVBR_BATTERY_BACKUP = "convbrPwrSupplyTxPwrLvlBattBck";
    public static final String LSS_BATTERY_BACKUP = "lssPwrSupplyTxPwrLvlBattBck";
    public static final String ISR_BATTERY_BACKUP = "brPwrAmpTxPwrLvlBattBck";
        
   // TX MODULATION TYPE (TSB)
    public static final String CONVBR_TX_MODULATION_TYPE = "convbr_channel_tx_modulation_type";
    public static final String LSS_TX_MODULATION_TYPE = "brPlatTxModType";
    /**
     * Same string as LSS_TX_MODULATION_TYPE; either constant reaches the same field.
     */
    public static final String ISR_TX_MODULATION_TYPE = "brPlatTxModType";
   
    public static final String LSS_HARDWARE_PLATFORM = "lss_txservice";
    public static final String HW_GTR_8000 = "1";
    public static final String HW_RX_ONLY = "2";
    
    // Distinguishes between CAI (type 1) or Analog-Only (type 2)
    public static final int VAL_STATION_TYPE_ASTRO_CAI = 1;
    public static final int VAL_STATION_TYPE_ANALOG_ONLY = 2;
    
    // RMC Gain Validations
    public static final String SYSTEM_GAIN_FIELD = "system_gain";
    public static final String BR_RMC_GAIN_FIELD = "brRMCGain";
    public static final int RMC_SYSTEM_GAIN_THRESHOLD = 128;

    // RMC Attenutation Calculations
    public static final String BR_RMC_CONFIG_FIELD = "brRMCConfigSetting";
    public static final String BR_SITE_RMC_CONFIG_FIELD = "brSiteRMCConfigSetting";
    public static final String SITE_RMC_ATTENUATION_FIELD = "site_rmc_attenuation";
    public static final String CABINET_RMC_ATTENUATION_FIELD = "cabinet_rmc_attenuation";
    public static final String BR_SITE_RMC_ATTENUATIONN_FIELD = "brSiteRMCAttenuation";
    public static final String BR_CABINET_RMC_ATTENUATION_FIELD = "brCabinetRMCAttenuation";
    public static final String XCVR_ELEC_ATTEN_FIELD = "brXcvrElecAtten";
    public static final String BR_CABINET_RMC_CONFIG_FIELD = "brCabinetRMCConfigSetting";
    public static final String BR_POWER_SUPPLY_TYPE_ACTUAL = "brPwrSupplyTypeAct";
    public static final String BR_POWER_SUPPLY_TYPE_REQUESTED = "brPwrSupplyTypeReq";
    public static final String BR_RF_THRESHOLD_FIELD = "display_RFThre";

    public static final String BR_FIELD_RTTE_CAPABLE = "brRTTECapable";
    public static final String BR_FIELD_RTTE_MODE = "brPlatXcvrRtteMode";
  
    public static final int RMC_BASE_RADIO_STANDALONE = 1;
    public static final int RMC_EXPANDABLE_SITE_SUBSYSTEM = 3;
    public static final int RMC_EMULATES_STR_3000 = 4;
    public static final int RMC_EMULATES_QUANTAR = 5;
    
    public static final String RMC_CONFIG_ENUM_ID_800_MHZ = "0";
    public static final String RMC_CONFIG_ENUM_ID_UHF_VHF = "1";
    public static final String RMC_CONFIG_ENUM_ID_900_MHZ = "2";
    public static final String RMC_CONFIG_ENUM_ID_700_MHZ = "3";
    /**
     * Integer.toString(1) yields "1", equal to RMC_CONFIG_ENUM_ID_UHF_VHF.
     */
    public static final String RMC_CONFIG_ENUM_VALUE_UHF_VHF = Integer.toString(1);
    
    /**
     * Installation states are compared as strings "1" to "3", not as integers.
     */
    public static final String INSTALLED = "1";
    public static final String NOT_INSTALLED = "2";
    public static final String PASS_THRU_INSTALLED = "3";
    
    public static final String RMC_ATTENUATION_NOT_APPLICABLE_VALUE = "32";
    public static final String RMC_NOT_APPLICABLE_STRING = "Not Applicable";

    // UHF/VHF Frequency ranges
    public static final int MIN_UHF_RANGE = 380000000;
    public static final int MAX_UHF_RANGE = 524000000;
    public static final int MIN_VHF_RANGE = 132000000;
    public static final int MAX_VHF_RANGE = 174000000;
    
    /**
     * The two receive sub-ranges split the UHF range with no gap or overlap. R1 ends at 434999999
     * and R2 starts at 435000000, so every UHF value, 435000000 included, lies in exactly one of
     * them.
     */
    public static final int MIN_UHF_RX_R1_RANGE = 380000000;
    public static final int MAX_UHF_RX_R1_RANGE = 434999999;
    public static final int MIN_UHF_RX_R2_RANGE = 435000000;
    public static final int MAX_UHF_RX_R2_RANGE = 524000000;
    
    /**
     * The deprecated bounds below hold the same values as the MIN/MAX UHF and VHF range constants,
     * so the old and new checks agree for every input.
     */
    @Deprecated
    // use MIN_UHF_RANGE and MAX_UHF_RANGE
    public static final int MIN_UHF_TX_RANGE = 380000000;
    
    @Deprecated
    // use MIN_UHF_RANGE and MAX_UHF_RANGE
    public static final int MAX_UHF_TX_RANGE = 524000000;
    
    @Deprecated
    // use MIN_VHF_RANGE and MAX_VHF_RANGE
    public static final int MIN_VHF_TX_RANGE = 132000000;

    @Deprecated
    // use MIN_VHF_RANGE and MAX_VHF_RANGE
    public static final int MAX_VHF_TX_RANGE = 174000000;

    @Deprecated
    // use MIN_UHF_RANGE and MAX_UHF_RANGE
    public static final int MIN_UHF_RX_RANGE = 380000000;

    @Deprecated
    // use MIN_UHF_RANGE and MAX_UHF_RANGE
    public static final int MAX_UHF_RX_RANGE = 524000000;

    @Deprecated
    // use MIN_VHF_RANGE and MAX_VHF_RANGE
    public static final int MIN_VHF_RX_RANGE = 132000000;

    @Deprecated
    // use MIN_VHF_RANGE and MAX_VHF_RANGE
    public static final int MAX_VHF_RX_RANGE = 174000000;
        
    // 900 Mhz Frequency ranges
    public static final int MIN_900_TX_RANGE = 935006250;
    public static final int MAX_900_TX_RANGE = 940993750;
    
    // 800 Mhz Frequency ranges
    public static final int MIN_800_TX_RANGE = 851006250;
    public static final int MAX_800_TX_RANGE = 869993750;
    
    // 700 Mhz Frequency ranges
    public static final int MIN_700_TX_RANGE = 762006250;
    public static final int MAX_700_TX_RANGE = 775993750;
    
    // 900 Mhz Frequency ranges
    public static final int MIN_900_RX_RANGE = 896006250;
    public static final int MAX_900_RX_RANGE = 901993750;
    
    // 800 Mhz Frequency ranges
    public static final int MIN_800_RX_RANGE = 806006250;
    public static final int MAX_800_RX_RANGE = 824993750;
    
    // 700 Mhz Frequency ranges
    public static final int MIN_700_RX_RANGE = 792006250;
    public static final int MAX_700_RX_RANGE = 805993750;
    
    /**
     * BrAutoCalculateFreq treats any value other than DISABLED as on, not just ENABLED. TRUE and
     * FALSE below use the same 1/2 coding as strings.
     */
    public static final int DISABLED = 2;
    public static final int ENABLED = 1;
    public static final String FALSE = "2";
    public static final String TRUE = "1";
    
    // Frequencies that are within the MIN/MAX range, but not allowed because
    // they splinter with generated internal freqs within the UHF/VHF ranges
    private static final int[] SPLINTER_FREQUENCIES = { 154371250, 154463750, 154471250, 154478750, 169172000, 169807000, 173203750, 173396250,173435700 };
    /**
     * A superset of SPLINTER_FREQUENCIES that adds 148082500, 152007500, 153007500, 153492500 and
     * 154502500. isSplinterFreq scans only the shorter private list, not this one. Every entry in
     * both lists lies inside the VHF range.
     */
    public static final int[] SPLINTER_FREQUENCIES_CONVBR_3600 =
    { 
      148082500, 
      152007500, 
      153007500, 
      153492500,
      154371250,
      154463750,
      154471250,
      154478750,
      154502500,
      169172000,
      169807000,
      173203750,
      173396250,
      173435700
    };
    
    /**
     * Convenience constant.
     */
    public static final String BR_CHANNEL_WINDOW = "br_channel";
    public static final String BR_CONFIG_WINDOW = "br_configuration";
    public static final String BR_SYSTEM_ID = "brSystemID";
    public static final String BR_SITE_SYSTEM_ID = "site_brSystemID";
    public static final String BR_ACI_REQUESTED = "brAciRequested";
    public static final String BR_NAC = "brNAC";
    
    // BR Power related constants
    public static final int BR_PWR_AC_48VDC_BATTERY_CHARGER = 11;
    public static final int BR_PWR_AC_48VDC = 12;
    public static final int BR_PWR_48VDC = 13;
    public static final int BR_PWR_AUX = 15;
    public static final int BR_PWR_UNKN = 16;
    
    /**
     * Returns true if the specified frequency is within the VHF range.
     * @deprecated use isFreqInVHFRange(int freq)
     */
    @Deprecated
    public boolean isFreqInVHFTxRange(int freq) {
        LOG.enter("isFreqInVHFTxRange", new Object[] { new Integer(freq) });

        // Same bounds as isFreqInVHFRange, so the result always matches it; only the logging
        // differs.
        boolean inVHFTxRange = ((MIN_VHF_TX_RANGE <= freq) && (freq <= MAX_VHF_TX_RANGE));

        LOG.exit("isFreqInVHFTxRange", inVHFTxRange);

        return inVHFTxRange;
    }

    /**
     * Returns true if the specified frequency is within the VHF range.
     * @deprecated use isFreqInVHFRange(int freq)
     */
    @Deprecated
    public boolean isFreqInVHFRxRange(int freq) {
        LOG.enter("isFreqInVHFRxRange", new Object[] { new Integer(freq) });

        // Same bounds as isFreqInVHFRange, so transmit and receive VHF checks return the same
        // answer for any frequency.
        boolean inVHFRxRange = ((MIN_VHF_RX_RANGE <= freq) && (freq <= MAX_VHF_RX_RANGE));

        LOG.exit("isFreqInVHFRxRange", inVHFRxRange);

        return inVHFRxRange;
    }

    /**
     * Returns true if the specified frequency is within the UHF range.
     * @deprecated use isFreqInUHFRange(int freq)
     */
    @Deprecated
    public boolean isFreqInUHFTxRange(int freq) {
        LOG.enter("isFreqInUHFTxRange", new Object[] { new Integer(freq) });

        // Same bounds as isFreqInUHFRange; only the logging differs.
        boolean inUHFTxRange = ((MIN_UHF_TX_RANGE <= freq) && (freq <= MAX_UHF_TX_RANGE));

        LOG.exit("isFreqInUHFTxRange", inUHFTxRange);

        return inUHFTxRange;
    }

    /**
     * Returns true if the specified frequency is within the UHF range.
     * @deprecated use isFreqInUHFRange(int freq)
     */
    @Deprecated
    public boolean isFreqInUHFRxRange(int freq) {
        LOG.enter("isFreqInUHFRxRange", new Object[] { new Integer(freq) });

        // Same bounds as isFreqInUHFRange, so this and isFreqInUHFTxRange always agree.
        boolean inUHFRxRange = ((MIN_UHF_RX_RANGE <= freq) && (freq <= MAX_UHF_RX_RANGE));

        LOG.exit("isFreqInUHFRxRange", inUHFRxRange);

        return inUHFRxRange;
    }
    
    /**
     * Returns true if the specified frequency is within the UHF range.
     */
    public boolean isFreqInUHFRange(int freq) {

        // Inclusive: 380000000 and 524000000 return true, 379999999 and 524000001 return false.
        boolean inUHFRange = ((MIN_UHF_RANGE <= freq) && (freq <= MAX_UHF_RANGE));

        return inUHFRange;
    }
    
    /**
     * Returns true if the specified frequency is within the VHF range.
     */
    public boolean isFreqInVHFRange(int freq) {

        boolean inVHFRange = ((MIN_VHF_RANGE <= freq) && (freq <= MAX_VHF_RANGE));

        return inVHFRange;
    }
    
    
    /**
     * Together with isFreqInUHFRxR2Range, exactly one of the two is true for any frequency that
     * isFreqInUHFRange accepts, and neither is true outside that range.
     */
    public boolean isFreqInUHFRxR1Range(int freq) {
        LOG.enter("isFreqInUHFRxR1Range", new Object[] { new Integer(freq) });

        boolean inUHFRxR1Range = ((MIN_UHF_RX_R1_RANGE <= freq) && (freq <= MAX_UHF_RX_R1_RANGE));

        LOG.exit("isFreqInUHFRxR1Range", inUHFRxR1Range);

        return inUHFRxR1Range;
    }
    
    /**
     * Lower bound 435000000 is one above R1's upper bound, so a boundary value never satisfies
     * both checks.
     */
    public boolean isFreqInUHFRxR2Range(int freq) {
        LOG.enter("isFreqInUHFRxR2Range", new Object[] { new Integer(freq) });

        boolean inUHFRxR2Range = ((MIN_UHF_RX_R2_RANGE <= freq) && (freq <= MAX_UHF_RX_R2_RANGE));

        LOG.exit("isFreqInUHFRxR2Range", inUHFRxR2Range);

        return inUHFRxR2Range;
    }
        
    
    /**
     * Bounds come from the overridable getters, so a subclass override changes this result. With
     * the base values, 935006250 and 940993750 both pass.
     */
    public boolean isFreqIn900TxRange(int freq) {
        LOG.enter("isFreqIn900TxRange", new Object[] { new Integer(freq) });

        boolean inRange = ((getMin900TxRange() <= freq) && (freq <= getMax900TxRange()));

        LOG.exit("isFreqIn900TxRange", inRange);

        return inRange;
    }
    
    /**
     * With the base values, the 900 receive range is entirely below the 900 transmit range, so no
     * frequency passes both checks.
     */
    public boolean isFreqIn900RxRange(int freq) {
        LOG.enter("isFreqIn900RxRange", new Object[] { new Integer(freq) });

        boolean inRange = ((getMin900RxRange() <= freq) && (freq <= getMax900RxRange()));

        LOG.exit("isFreqIn900RxRange", inRange);

        return inRange;
    }
    
    /**
     * BrAutoCalculateFreq tests this before the 700 check and subtracts 45000000 on true. With the
     * base bounds the 800 and 700 transmit ranges do not overlap, so the order of the two tests
     * does not change the outcome.
     */
    public boolean isFreqIn800TxRange(int freq) {
        LOG.enter("isFreqIn800TxRange", new Object[] { new Integer(freq) });

        boolean inRange = ((getMin800TxRange() <= freq) && (freq <= getMax800TxRange()));

        LOG.exit("isFreqIn800TxRange", inRange);

        return inRange;
    }
    
    public boolean isFreqIn800RxRange(int freq) {
        LOG.enter("isFreqIn800RxRange", new Object[] { new Integer(freq) });

        boolean inRange = ((getMin800RxRange() <= freq) && (freq <= getMax800RxRange()));

        LOG.exit("isFreqIn800RxRange", inRange);

        return inRange;
    }
    
    /**
     * When this is true and the 800 check was false, BrAutoCalculateFreq adds 30000000 to get the
     * receive value.
     */
    public boolean isFreqIn700TxRange(int freq) {
        LOG.enter("isFreqIn700TxRange", new Object[] { new Integer(freq) });

        boolean inRange = ((getMin700TxRange() <= freq) && (freq <= getMax700TxRange()));

        LOG.exit("isFreqIn700TxRange", inRange);

        return inRange;
    }
    
    /**
     * With the base values, the 700 receive range ends at 805993750, just below the 800 receive
     * start of 806006250, so the two receive ranges never overlap.
     */
    public boolean isFreqIn700RxRange(int freq) {
        LOG.enter("isFreqIn700RxRange", new Object[] { new Integer(freq) });

        boolean inRange = ((getMin700RxRange() <= freq) && (freq <= getMax700RxRange()));

        LOG.exit("isFreqIn700RxRange", inRange);

        return inRange;
    }
    
    /**
     * Returns true if the specified frequency splinters with an internally
     * generated frequency
     * @param freq
     *            The frequency to check.
     * @return True if the frequency splinters.
     */
    public boolean isSplinterFreq(int freq) {
        LOG.enter("isSplinterFreq", new Object[] { new Integer(freq) });

        boolean isSplinter = false;

        // A linear scan with exact equality, so a near value such as 154371251 returns false. The
        // loop stops at the first match, and an empty list would always give false.
        for (int i = 0; i < SPLINTER_FREQUENCIES.length; i++) {
            if (SPLINTER_FREQUENCIES[i] == freq) {
                isSplinter = true;
                break;
            }
        }

        LOG.exit("isSplinterFreq", isSplinter);

        return isSplinter;
    }
    
    /**
     * Each base getter returns its constant. Overriding these is the only way to move a band for
     * the isFreqIn700/800/900 checks, since those checks read their bounds through these getters
     * alone.
     */
    protected int getMin900TxRange() {
        return MIN_900_TX_RANGE;
    }

    protected int getMax900TxRange() {
        return MAX_900_TX_RANGE;
    }
    
    protected int getMin800TxRange() {
        return MIN_800_TX_RANGE;
    }

    protected int getMax800TxRange() {
        return MAX_800_TX_RANGE;
    }
    
    protected int getMin700TxRange() {
        return MIN_700_TX_RANGE;
    }

    protected int getMax700TxRange() {
        return MAX_700_TX_RANGE;
    }

    /**
     * Receive-band getters mirror the transmit ones; overriding a transmit bound leaves the
     * matching receive bound unchanged.
     */
    protected int getMin900RxRange() {
        return MIN_900_RX_RANGE;
    }

    protected int getMax900RxRange() {
        return MAX_900_RX_RANGE;
    }
    
    protected int getMin800RxRange() {
        return MIN_800_RX_RANGE;
    }

    protected int getMax800RxRange() {
        return MAX_800_RX_RANGE;
    }
    
    protected int getMin700RxRange() {
        return MIN_700_RX_RANGE;
    }

    protected int getMax700RxRange() {
        return MAX_700_RX_RANGE;
    }
}
