package css.metadata.common_br.wildcard.model;

import css.metadata.common_br.wildcard.model.state.DefinedValue;
import css.metadata.common_br.wildcard.model.state.StateModel;
import css.metadata.common_br.wildcard.model.state.WildcardState;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * Common format state code
 * */
public class StateType {

    private StateModel model;

    /**
     * Static state shared by every StateType. Until init is called it is empty, so only EMPTY is
     * accepted as a valid state.
     */
    private static Set<? extends StateModel> statesSet = new HashSet<>();

    /**
     * The numbers in tabFunctionTones step down by 100 Hz per index. Example: tone 1 is 2050 Hz
     * and tone 17 is 450 Hz.
     */
    public static final int VALUE_NOT_APPLICABLE = 1;

    /**     function tone names
     */
    public static final String [] tabFunctionTones = new String []
    {
        "1 - 2050 Hz",
        "2 - 1950 Hz",
        "3 - 1850 Hz",
        "4 - 1750 Hz",
        "5 - 1650 Hz",
        "6 - 1550 Hz",
        "7 - 1450 Hz",
        "8 - 1350 Hz",
        "9 - 1250 Hz",
        "10 - 1150 Hz",
        "11 - 1050 Hz",
        "12 - 950 Hz",
        "13 - 850 Hz",
        "14 - 750 Hz",
        "15 - 650 Hz",
        "16 - 550 Hz",
        "17 - 450 Hz"
    };

    /**
     * state code occupies two bytes
     * */
    public static final int EMPTY_STATE_CODE =  65535;


    private StateType(StateModel model) {
        this.model = model;
    }

    /**
     * Initialize statesSet
     *
     * @param states
     */
    public static <E extends StateModel> void init(Set<E> states) {
        // The caller's set is stored directly, not copied. Later changes made to that set change
        // how every StateType lookup behaves.
        StateType.statesSet = states;
    }

    /**
     * Construct StateType from code.
     * In case when statesSet contains specified state, or it is EMPTY,
     * StateType is created.
     *
     * @param code of the state
     * @return constructed StateType or null
     */
    public static StateType createType(int code) {
        WildcardState wcState = WildcardState.fromCode(code);

        // EMPTY is always accepted, even when it is not in statesSet.
        if (wcState != null && (wcState == WildcardState.EMPTY || statesSet.contains(wcState))) {
            return new StateType(wcState);
        } else return null;
    }

    public static StateType createEmptyType() {
        return new StateType(WildcardState.EMPTY);
    }

    public boolean isExpandedState() {
        return model.isExpanded();
    }

    public String getName() {
        return model.toString();
    }

    public boolean hasValue() {
        return model.hasValue();
    }

    public int getCode() {
        return model.getCode();
    }

    /**
     * Gets the maximum value of the State.
     */
    public int getMaxValue() {
        return model.getMaxValue();
    }

    /**
     * Gets the minimum value of the State.
     */
    public int getMinValue() {
        return model.getMinValue();

    }

    public boolean hasHexValue() {
        return model.isHexadecimal();
    }

    /**
     * Gets the serializable value for a State value that is returned by a State Item.
     *
     * @param val - initial state value.
     * @return modified value for serialization.
     */
    public int getSerializableValue(final int val) {
        return model.serialize(val);
    }

    /**
     * Gets the displayable value of the State.
     *
     * @param val - initial state value.
     * @return modified value for GUI display.
     */
    public int getDisplayValue(final int val) {
        return model.deserialize(val);
    }

    /**
     * Gets State code based on specified State name.
     *
     * @param stateName the state name to get code for
     * @return corresponding state code; {@link WildcardState#EMPTY} if nothing was found.
     */
    public static int getCodeFromName(final String stateName) {
        StateModel wcState = WildcardState.fromString(stateName);

        // An unknown name falls back to the EMPTY code instead of failing.
        return statesSet.contains(wcState)
                ? wcState.getCode() : WildcardState.EMPTY.getCode();
    }

    /**
     * Returns default value of the state value.
     */
    public Integer getDefaultValue() {
        // The default value is the state's minimum value.
        return getMinValue();
    }

    /**
     * @return declared values in order of increasing
     */
    public static List<Integer> getValidStateCodes() {
        if (statesSet.isEmpty()) return new ArrayList<>();

        // Codes are sorted in ascending order, independent of the set's iteration order.
        return statesSet.stream()
                .map(StateModel::getCode)
                .sorted()
                .collect(Collectors.toList());
    }

    /**
     * For a given State name and name of its value, gets the value code.
     *
     * @param stateValueName the name of the State value for which numeric representation is needed.
     * @param stateName      the name of the State.
     * @return Code of the value, or -1 if not found.
     */
    public static int getNumericValForValueString(final String stateValueName, final String stateName) {
        StateModel wcState = WildcardState.fromString(stateName);

        // A state that exists but is not in the current set is treated the same as an unknown
        // name.
        if (wcState == null || !statesSet.contains(wcState)) {
            return -1;
        }

        DefinedValue definedValue = wcState.getDefinedValueByName(stateValueName);

        return (definedValue != null)
                ? definedValue.getCode() : -1;
    }

    /**
     * Gets a String value of the State value.
     *
     * @param stateValueCode numeric representation of the State value, which string representation is needed.
     * @param stateName      the name of the State.
     * @return Name of the value, or an empty string if not found.
     */
    public static String getValueStringForNumericVal(final int stateValueCode, final String stateName) {
        StateModel wcState = WildcardState.fromString(stateName);

        if (wcState == null || !statesSet.contains(wcState)) {
            return "";
        }

        DefinedValue definedValue = wcState.getDefinedValueByCode(stateValueCode);

        return (definedValue != null)
                ? definedValue.toString() : "";
    }

    /**
     * Checks if named values are supported for the given State.
     *
     * @param stateName name of the State
     * @return true if there are any values defined for the specific State.
     */
    public static boolean isStringValuesSupported(final String stateName) {
        StateModel wcState = WildcardState.fromString(stateName);

        if (wcState == null || !statesSet.contains(wcState)) {
            return false;
        }

        return !wcState.getValues().isEmpty();
    }


    /**
     * Checks if State value is applicable to any valid WildCard State.
     *
     * @return True if there is at least one state that has the value.
     */
    public static boolean isStateWithValuePresent() {
        // An empty statesSet, for example before init has been called, yields false.
        return statesSet.stream()
                .map(StateModel::hasValue)
                .reduce((x, y) -> x | y)
                .orElse(false);
    }

    /**
     * @param stateCode code of the state
     * @return should the state be processed.
     */
    public static boolean isValidStateCode(final int stateCode) {
        WildcardState wcState = WildcardState.fromCode(stateCode);

        // Same acceptance rule as createType. A code is valid exactly when createType returns
        // non-null for it.
        return (wcState != null) && (statesSet.contains(wcState) || wcState == WildcardState.EMPTY);
    }

}
