package css.device.platform.common.screens.statuspanel;

import css.core.appservices.cs.ConnectionInfoObject;
import css.core.appservices.cs.ConnectionService;
import css.core.appservices.mas.MetadataAcquisitionService;
import css.core.protocol.ProtocolListener;
import css.core.screens.tools.StatusBarListener;
import css.core.service.RealTimeDataObject;
import css.core.util.CSSException;
import css.core.util.CSSUtilities;
import css.core.util.CssLogger;
import css.core.util.ErrorLogUtilities;
import css.core.util.GridBagAdder;
import css.core.util.popup.ConfirmationPopup;
import css.core.util.popup.ErrorPopup;
import css.device.common.screens.GenericScreen;
import css.device.common.screens.GenericScreenMaker;
import css.device.common.service.ScreenManager;
import css.device.common.util.ErrorLogUtility;
import css.device.common.util.LogFileClosable;
import css.device.common.util.LoggerClosingHandler;
import css.device.platform.common.tables.BrCommonTranslationInfoRules;

import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import pnm.ui.PnmDialog;
import pnm.ui.UIInternalFrame;
import pnm.util.Audit;
import pnm.util.EngineUtilities;
import pnm.util.path.PathConstants;

public class BrStatusPanelScreen extends GenericScreen implements
BrCommonTranslationInfoRules, ActionListener, LogFileClosable {

  private static final long serialVersionUID = -1;

  private final String m_startLogBtnLblStr = "Start Log";
  private final String m_stopLogBtnLblStr = "Stop Log";
  private boolean m_serviceMode = false;

  private LoggerClosingHandler m_oLoggerClosingHandler = new LoggerClosingHandler("log_close_confirmation");

  private static final CssLogger LOG = CssLogger.getCssLogger(BrStatusPanelScreen.class);
  public  BrHardwareStatusPanel  m_hardwareStatusPanel;
  public  BrStationStatusPanel   m_stationStatusPanel;
  public  DiagnosticMessageTab   m_diagnosticMessageTab;
  private JTabbedPane            m_statusPanelTab;

  private ErrorPopup m_errorPopup = new ErrorPopup();

  /**
   * Display the Confirmation Popup Screen.
   */
  private ConfirmationPopup m_confirmPopup = new ConfirmationPopup();
  public JButton m_resetBtn    = new JButton("Reset");
  public JButton m_startLogBtn = new JButton(m_startLogBtnLblStr);

  private FileWriter out = null;
  private boolean m_storeHistory = false;
  private SimpleDateFormat m_formatter = new SimpleDateFormat("yyyy-MM-dd/HH:mm:ss");

  private boolean m_bIsFspSessionRunning = false;

  private boolean m_isHpdApp         = true;
  private boolean m_isMsbrApp        = true;
  private boolean m_isRptrBrApp      = true;
  private boolean m_isConvBrApp      = true;

  /**
   * Build the Main Station status Panel.
   * @param oWindow The window to build this panel in.
   * @param oStatusBar the status bar listener
   * @param p_oScreenMaker this screenmaker
   */
  @Override
  public void buildScreen(Object oWindow, StatusBarListener oStatusBar, GenericScreenMaker p_oScreenMaker) {
    final String property = "buildScreen";
    LOG.enter(property, new Object[]{oWindow, oStatusBar, p_oScreenMaker});
    // Set instance variables accessible to method calls
    m_window = (UIInternalFrame) oWindow;
    m_screenMaker = p_oScreenMaker;

    // Each flag starts true and is cleared when its marker is missing from the device type, so
    // several flags can be true at once. The default "UNKNOWN" clears all four.
    String deviceType = System.getProperty("css.core.deviceandhwtype", "UNKNOWN");
    if (deviceType.indexOf("HPDBR") < 0) {
      m_isHpdApp = false;
    }

    if (deviceType.indexOf("STR 3000 Simulcast Radio") < 0) {
      m_isMsbrApp = false;
    }

    // Check for ISR - Repeater BR
    if (deviceType.indexOf("ISR") < 0) {
      m_isRptrBrApp = false;
    }
    if (deviceType.indexOf("CONVBR") < 0) {
      	m_isConvBrApp = false;
    }  
    // Set the layout of the Station Status Panel screen.
    setLayout(new GridBagLayout());

    // Create the station status panel.
    m_stationStatusPanel = new BrStationStatusPanel(this);
    m_stationStatusPanel.buildScreen(m_window, oStatusBar);
    // Create the hardware status panel.
    m_hardwareStatusPanel = new BrHardwareStatusPanel(this, m_stationStatusPanel);
    m_hardwareStatusPanel.buildScreen(m_window, oStatusBar);
    // Create the diagnostic Message panel.
    m_diagnosticMessageTab = new DiagnosticMessageTab(this);
    m_diagnosticMessageTab.buildScreen(m_window, oStatusBar);

    // create tab to hold status panels
    m_statusPanelTab = new JTabbedPane();
    m_statusPanelTab.addTab("Hardware Status", m_hardwareStatusPanel);
    m_statusPanelTab.addTab("Station Status", m_stationStatusPanel);
     // The Decoder Messages tab is added only for CONVBR devices. The diagnostic tab is still
     // built and initialized for every device, because initialize, isLogClosed and closeFile call
     // it unconditionally.
     if (isConvBrApplication()){
    	 m_statusPanelTab.addTab("Decoder Messages", m_diagnosticMessageTab);
     }
    
    m_statusPanelTab.addChangeListener(new ChangeListener() {
      @Override
      public void stateChanged(ChangeEvent oChEvent) {
        final String property = "stateChanged";
        LOG.enter(property);

        // Reapply the service mode restrictions whenever the decoder messages tab is shown.
        if (m_statusPanelTab.getSelectedComponent() instanceof DiagnosticMessageTab) {
          m_diagnosticMessageTab.setDecoderMessageTypeDisabledInServiceMode();
        }
        LOG.exit(property);
      }
    });

    // Add the the panel to the root.
    GridBagAdder.add(this, m_statusPanelTab, 0, 0, 0.0, 0.0, 1, 1,
    		  GridBagConstraints.WEST, GridBagConstraints.BOTH, 10, 3, 1, 3, 0);

      // Create the panel to hold the buttons.
      JPanel flowJP = new JPanel();
      flowJP.setLayout(new FlowLayout());
      GridBagAdder.add(this, flowJP, 0, 1, 0.0, 0.0, 1, 1,
      		  GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, 10, 3, 1, 3, 0);

      //Add the reset button.
      m_resetBtn.setToolTipText("Resets the station.");
      flowJP.add(m_resetBtn);
      //Add spacing after the reset button.
      JLabel logHistoryLabel = new JLabel();
      logHistoryLabel.setText("     ");
      flowJP.add(logHistoryLabel);

      //Add the Start Log button.
      JLabel gapLabel = new JLabel();
      gapLabel.setText("     ");
      flowJP.add(gapLabel);
      m_startLogBtn.setToolTipText("Starts/Stops the storing of event logs.");
      m_startLogBtn.addActionListener(this);
      flowJP.add(m_startLogBtn);

      // Register the log closing handler.
      ScreenManager.registerPrecloseOperation(m_oLoggerClosingHandler);

    // Register all components in the station status panel screen to the
    // status bar listener.  Each source component creates a text indicator which
    // indicates the current property of the component.
    oStatusBar.registerComponent(m_resetBtn,
      "Click this button to Reset the Station.");
    oStatusBar.registerComponent(m_startLogBtn,
      "Click this button to start/stop the storing of event logs.");
    LOG.exit(property);
  }

  @Override
  public void initialize() {
    final String property = "initialize";
    LOG.enter(property);
    m_hardwareStatusPanel.initialize();
    m_stationStatusPanel.initialize();
    m_diagnosticMessageTab.initialize();

    // always start off on the first tab
    m_statusPanelTab.setSelectedIndex(0);
    
    // Register the close operation
    m_oLoggerClosingHandler.reset();
    ScreenManager.registerPrecloseOperation(m_oLoggerClosingHandler);
    LOG.exit(property);
  }

  /**
   * Method to handle reset of device.
   * @param iValue value to indicate the status of the sub operation
   */
  public void updateResetDependencies(int iValue) {
    final String property = "updateResetDependencies";
    LOG.enter(property, new Object[]{Integer.toString(iValue)});
    // A status of 0 means the reset succeeded and the ScreenManager is suspended; any other value
    // shows the reset error and leaves the screen running.
    if (iValue != 0) {
      LOG.info("Unable to reset station ");
      popupError(-327733);
    }
    else {
      ScreenManager.suspend();
    }
    LOG.exit(property);
  }

  /**
   * Closes the screen.
   */
  public void closeScreen() {
    final String property = "closeScreen";
    LOG.enter(property);
    m_window.setVisible(false);
    ScreenManager.removeScreen(this);
    LOG.exit(property);
  }

  /**
   * Closes the log files once the session is stopped.
   * @param iValue value to indicate whether logoff was successfull or not.
   */
  public void handleStopSession(int iValue) {
    final String property = "handleStopSession";
    LOG.enter(property,new Object[]{Integer.toString(iValue)});
    if (iValue != 0) {
      LOG.info("Window Closing Error");
    }
    else {
      closeFile();
    }
    LOG.exit(property);
  }

  /**
   * Method to get user's response.
   * @return true if user want to continue.
   */
  public boolean userRequest() {
    final String property = "userRequest";
    // iValue is declared here but never read.
    final int iValue = 0;
    LOG.enter(property);    
    m_confirmPopup.display(-327683);
    boolean bUserResponse = m_confirmPopup.getStatus();
    LOG.exit(property, Boolean.toString(bUserResponse));
    return bUserResponse;
  }

  /**
   * Method to display a real time update.
   * @param oValue value to be displayed.
   */
  public void realTimeUpdate(Object oValue) {
    final String property = "realTimeUpdate";
    LOG.enter(property, new Object[]{oValue});

    RealTimeDataObject oData = (RealTimeDataObject) oValue;
    if (oData != null) {
      if (oData.getError() != 0) {
        // Only error -262160 is handled; any other nonzero error code is dropped without a popup
        // or a log entry.
        switch (oData.getError()) {
          case -262160:
            popupError(-262160);

            // Close the logger, ask for confirmation from the user
            // if needed and close the screen as long as not either canceled
            // or not able to close.
            m_oLoggerClosingHandler.preclose();
            // The screen closes only when both logs could be closed and an FSP session is running;
            // if the user cancels the log close, or no session was ever started, the screen stays
            // open.
            if (true == canCloseScreen()) {
              closeScreen();
            }
            break;
          default: break;
        }
      } else {
        // Check which panel to send the update to. If all fail log it.
        if (!m_hardwareStatusPanel.updateRealTimeData(oData)) {
          if (!(m_stationStatusPanel.updateRealTimeData(oData))) {
            if (false == m_diagnosticMessageTab.updateRealTimeData(oValue)) {
              LOG.info("Name not found ");
            }
          }
        }
      }
    }

    LOG.exit(property);
  }

  /**
   * Starts the GCC Session.
   * @return GCC Session information.
   */
  public Object[] startSession() {
    final String property = "startSession";
    LOG.enter(property);

    Byte oPollOffset = new Byte((byte) 0);
    // The session array is, in order, poll offset 0, response count 0 and the real time status
    // rules table; the caller reads it by position, so reordering these entries changes the
    // request.
    Byte oResponseCount = new Byte((byte) 0);
    Object[][] oValue = BrCommonRealTimeStatusRules;
    
    Object[] session = new Object[] {
        oPollOffset,
        oResponseCount,
        oValue
    };
    LOG.exit(property, session);
    return session;
  }

  /**
   * Starts realtime service.
   * @param iValue status of the start session operation
   */
  public void handleStartSession(int iValue) {
    final String property = "handleStartSession";
    LOG.enter(property, new Object[]{Integer.toString(iValue)});
    if (iValue == 0) {
      m_bIsFspSessionRunning = true;
    }
    else {
      // When the session fails to start, the flag keeps its previous value and the screen closes
      // right away.
      popupError("unable_to_start_session");
      closeScreen();
    }
    LOG.exit(property);
  }

  /**
   * @return successful or not
   */
  public boolean isLoginSuccessfull() {
	final String property = "isLoginSuccessfull";
    final int operationSuccess = 0;
    boolean bIsLoginSuccessfull = true;
    
    LOG.enter(property);
    // For metadata versions above 11 the DTD file has to be available before the panel is usable.
    	Integer componentMajorVersion = CSSUtilities.getComponentMajorVersion(
                MetadataAcquisitionService.getMetadataVersion() );
	    // A null version, or a major version of 11 or below, skips the whole check, and login
	    // counts as successful without the DTD file.
	    if (componentMajorVersion != null && componentMajorVersion > 11){
	    // Disable Status Panel Tab and objects to avoid user to changes settings of device
	    // once sessions get established.
	 	m_statusPanelTab.setEnabled(false);
	 	
	    m_startLogBtn.setEnabled(false);
		m_resetBtn.setEnabled(false);
		// Load the DTD file.
		try {
			
			ErrorLogUtilities.getDtdFile();
			ErrorLogUtility oErrorLogUtility = m_stationStatusPanel.getErrorLogUtility();
			// A null ErrorLogUtility counts as a missing file; isFileExist must return exactly 0
			// for the file to count as present.
			if (oErrorLogUtility == null || oErrorLogUtility.isFileExist(ErrorLogUtilities.getDtdFileName())
					!= operationSuccess) {
				// The DTD file could not be found on the device.
				PnmDialog.error(m_window, "unable_to_display_errorlog_file");
				bIsLoginSuccessfull = false;
			}
		} catch (CSSException e) {
			bIsLoginSuccessfull = false;
			ProtocolListener oProtocolListener = ConnectionService.getProtocolListener();
			if (oProtocolListener != null) {
	            // A null cancel status means no cancel decision was recorded, so the physical
	            // connection error is shown. When a status is present, the error dialog appears
	            // only if cancel was not pressed, and the status is then cleared to null for the
	            // next attempt.
	            if (oProtocolListener.isCancelButtonPressed() != null ){
	            	if(true != oProtocolListener.isCancelButtonPressed()){
		            	// Missing FTP credentials point to a login failure, so that dialog is
		            	// parented to the main application window rather than to this screen's
		            	// window.
		            	if (ConnectionInfoObject.getFtpCredentials() == null) {
		            		PnmDialog.error(EngineUtilities.getMainApplicationWindow(), "unable_to_login_to_device");
		            	} else {
		            		PnmDialog.error(m_window, "unable_to_establish_physical_connection_check_settings");
		            	}
	            	}
	            	oProtocolListener.setCancelButtonStatus(null);
	            } else {
	            	PnmDialog.error(m_window, "unable_to_establish_physical_connection_check_settings");
	            }
    		} else {
    			LOG.info("Unexpected condition protocol listener is null.");
    		}
    		//Remove Internal Screen from main application at login failure.
    		ScreenManager.removeScreen(this);
    		// The window is unlocked and hidden on the Swing event thread after the screen has
    		// already been removed from the ScreenManager.
    		SwingUtilities.invokeLater(new Runnable()
            {
           		@Override
           		public void run()
           		{
               		m_window.unlockWindow();     	
               		m_window.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                	    m_window.setVisible(false);
                    } 	        	
          	});     	
		} finally {
			if (true == bIsLoginSuccessfull) {
					// After reading folder file successfully then enable all objects to access by user
					// after config files are loaded.
				m_statusPanelTab.setEnabled(true);
					   
				m_startLogBtn.setEnabled(true);
				m_resetBtn.setEnabled(true);
			}
		}
	  
    }
    LOG.exit(property, Boolean.toString(bIsLoginSuccessfull));
    return bIsLoginSuccessfull;
  }

  public boolean isFspSessionRunning() {
    final String property = "isFspSessionRunning";
    LOG.enter(property);    
    LOG.exit(property, Boolean.toString(m_bIsFspSessionRunning));
    return m_bIsFspSessionRunning;
  }

  /**
   * Handles the initial TDMA response and updates the station and hardware panels.
   * @param responseStatus the response status for this event.
   */
  public void handleTdmaInitialResponse(
      int responseStatus,
      Integer softwareVersion,
      Integer serialNumber,
      Integer modelNumber,
      Integer primary5tDpSerialNumber,
      Integer secondary5tDpSerialNumber,
      Integer activePrimary5tDp,
      Integer burstTime,
      Integer burstOffset,
      Integer attachedOptions,
      Integer installedOptions,
      Integer primary5tDpSlot,
      Integer secondary5tDpSlot,
      Integer primryDpPresent,
      Integer secondaryDpPresent,
      Integer primary5ThwVer,
      Integer secondary5ThwVer,
      Integer primary5TswVer,
      Integer secondary5TswVer,
      Integer minPowerOption,
      Integer maxPowerOption,
      Integer powerOption,
      Integer complexScannerSystemId,
      Integer complexScannerGroupId,
      Integer complexTopoVersion,
      Integer softwareWatchdogTimerState,
      Integer maximumNumRx,
      byte[] primary5TfpgaVer,
      byte[] secondary5TfpgaVer,
      Integer extendedValue1,
      Integer extendedValue2,
      Integer extendedValue3,
      Integer extendedValue4,
      Integer extendedValue5,
      Integer extendedValue6,
      Integer extendedValue7,
      Integer extendedValue8,
      Integer extendedValue9,
      Integer extendedValue10,
      Integer extendedValue11,
      Integer extendedValue12,
      Integer extendedValue13,
      byte[] primary5tLedData,
      byte[] secondary5tLedData,
      byte[] primaryArrHw) {
    final String property = "handleTdmaInitialResponse";
    // Only some parameters are logged: extendedValue1, the byte arrays and the later extended
    // values are left out.
    LOG.enter(property, new Object[] { responseStatus, softwareVersion,
    serialNumber, modelNumber, primary5tDpSerialNumber,
    secondary5tDpSerialNumber, activePrimary5tDp, burstTime,
    burstOffset, attachedOptions, installedOptions, primary5tDpSlot,
    secondary5tDpSlot, primryDpPresent, secondaryDpPresent,
    primary5ThwVer, secondary5ThwVer, primary5TswVer, secondary5TswVer,
    minPowerOption, maxPowerOption, powerOption, complexScannerSystemId,
    complexScannerGroupId, complexTopoVersion, softwareWatchdogTimerState,
    maximumNumRx, extendedValue2, extendedValue3, extendedValue4,
    extendedValue5, extendedValue6, extendedValue7 });

    if (responseStatus != 0) {
      popupError(-620002);
    } else {
      // The extended values are passed in a different order from their numbering (1, 5, 7, 4, 6,
      // 2, 3, 8 and up), matching the parameter order of updateStationConfiguration; keep the two
      // in step when changing either.
      m_stationStatusPanel.updateStationConfiguration(
      installedOptions,
      primary5tDpSlot,
      secondary5tDpSlot,
      secondaryDpPresent,
      primryDpPresent,
      primary5ThwVer,
      secondary5ThwVer,
      complexScannerGroupId,
      complexTopoVersion,
      softwareWatchdogTimerState,
      primary5TfpgaVer,
      secondary5TfpgaVer,
      extendedValue1,
      extendedValue5,
      extendedValue7,
      extendedValue4,
      extendedValue6,
      extendedValue2,
      extendedValue3,
      extendedValue8,
      extendedValue9,
      extendedValue10,
      extendedValue11,
      extendedValue12,
      extendedValue13,
      primaryArrHw);
      m_stationStatusPanel.updateTdmaStationConfiguration(powerOption,
          complexScannerSystemId);
      m_hardwareStatusPanel.updateHardwareConfiguration(
          softwareVersion,
          modelNumber,
          secondary5tDpSerialNumber,
          attachedOptions,
          minPowerOption,
          maxPowerOption,
          primary5TswVer,
          secondary5TswVer,
          burstTime,
          serialNumber,
          primary5tDpSerialNumber,
          activePrimary5tDp,
          burstOffset,
          maximumNumRx,
          primary5tLedData,
          secondary5tLedData);
         
      }
      // The window is unlocked whether or not the response succeeded.
      m_window.unlockWindow();
      LOG.exit(property);
  }

  @Override
  public void actionPerformed(ActionEvent actionevent)
  {
    final String property = "actionPerformed";
    JFileChooser oFileChooser = null;
    File oSelectedFile = null;

    LOG.enter(property, new Object[]{actionevent});
    // The button label holds the logging state: while it reads "Start Log" a click opens a log,
    // and any other label stops logging.
    if (m_startLogBtnLblStr.equals(m_startLogBtn.getText()))
    {
      // Create and display a file chooser dialog.
      oFileChooser = new JFileChooser(PathConstants.CSS_LOGS_CHAIN.toString());
      int returnVal = oFileChooser.showSaveDialog(m_window);

      if (returnVal == JFileChooser.APPROVE_OPTION)
      {
        // Get the file
        oSelectedFile = oFileChooser.getSelectedFile();
        if (CSSUtilities.isValidLogFile(oSelectedFile, m_errorPopup)) {
            try
            {
              // m_storeHistory is set before the file is opened; both catch blocks clear it, so
              // appendString never writes to a file that failed to open.
              m_storeHistory = true;
              // Startup informational section in scrolling status log file.
              out = new FileWriter(oSelectedFile);
              java.util.Date date = new java.util.Date();
              String formattedDate = m_formatter.format(date);
              out.write("  START LOG TIME  : " + formattedDate + "\n");
              out.flush();

              startWriteToFile();
              // The label changes only after the header and initial panel data have been written,
              // so a failure at any of those steps leaves it at "Start Log".
              m_startLogBtn.setText(m_stopLogBtnLblStr);

            } catch (IOException e)
            {
              LOG.info("Unable to create file for writing", e);
              popupError(-327859);
              m_storeHistory = false;
            } catch (Exception e) {
              LOG.info("Unknown Exception was thrown", e);
              popupError(-327860);
              m_storeHistory = false;
            }
          }
      } 
    }
    else
    {
     	    closeMessageLog();
    }
    LOG.exit(property);
  }
  
  /**
  * Method to start writing to a file when the display log button is pressed.
  */
  private void startWriteToFile()
  {
    final String property = "startWriteToFile";
    LOG.enter(property);
    m_hardwareStatusPanel.writeInitialDataToFile();
    m_stationStatusPanel.writeInitialDataToFile();

    LOG.exit(property);
  }

  public void appendString ( String i_strToAppend ) {
	  	final String property = "appendString";
	  	LOG.enter(property, new Object[] { i_strToAppend });
	      // Writes happen only while logging is active. On an I/O error logging stops and the
	      // button label is reset on the event thread, while the writer itself stays unclosed.
	      if (m_storeHistory) {
	        try {
	          out.write(i_strToAppend);
	          out.flush();
	        } catch ( IOException e ) {
	          LOG.info("Unable to write to File" + e);
	          m_errorPopup.display(-327859);

	          SwingUtilities.invokeLater(new Runnable()
	          {
	            @Override
	            public void run() {
	              m_startLogBtn.setText(m_startLogBtnLblStr);
	            }
	          }
	        );
	          m_storeHistory = false;
	        }
	      }
    LOG.exit(property);
  }

  public boolean isLogClosed () {
    final String property = "isLogClosed";
    LOG.enter(property);
    boolean bResult = m_oLoggerClosingHandler.isLogClosed(this) && m_diagnosticMessageTab.closeLogIfCan();
    LOG.exit(property, Boolean.toString(bResult));
    return bResult;
}

  /**
   * @return true if the screen can be closed
   */
  public boolean canCloseScreen() {
    final String property = "canCloseScreen";
    LOG.enter(property);
    // closeLogIfCan is called here and once more inside isLogClosed, so the decoder message log is
    // asked to close twice on every call.
    boolean bResult = isLogClosed() && m_diagnosticMessageTab.closeLogIfCan();
    // final check:
    // if these can be closed, we'll have to check if
    // the fsp session will allow it to be closed as well.
    if (true == bResult) {
      // A running FSP session is required to close; before handleStartSession reports success this
      // always returns false, whatever the log state.
      bResult = isFspSessionRunning();
    }
    LOG.exit(property, Boolean.toString(bResult));
    return bResult;
  }

  protected void closeMessageLog() {
	  // The flag is cleared first, so appendString stops writing before the footer goes out. out
	  // keeps referring to the closed writer, and the null check only guards the first use.
	  m_storeHistory = false;
	    
	  try
	  {
	    java.util.Date date = new java.util.Date();
	    String formattedDate = m_formatter.format(date);
	
	    if (out != null)
	    {
	      out.write("=================================================================================\n");
	      out.write("  STOP LOG TIME  : " + formattedDate + "\n");
	      out.flush();
	      out.close();
	    }
	  } catch (IOException e)
	  {
	    LOG.info("Unable to close file for writing", e);
	  }
	  // The label is reset even when closing the file threw.
	  m_startLogBtn.setText(m_startLogBtnLblStr);   
  }
  /**
   * Closes the event log and the decoder message log.
   */
  @Override
  public void closeFile() {
    final String property = "closeFile";
    LOG.enter(property);
    closeMessageLog();
   
    m_diagnosticMessageTab.closeLogging();    
    
    LOG.exit(property);
  }

  @Override
  public boolean isFileOpen() {
    final String property = "isFileOpen";
    LOG.enter(property);
    LOG.exit( property, Boolean.toString( m_storeHistory ) );
    return m_storeHistory;
  }

  public boolean isHPDApplication() {
    final String property = "isHPDApplication";
    LOG.enter(property);
    LOG.exit( property, Boolean.valueOf( m_isHpdApp ) );
    return m_isHpdApp;
  }

  public boolean isMsbrApplication() {
    final String property = "isMsbrApplication";
    LOG.enter(property);
    LOG.exit( property, Boolean.valueOf( m_isMsbrApp ) );
    return m_isMsbrApp;
  }

  public boolean isRptrBrApplication() {
    final String property = "isRptrBrApplication";
    LOG.enter(property);
    LOG.exit( property, Boolean.valueOf( m_isRptrBrApp ) );
    return m_isRptrBrApp;
  }

  public boolean isConvBrApplication() {
	    final String property = "isConvBrApplication";
	    LOG.enter(property);
	    LOG.exit( property, Boolean.valueOf( m_isConvBrApp) );
	    return m_isConvBrApp;
	  }
 
  public boolean isHpdOrConvBrApplication() {
	    final String property = "isHpdOrConvBrApplication";
	    LOG.enter(property);
	    LOG.exit( property );
	    return ( isConvBrApplication() || isHPDApplication() );
	  }
	  
  /**
  * Callback for the device mode request; stores whether the device is in service mode.
  * @param response The response to the device mode request
  * @param deviceMode array whose first entry holds the device mode.
  * @param placePoleBtn  not used.
  */
  public void getServiceMode(int response, Integer[] deviceMode, Integer[] placePoleBtn){
	    m_window.unlockWindow();
	    // Device mode 5 means service mode; any other value in deviceMode[0] clears the flag.
	    final int iServiceMode = 5;
		// On failure m_serviceMode keeps its previous value, and the popup is shown only while the
		// window is visible.
		if(response != 0) {
			Audit.audit(1002, FILE,"Unable to get device mode ");
			//If the window is visible
	    	if ( m_window.isVisible() ) 
	    	{
	    		m_errorPopup.display("Unable to get device Mode from the device");
	    	} 
		}else{
			if(deviceMode[0]==iServiceMode) {
				m_serviceMode = true;
			}else {
				m_serviceMode = false;
			}
		}
	  }
  
  public boolean isServiceMode() {
	return m_serviceMode;
  }

}
