/*
 * Maps between a device's DNS hostname and domain and a numeric IP-plan identity: a subnet plus
 * device, site, zone and subsite IDs, using the format table given to setIpPlanFormat. Each format
 * is a sequence of elements, either literal text or a %-prefixed String.format spec whose argument
 * number picks the ID (1 device, 2 site, 3 zone, 4 subsite). Parsing runs from setHostAndDomain,
 * setDataByDomainOnly or setDataByHostOnly to the first matching format of this device, then
 * through setIdsFromDnsStringAndFormat into saveId. Building runs the other way: getHostName and
 * getDomainName find the format for the current device and subnet, check the IDs against
 * IpPlanConstraints, and fill in the specs. The subnet and four IDs are mutable state shared by
 * both directions, and the format table must be set before any lookup because each loop reads its
 * length.
 */
package css.core.util.ipplan;

import css.core.util.CssLogger;
import css.core.util.Devices;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class IpPlan
{
  private final static CssLogger    LOG            = CssLogger.getCssLogger( IpPlan.class );

  /**
   * Fixed at construction; every scan of the format table skips formats whose device differs from
   * this one, compared with !=.
   */
  private final   Devices           m_eDevice;

  /**
   * Next IpPlanner elements
   */
  protected       Subnets           m_eSubnet      = null;
  /**
   * The IDs hold -2 until set; a successful parse first resets all four to -1 and then overwrites
   * only those the matched format carries.
   */
  protected       int               m_nDeviceId    = -2; // device number
  protected       int               m_nSiteId      = -2; // site number
  protected       int               m_nZoneId      = -2; // zone number
  protected       int               m_nSubsiteId   = -2; // subsite number
  /**
   * -2 marks input that failed to parse or was null; -1 marks an ID the matched format does not
   * contain. Both fail any range check whose minimum is zero or more.
   */
  public static final int           INVALID_DNS_DATA    = -2;
  public static final int           ID_NOT_APPLICABLE   = -1;
  public static final String        INVALID_DEVICE_DATA = "";
  /**
   * A format element starting with this character is an ID spec; every other element is literal
   * text.
   */
  private static final String       FIRST_CHAR_OF_ID_FORMAT = "%";

  /** The following four constants specify the parameter number of each element */
  /** (either device, site, zone or subsite) in the format strings. */
  private static final String       ZONE_PARAM_NUM          = "3";
  private static final String       SITE_PARAM_NUM          = "2";
  private static final String       SUBSITE_PARAM_NUM       = "4";
  /**
   * With the three above, these digits follow the argument order of String.format in
   * getStringFromFormatElement: 1 device, 2 site, 3 zone, 4 subsite. saveId matches the prefix %
   * plus this digit.
   */
  private static final String       DEVICE_PARAM_NUM        = "1";  // corresponds table IpPlanFormat

  /**
   * Upper bound of the digit run an ID spec accepts while parsing, whatever its width, so a parsed
   * ID has at most three digits and cannot overflow an int.
   */
  private static final int          MAX_DIGITS_IN_ID        = 3;
  /**
   * Matches a spec with one argument digit and a two-digit width, such as %1$03d; only elements
   * containing such a spec have their captured value stored.
   */
  private static final String       ID_IN_FORMAT_ELEMENT_REG_EXP = "%[0-9]\\$[0-9][0-9]d";

  /**
   * Format tab to be set by a dependency configuration step
   */
  protected IpPlanFormat[] FormatTab;

  /**
   * Only the device is fixed here; the format table arrives later through setIpPlanFormat.
   */
  public IpPlan (Devices aDevice)
  {
    LOG.enter( "IpPlan", aDevice );
    this.m_eDevice = aDevice;
    LOG.exit("IpPlan");
  }

  /**
   * These setters change the identity that getHostName and getDomainName build from; the subnet
   * also decides which format getFormatObject picks.
   */
  public void setSubnet( Subnets aSubnet )
  {
    LOG.enter( "setSubnet", aSubnet );
    m_eSubnet = aSubnet;
    LOG.exit("setSubnet");
  }

  public void setZoneId( int nZoneId )
  {
    LOG.enter( "setZoneId", nZoneId );
    m_nZoneId = nZoneId;
    LOG.exit("setZoneId");
  }

  public void setSiteId( int nSiteId )
  {
    LOG.enter( "setSiteId", nSiteId );
    m_nSiteId = nSiteId;
    LOG.exit("setSiteId");
  }

  public void setDeviceId( int nDeviceId )
  {
    LOG.enter( "setDeviceId", nDeviceId );
    m_nDeviceId = nDeviceId;
    LOG.exit("setDeviceId");
  }

  public void setSubsiteId( int nSubsiteId )
  {
    LOG.enter( "setSubsiteId", nSubsiteId );
    m_nSubsiteId = nSubsiteId;
    LOG.exit("setSubsiteId");
  }

  /**
   * Sets the subnet and the IDs from a hostname and a domain, using the first
   * format of this device which matches both.
   * @param hostname  the hostname to parse
   * @param domain    the domain to parse
   */
  public void setHostAndDomain( String hostname, String domain )
  {
    LOG.enter( "setHostAndDomain", hostname, domain );

    if( null != hostname && null != domain ) {
      int              i;
      IpPlanFormat oneFormat, formatObj = null;
      String           hostRegEx, domainRegEx;

      // Takes the first format of this device whose whole host regex and whole domain regex both
      // match; later formats that would also match are never looked at.
      for (i = 0; i < FormatTab.length; i++) {
        oneFormat = FormatTab[ i ];
        if( oneFormat.getDevice() != m_eDevice ) {
          continue;
        }
        hostRegEx = createRegEx( oneFormat.getHostFormat() );
        domainRegEx = createRegEx( oneFormat.getDomainFormat() );
        if( hostname.matches( hostRegEx ) && domain.matches( domainRegEx ) ) {
          formatObj = oneFormat;
          break;
        }
      }

      if( null != formatObj ) {
        // All IDs start as not applicable so that any ID absent from both formats reads -1; host
        // IDs are stored first, then domain IDs, so a domain ID overwrites a host ID of the same
        // kind.
        m_nZoneId = ID_NOT_APPLICABLE;
        m_nSiteId = ID_NOT_APPLICABLE;
        m_nSubsiteId = ID_NOT_APPLICABLE;
        m_nDeviceId = ID_NOT_APPLICABLE;
        m_eSubnet = formatObj.getSubnet();

        setIdsFromDnsStringAndFormat( hostname, formatObj.getHostFormat() );
        setIdsFromDnsStringAndFormat( domain, formatObj.getDomainFormat() );
      } else {
        // No format matched: all IDs are marked invalid and the subnet is cleared.
        m_nZoneId = INVALID_DNS_DATA;
        m_nSiteId = INVALID_DNS_DATA;
        m_nSubsiteId = INVALID_DNS_DATA;
        m_nDeviceId = INVALID_DNS_DATA;
        m_eSubnet = null;

        LOG.info( "No matching format found, probabily wrong host and/or hostname specified" );
      }
    } else {
      // A null argument is treated like a failed match.
      m_nZoneId = INVALID_DNS_DATA;
      m_nSiteId = INVALID_DNS_DATA;
      m_nSubsiteId = INVALID_DNS_DATA;
      m_nDeviceId = INVALID_DNS_DATA;
      m_eSubnet = null;

      LOG.error( "Host and/or hostname specified is null" );
    }

    LOG.exit( "setHostAndDomain" );
  }


  public void setDataByDomainOnly( String domain )
  {
    // Same steps as setHostAndDomain but matching and reading only the domain; IDs that only the
    // host format holds stay -1.
    LOG.enter( "setDataByDomainOnly", domain );

    if( null != domain ) {
      IpPlanFormat oneFormat, formatObj = null;

      for( short i = 0; i < FormatTab.length; i++ ) {
        oneFormat = FormatTab[ i ];
        if( oneFormat.getDevice() != m_eDevice ) {
          continue;
        }
        if( domain.matches( createRegEx( oneFormat.getDomainFormat() ) ) ) {
          formatObj = oneFormat;
          break;
        }
      }

      if( null != formatObj ) {
        m_nZoneId = ID_NOT_APPLICABLE;
        m_nSiteId = ID_NOT_APPLICABLE;
        m_nSubsiteId = ID_NOT_APPLICABLE;
        m_nDeviceId = ID_NOT_APPLICABLE;
        m_eSubnet = formatObj.getSubnet();

        setIdsFromDnsStringAndFormat( domain, formatObj.getDomainFormat() );
      } else {
        m_nZoneId = INVALID_DNS_DATA;
        m_nSiteId = INVALID_DNS_DATA;
        m_nSubsiteId = INVALID_DNS_DATA;
        m_nDeviceId = INVALID_DNS_DATA;
        m_eSubnet = null;

        LOG.info( "No matching format found, probabily wrong domain specified" );
      }
    } else {
      m_nZoneId = INVALID_DNS_DATA;
      m_nSiteId = INVALID_DNS_DATA;
      m_nSubsiteId = INVALID_DNS_DATA;
      m_nDeviceId = INVALID_DNS_DATA;
      m_eSubnet = null;

      LOG.error( "Domain specified is null" );
    }
  
    LOG.exit( "setDataByDomainOnly" );
  }


  public void setDataByHostOnly( String hostname )
  {
    // Same steps as setHostAndDomain but matching and reading only the hostname; IDs that only the
    // domain format holds stay -1.
    LOG.enter( "setDataByHostOnly", hostname );

    if( null != hostname ) {
      IpPlanFormat oneFormat, formatObj = null;

      for( short i = 0; i < FormatTab.length; i++ ) {
        oneFormat = FormatTab[ i ];
        if( oneFormat.getDevice() != m_eDevice ) {
          continue;
        }
        if( hostname.matches( createRegEx( oneFormat.getHostFormat() ) ) ) {
          formatObj = oneFormat;
          break;
        }
      }

      if( null != formatObj ) {
        m_nZoneId = ID_NOT_APPLICABLE;
        m_nSiteId = ID_NOT_APPLICABLE;
        m_nSubsiteId = ID_NOT_APPLICABLE;
        m_nDeviceId = ID_NOT_APPLICABLE;
        m_eSubnet = formatObj.getSubnet();

        setIdsFromDnsStringAndFormat( hostname, formatObj.getHostFormat() );
      } else {
        m_nZoneId = INVALID_DNS_DATA;
        m_nSiteId = INVALID_DNS_DATA;
        m_nSubsiteId = INVALID_DNS_DATA;
        m_nDeviceId = INVALID_DNS_DATA;
        m_eSubnet = null;

        LOG.info( "No matching format found, probabily wrong domain specified" );
      }
    } else {
      m_nZoneId = INVALID_DNS_DATA;
      m_nSiteId = INVALID_DNS_DATA;
      m_nSubsiteId = INVALID_DNS_DATA;
      m_nDeviceId = INVALID_DNS_DATA;
      m_eSubnet = null;

      LOG.error( "Domain specified is null" );
    }
  
    LOG.exit( "setDataByHostOnly" );
  }


  public List<Subnets> getSubnets()
  {
    // Collects the subnet of every format for this device and sorts them by their natural order; a
    // subnet used by several formats appears once per format. The current parse state plays no
    // part.
    LOG.enter( "getSubnets" );
    
    List<Subnets> subnets  = new ArrayList<>();
    
    for (short i = 0; i < FormatTab.length; i++) {
      IpPlanFormat oneFormat = FormatTab[ i ];
      if (oneFormat.getDevice() != m_eDevice) {
        continue;
      }
      subnets.add( oneFormat.getSubnet() );
    }
    
    Collections.sort( subnets );
    
    LOG.exit( "getSubnets", subnets );
    return subnets;
  }

  public IpPlanConstraints getParameterConstraints()
  {
    // Returns null when no format exists for the current device and subnet. Zone, site and subsite
    // limits come from the subnet inside the constructor; only the device range comes from the
    // format.
    LOG.enter( "getParameterConstraints" );
    
    IpPlanConstraints params = null;
    IpPlanFormat formatObj = getFormatObject();
    
    if ( null != formatObj ) {
      params = new IpPlanConstraints( m_eDevice, m_eSubnet );
      params.setDeviceRange( formatObj.getMinDeviceId(), formatObj.getMaxDeviceId() );
    }
    
    LOG.exit( "getParameterConstraints", params );
    return params;
  }


  /**
   * Returns the hostname of the device, based on the device data set in the IpPlan instance
   * @return hostname or an empty string if wrong device data is set.
   */
  public String getHostName()
  {
    // Yields the empty string both when no format fits the current device and subnet and when any
    // ID falls outside the constraints.
    LOG.enter( "getHostName" );
    
    String hostName = INVALID_DEVICE_DATA;
    IpPlanFormat formatObj = getFormatObject();

    if( null != formatObj ) {
      hostName = createDnsString( formatObj.getHostFormat() );
    }
    
    LOG.exit( "getHostName", hostName );
    return hostName;
  }

  
  public String getDomainName()
  {
    // Works like getHostName but fills the domain format.
    LOG.enter( "getDomainName" );
    
    String domainName = INVALID_DEVICE_DATA;
    IpPlanFormat formatObj = getFormatObject();

    if( null != formatObj ) {
      domainName = createDnsString( formatObj.getDomainFormat() );
    }
    
    LOG.exit( "getDomainName", domainName );
    return domainName;
  }

  public Devices getDevice()
  {
    LOG.enter( "getDevice" );
    LOG.exit( "getDevice", m_eDevice );
    return m_eDevice;
  }
  
  public Subnets getSubnet()
  {
    LOG.enter( "getSubnet" );
    LOG.exit( "getSubnet", m_eSubnet );
    return m_eSubnet;
  }

  
  /**
   * Returns list of subnets alternative to the one which is set in the IpPlan data object
   * @return the alternative subnets
   */
  public List<Subnets> getAlternativeSubnets()
  {
    // Lists the other subnets of this device whose formats would also accept the current host and
    // domain names, so a parse on those names could have chosen them. Both names are rebuilt from
    // the current state on every iteration.
    List<Subnets> subnets  = new ArrayList<>();

    for( short i = 0; i < FormatTab.length; i++ )
    {
      IpPlanFormat oneFormat = FormatTab[ i ];
      if( oneFormat.getDevice() != m_eDevice || oneFormat.getSubnet() == getSubnet() ) {
        continue;
      }
      String hostRegEx = createRegEx( oneFormat.getHostFormat() );
      String domainRegEx = createRegEx( oneFormat.getDomainFormat() );
      if( getHostName().matches( hostRegEx ) && getDomainName().matches( domainRegEx ) ) {
        subnets.add( oneFormat.getSubnet() );
      }
    }
    
    return subnets;
  }


  /**
   * 
   * @return m_nZoneId value
   */
  public int getZoneId()
  {
    // Returns -2 before any set or after a failed parse, and -1 when the matched format had no
    // zone element; the other ID getters follow the same rule.
    LOG.enter( "getZoneId" );
    LOG.exit( "getZoneId", m_nZoneId );
    return m_nZoneId;
  }

  /**
   * 
   * @return m_nSiteId value
   */
  public int getSiteId()
  {
    LOG.enter( "getSiteId" );
    LOG.exit( "getSiteId", m_nSiteId );
    return m_nSiteId;
  }
  
  /**
   * 
   * @return m_nDeviceId value
   */
  public int getDeviceId()
  {
    LOG.enter( "getDeviceId" );
    LOG.exit( "getDeviceId", m_nDeviceId );
    return m_nDeviceId;
  }
  
  /**
   * 
   * @return m_nSubsiteId value
   */
  public int getSubsiteId()
  {
    LOG.enter( "getSubsiteId" );
    LOG.exit( "getSubsiteId", m_nSubsiteId );
    return m_nSubsiteId;
  }

  
  private String createRegEx( String[] oneElementSequence )
  {
    // Anchors with ^ and $ so the whole string must match, joining one fragment per element in
    // order; for example ["rtr", "%1$02d"] gives ^rtr[0-9]{2,3}$.
    LOG.enter( "createRegEx", (Object[])oneElementSequence );
    
    StringBuilder regExBuilder = new StringBuilder();

    regExBuilder.append( "^" );
    for( int i = 0; i < oneElementSequence.length; i++ ) {
      regExBuilder.append( createRegExForFormatElement( oneElementSequence[ i ] ) );
    }
    regExBuilder.append( "$" );
    
    LOG.exit( "createRegEx", regExBuilder.toString() );
    return regExBuilder.toString();
  }

  
  private String createRegExForFormatElement( String oneFormatElement )
  {
    LOG.enter( "createRegExForFormatElement", oneFormatElement );

    String regExOfFormat;
  
    if( oneFormatElement.startsWith( FIRST_CHAR_OF_ID_FORMAT ) ) {
      // Formats the spec with 1 for all four arguments to learn its minimum printed width: %1$03d
      // prints 001, giving [0-9]{3,3}; %2$02d prints 01, giving [0-9]{2,3}; %1$d prints 1, giving
      // [0-9]{1,3}.
      int minIdLen = String.format( oneFormatElement, 1, 1, 1, 1 ).length();
      regExOfFormat = "[0-9]{" + minIdLen + "," + MAX_DIGITS_IN_ID + "}";
    } else {
      // Literal elements only have their dots escaped, so a dot matches a dot and not any
      // character.
      regExOfFormat = oneFormatElement.replace( ".", "\\." );
    }
    
    LOG.exit( "createRegExForFormatElement", regExOfFormat );
    return regExOfFormat;
  }

  
  private IpPlanFormat getFormatObject()
  {
    LOG.enter( "getFormatObject" );

    IpPlanFormat formatObj = null;
    
    // Scans the whole table without stopping, so when several formats share this device and subnet
    // the last one wins, whereas the parse methods take the first match.
    for (short i = 0; i < FormatTab.length; i++) {
      IpPlanFormat oneFormat = FormatTab[ i ];
      if (oneFormat.getDevice() != m_eDevice || oneFormat.getSubnet() != m_eSubnet) {
        continue;
      }
      formatObj = oneFormat;
    }
    
    LOG.exit( "getFormatObject", formatObj );
    return formatObj;
  }


  private String createDnsString( String[] oneElementSequence )
  {
    LOG.enter( "createDnsString", (Object[])oneElementSequence );

    String dnsString = INVALID_DEVICE_DATA;
    
    // Nothing is built unless all four IDs pass the constraints for the current device and subnet;
    // elements are then joined with no separator, so any dots must sit in the literal elements.
    if( true == verifyValidDeviceInfoProvided() ) {
      StringBuilder regExBuilder = new StringBuilder();

      for( int i = 0; i < oneElementSequence.length; i++ ) {
        regExBuilder.append( getStringFromFormatElement( oneElementSequence[ i ] ) );
      }
      dnsString = regExBuilder.toString();
    }

    LOG.exit( "createDnsString", dnsString );
    return dnsString;
  }


  private String getStringFromFormatElement( String oneFormatElement )
  {
    LOG.enter( "getStringFromFormatElement", oneFormatElement );

    String oneDnsField;
    
    if( oneFormatElement.startsWith( FIRST_CHAR_OF_ID_FORMAT ) ) {
      // The IDs go in as device, site, zone, subsite so each spec's argument number selects its
      // ID; for example %1$02d with device ID 7 prints 07.
      oneDnsField = String.format( oneFormatElement, m_nDeviceId, m_nSiteId, m_nZoneId, 
                                   m_nSubsiteId );
    } else {
      oneDnsField = oneFormatElement;
    }
    
    LOG.exit( "getStringFromFormatElement", oneDnsField );
    return oneDnsField;
  }


  private boolean verifyValidDeviceInfoProvided()
  {
    LOG.enter( "verifyValidDeviceInfoProvided" );

    boolean isFilledInDeviceData;
    // False when no format fits, because getParameterConstraints then returns null.
    IpPlanConstraints params = getParameterConstraints();
  
    if( null != params ) {
      isFilledInDeviceData = params.verifyDeviceParameters( m_nZoneId, m_nSiteId,
                                                            m_nSubsiteId, m_nDeviceId );
    } else {
      isFilledInDeviceData = false;
    }
    
    LOG.exit( "verifyValidDeviceInfoProvided", isFilledInDeviceData );
    return isFilledInDeviceData;
  }


  private void setIdsFromDnsStringAndFormat( String dnsString, String[] oneElementSequence )
  {
    // Builds a regex like createRegEx but wraps each ID element in a named group id<i>, i being
    // the element index, then reads each group back by that index. Example: format ["rtr",
    // "%1$02d"] and "rtr07" give ^rtr(?<id1>[0-9]{2,3})$; group id1 is 07, stored as device ID 7.
    LOG.enter( "setIdsFromDnsStringAndFormat", dnsString, oneElementSequence );

    /**
     * Next let's join the elements of oneElementSequence into one format string
     */
    
    StringBuilder builder = new StringBuilder();
    StringBuilder idRegExBuilder = new StringBuilder( "^" );
    for( int i = 0; i < oneElementSequence.length; i++ ) {
      builder.append( oneElementSequence[i] );
      String elementRegEx = createRegExForFormatElement( oneElementSequence[i] );
      idRegExBuilder.append( oneElementSequence[i].startsWith( FIRST_CHAR_OF_ID_FORMAT )
                             ? "(?<id" + i + ">" + elementRegEx + ")" : elementRegEx );
    }
    idRegExBuilder.append( "$" );
    String formatString = builder.toString();
    
    /**
     * Next we will compile Pattern class instances and cooperatively 
     * pull IDs out of the DNS string 
     */
    Pattern activeIdRegEx       = Pattern.compile( idRegExBuilder.toString() );
    Pattern activeFormatElementRegEx = Pattern.compile( ID_IN_FORMAT_ELEMENT_REG_EXP);
  
    // Next we create the matchers for the DNS string and the format string
    Matcher matchIdInDnsString      = activeIdRegEx.matcher( dnsString );
    Matcher matchFormatElement      = activeFormatElementRegEx.matcher( formatString );
    
    if( null != matchIdInDnsString && null != matchFormatElement ) {
      // The whole DNS string must match the format, with each ID element captured in its own
      // named group, so literal digits are never taken as IDs.
      if (matchIdInDnsString.matches()) {
        // grab the corresponding ID number for each ID element of the format
        for( int i = 0; i < oneElementSequence.length; i++ ) {
          Matcher matchOneElement = activeFormatElementRegEx.matcher( oneElementSequence[i] );
          // The spec found inside the element, not the whole element, is what saveId receives; an
          // element without a two-digit-width spec yields null and stores nothing.
          String  oneFormatId = matchOneElement.find() ? matchOneElement.group() : null;
          
          if( null != oneFormatId && oneElementSequence[i].startsWith( FIRST_CHAR_OF_ID_FORMAT ) ) {
            // The captured digits are parsed in base 10, so leading zeros drop away.
            saveId( oneFormatId, new Integer( matchIdInDnsString.group( "id" + i ) ) );
          }
          
        }
      } else {
        // If the DNS string does not match the format -> error
        m_nZoneId    = INVALID_DNS_DATA;
        m_nSiteId    = INVALID_DNS_DATA;
        m_nSubsiteId = INVALID_DNS_DATA;
        m_nDeviceId  = INVALID_DNS_DATA;
        m_eSubnet    = null;
        LOG.error( "setIdsFromDnsStringAndFormat - Format string and the dns string do not match." );
      }
    } else {
      LOG.error( "setIdsFromDnsStringAndFormat - Error encountered while creating reg ex matchers." );
    }
    
    LOG.exit( "setIdsFromDnsStringAndFormat" );
  }


  private void saveId( String formatElement, Integer idNumber ) 
  {
    LOG.enter( "saveId", formatElement, idNumber );

    // Dispatches on the % plus argument-digit prefix; the isSet flag lets at most one field take
    // the value, and any other digit stores nothing.
    boolean isSet = false;
    
    if( formatElement.startsWith( FIRST_CHAR_OF_ID_FORMAT + ZONE_PARAM_NUM ) ) {
      // we found a Zone ID
      m_nZoneId = idNumber;
      isSet = true;
    }
    
    if( isSet == false && formatElement.startsWith( FIRST_CHAR_OF_ID_FORMAT + SITE_PARAM_NUM ) ) {
      // we found a Site ID
      m_nSiteId = idNumber;
      isSet = true;
    } 

    if( isSet == false && formatElement.startsWith( FIRST_CHAR_OF_ID_FORMAT + DEVICE_PARAM_NUM ) ) {
      m_nDeviceId = idNumber;
      isSet = true;
    } 

    if( isSet == false && formatElement.startsWith( FIRST_CHAR_OF_ID_FORMAT + SUBSITE_PARAM_NUM) ) {
      m_nSubsiteId = idNumber;
    }
    
    LOG.exit( "saveId" );
  }

  public void setIpPlanFormat( IpPlanFormat[] aFormatTab )
  {
    LOG.enter( "setIpPlanFormat" );
    // Keeps the given array itself; this must be called before any parse, subnet list or name
    // building, since each of them reads FormatTab.length.
    FormatTab = aFormatTab;
    LOG.exit( "setIpPlanFormat" );
  }

}
