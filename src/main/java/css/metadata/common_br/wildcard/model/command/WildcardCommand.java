/*
 * Defines the commands a wildcard step can hold, each with a display name, an expanded flag and a
 * one-byte code, and optional overrides for value range, value conversion, operand list and
 * per-operand name. ABORT_TIMER, START_TIMER and AUDIO_ROUTING take their operand lists from the
 * operand enums; the rest have none. At class initialization a static block builds two lookup
 * tables, one from display text and one from byte code, which fromString and fromCode read.
 * getSize derives the value's byte count from its maximum.
 */
package css.metadata.common_br.wildcard.model.command;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public enum WildcardCommand implements CommandModel {
    /**
     * Has no operands and no range, so getSize gives 0, and its blank name is the string key
     * registered for it.
     */
    EMPTY("", false, (byte) 0xff),
    /**
     * Has a blank name because its text comes from the chosen operand: the string table registers
     * each abort label, and getName resolves the operand byte to its label.
     */
    ABORT_TIMER("", true, (byte) 0x00) {
        private List<Operand> list;

        // Built on the first call and then cached, so every call returns the same mutable list in
        // StopTimerOperand declaration order; the static block's hasOperand call fills it during
        // class initialization.
        @Override
        public List<Operand> getOperands() {
            if (list == null) {
                list = new ArrayList<>(EnumSet.allOf(StopTimerOperand.class));
            }
            return list;
        }

        // Ignores the command's own blank name and looks the byte up among the abort operands,
        // e.g. 0x0A gives "Abort Timer 10"; an unknown byte gives the empty string rather than
        // null.
        @Override
        public String getName(byte code) {
            StopTimerOperand operand = StopTimerOperand.fromCode(code);
            if (operand != null) {
                return operand.toString();
            }
            return "";
        }

    },
    /**
     * The range 1..4 fits in one byte, so getSize returns 1.
     */
    ALARM_NORMAL("Alarm Tones NORMAL", false, (byte) 0x05) {
        @Override
        public int getMinValue() {
            return VALUE_1;
        }

        @Override
        public int getMaxValue() {
            return VALUE_4;
        }
    },
    ALARM_OFF("Alarm Tones OFF", false, (byte) 0x06),
    /**
     * Shown to the user as 1..16 but stored zero-based through serialize and deserialize below.
     */
    CHANNEL("Channel (1..16)", false, (byte) 0x07) {
        @Override
        public int getMinValue() {
            return VALUE_1;
        }

        @Override
        public int getMaxValue() {
            return VALUE_16;
        }

        // Maps the shown channel to the stored one: channel 1 becomes 0 and channel 16 becomes 15.
        @Override
        public int serialize(int value) {
            value--;
            return value;
        }

        // Inverse of serialize: stored 0 becomes channel 1, so a round trip returns the original
        // value.
        @Override
        public int deserialize(int value) {
            value++;
            return value;
        }
    },
    CLEAR_EVENT_FLAG("Clear Event Flag (1..16)", true, (byte) 0x08) {
        @Override
        public int getMinValue() {
            return VALUE_1;
        }

        @Override
        public int getMaxValue() {
            return VALUE_16;
        }
    },
    CLEAR_OUTPUT("Clear Output (1..12)", false, (byte) 0x09) {
        private static final int MAX_CLEAR = 12;

        @Override
        public int getMinValue() {
            return VALUE_1;
        }

        @Override
        public int getMaxValue() {
            return MAX_CLEAR;
        }
    },
    DEKEY_FROM_WIDEBAND("Dekey from Wideband", false, (byte) 0x0b),
    DEKEY_FROM_WIRELINE("Dekey from Wireline", false, (byte) 0x0c),
    DEKEY_PL("Dekey PL/DPL", true, (byte) 0x0d),
    /**
     * The maximum of 1000 exceeds 255, so getSize gives 2 bytes; getSize reads only the maximum,
     * so the minimum of 10 does not affect size.
     */
    HLGT_ON_MSEC("HLGT ON (10..1000 msec)", true, (byte) 0x15) {
        private static final int MIN = 10;

        @Override
        public int getMinValue() {
            return MIN;
        }
        @Override
        public int getMaxValue() {
            return VALUE_1000;
        }
    },
    KEY_FROM_WIDEBAND("Key from Wideband", false, (byte) 0x16),
    KEY_FROM_WIRELINE("Key from Wireline", false, (byte) 0x17),
    KEY_WITH_PL("Key with PL/DPL", true, (byte) 0x18),
    LLGT_OFF("LLGT OFF", true, (byte) 0x19),
    LLGT_ON("LLGT ON", true, (byte) 0x1a),
    MAIN("Main", true, (byte) 0x1b),
    PHONE_PATCH_PTT_OFF("Phone Patch PTT OFF", true, (byte) 0x1c),
    PHONE_PATCH_PTT_ON("Phone Patch PTT ON", true, (byte) 0x1d),
    MUTE_ANALOG_TX("MUTE Analog TX", true, (byte) 0x1e),
    NULL("NULL", false, (byte) 0x20),
    RESET("Reset", false, (byte) 0x21),
    /**
     * The maximum of 3000 puts this value in two bytes.
     */
    RF_TONE_ON_HZ("RF Tone ON (300..3000 Hz)", true, (byte) 0x22) {
        private static final int MAX_3000 = 3000;

        @Override
        public int getMinValue() {
            return VALUE_300;
        }

        @Override
        public int getMaxValue() {
            return MAX_3000;
        }
    },
    RF_TONE_OFF("RF Tone OFF", true, (byte) 0x23),
    REPEATER_KNOCKDOWN("Repeater Knockdown", false, (byte) 0x24),
    REPEAT_QUALIFIERS_FORCE("Repeat Qualifiers FORCE", true, (byte) 0x25),
    REPEAT_QUALIFIERS_NORMAL("Repeat Qualifiers NORMAL", true, (byte) 0x26),
    REPEATER_SET_UP("Repeater SetUp", false, (byte) 0x27),
    RESTORE_SAVED_CHANNEL("Restore Saved Channel", false, (byte) 0x28),
    RX_ENABLE("RX ENABLE", false, (byte) 0x29),
    RX_INHIBIT("RX INHIBIT", false, (byte) 0x2A),
    RX_WIRELINE_ENABLE("RX Wireline ENABLE", false, (byte) 0x2B),
    RX_WIRELINE_INHIBIT("RX Wireline INHIBIT", false, (byte) 0x2C),
    RX_WIRELINE_MUTE("RX Wireline MUTE", false, (byte) 0x2D),
    RX_PL_DISABLE("RX Qualifiers DISABLE", false, (byte) 0x2e),
    RX_PL_ENABLE("RX Qualifiers ENABLE", false, (byte) 0x2f),
    RECEIVE_QUALIFIERS_FORCE("Receive Qualifiers FORCE", false, (byte) 0x30),
    RECEIVE_QUALIFIERS_NORM("Receive Qualifiers NORMAL", false, (byte) 0x31),
    SAVE_CURRENT_CHANNEL("Save Current Channel", false, (byte) 0x36),
    SCAN_OFF("Scan OFF", false, (byte) 0x37),
    SCAN_ON("Scan ON", false, (byte) 0x38),
    SELECTIVE_ALARM_DISABLE("Selective Alarm DISABLE", false, (byte) 0x39),
    SELECTIVE_ALARM_ENABLE("Selective Alarm ENABLE", false, (byte) 0x3a),
    SET_EVENT_FLAG("Set Event Flag (1..16)", true, (byte) 0x3b) {
        @Override
        public int getMinValue() {
            return VALUE_1;
        }

        @Override
        public int getMaxValue() {
            return VALUE_16;
        }
    },
    SET_OUTPUT("Set Output (1..12)", false, (byte) 0x3c) {
        private static final int MAX_OUTPUT = 12;

        @Override
        public int getMinValue() {
            return VALUE_1;
        }

        @Override
        public int getMaxValue() {
            return MAX_OUTPUT;
        }
    },
    STANDBY("Standby", true, (byte) 0x3e),
    /**
     * Pairs a timer operand with a value up to 65535, which getSize sizes at 2 bytes; as with
     * ABORT_TIMER, its name comes from the operand.
     */
    START_TIMER("", true, (byte) 0x3f) {
        private List<Operand> list;
        private static final int MAX_TIMER = 65535;

        @Override
        public List<Operand> getOperands() {
            if (list == null) {
                list = new ArrayList<>(EnumSet.allOf(StartTimerOperand.class));
            }
            return list;
        }

        @Override
        public int getMinValue() {
            return VALUE_1;
        }

        @Override
        public int getMaxValue() {
            return MAX_TIMER;
        }
        
        // Returns the start-timer label for the byte, or the empty string when no operand has that
        // code.
        @Override
        public String getName(byte code) {
            StartTimerOperand operand = StartTimerOperand.fromCode(code);
            if (operand != null) {
                return operand.toString();
            }
            return "";
        }
    },
    TRC_FT("TRC Function Tone (1..17)", true, (byte) 0x40) {
        private static final int MAX_TRC = 17;

        @Override
        public int getMinValue() {
            return VALUE_1;
        }

        @Override
        public int getMaxValue() {
            return MAX_TRC;
        }
    },
    IN_CABINET_REPEAT_OFF("In-cabinet Repeat OFF", false, (byte) 0x41),
    IN_CABINET_REPEAT_ON("In-cabinet Repeat ON", false, (byte) 0x42),
    TX_ENABLE("TX ENABLE", false, (byte) 0x43),
    TX_INHIBIT("TX INHIBIT", false, (byte) 0x44),
    TX_PL_DISABLE("TX PL/DPL DISABLE", false, (byte) 0x45),
    TX_PL_ENABLE("TX PL/DPL ENABLE", false, (byte) 0x46),
    UNMUTE_ANALOG_TX("UNMUTE Analog TX", true, (byte) 0x47),
    WAIT_MSEC("WAIT (1..1000 msec)", false, (byte) 0x48) {
        @Override
        public int getMinValue() {
            return VALUE_1;
        }

        @Override
        public int getMaxValue() {
            return VALUE_1000;
        }
    },
    WIRELINE_TONE_ON_HZ("Wireline Tone ON (300..3400 Hz)", true, (byte) 0x49) {
        private static final int MAX_TONE = 3400;

        @Override
        public int getMinValue() {
            return VALUE_300;
        }

        @Override
        public int getMaxValue() {
            return MAX_TONE;
        }
    },
    WIRELINE_TONE_OFF("Wireline Tone OFF", true, (byte) 0x4a),
    /**
     * Operand-only command with no value range, so getSize gives 0, and each routing label maps
     * back to it in the string table.
     */
    AUDIO_ROUTING("", true, (byte) 0x4b) {
        private List<Operand> list;

        @Override
        public List<Operand> getOperands() {
            if (list == null) {
                list = new ArrayList<>(EnumSet.allOf(AudioRoutingOperand.class));
            }
            return list;
        }

        // For example 0x11 gives "AUXPL+TX ON", while codes missing from AudioRoutingOperand, such
        // as 0x04, give the empty string.
        @Override
        public String getName(byte code) {
            AudioRoutingOperand operand = AudioRoutingOperand.fromCode(code);
            if (operand != null) {
                return operand.toString();
            }
            return "";
        }
    },
    SCAN_RESUME("Scan RESUME", false, (byte) 0x4c),
    SCAN_SUSPEND("Scan SUSPEND", false, (byte) 0x4d),
    STATUS_TONE_ENABLE("Status Tone ENABLE", true, (byte) 0x4e),
    STATUS_TONE_DISABLE("Status Tone DISABLE", true, (byte) 0x4f),
    SET_ALM_TONES_ON("Alarm Tones ON (1..4)", true, (byte) 0x53) {
        @Override
        public int getMinValue() {
            return VALUE_1;
        }

        @Override
        public int getMaxValue() {
            return VALUE_4;
        }
    },
    SET_ALM_TONES_NORMAL("Alarm Tones NORMAL (1..4)", true, (byte) 0x54) {
        @Override
        public int getMinValue() {
            return VALUE_1;
        }

        @Override
        public int getMaxValue() {
            return VALUE_4;
        }
    },
    GATED_ACCESS_OFF("Gated Access OFF", true, (byte) 0x55),
    GATED_ACCESS_ON("Gated Access ON", true, (byte) 0x56),
    REPEATER_ACCESS_ON("Repeater Access ON", true, (byte) 0x57),
    REPEATER_ACCESS_OFF("Repeater Access OFF", true, (byte) 0x58),
    MONITOR("Monitor", false, (byte) 0x59),
    ASTRO_TO_WIRELINE_ON("ASTRO to Wireline ON", true, (byte) 0x5a),
    ASTRO_TO_WIRELINE_OFF("ASTRO to Wireline OFF", true, (byte) 0x5b),
    SET_TX_POWER_TO_BATTERY_BACKUP("Set TX Power to Battery Backup", true, (byte) 0x5c),
    SET_TX_POWER_TO_NORMAL("Set TX Power to NORMAL", true, (byte) 0x5d),
    START_PTT("Start Infrastructure PTT", false, (byte) 0x5e),
    STOP_PTT("Stop Infrastructure PTT", false, (byte) 0x5f),
    KEY_FROM_IP("Key from IP", false, (byte) 0x60),
    /**
     * The maximum of 96 fits one byte, so getSize returns 1; VOTE_DISABLE and FORCE_VOTE use the
     * same range.
     */
    VOTE_ENABLE("Vote Enable Subsite (1-96)", false, (byte) 0x61) {
        @Override
        public int getMinValue() {
            return VALUE_1;
        }

        @Override
        public int getMaxValue() {
            return VALUE_96;
        }
    },
    VOTE_DISABLE("Vote Disable Subsite (1-96)", false, (byte) 0x62) {
        @Override
        public int getMinValue() {
            return VALUE_1;
        }

        @Override
        public int getMaxValue() {
            return VALUE_96;
        }
    },
    FORCE_VOTE("Force Vote (1-96)", false, (byte) 0x63) {
        @Override
        public int getMinValue() {
            return VALUE_1;
        }

        @Override
        public int getMaxValue() {
            return VALUE_96;
        }
    },
    CLEAR_FORCE_VOTE("Clear Force Vote", false, (byte) 0x64),
    MAIN_ALT_FORCE_ACTIVE("Main/Alternate Force Active", false, (byte) 0x65),
    MAIN_ALT_FORCE_INACTIVE("Main/Alternate Force Inactive", false, (byte) 0x66),
    MAIN_ALT_NORMAL("Main/Alternate NORMAL", false, (byte) 0x67),
    ;

    /**
     * Shared range limits that several constant bodies return from getMinValue and getMaxValue.
     */
    private static final int VALUE_1 = 1;
    private static final int VALUE_4 = 4;
    private static final int VALUE_16 = 16;
    private static final int VALUE_96 = 96;
    private static final int VALUE_300 = 300;
    private static final int VALUE_1000 = 1000;
    private String name;
    /**
     * Stored as given and only returned by isExpanded; it is set independently of operands, e.g.
     * DEKEY_PL is true but has no operand list.
     */
    private boolean isExpanded;
    /**
     * Held boxed but unboxed by getCode; it is also the key in codeToEnum.
     */
    private Byte code;

    WildcardCommand(String name, boolean isExpanded, Byte code) {
        this.name = name;
        this.isExpanded = isExpanded;
        this.code = code;
    }

    /**
     * Declared after the constants but before the static block, so both maps exist when the block
     * fills them.
     */
    private static final Map<String, WildcardCommand> stringToEnum = new HashMap<>();
    private static final Map<Byte, WildcardCommand> codeToEnum = new HashMap<>();

    static {
        // Runs once, after all constants are built, since enum constants initialize before later
        // static members.
        for (WildcardCommand command : WildcardCommand.values()) {
            // Commands with operands are registered under each operand's label instead of their
            // own name, so fromString("Start Timer 3 (1..65535 msec)") returns START_TIMER; the
            // operand itself is not returned. A repeated key would keep only the last command put.
            if (command.hasOperand()) {
                for (Operand operand : command.getOperands()) {
                    stringToEnum.put(operand.toString(), command);
                }
            } else {
                stringToEnum.put(command.toString(), command);
            }
            // Every command, including EMPTY with code 0xff, is indexed by its byte.
            codeToEnum.put(command.code, command);
        }
    }

    /**
     * Returns null for unregistered text; the blank string resolves to EMPTY, never to the operand
     * commands whose own names are also blank.
     */
    public static WildcardCommand fromString(String s) {
        return stringToEnum.get(s);
    }

    /**
     * The byte is boxed for the map lookup; an unassigned code such as 0x01 returns null.
     */
    public static WildcardCommand fromCode(byte code) {
        return codeToEnum.get(code);
    }

    @Override
    public String toString() {
        return name;
    }

    @Override
    public byte getCode() {
        return code;
    }

    /**
     * True only for the three commands that override getOperands, since the default returns a new
     * empty list.
     */
    @Override
    public boolean hasOperand() {
        return !getOperands().isEmpty();
    }

    /**
     * Largest unsigned value a single byte can hold.
     */
    private static final int MAX_INT_VALUE_FOR_ONE_BYTE = 0xFF;

    /**
     * Sizes the value from getMaxValue alone: a maximum of 1..255 needs 1 byte, above 255 needs 2,
     * and the default Integer.MIN_VALUE (no range) gives 0. For example, CHANNEL's 16 gives 1 and
     * WAIT_MSEC's 1000 gives 2.
     */
    @Override
    public int getSize() {
        int maxValue = getMaxValue();
        if ((maxValue > 0) && (maxValue <= MAX_INT_VALUE_FOR_ONE_BYTE)) {
            return 1;
        } else if (maxValue > MAX_INT_VALUE_FOR_ONE_BYTE) {
            return 2;
        }
        return 0;
    }

    @Override
    public boolean isExpanded() {
        return isExpanded;
    }

    /**
     * Ignores the byte and returns the command's own name; only the operand commands override it
     * to name the operand.
     */
    @Override
    public String getName(byte code) {
        return toString();
    }
}
