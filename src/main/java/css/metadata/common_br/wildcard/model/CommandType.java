package css.metadata.common_br.wildcard.model;

import css.core.util.CssLogger;
import css.metadata.common_br.wildcard.model.command.CommandModel;
import css.metadata.common_br.wildcard.model.command.WildcardCommand;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * Wraps a CommandModel from the shared static set. Instances come only from createType and
 * createEmptyType.
 */
public class CommandType {
	private static final CssLogger LOG = CssLogger.getCssLogger(CommandType.class);
	public static final int MAX_INDEX_OPERANDS = 15;
	public static final byte NULL_COMMAND_CODE = (byte) 32;

	private CommandModel model;

	/**
	 * Shared by all instances and empty until init. Until then createType returns null and the
	 * code lists are empty.
	 */
	private static Set<? extends CommandModel> commandsSet = new HashSet<>();

	/*****************************************/
	/**
	 * Private constructor for all invoking from outside. Method createType can
	 * be used instead.
	 *
	 * @param model
	 *            - model of command to be created
	 */
	/*****************************************/
	private CommandType(CommandModel model) {
		this.model = model;
	}

	/**
	 * Initiates the command object with given set.
	 * Needs to be called once, at model initialization
	 * 
	 * @param commandsSet
	 * @param <E>
	 */
	public static <E extends CommandModel> void init(Set<E> commandsSet) {
		// Keeps the given set by reference and replaces it for every CommandType.
		CommandType.commandsSet = commandsSet;
	}

	/**
	 * Finds CommandType by given id. If an invalid id is passed the method
	 * logs an error message and returns null.
	 *
	 * @param id
	 *            - Identifier of command to be created
	 * @return - new object or null
	 */
	public static CommandType createType(byte id) {
		// Returns null, after logging, both for unknown codes and for a code that resolves to
		// EMPTY.
		CommandModel model = find(id);
		if (!model.equals(WildcardCommand.EMPTY)) {
			return new CommandType(model);
		} else {
			LOG.error("CommandType.createType - invalid command code: " + id);
		}
		return null;
	}

	/**
	 * Tries to find given string in the commands set.
	 * 
	 * @param str to find in model
	 * @return {@link CommandModel} object with given string if found, otherwise EMPTY model.
	 */
	private static CommandModel find(String str) {
		return find(WildcardCommand.fromString(str));
	}

	/**
	 * Tries to find given ID in the commands set.
	 *
	 * @param id to find in model
	 * @return {@link CommandModel} object with given id if found, otherwise EMPTY model.
	 */
	private static CommandModel find(byte id) {
		return find(WildcardCommand.fromCode(id));
	}

	/**
	 * Tries to find given model in the commands set.
	 * 
	 * @param model to find in commands set
	 * @return given if found, otherwise EMPTY model.
	 */
	private static CommandModel find(CommandModel model) {
		// The first set element matching by hash and equals wins. A null model yields EMPTY.
		CommandModel found = commandsSet.stream()
				.filter(m -> null != model && m.hashCode() == model.hashCode() && m.equals(model))
				.findFirst().orElse(null);

		return found != null ? found : WildcardCommand.EMPTY;
	}

	/**
	 * Creates empty type.
	 *
	 * @return New {@link CommandType} object with EMPTY model.
	 */
	public static CommandType createEmptyType() {
		return new CommandType(WildcardCommand.EMPTY);
	}

	public String getName() {
		return model.toString();
	}

	public boolean isExpanded() {
		return model.isExpanded();
	}

	public boolean hasOperand() {
		return model.hasOperand();
	}

	public boolean hasValue() {
		return model.getSize() > 0;
	}

	public boolean isAudioRoutingCommand() {
		return model.equals(WildcardCommand.AUDIO_ROUTING);
	}

	public String getDisplayStringForOperand(int operand) {
		// Only the low 8 bits are used, so 0x107 selects the name for 0x07.
		return model.getName((byte) (operand & 0xFF));
	}

	public byte getCode() {
		return model.getCode();
	}

	public int getValueSize() {
		return model.getSize();
	}

	public static byte getCodeFromName(String name) {
		// An unknown name yields the EMPTY model's code.
		return find(name).getCode();
	}

	public Integer getDefaultValue() {
		// The default is always the minimum value.
		return getMinValue();
	}
	
	/**************************************************************************/
	/**
	 * @return list of all valid command codes in wildcard tables as a sorted
	 *         list
	 */
	/**************************************************************************/
	public static List<Integer> getValidCommandCodes() {
		
		// Codes are sign-extended, so a code byte 0x80 becomes -128 and sorts before 0x01.
		if (!commandsSet.isEmpty()) {
			return commandsSet.stream()
					.map(m -> new Integer(new Byte(m.getCode()).intValue()))
					.sorted()
					.collect(Collectors.toList());
		}
		
		return new ArrayList<>();
	}
	
	/**************************************************************************/
	/**
	 * @return list of all valid audio routing operand codes as a sorted
	 *         list
	 */
	/**************************************************************************/
	public static List<Integer> getValidAudioRoutingOperands() {
		// Returns an empty list when audio routing is not in the configured set.
		CommandModel model = find(WildcardCommand.AUDIO_ROUTING);
		if (!model.equals(WildcardCommand.EMPTY)) {
			return model.getOperands()
					.stream()
					.map(op -> new Integer(new Byte(op.getCode()).intValue()))
					.sorted()
					.collect(Collectors.toList());
		}
		return new ArrayList<>();
	}

	public boolean isEmptyCommand() {
		return model.equals(WildcardCommand.EMPTY);
	}

	public int getSerializableValue(int value) {
		return model.serialize(value);
	}

	/**
	 * Deserializes given value to the expected one
	 */
	public int getDisplayValue(int value) {
		return model.deserialize(value);
	} 

	public int getMinValue() {
		return model.getMinValue();
	}

	public int getMaxValue() {
		return model.getMaxValue();
	}
	
	/**
	 * @return true if the value is a hex number
	 */
	public boolean hasHexValue() {
		return model.isHexadecimal();
	}

}
