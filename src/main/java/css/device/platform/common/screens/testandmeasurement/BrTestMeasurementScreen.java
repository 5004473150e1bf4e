package css.device.platform.common.screens.testandmeasurement;

import css.core.screens.tools.StatusBarListener;
import css.core.service.DataObject;
import css.core.service.Message;
import css.core.service.MessageIfc;
import css.core.service.NotFoundException;
import css.core.service.RealTimeDataObject;
import css.core.service.Rule;
import css.core.service.RuleIfc;
import css.core.service.SessionIfc;
import css.core.util.CSSUtilities;
import css.core.util.CssLogger;
import css.core.util.GridBagAdder;
import css.core.util.component.CssJTabbedPane;
import css.core.util.popup.ConfirmationPopup;
import css.core.util.popup.ErrorPopup;
import css.core.util.popup.InfoPopup;
import css.device.common.protocol.cmdmgr.FspRealTimeDataObject;
import css.device.common.screens.GenericScreen;
import css.device.common.screens.GenericScreenMaker;
import css.device.common.service.ScreenManager;
import css.device.common.service.ServiceProtocolMultiplexer;
import css.device.common.util.TestClosable;
import css.device.common.util.TestClosingHandler;
import css.device.platform.common.tables.BrCommonTranslationInfoRules;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import pnm.ui.UIInternalFrame;

public class BrTestMeasurementScreen extends GenericScreen implements
		BrCommonTranslationInfoRules, TestClosable {
	private static final CssLogger LOG = CssLogger
			.getCssLogger(BrTestMeasurementScreen.class);

	/**
	 * Serial Version UID
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * Zero index
	 */
	private final int ZERO_INDEX = 0; 
	
	/** 
	 * One Index
	 */
	private final int ONE_INDEX = 1;
	
	/** 
	 * Op codes for real-time responses
	 */
	private static final int RSSI_OP_CODE = 6;
	public static final int BER_OP_CODE = 8;

	/**
	 * The Test Pattern used in BER Test with P2 Subaudible Pattern
	 */
	private final int P2_TEST_TONE_1031_HZ = 12;

	/**
	 * c_ReceiveOperations and c_TdmaMode are set from the incoming protocol
	 * key updates.
	 */
	private int c_ReceiveOperations = 1;

	private int c_TdmaMode = 1;

	// String Constants

	String m_serviceModeMessage = 
		"Note: When service and measurements are completed, return the station to Normal Mode.";
	
	String m_normalModeMessage = 
		"Note: The station must be set to Service Mode to transmit Tx BER test patterns or perform Rx BER tests.";
	String m_warningMessage = "WARNING! Receiver fault occured on the device. It may impact the running BER test results.";

	String m_astroTestTabName = "ASTRO Test Patterns";
	String m_astroBerRssiTabName = "ASTRO BER & RSSI Report";

	String m_serviceModeBtnLblStr = "Change to Service Mode";
	String m_normalModeBtnLblStr = "Change to Normal Mode";

	// The tabs included in the Test And Measurement App
	public BrAstroTestPanel m_astroTestPanel;

	public BrAstroBerAndRssiReportPanel m_astroBerAndRssiReportPanel;

	public CssJTabbedPane m_testMeasurementTab;

	// A button allowing user to change the operational mode
	public JButton m_modeBtn;

	// A label notifying the user of the operational mode
	private JLabel m_modeMessageLbl;
	
	/**
	 * Warning label if fault occurred
	 */
	private JLabel m_labWarningMessage;

	// Pop-ups Used
	private static final InfoPopup infoPopup = new InfoPopup();

	private static final ErrorPopup errorPopup = new ErrorPopup();

	private static final ConfirmationPopup cPop = new ConfirmationPopup();

	// booleans checked to determine whether or not certain operations are
	// allowed
	boolean m_normalMode = true;

	boolean m_modeChange = false;

	/** a boolean checked to see if the patterns can run on the device */
	private boolean m_bIsPatternAllowed = false;

	/** a boolean checked to allow BER Warning Popup */
	private static boolean m_bIsBerWarningPopupAllowed = false;

	boolean m_isSimulcastApp = true;

	boolean m_isRxOnly = true;

	private TestClosingHandler m_oTestClosingHandler = new TestClosingHandler(
			"Test Pattern is Running. Do You wish To Continue?");

	// --- FDMA/TDMA --- Start--- //
	private static final String FDMA_CANNOT_START_MSG = 
		"Cannot start FDMA type pattern measurement while TDMA type pattern is transmitted.";
	
	private static final String TDMA_CANNOT_START_MSG = 
		"Cannot start TDMA type pattern measurement while FDMA type pattern is transmitted.";

	// --- FDMA/TDMA --- End --- //

	String appHWCombination = System
			.getProperty("css.core.deviceandhwtype", "UNKNOWN");

	/**
	 * Construction ...
	 */
	public BrTestMeasurementScreen() {
		LOG.enter("BrTestMeasurementScreen");
		
		// The screen counts as the simulcast app only when the hardware-type property contains
		// "STR 3000 Simulcast Radio". A missing property reads as "UNKNOWN", which gives false.
		if(System.getProperty("css.core.deviceandhwtype","UNKNOWN").indexOf("STR 3000 Simulcast Radio")<0) {
			m_isSimulcastApp = false;
		}
		if(!CSSUtilities.isApplicationRxOnly()) {
			m_isRxOnly = false;
		}
		LOG.exit("BrTestMeasurementScreen");
	}

	/**
	 * buildScreen
	 * 
	 */
	public void buildScreen(Object windowObj,
			StatusBarListener statusBarListener,
			GenericScreenMaker screenMaker) {
		LOG.enter("buildScreen", new Object[] { windowObj, statusBarListener,
				screenMaker });

		MENU_ITEM_NAME = "Test And Measurement Screen";
		setLayout(new GridBagLayout());

		m_window = (UIInternalFrame) windowObj;
		m_screenMaker = screenMaker;

		// initialize JTabbedpanel
		m_testMeasurementTab = new CssJTabbedPane();

		// set up the panels which are included as tabs in this app
		m_astroTestPanel = new BrAstroTestPanel(this);
		m_astroBerAndRssiReportPanel = new BrAstroBerAndRssiReportPanel(this);

		/*
		 * Sets an action that will take place whenever the user traverses to a
		 * different tab.
		 */
		m_testMeasurementTab.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent changeEvent) {
				LOG.enter("stateChanged");

				if (m_testMeasurementTab.getSelectedComponent() instanceof BrAstroTestPanel) {
					LOG.trace("buildScreen - CSQ tab selected");

					startBrAstroTestInitRules();
				} else if (m_testMeasurementTab.getSelectedComponent() instanceof BrAstroBerAndRssiReportPanel) {
					LOG.trace("buildScreen - TxWireline tab selected");

					startBrAstroBerAndRssiReportInitRules();
				}
				LOG.exit("stateChanged");
			}
		});

		/*
		 * Initialize the tabs in the application
		 */

		m_astroTestPanel.buildScreen(m_window, statusBarListener);

		m_astroBerAndRssiReportPanel.buildScreen(m_window, statusBarListener);

		// -- Handles the tabs to be displayed depending on the Application.
		addSelectiveTabs();

		GridBagAdder.add(this, m_testMeasurementTab, 0, 0, 1.0, 1.0, 1, 1,
				GridBagConstraints.EAST, GridBagConstraints.HORIZONTAL, 0, 0, 0, 0, 0);
		JPanel lowerPnl = new JPanel();
		lowerPnl.setLayout(new GridBagLayout());
		m_labWarningMessage = new JLabel("");
		
		GridBagAdder.add(lowerPnl, m_labWarningMessage, 0, 0, 0.0, 0.0, 1, 1,
				GridBagConstraints.CENTER, 0, 3, 0, 0, 0, 0);
		m_modeMessageLbl = new JLabel(m_normalModeMessage);

		GridBagAdder.add(lowerPnl, m_modeMessageLbl, 0, 1, 0.0, 0.0, 1, 1,
				GridBagConstraints.CENTER, 0, 3, 0, 0, 0, 0);

		// Add mode Button below the message
		m_modeBtn = new JButton(m_normalModeBtnLblStr);

		GridBagAdder.add(lowerPnl, m_modeBtn, 0, 2, 0.0, 0.0, 1, 1,
				GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, 3,
				150, 0, 150, 0);

		GridBagAdder.add(this, lowerPnl, 0, 1, 0.0, 0.0, 1, 1,
				GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, 3, 5,
				3, 0, 0);

		statusBarListener.registerComponent(m_modeBtn,
				"Click this button to change the station's mode.");

		m_modeBtn.setToolTipText("Switches the Station between Normal and Service Modes.");
		
		ScreenManager.registerPrecloseOperation(m_oTestClosingHandler);
		
		LOG.exit("buildScreen");
	}

	/**
	 * initialize Screen
	 */
	public void initialize() {
		LOG.enter("initialize");

		// -- Boolean signal for BER Warning Pops ups
		m_bIsBerWarningPopupAllowed = false;

		/*
		 * Sets all the tabs used in the Test App compatible with the current
		 * Application
		 */

		initializeSelectiveTabs();

		// -- Default tab for launch
		m_testMeasurementTab.setSelectedIndex(ZERO_INDEX);

		// The closing handler is reset and registered again on every initialize, not only when the
		// screen is built.
		m_oTestClosingHandler.reset();
		
		ScreenManager.registerPrecloseOperation(m_oTestClosingHandler);

		LOG.exit("initialize");

	}

	/**
	 * 
	 * Adds Tabs Depending on Application.
	 */
	public void addSelectiveTabs() {
		LOG.enter("addSelectiveTabs");
		// m_isSimulcastApp is forced to true here, so the non-simulcast branch below never runs
		// and the value computed in the constructor is overwritten from this point on.
		// initializeSelectiveTabs reads this same field afterwards.
		m_isSimulcastApp = true;
		if (m_isSimulcastApp) {
			if (m_isRxOnly) {
				// -- MSBR Application only
				m_testMeasurementTab.addTab(m_astroBerRssiTabName,
						m_astroBerAndRssiReportPanel);
			} else {
				// -- ISR Application new
				m_testMeasurementTab.addTab(m_astroTestTabName, m_astroTestPanel);
				m_testMeasurementTab.addTab(m_astroBerRssiTabName,
						m_astroBerAndRssiReportPanel);
			}

		} else {
			// -- STRB Application
			m_testMeasurementTab.addTab(m_astroTestTabName, m_astroTestPanel);
			m_testMeasurementTab.addTab(m_astroBerRssiTabName,
					m_astroBerAndRssiReportPanel);
		}
		LOG.exit("addSelectiveTabs");
	}

	/**
	 * Initializes all the tabs, depending on the Application Deployed
	 */
	public void initializeSelectiveTabs() {

		LOG.enter("initializeSelectiveTabs");

		if (m_isSimulcastApp) {
			if (m_isRxOnly) {

				// -- MSBR Application only
				m_astroBerAndRssiReportPanel.initialize();
			} else {
				// -- ISR Application new
				m_astroTestPanel.initialize();
				m_astroBerAndRssiReportPanel.initialize();
			}
		} else {
			// -- STRB Application
			m_astroTestPanel.initialize();
			m_astroBerAndRssiReportPanel.initialize();
		}

		LOG.exit("initializeSelectiveTabs");

	}

	/**
	 * Method that responds to real-time updates sent to the Test App in GUI.
	 * 
	 * @param oObject
	 */
	public void realTimeUpdate(Object oObject) {
		LOG.enter("realTimeUpdate", new Object[] { oObject });

		RealTimeDataObject realTimeDataObject = (RealTimeDataObject) oObject;

		// This 4-byte buffer is replaced by each named value read below, so its size is never
		// relied on.
		byte[] responseMsgBytes = new byte[4];

		if (realTimeDataObject != null) {

			// -- Error response parsing
			if (realTimeDataObject.getError() != 0) {
				int errorCode = realTimeDataObject.getError();
				LOG.error("realTimeUpdate - error = " + errorCode);
				switch (errorCode) {

				case -262160:
					// When m_modeChange is set, this error code is treated as part of a mode
					// change the user requested, so no popup is shown and the screen stays open.
					// The flag is cleared either way, so only the first such error after a request
					// is suppressed.
					if (!m_modeChange) {
						popupError(-262160);
						close();
					}
					m_modeChange = false;
					break;

				default:
					break;
				}

				// Extracting opcode and determining if the Real Time Response
				// is for the BER Test or RSSI Test
			} else if (realTimeDataObject instanceof FspRealTimeDataObject) {
				// Opcodes 6 (RSSI) and 8 (BER) go straight to the report panel. Any other FSP
				// object is scanned by name for pattern and receiver-test responses.
				if (RSSI_OP_CODE == ((FspRealTimeDataObject) realTimeDataObject)
						.getOpCode()
						|| BER_OP_CODE == ((FspRealTimeDataObject) realTimeDataObject)
								.getOpCode()) {
					m_astroBerAndRssiReportPanel
							.updateBerRssiParams((FspRealTimeDataObject) realTimeDataObject);
				} else {
					// Names not matched below are ignored. A NotFoundException on one entry is
					// logged and does not stop the loop over the remaining entries.
					for (int index = 0; index < realTimeDataObject.getSize(); index++) {
						try {

							String name = realTimeDataObject.getName(index);
							if (null != name) {

								/**
								 * Error Message Real Time Response
								 */
								if (name.equalsIgnoreCase("ErrorMessage")) {
									responseMsgBytes = (byte[]) realTimeDataObject
											.getValue(name);
									m_astroTestPanel
											.updateTestPattern(responseMsgBytes);

									/**
									 * Receiver test Real Time Response
									 */
								} else if (name
										.equalsIgnoreCase("ReceiverTestRealTimeResponse")) {
									responseMsgBytes = (byte[]) realTimeDataObject
											.getValue(name);
									m_astroBerAndRssiReportPanel
											.receiverTestRealTimeResponse(responseMsgBytes);

									/**
									 * Receiver test Error Real Time Response
									 */
								} else if (name
										.equalsIgnoreCase("ReceiverTestErrorRealTimeMessage")) {
									responseMsgBytes = (byte[]) realTimeDataObject
											.getValue(name);

									m_astroBerAndRssiReportPanel
											.receiverTestErrorRealTimeResponse(responseMsgBytes);
								}
							} else {
								LOG.trace("realTimeUpdate - Did not find name");
							}
						} catch (NotFoundException ex) {
							LOG
									.error("realTimeUpdate - exception was thrown",
											ex);
						}
					}
				}
			} else {
				LOG
						.error("realTimeUpdate - should be a FspRealTimeDataObject");
			}
		} else {
			LOG.error("realTimeUpdate - The Real Time Data Object Was null");
		}
		LOG.exit("realTimeUpdate");
	}

	/**
	 * method to shut down the screen
	 * 
	 * @param iErrorCode
	 *            - whether or not there is a problem
	 */
	public void closeScreen(int iErrorCode) {
		LOG.enter("closeScreen", new Object[] { Integer.toString(iErrorCode) });
		if (iErrorCode != 0) {
			LOG.error("closeScreen - Failed to close session");
		}
		LOG.exit("closeScreen");
	}

	/**
	 * Returns an object array of length three, holding two zeros and then the
	 * common measurement rules
	 * 
	 * @return the session start parameters
	 */
	public Object[] startSession() {
		LOG.enter("startSession");

		// This returns two zero bytes followed by the common measurement rules, in that order.
		Object[] oResponse = new Object[3];
		oResponse[0] = new Byte((byte) 0);
		oResponse[1] = new Byte((byte) 0);
		oResponse[2] = BrCommonMeasurementRules;

		LOG.exit("startSession", oResponse);
		return oResponse;

	}

	/**
	 * Closes the screen if a problen occurs when trying to start a session
	 * 
	 * @param iErrorCode
	 *            - whether or not a problem occurs
	 */
	public void startSessionUpdate(int iErrorCode) {
		LOG.enter("startSessionUpdate", new Object[] { Integer
				.toString(iErrorCode) });
		// Any nonzero code shows an error and closes the screen.
		if (iErrorCode != 0) {
			popupError("unable_to_start_session");
			close();
		}
		LOG.exit("startSessionUpdate");
	}

	/**
	 * Sets the screen to the correct mode (normal or service)
	 * 
	 * @param iErrorCode
	 *            - whether or not a problem exists
	 *            @param iMode - the mode the screen should be set to
	 */
	public void updateMode(int iErrorCode, int iMode) {
		LOG.enter("updateMode", new Object[] { Integer.toString(iErrorCode),
				Integer.toString(iMode) });

		if (iErrorCode == 0) {
			// Mode 5 is handled as service mode and 2 as normal mode. Any other value closes the
			// screen. Both known modes re-run the init rules of both tabs afterwards.
			if (iMode == 5) {
				updateGuiToServiceMode(iErrorCode);
				startBrAstroTestInitRules();
				startBrAstroBerAndRssiReportInitRules();

			} else if (iMode == 2) {
				updateGuiToNormalMode(iErrorCode);
				startBrAstroTestInitRules();
				startBrAstroBerAndRssiReportInitRules();

			} else {
				LOG.error("updateMode - Device is in unknown mode");
				popupError("device_is_in_unknown_mode");
				closeScreen(true);
			}
		} else {
			LOG.error("updateMode - Unable to get mode");
			popupError("unable_to_get_mode");
			closeScreen(true);
		}
		LOG.exit("updateMode");

	}

	/**
	 * Controls whether or not a user is able to change mode
	 * 
	 * @return the status of the user's ability to change modes
	 */
	public boolean userRequest() {
		LOG.enter("userRequest");

		boolean bResponse = false;

		// m_modeChange is set only when the user confirms. It later tells the mode update to
		// suspend the GUI and tells realTimeUpdate to suppress the -262160 popup.
		cPop.display(-327683);

		if (cPop.getStatus()) {
			m_modeChange = true;
			bResponse = true;
		}

		LOG.exit("userRequest", Boolean.toString(bResponse));
		return bResponse;
	}

	/**
	 * Checks to see if the screen is in normal mode
	 * 
	 * @return true if in normal mode
	 */
	public boolean isScreenInNormalMode() {
		LOG.enter("isScreenInNormalMode");

		boolean bInNormalMode = false;

		// Both mode checks return false unless a user-requested mode change is pending. The answer
		// is then taken from the current button label, which names the mode the user would switch
		// to.
		if (m_modeChange) {
			bInNormalMode = m_modeBtn.getText().equalsIgnoreCase(
					m_serviceModeBtnLblStr);
		}
		LOG.exit("isScreenInNormalMode", Boolean.valueOf(bInNormalMode));
		return bInNormalMode;
	}

	/**
	 * Checks to see if the screen is in service mode
	 * 
	 * @return true if the screen is in service mode
	 */
	public boolean isScreenInServiceMode() {
		LOG.enter("isScreenInServiceMode");

		boolean bInServiceMode = false;

		if (m_modeChange) {
			bInServiceMode = m_modeBtn.getText().equalsIgnoreCase(
					m_normalModeBtnLblStr);
		}
		LOG.exit("isScreenInServiceMode", Boolean.valueOf(bInServiceMode));
		return bInServiceMode;
	}

	/**
	 * Updates the GUI to service mode.
	 * 
	 * @param iError
	 *            - whether there is an error
	 */
	public void updateGuiToServiceMode(int iError) {
		LOG.enter("updateGuiToServiceMode", new Object[] { Integer
				.toString(iError) });

		// The window is unlocked before the error check, so it is released on both success and
		// failure.
		m_window.unlockWindow();

		if (iError == 0) {

			m_normalMode = false;

			m_modeBtn.setText(m_normalModeBtnLblStr);

			m_modeMessageLbl.setText(m_serviceModeMessage);

			m_astroTestPanel.updateGuiToServiceMode();

			m_astroBerAndRssiReportPanel.updateGuiToServiceMode();

			// Suspending happens only for changes the user requested. A mode report caused by any
			// other trigger updates the labels without suspending.
			if (m_modeChange) {
				m_modeChange = false;
				/*
				 * If the mode change button is pressed then suspend the GUI
				 * until Window Ready notification is received.
				 */
				ScreenManager.suspend();
			}
		} else {
			// The pending-change flag is cleared on failure as well, so a later unrelated error is
			// not mistaken for part of this request.
			m_modeChange = false;
			if (iError == -393271) {
				LOG
						.error("updateGuiToServiceMode - Unable to communicate with the device");
				popupError(-327840);
			} else {
				LOG
						.error("updateGuiToServiceMode - Unable to change to operational mode");
				popupError(-327857);
			}
		}

		LOG.exit("updateGuiToServiceMode");

	}

	/**
	 * Updates the GUI to normal mode.
	 * 
	 * @param iError
	 */
	public void updateGuiToNormalMode(int iError) {
		LOG.enter("updateGuiToNormalMode", new Object[] { Integer
				.toString(iError) });

		// The window is unlocked before the error check, so it is released on both success and
		// failure.
		m_window.unlockWindow();

		if (iError == 0) {
			m_normalMode = true;

			m_modeBtn.setText(m_serviceModeBtnLblStr);

			m_modeMessageLbl.setText(m_normalModeMessage);

			m_astroTestPanel.updateGuiToNormalMode();

			m_astroBerAndRssiReportPanel.updateGuiToNormalMode();

			// Suspending happens only for user-requested changes, and the flag is cleared so it is
			// acted on once.
			if (m_modeChange) {
				m_modeChange = false;
				/*
				 * If the mode change button is pressed then suspend the GUI
				 * until Window Ready notification is received.
				 */

				ScreenManager.suspend();
			}
		} else {
			m_modeChange = false;
			if (iError == -393271) {
				LOG
						.error("updateGuiToNormalMode - Unable to connect with the device");
				popupError(-327840);
			} else {
				LOG
						.error("updateGuiToNormalMode - Unable to change operational mode");
				popupError(-327857);
			}
		}

		LOG.exit("updateGuiToNormalMode");

	}

	/**
	 * do nothing method, only logs the call
	 * 
	 * @param iError
	 *            - whether or not an error occurs
	 */
	public void doNothing(int iError) {
		LOG.enter("doNothing", new Object[] { Integer.toString(iError) });
		LOG.exit("doNothing");
	}

	/**
	 * handles resetting the pattern selection after an error
	 * 
	 * @param iError
	 *            - whether or not an error occurs
	 * @param sCaller
	 *            the internal tab calling this method
	 */
	public void genError(int iError, String sCaller) {
		LOG.enter("genError", new Object[] { Integer.toString(iError), sCaller });

		// used to reset pattern to the previous pattern
		if (sCaller.equals("m_astroTestPanel.updatePatternSelection")) {
			m_astroTestPanel.updatePatternSelection(iError, -1);
		}
		LOG.exit("genError");
	}

	/**
	 * check to see if the RSSI test needs to be stopped before the user changes
	 * to the pattern tab
	 * 
	 * @return a boolean stating whether or not the test needs to be stopped
	 */
	public boolean isRssiTestNeedToStop() {
		LOG.enter("isRssiTestNeedToStop");

		boolean bTestNeedToStop = (m_astroBerAndRssiReportPanel
				.isRssiTestRunning() && (m_testMeasurementTab
				.getSelectedIndex() == ZERO_INDEX));

		boolean bTestNotRunning = m_astroBerAndRssiReportPanel
				.isRssiTestNotRunning();
		/*
		 * If the pattern tab is selected and the RSSI test is running then
		 * ask the user whether the test should be stopped
		 */
		if (bTestNeedToStop == true) {
			cPop.display(-327858);
			if (!cPop.getStatus()) {
				// If the user would like to stay in the rssi test tab then
				// switch the tab to the rssi tab
				m_testMeasurementTab.setSelectedIndex(ONE_INDEX);
				LOG.exit("isRssiTestNeedToStop", Boolean
						.toString(bTestNotRunning));
				// The user declined to stop, so the tab is moved back to index one and the RSSI
				// "not running" state is returned instead of the need-to-stop flag.
				return bTestNotRunning;

			}
		}
		LOG.exit("isRssiTestNeedToStop", Boolean.toString(bTestNotRunning));
		// When the user agrees to stop (or no prompt is needed), this returns bTestNeedToStop
		// rather than bTestNotRunning. The two returns carry different meanings, so callers get
		// "must stop" on one path and "not running" on the other.
		return bTestNeedToStop;
	}

	/**
	 * if the receiver test is running and the user requests to go back to the
	 * pattern tab, this method kicks the user back to the receiver tab in a
	 * popup, it also resets the test patterns tab
	 * @return whether or not the Rx test is running
	 */
	public boolean tabChangeUpdates() {
		LOG.enter("tabChangeUpdates");
		boolean bTestNotRunning = m_astroBerAndRssiReportPanel
				.isRxTestNotRunning();

		// While an Rx test runs, the user cannot stay on the pattern tab and is sent back to index
		// one. On tab one, the start button is enabled only in service mode, with no pattern
		// running and no BER test running.
		if (ZERO_INDEX == m_testMeasurementTab.getSelectedIndex()
				&& true == m_astroBerAndRssiReportPanel.isRxTestRunning()) {
			LOG.trace("tabChangeUpdates - Receiver Test is Running");

			infoPopup.display(-630405);

			m_testMeasurementTab.setSelectedIndex(ONE_INDEX);
		} else if (ONE_INDEX == m_testMeasurementTab.getSelectedIndex()) {

			if (true == m_astroTestPanel.isPatternsRunning()) {
				m_astroBerAndRssiReportPanel.m_startRxTestBtn.setEnabled(false);
			} else {
				if (false == m_normalMode) {
					if (false == m_astroBerAndRssiReportPanel
							.isBerTestRunning()) {
						m_astroBerAndRssiReportPanel.m_startRxTestBtn
								.setEnabled(true);
					}
				}
			}
		}

		LOG.exit("tabChangeUpdates", Boolean.toString(bTestNotRunning));
		return bTestNotRunning;

	}

	/**
	 * check to see if the BER test needs to be stopped before the user changes
	 * to the pattern tab
	 * 
	 * @return a boolean stating whether or not the test needs to be stopped
	 */
	public boolean isBerTestNeedToStop() {
		LOG.enter("isBerTestNeedToStop");

		boolean bTestNeedToStop = (m_astroBerAndRssiReportPanel
				.isBerTestRunning() && (m_testMeasurementTab
				.getSelectedIndex() == ZERO_INDEX));
		boolean bTestNotRunning = m_astroBerAndRssiReportPanel
				.isBerTestNotRunning();
		/*
		 * If the pattern tab is selected and the Ber Test is running then
		 * ask the user whether the Ber test should be stopped
		 */
		if (bTestNeedToStop == true) {
			LOG.trace("isBerTestNeedToStop - Test is runnning");
			cPop.display(-327858);
			if (!cPop.getStatus()) {
				// If the user would like to stay in the ber test tab then
				// switch the tab to the ber tab
				m_testMeasurementTab.setSelectedIndex(ONE_INDEX);
				LOG.exit("isBerTestNeedToStop", Boolean
						.toString(bTestNotRunning));
				return bTestNotRunning;

			}
		}
		LOG.exit("isBerTestNeedToStop", Boolean.toString(bTestNotRunning));
		// This returns bTestNeedToStop when the user confirmed or no prompt was needed. When the
		// user declined, it returns bTestNotRunning after reselecting tab one.
		return bTestNeedToStop;
	}

	/**
	 * Checks through the closing handler whether the screen can be closed
	 * while a test pattern may be running.
	 * 
	 * @return the result of the closing handler check
	 */
	public boolean canCloseScreen() {
		LOG.enter("canCloseScreen");

		boolean bCanCloseScreen = m_oTestClosingHandler.isTestRunning(this);

		LOG.exit("canCloseScreen", Boolean.toString(bCanCloseScreen));

		return bCanCloseScreen;
	}

	/**
	 * Transactional method to check transmission of test pattern
	 * 
	 */
	public boolean isTestRunning() {
		LOG.enter("isTestRunning");

		boolean bRunning = m_astroTestPanel.isPatternsRunning();
		LOG.exit("isTestRunning", Boolean.toString(bRunning));
		return bRunning;
	}

	/**
	 * Sets whether patterns are allowed to run on the device
	 */
	public void setIsPatternAllowed(boolean isPatternAllowed) {
		m_bIsPatternAllowed = isPatternAllowed;
	}

	/**
	 * @return true if no RSSI test is running and patterns are allowed
	 */
	public boolean isRssiPatternAllowed() {
		LOG.enter("isRssiPatternAllowed");
		// This requires both that no RSSI test is running and that the last FDMA/TDMA check
		// allowed patterns.
		boolean bIsPatternAllowed = (m_astroBerAndRssiReportPanel
				.isRssiTestRunning() != true)
				&& (m_bIsPatternAllowed == true);
		LOG.exit("isRssiPatternAllowed", Boolean.toString(bIsPatternAllowed));
		return bIsPatternAllowed;
	}

	/**
	 * @return true if no BER test is running and patterns are allowed
	 */
	public boolean isBerPatternAllowed() {
		LOG.enter("isBerPatternAllowed");
		boolean bIsPatternAllowed = (m_astroBerAndRssiReportPanel
				.isBerTestRunning() != true)
				&& (m_bIsPatternAllowed == true);
		LOG.exit("isBerPatternAllowed", Boolean.toString(bIsPatternAllowed));
		return bIsPatternAllowed;
	}

	public void checkPatternType() {
		checkPatternTypeStatus();
	}
	
	/**
	 * Checks that the measurement pattern type (FDMA/TDMA) matches the
	 * transmitted pattern type.
	 * 
	 * @return true if the measurement is allowed
	 */
	public boolean checkPatternTypeStatus() {
		LOG.enter("checkPatternType");
		boolean patternTypeStatus = true;
		{
			// --- FDMA/TDMA Displays Message on invalid request --- Start --- //

			if (true == m_astroTestPanel.isPatternsRunning()) {
				// The FDMA/TDMA flag of the transmitted pattern must equal the flag of the
				// requested measurement. A mismatch blocks patterns and reports which type cannot
				// start. When no pattern is running, any type is allowed.
				if (true == m_astroTestPanel.isFdmaTypeTransmitted()
						&& false == m_astroBerAndRssiReportPanel.isFdmaTypeTransmitted()) {
					setIsPatternAllowed(false);
					patternTypeStatus = false;
					errorPopup.display(TDMA_CANNOT_START_MSG);// Error Popup message //
				} else if (false == m_astroTestPanel.isFdmaTypeTransmitted()
						&& true == m_astroBerAndRssiReportPanel.isFdmaTypeTransmitted()) {
					setIsPatternAllowed(false);
					patternTypeStatus = false;
					errorPopup.display(FDMA_CANNOT_START_MSG);// Error Popup message //
				} else {
					setIsPatternAllowed(true);
					patternTypeStatus = true;
				}
			} else {
				setIsPatternAllowed(true);
				patternTypeStatus = true;
			}
			// --- FDMA/TDMA --- End --- //
		}
		LOG.exit("checkPatternType");
		return patternTypeStatus;
	}

	public boolean isMsbrIsr() {
		LOG.enter("isMsbrIsr");
		boolean isMsbrOrIsr = false;

		// This returns true when the hardware-type string contains either "STR 3000 Simulcast
		// Radio" or "ISR". It reads the value cached in appHWCombination, not a fresh property
		// read.
		if (appHWCombination.indexOf("STR 3000 Simulcast Radio") >= 0)
			isMsbrOrIsr = true;
		else if (appHWCombination.indexOf("ISR") >= 0)
			isMsbrOrIsr = true;
		else
			isMsbrOrIsr = false;

		LOG.exit("isMsbrIsr", Boolean.valueOf(isMsbrOrIsr));
		return isMsbrOrIsr;
	}

	/**
	 * Handle the incoming protocol key updates (Inter-operation key), to be
	 * notified to this screen and also to its internal tabs.
	 * 
	 * @param iProtocolKey
	 * @param oValue
	 */
	public void handleTdmaMode(int iProtocolKey, Integer[] oValue) {
		LOG.enter("handleTdmaMode", new Object[] { Integer.valueOf(iProtocolKey),
				oValue });

		// Only the first element is stored. An empty array throws here, before either panel is
		// updated.
		c_TdmaMode = oValue[0];
		m_astroTestPanel.updatePatternList(iProtocolKey, oValue);
		m_astroBerAndRssiReportPanel.handleTdmaMode(iProtocolKey, oValue);

		LOG.exit("handleTdmaMode");
	}

	/**
	 * Handle the incoming protocol key updates (Inter-operation key) for the
	 * receive operations.
	 * 
	 * @param iProtocolKey
	 * @param oValue
	 */
	public void handleReceiveOperations(int iProtocolKey, Integer[] oValue) {
		LOG.enter("handleReceiveOperations", new Object[] {
				Integer.valueOf(iProtocolKey), oValue });
		// Only the first element is kept. An empty array throws.
		c_ReceiveOperations = oValue[0];
		LOG.exit("handleReceiveOperations");
	}

	/**
	 * receiver Status Real Time Response Displays a warning to the user when
	 * the receiver status is bad while BER test runs.
	 * 
	 * @param status
	 */
	public void receiverStatusRealTimeResponse(int status) {
		LOG.enter("receiverStatusRealTimeResponse", new Object[] {
				Integer.valueOf(status), });

		// status 1 signals a receiver fault
		if (1 == status && true == m_bIsBerWarningPopupAllowed) {
			infoPopup.display(m_warningMessage);
			m_bIsBerWarningPopupAllowed = false;
		}
		LOG.exit("receiverStatusRealTimeResponse");
	}

	/**
	 * pressFakeBerStop stops the BER test without popping up a window asking to
	 * confirm the stop test.
	 */
	public void pressFakeBerStop() {
		LOG.enter("pressFakeBerStop");

		// These rules are processed against a local session that forwards messages directly to the
		// multiplexer, so no confirmation popup is shown. BER is stopped first, then the 1031 Hz
		// P2 pattern.
		RuleIfc[] rulesArray = new RuleIfc[] { new BerStopRule() };

		SessionIfc fakeSession = new Session4OldRules();

		// Call the BER stop message send
		for (int i = 0; i < rulesArray.length; i++) {
			rulesArray[i].process(fakeSession);
		}

		rulesArray = new RuleIfc[] { new BerStop1031P2() };

		// Stop the 1031 Hz P2 pattern
		for (int i = 0; i < rulesArray.length; i++) {
			rulesArray[i].process(fakeSession);
		}
		LOG.exit("pressFakeBerStop");
	}

	public int getReceiveOperations() {
		return c_ReceiveOperations;
	}

	public int getTdmaMode() {
		return c_TdmaMode;
	}

	public boolean startBrAstroTestInitRules() {
		LOG.enter("startBrAstroTestInitRules");
		boolean bStarted = true;
		// Listeners are notified only when the hardware-type property contains "CONVBR". Otherwise
		// this does nothing, but it still returns true.
		if (System.getProperty("css.core.deviceandhwtype", "UNKNOWN").indexOf("CONVBR") >= 0) {
			m_astroTestPanel.getGenericListener().notifyGuiListener();
		}
		LOG.exit("startBrAstroTestInitRules", Boolean.valueOf(bStarted));
		return bStarted;
	}

	public boolean startBrAstroBerAndRssiReportInitRules() {
		LOG.enter("startBrAstroBerAndRssiReportInitRules");
		boolean bStarted = true;
		if (System.getProperty("css.core.deviceandhwtype", "UNKNOWN").indexOf("CONVBR") >= 0) {
			m_astroBerAndRssiReportPanel.getGenericListener().notifyGuiListener();
		}
		LOG.exit("startBrAstroBerAndRssiReportInitRules", Boolean.valueOf(bStarted));
		return bStarted;
	}

	/**
	 * Rule that checks whether a BER test may start, and starts or stops it.
	 */
	public class BerTestAllowance implements RuleIfc {

		public boolean process(SessionIfc session) {
			LOG.enter("process", new Object[] { session });
			int errCode = 0;

			/**
			 * BER Test allowed only if RSSI test is not running.
			 */
			LOG.enter("process");
			LOG.exit("process");
			boolean bAllowed;
			// A running RSSI test blocks BER outright. Otherwise the FDMA/TDMA check decides, and
			// that check may show an error popup and reset m_bIsPatternAllowed.
			if (m_astroBerAndRssiReportPanel.isRssiTestRunning() == true) {

				bAllowed = false;
			} else {
				bAllowed = checkPatternTypeStatus();
			}

			/**
			 * Ber Start Test Prepare GenericActions depending on the FDMA test
			 * mode
			 */
			if (true == bAllowed) {
				// isBerPatternAllowed is false while a BER test is running, so an allowed request
				// with a running test is treated as a stop.
				if (true == isBerPatternAllowed()) {
					m_astroBerAndRssiReportPanel.m_BerStartActions
							.notifyGuiListener();
				} else {
					/**
					 * Stop the running Ber test
					 */

					if (true == m_astroBerAndRssiReportPanel.isBerTestRunning()) {
						m_astroBerAndRssiReportPanel.m_BerStopActions
								.notifyGuiListener();

						/**
						 * Debugging purpose
						 */
					} else {
						LOG.warn("Should not enter here!");
					}
				}
			}
			LOG.exit("process", Boolean.valueOf(bAllowed));
			return bAllowed;
		}
	}

	/**
	 * Rule asking whether a running BER test should be stopped when changing
	 * to the pattern tab.
	 * 
	 */
	public class StopBerTestTabChange implements RuleIfc {

		public boolean process(SessionIfc session) {
			LOG.enter("process");

			boolean bTestNeedToStop = (m_astroBerAndRssiReportPanel
					.isBerTestRunning() && (m_testMeasurementTab
					.getSelectedIndex() == ZERO_INDEX));
			boolean bTestNotRunning = m_astroBerAndRssiReportPanel
					.isBerTestNotRunning();
			/*
			 * If the pattern tab is selected and the Ber Test is running then
			 * ask the user whether the Ber test should be stopped
			 */
			if (bTestNeedToStop == true) {
				LOG.trace("isBerTestNeedToStop - Test is runnning");
				cPop.display(-327858);
				if (!cPop.getStatus()) {
					// If the user would like to stay in the ber test tab then
					// switch the tab to the ber tab
					m_testMeasurementTab.setSelectedIndex(ONE_INDEX);
					LOG.exit("isBerTestNeedToStop", Boolean
							.toString(bTestNotRunning));
					// The user declined to stop, so the tab is moved back to index one and the
					// "not running" state of the BER test is returned instead.
					return bTestNotRunning;

				}
			}

			LOG.exit("process", Boolean.toString(bTestNotRunning));
			// This has the same return shape as isBerTestNeedToStop: it returns bTestNeedToStop
			// when the user confirms, and bTestNotRunning after switching back to tab one.
			return bTestNeedToStop;
		}

	}

	/**
	 * Allowance rule for external BER test.
	 */
	public class BerStartRule extends Rule {

		/**
		 * Ber test allowed if not running.
		 */
		public boolean condition(SessionIfc session) {
			LOG.enter("condition");
			LOG.exit("condition");
			return isBerPatternAllowed();
		}

		/**
		 * Ber test start message construction
		 */
		public MessageIfc getMessage(SessionIfc session) {
			LOG.enter("getMessage");
			LOG.exit("getMessage");
			Object[] modelInfo = m_astroBerAndRssiReportPanel
					.getNeededBerMeasurementInfo();
			Message oMsg = new Message();
			// modelInfo must hold the pattern type at index 0 and the sample period at index 1,
			// both as Integer values.
			oMsg.addParameter("PatternType", Integer.class, modelInfo[0]);
			oMsg.addParameter("SamplePeriod", Integer.class, modelInfo[1]);
			oMsg.setProtocolKey(2203);

			return oMsg;
		}

		/**
		 * Updates the panel after the BER start request
		 */
		public boolean update(SessionIfc session, int errCode, MessageIfc rtdo) {
			LOG.enter("update");
			LOG.exit("update");
			// Invoke the current button status
			m_astroBerAndRssiReportPanel.startBerUpdate(errCode);
			// This is set even when errCode is nonzero, so the receiver-fault warning may still be
			// shown after a failed start.
			m_bIsBerWarningPopupAllowed = true;
			return true;
		}
	}

	/**
	 * Rule stopping a running BER test.
	 */
	public class BerStopRule extends Rule {

		/**
		 * Stop only if the BER test is running
		 */
		public boolean condition(SessionIfc session) {
			LOG.enter("condition");
			LOG.exit("condition");
			return m_astroBerAndRssiReportPanel.isBerTestRunning();
		}

		/**
		 * Stop BER message
		 */
		public MessageIfc getMessage(SessionIfc session) {
			LOG.enter("getMessage");
			LOG.exit("getMessage");
			Message oMsg = new Message();
			oMsg.setProtocolKey(2204);
			return oMsg;
		}

		/**
		 * Updates the panel after the BER stop request
		 */
		public boolean update(SessionIfc session, int errCode, MessageIfc rtdo) {
			LOG.enter("update");
			LOG.exit("update");
			// Invoke the current button status
			m_astroBerAndRssiReportPanel.stopBerUpdate(errCode);
			m_bIsBerWarningPopupAllowed = false;
			return true;

		}

	}

	/**
	 * Session used to send the messages of rules invoked directly from this
	 * screen.
	 */
	private class Session4OldRules implements SessionIfc {
		public void sendCmd(MessageIfc fspMsg) {
			// A null message, or a message without a data object, is dropped silently. The session
			// name is stamped before the data object is sent.
			if (null != fspMsg) {
				DataObject dataObject = fspMsg.getDataObject();
				if (null != dataObject) {
					fspMsg.getDataObject().setSessionName(
							m_screenMaker.getSessionType());
					ServiceProtocolMultiplexer.getServiceProtocolMultiplexer()
							.process(dataObject);
				}
			}

		}

		public ActionEvent getActionEvent() {
			// Rules processed with this session see no triggering action event.
			return null;
		}
	}

	/**
	 * Allowance rule for 1031 BER test started.
	 */
	public class BerStart1031P2Started extends BerStartNon1031P2 {
		public boolean condition(SessionIfc session) {
			LOG.enter("condition");
			LOG.exit("condition");
			// This applies only while a pattern is running and that pattern is the 1031 Hz type.
			return (m_astroTestPanel.is1031HzTypeTransmitted() && m_astroTestPanel
					.isPatternsRunning());

		}
	}

	/**
	 * Allowance rule for non-1031 BER test.
	 */
	public class BerStartNon1031P2 extends Rule {
		public boolean condition(SessionIfc session) {
			LOG.enter("condition");
			LOG.exit("condition");
			return !m_astroBerAndRssiReportPanel.isBer1031andP2();
		}

		/**
		 * Nothing to start before the BER test: an empty message, which the multiplexer passes over
		 */
		public MessageIfc getMessage(SessionIfc session) {
			Message oMsg = new Message();
			oMsg.setProtocolKey(0x0000FFFF);
			return oMsg;
		}

		/**
		 * The BER test start goes on
		 */
		public boolean update(SessionIfc session, int errCode, MessageIfc rtdo) {
			return true;
		}
	}

	/**
	 * Start Ber Test as P2 sub audible pattern 1031 Hz P2 35 bit Test Pattern
	 */
	public class BerStart1031P2 extends Rule {

		public MessageIfc getMessage(SessionIfc session) {
			LOG.enter("getMessage");
			LOG.exit("getMessage");
			Message oMsg = new Message();
			// This sends test pattern 12 (P2_TEST_TONE_1031_HZ) with protocol key 2201. Key 2202
			// stops it.
			oMsg.addParameter("TestPattern", Integer.class, Integer
					.valueOf(P2_TEST_TONE_1031_HZ));
			oMsg.setProtocolKey(2201);
			return oMsg;
		}

		/**
		 * Only applies if the BER 1031Hz P2 35Bit pattern is selected
		 */
		public boolean condition(SessionIfc session) {
			LOG.enter("condition");
			boolean bBerAndP2 = m_astroBerAndRssiReportPanel.isBer1031andP2();
			LOG.exit("condition");
			return bBerAndP2;
		}

		/**
		 * Shows an error if the pattern could not be started
		 */
		public boolean update(SessionIfc session, int errCode, MessageIfc rtdo) {
			LOG.enter("update");
			LOG.exit("update");
			boolean bUpdated = true;
			if (0 == errCode) {

			} else {
				bUpdated = false;
				popupError(-327847);
			}

			return bUpdated;
		}
	}

	/**
	 * Stops the 1031 Hz P2 BER test pattern
	 */
	public class BerStop1031P2 extends Rule {

		public MessageIfc getMessage(SessionIfc session) {
			LOG.enter("getMessage");
			LOG.exit("getMessage");
			Message oMsg = new Message();
			oMsg.setProtocolKey(2202);
			return oMsg;
		}

		/**
		 * Only applies if the BER 1031Hz P2 35Bit pattern is selected
		 */
		public boolean condition(SessionIfc session) {
			LOG.enter("condition");
			LOG.exit("condition");
			return m_astroBerAndRssiReportPanel.isBer1031andP2();
		}

		/**
		 * Updates the pattern panel, or shows an error if the pattern could not
		 * be stopped
		 */
		public boolean update(SessionIfc session, int errCode, MessageIfc rtdo) {
			LOG.enter("update");
			LOG.exit("update");
			boolean bUpdated = true;
			// On success, the pattern panel is told the pattern has stopped. On failure, it is
			// left unchanged and an error popup is shown.
			if (0 == errCode) {
				m_astroTestPanel.patternStopUpdate();
			} else {
				bUpdated = false;
				popupError(-327849);
			}

			return bUpdated;
		}
	}
}
