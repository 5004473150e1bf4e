/*
 * Swing screen that fetches a log report from a device and either shows it in a filterable table
 * or saves it to a file the user picks. buildScreen lays out the report-type combo box, the table
 * and the Save/Refresh/Clear buttons. Each public get...Arguments method returns a two-element
 * request: the selected log's instance suffix, then a command value. The matching ...Update and
 * isAgentState... methods take the device's results, advance one shared ProgressMonitor and poll
 * the agent state between steps. abortProcess clears m_errorLogProcessStatus, which halts further
 * progress updates and ends polling. startProcessStatus or resetProgressBar must create the
 * monitor before anything that updates, polls or aborts.
 */
package css.device.common.screens;

import css.core.appservices.cs.ConnectionInfoObject;
import css.core.appservices.cs.ConnectionService;
import css.core.appservices.mas.MetadataAcquisitionService;
import css.core.protocol.ProtocolListener;
import css.core.screens.tools.StatusBarListener;
import css.core.service.DataObject;
import css.core.util.CSSException;
import css.core.util.CSSUtilities;
import css.core.util.CssLogger;
import css.core.util.DateAndTimeConversion;
import css.core.util.ErrorLogUtilities;
import css.core.util.InformationScreen;
import css.core.util.component.CustomizedRowHeightTable;
import css.core.util.component.FilterableTableComponent;
import css.core.util.component.FilterableTableModel;
import css.core.util.component.GenericListener;
import css.core.util.component.MultiLineTextRenderer;
import css.core.util.popup.ConfirmationPopup;
import css.core.util.popup.ErrorPopup;
import css.device.common.service.ScreenManager;
import css.device.common.util.ErrorLogsDataHandler;
import css.device.common.util.StatusReportTableModel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.File;
import java.io.FileWriter;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ProgressMonitor;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import pnm.ui.PnmDialog;
import pnm.ui.UIInternalFrame;
import pnm.util.EngineUtilities;
import pnm.util.ValidatePath;
import pnm.util.path.PathConstants;

/**
 * Fills the inherited m_window and m_screenMaker in buildScreen; m_window is later unlocked for a
 * run, and m_screenMaker supplies the command handler that the polling loop sends synchronous
 * requests through.
 */
public class CommonStatusReportPanel extends GenericScreen
{
	private static final CssLogger LOG			= CssLogger.getCssLogger(CommonStatusReportPanel.class);
	
	private JPanel m_reportInfoPanel					= new JPanel();
	private JPanel m_centerPanel						= new JPanel();
    private JScrollPane m_scrollPane					= new JScrollPane();
	private JPanel m_reportBtnPanel						= new JPanel();
	
	private JLabel m_dateTimeLbl						= new JLabel();
	private JLabel m_dateTimeLblValue					= new JLabel();
	
	private JLabel m_typeOfStatusReportLbl				= new JLabel();
	private JComboBox m_typeOfStatusReportCbBox			= new JComboBox();
	
	private JLabel m_tableTitleLbl						= new JLabel();
	
	/**
	 * Attached to the combo box only after updateDeviceSupportedErrorLogs has filled it and made
	 * the first selection, and detached again in initialize, so item changes made by code do not
	 * reach the handler.
	 */
	private ActionListener m_reportTypeHandlerAction	= new ReportTypeHandler();
	
	private FilterableTableComponent m_voReportTableComponent			= null;
    private CustomizedRowHeightTable m_voReportTable					= null;
    /**
     * Filterable wrapper that writeLogToFile and clearTable read; buildScreen leaves it null, and
     * it gets a value only when populateErrorLogTable or clearTable installs a new model.
     */
    private FilterableTableModel m_statusReportTblMdl					= null;
	
	public JButton m_refreshBtn							= new JButton();
	public JButton m_saveLogBtn							= new JButton();
	public JButton m_clearLogBtn						= new JButton();
	/**
	 * These four buttons are given focus successors in buildScreen; setSaveBtnType fires the save
	 * pair through doClick, and neither pair is placed on a panel in buildScreen.
	 */
	public JButton m_clearIntLogBtn						= new JButton();
	public JButton m_clearExtLogBtn						= new JButton();
	public JButton m_saveIntLogBtn						= new JButton();
	public JButton m_saveExtLogBtn						= new JButton();
    /**
     * One monitor per run, recreated by startProcessStatus and resetProgressBar; abortProcess,
     * updateProgress and the polling loop all dereference it, so they need one of those calls
     * first.
     */
    private ProgressMonitor m_statusReportProgressMonitor;
    /**
     * Running total shown on the monitor, whose range is 0 to 2500; each step adds its share with
     * += and passes the sum, e.g. 5 after start, 105 after the protocol check.
     */
    private int m_progress              				= 0;
	
	/**
	 * Static, so every instance of this screen shares one popup for error codes and messages.
	 */
	private static ErrorPopup m_errorPopup				= new ErrorPopup();
	
	InformationScreen m_oInformationScreen				= new InformationScreen();
	
	/**
	 * Receives the ActionEvent that notifyGuiListener fires, when it holds an ActionListener.
	 */
	private Object m_actionListener;
	/**
	 * Created in buildScreen; the polling loop, failed transfers and the DTD download failure call
	 * its notifyGuiListener to report that the run has ended.
	 */
	public GenericListener m_genericListener;
	/**
	 * Set by updateScreenDeviceXferTypeTable together with m_protocolXferIndex, the transfer index
	 * of the first pull FTP/SFTP entry; logs whose protocol index differs cannot be viewed.
	 */
	private boolean m_protocolSupported					= false;
	private int m_protocolXferIndex;
	/**
	 * Combo index last acted on; ReportTypeHandler ignores a selection equal to it.
	 */
	private int m_currSelectedLog           				= 0;
	/**
	 * These four arrays are parallel and indexed by combo position, sized to the leading group of
	 * log rows that share one protocol index.
	 */
	private String[] m_fileName;
	private Integer[] m_fileParseType;
	private Integer[] m_fileCompression;
	private Integer[] m_fileProtocolXferIndex;
	/**
	 * Base instance number taken from the first row of the download table; adding the combo index
	 * gives the suffix in every request, e.g. base 3 and index 1 give ".4".
	 */
	private int m_downLoadFileIndex;
	/**
	 * True while a run is live; abortProcess and the give-up choice in polling set it false, after
	 * which updateProgress ignores calls and the polling loop stops.
	 */
	private boolean m_errorLogProcessStatus = true;
    /**
     * Destination chosen in isFileNameSelected and used by getDeviceFilePath for internal logs.
     */
    public String m_userLogFileName;
	/**
	 * Set true by a successful build command and reset by isAgentStateIdle; while true, a polling
	 * loop that ends by cancel or failure notifies m_genericListener.
	 */
	private boolean m_bSetIdleState			= false;
	
	private static final long serialVersionUID = -1L;

	private static final String TIMEOUT_HAS_OCCURRED_WHILE_CSS_WAS_WAITING_FOR_THE_DEVICE_TO_BECOME_READY = "Timeout has occurred while CSS was waiting for the device to become ready.";
	private static final String DO_YOU_WANT_TO_RETRY_OPERATION = "Do you want to retry operation?";
	/**
	 * Temp-directory file that external logs are transferred into and then parsed from by
	 * ftpGetErrorLogUpdate.
	 */
	private final String LOCAL_ERRORLOG_FILE			= PathConstants.CSS_TEMPDIR_CHAIN.toString() + "errorlog.xml";
	
	// Transfer Protocol Index for FTP & Sftp
	private final int FTP_TRANSFER_PROTOCOL          	= 1;
	/**
	 * Compared against the protocol type table; FTP (1) and SFTP (2) are the only types accepted,
	 * and only with pull direction.
	 */
	private final int SFTP_TRANSFER_PROTOCOL          	= 2;

	// Error Log Protocol Direction (Pull & Push)
	private final int PULL_PROTOCOL_DIRECTION           = 1;
	
	// Error Log Compression Type
	private final int COMPRESSION_TYPE_NONE             = 1;
	
	// Error Log Parse Type    
	private final int INTERNAL                          = 1;
	/**
	 * Parse types decide handling: internal logs are only saved to the user's file, external logs
	 * are parsed into the table.
	 */
	private final int EXTERNAL                          = 2;

	// Device Agent State bits
	private final int IDLE								= 1;
	/**
	 * Together with IDLE above, each bit equals 1 << (state - 1) for an agent state value below:
	 * BUILDCOMPLETE 4 is state 3, TRANSFERING 8 is state 4, TRANSFERCOMPLETE 16 is state 5,
	 * CLEARED 64 is state 7 and FAILURE 128 is state 8.
	 */
	private final int BUILDCOMPLETE						= 4;
	private final int TRANSFERING						= 8;
	private final int TRANSFERCOMPLETE					= 16;
	private final int CLEARED							= 64;
	private final int FAILURE							= 128;
	/**
	 * Not a state bit: a code passed to abortProcess and processError, which maps it to the same
	 * popup as the -131071 to -65536 range.
	 */
	private final int DTD_DOWNLOAD_FAIL					= 999;
    
	// Static Constants used to set the Table properties
	private final int OCCURRENCE_TIME_COL_WIDTH         = 115; 
	/**
	 * Minimum, preferred and maximum are all 115, so the Occurrence Time column cannot be resized.
	 */
	private final int OCCURRENCE_TIME_COL_WIDTH_MAX      = 115;
	private final int OCCURRENCE_TIME_COL_WIDTH_MIN      = 115;
	/**
	 * The Description column starts at 200 and may be resized between 100 and 450; every other
	 * column starts at 70 within 50 to 300.
	 */
	private final int DESCRIPTION_COL_WIDTH              = 200;    
	private final int DESCRIPTION_COL_WIDTH_MAX          = 450;  
	private final int DESCRIPTION_COL_WIDTH_MIN          = 100;     
	private final int OTHER_COL_WIDTH                    = 70;     
	private final int OTHER_COL_WIDTH_MAX                = 300;  
	private final int OTHER_COL_WIDTH_MIN                = 50; 
	
	// Device agent state values
	private final int DEVICE_AGENT_STATE_IDLE            = 1;
	/**
	 * Values read from parameter 1 of the agent status reply; the polling loop aborts on anything
	 * below 1 or above 8.
	 */
	private final int DEVICE_AGENT_STATE_BUILDING        = 2;
	private final int DEVICE_AGENT_STATE_BUILDCOMPLETE   = 3;
	private final int DEVICE_AGENT_STATE_TRANSFERING     = 4;
	private final int DEVICE_AGENT_STATE_CLEARING        = 6;
	private final int DEVICE_AGENT_STATE_FAILURE         = 8;
	
	// Maximum number of attempts to check status of device 
	private final int CHECKING_DEVICE_STATE_MAX_ATTEMPTS = 20;  
	
	// Error Log Table command values
	private final int DEVICE_ERRORLOG_BUILD_CMD          = 1;
	/**
	 * Sent as the second element of a request array, as a decimal string.
	 */
	private final int DEVICE_ERRORLOG_TRANSFER_CMD       = 2;
	private final int DEVICE_ERRORLOG_CLEAR_CMD          = 3;
	private final int DEVICE_ERRORLOG_IDLE_CMD           = 4;
    
	/**
	 * A single space, written back whenever the table title is cleared.
	 */
	private final String TABLE_TITLE					= " ";			// Title of the Table
	
	// messages
	private static final String SAVE_BUTTON_NAME			= "Save Report";
	private static final String SAVE_BUTTON_STATUSMSG		= "Click this button to save the report to a file";
	private static final String SAVE_BUTTON_TOOLTIP			= "Saves the report to the file specified by the user.";
	/**
	 * buildScreen starts the button with this filtered label; setSaveButtonProperties swaps
	 * between the two labels when filtering is toggled.
	 */
	private static final String SAVE_FILTERED_BUTTON_NAME	= "Save Filtered Report"; 
	private static final String SAVE_FILTERED_BUTTON_TOOLTIP= "Saves the filtered report to the file specified by the user.";
	
	private static final String FILTER_TEXT_STATUSMSG	= "Text used to filter data on the table";
	private FilteringChangedHandler m_oFilteringStateChangeHandler = new FilteringChangedHandler();

	private StatusBarListener m_oStatusBarListener = null;

	/**
	 * Shown as the table title when an internal log is selected, since those are only saved, never
	 * displayed.
	 */
	private final String INT_REPORT_MSG				= "Selected Report Type Is Not Viewable. Click Save Report Button To Save To File";
	
    /**
     * Lays out nothing; buildScreen must run before any other method, since they all use the
     * components it sets up.
     */
    public CommonStatusReportPanel()
    {
		super();    	    
		LOG.enter("CommonStatusReportPanel");

		LOG.exit("CommonStatusReportPanel");
    }

	/**
	 * The window argument is cast to UIInternalFrame, so any other type throws ClassCastException,
	 * and statusBarListener must be non-null because it is used directly. The screen is a
	 * three-row GridBagLayout: report parameters, the table taking all extra height, then the
	 * buttons.
	 */
	public void buildScreen(Object window, StatusBarListener statusBarListener, GenericScreenMaker screenMaker)
	{
		LOG.enter("buildScreen", new Object[]{window, statusBarListener, screenMaker});

		// ***************
		// Set-up common starter pieces of screen
		// ***************

		super.m_window = (UIInternalFrame) window;
		m_oStatusBarListener = statusBarListener;
		m_screenMaker = screenMaker;

		// register to receive close messages from the window
		m_window.addInternalFrameListener(new InternalFrameAdapter()
		{
			public void internalFrameClosing(InternalFrameEvent e)
			{
				ScreenManager.removeScreen(CommonStatusReportPanel.this);
				m_window.setVisible(false);
			}
		});

		this.setLayout(new GridBagLayout());
		// Adds this panel to the centre of the frame's content pane.
		m_window.getContentPane().add(BorderLayout.CENTER, this);


		// ***************
		// Build Report Parameter Panel
		// ***************

		m_reportInfoPanel.setLayout(new GridBagLayout());

		m_dateTimeLbl.setText("Report Date/Time");
		GridBagConstraints gridBagConstraints19 = new GridBagConstraints();
		gridBagConstraints19.gridx		= 0;
		gridBagConstraints19.gridy		= 1;
		gridBagConstraints19.anchor		= GridBagConstraints.WEST;
		gridBagConstraints19.fill		= GridBagConstraints.HORIZONTAL;
		gridBagConstraints19.insets		= new Insets(5, 10, 5, 5);
		// Label and value columns each get half of any spare width, with a 10-pixel left inset on
		// the label side.
		gridBagConstraints19.weightx	= 0.5;
		gridBagConstraints19.weighty	= 0.0;
		m_reportInfoPanel.add(m_dateTimeLbl, gridBagConstraints19);

		m_dateTimeLblValue.setText("N/A");
		GridBagConstraints gridBagConstraints20 = new GridBagConstraints();
		gridBagConstraints20.gridx		= 1;
		gridBagConstraints20.gridy		= 1;
		gridBagConstraints20.anchor		= GridBagConstraints.EAST;
		gridBagConstraints20.fill		= GridBagConstraints.HORIZONTAL;
		gridBagConstraints20.insets		= new Insets(5, 5, 5, 5);
		gridBagConstraints20.weightx	= 0.5;
		gridBagConstraints20.weighty	= 0.0;
		m_reportInfoPanel.add(m_dateTimeLblValue, gridBagConstraints20);

		m_typeOfStatusReportLbl.setText("Report Type");
		GridBagConstraints gridBagConstraints13 = new GridBagConstraints();
		gridBagConstraints13.gridx		= 0;
		gridBagConstraints13.gridy		= 2;
		gridBagConstraints13.anchor		= GridBagConstraints.WEST;
		gridBagConstraints13.fill		= GridBagConstraints.HORIZONTAL;
		gridBagConstraints13.insets		= new Insets(5, 10, 5, 5);
		gridBagConstraints13.weightx	= 0.5;
		gridBagConstraints13.weighty	= 0.0;
		m_reportInfoPanel.add(m_typeOfStatusReportLbl, gridBagConstraints13);

		// Entries come only from updateDeviceSupportedErrorLogs; the user can pick but not type.
		m_typeOfStatusReportCbBox.setEditable(false);
		GridBagConstraints gridBagConstraints14 = new GridBagConstraints();
		gridBagConstraints14.gridx		= 1;
		gridBagConstraints14.gridy		= 2;
		gridBagConstraints14.anchor		= GridBagConstraints.EAST;
		gridBagConstraints14.fill		= GridBagConstraints.HORIZONTAL;
		gridBagConstraints14.insets		= new Insets(5, 5 ,5 ,5);
		gridBagConstraints14.weightx	= 0.5;
		gridBagConstraints14.weighty	= 0.0;
		m_reportInfoPanel.add(m_typeOfStatusReportCbBox, gridBagConstraints14);

		GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
		gridBagConstraints5.fill		= GridBagConstraints.HORIZONTAL;
		gridBagConstraints5.gridx		= 0;
		gridBagConstraints5.gridy		= 0;
		gridBagConstraints5.weightx		= 1.0;
		gridBagConstraints5.weighty		= 0.0;
		this.add(m_reportInfoPanel, gridBagConstraints5);


		// ***************
		// Build Table Panel
		// ***************

		m_centerPanel.setLayout(new GridBagLayout());

		m_tableTitleLbl.setText(TABLE_TITLE);
		GridBagConstraints gridBagConstraints16 = new GridBagConstraints();
		gridBagConstraints16.gridx		= 0;
		gridBagConstraints16.gridy		= 0;
		gridBagConstraints16.anchor		= GridBagConstraints.CENTER;
		gridBagConstraints16.fill		= GridBagConstraints.BOTH;
		gridBagConstraints16.insets		= new Insets(5, 5, 5, 5);
		gridBagConstraints16.weightx	= 0.0;
		gridBagConstraints16.weighty	= 0.0;
		m_centerPanel.add(m_tableTitleLbl, gridBagConstraints16);

		// build table model and table
		m_statusReportTblMdl = null;
		// The wrapper built here is handed to the table but not stored in m_statusReportTblMdl,
		// which stays null until a report is loaded or cleared.
		StatusReportTableModel model = new StatusReportTableModel();
		m_voReportTable = new CustomizedRowHeightTable(new FilterableTableModel(model));
		m_voReportTable.setShowHeaderToolTip(true);
		m_voReportTable.setAutoscrolls(true);
		m_voReportTable.setAutoResizeMode(JTable.AUTO_RESIZE_SUBSEQUENT_COLUMNS);
		m_voReportTable.setShowHorizontalLines(true);
		m_voReportTable.setShowVerticalLines(true);
		// MultiLineTextRenderer draws every Object cell, which CustomizedRowHeightTable pairs with
		// per-row heights.
		m_voReportTable.setDefaultRenderer(Object.class,new MultiLineTextRenderer());
		m_voReportTableComponent = new FilterableTableComponent();
		// The filter component wraps the table; its filtering checkbox events go to
		// FilteringChangedHandler and its focus feeds the status bar message.
		m_voReportTableComponent.initComponent(m_voReportTable);
		m_voReportTableComponent.addEnableFilteringItemListener(m_oFilteringStateChangeHandler);
		m_voReportTableComponent.addFocusListener(m_oStatusBarListener, FILTER_TEXT_STATUSMSG);
		m_scrollPane.setViewportView(m_voReportTableComponent);

		GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
		gridBagConstraints3.gridx		= 0;
		gridBagConstraints3.gridy		= 1;
		gridBagConstraints3.anchor		= GridBagConstraints.CENTER;
		gridBagConstraints3.fill		= GridBagConstraints.BOTH;
		gridBagConstraints3.insets		= new Insets(5, 5, 5, 5);
		gridBagConstraints3.weightx		= 1.0;
		// weighty 1.0 gives the table row all vertical space left over by the parameter and button
		// rows.
		gridBagConstraints3.weighty		= 1.0;
		m_centerPanel.add(m_voReportTableComponent, gridBagConstraints3);

		GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.fill		= GridBagConstraints.BOTH;
		gridBagConstraints1.gridx		= 0;
		gridBagConstraints1.gridy		= 1;
		gridBagConstraints1.weightx		= 1.0;
		gridBagConstraints1.weighty		= 1.0;
		this.add(m_centerPanel, gridBagConstraints1);


		// ***************
		// Build Report Button Panel
		// ***************

		m_reportBtnPanel.setLayout(new GridBagLayout());

		// The label starts as the filtered name while the action command stays "Save Report";
		// setSaveButtonProperties changes only text and tooltip, so the command is the same
		// whatever the label.
		m_saveLogBtn.setText(SAVE_FILTERED_BUTTON_NAME);
		m_saveLogBtn.setActionCommand(SAVE_BUTTON_NAME);
		// Fixed 133 by 25 so the button does not resize when its label swaps between the two save
		// names.
		m_saveLogBtn.setMinimumSize(new Dimension(133, 25));
		m_saveLogBtn.setPreferredSize(new Dimension(133, 25));
		GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
		gridBagConstraints8.gridx	= 0;
		gridBagConstraints8.gridy	= 0;
		gridBagConstraints8.anchor	= GridBagConstraints.CENTER;
		gridBagConstraints8.fill	= GridBagConstraints.BOTH;
		gridBagConstraints8.insets	= new Insets(5, 5, 10, 5);
		gridBagConstraints8.weightx	= 0.0;
		gridBagConstraints8.weighty	= 0.0;
		m_reportBtnPanel.add(m_saveLogBtn, gridBagConstraints8);

		m_refreshBtn.setText("Refresh");
		m_refreshBtn.setActionCommand("Refresh");
		GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
		gridBagConstraints7.gridx	= 1;
		gridBagConstraints7.gridy	= 0;
		gridBagConstraints7.anchor	= GridBagConstraints.CENTER;
		gridBagConstraints7.fill	= GridBagConstraints.BOTH;
		gridBagConstraints7.insets	= new Insets(5, 5, 10, 5);
		gridBagConstraints7.weightx	= 0.0;
		gridBagConstraints7.weighty	= 0.0;
		m_reportBtnPanel.add(m_refreshBtn, gridBagConstraints7);

		m_clearLogBtn.setText("Clear Report");
		m_clearLogBtn.setActionCommand("Clear Report");
		GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
		gridBagConstraints9.gridx	= 2;
		gridBagConstraints9.gridy	= 0;
		gridBagConstraints9.anchor	= GridBagConstraints.CENTER;
		gridBagConstraints9.fill	= GridBagConstraints.BOTH;
		gridBagConstraints9.insets	= new Insets(5, 5, 10, 5);
		gridBagConstraints9.weightx	= 0.0;
		gridBagConstraints9.weighty	= 0.0;
		m_reportBtnPanel.add(m_clearLogBtn, gridBagConstraints9);

		GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
		gridBagConstraints10.fill		= GridBagConstraints.HORIZONTAL;
		gridBagConstraints10.gridx		= 0;
		gridBagConstraints10.gridy		= 2;
		gridBagConstraints10.weightx	= 1.0;
		gridBagConstraints10.weighty	= 0.0;
		this.add(m_reportBtnPanel, gridBagConstraints10);


		// Created here so the polling and transfer paths can call it; those paths need buildScreen
		// to have run.
		m_genericListener		= new GenericListener();

		m_dateTimeLbl.setToolTipText("Date/Time the current report was received from the station.");
		m_typeOfStatusReportLbl.setToolTipText("Type of status report to be displayed.");
		m_saveLogBtn.setToolTipText(SAVE_FILTERED_BUTTON_TOOLTIP);
		m_refreshBtn.setToolTipText("Rereads the report.");
		m_clearLogBtn.setToolTipText("Deletes this report log from the station.");

		// Each button shows its message in the status bar through the listener passed to
		// buildScreen.
		m_oStatusBarListener.registerComponent(m_saveLogBtn,	SAVE_BUTTON_STATUSMSG);
		m_oStatusBarListener.registerComponent(m_refreshBtn,	"Click this button to get the same type of report again");
		m_oStatusBarListener.registerComponent(m_clearLogBtn,	"Click this button to delete this report log from the station");

		// sets the focus traversal order
		m_typeOfStatusReportCbBox.setNextFocusableComponent(m_voReportTableComponent);
		// Focus cycles combo box, table component, Save, Refresh, Clear and back to the combo box.
		m_voReportTableComponent.setNextFocusableComponent(m_saveLogBtn);
		m_saveLogBtn.setNextFocusableComponent(m_refreshBtn);
		m_refreshBtn.setNextFocusableComponent(m_clearLogBtn);
		m_clearLogBtn.setNextFocusableComponent(m_typeOfStatusReportCbBox);
		
		// the internal/external save and clear buttons follow the standard flow
		m_saveIntLogBtn.setNextFocusableComponent(m_clearLogBtn);
		// The internal/external buttons point into the same cycle: save buttons lead to Clear,
		// clear buttons to the combo box.
		m_saveExtLogBtn.setNextFocusableComponent(m_clearLogBtn);
		m_clearIntLogBtn.setNextFocusableComponent(m_typeOfStatusReportCbBox);
		m_clearExtLogBtn.setNextFocusableComponent(m_typeOfStatusReportCbBox);
		
		// Starts keyboard focus on the report type selector.
		m_typeOfStatusReportCbBox.requestFocus();
		
		LOG.exit("buildScreen");
	}

	//****************************************************************
    // Update Main Report Parameter
    //****************************************************************
    public void initialize()
	{
    	LOG.enter("initialize");
    	
		// Remove the ActionListener on the report ComboBox
        m_typeOfStatusReportCbBox.removeActionListener(this.m_reportTypeHandlerAction);
        
        // Clear the ComboBox
        m_typeOfStatusReportCbBox.removeAllItems();
        
        // Re-enables the table and Refresh, so a log disabled in a previous run does not keep them
        // off for the new list.
        enableReportTable();
        
    	LOG.exit("initialize");
	}

	//****************************************************************
    // Updates the Screen Date Time field
    //****************************************************************

    public void updateScreenDateTime(int error, Integer logDateTime)
	{
    	LOG.enter("updateScreenDateTime", new Object[] {Integer.toString(error), logDateTime});
    	
        // error 0 means logDateTime holds a value; it is unboxed, so a null here throws. Any other
        // error resets the label to N/A.
        if(error == 0)
        {           
            int dateTime = logDateTime.intValue();
            // Date and time are both derived from the same int and joined by one space.
            m_dateTimeLblValue.setText(DateAndTimeConversion.getDate(dateTime) + " " + DateAndTimeConversion.getTime(dateTime));         
        }
        else
        {
            m_dateTimeLblValue.setText("N/A");
        }

    	LOG.exit("updateScreenDateTime");
	}

    //****************************************************************
    // Abort Any Current Error Log Process
    //****************************************************************
    void abortProcess(int errorCode)
	{
    	LOG.enter("abortProcess", new Object[] {Integer.toString(errorCode)});
    	
        // Cleared first so updateProgress ignores later steps and any polling loop that called
        // this stops on its next check.
        m_errorLogProcessStatus = false;

        // mapping of error codes to display
		if (errorCode == -196708)
        {
            // Checks run top to bottom and the first match wins, so -196708 is handled here before
            // the wider -196708 to -196608 range below.
            m_errorPopup.display(-262166);
		}
		else if (errorCode == -262180)
        {
            m_errorPopup.display(-262180);
        }
		else if ((errorCode >= -131071) && (errorCode <= -65536))
        {
            // Example: -131000 lies between -131071 and -65536, so popup -262176 is shown.
            m_errorPopup.display(-262176);
        }
		else if ((errorCode >= -262182) && (errorCode <= -262166))
        {
            // Codes from -262182 to -262166 are shown unchanged, e.g. -262170 from
            // deviceAgentStateFailure.
            m_errorPopup.display(errorCode);
        }
		else if ((errorCode >= -196708) && (errorCode <= -196608))
        {
            m_errorPopup.display(-262181);
        }
        else if (errorCode == DTD_DOWNLOAD_FAIL)
        {
            // DTD_DOWNLOAD_FAIL (999) is positive and fits no range above, so it needs its own
            // branch.
            m_errorPopup.display(-262176);
        }
		else
        {
            m_errorPopup.display(-262182);            
            // Unmatched codes still get a popup, -262182, plus a warning carrying the raw code.
            LOG.warn("Unknown Error Received: g_error #" + errorCode);
        }
		
        // Closes the monitor, which must already exist, then returns the controls; Refresh stays
        // off if the table is disabled.
        m_statusReportProgressMonitor.close();
        enableActionComponents();
        
        LOG.exit("abortProcess");
	}
    
    //**************************************************************************/
    // disableActionComponents
    // This function will disable all the parameter available for user selection
    //**************************************************************************/
    void disableActionComponents()
	{
    	LOG.enter("disableActionComponents");
    	
        // Called when a run starts so the user cannot pick another log or start a second command
        // mid-run.
        m_typeOfStatusReportCbBox.setEnabled(false);
        m_refreshBtn.setEnabled(false);
        m_saveLogBtn.setEnabled(false);
        m_clearLogBtn.setEnabled(false);
        
    	LOG.exit("disableActionComponents");
	}

    //**************************************************************************/
    // enableActionComponents
    // This function will enable all the parameter available for user selection
    //
    // In case the table is disabled, the refresh button needs to be disabled to
    // keep it disabled.
    //**************************************************************************/
    void enableActionComponents()
	{
    	LOG.enter("enableActionComponents");
    	
        m_typeOfStatusReportCbBox.setEnabled(true);
        m_saveLogBtn.setEnabled(true);
        m_clearLogBtn.setEnabled(true);
        // Refresh follows the table's enabled state, so a table turned off by disableReportTable
        // or disableEntireScreen keeps Refresh off through every later call here.
        if (m_voReportTableComponent.isEnabled())
        {
            m_refreshBtn.setEnabled(true);
        }
        
    	LOG.exit("enableActionComponents");
	}

    //**************************************************************************/
    // Update the ProgressBar on the Status Report process.
    // This function will update the progress made thus far on the log/clear log
    // process.
    //**************************************************************************/
	private void updateProgress(int percentComplete)
	{
    	LOG.enter("updateProgress", new Object[] {Integer.toString(percentComplete)});
    	
		// only updated while the process is still running
		if (m_errorLogProcessStatus)
		{
			// Ignored once the flag is false, so steps after an abort do not touch the closed
			// monitor; callers still add to m_progress through their +=.
			m_statusReportProgressMonitor.setProgress(percentComplete);  
		}
		
    	LOG.exit("updateProgress");
	}
	
	private void updateProgress(int percentComplete, String note)
	{
    	LOG.enter("updateProgress", new Object[] {Integer.toString(percentComplete), note});
    	
		if (m_errorLogProcessStatus)
		{
			m_statusReportProgressMonitor.setProgress(percentComplete);  
			// The note replaces the previous one, so each step shows only its own message.
			m_statusReportProgressMonitor.setNote(note);
		}
		
    	LOG.exit("updateProgress");
	}
	
    //***************************************************************************
    // DisableEntireScreen
    // This function will disable all the parameter available for user interaction.
    // This will be used when FTP is disabled at the device level
    //***************************************************************************
    private void disableEntireScreen()
	{
    	LOG.enter("disableEntireScreen");

    	// Used when no pull FTP/SFTP transfer entry exists; unlike disableActionComponents it also
    	// disables the table component, which then keeps Refresh off.
    	m_typeOfStatusReportCbBox.setEnabled(false);
        m_voReportTableComponent.setEnabled(false);
        m_refreshBtn.setEnabled(false);
        m_saveLogBtn.setEnabled(false);
        m_clearLogBtn.setEnabled(false);
        
    	LOG.exit("disableEntireScreen");
	}

    //***************************************************************************
    // DisableReportTable
    // This function will disable refresh button and report table available 
    // for user interaction.
    //***************************************************************************
    private void disableReportTable()
	{
    	LOG.enter("disableReportTable");
    	
        // The save and clear buttons stay as they are, so an internal or non-viewable log can
        // still be saved or cleared.
        m_voReportTableComponent.setEnabled(false);
        m_refreshBtn.setEnabled(false);
        
    	LOG.exit("disableReportTable");
	}
    
    //***************************************************************************
    // enableReportTable
    // This function will enable refresh button and report table available 
    // for user interaction.
    //***************************************************************************
    private void enableReportTable()
	{
    	LOG.enter("enableReportTable");
    	
        if (false == m_voReportTableComponent.isEnabled())
        {
            m_voReportTableComponent.setEnabled(true);
        }
        // Refresh is enabled whether or not the table was already enabled.
        m_refreshBtn.setEnabled(true);
        
    	LOG.exit("enableReportTable");
	}
    
    //****************************************************************
    // Clear Report Table
    //****************************************************************
    private void clearTable()
	{
    	LOG.enter("clearTable");

    	// remove title from table frame
        if (true == isReportTypeExternal())
        {
            // Only external logs show a table title; for internal logs the caller sets
            // INT_REPORT_MSG right after this.
            m_tableTitleLbl.setText(TABLE_TITLE);
        }
        // clears the table data

		try
		{
			// Starts from the model behind the filter; while m_statusReportTblMdl is still null
			// this throws, and the catch below only logs, leaving the table as it was.
			StatusReportTableModel unFilteredTableModel = (StatusReportTableModel) m_statusReportTblMdl.getNonFilteredTableModel();
			StatusReportTableModel model = StatusReportTableModel.clearTable(unFilteredTableModel);
			m_statusReportTblMdl =	new FilterableTableModel(model);
			// Listeners are added again after each setModel, the same sequence
			// populateErrorLogTable uses when it installs a parsed model.
			m_voReportTableComponent.setModel(m_statusReportTblMdl);	
			m_voReportTableComponent.addEnableFilteringItemListener(m_oFilteringStateChangeHandler);
			m_voReportTableComponent.addFocusListener(m_oStatusBarListener, FILTER_TEXT_STATUSMSG);
			// set up table component properties
			setupTableComponent(model);
			// The emptied table is left with filtering switched off.
			m_voReportTableComponent.setFilteringState(false);
		}
		catch (Exception e)
		{
			LOG.error("clearTable - exception thrown: ", e);
		}
    	
    	LOG.exit("clearTable");
	}
    
    //****************************************************************
    // Setup the table component properties
    //****************************************************************
    private void setupTableComponent(StatusReportTableModel model)
	{
    	LOG.enter("setupTableComponent", new Object[] {model});

		TableColumn statusReportTblClm = null;
		
		int numberOfColumns = model.getColumnCount();
		// Header tips are indexed by column position, so the array needs at least getColumnCount
		// entries.
		String [] headerTips =  model.getColumsArray();
        // Setting tool tip text at each header element obtained from header file
        for (int i = 0 ; i < numberOfColumns ; i++)
        {
            statusReportTblClm = m_voReportTable.getColumnModel().getColumn(i);
            // getHeaderRenderer is null unless a column was given its own renderer, and null fails
            // instanceof, so such columns get no tooltip.
            TableCellRenderer rend = statusReportTblClm.getHeaderRenderer();
            if (rend instanceof DefaultTableCellRenderer) 
            {
                ((DefaultTableCellRenderer)rend).setToolTipText(headerTips[i]);
            }
                        
            String hdrName = statusReportTblClm.getHeaderValue().toString();
            // Widths are chosen by header text: Occurrence Time is pinned at 115, Description runs
            // 100 to 450, anything else 50 to 300.
            if (hdrName.equals("Occurrence Time"))
            {
                statusReportTblClm.setMinWidth(OCCURRENCE_TIME_COL_WIDTH_MIN);
                statusReportTblClm.setPreferredWidth(OCCURRENCE_TIME_COL_WIDTH);
                statusReportTblClm.setMaxWidth(OCCURRENCE_TIME_COL_WIDTH_MAX);
            }
            else if (hdrName.equals("Description"))
            {
                statusReportTblClm.setMinWidth(DESCRIPTION_COL_WIDTH_MIN);
                statusReportTblClm.setPreferredWidth(DESCRIPTION_COL_WIDTH);
                statusReportTblClm.setMaxWidth(DESCRIPTION_COL_WIDTH_MAX);
            }
            else
            {
                statusReportTblClm.setMinWidth(OTHER_COL_WIDTH_MIN);
                statusReportTblClm.setPreferredWidth(OTHER_COL_WIDTH);
                statusReportTblClm.setMaxWidth(OTHER_COL_WIDTH_MAX);
            }
        }
        // Users may drag columns into another order; widths set above stay attached to their
        // columns.
        m_voReportTable.getTableHeader().setReorderingAllowed(true);
        Dimension d = new Dimension(m_voReportTableComponent.getPreferredSize());
        m_voReportTable.setPreferredScrollableViewportSize(d);
        // The viewport takes the component's preferred size; the scroll pane keeps that width with
        // a fixed height of 160.
        m_scrollPane.setPreferredSize(new Dimension(d.width ,160));
        
        // Revalidate so the new widths and sizes are laid out at once.
        m_voReportTableComponent.revalidate();
    	
    	LOG.exit("setupTableComponent");
	}
    
    //****************************************************************
    // Get Type Of Error Log Selected From Screen
    //****************************************************************
    
    private int getScreenSelectedErrorLog()
	{
    	LOG.enter("getScreenSelectedErrorLog");
    	
        // -1 when the combo box is empty or has no selection; every request suffix and parse-type
        // lookup is built from this index.
        int selectedErrorLogIndex = m_typeOfStatusReportCbBox.getSelectedIndex();
    	
    	LOG.exit("getScreenSelectedErrorLog", Integer.toString(selectedErrorLogIndex));
    	return selectedErrorLogIndex;
	}
    
    //****************************************************************
    // Polls the device agent until its state matches one of the
    // given state bits, the user cancels or the process fails
    //****************************************************************
    private boolean isAgentStateEqualsTo(int state)
	{
    	LOG.enter("isAgentStateEqualsTo", new Object[] {Integer.toString(state)});
    	
        int deviceState = -1;
        Object agentState[] = new Object[2];
        // Slot 0 holds the instance suffix, e.g. ".4"; slot 1 stays null for this status read.
        agentState[0] = ("." + (getScreenSelectedErrorLog() + m_downLoadFileIndex));
        
        int checkingDeviceStateRetryCounter = 0;
        
        // Runs until a state matches the mask, the user cancels or the flag drops; every
        // abortProcess call and the give-up choice below clear that flag and end the loop.
        while (!m_statusReportProgressMonitor.isCanceled() && m_errorLogProcessStatus)
        {
            try
            {
                // request 4 reads the agent status; parameter 1 holds the current state
                DataObject errorLogObject = m_screenMaker.getCmdHandler().processSyncRequest(4, agentState);
                if (errorLogObject.getError() == 0)
                {
                    // The reply's values are converted to their default types before reading, and
                    // the error is checked again because conversion can set it.
                    errorLogObject.convertAllTypeToDefault();                   
                    if (errorLogObject.getError() == 0)
                    {
                        // Parameter 1 must be a numeric string; anything else throws
                        // NumberFormatException, which aborts the run below.
                        deviceState = Integer.parseInt((String)(errorLogObject.getParameterValue(1)));
                        // With the idle mask 1+4+16+64+128 = 213, state 3 gives 1<<2 = 4 and 213 &
                        // 4 = 4, so the loop ends; state 2 gives 2 and 213 & 2 = 0, so polling
                        // goes on. The deviceState > 0 test keeps states 0 and below from
                        // matching.
                        if (deviceState > 0 && ((state & (1 << (deviceState -1))) > 0))
                        {
                            break;
                        }
                        // Reached only when FAILURE is not in the mask; for the idle mask, state 8
                        // matches above and counts as ready.
                        if (deviceState == DEVICE_AGENT_STATE_FAILURE)
                        {
                            this.deviceAgentStateFailure(deviceState);                                               
                        }
                        else if (deviceState < DEVICE_AGENT_STATE_IDLE || deviceState > DEVICE_AGENT_STATE_FAILURE)
                        {
                            abortProcess(-262179);
                        }
                        else if (checkingDeviceStateRetryCounter < CHECKING_DEVICE_STATE_MAX_ATTEMPTS)
                        {
                            checkingDeviceStateRetryCounter++;
                            // Up to 20 waits of 1.5 seconds, about 30 seconds in all, before
                            // asking the user.
                            Thread.sleep(1500);
                        }
                        else
                        {
                        	// Reply 4 restarts the count of 20 tries and reply 8 stops the run;
                        	// any other reply is logged and the loop polls again at once, so the
                        	// popup returns on the next non-matching state.
                        	switch(m_oInformationScreen.displayErrorPopup(TIMEOUT_HAS_OCCURRED_WHILE_CSS_WAS_WAITING_FOR_THE_DEVICE_TO_BECOME_READY + '\n' +'\n' +
                                             DO_YOU_WANT_TO_RETRY_OPERATION, 12))
                            {
                                case 4:		// retry
                                    checkingDeviceStateRetryCounter = 0;
                                    break;
                                case 8:		// give up
                                    // Giving up closes the monitor and frees the controls, then
                                    // the cleared flag ends the loop and makes the result false.
                                    m_statusReportProgressMonitor.close();
                                    enableActionComponents();
                                    m_errorLogProcessStatus = false;
                                    
                                    // Disable save/clear when the table is empty
                                    if (m_voReportTable.getRowCount() == 0)
                                    {
                                        // With no rows there is nothing to save or clear, so those
                                        // buttons stay off.
                                        m_clearLogBtn.setEnabled(false);
                                        m_saveLogBtn.setEnabled(false);
                                    }
                                    break;
                                default:
                                    LOG.error ("isAgentStateEqualsTo - Unexpected condition invalid result");
                                    break;
                            }
                        }
                    }
                    else
                    {
                        // The reply passed the first check but failed during type conversion.
                        abortProcess(-262177);
                    }
                }
                else
                {
                    LOG.error("isAgentStateEqualsTo - error in Data object " + errorLogObject);
                    // The device's own error code goes through abortProcess's mapping to pick the
                    // popup.
                    abortProcess(errorLogObject.getError());
                }
            }
            catch (NumberFormatException nfe)
            {
                LOG.error("isAgentStateEqualsTo - NumberFormatException", nfe);
                // A non-numeric state value aborts with the same code as a conversion failure.
                abortProcess(-262177);
            }
            catch (Exception e)
            {
                LOG.error("isAgentStateEqualsTo - Exception", e);
                // Covers request failures and an InterruptedException from the sleep; each aborts
                // and so ends the loop.
                abortProcess(-262177);
            }

        }
        
        // After a cancel with the entry named Technician selected (case ignored), Refresh is
        // turned back on.
        if ((true == m_statusReportProgressMonitor.isCanceled()) && (m_typeOfStatusReportCbBox.getSelectedItem().toString().equalsIgnoreCase("Technician")))
        {
            this.m_refreshBtn.setEnabled(true);
        }
        // Only after a build has started does a cancelled or failed poll notify m_genericListener;
        // isAgentStateIdle clears m_bSetIdleState first, so its poll never notifies.
        if ( true == m_bSetIdleState && (true == m_statusReportProgressMonitor.isCanceled() || false == m_errorLogProcessStatus))
        {
            m_genericListener.notifyGuiListener();
        }
        
        // True only when the loop ended by a match: the flag is still set and the monitor was not
        // cancelled.
        boolean ret = m_errorLogProcessStatus && !(m_statusReportProgressMonitor.isCanceled());
    	
    	LOG.exit("isAgentStateEqualsTo", Boolean.toString(ret));
    	return ret;
	}
    
    //****************************************************************
    // Device Agent states while checking the Device State has failure
    //****************************************************************
    
    private void deviceAgentStateFailure (int state)
	{
    	LOG.enter("deviceAgentStateFailure", new Object[] {Integer.toString(state)});
    	
        // Maps an agent state to an abort code; a state not listed here returns without aborting,
        // leaving the run live.
        if (state == DEVICE_AGENT_STATE_FAILURE)
        {
            abortProcess(-262170);
        }
        else if (state == DEVICE_AGENT_STATE_BUILDCOMPLETE)
        {
            abortProcess(-262178);
        }
        else if (state == DEVICE_AGENT_STATE_TRANSFERING)
        {
            abortProcess(-262172);
        }
        
    	LOG.exit("deviceAgentStateFailure");
	}
    
    //****************************************************************
    // Starting Status for Error Log Process 
    //****************************************************************
    public boolean isAgentStateIdle()
	{
    	LOG.enter("isAgentStateIdle");

        boolean stateIsIdle = false;
        // Cleared before polling so a cancel or failure while waiting for idle does not notify
        // m_genericListener.
        m_bSetIdleState		= false;
        if (m_errorLogProcessStatus)
        {
            // += both advances the shared total and passes the new value, e.g. 205 becomes 305.
            updateProgress(m_progress += 100, "Checking if device is ready...");
            // Mask 213 accepts agent states 1, 3, 5, 7 and 8, so a device left in build complete,
            // transfer complete, cleared or failure still counts as ready to start.
            stateIsIdle = isAgentStateEqualsTo(IDLE + BUILDCOMPLETE + TRANSFERCOMPLETE + CLEARED + FAILURE);
        }
        
    	LOG.exit("isAgentStateIdle",Boolean.toString(stateIsIdle));
    	return stateIsIdle;
	}
    
    //****************************************************************
    // Unlock window and start progress bar 
    //****************************************************************
    
    public boolean startProcessStatus()
	{
    	LOG.enter("startProcessStatus");
    	
        boolean status = false;
        // Unlocks the inherited window before the run so the screen can be updated.
        m_window.unlockWindow();
		
        // Remove the ActionListener on the report ComboBox
        initialize();
        
        // A fresh monitor per run, range 0 to 2500, with both popup delays at 0 so it appears
        // immediately.
        m_statusReportProgressMonitor = new ProgressMonitor(this, "Report Processing Status", "", 0, 2500);
        m_statusReportProgressMonitor.setMillisToDecideToPopup(0);
        m_statusReportProgressMonitor.setMillisToPopup(0);
        m_statusReportProgressMonitor.setNote("Getting Report Information from device..");
        // Starts the running total at 5; later steps add to this value.
        m_progress = 5;
        m_statusReportProgressMonitor.setProgress(m_progress);
        // Controls stay disabled until abortProcess, enableActionComponents or notifyGuiListener
        // turns them back on.
        disableActionComponents();
        status = true;

        LOG.exit("startProcessStatus", Boolean.toString(status));
        
        // Set after the monitor exists, so updateProgress and polling only act on a live monitor.
        m_errorLogProcessStatus = status;
        return status;
	}
    
    //**************************************************************************/
    // Send The Command 4 to Cancel Log Process If Required
    //**************************************************************************/
    public Object[] getIdleCmdArguments()
	{
    	LOG.enter("getIdleCmdArguments");

        Object[] arg = new Object[2];
        arg[0] = "." + (getScreenSelectedErrorLog() + m_downLoadFileIndex);
        // Example: index 1 with base 3 gives [".4", "4"].
        arg[1] = String.valueOf(DEVICE_ERRORLOG_IDLE_CMD);
        
    	LOG.exit("getIdleCmdArguments", arg);
        return arg;
	}
    
    //**************************************************************************/
    // Result of the idle command (4)
    //**************************************************************************/
    public void idleCmdUpdate(int errorCode)
	{
    	LOG.enter("idleCmdUpdate", new Object[] {Integer.toString(errorCode)});

        // Any non-zero result aborts with one fixed code, whatever the device returned.
        if (errorCode != 0)
        {
            abortProcess(-262175);
        }
        
    	LOG.exit("idleCmdUpdate");
	}
    
    //**************************************************************************/
    // updateScreenDeviceXferTypeTable
    // This Function will get the result of the Send Data command,
    // to retrieve the Log File Transfer Type Table.
    // Log file Transfer index, Protocol Type and protocol Direction.
    //**************************************************************************/
    public void updateScreenDeviceXferTypeTable(int error, Integer[] logFileXferIndex, Integer[] logFileProtocolType, Integer[] logFileProtocolDirection)
	{
    	LOG.enter("updateScreenDeviceXferTypeTable", new Object[] {Integer.toString(error), logFileXferIndex, logFileProtocolType, logFileProtocolDirection});

        // Reset first so a failed or missing table leaves the protocol unsupported.
        this.m_protocolSupported = false;
        if (error == 0)
        {
            try
            {
                // Loop through all the supported transfer Index
                for (int i = 0; i < logFileProtocolType.length; i++)
                {
                    // The first entry whose type is FTP (1) or SFTP (2) with pull direction (1)
                    // wins; e.g. types [3, 2], directions [1, 1] and indexes [5, 6] pick 6.
                    // Elements unbox here, so a null element or a shorter parallel array lands in
                    // the catch.
                    if ((logFileProtocolType[i] == FTP_TRANSFER_PROTOCOL || logFileProtocolType[i] == SFTP_TRANSFER_PROTOCOL) &&
                        logFileProtocolDirection[i] == PULL_PROTOCOL_DIRECTION)
                    {
                        this.m_protocolXferIndex = logFileXferIndex[i];
                        this.m_protocolSupported = true;
                        break;
                    }
                }
                
                // The run continues only if a usable protocol was found.
                this.m_errorLogProcessStatus = this.m_protocolSupported;
                // abort when supported protocol is not found.
                if (!m_protocolSupported)
                {
                    LOG.error("updateScreenDeviceXferTypeTable - Device does not support FTP/SFTP and Pull protocol");
                    // No FTP/SFTP pull entry exists; the run stops and the screen is disabled
                    // below.
                    this.abortProcess(-262168);
                }
            }
            catch (Exception e)
            {
                LOG.error("updateScreenDeviceXferTypeTable - Encountered " + e.toString() + " when trying to process the Log File Transfer Type Table");
                m_errorLogProcessStatus = false;
                this.m_protocolSupported = false;
                // Malformed table data stops the run with its own code.
                this.abortProcess(-262167);
            }
        }
        else
        {
            LOG.error("updateScreenDeviceXferTypeTable - Received error code " + error + " while trying to get the Log File Transfer Type Table information");
            m_errorLogProcessStatus = false;
            // The device's error code goes straight to abortProcess's mapping.
            abortProcess(error);
        }
        
        // If a supported protocol was not found, disable the entire screen.  Otherwise, leave the
        // screen alone so that it can scan the log file table for an entry that matches the 
        // current supported protocol/direction.
        if (!this.m_protocolSupported)
        {        
            // Reached after a device error, a malformed table or no match; the screen stays
            // disabled until a later enableReportTable.
            disableEntireScreen();
        }
        
    	LOG.exit("updateScreenDeviceXferTypeTable");
	}
    
    //**************************************************************************/
    // isDeviceFtpPullProtocolSupported
    // This Function will return true(success) or false(Failure) based on 
    // whether a supported FTP/SFTP pull protocol was found
    //**************************************************************************/
    public boolean isDeviceFtpPullProtocolSupported()
	{
    	LOG.enter("isDeviceFtpPullProtocolSupported");

        // Only advances progress; the answer was fixed by updateScreenDeviceXferTypeTable, which
        // must run first.
        updateProgress(m_progress += 100);
    	
    	LOG.exit("isDeviceFtpPullProtocolSupported", Boolean.toString(this.m_protocolSupported));
    	return this.m_protocolSupported;
	}

    //**************************************************************************/
    // updateDeviceSupportedErrorLogs
    // This Function will get the result of the Send Data command,
    // to retrieve the Log File Download Table.
    // Parameters include the following:
    // log file index : The index that will be used for transfer.  
    // log file name
    // log file parse type
    // log file protocol index
    // 
    //**************************************************************************/
    public void updateDeviceSupportedErrorLogs(int error,
                                               Integer[] logFileIndex,
                                               String[] logFileName,
                                               Integer[] logFileParseType,
                                               Integer[] maxLogFileSize,
                                               Integer[] logFileCompressionType,
                                               Integer[] logFileProtocolIndex,
                                               String[] logNameStr,
                                               Integer maxNumOfLogFiles)
	{
    	LOG.enter("updateDeviceSupportedErrorLogs", new Object[] {Integer.toString(error), logFileIndex, logFileName, logFileParseType, maxLogFileSize, logFileCompressionType, logFileProtocolIndex, logNameStr, maxNumOfLogFiles});

		int counter = 1;
		int j = 0;
		int logTypeIndex = -1;
    	
        if (error == 0)
        {
            // count the leading entries that share the same protocol index
            for (int i = 1; i < logFileProtocolIndex.length; i++)
            {
                // Counts rows from the start that share one protocol index: [2, 2, 1] gives 2, so
                // only the first two logs are kept; one row gives 1.
                if (logFileProtocolIndex[i].equals(logFileProtocolIndex[i - 1]))
                {
					++counter;
                }
                else
                {
                    break;
                }
            }
            
            // clear the arrays
            this.m_fileName = new String[counter];
            this.m_fileParseType = new Integer[counter];
            this.m_fileCompression = new Integer[counter];
            this.m_fileProtocolXferIndex = new Integer[counter];
            
            // Copies the first counter rows of each source array, so all four must have at least
            // that many entries.
            System.arraycopy(logFileName, 0, m_fileName, 0, counter);
            System.arraycopy(logFileParseType, 0, m_fileParseType, 0, counter);
            System.arraycopy(logFileCompressionType, 0, m_fileCompression, 0, counter);
            System.arraycopy(logFileProtocolIndex, 0, m_fileProtocolXferIndex, 0, counter);
            
            // The base offset comes from the first row only; later rows are addressed as base plus
            // combo position.
            this.m_downLoadFileIndex = logFileIndex[0];

            try
            {
                for (j = 0; j < this.m_fileParseType.length; j++)
                {
                    // Picks the first external log whose protocol index equals the pull transfer
                    // index found earlier, and records it as handled so ReportTypeHandler ignores
                    // it.
                    if (m_fileParseType[j] == EXTERNAL)
                    {
                        if (m_fileProtocolXferIndex[j] == this.m_protocolXferIndex)
                        {
                            logTypeIndex = j;
                            m_currSelectedLog = j;
                            break;
                        }
                    }
                }
                
                // since the screen will populate the log on screen on selection,
                // dont need to read log if no supported log file is found
                for (int i = 0; i < counter; i++)
                {
                    // Display names come from logNameStr, which needs counter entries; the handler
                    // is detached, so adding items runs no report logic.
                    m_typeOfStatusReportCbBox.addItem(logNameStr[i]);
                }
                if (-1 == logTypeIndex)
                {
                    LOG.error("updateDeviceSupportedErrorLogs - Unable to find an External log type with supported protocol");
                    // No external log can be pulled: the run stops, the table and Refresh are
                    // disabled, and the first entry is shown.
                    this.abortProcess(-262168);
                    this.disableReportTable();

                    // select the first log for display
                    logTypeIndex    = 0;
                    // m_currSelectedLog is set to 1 while index 0 is shown, so the handler
                    // compares later choices against 1.
                    m_currSelectedLog  = 1;
                    this.m_typeOfStatusReportCbBox.setSelectedIndex(logTypeIndex);
                }
                else
                {
                    // The viewable external log is preselected, and the table title is cleared for
                    // the empty table.
                    this.m_typeOfStatusReportCbBox.setSelectedIndex(logTypeIndex);
                    // remove title for the empty table
                    m_tableTitleLbl.setText(TABLE_TITLE);
                }
                // Let the user select the New log type 
				this.m_typeOfStatusReportCbBox.addActionListener(this.m_reportTypeHandlerAction);
            }
            catch (Exception e)
            {
                LOG.error("updateDeviceSupportedErrorLogs - exception", e);
                // Any failure while scanning or filling the list aborts with one code.
                this.abortProcess(-262167);
            }
        }
        else
        {
            LOG.error("updateDeviceSupportedErrorLogs - Get Log File Download Table return error " + error);
            abortProcess(error);            
        }

        // Progress advances on every path; after an abort the flag makes updateProgress ignore it.
        updateProgress(m_progress += 100);
        
    	LOG.exit("updateDeviceSupportedErrorLogs");
	}
    
    
    //**************************************************************************/
    // Send The Command 1 to Start build Log Process 
    //**************************************************************************/
    
    public Object[] getBuildCmdArguments()
	{
    	LOG.enter("getBuildCmdArguments");

        // Advances progress and changes the note before the build request is returned to the
        // caller.
        updateProgress(m_progress += 100, "Building report. Please wait..");
        Object[] arg = new Object[2];
        arg[0] = "." + (getScreenSelectedErrorLog() + m_downLoadFileIndex);
        // Example: suffix ".4" with command "1".
        arg[1] = String.valueOf(DEVICE_ERRORLOG_BUILD_CMD);            
        
    	LOG.exit("getBuildCmdArguments", arg);
        return(arg);
	}
    
    //**************************************************************************/
    // Receiving 1st time after executing command 1 on device
    //**************************************************************************/
    
    public void buildCmdUpdate(int build)
	{
    	LOG.enter("buildCmdUpdate", new Object[] {Integer.toString(build)});

        if (build == 0)
        {
            //Start building the Log in the Device
			m_bSetIdleState = true;
            updateProgress(m_progress += 100);
        }
        else
        {
            LOG.error("buildCmdUpdate - Send build command returned error " + build);
            // Device build errors use abortProcess's mapping.
            abortProcess(build);
        }
        
    	LOG.exit("buildCmdUpdate");
	}
    
    //**************************************************************************/
    // Send The Command 2 to Start Transfer Log Process
    //**************************************************************************/
    
    public Object[] getTransferCmdArguments()
	{
    	LOG.enter("getTransferCmdArguments");

        updateProgress(m_progress += 100, "Initialize file transfer. Please Wait..");
		Object[] arg = new Object[2];
        arg[0] = "." + (getScreenSelectedErrorLog() + m_downLoadFileIndex);
        arg[1] = String.valueOf(DEVICE_ERRORLOG_TRANSFER_CMD);

    	LOG.exit("getTransferCmdArguments", arg);
        return(arg);
	}

    //**************************************************************************/
    // Receiving 2nd time after executing command 2 on device
    //**************************************************************************/
    
    public void transferCmdUpdate(int transfer)
	{
    	LOG.enter("transferCmdUpdate", new Object[] {Integer.toString(transfer)});

    	if (transfer == 0)
        {
            // A successful transfer command is worth 200 of the 2500 range, twice most other
            // steps.
            updateProgress(m_progress += 200);       
        }
        else
        {
            LOG.error("transferCmdUpdate - Send transfer command returned error " + transfer);
            abortProcess(transfer);
			// A failed transfer also notifies m_genericListener so the listener learns the run
			// ended.
			m_genericListener.notifyGuiListener();
        }
        
    	LOG.exit("transferCmdUpdate");
	}
    
  //**************************************************************************/
  // Check If The Agent State Is Equal to BUILDCOMPLETE
  //**************************************************************************/  
    
    public boolean isAgentStateBuildComplete()
	{
    	LOG.enter("isAgentStateBuildComplete");

    	updateProgress(m_progress += 100);
        // Mask 4 waits only for agent state 3; any other state means polling, retries or an abort.
        boolean ready =isAgentStateEqualsTo(BUILDCOMPLETE);
        if (ready)
        {
            // Only on success does the note change and progress move another 100.
            updateProgress(m_progress += 100, "Build process completed...");
        }
        
    	LOG.exit("isAgentStateBuildComplete", Boolean.toString(ready));
        return ready;
	}
    
	private void processError (int error)
	{
    	LOG.enter("processError", new Object[] {Integer.toString(error)});

		ProtocolListener protocolListener = null;
		
		// Cancel status is read as a three-way Boolean: true means the user cancelled the transfer
		// and the run ends with no popup; false with no FTP credentials shows a login error; false
		// with credentials, or no status at all, is handled as a DTD download failure.
		protocolListener = ConnectionService.getProtocolListener();
        
        if (protocolListener != null)
        {
			if (protocolListener.isCancelButtonPressed() != null)
			{
				if (true == protocolListener.isCancelButtonPressed().booleanValue())
				{
					m_statusReportProgressMonitor.close();
					enableActionComponents();  
				}
				else if (ConnectionInfoObject.getFtpCredentials() == null)
                {
                    PnmDialog.error(EngineUtilities.getMainApplicationWindow(),"unable_to_login_to_device");
                    m_statusReportProgressMonitor.close();
                    enableActionComponents();
                }
				else
				{
					abortProcess(DTD_DOWNLOAD_FAIL);
				}
				// Reset to null after reading so the next transfer does not see an old cancel.
				protocolListener.setCancelButtonStatus(null);
			}
			else
			{
		        abortProcess(DTD_DOWNLOAD_FAIL);
			}
        }
        else
        {
            // Without a protocol listener no popup is shown and the monitor is left open.
            LOG.error ("processError - Unexpected condition protocol listener is null.");
        }
        
        // Disable save/clear when the table is empty
        if (m_voReportTable.getRowCount() == 0)
        {
            // Save and Clear stay off while the table has no rows.
            m_clearLogBtn.setEnabled(false);
            m_saveLogBtn.setEnabled(false);
        }
        
    	LOG.exit("processError");
	}
    
    //**************************************************************************/
    // Check if the agent state is transferring
    //**************************************************************************/
    
    public boolean isAgentStateTransfering()
	{
    	LOG.enter("isAgentStateTransfering");

        boolean idle = false;
        if (m_errorLogProcessStatus)
        {
            updateProgress(m_progress += 100);
            // Mask 8 waits for agent state 4, the transfer in progress.
            idle = isAgentStateEqualsTo(TRANSFERING);
        }
        if (idle)
        {
            // the DTD file is only fetched for metadata major versions above 11
            Integer version = CSSUtilities.getComponentMajorVersion(MetadataAcquisitionService.getMetadataVersion());
            // Fetched only when the metadata major version is known and above 11: 12 fetches, 11
            // or an unknown version skips.
            if(version != null && version > 11)
            {
                try
                {
                    updateProgress(m_progress += 200, "Downloading DTD file...");
                    ErrorLogUtilities.getDtdFile(); // downloads the DTD file from the device
                }
                catch (CSSException cssEX)
                {
                    // A failed DTD download turns the result false, ends the run through
                    // processError and notifies the listener.
                    idle = false;
                    processError(DTD_DOWNLOAD_FAIL);
        			m_genericListener.notifyGuiListener();
        			LOG.error("isAgentStateTransfering - CSS is unable to download the DTD file from the device.");
                }
            }
        }
        
    	LOG.exit("isAgentStateTransfering",Boolean.toString(idle));
    	return idle;
	}
    
    //**************************************************************************/
    // GetDeviceFilePath     
    //**************************************************************************/
    
    public Object[] getDeviceFilePath()
	{
    	LOG.enter("getDeviceFilePath");

        Object[] fileName = null;
        int selectedErrorLogIndex = getScreenSelectedErrorLog();
        // The transfer step is the largest fixed share, 700 of the 2500.
        updateProgress(m_progress += 700,"Transferring report...");
        
        fileName = new Object[2];
        if(isReportTypeExternal())
        {
            // External logs go to the temp file so they can be parsed into the table afterwards.
            fileName[0] = LOCAL_ERRORLOG_FILE;
        }
        else
        {
            // Internal logs go straight to the user's file, so isFileNameSelected must have run
            // first.
            fileName[0] = this.m_userLogFileName;
        }
        // The source is the device file name for the selected entry; the index must be within the
        // copied arrays.
        fileName[1] = m_fileName[selectedErrorLogIndex];

    	LOG.exit("getDeviceFilePath",fileName);
        return fileName;
	}

    //**************************************************************************/
    // FtpgetErrorLogUpdate     
    //**************************************************************************/
    
    public void ftpGetErrorLogUpdate(int getError)
	{
    	LOG.enter("ftpGetErrorLogUpdate", new Object[] {Integer.toString(getError)});

        if (getError == 0)
        {
            // Adds 600 only to the value shown; m_progress itself is not changed here, unlike
            // steps that use +=.
            updateProgress(m_progress + 600, "Transfer complete...");

            if(isReportTypeExternal())
            {
    			// Only external logs are parsed; an internal log is already in the user's file and
    			// needs no parsing.
    			int tableReturn = populateErrorLogTable(LOCAL_ERRORLOG_FILE);

				if (tableReturn != 0)
				{
					// -100: some messages were not translated
					if (tableReturn == -100)
					{
						// -100 means some messages were not translated; parsing repeats until
						// another code comes back, then a notice is shown once.
						do
						{
							tableReturn = populateErrorLogTable(LOCAL_ERRORLOG_FILE);
						}
		                while (tableReturn == -100);
						
			            m_errorPopup.display("Some entries not translated. Update DTD file.");
					}
					else
					{
	    				// Any other parse failure aborts and clears the title.
	    				abortProcess(-262174);
						m_tableTitleLbl.setText(TABLE_TITLE);
	    			}
				}
				else
				{
	                //clear title for error table
					m_tableTitleLbl.setText(TABLE_TITLE);
				}
            }
            // Pushes the monitor to its end, e.g. 1605 + 2000 is past the 2500 maximum.
            updateProgress(m_progress + 2000);
            enableActionComponents();
        }
        else
        {
            LOG.error("ftpGetErrorLogUpdate - FTP Get command returned error "+getError);
            // A failed transfer goes through processError, which separates a user cancel, a login
            // failure and a general failure.
            processError(getError);
			m_genericListener.notifyGuiListener();
        }
        
    	LOG.exit("ftpGetErrorLogUpdate");
	}
    
    //**************************************************************************/
    // confirmClearLogs   
    //**************************************************************************/
    public boolean confirmClearLogs()
	{
    	LOG.enter("confirmClearLogs");

        boolean status = false;

		ConfirmationPopup confirmationPopup = new ConfirmationPopup();
        confirmationPopup.display("Do You Really Wish To Clear This Log From The Device?");

        // The popup's status after display decides whether the caller goes on to clear.
        status = confirmationPopup.getStatus();

		LOG.exit("confirmClearLogs", Boolean.toString(status));
        return(status);
	}
    
    //**************************************************************************/
    // ResetProgressBar
    //**************************************************************************/
	
	void resetProgressBar()
	{
    	LOG.enter("resetProgressBar");

		// Same monitor as startProcessStatus, but it starts at 20 and takes 30 ms before deciding
		// to pop up.
		m_statusReportProgressMonitor = new ProgressMonitor(this, "Report Processing Status", "", 0, 2500);	
        m_statusReportProgressMonitor.setMillisToDecideToPopup(30);
        m_statusReportProgressMonitor.setMillisToPopup(0);
        m_statusReportProgressMonitor.setNote("Getting Report Information from device..");
        m_progress = 20;
        // Runs before the flag is set true below, so right after an abort this first progress
        // value is ignored.
        updateProgress(m_progress);
        
        // Re-arms the run flag so later steps update the monitor again.
        m_errorLogProcessStatus = true;
        disableActionComponents();
        
    	LOG.exit("resetProgressBar");
	}
	
    //**************************************************************************/
    // ProcessLogs
    //**************************************************************************/
    public Object[] startLogProcess()
	{
    	LOG.enter("startLogProcess");

    	Object[] command = new Object[2];
        command[0] = "." + (getScreenSelectedErrorLog() + m_downLoadFileIndex);
        command[1] = null;
        // The request suffix is taken before the monitor is reset; slot 1 stays null.
        resetProgressBar();
        
    	LOG.exit("startLogProcess", command);
        return (command);
	}
    
    //**************************************************************************/
    // StartLogProcessNoProgressBar
    //**************************************************************************/
    public Object[] startLogProcessNoProgressBar()
	{
    	LOG.enter("startLogProcessNoProgressBar");

		// Same request as startLogProcess but leaves the monitor, m_progress and the run flag
		// untouched.
		Object[] command = new Object[2];
        command[0] = "." + (getScreenSelectedErrorLog() + m_downLoadFileIndex);
        command[1] = null;
		
    	LOG.exit("startLogProcessNoProgressBar", command);
        return (command);
	}
    
    //**************************************************************************/
    // ClearCommand
    // Returns the arguments of the clear command
    //**************************************************************************/
    
    public Object[] getClearLogCmdArguments()
	{
    	LOG.enter("getClearLogCmdArguments");

        Object[] clear = new Object[2];
        clear[0] = "." + (getScreenSelectedErrorLog() + m_downLoadFileIndex);
        clear[1] = String.valueOf(DEVICE_ERRORLOG_CLEAR_CMD);
        // Clearing shows its own note and adds 300.
        updateProgress(m_progress += 300,"Clearing report from device..");
        
    	LOG.exit("getClearLogCmdArguments", clear);
        return (clear);
	}

    //**************************************************************************/
    // 1st time after executing command 3 or 4 on device                       
    // Parameters: error code
    //           
    //**************************************************************************/
    
    public void clearCommandUpdate(int clear)
	{
    	LOG.enter("clearCommandUpdate", new Object[] {Integer.toString(clear)});

    	if (clear == 0)
        {
            // Success moves progress 500; failure uses abortProcess's mapping.
            updateProgress(m_progress += 500);
        }
        else
        {
            LOG.error("clearCommandUpdate - Send clear command returned error "+clear);
            abortProcess(clear);
        }
        
    	LOG.exit("clearCommandUpdate");
	}
    
    //**************************************************************************/
    // Checking if the Agent State was cleared                        
    // Parameters: none
    // Return:true if cleared, false if error or user canceled
    //**************************************************************************/
    
    public boolean isAgentStateCleared()
	{
    	LOG.enter("isAgentStateCleared");

		boolean agentState = false;
        if (m_errorLogProcessStatus)
        {
			updateProgress(m_progress += 300, "Clearing Log ...");
            // Mask 64 waits for agent state 7.
            agentState = isAgentStateEqualsTo(CLEARED);
            updateProgress(m_progress += 800, "Clearing Log ...");
            // The table is emptied whether or not polling reached state 7, as long as the run was
            // live when this started.
            clearTable();
        }

        // Controls come back on every path, even when the run had already stopped.
        enableActionComponents();
        
    	LOG.exit("isAgentStateCleared", Boolean.toString(agentState));
        return(agentState);
	}

    //**************************************************************************/
    // ClearLogIdleCmdUpdate
    //**************************************************************************/
    public void clearLogIdleCmdUpdate(int error)
	{
    	LOG.enter("clearLogIdleCmdUpdate", new Object[] {Integer.toString(error)});

        if (error == 0)
        {
            // Adds 2000, enough to bring the monitor near or past its 2500 maximum.
            updateProgress(m_progress += 2000);
        }
        else
        {
			abortProcess(error);
        }
        
    	LOG.exit("clearLogIdleCmdUpdate");
	}
    
    //**************************************************************************/
    // Receiving 1st time after executing command 1 or 2 on device   
    // Parameters: error code, deviceState         
    //**************************************************************************/
    
    public void startProcessUpdate(int status, Integer deviceState)
	{
    	LOG.enter("startProcessUpdate", new Object[] {Integer.toString(status), deviceState});

        if (status == 0)
        {
            // deviceState unboxes, so null with status 0 throws. States 4, 2 and 6 mean the agent
            // is busy and the run aborts; any other state lets it go on.
            if (deviceState == DEVICE_AGENT_STATE_TRANSFERING || deviceState == DEVICE_AGENT_STATE_BUILDING ||
                                                                 deviceState == DEVICE_AGENT_STATE_CLEARING)
            {
                abortProcess(-262173);
            }
        }
        else
        {
            abortProcess(status);
        }
        
    	LOG.exit("startProcessUpdate");
	}
    
    //****************************************************************
    // This Function opens File selection Dialog Box to get The
    // File Name               
    //****************************************************************
    
    public boolean isFileNameSelected()
	{
    	LOG.enter("isFileNameSelected");

        boolean status = false;
        boolean isValid = false;
        // The dialog opens in the logs directory and asks for a file to save to.
        JFileChooser chooser = new JFileChooser(PathConstants.CSS_LOGS_CHAIN.toString());
        int returnVal = chooser.showSaveDialog(m_window);
        if (returnVal == JFileChooser.APPROVE_OPTION)
        {
            m_userLogFileName = chooser.getSelectedFile().getPath();
            // The chosen path is stored before checking, so m_userLogFileName keeps an invalid
            // choice too.
            isValid = CSSUtilities.isValidLogFile(new File(m_userLogFileName),m_errorPopup);
            if (!isValid)
            {
                // An invalid file returns false at once; the check itself reports through the
                // shared error popup.
                return status;
            }
        }
        // True only for an approved, valid choice; cancelling the dialog gives false.
        status = (returnVal == JFileChooser.APPROVE_OPTION) ? true : false;
        
    	LOG.exit("isFileNameSelected", Integer.toString(returnVal));
        return status;        
	}
    
    //****************************************************************
    // This function write the Table data to file                
    //****************************************************************
    
    public boolean writeLogToFile()
    {
    	LOG.enter("writeLogToFile");

        int returnVal;
        boolean isValid = false;
        JFileChooser chooser = new JFileChooser(PathConstants.CSS_LOGS_CHAIN.toString());
 
        returnVal = chooser.showSaveDialog(m_window);
        
        if (returnVal == JFileChooser.APPROVE_OPTION)
        {
            String fileName = chooser.getSelectedFile().getPath();
            // Only a file that passes isValidLogFile is written; otherwise nothing happens.
            isValid = CSSUtilities.isValidLogFile(new File(fileName), m_errorPopup);
            
            if (true == isValid)
            {                
                try
                {
                    FileWriter fileToSave = new FileWriter(chooser.getSelectedFile());
                    // The file starts with the report date/time line, followed by the table
                    // model's rows.
                    fileToSave.write("Report Date/Time: " + m_dateTimeLblValue.getText() + "\n");
                    m_statusReportTblMdl.writeTableTofile(fileToSave);
                    fileToSave.close();
                }
                catch(Exception e)
                {
                    LOG.error("writeLogToFile - Exception", e);
                    // Any write failure, including a table that was never loaded, aborts with the
                    // save error code.
                    abortProcess(-262180);
                }
            }
        }
    	
    	LOG.exit("writeLogToFile", Boolean.toString(false));
        // The result is false whatever happens, so callers cannot use it to tell whether a file
        // was written.
        return false;
    }
    
    //****************************************************************
    // This function sets the typeOfReport 
    //****************************************************************
    
    public boolean setSaveBtnType()
	{
    	LOG.enter("setSaveBtnType");

        // A parse type that is neither internal nor external clicks nothing; the result is true
        // either way.
        if (this.isReportTypeInternal())
        {
            m_saveIntLogBtn.doClick();
        }
        else if (this.isReportTypeExternal())
        {
            m_saveExtLogBtn.doClick();
        }
        
    	LOG.exit("setSaveBtnType", Boolean.toString(true));
        return(true);
	}
    
    //****************************************************************
    // This function returns whether the current type of report 
    // is internal
    //****************************************************************
    
    public boolean isReportTypeInternal()
	{
    	LOG.enter("isReportTypeInternal");

        boolean isInternal = false;
        // Needs a selection and m_fileParseType filled by updateDeviceSupportedErrorLogs; with no
        // selection the index is -1.
        int currTypeIndex = getScreenSelectedErrorLog();
        try
        {
            if(m_fileParseType[currTypeIndex].intValue() == INTERNAL)
            {
                isInternal = true;
            }
        }
        catch(NumberFormatException nfe)
        {
            LOG.error("isReportTypeInternal - NumberFormatException", nfe);
        }
        
    	LOG.exit("isReportTypeInternal", Boolean.toString(isInternal));
        return isInternal;
    }
    
    //****************************************************************
    // This function returns whether the current type of report is external
    //****************************************************************
    
    public boolean isReportTypeExternal()
	{
    	LOG.enter("isReportTypeExternal");

		boolean isExternal = false;
        int currTypeIndex = getScreenSelectedErrorLog();
        try
        {
            // Matches only the external value 2, so a type of 3 is neither internal nor external.
            if(m_fileParseType[currTypeIndex].intValue() == EXTERNAL)
            {
                isExternal = true;
            }
        }
        catch(NumberFormatException nfe)
        {
            LOG.error("isReportTypeExternal - NumberFormatException", nfe);
        }
        
    	LOG.exit("isReportTypeExternal", Boolean.toString(isExternal));
        return isExternal;
    }
    
    //****************************************************************
    // Update report table(table rows)
    //****************************************************************
    
    public int populateErrorLogTable(String fileName)
	{
    	LOG.enter("populateErrorLogTable", new Object[] {fileName});

        int retVal = 0;

        ErrorLogsDataHandler voDataHandler = null;
        StatusReportTableModel model = null;
 		String origDTDFileName = null;
 		String newDTDFileName = null;
		voDataHandler = new ErrorLogsDataHandler();
		// Compares the DTD name the log refers to with the local DTD file's name, case ignored.
		origDTDFileName = ErrorLogUtilities.getDtdFileName();
		newDTDFileName = voDataHandler.getDtdFileNameFromErrorLog(fileName);		

		if (!newDTDFileName.equalsIgnoreCase(new File(origDTDFileName).getName()))
		{
			if (null != fileName)
			{
		        String pathInfo = new File(fileName).getParent();
		        if (null != pathInfo)
		        {
			        // The renamed DTD is placed next to the log file, e.g. a log in the temp
			        // directory gets its DTD there too.
			        newDTDFileName = pathInfo + File.separator + newDTDFileName;
		        }
		        
		        if (ValidatePath.isValid(origDTDFileName) && ValidatePath.isValid(newDTDFileName))
		        {
		        	// Renames only when both paths pass ValidatePath; otherwise the error is
		        	// logged and parsing goes on with the old name.
		        	ErrorLogUtilities.renameDtdFile(origDTDFileName, newDTDFileName);
		        }
		        else
		        {
		        	LOG.error("populateErrorLogTable - file path is not validated.");
		        }
			}
			else
			{
				LOG.error("populateErrorLogTable - Null pointer: g_filename");
			}
		}

		try
        {
	    	// populate ErrorLogTableModel with the data parsed 
	        retVal = voDataHandler.parseErrorLogFile(fileName);

	        // 0 means the parse succeeded; any other code leaves the current table in place.
	        if (retVal == 0)
			{
				// The parsed rows build a new model, wrapped for filtering and installed with
				// listeners added again.
				model = StatusReportTableModel.setTableNewValues(voDataHandler.getParsedTableData());
				m_statusReportTblMdl =	new FilterableTableModel(model);
				m_voReportTableComponent.setModel(m_statusReportTblMdl);	
				m_voReportTableComponent.addEnableFilteringItemListener(m_oFilteringStateChangeHandler);
				m_voReportTableComponent.addFocusListener(m_oStatusBarListener, FILTER_TEXT_STATUSMSG);
		       	model.setHeaderInfo(voDataHandler.getHeaderInfo());
				// Header info is set before setupTableComponent so the new header texts drive the
				// column widths.
				setupTableComponent(model);  
	        }
			else
			{
				LOG.error("populateErrorLogTable - Parse error log file return error = " + retVal);
				if (retVal == -1)
				{
					// For -1 the result of recoverDtdFile replaces the return value, so the caller
					// sees its code instead.
					retVal = voDataHandler.recoverDtdFile();
				}
		        //Error analysing error log file
		        enableActionComponents();
	        }
        }
        catch (Exception e)
        {
            // Any exception returns -1, which ftpGetErrorLogUpdate treats as a failed parse.
            retVal = -1;
            LOG.error("populateErrorLogTable - Exception", e);
            enableActionComponents();
        }
		
    	LOG.exit("populateErrorLogTable", Integer.toString(retVal));
        return(retVal);
	}
    
    //**************************************************************************/
    // Notifies the registered action listener and re-enables the action
    // components.
    //**************************************************************************/
    public void notifyGuiListener()
	{
    	LOG.enter("notifyGuiListener");

        // Fires an event with this screen as source, id 0 and an empty command to the listener, if
        // one is set.
        ActionEvent a = new ActionEvent(this,0,"");
        if (m_actionListener != null)
        {
            ((ActionListener)m_actionListener).actionPerformed(a);
        }

        enableActionComponents();
        
    	LOG.exit("notifyGuiListener");
	}
    
    //**************************************************************************/
    // setSaveButtonProperties
    // Renames the save button to one of the following:
    //      Save Filtered Report 
    //          show when filtering is enabled
    //      Save Report
    //          show when filtering is disabled
    //**************************************************************************/
    protected void setSaveButtonProperties(boolean filteringState) 
	{
    	LOG.enter("setSaveButtonProperties");

    	// true shows the filtered label and tooltip; false shows the plain ones.
    	if (true == filteringState)
    	{
    		m_saveLogBtn.setText(SAVE_FILTERED_BUTTON_NAME); 
			m_saveLogBtn.setToolTipText(SAVE_FILTERED_BUTTON_TOOLTIP);
    	}
    	else
    	{
    		m_saveLogBtn.setText(SAVE_BUTTON_NAME); 
			m_saveLogBtn.setToolTipText(SAVE_BUTTON_TOOLTIP);
    	}
    	
    	LOG.exit("setSaveButtonProperties");
	}
    
	/**
	 * Reacts to the filter component's enable-filtering checkbox.
	 */
	protected class FilteringChangedHandler implements ItemListener
	{
    	private final CssLogger LOG			= CssLogger.getCssLogger(FilteringChangedHandler.class);
    	
    	/**
    	 * Only logs entry and exit.
    	 */
    	protected void applyFilteringEnabled()
    	{
        	LOG.enter("applyFilteringEnabled");

        	LOG.exit("applyFilteringEnabled");
        }    

		public void itemStateChanged(ItemEvent evt)
		{
        	LOG.enter("itemStateChanged", new Object[] {evt});

			// SELECTED means filtering is on, so the save button takes the filtered label.
			CommonStatusReportPanel.this.setSaveButtonProperties(ItemEvent.SELECTED == evt.getStateChange()); 
			
        	LOG.exit("itemStateChanged");
		}		
	}
    
 
	/**
	 * Attached to the combo box only while the log list is loaded; reacts to user changes of
	 * report type.
	 */
	class ReportTypeHandler implements ActionListener
	{
		public void actionPerformed(ActionEvent event)
		{
			LOG.enter("actionPerformed");
			
			int typeIndex;

			// Only events from the report combo box are acted on.
			if (event.getSource() == m_typeOfStatusReportCbBox)
			{
				typeIndex = CommonStatusReportPanel.this.getScreenSelectedErrorLog();
                // Re-choosing the log already handled does nothing.
                if (typeIndex != m_currSelectedLog)
                {
                    m_currSelectedLog = typeIndex;
                    if (CommonStatusReportPanel.this.isReportTypeInternal())
                    {
                        // clear the table on the screen for Internal Reports
                        CommonStatusReportPanel.this.clearTable();
                        CommonStatusReportPanel.this.disableReportTable();
                        // The internal log cannot be displayed: the table is emptied and disabled,
                        // and the title tells the user to save it instead.
                        CommonStatusReportPanel.this.m_tableTitleLbl.setText(INT_REPORT_MSG);
                    }
                    else
                    {
                        // viewable only with the supported transfer protocol and no compression
                        if ((m_fileProtocolXferIndex[typeIndex] == m_protocolXferIndex) && (m_fileCompression[typeIndex].intValue() == COMPRESSION_TYPE_NONE))
                        {
                            // An external log with the pull transfer index and no compression is
                            // viewable: the table is re-enabled and Refresh is clicked to load it.
                            CommonStatusReportPanel.this.enableReportTable();
                            m_refreshBtn.doClick(); // simulate a click on Refresh button
                        }
                        else
                        {
                            // clear the table for view
                            if (true == m_voReportTableComponent.isEnabled())
                            {
                                // Empties the table only if it is enabled, since a disabled table
                                // was already emptied.
                                CommonStatusReportPanel.this.clearTable();
                            }
                            // Non-viewable external logs disable the table and show the same error
                            // used when no supported log type exists.
                            CommonStatusReportPanel.this.disableReportTable();  // doesn't allow viewing
                            CommonStatusReportPanel.this.abortProcess(-262168);
                        }
                    }
                }
			}
			
	    	LOG.exit("actionPerformed");
	    }
    }
    
}
