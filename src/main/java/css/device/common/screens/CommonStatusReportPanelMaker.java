/*
 * Configures the status report screen. The constructor creates a CommonStatusReportPanel as the
 * GUI, sets the name, session type and a 410 by 360 size, and fills three rule tables keyed by the
 * integer constants below. Listener rules tie a trigger (INI or the name of a field such as
 * m_refreshBtn) to a key and to panel method names. Command handler rules give each key its device
 * object names, their value types and a callback number, and updater rules give each key the panel
 * method and parameters to use. A key shared by all three tables links a user action to a device
 * request and to its update method.
 */
package css.device.common.screens;

import css.core.util.CssLogger;

/**
 * This class defines details on constructing the Common Status Report Panel.
 */
public class CommonStatusReportPanelMaker extends GenericScreenMaker
{

    /**
     * Logger whose enter and exit calls bracket the constructor.
     */
    private static final CssLogger LOG = CssLogger
            .getCssLogger(CommonStatusReportPanelMaker.class);

    /** Get Date Time key */
    final int GET_DEVICE_DATE_TIME_KEY = 9;

    final int GET_STATUS_REPORT_TYPE_KEY = 13;

    /**
     * Rows with this key pair the startProcessStatus check with a handler that reads three
     * Integer[] transfer-type columns, and with the updater updateScreenDeviceXferTypeTable.
     */
    final int GET_XFER_TYPE_TABLE_KEY = 14;

    /**
     * The handler reads eight device objects, seven as arrays and the entry count as a single
     * Integer, for updateDeviceSupportedErrorLogs; the listener check is
     * isDeviceFtpPullProtocolSupported.
     */
    final int GET_ERRORLOG_FILES_TABLE_KEY = 15;

    /**
     * Build-command rows check isAgentStateIdle and take arguments from getBuildCmdArguments; the
     * key appears under INI, m_refreshBtn and m_saveIntLogBtn, and its updater is buildCmdUpdate.
     */
    final int SET_ERRORLOG_BUILD_CMD_KEY = 16;

    /**
     * Transfer-command rows check isAgentStateBuildComplete and take getTransferCmdArguments; the
     * updater is transferCmdUpdate.
     */
    final int SET_ERRORLOG_TRANSFER_CMD_KEY = 17;

    /**
     * Traced through all three tables: listener rows check isAgentStateTransfering and supply
     * getDeviceFilePath, the handler row reads destination and source as Strings with callback 7,
     * and the updater calls ftpGetErrorLogUpdate.
     */
    final int FTP_ERRORLOG_KEY = 18;

    /**
     * Idle rows have no check method; their last listener column is FALSE under INI,
     * m_genericListener and m_refreshBtn, but null under m_saveIntLogBtn.
     */
    final int SET_ERRORLOG_IDLE_CMD_KEY = 19;

    /**
     * Used only by m_clearLogBtn, checking isAgentStateIdle with arguments from
     * getClearLogCmdArguments; the updater is clearCommandUpdate.
     */
    final int SET_ERRORLOG_CLEAR_CMD_KEY = 20;

    /**
     * The follow-up to clearing checks isAgentStateCleared and reuses getIdleCmdArguments, with
     * the updater clearLogIdleCmdUpdate.
     */
    final int SET_ERRORLOG_IDLE_FOR_CLEARED_CMD_KEY = 21;

    final int SET_ERRORLOG_CLEAR_ENG_CMD_KEY = 22;

    final int SET_ERRORLOG_IDLE_FOR_CLEARED_ENG_CMD_KEY = 23;

    /**
     * Shared by three buttons with different start methods: m_refreshBtn uses
     * startLogProcessNoProgressBar, m_saveIntLogBtn uses startLogProcess after isFileNameSelected,
     * and m_clearLogBtn uses startLogProcess after confirmClearLogs. startProcessUpdate is the
     * only updater given two parameters.
     */
    final int INI_CLEARLOG_PROCESS_KEY = 24;

    final int INI_ERRORLOG_PROCESS_KEY = 25;

    final int INI_ENG_ERRORLOG_PROCESS_KEY = 26;

    final int SET_ERRORLOG_ENG_BUILD_CMD_KEY = 30;

    final int SET_ERRORLOG_ENG_TRANSFER_CMD_KEY = 36;

    final int FTP_ENG_ERRORLOG_KEY = 35;

    /**
     * SAVE_LOG_KEY and SAVE_INTERNAL_LOG_KEY are both 37, so either name selects the same rows;
     * the listener table uses SAVE_INTERNAL_LOG_KEY with setSaveBtnType.
     */
    final int SAVE_LOG_KEY = 37; /* Save internal log. */

    final int SAVE_INTERNAL_LOG_KEY = 37;

    /**
     * Appears only in the m_saveExtLogBtn listener row with writeLogToFile; neither the handler
     * table nor the updater table has a row for 38.
     */
    final int SAVE_EXTERNAL_LOG_KEY = 38;

    final int CLEAR_LOG_KEY = 39;

    final int GET_NUM_OF_ENTRIES = 41;

    /**
     * Constructor.
     */
    public CommonStatusReportPanelMaker()
    {

        LOG.enter("CommonStatusReportPanelMaker");
        m_screenName = "Status Report Screen";
        m_sessionType = "Status Report";
        // The maker creates and holds the panel instance, and the cast requires
        // CommonStatusReportPanel to implement ScreenInterface, or construction fails with
        // ClassCastException.
        m_gui = (ScreenInterface) new CommonStatusReportPanel();
        m_screenSize_X = 410;
        m_screenSize_Y = 360;
        // In the listener table below, one trigger can own several rows. Under m_refreshBtn and
        // m_saveIntLogBtn they run in the order build command, transfer command, file fetch, idle
        // command, with check names going from agent idle through build complete to transferring.
        m_handle = this;

        /* Set up CalGui listener rules. */

        m_guiListenerRulesTable = new Object[][]{

        {"INI", new Integer(GET_DEVICE_DATE_TIME_KEY), null, null, null, null},

        {"INI", new Integer(GET_XFER_TYPE_TABLE_KEY), Boolean.TRUE, "startProcessStatus", null, Boolean.TRUE},

        {"INI", new Integer(GET_ERRORLOG_FILES_TABLE_KEY), Boolean.TRUE, "isDeviceFtpPullProtocolSupported", null,
        Boolean.TRUE},

        {"INI", new Integer(SET_ERRORLOG_BUILD_CMD_KEY), Boolean.TRUE, "isAgentStateIdle", "getBuildCmdArguments",
        Boolean.TRUE},

        {"INI", new Integer(SET_ERRORLOG_TRANSFER_CMD_KEY), Boolean.TRUE, "isAgentStateBuildComplete",
        "getTransferCmdArguments", Boolean.TRUE},

        {"INI", new Integer(FTP_ERRORLOG_KEY), Boolean.TRUE, "isAgentStateTransfering", "getDeviceFilePath",
        Boolean.TRUE},

        {"INI", new Integer(SET_ERRORLOG_IDLE_CMD_KEY), null, null, "getIdleCmdArguments", Boolean.FALSE},

        {"m_genericListener", new Integer(SET_ERRORLOG_IDLE_CMD_KEY), null, null, "getIdleCmdArguments",
        Boolean.FALSE},

        {"m_refreshBtn", new Integer(GET_XFER_TYPE_TABLE_KEY), Boolean.TRUE, "startProcessStatus", null, Boolean.TRUE},

        {"m_refreshBtn", new Integer(GET_ERRORLOG_FILES_TABLE_KEY), Boolean.TRUE, "isDeviceFtpPullProtocolSupported",
        null, Boolean.TRUE},

        {"m_refreshBtn", new Integer(INI_CLEARLOG_PROCESS_KEY), null, null, "startLogProcessNoProgressBar",
        Boolean.TRUE},

        {"m_refreshBtn", new Integer(GET_DEVICE_DATE_TIME_KEY), null, null, null, Boolean.TRUE},

        {"m_refreshBtn", new Integer(SET_ERRORLOG_BUILD_CMD_KEY), Boolean.TRUE, "isAgentStateIdle",
        "getBuildCmdArguments", Boolean.TRUE},

        {"m_refreshBtn", new Integer(SET_ERRORLOG_TRANSFER_CMD_KEY), Boolean.TRUE, "isAgentStateBuildComplete",
        "getTransferCmdArguments", Boolean.TRUE},

        {"m_refreshBtn", new Integer(FTP_ERRORLOG_KEY), Boolean.TRUE, "isAgentStateTransfering", "getDeviceFilePath",
        Boolean.TRUE},

        {"m_refreshBtn", new Integer(SET_ERRORLOG_IDLE_CMD_KEY), null, null, "getIdleCmdArguments", Boolean.FALSE},

        {"m_saveLogBtn", new Integer(SAVE_INTERNAL_LOG_KEY), Boolean.TRUE, "setSaveBtnType", null, null},

        {"m_saveExtLogBtn", new Integer(SAVE_EXTERNAL_LOG_KEY), Boolean.TRUE, "writeLogToFile", null, null},

        {"m_saveIntLogBtn", new Integer(INI_CLEARLOG_PROCESS_KEY), Boolean.TRUE, "isFileNameSelected",
        "startLogProcess", Boolean.TRUE},

        {"m_saveIntLogBtn", new Integer(SET_ERRORLOG_BUILD_CMD_KEY), Boolean.TRUE, "isAgentStateIdle",
        "getBuildCmdArguments", Boolean.TRUE},

        {"m_saveIntLogBtn", new Integer(SET_ERRORLOG_TRANSFER_CMD_KEY), Boolean.TRUE, "isAgentStateBuildComplete",
        "getTransferCmdArguments", Boolean.TRUE},

        {"m_saveIntLogBtn", new Integer(FTP_ERRORLOG_KEY), Boolean.TRUE, "isAgentStateTransfering",
        "getDeviceFilePath", Boolean.TRUE},

        {"m_saveIntLogBtn", new Integer(SET_ERRORLOG_IDLE_CMD_KEY), null, null, "getIdleCmdArguments", null},

        {"m_clearLogBtn", new Integer(INI_CLEARLOG_PROCESS_KEY), Boolean.TRUE, "confirmClearLogs",
        "startLogProcess", Boolean.TRUE},

        {"m_clearLogBtn", new Integer(SET_ERRORLOG_CLEAR_CMD_KEY), Boolean.TRUE, "isAgentStateIdle",
        "getClearLogCmdArguments", Boolean.TRUE},

        {"m_clearLogBtn", new Integer(SET_ERRORLOG_IDLE_FOR_CLEARED_CMD_KEY), Boolean.TRUE, "isAgentStateCleared",
        "getIdleCmdArguments", null},

        };

        /* Set up command handler rules. */
        m_cmdHandlerRulesTable = new Object[][]{

        // {<responseID>,{nmaindex},{nmatype}},callbackType},

        {new Integer(GET_DEVICE_DATE_TIME_KEY), new String[]{"nmaDateTime"}, new String[]{"Integer"},
        new Integer(1004)},

        {new Integer(GET_XFER_TYPE_TABLE_KEY),
                new String[]{"nmaLogFileXferTypeIndex", "nmaLogFileXferTypeProtocol", "nmaLogFileXferTypeDirection"},
                new String[]{"Integer[]", "Integer[]", "Integer[]"}, new Integer(1006)},

        {new Integer(GET_ERRORLOG_FILES_TABLE_KEY), new String[]{"nmaLogFileDownLoadFileType",
                "nmaLogFileDownLoadNmae", "nmaLogFileDownLoadParseType", "nmaLogFileDownLoadTranslationFile",
                "nmaLogFileDownLoadCompression", "nmaLogFileDownLoadXferIndex", "nmaLogFileDownloadFileTypeName",
                "nmaLogFileDownloadNumOfEntries"}, new String[]{"Integer[]", "String[]", "Integer[]", "Integer[]",
                "Integer[]", "Integer[]", "String[]", "Integer"}, new Integer(1014)},

        {new Integer(4), new String[]{"nmaLogFileDownLoadAgentState.instanceId",
                "nmaLogFileDownLoadAgentState"}, new String[]{"String", "String"}, new Integer(1011)},

        {new Integer(INI_CLEARLOG_PROCESS_KEY), new String[]{"nmaLogFileDownLoadAgentState.instanceId",
                "nmaLogFileDownLoadAgentState"}, new String[]{"String", "Integer"}, new Integer(1011)},

        {new Integer(SET_ERRORLOG_BUILD_CMD_KEY), new String[]{"nmaLogFileDownLoadFileCommand.instanceId",
                "nmaLogFileDownLoadFileCommand"}, new String[]{"String", "String"}, new Integer(1010)},

        {new Integer(SET_ERRORLOG_TRANSFER_CMD_KEY), new String[]{"nmaLogFileDownLoadFileCommand.instanceId",
                "nmaLogFileDownLoadFileCommand"}, new String[]{"String", "String"}, new Integer(1010)},

        {new Integer(FTP_ERRORLOG_KEY), new String[]{"destination", "source"}, new String[]{"String", "String"},
                new Integer(7)},

        {new Integer(SET_ERRORLOG_IDLE_CMD_KEY), new String[]{"nmaLogFileDownLoadFileCommand.instanceId",
                "nmaLogFileDownLoadFileCommand"}, new String[]{"String", "String"}, new Integer(1010)},

        {new Integer(SET_ERRORLOG_CLEAR_CMD_KEY), new String[]{"nmaLogFileDownLoadFileCommand.instanceId",
                "nmaLogFileDownLoadFileCommand"}, new String[]{"String", "String"}, new Integer(1010)},

        {new Integer(SET_ERRORLOG_IDLE_FOR_CLEARED_CMD_KEY), new String[]{"nmaLogFileDownLoadFileCommand.instanceId",
                "nmaLogFileDownLoadFileCommand"}, new String[]{"String", "String"}, new Integer(1010)},

        };

        /* Set up Update generator rules. */
        m_guiUpdaterRulesTable = new Object[][]{

        // {<UpdateId>,<UpdateFunction>,{parameters}},

        {new Integer(GET_DEVICE_DATE_TIME_KEY), "updateScreenDateTime", new String[]{"-1"}},

        {new Integer(GET_XFER_TYPE_TABLE_KEY), "updateScreenDeviceXferTypeTable", new String[]{"-1"}},

        {new Integer(GET_ERRORLOG_FILES_TABLE_KEY), "updateDeviceSupportedErrorLogs", new String[]{"-1"}},

        {new Integer(SET_ERRORLOG_BUILD_CMD_KEY), "buildCmdUpdate", new String[]{"-2"}},

        {new Integer(SET_ERRORLOG_TRANSFER_CMD_KEY), "transferCmdUpdate", new String[]{"-2"}},

        {new Integer(FTP_ERRORLOG_KEY), "ftpGetErrorLogUpdate", new String[]{"-2"}},

        {new Integer(SET_ERRORLOG_IDLE_CMD_KEY), "idleCmdUpdate", new String[]{"-2"}},

        {new Integer(INI_CLEARLOG_PROCESS_KEY), "startProcessUpdate", new String[]{"-1", "1"}},

        {new Integer(SET_ERRORLOG_CLEAR_CMD_KEY), "clearCommandUpdate", new String[]{"-2"}},

        {new Integer(SET_ERRORLOG_IDLE_FOR_CLEARED_CMD_KEY), "clearLogIdleCmdUpdate", new String[]{"-2"}},

        };

        LOG.exit("CommonStatusReportPanelMaker");
    }
}
