package css.core.util.ipplan;

import css.core.util.CssLogger;
import css.core.util.Devices;

/**
 * This class is used to model ip plan specification, where one format
 * is defined for particular CSS device on specific subnet.
 */
class IpPlanFormat
{
    /**
     * Every getter logs its entry and exit, so the format fields are traced on each access.
     */
    private static final CssLogger LOG =
        CssLogger.getCssLogger(IpPlanFormat.class);

    Devices       m_eDevice;
    Subnets       m_eSubnet;
    /**
     * The array is stored and returned as given, not copied. The static plans in IpPlanFactory
     * therefore share these arrays with every caller, and any change to an element affects all
     * later host names.
     */
    private String[] m_tabHostFormat;
    /**
     * Inclusive range of device ids used for this device on this subnet. Every entry in
     * IpPlanFactory starts at 1.
     */
    int           m_nMinDevId;
    int           m_nMaxDevId;

    /**
     * Class constructor.
     *
     * @param eDevice     device type
     * @param eSubnet     subnet
     * @param nMinDevId   MIN device ID on pointed subnet
     * @param nMaxDevId   MAX device ID on pointed subnet
     * @param tabHostFmt  String table, host name is built by concatenation
     *                    of all its items
     */
    public IpPlanFormat(Devices eDevice, Subnets eSubnet, 
                        int nMinDevId, int nMaxDevId,
                        String[] tabHostFmt)
    {
        // Arguments are logged before the fields are set. Since the plans are static arrays, this
        // runs once for every entry when IpPlanFactory is first loaded.
        LOG.enter("IpPlanFormat", new Object[]{eDevice,eSubnet,nMinDevId,nMaxDevId,tabHostFmt});

        m_eDevice      = eDevice;
        m_eSubnet      = eSubnet;
        m_tabHostFormat  = tabHostFmt;
        m_nMinDevId    = nMinDevId;
        m_nMaxDevId    = nMaxDevId;

        LOG.exit("IpPlanFormat");
    }

    public int getMinDeviceId()
    {
        LOG.enter("getMinDeviceId");
        LOG.exit("getMinDeviceId", m_nMinDevId);

        return m_nMinDevId;
    }

    public int getMaxDeviceId()
    {
        LOG.enter("getMaxDeviceId");
        LOG.exit("getMaxDeviceId", m_nMaxDevId);

        return m_nMaxDevId;
    }

    public Devices getDevice()
    {
        LOG.enter("getDevice");
        LOG.exit("getDevice", m_eDevice);

        return m_eDevice;
    }

    public Subnets getSubnet()
    {
        LOG.enter("getSubnet");
        LOG.exit("getSubnet", m_eSubnet);

        return m_eSubnet;
    }

    public String[] getHostFormat()
    {
        LOG.enter("getHostFormat");
        LOG.exit("getHostFormat", m_tabHostFormat);
        
        return m_tabHostFormat;
    }

    /**
     * Not stored here: the domain format is taken from the subnet on every call, so all devices on
     * one subnet share the same domain format.
     */
    public String[] getDomainFormat()
    {
        LOG.enter("getDomainFormat");
        LOG.exit("getDomainFormat", m_eSubnet.getDomainFormat());

        return m_eSubnet.getDomainFormat();
    }

    @Override
    public String toString()
    {
        // This calls the getters, so producing the text also writes their enter and exit log
        // entries, and the domain format is looked up again.
        return String.format("Device: %s, subnet: %s, dev_id: (%d, %d), host fmt: %s, domain fmt: %s",
                             getDevice(),
                             getSubnet(),
                             getMinDeviceId(),
                             getMaxDeviceId(),
                             getHostFormat(),
                             getDomainFormat());
    }
}
