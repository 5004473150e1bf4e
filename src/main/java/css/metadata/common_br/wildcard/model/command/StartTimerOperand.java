/*
 * Enumerates the fifteen operands for starting a timer, codes 0x01 to 0x0F, each with a label that
 * also states the 1..65535 msec range. getCode exposes the byte and toString the label. fromCode
 * reverses a byte through a table built at class initialization and returns null for any code
 * outside the list.
 */
package css.metadata.common_br.wildcard.model.command;

import java.util.HashMap;
import java.util.Map;

public enum StartTimerOperand implements Operand {
    ONE("Start Timer 1 (1..65535 msec)", (byte) 0x01),
    TWO("Start Timer 2 (1..65535 msec)", (byte) 0x02),
    THREE("Start Timer 3 (1..65535 msec)", (byte) 0x03),
    FOUR("Start Timer 4 (1..65535 msec)", (byte) 0x04),
    FIVE("Start Timer 5 (1..65535 msec)", (byte) 0x05),
    SIX("Start Timer 6 (1..65535 msec)", (byte) 0x06),
    SEVEN("Start Timer 7 (1..65535 msec)", (byte) 0x07),
    EIGHT("Start Timer 8 (1..65535 msec)", (byte) 0x08),
    NINE("Start Timer 9 (1..65535 msec)", (byte) 0x09),
    TEN("Start Timer 10 (1..65535 msec)", (byte) 0x0a),
    ELEVEN("Start Timer 11 (1..65535 msec)", (byte) 0x0b),
    TWELVE("Start Timer 12 (1..65535 msec)", (byte) 0x0c),
    THREETEEN("Start Timer 13 (1..65535 msec)", (byte) 0x0d),
    FOURTEEN("Start Timer 14 (1..65535 msec)", (byte) 0x0e),
    FIFETEEN("Start Timer 15 (1..65535 msec)", (byte) 0x0f);

    private Byte code;
    private String name;

    @Override
    public byte getCode() {
        return code;
    }

    /**
     * Must be declared before the static block, which runs in textual order after all constants
     * exist and fills this map.
     */
    private static final Map<Byte, StartTimerOperand> codeToEnum = new HashMap<>();

    static {
        for (StartTimerOperand ops : StartTimerOperand.values()) {
            codeToEnum.put(ops.code, ops);
        }
    }

    public static StartTimerOperand fromCode(Byte code) {
        return codeToEnum.get(code);
    }

    StartTimerOperand(String name, Byte code) {
        this.code = code;
        this.name = name;
    }
    
    @Override
    public String toString() {
        return name;
    }
}
