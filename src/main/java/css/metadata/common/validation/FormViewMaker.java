package css.metadata.common.validation;

import css.core.util.CssConstants;
import css.core.util.CssErrorCodes;
import css.core.util.component.CssUIInternalFrame;

import java.beans.PropertyVetoException;

import javax.swing.WindowConstants;

import pnm.config.configwindow.XWindow;
import pnm.config.misc.AbstractConfigButtonAppln;
import pnm.config.misc.Constants;
import pnm.ui.PnmWindow;
import pnm.util.Audit;
import pnm.util.EngineUtilities;

/**
 * FormViewMaker.java
 *
 * Description:
 *   This thread is responsible for creating the display of
 *   a table in a form view.
 */
public abstract class FormViewMaker extends AbstractConfigButtonAppln implements Runnable, CssConstants, CssErrorCodes, Constants {

    /**
     * The class name used when auditing.
     */
    private static final String FILE = "FormViewMaker";

    /**
     * The config window tied to this form view.
     */
    protected XWindow m_xwindow = null;

    /**
     * The form view gui instance.
     */
    protected static FormView m_gui;

    /**
     * The top level container that will house
     * the graphical representation of the table.
     */
    protected static CssUIInternalFrame m_window = null;

    /**
     * The Formviewer title
     */
    protected static String m_title = null;


   /**
    * Called by the config window when one of the launch config buttons
    * is pressed to launch the form viewer.
    *
    * @param window The config window that this config button is associated to.
    */
    public void configButtonPressed(Object window) {
        Audit.audit(1011, FILE, "Enter configButtonPressed()");

        // A different config window makes the cached frame stale, so it is dropped and rebuilt in
        // run().
        XWindow newXWindow = (XWindow)XWindow.getByKeys(window);

        if(!newXWindow.equals(m_xwindow))
        {
            /*
             * If we have a new window open, then invalidate the previous window.
             */
            m_window = null;
        }

        // A frame already visible for the same window is raised and refreshed here, and run()
        // refreshes it once more.
        if (m_window != null && m_window.isVisible()) {
            /*
             * Form Viewer is already showing, then just
             * refresh the view to populate new values.
             */
            try {
                m_window.setSelected(true);
            } catch (Exception ex) {
                Audit.audit(1003, FILE, "setSelected(true) - "+ex);
            }

            m_gui.refreshView();
        }

        m_xwindow = newXWindow;

        // The config window stays locked while the frame is built, and run() executes on this
        // thread, not a new one.
        PnmWindow.lock(window);
        try {
            run();
        } finally {
            PnmWindow.unlock(window);
        }

        Audit.audit(1012, FILE, "Exit ConfigButtonPressed()");
    } // End configButtonPressed method


   /**
    * The run method for creating the Form Viewer.
    */
    public void run() {
        Audit.audit(1011, FILE, "Enter run()");
        // The frame, view and title are static, so all subclasses share one form viewer at a time.
        if (m_window == null) {
            m_window = new CssUIInternalFrame("Spin Table");
            m_gui = new FormView();
            m_window.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
            // Subclasses fill the new frame and m_title here, before it is added to the workspace.
            initialize();
        } else {
            m_gui.refreshView();
            try {
                m_window.setSelected(true);
            } catch (PropertyVetoException ex) {
                Audit.audit(1003, FILE, "setSelected(true) - "+ex);
            }
        }

    	EngineUtilities.getMainApplicationNavigator().updateWorkspace(m_window, m_title);
        m_window.show();

        Audit.audit(1012, FILE, "Exit run()");
    } // End run method


    public abstract void initialize ();

}
