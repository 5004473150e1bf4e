package css.metadata.hpdbr.validation;

import pnm.util.Audit;

public class HpdBrConstants
{
  /**
   * The audit tag is "LssConstants", so audit lines from this class carry that name.
   */
  private static final String FILE = "LssConstants";

  // Definitions for supported 800/700 MHz RX/TX frequency ranges.
  public static final int MIN_800_TX_RANGE = 851012500;
  public static final int MAX_800_TX_RANGE = 869987500;
  public static final int MIN_700_TX_RANGE = 764012500;
  public static final int MAX_700_TX_RANGE = 775987500;
  public static final int MIN_800_RX_RANGE = 806012500;
  public static final int MAX_800_RX_RANGE = 824987500;
  public static final int MIN_700_RX_RANGE = 794012500;
  public static final int MAX_700_RX_RANGE = 805987500;

  /**
   * Values of the autocalculate field; only DISABLED is tested, so anything else counts as
   * enabled.
   */
  public static final int DISABLED = 2;
  public static final int ENABLED  = 1;
  
  public static final String HPDBR_CHANNEL_WINDOW = "hpdbr_channel";
  public static final String HPDBR_CONFIG_WINDOW = "hpdbr_configuration";

  public static final String HPDBR_AUTOCALC_FIELD = "hpdbr_autocalculate_freq";
  public static final String HPDBR_RX_FREQ_FIELD = "brReceiverRxFreq";
  public static final String HPDBR_TX_FREQ_FIELD = "brExciterTxFreq";

  public static final String HPDBR_TX_FREQ_MIN = "brExciterTxMinFreq";
  public static final String HPDBR_TX_FREQ_MAX = "brExciterTxMaxFreq";
  public static final String HPDBR_RX_FREQ_MIN = "brReceiverRxMinFreq";
  public static final String HPDBR_RX_FREQ_MAX = "brReceiverRxMaxFreq";

  public static final String HPDBR_TX_PWROUT_MIN = "brPwrAmpTxPwrOutMin";
  public static final String HPDBR_TX_PWROUT_MAX = "brPwrAmpTxPwrOutMax";
  public static final String HPDBR_TX_PWROUT_REQ = "brPwrAmpTxPwrOutReq";
  public static final String HPDBR_BATTERY_BACKUP = "brPwrAmpTxPwrLvlBattBck";

  public static final String HPDBR_CARRIER_DTERMINATION_FIELD = "hpdbr_illegal_carrier_determination";

  public static final String BR_RMC_CONFIG_FIELD = "brRMCConfigSetting";
  public static final String BR_SITE_RMC_CONFIG_FIELD = "brSiteRMCConfigSetting";
  public static final String BR_CABINET_RMC_CONFIG_FIELD = "brCabinetRMCConfigSetting";
  public static final String SITE_RMC_ATTENUATION_FIELD = "site_rmc_attenuation";
  public static final String CABINET_RMC_ATTENUATION_FIELD = "cabinet_rmc_attenuation";
  public static final String BR_SITE_RMC_ATTENUATIONN_FIELD = "brSiteRMCAttenuation";
  public static final String BR_CABINET_RMC_ATTENUATION_FIELD = "brCabinetRMCAttenuation";
  public static final String SYSTEM_GAIN_FIELD = "system_gain" ;
  public static final String BR_RMC_GAIN_FIELD ="brRMCGain";
  public static final String XCVR_ELEC_ATTEN_FIELD = "brXcvrElecAtten";
  

  /**
   * Values held by the RMC config field; each selects a different system gain formula.
   */
  public static final int RMC_BASE_RADIO_STANDALONE = 1;
  public static final int RMC_SITE_SUBSYSTEM = 2;
  public static final int RMC_EXPANDABLE_SITE_SUBSYSTEM = 3;
  
  /**
   * Installed flags are strings because they are compared with field values directly.
   */
  public static final String INSTALLED = "1";
  public static final String NOT_INSTALLED = "2";
  
  /**
   * Stored in the attenuation fields when the UI shows RMC_NOT_APPLICABLE_STRING; it lies just
   * outside the accepted range 0 to 31.
   */
  public static final String RMC_ATTENUATION_NOT_APPLICABLE_VALUE = "32";
  public static final String RMC_NOT_APPLICABLE_STRING = "Not Applicable";
  
  /**
   * Unused in the code shown here.
   */
  public static final int RMC_SYSTEM_GAIN_THRESHOLD = 128;
  
    
  /** 
   * Used to check if a given frequency is in the 800 MHz Tx range 
   * 
   * @param freq given frequency 
   * @return true if the given freq is in range, false otherwise
   */
  public static final boolean isFreqIn800TxRange (int freq)
  {
    Audit.audit(1009,FILE,"Enter isFreqIn800TxRange(): freq = " + freq);
    
    boolean _isFreqIn800TxRange = false;
    
    if (freq >= MIN_800_TX_RANGE && freq <= MAX_800_TX_RANGE)
    {
      _isFreqIn800TxRange = true;
    }

    Audit.audit(1010,FILE,"Enter isFreqIn800TxRange(): return = " + _isFreqIn800TxRange);
    return (_isFreqIn800TxRange);
  }
  
  /** 
   * Used to check if a given frequency is in the 800 MHz Rx range 
   * 
   * @param freq given frequency 
   * @return true if the given freq is in range, false otherwise
   */
    public static final boolean isFreqIn800RxRange (int freq)
    {
      Audit.audit(1009,FILE,"Enter isFreqIn800RxRange(): freq = " + freq);
      
      boolean _isFreqIn800RxRange = false;
    
      if (freq >= MIN_800_RX_RANGE && freq <= MAX_800_RX_RANGE)
      {
        _isFreqIn800RxRange = true;
      }

      Audit.audit(1010,FILE,"Enter isFreqIn800RxRange(): return = " + _isFreqIn800RxRange);
      return (_isFreqIn800RxRange);
    }

  /** 
   * Used to check if a given frequency is in the 700 MHz Tx range 
   * 
   * @param freq given frequency 
   * @return true if the given freq is in range, false otherwise
   */
  public static final boolean isFreqIn700TxRange (int freq)
  {
    Audit.audit(1009,FILE,"Enter isFreqIn700TxRange(): freq = " + freq);
    
    boolean _isFreqIn700TxRange = false;
    
    if (freq >= MIN_700_TX_RANGE && freq <= MAX_700_TX_RANGE)
    {
      _isFreqIn700TxRange = true;
    }

    Audit.audit(1010,FILE,"Enter isFreqIn700TxRange(): return = " + _isFreqIn700TxRange);
    return (_isFreqIn700TxRange);
  }
  
  /**
   * Used to check if a given frequency is in the 700 MHz Rx range
   *
   * @param freq given frequency
   * @return true if the given freq is in range, false otherwise
   */
    public static final boolean isFreqIn700RxRange (int freq)
    {
      Audit.audit(1009,FILE,"Enter isFreqIn700RxRange(): freq = " + freq);
      
      boolean _isFreqIn700RxRange = false;
    
      if (freq >= MIN_700_RX_RANGE && freq <= MAX_700_RX_RANGE)
      {
        _isFreqIn700RxRange = true;
      }

      Audit.audit(1010,FILE,"Enter isFreqIn700RxRange(): return = " + _isFreqIn700RxRange);
      return (_isFreqIn700RxRange);
}

}
