package css.metadata.common_sc.validation.channel;

/**
 * Band matching used by the channel mapping validation: whether a frequency lies in the band of
 * the base frequency, and whether the Tx/Rx offset of a band plan element is valid.
 */
public interface ChannelFrequencyBandMatcher {

    /**
     * True when nFrequency lies in the band that holds nBaseFrequency; the two arguments are not
     * interchangeable.
     */
    boolean checkFrequencyAgainstBaseFrequencyBand(int nFrequency, int nBaseFrequency);

    boolean checkTxRxOffset(CommonChannelMappingValidator.BandPlanElement bandPlanElement);
}
