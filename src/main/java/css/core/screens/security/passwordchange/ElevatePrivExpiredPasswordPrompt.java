/*
 * Supplies the window title and the two message lines for the shared password-change dialog when
 * the elevated-privilege password has expired at login. The base class constructor calls the three
 * overrides while it builds and packs the dialog, which is before this class's own constructor
 * body runs.
 */
package css.core.screens.security.passwordchange;

import css.core.util.CssLogger;

import javax.swing.JLabel;

/**
 * <p>A dialog that prompts for Elevated Priviledge password change when
 * Elevated Priviledge password has expired while logging in.
 *
 */
public class ElevatePrivExpiredPasswordPrompt extends PasswordChangePrompt {
    private static final long serialVersionUID = 1L;

    /**
     * Static, so it is already set when the base constructor calls the overrides below; an
     * instance field would still be null at that point.
     */
    private static final CssLogger LOG = CssLogger.getCssLogger(ElevatePrivExpiredPasswordPrompt.class);

    public ElevatePrivExpiredPasswordPrompt() {
        super();
    }

    /**
     * @see css.core.screens.security.passwordchange.PasswordChangePrompt#getInfo1()
     */
    @Override
    protected JLabel getInfo1() {
        LOG.enter("getInfo1");
        // A new label is made on every call; the base class places it in the dialog's top row.
        JLabel info = new JLabel("Your Elevated Privilege password has expired.");
        LOG.exit("getInfo1", info);
        return info;
    }

    /**
     * @see css.core.screens.security.passwordchange.PasswordChangePrompt#getInfo2()
     */
    @Override
    protected JLabel getInfo2() {
        LOG.enter("getInfo2");
        JLabel info = new JLabel("You must update your Elevated Privilege password at this time.");
        LOG.exit("getInfo2", info);
        return info;
    }

    /**
     * @see css.core.screens.security.passwordchange.PasswordChangePrompt#getWindowTitle()
     */
    @Override
    protected String getWindowTitle() {
        LOG.enter("getWindowTitle");
        String title = "Elevated Privilege Password Expired";
        LOG.exit("getWindowTitle", title);
        return title;
    }

}
