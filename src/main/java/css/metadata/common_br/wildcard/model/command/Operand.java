/*
 * Lets operand enums from different commands be handled as one type with a byte code.
 */
package css.metadata.common_br.wildcard.model.command;

public interface Operand {

    byte getCode();
}
