package css.core.screens.tools;

import css.core.appservices.cs.ci.SerialDeviceObject;
import css.core.util.CssConstants;
import css.core.util.CssErrorCodes;
import css.core.util.CssLogger;
import css.core.util.popup.ErrorPopup;
import css.core.util.popup.InfoPopup;

import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Enumeration;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import pnm.ui.UIStatusBar;

public class SecurityServicesPanel extends JPanel implements CssConstants, CssErrorCodes
{
    /*************************************************************************************************************************************
    *			                                                LOGGER
    *************************************************************************************************************************************/
    private final static CssLogger LOG = CssLogger.getCssLogger(SecurityServicesPanel.class);
    
    private static final long serialVersionUID = 1L;

    /*************************************************************************************************************************************
     *                                                    GLOBAL DATA                                                                    *
     *************************************************************************************************************************************/
    private JDialog             m_dlgParent;
    private StatusBarListener   m_oStatusBarListener;

    private boolean             m_bCommunicationError                   = false;
    private boolean             m_bWriteOperation                       = false;
    private boolean             m_bOkOperation                          = false;
    
    private boolean             m_bIsTaSupported                        = true;
        
    private String              m_sSavedTa;
    private String              m_sSavedAuth;
    private String              m_sSavedRpw;
    
    private static final String ENABLED                             	= "Enabled";
    private static final String DISABLED                            	= "Disabled";
            
    private static final String ENABLE_SWITCH                           = "-E";
    private static final String DISABLE_SWITCH                          = "-D";
    
    private static final String ENABLE_RETURN                           = "ENABLED";
    private static final String DISABLE_RETURN                          = "DISABLED";

    public static final int PROTOCOL_VERSION							= 5;
    
    private ErrorPopup  m_dlgErrorPopup = new ErrorPopup ();
    private InfoPopup   m_dlgInfoPopup  = new InfoPopup  ();
    
    /**************************************************************************************************************************
     *                                                                                                                        * 
     *                                            GRAPHICAL USER INTERFACE - START                                            *
     *                                                                                                                        * 
     **************************************************************************************************************************/

    /*************************************************************************************************************************************
     *                                                      ENABLE TEST APPLICATION                                                      * 
     *************************************************************************************************************************************/
    private static final String ENABLE_TA                            = "Test Application";
    private static final String ENABLE_TA_STATUS                     = "Configure Test Application Service state.";
    private static final String ENABLE_TA_TOOLTIP                    = "Test Application Service state.";
    private static final String ENABLE_TA_DEFAULT                    = DISABLED;
    
    private JLabel  m_labEnableTa = new JLabel (ENABLE_TA);
    private JRadioButton m_butEnableTaEnabled = new JRadioButton (ENABLED);
    private JRadioButton m_butEnableTaDisabled = new JRadioButton (DISABLED);
    private ButtonGroup m_oEnableTa = new ButtonGroup ();
    private JPanel m_panEnableTa = new JPanel ();
    
    /*************************************************************************************************************************************
     *                                                  ENABLE AUTHENTICATION SERVICES                                                   * 
     *************************************************************************************************************************************/
    private static final String ENABLE_AUTH                          = "Authentication Services";
    private static final String ENABLE_AUTH_STATUS                   = "Configure Authentication Service state.";
    private static final String ENABLE_AUTH_TOOLTIP                  = "Authentication Service state.";
    private static final String ENABLE_AUTH_DEFAULT                  = DISABLED;
    
    private JLabel  m_labEnableAuth = new JLabel (ENABLE_AUTH);
    private JRadioButton m_butEnableAuthEnabled = new JRadioButton (ENABLED);
    private JRadioButton m_butEnableAuthDisabled = new JRadioButton (DISABLED);
    private ButtonGroup m_oEnableAuth = new ButtonGroup ();
    private JPanel m_panEnableAuth = new JPanel ();
    
    /*************************************************************************************************************************************
     *                                                ENABLE PASSWORD RESET MECHANISM                                                    * 
     *************************************************************************************************************************************/
    private static final String ENABLE_RPW                                  = "Password Reset Mechanism";
    private static final String ENABLE_RPW_STATUS                           = "Configure Password Reset Mechanism state.";
    private static final String ENABLE_RPW_TOOLTIP                          = "Password Reset Mechanism state.";
    private static final String ENABLE_RPW_DEFAULT                          = DISABLED;
    
    private JLabel m_labEnableRpw = new JLabel (ENABLE_RPW);
    private JRadioButton m_butEnableRpwEnabled = new JRadioButton (ENABLED);
    private JRadioButton m_butEnableRpwDisabled = new JRadioButton (DISABLED);
    private ButtonGroup m_oEnableRpw = new ButtonGroup ();
    private JPanel m_panEnableRpw = new JPanel (); 
    
    /*************************************************************************************************************************************
     *                                                          UPDATE PASSWORD                                                          * 
     *************************************************************************************************************************************/
    private static final String GROUP_NAME                          = "Password Update";
    
    private static final String LOCAL_ACCOUNT                       = "Local account";
    private static final String LOCAL_ACCOUNT_STATUS                = "Select a local account for password change.";
    private static final String LOCAL_ACCOUNT_TOOLTIP               = "Local Account for password change.";  
    
    private static final String LOCAL_ACCOUNT_SERVICE               = "Service Account";
    private static final String LOCAL_ACCOUNT_ELEVATEDPRIV          = "Elevated Privilege"; 
    private static final String[] LOCAL_ACCOUNT_TYPES               =
    {
        LOCAL_ACCOUNT_SERVICE,
        LOCAL_ACCOUNT_ELEVATEDPRIV
    };
    
    private static final String UPDATE_PASSWORD_BUTTON              = "Update password";
    private static final String UPDATE_PASSWORD_STATUS              = "Click this button to update the password for this username.";
    private static final String UPDATE_PASSWORD_TOOLTIP                 = "Update the password for this username.";   

    private static final String BTS_SERVICE                         = "bts_service";
    private static final String VPM_SERVICE                         = "vpm_service";

    private JLabel			 m_labLocalAccount				= new JLabel				(LOCAL_ACCOUNT);
    private ComboBoxModel    m_oLocalAccount                = new DefaultComboBoxModel  (LOCAL_ACCOUNT_TYPES);
    private JComboBox        m_voLocalAccount               = new JComboBox             (m_oLocalAccount);
    public JButton           m_butUpdatePassword            = new JButton               (UPDATE_PASSWORD_BUTTON);          
    private JPanel           m_panUpdatePassword            = new JPanel                ();
    
    
    /*************************************************************************************************************************************
     *                                                OK / APPLY / CANCEL BUTTONS                                                        * 
     *************************************************************************************************************************************/
    /** OK button */
    private static final String OK_BUTTON						= "OK";
    private static final String OK_BUTTON_STATUS				= "Click this button to write the configuration and close the screen.";
    private static final String OK_BUTTON_TOOLTIP				= "Write the Security Services Configuration and close the screen."; 

    /** Apply button */
    private static final String APPLY_BUTTON					= "Apply";
    private static final String APPLY_BUTTON_STATUS				= "Click this button to write the configuration without closing the screen.";
    private static final String APPLY_BUTTON_TOOLTIP			= "Apply the Security Services Configuration and leave the screen open."; 
    
    /** Cancel button */
    private static final String CANCEL_BUTTON					= "Cancel";
    private static final String CANCEL_BUTTON_STATUS			= "Click this button to discard changes and close the screen.";
    private static final String CANCEL_BUTTON_TOOLTIP			= "Discard changes and close the screen.";

    /** Error code reported when the password update has been cancelled */
    private static final int PASSWORD_CANCEL_ERROR_CODE         = -131091;
    
    public  JButton             m_butOk                         = new JButton ( OK_BUTTON     );
    public  JButton             m_butApply                      = new JButton ( APPLY_BUTTON  );
    public JButton              m_butCancel                     = new JButton ( CANCEL_BUTTON );
    
    private JPanel              m_panControl                    = new JPanel  (               );

    /** Buttons without a visible place on the panel whose actions trigger the device operations */
    public JButton              m_butWrite                          = new JButton ();
    public JButton              m_butClosePort                      = new JButton ();
    public JButton              m_butUpdatePasswordServiceAccount   = new JButton ();
    public JButton              m_butUpdatePasswordElevatedPriv     = new JButton ();
    public JButton              m_butReadTa                         = new JButton ();
    public JButton              m_butWriteTa                        = new JButton ();
    
    /**************************************************************************************************************************
     *                                                                                                                        * 
     *                                             GRAPHICAL USER INTERFACE - END                                             *
     *                                                                                                                        * 
     **************************************************************************************************************************/

    /**
     * The cursor that is used during normal operation.
     */
    public static final Cursor CURSOR_DEFAULT = new Cursor (Cursor.DEFAULT_CURSOR);
    
    /**
     * The cursor that is used initially and during write operation.
     */
    public static final Cursor CURSOR_WAIT = new Cursor (Cursor.WAIT_CURSOR);
    
    public void buildScreen (JDialog dlgParent, UIStatusBar uiStatusBar)
	{
        LOG.enter("buildScreen");
		// Init variables
		m_dlgParent = dlgParent;	
		m_oStatusBarListener = new StatusBarListener (uiStatusBar);

		// Set Layout manager
		setLayout (new GridBagLayout ());

		Insets constraints;

        GridBagConstraints gbc = new GridBagConstraints();

        /*********************************************************************************************************************************
        *                                           MAIN PANEL
        *********************************************************************************************************************************/

		/*********************************************************************************************************************************
		*                                           ENABLE TA
		*********************************************************************************************************************************/
		constraints = new Insets (3, 25, 2, 10);
		gbc.anchor  = GridBagConstraints.EAST;
		gbc.gridx   = 0;
		gbc.gridy   = 0;
		gbc.insets  = constraints;
		add (m_labEnableTa, gbc);
		m_labEnableTa.setToolTipText (ENABLE_TA_TOOLTIP);

		m_panEnableTa.setLayout(new GridBagLayout());
		m_oEnableTa.add   (m_butEnableTaEnabled );
		constraints = new Insets (0, 0, 0, 3);
		gbc.anchor  = GridBagConstraints.WEST;
		gbc.gridx   = 0;
		gbc.gridy   = 0;
		gbc.insets  = constraints;
		m_panEnableTa.add (m_butEnableTaEnabled, gbc);
		m_oStatusBarListener.registerComponent(m_butEnableTaEnabled, ENABLE_TA_STATUS);
		m_oEnableTa.add   (m_butEnableTaDisabled);
		constraints = new Insets (0, 3, 0, 0);
		gbc.anchor  = GridBagConstraints.EAST;
		gbc.gridx   = 1;
		gbc.gridy   = 0;
		gbc.insets  = constraints;
		m_panEnableTa.add (m_butEnableTaDisabled, gbc);
		m_oStatusBarListener.registerComponent(m_butEnableTaDisabled, ENABLE_TA_STATUS);
		constraints = new Insets (3, 10, 2, 25);
		gbc.anchor  = GridBagConstraints.WEST;
		gbc.gridx   = 1;
		gbc.gridy   = 0;
		gbc.insets  = constraints;
		add (m_panEnableTa, gbc);
        

		/*********************************************************************************************************************************
		*                                            ENABLE AUTHENTICATION SERVICES
		*********************************************************************************************************************************/
		constraints = new Insets (2, 25, 2, 10);
		gbc.anchor  = GridBagConstraints.EAST;
		gbc.gridx   = 0;
		gbc.gridy   = 1;
		gbc.insets  = constraints;
		add (m_labEnableAuth, gbc);
        m_labEnableAuth.setToolTipText(ENABLE_AUTH_TOOLTIP);

        m_panEnableAuth.setLayout(new GridBagLayout());
        m_oEnableAuth.add   (m_butEnableAuthEnabled);
		constraints = new Insets (0, 0, 0, 3);
		gbc.anchor  = GridBagConstraints.WEST;
		gbc.gridx   = 0;
		gbc.gridy   = 0;
		gbc.insets  = constraints;
        m_panEnableAuth.add (m_butEnableAuthEnabled, gbc);
		m_oStatusBarListener.registerComponent(m_butEnableAuthEnabled, ENABLE_AUTH_STATUS);
        m_oEnableAuth.add   (m_butEnableAuthDisabled);
		constraints = new Insets (0, 3, 0, 0);
		gbc.anchor  = GridBagConstraints.EAST;
		gbc.gridx   = 1;
		gbc.gridy   = 0;
		gbc.insets  = constraints;
        m_panEnableAuth.add (m_butEnableAuthDisabled, gbc);
		m_oStatusBarListener.registerComponent(m_butEnableAuthDisabled, ENABLE_AUTH_STATUS);
		constraints = new Insets (2, 10, 2, 25);
		gbc.anchor  = GridBagConstraints.WEST;
		gbc.gridx   = 1;
		gbc.gridy   = 1;
		gbc.insets  = constraints;
		add (m_panEnableAuth, gbc);
        
		/*********************************************************************************************************************************
		*                                           ENABLE PASSWORD RESET MECHANISM
		*********************************************************************************************************************************/
		constraints = new Insets (2, 25, 7, 10);
		gbc.anchor  = GridBagConstraints.EAST;
		gbc.gridx   = 0;
		gbc.gridy   = 2;
		gbc.insets  = constraints;
		add (m_labEnableRpw, gbc);
        m_labEnableRpw.setToolTipText(ENABLE_RPW_TOOLTIP);

        m_panEnableRpw.setLayout(new GridBagLayout());
        m_oEnableRpw.add   (m_butEnableRpwEnabled);
		constraints = new Insets (0, 0, 0, 3);
		gbc.anchor  = GridBagConstraints.WEST;
		gbc.gridx   = 0;
		gbc.gridy   = 0;
		gbc.insets  = constraints;
        m_panEnableRpw.add (m_butEnableRpwEnabled, gbc);
		m_oStatusBarListener.registerComponent(m_butEnableRpwEnabled, ENABLE_RPW_STATUS);
        m_oEnableRpw.add   (m_butEnableRpwDisabled);
		constraints = new Insets (0, 3, 0, 0);
		gbc.anchor  = GridBagConstraints.EAST;
		gbc.gridx   = 1;
		gbc.gridy   = 0;
		gbc.insets  = constraints;
        m_panEnableRpw.add (m_butEnableRpwDisabled, gbc);
		m_oStatusBarListener.registerComponent(m_butEnableRpwDisabled, ENABLE_RPW_STATUS);
		constraints = new Insets (2, 10, 7, 25);
		gbc.anchor  = GridBagConstraints.WEST;
		gbc.gridx   = 1;
		gbc.gridy   = 2;
		gbc.insets  = constraints;
		add (m_panEnableRpw, gbc);


		/*********************************************************************************************************************************
		*                                        UPDATE PASSWORD
		*********************************************************************************************************************************/
		m_panUpdatePassword.setLayout(new GridBagLayout());
		m_panUpdatePassword.setBorder (BorderFactory.createTitledBorder (GROUP_NAME));
		
		constraints = new Insets (3, 5, 2, 10);
		gbc.anchor  = GridBagConstraints.EAST;
		gbc.gridx   = 0;
		gbc.gridy   = 0;
		gbc.insets  = constraints;
		m_panUpdatePassword.add (m_labLocalAccount, gbc);
		m_labLocalAccount.setToolTipText (LOCAL_ACCOUNT_TOOLTIP);
		constraints = new Insets (4, 10, 2, 5);
		gbc.anchor  = GridBagConstraints.WEST;
		gbc.gridx   = 1;
		gbc.gridy   = 0;
		gbc.insets  = constraints;
		m_panUpdatePassword.add (m_voLocalAccount, gbc);
		m_oStatusBarListener.registerComponent (m_voLocalAccount, LOCAL_ACCOUNT_STATUS);

		constraints = new Insets (2, 5, 3, 5);
		gbc.anchor  = GridBagConstraints.NORTH;
		// gridwidth is reused by later cells until it is reset, and fill stays HORIZONTAL once
		// set; the button rows reset gridwidth to 1 for this reason.
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.gridx   = 0;
		gbc.gridy   = 1;
		// The insets built just above are never assigned to gbc, so this button uses the insets of
		// the previous cell.
		m_panUpdatePassword.add (m_butUpdatePassword, gbc);
		m_butUpdatePassword.setToolTipText (UPDATE_PASSWORD_TOOLTIP);
		m_oStatusBarListener.registerComponent (m_butUpdatePassword, UPDATE_PASSWORD_STATUS);

		constraints = new Insets (4, 20, 4, 20);
		gbc.anchor  = GridBagConstraints.NORTH;
		gbc.fill    = GridBagConstraints.HORIZONTAL;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.gridx   = 0;
		gbc.gridy   = 3;
		gbc.insets  = constraints;
		add (m_panUpdatePassword, gbc);

        /*********************************************************************************************************************************
         *                                        BUTTONS
         *********************************************************************************************************************************/
        m_panControl.setLayout (new GridBagLayout ());
        constraints = new Insets (3, 10, 3, 10);
        gbc.anchor  = GridBagConstraints.CENTER;
        gbc.gridwidth = 1;
        gbc.gridx   = 0;
        gbc.gridy   = 0;
        gbc.insets  = constraints;
        m_panControl.add (m_butOk, gbc);
		m_butOk.setToolTipText (OK_BUTTON_TOOLTIP);
        m_oStatusBarListener.registerComponent (m_butOk, OK_BUTTON_STATUS);

        constraints = new Insets (3, 10, 3, 10);
        gbc.anchor  = GridBagConstraints.CENTER;
        gbc.gridx   = 1;
        gbc.gridy   = 0;
        gbc.insets  = constraints;
        m_panControl.add (m_butApply, gbc);
		m_butApply.setToolTipText (APPLY_BUTTON_TOOLTIP);
        m_oStatusBarListener.registerComponent (m_butApply, APPLY_BUTTON_STATUS);

        constraints = new Insets (3, 10, 3, 10);
        gbc.anchor  = GridBagConstraints.CENTER;
        gbc.gridx   = 2;
        gbc.gridy   = 0;
        gbc.insets  = constraints;
        m_panControl.add (m_butCancel, gbc);
		m_butCancel.setToolTipText (CANCEL_BUTTON_TOOLTIP);
        m_oStatusBarListener.registerComponent (m_butCancel, CANCEL_BUTTON_STATUS);

        constraints = new Insets (4, 20, 10, 20);
        gbc.anchor  = GridBagConstraints.NORTH;
        gbc.fill    = GridBagConstraints.HORIZONTAL;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.gridx   = 0;
        gbc.gridy   = 4;
        gbc.insets  = constraints;
        add (m_panControl, gbc);

        initialize ();
        LOG.exit("buildScreen");
    }       //  buildScreen

	public void initialize ()
    {
        LOG.enter("initialize");
        selectButton (m_oEnableTa, ENABLE_TA_DEFAULT);
        selectButton (m_oEnableAuth, ENABLE_AUTH_DEFAULT);
        selectButton (m_oEnableRpw, ENABLE_RPW_DEFAULT);
        // Saved states start at the defaults, so a failure before any successful read rolls back
        // to Disabled everywhere.
        m_sSavedTa = ENABLE_TA_DEFAULT;
        m_sSavedAuth = ENABLE_AUTH_DEFAULT;
        m_sSavedRpw = ENABLE_RPW_DEFAULT;
        setChangePasswordButtonState ();
		LOG.exit("initialize");
    }

    private void setChangePasswordButtonState ()
    {
        LOG.enter("setChangePasswordButtonState");
        // The password controls follow the last saved authentication state, not the current radio
        // selection, so they unlock only after an Enabled state has been read from or written to
        // the device.
        if (m_sSavedAuth.equals (ENABLED))
        {
            m_butUpdatePassword.setEnabled(true);
            m_voLocalAccount.setEnabled(true);
        }
        else
        {
            m_butUpdatePassword.setEnabled(false);
            m_voLocalAccount.setEnabled(false);
        }
        LOG.exit("setChangePasswordButtonState");
    }
     
    /**
     * Enables each of the interactive members of this dialog.
     *  
     * @param   bFlag true if the panel is to be enabled
     */
    private void setPanelControlsEnabled (boolean bFlag)
    {
        LOG.enter("setPanelControlsEnabled", bFlag);
        // When Test Application is unsupported its buttons and label stay disabled whatever bFlag
        // says; when supported the label is always enabled and only the buttons follow bFlag.
        if (true == m_bIsTaSupported)
        {
            m_butEnableTaEnabled.setEnabled  (bFlag);
            m_butEnableTaDisabled.setEnabled  (bFlag);
            m_labEnableTa.setEnabled  (true);
        }
        else
        {
            m_butEnableTaEnabled.setEnabled  (false);
            m_butEnableTaDisabled.setEnabled  (false);
            m_labEnableTa.setEnabled  (false);
        }

        m_butEnableAuthEnabled.setEnabled  (bFlag);
        m_butEnableAuthDisabled.setEnabled  (bFlag);

        m_butEnableRpwEnabled.setEnabled  (bFlag);
        m_butEnableRpwDisabled.setEnabled  (bFlag);
        
        /* Take into account Authentication Services state when setting the Change Password button state */ 
        setChangePasswordButtonState ();

        m_butOk.setEnabled (bFlag);
        m_butApply.setEnabled (bFlag);
        
        LOG.exit("setPanelControlsEnabled");
    } // setPanelControlsEnabled

    
 
    /**
     * Selects the button in the specified button group according to the specified button text.
     * 
     * @param   bgGroup         the button group specifying the buttons
     * @param   sButtonText     the text for the button to select
     */
    private void selectButton (ButtonGroup bgGroup, String sButtonText)
    {
        LOG.enter("selectButton", bgGroup, sButtonText);
        if ((null != bgGroup) && (null != sButtonText))
        {
            Enumeration enumElements = bgGroup.getElements ();

            if ((null != enumElements) && enumElements.hasMoreElements ())
            {
                Object objElement = enumElements.nextElement ();

                // The loop stops on a null element rather than on hasMoreElements(), so it relies
                // on finding a matching button before the enumeration runs out; a text matching no
                // button in the group makes nextElement() throw NoSuchElementException once both
                // buttons have been checked.
                while (null != objElement)
                {
                    AbstractButton absElement = (AbstractButton) objElement;

                    if (sButtonText.equals (absElement.getText ()))
                    {
                        absElement.setSelected (true);
                        break;
                    }
                    
                    objElement = enumElements.nextElement ();
                } // while
            } // if
        } // if
        LOG.exit("selectButton");
    } // selectButton
    
        
     /**
     * Retrieves an error message popup for the specified error code.
     * Displays the modal popup if the parent window is currently visible.
     * In batch operation the caller will not be able to receive the
     * error message from the serial driver, so no popup will be displayed
     * when the parent window is not visible.
     * 
     * @param   iErrorCode  the error code to display the popup for
     */
    private void popupError (int iErrorCode)
    {
        LOG.enter("popupError", Integer.toString (iErrorCode));
        // Popups appear only while the parent dialog is visible, so batch runs with a hidden
        // dialog report no messages.
        if (true == m_dlgParent.isVisible())
        {
            m_dlgErrorPopup.display (iErrorCode);
        }
        LOG.exit("popupError");
    } // popupError
    
     /**
      * Retrieves an info message popup for the specified error code.
      * Displays the modal popup if the parent window is currently visible.
      * In batch operation the caller will not be able to receive the
      * error message from the serial driver, so no popup will be displayed
      * when the parent window is not visible.
      * 
      * @param   iErrorCode  the error code to display the popup for
      */
     private void popupInfo (int iErrorCode)
     {
         LOG.enter("popupInfo", Integer.toString (iErrorCode));
         if (true == m_dlgParent.isVisible())
         {
             m_dlgInfoPopup.display (iErrorCode);
         }
         LOG.exit("popupInfo");
     } // popupInfo

     
    
    
    /**
     * Retrieves whether the current operation is a write operation.
     * When the screen is shown only a read operation is initiated.
     * If the read succeeds the data may be modified and a write can be initiated.
     * 
     * @return  true if the last initiated operation is a write operation
     */
    private boolean isWriteOperation ()
    {
        LOG.enter("isWriteOperation");
        LOG.exit("isWriteOperation", m_bWriteOperation);
        return m_bWriteOperation;
    } // isWriteOperation
    
    /**
     * Sets the flag indicating whether the current operation is a write operation.
     * When the screen is shown only a read operation is initiated.
     * If the read succeeds the data may be modified and a write can be initiated. 
     * 
     * @param   bWriteOperation true if a write operation is initiated
     */        
    private void setWriteOperation (boolean bWriteOperation)
    {
        LOG.enter("setWriteOperation", bWriteOperation);
        m_bWriteOperation = bWriteOperation;
        LOG.exit("setWriteOperation");
    } // setWriteOperation

    /**
     * Retrieves whether an OK operation has been initiated.
     * OK is a special write operation.
     * Check this if the screen is to be closed in case no error occurs.
     * The Apply operation is a write operation, too. 
     * But it does not close the screen after the write operation has finished.
     * So for an OK operation an additional flag is needed.
     * 
     * @return  true if the last initiated write operation is an OK operation
     */
    private boolean isOkOperation ()
    {
        LOG.enter("isOkOperation");
        LOG.exit("isOkOperation", m_bOkOperation);
        return m_bOkOperation;
    } // isOkOperation
    
    /**
     * Sets the flag indicating whether an OK operation has been initiated.
     * OK is a special write operation.
     * Set this if the screen is to be closed in case no error occurs. 
     * The Apply operation is a write operation, too.
     * But it does not close the screen after the write operation has finished. 
     * So for an OK operation an additional flag is needed.
     * 
     * @param   bOkOperation    true if an OK operation has been initiated
     */
    private void setOkOperation (boolean bOkOperation)
    {
        LOG.enter("setOkOperation", bOkOperation);
        m_bOkOperation = bOkOperation;
        LOG.exit("setOkOperation");
    } // setOkOperation
    
    
    /**
     * Retrieves if the last operation has failed.
     * This may be checked by the application.
     * 
     * @return  true in case of communication error after completion of last operation
     */
    public boolean isCommunicationError()
    {
        LOG.enter("isCommunicationError");
        LOG.exit("isCommunicationError", m_bCommunicationError);
        return (m_bCommunicationError);
    } // isCommunicationError

    
    /**
     * Sets the flag indicating whether a communication error occurred
     * in the last operation.
     *
     * @param   bCommunicationError if a communication error occurred
     */
    private void setCommunicationError (boolean bCommunicationError)
    {
        LOG.enter("setCommunicationError", bCommunicationError);
        m_bCommunicationError = bCommunicationError;
        LOG.exit("setCommunicationError");
    } // setCommunicationError
    
    
    /**
     * Closes the parent dialog and sets the flag indicating the communication error status.
     */
    public void closeScreen ()
    {
        LOG.enter("closeScreen");
        // Closing always marks the last operation as failed; handleWrite clears the flag again
        // after a successful OK write.
        setCommunicationError (true);
        m_dlgParent.setVisible (false);
        setCursor (CURSOR_DEFAULT);
        LOG.exit("closeScreen");
    } // closeScreen
    
    /**
     * Retrieves a "read" or "write" communication error message,
     * enables the panel after a write failure and closes the dialog after a read failure.
     */
    private void handleCommunicationError ()
    {
        LOG.enter("handleCommunicationError");
        setCommunicationError (true);
        setCursor (CURSOR_DEFAULT);
        
        boolean bWriteOperation = isWriteOperation ();
        int iErrorCode;
        if (true == bWriteOperation)
        {
            // Write failures show error code -228 and read failures -227, chosen by the flag set
            // in initWrite or initRead.
            iErrorCode = -228;
        }
        else
        {
            iErrorCode = -227;
        }
        popupError (iErrorCode);

        // A failed read closes the dialog, since no device data is there to edit; a failed write
        // keeps it open and re-enables the controls so the user can try again.
        if (false == bWriteOperation)
        {
            closeScreen ();
        }
        else
        {
            // Enable the screen for write operation
            setPanelControlsEnabled (true);
        }
        LOG.exit("handleCommunicationError");
    } // handleCommunicationError
        
    /**
     * Resets the communication error flag and sets the cursor in wait state.
     * Also performs some initialization for read & write operations.
     * 
     * @return  true if operation is not to be cancelled
     */
    public boolean initRead ()
    {
        LOG.enter("initRead");
        setCommunicationError(false);
        setPanelControlsEnabled (false);
        // Clearing the write flag makes later failures count as read errors, which close the
        // dialog.
        setWriteOperation   (false);
        setCursor           (CURSOR_WAIT);
        LOG.exit("initRead");
        return true;
    } // initRead
    
    
    /**
     * Evaluates if the protocol version is lower than the required one.
     * In this case the communication error handling is performed.
     * 
     * @param iCommunicationErrorCode   the communication error code
     * @param sVersionNumber            the version number retrieved from the device
     */
    public void handleProtocolSerial (int iCommunicationErrorCode, String sVersionNumber)
    {
        LOG.enter("handleProtocolSerial", Integer.toString (iCommunicationErrorCode), sVersionNumber);
        // A nonzero code means the version query itself failed, so the version string is not
        // looked at.
        if (0 != iCommunicationErrorCode)
        {
            handleCommunicationError();
        }
        else
        {
            // Compare Protocol Version
            try
            {
                // Versions below 5 are refused; a value that is not a plain integer, null
                // included, is handled the same way as a communication error.
                if (Integer.parseInt (sVersionNumber) < SecurityServicesPanel.PROTOCOL_VERSION)
                {
                    LOG.warn("The protocol version is to low: " + sVersionNumber);
                    handleCommunicationError ();
                }
            }
            catch (NumberFormatException nfeException)
            {
                LOG.error("handleProtocolSerial - Cannot parse protocol version number", nfeException);
                handleCommunicationError ();
            }
        }
        LOG.exit("handleProtocolSerial");
    } // handleProtocolSerial
    
    /**
     * Checks if TA is supported for the attached device and fires corresponding read
     * (if the dialog was opened for view/edit) or write (if the dialog was opened for write settings)
     * operations.
     * IMPORTANT NOTE: although the function does not return status code,
     * it fires either a read or a write operation that alters the UI state of the dialog
     */
    public void isTaSupported ()
    {
        LOG.enter("isTaSupported");
        String sDeviceAppType = SerialDeviceObject.getDeviceAppType();

        // Only these four application types skip the Test Application step; a null type counts as
        // supported, so the Test Application read or write still fires.
        if ((null != sDeviceAppType) && ((sDeviceAppType.equals ("SMARTXSC")) || (sDeviceAppType.equals ("VPM")) 
                || (sDeviceAppType.equals ("TMG")) || (sDeviceAppType.equals ("AC"))))
        {
            // TA is not supported for sDeviceAppType = TMG, AC, VPM, SMARTXSC
            m_bIsTaSupported = false;
            // With Test Application unsupported, the read or write finishes at once through
            // handleWrite or handleRead, so the panel is re-enabled and, for OK, the screen closes
            // without touching the device.
            if (true == isWriteOperation())
            {
                // skip writing the Test Application state
                this.handleWrite();
            }
            else
            {
                // skip reading the Test Application state
                this.handleRead();
            }
        }
        else
        {
            // Execute TA READ/WRITE actions
            m_bIsTaSupported = true;
            if (true == isWriteOperation())
            {
                // The chosen Test Application action runs through the click listener of a button
                // never placed on the panel; its callback then lands in handleEnableTa.
                m_butWriteTa.doClick();
            }
            else
            {
                m_butReadTa.doClick();
            }
        }
        LOG.exit("isTaSupported");
    } // isTaSupported
    
    /**
     * Initializes the Test Application GUI with data from the given serial device.
     * 
     * @param   iErrorCode      decides whether a read or write error occurred 
     *                          and in this case initializes the screen with the old data
     * @param   sTAResponse      The TA service configuration.
     */
    public void handleEnableTa (int iErrorCode, String sTAResponse)
    {
        LOG.enter("handleEnableTa", Integer.toString (iErrorCode), sTAResponse);
        // On failure the three groups go back to their saved states, so a partly written
        // configuration is shown as it stood after the last successful step.
        if (0 != iErrorCode)
        {
            // In case of an error use old data
            handleCommunicationError ();
            selectButton (m_oEnableTa, m_sSavedTa);
            selectButton (m_oEnableAuth, m_sSavedAuth);
            selectButton (m_oEnableRpw, m_sSavedRpw);
        }
        else
        {
            // Only the exact device replies "ENABLED" and "DISABLED" are accepted; any other
            // reply, null included, falls back to the Disabled default and stores that as saved.
            if (ENABLE_RETURN.equals (sTAResponse))
            {
                m_butEnableTaEnabled.setSelected (true);
                m_sSavedTa = ENABLED;            	
            }
            else if (DISABLE_RETURN.equals (sTAResponse))
            {
                m_butEnableTaDisabled.setSelected (true);
                m_sSavedTa = DISABLED;            	
            }
            else
            {
            	LOG.warn("Wrong Test Application state read from device: " + sTAResponse + ". Reseting to default");
                selectButton (m_oEnableTa, ENABLE_TA_DEFAULT);
                m_sSavedTa = ENABLE_TA_DEFAULT;
            }
        }
        LOG.exit("handleEnableTa");
    } // handleEnableTa

    /**
     * Stores the Enable Test Application state after an operation on the serial device.
     * This method is public so as to be called from a separate callback method.
     * 
     * @param   iErrorCode      decides whether an error occurred and in this case initializes the screen with the old data
     */
    public void handleEnableTa (int iErrorCode)
    {
        LOG.enter("handleEnableTa", Integer.toString (iErrorCode));
        if (0 != iErrorCode)
        {
            // In case of an error use old data
            handleCommunicationError ();
            selectButton (m_oEnableTa, m_sSavedTa);
            selectButton (m_oEnableAuth, m_sSavedAuth);
            selectButton (m_oEnableRpw, m_sSavedRpw);
        }
        else if (true == m_butEnableTaEnabled.isSelected ())
        {
            m_sSavedTa = ENABLED;
        }
        else
        {
            m_sSavedTa = DISABLED;
        }
        LOG.exit("handleEnableTa");
    } // handleEnableTa
    
    /**
     * Initializes the Authentication Services GUI with data from the given serial device.
     * 
     * @param   iErrorCode      decides whether a read or write error occurred 
     *                          and in this case initializes the screen with the old data
     * @param   sEnableAuth     Authentication Status
     */
    public void handleEnableAuth (int iErrorCode, String sEnableAuth)
    {
        LOG.enter("handleEnableAuth", Integer.toString (iErrorCode), sEnableAuth);
        // Only authentication and password reset are rolled back here; the Test Application state
        // is left as it is.
        if (0 != iErrorCode)
        {
            // In case of an error use old data
            handleCommunicationError ();
            selectButton (m_oEnableAuth, m_sSavedAuth);
            selectButton (m_oEnableRpw, m_sSavedRpw);
        }
        else
        {
            if (ENABLE_RETURN.equals (sEnableAuth))
            {
                m_butEnableAuthEnabled.setSelected (true);
                m_sSavedAuth = ENABLED;            	
            }
            else if (DISABLE_RETURN.equals (sEnableAuth))
            {
                m_butEnableAuthDisabled.setSelected (true);
                m_sSavedAuth = DISABLED;            	
            }
            else
            {
                LOG.warn("Wrong Authentication state read from device: " + sEnableAuth + ". Reseting to default");
                selectButton (m_oEnableAuth, ENABLE_AUTH_DEFAULT);
                m_sSavedAuth = ENABLE_AUTH_DEFAULT;
            }
        }
        LOG.exit("handleEnableAuth");
    } // handleEnableAuth
    
    /**
     * Stores the Enable Authentication Services state after an operation on the serial device.
     * This method is public so as to be called from a separate callback method.
     * 
     * @param   iErrorCode  Communication status code.
     */
    public void handleEnableAuth (int iErrorCode)
    {
        LOG.enter("handleEnableAuth", Integer.toString (iErrorCode));
        if (0 != iErrorCode)
        {
            // In case of an error use old data
            handleCommunicationError ();
            selectButton (m_oEnableAuth, m_sSavedAuth);
            selectButton (m_oEnableRpw, m_sSavedRpw);
        }
        else if (true == m_butEnableAuthEnabled.isSelected ())
        {
            m_sSavedAuth = ENABLED;
        }
        else
        {
            m_sSavedAuth = DISABLED;
        }
        LOG.exit("handleEnableAuth");
    } // handleEnableAuth
    
	
	/**
	 * Initializes the Password Reset Mechanism GUI with data from the given serial device.
	 * 
	 * @param   iErrorCode      decides whether a read or write error occurred 
	 *                          and in this case initializes the screen with the old data
	 * @param   sEnableRpw      Password Reset Mechanism Status
	 */
	public void handleEnableRpw (int iErrorCode, String sEnableRpw)
	{
		LOG.enter("handleEnableRpw", Integer.toString (iErrorCode), sEnableRpw);
		// Only the password reset group is rolled back on a failed step.
		if (0 != iErrorCode)
		{
			// In case of an error use old data
			handleCommunicationError ();
			selectButton (m_oEnableRpw, m_sSavedRpw);
		}
		else
		{
            if (ENABLE_RETURN.equals (sEnableRpw))
            {
            	m_butEnableRpwEnabled.setSelected (true);
                m_sSavedRpw = ENABLED;            	
            }
            else if (DISABLE_RETURN.equals (sEnableRpw))
            {
            	m_butEnableRpwDisabled.setSelected (true);
                m_sSavedRpw = DISABLED;            	
            }
            else
            {
            	LOG.warn("Wrong RPW state read from device: " + sEnableRpw + ". Reseting to default");
            	selectButton (m_oEnableRpw, ENABLE_RPW_DEFAULT);
                m_sSavedRpw = ENABLE_RPW_DEFAULT;
            }
		}
		LOG.exit("handleEnableRpw");
	} // handleEnableRpw
    
	/**
	 * Stores the Enable Password Reset Mechanism state after an operation on the serial device.
	 * This method is public so as to be called from a separate callback method.
	 * 
	 * @param   iErrorCode  Communication status code.
	 */
	public void handleEnableRpw (int iErrorCode)
	{
		LOG.enter("handleEnableRpw", Integer.toString (iErrorCode));
		if (0 != iErrorCode)
		{
			// In case of an error use old data
			handleCommunicationError ();
			selectButton (m_oEnableRpw, m_sSavedRpw);
		}
		else if (true == m_butEnableRpwEnabled.isSelected ())
		{
				m_sSavedRpw = ENABLED;
		}
		else
		{
			m_sSavedRpw = DISABLED;
		}
		LOG.exit("handleEnableRpw");
	} // handleEnableRpw
    
    
    /**
     * Performs the communication error handling if the operation failed.
     * 
     * @param   iErrorCode Communication status code.
     */
    public void handleGeneral (int iErrorCode)
    {
        LOG.enter("handleGeneral", Integer.toString (iErrorCode));
        if (0 != iErrorCode)
        {
            handleCommunicationError ();
        }
        LOG.exit("handleGeneral");
    } // handleGeneral
    
    /**
     * Handles successful termination of "read",
     * enables the panel.
     */
    public void handleRead ()
    {
        LOG.enter("handleRead");
        setPanelControlsEnabled (true);
        setCursor (CURSOR_DEFAULT);
        LOG.exit("handleRead");
    } // handleRead
    
    /**
     * Initializes OK operation write.
     */
    public void initOkOperation ()
    {
        LOG.enter("initOkOperation");
        // The info popup is shown only when authentication goes from a saved Disabled to a
        // selected Enabled; leaving it Enabled or turning it off writes silently.
        if(true == m_butEnableAuthEnabled.isSelected() && m_sSavedAuth.equals(DISABLED))
        {
            popupInfo(-196498);
        }
        // The OK flag must be set before the hidden write button is clicked, since handleWrite
        // reads it when the write completes.
        setOkOperation (true);
        m_butWrite.doClick();
        LOG.exit("initOkOperation");
    } // initOkOperation
    
    /**
     * Initializes apply operation write.
     */
    public void initApplyOperation ()
    {
        LOG.enter("initApplyOperation");
        if(true == m_butEnableAuthEnabled.isSelected() && m_sSavedAuth.equals(DISABLED))
        {
            popupInfo(-196498);
        }
        // Apply clears the flag so that an earlier OK cannot make this write close the screen.
        setOkOperation (false);
        m_butWrite.doClick();
        LOG.exit("initApplyOperation");
    } // initApplyOperation
    
    /**
     * Initializes write operation.
     * 
     * @return  true if operation is not to be cancelled
     */
    public boolean initWrite ()
    {
        LOG.enter("initWrite");
        setCommunicationError (false);
        // Setting the write flag before the device work starts makes isTaSupported choose the
        // write path and keeps a failure from closing the dialog.
        setWriteOperation (true);
        setCursor (CURSOR_WAIT);
        setPanelControlsEnabled (false);
        LOG.exit("initWrite");
        return (true);
    } // initWrite
    
    /**
     * Retrieves the Test Application state.
     * 
     * @return  the state for the Test Application service 
     *          (String array containing "-E" (enable) or "-D" (disable) switch option)
     */
    public String[] getEnableTaState ()
    {
        LOG.enter("getEnableTaState");
        // Each getter returns a one-element array holding a single switch, "-E" when Enabled is
        // selected and "-D" otherwise.
        String[] sSwitches = new String[1];
        if (true == m_butEnableTaEnabled.isSelected ())
        {
            sSwitches[0] = ENABLE_SWITCH;
        }
        else
        {
            sSwitches[0] = DISABLE_SWITCH;
        }
        LOG.exit("getEnableTaState", sSwitches[0]);
        return sSwitches;
    } // getEnableTaState

    /**
     * Retrieves the Authentication Service state.
     * 
     * @return  the state for the Authentication service 
     *          (String array containing "-E" (enable) or "-D" (disable) switch option)
     */
    public String[] getEnableAuthState()
    {
        LOG.enter("getEnableAuthState");
        String[] sSwitches = new String[1];
        if (true == m_butEnableAuthEnabled.isSelected ())
        {
            sSwitches[0] = ENABLE_SWITCH;
        }
        else
        {
            sSwitches[0] = DISABLE_SWITCH;
        }
        LOG.exit("getEnableAuthState", sSwitches[0]);
        return sSwitches;
    } // getEnableAuthState

	
	/**
	 * Retrieves the Password Reset Mechanism Service state.
	 * 
	 * @return  the state for the Password Reset Mechanism Service 
	 *         (String array containing "-E" (enable) or "-D" (disable) switch option)
	 */
	public String[] getEnableRpwState()
	{
		LOG.enter("getEnableRpwState");
		String[] sSwitches = new String[1];
		if (true == m_butEnableRpwEnabled.isSelected ())
		{
			sSwitches[0] = ENABLE_SWITCH;
		}
		else
		{
			sSwitches[0] = DISABLE_SWITCH;
		}
		LOG.exit("getEnableRpwState", sSwitches[0]);
		return sSwitches;
	} // getEnableRpwState
   
    /**
     * Retrieves the service account name depending on the device hardware type.
     * 
     * @return the service account name
     */
    public String[] getServiceAccountName ()
    {
        LOG.enter("getServiceAccountName");
        String[] sSwitches = new String[1];
        String sDeviceType = SerialDeviceObject.getDeviceHwType(); 
        // Only a hardware type of exactly "VPM" selects vpm_service; null or any other type gets
        // bts_service.
        if ((null != sDeviceType) && (sDeviceType.equals("VPM"))) 
        {
            sSwitches[0] = VPM_SERVICE;
        }
        else
        {
            sSwitches[0] = BTS_SERVICE;
        }
        LOG.exit ("getServiceAccountName", (Object[]) sSwitches);
        return sSwitches;
    } // getServiceAccountName
    
    /**
     * Handles successful termination of a write operation.
     * Closes the screen if the write was started by the OK button.
     */
    public void handleWrite ()
    {
        LOG.enter("handleWrite");
        setPanelControlsEnabled (true);
        setCursor (CURSOR_DEFAULT);
        // Only OK closes the dialog after a good write; Apply keeps it open with the controls
        // enabled.
        if (true == isOkOperation ())
        {
            closeScreen ();
            setCommunicationError (false);
        }
        LOG.exit("handleWrite");
    } // handleWrite
    
    /**
     * Disables the panel and shows the wait cursor.
     * This method is called at the start of an password update operation.
     * 
     * The selection of the local account is evaluated here.
     * Depending on this selection different actions are performed.
     */
    public void initUpdatePassword()
    {
        LOG.enter("initUpdatePassword");
        setPanelControlsEnabled (false);
        setCommunicationError (false);
        setCursor (CURSOR_WAIT);
        // The account is picked by comparing with the combo texts; a selection matching neither
        // gets the else branch, which undoes the disabling at once and flags a communication
        // error.
        String sLocalAccountItem = (String)m_oLocalAccount.getSelectedItem();
        if (LOCAL_ACCOUNT_SERVICE.equals(sLocalAccountItem))
        {
            m_butUpdatePasswordServiceAccount.doClick();
        }
        else if (LOCAL_ACCOUNT_ELEVATEDPRIV.equals(sLocalAccountItem))
        {
            m_butUpdatePasswordElevatedPriv.doClick();
        }
        else
        {
            LOG.warn("Cannot determine local account to reset password!");
            /* This will enable the panel and restore the cursor. */
            setPanelControlsEnabled (true);
            setCommunicationError (true);
            setCursor (CURSOR_DEFAULT);
        }
        LOG.exit("initUpdatePassword");
    }

    /**
     * Enables the panel and restore the cursor.
     * Displays an error or information popup.
     * This method is called at the end of an password update operation.
     * 
     * @param iErrorCode error code of the operation
     */
    public void handleUpdatePassword(int iErrorCode)
    {
        LOG.enter("handleUpdatePassword", Integer.toString (iErrorCode));
        if (0 != iErrorCode)
        {
            // The cancel code means the user dismissed the password step, so no error popup is
            // shown; any other nonzero code shows error -229 and zero shows info -230.
            if (PASSWORD_CANCEL_ERROR_CODE != iErrorCode)
            {
                popupError (-229);
            }
            else
            {
                LOG.trace("handleUpdatePassword - Cancel button pressed");
            }
        }
        else
        {
            popupInfo (-230);
        }

        /* This will enable the panel and restore the cursor. */
        setPanelControlsEnabled (true);
        setCursor (CURSOR_DEFAULT);
        LOG.exit("handleUpdatePassword");
    }
    
}       //  class SecurityServicesPanel
