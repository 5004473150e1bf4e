package css.device.common.screens;

import css.core.screens.tools.StatusBarListener;
import css.core.util.CssConstants;
import css.core.util.CssErrorCodes;
import css.core.util.CssLogger;
import css.core.util.popup.ErrorPopup;
import css.device.common.service.ScreenManager;
import css.device.common.service.ServiceMaker;
import css.device.common.util.DeviceConstants;
import css.device.common.util.DeviceErrorCodes;

import java.awt.Cursor;
import java.beans.PropertyVetoException;

import javax.swing.JPanel;

import pnm.ui.PnmDialog;
import pnm.ui.UIInternalFrame;

/**
 * GenericScreen is a generic view screen class to be extended by other screens
 * It provides standard popup methods.
 */
abstract public class GenericScreen extends JPanel implements DeviceConstants, DeviceErrorCodes, CssConstants, CssErrorCodes, ScreenInterface
{
    public String FILE  = "Generic Screen";
    private static final CssLogger LOG = CssLogger.getCssLogger(GenericScreen.class);
    
    /**
     * Name of the menu item belonging to this screen; screen classes replace it.
     */
    public String MENU_ITEM_NAME  = "Screen Name";

    /**
     * public instance variable to hold GenericScreenMaker handle. This can be
     * used by derived classes to gain access to their ScreenMaker.
     */
    public GenericScreenMaker m_screenMaker = null;
    
    /**
     * public instance variable to define the internal frame used in displaying
     * the screen.
     */
    public UIInternalFrame m_window;

    /**
     * method closes the screen.
     */
    public void close()
    {
        // Hiding, unlocking and deregistering happen only for a visible window, so a second close
        // call skips them; the menu dependency hook below still runs every time.
        LOG.enter("close");
        if((null != m_window) && m_window.isVisible())
        {
        	m_window.unlockWindow();
        	m_window.setVisible(false);
        	// Removing this screen from the manager keeps a later global close from calling
        	// closeScreen on a screen that is already hidden.
        	ScreenManager.removeScreen(this);
        	
        }
        // The device service maker handle is null until a device-specific ServiceMaker has
        // initiated successfully, so the null check is required.
        ServiceMaker oDeviceServiceMaker = ScreenManager.getDeviceServiceMakerHandle();
        if (null != oDeviceServiceMaker) 
        {
            oDeviceServiceMaker.handleMenuItemDependencies(MENU_ITEM_NAME);
        }
        LOG.exit("close");
    }

    /**
     * method popupError displays error message dialog
     * @param message   error message
     */
    public void popupError(String message)
    {
        LOG.enter("popupError", new Object[]{message});
        // Error popups are suppressed while the window is hidden; m_window must be set before this
        // is called or a NullPointerException follows.
        if(m_window.isVisible())
            PnmDialog.error(m_window, message);
        LOG.exit("popupError");
    }

    /**
     * method popupError displays error message dialog
     * @param dError   error code
     */
    public void popupError(int dError)
    {
        LOG.enter("popupError", new Object[]{Integer.toString(dError)});
        // Only the popup depends on visibility; the entry is logged whichever way the check goes.
        if(m_window.isVisible())
        new ErrorPopup().display(dError);
        LOG.exit("popupError");
    }
    
    /**
     * method popupInfo displays info message dialog
     * @param message   info message
     */
    public void popupInfo(String message)
    {
        LOG.enter("popupInfo", new Object[]{message});
        if(m_window.isVisible())
            PnmDialog.info(m_window, message);
        LOG.exit("popupInfo");
    }

    /**
     * method initialize is called in ScreenMaker class to allow screen to initialize its state
     */
    abstract public void initialize();

    /**
     * method buildScreen is called in ScreenMaker class to allow screen to initialize its gui
     */
    abstract public void buildScreen(Object window, StatusBarListener listener, GenericScreenMaker screenMaker);

    /**
     * method startScreen is called in ScreenMaker class to allow screen to start its process
     */
    public void startScreen()
    {
        // m_screenMaker must be set and its listener built, which happens only when all three
        // rules tables exist; otherwise this call throws.
        LOG.enter("startScreen");
        m_screenMaker.getGuiListener().startProcess();
        LOG.exit("startScreen");
    }

    /**
     * method closeScreen allows screen to close on its own if there is an
     * error or as part as a global screen closing operation
     *
     * @param notify ---- allows notification on how to close screen
     * false mean just hide screen
     * true mean do full destroy of screen
     */
    public void closeScreen(boolean notify)
    {
        LOG.enter("closeScreen", new Object[]{Boolean.toString(notify)});
       // True ends the internal frame through setClosed, which a listener may veto; false only
       // hides it and leaves it registered with ScreenManager.
       if(notify)
       {
            try
            {
                //
                // Simple and easy way to close a screen
               
                m_window.setClosed(true);
            }
            catch(PropertyVetoException pve)
            {
                // A vetoed close is logged and the screen stays open.
                LOG.error("closeScreen - message", pve);
            }
       }
       else
       {
            //
            // close screen by just hiding the screen
            //
        	m_window.setVisible(false);
            // The hide-only path still lets the device service maker update menu items tied to
            // MENU_ITEM_NAME.
            ServiceMaker oDeviceServiceMaker = ScreenManager.getDeviceServiceMakerHandle();
            if (null != oDeviceServiceMaker) 
            {
                oDeviceServiceMaker.handleMenuItemDependencies(MENU_ITEM_NAME);
            }
        }
        LOG.exit("closeScreen");
    }
    
    /**
     * method closeScreen allows screen to close on its own if there is an
     * error  
     *
     * @param dError error code
     */     
    public void closeScreen(int dError)
    {
        LOG.enter("closeScreen", new Object[]{Integer.toString(dError)});
       // Any nonzero code counts as an abnormal shutdown; the warning popup appears only while the
       // window is still visible, so it runs before the hide.
       if(dError != 0)
       {
            LOG.warn("Unable to close screen");
            //
            // Assume abnormal shutdown condition and warn user
            // that screen is going down
            //
            popupError(-70);
       }
       m_window.setVisible(false);
       // The cursor is reset in case a busy cursor was left in place when the operation failed.
       m_window.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
       LOG.exit("closeScreen");
    }
}
