/*
 * Holds the legal ID ranges for one device and subnet and checks IDs against them. The constructor
 * copies zone, site and subsite limits from the subnet; the device range is added afterwards by
 * setDeviceRange, as IpPlan.getParameterConstraints does from its format. Zone, device and subsite
 * each use one inclusive min..max range whose check is off when the minimum is -1, while site uses
 * a list of inclusive pairs where a null list accepts any site. verifyDeviceParameters joins the
 * four checks and gates name building in IpPlan.
 */
package css.core.util.ipplan;

import css.core.util.CssLogger;
import css.core.util.Devices;

import java.util.Arrays;

/**
 * Describes legal parameters for a combination of device and subnet
 * 
 */
public class IpPlanConstraints
{
  /**
   * A minimum equal to this turns its range check off; the maximum is then not consulted.
   */
  public  final static int NOT_APPL      = -1;
  
  private             int  m_nMinZoneId  = NOT_APPL;
  private             int  m_nMaxZoneId  = NOT_APPL;

  /**
   * Flat array of inclusive start/end pairs; for example {1, 10, 20, 30} allows sites 1 to 10 and
   * 20 to 30, and null means no site restriction.
   */
  private             int[]  m_tabSiteIdConstraints  = null;
                
  private             int  m_nMaxDeviceId = NOT_APPL;
  private             int  m_nMinDeviceId = NOT_APPL;
                 
  private             int  m_nMaxSubsiteId = NOT_APPL;
  private             int  m_nMinSubsiteId = NOT_APPL;


  private final Devices m_eDevice;
  private final Subnets m_eSubnet;

  private static final CssLogger LOG = CssLogger.getCssLogger( IpPlanConstraints.class );
  
  
  /**
   * Reads the subnet's limits at once, so the subnet must not be null.
   */
  IpPlanConstraints(Devices aDevice, Subnets aSubnet)
  {
    LOG.enter( "IpPlanConstraints", aDevice, aSubnet );
    m_eDevice = aDevice;
    m_eSubnet = aSubnet;
    
    setZoneRange(aSubnet.getMinZoneId(), aSubnet.getMaxZoneId());
    setSiteRange(aSubnet.getSiteIdConstraints());
    setSubsiteRange(aSubnet.getMinSubsiteId(), aSubnet.getMaxSubsiteId());
    LOG.exit( "IpPlanConstraints" );
  }
  
  IpPlanConstraints setZoneRange(int aMinZone, int aMaxZone )
  {
    LOG.enter( "setZoneRange", aMinZone, aMaxZone );
    m_nMinZoneId = aMinZone;
    m_nMaxZoneId = aMaxZone;
    LOG.exit( "setZoneRange" );
    return this;
  }

  protected IpPlanConstraints setSiteRange(int[] tabSiteIdConstraints)
  {
    // A null, empty or odd-length array is stored as null, which verifySiteId treats as no
    // restriction, so a malformed list allows every site rather than none.
    if (null != tabSiteIdConstraints) {
      if (tabSiteIdConstraints.length < 2 || ((tabSiteIdConstraints.length % 2) != 0)) {
          LOG.error( "setSiteRange - the constraints for site id are not correct: ", 
            getSubnet(), Arrays.toString(tabSiteIdConstraints) );
          m_tabSiteIdConstraints = null;
      } else {
        m_tabSiteIdConstraints = tabSiteIdConstraints;
      }
    } else {
      m_tabSiteIdConstraints = null;
    }
    
    return this;
  }

  protected IpPlanConstraints setDeviceRange(int aMin, int aMax)
  {
    LOG.enter( "setDeviceRange", aMin, aMax );
    m_nMinDeviceId = aMin;
    m_nMaxDeviceId = aMax;
    LOG.exit( "setDeviceRange" );
    return this;
  }

  protected IpPlanConstraints setSubsiteRange(int aMin, int aMax)
  {
    LOG.enter( "setSubsiteRange", aMin, aMax );
    m_nMinSubsiteId = aMin;
    m_nMaxSubsiteId = aMax;
    LOG.exit( "setSubsiteRange" );
    return this;
  }

  public boolean verifyDeviceParameters( int zoneId, int siteId, int subsiteId, int devId )
  {
    LOG.enter( "verifyDeviceParameters", devId, siteId, zoneId, subsiteId );
    
    // Checks device, site, zone, then subsite and stops at the first failure; the parameters
    // arrive as zone, site, subsite, device.
    boolean isLegal =   verifyDeviceId( devId ) && verifySiteId( siteId )
                     && verifyZoneId( zoneId ) && verifySubsiteId( subsiteId );
    
    LOG.exit( "verifyDeviceParameters", isLegal );
    return isLegal;
  }
  
  public boolean verifySubsiteId( int subsiteId )
  {
    LOG.enter( "verifySubsiteId", subsiteId );
    
    boolean isLegal = true;
    
    // Both bounds are inclusive: a range of 1 to 5 accepts 1 and 5 and rejects 0 and 6.
    if( getMinSubsiteId() != NOT_APPL 
        && ( subsiteId < getMinSubsiteId() || getMaxSubsiteId() < subsiteId ) ) {
      isLegal = false;
    }
    
    LOG.exit( "verifySubsiteId", isLegal );
    return isLegal;
  }
  
  public boolean verifyZoneId( int zoneId )
  {
    LOG.enter( "verifyZoneId", zoneId );
    
    boolean isLegal = true;
    
    // Same inclusive rule and -1 switch as verifySubsiteId.
    if( getMinZoneId() != NOT_APPL 
        && ( zoneId < getMinZoneId() || getMaxZoneId() < zoneId ) ) {
      isLegal = false;
    }
    
    LOG.exit( "verifyZoneId", isLegal );
    return isLegal;
  }
  
  public boolean verifySiteId( int siteId )
  {
    LOG.enter( "verifySiteId", siteId );
    
    boolean siteIsValidForSubnet = false;
    
    if (null != m_tabSiteIdConstraints) {
      int cStart, cEnd;

      // Pairs are scanned in order and the first pair holding the site ends the search; with {1,
      // 10, 20, 30}, site 15 fails both pairs and 25 is found in the second.
      for (int i = 0; i < m_tabSiteIdConstraints.length; i += 2) {
        cStart = m_tabSiteIdConstraints[i];
        cEnd = m_tabSiteIdConstraints[i + 1];
        if (cStart <= siteId && siteId <= cEnd) {
          siteIsValidForSubnet = true;
          break;
        }
      }
    } else {
      siteIsValidForSubnet = true;
    }
    
    LOG.exit( "verifySiteId", siteIsValidForSubnet );
    return siteIsValidForSubnet;
  }

  public boolean verifySiteId(String site)
  {
    boolean isLegal = true;
    int siteId = 0;
    
    // A null string is checked as site 0; text that is not a decimal integer is illegal without
    // looking at the pairs.
    if (null != site) {
      try {
        siteId = Integer.parseInt(site);
      } catch (NumberFormatException e) {
        LOG.info( "verifySiteId: Not an integer", site );
        isLegal = false;
      }      
    }
    
    if (isLegal) {
      isLegal = verifySiteId(siteId);
    }
    
    return isLegal;
  }
  
  public boolean verifyDeviceId( int devId )
  {
    LOG.enter( "verifyDeviceId", devId );
    
    boolean isLegal = true;
    
    // The range comes from the format through setDeviceRange; a minimum of -1 turns it off, as for
    // zone.
    if( getMinDeviceId() != NOT_APPL 
        && ( devId < getMinDeviceId() || getMaxDeviceId() < devId ) ) {
      isLegal = false;
    }
    
    LOG.exit( "verifyDeviceId", isLegal );
    return isLegal;
  }
  
  /**
   * Returns indication if constraints are valid for conventional subsite.
   * @return
   *  indication of it's valid
   */
  public boolean isConventionalSubsite() {
    LOG.enter( "isConventionalSubsite" );    
    // The result comes from the subnet alone, not from any stored range.
    boolean isConventional = m_eSubnet.isConventional();
    LOG.exit( "isConventionalSubsite", isConventional );
    return isConventional;
  }

  public int getMaxZoneId()
  {
    LOG.enter( "getMaxZoneId" );
    LOG.exit( "getMaxZoneId", m_nMaxZoneId );
    return m_nMaxZoneId;
  }

  public int getMinZoneId()
  {
    LOG.enter( "getMinZoneId" );
    LOG.exit( "getMinZoneId", m_nMinZoneId );
    return m_nMinZoneId;
  }
  
  public int[] getSiteIdConstraints()
  {
    return m_tabSiteIdConstraints;
  }
  
  public int getSiteIdGlobalMax()
  {
    // Largest end value among the pairs; 0 when there is no list or no end exceeds 0, so {1, 10,
    // 20, 30} gives 30.
    int max = 0;
    if ( null != m_tabSiteIdConstraints ) {
      for( int i = 0; i < m_tabSiteIdConstraints.length; i += 2 ) {
        int val = m_tabSiteIdConstraints[i+1];
        if ( max < val ) {
          max = val;
        }
      }
    }
    return max;
  }

  public int getMaxDeviceId()
  {
    LOG.enter( "getMaxDeviceId" );
    LOG.exit( "getMaxDeviceId", m_nMaxDeviceId );
    return m_nMaxDeviceId;
  }

  public int getMinDeviceId()
  {
    LOG.enter( "getMinDeviceId" );
    LOG.exit( "getMinDeviceId", m_nMinDeviceId );
    return m_nMinDeviceId;
  }

  public int getMaxSubsiteId()
  {
    LOG.enter( "getMaxSubsiteId" );
    LOG.exit( "getMaxSubsiteId", m_nMaxSubsiteId );
    return m_nMaxSubsiteId;
  }

  public int getMinSubsiteId()
  {
    LOG.enter( "getMinSubsiteId" );
    LOG.exit( "getMinSubsiteId", m_nMinSubsiteId );
    return m_nMinSubsiteId;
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
  
  @Override
  public String toString() {
    // The site list prints through Arrays.toString, so a null list shows as null.
    return String.format( "Device: %s, subnet: %s, dev_id: (%d, %d), zone_id: (%d, %d), site_id: (%s), subs_id: (%d, %d),",
                          getDevice(), getSubnet(),
                          getMinDeviceId(), getMaxDeviceId(),
                          getMinZoneId(),   getMaxZoneId(),
                          Arrays.toString(getSiteIdConstraints()),
                          getMinSubsiteId(), getMaxSubsiteId() );
  }
}
