package css.metadata.common_sc.validation.channel;

import css.core.util.CssLogger;

/**
 * Base class of default OTA calculator used in the channel mapping validation module.
 */
public abstract class OtaCalculatorToolbox implements OtaCalculator {
    
    // Logger instance
    private static final CssLogger LOG = CssLogger.getCssLogger( OtaCalculatorToolbox.toolboxClass == null
                                                    ? (OtaCalculatorToolbox.toolboxClass = loadClass("css.metadata.common_sc.validation.channel.OtaCalculatorToolbox"))
                                                    : OtaCalculatorToolbox.toolboxClass);

    // Classes used for logging 
    static Class toolboxClass; 
    
    // Table of OTA channel numbers
    protected int[] m_tabOtaChannelNumbers = null;
    
    // Type of the OTA calculator
    protected int m_nOtaCalculatorType = 1;
    
    /**
     * OtaCalculatorToolbox constructor.
     * <p>
     * @param channel Channel information
     */
    public OtaCalculatorToolbox(CommonChannelMappingValidator.ChannelInfo channel) {
        
        LOG.enter("OtaCalculatorToolbox", new Object[] {channel});
        // The table reference is kept, not copied, so writes through m_tabOtaChannelNumbers change
        // the channel's own table.
        if (null == channel.m_tabOtaChannelNumbers) {
            
            // The  pointer to the table of over the air channel numbers is a null pointer.
            UnsupportedOperationException e = new UnsupportedOperationException("OTA Channel numbers table is empty!");
            // The log message names TdmaOtaCalculator even though this base constructor runs for
            // every subclass, including FdmaOtaCalculator.
            LOG.error("TdmaOtaCalculator - invalid OTA table", e);
            throw e;
        }
        m_tabOtaChannelNumbers =  channel.m_tabOtaChannelNumbers;
        
        LOG.exit("OtaCalculatorToolbox");
    }
    
    /** 
     * @see css.metadata.common_sc.validation.channel.OtaCalculator#getOtaChannelNumbers()
     */
    public int[] getOtaChannelNumbers() {
        LOG.enter("getOtaChannelNumbers");
        LOG.exit("getOtaChannelNumbers", m_tabOtaChannelNumbers);
        // The returned array is the shared table itself, so callers that change it also change the
        // channel's data.
        return m_tabOtaChannelNumbers;
    }

    /** 
     * @see css.metadata.common_sc.validation.channel.OtaCalculator#getOtaCalculatorType()
     */
    public int getOtaCalculatorType() {
        LOG.enter("getOtaCalculatorType");
        LOG.exit("getOtaCalculatorType", Integer.toString(m_nOtaCalculatorType));
        return m_nOtaCalculatorType;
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
    
}
