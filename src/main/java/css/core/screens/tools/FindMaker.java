package css.core.screens.tools;

import css.core.util.CssLogger;

import javax.swing.JDialog;

/**
 * Maker of the "Find Device Fields" screen: the find dialog over the fields of the loaded
 * configuration windows (FindScreen).
 */
public class FindMaker extends ScreenMaker {

    private static final CssLogger LOG = CssLogger.getCssLogger(FindMaker.class);

    private static final String TITLE = "Find";

    private FindScreen m_gui;

    public FindMaker() {
        LOG.enter("FindMaker");
        LOG.exit("FindMaker");
    }

    /**
     * Builds the find dialog and shows it.
     */
    public void buildService() {
        LOG.enter("buildService");

        m_gui = new FindScreen();
        setAsDialogWindow(TITLE);
        // The cast holds only because setAsDialogWindow has just made m_window a dialog, so it
        // must stay after that call.
        m_gui.buildScreen((JDialog) m_window, new StatusBarListener(getStatusBar()));
        setStandardLayout(m_gui);
        // initialize shows the dialog. Later calls reuse the same FindScreen and dialog.
        initialize();

        LOG.exit("buildService");
    }

    /**
     * Starts a new search and shows the dialog again. buildService must have run first.
     */
    public void initialize() {
        LOG.enter("initialize");

        // initialize starts a new search, which also sets the dialog size.
        m_gui.initialize();
        // Centered after initialize so that the new dialog size is used.
        centerWindow();
        m_window.setVisible(true);

        LOG.exit("initialize");
    }
}
