package css.metadata.gslc2.wildcard;

import css.metadata.gslc.wildcard.GSLCWildCardAdapter;

/**
 * Supplies the GSLC2 screen and field names to the inherited GSLC wildcard logic.
 */
public class GSLC2WildCardAdapter extends GSLCWildCardAdapter {
    private static final String HARDWARE_CONFIGURATION_SCREEN_NAME = "gslc2_hardware";
    private static final String STATION_TX_CAPABILITY_FIELD_NAME = "gslcStationTxCapability";

    /**
     * Gets the name of the 'Station TX Capability' field.
     * @return The 'Station TX Capability' field name.
     */
    @Override
    protected String getStationTxCapabilityFieldName()
    {
        return STATION_TX_CAPABILITY_FIELD_NAME;
    }

    /**
     * The base class uses this screen name to locate the hardware configuration screen that holds
     * the Station TX Capability field.
     */
    @Override
    protected String getHardwareConfigurationScreenName()
    {
        return HARDWARE_CONFIGURATION_SCREEN_NAME;
    }
}
