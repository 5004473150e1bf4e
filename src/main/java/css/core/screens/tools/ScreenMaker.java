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
 * Superclass of all screen-builder classes. Each descendant is like a module with its GUI components,
 * so that each object instance of each class derived from ScreenMaker represents one concrete GUI screen.
 * Provides all screen builders with:<ul>
 * <li> a default dialog window</li>
 * <li> the centering method</li>
 * <li> handling the status bar update</li>
 * </ul>
 */
public abstract class ScreenMaker
{
	private static final CssLogger LOG = CssLogger.getCssLogger(ScreenMaker.class);

	/**
     * Internal reference to an object of class javax.swing.JDialog or java.awt.Frame in descendant classes.
     * Since it doesn't have own constructor, all methods of the window must be called via this reference.
     */
    protected Window m_window;

    /**
     * Reference to a global shared object of the program's status bar component.
     */
    protected UIStatusBar m_statusBar;

    /**
     * Not used by the code shown in this file.
     */
    protected SessionManager m_oSessionManager;

    /**
     * Service listener object, used to update screen depending on the GUI status (i.e. connection state).
     */
    @Deprecated
	protected GuiListener m_guiListener;

	@Deprecated
    protected Object[][] m_guiListenerRulesTable;
	@Deprecated
    protected Object[][] m_guiUpdaterRulesTable;
	@Deprecated
    protected Object[][] m_cmdHandlerRulesTable;

    /**
     * Builds GUI components that are independent of the loaded device: screen and buttons.
     * Must be completed by an implementation of initialize() in descendant classes.
     */
    public abstract void buildService();

    /**
     * Sets GUI components as a device configuration has been loaded from an open archive or a connected device.
     * Must be completed by an implementation of buildService() in descendant classes.
     */
	public abstract void initialize();

    /**
     * Creates a modal, non-resizable JDialog window with the given title.
     * @param title String
     */
    protected void setAsDialogWindow(String title)
	{
    	LOG.enter("setAsDialogWindow", new Object[] {title});

		UIWindow owner = EngineUtilities.getMainApplicationWindow();
	    m_window = new UIDialog(owner, title, true);
	    ((JDialog)m_window).setResizable(false);

    	LOG.exit("setAsDialogWindow");
	}

    /**
     * Returns container of the contents of the window.
     * @return Container
     */
    protected Container getMainContainer()
    {
    	LOG.enter("getMainContainer");

    	Container mainContainer = m_window;

    	// For a JDialog the content pane is used so that components are not added to the root pane
    	// directly. Any other window type is used as is.
    	if(m_window instanceof JDialog)
    		mainContainer = ((JDialog)m_window).getContentPane();

    	LOG.exit("getMainContainer", mainContainer);

		return mainContainer;
    }

    /**
     * Sets a border layout for main container if it exists.
     */
    protected void setStandardLayout(Component component)
    {
    	LOG.enter("setStandardLayout", new Object[] {component});

    	Container mainContainer = getMainContainer();

		// Null only if m_window has not been set, for example when setAsDialogWindow was never
		// called.
		if(null != mainContainer)
		{
			mainContainer.setLayout(new BorderLayout());
			// The status bar goes at the bottom and the screen body in the centre. A null
			// component would fail in add.
			mainContainer.add(getStatusBar(), BorderLayout.SOUTH);
			mainContainer.add(component, BorderLayout.CENTER);
		}
		else
			LOG.error("setStandardLayout - main container is null, can't add any component.");

		LOG.exit("setStandardLayout");
    }

    /**
     * Creates a new instance of the status bar if it is null, and then returns it.
     * @return UIStatusBar
     */
	public UIStatusBar getStatusBar()
	{
		LOG.enter("getStatusBar");

		// Created lazily and then reused, so every later call on this screen maker returns the
		// same status bar.
		if(null == m_statusBar)
			m_statusBar = new UIStatusBar();

		LOG.exit("getStatusBar", m_statusBar);

		return m_statusBar;
	}

	/**
	 * Centers current window.
	 */
	protected void centerWindow()
	{
		LOG.enter("centerWindow");

		EngineUtilities.centerWindow(m_window);

		LOG.exit("centerWindow");
	}
}
