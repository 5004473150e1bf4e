/*
 * Defines the shared vocabulary for driving a device through a line-based ASCII console. It holds
 * integer keys that name each command, the prompt strings that show which mode the console is in,
 * the literal commands that enter and leave those modes, and wait times. ASCII_CMDS_RULES_TABLE
 * ties these together with one five-column row per command: key, command text, expected response
 * pattern or null, the prompt the device must show before sending, and the prompt it shows
 * afterwards. SESSION_TABLE lists, for each prompt, the command that enters that mode and the one
 * that leaves it. In both command and response text, the VALUE marker shows where a variable part
 * goes.
 */
package css.core.protocol.ascii;

/**
 * This interface contains ASCII commands, ASCII prompts and ASCII command rules
 * table
 */
public interface AsciiCmdsRulesTable {

    // Special characters used in the command line part of command rule table
    public final static String VALUE = "[%s]";
    /**
     * Holds a single carriage return. No row of ASCII_CMDS_RULES_TABLE contains it, so the command
     * strings taken from the table carry no line ending of their own.
     */
    public final static String CR = "\r";
    /**
     * Two characters long, unlike its single-character partner ERROR_END_INDEX. The difference
     * matters to any code that skips past a found delimiter by its length. Neither table uses
     * these two strings.
     */
    public final static String ERROR_START_INDEX = "?(";
    /**
     * Closing partner of ERROR_START_INDEX.
     */
    public final static String ERROR_END_INDEX = ")";


    // Response time outs
    public static final int RESPONSE_TIMEOUT = 5000;

    // this value is used when we want to write station name, It can take
    // longer time than other commands
    public static final int WRITE_STN_TIME = 20000;

    // this value determines how long to wait on the device during reset sequence
    public static final int RESET_WAIT_TIME = 40000;

    // wait time of ten seconds
    public static final int WAIT_10_SECOND = 10000;

    // this value determines how long to wait for until we can implement the
    // command correctly
    public static final int WAIT_3_SECOND = 3000;

    // Asci commands are uniquely identified by numbers that are common for all
    // devices

    // This is the keys for ASCII commands when we do port connect
    public static final int CSS_START_CSS_MODE = 21002;
    /**
     * Its row sends "EXIT" at CSS_PROMPT and expects MAIN_PROMPT afterwards. This is the reverse
     * of the CSS_START_CSS_MODE row, which sends DOCSS at MAIN_PROMPT and lands on CSS_PROMPT.
     */
    public static final int CSS_EXIT_CSS_MODE = 21003;
    /**
     * All keys here are int compile-time constants. Java copies their values into every class that
     * reads them, so renumbering a key only takes effect in callers that are recompiled. Inside
     * the Object[][] table each key is autoboxed to an Integer.
     */
    public static final int OPEN_PORT = 21000;
    public static final int CLOSE_PORT = 21001;
    public static final int CHECK_PORT = 21005;
    /**
     * Its row sends DORSS from MAIN_PROMPT and lands on RSS_PROMPT. Every RSS_PROMPT row further
     * down therefore needs this transition first when the device sits at the main prompt.
     */
    public static final int CSS_START_RSS_MODE = 21006;
    /**
     * Leaves RSS mode with the same "EXIT" text used for the CSS and RAP sessions. The rows differ
     * only in key and in the prompt they start from.
     */
    public static final int CSS_EXIT_RSS_MODE = 21007;
    /**
     * Its row sends DORAP from MAIN_PROMPT and ends at RAP_PROMPT. The front panel, PTT, meter and
     * STOP rows all require that prompt.
     */
    public static final int CSS_START_RAP_SESSION_KEY = 21008;
    /**
     * Returns from RAP_PROMPT to MAIN_PROMPT by sending "EXIT".
     */
    public static final int CSS_EXIT_RAP_SESSION_KEY = 21009;
    public static final int CHECK_DEVICE_PROMPT = 21010;

    /**
     * Sends "GET ADDR IP" at CSS_PROMPT and expects "IP ADDR = [%s]". GET_ADDR_IP sends the same
     * words with a leading space at RSS_PROMPT and expects the same pattern, so the two keys
     * differ mainly by mode.
     */
    public static final int CSS_GET_IP_ADDR = 21020;
    public static final int CSS_GET_PHY_ADDR = 21021;
    /**
     * The command line is built by concatenation and evaluates to "SET ADDR IP [%s]". Its response
     * column is null, so the row defines no reply pattern, only the CSS_PROMPT that follows.
     */
    public static final int CSS_SET_IP_ADDR = 21022;
    public static final int CSS_SET_PHY_ADDR = 21023;
    /**
     * The response pattern is VALUE alone, "[%s]", so the whole reply text is treated as the value
     * rather than a labelled field. CSS_REDEFAULT_USM and CSS_GET_SRVC_PORT_MIRROR use the same
     * bare pattern.
     */
    public static final int CSS_RESTART = 21024;
    /**
     * Sends "GET ADDR NETMASK" and expects "SUBNET MASK = [%s]". Note that the reply label differs
     * from the command words.
     */
    public static final int CSS_GET_NETMASK = 21025;
    /**
     * CSS_GET_DEF_GATEWAY sends "GET ADDR GATEWAY" and CSS_GET_DEFGTWY sends "GET ADDR DEFGTWY".
     * Both expect the identical reply "DEF GATEWAY = [%s]", so the reply alone cannot tell which
     * command produced it.
     */
    public static final int CSS_GET_DEF_GATEWAY = 21026;
    /**
     * The setter rows for netmask and gateway each take one value and have a null response,
     * staying at CSS_PROMPT.
     */
    public static final int CSS_SET_NETMASK = 21027;
    public static final int CSS_SET_DEF_GATEWAY = 21028;
    /**
     * Sends "GET BOX NUM" and expects "BOX NUMBER = [%s]". Note the reply spells out NUMBER while
     * the command says NUM.
     */
    public static final int CSS_GET_BOX_NUM = 21029;
    public static final int CSS_SET_BOX_NUM = 21030;
    /**
     * The echo rows are the only CSS commands whose required prompt is MAIN_PROMPT. Like
     * CSS_START_CSS_MODE, they finish at CSS_PROMPT, so sending one also moves the device into CSS
     * mode. Their expected replies are the fixed texts "echo is off" and "echo is on".
     */
    public static final int CSS_SET_ECHO_OFF = 21031;
    public static final int CSS_SET_ECHO_ON = 21032;
    public static final int CSS_GET_BOX_APP = 21033;
    /**
     * The PHYS2 rows mirror the PHYS rows: "GET ADDR PHYS2" expects the same "PHYS ADDR = [%s]"
     * label, and "SET ADDR PHYS2 [%s]" has no reply pattern.
     */
    public static final int CSS_SET_PHY_ADDR2 = 21034;
    public static final int CSS_GET_PHY_ADDR2 = 21035;
    /**
     * Sends "GET BOX HW" and expects "BOX HARDWARE = [%s]" at CSS_PROMPT.
     */
    public static final int CSS_GET_BOX_HW = 21036;
    /**
     * The command text "GET HW_VER " ends with a space. ASCII_HARDWARE_VERSION_KEY sends the exact
     * same text but requires RSS_PROMPT, so the same device query exists once per mode.
     */
    public static final int CSS_GET_HW_VER = 21037;
    /**
     * Expects "SERIAL PROTOCOL = [%s]", with the words in the opposite order to the command "GET
     * PROTOCOL SERIAL".
     */
    public static final int CSS_GET_PROTOCOL_SERIAL = 21038;
    /**
     * Sends "SET SRVC_PORT_UNLOCK" with no value and no reply pattern, staying at CSS_PROMPT.
     */
    public static final int CSS_SET_SRVC_PORT_UNLOCK = 21039;
    /**
     * Status query "enableTA -S" expects "Test Application is [%s]". The matching setter "enableTA
     * [%s]" expects only the fixed fragment "execution of Test Application", which has no VALUE
     * marker, so nothing is taken from that reply.
     */
    public static final int CSS_ENABLETA_STATUS = 21040;
    public static final int CSS_ENABLETA_SET = 21041;
    /**
     * Same status and set pattern as enableTA. "enableauth -S" expects "authentication services
     * are [%s]", and "enableauth [%s]" expects the fixed fragment "authentication services".
     */
    public static final int CSS_ENABLEAUTH_STATUS = 21042;
    public static final int CSS_ENABLEAUTH_SET = 21043;
    /**
     * Same status and set pattern again, using "enableRPW -S" and "enableRPW [%s]" against the
     * "remote password reset services" texts.
     */
    public static final int CSS_ENABLERPW_STATUS = 21044;
    public static final int CSS_ENABLERPW_SET = 21045;
    /**
     * "passwd [%s]" and CSS_ENABLEPRIV_PASSWORD's "enablepriv -P" both expect the identical fixed
     * reply about updated authentication tokens. A match therefore confirms success but does not
     * identify which of the two commands produced it.
     */
    public static final int CSS_PASSWD_SERVICE_ACCOUNT = 21046;
    /**
     * Its command "enablepriv -P" is not one of the -S, -E and -D strings declared near the end of
     * the interface. Those three appear in no table row.
     */
    public static final int CSS_ENABLEPRIV_PASSWORD = 21047;
    /**
     * Sent in lowercase as "redefault_usm". Its reply pattern is the bare VALUE, so the whole
     * reply is the value.
     */
    public static final int CSS_REDEFAULT_USM = 21048;
    public static final int CSS_LOGOUT_KEY = 21049;
    /**
     * The mirror ON and OFF rows have no reply pattern. The state is read back through
     * CSS_GET_SRVC_PORT_MIRROR, whose pattern is the bare VALUE.
     */
    public static final int CSS_SRVC_PORT_MIRROR_ON = 21050;
    public static final int CSS_SRVC_PORT_MIRROR_OFF = 21051;
    public static final int CSS_GET_SRVC_PORT_MIRROR = 21052;
    /**
     * The IP2 rows reuse the "IP ADDR = [%s]" reply label of the primary address rows.
     */
    public static final int CSS_GET_IP_ADDR2 = 21053;
    public static final int CSS_SET_IP_ADDR2 = 21054;
    public static final int CSS_GET_DEFGTWY = 21055;
    public static final int CSS_SET_DEFGTWY = 21056;
    /**
     * Sends "GET BPN " with a trailing space at RSS_PROMPT. GET_BPN sends " GET BPN" with a
     * leading space instead. Both expect "BPN = [%s]".
     */
    public static final int ASCII_GET_SWDL_ID_KEY = 21150;
    /**
     * Reads with "GET STN NAME " and expects "STN NAME = [%s]". The rules table has no row that
     * writes the station name.
     */
    public static final int ASCII_GET_STATION_NAME_KEY = 21151;
    /**
     * The expected reply "STN SN  = [%s]" has two spaces before the equals sign. Any change here
     * must keep that spacing to stay the same pattern.
     */
    public static final int ASCII_GET_SERIAL_NUMBER_KEY = 21152;
    /**
     * Sends "GET TIME " with a trailing space. ASCII_GET_DATE_TIME sends "GET TIME" without it,
     * and both expect " TIME = [%s]" at RSS_PROMPT.
     */
    public static final int ASCII_GET_DEVICE_DATE_TIME_KEY = 21153;
    /**
     * The three firmware version rows send "GET FW_VER SC", "EX" and "WL". Each reply pattern
     * starts with a space and repeats the module name before "= [%s]".
     */
    public static final int ASCII_GET_STATION_CONTROL_FW_KEY = 21154;
    public static final int ASCII_GET_STATION_EXCITER_FW_KEY = 21155;
    public static final int ASCII_GET_STATION_WIRELINE_FW_KEY = 21156;
    /**
     * Sends "GET CP VER" and expects " CP VER = [%s]" with a leading space.
     */
    public static final int ASCII_GET_CODEPLUG_VERSION_KEY = 21157;
    /**
     * The internal report reads with "ALARM RD", while the external one sends " ALARM_EXT RD" with
     * a leading space. Both expect " [%s]", a space followed by the value.
     */
    public static final int ASCII_GET_INTERNAL_STATUS_REPORT_KEY = 21158;
    public static final int ASCII_GET_EXTERNAL_STATUS_REPORT_KEY = 21159;
    /**
     * The clear rows for both reports start with a space and have null reply patterns, staying at
     * RSS_PROMPT.
     */
    public static final int ASCII_CLEAR_INTERNAL_STATUS_REPORT_KEY = 21160;
    public static final int ASCII_CLEAR_EXTERNAL_STATUS_REPORT_KEY = 21161;
    /**
     * Same "GET HW_VER " text as CSS_GET_HW_VER, but this row requires and returns to RSS_PROMPT.
     */
    public static final int ASCII_HARDWARE_VERSION_KEY = 21162;

    // This is for ASCII commands
    public static final int ASCII_FPM_KEY = 21200;
    /**
     * Its row sends plain "STOP" at RAP_PROMPT. That is the same text as ASCII_STOP_MTR and every
     * STOP_MTR_*_P1 row, so these rows differ only in their key.
     */
    public static final int ASCII_STOP_FPM_KEY = 21201;
    /**
     * The channel rows send "FP SET IR_RPTR ENABLE" or "DISABLE" at RAP_PROMPT and have no reply
     * pattern.
     */
    public static final int ASCII_CHANNEL_ENABLE_KEY = 21202;
    public static final int ASCII_CHANNEL_DISABLE_KEY = 21203;
    /**
     * Sends "FP ACC_DIS ON", so the DISABLE key maps to the ON command.
     * ASCII_SCREEN_SET_ACC_DIS_ON sends the same words with a leading space, also at RAP_PROMPT.
     */
    public static final int ASCII_ACCESS_DISABLE_KEY = 21204;
    public static final int ASCII_ACCESS_ENABLE_KEY = 21205;
    /**
     * ASCII_STATION_KEYED_KEY sends "RC SET PTT XMIT" and expects a two-space pattern.
     * ASCII_STATION_DEKEY_KEY sends "RC SET PTT OFF" with no pattern. Both work at RAP_PROMPT,
     * unlike ASCII_KEYUP and ASCII_DEKEY, which work at RSS_PROMPT.
     */
    public static final int ASCII_STATION_DEKEY_KEY = 21206;
    public static final int ASCII_STATION_KEYED_KEY = 21207;
    /**
     * Keys from here to ASCII_SET_CHANNEL use values 20208 to 20219, while the group's first
     * entries use 212xx. No other constant in the interface uses these values.
     */
    public static final int ASCII_GET_FPM_KEY = 20208;
    /**
     * Sends "GET STN SYS" and expects "STN SYS = [%s]" at RSS_PROMPT.
     */
    public static final int ASCII_STATION_SYSTEM_TYPE_KEY = 20209;
    /**
     * Its row is written among the RAP session rows, yet it requires and returns to RSS_PROMPT.
     */
    public static final int ASCII_FRONT_PANEL_VERSION_KEY = 20210;
    /**
     * Sends "FP SQ [%s]" at RAP_PROMPT and expects the reply " SQ = [%s]", so the new setting is
     * echoed back as a value.
     */
    public static final int ASCII_SQ_OFFCSQPL = 20211;
    /**
     * Both intercom rows expect " INTCOM = [%s]", so the reply carries the resulting state after
     * ON or OFF.
     */
    public static final int ASCII_INTCOM_ON = 20214;
    public static final int ASCII_INTCOM_OFF = 20215;
    /**
     * The volume up and down keys share one row shape: "FP SPKRVOL [%s]" with reply " SPKRVOL =
     * [%s]". The command text cannot tell the direction apart, so only the supplied value differs.
     */
    public static final int ASCII_SPKR_VOL_UP = 20216;
    public static final int ASCII_SPKR_VOL_DN = 20217;
    /**
     * Sends "GET CHN MAX" at RSS_PROMPT and expects " CHN MAX = [%s]".
     */
    public static final int ASCII_GET_MAX_CHANNELS = 20218;
    /**
     * Sends "FP CHN [%s]" at RAP_PROMPT with no reply pattern.
     */
    public static final int ASCII_SET_CHANNEL = 20219;

    // This is for BER commands
    public static final int ASCII_RX1FREQ = 21250;
    /**
     * Each RX frequency row expects a leading space and an underscore label, for example "
     * RX2_FREQ = [%s]", even though the command words are separated by spaces.
     */
    public static final int ASCII_RX2FREQ = 21251;
    /**
     * Its command line holds five VALUE markers: "GET DSP BER [%s] [%s] [%s] [%s] [%s]". The reply
     * " BER [%s] = [%s] [%s] [%s] [%s]" also holds five, one before the equals sign and four
     * after.
     */
    public static final int ASCII_BER = 21252;
    /**
     * Three VALUE markers in the command "GET DSP RSSI [%s] [%s] [%s]" and three in the reply "
     * RSSI = [%s] [%s] [%s]".
     */
    public static final int ASCII_RSSI = 21253;
    /**
     * The band, type and capability queries from here to ASCII_GET_REF_TYPE all share one shape at
     * RSS_PROMPT: a command without a leading space and a reply " LABEL = [%s]" with one.
     */
    public static final int ASCII_RX_FREQ_BAND = 21275;
    public static final int ASCII_RX2_FREQ_BAND = 21276;
    public static final int ASCII_TX_FREQ_BAND = 21277;
    public static final int ASCII_GET_RX_TYPE = 21278;
    public static final int ASCII_GET_PA_TYPE = 21279;
    public static final int ASCII_GET_PA_ORD = 21280;
    public static final int ASCII_GET_TX_COMPA = 21281;
    public static final int ASCII_GET_WL_PORT_STAT = 21282;
    public static final int ASCII_GET_PS_RATED_PWR = 21283;
    /**
     * Sends the same "GET PS BATT_TYPE" as ASCII_SCREEN_GET_PS_BATT_TYPE. This row's reply has a
     * leading space (" PS_BATT_TYPE = [%s]"), while the other's does not.
     */
    public static final int ASCII_GET_PS_BATT_TYPE = 21284;
    public static final int ASCII_GET_REF_TYPE = 21285;

    // This is for Time and Date commands
    public static final int ASCII_GET_DATE_TIME = 21300;
    /**
     * The date and time setters send "SET DATE [%s]" and "SET TIME [%s]" at RSS_PROMPT with no
     * reply pattern.
     */
    public static final int ASCII_SET_DEVICE_DATE = 21301;
    public static final int ASCII_SET_DEVICE_TIME = 21302;

    // This is for Test Screen commands
    public static final int ASCII_SCREEN_SET_ACC_DIS_ON = 21350;
    /**
     * The test screen access rows send " FP ACC_DIS ON" or " FP ACC_DIS OFF" with a leading space,
     * at RAP_PROMPT.
     */
    public static final int ASCII_SCREEN_SET_ACC_DIS_OFF = 21351;
    /**
     * Sends " RESET" at RSS_PROMPT with no reply pattern. ASCII_SITE_RESET sends " RESET SITE". No
     * row references RESET_WAIT_TIME.
     */
    public static final int ASCII_SCREEN_STATION_RESET = 21352;
    /**
     * Sends " GET PA ON" and expects "PA ON = [%s]".
     */
    public static final int ASCII_SCREEN_GET_PA_ON = 21353;

    /**
     * The power supply equalize rows run at RSS_PROMPT. The BATTERY_EQ rows further down work at
     * CSS_PROMPT with different command words.
     */
    public static final int ASCII_SCREEN_GET_PS_EQUAL = 21400;
    public static final int ASCII_SCREEN_SET_PS_EQUAL_OFF = 21401;
    public static final int ASCII_SCREEN_SET_PS_EQUAL_ON = 21402;
    /**
     * Shares its command text with ASCII_GET_PS_BATT_TYPE, but this row's reply pattern has no
     * leading space.
     */
    public static final int ASCII_SCREEN_GET_PS_BATT_TYPE = 21403;

    /**
     * Sends " GET RX FREQ" with a leading space and expects "RX_FREQ = [%s]" without one.
     * ASCII_RX1FREQ is the same query spelled the other way round.
     */
    public static final int ASCII_SCREEN_GET_RX_FREQ = 21450;
    /**
     * Sends " AL RSSI [%s]" with one value and no reply pattern.
     */
    public static final int ASCII_SCREEN_AL_RSSI_DATA = 21451;
    /**
     * The current channel rows set with " SET CHN CUR [%s]" and read back "CHN CUR = [%s]".
     */
    public static final int ASCII_SCREEN_SET_CHN_CUR = 21452;
    public static final int ASCII_SCREEN_GET_CHN_CUR = 21453;
    public static final int ASCII_SCREEN_GET_RX2_FREQ = 21454;

    /**
     * Its command text is " AL TDATA GO", despite the SAVE in the key's name.
     */
    public static final int ASCII_SCREEN_AL_TDATA_SAVE = 21475;
    /**
     * The TDATA ON and OFF rows have no reply pattern and stay at RSS_PROMPT.
     */
    public static final int ASCII_SCREEN_SET_TDATA_ON = 21476;
    public static final int ASCII_SCREEN_SET_TDATA_OFF = 21477;

    // This is for RSS Alignment and Service
    public static final int ASCII_CP_READ = 21500;
    /**
     * Sends " RD WC [%s] [%s]" with two values and takes the whole reply as the bare VALUE.
     * ASCII_CP_READ and ASCII_MCS_READ use the same two-argument, bare-reply shape.
     */
    public static final int ASCII_WC_READ = 21501;
    /**
     * The three size queries for CP, MCS and WC each expect "<NAME> SIZE = [%s]".
     */
    public static final int ASCII_GET_CP_SIZE = 21502;
    public static final int ASCII_GET_MCS_SIZE = 21503;
    public static final int ASCII_GET_WC_SIZE = 21504;
    /**
     * Both boot firmware rows expect "FW_VER = [%s] TIMESTAMP = [%s] [%s]", which is three values.
     * The same shape is used by the SC.O and WL.O timestamp rows and by the version timestamp
     * rows.
     */
    public static final int GET_FW_VER_BOOT1 = 21505;
    public static final int GET_FW_VER_BOOT2 = 21506;
    /**
     * Sends " GET BPN" with a leading space. ASCII_GET_SWDL_ID_KEY sends the same query with a
     * trailing space instead.
     */
    public static final int GET_BPN = 21507;
    /**
     * The RSS-mode address reads send " GET ADDR IP" and " GET ADDR PHYS" and expect the same
     * labels as the CSS-mode rows.
     */
    public static final int GET_ADDR_IP = 21508;
    public static final int GET_ADDR_PHYS = 21509;
    /**
     * Sends " GET CP ISV" and expects two values: "CP ISV = [%s] [%s]".
     */
    public static final int ASCII_GET_CP_ISV = 21510;
    /**
     * The NEW CP and NEW WC rows take one value each and have no reply pattern.
     */
    public static final int ASCII_NEW_CP = 21511;
    public static final int ASCII_NEW_WC = 21512;
    /**
     * The write rows send " WR CP [%s]" or " WR WC [%s]" with one value each.
     */
    public static final int ASCII_CP_WRITE = 21513;
    public static final int ASCII_WC_WRITE = 21514;
    /**
     * The plain " MOVE CP" and " MOVE WC" rows take no value. The _XL variants send two values,
     * for example " MOVE CP_XL [%s] [%s]".
     */
    public static final int ASCII_MOVE_CP = 21515;
    public static final int ASCII_MOVE_CP_XL = 21516;
    public static final int ASCII_MOVE_WC = 21517;
    /**
     * Sends " RESET SITE" at RSS_PROMPT with no reply pattern.
     */
    public static final int ASCII_SITE_RESET = 21518;
    /**
     * These stop rows send " STOP CP" and " STOP WC" at RSS_PROMPT, unlike the bare "STOP" rows,
     * which require RAP_PROMPT.
     */
    public static final int ASCII_STOP_CP = 21519;
    public static final int ASCII_STOP_WC = 21520;
    public static final int ASCII_MOVE_WC_XL = 21521;
    /**
     * Sends " RD MCS [%s] [%s]" and takes the whole reply as the value, like the CP and WC reads.
     */
    public static final int ASCII_MCS_READ = 21522;
    /**
     * Sends " CLEAR MCS" with no reply pattern.
     */
    public static final int ASCII_CLEAR_MCS = 21523;

    /**
     * Each meter start row sends "MTR <name>", such as "MTR WL_P1", at RAP_PROMPT. Its paired stop
     * key sends the shared "STOP".
     */
    public static final int ASCII_START_MTR_WL_P1 = 21550;
    public static final int ASCII_STOP_MTR_WL_P1 = 21551;
    public static final int ASCII_START_MTR_TX_PA_P1 = 21552;
    public static final int ASCII_STOP_MTR_TX_PA_P1 = 21553;
    public static final int ASCII_START_MTR_RX_P1 = 21554;
    public static final int ASCII_STOP_MTR_RX_P1 = 21555;
    public static final int ASCII_START_MTR_PS_P1 = 21556;
    public static final int ASCII_STOP_MTR_PS_P1 = 21557;
    public static final int ASCII_START_MTR_UHSO = 21558;
    public static final int ASCII_STOP_MTR_UHSO = 21559;
    /**
     * The PA test ON row sends "RC SET PA TEST ON" and expects a two-space pattern, like
     * ASCII_STATION_KEYED_KEY. The OFF row has no pattern.
     */
    public static final int ASCII_PA_TEST_ON_KEY = 21560;
    public static final int ASCII_PA_TEST_OFF_KEY = 21561;
    /**
     * Sends the same bare "STOP" at RAP_PROMPT as each specific stop key.
     */
    public static final int ASCII_STOP_MTR = 21562;
    public static final int ASCII_START_MTR_RX2_P1 = 21563;
    public static final int ASCII_STOP_MTR_RX2_P1 = 21564;
    /**
     * Sends "GET PA TEST" and expects "PA TEST = [%s]". Unlike the RC SET PA TEST rows, this one
     * runs at RSS_PROMPT.
     */
    public static final int ASCII_GET_PA_TEST_KEY = 21565;

    // TX Alignment
    public static final int ASCII_GET_TX_FREQ = 21600;
    /**
     * Sends " AL STNPWR RESET" with no value and no reply pattern.
     */
    public static final int ASCII_AL_STNPWR_RESET = 21601;
    /**
     * Sends " SET TX PWR [%s]" with one value.
     */
    public static final int ASCII_SET_TX_PWR = 21602;
    /**
     * ASCII_KEYUP sends " KEYUP" and ASCII_DEKEY sends " DEKEY", both at RSS_PROMPT with no reply
     * pattern.
     */
    public static final int ASCII_KEYUP = 21603;
    /**
     * Takes two values: " AL STNPWR WR [%s] [%s]".
     */
    public static final int ASCII_AL_STNPWR_WR = 21604;
    public static final int ASCII_AL_STNPWR_SAVE = 21605;
    public static final int ASCII_DEKEY = 21606;
    /**
     * ASCII_SET_FREQ_TX takes the frequency as a value, while ASCII_SET_FREQ_TX_0 hard-codes " SET
     * FREQ TX 0".
     */
    public static final int ASCII_SET_FREQ_TX = 21607;
    public static final int ASCII_SET_FREQ_TX_0 = 21608;

    /**
     * Sends " AL PEND RD" and expects "PEND = [%s]".
     */
    public static final int ASCII_AL_PEND_RD = 21610;
    /**
     * Sends " AL PEND NOREF" but expects the "TXFREQ = [%s]" label rather than a PEND label.
     */
    public static final int ASCII_AL_PEND_NOREF = 21611;
    /**
     * Expects "PEND [%s]" with no equals sign, unlike the "PEND = [%s]" pattern of
     * ASCII_AL_PEND_RD.
     */
    public static final int ASCII_AL_PEND_STATUS = 21612;
    /**
     * The DN and UP rows each take one step value; AUTO and SAVE take none.
     */
    public static final int ASCII_AL_PEND_DN = 21613;
    public static final int ASCII_AL_PEND_UP = 21614;
    public static final int ASCII_AL_PEND_AUTO = 21615;
    public static final int ASCII_AL_PEND_SAVE = 21616;
    /**
     * ASCII_SET_REF passes the reference as a value, " SET REF [%s]". The INT, 5MHZ, 10MHZ and EXT
     * keys below fix that word in the command text.
     */
    public static final int ASCII_SET_REF = 21617;
    public static final int ASCII_SET_REF_INT = 21618;
    public static final int ASCII_SET_REF_5MHZ = 21619;
    public static final int ASCII_SET_REF_10MHZ = 21620;
    public static final int ASCII_SET_REF_EXT = 21621;
    /**
     * Sends " AL PEND ABORT" with no reply pattern.
     */
    public static final int ASCII_AL_PEND_ABORT = 21622;
    /**
     * The UHSO rows follow the same read, down, up and save pattern as the PEND rows, plus " AL
     * UHSO WARM". The read expects "UHSO = [%s]".
     */
    public static final int ASCII_AL_UHSO_RD = 21623;
    public static final int ASCII_AL_UHSO_DN = 21624;
    public static final int ASCII_AL_UHSO_UP = 21625;
    public static final int ASCII_AL_UHSO_WARM = 21626;
    public static final int ASCII_AL_UHSO_SAVE = 21627;
    /**
     * The ISV and SCM address reads expect "ISV MULTICAST ADDR = [%s]" and "STN CTRL MULTICAST
     * ADDR = [%s]". The setters take one value each.
     */
    public static final int ASCII_GET_ADDR_ISV = 21630;
    public static final int ASCII_GET_ADDR_SCM = 21631;
    public static final int ASCII_SET_ADDR_ISV = 21632;
    public static final int ASCII_SET_ADDR_SCM = 21633;

    /**
     * The UP and DN rows each take one value. The READ row expects "REFMOD = [%s]".
     */
    public static final int ASCII_AL_REFMOD_UP = 21800;
    public static final int ASCII_REFMOD_RD = 21801;
    public static final int ASCII_AL_REFMOD_DN = 21802;
    /**
     * ASCII_AL_REFMOD_ONE sends " AL REFMOD F5" and expects "VCO1FREQ = [%s]". ASCII_AL_REFMOD_TWO
     * sends F6 and expects "VCO2FREQ = [%s]".
     */
    public static final int ASCII_AL_REFMOD_ONE = 21803;
    public static final int ASCII_AL_REFMOD_TWO = 21804;
    public static final int ASCII_REFMOD_SAVE = 21805;
    /**
     * Sends " SET TEST_TONE OFF" with no reply pattern.
     */
    public static final int ASCII_SET_TEST_TONE_OFF = 21806;
    /**
     * The value -1 is written into the command text itself, " SET EEP REFMOD -1", so this row
     * takes no VALUE.
     */
    public static final int ASCII_SET_EEP_REFMOD_MINUS_1 = 21807;

    // PCI/PCIe Alignment
    public static final int ASCII_GET_MGR1_IP_ADDR = 21700;
    /**
     * The MGR IP reads have a leading space, for example " GET MGR1 IP", and expect "IP MGR1 =
     * [%s]". The MGR setters below have no leading space.
     */
    public static final int ASCII_GET_MGR2_IP_ADDR = 21701;
    public static final int ASCII_SET_MGR1_IP_ADDR = 21702;
    public static final int ASCII_SET_MGR2_IP_ADDR = 21703;
    /**
     * The RSS-mode address setters send " SET ADDR IP [%s]" and " SET ADDR PHYS [%s]" with a
     * leading space. The CSS-mode keys send the same words without one.
     */
    public static final int ASCII_SET_IP_ADDR = 21704;
    public static final int ASCII_SET_PHY_ADDR = 21705;

    // RF Alignment

    public static final int ASCII_SCREEN_GET_AL_TXDEV_RD = 21750;
    /**
     * Takes four values in " AL TXDEV WR [%s] [%s] [%s] [%s]". These match the four values in the
     * ASCII_SCREEN_GET_AL_TXDEV_RD reply " TXDEV = [%s] [%s] [%s] [%s]".
     */
    public static final int ASCII_SCREEN_AL_TXDEV_WR = 21751;
    /**
     * Each of the four F rows sends " AL TXDEV GO Fn" and expects "TXnFREQ = [%s]" with the same
     * n.
     */
    public static final int ASCII_SCREEN_AL_TXDEV_F1 = 21752;
    public static final int ASCII_SCREEN_AL_TXDEV_F2 = 21753;
    public static final int ASCII_SCREEN_AL_TXDEV_F3 = 21754;
    public static final int ASCII_SCREEN_AL_TXDEV_F4 = 21755;
    /**
     * The -1 is fixed in the command text " SET EEP TXDEV -1".
     */
    public static final int ASCII_SCREEN_SET_EEP_TXDEV_MINUS_1 = 21758;
    /**
     * Sends " AL TXDEV SAVE" with no reply pattern.
     */
    public static final int ASCII_SCREEN_AL_TXDEV_SAVE = 21760;

    /**
     * The read expects " ASTRO_TONE = [%s]". ASCII_SET_ASTRO_TONE sends a value, while
     * ASCII_SET_ASTRO_TONE_OFF fixes OFF in the text.
     */
    public static final int ASCII_GET_ASTRO_TONE = 21850;
    public static final int ASCII_SET_ASTRO_TONE = 21851;
    public static final int ASCII_SET_ASTRO_TONE_OFF = 21852;
    /**
     * The read expects " V52 = [%s]". The ON and OFF setters take no value.
     */
    public static final int ASCII_GET_V52 = 21853;
    public static final int ASCII_SET_V52_ON = 21854;
    public static final int ASCII_SET_V52_OFF = 21855;
    /**
     * These rows send " GET FW_VER SC.O" and " GET FW_VER WL.O" and expect the three-value "FW_VER
     * = [%s] TIMESTAMP = [%s] [%s]" reply.
     */
    public static final int ASCII_GET_STATION_CONTROL_TIMESTAMP_KEY = 21902;
    public static final int ASCII_GET_STATION_WIRELINE_TIMESTAMP_KEY = 21903;

    /**
     * Sends " GET STATE PASS" and expects "STATE PASS = [%s]".
     */
    public static final int ASCII_GET_STATE_PASS = 21950;
    /**
     * Its row sends " SETPASS [%s] [%s] [%s]" with three values. It requires and returns to
     * MAIN_PROMPT, and it is the only MAIN_PROMPT row that is not a mode change or echo setting.
     */
    public static final int ASCII_SET_NEW_PASS = 21951;
    /**
     * The REF_CAL rows work at CSS_PROMPT. The read sends " GET REF_CAL" with a leading space and
     * expects "REF_CAL = [%s]".
     */
    public static final int ASCII_GET_REF_CAL = 22000;
    public static final int ASCII_SET_REF_CAL = 22001;

    /**
     * SAVE sends "SET REF_CAL_SAVE". ABORT sends "SET REF_CAL_ABORT " with a trailing space.
     * Neither has a reply pattern.
     */
    public static final int ASCII_AL_REF_SAVE = 22002;
    public static final int ASCII_AL_REF_ABORT = 22003;

    // Squelch Adjust
    public static final int ASCII_GET_SQL_MODE = 22004;
    /**
     * Sends " AL SQ WR 0". ASCII_SET_SQ_TIGHT sends " AL SQ WR 127", so open and tight are the two
     * fixed ends written by the same WR command.
     */
    public static final int ASCII_SET_SQ_OPEN = 22005;
    /**
     * The DN and UP rows take a step value, for example " AL SQ DN [%s]".
     */
    public static final int ASCII_SQUELCH_DN = 22006;
    public static final int ASCII_SQUELCH_UP = 22007;
    public static final int ASCII_SET_SQ_TIGHT = 22008;
    /**
     * The normal and CSQ rows send " SET WL SQL NORMAL" and " SET WL SQL CSQ". The mode is read
     * back through ASCII_GET_SQL_MODE as "WL SQL = [%s]".
     */
    public static final int ASCII_SET_SQL_NORMAL = 22009;
    public static final int ASCII_SET_SQL_CSQ = 22010;
    public static final int ASCII_SQUELCH_SAVE = 22011;

    // FW Download
    public static final int ASCII_GET_VERSION_TIMESTAMP = 22050;
    /**
     * The ASCII_CHECK_ID, ASCII_SET_SWDL_MODE and ASCII_GET_VERSION_TIMESTAMP keys each appear in
     * two rows of ASCII_CMDS_RULES_TABLE. The paired rows have identical contents, so either row
     * yields the same command, pattern and prompts.
     */
    public static final int ASCII_CHECK_ID = 22051;
    /**
     * Sends three values, " SWDL [%s] [%s] SLIP [%s]", and expects a two-value reply, "FLASH ME
     * [%s] [%s]".
     */
    public static final int ASCII_SET_SWDL_MODE = 22052;

    /**
     * Sends " GET OC_VER [%s]" with one value but expects the FW_VER and TIMESTAMP three-value
     * reply, the same as ASCII_GET_VERSION_TIMESTAMP.
     */
    public static final int ASCII_GET_OC_VERSION_TIMESTAMP = 22053;

    // RX WL Alignment
    public static final int ASCII_SCREEN_AL_RXWL_C1_RD_1KHZ = 22060;
    /**
     * The RXWL read rows expect a label matching their last word, for example "1KHZ = [%s]". C1
     * and C2 share the "1KHZ" label, so only the key tells them apart.
     */
    public static final int ASCII_SCREEN_AL_RXWL_C2_RD_1KHZ = 22061;
    public static final int ASCII_SCREEN_AL_RXWL_C1_RD_LB = 22062;
    public static final int ASCII_SCREEN_AL_RXWL_C1_RD_HB = 22063;
    public static final int ASCII_SCREEN_AL_RXWL_C1_RD_HBF = 22064;
    public static final int ASCII_SCREEN_AL_RXWL_C1_RD_ST = 22065;
    /**
     * The test tone rows take no value and have no reply pattern. Each selects a fixed tone such
     * as "SET TEST_TONE WL C1 1KHZ".
     */
    public static final int ASCII_SCREEN_SET_TEST_TONE_WL_C1_1KHZ = 22066;
    public static final int ASCII_SCREEN_SET_TEST_TONE_WL_C2_1KHZ = 22067;
    public static final int ASCII_SCREEN_SET_TEST_TONE_WL_C1_LB = 22068;
    public static final int ASCII_SCREEN_SET_TEST_TONE_WL_C1_HB = 22069;
    public static final int ASCII_SCREEN_SET_TEST_TONE_WL_C1_ST = 22070;
    /**
     * Each RXWL write row mirrors a read row and takes one value, for example "AL RXWL C1 WR 1KHZ
     * [%s]".
     */
    public static final int ASCII_SCREEN_AL_RXWL_C1_WR_1KHZ = 22071;
    public static final int ASCII_SCREEN_AL_RXWL_C2_WR_1KHZ = 22072;
    public static final int ASCII_SCREEN_AL_RXWL_C1_WR_LB = 22073;
    public static final int ASCII_SCREEN_AL_RXWL_C1_WR_HB = 22074;
    public static final int ASCII_SCREEN_AL_RXWL_C1_WR_HBF = 22075;
    public static final int ASCII_SCREEN_AL_RXWL_C1_WR_ST = 22076;
    /**
     * The two save rows send "AL RXWL C1 SAVE" and "AL RXWL C2 SAVE" with no reply pattern.
     */
    public static final int ASCII_SCREEN_AL_RXWL_C1_SAVE = 22077;
    public static final int ASCII_SCREEN_AL_RXWL_C2_SAVE = 22078;
    /**
     * Reads with "AL LTO RD" and expects "LTO = [%s]".
     */
    public static final int ASCII_SCREEN_AL_LTO_RD = 22120;
    /**
     * The command "AL LTO WR  [%s]" has two spaces before the value. It expects the same "LTO =
     * [%s]" echo as the read row.
     */
    public static final int ASCII_SCREEN_AL_LTO_WR_DATA = 22121;
    /**
     * The LTO test, save and reset rows take no value and have no reply pattern.
     */
    public static final int ASCII_SCREEN_AL_LTO_TEST_OFF = 22122;
    public static final int ASCII_SCREEN_AL_LTO_TEST_ON = 22123;
    public static final int ASCII_SCREEN_AL_LTO_SAVE = 22124;
    public static final int ASCII_SCREEN_AL_LTO_RESET = 22125;

    /**
     * Sends "AL TXWL RD_REF C1 5" and expects "C1 = [%s]". The C2 row expects "C2 = [%s]".
     */
    public static final int ASCII_AL_TXWL_RD_REF_C1_5 = 22201;
    public static final int ASCII_AL_TXWL_RD_REF_C2_5 = 22202;
    /**
     * The write rows take one value each, for example "AL TXWL WR_REF C1 [%s]".
     */
    public static final int ASCII_AL_TXWL_WR_REF_C1 = 22203;
    public static final int ASCII_AL_TXWL_WR_REF_C2 = 22204;
    /**
     * Sends "AL TXWL KEYUP 10". The dekey row sends "AL TXWL DEKEY", and neither has a reply
     * pattern.
     */
    public static final int ASCII_AL_TXWL_KEYUP_10 = 22205;
    public static final int ASCII_AL_TXWL_DEKEY = 22206;
    /**
     * Both GO rows expect the fixed text "TXWL DONE" with no VALUE marker.
     */
    public static final int ASCII_AL_TXWL_GO_C1_5 = 22207;
    public static final int ASCII_AL_TXWL_GO_C2_5 = 22208;

    // Enable and disable station
    public static final int ASCII_GET_STATION_STATUS_KEY = 22250;
    /**
     * Sends " GET STATION_STATUS 4". Its pattern "" + VALUE evaluates to "[%s]", so the whole
     * reply is the value.
     */
    public static final int ASCII_ENABLE_STATION_KEY = 22251;
    /**
     * Sends " SET STATION_DISABLE ON". The enable key sends the same command with OFF.
     */
    public static final int ASCII_DISABLE_STATION_KEY = 22252;

    // Battery Equalize
    public static final int ASCII_SET_BATTERY_EQ_OFF = 22300;
    /**
     * The battery equalize rows here require CSS_PROMPT. The ON and OFF setters have no reply
     * pattern.
     */
    public static final int ASCII_SET_BATTERY_EQ_ON = 22301;
    /**
     * Expects "BATTERY_EQ = [%s]" at CSS_PROMPT. ASCII_GET_BATTERY_TYPE expects "BATTERY_TYPE =
     * [%s]".
     */
    public static final int ASCII_GET_BATTERY_EQ = 22302;
    public static final int ASCII_GET_BATTERY_TYPE = 22303;
    
    //this is for 1PPS Auto Calibration
    public static final int ASCII_GET_CALIBRATION_STATUS = 22400;
    /**
     * Sends "SET 1PPS_AUTO_CAL ON ENHANCED_GPSR [%s]" with one value. Progress is read through
     * ASCII_GET_CALIBRATION_STATUS as "1PPS_AUTO_CAL_STATUS = [%s]".
     */
    public static final int ASCII_START_CALIBRATION = 22401;
    /**
     * Sends "SET 1PPS_AUTO_CAL OFF" at CSS_PROMPT with no reply pattern.
     */
    public static final int ASCII_ABORT_CALIBRATION = 22402;


    // All communication with the device start and end with the command prompt.
    // We can write valid command when we are on the specific prompt, which is
    // specified by the commands in the command rules table. Otherwise we need
    // to get to the correct prompt by implementing commands such as enter,
    // start mode, start session, exit mode and exit session.

    // Command prompts in the command rules table
    public final static String CSS_PROMPT = "CSS:";
    /**
     * In SESSION_TABLE, the MAIN_PROMPT row gives "EXIT" as its entry command and null as its
     * exit. The other three sessions all leave with "EXIT", so EXIT is how each of them returns
     * here.
     */
    public final static String MAIN_PROMPT = "]-O";
    /**
     * In the rules table the RSS prompt is reached only by the DORSS row, and every other
     * RSS_PROMPT row starts and ends there.
     */
    public final static String RSS_PROMPT = "RSS:";
    /**
     * RAP_PROMPT is reached only through DORAP from MAIN_PROMPT. No RAP_PROMPT row changes the
     * prompt except the exit row.
     */
    public final static String RAP_PROMPT = "RAP:";
    /**
     * No row of ASCII_CMDS_RULES_TABLE or SESSION_TABLE names this prompt.
     */
    public final static String PASSWORD_PROMPT = "Password:";

    // Defines the commands used to enter and exit from the prompt of
    // the device
    public final static String EXIT_MODE_CMD = "EXIT";
    /**
     * SESSION_TABLE pairs each session prompt with its entry and exit command. For CSS this is
     * DOCSS and EXIT, matching the CSS_START_CSS_MODE and CSS_EXIT_CSS_MODE rows of the rules
     * table.
     */
    public final static String CSS_START_CSS_MODE_CMD = "DOCSS";
    /**
     * The three exit constants and EXIT_MODE_CMD all hold "EXIT", so they are interchangeable by
     * value.
     */
    public final static String CSS_EXIT_CSS_MODE_CMD = "EXIT";
    /**
     * Entry command for RSS mode. It is used by both the CSS_START_RSS_MODE row and the RSS_PROMPT
     * row of SESSION_TABLE.
     */
    public final static String CSS_START_RSS_MODE_CMD = "DORSS";
    public final static String CSS_EXIT_RSS_MODE_CMD = "EXIT";
    /**
     * Entry command for the RAP session. It appears in the CSS_START_RAP_SESSION_KEY row and the
     * RAP_PROMPT row of SESSION_TABLE.
     */
    public final static String CSS_START_RAP_SESSION = "DORAP";
    public final static String CSS_EXIT_RAP_SESSION = "EXIT";
    /**
     * Holds "PCTL -ECHO OFF", which differs from the "SET ECHO OFF" text in the CSS_SET_ECHO_OFF
     * row. The two are separate strings and changing one does not change the other.
     */
    public final static String CSS_SET_ECHO_OFF_CMD = "PCTL -ECHO OFF";
    /**
     * These enablepriv strings use -S, -E and -D, while the CSS_ENABLEPRIV_PASSWORD row sends -P.
     * None of the three appears in either table.
     */
    public final static String CHECK_ELEV_PRIV_CMD = "enablepriv -S";
    public final static String ENABLE_ELEV_PRIV_CMD = "enablepriv -E";
    public final static String DISABLE_ELEV_PRIV_CMD = "enablepriv -D";
    /**
     * Holds lowercase "exit", unlike the uppercase "EXIT" mode exit commands.
     */
    public final static String LOGOUT_CMD = "exit";

    // This table contains all implemented ASCII commands and the prompt of the
    // device when this command is sent. First column gives unique keys for
    // each command, second column contains the command line that is send to
    // the device to perform a certain task, third column contains the
    // expected response pattern (or null), fourth column is the prompt the
    // device has to be at in order to accept this command, and the last
    // column is the prompt the device returns after the command. A special
    // character %s is used to indicate that one of the elements in the command
    // line is a value, such as in the set ip address command a user specifies
    // the IP address of the device.
    public final static Object[][] ASCII_CMDS_RULES_TABLE = {
                    // CSS Prompt Commands
                    { CSS_START_CSS_MODE, CSS_START_CSS_MODE_CMD, null,
                                    MAIN_PROMPT, CSS_PROMPT },
                    { CSS_EXIT_CSS_MODE, CSS_EXIT_CSS_MODE_CMD, null,
                                    CSS_PROMPT, MAIN_PROMPT },
                    { CSS_GET_IP_ADDR, "GET ADDR IP", "IP ADDR = " + VALUE,
                                    CSS_PROMPT, CSS_PROMPT },
                    { CSS_GET_IP_ADDR2, "GET ADDR IP2", "IP ADDR = " + VALUE,
                                    CSS_PROMPT, CSS_PROMPT },
                    { CSS_GET_PHY_ADDR, "GET ADDR PHYS", "PHYS ADDR = " + VALUE,
                                    CSS_PROMPT, CSS_PROMPT },
                    { CSS_GET_PHY_ADDR2, "GET ADDR PHYS2", "PHYS ADDR = " + VALUE,
                                    CSS_PROMPT, CSS_PROMPT },
                    { CSS_SET_IP_ADDR, "SET ADDR IP " + VALUE, null,
                                    CSS_PROMPT, CSS_PROMPT },
                    { CSS_SET_IP_ADDR2, "SET ADDR IP2 " + VALUE, null,
                                    CSS_PROMPT, CSS_PROMPT },
                    { CSS_SET_PHY_ADDR, "SET ADDR PHYS " + VALUE, null,
                                    CSS_PROMPT, CSS_PROMPT },
                    { CSS_SET_PHY_ADDR2, "SET ADDR PHYS2 " + VALUE, null,
                                    CSS_PROMPT, CSS_PROMPT },
                    { CSS_RESTART, "RESTART", VALUE, CSS_PROMPT, CSS_PROMPT },
                    { CSS_GET_NETMASK, "GET ADDR NETMASK",
                                    "SUBNET MASK = " + VALUE, CSS_PROMPT,
                                    CSS_PROMPT },
                    { CSS_GET_DEF_GATEWAY, "GET ADDR GATEWAY",
                                    "DEF GATEWAY = " + VALUE, CSS_PROMPT,
                                    CSS_PROMPT },
                    { CSS_GET_DEFGTWY, "GET ADDR DEFGTWY",
                                    "DEF GATEWAY = " + VALUE, CSS_PROMPT,
                                    CSS_PROMPT },
                    { CSS_SET_NETMASK, "SET ADDR NETMASK " + VALUE, null,
                                    CSS_PROMPT, CSS_PROMPT },
                    { CSS_SET_DEF_GATEWAY, "SET ADDR GATEWAY " + VALUE, null,
                                    CSS_PROMPT, CSS_PROMPT },
                    { CSS_SET_DEFGTWY, "SET ADDR DEFGTWY " + VALUE, null,
                                    CSS_PROMPT, CSS_PROMPT },
                    { CSS_GET_BOX_NUM, "GET BOX NUM", "BOX NUMBER = " + VALUE,
                                    CSS_PROMPT, CSS_PROMPT },
                    { CSS_SET_BOX_NUM, "SET BOX NUM " + VALUE, null,
                                    CSS_PROMPT, CSS_PROMPT },
                    { CSS_GET_BOX_HW, "GET BOX HW",
                                    "BOX HARDWARE = " + VALUE, CSS_PROMPT,
                                    CSS_PROMPT },
                    { CSS_GET_HW_VER, "GET HW_VER ", "HW_VER = " + VALUE,
                                    CSS_PROMPT, CSS_PROMPT },
                    { CSS_REDEFAULT_USM, "redefault_usm", VALUE, CSS_PROMPT,
                                    CSS_PROMPT },
                    { CSS_GET_PROTOCOL_SERIAL, "GET PROTOCOL SERIAL",
                                    "SERIAL PROTOCOL = " + VALUE, CSS_PROMPT,
                                    CSS_PROMPT },
                    { CSS_SET_SRVC_PORT_UNLOCK, "SET SRVC_PORT_UNLOCK", null,
                                    CSS_PROMPT, CSS_PROMPT },

                    { CSS_GET_SRVC_PORT_MIRROR, "GET SRVC_PORT_MIRROR", VALUE,
                                    CSS_PROMPT, CSS_PROMPT },
                    { CSS_SRVC_PORT_MIRROR_ON, "SET SRVC_PORT_MIRROR ON", null,
                                    CSS_PROMPT, CSS_PROMPT },
                    { CSS_SRVC_PORT_MIRROR_OFF, "SET SRVC_PORT_MIRROR OFF",
                                    null, CSS_PROMPT, CSS_PROMPT },

                    { CSS_ENABLETA_STATUS, "enableTA -S",
                                    "Test Application is " + VALUE,
                                    CSS_PROMPT, CSS_PROMPT },
                    { CSS_ENABLETA_SET, "enableTA " + VALUE,
                                    "execution of Test Application", CSS_PROMPT,
                                    CSS_PROMPT },

                    { CSS_ENABLEAUTH_STATUS, "enableauth -S",
                                    "authentication services are " + VALUE,
                                    CSS_PROMPT, CSS_PROMPT },
                    { CSS_ENABLEAUTH_SET, "enableauth " + VALUE,
                                    "authentication services", CSS_PROMPT,
                                    CSS_PROMPT },

                    { CSS_ENABLERPW_STATUS, "enableRPW -S",
                                    "remote password reset services are " + VALUE,
                                    CSS_PROMPT, CSS_PROMPT },
                    { CSS_ENABLERPW_SET, "enableRPW " + VALUE,
                                    "remote password reset services",
                                    CSS_PROMPT, CSS_PROMPT },

                    { CSS_PASSWD_SERVICE_ACCOUNT, "passwd " + VALUE,
                                    "all authentication tokens updated successfully",
                                    CSS_PROMPT, CSS_PROMPT },
                    { CSS_ENABLEPRIV_PASSWORD, "enablepriv -P",
                                    "all authentication tokens updated successfully",
                                    CSS_PROMPT, CSS_PROMPT },

                    { CSS_SET_ECHO_OFF, "SET ECHO OFF", "echo is off",
                                    MAIN_PROMPT, CSS_PROMPT },
                    { CSS_SET_ECHO_ON, "SET ECHO ON", "echo is on",
                                    MAIN_PROMPT, CSS_PROMPT },
                    { CSS_GET_BOX_APP, "GET BOX APP",
                                    "BOX APPLICATION = " + VALUE, CSS_PROMPT,
                                    CSS_PROMPT },

                    // RSS Session Commands
                    { CSS_START_RSS_MODE, CSS_START_RSS_MODE_CMD, null,
                                    MAIN_PROMPT, RSS_PROMPT },
                    { CSS_EXIT_RSS_MODE, CSS_EXIT_RSS_MODE_CMD, null,
                                    RSS_PROMPT, MAIN_PROMPT },
                    { ASCII_HARDWARE_VERSION_KEY, "GET HW_VER ",
                                    "HW_VER = " + VALUE, RSS_PROMPT,
                                    RSS_PROMPT },
                    { ASCII_GET_SWDL_ID_KEY, "GET BPN ", "BPN = " + VALUE,
                                    RSS_PROMPT, RSS_PROMPT },
                    { ASCII_GET_STATION_NAME_KEY, "GET STN NAME ",
                                    "STN NAME = " + VALUE, RSS_PROMPT,
                                    RSS_PROMPT },
                    { ASCII_GET_SERIAL_NUMBER_KEY, "GET STN SN ",
                                    "STN SN  = " + VALUE, RSS_PROMPT,
                                    RSS_PROMPT },
                    { ASCII_GET_DEVICE_DATE_TIME_KEY, "GET TIME ",
                                    " TIME = " + VALUE, RSS_PROMPT,
                                    RSS_PROMPT },
                    { ASCII_GET_STATION_CONTROL_FW_KEY, "GET FW_VER SC ",
                                    " FW_VER SC = " + VALUE, RSS_PROMPT,
                                    RSS_PROMPT },
                    { ASCII_GET_STATION_EXCITER_FW_KEY, "GET FW_VER EX",
                                    " FW_VER EX = " + VALUE, RSS_PROMPT,
                                    RSS_PROMPT },
                    { ASCII_GET_STATION_WIRELINE_FW_KEY, "GET FW_VER WL",
                                    " FW_VER WL = " + VALUE, RSS_PROMPT,
                                    RSS_PROMPT },
                    { ASCII_GET_CODEPLUG_VERSION_KEY, "GET CP VER",
                                    " CP VER = " + VALUE, RSS_PROMPT,
                                    RSS_PROMPT },

                    { ASCII_GET_INTERNAL_STATUS_REPORT_KEY, "ALARM RD",
                                    " " + VALUE, RSS_PROMPT, RSS_PROMPT },
                    { ASCII_GET_EXTERNAL_STATUS_REPORT_KEY, " ALARM_EXT RD",
                                    " " + VALUE, RSS_PROMPT, RSS_PROMPT },
                    { ASCII_CLEAR_INTERNAL_STATUS_REPORT_KEY, " ALARM CLEAR",
                                    null, RSS_PROMPT, RSS_PROMPT },
                    { ASCII_CLEAR_EXTERNAL_STATUS_REPORT_KEY,
                                    " ALARM_EXT CLEAR", null, RSS_PROMPT,
                                    RSS_PROMPT },

                    { ASCII_GET_DATE_TIME, "GET TIME",
                                    " TIME = " + VALUE, RSS_PROMPT,
                                    RSS_PROMPT },

                    { ASCII_RX1FREQ, "GET RX FREQ",
                                    " RX_FREQ = " + VALUE, RSS_PROMPT,
                                    RSS_PROMPT },
                    { ASCII_RX2FREQ, "GET RX2 FREQ",
                                    " RX2_FREQ = " + VALUE, RSS_PROMPT,
                                    RSS_PROMPT },
                    { ASCII_BER, "GET DSP BER " + VALUE + " " + VALUE + " "
                                    + VALUE + " " + VALUE + " " + VALUE,
                                    " BER " + VALUE + " = " + VALUE + " "
                                                    + VALUE + " " + VALUE + " "
                                                    + VALUE, RSS_PROMPT,
                                    RSS_PROMPT },

                    { ASCII_RSSI, "GET DSP RSSI " + VALUE + " " + VALUE + " "
                                    + VALUE,
                                    " RSSI = " + VALUE + " " + VALUE + " "
                                                    + VALUE, RSS_PROMPT,
                                    RSS_PROMPT },

                    { ASCII_SET_DEVICE_DATE, "SET DATE " + VALUE, null,
                                    RSS_PROMPT, RSS_PROMPT },
                    { ASCII_SET_DEVICE_TIME, "SET TIME " + VALUE, null,
                                    RSS_PROMPT, RSS_PROMPT },

                    { ASCII_FPM_KEY, "FPM", null, RAP_PROMPT, RAP_PROMPT },
                    { ASCII_STOP_FPM_KEY, "STOP", null, RAP_PROMPT,
                                    RAP_PROMPT },

                    { ASCII_START_MTR_WL_P1, "MTR WL_P1", null, RAP_PROMPT,
                                    RAP_PROMPT },
                    { ASCII_STOP_MTR_WL_P1, "STOP", null, RAP_PROMPT,
                                    RAP_PROMPT },
                    { ASCII_START_MTR_TX_PA_P1, "MTR TX_PA_P1", null,
                                    RAP_PROMPT, RAP_PROMPT },
                    { ASCII_STOP_MTR_TX_PA_P1, "STOP", null, RAP_PROMPT,
                                    RAP_PROMPT },
                    { ASCII_START_MTR_RX_P1, "MTR RX_P1", null, RAP_PROMPT,
                                    RAP_PROMPT },
                    { ASCII_STOP_MTR_RX_P1, "STOP", null, RAP_PROMPT,
                                    RAP_PROMPT },
                    { ASCII_START_MTR_RX2_P1, "MTR RX2_P1", null, RAP_PROMPT,
                                    RAP_PROMPT },
                    { ASCII_STOP_MTR_RX2_P1, "STOP", null, RAP_PROMPT,
                                    RAP_PROMPT },
                    { ASCII_START_MTR_PS_P1, "MTR PS_P1", null, RAP_PROMPT,
                                    RAP_PROMPT },
                    { ASCII_STOP_MTR_PS_P1, "STOP", null, RAP_PROMPT,
                                    RAP_PROMPT },
                    { ASCII_START_MTR_UHSO, "MTR UHSO", null, RAP_PROMPT,
                                    RAP_PROMPT },
                    { ASCII_STOP_MTR_UHSO, "STOP", null, RAP_PROMPT,
                                    RAP_PROMPT },
                    { ASCII_STOP_MTR, "STOP", null, RAP_PROMPT,
                                    RAP_PROMPT },

                    { ASCII_SCREEN_SET_ACC_DIS_ON, " FP ACC_DIS ON", null,
                                    RAP_PROMPT, RAP_PROMPT },
                    { ASCII_SCREEN_SET_ACC_DIS_OFF, " FP ACC_DIS OFF", null,
                                    RAP_PROMPT, RAP_PROMPT },
                    { ASCII_SCREEN_STATION_RESET, " RESET", null, RSS_PROMPT,
                                    RSS_PROMPT },
                    { ASCII_SCREEN_GET_PA_ON, " GET PA ON", "PA ON = "
                                    + VALUE, RSS_PROMPT, RSS_PROMPT },

                    { ASCII_SCREEN_GET_PS_EQUAL, " GET PS EQUAL", "PS EQUAL = "
                                    + VALUE, RSS_PROMPT, RSS_PROMPT },
                    { ASCII_SCREEN_SET_PS_EQUAL_OFF, " SET PS EQUAL OFF", null,
                                    RSS_PROMPT, RSS_PROMPT },
                    { ASCII_SCREEN_SET_PS_EQUAL_ON, " SET PS EQUAL ON", null,
                                    RSS_PROMPT, RSS_PROMPT },
                    { ASCII_SCREEN_GET_PS_BATT_TYPE, "GET PS BATT_TYPE",
                                    "PS_BATT_TYPE = " + VALUE, RSS_PROMPT,
                                    RSS_PROMPT },

                    { ASCII_SCREEN_GET_RX_FREQ, " GET RX FREQ",
                                    "RX_FREQ = " + VALUE, RSS_PROMPT,
                                    RSS_PROMPT },
                    { ASCII_SCREEN_GET_RX2_FREQ, " GET RX2 FREQ",
                                    "RX2_FREQ = " + VALUE, RSS_PROMPT,
                                    RSS_PROMPT },
                    { ASCII_SCREEN_AL_RSSI_DATA, " AL RSSI " + VALUE,
                                    null, RSS_PROMPT, RSS_PROMPT },
                    { ASCII_SCREEN_SET_CHN_CUR, " SET CHN CUR " + VALUE,
                                    null, RSS_PROMPT, RSS_PROMPT },
                    { ASCII_SCREEN_GET_CHN_CUR, " GET CHN CUR",
                                    "CHN CUR = " + VALUE, RSS_PROMPT,
                                    RSS_PROMPT },
                    { ASCII_GET_SQL_MODE, " GET WL SQL",
                                    "WL SQL = " + VALUE, RSS_PROMPT,
                                    RSS_PROMPT },
                    { ASCII_SQUELCH_DN, " AL SQ DN " + VALUE, null,
                                    RSS_PROMPT, RSS_PROMPT },
                    { ASCII_SQUELCH_UP, " AL SQ UP " + VALUE, null,
                                    RSS_PROMPT, RSS_PROMPT },
                    { ASCII_SET_SQ_TIGHT, " AL SQ WR 127", null,
                                    RSS_PROMPT, RSS_PROMPT },
                    { ASCII_SET_SQ_OPEN, " AL SQ WR 0", null,
                                    RSS_PROMPT, RSS_PROMPT },
                    { ASCII_SET_SQL_NORMAL, " SET WL SQL NORMAL", null,
                                    RSS_PROMPT, RSS_PROMPT },
                    { ASCII_SET_SQL_CSQ, " SET WL SQL CSQ", null,
                                    RSS_PROMPT, RSS_PROMPT },
                    { ASCII_SQUELCH_SAVE, " AL SQ SAVE", null,
                                    RSS_PROMPT, RSS_PROMPT },
                    { ASCII_GET_TX_FREQ, " GET TX FREQ",
                                    "TX_FREQ = " + VALUE, RSS_PROMPT,
                                    RSS_PROMPT },
                    { ASCII_AL_STNPWR_RESET, " AL STNPWR RESET", null,
                                    RSS_PROMPT, RSS_PROMPT },
                    { ASCII_SET_TX_PWR, " SET TX PWR " + VALUE, null,
                                    RSS_PROMPT, RSS_PROMPT },
                    { ASCII_KEYUP, " KEYUP", null, RSS_PROMPT, RSS_PROMPT },
                    { ASCII_AL_STNPWR_WR, " AL STNPWR WR " + VALUE + " "
                                    + VALUE, null, RSS_PROMPT, RSS_PROMPT },
                    { ASCII_AL_STNPWR_SAVE, " AL STNPWR SAVE", null,
                                    RSS_PROMPT, RSS_PROMPT },
                    { ASCII_DEKEY, " DEKEY", null, RSS_PROMPT, RSS_PROMPT },
                    { ASCII_SET_FREQ_TX, " SET FREQ TX " + VALUE, null,
                                    RSS_PROMPT, RSS_PROMPT },
                    { ASCII_SET_FREQ_TX_0, " SET FREQ TX 0", null,
                                    RSS_PROMPT, RSS_PROMPT },

                    { ASCII_AL_PEND_RD, " AL PEND RD", "PEND = " + VALUE,
                                    RSS_PROMPT, RSS_PROMPT },
                    { ASCII_AL_PEND_NOREF, " AL PEND NOREF",
                                    "TXFREQ = " + VALUE, RSS_PROMPT,
                                    RSS_PROMPT },
                    { ASCII_AL_PEND_STATUS, " AL PEND STATUS",
                                    "PEND " + VALUE, RSS_PROMPT, RSS_PROMPT },
                    { ASCII_AL_PEND_DN, " AL PEND DN " + VALUE, null,
                                    RSS_PROMPT, RSS_PROMPT },
                    { ASCII_AL_PEND_UP, " AL PEND UP " + VALUE, null,
                                    RSS_PROMPT, RSS_PROMPT },
                    { ASCII_AL_PEND_AUTO, " AL PEND AUTO", null, RSS_PROMPT,
                                    RSS_PROMPT },
                    { ASCII_AL_PEND_SAVE, " AL PEND SAVE", null, RSS_PROMPT,
                                    RSS_PROMPT },
                    { ASCII_SET_REF, " SET REF" + " " + VALUE, null,
                                    RSS_PROMPT, RSS_PROMPT },
                    { ASCII_SET_REF_INT, " SET REF INT", null, RSS_PROMPT,
                                    RSS_PROMPT },
                    { ASCII_SET_REF_5MHZ, " SET REF 5MHZ", null, RSS_PROMPT,
                                    RSS_PROMPT },
                    { ASCII_SET_REF_10MHZ, " SET REF 10MHZ", null, RSS_PROMPT,
                                    RSS_PROMPT },
                    { ASCII_SET_REF_EXT, " SET REF EXT", null, RSS_PROMPT,
                                    RSS_PROMPT },
                    { ASCII_AL_PEND_ABORT, " AL PEND ABORT", null,
                                    RSS_PROMPT, RSS_PROMPT },
                    { ASCII_AL_UHSO_RD, " AL UHSO RD", "UHSO = " + VALUE,
                                    RSS_PROMPT, RSS_PROMPT },
                    { ASCII_AL_UHSO_DN, " AL UHSO DN " + VALUE, null,
                                    RSS_PROMPT, RSS_PROMPT },
                    { ASCII_AL_UHSO_UP, " AL UHSO UP " + VALUE, null,
                                    RSS_PROMPT, RSS_PROMPT },
                    { ASCII_AL_UHSO_WARM, " AL UHSO WARM", null, RSS_PROMPT,
                                    RSS_PROMPT },
                    { ASCII_AL_UHSO_SAVE, " AL UHSO SAVE", null, RSS_PROMPT,
                                    RSS_PROMPT },

                    { ASCII_GET_ADDR_ISV, " GET ADDR ISV",
                                    "ISV MULTICAST ADDR = " + VALUE,
                                    RSS_PROMPT, RSS_PROMPT },
                    { ASCII_GET_ADDR_SCM, " GET ADDR SCM",
                                    "STN CTRL MULTICAST ADDR = " + VALUE,
                                    RSS_PROMPT, RSS_PROMPT },
                    { ASCII_SET_ADDR_ISV, " SET ADDR ISV" + " " + VALUE, null,
                                    RSS_PROMPT, RSS_PROMPT },
                    { ASCII_SET_ADDR_SCM, " SET ADDR SCM" + " " + VALUE, null,
                                    RSS_PROMPT, RSS_PROMPT },
                    { ASCII_STATION_SYSTEM_TYPE_KEY, "GET STN SYS",
                                    "STN SYS = " + VALUE, RSS_PROMPT,
                                    RSS_PROMPT },

                    // RAP Session Commands
                    { CSS_START_RAP_SESSION_KEY, CSS_START_RAP_SESSION, null,
                                    MAIN_PROMPT, RAP_PROMPT },
                    { CSS_EXIT_RAP_SESSION_KEY, CSS_EXIT_RAP_SESSION, null,
                                    RAP_PROMPT, MAIN_PROMPT },
                    { ASCII_FRONT_PANEL_VERSION_KEY, "GET FP VER",
                                    "FP VER = " + VALUE, RSS_PROMPT,
                                    RSS_PROMPT },
                    { ASCII_CHANNEL_ENABLE_KEY, "FP SET IR_RPTR ENABLE",
                                    null, RAP_PROMPT, RAP_PROMPT },
                    { ASCII_CHANNEL_DISABLE_KEY, "FP SET IR_RPTR DISABLE",
                                    null, RAP_PROMPT, RAP_PROMPT },
                    { ASCII_ACCESS_DISABLE_KEY, "FP ACC_DIS ON", null,
                                    RAP_PROMPT,
                                    RAP_PROMPT },
                    { ASCII_ACCESS_ENABLE_KEY, "FP ACC_DIS OFF", null,
                                    RAP_PROMPT,
                                    RAP_PROMPT },
                    { ASCII_STATION_KEYED_KEY, "RC SET PTT XMIT",
                                    "  ", RAP_PROMPT, RAP_PROMPT },
                    { ASCII_STATION_DEKEY_KEY, "RC SET PTT OFF", null,
                                    RAP_PROMPT,
                                    RAP_PROMPT },
                    { ASCII_PA_TEST_ON_KEY, "RC SET PA TEST ON", "  ",
                                    RAP_PROMPT, RAP_PROMPT },
                    { ASCII_PA_TEST_OFF_KEY, "RC SET PA TEST OFF", null,
                                    RAP_PROMPT,
                                    RAP_PROMPT },
                    { ASCII_GET_PA_TEST_KEY, "GET PA TEST",
                                    "PA TEST = " + VALUE, RSS_PROMPT,
                                    RSS_PROMPT },

                    { ASCII_GET_CP_ISV, " GET CP ISV", "CP ISV = " + VALUE
                                    + " " + VALUE, RSS_PROMPT, RSS_PROMPT },
                    { ASCII_GET_CP_SIZE, " GET CP SIZE", "CP SIZE = "
                                    + VALUE, RSS_PROMPT, RSS_PROMPT },
                    { ASCII_NEW_CP, " NEW CP " + VALUE, null, RSS_PROMPT,
                                    RSS_PROMPT },
                    { ASCII_NEW_WC, " NEW WC " + VALUE, null, RSS_PROMPT,
                                    RSS_PROMPT },
                    { ASCII_GET_MCS_SIZE, " GET MCS SIZE", "MCS SIZE = "
                                    + VALUE, RSS_PROMPT, RSS_PROMPT },
                    { ASCII_GET_WC_SIZE, " GET WC SIZE", "WC SIZE = " + VALUE,
                                    RSS_PROMPT, RSS_PROMPT },
                    { GET_FW_VER_BOOT1, " GET FW_VER BOOT.O",
                                    "FW_VER = " + VALUE + " TIMESTAMP = "
                                                    + VALUE + " " + VALUE,
                                    RSS_PROMPT, RSS_PROMPT },
                    { GET_FW_VER_BOOT2, " GET FW_VER BOOT2.O",
                                    "FW_VER = " + VALUE + " TIMESTAMP = "
                                                    + VALUE + " " + VALUE,
                                    RSS_PROMPT, RSS_PROMPT },
                    { GET_BPN, " GET BPN", "BPN = " + VALUE, RSS_PROMPT,
                                    RSS_PROMPT },
                    { GET_ADDR_IP, " GET ADDR IP", "IP ADDR = " + VALUE,
                                    RSS_PROMPT, RSS_PROMPT },
                    { GET_ADDR_PHYS, " GET ADDR PHYS", "PHYS ADDR = " + VALUE,
                                    RSS_PROMPT, RSS_PROMPT },
                    { ASCII_CP_READ, " RD CP " + VALUE + " " + VALUE,
                                    VALUE, RSS_PROMPT, RSS_PROMPT },
                    { ASCII_WC_READ, " RD WC " + VALUE + " " + VALUE,
                                    VALUE, RSS_PROMPT, RSS_PROMPT },
                    { ASCII_CP_WRITE, " WR CP " + VALUE, null, RSS_PROMPT,
                                    RSS_PROMPT },
                    { ASCII_WC_WRITE, " WR WC " + VALUE, null, RSS_PROMPT,
                                    RSS_PROMPT },
                    { ASCII_MOVE_CP, " MOVE CP", null, RSS_PROMPT,
                                    RSS_PROMPT },
                    { ASCII_MOVE_CP_XL, " MOVE CP_XL " + VALUE + " " + VALUE,
                                    null, RSS_PROMPT, RSS_PROMPT },
                    { ASCII_MOVE_WC_XL, " MOVE WC_XL " + VALUE + " " + VALUE,
                                    null, RSS_PROMPT, RSS_PROMPT },
                    { ASCII_MOVE_WC, " MOVE WC", null, RSS_PROMPT,
                                    RSS_PROMPT },
                    { ASCII_SITE_RESET, " RESET SITE", null, RSS_PROMPT,
                                    RSS_PROMPT },
                    { ASCII_STOP_CP, " STOP CP", null, RSS_PROMPT,
                                    RSS_PROMPT },
                    { ASCII_STOP_WC, " STOP WC", null, RSS_PROMPT,
                                    RSS_PROMPT },

                    // PCI/PCIe Alignment
                    { ASCII_GET_MGR1_IP_ADDR, " GET MGR1 IP",
                                    "IP MGR1 = " + VALUE, RSS_PROMPT,
                                    RSS_PROMPT },
                    { ASCII_GET_MGR2_IP_ADDR, " GET MGR2 IP",
                                    "IP MGR2 = " + VALUE, RSS_PROMPT,
                                    RSS_PROMPT },
                    { ASCII_SET_MGR1_IP_ADDR, "SET MGR1 IP " + VALUE, null,
                                    RSS_PROMPT, RSS_PROMPT },
                    { ASCII_SET_MGR2_IP_ADDR, "SET MGR2 IP " + VALUE, null,
                                    RSS_PROMPT, RSS_PROMPT },
                    { ASCII_SET_IP_ADDR, " SET ADDR IP " + VALUE, null,
                                    RSS_PROMPT, RSS_PROMPT },
                    { ASCII_SET_PHY_ADDR, " SET ADDR PHYS " + VALUE, null,
                                    RSS_PROMPT, RSS_PROMPT },

                    // RF Alignment

                    { ASCII_AL_REFMOD_UP, " AL REFMOD UP " + VALUE, null,
                                    RSS_PROMPT, RSS_PROMPT },
                    { ASCII_AL_REFMOD_DN, " AL REFMOD DN " + VALUE, null,
                                    RSS_PROMPT, RSS_PROMPT },

                    { ASCII_REFMOD_RD, " AL REFMOD RD", "REFMOD = " + VALUE,
                                    RSS_PROMPT, RSS_PROMPT },
                    { ASCII_AL_REFMOD_ONE, " AL REFMOD F5",
                                    "VCO1FREQ = " + VALUE, RSS_PROMPT,
                                    RSS_PROMPT },
                    { ASCII_AL_REFMOD_TWO, " AL REFMOD F6",
                                    "VCO2FREQ = " + VALUE, RSS_PROMPT,
                                    RSS_PROMPT },
                    { ASCII_REFMOD_SAVE, " AL REFMOD SAVE", null, RSS_PROMPT,
                                    RSS_PROMPT },

                    // RF Alignment for testtone and ref adjust
                    { ASCII_SET_TEST_TONE_OFF, " SET TEST_TONE OFF", null,
                                    RSS_PROMPT, RSS_PROMPT },
                    { ASCII_SET_EEP_REFMOD_MINUS_1, " SET EEP REFMOD -1",
                                    null, RSS_PROMPT, RSS_PROMPT },

                    { ASCII_SCREEN_AL_TXDEV_F1,
                                    " AL TXDEV GO F1", "TX1FREQ = "
                                                    + VALUE, RSS_PROMPT,
                                    RSS_PROMPT },
                    { ASCII_SCREEN_AL_TXDEV_F2,
                                    " AL TXDEV GO F2", "TX2FREQ = "
                                                    + VALUE, RSS_PROMPT,
                                    RSS_PROMPT },
                    { ASCII_SCREEN_AL_TXDEV_F3,
                                    " AL TXDEV GO F3", "TX3FREQ = "
                                                    + VALUE, RSS_PROMPT,
                                    RSS_PROMPT },
                    { ASCII_SCREEN_AL_TXDEV_F4,
                                    " AL TXDEV GO F4", "TX4FREQ = "
                                                    + VALUE, RSS_PROMPT,
                                    RSS_PROMPT },

                    { ASCII_SCREEN_SET_EEP_TXDEV_MINUS_1,
                                    " SET EEP TXDEV -1", null,
                                    RSS_PROMPT,
                                    RSS_PROMPT },

                    { ASCII_SCREEN_GET_AL_TXDEV_RD, " AL TXDEV RD",
                                    " TXDEV = " + VALUE + " " + VALUE + " "
                                                    + VALUE + " " + VALUE,
                                    RSS_PROMPT, RSS_PROMPT },

                    { ASCII_SCREEN_AL_TXDEV_WR,
                                    " AL TXDEV WR " + VALUE + " " + VALUE
                                                    + " " + VALUE + " " + VALUE,
                                    null, RSS_PROMPT, RSS_PROMPT },

                    { ASCII_SCREEN_AL_TXDEV_SAVE, " AL TXDEV SAVE", null,
                                    RSS_PROMPT, RSS_PROMPT },

                    { ASCII_GET_ASTRO_TONE,
                                    " GET ASTRO_TONE", " ASTRO_TONE = "
                                                    + VALUE, RSS_PROMPT,
                                    RSS_PROMPT },

                    { ASCII_SET_ASTRO_TONE,
                                    " SET ASTRO_TONE " + VALUE, null,
                                    RSS_PROMPT,
                                    RSS_PROMPT },

                    { ASCII_SET_ASTRO_TONE_OFF, " SET ASTRO_TONE OFF",
                                    null, RSS_PROMPT, RSS_PROMPT },

                    { ASCII_GET_V52, " GET V52", " V52 = " + VALUE,
                                    RSS_PROMPT, RSS_PROMPT },

                    { ASCII_SET_V52_ON, " SET V52 ON", null, RSS_PROMPT,
                                    RSS_PROMPT },

                    { ASCII_SET_V52_OFF, " SET V52 OFF", null, RSS_PROMPT,
                                    RSS_PROMPT },

                    { ASCII_GET_STATION_CONTROL_TIMESTAMP_KEY,
                                    " GET FW_VER SC.O", "FW_VER = " + VALUE
                                                    + " TIMESTAMP = " + VALUE
                                                    + " " + VALUE, RSS_PROMPT,
                                    RSS_PROMPT },

                    { ASCII_GET_STATION_WIRELINE_TIMESTAMP_KEY,
                                    " GET FW_VER WL.O", "FW_VER = " + VALUE
                                                    + " TIMESTAMP = " + VALUE
                                                    + " " + VALUE, RSS_PROMPT,
                                    RSS_PROMPT },

                    { ASCII_GET_STATE_PASS, " GET STATE PASS",
                                    "STATE PASS = " + VALUE, RSS_PROMPT,
                                    RSS_PROMPT },
                    { ASCII_SET_NEW_PASS, " SETPASS " + VALUE + " "
                                    + VALUE + " " + VALUE, null, MAIN_PROMPT,
                                    MAIN_PROMPT },
                    { ASCII_GET_REF_CAL, " GET REF_CAL",
                                    "REF_CAL = " + VALUE, CSS_PROMPT,
                                    CSS_PROMPT },
                    { ASCII_SET_REF_CAL, "SET REF_CAL " + VALUE, null,
                                    CSS_PROMPT, CSS_PROMPT },
                    { ASCII_AL_REF_SAVE, "SET REF_CAL_SAVE", null,
                                    CSS_PROMPT, CSS_PROMPT },
                    { ASCII_AL_REF_ABORT, "SET REF_CAL_ABORT ", null,
                                    CSS_PROMPT, CSS_PROMPT },

                    // for RX WL Calibration
                    { ASCII_SCREEN_AL_RXWL_C1_RD_1KHZ,
                                    "AL RXWL C1 RD 1KHZ", "1KHZ = " + VALUE,
                                    RSS_PROMPT, RSS_PROMPT },
                    { ASCII_SCREEN_AL_RXWL_C2_RD_1KHZ,
                                    "AL RXWL C2 RD 1KHZ", "1KHZ = " + VALUE,
                                    RSS_PROMPT, RSS_PROMPT },
                    { ASCII_SCREEN_AL_RXWL_C1_RD_LB,
                                    "AL RXWL C1 RD LB", "LB = " + VALUE,
                                    RSS_PROMPT, RSS_PROMPT },
                    { ASCII_SCREEN_AL_RXWL_C1_RD_HB,
                                    "AL RXWL C1 RD HB", "HB = " + VALUE,
                                    RSS_PROMPT, RSS_PROMPT },
                    { ASCII_SCREEN_AL_RXWL_C1_RD_HBF,
                                    "AL RXWL C1 RD HBF", "HBF = " + VALUE,
                                    RSS_PROMPT, RSS_PROMPT },
                    { ASCII_SCREEN_AL_RXWL_C1_RD_ST, "AL RXWL C1 RD ST",
                                    "ST = " + VALUE, RSS_PROMPT, RSS_PROMPT },

                    { ASCII_SCREEN_SET_TEST_TONE_WL_C1_1KHZ,
                                    "SET TEST_TONE WL C1 1KHZ", null,
                                    RSS_PROMPT, RSS_PROMPT },
                    { ASCII_SCREEN_SET_TEST_TONE_WL_C2_1KHZ,
                                    "SET TEST_TONE WL C2 1KHZ", null,
                                    RSS_PROMPT, RSS_PROMPT },
                    { ASCII_SCREEN_SET_TEST_TONE_WL_C1_LB,
                                    "SET TEST_TONE WL C1 LB", null,
                                    RSS_PROMPT, RSS_PROMPT },
                    { ASCII_SCREEN_SET_TEST_TONE_WL_C1_HB,
                                    "SET TEST_TONE WL C1 HB", null,
                                    RSS_PROMPT, RSS_PROMPT },
                    { ASCII_SCREEN_SET_TEST_TONE_WL_C1_ST,
                                    "SET TEST_TONE WL C1 ST", null,
                                    RSS_PROMPT, RSS_PROMPT },

                    { ASCII_SCREEN_AL_RXWL_C1_WR_1KHZ,
                                    "AL RXWL C1 WR 1KHZ " + VALUE, null,
                                    RSS_PROMPT, RSS_PROMPT },
                    { ASCII_SCREEN_AL_RXWL_C2_WR_1KHZ,
                                    "AL RXWL C2 WR 1KHZ " + VALUE, null,
                                    RSS_PROMPT, RSS_PROMPT },
                    { ASCII_SCREEN_AL_RXWL_C1_WR_LB,
                                    "AL RXWL C1 WR LB " + VALUE, null,
                                    RSS_PROMPT, RSS_PROMPT },
                    { ASCII_SCREEN_AL_RXWL_C1_WR_HB,
                                    "AL RXWL C1 WR HB " + VALUE, null,
                                    RSS_PROMPT, RSS_PROMPT },
                    { ASCII_SCREEN_AL_RXWL_C1_WR_HBF,
                                    "AL RXWL C1 WR HBF " + VALUE, null,
                                    RSS_PROMPT, RSS_PROMPT },
                    { ASCII_SCREEN_AL_RXWL_C1_WR_ST,
                                    "AL RXWL C1 WR ST " + VALUE, null,
                                    RSS_PROMPT, RSS_PROMPT },

                    { ASCII_SCREEN_AL_RXWL_C1_SAVE, "AL RXWL C1 SAVE",
                                    null, RSS_PROMPT, RSS_PROMPT },
                    { ASCII_SCREEN_AL_RXWL_C2_SAVE, "AL RXWL C2 SAVE",
                                    null, RSS_PROMPT, RSS_PROMPT },

                    { ASCII_SCREEN_AL_LTO_RD, "AL LTO RD",
                                    "LTO = " + VALUE, RSS_PROMPT, RSS_PROMPT },
                    { ASCII_SCREEN_AL_LTO_WR_DATA,
                                    "AL LTO WR  " + VALUE,
                                    "LTO = " + VALUE, RSS_PROMPT, RSS_PROMPT },
                    { ASCII_SCREEN_AL_LTO_TEST_OFF,
                                    "AL LTO TEST_OFF", null, RSS_PROMPT,
                                    RSS_PROMPT },
                    { ASCII_SCREEN_AL_LTO_TEST_ON, "AL LTO TEST_ON",
                                    null, RSS_PROMPT, RSS_PROMPT },
                    { ASCII_SCREEN_AL_LTO_SAVE, "AL LTO SAVE", null,
                                    RSS_PROMPT, RSS_PROMPT },
                    { ASCII_SCREEN_AL_LTO_RESET, "AL LTO RESET", null,
                                    RSS_PROMPT, RSS_PROMPT },

                    { ASCII_GET_VERSION_TIMESTAMP,
                                    " GET FW_VER " + VALUE, "FW_VER = "
                                                    + VALUE + " TIMESTAMP = "
                                                    + VALUE + " " + VALUE,
                                    RSS_PROMPT, RSS_PROMPT },
                    { ASCII_GET_OC_VERSION_TIMESTAMP,
                                    " GET OC_VER " + VALUE, "FW_VER = "
                                                    + VALUE + " TIMESTAMP = "
                                                    + VALUE + " " + VALUE,
                                    RSS_PROMPT, RSS_PROMPT },
                    { ASCII_CHECK_ID, " CHECK ID " + VALUE, null,
                                    RSS_PROMPT, RSS_PROMPT },
                    { ASCII_SET_SWDL_MODE,
                                    " SWDL " + VALUE + " " + VALUE + " SLIP "
                                                    + VALUE, "FLASH ME "
                                                    + VALUE + " " + VALUE,
                                    RSS_PROMPT, RSS_PROMPT },

                    { ASCII_RX_FREQ_BAND, "GET RX FREQ_BAND",
                                    " RX_FREQ_BAND = " + VALUE, RSS_PROMPT,
                                    RSS_PROMPT },
                    { ASCII_RX2_FREQ_BAND, "GET RX2 FREQ_BAND",
                                    " RX2_FREQ_BAND = " + VALUE, RSS_PROMPT,
                                    RSS_PROMPT },
                    { ASCII_GET_RX_TYPE, "GET RX TYPE",
                                    " RX_TYPE = " + VALUE, RSS_PROMPT,
                                    RSS_PROMPT },
                    { ASCII_GET_PA_TYPE, "GET PA TYPE",
                                    " PA_TYPE = " + VALUE, RSS_PROMPT,
                                    RSS_PROMPT },
                    { ASCII_GET_PA_ORD, "GET PA ORD_PWR",
                                    " PA_ORD_PWR = " + VALUE, RSS_PROMPT,
                                    RSS_PROMPT },
                    { ASCII_GET_TX_COMPA, "GET TX COMPA",
                                    " TX_COMPA = " + VALUE, RSS_PROMPT,
                                    RSS_PROMPT },
                    { ASCII_GET_WL_PORT_STAT, "GET WL PORT_STAT",
                                    " WL_PORT_STAT = " + VALUE, RSS_PROMPT,
                                    RSS_PROMPT },
                    { ASCII_GET_PS_RATED_PWR, "GET PS RATED_PWR",
                                    " PS_RATED_PWR = " + VALUE, RSS_PROMPT,
                                    RSS_PROMPT },
                    { ASCII_GET_PS_BATT_TYPE, "GET PS BATT_TYPE",
                                    " PS_BATT_TYPE = " + VALUE, RSS_PROMPT,
                                    RSS_PROMPT },
                    { ASCII_GET_REF_TYPE, "GET REF_TYPE",
                                    " REF_TYPE = " + VALUE, RSS_PROMPT,
                                    RSS_PROMPT },
                    { ASCII_TX_FREQ_BAND, "GET TX FREQ_BAND",
                                    " TX_FREQ_BAND = " + VALUE, RSS_PROMPT,
                                    RSS_PROMPT },

                    // TX WL
                    { ASCII_AL_TXWL_RD_REF_C1_5,
                                    "AL TXWL RD_REF C1 5", "C1 = " + VALUE,
                                    RSS_PROMPT, RSS_PROMPT },
                    { ASCII_AL_TXWL_RD_REF_C2_5,
                                    "AL TXWL RD_REF C2 5", "C2 = " + VALUE,
                                    RSS_PROMPT, RSS_PROMPT },
                    { ASCII_AL_TXWL_WR_REF_C1, "AL TXWL WR_REF C1 "
                                    + VALUE, null, RSS_PROMPT, RSS_PROMPT },
                    { ASCII_AL_TXWL_WR_REF_C2, "AL TXWL WR_REF C2 "
                                    + VALUE, null, RSS_PROMPT, RSS_PROMPT },
                    { ASCII_AL_TXWL_KEYUP_10,
                                    "AL TXWL KEYUP 10", null, RSS_PROMPT,
                                    RSS_PROMPT },
                    { ASCII_AL_TXWL_DEKEY, "AL TXWL DEKEY", null,
                                    RSS_PROMPT, RSS_PROMPT },
                    { ASCII_AL_TXWL_GO_C1_5,
                                    "AL TXWL GO C1 5", "TXWL DONE",
                                    RSS_PROMPT, RSS_PROMPT },
                    { ASCII_AL_TXWL_GO_C2_5,
                                    "AL TXWL GO C2 5", "TXWL DONE",
                                    RSS_PROMPT, RSS_PROMPT },
                    { ASCII_GET_VERSION_TIMESTAMP,
                                    " GET FW_VER " + VALUE, "FW_VER = "
                                                    + VALUE + " TIMESTAMP = "
                                                    + VALUE + " " + VALUE,
                                    RSS_PROMPT, RSS_PROMPT },

                    { ASCII_CHECK_ID, " CHECK ID " + VALUE, null,
                                    RSS_PROMPT, RSS_PROMPT },
                    { ASCII_SET_SWDL_MODE,
                                    " SWDL " + VALUE + " " + VALUE + " SLIP "
                                                    + VALUE, "FLASH ME "
                                                    + VALUE + " " + VALUE,
                                    RSS_PROMPT, RSS_PROMPT },
                    
                    { ASCII_GET_STATION_STATUS_KEY,
                                    " GET STATION_STATUS 4", "" + VALUE,
                                    RSS_PROMPT, RSS_PROMPT },
                    
                    { ASCII_ENABLE_STATION_KEY,
                                    " SET STATION_DISABLE OFF", null, 
                                    RSS_PROMPT, RSS_PROMPT },
                    
                    { ASCII_DISABLE_STATION_KEY,
                                    " SET STATION_DISABLE ON", null, 
                                    RSS_PROMPT, RSS_PROMPT },

                    { ASCII_MCS_READ, " RD MCS " + VALUE + " " + VALUE,
                                    VALUE, RSS_PROMPT, RSS_PROMPT },

                    { ASCII_CLEAR_MCS, " CLEAR MCS", null, RSS_PROMPT,
                                    RSS_PROMPT },

                    // Test Data Alignment Commands
                    { ASCII_SCREEN_AL_TDATA_SAVE, " AL TDATA GO", null,
                                    RSS_PROMPT, RSS_PROMPT },
                    { ASCII_SCREEN_SET_TDATA_ON, " SET TDATA ON", null,
                                    RSS_PROMPT, RSS_PROMPT },
                    { ASCII_SCREEN_SET_TDATA_OFF, " SET TDATA OFF", null,
                                    RSS_PROMPT, RSS_PROMPT },
                    { ASCII_SQ_OFFCSQPL, "FP SQ " + VALUE,
                                    " SQ = " + VALUE, RAP_PROMPT,
                                    RAP_PROMPT },
                    { ASCII_SET_CHANNEL, "FP CHN " + VALUE, null,
                                    RAP_PROMPT, RAP_PROMPT },
                    { ASCII_INTCOM_ON, "FP INTCOM ON", " INTCOM = "
                                    + VALUE, RAP_PROMPT, RAP_PROMPT },
                    { ASCII_INTCOM_OFF, "FP INTCOM OFF", " INTCOM = "
                                    + VALUE, RAP_PROMPT, RAP_PROMPT },
                    { ASCII_SPKR_VOL_UP, "FP SPKRVOL " + VALUE,
                                    " SPKRVOL = " + VALUE, RAP_PROMPT,
                                    RAP_PROMPT },
                    { ASCII_SPKR_VOL_DN, "FP SPKRVOL " + VALUE,
                                    " SPKRVOL = " + VALUE, RAP_PROMPT,
                                    RAP_PROMPT },
                    { ASCII_GET_MAX_CHANNELS, "GET CHN MAX",
                                    " CHN MAX = " + VALUE, RSS_PROMPT,
                                    RSS_PROMPT },
                    
                    { ASCII_SET_BATTERY_EQ_OFF, "SET BATTERY_EQ_OFF", null,
                                    CSS_PROMPT, CSS_PROMPT },
                    
                    { ASCII_SET_BATTERY_EQ_ON, "SET BATTERY_EQ_ON", null,
                                    CSS_PROMPT, CSS_PROMPT },
                    
                    { ASCII_GET_BATTERY_EQ, "GET BATTERY_EQ",
                                    "BATTERY_EQ = " + VALUE, CSS_PROMPT,
                                    CSS_PROMPT },
                    
                    { ASCII_GET_BATTERY_TYPE, "GET BATTERY_TYPE",
                                    "BATTERY_TYPE = " + VALUE, CSS_PROMPT,
                                    CSS_PROMPT },
                    { ASCII_GET_CALIBRATION_STATUS, "GET 1PPS_AUTO_CAL_STATUS", 
                                    "1PPS_AUTO_CAL_STATUS = " + VALUE,  CSS_PROMPT,
                                    CSS_PROMPT },
                    { ASCII_START_CALIBRATION, "SET 1PPS_AUTO_CAL ON ENHANCED_GPSR " + VALUE, 
                                    null,  CSS_PROMPT,
                                    CSS_PROMPT },
                    { ASCII_ABORT_CALIBRATION, "SET 1PPS_AUTO_CAL OFF", 
                                    null,   CSS_PROMPT,
                                    CSS_PROMPT }
                    };

    // This table represents session information described in the command rules
    // table. First column represents the prompt of the session, second
    // column shows the command that moves device in to the session mode and the
    // third column shows the exit command
    public final static Object[][] SESSION_TABLE = {
                    { CSS_PROMPT, CSS_START_CSS_MODE_CMD, CSS_EXIT_CSS_MODE_CMD },
                    { MAIN_PROMPT, CSS_EXIT_CSS_MODE_CMD, null },
                    { RSS_PROMPT, CSS_START_RSS_MODE_CMD, CSS_EXIT_RSS_MODE_CMD },
                    { RAP_PROMPT, CSS_START_RAP_SESSION, CSS_EXIT_RAP_SESSION } };
}
