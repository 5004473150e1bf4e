package css.metadata.common_sc.validation.channel;

/**
 * Over the air channel number calculation used by the channel mapping validation.
 */
public interface OtaCalculator {

    /**
     * Calculates the OTA channel numbers of the frequency in the given band plan element.
     *
     * @return true if the calculation succeeded
     */
    boolean calculate(int frequency, CommonChannelMappingValidator.BandPlanElement bandPlanElement);

    /**
     * The channel numbers of the last calculate call; only meaningful after that call returned
     * true.
     */
    int[] getOtaChannelNumbers();

    int getOtaCalculatorType();
}
