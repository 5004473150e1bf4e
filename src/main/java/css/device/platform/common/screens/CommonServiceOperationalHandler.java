/*
 * Routes a selected service operation to a handler for the current hardware platform, chosen by a
 * substring match on the css.core.deviceandhwtype system property. The matching handler class is
 * loaded through the CSS class loader on first use and kept in one of three fields, so later calls
 * for that platform reuse the same instance. Exceptions raised while finding, loading or calling a
 * handler are caught and logged rather than passed to the caller.
 */
package css.device.platform.common.screens;

import css.core.util.CssConstants;
import css.core.util.CssLogger;

import pnm.util.EngineUtilities;
import pnm.util.OperationHandlerIfc;

public class CommonServiceOperationalHandler implements OperationHandlerIfc, CssConstants
{
    /**
     * Lazily created handlers, one per platform; each stays null until its platform is first
     * selected, and stays null after a failed load, so the next call tries again.
     */
    private OperationHandlerIfc strPlatform;
    private OperationHandlerIfc quantarPlatform;
    private OperationHandlerIfc summitPlatform;
    private static final CssLogger LOG = CssLogger.getCssLogger(CommonServiceOperationalHandler.class);

    /**
     * Only logs entry and exit; no handler is loaded until operationSelected() runs.
     */
    public CommonServiceOperationalHandler()
    {
        String aMethod = "CommonServiceOperationalHandler";
        LOG.enter( aMethod );
        LOG.exit( aMethod  );
    }
    
    /**
     * Invoked when the operation named <code>operationName</code> is
     * selected.  The argument, <code>arg</code>, is passed to the handler
     * of the current hardware platform.
     * @param operationName The name of the operation.
     * @param arg The argument to the operation.
     */
    @Override
    public void operationSelected(String operationName, Object arg)
    {
        String aMethod = "operationSelected";
        LOG.enter( aMethod, new Object[] {  operationName, arg } );
        try
        {
            // A missing property becomes "UNKNOWN", which matches none of the branches and ends in
            // the error log.
            String deviceHwType = System.getProperty("css.core.deviceandhwtype", "UNKNOWN");
            ClassLoader cssClassLoader = EngineUtilities.getCssClassLoader();
            // Without the class loader no handler can be created; the exception thrown here is
            // caught below and only logged.
            if (null == cssClassLoader)
            {
                throw new UnsupportedOperationException("CSS class loader is not available. Further processing is not possible!!!");
            }
            // Branches are tested in order, so a value containing both "STR Hardware" and "Quantar
            // Hardware" goes to the STR handler.
            if(deviceHwType.indexOf("STR Hardware") >= 0)
            {
                if (strPlatform == null)
                {
                    Class clazz = cssClassLoader.loadClass("css.device.platform.str.screens.StrServiceOperationalHandler");
                    // newInstance() needs an accessible no-argument constructor, and the cast
                    // fails if the loaded class does not implement OperationHandlerIfc.
                    strPlatform = (OperationHandlerIfc) clazz.newInstance();                    
                }
                
                strPlatform.operationSelected(operationName, arg);
            }
            else if (deviceHwType.indexOf("Quantar Hardware") >= 0)
            {
                if (quantarPlatform == null)
                {
                    Class clazz = cssClassLoader.loadClass("css.device.platform.quantar.screens.QuantarServiceOperationalHandler");
                    quantarPlatform = (OperationHandlerIfc) clazz.newInstance();
                }
                
                quantarPlatform.operationSelected(operationName, arg);
            }
            else if (deviceHwType.indexOf("GTR 8000") >= 0)
            {
                if (summitPlatform == null)
                {
                    Class clazz = cssClassLoader.loadClass("css.device.platform.summit.SummitServiceOperationalHandler");
                    summitPlatform = (OperationHandlerIfc) clazz.newInstance();
                }
                
               summitPlatform .operationSelected(operationName, arg);
            }
            else
            {
                LOG.error ( "operationSelected - No such operation name exist!");
            }
        }
        catch(Exception e)
        {
            // Class-loading, instantiation and cast failures all end here with the same message as
            // the unmatched case, plus the exception.
            LOG.error ( "operationSelected - No such operation name exist!", e);
        }
        LOG.exit( aMethod );
    }


}
