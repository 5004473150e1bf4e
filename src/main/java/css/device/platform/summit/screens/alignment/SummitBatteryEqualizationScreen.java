/*
 * Builds and drives a Swing panel that shows battery equalization help text, the battery type, the
 * equalization state and an on/off toggle button. buildScreen creates and lays out the components
 * and then calls initialize to reset them. After that, device results arrive through
 * getBatteryEqualizationState, updateBatteryType and updateSetBatteryEqualization, which update
 * the labels and button. The button's own text is the record of whether equalization is on:
 * isBatteryEqualizationOn reads it, and a successful set flips it. An error or unrecognised value
 * adds a failure text area and disables the button, and initialize removes that area again.
 * buildScreen must run before the other methods, because it creates the components and stores the
 * window they use.
 */
package css.device.platform.summit.screens.alignment;

import css.core.screens.tools.StatusBarListener;
import css.core.util.CssConstants;
import css.core.util.CssErrorCodes;
import css.core.util.GridBagAdder;
import css.device.common.util.DeviceErrorCodes;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;

import pnm.ui.UIInternalFrame;
import pnm.util.Audit;

/**
 * The battery equalizer screen contains the gui components and display logic.
 */
public class SummitBatteryEqualizationScreen extends JPanel
        implements CssConstants, CssErrorCodes, DeviceErrorCodes {
    // Label displays
    private final String BATEQ_LABEL_UNKNOWN = "Equalization State is Unknown";
    /**
     * Status label texts, one per device state in getBatteryEqualizationState: 0 off, 1 on, 2
     * completed, 3 aborted, 4 failed, with UNKNOWN for anything else.
     */
    private final String BATEQ_LABEL_ON = "Equalization is On";
    private final String BATEQ_LABEL_OFF = "Equalization is Off";
    private final String BATEQ_LABEL_COMPLETED = "Equalization is Completed";
    private final String BATEQ_LABEL_ABORTED = "Equalization is Aborted";
    private final String BATEQ_LABEL_FAILED = "Equalization is Failed";

    /**
     * The button shows the action it will take, so BATEQ_BTN_ON is displayed while equalization is
     * on. The button text is compared case-insensitively against these two strings to decide the
     * current state, so they must stay distinct.
     */
    private final String BATEQ_BTN_ON = "Turn Equalization Off";
    private final String BATEQ_BTN_OFF = "Turn Equalization On";

    /**
     * BAT_TYPE_n is the label for device battery type code n. Codes 2 to 4 and anything above 21
     * have no label, and updateBatteryType treats them as errors.
     */
    private final String BAT_TYPE_DEFAULT = "Battery Type: N/A";
    private final String BAT_TYPE_ERROR = "Battery Type: Error!";
    private final String BAT_TYPE_1 = "Battery Type: None";
    private final String BAT_TYPE_5 = "Battery Type: C&D TEL SERIES AGM VRLA";
    private final String BAT_TYPE_6 = "Battery Type: C&D MPS SERIES Gel VRLA";
    private final String BAT_TYPE_7 = "Battery Type: Exide Marathon AGM VRLA";
    private final String BAT_TYPE_8 = "Battery Type: Exide PowerFit AGM VRLA";
    private final String BAT_TYPE_9 = "Battery Type: Exide Sprinter AGM VRLA";
    private final String BAT_TYPE_10 = "Battery Type: Exide DryFit A400 Gel VRLA";
    private final String BAT_TYPE_11 = "Battery Type: Exide DryFit A500 Gel VRLA";
    private final String BAT_TYPE_12 = "Battery Type: Exide DryFit A600 Gel VRLA";
    private final String BAT_TYPE_13 = "Battery Type: Exide DryFit A700 Gel VRLA";
    private final String BAT_TYPE_14 = "Battery Type: Exide Classic Flooded Lead-Antimony";
    private final String BAT_TYPE_15 = "Battery Type: Exide Classic Flooded Lead-Calcium";
    private final String BAT_TYPE_16 = "Battery Type: Other AGM VRLA";
    private final String BAT_TYPE_17 = "Battery Type: Other Gel VRLA";
    private final String BAT_TYPE_18 = "Battery Type: Other Flooded";
    private final String BAT_TYPE_19 = "Battery Type: Saft Ni-Cd";
    private final String BAT_TYPE_20 = "Battery Type: Alcad Ni-Cd";
    private final String BAT_TYPE_21 = "Battery Type: Other Ni-Cd";

    /**
     * Shown in m_initFailureTextArea when a state or battery type read fails or returns an
     * unrecognised value.
     */
    private final String INIT_FAILED_MSG = "Unable to Get Initialization Values\n" +
            "Performing This Alignment Will Not Be Permitted";

    /**
     * Each note ends in a newline, and buildScreen appends them in order with blank lines between
     * groups to form the help paragraph.
     */
    private final String c_note1 = "When battery equalization is turned ON, the connected device\n";
    private final String c_note2 = "will equalize the battery for a specific period of time, which\n";
    private final String c_note3 = "depends on the battery type, and then it will turn equalization OFF.\n";
    private final String c_note4 = "Once equalization is turned ON, the CSS can be disconnected from\n";
    private final String c_note5 = "the device.\n";
    private final String c_note6 = "The user is also given the ability to turn OFF equalization before\n";
    private final String c_note7 = "equalization has been completed for a particular type of battery\n";
    private final String c_note8 = "See on-line help for specific battery equalization times.\n";

    /**
     * Besides being the toggle control, the button's text is the state that
     * isBatteryEqualizationOn and updateSetBatteryEqualization read.
     */
    public JButton m_batteryBtn;
    private JTextArea m_batteryEquValueTArea;
    private JLabel m_equalStatusLbl;
    private JLabel m_batteryTypeLbl;

    /**
     * Set in buildScreen; every device callback unlocks it before updating the display.
     */
    private UIInternalFrame m_window;
    /**
     * Receives focus at the end of every updateBatteryType call.
     */
    private JComponent m_tabParent = null;

    /**
     * Created by updateInitFailureMessage on the first failure since the last initialize, and
     * removed by initialize.
     */
    private JTextArea m_initFailureTextArea;
    /**
     * Stays true until a failure adds the failure area, then false until initialize removes it;
     * this prevents the area being added twice.
     */
    private boolean m_isBatteryTypeAndStateGood = true;
    /**
     * True only after updateBatteryType receives a type code from 5 to 21; initialize resets it to
     * false.
     */
    private boolean m_isBatteryTypeRight = false;

    /**
     * Used only to show the error popup when setting equalization fails.
     */
    private SummitAlignmentScreen m_screenHandle = null;

    /**
     * File String used for Auditing
     */
    private static final String FILE = "SummitBatteryEqualization";

    /**
     * @param handle the alignment screen used to report errors
     */
    public SummitBatteryEqualizationScreen( SummitAlignmentScreen handle )
    {
        Audit.audit(1009, FILE, "Enter QuantarBatteryEqualizationScreen");
        // Only the handle is stored here; all components are created later in buildScreen.
        m_screenHandle = handle;
        Audit.audit(1010, FILE, "Exit QuantarBatteryEqualizationScreen");
    }

    /**
     * Builds the contents of the screen
     * @param window Reference to this screens window
     * @param statusBar  StatusBarListener which displays CSS messages
     * @param tabParent is a reference to the parent container of the GUI so global focus can be applied
     */
    public void buildScreen( UIInternalFrame window, StatusBarListener statusBar, JComponent tabParent )
    {
        Audit.audit(1009, FILE, "Enter buildScreeng_window " + window + "g_statusBarListener " + statusBar);
        // Stored before initialize runs; the device callbacks depend on these references.
        m_window = window;
        m_tabParent = tabParent;

        GridBagLayout layOut = new GridBagLayout();
        setLayout(layOut);

        // Read-only help text. It is disabled so it cannot take focus, and its disabled text
        // colour is set to the normal foreground so it does not look greyed out.
        m_batteryEquValueTArea = new JTextArea();
        m_batteryEquValueTArea.setSize(360,300);
        m_batteryEquValueTArea.append( c_note1 );
        m_batteryEquValueTArea.append( c_note2 );
        m_batteryEquValueTArea.append( c_note3 );
        m_batteryEquValueTArea.append( "\n" );
        m_batteryEquValueTArea.append( c_note4 );
        m_batteryEquValueTArea.append( c_note5 );
        m_batteryEquValueTArea.append( "\n" );
        m_batteryEquValueTArea.append( c_note6 );
        m_batteryEquValueTArea.append( c_note7 );
        m_batteryEquValueTArea.append( "\n" );
        m_batteryEquValueTArea.append( c_note8 );
        m_batteryEquValueTArea.setEditable(false);
        m_batteryEquValueTArea.setBackground(this.getBackground());
        m_batteryEquValueTArea.setDisabledTextColor(m_batteryEquValueTArea.getForeground());
        m_batteryEquValueTArea.setEnabled(false);

        // The help text uses the leading position pair 0,1 and the later components 1,4, 1,6 and
        // 1,8; the failure area is added at 0,0 by updateInitFailureMessage.
        GridBagAdder.add(this, m_batteryEquValueTArea,
        0,1,
        0.0,0.0,
        1,2,
        GridBagConstraints.WEST,GridBagConstraints.NONE,
        10, 3,
        1, 3,
        0);

        m_batteryTypeLbl = new JLabel();
        GridBagAdder.add(this, m_batteryTypeLbl,
        1,4,
        0.0,0.0,
        1, 1,
        GridBagConstraints.CENTER,GridBagConstraints.NONE,
        10, 3,
        1, 3,
        0);

        m_equalStatusLbl = new JLabel();
        GridBagAdder.add(this, m_equalStatusLbl,
        1,6,
        0.0,0.0,
        1, 1,
        GridBagConstraints.CENTER,GridBagConstraints.NONE,
        10, 3,
        1, 3,
        0);

        // The button has no text until initialize sets it below.
        m_batteryBtn = new JButton();
        m_batteryBtn.setRequestFocusEnabled( true );
        m_batteryBtn.setToolTipText( "Turn the Battery Equalizer ON or OFF" );

        GridBagAdder.add(this, m_batteryBtn,
        1,8,
        0.0,0.0,
        1, 1,
        GridBagConstraints.CENTER,GridBagConstraints.NONE,
        10, 3,
        10, 3,
        0);

        // Must come after every component has been created, because initialize sets text on both
        // labels and the button.
        initialize();

        // Registered after initialize, so the status bar hint is attached to the fully set-up
        // button.
        statusBar.registerComponent(m_batteryBtn, "Click to turn Equalization ON or OFF");
        Audit.audit(1009, FILE, "Exit buildScreen");
    }

  /**
   * Add pertinent tasks for this screen in order to render
   * it presentable to the user.  This should be called each time
   * the screen is reached, just before it is displayed.
   */
    public void initialize()
    {
        Audit.audit(1009, FILE, "Enter initialize");
        // Resets the display to the off state with an unknown type until the device replies.
        m_batteryTypeLbl.setText(BAT_TYPE_DEFAULT);
        m_equalStatusLbl.setText(BATEQ_LABEL_OFF);
        m_batteryBtn.setText(BATEQ_BTN_OFF);
        // Cleared so a battery type accepted on an earlier visit cannot carry over.
        m_isBatteryTypeRight = false;
        // When a failure area is showing, the flag is restored and the area removed so a later
        // failure can add a fresh one. The button is not re-enabled here; only a valid state from
        // getBatteryEqualizationState enables it.
        if (!m_isBatteryTypeAndStateGood)
        {
            m_isBatteryTypeAndStateGood = true;
            remove (m_initFailureTextArea );
        }
        Audit.audit(1010, FILE, "Exit initialize");
    }

    /**
     * This method disables the buttons available on the screen
     */
    public void disableGuiControl()
    {
        Audit.audit(1009, FILE, "Enter disableGuiControl");
        // Only the button is disabled; labels and help text are left unchanged.
        m_batteryBtn.setEnabled(false);
        Audit.audit(1009, FILE, "Enter disableGuiControl");
    }

    private void updateInitFailureMessage()
    {

        // Adds the failure area at most once per initialize cycle: after the first call the flag
        // is false, so repeated failures do nothing. The button is disabled before the area is
        // added.
        if (m_isBatteryTypeAndStateGood &&
            !isAncestorOf(m_initFailureTextArea))
        {
           m_isBatteryTypeAndStateGood = false;
           disableGuiControl();

           m_initFailureTextArea = new JTextArea();
           m_initFailureTextArea.setEditable(false);
           m_initFailureTextArea.setEnabled(false);
           m_initFailureTextArea.setText(INIT_FAILED_MSG);
           m_initFailureTextArea.setFont( new Font( "Arial", Font.BOLD, 12 ) );
           m_initFailureTextArea.setBackground(this.getBackground());
           // The area is disabled like the help text, so this fixed colour is what the message is
           // drawn in, along with the bold font.
           m_initFailureTextArea.setDisabledTextColor(new Color( 128, 0, 64) );

           GridBagAdder.add(this, m_initFailureTextArea,
             0,0,
             0.0,0.0,
             1,2,
             GridBagConstraints.CENTER,
             GridBagConstraints.NONE,
             10, 3,
             1, 3,
             0);

        }

    } // end of method updateInitFailureMessage()


    /**
     * Updates the gui display according to the battery equalization state
     * reported by the device, or shows the failure message on error.
     */
    public void getBatteryEqualizationState(int error, Integer state)
    {
        Audit.audit(1009, FILE, "Enter getBatteryEqualizationState g_error " + error + "g_state " + state);
        // The window is unlocked before any branch runs, so error replies release it too.
        m_window.unlockWindow();

        // states: 0 off, 1 on, 2 completed, 3 aborted, 4 failed
        if( error == 0 && state != null )
        {
            // For example, state 1 sets the button to "Turn Equalization Off" and the label to on.
            // States 0, 2, 3 and 4 all leave the button offering to turn equalization on, with
            // different labels.
            if( state.intValue() == 0 )
            {
                m_batteryBtn.setText(BATEQ_BTN_OFF);
                m_equalStatusLbl.setText(BATEQ_LABEL_OFF);
            }
            else if( state.intValue() == 1 )
            {
                m_batteryBtn.setText(BATEQ_BTN_ON);
                m_equalStatusLbl.setText(BATEQ_LABEL_ON);
            }
            else if( state.intValue() == 2 )
            {
                m_batteryBtn.setText(BATEQ_BTN_OFF);
                m_equalStatusLbl.setText(BATEQ_LABEL_COMPLETED);
            }
            else if( state.intValue() == 3 )
            {
                m_batteryBtn.setText(BATEQ_BTN_OFF);
                m_equalStatusLbl.setText(BATEQ_LABEL_ABORTED);
            }
            else if( state.intValue() == 4 )
            {
                m_batteryBtn.setText(BATEQ_BTN_OFF);
                m_equalStatusLbl.setText(BATEQ_LABEL_FAILED);
            }
            else
            {
              // An out-of-range state such as 7 shows Unknown, adds the failure area and disables
              // the button, and it also skips the enable step below.
              Audit.audit(1002, FILE, "unable to update battery equalization");

              m_equalStatusLbl.setText(BATEQ_LABEL_UNKNOWN);
              updateInitFailureMessage();

            }
            // If the state is one of the valid states, enable the button.
            if ( state.intValue() >= 0 &&
                 state.intValue() <= 4 )
            {
                m_batteryBtn.setEnabled(true);
            }
        }
        else
        {
           // Error or null state: shows the unknown label and the failure area, which also
           // disables the button.
           Audit.audit(1002, FILE, "unable to update battery equalization");

           m_equalStatusLbl.setText(BATEQ_LABEL_UNKNOWN);
           updateInitFailureMessage();
        }

        Audit.audit(1010, FILE, "Exit updateBatteryEqualization");
    }

    /**
     * This method determines if battery equalization is ON or OFF.
     *
     * @return true if battery equalization is ON
     */
    public boolean isBatteryEqualizationOn()
    {
        Audit.audit(1009, FILE, "Enter isBatteryEqualizationOn");

        // Starts as on, and only button text matching BATEQ_BTN_OFF (ignoring case) reports off,
        // so any other text, including empty, reports on.
        boolean state = true;

        if( m_batteryBtn.getText().equalsIgnoreCase(BATEQ_BTN_OFF) )
            state = false;

        Audit.audit(1010, FILE, "Exit isBatteryEqualizationOn state " + state);
        return state;
    }

    /**
     * This method is called after the battery equalizer is turned ON or OFF.
     * It updates the gui display according to the success or failure as a
     * result of turning ON or OFF battery equalizer.
     */
    public void updateSetBatteryEqualization( int error )
    {
        Audit.audit(1009, FILE, "Enter updateSetBatteryEqualization g_error " + error);
        m_window.unlockWindow();

        // On success the button and label are flipped from their current text. If the text matches
        // neither button string, nothing changes.
        if( error == 0 )
        {
            if( m_batteryBtn.getText().equalsIgnoreCase(BATEQ_BTN_OFF) )
            {
                m_batteryBtn.setText(BATEQ_BTN_ON);
                m_equalStatusLbl.setText(BATEQ_LABEL_ON);
            }
            else if( m_batteryBtn.getText().equalsIgnoreCase(BATEQ_BTN_ON) )
            {
                m_batteryBtn.setText(BATEQ_BTN_OFF);
                m_equalStatusLbl.setText(BATEQ_LABEL_OFF);
            }
        }
        else
        {
            Audit.audit(1002, FILE, "unable to update battery equalization");

            // On failure the labels and button keep their previous text and the error is shown
            // through the alignment screen.
            m_screenHandle.popupError("battery_equalization_failed");
        }

        Audit.audit(1010, FILE, "Exit updateSetBatteryEqualization");
    }

    /**
     * Updates the battery type label. The battery type is only marked as right
     * when it is one of the known types; 'None' disables the button and an
     * invalid type or an error shows the failure message.
     * @param   error the error code, 0 on success
     * @param   batteryType the battery type in its first element
     */
    public void updateBatteryType(int error, Integer[] batteryType)
    {
        Audit.audit(1009, FILE, "Enter updateBatteryType g_error " + error + "g_batteryType " + batteryType);

        // Reads only batteryType[0], and only on success, so the array and its first element must
        // be non-null whenever error is 0.
        if ( error == 0 )
        {
           // Type 1 ("None") disables the button but leaves m_isBatteryTypeRight false and shows
           // no failure area.
           if( batteryType[0].intValue() == 1 )
           {
              m_batteryBtn.setEnabled(false);
              m_batteryTypeLbl.setText(BAT_TYPE_1);
           }
           else if ( batteryType[0].intValue() >= 5 &&
                     batteryType[0].intValue() <= 21 )
           {
               m_isBatteryTypeRight = true;

               switch( batteryType[0].intValue() )
               {
                  case 5:
                     m_batteryTypeLbl.setText(BAT_TYPE_5);
                     break;
                  case 6:
                     m_batteryTypeLbl.setText(BAT_TYPE_6);
                     break;
                  case 7:
                     m_batteryTypeLbl.setText(BAT_TYPE_7);
                     break;
                  case 8:
                     m_batteryTypeLbl.setText(BAT_TYPE_8);
                     break;
                  case 9:
                     m_batteryTypeLbl.setText(BAT_TYPE_9);
                     break;
                  case 10:
                     m_batteryTypeLbl.setText(BAT_TYPE_10);
                     break;
                  case 11:
                     m_batteryTypeLbl.setText(BAT_TYPE_11);
                     break;
                  case 12:
                     m_batteryTypeLbl.setText(BAT_TYPE_12);
                     break;
                  case 13:
                     m_batteryTypeLbl.setText(BAT_TYPE_13);
                     break;
                  case 14:
                     m_batteryTypeLbl.setText(BAT_TYPE_14);
                     break;
                  case 15:
                     m_batteryTypeLbl.setText(BAT_TYPE_15);
                     break;
                  case 16:
                     m_batteryTypeLbl.setText(BAT_TYPE_16);
                     break;
                  case 17:
                     m_batteryTypeLbl.setText(BAT_TYPE_17);
                     break;
                  case 18:
                     m_batteryTypeLbl.setText(BAT_TYPE_18);
                     break;
                  case 19:
                     m_batteryTypeLbl.setText(BAT_TYPE_19);
                     break;
                  case 20:
                     m_batteryTypeLbl.setText(BAT_TYPE_20);
                     break;
                  case 21:
                     m_batteryTypeLbl.setText(BAT_TYPE_21);
                     break;
               }
           }
           else
           {
              // Other codes, for example 3 or 22, add the failure area (disabling the button) and
              // show the error label.
              updateInitFailureMessage();
              m_batteryTypeLbl.setText(BAT_TYPE_ERROR);
           }
        }
        else
        {
           updateInitFailureMessage();
           m_batteryTypeLbl.setText(BAT_TYPE_ERROR);
        }

        // Focus goes to the parent container after every update, whether it succeeded or failed.
        m_tabParent.grabFocus();
        Audit.audit(1010, FILE, "Exit updateBatteryType");
    }

     /**
      * Returns true if the battery type is one of the known types;
      * otherwise unlocks the window and returns false.
      */
      public boolean isBatteryTypeRight()
      {
         // m_isBatteryTypeRight stays false if the batteryType is 'None'

          if( !m_isBatteryTypeRight )
          {
            // A false result also unlocks the window as a side effect, while a true result leaves
            // the window lock unchanged.
            m_window.unlockWindow();
          }

         return m_isBatteryTypeRight;
      }

} // End of the Class
