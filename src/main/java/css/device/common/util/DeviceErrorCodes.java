/*
 * Collects the numeric result codes that device sessions and utilities report, as int constants on
 * one interface with no methods. Every value is negative, including codes whose names describe
 * success or progress. Most codes are grouped into blocks: each block has a base offset, and a
 * code in the block is that offset minus a small distance, so -327681 is LSS_ERROR_BLOCK_OFFSET
 * minus 1. A run of small codes from -1 to -40 sits outside any block, and the status-report codes
 * form an unbroken run marked by two range constants. All fields are compile-time constants that
 * callers inline, so changing a value means recompiling every class that reads it.
 */
package css.device.common.util;

/**
 * Being an interface, every field is implicitly public, static and final, so the modifiers written
 * on each line change nothing. Two constants share a value only in these cases: the status-report
 * bounds equal their first and last codes, and every block offset except
 * CMD_PROT_ERROR_BLOCK_OFFSET equals the first code of its block. Outside those aliases, a value
 * maps back to exactly one name.
 */
public interface DeviceErrorCodes {
    // Block Offsets
    public static final int CMD_PROT_ERROR_BLOCK_OFFSET = -262144;
    /**
     * From CMD_PROT down to QUANTAR the offsets step by -65536: -262144 is -4 × 65536, this one is
     * -5 × 65536, and CM, SSC, COMMON and QUANTAR follow at -6, -7, -8 and -9 times 65536.
     */
    public static final int LSS_ERROR_BLOCK_OFFSET = -327680;
    public static final int CM_ERROR_BLOCK_OFFSET = -393216;
    public static final int SSC_ERROR_BLOCK_OFFSET = -458752;
    public static final int COMMON_ERROR_BLOCK_OFFSET = -524288;
    public static final int QUANTAR_ERROR_BLOCK_OFFSET = -589824;
    /**
     * This offset breaks the step: -610304 is QUANTAR_ERROR_BLOCK_OFFSET minus 20480, not a
     * further 65536. Codes much lower than it, down to -631003, are still listed in its part of
     * the file.
     */
    public static final int ISR_ERROR_BLOCK_OFFSET = -610304;   
    // socket
    public static final int SOCKET_CREATION_ERROR = -1;
    // port
    public static final int PORT_NOT_FOUND_ERROR = -6;
    //name array
    public static final int NO_VALUE_IN_NAME_ARRAY = -7;
    public static final int SEND_NAME_ARRAY_DOESNOT_MATCH = -8;
    public static final int UNABLE_TO_CONVERT_TO_BYTE = -9;
    public static final int DATAGRAM_IS_NULL = -10;
    public static final int RECEIVE_NAME_ARRAY_DOESNOT_MATCH = -11;
    // protocol
    public static final int INCORRECT_PROTOCOL_VERSION = -12;
    public static final int INCORRECT_SESSION_VERSION = -13;
    // session
    public static final int UNKNOWN_SESSION_NAME = -14;
    public static final int NO_RESPONSE_FROM_DEVICE = -15;
    public static final int NO_KEEP_ALIVE = -16;
    public static final int GENERAL_INPORT_ERROR = -17;
    public static final int GENERAL_INPORT_IO_ERROR = -18;
    // others
    public static final int UNKNOWN_HOST = -19;
    public static final int PORT_ENTRY_NOT_FOUND = -20;
    public static final int INVALID_REAL_TIME_DATA = -21;
    public static final int ROW_NOT_AVAILABLE_FOR_TRANSLATIONINFO = -22;
    /**
     * -40 stands apart from the -1 to -22 run, and no constant takes -23 through -39.
     */
    public static final int RESETTING_DEVICE = -40;
    /**
     * Unlike its neighbours, this code is block-relative: CMD_PROT_ERROR_BLOCK_OFFSET (-262144)
     * minus 16.
     */
    public static final int UNABLE_TO_COMMUNICATE_WITH_SESSION_PORT = -262160;
    //Status Report error Start 
    public static final int STATUS_REPORT_ERROR_START_RANG = -262166;
    // STATUS_REPORT_ERROR_START_RANG
    public static final int UNABLE_TO_ESTABLISH_SNMP_CONNECTION = -262166;
    /**
     * The status-report run has no gaps, one code per value from -262166 to -262182. So -262166
     * minus a code gives a position from 0 to 16, and this code is position 1.
     */
    public static final int ENTERNAL_ERROR_PROTOCOL_INFO_UKNOWN = -262167;
    
    public static final int DEVICE_ERRORLOG_PROTOCOL_UNKNOWN = -262168;
    public static final int DEVICE_ERRORLOG_FIEL_NOT_SUPPORTED = -262169;
    public static final int DEVICE_IN_FAILURE_MODE = -262170;
    public static final int DEVICE_AGENT_STATE_BUILDCOMPLETE = -262171;
    public static final int DEVICE_TRASFER_CMD_FAILED = -262172;
    public static final int DEVICE_BUSY_STATE_ERROR = -262173;
    public static final int UNABLE_TO_PARSE_FILE = -262174;  
    public static final int UNABLE_TO_SET_DEVICE_TO_IDLE = -262175;
    public static final int UNABLE_TO_TRANSFER_FILE_FTP_ERROR = -262176;  
    public static final int INTERNAL_ERROR_FAIL_TO_GET_REPORT = -262177; 
    public static final int DEVICE_BUILD_CMD_FAILED = -262178;  
    public static final int AGENT_IN_UNKNOWN_STATE = -262179; 
    
    public static final int UNABLE_TO_SAVE_LOG_FILE = -262180;
    public static final int UNABLE_TO_ESTABLISH_CONNECTION_TO_PROCESS_REQUEST = -262181;

    //STATUS_REPORT_ERROR_END_RANG
    public static final int UNABLE_TO_PROCESS_REQUEST= -262182;
    /**
     * Alias of UNABLE_TO_PROCESS_REQUEST, just as STATUS_REPORT_ERROR_START_RANG aliases
     * UNABLE_TO_ESTABLISH_SNMP_CONNECTION. Because the codes are negative, the end bound is
     * numerically the smaller one. A code c is in the range when STATUS_REPORT_ERROR_END_RANG <= c
     * and c <= STATUS_REPORT_ERROR_START_RANG. For example, -262170 passes, but -262184
     * (DEVICE_RESET_STATUS) does not. Extending the run means moving this bound and its alias
     * together.
     */
    public static final int STATUS_REPORT_ERROR_END_RANG = -262182;
    
    /**
     * Lies outside the status-report range, and -262183, between the end bound and this code, is
     * unassigned.
     */
    public static final int DEVICE_RESET_STATUS = -262184;
    public static final int UNABLE_TO_SAVE_READ_ONLY = -262185;
    public static final int UNABLE_TO_SAVE_HIDDEN = -262186;
    /**
     * Last code of the command-protocol block: CMD_PROT_ERROR_BLOCK_OFFSET minus 43.
     */
    public static final int TRAP_REGISTRATION_FAILURE_DUE_PORT_RESERV = -262187;
    //Status Report error End 

    public static final int CALIBRATION_INPROGRESS = -327680;
    /**
     * LSS codes start at the offset itself, with CALIBRATION_INPROGRESS equal to it, and count
     * down from there.
     */
    public static final int CALIBRATION_COMPLETE = -327681;
    public static final int UNABLE_TO_PERFORM_CALIBRATION = -327682;
    public static final int CHANGE_MODE_REQUEST = -327683;
    public static final int UNABLE_TO_CHANGE_MODE = -327684;
    public static final int UNMODULATED_SIGNAL_INPUT_OUT_OF_RANGE  =-327685;
    public static final int LAUNCH_TIME_OFFSET_OUT_OF_RANGE = -327686;
    /**
     * Out of step with its neighbours: -327700 is the offset minus 20, while -327687 is unassigned
     * and the run resumes at -327688.
     */
    public static final int UNABLE_TO_ESTABLISH_CONNECTION = -327700;
    public static final int UNABLE_TO_GET_LAUNCH_TIME_OFFSET = -327688;  
    public static final int UNABLE_TO_UPDATE_TESTPATTERN_BUTTON = -327689;  
    public static final int UNABLE_TO_GET_TRANSMITTER_FREQUENCY = -327690;  
    public static final int UNABLE_TO_GET_RECEIVER_FREQUENCY = -327691;  
    public static final int UNABLE_TO_GET_MODE = -327692;  
    public static final int UNABLE_TO_SET_LAUNCH_TIME_OFFSET = -327693;  
    public static final int TRANSMITTER_IS_NOT_IDLE = -327694;
    public static final int TRANSMITTER_IS_INHIBITED = -327695;
    public static final int HARDWARE_FAILURE_ERROR = -327696;
    public static final int PA_ALIGNMENT_IN_PROGRESS  = -327697;
    /**
     * Success states such as this one share the negative numbering with failures, so a sign test
     * cannot separate success from error; callers must compare against the specific constant.
     */
    public static final int PA_ALIGNMENT_SUCCESSFULL = -327698;
    public static final int PA_ALIGNMENT_TIMED_OUT = -327699;
        
    //oxo
    public static final int SAC_UNABLE_TO_GET_OXO_STATUS = -400000;
    /**
     * Although declared among the LSS codes, the SAC OXO values -400000 to -400006 fall between
     * CM_ERROR_BLOCK_OFFSET (-393216) and SSC_ERROR_BLOCK_OFFSET (-458752). They are counted from
     * the round value -400000, not as a small distance from an offset.
     */
    public static final int SAC_UNABLE_TO_GET_OXO_VALUE = -400001;
    public static final int SAC_OXO_STATUS_NOT_OPERATIONAL = -400002;
    public static final int SAC_OXO_STATUS_NOT_PRESENT = -400003;
    public static final int SAC_OXO_UNABLE_TO_GET_TX_FREQ = -400004;
    public static final int SAC_OXO_UNABLE_TO_GET_HW_TYPE = -400005;
    public static final int SAC_OXO_UNABLE_TO_UPDATE_REF_OSC_VALUE = -400006;
     
    /**
     * Resumes the LSS numbering at the offset minus 50 (-327730).
     */
    public static final int UNABLE_TO_UPDATE_TRANSMITTER_BUTTON = -327730;
    public static final int UNABLE_TO_UPDATE_RECEIVER_BUTTON = -327731;
    public static final int UNABLE_TO_GET_DATE_AND_TIME = -327732;
    public static final int UNABLE_TO_RESET_STATION = -327733;
    public static final int TRANSMITTER_TEST_IN_PROGRESS = -327734;
    public static final int TRANSMITTER_TEST_SUCCESSFUL = -327735;
    public static final int TRANSMITTER_TEST_FAILED = -327736;
 
    /**
     * This sub-run starts at the LSS offset minus 150. -327854 is skipped between UNKNOWN_TX_STATE
     * and UNABLE_TO_GET_DEVICE_MODE.
     */
    public static final int START_MEASUREMENT_SESSION_ERROR = -327830;
    public static final int START_TX_METERING_ERROR = -327831;
    public static final int STOP_TX_METERING_ERROR = -327832;
    public static final int STOP_MEASUREMENT_SESSION_ERROR = -327833;
    public static final int TRANSMITTER_TEST_INTERRUPTED = -327834;
    public static final int TRANSMITTER_TEST_NOT_EXECUTED = -327835;
    public static final int TRANSMITTER_INHIBITED = -327836;
    public static final int DFB_ENABLED  = -327837;
    public static final int LSS_IN_SERVICE_MODE = -327838;
    public static final int TRNSMITTER_TEST_ALREADY_RUNNING = -327839;
    public static final int UNABLE_TO_COMM_MODE_PROBLEM = -327840;
    public static final int UNABLE_TO_START_RSSI = -327841;
    public static final int UNABLE_TO_STOP_RSSI = -327842;
    public static final int UNABLE_TO_START_BER = -327843;
    public static final int UNABLE_TO_STOP_BER = -327844;
    public static final int PATTERN_TEST_NOT_SUPPORTED = -327845;
    public static final int UNABLE_TO_COMM_PATT_NOT_INITIATED = -327846;
    public static final int UNABLE_TO_START_TEST_PATTERN = -327847;
    public static final int TEST_PATTERN_RUNNING = -327848;
    public static final int UNABLE_TO_STOP_TEST_PATTERN = -327849;
    public static final int TX_DISABLED = -327850;
    public static final int TX_FAILED = -327851;
    public static final int INVALID_TEST_PATTERN_REQ = -327852;
    public static final int UNKNOWN_TX_STATE = -327853;
    public static final int UNABLE_TO_GET_DEVICE_MODE = -327855;
    public static final int RESET_REQUIRED_YES_NO  = -327856;
    public static final int UNABLE_TO_CHANGE_OP_MODE = -327857;
    public static final int TEST_RUNNING = -327858;
    public static final int UNABLE_TO_START_LOG_CANNOT_WRITE  = -327859;
    public static final int UNABLE_TO_START_LOG = -327860;
    public static final int TRANSMITTER_TEST_UNKNOWN_ERROR = -327861;
    public static final int TRANSMITTER_FUNCTIONS_NOT_SUPPORTED = -327862;
    public static final int UNABLE_TO_READ_TDMA_MODE = -327863;
    
    
     /**
      * VLAN codes sit at the LSS offset minus 250 to minus 252.
      */
     public static final int UNABLE_TO_SET_VLAN_NUMBER = -327930;
     public static final int UNABLE_TO_GET_VLAN_NUMBER = -327931;
     public static final int VLAN_NUMBER_OUT_OF_RANGE = -327932;
    
    /**
     * Equals CM_ERROR_BLOCK_OFFSET, so by value this code and the offset cannot be told apart.
     */
    public static final int DELAYS_OUT_OF_RANGE = -393216;
    public static final int PIPE_COMMUNICATION_ERROR = -393217;
    public static final int WINDOW_CLOSING_ERROR = -393218;
    public static final int FORCE_VOTE_COMMAND_ERROR = -393219;
    public static final int DISABLE_VOTE_COMMAND_ERROR = -393220;
    public static final int GET_LINK_DELAY_COMMAND_ERROR = -393221;
    public static final int LOCAL_CONTROL_COMMAND_ERROR = -393222;
    public static final int REAL_TIME_STATUS_COMMAND_ERROR = -393223;
    public static final int REAL_TIME_STATUS_SESSION_ERROR = -393224;
    public static final int NOT_ALL_LINK_DELAYS_DEFINED = -393225;
    public static final int LINK_DELAYS_SAVED = -393226;
    public static final int CONFIG_PARAMS_NOT_LOADED = -393227;
    
    /**
     * Parameter-read failures use the CM offset minus 152 to minus 156. The comparator, fan and
     * infrastructure reads sit further out at minus 180, 183 and 184.
     */
    public static final int GET_ERROR_FOR_CM_PARAMS = -393368;
    public static final int GET_ERROR_FOR_CC_PARAMS = -393369; 
    public static final int GET_ERROR_FOR_PS_PARAMS = -393370; 
    public static final int GET_ERROR_FOR_WL_PARAMS = -393371; 
    public static final int GET_ERROR_FOR_SS_PARAMS = -393372; 
    public static final int CM_GET_ERROR_FOR_COMPARATOR_PARAMS = -393396;
    public static final int GET_ERROR_FOR_FAN_PARAMS = -393399; 
    public static final int GET_ERROR_FOR_INFRA_PARAMS = -393400;
        
    /**
     * Declared apart from CONFIG_PARAMS_NOT_LOADED. Its value is the CM offset minus 110, just
     * past the comparator codes at -393321 to -393325.
     */
    public static final int FAN_CONFIG_PARAMS_NOT_LOADED = -393326;
    
    /**
     * This sub-run starts at the CM offset minus 50. Despite similar names,
     * UNABLE_TO_GET_BATTERY_STATE (-393272) and CM_UNABLE_TO_GET_BATTERY_STATUS (-393273) differ,
     * and UNABLE_TO_GET_BATTERY_STATUS further down is a third value, -620300.
     */
    public static final int DO_U_WANT_TO_QUIT = -393266;
    public static final int ALIGNMENT_COMPLETE = -393267;
    public static final int ALIGNMENT_FAILED = -393268;
    public static final int BATTERY_EQUALIZATION_FAILED = -393269;
    public static final int ALIGNMENT_IS_IN_PROGRESS = -393270;
    public static final int UNABLE_TO_CONNECT_TO_DEVICE = -393271;
    public static final int UNABLE_TO_GET_BATTERY_STATE = -393272;
    public static final int CM_UNABLE_TO_GET_BATTERY_STATUS = -393273;
    public static final int CM_BATTERY_EQUALIZATION_ON_FAILED = -393274;
    public static final int CM_BATTERY_EQUALIZATION_OFF_FAILED = -393275;
    public static final int CM_UNABLE_TO_PROCEED_BATTERY_EQUALIZATION = -393276;
    
    /**
     * Measurement and fan codes sit at the CM offset minus 100 to minus 103.
     */
    public static final int CM_START_MEASUREMENT_SESSION_ERROR = -393316;
    public static final int FAN_ON_ERROR = -393317;
    public static final int FAN_AUTO_ERROR = -393318;
    public static final int CM_STOP_MEASUREMENT_SESSION_ERROR = -393319;
    
    public static final int UNABLE_TO_START_TEST_PATTERN_BUTTON = -393321;
    public static final int UNABLE_TO_STOP_TEST_PATTERN_BUTTON = -393322;
    public static final int UNABLE_TO_ENABLE_COMPARATOR = -393323;
    public static final int UNABLE_TO_DISABLE_COMPARATOR = -393324;
    public static final int UNABLE_TO_GET_COMPARATOR_STATE = -393325;
    
    /**
     * Registration codes are the CM offset minus 150 and 151. The logging and save codes continue
     * at minus 157 to 161, because the parameter-read codes already hold 152 to 156.
     */
    public static final int CM_REGISTRATION_FAILURE = -393366;
    public static final int CM_DEREGISTRATION_FAILURE = -393367;
    public static final int UNABLE_TO_START_CM_LOG_CANNOT_WRITE = -393373; 
    public static final int UNABLE_TO_START_CM_LOG = -393374;
    public static final int CM_LOG_CLOSE_CONFIRMATION  = -393375; 
    public static final int UNABLE_TO_SAVE_CM_HIDDEN  = -393376;
    public static final int UNABLE_TO_SAVE_CM_READ_ONLY  = -393377;
   
    public static final int CM_REQ_STATE_SET_FAILED = -393397;
    public static final int CM_REQ_STATE_V52_RUNNING = -393398;
    
    /**
     * Link-delay and test-start codes run from the CM offset minus 200 to minus 207.
     */
    public static final int CM_LINK_DELAYS_OUT_OF_RANGE = -393416;
    public static final int CM_LINK_DELAYS_UPDATE_ERROR  = -393417;
    public static final int CM_LINK_DELAYS_UPDATE_SUCCESS =  -393418;
    public static final int CM_V52_TEST_START_FAIL = -393419;
    public static final int CM_V52_TEST_STOP_FAIL  = -393420;
    public static final int CM_TEST_START_DFB_WARNING = -393421;
    public static final int CM_P2_1031_TEST_START_FAIL = -393422;
    public static final int CM_P2_1031_TEST_STOP_FAIL =  -393423;

    
    /**
     * Together with -2 to -4 below, this fills the gap in the low run declared at the top, so
     * every value from -1 to -22 is assigned.
     */
    public static final int THREAD_NOT_MONITOR_OWNER_ERROR = -5;

    public static final int CSS_IP_ERROR = -2;
    public static final int INPORT_THREAD_DUPLICATION_ERROR = -3;
    public static final int INPORT_CREATION_ERROR = -4; 
    
    //Error definations for SSC 
    public static final int SSC_REGISTRATION_FAILURE = -458752;
    /**
     * SSC codes count down from SSC_ERROR_BLOCK_OFFSET, which SSC_REGISTRATION_FAILURE equals.
     */
    public static final int SSC_DEREGISTRATION_FAILURE = -458753;
    public static final int GET_ERROR_FOR_SITE_PARAMS   = -458754;
    public static final int SET_ON_REQ_STATE_FOR_SITE_FAILED  = -458755;
    public static final int GET_ERROR_FOR_SITE_CONTROLLER_PARAMS   = -458756;
    public static final int SET_ON_REQ_STATE_FOR_SITE_CONTROLLER_FAILED =  -458757;
    public static final int GET_ERROR_FOR_CHANNEL_PARAMS = -458758;
    public static final int SET_ON_REQ_STATE_FOR_CHANNEL_FAILED = -458759;
    /**
     * Declaration order and value order differ here: -458761 is declared before -458760, and
     * -458763 before -458762. Reading down the file therefore does not give the values in
     * sequence.
     */
    public static final int SET_ON_REQ_STATE_FOR_SUBSITE_FAILED = -458761;
    public static final int GET_ERROR_FOR_SUBSITE_PARAMS = -458760;
    public static final int WRITE_TO_FILE_ERROR  = -458763; 
    public static final int SITE_CONTROLLER_STATUS_GET_ERROR  = -458762;
    public static final int LOG_CLOSE_CONFIRMATION  = -458764;
    /**
     * Declared with the SSC codes, but -589928 and -589929 lie below QUANTAR_ERROR_BLOCK_OFFSET,
     * at that offset minus 104 and 105, next to UNABLE_TO_INITIALIZE_SCREEN (-589926).
     */
    public static final int UNABLE_TO_START_BER_MEASUREMENT  = -589928;
    public static final int UNABLE_TO_START_RSSI_MEASUREMENT  = -589929;
    public static final int GET_ERROR_FOR_BMP_MAP_PARAMETERS = -458803;
    public static final int GET_ERROR_FOR_BMP_PARAMETERS = -458804;
    public static final int GET_ERROR_NOT_ACTIVE_SSC = -458805;
    /**
     * Continues the -458802 sub-run as the offset minus 54. The ISC registration codes below
     * continue the first run instead, at minus 13 and 14.
     */
    public static final int ISC_CONNECTION_FAILURE = -458806;
    public static final int ISC_REGISTRATION_FAILURE = -458765;
    public static final int ISC_DEREGISTRATION_FAILURE = -458766;
    
    
    public static final int SSC_CONNECTION_FAILURE = -458802;
    
    /**
     * Reference-oscillator codes run from the SSC offset minus 100 to minus 110.
     */
    public static final int REF_VALUE_MAXIMUM = -458852;
    public static final int REF_VALUE_MINIMUM  = -458853;    
    public static final int REF_OSC_VALUE_OUT_OF_RANGE = -458854;
    public static final int UNABLE_TO_VALIDATE_REF_OSC_FREQ_VALUE = -458855;
    public static final int UNABLE_TO_SET_REF_OSC_VALUE_TO_THE_DEVICE = -458856;
    public static final int UNABLE_TO_SAVE = -458857;
    public static final int UNABLE_TO_ABORT =  -458858;
    public static final int PLEASE_ENTER_VALID_VALUE  = -458859;
    public static final int REF_SCREEN_ABORT  = -458860;
    public static final int UNABLE_TO_UPDATE_REF_OSC_VALUE = -458861;
    public static final int UNABLE_TO_AUTO_CAL = -458862;

    
    /**
     * Equals COMMON_ERROR_BLOCK_OFFSET. The channel-number codes sit at the offset minus 51 to
     * minus 59, declared out of value order (-524345 comes before -524343).
     */
    public static final int GET_VERSION_ERROR  =   -524288;
    public static final int UNABLE_TO_SET_CHANNEL_NUMBER  = -524339;
    public static final int CHANNEL_NUMBER_OUT_OF_RANGE   = -524340;
    public static final int OPERATION_REQUIRES_DEVICE_RESET  = -524341;
    public static final int UNABLE_TO_GET_CHANNEL_NUMBER  = -524342;
    public static final int CHANNEL_NUMBER_SET_ONLY_IN_SERVICE_MODE  = -524345;
    public static final int CHANNEL_NUMBER_NOT_BETWEEN_128_RANGE  = -524343;
    public static final int CHANNEL_NUMBER_NOT_BETWEEN_130_RANGE  = -524344;
    public static final int CHANNEL_NUMBER_NOT_BETWEEN_15_RANGE  = -524346;
    public static final int CHANNEL_NUMBER_NOT_BETWEEN_1200_RANGE = -524347;

    
    /**
     * Equals QUANTAR_ERROR_BLOCK_OFFSET, and the utility codes below count down from it at minus 1
     * to minus 6.
     */
    public static final int INCOMPATIBLE_DEVICE  = -589824;
    
    // Quantar Utility
    public static final int UNABLE_TO_ESTABLISH_SERIAL_CONNECTION = -589825;
    public static final int UNABLE_TO_START_REAL_TIME_SESSION = -589826;
    public static final int UNABLE_TO_CLOSE_SCREEN = -589827;
    public static final int SERIAL_PORT_IO_ERROR = -589828;
    public static final int INVALID_ARCHIVE_FILE = -589829;
    public static final int UNABLE_TO_RESET_DEVICE = -589830;
    
    // Quantar Utility- Status Report
    public static final int UNABLE_TO_GET_SOFTWARE_DOWNLOAD_ID = -589875;
    /**
     * Status-report failures for this utility run from the Quantar offset minus 51 to minus 59.
     */
    public static final int UNABLE_TO_GET_STATION_NAME = -589876;
    public static final int UNABLE_TO_GET_SERIAL_NUMBER = -589877;
    public static final int UNABLE_TO_GET_DEVICE_DATE_TIME = -589878;
    public static final int UNABLE_TO_GET_STATION_CONTROL_FIRMWARE = -589879;
    public static final int UNABLE_TO_GET_STATION_WIRELINE_FIRMWARE = -589880;
    public static final int UNABLE_TO_GET_STATION_EXCITER_FIRMWARE = -589881;
    public static final int UNABLE_TO_GET_STATION_CODEPLUG_VERSION = -589882;
    public static final int UNABLE_TO_GET_STATUS_REPORT = -589883;
    
    public static final int UNABLE_TO_INITIALIZE_SCREEN = -589926;
    /**
     * Equals ISR_ERROR_BLOCK_OFFSET. Each metering start/stop pair takes adjacent values with the
     * start one higher, for example -610310 and -610311 for the receiver.
     */
    public static final int START_MISCELLANEOUS_SESSION_ERROR = -610304;
    public static final int START_EXCITER_METERING_ERROR = -610305;
    public static final int STOP_EXCITER_METERING_ERROR = -610306;
    public static final int START_RECEIVER_METERING_ERROR = -610310;
    public static final int STOP_RECEIVER_METERING_ERROR = -610311;
    public static final int START_POWER_SUPPLY_METERING_ERROR = -610321;
    public static final int STOP_POWER_SUPPLY_METERING_ERROR = -610322;
    public static final int START_HSO_USHO_METERING_ERROR = -610331;
    public static final int STOP_HSO_USHO_METERING_ERROR = -610332;
    public static final int UNABLE_TO_GET_CORRECT_DEVICE_MODE = -610333;
    public static final int UNABLE_TO_KEY_UP_THE_STATION = -610334;
    public static final int UNABLE_TO_DEKEY_THE_STATION = -610335;
    public static final int UNABLE_TO_TURN_PA_TEST_ON = -610336;
    public static final int UNABLE_TO_TURN_PA_TEST_OFF = -610337;
    
    /**
     * Though listed after the ISR codes, these lie between the QUANTAR and ISR offsets. -590200 is
     * QUANTAR_ERROR_BLOCK_OFFSET minus 376, the access codes are minus 153 and 154, and the
     * frequency and deviation codes are minus 305 to 311.
     */
    public static final int AUTO_NET_FAIL_NOT_ALIGNED = -590200;
    public static final int STATION_DISABLE_ACCESS_FAILED = -589977;
    public static final int STATION_ENABLE_ACCESS_FAILED = -589978;
    public static final int FREQUENCY1_OUTOFRANGE = -590129;
    public static final int FREQUENCY2_OUTOFRANGE = -590130;
    public static final int FREQUENCY3_OUTOFRANGE = -590131;
    public static final int FREQUENCY4_OUTOFRANGE = -590132;
    public static final int UNABLE_TO_SAVE_DEVIATION = -590133;
    public static final int INVALID_DEVIATION = -590134;
    public static final int DEVIATION_SAVED = -590135;
    
    
    /**
     * From here on, the values lie 9697 or more below ISR_ERROR_BLOCK_OFFSET. They cluster near
     * round values such as -620000, -630400 and -631000, not near a small distance from an offset.
     */
    public static final int STATION_INVALID_MODE = -620001;
    public static final int READ_DATA_ERROR = -620002;
    
    /**
     * Shares a name stem with CM_UNABLE_TO_GET_BATTERY_STATUS (-393273) but not its value, so a
     * check against one never matches the other.
     */
    public static final int UNABLE_TO_GET_BATTERY_STATUS = -620300;
    public static final int BATTERY_EQUALIZATION_ON_FAILED = -620301;
    public static final int BATTERY_EQUALIZATION_OFF_FAILED = -620302;
    public static final int UNABLE_TO_PROCEED_BATTERY_EQUALIZATION = -620303;
    
    
    /**
     * Receiver test outcomes, including success, run from -630400 to -630406.
     */
    public static final int RECEIVER_TEST_SUCCESSFUL = -630400;
    public static final int RECEIVER_TEST_INVALID_MODE = -630401;
    public static final int RECEIVER_TEST_RX_FAILURE = -630402;
    public static final int RECEIVER_TEST_RX_INHIBITED = -630403;
    public static final int RECEIVER_TEST_UNKNOWN_ERROR = -630404;
    public static final int RECEIVER_TEST_IS_RUNNING = -630405;
    public static final int RECEIVER_TEST_FAILED = -630406;
    
    /**
     * Each off/on pair takes adjacent values with off one higher, for example -630500 off and
     * -630501 on for receive PL.
     */
    public static final int UNABLE_TO_OFF_RX_PL = -630500;
    public static final int UNABLE_TO_ON_RX_PL = -630501;
    public static final int UNABLE_TO_OFF_TX_PL = -630510;
    public static final int UNABLE_TO_ON_TX_PL = -630511;
    public static final int UNABLE_TO_OFF_SELECTIVE_ALARM = -630520;
    public static final int UNABLE_TO_ON_SELECTIVE_ALARM = -630521;
      
    public static final int GET_ERROR_FOR_RDM_PARAMS = -631000;
    public static final int SET_ON_REQ_STATE_FOR_RDM_FAILED = -631001;
    public static final int SET_CABLE_DELAY_ERROR = -631002;
    
    /**
     * Continues the RDM run at -631003, the most negative value in the interface.
     */
    public static final int GET_ERROR_FOR_GPS_PARAMS = -631003;
}
