/*
 * Describes a command's byte code, display name, optional operands, value range, byte size and
 * value conversion. The defaults mean no operands, no range and an identity conversion.
 */
package css.metadata.common_br.wildcard.model.command;

import java.util.ArrayList;
import java.util.List;

public interface CommandModel {

    byte getCode();

    boolean hasOperand();

    default List<Operand> getOperands() {
        return new ArrayList<>();
    }

    default int getMinValue() {
        return Integer.MIN_VALUE;
    }

    default int getMaxValue() {
        return Integer.MIN_VALUE;
    }

    default boolean isHexadecimal() {
        return false;
    }

    default int serialize(int value) {
        return value;
    }

    default int deserialize(int value) {
        return value;
    }

    int getSize();

    boolean isExpanded();

    String getName(byte code);
}
