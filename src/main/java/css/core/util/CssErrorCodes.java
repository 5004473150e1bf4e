/*
 * Defines the program's status codes as int constants grouped into blocks. The codes at the top
 * are CSS_ERROR_BLOCK_OFFSET, which is 0, minus a positive number, so each is a negative value
 * from -1 to -668. The FTP, serial ASCII and SNMP groups instead give small negative literals
 * beside a separate block offset, and the Quantar ASCII group gives absolute literals near
 * -196400. The fields are compile-time constants of an interface, so classes that use them have
 * the values built in when they are compiled, and changing one means rebuilding its users. The
 * interface holds no methods and no state.
 */
package css.core.util;

/**
 * <B>Title</B>.<BR/>
 * Description: Class CssErrorCodes is a interface which represents the
 * constants of CSS error codes. These error code are universal type.
 * 
 * <CATEGORY>PUBLIC</CATEGORY>
 */
public interface CssErrorCodes {

    /* ================================================================== */
    /* CSS FIXED ERROR CODES */
    /* ================================================================== */

    public static final int CSS_ERROR_BLOCK_OFFSET = 0;
    /**
     * Each code in this block is CSS_ERROR_BLOCK_OFFSET minus a positive number, and because the
     * offset is 0 the code is just that number negated: here 0 - 1 = -1. Changing the offset would
     * shift every code written this way but leave the literal codes further down unchanged.
     */
    public static final int INVALID_ARCHIVE_FILE = (CSS_ERROR_BLOCK_OFFSET - 1);
    public static final int UNABLE_TO_READ_HELPFILE = (CSS_ERROR_BLOCK_OFFSET - 2);
    public static final int UNABLE_TO_READ_METADATAFILE = (CSS_ERROR_BLOCK_OFFSET - 3);
    public static final int UNABLE_TO_READ_PARAMETERFILE = (CSS_ERROR_BLOCK_OFFSET - 4);
    public static final int UNABLE_TO_CREATE_BACKUP = (CSS_ERROR_BLOCK_OFFSET - 5);
    public static final int UNABLE_TO_GET_METADATA_FILE = (CSS_ERROR_BLOCK_OFFSET - 6);
    public static final int UNABLE_TO_GET_HELP_FILE = (CSS_ERROR_BLOCK_OFFSET - 7);
    public static final int UNABLE_TO_GET_SERVICE_FILE = (CSS_ERROR_BLOCK_OFFSET - 8);
    public static final int UNABLE_TO_GET_VERSION = (CSS_ERROR_BLOCK_OFFSET - 9);
    public static final int REQUIRES_MERGE = (CSS_ERROR_BLOCK_OFFSET - 10);
    public static final int UNABLE_TO_GET_PATH = (CSS_ERROR_BLOCK_OFFSET - 11);
    public static final int UNABLE_TO_OPEN_FTP_SESSION = (CSS_ERROR_BLOCK_OFFSET - 12);
    public static final int UNABLE_TO_CLOSE_FTP_SESSION = (CSS_ERROR_BLOCK_OFFSET - 13);
    public static final int UNABLE_TO_GET_SERVICEFILENAME = (CSS_ERROR_BLOCK_OFFSET - 14);
    public static final int UNABLE_TO_GET_METADATAFILENAME = (CSS_ERROR_BLOCK_OFFSET - 15);
    public static final int UNABLE_TO_READ_PROPERTIES_FILE = (CSS_ERROR_BLOCK_OFFSET - 16);
    /**
     * The run -1 to -17 stops here and resumes at -31. Values -18 to -20 are unused in this block,
     * and -21 to -30 are declared further down, so declaration order is not numeric order.
     */
    public static final int DEVICE_TYPE_DOES_NOT_MATCH = (CSS_ERROR_BLOCK_OFFSET - 17);
    public static final int UNABLE_TO_SAVE_ARCHIVE = (CSS_ERROR_BLOCK_OFFSET - 31);
    public static final int UNABLE_TO_SAVE_PARAMATERS_FILES = (CSS_ERROR_BLOCK_OFFSET - 32);
    public static final int UNABLE_TO_SAVE_SERVICE_FILES = (CSS_ERROR_BLOCK_OFFSET - 33);
    public static final int UNABLE_TO_GET_HARDWARE_INFO = (CSS_ERROR_BLOCK_OFFSET - 34);
    public static final int HARDWARE_DOES_NOT_MATCH = (CSS_ERROR_BLOCK_OFFSET - 35);
    /**
     * HARDWARE_VALIDATED is -36, negative like the failure codes around it. In this block a code's
     * sign does not separate success from failure; only the exact value does.
     */
    public static final int HARDWARE_VALIDATED = (CSS_ERROR_BLOCK_OFFSET - 36);
    public static final int WRITE_DEVICE_FAILED = (CSS_ERROR_BLOCK_OFFSET - 37);
    /**
     * The jump from -41 to -43 is not a free slot. -42 is NOT_CONNECTED_ETHERNET, and -44 and -45
     * are IP_ADDRESS_INVALID and RESERVED_IP_ADDRESS, all declared later in the file.
     */
    public static final int INVALID_IP_ADDRESS_FORMAT = (CSS_ERROR_BLOCK_OFFSET - 41);
    public static final int WRITE_DEVICE_SUCCESSFULL = (CSS_ERROR_BLOCK_OFFSET - 43);
    /**
     * FILE_DOES_NOT_EXIST is -46, while FILE_NOT_FOUND further down is -26. They are separate
     * values, so a comparison against one never matches the other.
     */
    public static final int FILE_DOES_NOT_EXIST = (CSS_ERROR_BLOCK_OFFSET - 46);

    /* Quantar-Xtl Specific Error Codes starts here. */
    public static final int UNABLE_TO_ESTABLISH_CONNECTION = (CSS_ERROR_BLOCK_OFFSET - 70);
    /**
     * The group under the Quantar-Xtl heading draws on -70 to -96, but not in one piece. -73 to
     * -75 and -86 to -92 are assigned in the later run that begins with PARAMS_REQUIRE_RESET, -81
     * and -83 go to NULL_MESSAGE and RF_THRESHOLD_SET_FAILED, and -80 is unused.
     */
    public static final int UNABLE_TO_INITIALIZE_SERVICE = (CSS_ERROR_BLOCK_OFFSET - 71);
    public static final int UNABLE_TO_LOAD_SERVICE_ERROR_FILE = (CSS_ERROR_BLOCK_OFFSET - 72);
    public static final int NOT_TO_PRINT = (CSS_ERROR_BLOCK_OFFSET - 76);
    public static final int UNABLE_TO_READ_FILE = (CSS_ERROR_BLOCK_OFFSET - 77);
    public static final int UNABLE_TO_PRINT_DATA = (CSS_ERROR_BLOCK_OFFSET - 78);
    public static final int UNABLE_TO_WRITE_TO_FILE = (CSS_ERROR_BLOCK_OFFSET - 79);
    public static final int READ_PROCESS_ABORTED = (CSS_ERROR_BLOCK_OFFSET - 82);
    public static final int UNABLE_TO_INITIALIZE_SCREEN = (CSS_ERROR_BLOCK_OFFSET - 84);
    public static final int UNABLE_TO_CLOSE_SCREEN = (CSS_ERROR_BLOCK_OFFSET - 85);
    public static final int STANDBY_CONFIRMATION_WRITE = (CSS_ERROR_BLOCK_OFFSET - 93);
    public static final int NON_REDUNDANT_CONFIRMATION_WRITE = (CSS_ERROR_BLOCK_OFFSET - 94);
    public static final int NO_SCREEN_SELECTED_TO_PRINT = (CSS_ERROR_BLOCK_OFFSET - 95);
    /**
     * -96 is the last value of this group. -97 onward belongs to the codeplug codes declared a few
     * lines below.
     */
    public static final int UNABLE_TO_LAUNCH_BROWSER = (CSS_ERROR_BLOCK_OFFSET - 96);
    /* OLD scci error codes */
    public static final int FILE_ALREADY_EXIST = (CSS_ERROR_BLOCK_OFFSET - 123);
    /**
     * -123 to -128 are declared here, ahead of -97 to -116 on the following lines. Scanning only
     * nearby lines for the next free number can therefore pick a value already taken; the largest
     * offset used anywhere in this block is 668.
     */
    public static final int UNABLE_TO_SAVE_READ_ONLY = (CSS_ERROR_BLOCK_OFFSET - 124);
    public static final int UNABLE_TO_SAVE_HIDDEN = (CSS_ERROR_BLOCK_OFFSET - 125);
    public static final int NEW_STANDBY_CONFIRMATION_WRITE = (CSS_ERROR_BLOCK_OFFSET - 126);
    public static final int NEW_NON_REDUNDANT_CONFIRMATION_WRITE = (CSS_ERROR_BLOCK_OFFSET - 127);
    public static final int FILE_BLOCKED_BY_OTHER_INSTANCE = (CSS_ERROR_BLOCK_OFFSET - 128);
    /**
     * CODEPLUG_NOT_COMPATIBLE restarts the sequence at -97, and the run steps down by one per line
     * to -116 at WRITE_CP_ABORTED.
     */
    public static final int CODEPLUG_NOT_COMPATIBLE = (CSS_ERROR_BLOCK_OFFSET - 97);
    public static final int DEVICE_CODEPLUG_MISSING = (CSS_ERROR_BLOCK_OFFSET - 98);
    public static final int DEVICE_WILDCARD_MISSING = (CSS_ERROR_BLOCK_OFFSET - 99);
    public static final int UNABLE_TO_GET_STATION_INFO = (CSS_ERROR_BLOCK_OFFSET - 100);
    public static final int DEVICE_TYPE_MISMATCH = (CSS_ERROR_BLOCK_OFFSET - 101);
    public static final int CODEPLUG_WRITE_CONFIRM = (CSS_ERROR_BLOCK_OFFSET - 102);
    public static final int CROSSLOAD_CODEPLUG_CONFIRM = (CSS_ERROR_BLOCK_OFFSET - 103);
    public static final int DATE_AND_TIME_ERROR = (CSS_ERROR_BLOCK_OFFSET - 104);
    public static final int CP_VER_MAJOR_ERROR = (CSS_ERROR_BLOCK_OFFSET - 105);
    public static final int CP_VER_MINOR_ERROR = (CSS_ERROR_BLOCK_OFFSET - 106);
    public static final int CP_SAVE_FAILED = (CSS_ERROR_BLOCK_OFFSET - 107);
    public static final int CONFIRM_SITE_RESET = (CSS_ERROR_BLOCK_OFFSET - 108);
    public static final int CONFIRM_DEVICE_RESET = (CSS_ERROR_BLOCK_OFFSET - 109);
    public static final int RESET_IN_PROGRESS = (CSS_ERROR_BLOCK_OFFSET - 110);
    public static final int SAVE_CODEPLUG_DONE = (CSS_ERROR_BLOCK_OFFSET - 111);
    public static final int CODEPLUG_READ_WAIT = (CSS_ERROR_BLOCK_OFFSET - 112);
    public static final int CODEPLUG_WRITE_WAIT = (CSS_ERROR_BLOCK_OFFSET - 113);
    public static final int READ_CP_ABORTED = (CSS_ERROR_BLOCK_OFFSET - 114);
    public static final int INVALID_CP_FILE = (CSS_ERROR_BLOCK_OFFSET - 115);
    public static final int WRITE_CP_ABORTED = (CSS_ERROR_BLOCK_OFFSET - 116);
    /* Validation for Quantar date */
    public static final int INVALID_QUANTAR_DATE = (CSS_ERROR_BLOCK_OFFSET - 117);
    /* RPTR Full Map View */
    public static final int RPTR_INFO_EMPTY = (CSS_ERROR_BLOCK_OFFSET - 118);
    /**
     * -118 to -121 follow INVALID_QUANTAR_DATE at -117, and CR_HW_VALIDATION_FAILED takes -122.
     * Together with -123 to -128 above, every offset from 97 to 128 is in use.
     */
    public static final int INVALID_CHN_NO = (CSS_ERROR_BLOCK_OFFSET - 119);
    public static final int RPTR_FORMVIEW_INVALID_VALUE = (CSS_ERROR_BLOCK_OFFSET - 120);
    public static final int INVALID_TABLE_ENTRY_VIEW = (CSS_ERROR_BLOCK_OFFSET - 121);
    /**
     * From here the list steps back to -73 to -75 and then -86 to -92, filling holes left in the
     * -70 to -96 range above.
     */
    public static final int PARAMS_REQUIRE_RESET = (CSS_ERROR_BLOCK_OFFSET - 73);
    public static final int RESETTING_DEVICE_FAILED = (CSS_ERROR_BLOCK_OFFSET - 74);
    public static final int WRITE_OPERATION_ABORTED = (CSS_ERROR_BLOCK_OFFSET - 75);
    public static final int UNABLE_TO_GET_VIEW_INFO = (CSS_ERROR_BLOCK_OFFSET - 86);
    public static final int UNABLE_TO_LOAD_PROPERTIES_FILE = (CSS_ERROR_BLOCK_OFFSET - 87);
    public static final int PARAM_FILE_WRITE_FAILED = (CSS_ERROR_BLOCK_OFFSET - 88);
    public static final int NULL_BUNDLE = (CSS_ERROR_BLOCK_OFFSET - 89);
    public static final int UNABLE_TO_CREATE_PARAM_FILE = (CSS_ERROR_BLOCK_OFFSET - 90);
    public static final int OK_TO_SEND_DATA = (CSS_ERROR_BLOCK_OFFSET - 91);
    public static final int OK_TO_CLOSE = (CSS_ERROR_BLOCK_OFFSET - 92);
    /**
     * ANOTHER_INSTANCE_IS_RUNNING and the two codes after it use -666 to -668, far below every
     * other code in this block. The next code returns to -44.
     */
    public static final int ANOTHER_INSTANCE_IS_RUNNING = (CSS_ERROR_BLOCK_OFFSET - 666);
    public static final int TEMPORARY_DIR_CANNOT_BE_USED = (CSS_ERROR_BLOCK_OFFSET - 667);
    public static final int INVALID_SHELL = (CSS_ERROR_BLOCK_OFFSET - 668);
    /**
     * IP_ADDRESS_INVALID is -44, INVALID_IP_ADDRESS_FORMAT is -41 and INVALID_IP_ADDRESS is -30.
     * These are three distinct values, so a caller must compare against the exact constant that
     * was returned.
     */
    public static final int IP_ADDRESS_INVALID = (CSS_ERROR_BLOCK_OFFSET - 44);
    public static final int RESERVED_IP_ADDRESS = (CSS_ERROR_BLOCK_OFFSET - 45);
    /**
     * -215 to -223 run without gaps. -224 to -226 are unused before SECURITY_SERVICES_READ_ERROR
     * takes -227.
     */
    public static final int DOMAIN_NAME_INVALID = (CSS_ERROR_BLOCK_OFFSET - 215);
    public static final int DNS_CONFIGURATION_READ_ERROR = (CSS_ERROR_BLOCK_OFFSET - 216);
    public static final int DNS_CONFIGURATION_VALIDATION_ERROR = (CSS_ERROR_BLOCK_OFFSET - 217);
    public static final int DNS_CONFIGURATION_WRITE_ERROR = (CSS_ERROR_BLOCK_OFFSET - 218);
    public static final int REMOTE_ACCESS_LOGIN_BANNER_READ_ERROR = (CSS_ERROR_BLOCK_OFFSET - 219);
    public static final int REMOTE_ACCESS_LOGIN_BANNER_WRITE_ERROR = (CSS_ERROR_BLOCK_OFFSET - 220);
    public static final int REMOTE_ACCESS_VALIDATION_ERROR = (CSS_ERROR_BLOCK_OFFSET - 221);
    public static final int LOGIN_BANNER_READ_ERROR = (CSS_ERROR_BLOCK_OFFSET - 222);
    public static final int CONNECT_OR_READ_ARCHIVE = (CSS_ERROR_BLOCK_OFFSET - 223);
    public static final int SECURITY_SERVICES_READ_ERROR = (CSS_ERROR_BLOCK_OFFSET - 227);
    public static final int SECURITY_SERVICES_WRITE_ERROR = (CSS_ERROR_BLOCK_OFFSET - 228);
    public static final int SECURITY_SERVICES_PASSWORD_UPDATE_FAILURE = (CSS_ERROR_BLOCK_OFFSET - 229);
    public static final int SECURITY_SERVICES_PASSWORD_UPDATE_SUCCESS = (CSS_ERROR_BLOCK_OFFSET - 230);

    /**
     * Unlike its neighbours, this value is a literal rather than being derived from
     * CSS_ERROR_BLOCK_OFFSET. -196498 is one past MAX_HOST_ERROR_NUMBER (-196497) at the end of
     * the file, so it sits among the Quantar values rather than between -230 and -231.
     */
    public static final int SECURITY_SERVICES_PASSWORD_RESET_INFO = -196498;
    /**
     * The password-change codes continue the security codes with -231 to -249 in unbroken single
     * steps, ending at PASSWD_CHANGE_INTERVAL.
     */
    public static final int PASSWORD_CHANGE_PASSWORD_EMPTY = (CSS_ERROR_BLOCK_OFFSET - 231);
    public static final int PASSWORD_CHANGE_PASSWORDS_DONT_MATCH = (CSS_ERROR_BLOCK_OFFSET - 232);
    public static final int PASSWORD_CHANGE_PASSWORD_WEAK = (CSS_ERROR_BLOCK_OFFSET - 233);
    public static final int PASSWORD_UPDATED_SUCCESSFULLY = (CSS_ERROR_BLOCK_OFFSET - 234);
    public static final int FORCED_PASSWORD_UPDATE_FAILED = (CSS_ERROR_BLOCK_OFFSET - 235);
    public static final int PASSWORD_UPDATE_FAILED = (CSS_ERROR_BLOCK_OFFSET - 236);
    public static final int REMOTE_ACCESS_PASSWORD_RESET_CREDENTIALS = (CSS_ERROR_BLOCK_OFFSET - 237);
    public static final int REMOTE_ACCESS_PASSWORD_RESET_DEVICE = (CSS_ERROR_BLOCK_OFFSET - 238);
    public static final int REMOTE_ACCESS_PASSWORD_RESET_TIMEOUT = (CSS_ERROR_BLOCK_OFFSET - 239);
    public static final int REMOTE_ACCESS_PASSWORD_RESET_SUCCESS = (CSS_ERROR_BLOCK_OFFSET - 240);
    public static final int REMOTE_ACCESS_PASSWORD_RESET_FAILED = (CSS_ERROR_BLOCK_OFFSET - 241);
    public static final int PASSWD_INSUFFICIENT_PRIVILEGES = (CSS_ERROR_BLOCK_OFFSET - 242);
    public static final int PASSWD_INTERNAL_COMMAND_ERROR = (CSS_ERROR_BLOCK_OFFSET - 243);
    public static final int PASSWD_UNKNOWN_USERNAME = (CSS_ERROR_BLOCK_OFFSET - 244);
    public static final int PASSWD_AUTHENTICATION_FAUILURE = (CSS_ERROR_BLOCK_OFFSET - 245);
    public static final int PASSWD_VERIFICATION_MISSMATCH = (CSS_ERROR_BLOCK_OFFSET - 246);
    public static final int PASSWD_STRENGTH_REQUIREMENTS = (CSS_ERROR_BLOCK_OFFSET - 247);
    public static final int PASSWD_USED_PREVIOUSLY = (CSS_ERROR_BLOCK_OFFSET - 248);
    public static final int PASSWD_CHANGE_INTERVAL = (CSS_ERROR_BLOCK_OFFSET - 249);

    /**
     * -47 to -49 continue directly after FILE_DOES_NOT_EXIST (-46), and the NTP codes that follow
     * take -50 to -56 in order.
     */
    public static final int MANAGER_DATA_UNAVAILABLE = (CSS_ERROR_BLOCK_OFFSET - 47);
    public static final int ROW_UNSELECTED_FOR_DEREGISTRATION = (CSS_ERROR_BLOCK_OFFSET - 48);
    public static final int MANAGER_DEREGISTRATION_FAILED = (CSS_ERROR_BLOCK_OFFSET - 49);

    public static final int NTP_DATA_UNAVAILABLE = (CSS_ERROR_BLOCK_OFFSET - 50);
    public static final int ROW_UNSELECTED_FOR_NTP_REMOVAL = (CSS_ERROR_BLOCK_OFFSET - 51);
    public static final int DATA_UNAVAILABLE_FOR_NTP_REMOVAL = (CSS_ERROR_BLOCK_OFFSET - 52);
    public static final int IP_ADDRESS_MISMATCH_FOR_NTP = (CSS_ERROR_BLOCK_OFFSET - 53);
    public static final int NTP_IP_SUCCESSFULLY_REMOVED = (CSS_ERROR_BLOCK_OFFSET - 54);
    public static final int NTP_IP_SUCCESSFULLY_SET = (CSS_ERROR_BLOCK_OFFSET - 55);
    public static final int NTP_IP_SET_FAILED = (CSS_ERROR_BLOCK_OFFSET - 56);
    /**
     * DEVICE_NOT_ACTIVE_NTP_IP_SET_FAILED jumps to -211, which sits between DIR_ERROR (-210) and
     * RETRY_QUESTION (-213) of the group that starts at -200.
     */
    public static final int DEVICE_NOT_ACTIVE_NTP_IP_SET_FAILED = (CSS_ERROR_BLOCK_OFFSET - 211);

    /* Physical Address Error */
    public static final int INVALID_PHYSICAL_ADDRESS_CHANGE = (CSS_ERROR_BLOCK_OFFSET - 150);

    /**
     * -150 to -158 are assigned one per code in order, from INVALID_PHYSICAL_ADDRESS_CHANGE
     * through UNABLE_TO_GET_PHYS_ADDRESS, with the blank lines between them carrying no numeric
     * meaning.
     */
    public static final int PHYSICAL_ADDRESS_OUT_OF_RANGE = (CSS_ERROR_BLOCK_OFFSET - 151);

    public static final int IP_ADDRESS_OUT_OF_RANGE = (CSS_ERROR_BLOCK_OFFSET - 152);

    public static final int UNABLE_TO_SET_IP_ADDRESS = (CSS_ERROR_BLOCK_OFFSET - 153);

    public static final int UNABLE_TO_SET_PHYS_ADDRESS = (CSS_ERROR_BLOCK_OFFSET - 154);

    public static final int UNABLE_TO_GET_IP_ADDRESS = (CSS_ERROR_BLOCK_OFFSET - 155);

    public static final int NEED_RESTART = (CSS_ERROR_BLOCK_OFFSET - 156);

    public static final int UNABLE_TO_RESTART = (CSS_ERROR_BLOCK_OFFSET - 157);

    public static final int UNABLE_TO_GET_PHYS_ADDRESS = (CSS_ERROR_BLOCK_OFFSET - 158);

    /**
     * The MGR1 and MGR2 constants pair up on consecutive values: -159 and -160 for the invalid
     * cases, and -161 and -162 for the failed sets.
     */
    public static final int MGR1_IP_ADDRESS_INVALID = (CSS_ERROR_BLOCK_OFFSET - 159);
    public static final int MGR2_IP_ADDRESS_INVALID = (CSS_ERROR_BLOCK_OFFSET - 160);

    public static final int UNABLE_TO_SET_MGR1_IP_ADDRESS = (CSS_ERROR_BLOCK_OFFSET - 161);
    public static final int UNABLE_TO_SET_MGR2_IP_ADDRESS = (CSS_ERROR_BLOCK_OFFSET - 162);

    /* NetMask error */
    public static final int INVALID_NETMASK_ADDRESS = (CSS_ERROR_BLOCK_OFFSET - 163);
    /**
     * The netmask codes run -163 to -167, then UNABLE_TO_SET_IP skips to -180. -168 belongs to
     * CONNECTION_REQUIRED, -170 to -179 belong to the password group and its neighbours below, and
     * -169 is unused.
     */
    public static final int INVALID_DEF_GATEWAY_ADDRESS = (CSS_ERROR_BLOCK_OFFSET - 164);
    public static final int UNABLE_TO_CALC_DEF_GATEWAY = (CSS_ERROR_BLOCK_OFFSET - 165);
    public static final int UNABLE_TO_SET_DEF_GATEWAY = (CSS_ERROR_BLOCK_OFFSET - 166);
    public static final int UNABLE_TO_SET_NETMASK = (CSS_ERROR_BLOCK_OFFSET - 167);
    public static final int UNABLE_TO_SET_IP = (CSS_ERROR_BLOCK_OFFSET - 180);

    /**
     * -181 to -183 extend the physical-address codes past UNABLE_TO_SET_IP at -180. These are the
     * largest offsets used below 200.
     */
    public static final int INVALID_PHYSICAL_ADDRESS_2_CHANGE = (CSS_ERROR_BLOCK_OFFSET - 181);
    public static final int PHYSICAL_ADDRESS_2_OUT_OF_RANGE = (CSS_ERROR_BLOCK_OFFSET - 182);
    public static final int UNABLE_TO_SET_PHYS_ADDRESS_2 = (CSS_ERROR_BLOCK_OFFSET - 183);

    /* Password Validation error code */
    public static final int PASWD_EMPTY_MSG = (CSS_ERROR_BLOCK_OFFSET - 170);
    /**
     * The password validation run fills -170 to -178, with DEVICE_NOT_SUPPORTED at -176 in the
     * middle of it. No free value remains anywhere from -170 to -183.
     */
    public static final int SERIAL_CON_REQ_MSG = (CSS_ERROR_BLOCK_OFFSET - 171);
    public static final int PASWD_DONT_MATCH = (CSS_ERROR_BLOCK_OFFSET - 172);
    public static final int PASWD_INVALID_LEN = (CSS_ERROR_BLOCK_OFFSET - 173);
    public static final int PASWD_RESERVED = (CSS_ERROR_BLOCK_OFFSET - 174);
    public static final int PASWD_INVALID_CHAR = (CSS_ERROR_BLOCK_OFFSET - 175);

    public static final int DEVICE_NOT_SUPPORTED = (CSS_ERROR_BLOCK_OFFSET - 176);

    public static final int PASWD_DISABLED = (CSS_ERROR_BLOCK_OFFSET - 177);
    public static final int PASWD_SET = (CSS_ERROR_BLOCK_OFFSET - 178);

    /**
     * -21 to -30 fill the part of the gap between DEVICE_TYPE_DOES_NOT_MATCH (-17) and
     * UNABLE_TO_SAVE_ARCHIVE (-31) that is not left empty.
     */
    public static final int VALIDATION_ERROR = (CSS_ERROR_BLOCK_OFFSET - 21);
    public static final int CONVERSION_ERROR = (CSS_ERROR_BLOCK_OFFSET - 22);
    public static final int INDEX_NOT_FOUND_ERROR = (CSS_ERROR_BLOCK_OFFSET - 23);
    public static final int NULL_PARAM_NAME = (CSS_ERROR_BLOCK_OFFSET - 24);
    /**
     * NULL_MESSAGE takes -81 from the -70 to -96 range that is mostly used by the group under the
     * Quantar-Xtl heading.
     */
    public static final int NULL_MESSAGE = (CSS_ERROR_BLOCK_OFFSET - 81);

    public static final int NO_PERS_FOUND = (CSS_ERROR_BLOCK_OFFSET - 25);

    public static final int FILE_NOT_FOUND = (CSS_ERROR_BLOCK_OFFSET - 26);

    public static final int ALREADY_CONNECTED = (CSS_ERROR_BLOCK_OFFSET - 27);
    public static final int CONNECTION_SUCCESSFULL = (CSS_ERROR_BLOCK_OFFSET - 28);
    public static final int CONNECTION_FAILED = (CSS_ERROR_BLOCK_OFFSET - 29);
    public static final int INVALID_IP_ADDRESS = (CSS_ERROR_BLOCK_OFFSET - 30);
    /**
     * NOT_CONNECTED_SERIAL (-40) and NOT_CONNECTED_ETHERNET (-42) bracket
     * INVALID_IP_ADDRESS_FORMAT (-41). -38 and -39 stay unused.
     */
    public static final int NOT_CONNECTED_SERIAL = (CSS_ERROR_BLOCK_OFFSET - 40);
    public static final int NOT_CONNECTED_ETHERNET = (CSS_ERROR_BLOCK_OFFSET - 42);

    public static final int CONNECTION_REQUIRED = (CSS_ERROR_BLOCK_OFFSET - 168);
    /**
     * -57 to -63 follow the NTP codes (-50 to -56) in order. INVALID_RANGE then skips to -67
     * because -64 to -66 are the hardware validation codes below, and -68 and -69 stay unused.
     */
    public static final int INVALID_DATE = (CSS_ERROR_BLOCK_OFFSET - 57);
    public static final int INVALID_TIME = (CSS_ERROR_BLOCK_OFFSET - 58);
    public static final int DATE_TIME_GET_ERROR = (CSS_ERROR_BLOCK_OFFSET - 59);
    public static final int DATE_TIME_SET_ERROR = (CSS_ERROR_BLOCK_OFFSET - 60);
    public static final int NTP_OVERWRITE_GET_ERROR = (CSS_ERROR_BLOCK_OFFSET - 61);
    public static final int NTP_OVERWRITE_SET_ERROR = (CSS_ERROR_BLOCK_OFFSET - 62);
    public static final int INVALID_VALUE = (CSS_ERROR_BLOCK_OFFSET - 63);
    public static final int INVALID_RANGE = (CSS_ERROR_BLOCK_OFFSET - 67);

    /* Statalaite error messages start from 200 */
    public static final int CONFIG_FILE_PARSE_ERROR = (CSS_ERROR_BLOCK_OFFSET - 200);
    /**
     * The group starting at CONFIG_FILE_PARSE_ERROR takes -200 to -210 and -213. -211 belongs to
     * DEVICE_NOT_ACTIVE_NTP_IP_SET_FAILED, -212 is unused, and -214 is SC_HW_VALIDATION_FAILED.
     */
    public static final int FLASH_FILES_MISSING = (CSS_ERROR_BLOCK_OFFSET - 201);
    public static final int FILE_WRITE_ERROR = (CSS_ERROR_BLOCK_OFFSET - 202);
    public static final int SWDL_TIMEOUT = (CSS_ERROR_BLOCK_OFFSET - 203);
    public static final int SWDL_INVALID_ID = (CSS_ERROR_BLOCK_OFFSET - 204);
    public static final int SWDL_INVALID_DATE = (CSS_ERROR_BLOCK_OFFSET - 205);
    public static final int SWDL_INVALID_TIME = (CSS_ERROR_BLOCK_OFFSET - 206);
    public static final int ABORT_WARNING = (CSS_ERROR_BLOCK_OFFSET - 207);
    public static final int ERASE_WARNING1 = (CSS_ERROR_BLOCK_OFFSET - 208);
    public static final int ERASE_WARNING2 = (CSS_ERROR_BLOCK_OFFSET - 209);
    public static final int DIR_ERROR = (CSS_ERROR_BLOCK_OFFSET - 210);
    public static final int RETRY_QUESTION = (CSS_ERROR_BLOCK_OFFSET - 213);

    /**
     * The hardware validation codes take -64, -65 and -66 here, while CR_HW_VALIDATION_FAILED at
     * -122 and SC_HW_VALIDATION_FAILED at -214 come from other ranges.
     */
    public static final int HW_VALIDATION_GET_FAILED = (CSS_ERROR_BLOCK_OFFSET - 64);
    public static final int HW_VALIDATION_SUCCESSFUL = (CSS_ERROR_BLOCK_OFFSET - 65);
    public static final int HW_VALIDATION_FAILED = (CSS_ERROR_BLOCK_OFFSET - 66);
    public static final int CR_HW_VALIDATION_FAILED = (CSS_ERROR_BLOCK_OFFSET - 122);

    public static final int RF_THRESHOLD_SET_FAILED = (CSS_ERROR_BLOCK_OFFSET - 83);
    public static final int UNABLE_TO_WRITE_TO_READ_ONLY_FILE = (CSS_ERROR_BLOCK_OFFSET - 179);

    public static final int SC_HW_VALIDATION_FAILED = (CSS_ERROR_BLOCK_OFFSET - 214);

    /* SmartLink Error Codes */
    public static final int SLIP_UNSUPPORTED_OS = (CSS_ERROR_BLOCK_OFFSET - 400);
    /**
     * The SmartLink codes take -400 to -403, a range no other code in this block shares.
     */
    public static final int SLIP_UNRECOGNIZED_OS = (CSS_ERROR_BLOCK_OFFSET - 401);
    public static final int SLIP_DRIVER_ERROR = (CSS_ERROR_BLOCK_OFFSET - 402);
    public static final int SLIP_CONN_ERROR = (CSS_ERROR_BLOCK_OFFSET - 403);

    /* FTP error codes */
    public static final int FTP_ERROR_BLOCK_OFFSET = -65536;
    /**
     * These FTP values are relative and do not include FTP_ERROR_BLOCK_OFFSET.
     * FTP_OPEN_SESSION_OPERATION_FAILED and INVALID_ARCHIVE_FILE are both -1, so the number alone
     * does not say which group produced it.
     */
    public static final int FTP_OPEN_SESSION_OPERATION_FAILED = -1;
    public static final int FTP_OPEN_SESSION_OPERATION_REQUIRED = -2;
    public static final int FTP_CLOSE_SESSION_OPERATION_FAILED = -3;
    public static final int FTP_GET_OPERATION_FAILED = -4;
    public static final int FTP_PUT_OPERATION_FAILED = -5;
    public static final int FTP_OPERATION_NOT_SUPPORTED = -6;

    /* Serial ASCII error codes */
    public static final int SER_ASCII_ERROR_BLOCK_OFFSET = -131072;
    /**
     * The serial codes count down from -1 to -20 without gaps, with PASWD_CANCEL_MSG taking -19
     * inside the run. Many of these numbers are also FTP or CSS codes, so a reader must know the
     * group to interpret a value.
     */
    public static final int SERIAL_CMD_OPERATION_NOT_SUPPORTED = -1;
    public static final int SERIAL_FAIL_TO_OPEN_SERIAL_PORT = -2;
    public static final int SERIAL_INVALID_CMD_RESPONSE_FORMAT = -3;
    public static final int SERIAL_INVALID_CMD_FORMAT = -4;
    public static final int SERIAL_NO_SUCH_PORT_EXIST = -5;
    public static final int SERIAL_PORT_IN_USE = -6;
    public static final int SERIAL_CAN_NOT_OPEN_IO_STREAMS = -7;
    public static final int SERIAL_UNSUPPORTED_COMM_OPERATION = -8;
    public static final int SERIAL_INVALID_PORT_BAUDRATE = -9;
    public static final int SERIAL_FAILED_OPEN_PORT = -10;
    public static final int SERIAL_NOT_SERIAL_PORT_TYPE = -11;
    public static final int SERIAL_PORT_NOT_OPEN = -12;
    public static final int SERIAL_DO_OPERATION_FAILED = -13;
    public static final int SERIAL_UNKNOWN_ERROR_RESPONSE_FORMAT = -14;
    public static final int SERIAL_CMD_RESPONSE_TIMEOUT = -15;
    public static final int SERIAL_PORT_IO_ERROR = -16;
    public static final int SERIAL_CHANGE_PROMPT_FAILED = -17;
    public static final int SERIAL_PORT_NOT_ACTIVE = -18;
    public static final int PASWD_CANCEL_MSG = -19;
    public static final int SERIAL_CAN_NOT_SET_IP_OR_NETMASK = -20;

    /* SNMP error codes */
    public static final int SNMP_ERROR_BLOCK_OFFSET = -196608;
    /**
     * The SNMP codes step from -1 to -27 one value at a time. After SNMP_ERR_NO_SUCH_OBJECT the
     * list jumps to -40, leaving -28 to -39 unused.
     */
    public static final int SNMP_ERR_TOOBIG = -1;
    public static final int SNMP_ERR_NOSUCHNAME = -2;
    public static final int SNMP_ERR_BADVALUE = -3;
    public static final int SNMP_ERR_READONLY = -4;
    public static final int SNMP_ERR_GENERR = -5;
    public static final int SNMP_ERR_NOACCESS = -6;
    public static final int SNMP_ERR_WRONGTYPE = -7;
    public static final int SNMP_ERR_WRONGLENGTH = -8;
    public static final int SNMP_ERR_WRONGENCODING = -9;
    public static final int SNMP_ERR_WRONGVALUE = -10;
    public static final int SNMP_ERR_NOCREATION = -11;
    public static final int SNMP_ERR_INCONSISTENTVALUE = -12;
    public static final int SNMP_ERR_RESOURCEUNAVAILABLE = -13;
    public static final int SNMP_ERR_COMMITFAILED = -14;
    public static final int SNMP_ERR_UNDOFAILED = -15;
    public static final int SNMP_ERR_AUTHORIZATIONERROR = -16;
    public static final int SNMP_ERR_NOTWRITABLE = -17;
    public static final int SNMP_ERR_INCONSISTENTNAME = -18;
    public static final int SNMP_ERR_UNSUPPORTED_SEC_LEV = -19;
    public static final int SNMP_ERR_NOT_IN_TIME_WINDOW = -20;
    public static final int SNMP_ERR_UNKNOWN_USER_NAME = -21;
    public static final int SNMP_ERR_UNKNOWN_ENGINE_ID = -22;
    public static final int SNMP_ERR_WRONG_DIGEST = -23;
    public static final int SNMP_ERR_DECRYPTION_ERROR = -24;
    public static final int SNMP_ERR_END_OF_MIB = -25;
    public static final int SNMP_ERR_NO_SUCH_INSTANCE = -26;
    public static final int SNMP_ERR_NO_SUCH_OBJECT = -27;
    /**
     * -40 to -54 run without gaps from INVALID_PROTOCOL_KEY to ALL_SNMP_PORTS_OCCUPIED, with
     * USER_CANCELED at -52 among them.
     */
    public static final int INVALID_PROTOCOL_KEY = -40;
    public static final int NO_NAMES_ERROR = -41;
    public static final int PIPE_CREATION_ERROR = -42;
    public static final int OPENING_SESSION_ERROR = -43;
    public static final int TRAP_HANDLING_ERROR = -44;
    public static final int FAIL_ADDING_DEVICE_OID_TABLE = -45;
    public static final int DOBJ_INVALID_ARG_ADD_DEVICE_OID_TABLE = -46;
    public static final int WRONG_ARGS_IN_DYNAMIC_SET = -47;
    public static final int CSS_IP_ADDRESS_UNAVAILABLE = -48;
    public static final int OID_NOT_FOUND = -49;
    public static final int WRONG_ARGS_IN_DYNAMIC_GET = -50;
    public static final int SNMPV3_NOT_CAPABLE = -51;

    public static final int USER_CANCELED = -52;

    public static final int USM_UNABLE_TO_PROCESS_REQUEST = -53;
    public static final int ALL_SNMP_PORTS_OCCUPIED = -54;
    /**
     * SNMP_TIME_OUT stands alone at -100, well past -54, where the run above stops.
     */
    public static final int SNMP_TIME_OUT = -100;

    /* Quantar ASCII error codes */
    public static final int QUANTAR_ASCII_ERROR_BLOCK_OFFSET = -65328;
    /**
     * From here each code is one below the line before it, from -196401 down to -196471 at
     * UHSO_INPUT_LEVEL_UNKNOWN, apart from the two skipped values noted further on.
     */
    public static final int ALREADY_ALLOC_AL = -196401;
    public static final int ALREADY_ALLOC_CP = -196402;
    public static final int BOGUS_DSP_VALUE = -196403;
    public static final int CANT_ALLOCATE = -196404;
    public static final int CANT_DEALLOC_AL = -196405;
    public static final int CANT_DEALLOC_CP = -196406;
    public static final int DL_AL_ABORTED = -196407;
    public static final int DL_CP_ABORTED = -196408;
    public static final int DO_NOT_PASS_GO = -196409;
    public static final int INACTIVE_TASK = -196410;
    public static final int INTERNAL_ERROR = -196411;
    public static final int INVALID_ARG = -196412;
    public static final int INVALID_ARG_SIZE = -196413;
    public static final int INVALID_CMD = -196414;
    public static final int INVALID_DEC_INT = -196415;
    public static final int INVALID_HEX_NUM = -196416;
    public static final int INVALID_OPT = -196417;
    public static final int INVALID_OPT_STR = -196418;
    public static final int INVALID_SIGNED_INT = -196419;
    public static final int INVALID_SREC_HOST = -196420;
    public static final int INVALID_SREC_CHK = -196421;
    public static final int LEVEL_TOO_HIGH = -196422;
    public static final int LEVEL_TOO_LOW = -196423;
    public static final int MISSING_ARG = -196424;
    public static final int NO_AL_ALLOCATED = -196425;
    public static final int NO_CP_ALLOCATED = -196426;
    public static final int OUT_OF_ORDER_ARG = -196427;
    public static final int OUT_OF_RANGE_ARG = -196428;
    public static final int PEND_OUTOFBOUNDS = -196429;
    public static final int TOO_MANY_BYTES = -196430;
    public static final int TOO_MANY_TOKENS = -196431;
    public static final int UNEXPECTED_OP = -196432;
    public static final int UNSUPPORTED_SREC = -196433;
    public static final int WRONG_NUM_PARAMS = -196434;
    public static final int SQ_ADJ_ERROR = -196435;
    public static final int INVALID_AD_RESP = -196436;
    public static final int CANT_CALIBRATE = -196437;
    public static final int BOGUS_TASK_VALUE = -196438;
    public static final int BPN_ID_BAD = -196439;
    public static final int QUANTAR_INVALID_DATE = -196440;
    public static final int QUANTAR_INVALID_TIME = -196441;
    public static final int INVALID_MTR_STATE = -196442;
    public static final int INVALID_MTR_ARG = -196443;
    public static final int SECOND_MTR_REQUEST = -196444;
    public static final int WL_BRD_DISABLED = -196445;
    public static final int TX_BRD_DISABLED = -196446;
    public static final int RX_BRD_DISABLED = -196447;
    public static final int TX_PA_PROBLEM = -196448;
    public static final int INVALID_NUM_OF_ARGS = -196449;
    public static final int INVALID_CURRENT_RESP = -196450;
    public static final int NEED_CODEPLUG = -196451;
    public static final int UNABLE_START_ODR_CAL = -196452;
    public static final int CAL_ODR_TX_LOCK_INACT = -196453;
    public static final int CAL_ODR_TX_HOLDOFF_ACT = -196454;
    public static final int CAL_ODR_TX_INHIBIT_ACT = -196455;
    public static final int CAL_ODR_PA_FAIL_ACT = -196456;
    public static final int CAL_ODR_FINAL_PA_VSWR_ALRM = -196457;
    public static final int CAL_ODR_TX_FINAL_VSWR_ALRM = -196458;
    public static final int CAL_ODR_OPEN_PWR_LOOP_ALRM = -196459;
    public static final int CAL_ODR_POWER_LEVEL_ALRM = -196460;
    public static final int CAL_ODR_NO_FWD_POWER_ALRM = -196461;
    public static final int CAL_ODR_PA_TEMP_ALRM = -196462;
    public static final int CAL_ODR_PA_LOW_SUPPLY_ALRM = -196463;
    public static final int CAL_ODR_PA_FAN_ALRM = -196464;
    public static final int CAL_ODR_TX_LOCK_ALRM = -196465;
    public static final int CAL_ODR_CIRC_TEMP_ALRM = -196466;
    public static final int CAL_ODR_NOT_KEYED_2_SECS = -196467;
    public static final int SIMULCAST_1PPS_PROBLEM = -196468;
    public static final int INVALID_FLOAT_NUM = -196469;
    public static final int TX_PA_DEKEY_PROB = -196470;
    public static final int UHSO_INPUT_LEVEL_UNKNOWN = -196471;
    /**
     * -196472 is skipped: UHSO_INPUT_LEVEL_UNKNOWN is -196471 and this code is -196473.
     */
    public static final int UHSO_ADJ_BEYOND_LIMIT = -196473;
    public static final int UHSO_UNABLE_TO_LOCK_PEND = -196474;
    public static final int LOAD_CP_AND_RESET = -196475;
    public static final int PASSWORD_INCORRECT = -196476;
    public static final int INVALID_PASSWD_LEN = -196477;
    public static final int INVALID_CHAR_IN_PASSWD = -196478;
    public static final int SPECIAL_MODE_NOT_ALLOWED = -196479;
    public static final int PASSWD_NOT_MATCH = -196480;
    public static final int PWD_ACCESS = -196481;
    public static final int INVALID_DL_FLAG = -196482;
    public static final int DL_WC_ABORTED = -196483;
    public static final int ALREADY_ALLOC_WC = -196484;
    public static final int NO_WC_ALLOCATED = -196485;
    public static final int RX2_BOARD_DISABLE_DETECTED = -196486;
    public static final int DOASYNC_WRONG_PORT = -196487;
    /**
     * -196488 is skipped between DOASYNC_WRONG_PORT (-196487) and INVALID_TIMESTAMP (-196489).
     */
    public static final int INVALID_TIMESTAMP = -196489;
    public static final int INVALID_PROTOCOL = -196490;
    public static final int INVALID_DL_BAUDRATE = -196491;
    public static final int OLDER_TIMESTAMP = -196492;
    public static final int INVALID_DEBUG_COMMAND = -196493;
    public static final int CANNOT_CROSSLOAD_CODEPLUG = -196494;
    public static final int NOT_IN_RSS_ONLY = -196495;
    public static final int BER_RX_SIGNAL_NOT_DETECTED = -196496;
    /**
     * -196497 is the most negative value in this run. SECURITY_SERVICES_PASSWORD_RESET_INFO at
     * -196498 is one past it, so a bound test such as code >= MAX_HOST_ERROR_NUMBER excludes that
     * code.
     */
    public static final int MAX_HOST_ERROR_NUMBER = -196497;

}
