/*
 * Enumerates the wildcard states, each with a display name, a flag for whether it takes a value,
 * an expanded flag and a numeric code. Static maps filled once after all constants exist give
 * lookup by display name and by code. Most constants use the StateModel defaults. The constants
 * that take a value override them to give a numeric range, to show values in hexadecimal, to
 * supply FunctionTone values, or to shift values down by one in serialize and back up by one in
 * deserialize.
 */
package css.metadata.common_br.wildcard.model.state;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 	Wildcard states, each described by a display name, whether it takes a value,
 * 	whether it is an expanded state, and its code.
 */
public enum WildcardState implements StateModel {

//   			  Name        		hasValue, isExpanded, Code
EMPTY("", false, false, 65535),
    /**
     * Codes are not contiguous: values such as 4, 6 or 24 belong to no state, so fromCode returns
     * null for them.
     */
    BACKUP_POWER("Backup Power", false, false, 1),
    BATTERY_OVERVOLTAGE_ALARM("Battery Overvoltage Alarm", false, false, 2),
    COLD_RESET("Cold Reset", false, false, 3),
    /**
     * Range 1..16. serialize subtracts one from positive values, so channel 1 becomes 0 and
     * channel 16 becomes 15. deserialize adds one, so 0 becomes channel 1 again. Zero or negative
     * input passes through serialize unchanged.
     */
    CURRENT_CHANNEL("Current Channel (1..16)", true, false, 5) {
		@Override
    	public int getMinValue() {return 1;}
		@Override
    	public int getMaxValue() {return MAX_CHANNEL;}
		// Read by getMaxValue above. Because it is a compile-time constant, it can be used in that
		// method even though it is declared after it.
		private static final int MAX_CHANNEL = 16;
    	@Override
    	public int serialize(int value) {
			return value > 0 ? value - 1 : value;
		}

    	@Override
		public int deserialize(int value) {
			return value + 1;
		}
	},
	EVENT_FLAG_1("Event Flag 1", false, true, 7),
    EVENT_FLAG_2("Event Flag 2", false, true, 8),
    EVENT_FLAG_3("Event Flag 3", false, true, 9),
    EVENT_FLAG_4("Event Flag 4", false, true, 10),
    EVENT_FLAG_5("Event Flag 5", false, true, 11),
    EVENT_FLAG_6("Event Flag 6", false, true, 12),
    EVENT_FLAG_7("Event Flag 7", false, true, 13),
    EVENT_FLAG_8("Event Flag 8", false, true, 14),
    EVENT_FLAG_9("Event Flag 9", false, true, 15),
    EVENT_FLAG_10("Event Flag 10", false, true, 16),
    EVENT_FLAG_11("Event Flag 11", false, true, 17),
    EVENT_FLAG_12("Event Flag 12", false, true, 18),
    EVENT_FLAG_13("Event Flag 13", false, true, 19),
    EVENT_FLAG_14("Event Flag 14", false, true, 20),
    EVENT_FLAG_15("Event Flag 15", false, true, 21),
    EVENT_FLAG_16("Event Flag 16", false, true, 22),
    EXCITER_ALARM("Exciter Alarm", false, true, 23),
    FORWARD_POWER_ALARM("Forward Power Alarm", false, true, 25),
    HLGT_DETECT("HLGT Detect", false, false, 26),
    INPUT_1("Input 1", false, false, 27),
    INPUT_2("Input 2", false, false, 28),
    INPUT_3("Input 3", false, false, 29),
    INPUT_4("Input 4", false, false, 30),
    INPUT_5("Input 5", false, false, 31),
    INPUT_6("Input 6", false, false, 32),
    INPUT_7("Input 7", false, false, 33),
    INPUT_8("Input 8", false, false, 34),
    INPUT_9("Input 9", false, false, 35),
    INPUT_10("Input 10", false, false, 36),
    INPUT_11("Input 11", false, false, 37),
    INPUT_12("Input 12", false, false, 38),
    INTERCOM("Intercom", false, false, 39),
    INFRASTR_PTT("Infrastructure PTT", false, false, 40),
    LLGT_DETECT("LLGT Detect", false, false, 41),
    MICROPHONE_PTT("Microphone PTT", false, false, 42),
    MAIN_STATE("Main", false, true, 43),
    /**
     * Range 1..14, with the same shift by one: user 14 serializes to 13 and deserializes back to
     * 14.
     */
    MULTI_PL_USER("Multi PL/DPL User (1..14)", true, true, 44) {
    	@Override
    	public int getMinValue() {return 1;}
		@Override
    	public int getMaxValue() {return MAX_MULTI_USER;}
    	private static final int MAX_MULTI_USER = 14;
    	@Override
    	public int serialize(int value) {
			return value > 0 ? value - 1 : value;
		}
    	@Override
		public int deserialize(int value) {
			return value + 1;
		}
    	
    },
    PHONE_PATCH_PTT("Phone Patch PTT", false, true, 45),
    OUTPUT_1("Output 1", false, false, 46),
    OUTPUT_2("Output 2", false, false, 47),
    OUTPUT_3("Output 3", false, false, 48),
    OUTPUT_4("Output 4", false, false, 49),
    OUTPUT_5("Output 5", false, false, 50),
    OUTPUT_6("Output 6", false, false, 51),
    OUTPUT_7("Output 7", false, false, 52),
    OUTPUT_8("Output 8", false, false, 53),
    OUTPUT_9("Output 9", false, false, 54),
    OUTPUT_10("Output 10", false, false, 55),
    PA_ALARM("PA Alarm", false, false, 56),
    POWER_SUPPLY_ALARM("Power Supply Alarm", false, true, 58),
    REFLECTED_POWER_ALARM("Reflected Power Alarm", false, true, 59),
    REPEATER_PTT("Repeater PTT", false, false, 60),
    REPEATER_QUALIFIERS_MET("Repeater Qualifiers Met", false, true, 61),
    REPEATER_SET_UP("Repeater Set Up", false, true, 62),
    RX_ALARM("RX Alarm", false, true, 63),
    RX_ASTRO_ID("RX ASTRO", false, true, 64),
    RX_CARRIER_DETECT("RX Carrier Detect", false, false, 65),
    RX_INHIBITED("RX Inhibited", false, false, 67),
    RX_SYNTHESIZER_LOCK("RX Synthesizer Lock", false, false, 68),
    RX_PL_DETECT("RX PL/DPL Detected", false, false, 69),
    RX_PL_DISABLED("RX PL/DPL Disabled", false, false, 70),
    RX_QUALIFIERS_MET("RX Qualifiers Met", false, false, 71),
    STATION_KEYED("Station Keyed", false, false, 83),
    TIMER_DONE_1("Timer Done 1", false, true, 84),
    TIMER_DONE_2("Timer Done 2", false, true, 85),
    TIMER_DONE_3("Timer Done 3", false, true, 86),
    TIMER_DONE_4("Timer Done 4", false, true, 87),
    TIMER_DONE_5("Timer Done 5", false, true, 88),
    TIMER_DONE_6("Timer Done 6", false, true, 89),
    TIMER_DONE_7("Timer Done 7", false, true, 90),
    TIMER_DONE_8("Timer Done 8", false, true, 91),
    TIMER_DONE_9("Timer Done 9", false, true, 92),
    TIMER_DONE_10("Timer Done 10", false, true, 93),
    /**
     * Range 1..17, which matches the codes of the FunctionTone constants. Values pass through
     * serialize and deserialize unchanged through the StateModel defaults, because hasValue is
     * true and this constant does not override them.
     */
    TRC_FUNCTION_TONE("TRC Function Tone (1..17)", true, false, 94) {
		@Override
    	public int getMinValue() {return 1;}
		@Override
    	public int getMaxValue() {return MAX_TRC;}
		private static final int MAX_TRC = 17;
		// Stays null until the first call to getValues. After that, every call returns this same
		// list instance.
		private List<DefinedValue> list;
    	
		@Override
		public List<DefinedValue> getValues() {
			if(list == null) {
				// EnumSet.allOf iterates in declaration order, so the list runs from TONE_2050HZ
				// (code 1) to TONE_450HZ (code 17).
				list = new ArrayList<>(EnumSet.allOf(FunctionTone.class));
			}
			return list;
		}

		@Override
		public DefinedValue getDefinedValueByCode(Integer code) {
			// Returns null for any code outside 1..17 and for a null code.
			return FunctionTone.fromCode(code);
		}

		@Override
		public DefinedValue getDefinedValueByName(String name) {
			// Matches the tone's display label, such as "1 - 2050 Hz", and not the constant name.
			return FunctionTone.fromName(name);
		}
	},
    TX_INHIBITED("TX Inhibited", false, false, 95),
    TX_SYNTHESIZER_LOCK("TX Synthesizer Lock", false, false, 96),
    TX_PL_DISABLED("TX PL/DPL Disabled", false, false, 97),
    WARM_RESET("Warm Reset", false, false, 100),
    ANALOG_REPEATER_PTT("Analog Repeater PTT", false, false, 102),
    ASTRO_REPEATER_PTT("ASTRO Repeater PTT", false, true, 103),
    ANALOG_WIRELINE_PTT("Analog Wireline PTT", false, false, 105),
    ASTRO_LINE_PTT("ASTRO Line PTT", false, true, 106),
    RX_ANALOG("RX Analog", false, true, 108),
    SCAN_ACTIVE("Scanning Active", false, false, 111),
    SCAN_SUSPENDED("Scan Suspended", false, false, 112),
    STATION_ALARM("Station Alarm", false, true, 113),
    DIGITAL_LINK_ALARM("Digital Link Alarm", false, true, 114),
    ANALOG_LINK_ALARM("Analog Link Alarm", false, true, 115),
    /**
     * Range 1..15, shifted by one like the channel and user states: value 15 serializes to 14.
     */
    DTMF_DETECT("DTMF DETECT (1..15)", true, true, 125) { 
    	@Override
    	public int getMinValue() {return 1;}
		@Override
    	public int getMaxValue() {return MAX_DTMF;}
    	private static final int MAX_DTMF = 15;
    	
    	@Override
    	public int serialize(int value) {
			return value > 0 ? value - 1 : value;
		}
    	@Override
		public int deserialize(int value) {
			return value + 1;
		}
    },
    /**
     * Only the maximum is overridden. getMinValue keeps the default Integer.MIN_VALUE. The maximum
     * 65535 is FFFF, the top of the range in the label. Values pass through serialize unchanged.
     */
    MDC_ID("MDC ID (0000..FFFF)", true, true, 126) {
		@Override
    	public int getMaxValue() {return MAX_MDC;}
    	private static final int MAX_MDC = 65535;
		
		@Override
		public boolean isHexadecimal() {
			return true;
		}

   	},
    SINGLETONE_DETECTED("Singletone Detected", false, true, 127),
    TRNCVR_OPTION_CARD_ALARM("XCVR Option Card Alarm", false, true, 128),
    OUTPUT_11("Output 11", false, false, 129),
    OUTPUT_12("Output 12", false, false, 130),
    TIMER_DONE_11("Timer Done 11", false, true, 131),
    TIMER_DONE_12("Timer Done 12", false, true, 132),
    TIMER_DONE_13("Timer Done 13", false, true, 133),
    TIMER_DONE_14("Timer Done 14", false, true, 134),
    TIMER_DONE_15("Timer Done 15", false, true, 135),
    /**
     * The maximum 4095 is FFF, matching the label. As with MDC_ID, the minimum stays at the
     * default Integer.MIN_VALUE and no shift is applied.
     */
    RX_NAC("Rx NAC (000..FFF)", true, true, 136) {
    	@Override
    	public int getMaxValue() {return MAX_NAC;}
    	private static final int MAX_NAC = 4095;
    	@Override
		public boolean isHexadecimal() {
			return true;
		}
    },
    RF_CHANNEL_INTERFERENCE("RF Channel Interference", false, true, 137),
    /**
     * Range 1..8 with the shift by one: user 1 serializes to 0.
     */
    MULTI_NAC_USER("Multi NAC User (1..8)", true, true, 138){
    	@Override
		public int getMinValue() {return 1;}
    	@Override
		public int getMaxValue() {return MAX_USER;}
		private static final int MAX_USER = 8;
		@Override
    	public int serialize(int value) {
			return value > 0 ? value - 1 : value;
		}
    	@Override
		public int deserialize(int value) {
			return value + 1;
		}
    },
    GATED_ACCESS("Gated Access", false, true, 139),
    TIME_REFERENCE_ALARM("Time Reference Alarm", false, false, 140),
    VOTED_AUDIO_PRESENT("Voted Audio Present", false, false, 143),
    VOTING_STARTED("Voting Started", false, false, 144),
    OUTBOUND_ACTIVITY("Outbound Activity", false, false, 145),
    SIMULCAST_INCAPABLE("Simulcast Incapable", false, false, 146),
    MAIN_ALTERNATE_ACTIVE("Main/Alternate Active", false, false, 147),
    SUBSITE_UNSQUELCH("Subsite Unsquelch", false, false, 148),
    CCGW_MAIN_ALTERNATE_ACTIVE("CCGW Main/Alternate Active", false, false, 149);

	private static final int VALUE_ONE = 1;
	/**
	 * Keyed by the display name that toString returns, so EMPTY is stored under the empty string.
	 */
	private static final Map<String, WildcardState> stringToEnum = new HashMap<>();
	private static final Map<Integer, WildcardState> codetoEnum = new HashMap<>();
	static {
		for (WildcardState state : values()){
			stringToEnum.put(state.toString(), state);
			codetoEnum.put(state.code, state);
		}
	}
	
	/**
	 * A name that is unknown or null yields EMPTY rather than null. For example, "Input 1" returns
	 * INPUT_1, but "INPUT_1" returns EMPTY because the key is the display name.
	 */
	public static WildcardState fromString(String name) {
		WildcardState state = stringToEnum.get(name);
		return state != null ? state : WildcardState.EMPTY;
	}
	
	/**
	 * Returns the corresponding WildcardState or <code>null</code> if the code does not correspond to any wildcard state. 
	 */
	public static WildcardState fromCode(int code) {
		// The int is boxed to look up the Integer key. fromCode(65535) returns EMPTY, while a code
		// with no state returns null, unlike fromString.
		return codetoEnum.get(code);
	}
	
	/**
	 * Display text returned by toString. It is also the key used by fromString.
	 */
	private String name;
	private boolean hasValues;
	private boolean isExpanded;
	private Integer code;
	
	@Override
	public String toString(){
		return this.name;
	}
	
	WildcardState(String name, boolean hasValues, boolean isExpanded, Integer code) {
		this.name = name;
		this.hasValues = hasValues;
		this.isExpanded = isExpanded;
		this.code = code;
	}
	
	/**
	 * Returns the code that this state corresponds to.
	 */
	@Override
	public int	getCode() {
		// The stored Integer is unboxed. The constructor always receives a literal from the
		// constants above, so the value is never null.
		return code;
	}

	/**
	 * Returns true if a specific value is expected.
	 */
	@Override
	public boolean hasValue(){
		return hasValues;
	}

	/**
	 * Returns true if this is an expanded wildcard state.
	 */
	@Override
	public boolean isExpanded(){
		return this.isExpanded;
	}

}
