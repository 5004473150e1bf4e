/*
 * Enumerates the fifteen abort-timer operands, codes 0x01 to 0x0F, pairing each with its label.
 * The byte goes out through getCode and the label through toString. fromCode maps a byte back
 * using a table filled once at class initialization.
 */
package css.metadata.common_br.wildcard.model.command;

import java.util.HashMap;
import java.util.Map;

public enum StopTimerOperand implements Operand  {
    ONE("Abort Timer 1",  (byte) 0x01),
    TWO("Abort Timer 2",  (byte) 0x02),
    THREE("Abort Timer 3",  (byte) 0x03),
    FOUR("Abort Timer 4",  (byte) 0x04),
    FIVE("Abort Timer 5",  (byte) 0x05),
    SIX("Abort Timer 6",  (byte) 0x06),
    SEVEN("Abort Timer 7",  (byte) 0x07),
    EIGHT("Abort Timer 8",  (byte) 0x08),
    NINE("Abort Timer 9",  (byte) 0x09),
    TEN("Abort Timer 10",  (byte) 0x0A),
    ELEVEN("Abort Timer 11",  (byte) 0x0B),
    TWELVE("Abort Timer 12",  (byte) 0x0C),
    THREETEEN("Abort Timer 13",  (byte) 0x0D),
    FOURTEEN("Abort Timer 14",  (byte) 0x0E),
    FIFETEEN("Abort Timer 15",  (byte) 0x0F);

    private byte code;
    private String name;

    @Override
    public byte getCode() {
        return code;
    }

    StopTimerOperand(String name, Byte code) {
        this.code = code;
        this.name = name;
    }

    private static final Map<Byte, StopTimerOperand> codeToEnum = new HashMap<>();

    static {
        for (StopTimerOperand ops : StopTimerOperand.values()) {
            codeToEnum.put(ops.code, ops);
        }
    }

    /**
     * Returns null for codes without a constant, such as 0x00 or 0x10, so callers must check the
     * result.
     */
    public static StopTimerOperand fromCode(Byte code) {
        return codeToEnum.get(code);
    }

    @Override
    public String toString() {
        return name;
    }
}
