/*
 * Field element names for site daylight saving and channel settings, plus slot counts in numeric
 * and string form, for use by the validators in this package.
 */
package css.metadata.common_sc.validation_ivd;

public interface IvdConstants {
    int NUMBER_OF_SLOTS_TWO = 2;
    String STRING_NUMBER_OF_SLOTS_ONE = "1";
    String STRING_NUMBER_OF_SLOTS_TWO = "2";

    String DST_START_OCCURRENCE = "scDaylightSavingStartDayOccurrence";
    /**
     * DstValidation looks up these same names as string literals in the site window, so a renamed
     * element must change in both places.
     */
    String DST_START_MONTH = "scDaylightSavingStartMonthOfYear";
    String DST_END_OCCURRENCE = "scDaylightSavingEndDayOccurrence";
    String DST_END_MONTH = "scDaylightSavingEndMonthOfYear";

    /**
     * The channel names cover capability flags, subband and slot count, and the TDMA entries below
     * add per-slot transmit and receive channel numbers and band ids.
     */
    String CHAN_FAILSOFT_CAPABLE = "scChlFailsoft";
    String CHAN_PROTECTED_CAPABLE = "scChlProtected";
    String CHAN_VOICE_CAPABLE = "scChlVoice";
    String CHAN_SUBBAND = "scChlSubband";
    String CHAN_NUMBER_OF_SLOTS = "scChlNumberOfSlots";

    // element names for Tdma site bandplan
    String CHAN_TDMA_SLOT1_TX_OTA = "scTDMASlot1ChlTxOTAChannelNumber";
    String CHAN_TDMA_SLOT2_TX_OTA = "scTDMASlot2ChlTxOTAChannelNumber";
    String CHAN_TDMA_SLOT1_RX_OTA = "scTDMASlot1ChlRxOTAChannelNumber";
    String CHAN_TDMA_SLOT2_RX_OTA = "scTDMASlot2ChlRxOTAChannelNumber";

    String CHAN_TDMA_TX_BAND_ELEM = "scTDMAChlTxBandId";
    String CHAN_TDMA_RX_BAND_ELEM = "scTDMAChlRxBandId";

    String BAND_PLAN_CHANNEL_TYPE = "freqBandPlanChannelType";

}
