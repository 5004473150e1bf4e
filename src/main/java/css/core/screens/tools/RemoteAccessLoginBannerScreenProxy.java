package css.core.screens.tools;

import css.core.appservices.cs.ConnectionInfoObject;
import css.core.appservices.fas.ArchivingServices;
import css.core.util.CSSUtilities;
import css.core.util.CssConstants;
import css.core.util.CssErrorCodes;
import css.core.util.CssLogger;
import css.core.util.popup.ErrorPopup;
import css.core.util.popup.InfoPopup;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Properties;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import pnm.ui.UIStatusBar;

/**
 * <P>
 * This class displays information to the user within the CSS GUI pertaining to the 
 * Remote Access Configuration Settings of the currently open device.
 * </P>
 */

public class RemoteAccessLoginBannerScreenProxy extends RemoteAccessPanelParent implements CssConstants,CssErrorCodes,ActionListener
{

    /**
     * Declared for Serializable because JPanel is serializable; the value is fixed at 1 rather
     * than derived.
     */
    private static final long serialVersionUID=1L;

    private static final CssLogger LOG = CssLogger.getCssLogger(RemoteAccessLoginBannerScreenProxy.class);

    /**
     * Shared cursors applied to the parent dialog by setCursor; the wait cursor is shown while
     * controls are disabled during a read or write.
     */
    public static final Cursor CURSOR_DEFAULT = new Cursor(Cursor.DEFAULT_CURSOR);
    public static final Cursor CURSOR_WAIT = new Cursor(Cursor.WAIT_CURSOR);

    // Label used on buttons
    private static final String OK_BUTTON = "OK";
    private static final String OK_TOOLTIP = "Write the Remote Access Configuration/Login Banner Settings and close the screen.";
    private static final String OK_STATUS = "Click this button to write the Remote Access Configuration/Login Banner Settings and close the screen.";
    
    private static final String APPLY_BUTTON = "Apply";
    private static final String APPLY_TOOLTIP = "Apply the Remote Access Configuration/Login Banner Settings and leave the screen open.";
    private static final String APPLY_STATUS = "Click this button to apply the Remote Access Configuration/Login Banner Settings without closing the screen.";

    private static final String CANCEL_BUTTON = "Cancel";
    private static final String CANCEL_TOOLTIP = "Discard changes and close the screen.";
    private static final String CANCEL_STATUS = "Click this button to discard changes and close the screen.";

    private static final String CLOSE_BUTTON = "Close";
    private static final String CLOSE_TOOLTIP = "Close the screen";
    private static final String CLOSE_STATUS = "Click this button to close the screen.";

    private static final String ONLINE_MODE = "<html>Operation mode: <b><font color=#00A600>ONLINE</font></b></html>";
    private static final String OFFLINE_MODE = "<html>Operation mode: <b><font color=black>OFFLINE</font></b></html>";

    private static final String ONLINE_MODE_TOOLTIP = "<html>In online mode, all parameters are read from the currently connected device.<br>When the OK or Apply button is clicked the security parameters are stored directly into the device.</html>";
    private static final String OFFLINE_MODE_TOOLTIP = "<html>In offline mode, all parameters are read from the local archive.<br>Parameters are not stored in the device until the configuration is written to the device.</html>";

    /**
     * Clicked programmatically by initOkOperation and initApplyOperation to start the write; its
     * listener is attached elsewhere, so this panel never performs the write itself.
     */
    public JButton m_butWrite = new JButton();

    /**
     * Clicked programmatically by initParameters to start a device read when the screen is in
     * online mode.
     */
    public JButton m_readDeviceBtn = new JButton();

    /** This object is used to synchronize the handleRead() or handleWrite() methods with the calling methods. */
    public Object m_oReadWriteLocker = new Object();

    // The JDialog or JFrame containing this panel.
    private JDialog m_dlgParent;

    private JTabbedPane m_panTabs = new JTabbedPane();

    public LoginBannerPanel m_panLoginBanner = new LoginBannerPanel();

    /** This flag which supplements the button clicks */
    private boolean m_bCloseOperation = false;

    // displays error status
    private ErrorPopup m_dlgErrorPopup = new ErrorPopup();

    // displays status info
    private InfoPopup m_dlgInfoPopup = new InfoPopup();

    // status bar listener
    private StatusBarListener m_oStatusBarListener;

    private JPanel m_panControl = new JPanel();
    /**
     * Package-visible buttons; actionPerformed dispatches on object identity, so replacing an
     * instance after buildControlButtonsPanel would detach it from the handler.
     */
    public JButton m_butOk = new JButton(OK_BUTTON);
    public JButton m_butApply = new JButton(APPLY_BUTTON);
    public JButton m_butCancel = new JButton(CANCEL_BUTTON);    
    /**
     * Starts in offline text; initializeButtons switches it to online only after a read completes.
     */
    private JLabel m_labOperationMode = new JLabel(OFFLINE_MODE); 
    
    /**Flag to indicate the read operation success and failure*/
    private Boolean m_bParametersRead = null;
    
    /**Flag to indicate the write operation success and failure*/
    private Boolean m_bParametersWrite = null;
    
    /**
     * Set false only when neither device, archive nor metadata data is available, so callers can
     * skip showing an empty screen.
     */
    private boolean m_bDisplayScreen = false;

    /**
     * Flag used to indicate whether or not to perform a read from archive configuration when the next screen open occurs.
     */
    private static boolean m_bPerformArchiveReadFlag = true;
    
    /**
     * Flag used to indicate whether or not to perform a read from device configuration when the next screen open occurs.
     */
    private static boolean m_bPerformReadFlag = true;

    /**
     * Constructor
     */
    public RemoteAccessLoginBannerScreenProxy()
    {
        // No layout is built here; buildScreen must be called before any other method, because
        // most of them dereference the dialog or the status bar listener.
        LOG.enter("RemoteAccessLoginBannerScreenProxy");

        LOG.exit("RemoteAccessLoginBannerScreenProxy");
    }

    /**
     * Build the panel containing all control buttons
     */
    private void buildControlButtonsPanel()
    {
        LOG.enter("buildControlButtonsPanel");

        // Create a gridbagconstraints rule set and set the attributes to be used in this panel so that we may add screen elements.
        GridBagConstraints gridbagconstraints = new GridBagConstraints();
        gridbagconstraints.fill = GridBagConstraints.BOTH;
        gridbagconstraints.gridy = 0;
        // A gridx of -1 is GridBagConstraints.RELATIVE, so each add places the component in the
        // next column of row 0, giving the order OK, Apply, mode label, Cancel.
        gridbagconstraints.gridx = -1;
        
        // Create a gridbaglayout to be used in the panel.
        m_panControl.setLayout(new GridBagLayout());

        gridbagconstraints.anchor = GridBagConstraints.WEST;
        gridbagconstraints.insets = new Insets(5, 20, 5, 10);
        m_panControl.add(m_butOk, gridbagconstraints);

        gridbagconstraints.anchor = GridBagConstraints.WEST;
        gridbagconstraints.insets = new Insets(5, 10, 5, 10);
        m_panControl.add(m_butApply, gridbagconstraints);

        gridbagconstraints.anchor = GridBagConstraints.CENTER;
        // The wide left insets of the label and of Cancel push Cancel toward the right edge, away
        // from OK and Apply.
        gridbagconstraints.insets = new Insets(5, 120, 5, 20);
        m_panControl.add(m_labOperationMode, gridbagconstraints);

        gridbagconstraints.anchor = GridBagConstraints.EAST;
        gridbagconstraints.insets = new Insets(5, 150, 5, 20);
        m_panControl.add(m_butCancel, gridbagconstraints);

          // Assign the tool tip text to the buttons.
        m_butOk.setToolTipText(OK_TOOLTIP);
        m_butApply.setToolTipText(APPLY_TOOLTIP);
        m_butCancel.setToolTipText(CANCEL_TOOLTIP);
        
        // Assign the status bar text to the buttons.
        m_oStatusBarListener.registerComponent(m_butOk, OK_STATUS);
        m_oStatusBarListener.registerComponent(m_butApply, APPLY_STATUS);
        m_oStatusBarListener.registerComponent(m_butCancel, CANCEL_STATUS);
        
        //Add an action listener to each button.
        m_butOk.addActionListener(this);
        m_butApply.addActionListener(this);
        m_butCancel.addActionListener(this);

        LOG.exit("buildControlButtonsPanel");
    }

  
    /**
     * Creates the Remote Access Configuration Settings panel.
     * @param dialog JDialog
     * @param statusBar UIStatusBar
     */
    public void buildScreen(JDialog dialog, UIStatusBar statusBar)
    {
        LOG.enter("buildScreen", new Object[] {dialog, statusBar});

        // Must be set first: setCursor, closeScreen and the popup methods all dereference the
        // parent dialog.
        m_dlgParent = dialog;

        // Build the Center Panel to contain the remote access configuration
		m_panRemoteAccess.buildScreen(this,statusBar);
        m_panTabs.add("Remote Access Configuration", m_panRemoteAccess);
        
        m_panLoginBanner.buildScreen(this,statusBar);
        m_panTabs.add("Login Banner Configuration", m_panLoginBanner);
        
        // Must be created before buildControlButtonsPanel, which registers the buttons with this
        // listener.
        m_oStatusBarListener = new StatusBarListener(statusBar);

        // Build the Bottom Panel to contain buttons
        buildControlButtonsPanel();

        // The 'x' button only hides the dialog.
        m_dlgParent.setDefaultCloseOperation(JDialog.HIDE_ON_CLOSE);

        // Save responsibility for LayoutManager operations
        setLayout(new BorderLayout());
        add(m_panTabs, BorderLayout.CENTER);
        add(m_panControl, BorderLayout.SOUTH);    
        
        m_panTabs.setSelectedComponent(m_panRemoteAccess);
        
        LOG.exit("buildScreen");
    }

    /** 
     * Set the initial values that are displayed to the user upon clicking the Remote Access Configuration Settings Icon menu item.
     */
    public void initialize()
    {
        LOG.enter("initialize");

        m_panRemoteAccess.initialize();
        m_panLoginBanner.initialize();
        // Reopening always lands on the first tab, whichever tab was selected last time.
        m_panTabs.setSelectedComponent(m_panRemoteAccess);

        LOG.exit("initialize");
    }

    /**
     * Close the screen. In offline mode the screen is only closed if the panel is valid.
     */
    public void closeScreen()
    {
        LOG.enter("closeScreen");

        boolean bValidPanel = true;
        int result = JOptionPane.NO_OPTION;
		// In online mode the screen always closes. In offline mode it closes only when the remote
		// access panel validates, and it stays open on invalid input.
		if(true == getParametersFromDevice())
		{
			result = JOptionPane.OK_OPTION;
		}
		else
		{
	        bValidPanel = m_panRemoteAccess.validatePanel();
			
	        if (false == bValidPanel)
	        {
	        	result = JOptionPane.CANCEL_OPTION;
	        }
			else
			{
				result = JOptionPane.OK_OPTION;
			}
		}
		        
        
        if(JOptionPane.OK_OPTION == result)
        {
            // Hide the screen and close.
            m_dlgParent.setVisible(false);
            setCursor(CURSOR_DEFAULT);
        }

        LOG.exit("closeScreen");
    }
    
    /**
     * Display a popup when a write error occurs.
     */
    public void handleWriteError()
    {
        LOG.enter("handleWriteError");
        
        // Restore configuration settings if a write error occurs.
        m_panRemoteAccess.restoreSavedValues(); 
        m_panLoginBanner.restoreSavedValues(); 

        // Display a pop-up only when the screen is visible.
        popupError(-220, false);

        // Close the screen for OK operation otherwise enable screen controls
        if(true == isCloseOperation())
        {
            closeScreen();
        }
        else
        {
            setScreenControlsEnabled(true);
        }
        
        // Let the thread executing the write know that the method has completed. 
        synchronized(m_oReadWriteLocker)
        {
            m_bParametersWrite = Boolean.FALSE;
            m_oReadWriteLocker.notify();
        }

        LOG.exit("handleWriteError");
    }

    /**
     * Display a popup when a read error occurs.
     */
    public void handleReadError()
    {
        LOG.enter("handleReadError");

        // Let the thread executing the read know that the method has completed. 
        synchronized(m_oReadWriteLocker)
        {
            m_bParametersRead = Boolean.FALSE;
            m_oReadWriteLocker.notify();
        }

        // The error is forced to show when the screen was marked displayable, even if the dialog
        // is not visible yet.
        popupError(-219,isDisplayScreen());

        // Only handle close here
        closeScreen();

        LOG.exit("handleReadError");
    }

    /**
     *  Call the correct handler based on the URL.
     *  This method assumes (and knows) which classes and methods need to be utilized
     *  based on the URL of the REST GET web service request.
     *  @param int cssErrorCode - the error code associated with the REST GET web service request
     *  @param String urlLocation - the URL that describes the REST GET web sevice request.
     */
    public void handleError(int cssErrorCode, String urlLocation)
    {
        // Routes an error for one GET request to the panel handler that owns it. The null payload
        // arguments show the handler that the request failed.
        LOG.enter("handleError", new Object[] {Integer.toString(cssErrorCode), urlLocation});

        // A null URL, or one that matches none of the known handlers, is ignored, and no error
        // reaches the user.
        if(null != urlLocation)
         {
             // The comparison ignores case, so the URL must match the handler string except for
             // letter case.
             if(urlLocation.equalsIgnoreCase(RemoteAccessLoginBannerScreenMaker.getHandleGetSecureShellServMethod()))
             {
            	 m_panRemoteAccess.handleGetSecureShellServ(cssErrorCode, null, null, null, null, null, null);
             }  
             else if(urlLocation.equalsIgnoreCase(RemoteAccessLoginBannerScreenMaker.getHandleGetCentralAuthMethod()))
             {
            	 m_panRemoteAccess.handleGetCentralAuth(cssErrorCode, null, null);
             }
             else if(urlLocation.equalsIgnoreCase(RemoteAccessLoginBannerScreenMaker.getHandleGetClearServicesMethod()))
             {
            	 m_panRemoteAccess.handleGetClearServices(cssErrorCode, null, null);
             }  
             else if(urlLocation.equalsIgnoreCase(RemoteAccessLoginBannerScreenMaker.getHandleGetLoginSessionMethod()))
             {
            	 m_panRemoteAccess.handleGetLoginSession(cssErrorCode, null, null, null, null);
             }   
             else if(urlLocation.equalsIgnoreCase(RemoteAccessLoginBannerScreenMaker.getHandleGetLoginBannerMethod()))
             {
            	 m_panLoginBanner.handleGetLoginBanner(cssErrorCode, null, null);
             }               
             else if(urlLocation.equalsIgnoreCase(RemoteAccessLoginBannerScreenMaker.getHandleBannerRefreshMethod()))
             {
            	 m_panLoginBanner.handleBannerRefresh(cssErrorCode, null, null);
             }             
         }
        
        LOG.exit("handleError");        
    }    

    /**
     * Determine if this request resulted from a user clicking the OK button.
     * @return boolean - True - user clicked the OK button; False - user clicked the Apply button.
     */
    private boolean isCloseOperation()
    {
        LOG.enter("isCloseOperation");

        LOG.exit("isCloseOperation", Boolean.valueOf(m_bCloseOperation));

        return(m_bCloseOperation);
    }

    /**
     * Mark whether this request results from a user clicking the OK button.
     * @param bCloseOperation - True - OK operation; False - Apply operation.
     */
    private void setCloseOperation(boolean bCloseOperation)
    {
        LOG.enter("setCloseOperation", new Object[] {Boolean.valueOf(bCloseOperation)});

        m_bCloseOperation = bCloseOperation;

        LOG.exit("setCloseOperation");
    }

    /**
     * Configure screen to perform the Apply operation.
     */
    private void initApplyOperation()
    {
        LOG.enter("initApplyOperation");
        
        // Mark this write as an Apply operation
        setCloseOperation(false);

        // Update the screen display so that the user cannot access any controls.
        setScreenControlsEnabled(false);
        
        // Clear the value to indicate that writing the configuration parameters has not yet been attempted.
        m_bParametersWrite = null;

        // Initialize write
        m_butWrite.doClick();

        LOG.exit("initApplyOperation");
    }

    /**
     * Configure screen to perform the OK operation.
     */
    public void initOkOperation()
    {
        LOG.enter("initOkOperation");

        // Mark this write as an OK operation
        setCloseOperation(true);

        // Update the screen display so that the user cannot access any controls.
        setScreenControlsEnabled(false);

        // Clear the value to indicate that writing the configuration parameters has not yet been attempted.
        m_bParametersWrite = null;

        m_butWrite.doClick();

        LOG.exit("initOkOperation");
    }

    /**
     * Handle write completion.
     */
    public void handleWrite()
    {
        LOG.enter("handleWrite");

        // Enable screen controls
        setScreenControlsEnabled(true);

        // Close the screen for OK operation
        if(true == isCloseOperation())
        {
            // For OK this hides the dialog before the waiters are notified. Apply leaves the
            // screen open.
            closeScreen();
        }

        // Let the thread executing the write know that the method has completed. 
        synchronized(m_oReadWriteLocker)
        {
            m_bParametersWrite = Boolean.TRUE;
            m_oReadWriteLocker.notify();
        }

        LOG.exit("handleWrite");
    }

    /** 
     * Enable or disable all screen controls based on the argument.
     * 
     * @param bEnabled - indicates whether the controls are eanbled or disabled.
     */
    public void setScreenControlsEnabled(boolean bEnabled)
    {
        LOG.enter("setScreenControlsEnabled", new Object[] {Boolean.valueOf(bEnabled)});

        m_butApply.setEnabled(bEnabled);
        m_butOk.setEnabled(bEnabled);
        // Disabling a JPanel does not disable its children, which is why the buttons and subpanels
        // are handled one by one above. The Cancel button is left enabled throughout.
        m_panControl.setEnabled(bEnabled);
        
        m_panRemoteAccess.setPanelControlsEnabled(bEnabled);
        m_panLoginBanner.setPanelControlsEnabled(bEnabled);
        
        setTabsEnabled(bEnabled);

        if(true == bEnabled)
        {
            setCursor(CURSOR_DEFAULT);
        }
        else
        {
            setCursor(CURSOR_WAIT);
        }

        LOG.exit("setScreenControlsEnabled");
    }

    /** 
     * Enable or disable all tabs based on the argument.
     * 
     * @param bEnabled - indicates whether the controls are eanbled or disabled.
     */
    private void setTabsEnabled(boolean bEnabled)
    {
        LOG.enter("setTabsEnabled", new Object[] {Boolean.valueOf(bEnabled)});

        int tabCount = m_panTabs.getTabCount();
        for(int index = 0; index < tabCount; index ++)
        {
            m_panTabs.setEnabledAt(index,bEnabled);
        }

        LOG.exit("setTabsEnabled");
    }

    /**
     * Change the screen display cursor. 
     * 
     * @param cursor - the cursor to change to.
     */
    @Override
    public void setCursor(Cursor cursor)
    {
        LOG.enter("setCursor", new Object[] {cursor});

        // The cursor is set on the parent dialog, so the wait cursor covers the whole window, not
        // just this panel.
        m_dlgParent.setCursor(cursor);

        LOG.exit("setCursor");
    }

    /**
     * Perform the screen setup for the screen display.
     */
    public void initRead()
    {
        LOG.enter("initRead");
    
        // Clear the value to indicate that reading the configuration parameters has not yet been attempted.
        m_bParametersRead = null;
    
        // Prevent splitting of read operations
        setCloseOperation(true);
    
        // Whenever the user closes and reopens the screen this will deactivate the controls and placing them in 'read' mode
        setScreenControlsEnabled(false);
    
        initParameters();
    
        LOG.exit("initRead");
    }

    /**
     * Handle the configuration parameters based on the type of connected device.
     */
    private void initParameters()
    {
        LOG.enter("initParameters");

        // There are three sources, checked in order: the connected device, a one-time archive
        // load, then metadata with "Not Available" actuals. If none applies, an info popup is
        // shown and the screen is marked not displayable.
        if(getParametersFromDevice())
        {
        	// The screen is marked displayable before the asynchronous read, so handleReadError
        	// forces its popup to show.
        	setDisplayScreen(true);
            // Read configuration parameters from device.
        	m_readDeviceBtn.doClick();
            
        	// Ensures that device values are read if the screen is opened upon device connection.
        	setPerformArchiveReadFlag(false);
        }
        else if((true == CSSUtilities.getOpenFromArchiveFlag()) && (true == getPerformArchiveReadFlag())&&(true == getPerformReadFlag()))
        {        	
        	String healthFileName = SECURITY_PARAM_FILE;
        	
            // Read configuration settings from an archive.
            try
            {
            	FileInputStream fis = new FileInputStream(healthFileName);
            	Properties securityParams = new Properties();
            	securityParams.load(fis);
            	
                // Display values on the configuration screen.
    			m_panRemoteAccess.loadSecurityParams(securityParams);
    			m_panLoginBanner.loadSecurityParams(securityParams);	
    			// The stream is closed only on success; if load or the panels throw, it is left
    			// open.
    			fis.close();
            }
            catch (FileNotFoundException e)
            {
                LOG.error("Security Parameter file was not found.", e);
            }
            catch (IOException e)
            {
                LOG.error("Security Parameter file read error.", e);
            }
            catch (Exception e)
            {
                LOG.error("Security Parameter loading failed.", e);
            }
            
            // The archived configuration settings may not be valid.
            m_panRemoteAccess.validatePanel();
            
            // Activate these controls to enable save/restore operations when only an Archive is open 
            // rather than a device.
            handleRead();
            
            setPerformArchiveReadFlag(false);
        }
        else if((null != ArchivingServices.getMetadataVersion()) && (CSSUtilities.getReadFromDeviceFlag() || CSSUtilities.getOpenFromArchiveFlag()))
        {
        	// Using the setActualsToNA function will ensure that the actuals are "Not Available" even if there is an archive.
        	m_panRemoteAccess.setActualsToNA();
        	/**
        	 * Validate the panel.
        	 */
        	m_panRemoteAccess.validatePanel();

            handleRead();
        }
        else 
    	{
    		m_dlgInfoPopup.display(-223);
        	setDisplayScreen(false);
    	}
        
        LOG.exit("initParameters");
    }
    
    /**
     * Save the configuration settings if they have been read and are valid.
     */
    public Properties backupSecurityParams(boolean bArchive,boolean bConfirm,boolean bOverwrite)
    {
        LOG.enter("backupSecurityParams");
        
        Properties securityProperties = null;

        // When the screen is in Read mode the following call returns true unless the Read operation resulted in an error.
        // Also, this method will only permit Saving of configuration settings if they are valid.
        if(((Boolean.TRUE == m_bParametersRead) || (CSSUtilities.getOpenFromArchiveFlag())) && 
           (true == m_panRemoteAccess.validatePanel()))
        {
        	// Returns null when the read was not successful or the panel is invalid. Callers must
        	// check for null before using the result.
        	securityProperties = m_panRemoteAccess.storeSecurityParams(bConfirm,bOverwrite);
        	// Login banner entries are merged last, so they overwrite any remote access entries
        	// that use the same key.
        	securityProperties.putAll(m_panLoginBanner.storeSecurityParams());
        	
        	// Enabling the reading of the archive flag will allow the saved configurations to be restored.
        	setPerformArchiveReadFlag(bArchive);
        }

        LOG.exit("backupSecurityParams",securityProperties);

        return(securityProperties);
    }

    /**
     * Initialize controls from device settings and store the current settings as saves.
     */
    public void handleRead()
    {
        LOG.enter("handleRead");

        // Initialize the screen controls from the device when the device is read.
        m_panRemoteAccess.handleRead();

        // Enable screen controls
        setScreenControlsEnabled(true);

        // Set the defaults going into a screen
        initializeButtons();

        // Let the thread executing the read know that the method has completed. 
        synchronized(m_oReadWriteLocker)
        {
            m_bParametersRead = Boolean.TRUE;
            m_oReadWriteLocker.notify();
        }

        setDisplayScreen(true);

        LOG.exit("handleRead");
    }
    
    /**
     * Display the error popup for the given error code.
     * @param errorCode
     */
    public void popupError(int errorCode,boolean bForcePopup)
    {
        LOG.enter("popupError", new Object[] {Integer.toString(errorCode),Boolean.valueOf(bForcePopup)});
        
        // If bForcePopup is false, the message is dropped whenever the dialog is hidden. This
        // avoids popups for a screen the user cannot see.
        if ((true == m_dlgParent.isVisible())||(true == bForcePopup))
        {
            m_dlgErrorPopup.display(errorCode);
        }

        LOG.exit("popupError");
    }

    /**
     * Display the error popup with a specific error message.
     * @param errorMessage
     */
    public void popupError(String errorMessage,boolean bForcePopup)
    {
        LOG.enter("popupError", new Object[] {errorMessage,Boolean.valueOf(bForcePopup)});
        
        if ((true == m_dlgParent.isVisible())||(true == bForcePopup))
        {
            m_dlgErrorPopup.display(errorMessage);
        }

        LOG.exit("popupError");
    }

    /**
     * Set the info popup with specific message
     * @param errorCode
     */
    public void popupInfo(int errorCode,boolean bForcePopup)
    {
        LOG.enter("popupInfo", new Object[] {Integer.toString(errorCode),Boolean.valueOf(bForcePopup)});

        if ((true == m_dlgParent.isVisible())||(true == bForcePopup))
        {
            m_dlgInfoPopup.display(errorCode);
        }
        
        LOG.exit("popupInfo");
    }
    
    /**
     * Set the info popup with specific message
     * @param message
     */
    public void popupInfo(String message,boolean bForcePopup)
    {
        LOG.enter("popupInfo", new Object[] {message,Boolean.valueOf(bForcePopup)});

        if ((true == m_dlgParent.isVisible())||(true == bForcePopup))
        {
            m_dlgInfoPopup.display(message);
        }
        
        LOG.exit("popupInfo");
    }    

    /**
     *  This method will handle all button click events.
     *  @param ActionEvent actionevent
     */
    @Override
    public void actionPerformed(ActionEvent actionevent)
    {
        LOG.enter("actionPerformed", new Object[] {actionevent});

        if(actionevent.getSource() == m_butOk)
        {
            initOkOperation();
        }
        else if(actionevent.getSource() == m_butApply)
        {
            initApplyOperation();
        }        
        else if(actionevent.getSource() == m_butCancel)
        {
            closeScreen();
        }       
          
        LOG.exit("actionPerformed");
    }

    /** 
     * Set buttons based on mode (Online/Offline).
     */
    private void initializeButtons()
    {
        LOG.enter("initializeButtons");
        
        // Online mode enables OK, Apply and Refresh. Offline mode makes the screen read-only and
        // relabels Cancel as Close, because nothing can be written.
        if(true == getParametersFromDevice())
        {
            m_butOk.setEnabled(true);
            m_butApply.setEnabled(true);
            m_panLoginBanner.m_butRefresh.setEnabled(true);
            m_butCancel.setText(CANCEL_BUTTON);
            m_butCancel.setToolTipText(CANCEL_TOOLTIP);
            m_labOperationMode.setText(ONLINE_MODE);
            m_labOperationMode.setToolTipText(ONLINE_MODE_TOOLTIP);

            // The Cancel button is registered again with the status bar listener so that its
            // status text matches the new label.
            m_oStatusBarListener.registerComponent(m_butCancel, CANCEL_STATUS);
        }
        else
        {
            m_butOk.setEnabled(false);
            m_butApply.setEnabled(false);
            m_panLoginBanner.m_butRefresh.setEnabled(false);
            m_butCancel.setText(CLOSE_BUTTON);
            m_butCancel.setToolTipText(CLOSE_TOOLTIP);
            m_labOperationMode.setText(OFFLINE_MODE);
            m_labOperationMode.setToolTipText(OFFLINE_MODE_TOOLTIP);

            m_oStatusBarListener.registerComponent(m_butCancel, CLOSE_STATUS);
        }

        LOG.exit("initializeButtons");
    }

    /**
     * Set whether the screen should be displayed.
     * @param bDisplayScreen - true - display the screen; false - do not display the screen.
     */
    public void setDisplayScreen(boolean bDisplayScreen)
    {
        LOG.enter("setDisplayScreen", new Object[] {Boolean.valueOf(bDisplayScreen)});

        m_bDisplayScreen = bDisplayScreen;

        LOG.exit("setDisplayScreen");
    }

    /** 
     * Determine whether or not to display the screen.
     * 
     * @return boolean - true indicates that the screen should be displayed, false indicates otherwise.
     */
    public boolean isDisplayScreen()
    {
        LOG.enter("isDisplayScreen");

        LOG.exit("isDisplayScreen", Boolean.valueOf(m_bDisplayScreen));

        return(m_bDisplayScreen);
    }
    
    /**
     * Set the flag to perform a read when a screen open occurs.
     * @param bRead
     */
    public static void setPerformReadFlag(boolean bRead)
    {
    	LOG.enter("setPerformReadFlag",new Object[] {Boolean.valueOf(bRead)});
    	
    	m_bPerformReadFlag = bRead;
    	
    	LOG.exit("setPerformReadFlag");
    }

    /**
     * Get the performed read flag
     * @return boolean - true indicates that a read is performed when the screen opens. 
     */
    public static boolean getPerformReadFlag()
    {
        LOG.enter("getPerformReadFlag");
        
        LOG.exit("getPerformReadFlag",Boolean.valueOf(m_bPerformReadFlag));
        
        return(m_bPerformReadFlag);
    }
    
    /**
     * Set the flag to perform a read from archive when a screen open occurs.
     * @param bRead
     */
    public static void setPerformArchiveReadFlag(boolean bRead)
    {
    	LOG.enter("setPerformArchiveReadFlag",new Object[] {Boolean.valueOf(bRead)});
    	
    	m_bPerformArchiveReadFlag = bRead;
    	
    	LOG.exit("setPerformArchiveReadFlag");
    }

    /**
     * Get the performed read from archive flag.
     * @return boolean - true indicates that a read from archive is performed when the screen opens. 
     */
    public static boolean getPerformArchiveReadFlag()
    {
        LOG.enter("getPerformArchiveReadFlag");
        
        LOG.exit("getPerformArchiveReadFlag",Boolean.valueOf(m_bPerformArchiveReadFlag));
        
        return(m_bPerformArchiveReadFlag);
    }
    
    /**
     * Check if Remote Access Configuration is changed or not.
     * @return Boolean - true indicates Remote Access Configuration are changed.
     * false indicates Remote Access Configuration not changed.
     */
    public boolean isRemoteAccessLoginBannerConfigurationChanged()
    {
    LOG.enter("isRemoteAccessLoginBannerConfigurationChanged");
    
    boolean bRet = false;
    
    // Both panels are always queried when the first one reports no change; if the first reports a
    // change, the second is skipped.
    if((true == m_panRemoteAccess.isRemoteAccessConfigurationChanged())||(true == m_panLoginBanner.isLoginBannerConfigurationChanged()))
    {
        bRet = true;
    }
    
    LOG.exit("isRemoteAccessLoginBannerConfigurationChanged", Boolean.valueOf(bRet));
    
    return bRet;
}
    
    /**
     * Makes the current values the restore point used by restoreSavedValues after a failed write.
     */
    public void StoreCurrentAsSave()
    {
        LOG.enter("StoreCurrentAsSave");
        
        m_panRemoteAccess.StoreCurrentAsSave();
        m_panLoginBanner.StoreCurrentAsSave();

        LOG.exit("StoreCurrentAsSave");   	
    }
    
    /**
     * Used to get the read flag.
     * 
     * @return - read flag
     */
    public Boolean isRemoteAccessReadSuccess()
    {
        LOG.enter("isRemoteAccessReadSuccess");


        LOG.exit("isRemoteAccessReadSuccess");

        // Three states: null means no read has finished, TRUE means success, and FALSE means a
        // read error.
        return(m_bParametersRead);
    }

    /**
     * Used to get the write flag.
     * 
     * @return - write flag
     */
    public Boolean isRemoteAccessWriteSuccess()
    {
        LOG.enter("isRemoteAccessWriteSuccess");

        LOG.exit("isRemoteAccessWriteSuccess",m_bParametersWrite);

        return(m_bParametersWrite);
    }
    
    public boolean getParametersFromDevice()
    {
    	 LOG.enter("getParametersFromDevice");
    	 
    	 boolean bOnline = false;
    	 
        // Online mode requires all three conditions: connection state 1, an ethernet connection,
        // and the maker's read-from-device flag. Any other connection type counts as offline.
        if ((ConnectionInfoObject.getConnectionState() == 1) && ("ethernet".equalsIgnoreCase(ConnectionInfoObject.getConnectionType()))&&(RemoteAccessLoginBannerScreenMaker.getReadFromDeviceFlag()))
        {
        	bOnline = true;
        }

        LOG.exit("getParametersFromDevice");
        
        return (bOnline);
    }
}
