package css.metadata.common_sc.validation.channel;

import css.core.util.CssLogger;

/**
 * FDMA channel mapping validation related objects factory.
 */
public class FdmaChannelMappingFactory {
    
    // Logger instance
    private static final CssLogger LOG = CssLogger.getCssLogger( FdmaChannelMappingFactory.factoryClass == null
                                                    ? (FdmaChannelMappingFactory.factoryClass = loadClass("css.metadata.common_sc.validation.channel.FdmaChannelMappingFactory"))
                                                    : FdmaChannelMappingFactory.factoryClass);

    // Classes used for logging 
    static Class factoryClass; 
    
    /**
     * Creates a validation object that used by implicitly mapped channels to validate the configuration.
     * <p>
     * @param channel Channel information
     * @param txBandPlanElement TX FDMA band plan information
     * @param fdmaFrequencyBandMatcher FDMA frequency band matcher
     * @return Common implicit channel mapping object.
     */
    public static CommonChannelMappingValidator createFdmaImplicitMappingValidation(CommonChannelMappingValidator.ChannelInfo channel,
                                                                                    CommonChannelMappingValidator.BandPlanElement txBandPlanElement,
                                                                                    ChannelFrequencyBandMatcher fdmaFrequencyBandMatcher) {
        
        LOG.enter("createFdmaImplicitMappingValidation", new Object[] {channel, txBandPlanElement, fdmaFrequencyBandMatcher});
        
        // Create the validation steps
        CommonChannelMappingValidator stepFdmaImplicit = new CommonChannelMappingValidator();
        // Steps are added in this order: enabled, type, base frequency, band match, Tx/Rx offset,
        // then OTA, so later checks sit after the more basic ones on the same element.
        stepFdmaImplicit.addValidationSteps( stepFdmaImplicit.new BandPlanEnabledValidationStep( txBandPlanElement ) );
        stepFdmaImplicit.addValidationSteps( stepFdmaImplicit.new BandPlanTypeValidationStep( channel.m_nChannelType, txBandPlanElement ) );
        stepFdmaImplicit.addValidationSteps( stepFdmaImplicit.new BaseFrequencyValidationStep( channel.m_nTxFrequency, txBandPlanElement ) );
        stepFdmaImplicit.addValidationSteps( stepFdmaImplicit.new MatchingBaseFrequencyBandValidationStep( channel.m_nTxFrequency, txBandPlanElement, fdmaFrequencyBandMatcher ) );
        // Implicit mapping has a Tx element only, so the Rx frequency is checked only through its
        // offset from the Tx frequency.
        stepFdmaImplicit.addValidationSteps( stepFdmaImplicit.new RxToTxOffsetValidationStep( channel.m_nTxFrequency, channel.m_nRxFrequency, txBandPlanElement ) );
        // The calculator shares the channel's OTA table, so a successful OTA step writes its
        // result into channel.m_tabOtaChannelNumbers.
        FdmaOtaCalculator otaCalculator = new FdmaOtaCalculator( channel );
        stepFdmaImplicit.addValidationSteps( stepFdmaImplicit.new OtaValidationStep( channel.m_nTxFrequency, txBandPlanElement, otaCalculator ) );
        LOG.exit("createFdmaImplicitMappingValidation", stepFdmaImplicit);
        
        return stepFdmaImplicit;
    }
    
    /**
     * Creates a validation object that used by explicitly mapped channels to validate the configuration.
     * <p>
     * @param channel Channel information
     * @param txBandPlanElement TX FDMA band plan information
     * @param rxBandPlanElement RX FDMA band plan information
     * @param fdmaFrequencyBandMatcher FDMA frequency band matcher
     * @return Common explicit channel mapping object.
     */
    public static CommonChannelMappingValidator createFdmaExplicitMappingValidation(CommonChannelMappingValidator.ChannelInfo channel,
                                                                                    CommonChannelMappingValidator.BandPlanElement txBandPlanElement,
                                                                                    CommonChannelMappingValidator.BandPlanElement rxBandPlanElement,
                                                                                    ChannelFrequencyBandMatcher fdmaFrequencyBandMatcher) {
        
        LOG.enter("createFdmaExplicitMappingValidation", new Object[] {channel, txBandPlanElement, rxBandPlanElement, fdmaFrequencyBandMatcher});
        
        // Create the validation steps
        CommonChannelMappingValidator stepFdmaExplicit = new CommonChannelMappingValidator();
        // Explicit mapping checks each step against both the Tx and the Rx element in turn, and
        // has no Rx-to-Tx offset step.
        stepFdmaExplicit.addValidationSteps( stepFdmaExplicit.new BandPlanEnabledValidationStep( txBandPlanElement ) );
        stepFdmaExplicit.addValidationSteps( stepFdmaExplicit.new BandPlanEnabledValidationStep( rxBandPlanElement ) );
        stepFdmaExplicit.addValidationSteps( stepFdmaExplicit.new BandPlanTypeValidationStep( channel.m_nChannelType, txBandPlanElement ) );
        stepFdmaExplicit.addValidationSteps( stepFdmaExplicit.new BandPlanTypeValidationStep( channel.m_nChannelType, rxBandPlanElement ) );
        stepFdmaExplicit.addValidationSteps( stepFdmaExplicit.new BaseFrequencyValidationStep( channel.m_nTxFrequency, txBandPlanElement ) );
        stepFdmaExplicit.addValidationSteps( stepFdmaExplicit.new BaseFrequencyValidationStep( channel.m_nRxFrequency, rxBandPlanElement ) );
        stepFdmaExplicit.addValidationSteps( stepFdmaExplicit.new MatchingBaseFrequencyBandValidationStep( channel.m_nTxFrequency, txBandPlanElement, fdmaFrequencyBandMatcher ) );
        stepFdmaExplicit.addValidationSteps( stepFdmaExplicit.new MatchingBaseFrequencyBandValidationStep( channel.m_nRxFrequency, rxBandPlanElement, fdmaFrequencyBandMatcher ) );
        // One calculator serves both OTA steps; calculate chooses between index 0 and index 3 from
        // each element's band plan type, so the Tx and Rx results do not overwrite each other.
        FdmaOtaCalculator otaCalculator = new FdmaOtaCalculator( channel );
        stepFdmaExplicit.addValidationSteps( stepFdmaExplicit.new OtaValidationStep( channel.m_nTxFrequency, txBandPlanElement, otaCalculator ) );
        stepFdmaExplicit.addValidationSteps( stepFdmaExplicit.new OtaValidationStep( channel.m_nRxFrequency, rxBandPlanElement, otaCalculator ) );
        LOG.exit("createFdmaExplicitMappingValidation", stepFdmaExplicit);
        
        return stepFdmaExplicit;
    }

    // ************************************** UTILITY METHODS ***********************************************
    
    /**
     * Loads a Class.
     * <p>
     * @param className Name of the class to load; cannot be <code>null</code>.
     * @return Class Loaded class.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName( className );
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError( e.getMessage() );
        }
    }
    
    // ************************************** OTA CALCULATOR ***********************************************
    
    /**
     * Calculates the OTA Channel Number(s) from the given TX/RX Frequencies. The calculated OTA channel numbers
     * will be stored in the table of OTA Channel Numbers.
     */
    public static class FdmaOtaCalculator extends OtaCalculatorToolbox {
        
        // Logger instance
        private static final CssLogger LOG = CssLogger.getCssLogger( FdmaOtaCalculator.fdmaOtaCalculatorClass == null
                                                        ? (FdmaOtaCalculator.fdmaOtaCalculatorClass = loadClass("css.metadata.common_sc.validation.channel.FdmaChannelMappingFactory$FdmaOtaCalculator"))
                                                        : FdmaOtaCalculator.fdmaOtaCalculatorClass);

        // Classes used for logging 
        static Class fdmaOtaCalculatorClass; 
        
        /**
         * FdmaOtaCalculator constructor.
         * <p>
         * @param channel Channel information
         */
        public FdmaOtaCalculator(CommonChannelMappingValidator.ChannelInfo channel) {
            // super(channel) must run first; it throws UnsupportedOperationException if the
            // channel has no OTA table.
            super( channel );
            LOG.enter("FdmaOtaCalculator", new Object[] {channel});          
            LOG.exit("FdmaOtaCalculator");
            
        }
        
        /**
         * Calculate the OTA channel number(s) from the given Frequency & Band Plan Element arguments.
         * @param frequency The Frequency used for the calculation of the OTA channel numbers.
         * @param bandPlanElement The Band Plan Element used for the calculation of the OTA channel numbers.
         * @return Calculation Successful flag.
         */
        public boolean calculate(int frequency, CommonChannelMappingValidator.BandPlanElement bandPlanElement) {
            LOG.enter("calculate", new Object[] { Integer.toString(frequency), bandPlanElement });
     
            // Frequency equals BaseFrequency + n * ChannelSpacing; the 
            // integer value of n is the OTA channel number.
            boolean bOK = false;
   
            // Calculate the TX or RX FDMA OTA channel number.
            int nFrequencyOffset = ((frequency - bandPlanElement.m_nBaseFrequency) % bandPlanElement.m_nChannelSpacing);
            // The subtraction and division are integers. Example: base 1000, spacing 25, frequency
            // 1100 gives offset 0 and channel 4, while 1110 gives a remainder of 10 and fails. A
            // zero channel spacing throws ArithmeticException.
            int nChannelNumber = ((frequency - bandPlanElement.m_nBaseFrequency) / bandPlanElement.m_nChannelSpacing);
            
            // Highest accepted FDMA OTA channel number is 4094
            if (0 == nFrequencyOffset && nChannelNumber <= 4094) {
                // Band plan type 0 is TX (stored at index 0), otherwise RX (stored at index 3)
                if ( 0 == bandPlanElement.m_nBandPlanType) {
                    m_tabOtaChannelNumbers[0] = nChannelNumber;
                }
                else {
                    m_tabOtaChannelNumbers[3] = nChannelNumber;
                }
                // On failure the table is left unchanged, so any earlier value at that index
                // remains.
                bOK = true;
            }
            LOG.exit("calculate", Boolean.toString(bOK));
            return bOK;
        }
    }
    
}
