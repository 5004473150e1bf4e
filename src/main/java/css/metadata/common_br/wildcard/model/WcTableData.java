package css.metadata.common_br.wildcard.model;

import css.core.util.CssLogger;
import css.metadata.common_br.wildcard.adapter.DescriptionItem;

/**
 *  This class is needed for describing one table in the array of predefined tables
 *  which is then used to initialize a wildcard model.
 *
 *  It keeps the information about a predefined table,
 *  including the states, conditions, actions, inactions and their parameters.
 */
public class WcTableData {

    private final String   []states;
    private final int      []stateValues;
    /**
     * Stored as bytes. At most 2 conditions are applied to a table.
     */
    private final byte     []conditions;

    private final String   []actionNames;
    private final int      []actionValues;
    /**
     * Operands are matched to commands by index. A zero or missing entry leaves the command's
     * operand unset.
     */
    private final int      []actionOperands;

    private final String   []inactionNames;
    private final int      []inactionValues;
    private final int      []inactionOperands;

    private final String description;
    private static final CssLogger LOG = CssLogger.getCssLogger(WcTableData.class);

    /**
     * Creates a Table Data with default conditions and default condition values.
     */
    public WcTableData(    String description,
                String []states,
                String []actionName,
                String []inactionName){

        this(description,
                states,
                null,
                null,
                actionName,
                null,
                null,
                inactionName,
                null,
                null);
    }

    /**
     * Creates a Table Data with a given arrays corresponding to a Table's features.
     */
    public WcTableData(  String description,
                            String []states, int []stateValues, byte []conditions,
                            String []actionName, int []actionValues, int []actionOperands,
                            String []inactionName, int []inactionValues, int []inactionOperands)
    {
        this.description = description;

        // The arrays are stored by reference, not copied.
        this.states = states;
        this.stateValues = stateValues;
        this.conditions = conditions;

        this.actionNames = actionName;
        this.actionValues = actionValues;
        this.actionOperands = actionOperands;

        this.inactionNames = inactionName;
        this.inactionValues = inactionValues;
        this.inactionOperands = inactionOperands;
    }

    /**
     * @return the description of the Table
     */
    public String getDescription() {
        return description;
    }

    /**
     * Fills the Wildcard Table with description and features stored for it in this case.
     *
     * @param table - the Wildcard Table to be filled.
     * @param type  - the Wildcard Table type.
     */
    void fillWildCardTable(WildCardTable table, WildCardTable.Type type){

        table.setDescription(DescriptionItem.trimDescription(this.description));
        table.setTableType(type);

        // initializing table states (at most 3)
        if (this.states != null){
            // Entries beyond the third state are silently ignored. Unknown names become the EMPTY
            // state code.
            for (int i = 0; i < 3 &&
                    i < this.states.length; i++){
                table.setStateCode(i, StateType.getCodeFromName(this.states[i]));
            }
        }

        // Initializing values for those states that have them.
        if (this.stateValues != null){
            for (int i = 0; i < 3 &&
                    i < this.stateValues.length; i++){
                // A zero value is treated as "not set" and leaves the table's existing value, so 0
                // can never be written explicitly.
                if (0 != this.stateValues[i])
                    table.setStateValue(i, this.stateValues[i]);
            }
        }

        // Initializing conditions (at most 2)
        if (this.conditions != null){
            for (int i = 0; i < 2 &&
                    i < this.conditions.length; i++){
                table.setCondition(i, this.conditions[i]);
            }
        }

        // Initializing action
        if (actionNames != null){
            // Unlike states and conditions, the number of actions is not capped here.
            for (int i = 0; i < actionNames.length; i++){
                Command command = createCommandFromStorageData(i, this.actionNames,
                        this.actionValues, this.actionOperands);
                if (null == command) {
                    LOG.error("fillWildCardTable - error creating an action command in table " +
                            description + ". skipping other commands");
                    // Stops at the first unresolvable name. The commands already set stay in the
                    // table and later ones are dropped.
                    break;
                }
                table.setAction(i, command);
            }
        }

        // Initializing inaction
        if (inactionNames != null){
            for (int i = 0; i < inactionNames.length; i++){
                Command command = createCommandFromStorageData(i, this.inactionNames,
                        this.inactionValues, this.inactionOperands);
                if (null == command) {
                    LOG.error("fillWildCardTable - error creating an inaction command in table " +
                            description + ". skipping other commands");
                    break;
                }
                table.setInaction(i, command);
            }
        }
    }

    /**
     * Create a command and fill its properties with the provided data.
     *
     * @param pos       - index of the command in this wildcard table
     * @param names     - holds names of the command per wildcard table.
     * @param values    - holds possible values for commands, a zero entry means not set,
     *                  an index of the value is related to {@code pos} parameter.
     * @param operands  - holds possible operands for commands, a zero entry means not set,
     *                  an index of the value is related to {@code pos} parameter.
     *
     * @return constructed command.
     */
    private Command createCommandFromStorageData(int pos, String[] names, int[] values, int[] operands) {
        Command command = Command.makeCommand(CommandType.getCodeFromName(names[pos]));
        if (null != command) {
            // A value is applied only if the command type accepts values and a non-zero entry
            // exists at the same index.
            if (command.getType().hasValue() && null != values && values.length > pos && values[pos] != 0) {
                command.setValue(values[pos]);
            }
            if (command.getType().hasOperand() && null != operands && operands.length > pos && operands[pos] != 0)
                command.setOperand(operands[pos]);
        } else {
            LOG.error("createCommandFromStorageData - cannot create command for name: " + names[pos]);
        }
        return command;
    }
}
