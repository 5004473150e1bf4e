/*
 * Keeps one process-wide registry, installed through CSSUtilities, of open screens, pre-close
 * hooks and the device-specific ServiceMaker. Each static synchronized entry point looks up the
 * installed instance and forwards to an instance method, doing nothing when none is installed.
 * Suspend, close-all and shutdown all run the pre-close hooks, close every screen with
 * closeScreen(true) from newest to oldest, and then empty both lists. Suspend also shows a wait
 * popup that either update method later hides. newInstance must run before registrations have any
 * effect.
 */
package css.device.common.service;

import css.core.service.ScreenManagerIfc;
import css.core.util.CSSUtilities;
import css.core.util.CssLogger;
import css.core.util.component.WaitPopup;

import java.util.Vector;

import pnm.ui.PnmDialog;
import pnm.util.EngineUtilities;

/**
 * Class to manage the different screen in the device service.
 * 
 * Examples of this are the Download screen, the Status screen, 
 * the Alert Screen etc....
 */
public class ScreenManager implements ScreenManagerIfc
{
    private static final CssLogger LOG = CssLogger.getCssLogger(ScreenManager.class);

    /**
     * The device-specific maker stored by setDeviceServiceMakerHandle; stays null until then, and
     * shutdown only deregisters when it is set.
     */
    private ServiceMaker    m_oDeviceServiceMaker = null;
    /**
     * Screens in registration order, with no duplicates because registration checks contains
     * first; the Vector is untyped, so each read casts to Serviceable.
     */
    private Vector          m_listScreens = null;
    /**
     * Hooks that are run before screens are closed; duplicates are refused in the same way as
     * screens.
     */
    private Vector          m_listPrecloseOperations = null;
    /**
     * Set by suspend and cleared by either update, so it is non-null only while a device reset is
     * awaited.
     */
    private WaitPopup       m_oResetPopup = null;

    /**
     * Only newInstance creates an instance, and it always starts with two empty lists.
     */
    private ScreenManager()
    {
        LOG.enter("ScreenManager");
        m_listScreens = new Vector();
        m_listPrecloseOperations = new Vector();
        LOG.exit("ScreenManager");
    }

    /**
     * Each call installs a fresh instance; any earlier instance is simply replaced, so its screens
     * are not closed and its lists and maker handle are dropped.
     */
    static synchronized void newInstance()
    {
        LOG.enter("newInstance");
        CSSUtilities.setScreenManager(new ScreenManager());
        LOG.exit("newInstance");
    }

    /**
     * Close all screens and show the reset wait popup
     */
    static public synchronized void suspend()
    {
        LOG.enter("suspend");
        // The cast requires that whatever CSSUtilities holds was installed by newInstance.
        ScreenManager thisInstance = (ScreenManager)CSSUtilities.getScreenManager();
        if(null != thisInstance)
        {
            thisInstance.suspendImplementation();
        }
        LOG.exit("suspend");
    }

    /**
     * Add screen to the screen list
     */
    static public synchronized void registerScreen(Serviceable oService)
    {
        LOG.enter("registerScreen", new Object[]{oService});
        ScreenManager thisInstance = (ScreenManager)CSSUtilities.getScreenManager();
        if(thisInstance != null)
        {
            thisInstance.registerScreenImplementation(oService);
        }
        LOG.exit("registerScreen");
    }
    
    /**
     * Registers a hook whose preclose runs before screens are closed; it is silently ignored when
     * no manager is installed.
     */
    static public synchronized void registerPrecloseOperation(ServicePrecloseable oService)
    {
        LOG.enter("registerPrecloseOperation", new Object[]{oService});
        ScreenManager thisInstance = (ScreenManager)CSSUtilities.getScreenManager();
        if(thisInstance != null)
        {
            thisInstance.registerPrecloseOperationImplementation(oService);
        }
        LOG.exit("registerPrecloseOperation");
    }

    /**
     * Remove screen from the screen list
     */
    static public synchronized void removeScreen(Serviceable oService)
    {
        LOG.enter("removeScreen", new Object[]{oService});
        ScreenManager thisInstance = (ScreenManager)CSSUtilities.getScreenManager();
        if(thisInstance != null)
        {
            thisInstance.removeScreenImplementation(oService);
        }
        LOG.exit("removeScreen");
    }

    /**
     * Remove pre-close operation from the list
     */
    static public synchronized void removePrecloseOperation(ServicePrecloseable oService)
    {
        LOG.enter("removePrecloseOperation", new Object[]{oService});
        ScreenManager thisInstance = (ScreenManager)CSSUtilities.getScreenManager();
        if(thisInstance != null)
        {
            thisInstance.removePrecloseOperationImplementation(oService);
        }
        LOG.exit("removePrecloseOperation");
    }

    /**
     * Hides any reset popup, then reports the restart outcome: false shows an error dialog, true
     * writes a status bar message.
     */
    static public synchronized void update(boolean bRestarted)
    {
        LOG.enter("update", new Object[]{Boolean.toString(bRestarted)});
        ScreenManager thisInstance = (ScreenManager)CSSUtilities.getScreenManager();
        if(null != thisInstance)
        {
            thisInstance.updateImplementation(bRestarted); 
        }
        LOG.exit("update");
    }

    /**
     * Update
     */
    static public synchronized void update()
    {
        LOG.enter("update");
        ScreenManager thisInstance = (ScreenManager)CSSUtilities.getScreenManager();
        if(null != thisInstance)
        {
            thisInstance.updateImplementation();
        }
        LOG.exit("update");
    }

    /**
     * Ignored when no manager is installed, so the handle set before newInstance or after shutdown
     * is lost.
     */
    static public synchronized void setDeviceServiceMakerHandle(ServiceMaker oService)
    {
        LOG.enter("setDeviceServiceMakerHandle", new Object[]{oService});
        ScreenManager thisInstance = (ScreenManager)CSSUtilities.getScreenManager();
        if(null != thisInstance)
        {
            thisInstance.m_oDeviceServiceMaker = oService; 
        }
        LOG.exit("setDeviceServiceMakerHandle");
    }

    /**
     * Returns null when no manager is installed or no maker was stored, which is why callers
     * null-check the result.
     */
    static public synchronized ServiceMaker getDeviceServiceMakerHandle()
    {        
        LOG.enter("getDeviceServiceMakerHandle");
        ServiceMaker oService = null;
        ScreenManager thisInstance = (ScreenManager)CSSUtilities.getScreenManager();
        if(null != thisInstance)
        {
            oService = thisInstance.m_oDeviceServiceMaker; 
        }
        LOG.exit("getDeviceServiceMakerHandle", oService);
        return oService;
    }

    /**
     * Close All Screen and remove it from screen list
     */
    synchronized public void closeScreenImplementation()
    {
        LOG.enter("closeScreenImplementation");
        int iSize = 0;
        // The hooks run front to back here, with size() re-read on each pass; shutdown runs them
        // back to front.
        for(int iIndex = 0; iIndex < m_listPrecloseOperations.size(); iIndex++)
        {
            ((ServicePrecloseable)m_listPrecloseOperations.get(iIndex)).preclose();
        }

        iSize = m_listScreens.size();
        // Walking down from the last index means that if closing a screen removes it from this
        // list, the lower indices still point at unvisited screens.
        while(iSize > 0)
        {
            ((Serviceable)m_listScreens.get(iSize - 1)).closeScreen(true);
            iSize--;
        }
        // The lists are cleared only after every hook and screen has run, so a failure part way
        // through leaves them populated.
        m_listPrecloseOperations.removeAllElements();
        m_listScreens.removeAllElements();
        LOG.exit("closeScreenImplementation");
    }

    /**
     * Shutdown screens and deregister with service manager
     */
    synchronized public void shutDownImplementation()
    {
        LOG.enter("shutDownImplementation");
        // The service menu is disabled before anything is closed.
        CSSUtilities.disableServiceMenu();
        int iSize = 0;

        // close all operations
        iSize = m_listPrecloseOperations.size();
        while(iSize > 0)
        {
            ((ServicePrecloseable)m_listPrecloseOperations.get(iSize - 1)).preclose();
            iSize--;
        }
        m_listPrecloseOperations.removeAllElements();

        // close all screens
        iSize = m_listScreens.size();
        while(iSize > 0)
        {
            ((Serviceable)m_listScreens.get(iSize - 1)).closeScreen(true);
            iSize--;
        }
        m_listScreens.removeAllElements();

        // Uninstalling before deregistering makes every later static call a no-op, and
        // getDeviceServiceMakerHandle returns null from then on, while this method still uses its
        // own field.
        CSSUtilities.setScreenManager(null);
        // The null check short-circuits, so shutdownService runs only when a maker was stored; any
        // non-zero result is logged but not returned.
        if(null != m_oDeviceServiceMaker && 0 != m_oDeviceServiceMaker.shutdownService())
        {
            LOG.error("shutDownImplementation - service deregistration failed");
        }
        LOG.exit("shutDownImplementation");
    }

    protected void updateImplementation(boolean bRestarted)
    {
        LOG.enter("updateImplementation", new Object[]{Boolean.toString(bRestarted)});
        // When no suspend preceded this call, there is no popup to hide and only the outcome is
        // shown.
        if(m_oResetPopup != null)
        {
            m_oResetPopup.hide();
            m_oResetPopup = null;
        }
        if(!bRestarted)
        {
            PnmDialog.error(EngineUtilities.getMainApplicationWindow(),
                            "Timed Out While Waiting For Device To Be Restarted");
        }
        else
        {
            EngineUtilities.getMainApplicationWindow().getStatusBar().update("Device is restarted successfully");
        }
        LOG.exit("updateImplementation");
    }

    protected void suspendImplementation()
    {
        LOG.enter("suspendImplementation");
        int iSize = 0;
        for(int iIndex = 0; iIndex < m_listPrecloseOperations.size(); iIndex++)
        {
            ((ServicePrecloseable)m_listPrecloseOperations.get(iIndex)).preclose();
        }

        iSize = m_listScreens.size();
        while(iSize > 0)
        {
            ((Serviceable)m_listScreens.get(iSize - 1)).closeScreen(true);
            iSize--;
        }
        m_listPrecloseOperations.removeAllElements();
        m_listScreens.removeAllElements();
        // The popup is created after the lists are emptied, so it outlives every screen it
        // replaced.
        m_oResetPopup = new WaitPopup(null);
        m_oResetPopup.display("Please Wait While Device Resets.");
        LOG.exit("suspendImplementation");
    }

    protected void registerPrecloseOperationImplementation(ServicePrecloseable oService)
    {
        LOG.enter("registerPrecloseOperationImplementation", new Object[]{oService});
        // contains compares with equals, so an object already registered is not added a second
        // time.
        if(!m_listPrecloseOperations.contains(oService))
        {
            m_listPrecloseOperations.add(oService);
        }
        LOG.exit("registerPrecloseOperationImplementation");
    }

    protected void removePrecloseOperationImplementation(ServicePrecloseable oService)
    {
        LOG.enter("removePrecloseOperationImplementation", new Object[]{oService});
        // removeElement drops the first matching entry and does nothing when the object is absent.
        m_listPrecloseOperations.removeElement(oService);
        LOG.exit("removePrecloseOperationImplementation");
    }
    
    protected void registerScreenImplementation(Serviceable oService)
    {
        LOG.enter("registerScreenImplementation", new Object[]{oService});
        if(!m_listScreens.contains(oService))
        {
            m_listScreens.add(oService);
        }
        LOG.exit("registerScreenImplementation");
    }

    protected void removeScreenImplementation(Serviceable oService)
    {
        LOG.enter("removeScreenImplementation", new Object[]{oService});
        m_listScreens.removeElement(oService);
        LOG.exit("removeScreenImplementation");
    }

    /**
     * Hides the reset popup without reporting any outcome, for callers that do not know whether
     * the device restarted.
     */
    protected void updateImplementation()
    {
        LOG.enter("updateImplementation");
        if(m_oResetPopup != null)
        {
            m_oResetPopup.hide();
            m_oResetPopup = null;
        }
        LOG.exit("updateImplementation");
    }

}
