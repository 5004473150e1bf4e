package css.core.util;

import css.core.screens.tools.StatusBarListener;
import css.core.util.popup.ErrorPopup;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;

import pnm.config.misc.Constants;
import pnm.ui.UIStatusBar;
import pnm.util.Audit;

/**
 * This class will ask the user for a password
 */
public class PasswordPrompt extends JPanel implements CssConstants, ActionListener, CssErrorCodes, Constants
{

    public static final String FILE = "PasswordPrompt.java";
    private JLabel m_passwordLbl;                                           /// The Label that tells the device is password protected
    private JLabel m_stationPasswordLbl;
    /**
     * Public so the caller can read the entered password after the dialog closes.
     */
    public JPasswordField m_passwordFld;                  /// The Field where the user will enter the Station Password
    private JButton m_okBtn;                                                /// The button used to accept
    private JButton m_cancelBtn;                                            /// This is the button that is used to cancel
    private ErrorPopup m_errorPopup = new ErrorPopup();                     /// Used to display errors to the user

    private JDialog m_window;                                               /// This is the window that this table will be contained in
    /**
     * Read by the caller after the modal dialog returns; closing the window also sets it to true.
     */
    public boolean m_CancelPressed = false;                                 /// This is the way that the browser will know if the user accepted or canceled the input

    /**
     * This is the constructor for the PasswordPrompt
     */
    public PasswordPrompt()
    {
        Audit.audit(1009, FILE, "Enter constructor method");
        Audit.audit(1010, FILE, "Exit constructor method");
    }

    /**
     * This method will build the screen that can be used for prompting for the password
     * @param statusBar - The UIStatusBar that made the request
     * @param window - The JDialog that will contain all of the information
     */
    public void buildScreen(final UIStatusBar statusBar, final Object window)
    {
        Audit.audit(1009, FILE, "Enter PasswordPrompt:buildScreen g_window " + window + "g_statusBar " + statusBar);
        // window must be a JDialog; any other type throws ClassCastException.
        m_window = (JDialog)window;
        // Three rows: the notice, the password entry and the buttons.
        setLayout(new GridLayout(3,1,5,5));
        JPanel topPanel = new JPanel();
        topPanel.setLayout(new FlowLayout(FlowLayout.CENTER));
        m_passwordLbl = new JLabel("Device Is Password Protected");
        topPanel.add(m_passwordLbl);
        JPanel middlePanel = new JPanel();
        middlePanel.setLayout(new FlowLayout(FlowLayout.LEFT));
        m_stationPasswordLbl = new JLabel("Enter Station Password");
        middlePanel.add(m_stationPasswordLbl);
        m_passwordFld = new JPasswordField();
        m_passwordFld.setToolTipText("Enter The Station Password");
        m_passwordFld.setPreferredSize(new Dimension(100, 25));
        middlePanel.add(m_passwordFld);
        JPanel bottomPanel = new JPanel();
        bottomPanel.setLayout(new FlowLayout(FlowLayout.CENTER));
        m_okBtn = new JButton("OK");
        m_okBtn.addActionListener(this);
        m_okBtn.setPreferredSize(new Dimension(75,30));
        m_okBtn.setMinimumSize(new Dimension(75,30));
        m_okBtn.setToolTipText("Sends The Password To The Device");
        bottomPanel.add(m_okBtn);
        JLabel spacer = new JLabel("    ");
        spacer.setPreferredSize(new Dimension(30, 30));
        bottomPanel.add(spacer);
        m_cancelBtn = new JButton("Cancel");
        m_cancelBtn.addActionListener(this);
        m_cancelBtn.setToolTipText("Close The Screen");
        m_cancelBtn.setPreferredSize(new Dimension(75,30));
        m_cancelBtn.setMinimumSize(new Dimension(75,30));
        bottomPanel.add(m_cancelBtn);
        add(topPanel);
        add(middlePanel);
        add(bottomPanel);
        StatusBarListener statusBarListener = new StatusBarListener(statusBar);
        statusBarListener.registerComponent(m_passwordFld, new String("Enter the Station Password"));
        statusBarListener.registerComponent(m_okBtn, new String("Click to send the Device Password"));
        statusBarListener.registerComponent(m_cancelBtn, new String("Click to exit the Password Prompt"));
        Audit.audit(1010, FILE, "Exit PasswordPrompt:buildScreen ");
    }

    /**
     * Method is needed to implement the ActionListener, it will specify the behaviour on the fired on events
     * @param e
     */
    @Override
    public void actionPerformed(ActionEvent e)
    {
        Audit.audit(1009, FILE, "Enter actionPerformed Command:"+e.getActionCommand()+" Param:"+e.paramString());
        //cancel button pressed
        if(e.getSource() == m_cancelBtn)
        {
            // Hiding rather than disposing releases the modal wait while keeping the field
            // readable.
            m_CancelPressed = true;
            m_window.setVisible(false);
        }
        //Ok button pressed
        else if(e.getSource() == m_okBtn)
        {
            //if password field is empty
            if(isPasswordEmpty() == true)
            {
                // The dialog stays open so the user can enter a password.
                m_errorPopup.display(-170);
            }
            else
            {
                m_CancelPressed = false;
                m_window.setVisible(false);
            }
        }
        // Runs for both buttons and for an empty password.
        m_window.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        Audit.audit(1010, FILE, "Exit PasswordPrompt:actionPerformed ");
    }

    /**
     * This method will compare the user-entered data with an empty String to determine if it is empty
     * @return - true if empty false otherwise
     */
    public boolean isPasswordEmpty()
    {
        Audit.audit(1011, FILE, "Enter isPasswordEmpty");
        boolean result = false;
        String string = "";
        // A new String is built from the char array, so the password stays in memory as an
        // immutable copy.
        string = new String(m_passwordFld.getPassword());
        
        if(string.equals(""))
            result = true;
        Audit.audit(1011, FILE, "Exit isPasswordEmpty " + result);
        return result;
    }
}
