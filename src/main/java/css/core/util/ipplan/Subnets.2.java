/*
 * Enumerates the kinds of RF site subnet. Each kind fixes a zone ID range, site ID ranges, a
 * subsite ID range, a display label, a domain name pattern and a conventional flag. The
 * constructor sets all of them once, and getters read them back, most of them logging entry and
 * exit.
 */
package css.core.util.ipplan;

import css.core.util.CssLogger;

/**
 *
 * RF Site subnets
 */
public enum Subnets {

    /**
     * Arguments in order are min and max zone, site min-max pairs, min and max subsite, label,
     * domain fragments and the conventional flag; here that gives zones 1-7, sites 1-64 and
     * subsites 1-15.
     */
    CIRCUIT_BASED_REMOTE(1, 7, new int[]{1,64}, 1, 15, "Circuit-based Simulcast Remote and HPD Hosts", new String[]{
        "ss", "%4$01d", ".site", "%2$01d", ".zone", "%3$01d"}, false),
    /**
     * This is one of only two constants flagged conventional; its fragments use format arguments 2
     * and 4 but not the zone argument 3.
     */
    DISTR_CONV_SITE(1, 7, new int[]{1, 255}, 1, 47, "Distributed Conventional",  new String[]{
        "convloc", "%2$01d", ".csub", "%4$01d", ".ucs"}, true),
    DISTR_CONV_SITE_HUBS_ONLY(1, 7, new int[]{1,255}, 1, 47, "Distributed Conventional (Hubs Only)",  new String[]{
        "convloc", "%2$01d", ".csub", "%4$01d", ".ucs"}, true),
    /**
     * The fragments mix literal text with Formatter specifiers; %4$01d prints format argument 4 as
     * a decimal of at least one digit.
     */
    IP_SIMULCAST_REMOTE_HDP_SITE(1, 7, new int[]{1,64}, 1, 64, "IP Simulcast Remote and HPD Hosts", new String[]{
        "ipss", "%4$01d", ".site", "%2$01d", ".zone", "%3$01d"}, false),
    /**
     * These four entries form two site ranges, 1-191 and 227-230.
     */
    NM_DISPATCH_CONV_ONLY_SITE(1, 7, new int[]{1, 191, 227, 230}, -1, -1, "NM/Dispatch/Conventional Only", new String[]{
        "nmd", "%2$01d", ".zone", "%3$01d"}, false),
    INTELLI_SITE(1, 7, new int[]{1,100}, -1, -1, "RF Site", new String[]{
        "site", "%2$01d", ".zone", "%3$01d"}, false),
    INTELLI_SITE_150RF(1, 7, new int[]{1,150}, -1, -1, "RF Site", new String[]{
        "site", "%2$01d", ".zone", "%3$01d"}, false),
    INTELLI_SITE_CM(1, 7, new int[]{1,64}, -1, -1, "Simulcast Prime, Voting Prime", new String[]{
        "site", "%2$01d", ".zone", "%3$01d"}, false),
    /**
     * The site constraints are null, so getSiteIdConstraints returns null for this kind; its
     * pattern uses only argument 3.
     */
    TELEPHONY_SITE(1, 7, null, -1, -1, "Telephony", new String[]{
        "zone", "%3$01d"}, false);

    private final String m_sGuiText;
    private final String[] m_tabDomainFormat;
    private final int m_nMinZone;
    private final int m_nMaxZone;
    private final int[] m_tabSiteMinMaxPairs;
    private final int m_nMinSubsite;
    private final int m_nMaxSubsite;
    private boolean m_bIsConventional;
    /**
     * Enum static fields are set only after every constant is built, so the constructor must not
     * use this logger.
     */
    private static final CssLogger LOG = CssLogger.getCssLogger(Subnets.class);

    private Subnets(int p_nMinZone, int p_nMaxZone, int[] p_tabSiteMinMaxPairs, int p_nMinSubsite, int p_nMaxSubsite, String p_sGuiText, String[] p_tabDomainFormat, boolean p_bIsConventional) {
        m_sGuiText = p_sGuiText;
        m_nMinZone = p_nMinZone;
        m_nMaxZone = p_nMaxZone;
        m_tabSiteMinMaxPairs = p_tabSiteMinMaxPairs;
        m_nMinSubsite = p_nMinSubsite;
        m_nMaxSubsite = p_nMaxSubsite;
        m_tabDomainFormat = p_tabDomainFormat;
        m_bIsConventional = p_bIsConventional;
    }

     
	@Override
    public String toString() {
		LOG.enter("toString");
		LOG.exit("toString", m_sGuiText);
        return m_sGuiText;
    }

    /**
     * This returns the enum's own array, so writes through it change the pattern for every user of
     * the constant.
     */
    String[] getDomainFormat() 
    {
		LOG.enter("getDomainFormat");
		LOG.exit("getDomainFormat", m_tabDomainFormat);
        return m_tabDomainFormat;
    }

    int getMinZoneId() 
    {
		LOG.enter("getMinZoneId");
		LOG.exit("getMinZoneId", Integer.valueOf(m_nMinZone));
        return m_nMinZone;
    }

    int getMaxZoneId() 
    {
		LOG.enter("getMaxZoneId");
		LOG.exit("getMaxZoneId", Integer.valueOf(m_nMaxZone));
        return m_nMaxZone;
    }
    
    /** Site ID min-max constraints - each two values are defining min-max range
     */
    int[] getSiteIdConstraints()
    {
        // This may be null, as for TELEPHONY_SITE, and it is the constant's own array.
        return m_tabSiteMinMaxPairs;
    }

    /** Conventional identifier
     */
    boolean isConventional()
    {
        return m_bIsConventional;
    }

    int getMinSubsiteId() 
    {
		LOG.enter("getMinSubsiteId");
		LOG.exit("getMinSubsiteId", Integer.valueOf(m_nMinSubsite));
        return m_nMinSubsite;
    }

    int getMaxSubsiteId() 
    {
		LOG.enter("getMaxSubsiteId");
		LOG.exit("getMaxSubsiteId", Integer.valueOf(m_nMaxSubsite));
        return m_nMaxSubsite;
    }
}
