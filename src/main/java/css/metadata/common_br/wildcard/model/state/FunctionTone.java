/*
 * Defines the seventeen tones that a TRC function tone state can take, each with a display label
 * and a code from 1 to 17. Two static maps, filled once when the class loads, give lookup by code
 * through fromCode and by label through fromName. Both lookups return null for a key that no
 * constant has.
 */
package css.metadata.common_br.wildcard.model.state;

import java.util.HashMap;
import java.util.Map;

public enum FunctionTone implements DefinedValue {
	
	TONE_2050HZ("1 - 2050 Hz",  1),
	TONE_1950HZ("2 - 1950 Hz",  2),
	TONE_1850HZ("3 - 1850 Hz",  3),
	TONE_1750HZ("4 - 1750 Hz",  4),
	TONE_1650HZ("5 - 1650 Hz",  5),
	TONE_1550HZ("6 - 1550 Hz",  6),
	TONE_1450HZ("7 - 1450 Hz",  7),
	TONE_1350HZ("8 - 1350 Hz",  8),
	TONE_1250HZ("9 - 1250 Hz",  9),
	TONE_1150HZ("10 - 1150 Hz", 10),
	TONE_1050HZ("11 - 1050 Hz", 11),
	TONE_950HZ("12 - 950 Hz",   12),
	TONE_850HZ("13 - 850 Hz",   13),
	TONE_750HZ("14 - 750 Hz",   14),
	TONE_650HZ("15 - 650 Hz",   15),
	TONE_550HZ("16 - 550 Hz",   16),
	TONE_450HZ("17 - 450 Hz",   17);
	
	
	private String name;
	private Integer code;
	
	private static final Map<Integer, FunctionTone> codeToEnum = new HashMap<>();
	private static final Map<String, FunctionTone> nameToEnum = new HashMap<>();
	static {
		for (FunctionTone state : values()) {
			codeToEnum.put(state.code, state);
			nameToEnum.put(state.name, state);
		}
	}
	
	public static FunctionTone fromCode(Integer code) {
		return codeToEnum.get(code);
	}
	
	/**
	 * The key is the display label, such as "3 - 1850 Hz", and not the constant name TONE_1850HZ,
	 * because the map is keyed by the label field that toString also returns.
	 */
	public static FunctionTone fromName(String name) {
		return nameToEnum.get(name);
	}
	
	FunctionTone(String name, Integer code) {
		this.name = name;
		this.code = code;
	}
	
	
	public Integer getCode() {
		return code;
	}
	
	
	@Override
	public String toString() {
		return this.name;
	}
	

}
