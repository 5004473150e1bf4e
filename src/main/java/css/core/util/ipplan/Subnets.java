/*
 * Enumerates subnet types, each fixing allowed zone, site and subsite ID bounds, a GUI label,
 * domain-name pieces and a conventional flag. The constructor only stores its arguments, and the
 * package-private getters hand them back, most of them logging entry and exit, while toString
 * yields the GUI label. All nine constants accept zones 1 to 7.
 */
package css.core.util.ipplan;

import css.core.util.CssLogger;

/**
 * A class encapsulating subnet type.
 */
public enum Subnets {


    /**
     * Domain pieces alternate literal text with positional format specifiers for arguments 4, 2
     * and 3; argument 1 is referenced by no constant. Joined and passed to String.format with
     * arguments (x, 5, 2, 3), this one gives ss3.site5.zone2.
     */
    CIRCUIT_BASED_REMOTE(
                    1, 7,                       // zone range (begin - end)
                    new int[] { 1, 64 },        // site id min and max both
                    1, 15,                      // subsite id range (min - max)
                    "Circuit-based Simulcast Remote and HPD Hosts",
                    new String[] { "ss", "%4$01d", ".site", "%2$01d", ".zone", "%3$01d" },
                    false),     // is Conventional ?

    /**
     * This constant and DISTR_CONV_SITE_HUBS_ONLY share every bound and the domain pieces,
     * differing only in GUI text.
     */
    DISTR_CONV_SITE(1, 7, 
                    new int[] { 1, 255 }, 
                    1, 47, 
                    "Distributed Conventional",
                    new String[] { "convloc", "%2$01d", ".csub", "%4$01d", ".ucs" },
                    true),      // is Conventional ?

    DISTR_CONV_SITE_HUBS_ONLY(1, 7, 
                    new int[] { 1, 255 }, 
                    1, 47, 
                    "Distributed Conventional (Hubs Only)",
                    new String[] { "convloc", "%2$01d", ".csub", "%4$01d", ".ucs" },
                    true),      // is Conventional ?

    IP_SIMULCAST_REMOTE_HDP_SITE (
                    1, 7,                       // zone range (begin - end)
                    new int[] { 1, 64 },        // site id min and max both
                    1, 64,                      // subsite id range (min - max)
                    "IP Simulcast Remote and HPD Hosts",
                    new String[] { "ipss", "%4$01d", ".site", "%2$01d", ".zone", "%3$01d" },
                    false),     // is Conventional ?
        
    /**
     * Site IDs here form two min/max pairs, 1 to 191 and 227 to 230. Every constant with subsite
     * bounds of -1 has domain pieces that never reference argument 4.
     */
    NM_DISPATCH_CONV_ONLY_SITE(1, 7, new int[] { 1, 191, 227, 230 }, -1, -1, "NM/Dispatch/Conventional Only",
                    new String[] { "nmd", "%2$01d", ".zone", "%3$01d" }, false),

    /**
     * INTELLI_SITE and INTELLI_SITE_150RF share GUI text and domain pieces, so toString cannot
     * tell them apart; only the upper site bound differs, 100 versus 150.
     */
    INTELLI_SITE(1, 7, new int[] { 1, 100 }, -1, -1, "RF Site", new String[] {
            "site", "%2$01d", ".zone", "%3$01d" }, false),

    INTELLI_SITE_150RF(1, 7, new int[] { 1, 150 }, -1, -1, "RF Site", new String[] {
            "site", "%2$01d", ".zone", "%3$01d" }, false),

    INTELLI_SITE_CM(1, 7, new int[] { 1, 64 }, -1, -1, "Simulcast Prime, Voting Prime",
            new String[] { "site", "%2$01d", ".zone", "%3$01d" }, false),

    /**
     * Site constraints are null here, so callers of getSiteIdConstraints must handle null.
     */
    TELEPHONY_SITE(1, 7, null, -1, -1, "Telephony", new String[] {
            "zone", "%3$01d" }, false);


    private final String m_sGuiText;

    private final String[] m_tabDomainFormat;

    private final int m_nMinZone;
    private final int m_nMaxZone;

    /**
     * Flat array read as min/max pairs, with an even length in every non-null case.
     */
    private final int[] m_tabSiteMinMaxPairs;

    private final int m_nMinSubsite;
    private final int m_nMaxSubsite;

    private boolean m_bIsConventional;


    private Subnets(int nMinZone, int nMaxZone, int[] tabMinMaxSiteIDs, int nMinSubsite,
            int nMaxSubsite, String sGuiText,
            String[] tabDomainFormat, boolean bIsConventional) {
        m_sGuiText = sGuiText;
        m_nMinZone = nMinZone;
        m_nMaxZone = nMaxZone;
        m_tabSiteMinMaxPairs = tabMinMaxSiteIDs;
        m_nMinSubsite = nMinSubsite;
        m_nMaxSubsite = nMaxSubsite;
        m_tabDomainFormat = tabDomainFormat;
        m_bIsConventional = bIsConventional;
    }


    /** {@inheritDoc} */
    @Override
    public String toString() {
        LOG.enter("toString");
        LOG.exit("toString", m_sGuiText);
        return m_sGuiText;
    }


    /**
     * Hands back the stored array itself, not a copy.
     */
    String[] getDomainFormat() {
        LOG.enter("getDomainFormat");
        LOG.exit("getDomainFormat", m_tabDomainFormat);
        return m_tabDomainFormat;
    }


    int getMinZoneId() {
        LOG.enter("getMinZoneId");
        LOG.exit("getMinZoneId", m_nMinZone);
        return m_nMinZone;
    }


    int getMaxZoneId() {
        LOG.enter("getMaxZoneId");
        LOG.exit("getMaxZoneId", m_nMaxZone);
        return m_nMaxZone;
    }


    int[] getSiteIdConstraints() {
        return m_tabSiteMinMaxPairs;
    }


    boolean isConventional() {
        return m_bIsConventional;
    }


    int getMinSubsiteId() {
        LOG.enter("getMinSubsiteId");
        LOG.exit("getMinSubsiteId", m_nMinSubsite);
        return m_nMinSubsite;
    }


    int getMaxSubsiteId() {
        LOG.enter("getMaxSubsiteId");
        LOG.exit("getMaxSubsiteId", m_nMaxSubsite);
        return m_nMaxSubsite;
    }

    /**
     * Enum constants are built before this static field is assigned, so the constructor must not
     * log; the getters run later and find it set.
     */
    static private final CssLogger LOG = CssLogger.getCssLogger(Subnets.class);
}
