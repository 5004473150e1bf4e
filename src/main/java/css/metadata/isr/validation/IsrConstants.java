/*
 * Holds the shared numbers and names for ISR field validation: inclusive integer bounds for each
 * band, flag and RMC codes, and the window and field names looked up through CSSUtilities. The
 * static predicates each test one frequency against one pair of bounds, or against a fixed list,
 * and log their entry and exit. The bounds are chosen so that shifting a transmit bound by the
 * offsets used in IsrAutoCalculateFreq lands exactly on the matching receive bound. Every value
 * fits in an int.
 */
package css.metadata.isr.validation;

import css.core.util.CssLogger;

/**
 * <B>Description:</B><BR>
 *   This class contains various constants for use by validation 
 *   classes for validating various window fields used by the
 *   ISR subsystem.
 */
 public class IsrConstants {
    /**
     * Shared by every predicate for its enter and exit logging.
     */
    private static final CssLogger LOG = CssLogger.getCssLogger(IsrConstants.class);
    //Bounds for 800Mhz transmit ranges
    public static final int MIN_800_TX_RANGE    = 851006250;
    /**
     * Subtracting 45000000 from these bounds gives exactly the 800Mhz receive bounds: 851006250 −
     * 45000000 = 806006250 and 869993750 − 45000000 = 824993750.
     */
    public static final int MAX_800_TX_RANGE    = 869993750;
    //Bounds for 700Mhz transmit ranges
    public static final int MIN_700_TX_RANGE    = 762006250;
    /**
     * Adding 30000000 gives exactly the 700Mhz receive bounds: 762006250 + 30000000 = 792006250
     * and 775993750 + 30000000 = 805993750.
     */
    public static final int MAX_700_TX_RANGE    = 775993750;
    //Bounds for UHF transmit ranges
    public static final int MIN_UHF_TX_RANGE    = 380000000;
    /**
     * Identical to the UHF receive bounds, so the UHF transmit and receive predicates always
     * agree.
     */
    public static final int MAX_UHF_TX_RANGE    = 524000000;
    //Bounds for VHF transmit ranges
    public static final int MIN_VHF_TX_RANGE    = 132000000;
    /**
     * Identical to the VHF receive bounds, so the VHF transmit and receive predicates always
     * agree.
     */
    public static final int MAX_VHF_TX_RANGE    = 174000000;
    //Bounds for 800Mhz receive ranges
    public static final int MIN_800_RX_RANGE    = 806006250;
    public static final int MAX_800_RX_RANGE    = 824993750;
    //Bounds for 700Mhz receive ranges
    public static final int MIN_700_RX_RANGE    = 792006250;
    /**
     * These bounds sit above the 700Mhz transmit range rather than below it, so the 700Mhz shift
     * is an addition.
     */
    public static final int MAX_700_RX_RANGE    = 805993750;
    //Bounds for UHF receive ranges
    public static final int MIN_UHF_RX_RANGE    = 380000000;
    public static final int MAX_UHF_RX_RANGE    = 524000000;
    //Bounds for VHF receive ranges
    public static final int MIN_VHF_RX_RANGE    = 132000000;
    public static final int MAX_VHF_RX_RANGE    = 174000000;
    //Bounds for UHF R1 & R2 receive ranges
    public static final int MIN_UHF_RX_R1_RANGE = 380000000;
    /**
     * The R1 and R2 ranges meet at 434999999 and 435000000, so together they cover the whole UHF
     * receive range with no gap or overlap for integer values.
     */
    public static final int MAX_UHF_RX_R1_RANGE = 434999999;
    public static final int MIN_UHF_RX_R2_RANGE = 435000000;
    public static final int MAX_UHF_RX_R2_RANGE = 524000000;
    /**
     * Only DISABLED is tested in IsrAutoCalculateFreq; any other parsed value, ENABLED included,
     * turns auto-calculation on.
     */
    public static final int DISABLED            = 2;
    public static final int ENABLED             = 1;
    // Window names
    public static final String  ISR_CHANNEL_WINDOW        = "isr_channel";
    public static final String ISR_CONFIG_WINDOW         = "isr_configuration";
    public static final String ISR_SITE_WINDOW           = "isr_site";
    
    /**
     * IsrAutoCalculateFreq matches this name ignoring case, while the other validators compare
     * names exactly.
     */
    public static final String  ISR_AUTOCALC_FIELD        = "brAutocalculateFreq";
    public static final String  ISR_RX_FREQ_FIELD         = "brReceiverRxFreq";
    public static final String  ISR_TX_FREQ_FIELD         = "brExciterTxFreq";
    public static final String  ISR_TX_FREQ_MIN           = "brExciterTxMinFreq";
    public static final String  ISR_TX_FREQ_MAX           = "brExciterTxMaxFreq";
    public static final String  ISR_RX_FREQ_MIN           = "brReceiverRxMinFreq";
    public static final String  ISR_RX_FREQ_MAX           = "brReceiverRxMaxFreq";
    public static final String  ISR_TX_PWROUT_MIN         = "brPwrAmpTxPwrOutMin";
    public static final String  ISR_TX_PWROUT_MAX         = "brPwrAmpTxPwrOutMax";
    public static final String  ISR_TX_PWROUT_REQ         = "brPwrAmpTxPwrOutReq";
    public static final String  ISR_BATTERY_BACKUP        = "brPwrAmpTxPwrLvlBattBck";
    public static final String BR_RMC_CONFIG_FIELD       = "brRMCConfigSetting";
    public static final String BR_SITE_RMC_CONFIG_FIELD  = "brSiteRMCConfigSetting";
    public static final String BR_CABINET_RMC_CONFIG_FIELD   = "brCabinetRMCConfigSetting";
    public static final String SITE_RMC_ATTENUATION_FIELD    = "site_rmc_attenuation";
    public static final String CABINET_RMC_ATTENUATION_FIELD = "cabinet_rmc_attenuation";
    public static final String BR_SITE_RMC_ATTENUATIONN_FIELD    = "brSiteRMCAttenuation";
    public static final String BR_CABINET_RMC_ATTENUATION_FIELD  = "brCabinetRMCAttenuation";
    public static final String SYSTEM_GAIN_FIELD             = "system_gain";
    public static final String BR_RMC_GAIN_FIELD             = "brRMCGain";
    public static final String XCVR_ELEC_ATTEN_FIELD         = "brXcvrElecAtten";
    /**
     * ComputeColorCode compares pair names against this value with a case-sensitive equals, so a
     * name differing only in case is skipped.
     */
    public static final String  ISR_NETWORK_ACCESS_CODE   = "isrnetworkaccesscode";
    public static final String  ISR_COLOR_CODE            = "isrColorCode";
    
    //ISR RMC related constants
    public static final int RMC_BASE_RADIO_STANDALONE = 1;
    /**
     * Compared with the parsed integer value of the brRMCConfigSetting field; only this value
     * makes IsrRMCAttenuationValidation recompute the system gain.
     */
    public static final int RMC_EXPANDABLE_SITE_SUBSYSTEM = 3;
    public static final int RMC_EMULATES_STR_3000 = 4;
    public static final int RMC_EMULATES_QUANTAR = 5;
    public static final String RMC_CONFIG_ENUM_ID_NON_UHF_VHF = "0";
    public static final String RMC_CONFIG_ENUM_ID_UHF_VHF = "1";
    /**
     * Built from RMC_BASE_RADIO_STANDALONE at class initialisation, so it reads "1"; it is not a
     * compile-time constant, and it relies on that field being declared above it.
     */
    public static final String RMC_CONFIG_ENUM_VALUE_UHF_VHF = new Integer(RMC_BASE_RADIO_STANDALONE).toString();
    /**
     * Compared as a string with the site RMC config field's current value to choose between the
     * dual-site and single-site gain formulas.
     */
    public static final String INSTALLED = "1";
    public static final String NOT_INSTALLED = "2";
    public static final String PASS_THRU_INSTALLED = "3";
    //default attenuation
    public static final String RMC_ATTENUATION_NOT_APPLICABLE_VALUE = "32";
    public static final String RMC_NOT_APPLICABLE_STRING = "Not Applicable";
    //System gain threshold for the RMC
    public static final int RMC_SYSTEM_GAIN_THRESHOLD = 0x80;

    /**
     * Private, so it is reachable only through isSplinterFreq; matches must be exact, with no
     * tolerance.
     */
    private static final int[] SPLINTER_FREQUENCIES = {
        154371250,
        154463750,
        154471250,
        154478750,
        169172000,
        169807000,
        173203750,
        173396250,
        173435700};

    public static final String ISR_TIME_REF_ACT               = "hiddenBrTimeRefAct";    
    public static final String ISR_TIME_REF                   = "brTimeRefReq";
    public static final String ISR_FREQ_REF                   = "brFreqRefReq";
    public static final int    INTEGRATED_REF_AB              = 9;
    public static final int    COMBINED_WITH_FREQ_REF         = 2;
    public static final int    NONE                           = 1;
    
    /**
     * Checks if frequency is in VHF transmit range
     */
    public static final boolean isFreqInVHFTxRange(int p_iFreq) {
    	
    	// Each predicate boxes its argument for the entry log and its result for the exit log on
    	// every call.
    	LOG.enter("isFreqInVHFTxRange", new Object[]{new Integer(p_iFreq)});
    	
    	// Both ends are inclusive, so 132000000 and 174000000 each return true.
    	boolean result = (MIN_VHF_TX_RANGE <= p_iFreq && p_iFreq <= MAX_VHF_TX_RANGE);
    	
    	LOG.exit("isFreqInVHFTxRange", Boolean.valueOf(result));
    	
        return (result);
    }
    
    /**
     * Checks if frequency is in VHF receive range
     */
    public static final boolean isFreqInVHFRxRange(int p_iFreq) {
    	
    	LOG.enter("isFreqInVHFRxRange", new Object[]{new Integer(p_iFreq)});
    	
        boolean result = (MIN_VHF_RX_RANGE <= p_iFreq && p_iFreq <= MAX_VHF_RX_RANGE);
        
        LOG.exit("isFreqInVHFRxRange", Boolean.valueOf(result));
        
        return (result);
    }
    
    /**
     * Checks if frequency is in UHF transmit range
     */
    public static final boolean isFreqInUHFTxRange(int p_iFreq) {
    	
    	LOG.enter("isFreqInUHFTxRange", new Object[]{new Integer(p_iFreq)});
    	
        boolean result = (MIN_UHF_TX_RANGE <= p_iFreq && p_iFreq <= MAX_UHF_TX_RANGE);
        
        LOG.exit("isFreqInUHFTxRange", Boolean.valueOf(result));
        
        return (result);
    }
    /**
     * Checks if frequency is in UHF receive range
     */
    public static final boolean isFreqInUHFRxRange(int p_iFreq) {
    	
    	LOG.enter("isFreqInUHFRxRange", new Object[]{new Integer(p_iFreq)});
    	
        boolean result = (MIN_UHF_RX_RANGE <= p_iFreq && p_iFreq <= MAX_UHF_RX_RANGE);
        
        LOG.exit("isFreqInUHFRxRange", Boolean.valueOf(result));
        
        return (result);
    }
    
    /**
     * Checks if frequency is in UHF R1 receive range
     */
    public static final boolean isFreqInUHFRxR1Range(int p_iFreq) {
    	
    	LOG.enter("isFreqInUHFRxR1Range", new Object[]{new Integer(p_iFreq)});
    	
        // 434999999 returns true here and 435000000 returns false; the R2 check gives the opposite
        // answers for those two values.
        boolean result = (MIN_UHF_RX_R1_RANGE <= p_iFreq && p_iFreq <= MAX_UHF_RX_R1_RANGE);
        
        LOG.exit("isFreqInUHFRxR1Range", Boolean.valueOf(result));
        
        return (result);
    }
    
    /**
     * Checks if frequency is in UHF R2 receive range
     */
    public static final boolean isFreqInUHFRxR2Range(int p_iFreq) {
    	
    	LOG.enter("isFreqInUHFRxR2Range", new Object[]{new Integer(p_iFreq)});
    	
        boolean result = (MIN_UHF_RX_R2_RANGE <= p_iFreq && p_iFreq <= MAX_UHF_RX_R2_RANGE);
        
        LOG.exit("isFreqInUHFRxR2Range", Boolean.valueOf(result));
        
        return (result);
    }
    
    /**
     * Checks if frequency is in 800Mhz transmit range
     */
    public static final boolean isFreqIn800TxRange(int p_iFreq) {
    	
    	LOG.enter("isFreqIn800TxRange", new Object[]{new Integer(p_iFreq)});
    	
        // 869993750 returns true and 869993751 returns false.
        boolean result = (MIN_800_TX_RANGE <= p_iFreq && p_iFreq <= MAX_800_TX_RANGE);
        
        LOG.exit("isFreqIn800TxRange", Boolean.valueOf(result));
        
        return (result);
    }
    
    /**
     * Checks if frequency is in 800Mhz receive range
     */
    public static final boolean isFreqIn800RxRange(int p_iFreq) {
    	
    	LOG.enter("isFreqIn800RxRange", new Object[]{new Integer(p_iFreq)});
    	
        // IsrRMCAttenuationValidation treats a receive frequency passing this check, a 700Mhz
        // receive check, or equal to zero as the same case when computing gain.
        boolean result = (MIN_800_RX_RANGE <= p_iFreq && p_iFreq <= MAX_800_RX_RANGE);
        
        LOG.exit("isFreqIn800RxRange", Boolean.valueOf(result));
        
        return (result);
    }

    /**
     * Checks if frequency is in 700Mhz transmit range
     */
    public static final boolean isFreqIn700TxRange(int p_iFreq) {
    	
    	LOG.enter("isFreqIn700TxRange", new Object[]{new Integer(p_iFreq)});
    	
        boolean result = (MIN_700_TX_RANGE <= p_iFreq  && p_iFreq <= MAX_700_TX_RANGE);
        
        LOG.exit("isFreqIn700TxRange", Boolean.valueOf(result));
        
        return (result);
    }
    
    /**
     * Checks if frequency is in 700Mhz receive range
     */
    public static final boolean isFreqIn700RxRange(int p_iFreq) {
    	
    	LOG.enter("isFreqIn700RxRange", new Object[]{new Integer(p_iFreq)});
    	
        boolean result = (MIN_700_RX_RANGE <= p_iFreq && p_iFreq <= MAX_700_RX_RANGE);
        
        LOG.exit("isFreqIn700RxRange", Boolean.valueOf(result));
        
        return (result);
    }

    /**
     * Checks if frequency is in one of the 9 allowable splinter frequencies
     */
    public static final boolean isSplinterFreq(int p_iFreq) {
    	
    	LOG.enter("isSplinterFreq", new Object[]{new Integer(p_iFreq)});
    	
        boolean result = false;
        
        // Linear scan that stops at the first equal entry; a value that matches no entry returns
        // false.
        for(int i=0; i<SPLINTER_FREQUENCIES.length; i++) {
            if(SPLINTER_FREQUENCIES[i] == p_iFreq){
                result = true;
                break;
            }
        }
        
        LOG.exit("isSplinterFreq", Boolean.valueOf(result));
        
        return (result);
    }
}
