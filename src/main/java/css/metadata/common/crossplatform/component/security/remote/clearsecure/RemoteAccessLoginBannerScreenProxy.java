package css.metadata.common.crossplatform.component.security.remote.clearsecure;

import css.core.appservices.cs.ConnectionInfoObject;
import css.core.appservices.fas.ArchivingServices;
import css.core.screens.tools.LoginBannerPanel;
import css.core.screens.tools.RemoteAccessPanelParent;
import css.core.screens.tools.StatusBarListener;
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
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import pnm.ui.UIStatusBar;

/**
 * This class is a helper for the Remote Access/Login Banner Configuration Screen.
 * It presents the GUI which contains a tabbed pane with Remote Access and Login Banner Configuration screens.
 */
public class RemoteAccessLoginBannerScreenProxy extends RemoteAccessPanelParent implements CssConstants, CssErrorCodes, ActionListener
{ 
    // Logger Object.
    private static final CssLogger LOG = CssLogger.getCssLogger(RemoteAccessLoginBannerScreenProxy.class);

    // The serial version uid for this class
    private static final long serialVersionUID = 1L;

    //Different kinds of cursors
    public static final Cursor CURSOR_DEFAULT = new Cursor(Cursor.DEFAULT_CURSOR);
    public static final Cursor CURSOR_WAIT = new Cursor(Cursor.WAIT_CURSOR);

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
    
    private static final String ONLINE_MODE_TOOLTIP = 
        "<html>In online mode, all parameters are read from the currently connected device.<br>" +
    "When the OK or Apply button is clicked the security parameters are stored directly into the device.</html>";
    private static final String OFFLINE_MODE_TOOLTIP = 
        "<html>In offline mode, all parameters are read from the local archive.<br>" +
    "Parameters are not stored in the device until the configuration is written to the device.</html>";
    
    public  JButton m_butWrite = new JButton();
    public  JButton m_readDeviceBtn = new JButton();
    
    public Object m_oReadWriteLocker =  new Object();
    private JDialog m_dlgParent;                                        // The parent dialog screen    
    private JTabbedPane   m_panTabs = new JTabbedPane();                // The tabbed pane panel
    public LoginBannerPanel  m_panLoginBanner = new LoginBannerPanel();        // The Login Banner Config. panel
    private boolean       m_bCloseOperation = false;                    // hold the operation of ok or apply button 
                                                                        // true for ok false for apply
    
    private ErrorPopup    m_dlgErrorPopup  = new ErrorPopup();          // The error popup
    private InfoPopup     m_dlgInfoPopup   = new InfoPopup();           // The info popup
    private StatusBarListener m_oStatusBarListener;                   // The status bar listener                                                               
                                                             
    private JPanel        m_panControl     = new JPanel();              // The control panel
    public JButton      m_butOk          = new JButton(OK_BUTTON);     // The OK button
    public JButton      m_butApply       = new JButton(APPLY_BUTTON);  // The Apply button
    public JButton      m_butCancel      = new JButton(CANCEL_BUTTON); // The Cancel button
        
    private JLabel        m_labOperationMode = new JLabel(OFFLINE_MODE);
   
    /**
     * Three states: null means the read is still pending, TRUE means it succeeded and FALSE means
     * it failed. It is volatile because another thread polls it through isRemoteAccessReadSuccess.
     */
    private volatile Boolean isParametersRead = null;

    private boolean       m_bDisplayScreen = false;             // determines whether the screen can be displayed   
    /**
     * These flags are static, so they persist across instances and screen openings within the
     * process.
     */
    private static boolean m_bPerformArchiveReadFlag = true;    // determines whether Archive Read should be performed 
    private static boolean m_bPerformReadFlag = true;           // determines whether Read should be performed.    
    
    /**
     * Holds at most one write outcome. The worker blocked in isRemoteAccessWriteSuccess takes it,
     * so a second result without a take must replace the first rather than be dropped.
     */
    private BlockingQueue<Boolean> writeQueue = new LinkedBlockingQueue<Boolean>(1);

    /**
     * The Constructor
     */
    public RemoteAccessLoginBannerScreenProxy()
    {
        LOG.enter("RemoteAccessLoginBannerScreenProxy");
        LOG.exit("RemoteAccessLoginBannerScreenProxy");
    } // end of constructor    
    
    /**
     * This method builds the screen control buttons
     */
    private void buildControlButtonsPanel()
    {
        LOG.enter("buildControlButtonsPanel");
     
        // Create the GridBagConstraints object
        GridBagConstraints oGridBagConstraints = new GridBagConstraints();  
    
        // Set the Constraints
        oGridBagConstraints.fill  = GridBagConstraints.BOTH;
        oGridBagConstraints.gridy = 0;
        oGridBagConstraints.gridx = GridBagConstraints.RELATIVE;
        
        /*------------------------------------------------------------------------------------
         The button panel contains, in a single row, the Ok and Apply buttons,
         the operation mode label and the Cancel button
        ------------------------------------------------------------------------------------*/
        m_panControl.setLayout(new GridBagLayout());
        
        //add the OK button to the panel
        oGridBagConstraints.anchor = GridBagConstraints.WEST;
        oGridBagConstraints.insets = new Insets(5,20,5,10);
        m_panControl.add(m_butOk, oGridBagConstraints);

        //add the Apply button to the panel
        oGridBagConstraints.anchor = GridBagConstraints.WEST;
        oGridBagConstraints.insets = new Insets(5,10,5,10);
        m_panControl.add(m_butApply, oGridBagConstraints);
        
        //add the Operation mode label
        oGridBagConstraints.anchor = GridBagConstraints.CENTER;
        // The large left insets of 120 and 150 spread the mode label and the Cancel button away
        // from OK and Apply across the single row.
        oGridBagConstraints.insets = new Insets(5,120,5,20);
        m_panControl.add(m_labOperationMode, oGridBagConstraints);
        
        //add the Cancel button
        oGridBagConstraints.anchor = GridBagConstraints.EAST;
        oGridBagConstraints.insets = new Insets(5,150,5,20);
        m_panControl.add(m_butCancel, oGridBagConstraints);
        
        // Set the tooltip for the ok button
        m_butOk.setToolTipText(OK_TOOLTIP);

        // Set the tooltip for the Apply button
        m_butApply.setToolTipText(APPLY_TOOLTIP);
        
        // Set the tooltip for the cancel button
        m_butCancel.setToolTipText(CANCEL_TOOLTIP);
        
        // Register the Ok, apply and cancel buttons
        m_oStatusBarListener.registerComponent(m_butOk, OK_STATUS);
        m_oStatusBarListener.registerComponent(m_butApply, APPLY_STATUS);
        m_oStatusBarListener.registerComponent(m_butCancel, CANCEL_STATUS);

        // Add action listener for the buttons
        m_butOk.addActionListener(this);
        m_butApply.addActionListener(this);
        m_butCancel.addActionListener(this);
        
        LOG.exit("buildControlButtonsPanel");
    } // end of buildControlButtonsPanel()
  
    /**
     * This method is called to build the screen GUI consisting of the tabbed pane and the buttons
     * @param dlgRemoteAccess the parent dialog
     * @param oStatusBar the status bar
     */
    public void buildScreen(JDialog dlgRemoteAccess, UIStatusBar oStatusBar)
    {
        LOG.enter("buildScreen", new Object[]{dlgRemoteAccess, oStatusBar});
        
        // Set the parent dialog
        m_dlgParent = dlgRemoteAccess;

        // Build the Remote Access Configuration panel
        m_panRemoteAccess.buildScreen(this, oStatusBar);
        m_panTabs.add("Remote Access Configuration", m_panRemoteAccess);
        
        // Build the Login Banner Configuration panel
        m_panLoginBanner.buildScreen(this, oStatusBar);
        m_panTabs.add("Login Banner Configuration", m_panLoginBanner);
        
        // Create the status bar listener
        m_oStatusBarListener = new StatusBarListener(oStatusBar);        
        
        // Build the control buttons
        buildControlButtonsPanel();
        
        // Set the default close operation
        m_dlgParent.setDefaultCloseOperation(JDialog.HIDE_ON_CLOSE);
    
        // Add the tabbed pane and control buttons the dialog
        setLayout(new BorderLayout());
        add(m_panTabs, BorderLayout.CENTER);
        add(m_panControl, BorderLayout.SOUTH);                              
        
        // Select the Remote Access Configuration panel
        m_panTabs.setSelectedComponent(m_panRemoteAccess);        
      
        LOG.exit("buildScreen");
    } // end of buildScreen(JDialog dlgRemoteAccess, UIStatusBar oStatusBar)
    
    /**
     * This is called to initialize the components of Remote Access Login Banner Configuration screen
     *
     */
    public void initialize()
    {
        LOG.enter("initialize");

        // Initialize the Remote Access panel
        m_panRemoteAccess.initialize();
        
        // Initialize the Login Banner agent panel
        m_panLoginBanner.initialize();
               
        // Select the Remote Access Configuration panel
        m_panTabs.setSelectedComponent(m_panRemoteAccess); 
        
        LOG.exit("initialize");
    } // end of initialize()

    /**
     * This is called to close the Remote Access Login Banner Configuration screen
     *
     */
    public void closeScreen()
    {
        LOG.enter("closeScreen");
        // The flag starts at 1, so the screen hides in every case except one: offline mode when
        // the Remote Access panel fails validation. In online mode it hides without validating.
        int savedReadFromDeviceFlag = 1;
        
        if(getParametersFromDevice())
        {
            savedReadFromDeviceFlag = 1;
        }
        else if(false == m_panRemoteAccess.validatePanel())
        {
            savedReadFromDeviceFlag = 0;
        }
        
        if(1 == savedReadFromDeviceFlag)
        {
            // Close the Remote Access Login Banner Configuration screen
            m_dlgParent.setVisible(false);

            // Set the cursor to default
            setCursor(CURSOR_DEFAULT);
        }
        LOG.exit("closeScreen");
    } // end of closeScreen()
  
    /**
     * This method is called in case of error during a write operation. It restores the saved values.
     */
    public void handleWriteError()
    {
        m_panRemoteAccess.restoreSavedValues();
        m_panLoginBanner.restoreSavedValues();
        
        // popup write error
        popupError(-220, false);
        
        if(true == isCloseOperation())
        {
            closeScreen();                      
        }
        else
        {
            // Set the panel controls enabled
            setScreenControlsEnabled(true);
        }
        
        // The failure result is posted last, after the saved values are restored and the screen is
        // closed or re-enabled. The waiting thread therefore resumes on a settled UI.
        confirmWriteOperation(Boolean.FALSE);
    } // end of handleWriteError()
    
    private void confirmWriteOperation(Boolean value)
    {
        // offer() fails only when the single slot is already full. The stale outcome is then
        // cleared so the newest write result is the one a waiting take() receives.
        if (!writeQueue.offer(value))
        {
            writeQueue.clear();
            writeQueue.offer(value);
        }        
    }

    /**
     * This method is called in case of error during a read operation. It notifies the screen maker to end waiting.
     */
    public void handleReadError()
    {
        LOG.enter("handleReadError");
        // The flag is set and notify is called while holding the same lock a waiter uses. This
        // keeps the FALSE result from being missed between the waiter's check and its wait.
        synchronized (m_oReadWriteLocker)
        {
            isParametersRead = Boolean.FALSE;
            m_oReadWriteLocker.notify();
        }
        
        // popup read error
        popupError(-219, isDisplayScreen());

        closeScreen();
        LOG.exit("handleReadError");
    } // end of handleReadError()
    
    /**
     * This method is called in case of a error during reading Remote Access Login Banner Configuration.
     * @param hError the error code
     * @param strAgent the method name for which this error has occurred
     */
    public void handleError(int hError, String strAgent)
    {
        LOG.enter("handleError", new Object[]{Integer.toString(hError), strAgent});
    
        // A null agent name is ignored. Each match passes the error code with null data to the
        // panel's normal handler, so the panel applies its own error path.
        if(null != strAgent)
        {
            // This is an error from the Remote Access Config. agent
            if(strAgent.equalsIgnoreCase(RemoteAccessLoginBannerScreenMaker.getHandleGetSecureShellServMethod()))
            {
                m_panRemoteAccess.handleGetSecureShellServ(hError, null, null, null, null, null, null);            
            }
            // This is an error from the Remote Access Config. agent
            else if(strAgent.equalsIgnoreCase(RemoteAccessLoginBannerScreenMaker.getHandleGetCentralAuthMethod()))
            {
                m_panRemoteAccess.handleGetCentralAuth(hError, null, null);            
            }
            // This is an error from the Remote Access Config. agent
            else if(strAgent.equalsIgnoreCase(RemoteAccessLoginBannerScreenMaker.getHandleGetClearServicesMethod()))
            {
                m_panRemoteAccess.handleGetClearServices(hError, null, null);            
            }
            // This is an error from the Remote Access Config. agent
            else if(strAgent.equalsIgnoreCase(RemoteAccessLoginBannerScreenMaker.getHandleGetLoginSessionMethod()))
            {
                m_panRemoteAccess.handleGetLoginSession(hError, null, null, null, null);            
            }
            // This is an error from the Login Banner Config. agent
            else if(strAgent.equalsIgnoreCase(RemoteAccessLoginBannerScreenMaker.getHandleGetLoginBannerMethod()))
            {
                m_panLoginBanner.handleGetLoginBanner(hError, null, null);            
            }
            // This is an error from the Login Banner Config. 
            else if(strAgent.equalsIgnoreCase(RemoteAccessLoginBannerScreenMaker.getHandleBannerRefreshMethod()))
            {
                m_panLoginBanner.handleBannerRefresh(hError, null, null);            
            }
        }
        LOG.exit("handleError");
    } // end of handleError(int hError, String strAgent)
    
    /**
     * This method determines whether the close or the apply button has been pressed
     * @return result
     */
    private boolean isCloseOperation()
    {
        LOG.enter("isCloseOperation");
        LOG.exit("isCloseOperation", m_bCloseOperation);
        return m_bCloseOperation;
    } // end of isCloseOperation()
    
    /**
     * This method specifies the operation that has been selected.
     * @param bFlag Close operation
     */
    private void setCloseOperation(boolean bFlag)
    {
        LOG.enter("setCloseOperation", new Object[]{bFlag});

        m_bCloseOperation = bFlag;
        
        LOG.exit("setCloseOperation");
    } // end of setCloseOperation(boolean bFlag)
    
    /**
     * This method is called if an Apply Button has been pressed. It triggers the write of the changed values.
     */
    private void initApplyOperation()
    {
        LOG.enter("initApplyOperation");
        
        // Specify the operation (Apply)
        setCloseOperation(false);
        
        // Set the panel controls disabled
        setScreenControlsEnabled(false);
        // An outcome left over from an earlier write is discarded before the new write starts.
        // Otherwise isRemoteAccessWriteSuccess could return the previous result at once.
        writeQueue.clear();
        // The write is started by clicking the externally wired write button. Its listener is
        // expected to end in handleWrite or handleWriteError.
        m_butWrite.doClick();
        
        LOG.exit("initApplyOperation");
    } // end of initApplyOperation()
    
    /**
     * This method is called if an Ok Button has been pressed. It triggers the write of the changed values and the closing of the screen.
     */
    public void initOkOperation()
    {
        LOG.enter("initOkOperation");
        
        // Specify the operation (Ok)
        setCloseOperation(true);
        
        // Set the panel controls disabled
        setScreenControlsEnabled(false);
        // Same as Apply: clear any leftover outcome so the waiter sees only the result of this
        // write.
        writeQueue.clear();
        m_butWrite.doClick();
        
        LOG.exit("initOkOperation");
    } // end of initOkOperation()
    
    /**
     * This method is called after a successful write operation.
     */
    public void handleWrite()
    {
        // Set the panel controls enabled
        setScreenControlsEnabled(true);

        // Handle what needs to be done after a successful write
        if(true == isCloseOperation())
        {
            closeScreen();                      
        }
        
        // The success result is posted after the controls are re-enabled and, for OK, after the
        // close attempt.
        confirmWriteOperation(Boolean.TRUE);
    } // end of handleWrite()
    
    /**
     * This method enables or disables the screen controls
     * @param bValue the flag
     */
    public void setScreenControlsEnabled(boolean bValue)
    {
        LOG.enter("setScreenControlsEnabled", new Object[]{bValue});

        // Enable/disable the buttons
        m_butApply.setEnabled(bValue);
        m_butOk.setEnabled(bValue);
        
        // Enable/disable the control panel
        m_panControl.setEnabled(bValue);
        
        // Enable/disable the Remote Access Config. panel
        m_panRemoteAccess.setPanelControlsEnabled(bValue);
        
        // Enable/disable the Login Banner Config. panel
        m_panLoginBanner.setPanelControlsEnabled(bValue);
      
        // Enable/disable all the tabs in the tabbed pane
        setTabsEnabled(bValue);
        
        if(true == bValue)
        {
            // Show the default cursor
            setCursor(CURSOR_DEFAULT);
        }
        else
        {
            // Show the wait cursor
            setCursor(CURSOR_WAIT);
        }
        
        LOG.exit("setScreenControlsEnabled");
    } // end of setScreenControlsEnabled(boolean bValue)
    
    /**
     * This method enables or disables all the tabs in the tabbed pane
     * @param bValue the flag
     */
    private void setTabsEnabled(boolean bValue)
    {
        LOG.enter("setTabsEnabled", new Object[]{bValue});
        
        // Get the tab count
        int iTabs = m_panTabs.getTabCount();
        
        // Set each of the tabs to be enabled/disabled
        for(int i = 0; i < iTabs; i++)
        {
            // Enable or disable the tab
            m_panTabs.setEnabledAt(i, bValue);
        }
        
        LOG.exit("setTabsEnabled");
    } // end of setTabsEnabled(boolean bValue)
   
    /**
     * This method sets the cursor on the parent dialog.
     * @param oCursor the cursor
     */
    public void setCursor(Cursor oCursor)
    {
        LOG.enter("setCursor", new Object[]{oCursor});

        // Set the cursor    
        m_dlgParent.setCursor(oCursor);
        
        LOG.exit("setCursor");
    }// end of setCursor(Cursor oCursor)
    
    /**
     * This method is called when the Remote Access Login Banner Configuration screen is about to start reading the agent parameters.
     *
     */
    public void initRead()
    {
        LOG.enter("initRead");

        // Resets the read outcome to pending before a new read. A FALSE or TRUE left from an
        // earlier open must not satisfy the next waiter.
        isParametersRead = null;
        
        // Specify the operation to be that of close
        setCloseOperation(true);
        
        // Disable the panel controls
        setScreenControlsEnabled(false);
        
        // Initialize the parameters
        initParameters();      
                
        LOG.exit("initRead");
    } // end of initRead()
    
    /**
     * This method is called to use Archive info, if available, to initialize Remote Access Configuration info.
     *
     */
    private void initParameters()
    {
        LOG.enter("initParameters");     
        Properties propSecurityParams = null;
        FileInputStream fisSecurityParam = null;
        
        if(getParametersFromDevice())
        {
            // The screen can be displayed; trigger the read from the device
            setDisplayScreen(true);
            // Online: the read is started through the read button. The archive flag is cleared so
            // a later open does not reload stale archive values over the device data.
            m_readDeviceBtn.doClick();
            
            // reset the archive read flag
            setPerformArchiveReadFlag(false);
        }
        // Opened from archive and Archive Read and Read to be performed
        else if(true == CSSUtilities.getOpenFromArchiveFlag() && true == getPerformArchiveReadFlag()
                                                              && true == getPerformReadFlag())
        {
            // obtain security configuration keys and values from archive if they exist
            try
            {
                // Open the file
                fisSecurityParam = new FileInputStream(SECURITY_PARAM_FILE); 
                
                // Read properties file.
                propSecurityParams = new Properties();
                
                // Load the properties
                propSecurityParams.load(fisSecurityParam);

                // Load the Remote Access Config. Params
                m_panRemoteAccess.loadSecurityParams(propSecurityParams);
                
                // Load the Login Banner Config. Params
                m_panLoginBanner.loadSecurityParams(propSecurityParams);
                
                // Close the file
                fisSecurityParam.close();
            }
            catch(FileNotFoundException fe)
            {
                LOG.error("Security Parameter file was not found.", fe);        
            }
            catch (IOException ioe)
            {
                LOG.error("Security Parameter file read error.", ioe);        
            }
            catch (Exception e)
            {
                LOG.error("Security Parameter loading failed.", e);        
            }
            
            // Validate the fields of the Remote Access Configuration agent panel
            m_panRemoteAccess.validatePanel();
            
            // handle successful read
            handleRead();
            
            // reset the archive read flag
            setPerformArchiveReadFlag(false);
        }
        // There is no Archive info, but the metadata version is valid
        else if(ArchivingServices.getMetadataVersion() != null  &&
               (true == CSSUtilities.getReadFromDeviceFlag() || true == CSSUtilities.getOpenFromArchiveFlag()))
        {
            // Set the text of actuals to N/A since the device is not connected
            m_panRemoteAccess.setActualsToNA();
            
            // Validate the fields of the Remote Access Configuration agent panel
            m_panRemoteAccess.validatePanel();
            
            // handle successful read
            handleRead();
        }
        // There is no archive info and the metadata version is invalid
        else
        {                                     
            // There is no Info and it cannot be read from the device
            m_dlgInfoPopup.display(-223);
            
            // There is no info for the screen to display
            setDisplayScreen(false);
        }
        
        LOG.exit("initParameters");
    } // end of initParameters()

    /**
     * This method backs up the Remote Access Configuration parameters into a Properties object.
     * @param bPerformArchiveRead boolean value to set Archive Read flag, so the Remote access 
     *                            configuration is read from Archive when the screen is opened again.
     * @param bSaveSharedCryptKeys true if shared cryptographic keys should also be saved.
     * @param bSaveDeviceCryptKeys true if device cryptographic keys should also be saved.
     * @return returns the remote access configuration parameters in the Properties object
     */
    public Properties backupSecurityParams(boolean bPerformArchiveRead, boolean bSaveSharedCryptKeys, boolean bSaveDeviceCryptKeys)
    {    
        LOG.enter("backupSecurityParams");    

        Properties propObjSecParams = null;
        
        
        // Returns null unless a read succeeded or the screen was opened from an archive, and the
        // Remote Access panel also validates. Callers must handle null.
        if((Boolean.TRUE == isParametersRead || true == CSSUtilities.getOpenFromArchiveFlag()) && 
                        true == m_panRemoteAccess.validatePanel())
        {
            // Store the Remote Access Config. parameters.
            propObjSecParams = m_panRemoteAccess.storeSecurityParams(bSaveSharedCryptKeys, bSaveDeviceCryptKeys);  

            // Store the Login Banner Config. parameters.
            propObjSecParams.putAll(m_panLoginBanner.storeSecurityParams()); 
            
            // set the archive read flag
            setPerformArchiveReadFlag(bPerformArchiveRead);
        }
        
        LOG.exit("backupSecurityParams", propObjSecParams);
        
        return propObjSecParams;
    } // end of backupSecurityParams()
    
   
    /**
     * This method is called after successfully reading agent parameters.
     */
    public void handleRead()
    {
        LOG.enter("handleRead");
        
        // Update the panels
        m_panRemoteAccess.handleRead();
       
        // Set the panel controls enabled
        setScreenControlsEnabled(true);
        
        // Initialize the (Ok, Apply and Cancel) Buttons
        initializeButtons();
         
        // Indicate that the Remote Access/Login Banner Parameters have been read
      
        synchronized (m_oReadWriteLocker)
        {
            isParametersRead = Boolean.TRUE;
            m_oReadWriteLocker.notify();
        }

        // The screen can be displayed
        setDisplayScreen(true);     
        
        LOG.exit("handleRead");
    } // end of handleRead()
    
    /**
     * This method is called to popup an error message.
     * @param hError the error number
     * @param bAlwaysDisplay a flag to indicate whether the error message should be displayed even
     *        when the screen is not being displayed
     */
    public void popupError(int hError, boolean bAlwaysDisplay)
    {
        LOG.enter("popupError", new Object[]{Integer.toString(hError), bAlwaysDisplay});
        
        // Messages are suppressed while the dialog is hidden unless the caller forces them. This
        // keeps background reads from showing popups for a screen that is not open.
        if((true == m_dlgParent.isVisible()) || (true == bAlwaysDisplay))
        {
            // Display the error
            m_dlgErrorPopup.display(hError);
        }
            
        LOG.exit("popupError");
    } // end of popupError(int hError, boolean bAlwaysDisplay)

    /**
     * This method is called to popup an error message.
     * @param strMessage the message
     * @param bAlwaysDisplay a flag to indicate whether the error message should be displayed even
     *        when the screen is not being displayed
     */
    public void popupError(String strMessage, boolean bAlwaysDisplay)
    {
        LOG.enter("popupError", new Object[]{strMessage, bAlwaysDisplay});
        
        if((true == m_dlgParent.isVisible()) || (true == bAlwaysDisplay))
        {
            // Display the error
            m_dlgErrorPopup.display(strMessage);
        }
            
        LOG.exit("popupError");
    } // end of popupError(String strMessage, boolean bAlwaysDisplay)
  
    /**
     * This method is called to popup an info message.
     * @param hInfo the info number
     * @param bAlwaysDisplay a flag to indicate whether the info message should be displayed even
     *        when the screen is not being displayed
     */
    public void popupInfo(int hInfo, boolean bAlwaysDisplay)
    {
        LOG.enter("popupInfo", new Object[]{Integer.toString(hInfo), bAlwaysDisplay});

        if((true == m_dlgParent.isVisible()) || (true == bAlwaysDisplay))
        {
            // Display the info
            m_dlgInfoPopup.display(hInfo);
        }
        
        LOG.exit("popupInfo");
    } // end of popupInfo(int hInfo, boolean bAlwaysDisplay)
    
    /**
     * This method is called to popup an info message.
     * @param strMessage the message
     * @param bAlwaysDisplay a flag to indicate whether the info message should be displayed even
     *        when the screen is not being displayed
     */
    public void popupInfo(String strMessage, boolean bAlwaysDisplay)
    {
        LOG.enter("popupInfo", new Object[]{strMessage, bAlwaysDisplay});

        if((true == m_dlgParent.isVisible()) || (true == bAlwaysDisplay))
        {
            // Display the info
            m_dlgInfoPopup.display(strMessage);
        }
        
        LOG.exit("popupInfo");
    } // end of popupInfo(String strMessage, boolean bAlwaysDisplay)
    
    /**
     * This method handles the action performed event on one of the buttons.
     * @param e the events
     */
    public void actionPerformed(ActionEvent e)
    {  
        LOG.enter("actionPerformed",new Object[]{e});
           
        // if OK button is pressed then
        if(e.getSource() == m_butOk)
        {
            // Init the OK operation
            initOkOperation();
        }
        //else if Apply button is pressed then
        else if(e.getSource() == m_butApply)
        {
            // Init the Apply operation
            initApplyOperation();
        }
        
        //else if Cancel button is pressed then
        else if(e.getSource() == m_butCancel)
        {
            closeScreen();
        }
        
        LOG.exit("actionPerformed");
    }// end of actionPerformed(ActionEvent e)
    
    /**
     * This method enables or disables the Ok, Apply and Cancel buttons depending on operation mode.
     *
     */
    private void initializeButtons()
    {     
        LOG.enter("initializeButtons");
        // Online mode allows writing. Offline mode disables OK, Apply and banner refresh and
        // relabels Cancel as Close. The status text is re-registered to match the new label.
        if (getParametersFromDevice())
        {
            m_butOk.setEnabled(true);
            m_butApply.setEnabled(true);
            m_panLoginBanner.m_butRefresh.setEnabled(true);
            m_butCancel.setText(CANCEL_BUTTON);
            m_butCancel.setToolTipText(CANCEL_TOOLTIP);
            m_labOperationMode.setText(ONLINE_MODE);
            m_labOperationMode.setToolTipText(ONLINE_MODE_TOOLTIP);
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
    } // end of initializeButtons()

    /**
     * @param bDisplayScreen The bDisplayScreen to set.
     */
    public void setDisplayScreen(boolean bDisplayScreen)
    {
        LOG.enter("setDisplayScreen", new Object[]{bDisplayScreen});
        
        m_bDisplayScreen = bDisplayScreen;
        
        LOG.exit("setDisplayScreen");
    } // end of setDisplayScreen(boolean bDisplayScreen)

    /**
     * @return Returns the bDisplayScreen.
     */
    public boolean isDisplayScreen()
    {
        LOG.enter("isDisplayScreen");
        LOG.exit("isDisplayScreen", m_bDisplayScreen);
        return m_bDisplayScreen;
    } // end of isDisplayScreen()

    /**
     * @param bPerformReadFlag true, if the Read should be performed.
     * 
     * This method sets the Read flag.
     */
    public static void setPerformReadFlag(boolean bPerformReadFlag)
    {
        LOG.enter("setPerformReadFlag", new Object[]{bPerformReadFlag});
        
        m_bPerformReadFlag = bPerformReadFlag;
        
        LOG.exit("setPerformReadFlag");
    } // end of setPerformReadFlag(boolean bPerformReadFlag)
    
    /**
     * This method gets the Read flag.
     * 
     * @return returns the Read flag
     */
    public static boolean getPerformReadFlag()
    {
        LOG.enter("getPerformReadFlag");
        LOG.exit("getPerformReadFlag", m_bPerformReadFlag);
        return m_bPerformReadFlag;
    } // end of getPerformReadFlag()
    
    /**
     * This method sets the Archive Read flag.
     * 
     * @param bArchiveReadFlag the Archive Read flag
     */
    public static void setPerformArchiveReadFlag(boolean bArchiveReadFlag)
    {
        LOG.enter("setPerformArchiveReadFlag", new Object[]{bArchiveReadFlag});
        
        m_bPerformArchiveReadFlag = bArchiveReadFlag;
        
        LOG.exit("setPerformArchiveReadFlag");
    } // end of setPerformArchiveReadFlag(boolean bArchiveReadFlag)
    
    /**
     * @return Returns the PerformArchiveReadFlag.
     */
    public static boolean getPerformArchiveReadFlag()
    {
        LOG.enter("getPerformArchiveReadFlag");
        LOG.exit("getPerformArchiveReadFlag", m_bPerformArchiveReadFlag);
        return m_bPerformArchiveReadFlag;
    } // end of getPerformArchiveReadFlag()
    
    /**
     * This method is called to check if any changes have been made to the Remote Access/Login Banner Configuration panels.
     * @return result
     */
    public boolean isRemoteAccessLoginBannerConfigurationChanged()
    {
        LOG.enter("isRemoteAccessLoginBannerConfigurationChanged");
        
        boolean bConfigChanged = false;
        
        // if the Remote Access or the Login Banner Config. panel has changed
        if((true == m_panRemoteAccess.isRemoteAccessConfigurationChanged()) || (true == m_panLoginBanner.isLoginBannerConfigurationChanged()))
        {
            bConfigChanged = true;
        }
        
        LOG.exit("isRemoteAccessLoginBannerConfigurationChanged", bConfigChanged);
        return bConfigChanged;
    } // end of isRemoteAccessLoginBannerConfigurationChanged()
    
    /**
     * This method is called to save the state of the Remote Access/Login Banner Configuration panels as a saved state. 
     */
    public void StoreCurrentAsSave()
    {
        LOG.enter("StoreCurrentAsSave");
          
        // Save as the Remote Access Config. agent panel
        m_panRemoteAccess.StoreCurrentAsSave();
        
        // Save the Login Banner Config. agent panel
        m_panLoginBanner.StoreCurrentAsSave();
        
        LOG.exit("StoreCurrentAsSave");
    } // end of StoreCurrentAsSave()
    
    public Boolean isRemoteAccessReadSuccess()
    {
        return isParametersRead;
    }
    
    
    /**
     * Blocks until handleWrite or handleWriteError posts a result. If no write completes, the
     * caller waits indefinitely unless it is interrupted.
     */
    public Boolean isRemoteAccessWriteSuccess() throws InterruptedException
    {
        return writeQueue.take();
    }

    
    /**
     * This method checks if the client is connected via ethernet and read from device is required
     * @return returns boolean value. True if client is connected and read from device is required, otherwise False 
     */
    public boolean getParametersFromDevice()
    {
        LOG.enter("getParametersFromDevice");
        boolean getParamsFromDevice = false;
                
        // Online only when the connection state is 1, the connection type is "ethernet"
        // (case-insensitive), and the screen maker's read-from-device flag is set.
        if ((ConnectionInfoObject.getConnectionState() == 1)  && 
                "ethernet".equalsIgnoreCase(ConnectionInfoObject.getConnectionType()))
        {
            if (RemoteAccessLoginBannerScreenMaker.getReadFromDeviceFlag())
                getParamsFromDevice = true;
        }
        
        LOG.exit("getParametersFromDevice");
        return getParamsFromDevice;
    }
    
} // end of class RemoteAccessLoginBannerScreenProxy
