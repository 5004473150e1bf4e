package css.core.screens.tools;

import css.core.util.CssConstants;
import css.core.util.CssErrorCodes;
import css.core.util.popup.ErrorPopup;
import css.core.util.popup.InfoPopup;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;

import pnm.config.misc.Constants;
import pnm.util.Audit;

/**
 *
 * This class is responsible for building the Reset SNMPv3 Configuration View.
 *
 */
public class ResetSnmp3ConfigurationScreen extends JPanel
    implements CssConstants, CssErrorCodes, Constants
{
    private static final long serialVersionUID = 1L;


    private static final String      FILE = "ResetSnmp3ConfigurationScreen";

    // Constants
    private static final String      RESET_BTN = "Reset SNMPv3 Configuration";
    private static final String      RESET_TOOLTIP = "Resets the device's SNMPv3 configuration to the default values.";
    private static final String      RESET_STATUS = "Click this button to reset the SNMPv3 configuration to default.";
    private static final String      EXIT_BTN = "Exit";
    private static final String      EXIT_TOOLTIP = "Closes Reset SNMPv3 Configuration Screen.";
    private static final String      EXIT_STATUS = "Click this button to close Reset SNMPv3 Configuration Screen.";

    // Reply Messages
    private static final String      REDEFAULT_SUCCESFUL = "USM Tables will have default values after box reset !";
    private static final String      REDEFAULT_FAILED = "Defaulting the USM Tables failed";

    // Minimum protocol version supporting the reset service
    private static final int          PROTOCOL_VER = 5;

    // Graphics Variables
    public JButton                   m_resetBtn;
    public JButton                   m_exitBtn;

    /**
     * Local popup instances used by this screen.
     */
    private ErrorPopup               m_errorPopup = new ErrorPopup(); //Reply Message Error Display thru popup
    private InfoPopup                m_infoPopup = new InfoPopup();
    private JDialog                   m_window;

    private boolean                      m_isProtocolValid = false;

    /**
     *       Function Introduction :
     *           This is the default constructor for this class
     *       Parameters :
     *           none
     *
     *       Returns :
     *           void
     */
    public ResetSnmp3ConfigurationScreen()
    {
       Audit.audit(1009, FILE, "Enter constructor method");
       Audit.audit(1010, FILE, "Exit constructor method");
    }

    /**
     * Function Introduction :
     *     This function will build the screen with the actions Listeners.
     * Parameters :
     *     (IN) g_statusBarListener = This is the status Bar listener object that is initiated in the super class.
     *     (IN) g_window - This is the main window
     */
    public void buildScreen(StatusBarListener g_statusBarListener, Object g_window)
    {
       Audit.audit(1009, FILE, "Enter buildScreen() " +
               "g_window " + g_window +
               "g_statusBarListener " + g_statusBarListener);

       // The window must be a JDialog; any other type throws ClassCastException here, and every
       // later method uses m_window without a null check, so buildScreen must run before them.
       m_window = (JDialog) g_window;

       GridBagConstraints oGbcTemp;

       //Figure out the screen layout now.
       setLayout(new GridLayout(1,1,10,10));

       //Make the panel here
       JPanel resetPanel = new JPanel();
       resetPanel.setLayout(new GridBagLayout());

       //Reset button
       //
       m_resetBtn = new JButton(RESET_BTN);
       // Preferred and minimum sizes are both set so GridBagLayout keeps the button at 180x30 even
       // when the 350x120 dialog leaves little room.
       m_resetBtn.setPreferredSize(new Dimension(180,30));
       m_resetBtn.setMinimumSize(new Dimension(180,30));
       m_resetBtn.setToolTipText(RESET_TOOLTIP);

       //And add it to the panel
       oGbcTemp = new GridBagConstraints();
       oGbcTemp.gridx = 0;
       oGbcTemp.gridy = 0;
       // The 15-pixel right inset here plus the 15-pixel left inset on the exit button give a
       // 30-pixel gap between the two buttons.
       oGbcTemp.insets = new Insets(5,5,5,15);
       resetPanel.add(m_resetBtn, oGbcTemp);

       // And here we go a Exit Button
       m_exitBtn = new JButton(EXIT_BTN);
       m_exitBtn.setToolTipText(EXIT_TOOLTIP);
       m_exitBtn.setPreferredSize(new Dimension(75,30));
       m_exitBtn.setMinimumSize(new Dimension(75,30));
       oGbcTemp = new GridBagConstraints();
       oGbcTemp.gridx = 1;
       oGbcTemp.gridy = 0;
       oGbcTemp.insets = new Insets(5,15,5,5);
       resetPanel.add(m_exitBtn, oGbcTemp);

       add(resetPanel);

       // This runs after the buttons exist and before they are registered with the status bar; it
       // does nothing but audit at present.
       initialize();

       // Registration needs the buttons built, so it has to follow their creation.
       g_statusBarListener.registerComponent(m_resetBtn, RESET_STATUS);
       g_statusBarListener.registerComponent(m_exitBtn, EXIT_STATUS);

       Audit.audit(1010, FILE, "Exit buildScreen()");
    }

    /**
     * Function Introduction :
     *     This function will go through the initialization tasks; it currently does nothing
     *     besides auditing.
     * Parameters :
     *     none
     * @return
     *    void
     */
    public void initialize()
    {
       Audit.audit(1009, FILE, "Enter initialize()");

       Audit.audit(1010, FILE, "Exit initialize()");
    }

    /**
     * Function Introduction :
     *  This function will lock the form.
     * Parameters :
     *  none
     * @return
     *  void
     */
    public void lockWindow()
    {
       Audit.audit(1009, FILE, "Enter lockWindow()");

       // The window is disabled while the protocol version is read; updateProtocolVersion enables
       // it again on every path, error or not.
       m_window.setEnabled(false);

       Audit.audit(1010, FILE, "Exit lockWindow()");
    }

    /**
     * Function Introduction :
     *      This function will close the window
     * Parameters :
     *      none
     * @return
     *      void
     */
    public void closeWindow()
    {
       Audit.audit(1009, FILE, "Enter closeWindow()");

       m_window.setVisible(false);
       m_window.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));

       Audit.audit(1010, FILE, "Exit closeWindow()");
    }

    /**
     * Function Introduction :
     *      This function will return the status of the Protocol Validation
     * Parameters :
     *      none
     * @return
     *      protocol validation status
     */
    public boolean isProtocolValid()
    {
       // The rules table calls this as the init step of an INI row; its result is the only thing
       // that decides whether the screen may go on.
       Audit.audit(1010, FILE, "Enter isProtocolValid()");
       Audit.audit(1010, FILE, "Exit isProtocolValid() m_isProtocolValid  " + m_isProtocolValid);

       return m_isProtocolValid;
    }

    /**
     * Function Introduction :
     *      This function will gray the reset button
     * Parameters :
     *      none
     * @return
     *      true
     */
    public boolean grayResetBtn()
    {
       Audit.audit(1011, FILE, "Enter grayResetBtn()");
       // This greys the button while a reset is in flight; handleResetBtn enables it again
       // whatever the reply.
       m_resetBtn.setEnabled(false);
       Audit.audit(1012, FILE, "Exit grayResetBtn()");
       // It always returns true, so the init step of the reset row never stops the command.
       return true;
    }

    /**
     * Function Introduction :
     *     This function will show an error and close the window if the session could not be started
     * Parameters :
     *     (IN) g_error = The number of the error if error occured, 0 if no error occured.
     * @return
     *    void
     */
    public void handleStartSession(int g_error)
    {
       Audit.audit(1009, FILE, "Enter handleStartSession()" +
               "g_error " + g_error);

       // Zero means success and leaves the window open; any other code closes it.
       if(g_error != 0)   /* if something wrong happened */
       {
          // The popup only shows while the window is visible, so a failure that happens before the
          // dialog appears closes it without a message.
          if(m_window.isVisible())
          {
             m_errorPopup.display(-70);
          }

          closeWindow();
       }
       Audit.audit(1010, FILE, "Exit handleStartSession()");
    }

    /**
     * Function Introduction :
     *      This function will update the protocol version information.
     * Parameters :
     *      (IN) g_error = The number of the error if error occured, 0 if no error occured.
     *      (IN) g_hardwareVers = The protocol version reported by the device
     * @return
     *      void
     */
    public void updateProtocolVersion(int g_error, String g_hardwareVers)
    {
       Audit.audit(1009, toString(), " Enter updateProtocolVersion() " +
               "g_error " + g_error +
               "g_hardwareVers " + g_hardwareVers);


       //Make sure we reset the wait cursor.
       m_window.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));

       //Validate the return code. Any error we just signal that the protocol is not valid
       if(g_error != 0)   /* if something wrong happened */
       {
          m_isProtocolValid = false;
          if(m_window.isVisible())
          {
             m_errorPopup.display("unable_to_get_protocol_version");
          }
       }
       else
       {
          //Check the protocol version into...
          try
          {
             // The device must report a plain decimal version of at least 5; for example "4" fails
             // and "5" or "12" passes. A value with spaces or letters throws and is handled below.
             if(Integer.parseInt(g_hardwareVers) < PROTOCOL_VER)
             {
                m_isProtocolValid = false;
                if(m_window.isVisible())
                {
                   m_errorPopup.display("reset_service_not_supported");
                }
             }
             else
             {
                m_isProtocolValid = true;
             }
          }
          catch (NumberFormatException e)
          {
             /*@ unable to parse the int; protocol version is incorrect*/
             Audit.audit(1001, FILE, "Caught NumberFormatException, e = " + e.toString());
             m_isProtocolValid = false;
             if(m_window.isVisible())
             {
                m_errorPopup.display("reset_service_not_supported");
             }
          }
       }

       //Unlock the window
       m_window.setEnabled(true);
       Audit.audit(1010, toString(), "Exit updateProtocolVersion()");
    }

    /**
    * Function Introduction :
    *  This function will handle the display on click of the reset button i.e will
    *  display the successful action or not if failed
    * Parameters :
    *  (IN) g_error = The number of the error if error occured, 0 if no error occured.
    *  (IN) g_reply - Reply as String
    * @return
    *  void
    */
    public void handleResetBtn(int g_error, String g_reply)
    {
       Audit.audit(1009, FILE, "Enter handleResetBtn()" +
               "g_error " + g_error);

       //Give some message to the user
       if(g_error == 0)   /* if nothing wrong happened */
       {
          // The reply is searched for a fixed text, not matched exactly. A reply that holds
          // neither text shows no popup at all, but the button is still enabled again.
          if(g_reply.indexOf(REDEFAULT_SUCCESFUL) != -1)
          {
             m_infoPopup.display(REDEFAULT_SUCCESFUL);
          }
          else if(g_reply.indexOf(REDEFAULT_FAILED) != -1)
          {
             m_errorPopup.display(REDEFAULT_FAILED);
          }
       }
       else
       {
          // When there is an error the reply is not read, so g_reply may be null here.
          m_errorPopup.display(g_error);
       }

       //And then enable the reset button again
       m_resetBtn.setEnabled(true);
       m_window.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));

       Audit.audit(1010, FILE, "Exit handleResetBtn()");
    }
}
