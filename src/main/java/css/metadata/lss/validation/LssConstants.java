package css.metadata.lss.validation;

import pnm.util.Audit;

/**********************************
* This class is for LSS related constants.  They will be used for validation
*
*/
public class LssConstants
{
   /** The file name that will appear in logs */
   private static final String FILE = "LssConstants";

   /**
    * All frequencies are in hertz and each range is inclusive at both ends, as the isFreqIn
    * methods test them.
    */
   public static final int MIN_800_TX_RANGE=851006250;


   public static final int MAX_800_TX_RANGE=869993750;

   public static final int MIN_700_TX_RANGE=762006250;

   public static final int MAX_700_TX_RANGE=775993750;

   /**
    * UHF and VHF use the same limits for TX and RX, so their TX and RX checks always agree.
    */
   public static final int MIN_UHF_TX_RANGE=350000000;

   public static final int MAX_UHF_TX_RANGE=524000000;

   public static final int MIN_VHF_TX_RANGE=132000000;

   public static final int MAX_VHF_TX_RANGE=174000000;

   /**
    * Each 800 RX limit is 45000000 below the matching TX limit; LssAutoCalculateFreq relies on
    * this offset.
    */
   public static final int MIN_800_RX_RANGE=806006250;

   public static final int MAX_800_RX_RANGE=824993750;

   /**
    * Each 700 RX limit is 30000000 above the matching TX limit; LssAutoCalculateFreq relies on
    * this offset.
    */
   public static final int MIN_700_RX_RANGE=792006250;

   public static final int MAX_700_RX_RANGE=805993750;

   public static final int MIN_UHF_RX_RANGE=350000000;

   public static final int MAX_UHF_RX_RANGE=524000000;

   public static final int MIN_VHF_RX_RANGE=132000000;

   public static final int MAX_VHF_RX_RANGE=174000000;

   /**
    * Value 2 of the autocalculate field is treated as off by LssAutoCalculateFreq.
    */
   public static final int DISABLED = 2;

   public static final int ENABLED = 1;

   /**
    * GCM8000 and ETHERNET share the value "2", so they can only be told apart by the field they
    * are compared against.
    */
   public static final String GCM8000="2";

   public static final String ETHERNET="2";

   public static final String LSS_CHANNEL_WINDOW="lss_channel";

   public static final String LSS_CONFIG_WINDOW="lss_configuration";

   public static final String LSS_AUTOCALC_FIELD="lss_autocalculate_freq";

   public static final String LSS_RX_FREQ_FIELD="lss_channel_rx_freq";

   public static final String LSS_TX_FREQ_FIELD="lss_channel_tx_freq";

   public static final String LSS_INFRA_INTERFACE_FIELD="lss_cs_infrastructure_interface";

   public static final String LSS_ETHERNET_TYPE_FIELD="brStnCtrlBrdEthTypeReq";

   public static final String LSS_TRANSMIT_CLOCK_FIELD="lss_cs_v24_tx_clock";

   public static final String LSS_TX_FREQ_MIN = "brExciterTxMinFreq";
   public static final String LSS_TX_FREQ_MAX = "brExciterTxMaxFreq";
   public static final String LSS_RX_FREQ_MIN = "brReceiverRxMinFreq";
   public static final String LSS_RX_FREQ_MAX = "brReceiverRxMaxFreq";
   public static final String LSS_TX_PWROUT_MIN = "lss_Tx_PwrOut_Min";
   public static final String LSS_TX_PWROUT_MAX = "lss_Tx_PwrOut_Max";
   public static final String LSS_HWCONFIG_TXPOWEROUT = "hwconfig_txPowerOut";
   public static final String LSS_BATTERY_BACKUP = "lssPwrSupplyTxPwrLvlBattBck";

   public static final String BR_RMC_CONFIG_FIELD = "brRMCConfigSetting";
   public static final String BR_SITE_RMC_CONFIG_FIELD = "brSiteRMCConfigSetting";
   public static final String BR_CABINET_RMC_CONFIG_FIELD = "brCabinetRMCConfigSetting";

   public static final String SITE_RMC_ATTENUATION_FIELD = "site_rmc_attenuation";
   public static final String CABINET_RMC_ATTENUATION_FIELD = "cabinet_rmc_attenuation";
   public static final String BR_SITE_RMC_ATTENUATIONN_FIELD = "brSiteRMCAttenuation";
   public static final String BR_CABINET_RMC_ATTENUATION_FIELD = "brCabinetRMCAttenuation";
   public static final String SYSTEM_GAIN_FIELD = "system_gain";
   public static final String BR_RMC_GAIN_FIELD = "brRMCGain";
   public static final String XCVR_ELEC_ATTEN_FIELD  = "brXcvrElecAtten";

   public static final int RMC_BASE_RADIO_STANDALONE = 1;
   public static final int RMC_EXPANDABLE_SITE_SUBSYSTEM=3;
   public static final int RMC_EMULATES_STR_3000=4;
   public static final int RMC_EMULATES_QUANTAR=5;

   public static final String RMC_CONFIG_ENUM_ID_NON_UHF_VHF = "0";
   public static final String RMC_CONFIG_ENUM_VALUE_NON_UHF_VHF = new Integer(1).toString();
   public static final String RMC_CONFIG_ENUM_ID_UHF_VHF = "1";
   /**
    * Both RMC configuration entries must map to the same value; changing one alone makes them
    * differ.
    */
   public static final String RMC_CONFIG_ENUM_VALUE_UHF_VHF = new Integer(1).toString(); // must be the same as non uhf vhf

   public static final String INSTALLED = "1";
   public static final String NOT_INSTALLED = "2";
   public static final String PASS_THRU_INSTALLED = "3";

   /**
    * The stored combo value used for "Not Applicable"; it lies just past the valid attenuation
    * range 0..31.
    */
   public static final String RMC_ATTENUATION_NOT_APPLICABLE_VALUE = "32";
   public static final String RMC_NOT_APPLICABLE_STRING = "Not Applicable";

   /**
    * Threshold for system gain; the value itself is not derived here.
    */
   public static final int RMC_SYSTEM_GAIN_THRESHOLD = 128;

   public static final String RADIUS_WINDOW_NAME = "lss_network_services";

   /**
    * Exact-match list; isSplinterFreq finds only these hertz values, not nearby ones.
    */
   private static final int  SPLINTER_FREQUENCIES[] =  {154371250,
         154463750,
         154471250,
         154478750,
         169172000,
         169807000,
         173203750,
         173396250,
         173435700};

   public static final String LSS_TIME_REF_ACT= "hiddenBrTimeRefAct";
   public static final String LSS_TIME_REF= "brTimeRefReq";
   public static final String LSS_FREQ_REF= "brFreqRefReq";

   public static final String LSS_SIMULCAST_OPERATION = "lssTimeRef";
   /**
    * Options for the simulcast time reference; LSS_NONE is 1.
    */
   public static final int    LSS_INTEGRATED_REF_AB = 9;
   public static final int    LSS_COMBINED_WITH_FREQ_REF = 2;
   public static final int    LSS_INDEPENDENT_FROM_FREQ_REF = 3;
   public static final int    LSS_NONE = 1;

   public static final String LSS_SIMULCAST_ENABLED = "1";


   /** Tests if freq is within VHF tx range.
    *
    *  @param freq Frequency to check.
    *  @return TRUE if freq is within VHF tx range,
    *          FALSE if freq is outside VHF tx range
    */
   public static final  boolean isFreqInVHFTxRange(int  freq)
   {
      // Codes 1009 and 1010 mark entry and exit of each range check in the audit log.
      Audit.audit(1009,
              LssConstants.FILE, "Enter isFreqInVHFTxRange(): freq = " +
              freq);

      boolean result = (LssConstants.MIN_VHF_TX_RANGE <= freq &&
                        freq <= LssConstants.MAX_VHF_TX_RANGE);

      Audit.audit(1010,
              LssConstants.FILE, "Enter isFreqInVHFTxRange(): return = "
              + result);

      return result;
   }

   /** Tests if freq is within VHF rx range.
    *
    *  @param freq Frequency to check.
    *  @return TRUE if freq is within VHF rx range,
    *          FALSE if freq is outside VHF rx range
    */
   public static final  boolean isFreqInVHFRxRange(int  freq)
   {
      Audit.audit(1009,
              LssConstants.FILE, "Enter isFreqInVHFRxRange(): freq = " +
              freq);

      boolean result = (LssConstants.MIN_VHF_RX_RANGE<= freq &&
                        freq <= LssConstants.MAX_VHF_RX_RANGE);

      Audit.audit(1010,
              LssConstants.FILE, "Enter isFreqInVHFRxRange(): return = "
              + result);

      return result;
   }
   /** Tests if freq is within UHF tx range.
    *
    *  @param freq Frequency to check.
    *  @return TRUE if freq is within UHF tx range,
    *          FALSE if freq is outside UHF tx range
    */
   public static final  boolean isFreqInUHFTxRange(int  freq)
   {
      Audit.audit(1009,
              FILE, "Enter isFreqInUHFTxRange(): freq = "
              + freq);
      boolean result =
         (LssConstants.MIN_UHF_TX_RANGE <= freq &&
          freq <= LssConstants.MAX_UHF_TX_RANGE);

      Audit.audit(1010,
              FILE, "Enter isFreqInUHFTxRange(): return = "
              + result);

      return result;
   }


   /** Tests if freq is within UHF rx range.
    *
    *  @param freq Frequency to check.
    *  @return TRUE if freq is within UHF rx range,
    *          FALSE if freq is outside UHF rx range
    */
   public static final  boolean isFreqInUHFRxRange(int  freq)
   {
      Audit.audit(1009,
              FILE, "Enter isFreqInUHFRxRange(): freq = "
              + freq);
      boolean result = (LssConstants.MIN_UHF_RX_RANGE<= freq &&
                        freq <= LssConstants.MAX_UHF_RX_RANGE);

      Audit.audit(1010, FILE,
              "Enter isFreqInUHFRxRange(): return = "+result);

      return result;
   }


   /** Tests if freq is within 800 MHz tx range.
    *
    *  @param freq Frequency to check.
    *  @return TRUE if freq is within 800 MHz tx range,
    *          FALSE if freq is outside 800 MHz tx range
    */
   public static final  boolean isFreqIn800TxRange(int  freq)
   {
      Audit.audit(1009,
              FILE, "Enter isFreqIn800TxRange(): freq = " + freq);

      boolean result = (LssConstants.MIN_800_TX_RANGE<= freq &&
                        freq <= LssConstants.MAX_800_TX_RANGE);

      Audit.audit(1010,
              FILE, "Enter isFreqIn800TxRange(): return = " + result);

      return result;
   }


    /** Tests if freq is within 800 MHz rx range.
    *
    *  @param freq Frequency to check.
    *  @return TRUE if freq is within 800 MHz rx range,
    *          FALSE if freq is outside 800 MHz rx range
    */
   public static final  boolean isFreqIn800RxRange(int  freq)
   {
      Audit.audit(1009,
              FILE, "Enter isFreqIn800RxRange(): freq = " + freq);

      boolean result = (LssConstants.MIN_800_RX_RANGE<= freq &&
                        freq <= LssConstants.MAX_800_RX_RANGE);

      Audit.audit(1010,
              FILE, "Enter isFreqIn800RxRange(): return = " + result);

      return result;
   }


   /** Tests if freq is within 700 MHz tx range.
    *
    *  @param freq Frequency to check.
    *  @return TRUE if freq is within 700 MHz tx range,
    *          FALSE if freq is outside 700 MHz tx range
    */
   public static final  boolean isFreqIn700TxRange(int  freq)
   {
      Audit.audit(1009,
              FILE, "Enter isFreqIn700TxRange(): freq = " + freq);

      boolean result = (LssConstants.MIN_700_TX_RANGE <= freq &&
                        freq <= LssConstants.MAX_700_TX_RANGE);

      Audit.audit(1010,
              FILE, "Enter isFreqIn700TxRange(): return = " + result);

      return result;
   }


    /** Tests if freq is within 700 MHz rx range.
    *
    *  @param freq Frequency to check.
    *  @return TRUE if freq is within 700 MHz rx range,
    *          FALSE if freq is outside 700 MHz rx range
    */
   public static final  boolean isFreqIn700RxRange(int  freq)
   {
      Audit.audit(1009,
              FILE, "Enter isFreqIn700RxRange(): freq = " + freq);

      boolean result = (LssConstants.MIN_700_RX_RANGE <= freq &&
                        freq <= LssConstants.MAX_700_RX_RANGE);

      Audit.audit(1010,
              FILE, "Enter isFreqIn700RxRange(): return = " + result);

      return result;
   }

   /** Tests if freq is one of the splinter frequencies.
    *
    *  @param freq Frequency to check.
    *  @return TRUE if freq is a splinter frequency
    */
   public static final boolean isSplinterFreq(int freq)
   {
       Audit.audit(1009,
              FILE, "Enter isSplinterFreq(): freq = " + freq);

      boolean result = false;
      // Linear scan; the list is short and unordered, so the first match ends the search.
      for (int i=0; i<LssConstants.SPLINTER_FREQUENCIES.length; i++)
      {
          if (LssConstants.SPLINTER_FREQUENCIES[i] == freq)
          {
              result = true;
              break;
          }
      }


      Audit.audit(1010,
              FILE, "Enter isSplinterFreq(): return = " + result);

      return result;

   }

}
