package css.metadata.common_br.wildcard.model;

import css.core.util.CssLogger;

import java.io.IOException;
import java.io.OutputStream;

/***************************************************************************/
/**
 * This class represents single element of the action or inaction list (table).
 * In Wildcard Table Editor Application the first data model is used and this is
 * CommandType object that represents all possible commands. Later with second
 * data model and Command object all command items that comprise action or
 * inaction list are defined.
 */
/***************************************************************************/

public class Command {
	// logger for current class
	private static final CssLogger LOG = CssLogger.getCssLogger(Command.class);
	/**
	 * Fixed at construction. Operand and value start at 0 until set.
	 */
	private CommandType type;

	private int operand;
	private int commandValue;

	/**
	 * bit in the header byte indicating that two value bytes will follow
	 * the command code
	 */
	public static final byte TWO_BYTE_VALUE_BIT = 8;
	/**
	 * bit in the header byte indicating that one value byte will follow
	 * the command code
	 */
	public static final byte ONE_BYTE_VALUE_BIT = 4;

	/** creates a command of the given type */
	public Command(CommandType type) {
		this.type = type;
	}

	public int getOperand() {
		return operand;
	}

	public void setOperand(int operand) {
		this.operand = operand;
	}

	public int getValue() {
		return commandValue;
	}

	public boolean isExpanded() {
		return type.isExpanded();
	}

	public OutputStream serialize(OutputStream stream, boolean isCondition,
			boolean isAction, boolean isFirstCommand) throws IOException {
		// Output order is header byte, command code, optional operand byte, then a 1- or 2-byte
		// value. An empty command writes nothing and only logs. getSerializedSize must count the
		// same bytes.
		LOG.enter("serialize", new Object[]{type.getCode(), isCondition, isAction, isFirstCommand});

		if (false == type.isEmptyCommand()) {
			byte headerByte = getHeaderByte(isCondition, isAction, isFirstCommand);
			byte commandCode = type.getCode();
			stream.write(headerByte);
			stream.write(commandCode);
			if (type.hasOperand()) {
				// Only the low 8 bits of the operand are written.
				stream.write((byte) getOperand());
			}
			if (type.hasValue()) {
				int commandValue = getValue();
				// The stored value is converted by the type before writing. For size 1, only its
				// low 8 bits go out.
				int value = type.getSerializableValue(commandValue);
				switch (type.getValueSize()) {
				case 1:
					stream.write((byte) value);
					break;
				case 2:
					WildcardUtility.serializeWord(stream, value);
					break;
				}
			}
		} else {
			LOG.error("Command.serialize - empty command code cannot be serialized");
		}
		return stream;
	}

	public int getSerializedSize() {
		// Mirrors serialize. An operand plus a 2-byte value gives 1+1+1+2 = 5 bytes, and an empty
		// command gives 0.
		int size = 0;

		if (false == type.isEmptyCommand()) {

			size += 1; // size of the header byte
			size += 1; // code of the command
			if (type.hasOperand()) {
				size += 1;
			}
			if (type.hasValue()) {
				switch (type.getValueSize()) {
				case 1:
					size += 1;
					break;
				case 2:
					size += 2;
					break;
				}
			}
		}
		return size;
	}

	public void setValue(int commandValue) {
		this.commandValue = commandValue;
	}

	public boolean hasValue() {
		return type.hasValue();
	}

	/** Calculate value of the header byte in the serialized Wildcard command */
	public byte getHeaderByte(boolean isCondition, boolean isAction, boolean isFirstCommand) {
		LOG.enter("getHeaderByte", new Object[]{isCondition, isAction, isFirstCommand});

		// Bits are 0x80 condition, 0x40 action, 0x20 first, 0x10 operand, 0x08 two-byte value and
		// 0x04 one-byte value. An action that is first, with an operand and a 1-byte value, gives
		// 0x74.
		byte header = 0;
		header |= (isCondition) ? 0x80 : 0;
		header |= (isAction) ? 0x40 : 0;
		header |= (isFirstCommand) ? 0x20 : 0;
		header |= (type.hasOperand()) ? 0x10 : 0; // if operand will follow then corresponding bit must be set
		if (true == type.hasValue()) {
			// Any value size other than 1 sets the two-byte bit.
			if (type.getValueSize() == 1)
				header |= (type.hasValue() ? ONE_BYTE_VALUE_BIT : 0);
			else
				header |= (type.hasValue() ? TWO_BYTE_VALUE_BIT : 0);
		}
		LOG.exit("getHeaderByte", header);
		return header;
	}

	public static Command makeCommand(byte commandCode) {
		// Returns null when the code is not in the configured command set.
		Command commandObject = null;
		CommandType ctype = CommandType.createType(commandCode);
		if (null != ctype)
			commandObject = new Command(ctype);
		return commandObject;
	}

	public static Command makeNullCommand() {
		// Yields null unless NULL_COMMAND_CODE is in the command set.
		return makeCommand(CommandType.NULL_COMMAND_CODE);
	}

	public boolean hasOperand() {
		return type.hasOperand();
	}

	public int getValueSize() {
		return type.getValueSize();
	}

	public CommandType getType() {
		return type;
	}

	/**
	 * Checks if a command has the same code and operand then the other one
	 *
	 * @param e
	 *            another command
	 * @return result of comparison
	 */
	public boolean isEqualTo(Command e) {
		// Value is ignored here. The operand is compared only when this command has one, and only
		// codes are compared, not type objects.
		boolean result = true;

		if (this.getType().getCode() != e.getType().getCode()) {
			result = false;
		} else if ((hasOperand()) && (this.getOperand() != e.getOperand())) {
			result = false;

		}
		return result;
	}

	/**
	 * Compares two command object for equality
	 *
	 * @param obj
	 *            another object
	 * @return comaprison result
	 */
	@Override
	public boolean equals(Object obj) {
		// Adds a value comparison on top of isEqualTo when the type carries a value.
		boolean result = true;
		if (null == obj || (false == obj instanceof Command)) {
			result = false;
		} else {
			Command another = (Command) obj;
			if (false == isEqualTo(another)) {
				result = false;
			} else if ((getType().hasValue()) && (this.getValue() != ((Command) obj).getValue())) {
				result = false;
			}

		}
		return result;
	}

}
