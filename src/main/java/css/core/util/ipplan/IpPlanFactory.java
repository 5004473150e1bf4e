/*
 * Maps each device and subnet pair to a host-name pattern for the metadata version in use. Three
 * fixed tables each pair a device with a subnet, an inclusive device id range and a list of
 * host-name pieces. The pieces mix literal text, device DNS names and java.util.Formatter
 * positional specifiers. getIpPlan builds an IpPlan for the given devices and gives it the 7.9
 * table first. It then reads the metadata major version and swaps in the 7.12 or 7.14 table; the
 * default stays if reading or parsing fails.
 */
package css.core.util.ipplan;

import css.core.appservices.mas.MetadataAcquisitionService;
import css.core.appservices.mas.VersionObj;
import css.core.util.CssLogger;
import css.core.util.Devices;

/**
 * @summary
 * Defines which devices are included in particular versions of metadata
 * as well as their host name formats on each subnet - see the format fields.
 * In case new device or subnet is introduced, in this class is a
 * place where programmer should define it.
 */
public class IpPlanFactory
{
    /**
     * Used in this file only by the catch block of getIpPlan, to log a failed version lookup.
     */
    private static final CssLogger LOG =
        CssLogger.getCssLogger(IpPlanFactory.class);
    

    /**
     * Metadata major versions from which the 7.12, 7.14 and 7.15 IP plans apply.
     */
    public static final int VERSION_712 = 21;
    /**
     * Compared with >= in getIpPlan, highest first: major 25 or higher picks format714, 21 to 24
     * picks format712, and anything lower picks format79.
     */
    public static final int VERSION_714 = 25;
    public static final int VERSION_715 = 26;

    /**
     * Positional format specifiers replaced with the actual values:
     * 1 - device id, 2 - site id, 3 - zone id, 4 - subsite id.
     * The suffix gives the zero-padded width of the number.
     */
    static final String ZONEID_1C  = "%3$01d";
    /**
     * In Formatter syntax the digit before $ picks the argument position, and the 0 flag with the
     * width pads with leading zeros. For example, "%3$03d" with zone 7 gives "007". The width is
     * only a minimum: zone 1234 still prints "1234", and the 01 forms never pad, so zone 7 gives
     * "7" and zone 12 gives "12".
     */
    static final String ZONEID_2C  = "%3$02d";
    static final String ZONEID_3C  = "%3$03d";
    /**
     * Site specifiers read argument position 2. Site 5 becomes "5", "05" or "005" for the one-,
     * two- and three-character forms.
     */
    static final String SITEID_1C  = "%2$01d";
    static final String SITEID_2C  = "%2$02d";
    static final String SITEID_3C  = "%2$03d";
    /**
     * Device id specifiers read argument position 1. Device 3 becomes "3" with DEVID_1C and "03"
     * with DEVID_2C; device 12 is "12" with either.
     */
    static final String DEVID_1C   = "%1$01d";
    static final String DEVID_2C   = "%1$02d";
    /**
     * Subsite specifiers read argument position 4. They appear only in DISTR_CONV_SITE patterns
     * (after "cs") and in remote-site patterns (after the site number).
     */
    static final String SUBSID_1C  = "%4$01d";
    static final String SUBSID_2C  = "%4$02d";

    /**
     * Default table: set before the version is read, chosen for majors below 21, and kept when the
     * lookup fails. Most entries need zone, site and device id. For example, CONVCM on
     * INTELLI_SITE, zone 7, site 12, device 3 gives "z007s012", then the CONVCM DNS name, then
     * "03". DISTR_CONV_SITE patterns carry no zone and start with "cs" plus the two-character
     * subsite, then "l" plus the site. CM, HPDBR, HPDSC, SSC, ISC and ISR on INTELLI_SITE use only
     * the DNS name and an unpadded device id. A device may appear on several subnets, each with
     * its own id range and pattern.
     */
    public static final IpPlanFormat[] format79 =
    {
        new IpPlanFormat(Devices.CM, Subnets.INTELLI_SITE, 1, 30,
                         new String[]{Devices.CM.getDnsName(), DEVID_1C}),
        new IpPlanFormat(Devices.CONVCM, Subnets.INTELLI_SITE, 1, 200,
                         new String[]{"z", ZONEID_3C, "s", SITEID_3C, Devices.CONVCM.getDnsName(), DEVID_2C}),
        new IpPlanFormat(Devices.CONVCM, Subnets.NM_DISPATCH_CONV_ONLY_SITE, 1, 200,
                         new String[]{"z", ZONEID_3C, "nmd", SITEID_3C, Devices.CONVCM.getDnsName(), DEVID_2C}),
        new IpPlanFormat(Devices.CONVCM, Subnets.DISTR_CONV_SITE, 1, 200,
                         new String[]{"cs", SUBSID_2C, "l", SITEID_3C, "ccm", DEVID_2C}),
        new IpPlanFormat(Devices.CONVBR, Subnets.NM_DISPATCH_CONV_ONLY_SITE, 1, 200,
                         new String[]{"z", ZONEID_3C, "nmd", SITEID_3C, Devices.CONVBR.getDnsName(), DEVID_2C}),
        new IpPlanFormat(Devices.CONVBR, Subnets.DISTR_CONV_SITE, 1, 200,
                         new String[]{"cs", SUBSID_2C, "l", SITEID_3C, "cbr", DEVID_2C}),
        new IpPlanFormat(Devices.CONVBR, Subnets.INTELLI_SITE, 1, 200,
                         new String[]{"z", ZONEID_3C, "s", SITEID_3C, Devices.CONVBR.getDnsName(), DEVID_2C}),
        new IpPlanFormat(Devices.CONVBR, Subnets.CIRCUIT_BASED_REMOTE, 1, 4,
                         new String[]{"z", ZONEID_3C, "s", SITEID_3C, SUBSID_2C, Devices.CONVBR.getDnsName(), DEVID_2C}),
        new IpPlanFormat(Devices.CONVBR, Subnets.IP_SIMULCAST_REMOTE_HDP_SITE, 1, 30,
                         new String[]{"z", ZONEID_3C, "s", SITEID_3C, SUBSID_2C, Devices.CONVBR.getDnsName(), DEVID_2C}),
        new IpPlanFormat(Devices.GCPCSC, Subnets.NM_DISPATCH_CONV_ONLY_SITE, 1, 2,
                         new String[]{"z", ZONEID_3C, "s", SITEID_3C, Devices.GCPCSC.getDnsName(), DEVID_2C}),
        new IpPlanFormat(Devices.GCPCSC, Subnets.DISTR_CONV_SITE, 1, 2,
                         new String[]{"cs", SUBSID_2C, "l", SITEID_3C, Devices.GCPCSC.getDnsName(), DEVID_2C}),
        new IpPlanFormat(Devices.HPDBR, Subnets.IP_SIMULCAST_REMOTE_HDP_SITE, 1, 5,
                         new String[]{"z", ZONEID_3C, "s", SITEID_3C, SUBSID_2C, "i", Devices.HPDBR.getDnsName(), DEVID_2C}),
        new IpPlanFormat(Devices.HPDBR, Subnets.INTELLI_SITE, 1, 5,
                         new String[]{Devices.HPDBR.getDnsName(), DEVID_1C}),
        new IpPlanFormat(Devices.HPDBR, Subnets.CIRCUIT_BASED_REMOTE, 1, 5,
                         new String[]{Devices.HPDBR.getDnsName(), DEVID_1C}),
        new IpPlanFormat(Devices.HPDSC, Subnets.IP_SIMULCAST_REMOTE_HDP_SITE, 1, 2,
                         new String[]{"z", ZONEID_3C, "s", SITEID_3C, SUBSID_2C, "i", Devices.HPDSC.getDnsName(), DEVID_2C}),
        new IpPlanFormat(Devices.HPDSC, Subnets.INTELLI_SITE, 1, 2,
                         new String[]{Devices.HPDSC.getDnsName(), DEVID_1C}),
        new IpPlanFormat(Devices.HPDSC, Subnets.CIRCUIT_BASED_REMOTE, 1, 2,
                         new String[]{Devices.HPDSC.getDnsName(), DEVID_1C}),
        new IpPlanFormat(Devices.VPM, Subnets.NM_DISPATCH_CONV_ONLY_SITE, 1, 50,
                         new String[]{"z", ZONEID_3C, "s", SITEID_3C, Devices.VPM.getDnsName(), DEVID_2C}),
        new IpPlanFormat(Devices.VPM, Subnets.DISTR_CONV_SITE, 1, 50,
                         new String[]{"cs", SUBSID_2C, "l", SITEID_3C, Devices.VPM.getDnsName(), DEVID_2C}),
        new IpPlanFormat(Devices.LSS, Subnets.CIRCUIT_BASED_REMOTE, 1, 30,
                         new String[]{Devices.LSS.getDnsName(), DEVID_1C}),
        new IpPlanFormat(Devices.LSS, Subnets.IP_SIMULCAST_REMOTE_HDP_SITE, 1, 30,
                         new String[]{"z", ZONEID_3C, "s", SITEID_3C, SUBSID_2C, "i", Devices.LSS.getDnsName(), DEVID_2C}),
        new IpPlanFormat(Devices.SSC, Subnets.INTELLI_SITE, 1, 2,
                         new String[]{Devices.SSC.getDnsName(), DEVID_1C}),
        new IpPlanFormat(Devices.RDM, Subnets.IP_SIMULCAST_REMOTE_HDP_SITE, 1, 2,
                         new String[]{"z", ZONEID_3C, "s", SITEID_3C, SUBSID_2C,  Devices.RDM.getDnsName(), DEVID_1C}),
        new IpPlanFormat(Devices.ISC, Subnets.INTELLI_SITE, 1, 2,
                         new String[]{Devices.ISC.getDnsName(), DEVID_1C}),
        new IpPlanFormat(Devices.ISR, Subnets.INTELLI_SITE, 1, 28,
                         new String[]{Devices.ISR.getDnsName(), DEVID_1C}),
        new IpPlanFormat(Devices.SMARTX, Subnets.INTELLI_SITE, 1, 2,
                         new String[]{"z", ZONEID_3C, "s", SITEID_3C,  Devices.SMARTX.getDnsName(), DEVID_1C, "cp1"}),
        new IpPlanFormat(Devices.TMG, Subnets.TELEPHONY_SITE, 1, 20,
                         new String[]{"z", ZONEID_3C, Devices.TMG.getDnsName(), DEVID_2C}),
    };
    
    
    
    /**
     * Used for majors 21 to 24. Identical to format79 except that CONVCM moves from INTELLI_SITE
     * to INTELLI_SITE_CM with the same pattern and range. Every other device keeps its subnet,
     * range and pattern. A change meant for both plans must therefore be made in both tables.
     */
    public static final IpPlanFormat[] format712 =
    {
        new IpPlanFormat(Devices.CM, Subnets.INTELLI_SITE, 1, 30,
                         new String[]{Devices.CM.getDnsName(), DEVID_1C}),
        new IpPlanFormat(Devices.CONVCM, Subnets.INTELLI_SITE_CM, 1, 200,
                         new String[]{"z", ZONEID_3C, "s", SITEID_3C, Devices.CONVCM.getDnsName(), DEVID_2C}),
        new IpPlanFormat(Devices.CONVCM, Subnets.NM_DISPATCH_CONV_ONLY_SITE, 1, 200,
                         new String[]{"z", ZONEID_3C, "nmd", SITEID_3C, Devices.CONVCM.getDnsName(), DEVID_2C}),
        new IpPlanFormat(Devices.CONVCM, Subnets.DISTR_CONV_SITE, 1, 200,
                         new String[]{"cs", SUBSID_2C, "l", SITEID_3C, "ccm", DEVID_2C}),
        new IpPlanFormat(Devices.CONVBR, Subnets.NM_DISPATCH_CONV_ONLY_SITE, 1, 200,
                         new String[]{"z", ZONEID_3C, "nmd", SITEID_3C, Devices.CONVBR.getDnsName(), DEVID_2C}),
        new IpPlanFormat(Devices.CONVBR, Subnets.DISTR_CONV_SITE, 1, 200,
                         new String[]{"cs", SUBSID_2C, "l", SITEID_3C, "cbr", DEVID_2C}),
        new IpPlanFormat(Devices.CONVBR, Subnets.INTELLI_SITE, 1, 200,
                         new String[]{"z", ZONEID_3C, "s", SITEID_3C, Devices.CONVBR.getDnsName(), DEVID_2C}),
        new IpPlanFormat(Devices.CONVBR, Subnets.CIRCUIT_BASED_REMOTE, 1, 4,
                         new String[]{"z", ZONEID_3C, "s", SITEID_3C, SUBSID_2C, Devices.CONVBR.getDnsName(), DEVID_2C}),
        new IpPlanFormat(Devices.CONVBR, Subnets.IP_SIMULCAST_REMOTE_HDP_SITE, 1, 30,
                         new String[]{"z", ZONEID_3C, "s", SITEID_3C, SUBSID_2C, Devices.CONVBR.getDnsName(), DEVID_2C}),
        new IpPlanFormat(Devices.GCPCSC, Subnets.NM_DISPATCH_CONV_ONLY_SITE, 1, 2,
                         new String[]{"z", ZONEID_3C, "s", SITEID_3C, Devices.GCPCSC.getDnsName(), DEVID_2C}),
        new IpPlanFormat(Devices.GCPCSC, Subnets.DISTR_CONV_SITE, 1, 2,
                         new String[]{"cs", SUBSID_2C, "l", SITEID_3C, Devices.GCPCSC.getDnsName(), DEVID_2C}),
        new IpPlanFormat(Devices.HPDBR, Subnets.IP_SIMULCAST_REMOTE_HDP_SITE, 1, 5,
                         new String[]{"z", ZONEID_3C, "s", SITEID_3C, SUBSID_2C, "i", Devices.HPDBR.getDnsName(), DEVID_2C}),
        new IpPlanFormat(Devices.HPDBR, Subnets.INTELLI_SITE, 1, 5,
                         new String[]{Devices.HPDBR.getDnsName(), DEVID_1C}),
        new IpPlanFormat(Devices.HPDBR, Subnets.CIRCUIT_BASED_REMOTE, 1, 5,
                         new String[]{Devices.HPDBR.getDnsName(), DEVID_1C}),
        new IpPlanFormat(Devices.HPDSC, Subnets.IP_SIMULCAST_REMOTE_HDP_SITE, 1, 2,
                         new String[]{"z", ZONEID_3C, "s", SITEID_3C, SUBSID_2C, "i", Devices.HPDSC.getDnsName(), DEVID_2C}),
        new IpPlanFormat(Devices.HPDSC, Subnets.INTELLI_SITE, 1, 2,
                         new String[]{Devices.HPDSC.getDnsName(), DEVID_1C}),
        new IpPlanFormat(Devices.HPDSC, Subnets.CIRCUIT_BASED_REMOTE, 1, 2,
                         new String[]{Devices.HPDSC.getDnsName(), DEVID_1C}),
        new IpPlanFormat(Devices.VPM, Subnets.NM_DISPATCH_CONV_ONLY_SITE, 1, 50,
                         new String[]{"z", ZONEID_3C, "s", SITEID_3C, Devices.VPM.getDnsName(), DEVID_2C}),
        new IpPlanFormat(Devices.VPM, Subnets.DISTR_CONV_SITE, 1, 50,
                         new String[]{"cs", SUBSID_2C, "l", SITEID_3C, Devices.VPM.getDnsName(), DEVID_2C}),
        new IpPlanFormat(Devices.LSS, Subnets.CIRCUIT_BASED_REMOTE, 1, 30,
                         new String[]{Devices.LSS.getDnsName(), DEVID_1C}),
        new IpPlanFormat(Devices.LSS, Subnets.IP_SIMULCAST_REMOTE_HDP_SITE, 1, 30,
                         new String[]{"z", ZONEID_3C, "s", SITEID_3C, SUBSID_2C, "i", Devices.LSS.getDnsName(), DEVID_2C}),
        new IpPlanFormat(Devices.SSC, Subnets.INTELLI_SITE, 1, 2,
                         new String[]{Devices.SSC.getDnsName(), DEVID_1C}),
        new IpPlanFormat(Devices.RDM, Subnets.IP_SIMULCAST_REMOTE_HDP_SITE, 1, 2,
                         new String[]{"z", ZONEID_3C, "s", SITEID_3C, SUBSID_2C,  Devices.RDM.getDnsName(), DEVID_1C}),
        new IpPlanFormat(Devices.ISC, Subnets.INTELLI_SITE, 1, 2,
                         new String[]{Devices.ISC.getDnsName(), DEVID_1C}),
        new IpPlanFormat(Devices.ISR, Subnets.INTELLI_SITE, 1, 28,
                         new String[]{Devices.ISR.getDnsName(), DEVID_1C}),
        new IpPlanFormat(Devices.SMARTX, Subnets.INTELLI_SITE, 1, 2,
                         new String[]{"z", ZONEID_3C, "s", SITEID_3C,  Devices.SMARTX.getDnsName(), DEVID_1C, "cp1"}),
        new IpPlanFormat(Devices.TMG, Subnets.TELEPHONY_SITE, 1, 20,
                         new String[]{"z", ZONEID_3C, Devices.TMG.getDnsName(), DEVID_2C}),
    };
    
    /**
     * Used for majors 25 and up. No entry here uses plain INTELLI_SITE. CM and SSC join CONVCM on
     * INTELLI_SITE_CM, and SSC's top device id rises from 2 to 3. CONVBR, HPDBR, HPDSC, ISC, ISR
     * and SMARTX move to INTELLI_SITE_150RF. Host-name patterns and the other ranges match
     * format712.
     */
    public static final IpPlanFormat[] format714 =
    {
        new IpPlanFormat(Devices.CM, Subnets.INTELLI_SITE_CM, 1, 30,
                         new String[]{Devices.CM.getDnsName(), DEVID_1C}),
        new IpPlanFormat(Devices.CONVCM, Subnets.INTELLI_SITE_CM, 1, 200,
                         new String[]{"z", ZONEID_3C, "s", SITEID_3C, Devices.CONVCM.getDnsName(), DEVID_2C}),
        new IpPlanFormat(Devices.CONVCM, Subnets.NM_DISPATCH_CONV_ONLY_SITE, 1, 200,
                         new String[]{"z", ZONEID_3C, "nmd", SITEID_3C, Devices.CONVCM.getDnsName(), DEVID_2C}),
        new IpPlanFormat(Devices.CONVCM, Subnets.DISTR_CONV_SITE, 1, 200,
                         new String[]{"cs", SUBSID_2C, "l", SITEID_3C, "ccm", DEVID_2C}),
        new IpPlanFormat(Devices.CONVBR, Subnets.NM_DISPATCH_CONV_ONLY_SITE, 1, 200,
                         new String[]{"z", ZONEID_3C, "nmd", SITEID_3C, Devices.CONVBR.getDnsName(), DEVID_2C}),
        new IpPlanFormat(Devices.CONVBR, Subnets.DISTR_CONV_SITE, 1, 200,
                         new String[]{"cs", SUBSID_2C, "l", SITEID_3C, "cbr", DEVID_2C}),
        new IpPlanFormat(Devices.CONVBR, Subnets.INTELLI_SITE_150RF, 1, 200,
                         new String[]{"z", ZONEID_3C, "s", SITEID_3C, Devices.CONVBR.getDnsName(), DEVID_2C}),
        new IpPlanFormat(Devices.CONVBR, Subnets.CIRCUIT_BASED_REMOTE, 1, 4,
                         new String[]{"z", ZONEID_3C, "s", SITEID_3C, SUBSID_2C, Devices.CONVBR.getDnsName(), DEVID_2C}),
        new IpPlanFormat(Devices.CONVBR, Subnets.IP_SIMULCAST_REMOTE_HDP_SITE, 1, 30,
                         new String[]{"z", ZONEID_3C, "s", SITEID_3C, SUBSID_2C, Devices.CONVBR.getDnsName(), DEVID_2C}),
        new IpPlanFormat(Devices.GCPCSC, Subnets.NM_DISPATCH_CONV_ONLY_SITE, 1, 2,
                         new String[]{"z", ZONEID_3C, "s", SITEID_3C, Devices.GCPCSC.getDnsName(), DEVID_2C}),
        new IpPlanFormat(Devices.GCPCSC, Subnets.DISTR_CONV_SITE, 1, 2,
                         new String[]{"cs", SUBSID_2C, "l", SITEID_3C, Devices.GCPCSC.getDnsName(), DEVID_2C}),
        new IpPlanFormat(Devices.HPDBR, Subnets.IP_SIMULCAST_REMOTE_HDP_SITE, 1, 5,
                         new String[]{"z", ZONEID_3C, "s", SITEID_3C, SUBSID_2C, "i", Devices.HPDBR.getDnsName(), DEVID_2C}),
        new IpPlanFormat(Devices.HPDBR, Subnets.INTELLI_SITE_150RF, 1, 5,
                         new String[]{Devices.HPDBR.getDnsName(), DEVID_1C}),
        new IpPlanFormat(Devices.HPDBR, Subnets.CIRCUIT_BASED_REMOTE, 1, 5,
                         new String[]{Devices.HPDBR.getDnsName(), DEVID_1C}),
        new IpPlanFormat(Devices.HPDSC, Subnets.IP_SIMULCAST_REMOTE_HDP_SITE, 1, 2,
                         new String[]{"z", ZONEID_3C, "s", SITEID_3C, SUBSID_2C, "i", Devices.HPDSC.getDnsName(), DEVID_2C}),
        new IpPlanFormat(Devices.HPDSC, Subnets.INTELLI_SITE_150RF, 1, 2,
                         new String[]{Devices.HPDSC.getDnsName(), DEVID_1C}),
        new IpPlanFormat(Devices.HPDSC, Subnets.CIRCUIT_BASED_REMOTE, 1, 2,
                         new String[]{Devices.HPDSC.getDnsName(), DEVID_1C}),
        new IpPlanFormat(Devices.VPM, Subnets.NM_DISPATCH_CONV_ONLY_SITE, 1, 50,
                         new String[]{"z", ZONEID_3C, "s", SITEID_3C, Devices.VPM.getDnsName(), DEVID_2C}),
        new IpPlanFormat(Devices.VPM, Subnets.DISTR_CONV_SITE, 1, 50,
                         new String[]{"cs", SUBSID_2C, "l", SITEID_3C, Devices.VPM.getDnsName(), DEVID_2C}),
        new IpPlanFormat(Devices.LSS, Subnets.CIRCUIT_BASED_REMOTE, 1, 30,
                         new String[]{Devices.LSS.getDnsName(), DEVID_1C}),
        new IpPlanFormat(Devices.LSS, Subnets.IP_SIMULCAST_REMOTE_HDP_SITE, 1, 30,
                         new String[]{"z", ZONEID_3C, "s", SITEID_3C, SUBSID_2C, "i", Devices.LSS.getDnsName(), DEVID_2C}),
        new IpPlanFormat(Devices.SSC, Subnets.INTELLI_SITE_CM, 1, 3,
                         new String[]{Devices.SSC.getDnsName(), DEVID_1C}),
        new IpPlanFormat(Devices.RDM, Subnets.IP_SIMULCAST_REMOTE_HDP_SITE, 1, 2,
                         new String[]{"z", ZONEID_3C, "s", SITEID_3C, SUBSID_2C,  Devices.RDM.getDnsName(), DEVID_1C}),
        new IpPlanFormat(Devices.ISC, Subnets.INTELLI_SITE_150RF, 1, 2,
                         new String[]{Devices.ISC.getDnsName(), DEVID_1C}),
        new IpPlanFormat(Devices.ISR, Subnets.INTELLI_SITE_150RF, 1, 28,
                         new String[]{Devices.ISR.getDnsName(), DEVID_1C}),
        new IpPlanFormat(Devices.SMARTX, Subnets.INTELLI_SITE_150RF, 1, 2,
                         new String[]{"z", ZONEID_3C, "s", SITEID_3C,  Devices.SMARTX.getDnsName(), DEVID_1C, "cp1"}),
        new IpPlanFormat(Devices.TMG, Subnets.TELEPHONY_SITE, 1, 20,
                         new String[]{"z", ZONEID_3C, Devices.TMG.getDnsName(), DEVID_2C}),
    };

    
    /**
     * Method creates an IpPlan of version based on metadata.
     *
     * @param   devices : devices the IpPlan is created for
     * @return an IpPlan used to acquire ip's
     */
    public static IpPlan getIpPlan(Devices devices)
    {
        // The plan is created and given a format before anything can fail, so the caller always
        // receives a usable object even when the version lookup throws inside the try.
        IpPlan ipPlan = new IpPlan(devices);

        // default format, kept if the metadata version cannot be read
        ipPlan.setIpPlanFormat(format79);

        // Fetched outside the try, so only the parsing and table choice below fall back to the
        // default format.
        String strMetaVer = MetadataAcquisitionService.getMetadataVersion();

        // Catches any Exception from the version parse or the format setters and logs it without
        // rethrowing. The plan then keeps whatever format was last set, normally format79.
        try
        {
            // Integer.parseInt throws NumberFormatException on a non-numeric major part such as
            // "21a", which lands in the catch below. A major such as "23" becomes 23 and is
            // unboxed for the comparisons that follow.
            Integer currentMetaVersion = Integer.parseInt((new VersionObj(strMetaVer)).getMajorVersion());

            // Checking the higher threshold first is required: with the order reversed, major 25
            // would also pass >= 21 and wrongly get format712. Traced cases: 26 gives format714,
            // 23 gives format712, 20 reaches the else and gets format79 again.
            if (currentMetaVersion >= VERSION_714)
                ipPlan.setIpPlanFormat(format714);
            else if (currentMetaVersion >= VERSION_712)
                ipPlan.setIpPlanFormat(format712);
            else
                ipPlan.setIpPlanFormat(format79);
        }

        catch (Exception e)
        {
            // DO NOT ALLOW AN EXCEPTION TO PROPAGATE UP AND RETURN ADDRESSES ANYWAY
            LOG.error("getIpPlan - exception in IpPlanFactory. Unable to create IpPlan", e);
        }

        // Returns the same IpPlan built above, never a replacement, whether or not the version
        // lookup succeeded.
        return ipPlan;
    }
}
