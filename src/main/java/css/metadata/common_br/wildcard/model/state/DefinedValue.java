package css.metadata.common_br.wildcard.model.state;

/**
 * Implemented by enumerations describing the defined values of a Wildcard State
 * (for instance {@link FunctionTone} for TRC Function Tone).
 * Since an enumeration can not extend another enumeration,
 * an interface holds the shared contract and leaves the management
 * of values to the enumeration.
 */
public interface DefinedValue {
	/**
	 * Code that identifies this value within its Wildcard State; for FunctionTone it runs 1..17
	 * and is looked up through fromCode.
	 */
	Integer getCode();
}
