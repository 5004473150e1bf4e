package css.metadata.gcpcsc.validation;

/**
 * constants for GCP CSC metadata
 */
public class GcpcscConstants {

    /** Constant for file **/
    private static final String FILE = "GcpcscConstants";

    /**
     * Window name shared by the read and write validators, which run their checks against it.
     */
    public static final String RADIUS_WINDOW_NAME = "gcpcsc_network_services";

}
