/*
 * Gathers the int keys and String values that the device service code shares to name commands,
 * real-time responses, session types, channel states and the locations of per-service
 * error-message files. An interface made only of static final fields has no state or behaviour of
 * its own, so classes either qualify these names with DeviceConstants or implement the interface
 * to use them unqualified. The int fields and the literal String fields are compile-time
 * constants, and javac copies their values into every class that reads them, so a changed value
 * takes effect only in classes that are recompiled. The error-file paths are not compile-time
 * constants: each is computed once, when the interface is initialized, by appending a relative
 * path to the string form of PathConstants.CSS_TEMPDIR_CHAIN.
 */
package css.device.common.util;

import pnm.util.path.PathConstants;

/**
 * Declares no methods, so implementing it only adds these names to a class's scope. A field of the
 * same name in the implementing class hides the one here. If a class implements two interfaces
 * that both declare a name, using that name unqualified is an ambiguous-reference compile error.
 */
public interface DeviceConstants
{
    //constants that are written to the Event Log
    public static final String LOG_CLOSE_POPOUP = "log_close_confirmation";
    
    //service tool error message files
    public static final String LSS_SERVICE_ERROR_MESSAGES_FILE =
        PathConstants.CSS_TEMPDIR_CHAIN.toString() +
        "css/device/lss/util/lss_error_msg.txt";
    /**
     * Like the LSS path above it, each path is the chain's toString() text followed directly by a
     * relative path, with no separator inserted. The result is a well-formed path only if that
     * text already ends in a separator; otherwise the last directory name and "css" run together.
     * Because the value comes from a method call, it is fixed when the interface is initialized
     * and is not inlined into callers.
     */
    public static final String ISR_SERVICE_ERROR_MESSAGES_FILE =
        PathConstants.CSS_TEMPDIR_CHAIN.toString() +
        "css/device/isr/util/isr_error_msg.txt";
    public static final String COMPARATOR_SERVICE_ERROR_MESSAGES_FILE =
        PathConstants.CSS_TEMPDIR_CHAIN.toString() +
        "css/device/cm/util/cm_error_msg.txt";
    public static final String QUANTAR_SERVICE_ERROR_MESSAGES_FILE =
        PathConstants.CSS_TEMPDIR_CHAIN.toString() +
        "css/device/quantar/util/quantar_error_msg.txt";
    /**
     * The relative parts use forward slashes whatever the host platform, and each one names a
     * different file, so every service reads its messages from its own file.
     */
    public static final String COMMON_SERVICE_ERROR_MESSAGES_FILE =
        PathConstants.CSS_TEMPDIR_CHAIN.toString() +
        "css/device/common/util/DeviceErrorMsg.txt";
    public static final String BR_SERVICE_ERROR_MESSAGES_FILE =
        PathConstants.CSS_TEMPDIR_CHAIN.toString() +
        "css/device/platform/common/util/platform_error_msg.txt";
    public static final String SC_SERVICE_ERROR_MESSAGES_FILE =
        PathConstants.CSS_TEMPDIR_CHAIN.toString() +
        "css/device/sc_platform/common/util/sc_platform_error_msg.txt";
    /**
     * Adding a service with its own message file means adding one more field that follows the same
     * pattern: the chain's text plus a relative path.
     */
    public static final String VPM_SERVICE_ERROR_MESSAGES_FILE =
        PathConstants.CSS_TEMPDIR_CHAIN.toString() +
        "css/device/vpm/common/util/vpm_error_msg.txt";

    // session types
    public static final String COMMAND_SESSION_TYPE = "command";
    /**
     * Session types are lowercase literals and must be matched exactly with String.equals, which
     * is case sensitive. For example, "Alignment" does not equal ALIGNMENT_SESSION_TYPE. Comparing
     * with == works only when the other operand is an interned string, because literals like these
     * are interned.
     */
    public static final String ALIGNMENT_SESSION_TYPE = "alignment";
    public static final String MEASUREMENT_SESSION_TYPE = "measurement";
    public static final String MISCELLANEOUS_SESSION_TYPE = "miscellaneous";
    public static final String REAL_TIME_STATUS_SESSION_TYPE = "real_time_status";

    // commands passed to Comparator Manager
    public static final int SCREEN_GET_AGENT_STATE_KEY = 4;
    /**
     * The Comparator Manager keys form one consecutive run, from 2000 up to GET_COMPARATOR_STATE
     * at 2020. Each value appears once in this run, so a switch on the key can list every name as
     * its own case label.
     */
    public static final int COMMAND_ACKNOWLEDGE_KEY = 2000;
    public static final int START_REAL_TIME_STATUS_SESSION_KEY = 2001;
    public static final int START_COMPOSITE_RT_SESSION_KEY = 2002;
    public static final int START_ALIGNMENT_SESSION_KEY = 2003;
    public static final int START_MEASUREMENT_SESSION_KEY = 2004;
    public static final int START_MISCELLANEOUS_SESSION_KEY = 2005;
    public static final int STOP_REAL_TIME_STATUS_SESSION_KEY = 2006;
    public static final int STOP_ALIGNMENT_SESSION_KEY = 2007;
    public static final int STOP_MEASUREMENT_SESSION_KEY = 2008;
    public static final int STOP_MISCELLANEOUS_SESSION_KEY = 2009;
    public static final int SET_NORMAL_MODE_KEY = 2010;
    public static final int SET_SERVICE_MODE_KEY = 2011;
    public static final int GET_DEVICE_MODE_KEY = 2012;
    public static final int GET_PROTOCOL_VERSION_KEY = 2013;
    public static final int GET_SESSION_VERSION_KEY = 2014;
     public static final int RESTART_KEY = 2015;
    public static final int DESTROY_KEY = 2016;
    /**
     * These three keys and GET_COMPARATOR_STATE have no _KEY suffix, yet they carry on the same
     * numbering, 2017 to 2020.
     */
    public static final int SET_CHANNEL_NUMBER = 2017;
    public static final int SET_COMPARATOR_ENABLE = 2018;
    public static final int SET_COMPARATOR_DISABLE = 2019;
    public static final int GET_COMPARATOR_STATE = 2020;
    /**
     * It lies above every key in the run before it, the highest of which is 2020, so 2021 through
     * 2048 are not assigned by this interface.
     */
    public static final int LAST_COMMAND_MANAGER_KEY	= 2049;	
    /**
     * A second block begins at 3001, well clear of the 2000-range keys, so values from the two
     * blocks never collide.
     */
    public static final int START_RTS_DISPLAY_KEY	= 3001;
    public static final int LOCAL_CONTROL_KEY		= 3002;
    public static final int GET_LINK_DELAY_KEY			= 3003;
    public static final int SET_VOTE_DISABLE_KEY	= 3004;
    public static final int CLEAR_VOTE_DISABLE_KEY	= 3005;
    public static final int SET_FORCE_VOTE_KEY		= 3006;  
    public static final int CLEAR_FORCE_VOTE_KEY	= 3007;  
    public static final int STOP_COMPARATOR_RTS_SESSION	= 3008;
    public static final int UPDATE_LINK_DELAY_KEY          = 3009;
    //Constant required for new comparator RT_COMPOSITE message
    //The bits for infomation returned with the CM_TRUNKING_STATE
    public static final int CM_STATUS_INFO_KEY     = 3010;
    /**
     * The comparator's real-time keys run consecutively from CM_STATUS_INFO_KEY at 3010 through
     * 3015; the next listed value, 3016, is shared by two names.
     */
    public static final int CM_TRUNKING_STATE = 3011;
    public static final int CM_CHANNEL_ASSIGNMENT = 3012;
    public static final int CM_COMPARATOR_STATE_V52 = 3013;
    //Responses to the update_link_delay message
    public static final int UPDATE_LINK_DELAY_RESPONSE = 3014;   
    /**
     * The success and error responses to UPDATE_LINK_DELAY_KEY (3009) have separate values, 3014
     * and 3015, so a receiver tells the outcome apart by the key alone.
     */
    public static final int UPDATE_LINK_DELAY_ERROR_RESPONSE = 3015;
    // RT_CONVCM message constants
    public static final int CM_COMPARATOR_STATE_P2_1031 = 3016;   
    /**
     * It has the same value, 3016, as CM_COMPARATOR_STATE_P2_1031 on the line above. Code that
     * receives 3016 therefore cannot tell the two names apart, and one switch cannot use both as
     * case labels, since duplicate case constants do not compile.
     */
    public static final int CONVCM_REPEATER_STATE           = 3016;   
    public static final int CONVCM_REPEATER_ACTIVITY_STATE  = 3017; 
    /**
     * It has its own value, 3018, different from CM_STATUS_INFO_KEY (3010). A test against one of
     * these names never matches the other's key.
     */
    public static final int CM_STATUS_INFO_KEY_NEW =3018; 
	
	/**
	 * Battery and comparator alignment keys start a fresh run at 3050. STOP_COMPARATOR_ALIGNMENT
	 * (3054) is a different value from STOP_ALIGNMENT_SESSION_KEY (2007).
	 */
	public static final int GET_BATTERY_STATE          = 3050;
	public static final int START_BATTERY              = 3051;
	public static final int STOP_BATTERY               = 3052;
	public static final int START_ALIGNMENT            = 3053;
	public static final int STOP_COMPARATOR_ALIGNMENT  = 3054;
	public static final int ALIGNMENT_RESPONSE         = 3055;
	/**
	 * The fan keys, 3100 and 3101, are followed without a gap by the measurement and test-pattern
	 * keys from 3102.
	 */
	public static final int SET_FAN_ON_KEY             = 3100;              
        public static final int SET_FAN_AUTO_KEY             = 3101;
        
	public static final int STOP_COMPARATOR_MEASUREMENT = 3102;
	public static final int START_V52_TEST_PATTERN      = 3103;
	public static final int STOP_V52_TEST_PATTERN       = 3104;
	public static final int V52_TEST_PATTERN_RESPONSE   = 3105;
	public static final int COMPARATOR_STATE_RESPONSE   = 3106;

	// P2-1031 Test Pattern
	public static final int START_P2_1031_TEST_PATTERN  = 3107;
	/**
	 * The P2_1031 test-pattern keys carry on directly from the V52 ones, so 3103 through 3109 hold
	 * no duplicates.
	 */
	public static final int STOP_P2_1031_PATTERN        = 3108;
	public static final int P2_1031_TEST_PATTERN_RESPONSE = 3109;

    /*
      Constants for P25 Quantar based platform
     */
     public static final int GET_DEVICE_MODE = 2100;
     /**
      * The Quantar-platform keys run from 2100 upward. GET_DEVICE_MODE (2100), just above, differs
      * from GET_DEVICE_MODE_KEY (2012) both in name and in value.
      */
     public static final int GET_LTO = 2101;
     public static final int SET_CAL_INJECTION_POINT = 2102;
     public static final int SET_LTO = 2103;
     /**
      * SET_LTO_NEW is a separate key, 2104, not an alias for SET_LTO (2103), so a handler that
      * accepts both must check for each value.
      */
     public static final int SET_LTO_NEW = 2104;
     public static final int INITIATE_TEST_PATTERN = 2105;
     public static final int STOP_TEST_PATTERN = 2106;
     /**
      * These mode commands are 2107 and 2108, distinct from SET_NORMAL_MODE_KEY (2010) and
      * SET_SERVICE_MODE_KEY (2011) in the Comparator Manager block.
      */
     public static final int SET_DEVICE_IN_NORMAL_MODE = 2107;
     public static final int SET_DEVICE_IN_SERVICE_MODE = 2108;
     /**
      * Three stop-alignment keys exist under different names: this one at 2109,
      * STOP_ALIGNMENT_SESSION_KEY at 2007 and STOP_COMPARATOR_ALIGNMENT at 3054.
      */
     public static final int STOP_ALIGNMENT = 2109;
     public static final int CAL_INJECTION_POINT_RESPONSE = 2110;
     public static final int START_PA_ALIGNMENT = 2111;
     public static final int PA_ALIGNMENT_RESPONSE = 2112;
     public static final int PA_ALIGNMENT_ERROR_RESPONSE = 2113;

    /* RT_PRIMARYSLOT RT messages from here on
     */
     public static final int TRANSMITTER_ENABLE = 2150;
     /**
      * TRANSMITTER_ENABLE and TRANSMITTER_DISABLE hold 2150 and 2151, the same values that
      * START_TX_METERING_KEY and STOP_TX_METERING_KEY use further down.
      */
     public static final int TRANSMITTER_DISABLE = 2151;
     public static final int RECEIVER_ENABLE = 2152;
     public static final int RECEIVER_DISABLE = 2153;
     public static final int START_RTD = 2154;
     public static final int STOP_REAL_TIME_SESSION = 2155;
     public static final int EXCITER_STATUS_RESPONSE = 2156;
     public static final int RECEIVER_STATUS_RESPONSE = 2157;
     public static final int TXSYNTHESIZER_STATUS_RESPONSE = 2158;
     public static final int RXSYNTHESIZER_STATUS_RESPONSE = 2159;
     public static final int POWERAMPLIFIER_STATUS_RESPONSE = 2160;
     public static final int CONTROL_STATUS_RESPONSE = 2161;
     public static final int POWERSUPPLY_STATUS_RESPONSE = 2162;
     public static final int V24LINK_STATUS_RESPONSE = 2163;
     public static final int EXTERNALREF_STATUS_RESPONSE = 2164;
     public static final int OPERATIONALMODE_STATUS_RESPONSE = 2165;
     public static final int STATIONUSAGE_STATUS_RESPONSE = 2166;
     public static final int TX_ACCESSCODE_STATUS_RESPONSE = 2167;
     public static final int TRANSMITTER_RESPONSE = 2168;
     public static final int RECEIVER_RESPONSE = 2169;
     public static final int TRANSMITTER_ACTIVITY_RESPONSE = 2170;
     public static final int RECEIVER_ACTIVITY_RESPONSE = 2171;
     public static final int FAULT_MESSAGE_RESPONSE = 2172;
     /**
      * The numbering moves from 2172 straight to 2174; no name in this interface uses 2173.
      */
     public static final int EPOCH_TIME_RESPONSE = 2174;
     public static final int TRANSMITTER_TEST = 2175;
     public static final int TRANSMITTER_TEST_RESPONSE = 2176;
     public static final int TRANSMITTER_TEST_ERROR_RESPONSE = 2177;
     public static final int START_TRANSMISSION_ERROR_RESPONSE = 2178;
     public static final int TX_NETWORK_ACCESS_CODE = 2179;
     /**
      * Repeater-slot responses carry on directly at 2181, so primary-slot and repeater-slot keys
      * share one unbroken range from 2150 to 2183.
      */
     public static final int REAL_TIME_SESSION_INITIAL_RESPONSE = 2180;

    /*RT constant for repeater slot
     */

     public static final int REPEATER_STATUS_RESPONSE = 2181;
     public static final int REPEATER_ACTIVITY_STATUS_RESPONSE = 2182;
     public static final int RX_ACCESSCODE_STATUS_RESPONSE = 2183;

     /******************************************************************************
       RT constants for Alignment session
     */
     public static final int SAC_FREQ_REFERENCE_RESPONSE = 2184;
     public static final int SAC_REFERENCE_OSCILLATOR_STATUS = 2185;
     /**
      * The alignment-session keys go from 2185 to 2187; 2186 is not assigned here.
      */
     public static final int SAC_FREQUENCY_OSCILLATOR_VALUE = 2187;
     public static final int SAC_FREQUENCY_OSCILLATOR_DAC_LEVEL_INC = 2188;
     public static final int SAC_FREQUENCY_OSCILLATOR_DAC_LEVEL_DEC = 2189;
     public static final int SAC_FREQUENCY_OSCILLATOR_DAC_LEVEL_ABS = 2190;
     public static final int SAC_FREQUENCY_OSCILLATOR_AUTO_ALIGNMENT_5 = 2191;
     public static final int SAC_FREQUENCY_OSCILLATOR_AUTO_ALIGNMENT_10 = 2192;
     public static final int SAC_FREQUENCY_OSCILLATOR_SAVE_ALIGNMENT = 2193;
     public static final int SAC_FREQUENCY_OSCILLATOR_ABORT_AUTO_ALIGNMENT = 2194;
     public static final int SAC_FREQUENCY_OSCILLATOR_GET_AUTO_ALIGNMENT_STATUS = 2195;
     public static final int SAC_FREQUENCY_OSCILLATOR_KEYUP = 2196;
     public static final int SAC_FREQUENCY_OSCILLATOR_KEYUP_DEKEY_ERROR_RESPONSE = 2197;
     public static final int SAC_FREQUENCY_OSCILLATOR_DEKEY = 2198;
     public static final int SAC_FREQUENCY_OSCILLATOR_GET_KEYUP_DEKEY_STATUS = 2199;
     /******************************************************************************
       RT constants for Measurement session:
     BER/RSSI/TX Freq/Rx Freq
     */

     public static final int GET_TEST_PATTERN = 2200;
     /**
      * The measurement-session keys run consecutively from GET_TEST_PATTERN at 2200 to
      * MEASUREMENT_GET_RX_FREQUENCY at 2212.
      */
     public static final int START_ASTRO_TEST_PATTERN = 2201;
     public static final int STOP_ASTRO_TEST_PATTERN = 2202;
     public static final int START_BER_MEASUREMENT = 2203;
     public static final int STOP_BER_MEASUREMENT = 2204;
     public static final int START_RSSI_MEASUREMENT = 2205;
     public static final int STOP_RSSI_MEASUREMENT = 2206;
     /**
      * STOP_MEASUREMENT_SESSION (2207) is a different value from STOP_MEASUREMENT_SESSION_KEY
      * (2008), so the two names are not interchangeable.
      */
     public static final int STOP_MEASUREMENT_SESSION = 2207;

     public static final int LSS_START_BER = 2208;
     public static final int BER_REAL_TIME = 2209;
     public static final int RSSI_REAL_TIME = 2210;

     public static final int MEASUREMENT_GET_TX_FREQUENCY = 2211;
     public static final int MEASUREMENT_GET_RX_FREQUENCY = 2212;

     /**
      * Unlike the int keys, these are camelCase string values and must match exactly, letter case
      * included, wherever they are compared.
      */
     public static final String LSS_BER_VALUE		= "berValue";
     public static final String LSS_RSSI_VALUE = "rssiValue";        
     public static final String LSS_RFERROR_VALUE	= "rfErrorValue"; 

    // passed back to panels
	public static final String LSS_NO_INJECTION_POINT = "Choose Injection Point";
	/**
	 * The injection-point values are plain text with spaces and capitals. Code comparing against
	 * them must use the same exact wording, so editing a literal changes every such comparison in
	 * recompiled classes.
	 */
	public static final String LSS_STATION_INPUT	 =  "Station Input";
	public static final String LSS_RFDS_INPUT	= "RFDS Input";
	public static final String LSS_ANTENNA_INPUT	= "Antenna Input";

     // TX metering keys
     public static final int START_TX_METERING_KEY = 2150;
     /**
      * START_TX_METERING_KEY (2150) and STOP_TX_METERING_KEY (2151) have the same values as
      * TRANSMITTER_ENABLE and TRANSMITTER_DISABLE. A receiver of 2150 gets the same int whichever
      * name the sender used.
      */
     public static final int STOP_TX_METERING_KEY = 2151;

     //Primary slot states
     public static final int NORMAL_MODE = 2;
     /**
      * Only two primary slot states have names here, 2 and 5; other state numbers have no constant
      * in this interface.
      */
     public static final int SERVICE_MODE = 5;

     // ISR commands

    public static final int ISR_GET_BATTERY_EQ = 4000;
    /**
     * The ISR keys fill 4000 through 4041 with every value used once. They differ from the
     * 5000-range battery keys, for example ISR_SET_BATTERY_EQ_ON (4001) against SET_BATTERY_EQ_ON
     * (5001).
     */
    public static final int ISR_SET_BATTERY_EQ_ON = 4001;
    public static final int ISR_SET_BATTERY_EQ_OFF = 4002;
    public static final int ISR_GET_RX_FREQ = 4003;
    public static final int ISR_AL_RSSI_CALIBRATE = 4004;
    public static final int ISR_AL_STNPWR_RESET = 4005;
    public static final int ISR_AL_STNPWR_WR       = 4006;
    public static final int ISR_AL_STNPWR_SAVE      = 4007;
    /**
     * Although listed beside ISR_AL_STNPWR_SAVE (4007), the save response and save error take 4038
     * and 4039, after ISR_SAVE_UHSO_VALUE (4037). This keeps the ISR numbering free of duplicates.
     */
    public static final int ISR_AL_STNPWR_SAVE_RESPONSE      = 4038;
    public static final int ISR_AL_STNPWR_SAVE_ERROR      = 4039;
    public static final int ISR_GET_AL_TXDEV_RD = 4008;
    public static final int ISR_AL_TXDEV_F1        = 4009;
    public static final int ISR_AL_TXDEV_F2        = 4010;
    public static final int ISR_AL_TXDEV_F3        = 4011;
    public static final int ISR_AL_TXDEV_F4        = 4012;
    public static final int ISR_AL_TXDEV_WR   =4013;
    public static final int ISR_AL_TXDEV_SAVE = 4014;
    public static final int  ISR_SET_TEST_TONE_OFF= 4015;
    public static final int ISR_SET_EEP_TXDEV_MINUS_1  = 4016;
    public static final int ISR_ALIGN_REF_MOD_1        = 4017;
    public static final int ISR_ALIGN_REF_MOD_2        = 4018;
    public static final int ISR_GET_REF_MOD_LEVEL        = 4019;
    public static final int ISR_INC_REF_MOD_LEVEL       = 4020;
    public static final int ISR_DEC_REF_MOD_LEVEL       = 4021;
    public static final int ISR_SAVE_REF_MOD                  = 4022;
    
    /**
     * KEYUP, DEKEY and GET_DEVICE_KEYUP_STATUS have no ISR_ prefix but sit inside the ISR
     * numbering, at 4023 to 4025.
     */
    public static final int KEYUP = 4023;
    public static final int DEKEY = 4024;
    public static final int GET_DEVICE_KEYUP_STATUS	= 4025;

    public static final int ISR_GET_PEND_VALUE         = 4026;
    public static final int ISR_GET_UHSO_VALUE          = 4027;
    public static final int ISR_GET_REF_STATUS             = 4028;
    public static final int ISR_UHSO_WARM                    = 4029;
    public static final int ISR_INC_REF_UHSO                  = 4030;
    public static final int ISR_DEC_REF_UHSO                  = 4031;
    public static final int ISR_INC_REF_PEND                  = 4032;
    public static final int ISR_DEC_REF_PEND                  = 4033;
    public static final int ISR_5MHZ_AUTO_NET                 = 4034;
    public static final int ISR_10MHZ_AUTO_NET               = 4035;
    public static final int ISR_SAVE_PEND_VALUE               = 4036;
    public static final int ISR_SAVE_UHSO_VALUE               = 4037;
    public static final int ISR_AUTO_NET_ABORT               = 4040;
    public static final int ISR_GET_REF_STATUS_ERROR = 4041;
    /**
     * These two are status values, 1 and 0, rather than command keys, so they can coincide with
     * small numbers elsewhere without clashing with the 4000-range keys.
     */
    public static final int KEYED_UP_STATUS  = 1;
    public static final int DEKEYED_STATUS = 0;

    /**
     * It sits apart at 4200, above every metering block, which end at 4130.
     */
    public static final int ISR_ALIGNMENT_KEYUP_ERROR_RESPONSE = 4200;
     

     // Metering Session constants
     public static final int START_EXCITER_METERING_KEY = 4051;
     /**
      * The exciter-metering keys run from 4051 to 4074, skip 4075, then continue with the PA on
      * and off keys at 4076 and 4077.
      */
     public static final int STOP_EXCITER_METERING_KEY = 4052;
     public static final int TX_REFLECTED_VOLTAGE_RESPONSE = 4053;
     public static final int TX_FORWARD_VOLTAGE_RESPONSE = 4054;
     public static final int POWER_CONTROL_VOLTAGE_RESPONSE = 4055;
     public static final int VCO_STEERING_LINE_VOLTAGE_RESPONSE = 4056;
     public static final int EXCITER_VOLTAGE_RESPONSE = 4057;
     public static final int REFERENCE_LEVEL_RESPONSE = 4058;
     public static final int INTERNAL_POWER_RESPONSE = 4059;
     public static final int EXTERNAL_POWER_RESPONSE = 4060;
     public static final int FINAL_PA_SIDEA_CURRENT_RESPONSE = 4061;
     public static final int FINAL_PA_SIDEB_CURRENT_RESPONSE = 4062;
     public static final int INTERMEDIATE_PA_CURRENT_RESPONSE = 4063;
     public static final int DRIVER_PA_CURRENT_RESPONSE = 4064;
     public static final int OMNI_CURRENT_VOLTAGE_RESPONSE = 4065;
     public static final int THERMISTOR_VOLTAGE_RESPONSE = 4066;
     public static final int INTERMEDIATE_PA_FORWARD_VOLTAGE_RESPONSE = 4067;
     public static final int DRIVER_PA_FORWARD_VOLTAGE_RESPONSE = 4068;
     public static final int FINAL_PA_FORWARD_VOLTAGE_RESPONSE = 4069;
     public static final int PA_28_VOLTAGE_RESPONSE = 4070;
     public static final int PA_142_VOLTAGE_RESPONSE = 4071;
     public static final int STATION_KEY_UP_KEY = 4072;
     public static final int STATION_DEKEY_KEY = 4073;
     public static final int STOP_METERING_SESSION = 4074;
     public static final int SET_PA_ON_KEY = 4076   ;
     public static final int SET_PA_OFF_KEY                                   = 4077;




     /******************************************************************************
     *
     * All RT request/response definition for receiver metering
     *
     ******************************************************************************/
     public static final int START_RECEIVER_METERING_KEY = 4090    ;
     /**
      * The receiver-metering keys take 4090 to 4101 in order, between the exciter block (up to
      * 4077) and the power-supply block (from 4111), so their values overlap no other block's.
      */
     public static final int STOP_RECEIVER_METERING_KEY = 4091;
     
     public static final int MAIN_POWER_SUPPLY_VOLTAGE_RESPONSE = 4092   ;
     public static final int REGULATED_10V_SUPPLY_RESPONSE                            = 4093;
     public static final int ANALOG_5V_SUPPLY_RESPONSE = 4094;
     public static final int STEERING_LINE_LEVEL_OSC1_RESPONSE                  = 4095;
     public static final int STEERING_LINE_LEVEL_OSC2_RESPONSE                    = 4096   ;
     public static final int RECEIVER_REFERENCE_LEVEL_RESPONSE       = 4097;
     public static final int OSCILLATOR_LOCK_INDICATOR_RESPONSE          = 4098;
     public static final int INJECTION_LEVEL_RESPONSE                                        = 4099;
     public static final int PREAMP_BIAS_RESPONSE                                              = 4100        ;
     public static final int AD_SELF_CHECK_RESPONSE=4101;

     /******************************************************************************
     *
     * All RT request/response definition for power supply metering
     *
     ******************************************************************************/

     public static final int START_POWER_SUPPLY_METERING_KEY = 4111     ;
     /**
      * The power-supply metering keys run 4111 to 4118 without gaps. The start and stop keys are
      * separate from START_POWER_SUPPLY_MEASUREMENT_KEY (5010) and
      * STOP_POWER_SUPPLY_MEASUREMENT_KEY (5011).
      */
     public static final int STOP_POWER_SUPPLY_METERING_KEY = 4112;
     public static final int POWER_28SUPPLY_RESPONSE = 4113             ;
     public static final int POWER_14SUPPLY_RESPONSE                                          = 4114;
     public static final int POWER_5SUPPLY_RESPONSE = 4115;
     public static final int BATTERY_CHARGER_VOLTAGE_RESPONSE               = 4116   ;
     public static final int BATTERY_TEMPERATURE_RESPONSE        = 4117;
     public static final int HEATSINK_TEMPERATURE_RESPONSE    = 4118;

     /******************************************************************************
     *
     * All RT request/response definition for HSO/USHO metering
     *
     ******************************************************************************/

     public static final int START_HSO_USHO_METERING_KEY = 4121         ;
     /**
      * The HSO/USHO metering keys occupy 4121 to 4130, the last of the 4000-range metering blocks.
      */
     public static final int STOP_HSO_USHO_METERING_KEY = 4122  ;
     public static final int SUPPLY_142V_IN_RESPONSE = 4123       ;
     public static final int REGULATOR_10V_RESPONSE                                                  = 4124;
     public static final int SUPPLY_5V_IN_RESPONSE = 4125;
     public static final int OSC_REFERENCE_RESPONSE                                             = 4126    ;
     public static final int OSC_STEERING_LINE_RESPONSE                                       = 4127;
     public static final int OSC_FREQUENCY_RESPONSE = 4128   ;
     public static final int VTEMP_RT200_RESPONSE                                               = 4129;
     public static final int REFERENCE_5MHZ_RESPONSE = 4130;

     /******************************************************************************
     *
     * All RT for power related
     *
     ******************************************************************************/
     public static final int GET_BATTERY_EQ                                                            = 5000                           ;
     /**
      * The power keys here, 5000 to 5002 and 5010 to 5015, are separate values from the ISR
      * battery keys at 4000 to 4002, even though the names match apart from the prefix.
      */
     public static final int SET_BATTERY_EQ_ON                                              = 5001;
     public static final int SET_BATTERY_EQ_OFF                                             = 5002;
     public static final int START_POWER_SUPPLY_MEASUREMENT_KEY  = 5010;
     public static final int STOP_POWER_SUPPLY_MEASUREMENT_KEY      = 5011;
     public static final int REFRESH_POWER_SUPPLY_MEASUREMENT_KEY          = 5012;
     public static final int START_TX_MEASUREMENT_KEY                                       = 5013             ;
    public static final int STOP_TX_MEASUREMENT_KEY                                         = 5014       ;
    public static final int REFRESH_TX_MEASUREMENT_KEY                                    = 5015       ;


     /******************************************************************************
     *
     * All RT for system status
     *
     ******************************************************************************/
     public static final int INTREF_A_STATUS_RESPONSE                                        = 5016                        ;
     /**
      * The system-status responses go on from REFRESH_TX_MEASUREMENT_KEY (5015) at 5016 through
      * 5019.
      */
     public static final int INTREF_B_STATUS_RESPONSE                                        = 5017                ;
    public static final int LAN1_STATUS_RESPONSE                                            = 5018                   ;
      public static final int LAN2_STATUS_RESPONSE                                            = 5019              ;

     /******************************************************************************
     *
     * All RT for Repeater Slot 2
     *
     ******************************************************************************/
     public static final int RECEIVER_TEST = 5100                             ;
    /**
     * The repeater slot 2 keys are numbered 5100 to 5104. The slot-2 activity responses differ
     * from the primary-slot ones, RECEIVER_ACTIVITY_RESPONSE (2171) and
     * TRANSMITTER_ACTIVITY_RESPONSE (2170).
     */
    public static final int RECEIVER_TEST_RESPONSE            = 5101   ;
    public static final int RECEIVER_TEST_ERROR_RESPONSE                             = 5102    ;
    public static final int RECEIVER_ACTIVITY_SLOT2_RESPONSE=5103                 ;
    public static final int TRANSMITTER_ACTIVITY_SLOT2_RESPONSE                                        = 5104   ;
   

   //P25 Conventional System related data
    public static final String CHANNEL_ENABLED = "Enabled";
    /**
     * Channel states are plain-text values compared exactly, so "user disabled" in lower case
     * would not equal CHANNEL_USER_DISABLED.
     */
    public static final String CHANNEL_UNCONFIGURED = "Unconfigured";
    public static final String CHANNEL_USER_DISABLED = "User Disabled";

    /**
     * This matches the "index 00-199" range given for GET_CHANNEL_PERSONALITY and
     * SET_CHANNEL_PERSONALITY below: 200 channels numbered from 0 put the last valid index at 200
     * - 1 = 199.
     */
    public static final int MAX_CHANNEL_CONVENTIONAL_SUBSYSTEM = 200;
    /**
     * This is a separate and smaller limit, 30, than the conventional-subsystem one above. Code
     * that sizes channel arrays must pick the limit for its subsystem kind.
     */
    public static final int MAX_CHANNEL_NON_CONVENTIONAL_SUBSYSTEM = 30;
    public static final int MAX_SITE_CONTROLLERS_NUMBER = 2;

    /* CSQ related 
     */

     public final static int CSQ_GET_CHANNEL_BANDWIDTH = 5200;
     /**
      * Writing "public final static" is the same as "public static final", and in an interface
      * every field is implicitly public, static and final whatever modifiers are written.
      */
     public final static int CSQ_SET_CHANNEL_BANDWIDTH_125 = 5201;
     public final static int CSQ_SET_CHANNEL_BANDWIDTH_25 = 5202;
     public final static int CSQ_GET_RX_QUALIFIER = 5203;
     public final static int CSQ_SET_RX_QUALIFIER_CSQ = 5204;
     public final static int CSQ_SET_RX_QUALIFIER_ON = 5205;
     public final static int CSQ_GET_THRESHOLD_LEVEL = 5206;
     public final static int CSQ_SET_THRESHOLD_LEVEL = 5207;
     public final static int CSQ_START_CARRIER_SQUELCH = 5208;
     public final static int CSQ_SAVE_THRESHOLD_LEVEL = 5209;
     /**
      * The speaker keys skip 5211: volume uses 5210 and 5212, and the squelch keys go on at 5213.
      */
     public final static int SPKR_SET_VOLUME_CSQ = 5210;
     public final static int SPKR_SET_VOLUME_RTL = 5212;
     public final static int SPKR_SET_SQUELCH_CSQ = 5213;
     public final static int SPKR_SET_SQUELCH_ON = 5214;
     public final static int SPKR_SET_SQUELCH_RX = 5215;
     public final static int SET_INTERCOM_STATE = 5216;
     /**
      * Three similarly named qualifier keys hold different values: CSQ_SET_RX_QUALIFIER_CSQ
      * (5204), this one (5217) and SET_RX_QUALIFIER_CSQ (5218).
      */
     public final static int CSQ_SET_RX_QUALIFIER_NORMAL = 5217;
     public final static int SET_RX_QUALIFIER_CSQ = 5218;
     public final static int SET_RX_QUALIFIER_DB = 5219;
     public final static int SET_RX_QUALIFIER_OPEN = 5220;
     /**
      * The SINAD and CSQ-state keys close the CSQ block at 5221 to 5226, each start and stop pair
      * taking consecutive numbers.
      */
     public final static int START_SINAD_MEASUREMENT     = 5221;
     public final static int STOP_SINAD_MEASUREMENT      = 5222 ;
     public final static int SINAD_REAL_TIME      = 5223 ;
     public final static int START_CSQ_STATE      = 5224 ;
     public final static int STOP_CSQ_STATE      = 5225 ;
     public final static int CSQ_STATE_REAL_TIME      = 5226 ;

     /*Miscellaneous 
     MS part
     */

     public final static int WIRELINE_GET_WIRELINE_LEVELS  = 5300;
     public final static int WIRELINE_SAVE_WIRELINE_LEVELS   = 5301;   
     /**
      * The wireline keys skip 5302: saving uses 5301, and the setters run from 5303 to 5318.
      */
     public final static int WIRELINE_SET_WL_1KHZ         = 5303;          
     public final static int WIRELINE_SET_WL_LO_BOOST     = 5304;      
     public final static int WIRELINE_SET_WL_HI_BOOST     = 5305;      
     public final static int WIRELINE_SET_WL_HI_BOOST_FREQ = 5306; 
     public final static int WIRELINE_SET_WL_STATUS_TONE  = 5307;
        public final static int WIRELINE_SET_WL_ALARM_TONE   = 5308; 
        public final static int WIRELINE_SET_WL_LINE_1       = 5309;       
        public final static int WIRELINE_SET_WL_LINE_3       = 5310;   
        public final static int WIRELINE_SET_WL_SQUELCH      = 5311;
        public final static int WIRELINE_SET_WL_HYSTERESIS   = 5312;
        public final static int WIRELINE_SET_WL_ALIGNMENT    = 5313;
        public final static int WIRELINE_SET_RX2_TONES_1   = 5314;
        public final static int WIRELINE_SET_RX2_TONES_LO  = 5315;
        public final static int WIRELINE_SET_RX2_TONES_HI      = 5316;
        public final static int WIRELINE_SET_RX2_TONES_STATUS  = 5317;
        public final static int WIRELINE_SET_RX2_TONES_OFF = 5318;
     /**
      * These alignment frequency keys, 5319 and 5320, differ from MEASUREMENT_GET_TX_FREQUENCY
      * (2211) and MEASUREMENT_GET_RX_FREQUENCY (2212), so the session that issues a request
      * selects the key.
      */
     public final static int ALIGNMENT_GET_TX_FREQUENCY	      = 5319;
     public final static int ALIGNMENT_GET_RX_FREQUENCY	      = 5320;  

     /*Start of P25 Conventional
     /*TX_PLDPL *5400

     PL 11-bit
     DPL 11-bit digital PL

    */
     public final static int TX_PLDPL  = 5400;

     /*RX_PLDPL *5401
     PL 11-bit , DPL 11-bit , unclear 4-bit
    */
     public final static int RX_PLDPL  = 5401;

    /* GET_CHANNEL_PERSONALITY	* 5402
    index 00-199 and channel id
    */
     public final static int GET_CHANNEL_PERSONALITY  = 5402;

    /* SET_CHANNEL_PERSONALITY * 5403
    index 00-199 and channel id
    */
     public final static int SET_CHANNEL_PERSONALITY  = 5403;
     
    /*DIAGNOSTIC_MESSAGE * 5404
    Error code need to be translated into error message.
    */
     public final static int DIAGNOSTIC_MESSAGE  = 5404;
     /**
      * SET_DIAGNOSTIC_TYPE comes straight after DIAGNOSTIC_MESSAGE (5404), and the next block
      * starts at 5410, leaving 5406 to 5409 unused here.
      */
     public final static int SET_DIAGNOSTIC_TYPE  = 5405;
    
      /*PSOC Agent related: 54x
     */
     public final static int GET_SCAN_STATE  = 5410;
     /**
      * The scan and state keys run from 5410 to 5415; 5416 is not assigned, and the two alarm keys
      * follow at 5417 and 5418.
      */
     public final static int GET_SCAN_CHANNEL  = 5411;
     public final static int GET_TRANSMIT_SOURCE  = 5412;
     public final static int GET_SPEAKER_LEVEL  = 5413;
     public final static int GET_INTERCOM_STATE  = 5414;
     public final static int GET_MAIN_STANDBY  = 5415;
     
     public final static int OVERVOLTAGE_ALARM  = 5417;
     public final static int STATION_ALARM   = 5418;
    
      /*PVSOC Agent related: 54x
     */
     public final static int ANALOG_INFRASTRUCTURE_STATE  = 5419;
     /**
      * The remaining keys continue without gaps from 5419 to 5432, and each SET_ pair takes
      * on-or-off values in adjacent numbers, such as 5425 and 5426.
      */
     public final static int RX_PL  = 5420;
     public final static int TX_PL  = 5421;
     public final static int SELECTIVE_ALARM  = 5422;
     public final static int CURRENT_TX_FREQ = 5423;
    public final static int CURRENT_RX_FREQ =5424;
    public final static int SET_RX_PL_TURN_OFF = 5425;
    public final static int SET_RX_PL_TURN_ON = 5426;
    public final static int SET_TX_PL_OFF = 5427;
    public final static int SET_TX_PL_ON = 5428;
    public final static int SET_SELECTIVE_ALARM_OFF = 5429;
    public final static int SET_SELECTIVE_ALARM_ON = 5430;
    public final static int CURRENT_POWER_SUPPLY = 5431;
    /**
     * SUBSCRIBER_ID, at 5432, is the highest value in this interface.
     */
    public final static int SUBSCRIBER_ID = 5432;


}
