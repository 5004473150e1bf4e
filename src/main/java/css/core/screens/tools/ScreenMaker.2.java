package css.core.screens.tools;

import css.core.service.GuiListener;
import css.core.service.SessionManager;
import css.core.util.CssLogger;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Window;

import javax.swing.JDialog;

import pnm.ui.UIDialog;
import pnm.ui.UIStatusBar;
import pnm.ui.UIWindow;
import pnm.util.EngineUtilities;

/**
 * Abstract class that defines common behaviour of Screen Makers.
 * <p>
 *
 */
public abstract class ScreenMaker
{
    private static final CssLogger LOG = CssLogger.getCssLogger(ScreenMaker.class);

    
    protected Window       m_window;
    protected UIStatusBar  m_statusBar;
    protected SessionManager m_oSessionManager;
    
    @Deprecated    
    protected GuiListener m_guiListener;
    @Deprecated
    protected Object [][] m_guiListenerRulesTable;
    @Deprecated
    protected Object [][] m_guiUpdaterRulesTable;
    @Deprecated
    protected Object [][] m_cmdHandlerRulesTable;

    /**
     * This builds the window and its rules once and then blocks while the modal window stays open.
     */
    public abstract void buildService();
    
    /**
     * This shows the screen again after buildService has run; the subclasses shown depend on
     * fields that buildService sets.
     */
    public abstract void initialize();
    
    /**
     * Creates a modal, non-resizable dialog as the window of this screen.
     * @param p_sTitle the dialog title
     */
    protected void setAsDialogWindow(String p_sTitle)
    {
        LOG.enter("setAsDialogWindow", new Object[]{p_sTitle});
        
        //Create the window
        UIWindow window = EngineUtilities.getMainApplicationWindow();
        // The third argument makes the dialog modal. The window stays null until this method or a
        // subclass sets it.
        UIDialog dialog = new UIDialog(window, p_sTitle, true);
        dialog.setResizable(false);    

        m_window = dialog;
        
        LOG.exit("setAsDialogWindow");
    }
    
    /**
     * Returns the container components are added to.
     * @return the content pane for dialogs, the window itself otherwise
     */
    protected Container getMainContainer()
    {
        LOG.enter("getMainContainer");
        
        // For any window other than a JDialog, the window itself is the container; when m_window
        // is null this returns null.
        Container container = m_window;

        //Dialogs hold their components in the content pane
        if(m_window instanceof JDialog)
        {
            container = ((JDialog)m_window).getContentPane();
        }

        LOG.exit("getMainContainer", container);
        
        return container;
    }
    
    /**
     * Lays out the status bar at the bottom and the given component in the center.
     * @param component the main component of the screen
     */
    protected void setStandardLayout(Component component)
    {
        LOG.enter("setStandardLayout", new Object[]{component});
        
        Container container = getMainContainer();

        if(null != container)
        {
            // The status bar is made on first use, so a subclass that sets m_statusBar beforehand
            // gets that same bar here.
            UIStatusBar statusBar = getStatusBar();
            // The layout is replaced before anything is added; components the container held
            // earlier are kept but no longer laid out by region.
            container.setLayout(new BorderLayout());
            container.add(statusBar, BorderLayout.SOUTH);
            container.add(component, BorderLayout.CENTER);
        }
        else
        {
            LOG.error("setStandardLayout - main container is null, can't add any component.");
        }
        
        LOG.exit("setStandardLayout");
    }    
    
    /**
     * Returns the status bar, creating it on first use.
     * @return the status bar
     */
    public UIStatusBar getStatusBar()
    {
        LOG.enter("getStatusBar");
        
        if(null == m_statusBar)
        {        
            m_statusBar = new UIStatusBar();
        }

        LOG.exit("getStatusBar", m_statusBar);

        return m_statusBar;
    }
    
    /**
     * Centers the window on the screen.
     */
    protected void centerWindow()
    {
        LOG.enter("centerWindow");
        
        // This needs m_window to be set first, for example by setAsDialogWindow.
        EngineUtilities.centerWindow(m_window);
        
        LOG.exit("centerWindow");
    }
}
