package css.metadata.common.validation;

import css.core.appservices.mas.MetadataAcquisitionService;
import css.core.util.CSSUtilities;
import css.core.util.CssLogger;
import css.core.util.Devices;

import pnm.config.configwindow.XField;

/**
 * Class <code>SysNameValidator</code> helper class for dependence logic between fields for System Name and its host name components.
 * 
 */
public class SysNameValidator
{
    private static final CssLogger LOG = CssLogger.getCssLogger(SysNameValidator.class);

    /**
     * Trigger System Name update logic. This method is to be called from fired
     * depending field i.e. sysName Host portion. It will set in the System Name
     * field current value.
     * 
     * @param changedHostName
     *            String - new host name part
     */
    public static void triggerSysNameUpdate(String changedHostName) {
        // Updating is skipped for null host names, unknown devices, and GCP CSC platforms.
        if (continueSystemNameFieldUpdate(changedHostName)) {
            XField systemNameField = CSSUtilities.getField("network_services", "sysName");
            String oldSystemNameValue = getSystemNameValueFromField(systemNameField);
            if (oldSystemNameValue != null) {
                String newSystemNameValue = changeHostNamePartInSystemName(oldSystemNameValue, changedHostName);
                CSSUtilities.setFieldCurrentValue(systemNameField, newSystemNameValue);
            }
        }
    }

    private static boolean continueSystemNameFieldUpdate(String changedHostName) {
        if (changedHostName != null) {
            String deviceName = MetadataAcquisitionService.getDeviceName();
            if (deviceName != null) {
                if (!Devices.isGcpCscPlatform(deviceName)) {
                    return true;
                }
            }
        }

        return false;
    }

    private static String getSystemNameValueFromField(XField systemNameFiled) {
        if (systemNameFiled != null) {
            return systemNameFiled.get_current_value();
        } else {
            LOG.warn("System Name field cannot be found.");
            return null;
        }
    }

    private static String changeHostNamePartInSystemName(String currentSystemName, String changedHostName) {

        if (currentSystemName == null) {
            throw new NullPointerException("System name value cannot be null.");
        }

        // An empty host name leaves the system name as it is.
        if (changedHostName == null || changedHostName.equals("")) {
            return currentSystemName;
        }

        if (currentSystemName.length() > 0) {
            // Only the part before the first dot is replaced, e.g. "old.example.com" with "new"
            // gives "new.example.com"; a name with no dot is kept unchanged.
            int domainSeparatorPosition = currentSystemName.indexOf(".");
            if (domainSeparatorPosition > -1) {
                return changedHostName + currentSystemName.substring(domainSeparatorPosition);
            }
        }

        return currentSystemName;
    }
}
