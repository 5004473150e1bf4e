package css.metadata.gslc2.validation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * This class provides the screen lists used in the GSLC2 validations. GSLC2 has its own hardware
 * and network services screens and shares the other GSLC screens.
 */
public class gslc2Constants
{
    /** Screen Names */
    public static final String SCREEN_HARDWARE         = "gslc2_hardware";
    /**
     * Site, subsite, channel and the wildcard screen carry the same names as in gslcConstants.
     * Only the hardware and network services screens differ.
     */
    public static final String SCREEN_SITE             = "gslc_site";
    public static final String SCREEN_SUBSITE          = "gslc_subsite";
    public static final String SCREEN_CHANNEL          = "gslc_channel";
    public static final String SCREEN_NETWORK_SERVICES = "gslc2_network_services";
    /** New GUI wildcard screen (GSLC2WildCardAdapter); named like convbr_wildcards and irbr3600_wildcards */
    public static final String SCREEN_WILDCARD         = "gslc_wildcards";

    /**
     * ALL_SCREENS holds the PNM screens followed by the new GUI screens.
     */
    public static final List<String> ALL_PNM_SCREENS = new ArrayList<String>(Arrays.asList(SCREEN_HARDWARE, SCREEN_SITE, SCREEN_SUBSITE, SCREEN_CHANNEL, SCREEN_NETWORK_SERVICES));
    public static final List<String> ALL_NEWGUI_SCREENS = new ArrayList<String>(Arrays.asList(SCREEN_WILDCARD));
    public static final List<String> ALL_SCREENS     = new ArrayList<String>(ALL_PNM_SCREENS);
    static {
      // Runs after ALL_SCREENS is built, giving the same order as GSLC: the five PNM screens, then
      // the wildcard screen.
      ALL_SCREENS.addAll(ALL_NEWGUI_SCREENS);
    }
}
