/*
 * Enumerates the audio routing choices that a routing command can take as its operand, each
 * pairing a display label with a one-byte code. toString gives the label and getCode the byte.
 * fromCode maps a byte back to its constant through a lookup table filled once when the class
 * initializes, and an unknown code yields null.
 */
package css.metadata.common_br.wildcard.model.command;

import java.util.HashMap;
import java.util.Map;

public enum AudioRoutingOperand implements Operand {
    RX_AUXRX_OFF("RX-AUXRX OFF", (byte) 0x00),
    RX_AUXRX_ON("RX-AUXRX ON", (byte) 0x01),
    RX_PLUS_AUXRX_OFF("RX+AUXRX OFF", (byte) 0x02),
    RX_PLUS_AUXRX_ON("RX+AUXRX ON", (byte) 0x03),
    RXDSCAUXRX_OFF("RXDSC-AUXRX OFF", (byte) 0x0E),
    RXDSC_AUXRX_ON("RXDSC-AUXRX ON", (byte) 0x0F),
    AUXPL_TX_OFF("AUXPL+TX OFF", (byte) 0x10),
    AUXPL_TX_ON("AUXPL+TX ON", (byte) 0x11),
    AUXTX_TX_OFF("AUXTX-TX OFF", (byte) 0x12),
    AUXTX_TX_ON("AUXTX-TX ON", (byte) 0x13),
    WL1_PLUS_WL2_OFF("WL1+WL2 OFF", (byte) 0x16),
    WL1_PLUS_WL2_ON("WL1+WL2 ON", (byte) 0x17),
    WL1_PLUS_AUXRX_OFF("WL1+AUXRX OFF", (byte) 0x18),
    WL1_PLUS_AUXRX_ON("WL1+AUXRX ON", (byte) 0x19),
    WL1_WL2_OFF("WL1-WL2 OFF", (byte) 0x1C),
    WL1_WL2_ON("WL1-WL2 ON", (byte) 0x1D),
    WL1_AUXRX_OFF("WL1-AUXRX OFF", (byte) 0x1E),
    WL1_AUXRX_ON("WL1-AUXRX ON", (byte) 0x1F),
    WL3_PLUS_TX_OFF("WL3+TX OFF", (byte) 0x22),
    WL3_PLUS_TX_ON("WL3+TX ON", (byte) 0x23),
    WL3_PLUS_WL2_OFF("WL3+WL2 OFF", (byte) 0x24),
    WL3_PLUS_WL2_ON("WL3+WL2 ON", (byte) 0x25),
    WL3_TX_OFF("WL3-TX OFF", (byte) 0x28),
    WL3_TX_ON("WL3-TX ON", (byte) 0x29),
    WL3_WL2_OFF("WL3-WL2 OFF", (byte) 0x2A),
    WL3_WL2_ON("WL3-WL2 ON", (byte) 0x2B),
    AUXTX_WL2_ON("AUXTX+WL2 ON", (byte) 0x2C),
    AUXTX_WL2_OFF("AUXTX+WL2 OFF", (byte) 0x2D),
    WB_AUXTX_TX_ON("WB AUXTX-TX ON", (byte) 0x2E),
    WB_AUXTX_TX_OFF("WB AUXTX-TX OFF", (byte) 0x2F)
    ;
    private String name;
    private byte code;

    AudioRoutingOperand(String name, Byte code) {
        this.name = name;
        this.code = code;
    }

    @Override
    public byte getCode() {
        return code;
    }

    @Override
    public String toString() {
        return name;
    }

    /**
     * Declared before the static block so the map already exists when the block fills it; all 30
     * codes are distinct, so no entry overwrites another.
     */
    private static final Map<Byte, AudioRoutingOperand> codeToEnum = new HashMap<>();

    static {
        for (AudioRoutingOperand ops : AudioRoutingOperand.values()) {
            codeToEnum.put(ops.code, ops);
        }
    }

    /**
     * Lookup is by boxed Byte: 0x1D gives WL1_WL2_ON, while 0x05 is not listed and returns null,
     * so callers must check the result.
     */
    public static AudioRoutingOperand fromCode(Byte code) {
        return codeToEnum.get(code);
    }
}
