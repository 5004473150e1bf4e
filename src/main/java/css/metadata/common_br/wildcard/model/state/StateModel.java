package css.metadata.common_br.wildcard.model.state;

import java.util.ArrayList;
import java.util.List;

/**
 * The {@link StateModel} is implemented by the {@link WildcardState} enumeration.
 * It describes the functionality of a Wildcard State:
 * <ul>
 *  <li>hasValue(): a Wildcard state may have a value.<br/> 
 *  	For instance the Wildcard State TRC Function Tone
 *  	is associated with a list of value (17 in total) and when the Wildcard State 
 *  	is set to true, it needs to be associated to a value ranging from 1..17.</li> 
 *  <li>isExpanded(): tells if the Wildcard State is an expanded state.</li>   
 * </ul>
 */

public interface StateModel {
	/**
	 * The value to be used when the wildcard state has no value.
	 */
	final static int VALUE_NOT_APPLICABLE = 1;
	
	/**
	 * Numeric code of the state; it is also the key used by WildcardState.fromCode, so it must be
	 * unique across states.
	 */
	int	getCode();
	boolean hasValue();
	boolean isExpanded();
	
	/**
	 * Returns a list of {@link DefinedValue}s associated to this WildcardState
	 * if these values are not derived from numerical values.
	 * If a Wildcard State has no value, the list is empty.
	 * If a WIldcard State has values which range is specified by a numberical
	 * range specified by {@link #getMinValue} and {@link #getMaxValue}, the
	 * default implementation for this method in {@link StateModel} returns an empty 
	 * list so that implementing classes do not need to overload that method in case
	 * of numerical values.
	 * @return The list of DefinedValue associated to this WildcardState,
	 * 		empty if this Wildcard state has no value or is related to
	 * 		a `RANGE` of values.
	 */
	
	default List<DefinedValue> getValues() {
		// A fresh list on every call, so callers may modify it without affecting other states.
		return new ArrayList<DefinedValue>();
	}
	
	/**
	 * If the WildcardState is related to a defined value, return the defined value
	 * corresponding to the code.
	 * If the Wildcard state has no {@link DefinedValue}s or simply
	 * is not related to {@link DefinedValue}s in {@link StateModel}, 
	 * this method returns <code>null</code>.
	 * @param code The code of the DefinedValue to be returned.
	 * @return 
	 * 		<ul>
	 * 			<li> The defined value corresponding to the code.</li> 
	 * 			<li> A `null` value is the code does not correspond to any defined values
	 * 				or the Wildcard State relates to no DefinedValue.</li>
	 *      </ul>
	 */
	default DefinedValue getDefinedValueByCode(Integer code) {
		return null;
	}

	
	/**
	 * If the WildcardState is related to a defined value, return the defined value
	 * corresponding to the given name.
	 * If the Wildcard state has no {@link DefinedValue}s or simply
	 * is not related to {@link DefinedValue}s in {@link StateModel}, 
	 * this method returns <code>null</code>.
	 * @param value The string representing the name of the DefinedValue to be returned.
	 * @return 
	 * 		<ul>
	 * 			<li> The defined value corresponding to {@link DefinedValue#toString()}.</li> 
	 * 			<li> A `null` value is the name does not correspond to any defined values
	 * 				or the Wildcard State relates to no DefinedValue.</li>
	 *      </ul>
	 */
	default DefinedValue getDefinedValueByName(String value) {
		return null;
	}
	
	/**
	 * Computes the minimum value of the range of values associated to this WildcardState.
	 * This method is used in case the WildcardState has no {@link DefinedValue}s 
	 * but is instead related to a "interval" of subsequent values specified by the get*Value() methods.
	 * This method returns {@link Integer#MIN_VALUE} if the WildcardState has no value 
	 * or is related to {@link DefinedValue}s instead. 
	 * @return The value trimming the intervall of values for the WildcardState.
	 */
	default int getMinValue() {
		// Integer.MIN_VALUE marks "no range"; range states whose values start at 0, such as MDC ID
		// and RX NAC, override only getMaxValue and so still report this as their minimum.
		return Integer.MIN_VALUE;
	}
	
	/**
	 * Computes the maximum value of the range of values associated to this WildcardState.
	 * This method is used in case the WildcardState has no {@link DefinedValue}s 
	 * but is instead related to a "interval" of subsequent values specified by {@link #getMinValue()} 
	 * and this method.
	 * This method returns {@link Integer#MIN_VALUE} if the WildcardState has no value 
	 * or is related to {@link DefinedValue}s instead. 
	 * @return The value closing the intervall of values for the WildcardState.
	 */
	default int getMaxValue() {
		// Same sentinel as getMinValue, so a state without a range reports MIN_VALUE for both
		// ends.
		return Integer.MIN_VALUE;
	}
	
	/**
	 * Tells if a value, applicable to the {@link WildcardState}, has to be expressed
	 * in hexadecimal.
	 * For instance, MDC or NAC values are expressed by numerical value ranges
	 * and have to be shown in hexadecimal rather than decimal base.
	 * @return <code>true</code> if the value is to be expressed in hexadecimal,
	 * 		<code>false</code> otherwise.
	 */
	default boolean isHexadecimal() {
		return false;
	}
	
	/**
	 * Converts a value into the representation to be passed on.
	 * The default behavior is to pass the value as is, or
	 * {@link #VALUE_NOT_APPLICABLE} if the state has no value.
	 * @param value The value to be passed.
	 * @return The value or it's marshalled representation.
	 */
	default int serialize(int value) {
		// States without a value always send VALUE_NOT_APPLICABLE (1) whatever value was given.
		if(!hasValue()) 
			return VALUE_NOT_APPLICABLE;
		
		return value;
	}
	
	/**
	 * Converts a received value back into the value associated to the
	 * {@link WildcardState}.
	 * The default behavior is to pass the value as is, or
	 * {@link #VALUE_NOT_APPLICABLE} if the state has no value.
	 * @param value The value received.
	 * @return The value or it's unmarshalled representation.
	 */
	default int deserialize(int value) {
		// Mirrors serialize: a received value is ignored for states without a value, so the round
		// trip always gives 1.
		if(!hasValue()) 
			return VALUE_NOT_APPLICABLE;

		return value;
	}

}
