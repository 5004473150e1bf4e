/*
 * Window and field names the read validator uses to find the HPDSC screens and the site name
 * field.
 */
package css.metadata.hpdsc.validation;

public class HpdscConstants
{
    public static final String RADIUS_WINDOW_NAME = "hpdsc_network_services";
    public static final String SITE_WINDOW_NAME = "hpdsc_site";
    public static final String SC_SITE_NAME = "scSiteName";
}
