package css.device.common.service;

import css.core.appservices.mas.MetadataAcquisitionService;
import css.core.service.ServiceMakerIfc;
import css.core.util.CSSUtilities;
import css.core.util.ClassFinder;
import css.core.util.CssConstants;
import css.core.util.CssErrorCodes;
import css.core.util.CssLogger;
import css.core.util.popup.PopupProperties;
import css.core.util.timesuspender.TickerFactory;
import css.device.common.tables.CommonOidTable;
import css.device.common.util.DeviceConstants;

import java.util.Iterator;
import java.util.jar.JarFile;

import pnm.util.EngineUtilities;

/**
 * This is a common ServiceMaker for all the device Services
 */
public class ServiceMaker implements CssErrorCodes, CssConstants,
    DeviceConstants, CommonOidTable, ServiceMakerIfc
{
     private static final CssLogger LOG = CssLogger.getCssLogger(ServiceMaker.class);
    /**
     * The default UNKNOWN is returned until something assigns a device type.
     */
    protected static String m_deviceType = "UNKNOWN";

    /**
     * Registers the common OIDs, starts the Screen Manager and initiates the
     * device specific ServiceMaker found in the service jar.
     */
    public int initiateService()
    {
        LOG.enter("initiateService");
        int iError = -1;

        ServiceMaker oDeviceServiceMaker = null;
        // A failure to add the common OIDs is only logged; startup still continues.
        if(CSSUtilities.addOID(COMMON_OID_TABLE, "Common Service Initialization").getError() != 0)
        {
            LOG.error("initiateService - Trouble adding the common OIDs to SNMP Interface");
        }

        // start Screen Manager
        ScreenManager.newInstance();

        try
        {
            ClassFinder oClassFinder;
            String jarFileName = MetadataAcquisitionService.getServiceFilename();
            JarFile jarFile = new JarFile(jarFileName);
            oClassFinder = new ClassFinder(jarFile, "css.device");
            // The candidates come from the service jar in the css.device package; the base class
            // itself must be skipped, or loading it would call this method again and recurse.
            Iterator oClasses = oClassFinder.findClass("ServiceMaker", 2);

            //
            // Now that we have candidate classes, we must instantiate
            // one by the name of "ServiceMaker"
            //
            String strClassName;
            Object oObj = null;
            ClassLoader oClassLoader = EngineUtilities.getCssClassLoader();
            if(null != oClassLoader)
            {
                while(oClasses.hasNext())
                {
                    strClassName = (String)oClasses.next();

                    // Remember this class name will be the package + class + extension
                    // so we need to do a check to make sure we don't pick up the
                    // Base Common Class
                    if (!strClassName.equals("css.device.common.service.ServiceMaker"))
                    {
                        LOG.trace("initiateService - Found a match of the Class Name " + strClassName);                        
                            oObj = oClassLoader.loadClass(strClassName).newInstance();
                            iError = ((ServiceMaker)oObj).initiateService();
                            if(0 == iError)
                            {
                                oDeviceServiceMaker = (ServiceMaker)oObj;
                                //
                                // we save the reference to the Service Maker
                                //
                                ScreenManager.setDeviceServiceMakerHandle(oDeviceServiceMaker);
                                // Once the device maker succeeds, the result depends on whether
                                // the common error messages file loaded.
                                iError = PopupProperties.addMessages(COMMON_SERVICE_ERROR_MESSAGES_FILE);
                            }
                            // Only the first device-specific candidate is tried, whether or not it
                            // succeeds.
                            break;
                    }
                }
            }
            else
            {
                // Thrown so that the shared catch below logs it; iError stays -1.
                throw new ClassNotFoundException("CSS class loader was not found!!!");
            }
        }
        catch (Exception e)
        {
            LOG.error("initiateService - Exception was thrown!", e);
        }
        
        LOG.exit("initiateService", Integer.toString(iError));
        return iError;
    }

    public int shutdownService()
    {
        LOG.enter("shutdownService");
        TickerFactory.disposeServiceTicker();
        int dError = CSSUtilities.deregisterServiceOids();
        LOG.exit("shutdownService", Integer.toString(dError));
        return dError;
    }

    static public String getDeviceType()
    {
        LOG.enter("getDeviceType");
        LOG.exit("getDeviceType", m_deviceType);
        return m_deviceType;
    }

    public void handleMenuItemDependencies(String strMenuItemName)
    {
        LOG.enter("handleMenuItemDependencies", new Object[]{strMenuItemName});
        LOG.exit("handleMenuItemDependencies");
    }
}
