package css.metadata.common_sc.validation.channel;

import css.core.util.CssLogger;

/**
 * General error text provider.
 * <p>
 * Provides a basic error text for given error type.
 */
public abstract class ErrorTextProvider {

    // Logger instance
    private static final CssLogger LOG = CssLogger.getCssLogger( (ErrorTextProvider.errorTextProviderClass == null) ? (ErrorTextProvider.errorTextProviderClass = loadClass("css.metadata.common_sc.validation.channel.ErrorTextProvider")) : ErrorTextProvider.errorTextProviderClass );
    
    // Space between each key string
    protected static final String SPACE = " ";

    // Class used for logging
    static Class errorTextProviderClass;
    
    /**
     * Gets the string representation of the channels TxRx property.
     * @return String representation of property value.
     */
    protected abstract String getTxRx(int nTxRx);
    
    /**
     * Gets the string representation of the channels FdmaTdma property.
     * @return String representation of property value.
     */
    protected abstract String getFdmaTdma(int nFdmaTdma);

    /**
     * Gets a 'BandPlanEnabled' error for a given band plan element.
     * Error text example: "Channel is mapped to unconfigured Tx FDMA band plan element"
     * @param element Channel band plan element
     * @return String Error text
     */
    public String getDisabledBandPlanError(CommonChannelMappingValidator.BandPlanElement element) {
        LOG.enter("getDisabledBandPlanError",new Object[] {element});
        
        // The prefix ends with a space, so each inserted word appends its own trailing space; a
        // null from getTxRx or getFdmaTdma drops that word and its space, leaving e.g. "Channel is
        // mapped to unconfigured band plan element".
        StringBuffer error = new StringBuffer("Channel is mapped to unconfigured ");
        // The abstract getter is called twice, once for the null test and once for the text, so an
        // implementation must return the same value on both calls for the same argument.
        if (null != this.getTxRx(element.m_nBandPlanType)) {
            error.append(this.getTxRx(element.m_nBandPlanType)).append(ErrorTextProvider.SPACE);
        }
        
        // The FDMA/TDMA word comes from the element's channel type, not from its band plan type,
        // which here selects the Tx/Rx word.
        if (null != this.getFdmaTdma(element.m_nChannelType)) {
            error.append(this.getFdmaTdma(element.m_nChannelType)).append(ErrorTextProvider.SPACE);
        }
        error.append("band plan element");
        
        LOG.exit("getDisabledBandPlanError",error.toString());
        return error.toString();
    }

    /**
     * Gets a 'BandPlanType' error for the given band plan element and type.
     * Error text example:<br>"TDMA Tx Channel Band Plan Element is mapped to FDMA Band Plan Element"
     * @param element Channel band plan element
     * @param nBandPlanType Band plan type
     * @return Error text.
     */
    public String getInvalidBandPlanTypeError(CommonChannelMappingValidator.BandPlanElement element, int nBandPlanType) {
        // The int is logged as a string so the logger receives only objects in its argument array.
        LOG.enter("getInvalidBandPlanTypeError", new Object[] { element ,Integer.toString(nBandPlanType)});
        
        StringBuffer error = new StringBuffer();
        // The leading FDMA/TDMA word describes the channel's expected type passed in
        // nBandPlanType, while the later one at the end describes what the element actually is;
        // swapping these arguments reverses the meaning of the message.
        if (null != this.getFdmaTdma(nBandPlanType)) {
            error.append(this.getFdmaTdma(nBandPlanType)).append(ErrorTextProvider.SPACE);
        }
        if (null != this.getTxRx(element.m_nBandPlanType)) {
            error.append(this.getTxRx(element.m_nBandPlanType)).append(ErrorTextProvider.SPACE);
        }
        // When both optional words are null, the text starts directly with "Channel Band Plan
        // Element", with no leading space.
        error.append("Channel Band Plan Element is mapped to ");
        if (null != this.getFdmaTdma(element.m_nChannelType)) {
            error.append(this.getFdmaTdma(element.m_nChannelType)).append(ErrorTextProvider.SPACE);
        }
        error.append("Band Plan Element");

        LOG.exit("getInvalidBandPlanTypeError", error.toString());
        return error.toString();
    }

    /**
     * Gets the 'BaseFrequencyStep' error text for the given band plan element.
     * Error text example:<br>"Tx Frequency is lower than the TDMA Base Frequency"
     * @param element Channel band plan element
     * @return String Error text.
     */
    public String getInvalidBaseFrequencyError(CommonChannelMappingValidator.BandPlanElement element) {
        LOG.enter("getInvalidBaseFrequencyError", new Object[] { element });
        
        StringBuffer error = new StringBuffer();
        if (null != this.getTxRx(element.m_nBandPlanType)) {
            error.append(this.getTxRx(element.m_nBandPlanType)).append(ErrorTextProvider.SPACE);
        }
        error.append("Frequency is lower than the ");
        if (null != this.getFdmaTdma(element.m_nChannelType)) {
            error.append(this.getFdmaTdma(element.m_nChannelType)).append(ErrorTextProvider.SPACE);
        }
        error.append("Base Frequency");

        // Only the method name is logged on exit here, unlike getDisabledBandPlanError and
        // getInvalidBandPlanTypeError, which also log the built text.
        LOG.exit("getInvalidBaseFrequencyError");
        return error.toString();
    }

    /**
     * Gets the 'BaseFrequencyBand' error text for the given band plan element.
     * Error text example:<br>"Tx Channel Frequency and TDMA Base Frequency are in different frequency bands"
     * @param element Channel band plan element
     * @return String Error text.
     */
    public String getInvalidBaseFrequencyBandError(CommonChannelMappingValidator.BandPlanElement element) {
        LOG.enter("getInvalidBaseFrequencyBandError", new Object[] { element });
            
        StringBuffer error = new StringBuffer();
        if (null != this.getTxRx(element.m_nBandPlanType)) {
            error.append(this.getTxRx(element.m_nBandPlanType)).append(ErrorTextProvider.SPACE);
        }
        error.append("Channel Frequency and ");
        if (null != this.getFdmaTdma(element.m_nChannelType)) {
            error.append(this.getFdmaTdma(element.m_nChannelType)).append(ErrorTextProvider.SPACE);
        }
        error.append("Base Frequency are in different frequency bands");

        LOG.exit("getInvalidBaseFrequencyBandError");
        return error.toString();
    }

    /**
     * Gets the 'TxRxOffset' error text for the given band plan element.
     * Error text example:<br>"Tx/Rx Offset value is invalid or out of range in terms of FDMA band plan"
     * @param element Channel band plan element
     * @return String Error text.
     */
    public String getInvalidTxRxOffsetError(CommonChannelMappingValidator.BandPlanElement element) {
        // The enter and exit entries for this method carry the name
        // "getInvalidBaseFrequencyBandError", so log lines from the two methods look the same.
        LOG.enter("getInvalidBaseFrequencyBandError", new Object[] { element });
            
        StringBuffer error = new StringBuffer();
        // This text has no Tx/Rx word because the offset relates the two directions; only the
        // element's FDMA/TDMA word is inserted.
        error.append("Tx/Rx Offset value is invalid or out of range in terms of ");
        if (null != this.getFdmaTdma(element.m_nChannelType)) {
            error.append(this.getFdmaTdma(element.m_nChannelType)).append(ErrorTextProvider.SPACE);
        }
        error.append("band plan");

        LOG.exit("getInvalidBaseFrequencyBandError");
        return error.toString();
    }

    /**
     * Gets the 'RxToTxOffset' error text for the given band plan element.
     * Error text example:<br>"Rx Frequency is inconsistent with the Tx Frequency and FDMA Tx/Rx Offset value"
     * @param element Channel band plan element
     * @return String Error text.
     */
    public String getInvalidRxToTxOffsetError(CommonChannelMappingValidator.BandPlanElement element) {
        LOG.enter("getInvalidRxToTxOffsetError", new Object[] { element });
            
        StringBuffer error = new StringBuffer();
        // Like the offset error, only the FDMA/TDMA word varies, taken from the element's channel
        // type.
        error.append("Rx Frequency is inconsistent with the Tx Frequency and ");
        if (null != this.getFdmaTdma(element.m_nChannelType)) {
            error.append(this.getFdmaTdma(element.m_nChannelType)).append(ErrorTextProvider.SPACE);
        }
        error.append("Tx/Rx Offset value");

        LOG.exit("getInvalidRxToTxOffsetError");
        return error.toString();
    }

    /**
     * Gets the 'InvalidOTAChannelNumber' error text for the given band plan element.
     * Error text example:<br>"TDMA OTA channel number cannot be calculated from the Tx Frequency"
     * @param element Channel band plan element
     * @return String Error text.
     */
    public String getInvalidOtaError(CommonChannelMappingValidator.BandPlanElement element, int nBandPlanType) {
        LOG.enter("getInvalidOtaError", new Object[] { element });
            
        StringBuffer error = new StringBuffer();
        // nBandPlanType is passed to getFdmaTdma, so here it is treated as an FDMA/TDMA code
        // rather than a Tx/Rx code.
        if (null != this.getFdmaTdma(nBandPlanType)) {
            error.append(this.getFdmaTdma(nBandPlanType)).append(ErrorTextProvider.SPACE);
        }
        error.append("OTA channel number cannot be calculated from the ");
        if (null != this.getTxRx(element.m_nBandPlanType)) {
            error.append(this.getTxRx(element.m_nBandPlanType)).append(ErrorTextProvider.SPACE);
        }
        error.append("Frequency");

        LOG.exit("getInvalidOtaError");
        return error.toString();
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
            // A missing class is rethrown as an Error so the static logger initializer needs no
            // checked-exception handling; the failure then surfaces when the class is initialized.
            throw new NoClassDefFoundError( e.getMessage() );
        }
    }
    
}
