package css.core.service;

/**
 * Interface for rules in the CSS. Rules in the CSS allow a series of
 * operations to be performed on the configuration of the onboard system.
 */
public interface RuleIfc {

	/**
	 * Executes a rule. This is the only method which needs to be called to
	 * execute the rule. The process method runs the condition, creates and
	 * sends a message to the specified session and calls update on the returned
	 * message.
	 * 
	 * @param session
	 *            The session to process.
	 * 
	 * @return the success or failure of the processing of the rule.
	 */
	public boolean process(SessionIfc session);

}
