/*
 * Maps each device name string to the site-subnet kinds it may sit in, and checks a host name
 * against a list of IP plan subnets. A caller looks up a constant with fromString, then calls
 * validation: each TsubSubnet of that device turns the host name into a set of zone, tsub and
 * subsite numbers via the ConceptRegex patterns, and the host name passes as soon as one subnet's
 * concept variables contain that whole set.
 */
package css.metadata.common.validation;

import com.mot.tnct.xmlipplan.api.Concept;
import com.mot.tnct.xmlipplan.api.ConceptVariable;
import com.mot.tnct.xmlipplan.api.Subnet;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Mapping Devices to Tsub/Subconcept/Subnet
 * 
 * 
 */
public enum DeviceMapping {

    CM("cm", TsubSubnet.SIMULCAST_PRIME_VOTING_PRIME), 
    CONVCM("convcm", TsubSubnet.NM_DISPATCH_STANDALONE_CONVENTIONAL, 
            TsubSubnet.IP_SIMULCAST_SUBNET), 
    CONVBR("convbr", TsubSubnet.IP_SIMULCAST_SUBNET, 
            TsubSubnet.NM_DISPATCH_STANDALONE_CONVENTIONAL, 
            TsubSubnet.REPEATER_HPD_SITE_SUBNET, 
            TsubSubnet.SIMULCAST_PRIME_VOTING_PRIME), 
    HPDBR("hpdbr", TsubSubnet.IP_SIMULCAST_SUBNET, 
            TsubSubnet.REPEATER_SITE_SUBNET, 
            TsubSubnet.HPD_SITE_SUBNET, 
            TsubSubnet.SIMULCAST_PRIME_VOTING_PRIME_WITH_SUBSITECONCEPT), 
    HPDSC("hpdsc", TsubSubnet.IP_SIMULCAST_SUBNET, 
            TsubSubnet.REPEATER_SITE_SUBNET, 
            TsubSubnet.HPD_SITE_SUBNET, 
            TsubSubnet.SIMULCAST_PRIME_VOTING_PRIME_WITH_SUBSITECONCEPT), 
    VPM("vpm", TsubSubnet.NM_DISPATCH_STANDALONE_CONVENTIONAL), 
    LSS("lss", TsubSubnet.IP_SIMULCAST_SUBNET), 
    SSC("ssc", TsubSubnet.SIMULCAST_PRIME_VOTING_PRIME), 
    RDM("rdm", TsubSubnet.IP_SIMULCAST_SUBNET), 
    ISC("isc", TsubSubnet.REPEATER_SITE_SUBNET), 
    ISR("isr", TsubSubnet.REPEATER_SITE_SUBNET),
    // the gen2 base radios (their own internal names in MaiConfigFile) sit in the subnets of gen1
    CONVBR_GEN2("convbr_gen2", CONVBR.regex),
    HPDBR_GEN2("hpdbr_gen2", HPDBR.regex),
    LSS_GEN2("lss_gen2", LSS.regex),
    ISR_GEN2("isr_gen2", ISR.regex);
    
    public static final String NETWORK_SERVICES_WINDOW_NAME = "network_services";
    public static final String SYS_NAME_FIELD = "sysName";
    
    /**
     * Subnet kinds allowed for this device, tried in declaration order by validation.
     */
    private TsubSubnet[] regex;
    private String deviceName;
    
    /**
     * Keyed by toString, that is the lower-case device name, so lookups such as "hpdbr_gen2" hit
     * the right constant; the map is filled once, after all constants exist.
     */
    private static final Map<String, DeviceMapping> stringToEnum =
            new HashMap<String, DeviceMapping>();
    static {
        for ( DeviceMapping mapping : values() ) {
            stringToEnum.put( mapping.toString(), mapping);
        }
    }
    
    /**
     * Returns the device name rather than the constant name, which is what stringToEnum is keyed
     * on.
     */
    @Override
    public String toString() {
        return deviceName;
    }
    
    DeviceMapping( String deviceName, TsubSubnet... regex )
    {
        this.regex = regex;
        this.deviceName = deviceName;
    }

    /**
     * Returns true on the first subnet, across all allowed subnet kinds, whose concept variables
     * include every concept parsed from the host name. If the host name yields no zone, tsub or
     * subsite, the expected set is empty and any subnet matches; an empty subnet list always gives
     * false.
     */
    public boolean validation( List<Subnet> subnets, String hostName )
    {
        for ( TsubSubnet tsubSub : regex ) {
            Set<ConceptVariable> expectedSet = tsubSub
                    .createSetOfConcepts( hostName );
            for ( Subnet subnet : subnets ) {
                if ( compare( subnet.getConceptVariables(), expectedSet ) )
                    return true;
            }
        }
        return false;
    }

    /**
     * Subset test: true only when every element of set2 equals some element of set1; extra
     * elements in set1 are ignored, and an empty set2 gives true.
     */
    private boolean compare( Set<ConceptVariable> set1,
            Set<ConceptVariable> set2 )
    {
        for ( ConceptVariable var2 : set2 ) {
            boolean match = false;
            Iterator<ConceptVariable> iter1 = set1.iterator();
            while ( iter1.hasNext() && !match ) {
                if ( var2.equals( iter1.next() ) )
                    match = true;
            }
            if ( !match )
                return false;
        }
        return true;
    }
    
    /**
     * Returns null for any name not among the constants' device names, including different letter
     * case.
     */
    public static DeviceMapping fromString(String text) {
        return stringToEnum.get( text );
    }

    /*
     * ConceptRegex ENUM
     */
    private enum ConceptRegex
    {
        /**
         * The leading .+ needs at least one character before the keyword, so a host name that
         * starts with "zone" does not match; only one digit is taken, so "xzone12" yields 1.
         */
        ZONE(Concept.Zone, ".+zone(\\d)"), 
        /**
         * Greedy .+ makes the last "tsub" occurrence win, and \d+ takes all its digits, so
         * "site-tsub007" yields the string "007".
         */
        TSUB(Concept.Site, ".+tsub(\\d+)"), 
        SUBSITE(Concept.IpSubsite, ".+subsite(\\d+)");

        private Pattern pattern;
        private Concept concept;

        ConceptRegex( Concept concept, String regexStr )
        {
            this.concept = concept;
            pattern = Pattern.compile( regexStr );
        }

        /**
         * Returns null when the pattern is not found, which createSetOfConcepts uses to leave that
         * concept out.
         */
        private ConceptVariable createConceptVars( String hostname )
        {
            ConceptVariable conceptVar = null;
            Matcher matcher = pattern.matcher( hostname );
            if ( matcher.find() ) {
                // Strips leading zeros but keeps one zero if all digits are zero, so "007" becomes
                // 7 and "000" becomes 0 rather than an empty string.
                String subsiteNumberWithLeadingZerosRemoved = 
                        matcher.group( 
                                1 ).replaceFirst("^0+(?!$)", "");
                conceptVar = new ConceptVariable( concept, Integer
                        .valueOf( subsiteNumberWithLeadingZerosRemoved ) );
            }
            return conceptVar;
        }
    }

    /*
     * TsubSubnet ENUM
     */
    private enum TsubSubnet
    {
        SIMULCAST_PRIME_VOTING_PRIME(
                                     "Repeater/HPD/Circuit and IP Simulcast Prime Site Subnet", 
                                     ConceptRegex.ZONE, 
                                     ConceptRegex.TSUB), 
        SIMULCAST_PRIME_VOTING_PRIME_WITH_SUBSITECONCEPT(
                                     "Repeater/HPD/Circuit and IP Simulcast Prime Site Subnet", 
                                     ConceptRegex.ZONE, 
                                     ConceptRegex.TSUB, 
                                     ConceptRegex.SUBSITE), 
        NM_DISPATCH_STANDALONE_CONVENTIONAL(
                                     "NM/Dispatch/Standalone Conventional Site Subnet (TSub only)", 
                                     ConceptRegex.ZONE, 
                                     ConceptRegex.TSUB, 
                                     ConceptRegex.SUBSITE), 
        IP_SIMULCAST_SUBNET( 
                "NM/Dispatch/Standalone Conventional Site Subnet (TSub only)", 
                ConceptRegex.ZONE, 
                ConceptRegex.TSUB, 
                ConceptRegex.SUBSITE), 
        REPEATER_HPD_SITE_SUBNET( 
                "Repeater/HPD Site Subnet (TSub only)", 
                ConceptRegex.ZONE, 
                ConceptRegex.TSUB, 
                ConceptRegex.SUBSITE), 
        REPEATER_SITE_SUBNET( 
                "Repeater/HPD Site Subnet (TSub only)", 
                ConceptRegex.ZONE, 
                ConceptRegex.TSUB, 
                ConceptRegex.SUBSITE), 
        HPD_SITE_SUBNET( "Repeater/HPD Site Subnet (TSub only)", 
                ConceptRegex.ZONE, 
                ConceptRegex.TSUB, ConceptRegex.SUBSITE);

        /**
         * Descriptive text used only by toString; several constants share the same text.
         */
        private String subnet;
        private ConceptRegex[] sp;

        TsubSubnet( String subnet, ConceptRegex... sp )
        {
            this.subnet = subnet;
            this.sp = sp;
        }

        @Override
        public String toString()
        {
            return subnet;
        }

        /**
         * 
         * @param hostname
         * @return A non null set of ConceptVariables. An empty set is possible.
         */
        private Set<ConceptVariable> createSetOfConcepts( String hostname )
        {
            // Only concepts found in the host name are added, so a host name like "abczone3tsub7"
            // gives zone 3 and site 7 but no subsite entry.
            Set<ConceptVariable> set = new HashSet<ConceptVariable>();
            for ( ConceptRegex regex : sp ) {
                if ( regex.createConceptVars( hostname ) != null )
                    set.add( regex.createConceptVars( hostname ) );
            }
            return set;
        }
    }
}
