package css.metadata.common.crossplatform.component.security.remote.secure;

import css.core.appservices.cs.ConnectionInfoObject;
import css.core.appservices.fas.ArchivingServices;
import css.core.screens.tools.LoginBannerPanel;
import css.core.screens.tools.LoginBannerPanelParent;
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
 * The proxy class for the ISEC+ Remote Access Configuration and Login Banner
 * Configuration screen which displays the tabs and controls that are common
 * for both tabs.  Example are: OK, Apply, Cancel buttons and initial tab
 * controls.
 */
public class RemoteAccessLoginBannerScreenProxy extends JPanel implements CssConstants, CssErrorCodes, ActionListener, LoginBannerPanelParent
{
	private static final CssLogger LOG =
		CssLogger.getCssLogger(RemoteAccessLoginBannerScreenProxy.class);

	/** ID used to read/write the object over the streams */
	private static final long serialVersionUID = 1L;

	/** cursors used for the screen */
	public static final Cursor CURSOR_DEFAULT = new Cursor(Cursor.DEFAULT_CURSOR);
  public static final Cursor CURSOR_WAIT =    new Cursor(Cursor.WAIT_CURSOR);

	/** text for the OK button  */
  private static final String OK_BUTTON = "OK";
  private static final String OK_TOOLTIP = "Write the Remote Access Configuration/Login Banner Settings and close the screen.";
  private static final String OK_STATUS = "Click this button to write the Remote Access Configuration/Login Banner Settings and close the screen.";

	/** text for the APPLY button  */
  private static final String APPLY_BUTTON = "Apply";
  private static final String APPLY_TOOLTIP = "Apply the Remote Access Configuration/Login Banner Settings and leave the screen open.";
  private static final String APPLY_STATUS = "Click this button to apply the Remote Access Configuration/Login Banner Settings without closing the screen.";

	/** text for the CANCEL button  */
  private static final String CANCEL_BUTTON = "Cancel";
  private static final String CANCEL_TOOLTIP = "Discard changes and close the screen.";
  private static final String CANCEL_STATUS = "Click this button to discard changes and close the screen.";

	/** text for the CLOSE button  */
  private static final String CLOSE_BUTTON = "Close";
  private static final String CLOSE_TOOLTIP = "Close the screen";
  private static final String CLOSE_STATUS = "Click this button to close the screen.";

  /** operation mode labels */
  private static final String ONLINE_MODE = "<html>Operation mode: <b><font color=#00A600>ONLINE</font></b></html>";
  private static final String OFFLINE_MODE = "<html>Operation mode: <b><font color=black>OFFLINE</font></b></html>";
  private static final String ONLINE_MODE_TOOLTIP = "<html>In online mode, all parameters are read from the currently connected device.<br>When the OK or Apply button is clicked the security parameters are stored directly into the device.</html>";
  private static final String OFFLINE_MODE_TOOLTIP = "<html>In offline mode, all parameters are read from the local archive.<br>Parameters are not stored in the device until the configuration is written to the device.</html>";
  
  /** the button used by the Remote Access/Login Banner tabs to invoke ISEC+ write
   *  This button is hidden */
  public JButton m_butWrite = new JButton();

  /** the button used by the Remote Access/Login Banner tabs to read from the device
   *  This button is hidden */
  public JButton m_readDeviceBtn = new JButton();

  /** Global object for syncronization */
  public Object m_oLocker = new Object();

  /** locker to cause a screen update to wait for a read/write operation
   *  to return */
  public Object m_oReadWriteLocker = new Object();

  /** the dialog object used for the Remote Access/Login Banner screen*/
  private JDialog m_dlgParent;

  /** the tabbed panel that holds the screen */
  private JTabbedPane m_panTabs = new JTabbedPane();

  /** the panel shown when the Remote Access tab is selected */
  public RemoteAccessPanel m_panRemoteAccess = new RemoteAccessPanel();

  /** the panel shown when the Login Banner tab is selected */
  public LoginBannerPanel m_panLoginBanner = new LoginBannerPanel();

	/** flag which helps determine the behavior for ISEC+ write regarding
	 *  OK or APPLY operation */
	private boolean m_bCloseOperation = false;

	/** Error Popup dialog object to display messages for this screen  */
	private ErrorPopup m_dlgErrorPopup = new ErrorPopup();

	/** Info Popup dialog object to display messages for this screen  */
	private InfoPopup m_dlgInfoPopup = new InfoPopup();

	/** StatusBarListener dialog object to display status for this screen  */
	private StatusBarListener m_oStatusBarListener;

	/** the panel holding the control buttons at the bottom of the screen */
	private JPanel m_panControl = new JPanel();

	/** the OK button at the bottom of the screen */
	public JButton m_butOk = new JButton(OK_BUTTON);

	/** the APPLY button at the bottom of the screen */
	public JButton m_butApply = new JButton(APPLY_BUTTON);

	/** the CANCEL button at the bottom of the screen */
	public JButton m_butCancel = new JButton(CANCEL_BUTTON);
	
	private JLabel m_labOperationMode = new JLabel(OFFLINE_MODE);

	/** true if the device reads were successful */
	private volatile Boolean isParametersRead = null;

	/** true if the device writes were successful */
	private Boolean m_bParametersWrite = null;

  /** flag to check if screen can be displayed; if the screen should be displayed
   *  then the value is true; if the screen can not be displayed then the value is
   *  false */
  private boolean m_bDisplayScreen = false;

  /** flag informing the class the archive load needs to be done */
  private static boolean m_bPerformArchiveReadFlag = true;

  /** flag informing the class the device load needs to be done */
  private static boolean m_bPerformReadFlag = true;

  /** Blocking queue holding the result of the latest write operation */
  private BlockingQueue<Boolean> writeQueue = new LinkedBlockingQueue<Boolean>(1);

  /**
   * Class constructor for RemoteAccessLoginBannerScreenProxy
   */
  public RemoteAccessLoginBannerScreenProxy()
  {
    LOG.enter("RemoteAccessLoginBannerScreenProxy");
    LOG.exit("RemoteAccessLoginBannerScreenProxy");
  }

	/**
	 * Construct and add the control button panel to the screen bottom.  The add
	 * buttons for OK, APPLY, and CANCEL to the screen and sets up the listeners
	 * for these control buttons.
	 */
	private void buildControlButtonsPanel()
	{
		LOG.enter("buildControlButtonsPanel");

		// initialize the layout for the control panel
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
	  gridBagConstraints.fill = GridBagConstraints.BOTH;
	  gridBagConstraints.gridy = 0;
	  gridBagConstraints.gridx = GridBagConstraints.RELATIVE;
		m_panControl.setLayout(new GridBagLayout());

		// add the OK button to the control panel
    gridBagConstraints.anchor = GridBagConstraints.WEST;
	  gridBagConstraints.insets = new Insets(5,20,5,10);
		m_panControl.add(m_butOk, gridBagConstraints);

		// add the APPLY button to the control panel
    gridBagConstraints.anchor = GridBagConstraints.WEST;
	  gridBagConstraints.insets = new Insets(5,10,5,10);
		m_panControl.add(m_butApply, gridBagConstraints);

		// add the Operation Mode indicator to the control panel
    gridBagConstraints.anchor = GridBagConstraints.CENTER;
	  gridBagConstraints.insets = new Insets(5, 120,5,20);
		m_panControl.add(m_labOperationMode, gridBagConstraints);

    // add the CANCEL button to the control panel
    gridBagConstraints.anchor = GridBagConstraints.EAST;
	  gridBagConstraints.insets = new Insets(5, 150,5,20);
		m_panControl.add(m_butCancel, gridBagConstraints);
		
		// setup the tooltip text
		m_butOk.setToolTipText(OK_TOOLTIP);
		m_butApply.setToolTipText(APPLY_TOOLTIP);
		m_butCancel.setToolTipText(CANCEL_TOOLTIP);

    // register the buttons with the StatusBarListener
  	m_oStatusBarListener.registerComponent(m_butOk, OK_STATUS);
  	m_oStatusBarListener.registerComponent(m_butApply, APPLY_STATUS);
  	m_oStatusBarListener.registerComponent(m_butCancel, CANCEL_STATUS);

	  // add the listeners for the action performed
    m_butOk.addActionListener(this);
    m_butApply.addActionListener(this);
    m_butCancel.addActionListener(this);

    LOG.exit("buildControlButtonsPanel");
	} // end of buildControlButtonsPanel

	/**
	 * build the Remote Access Configuration/Login Banner Configuration screen
	 * which includes the control panel at bottom and the tabbed panel at top.
	 * @param oDlg the parent dialog of the screen
	 * @param oStatusBar the status bar used by the screen
	 */
	public void buildScreen(JDialog oDlg, UIStatusBar oStatusBar)
	{
		LOG.enter("buildScreen", new Object[]{oDlg, oStatusBar});

		// assign the parent dialog object
		m_dlgParent = oDlg;

		// set up the local Remote Access panel object
    m_panRemoteAccess.buildScreen(this, oStatusBar);
    m_panTabs.add("Remote Access Configuration", m_panRemoteAccess);

    // set up the local Login Banner panel object
    m_panLoginBanner.buildScreen(this, oStatusBar);
    m_panTabs.add("Login Banner Configuration", m_panLoginBanner);

		// make the status bar listener and add listeners to specific components
    m_oStatusBarListener = new StatusBarListener(oStatusBar);

    // setup the control buttons panel at the bottom of the screen
    buildControlButtonsPanel();

    // set the action when the screen closes
    m_dlgParent.setDefaultCloseOperation(JDialog.HIDE_ON_CLOSE);
    this.setLayout(new BorderLayout());
    this.add(m_panTabs, BorderLayout.CENTER);
    this.add(m_panControl, BorderLayout.SOUTH);

    // initial tab is the remote access tab
    m_panTabs.setSelectedComponent(m_panRemoteAccess);

		LOG.exit("buildScreen");
	} // end of buildScreen

	/**
	 * initialize the Remote Access and Login Banner Configurations screen before
	 * it is displayed.
	 */
	public void initialize()
	{
		LOG.enter("initialize");
		m_panRemoteAccess.initialize();
		m_panLoginBanner.initialize();

		// initial tab is the remote access tab
    m_panTabs.setSelectedComponent(m_panRemoteAccess);

	  LOG.exit("initialize");
	} // end of initialize

	/**
	 * close the Remote Access Configuration/Login Banner Configuration screen
	 */
	public void closeScreen()
	{
		LOG.enter("closeScreen");
    boolean screenClose = false;

    // perform the screen validation
    if(getParametersFromDevice())
    {
    	// Online the screen closes without validation. Offline it stays open when the Remote
    	// Access panel does not validate.
    	screenClose = true;
    }
    else if (false == m_panRemoteAccess.validatePanel())
    {
    	screenClose = false;
    }
    else
    {
    	screenClose = true;
    }

		// close the screen unless the validation failed
		if(true == screenClose)
		{
	    m_dlgParent.setVisible(false);
	    // The cursor is reset because a write or read may have left the wait cursor set.
	    this.setCursor(CURSOR_DEFAULT);
		}

	  LOG.exit("closeScreen");
	} // end of closeScreen

	/**
	 * this is called when an ISEC+ write had an error
	 */
	public void handleWriteError()
	{
    // restore the save values from the panel
    m_panRemoteAccess.restoreSavedValues();
    m_panLoginBanner.restoreSavedValues();

    // failed to configure the device
    popupError(-220, false);

    // enable the remainder of the screen now that the write is complete
    if(true == isCloseOperation())
    {
      // close the screen
      closeScreen();
    }
    else
    {
      // this is an APPLY operation so only reenable the screen
      setScreenControlsEnabled(true);
    }

	  // The failure is queued last, after values are restored and the screen is closed or
	  // re-enabled.
	  confirmWriteOperation(false);
	} // end of handleWriteError
	
	/**
	 * stores the result of the write operation, replacing any earlier result
	 */
	private void confirmWriteOperation(Boolean confirm)
	{
	    // The queue holds at most one result; if a stale result is still queued the offer fails,
	    // so the queue is emptied and the new result offered again, leaving only the latest
	    // outcome for isRemoteAccessWriteSuccess to take.
	    if(!writeQueue.offer(confirm))
	    {
	    	writeQueue.clear();
	    	writeQueue.offer(confirm);
	    }
	}

	/**
	 * This is called to display an error when an ISEC+ read had an error
	 * and closes the screen
	 */
	public void handleReadError()
	{
	    LOG.enter("handleReadError");
	    // notify the locker that the device/archive read was completed
	    synchronized (this.m_oReadWriteLocker)
	    {
	      // Set inside the lock so a thread waiting on m_oReadWriteLocker sees the failure as soon
	      // as it wakes; notify wakes only one waiter.
	      isParametersRead = false;
	      this.m_oReadWriteLocker.notify();
	    } // end of synchronized (m_oReadWriteLocker)
	    // show the read error in a popup based on if the screen is displayed or not
	    popupError(-219, isDisplayScreen());

	    // close the dialog screen
	    closeScreen();

	    LOG.exit("handleReadError");
	} // end of handleReadError
	
	/**
	 * passes an error to the handler of the method that failed
	 * @param iErrCode the error code returned by the method call
	 * @param sMethod the name of the method that failed
	 */
	public void handleError(int iErrCode, String sMethod)
	{
	    LOG.enter("handleError", new Object[]{Integer.toString(iErrCode), sMethod});

	    // forward the error if a method was specified
	    if(null != sMethod)
	    {
	      if(sMethod.equalsIgnoreCase(
	    		  RemoteAccessLoginBannerScreenMaker.getHandleGetSecureShellServMethod()))
	      {
	        m_panRemoteAccess.handleGetSecureShellServ(iErrCode, null, null, null, null);
	      }
	      else if(sMethod.equalsIgnoreCase(
	    		  RemoteAccessLoginBannerScreenMaker.getHandleGetCentralAuthMethod()))
	      {
	        m_panRemoteAccess.handleGetCentralAuth(iErrCode, null, null);
	      }
	      else if(sMethod.equalsIgnoreCase(
	    		  RemoteAccessLoginBannerScreenMaker.getHandleGetLoginSessionMethod()))
	      {
	        m_panRemoteAccess.handleGetLoginSession(iErrCode, null, null, null, null);
	      }
	      else if(sMethod.equalsIgnoreCase(
	    		  RemoteAccessLoginBannerScreenMaker.getHandleGetLoginBannerMethod()))
	      {
	    	  m_panLoginBanner.handleGetLoginBanner(iErrCode, null, null);
	      }
	      else if(sMethod.equalsIgnoreCase(
	    		  RemoteAccessLoginBannerScreenMaker.getHandleBannerRefreshMethod()))
	      {
	    	  m_panLoginBanner.handleBannerRefresh(iErrCode, null, null);
	      }
	    }
	    
	    LOG.exit("handleError");
	}     // end of handleError

	/**
	 * This is called to indicate if the operation is an OK or an APPLY
	 * 
	 * @return true if the operation is a close operation; false otherwise
	 */
	private boolean isCloseOperation()
	{
		LOG.enter("isCloseOperation");
		LOG.exit("isCloseOperation", m_bCloseOperation);
		return m_bCloseOperation;
	}

	/**
	 * This is called to set the value of the close operation flag
	 * 
	 * @param isClose - this indicates if operation is an OK or an APPLY
	 */
	private void setCloseOperation(boolean isClose)
	{
		LOG.enter("setCloseOperation", new Object[]{isClose});
		m_bCloseOperation = isClose;
		LOG.exit("setCloseOperation");
	} // end of setCloseOperation

	/**
	 * called when the APPLY button is pressed
	 */
  private void initApplyOperation()
  {
    LOG.enter("initApplyOperation");
    setCloseOperation(false);
    setScreenControlsEnabled(false);
    // A result left from an earlier write is dropped before the new write starts, so a waiting
    // caller only sees the outcome of this one.
    writeQueue.clear();
    // The hidden write button is the hook the tab panels listen on; the close flag must already be
    // set because handleWrite and handleWriteError read it to decide between closing and
    // re-enabling.
    m_butWrite.doClick();
    LOG.exit("initApplyOperation");
  } // end of initApplyOperation

  /**
	 * called when the OK button is pressed
	 */
	public void initOkOperation()
	{
		LOG.enter("initOkOperation");
		setCloseOperation(true);
    setScreenControlsEnabled(false);
    // A result left from an earlier write is dropped before the new write starts, so a waiting
    // caller only sees the outcome of this one.
    writeQueue.clear();
    // The hidden write button is the hook the tab panels listen on; the close flag must already be
    // set because handleWrite and handleWriteError read it to decide between closing and
    // re-enabling.
    m_butWrite.doClick();
    LOG.exit("initOkOperation");
	} // end of initOkOperation

	/**
	 * do things that must be done after the write completed
	 */
	public void handleWrite()
	{
    // enable the remainder of the screen now that the write is complete
    setScreenControlsEnabled(true);

    // check if the screen should be closed
    if(true == isCloseOperation())
    {
      // close the screen
      closeScreen();
    }

    // The result is queued only after the screen is closed or re-enabled, so a thread woken by
    // isRemoteAccessWriteSuccess sees the screen in its final state.
    confirmWriteOperation(true);
	} // end of handleWrite

	/**
	 * Enables or disables the screen.
	 * 
	 * @param enabled true, enables the screen, false otherwise
	 */
	public void setScreenControlsEnabled(boolean enabled)
	{
		LOG.enter("setScreenControlsEnabled", new Object[]{enabled});

		// enable or disable all of the individual screen controls
		m_butApply.setEnabled(enabled);
	  m_butOk.setEnabled(enabled);
	  m_panControl.setEnabled(enabled);
	  m_panRemoteAccess.setPanelControlsEnabled(enabled);
	  m_panLoginBanner.setPanelControlsEnabled(enabled);
	  setTabsEnabled(enabled);

		// the mouse cursor
		if (true == enabled)
		{
			this.setCursor(CURSOR_DEFAULT);
		}
		else
		{
			this.setCursor(CURSOR_WAIT);
		}
		LOG.exit("setScreenControlsEnabled");	    
	} // end of setScreenControlsEnabled

	/**
	 * enables or disables the tabs on the screen
	 * @param enabled true if the tabs should be enabled; false otherwise
	 */
	private void setTabsEnabled(boolean enabled)
	{
		LOG.enter("setTabsEnabled", new Object[]{enabled});

		int tabCount = m_panTabs.getTabCount();
    // Every tab is toggled, including any added after the Remote Access and Login Banner tabs.
    for(int i=0; i<tabCount; i++)
    {
      m_panTabs.setEnabledAt(i, enabled);
    }
		LOG.exit("setTabsEnabled");	    		
	} // end of setTabsEnabled
	
	/**
	 * sets the mouse cursor for the screen to the specified value
	 * 
	 * @param cursor the mouse cursor with which to set
	 */
	@Override
	public void setCursor(Cursor cursor)
	{
		LOG.enter("setCursor", new Object[]{cursor});
		// The cursor is applied to the parent dialog rather than this panel, so the wait cursor
		// covers the whole window. buildScreen must run first, or m_dlgParent is still null.
		m_dlgParent.setCursor(cursor);
		LOG.exit("setCursor");
	} // end of setCursor

	/**
	 * carry out anything that must be done before the read is started.  Pop up is not
	 * displayed yet
	 */
	public void initRead()
	{
		LOG.enter("initRead");

		// initialize data displayed on screen
		isParametersRead = null;

		// set the flag to determine which action is part of this initialization
		setCloseOperation(true);

    // set the screen custom controls to disabled
    setScreenControlsEnabled(false);

    initParameters();

		LOG.exit("initRead");
	} // end of initRead
	
	/**
	 * get the remote access/login banner parameters from the device or the archive
	 * and populate the panels
	 */
	private void initParameters()
	{	    
		LOG.enter("initParameters");

	    // Online, the read is started through the hidden read button and its completion arrives
	    // later through handleRead or handleReadError, so the screen stays disabled until then.
	    if(getParametersFromDevice())
	    {
	      // mark the screen as being displayed
	      setDisplayScreen(true);

	      // trigger the read from the device
	      m_readDeviceBtn.doClick();

	      // no archive read is needed after a device read
	      setPerformArchiveReadFlag(false);
	    }
	    else if(true == CSSUtilities.getOpenFromArchiveFlag() && true == getPerformArchiveReadFlag()
	              && true == getPerformReadFlag())
	    {
	      try
	      {
	        // load security parameters from the archive file
	        FileInputStream fis = new FileInputStream(SECURITY_PARAM_FILE);

	        Properties props = new Properties();
	        props.load(fis);

	        m_panRemoteAccess.loadSecurityParams(props);
	        m_panLoginBanner.loadSecurityParams(props);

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

	      m_panRemoteAccess.validatePanel();

	      // populate the screen with the remote access parameters loaded from the archive
	      handleRead();

	      // reset this value so read from archive only occurs once per screen load
	      setPerformArchiveReadFlag(false);
	    }
	    else if ((null == ArchivingServices.getMetadataVersion() ||
	             (!CSSUtilities.getReadFromDeviceFlag() && !CSSUtilities.getOpenFromArchiveFlag()))) 
	    {
	      // screen can not be loaded so display the info popup
	      m_dlgInfoPopup.display(-223);

	      // mark the screen as not being displayed
	      setDisplayScreen(false);
	    }
	    else
	    {
	      // populate the screen with default fields

	      // set all of the fields on the screen to the N/A state (same as Not Allowed state)
	      m_panRemoteAccess.setActualsToNA();

	      // perform client-side validation needed before sending to the device
	      m_panRemoteAccess.validatePanel();

	      // populate the screen with the default remote access parameters
	      handleRead();
	    }
	    
	    LOG.exit("initParameters");
	} // end of initParameters

	/**
	 * Saves all the security parameters currently on the screen
	 * 
	 * @return the Properties containing the remote access parameters currently on
	 *  the panel (including any unsaved user changes)
	 */
	public Properties backupSecurityParams(boolean isSetReadFlag, 
	                                       boolean addIsecLogin,
	                                       boolean addLoginBanner)
	{
		LOG.enter("backupSecurityParams");
		Properties props = null;

		// check if the device was successfully read from
    if ((Boolean.TRUE == isParametersRead || true == CSSUtilities.getOpenFromArchiveFlag()) && 
         (true == m_panRemoteAccess.validatePanel()) )
    {
			// the screen was populated so backup the parameters currently
      // on the screen
			props = m_panRemoteAccess.storeSecurityParams(addIsecLogin, addLoginBanner);
			// Login Banner entries are merged into the Remote Access properties, so on a key clash
			// the Login Banner value wins.
			props.putAll(m_panLoginBanner.storeSecurityParams());

			// The caller decides whether the next initialize reloads from the archive.
			setPerformArchiveReadFlag(isSetReadFlag);
		}

    LOG.exit("backupSecurityParams", props);
    return props;
	} // end of backupSecurityParams

	/**
	 * do everything that must occur after the remote access/login banner parameters
	 * have been read
	 */
	public void handleRead()
	{
		LOG.enter("handleRead");

		// populate the remote access panel
		m_panRemoteAccess.handleRead();

		// enable the screen controls now that the read is complete
		setScreenControlsEnabled(true);

		// according to the connection state, enable or
		// disable the appropriate buttons
    initializeButtons();

    // notify the locker that the device/archive read was completed
    synchronized (m_oReadWriteLocker)
    {
      // Set inside the lock so a thread waiting on m_oReadWriteLocker sees the result as soon as
      // it wakes; notify wakes only one waiter.
      isParametersRead = true;
      m_oReadWriteLocker.notify();
    } // end of synchronized (m_oReadWriteLocker)

    // mark that the screen can be displayed
    setDisplayScreen(true);

		LOG.exit("handleRead");
	} // end of handleRead

	/**
	 * Display an error popup with the specified error code
	 * 
	 * @param errorCode  the error message id to display
	 * @param show if the popup should be displayed (always displayed if
	 *  this window already shown)
	 */
	public void popupError(int errorCode, boolean show)
	{
		LOG.enter("popupError", new Object[]{Integer.toString(errorCode), show});

		// check if the popup should be displayed
		if( (true == m_dlgParent.isVisible()) || (true == show) )
		{
			m_dlgErrorPopup.display(errorCode);
		}

		LOG.exit("popupError");
	} // end of popupError

	/**
	 * Display an error popup with the specified error message
	 * 
	 * @param errorMessage  the error message to display
	 * @param show if the popup should be displayed (always displayed if
	 *  this window already shown)
	 */
	public void popupError(String errorMessage, boolean show)
	{
		LOG.enter("popupError", new Object[]{errorMessage, show});

		// check if the popup should be displayed
		if( (true == m_dlgParent.isVisible()) || (true == show) )
		{
			m_dlgErrorPopup.display(errorMessage);
		}

		LOG.exit("popupError");
	} // end of popupError

	/**
	 * Display an info popup with the specified error code
	 * 
	 * @param infoCode  the error message id to display
	 * @param show if the popup should be displayed (always displayed if
	 *  this window already shown)
	 */
	public void popupInfo(int infoCode, boolean show)
	{
		LOG.enter("popupInfo", new Object[]{Integer.toString(infoCode), show});

		// check if the popup should be displayed
		if( (true == m_dlgParent.isVisible()) || (true == show) )
		{
			m_dlgInfoPopup.display(infoCode);
		}

		LOG.exit("popupInfo");
	} // end of popupInfo

	/**
	 * Display an info popup with the specified message
	 * 
	 * @param infoMessage  the info message to display
	 * @param show if the popup should be displayed (always displayed if
	 *  this window already shown)
	 */
	public void popupInfo(String infoMessage, boolean show)
	{
		LOG.enter("popupInfo", new Object[]{infoMessage, show});

		// check if the popup should be displayed
		if( (true == m_dlgParent.isVisible()) || (true == show) )
		{
			m_dlgInfoPopup.display(infoMessage);
		}

		LOG.exit("popupInfo");
	} // end of popupInfo

  /* (non-Javadoc)
   * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
   */
  @Override
  public void actionPerformed(ActionEvent evt)
  {
    LOG.enter("actionPerformed", new Object[]{evt});

		// check if the source was the OK button
		if(evt.getSource() == m_butOk)
		{
			initOkOperation();
		}

		// check if the source was the APPLY button
		else if(evt.getSource() == m_butApply)
		{
			initApplyOperation();
		}

		// check if the source was the CANCEL button
		else if(evt.getSource() == m_butCancel)
		{
			closeScreen();
		}

		LOG.exit("actionPerformed");
  } // end of actionPerformed

  /**
	 * based on if the parameters were read from the device, some buttons
	 * should be enabled/disabled and have their labels changed
	 */
	private void initializeButtons()
	{
		LOG.enter("initializeButtons");

    // toggle the button states according to the operation mode
    if(getParametersFromDevice())
    {
      // parameters have been read from an actual device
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
    	// parameters are only viewed offline
      m_butOk.setEnabled(false);
      m_butApply.setEnabled(false);
      m_panLoginBanner.m_butRefresh.setEnabled(false);
      // Offline nothing can be written, so Cancel becomes Close and its status text is registered
      // again to match.
      m_butCancel.setText(CLOSE_BUTTON);
      m_butCancel.setToolTipText(CLOSE_TOOLTIP);
      m_labOperationMode.setText(OFFLINE_MODE);
      m_labOperationMode.setToolTipText(OFFLINE_MODE_TOOLTIP);
      m_oStatusBarListener.registerComponent(m_butCancel, CLOSE_STATUS);
    }

    LOG.exit("initializeButtons");
	} // end of initializeButtons


  /**
   * Sets the isScreenDisplayed flag according to the input parameter.
   *
   * @param isDisplayed the isScreenDisplayed flag according to the
   *  input parameter
   */
  public void setDisplayScreen(boolean isDisplayed)
  {
    LOG.enter("setDisplayScreen", new Object[]{isDisplayed});

    m_bDisplayScreen = isDisplayed;

    LOG.exit("setDisplayScreen");
  } // end of setDisplayScreen

  /**
   * Returns the isScreenDisplayed flag.
   *
   * @return the isScreenDisplayed flag.
   */
  public boolean isDisplayScreen()
  {
		LOG.enter("isDisplayScreen");
		LOG.exit("isDisplayScreen", m_bDisplayScreen);
		return m_bDisplayScreen;
	} // end of isDisplayScreen

	/**
   * This setter method sets a flag used to indicate that the device load
   * needs to be done.
   * @param flag - boolean value true or false
   */
  public static void setPerformReadFlag(boolean flag)
  {
    LOG.enter("setPerformReadFlag", new Object[]{flag});

    m_bPerformReadFlag = flag;

    LOG.exit("setPerformReadFlag");
  } // end of setPerformReadFlag

  /**
   * This getter method gets a flag used to indicate that the device load
   * needs to be done.
   * @return boolean value true or false
   */
  public static boolean getPerformReadFlag()
  {
    LOG.enter("getPerformReadFlag");
    LOG.exit("getPerformReadFlag", m_bPerformReadFlag);

    return m_bPerformReadFlag;
  } // end of getPerformReadFlag

  /**
   * This sets a flag used to indicate if the remote access/login banner
   * parameters need to be loaded from an archive.
   *
   * @param flag the value to which to set the flag
   */
  public static void setPerformArchiveReadFlag(boolean flag)
  {
    LOG.enter("setPerformArchiveReadFlag", new Object[]{flag});

    m_bPerformArchiveReadFlag = flag;

    LOG.exit("setPerformArchiveReadFlag");
  } // end of setPerformArchiveReadFlag

  public static boolean getPerformArchiveReadFlag()
  {
    LOG.enter("getPerformArchiveReadFlag");
    LOG.exit("getPerformArchiveReadFlag", m_bPerformArchiveReadFlag);
    return m_bPerformArchiveReadFlag;
  }

  /**
   * returns true if Remote Access Configuration or Login Banner Configuration
   * values have been modified
   *
   * @return true if Remote Access Configuration or Login Banner Configuration
   * values have been modified
   */
  public boolean isRemoteAccessLoginBannerConfigurationChanged()
  {
    LOG.enter("isRemoteAccessLoginBannerConfigurationChanged");
    boolean changed = false;

    if(true == m_panRemoteAccess.isRemoteAccessConfigurationChanged() ||
       true == m_panLoginBanner.isLoginBannerConfigurationChanged())
    {
    	changed = true;
    }
    
    LOG.exit("isRemoteAccessLoginBannerConfigurationChanged", changed);
    return changed;
  } // end of isRemoteAccessLoginBannerConfigurationChanged

  /**
   * This method saves the current Remote Access Configuration and Login Banner
   * Configuration values to be used later.
   */
  public void StoreCurrentAsSave()
  {
    LOG.enter("StoreCurrentAsSave");
    m_panRemoteAccess.StoreCurrentAsSave();
    m_panLoginBanner.StoreCurrentAsSave();
    LOG.exit("StoreCurrentAsSave");
  } // end of StoreCurrentAsSave

  /**
   * This returns if the remote access/login banner parameters have been read.
   *
   * @return true if the read succeeded, false if it failed and null if no read
   *  has completed
   */
  public Boolean isRemoteAccessReadSuccess()
  {
    LOG.enter("isRemoteAccessReadSuccess");
    LOG.exit("isRemoteAccessReadSuccess");
    return isParametersRead;
  }

  /**
   * This method should be called to determine if there was an error writing
   * the parameters to the device. It waits until the write result is available.
   *
   * @return true if the remote access/login banner parameters were
   *  written to the device and false otherwise
   * @throws InterruptedException 
   */
  public Boolean isRemoteAccessWriteSuccess() throws InterruptedException
  {
    // Blocks the calling thread until handleWrite or handleWriteError queues a result. It consumes
    // that result, so a second call waits for the next write. Calling this on the event dispatch
    // thread before the write finishes would stall the screen.
    return writeQueue.take();
  }

  /**
   * This method is used to determine if the parameters are retrieved from
   * the connected device
   *
   * @return true if connected over ethernet and the device read is enabled
   */
  public boolean getParametersFromDevice()
  {
    LOG.enter("getParametersFromDevice");
    boolean value = false;

		// check if the parameters can be read from the device
		if( (1 == ConnectionInfoObject.getConnectionState()) 
		    && ("ethernet".equalsIgnoreCase(ConnectionInfoObject.getConnectionType())) 
		    && (true == RemoteAccessLoginBannerScreenMaker.getReadFromDeviceFlag()) )
		{
			value = true;
		}
		else
		{
			value = false;
		}

    LOG.exit("getParametersFromDevice");
    return value;
  } // end of getParametersFromDevice
} // end of class RemoteAccessLoginBannerScreenProxy
