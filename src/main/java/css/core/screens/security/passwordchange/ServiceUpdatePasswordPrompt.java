/*
 * Supplies the window title and the two message lines for the shared password-change dialog when
 * the Service Account password is being changed. The base constructor calls these overrides while
 * constructing the dialog, before this class's constructor body.
 */
package css.core.screens.security.passwordchange;

import css.core.util.CssLogger;

import javax.swing.JLabel;

/**
 * <p>A dialog that prompts for Service Account password change.
 *
 */
public class ServiceUpdatePasswordPrompt extends PasswordChangePrompt {
    private static final long serialVersionUID = 1L;

    /**
     * Static, so it is ready when the base constructor calls the overrides below during its
     * construction.
     */
    private static final CssLogger LOG = CssLogger.getCssLogger(ServiceUpdatePasswordPrompt.class);

    public ServiceUpdatePasswordPrompt() {
        super();
    }

    /**
     * @see css.core.screens.security.passwordchange.PasswordChangePrompt#getInfo1()
     */
    @Override
    protected JLabel getInfo1() {
        LOG.enter("getInfo1");
        // Together with the getInfo2 text, this reads as one sentence over the dialog's first two
        // rows.
        JLabel info = new JLabel("Please provide your old");
        LOG.exit("getInfo1", info);
        return info;
    }

    /**
     * @see css.core.screens.security.passwordchange.PasswordChangePrompt#getInfo2()
     */
    @Override
    protected JLabel getInfo2() {
        LOG.enter("getInfo2");
        JLabel info = new JLabel("and new Service Account passwords.");
        LOG.exit("getInfo2", info);
        return info;
    }

    /**
     * @see css.core.screens.security.passwordchange.PasswordChangePrompt#getWindowTitle()
     */
    @Override
    protected String getWindowTitle() {
        LOG.enter("getWindowTitle");
        String title = "Change Service Account Password";
        LOG.exit("getWindowTitle", title);
        return title;
    }

}
