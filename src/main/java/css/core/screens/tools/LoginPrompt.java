/*
 * Shows a modal Swing login dialog with up to three credential fields: username, password and an
 * elevated-privileges password. An optional warning banner sits above the fields and a status bar
 * below them. Callers configure it through the setters first, because buildScreen reads the
 * labels, tooltips, status texts, enable flags, window name and banner text when it creates the
 * components. showLoginPrompt then sizes, centers and shows the dialog, and blocks until
 * actionPerformed hides it after Cancel or after OK passes validation. Afterwards getPressedButton
 * and the value getters report what happened.
 */
package css.core.screens.tools;

import css.core.util.CssConstants;
import css.core.util.CssErrorCodes;
import css.core.util.CssLogger;
import css.core.util.LimitedLengthDocument;
import css.core.util.popup.InfoPopup;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Arrays;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import pnm.ui.UIStatusBar;
import pnm.util.EngineUtilities;

/**
 * Panel that owns the dialog's components and listens to both buttons. The dialog itself is
 * created by buildScreen and held in m_window, so buildScreen must run before showLoginPrompt or
 * actionPerformed can use it.
 */
public class LoginPrompt extends JPanel implements CssConstants, CssErrorCodes, ActionListener
{
   /**
    * The Class Logger.
    */
   private static final CssLogger LOG = CssLogger.getCssLogger(LoginPrompt.class);

   /** The Constant serialVersionUID. */
   private static final long serialVersionUID = 1L;

   /**
    * Banner text split into lines with newline characters, so the non-wrapping text area shows
    * each sentence fragment on its own row.
    */
   public static final String WARNING_BANNER_DEFAULT =
            "Warning: This is a monitored computer system.\n" +
            "Illegal and/or unauthorized use of this device and any related service\n" +
            "is strictly prohibited and appropriate legal action will be taken,\n" +
            "including without limitation civil, criminal and injunctive redress.\n" +
            "Your use of this device and any related service constitutes your consent\n" +
            "to be bound by all terms, conditions, and notices associated with its\n" +
            "use including consent to all monitoring and disclosure provisions.";

   private static final String LOGIN_BANNER = "Login Banner";
   /**
    * Zero rows and zero columns let the text area take its preferred size from the banner text
    * rather than from a fixed character grid.
    */
   private static final int LOGIN_BANNER_ROWS = 0;
   private static final int LOGIN_BANNER_COLUMNS = 0;
   /**
    * Two names are accepted because the same typeface can be reported under either one, and the
    * static block keeps the first installed font that matches either name.
    */
   private static final String LOGIN_BANNER_FONT_NAME = "Lucida Sans Typewriter";
   private static final String LOGIN_BANNER_FONT_NAME_WINDOWS_7 = "Lucida Sans Typewriter Regular";
   private static final float LOGIN_BANNER_FONT_SIZE = 11;
   /**
    * Stays null when no installed font matches, and buildScreen then leaves the text area's
    * default font in place.
    */
   private static Font c_oLoginBannerFont = null;

   /**
    * Runs once when the class loads and scans every font the local graphics environment reports,
    * stopping at the first name match.
    */
   static
   {
      GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
      Font fonts[] = ge.getAllFonts();

      String name = null;
      Font font   = null;
      for (int i = 0; i < fonts.length; i++)
      {
         name = fonts[i].getName();
         if ( name.equals(LOGIN_BANNER_FONT_NAME) || name.equals(LOGIN_BANNER_FONT_NAME_WINDOWS_7))
         {
            // deriveFont with a float argument keeps the face and style and changes only the point
            // size, here to 11.
            font = fonts[i].deriveFont(LOGIN_BANNER_FONT_SIZE);
            c_oLoginBannerFont = font;
            break;
         }
      }
      if (null == c_oLoginBannerFont)
      {
         LOG.error("enclosing_method - " + "Cannot find default Login Banner Font: " + LOGIN_BANNER_FONT_NAME);
      }
   }

   /**
    * Read-only banner area; whether its text is empty at build time decides if the banner panel is
    * added at all.
    */
   private JTextArea m_taLoginBanner = new JTextArea();

   private static final String USERNAME                 = "Username:";
   private static final String USERNAME_TOOLTIP_LOGIN   = "Login user name.";
   private static final String USERNAME_TOOLTIP_PASSWORD= "Account name.";
   private static final String USERNAME_STATUS          = "Provide login user name.";
   /**
    * Tooltip and status strings start with login wording; setLoginPromptWindowName swaps several
    * of them for reset wording, which only takes effect if it is called before buildScreen.
    */
   private String m_sUsernameTooltip                    = USERNAME_TOOLTIP_LOGIN;
   private String m_sUsernameStatus                     = USERNAME_STATUS;
   public JLabel m_usernameLbl                         = new JLabel(USERNAME);
   public JTextField m_usernameTxfld                   = new JTextField(new LimitedLengthDocument(), null, 0);
   /**
    * enableUsername drives three things: the field's enabled state, whether it gets first focus,
    * and whether an empty username blocks OK. visibleUsername only decides if the label and field
    * are added.
    */
   private boolean enableUsername                       = true;
   private boolean visibleUsername                      = true;

   private static final String PASSWORD                 = "Password:";
   private static final String PASSWORD_TOOLTIP_LOGIN   = "Login password.";
   private static final String PASSWORD_TOOLTIP_PASSWORD= "Account password to reset.";
   private static final String PASSWORD_STATUS_LOGIN    = "Provide login password.";
   private static final String PASSWORD_STATUS_PASSWORD = "Provide account password to reset.";
   private String m_sPasswordTooltip                    = PASSWORD_TOOLTIP_LOGIN;
   private String m_sPasswordStatus                     = PASSWORD_STATUS_LOGIN;
   private String m_sPasswordLabel                      = PASSWORD;
   /**
    * Created inside buildScreen from m_sPasswordLabel, so setPasswordLabel must be called before
    * the screen is built.
    */
   public JLabel m_passwordLbl;
   public JPasswordField m_passwordTxfld               = new JPasswordField(new LimitedLengthDocument(), null, 0);
   /**
    * Controls whether the password field is editable and opaque, and whether an empty password
    * blocks OK.
    */
   private boolean enablePassword                       = true;

   private static final String ENABLE_PRIV_PASSWORD                  = "Elevated Privileges Password:";
   private static final String ENABLE_PRIV_PASSWORD_TOOLTIP_LOGIN    = "Elevated Privileges password.";
   private static final String ENABLE_PRIV_PASSWORD_TOOLTIP_PASSWORD = "Elevated Privileges password to reset.";
   private static final String ENABLE_PRIV_PASSWORD_STATUS_LOGIN     = "Provide password to log in with Elevated Privileges.";
   private static final String ENABLE_PRIV_PASSWORD_STATUS_PASSWORD  = "Provide Elevated privileges password to reset.";
   private String m_sEnablePrivPasswordTooltip                       = ENABLE_PRIV_PASSWORD_TOOLTIP_LOGIN;
   private String m_sEnablePrivPasswordStatus                        = ENABLE_PRIV_PASSWORD_STATUS_LOGIN;
   private String m_sEnablePrivPasswordLabel                         = ENABLE_PRIV_PASSWORD;
   public JLabel m_enablePrivPasswordLbl;
   public JPasswordField m_elPrivPasswordTxfld                       = new JPasswordField(new LimitedLengthDocument(), null, 0);
   /**
    * The elevated-privileges field starts read-only and is not checked on OK until
    * setEnableElevatedPriv(true) is called.
    */
   private boolean enableElevatedPriv                                = false;

   /**
    * Public because it equals the OK button's action command (a JButton's command defaults to its
    * text), which actionPerformed compares and callers can compare against getPressedButton.
    */
   public static final String OK                    = "OK";
   private static final String OK_TOOLTIP_LOGIN     = "Log in using provided credentials.";
   private static final String OK_TOOLTIP_PASSWORD  = "Reset password using provided credentials.";
   private static final String OK_STATUS_LOGIN      = "Click this button to log in using provided credentials.";
   private static final String OK_STATUS_PASSWORD   = "Click this button to reset password using provided credentials.";
   private String m_sOkTooltip                      = OK_TOOLTIP_LOGIN;
   private String m_sOkStatus                       = OK_STATUS_LOGIN;

   private static final String CANCEL               = "Cancel";
   private static final String CANCEL_TOOLTIP       = "Discard login and close the screen.";
   private static final String CANCEL_STATUS        = "Click this button to discard login and close the screen.";
   private String m_sCancelTooltip                  = CANCEL_TOOLTIP;
   private String m_sCancelStatus                   = CANCEL_STATUS;
   public JButton m_btnOk                          = new JButton(OK);
   public JButton m_btnCancel                      = new JButton(CANCEL);

   /**
    * Every input field gets 160 by 19 as its minimum, maximum and preferred size, so the grid
    * keeps the fields the same width regardless of content.
    */
   private static final Dimension INPUT_SIZE        = new Dimension(160, 19);
   /**
    * Ten pixels of outer padding; halved to 5 between the label and field columns and on each side
    * of the gap between the two buttons.
    */
   private static final int       SPACE_SIZE        = 10;

   /**
    * Both panels are also read by the overridden pack, which widens the banner to match the
    * control panel.
    */
   private JPanel m_pnlLoginBanner     = new JPanel();
   private JPanel m_pnlControl         = new JPanel();

   private String m_windowName   = null;
   /**
    * Action command of the last button pressed. It stays at its previous value, null on first use,
    * if the dialog is closed from the title bar, since hiding on close fires no action event.
    */
   private String m_btnPressed   = null;
   
   /**
    * The status bar sits at the bottom of the dialog, and the listener created in buildScreen
    * shows each registered component's message on it.
    */
   private UIStatusBar  m_voStatusBar = new UIStatusBar();
   protected StatusBarListener m_oStatusBarListener = null;

   /**
    * Null until buildScreen runs.
    */
   protected JDialog m_window;

   /**
    * Creates the dialog, owned by the main application window and titled with the current window
    * name. It then stacks three content rows with GridBagLayout: banner at row 0, only when its
    * text is non-empty; control panel at row 1; status bar at row 2. One GridBagConstraints is
    * reused throughout. Each block resets anchor, grid position and insets, and fill stays at its
    * default until the status bar is added.
    */
   public void buildScreen()
   {
      LOG.enter("buildScreen");

      m_window = new JDialog(EngineUtilities.getMainApplicationWindow(), m_windowName, true)
      {
         /** The Constant serialVersionUID. */
         private static final long serialVersionUID = 1L;
         // First clears any sizes a previous pack set, so super.pack measures natural sizes. It
         // then widens the banner to the control panel's width and gives both buttons the larger
         // of their two widths.
         public void pack()
         {
            LOG.enter("pack");
            m_pnlLoginBanner.setPreferredSize(null);
            m_pnlLoginBanner.setMinimumSize(null);
            m_btnOk.setMinimumSize(null);
            m_btnOk.setPreferredSize(null);
            m_btnCancel.setMinimumSize(null);
            m_btnCancel.setPreferredSize(null);
            super.pack();
            // Sizes are read after super.pack because only then have the components been laid out
            // with real dimensions.
            Dimension pnlSize = m_pnlControl.getSize();
            Dimension pnlPrefSize = m_pnlLoginBanner.getPreferredSize();
            // if Control width is larger then Banner - adjust the banner's Minimum Size and Preferred Size
            if (pnlSize.width > pnlPrefSize.width)
            {
               pnlPrefSize.width = pnlSize.width;
               m_pnlLoginBanner.setMinimumSize(pnlPrefSize);
               m_pnlLoginBanner.setPreferredSize(pnlPrefSize);
            }
            // Set the Ok Button and Cancel Button Width to whichever is larger
            Dimension okSize     = m_btnOk.getSize();
            Dimension cancelSize = m_btnCancel.getSize();
            // Example: OK laid out 48 wide and Cancel 72 wide takes the else branch, and OK gets
            // 72 as minimum, preferred and current width. On equal widths the else branch runs and
            // changes nothing.
            if (okSize.width > cancelSize.width)
            {
               cancelSize.width = okSize.width;
               m_btnCancel.setMinimumSize(cancelSize);
               m_btnCancel.setPreferredSize(cancelSize);
               m_btnCancel.setSize(cancelSize);
            }
            else
            {
               okSize.width = cancelSize.width;
               m_btnOk.setMinimumSize(okSize);
               m_btnOk.setPreferredSize(okSize);
               m_btnOk.setSize(okSize);
            }
            LOG.exit("pack");
         }
      };

      // No weights are set anywhere, so components keep their natural sizes and cluster in the
      // center of each grid cell.
      Container panel = m_window.getContentPane();
      panel.setLayout(new GridBagLayout());
      // Modal, so setVisible(true) in showLoginPrompt blocks the caller until actionPerformed
      // hides the dialog or the user closes it.
      m_window.setModal(true);
      m_window.setResizable(false);
      // Closing from the title bar only hides the dialog and fires no button action.
      m_window.setDefaultCloseOperation(JDialog.HIDE_ON_CLOSE);
      // Pressing Enter in any field triggers the OK button, so it goes through the same
      // validation.
      m_window.getRootPane().setDefaultButton(m_btnOk);

      // A new listener is created on each build; every component registered below shows its own
      // message through it.
      m_oStatusBarListener = new StatusBarListener(m_voStatusBar);
      GridBagConstraints gbc = new GridBagConstraints();
      JPanel container = null;

      container = m_pnlLoginBanner;
      container.setLayout(new GridBagLayout());
      container.setBorder(BorderFactory.createTitledBorder(LOGIN_BANNER));
      // Keeps the text area's default font when the static block found no matching font.
      if (null != c_oLoginBannerFont)
      {
        m_taLoginBanner.setFont(c_oLoginBannerFont);
      }
      m_taLoginBanner.setColumns(LOGIN_BANNER_COLUMNS);
      m_taLoginBanner.setRows(LOGIN_BANNER_ROWS);
      m_taLoginBanner.setEditable(false);
      m_taLoginBanner.setOpaque(false);
      container.add(m_taLoginBanner);
      Insets insets = new Insets(0, SPACE_SIZE, 0, SPACE_SIZE);
      gbc.anchor    = GridBagConstraints.CENTER;
      gbc.gridx     = 0;
      gbc.gridy     = 0;
      gbc.insets    = insets;
      // The banner panel is added only if text was set before this point; setting banner text
      // later changes the area's text but does not add the panel.
      if (0 != m_taLoginBanner.getText().length())
      {
        panel.add(container, gbc);
      }

      container = m_pnlControl;
      container.setLayout(new GridBagLayout());

      // Username
      if (true == visibleUsername)
      {
         // When visibleUsername is false, nothing is placed in row 1 of the control panel, and an
         // empty GridBag row takes no height.
         insets = new Insets(0, 0, 0, 0);
         gbc.anchor = GridBagConstraints.EAST;
         gbc.gridx = 0;
         gbc.gridy = 1;
         gbc.insets = insets;
         container.add(m_usernameLbl, gbc);
         m_usernameLbl.setToolTipText(m_sUsernameTooltip);

         insets = new Insets(0, SPACE_SIZE / 2, 2, 0);
         gbc.anchor = GridBagConstraints.WEST;
         gbc.gridx = 1;
         gbc.gridy = 1;
         gbc.insets = insets;
         // Username uses setEnabled, which greys the field out and blocks focus. The password
         // fields below use setEditable, which keeps them focusable and selectable but read-only.
         m_usernameTxfld.setEnabled(enableUsername);
         m_usernameTxfld.setOpaque(enableUsername);
         m_usernameTxfld.setMinimumSize(INPUT_SIZE);
         m_usernameTxfld.setMaximumSize(INPUT_SIZE);
         m_usernameTxfld.setPreferredSize(INPUT_SIZE);
         container.add(m_usernameTxfld, gbc);
         m_oStatusBarListener.registerComponent(m_usernameTxfld, m_sUsernameStatus);
      }

      // Password
      m_passwordLbl = new JLabel(m_sPasswordLabel);
      insets = new Insets(0, 0, 2, 0);
      gbc.anchor = GridBagConstraints.EAST;
      gbc.gridx = 0;
      gbc.gridy = 2;
      gbc.insets = insets;
      // The label text is taken from m_sPasswordLabel as it stands when this build runs.
      container.add(m_passwordLbl, gbc);
      m_passwordLbl.setToolTipText(m_sPasswordTooltip);

      insets = new Insets(0, SPACE_SIZE / 2, 2, 0);
      gbc.anchor = GridBagConstraints.WEST;
      gbc.gridx = 1;
      gbc.gridy = 2;
      gbc.insets = insets;
      m_passwordTxfld.setEditable(enablePassword);
      m_passwordTxfld.setOpaque(enablePassword);
      m_passwordTxfld.setMinimumSize(INPUT_SIZE);
      m_passwordTxfld.setMaximumSize(INPUT_SIZE);
      m_passwordTxfld.setPreferredSize(INPUT_SIZE);
      container.add(m_passwordTxfld, gbc);
      m_oStatusBarListener.registerComponent(m_passwordTxfld, m_sPasswordStatus);

      // Elevated Privileges Password
      m_enablePrivPasswordLbl = new JLabel(m_sEnablePrivPasswordLabel);
      insets = new Insets(0, 0, 2, 0);
      gbc.anchor = GridBagConstraints.EAST;
      gbc.gridx = 0;
      gbc.gridy = 3;
      gbc.insets = insets;
      container.add(m_enablePrivPasswordLbl, gbc);
      m_enablePrivPasswordLbl.setToolTipText(m_sEnablePrivPasswordTooltip);

      insets = new Insets(0, SPACE_SIZE / 2, 2, 0);
      gbc.anchor = GridBagConstraints.WEST;
      gbc.gridx = 1;
      gbc.gridy = 3;
      gbc.insets = insets;
      // The elevated-privileges row is always added; while disabled it is visible but read-only
      // and drawn transparent.
      m_elPrivPasswordTxfld.setEditable(enableElevatedPriv);
      m_elPrivPasswordTxfld.setOpaque(enableElevatedPriv);
      m_elPrivPasswordTxfld.setMinimumSize(INPUT_SIZE);
      m_elPrivPasswordTxfld.setMaximumSize(INPUT_SIZE);
      m_elPrivPasswordTxfld.setPreferredSize(INPUT_SIZE);
      container.add(m_elPrivPasswordTxfld, gbc);
      m_oStatusBarListener.registerComponent(m_elPrivPasswordTxfld, m_sEnablePrivPasswordStatus);

      // OK
      insets = new Insets(0, 0, 0, SPACE_SIZE / 2);
      // Buttons share row 4 under the two field columns, OK on the left and Cancel on the right,
      // with 5 plus 5 pixels between them.
      gbc.anchor = GridBagConstraints.CENTER;
      gbc.gridx = 0;
      gbc.gridy = 4;
      gbc.insets = insets;
      container.add(m_btnOk, gbc);
      m_btnOk.setToolTipText(m_sOkTooltip);
      m_oStatusBarListener.registerComponent(m_btnOk, m_sOkStatus);

      // Cancel
      insets = new Insets(0, SPACE_SIZE / 2, 0, 0);
      gbc.anchor = GridBagConstraints.CENTER;
      gbc.gridx = 1;
      gbc.gridy = 4;
      gbc.insets = insets;
      container.add(m_btnCancel, gbc);
      m_btnCancel.setToolTipText(m_sCancelTooltip);
      m_oStatusBarListener.registerComponent(m_btnCancel, m_sCancelStatus);

      // Add the control panel
      insets = new Insets(0, SPACE_SIZE, SPACE_SIZE, SPACE_SIZE);
      // The control panel takes row 1 of the content pane, just below the banner, with 10 pixels
      // at the sides and bottom.
      gbc.anchor = GridBagConstraints.CENTER;
      gbc.gridx = 0;
      gbc.gridy = 1;
      gbc.insets = insets;
      panel.add(m_pnlControl, gbc);

      insets = new Insets(0, 0, 0, 0);
      gbc.anchor = GridBagConstraints.CENTER;
      gbc.gridx = 0;
      gbc.gridy = 2;
      gbc.insets = insets;
      // Horizontal fill stretches the status bar across the dialog's width; it is set last so that
      // every earlier add keeps the default of no fill.
      gbc.fill = GridBagConstraints.HORIZONTAL;
      panel.add(m_voStatusBar, gbc);

      // Initial focus is requested when the window opens, because requestFocusInWindow only
      // succeeds for a component in a showing window.
      m_window.addWindowListener(new WindowAdapter()
      {
         public void windowOpened(WindowEvent we)
         {
            LOG.enter("windowOpened");

            // Focus goes to the first enabled field in the order username, password, elevated
            // password; if none is enabled, no focus request is made.
            if (true == enableUsername)
            {
               m_usernameTxfld.requestFocusInWindow();
            }
            else if (true == enablePassword)
            {
               m_passwordTxfld.requestFocusInWindow();
            }
            else if (true == enableElevatedPriv)
            {
               m_elPrivPasswordTxfld.requestFocusInWindow();
            }

            LOG.exit("windowOpened");
         }
      });

      LOG.exit("buildScreen ");
   }

   /**
    * Records the button's action command. For OK it checks that every enabled field is non-empty;
    * any empty one sets the error key and keeps the dialog open with a popup. Every other outcome,
    * including Cancel, hides the dialog and lets showLoginPrompt return. Example: username enabled
    * and empty gives "provide_username_and_passwords", even if the password is filled.
    */
   public void actionPerformed(ActionEvent ae)
   {
      LOG.enter("actionPerformed", new Object[] { ae });
      String sErrorCode = null;
      m_btnPressed = ae.getActionCommand();
      if ( OK.equals(m_btnPressed) )
      {
         // Check username, password and/or elevated privilege values
         final char[] password              = m_passwordTxfld.getPassword();
         final char[] elPrivPassword        = m_elPrivPasswordTxfld.getPassword();
         if ( (enableUsername      && m_usernameTxfld.getText().length() == 0  ) ||
              (enablePassword      && password.length == 0                     ) ||
              (enableElevatedPriv  && elPrivPassword.length == 0               ))
         {
            sErrorCode = "provide_username_and_passwords";
         }
         // Clear the password fields as soon as possible.
         Arrays.fill(password, '\0');
         Arrays.fill(elPrivPassword, '\0');
      }
      if ( null == sErrorCode )
      {
         m_window.setVisible(false);
      }
      else
      {
         m_popUp.display(sErrorCode);
      }
      LOG.exit("actionPerformed");
   }

   /**
    * Registers this panel as the action listener on both buttons, packs and centers the dialog,
    * then shows it and waits.
    */
   public void showLoginPrompt()
   {
      LOG.enter("showLoginPrompt");

      m_btnOk.addActionListener(this);
      m_btnCancel.addActionListener(this);

      m_window.pack();

      // Center the window
      int nScrWidth = Toolkit.getDefaultToolkit().getScreenSize().width;
      int nScrHeight = Toolkit.getDefaultToolkit().getScreenSize().height;
      m_window.setLocation(nScrWidth / 2 - m_window.getSize().width / 2, nScrHeight / 2 - m_window.getSize().height / 2);

      // Because the dialog is modal, this call returns only after the dialog is hidden.
      m_window.setVisible(true);

      LOG.exit("showLoginPrompt");
   }

   /**
    * Must be called before buildScreen for the banner panel to appear, since the panel is only
    * added when the text is non-empty at build time.
    */
   public void setWarningBannerText( final String sText )
   {
      LOG.enter("setWarningBannerText", new Object[] {sText} );
      m_taLoginBanner.setText(sText);
      LOG.exit("setWarningBannerText");
   }

   /**
    * The name becomes the dialog title when buildScreen runs. NAME_PASSWORD_RESET switches
    * tooltips and status texts to reset wording; any other name leaves the current strings as they
    * are. The username status text and the Cancel texts are unchanged either way.
    */
   public void setLoginPromptWindowName( final String sWindowName )
   {
      LOG.enter("setLoginPromptWindowName", new Object[] { sWindowName } );
      m_windowName = sWindowName;
      if (NAME_PASSWORD_RESET.equals(sWindowName))
      {
         m_sUsernameTooltip            = USERNAME_TOOLTIP_PASSWORD;
         m_sPasswordTooltip            = PASSWORD_TOOLTIP_PASSWORD;
         m_sPasswordStatus             = PASSWORD_STATUS_PASSWORD;
         m_sEnablePrivPasswordTooltip  = ENABLE_PRIV_PASSWORD_TOOLTIP_PASSWORD;
         m_sEnablePrivPasswordStatus   = ENABLE_PRIV_PASSWORD_STATUS_PASSWORD;
         m_sOkTooltip                  = OK_TOOLTIP_PASSWORD;
         m_sOkStatus                   = OK_STATUS_PASSWORD;
      }
      LOG.exit("setLoginPromptWindowName");
   }

   /**
    * Read by buildScreen for editability, by windowOpened for focus, and by actionPerformed to
    * require a non-empty elevated password.
    */
   public void setEnableElevatedPriv( boolean enableElevatedPriv )
   {
      LOG.enter("setEnableElevatedPriv", new Object[] { enableElevatedPriv } );
      this.enableElevatedPriv = enableElevatedPriv;
      LOG.exit("setEnableElevatedPriv");
   }

   public boolean isEnableElevatedPriv()
   {
      LOG.enter("isEnableElevatedPriv");
      LOG.exit("isEnableElevatedPriv", enableElevatedPriv);
      return enableElevatedPriv;
   }

   public void setEnablePassword( boolean enablePassword )
   {
      LOG.enter("setEnablePassword", new Object[] { enablePassword } );
      this.enablePassword = enablePassword;
      LOG.exit("setEnablePassword");
   }

   public void setEnableUsername( boolean enableUsername )
   {
      LOG.enter("setEnableUsername", new Object[] { enableUsername } );
      this.enableUsername = enableUsername;
      LOG.exit("setEnableUsername");
   }

   public void setVisibleUsername( boolean visibleUsername )
   {
      LOG.enter("setVisibleUsername", new Object[] { visibleUsername } );
      this.visibleUsername = visibleUsername;
      LOG.exit("setVisibleUsername");
   }


   /**
    * Can prefill the username field before the dialog is shown; the text is kept across shows
    * until it is replaced.
    */
   public void setUsername( String username )
   {
      LOG.enter("setUsername", new Object[] { username } );
      this.m_usernameTxfld.setText(username);
      LOG.exit("setUsername");
   }

   public String getUsername()
   {
      LOG.enter("getUsername");
      String username = this.m_usernameTxfld.getText();
      LOG.exit("getUsername", username);
      return username;
   }

   /**
    * Builds a String from the array to set the field text, so a null array throws a
    * NullPointerException.
    */
   public void setPassword( final char[] password )
   {
      LOG.enter("setPassword");
      m_passwordTxfld.setText(new String(password));
      LOG.exit("setPassword");
   }

   /**
    * Returns a new array each call; the caller owns it and can clear it after use.
    */
   public char[] getPassword()
   {
      LOG.enter("getPassword");
      LOG.exit("getPassword");
      return m_passwordTxfld.getPassword();
   }

   public char[] getElevatedPrivPassword()
   {
      LOG.enter("getElevatedPrivPassword");
      LOG.exit("getElevatedPrivPassword");
      return m_elPrivPasswordTxfld.getPassword();
   }

   /**
    * Returns "OK" or "Cancel" after a button press, or null if the dialog was closed from the
    * title bar before any button was pressed.
    */
   public String getPressedButton()
   {
      LOG.enter("getPressedButton");
      LOG.exit("getPressedButton", m_btnPressed);
      return m_btnPressed;
   }

   /**
    * Null is ignored and keeps the previous label. The value is read only when buildScreen creates
    * the label.
    */
   public void setPasswordLabel(String sLabel)
   {
      LOG.enter("setPasswordLabel", new Object[] { sLabel} );
      if (null != sLabel)
      {
        m_sPasswordLabel = sLabel;
      }
      LOG.exit("setPasswordLabel");
   }

   public void setPasswordTooltip(String sTooltip)
   {
      LOG.enter("setPasswordTooltip", new Object[] { sTooltip} );
      if (null != sTooltip)
      {
        m_sPasswordTooltip = sTooltip;
      }
      LOG.exit("setPasswordTooltip");
   }

   /**
    * Null is ignored. The message is bound to the password field when buildScreen registers it
    * with the status bar listener.
    */
   public void setPasswordStatus(String sStatus)
   {
      LOG.enter("setPasswordStatus", new Object[] { sStatus} );
      if (null != sStatus)
      {
        m_sPasswordStatus = sStatus;
      }
      LOG.exit("setPasswordStatus");
   }

   /**
    * Null is ignored. The label is read only when buildScreen creates it.
    */
   public void setEnablePrivPasswordLabel(String sLabel)
   {
      LOG.enter("setEnablePrivPasswordLabel", new Object[] { sLabel} );
      if (null != sLabel)
      {
        m_sEnablePrivPasswordLabel = sLabel;
      }
      LOG.exit("setEnablePrivPasswordLabel");
   }

   public void setEnablePrivPasswordTooltip(String sTooltip)
   {
      LOG.enter("setEnablePrivPasswordTooltip", new Object[] { sTooltip} );
      if (null != sTooltip)
      {
        m_sEnablePrivPasswordTooltip = sTooltip;
      }
      LOG.exit("setEnablePrivPasswordTooltip");
   }

   public void setEnablePrivPasswordStatus(String sStatus)
   {
      LOG.enter("setEnablePrivPasswordStatus", new Object[] { sStatus} );
      if (null != sStatus)
      {
        m_sEnablePrivPasswordStatus = sStatus;
      }
      LOG.exit("setEnablePrivPasswordStatus");
   }





   /**
    * Window names passed to setLoginPromptWindowName become the dialog title; of these, only
    * NAME_PASSWORD_RESET also changes the tooltip and status wording.
    */
   public static final String NAME_FTP_LOGIN                 = "Clear FTP Login";
   public static final String NAME_SFTP_LOGIN                = "Secure FTP Login";
   public static final String NAME_SERIAL_LOGIN              = "Serial Login";
   public static final String NAME_SERIAL_ELEV_PRIV          = "Serial Login - Elevated Privileges Required";
   public static final String NAME_PASSWORD_RESET            = "Reset Password";

   /**
    * One popup shared by every instance, used only to report the OK validation error.
    */
   private static InfoPopup m_popUp = new InfoPopup();

}
