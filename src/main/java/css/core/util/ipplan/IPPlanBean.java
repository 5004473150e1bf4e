package css.core.util.ipplan;

import css.core.util.CssLogger;
import css.core.util.Devices;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Bean for holding IP Plan data.
 * 
 */
public class IPPlanBean implements Serializable {
    
    private static final long serialVersionUID = 1L;

    private final static CssLogger LOG = CssLogger.getCssLogger(IPPlanBean.class);

    /**
     * A reference to the iPPlan object this bean hold data for. 
     */
    private IpPlan ipPlan;
    
    /**
     * List to hold all the Devices supported.
     */
    private List<Devices> devicesList = null;
    
    /**
     * List to hold all the available subnets.
     */
    private List<Subnets> availableSubnetsList = null;

    
    /**
     * Channel number for UI purposes.
     */
    private int channelNumber = 0;
    
    /**
     * Logical site ID for UI purposes.
     */
    private int logicalSiteId = 0;
        
    /**
     * Indicates that the data in the bean is consistent according to the
     * defined IP plan constraints. Consistency is checked automatically every
     * time one of the parameters is changed.
     */
    private boolean consistentData = true;
    
    /**
     * Keep the 'real' Subsite ID here when the device supports conventional topology.
     * When the device does not support the conventional topology 'ipPlan.subsiteId' 
     * is always used.
     */
    private int subsite;
    
    /**
     * Keep the 'real' Conventional Subsystem ID here when the device supports 
     * conventional topology. When the device does not support the conventional 
     * topology 'ipPlan.subsiteId' is always used.
     */
    private int convSubsystem;
    
    // Setting up formating strings for each of the possible sysName parts 
    String SITE1_STR 					 	= "%2$01d";
    /**
     * Each field picks its argument by explicit index (%N$) so getSysName can pass every value in
     * one fixed order. LOGICAL_SITE4_STR pads to three digits, so 7 becomes "007".
     */
    String ZONE1_STR 						= "%3$01d";
    String SUBSITE1_STR    					= "%4$01d";
    String CONVENTIONAL_SUBSYSTEM1_STR 		= "%5$01d";
    String CHANNEL1_STR 					= "%6$01d";
    String HOSTNAME_STR						= "%7$1s";
    String LOGICAL_SITE4_STR 				= "%8$03d";
    
        
    /**
     * The first character of elements in the id format. 
     */
    private static String FIRST_CHAR_OF_ID_FORMAT = "%";
    
    // The largest number of digits in an ID element 
    private static int MAX_DIGITS_IN_ID = 5;
    
    // Regular expression for the ID number portion in DNS string:
    // 1 to MAX_DIGITS_IN_ID digits
    private final static String ID_IN_DNS_STRING_REG_EXP = 
        "\\d{1," + MAX_DIGITS_IN_ID + "}";
    
    // Regular expression for the ID element in the format string eg: 
    // % 4 \ $ 0 1 d
    private final static String ID_IN_FORMAT_ELEMENT_REG_EXP =
        FIRST_CHAR_OF_ID_FORMAT + "[0-9]" + "\\$" + "[0-9][0-9]d";
    
    // Number at the beginning of the format sub string element (eg %2)
    // that determines that the site ID follows eg: '2' is site ID
    private final static String SITE_PARAM_NUM = "2";
    
    // Number at the beginning of the format sub string element (eg %3)
    // that determines that the zone ID follows eg: '3' is zone ID 
    private final static String ZONE_PARAM_NUM = "3";
    
    // Number at the beginning of the format sub string element (eg %4)
    // that determines that the subsite ID follows eg: '4' is subsite ID
    private final static String SUBSITE_PARAM_NUM = "4";
    
    // Number at the beginning of the format sub string element (eg %5)
    // that determines that the conventional subsystem ID follows eg: '5' is conventional subsystem ID
    private final static String CONVENTIONAL_SUBSYSTEM_PARAM_NUM = "5";
    
    public static final String PROP_DEVICENAME = "deviceName";
    public static final String PROP_DEVICE = "device";
    
    /**
     * Constructor.
     * @param ipPlan This is the underlying ipPlan, the purpose of this classes is to simply work on the iPPlan.
     */
    public IPPlanBean(IpPlan ipPlan) {
        LOG.enter("IPPlanBean", ipPlan);
        this.ipPlan = ipPlan;
        // Only a null plan triggers setDevice. A given plan is used as is, with no consistency
        // check, so consistentData stays true and the subsite and subsystem fields stay 0 until
        // set.
        if( null == ipPlan ){
        	// null ipPlan, create one.
        	setDevice(Devices.CONVCM);
        }
        LOG.exit("IPPlanBean");
    }
    
    /**
     * Constructor that simply creates an IPPlanBean using the default ipPlan as
     * its underlying ipPlan.
     */
    public IPPlanBean(){
    	LOG.enter("IPPlanBean");
    	setDevice(Devices.CONVCM);
    	LOG.exit("IPPlanBean");
    }
    
    /**
     * Subnet for which Conventional IP plan will be created. 
     * @return ipPlan.getSubnet
     */
    public Subnets getSubnet() {
    	LOG.enter("getSubnet");    	
    	Subnets tempSubnet = this.ipPlan.getSubnet();
    	LOG.exit("getSubnet", tempSubnet);
        return tempSubnet;
    }
    
    /**
	 * Method to get the alternative subnets of the ipPlan.
	 * @return List of alternative subnets.
	 */
	public List<Subnets> getAlternativeSubnets(){
		return this.ipPlan.getAlternativeSubnets();
	}
    
    /**
     * Set Subnet for which Conventional IP plan will be created.
     * @param subnet This subnet will replace the current subnet.
     */
    public void setSubnet(Subnets subnet) {
    	LOG.enter("setSubnet", subnet);    
        this.ipPlan.setSubnet(subnet);
        // Make sure values are consistent.
        checkConsitence();
        LOG.exit("setSubnet");
    }

    /**
     * Whether the selected subnet is the one of the prime sites (simulcast and voting prime),
     * whose host names the IP plan builds in a strict format.
     * @return true for the prime site subnet
     */
    public boolean isPrime() {
        return Subnets.INTELLI_SITE_CM == getSubnet();
    }

    /**
     * Whether the selected subnet is one of the simulcast subsite subnets, whose host names the IP
     * plan builds in a strict format with the subsite ID.
     * @return true for the circuit-based and IP simulcast subsite subnets
     */
    public boolean isTsub() {
        Subnets subnet = getSubnet();
        return Subnets.CIRCUIT_BASED_REMOTE == subnet || Subnets.IP_SIMULCAST_REMOTE_HDP_SITE == subnet;
    }
    
    /**
     * This creates and returns a list of possible devices, pulling values from the Devices enum.
     * @return devicesList A list of Devices.
     */
    public List<Devices> getDevicesList() {
    	LOG.enter("getDevicesList");
        // Built once, lazily, in the enum's declared order, and the same list instance is returned
        // afterwards.
        if (null == this.devicesList) {
            this.devicesList = new ArrayList<Devices> ();
            for (int ix = 0; ix < Devices.values().length; ++ix) {
                this.devicesList.add(Devices.values()[ix]);
            }
        }
        LOG.exit("getDevicesList", this.devicesList);
        return this.devicesList;
    }
    
    /**
     * Return list of subnets to choose from
     * @return the available subnets according to the selected device.
     */
    public List<Subnets> getAvailableSubnetsList() {
    	LOG.enter("getAvailableSubnetsList");
        // Cached until setDevice clears it. A null list from the plan becomes an empty list, so
        // callers never get null.
        if (null == this.availableSubnetsList) {
            this.availableSubnetsList = this.ipPlan.getSubnets();
            if (null == this.availableSubnetsList) {
                this.availableSubnetsList = new ArrayList<Subnets> ();
            }
        }
        LOG.exit("getAvailableSubnetsList", this.availableSubnetsList);
        return this.availableSubnetsList;
    }
    
    /**
     * Return the Zone of the underling IPPlan
     * @return ZoneId
     */
    public int getZone () {
    	LOG.enter("getZone");
        int zone = this.ipPlan.getZoneId(); 
        LOG.exit("getZone", zone);
        return zone;
    }

    /**
     * Set the Zone of the underling ipPlan.
     * @param zone Zone ID
     */
    public void setZone (int zone) {
    	LOG.enter("setZone", zone);
        this.ipPlan.setZoneId(zone);
    // Make sure values are consistent.
        checkConsitence();
        LOG.exit("setZone");
    }
    
    /**
     * Generates tooltip describing valid values of the Zone ID.
     * @return String generated tooltip.
     */
    public String getZoneToolTip(){
    	LOG.enter("getZoneToolTip");
    	String returnValue = "Enter a decimal number";
        IpPlanConstraints constraints = getConstraints();
        if (null != constraints) {
            int minZoneId = constraints.getMinZoneId();
            int maxZoneId = constraints.getMaxZoneId();
            // The range is shown only when both bounds are positive. Otherwise the generic text is
            // returned.
            if (minZoneId > 0 && maxZoneId > 0) {
            	returnValue = "Enter a decimal number from " + minZoneId + " to " + maxZoneId + ".";
            }
        }
    	LOG.exit("getZoneToolTip", returnValue);
    	return returnValue;
    }
    
    /**
     * For certain devices the IP Assignments page changes for user convenience only. 
     * These changes include preventing user from editing certain fields and displaying N/A instead.
     * @return logical site ID as a string
     */
    public String getLogicalSiteIdAsString() {
        LOG.enter("getLogicalSiteIdAsString");
        String returnValue = "N/A";
        Devices curDevice = getDevice();
        // With no device the result stays "N/A".
        if( null != curDevice ){
            switch( curDevice ){ 
            case GCPCSC:
            case VPM:
            case TMG:
                // Can not change Logical Site ID while these devices are selected
                returnValue = "N/A";
                break;
            default:
                returnValue = getLogicalSiteId() + "";
            }
        }        
        LOG.exit("getLogicalSiteIdAsString", returnValue);
        return returnValue;
    }
    
    /**
     * Get the Site ID of the ipPlan..
     * @return siteId This is the site ID of the bean.
     */
    public int getSite() {
    	LOG.enter("getSite");
        int siteId = this.ipPlan.getSiteId();
        LOG.exit("getSite", siteId);
        return siteId;
    }
    
    /**
     * Set the Site of the ipPlan of this bean. Also tells the plan to check the constraints of the current devices.
     * @param site Site ID
     */
    public void setSite(int site) {
    	LOG.enter("setSite", site);
        this.ipPlan.setSiteId(site);
        // Make sure values are consistent.
        checkConsitence();
        LOG.exit("setSite");
    }
    
    /**
     * Make a user friendly string for ToolTips for Site IDs for given data.
     * @return returnString A string reflecting the range of valid site IDs.
     */
    public String getSiteToolTip() {
    	LOG.enter("getSiteToolTip");
    	String returnString = "Enter a decimal number";
        IpPlanConstraints constraints = getConstraints();
        if (null != constraints) {
            int[] siteIdConstraints = constraints.getSiteIdConstraints();
            if (null != siteIdConstraints) {
                returnString = "Enter a decimal number from";
                // The constraint array holds from/to pairs. For example, {1, 10, 20, 30} gives
                // "Enter a decimal number from 1 to 10 or 20 to 30."
                for (int ix = 0; ix < siteIdConstraints.length; ix += 2) {
                    int from = siteIdConstraints[ix];
                    int to = siteIdConstraints[ix + 1];
                    if (ix == 0) {
                        returnString = returnString + " " + from + " to " + to;
                    }
                    else {
                        returnString = returnString + " or " + from + " to " + to;
                    }
                }
            }
        }
        returnString = returnString + ".";
        LOG.exit("getSiteToolTip", returnString);
        return returnString;
    }
    
    /**
     * Return the Subsite ID of the ipPlan. If the ipPlan does not support 
     * conventional systems this value is initialized from 'ipPlan.subsiteId'.
     * @return subsite Conventional subsite ID
     */    
    public int getSubsite () {
    	LOG.enter("getSubsite");
        int subsite = this.subsite; 
        LOG.exit("setSubsite", subsite);
        return subsite;
    }
    
    /**
     * Set the subsite ID of the ipPlan. If the ipPlan does not support 
     * conventional subsites then this value is set as 'ipPlan.subsiteId'. 
     * @param subsite subsite ID
     */
    public void setSubsite (int subsite) {
    	LOG.enter("setSubsite", subsite);
        this.subsite = subsite;
        // Writes to the plan only when the device does not use the conventional subsite topology.
        // Otherwise only the bean field changes and no consistency check runs.
        if (!isConventionalSubsite()) {
            ipPlan.setSubsiteId(subsite);
            checkConsitence();
        }
        LOG.exit("setSubsite");
    }
    
    /**
     * Return the subsystem ID of the ipPlan. If the ipPlan does not support 
     * conventional systems this value is initialized from 'ipPlan.subsiteId'.
     * @return convSubsystem Conventional subsystem ID
     */
    public int getConvSubsystem () {
    	LOG.enter("getConvSubsystem");
        int convSubsystem = this.convSubsystem; 
        LOG.exit("getConvSubsystem", convSubsystem);
        return convSubsystem;
    }
    
    /**
     * Set the subsystem ID of the ipPlan. If the ipPlan does support 
     * conventional subsystems then this value is set as 'ipPlan.subsiteId'. 
     * @param convSubsystem Conventional subsystem ID 
     */
    public void setConvSubsystem (int convSubsystem) {
    	LOG.enter("setConvSubsystem", convSubsystem);
        this.convSubsystem = convSubsystem;
        // The counterpart of setSubsite: the plan is written only when the device uses the
        // conventional topology.
        if (isConventionalSubsite()) {
            ipPlan.setSubsiteId(convSubsystem);
            checkConsitence();
        }
        LOG.exit("setConvSubsystem");
    }
    
    /**
     * Generates tooltip describing valid values of the Subsite ID.
     * @return String generated tooltip.
     */
    public String getSubsiteToolTip(){
    	LOG.enter("getSubsiteToolTip");
    	String returnValue = "Enter a decimal number";
        IpPlanConstraints constraints = getConstraints();
        if (null != constraints) {
            int minSubsiteId = constraints.getMinSubsiteId();
            int maxSubsiteId = constraints.getMaxSubsiteId();
            if (minSubsiteId > 0 && maxSubsiteId > 0) {
            	returnValue = "Enter a decimal number from " + minSubsiteId + " to " + maxSubsiteId + ".";
            }
        }
    	LOG.exit("getSubsiteToolTip", returnValue);
    	return returnValue;
    }
    
    /**
     * Generates tooltip describing valid values of the Conventional Subsystem ID.
     * @return String generated tooltip.
     */
    public String getConvSubsystemToolTip(){
    	LOG.enter("getConvSubsystemToolTip");
    	String returnValue = "Enter a decimal number";
        IpPlanConstraints constraints = getConstraints();
        if (null != constraints) {
            int minSubsiteId = constraints.getMinSubsiteId();
            int maxSubsiteId = constraints.getMaxSubsiteId();
            if (minSubsiteId > 0 && maxSubsiteId > 0) {
            	returnValue = "Enter a decimal number from " + minSubsiteId + " to " + maxSubsiteId + ".";
            }
        }
    	LOG.exit("getConvSubsystemToolTip", returnValue);
    	return returnValue;
    }
    
    /**
     * Gets the device Id of the ipPlan.
     * @return deviceId ID of the device.
     */
    public int getDeviceId() {
    	LOG.enter("getDeviceId");
        int deviceId = this.ipPlan.getDeviceId();
        LOG.exit("getDeviceId", deviceId);
        return deviceId;
    }
    
    /**
     * Sets the dveice ID of the ipPlan.
     * @param deviceId ID of the device.
     */
    public void setDeviceId(int deviceId) {
    	LOG.enter("setDeviceId", deviceId);
        this.ipPlan.setDeviceId(deviceId);
        // Make sure values are consistent.
        checkConsitence();
        LOG.exit("setDeviceId");
    }
    
    /**
     * Generates tooltip describing valid values of the device ID.
     * @return String generated tooltip.
     */
    public String getDeviceIdToolTip() {
    	LOG.enter("getDeviceIdToolTip");
    	String returnValue = "Enter a decimal number";
        IpPlanConstraints constraints = getConstraints();
        if (null != constraints) {
            int minDeviceId = constraints.getMinDeviceId();
            int maxDeviceId = constraints.getMaxDeviceId();
            if (minDeviceId > 0 && maxDeviceId > 0) {
            	returnValue = "Enter a decimal number from " + minDeviceId + " to " + maxDeviceId + ".";
            }
        }
    	LOG.exit("getDeviceIdToolTip", returnValue);
    	return returnValue;
    }
      
    /**
     * Gets the logical site ID for display purposes
     * @return returnValue logical site ID for display purposes.
     */
    public int getLogicalSiteId () {
    	LOG.enter("getLogicalSiteId");
        int returnValue = this.logicalSiteId; 
        LOG.exit("getLogicalSiteId", returnValue);
        return returnValue;
    }
    
    /**
     * Set the logical site ID for display purposes.
     * @param logicalSiteId Logical Site ID of the ipPlan
     */
    public void setLogicalSiteId (int logicalSiteId) {
    	LOG.enter("setLogicalSiteId", logicalSiteId);
        this.logicalSiteId = logicalSiteId;
        LOG.exit("setLogicalSiteId");
    }
    
    /**
     * Set the channel number.
     * @param channelNumber The channel number.
     */
    public void setChannelNumber(int channelNumber) {
    	LOG.enter("setChannelNumber", channelNumber);
        this.channelNumber = channelNumber;        
        LOG.exit("setChannelNumber");
    }
    
    /**
     * Gets the channel number. 
     * @return channelNumber Channel number of the ipPlan.
     */
    public int getChannelNumber() {
    	LOG.enter("getChannelNumber");
        LOG.exit("getChannelNumber", channelNumber);
        return channelNumber;
    }
    
    /**
     * Get the Host name contained by the ipPlan.
     * @return The host name of the ipPlan
     */
    public String getHostName() {
    	LOG.enter("getHostName");
    	String hostName = this.ipPlan.getHostName();
    	LOG.exit("getHostName", hostName);
    	return hostName;
    }
    
    /**
     * Gets the domain name.
     * @return The domain name of the ipPlan.
     */
    public String getDomain() {
    	LOG.enter("getDomain");
    	String domainName = this.ipPlan.getDomainName();
    	LOG.exit("getDomain", domainName);
    	return domainName;
    }
    
    /**
     * Sets the host and domain. Updates the Subsite and conventional subsite if not used by device.
     * @param host The host name.
     * @param domain The domain name
     */
    public void setHostAndDomain(String host, String domain) {
    	LOG.enter("setHostAndDomain", host, domain);
        this.ipPlan.setHostAndDomain(host, domain);
        // update subsite and conv subsystem IDs -- They may not be used so the show page will reflect that through this.
        setSubsite(ipPlan.getSubsiteId());
        setConvSubsystem(ipPlan.getSubsiteId());
        LOG.exit("setHostAndDomain");
    }

    /**
     * Attempts to use only Domain data to update the ipPlan data.
     * @param domain The Domain name.
     */
    public void setDataByDomainOnly( String domain ){
    	LOG.enter("setDataByDomainOnly", domain);
    	this.ipPlan.setDataByDomainOnly(domain);
        // update subsite and conv subsystem IDs -- They may not be used so the show page will reflect that through this.
        setSubsite(ipPlan.getSubsiteId());
        setConvSubsystem(ipPlan.getSubsiteId());
    	LOG.exit("setDataByDomainOnly");
    }
    
    /**
     * Attempts to use only Host data to update the ipPlan data.
     * @param host The host name.  
     */
    public void setDataByHostOnly( String host ){
    	LOG.enter("setDataByHostOnly", host);
    	this.ipPlan.setDataByHostOnly(host);
        // update subsite and conv subsystem IDs -- They may not be used so the show page will reflect that through this.
        setSubsite(ipPlan.getSubsiteId());
        setConvSubsystem(ipPlan.getSubsiteId());
    	LOG.exit("setDataByHostOnly");
    }
    
    /**
     * Update ipPlan data using a system name as input parameter. After building one or 
     * more ID elements from the system name, sets them into ipPlan data.
     * @param sysName the system name.
     * @param overwrite Indication whether ipPlan property should be overwritten.
     */
    public void setSysName(String sysName, boolean overwrite) {
    	LOG.enter("setSysName", sysName);
    	
    	if( null != sysName ){
    		String[] sysNameFormatElements = null;
			Devices device = getDevice();
    		// take substring of sysName, starting at first period, dropping everything to the left.
    		int indexOfFirstDot = sysName.indexOf(".");
    		if( -1 < indexOfFirstDot ){  
    			sysName = sysName.substring(indexOfFirstDot);
    		}
						
    		if( null != device ){
    			sysNameFormatElements = getSysNameFormatString(device);
    		} 
    		if( null != sysNameFormatElements && sysNameFormatElements.length > 0 ){
    			String[] idFormatElements = new String[sysNameFormatElements.length];
    			// clear the host name elements, keep the rest of the format
    			for( int i = 0; i < sysNameFormatElements.length; i++ ){
    				String formatElement = sysNameFormatElements[i];
    				// The host name element is blanked because it does not fit
    				// ID_IN_FORMAT_ELEMENT_REG_EXP and carries no ID.
    				if( HOSTNAME_STR.equals( formatElement ) ){
    					idFormatElements[i] = "";
    				} else {
    					idFormatElements[i] = formatElement;
    				}
    			}
    			// Runs only when the device and subnet have a system name format. Otherwise the
    			// call does nothing.
    			setIdsFromDnsStringAndFormat(sysName, idFormatElements, overwrite );
    		}
    	}
    	LOG.exit("setSysName");
    }

    /**
     * Gets the format string for the sysName based on the selected Device.
     * @param devices ID of the device.
     * @return sysNameFormatString The formatString of the sysName.
     */
    private String[] getSysNameFormatString(Devices devices) {
    	LOG.enter("getFormatString", devices);
    	String[] sysNameFormatString = null;
    	// Returns null unless a subnet is selected and it is conventional, and also for any device
    	// not listed below, so callers must treat null as "no system name".
    	if( null != devices && null != ipPlan.getSubnet() && ipPlan.getSubnet().isConventional() ){
    		switch( devices ){
    		case CONVCM:
    		case CONVBR:
    			// Elements are kept apart, not as one string, so setSysName can blank the host
    			// name element and keep the rest. For example, logical site 7, subsystem 4, zone
    			// 1, channel 2 and host "cm" give "cm.chan2.site007.csub4.zone1".
    			String[] sysNameFormatStringx = {HOSTNAME_STR, ".chan", CHANNEL1_STR, ".site", LOGICAL_SITE4_STR, ".csub", CONVENTIONAL_SUBSYSTEM1_STR, ".zone", ZONE1_STR};
    			sysNameFormatString = sysNameFormatStringx;
    			break;
    		case GCPCSC:
    		case VPM:
    			String[] sysNameFormatStringy = {HOSTNAME_STR, ".convloc", SITE1_STR, ".csub", CONVENTIONAL_SUBSYSTEM1_STR, ".zone", ZONE1_STR};
    			sysNameFormatString = sysNameFormatStringy;
    			break;
    		default:
    		    break;
    		}
    	}
    	LOG.exit("getFormatString", sysNameFormatString);
    	return sysNameFormatString;
    }
    
    
    
    /**
     * Set ID values in ipPlan data. The ID numbers found in the dns system string
     * are matched in order against the ID elements of the concatenated format
     * elements, and each match is stored through saveId.
     * 
     * @param sysName the dns system string.
     * @param idFormatElements the format elements of the system name.
     * @param overwrite Indication whether ipPlan property should be overwritten. 
     */
    private void setIdsFromDnsStringAndFormat(String sysName, 
			String[] idFormatElements,
			boolean overwrite ) {
    	
    	LOG.enter("setIdsFromDnsStringAndFormat", sysName, idFormatElements);
    	
    	// create a string of the id format elements
    	StringBuilder idFormatSubString = new StringBuilder();
    	
    	for( int i = 0; i < idFormatElements.length; i++ ){
    		idFormatSubString.append(idFormatElements[i]);
    	}
    	
    	// create final format string eg (%3$13d.%3$1d)
    	String formatStringArray = idFormatSubString.toString();
    	
    	// Set up compilers and matchers for reg ex strings
    	Pattern dnsPattern = Pattern.compile(ID_IN_DNS_STRING_REG_EXP);
    	Pattern formatPattern = Pattern.compile(ID_IN_FORMAT_ELEMENT_REG_EXP);
    	Matcher dnsSubStringMatcher = dnsPattern.matcher(sysName);
    	Matcher formatSubStringMatcher = formatPattern.matcher(formatStringArray);
    	
    	if (null != dnsSubStringMatcher && null != formatSubStringMatcher) {
    		// compare the group counts of both patterns
    		if (formatSubStringMatcher.groupCount() == dnsSubStringMatcher.groupCount()) {
    			
    			// Pairs the n-th ID element of the format with the n-th digit run of the name, by
    			// position only, and stops when either side runs out. For CONVCM the elements %6,
    			// %8, %5 and %3 pair with ".chan2.site007.csub4.zone1" as 2, 007, 4 and 1. saveId
    			// ignores the channel and logical site, so only subsystem 4 and zone 1 are stored.
    			while( formatSubStringMatcher.find() &&  dnsSubStringMatcher.find() ) {
    				// get the parameterized ID string (eg. %2$12d) and it's numeric corresponding id in the DNS string
    				String currentFormatGroupString = formatSubStringMatcher.group();
    				
    				if ( null != currentFormatGroupString ) {
    					// if we've found a match store the id based on a legend, like "% 2 $ 0 8 d" means site is at position 2 in this case.
    					saveId(currentFormatGroupString, new Integer(dnsSubStringMatcher.group()), overwrite);
    				}
    					
    			}
    		} else {
    			LOG.error("setIdsFromDnsStringAndFormat - Format string and the dns string do not match."); 
    		}
    	}
    	else {
    		LOG.error("setIdsFromDnsStringAndFormat - Error encountered while creating reg ex matchers.");
    	}
    	LOG.exit("setIdsFromDnsStringAndFormat");
    }

    /**
     * Save ID value in the format sub string in ipPlan data.
     * @param formatSubString the format element identifying the ID
     * @param id ID value 
     * @param overwrite Indication whether ipPlan property should be overwritten.
     */
	private void saveId(String formatSubString, 
						Integer id,
						boolean overwrite) {
		LOG.enter("saveId", formatSubString, id);
		boolean idFound = false;
		// check for the sub string representing zone (can be done differently)
		// an unset value is -1; it is only replaced then, unless overwrite is requested.
		if ( formatSubString.startsWith( FIRST_CHAR_OF_ID_FORMAT + ZONE_PARAM_NUM) ) {
			// -1 means unset. An existing value is only replaced when overwrite is true.
			if( -1 == ipPlan.getZoneId() || overwrite ){ 
				setZone ( id );
			}
			idFound = true;
		}
		
		// check for the sub string representing site (can be done differently)
		if ( !idFound && formatSubString.startsWith( FIRST_CHAR_OF_ID_FORMAT + SITE_PARAM_NUM) ) {
			// site
			if( -1 == ipPlan.getSiteId() || overwrite ){
				setSite ( id );
			}
			idFound = true;
		}
		
        // check for the sub string representing convSubsystem (can be done differently)
        if ( !idFound && formatSubString.startsWith( FIRST_CHAR_OF_ID_FORMAT + CONVENTIONAL_SUBSYSTEM_PARAM_NUM) ) {
            // conventional subsystem
            if( -1 == ipPlan.getSubsiteId() || overwrite ){
                // Both setters are called. Only the one for the device's topology writes
                // ipPlan.subsiteId, and both bean fields end up equal to id.
                setConvSubsystem ( id );
                setSubsite ( id );
            }
            idFound = true;
        }
        
        // check for the sub string representing subsite (can be done differently)
        if ( !idFound && formatSubString.startsWith( FIRST_CHAR_OF_ID_FORMAT + SUBSITE_PARAM_NUM) ) {
            // subsite
            if( -1 == ipPlan.getSubsiteId() || overwrite ){
                setConvSubsystem ( id ); 
                setSubsite ( id ); 
            }
            idFound = true;
        }
				
		LOG.exit("saveId");
	}
    
    /**
     * Gets or creates the formatString for the sysName.Retrieves the sysName using the formatString.
     * @return The sysName string.
     */
    public String getSysName() {
    	LOG.enter("getSysName");
    	String sysNameFormatString = null;
    	String[] sysNameFormatStringConstructor = null;
    	String sysName = "";
    	Devices devices = getDevice();
    	if( null != devices ){
			sysNameFormatStringConstructor = getSysNameFormatString(devices);
			
			if( null != sysNameFormatStringConstructor ){
			
				// concatenate the format elements into one format string
				sysNameFormatString = "";
			
				for( String formatString : sysNameFormatStringConstructor ){
					sysNameFormatString += formatString;
					
				}
			}
    	}
    	   	
    	// Gives "" when the device or subnet has no format.
    	if (null != sysNameFormatString) {
        	// The argument order must match the N in each %N$ of the format fields: 1 device, 2
        	// site, 3 zone, 4 subsite, 5 subsystem, 6 channel, 7 host, 8 logical site. Argument 1
        	// is not used by any format shown.
        	sysName = String.format(sysNameFormatString, getDeviceId(), getSite(), getZone(), getSubsite(), getConvSubsystem(), getChannelNumber(), getHostName(), getLogicalSiteId());
    	}
    	
    	LOG.exit("getSysName", sysName);
    	return sysName;
    }
    
    /**
     * Retrieves the new device name from the ipPlan.
     * @return The deviceName string.
     */
    public String getDeviceName(){
    	LOG.enter("getDeviceName");
    	String deviceName = this.ipPlan.getDevice().getNewDevName();
    	LOG.exit("getDeviceName", deviceName);
    	return deviceName;
    }
    
    
    /**
     * Retrieves the device object from the ipPlan.
     * @return The device object.
     */
    public Devices getDevice() {
    	LOG.enter("getDevice");
    	Devices device = this.ipPlan.getDevice();
    	LOG.exit("getDevice", device);
    	return device;
    }
    
    /**
     * Replaces the ipPlan with one for the given device, keeping the current IDs.
     * @param device New device object.
     */
    public void setDevice(Devices device) {
    	LOG.enter("setDevice", device);
    	IpPlan currentPlan = this.ipPlan;
        // A new plan is built for the device, and the old IDs are copied onto it so that changing
        // the device keeps the user's values.
        this.ipPlan = IpPlanFactory.getIpPlan(device);
    	if( null != currentPlan ){
    		this.ipPlan.setDeviceId(currentPlan.getDeviceId());
    		this.ipPlan.setSiteId(currentPlan.getSiteId());
    		this.ipPlan.setSubsiteId(currentPlan.getSubsiteId());
    		this.ipPlan.setZoneId(currentPlan.getZoneId());
    	} else {
    		// initialze these values to something other than -1...
    		this.ipPlan.setDeviceId(1);
    		this.ipPlan.setSiteId(1);
    		this.ipPlan.setSubsiteId(1);
    		this.ipPlan.setZoneId(1);
    	}
        // The subnet must be chosen before checkConsitence, and it also decides which system name
        // format applies.
        setFirstSubnet();
        // Clears the cached subnet list so the next getAvailableSubnetsList reads the new plan's
        // subnets.
        availableSubnetsList = null;
        // Make sure values are consistent.
        checkConsitence();
        LOG.exit("setDevice");
    }
    
    /**
     * Sets the 1st subnet in the ipPlan.
     */
    public void setFirstSubnet(){
    	LOG.enter("setFirstSubnet");
    	// Picks the first subnet the plan offers, or null when there is none.
    	if( ipPlan.getSubnets().size() > 0 ){
    		ipPlan.setSubnet(ipPlan.getSubnets().get(0));
    	} else {
    		ipPlan.setSubnet(null);
    	}
    	LOG.exit("setFirstSubnet");
    }
    
    /**
     * Check if data in the bean is consistent and correct wrt the the IP plan 
     * constraints defined in the selected device object. This flag is updated 
     * with every define/set operation performed.
     * @return true if the data is consistent
     */
    public boolean isConsistentData() {
    	LOG.enter("isConsistentData");
    	boolean consistent = consistentData;
    	LOG.exit("isConsistentData", consistent);
    	return consistent;
    }
    
    /**
     * Verify that current data is consistent and correct wrt the the IP plan 
     * constraints defined in the selected device object.
     */
    public void checkConsitence(){
    	LOG.enter("checkConsitence");
        boolean verifyDeviceParameters = true;
        IpPlanConstraints constraints = getConstraints();
        // Without constraints the data counts as consistent.
        if (null != constraints) {
            if (isConventionalSubsite()) {
                verifyDeviceParameters = constraints.verifyDeviceParameters(getZone(), getSite(), this.ipPlan.getSubsiteId(), getDeviceId());
            } else {
                verifyDeviceParameters = constraints.verifyDeviceParameters(getZone(), getSite(), this.ipPlan.getSubsiteId(), getDeviceId());
            }
        }
        // Overwritten by every setter that calls this method, so the flag reflects only the latest
        // check.
        consistentData = verifyDeviceParameters;
        LOG.exit("checkConsitence");
    }
    
    /**
     * Gets the parameter constraints of the ipPlan.
     * @return constraints the device IP plan object that defines data constraints for the device 
     */
    public IpPlanConstraints getConstraints() {
    	LOG.enter("getConstraints");
        IpPlanConstraints constraints = this.ipPlan.getParameterConstraints();
        LOG.exit("getConstraints", constraints);
        return constraints;
    }

    /**
     * Check if a device support the conventional subsite topology or not.
     * @return boolean Result
     */
    public boolean isConventionalSubsite() {
    	LOG.enter("isConventionalSubsite");
        IpPlanConstraints constraints = getConstraints();
        // Null constraints count as non-conventional.
        boolean isConventionalSubsite = (null != constraints && constraints.isConventionalSubsite());
        LOG.exit("isConventionalSubsite", isConventionalSubsite);
        return isConventionalSubsite;
    }
}
