package css.metadata.common.validation;

import css.core.appservices.mas.MetadataAcquisitionService;
import css.core.util.CSSUtilities;
import css.core.util.CssConstants;
import css.core.util.CssErrorCodes;
import css.core.util.CssLogger;
import css.core.util.Devices;
import css.core.util.ipplan.IPPlanBean;
import css.core.util.ipplan.IPPlanWizardGUI;

import javax.swing.SwingUtilities;

import pnm.config.configwindow.XField;
import pnm.config.misc.AbstractConfigButtonAppln;
import pnm.config.misc.Constants;
import pnm.util.EngineUtilities;

/**
 * This class is used to fill the "IP Plan Wizard" input fields from the device fields and to write the
 * results back.
 */

public class DNSServiceWizardGSLC2 extends AbstractConfigButtonAppln implements Runnable, CssConstants, CssErrorCodes, Constants
{

    private static final String CM_SITE_WINDOW = "cm_site";
    private static final String CM_SITE_ID = "cmSiteID";
    private static final String CONVBR_SITE_WINDOW = "convbr_site";
    private static final String CONVBR_CHANNEL_NUMBER = "brChannelNum";
    private static final String CONVBR_CHANNEL_WINDOW = "channel_personalities";

    private static final String GRV_SITE_WINDOW = "grv_site" ; 
    private static final String GRV_SITE_ID = "grvSiteID" ;
    private static final String GRV_CHANNEL_WINDOW = "grv_channel";
    private static final String GRV_CHANNEL_NUMBER = "grv_channel";

    private static final String GSLC_SITE_WINDOW = "gslc_site" ; 
    private static final String GSLC_SITE_ID = "brSiteID" ;
    private static final String GSLC_CHANNEL_WINDOW = "gslc_channel";
    private static final String GSLC_CHANNEL_NUMBER = "gslc_channel";
    private static final String GSLC_HARDWARE_WINDOW = "gslc_hardware";

    private static final String GSLC2_SITE_WINDOW = "gslc_site" ; 
    private static final String GSLC2_SITE_ID = "brSiteID" ;
    private static final String GSLC2_CHANNEL_WINDOW = "gslc_channel";
    private static final String GSLC2_CHANNEL_NUMBER = "gslc_channel";
    private static final String GSLC2_HARDWARE_WINDOW = "gslc2_hardware";

    private static final String CONVCM_SITE_WINDOW = "convcm_site" ; 
    private static final String CONVCM_SITE_ID = "convCMSiteID" ;
    private static final String CONVCM_CHANNEL_WINDOW = "cm_channel";
    private static final String CONVCM_CHANNEL_NUMBER = "cmChannelNumber";

    private static final String HPDBR_SITE_WINDOW = "hpdbr_site" ; 
    private static final String HPDBR_SITE_ID = "brSiteId" ;

    private static final String ZONE_WINDOW = "zone";
    private static final String GCPSC_ZONE_WINDOW = "gcpcsc_zone" ;
    private static final String ZONE_ID = "scSiteRFSSID" ;

    private static final String LSS_SITE_WINDOW = "lss_site";
    private static final String LSS_SITE_ID = "site_id";

    private static final String HPDSC_SITE_WINDOW = "hpdsc_site";

    private static final String ISR_SITE_WINDOW = "isr_site" ; 
    private static final String RDM_SITE_WINDOW = "rdm_site" ; 
    private static final String SSC_SITE_WINDOW = "site_window" ; 
    private static final String ISC_SITE_WINDOW = "site_window" ; 
    private static final String SXC_SITE_WINDOW = "sxc_site" ; 
    private static final String SXC_SITE_ID = "sxcSiteInstanceID" ;
    private static final String SC_SITE_ID = "scSiteID" ;
    private static final String BR_SITE_ID = "brSiteID" ;
    private static final String NETWORK_SERVICES_WINDOW_NAME = "gslc2_network_services";
    private static final String NMA_REQ_DOMAIN_NAME_FIELD = "brSecondaryDnsRequestedDomainName";
    private static final String NMA_REQ_HOST_NAME_FIELD = "brSecondaryDnsRequestedHostName";
    private static final String PRIMARY_DNS_OID = ".1.3.6.1.4.1.161.3.5.12.1.2.1.3.1";
    private static final String PRIMARY_DNS_OID2 = ".1.3.6.1.4.1.161.3.5.12.1.2.1.3.2";
    private static final Integer ROW_STATUS_ENABLED = 1;
    private static final Integer ROW_STATUS_DISABLED = 0;

    private boolean isReadFromDevice = false;

    private static final CssLogger LOG = CssLogger.getCssLogger(DefaultPasswordComplexity.class);

    /**
     * Constructor to store the read from device flag.
     */
    public DNSServiceWizardGSLC2() {
        // The flag is read once here, so a change to the read-from-device setting after
        // construction is not seen by this instance.
        isReadFromDevice = CSSUtilities.getReadFromDeviceFlag();
        LOG.exit("DefaultPasswordComplexity");
    }

    /**
     * Method supposed to run <code>Runnable</code> objects whenever the
     * configuration button is pressed.
     * 
     * @param bpObj
     *            link to the calling button presser
     */
    public void configButtonPressed(Object bpObj)
    {
        LOG.enter("configButtonPressed", new Object[] { bpObj });

        //
        // This will end up calling run() below.
        //
        SwingUtilities.invokeLater(this);
        LOG.exit("run");
    }

    /**
     * Runs the IP Plan Wizard and writes the built names back to the network services fields.
     */
    @Override
    public void run()
    {
        LOG.enter("run");
        // Because writeBack is fixed at 1, every writeBack check below is true and the field
        // updates always happen once the dialog is accepted.
        int writeBack = 1; // for now auto write back always occurs
        int channel_number = 0;
        int tsub_id = 0;
        // The zone is never read from a window, so the bean always receives zero here.
        int zone = 0;
        // The flag stays true only when neither a domain nor a host name was usable, letting
        // setSysName apply its domain handling.
        boolean domainFlag = true;
        Devices deviceID = MetadataAcquisitionService.getDeviceId();
        IPPlanWizardGUI gui = new IPPlanWizardGUI(deviceID);

        // Switch to collect the data from correct location.
        switch (deviceID) {
        case GSLC2:
            // A missing field or a value that does not parse leaves the channel number at zero.
            channel_number = getFieldValueAsInt(GSLC2_HARDWARE_WINDOW, GSLC2_CHANNEL_NUMBER, 0);
            tsub_id = getFieldValueAsInt(GSLC2_SITE_WINDOW, GSLC2_SITE_ID, 0);
            break;
        default:
            break;
        }

        IPPlanBean eBean = gui.getIpPlanBean();
        eBean.setChannelNumber(channel_number);
        eBean.setLogicalSiteId(tsub_id);
        eBean.setZone(zone);

        // Now look in Network Services or other Read From Device specified
        // windows
        // to see if we can find any more knowledge to feed the IP Plan data

        // First, get the host name, domain and sysName from the device
        // meta-data
        CSSUtilities.getField(NETWORK_SERVICES_WINDOW_NAME, NMA_REQ_DOMAIN_NAME_FIELD);
        String hostname = getFieldValueAsString(NETWORK_SERVICES_WINDOW_NAME, NMA_REQ_HOST_NAME_FIELD, "");
        String domain = getFieldValueAsString(NETWORK_SERVICES_WINDOW_NAME, NMA_REQ_DOMAIN_NAME_FIELD, "");
        String sysName = getFieldValueAsString(NETWORK_SERVICES_WINDOW_NAME, "sysName", "");
        
        // With an empty host name, the part of sysName before the first dot is used, e.g.
        // "host1.example" gives "host1"; a sysName with no dot leaves the host name empty.
        if ((null == hostname || (null != hostname && hostname.length() <= 0)) && null != sysName && sysName.length() > 0) {
            // at this point hostname is not known so lets use sysName instead
            int index = sysName.indexOf(".");
            if (-1 < index) {
                hostname = sysName.substring(0, index);
            }
        }
        // A usable domain takes precedence, and the host name is then not passed to the bean at
        // all.
        if (null != domain && domain.length() > 0) {
            // domain appears valid and usable, use domain only data
            eBean.setDataByDomainOnly(domain);
            domainFlag = false;
        }
        else {
            if (null != hostname && hostname.length() > 0) {
                // host appears valid and usable use host only data
                eBean.setDataByHostOnly(hostname);
                domainFlag = false;
            }
        }

        // take in the sysName, limiting the domain info to the IP Plan req
        // if necessary...
        if (null != sysName && sysName.length() > 0) {
            eBean.setSysName(sysName, domainFlag);
        }
        // since we will be updateing host name and domain next lets make sure
        // there is
        // a subnet selected before updateing these.
        if (null == eBean.getSubnet()) {
            eBean.setFirstSubnet();
        }
        gui.update();

        // Fields are written only when the dialog returns zero; any other result leaves every
        // field untouched.
        if (0 == IPPlanWizardGUI.showDialog(EngineUtilities.getMainApplicationWindow(), gui)) {
            boolean modulus = eBean.isPrime();
            boolean powerTools = eBean.isTsub();
            // Override is always false, so it never bypasses the strict-format branches below.
            boolean override = false;
            String requestedSubnet = String.valueOf(eBean.getSubnet());
            String requestedHostName = null;
            String requestedDomainName = null;
            // For prime or tsub formats the requested names come from the bean; otherwise they
            // stay null.
            if ((modulus || powerTools) && !override) {
                // keep the names managed by the IP plan for the strict formats
                requestedHostName = eBean.getHostName();
                requestedDomainName = eBean.getDomain();
            }
            String sysNameBuilt = eBean.getSysName();

            if (writeBack == 1) { // if writeBack is always done regardless

                // update nma fields for domain and hostName
                CSSUtilities.setFieldCurrentValue(NETWORK_SERVICES_WINDOW_NAME, NMA_REQ_DOMAIN_NAME_FIELD,
                        eBean.getDomain());
                // In the non-strict case this writes the null requested host name, but the branch
                // below then overwrites that field with the bean's host name.
                if (modulus || powerTools) {
                    // do not update this field for these cases, due to strict
                    // formats already in field
                }
                else if (override) {
                    // override is never set
                }
                else {
                    // update host name field from the requested name
                    CSSUtilities.setFieldCurrentValue(NETWORK_SERVICES_WINDOW_NAME, NMA_REQ_HOST_NAME_FIELD,
                            requestedHostName);
                }
            }

            // Both branches end with the bean's host name and built sysName in the fields, so the
            // strict-format choice only changes the intermediate write.
            if (modulus || powerTools) {
                if (writeBack == 1) {
                    // update nma field for host name from built name
                    CSSUtilities.setFieldCurrentValue(NETWORK_SERVICES_WINDOW_NAME, NMA_REQ_HOST_NAME_FIELD, eBean
                            .getHostName());
                }

                // always, update sysName field from built name
                CSSUtilities.setFieldCurrentValue(NETWORK_SERVICES_WINDOW_NAME, "sysName", sysNameBuilt);
            }
            else {
                if (writeBack == 1) {
                    // always update host name field
                    CSSUtilities.setFieldCurrentValue(NETWORK_SERVICES_WINDOW_NAME, NMA_REQ_HOST_NAME_FIELD, eBean
                            .getHostName());
                }
                // and always update sysName field from built name
                CSSUtilities.setFieldCurrentValue(NETWORK_SERVICES_WINDOW_NAME, "sysName", sysNameBuilt);

            }

        }
        LOG.exit("run");
    }

    /**
     * Method to Get the value of Field as String.
     * 
     * @param windowName
     *            window name.
     * @param fieldName
     *            field name.
     * @param defaultValue
     *            default value of the field.
     * @return Returns the field value as String
     */
    private String getFieldValueAsString(String windowName, String fieldName, String defaultValue)
    {
        LOG.enter("getFieldValueAsInt", new Object[] { windowName, fieldName, defaultValue });

        String result = defaultValue;

        XField field = CSSUtilities.getField(windowName, fieldName);
        if (null != field) {
            // A field that exists but holds null returns null rather than the default, so callers
            // still need their null checks.
            result = field.get_current_value();
        }
        LOG.exit("getFieldValueAsInt", result);
        return result;
    }

    /**
     * Method to Get the value of Field as Integer.
     * 
     * @param windowName
     *            window name.
     * @param fieldName
     *            field name.
     * @param defaultValue
     *            default value of the field.
     * @return Returns the field value as int value
     */
    private int getFieldValueAsInt(String windowName, String fieldName, int defaultValue)
    {
        LOG.enter("getFieldValueAsInt", new Object[] { windowName, fieldName, Integer.valueOf(defaultValue) });

        int result = defaultValue;

        XField field = CSSUtilities.getField(windowName, fieldName);
        if (null != field) {
            // The default applies both when the field is missing and when its text cannot be
            // parsed.
            result = CSSUtilities.parseInt(field.get_current_value(), defaultValue);
        }
        LOG.exit("getFieldValueAsInt", Integer.valueOf(result));
        return result;
    }

}
