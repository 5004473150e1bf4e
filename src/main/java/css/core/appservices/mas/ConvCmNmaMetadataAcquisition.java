package css.core.appservices.mas;

import css.core.util.CssLogger;

/**
 * Retrieve the metadata and services files from the device.
 */
public class ConvCmNmaMetadataAcquisition extends NmaMetadataAndServiceAcquisition
{
    /**
     * Hardware value for convcm type device.
     */
    private static final String CONVCM_HW_VALUE = "cm"; 
       
    /**
     * logger for this class
     */
    private static final CssLogger LOG = CssLogger.getCssLogger(ConvCmNmaMetadataAcquisition.class);

    /* (non-Javadoc)
     * @see css.core.appservices.mas.NmaMetadataAndServiceAcquisition#getDeviceHWType()
     */
    @Override
    protected String getDeviceHWType()
    {
        // The hardware value selects the HardwareMap entry matching "cm".
        LOG.enter("getDeviceHWType");
        
        LOG.exit("getDeviceHWType", CONVCM_HW_VALUE);
        return CONVCM_HW_VALUE;
    }

}
