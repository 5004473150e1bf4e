package css.core.screens.security.passwordchange;

import css.core.screens.tools.StatusBarListener;
import css.core.util.CssConstants;
import css.core.util.CssErrorCodes;
import css.core.util.CssLogger;
import css.core.util.LimitedLengthDocument;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.WindowConstants;

import pnm.ui.UIStatusBar;
import pnm.util.EngineUtilities;

/**
 * <p>A dialog that prompts for new password/confirm change.
 *
 */
public abstract class PasswordChangePrompt extends JPanel implements CssConstants,
                                                                     CssErrorCodes
{
    /**
     * Base for the modal old/new/confirm password dialogs. Subclasses provide only the two info
     * labels and the title.
     */
    private static final long serialVersionUID = 1L;

    // ------------------------------------------------------------
    // Class Constants
    // ------------------------------------------------------------
    private static final CssLogger LOG = CssLogger.getCssLogger(PasswordChangePrompt.class);
    /**
     * Visible width of each password field in columns.
     */
    private static final int PASSWORD_FIELDS_SIZE = 18;
    private static final String OLD_PASSWORD = "Old password";
    private static final String OLD_PASSWORD_TOOLTIP = "Old password.";
    private static final String OLD_PASSWORD_STATUS = "Enter old password.";
    private static final String NEW_PASSWORD = "New password";
    private static final String NEW_PASSWORD_TOOLTIP = "New password.";
    private static final String NEW_PASSWORD_STATUS = "Enter new password. See Help for details.";
    private static final String CONFIRM_NEW_PASSWORD = "Confirm new password";
    private static final String CONFIRM_NEW_PASSWORD_TOOLTIP = "Confirm new password.";
    private static final String CONFIRM_NEW_PASSWORD_STATUS = "Enter confirmation of new password.";
    private static final String OK_BUTTON = "Change Password";
    private static final String OK_BUTTON_TOOLTIP = "Change the password.";
    private static final String OK_BUTTON_STATUS = "Click this button to change the password.";
    private static final String CANCEL_BUTTON = "Cancel";
    private static final String CANCEL_BUTTON_TOOLTIP = "Discard changes and close the screen.";
    private static final String CANCEL_BUTTON_STATUS = "Click this button to discard changes and close the screen.";


    // ------------------------------------------------------------
    // Attributes
    // ------------------------------------------------------------
    /** Dialog's window title */
    private String m_sWindowTitle = null;
    /** User defined first information label. */
    private JLabel    m_labInfo1 = null;
    /** User defined second information label. */
    private JLabel    m_labInfo2 = null;
    /** Label used to prompt for the old password. */
    private JLabel    m_labOldPassword     = new JLabel(OLD_PASSWORD);
    /** Old password. */
    private JPasswordField m_voOldPassword = new JPasswordField(new LimitedLengthDocument(), null, 0);
    /** Label used to prompt for the new password. */
    private JLabel    m_labNewPassword     = new JLabel(NEW_PASSWORD);
    /** New password. */
    private JPasswordField m_voNewPassword = new JPasswordField(new LimitedLengthDocument(), null, 0);
    /** Label used to prompt for the new password confirmation. */
    private JLabel    m_labConfirmNewPassword     = new JLabel(CONFIRM_NEW_PASSWORD);
    /** Confirmation of new password. */
    private JPasswordField m_voConfirmNewPassword = new JPasswordField(new LimitedLengthDocument(), null, 0);
    /** The control panel including the ok and cancel buttons. */
    private JPanel    m_panControl = new JPanel();
    /** The ok button. */
    private JButton   m_butOk      = new JButton(OK_BUTTON);
    /** The cancel button. */
    private JButton   m_butCancel  = new JButton(CANCEL_BUTTON);
    /** The parent status bar. */
    private UIStatusBar m_voStatusBar = new UIStatusBar();
    /** The dialog's window.  Stored in a locally so that it can activated from screen to screen. */
    private JDialog     m_dlgParent = null;

    /** Set to true when OK button is pressed. */
    private boolean    m_bOkPressed = false;

    // ------------------------------------------------------------
    // Methods
    // ------------------------------------------------------------


    /**
     * Returns the first information label to be displayed for the specific
     * password change.
     * @return The first information label.
     */
    protected abstract JLabel getInfo1();

    /**
     * Returns the second information label to be displayed for the specific
     * password change.
     * @return The second information label.
     */
    protected abstract JLabel getInfo2();

    /**
     * Returns the dialog window title for this specific password change.
     * @return The dialog window title.
     */
    protected abstract String getWindowTitle();

    /**
     * Cstr Creates a new password change prompt and
     * builds the screen.
     */
    public PasswordChangePrompt()
    {
        // getInfo1, getInfo2 and getWindowTitle are called here while the subclass is still under
        // construction, so overrides must not use subclass instance fields.
        GridBagConstraints gc;
        Insets inMargin;
        LOG.enter("PasswordChangePrompt");

        m_labInfo1 = getInfo1();
        m_labInfo2 = getInfo2();
        m_sWindowTitle = getWindowTitle();

        // Create the new password change prompt
        m_dlgParent = new JDialog(EngineUtilities.getMainApplicationWindow(),
                                  m_sWindowTitle,
                                  true);

        m_dlgParent.getContentPane().setLayout(new BorderLayout());
        // HIDE_ON_CLOSE below means closing the window just hides it. m_bOkPressed keeps its last
        // value, which displayScreen resets to false before showing the dialog.
        m_dlgParent.setModal(true);
        m_dlgParent.setResizable(false);
        m_dlgParent.setDefaultCloseOperation(WindowConstants.HIDE_ON_CLOSE);
        // Enter in any field triggers OK. m_butOk is already set here because field initializers
        // run before the constructor body.
        m_dlgParent.getRootPane().setDefaultButton(m_butOk);

        StatusBarListener oStatusBarListener = new StatusBarListener(m_voStatusBar);

        //---------------------------------------------------------
        // Build the dialog panel
        //---------------------------------------------------------

        // Panel dimensions
        setLayout(new GridBagLayout());

        // Constraints for grid bag layout
        gc = new GridBagConstraints();
        inMargin = null;

        // The information label
        inMargin = new Insets(3, 15, 2, 15);
        gc.anchor = GridBagConstraints.CENTER;
        gc.gridx = 0;
        gc.gridy = 0;
        // REMAINDER is carried over to the second info label, which also spans the full row. It is
        // reset to 1 for the field rows.
        gc.gridwidth = GridBagConstraints.REMAINDER;
        gc.insets = inMargin;
        add(m_labInfo1, gc);

        // The information label
        inMargin = new Insets(2, 15, 3, 15);
        gc.anchor = GridBagConstraints.CENTER;
        gc.gridx = 0;
        gc.gridy = 1;
        gc.insets = inMargin;
        add(m_labInfo2, gc);

        // The label for old the old password
        inMargin = new Insets(4, 15, 2, 10);
        // Labels sit right-aligned in column 0 and fields left-aligned in column 1.
        gc.anchor = GridBagConstraints.EAST;
        gc.gridx = 0;
        gc.gridy = 2;
        gc.gridwidth = 1;
        gc.insets = inMargin;
        add(m_labOldPassword, gc);
        m_labOldPassword.setToolTipText(OLD_PASSWORD_TOOLTIP);

        // The old password
        inMargin = new Insets(4, 10, 2, 15);
        gc.anchor = GridBagConstraints.WEST;
        gc.gridx = 1;
        gc.gridy = 2;
        gc.insets = inMargin;
        add(m_voOldPassword , gc);
        m_voOldPassword.setColumns(PASSWORD_FIELDS_SIZE);
        oStatusBarListener.registerComponent(m_voOldPassword, OLD_PASSWORD_STATUS);

        // The label for the new password
        inMargin = new Insets(2, 15, 2, 10);
        gc.anchor = GridBagConstraints.EAST;
        gc.gridx = 0;
        gc.gridy = 3;
        gc.insets = inMargin;
        add(m_labNewPassword, gc);
        m_labNewPassword.setToolTipText(NEW_PASSWORD_TOOLTIP);

        // The new password
        inMargin = new Insets(2, 10, 2, 15);
        gc.anchor = GridBagConstraints.WEST;
        gc.gridx = 1;
        gc.gridy = 3;
        gc.insets = inMargin;
        add(m_voNewPassword, gc);
        m_voNewPassword.setColumns(PASSWORD_FIELDS_SIZE);
        oStatusBarListener.registerComponent(m_voNewPassword, NEW_PASSWORD_STATUS);

        // The label for the new password confirmation
        inMargin = new Insets(2, 15, 3, 10);
        gc.anchor = GridBagConstraints.EAST;
        gc.gridx = 0;
        gc.gridy = 4;
        gc.insets = inMargin;
        add(m_labConfirmNewPassword, gc);
        m_labConfirmNewPassword.setToolTipText(CONFIRM_NEW_PASSWORD_TOOLTIP);

        // The new password confirmation
        inMargin = new Insets(2, 10, 3, 15);
        gc.anchor = GridBagConstraints.WEST;
        gc.gridx = 1;
        gc.gridy = 4;
        gc.insets = inMargin;
        add(m_voConfirmNewPassword, gc);
        m_voConfirmNewPassword.setColumns(PASSWORD_FIELDS_SIZE);
        oStatusBarListener.registerComponent(m_voConfirmNewPassword, CONFIRM_NEW_PASSWORD_STATUS);

        // Layout the control section.
        m_panControl.setLayout(new GridBagLayout());

        // The ok button
        inMargin = new Insets(3, 10, 3, 10);
        gc.anchor = GridBagConstraints.CENTER;
        // gc is shared with the main panel, so every constraint used for the buttons is set again
        // here.
        gc.gridwidth = 1;
        gc.gridx = 0;
        gc.gridy = 0;
        gc.insets = inMargin;
        m_panControl.add(m_butOk, gc);
        m_butOk.setToolTipText(OK_BUTTON_TOOLTIP);
        oStatusBarListener.registerComponent(m_butOk, OK_BUTTON_STATUS);
        m_butOk.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent aevt)
                {
                   PasswordChangePrompt.LOG.enter("actionPerformed", new Object[] { aevt });
                   // The flag is set before the dialog is hidden, so a caller blocked in
                   // displayScreen sees the final value.
                   m_bOkPressed = true;
                   m_dlgParent.setVisible(false);
                   PasswordChangePrompt.LOG.exit("actionPerformed");
                }
           });

        // The cancel button
        inMargin = new Insets(3, 10, 3, 10);
        gc.anchor = GridBagConstraints.CENTER;
        // Column 1 is left empty between OK and Cancel.
        gc.gridx = 2;
        gc.gridy = 0;
        gc.insets = inMargin;
        m_panControl.add(m_butCancel, gc);
        m_butCancel.setToolTipText(CANCEL_BUTTON_TOOLTIP);
        oStatusBarListener.registerComponent(m_butCancel, CANCEL_BUTTON_STATUS);
        m_butCancel.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent aevt)
                {
                    PasswordChangePrompt.LOG.enter("actionPerformed", new Object[] { aevt });
                    m_bOkPressed = false;
                    m_dlgParent.setVisible(false);
                    PasswordChangePrompt.LOG.exit("actionPerformed");
                }
            });

        // Add the control panel.
        inMargin = new Insets(4, 15, 10, 15);
        gc.anchor = GridBagConstraints.NORTH;
        // fill is set only here, so earlier rows keep their natural size.
        gc.fill = GridBagConstraints.HORIZONTAL;
        gc.gridwidth = GridBagConstraints.REMAINDER;
        gc.gridx = 0;
        gc.gridy = 5;
        gc.insets = inMargin;
        add(m_panControl, gc);

        // Add the panel to the parent dialog.
        m_dlgParent.getContentPane().add(this, BorderLayout.CENTER);
        m_dlgParent.getContentPane().add(m_voStatusBar, BorderLayout.SOUTH);

        // The dialog is packed once here. displayScreen relies on this size to centre it.
        m_dlgParent.pack();

        LOG.exit("PasswordChangePrompt");
    }

    /**
     * Displays the password change screen.
     */
    public void displayScreen()
    {
        int nScreenWidth;
        int nScreenHeight;

        LOG.enter("displayScreen");
        // Center the screen
        nScreenWidth = Toolkit.getDefaultToolkit().getScreenSize().width;
        nScreenHeight = Toolkit.getDefaultToolkit().getScreenSize().height;

        // Centres the dialog. For example, a 1280x1024 screen with a 400x200 dialog gives the
        // location (440, 412).
        m_dlgParent.setLocation((nScreenWidth / 2) - (m_dlgParent.getSize().width / 2),
                                (nScreenHeight / 2) - (m_dlgParent.getSize().height / 2));

        // The dialog is modal, so this call blocks until OK, Cancel or closing hides it.
        // isOkButtonPressed then gives the outcome.
        m_bOkPressed = false;
        m_dlgParent.setVisible(true);
        LOG.exit("setWindowType");
    }

    /**
     * Returns the old password.
     * @return The old password.
     */
    public final char[] getOldPassword()
    {
        LOG.enter("getOldPassword");
        // The placeholder keeps the password out of the log.
        LOG.exit("getOldPassword", "[not shown]");
        // Returns the field's content as a char array rather than a String.
        return(m_voOldPassword.getPassword());
    }


    /**
     * Returns the new password.
     * @return The new password.
     */
    public final char[] getNewPassword()
    {
        LOG.enter("getNewPassword");
        LOG.exit("getNewPassword", "[not shown]");
        return(m_voNewPassword.getPassword());
    }


    /**
     * Returns the new password confirmation.
     * @return The new password confirmation.
     */
    public final char[] getConfirmNewPassword()
    {
        LOG.enter("getConfirmNewPassword");
        LOG.exit("getConfirmNewPassword", "[not shown]");
        return(m_voConfirmNewPassword.getPassword());
    }


    /**
     * Returns true if the OK button was pressed to exit the screen.
     * @return True if OK has been pressed, else false.
     */
    public boolean isOkButtonPressed()
    {
        // This is only meaningful after displayScreen returns. It reports false after Cancel or a
        // close.
        LOG.enter("isOkButtonPressed");
        LOG.exit("isOkButtonPressed", Boolean.valueOf(m_bOkPressed));
        return(m_bOkPressed);
    }
}
